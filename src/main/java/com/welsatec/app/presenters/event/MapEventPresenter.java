/*
 * Runs the map screen's event queries through a MapEventModel: getEventCount asks for an event
 * count around a point, and getEventList fetches the events at a point for a marker. Coordinates,
 * type and distance are strings passed through unchanged. Both requests dismiss the loading
 * indicator in their callbacks, and failures show the server message as an error toast.
 */
package com.welsatec.app.presenters.event;

import com.renlavex.base.IBaseView;
import com.welsatec.app.base.DataCallback;
import com.welsatec.app.bean.EventCountBean;
import com.welsatec.app.bean.MEventListBean;
import com.welsatec.app.models.MapEventModel;

import java.util.List;

public class MapEventPresenter {

    private IMapEventView view;
    private final MapEventModel model;

    public MapEventPresenter(IMapEventView view) {
        this.view = view;
        model=new MapEventModel(view.getActivity());
    }

    public void getEventCount(String lat,String lng,String type,String distance, boolean showLoading){
        if (showLoading) {
            view.showLoading("加载中...");
        }
        model.getEventCount(lat, lng, type,distance, new DataCallback<EventCountBean>() {
            @Override
            public void onSuccess(EventCountBean eventCountBean) {
                view.dismissLoading();
                // The count is the bean's data, and the second argument is its content field,
                // which the view receives as the type parameter.
                view.onEventCountCallback(eventCountBean.getData(),eventCountBean.getContent());
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    /**
     * markerId is final so the callback can return it with the list, letting the view tie the
     * results to the marker they came from.
     */
    public void getEventList(String lat, String lng,final long markerId){
        model.getEventList(lat, lng, new DataCallback<MEventListBean>() {
            @Override
            public void onSuccess(MEventListBean mEventListBean) {
                List<MEventListBean.DataBean> data = mEventListBean.getData();
                view.dismissLoading();
                view.onEventListCallback(data,markerId);
            }

            @Override
            public void onFiled(int status, String message) {
                view.dismissLoading();
                view.toastError(message);
            }
        });
    }

    public interface IMapEventView extends IBaseView{
        void onEventCountCallback(int count, int type);
        void onEventListCallback(List<MEventListBean.DataBean> list, long id);
    }

}
