package im.getsocial.sdk.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.squareup.picasso.Transformation;

/**
 * Image-loader transformation that fits the whole source into a width by height box, keeping its
 * aspect ratio and centring it; the uncovered part of the box stays transparent.
 */
public class AspectFitTransformation implements Transformation {

    private final int width;
    private final int height;
    /**
     * FILTER_BITMAP_FLAG smooths the scaled drawing; the one Paint is shared by every transform of
     * this instance.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public AspectFitTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The smaller scale makes the whole source fit. For example, a 200x100 source in a 100x100
        // box scales by 0.5 to 100x50 and sits 25 pixels from the top.
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        int fittedWidth = Math.round(source.getWidth() * scale);
        int fittedHeight = Math.round(source.getHeight() * scale);
        // Integer halving puts an odd leftover pixel on the right or bottom: a 99-wide fit in a
        // 100 box gives left 0 and a 1-pixel right margin.
        int left = (width - fittedWidth) / 2;
        int top = (height - fittedHeight) / 2;

        // The output is always width by height whatever the source's ratio; ARGB_8888 lets the
        // unpainted margins stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(source, null, new Rect(left, top, left + fittedWidth, top + fittedHeight), paint);

        // The loader requires the source to be recycled when a new bitmap is returned.
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        // The key must change with the box size so that a cached result fitted to another size is
        // never reused.
        return "AspectFitTransformation:width=" + width + ":height=" + height;
    }
}
