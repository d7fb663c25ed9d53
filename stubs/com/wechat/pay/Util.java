/*
 * Answers from the posted fields without sending anything, unlike the real helper, which posts to
 * url.
 */
package com.wechat.pay;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for WeChat Pay's HTTP helper and the sign-in API, not reachable: answers from the post. */
public final class Util {
	public static byte[] httpPost(String url, String entity) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : entity.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		Map<String, String> answer = new HashMap<String, String>();
		String code = params.get("code");
		if (url.contains("/sns/userinfo")) {
			answer.put("openid", params.get("openid"));
			answer.put("nickname", "user-" + params.get("openid"));
			answer.put("headimgurl", "head-" + params.get("openid"));
		} else if (code == null || code.isEmpty()) {
			answer.put("errmsg", "invalid code");
		} else {
			answer.put("access_token", "token-" + code);
			answer.put("openid", "openid-" + code);
		}
		return new JSONObject(answer).toString().getBytes();
	}
}
