/*
 * Carries two int values, a starting record position and a record count, on top of BaseSerial;
 * both stay zero until their setters are called.
 */
package com.gardetix.yuer.yisheng.bean;

public class BaseListModel extends BaseSerial {
    private static final long serialVersionUID = 4777722768883133372L;

    private int recordFrom;
    private int recordSize;

    public int getRecordFrom() {
        return recordFrom;
    }

    public void setRecordFrom(int recordFrom) {
        this.recordFrom = recordFrom;
    }

    public int getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(int recordSize) {
        this.recordSize = recordSize;
    }
}
