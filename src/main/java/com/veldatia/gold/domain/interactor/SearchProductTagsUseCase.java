/*
 * Searches product tags page by page. Three setters store the page, the search text and a custom
 * flag. buildUseCaseObservable reads all three to choose between two GoldApi.searchProductTags
 * overloads, and the result is passed to RepositoryUtils.extractData with GoodsList as the target
 * type.
 */
package com.veldatia.gold.domain.interactor;

import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.cleanretrofit.domain.executor.PostExecutionThread;
import com.veldatia.cleanretrofit.domain.executor.ThreadExecutor;
import com.veldatia.cleanretrofit.domain.interactor.UseCase;
import com.veldatia.gold.client.model.GoodsList;
import com.veldatia.gold.data.api.GoldApi;

import javax.inject.Inject;

import rx.Observable;

public class SearchProductTagsUseCase extends UseCase<GoodsList> {
    private GoldApi api;
    private int page;
    private String searchStr;
    /**
     * Starts false, so unless setFromCustom(true) is called the two-argument overload is used.
     * Page starts at 0 and searchStr at null.
     */
    private boolean isFromCustom = false;

    @Inject
    public SearchProductTagsUseCase(GoldApi api, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setFromCustom(boolean fromCustom) {
        isFromCustom = fromCustom;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    @Override
    protected Observable<GoodsList> buildUseCaseObservable() {
        // Example: with fromCustom true, page 2 and text "ring", this calls searchProductTags(2,
        // "ring", 1). With fromCustom false, the same values call searchProductTags(2, "ring").
        return RepositoryUtils.extractData(isFromCustom ? api.searchProductTags(page, searchStr, 1)
                : api.searchProductTags(page, searchStr), GoodsList.class);
    }
}
