package cn.gundam.sdk.shell.exception;

/** Stand-in for the UC SDK's exception of that name. */
public class AliLackActivityException extends Exception {
    public AliLackActivityException(String message) {
        super(message);
    }
}
