/*
 * Maps one row of table CENMAM_MEASURES_DEPENDENCES onto an object that holds thirteen column
 * values, each paired with a null flag and a modified flag. Setters mark a column as modified. The
 * insert and update methods build their SQL from the modified columns only, then bind parameters
 * in the same fixed column order used to build the text, and clear the flags once the statement
 * succeeds. OPTIMIST_LOCK works as a version counter: inserts write 1, while update and delete
 * match the held value in their WHERE clause, and update advances it. Static methods take
 * caller-supplied WHERE and ORDER BY text to load rows as a Vector or lazily through SQLIterator,
 * to count rows, or to sum, MAX or MIN a column, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column null and unmodified. The read, search and SQLIterator
 * paths fill it through loadResultSet, which leaves every modified flag cleared.
 */
public class CenmamMeasuresDependences {

  // SQL Sentences
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASURES_DEPENDENCES(ID_DEPENDENCE,ID_MEASURE,ID_MEASURE_DEP,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PERIODICITY,PERIODICITY_UNITS,FLG_DEP_VC,N_PERIODS_DATE_SHOW,FLG_DEP_CALC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes the row only while its OPTIMIST_LOCK still equals the value this object holds, so a
   * row rewritten by an update since it was read is left in place.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAM_MEASURES_DEPENDENCES WHERE ID_DEPENDENCE=? AND OPTIMIST_LOCK=?";
  /**
   * Looks up a single row by its key; read binds the key as the only parameter.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAM_MEASURES_DEPENDENCES WHERE ID_DEPENDENCE=?";


  // Atributes
  private long idDependence;
  /**
   * Every column keeps three fields: the value, a null flag that stays true until a value is set
   * or loaded, and a modified flag that decides whether insert and update include the column. For
   * primitive columns a value of 0 or false does not mean SQL NULL; only the null flag does.
   */
  private boolean idDependenceNull = true;
  private boolean idDependenceModified = false;

  private long idMeasure;
  private boolean idMeasureNull = true;
  private boolean idMeasureModified = false;

  private long idMeasureDep;
  private boolean idMeasureDepNull = true;
  private boolean idMeasureDepModified = false;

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

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long periodicity;
  private boolean periodicityNull = true;
  private boolean periodicityModified = false;

  private String periodicityUnits;
  private boolean periodicityUnitsNull = true;
  private boolean periodicityUnitsModified = false;

  private boolean flgDepVc;
  private boolean flgDepVcNull = true;
  private boolean flgDepVcModified = false;

  private long nPeriodsDateShow;
  private boolean nPeriodsDateShowNull = true;
  private boolean nPeriodsDateShowModified = false;

  private boolean flgDepCalc;
  private boolean flgDepCalcNull = true;
  private boolean flgDepCalcModified = false;


  // Atribute Getters & Setters
  public long getIdDependence() {
    return idDependence;
  }

  /**
   * Every value setter follows this pattern: it stores the value, marks the column modified so the
   * next insert or update writes it, and clears the null flag.
   */
  public void setIdDependence(long _idDependence) {
    idDependence = _idDependence;
    idDependenceModified = true;
    idDependenceNull = false;
  }

  /**
   * Stores 0 but marks the column modified and null, so insert and update bind an explicit SQL
   * NULL instead of leaving the column out of the statement.
   */
  public void setNullIdDependence() {
    idDependence = 0;
    idDependenceModified = true;
    idDependenceNull = true;
  }

  /**
   * Each sumXxx method delegates to sumByCriteria with a fixed column name and the caller's WHERE
   * text. When no rows match, SUM yields SQL NULL, which JDBC getDouble returns as 0.0.
   */
  public static double sumIdDependence(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_DEPENDENCE");
  }

  public boolean isNullIdDependence() {
    return idDependenceNull;
  }

  public long getIdMeasure() {
    return idMeasure;
  }

  public void setIdMeasure(long _idMeasure) {
    idMeasure = _idMeasure;
    idMeasureModified = true;
    idMeasureNull = false;
  }

  public void setNullIdMeasure() {
    idMeasure = 0;
    idMeasureModified = true;
    idMeasureNull = true;
  }

  public static double sumIdMeasure(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_MEASURE");
  }

  public boolean isNullIdMeasure() {
    return idMeasureNull;
  }

  public long getIdMeasureDep() {
    return idMeasureDep;
  }

  public void setIdMeasureDep(long _idMeasureDep) {
    idMeasureDep = _idMeasureDep;
    idMeasureDepModified = true;
    idMeasureDepNull = false;
  }

  public void setNullIdMeasureDep() {
    idMeasureDep = 0;
    idMeasureDepModified = true;
    idMeasureDepNull = true;
  }

  public static double sumIdMeasureDep(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_MEASURE_DEP");
  }

  public boolean isNullIdMeasureDep() {
    return idMeasureDepNull;
  }

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date _createDate) {
    // The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored.
    // The null flag follows the stored result, so passing null marks the column null rather than
    // throwing.
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate == null;
  }

  /**
   * Stores the date exactly as given, with no helper call, and derives the null flag from it the
   * same way setCreateDate does.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate == null;
  }

  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return createDateNull;
  }

  public Date getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(Date _updateDate) {
    // Follows the same rule as setCreateDate: the value passes through
    // SQLLanguageHelper.simpleDateWithoutTime, and the null flag follows the stored result.
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  public String getUpdateProgram() {
    // Returns "" both for a Java null and for the literal text "null", so callers never receive
    // null. isNullUpdateProgram still reports the flag, so stored "null" text counts as non-null
    // there.
    if (updateProgram == null) return "";
    if (updateProgram.equals("null")) return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
  }

  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  public String getUpdateUser() {
    if (updateUser == null) return "";
    if (updateUser.equals("null")) return "";
    return updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser == null;
  }

  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * insert and insertAll overwrite this field with 1 and update overwrites it with the next
   * counter value, so a value set here matters mainly as the lock that update and delete match
   * against.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getPeriodicity() {
    return periodicity;
  }

  public void setPeriodicity(long _periodicity) {
    periodicity = _periodicity;
    periodicityModified = true;
    periodicityNull = false;
  }

  public void setNullPeriodicity() {
    periodicity = 0;
    periodicityModified = true;
    periodicityNull = true;
  }

  public static double sumPeriodicity(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"PERIODICITY");
  }

  public boolean isNullPeriodicity() {
    return periodicityNull;
  }

  public String getPeriodicityUnits() {
    if (periodicityUnits == null) return "";
    if (periodicityUnits.equals("null")) return "";
    return periodicityUnits;
  }

  public void setPeriodicityUnits(String _periodicityUnits) {
    periodicityUnits = _periodicityUnits;
    periodicityUnitsModified = true;
    periodicityUnitsNull = periodicityUnits == null;
  }

  public void setNullPeriodicityUnits() {
    periodicityUnits = null;
    periodicityUnitsModified = true;
    periodicityUnitsNull = true;
  }

  public boolean isNullPeriodicityUnits() {
    return periodicityUnitsNull;
  }

  /**
   * When written, the flag is stored as the number 1 for true and 0 for false, with SQL NULL when
   * the null flag is set.
   */
  public boolean getFlgDepVc() {
    return flgDepVc;
  }

  public void setFlgDepVc(boolean _flgDepVc) {
    flgDepVc = _flgDepVc;
    flgDepVcModified = true;
    flgDepVcNull = false;
  }

  public void setNullFlgDepVc() {
    flgDepVc = false;
    flgDepVcModified = true;
    flgDepVcNull = true;
  }

  public static double sumFlgDepVc(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"FLG_DEP_VC");
  }

  public boolean isNullFlgDepVc() {
    return flgDepVcNull;
  }

  public long getNPeriodsDateShow() {
    return nPeriodsDateShow;
  }

  public void setNPeriodsDateShow(long _nPeriodsDateShow) {
    nPeriodsDateShow = _nPeriodsDateShow;
    nPeriodsDateShowModified = true;
    nPeriodsDateShowNull = false;
  }

  public void setNullNPeriodsDateShow() {
    nPeriodsDateShow = 0;
    nPeriodsDateShowModified = true;
    nPeriodsDateShowNull = true;
  }

  public static double sumNPeriodsDateShow(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"N_PERIODS_DATE_SHOW");
  }

  public boolean isNullNPeriodsDateShow() {
    return nPeriodsDateShowNull;
  }

  public boolean getFlgDepCalc() {
    return flgDepCalc;
  }

  public void setFlgDepCalc(boolean _flgDepCalc) {
    flgDepCalc = _flgDepCalc;
    flgDepCalcModified = true;
    flgDepCalcNull = false;
  }

  public void setNullFlgDepCalc() {
    flgDepCalc = false;
    flgDepCalcModified = true;
    flgDepCalcNull = true;
  }

  public static double sumFlgDepCalc(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"FLG_DEP_CALC");
  }

  public boolean isNullFlgDepCalc() {
    return flgDepCalcNull;
  }


  // COPY Method
  public CenmamMeasuresDependences copy() {
    // Copies each column through the public setters, so every column of the copy is flagged
    // modified whatever the source flags say, and an insert of the copy writes every column. Dates
    // go through setCreateDate and setUpdateDate, which means through the helper. Strings are
    // copied through their getters, so stored "null" text becomes "" in the copy.
    CenmamMeasuresDependences newObj = new CenmamMeasuresDependences();

    if (idDependenceNull) newObj.setNullIdDependence();
    else newObj.setIdDependence(getIdDependence());

    if (idMeasureNull) newObj.setNullIdMeasure();
    else newObj.setIdMeasure(getIdMeasure());

    if (idMeasureDepNull) newObj.setNullIdMeasureDep();
    else newObj.setIdMeasureDep(getIdMeasureDep());

    if (createDateNull) newObj.setNullCreateDate();
    else newObj.setCreateDate(getCreateDate());

    if (updateDateNull) newObj.setNullUpdateDate();
    else newObj.setUpdateDate(getUpdateDate());

    if (updateProgramNull) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(getUpdateProgram());

    if (updateUserNull) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(getUpdateUser());

    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());

    if (periodicityNull) newObj.setNullPeriodicity();
    else newObj.setPeriodicity(getPeriodicity());

    if (periodicityUnitsNull) newObj.setNullPeriodicityUnits();
    else newObj.setPeriodicityUnits(getPeriodicityUnits());

    if (flgDepVcNull) newObj.setNullFlgDepVc();
    else newObj.setFlgDepVc(getFlgDepVc());

    if (nPeriodsDateShowNull) newObj.setNullNPeriodsDateShow();
    else newObj.setNPeriodsDateShow(getNPeriodsDateShow());

    if (flgDepCalcNull) newObj.setNullFlgDepCalc();
    else newObj.setFlgDepCalc(getFlgDepCalc());

    return newObj;
  }

  // Modified flags Methods
  protected void resetModifiedFlags() {
    // Called after a successful insert, insertAll or update and at the end of loadResultSet, so
    // the cleared flags mean the object matches what the database last received or returned.
    idDependenceModified = false;
    idMeasureModified = false;
    idMeasureDepModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    periodicityModified = false;
    periodicityUnitsModified = false;
    flgDepVcModified = false;
    nPeriodsDateShowModified = false;
    flgDepCalcModified = false;
  }

  /**
   * Used after delete so that a later insert on the same object writes every column back.
   */
  protected void setModifiedFlags() {
    idDependenceModified = true;
    idMeasureModified = true;
    idMeasureDepModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    periodicityModified = true;
    periodicityUnitsModified = true;
    flgDepVcModified = true;
    nPeriodsDateShowModified = true;
    flgDepCalcModified = true;
  }

  // BDD Methods
  public boolean insert(Connection _connection) throws SQLException {

    // Para el insert se utilizan solo las columnas que se van a insertar
    StringBuffer strColumns = new StringBuffer(205);
    // The two buffers grow in step: each modified column adds its quoted name to strColumns and a
    // ? to strValues.
    StringBuffer strValues = new StringBuffer(39);

    // The separator starts as a space and becomes a comma after the first column, so commas fall
    // only between items. For example, if only ID_MEASURE and PERIODICITY are modified, the lists
    // become "ID_MEASURE","PERIODICITY","OPTIMIST_LOCK" and ?,?,?.
    char cFirstTime = ' ';
    if (idDependenceModified) {
      strColumns.append(cFirstTime).append('\"').append("ID_DEPENDENCE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (idMeasureModified) {
      strColumns.append(cFirstTime).append('\"').append("ID_MEASURE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (idMeasureDepModified) {
      strColumns.append(cFirstTime).append('\"').append("ID_MEASURE_DEP").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (createDateModified) {
      strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (updateDateModified) {
      strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (updateProgramModified) {
      strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (updateUserModified) {
      strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (periodicityModified) {
      strColumns.append(cFirstTime).append('\"').append("PERIODICITY").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (periodicityUnitsModified) {
      strColumns.append(cFirstTime).append('\"').append("PERIODICITY_UNITS").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (flgDepVcModified) {
      strColumns.append(cFirstTime).append('\"').append("FLG_DEP_VC").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (nPeriodsDateShowModified) {
      strColumns.append(cFirstTime).append('\"').append("N_PERIODS_DATE_SHOW").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (flgDepCalcModified) {
      strColumns.append(cFirstTime).append('\"').append("FLG_DEP_CALC").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended whatever its modified flag says, so the statement always has at
    // least one column even when nothing else was set.
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    // The 51 is the length of the fixed text around the two lists: 40 characters for the INSERT
    // INTO part, 10 for ") VALUES (" and 1 for the closing parenthesis. It only sizes the buffer.
    StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAM_MEASURES_DEPENDENCES(").append(strColumns).append(") VALUES (").append(strValues).append(")");

    PreparedStatement ps = null;
    // iIndex advances only inside the branches for modified columns, which are tested in the same
    // order as when the text was built, so each value lands on its matching ?.
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idDependenceModified) {
        if (idDependenceNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, idDependence);
        iIndex++;
      }

      if (idMeasureModified) {
        if (idMeasureNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, idMeasure);
        iIndex++;
      }

      if (idMeasureDepModified) {
        if (idMeasureDepNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, idMeasureDep);
        iIndex++;
      }

      if (createDateModified) {
        // The date is bound as a Timestamp built from its milliseconds, so any time part the field
        // still holds is written too; a null date is bound with type DATE.
        if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        iIndex++;
      }

      if (updateDateModified) {
        if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        iIndex++;
      }

      if (updateProgramModified) {
        if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, updateProgram);
        iIndex++;
      }

      if (updateUserModified) {
        if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, updateUser);
        iIndex++;
      }

      if (periodicityModified) {
        if (periodicityNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, periodicity);
        iIndex++;
      }

      if (periodicityUnitsModified) {
        if (periodicityUnitsNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, periodicityUnits);
        iIndex++;
      }

      if (flgDepVcModified) {
        // The boolean is encoded as 1 or 0 in a numeric column; loadResultSet reads it back with
        // getBoolean.
        if (flgDepVcNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else if (flgDepVc) ps.setInt(iIndex, 1);
        else ps.setInt(iIndex, 0);
        iIndex++;
      }

      if (nPeriodsDateShowModified) {
        if (nPeriodsDateShowNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, nPeriodsDateShow);
        iIndex++;
      }

      if (flgDepCalcModified) {
        if (flgDepCalcNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else if (flgDepCalc) ps.setInt(iIndex, 1);
        else ps.setInt(iIndex, 0);
        iIndex++;
      }

      // The lock parameter is always last and always 1. setOptimistLock runs before executeUpdate,
      // so the field is already 1 even if the insert then throws, and in that case the modified
      // flags stay set because resetModifiedFlags is never reached.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();

    } finally {
      // Closing in finally releases the statement whether binding or execution failed.
      if (ps != null) ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all thirteen columns regardless of the modified flags, taking NULL or value from each
   * null flag, and forces the lock to 1 the same way insert does.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // Bindings must follow the column order of SQL_INSERT_ALL; OPTIMIST_LOCK comes after
      // FLG_DEP_CALC, not after UPDATE_USER as in the fields.
      if (idDependenceNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, idDependence);
      iIndex++;

      if (idMeasureNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, idMeasure);
      iIndex++;

      if (idMeasureDepNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, idMeasureDep);
      iIndex++;

      if (createDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex++;

      if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;

      if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, updateProgram);
      iIndex++;

      if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, updateUser);
      iIndex++;

      if (periodicityNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, periodicity);
      iIndex++;

      if (periodicityUnitsNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, periodicityUnits);
      iIndex++;

      if (flgDepVcNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setInt(iIndex, flgDepVc?1:0);
      iIndex++;

      if (nPeriodsDateShowNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, nPeriodsDateShow);
      iIndex++;

      if (flgDepCalcNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setInt(iIndex, flgDepCalc?1:0);
      iIndex++;

      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();

    } finally {
      if (ps != null) ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Builds SET from the modified columns plus OPTIMIST_LOCK and runs it only when at least one
   * other column was modified. Otherwise it returns true without touching the database. It throws
   * GcgcCorruptedRegisterException when no row matches both the key and the held lock value.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    // Para el update se utilizan solo las columnas que se van a actualizar
    StringBuffer strSet = new StringBuffer(231);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Holds the new lock value, which is written to the row in SET and copied into the field only
    // after the update succeeds.
    long lNextOptimistLock = 1;

    if (idDependenceModified) {
      strSet.append(cFirstTime).append("ID_DEPENDENCE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idMeasureModified) {
      strSet.append(cFirstTime).append("ID_MEASURE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idMeasureDepModified) {
      strSet.append(cFirstTime).append("ID_MEASURE_DEP").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (createDateModified) {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateDateModified) {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateProgramModified) {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (updateUserModified) {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (periodicityModified) {
      strSet.append(cFirstTime).append("PERIODICITY").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (periodicityUnitsModified) {
      strSet.append(cFirstTime).append("PERIODICITY_UNITS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (flgDepVcModified) {
      strSet.append(cFirstTime).append("FLG_DEP_VC").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nPeriodsDateShowModified) {
      strSet.append(cFirstTime).append("N_PERIODS_DATE_SHOW").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (flgDepCalcModified) {
      strSet.append(cFirstTime).append("FLG_DEP_CALC").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // OPTIMIST_LOCK is always the last SET item, and hasColumnToUpdate is not changed here, so a
    // lock change alone does not trigger an update.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate) {
      // The 81 is the length of the fixed text: 39 for the UPDATE part and 42 for the WHERE part.
      // It only sizes the buffer.
      StringBuffer strSentence = new StringBuffer(81 + strSet.length());
      strSentence.append("UPDATE CENMAM_MEASURES_DEPENDENCES SET ").append(strSet).append(" WHERE ID_DEPENDENCE=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idDependenceModified) {
          if (idDependenceNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, idDependence);
          iIndex++;
        }

        if (idMeasureModified) {
          if (idMeasureNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, idMeasure);
          iIndex++;
        }

        if (idMeasureDepModified) {
          if (idMeasureDepNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, idMeasureDep);
          iIndex++;
        }

        if (createDateModified) {
          if (createDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          iIndex++;
        }

        if (updateDateModified) {
          if (updateDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          iIndex++;
        }

        if (updateProgramModified) {
          if (updateProgramNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }

        if (updateUserModified) {
          if (updateUserNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }

        if (periodicityModified) {
          if (periodicityNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, periodicity);
          iIndex++;
        }

        if (periodicityUnitsModified) {
          if (periodicityUnitsNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex, periodicityUnits);
          iIndex++;
        }

        if (flgDepVcModified) {
          if (flgDepVcNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else if (flgDepVc) psUpdate.setInt(iIndex, 1);
          else psUpdate.setInt(iIndex, 0);
          iIndex++;
        }

        if (nPeriodsDateShowModified) {
          if (nPeriodsDateShowNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, nPeriodsDateShow);
          iIndex++;
        }

        if (flgDepCalcModified) {
          if (flgDepCalcNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else if (flgDepCalc) psUpdate.setInt(iIndex, 1);
          else psUpdate.setInt(iIndex, 0);
          iIndex++;
        }

        // The counter cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
        // wraps to 1; a null lock held as 0 becomes 1.
        if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
        else lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // WHERE binds the same idDependence field used in SET, so the row is located by the key
        // value the object holds now.
        psUpdate.setLong(iIndex, idDependence);
        iIndex++;

        // Matching the old lock means zero rows are updated if another writer already advanced the
        // counter since this object was loaded.
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row has both that key and that lock value. The exception leaves the
        // lock field and the modified flags unchanged, so the caller can re-read and retry.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_DEPENDENCES");
        }
      } finally {
        if (psUpdate != null) psUpdate.close();
      }
      // The in-memory lock follows the row only after a successful update, keeping it equal to the
      // value the next update or delete must match.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row matching the key and the held lock value, and throws
   * GcgcCorruptedRegisterException when nothing was deleted. The object keeps its values
   * afterwards.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idDependence);
      iIndex++;

      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_DEPENDENCES");
      }
    } finally {
      if (ps != null) ps.close();
    }

    // Marking every column modified after the delete lets a later insert on this object recreate
    // the full row.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key; otherwise it returns a fresh object loaded from the
   * first row, with all modified flags cleared.
   */
  public static CenmamMeasuresDependences read(Connection _connection, long _idDependence) throws SQLException {
    CenmamMeasuresDependences refCenmamMeasuresDependences = new CenmamMeasuresDependences();

    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idDependence);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    if (rs.next()) {
      refCenmamMeasuresDependences.loadResultSet(rs);
    } else {
      refCenmamMeasuresDependences = null;
    }

    ps.close();

    return refCenmamMeasuresDependences;
  }

  // Funcion para rellenar el objeto a partir de Result Set.
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each column is read by name, and wasNull is checked right after the getter that read it,
    // because wasNull reports only the most recent read.
    idDependence = _rs.getLong("ID_DEPENDENCE");
    idDependenceNull = _rs.wasNull();

    idMeasure = _rs.getLong("ID_MEASURE");
    idMeasureNull = _rs.wasNull();

    idMeasureDep = _rs.getLong("ID_MEASURE_DEP");
    idMeasureDepNull = _rs.wasNull();

    // getDate may be called twice here; wasNull on the next line reflects the last call, so the
    // null flag still follows the column. The stored value is a new Date built from the read
    // milliseconds.
    if (_rs.getDate("CREATE_DATE") != null) createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    else createDate = null;
    createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE") != null) updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    else updateDate = null;
    updateDateNull = _rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    periodicity = _rs.getLong("PERIODICITY");
    periodicityNull = _rs.wasNull();

    periodicityUnits = _rs.getString("PERIODICITY_UNITS");
    periodicityUnitsNull = _rs.wasNull();

    // JDBC getBoolean maps a numeric 1 to true and 0 to false, matching how the write methods
    // encode this flag.
    flgDepVc = _rs.getBoolean("FLG_DEP_VC");
    flgDepVcNull = _rs.wasNull();

    nPeriodsDateShow = _rs.getLong("N_PERIODS_DATE_SHOW");
    nPeriodsDateShowNull = _rs.wasNull();

    flgDepCalc = _rs.getBoolean("FLG_DEP_CALC");
    flgDepCalcNull = _rs.wasNull();

    // The loaded row counts as unmodified, so an update right after loading issues no statement
    // until a setter runs.
    resetModifiedFlags();
  }

  /**
   * The WHERE and ORDER BY text is appended verbatim when it is non-blank and skipped when it is
   * null or whitespace. Each row becomes a loaded instance in a raw Vector, which is empty when
   * nothing matches, and both the ResultSet and the Statement are closed before returning.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAM_MEASURES_DEPENDENCES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmamMeasuresDependenceses = new Vector();
    while (ls_rs.next()) {
      CenmamMeasuresDependences myCenmamMeasuresDependences = new CenmamMeasuresDependences();
      myCenmamMeasuresDependences.loadResultSet(ls_rs);
      myCenmamMeasuresDependenceses.addElement(myCenmamMeasuresDependences);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamMeasuresDependenceses;
  }

  /**
   * Unlike search, this leaves the Statement and its ResultSet open and loads rows on demand. The
   * caller must call close on the returned iterator to release them.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAM_MEASURES_DEPENDENCES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmamMeasuresDependenceses = new SQLIterator(ls_rs);
    return itCenmamMeasuresDependenceses;
  }

  /**
   * COUNT(*) always yields exactly one row, so the single unconditional next() is enough to read
   * the count, which is 0 when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASURES_DEPENDENCES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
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
   * The column name is inserted unquoted into the SELECT list. SUM over no rows or over only NULLs
   * gives SQL NULL, which getDouble returns as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_MEASURES_DEPENDENCES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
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
   * Applies the given aggregate to the column. A BigDecimal result becomes a Double, a Timestamp
   * becomes a java.sql.Date with the same milliseconds, and any other type is returned as the
   * driver gives it. The result is null when the aggregate is NULL, for example MAX over no rows.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_MEASURES_DEPENDENCES ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp)
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Both maxByCriteria and minByCriteria accept any column name text, so callers must pass an
   * existing column of this table.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENMAM_SEQ_MEASURES_DEPENDENCE and stores it through
   * setIdDependence, which marks the key modified and non-null. Calling this before insert is what
   * puts ID_DEPENDENCE into the insert. If the query returns no row, the key is left as it was.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;

    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_MEASURES_DEPENDENCE.NEXTVAL FROM DUAL");
      if (rs.next()) setIdDependence(rs.getLong(1));
      rs.close();
    } finally {
      if (st != null) st.close();
    }
  }

  /**
   * Borrows a connection from the Pool singleton for the sequence query and returns it in finally,
   * even when the query throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }


  // Clase para iterar sobre ResultSet.
  protected static class SQLIterator implements ISQLIterator
  {
    /**
     * rs is the live cursor and ne records whether it currently sits on an unread row. The
     * constructor advances to the first row, so hasNext never moves the cursor and can be called
     * any number of times.
     */
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row and only then advances the cursor. With two rows, the first call
     * returns row one, the second returns row two and sets ne to false, and a third call throws
     * NoSuchElementException.
     */
    public Object next() throws SQLException  {
      if (hasNext()) {
        CenmamMeasuresDependences myCenmamMeasuresDependences = new CenmamMeasuresDependences();
        myCenmamMeasuresDependences.loadResultSet(rs);
        ne = rs.next();
        return myCenmamMeasuresDependences;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement that produced the ResultSet and then the ResultSet itself, releasing
     * what searchIterator left open.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

}
