package com.ralviLia.ui.mine.activity

import com.network.OKHttpManager

class InvoiceSubmitCallback(private val activity: InvoiceActivity) : OKHttpManager.FuncString {


    override fun onResponse(result: String?) {
        activity.hasInvoice = true
        activity.updateForm()
    }

    override fun onError(e: Exception?) {

    }
}
