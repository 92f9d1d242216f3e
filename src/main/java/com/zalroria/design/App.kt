/*
 * Sets up process-wide state before any activity runs. attachBaseContext installs MultiDex and
 * configures ACRA crash reports only when Systems.isSideLoad reports a sideloaded install.
 * onCreate then forces night mode on older devices, puts Conscrypt first among security providers
 * and builds the Room database that other code reads as App.db.
 */
package com.zalroria.design

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.room.Room
import huynguyen.hlibs.android.systems.Systems
import java.security.Security
import org.acra.config.httpSender
import org.acra.config.toast
import org.acra.data.StringFormat
import org.acra.ktx.initAcra
import org.acra.sender.HttpSender
import org.conscrypt.Conscrypt

class App : MultiDexApplication() {

    companion object {
        /**
         * Assigned once in onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var db: Database
    }

    override fun onCreate() {
        super.onCreate()

        //force dark mode if os api < 28
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Only devices below API 28 are forced dark; newer ones keep the default night mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }//end if

        //init Conscrypt
        Security.insertProviderAt(Conscrypt.newProvider(), 1)

        //init db
        db = Room.databaseBuilder(
            applicationContext,
            Database::class.java, "database"
        )
            .allowMainThreadQueries()
            .build()
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        //MultiDex
        MultiDex.install(this)

        //Send error to ACRA
        if (Systems.isSideLoad(base)) {
            //if not app store install
            initAcra {
                //core configuration:
                buildConfigClass = BuildConfig::class.java
                // Reports go out as JSON in a POST request, with a toast showing the prompt
                // string.
                reportFormat = StringFormat.JSON

                toast {
                    text = getString(R.string.msg_acra_comment_prompt)
                }

                httpSender {
                    uri = "https://reports.example/"
                    httpMethod = HttpSender.Method.POST
                }
            }
        }

    }//end
}//end
