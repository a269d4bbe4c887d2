/*
 * Draws a button entirely by hand. Its normal and pressed backgrounds come either from two bitmaps
 * or from two nine-patch drawables, depending on the constructor. The centred text is drawn twice:
 * first as an outline with the stroke paint, then filled with the text paint. Touch events flip a
 * pressed flag that picks the background and text offset used by onDraw, and a disabled button
 * always draws the normal look. The drawing rectangle is the view inset by its padding and is
 * recomputed on size and padding changes. Text bounds are measured again whenever the text or
 * style changes.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.drawable.NinePatchDrawable;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.configuration.TextStyle;

public class AssetButton extends View
{
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private NinePatchDrawable normalNPD;
    private NinePatchDrawable pressedNPD;
    private String text = "";
    private Paint paint;
    private Paint stroke;
    /**
     * Whole-bitmap source rectangles, set only by the bitmap constructor.
     */
    private Rect normalSource;
    private Rect pressedSource;
    /**
     * Area inside the padding where the background and text are drawn.
     */
    private Rect destination = new Rect();
    /**
     * Bounds of the current text, measured with the fill paint and used to centre it vertically.
     */
    private Rect rect = new Rect();
    private boolean enabled;
    private int backgroundColor;
    private int normalTextYOffset;
    private int pressedTextYOffset;
    private boolean pressed;

    public AssetButton(Context context, Configuration config, String normalImageName, String pressedImageName)
    {
        super(context);
        // setUp must run first so that the paints exist. This constructor leaves the nine-patch
        // fields null, which steers onDraw to the bitmaps.
        setUp();
        this.normalBitmap = config.getBitmap(normalImageName);
        this.pressedBitmap = config.getBitmap(pressedImageName);
        this.normalSource = new Rect(0, 0, this.normalBitmap.getWidth(), this.normalBitmap.getHeight());
        this.pressedSource = new Rect(0, 0, this.pressedBitmap.getWidth(), this.pressedBitmap.getHeight());
    }

    public AssetButton(Context context, String normalImageName, String normalCapInsets, String pressedImageName, String pressedCapInsets)
    {
        super(context);
        setUp();
        // Here the bitmap fields stay null, so onDraw must take the nine-patch branch.
        this.normalNPD = NinePatchDrawable.createNinePatchWithCapInsets(getResources(), GetSocial.getConfiguration(), normalImageName, normalCapInsets);
        this.pressedNPD = NinePatchDrawable.createNinePatchWithCapInsets(getResources(), GetSocial.getConfiguration(), pressedImageName, pressedCapInsets);
    }

    private void setUp()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFilterBitmap(true);

        stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setTextAlign(Paint.Align.CENTER);
        // The stroke paint only outlines the glyphs; it shares centre alignment with the fill
        // paint so both passes line up.
        stroke.setStyle(Paint.Style.STROKE);

        enabled = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        updateDestination();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        super.setPadding(left, top, right, bottom);
        updateDestination();
    }

    @Override
    public void setBackgroundColor(int color)
    {
        // The colour is stored and painted by onDraw with drawColor beneath the button image,
        // instead of becoming the view's background.
        this.backgroundColor = color;
        invalidate();
    }

    public void setTextStyle(TextStyle textStyle)
    {
        paint.setTypeface(textStyle.getTypeface());
        paint.setTextSize(textStyle.getTextSizeInPixels());
        // Bounds depend on typeface and size, so they are measured again here; text set before a
        // style would otherwise keep bounds from the old size.
        paint.getTextBounds(text, 0, text.length(), rect);
        paint.setColor(textStyle.getTextColor());

        stroke.setTypeface(textStyle.getTypeface());
        stroke.setTextSize(textStyle.getTextSizeInPixels());
        stroke.setStrokeWidth(textStyle.getStrokeSize());
        stroke.setColor(textStyle.getStrokeColor());

        invalidate();
    }

    public void setText(String text)
    {
        // Null becomes an empty string so that getTextBounds and drawText always receive a string.
        if (text == null) {
            text = "";
        }
        this.text = text;
        paint.getTextBounds(this.text, 0, this.text.length(), rect);
        invalidate();
    }

    /**
     * The offsets are added to the text baseline. No invalidate is called, so a change appears on
     * the next redraw.
     */
    public void setTextYOffsets(int yNormal, int yPressed)
    {
        normalTextYOffset = yNormal;
        pressedTextYOffset = yPressed;
    }

    private void updateDestination()
    {
        destination.left = getPaddingLeft();
        destination.top = getPaddingTop();
        destination.right = getWidth() - getPaddingRight();
        destination.bottom = getHeight() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawColor(backgroundColor);

        // The half alpha on the fill paint also dims a bitmap background, because drawBitmap uses
        // the same paint; the stroke paint keeps its own alpha.
        paint.setAlpha(enabled ? 255 : 128);
        if(!enabled || !pressed) {
            if(normalNPD != null) {
                normalNPD.setBounds(destination);
                normalNPD.draw(canvas);
            }
            else {
                canvas.drawBitmap(normalBitmap, normalSource, destination, paint);
            }
            // x is the horizontal centre, and y puts the centre of the text box on the vertical
            // centre. For example, with destination top 0, height 40, bounds top -10 and height
            // 14, y = 0 + 20 + 10 - 7 = 23, so the glyphs span 13 to 27 around 20.
            canvas.drawText(text,
                    destination.left + destination.width() / 2,
                    destination.top + destination.height() / 2 - rect.top - rect.height() / 2 + normalTextYOffset,
                    stroke);
            canvas.drawText(text,
                    destination.left + destination.width() / 2,
                    destination.top + destination.height() / 2 - rect.top - rect.height() / 2 + normalTextYOffset,
                    paint);
        }
        else {
            if(pressedNPD != null) {
                pressedNPD.setBounds(destination);
                pressedNPD.draw(canvas);
            }
            else {
                canvas.drawBitmap(pressedBitmap, pressedSource, destination, paint);
            }
            canvas.drawText(text,
                    destination.left + destination.width() / 2,
                    destination.top + destination.height() / 2 - rect.top - rect.height() / 2 + pressedTextYOffset,
                    stroke);
            canvas.drawText(text,
                    destination.left + destination.width() / 2,
                    destination.top + destination.height() / 2 - rect.top - rect.height() / 2 + pressedTextYOffset,
                    paint);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        this.enabled = enabled;

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only down, up and cancel change the look, and moves keep the current state. The event
        // still goes to View so normal click handling runs.
        switch(event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
        }

        return super.onTouchEvent(event);
    }
}
