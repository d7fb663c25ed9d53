/*
 * Holds the device model, maker and OS release, read from android.os.Build only when collect runs;
 * until then all three are null.
 */
package com.bugtags.library.issue;

import android.os.Build;

/** The device an issue happened on. */
public class DeviceInfo {
    String model;
    String manufacturer;
    String osVersion;

    public void collect() {
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        osVersion = Build.VERSION.RELEASE;
    }
}
