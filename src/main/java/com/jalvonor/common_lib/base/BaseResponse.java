/*
 * Holds a decoded server reply. Gson fills each field from its main JSON key or from any listed
 * alternate key, so replies using either naming style end up in the same three fields.
 */
package com.jalvonor.common_lib.base;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {

    @SerializedName(value="code", alternate={"ErrorCode"})
    private String code;

    @SerializedName(value="message", alternate={"Message", "msg"})
    private String message;

    @SerializedName(value="data", alternate={"ReturnObject"})
    private T result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * When no data arrived, the string "success" is stored into result and then returned, so this
     * never returns null and later calls return that stored value.
     */
    public Object getResult() {
        if (result== null)
            result = (T) "success";
        return result;
    }
}
