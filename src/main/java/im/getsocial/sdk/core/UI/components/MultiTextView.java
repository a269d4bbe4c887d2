/*
 * Draws a sequence of styled text runs word by word, wraps them into lines and can place a small
 * badge bitmap to the left of the text. onMeasure splits the words into lines and stores each
 * line's width, height and largest stroke in three parallel lists. onDraw and the offset helpers
 * read those lists, so drawing relies on a measure pass having run since the last change. When the
 * words need more lines than maxLines, every run shrinks by five percent and layout is retried.
 * addText, setBadge and clear request a new layout so the line tables are rebuilt.
 */
package im.getsocial.sdk.core.UI.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.configuration.TextStyle;

import java.util.ArrayList;
import java.util.List;

public class MultiTextView extends View {

    /**
     * Badge size and gap are scaled through the configuration once, when the class is first
     * initialized, and all instances share them.
     */
    private static final int BADGE_SIZE = GetSocial.getConfiguration().scaleHardcodedValue(8);
    private static final int BADGE_RIGHT_MARGIN = GetSocial.getConfiguration().scaleHardcodedValue(12);

    /**
     * Reused buffer, refilled from each run's fill paint before that run is laid out or drawn.
     */
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private List<Text> texts = new ArrayList<>();

    private int gravity = Gravity.LEFT;
    private int maxLines = Integer.MAX_VALUE;

    /**
     * Parallel per-line tables where index i describes line i; every onMeasure rebuilds them.
     */
    private List<Integer> lineMaximumStrokes = new ArrayList<>();
    private List<Integer> lineWidths = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();
    /**
     * Sum of lineHeights, which calculateYOffset uses to place the text block for centered and
     * bottom gravity.
     */
    private int totalLineHeight;
    private int availableWidth;
    /**
     * spaceWidth holds the current run's space width while measuring and drawing, and
     * lastSpaceWidth is the space after the last word placed on the open line.
     */
    private int spaceWidth;
    private int lastSpaceWidth;
    private int lineWidth;
    private int lineHeight;
    private int lineMaxStroke;

    private Bitmap badgeBitmap;
    private Paint badgePaint;

    public MultiTextView(Context context) {
        super(context);

        init();
    }

    /**
     * Creates the badge paint and its target rectangle once, so onDraw allocates nothing for the
     * badge.
     */
    public void init() {
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgeContainerRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeftAndRight = getPaddingLeft() + getPaddingRight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Figure out on one line how much space we need
        int width = paddingLeftAndRight;

        // Each word is counted with one trailing space, and spaceWidth is left at the last run's
        // value for the subtraction below.
        for (Text text : texts) {
            spaceWidth = text.spaceWidth;
            width += spaceWidth * text.words.length;

            for (int wordSize : text.wordWidths) {
                width += wordSize;
            }
        }

        // For a single run "ab cd" with word widths 30 and 40, space 5 and no padding: 2 × 5 + 30
        // + 40 = 80, minus 5 gives 75.
        width -= spaceWidth; // last space is unnecessary

        if (badgeBitmap != null) {
            width += BADGE_SIZE + BADGE_RIGHT_MARGIN;
        }

        // UNSPECIFIED keeps the natural one-line width, while AT_MOST makes the text wrap once it
        // would pass the limit.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = Math.min(width, widthSize);
                break;

            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;

            default:
                break;
        }

        // Words are fitted into the width left after padding and, when a badge is set, after the
        // badge and its margin.
        if (badgeBitmap != null) {
            availableWidth = width - getPaddingLeft() - getPaddingRight() - BADGE_SIZE - BADGE_RIGHT_MARGIN;
        } else {
            availableWidth = width - getPaddingLeft() - getPaddingRight();
        }

        boolean success;

        // Each pass starts from empty tables because shrinking changes every word width.
        do {
            success = true;
            lineMaximumStrokes.clear();
            lineWidths.clear();
            lineHeights.clear();
            lineMaxStroke = 0;
            lineWidth = 0;
            lineHeight = 0;
            spaceWidth = 0;
            lastSpaceWidth = 0;

            // Now go over each word, fit them in the lines according to available width
            for (Text text : texts) {
                text.foreground.getFontMetrics(fontMetrics);
                spaceWidth = text.spaceWidth;

                for (int i = 0; i < text.words.length; ++i) {

                    int wordWidth = text.wordWidths[i];

                    // lineWidth already ends with the space after the previous word, so the test
                    // is previous words plus spaces plus this word. A word wider than
                    // availableWidth still gets a line of its own and overflows it.
                    if ((lineWidth + wordWidth) <= availableWidth) {
                        lineMaxStroke = Math.max(lineMaxStroke, (int) text.strokeSize);

                        lastSpaceWidth = spaceWidth;
                        lineWidth += spaceWidth + wordWidth;

                        // fontMetrics.top is negative, so -top + bottom is the run's full glyph
                        // height. The line keeps the tallest run on it plus its largest stroke.
                        lineHeight = Math.max(lineHeight, (int) (-fontMetrics.top + fontMetrics.bottom) + lineMaxStroke);
                    } else {

                        // Closes the open line, and its stored width drops the trailing space: 5 +
                        // 30 + 5 + 40 = 80 is stored as 75.
                        lineMaximumStrokes.add(lineMaxStroke);

                        lineWidths.add(lineWidth - lastSpaceWidth);
                        lineHeights.add(lineHeight);

                        // The word that did not fit opens the next line, whose stroke and height
                        // start from this run alone.
                        lineMaxStroke = (int) text.strokeSize;

                        lastSpaceWidth = spaceWidth;
                        lineWidth = spaceWidth + wordWidth;
                        lineHeight = (int) (-fontMetrics.top + fontMetrics.bottom) + lineMaxStroke;
                    }
                }
            }

            // The last open line is always stored, so the tables hold at least one entry even when
            // there are no runs.
            lineMaximumStrokes.add(lineMaxStroke);
            lineWidths.add(lineWidth - lastSpaceWidth);
            lineHeights.add(lineHeight);

            // With too many lines each run shrinks once and layout repeats. The loop stops at the
            // first run that refuses, even if the text still needs more than maxLines lines.
            // Shrinking is never undone, and a run's counter keeps its count across later
            // measures.
            if (lineWidths.size() > maxLines) {
                success = false;

                for (Text text : texts) {
                    boolean shrinked = text.shrink();

                    if (!shrinked) {
                        success = true;
                        break;
                    }
                }
            }
        } while (!success);

        totalLineHeight = 0;

        for (int lineHeight : lineHeights) {
            totalLineHeight += lineHeight;
        }

        int paddingTopAndBottom = getPaddingTop() + getPaddingBottom();

        int height = totalLineHeight + paddingTopAndBottom;

        // Height follows the same spec rules as width, starting from the summed line heights plus
        // vertical padding.
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(height, heightSize);
                break;

            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;

            default:
                break;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Badge target rectangle, created in init and set again on each draw.
     */
    RectF badgeContainerRectF;

    @Override
    protected void onDraw(Canvas canvas) {
        if (getBackground() != null) {
            getBackground().draw(canvas);
        }

        int lineNumber = 0;

        // Drawing replays the wrapping from onMeasure against the stored line widths.
        int xOffset = calculateXOffset(lineNumber);
        int yOffset = calculateYOffset(lineNumber);

        int currentLineLength = 0;

        for (Text text : texts) {
            text.foreground.getFontMetrics(fontMetrics);

            spaceWidth = text.spaceWidth;

            for (int i = 0; i < text.words.length; ++i) {
                String word = text.words[i];
                int wordWidth = text.wordWidths[i];

                // Moves to the next line when the word would pass this line's measured width, as
                // in onMeasure: with 75 stored, 35 + 40 stays. It never moves past the last
                // measured line, so leftover words stay there instead of reading past the table.
                if ((currentLineLength + wordWidth) > lineWidths.get(lineNumber) && lineWidths.size() > (lineNumber + 1)) {
                    ++lineNumber;

                    xOffset = calculateXOffset(lineNumber);
                    yOffset = calculateYOffset(lineNumber);

                    currentLineLength = 0;
                }

                currentLineLength += spaceWidth + wordWidth;

                int badgeOffset = 0;

                if (badgeBitmap != null) {
                    // Words move right by the room the badge needs for the current gravity. With
                    // centered gravity, text and badge together stay centered.
                    badgeOffset = calculateBadgeOffset();
                }

                // The stroke copy is drawn first, shifted by the stroke offsets, so the fill lands
                // on top of it.
                if (text.background != null) {
                    // Both paints align to center, so x is the middle of the word. y is the line's
                    // bottom edge from calculateYOffset minus the font's descent, which gives the
                    // baseline.
                    canvas.drawText(word, xOffset + wordWidth / 2 + badgeOffset + text.strokeXOffset, yOffset - fontMetrics.bottom + text.strokeYOffset, text.background);
                }

                canvas.drawText(word, xOffset + wordWidth / 2 + badgeOffset, yOffset - fontMetrics.bottom, text.foreground);

                // Moves past the word and one space, matching how currentLineLength grows.
                xOffset += spaceWidth + wordWidth;
            }
        }

        // Place the badge left of the leftmost line, vertically centered
        if (badgeBitmap != null) {
            // Only the lines that drawing reached are scanned for the leftmost start.
            int minXOffset = Integer.MAX_VALUE;

            for (int i = 0; i < (lineNumber + 1); ++i) {
                int offset = calculateXOffset(i);

                if (offset < minXOffset) {
                    minXOffset = offset;
                }
            }

            // The badge and its right margin end exactly where the words of that line start.
            int left = calculateBadgeOffset() + minXOffset - BADGE_SIZE - BADGE_RIGHT_MARGIN;
            // The badge is centered on the whole view's height, not on any one line.
            int top = getHeight() / 2 - BADGE_SIZE / 2;
            int bottom = top + BADGE_SIZE;

            // The whole bitmap is scaled into a BADGE_SIZE square.
            badgeContainerRectF.set(left, top, left + BADGE_SIZE, bottom);

            canvas.drawBitmap(badgeBitmap, null, badgeContainerRectF, badgePaint);
        }
    }

    /**
     * Sets gravity of the texts.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    /**
     * Sets maximum lines, if text is too long, it will shrink it to certain point.
     */
    public void setMaxLines(int maxlines) {
        maxLines = maxlines;
    }

    /**
     * Returns the x where line lineNumber starts. gravity is matched by exact value, so a combined
     * flag such as LEFT | CENTER_VERTICAL falls to the left case. Centered lines ignore padding:
     * with a width of 200 and a line of 76, x is 62.
     */
    private int calculateXOffset(int lineNumber) {
        if (lineWidths.size() == 0) {
            return getPaddingLeft();
        }

        int lineWidth = lineWidths.get(lineNumber);

        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER:
                return (getWidth() - lineWidth) / 2;

            case Gravity.RIGHT:
            case Gravity.END:
                return getWidth() - getPaddingRight() - lineWidth;

            case Gravity.LEFT:
            case Gravity.START:
            default:
                return getPaddingLeft();
        }
    }

    /**
     * Horizontal shift of the words that leaves room for the badge and its margin.
     */
    private int calculateBadgeOffset() {
        // If the scaled size and margin were 8 and 12, centered text would shift 10 and left text
        // 20. Right text shifts 0 because the badge then sits left of the line without pushing it.
        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.CENTER:
                return (BADGE_SIZE + BADGE_RIGHT_MARGIN) / 2;

            case Gravity.RIGHT:
            case Gravity.END:
                return 0;

            default:
                return BADGE_SIZE + BADGE_RIGHT_MARGIN;
        }
    }

    private int calculateYOffset(int lineNumber) {
        if (lineHeights.size() == 0) {
            return getPaddingTop();
        }

        int totalHeight = 0;

        for (int i = 0; i <= lineNumber; i++) {
            totalHeight += lineHeights.get(i);
        }

        totalHeight -= lineMaximumStrokes.get(0) / 2;

        switch (gravity) {
            case Gravity.CENTER_VERTICAL:
            case Gravity.CENTER:
                // Centering splits the unused height inside the padding evenly above and below the
                // text block.
                return totalHeight + getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - totalLineHeight) / 2;

            case Gravity.BOTTOM:
                return totalHeight + (getMeasuredHeight() - getPaddingBottom() - totalLineHeight);

            case Gravity.TOP:
            default:
                return totalHeight + getPaddingTop();
        }
    }

    /**
     * Adds styled text to the MultiTextView.
     */
    public void addText(String text, TextStyle textStyle) {

        // An empty string adds no run.
        if (text.isEmpty()) {
            return;
        }

        // Stroke size and offsets are cut to whole pixels before the run is built.
        texts.add(new Text(text, textStyle.getTypeface(), textStyle.getTextSizeInPixels(), textStyle.getTextColor(), textStyle.getStrokeColor(), (int) textStyle.getStrokeSize(), (int) textStyle.getStrokeXOffset(), (int) textStyle.getStrokeYOffset()));
        // New words change the line tables, and only onMeasure rebuilds them, so layout is
        // requested before the redraw.
        requestLayout();
        invalidate();
    }

    /**
     * Sets badge icon.
     */
    public void setBadge(Bitmap badgeBitmap) {
        this.badgeBitmap = badgeBitmap;
        // The badge changes availableWidth, so a new layout is needed.
        requestLayout();
        invalidate();
    }

    /**
     * Returns combined texts as a string.
     */
    public String getText() {
        if (texts == null || texts.size() == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        // The words of each run are rejoined with single spaces.
        for (Text text : texts) {
            stringBuilder.append(TextUtils.join(" ", text.getWords()));
        }

        return stringBuilder.toString();
    }

    /**
     * Clear current texts.
     */
    public void clear() {
        // Removes every run, together with its shrink state; the badge stays.
        texts.clear();

        requestLayout();
        invalidate();
    }

    /**
     * One styled run: its words, their measured widths and the paints that draw them, all at the
     * run's current size, which may be shrunk.
     */
    class Text {
        private static final float SHRINK_MULTIPLIER = 0.95f;
        /**
         * Each shrink takes off 5 percent, at most ten times: 0.95^10 ≈ 0.60, so a run can drop to
         * about 60 percent of its first size.
         */
        private static final int SHRINK_MAX_TIMES = 10;

        private String[] words;
        private int[] wordWidths;

        private Paint foreground;
        private Paint background;

        private float textSize;

        private float strokeSize;
        private float strokeXOffset;
        private float strokeYOffset;

        private int spaceWidth;
        private int shrinkCounter = 0;

        public Text(String text, Typeface typeFace, int textSize, int primaryColor, int secondaryColor, int strokeWidth, int strokeXOffset, int strokeYOffset) {
            this.textSize = textSize;
            this.strokeSize = strokeWidth;
            this.strokeXOffset = strokeXOffset;
            this.strokeYOffset = strokeYOffset;

            this.foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.foreground.setTextAlign(Paint.Align.CENTER);
            this.foreground.setTypeface(typeFace);
            this.foreground.setColor(primaryColor);

            // A stroke paint exists only when the stroke width is not zero; update and onDraw skip
            // it when it is null.
            if (strokeWidth != 0) {
                this.background = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.background.setTextAlign(Paint.Align.CENTER);
                this.background.setStyle(Paint.Style.STROKE);
                this.background.setTypeface(typeFace);
                this.background.setColor(secondaryColor);
            }

            // Splitting is on single spaces, so repeated spaces give empty words that still take a
            // space and a stroke width.
            words = text.split(" ");
            wordWidths = new int[words.length];

            update();
        }

        private boolean shrink() {
            // The post-increment lets the first ten calls shrink, and every later call returns
            // false. Each call scales size and stroke values: 20 px text becomes 19, then 18.05.
            if (shrinkCounter++ < SHRINK_MAX_TIMES) {
                textSize *= SHRINK_MULTIPLIER;
                strokeSize *= SHRINK_MULTIPLIER;
                strokeXOffset *= SHRINK_MULTIPLIER;
                strokeYOffset *= SHRINK_MULTIPLIER;

                update();

                return true;
            }

            return false;
        }

        private void update() {
            this.foreground.setTextSize(textSize);

            if (this.background != null) {
                this.background.setTextSize(textSize);
                this.background.setStrokeWidth(strokeSize);
            }

            // Widths are adjusted for the stroke and cut to int. With a measured space of 6 and a
            // stroke of 2 the space is 4, while a 50 px word counts as 54, so the strokes of
            // neighbouring words reach into the gap.
            spaceWidth = (int) (this.foreground.measureText(" ") - strokeSize);

            for (int i = 0; i < words.length; ++i) {
                this.wordWidths[i] = (int) (this.foreground.measureText(words[i]) + strokeSize * 2);
            }
        }


        /**
         * Gets Text words.
         */
        public String[] getWords() {
            return words;
        }
    }
}
