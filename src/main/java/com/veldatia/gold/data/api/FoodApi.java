package com.veldatia.gold.data.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Food endpoints, resolved from the host root because every path starts with a slash. Both
 * getWholeSearch overloads hit /fb/v1/search, and the longer one only inserts order_by before
 * order_asc. All filters are Strings, so swapped arguments still compile and silently send the
 * wrong parameters. Pass null to leave a filter out, since Retrofit skips null query values. page
 * is an int and is always sent.
 */
public interface FoodApi {

    /**
     * 获取食物排名
     *
     * @param page page
     */
    @GET("/fb/v1/food_rankings.json")
    Observable<JsonObject> getFoodCategory(@Query("page") int page);

    /**
     * 获取热搜关键词
     */
    @GET("/fb/v1/keywords")
    Observable<JsonObject> getHotKeywords();

    /**
     * 获取搜索排序类型
     */
    @GET("/fb/v1/foods/sort_types")
    Observable<JsonObject> getSortTypes();

    /**
     * 全部搜索 boohee搜索 淘宝商品搜索 食物生活搜索
     *
     * @param q     查询的关键字
     * @param type  视频,文章，食物，商品，菜谱分别对应v,a,f,g,c
     * @param mode  精准搜索，模糊搜索分别对应d,l
     * @param tags  可爱猫使用的关键字
     * @param light 是否属于绿灯
     * @param page  默认0开始
     */
    @GET("/fb/v1/search")
    Observable<JsonObject> getWholeSearch(@Query("q") String q,
                                          @Query("type") String type,
                                          @Query("mode") String mode,
                                          @Query("tags") String tags,
                                          @Query("health_light") String light,
                                          @Query("page") int page,
                                          @Query("order_asc") String orderasc);

    /**
     * 全部搜索 boohee搜索 淘宝商品搜索 食物生活搜索 tag_id可爱猫筛选条件
     *
     * @param q       查询的关键字
     * @param type    视频,文章，食物，商品，菜谱分别对应v,a,f,g,c
     * @param mode    精准搜索，模糊搜索分别对应d,l
     * @param tags    可爱猫使用的关键字
     * @param light   是否属于绿灯
     * @param page    默认0开始
     * @param orderby 用户自己保存的筛选内容（可爱猫用）
     */
    @GET("/fb/v1/search")
    Observable<JsonObject> getWholeSearch(@Query("q") String q,
                                          @Query("type") String type,
                                          @Query("mode") String mode,
                                          @Query("tags") String tags,
                                          @Query("health_light") String light,
                                          @Query("page") int page,
                                          @Query("order_by") String orderby,
                                          @Query("order_asc") String orderasc);
}
