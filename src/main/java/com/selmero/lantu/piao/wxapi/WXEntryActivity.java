/*
 * Receives WeChat SDK callbacks and, in login mode, turns an authorization code into a user
 * profile. onCreate and onNewIntent hand the launching intent to the SDK, which calls back into
 * onResp. A static mode string, set through setWXProcType, decides whether a successful response
 * starts the login exchange or only shows a toast. The exchange runs on a background thread with
 * two HTTP posts, first for an access token and then for user info, and reports through a
 * WECHATLOGINSTATUS PageEvent on EventBus, carrying either {"success":false} or the profile JSON.
 */
package com.selmero.lantu.piao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dimo.utils.StringUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wechat.pay.Util;
import com.selmero.lantu.piao.R;
import com.selmero.lantu.piao.event.PageEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Static, so one mode is shared by every instance and kept until changed. Only the exact value
	 * "kWechatProcTypeLogin" turns on the login path; any other value leaves success as a plain
	 * toast.
	 */
	private static String WechatProctype = "kWechatProcTypeShare";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// handleIntent parses the intent and dispatches to onReq or onResp on this handler.
		api.handleIntent(this.getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the latest callback rather than the one
		// that created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		// The error code picks the string resource for the toast; in login mode, anything but
		// success also posts a failure event below.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			if (WechatProctype.equals("kWechatProcTypeLogin")) {
				// In login mode the cast expects a SendAuth.Resp; a different response type would
				// throw ClassCastException here.
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				// Only the state "wechat_login" starts the exchange; a null state throws
				// NullPointerException.
				if (authResp.state.equals("wechat_login")) {
					String code = authResp.code;// 微信code以参数获取方式传递进去
					getUserInfor(code);
				}
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		// The login success event is not posted here but later from the background thread.
		if ( (WechatProctype.equals("kWechatProcTypeLogin")) && (result !=R.string.errcode_success)) {
			EventBus.getDefault().post(new PageEvent(PageEvent.PageEventEnum.WECHATLOGINSTATUS, "{\"success\":false}"));
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		// The activity closes at once; the started thread keeps running and still posts its result
		// through EventBus.
		finish();
	}

	//微信登陆部分 code 微信授权码
	private void getUserInfor(final String code) {
		Runnable WechatRunnable = new Runnable() {
			public void run() {
				JSONObject obj = new JSONObject();
				String url = "";
				byte[] buf = null;
				HashMap<String, String> content = null;
				url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?");
				// The body is the form string built by genAccessTokenReq.
				buf=Util.httpPost(url, genAccessTokenReq(code));//得到json格式的登陆信息，得到access_token 等信息
				try {
					content = StringUtil.JSONString2HashMap(new String(buf));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				//登陆失败
				if(content==null || content.get("access_token")==null){
					EventBus.getDefault().post(new PageEvent(PageEvent.PageEventEnum.WECHATLOGINSTATUS, "{\"success\":false}"));
				}
				//登陆成功
				else if(obj!=null){
					url = String.format("https://api.weixin.qq.com/sns/userinfo?");
					// The token and openid from the first reply identify the user for the second
					// request.
					buf = Util.httpPost(url, "access_token="+content.get("access_token")+"&openid="+content.get("openid"));
					content.clear();
					try {
						content = StringUtil.JSONString2HashMap(new String(buf));
					} catch (JSONException e) {
						e.printStackTrace();
						obj = null;
					}
						// obj becomes null only when the user-info reply fails to parse.
						if (obj == null) {
							EventBus.getDefault().post(new PageEvent(PageEvent.PageEventEnum.WECHATLOGINSTATUS, "{\"success\":false}"));
						}else{
							EventBus.getDefault().post(new PageEvent(PageEvent.PageEventEnum.WECHATLOGINSTATUS, returnJO(content.get("openid"),content.get("nickname"),content.get("headimgurl") )));
						}
					}
				}
			};
		new Thread(WechatRunnable).start();
	}

	// 微信登陆成功得到信息 返回json格式
	private String returnJO(String openid, String nickname, String tximgurl) {
		// Renames the keys, openid to auth_id and headimgurl to tximgurl; because this is a
		// HashMap, key order in the JSON is not fixed.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("auth_id",openid);
		map.put("nickname", nickname);
		map.put("tximgurl", tximgurl);
		return new JSONObject(map).toString();
	}
	private String genAccessTokenReq(String code) {
		StringBuilder sb = new StringBuilder();

		try {
			List<NameValuePair> packageParams = new LinkedList<NameValuePair>();
			packageParams.add(new BasicNameValuePair("appid", "YOUR_WECHAT_APP_ID"));
			packageParams.add(new BasicNameValuePair("secret","YOUR_WECHAT_APP_SECRET"));
			packageParams.add(new BasicNameValuePair("code",code));
			packageParams.add(new BasicNameValuePair("grant_type","authorization_code"));
			// Joins the pairs in insertion order, each followed by '&', for example
			// "appid=A&secret=S&code=C&grant_type=authorization_code&".
			for (int i = 0; i < packageParams.size(); i++) {
				sb.append(packageParams.get(i).getName());
				sb.append('=');
				sb.append(packageParams.get(i).getValue());
				sb.append('&');
			}

			} catch (Exception e) {
			Log.e("WXEntry", "GetAccessToken fail, ex = " + e.getMessage());
			return "";
		}
		return sb.toString();
}

	public final static void setWXProcType(String proctype)
	{
		// Must be set before the SDK delivers its response for onResp to take the login path.
		WechatProctype = proctype;
	}
}
