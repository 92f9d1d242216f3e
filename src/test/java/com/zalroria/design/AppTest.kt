/*
 * Robolectric tests that drive MainActivity through one ActivityController per test instance,
 * advance the main looper's fake clock to reach delayed effects, and read back views, menu items,
 * the latest dialog and started intents. The update source is the system property update.url,
 * which updateSource points at a temporary JSON file and the After hook clears. Because GetUpdate
 * checks on a real background thread, waitForUpdateCheck mixes real sleeps with looper idling.
 * State read at launch, such as ConfigManage.newestBuild, has to be written before start().
 */
package com.zalroria.design

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputLayout
import com.zalroria.design.Dialog.ChangeLogs
import java.io.File
import java.security.Security
import java.time.Duration
import org.acra.ACRA
import org.acra.config.CoreConfiguration
import org.acra.config.HttpSenderConfiguration
import org.acra.config.ToastConfiguration
import org.acra.data.StringFormat
import org.acra.sender.HttpSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    /**
     * A getter, not a stored value, so after controller.recreate() the helpers reach the new
     * activity instead of the destroyed one.
     */
    private val activity get() = controller.get()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun clearUpdateSource() {
        // With the property cleared, GetUpdate's URL lookup throws and is caught, so later tests
        // see no update unless they set a source.
        System.clearProperty("update.url")
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so views are laid out
     * and the launch checks have begun.
     */
    private fun start() = controller.setup().get()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun toolbarMenu(activity: MainActivity = this.activity) = activity.findViewById<MaterialToolbar>(R.id.toolbar).menu

    private fun updateItem(activity: MainActivity = this.activity) = toolbarMenu(activity).findItem(R.id.action_update)

    /**
     * Flag 0 dispatches the item as a tap would, through the activity's options-item handling.
     */
    private fun menu(id: Int) = toolbarMenu().performIdentifierAction(id, 0)

    /**
     * Throws when no dialog has been shown or the latest one is not an AlertDialog, so tests
     * expecting no dialog call getLatestDialog() directly.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Points the update source at a file answering build [build]. */
    private fun updateSource(build: Int) {
        val answer = File.createTempFile("update", ".json").apply { deleteOnExit() }
        answer.writeText("""{"versionCode": $build, "url": "http://127.0.0.1/app.apk"}""")
        // A file: URI lets URL.readText in GetUpdate answer without a network; each call writes a
        // new file and the property names the last one.
        System.setProperty("update.url", answer.toURI().toString())
    }

    /** Waits up to 2 s for the update check that the app runs on its own thread. */
    private fun waitForUpdateCheck(until: () -> Boolean = { false }) {
        // 40 rounds of 50 ms give the 2 s; sleep yields real time to the background thread, and
        // idle() then runs the callback it posted with runOnUiThread.
        repeat(40) {
            Thread.sleep(50)
            looper.idle()
            // until is checked after each idle, so positive tests return as soon as the effect
            // shows; the default never succeeds, so negative tests always wait the full 2 s.
            if (until()) return
        }
    }

    @Test
    fun launchShowsTheDeviceLinesAfterTheEntranceAnimation() {
        start()
        assertEquals("Conscrypt", Security.getProviders()[0].name)
        assertEquals("BRAND: " + Build.BRAND, text(R.id.textBRAND))
        assertEquals("MODEL: " + Build.MODEL, text(R.id.textMODEL))
        val metrics = Resources.getSystem().displayMetrics
        assertTrue(text(R.id.text_resolution).startsWith("Resolution: ${metrics.widthPixels}x${metrics.heightPixels} ("))
        val helper = activity.findViewById<TextInputLayout>(R.id.text_helper_text)
        assertEquals("Version: 1.1.158 - SDK: ${Build.VERSION.SDK_INT}(${Build.VERSION.RELEASE})", helper.helperText)
        assertEquals("Notification height: 24 px", text(R.id.text_other))
        // The helper text stays hidden until 100 ms of looper time pass; idleFor advances the fake
        // clock instead of sleeping.
        assertEquals(View.GONE, helper.visibility)
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, helper.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.card_view).visibility)
    }

    @Test
    fun deviceLinesFollowThePlatformChecks() {
        start()
        assertEquals("GMS: false", text(R.id.text_gms))
        assertEquals("APS: false", text(R.id.text_app_cloud_push))
        assertEquals("Xiaomi optimization: false", text(R.id.text_xiaomi_secure))
        // Systems.isOS10 compares SDK_INT with Q, so this holds only while the runner's SDK level
        // is Q or above.
        assertEquals("OS 10: true", text(R.id.text_is_os_10))
        for (name in listOf("com.google.android.gms", "zalroria.antigoo.push")) {
            shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        ShadowBuild.setManufacturer("Xiaomi")
        // The lines are computed when the activity is created, so the new packages and
        // manufacturer count only after recreate().
        controller.recreate()
        assertEquals("GMS: true", text(R.id.text_gms))
        assertEquals("APS: true", text(R.id.text_app_cloud_push))
        assertEquals("Xiaomi optimization: true", text(R.id.text_xiaomi_secure))
    }

    @Test
    fun navigationIconHidesTheCardAndFinishesAfter100Ms() {
        start()
        // Lets the entrance reveal finish first, so the GONE checks start from visible views.
        looper.idleFor(Duration.ofMillis(100))
        val toolbar = activity.findViewById<View>(R.id.toolbar)
        // Toolbar keeps its navigation button in a private field, so it is read by reflection to
        // be clicked.
        ReflectionHelpers.getField<View>(toolbar, "mNavButtonView").performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.card_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.text_helper_text).visibility)
        // The card hides at once, but finishing waits on a 100 ms delay, so the activity is still
        // alive here.
        assertFalse(activity.isFinishing)
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutDialogOpensTheChangeLogsOnce() {
        start()
        menu(R.id.action_info)
        assertEquals("\u2764", dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.startsWith("This app develop by"))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idle() lets the fragment transaction commit so the fragment and its view exist.
        looper.idle()
        // The fragment is looked up by its qualified class name as tag; the final count shows that
        // a second showChangeLogs() adds no second one.
        val tag = ChangeLogs::class.qualifiedName
        val changeLogs = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        assertEquals(activity.getString(R.string.change_logs_text), changeLogs.requireView().findViewById<TextView>(R.id.textview).text)
        activity.showChangeLogs()
        looper.idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == tag })
    }

    @Test
    fun contactUsOpensTheContactAddress() {
        start()
        menu(R.id.action_info)
        // The negative button goes through Browser.contactUs; nextStartedActivity takes that
        // intent off the shadow's queue.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        looper.idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://sampleapps.example", intent.dataString)
    }

    @Test
    fun pickedLanguageIsTheActivityLocale() {
        start()
        menu(R.id.action_lang)
        looper.idle()
        // Position 2 is "vi", since the dialog's list starts with the system default entry and
        // then "en".
        dialog().listView.performItemClick(null, 2, 0)
        looper.idle()
        assertEquals("vi", activity.resources.configuration.locales[0].language)
    }

    @Test
    fun storedNewerBuildShowsTheUpdateItemAfter2sWithoutARequest() {
        // Written before start() because the stored build is read at launch; with no update.url
        // set, only the stored 160 can show the item.
        ConfigManage(RuntimeEnvironment.getApplication()).newestBuild = 160
        start()
        assertFalse(updateItem().isVisible)
        // The stored build is applied after a 2000 ms delay, so the item stays hidden until the
        // fake clock reaches it.
        looper.idleFor(Duration.ofMillis(2000))
        assertTrue(updateItem().isVisible)
    }

    @Test
    fun newerBuildAtTheSourceShowsTheUpdateItemWithIconAndBadge() {
        // 159 is one above the current build 158, so GetUpdate's greater-than check passes and its
        // callback runs.
        updateSource(159)
        start()
        waitForUpdateCheck { updateItem().isVisible }
        assertTrue(updateItem().isVisible)
        val title = updateItem().title as Spanned
        // Exactly one ImageSpan, starting at index 0: the title is prefixed with an icon.
        assertEquals(0, title.getSpanStart(title.getSpans(0, title.length, ImageSpan::class.java).single()))
        val overflow = activity.findViewById<View>(R.id.customOverflowButtonId)
        // The badge is drawn in the overflow button's overlay, whose isEmpty is not public, so it
        // is called by reflection.
        assertFalse(ReflectionHelpers.callInstanceMethod<Boolean>(overflow.overlay, "isEmpty"))
    }

    @Test
    fun sameBuildOrUnreachableSourceLeavesTheUpdateItemHidden() {
        // Two sources in turn: one answering the current build 158, which fails the greater-than
        // check, and a missing file, whose read throws and is caught.
        for (source in listOf({ updateSource(158) }, { System.setProperty("update.url", "file:/nonexistent/update.json") })) {
            source()
            // A fresh activity per round, so each launch runs its own check against the source set
            // just before.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitForUpdateCheck()
            assertFalse(updateItem(activity).isVisible)
        }
    }

    @Test
    fun updateMenuAsksForInstallPermissionThenShowsTheDialog() {
        start()
        // Set after start(), so the launch check found nothing and only the menu item's check
        // reaches 159.
        updateSource(159)
        menu(R.id.action_update)
        waitForUpdateCheck { ConfigManage(activity).newestBuild == 159 }
        assertEquals(159, ConfigManage(activity).newestBuild)
        val settings = shadowOf(activity).nextStartedActivityForResult
        // Without install permission the app opens the unknown-sources settings for its own
        // package through HMainActivity.openActivity and defers the dialog.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.intent.action)
        assertEquals("package:com.zalroria.design", settings.intent.dataString)
        assertNull(ShadowDialog.getLatestDialog())
        // Delivering a result runs the stored return block; result code 0 still leads to the
        // dialog.
        shadowOf(activity).receiveResult(settings.intent, 0, null)
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("159"))
    }

    @Test
    fun updateMenuWithInstallPermissionShowsTheDialogAtOnce() {
        start()
        // With the permission granted no settings screen is opened, so the callback shows the
        // dialog directly.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        updateSource(159)
        menu(R.id.action_update)
        waitForUpdateCheck { ShadowDialog.getLatestDialog() != null }
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("159"))
    }

    @Test
    fun usersTableRowsComeBackFromGetAll() {
        start()
        assertEquals(emptyList<User>(), App.db.userDao().getAll())
        // Raw SQL through the open helper bypasses UserDao, so getAll is tested on a row it did
        // not write.
        App.db.openHelper.writableDatabase.execSQL("INSERT INTO users (uid, name) VALUES (?, ?)", arrayOf(1, "Ann"))
        assertEquals(listOf(User(1, "Ann")), App.db.userDao().getAll())
    }

    @Test
    fun sideloadedStartKeepsTheCrashReportConfiguration() {
        start()
        // Under Robolectric no store is recorded as installer, so Systems.isSideLoad is true for
        // this start.
        assertTrue(ACRA.isInitialised)
        // ACRA keeps its configuration in private fields of the reporter's executor, read here by
        // reflection.
        val executor = ReflectionHelpers.getField<Any>(ACRA.errorReporter, "reportExecutor")
        val config = ReflectionHelpers.getField<CoreConfiguration>(executor, "config")
        assertEquals(BuildConfig::class.java, config.buildConfigClass)
        assertEquals(StringFormat.JSON, config.reportFormat)
        val http = config.pluginConfigurations.filterIsInstance<HttpSenderConfiguration>().single()
        assertEquals("https://reports.example/", http.uri)
        assertEquals(HttpSender.Method.POST, http.httpMethod)
        val toast = config.pluginConfigurations.filterIsInstance<ToastConfiguration>().single()
        assertEquals(activity.getString(R.string.msg_acra_comment_prompt), toast.text)
    }
}
