/*
 * Declares the single status call, whose body is read as a StreamResponse.
 */
package api;

import com.lorvemex.wijangsongkofm.models.StreamResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Station status API, relative to ServerConfig.websiteUrl.
 */
public interface StreamApi {

    @GET("status")
    Call<StreamResponse> getStreamInfo();
}
