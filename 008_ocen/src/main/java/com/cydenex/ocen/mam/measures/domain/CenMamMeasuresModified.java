/*
 * Value object describing one measure for recalculation: its id, periodicity and units, the last
 * dates of measure, corrected and CV data, a count of periods to show, and several flags, all read
 * and written through plain accessors. isEqual decides whether two instances describe the same
 * recalculation by comparing id, periods to show, periodicity, units and the three last dates.
 * copy produces a new instance that carries only the id, the constant flag and those three dates.
 * No method other than the setters changes state.
 */
package com.cydenex.ocen.mam.measures.domain;

import java.sql.Timestamp;

public class CenMamMeasuresModified {

    //------------------------------------------------------------------------------------
    //	Atributos
    //-----------------------------------------------------------------------------------

    private long _idMeasure;
    /**
     * The three last-date timestamps start null. In isEqual, null on both sides counts as a match
     * for the corrected and CV dates but not for the measure date.
     */
    private Timestamp _lastDateMeasureTs;
    private Timestamp _lastDateMeaCorrTs;
    private Timestamp _lastDateMeaCvTs;
    private boolean _isConstant = false;
    private boolean _isDateComb = false;
    /**
     * Starts as an empty string rather than null, so isEqual can call equals on it for a freshly
     * built object.
     */
    private String _periodicity_units;
    private long _periodicity;
    private boolean _isCalculateDateEnd;
    private boolean _isAverageMovile;
    private long _nPeriodsDateShow;
    private boolean _isValueDespl = false;
    private boolean boActualDate;
    private boolean isMeasureBdm = false;
    /**
     * Only this flag defaults to true. Neither it nor boActualDate, isMeasureBdm, _isValueDespl,
     * _isDateComb, _isCalculateDateEnd, _isAverageMovile or lastDateRecalcCV take part in isEqual
     * or copy.
     */
    private boolean iscodeChanged = true;
    private Timestamp lastDateRecalcCV;

    public CenMamMeasuresModified() {
        // Repeats the field-initializer defaults and sets units to an empty string and the
        // remaining fields to zero, false or null, except that code-changed starts true.
        _idMeasure = 0;
        _lastDateMeasureTs = null;
        _lastDateMeaCorrTs = null;
        _lastDateMeaCvTs = null;
        _isConstant = false;
        _isDateComb = false;
        _periodicity_units = "";
        _periodicity = 0;
        _isCalculateDateEnd = false;
        _isAverageMovile = false;
        _nPeriodsDateShow = 0;
        _isValueDespl = false;
        boActualDate = false;
        isMeasureBdm = false;
        iscodeChanged = true;
        lastDateRecalcCV = null;
    }

    //------------------------------------------------------------------------
    //	Para toString()
    //------------------------------------------------------------------------
    public String toString() {
        return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false, true);
    }

    //-----------------------------------------------------------------------------------
    //	Métodos set
    //-----------------------------------------------------------------------------------

    public final void setIdMeasure(long value) {
        _idMeasure = value;
    }

    public final void setPeriodicity(long value) {
        _periodicity = value;
    }

    public final void setPeriodicity_units(String value) {
        _periodicity_units = value;
    }

    public final void setLastDateMeasureTs(Timestamp value) {
        _lastDateMeasureTs = value;
    }

    public final void setLastDateMeaCorrTs(Timestamp value) {
        _lastDateMeaCorrTs = value;
    }

    public final void setLastDateMeaCvTs(Timestamp value) {
        _lastDateMeaCvTs = value;
    }

    public final void setConstantValue(boolean value) {
        _isConstant = value;
    }

    public final void setDateComb(boolean value) {
        _isDateComb = value;
    }

    public final void setCalculateDateEnd(boolean value) {
        _isCalculateDateEnd = value;
    }

    public final void setAverageMovile(boolean value) {
        _isAverageMovile = value;
    }

    //-----------------------------------------------------------------------------------
    //	Métodos get
    //-----------------------------------------------------------------------------------

    public final long getIdMeasure() {
        return _idMeasure;
    }

    public final long getPeriodicity() {
        return _periodicity;
    }

    public final String getPeriodicity_units() {
        return _periodicity_units;
    }

    public final Timestamp getLastDateMeasureTs() {
        return _lastDateMeasureTs;
    }

    public final Timestamp getLastDateMeaCorrTs() {
        return _lastDateMeaCorrTs;
    }

    public final Timestamp getLastDateMeaCvTs() {
        return _lastDateMeaCvTs;
    }

    public final boolean isConstantMeasure() {
        return _isConstant;
    }

    public final boolean isDateComb() {
        return _isDateComb;
    }

    public final boolean isCalculateDateEnd() {
        return _isCalculateDateEnd;
    }

    public final boolean isAverageMovile() {
        return _isAverageMovile;
    }

    public final long getNPeriodsDateShow() {
        return _nPeriodsDateShow;
    }

    public final void setNPeriodsDateShow(long value) {
        _nPeriodsDateShow = value;
    }

    public final void setValueDespl(boolean value) {
        _isValueDespl = value;
    }

    public final boolean isValueDespl() {
        return _isValueDespl;
    }

    public CenMamMeasuresModified copy() {
        // Only five fields are carried over; periodicity, units, periods to show and the other
        // flags take constructor defaults. The new object holds the same Timestamp instances as
        // the source.
        CenMamMeasuresModified cenAux = new CenMamMeasuresModified();
        cenAux.setConstantValue(this.isConstantMeasure());
        cenAux.setIdMeasure(this.getIdMeasure());
        cenAux.setLastDateMeaCorrTs(this.getLastDateMeaCorrTs());
        cenAux.setLastDateMeaCvTs(this.getLastDateMeaCvTs());
        cenAux.setLastDateMeasureTs(this.getLastDateMeasureTs());

        return cenAux;
    }// copy

    /**
     * Returns if it's the actual date for the recalculation
     *
     * @return boolean
     */
    public boolean isActualDate() {
        return boActualDate;
    }

    /**
     * Set if it's the actual date for the recalculation
     *
     * @param boActualDate
     */
    public void setActualDate(boolean boActualDate) {
        this.boActualDate = boActualDate;
    }

    /**
     * Checks if two objects represent the same data to recalculate
     *
     * @param ob
     * @return booleano
     */
    public boolean isEqual(CenMamMeasuresModified ob) {

        // A null argument returns false. The three date checks combine into the result with &=, so
        // once any check fails the result stays false.
        boolean boEqual = false;
        java.sql.Timestamp tsMeasureTs = null;
        java.sql.Timestamp tsMeaCorrTs = null;
        java.sql.Timestamp tsMeaCvTs = null;

        if (ob != null) {
            // The key fields must match first. For example, the same id with periodicity 1 against
            // 24 returns false without looking at the dates.
            if ((this.getIdMeasure() == ob.getIdMeasure()) &&
                    (this.getNPeriodsDateShow() == ob.getNPeriodsDateShow()) &&
                    (this.getPeriodicity() == ob.getPeriodicity()) &&
                    (this.getPeriodicity_units().equals(ob.getPeriodicity_units()))) {
                tsMeasureTs = ob.getLastDateMeasureTs();
                tsMeaCorrTs = ob.getLastDateMeaCorrTs();
                tsMeaCvTs = ob.getLastDateMeaCvTs();

                // The measure-date check sets the result outright: it is true only when both dates
                // are present and equal. Two objects whose measure dates are both null are
                // therefore never equal.
                if (tsMeasureTs != null) {
                    if (this.getLastDateMeasureTs() != null) {
                        boEqual = this.getLastDateMeasureTs().equals(tsMeasureTs);
                    } else {
                        boEqual = false;
                    }
                } else {
                    if (this.getLastDateMeasureTs() != null) {
                        boEqual = false;
                    }
                }

                // For the corrected and CV dates, null on both sides leaves the result unchanged,
                // a null on one side forces false, and two present dates must be equal.
                if (tsMeaCorrTs != null) {
                    if (this.getLastDateMeaCorrTs() != null) {
                        boEqual &= this.getLastDateMeaCorrTs().equals(tsMeaCorrTs);
                    } else {
                        boEqual &= false;
                    }
                } else {
                    if (this.getLastDateMeaCorrTs() != null) {
                        boEqual &= false;
                    }
                }

                if (tsMeaCvTs != null) {
                    if (this.getLastDateMeaCvTs() != null) {
                        boEqual &= this.getLastDateMeaCvTs().equals(tsMeaCvTs);
                    } else {
                        boEqual &= false;
                    }
                } else {
                    if (this.getLastDateMeaCvTs() != null) {
                        boEqual &= false;
                    }
                }
            } else {
                boEqual = false;
            }
        }

        return boEqual;
    }

    /**
     * Get the measurement is measurement BDM
     */
    public boolean isMeasureBdm() {
        return isMeasureBdm;
    }

    /**
     * Set the measurement is measurement BDM
     */
    public void setMeasureBdm(boolean booIsMeasureBdm) {
        this.isMeasureBdm = booIsMeasureBdm;
    }

    public boolean isCodeChanged() {
        return iscodeChanged;
    }

    public void setCodeChanged(boolean isCodeChanged) {
        this.iscodeChanged = isCodeChanged;
    }

    /**
     * @return Returns the lastDateRecalcCV.
     */
    public Timestamp getLastDateRecalcCV() {
        return lastDateRecalcCV;
    }

    /**
     * @param lastDateRecalcCV The lastDateRecalcCV to set.
     */
    public void setLastDateRecalcCV(Timestamp lastDateRecalcCV) {
        this.lastDateRecalcCV = lastDateRecalcCV;
    }
}// Fin clase CenMamMeasuresModified
