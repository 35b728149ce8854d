/*
 * Holds a parameter id, an order value and an analysis id. A new instance sets all three to -1,
 * which remains the value of any field that is never set.
 */
package com.cydenex.ocen.lab.analysis.domain;

public class CenLabParamRecalcData {
    private long  idParamter;
    private long  order;
    private long  idAnalysis;
    public CenLabParamRecalcData() {
        idParamter = -1;
        order = -1;
        idAnalysis = -1;
    }

    public long getIdAnalysis() {
        return idAnalysis;
    }

    public void setIdAnalysis(long idAnalysis) {
        this.idAnalysis = idAnalysis;
    }

    public long getIdParamter() {
        return idParamter;
    }

    public void setIdParamter(long idParamter) {
        this.idParamter = idParamter;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }
}
