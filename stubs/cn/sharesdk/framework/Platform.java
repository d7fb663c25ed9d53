package cn.sharesdk.framework;

/** Stand-in for ShareSDK's Platform type, not served: ThemeShareCallback only names it. */
public class Platform {
}
