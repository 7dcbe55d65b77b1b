package com.ralviLia.ui.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.util.ImageLoader
import app.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.ralviLia.R
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityAdvisoryBinding
import com.ralviLia.model.HotlineItem

/**
 * 人工服务（咨询）：服务热线、微信号与微信二维码，点击拨打热线
 */
class AdvisoryActivity : BaseHeadActivity<ActivityAdvisoryBinding>() {

    /**
     * Stays empty until the hotline loads, so tapping call before then does nothing.
     */
    private var hotline: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.setTitle(getString(R.string.svc_advisory_title))
        binding.tvCall.setOnClickListener {
            if (!TextUtils.isEmpty(hotline)) {
                // ACTION_DIAL only fills the number into the dialer and needs no call permission.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$hotline")))
            }
        }
        loadHotline()
    }

    private fun loadHotline() {
        showLoading()
        BusinessAPI.okHttpServiceHotline(object : OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                hideLoading()
                ToastUtils.show(mContext, "网络请求失败")
            }

            override fun onResponse(response: String?) {
                hideLoading()
                val item = try {
                    Gson().fromJson(response, HotlineItem::class.java)
                } catch (e: JsonParseException) {
                    ToastUtils.show(mContext, "网络请求失败")
                    return
                }
                // A null item also makes this true, because null != 0. On failure the shown fields
                // keep their old text.
                if (item?.code != 0 || item.data == null) {
                    ToastUtils.show(mContext, item?.msg)
                    return
                }
                // Kept for the call button, which reads it later.
                hotline = item.data.hotline
                binding.tvHotline.text = getString(R.string.svc_hotline, item.data.hotline)
                binding.tvWechat.text = getString(R.string.svc_wechat, item.data.wechat)
                ImageLoader.loadImage(mContext, item.data.wechatCode, binding.imgWechatCode)
            }
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AdvisoryActivity::class.java))
        }
    }
}
