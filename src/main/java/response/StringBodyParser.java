/*
 * Reads the entire OkHttp response body into a String, or yields null when the response carries no
 * body.
 */
package response;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class StringBodyParser implements BodyParser {

    @Override
    public String parse(Response response) throws IOException {
        ResponseBody body = response.body();
        return body != null ? body.string() : null;
    }
}
