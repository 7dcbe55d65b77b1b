/*
 * WeChat opens this activity when it returns from an SDK request. It passes the launching intent
 * to a WeChat API object with this activity as the handler. It also forwards activity results to
 * the Umeng share API, so share results reach Umeng.
 */
package com.ralviLia.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The false argument turns off the SDK's signature check.
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

        api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        super.onResp(resp)
        Log.e("Jonas", "wxpay onResp: ${resp?.errCode}")
        resp?.type
    }
}
