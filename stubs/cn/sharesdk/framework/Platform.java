// Stand-in for ShareSDK's Platform: a share target; the stand-in hands sharing to Android's chooser instead.
package cn.sharesdk.framework;

public abstract class Platform {
}
