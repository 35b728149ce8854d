/*
 * Carries an interface id, an optimistic-lock value and an active flag for an update. Each value
 * is paired with a boolean that stays true until a setter stores something, so an explicit 0 can
 * be told apart from a field never given. String setters ignore null, and the init methods return
 * fields to 0 or null and mark them unset again.
 */
package com.cydenex.ocen.bdi.comun.helper;


public class CenBdiUpdateActiveInterfaceData  {
    private long _lIdModInterface = 0;
    private boolean _bIdModInterfaceNull = true;
    private long _lOptimistLock = 0;
    private boolean _bOptimistLockNull = true;
    private String _szActiveFlag = null;
    private boolean _bActiveFlagNull = true;


    public void setIdModInterface(long lData) {
          _lIdModInterface = lData;
          _bIdModInterfaceNull = false;
    }

    public void setOptimistLock(long lData) {
          _lOptimistLock = lData;
          _bOptimistLockNull = false;
    }

    /**
     * A null argument changes nothing: an earlier value and its set marker both survive.
     */
    public void setActiveFlag(String szData) {
        if (szData != null) {
            _szActiveFlag = szData;
            _bActiveFlagNull = false;
        }
    }

    public long getIdModInterface() {
        return _lIdModInterface;
    }

    public long getOptimistLock() {
        return _lOptimistLock;
    }

    public String getActiveFlag() {
        return _szActiveFlag;
    }

    /**
     * Check this rather than comparing with 0, since setIdModInterface(0) stores 0 and marks the
     * field set.
     */
    public boolean getIdModInterfaceIsNull() {
        return _bIdModInterfaceNull;
    }

    public boolean getOptimistLockIsNull() {
        return _bOptimistLockNull;
    }

    public boolean getActiveFlagIsNull() {
        return _bActiveFlagNull;
    }

    public void initIdModInterface() {
          _lIdModInterface = 0;
          _bIdModInterfaceNull = true;
    }

    public void initOptimistLock() {
          _lOptimistLock = 0;
          _bOptimistLockNull = true;
    }

    public void initActiveFlag() {
          _szActiveFlag = null;
          _bActiveFlagNull = true;
    }


    /**
     * Leaves the object as freshly constructed, with all three fields unset, so one instance can
     * be refilled for another row.
     */
    public void initAll() {
          _lIdModInterface = 0;
          _bIdModInterfaceNull = true;
          _lOptimistLock = 0;
          _bOptimistLockNull = true;
          _szActiveFlag = null;
          _bActiveFlagNull = true;
    }
}
