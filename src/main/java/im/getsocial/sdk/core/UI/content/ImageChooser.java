/*
 * Shows a three-column grid of device photos from MediaStore, newest first, led by a screenshot
 * tile and, when a camera is usable, a camera tile before it. The constructor opens the photo
 * cursor and starts a background ImageLoader thread. The grid builds a fresh Adapter on each size
 * change, and its getView queues one ImageLoadAction per photo cell. The loader thread decodes
 * those bitmaps off the UI thread and posts them back to their ImageViews. A tap runs destroy,
 * reports a screenshot bitmap or a file path to the OnImageListener, then calls previous();
 * onDestroy closes the cursor.
 */
package im.getsocial.sdk.core.UI.content;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class ImageChooser extends ContentView {
    private static final int spacingOMG = 4;

    GridView gridView;
    Cursor cursor;
    ImageLoader imageLoader;
    /**
     * Pixel gap from scale(2.0F), used as both grid padding and per-cell padding, and subtracted
     * twice per side when sizing thumbnails.
     */
    private int spacing;
    private Bitmap camera;
    private Bitmap screenshot;
    private Bitmap placeholder;
    /**
     * Decides whether an extra leading tile exists, which shifts every photo index by one;
     * Adapter.offset and the click handler both depend on it, so it is set before any adapter is
     * built.
     */
    boolean hasAvailableCamera = false;
    /**
     * Used both for setNumColumns and as the divisor of the grid width when sizing each thumbnail.
     */
    private static final int numColumns = 3;
    private OnImageListener onImageListener;

    public OnImageListener getOnImageListener() {
        return onImageListener;
    }

    public ImageChooser(Context context, int sourceScreenIdentifier, OnImageListener onImageListener) {
        super(context);
        this.onImageListener = onImageListener;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        setTitle(Localisation.getLanguageStrings().ChoosePhoto);

        PackageManager pm = context.getPackageManager();
        // Needs both the camera system feature and a granted CAMERA permission; either alone
        // leaves the camera tile out.
        hasAvailableCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
                context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        // startWorkerThread
        imageLoader = new ImageLoader();
        // Started before any adapter exists; the thread blocks in wait until getView queues the
        // first action.
        imageLoader.start();

        // get the cursor
        try {
            // Sorted by date taken, descending, so row 0 is the newest photo. Without storage
            // permission the query throws and cursor stays null, and Adapter then shows only the
            // fixed tiles.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "`datetaken` DESC");
        } catch (SecurityException ex) {
            cursor = null;
        }

        // general spacing in pixels
        spacing = scale(2.0F);

        // create the LayoutParams
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );


        // create the list
        gridView = new GridView(context) {
            // override onSizeChanged
            @Override
            protected void onSizeChanged(int w, int h, int oldW, int oldH) {
                // clear image load actions to prioritize new loads
                imageLoader.clearImageLoadActions();

                // set adapter
                setAdapter(new Adapter());
            }
        };

        // set the properties of the list
        gridView.setLayoutParams(layoutParams);
        gridView.setNumColumns(numColumns);
        gridView.setPadding(spacing, spacing, spacing, spacing);
        // Zero spacing because each cell pads itself by spacing; with the grid padding that gives
        // gaps of two spacings between thumbnails and at the edges.
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Position mapping: with a camera, 0 is camera, 1 is screenshot and 2 onward are photos;
        // without one, 0 is screenshot and 1 onward are photos.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // disable click listener to avoid double calls
                gridView.setOnItemClickListener(null);

                // destroy the ImageChooser
                destroy();

                // Conditions run in this order, so position 0 counts as the screenshot only when
                // there is no camera tile.
                if (position == 0 && hasAvailableCamera) {
                    // the camera item triggers nothing
                    previous();
                } else if (position == 0 || (position == 1 && hasAvailableCamera)) {
                    // previous to screenshot
                    GetSocial.getInstance().takeScreenshot(new GetSocial.OnScreenshotTakenListener() {
                        @Override
                        public void onScreenshotTaken(Bitmap bitmap) {
                            // Arrives asynchronously through the callback, possibly after
                            // previous() below has already run.
                            onImageListener.onImageBitmap(bitmap);
                        }
                    });
                    previous();
                } else {
                    // previous to activity page
                    cursor.moveToPosition((position - (hasAvailableCamera ? 2 : 1)));
                    // Row is the position minus the fixed tiles; with a camera, position 5 reads
                    // cursor row 3. The DATA column holds the file path passed on.
                    onImageListener.onImagePath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    previous();
                }
            }
        });

        // add the gridview
        addStaticView(gridView);
    }

    /**
     * Each tap calls at most one method: onImagePath for a gallery photo, onImageBitmap for the
     * screenshot, and neither for the camera tile.
     */
    public interface OnImageListener {
        void onImagePath(String imagePath);

        void onImageBitmap(Bitmap bitmap);
    }

    /**
     * Interrupts the loader, which stops through its loop check or by returning from wait. It then
     * blanks each visible cell and cancels its pending load so decoded bitmaps get recycled. The
     * casts assume every child is a FrameLayout built by Adapter.getView with its ImageView at
     * index 0.
     */
    public void destroy() {
        imageLoader.interrupt();

        // to play nice with gc
        int count = gridView.getChildCount();
        View child;
        FrameLayout frameLayout;
        ImageLoadAction childTag;
        for (int i = 0; i < count; i++) {
            frameLayout = (FrameLayout) gridView.getChildAt(i);
            childTag = (ImageLoadAction) frameLayout.getTag();

            child = frameLayout.getChildAt(0);

            ((ImageView) child).setImageBitmap(null);

            // The tag is null on cells that were never used for a photo.
            if (childTag != null) {
                childTag.cancel();
            }
        }

        // unset adapter to free resources
        gridView.setAdapter(null);

        // garbage collection
        System.gc();
    }

    @Override
    public void onDestroy() {
        // Null when the query failed with a SecurityException.
        if (cursor != null) cursor.close();
    }

    class Adapter extends BaseAdapter {
        /**
         * Counts the fixed leading tiles: 1 for the screenshot, 2 when the camera tile is shown.
         */
        private int offset = 1;

        public Adapter() {
            if (hasAvailableCamera) offset++;
        }

        @Override
        public int getCount() {
            // For example, 10 photos with a camera gives 10 + 2 = 12 cells; a null cursor gives
            // just the fixed tiles.
            return (cursor == null ? 0 : cursor.getCount()) + offset;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout frameLayout;
            ImageView imageView;
            ImageLoadAction imageLoadAction;

            if (convertView == null) {
                // create the ViewGroup.LayoutParams
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.WRAP_CONTENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);

                // create the FrameLayout
                frameLayout = new FrameLayout(getContext());
                // set the FrameLayout layout params
                frameLayout.setLayoutParams(layoutParams);
                // set the FrameLayout padding
                frameLayout.setPadding(spacing, spacing, spacing, spacing);

                // calculate the final thumb width and height
                int thumbSize = ((gridView.getWidth() - (spacing << 1)) / numColumns) - (spacing << 1);

                // The thumb side is ((grid width − 2·spacing) / 3) − 2·spacing; a width of 1080
                // and spacing of 6 gives (1068 / 3) − 12 = 344. ImageLoadAction later reads this
                // width as its decode size.
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(thumbSize, thumbSize);

                imageView = new ImageView(getContext());
                imageView.setLayoutParams(frameLayoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                frameLayout.addView(imageView);
            } else {
                frameLayout = (FrameLayout) convertView;

                // recycle objects
                imageView = (ImageView) frameLayout.getChildAt(0);
                // A reused cell may still have a load pending for the position it showed before.
                // Cancelling it stops that older result from landing on the view that now shows a
                // different row.
                imageLoadAction = (ImageLoadAction) frameLayout.getTag();

                if (imageLoadAction != null) {
                    synchronized (imageLoadAction) {
                        imageLoadAction.cancel();
                    }
                }
            }

            // add the image
            if (position == 0 && hasAvailableCamera) {
                // camera
                imageView.setImageBitmap(camera);
            } else if (position == 0 || (position == 1 && hasAvailableCamera)) {
                // screenshot
                imageView.setImageBitmap(screenshot);
            } else {
                // place holder
                imageView.setImageBitmap(placeholder);

                // move the cursor to the image's row
                cursor.moveToPosition((position - offset));

                // set up the image load action
                imageLoadAction = new ImageLoadAction(imageView, cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));

                // start the image load and put it in the queue
                imageLoader.addImageLoadAction(imageLoadAction);

                // set imageLoadAction as frameLayout tag
                frameLayout.setTag(imageLoadAction);
            }

            return frameLayout;
        }
    }

    /**
     * Shared between the UI thread and the loader thread. Every state access goes through
     * synchronized methods; recycleBitmap is called only from inside them.
     */
    static class ImageLoadAction {
        private ImageView imageView;
        private Bitmap bitmap;
        private boolean cancelled;
        private int size;
        private String path;

        private ImageLoadAction(ImageView imageView, String path) {
            this.imageView = imageView;
            this.path = path;
            // The thumbnail side set by getView, used as both target width and height for the
            // decode.
            this.size = imageView.getLayoutParams().width;
        }

        private synchronized ImageView getImageView() {
            return imageView;
        }

        private synchronized String getPath() {
            return path;
        }

        private synchronized int getSize() {
            return size;
        }

        /**
         * Called by the loader after decoding. If cancel ran between the loader's check and this
         * call, the bitmap is recycled at once instead of kept.
         */
        private synchronized void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;

            if (cancelled) {
                recycleBitmap();
            }
        }

        /**
         * Runs on the UI thread through post. This is the last cancellation check before display,
         * so a cell reused in the meantime recycles the bitmap.
         */
        final synchronized void setImageBitmapOnImageView() {
            if (!cancelled) {
                imageView.setImageBitmap(bitmap);
            } else {
                recycleBitmap();
            }
        }

        /**
         * Marks the action cancelled and frees any bitmap it holds; later setBitmap or
         * setImageBitmapOnImageView calls recycle instead of showing.
         */
        private synchronized void cancel() {
            cancelled = true;

            recycleBitmap();
        }

        private synchronized boolean isCancelled() {
            return cancelled;
        }

        /**
         * Nulls the field after recycling, so repeated cancels never recycle the same bitmap
         * twice.
         */
        private void recycleBitmap() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /**
     * Single worker that takes actions from a first-in, first-out list, using the list's own
     * monitor for both locking and wait/notify.
     */
    static class ImageLoader extends Thread {
        private List<ImageLoadAction> imageLoadActions = new ArrayList<ImageLoadAction>();

        private ImageLoader() {
        }

        private void addImageLoadAction(final ImageLoadAction imageLoadAction) {
            synchronized (imageLoadActions) {
                imageLoadActions.add(imageLoadAction);
                // Wakes the worker if it is blocked in wait on an empty queue.
                imageLoadActions.notify();
            }
        }

        /**
         * Drops queued actions that have not started, so loads for the new layout go first. An
         * action already being decoded still finishes, and dropped actions are not cancelled.
         */
        final void clearImageLoadActions() {
            synchronized (imageLoadActions) {
                imageLoadActions.clear();
            }
        }

        @Override
        public void run() {
            // The loop exits once the thread is interrupted, either here or through the
            // InterruptedException from wait.
            while (!isInterrupted()) {
                final ImageLoadAction imageLoadAction;

                // get the image load action
                synchronized (imageLoadActions) {
                    // check if queue is empty
                    while (imageLoadActions.size() == 0) {
                        try {
                            imageLoadActions.wait();
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }

                    // get image load action
                    imageLoadAction = imageLoadActions.remove(0);
                }

                // check if image load action is canceled
                if (!imageLoadAction.isCancelled()) {
                    // load the Bitmap
                    int size = imageLoadAction.getSize();
                    // Runs off the UI thread. Cancellation is checked both before and after this
                    // call, because the decode is the slow step and the cell may be reused
                    // meanwhile.
                    final Bitmap bitmap = Utilities.getBitmapFromPath(imageLoadAction.getPath(), size, size, true);

                    // set the Bitmap
                    if (!imageLoadAction.isCancelled()) {
                        imageLoadAction.setBitmap(bitmap);

                        // set Bitmap on ImageView
                        imageLoadAction.getImageView().post(new Runnable() {
                            @Override
                            public void run() {
                                // ImageViews must be touched on the UI thread, so the bitmap is
                                // applied through the view's post queue.
                                imageLoadAction.setImageBitmapOnImageView();
                            }
                        });
                    }
                }
            }
        }
    }
}
