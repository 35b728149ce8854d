package com.cydenex.ocen.mam.measures.domain;

import java.sql.Date;
import java.util.Hashtable;

/**
 * Plain holder of state with no logic: each getter returns what its setter last stored. The three
 * flags start false, and the date and the tables start null until set.
 */
public class CenMamMeasureBdmHelper {

    private boolean booInsert = false;
    private boolean booOldValues = false;
    private boolean booOldRecalc = false;
    /**
     * Last measure's date.
     */
    private Date ldtMeasure = null;
    /**
     * Hashtable for the measures.
     */
    private Hashtable hashMeasures = null;
    /**
     * Hashtable for the data.
     */
    private Hashtable hashData = null;
    /**
     * Hashtable for the check values.
     */
    private Hashtable hashChkValues = null;

    public CenMamMeasureBdmHelper() {
    }

    /**
     * Returns the hashMeasures.
     *
     * @return Hashtable
     */
    public Hashtable getHashMeasures() {
        return hashMeasures;
    }

    /**
     * Sets the hashMeasures.
     *
     * @param hashMeasures The hashMeasures to set
     */
    public void setHashMeasures(Hashtable hashMeasures) {
        // Keeps the caller's table itself, not a copy, so later changes made through either
        // reference show in both. The same holds for the other tables and the date.
        this.hashMeasures = hashMeasures;
    }

    /**
     * Returns the hashData.
     *
     * @return Hashtable
     */
    public Hashtable getHashData() {
        return hashData;
    }

    /**
     * Sets the hashData.
     *
     * @param hashData The hashData to set
     */
    public void setHashData(Hashtable hashData) {
        this.hashData = hashData;
    }

    /**
     * Returns the hashChkValues.
     *
     * @return Hashtable
     */
    public Hashtable getHashChkValues() {
        return hashChkValues;
    }

    /**
     * Sets the hashChkValues.
     *
     * @param hashChkValues The hashChkValues to set
     */
    public void setHashChkValues(Hashtable hashChkValues) {
        this.hashChkValues = hashChkValues;
    }

    /**
     * Returns the ldtMeasure.
     *
     * @return Date
     */
    public Date getLdtMeasure() {
        return ldtMeasure;
    }

    /**
     * Sets the ldtMeasure.
     *
     * @param ldtMeasure The ldtMeasure to set
     */
    public void setLdtMeasure(Date ldtMeasure) {
        this.ldtMeasure = ldtMeasure;
    }

    /**
     * Returns the booInsert.
     *
     * @return boolean
     */
    public boolean isBooInsert() {
        return booInsert;
    }

    /**
     * Sets the booInsert.
     *
     * @param booInsert The booInsert to set
     */
    public void setBooInsert(boolean booInsert) {
        this.booInsert = booInsert;
    }

    /**
     * Returns the booOldValues.
     *
     * @return boolean
     */
    public boolean isBooOldValues() {
        return booOldValues;
    }

    /**
     * Sets the booOldValues.
     *
     * @param booOldValues The booOldValues to set
     */
    public void setBooOldValues(boolean booOldValues) {
        this.booOldValues = booOldValues;
    }

    /**
     * Returns the booOldRecalc.
     *
     * @return boolean
     */
    public boolean isBooOldRecalc() {
        return booOldRecalc;
    }

    /**
     * Sets the booOldRecalc.
     *
     * @param booOldRecalc The booOldRecalc to set
     */
    public void setBooOldRecalc(boolean booOldRecalc) {
        this.booOldRecalc = booOldRecalc;
    }

}
