/*
 * Holder for a custom logo entry: two state bitmaps, a label and a click listener.
 */
package com.cn.brinetec.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
    public Bitmap enableLogo;
    public Bitmap disableLogo;
    public String label;
    public View.OnClickListener listener;
}
