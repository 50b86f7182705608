/*
 * Declares four POST endpoints, relative to DBManager's base URL, that Retrofit turns into HTTP
 * calls whose bodies and responses go through the Gson converter.
 */
package com.elrarix.propertyshop.dbmanager;

import com.elrarix.propertyshop.bean.AddUserFaceBean;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.UploadBean;
import com.elrarix.propertyshop.bean.WxBean;
import com.elrarix.propertyshop.bean.ZfbBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;


public interface IRetrofit {



    /**
     * Sent as a multipart form carrying just the one given part.
     */
    @Multipart
    @POST("upload/file")
    public Call<UploadBean> uploadOneFile(@Part MultipartBody.Part file);

    @POST("cloud/add")
    public Call<CommonBean> addUserFace(@Body AddUserFaceBean userFaceBean);

    /**
     * Sends no request body; the order data comes only from the response.
     */
    @POST("pay/wx")
    public Call<WxBean> getWxOrder();

    @POST("pay/zfb")
    public Call<ZfbBean> getAliPayOrder();

}
