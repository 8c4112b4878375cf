/*
 * Each getService call asks the current static Retrofit for a new implementation of the interface,
 * so it throws until RetrofitConfig.Builder.build has succeeded.
 */
package com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking;

/**
 * Creates API interfaces on the Retrofit instance that RetrofitConfig built at start-up.
 */
public class ServiceGenerator {

    public <T> T getService(Class<T> serviceClass) {
        return RetrofitConfig.getRetrofit().create(serviceClass);
    }
}
