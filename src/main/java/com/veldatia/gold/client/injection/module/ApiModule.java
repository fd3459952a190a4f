/*
 * Dagger module that supplies the three API interfaces. Each one is built once by
 * GoldRetrofitClient and then shared as a singleton by any component that installs this module.
 */
package com.veldatia.gold.client.injection.module;

import com.veldatia.gold.client.net.GoldRetrofitClient;
import com.veldatia.gold.data.api.FoodApi;
import com.veldatia.gold.data.api.GoldApi;
import com.veldatia.gold.data.api.OneApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiModule {
    /**
     * Each provider takes no arguments, so Dagger needs no other binding to build these APIs.
     */
    @Provides
    @Singleton
    OneApi provideOneApi(){
        return GoldRetrofitClient.newOneApi();
    }
    @Provides
    @Singleton
    GoldApi provideGoldApi(){
        return GoldRetrofitClient.newGoldApi();
    }

    @Provides
    @Singleton
    FoodApi provideFoodApi(){
        return GoldRetrofitClient.newFoodApi();
    }
}
