package com.veldatia.gold.client.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    private ImageUtils() {
    }

    /**
     * What a laid-out view shows, drawn on white.
     */
    public static Bitmap view2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config
                .ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Like view2Bitmap, for a view that was never attached: it is measured and laid out at its
     * own size first.
     */
    public static Bitmap loadBitmapFromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view2Bitmap(view);
    }

    /**
     * Writes the bitmap to the file; true when it was written. With recycle the bitmap is freed
     * afterwards.
     */
    public static boolean save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format,
                               boolean recycle) {
        OutputStream os = null;
        boolean saved = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(filePath));
            saved = bitmap.compress(format, 100, os);
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return saved;
    }
}
