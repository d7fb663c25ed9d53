/*
 * Ignores appId and checkSignature, which the WeChat SDK uses to identify and verify the app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

/** Stand-in for the old WeChat SDK and WeChat, not served: WeChat's answer comes as these extras. */
public final class WXAPIFactory {
	public static final String EXTRA_ERR_CODE = "wx_err_code";
	public static final String EXTRA_CODE = "wx_code";
	public static final String EXTRA_STATE = "wx_state";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
				resp.code = intent.getStringExtra(EXTRA_CODE);
				resp.state = intent.getStringExtra(EXTRA_STATE);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
