/*
 * Lets the user fill in and submit invoice details for one order, or view them once an invoice
 * exists. hasInvoice, taken from the invoiceStatus extra, drives both the title and updateForm. A
 * successful submit through InvoiceSubmitCallback sets hasInvoice to true and calls updateForm
 * again. That second call locks the fields, hides the save button and loads the stored invoice
 * through InvoiceLoadCallback.
 */
package com.ralviLia.ui.mine.activity

import android.os.Bundle
import android.view.View
import app.util.LoadingDialogHelper
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityInvoiceBinding
import com.network.BusinessAPI
import app.util.ToastUtils
class InvoiceActivity : BaseHeadActivity<ActivityInvoiceBinding>() {


    /**
     * Not private because InvoiceSubmitCallback sets it before calling updateForm again.
     */
    var hasInvoice = false

    private val orderNo : String? by lazy {
        intent.getStringExtra("orderNo")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hasInvoice = intent.getBooleanExtra("invoiceStatus",false)

        setupToolbar()
        updateForm()

    }

    /**
     *  更新表单：true -- 查看状态，false -- 填写状态
     */
    fun updateForm() {
        // 根据hasInvoice字段更新UI的可编辑状态
        binding.etAddressee.isEnabled = !hasInvoice
        binding.etEmailAddress.isEnabled = !hasInvoice
        binding.etInvoice.isEnabled = !hasInvoice
        binding.etMobile.isEnabled = !hasInvoice
        binding.etShippingAddress.isEnabled = !hasInvoice
        binding.etTaxId.isEnabled = !hasInvoice
        binding.slSave.visibility = if (!hasInvoice) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A new listener is set on each updateForm call, replacing the earlier one. The checks run
        // in the order header, tax id, email, and the first empty one shows a toast and stops the
        // submit. Addressee, mobile and shipping address may be left empty.
        binding.slSave.setOnClickListener {
            val invoice = binding.etInvoice.text.toString().trim()
            val taxId = binding.etTaxId.text.toString().trim()
            val email = binding.etEmailAddress.text.toString().trim()

            // 检查必填项是否填写
            if (invoice.isEmpty()) {
                ToastUtils.show(this, "请输入发票抬头")
                return@setOnClickListener
            }

            if (taxId.isEmpty()) {
                ToastUtils.show(this, "请输入税号")
                return@setOnClickListener
            }

            if (email.isEmpty()) {
                ToastUtils.show(this, "请输入邮箱地址")
                return@setOnClickListener
            }
            BusinessAPI.okHttpCreateInvoice(
                InvoiceSubmitCallback(this),
                binding.etAddressee.text.toString().trim(),
                email,
                invoice,
                binding.etMobile.text.toString().trim(),
                orderNo,
                binding.etShippingAddress.text.toString().trim(),
                taxId
            )
        }

        if(hasInvoice){
            // InvoiceLoadCallback dismisses this dialog on every response and on error.
            LoadingDialogHelper.getInstance().show(this,"获取数据中...")
            BusinessAPI.okHttpGetInvoiceByOrderNo(InvoiceLoadCallback(binding, this),orderNo)
        }

    }


    /**
     * 设置 Toolbar 的相关配置
     */
    private fun setupToolbar() {
        titleView.setOnBackClickListener {
            finish()
        }
        // Read only once at creation; after a submit, InvoiceLoadCallback changes the title
        // instead.
        if (hasInvoice) {
            titleView.setTitle("开票信息")
        } else {
            titleView.setTitle("填写开票信息")
        }
    }

}
