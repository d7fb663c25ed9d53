package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/** Stand-in for the old WeChat SDK, not served: the app's handle on WeChat. */
public interface IWXAPI {
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
