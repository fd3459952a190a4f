/*
 * Connects each screen of the user scope to the use cases it needs, using Dagger providers and
 * members injectors that are built once, when the component is constructed. The Builder collects
 * an ApplicationComponent. Six bridge providers ask that component for GoldApi, FoodApi, OneApi,
 * ThreadExecutor, PostExecutionThread and Context. Use-case factories sit on top of those bridges,
 * and per-screen injectors sit on top of the use-case providers. Activity injectors chain through
 * base-class injectors, so BaseCompatActivity's member is filled for every activity handled here.
 * The three initialize methods must run in the constructor's order, because later steps read
 * provider fields that earlier steps assign.
 */
package com.veldatia.gold.client.injection.component;

import android.content.Context;

import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseCompatActivity_MembersInjector;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.client.injection.module.ActivityModule;
import com.veldatia.gold.client.injection.module.UserModule;
import com.veldatia.gold.client.ui.AccountSettingActivity;
import com.veldatia.gold.client.ui.AddConsumerActivity;
import com.veldatia.gold.client.ui.AdviserChatActivity;
import com.veldatia.gold.client.ui.AdviserChatActivity_MembersInjector;
import com.veldatia.gold.client.ui.ConsumerActivity;
import com.veldatia.gold.client.ui.ConsumerActivity_MembersInjector;
import com.veldatia.gold.client.ui.ConsumerCostActivity;
import com.veldatia.gold.client.ui.ConsumerCostActivity_MembersInjector;
import com.veldatia.gold.client.ui.ConsumerNoteActivity;
import com.veldatia.gold.client.ui.ConsumerNoteActivity_MembersInjector;
import com.veldatia.gold.client.ui.ConsumerProfileActivity;
import com.veldatia.gold.client.ui.ConsumerProfileActivity_MembersInjector;
import com.veldatia.gold.client.ui.CustomProductActivity;
import com.veldatia.gold.client.ui.CustomProductActivity_MembersInjector;
import com.veldatia.gold.client.ui.CustomProductDetailActivity;
import com.veldatia.gold.client.ui.CustomProductDetailActivity_MembersInjector;
import com.veldatia.gold.client.ui.CustomShipmentActivity;
import com.veldatia.gold.client.ui.CustomShipmentActivity_MembersInjector;
import com.veldatia.gold.client.ui.FoodCategoryActivity;
import com.veldatia.gold.client.ui.FoodCategoryActivity_MembersInjector;
import com.veldatia.gold.client.ui.HomeActivity;
import com.veldatia.gold.client.ui.HomeActivity_MembersInjector;
import com.veldatia.gold.client.ui.IncomeManageActivity;
import com.veldatia.gold.client.ui.IncomeManageActivity_MembersInjector;
import com.veldatia.gold.client.ui.LoginActivity;
import com.veldatia.gold.client.ui.LoginActivity_MembersInjector;
import com.veldatia.gold.client.ui.MoneyDetailActivity;
import com.veldatia.gold.client.ui.MoneyDetailActivity_MembersInjector;
import com.veldatia.gold.client.ui.MyQrCodeActivity;
import com.veldatia.gold.client.ui.MyQrCodeActivity_MembersInjector;
import com.veldatia.gold.client.ui.MyServiceActivity;
import com.veldatia.gold.client.ui.ProductCategoryActivity;
import com.veldatia.gold.client.ui.ProductCategoryActivity_MembersInjector;
import com.veldatia.gold.client.ui.ProductDetailActivity;
import com.veldatia.gold.client.ui.ProductDetailActivity_MembersInjector;
import com.veldatia.gold.client.ui.ProductListActivity;
import com.veldatia.gold.client.ui.ProductOrderDetailActivity;
import com.veldatia.gold.client.ui.ProductOrderDetailActivity_MembersInjector;
import com.veldatia.gold.client.ui.ProductQrCodeActivity;
import com.veldatia.gold.client.ui.ProductQrCodeActivity_MembersInjector;
import com.veldatia.gold.client.ui.ProductTagListActivity;
import com.veldatia.gold.client.ui.ProductTagListActivity_MembersInjector;
import com.veldatia.gold.client.ui.RecipeListActivity;
import com.veldatia.gold.client.ui.RecipeListActivity_MembersInjector;
import com.veldatia.gold.client.ui.RecommendProductActivity;
import com.veldatia.gold.client.ui.RecommendProductActivity_MembersInjector;
import com.veldatia.gold.client.ui.RegisterActivity;
import com.veldatia.gold.client.ui.RegisterActivity_MembersInjector;
import com.veldatia.gold.client.ui.SearchFoodActivity;
import com.veldatia.gold.client.ui.SearchFoodActivity_MembersInjector;
import com.veldatia.gold.client.ui.SearchProductActivity;
import com.veldatia.gold.client.ui.SearchProductActivity_MembersInjector;
import com.veldatia.gold.client.ui.ServiceGuideActivity;
import com.veldatia.gold.client.ui.ServiceGuideActivity_MembersInjector;
import com.veldatia.gold.client.ui.ShopLabelActivity;
import com.veldatia.gold.client.ui.ShopLabelActivity_MembersInjector;
import com.veldatia.gold.client.ui.UserIntroductionActivity;
import com.veldatia.gold.client.ui.UserIntroductionActivity_MembersInjector;
import com.veldatia.gold.client.ui.UserProfileActivity;
import com.veldatia.gold.client.ui.UserProfileActivity_MembersInjector;
import com.veldatia.gold.client.ui.VideoCategoryActivity;
import com.veldatia.gold.client.ui.VideoCategoryActivity_MembersInjector;
import com.veldatia.gold.client.ui.VideoSelectActivity;
import com.veldatia.gold.client.ui.VideoSelectActivity_MembersInjector;
import com.veldatia.gold.client.ui.WechatQrCodeActivity;
import com.veldatia.gold.client.ui.WechatQrCodeActivity_MembersInjector;
import com.veldatia.gold.client.ui.WithDrawActivity;
import com.veldatia.gold.client.ui.WithDrawActivity_MembersInjector;
import com.veldatia.gold.client.ui.WithdrawDetailActivity;
import com.veldatia.gold.client.ui.fragment.ConsumerListFragment;
import com.veldatia.gold.client.ui.fragment.ConsumerListFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.EditServiceDialog;
import com.veldatia.gold.client.ui.fragment.EditServiceDialog_MembersInjector;
import com.veldatia.gold.client.ui.fragment.GoodsAllFragment;
import com.veldatia.gold.client.ui.fragment.GoodsAllFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.GoodsFavoriteFragment;
import com.veldatia.gold.client.ui.fragment.MainFragment;
import com.veldatia.gold.client.ui.fragment.MainFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.MsgFragment;
import com.veldatia.gold.client.ui.fragment.MsgFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.MyFragment;
import com.veldatia.gold.client.ui.fragment.MyFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.MyProductFragment;
import com.veldatia.gold.client.ui.fragment.MyProductFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.OrderListFragment;
import com.veldatia.gold.client.ui.fragment.OrderListFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.ProductHomeFragment;
import com.veldatia.gold.client.ui.fragment.ProductHomeFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.RecommendFragment;
import com.veldatia.gold.client.ui.fragment.RecommendFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.SearchFoodFragment;
import com.veldatia.gold.client.ui.fragment.SearchFoodFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.ShareProductDialog;
import com.veldatia.gold.client.ui.fragment.ShareProductDialog_MembersInjector;
import com.veldatia.gold.client.ui.fragment.ShipCropSelectFragment;
import com.veldatia.gold.client.ui.fragment.ShipCropSelectFragment_MembersInjector;
import com.veldatia.gold.client.ui.fragment.ToolsFragment;
import com.veldatia.gold.client.ui.fragment.ToolsFragment_MembersInjector;
import com.veldatia.gold.client.util.cache.ACacheWrapper;
import com.veldatia.gold.client.util.cache.ACacheWrapper_Factory;
import com.veldatia.gold.client.widgets.swipeback.SwipeBackActivity;
import com.veldatia.gold.data.api.FoodApi;
import com.veldatia.gold.data.api.GoldApi;
import com.veldatia.gold.data.api.OneApi;
import com.veldatia.gold.domain.interactor.AddCustomProductsUseCase;
import com.veldatia.gold.domain.interactor.AddCustomProductsUseCase_Factory;
import com.veldatia.gold.domain.interactor.AdviserUserUseCase;
import com.veldatia.gold.domain.interactor.AdviserUserUseCase_Factory;
import com.veldatia.gold.domain.interactor.AllGoodsUseCase;
import com.veldatia.gold.domain.interactor.AllGoodsUseCase_Factory;
import com.veldatia.gold.domain.interactor.ChangeUserProfileUseCase;
import com.veldatia.gold.domain.interactor.ChangeUserProfileUseCase_Factory;
import com.veldatia.gold.domain.interactor.ConsultantQrCodeUseCase;
import com.veldatia.gold.domain.interactor.ConsultantQrCodeUseCase_Factory;
import com.veldatia.gold.domain.interactor.ConsumerNoteUseCase;
import com.veldatia.gold.domain.interactor.ConsumerNoteUseCase_Factory;
import com.veldatia.gold.domain.interactor.ConsumerProfileUseCase;
import com.veldatia.gold.domain.interactor.ConsumerProfileUseCase_Factory;
import com.veldatia.gold.domain.interactor.CourseCategoryListUseCase;
import com.veldatia.gold.domain.interactor.CourseCategoryListUseCase_Factory;
import com.veldatia.gold.domain.interactor.CourseSendLogUseCase;
import com.veldatia.gold.domain.interactor.CourseSendLogUseCase_Factory;
import com.veldatia.gold.domain.interactor.CourseVideoListUseCase;
import com.veldatia.gold.domain.interactor.CourseVideoListUseCase_Factory;
import com.veldatia.gold.domain.interactor.CustomProductDeliveredUseCase;
import com.veldatia.gold.domain.interactor.CustomProductDeliveredUseCase_Factory;
import com.veldatia.gold.domain.interactor.CustomProductDetailUseCase;
import com.veldatia.gold.domain.interactor.CustomProductDetailUseCase_Factory;
import com.veldatia.gold.domain.interactor.CustomProductShipmentUseCase;
import com.veldatia.gold.domain.interactor.CustomProductShipmentUseCase_Factory;
import com.veldatia.gold.domain.interactor.CustomProductsUseCase;
import com.veldatia.gold.domain.interactor.CustomProductsUseCase_Factory;
import com.veldatia.gold.domain.interactor.DeleteConsumerUseCase;
import com.veldatia.gold.domain.interactor.DeleteConsumerUseCase_Factory;
import com.veldatia.gold.domain.interactor.DeleteCustomProductsUseCase;
import com.veldatia.gold.domain.interactor.DeleteCustomProductsUseCase_Factory;
import com.veldatia.gold.domain.interactor.DuplicateCustomProductsUseCase;
import com.veldatia.gold.domain.interactor.DuplicateCustomProductsUseCase_Factory;
import com.veldatia.gold.domain.interactor.FavoriteProductUseCase;
import com.veldatia.gold.domain.interactor.FavoriteProductUseCase_Factory;
import com.veldatia.gold.domain.interactor.FoodCategoryUseCase;
import com.veldatia.gold.domain.interactor.FoodCategoryUseCase_Factory;
import com.veldatia.gold.domain.interactor.FoodHotKeywordsUseCase;
import com.veldatia.gold.domain.interactor.FoodHotKeywordsUseCase_Factory;
import com.veldatia.gold.domain.interactor.FoodSortTypeUseCase;
import com.veldatia.gold.domain.interactor.FoodSortTypeUseCase_Factory;
import com.veldatia.gold.domain.interactor.FoodWholeSearchUseCase;
import com.veldatia.gold.domain.interactor.FoodWholeSearchUseCase_Factory;
import com.veldatia.gold.domain.interactor.GetCostUseUse;
import com.veldatia.gold.domain.interactor.GetCostUseUse_Factory;
import com.veldatia.gold.domain.interactor.IncomeUseCase;
import com.veldatia.gold.domain.interactor.IncomeUseCase_Factory;
import com.veldatia.gold.domain.interactor.LoginUseCase;
import com.veldatia.gold.domain.interactor.LoginUseCase_Factory;
import com.veldatia.gold.domain.interactor.MessageCenterUseCase;
import com.veldatia.gold.domain.interactor.MessageCenterUseCase_Factory;
import com.veldatia.gold.domain.interactor.MoneyDetailUseCase;
import com.veldatia.gold.domain.interactor.MoneyDetailUseCase_Factory;
import com.veldatia.gold.domain.interactor.OrderDetailUseCase;
import com.veldatia.gold.domain.interactor.OrderDetailUseCase_Factory;
import com.veldatia.gold.domain.interactor.OrderListUseCase;
import com.veldatia.gold.domain.interactor.OrderListUseCase_Factory;
import com.veldatia.gold.domain.interactor.PayConsumerListUseCase;
import com.veldatia.gold.domain.interactor.PayConsumerListUseCase_Factory;
import com.veldatia.gold.domain.interactor.PostWeixinSessionsUseCase;
import com.veldatia.gold.domain.interactor.PostWeixinSessionsUseCase_Factory;
import com.veldatia.gold.domain.interactor.ProductDetailUseCase;
import com.veldatia.gold.domain.interactor.ProductDetailUseCase_Factory;
import com.veldatia.gold.domain.interactor.ProductHomeUseCase;
import com.veldatia.gold.domain.interactor.ProductHomeUseCase_Factory;
import com.veldatia.gold.domain.interactor.ProductLabelListUseCase;
import com.veldatia.gold.domain.interactor.ProductLabelListUseCase_Factory;
import com.veldatia.gold.domain.interactor.ProductShareEventUseCase;
import com.veldatia.gold.domain.interactor.ProductShareEventUseCase_Factory;
import com.veldatia.gold.domain.interactor.ProductTagsUseCase;
import com.veldatia.gold.domain.interactor.ProductTagsUseCase_Factory;
import com.veldatia.gold.domain.interactor.PutCustomProductsUseCase;
import com.veldatia.gold.domain.interactor.PutCustomProductsUseCase_Factory;
import com.veldatia.gold.domain.interactor.QrCodeUseCase;
import com.veldatia.gold.domain.interactor.QrCodeUseCase_Factory;
import com.veldatia.gold.domain.interactor.ReadMessageUseCase;
import com.veldatia.gold.domain.interactor.ReadMessageUseCase_Factory;
import com.veldatia.gold.domain.interactor.RecipeListUseCase;
import com.veldatia.gold.domain.interactor.RecipeListUseCase_Factory;
import com.veldatia.gold.domain.interactor.RecomendUseCase;
import com.veldatia.gold.domain.interactor.RecomendUseCase_Factory;
import com.veldatia.gold.domain.interactor.RecommendProductListUseCase;
import com.veldatia.gold.domain.interactor.RecommendProductListUseCase_Factory;
import com.veldatia.gold.domain.interactor.RegisterUseCase;
import com.veldatia.gold.domain.interactor.RegisterUseCase_Factory;
import com.veldatia.gold.domain.interactor.RequestCaptchaUseCase;
import com.veldatia.gold.domain.interactor.RequestCaptchaUseCase_Factory;
import com.veldatia.gold.domain.interactor.SearchGoodUseCase;
import com.veldatia.gold.domain.interactor.SearchGoodUseCase_Factory;
import com.veldatia.gold.domain.interactor.SearchProductTagsUseCase;
import com.veldatia.gold.domain.interactor.SearchProductTagsUseCase_Factory;
import com.veldatia.gold.domain.interactor.SendMsgUseCase;
import com.veldatia.gold.domain.interactor.SendMsgUseCase_Factory;
import com.veldatia.gold.domain.interactor.ServiceGuideUseCase;
import com.veldatia.gold.domain.interactor.ServiceGuideUseCase_Factory;
import com.veldatia.gold.domain.interactor.ShipCropUseCase;
import com.veldatia.gold.domain.interactor.ShipCropUseCase_Factory;
import com.veldatia.gold.domain.interactor.ShopPageUseCase;
import com.veldatia.gold.domain.interactor.ShopPageUseCase_Factory;
import com.veldatia.gold.domain.interactor.ShortUrlUseCase;
import com.veldatia.gold.domain.interactor.ShortUrlUseCase_Factory;
import com.veldatia.gold.domain.interactor.TalkListUseCase;
import com.veldatia.gold.domain.interactor.TalkListUseCase_Factory;
import com.veldatia.gold.domain.interactor.TalkMsgUseCase;
import com.veldatia.gold.domain.interactor.TalkMsgUseCase_Factory;
import com.veldatia.gold.domain.interactor.UmengUseCase;
import com.veldatia.gold.domain.interactor.UmengUseCase_Factory;
import com.veldatia.gold.domain.interactor.UnFavoriteProductUseCase;
import com.veldatia.gold.domain.interactor.UnFavoriteProductUseCase_Factory;
import com.veldatia.gold.domain.interactor.UpgradeUseCase;
import com.veldatia.gold.domain.interactor.UpgradeUseCase_Factory;
import com.veldatia.gold.domain.interactor.UserChatInfoUseCase;
import com.veldatia.gold.domain.interactor.UserChatInfoUseCase_Factory;
import com.veldatia.gold.domain.interactor.WithdrawUseCase;
import com.veldatia.gold.domain.interactor.WithdrawUseCase_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Keeps one provider or members injector per binding in a mutable field, so that the three
 * initialize methods can assign them one after another. The constructor is private, so instances
 * come only from Builder.build(). That also means no inject method can run before every field has
 * been assigned.
 */
public final class DaggerUserComponent implements UserComponent {
    /**
     * The only provider in this class wrapped in ScopedProvider. Dagger's ScopedProvider keeps the
     * first instance it gets, so the first get() builds an ACacheWrapper from the Context and
     * later calls return that same object for the life of this component. AdviserChatActivity,
     * MainFragment and ShipCropSelectFragment therefore share one cache wrapper per component
     * instance.
     */
    private Provider<ACacheWrapper> aCacheWrapperProvider;

    /**
     * Has no injector of its own for AccountSettingActivity fields. It only delegates to the
     * toolbar base injector, so the activity receives just what the BaseCompatActivity injector
     * sets.
     */
    private MembersInjector<AccountSettingActivity> accountSettingActivityMembersInjector;

    /**
     * Delegates to the web-view base injector, which delegates down the same chain to
     * BaseCompatActivity's injector. An AddConsumerActivity is therefore given only the base
     * member.
     */
    private MembersInjector<AddConsumerActivity> addConsumerActivityMembersInjector;

    private Provider<AddCustomProductsUseCase> addCustomProductsUseCaseProvider;

    /**
     * Built from the toolbar base injector plus five providers, more than any other injector in
     * this class. One of the five is the shared scoped cache wrapper.
     */
    private MembersInjector<AdviserChatActivity> adviserChatActivityMembersInjector;

    private Provider<AdviserUserUseCase> adviserUserUseCaseProvider;

    private Provider<AllGoodsUseCase> allGoodsUseCaseProvider;

    /**
     * Root of every activity chain in this class. Its own supertype injector is a no-op, so it
     * sets only the member fed by userChatInfoUseCaseProvider. Every activity injector here
     * reaches it, either directly or through the toolbar and web-view links. Fragment and dialog
     * injectors start from a no-op instead.
     */
    private MembersInjector<BaseCompatActivity> baseCompatActivityMembersInjector;

    /**
     * Adds nothing itself: it delegates to the SwipeBackActivity injector, which delegates to
     * BaseCompatActivity's. It is the parent passed to most activity injectors below, and
     * inject(BaseToolBarActivity) uses it directly.
     */
    private MembersInjector<BaseToolBarActivity> baseToolBarActivityMembersInjector;

    /**
     * Another pure delegate, one link above the toolbar injector. It is the parent for
     * ProductDetailActivity, WechatQrCodeActivity and CustomProductDetailActivity, and the
     * delegation target for AddConsumerActivity.
     */
    private MembersInjector<BaseWebViewActivity> baseWebViewActivityMembersInjector;

    private Provider<ChangeUserProfileUseCase> changeUserProfileUseCaseProvider;

    private Provider<ConsultantQrCodeUseCase> consultantQrCodeUseCaseProvider;

    private MembersInjector<ConsumerActivity> consumerActivityMembersInjector;

    private MembersInjector<ConsumerCostActivity> consumerCostActivityMembersInjector;

    private MembersInjector<ConsumerListFragment> consumerListFragmentMembersInjector;

    private MembersInjector<ConsumerNoteActivity> consumerNoteActivityMembersInjector;

    private Provider<ConsumerNoteUseCase> consumerNoteUseCaseProvider;

    private MembersInjector<ConsumerProfileActivity> consumerProfileActivityMembersInjector;

    private Provider<ConsumerProfileUseCase> consumerProfileUseCaseProvider;

    /**
     * Read only when the ACacheWrapper factory is created, so the Context reaches this graph
     * solely through the cache wrapper.
     */
    private Provider<Context> contextProvider;

    private Provider<CourseCategoryListUseCase> courseCategoryListUseCaseProvider;

    private Provider<CourseSendLogUseCase> courseSendLogUseCaseProvider;

    private Provider<CourseVideoListUseCase> courseVideoListUseCaseProvider;

    private MembersInjector<CustomProductActivity> customProductActivityMembersInjector;

    private Provider<CustomProductDeliveredUseCase> customProductDeliveredUseCaseProvider;

    /**
     * Reuses the same favorite, unfavorite and custom-detail providers that other screens use,
     * rather than owning separate ones.
     */
    private MembersInjector<CustomProductDetailActivity>
            customProductDetailActivityMembersInjector;

    private Provider<CustomProductDetailUseCase> customProductDetailUseCaseProvider;

    private Provider<CustomProductShipmentUseCase> customProductShipmentUseCaseProvider;

    private Provider<CustomProductsUseCase> customProductsUseCaseProvider;

    private MembersInjector<CustomShipmentActivity> customShipmentActivityMembersInjector;

    private Provider<DeleteConsumerUseCase> deleteConsumerUseCaseProvider;

    private Provider<DeleteCustomProductsUseCase> deleteCustomProductsUseCaseProvider;

    private Provider<DuplicateCustomProductsUseCase> duplicateCustomProductsUseCaseProvider;

    private MembersInjector<EditServiceDialog> editServiceDialogMembersInjector;

    private Provider<FavoriteProductUseCase> favoriteProductUseCaseProvider;

    /**
     * Feeds exactly four use cases: hot keywords, whole search, sort type and food category. All
     * other network use cases here use GoldApi or OneApi.
     */
    private Provider<FoodApi> foodApiProvider;

    private MembersInjector<FoodCategoryActivity> foodCategoryActivityMembersInjector;

    private Provider<FoodCategoryUseCase> foodCategoryUseCaseProvider;

    private Provider<FoodHotKeywordsUseCase> foodHotKeywordsUseCaseProvider;

    private Provider<FoodSortTypeUseCase> foodSortTypeUseCaseProvider;

    private Provider<FoodWholeSearchUseCase> foodWholeSearchUseCaseProvider;

    private Provider<GetCostUseUse> getCostUseUseProvider;

    /**
     * The API source for every use case except the four food ones and UpgradeUseCase.
     */
    private Provider<GoldApi> goldApiProvider;

    private MembersInjector<GoodsAllFragment> goodsAllFragmentMembersInjector;

    private MembersInjector<HomeActivity> homeActivityMembersInjector;

    private MembersInjector<IncomeManageActivity> incomeManageActivityMembersInjector;

    private Provider<IncomeUseCase> incomeUseCaseProvider;

    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private MembersInjector<MainFragment> mainFragmentMembersInjector;

    private Provider<MessageCenterUseCase> messageCenterUseCaseProvider;

    private MembersInjector<MoneyDetailActivity> moneyDetailActivityMembersInjector;

    private Provider<MoneyDetailUseCase> moneyDetailUseCaseProvider;

    private MembersInjector<MsgFragment> msgFragmentMembersInjector;

    private MembersInjector<MyFragment> myFragmentMembersInjector;

    private MembersInjector<MyProductFragment> myProductFragmentMembersInjector;

    private MembersInjector<MyQrCodeActivity> myQrCodeActivityMembersInjector;

    private MembersInjector<MyServiceActivity> myServiceActivityMembersInjector;

    /**
     * Read only by upgradeUseCaseProvider. No other binding in this class uses OneApi.
     */
    private Provider<OneApi> oneApiProvider;

    private Provider<OrderDetailUseCase> orderDetailUseCaseProvider;

    private MembersInjector<OrderListFragment> orderListFragmentMembersInjector;

    private Provider<OrderListUseCase> orderListUseCaseProvider;

    private Provider<PayConsumerListUseCase> payConsumerListUseCaseProvider;

    /**
     * Passed, together with threadExecutorProvider, to every use-case factory in this class, so
     * each use case gets both executors from the application component.
     */
    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<PostWeixinSessionsUseCase> postWeixinSessionsUseCaseProvider;

    private MembersInjector<ProductCategoryActivity> productCategoryActivityMembersInjector;

    private MembersInjector<ProductDetailActivity> productDetailActivityMembersInjector;

    private Provider<ProductDetailUseCase> productDetailUseCaseProvider;

    private MembersInjector<ProductHomeFragment> productHomeFragmentMembersInjector;

    private Provider<ProductHomeUseCase> productHomeUseCaseProvider;

    private Provider<ProductLabelListUseCase> productLabelListUseCaseProvider;

    private MembersInjector<ProductListActivity> productListActivityMembersInjector;

    private MembersInjector<ProductOrderDetailActivity> productOrderDetailActivityMembersInjector;

    private MembersInjector<ProductQrCodeActivity> productQrCodeActivityMembersInjector;

    private Provider<ProductShareEventUseCase> productShareEventUseCaseProvider;

    private MembersInjector<ProductTagListActivity> productTagListActivityMembersInjector;

    private Provider<ProductTagsUseCase> productTagsUseCaseProvider;

    private Provider<PutCustomProductsUseCase> putCustomProductsUseCaseProvider;

    private Provider<QrCodeUseCase> qrCodeUseCaseProvider;

    private Provider<ReadMessageUseCase> readMessageUseCaseProvider;

    private MembersInjector<RecipeListActivity> recipeListActivityMembersInjector;

    private Provider<RecipeListUseCase> recipeListUseCaseProvider;

    private Provider<RecomendUseCase> recomendUseCaseProvider;

    private MembersInjector<RecommendFragment> recommendFragmentMembersInjector;

    private MembersInjector<RecommendProductActivity> recommendProductActivityMembersInjector;

    private Provider<RecommendProductListUseCase> recommendProductListUseCaseProvider;

    private MembersInjector<RegisterActivity> registerActivityMembersInjector;

    private Provider<RegisterUseCase> registerUseCaseProvider;

    /**
     * One provider shared by the login and register injectors, so both screens request captchas
     * through the same binding.
     */
    private Provider<RequestCaptchaUseCase> requestCaptchaUseCaseProvider;

    private MembersInjector<SearchFoodActivity> searchFoodActivityMembersInjector;

    private MembersInjector<SearchFoodFragment> searchFoodFragmentMembersInjector;

    private Provider<SearchGoodUseCase> searchGoodUseCaseProvider;

    private MembersInjector<SearchProductActivity> searchProductActivityMembersInjector;

    private Provider<SearchProductTagsUseCase> searchProductTagsUseCaseProvider;

    private Provider<SendMsgUseCase> sendMsgUseCaseProvider;

    private MembersInjector<ServiceGuideActivity> serviceGuideActivityMembersInjector;

    private Provider<ServiceGuideUseCase> serviceGuideUseCaseProvider;

    private MembersInjector<ShareProductDialog> shareProductDialogMembersInjector;

    private MembersInjector<ShipCropSelectFragment> shipCropSelectFragmentMembersInjector;

    private Provider<ShipCropUseCase> shipCropUseCaseProvider;

    private MembersInjector<ShopLabelActivity> shopLabelActivityMembersInjector;

    private Provider<ShopPageUseCase> shopPageUseCaseProvider;

    private Provider<ShortUrlUseCase> shortUrlUseCaseProvider;

    /**
     * Intermediate link between the toolbar injector and BaseCompatActivity's injector. No inject
     * method takes a SwipeBackActivity directly.
     */
    private MembersInjector<SwipeBackActivity> swipeBackActivityMembersInjector;

    private Provider<TalkListUseCase> talkListUseCaseProvider;

    private Provider<TalkMsgUseCase> talkMsgUseCaseProvider;

    /**
     * Passed as the second executor argument to every use-case factory here. Like the other
     * bridges, it asks the application component again on each get().
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    private MembersInjector<ToolsFragment> toolsFragmentMembersInjector;

    private Provider<UmengUseCase> umengUseCaseProvider;

    private Provider<UnFavoriteProductUseCase> unFavoriteProductUseCaseProvider;

    private Provider<UpgradeUseCase> upgradeUseCaseProvider;

    private Provider<UserChatInfoUseCase> userChatInfoUseCaseProvider;

    private MembersInjector<UserIntroductionActivity> userIntroductionActivityMembersInjector;

    private MembersInjector<UserProfileActivity> userProfileActivityMembersInjector;

    private MembersInjector<VideoCategoryActivity> videoCategoryActivityMembersInjector;

    private MembersInjector<VideoSelectActivity> videoSelectActivityMembersInjector;

    private MembersInjector<WechatQrCodeActivity> wechatQrCodeActivityMembersInjector;

    private MembersInjector<WithDrawActivity> withDrawActivityMembersInjector;

    private MembersInjector<WithdrawDetailActivity> withdrawDetailActivityMembersInjector;

    private Provider<WithdrawUseCase> withdrawUseCaseProvider;

    /**
     * Only Builder.build() calls this, and it passes the builder itself, so builder is never null
     * on that path. The assert is checked only when the JVM runs with assertions enabled.
     */
    private DaggerUserComponent(Builder builder) {
        assert builder != null;
        // Java passes field values, not references to fields, into each create call. initialize1
        // reads fields set in initialize, such as baseToolBarActivityMembersInjector and
        // courseVideoListUseCaseProvider. initialize2 reads fields set in initialize1, such as
        // changeUserProfileUseCaseProvider and searchProductTagsUseCaseProvider. Swapping these
        // calls would hand null providers to the create calls.
        initialize(builder);
        initialize1(builder);
        initialize2(builder);
    }

    /**
     * Returns a fresh Builder on each call, so separate components never share module or
     * ApplicationComponent settings.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates the GoldApi and executor bridges first, because almost every factory below takes
     * them as arguments. Within this method, each provider is assigned before the injector that
     * consumes it.
     */
    private void initialize(final Builder builder) {
        // Reads builder.applicationComponent once, when this anonymous Factory is created, so a
        // later change to the builder does not reach it. get() asks the application component on
        // every call, and nothing in this class caches the result.
        this.goldApiProvider = new Factory<GoldApi>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public GoldApi get() {
                GoldApi provided = applicationComponent.goldApi();
                // A null from the application component is rejected at once with
                // NullPointerException, instead of being handed to a use case. The same check
                // appears in every bridge Factory here.
                if (provided == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Same bridge pattern as goldApiProvider: it captures the application component at
        // creation and re-asks it on each get().
        this.threadExecutorProvider = new Factory<ThreadExecutor>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ThreadExecutor get() {
                ThreadExecutor provided = applicationComponent.threadExecutor();
                if (provided == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Same bridge pattern, for the thread that use-case results are delivered on.
        this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public PostExecutionThread get() {
                PostExecutionThread provided = applicationComponent.postExecutionThread();
                if (provided == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.userChatInfoUseCaseProvider = UserChatInfoUseCase_Factory.create(
                MembersInjectors.<UserChatInfoUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.baseCompatActivityMembersInjector =
                BaseCompatActivity_MembersInjector.create(
                        MembersInjectors.<BaseCompatActivity>noOp(),
                        userChatInfoUseCaseProvider);
        // Plain delegation: injecting a SwipeBackActivity runs BaseCompatActivity's injector and
        // nothing more.
        this.swipeBackActivityMembersInjector =
                MembersInjectors.<SwipeBackActivity>delegatingTo(baseCompatActivityMembersInjector);
        // Built on the swipe-back link, so toolbar activities get the BaseCompatActivity member
        // via two delegation steps.
        this.baseToolBarActivityMembersInjector =
                MembersInjectors.<BaseToolBarActivity>delegatingTo(swipeBackActivityMembersInjector);
        this.loginUseCaseProvider = LoginUseCase_Factory.create(
                MembersInjectors.<LoginUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.requestCaptchaUseCaseProvider = RequestCaptchaUseCase_Factory.create(
                MembersInjectors.<RequestCaptchaUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // The first argument is the supertype injector, so LoginActivity_MembersInjector runs the
        // base chain and then fills its two use-case members.
        this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(
                baseToolBarActivityMembersInjector,
                loginUseCaseProvider,
                requestCaptchaUseCaseProvider);
        this.registerUseCaseProvider = RegisterUseCase_Factory.create(
                MembersInjectors.<RegisterUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.registerActivityMembersInjector = RegisterActivity_MembersInjector.create(
                baseToolBarActivityMembersInjector,
                registerUseCaseProvider,
                requestCaptchaUseCaseProvider);
        // Pure delegation to the toolbar injector; see the field comment for what that yields.
        this.accountSettingActivityMembersInjector =
                MembersInjectors.<AccountSettingActivity>delegatingTo(
                        baseToolBarActivityMembersInjector);
        // This and the next two providers feed only AdviserChatActivity.
        this.talkMsgUseCaseProvider = TalkMsgUseCase_Factory.create(
                MembersInjectors.<TalkMsgUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.sendMsgUseCaseProvider = SendMsgUseCase_Factory.create(
                MembersInjectors.<SendMsgUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.readMessageUseCaseProvider = ReadMessageUseCase_Factory.create(
                MembersInjectors.<ReadMessageUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.contextProvider = new Factory<Context>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Context get() {
                Context provided = applicationComponent.context();
                if (provided == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Wrapping the factory in ScopedProvider is what makes the cache wrapper a single instance
        // per component. Without the wrapper, no instance would be kept between get() calls.
        this.aCacheWrapperProvider = ScopedProvider.create(ACacheWrapper_Factory.create(
                contextProvider));
        this.courseSendLogUseCaseProvider = CourseSendLogUseCase_Factory.create(
                MembersInjectors.<CourseSendLogUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Runs the toolbar base chain first, then fills five members, one of them the shared cache
        // wrapper.
        this.adviserChatActivityMembersInjector =
                AdviserChatActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        talkMsgUseCaseProvider,
                        sendMsgUseCaseProvider,
                        readMessageUseCaseProvider,
                        aCacheWrapperProvider,
                        courseSendLogUseCaseProvider);
        this.talkListUseCaseProvider = TalkListUseCase_Factory.create(
                MembersInjectors.<TalkListUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // The fragment's supertype injector is a no-op, so only the two listed providers supply
        // members, and no activity-chain member is set. The same cache wrapper as
        // AdviserChatActivity is passed.
        this.mainFragmentMembersInjector = MainFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                talkListUseCaseProvider,
                aCacheWrapperProvider);
        this.adviserUserUseCaseProvider = AdviserUserUseCase_Factory.create(
                MembersInjectors.<AdviserUserUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.myFragmentMembersInjector = MyFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                adviserUserUseCaseProvider);
        this.toolsFragmentMembersInjector = ToolsFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                adviserUserUseCaseProvider);
        this.consumerProfileUseCaseProvider = ConsumerProfileUseCase_Factory.create(
                MembersInjectors.<ConsumerProfileUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.deleteConsumerUseCaseProvider = DeleteConsumerUseCase_Factory.create(
                MembersInjectors.<DeleteConsumerUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.consumerProfileActivityMembersInjector =
                ConsumerProfileActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        consumerProfileUseCaseProvider,
                        deleteConsumerUseCaseProvider);
        this.baseWebViewActivityMembersInjector =
                MembersInjectors.<BaseWebViewActivity>delegatingTo(
                        baseToolBarActivityMembersInjector);
        this.addConsumerActivityMembersInjector =
                MembersInjectors.<AddConsumerActivity>delegatingTo(
                        baseWebViewActivityMembersInjector);
        this.consumerNoteUseCaseProvider = ConsumerNoteUseCase_Factory.create(
                MembersInjectors.<ConsumerNoteUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Single-member injector on the toolbar base.
        this.consumerNoteActivityMembersInjector =
                ConsumerNoteActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        consumerNoteUseCaseProvider);
        // Same bridge pattern as goldApiProvider, for OneApi, created right before its only
        // consumer.
        this.oneApiProvider = new Factory<OneApi>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public OneApi get() {
                OneApi provided = applicationComponent.oneApi();
                if (provided == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // The only use case built on oneApiProvider rather than goldApiProvider or
        // foodApiProvider.
        this.upgradeUseCaseProvider = UpgradeUseCase_Factory.create(
                MembersInjectors.<UpgradeUseCase>noOp(),
                oneApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.umengUseCaseProvider = UmengUseCase_Factory.create(
                MembersInjectors.<UmengUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // HomeActivity gets the upgrade and Umeng use cases after the base chain has run.
        this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(
                baseToolBarActivityMembersInjector,
                upgradeUseCaseProvider,
                umengUseCaseProvider);
        this.incomeUseCaseProvider = IncomeUseCase_Factory.create(
                MembersInjectors.<IncomeUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.incomeManageActivityMembersInjector =
                IncomeManageActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        incomeUseCaseProvider);
        this.moneyDetailUseCaseProvider = MoneyDetailUseCase_Factory.create(
                MembersInjectors.<MoneyDetailUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.moneyDetailActivityMembersInjector =
                MoneyDetailActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        moneyDetailUseCaseProvider);
        this.withdrawUseCaseProvider = WithdrawUseCase_Factory.create(
                MembersInjectors.<WithdrawUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.withDrawActivityMembersInjector = WithDrawActivity_MembersInjector.create(
                baseToolBarActivityMembersInjector,
                withdrawUseCaseProvider);
        // WithdrawDetailActivity gets no members of its own, only the base member via the toolbar
        // chain.
        this.withdrawDetailActivityMembersInjector =
                MembersInjectors.<WithdrawDetailActivity>delegatingTo(
                        baseToolBarActivityMembersInjector);
        this.productListActivityMembersInjector = MembersInjectors.delegatingTo(
                baseToolBarActivityMembersInjector);
        this.allGoodsUseCaseProvider = AllGoodsUseCase_Factory.create(
                MembersInjectors.<AllGoodsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Fragment injectors start from a no-op supertype injector, unlike activity injectors.
        this.goodsAllFragmentMembersInjector = GoodsAllFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                allGoodsUseCaseProvider);
        this.customProductsUseCaseProvider = CustomProductsUseCase_Factory.create(
                MembersInjectors.<CustomProductsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Single-provider fragment injector for the custom-products list.
        this.myProductFragmentMembersInjector = MyProductFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                customProductsUseCaseProvider);
        // Assigned last in initialize but read first in initialize1. This shows the cross-method
        // ordering the constructor relies on.
        this.courseVideoListUseCaseProvider = CourseVideoListUseCase_Factory.create(
                MembersInjectors.<CourseVideoListUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
    }

    /**
     * Continues the wiring from initialize, relying on its providers and base injectors already
     * being set.
     */
    private void initialize1(final Builder builder) {
        this.videoSelectActivityMembersInjector =
                VideoSelectActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        courseVideoListUseCaseProvider);
        this.courseCategoryListUseCaseProvider = CourseCategoryListUseCase_Factory.create(
                MembersInjectors.<CourseCategoryListUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.videoCategoryActivityMembersInjector =
                VideoCategoryActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        courseCategoryListUseCaseProvider);
        this.searchGoodUseCaseProvider = SearchGoodUseCase_Factory.create(
                MembersInjectors.<SearchGoodUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.productTagsUseCaseProvider = ProductTagsUseCase_Factory.create(
                MembersInjectors.<ProductTagsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.searchProductTagsUseCaseProvider = SearchProductTagsUseCase_Factory.create(
                MembersInjectors.<SearchProductTagsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Its parent is the BaseCompatActivity injector directly, skipping the swipe-back and
        // toolbar links. Those links add nothing, so the base member is still filled.
        // searchProductTagsUseCaseProvider is later reused in initialize2.
        this.searchProductActivityMembersInjector =
                SearchProductActivity_MembersInjector.create(baseCompatActivityMembersInjector,
                        searchGoodUseCaseProvider,
                        productTagsUseCaseProvider,
                        searchProductTagsUseCaseProvider);
        this.productDetailUseCaseProvider = ProductDetailUseCase_Factory.create(
                MembersInjectors.<ProductDetailUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.unFavoriteProductUseCaseProvider = UnFavoriteProductUseCase_Factory.create(
                MembersInjectors.<UnFavoriteProductUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.favoriteProductUseCaseProvider = FavoriteProductUseCase_Factory.create(
                MembersInjectors.<FavoriteProductUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.productDetailActivityMembersInjector =
                ProductDetailActivity_MembersInjector.create(baseWebViewActivityMembersInjector,
                        productDetailUseCaseProvider,
                        unFavoriteProductUseCaseProvider,
                        favoriteProductUseCaseProvider);
        // Same bridge pattern as goldApiProvider, created immediately before the four food use
        // cases that read it.
        this.foodApiProvider = new Factory<FoodApi>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public FoodApi get() {
                FoodApi provided = applicationComponent.foodApi();
                if (provided == null) {
                    throw new NullPointerException(
                            "Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.foodHotKeywordsUseCaseProvider = FoodHotKeywordsUseCase_Factory.create(
                MembersInjectors.<FoodHotKeywordsUseCase>noOp(),
                foodApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.searchFoodActivityMembersInjector =
                SearchFoodActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        foodHotKeywordsUseCaseProvider);
        this.foodWholeSearchUseCaseProvider = FoodWholeSearchUseCase_Factory.create(
                MembersInjectors.<FoodWholeSearchUseCase>noOp(),
                foodApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.foodSortTypeUseCaseProvider = FoodSortTypeUseCase_Factory.create(
                MembersInjectors.<FoodSortTypeUseCase>noOp(),
                foodApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // The fragment's no-op base means only the two food search providers are set.
        this.searchFoodFragmentMembersInjector = SearchFoodFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                foodWholeSearchUseCaseProvider,
                foodSortTypeUseCaseProvider);
        this.foodCategoryUseCaseProvider = FoodCategoryUseCase_Factory.create(
                MembersInjectors.<FoodCategoryUseCase>noOp(),
                foodApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.foodCategoryActivityMembersInjector =
                FoodCategoryActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        foodCategoryUseCaseProvider);
        this.payConsumerListUseCaseProvider = PayConsumerListUseCase_Factory.create(
                MembersInjectors.<PayConsumerListUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.consumerActivityMembersInjector = ConsumerActivity_MembersInjector.create(
                baseToolBarActivityMembersInjector,
                payConsumerListUseCaseProvider);
        this.getCostUseUseProvider = GetCostUseUse_Factory.create(
                MembersInjectors.<GetCostUseUse>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // getCostUseUseProvider is used as named, on the toolbar base.
        this.consumerCostActivityMembersInjector =
                ConsumerCostActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        getCostUseUseProvider);
        this.shopPageUseCaseProvider = ShopPageUseCase_Factory.create(
                MembersInjectors.<ShopPageUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Like SearchProductActivity, it takes the BaseCompatActivity injector directly as its
        // parent.
        this.productCategoryActivityMembersInjector =
                ProductCategoryActivity_MembersInjector.create(baseCompatActivityMembersInjector,
                        shopPageUseCaseProvider);
        this.productLabelListUseCaseProvider = ProductLabelListUseCase_Factory.create(
                MembersInjectors.<ProductLabelListUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.shopLabelActivityMembersInjector =
                ShopLabelActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        productLabelListUseCaseProvider);
        this.recommendProductListUseCaseProvider = RecommendProductListUseCase_Factory.create(
                MembersInjectors.<RecommendProductListUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.recommendProductActivityMembersInjector =
                RecommendProductActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        recommendProductListUseCaseProvider);
        this.serviceGuideUseCaseProvider = ServiceGuideUseCase_Factory.create(
                MembersInjectors.<ServiceGuideUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.serviceGuideActivityMembersInjector =
                ServiceGuideActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        serviceGuideUseCaseProvider);
        this.postWeixinSessionsUseCaseProvider = PostWeixinSessionsUseCase_Factory.create(
                MembersInjectors.<PostWeixinSessionsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // A web-view base injector with a single extra member.
        this.wechatQrCodeActivityMembersInjector =
                WechatQrCodeActivity_MembersInjector.create(baseWebViewActivityMembersInjector,
                        postWeixinSessionsUseCaseProvider);
        this.addCustomProductsUseCaseProvider = AddCustomProductsUseCase_Factory.create(
                MembersInjectors.<AddCustomProductsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.putCustomProductsUseCaseProvider = PutCustomProductsUseCase_Factory.create(
                MembersInjectors.<PutCustomProductsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.customProductDetailUseCaseProvider = CustomProductDetailUseCase_Factory.create(
                MembersInjectors.<CustomProductDetailUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.customProductActivityMembersInjector =
                CustomProductActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        addCustomProductsUseCaseProvider,
                        putCustomProductsUseCaseProvider,
                        customProductDetailUseCaseProvider);
        // Combines the web-view base with three providers that are all shared with other screens.
        this.customProductDetailActivityMembersInjector =
                CustomProductDetailActivity_MembersInjector.create(
                        baseWebViewActivityMembersInjector,
                        customProductDetailUseCaseProvider,
                        unFavoriteProductUseCaseProvider,
                        favoriteProductUseCaseProvider);
        this.recomendUseCaseProvider = RecomendUseCase_Factory.create(
                MembersInjectors.<RecomendUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // recomendUseCaseProvider is spelled as declared and is used only by this fragment.
        this.recommendFragmentMembersInjector = RecommendFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                recomendUseCaseProvider);
        this.orderDetailUseCaseProvider = OrderDetailUseCase_Factory.create(
                MembersInjectors.<OrderDetailUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.productOrderDetailActivityMembersInjector =
                ProductOrderDetailActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        orderDetailUseCaseProvider);
        this.orderListUseCaseProvider = OrderListUseCase_Factory.create(
                MembersInjectors.<OrderListUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.orderListFragmentMembersInjector = OrderListFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                orderListUseCaseProvider);
        this.customProductDeliveredUseCaseProvider = CustomProductDeliveredUseCase_Factory.create(
                MembersInjectors.<CustomProductDeliveredUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.customProductShipmentUseCaseProvider = CustomProductShipmentUseCase_Factory.create(
                MembersInjectors.<CustomProductShipmentUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // CustomShipmentActivity gets the delivered and shipment use cases after the toolbar chain
        // runs.
        this.customShipmentActivityMembersInjector =
                CustomShipmentActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        customProductDeliveredUseCaseProvider,
                        customProductShipmentUseCaseProvider);
        this.shipCropUseCaseProvider = ShipCropUseCase_Factory.create(
                MembersInjectors.<ShipCropUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Like MainFragment, it gets the shared scoped cache wrapper. The type argument of the
        // no-op injector is given explicitly here, with no effect on behaviour.
        this.shipCropSelectFragmentMembersInjector = ShipCropSelectFragment_MembersInjector.create(
                MembersInjectors.<ShipCropSelectFragment>noOp(),
                shipCropUseCaseProvider,
                aCacheWrapperProvider);
        this.changeUserProfileUseCaseProvider = ChangeUserProfileUseCase_Factory.create(
                MembersInjectors.<ChangeUserProfileUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // changeUserProfileUseCaseProvider is reused in initialize2 by UserIntroductionActivity,
        // which is why it is assigned here first.
        this.userProfileActivityMembersInjector =
                UserProfileActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        changeUserProfileUseCaseProvider);
        this.consumerListFragmentMembersInjector = ConsumerListFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                payConsumerListUseCaseProvider);
    }

    /**
     * Last wiring step. It depends on changeUserProfileUseCaseProvider and
     * searchProductTagsUseCaseProvider from initialize1 and on the base injectors from initialize.
     */
    private void initialize2(final Builder builder) {
        this.shortUrlUseCaseProvider = ShortUrlUseCase_Factory.create(
                MembersInjectors.<ShortUrlUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Dialog injector with a no-op supertype injector and one short-URL provider.
        this.shareProductDialogMembersInjector = ShareProductDialog_MembersInjector.create(
                MembersInjectors.<ShareProductDialog>noOp(),
                shortUrlUseCaseProvider);
        this.userIntroductionActivityMembersInjector = UserIntroductionActivity_MembersInjector
                .create(baseToolBarActivityMembersInjector, changeUserProfileUseCaseProvider);
        this.consultantQrCodeUseCaseProvider = ConsultantQrCodeUseCase_Factory.create(
                MembersInjectors.<ConsultantQrCodeUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.myQrCodeActivityMembersInjector =
                MyQrCodeActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        consultantQrCodeUseCaseProvider);
        this.productShareEventUseCaseProvider = ProductShareEventUseCase_Factory.create(
                MembersInjectors.<ProductShareEventUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.qrCodeUseCaseProvider = QrCodeUseCase_Factory.create(
                MembersInjectors.<QrCodeUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // ProductQrCodeActivity is built from the share-event and QR-code providers assigned just
        // above.
        this.productQrCodeActivityMembersInjector =
                ProductQrCodeActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        productShareEventUseCaseProvider,
                        qrCodeUseCaseProvider);
        this.productHomeUseCaseProvider = ProductHomeUseCase_Factory.create(
                MembersInjectors.<ProductHomeUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.productHomeFragmentMembersInjector = ProductHomeFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                productHomeUseCaseProvider);
        this.messageCenterUseCaseProvider = MessageCenterUseCase_Factory.create(
                MembersInjectors.<MessageCenterUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.msgFragmentMembersInjector = MsgFragment_MembersInjector.create(
                MembersInjectors.noOp(),
                messageCenterUseCaseProvider);
        // Reuses searchProductTagsUseCaseProvider from initialize1 instead of creating its own.
        this.productTagListActivityMembersInjector =
                ProductTagListActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        searchProductTagsUseCaseProvider);
        this.deleteCustomProductsUseCaseProvider = DeleteCustomProductsUseCase_Factory.create(
                MembersInjectors.<DeleteCustomProductsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        this.duplicateCustomProductsUseCaseProvider = DuplicateCustomProductsUseCase_Factory.create(
                MembersInjectors.<DuplicateCustomProductsUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // EditServiceDialog gets the delete and duplicate custom-product use cases on a no-op
        // base.
        this.editServiceDialogMembersInjector = EditServiceDialog_MembersInjector.create(
                MembersInjectors.noOp(),
                deleteCustomProductsUseCaseProvider,
                duplicateCustomProductsUseCaseProvider);
        // MyServiceActivity gets only the base member through the toolbar chain.
        this.myServiceActivityMembersInjector = MembersInjectors.delegatingTo(
                baseToolBarActivityMembersInjector);
        this.recipeListUseCaseProvider = RecipeListUseCase_Factory.create(
                MembersInjectors.<RecipeListUseCase>noOp(),
                goldApiProvider,
                threadExecutorProvider,
                postExecutionThreadProvider);
        // Final assignment. After this, every injector field read by an inject method is set.
        this.recipeListActivityMembersInjector =
                RecipeListActivity_MembersInjector.create(baseToolBarActivityMembersInjector,
                        recipeListUseCaseProvider);
    }

    /**
     * Runs the toolbar chain, which ends in BaseCompatActivity's injector, so only the base member
     * is filled.
     */
    @Override
    public void inject(BaseToolBarActivity baseToolBarActivity) {
        baseToolBarActivityMembersInjector.injectMembers(baseToolBarActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
        registerActivityMembersInjector.injectMembers(registerActivity);
    }

    @Override
    public void inject(AccountSettingActivity accountSettingActivity) {
        accountSettingActivityMembersInjector.injectMembers(accountSettingActivity);
    }

    /**
     * The parameter name does not match the type. Behaviour is decided by the declared type,
     * AdviserChatActivity.
     */
    @Override
    public void inject(AdviserChatActivity adviserChatListActivity) {
        adviserChatActivityMembersInjector.injectMembers(adviserChatListActivity);
    }

    /**
     * Fragments passed here get only their own listed members, because their injector's base is a
     * no-op.
     */
    @Override
    public void inject(MainFragment mainFragment) {
        mainFragmentMembersInjector.injectMembers(mainFragment);
    }

    @Override
    public void inject(MyFragment myFragment) {
        myFragmentMembersInjector.injectMembers(myFragment);
    }

    @Override
    public void inject(ToolsFragment toolsFragment) {
        toolsFragmentMembersInjector.injectMembers(toolsFragment);
    }

    @Override
    public void inject(ConsumerProfileActivity consumerProfileActivity) {
        consumerProfileActivityMembersInjector.injectMembers(consumerProfileActivity);
    }

    /**
     * Runs only the delegating chain for AddConsumerActivity: web view, then toolbar, swipe-back
     * and base.
     */
    @Override
    public void inject(AddConsumerActivity addConsumerActivity) {
        addConsumerActivityMembersInjector.injectMembers(addConsumerActivity);
    }

    @Override
    public void inject(ConsumerNoteActivity consumerNoteActivity) {
        consumerNoteActivityMembersInjector.injectMembers(consumerNoteActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
        homeActivityMembersInjector.injectMembers(homeActivity);
    }

    @Override
    public void inject(IncomeManageActivity incomeManageActivity) {
        incomeManageActivityMembersInjector.injectMembers(incomeManageActivity);
    }

    @Override
    public void inject(MoneyDetailActivity moneyDetailActivity) {
        moneyDetailActivityMembersInjector.injectMembers(moneyDetailActivity);
    }

    @Override
    public void inject(WithDrawActivity withDrawActivity) {
        withDrawActivityMembersInjector.injectMembers(withDrawActivity);
    }

    @Override
    public void inject(WithdrawDetailActivity withdrawDetailActivity) {
        withdrawDetailActivityMembersInjector.injectMembers(withdrawDetailActivity);
    }

    @Override
    public void inject(ProductListActivity productListActivity) {
        productListActivityMembersInjector.injectMembers(productListActivity);
    }

    @Override
    public void inject(GoodsAllFragment goodsAllFragment) {
        goodsAllFragmentMembersInjector.injectMembers(goodsAllFragment);
    }

    @Override
    public void inject(MyProductFragment myProductFragment) {
        myProductFragmentMembersInjector.injectMembers(myProductFragment);
    }

    /**
     * No field holds an injector for this fragment. A no-op injector is fetched on each call, so
     * the fragment is left unchanged.
     */
    @Override
    public void inject(GoodsFavoriteFragment goodsFavoriteFragment) {
        MembersInjectors.<GoodsFavoriteFragment>noOp().injectMembers(goodsFavoriteFragment);
    }

    @Override
    public void inject(VideoSelectActivity videoSelectActivity) {
        videoSelectActivityMembersInjector.injectMembers(videoSelectActivity);
    }

    @Override
    public void inject(VideoCategoryActivity videoCategoryActivity) {
        videoCategoryActivityMembersInjector.injectMembers(videoCategoryActivity);
    }

    @Override
    public void inject(SearchProductActivity searchProductActivity) {
        searchProductActivityMembersInjector.injectMembers(searchProductActivity);
    }

    /**
     * Runs the web-view base chain and then the product detail and two favorite members.
     */
    @Override
    public void inject(ProductDetailActivity productDetailActivity) {
        productDetailActivityMembersInjector.injectMembers(productDetailActivity);
    }

    @Override
    public void inject(SearchFoodActivity searchFoodActivity) {
        searchFoodActivityMembersInjector.injectMembers(searchFoodActivity);
    }

    @Override
    public void inject(SearchFoodFragment searchFoodFragment) {
        searchFoodFragmentMembersInjector.injectMembers(searchFoodFragment);
    }

    @Override
    public void inject(FoodCategoryActivity foodCategoryActivity) {
        foodCategoryActivityMembersInjector.injectMembers(foodCategoryActivity);
    }

    @Override
    public void inject(ConsumerActivity consumerActivity) {
        consumerActivityMembersInjector.injectMembers(consumerActivity);
    }

    @Override
    public void inject(ConsumerCostActivity consumerCostActivity) {
        consumerCostActivityMembersInjector.injectMembers(consumerCostActivity);
    }

    @Override
    public void inject(ProductCategoryActivity productCategoryActivity) {
        productCategoryActivityMembersInjector.injectMembers(productCategoryActivity);
    }

    @Override
    public void inject(ShopLabelActivity shopLabelActivity) {
        shopLabelActivityMembersInjector.injectMembers(shopLabelActivity);
    }

    @Override
    public void inject(RecommendProductActivity recommendProductActivity) {
        recommendProductActivityMembersInjector.injectMembers(recommendProductActivity);
    }

    @Override
    public void inject(ServiceGuideActivity serviceGuideActivity) {
        serviceGuideActivityMembersInjector.injectMembers(serviceGuideActivity);
    }

    @Override
    public void inject(WechatQrCodeActivity wechatQrCodeActivity) {
        wechatQrCodeActivityMembersInjector.injectMembers(wechatQrCodeActivity);
    }

    @Override
    public void inject(CustomProductActivity customProductActivity) {
        customProductActivityMembersInjector.injectMembers(customProductActivity);
    }

    @Override
    public void inject(CustomProductDetailActivity customProductDetailActivity) {
        customProductDetailActivityMembersInjector.injectMembers(customProductDetailActivity);
    }

    @Override
    public void inject(RecommendFragment recommendFragment) {
        recommendFragmentMembersInjector.injectMembers(recommendFragment);
    }

    @Override
    public void inject(ProductOrderDetailActivity productOrderDetailActivity) {
        productOrderDetailActivityMembersInjector.injectMembers(productOrderDetailActivity);
    }

    @Override
    public void inject(OrderListFragment orderListFragment) {
        orderListFragmentMembersInjector.injectMembers(orderListFragment);
    }

    @Override
    public void inject(CustomShipmentActivity customShipmentActivity) {
        customShipmentActivityMembersInjector.injectMembers(customShipmentActivity);
    }

    /**
     * The fragment receives the same ACacheWrapper instance as MainFragment and
     * AdviserChatActivity.
     */
    @Override
    public void inject(ShipCropSelectFragment shipCropSelectFragment) {
        shipCropSelectFragmentMembersInjector.injectMembers(shipCropSelectFragment);
    }

    @Override
    public void inject(UserProfileActivity userProfileActivity) {
        userProfileActivityMembersInjector.injectMembers(userProfileActivity);
    }

    @Override
    public void inject(ConsumerListFragment consumerListFragment) {
        consumerListFragmentMembersInjector.injectMembers(consumerListFragment);
    }

    @Override
    public void inject(ShareProductDialog shareProductDialog) {
        shareProductDialogMembersInjector.injectMembers(shareProductDialog);
    }

    @Override
    public void inject(UserIntroductionActivity userIntroductionActivity) {
        userIntroductionActivityMembersInjector.injectMembers(userIntroductionActivity);
    }

    @Override
    public void inject(MyQrCodeActivity myQrCodeActivity) {
        myQrCodeActivityMembersInjector.injectMembers(myQrCodeActivity);
    }

    @Override
    public void inject(ProductQrCodeActivity productQrCodeActivity) {
        productQrCodeActivityMembersInjector.injectMembers(productQrCodeActivity);
    }

    @Override
    public void inject(ProductHomeFragment productHomeFragment) {
        productHomeFragmentMembersInjector.injectMembers(productHomeFragment);
    }

    @Override
    public void inject(MsgFragment msgFragment) {
        msgFragmentMembersInjector.injectMembers(msgFragment);
    }

    @Override
    public void inject(ProductTagListActivity productTagListActivity) {
        productTagListActivityMembersInjector.injectMembers(productTagListActivity);
    }

    @Override
    public void inject(EditServiceDialog editServiceDialog) {
        editServiceDialogMembersInjector.injectMembers(editServiceDialog);
    }

    @Override
    public void inject(MyServiceActivity myServiceActivity) {
        // Like AccountSettingActivity, only the base member is set.
        myServiceActivityMembersInjector.injectMembers(myServiceActivity);
    }

    @Override
    public void inject(RecipeListActivity recipeListActivity) {
        // The last inject method. Like the others, it only forwards its argument to the matching
        // injector field.
        recipeListActivityMembersInjector.injectMembers(recipeListActivity);
    }

    /**
     * Collects the inputs for one component. Setters return this for chaining, and calling a
     * setter twice keeps the later value.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private UserModule userModule;

        private Builder() {
        }

        /**
         * Checks run in order: activityModule, then userModule, then applicationComponent. If both
         * required inputs are missing, the exception names activityModule. For example,
         * builder().applicationComponent(app).build() with no activityModule throws
         * IllegalStateException "activityModule must be set".
         */
        public UserComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (userModule == null) {
                // userModule is optional: a missing one is replaced by a new UserModule instead of
                // failing.
                this.userModule = new UserModule();
            }
            if (applicationComponent == null) {
                // The ApplicationComponent is mandatory because every bridge Factory in initialize
                // reads it. Without this check, construction would fail inside the first bridge
                // with a NullPointerException.
                throw new IllegalStateException("applicationComponent must be set");
            }
            return new DaggerUserComponent(this);
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Rejects null at once with NullPointerException, so build()'s IllegalStateException
            // is reached only when the setter was never called.
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public Builder userModule(UserModule userModule) {
            // Passing null fails here, even though leaving userModule unset is allowed and
            // defaulted in build().
            if (userModule == null) {
                throw new NullPointerException("userModule");
            }
            this.userModule = userModule;
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // Null is rejected eagerly, as in the other setters, so a null ApplicationComponent
            // never reaches the constructor.
            if (applicationComponent == null) {
                throw new NullPointerException("applicationComponent");
            }
            this.applicationComponent = applicationComponent;
            return this;
        }
    }
}
