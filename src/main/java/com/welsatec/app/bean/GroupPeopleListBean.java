/*
 * Holds a list of group members: message, status and a List of DataBean entries. Each entry can be
 * written into an Android Parcel and rebuilt from one through CREATOR. Two entries compare equal
 * by userid alone. Each entry also exposes letters derived from usernick through
 * Pinyin4jUtil.getFistLetter for IndexInfo and IUser. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel is read back strictly in the
 * sequence it was written.
 */
package com.welsatec.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renlavex.interfaces.IndexInfo;
import com.renlavex.utils.Pinyin4jUtil;

import java.util.List;

public class GroupPeopleListBean {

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
     * Implements Android's Parcelable and the package's IUser, plus IndexInfo, so one member
     * object can be used wherever any of those three types is expected.
     */
    public static class DataBean implements Parcelable ,IndexInfo,IUser{

        private int groupchatid;
        private String userid;
        private String memberrole;
        private String addressbook;
        private String groupnick;
        private String groupmembersnick;
        private String disturb;
        private String usernick;
        private String userpic;
        private int admit;

        public void setUserRes(int userRes) {
            this.userRes = userRes;
        }

        @Override
        public String getUserName() {
            return null;
        }

        @Override
        public int getUserRes() {
            return userRes;
        }

        @Override
        public String getUserIcon() {
            return null;
        }

        private int userRes;
        public int getGroupchatid() {
            return groupchatid;
        }

        public void setGroupchatid(int groupchatid) {
            this.groupchatid = groupchatid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getMemberrole() {
            return memberrole;
        }

        public void setMemberrole(String memberrole) {
            this.memberrole = memberrole;
        }

        public String getAddressbook() {
            return addressbook;
        }

        public void setAddressbook(String addressbook) {
            this.addressbook = addressbook;
        }

        public String getGroupnick() {
            return groupnick;
        }

        public void setGroupnick(String groupnick) {
            this.groupnick = groupnick;
        }

        public String getGroupmembersnick() {
            return groupmembersnick;
        }

        public void setGroupmembersnick(String groupmembersnick) {
            this.groupmembersnick = groupmembersnick;
        }

        public String getDisturb() {
            return disturb;
        }

        public void setDisturb(String disturb) {
            this.disturb = disturb;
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

        public int getAdmit() {
            return admit;
        }

        public void setAdmit(int admit) {
            this.admit = admit;
        }

        /**
         * Returning 0 declares that the flattened form holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two ints and eight strings in a fixed order, from groupchatid to admit; the flags
         * argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.groupchatid);
            dest.writeString(this.userid);
            dest.writeString(this.memberrole);
            dest.writeString(this.addressbook);
            dest.writeString(this.groupnick);
            dest.writeString(this.groupmembersnick);
            dest.writeString(this.disturb);
            dest.writeString(this.usernick);
            dest.writeString(this.userpic);
            dest.writeInt(this.admit);
        }

        /**
         * Leaves every field at its default so the setters can fill it in; a public no-argument
         * constructor is still needed because the Parcel constructor below is declared.
         */
        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; if one side is reordered,
         * every later value shifts, so for example userid would land in memberrole. Parcel strings
         * may be null on both sides.
         */
        protected DataBean(Parcel in) {
            this.groupchatid = in.readInt();
            this.userid = in.readString();
            this.memberrole = in.readString();
            this.addressbook = in.readString();
            this.groupnick = in.readString();
            this.groupmembersnick = in.readString();
            this.disturb = in.readString();
            this.usernick = in.readString();
            this.userpic = in.readString();
            this.admit = in.readInt();
        }

        /**
         * Android looks up this static field by name to rebuild entries; createFromParcel
         * delegates to the protected constructor, and newArray returns an array of the requested
         * size with every slot null.
         */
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

        /**
         * Compares by userid only, through TextUtils.equals, which also treats two null ids as
         * equal. Example: entries with userid "12" in groupchatid 1 and in groupchatid 2 are
         * equal. Anything that is not a DataBean, including null, is unequal.
         */
        @Override
        public boolean equals(Object o) {
            if(o instanceof DataBean){
                return TextUtils.equals(getUserid(),((DataBean) o).getUserid());
            }
            return false;
        }

        /**
         * This method and getIndexLetter pass the same usernick to the same helper, so for a given
         * member they always return the same letter.
         */
        @Override
        public String getFirstLetter() {
            return Pinyin4jUtil.getFistLetter(usernick);
        }

        @Override
        public String getIndexLetter() {
            return Pinyin4jUtil.getFistLetter(usernick);
        }
    }

}
