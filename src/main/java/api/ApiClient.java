/*
 * Builds Retrofit clients for the station API. getApi gives a client with no credentials, and
 * getAuthorizedApi gives one whose every request carries the API token. Both go through create,
 * which sets the base URL and converts JSON bodies with Gson.
 */
package api;

import com.lorvemex.wijangsongkofm.callbacks.CallbackLogin;
import com.lorvemex.wijangsongkofm.callbacks.CallbackVerify;
import com.lorvemex.wijangsongkofm.models.LoginRequestBody;

import app.radio.ServerConfig;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Client of the station API on {@link ServerConfig#apiUrl}.
 */
public class ApiClient {

    public interface Api {
        /** Trades a Firebase ID token for an API token. */
        @POST("api/login")
        Call<CallbackLogin> login(@Body LoginRequestBody body);

        /** Returns the user of the API token the client carries. */
        @GET("api/verify")
        Call<CallbackVerify> verify();
    }

    /**
     * Requests from this client go out as built, with no Authorization header.
     */
    public static Api getApi() {
        return create(new OkHttpClient());
    }

    /** The calls of this client carry the API token as a Bearer authorization. */
    public static Api getAuthorizedApi(String token) {
        // The interceptor rewrites every request before it is sent, and header replaces any
        // Authorization value already there. The token is captured once, so a different token
        // needs a new client.
        return create(new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build());
    }

    /**
     * Retrofit resolves the relative paths in Api against baseUrl, which must end with a slash or
     * Retrofit rejects it.
     */
    private static Api create(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ServerConfig.apiUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }
}
