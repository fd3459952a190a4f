/*
 * Builds a product poster: it reads a ProductShare from the Intent, shows its image, title and
 * price, and asks QrCodeUseCase for a QR image of the product's link. Share and save both render
 * the whole llContent view to a JPEG at filePath (the gold directory plus sku.jpg). Share also
 * reports the event through ProductShareEventUseCase and opens the share flow for that file. init
 * sets filePath and starts loadData only when a product was passed, so everything else depends on
 * that extra.
 */
package com.veldatia.gold.client.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.ProductShare;
import com.veldatia.gold.client.model.QrCode;
import com.veldatia.gold.client.util.FileUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.ImageUtils;
import com.veldatia.gold.client.util.ShareUtils;
import com.veldatia.gold.domain.interactor.ProductShareEventUseCase;
import com.veldatia.gold.domain.interactor.QrCodeUseCase;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;

import java.io.File;

import javax.inject.Inject;

@Route("activity://ProductQrCodeActivity")
public class ProductQrCodeActivity extends BaseToolBarActivity {
    @BindView(R.id.iv_product)
    ImageView       ivProduct;
    @BindView(R.id.iv_qr_code)
    ImageView       ivQrCode;
    @BindView(R.id.tv_title)
    TextView        tvTitle;
    @BindView(R.id.tv_price)
    TextView        tvPrice;
    @BindView(R.id.btn_share)
    TextView        btnShare;
    @BindView(R.id.btn_save)
    TextView        btnSave;
    @BindView(R.id.ll_content)
    LinearLayout    llContent;
    @Inject
    QrCodeUseCase qrCodeUseCase;

    @Inject
    ProductShareEventUseCase productShareEventUseCase;

    /**
     * Read from the "product_share" Parcelable extra; init and productShareEvent both check it for
     * null.
     */
    private ProductShare product;

    /**
     * Set in init from the product's sku, so each sku writes to the same file.
     */
    private String filePath;

    @OnClick({R.id.btn_share, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                // The file is deleted and recreated so that each tap writes a fresh JPEG instead
                // of reusing the old one.
                if (FileUtils.isFileExists(filePath)) {
                    FileUtils.deleteFile(filePath);
                }
                if (!FileUtils.isFileExists(filePath)) {
                    FileUtils.createOrExistsFile(filePath);
                }
                // view2Bitmap captures llContent as it currently looks, so the QR code is in the
                // image only if it has already loaded. The event is reported and the share opened
                // only if the save succeeds.
                if (ImageUtils.save(ImageUtils.view2Bitmap(llContent), filePath, Bitmap.CompressFormat.JPEG, true)) {
                    productShareEvent();
                    ShareUtils.shareImage(activity, new File(filePath));
                }
                break;
            case R.id.btn_save:
                // Same steps as share, but a successful write only shows a short toast.
                if (FileUtils.isFileExists(filePath)) {
                    FileUtils.deleteFile(filePath);
                }
                if (!FileUtils.isFileExists(filePath)) {
                    FileUtils.createOrExistsFile(filePath);
                }
                if (ImageUtils.save(ImageUtils.view2Bitmap(llContent), filePath, Bitmap.CompressFormat.JPEG, true)) {
                    Toast.makeText(activity, "已保存", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_qr_code);
        ButterKnife.bind(this);
        initInject();
        // handleIntent has to run before init, since init reads product.
        handleIntent();
        init();
    }

    private void initInject() {
        DaggerUserComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    private void handleIntent() {
        product = getIntent().getParcelableExtra("product_share");
    }

    private void loadData() {
        String downloadUrl = "";
        // The link depends on product_type: the two known types build a product link or a
        // custom-product link from the sku, and any other type leaves downloadUrl unchanged.
        if (TextUtils.equals(product.product_type, "PRODUCT_TYPE_BOOHEE")) {
            downloadUrl = ShareUtils.getProductUrl(product.sku);
        } else if (TextUtils.equals(product.product_type, "PRODUCT_TYPE_CUSTOM")) {
            downloadUrl = ShareUtils.getCustomProductUrl(product.sku);
        }
        qrCodeUseCase.setParams(downloadUrl);
        qrCodeUseCase.execute(new BaseCompatActivity.BaseSubscriber<QrCode>() {
            @Override
            public void onNext(QrCode qrCode) {
                super.onNext(qrCode);
                // The use case returns an image URL for the QR code, which is loaded into
                // ivQrCode.
                ImageLoader.loadImage(qrCode.url, ivQrCode);
            }

        });
    }

    private void init() {
        if (product != null) {
            filePath = FileUtils.getGoldDir() + File.separator + product.sku + ".jpg";
            ImageLoader.loadImage(product.photo_url, ivProduct, R.mipmap.ic_product_default);
            tvTitle.setText(TextUtils.isEmpty(product.title) ? "" : product.title);
            // The price is formatted with the rmb string resource.
            tvPrice.setText(String.format(getString(R.string.rmb), product.base_price));
            loadData();
        }
    }

    /**
     * The share event is reported without waiting on its result; onNext only calls the base
     * handler, and nothing runs when product is null.
     */
    private void productShareEvent() {
        if (product != null) {
            productShareEventUseCase.setParams(product.id, product.product_type);
            productShareEventUseCase.execute(new BaseCompatActivity.BaseSubscriber<JsonObject>() {
                @Override
                public void onNext(JsonObject jsonObject) {
                    super.onNext(jsonObject);
                }
            });
        }
    }
}
