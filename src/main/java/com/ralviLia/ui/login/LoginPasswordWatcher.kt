/*
 * Enables the login button with the color_178AF8 background once the password holds at least six
 * characters, and otherwise disables it with color_B3D6FB. Only afterTextChanged does work, so the
 * state is recomputed after every edit.
 */
package com.ralviLia.ui.login

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.ralviLia.R
import com.ralviLia.databinding.ActivityLogin2Binding

class LoginPasswordWatcher(
    private val binding: ActivityLogin2Binding,
    private val activity: LoginActivity2
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0; five characters keep the button off and six turn it
        // on.
        val isReady = (s?.length ?: 0) >= 6
        if (isReady) {
            binding.btnLogin.setBackgroundColor(
                ContextCompat.getColor(activity.context, R.color.color_178AF8)
            )
            binding.btnLogin.isEnabled = true
        } else {
            binding.btnLogin.setBackgroundColor(
                ContextCompat.getColor(activity.context, R.color.color_B3D6FB)
            )
            binding.btnLogin.isEnabled = false
        }
    }
}
