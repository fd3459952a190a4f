/*
 * Shows one service guide title per row. Tapping the row passes the entry's link_url through
 * UrlUtils.addUrlHost and routes to the address it returns.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.ServiceGuideModel;
import com.veldatia.gold.client.util.UrlUtils;
import com.chenenyu.router.Router;

import kale.adapter.item.AdapterItem;

public class ServiceGuideItem implements AdapterItem<ServiceGuideModel.ServiceGuidesEntity> {

    private RelativeLayout viewContent;
    private TextView tvTitle;
    private ServiceGuideModel.ServiceGuidesEntity entity;
    private Activity context;

    public ServiceGuideItem(Activity activity) {
        context = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_service_guide;
    }

    @Override
    public void bindViews(View view) {
        viewContent = (RelativeLayout) view.findViewById(R.id.view_content);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void setViews() {
        viewContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity is read when the tap happens, so a reused row opens the guide it shows
                // now rather than the one it showed when the listener was attached.
                Router.build(UrlUtils.addUrlHost(entity.link_url)).go(context);
            }
        });
    }

    @Override
    public void handleData(ServiceGuideModel.ServiceGuidesEntity entity, int i) {
        this.entity = entity;
        tvTitle.setText(this.entity.title);
    }
}
