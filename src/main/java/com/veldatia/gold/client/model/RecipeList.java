/*
 * Wraps a list of Recipe objects.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class RecipeList {

    public List<Recipe> recipes;

}
