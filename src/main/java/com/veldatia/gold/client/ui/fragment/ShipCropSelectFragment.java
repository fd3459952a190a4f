/*
 * Lists shipping carriers in a RecyclerView inside a bottom dialog and reports the one tapped.
 * newInstance stores only the current carrier's code; onCreateView reads it into currentCode and
 * builds the adapter on the shipCrops list. onActivityCreated injects the use case and the cache,
 * then fills the list from the cache, or, when the cache holds nothing, fetches a JsonArray from
 * the server, caches it and shows it. showShipCrops marks the row whose code equals currentCode,
 * and a tap on a row's name passes that ShipCrop to the listener and dismisses.
 */
package com.veldatia.gold.client.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseDialogFragment;
import com.veldatia.gold.client.injection.component.UserComponent;
import com.veldatia.gold.client.model.ShipCrop;
import com.veldatia.gold.client.util.cache.ACacheWrapper;
import com.veldatia.gold.domain.interactor.ShipCropUseCase;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

/**
 * Bottom sheet to pick a shipping carrier. The carriers come from the cache, or from the server
 * the first time (then cached). The current choice is marked; a tap hands the carrier to the
 * listener and closes.
 */
public class ShipCropSelectFragment extends BaseDialogFragment {
    /**
     * Key for the current carrier's code in the arguments bundle.
     */
    private static final String KEY_SHIP_CROP = "ship_crop";

    @BindView(R.id.rv_ship_crop)
    RecyclerView rvShipCrop;

    @Inject
    ShipCropUseCase shipCropUseCase;
    @Inject
    ACacheWrapper cacheWrapper;

    /**
     * Null or empty means no row is marked.
     */
    private String currentCode;
    /**
     * showShipCrops clears and refills this list in place, then calls notifyDataSetChanged on the
     * adapter built from it in onCreateView.
     */
    private List<ShipCrop> shipCrops = new ArrayList<>();
    private ShipCropAdapter adapter;
    /**
     * May be null; a tap then only dismisses.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(ShipCrop c);
    }

    public static ShipCropSelectFragment newInstance(ShipCrop current) {
        ShipCropSelectFragment fragment = new ShipCropSelectFragment();
        Bundle bundle = new Bundle();
        // Stores only the code, not the whole ShipCrop; a null current stores null and leaves
        // every row unmarked.
        bundle.putString(KEY_SHIP_CROP, current == null ? null : current.code);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ship_crop_select, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            currentCode = getArguments().getString(KEY_SHIP_CROP);
        }
        rvShipCrop.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on the still-empty list; rows appear once showShipCrops fills it.
        adapter = new ShipCropAdapter(shipCrops);
        rvShipCrop.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before the cache read below, which uses the injected cacheWrapper.
        getComponent(UserComponent.class).inject(this);
        List<ShipCrop> cached = cacheWrapper.getShipCrops();
        // An empty cached list counts as absent, so it triggers a server load rather than an empty
        // sheet.
        if (cached != null && !cached.isEmpty()) {
            showShipCrops(cached);
        } else {
            loadShipCrops();
        }
    }

    private void loadShipCrops() {
        shipCropUseCase.execute(new BaseDialogFragment.BaseSubscriber<JsonArray>() {
            @Override
            public void onNext(JsonArray jsonArray) {
                super.onNext(jsonArray);
                // A null array, or a parse that gives null, leaves the list as it is and writes
                // nothing to the cache.
                List<ShipCrop> list = jsonArray == null ? null
                        : GsonUtils.<List<ShipCrop>>parseList(jsonArray.toString(), ShipCrop.class);
                if (list != null) {
                    // Saving before showing lets the next opening read from the cache and skip the
                    // request.
                    cacheWrapper.saveShipCrop(list);
                    showShipCrops(list);
                }
            }
        });
    }

    private void showShipCrops(List<ShipCrop> list) {
        shipCrops.clear();
        for (ShipCrop crop : list) {
            // The flag is set again on every show, so no mark carries over from an earlier choice;
            // e.g. currentCode "a" marks only rows whose code is "a", and an empty currentCode
            // marks none.
            crop.isChecked = !TextUtils.isEmpty(currentCode) && currentCode.equals(crop.code);
            shipCrops.add(crop);
        }
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return bottomDialog();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick(View view) {
        // Cancel closes without calling the listener.
        dismissAllowingStateLoss();
    }

    /**
     * Tapping a row both calls the listener with the row's own ShipCrop object and dismisses.
     */
    private void select(ShipCrop crop) {
        // The listener is read at tap time: the host sets it after show().
        if (onSelectListener != null) {
            onSelectListener.onSelect(crop);
        }
        dismissAllowingStateLoss();
    }

    /**
     * An inner, non-static class, so the items it creates can reach the fragment's select method.
     */
    public class ShipCropAdapter extends CommonRcvAdapter<ShipCrop> {

        public ShipCropAdapter(@Nullable List<ShipCrop> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            // There is one row type: every row gets a new ShipCropItem, whatever the type.
            return new ShipCropItem();
        }
    }

    /**
     * One carrier row; the current choice shows a check mark.
     */
    class ShipCropItem implements AdapterItem<ShipCrop> {
        private TextView tvName;
        private View tvCheck;
        /**
         * The row's current data, replaced in handleData on every rebind, so the click listener
         * set once in setViews always selects the carrier shown.
         */
        private ShipCrop shipCrop;

        @Override
        public int getLayoutResId() {
            return R.layout.item_ship_crop_select;
        }

        @Override
        public void bindViews(View root) {
            tvName = (TextView) root.findViewById(R.id.tv_name);
            tvCheck = root.findViewById(R.id.tv_check);
        }

        @Override
        public void setViews() {
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a tap that comes before handleData has bound any data.
                    if (shipCrop != null) {
                        select(shipCrop);
                    }
                }
            });
        }

        @Override
        public void handleData(ShipCrop shipCrop, int position) {
            this.shipCrop = shipCrop;
            // A null or empty name shows as blank text.
            tvName.setText(TextUtils.isEmpty(shipCrop.text) ? "" : shipCrop.text);
            // INVISIBLE rather than GONE keeps the check mark's space in the layout when it is
            // hidden.
            tvCheck.setVisibility(shipCrop.isChecked ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
