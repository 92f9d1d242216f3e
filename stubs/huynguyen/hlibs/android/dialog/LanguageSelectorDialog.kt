/*
 * Stand-in for the huynguyen.hlibs library's language dialog (no registry here serves that library):
 * only the members that this app calls, and the language that HMainActivity applies.
 */
package huynguyen.hlibs.android.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

class LanguageSelectorDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = languages.map {
            if (it.isEmpty()) "System default" else Locale.forLanguageTag(it).let { l -> l.getDisplayName(l) }
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setItems(names.toTypedArray()) { _, which ->
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putString(KEY, languages[which]).apply()
                requireActivity().recreate()
            }
            .create()
    }

    companion object {
        private const val KEY = "hlibs.language"
        private val languages = listOf("", "en", "vi", "fr", "de", "ja")

        fun show(fragmentManager: FragmentManager) = LanguageSelectorDialog().show(fragmentManager, KEY)

        /** base in the stored language; base itself while the system default is chosen. */
        fun applyLanguage(base: Context): Context {
            val tag = PreferenceManager.getDefaultSharedPreferences(base).getString(KEY, "")
            if (tag.isNullOrEmpty()) return base
            val config = Configuration(base.resources.configuration)
            config.setLocale(Locale.forLanguageTag(tag))
            return base.createConfigurationContext(config)
        }
    }
}
