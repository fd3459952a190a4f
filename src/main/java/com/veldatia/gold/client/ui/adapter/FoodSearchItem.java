/*
 * Binds one food search result into a list row: a round thumbnail, the name, one nutrient value
 * with a unit line under it, and a health-light icon. The caller picks the nutrient through
 * setOrderBy. handleData reads that code in two switches, one for the value and one for the unit
 * label, so both must keep the same case numbers. handleData also stores the food in mFood, which
 * the click listener added in setViews reads to open that food's page from the app assets in
 * BrowserActivity.
 */
package com.veldatia.gold.client.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseApplication;
import com.veldatia.gold.client.model.Food;
import com.veldatia.gold.client.ui.BrowserActivity;
import com.veldatia.gold.client.util.FoodUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.gold.client.util.PrefUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import kale.adapter.item.AdapterItem;

public class FoodSearchItem implements AdapterItem<Food> {

    private TextView        tvAddCompare;
    private TextView        tvName;
    private TextView        tvCalory;
    private TextView        tvUnit;
    private CircleImageView civIcon;
    private RelativeLayout  rlRight;
    private View            viewContent;
    private ImageView       ivLight;
    private Context         mContext;
    /**
     * Nutrient code read by both switches in handleData; the default 0 matches no case, which
     * leaves the value and unit texts empty.
     */
    private int             mOrderBy;
    /**
     * Last food bound to this row; the click listener reads it at tap time, so a recycled row
     * opens the food it currently shows.
     */
    private Food            mFood;

    /**
     * The context is kept so a tap can open BrowserActivity.
     */
    public FoodSearchItem(Context context) {
        this.mContext = context;
    }

    /**
     * Takes effect on the next handleData call; rows already bound keep their texts until they are
     * bound again.
     */
    public void setOrderBy(int orderBy) {
        this.mOrderBy = orderBy;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_food_list;
    }

    @Override
    public void bindViews(View root) {
        civIcon = (CircleImageView) root.findViewById(R.id.civ_icon);
        viewContent = root.findViewById(R.id.viewContent);
        tvName = (TextView) root.findViewById(R.id.tv_name);
        tvCalory = (TextView) root.findViewById(R.id.tv_calory);
        tvUnit = (TextView) root.findViewById(R.id.tv_unit);
        rlRight = (RelativeLayout) root.findViewById(R.id.rl_right);
        ivLight = (ImageView) root.findViewById(R.id.iv_light);
        tvAddCompare = (TextView) root.findViewById(R.id.tv_add_compare);
    }

    @Override
    public void setViews() {
        // The listener is added once per row view and reads mFood when tapped, so a tap relies on
        // handleData having run first.
        viewContent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tap is logged as an analytics event before the page opens.
                MobclickAgent.onEvent(BaseApplication.getContext(), "tool_viewFoodDetail");
                String foodUrl = "file:///android_asset/food/index.html?code=%s";
                // The food code is formatted into the code query of the index page under food in
                // the app assets, e.g. code 123 gives ?code=123, and the result is passed with the
                // food name to BrowserActivity.comeOnBaby.
                String url = String.format(foodUrl, String.valueOf(mFood.code));
                BrowserActivity.comeOnBaby(mContext, mFood.name, url);
            }
        });
    }

    @Override
    public void handleData(Food item, int position) {
        mFood = item;

        // The compare button is hidden on every bind, so this row never offers it.
        tvAddCompare.setVisibility(View.GONE);
        ImageLoader.loadImage(item.thumb_image_url, civIcon);
        tvName.setText(item.name);
        // Stays empty when mOrderBy matches none of the cases below.
        String calory = "";
        // mOrderBy picks the nutrient shown: 1 and 2 are calories, 3 to 23 the single nutrients below
        switch (mOrderBy) {
            case 1:
            case 2:
                // A missing calorie value falls back to a plain 0, while the nutrient cases below
                // fall back to 0.0.
                if (TextUtils.isEmpty(item.calory)) {
                    calory = "0";
                } else {
                    calory = FoodUtils.subPoint(item.calory);
                }
                // With the unit preference off, the value is replaced by showUnitValue applied to
                // the raw item.calory, not to the subPoint result. This runs even when item.calory
                // is empty, so the 0 fallback above is overwritten.
                if (!PrefUtils.isShowCaloryUnit()) {
                    calory = FoodUtils.showUnitValue(item.calory, true);
                }
                break;
            // Each nutrient case from here to 23 follows one pattern: an empty field shows 0.0,
            // otherwise the field goes through FoodUtils.formatPoint.
            case 3:
                if (TextUtils.isEmpty(item.protein)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.protein);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(item.fat)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.fat);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(item.fiber_dietary)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.fiber_dietary);
                }
                break;
            case 6:
                if (TextUtils.isEmpty(item.carbohydrate)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.carbohydrate);
                }
                break;
            case 7:
                if (TextUtils.isEmpty(item.vitamin_a)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.vitamin_a);
                }
                break;
            case 8:
                if (TextUtils.isEmpty(item.thiamine)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.thiamine);
                }
                break;
            case 9:
                if (TextUtils.isEmpty(item.lactoflavin)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.lactoflavin);
                }
                break;
            case 10:
                if (TextUtils.isEmpty(item.vitamin_c)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.vitamin_c);
                }
                break;
            case 11:
                if (TextUtils.isEmpty(item.vitamin_e)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.vitamin_e);
                }
                break;
            case 12:
                if (TextUtils.isEmpty(item.niacin)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.niacin);
                }
                break;
            case 13:
                if (TextUtils.isEmpty(item.natrium)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.natrium);
                }
                break;
            case 14:
                if (TextUtils.isEmpty(item.calcium)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.calcium);
                }
                break;
            case 15:
                if (TextUtils.isEmpty(item.iron)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.iron);
                }
                break;
            case 16:
                if (TextUtils.isEmpty(item.kalium)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.kalium);
                }
                break;
            case 17:
                if (TextUtils.isEmpty(item.iodine)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.iodine);
                }
                break;
            case 18:
                if (TextUtils.isEmpty(item.zinc)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.zinc);
                }
                break;
            case 19:
                if (TextUtils.isEmpty(item.selenium)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.selenium);
                }
                break;
            case 20:
                if (TextUtils.isEmpty(item.magnesium)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.magnesium);
                }
                break;
            case 21:
                if (TextUtils.isEmpty(item.copper)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.copper);
                }
                break;
            case 22:
                if (TextUtils.isEmpty(item.manganese)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.manganese);
                }
                break;
            case 23:
                if (TextUtils.isEmpty(item.cholesterol)) {
                    calory = "0.0";
                } else {
                    calory = FoodUtils.formatPoint(item.cholesterol);
                }
                break;
        }
        tvCalory.setText(calory);
        // The format string takes three arguments in order: the nutrient unit label, item.weight,
        // and the serving unit, which is the millilitre label for liquids and the gram label
        // otherwise.
        String perGram = BaseApplication.getContext().getString(R.string.food_calory_per_gram);
        String result = "";
        // Picks the unit label from the same mOrderBy as the value switch; for example, mOrderBy
        // 13 on a liquid food formats perGram with the milligram label, item.weight and the
        // millilitre label.
        switch (mOrderBy) {
            case 1:
            case 2:
                // Same preference test as the value switch, so the kilocalorie value gets the
                // kilocalorie label and the showUnitValue result gets the kilojoule label.
                if (PrefUtils.isShowCaloryUnit()) {
                    result = String.format(perGram, "千卡", item.weight,

                            (item.is_liquid ? "毫升" : "克"));
                } else {
                    result = String.format(perGram, "千焦", item.weight,
                            (item.is_liquid ? "毫升" : "克"));
                }
                break;
            // Cases 3 to 6 share the gram label, 7 uses IU, 19 has its own label, and every other
            // case from 8 to 23 uses the milligram label.
            case 3:
            case 4:
            case 5:
            case 6:
                result = String.format(perGram, "克", item.weight, (item.is_liquid ? "毫升" : "克"));
                break;
            case 7:
                result = String.format(perGram, "IU", item.weight, (item.is_liquid ? "毫升" : "克"));
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
            case 21:
            case 22:
            case 23:
                result = String.format(perGram, "毫克", item.weight, (item.is_liquid ? "毫升" : "克"));
                break;
            // Case 19 is kept out of the milligram group above and gets the microgram label.
            case 19:
                result = String.format(perGram, "微克", item.weight, (item.is_liquid ? "毫升" : "克"));
                break;
        }
        // A code outside 1 to 23 leaves result empty, so the unit line is cleared.
        tvUnit.setText(result);
        // FoodUtils sets the light image from item.health_light.
        FoodUtils.switchToLight(item.health_light, ivLight);
    }
}
