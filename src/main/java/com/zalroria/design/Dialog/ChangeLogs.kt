/*
 * Inflates the change log layout through view binding and fills its text view from a string
 * resource; attachToParent is false because the fragment manager attaches the returned root
 * itself.
 */
package com.zalroria.design.Dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalroria.design.R
import com.zalroria.design.databinding.DialogChangeLogsBinding

/**
 * Shows the app's change log; MainActivity.showChangeLogs() opens it.
 */
class ChangeLogs : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogChangeLogsBinding.inflate(inflater, container, false).apply {
        textview.setText(R.string.change_logs_text)
    }.root
}
