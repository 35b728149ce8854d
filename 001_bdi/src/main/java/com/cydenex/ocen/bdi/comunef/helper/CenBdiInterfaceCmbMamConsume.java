package com.cydenex.ocen.bdi.comunef.helper;

import java.util.Date;
import java.util.List;

/**
 * The Class CenBdiInterfaceCmbMamConsume.
 */
public class CenBdiInterfaceCmbMamConsume {

    /** The ldt end date. */
    private Date ldtEndDate = null;

    /** The ldt begin date. */
    private Date ldtBeginDate = null;

    /** The vec groups. */
    private List vecGroups = null;

    /** The vec elements. */
    private List vecElements = null;

    /** The lo regularizado. */
    private long loRegularizado = 0;

    /** The str periodicity. */
    private String strPeriodicity = null;

    /** The str parameter. */
    private String strParameter = null;

    /** The str accion. */
    private String strAccion = null; //Accion a realizar

    /**
     * Creates a new CenBdiInterfaceCmbMamConsume object.
     */
    public CenBdiInterfaceCmbMamConsume() {
        // Every field starts null, except the regularizado value which starts at 0; setters accept
        // null and there are no flags to tell unset from cleared.
        super();
    }

    /**
     * Gets the parameter.
     *
     * @return the parameter
     */
    public String getParameter() {
        return strParameter;
    }

    /**
     * Gets the elements.
     *
     * @return the elements
     */
    public List getElements() {
        return vecElements;
    }

    /**
     * Gets the end date.
     *
     * @return the end date
     */
    public Date getEndDate() {
        return ldtEndDate;
    }

    /**
     * Gets the periodicity.
     *
     * @return the periodicity
     */
    public String getPeriodicity() {
        return strPeriodicity;
    }

    /**
     * Gets the begin date.
     *
     * @return the begin date
     */
    public Date getBeginDate() {
        return ldtBeginDate;
    }

    /**
     * Gets the regularizado.
     *
     * @return the regularizado
     */
    public long getRegularizado() {
        return loRegularizado;
    }

    /**
     * Sets the groups.
     *
     * @param value
     *            the new groups
     */
    public void setGroups(List value) {
        // The list is kept by reference, not copied, so later changes by the caller show through
        // getGroups.
        vecGroups = value;
    }

    /**
     * Sets the elements.
     *
     * @param value
     *            the new elements
     */
    public void setElements(List value) {
        vecElements = value;
    }

    /**
     * Sets the end date.
     *
     * @param value
     *            the new end date
     */
    public void setEndDate(Date value) {
        // The Date is stored as given; since java.util.Date is mutable, changing it afterwards
        // also changes what getEndDate returns.
        ldtEndDate = value;
    }

    /**
     * Sets the periodicity.
     *
     * @param value
     *            the new periodicity
     */
    public void setPeriodicity(String value) {
        strPeriodicity = value;
    }

    /**
     * Sets the begin date.
     *
     * @param value
     *            the new begin date
     */
    public void setBeginDate(Date value) {
        ldtBeginDate = value;
    }

    /**
     * Sets the regularizado.
     *
     * @param value
     *            the new regularizado
     */
    public void setRegularizado(long value) {
        // No range check is made; any long, negatives included, is stored.
        loRegularizado = value;
    }

    /**
     * Sets the parameter.
     *
     * @param value
     *            the new parameter
     */
    public void setParameter(String value) {
        strParameter = value;
    }

    /**
     * Gets the groups.
     *
     * @return the groups
     */
    public List getGroups() {
        return vecGroups;
    }

    /**
     * Sets the accion.
     *
     * @param value
     *            the new accion
     */
    public void setAccion(String value) {
        // The action is a free string; nothing here checks its value.
        strAccion = value;
    }

    /**
     * Gets the accion.
     *
     * @return the accion
     */
    public String getAccion() {
        return strAccion;
    }

}
//Fin de la clase: CenBdiInterfaceCmbMamConsume
