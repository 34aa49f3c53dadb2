/*
 * Logs in to the Hyphenate chat server through EMClient and, after a successful login, loads
 * groups and conversations into memory. Every outcome is only written to the log, and nothing is
 * returned to the caller.
 */
package com.hyphenate.chatuidemo.em;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class EmAccountUtil {
    /**
     * Builds a new instance on every call rather than sharing one.
     */
    public static EmAccountUtil inStances(){
        EmAccountUtil emLogin = new EmAccountUtil();
        return emLogin;
    }
    /**
     * Login runs asynchronously, so this method returns before any callback fires.
     */
    public void emLogin(String emid,String empassword){
        //登录
        EMClient.getInstance().login(emid, empassword, new EMCallBack() {

            @Override
            public void onSuccess() {

                //加载所有群组到内存，如果使用了群组的话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("emLogin","登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("emLogin","登录聊天服务器失败！");
            }

            @Override
            public void onError(int code, String message) {
                Log.d("main","登录聊天服务器失败！");
            }
        });

    }
}
