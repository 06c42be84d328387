package s8;

import okhttp3.Request;
import okhttp3.k_2;
import r8.f_2;
import z8.x_2;
import z8.z_2;

/**
 * * 把客户端数据转成字节流双向传输方式给服务端
 * * 把服务器写过来的或返回的字节流数据进行解码
 */
public interface d_2 {
    x_2 h(Request request, long contentLength);

    void b(Request request) ;

    void a() ;

    void f() ;

    k_2.a_2 d(boolean expectContinue) ;

    long g(k_2 response) ;

    z_2 c(k_2 response);

    void cancel();

    f_2 e();
}
