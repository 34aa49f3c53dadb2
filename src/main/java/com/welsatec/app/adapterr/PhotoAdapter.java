/*
 * Shows picked photo paths in a RecyclerView, followed by one add cell while fewer than limit
 * photos are present. The list passed to a constructor or to setdata is stored as is, not copied,
 * so getdata returns that same list and adddata grows it. Binding picks the cell by view type.
 * Type 0 loads the path with Glide and reports taps through OnYuLanClick with the whole list and
 * the position. Type 1 shows the add icon and reports through OnAddImageClick how many photos may
 * still be added. Both listeners are called without a null check, so they must be set before cells
 * are tapped.
 */
package com.welsatec.app.adapterr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welsatec.app.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends  RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private ArrayList<String> photolist = new ArrayList<>();
    Activity activity;
    /**
     * Cap on the number of cells, add cell included; a constructor overload or setLimit changes
     * it.
     */
    private int limit = 8;

    public PhotoAdapter(ArrayList<String> list, Activity activity) {
        if (list != null)
            photolist = list;
        this.activity = activity;
    }

    public PhotoAdapter(ArrayList<String> list, Activity activity, int limit) {
        if (list != null)
            photolist = list;
        this.activity = activity;
        this.limit = limit;
    }

    public ArrayList<String> getdata() {
        return photolist;
    }
    public void adddata(List<String> data) {
        if (data != null) {
            photolist.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setdata(ArrayList<String> data) {
        photolist = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    public void onStop() {
        Glide.with(activity).onStop();
    }

    public void setClick(OnAddImageClick click) {
        this.click = click;
    }

    OnAddImageClick click;

    public void setYuLanClick(OnYuLanClick yuLanClick) {
        this.yuLanClick = yuLanClick;
    }

    OnYuLanClick yuLanClick;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_photo, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        switch (getItemViewType(position)){
            case 0:
                Glide.with(activity).load(photolist.get(position)).into(holder.imageview);
                //点击预览
                holder.imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the value captured when this cell was bound.
                        yuLanClick.onClick(photolist,position);
                    }
                });
                break;
            case 1:
                holder.imageview.setImageResource(R.drawable.icon_add);
                //点击添加
                holder.imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the remaining room; with limit 8 and 3 photos the callback
                        // receives 5.
                        click.onclick(limit-photolist.size());
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position right after the last photo is the add cell; with 3 photos, positions 0 to 2
        // are photos and 3 is the add cell. Once the count reaches limit, getItemCount stops
        // before that position.
        return position==photolist.size()?1:0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getItemCount() {
        // With limit 8, three photos give 4 cells, and eight or more give exactly 8, so photos
        // past the limit are not shown.
        return photolist.size() >= limit ? limit : photolist.size() + 1;
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageview)
        ImageView imageview;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



    private boolean delayEnterAnimation = true;
    private int lastAnimatedPosition = -1;
    private boolean animationsLocked = false;

    /**
     * Slides a cell up from 500 px below and fades it in over 700 ms, delaying each position by
     * another 20 ms. After any one animation ends, animationsLocked becomes true and later calls
     * return at once.
     */
    private void runEnterAnimation(View view, int position) {
        if (animationsLocked) return;

        // Positions at or below the highest one already animated are skipped, so scrolling back
        // does not replay the effect.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setTranslationY(500);
            view.setAlpha(0.f);
            view.animate()
                    .translationY(0).alpha(1.f)
                    .setStartDelay(delayEnterAnimation ? 20 * (position) : 0)
                    .setInterpolator(new DecelerateInterpolator(0.5f))
                    .setDuration(700)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationsLocked = true;
                        }
                    })
                    .start();
        }
    }


    public interface OnAddImageClick {
        void onclick(int count);
    }
    public interface OnYuLanClick {
        void onClick(ArrayList<String> list, int position);
    }
}
