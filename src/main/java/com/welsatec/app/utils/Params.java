/*
 * A HashMap of string request parameters filled by chained addparams calls. The numeric overloads
 * store the decimal text, so 3 becomes "3" and 2.5 becomes "2.5". WithToken starts the map with a
 * "token" entry taken from the app singleton and logs that token.
 */
package com.welsatec.app.utils;

import com.lidroid.xutils.util.LogUtils;
import com.welsatec.app.MyApp;

import java.util.HashMap;

public class Params extends HashMap<String,String> {

    public static Params newInstance(){
        return new Params();
    }

    public static Params WithToken() {
        LogUtils.e(MyApp.getInstance().getToken());
        return newInstance()
                .addparams("token", MyApp.getInstance().getToken());
    }

    public Params addparams(String key, String value){
        put(key, value);
        return this;
    }

    public Params addparams(String key, int value){
        put(key, value+"");
        return this;
    }

    public Params addparams(String key, long value){
        put(key, value+"");
        return this;
    }

    public Params addparams(String key, double value){
        put(key, value+"");
        return this;
    }
}
