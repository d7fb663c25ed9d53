package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

/** Stand-in for the old WeChat SDK, not served: the answer to a sign-in request. */
public final class SendAuth {
	public static class Resp extends BaseResp {
		public String code;
		public String state;
	}
}
