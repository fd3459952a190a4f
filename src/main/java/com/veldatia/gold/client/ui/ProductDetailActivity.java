/*
 * Shows one product's details: a paged photo banner, title, price, up to two tags, a share note
 * and a web page loaded from the product's detail URL. onCreate resolves the product id from the
 * intent, builds the Dagger component that fills the three use-case fields, and then fetches the
 * product. The fetched Product is kept in the product field, and every click handler checks that
 * field for null before acting. When EXTRA_IS_FROM_CUSTOM is set, the send button returns the
 * product through EventBus and closes the screen; otherwise it opens a share dialog. The favorite
 * button calls one of two use cases and keeps the icon and product.favourite in step.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.client.event.CustomProductEvent;
import com.veldatia.gold.client.event.FavoriteEvent;
import com.veldatia.gold.client.injection.HasComponent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.model.ProductDetail;
import com.veldatia.gold.client.model.ProductShare;
import com.veldatia.gold.client.ui.adapter.GoodsImagePagerAdapter;
import com.veldatia.gold.client.ui.fragment.ShareProductDialog;
import com.veldatia.gold.client.util.ClipboardUtils;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.UrlUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.domain.interactor.FavoriteProductUseCase;
import com.veldatia.gold.domain.interactor.ProductDetailUseCase;
import com.veldatia.gold.domain.interactor.UnFavoriteProductUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;
import com.rd.PageIndicatorView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity opens under either route URI; the router-injected id string covers launches where
 * the id does not arrive as an int extra.
 */
@Route({"activity://ProductDetailActivity", "bohegold://product"})
public class ProductDetailActivity extends BaseWebViewActivity implements HasComponent<UserComponent> {

    @BindView(R.id.indicator) PageIndicatorView indicator;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.btn_send) TextView btnSend;
    @BindView(R.id.btn_favorite) TextView btnFavorite;
    @BindView(R.id.tv_good_title) TextView tvGoodTitle;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.ll_tags) LinearLayout llTags;
    @BindView(R.id.ll_share_note) LinearLayout llShareNote;
    @BindView(R.id.tv_share_note) TextView tvShareNote;

    private UserComponent userComponent;

    @Inject ProductDetailUseCase detailUseCase;
    @Inject UnFavoriteProductUseCase unFavoriteProductUseCase;
    @Inject FavoriteProductUseCase favoriteProductUseCase;

    // Path of the detail page, appended to the host; product 42 gives
    // /pro/v1/products/42/detail.html.
    private static final String URL_PRODUCT = "/pro/v1/products/%d/detail.html";
    public static final String EXTRA_IS_FROM_CUSTOM = "EXTRA_IS_FROM_CUSTOM";
    public static final String EXTRA_ID = "id";
    private ArrayList<String> photoList = new ArrayList<>();
    private Product product;
    // Set in handleIntent. It stays -1 when neither the int extra nor the id string yields a
    // number, and -1 is then still passed to the use cases.
    private int product_id;
    // Filled by Router.injectParams from the "id" string extra and used only as the fallback
    // source of product_id.
    @InjectParam String id;
    // True when the caller set EXTRA_IS_FROM_CUSTOM; it switches both the send button's label and
    // its action.
    private boolean isFromCustom = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before anything touches them, the router fills id before handleIntent
        // reads it, and injection runs before loadData uses detailUseCase; reordering these calls
        // leaves null fields.
        ButterKnife.bind(this);
        Router.injectParams(this);
        setNeedSetTitle(false);
        initInject();
        // Records an analytics event each time the screen is created.
        MobclickAgent.onEvent(activity, "tool_viewGoodDetail");
        handleIntent();
        initView();
        loadData();
    }

    private void initInject() {
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        // Populates the @Inject use-case fields; getComponent hands this same component to callers
        // that look it up through HasComponent.
        userComponent.inject(this);
    }

    private void handleIntent() {
        // getIntExtra returns the default when the extra is missing or is not an int, so a string
        // id gives -1 here. Example: an id of "42" gives -1, and Integer.valueOf("42") then gives
        // 42. A null or "abc" id throws NumberFormatException, which is only printed, so
        // product_id stays -1.
        product_id = getIntent().getIntExtra(EXTRA_ID, -1);
        if (product_id == -1) {
            try {
                product_id = Integer.valueOf(id);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        isFromCustom = getIntent().getBooleanExtra(EXTRA_IS_FROM_CUSTOM, false);
    }

    private void initView() {
        // The label matches the action that btn_send will take in onClick.
        if (!isFromCustom) {
            btnSend.setText("推荐给客户");
        } else {
            btnSend.setText("添加");
        }
    }

    private void loadData() {
        // The result arrives in onNext; until it does, product is null and all three click
        // handlers do nothing.
        detailUseCase.setParams(product_id);
        detailUseCase.execute(new BaseCompatActivity.BaseSubscriber<ProductDetail>() {
            @Override
            public void onNext(ProductDetail productDetail) {
                super.onNext(productDetail);
                // Every field filled in initProductView comes from this object.
                product = productDetail.product;
                initProductView();
            }
        });
    }

    private void initProductView() {
        // A response without a product leaves the screen as it was laid out.
        if (product != null) {
            initBanners();
            // For example, product 42 loads the host followed by /pro/v1/products/42/detail.html.
            loadUrl(UrlUtils.getHost() + String.format(URL_PRODUCT, product_id));
            tvGoodTitle.setText(product.title);
            tvPrice.setText(getString(R.string.yuan) + product.base_price);
            // The icon mirrors favourite at load time; the favorite callbacks switch it later
            // without reloading the product.
            if (product.favourite) {
                btnFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_collect_highlight, 0, 0);
            } else {
                btnFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_collect_default, 0, 0);
            }
            if (!DataUtils.isEmpty(product.tags)) {
                // Clearing first stops a second call from stacking duplicate tags.
                llTags.removeAllViews();
                // At most two tags are shown: with three tags the bound is 2, and with one tag it
                // is 1.
                for (int j = 0; j < (product.tags.size() >= 2 ? 2 : product.tags.size()); j++) {
                    String tag = product.tags.get(j);
                    TextView textView = new TextView(activity);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(tag);
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.main_font_color));
                    // dip2px converts 11dp to pixels, which is why the size is given in the pixel
                    // unit.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dip2px(11F));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, ViewUtils.dip2px(8), 0);
                    textView.setLayoutParams(lp);
                    textView.setPadding(ViewUtils.dip2px(8), 0, ViewUtils.dip2px(8), 0);
                    textView.setBackgroundResource(R.drawable.product_tag_round_bg);
                    textView.setSingleLine(true);
                    llTags.addView(textView);
                }
            }
            // Both the note row and the copy action depend on share_recommend being non-empty.
            if (!TextUtils.isEmpty(product.share_recommend)) {
                llShareNote.setVisibility(View.VISIBLE);
                tvShareNote.setText(product.share_recommend);
            } else {
                llShareNote.setVisibility(View.GONE);
            }
        }
    }

    private void initBanners() {
        List<String> list = product.photos;
        // With no photos, the pager gets no adapter and the indicator is not attached.
        if (list != null && list.size() > 0) {
            // The adapter is given the photoList field, not product.photos itself.
            photoList.addAll(list);
            GoodsImagePagerAdapter adapter = new GoodsImagePagerAdapter(getSupportFragmentManager(), photoList);
            viewPager.setAdapter(adapter);
            indicator.setViewPager(viewPager);
            ViewUtils.setViewScaleHeight(activity, viewPager, 100, 100);
        }
    }

    @OnClick({R.id.btn_send, R.id.tv_copy, R.id.btn_favorite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                if (product != null) {
                    // In custom mode the product goes to subscribers of CustomProductEvent and
                    // this screen closes; otherwise a share dialog is built from the product.
                    if (isFromCustom) {
                        EventBus.getDefault().post(new CustomProductEvent().setProduct(product));
                        activity.finish();
                    } else {
                        ShareProductDialog.newInstance(ProductShare.convertFromProduct(product))
                                .show(getSupportFragmentManager(), "ShareProductDialog");
                    }
                }
                break;
            case R.id.tv_copy:
                if (product != null && !TextUtils.isEmpty(product.share_recommend)) {
                    // Copies the same text shown in tvShareNote.
                    ClipboardUtils.copyText(product.share_recommend);
                    Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_favorite:
                if (product != null) {
                    // The local flag chooses the request, so each success callback must update it
                    // for the next tap to do the opposite.
                    if (!product.favourite) {
                        favoriteProduct();
                    } else {
                        unFavoriteProduct();
                    }
                }
                break;
        }
    }

    private void unFavoriteProduct() {
        // Targets product_id, the id that this screen resolved from its intent.
        unFavoriteProductUseCase.setId(product_id);
        unFavoriteProductUseCase.execute(new BaseCompatActivity.BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                super.onNext(jsonObject);
                // The icon and flag change only on success; FavoriteEvent lets other subscribers
                // refresh their favorites.
                btnFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_collect_default, 0, 0);
                ToastUtils.showToast("取消收藏成功");
                product.favourite = false;
                EventBus.getDefault().post(new FavoriteEvent());
            }
        });
    }

    private void favoriteProduct() {
        favoriteProductUseCase.setId(product_id);
        favoriteProductUseCase.execute(new BaseCompatActivity.BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                // Mirrors the unfavorite success path, setting the highlighted icon and favourite
                // to true.
                btnFavorite.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_collect_highlight, 0, 0);
                ToastUtils.showToast("收藏成功");
                product.favourite = true;
                EventBus.getDefault().post(new FavoriteEvent());
                super.onNext(jsonObject);
            }
        });
    }

    @Override
    public UserComponent getComponent() {
        return userComponent;
    }
}
