/*
 * Stand-in for the uama image-compress library (not served by any registry): JPEG copies of
 * images in the app's cache folder.
 */
package uama.com.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImageCompressFactory {
    private static final int QUALITY = 80;

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes a compressed JPEG copy of the image, under its own name, into a new folder of the cache
     * folder; a file that does not decode as an image is copied as it is.
     */
    public static File getNewFile(Context context, String path) {
        File dir = new File(cacheDir(context), String.valueOf(System.nanoTime()));
        dir.mkdirs();
        File out = new File(dir, new File(path).getName());
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        try {
            if (bitmap == null) {
                Files.copy(new File(path).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    public static void clearCacheFiles(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File dir : files) {
                File[] copies = dir.listFiles();
                if (copies != null) {
                    for (File copy : copies) {
                        copy.delete();
                    }
                }
                dir.delete();
            }
        }
    }
}
