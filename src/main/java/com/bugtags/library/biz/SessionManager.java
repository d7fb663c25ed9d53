/*
 * Eagerly created singleton that owns a single DeviceInfo, so every caller of getDeviceInfo gets
 * the same mutable object.
 */
package com.bugtags.library.biz;

import com.bugtags.library.issue.DeviceInfo;

/** Holds the one DeviceInfo that issues share. */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public static SessionManager getInstance() {
        return instance;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
