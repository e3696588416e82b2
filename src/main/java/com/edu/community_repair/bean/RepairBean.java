/*
 * Holds one repair entry as plain getters and setters, and makes it Parcelable so it can travel in
 * a Parcel. writeToParcel and the Parcel constructor must handle the same eight fields in the same
 * order. Android uses CREATOR to rebuild the object on the reading side.
 */
package com.edu.community_repair.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairBean implements Parcelable {
    /**
     * repairTitle : 花木损坏问题
     * stateDes : 进行中
     * repairName : 关于小区低丛灌木损坏问题
     * repairDesc : 路边的违章搭建的房屋，严重影响市容市貌
     * repairId : 47
     * state : 0
     */
    private String repairTitle;
    private String stateDes;
    private String repairTel;
    private String repairName;
    private String repairDesc;
    private int repairId;
    /**
     * Numeric state code, carried next to its text form in stateDes.
     */
    private int state;
    private String repairAddress;

    public String getRepairTitle() {
        return repairTitle;
    }

    public void setRepairTitle(String repairTitle) {
        this.repairTitle = repairTitle;
    }

    public String getStateDes() {
        return stateDes;
    }

    public void setStateDes(String stateDes) {
        this.stateDes = stateDes;
    }

    public String getRepairTel() {
        return repairTel;
    }

    public void setRepairTel(String repairTel) {
        this.repairTel = repairTel;
    }

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public String getRepairDesc() {
        return repairDesc;
    }

    public void setRepairDesc(String repairDesc) {
        this.repairDesc = repairDesc;
    }

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRepairAddress() {
        return repairAddress;
    }

    public void setRepairAddress(String repairAddress) {
        this.repairAddress = repairAddress;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is five strings, then two ints, then repairAddress last. A new field must go
        // at the same position here and in the Parcel constructor, or every later value is read
        // into the wrong field.
        dest.writeString(this.repairTitle);
        dest.writeString(this.stateDes);
        dest.writeString(this.repairTel);
        dest.writeString(this.repairName);
        dest.writeString(this.repairDesc);
        dest.writeInt(this.repairId);
        dest.writeInt(this.state);
        dest.writeString(this.repairAddress);
    }

    public RepairBean() {
    }

    /**
     * Called by CREATOR.createFromParcel. It reads values back in exactly the write order above.
     */
    protected RepairBean(Parcel in) {
        this.repairTitle = in.readString();
        this.stateDes = in.readString();
        this.repairTel = in.readString();
        this.repairName = in.readString();
        this.repairDesc = in.readString();
        this.repairId = in.readInt();
        this.state = in.readInt();
        this.repairAddress = in.readString();
    }

    public static final Parcelable.Creator<RepairBean> CREATOR = new Parcelable.Creator<RepairBean>() {
        @Override
        public RepairBean createFromParcel(Parcel source) {
            return new RepairBean(source);
        }

        @Override
        public RepairBean[] newArray(int size) {
            // Array factory Android needs to unparcel arrays of this type; the slots start out
            // null.
            return new RepairBean[size];
        }
    };
}
