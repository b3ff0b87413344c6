package com.braberel.manager.ui.itemout.news;

import android.content.Context;

public class FileProviderAuthority {

    /** The app's FileProvider (manifest), for camera output files. */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
