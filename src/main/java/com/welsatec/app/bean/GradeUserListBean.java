/*
 * Reads the participants of a help event who can be rated: status and message wrap a list of
 * DataBean, each holding a user id, nick and picture. DataBean is Parcelable: it writes its three
 * strings in a fixed order and reads them back in the same order through CREATOR, so the list can
 * travel inside an Android intent or bundle.
 */
package com.welsatec.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply with the participants of a help event who can be rated; data may be empty.
 */
public class GradeUserListBean {

    private String message;
    private int status;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Parcelable so picked participants can be passed between screens as a list extra.
     */
    public static class DataBean implements Parcelable {
        private String userid;
        private String usernick;
        private String userpic;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds no file descriptors.
            return 0;
        }

        /**
         * Writes the fields in the order DataBean(Parcel) reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so a missing nick or picture survives the round trip as
            // null.
            dest.writeString(this.userid);
            dest.writeString(this.usernick);
            dest.writeString(this.userpic);
        }

        /**
         * Declared explicitly because adding the Parcel constructor removes the implicit
         * no-argument one.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Reads must match the order in writeToParcel; swapping two lines would put the nick
            // into userid, and so on.
            this.userid = in.readString();
            this.usernick = in.readString();
            this.userpic = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
