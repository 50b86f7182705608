/*
 * Receives WeChat's payment result. On creation it builds the SDK handler with the app id and
 * hands it the incoming intent, and the SDK passes the result to onReq or onResp. Only a
 * successful pay response posts an EventBus event, and every response then closes the screen.
 */
package com.elrarix.propertyshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elrarix.propertyshop.paymodel.WxConstants;
import com.elrarix.propertyshop.util.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxConstants.WX_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the existing instance is reused for a new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {//支付成功
                // Posts event code 55 tagged wxPay; failed or cancelled payments post nothing.
                EventBus.getDefault().post(new MessageEvent(55, "wxPay"));
            }
        }
        finish();
    }
}
