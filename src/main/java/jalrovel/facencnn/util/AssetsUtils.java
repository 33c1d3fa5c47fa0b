/*
 * Copies an asset tree into the app's files folder under the same relative path. A path whose
 * asset listing has entries is taken as a folder, and each entry is copied by a recursive call. A
 * path with no entries is streamed across as a file. Each call catches its own IOException, so a
 * failing file is printed and skipped while its siblings still copy.
 */
package jalrovel.facencnn.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtils {

    /**
     * 复制assets目录到手机
     * Copies the asset folder path, and every file and folder under it, into filesDir/path.
     *
     * @param context 上下文
     * @param path    assets中的目录
     */
    public static void copyAssetsDir2Phone(Context context, String path) {
        try {
            String[] names = context.getAssets().list(path);
            if (names != null && names.length > 0) {
                for (String name : names) {
                    copyAssetsDir2Phone(context, path + "/" + name);
                }
                return;
            }
            // list gives nothing for a file, so path is copied byte for byte.
            File file = new File(context.getFilesDir(), path);
            // Folders are never created on their own, so each file makes its parent folders first;
            // a file already at the target is overwritten.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(path);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
