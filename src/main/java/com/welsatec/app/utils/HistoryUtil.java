/*
 * Stores history entries as string key-value pairs in one private SharedPreferences file, chosen
 * by name. Every write is committed synchronously. getHistory returns only the keys, so the key is
 * the history text and getValue reads back the stored value.
 */
package com.welsatec.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p/>
 * XMl文件存储工具类
 */
public class HistoryUtil {
    private final SharedPreferences mSharePreferences;

    public HistoryUtil(Context context, String name) {
        mSharePreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    //得到全部历史记录
    public List<String> getHistory() {
        // Keys come back in whatever order the returned map iterates, not in save order. An empty
        // file gives an empty list.
        Map<String, ?> all = mSharePreferences.getAll();//得到所有键值对
        Set<String> keys = all.keySet();

        List<String> list = new ArrayList<>();
        for (String key : keys) {
            list.add(key);
        }
        return list;
    }

    //根据关键字查询
    public String getValue(String key) {
        // A missing key gives an empty string, never null.
        return mSharePreferences.getString(key, "");
    }

    //删除指定键值对
    public void deleteHistory(String key) {
        if (mSharePreferences.contains(key)) {
            // Removal is skipped when the key is absent, so no write happens.
            mSharePreferences.edit().remove(key).commit();//同步提交
        }
    }

    //添加键值对
    public void saveHistory(String key, String value) {
        mSharePreferences.edit().putString(key, value).commit();
    }

    //清除全部缓存
    public void clearHistory() {
        mSharePreferences.edit().clear().commit();
    }

}
