/*
 * Maps one row of the CENBDT_INTERFASE_SCHEDULE table onto a mutable object and runs its JDBC
 * insert, update, delete and query statements. Every column has a value field plus two flags: a
 * null flag that records SQL NULL and a modified flag that insert and update read to choose which
 * columns go into the statement. Setters raise both flags, and loadResultSet fills the fields from
 * a row and clears the modified flags. A successful insert or update clears them again, so a
 * typical cycle is read or search, then set, then update. An OPTIMIST_LOCK counter is matched in
 * the WHERE clause of update and delete and advanced on each update, which detects rows changed or
 * removed since they were loaded. Static helpers build SELECT, COUNT, SUM, MAX and MIN queries
 * from caller-supplied WHERE and ORDER BY text, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection of their own. Each database method takes the Connection from the
 * caller, which keeps ownership of it and of any transaction around the call.
 */
public class CenbdtInterfaseSchedule
{
  /**
   * Lists all eighteen columns, with eighteen placeholders, in the same order and spelling that
   * insertAll prepares inline.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERFASE_SCHEDULE(" +  "ID_INTERFASE_SCHEDULE," +  "FEC_HOR_ACT," +  "COD_USUARIO_ACT," +  "COD_INTERFASE," +  "ACTIVE," +  "SCHEDULE," +  "EXEC_GROUP," +  "EXEC_ORDER," +  "EXEC_TIMEOUT," +  "LAST_EXEC_RESULT," +  "LAST_EXEC_TS," +  "NEXT_EXEC_TS," +  "REQ_DATE_INI_EXPR," +  "REQ_DATE_END_EXPR," +  "LAST_REQ_DATE_INI_TS," +  "LAST_REQ_DATE_END_TS," +  "Additional_PARAMS," +  "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes a row only when both the key and the lock value match. A row changed by another writer
   * after it was loaded is left alone and reports zero affected rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERFASE_SCHEDULE WHERE ID_INTERFASE_SCHEDULE=? AND OPTIMIST_LOCK=?";
  /**
   * Looks up a single row by its key, and read prepares this same text.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_INTERFASE_SCHEDULE WHERE ID_INTERFASE_SCHEDULE=?";
  /**
   * Each column below follows one pattern: the value, a null flag that starts true because a new
   * object has no data, and a modified flag that starts false. Primitive columns keep 0 or false
   * in the value while their null flag is set.
   */
  private long idInterfaseSchedule;
  private boolean idInterfaseScheduleNull = true;
  
  /**
   * Every setter raises this flag, including the setNull ones. Insert and update read it to decide
   * whether this column appears in the statement, and resetModifiedFlags clears it.
   */
  private boolean idInterfaseScheduleModified = false;
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  
  private boolean codUsuarioActModified = false;
  /**
   * Version counter for optimistic locking. Insert writes 1, update writes the next value in the
   * cycle 1 to 99 and requires the old value in its WHERE clause, and delete also requires it to
   * match.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  
  private boolean optimistLockModified = false;
  private String codInterfase;
  private boolean codInterfaseNull = true;
  
  private boolean codInterfaseModified = false;
  /**
   * Insert, insertAll and update store this in the database as the number 1 or 0, and
   * loadResultSet reads it back with getBoolean.
   */
  private boolean active;
  private boolean activeNull = true;
  
  private boolean activeModified = false;
  private String schedule;
  private boolean scheduleNull = true;
  
  private boolean scheduleModified = false;
  private String execGroup;
  private boolean execGroupNull = true;
  
  private boolean execGroupModified = false;
  private long execOrder;
  private boolean execOrderNull = true;
  
  private boolean execOrderModified = false;
  private long execTimeout;
  private boolean execTimeoutNull = true;
  
  private boolean execTimeoutModified = false;
  private String lastExecResult;
  private boolean lastExecResultNull = true;
  
  private boolean lastExecResultModified = false;
  private java.sql.Timestamp lastExecTs;
  private boolean lastExecTsNull = true;
  
  private boolean lastExecTsModified = false;
  private java.sql.Timestamp nextExecTs;
  private boolean nextExecTsNull = true;
  
  private boolean nextExecTsModified = false;
  private String reqDateIniExpr;
  private boolean reqDateIniExprNull = true;
  
  private boolean reqDateIniExprModified = false;
  private String reqDateEndExpr;
  private boolean reqDateEndExprNull = true;
  
  private boolean reqDateEndExprModified = false;
  private java.sql.Timestamp lastReqDateIniTs;
  private boolean lastReqDateIniTsNull = true;
  
  private boolean lastReqDateIniTsModified = false;
  private java.sql.Timestamp lastReqDateEndTs;
  private boolean lastReqDateEndTsNull = true;
  
  private boolean lastReqDateEndTsModified = false;
  private String additionalParams;
  private boolean additionalParamsNull = true;
  
  private boolean additionalParamsModified = false;
  
  public long getIdInterfaseSchedule()
  {
    return idInterfaseSchedule;
  }
  
  /**
   * Marks the key as present and modified, so insert adds ID_INTERFASE_SCHEDULE to its column list
   * and update writes it in the SET clause.
   */
  public void setIdInterfaseSchedule(long _idInterfaseSchedule)
  {
    idInterfaseSchedule = _idInterfaseSchedule;
    idInterfaseScheduleModified = true;
    idInterfaseScheduleNull = false;
  }
  
  /**
   * Keeps 0 in the field but flags SQL NULL, so the next insert or update binds NULL for this
   * column.
   */
  public void setNullIdInterfaseSchedule()
  {
    idInterfaseSchedule = 0L;
    idInterfaseScheduleModified = true;
    idInterfaseScheduleNull = true;
  }
  
  /**
   * Adds up the column over the rows that match the raw WHERE text, through sumByCriteria. For
   * example, a _where of ACTIVE=1 runs SELECT SUM(ID_INTERFASE_SCHEDULE) AS SUMATORY FROM
   * CENBDT_INTERFASE_SCHEDULE WHERE ACTIVE=1.
   */
  public static double sumIdInterfaseSchedule(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_INTERFASE_SCHEDULE");
  }
  
  public boolean isNullIdInterfaseSchedule()
  {
    return idInterfaseScheduleNull;
  }
  
  public java.sql.Date getFecHorAct()
  {
    return fecHorAct;
  }
  
  /**
   * A null argument leaves the column modified but flagged null, so it is written as NULL rather
   * than skipped. Insert and update both stamp the current time here when the caller has not set
   * it since the last load or save.
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  
  /**
   * Has the same effect as setFecHorAct: it stores the reference, marks the column modified and
   * derives the null flag from the argument.
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }
  
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }
  
  /**
   * Returns an empty string for both a missing value and the literal text null, so callers get no
   * null from this getter. Use isNullCodUsuarioAct to tell SQL NULL apart from an empty value.
   */
  public String getCodUsuarioAct()
  {
    if (codUsuarioAct == null) {
      return "";
    }
    if (codUsuarioAct.equals("null")) {
      return "";
    }
    return codUsuarioAct;
  }
  
  /**
   * Passing null sets the null flag. The literal text null is stored as given, and only the getter
   * maps it to an empty string.
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }
  
  public void setNullCodUsuarioAct()
  {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }
  
  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }
  
  public long getOptimistLock()
  {
    return optimistLock;
  }
  
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }
  
  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }
  
  public String getCodInterfase()
  {
    if (codInterfase == null) {
      return "";
    }
    if (codInterfase.equals("null")) {
      return "";
    }
    return codInterfase;
  }
  
  public void setCodInterfase(String _codInterfase)
  {
    codInterfase = _codInterfase;
    codInterfaseModified = true;
    codInterfaseNull = (codInterfase == null);
  }
  
  public void setNullCodInterfase()
  {
    codInterfase = null;
    codInterfaseModified = true;
    codInterfaseNull = true;
  }
  
  public boolean isNullCodInterfase()
  {
    return codInterfaseNull;
  }
  
  /**
   * Returns false both for a stored 0 and for SQL NULL, so check isNullActive to separate the two.
   */
  public boolean getActive()
  {
    return active;
  }
  
  public void setActive(boolean _active)
  {
    active = _active;
    activeModified = true;
    activeNull = false;
  }
  
  public void setNullActive()
  {
    active = false;
    activeModified = true;
    activeNull = true;
  }
  
  /**
   * When ACTIVE holds 1 or 0, this sum equals the number of matching rows whose flag is set. For
   * example, three active rows and two inactive ones give 3.0.
   */
  public static double sumActive(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ACTIVE");
  }
  
  public boolean isNullActive()
  {
    return activeNull;
  }
  
  public String getSchedule()
  {
    if (schedule == null) {
      return "";
    }
    if (schedule.equals("null")) {
      return "";
    }
    return schedule;
  }
  
  public void setSchedule(String _schedule)
  {
    schedule = _schedule;
    scheduleModified = true;
    scheduleNull = (schedule == null);
  }
  
  public void setNullSchedule()
  {
    schedule = null;
    scheduleModified = true;
    scheduleNull = true;
  }
  
  public boolean isNullSchedule()
  {
    return scheduleNull;
  }
  
  public String getExecGroup()
  {
    if (execGroup == null) {
      return "";
    }
    if (execGroup.equals("null")) {
      return "";
    }
    return execGroup;
  }
  
  public void setExecGroup(String _execGroup)
  {
    execGroup = _execGroup;
    execGroupModified = true;
    execGroupNull = (execGroup == null);
  }
  
  public void setNullExecGroup()
  {
    execGroup = null;
    execGroupModified = true;
    execGroupNull = true;
  }
  
  public boolean isNullExecGroup()
  {
    return execGroupNull;
  }
  
  public long getExecOrder()
  {
    return execOrder;
  }
  
  public void setExecOrder(long _execOrder)
  {
    execOrder = _execOrder;
    execOrderModified = true;
    execOrderNull = false;
  }
  
  public void setNullExecOrder()
  {
    execOrder = 0L;
    execOrderModified = true;
    execOrderNull = true;
  }
  
  public static double sumExecOrder(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "EXEC_ORDER");
  }
  
  public boolean isNullExecOrder()
  {
    return execOrderNull;
  }
  
  public long getExecTimeout()
  {
    return execTimeout;
  }
  
  public void setExecTimeout(long _execTimeout)
  {
    execTimeout = _execTimeout;
    execTimeoutModified = true;
    execTimeoutNull = false;
  }
  
  public void setNullExecTimeout()
  {
    execTimeout = 0L;
    execTimeoutModified = true;
    execTimeoutNull = true;
  }
  
  public static double sumExecTimeout(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "EXEC_TIMEOUT");
  }
  
  public boolean isNullExecTimeout()
  {
    return execTimeoutNull;
  }
  
  public String getLastExecResult()
  {
    if (lastExecResult == null) {
      return "";
    }
    if (lastExecResult.equals("null")) {
      return "";
    }
    return lastExecResult;
  }
  
  public void setLastExecResult(String _lastExecResult)
  {
    lastExecResult = _lastExecResult;
    lastExecResultModified = true;
    lastExecResultNull = (lastExecResult == null);
  }
  
  public void setNullLastExecResult()
  {
    lastExecResult = null;
    lastExecResultModified = true;
    lastExecResultNull = true;
  }
  
  public boolean isNullLastExecResult()
  {
    return lastExecResultNull;
  }
  
  public java.sql.Timestamp getLastExecTs()
  {
    return lastExecTs;
  }
  
  public void setLastExecTs(java.sql.Timestamp _lastExecTs)
  {
    lastExecTs = _lastExecTs;
    lastExecTsModified = true;
    lastExecTsNull = (lastExecTs == null);
  }
  
  public void setNullLastExecTs()
  {
    lastExecTs = null;
    lastExecTsModified = true;
    lastExecTsNull = true;
  }
  
  public boolean isNullLastExecTs()
  {
    return lastExecTsNull;
  }
  
  public java.sql.Timestamp getNextExecTs()
  {
    return nextExecTs;
  }
  
  public void setNextExecTs(java.sql.Timestamp _nextExecTs)
  {
    nextExecTs = _nextExecTs;
    nextExecTsModified = true;
    nextExecTsNull = (nextExecTs == null);
  }
  
  public void setNullNextExecTs()
  {
    nextExecTs = null;
    nextExecTsModified = true;
    nextExecTsNull = true;
  }
  
  public boolean isNullNextExecTs()
  {
    return nextExecTsNull;
  }
  
  public String getReqDateIniExpr()
  {
    if (reqDateIniExpr == null) {
      return "";
    }
    if (reqDateIniExpr.equals("null")) {
      return "";
    }
    return reqDateIniExpr;
  }
  
  public void setReqDateIniExpr(String _reqDateIniExpr)
  {
    reqDateIniExpr = _reqDateIniExpr;
    reqDateIniExprModified = true;
    reqDateIniExprNull = (reqDateIniExpr == null);
  }
  
  public void setNullReqDateIniExpr()
  {
    reqDateIniExpr = null;
    reqDateIniExprModified = true;
    reqDateIniExprNull = true;
  }
  
  public boolean isNullReqDateIniExpr()
  {
    return reqDateIniExprNull;
  }
  
  public String getReqDateEndExpr()
  {
    if (reqDateEndExpr == null) {
      return "";
    }
    if (reqDateEndExpr.equals("null")) {
      return "";
    }
    return reqDateEndExpr;
  }
  
  public void setReqDateEndExpr(String _reqDateEndExpr)
  {
    reqDateEndExpr = _reqDateEndExpr;
    reqDateEndExprModified = true;
    reqDateEndExprNull = (reqDateEndExpr == null);
  }
  
  public void setNullReqDateEndExpr()
  {
    reqDateEndExpr = null;
    reqDateEndExprModified = true;
    reqDateEndExprNull = true;
  }
  
  public boolean isNullReqDateEndExpr()
  {
    return reqDateEndExprNull;
  }
  
  public java.sql.Timestamp getLastReqDateIniTs()
  {
    return lastReqDateIniTs;
  }
  
  public void setLastReqDateIniTs(java.sql.Timestamp _lastReqDateIniTs)
  {
    lastReqDateIniTs = _lastReqDateIniTs;
    lastReqDateIniTsModified = true;
    lastReqDateIniTsNull = (lastReqDateIniTs == null);
  }
  
  public void setNullLastReqDateIniTs()
  {
    lastReqDateIniTs = null;
    lastReqDateIniTsModified = true;
    lastReqDateIniTsNull = true;
  }
  
  public boolean isNullLastReqDateIniTs()
  {
    return lastReqDateIniTsNull;
  }
  
  public java.sql.Timestamp getLastReqDateEndTs()
  {
    return lastReqDateEndTs;
  }
  
  public void setLastReqDateEndTs(java.sql.Timestamp _lastReqDateEndTs)
  {
    lastReqDateEndTs = _lastReqDateEndTs;
    lastReqDateEndTsModified = true;
    lastReqDateEndTsNull = (lastReqDateEndTs == null);
  }
  
  public void setNullLastReqDateEndTs()
  {
    lastReqDateEndTs = null;
    lastReqDateEndTsModified = true;
    lastReqDateEndTsNull = true;
  }
  
  public boolean isNullLastReqDateEndTs()
  {
    return lastReqDateEndTsNull;
  }
  
  public String getAdditionalParams()
  {
    if (additionalParams == null) {
      return "";
    }
    if (additionalParams.equals("null")) {
      return "";
    }
    return additionalParams;
  }
  
  public void setAdditionalParams(String _additionalParams)
  {
    additionalParams = _additionalParams;
    additionalParamsModified = true;
    additionalParamsNull = (additionalParams == null);
  }
  
  public void setNullAdditionalParams()
  {
    additionalParams = null;
    additionalParamsModified = true;
    additionalParamsNull = true;
  }
  
  public boolean isNullAdditionalParams()
  {
    return additionalParamsNull;
  }
  
  /**
   * Builds a detached object with the same values by going through the public setters, so every
   * column in the copy is flagged as modified and an insert on the copy writes all of them. String
   * columns pass through their getters, so a stored text null becomes an empty string in the copy.
   * Date and Timestamp references are shared with the original, not cloned.
   */
  public CenbdtInterfaseSchedule copy()
  {
    CenbdtInterfaseSchedule newObj = new CenbdtInterfaseSchedule();
    // Tests the null flags directly rather than going through the getters, because the primitive
    // getters cannot report NULL.
    if (idInterfaseScheduleNull) {
      newObj.setNullIdInterfaseSchedule();
    } else {
      newObj.setIdInterfaseSchedule(getIdInterfaseSchedule());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    } else {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (codInterfaseNull) {
      newObj.setNullCodInterfase();
    } else {
      newObj.setCodInterfase(getCodInterfase());
    }
    if (activeNull) {
      newObj.setNullActive();
    } else {
      newObj.setActive(getActive());
    }
    if (scheduleNull) {
      newObj.setNullSchedule();
    } else {
      newObj.setSchedule(getSchedule());
    }
    if (execGroupNull) {
      newObj.setNullExecGroup();
    } else {
      newObj.setExecGroup(getExecGroup());
    }
    if (execOrderNull) {
      newObj.setNullExecOrder();
    } else {
      newObj.setExecOrder(getExecOrder());
    }
    if (execTimeoutNull) {
      newObj.setNullExecTimeout();
    } else {
      newObj.setExecTimeout(getExecTimeout());
    }
    if (lastExecResultNull) {
      newObj.setNullLastExecResult();
    } else {
      newObj.setLastExecResult(getLastExecResult());
    }
    if (lastExecTsNull) {
      newObj.setNullLastExecTs();
    } else {
      newObj.setLastExecTs(getLastExecTs());
    }
    if (nextExecTsNull) {
      newObj.setNullNextExecTs();
    } else {
      newObj.setNextExecTs(getNextExecTs());
    }
    if (reqDateIniExprNull) {
      newObj.setNullReqDateIniExpr();
    } else {
      newObj.setReqDateIniExpr(getReqDateIniExpr());
    }
    if (reqDateEndExprNull) {
      newObj.setNullReqDateEndExpr();
    } else {
      newObj.setReqDateEndExpr(getReqDateEndExpr());
    }
    if (lastReqDateIniTsNull) {
      newObj.setNullLastReqDateIniTs();
    } else {
      newObj.setLastReqDateIniTs(getLastReqDateIniTs());
    }
    if (lastReqDateEndTsNull) {
      newObj.setNullLastReqDateEndTs();
    } else {
      newObj.setLastReqDateEndTs(getLastReqDateEndTs());
    }
    if (additionalParamsNull) {
      newObj.setNullAdditionalParams();
    } else {
      newObj.setAdditionalParams(getAdditionalParams());
    }
    return newObj;
  }
  
  /**
   * Marks every column as in step with the database. It runs after a successful insert, insertAll
   * or update and at the end of loadResultSet, so the next update sends only later changes plus
   * FEC_HOR_ACT and OPTIMIST_LOCK.
   */
  protected void resetModifiedFlags()
  {
    idInterfaseScheduleModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    codInterfaseModified = false;
    activeModified = false;
    scheduleModified = false;
    execGroupModified = false;
    execOrderModified = false;
    execTimeoutModified = false;
    lastExecResultModified = false;
    lastExecTsModified = false;
    nextExecTsModified = false;
    reqDateIniExprModified = false;
    reqDateEndExprModified = false;
    lastReqDateIniTsModified = false;
    lastReqDateEndTsModified = false;
    additionalParamsModified = false;
  }
  
  /**
   * Marks every column as pending. Delete calls it so that inserting the same object again writes
   * all of its columns rather than none.
   */
  protected void setModifiedFlags()
  {
    idInterfaseScheduleModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    codInterfaseModified = true;
    activeModified = true;
    scheduleModified = true;
    execGroupModified = true;
    execOrderModified = true;
    execTimeoutModified = true;
    lastExecResultModified = true;
    lastExecTsModified = true;
    nextExecTsModified = true;
    reqDateIniExprModified = true;
    reqDateEndExprModified = true;
    lastReqDateIniTsModified = true;
    lastReqDateEndTsModified = true;
    additionalParamsModified = true;
  }
  
  /**
   * Inserts a row holding only the columns whose modified flag is set, plus FEC_HOR_ACT and
   * OPTIMIST_LOCK, which are always written; columns left out take whatever the table supplies. It
   * builds the column and value lists in two buffers in one fixed order, then binds the
   * placeholders in that same order. On success the lock field holds 1 and the modified flags are
   * cleared, and the method returns true whenever no exception is raised.
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    // These are initial capacities only, and the buffers grow if the text is longer.
    StringBuffer strColumns = new StringBuffer(303);
    StringBuffer strValues = new StringBuffer(54);
    // This separator goes before each name: a space before the first column and a comma before the
    // rest, so no trailing comma needs trimming. With only codInterfase set, the columns become
    // "FEC_HOR_ACT","COD_INTERFASE","OPTIMIST_LOCK" and the values ?,?,?.
    char cFirstTime = ' ';
    // Stamps the current time when the caller did not set FEC_HOR_ACT. The field is updated as
    // well, so the object reports the stamp that was written.
    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    if (idInterfaseScheduleModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_INTERFASE_SCHEDULE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (codInterfaseModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_INTERFASE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (activeModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ACTIVE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (scheduleModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("SCHEDULE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (execGroupModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("EXEC_GROUP");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (execOrderModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("EXEC_ORDER");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (execTimeoutModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("EXEC_TIMEOUT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (lastExecResultModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("LAST_EXEC_RESULT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (lastExecTsModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("LAST_EXEC_TS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (nextExecTsModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("NEXT_EXEC_TS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (reqDateIniExprModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("REQ_DATE_INI_EXPR");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (reqDateEndExprModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("REQ_DATE_END_EXPR");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (lastReqDateIniTsModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("LAST_REQ_DATE_INI_TS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (lastReqDateEndTsModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("LAST_REQ_DATE_END_TS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    if (additionalParamsModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ADDITIONAL_PARAMS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK goes last without a flag check, so the column list is never empty and the lock
    // is always the final placeholder.
    strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
    strValues.append(cFirstTime);strValues.append('?');
    cFirstTime = ',';
    
    // The capacity is a size hint for the fixed text plus both lists. The finished statement reads
    // INSERT INTO CENBDT_INTERFASE_SCHEDULE( columns ) VALUES ( placeholders ).
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_INTERFASE_SCHEDULE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    
    // Holds the placeholder position, advanced once per bound column. It must step through the
    // same flag checks in the same order as the lists above, or values would land in the wrong
    // columns.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idInterfaseScheduleModified)
      {
        if (idInterfaseScheduleNull) {
          // The second argument to setNull is the JDBC type code for the column, and each column
          // uses the same code in insert, insertAll and update.
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, idInterfaseSchedule);
        }
        iIndex++;
      }
      if (fecHorActModified)
      {
        if (fecHorActNull) {
          ps.setNull(iIndex, 91);
        } else {
          // Rebinds the Date's millisecond value as a Timestamp, so the time of day held by a Date
          // made from currentTimeMillis reaches the column.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codUsuarioActModified)
      {
        if (codUsuarioActNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, codUsuarioAct);
        }
        iIndex++;
      }
      if (codInterfaseModified)
      {
        if (codInterfaseNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, codInterfase);
        }
        iIndex++;
      }
      if (activeModified)
      {
        // Writes booleans as the integers 1 and 0, or NULL when the null flag is set.
        if (activeNull) {
          ps.setNull(iIndex, 2);
        } else if (active) {
          ps.setInt(iIndex, 1);
        } else {
          ps.setInt(iIndex, 0);
        }
        iIndex++;
      }
      if (scheduleModified)
      {
        if (scheduleNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, schedule);
        }
        iIndex++;
      }
      if (execGroupModified)
      {
        if (execGroupNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, execGroup);
        }
        iIndex++;
      }
      if (execOrderModified)
      {
        if (execOrderNull) {
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, execOrder);
        }
        iIndex++;
      }
      if (execTimeoutModified)
      {
        if (execTimeoutNull) {
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, execTimeout);
        }
        iIndex++;
      }
      if (lastExecResultModified)
      {
        if (lastExecResultNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, lastExecResult);
        }
        iIndex++;
      }
      if (lastExecTsModified)
      {
        if (lastExecTsNull) {
          ps.setNull(iIndex, 93);
        } else {
          ps.setTimestamp(iIndex, lastExecTs);
        }
        iIndex++;
      }
      if (nextExecTsModified)
      {
        if (nextExecTsNull) {
          ps.setNull(iIndex, 93);
        } else {
          ps.setTimestamp(iIndex, nextExecTs);
        }
        iIndex++;
      }
      if (reqDateIniExprModified)
      {
        if (reqDateIniExprNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, reqDateIniExpr);
        }
        iIndex++;
      }
      if (reqDateEndExprModified)
      {
        if (reqDateEndExprNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, reqDateEndExpr);
        }
        iIndex++;
      }
      if (lastReqDateIniTsModified)
      {
        if (lastReqDateIniTsNull) {
          ps.setNull(iIndex, 93);
        } else {
          ps.setTimestamp(iIndex, lastReqDateIniTs);
        }
        iIndex++;
      }
      if (lastReqDateEndTsModified)
      {
        if (lastReqDateEndTsNull) {
          ps.setNull(iIndex, 93);
        } else {
          ps.setTimestamp(iIndex, lastReqDateEndTs);
        }
        iIndex++;
      }
      if (additionalParamsModified)
      {
        if (additionalParamsNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, additionalParams);
        }
        iIndex++;
      }
      // The lock is the last placeholder, matching its place at the end of the column list. A new
      // row starts at version 1, and the field is set to match.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) {
        ps.close();
      }
    }
    
    // This runs only after executeUpdate has returned, so a failed insert keeps its modified flags
    // and can be retried with the same columns.
    resetModifiedFlags();
    return true;
  }
  
  /**
   * Inserts every column regardless of the modified flags, binding NULL wherever a null flag is
   * set. Unlike insert, it does not stamp FEC_HOR_ACT, so a new object with no date writes NULL
   * there. As in insert, the lock is written as 1 and the flags are cleared on success.
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Uses eighteen placeholders in the order of the column list, and the binds below follow
      // that order one by one.
      ps = _connection.prepareStatement("INSERT INTO CENBDT_INTERFASE_SCHEDULE(ID_INTERFASE_SCHEDULE,FEC_HOR_ACT,COD_USUARIO_ACT,COD_INTERFASE,ACTIVE,SCHEDULE,EXEC_GROUP,EXEC_ORDER,EXEC_TIMEOUT,LAST_EXEC_RESULT,LAST_EXEC_TS,NEXT_EXEC_TS,REQ_DATE_INI_EXPR,REQ_DATE_END_EXPR,LAST_REQ_DATE_INI_TS,LAST_REQ_DATE_END_TS,Additional_PARAMS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      if (idInterfaseScheduleNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, idInterfaseSchedule);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex, 91);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codUsuarioActNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, codUsuarioAct);
      }
      iIndex++;
      if (codInterfaseNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, codInterfase);
      }
      iIndex++;
      if (activeNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setInt(iIndex, active ? 1 : 0);
      }
      iIndex++;
      if (scheduleNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, schedule);
      }
      iIndex++;
      if (execGroupNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, execGroup);
      }
      iIndex++;
      if (execOrderNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, execOrder);
      }
      iIndex++;
      if (execTimeoutNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, execTimeout);
      }
      iIndex++;
      if (lastExecResultNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, lastExecResult);
      }
      iIndex++;
      if (lastExecTsNull) {
        ps.setNull(iIndex, 93);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(lastExecTs.getTime()));
      }
      iIndex++;
      if (nextExecTsNull) {
        ps.setNull(iIndex, 93);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(nextExecTs.getTime()));
      }
      iIndex++;
      if (reqDateIniExprNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, reqDateIniExpr);
      }
      iIndex++;
      if (reqDateEndExprNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, reqDateEndExpr);
      }
      iIndex++;
      if (lastReqDateIniTsNull) {
        ps.setNull(iIndex, 93);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(lastReqDateIniTs.getTime()));
      }
      iIndex++;
      if (lastReqDateEndTsNull) {
        ps.setNull(iIndex, 93);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(lastReqDateEndTs.getTime()));
      }
      iIndex++;
      if (additionalParamsNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, additionalParams);
      }
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) {
        ps.close();
      }
    }
    
    resetModifiedFlags();
    return true;
  }
  
  /**
   * Writes the modified columns of the row whose key and lock match the values held in the object,
   * and moves the lock to its next value in the same statement. FEC_HOR_ACT is stamped with the
   * current time unless the caller set it, and OPTIMIST_LOCK is always in the SET list. When no
   * row matches, because it was deleted or another writer advanced its lock,
   * GcgcCorruptedRegisterException is thrown and the object keeps its old lock and pending flags.
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(339);
    // cFirstTime plays the same role as in insert. hasColumnToUpdate records whether any flagged
    // column was appended before the lock.
    char cFirstTime = ' ';boolean hasColumnToUpdate = false;
    // Holds the next lock value, which starts at 1 and is recomputed from the current lock before
    // binding.
    long lNextOptimistLock = 1L;
    // A row loaded by read or search has its flags cleared, so every update after a load stamps
    // the current time here unless the caller set the date.
    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    if (idInterfaseScheduleModified)
    {
      strSet.append(cFirstTime);strSet.append("ID_INTERFASE_SCHEDULE");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (fecHorActModified)
    {
      strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (codUsuarioActModified)
    {
      strSet.append(cFirstTime);strSet.append("COD_USUARIO_ACT");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (codInterfaseModified)
    {
      strSet.append(cFirstTime);strSet.append("COD_INTERFASE");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (activeModified)
    {
      strSet.append(cFirstTime);strSet.append("ACTIVE");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (scheduleModified)
    {
      strSet.append(cFirstTime);strSet.append("SCHEDULE");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (execGroupModified)
    {
      strSet.append(cFirstTime);strSet.append("EXEC_GROUP");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (execOrderModified)
    {
      strSet.append(cFirstTime);strSet.append("EXEC_ORDER");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (execTimeoutModified)
    {
      strSet.append(cFirstTime);strSet.append("EXEC_TIMEOUT");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (lastExecResultModified)
    {
      strSet.append(cFirstTime);strSet.append("LAST_EXEC_RESULT");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (lastExecTsModified)
    {
      strSet.append(cFirstTime);strSet.append("LAST_EXEC_TS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (nextExecTsModified)
    {
      strSet.append(cFirstTime);strSet.append("NEXT_EXEC_TS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (reqDateIniExprModified)
    {
      strSet.append(cFirstTime);strSet.append("REQ_DATE_INI_EXPR");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (reqDateEndExprModified)
    {
      strSet.append(cFirstTime);strSet.append("REQ_DATE_END_EXPR");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (lastReqDateIniTsModified)
    {
      strSet.append(cFirstTime);strSet.append("LAST_REQ_DATE_INI_TS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (lastReqDateEndTsModified)
    {
      strSet.append(cFirstTime);strSet.append("LAST_REQ_DATE_END_TS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    if (additionalParamsModified)
    {
      strSet.append(cFirstTime);strSet.append("Additional_PARAMS");strSet.append("=?");
      cFirstTime = ',';hasColumnToUpdate = true;
    }
    // The lock assignment closes the SET list. For example, with only schedule changed after a
    // load the statement is UPDATE CENBDT_INTERFASE_SCHEDULE SET
    // FEC_HOR_ACT=?,SCHEDULE=?,OPTIMIST_LOCK=? WHERE ID_INTERFASE_SCHEDULE=? AND OPTIMIST_LOCK=?.
    strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
    
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(87 + strSet.length());
      strSentence.append("UPDATE CENBDT_INTERFASE_SCHEDULE SET ");
      strSentence.append(strSet);
      // The WHERE clause takes the key and the lock the object currently holds, so the update
      // succeeds only against the version that was loaded or last saved.
      strSentence.append(" WHERE ID_INTERFASE_SCHEDULE=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Each bind block mirrors the SET-list block for the same column in the same order, and
        // adding a column means adding it to both in matching positions.
        if (idInterfaseScheduleModified)
        {
          if (idInterfaseScheduleNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, idInterfaseSchedule);
          }
          iIndex++;
        }
        if (fecHorActModified)
        {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, 91);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (codUsuarioActModified)
        {
          if (codUsuarioActNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, codUsuarioAct);
          }
          iIndex++;
        }
        if (codInterfaseModified)
        {
          if (codInterfaseNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, codInterfase);
          }
          iIndex++;
        }
        if (activeModified)
        {
          if (activeNull) {
            psUpdate.setNull(iIndex, 2);
          } else if (active) {
            psUpdate.setInt(iIndex, 1);
          } else {
            psUpdate.setInt(iIndex, 0);
          }
          iIndex++;
        }
        if (scheduleModified)
        {
          if (scheduleNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, schedule);
          }
          iIndex++;
        }
        if (execGroupModified)
        {
          if (execGroupNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, execGroup);
          }
          iIndex++;
        }
        if (execOrderModified)
        {
          if (execOrderNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, execOrder);
          }
          iIndex++;
        }
        if (execTimeoutModified)
        {
          if (execTimeoutNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, execTimeout);
          }
          iIndex++;
        }
        if (lastExecResultModified)
        {
          if (lastExecResultNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, lastExecResult);
          }
          iIndex++;
        }
        if (lastExecTsModified)
        {
          if (lastExecTsNull) {
            psUpdate.setNull(iIndex, 93);
          } else {
            psUpdate.setTimestamp(iIndex, lastExecTs);
          }
          iIndex++;
        }
        if (nextExecTsModified)
        {
          if (nextExecTsNull) {
            psUpdate.setNull(iIndex, 93);
          } else {
            psUpdate.setTimestamp(iIndex, nextExecTs);
          }
          iIndex++;
        }
        if (reqDateIniExprModified)
        {
          if (reqDateIniExprNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, reqDateIniExpr);
          }
          iIndex++;
        }
        if (reqDateEndExprModified)
        {
          if (reqDateEndExprNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, reqDateEndExpr);
          }
          iIndex++;
        }
        if (lastReqDateIniTsModified)
        {
          if (lastReqDateIniTsNull) {
            psUpdate.setNull(iIndex, 93);
          } else {
            psUpdate.setTimestamp(iIndex, lastReqDateIniTs);
          }
          iIndex++;
        }
        if (lastReqDateEndTsModified)
        {
          if (lastReqDateEndTsNull) {
            psUpdate.setNull(iIndex, 93);
          } else {
            psUpdate.setTimestamp(iIndex, lastReqDateEndTs);
          }
          iIndex++;
        }
        if (additionalParamsModified)
        {
          if (additionalParamsNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, additionalParams);
          }
          iIndex++;
        }
        // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99 and 99 wraps to 1. A field
        // still at 0 on a new object also gives 1.
        if (optimistLock < 99L) {
          lNextOptimistLock = optimistLock + 1L;
        } else {
          lNextOptimistLock = 1L;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // Binds the key and the old lock after all SET values, in the order of the WHERE clause.
        psUpdate.setLong(iIndex, idInterfaseSchedule);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero affected rows means the key or the lock no longer matches. The exception passes
        // through the finally block, which closes the statement, and skips the lock and flag
        // updates below.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_SCHEDULE");
        }
      }
      finally
      {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      
      // The object adopts the new lock only after the row is written, so its next update or delete
      // matches the stored version.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  
  /**
   * Removes the row whose key and lock match the object. Zero deleted rows raises
   * GcgcCorruptedRegisterException, which covers both a row already gone and one updated since it
   * was loaded.
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("DELETE FROM CENBDT_INTERFASE_SCHEDULE WHERE ID_INTERFASE_SCHEDULE=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, idInterfaseSchedule);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE_SCHEDULE");
      }
    }
    finally
    {
      if (ps != null) {
        ps.close();
      }
    }
    // All columns become pending again, so calling insert afterwards re-creates the row with every
    // value this object holds.
    setModifiedFlags();
    return true;
  }
  
  /**
   * Fetches one row by key and returns a fully loaded object with no pending changes, or null when
   * no row has that key. Only the first row of the result is used.
   */
  public static CenbdtInterfaseSchedule read(Connection _connection, long _idInterfaseSchedule)
    throws SQLException
  {
    CenbdtInterfaseSchedule refCenbdtInterfaseSchedule = new CenbdtInterfaseSchedule();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENBDT_INTERFASE_SCHEDULE WHERE ID_INTERFASE_SCHEDULE=?");
    ps.setLong(iIndex, _idInterfaseSchedule);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtInterfaseSchedule.loadResultSet(rs);
    } else {
      refCenbdtInterfaseSchedule = null;
    }
    // Closing the statement also closes the result set opened from it, as JDBC defines.
    ps.close();
    return refCenbdtInterfaseSchedule;
  }
  
  /**
   * Copies the current row of the given result set into this object by column name, without moving
   * the cursor, so search and the iterator can reuse it for each row. Each getter is followed
   * directly by its wasNull call, because wasNull reports only on the most recent read.
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    idInterfaseSchedule = _rs.getLong("ID_INTERFASE_SCHEDULE");
    idInterfaseScheduleNull = _rs.wasNull();
    // When the column has a value, getDate is called twice, and wasNull below reports on the last
    // of those calls, so it still matches this column. The stored Date is built from the
    // millisecond value.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codInterfase = _rs.getString("COD_INTERFASE");
    codInterfaseNull = _rs.wasNull();
    // getBoolean turns a stored 1 into true and a 0 into false. A NULL column gives false with the
    // null flag set.
    active = _rs.getBoolean("ACTIVE");
    activeNull = _rs.wasNull();
    schedule = _rs.getString("SCHEDULE");
    scheduleNull = _rs.wasNull();
    execGroup = _rs.getString("EXEC_GROUP");
    execGroupNull = _rs.wasNull();
    execOrder = _rs.getLong("EXEC_ORDER");
    execOrderNull = _rs.wasNull();
    execTimeout = _rs.getLong("EXEC_TIMEOUT");
    execTimeoutNull = _rs.wasNull();
    lastExecResult = _rs.getString("LAST_EXEC_RESULT");
    lastExecResultNull = _rs.wasNull();
    if (_rs.getTimestamp("LAST_EXEC_TS") != null) {
      lastExecTs = _rs.getTimestamp("LAST_EXEC_TS");
    } else {
      lastExecTs = null;
    }
    lastExecTsNull = _rs.wasNull();
    if (_rs.getTimestamp("NEXT_EXEC_TS") != null) {
      nextExecTs = _rs.getTimestamp("NEXT_EXEC_TS");
    } else {
      nextExecTs = null;
    }
    nextExecTsNull = _rs.wasNull();
    reqDateIniExpr = _rs.getString("REQ_DATE_INI_EXPR");
    reqDateIniExprNull = _rs.wasNull();
    reqDateEndExpr = _rs.getString("REQ_DATE_END_EXPR");
    reqDateEndExprNull = _rs.wasNull();
    if (_rs.getTimestamp("LAST_REQ_DATE_INI_TS") != null) {
      lastReqDateIniTs = _rs.getTimestamp("LAST_REQ_DATE_INI_TS");
    } else {
      lastReqDateIniTs = null;
    }
    lastReqDateIniTsNull = _rs.wasNull();
    if (_rs.getTimestamp("LAST_REQ_DATE_END_TS") != null) {
      lastReqDateEndTs = _rs.getTimestamp("LAST_REQ_DATE_END_TS");
    } else {
      lastReqDateEndTs = null;
    }
    lastReqDateEndTsNull = _rs.wasNull();
    additionalParams = _rs.getString("Additional_PARAMS");
    additionalParamsNull = _rs.wasNull();
    // Clears the pending flags, so a loaded object counts as unchanged and an update right after
    // it writes only FEC_HOR_ACT and OPTIMIST_LOCK.
    resetModifiedFlags();
  }
  
  /**
   * Runs SELECT * with the caller's WHERE and ORDER BY text pasted in as given, and returns a
   * Vector of loaded objects that is empty when no row matches. A blank or null argument drops its
   * clause. For example, _where ACTIVE=1 and _sort EXEC_ORDER produce SELECT * FROM
   * CENBDT_INTERFASE_SCHEDULE WHERE ACTIVE=1  ORDER BY EXEC_ORDER.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_INTERFASE_SCHEDULE ";
    // The trim makes a WHERE of only spaces count as absent, so no empty WHERE keyword is emitted.
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtInterfaseSchedulees = new Vector();
    while (ls_rs.next())
    {
      CenbdtInterfaseSchedule myCenbdtInterfaseSchedule = new CenbdtInterfaseSchedule();
      myCenbdtInterfaseSchedule.loadResultSet(ls_rs);
      myCenbdtInterfaseSchedulees.addElement(myCenbdtInterfaseSchedule);
    }
    // Every row is loaded into an object before the result set and statement are closed, so the
    // returned objects need no open cursor.
    ls_rs.close();
    myStatement.close();
    return myCenbdtInterfaseSchedulees;
  }
  
  /**
   * Builds the same query as search but returns a lazy iterator over the open result set, creating
   * one object per next call. The statement stays open, so the caller has to call close on the
   * iterator, which closes both the statement and the result set.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENBDT_INTERFASE_SCHEDULE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator's constructor already moves to the first row, so an empty result shows up at
    // once as hasNext returning false.
    ISQLIterator itCenbdtInterfaseSchedulees = new SQLIterator(ls_rs);
    return itCenbdtInterfaseSchedulees;
  }
  
  /**
   * Counts the rows that match the raw WHERE text. COUNT(*) returns exactly one row even when
   * nothing matches, so the single next call lands on a row and yields 0 in that case.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_SCHEDULE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  
  /**
   * Private helper behind the sum methods, which places the column name and WHERE text straight
   * into the SQL. SUM over no matching rows gives SQL NULL, which getDouble returns as 0.0, so an
   * empty match and a true zero sum look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE_SCHEDULE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  
  /**
   * Applies the aggregate function named by the caller to a column and converts the result. A
   * BigDecimal becomes a Double, and a Timestamp becomes a java.sql.Date with the same millisecond
   * value. Other types are returned as the driver produced them, and a NULL aggregate or a missing
   * row comes back as null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERFASE_SCHEDULE ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // For example, a numeric maximum of 12.5 that the driver returns as a BigDecimal comes back
      // as the Double 12.5.
      if ((obj_result instanceof BigDecimal)) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if ((obj_result instanceof java.sql.Timestamp)) {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  
  /**
   * Takes the MAX over the rows that match the WHERE text, and gives null when no row matches.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  
  /**
   * Takes the MIN over the matching rows, with the same type conversion and null result as
   * maxByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  
  /**
   * Takes the next value of the CENBDT_SEQ_INTERFASE_SCHEDULE sequence from the default generator,
   * passing this class's name and the caller's connection. It stores the value through the setter,
   * so the key is marked modified and goes into the next insert. Call it before insert when the
   * key is not set by hand.
   */
  public void newId(Connection _connection)
    throws SQLException
  {
    setIdInterfaseSchedule(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INTERFASE_SCHEDULE", getClass().getName(), _connection));
  }
  
  /**
   * Does the same as newId(Connection) but borrows a connection from the shared Pool for the
   * duration of the call.
   */
  public void newId()
    throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      // The connection goes back to the pool even when the sequence call throws. The null check
      // covers a getConnection that fails before the variable is assigned.
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }
  
  /**
   * Forward-only iterator that reads one row ahead: ne holds whether the cursor currently stands
   * on a row not yet returned.
   */
  protected static class SQLIterator
    implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs)
      throws SQLException
    {
      rs = _rs;
      // Moves to the first row at construction, so hasNext is answered from the flag without
      // touching the cursor.
      ne = rs.next();
    }
    
    public boolean hasNext()
      throws SQLException
    {
      return ne;
    }
    
    /**
     * Loads the current row into a new object, then advances. After the last row ne turns false,
     * and any further call throws NoSuchElementException.
     */
    public Object next()
      throws SQLException
    {
      if (hasNext())
      {
        CenbdtInterfaseSchedule myCenbdtInterfaseSchedule = new CenbdtInterfaseSchedule();
        myCenbdtInterfaseSchedule.loadResultSet(rs);
        // Advancing after loading keeps ne accurate for the next hasNext and means each row is
        // read exactly once.
        ne = rs.next();
        return myCenbdtInterfaseSchedule;
      }
      throw new NoSuchElementException();
    }
    
    /**
     * Closes the statement reached through the result set, then the result set itself.
     * searchIterator relies on this to release the statement it created.
     */
    public void close()
      throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
