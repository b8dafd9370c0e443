package cn.gundam.sdk.shell.open;

/** Stand-in for the UC SDK's screen orientations. */
public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
