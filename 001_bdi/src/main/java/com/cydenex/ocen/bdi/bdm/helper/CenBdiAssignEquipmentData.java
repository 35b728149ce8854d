/*
 * Holds one equipment assignment as six values (three codes, two timestamps and a user id), each
 * paired with a flag telling whether it has been set. Setters store a value and clear its flag,
 * getters return the raw value, and the IsNull getters let callers tell an unset field from a real
 * zero. The init methods put a field back to its unset state.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

public class CenBdiAssignEquipmentData {

  /**
   * Each value field has a companion flag that starts true. Callers must check the flag, because
   * an unset long reads as 0, the same as a stored 0.
   */
  private long _lMeasurementCode = 0;
  private boolean _bMeasurementCodeNull = true;

  private long _lOptimistLock = 0;
  private boolean _bOptimistLockNull = true;

  private long _lInventoryId = 0;
  private boolean _bInventoryIdNull = true;

  private Timestamp _dtIniDate = null;
  private boolean _bIniDateNull = true;

  private Timestamp _dtEndDate = null;
  private boolean _bEndDateNull = true;

  private long _lActualUser = 0;
  private boolean _bActualUserNull = true;

  public void setMeasurementCode(long lData)
  {
    _lMeasurementCode = lData;
    _bMeasurementCodeNull = false;
  }

  public void setOptimistLock(long lData)
  {
    _lOptimistLock = lData;
    _bOptimistLockNull = false;
  }

  public void setInventoryId(long lData)
  {
    _lInventoryId = lData;
    _bInventoryIdNull = false;
  }

  /**
   * A null argument is ignored rather than stored: the previous date and its flag stay as they
   * were. The only way to clear a date is initIniDate or initAll.
   */
  public void setIniDate(Timestamp dtData)
  {
    if (dtData != null)
    {
      _dtIniDate = dtData;
      _bIniDateNull = false;
    }
  }

  /**
   * Same null rule as setIniDate: passing null leaves the end date untouched.
   */
  public void setEndDate(Timestamp dtData)
  {
    if (dtData != null)
    {
      _dtEndDate = dtData;
      _bEndDateNull = false;
    }
  }

  public void setActualUser(long lData)
  {
    _lActualUser = lData;
    _bActualUserNull = false;
  }

  public long getMeasurementCode()
  {
    return _lMeasurementCode;
  }

  public long getOptimistLock()
  {
    return _lOptimistLock ;
  }

  public long getInventoryId()
  {
    return _lInventoryId;
  }

  public Timestamp getIniDate()
  {
    return _dtIniDate;
  }

  public Timestamp getEndDate()
  {
    return _dtEndDate;
  }

  public long getActualUser()
  {
    return _lActualUser;
  }

  public boolean getMeasurementCodeIsNull()
  {
    return _bMeasurementCodeNull;
  }

  public boolean getOptimistLockIsNull()
  {
    return _bOptimistLockNull;
  }

  public boolean getInventoryIdIsNull()
  {
    return _bInventoryIdNull;
  }

  public boolean getIniDateIsNull()
  {
    return _bIniDateNull;
  }

  public boolean getEndDateIsNull()
  {
    return _bEndDateNull;
  }

  public boolean getActualUserIsNull()
  {
    return _bActualUserNull;
  }

  public void initMeasurementCode()
  {
    _lMeasurementCode = 0;
    _bMeasurementCodeNull = true;
  }

  public void initOptimistLock()
  {
    _lOptimistLock = 0;
    _bOptimistLockNull = true;
  }

  public void initInventoryId()
  {
    _lInventoryId = 0;
    _bInventoryIdNull = true;
  }

  public void initIniDate()
  {
    _dtIniDate = null;
    _bIniDateNull = true;
  }

  public void initEndDate()
  {
    _dtEndDate = null;
    _bEndDateNull = true;
  }

  public void initActualUser()
  {
    _lActualUser = 0;
    _bActualUserNull = true;
  }

  /**
   * Resets every field at once, leaving the object as it was just after construction, so it can be
   * reused.
   */
  public void initAll()
  {
    _lMeasurementCode = 0;
    _bMeasurementCodeNull = true;

    _lOptimistLock = 0;
    _bOptimistLockNull = true;

    _lInventoryId = 0;
    _bInventoryIdNull = true;

    _dtIniDate = null;
    _bIniDateNull = true;

    _dtEndDate = null;
    _bEndDateNull = true;

    _lActualUser = 0;
    _bActualUserNull = true;
  }


}
