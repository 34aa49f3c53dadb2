/*
 * Shows a grid of picked image paths with a trailing add cell, and lets the user add photos
 * through a PhotoSelDialog and delete them cell by cell. onFinishInflate builds the adapter and
 * the dialog, so the view must come from layout inflation before addImages or showPhotoDialog is
 * called. The dialog calls back into takePhoto or selectPhoto, which ask the hosting BaseActivity
 * for images and append their paths to the shared images list. Each change made here ends with
 * UpLoadAdapter.refresh, and picks and deletes also report the new count to the listener.
 */
package com.library.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.renlavex.dialog.PhotoSelDialog;
import com.renlavex.widget.NoScrollGridView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.welsatec.app.R;
import com.welsatec.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GridImageView extends NoScrollGridView implements PhotoSelDialog.OnSelectListener {


    /**
     * Live list of chosen paths: getImages hands out this same list, and the pick callbacks,
     * addImages and the delete button all change it.
     */
    List<String> images = new ArrayList<>();
    private UpLoadAdapter adapter;
    /**
     * Cap used by the picker request and the add-cell test. getDisplayList compares against the
     * literal 9, which equals this default.
     */
    private int maxImageCount = 9;
    /**
     * Stays null unless the context is a ContextThemeWrapper, and activity stays null unless it is
     * a BaseActivity. The add cell, showPhotoDialog and the pick callbacks dereference them.
     */
    private PhotoSelDialog dialog;
    private BaseActivity activity;
    private OnImageCountChangeListener countChangeListener;

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    /**
     * Runs once inflation from XML is done. The adapter is created only here, so addImages before
     * this point has no adapter to refresh.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;

        }
        Context context1 = getContext();
        if (context1 instanceof ContextThemeWrapper) {
            dialog = new PhotoSelDialog(getContext(), PhotoSelDialog.Gravity.BOTTOM);
            dialog.setClickListener(this);
        }


        adapter = new UpLoadAdapter(getContext(), R.layout.image_upload);
        // Seeds the single empty entry so the add cell shows before any refresh.
        adapter.add("");

        setAdapter(adapter);

    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Appends without a count check and without calling the count listener; with 9 or more paths
     * the rebuilt list drops the add entry.
     */
    public void addImages(List<String> images) {
        this.images.addAll(images);
        adapter.refresh();
    }

    // Selected images plus a trailing empty entry for the "add" cell while there is room
    private List<String> getDisplayList() {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < images.size(); i++) {
            list.add(images.get(i));

        }
        // With 4 images the list has 5 entries, the last being the add cell; with 9 it has 9 image
        // entries and no add cell.
        if (images.size() < 9) {
            list.add("");
        }

        return list;
    }

    public void setOnImageCountChangeListener(OnImageCountChangeListener listener) {
        this.countChangeListener = listener;
    }

    @Override
    public void takePhoto() {

        // Each returned path is appended, then the listener gets the new size, then the grid is
        // rebuilt from the list.
        activity.takePhoto(9, new ImagePickerUtil.OnImageCallback() {
            @Override
            public void callBack(List<ImageItem> files) {
                for (int i = 0; i < files.size(); i++) {
                    ImageItem item = files.get(i);
                    images.add(item.path);
                }
                if (countChangeListener != null) {
                    countChangeListener.onCountChange(images.size());
                }
                adapter.refresh();

            }
        });

    }

    @Override
    public void selectPhoto() {

        // The second argument is the room left: for example, 9 - 3 = 6 when three images are
        // already chosen.
        activity.pickMultiImage(9, maxImageCount - images.size(), new ImagePickerUtil.OnImageCallback() {
            @Override
            public void callBack(List<ImageItem> files) {
                for (int i = 0; i < files.size(); i++) {
                    ImageItem item = files.get(i);
                    images.add(item.path);
                }
                if (countChangeListener != null) {
                    countChangeListener.onCountChange(images.size());
                }
                adapter.refresh();

            }
        });

    }

    public void showPhotoDialog() {
        dialog.show();
    }

    class UpLoadAdapter extends QuickAdapter<String> {

        public UpLoadAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final String item) {
            int position = helper.getPosition();
            ImageView iv_item = helper.getView(R.id.iv_item);
            ImageView iv_delete = helper.getView(R.id.iv_delete);
            // The add cell hides its delete icon, shows the add-picture resource and opens the
            // dialog on tap.
            if (isUploadImage(position)) {
                iv_delete.setVisibility(View.GONE);

                ImageLoader.loadImage(iv_item, R.mipmap.tianjiatupian);
                iv_item.setOnClickListener(v -> {
                    dialog.show();

                });
            } else {

                // Resets the click listener, because a reused cell may still carry the dialog
                // opener from when it was the add cell.
                iv_item.setOnClickListener(v -> {
                });
                iv_delete.setVisibility(View.VISIBLE);

                ImageLoader.loadImage(iv_item, item);
                iv_delete.setOnClickListener(v -> {

                    // Removes by value, so with duplicate paths only the first equal entry goes,
                    // which is not necessarily this cell's.
                    images.remove(item);
                    if (countChangeListener != null) {
                        countChangeListener.onCountChange(images.size());
                    }
                    // Rebuilding from images lets the add cell return once the count drops below
                    // the cap.
                    refresh();


                });
            }
        }


        @Override
        public int getCount() {
            return super.getCount();
        }

        /**
         * True only for the last row while fewer than maxImageCount images exist. With 9 images
         * the last row holds a real image, so that row gets a delete icon.
         */
        public boolean isUploadImage(int position) {

            return position == (getCount() - 1) && images.size() < maxImageCount;


        }

        /**
         * Replaces the adapter's data with a fresh list built from images plus the add entry,
         * which redraws the grid.
         */
        public void refresh() {
            List<String> displayList = getDisplayList();
            replaceAll(displayList);

        }

        public void addImage(String image) {
        }
    }

    /**
     * Receives the size of images after a pick or a delete.
     */
    public interface OnImageCountChangeListener {
        void onCountChange(int count);
    }
}
