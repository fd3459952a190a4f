/*
 * PerActivity-scoped Dagger component that fills the @Inject members of the app's activities,
 * fragments and dialogs, using ActivityModule, UserModule and whatever ApplicationComponent
 * exposes through its provision methods. A screen obtains a built instance and calls the inject
 * overload for its own type. Overloads resolve on the static parameter type, so every screen with
 * its own @Inject fields needs its own entry here. Scoped bindings are cached per built instance,
 * so two screens share them only when they use the same component object.
 */
package com.veldatia.gold.client.injection.component;

import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.PerActivity;
import com.veldatia.gold.client.injection.module.ActivityModule;
import com.veldatia.gold.client.injection.module.UserModule;
import com.veldatia.gold.client.ui.AccountSettingActivity;
import com.veldatia.gold.client.ui.AddConsumerActivity;
import com.veldatia.gold.client.ui.AdviserChatActivity;
import com.veldatia.gold.client.ui.ConsumerActivity;
import com.veldatia.gold.client.ui.ConsumerCostActivity;
import com.veldatia.gold.client.ui.ConsumerNoteActivity;
import com.veldatia.gold.client.ui.ConsumerProfileActivity;
import com.veldatia.gold.client.ui.CustomProductActivity;
import com.veldatia.gold.client.ui.CustomProductDetailActivity;
import com.veldatia.gold.client.ui.CustomShipmentActivity;
import com.veldatia.gold.client.ui.FoodCategoryActivity;
import com.veldatia.gold.client.ui.HomeActivity;
import com.veldatia.gold.client.ui.IncomeManageActivity;
import com.veldatia.gold.client.ui.LoginActivity;
import com.veldatia.gold.client.ui.MoneyDetailActivity;
import com.veldatia.gold.client.ui.MyQrCodeActivity;
import com.veldatia.gold.client.ui.MyServiceActivity;
import com.veldatia.gold.client.ui.ProductCategoryActivity;
import com.veldatia.gold.client.ui.ProductDetailActivity;
import com.veldatia.gold.client.ui.ProductListActivity;
import com.veldatia.gold.client.ui.ProductOrderDetailActivity;
import com.veldatia.gold.client.ui.ProductQrCodeActivity;
import com.veldatia.gold.client.ui.ProductTagListActivity;
import com.veldatia.gold.client.ui.RecipeListActivity;
import com.veldatia.gold.client.ui.RecommendProductActivity;
import com.veldatia.gold.client.ui.RegisterActivity;
import com.veldatia.gold.client.ui.SearchFoodActivity;
import com.veldatia.gold.client.ui.SearchProductActivity;
import com.veldatia.gold.client.ui.ServiceGuideActivity;
import com.veldatia.gold.client.ui.ShopLabelActivity;
import com.veldatia.gold.client.ui.UserIntroductionActivity;
import com.veldatia.gold.client.ui.UserProfileActivity;
import com.veldatia.gold.client.ui.VideoCategoryActivity;
import com.veldatia.gold.client.ui.VideoSelectActivity;
import com.veldatia.gold.client.ui.WechatQrCodeActivity;
import com.veldatia.gold.client.ui.WithDrawActivity;
import com.veldatia.gold.client.ui.WithdrawDetailActivity;
import com.veldatia.gold.client.ui.fragment.ConsumerListFragment;
import com.veldatia.gold.client.ui.fragment.EditServiceDialog;
import com.veldatia.gold.client.ui.fragment.GoodsAllFragment;
import com.veldatia.gold.client.ui.fragment.GoodsFavoriteFragment;
import com.veldatia.gold.client.ui.fragment.MainFragment;
import com.veldatia.gold.client.ui.fragment.MsgFragment;
import com.veldatia.gold.client.ui.fragment.MyFragment;
import com.veldatia.gold.client.ui.fragment.MyProductFragment;
import com.veldatia.gold.client.ui.fragment.OrderListFragment;
import com.veldatia.gold.client.ui.fragment.ProductHomeFragment;
import com.veldatia.gold.client.ui.fragment.RecommendFragment;
import com.veldatia.gold.client.ui.fragment.SearchFoodFragment;
import com.veldatia.gold.client.ui.fragment.ShareProductDialog;
import com.veldatia.gold.client.ui.fragment.ShipCropSelectFragment;
import com.veldatia.gold.client.ui.fragment.ToolsFragment;

import dagger.Component;

/**
 * Uses the same scope as ActivityComponent, which differs from the Singleton scope of the
 * ApplicationComponent it depends on. Dagger refuses a dependency that carries the same scope as
 * the component, so the two scopes must stay distinct.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        ActivityModule.class, UserModule.class})
public interface UserComponent {

    // Passing a subclass through this overload injects only the members declared in
    // BaseToolBarActivity and its superclasses; fields a subclass adds are left unset by this call
    // unless that subclass has its own overload.
    void inject(BaseToolBarActivity baseToolbarActivity);

    // Each overload requires every binding its class's @Inject fields ask for to be reachable from
    // this component, or compilation fails.
    void inject(LoginActivity loginActivity);

    void inject(HomeActivity homeActivity);

    void inject(RegisterActivity registerActivity);

    void inject(ProductListActivity productListActivity);

    void inject(MyServiceActivity myServiceActivity);

    void inject(IncomeManageActivity incomeManageActivity);

    void inject(WithDrawActivity withDrawActivity);

    void inject(FoodCategoryActivity foodCategoryActivity);

    void inject(ProductCategoryActivity productCategoryActivity);

    void inject(SearchFoodActivity searchFoodActivity);

    void inject(RecipeListActivity recipeListActivity);

    void inject(UserProfileActivity userProfileActivity);

    void inject(UserIntroductionActivity userIntroductionActivity);

    void inject(ServiceGuideActivity serviceGuideActivity);

    void inject(SearchProductActivity searchProductActivity);

    void inject(ShopLabelActivity shopLabelActivity);

    void inject(ProductTagListActivity productTagListActivity);

    void inject(VideoCategoryActivity videoCategoryActivity);

    void inject(VideoSelectActivity videoSelectActivity);

    void inject(ProductDetailActivity productDetailActivity);

    void inject(CustomProductDetailActivity customDetailActivity);

    void inject(CustomShipmentActivity customShipmentActivity);

    void inject(AccountSettingActivity accountSettingActivity);

    void inject(WithdrawDetailActivity withdrawDetailActivity);

    void inject(RecommendProductActivity recommendProductActivity);

    void inject(MoneyDetailActivity moneyDetailActivity);

    void inject(MyQrCodeActivity myQrCodeActivity);

    void inject(WechatQrCodeActivity wechatQrCodeActivity);

    void inject(CustomProductActivity customProductActivity);

    void inject(ProductQrCodeActivity productQrCodeActivity);

    void inject(ConsumerActivity consumerActivity);

    void inject(ProductOrderDetailActivity productOrderDetailActivity);

    void inject(ConsumerProfileActivity consumerProfileActivity);

    void inject(ConsumerNoteActivity consumerNoteActivity);

    void inject(ConsumerCostActivity consumerCostActivity);

    void inject(AddConsumerActivity addConsumerActivity);

    void inject(AdviserChatActivity adviserChatActivity);

    // fragment
    void inject(ProductHomeFragment productHomeFragment);

    // Fragments are injected through this component rather than one of their own, so they share
    // the host screen's scoped instances only when they are given that screen's component object.
    void inject(RecommendFragment recommendFragment);

    void inject(SearchFoodFragment searchFoodFragment);

    void inject(ToolsFragment fragment);

    void inject(MyProductFragment myProductFragment);

    void inject(OrderListFragment orderListFragment);

    void inject(MyFragment myFragment);

    void inject(MainFragment mainFragment);

    void inject(ShipCropSelectFragment shipCropSelectFragment);

    // Dialogs use the same mechanism as fragments; a dialog's @Inject fields stay unset until this
    // call runs, so it must be called before those fields are read.
    void inject(ShareProductDialog shareProductDialog);

    void inject(ConsumerListFragment consumerListFragment);

    void inject(GoodsAllFragment goodsFragment);

    void inject(EditServiceDialog editServiceDialog);

    void inject(GoodsFavoriteFragment goodsFavoriteFragment);

    // Dagger generates the component implementation from this interface, so removing an overload
    // turns every call to it into a compile error.
    void inject(MsgFragment msgFragment);
}
