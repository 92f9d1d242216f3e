/*
 * Stand-in for the huynguyen.hlibs library's screen facts (no registry here serves that library):
 * only the members that this app calls.
 */
package huynguyen.hlibs.android.systems

import android.content.Context

class Screen(private val context: Context) {

    /** The status bar height in px, 0 where the platform has none. */
    fun getStatusBarHeight(): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
