/*
 * Receives WeChat payment results. Each intent, whether it arrives at creation or through
 * onNewIntent, goes to the lazily created API object, which calls back onReq or onResp here. A pay
 * response is posted on MessageBus under PAY_STATUS, with its error code as text, and the activity
 * then closes.
 */
package com.ralviLia.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.ralviLia.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.MessageBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_result)
        Log.d("Jonas", "onCreate: WXPayEntryActivity")
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that this.intent on the next line is the new one, not the
        // intent the activity started with.
        setIntent(intent)
        wxApi.handleIntent(this.intent, this)
    }

    override fun onReq(req: BaseReq?) {
        Log.e(
            "Jonas",
            "WXPayEntryActivity -> onReq : type=${req?.type} transaction=${req?.transaction} openId=${req?.openId}"
        )
    }

    override fun onResp(resp: BaseResp?) {
        Log.e(
            "Jonas",
            "WXPayEntryActivity -> onResp : errCode=${resp?.errCode} errStr=${resp?.errStr} transaction=${resp?.transaction} openId=${resp?.openId}"
        )

        // Other response types are only logged and leave the activity open.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MessageBus.post(this, "PAY_STATUS", resp.errCode.toString())
            finish()
        }
    }
}
