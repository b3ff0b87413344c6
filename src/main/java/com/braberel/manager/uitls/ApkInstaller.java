/*
 * Builds an intent that hands a downloaded APK to the system installer through a FileProvider URI.
 * The app's provider must use the authority "<package>.fileprovider" and cover the APK's folder.
 */
package com.braberel.manager.uitls;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    /** 安装下载好的 apk */
    public static Intent installIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
