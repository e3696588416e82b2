/*
 * Holds a paged list result of staff records: a code and message, three paging counters, and a
 * list of nested staff entries. Both the outer class and the nested class implement Android
 * Parcelable, so a whole result can be flattened into a Parcel and rebuilt from one. The outer
 * writeToParcel writes its scalar fields and then hands the list to writeTypedList, which calls
 * each entry's own writeToParcel. The protected Parcel constructors read the fields back in
 * exactly the same order, and each class's CREATOR builds instances from those constructors. A new
 * field must be written and read at the same position in both methods.
 */
package com.edu.community_repair.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepairStaffBackBean implements Parcelable {

    private String code;
    private String message;
    private int pageCount;
    private int pageNum;
    private int recordCount;
    /**
     * May be null: writeTypedList writes a -1 count for a null list and createTypedArrayList
     * returns null for it, so null survives a round trip, while an empty list comes back as an
     * empty list.
     */
    private List<RepairStaffBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<RepairStaffBean> getData() {
        return data;
    }

    public void setData(List<RepairStaffBean> data) {
        this.data = data;
    }


    /**
     * One staff entry, flattened field by field. It is also what the outer class's typed-list
     * calls write and rebuild for each element.
     */
    public static class RepairStaffBean implements Parcelable {

        private String staff_name;
        private String create_time;
        private int department_id;
        private int department_type;
        private String staff_tel;
        private String staff_avatar;
        private int state;
        private int staffId;
        private int staff_job_type;

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public int getDepartment_type() {
            return department_type;
        }

        public void setDepartment_type(int department_type) {
            this.department_type = department_type;
        }

        public String getStaff_tel() {
            return staff_tel;
        }

        public void setStaff_tel(String staff_tel) {
            this.staff_tel = staff_tel;
        }

        public String getStaff_avatar() {
            return staff_avatar;
        }

        public void setStaff_avatar(String staff_avatar) {
            this.staff_avatar = staff_avatar;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStaffId() {
            return staffId;
        }

        public void setStaffId(int staffId) {
            this.staffId = staffId;
        }

        public int getStaff_job_type() {
            return staff_job_type;
        }

        public void setStaff_job_type(int staff_job_type) {
            this.staff_job_type = staff_job_type;
        }


        @Override
        public int describeContents() {
            // Zero declares that the parcel contents carry no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings and five ints are written in this fixed order, and the Parcel
            // constructor below relies on it. Reordering one side alone would shift every later
            // value, for example reading department_id from the bytes of a string.
            dest.writeString(this.staff_name);
            dest.writeString(this.create_time);
            dest.writeInt(this.department_id);
            dest.writeInt(this.department_type);
            dest.writeString(this.staff_tel);
            dest.writeString(this.staff_avatar);
            dest.writeInt(this.state);
            dest.writeInt(this.staffId);
            dest.writeInt(this.staff_job_type);
        }

        public RepairStaffBean() {
        }

        /**
         * Used only through CREATOR. Each read mirrors the matching write in writeToParcel, and
         * strings come back null where null was written.
         */
        protected RepairStaffBean(Parcel in) {
            this.staff_name = in.readString();
            this.create_time = in.readString();
            this.department_id = in.readInt();
            this.department_type = in.readInt();
            this.staff_tel = in.readString();
            this.staff_avatar = in.readString();
            this.state = in.readInt();
            this.staffId = in.readInt();
            this.staff_job_type = in.readInt();
        }

        /**
         * Android finds this by its exact public static final name CREATOR. The outer constructor
         * passes it to createTypedArrayList to rebuild each list element.
         */
        public static final Creator<RepairStaffBean> CREATOR = new Creator<RepairStaffBean>() {
            @Override
            public RepairStaffBean createFromParcel(Parcel source) {
                return new RepairStaffBean(source);
            }

            @Override
            public RepairStaffBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls; the platform fills the
                // slots afterwards.
                return new RepairStaffBean[size];
            }
        };
    }


    /**
     * Lets the platform rebuild the whole result, including the nested list, through the protected
     * Parcel constructor.
     */
    public static final Creator<RepairStaffBackBean> CREATOR = new Creator<RepairStaffBackBean>() {
        @Override
        public RepairStaffBackBean createFromParcel(Parcel source) {
            return new RepairStaffBackBean(source);
        }

        @Override
        public RepairStaffBackBean[] newArray(int size) {
            return new RepairStaffBackBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.message);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.recordCount);
        // Writes the element count followed by each entry, with a per-element marker so null
        // entries come back as null.
        dest.writeTypedList(this.data);
    }

    public RepairStaffBackBean() {
    }

    protected RepairStaffBackBean(Parcel in) {
        this.code = in.readString();
        this.message = in.readString();
        this.pageCount = in.readInt();
        this.pageNum = in.readInt();
        this.recordCount = in.readInt();
        // Builds a new ArrayList from the parcel, so the list read back is a separate instance
        // from the one that was written.
        this.data = in.createTypedArrayList(RepairStaffBean.CREATOR);
    }
}
