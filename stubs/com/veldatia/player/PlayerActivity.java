// Stand-in for the maker's video player screen (com.veldatia.player.PlayerActivity): no video is
// played; the screen shows what it was asked to play (title, video source, cover image url).
// Its views are built in code. Must be declared in the app's manifest.
package com.veldatia.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlayerActivity extends Activity {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_IMAGE = "image";

    public static void play(Activity activity, String title, String source, String image) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_IMAGE, image);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        root.addView(title);

        TextView source = new TextView(this);
        source.setText("视频：" + getIntent().getStringExtra(EXTRA_SOURCE));
        root.addView(source);

        TextView image = new TextView(this);
        image.setText("封面：" + getIntent().getStringExtra(EXTRA_IMAGE));
        root.addView(image);

        setContentView(root);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }
}
