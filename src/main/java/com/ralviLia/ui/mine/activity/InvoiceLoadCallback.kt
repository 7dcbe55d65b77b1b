/*
 * Fills the invoice form with the record returned for an order and closes the loading dialog that
 * InvoiceActivity opened.
 */
package com.ralviLia.ui.mine.activity

import com.google.gson.Gson
import com.ralviLia.databinding.ActivityInvoiceBinding
import com.ralviLia.model.InvoiceItem
import com.network.OKHttpManager
import app.util.LoadingDialogHelper

class InvoiceLoadCallback(
    private val binding: ActivityInvoiceBinding,
    private val activity: InvoiceActivity
) : OKHttpManager.FuncString {


    override fun onResponse(result: String?) {
        val invoiceItem = Gson().fromJson(result, InvoiceItem::class.java)

        // Gson returns null for a null body, so a null body and a reply without data both end here
        // with only the dialog closed.
        val data = invoiceItem?.data
        if (data == null) {
            LoadingDialogHelper.getInstance().dismiss()
            return
        }


        binding.etShippingAddress.setText(data.shippingAddress)
        binding.etMobile.setText(data.mobile)
        binding.etInvoice.setText(data.invoice)
        binding.etEmailAddress.setText(data.emailAddress)
        binding.etAddressee.setText(data.addressee)
        binding.etTaxId.setText(data.taxId)

        // Needed after a submit, because setupToolbar ran while hasInvoice was still false.
        activity.titleView.setTitle("开票信息")

        LoadingDialogHelper.getInstance().dismiss()

    }

    override fun onError(e: Exception?) {
        LoadingDialogHelper.getInstance().dismiss()
    }
}
