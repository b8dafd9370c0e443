package cn.gundam.sdk.shell.open;

/** Stand-in for the UC SDK's log levels. */
public enum UCLogLevel {
    DEBUG, WARN, ERROR
}
