/*
 * Renders one recipe row in a screen used to pick a recipe. Tapping the add icon hands the recipe
 * back to the calling screen as the activity result and closes it, unless a recipe with the same
 * id is already in the list given to the constructor; in that case it shows a toast. Tapping the
 * row body opens the recipe preview through an in-app web route. handleData ignores null models,
 * so the recipe field keeps the last non-null value bound.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.Recipe;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.ImageLoader;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.Router;

import java.util.List;

import kale.adapter.item.AdapterItem;

public class RecipeItem implements AdapterItem<Recipe> {

    private View viewContent;
    private TextView tvTitle;
    private ImageView ivRecipe;
    private ImageView ivAdd;

    private List<Recipe> selectedRecipes;
    private Activity activity;
    private Recipe recipe;

    public RecipeItem(Activity context, List<Recipe> recipes) {
        activity = context;
        selectedRecipes = recipes;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_recipe;
    }

    @Override
    public void bindViews(View view) {
        viewContent = view.findViewById(R.id.ll_content);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivRecipe = (ImageView) view.findViewById(R.id.iv_recipe);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
    }

    @Override
    public void setViews() {
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecipeSelected()) {
                    ToastUtils.showToast("当前食谱已选择");
                } else {
                    Intent intent = new Intent();
                    // The caller reads the chosen recipe from the result intent under the key
                    // extra_recipe. setResult has to run before finish for the result to reach the
                    // caller.
                    intent.putExtra("extra_recipe", recipe);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });

        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recipe != null) {
                    // The recipe id and the current account token fill the two placeholders of the
                    // route string.
                    Router.build(String.format("bohegold://web?url=/silver/mobile/recipe/%1$s/preview?GoldToken=%2$s", recipe.id, AccountUtils.getToken()))
                            .go(activity);
                }
            }
        });
    }

    /**
     * Matches by id rather than by object identity, so a separate copy of an already chosen recipe
     * is still detected. A null or empty list, or no bound recipe, counts as not selected.
     */
    private boolean isRecipeSelected() {
        if (!DataUtils.isEmpty(selectedRecipes) && recipe != null) {
            for (Recipe temp : selectedRecipes) {
                if (temp.id == recipe.id) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handleData(Recipe recipe, int i) {
        if (recipe != null) {
            this.recipe = recipe;
            tvTitle.setText(recipe.name);
            // Only 1-day and 7-day recipes load an image, each with its own placeholder. For any
            // other days value the image view keeps whatever it showed before.
            if (recipe.days == 1) {
                ImageLoader.loadImage(recipe.image_url, ivRecipe, R.mipmap.ic_recipe_1);
            } else if (recipe.days == 7) {
                ImageLoader.loadImage(recipe.image_url, ivRecipe, R.mipmap.ic_recipe_7);
            }
        }
    }
}
