/*
 * Shows a document to the user, first fetching it into the app's external Downloads directory when
 * no copy with the given name is there yet. openOrDownload reuses the stored file or streams the
 * URL on a background thread into a ".tmp" sibling, renames it and then returns to the UI thread
 * to call openFile. openFile picks the viewer by extension: PDFs open from the local path in
 * PDFDetailActivity, Word files open in MyWebActivity through an online viewer that loads the
 * remote URL, and other types only get a toast. The context must be an Activity whenever a
 * download happens, because results are posted with runOnUiThread.
 */
package app.files

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.activity.main.PDFDetailActivity
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

object FileOpener {

        fun openOrDownload(
            context: Context,
            url: String,
            fileName: String,
            ext: String,
            resumeUrl: String? = null,
            title: String? = null
        ) {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // The stored copy is found by fileName alone, so a second URL saved under the same
            // name reuses the first download.
            val file = File(dir, fileName)

            if (file.exists()) {
                // resumeUrl falls back to url, so the Word branch gets a remote address even when
                // no resumeUrl was passed.
                openFile(context, file, ext, resumeUrl ?: url, title)
            } else {
                // The body is written under a temporary name and renamed only after a full copy,
                // so a half-finished download never satisfies file.exists() on a later call.
                val tmp = File(dir, "$fileName.tmp")
                thread {
                    try {
                        val connection = URL(url).openConnection() as HttpURLConnection
                        connection.connect()

                        val input = connection.inputStream
                        val output = FileOutputStream(tmp)

                        val buffer = ByteArray(1024)
                        var len: Int
                        while (input.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len)
                        }

                        output.close()
                        input.close()
                        tmp.renameTo(file)

                        (context as Activity).runOnUiThread {
                            // openFile starts activities and shows toasts, so it is called on the
                            // main thread.
                            openFile(context, file, ext, resumeUrl ?: url, title)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any failure removes the partial temp file, so the next call starts the
                        // download from scratch.
                        tmp.delete()
                        (context as Activity).runOnUiThread {
                            Toast.makeText(context, "文件下载失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        fun openFile(
            context: Context,
            file: File,
            ext: String,
            resumeUrl: String,
            title: String?
        ) {
            when {
                ext.equals("pdf", ignoreCase = true) -> {
                    val intent = Intent(context, PDFDetailActivity::class.java)
                    intent.putExtra("pdf_path", file.absolutePath)
                    intent.putExtra("title", title ?: file.name)
                    context.startActivity(intent)
                }

                ext.equals("doc", ignoreCase = true) || ext.equals("docx", ignoreCase = true) -> {
                    // The local file is not used here; with an empty resumeUrl this branch does
                    // nothing.
                    if (resumeUrl.isNotEmpty()) {
                        // The address is encoded so it travels as one src query value; for example
                        // "a b?x=1" becomes "a+b%3Fx%3D1".
                        val encodedUrl = URLEncoder.encode(resumeUrl, "UTF-8")
                        val officeUrl = "https://view.officeapps.live.com/op/view.aspx?src=$encodedUrl"
                        val intent = Intent(context, MyWebActivity::class.java)
                        intent.putExtra("url", officeUrl)
                        intent.putExtra("title", title ?: file.name)
                        context.startActivity(intent)
                    }
                }

                else -> {
                    Toast.makeText(context, "暂不支持该文件类型预览", Toast.LENGTH_SHORT).show()
                }
            }
        }


}
