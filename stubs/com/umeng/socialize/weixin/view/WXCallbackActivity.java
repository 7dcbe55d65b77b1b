// Stand-in for Umeng's share SDK (com.umeng.socialize.weixin.view.WXCallbackActivity), which no registry
// serves: the activity WeChat answers to (the app's wxapi.WXEntryActivity extends it). It hears WeChat's
// requests and responses through the served WeChat SDK and closes itself after a response.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
