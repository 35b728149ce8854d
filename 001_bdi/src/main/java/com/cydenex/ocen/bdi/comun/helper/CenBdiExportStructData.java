/*
 * Holds the values of one export structure, each paired with a boolean flag that records whether a
 * value was ever assigned. Setters store a value and clear its flag, the init methods restore a
 * value and its flag to the starting state, and getters read each half separately.
 * validateObtainExportStructCode checks the flags of a required subset of fields. An instance can
 * be reused by calling initAll before filling it again.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.sql.Timestamp;

public class CenBdiExportStructData {

  /*
   *
   *  Declaracion de variables privadas
   *
   */

  private long _lDWStruct    = 0;
  private boolean _bDWStructNull = true;

  private String _szOldUser     = null;
  private boolean _bOldUsrNull   = true;

  private String _szActualUser  = null;
  private boolean _bActUsrNull   = true;

  private Timestamp _dtDateTime  = null;
  private boolean _bDateTimeNull = true;

  private long _lOptimistLock   = 0;
  private boolean _bOptLockNull  = true;

  private long _lUserId   = 0;
  private boolean _bUserNull  = true;

  private long _lDWCod   = 0;
  private boolean _bDWCodNull  = true;

  private String _szStructDesc     = null;
  private boolean _bStrDescNull     = true;

  private String _szStructOrder     = null;
  private boolean _bStrOrderNull     = true;

  private String _szStructFilter     = null;
  private boolean _bStrFilterNull     = true;

  /**
   * getPrivate returns false both when it was set to false and when it was never set, so callers
   * must check getPrivateIsNull to tell them apart.
   */
  private boolean _bPrivate = false ;
  private boolean _bPrivNull = true ;

  /*
   *
   *  Setters
   *
   */

  public void setDWStruct(long lData){
    // Primitive setters always clear the flag, so setDWStruct(0) marks the field as present with
    // value 0.
    _lDWStruct = lData;
    _bDWStructNull = false;
  }

  public void setOldUser(String szData){
    // A null argument is ignored and leaves both value and flag as they were. After
    // setOldUser("a") then setOldUser(null), the value is still "a" and the flag is still false.
    // Only initOldUser can clear it.
    if (szData != null) {
      _szOldUser = szData;
      _bOldUsrNull = false;
    }
  }

  public void setActualUser(String szData){
    if (szData != null) {
      _szActualUser = szData;
      _bActUsrNull = false;
    }
  }

  public void setDateTime(Timestamp dtData){
    if (dtData != null) {
      _dtDateTime = dtData;
      _bDateTimeNull = false;
    }
  }

  public void setOptimistLock(long lData){
    _lOptimistLock = lData;
    _bOptLockNull = false;
  }

  public void setUserId(long lData){
    _lUserId = lData;
    _bUserNull = false;
  }

  public void setDWCod(long lData){
    _lDWCod = lData;
    _bDWCodNull = false;
  }

  public void setStructDesc(String szData){
    if (szData != null) {
      _szStructDesc = szData;
      _bStrDescNull = false;
    }
  }

  public void setStructOrder(String szData){
    if (szData != null) {
      _szStructOrder = szData;
      _bStrOrderNull = false;
    }
  }

  public void setStructFilter(String szData){
    if (szData != null) {
      _szStructFilter = szData;
      _bStrFilterNull = false;
    }
  }

  public void setPrivate(boolean bData){
    _bPrivate = bData;
    _bPrivNull = false;
  }


  /********************************************************************/
  /*                          Getters                                 */
  /********************************************************************/

  public long getDWStruct(){
    // Returns 0 when the field was never set, so the matching IsNull getter is needed to tell them
    // apart.
    return _lDWStruct;
  }

  public String getOldUser(){
    return _szOldUser;
  }

  public String getActualUser(){
    return _szActualUser;
  }

  public Timestamp getDateTime(){
    return _dtDateTime;
  }

  public long getOptimistLock(){
    return _lOptimistLock;
  }

  public long getUserId(){
    return _lUserId;
  }

  public long getDWCod(){
    return _lDWCod;
  }

  public String getStructDesc(){
    return _szStructDesc;
  }

  public String getStructOrder(){
    return _szStructOrder;
  }

  public String getStructFilter(){
    return _szStructFilter;
  }

  public boolean getPrivate(){
    return _bPrivate;
  }

  /**
   * Reports true from construction until the setter runs, and again after initDWStruct or initAll.
   */
  public boolean getDWStructIsNull(){
    return _bDWStructNull;
  }

  public boolean getOldUserIsNull(){
    return _bOldUsrNull;
  }

  public boolean getActualUserIsNull(){
    return _bActUsrNull;
  }

  public boolean getDateTimeIsNull(){
    return _bDateTimeNull;
  }

  public boolean getOptimistLockIsNull(){
    return _bOptLockNull;
  }

  public boolean getUserIdIsNull(){
    return _bUserNull;
  }

  public boolean getDWCodIsNull(){
    return _bDWCodNull;
  }

  public boolean getStructDescIsNull(){
    return _bStrDescNull;
  }

  public boolean getStructOrderIsNull(){
    return _bStrOrderNull;
  }

  public boolean getStructFilterIsNull(){
    return _bStrFilterNull;
  }

  public boolean getPrivateIsNull(){
    return _bPrivNull;
  }

  /*
   *
   *  Metodos propios de la clase DTO
   *
   */

  public boolean validateObtainExportStructCode() {
    // True only when actual user, user id, DW code, description and private flag have all been
    // set. Old user, date-time, optimistic lock, DWStruct, order and filter are not checked. If
    // setStructDesc(null) was the only description call, validation still fails because the null
    // was ignored.
    return
    ( !_bActUsrNull && !_bUserNull && !_bDWCodNull && !_bStrDescNull && !_bPrivNull ) ;
  }

  /**
   * Each init method returns its field to the construction state: 0, null or false with the flag
   * true.
   */
  public void initDWStruct(){
    _lDWStruct = 0 ;
    _bDWStructNull = true;
  }

  public void initOldUser(){
    _szOldUser = null;
    _bOldUsrNull = true;
  }

  public void initActualUser(){
    _szActualUser = null;
    _bActUsrNull = true;
  }

  public void initDateTime(){
    _dtDateTime = null;
    _bDateTimeNull = true;
  }

  public void initOptimistLock(){
    _lOptimistLock = 0;
    _bOptLockNull = true;
  }

  public void initUserId(){
    _lUserId = 0;
    _bUserNull = true;
  }

  public void initDWCod(){
    _lDWCod = 0;
    _bDWCodNull = true;
  }

  public void initStructDesc(){
    _szStructDesc = null;
    _bStrDescNull = true;
  }

  public void initStructOrder(){
    _szStructOrder = null;
    _bStrOrderNull = true;
  }

  public void initStructFilter(){
    _szStructFilter = null;
    _bStrFilterNull = true;
  }

  public void initPrivate(){
    _bPrivate = false ;
    _bPrivNull = true ;
  }

  /**
   * Resets all eleven value and flag pairs at once, matching a freshly constructed instance.
   */
  public void initAll() {
    _lDWStruct = 0 ;
    _bDWStructNull = true;
    _szOldUser = null;
    _bOldUsrNull = true;
    _szActualUser = null;
    _bActUsrNull = true;
    _dtDateTime = null;
    _bDateTimeNull = true;
    _lOptimistLock = 0;
    _bOptLockNull = true;
    _lUserId = 0;
    _bUserNull = true;
    _lDWCod = 0;
    _bDWCodNull = true;
    _szStructDesc = null;
    _bStrDescNull = true;
    _szStructOrder = null;
    _bStrOrderNull = true;
    _szStructFilter = null;
    _bStrFilterNull = true;
    _bPrivate = false ;
    _bPrivNull = true ;
  }

}
