/*
 * Groups string keys for click actions as compile-time constants, with tool_, me_ and talk_
 * prefixes plus two shangpin_ keys for product sharing. Every value is exactly its constant's name
 * except one upper-case constant, whose value is the lower-case form. The class holds no mutable
 * state, so the keys can be read from anywhere without an instance. Because static final strings
 * are inlined into the classes that use them, changing a value only reaches those classes once
 * they are recompiled.
 */
package com.veldatia.gold.client.event;

public class ClickEvent {

    /** 商品列表点击 */
    public static final String tool_viewGoodList = "tool_viewGoodList";

    /** 进入商品页 */
    public static final String tool_viewGoodDetail = "tool_viewGoodDetail";

    /** 分享商品 */
    public static final String tool_shareProduct = "tool_shareProduct";

    /** 搜索食物 */
    public static final String tool_searchFood = "tool_searchFood";

    /** 进入食物详情页 */
    public static final String tool_viewFoodDetail = "tool_viewFoodDetail";

    /** 进入运动分类页 */
    public static final String tool_viewExerciseCate = "tool_viewExerciseCate";

    /** 进入运动列表页 */
    public static final String tool_viewExerciseList = "tool_viewExerciseList";

    /** 进入运动详情页 */
    public static final String tool_viewExerciseDetail = "tool_viewExerciseDetail";

    /** 分享运动页面 */
    public static final String tool_shareExercise = "tool_shareExercise";

    /** 进入食物排行页 */
    public static final String tool_viewFoodRanklist = "tool_viewFoodRanklist";

    /** 分享食物排行页面 */
    public static final String tool_shareFoodranklist = "tool_shareFoodranklist";

    /** 分享服务 */
    public static final String tool_shareService = "tool_shareService";

    /** 分享总数 */
    public static final String tool_shareTotal = "tool_shareTotal";

    /** 查看业务页列表 */
    public static final String me_viewServices = "me_viewServices";

    /** 编辑业务——我的业务 */
    public static final String me_postService = "me_postService";

    /** 我的顾客 */
    public static final String me_viewUsers = "me_viewUsers";

    /** 我的收益 */
    public static final String me_viewIncome = "me_viewIncome";

    /** 我的收益——详情 */
    public static final String me_viewIncomeDetail = "me_viewIncomeDetail";

    /** 收益-提现 */
    public static final String me_viewWithdraw = "me_viewWithdraw";

    /** 收益-提现-提交 */
    public static final String me_postWithdraw = "me_postWithdraw";

    /** 我的页-查看空间 */
    public static final String me_viewMyPage = "me_viewMyPage";

    /** 分享商品 */
    public static final String shangpin_fenxiang_xybfuzhi = "shangpin_fenxiang_xybfuzhi";
    /**
     * Its name is upper case while its value is lower case, so the name and the text it yields
     * differ in case, unlike every other key here.
     */
    public static final String SHANGPIN_FENXIANG_DUOTU = "shangpin_fenxiang_duotu";

    //群聊天中运动统计信息发送处
    public static final String talk_postExercise = "talk_postExercise";
    //群聊天中食物排行信息发送处
    public static final String talk_postFoodranklist = "talk_postFoodranklist";
    //群聊天中文字信息发送处
    public static final String talk_postMsg = "talk_postMsg";
    //群聊天中商品信息发送处
    public static final String talk_postProduct = "talk_postProduct";

}
