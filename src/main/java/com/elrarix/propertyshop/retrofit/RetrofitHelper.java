/*
 * Builds one Retrofit client when the class loads and exposes static wrappers that send each API
 * call asynchronously and hand the result to the caller's Callback. The static block joins an
 * OkHttp client with Gson for JSON bodies. The client's interceptor adds the current login token
 * to every request. retrofit.create then yields the RetrofitService proxy that every wrapper uses.
 * Callers need no setup call, because the first use of any member runs the static initializer.
 */
package com.elrarix.propertyshop.retrofit;

import android.util.Log;

import com.elrarix.propertyshop.application.MyApplication;
import com.elrarix.propertyshop.bean.AddressBean;
import com.elrarix.propertyshop.bean.AreaBean;
import com.elrarix.propertyshop.bean.BannerBean;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.HomeBannerBean;
import com.elrarix.propertyshop.bean.HomeSortBean;
import com.elrarix.propertyshop.bean.JiFenRuleBean;
import com.elrarix.propertyshop.bean.LoginBean;
import com.elrarix.propertyshop.bean.MoneyDetailBean;
import com.elrarix.propertyshop.bean.MyOrderBean;
import com.elrarix.propertyshop.bean.MyOrderDetailBean;
import com.elrarix.propertyshop.bean.NoticeBean;
import com.elrarix.propertyshop.bean.QuestionBean;
import com.elrarix.propertyshop.bean.ShopBean;
import com.elrarix.propertyshop.bean.ShopCatBean;
import com.elrarix.propertyshop.bean.ShopCollectBean;
import com.elrarix.propertyshop.bean.ShopDetailBean;
import com.elrarix.propertyshop.bean.SortLeftBean;
import com.elrarix.propertyshop.bean.SortRightBean;
import com.elrarix.propertyshop.bean.UserInfoBean;
import com.elrarix.propertyshop.bean.WeiXinBean;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    private static final String TAG = "RetrofitHelper";
    //服务器地址可由系统属性 propertyshop.shop_url 指定（本机的替身服务器）
    public static final String IMG_URL = System.getProperty("propertyshop.shop_url", "http://shop.example/");
    /**
     * IMG_URL is joined as plain text, so it needs its own trailing slash or the host would run
     * straight into "api/". Retrofit only accepts a base URL whose path ends in '/', which "api/"
     * provides.
     */
    public static final String SERVER_URL = IMG_URL + "api/";

    /**
     * Applied separately to connect, read and write in seconds, so one slow request can take
     * longer than 15 seconds in total.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    /**
     * Both are set once in the static block and shared by all wrappers; they are package-visible,
     * so other classes in this package can reach them.
     */
    static Retrofit retrofit;
    static RetrofitService retrofitService;

    static {
        // Static initializers run in textual order, so SERVER_URL is already set when baseUrl
        // reads it; an exception here, such as a rejected URL, surfaces as
        // ExceptionInInitializerError on first use of the class.
        retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .client(createService().build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Creates the proxy whose methods become HTTP calls; every wrapper below goes through this
        // one instance.
        retrofitService = retrofit.create(RetrofitService.class);
    }


    /**
     * Returns the builder, not a built client; the static block calls build() on it.
     */
    private static final OkHttpClient.Builder createService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // The token is read as each request runs, not when the client is built, so a token stored
        // in MyApplication after login is sent on later requests without rebuilding anything.
        builder.addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            Log.d(TAG, "createService");

            // addHeader appends rather than replaces, so a request that already carries Auth-Token
            // would end up with two values.
            requestBuilder.addHeader("Auth-Token", MyApplication.token);//设置Token
            return chain.proceed(requestBuilder.build());
        });
        return builder;
    }


  /**
   * Each wrapper calls enqueue and returns at once; Retrofit runs the request on OkHttp's threads
   * and on Android calls onResponse or onFailure on the main thread. Non-2xx replies still arrive
   * in onResponse.
   */
  public static void getBanner(Callback<BannerBean> callback){
        retrofitService.getBanner().enqueue(callback);
  }

    public static void getHomeBanner(Callback<HomeBannerBean> callback){
        retrofitService.getHomeBanner().enqueue(callback);
    }


    public static void getHomeSort(Callback<HomeSortBean> callback){
        retrofitService.getHomeSort().enqueue(callback);

    }



    /**
     * The parameters are boxed Integer so callers can pass null; they go to
     * RetrofitService.getShop unchanged and in the same order, keyword included.
     */
    public static void getShop(Integer page, Integer pageSize,  Integer eliteId
    , Integer cidthree, String keyword, Integer time, Integer price,  Callback<ShopBean> callback){
        retrofitService.getShop(page,pageSize,eliteId,cidthree,keyword,time,price).enqueue(callback);
    }

    public static void getNewPeopleShop( Integer page, Integer pageSize, Callback<ShopBean> callback){
        retrofitService.getNewPeopleShop(page,pageSize).enqueue(callback);
    }

    public static void getEveryPriceShop( Integer page, Integer pageSize, Callback<ShopBean> callback){
        retrofitService.getEveryPriceShop(page,pageSize).enqueue(callback);
    }

    public static void getReSaleShop(  Integer page, Integer pageSize, Callback<ShopBean> callback){
        retrofitService.getReSaleShop(page,pageSize).enqueue(callback);
    }


    public static void toShopCollect(String goodsId, Callback<CommonBean> callback){
        retrofitService.toShopCollect(goodsId).enqueue(callback);
    }

    public static void getShopCollect(Callback<ShopCollectBean> callback){
        retrofitService.getShopCollect().enqueue(callback);
    }

    public static void isShopCollect(String goodsId,Callback<CommonBean> callback){
        retrofitService.isShopCollect(goodsId).enqueue(callback);
    }


    public static void addShopCar(String goodsId,int goodsType, Callback<CommonBean> callback){
        retrofitService.addShopCar(goodsId,goodsType).enqueue(callback);
    }

    public static void deleteShopCar(String goodsId,Callback<CommonBean> callback){
        retrofitService.deleteShopCar(goodsId).enqueue(callback);
    }

    public static void deleteMoreShopCar(String goodsId,Callback<CommonBean> callback){
        retrofitService.deleteMoreShopCar(goodsId).enqueue(callback);
    }

    public static void getShopCar(Callback<ShopCatBean> callback){
        retrofitService.getShopCar().enqueue(callback);
    }


    /**
     * Gson converts the reply body straight into an Integer rather than a bean.
     */
    public static void getShopCarNumber(Callback<Integer> callback){
        retrofitService.getShopCarNumber().enqueue(callback);
    }


    public static void getShopDetail(String goodsId, Callback<ShopDetailBean> callback){
        retrofitService.getShopDetail(goodsId).enqueue(callback);
    }


    public static void getSortLeft(int parentId, Callback<SortLeftBean> callback){
        retrofitService.getSortLeft(parentId).enqueue(callback);
    }

    public static void getSortRight( int parentId, Callback<SortRightBean> callback){
        retrofitService.getSortRight(parentId).enqueue(callback);
    }


    /**
     * Fixes the first argument of RetrofitService.getArea at 2, so callers choose only parentId;
     * for example getArea(5, cb) sends getArea(2, 5).
     */
    public static void getArea( int parentId, Callback<AreaBean> callback){
        retrofitService.getArea(2,parentId).enqueue(callback);
    }

    public static void toSignIn(Callback<CommonBean> callback){
        retrofitService.toSignIn().enqueue(callback);
    }

    public static void getQuestion( String type, Callback<QuestionBean> callback){
        retrofitService.getQuestion(type).enqueue(callback);
    }

    public static void getMyAddress( Callback<AddressBean> callback){
        retrofitService.getMyAddress().enqueue(callback);
    }

    /**
     * The seven values are forwarded in this exact order; changeMyAddress below takes the same
     * ones after the address id.
     */
    public static void addMyAddress( String consignee,String mobile
            ,int province,int city,int district,String address,int defaultValue
            , Callback<CommonBean> callback){
        retrofitService.addMyAddress(consignee,mobile,province,city,district,address,defaultValue).enqueue(callback);
    }

    public static void changeMyAddress( int id, String consignee,String mobile
            ,int province,int city,int district,String address,int defaultValue
            , Callback<CommonBean> callback){
        retrofitService.changeMyAddress(id,consignee,mobile,province,city,district,address,defaultValue).enqueue(callback);
    }

    /**
     * getXieYi, getAboutWen and getJiFen all parse into JiFenRuleBean, so one bean shape serves
     * these three calls.
     */
    public static void getXieYi( Callback<JiFenRuleBean> callback){
        retrofitService.getXieYi().enqueue(callback);
    }

    public static void getAboutWen( Callback<JiFenRuleBean> callback){
        retrofitService.getAboutWen().enqueue(callback);
    }

    public static void toFeedBack( String typeName, String question,String mobile, Callback<CommonBean> callback){
        retrofitService.toFeedBack(typeName,question,mobile).enqueue(callback);
    }

    public static void  getNotice( int type, Callback<NoticeBean> callback){
        retrofitService.getNotice(type).enqueue(callback);
    }

    public static void deleteMyAddress( int id, Callback<CommonBean> callback){
        retrofitService.deleteMyAddress(id).enqueue(callback);
    }

    public static void setMyAddressDefault( int id, Callback<CommonBean> callback){
        retrofitService.setMyAddressDefault(id).enqueue(callback);
    }

    public static void getJiFen( Callback<JiFenRuleBean> callback){
        retrofitService.getJiFen().enqueue(callback);
    }

    /**
     * Delegates to RetrofitService.getJiFenDetail; the reply shares MoneyDetailBean with
     * getMoneyDetail below.
     */
    public static void getJfDetail(String month, int page, int pageSize, Callback<MoneyDetailBean> callback){
        retrofitService.getJiFenDetail(month,page,pageSize).enqueue(callback);
    }

    public static void getMoneyDetail(String month, int page, int pageSize, Callback<MoneyDetailBean> callback){
        retrofitService.getMoneyDetail(month,page,pageSize).enqueue(callback);
    }

    /**
     * getRefundOrder below returns the same MyOrderBean shape but takes no status.
     */
    public static void getMyOrder(int status, int page, int pageSize, Callback<MyOrderBean> callback){
        retrofitService.getMyOrder(status,page,pageSize).enqueue(callback);
    }


    public static void getMyOrderDetail(String orderId , Callback<MyOrderDetailBean> callback){
        retrofitService.getMyOrderDetail(orderId).enqueue(callback);
    }


    public static void getRefundOrder(int page, int pageSize, Callback<MyOrderBean> callback){
        retrofitService.getRefundOrder(page,pageSize).enqueue(callback);
    }


    public static void getSmsCode(String mobile,
                                  Callback<CommonBean> callback){
        retrofitService.getSmsCode(mobile).enqueue(callback);
    }

    public static void submitSmsCode(String mobile, String code,
                                  Callback<CommonBean> callback){
        retrofitService.submitSmsCode(mobile,code).enqueue(callback);
    }

    public static void toRegister(String mobile, String password,
                                  Callback<LoginBean> callback){
        retrofitService.toRegister(mobile,password).enqueue(callback);
    }

    public static void toLogin(String mobile, String password,
                               Callback<LoginBean> callback){
        retrofitService.toLogin(mobile,password).enqueue(callback);
    }

    public static void forgetPwd(String mobile, String code,String password,
                                 Callback<CommonBean> callback){
        retrofitService.forgetPwd(mobile,code,password).enqueue(callback);
    }

    /**
     * The token is passed as an argument here, while the interceptor still adds
     * MyApplication.token as the Auth-Token header to this request like any other.
     */
    public static void exitLogin(String token,
                                 Callback<CommonBean> callback){
        retrofitService.exitLogin(token).enqueue(callback);
    }

    public static void toIdentification(String realName, String identityCard,String mobile, String mobileCode,
                                 Callback<CommonBean> callback){
        retrofitService.toIdentification(realName,identityCard,mobile,mobileCode).enqueue(callback);
    }

    public static void getUserInfo(Callback<UserInfoBean> callback){
        retrofitService.getUserInfo().enqueue(callback);
    }

    /**
     * Yields a LoginBean like toLogin and toRegister; the interceptor still attaches whatever
     * MyApplication.token holds at send time.
     */
    public static void toRefreshToken(String refresh,Callback<LoginBean> callback){
        retrofitService.toRefreshToken(refresh).enqueue(callback);
    }

    /**
     * commitWxOrder, retopayWxOrder and rechargeBalance return WeiXinBean, while the Zfb and
     * balance order submits return CommonBean.
     */
    public static void commitWxOrder(int addressId,String base,String remark,
                                     Callback< WeiXinBean> callback){
        retrofitService.commitWxOrder(addressId,base,remark).enqueue(callback);
    }

    public static void retopayWxOrder(String orderSn,
                                     Callback< WeiXinBean> callback){
        retrofitService.retopayWxOrder(orderSn).enqueue(callback);
    }

    public static void commitZfbOrder(int addressId,
                                     Callback< CommonBean> callback){
        retrofitService.commitZfbOrder(addressId).enqueue(callback);
    }

    public static void commitBalanceOrder(int addressId,String base,
                                     Callback< CommonBean> callback){
        retrofitService.commitBalanceOrder(addressId,base).enqueue(callback);
    }

    public static void rechargeBalance(String balance,
                                     Callback< WeiXinBean> callback){
        retrofitService.rechargeBalance(balance).enqueue(callback);
    }

    /**
     * deleteOrder, cancelOrder and confirmTakeGood each take only the order serial string and
     * report through CommonBean.
     */
    public static void deleteOrder(String orderSn,
                                     Callback< CommonBean> callback){
        retrofitService.deleteOrder(orderSn).enqueue(callback);
    }
    public static void cancelOrder(String orderSn,
                                      Callback< CommonBean> callback){
        retrofitService.cancelOrder(orderSn).enqueue(callback);
    }
    public static void confirmTakeGood(String orderSn,
                                      Callback< CommonBean> callback){
        retrofitService.confirmTakeGood(orderSn).enqueue(callback);
    }
}
