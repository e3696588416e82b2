/*
 * Models the full detail of one repair order. It holds the order's own fields plus nested objects:
 * a send record (time, source, content), a receiver (time, name, tel, avatar), a work result with
 * its list of timed actions, and a list of materials. Every class here is Parcelable, and
 * parcelling is recursive. The outer writeToParcel writes its own fields, then the three single
 * nested objects through writeParcelable and the two lists through writeTypedList, and each nested
 * class writes its own fields in turn. Reading is a single sequential pass, so in every class the
 * write order and the Parcel constructor's read order must stay identical.
 */
package com.edu.community_repair.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepairDetailBean implements Parcelable {
    /**
     * repairDes : 请尽快处理!!
     * repairSn : A5FDF8B8E295F15363C504B7BCBCC269
     * repairId : 61
     * stateDes : 未接单
     * repairTitle : 喜迎十九大
     * repairName : 喜迎十九大环境卫生整治
     * repairFee : null
     * repairIsPay : 0
     * dispatchRight : 1
     * addRepairTime : 2017-10-06 19:59:10
     * state : 0
     * repairPicList : []
     */
    private String repairTel;
    private String repairDes;
    private String repairSn;
    private int repairId;
    private String stateDes;
    private String repairTitle;
    private String repairName;
    /**
     * A boxed Double, so a missing fee can stay null, as in the sample above; a primitive double
     * could not hold null.
     */
    private Double repairFee;
    private int repairIsPay;
    private int dispatchRight;
    private String addRepairTime;
    private int state;
    private String repairAddress;
    /**
     * May be null. The Parcel methods used below keep null distinct from an empty list.
     */
    private List<String> repairPicList;
    /**
     * Each nested object may be null; writeParcelable and readParcelable carry the null through.
     */
    private SendInfoBean sendInfo;
    private ReceiverInfoBean receiverInfo;
    private RepairResultBean repairResult;
    private int receiveRight;
    private List<RepairMaterielListBean> repairMaterielList;

    public String getRepairTel() {
        return repairTel;
    }

    public void setRepairTel(String repairTel) {
        this.repairTel = repairTel;
    }

    public String getRepairDes() {
        return repairDes;
    }

    public void setRepairDes(String repairDes) {
        this.repairDes = repairDes;
    }

    public String getRepairSn() {
        return repairSn;
    }

    public void setRepairSn(String repairSn) {
        this.repairSn = repairSn;
    }

    public int getRepairId() {
        return repairId;
    }

    public void setRepairId(int repairId) {
        this.repairId = repairId;
    }

    public String getStateDes() {
        return stateDes;
    }

    public void setStateDes(String stateDes) {
        this.stateDes = stateDes;
    }

    public String getRepairTitle() {
        return repairTitle;
    }

    public void setRepairTitle(String repairTitle) {
        this.repairTitle = repairTitle;
    }

    public String getRepairName() {
        return repairName;
    }

    public void setRepairName(String repairName) {
        this.repairName = repairName;
    }

    public Double getRepairFee() {
        return repairFee;
    }

    public void setRepairFee(Double repairFee) {
        // Passing null marks the fee as not set, and that null survives parcelling because the fee
        // is written with writeValue.
        this.repairFee = repairFee;
    }

    public int getRepairIsPay() {
        return repairIsPay;
    }

    public void setRepairIsPay(int repairIsPay) {
        this.repairIsPay = repairIsPay;
    }

    public int getDispatchRight() {
        return dispatchRight;
    }

    public void setDispatchRight(int dispatchRight) {
        this.dispatchRight = dispatchRight;
    }

    public String getAddRepairTime() {
        return addRepairTime;
    }

    public void setAddRepairTime(String addRepairTime) {
        this.addRepairTime = addRepairTime;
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

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this bean and what it
     * later parcels.
     */
    public List<String> getRepairPicList() {
        return repairPicList;
    }

    public void setRepairPicList(List<String> repairPicList) {
        this.repairPicList = repairPicList;
    }

    public RepairDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nineteen values in a fixed order. receiveRight sits between repairResult and the
        // materials list rather than next to dispatchRight, and the constructor reads it at the
        // same position.
        dest.writeString(this.repairTel);
        dest.writeString(this.repairDes);
        dest.writeString(this.repairSn);
        dest.writeInt(this.repairId);
        dest.writeString(this.stateDes);
        dest.writeString(this.repairTitle);
        dest.writeString(this.repairName);
        // writeValue writes a type tag before the number, so a null fee is preserved. writeDouble
        // would throw here because unboxing null fails.
        dest.writeValue(this.repairFee);
        dest.writeInt(this.repairIsPay);
        dest.writeInt(this.dispatchRight);
        dest.writeString(this.addRepairTime);
        dest.writeInt(this.state);
        dest.writeString(this.repairAddress);
        // writeStringList records a length of -1 for a null list, and createStringArrayList turns
        // that back into null.
        dest.writeStringList(this.repairPicList);
        // writeParcelable also writes the class name. That is why the reader must supply a class
        // loader, so it can find the nested CREATOR.
        dest.writeParcelable(this.sendInfo, flags);
        dest.writeParcelable(this.receiverInfo, flags);
        dest.writeParcelable(this.repairResult, flags);
        dest.writeInt(this.receiveRight);
        // writeTypedList writes no class names, so the reader must name
        // RepairMaterielListBean.CREATOR explicitly.
        dest.writeTypedList(this.repairMaterielList);
    }

    /**
     * Reads the same nineteen values in the same order as writeToParcel. One mismatch shifts every
     * later read and fills the remaining fields with wrong data.
     */
    protected RepairDetailBean(Parcel in) {
        this.repairTel = in.readString();
        this.repairDes = in.readString();
        this.repairSn = in.readString();
        this.repairId = in.readInt();
        this.stateDes = in.readString();
        this.repairTitle = in.readString();
        this.repairName = in.readString();
        // readValue returns Object, hence the cast. A null written by writeValue comes back as
        // null.
        this.repairFee = (Double) in.readValue(Double.class.getClassLoader());
        this.repairIsPay = in.readInt();
        this.dispatchRight = in.readInt();
        this.addRepairTime = in.readString();
        this.state = in.readInt();
        this.repairAddress = in.readString();
        this.repairPicList = in.createStringArrayList();
        // Each nested class is found through its own class loader. A null written above is read
        // back as null.
        this.sendInfo = in.readParcelable(SendInfoBean.class.getClassLoader());
        this.receiverInfo = in.readParcelable(ReceiverInfoBean.class.getClassLoader());
        this.repairResult = in.readParcelable(RepairResultBean.class.getClassLoader());
        this.receiveRight = in.readInt();
        // Must use the same element type whose writeToParcel wrote the list.
        this.repairMaterielList = in.createTypedArrayList(RepairMaterielListBean.CREATOR);
    }

    public SendInfoBean getSendInfo() {
        return sendInfo;
    }

    /**
     * sendInfo, receiverInfo and repairResult have no defaults. They stay null until they are set
     * or read from a Parcel.
     */
    public void setSendInfo(SendInfoBean sendInfo) {
        this.sendInfo = sendInfo;
    }

    public ReceiverInfoBean getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(ReceiverInfoBean receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public RepairResultBean getRepairResult() {
        return repairResult;
    }

    public void setRepairResult(RepairResultBean repairResult) {
        this.repairResult = repairResult;
    }

    public int getReceiveRight() {
        return receiveRight;
    }

    public void setReceiveRight(int receiveRight) {
        this.receiveRight = receiveRight;
    }

    public List<RepairMaterielListBean> getRepairMaterielList() {
        return repairMaterielList;
    }

    public void setRepairMaterielList(List<RepairMaterielListBean> repairMaterielList) {
        this.repairMaterielList = repairMaterielList;
    }

    /**
     * Android looks this up to rebuild the object from a Parcel. createFromParcel delegates to the
     * protected constructor, which in turn rebuilds the nested objects through their own CREATORs.
     */
    public static final Creator<RepairDetailBean> CREATOR = new Creator<RepairDetailBean>() {
        @Override
        public RepairDetailBean createFromParcel(Parcel source) {
            return new RepairDetailBean(source);
        }

        @Override
        public RepairDetailBean[] newArray(int size) {
            // The slots start out null and are filled by Android when it reads arrays.
            return new RepairDetailBean[size];
        }
    };

    /**
     * Three strings written and read in declaration order: sentTime, source, content.
     */
    public static class SendInfoBean implements Parcelable {
        /**
         * source : 业主报修数据大屏
         */
        private String sentTime;
        private String source;
        private String content;

        public String getSentTime() {
            return sentTime;
        }

        public void setSentTime(String sentTime) {
            this.sentTime = sentTime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sentTime);
            dest.writeString(this.source);
            dest.writeString(this.content);
        }

        public SendInfoBean() {
        }

        /**
         * Runs in the middle of RepairDetailBean's read pass, so a mismatch here also shifts every
         * outer field read after sendInfo.
         */
        protected SendInfoBean(Parcel in) {
            this.sentTime = in.readString();
            this.source = in.readString();
            this.content = in.readString();
        }

        /**
         * Found through the class loader that readParcelable receives, because writeParcelable
         * recorded this class's name.
         */
        public static final Creator<SendInfoBean> CREATOR = new Creator<SendInfoBean>() {
            @Override
            public SendInfoBean createFromParcel(Parcel source) {
                return new SendInfoBean(source);
            }

            @Override
            public SendInfoBean[] newArray(int size) {
                return new SendInfoBean[size];
            }
        };
    }

    //接单人信息 receiverInfo
    public static class ReceiverInfoBean implements Parcelable {
        /**
         * receiveTime : 2017-10-06 20:10:44
         * name : 健康小区测试帐号
         * avatar :
         */
        private String receiveTime;
        private String name;
        private String tel;
        private String avatar;

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four strings in declaration order, mirrored by the constructor below.
            dest.writeString(this.receiveTime);
            dest.writeString(this.name);
            dest.writeString(this.tel);
            dest.writeString(this.avatar);
        }

        public ReceiverInfoBean() {
        }

        /**
         * Read order must match writeToParcel; a shift here spills into the outer fields read
         * after receiverInfo.
         */
        protected ReceiverInfoBean(Parcel in) {
            this.receiveTime = in.readString();
            this.name = in.readString();
            this.tel = in.readString();
            this.avatar = in.readString();
        }

        public static final Creator<ReceiverInfoBean> CREATOR = new Creator<ReceiverInfoBean>() {
            @Override
            public ReceiverInfoBean createFromParcel(Parcel source) {
                return new ReceiverInfoBean(source);
            }

            @Override
            public ReceiverInfoBean[] newArray(int size) {
                return new ReceiverInfoBean[size];
            }
        };
    }

    /**
     * 维修结果信息
     */
    public static class RepairResultBean implements Parcelable {
        /**
         * receiverRepairTime : 2017-10-07 21:39:08
         * finishTime : 完成时间1
         * repairActionList : [{"actionTime":"2017-10-07 21:39:08","actionTitle":"取货中","actionContent":"正在前往指定取货点取货"},
         * {"actionTime":"2017-10-07 21:40:53","actionTitle":"到达现场","actionContent":"已到达工作现场"},{"actionTime":"2017-10-07 21:41:15",
         * "actionTitle":"维修中","actionContent":"正在进行维修工作"},{"actionTime":"2017-10-07 21:40:53","actionTitle":"结单",
         * "actionContent":"此次维修工作已结束"}]
         */
        private String receiverRepairTime;
        /**
         * Declared after receiverRepairTime but parcelled before it. Only the write and read order
         * matter, not the order of declaration.
         */
        private String finishTime;
        /**
         * Nothing in this class sorts the list, so it keeps the order in which it was set or
         * parcelled.
         */
        private List<RepairActionListBean> repairActionList;

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getReceiverRepairTime() {
            return receiverRepairTime;
        }

        public void setReceiverRepairTime(String receiverRepairTime) {
            this.receiverRepairTime = receiverRepairTime;
        }

        public List<RepairActionListBean> getRepairActionList() {
            return repairActionList;
        }

        public void setRepairActionList(List<RepairActionListBean> repairActionList) {
            this.repairActionList = repairActionList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes finishTime, then receiverRepairTime, then the action list; the constructor
            // reads the same three in this order.
            dest.writeString(this.finishTime);
            dest.writeString(this.receiverRepairTime);
            // Each action is written by RepairActionListBean.writeToParcel, without a class name.
            dest.writeTypedList(this.repairActionList);
        }

        public RepairResultBean() {
        }

        protected RepairResultBean(Parcel in) {
            this.finishTime = in.readString();
            this.receiverRepairTime = in.readString();
            // Rebuilds the list through RepairActionListBean.CREATOR; a null list comes back as
            // null.
            this.repairActionList = in.createTypedArrayList(RepairActionListBean.CREATOR);
        }

        /**
         * Reached from RepairDetailBean's readParcelable through the class name recorded when the
         * object was written.
         */
        public static final Creator<RepairResultBean> CREATOR = new Creator<RepairResultBean>() {
            @Override
            public RepairResultBean createFromParcel(Parcel source) {
                return new RepairResultBean(source);
            }

            @Override
            public RepairResultBean[] newArray(int size) {
                return new RepairResultBean[size];
            }
        };

        /**
         * One timed step of the work result: three strings plus an int code, parcelled in
         * declaration order.
         */
        public static class RepairActionListBean implements Parcelable {
            /**
             * actionTime : 2017-10-07 21:40:53
             * actionTitle : 到达现场
             * actionContent : 已到达工作现场
             */
            private String actionTime;
            private String actionTitle;
            private String actionContent;
            /**
             * Written after the three strings and read last.
             */
            private int action;

            public String getActionTime() {
                return actionTime;
            }

            public void setActionTime(String actionTime) {
                this.actionTime = actionTime;
            }

            public String getActionTitle() {
                return actionTitle;
            }

            public void setActionTitle(String actionTitle) {
                this.actionTitle = actionTitle;
            }

            public String getActionContent() {
                return actionContent;
            }

            public void setActionContent(String actionContent) {
                this.actionContent = actionContent;
            }

            public int getAction() {
                return action;
            }

            public void setAction(int action) {
                this.action = action;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.actionTime);
                dest.writeString(this.actionTitle);
                dest.writeString(this.actionContent);
                dest.writeInt(this.action);
            }

            public RepairActionListBean() {
            }

            /**
             * A list of these sits inside RepairResultBean's parcel, so a read-order shift here
             * spills into the next element and into everything after the list.
             */
            protected RepairActionListBean(Parcel in) {
                this.actionTime = in.readString();
                this.actionTitle = in.readString();
                this.actionContent = in.readString();
                this.action = in.readInt();
            }

            /**
             * Named explicitly in RepairResultBean's createTypedArrayList, because typed lists
             * carry no class names.
             */
            public static final Creator<RepairActionListBean> CREATOR = new Creator<RepairActionListBean>() {
                @Override
                public RepairActionListBean createFromParcel(Parcel source) {
                    return new RepairActionListBean(source);
                }

                @Override
                public RepairActionListBean[] newArray(int size) {
                    return new RepairActionListBean[size];
                }
            };
        }
    }

    // 维修材料信息 repairMaterielList
    public static class RepairMaterielListBean implements Parcelable {
        /**
         * repair_id : 61
         * materiel_name : 食品
         * materiel_id : 4
         * materiel_quantity : 4
         * materiel_price : 4
         * materiel_spec : 4
         */
        private int repair_id;
        private String materiel_name;
        private int materiel_id;
        private int materiel_quantity;
        /**
         * Price is a double while quantity is an int, and they are parcelled with writeDouble and
         * writeInt. Changing either type means changing both writeToParcel and the constructor.
         */
        private double materiel_price;
        private String materiel_spec;

        public int getRepair_id() {
            return repair_id;
        }

        public void setRepair_id(int repair_id) {
            this.repair_id = repair_id;
        }

        public String getMateriel_name() {
            return materiel_name;
        }

        public void setMateriel_name(String materiel_name) {
            this.materiel_name = materiel_name;
        }

        public int getMateriel_id() {
            return materiel_id;
        }

        public void setMateriel_id(int materiel_id) {
            this.materiel_id = materiel_id;
        }

        public int getMateriel_quantity() {
            return materiel_quantity;
        }

        public void setMateriel_quantity(int materiel_quantity) {
            this.materiel_quantity = materiel_quantity;
        }

        public double getMateriel_price() {
            return materiel_price;
        }

        public void setMateriel_price(double materiel_price) {
            this.materiel_price = materiel_price;
        }

        public String getMateriel_spec() {
            return materiel_spec;
        }

        public void setMateriel_spec(String materiel_spec) {
            this.materiel_spec = materiel_spec;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is repair_id, materiel_name, materiel_id, materiel_quantity, materiel_price,
            // materiel_spec; the constructor must read in exactly this order.
            dest.writeInt(this.repair_id);
            dest.writeString(this.materiel_name);
            dest.writeInt(this.materiel_id);
            dest.writeInt(this.materiel_quantity);
            dest.writeDouble(this.materiel_price);
            dest.writeString(this.materiel_spec);
        }

        public RepairMaterielListBean() {
        }

        /**
         * Called through CREATOR when RepairDetailBean rebuilds its materials list.
         */
        protected RepairMaterielListBean(Parcel in) {
            this.repair_id = in.readInt();
            this.materiel_name = in.readString();
            this.materiel_id = in.readInt();
            this.materiel_quantity = in.readInt();
            this.materiel_price = in.readDouble();
            this.materiel_spec = in.readString();
        }

        /**
         * Passed by RepairDetailBean to createTypedArrayList to rebuild each element of the list.
         */
        public static final Creator<RepairMaterielListBean> CREATOR = new Creator<RepairMaterielListBean>() {
            @Override
            public RepairMaterielListBean createFromParcel(Parcel source) {
                return new RepairMaterielListBean(source);
            }

            @Override
            public RepairMaterielListBean[] newArray(int size) {
                return new RepairMaterielListBean[size];
            }
        };
    }
}
