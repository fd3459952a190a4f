/*
 * Declares the client's REST endpoints, mostly under /pro/v1, as a Retrofit interface whose
 * implementation Retrofit generates at runtime from the annotations. Each call turns its arguments
 * into one HTTP request: @Path fills placeholders in the URL, and @Query and @QueryMap append to
 * the query string. @Field builds a form-encoded body, @Body hands an object or a prepared
 * RequestBody to the request, and @Part and @PartMap build a multipart body. Responses arrive as
 * RxJava Observables of untyped Gson trees, so callers read the JSON fields themselves. Every path
 * starts with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * that base URL carries.
 */
package com.veldatia.gold.data.api;

import com.veldatia.gold.client.model.CustomProductModel;
import com.veldatia.gold.client.model.SendMsgModel;
import com.veldatia.gold.client.model.ServiceModel;
import com.veldatia.gold.client.model.VideoTransportModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Methods that share a path, such as the two getFavoriteProducts or the two getProductsHome,
 * differ only in the query parameters they append. Retrofit reads each method's own annotations,
 * so picking an overload chooses which parameters go out. Returning Observable requires an RxJava
 * call adapter on the Retrofit instance that creates this interface; without one, calling a method
 * fails with an exception.
 */
public interface GoldApi {
    /**
     * 加入收藏夹
     *
     * @param id 商品id
     */
    @FormUrlEncoded
    @POST("/pro/v1/favourite_products")
    Observable<JsonObject> favoriteProduct(@Field("product_id") int id);

    /**
     * 从收藏夹移出
     *
     * @param id 商品id
     */
    @FormUrlEncoded
    @POST("/pro/v1/favourite_products/remove")
    Observable<JsonObject> unFavoriteProduct(@Field("product_id") int id);

    /**
     * 标签商品列表
     *
     * @param id   标签ID
     * @param page 页码
     */
    @GET("/pro/v1/labels/{id}")
    Observable<JsonObject> getLabelProductList(@Path("id") int id,
                                               @Query("page") int page);

    @FormUrlEncoded
    @POST("/pro/v1/short_urls")
    Observable<JsonObject> createShortUrl(@Field("url_to_short") String url);

    /**
     * Takes no arguments, so this POST carries no declared body and Retrofit supplies a
     * zero-length one.
     */
    @POST("/pro/v1/consultant/qrcodes")
    Observable<JsonObject> createConsultantQrCode();

    /**
     * 获取顾客列表
     */
    @GET("/pro/v1/stages")
    Observable<JsonObject> getConsumerList(@Query("from") String from);

    /**
     * 获取顾客资料
     */
    @GET("/pro/v1/users/{id}")
    Observable<JsonObject> getConsumerProfile(@Path("id") int consumerId);

    /**
     * 隐藏（删除）顾客
     *
     * @param id 顾客ID
     */
    @PUT("/pro/v1/customers/{id}/hide")
    Observable<JsonObject> deleteConsumer(@Path("id") int id);

    /**
     * 微课列表
     */
    @GET("/pro/v1/sport_courses")
    Observable<JsonObject> courseList();

    /**
     * 微课视频列表
     */
    @GET("/pro/v1/sport_courses/{course_id}/sport_videos")
    Observable<JsonObject> courseVideoList(@Path("course_id") int course_id);

    /**
     * 点小课
     */
    @GET("/pro/v1/sport_courses/{course_id}/sport_videos")
    Observable<JsonObject> courseVideoList(@Path("course_id") int course_id,@Query("talk_id") int talk_id);

    /**
     * 发送上传日志
     */
    @POST("/pro/v1/sport_video_transports")
    Observable<JsonObject> courseSendLog(@Body VideoTransportModel body);
    /**
     * 是否绑定会话
     *
     * @return consultant: 用户绑定的顾问信息（如果没绑定的话传入的是系统默认顾问，而非null）
     */
    @GET("/pro/v1/consultant_binding")
    Observable<JsonObject> getConsultantBinding();

    /**
     * 获取顾问的会话
     *
     * @param consultantId 顾问ID
     */
    @GET("/api/v1/consultants/{consultant_id}/talk")
    Observable<JsonObject> getConsultantTalk(@Path("consultant_id") int consultantId);

    /**
     * 顾问与用户的会话列表
     */
    @GET("/pro/v1/talks")
    Observable<JsonObject> getTalksList();

    /**
     * 顾问发送信息
     */
    @POST("/pro/v1/talks/{talk_id}/talk_messages")
    Observable<JsonObject> sendMsg(@Path("talk_id") int talkId, @Body SendMsgModel body);

    /**
     * 消息列表
     */
    @GET("/pro/v1/talks/{talk_id}/talk_messages")
    Observable<JsonObject> getTalkMessages(@Path("talk_id") int talkId, @Query("message_id") int messageId, @Query("limit") int limit);

    /**
     * 查看队列顶部消息
     */
    @GET("/pro/v1/talks/{talk_id}/talk_messages")
    Observable<JsonObject> getTalkMessagesFirst(@Path("talk_id") int talkId, @Query("limit") int limit);

    /**
     * Both placeholders are filled by name, not by position: talkId 7 and messageId 42 give PUT
     * /pro/v1/talks/7/talk_messages/42/read. No body is declared, so an empty one is sent.
     */
    @PUT("/pro/v1/talks/{talk_id}/talk_messages/{message_id}/read")
    Observable<JsonObject> putMessageRead(@Path("talk_id") int talkId, @Path("message_id") int messageId);

    /**
     * 消息中心列表
     */
    @GET("/pro/v1/message_center")
    Observable<JsonObject> getMsgList();

    /**
     * 更新成交顾客信息
     *
     * @param userId    用户ID
     * @param shareCode 顾问分享码
     */
    @FormUrlEncoded
    @POST("/pro/v1/customer_binding_links")
    Observable<JsonObject> addCustomerBindingLinks(@Field("user_id") int userId, @Field("code") String shareCode);

    /**
     * 获取顾问用户分享码
     *
     * @param id 用户ID
     */
    @GET("/pro/v1/customer_binding_links")
    Observable<JsonObject> getCustomerBindingLinks(@Query("user_id") int id);

    /**
     * 上传用户验证过后的电话号码
     */
    @POST("/pro/v1/contact_refreshing")
    Observable<JsonObject> postContactRefreshing();

    /**
     * 获取用户验证过后的电话号码
     */
    @GET("/pro/v1/contact_refreshing")
    Observable<JsonObject> getContactRefreshing();

    /**
     * 上传微信sessionkey
     */
    @POST("/pro/v1/weixin_session")
    Observable<JsonObject> postWeixinSession();

    /**
     * 解绑微信
     */
    @DELETE("/pro/v1/weixin_session")
    Observable<JsonObject> deleteWeixinSession();

    /**
     * 解除顾问绑定
     */
    @DELETE("/pro/v1/consultant_binding")
    Observable<JsonObject> deleteConsultantBinding();

    /**
     * 获取用户聊天信息
     */
    @GET("/pro/v1/user_info")
    Observable<JsonObject> getUserChatInfo();

    /**
     * 获取分享人列表
     */
    @GET("/pro/v1/stages/share")
    Observable<JsonObject> getShareUserList();

    /**
     * 绑定会话
     *
     * @param body user_id:和子返回的用户ID，key:当前手机号上传获得的code
     */
    @POST("/pro/v1/consultant_binding")
    Observable<JsonObject> postConsultantBinding(@Body RequestBody body);

    /**
     * 添加自定义商品
     *
     * @param model custom_product_skus 商品sku [
     *             {
     *             product_url 商品链接
     *             product_price 商品价格
     *             product_sku 商品属性
     *             }
     *             ]
     *             product_name 商品名
     */
    @POST("/pro/v1/custom_products")
    Observable<JsonObject> addCustomProducts(@Body CustomProductModel model);

    /**
     * 编辑自定义商品
     *
     * @param model custom_product_skus 商品sku [
     *             {
     *             product_url 商品链接
     *             product_price 商品价格
     *             product_sku 商品属性
     *             }
     *             ]
     *             product_name 商品名
     */

    @PUT("/pro/v1/custom_products/{id}")
    Observable<JsonObject> putCustomProducts(@Path("id") int id, @Body CustomProductModel model);

    /**
     * 删除改变商品状态
     *
     * @return void
     */

    @PUT("/pro/v1/custom_products/{id}/hide")
    Observable<JsonObject> deleteCustomProducts(@Path("id") int id);

    /**
     * 添加顾客备注
     *
     * @param body note_content 备注信息
     * @return void
     */
    @POST("/pro/v1/users/{user_id}/user_notes")
    Observable<JsonObject> addConsumerNote(@Path("user_id") int id, @Body RequestBody body);

    /**
     * 获取成交顾客列表
     */
    @GET("/pro/v1/customers")
    Observable<JsonObject> getPayConsumerList();

    /**
     * 获取搜索可爱猫商品的标签 sort_order 升序降序
     */
    @GET("/pro/v1/products/tags")
    Observable<JsonObject> getProductTags();

    /**
     * 我的顾问页
     */
    @GET("/pro/v1/consultants/my")
    Observable<JsonObject> getMyAdviser();

    /**
     * 顾问信息
     */
    @GET("/pro/v1/consultants/{consultant_id}")
    Observable<JsonObject> getAdviserInfo(@Path("consultant_id") int consultantId);

    /**
     * 获取顾问资料
     */
    @GET("/pro/v1/consultant")
    Observable<JsonObject> getAdviserUserInfo();

    /**
     * 修改顾问资料
     */
    @PUT("/pro/v1/consultant")
    Observable<JsonObject> changeAdviserProfile(@Body RequestBody body);

    /**
     * 首页商品列表
     */
    @GET("/pro/v1/products/home")
    Observable<JsonObject> getProductsHome();

    /**
     * 商品列表
     */
    @GET("/pro/v1/products")
    Observable<JsonObject> getProducts(@Query("page") int page);

    /**
     * 服务指南列表
     */
    @GET("/pro/v1/service_guides")
    Observable<JsonObject> getServiceGuide(@Query("page") int page, @Query("per") int per);

    /**
     * @param tags tags 标签 如"抗皱,保湿,美白
     */
    @GET("/pro/v1/products/tags_search")
    Observable<JsonObject> searchProductTags(@Query("page") int page, @Query("tags") String tags);

    /**
     * 向服务器发送用于推送的ID
     */
    @POST("/pro/v1/device")
    Observable<JsonObject> umengBind(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("/pro/v1/consultant")
    Observable<JsonObject> register(@Body RequestBody body);

    /**
     * 手机验证
     */
    @POST("/pro/v1/phone_verifications")
    Observable<JsonObject> verifyPhone(@Body RequestBody body);

    /**
     * 提现
     */
    @POST("/pro/v1/withdrawings")
    Observable<JsonObject> withdraw(@Body RequestBody body);

    /**
     * 顾问头像上传
     */
    @Multipart
    @POST("/pro/v1/consultant_profile")
    Observable<JsonObject> authCertification(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part... file);

    /**
     * 获取顾问证书
     */
    @GET("/pro/v1/consultant_profile")
    Observable<JsonObject> getConsultantProfile(@Query("integrity") String integrity);

    /**
     * 登录
     *
     * @param body info, phone, password, phone_code
     */
    @POST("/pro/v1/sessions")
    Observable<JsonObject> login(@Body RequestBody body);

    /**
     * 资金明细 购物记录
     *
     * @param page Integer 页码
     */
    @GET("/pro/v1/balance_items")
    Observable<JsonObject> getMoneyDetail(@Query("page") int page);

    /**
     * 资金明细 佣金记录
     *
     * @param id   用户ID
     * @param page Integer 页码
     */
    @GET("/pro/v1/balance_items/user")
    Observable<JsonObject> getCost(@Query("user_id") int id, @Query("page") int page);

    /**
     * 星厨秀商品详情
     *
     * @param id Integer 商品ID
     */
    @GET("/pro/v1/products/{id}")
    Observable<JsonObject> getProductDetail(@Path("id") int id);

    /**
     * 店铺装修
     */
    @GET("/pro/v1/shop_pages/{code}")
    Observable<JsonObject> getShopPage(@Path("code") String code);

    /**
     * 商品排序和过滤
     */
    @GET("/pro/v1/products/search")
    Observable<JsonObject> searchProducts(@QueryMap Map<String, String> request);

    /**
     * 食谱列表
     *
     * @param page 页数
     */
    @GET("/recipe/v1/recipes")
    Observable<JsonObject> getRecipeList(@Query("page") int page);

    /**
     * 商品搜索列表（新的接口修改用）
     */
    @GET("/pro/v1/products/tags_search")
    Observable<JsonObject> searchProductTags(@Query("page") int page, @Query("tags") String tags, @Query("add_products") int boolean_value);

    /**
     * 获取补课商品列表
     *
     * @param id 类别
     */
    @GET("/api/v1/recommend_products/{id}")
    Observable<JsonObject> getRecommendProducts(@Path("id") int id, @Query("page") int page);

    /**
     * 上传分享关系
     */
    @FormUrlEncoded
    @POST("/pro/v1/sa_events/product_share")
    Observable<JsonObject> postProductShareEvent(@Field("product_id") int product_id, @Field("product_type") String product_type);

    /**
     * 个人收入（利润）
     */
    @GET("/pro/v1/consultant_account")
    Observable<JsonObject> getIncome();

    /**
     * 获取会话顾问
     */
    @GET("/pro/v1/consultant/full")
    Observable<JsonObject> getFullConsultantInfo();

    /**
     * 我的喜欢商品
     */
    @GET("/pro/v1/favourite_products")
    Observable<JsonObject> getFavoriteProducts(@Query("page") int page);

    /**
     * Same path as the one-argument getFavoriteProducts, which sends only page. This overload also
     * sends add_products as the int's decimal text, so page 2 with 1 yields
     * ?page=2&add_products=1.
     */
    @GET("/pro/v1/favourite_products")
    Observable<JsonObject> getFavoriteProducts(@Query("page") int page, @Query("add_products") int boolean_value);

    /**
     * Overload of the no-argument getProductsHome: the same GET, but with add_products in the
     * query. Called with 0 it sends ?add_products=0, whereas the no-argument form sends no query
     * string at all.
     */
    @GET("/pro/v1/products/home")
    Observable<JsonObject> getProductsHome(@Query("add_products") int boolean_value);

    /**
     * 获取自定义商品列表
     */
    @GET("/pro/v1/custom_products")
    Observable<JsonObject> getCustomProducts(@Query("page") int page);

    /**
     * 获取自定义商品详情
     */
    @GET("/pro/v1/custom_products/{id}")
    Observable<JsonObject> getCustomProductsDetail(@Path("id") int productId);

    /**
     * 复制自定义商品
     */
    @POST("/pro/v1/custom_products/{id}/duplicate")
    Observable<JsonObject> duplicateCustomProducts(@Path("id") int product_id);

    /**
     * 获取微客服列表
     */
    @GET("/pro/v1/service_groups")
    Observable<JsonObject> getServiceGroups();

    /**
     * 获取预约服务商品List
     */
    @GET("/pro/v1/service_skus")
    Observable<JsonObject> getServiceList();

    /**
     * Creates a service SKU by posting to the collection path. The converter registered on the
     * Retrofit instance serializes the ServiceModel into the request body, while updateService
     * sends the same model type to a single-item path.
     */
    @POST("/pro/v1/service_skus")
    Observable<JsonObject> addService(@Body ServiceModel model);

    /**
     * Sends the serialized model as a PUT to the SKU named by id, so id 5 targets
     * /pro/v1/service_skus/5, the same path getServiceModel reads from.
     */
    @PUT("/pro/v1/service_skus/{id}")
    Observable<JsonObject> updateService(@Path("id") int id, @Body ServiceModel model);

    /**
     * Reads back a single SKU from the path updateService writes to. The result is raw JSON, not a
     * ServiceModel, so the caller has to convert it.
     */
    @GET("/pro/v1/service_skus/{id}")
    Observable<JsonObject> getServiceModel(@Path("id") int id);

    /**
     * 创建二维码
     */
    @FormUrlEncoded
    @POST("/pro/v1/qrcodes")
    Observable<JsonObject> createQrCodes(@Field("url") String data);

    @FormUrlEncoded
    @POST("/pro/v1/invite_codes/check")
    Observable<JsonObject> checkInviteCode(@Field("invite_code") String inviteCode);

    /**
     * The only method here whose response root is a JSON array rather than an object, so the body
     * is converted straight into a JsonArray.
     */
    @GET("/pro/v1/ship_corps")
    Observable<JsonArray> getShipCorps();

    /**
     * Paged order list whose arguments map to type, page and per, so ("x", 1, 20) sends
     * ?type=x&page=1&per=20. Retrofit leaves a null type out of the query, while page and perPage
     * are primitives and are always sent.
     */
    @GET("/pro/v1/orders")
    Observable<JsonObject> getOrderList(@Query("type") String type,
                                        @Query("page") int page,
                                        @Query("per") int perPage);

    /**
     * The order id is substituted into the path, so 42 requests /pro/v1/orders/42; unlike
     * getOrderList, this sends no query parameters.
     */
    @GET("/pro/v1/orders/{order_id}")
    Observable<JsonObject> getOrder(@Path("order_id") int orderId);

    /**
     * Passes a prepared RequestBody through untouched, so the caller decides its media type and
     * contents. Retrofit applies no converter to a RequestBody argument.
     */
    @POST("/pro/v1/custom_product_orders/{order_id}/set_ship_no")
    Observable<JsonObject> postCustomProductShipment(@Path("order_id") int orderId, @Body RequestBody args);

    /**
     * Posts to set_delivered for the order named in the path. No body is declared, so the POST
     * goes out with an empty one and the order id is the only data sent.
     */
    @POST("/pro/v1/custom_product_orders/{order_id}/set_delivered")
    Observable<JsonObject> postCustomProductDelivered(@Path("order_id") int orderId);


}
