/*
 * A file message body that also carries a name card's nick, picture and id as public fields, which
 * can be read and written directly or through the setters and getters.
 */
package com.hyphenate.chatuidemo.ui;

import com.hyphenate.chat.adapter.message.EMAFileMessageBody;

public class EMANameCardMessageBody extends EMAFileMessageBody {
    public String mingPianUserNick;
    public String mingPianUserPic;
    public String mingPianId;
    /**
     * The file path and length go straight to the parent body, and the card fields stay null until
     * they are set.
     */
    public EMANameCardMessageBody(String file, int length) {
        super(file, length);
    }
     public void setMingPianUserNick(String mingPianUserNick){
         this.mingPianUserNick = mingPianUserNick;
     }
     public void setMingPianUserPic(String mingPianUserPic){
         this.mingPianUserPic = mingPianUserPic;
     }
     public void setMingPianId(String mingPianId){
         this.mingPianId = mingPianId;
     }
    public String getMingPianUserNick(){
        return mingPianUserNick;
    }
    public String getMingPianUserPic(){
        return mingPianUserPic;
    }
    public String getMingPianId(){
        return mingPianId;
    }
}
