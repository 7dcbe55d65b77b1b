/*
 * Shows one certificate passed in by the caller. start serializes the item to JSON and puts it in
 * the intent together with a title, and onCreate reads both back under the same keys. The title
 * labels the header and is also handed to the list adapter, and the decoded item is the adapter's
 * only data.
 */
package com.ralviLia.ui.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.JsonUtils
import com.ralviLia.adapter.MyCertificationRVAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityMyCertificateBinding
import com.ralviLia.model.CertificateItem

/**
 * 证书详情：我的证书列表中点开的一张课程或考试证书
 */
class MyCertificateActivity : BaseHeadActivity<ActivityMyCertificateBinding>() {

    companion object {
        private const val KEY_CERTIFICATE = "certificate"
        private const val KEY_TITLE = "title"

        /** title 为 "课程证书" 或 "考试证书" */
        @JvmStatic
        fun start(context: Context, item: CertificateItem, title: String) {
            val intent = Intent(context, MyCertificateActivity::class.java)
            intent.putExtra(KEY_CERTIFICATE, JsonUtils.toJson(item))
            intent.putExtra(KEY_TITLE, title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "课程证书" when the activity is started without the title extra.
        val title = intent.getStringExtra(KEY_TITLE) ?: "课程证书"
        titleView.setTitle(title)
        titleView.setOnBackClickListener { finish() }
        val item = JsonUtils.fromJson2(intent.getStringExtra(KEY_CERTIFICATE), CertificateItem::class.java)
        val adapter = MyCertificationRVAdapter(title)
        binding.rvCertificate.layoutManager = LinearLayoutManager(this)
        binding.rvCertificate.adapter = adapter
        // If the extra is missing or does not parse, the list stays empty.
        if (item != null) {
            adapter.setData(item)
        }
    }
}
