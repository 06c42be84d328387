/*
 * Turns an OkHttp Response into an object; an implementation may throw IOException while reading
 * it.
 */
package response;

import java.io.IOException;

import okhttp3.Response;

public interface BodyParser {

    Object parse(Response response) throws IOException;
}
