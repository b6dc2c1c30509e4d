package com.brinotia.solvadex.application;

import android.content.Context;
import android.content.ContextWrapper;

import com.brinotia.solvadex.database.SolvaDexDatabase_Impl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The application instance that screens read (fonts from its assets, the database), on
 * Robolectric's context; its own onCreate stops on the hidden database name, so the database is
 * one whose DAOs the tests set.
 */
public final class AppHost {
    public static SolvaDexDatabase_Impl install() {
        SolvaDexApplication application = new SolvaDexApplication();
        // attachBaseContext is protected, so reflection puts Robolectric's context under the
        // application without running its onCreate.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, application, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        application.database = new SolvaDexDatabase_Impl();
        // Set last, so the instance is never published before its database is in place.
        SolvaDexApplication.instance = application;
        return (SolvaDexDatabase_Impl) application.database;
    }
}
