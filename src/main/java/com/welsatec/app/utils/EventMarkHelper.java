/*
 * Picks mipmap icons for help-event markers from integer codes for release type, participation
 * state and help category, and turns views into bitmaps for map markers. The lookup methods read
 * the same codes but map them to different icon sets. Some return 0 for combinations they do not
 * list, so callers must handle a zero resource. AvatarTarget sends a failed image load down the
 * normal bitmap path.
 */
package com.welsatec.app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renlavex.utils.DisplayUtil;
import com.welsatec.app.R;

public class EventMarkHelper {
    public static int getMarkRes(int releasetype, int participatetype){
        int rt = R.mipmap.kuaijieqiujiu;
        // States 0 and 2 depend on releasetype, state 1 ignores it, and -1 or any unlisted value
        // picks the same way as 2. For example, (2, 2) gives kuaijieqiujiu and (1, 0) gives
        // qiuzhu_buganxingqu.
        switch (participatetype){
            case 0:
                rt = releasetype == 1? R.mipmap.qiuzhu_buganxingqu : R.mipmap.qiujiu_wuxingqu;
                break;
            case 1://已接收
                rt = R.mipmap.yijieshourenwu;
                break;
            case 2:
                rt = releasetype == 1 ? R.mipmap.qiuzhu_weichakan: ( releasetype == 0 ? R.mipmap.qiujiuzhe:R.mipmap.kuaijieqiujiu);
                break;
            case -1:
            default:
                rt = releasetype == 1 ? R.mipmap.qiuzhu_weichakan: ( releasetype == 0 ? R.mipmap.qiujiuzhe:R.mipmap.kuaijieqiujiu);

        }
        return rt;
    }
    public static int getReleaseIcon(int releasetype, int cryforhelptype){
        // Release types 1 and 0 have fixed icons. Any other release type chooses by
        // cryforhelptype, so (5, 1) gives yiliao and (5, 7) gives kuaijieqiujiu.
        return releasetype == 1 ? R.mipmap.qiuzhuzhe : (releasetype == 0 ? R.mipmap.qiujiuzhe: (cryforhelptype == 0?R.mipmap.anquan : (cryforhelptype ==1?R.mipmap.yiliao:R.mipmap.kuaijieqiujiu)));
    }

    public static int getMarkRes(int releasetype, int participatetype, int cryforhelptype){
        int rt = R.mipmap.qiujiu_wuxingqu;
        switch (participatetype){
            case 0:
                rt = releasetype == 1? R.mipmap.qiuzhu_buganxingqu : R.mipmap.qiujiu_wuxingqu;
                break;
            case 1://已接收
                rt = R.mipmap.yijieshourenwu;
                break;
            case 2:
                // This case differs from the two-argument overload only when releasetype is
                // neither 1 nor 0: the help category then decides, so (2, 2, 1) gives yiliao.
                rt = releasetype == 1 ? R.mipmap.qiuzhu_weichakan: ( releasetype == 0 ? R.mipmap.qiujiuzhe:(cryforhelptype == 0?R.mipmap.anquan : (cryforhelptype ==1?R.mipmap.yiliao:R.mipmap.kuaijieqiujiu)));
                break;
            case -1:
            default:
                // The default ignores cryforhelptype, so (2, -1, 1) still gives kuaijieqiujiu.
                rt = releasetype == 1 ? R.mipmap.qiuzhu_weichakan: ( releasetype == 0 ? R.mipmap.qiujiuzhe:R.mipmap.kuaijieqiujiu);
        }
        return rt;
    }

    public static Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);

        // UNSPECIFIED specs let the view take its own preferred size, and layout at the origin
        // applies that size before the cache is drawn.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        // The drawing cache stays enabled and is not destroyed here, unlike in fromView.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap );

        return bitmap;
    }
    /**
     * Returns null for a null view. Otherwise it renders the view at an exact 40 × 70 dp size,
     * giving every marker the same dimensions whatever the view's content.
     */
    public static BitmapDescriptor fromView(View addViewContent){

        BitmapDescriptor rt = null;
        if(addViewContent!=null){

            addViewContent.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dip2px(addViewContent.getContext(),40), View.MeasureSpec.EXACTLY)
                    , View.MeasureSpec.makeMeasureSpec(DisplayUtil.dip2px(addViewContent.getContext(), 70), View.MeasureSpec.EXACTLY));

            addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());

            addViewContent.buildDrawingCache();

            Bitmap drawingCache = addViewContent.getDrawingCache();
            rt = BitmapDescriptorFactory.fromBitmap(drawingCache);
            if (drawingCache!=null) {
                // The cache bitmap is recycled only after BitmapDescriptorFactory.fromBitmap has
                // received it, and then the cache is destroyed.
                drawingCache.recycle();
            }
            addViewContent.destroyDrawingCache();
        }
        return rt;

    }

    /**
     * Returns 0 for any unlisted combination, such as releasetype 3, participatetype -1, or (2, 2,
     * 3). For release types 0 and 1, states 0 and 1 give the same icons; only state 2 differs.
     */
    public static int getGroupMapMark(int releasetype, int participatetype, int cryforhelptype){
        int rt =0;
        if(releasetype ==0 ){
            switch (participatetype){
                case 0:
                    rt = R.mipmap.buganxingqu;
                    break;
                case 1:
                    rt = R.mipmap.yijieshourenwu;
                    break;
                case 2:
                    rt = R.mipmap.qiujiuzhe;
                    break;
            }
        }else if(releasetype ==1){
            switch (participatetype){
                case 0:
                    rt = R.mipmap.buganxingqu;
                    break;
                case 1:
                    rt = R.mipmap.yijieshourenwu;
                    break;
                case 2:
                    rt = R.mipmap.qiuzhuzhe;
                    break;
            }
        }
        else if(releasetype == 2){
            switch (participatetype){
                case 0:
                    rt = R.mipmap.buganxingqu;
                    break;
                case 1:
                    rt = R.mipmap.yijieshourenwu;
                    break;
                case 2:
                    if (cryforhelptype == 0) {
                        rt = R.mipmap.anquan;
                    } else if (cryforhelptype == 1) {
                        rt = R.mipmap.yiliao;
                    } else if (cryforhelptype == 2) {
                        rt = R.mipmap.kuaijieqiujiu;
                    }
                    break;
            }
        }
        return rt;
    }

    /**
     * 地图上显示的求救标识
     */
    public static int  getQianyingMapMark(int releasetype, int participatetype, int cryforhelptype){
        // Same structure as getGroupMapMark but with a separate icon set for states 0 and 1. For
        // example, (1, 1, x) gives qiuzhu_zhengzai, and any unmatched combination returns 0.
        int rt =0;
        if(releasetype ==0 ){
            switch (participatetype){
                case 0:
                    rt = R.mipmap.qiujiu_wuxingqu;
                    break;
                case 1:
                    rt = R.mipmap.qiujiu_zhengzai;
                    break;
                case 2:
                    rt = R.mipmap.qiujiuzhe;
                    break;
            }
        }else if(releasetype ==1){
            switch (participatetype){
                case 0:
                    rt = R.mipmap.qiuzhu_buganxingqu;
                    break;
                case 1:
                    rt = R.mipmap.qiuzhu_zhengzai;
                    break;
                case 2:
                    rt = R.mipmap.qiuzhuzhe;
                    break;
            }
        }
        else if(releasetype == 2){
            switch (participatetype){
                case 0:
                    rt = R.mipmap.qiujiu_wuxingqu;
                    break;
                case 1:
                    rt = R.mipmap.qiujiu_zhengzai;
                    break;
                case 2:
                    if (cryforhelptype == 0) {
                        rt = R.mipmap.anquan;
                    } else if (cryforhelptype == 1) {
                        rt = R.mipmap.yiliao;
                    } else if (cryforhelptype == 2) {
                        rt = R.mipmap.kuaijieqiujiu;
                    }
                    break;
            }
        }
        return rt;
    }

    /** A marker's avatar load: a failed load is drawn with its error picture, the default head picture. */
    public abstract static class AvatarTarget extends SimpleTarget<Bitmap> {
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // Passes the error drawable's bitmap with a null second argument, so subclasses handle
            // a failure in the same onResourceReady code. The cast requires the error drawable to
            // be a BitmapDrawable.
            onResourceReady(((BitmapDrawable) errorDrawable).getBitmap(), null);
        }
    }
}
