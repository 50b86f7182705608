/*
 * Builds one shared Retrofit client for the face service and exposes static wrappers that start
 * each IRetrofit call asynchronously, handing the result to the caller's Callback.
 */
package com.elrarix.propertyshop.dbmanager;

import com.elrarix.propertyshop.bean.AddUserFaceBean;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.UploadBean;
import com.elrarix.propertyshop.bean.WxBean;
import com.elrarix.propertyshop.bean.ZfbBean;

import okhttp3.MultipartBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DBManager {

    static Retrofit retrofit;


    /**
     * Read once at class load, so the propertyshop.face_url property must be set before first use;
     * Retrofit needs a trailing slash so relative endpoint paths append to it.
     */
    private static String baseURL = System.getProperty("propertyshop.face_url", "https://api.service.example/face/");


    static {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


    }

    /**
     * Static initializers run in textual order, so this must stay below the static block or
     * retrofit is still null here.
     */
    static IRetrofit iRetrofit = retrofit.create(IRetrofit.class);


    public static void uploadOneFile(MultipartBody.Part imageBody,
                                     Callback<UploadBean> callback) {
        // enqueue returns at once; success or failure arrives later through callback.
        iRetrofit.uploadOneFile(imageBody).enqueue(callback);
    }



    public static void addUserFace(AddUserFaceBean userFaceBean,
                                   Callback<CommonBean> callback){
        iRetrofit.addUserFace(userFaceBean).enqueue(callback);
    }
    public static void getAliPayOrder(Callback<ZfbBean> callback){
        iRetrofit.getAliPayOrder().enqueue(callback);
    }
    public static void getWxOrder(Callback<WxBean> callback){
        iRetrofit.getWxOrder().enqueue(callback);
    }

}
