/*
 * Carries a module code, an optimistic-lock value and an implant flag for an update. Each value
 * has a companion boolean that is true until a setter stores something, letting callers tell an
 * absent field from an explicit 0. String setters skip null so the field stays unset, and the init
 * methods reset fields to 0 or null and mark them unset.
 */
package com.cydenex.ocen.bdi.comun.helper;


public class CenBdiUpdateImplModuleData {
    private String _szCodModule = null;
    private boolean _bCodModuleNull = true;
    private long _lOptimistLock = 0;
    private boolean _bOptimistLockNull = true;
    private String _szImplantFlag = null;
    private boolean _bImplantFlagNull = true;


    /**
     * Null leaves both the code and its unset marker as they were.
     */
    public void setCodModule(String szData) {
        if (szData != null) {
            _szCodModule = szData;
            _bCodModuleNull = false;
        }
    }

    public void setOptimistLock(long lData) {
          _lOptimistLock = lData;
          _bOptimistLockNull = false;
    }

    public void setImplantFlag(String szData) {
        if (szData != null) {
            _szImplantFlag = szData;
            _bImplantFlagNull = false;
        }
    }

    public String getCodModule() {
        return _szCodModule;
    }

    public long getOptimistLock() {
        return _lOptimistLock;
    }

    public String getImplantFlag() {
        return _szImplantFlag;
    }

    /**
     * True until a non-null code is set, and again after initCodModule or initAll.
     */
    public boolean getCodModuleIsNull() {
        return _bCodModuleNull;
    }

    public boolean getOptimistLockIsNull() {
        return _bOptimistLockNull;
    }

    public boolean getImplantFlagIsNull() {
        return _bImplantFlagNull;
    }

    public void initCodModule() {
          _szCodModule = null;
          _bCodModuleNull = true;
    }

    public void initOptimistLock() {
          _lOptimistLock = 0;
          _bOptimistLockNull = true;
    }

    public void initImplantFlag() {
          _szImplantFlag = null;
          _bImplantFlagNull = true;
    }


    /**
     * Clears all three fields and their markers, ready for reuse.
     */
    public void initAll() {
          _szCodModule = null;
          _bCodModuleNull = true;
          _lOptimistLock = 0;
          _bOptimistLockNull = true;
          _szImplantFlag = null;
          _bImplantFlagNull = true;
    }


}
