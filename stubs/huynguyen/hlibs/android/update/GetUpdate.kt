/*
 * Stand-in for the huynguyen.hlibs library's update checker and for the update server that it asks
 * (neither can be had here): only the members that this app calls. The update source is the URL in
 * the system property update.url (http: or file:), answering JSON such as
 * {"versionCode": 159, "url": "http://127.0.0.1:8000/app.apk"}.
 */
package huynguyen.hlibs.android.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.net.URL
import org.json.JSONObject

class GetUpdate private constructor() {
    private var newest = 0
    private var url: String? = null

    /** Calls callback on the main thread with the newest build, only when it is newer than this one. */
    fun update(activity: Activity, callback: (Int?) -> Unit) {
        Thread {
            try {
                val answer = JSONObject(URL(System.getProperty("update.url")).readText())
                newest = answer.getInt("versionCode")
                url = answer.getString("url")
                val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
                if (newest > PackageInfoCompat.getLongVersionCode(info)) activity.runOnUiThread { callback(newest) }
            } catch (e: Exception) {
                Log.w("GetUpdate", "No update information", e)
            }
        }.start()
    }

    /** Shows the newest build found, with a button that opens its download address. */
    fun show(activity: Activity, text: String) {
        MaterialAlertDialogBuilder(activity)
            .setTitle("Update")
            .setMessage("Build $newest is available.")
            .setPositiveButton("Download") { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            .show()
    }

    companion object {
        fun Build() = GetUpdate()
    }
}
