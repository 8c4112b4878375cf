/*
 * Runs the app under Robolectric with its test lifecycle hooks. Only the hook after each test does
 * anything: it cancels the app's timer so that a task scheduled in one test cannot run during the
 * next.
 */
package com.rentatro.inc.lifeatwork;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The application Robolectric runs the tests under: it finds this class by its name (Test + the manifest's application)
 * in place of LifeAtWorkApplication. StartApp runs the app's own class.
 */
public class TestLifeAtWorkApplication extends LifeAtWorkApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // the inactivity timer is a real java.util.Timer: one left running would fire into a later test
        cancelTimer();
    }
}
