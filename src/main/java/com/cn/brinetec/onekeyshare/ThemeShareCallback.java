/*
 * Callback receiving share data as parameter maps keyed by Platform.
 */
package com.cn.brinetec.onekeyshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ThemeShareCallback {
    void doShare(HashMap<Platform, HashMap<String, Object>> shareData);
}
