/*
 * Declares the two sides of the circle screen. Presenter receives user actions keyed by list
 * position or id, and View receives the updates to apply, keyed the same way, so the presenter can
 * point at the affected item.
 */
package com.welsatec.app.utils;

import android.widget.ImageView;

import com.welsatec.app.bean.CircleCommentBean;

/**
 * The circle's presenter and view, as CirclePresenter joins them.
 */
public interface CircleContract {

    interface Presenter {
        void addFavort(int circlePosition);

        void deleteFavort(int circlePosition, String favortId);

        void playAudio(String url, ImageView bindImage, android.view.View circleId);

        void deleteCircle(String circleId);

        void deleteComment(int circlePosition, String commentId);

        void loadData(int loadType);
    }

    interface View {
        void videoPlay(String url, ImageView bindImage, android.view.View circleId);

        void update2DeleteCircle(String circleId);

        void update2AddComment(int circlePosition, CircleCommentBean comment);

        void update2DeleteComment(int circlePosition, String commentId);

        /**
         * commentConfig tells the view which post the comment box belongs to, through its
         * circlePosition.
         */
        void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);

        void update2loadData(int loadType);
    }
}
