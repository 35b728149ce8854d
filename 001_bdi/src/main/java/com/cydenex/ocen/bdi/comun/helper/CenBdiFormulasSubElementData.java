/*
 * Holds one sub-element record as pairs of fields: a value plus a boolean flag that says whether
 * that value has been set. Setters fill a value and clear its flag. Getters return the raw value,
 * and the IsNull getters return the flag. The two validate methods check that the fields needed
 * for a delete or a modify are present, and the init methods put a field, or every field, back to
 * the unset state.
 */
package com.cydenex.ocen.bdi.comun.helper;

public class CenBdiFormulasSubElementData {

    // Private data members
    private long _lSubElementCode = 0;
    private boolean _bSubElementCodeNull = true;
    private long _lElementCode = 0;
    private boolean _bElementCodeNull = true;
    private String _szSubElementDesc = null;
    private boolean _bSubElementDescNull = true;
    private long _lOrder = 0;
    private boolean _bOrderNull = true;
    private long _lLevel = 0;
    private boolean _bLevelNull = true;
    private long _lInitialSubElementCode = 0;
    private boolean _bInitialSubElementCodeNull = true;
    private String _szAllowsEliminate = null;
    private boolean _bAllowsEliminateNull = true;
    private String _szBeAdded = null;
    private boolean _bBeAddedNull = true;
    private String _szBeInserted = null;
    private boolean _bBeInsertedNull = true;
    private String _szBeSubstituted = null;
    private boolean _bBeSubstitutedNull = true;
    private String _szBeSubstExternal = null;
    private boolean _bBeSubstExternalNull = true;
    private String _szBeEliminated = null;
    private boolean _bBeEliminatedNull = true;
    private String _szLangSqlDesc = null;
    private boolean _bLangSqlDescNull = true;
    private String _szLangStrDesc = null;
    private boolean _bLangStrDescNull = true;
    private long _lOptimistLock = 0;
    private boolean _bOptimistLockNull = true;

    // Public set methods
    public void setSubElementCode(long lData){_lSubElementCode = lData;_bSubElementCodeNull = false;}
    public void setElementCode(long lData){_lElementCode = lData;_bElementCodeNull = false;}
    /**
     * A null argument is ignored, so the previous text and flag stay as they were; a string field
     * can only be made unset again through its init method or initAll.
     */
    public void setSubElementDesc(String szData){
        if(szData != null)
        {
            _szSubElementDesc = szData;
            _bSubElementDescNull = false;
        }
    }
    public void setOrder(long lData){_lOrder = lData;_bOrderNull = false;}
    public void setLevel(long lData){_lLevel = lData;_bLevelNull = false;}
    public void setInitialSubElementCode(long lData){_lInitialSubElementCode = lData;_bInitialSubElementCodeNull = false;}
    /**
     * Follows the same rule as the other string setters: only a non-null value is stored and
     * marked as set.
     */
    public void setAllowsEliminate(String szData){
        if (szData != null) {
            _szAllowsEliminate = szData;
            _bAllowsEliminateNull = false;
        }
    }
    public void setBeAdded(String szData){
        if(szData != null)
        {
            _szBeAdded = szData;
            _bBeAddedNull = false;
        }
    }
    public void setBeInserted(String szData){
        if(szData != null)
        {
            _szBeInserted = szData;
            _bBeInsertedNull = false;
        }
    }
    public void setBeSubstituted(String szData){
        if(szData != null)
        {
            _szBeSubstituted = szData;
            _bBeSubstitutedNull = false;
        }
    }
    public void setBeSubstExternal(String szData){
        if(szData != null)
        {
            _szBeSubstExternal = szData;
            _bBeSubstExternalNull = false;
        }
    }
    public void setBeEliminated(String szData){
        if(szData != null)
        {
            _szBeEliminated = szData;
            _bBeEliminatedNull = false;
        }
    }
    public void setLangSqlDesc(String szData){
        if(szData != null)
        {
            _szLangSqlDesc = szData;
            _bLangSqlDescNull = false;
        }
    }
    public void setLangStrDesc(String szData){
        if(szData != null)
        {
            _szLangStrDesc  = szData;
            _bLangStrDescNull = false;
        }
    }
    public void setOptimistLock(long lData){_lOptimistLock = lData;_bOptimistLockNull = false;}

    // Public get methods
    public long getSubElementCode(){return _lSubElementCode;}
    public long getElementCode(){return _lElementCode;}
    public String getSubElementDesc(){return _szSubElementDesc;}
    public long getOrder(){return _lOrder;}
    public long getLevel(){return _lLevel;}
    public long getInitialSubElementCode(){return _lInitialSubElementCode;}
    public String getAllowsEliminate(){return _szAllowsEliminate;}
    public String getBeAdded(){return _szBeAdded;}
    public String getBeInserted(){return _szBeInserted;}
    public String getBeSubstituted(){return _szBeSubstituted;}
    public String getBeSubstExternal(){return _szBeSubstExternal;}
    public String getBeEliminated(){return _szBeEliminated;}
    public String getLangSqlDesc(){return _szLangSqlDesc;}
    public String getLangStrDesc(){return _szLangStrDesc;}
    public long getOptimistLock(){return _lOptimistLock;}

    // Public get null methods
    public boolean getSubElementCodeIsNull(){return _bSubElementCodeNull;}
    public boolean getElementCodeIsNull(){return _bElementCodeNull;}
    public boolean getSubElementDescIsNull(){return _bSubElementDescNull;}
    public boolean getOrderIsNull(){return _bOrderNull;}
    public boolean getLevelIsNull(){return _bLevelNull;}
    public boolean getInitialSubElementCodeIsNull(){return _bInitialSubElementCodeNull;}
    public boolean getAllowsEliminateIsNull(){return _bAllowsEliminateNull;}
    public boolean getBeAddedIsNull(){return _bBeAddedNull;}
    public boolean getBeInsertedIsNull(){return _bBeInsertedNull;}
    public boolean getBeSubstitutedIsNull(){return _bBeSubstitutedNull;}
    public boolean getBeSubstExternalIsNull(){return _bBeSubstExternalNull;}
    public boolean getBeEliminatedIsNull(){return _bBeEliminatedNull;}
    public boolean getLangSqlDescIsNull(){return _bLangSqlDescNull;}
    public boolean getLangStrDescIsNull(){return _bLangStrDescNull;}
    public boolean getOptimistLockIsNull(){return _bOptimistLockNull;}

    // Public validate methods
    public boolean validateDelete(){
        if(!_bSubElementCodeNull && 
!_bOptimistLockNull
)
            return true;
        else
            return false;
    }

    /**
     * Requires every field to be set except the initial sub-element code, which is not checked. A
     * single string field that was never set, or was only given null, makes the result false.
     */
    public boolean validateModify(){
        if(!_bSubElementCodeNull && 
 !_bElementCodeNull && 
 !_bSubElementDescNull && 
 !_bOrderNull && 
 !_bLevelNull && 
 !_bAllowsEliminateNull && 
 !_bBeAddedNull && 
 !_bBeInsertedNull && 
 !_bBeSubstitutedNull && 
 !_bBeSubstExternalNull && 
 !_bBeEliminatedNull && 
 !_bLangSqlDescNull && 
 !_bLangStrDescNull && 
 !_bOptimistLockNull
)
            return true;
        else
            return false;
    }

    // Public init methods
    public void initSubElementCode(){_lSubElementCode = 0;_bSubElementCodeNull = true;}
    public void initElementCode(){_lElementCode = 0;_bElementCodeNull = true;}
    public void initSubElementDesc(){_szSubElementDesc = null;_bSubElementDescNull = true;}
    public void initOrder(){_lOrder = 0;_bOrderNull = true;}
    public void initLevel(){_lLevel = 0;_bLevelNull = true;}
    public void initInitialSubElementCode(){_lInitialSubElementCode = 0;_bInitialSubElementCodeNull = true;}
    public void initAllowsEliminate(){_szAllowsEliminate = null;_bAllowsEliminateNull = true;}
    public void initBeAdded(){_szBeAdded = null;_bBeAddedNull = true;}
    public void initBeInserted(){_szBeInserted = null;_bBeInsertedNull = true;}
    public void initBeSubstituted(){_szBeSubstituted = null;_bBeSubstitutedNull = true;}
    public void initBeSubstExternal(){_szBeSubstExternal = null;_bBeSubstExternalNull = true;}
    public void initBeEliminated(){_szBeEliminated = null;_bBeEliminatedNull = true;}
    public void initLangSqlDesc(){_szLangSqlDesc = null;_bLangSqlDescNull = true;}
    public void initLangStrDesc(){_szLangStrDesc = null;_bLangStrDescNull = true;}
    public void initOptimistLock(){_lOptimistLock = 0;_bOptimistLockNull = true;}
    /**
     * Resets all fifteen pairs at once, so the instance behaves like a new one and can be refilled
     * for another record.
     */
    public void initAll(){
        _lSubElementCode = 0;
        _bSubElementCodeNull = true;
        _lElementCode = 0;
        _bElementCodeNull = true;
        _szSubElementDesc = null;
        _bSubElementDescNull = true;
        _lOrder = 0;
        _bOrderNull = true;
        _lLevel = 0;
        _bLevelNull = true;
        _lInitialSubElementCode = 0;
        _bInitialSubElementCodeNull = true;
        _szAllowsEliminate = null;
        _bAllowsEliminateNull = true;
        _szBeAdded = null;
        _bBeAddedNull = true;
        _szBeInserted = null;
        _bBeInsertedNull = true;
        _szBeSubstituted = null;
        _bBeSubstitutedNull = true;
        _szBeSubstExternal = null;
        _bBeSubstExternalNull = true;
        _szBeEliminated = null;
        _bBeEliminatedNull = true;
        _szLangSqlDesc = null;
        _bLangSqlDescNull = true;
        _szLangStrDesc = null;
        _bLangStrDescNull = true;
        _lOptimistLock = 0;
        _bOptimistLockNull = true;
    }
}
