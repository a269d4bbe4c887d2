/*
 * Builds a stretchable nine-patch drawable from a configured bitmap and inset rectangle rather
 * than from a compiled nine-patch resource. The factory scales the bitmap and hand-encodes a
 * nine-patch chunk whose one stretch region lies inside the insets. It then passes both to the
 * platform class through the private constructor. Drawing goes through an offscreen bitmap sized
 * to the current bounds, which is reused until the bounds change size and then copied onto the
 * caller's canvas.
 */
package im.getsocial.sdk.core.UI.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchDrawable extends android.graphics.drawable.NinePatchDrawable {
    /**
     * Value 1 is the nine-patch chunk's marker for a region with no single solid color, the same
     * value written nine times at the end of the chunk.
     */
    private static final int NO_COLOR = 0x00000001;
    /**
     * Offscreen buffer, its canvas and its (0,0,w,h) rectangle are recreated together in draw()
     * whenever the bounds' width or height differs from currentWidth/currentHeight, both of which
     * start at 0.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private Rect bounds;
    private int currentWidth;
    private int currentHeight;

    /**
     * Returns null when the configuration has no bitmap under bitmapName; the bitmap is resized by
     * scaleResizableImageHardcodedValue while the insets are used as given.
     */
    public static NinePatchDrawable createNinePatchWithCapInsets(Resources resources, Configuration configuration, String bitmapName, String insetsKey) {

        NinePatchDrawable ninePatchDrawable = null;

        Rect insets = configuration.getInsets(insetsKey);
        Bitmap bitmap = configuration.getBitmap(bitmapName);

        if (bitmap != null) {
            final Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap,
                    configuration.scaleResizableImageHardcodedValue(bitmap.getWidth()),
                    configuration.scaleResizableImageHardcodedValue(bitmap.getHeight()),
                    true);

            Rect padding = new Rect(insets.left, insets.top, insets.right, insets.bottom);
            final ByteBuffer byteBuffer = getByteBuffer(bitmapScaled, padding);

            ninePatchDrawable = new NinePatchDrawable(resources, bitmapScaled, byteBuffer.array());
            ninePatchDrawable.setFilterBitmap(true);
        }

        return ninePatchDrawable;
    }

    /**
     * Chunk layout is 4 header bytes, seven zero ints, four stripe ints and nine color ints: 4 +
     * 28 + 16 + 36 = 84 bytes, which is why chunkSize is 84.
     */
    private static ByteBuffer getByteBuffer(Bitmap bitmap, Rect padding) {
        int chunkSize = 84;
        int colorCount = 9;

        ByteBuffer byteBuffer = ByteBuffer.allocate(chunkSize).order(ByteOrder.nativeOrder());

        byteBuffer.put(Byte.valueOf((byte) 1));                                 // was translated
        byteBuffer.put(Byte.valueOf((byte) 2));                                 // x stripes
        byteBuffer.put(Byte.valueOf((byte) 2));                                 // y stripes
        byteBuffer.put(Byte.valueOf((byte) colorCount));                        // color divs
        byteBuffer.putInt(0);                                      // skip
        byteBuffer.putInt(0);                                      // skip
        byteBuffer.putInt(0);                                      // skip
        byteBuffer.putInt(0);                                      // skip
        byteBuffer.putInt(0);                                      // skip
        byteBuffer.putInt(0);                                      // skip

        byteBuffer.putInt(0);                                      // skip
        // Stretchable columns run from the left inset to width minus the right inset, e.g. width
        // 100, left 10, right 20 gives stripes 10 and 80; if the insets fill the width, the end is
        // written as left - 1.
        byteBuffer.putInt(padding.left);

        if (bitmap.getWidth() > padding.left + padding.right) {
            byteBuffer.putInt(bitmap.getWidth() - padding.right);
        } else {
            byteBuffer.putInt(padding.left - 1);
        }

        // Rows follow the same rule using the top and bottom insets.
        byteBuffer.putInt(padding.top);

        if (bitmap.getHeight() > padding.top + padding.bottom) {
            byteBuffer.putInt(bitmap.getHeight() - padding.bottom);
        } else {
            byteBuffer.putInt(padding.top - 1);
        }

        // Nine color entries, one for each cell of the 3x3 grid cut by two stripes each way.
        byteBuffer.putInt(1);
        byteBuffer.putInt(1);
        byteBuffer.putInt(1);
        byteBuffer.putInt(1);
        byteBuffer.putInt(1);
        byteBuffer.putInt(1);
        byteBuffer.putInt(1);
        byteBuffer.putInt(1);
        byteBuffer.putInt(1);

        return byteBuffer;
    }

    private NinePatchDrawable(Resources res, Bitmap bitmap, byte[] chunk) {
        super(res, bitmap, chunk, new Rect(), null);
    }

    @Override
    public void draw(Canvas originalCanvas) {
        try {
            // View has dynamic width and height.
            // Thus we are using buffering:
            // We should always use original view for drawing, and buffer "imaginary one",
            // which matches the view size.

            // Getting the real view's width and height from it:
            Rect realMeasuredSize = new Rect(getBounds());
            int currentWidth = realMeasuredSize.right - realMeasuredSize.left;
            int currentHeight = realMeasuredSize.bottom - realMeasuredSize.top;

            // Only a size change allocates a new ARGB_8888 buffer; a zero width or height makes
            // createBitmap throw, which the catch below logs, and that frame draws nothing.
            if (currentWidth != this.currentWidth || currentHeight != this.currentHeight) {
                this.currentWidth = currentWidth;
                this.currentHeight = currentHeight;
                bitmap = Bitmap.createBitmap(currentWidth, currentHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                bounds = new Rect(0, 0, currentWidth, currentHeight);
            }
            // Bounds move to the buffer's origin so super.draw stretches into the buffer, which is
            // erased first so the last frame doesn't show through; the real bounds are restored
            // before the buffer is drawn onto them.
            setBounds(bounds);
            bitmap.eraseColor(Color.TRANSPARENT);
            super.draw(canvas);
            setBounds(realMeasuredSize);
            originalCanvas.drawBitmap(bitmap, bounds, realMeasuredSize, getPaint());
        } catch (Exception e) {
            Log.e("NinePatchDrawable", e, e.getMessage());
        }
    }


}
