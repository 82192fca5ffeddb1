package cn.sharesdk.framework;

/** Plain stand-in for ShareSDK's Platform (an outside service): the platform a share went to. */
public class Platform {

    /** The action code a share reports. */
    public static final int SHARE = 9;
}
