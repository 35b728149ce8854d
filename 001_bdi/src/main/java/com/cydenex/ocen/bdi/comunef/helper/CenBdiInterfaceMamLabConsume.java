package com.cydenex.ocen.bdi.comunef.helper;

import java.sql.Date;

/**
 * The Class CenBdiInterfaceMamLabConsume.
 */
public class CenBdiInterfaceMamLabConsume {

    /** The id sec group. */
    private long idSecGroup;

    /** The id parameter. */
    private long idParameter;

    /** The id fuel. */
    private long idFuel;

    /** The id sec central. */
    private long idSecCentral;

    /** The init date. */
    private Date initDate = null;

    /** The end date. */
    private Date endDate = null;
    

    /**
     * The four ids are primitives that default to 0, so 0 also means never set.
     */
    public long getIdSecGroup() {
        return idSecGroup;
    }

    public void setIdSecGroup(long idSecGroup) {
        this.idSecGroup = idSecGroup;
    }

    public long getIdParameter() {
        return idParameter;
    }

    public void setIdParameter(long idParameter) {
        this.idParameter = idParameter;
    }

    public long getIdFuel() {
        return idFuel;
    }

    public void setIdFuel(long idFuel) {
        this.idFuel = idFuel;
    }

    public long getIdSecCentral() {
        return idSecCentral;
    }

    public void setIdSecCentral(long idSecCentral) {
        this.idSecCentral = idSecCentral;
    }

    /**
     * Gets the inits the date.
     *
     * @return the inits the date
     */
    public Date getInitDate() {
        return initDate;
    }

    /**
     * Sets the inits the date.
     *
     * @param initDate
     *            the new inits the date
     */
    public void setInitDate(Date initDate) {
        // Takes java.sql.Date; both dates start null and no check makes initDate come before
        // endDate.
        this.initDate = initDate;
    }

    /**
     * Gets the end date.
     *
     * @return the end date
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Sets the end date.
     *
     * @param endDate
     *            the new end date
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
//Fin de la Clase: CenBdiInterfaceMamLabConsume
