/*
 * Adds no fields to BaseSerial and only fixes its own serialVersionUID.
 */
package com.gardetix.yuer.yisheng.bean;

public class ResultModel extends BaseSerial{
    private static final long serialVersionUID = -143103213739389205L;
}
