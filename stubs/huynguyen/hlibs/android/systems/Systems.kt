/*
 * Stand-in for the huynguyen.hlibs library's platform checks (no registry here serves that library):
 * only the members that this app calls.
 */
package huynguyen.hlibs.android.systems

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object Systems {
    private val stores = listOf("com.android.vending", "com.google.android.feedback")

    /** True when no app store installed this app. */
    fun isSideLoad(context: Context) =
        context.packageManager.getInstallerPackageName(context.packageName) !in stores

    fun isOS10() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    fun isXiaomiRestrict() = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

    fun isAppInstalled(packageName: String, context: Context) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
