/*
 * Rewrites the URL of each outgoing request so that it carries the api_token query parameter, then
 * passes the request down the chain.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.podaci;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the data API's api_token query parameter to every request.
 */
public class DataApiInterceptor implements Interceptor {

    private static final String API_TOKEN = "API_TOKEN_PLACEHOLDER";

    @Inject
    public DataApiInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // setQueryParameter replaces any api_token that is already present instead of adding a
        // second one.
        return chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder()
                        .setQueryParameter("api_token", API_TOKEN)
                        .build())
                .build());
    }
}
