/*
 * Fills a NineImageLayout with one image view per item, asking the OnGetImagPath callback for each
 * path, and makes tapping a view open ImageBroseActivity at that index with the full path list. A
 * single item is fetched as a bitmap first, so its view can be sized from the bitmap, and it is
 * added only when the bitmap arrives. Two or more items are added at once, and Glide fills them in
 * later. Because the single view arrives late, each call stores a fresh token in LATEST_LOAD, and
 * the callback checks that token before adding. The four-argument overload does the same, but it
 * sets no transition names and adds listeners only when click is true.
 */
package com.library.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renlavex.utils.CommonUtils;
import com.renlavex.utils.DisplayUtil;
import com.lzy.imagepicker.ui.ImageBroseActivity;
import com.syralio.oceans.widget.ColorFilterImageView;
import com.syralio.oceans.widget.NineImageLayout;
import com.welsatec.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class NineImageUtil {
    // Latest setImages call per layout; a single-image result from an older call is dropped.
    private static final Map<NineImageLayout, Object> LATEST_LOAD = new WeakHashMap<>();
    public static <T> void setImages(final NineImageLayout nineImageLayout, final List<T> datas, final OnGetImagPath<T> getImagPath) {
        if (nineImageLayout == null) {
            return;
        }
        // Clears the layout and registers a new token before the empty check, so an empty or null
        // list still discards a single-image result pending from an earlier call.
        nineImageLayout.removeAllViews();
        final Object token = new Object();
        LATEST_LOAD.put(nineImageLayout, token);
        if (datas == null || datas.size() == 0) {
            return;
        }
        final Context context = nineImageLayout.getContext();
        // Width budget is the window width less 20dp; the single-image size is derived from it.
        final int maxWidth = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 20);

        // Paths are collected for the viewer before rendering, so getPath is called twice per item
        // and should give the same result both times.
        final ArrayList<String> pics = new ArrayList<>();
        for (T data : datas) {
            pics.add(getImagPath.getPath(data));
        }

        if (datas.size() == 1) {//单张图片时单独处理

            String path = getImagPath.getPath(datas.get(0));
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .error(android.R.drawable.stat_notify_error)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                            // TODO 处理完了之后，如果要宽度全屏，按照宽度缩放就好了
                            int height = resource.getHeight();
                            int width = resource.getWidth();
                            float ratio;
                            // Both branches scale the bitmap so its width becomes a quarter of
                            // maxWidth. If maxWidth is 1020, maxHeight is 255: an 800x600 bitmap
                            // gives ratio 0.31875 and a 255x191 view, and a 600x800 bitmap gives
                            // ratio 0.425 and a 255x340 view. The int compound assignments
                            // truncate the fractions.
                            float maxHeight = maxWidth * 0.25f;
                            if (width > height) {
                                ratio = maxHeight / (float) width;
                                height *= ratio;
                                width *= ratio;

                            } else {
                                ratio = maxHeight / (float) width;
                                height *= ratio;
                                width *= ratio;
                            }
                            ColorFilterImageView imageView = new ColorFilterImageView(context);
                            // Transition names are set only on API 21 and above, where the method
                            // exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                imageView.setTransitionName("image_scale");
                            }
                            imageView.setClickable(true);
                            imageView.setImageBitmap(resource);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                            imageView.setLayoutParams(params);


                            // Added only when the bitmap arrives; a late result from an earlier
                            // call is dropped once a newer call has rebound the layout.
                            if (LATEST_LOAD.get(nineImageLayout) != token) {
                                return;
                            }
                            nineImageLayout.addView(imageView);

                            // The single view always opens the viewer at index 0.
                            imageView.setOnClickListener(v -> startActivity(imageView, context, pics, 0));
                        }
                    });

        } else {
            for (int i = 0; i < datas.size(); i++) {
                // Copied per iteration so each lambda opens the viewer at its own index.
                final int position = i;
                // Views and Glide requests in this branch use BMapManager.getContext() rather than
                // the layout's context.
                ColorFilterImageView imageView = new ColorFilterImageView(BMapManager.getContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imageView.setTransitionName("image_scale");
                }
                imageView.setClickable(true);

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                T data = datas.get(i);
                String path = getImagPath.getPath(data);
                // A blank path shows the no-picture resource without making a request.
                if (CommonUtils.isStringNull(path)) {
                    imageView.setImageResource(R.mipmap.no_pic);
                } else {
                    Glide.with(BMapManager.getContext()).load(path)
                            .placeholder(R.mipmap.loading)
                            .error(R.mipmap.no_pic).into(imageView);
                }
                // Added at once in list order, so no token check is needed here; the next call's
                // removeAllViews clears these views.
                nineImageLayout.addView(imageView);

                imageView.setOnClickListener(v -> {

                    startActivity(imageView, context, pics, position);
                });
            }


        }


    }

    /**
     * Passes the full path list and the tapped index as the pics and current_position extras, and
     * animates the launch as a scale-up from the view's centre, starting at zero size.
     */
    static void startActivity(View view, Context context, ArrayList<String> pics, int position) {


        Intent intent = new Intent(context, ImageBroseActivity.class);
        intent.putStringArrayListExtra("pics", pics);
        intent.putExtra("current_position", position);

        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2,
                view.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity(context, intent, activityOptionsCompat.toBundle());

    }

    /**
     * Maps one item to its image path; in the multi-image case a blank result renders the
     * no-picture resource.
     */
    public interface OnGetImagPath<T> {
        String getPath(T t);
    }

    /**
     * Follows the same flow as the three-argument version; with click false the views stay
     * clickable but get no listener.
     */
    public static <T> void setImages(final NineImageLayout nineImageLayout, final List<T> datas, final OnGetImagPath<T> getImagPath, boolean click) {
        if (nineImageLayout == null) {
            return;
        }


        nineImageLayout.removeAllViews();
        final Object token = new Object();
        LATEST_LOAD.put(nineImageLayout, token);
        if (datas == null || datas.size() == 0) {
            return;
        }
        final Context context = nineImageLayout.getContext();
        final int maxWidth = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 20);


        final ArrayList<String> pics = new ArrayList<>();
        for (T data : datas) {
            pics.add(getImagPath.getPath(data));
        }

        if (datas.size() == 1) {//单张图片时单独处理

            String path = getImagPath.getPath(datas.get(0));
            Glide.with(context)
                    .load(path)
                    .asBitmap()
                    .error(android.R.drawable.stat_notify_error)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                            // TODO 处理完了之后，如果要宽度全屏，按照宽度缩放就好了
                            int height = resource.getHeight();
                            int width = resource.getWidth();
                            float ratio;
                            float maxHeight = maxWidth * 0.25f;
                            if (width > height) {
                                ratio = maxHeight / (float) width;
                                height *= ratio;
                                width *= ratio;

                            } else {
                                ratio = maxHeight / (float) width;
                                height *= ratio;
                                width *= ratio;
                            }
                            ColorFilterImageView imageView = new ColorFilterImageView(context);

                            imageView.setClickable(true);
                            imageView.setImageBitmap(resource);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                            imageView.setLayoutParams(params);


                            // Same guard against stale results as in the three-argument overload.
                            if (LATEST_LOAD.get(nineImageLayout) != token) {
                                return;
                            }
                            nineImageLayout.addView(imageView);


                            if (click) {
                                imageView.setOnClickListener(v -> startActivity(imageView, context, pics, 0));
                            }
                        }
                    });

        } else {
            for (int i = 0; i < datas.size(); i++) {
                final int position = i;
                ColorFilterImageView imageView = new ColorFilterImageView(BMapManager.getContext());

                imageView.setClickable(true);

                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                T data = datas.get(i);
                String path = getImagPath.getPath(data);
                if (CommonUtils.isStringNull(path)) {
                    imageView.setImageResource(R.mipmap.no_pic);
                } else {
                    Glide.with(BMapManager.getContext())
                            .load(path)

                            .placeholder(R.mipmap.loading)
                            .error(R.mipmap.no_pic)
                            .into(imageView);
                }
                nineImageLayout.addView(imageView);

                if (click) {
                    imageView.setOnClickListener(v -> startActivity(imageView, context, pics, position));
                }
            }


        }


    }
}
