package com.jalbedor.module.three.data.http.api

import com.jalbedor.module.three.data.bean.CommonResponseBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Paths are resolved against the base URL of the Retrofit instance that creates this interface.
 */
interface APIService {
    /**
     * 反馈: the body is a JSON FeedBackRequest.
     */
    @POST("api/User/Feedback")
    fun feedBack(@Body requestBody: RequestBody): Call<CommonResponseBean>

    /**
     * 上传文件: the file part plus its form fields; detail of the reply is the stored file's
     * address.
     */
    @Multipart
    @POST("api/File/UploadFileV2")
    fun uploadFileV2(@Part file: MultipartBody.Part, @PartMap partMap: HashMap<String, String>): Call<CommonResponseBean>
}
