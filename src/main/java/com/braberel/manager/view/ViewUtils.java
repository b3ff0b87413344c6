/*
 * Sets each @ViewInject field of an activity by reflection. It must run after setContentView so
 * that findViewById finds the views.
 */
package com.braberel.manager.view;

import android.app.Activity;

import com.braberel.manager.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    /** Sets each {@link ViewInject} field of the activity to the view with its id. */
    public static void inject(Activity activity) {
        // getDeclaredFields covers only the activity's own class, not its superclasses;
        // setAccessible lets private fields be set, and an id that is not found leaves the field
        // null.
        for (Field field : activity.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject != null) {
                field.setAccessible(true);
                try {
                    field.set(activity, activity.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
