/*
 * Shows a paged, pull-to-refresh list of service guide entries in a vertical RecyclerView.
 * onCreate binds the views and injects the use case. It then calls initView to wire the adapter
 * and listeners, and getData to fetch the first page. The refresh and scroll-to-end listeners both
 * change the shared page counter and call getData. The getData subscriber stores the response in
 * serviceguidemodel and hands it to handleData, which replaces entityList when page is 1 and
 * appends to it otherwise, then notifies the adapter.
 */
package com.veldatia.gold.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.ServiceGuideModel;
import com.veldatia.gold.client.ui.adapter.ServiceGuideItem;
import com.veldatia.gold.client.widgets.OnRecyclerLoadMoreListener;
import com.veldatia.gold.domain.interactor.ServiceGuideUseCase;
import com.chenenyu.router.annotation.Route;

import eu.davidea.flexibleadapter.common.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

@Route("activity://ServiceGuideActivity")
public class ServiceGuideActivity extends BaseToolBarActivity {


    /**
     * Latest non-null response; handleData reads its service_guides from here.
     */
    private ServiceGuideModel serviceguidemodel;

    @BindView(R.id.activity_service_guide) RelativeLayout activityServiceGuide;
    @BindView(R.id.srl_refresh) SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_main) RecyclerView rvMain;
    @Inject ServiceGuideUseCase useCase;
    /**
     * Page to request next; the value 1 makes handleData replace the rows instead of extending
     * them.
     */
    private int page = 1;
    /**
     * The adapter is built over this list, and handleData calls notifyDataSetChanged after
     * changing it.
     */
    private List<ServiceGuideModel.ServiceGuidesEntity> entityList = new ArrayList<>();
    private ServiceGuideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_guide);
        // Must run before initView, which uses srlRefresh and rvMain.
        ButterKnife.bind(this);
        DaggerUserComponent.builder()
                           .applicationComponent(getApplicationComponent())
                           .activityModule(getActivityModule())
                           .build()
                           .inject(this);
        // Injection above must come first, because getData calls useCase.
        initView();
        getData();
    }

    private void initView() {
        adapter = new ServiceGuideAdapter(activity, entityList);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes handleData clear the old rows before the fresh first page
                // is added.
                page = 1;
                getData();
            }
        });
        rvMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMain.addOnScrollListener(new OnRecyclerLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each scroll to the end asks for the following page (1, then 2, then 3), and its
                // rows are appended.
                page++;
                getData();
            }
        });
        rvMain.addItemDecoration(new DividerItemDecoration(context, R.drawable.item_decoration));
        rvMain.setAdapter(adapter);

    }

    private void getData() {
        // The spinner is stopped as soon as a request starts, not when its result arrives.
        srlRefresh.setRefreshing(false);
        useCase.setPage(page);
        useCase.execute(new BaseSubscriber<ServiceGuideModel>() {
            @Override
            public void onNext(ServiceGuideModel newServiceGuideModel) {
                // A null response is dropped, so the list keeps its current rows.
                if (newServiceGuideModel != null) {
                    serviceguidemodel = newServiceGuideModel;
                    handleData();
                }
            }
        });
    }

    private void handleData() {
        if (serviceguidemodel != null) {
            // Example: after pages 1 and 2 are shown, a refresh sets page back to 1, and this
            // branch empties the list before the new rows go in.
            if (page == 1) {
                entityList.clear();
            }
            entityList.addAll(serviceguidemodel.service_guides);
            adapter.notifyDataSetChanged();
        }
    }

    public class ServiceGuideAdapter extends CommonRcvAdapter<ServiceGuideModel.ServiceGuidesEntity> {

        private Activity context;

        public ServiceGuideAdapter(Activity context, @Nullable List<ServiceGuideModel.ServiceGuidesEntity> data) {
            super(data);
            this.context = context;
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // The type argument is ignored, so every row is a ServiceGuideItem bound to the
            // activity passed in.
            return new ServiceGuideItem(context);
        }
    }

}
