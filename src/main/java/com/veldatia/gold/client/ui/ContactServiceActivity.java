/*
 * Shows the service phone number; tapping it opens the dialer with that number filled in.
 */
package com.veldatia.gold.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.chenenyu.router.annotation.Route;

/**
 * Customer service contact: the service phone number, which opens the dialer when tapped.
 */
@Route("activity://ContactServiceActivity")
public class ContactServiceActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_service);
        ButterKnife.bind(this);
        setToolbarTitle("联系客服");
    }

    @OnClick(R.id.tv_phone)
    public void onClick(View view) {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + getString(R.string.contact_service_phone)));
        // resolveActivity returns null when no installed app handles dialing; the tap then does
        // nothing instead of throwing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
