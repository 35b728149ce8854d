/*
 * Carries one measurement's description as a code string plus position and order numbers, each
 * paired with a flag recording whether it has been set. Setters store a value and clear its flag,
 * getters return the raw value, and the init methods put fields back to the unset state, so
 * callers check the IsNull flag to tell a real 0 or null from "never set".
 */
package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Informations de description d'une mesure utilisé lors du chargement d'une configuration.
 */
public class CenBdmDownloadMeasurementData {
    private String _sCodeField=null;
    private boolean _bCodeFieldNull=true;
    private long _lPositionField=0;
    private boolean _bPositionFieldNull=true;
    private long _lOrderField=0;
    private boolean _bOrderFieldNull=true;
    
    public void setCodeField(String sData)
    {
        // A null argument is ignored, keeping any earlier value and flag; use initCodeField to
        // clear it.
        if (sData!=null)
        {
            _sCodeField=sData;
            _bCodeFieldNull=false;
        }
    }
    public void setPositionField(long lData)
    {
        // Any long, including 0, marks the position as set.
        _lPositionField=lData;
        _bPositionFieldNull=false;
    }
    public void setOrderField(long lData)
    {
        _lOrderField=lData;
        _bOrderFieldNull=false;
    }
    
    public String getCodeField()
    {
        return(_sCodeField);
    }
    /**
     * Returns 0 while unset, so check getPositionFieldIsNull first.
     */
    public long getPositionField()
    {
        return(_lPositionField);
    }
    public long getOrderField()
    {
        return(_lOrderField);
    }
    
    public boolean getCodeFieldIsNull()
    {
        return(_bCodeFieldNull);
    }
    public boolean getPositionFieldIsNull()
    {
        return(_bPositionFieldNull);
    }
    public boolean getOrderFieldIsNull()
    {
        return(_bOrderFieldNull);
    }
    
    public void initCodeField()
    {
        _sCodeField=null;
        _bCodeFieldNull=true;
    }
    public void initPositionField()
    {
        _lPositionField=0;
        _bPositionFieldNull=true;
    }
    public void initOrderField()
    {
        _lOrderField=0;
        _bOrderFieldNull=true;
    }
    /**
     * Same result as calling all three init methods.
     */
    public void initAll()
    {
        _sCodeField=null;
        _bCodeFieldNull=true;
        _lPositionField=0;
        _bPositionFieldNull=true;
        _lOrderField=0;
        _bOrderFieldNull=true;
    }
}
