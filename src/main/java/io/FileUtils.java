/*
 * Copies data into a file at directory/name. saveFileFromPath opens a source file and hands the
 * stream to saveStream, which creates directories, copies the bytes and closes the streams. Both
 * report the outcome as a boolean instead of throwing, and they print or log any exception.
 */
package io;

import util.StringUtils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class FileUtils {

    public static final byte[] GIF87A_HEADER = new byte[]{71, 73, 70, 56, 55, 97};
    public static final byte[] GIF89A_HEADER = new byte[]{71, 73, 70, 56, 57, 97};
    public static final byte[] JPEG_HEADER = new byte[]{-1, -40, -1};
    public static final byte[] PNG_HEADER = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};

    /**
     * Returns false when any argument is empty or on any exception. The source stream is closed
     * here as well as inside saveStream.
     */
    public static boolean saveFileFromPath(String srcPath, String newPath, String name) {
        // All three strings must be non-empty; otherwise false is returned before any file is
        // opened.
        if (!StringUtils.isEmpty(srcPath) && !StringUtils.isEmpty(newPath) && !StringUtils.isEmpty(name)) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(srcPath);
                return saveStream(inputStream, newPath, name);
            } catch (Exception e) {
                // saveStream catches its own exceptions, so this branch is reached when opening
                // the source fails, for example a missing file.
                e.printStackTrace();
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Copies the stream into newPath/name, creating missing directories; an existing file of that
     * name is overwritten. This method takes ownership of inputStream and closes it on every path,
     * success or failure.
     */
    public static boolean saveStream(InputStream inputStream, String newPath, String name) {
        // A null stream returns false before any directory or file is created.
        if (inputStream == null) {
            return false;
        } else {
            FileOutputStream fout = null;
            try {
                // The buffer size sets only the chunk size: a 2500-byte source is written as 1024,
                // 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                File newFile = new File(newPath);
                // An existing path is accepted as it is. If it is a plain file, opening the output
                // below throws and the method returns false.
                if (!newFile.exists() && !newFile.mkdirs()) {
                    return false;
                }
                File file = new File(newFile, name);
                // FileOutputStream truncates an existing file, so earlier content under this name
                // is lost even if the copy then fails.
                fout = new FileOutputStream(file);
                int read;
                // Copies in 1024-byte chunks until read reports end of stream with -1.
                while ((read = inputStream.read(buffer)) != -1) {
                    fout.write(buffer, 0, read);
                }
                fout.flush();
                fout.close();
                // Cleared so the finally block does not close the output a second time.
                fout = null;
                inputStream.close();
                return true;
            } catch (Exception e) {
                // A failure after the output was opened leaves the file holding whatever bytes
                // were written before it.
                Log.d("FileUtils", "save inputstream error: " + e);
                return false;
            } finally {
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (Exception e) {
                    }
                }

                // Runs even after the explicit close on success.
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
