/*
 * Stand-in for the huynguyen.hlibs library's browser helper (no registry here serves that library):
 * only the members that this app calls.
 */
package huynguyen.hlibs.android.inet

import android.app.Activity
import android.content.Intent
import android.net.Uri

object Browser {
    /** Opens the developer's site, the contact address that the about dialog names. */
    fun contactUs(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://sampleapps.example")))
    }
}
