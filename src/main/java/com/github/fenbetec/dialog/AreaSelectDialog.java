/*
 * Builds the three-level picker once in the constructor. The whole area tree is parsed up front
 * and the province wheel gets the top level. Each lower wheel is refilled through showCities and
 * showDistricts from the item chosen above it. Refills are triggered by a wheel's changing
 * listener when a step happens outside a drag, and by its scroll listener when a drag ends. What a
 * wheel's current index means depends on the list its adapter holds at that moment, which is what
 * confirm reads.
 */
package com.github.fenbetec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.github.fenbetec.OnSelectListener;
import com.github.fenbetec.bean.AreaBean;
import com.github.fenbetec.wheeladapter.WheelTextAdapter;
import com.github.fenbetec.wheelview.OnWheelChangedListener;
import com.github.fenbetec.wheelview.OnWheelClickedListener;
import com.github.fenbetec.wheelview.OnWheelScrollListener;
import com.github.fenbetec.wheelview.WheelView;
import com.welsatec.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three wheels, province, city and district, read from res/raw/areas.json.
 * A province or city chosen (by a drag or a tap) refills the wheels after it, starting at their
 * first item. "确定" hands the three chosen areas to the select listener and closes; the wheels
 * keep their places for the next show.
 */
public class AreaSelectDialog extends Dialog {

    private final WheelView wheelProvince;
    private final WheelView wheelCity;
    private final WheelView wheelDistrict;
    private final WheelTextAdapter<AreaBean> provinceAdapter;
    private final WheelTextAdapter<AreaBean> cityAdapter;
    private final WheelTextAdapter<AreaBean> districtAdapter;
    private OnSelectListener selectListener;

    public AreaSelectDialog(Context context) {
        super(context);
        // Must come before setContentView, as Android rejects window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_area_select);
        Window window = getWindow();
        // With the transparent window background the layout's own background shows, and the window
        // spans the full width at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        wheelProvince = (WheelView) findViewById(R.id.wheel_province);
        wheelCity = (WheelView) findViewById(R.id.wheel_city);
        wheelDistrict = (WheelView) findViewById(R.id.wheel_district);
        provinceAdapter = new AreaAdapter(context);
        cityAdapter = new AreaAdapter(context);
        districtAdapter = new AreaAdapter(context);

        provinceAdapter.setDataList(readAreas(context));
        wheelProvince.setViewAdapter(provinceAdapter);
        wheelCity.setViewAdapter(cityAdapter);
        wheelDistrict.setViewAdapter(districtAdapter);
        // Fills the city and district wheels for the first province, so all three wheels hold data
        // before the first show.
        showCities();

        // While a wheel is dragged the wheels after it wait for the drag to end.
        wheelProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // During a drag every step fires this listener; skipping it then avoids rebuilding
                // the city list for each province passed, and onScrollingFinished does the single
                // refill.
                if (!wheel.isScrolling()) {
                    showCities();
                }
            }
        });
        wheelProvince.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                showCities();
            }
        });
        wheelCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!wheel.isScrolling()) {
                    showDistricts();
                }
            }
        });
        wheelCity.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                showDistricts();
            }
        });
        OnWheelClickedListener tapToChoose = new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                // A tap is not a drag, so the resulting change reaches the changing listeners with
                // isScrolling false and refills the lower wheels at once.
                wheel.setCurrentItem(itemIndex);
            }
        };
        wheelProvince.addClickingListener(tapToChoose);
        wheelCity.addClickingListener(tapToChoose);
        wheelDistrict.addClickingListener(tapToChoose);

        findViewById(R.id.area_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.area_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // Each index is looked up in the list its adapter holds now, which is the one
                    // last filled from the wheel above.
                    selectListener.onSelect(provinceAdapter.getItem(wheelProvince.getCurrentItem()),
                            cityAdapter.getItem(wheelCity.getCurrentItem()),
                            districtAdapter.getItem(wheelDistrict.getCurrentItem()));
                }
                dismiss();
            }
        });
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Fills the city wheel with the cities of the chosen province, from the first one.
     */
    private void showCities() {
        cityAdapter.setDataList(provinceAdapter.getItem(wheelProvince.getCurrentItem()).getChildren());
        cityAdapter.notifyDataChangedEvent();
        // If the city wheel was already at 0, setCurrentItem returns without telling its
        // listeners, so the call below is what refills the districts; otherwise the changing
        // listener refills them first and the call below repeats it with the same result.
        wheelCity.setCurrentItem(0);
        showDistricts();
    }

    /**
     * Fills the district wheel with the districts of the chosen city, from the first one.
     */
    private void showDistricts() {
        // Example: with the province wheel at 4 and a tap moving the city wheel to 2, the district
        // list becomes the children of city 2 of province 4, and the district wheel starts at 0.
        districtAdapter.setDataList(cityAdapter.getItem(wheelCity.getCurrentItem()).getChildren());
        districtAdapter.notifyDataChangedEvent();
        wheelDistrict.setCurrentItem(0);
    }

    /**
     * Reads the area tree: a JSON array of {"id", "name", "children"}, the districts having no
     * children.
     */
    private static List<AreaBean> readAreas(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.areas)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            return parseAreas(new JSONArray(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            // The dialog cannot work without the tree, so a read or parse failure surfaces as an
            // unchecked exception from the constructor.
            throw new IllegalStateException("res/raw/areas.json cannot be read", e);
        }
    }

    private static List<AreaBean> parseAreas(JSONArray array) throws JSONException {
        List<AreaBean> areas = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject area = array.getJSONObject(i);
            // A missing or non-array children value gives an empty list rather than null, so
            // getChildren of a parsed area is never null.
            JSONArray children = area.optJSONArray("children");
            // getString throws JSONException when id or name is missing, which readAreas turns
            // into IllegalStateException; the recursion goes one level deeper per level of
            // nesting.
            areas.add(new AreaBean(area.getString("id"), area.getString("name"),
                    children == null ? new ArrayList<AreaBean>() : parseAreas(children)));
        }
        return areas;
    }

    private static class AreaAdapter extends WheelTextAdapter<AreaBean> {
        AreaAdapter(Context context) {
            super(context);
        }

        @Override
        public CharSequence getTextofItem(AreaBean areaBean) {
            return areaBean.getAreaName();
        }
    }
}
