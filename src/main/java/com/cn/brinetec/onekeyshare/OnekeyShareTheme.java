/*
 * Lists the two selectable share themes, CLASSIC and SKYBLUE.
 */
package com.cn.brinetec.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC, SKYBLUE
}
