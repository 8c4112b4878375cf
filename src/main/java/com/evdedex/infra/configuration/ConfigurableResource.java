/*
 * Abstract holder of one enum listing five resource kinds, in declared order Boolean, Integer,
 * Dimension, Color, String.
 */
package com.evdedex.infra.configuration;

/**
 * The kinds of resources that configure the SDK.
 */
public abstract class ConfigurableResource {

    public enum ResourceType {
        Boolean,
        Integer,
        Dimension,
        Color,
        String
    }
}
