/*
 * Maps rows of the CENLAB_TASK_PARAMETERS table to objects and back, one object per row keyed by
 * ID_TASK_PARAMETER. Each column is held as a value, a null flag and a modified flag. Setters
 * raise the modified flag, and insert and update write only the flagged columns, then clear the
 * flags once the statement succeeds. An OPTIMIST_LOCK counter guards update and delete: the WHERE
 * clause must still match the counter this object last read or wrote. Static helpers run free-text
 * WHERE and ORDER BY fragments to fetch, count, sum or take the MIN or MAX of rows, and newId
 * draws a key from a database sequence.
 */
package com.cydenex.ocen.lab.analysis.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenlabTaskParameters {
  /**
   * Full thirteen-column insert text; it lists the columns in the same order as the binds in
   * insertAll, with OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_TASK_PARAMETERS(CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_TASK_PARAMETER,ID_TASK_ANALYSIS,ID_PARAMETER,COD_STATE_PARAM,LOWER_LIMIT,UPPER_LIMIT,ID_ANALYSIS,VALUE_PARAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Used by delete; the row goes only if both the key and the lock counter still match the values
   * held in this object.
   */
  private static final String SQL_DELETE = 
     "DELETE FROM CENLAB_TASK_PARAMETERS WHERE ID_TASK_PARAMETER=? AND OPTIMIST_LOCK=?";


  /**
   * Fetches every column of one row by key; loadResultSet reads the columns by name, so the column
   * order in the table does not matter.
   */
  private static final String SQL_READ = 
     "SELECT * FROM CENLAB_TASK_PARAMETERS WHERE ID_TASK_PARAMETER=?";

  
  /**
   * Each column has three fields: the value, a Null flag that starts true, and a Modified flag
   * that starts false. A fresh object is therefore all-null, and nothing is pending for insert or
   * update.
   */
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  /**
   * Version counter for optimistic locking: insert and insertAll set it to 1, and each successful
   * update moves it along a 1 to 99 cycle.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long idTaskParameter;
  private boolean idTaskParameterNull = true;
  private boolean idTaskParameterModified = false;

  private long idTaskAnalysis;
  private boolean idTaskAnalysisNull = true;
  private boolean idTaskAnalysisModified = false;

  private long idParameter;
  private boolean idParameterNull = true;
  private boolean idParameterModified = false;

  private String codStateParam;
  private boolean codStateParamNull = true;
  private boolean codStateParamModified = false;

  private double lowerLimit;
  private boolean lowerLimitNull = true;
  private boolean lowerLimitModified = false;

  private double upperLimit;
  private boolean upperLimitNull = true;
  private boolean upperLimitModified = false;

  private long idAnalysis;
  private boolean idAnalysisNull = true;
  private boolean idAnalysisModified = false;

  private double valueParam;
  private boolean valueParamNull = true;
  private boolean valueParamModified = false;

  


  /**
   * Leaves every column null and unmodified; callers fill it through setters or loadResultSet.
   */
  public CenlabTaskParameters() {
  }

  public Date getCreateDate() {
    return createDate;
  }
  /**
   * A null argument is accepted and leaves the column null but flagged, so the next insert or
   * update writes SQL NULL.
   */
  public void setCreateDate(Date _createDate) {
    createDate = _createDate;
    createDateModified=true;
    createDateNull=(createDate==null);
  }
  /**
   * Same effect as setCreateDate; the argument is stored unchanged.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    createDateModified=true;
    createDateNull=(createDate==null);
  }
  /**
   * Clearing a column still sets its modified flag, so insert and update send an explicit NULL for
   * it rather than skipping it.
   */
  public void setNullCreateDate() {
    createDate = null;
    createDateModified=true;
    createDateNull=true;
  }
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  public Date getUpdateDate() {
    return updateDate;
  }
  public void setUpdateDate(Date _updateDate) {
    // Unlike setUpdateDateExtended, this passes the argument through
    // SQLLanguageHelper.simpleDateWithoutTime before storing it, and the null flag is taken from
    // that result.
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified=true;
    updateDateNull=(updateDate==null);
  }
  /* Sets the date as given, keeping its time part. */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified=true;
    updateDateNull=(updateDate==null);
  }
  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified=true;
    updateDateNull=true;
  }
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Returns an empty string both for a null column and for the literal text "null", so only
   * isNullUpdateProgram can tell that the column is really empty.
   */
  public String getUpdateProgram() {
    if ( updateProgram == null ) return "";
    if ( updateProgram.equals("null") ) return "";       
    return updateProgram;
  }
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified=true;
    updateProgramNull=(updateProgram==null);
  }
  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified=true;
    updateProgramNull=true;
  }
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  public String getUpdateUser() {
    if ( updateUser == null ) return "";
    if ( updateUser.equals("null") ) return "";       
    return updateUser;
  }
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified=true;
    updateUserNull=(updateUser==null);
  }
  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified=true;
    updateUserNull=true;
  }
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }
  /**
   * Normally set by insert, update and loadResultSet; a manual value changes which row version a
   * later update or delete will match.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }
  public void setNullOptimistLock() {
    // Primitive columns cannot hold null, so they are zeroed and the null flag carries the real
    // state.
    optimistLock = 0;
    optimistLockModified=true;
    optimistLockNull=true;
  }
  /**
   * Sums the column over the rows matched by the raw WHERE fragment; see sumByCriteria for the
   * empty-match case.
   */
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getIdTaskParameter() {
    return idTaskParameter;
  }
  /**
   * Primary key; update and delete use its current value in their WHERE clause, and newId fills it
   * from the sequence.
   */
  public void setIdTaskParameter(long _idTaskParameter) {
    idTaskParameter = _idTaskParameter;
    idTaskParameterModified=true;
    idTaskParameterNull=false;
  }
  public void setNullIdTaskParameter() {
    idTaskParameter = 0;
    idTaskParameterModified=true;
    idTaskParameterNull=true;
  }
  public static double sumIdTaskParameter(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_TASK_PARAMETER");
  }
  public boolean isNullIdTaskParameter() {
    return idTaskParameterNull;
  }

  public long getIdTaskAnalysis() {
    return idTaskAnalysis;
  }
  public void setIdTaskAnalysis(long _idTaskAnalysis) {
    idTaskAnalysis = _idTaskAnalysis;
    idTaskAnalysisModified=true;
    idTaskAnalysisNull=false;
  }
  public void setNullIdTaskAnalysis() {
    idTaskAnalysis = 0;
    idTaskAnalysisModified=true;
    idTaskAnalysisNull=true;
  }
  public static double sumIdTaskAnalysis(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_TASK_ANALYSIS");
  }
  public boolean isNullIdTaskAnalysis() {
    return idTaskAnalysisNull;
  }

  public long getIdParameter() {
    return idParameter;
  }
  public void setIdParameter(long _idParameter) {
    idParameter = _idParameter;
    idParameterModified=true;
    idParameterNull=false;
  }
  public void setNullIdParameter() {
    idParameter = 0;
    idParameterModified=true;
    idParameterNull=true;
  }
  public static double sumIdParameter(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_PARAMETER");
  }
  public boolean isNullIdParameter() {
    return idParameterNull;
  }

  public String getCodStateParam() {
    if ( codStateParam == null ) return "";
    if ( codStateParam.equals("null") ) return "";       
    return codStateParam;
  }
  public void setCodStateParam(String _codStateParam) {
    codStateParam = _codStateParam;
    codStateParamModified=true;
    codStateParamNull=(codStateParam==null);
  }
  public void setNullCodStateParam() {
    codStateParam = null;
    codStateParamModified=true;
    codStateParamNull=true;
  }
  public boolean isNullCodStateParam() {
    return codStateParamNull;
  }

  public double getLowerLimit() {
    return lowerLimit;
  }
  public void setLowerLimit(double _lowerLimit) {
    lowerLimit = _lowerLimit;
    lowerLimitModified=true;
    lowerLimitNull=false;
  }
  public void setNullLowerLimit() {
    lowerLimit = 0;
    lowerLimitModified=true;
    lowerLimitNull=true;
  }
  public static double sumLowerLimit(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"LOWER_LIMIT");
  }
  public boolean isNullLowerLimit() {
    return lowerLimitNull;
  }

  public double getUpperLimit() {
    return upperLimit;
  }
  public void setUpperLimit(double _upperLimit) {
    upperLimit = _upperLimit;
    upperLimitModified=true;
    upperLimitNull=false;
  }
  public void setNullUpperLimit() {
    upperLimit = 0;
    upperLimitModified=true;
    upperLimitNull=true;
  }
  public static double sumUpperLimit(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"UPPER_LIMIT");
  }
  public boolean isNullUpperLimit() {
    return upperLimitNull;
  }

  public long getIdAnalysis() {
    return idAnalysis;
  }
  public void setIdAnalysis(long _idAnalysis) {
    idAnalysis = _idAnalysis;
    idAnalysisModified=true;
    idAnalysisNull=false;
  }
  public void setNullIdAnalysis() {
    idAnalysis = 0;
    idAnalysisModified=true;
    idAnalysisNull=true;
  }
  public static double sumIdAnalysis(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_ANALYSIS");
  }
  public boolean isNullIdAnalysis() {
    return idAnalysisNull;
  }

  public double getValueParam() {
    return valueParam;
  }
  public void setValueParam(double _valueParam) {
    valueParam = _valueParam;
    valueParamModified=true;
    valueParamNull=false;
  }
  public void setNullValueParam() {
    valueParam = 0;
    valueParamModified=true;
    valueParamNull=true;
  }
  public static double sumValueParam(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"VALUE_PARAM");
  }
  public boolean isNullValueParam() {
    return valueParamNull;
  }

  

  /**
   * Builds the copy through the public setters, so every column of the copy is flagged modified,
   * and a later insert of the copy writes all thirteen columns. String columns go through their
   * getters, which turn null-like text such as "null" into "". The update date goes through
   * setUpdateDate and its helper rather than being copied as is.
   */
  public CenlabTaskParameters copy() {
    CenlabTaskParameters newObj = new CenlabTaskParameters();

    if ( createDateNull ) newObj.setNullCreateDate();
    else newObj.setCreateDate(getCreateDate());

    if ( updateDateNull ) newObj.setNullUpdateDate();
    else newObj.setUpdateDate(getUpdateDate());

    if ( updateProgramNull ) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(getUpdateProgram());

    if ( updateUserNull ) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(getUpdateUser());

    if ( optimistLockNull ) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());

    if ( idTaskParameterNull ) newObj.setNullIdTaskParameter();
    else newObj.setIdTaskParameter(getIdTaskParameter());

    if ( idTaskAnalysisNull ) newObj.setNullIdTaskAnalysis();
    else newObj.setIdTaskAnalysis(getIdTaskAnalysis());

    if ( idParameterNull ) newObj.setNullIdParameter();
    else newObj.setIdParameter(getIdParameter());

    if ( codStateParamNull ) newObj.setNullCodStateParam();
    else newObj.setCodStateParam(getCodStateParam());

    if ( lowerLimitNull ) newObj.setNullLowerLimit();
    else newObj.setLowerLimit(getLowerLimit());

    if ( upperLimitNull ) newObj.setNullUpperLimit();
    else newObj.setUpperLimit(getUpperLimit());

    if ( idAnalysisNull ) newObj.setNullIdAnalysis();
    else newObj.setIdAnalysis(getIdAnalysis());

    if ( valueParamNull ) newObj.setNullValueParam();
    else newObj.setValueParam(getValueParam());


    return newObj;
  }  
  
  /**
   * Called after a successful insert, insertAll, update or loadResultSet, so the object then
   * matches its stored row.
   */
  protected void resetModifiedFlags() {
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    idTaskParameterModified = false;
    idTaskAnalysisModified = false;
    idParameterModified = false;
    codStateParamModified = false;
    lowerLimitModified = false;
    upperLimitModified = false;
    idAnalysisModified = false;
    valueParamModified = false;

  }
  /**
   * Used after delete: every column becomes pending again, so a later insert writes all of them,
   * including the stored create date.
   */
  protected void setModifiedFlags() {
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    idTaskParameterModified = true;
    idTaskAnalysisModified = true;
    idParameterModified = true;
    codStateParamModified = true;
    lowerLimitModified = true;
    upperLimitModified = true;
    idAnalysisModified = true;
    valueParamModified = true;

  }
  public boolean insert(Connection _connection) throws SQLException {
    // Column list and placeholder list are built side by side so that their entries stay in step.
    StringBuffer strColumns = new StringBuffer(203);
    StringBuffer strValues = new StringBuffer(39);

    // Separator written before each entry: a space for the first and a comma afterwards. This
    // avoids a leading comma, for example ` "CREATE_DATE","VALUE_PARAM"`.
    char cFirstTime = ' ';

    // An unset create date defaults to the current time. Because this marks it modified,
    // CREATE_DATE is always the first column, and the separator is already a comma by the time
    // OPTIMIST_LOCK is added.
    if ( ! createDateModified )
    setCreateDate(new Date(System.currentTimeMillis()));

    if ( createDateModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( updateDateModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( updateProgramModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( updateUserModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( idTaskParameterModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("ID_TASK_PARAMETER");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( idTaskAnalysisModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("ID_TASK_ANALYSIS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( idParameterModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("ID_PARAMETER");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( codStateParamModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("COD_STATE_PARAM");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( lowerLimitModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("LOWER_LIMIT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( upperLimitModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("UPPER_LIMIT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( idAnalysisModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("ID_ANALYSIS");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    if ( valueParamModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');strColumns.append("VALUE_PARAM");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is always added last, whatever its flag says. With only the key and
    // VALUE_PARAM set, the text becomes `INSERT INTO CENLAB_TASK_PARAMETERS(
    // "CREATE_DATE","ID_TASK_PARAMETER","VALUE_PARAM","OPTIMIST_LOCK") VALUES ( ?,?,?,?)`.
    strColumns.append(cFirstTime);
    strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
    strValues.append(cFirstTime);strValues.append('?');
    cFirstTime = ',';
    // The capacity is only an initial size hint for the buffer; StringBuffer grows if the text is
    // longer.
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENLAB_TASK_PARAMETERS(");strSentence.append(strColumns);
    strSentence.append(") VALUES (");strSentence.append(strValues);strSentence.append(")");

    PreparedStatement ps = null;
    // Binds must follow exactly the column order used above, with the same flag checks; reordering
    // either block would shift every later value into the wrong column.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if ( createDateModified ) {
        // Dates are bound as Timestamp so that any time part is written, while a null is sent with
        // type DATE.
        if ( createDateNull ) 
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        iIndex++;
      }

      if ( updateDateModified ) {
        if ( updateDateNull ) 
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        iIndex++;
      }

      if ( updateProgramModified ) {
        if ( updateProgramNull ) 
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,updateProgram);
        iIndex++;
      }

      if ( updateUserModified ) {
        if ( updateUserNull ) 
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,updateUser);
        iIndex++;
      }

      if ( idTaskParameterModified ) {
        if ( idTaskParameterNull ) 
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,idTaskParameter);
        iIndex++;
      }

      if ( idTaskAnalysisModified ) {
        if ( idTaskAnalysisNull ) 
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,idTaskAnalysis);
        iIndex++;
      }

      if ( idParameterModified ) {
        if ( idParameterNull ) 
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,idParameter);
        iIndex++;
      }

      if ( codStateParamModified ) {
        if ( codStateParamNull ) 
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,codStateParam);
        iIndex++;
      }

      if ( lowerLimitModified ) {
        if ( lowerLimitNull ) 
          ps.setNull(iIndex,Types.DOUBLE);
        else
          ps.setDouble(iIndex,lowerLimit);
        iIndex++;
      }

      if ( upperLimitModified ) {
        if ( upperLimitNull ) 
          ps.setNull(iIndex,Types.DOUBLE);
        else
          ps.setDouble(iIndex,upperLimit);
        iIndex++;
      }

      if ( idAnalysisModified ) {
        if ( idAnalysisNull ) 
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,idAnalysis);
        iIndex++;
      }

      if ( valueParamModified ) {
        if ( valueParamNull ) 
          ps.setNull(iIndex,Types.DOUBLE);
        else
          ps.setDouble(iIndex,valueParam);
        iIndex++;
      }

      // A new row always starts at lock value 1, and the object is set to match so that a
      // following update or delete finds the row.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if ( ps != null ) 
        ps.close();
    }
    // Flags are cleared only after executeUpdate returns; if it throws, they stay set and a retry
    // sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column regardless of the modified flags, binding SQL NULL wherever a null flag is
   * set. Unlike insert, it does not default the create date, so an unset one is stored as NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;

    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(
           "INSERT INTO CENLAB_TASK_PARAMETERS(CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_TASK_PARAMETER,ID_TASK_ANALYSIS,ID_PARAMETER,COD_STATE_PARAM,LOWER_LIMIT,UPPER_LIMIT,ID_ANALYSIS,VALUE_PARAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)"
      );

      // The thirteen binds follow the fixed column order of the statement text, with OPTIMIST_LOCK
      // in the thirteenth place.
      if ( createDateNull ) 
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      iIndex++;

      if ( updateDateNull ) 
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      iIndex++;

      if ( updateProgramNull ) 
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,updateProgram);
      iIndex++;

      if ( updateUserNull ) 
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,updateUser);
      iIndex++;

      if ( idTaskParameterNull ) 
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,idTaskParameter);
      iIndex++;

      if ( idTaskAnalysisNull ) 
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,idTaskAnalysis);
      iIndex++;

      if ( idParameterNull ) 
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,idParameter);
      iIndex++;

      if ( codStateParamNull ) 
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,codStateParam);
      iIndex++;

      if ( lowerLimitNull ) 
        ps.setNull(iIndex,Types.DOUBLE);
      else
        ps.setDouble(iIndex,lowerLimit);
      iIndex++;

      if ( upperLimitNull ) 
        ps.setNull(iIndex,Types.DOUBLE);
      else
        ps.setDouble(iIndex,upperLimit);
      iIndex++;

      if ( idAnalysisNull ) 
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,idAnalysis);
      iIndex++;

      if ( valueParamNull ) 
        ps.setNull(iIndex,Types.DOUBLE);
      else
        ps.setDouble(iIndex,valueParam);
      iIndex++;

      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if ( ps != null ) 
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes only the modified columns, plus the next lock value, to the row whose key and lock
   * still match this object. A failed match throws, and the object's lock and flags are then left
   * as they were.
   */
  public boolean update(Connection _connection)
   throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(229);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Next lock value to write; it is only computed once the statement is being bound.
    long lNextOptimistLock = 1;

    if ( createDateModified ) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( updateDateModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( updateProgramModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( updateUserModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( idTaskParameterModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_TASK_PARAMETER");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( idTaskAnalysisModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_TASK_ANALYSIS");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( idParameterModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_PARAMETER");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( codStateParamModified ) {
      strSet.append(cFirstTime);
      strSet.append("COD_STATE_PARAM");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( lowerLimitModified ) {
      strSet.append(cFirstTime);
      strSet.append("LOWER_LIMIT");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( upperLimitModified ) {
      strSet.append(cFirstTime);
      strSet.append("UPPER_LIMIT");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( idAnalysisModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_ANALYSIS");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( valueParamModified ) {
      strSet.append(cFirstTime);
      strSet.append("VALUE_PARAM");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    // OPTIMIST_LOCK is always in the SET list but does not count as a change; if it were counted,
    // an object with no edits would still issue an update.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");strSet.append("=?");
    // When no column is flagged, no statement runs, the lock is not advanced, and the method still
    // returns true.
    if ( hasColumnToUpdate ) {
      StringBuffer strSentence = new StringBuffer(80 + strSet.length());
      strSentence.append("UPDATE CENLAB_TASK_PARAMETERS SET ");
      strSentence.append(strSet);
      // The extra 80 characters in the capacity hint cover this fixed text around the SET list.
      strSentence.append(" WHERE ID_TASK_PARAMETER=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ( createDateModified ) {
          if ( createDateNull ) 
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if ( updateDateModified ) {
          if ( updateDateNull ) 
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if ( updateProgramModified ) {
          if ( updateProgramNull ) 
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,updateProgram);
          iIndex++;
        }
        if ( updateUserModified ) {
          if ( updateUserNull ) 
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,updateUser);
          iIndex++;
        }
        if ( idTaskParameterModified ) {
          if ( idTaskParameterNull ) 
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idTaskParameter);
          iIndex++;
        }
        if ( idTaskAnalysisModified ) {
          if ( idTaskAnalysisNull ) 
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idTaskAnalysis);
          iIndex++;
        }
        if ( idParameterModified ) {
          if ( idParameterNull ) 
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idParameter);
          iIndex++;
        }
        if ( codStateParamModified ) {
          if ( codStateParamNull ) 
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,codStateParam);
          iIndex++;
        }
        if ( lowerLimitModified ) {
          if ( lowerLimitNull ) 
            psUpdate.setNull(iIndex,Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,lowerLimit);
          iIndex++;
        }
        if ( upperLimitModified ) {
          if ( upperLimitNull ) 
            psUpdate.setNull(iIndex,Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,upperLimit);
          iIndex++;
        }
        if ( idAnalysisModified ) {
          if ( idAnalysisNull ) 
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,idAnalysis);
          iIndex++;
        }
        if ( valueParamModified ) {
          if ( valueParamNull ) 
            psUpdate.setNull(iIndex,Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,valueParam);
          iIndex++;
        }
        // The lock cycles through 1 to 99: a read value of 98 writes 99, and 99 wraps to 1. Any
        // value below 99, including 0 on an object that was never loaded, just adds one.
        if ( optimistLock < 99 ) lNextOptimistLock = optimistLock + 1;
        else lNextOptimistLock = 1;
        psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;
        // The last two binds fill the WHERE clause, using the key and lock currently held in the
        // fields; the key here is the same value bound for ID_TASK_PARAMETER if that column is in
        // the SET list.
        psUpdate.setLong(iIndex,idTaskParameter);iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Zero rows means that no row has this key with this lock value, because the row is gone
        // or its lock has moved on. The exception is thrown before the fields change.
        if ( psUpdate.executeUpdate() == 0 ) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TASK_PARAMETERS");
        }
      } finally {
        if ( psUpdate != null ) 
          psUpdate.close();
      }
      // Done only after success, so the object now carries the lock value stored in the row.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row only when both its key and lock match this object; the object itself stays
   * usable afterwards.
   */
  public boolean delete(Connection _connection)
   throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idTaskParameter);iIndex++;
      ps.setLong(iIndex,optimistLock);
      // Zero rows is reported the same way as in update, with the same message.
      if ( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TASK_PARAMETERS");
      }
    } finally {
      if ( ps != null ) ps.close();
    }
    // Marks every column pending again, so inserting this object afterwards writes all of its
    // current values.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a loaded object for the key, or null when no row matches.
   */
  public static CenlabTaskParameters read
   (Connection _connection, long _idTaskParameter) throws SQLException {
    CenlabTaskParameters refCenlabTaskParameters = new CenlabTaskParameters();
    PreparedStatement ps = null;
    ResultSet rs;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idTaskParameter);iIndex++;

    rs = ps.executeQuery();

    // Only the first row is read; the key is expected to select at most one.
    if (rs.next()) {
      refCenlabTaskParameters.loadResultSet(rs);
    }
    else {
      refCenlabTaskParameters = null;
    }

    // Closing the statement also closes its result set under JDBC rules.
    ps.close();
    return refCenlabTaskParameters;
  }
  
  /**
   * Fills every field from the cursor's current row; the caller must have positioned it with
   * next(). The flags are cleared at the end, so a later update sends only the columns changed
   * after loading.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // getDate is called twice; wasNull below reports on the second call, which reads the same
    // column. The value is copied into a new Date.
    if ( _rs.getDate("CREATE_DATE") != null ) 
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    createDateNull = _rs.wasNull();

    if ( _rs.getDate("UPDATE_DATE") != null ) 
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();

    // Strings are stored as returned, so a null column stays null here; the getters then report it
    // as "".
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    idTaskParameter = _rs.getLong("ID_TASK_PARAMETER");
    idTaskParameterNull = _rs.wasNull();

    idTaskAnalysis = _rs.getLong("ID_TASK_ANALYSIS");
    idTaskAnalysisNull = _rs.wasNull();

    idParameter = _rs.getLong("ID_PARAMETER");
    idParameterNull = _rs.wasNull();

    codStateParam = _rs.getString("COD_STATE_PARAM");
    codStateParamNull = _rs.wasNull();

    lowerLimit = _rs.getDouble("LOWER_LIMIT");
    lowerLimitNull = _rs.wasNull();

    upperLimit = _rs.getDouble("UPPER_LIMIT");
    upperLimitNull = _rs.wasNull();

    idAnalysis = _rs.getLong("ID_ANALYSIS");
    idAnalysisNull = _rs.wasNull();

    valueParam = _rs.getDouble("VALUE_PARAM");
    valueParamNull = _rs.wasNull();

    // A freshly loaded object has no pending changes.
    resetModifiedFlags();
  }

  /**
   * Runs a free-text query and loads every row into a new object. _where and _sort are pasted into
   * the SQL unchanged, so they must be valid SQL fragments. A null or blank fragment is left out,
   * and no match gives an empty Vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENLAB_TASK_PARAMETERS ";
    // With only "ID_ANALYSIS=5" this gives `SELECT * FROM CENLAB_TASK_PARAMETERS WHERE
    // ID_ANALYSIS=5 `.
    if ( _where != null && _where.trim().length() > 0 ) query += "WHERE " + _where + " ";
    // The doubled space before ORDER BY does not change the meaning of the SQL.
    if ( _sort != null && _sort.trim().length() > 0 ) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    CenlabTaskParameters myCenlabTaskParameters;
    Vector myCenlabTaskParameterses = new Vector();
    while (ls_rs.next()) {
      myCenlabTaskParameters = new CenlabTaskParameters();
      myCenlabTaskParameters.loadResultSet(ls_rs);
      myCenlabTaskParameterses.addElement(myCenlabTaskParameters);
    }
    ls_rs.close();
    myStatement.close();
    return myCenlabTaskParameterses;
  }

  /**
   * Same query as search, but the rows are loaded lazily. The statement stays open until the
   * caller closes the returned iterator, whose close method also closes this statement.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENLAB_TASK_PARAMETERS ";
    if ( _where != null && _where.trim().length() > 0 ) query += "WHERE " + _where + " ";
    if ( _sort != null && _sort.trim().length() > 0 ) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // The iterator reads the first row at construction, so an empty result is known at once
    // through hasNext.
    ISQLIterator itCenlabTaskParameterses = new CenlabTaskParameters.SQLIterator(ls_rs);
    return itCenlabTaskParameterses;
  }
  /**
   * Counts the rows that match the raw WHERE fragment, or all rows when the fragment is null or
   * blank.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TASK_PARAMETERS ";
    if ( _where != null && _where.trim().length() > 0 ) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // COUNT(*) always yields exactly one row, so the result of next is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   * Sums the named column over the matching rows. Both the column name and the WHERE fragment are
   * inserted into the SQL as text.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_TASK_PARAMETERS ";
    if ( _where != null && _where.trim().length() > 0 ) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // When no row matches, SUM yields SQL NULL, and getDouble returns 0 for it, so the caller sees
    // 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  /**
   * Applies the named aggregate, MIN or MAX from the public wrappers, to one column over the
   * matching rows, and returns the driver's object with some types converted.
   */
  private static Object functionByCriteria(
                              Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION ";
    query += "FROM CENLAB_TASK_PARAMETERS ";
    if ( _where != null && _where.trim().length() > 0 ) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // No row leaves the result null; an aggregate over zero matching rows also gives null through
    // getObject.
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Decimal results become Double and Timestamp results become java.sql.Date; strings and
      // other types pass through unchanged.
      if ( obj_result instanceof BigDecimal )
        obj_result = new Double( ((BigDecimal) obj_result).doubleValue() );
      else if ( obj_result instanceof Timestamp )
        obj_result = new Date(((Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
  public static Object minByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
  /**
   * Draws the next value of CENLAB_SEQ_TASK_PARAMETERS and stores it as the key, marked modified,
   * ready for insert. Each call uses up a sequence value even if the object is never saved.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery(
        "SELECT CENLAB_SEQ_TASK_PARAMETERS.NEXTVAL FROM DUAL"
      );
      // If the query returns no row, the key keeps its previous value and flags.
      if ( rs.next() ) 
        setIdTaskParameter( rs.getLong(1));
      rs.close();
    } finally {
      if ( st != null ) 
        st.close();
    }
  }

  /**
   * Same as newId(Connection), but it borrows a connection from the shared Pool instance for the
   * one query.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      // The connection goes back to the pool even when the query throws.
      if ( conn != null ) refPool.freeConnection(conn);
    }
  }


  /**
   * Cursor over a search result that reads one row ahead: ne records whether the ResultSet is
   * positioned on a row not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // The first row is fetched here, so hasNext is correct before next is ever called.
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    /**
     * Loads the current row, then advances, so ne always describes the row for the following call;
     * with no row left it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if ( hasNext() ) {
        CenlabTaskParameters myCenlabTaskParameters = new CenlabTaskParameters();
        myCenlabTaskParameters.loadResultSet(rs);
        ne = rs.next();
        return myCenlabTaskParameters;
      }
      else
        throw new NoSuchElementException();
    }
    /**
     * Closes the statement that searchIterator left open, then the result set; callers must call
     * this to release them.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
