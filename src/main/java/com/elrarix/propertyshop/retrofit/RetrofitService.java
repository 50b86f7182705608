/*
 * Declares the shop backend's HTTP endpoints as a Retrofit interface. Each method maps to a path
 * relative to the base URL and returns an unstarted Call, which the caller executes or enqueues;
 * the response body is converted into the named bean. GET methods send their arguments as query
 * parameters, and POST methods marked FormUrlEncoded send them as form fields. The interface keeps
 * no state and imposes no order between calls.
 */
package com.elrarix.propertyshop.retrofit;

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

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * Both type and id are primitive ints, so they are always present in the query string, even
     * when zero.
     */
    @GET("region")
    Call<AreaBean> getArea(@Query("type") int type,
                           @Query("id") int id);

    /**
     * getSortRight and getSortLeft hit the same path with the same parent_id key and differ only
     * in the bean the body is parsed into, so one response shape has to fit both SortRightBean and
     * SortLeftBean.
     */
    @GET("app/homecategorylist")
    Call<SortRightBean> getSortRight(@Query("parent_id") int parentId);

    @GET("app/homecategorylist")
    Call<SortLeftBean> getSortLeft(@Query("parent_id") int parentId);

    /**
     * These three list calls take boxed Integer; a null page or pageSize is left out of the query
     * entirely instead of being sent as a value.
     */
    @GET("app/todaygoodslistbyeliteId")
    Call<ShopBean> getEveryPriceShop(@Query("page") Integer page,
                                     @Query("pageSize") Integer pageSize);

    @GET("app/hotgoodslistbyeliteId")
    Call<ShopBean> getReSaleShop(@Query("page") Integer page,
                                 @Query("pageSize") Integer pageSize);

    @GET("app/newgoodslistbyeliteId")
    Call<ShopBean> getNewPeopleShop(@Query("page") Integer page,
                                    @Query("pageSize") Integer pageSize);

    /**
     * Every filter here is optional, because Retrofit omits a query parameter whose value is null;
     * a search by name alone passes null for eliteId, cidthree, time and price.
     */
    @GET("app/goodslistbyeliteId")
    Call<ShopBean> getShop(@Query("page") Integer page,
                           @Query("pageSize") Integer pageSize,
                           @Query("eliteId") Integer eliteId,
                           @Query("cidthree") Integer cidthree,
                           @Query("search_name") String search_name,
                           @Query("time") Integer time,
                           @Query("price") Integer price);

    /**
     * A POST with no FormUrlEncoded and no parameters, so the request carries no form fields at
     * all.
     */
    @POST("app/tosignin")
    Call<CommonBean> toSignIn();

    @GET("app/banner/getBanners")
    Call<BannerBean> getBanner();

    /**
     * The amount is a String field, so its formatting is left to the caller; the reply is parsed
     * as WeiXinBean rather than CommonBean.
     */
    @FormUrlEncoded
    @POST("app/rechargesubmit")
    Call<WeiXinBean> rechargeBalance(@Field("money") String money);

    /**
     * Month is sent as free text, and page and pageSize are primitive ints, so unlike the shop
     * lists they are always sent.
     */
    @GET("app/rechargelist")
    Call<MoneyDetailBean> getMoneyDetail(@Query("month") String month,
                                         @Query("page") int page,
                                         @Query("pageSize") int pageSize);

    /**
     * Same parameters and the same MoneyDetailBean shape as getMoneyDetail, against a different
     * path.
     */
    @GET("app/integrallist")
    Call<MoneyDetailBean> getJiFenDetail(@Query("month") String month,
                                         @Query("page") int page,
                                         @Query("pageSize") int pageSize);

    @GET("app/getonegoods")
    Call<ShopDetailBean> getShopDetail(@Query("skuId") String skuId);

    @GET("app/enshrinelist")
    Call<ShopCollectBean> getShopCollect();

    @GET("app/carlist")
    Call<ShopCatBean> getShopCar();

    /**
     * The reply is read as a bare Integer rather than wrapped in a bean.
     */
    @GET("app/totalcar")
    Call<Integer> getShopCarNumber();

    /**
     * This collected-state check uses POST, so its single skuId must travel as a form field, which
     * is why FormUrlEncoded is required.
     */
    @FormUrlEncoded
    @POST("app/isenshrine")
    Call<CommonBean> isShopCollect(@Field("skuId") String skuId);

    @FormUrlEncoded
    @POST("app/enshrine")
    Call<CommonBean> toShopCollect(@Field("skuId") String skuId);

    @GET("app/myaddresslist")
    Call<AddressBean> getMyAddress();

    /**
     * Edit sends the whole address each time, including its id, the province, city and district
     * ids, and is_default; addMyAddress below takes the same fields minus id.
     */
    @FormUrlEncoded
    @POST("app/editmyaddress")
    Call<CommonBean> changeMyAddress(@Field("id") int id,
                                     @Field("consignee_name") String consigneeName,
                                     @Field("consignee_mobile") String consigneeMobile,
                                     @Field("province_id") int province,
                                     @Field("city_id") int city,
                                     @Field("district_id") int district,
                                     @Field("detail_address") String detailAddress,
                                     @Field("is_default") int is_default);

    @FormUrlEncoded
    @POST("app/addmyaddress")
    Call<CommonBean> addMyAddress(@Field("consignee_name") String consigneeName,
                                  @Field("consignee_mobile") String consigneeMobile,
                                  @Field("province_id") int province,
                                  @Field("city_id") int city,
                                  @Field("district_id") int district,
                                  @Field("detail_address") String detailAddress,
                                  @Field("is_default") int is_default);

    @FormUrlEncoded
    @POST("app/deletemyaddress")
    Call<CommonBean> deleteMyAddress(@Field("id") int id);

    /**
     * Only the address id is sent.
     */
    @FormUrlEncoded
    @POST("app/setMyAddressDefault")
    Call<CommonBean> setMyAddressDefault(@Field("id") int id);

    @FormUrlEncoded
    @POST("app/deletecar")
    Call<CommonBean> deleteShopCar(@Field("skuId") String skuId);

    /**
     * The skuId[] field receives a single String, so combining several skus into that value is the
     * caller's job.
     */
    @FormUrlEncoded
    @POST("app/deletemorecar")
    Call<CommonBean> deleteMoreShopCar(@Field("skuId[]") String skuIds);

    /**
     * goods_type is a primitive int and is always sent along with the sku.
     */
    @FormUrlEncoded
    @POST("app/addcar")
    Call<CommonBean> addShopCar(@Field("skuId") String skuId,
                                @Field("goods_type") int goods_type);

    @GET("app/userinfo")
    Call<UserInfoBean> getUserInfo();

    /**
     * status is a primitive int and is always sent; the refund list below takes no status at all.
     */
    @GET("app/gethomeorders")
    Call<MyOrderBean> getMyOrder(@Query("status") int status,
                                 @Query("page") int page,
                                 @Query("pageSize") int pageSize);

    @GET("app/getrefundhomeorders")
    Call<MyOrderBean> getRefundOrder(@Query("page") int page,
                                     @Query("pageSize") int pageSize);


    @GET("app/gethomeordersdetail")
    Call<MyOrderDetailBean> getMyOrderDetail(@Query("ordernumber") String ordernumber);

    @FormUrlEncoded
    @POST("app/canclehomeorders")
    Call<CommonBean> cancelOrder(@Field("ordernumber") String ordernumber);

    @FormUrlEncoded
    @POST("app/deletehomeorders")
    Call<CommonBean> deleteOrder(@Field("ordernumber") String ordernumber);

    /**
     * Confirming receipt posts the order number to the getonehomeorders path.
     */
    @FormUrlEncoded
    @POST("app/getonehomeorders")
    Call<CommonBean> confirmTakeGood(@Field("ordernumber") String ordernumber);

    /**
     * commitWxOrder and commitZfbOrder share app/topay. They differ only in the fields sent
     * (address_id, base and remark versus address_id alone) and in the bean the reply becomes.
     */
    @FormUrlEncoded
    @POST("app/topay")
    Call<WeiXinBean> commitWxOrder(@Field("address_id") int address_id,
                                   @Field("base") String base,
                                   @Field("remark") String remark);

    @FormUrlEncoded
    @POST("app/topay")
    Call<CommonBean> commitZfbOrder(@Field("address_id") int address_id);

    /**
     * Balance payment sends address_id and base to its own path and gets a CommonBean back.
     */
    @FormUrlEncoded
    @POST("app/topaybybalance")
    Call<CommonBean> commitBalanceOrder(@Field("address_id") int address_id,
                                        @Field("base") String base);

    /**
     * Re-paying an existing order needs only its order number and returns the same WeiXinBean
     * shape as commitWxOrder.
     */
    @FormUrlEncoded
    @POST("app/retopay")
    Call<WeiXinBean> retopayWxOrder(@Field("ordernumber") String ordernumber);

    @FormUrlEncoded
    @POST("app/login")
    Call<LoginBean> toLogin(@Field("mobile") String mobile,
                            @Field("password") String pwd);

    /**
     * The refresh reply is parsed into the same LoginBean as login and register.
     */
    @FormUrlEncoded
    @POST("app/refreshToken")
    Call<LoginBean> toRefreshToken(@Field("refresh_token") String refresh_token);

    /**
     * Mobile and code are sent together as form fields.
     */
    @FormUrlEncoded
    @POST("app/iscode")
    Call<CommonBean> submitSmsCode(@Field("mobile") String mobile,
                                   @Field("sms_code") String smsCode);

    /**
     * All four identity fields are Strings sent as form fields.
     */
    @FormUrlEncoded
    @POST("app/toidentification")
    Call<CommonBean> toIdentification(@Field("realname") String realname,
                                      @Field("icard") String icard,
                                      @Field("mobile") String mobile,
                                      @Field("mobilecode") String mobilecode);

    /**
     * type_name here matches the type_name query key used by getQuestion.
     */
    @FormUrlEncoded
    @POST("app/tofeedback")
    Call<CommonBean> toFeedBack(@Field("type_name") String type_name,
                                @Field("question") String question,
                                @Field("mobile") String mobile);

    @GET("app/gethomebanner")
    Call<HomeBannerBean> getHomeBanner();

    @GET("app/gethomemodel")
    Call<HomeSortBean> getHomeSort();


    /**
     * sendSms sits outside the app/ prefix that most paths here use, as does region.
     */
    @FormUrlEncoded
    @POST("sendSms")
    Call<CommonBean> getSmsCode(@Field("mobile") String mobile);

    /**
     * Register returns a LoginBean, the same shape as toLogin.
     */
    @FormUrlEncoded
    @POST("app/register")
    Call<LoginBean> toRegister(@Field("mobile") String mobile,
                               @Field("password") String pwd);

    @FormUrlEncoded
    @POST("app/forgetPwd")
    Call<CommonBean> forgetPwd(@Field("mobile") String mobile,
                               @Field("sms_code") String smsCode,
                               @Field("password") String pwd);

    /**
     * The token is sent in the form body as a field.
     */
    @FormUrlEncoded
    @POST("app/logout")
    Call<CommonBean> exitLogin(@Field("token") String token);

    @GET("app/commonproblemlist")
    Call<QuestionBean> getQuestion(@Query("type_name") String type_name);

    /**
     * getJiFen, getAboutWen and getXieYi all parse into JiFenRuleBean, so these three content
     * calls share one body shape.
     */
    @GET("app/integralrulebyid")
    Call<JiFenRuleBean> getJiFen();

    @GET("app/aboutusbyid")
    Call<JiFenRuleBean> getAboutWen();

    @GET("app/privacybyid")
    Call<JiFenRuleBean> getXieYi();

    /**
     * type is a primitive int and is always sent.
     */
    @GET("app/noticelist")
    Call<NoticeBean> getNotice(@Query("type") int type);
}
