/*
 * Stand-in for the huynguyen.hlibs library's base activity (no registry here serves that library):
 * only the members that this app calls.
 */
package huynguyen.hlibs.android.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import huynguyen.hlibs.android.dialog.LanguageSelectorDialog

open class HMainActivity : AppCompatActivity() {
    private var onReturn: (() -> Unit)? = null

    // Every activity starts in the language picked in LanguageSelectorDialog.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageSelectorDialog.applyLanguage(newBase))
    }

    /** Runs block on the main thread after delay ms. */
    fun postDelayed(delay: Int, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, delay.toLong())
    }

    /** Starts the activity of intent and runs block when the user comes back from it. */
    fun openActivity(intent: Intent, block: () -> Unit) {
        onReturn = block
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onReturn?.invoke()
        onReturn = null
    }
}
