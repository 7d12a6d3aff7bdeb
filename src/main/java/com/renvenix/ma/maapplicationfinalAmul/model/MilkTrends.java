/*
 * Holds one chart point: an integer x value and a float y value, both set by the constructor and
 * changeable through setters.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class MilkTrends implements Serializable {
    private static final long serialVersionUID = 3328021286404289529L;
    private int xData;
    private float yData;

    public MilkTrends(int xData, float yData) {
        this.xData = xData;
        this.yData = yData;
    }

    public int getxData() {
        return xData;
    }

    public float getyData() {
        return yData;
    }

    public void setxData(int xData) {
        this.xData = xData;
    }

    public void setyData(float yData) {
        this.yData = yData;
    }
}
