/*
 * Picasso transformation that clips an avatar to a rectangle or rounded rectangle and can draw a
 * border around it. The radius, border width and colour are read from configuration once, in the
 * constructor. transform draws the clip shape, paints the source through it with SRC_IN, adds the
 * border and recycles the source. key encodes both dimensions, so Picasso caches one result per
 * style.
 */
package im.getsocial.sdk.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.configuration.Configuration;

public class AvatarTransformation implements Transformation {

    private final Paint fillPaint;
    private final Paint transferPaint;
    private Paint borderPaint;
    private int cornerRadius;
    private final int borderSize;
    private Rect rect = new Rect();
    private RectF rectF = new RectF();

    public AvatarTransformation() {
        final Configuration configuration = GetSocial.getConfiguration();

        cornerRadius = configuration.getDimension("avatar.radius");
        borderSize = configuration.getDimension("avatar.border-size");

        // borderPaint stays null when there is no border; transform touches it only under the same
        // borderSize > 0 test.
        if (borderSize > 0) {
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(configuration.getColor("avatar.border-color"));
            borderPaint.setStrokeWidth(borderSize);
        }

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        transferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final int width = source.getWidth();
        final int height = source.getHeight();

        rect.set(0, 0, width, height);
        // Both rectangles are reset on every call, so the border inset below never builds up
        // across bitmaps.
        rectF.set(0, 0, width, height);

        // The output uses a config with alpha so the clipped corners stay transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawARGB(0, 0, 0, 0);
        if (cornerRadius == 0) {
            canvas.drawRect(rect, fillPaint);
        } else {
            canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, fillPaint);
        }

        // SRC_IN keeps source pixels only where the shape was drawn, so the area outside the
        // rounded corners stays transparent.
        canvas.drawBitmap(source, rect, rect, transferPaint);

        if (borderSize > 0) {
            // Insetting by half the stroke width keeps the whole stroke inside the bitmap. With a
            // 4-pixel border on a 100×100 image, the stroke is centred on 2..98 and covers 0..100.
            rectF.left = rectF.left + (borderPaint.getStrokeWidth() / 2);
            rectF.top = rectF.top + (borderPaint.getStrokeWidth() / 2);
            rectF.right = rectF.right - (borderPaint.getStrokeWidth() / 2);
            rectF.bottom = rectF.bottom - (borderPaint.getStrokeWidth() / 2);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        }

        if (source != null && source != output) {
            // Picasso requires the input bitmap to be recycled when a different bitmap is
            // returned.
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        return "AvatarTransformation:borderSize=" + borderSize + ":cornerRadius=" + cornerRadius;
    }
}
