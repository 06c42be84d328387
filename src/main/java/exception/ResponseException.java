/*
 * Both constructors end in the String one, which stores the message both as the Throwable message
 * and as errorMessage.
 */
package exception;

/**
 * The one failure every request observer receives: a code (numeric for the client's own codes,
 * "1003:<status>" for HTTP errors) and the message shown to the user.
 */
public class ResponseException extends RuntimeException {
    public String code;
    public String errorMessage;

    public ResponseException(Throwable cause, int code, String message) {
        // The int code is stored as text, so 1003 becomes "1003".
        this(cause, String.valueOf(code), message);
    }

    public ResponseException(Throwable cause, String code, String message) {
        super(message, cause);
        this.code = code;
        this.errorMessage = message;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        // Changes only errorMessage; getMessage() keeps the text given at construction.
        this.errorMessage = errorMessage;
    }
}
