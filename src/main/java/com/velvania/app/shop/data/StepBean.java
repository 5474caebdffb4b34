/*
 * Mutable holder for one step entry: a name, an icon and three colour values stored as ints, plus
 * the isIng flag, all set through setters.
 */
package com.velvania.app.shop.data;

/**
 * 步骤
 */

public class StepBean {
    private String name;
    /**
     * Icon and colours are plain ints; nothing here checks their range.
     */
    private int icon;
    private int lineColor;
    private int timeColor;
    private int nameColor;
    /**
     * Starts false, so a step is not flagged until setIng(true) is called.
     */
    private boolean isIng = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public boolean isIng() {
        return isIng;
    }

    public void setIng(boolean ing) {
        isIng = ing;
    }

    public int getTimeColor() {
        return timeColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public int getNameColor() {
        return nameColor;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }
}
