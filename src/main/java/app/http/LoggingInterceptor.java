/*
 * An OkHttp interceptor that logs each request's method, URL, headers and body before sending it,
 * and the response headers and body after it returns. Request bodies over 1 MB or of audio, video,
 * image or octet-stream type are summarized rather than read. A response passes through unlogged
 * if it has a non-identity Content-Encoding, an unsupported charset or a body that looks binary.
 * The response body is buffered and read through a clone, so the caller can still consume it.
 */
package app.http;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalvonor.common_lib.App;
import com.jalvonor.common_lib.R;

import java.io.EOFException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import util.StringUtils;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import log.Logger;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 输出网络请求日志
 */
public class LoggingInterceptor implements Interceptor {
    /**
     * Gates both request and response logging; the response body is still buffered when it is
     * false.
     */
    public boolean loggingEnabled;
    /**
     * Used to decode request bodies, and for responses whose content type names no charset.
     */
    public final Charset utf8Charset = Charset.forName("UTF-8");

    public LoggingInterceptor(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }


    /**
     * 是否有压缩内容
     */
    public final boolean hasContentEncoding(Headers headers) {
        // For example gzip returns true, while identity or a missing header returns false;
        // compressed bodies are never decoded here.
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * 是否打印类的内容,可防止出现一些不可读的乱码打印
     */
    public final boolean isPrintableBody(Buffer buffer) {
        try {
            // Copies at most the first 64 bytes so the inspected buffer is not consumed.
            final Buffer prefix = new Buffer();
            long size = buffer.size();
            long byteCount = size < 64 ? size : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Examines up to 16 code points; any control character other than whitespace such as
            // tab or newline marks the body as not printable, so a leading zero byte gives false
            // while {"a":1} gives true.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Reached when the bytes end partway through a UTF-8 sequence, which is treated as not
            // printable.
            return false;
        }
    }

    public final void logRequest(String method, String url, String body, okhttp3.Headers headers) {
        // An empty URL or body skips all request logging, headers included.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(body)) {
            return;
        }
        String strBody = String.format("发起请求： " +
                        "请求方式 = %s" + "\n" +
                        "请求url = " + "%s" + "\n" +
                        "请求体 = %s",
                method, url, body);

        if (headers != null && headers.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < headers.size(); i++) {
                // 令牌不写入日志
                String value = "Authorization".equalsIgnoreCase(headers.name(i)) ? "***" : headers.get(headers.name(i));
                sb.append(headers.name(i) + ":" + value + "\n");
            }
            if (StringUtils.isBlank(sb.toString())) {
                Logger.tag("网络日志").info(String.format("请求头信息------------->%s", App.getContext().getResources().getString(R.string.no_request_header)));
            } else {
                Logger.tag("网络日志").info(String.format("请求头信息------------->%s", sb.toString()));
            }
        }
        // The method, URL and body line is logged after the headers line.
        Logger.tag("网络日志").info(strBody);
    }

    public final void logResponse(String url, String body, okhttp3.Headers headers) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // The body is inserted raw, so the message parses as a JSON object only when the body is
        // itself valid JSON; for example {"ok":true} is logged with json, while plain text hello
        // falls back to info.
        String message = String.format("{\"响应状态\":\"成功\", \"对应请求\":\"%s\"," +
                "\"响应体\" : %s}", url, body);

        if (headers != null && headers.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < headers.size(); i++) {
                // Unlike request headers, response header values are logged unmasked.
                sb.append(headers.name(i) + ":" + headers.get(headers.name(i)) + "\n");
            }
            if (StringUtils.isBlank(sb.toString())) {
                Logger.tag("网络日志").info(String.format("响应头信息------------->%s", App.getContext().getResources().getString(R.string.no_response_header)));
            } else {
                Logger.tag("网络日志").info(String.format("响应头信息------------->%s", sb.toString()));
            }
        }
        if (isJsonObject(message)) {
            Logger.tag("网络日志").json(message);
        } else {
            Logger.tag("网络日志").info(message);
        }
    }

    public final boolean isJsonObject(String body) {
        JsonElement jsonElement = null;
        try {
            // Any parse failure, including malformed text, yields false.
            jsonElement = new JsonParser().parse(body);
        } catch (Exception e) {
            return false;
        }
        if (jsonElement == null) {
            return false;
        }
        // A JSON array, primitive or JsonNull is not an object and returns false.
        return jsonElement.isJsonObject();
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
        Request request = chain.request();
        String method = request.method();
        HttpUrl url = request.url();
        RequestBody requestBody = request.body();
        Response response;
        if (loggingEnabled) {
            if (requestBody != null) {
                // 请求信息
                MediaType contentType = requestBody.contentType();
                long contentLength = requestBody.contentLength();
                // 检查是否是大文件或二进制文件
                boolean isLargeFile = contentLength > 1024 * 1024; // 大于1MB
                // Matches substrings of the whole media type text, for example image/png or
                // application/octet-stream.
                boolean isBinaryData = contentType != null &&
                        (contentType.toString().contains("audio") ||
                                contentType.toString().contains("video") ||
                                contentType.toString().contains("image") ||
                                contentType.toString().contains("octet-stream"));
                if (isLargeFile || isBinaryData) {
                    // 不读取大文件或二进制文件到内存中，仅记录基本信息
                    logRequest(method,
                            url != null ? url.toString() : null,
                            "[Large file skipped: " + contentType + ", size: " + contentLength + " bytes]",
                            request.headers());
                } else {
                    Buffer buffer = new Buffer();
                    // Writes the body into a separate buffer; it is then decoded as UTF-8 whatever
                    // charset the content type declares.
                    requestBody.writeTo(buffer);
                    logRequest(method,
                            url != null ? url.toString() : null,
                            buffer.readString(utf8Charset), request.headers());
                }
            } else {
                // A bodyless request logs a resource placeholder as its body, so logRequest's
                // empty-body check does not suppress it.
                logRequest(method,
                        url != null ? url.toString() : null,
                        App.getContext().getResources().getString(R.string.no_request_body), request.headers());
            }
        }
        // 获取响应信息
        response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // Read before buffering; -1 (unknown) still allows logging, while 0 suppresses it below.
        long contentLength = responseBody.contentLength();
        // 检查响应头中的Content-Encoding
        if (hasContentEncoding(response.headers())) {
            // Returns before any buffering, so compressed responses are left untouched.
            return response;
        }
        BufferedSource source = responseBody.source();
        // Pulls the entire body into the source's buffer; this runs even when logging is disabled.
        source.request(Long.MAX_VALUE);
        // This is the source's own buffer, so only clones of it may be read; reading it directly
        // would empty the body for the caller.
        Buffer buffer = source.getBuffer();
        Charset charset = utf8Charset;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // Falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(utf8Charset);
            } catch (UnsupportedCharsetException e) {
                return response;
            }
        }

        // The binary check runs on the full buffered body before the logging flag is consulted.
        if (!isPrintableBody(buffer)) {
            //不可打印类型内容做过滤
            return response;
        }
        if (contentLength != 0 && loggingEnabled) {
            // The clone is decoded, leaving the original bytes in place for downstream readers.
            logResponse(response.request().url().toString(), buffer.clone().readString(charset), response.headers());
        }
        return response;
    }
}
