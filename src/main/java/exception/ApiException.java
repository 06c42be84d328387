/*
 * Unchecked exception carrying a string error code; ExceptionHandler parses that code as an
 * integer.
 */
package exception;

/*
 * 统一的异常类
 */
public class ApiException extends RuntimeException {

    public String code;

    public ApiException(String code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
