package cn.gundam.sdk.shell.exception;

/** Stand-in for the UC SDK's exception of that name. */
public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
