/*
 * Declares OkHttp exchange operations: a Sink for a request body of a given length, a
 * Response.Builder, a long and a Source per Response, the RealConnection, and cancel().
 */
package s8;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okio.Sink;
import okio.Source;

/**
 * * 把客户端数据转成字节流双向传输方式给服务端
 * * 把服务器写过来的或返回的字节流数据进行解码
 */
public interface d_2 {
    Sink h(Request request, long contentLength);

    void b(Request request) ;

    void a() ;

    void f() ;

    Response.Builder d(boolean expectContinue) ;

    long g(Response response) ;

    Source c(Response response);

    void cancel();

    RealConnection e();
}
