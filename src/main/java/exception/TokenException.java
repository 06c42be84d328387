/*
 * Unchecked exception with a string code; ExceptionHandler expects that code to parse as an
 * integer.
 */
package exception;

public class TokenException extends RuntimeException {
    public String code;

    public TokenException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
