/*
 * Shows a screen of device and build facts, and wires the toolbar menu to an info dialog, a
 * language picker and an update flow. onCreate inflates the binding and creates ConfigManage
 * before attaching the listeners and filling the text views, because those listeners and
 * checkUpdate read them. It then fades the card in after 100 ms and calls checkUpdate. The build
 * number delivered to the update menu item's callback is stored in ConfigManage.newestBuild. When
 * that stored value is higher than VERSION_CODE, the next launch shows the update icon without
 * calling GetUpdate. showUpdateIcon decorates the update menu item and the overflow button.
 */
package com.zalroria.design

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.platform.MaterialFadeThrough
import com.google.android.material.transition.platform.SlideDistanceProvider
import com.zalroria.design.Dialog.ChangeLogs
import com.zalroria.design.databinding.ActivityMainBinding
import huynguyen.hlibs.android.activity.HMainActivity
import huynguyen.hlibs.android.dialog.LanguageSelectorDialog
import huynguyen.hlibs.android.inet.Browser
import huynguyen.hlibs.android.systems.Screen
import huynguyen.hlibs.android.systems.Systems
import huynguyen.hlibs.android.update.GetUpdate

class MainActivity : HMainActivity() {

    private lateinit var bindingLayout: ActivityMainBinding
    lateinit var configManage: ConfigManage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // also calls setContentView with the inflated root, so the binding's views are on screen
        // before they are configured below.
        bindingLayout = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
        configManage = ConfigManage(this)

        bindingLayout.toolbar.apply {
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_info) {
                    MaterialAlertDialogBuilder(this@MainActivity).apply {
                        // Positive opens the change log dialog and negative opens the contact page
                        // through Browser.
                        setPositiveButton(context.getString(R.string.change_logs)) { _, _ ->
                            showChangeLogs()
                        }
                        setNegativeButton(context.getString(R.string.contact_us)) { _, _ ->
                            Browser.contactUs(this@MainActivity)
                        }
                        setTitle("\u2764")
                        setMessage("This app develop by Alex Doe(sampleapps.example) ©2025 \n Version: 1.1.158_apk")
                        show()
                    }//end dialog
                } else if (it.itemId == R.id.action_lang) {
                    LanguageSelectorDialog.show(supportFragmentManager)
                } else if (it.itemId == R.id.action_update) {
                    // A fresh GetUpdate builder is made on each tap, and the same instance later
                    // shows the dialog.
                    val update = GetUpdate.Build()
                    update.update(this@MainActivity) {
                        // The number is saved before any permission check, so checkUpdate on later
                        // launches sees it even if the user never installs.
                        configManage.newestBuild = it!!
                        // canRequestPackageInstalls exists from API 26. Without that permission,
                        // the unknown-sources settings screen for this package opens first and the
                        // update dialog shows from openActivity's callback. Otherwise the dialog
                        // shows at once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            if (!packageManager.canRequestPackageInstalls()) {
                                openActivity(
                                    Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").apply {
                                        // The package: URI points the settings screen at this
                                        // app's own entry.
                                        data = Uri.parse("package:".plus(packageName))
                                    }
                                ) {
                                    update.show(this@MainActivity, getString(R.string.lang))
                                }
                            }//end
                            else
                                update.show(this@MainActivity, getString(R.string.lang))
                        }//end
                        else
                            update.show(this@MainActivity, getString(R.string.lang))
                    }
                }//end
                // Returning true consumes every click, including ids that none of the branches
                // match.
                true
            }
            setNavigationOnClickListener {
                //exit animation
                MaterialFadeThrough().apply {
                    secondaryAnimatorProvider = SlideDistanceProvider(Gravity.BOTTOM)
                    // The transition starts before the visibility changes in also, so it captures
                    // the visible state and animates the card and helper text sliding out toward
                    // the bottom.
                    TransitionManager.beginDelayedTransition(bindingLayout.root, this)
                }.also {
                    bindingLayout.cardView.visibility = View.GONE
                    bindingLayout.textHelperText.visibility = View.GONE
                }//end
                // The delay lets the exit transition begin before the activity finishes.
                postDelayed(100) {
                    finish()
                }//end
            }
        }

        //test room
        Thread { App.db.userDao().getAll() }.start()

        //test API10
        val width = Resources.getSystem().displayMetrics.widthPixels
        // Resources.getSystem() gives the device's display metrics, unaffected by this app's
        // resource configuration.
        val height = Resources.getSystem().displayMetrics.heightPixels
        bindingLayout.textViewBoard.text = "BOARD: ".plus(Build.BOARD)
        bindingLayout.textBootloader.text = "BOOTLOADER: ".plus(Build.BOOTLOADER)
        bindingLayout.textBRAND.text = "BRAND: ".plus(Build.BRAND)
        bindingLayout.textDEVICE.text = "DEVICE: ".plus(Build.DEVICE)
        bindingLayout.textHARDWARE.text = "HARDWARE: ".plus(Build.HARDWARE)
        bindingLayout.textMODEL.text = "MODEL: ".plus(Build.MODEL)
        bindingLayout.textODMSKU.text =
            "MANUFACTURER: ".plus(Build.MANUFACTURER)
        // For example, 1080, 2340, 440 and 2.75 produce "Resolution: 1080x2340 (440 dpi/2.75)".
        bindingLayout.textResolution.text =
            "Resolution: ".plus(width).plus("x").plus(height).plus(" (")
                .plus(Resources.getSystem().displayMetrics.densityDpi)
                .plus(" dpi/")
                .plus(Resources.getSystem().displayMetrics.scaledDensity)
                .plus(")")
        // Boolean checks are printed as "true" or "false" through string templates.
        bindingLayout.textIsOs10.text = "OS 10: ".plus("${Systems.isOS10()}")
        bindingLayout.textXiaomiSecure.text =
            "Xiaomi optimization: ".plus("${Systems.isXiaomiRestrict()}")
        bindingLayout.textGms.text =
            "GMS: ".plus("${Systems.isAppInstalled("com.google.android.gms", this)}")
        bindingLayout.textAppCloudPush.text =
            "APS: ".plus("${Systems.isAppInstalled("zalroria.antigoo.push", this)}")
        bindingLayout.textHelperText.setHelperText(
            "Version: 1.1.158"
                .plus(" - SDK: ${Build.VERSION.SDK_INT}")
                .plus("(${Build.VERSION.RELEASE})")
        )
        // Status bar height comes from Screen in pixels.
        bindingLayout.textOther.text = "Notification height: ".plus(Screen(this).getStatusBarHeight()).plus(" px")

        //Entrance animation
        postDelayed(100) {
            // Mirrors the exit animation with a slide from the top, run 100 ms after onCreate; the
            // visibility changes come after beginDelayedTransition so they are animated.
            MaterialFadeThrough().apply {
                secondaryAnimatorProvider = SlideDistanceProvider(Gravity.TOP)
                TransitionManager.beginDelayedTransition(bindingLayout.root, this)
            }.also {
                bindingLayout.cardView.visibility = View.VISIBLE
                bindingLayout.textHelperText.visibility = View.VISIBLE
            }//end
        }//end

        //check update on start app
        checkUpdate()

    }//onCreate

    private fun checkUpdate() {
        // For example, with VERSION_CODE 150 and a stored 158, the icon appears 2 s later with no
        // GetUpdate call. With a stored 0 or any value not above VERSION_CODE, GetUpdate is called
        // and showUpdateIcon runs whenever its callback fires.
        if (BuildConfig.VERSION_CODE < configManage.newestBuild) {
            // Posted to the main looper because showUpdateIcon changes views.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    showUpdateIcon()
                }, 2000
            )
        } else
            GetUpdate.Build().update(this@MainActivity) {
                showUpdateIcon()
            }
    }

    fun showChangeLogs() {
        supportFragmentManager.let {
            // The tag lookup keeps a second ChangeLogs dialog from stacking on repeated taps while
            // one is showing.
            if (it.findFragmentByTag(ChangeLogs::class.qualifiedName) == null) {
                ChangeLogs().show(it, ChangeLogs::class.qualifiedName)
            }
        }
    }

    fun showUpdateIcon() {
        // The icon span covers characters 0 to 3, so new_update must have at least three
        // characters or setSpan throws IndexOutOfBoundsException.
        val updateText = SpannableStringBuilder(getString(R.string.new_update))
        bindingLayout.toolbar.menu.findItem(R.id.action_update)?.apply {
            isVisible = true
            ContextCompat.getDrawable(this@MainActivity, R.drawable.outline_upgrade_icon)
                ?.apply {
                    // ImageSpan draws using the drawable's bounds, here 18 by 18 pixels.
                    setBounds(0, 0, 18, 18)
                    val span = ImageSpan(this, ImageSpan.ALIGN_BASELINE)
                    updateText.setSpan(
                        span,
                        0,
                        3,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }//end builder
            // The title is still set, as plain text, when the drawable lookup returns null.
            title = updateText
        }

        //notification badge
        val notificationBadge = BadgeDrawable.create(this).apply {
            // Offsets are 40 pixels; the badge is anchored to the view with id
            // customOverflowButtonId in this activity's layout.
            horizontalOffset = 40
            verticalOffset = 40
            isVisible = true
            backgroundColor = Color.RED
        }
        BadgeUtils.attachBadgeDrawable(
            notificationBadge,
            findViewById(R.id.customOverflowButtonId)
        )
    }//end fun
}//end class
