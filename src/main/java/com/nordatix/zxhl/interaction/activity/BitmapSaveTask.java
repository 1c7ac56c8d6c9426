/*
 * Writes a bitmap to a JPEG file named pic.jpg and stores the file's path in the activity's
 * imagePath. When there is no bitmap, or any step throws, imagePath is set to null instead. It is
 * a Runnable, so the caller chooses the thread it runs on. External storage is used when it is
 * mounted and its root exists; otherwise the app's private files directory is used.
 */
package com.nordatix.zxhl.interaction.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

class BitmapSaveTask implements Runnable {

    private final DynamicDetailActivity activity;
    
    private final Bitmap bitmap;

    BitmapSaveTask(DynamicDetailActivity activity, Bitmap bitmap) {
        super();
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap clears imagePath, so code that reads it sees that no image was saved.
        if (bitmap == null) {
            // if bitmap is null
            activity.imagePath = null;
        } else {

            try {
                if ("mounted".equals(Environment.getExternalStorageState())
                        && Environment.getExternalStorageDirectory().exists()) {
                    // if SDcard is ready
                    activity.imagePath = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/pic.jpg";
                } else {
                    activity.imagePath = activity.getApplication()
                            .getFilesDir().getAbsolutePath()
                            + "/pic.jpg";
                }

                // Any existing pic.jpg is deleted and recreated, so each run overwrites the file
                // from the previous save.
                File file = new File(activity.imagePath);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                FileOutputStream out = new FileOutputStream(file);

                // 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

            } catch (Throwable e) {
                e.printStackTrace();
                // Any failure resets imagePath to null, so the path never points at a file that
                // may be incomplete.
                activity.imagePath = null;
            }
        }
    }
}
