/*
 * Opens the asset, reads it whole as UTF-8 text and closes the stream through use, even when
 * reading fails.
 */
package app.files

import android.content.Context

/** Reads a text file from the app's assets (e.g. the province/city list address.txt). */
object AssetUtils {

    fun readAssetAsString(context: Context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use { it.readText() }
}
