package com.blankj.subutil.util.network;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Endpoints of the app's file server; paths are resolved against {@link RDClient}'s base url.
 */
public interface HomeService {

    /**
     * 上传文件: the "file" part plus its form fields (packagename, androidid, uid).
     */
    @Multipart
    @POST("api/File/UploadFileV2")
    Call<HttpResult> upload(@Part MultipartBody.Part file, @PartMap Map<String, String> partMap);
}
