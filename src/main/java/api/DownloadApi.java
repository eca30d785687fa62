/*
 * Streams a file from a path the caller supplies: encoded=true keeps its slashes unescaped, and
 * @Streaming leaves the body unbuffered, so callers must read and close it.
 */
package api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface DownloadApi {
    @GET("{path}")
    @Streaming
    Call<ResponseBody> downloadFile(@Path(value = "path", encoded = true) String path);
}
