/*
 * Static helpers that load images into an ImageView through Glide, with each request tied to the
 * view's context. The URL variants show a light grey placeholder. The round variants skip Glide
 * and set a fallback directly when the URL is blank; otherwise they apply a circle or
 * rounded-corner transform.
 */
package com.library.image;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.renlavex.utils.CommonUtils;
import com.welsatec.app.R;

public class ImageLoader {
    public static void loadImage(ImageView imageView, String url) {


        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(new ColorDrawable(0xFFdfdfdf))
                .into(imageView);
    }

    /**
     * Same as the first variant, except that a failed load shows the defRes resource.
     */
    public static void loadImage(ImageView imageView, String url, int defRes) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(new ColorDrawable(0xFFdfdfdf))
                .error(defRes)
                .into(imageView);
    }

    public static void loadRoundImage(ImageView iv_icon, String url, int defRed) {
        // A blank URL sets defRed at once with no request; otherwise defRed serves as both the
        // placeholder and the error image.
        if (CommonUtils.isStringNull(url)) {
            iv_icon.setImageResource(defRed);
        } else {
            Glide.with(iv_icon.getContext())
                    .load(url)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(iv_icon.getContext())})
                    .placeholder(defRed)
                    .error(defRed)
                    .into(iv_icon);
        }


    }

    public static void loadRoundCornerImage(ImageView imageView, String url, int dp) {
        if (CommonUtils.isStringNull(url)) {
            // A blank URL gives the same grey that the error drawable below uses.
            imageView.setImageDrawable(new ColorDrawable(0xFFdfdfdf));

        } else {
            Glide.with(imageView.getContext())
                    .load(url)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(imageView.getContext(), dp)})
                    .placeholder(R.mipmap.loading)
                    .error(new ColorDrawable(0xFFdfdfdf))
                    .into(imageView);
        }

    }

    /**
     * Loads a drawable resource id, with no placeholder or error image.
     */
    public static void loadImage(ImageView imageView, int id) {
        Glide.with(imageView.getContext())
                .load(id)

                .into(imageView);
    }
}
