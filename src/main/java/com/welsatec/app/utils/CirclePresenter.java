/*
 * Forwards circle-list actions to a CircleContract.View by calling the matching view update
 * method. Most methods check the view for null, so they do nothing once recycle() has cleared it.
 */
package com.welsatec.app.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public class CirclePresenter implements CircleContract.Presenter{

    private CircleContract.View view;

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
    }

    @Override
    public void addFavort(int circlePosition) {
    }

    @Override
    public void deleteFavort(int circlePosition, String favortId) {
    }

    @Override
    public void playAudio(String url, ImageView bindImage,View circleId) {
        // Null or empty URLs are ignored; otherwise the URL, image and view go straight to the
        // view's player.
        if(!TextUtils.isEmpty(url)){
          view.videoPlay(url,bindImage,circleId);
        }
    }

    @Override
    public void deleteCircle(String circleId) {
        if (view != null) {
            view.update2DeleteCircle(circleId);
        }
    }

    public void addComment(String content, CommentConfig config) {
        if (config != null) {
            if (view != null) {
                // The comment text is not passed on; the view gets only the config's
                // circlePosition and null.
                view.update2AddComment(config.circlePosition, null);
            }
        }
    }

    @Override
    public void deleteComment(int circlePosition, String commentId) {
        if (view != null) {
            view.update2DeleteComment(circlePosition, commentId);
        }

    }


    public void showEditTextBody(CommentConfig commentConfig) {
        if (view != null) {
            view.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
        }
    }



    @Override
    public void loadData(int loadType) {
        if (view != null) {
            view.update2loadData(loadType);
        }
    }

    /**
     * Drops the view reference; after this, every method that checks for null skips its call.
     */
    public void recycle() {
        view = null;
    }
}
