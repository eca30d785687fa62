package api;

import c4.d0_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface DownloadApi {
    @GET("{path}")
    @Streaming
    Call<d0_2> downloadFile(@Path("path") String path);
}
