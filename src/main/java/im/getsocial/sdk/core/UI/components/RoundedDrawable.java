/*
 * A ShapeDrawable filled with one color in a rectangle whose rounded corners are chosen by
 * ROUND_TYPE. Both constructors store the fields and then call init, which builds the shape from
 * generateRadii and sets the paint color. The fields are read only in init, so the shape is fixed
 * at construction.
 */
package im.getsocial.sdk.core.UI.components;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class RoundedDrawable extends ShapeDrawable {

    private float radius;
    private int color;
    public enum ROUND_TYPE {
        ROUNDED,
        ROUNDED_TOP,
        ROUNDED_BOTTOM,
        ROUNDED_LEFT,
        ROUNDED_RIGHT,
        NONE
    }

    /**
     * The two-argument constructor relies on this default and rounds all four corners.
     */
    private ROUND_TYPE type = ROUND_TYPE.ROUNDED;


    public RoundedDrawable(int color, float radius) {
        this.color = color;
        this.radius = radius;
        init();
    }

    public RoundedDrawable(int color, float radius, ROUND_TYPE type) {
        this.color = color;
        // type must be assigned before init, because generateRadii reads the field.
        this.type = type;
        this.radius = radius;
        init();
    }

    private void init() {
        setShape(new RoundRectShape(generateRadii(type), null, null));
        getPaint().setColor(color);
    }

    /**
     * Pairs go top-left, top-right, bottom-right, bottom-left. ROUNDED_LEFT fills indices 0-1 and
     * 6-7, so with radius 3 it gives {3,3,0,0,0,0,3,3}.
     */
    private float[] generateRadii(ROUND_TYPE type) {
        // NONE leaves this array of zero radii, which RoundRectShape draws as square corners.
        float[] result = new float[8];
       switch (type) {
           case NONE:
               break;
           case ROUNDED:
               result = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
               break;
           case ROUNDED_TOP:
               result = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
               break;
           case ROUNDED_BOTTOM:
               result = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
               break;
           case ROUNDED_LEFT:
               result = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
               break;
           case ROUNDED_RIGHT:
               result = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
               break;
       }
        return result;
    }

}
