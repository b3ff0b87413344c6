package com.example.home.inspection.helper;

import android.content.Context;

public class FileProviderAuthority {

    /** The authority of the app's FileProvider (see the manifest). */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
