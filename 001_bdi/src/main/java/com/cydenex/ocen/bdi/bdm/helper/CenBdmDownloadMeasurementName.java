/*
 * Holds the name, measure code and display order of one measurement series. equals and hashCode
 * look only at the name, while compare, used as a Comparator, looks only at the order, so two
 * instances can be equal yet compare non-zero, or compare as 0 yet differ. Setters can be called
 * in any order on a default-constructed instance.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.Comparator;

/**
 *<p>Esta clase encapsula el nombre, el código de medida y el orden de una serie
 * de mediciones. Las instancias se comparan por nombre y se ordenan por orden.
 */
public final class CenBdmDownloadMeasurementName implements Comparator {
    private String _sName = null;
    /**
     * Stays -1 until setMeasureCode is called.
     */
    private long _lMeasureCode = -1L;
    /**
     * Defaults to 1, so unordered series compare as 0 against each other.
     */
    private Long _lOrden = new Long(1);

    public CenBdmDownloadMeasurementName() {
        super();
    }
    
    public String toString() {
        return ObjectAnalyzer.toString(  this,false,true);
    }

    public final void setName(String sValue) {
        this._sName = sValue;
    }
    public final void setMeasureCode(long lValue) {
        this._lMeasureCode = lValue;
    }
    public final void setOrden(Long lValue) {
        this._lOrden = lValue;
    }

    public final String getName() {
        return (this._sName);
    }
    public final long getMeasureCode() {
        return (this._lMeasureCode);
    }
    public final Long getOrden() {
        return (this._lOrden);
    }

    /**
     * A null argument, a non-matching type or a null name on this instance throws inside the try
     * and yields false.
     */
    public boolean equals(Object o1) {
        boolean result = false;
        CenBdmDownloadMeasurementName object1 = null;

        try {
            object1 = (CenBdmDownloadMeasurementName) o1;
            result = getName().equals(object1.getName());
        } catch (Exception e) {
            result =  false;
        }
        return(result);
    }

    /**
     * Orders by the order field, so orders 2 and 5 give a negative result. A null order or a
     * non-matching type is caught and yields 0, which treats the pair as tied.
     */
    public int compare(Object o1, Object o2) {
        int result = 0;
        CenBdmDownloadMeasurementName object1 = null;
        CenBdmDownloadMeasurementName object2 = null;

        try {
              object1 = (CenBdmDownloadMeasurementName) o1;
              object2 = (CenBdmDownloadMeasurementName) o2;
              result = object1.getOrden().compareTo(object2.getOrden());
        } catch (Exception e) {
              result =  0;
        }
        return(result);
    }

    /**
     * Uses the name's hash, or 0 when the name is null, which matches equals.
     */
    public int hashCode() {
        int hCode = 0;

        if (this.getName() != null)
              hCode = this.getName().hashCode();

        return(hCode);
    }
}
