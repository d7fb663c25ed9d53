package com.bugtags.library.issue;

/** The version of this library that built an issue. */
public class SdkInfo {
    String version;

    public void collect() {
        // Fixed text; until this runs, sdk_version is absent from the JSON.
        version = "1.0";
    }
}
