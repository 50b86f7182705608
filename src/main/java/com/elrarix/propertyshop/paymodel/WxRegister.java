/*
 * Registers the app with the WeChat open SDK each time this receiver gets a broadcast, using the
 * app ID from WxConstants.
 */
package com.elrarix.propertyshop.paymodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing false skips the SDK's signature check.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, WxConstants.WX_APP_ID, false);
        api.registerApp(WxConstants.WX_APP_ID);
    }
}
