/*
 * Mutable record of one points entry: id, operation type, points amount and time, all kept as
 * Strings and set only through setters.
 */
package com.velvania.app.shop.data.model;

/**
 * 积分
 */
public class IntegralInfoData {
    private String id;
    private String operationType;
    /**
     * The points amount is text, so callers must parse it before summing; nothing here checks its
     * format.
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
