/*
 * Mutable holder with the same four String fields and accessors as IntegralInfoData (id, operation
 * type, points and time), filled field by field through setters.
 */
package com.velvania.app.shop.data.model;

/**
 * 积分
 */
public class IntegralShopCategoryData {
    private String id;
    private String operationType;
    /**
     * Kept as text like the other fields; a value never set stays null.
     */
    private String integral;
    private String operationTime;

    public void setId(String id) {
        this.id = id;
    }
    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getId() {
        return id;
    }
    public String getIntegral() {
        return integral;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public String getOperationType() {
        return operationType;
    }
}
