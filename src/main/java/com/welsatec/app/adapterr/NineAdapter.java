/*
 * Builds nine-grid adapters from circle post data and opens the matching viewer when a cell is
 * tapped. One factory turns a list of picture records into image entries of type 2. The other
 * wraps a single video record into one entry of type 1 that carries a video path and a thumbnail.
 * On a tap, the type of the first entry decides the action for the whole grid. Type 1 starts the
 * play screen with that video, and type 2 starts the preview screen with every thumbnail URL and
 * the tapped index.
 */
package com.welsatec.app.adapterr;

import android.content.Context;
import android.content.Intent;

import com.welsatec.app.activitys.discover.AdvancedPlayActivity;
import com.welsatec.app.activitys.discover.YuLanActivity;
import com.welsatec.app.bean.CIrCleBean;
import com.welsatec.app.bean.CircleListBean;
import com.welsatec.app.bean.VideoInfo;
import com.welsatec.app.widget.ninegriedview.ImageInfo;
import com.welsatec.app.widget.ninegriedview.NineGridView;
import com.welsatec.app.widget.ninegriedview.NineGridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NineAdapter extends NineGridViewAdapter{

    public NineAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    public static NineAdapter getInstance(Context context, List<CircleListBean.DataBean.PicListBean> imageInfo) {
        // 使用ImageInfo
        List<ImageInfo> infos = new ArrayList<>();
        for (CircleListBean.DataBean.PicListBean bean : imageInfo) {
            ImageInfo imageInfo1 = new ImageInfo();
            imageInfo1.setType(2);
            imageInfo1.setThumbnailUrl(bean.getInserturl());  //设置图片路径
            infos.add(imageInfo1);
        }
        return new NineAdapter(context, infos);
    }


    public static NineAdapter getInstance(Context context, CIrCleBean.DataBean bean) {
        List<ImageInfo> infos = new ArrayList<>();
        ImageInfo imageInfo1 = new ImageInfo();
        // getCoverpic supplies the playable path here, and getVideopic supplies the image shown in
        // the cell.
        imageInfo1.setVideoPath(bean.getCoverpic());  //设置视频路径
        imageInfo1.setType(1);
        imageInfo1.setThumbnailUrl(bean.getVideopic());//加载视频缩略图
        infos.add(imageInfo1);
        return new NineAdapter(context, infos);
    }




    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        // Only the first entry's type is read, so a grid is handled entirely as video or entirely
        // as pictures; any type other than 1 or 2 does nothing.
        switch (imageInfo.get(0).getType()) {
            case 1:  //跳转播放页 播放视频
                VideoInfo videoInfo = new VideoInfo("朋友圈", imageInfo.get(0).getVideoPath());
                Intent intent = new Intent(context, AdvancedPlayActivity.class);
                intent.putExtra("videoInfo", videoInfo);
                context.startActivity(intent);
                break;
            case 2:
                ArrayList<String> fathlist = new ArrayList<>();
                for (ImageInfo info : imageInfo) {
                    // For type 2 entries the thumbnail URL is the picture path stored from
                    // getInserturl, so it doubles as the full image for the preview.
                    fathlist.add(info.thumbnailUrl);
                }
                Intent image = new Intent(context, YuLanActivity.class);
                image.putStringArrayListExtra("data", fathlist);
                image.putExtra("currentposition", index);
                // The preview opens without a delete option and starts on the tapped picture
                // through currentposition.
                image.putExtra("showdelete", false);
                context.startActivity(image);
                break;
        }
    }
}
