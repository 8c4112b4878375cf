package com.rentatro.inc.lifeatwork.common;

import android.os.Bundle;

import com.rentatro.inc.lifeatwork.entities.common.Route;

/**
 * Implemented by components that can navigate to a Route, with optional arguments in a Bundle.
 */
public interface IRoutable {
    /**
     * Navigates to the given route.
     *
     * @param route The route to navigate to.
     * @param args  Arguments passed along with the navigation.
     */
    void push(Route route, Bundle args);
}
