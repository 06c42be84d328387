/*
 * Converts a throwable from a network call into a ResponseException with a code and a Chinese user
 * message. It logs the incoming exception, picks a branch by runtime type, builds the result, and
 * logs the final code and message. The first matching instanceof wins, so the order of branches
 * matters: a subclass must be tested before its parent.
 */
package exception;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 将网络请求中的各类异常转换为带错误码和提示信息的统一异常
 */
public abstract class ExceptionHandler {
    /**
     * Maps any throwable to a ResponseException with a code and a user-facing message; any type not
     * matched below falls through to code 1000.
     */
    public static ResponseException toResponseException(Throwable e) {
        // 添加异常详细日志
        android.util.Log.e("ExceptionHandler", "处理网络异常:");
        android.util.Log.e("ExceptionHandler", "异常类型: " + e.getClass().getSimpleName());
        android.util.Log.e("ExceptionHandler", "异常信息: " + e.getMessage());
        // Passing e as the last argument makes Log print the full stack trace, not just the
        // message.
        android.util.Log.e("ExceptionHandler", "异常堆栈:", e);
        
        ResponseException responeException;
        
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            // The server-supplied code must be a decimal string; otherwise Integer.parseInt throws
            // NumberFormatException, and that exception leaves this method.
            responeException = new ResponseException(e, Integer.parseInt(exception.getCode()), exception.getMessage());
            android.util.Log.e("ExceptionHandler", "API异常 - 错误码: " + exception.getCode() + ", 错误信息: " + exception.getMessage());

        } else if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            android.util.Log.e("ExceptionHandler", "HTTP异常 - 状态码: " + exception.code());
            exception.code();
            // HTTP status errors get a string code built from the status, so a 404 becomes
            // "1003:404"; this uses a different ResponseException constructor from the other
            // branches.
            responeException = new ResponseException(e, "1003:" + exception.code(), "网络连接异常");
            android.util.Log.e("ExceptionHandler", "HTTP状态码异常 - 状态码: " + exception.code() + ", 错误: 网络连接异常");
        } else if (e instanceof com.google.gson.JsonParseException
                || e instanceof org.json.JSONException
                || e instanceof android.net.ParseException) {
            // Gson, org.json and Android parse failures all collapse to code 1001.
            responeException = new ResponseException(e, 1001, "解析错误");
            android.util.Log.e("ExceptionHandler", "数据解析异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 解析错误");
        } else if (e instanceof ConnectException) {
            // ConnectException extends SocketException, so this branch must stay above the
            // SocketException check; otherwise refused connections would report 1007 instead of
            // 1002.
            responeException = new ResponseException(e, 1002, "连接失败");
            android.util.Log.e("ExceptionHandler", "连接异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 连接失败");
        } else if (e instanceof org.apache.http.conn.ConnectTimeoutException) {
            responeException = new ResponseException(e, 1006, "网络连接超时");
            android.util.Log.e("ExceptionHandler", "超时异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 网络连接超时");
        } else if (e instanceof java.net.SocketTimeoutException) {
            responeException = new ResponseException(e, 1006, "网络连接超时");
            android.util.Log.e("ExceptionHandler", "超时异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 网络连接超时");
        } else if(e instanceof SSLHandshakeException){
            responeException = new ResponseException(e, 1005, "证书验证失败");
            android.util.Log.e("ExceptionHandler", "SSL异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 证书验证失败");
        }else if (e instanceof TokenException) {
            TokenException exception = (TokenException) e;
            // Token failures reuse the exception's own code, as ApiException does, with the same
            // numeric-string requirement.
            responeException = new ResponseException(e, Integer.parseInt(exception.getCode()), exception.getMessage());
            android.util.Log.e("ExceptionHandler", "Token超时异常 - 错误码: " + exception.getCode() + ", 错误信息: " + exception.getMessage());

        } else if (e instanceof UnknownHostException) {
            // Host lookup failures, any other SocketException and IllegalArgumentException all
            // share code 1007 but carry different messages.
            responeException = new ResponseException(e, 1007, "服务器链接失败");
            android.util.Log.e("ExceptionHandler", "主机解析异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 服务器链接失败");
        } else if(e instanceof SocketException){
            responeException = new ResponseException(e, 1007, "网络异常");
            android.util.Log.e("ExceptionHandler", "Socket异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 网络异常");
        } else if(e instanceof IllegalArgumentException){
            responeException = new ResponseException(e, 1007, "网络异常，请检查网络连接");
            android.util.Log.e("ExceptionHandler", "参数异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 网络异常，请检查网络连接");
        } else {
            android.util.Log.e("ExceptionHandler", "未知异常 - 类型: " + e.getClass().getSimpleName() + ", 错误: 未知错误");
            responeException = new ResponseException(e, 1000, "未知错误");
        }
        
        android.util.Log.e("ExceptionHandler", "创建ResponseException - 错误码: " + responeException.getCode() + ", 错误信息: " + responeException.getErrorMessage());
        return responeException;
    }
}
