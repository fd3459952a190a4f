/*
 * Loads the product home data through GoldApi as an Observable of ProductHomeModel. A flag set
 * through setFromCustom chooses between the two getProductsHome overloads when the stream is
 * built.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.ProductHomeModel;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class ProductHomeUseCase extends UseCase<ProductHomeModel> {
    private GoldApi api;
    /**
     * false by default, which selects the no-argument API call.
     */
    private boolean isFromCustom = false;

    @Inject
    public ProductHomeUseCase(GoldApi api, ThreadExecutor threadExecutor, PostExecutionThread
            postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    /**
     * Only observables built after this call see the new value.
     */
    public void setFromCustom(boolean isFromCustom) {
        this.isFromCustom = isFromCustom;
    }

    @Override
    protected Observable<ProductHomeModel> buildUseCaseObservable() {
        // Example: after setFromCustom(true) this calls getProductsHome(1); otherwise it calls
        // getProductsHome(). Either result goes to extractData with the ProductHomeModel class
        // token.
        return RepositoryUtils.extractData(isFromCustom ? api.getProductsHome(1) : api
                .getProductsHome(), ProductHomeModel.class);
    }
}
