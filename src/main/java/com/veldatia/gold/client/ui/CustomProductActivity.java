/*
 * Runs the screen for creating or editing a custom service bundle: up to three photos, a title, a
 * price, a description, an on-sale flag, a list of products with quantities and a list of recipes.
 * In edit mode with an id, the saved bundle is fetched and the form filled from it. Products
 * arrive from the product list screen as EventBus events, while recipes and the description come
 * back as activity results. Product totals (base price times quantity, bonus times quantity) set
 * the default price, the minimum allowed price and the earnings label, which PriceTextWatcher
 * recomputes as the user types. Submitting validates the form, copies it into a CustomProductModel
 * and calls the add or update use case, posting UpdateCustomProductEvent and finishing on success.
 */
package com.veldatia.gold.client.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.CustomProductEvent;
import com.veldatia.gold.client.event.UpdateCustomProductEvent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.CustomProduct;
import com.veldatia.gold.client.model.CustomProductModel;
import com.veldatia.gold.client.model.Product;
import com.veldatia.gold.client.model.Recipe;
import com.veldatia.gold.client.model.UploadPhoto;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.KeyBoardUtils;
import com.veldatia.gold.client.util.UrlUtils;
import com.veldatia.gold.client.util.matisse.PhotoSelectHelper;
import com.veldatia.gold.client.widgets.ObservableScrollView;
import com.veldatia.gold.domain.interactor.AddCustomProductsUseCase;
import com.veldatia.gold.domain.interactor.CustomProductDetailUseCase;
import com.veldatia.gold.domain.interactor.PutCustomProductsUseCase;
import com.veldatia.helper.ToastUtils;
import com.veldatia.uploader.QiniuConfig;
import com.veldatia.uploader.QiniuModel;
import com.veldatia.uploader.QiniuUploader;
import com.veldatia.uploader.UploadHandler;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Router opens this activity under either of these two URIs.
 */
@Route({"activity://CustomProductActivity", "bohegold://custom_product"})
public class CustomProductActivity extends BaseToolBarActivity {

    // The three intent extras read by handleIntent; without EXTRA_ID the default -1 means nothing
    // is fetched.
    public static final String EXTRA_IS_EDIT             = "extra_is_edit";
    public static final String EXTRA_CUSTOM_PRODUCT      = "extra_custom_product";
    public static final String EXTRA_ID                  = "id";
    // Codes 1 to 3 identify a photo slot, both in onActivityResult and in the upload callback,
    // which reuses them to pick which uploadPhoto field to fill.
    private static final int   REQUEST_CODE_IMAGE1       = 1;
    private static final int   REQUEST_CODE_IMAGE2       = 2;
    private static final int   REQUEST_CODE_IMAGE3       = 3;
    private static final int   REQUEST_PRODUCT_DESC      = 4;
    private static final int   REQUEST_CODE_RECIPE       = 8;
    //添加编辑
    @BindView(R.id.scrollview)
    ObservableScrollView scrollView;
    @BindView(R.id.iv_1)
    ImageView            iv1;
    @BindView(R.id.iv_delete_1)
    ImageView            ivDelete1;
    @BindView(R.id.iv_2)
    ImageView            iv2;
    @BindView(R.id.iv_delete_2)
    ImageView            ivDelete2;
    @BindView(R.id.iv_3)
    ImageView            iv3;
    @BindView(R.id.iv_delete_3)
    ImageView            ivDelete3;
    @BindView(R.id.et_name)
    EditText             etName;
    @BindView(R.id.et_price)
    EditText             etPrice;
    @BindView(R.id.tv_desc)
    TextView             tvDesc;
    @BindView(R.id.cb_state)
    CheckBox             cbState;
    @BindView(R.id.btn_add_service)
    TextView             btnAddService;
    @BindView(R.id.tv_all_bonus)
    TextView             tvAllBonus;
    @BindView(R.id.tv_price_tip)
    TextView             tvPriceTip;
    @BindView(R.id.tv_price_origin)
    TextView             tvPriceOrigin;
    @BindView(R.id.tv_unit)
    TextView             tvUnit;
    //商品列表
    @BindView(R.id.ll_product_list)
    LinearLayout         llProductList;
    @BindView(R.id.ll_product_empty)
    LinearLayout         llProductEmpty;
    @BindView(R.id.ll_product_content)
    LinearLayout         llProductContent;
    //食谱列表
    @BindView(R.id.ll_service_list)
    LinearLayout         llServiceList;
    @BindView(R.id.ll_service_empty)
    LinearLayout         llServiceEmpty;
    @BindView(R.id.ll_service_content)
    LinearLayout         llServiceContent;
    // Shared by the quantity buttons, the delete dialog and onCustomProductEvent, and handed as-is
    // to the model on submit.
    private List<Product>         products  = new ArrayList<>();
    private List<Recipe>          recipes   = new ArrayList<>();
    // Chooses the toolbar title, whether the form is filled from customProduct, and add versus
    // update on submit.
    private boolean               isEdit    = false;
    // Set by any quantity change, product delete or product event, and never reset. Once true,
    // refreshProduct keeps the totals computed from the list instead of the saved bundle's price
    // and bonus.
    private boolean               isEditProduct    = false;
    private int                   id        = -1;
    // Comes from the intent or from loadData. getCustomProductModel writes the form into it,
    // creating one if it is null.
    private CustomProduct         customProduct;
    // A null slot counts as empty: tapping its image opens the picker, otherwise it opens a large
    // preview. A picked photo is stored here only when its upload succeeds, so until then the slot
    // shows the local image while the field is still null.
    private UploadPhoto           uploadPhoto1;
    private UploadPhoto           uploadPhoto2;
    private UploadPhoto           uploadPhoto3;
    // Sums of bonus and base price over the products, written by refreshProduct and read by
    // PriceTextWatcher.
    private float                 all_bonus = 0f;
    private float                 all_price = 0f;
    // refreshProduct detaches this before writing the price and reattaches it afterwards, so its
    // own setText calls do not recolor the field as typed input.
    PriceTextWatcher priceTextWatcher;

    // Recomputes the earnings as typed price minus product total plus product bonus. Example:
    // total 100 and bonus 20 give 40 for a typed 120, and 10 for 90; for 70 the result of -10 is
    // shown as 0. The text turns red to mark a price typed by the user, as against the grey one
    // set by refreshProduct.
    class PriceTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A lone decimal point, as typed before the digits, is no price yet.
            if (!TextUtils.isEmpty(s) && !".".equals(s.toString())) {
                float price = Float.valueOf(s.toString());
                float bonus = price - all_price + all_bonus;
                tvAllBonus.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
                tvAllBonus.setText(String.format("赚¥%.2f", bonus < 0 ? 0 : bonus));
                etPrice.setTextColor(ContextCompat.getColor(activity, R.color.product_red));
                tvUnit.setTextColor(ContextCompat.getColor(activity, R.color.product_red));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    // A single ButterKnife handler for every bound click, dispatched by view id.
    @OnClick({R.id.btn_add_service, R.id.iv_1, R.id.iv_delete_1, R.id.iv_2, R.id
            .iv_delete_2,
            R.id.iv_3, R.id.iv_delete_3, R.id.ll_price, R.id.fl_check, R.id.iv_add, R
            .id.ll_product_empty,
            R.id.ll_service_empty, R.id.iv_add_recipe, R.id.tv_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_desc:
                String desc = tvDesc.getText().toString().trim();
                // The current description is passed so the editor starts from it. The result comes
                // back under REQUEST_PRODUCT_DESC.
                Router.build("activity://CustomProductDescActivity").with
                        ("extra_product_desc", desc).requestCode
                        (REQUEST_PRODUCT_DESC).go(activity);
                break;
            // Each image slot works the same way: an empty slot opens the single-photo picker with
            // that slot's request code, and a filled one previews the uploaded URL.
            case R.id.iv_1:
                if (uploadPhoto1 == null) {
                    PhotoSelectHelper.one(activity, REQUEST_CODE_IMAGE1);
                } else {
                    LargeImageActivity.comeOnBaby(activity, uploadPhoto1.photo_url);
                }
                break;
            // Clearing a slot drops its photo from the next submit; an empty URL makes the loader
            // show the add-photo placeholder.
            case R.id.iv_delete_1:
                uploadPhoto1 = null;
                ivDelete1.setVisibility(View.GONE);
                ImageLoader.loadImage("", iv1, R.mipmap.img_add_certificate);
                break;
            case R.id.iv_2:
                if (uploadPhoto2 == null) {
                    PhotoSelectHelper.one(activity, REQUEST_CODE_IMAGE2);
                } else {
                    LargeImageActivity.comeOnBaby(activity, uploadPhoto2.photo_url);
                }
                break;
            case R.id.iv_delete_2:
                uploadPhoto2 = null;
                ivDelete2.setVisibility(View.GONE);
                ImageLoader.loadImage("", iv2, R.mipmap.img_add_certificate);
                break;
            case R.id.iv_3:
                if (uploadPhoto3 == null) {
                    PhotoSelectHelper.one(activity, REQUEST_CODE_IMAGE3);
                } else {
                    LargeImageActivity.comeOnBaby(activity, uploadPhoto3.photo_url);
                }
                break;
            case R.id.iv_delete_3:
                uploadPhoto3 = null;
                ivDelete3.setVisibility(View.GONE);
                ImageLoader.loadImage("", iv3, R.mipmap.img_add_certificate);
                break;
            //价格输入框
            case R.id.ll_price:
                // Tapping anywhere on the price row focuses the field, opens the keyboard and puts
                // the cursor after the text.
                etPrice.requestFocus();
                KeyBoardUtils.openKeyboard(activity, etPrice);
                etPrice.setSelection(etPrice.getText().length());
                break;
            case R.id.fl_check:
                // The frame toggles the checkbox; getCustomProductModel maps checked to state 2.
                cbState.setChecked(!cbState.isChecked());
                break;
            case R.id.btn_add_service:
                submitCustomProduct();
                break;
            //添加商品
            case R.id.ll_product_empty:
            // No request code is used here: the chosen product comes back as a CustomProductEvent,
            // handled by onCustomProductEvent.
            case R.id.iv_add:
                Router.build("activity://ProductListActivity").with("is_from_custom", true)
                        .go(activity);
                break;
            //添加食谱
            case R.id.ll_service_empty:
            case R.id.iv_add_recipe:
                // The current recipes are passed along, and one picked recipe comes back under
                // REQUEST_CODE_RECIPE.
                Router.build("activity://RecipeListActivity").requestCode(REQUEST_CODE_RECIPE)
                        .with("extra_recipe_list", recipes).go(activity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView touches them, and injection happens before handleIntent,
        // because loadData needs detailUseCase. The EventBus registration is paired with the
        // unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initInject();
        // handleIntent may start an async fetch, so initView first runs with the intent's product
        // (or null) and runs again from loadData's onNext once the data arrives.
        handleIntent();
        initView();
    }

    @Inject
    AddCustomProductsUseCase    addCustomProductsUseCase;
    @Inject
    PutCustomProductsUseCase    putCustomProductsUseCase;
    @Inject
    CustomProductDetailUseCase detailUseCase;

    // Dagger fills the three @Inject use-case fields from the application and activity components.
    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    // A fetch happens only when both the edit flag and an id are present; otherwise an edit form
    // uses the parcelable product from the intent.
    private void handleIntent() {
        isEdit = getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
        id = getIntent().getIntExtra(EXTRA_ID, -1);
        customProduct = getIntent().getParcelableExtra(EXTRA_CUSTOM_PRODUCT);
        if (isEdit && id != -1) {
            loadData();
        }
    }

    // On success the server's product replaces customProduct, and initView is rerun so the form
    // reflects it.
    private void loadData() {
        detailUseCase.setParams(id);
        detailUseCase.execute(new BaseCompatActivity.BaseSubscriber<CustomProductModel>() {
            @Override
            public void onNext(CustomProductModel productDetail) {
                super.onNext(productDetail);
                customProduct = productDetail.product;
                initView();
            }
        });
    }

    // Sets the title and, in edit mode, fills the fields, photo slots and lists from
    // customProduct, then redraws both lists. The photo switch handles only counts of 1, 2 and 3,
    // filling the slots in order.
    private void initView() {
        // A fresh watcher is made before refreshProduct uses it. Removing this new instance there
        // detaches nothing.
        priceTextWatcher = new PriceTextWatcher();
        if (!isEdit) {
            setToolbarTitle("新建服务");
            ivDelete1.setVisibility(View.GONE);
            ivDelete2.setVisibility(View.GONE);
            ivDelete3.setVisibility(View.GONE);
        } else {
            setToolbarTitle("修改服务");
            if (customProduct != null) {
                etName.setText(TextUtils.isEmpty(customProduct.title) ? "" : customProduct.title);
                tvDesc.setText(TextUtils.isEmpty(customProduct.description) ? "" : customProduct
                        .description);
                if (!DataUtils.isEmpty(customProduct.photos)) {
                    switch (customProduct.photos.size()) {
                        case 1:
                            ImageLoader.loadImage(customProduct.photos.get(0).photo_url, iv1, R
                                    .mipmap.img_add_certificate);
                            ivDelete1.setVisibility(View.VISIBLE);
                            uploadPhoto1 = customProduct.photos.get(0);
                            break;
                        case 2:
                            uploadPhoto1 = customProduct.photos.get(0);
                            uploadPhoto2 = customProduct.photos.get(1);
                            ImageLoader.loadImage(customProduct.photos.get(0).photo_url, iv1, R
                                    .mipmap.img_add_certificate);
                            ImageLoader.loadImage(customProduct.photos.get(1).photo_url, iv2, R
                                    .mipmap.img_add_certificate);
                            ivDelete1.setVisibility(View.VISIBLE);
                            ivDelete2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            uploadPhoto1 = customProduct.photos.get(0);
                            uploadPhoto2 = customProduct.photos.get(1);
                            uploadPhoto3 = customProduct.photos.get(2);
                            ImageLoader.loadImage(customProduct.photos.get(0).photo_url, iv1, R
                                    .mipmap.img_add_certificate);
                            ImageLoader.loadImage(customProduct.photos.get(1).photo_url, iv2, R
                                    .mipmap.img_add_certificate);
                            ImageLoader.loadImage(customProduct.photos.get(2).photo_url, iv3, R
                                    .mipmap.img_add_certificate);
                            ivDelete1.setVisibility(View.VISIBLE);
                            ivDelete2.setVisibility(View.VISIBLE);
                            ivDelete3.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                // State 2 means checked; getCustomProductModel writes back 2 or 1.
                cbState.setChecked(2 == customProduct.state);
                if (!DataUtils.isEmpty(customProduct.products)) {
                    // The saved lists are copied into the activity's own lists, which every later
                    // edit works on.
                    products.clear();
                    products.addAll(customProduct.products);
                }
                if (!DataUtils.isEmpty(customProduct.services)) {
                    recipes.clear();
                    recipes.addAll(customProduct.services);
                }
            }
        }
        // This also runs in create mode, where both lists are empty and the empty placeholders are
        // shown.
        refreshProduct(products);
        refreshRecipe(recipes);
        // Whenever the resize observable emits a value other than 1 and the price field holds a
        // number, a price below the products' total is raised to that total. Example: 2 × 30 plus
        // 1 × 15 is 75, so a typed 60 becomes "75.00".
        KeyBoardUtils.adjustResizeForFullScreen(this).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (scrollView != null && integer != 1 && !TextUtils.isEmpty
                        (etPrice.getText().toString().trim())
                        && !".".equals(etPrice.getText().toString().trim())) {
                    float price = Float.valueOf(etPrice.getText().toString().trim());
                    // With no products there is no minimum to enforce.
                    if(DataUtils.isEmpty(products)) return;
                    float priceAll = 0f;
                    for (Product p : products) {
                        priceAll = priceAll + (Float.valueOf(p.base_price) * p.quantity);
                    }
                    if (price < priceAll) {
                        // This setText fires the attached watcher, which turns the text red, so
                        // the grey color is set again after it.
                        etPrice.setText(String.format("%.2f", priceAll));
                        etPrice.setSelection(etPrice.getText().length());
                        etPrice.setTextColor(ContextCompat.getColor(activity, R.color
                                .global_text_light));
                        tvUnit.setTextColor(ContextCompat.getColor(activity, R.color
                                .global_text_light));
                    }
                }
            }
        });

    }

    // Detaches the watcher, recomputes both totals from the list and rebuilds the product rows.
    // Unless products were edited, it then takes the saved bundle's price and bonus instead. It
    // writes the price when above zero, updates the earnings label, greys the text and reattaches
    // the watcher.
    private void refreshProduct(List<Product> productList) {
        etPrice.removeTextChangedListener(priceTextWatcher);
        // Totals are reset so that repeated refreshes do not add up on top of the previous sums.
        all_bonus = 0f;
        all_price = 0f;
        if (!DataUtils.isEmpty(productList)) {
            tvPriceTip.setText("不能低于商品总价");
            llProductList.setVisibility(View.VISIBLE);
            llProductEmpty.setVisibility(View.GONE);
            // Old rows are removed before the rebuild, or each refresh would duplicate them.
            llProductContent.removeAllViews();
            for (Product p : productList) {
                // Example: products with bonus 5 × quantity 2 and bonus 3 × quantity 1 give
                // all_bonus 13.
                all_bonus = all_bonus + (Float.valueOf(p.normal_bonus) * p.quantity);
                all_price = all_price + (Float.valueOf(p.base_price) * p.quantity);
                View view = getView(p);
                if (view != null) {
                    llProductContent.addView(view);
                }
            }
            tvPriceOrigin.setText(String.format("¥%.2f", all_price));
        } else {
            tvPriceTip.setText("填写价格");
            llProductList.setVisibility(View.GONE);
            llProductEmpty.setVisibility(View.VISIBLE);
        }
        // Before any product edit, the saved bundle's own price and bonus win over the computed
        // totals; a missing value counts as 0.
        if (!isEditProduct && customProduct != null) {
            all_price = TextUtils.isEmpty(customProduct.base_price) ? 0 : Float.valueOf
                    (customProduct.base_price);
            all_bonus = TextUtils.isEmpty(customProduct.normal_bonus) ? 0 : Float.valueOf
                    (customProduct.normal_bonus);
        }
        // When the total is 0, the price field keeps whatever it holds and the earnings label is
        // hidden.
        if (all_price > 0) {
            tvAllBonus.setVisibility(View.VISIBLE);
            etPrice.setText(String.format("%.2f", all_price));
            etPrice.setSelection(etPrice.getText().length());
        } else {
            tvAllBonus.setVisibility(View.GONE);
        }
        tvAllBonus.setText(String.format("赚¥%.2f", all_bonus));
        etPrice.setTextColor(ContextCompat.getColor(activity, R.color.global_text_light));
        tvUnit.setTextColor(ContextCompat.getColor(activity, R.color.global_text_light));
        etPrice.addTextChangedListener(priceTextWatcher);
    }

    // Rebuilds the recipe rows, each followed by a divider, or shows the empty placeholder.
    private void refreshRecipe(List<Recipe> recipeList) {
        if (!DataUtils.isEmpty(recipeList)) {
            llServiceList.setVisibility(View.VISIBLE);
            llServiceEmpty.setVisibility(View.GONE);
            llServiceContent.removeAllViews();
            for (Recipe r : recipeList) {
                View view = getView(r);
                if (view != null) {
                    llServiceContent.addView(view);
                    llServiceContent.addView(LayoutInflater.from(activity).inflate(R.layout
                            .subview_divider, null));
                }
            }
        } else {
            llServiceList.setVisibility(View.GONE);
            llServiceEmpty.setVisibility(View.VISIBLE);
        }
    }

    // Builds one product row. Its buttons change the Product object in place and then call
    // refreshProduct, which rebuilds every row from the list. Because isEditProduct is then true,
    // the price field is rewritten to the new total: raising a 30.00 item from 2 to 3 sets it to
    // "90.00".
    private View getView(final Product product) {
        View itemView = null;
        if (product != null) {
            itemView = LayoutInflater.from(this).inflate(R.layout.item_add_custom_product, null);
            ImageView iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            final TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tv_bonus = (TextView) itemView.findViewById(R.id.tv_bonus);
            TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            Button btn_decrease = (Button) itemView.findViewById(R.id.btn_decrease);
            final TextView tv_quantity = (TextView) itemView.findViewById(R.id.tv_quantity);
            Button btn_increase = (Button) itemView.findViewById(R.id.btn_increase);
            ImageLoader.loadImage(product.photo_url, iv_goods, R.mipmap.ic_product_default);
            tv_title.setText("" + product.title);
            tv_bonus.setText(String.format("用户购买后你可以赚¥%.2f", Float.valueOf(product.normal_bonus)));
            tv_price.setText(String.format("¥%.2f", Float.valueOf(product.base_price)));
            tv_quantity.setText("" + product.quantity);
            btn_decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEditProduct = true;
                    // At quantity 1, decreasing asks to delete instead, so this button never takes
                    // a quantity below 1. The item leaves the list only if the dialog is
                    // confirmed.
                    if (product.quantity == 1) {
                        deleteProduct(product);
                    } else {
                        // Pre-decrement, so the label shows the new value.
                        tv_quantity.setText("" + --product.quantity);
                    }
                    refreshProduct(products);
                }
            });
            btn_increase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isEditProduct = true;
                    tv_quantity.setText("" + ++product.quantity);
                    refreshProduct(products);
                }
            });
            // Long press also asks to delete. Returning false leaves the event unconsumed.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    isEditProduct = true;
                    deleteProduct(product);
                    return false;
                }
            });
        }
        return itemView;
    }

    // Builds one recipe row. The placeholder image depends on days being 1 or 7, and only those
    // two values start an image load.
    private View getView(final Recipe recipe) {
        View itemView = null;
        if (recipe != null) {
            itemView = LayoutInflater.from(this).inflate(R.layout.item_custom_recipe, null);
            ImageView iv_recipe = (ImageView) itemView.findViewById(R.id.iv_recipe);
            ImageView iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            TextView tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
            if (recipe.days == 1) {
                ImageLoader.loadImage(recipe.image_url, iv_recipe, R.mipmap.ic_recipe_1);
            } else if (recipe.days == 7) {
                ImageLoader.loadImage(recipe.image_url, iv_recipe, R.mipmap.ic_recipe_7);
            }
            tv_intro.setText("" + recipe.name);
            // Both the delete icon and a long press go through the same confirmation.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRecipe(recipe);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    deleteRecipe(recipe);
                    return false;
                }
            });
        }
        return itemView;
    }


    // Shows a confirmation dialog; on confirm, List.remove drops the first element equal to the
    // product and the totals and rows are recomputed.
    private void deleteProduct(final Product product) {
        if (product != null) {
            new AlertDialog.Builder(activity).setMessage("确定要删除吗？").setPositiveButton(R.string
                    .confirm, new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            products.remove(product);
                            refreshProduct(products);
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    // Same confirmation flow as deleteProduct, for the recipe list.
    private void deleteRecipe(final Recipe recipe) {
        if (recipe != null) {
            new AlertDialog.Builder(activity).setMessage("确定要删除吗？").setPositiveButton(R.string
                    .confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    recipes.remove(recipe);
                    refreshRecipe(recipes);
                }
            }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    // Validates the form, sends the model built from it, and on success shows a toast, posts
    // UpdateCustomProductEvent and closes the screen.
    private void addCustomProduct() {
        if (!canSubmit()) {return;}

        addCustomProductsUseCase.setParams(getCustomProductModel());
        addCustomProductsUseCase.execute(new BaseCompatActivity.BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                super.onNext(jsonObject);
                ToastUtils.showToast("添加成功");
                // Announces the change on EventBus for any subscriber to this event.
                EventBus.getDefault().post(new UpdateCustomProductEvent());
                activity.finish();
            }
        });
    }

    // Same flow as addCustomProduct, but updates by customProduct.id. If customProduct is null
    // after validation, nothing is sent.
    private void putCustomProduct() {
        if (!canSubmit()) {return;}
        if (customProduct != null) {
            putCustomProductsUseCase.setParams(customProduct.id, getCustomProductModel());
            putCustomProductsUseCase.execute(new BaseCompatActivity.BaseSubscriber<JsonObject>() {
                @Override
                public void onNext(JsonObject jsonObject) {
                    super.onNext(jsonObject);
                    ToastUtils.showToast("修改成功");
                    EventBus.getDefault().post(new UpdateCustomProductEvent());
                    activity.finish();
                }
            });
        }
    }

    // Writes the form into customProduct itself, not into a copy, and wraps it in a new model. The
    // price is sent as the trimmed raw text. Photos are compacted in slot order, skipping empty
    // slots: with slots 1 and 3 filled the list is [photo1, photo3].
    private CustomProductModel getCustomProductModel() {
        String name = etName.getText().toString().trim();
        String price = etPrice.getText().toString().trim();
        String desc = tvDesc.getText().toString().trim();
        CustomProductModel model = new CustomProductModel();
        if (customProduct == null) {customProduct = new CustomProduct();}
        customProduct.title = name;
        customProduct.base_price = price;
        customProduct.description = desc;
        // A checked box maps to state 2 and an unchecked one to 1, matching the check done in
        // initView.
        customProduct.state = cbState.isChecked() ? 2 : 1;
        customProduct.products = products;
        customProduct.services = recipes;
        List<UploadPhoto> photos = new ArrayList<>();
        if (uploadPhoto1 != null) {
            photos.add(uploadPhoto1);
        }
        if (uploadPhoto2 != null) {
            photos.add(uploadPhoto2);
        }
        if (uploadPhoto3 != null) {
            photos.add(uploadPhoto3);
        }
        customProduct.photos = photos;
        model.product = customProduct;

        return model;
    }

    // Turns an upload result into the photo record sent with the product; the URL is
    // UrlUtils.SPACE_DOMAIN followed by the stored key.
    private UploadPhoto getUploadPhoto(QiniuModel qiniu, String photo_type) {
        UploadPhoto photo = new UploadPhoto();
        photo.provider = "qiniu";
        photo.photo_hash = qiniu.hash;
        photo.photo_key = qiniu.key;
        photo.photo_url = UrlUtils.SPACE_DOMAIN + qiniu.key;
        photo.photo_type = photo_type;
        photo.origin_width = 100;
        photo.origin_height = 200;

        return photo;
    }

    // isEdit alone decides between creating and updating.
    private void submitCustomProduct() {
        if (!isEdit) {
            addCustomProduct();
        } else {
            putCustomProduct();
        }
    }

    // Checks in this order: title, price (empty or a lone "." fails), price not below the
    // products' total, then description. Only the first failure's toast is shown. Example:
    // products total 75 and price 70 show the price-too-low toast and return false.
    private boolean canSubmit() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showToast("请填写标题");
        } else if (TextUtils.isEmpty(etPrice.getText().toString().trim())
                || ".".equals(etPrice.getText().toString().trim())) {
            ToastUtils.showToast("请填写定价");
        } else {
            float price = Float.valueOf(etPrice.getText().toString().trim());
            if (!DataUtils.isEmpty(products)) {
                float priceAll = 0f;
                for (Product p : products) {
                    priceAll = priceAll + (Float.valueOf(p.base_price) * p.quantity);
                }
                if (price < priceAll) {
                    ToastUtils.showToast("您的定价不能低于商品总价");
                    return false;
                }
            }
            String desc = tvDesc.getText().toString().trim();
            if (TextUtils.isEmpty(desc)) {
                ToastUtils.showToast("请填写服务描述内容");
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored for every request code.
        if (data == null || resultCode != RESULT_OK) {return;}
        switch (requestCode) {
            case REQUEST_CODE_IMAGE1:
            case REQUEST_CODE_IMAGE2:
            case REQUEST_CODE_IMAGE3:
                List<String> pathList = Matisse.obtainPathResult(data);
                if (DataUtils.isEmpty(pathList)) {return;}
                // Only the first picked path is used. It is previewed locally at once, while the
                // slot field waits for the upload.
                String imgPath = pathList.get(0);
                switch (requestCode) {
                    case REQUEST_CODE_IMAGE1:
                        ImageLoader.loadImage(imgPath, iv1, R.mipmap.img_add_certificate);
                        ivDelete1.setVisibility(View.VISIBLE);
                        upload(imgPath, REQUEST_CODE_IMAGE1);
                        break;
                    case REQUEST_CODE_IMAGE2:
                        ImageLoader.loadImage(imgPath, iv2, R.mipmap.img_add_certificate);
                        ivDelete2.setVisibility(View.VISIBLE);
                        upload(imgPath, REQUEST_CODE_IMAGE2);
                        break;
                    case REQUEST_CODE_IMAGE3:
                        ImageLoader.loadImage(imgPath, iv3, R.mipmap.img_add_certificate);
                        ivDelete3.setVisibility(View.VISIBLE);
                        upload(imgPath, REQUEST_CODE_IMAGE3);
                        break;
                }
                break;
            case REQUEST_CODE_RECIPE:
                // The returned recipe is appended to the list and the rows are redrawn.
                Recipe recipe = data.getParcelableExtra("extra_recipe");
                if (recipe != null) {
                    recipes.add(recipe);
                    refreshRecipe(recipes);
                }
                break;
            case REQUEST_PRODUCT_DESC:
                String desc = data.getStringExtra("extra_product_desc");
                // An empty result keeps the current description.
                if (!TextUtils.isEmpty(desc)) {
                    tvDesc.setText(desc);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // The slot's request code is captured by the callback, so the finished upload fills the right
    // field. Slot 1 is typed "main" and slots 2 and 3 "common", and only the first returned result
    // is used.
    private void upload(String path, final int requestCode) {

        QiniuUploader.upload(QiniuConfig.Prefix.one, new UploadHandler() {
            @Override
            public void onSuccess(final List<QiniuModel> infos) {
                if (DataUtils.isEmpty(infos)) {return;}
                switch (requestCode) {
                    case REQUEST_CODE_IMAGE1:
                        uploadPhoto1 = getUploadPhoto(infos.get(0), "main");
                        break;
                    case REQUEST_CODE_IMAGE2:
                        uploadPhoto2 = getUploadPhoto(infos.get(0), "common");
                        break;
                    case REQUEST_CODE_IMAGE3:
                        uploadPhoto3 = getUploadPhoto(infos.get(0), "common");
                        break;
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the slot field stays as it was, and the uploader's message is shown.
                ToastUtils.showToast(msg);
            }

            @Override
            public void onFinish() {
                // onFinish dismisses the loading indicator.
                dismissLoading();
            }
        }, path);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscription made in onCreate and closes the keyboard.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        KeyBoardUtils.closeAll(activity);
    }

    // Runs on the main thread. A product whose id is already in the list has its quantity raised
    // by one, whatever the event's quantity; otherwise the product is appended. Example: a list
    // holding id 5 at quantity 2 goes to 3 when id 5 arrives.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomProductEvent(final CustomProductEvent event) {
        if (event != null) {
            // Marks the products as edited, so refreshProduct now takes its totals from the list
            // rather than from the saved bundle.
            isEditProduct = true;
            final Product product = event.getProduct();
            if(product != null){
                if (!DataUtils.isEmpty(products)) {
                    boolean isExist = false;
                    for (Product p : products) {
                        if (p.id == product.id) {
                            p.quantity++;
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        products.add(product);
                    }
                } else {
                    products.add(product);
                }
                refreshProduct(products);
            }
        }
    }
}
