/*
 * Maps a name to one of three placeholders by hash remainder. abs keeps a negative remainder in
 * range, e.g. -7 % 3 = -1 gives index 1. A null name shares the empty name's icon.
 */
package app.files

import com.cyvevo.talents.R
import kotlin.math.abs

/** Picks one of the avatar placeholders from a user name's hash (same name, same avatar). */
object IconPicker {
    private val icons = intArrayOf(R.drawable.ic_avatar_1, R.drawable.ic_avatar_2, R.drawable.ic_avatar_3)

    @JvmStatic
    fun pickIconByHash(name: String?): Int = icons[abs((name ?: "").hashCode() % icons.size)]
}
