/*
 * Applied to each parsed envelope: code 200 yields the result, 401 throws TokenException, and any
 * other code throws ApiException with the server's code and message.
 */
package network;

import com.jalvonor.common_lib.base.BaseResponse;

import exception.ApiException;
import exception.TokenException;
import io.reactivex.functions.Function;

/**
 * Opens the BaseResponse envelope: the data of a success, else the server's code and message as
 * an exception (a TokenException when the login has expired).
 */
public class ResponseMapper implements Function<BaseResponse<?>, Object> {
    public static final String SUCCESS_CODE = "200";
    public static final String TOKEN_EXPIRED_CODE = "401";

    @Override
    public Object apply(BaseResponse<?> response) {
        String code = response.getCode();
        // Calling equals on the constant makes a null code fall through to ApiException instead of
        // failing here.
        if (SUCCESS_CODE.equals(code)) {
            return response.getResult();
        }
        if (TOKEN_EXPIRED_CODE.equals(code)) {
            throw new TokenException(code, response.getMessage());
        }
        throw new ApiException(code, response.getMessage());
    }
}
