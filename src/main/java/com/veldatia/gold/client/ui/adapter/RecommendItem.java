/*
 * Renders one recommended product card with two actions. Tapping the card posts a PositionEvent
 * with the bound position on the default EventBus, then opens the product detail screen by id.
 * When a positive talk id has been set, a send area is shown. Tapping it asks for confirmation,
 * showing the product description; on confirm it posts a product message for that talk and opens
 * the adviser chat screen. setTalkId must be called before handleData, because the send area's
 * visibility is decided at bind time.
 */
package com.veldatia.gold.client.ui.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.event.PositionEvent;
import com.veldatia.gold.client.model.ProductLabel;
import com.veldatia.gold.client.model.SendMsgModel;
import com.veldatia.gold.client.util.ImageLoader;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

import org.greenrobot.eventbus.EventBus;

public class RecommendItem implements AdapterItem<ProductLabel> {

    View content;
    ImageView image;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvNewbieBonus;
    LinearLayout llTags;
    LinearLayout llSend;
    private ProductLabel product;
    /**
     * -1 means no conversation, and handleData shows the send area only for ids above 0.
     */
    private int talkId = -1;
    private BaseCompatActivity activity;
    int position;

    public RecommendItem(BaseCompatActivity activity) {
        this.activity = activity;
    }

    public void setTalkId(int id) {
        this.talkId = id;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_product;
    }

    @Override
    public void bindViews(View view) {
        content = view.findViewById(R.id.view_content);
        image = (ImageView) view.findViewById(R.id.image);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        llTags = (LinearLayout) view.findViewById(R.id.ll_tags);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvNewbieBonus = (TextView) view.findViewById(R.id.tv_newbie_bonus);
        llSend = (LinearLayout) view.findViewById(R.id.ll_send);
    }

    @Override
    public void setViews() {
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position sent is the one stored by the latest handleData, so a reused card
                // reports the row it currently shows.
                EventBus.getDefault().post(new PositionEvent().setPosition(position));
                Router.build("activity://ProductDetailActivity")
                        .with("id", product.id)
                        .go(activity);
            }
        });

        llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setTitle("确定发送吗？")
                        .setMessage(product.description)
                        .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The message pairs the talk id with the whole product and reaches
                                // the chat only through this EventBus post; the chat screen is
                                // opened right after the post.
                                SendMsgModel msgModel = SendMsgModel.generateProductLabelMsgModel(talkId, product);
                                EventBus.getDefault().post(msgModel);
                                Router.build("activity://AdviserChatActivity").go(activity);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
            }
        });
    }

    @Override
    public void handleData(ProductLabel product, int i) {
        position = i;
        this.product = product;
        if (talkId > 0) {
            llSend.setVisibility(View.VISIBLE);
        } else {
            llSend.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(product.photo_url, image, R.mipmap.ic_product_default);
        tvTitle.setText(product.title);
        tvPrice.setText(product.base_price);
        tvNewbieBonus.setText(String.format("赚 ￥%s", product.normal_bonus));
        // Clears any tag views left over from the previous product this reused card displayed.
        llTags.removeAllViews();
    }
}
