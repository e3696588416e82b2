package com.edu.community_repair.bean;

/**
 * One part (material) from the server. count and select are kept on the phone only: count starts
 * at 1 (Gson keeps the field's initial value when the answer has no count), select starts false.
 */
public class PartsBean {
    private int id;
    private String materielName;
    private String materielPic;
    private double materielSalePrice;
    private int count = 1;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaterielName() {
        return materielName;
    }

    public void setMaterielName(String materielName) {
        this.materielName = materielName;
    }

    public String getMaterielPic() {
        return materielPic;
    }

    public void setMaterielPic(String materielPic) {
        this.materielPic = materielPic;
    }

    public double getMaterielSalePrice() {
        return materielSalePrice;
    }

    public void setMaterielSalePrice(double materielSalePrice) {
        this.materielSalePrice = materielSalePrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
