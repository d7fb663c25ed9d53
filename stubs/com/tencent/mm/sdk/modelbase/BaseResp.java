package com.tencent.mm.sdk.modelbase;

/** Stand-in for the old WeChat SDK, not served: WeChat's answer to the app. */
public abstract class BaseResp {
	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
