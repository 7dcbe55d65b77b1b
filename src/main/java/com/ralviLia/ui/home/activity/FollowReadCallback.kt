/*
 * Implements the network string callback with empty error and response handlers.
 */
package com.ralviLia.ui.home.activity

import com.network.OKHttpManager

internal class FollowReadCallback : OKHttpManager.FuncString {
    override fun onError(e: Exception) {
    }

    override fun onResponse(result: String) {

    }
}
