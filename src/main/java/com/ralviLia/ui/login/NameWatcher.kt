/*
 * Drives the registration submit button: enabled with color_178AF8 only when both the edited text
 * and etName are non-empty, and otherwise disabled with color_B3D6FB. RegisterMsgActivity attaches
 * it to etUnit.
 */
package com.ralviLia.ui.login

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.ralviLia.R
import com.ralviLia.databinding.ActivityRegisterMsgBinding

class NameWatcher(
    private val binding: ActivityRegisterMsgBinding,
    private val activity: RegisterMsgActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Reading etName directly means that filling the unit while the name is still empty keeps
        // submit disabled.
        val hasInput = !s.isNullOrEmpty() && !binding.etName.text.isNullOrEmpty()
        if (hasInput) {
            binding.btnSubmit.setBackgroundColor(
                ContextCompat.getColor(activity.context, R.color.color_178AF8)
            )
            binding.btnSubmit.isEnabled = true
        } else {
            binding.btnSubmit.setBackgroundColor(
                ContextCompat.getColor(activity.context, R.color.color_B3D6FB)
            )
            binding.btnSubmit.isEnabled = false
        }
    }
}
