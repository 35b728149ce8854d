/*
 * Maps one row of the CENMAN_CFG_DESC_CARGA_OTS table to an object and moves it to and from the
 * database over a caller-supplied JDBC connection. Each of the ten columns is held as a value plus
 * a null flag and a modified flag; setters and loadResultSet maintain these flags, and insert and
 * update read the modified flags to decide which columns appear in the generated SQL.
 * OPTIMIST_LOCK acts as a version counter: inserts start it at 1, update and delete match on it,
 * and update advances it, so a stale object fails with GcgcCorruptedRegisterException instead of
 * overwriting a newer row. Static helpers run free-form queries (search, searchIterator, count,
 * sum, min and max) by pasting the caller's WHERE and ORDER BY text into the statement. newId
 * fills the key from a named sequence before an insert.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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

/**
 * Table CENMAN_CFG_DESC_CARGA_OTS
 */
public  class CenmanCfgDescCargaOts {

  /**
   * Fixed statement for insertAll, whose ten placeholders follow the column order here, so the
   * binding order in insertAll must stay in step with this list. SQL_DELETE and SQL_READ both key
   * on ID_CFG_DESC_CARGA_OTS, and the delete also matches the version counter.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CFG_DESC_CARGA_OTS(ID_CFG_DESC_CARGA_OTS,ID_SECUENCIAL_ELEMENTOS,COLUMNA_EXCEL,CAMPO_WEBSERVICE,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_CFG_DESC_CARGA_OTS WHERE ID_CFG_DESC_CARGA_OTS=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_CFG_DESC_CARGA_OTS WHERE ID_CFG_DESC_CARGA_OTS=?";


  /**
   * Every column is mirrored by three fields: the value, a Null flag that starts true until a
   * setter or loadResultSet clears it, and a Modified flag meaning the value still has to be
   * written by insert or update. For numeric columns the value is 0 whenever the Null flag is true
   * after setNull; the flags, not the value, decide whether SQL NULL is bound.
   */
  private long idCfgDescCargaOts;
  private boolean idCfgDescCargaOtsNull = true;
  private boolean idCfgDescCargaOtsModified = false;

  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;

  private String columnaExcel;
  private boolean columnaExcelNull = true;
  private boolean columnaExcelModified = false;

  private String campoWebservice;
  private boolean campoWebserviceNull = true;
  private boolean campoWebserviceModified = false;

  private long orden;
  private boolean ordenNull = true;
  private boolean ordenModified = false;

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


  /*default constructor for class CenmanCfgDescCargaOts*/
  public CenmanCfgDescCargaOts (){
    super();  
  }

  public long getIdCfgDescCargaOts (){
    return this.idCfgDescCargaOts;
  }



  /**
   * Numeric setters store the value, clear the null flag and mark the column pending, so the next
   * insert or update includes it even if the value equals what is already stored.
   */
  public void setIdCfgDescCargaOts (long _idCfgDescCargaOts){
    this.idCfgDescCargaOts = _idCfgDescCargaOts;
    idCfgDescCargaOtsModified = true;
    idCfgDescCargaOtsNull = false;
  }



  /**
   * Resets the value to 0 but keeps the column pending, so insert or update will bind an explicit
   * SQL NULL for it rather than leave it out of the statement.
   */
  public void setNullIdCfgDescCargaOts () {
    this.idCfgDescCargaOts = 0;
    idCfgDescCargaOtsModified = true;
    idCfgDescCargaOtsNull = true;
  }



  /**
   * Static aggregate over the whole table restricted by the caller's WHERE text; delegates to
   * sumByCriteria with this column's name, so a table with no matching rows yields 0.
   */
  public static double sumIdCfgDescCargaOts (Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CFG_DESC_CARGA_OTS");
  }



  public boolean isNullIdCfgDescCargaOts () {
    return idCfgDescCargaOtsNull;
  }


  public long getIdSecuencialElementos (){
    return this.idSecuencialElementos;
  }



  public void setIdSecuencialElementos (long _idSecuencialElementos){
    this.idSecuencialElementos = _idSecuencialElementos;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = false;
  }



  public void setNullIdSecuencialElementos () {
    this.idSecuencialElementos = 0;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;
  }



  public static double sumIdSecuencialElementos (Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }



  public boolean isNullIdSecuencialElementos () {
    return idSecuencialElementosNull;
  }


  /**
   * Never returns null: a Java null and the literal text "null" both come back as an empty string,
   * so callers cannot tell those cases apart from a real empty value without isNullColumnaExcel.
   */
  public String getColumnaExcel (){
    return ( (columnaExcel == null) ? "" : (columnaExcel.equals("null")) ? "" : columnaExcel );
  }



  public void setColumnaExcel (String _columnaExcel){
    this.columnaExcel = _columnaExcel;
    columnaExcelModified = true;
    // The null flag follows the argument, so passing null behaves like setNullColumnaExcel, while
    // an empty string counts as a real, non-null value.
    columnaExcelNull = (_columnaExcel == null);
  }



  public void setNullColumnaExcel () {
    this.columnaExcel = null;
    columnaExcelModified = true;
    columnaExcelNull = true;
  }



  public boolean isNullColumnaExcel () {
    return columnaExcelNull;
  }


  /**
   * Same empty-string mapping as getColumnaExcel: null or the text "null" is returned as "".
   */
  public String getCampoWebservice (){
    return ( (campoWebservice == null) ? "" : (campoWebservice.equals("null")) ? "" : campoWebservice );
  }



  public void setCampoWebservice (String _campoWebservice){
    this.campoWebservice = _campoWebservice;
    campoWebserviceModified = true;
    campoWebserviceNull = (_campoWebservice == null);
  }



  public void setNullCampoWebservice () {
    this.campoWebservice = null;
    campoWebserviceModified = true;
    campoWebserviceNull = true;
  }



  public boolean isNullCampoWebservice () {
    return campoWebserviceNull;
  }


  public long getOrden (){
    return this.orden;
  }



  public void setOrden (long _orden){
    this.orden = _orden;
    ordenModified = true;
    ordenNull = false;
  }



  public void setNullOrden () {
    this.orden = 0;
    ordenModified = true;
    ordenNull = true;
  }



  public static double sumOrden (Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ORDEN");
  }



  public boolean isNullOrden () {
    return ordenNull;
  }


  public Date getCreateDate (){
    return this.createDate;
  }



  public void setCreateDate (Date _createDate){
    // The argument passes through SQLLanguageHelper.simpleDateWithoutTime and the null flag is
    // taken from the helper's result, not from the argument; setCreateDateExtended stores the
    // argument as given.
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (createDate == null);
  }



  /**
   * Stores the date unchanged, so any time-of-day part reaches the Timestamp that insert and
   * update bind for this column.
   */
  public void setCreateDateExtended (Date _createDate){
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (createDate == null);
  }



  public void setNullCreateDate () {
    this.createDate = null;
    createDateModified = true;
    createDateNull = true;
  }



  public boolean isNullCreateDate () {
    return createDateNull;
  }


  public Date getUpdateDate (){
    return this.updateDate;
  }



  public void setUpdateDate (Date _updateDate){
    // Same pattern as setCreateDate: the helper's result is stored and decides the null flag;
    // setUpdateDateExtended keeps the value as given.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (updateDate == null);
  }



  public void setUpdateDateExtended (Date _updateDate){
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (updateDate == null);
  }



  public void setNullUpdateDate () {
    this.updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }



  public boolean isNullUpdateDate () {
    return updateDateNull;
  }


  /**
   * Same empty-string mapping as the other text getters; isNullUpdateProgram gives the true null
   * state.
   */
  public String getUpdateProgram (){
    return ( (updateProgram == null) ? "" : (updateProgram.equals("null")) ? "" : updateProgram );
  }



  public void setUpdateProgram (String _updateProgram){
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (_updateProgram == null);
  }



  public void setNullUpdateProgram () {
    this.updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }



  public boolean isNullUpdateProgram () {
    return updateProgramNull;
  }


  public String getUpdateUser (){
    return ( (updateUser == null) ? "" : (updateUser.equals("null")) ? "" : updateUser );
  }



  public void setUpdateUser (String _updateUser){
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (_updateUser == null);
  }



  public void setNullUpdateUser () {
    this.updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }



  public boolean isNullUpdateUser () {
    return updateUserNull;
  }



  /**
   * Version counter compared by update and delete; insert and insertAll overwrite it with 1 and
   * update replaces it with the next value in the 1 to 99 cycle.
   */
  public long getOptimistLock (){
    return this.optimistLock;
  }



  /**
   * Marks the counter pending like any other setter, but insert, insertAll and update ignore that
   * flag and always write OPTIMIST_LOCK themselves.
   */
  public void setOptimistLock (long _optimistLock){
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }



  public void setNullOptimistLock () {
    this.optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }



  public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }



  public boolean isNullOptimistLock () {
    return optimistLockNull;
  }


  /**
   * Builds a detached object through the public setters, so every column of the copy ends up with
   * its modified flag set and an insert of the copy writes all ten columns. Text values are read
   * through the getters, so null-like text arrives as "", and dates go through setCreateDate and
   * setUpdateDate, which apply SQLLanguageHelper.simpleDateWithoutTime to them.
   */
  public CenmanCfgDescCargaOts copy(){
    CenmanCfgDescCargaOts newObj = new CenmanCfgDescCargaOts();

    if (idCfgDescCargaOtsNull) { newObj.setNullIdCfgDescCargaOts(); } else { newObj.setIdCfgDescCargaOts(this.getIdCfgDescCargaOts()); }
    if (idSecuencialElementosNull) { newObj.setNullIdSecuencialElementos(); } else { newObj.setIdSecuencialElementos(this.getIdSecuencialElementos()); }
    if (columnaExcelNull) { newObj.setNullColumnaExcel(); } else { newObj.setColumnaExcel(this.getColumnaExcel()); }
    if (campoWebserviceNull) { newObj.setNullCampoWebservice(); } else { newObj.setCampoWebservice(this.getCampoWebservice()); }
    if (ordenNull) { newObj.setNullOrden(); } else { newObj.setOrden(this.getOrden()); }
    if (createDateNull) { newObj.setNullCreateDate(); } else { newObj.setCreateDate(this.getCreateDate()); }
    if (updateDateNull) { newObj.setNullUpdateDate(); } else { newObj.setUpdateDate(this.getUpdateDate()); }
    if (updateProgramNull) { newObj.setNullUpdateProgram(); } else { newObj.setUpdateProgram(this.getUpdateProgram()); }
    if (updateUserNull) { newObj.setNullUpdateUser(); } else { newObj.setUpdateUser(this.getUpdateUser()); }    if (optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(this.getOptimistLock()); }    return newObj;
  }


  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so an
   * object fresh from the database or just saved reports no pending columns and a following update
   * with no changes sends nothing.
   */
  protected void resetModifiedFlags(){
    idCfgDescCargaOtsModified = false;
    idSecuencialElementosModified = false;
    columnaExcelModified = false;
    campoWebserviceModified = false;
    ordenModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;    optimistLockModified = false;  }

  /**
   * Used after delete: with every column pending, a later insert of the same object writes all
   * columns back.
   */
  protected void setModifiedFlags(){
    idCfgDescCargaOtsModified = true;
    idSecuencialElementosModified = true;
    columnaExcelModified = true;
    campoWebserviceModified = true;
    ordenModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;    optimistLockModified = true;  }


  /**
   * Builds the column list and the placeholder list in the same pass over the modified flags,
   * using cFirstTime as a separator that is a space before the first entry and a comma after it.
   * For example, with only the id and ORDEN modified the result is INSERT INTO
   * CENMAN_CFG_DESC_CARGA_OTS( "ID_CFG_DESC_CARGA_OTS","ORDEN","OPTIMIST_LOCK") VALUES ( ?,?,?).
   * Columns not modified are left out, so the database supplies their defaults.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(168);
    StringBuffer strValues  = new StringBuffer(30);
    char cFirstTime = ' ';

    if(idCfgDescCargaOtsModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CFG_DESC_CARGA_OTS");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if(idSecuencialElementosModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if(columnaExcelModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COLUMNA_EXCEL");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if(campoWebserviceModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CAMPO_WEBSERVICE");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if(ordenModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if(createDateModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if(updateDateModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if(updateProgramModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if(updateUserModified){
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append (cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally, so the statement always has at least one column
    // even when nothing else was set.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append (cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 49 is the length of the fixed text appended below: 38 characters for the INSERT INTO prefix
    // with its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_CFG_DESC_CARGA_OTS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // Parameters are bound in exactly the order the columns were appended above, with iIndex
      // advancing only for pending columns; reordering either block would shift values into the
      // wrong columns.
      if(idCfgDescCargaOtsModified){
        if(idCfgDescCargaOtsNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong (iIndex, idCfgDescCargaOts);
        }
        iIndex++;
      }

      if(idSecuencialElementosModified){
        if(idSecuencialElementosNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong (iIndex, idSecuencialElementos);
        }
        iIndex++;
      }

      if(columnaExcelModified){
        if(columnaExcelNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString (iIndex, columnaExcel);
        }
        iIndex++;
      }

      if(campoWebserviceModified){
        if(campoWebserviceNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString (iIndex, campoWebservice);
        }
        iIndex++;
      }

      if(ordenModified){
        if(ordenNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong (iIndex, orden);
        }
        iIndex++;
      }

      if(createDateModified){
        if(createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp (createDate.getTime()));
        }
        iIndex++;
      }

      if(updateDateModified){
        if(updateDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp (updateDate.getTime()));
        }
        iIndex++;
      }

      if(updateProgramModified){
        if(updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString (iIndex, updateProgram);
        }
        iIndex++;
      }

      if(updateUserModified){
        if(updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString (iIndex, updateUser);
        }
        iIndex++;
      }

      // The new row always starts at version 1, and the field is set to match so that a later
      // update or delete on this object finds the row.
      ps.setLong (iIndex, 1);
      setOptimistLock (1);

      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close ();
      }
    }    
    // Flags are cleared only after executeUpdate returns; if it throws, the object keeps its
    // pending columns and can be retried.
    resetModifiedFlags();
    return true;
  }    




  /**
   * Writes all ten columns whatever the modified flags say, binding SQL NULL wherever a null flag
   * is set, so columns never set on this object are stored as NULL rather than left to database
   * defaults.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement (SQL_INSERT_ALL);

      if(idCfgDescCargaOtsNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong (iIndex, idCfgDescCargaOts);
      }
      iIndex++;
      if(idSecuencialElementosNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong (iIndex, idSecuencialElementos);
      }
      iIndex++;
      if(columnaExcelNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString (iIndex, columnaExcel);
      }
      iIndex++;
      if(campoWebserviceNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString (iIndex, campoWebservice);
      }
      iIndex++;
      if(ordenNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong (iIndex, orden);
      }
      iIndex++;
      if(createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp (createDate.getTime()));
      }
      iIndex++;
      if(updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp (updateDate.getTime()));
      }
      iIndex++;
      if(updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString (iIndex, updateProgram);
      }
      iIndex++;
      if(updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString (iIndex, updateUser);
      }
      iIndex++;
      // The tenth parameter is OPTIMIST_LOCK, fixed at 1 as in insert, and the field is updated to
      // match.
      ps.setLong (iIndex, 1);
      setOptimistLock (1);

      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close ();
      }
    }

    resetModifiedFlags();
    return true;
  }    


  /**
   * Writes only pending columns and uses the version counter as a guard: the WHERE clause matches
   * both the key and the version this object last saw. If nothing but OPTIMIST_LOCK would be set,
   * no statement runs at all and the method still returns true.
   */
  public boolean update(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {

    StringBuffer strSet = new StringBuffer(188); 
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Overwritten below before use; the starting 1 is not bound when no statement is built.
    long lNextOptimistLock = 1;

    if(idCfgDescCargaOtsModified){
      strSet.append(cFirstTime);
      strSet.append("ID_CFG_DESC_CARGA_OTS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(idSecuencialElementosModified){
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(columnaExcelModified){
      strSet.append(cFirstTime);
      strSet.append("COLUMNA_EXCEL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(campoWebserviceModified){
      strSet.append(cFirstTime);
      strSet.append("CAMPO_WEBSERVICE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(ordenModified){
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(createDateModified){
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(updateDateModified){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(updateProgramModified){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(updateUserModified){
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // Always appended, but only executed when hasColumnToUpdate shows that at least one real
    // column is pending.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if(hasColumnToUpdate){
      // 87 is the length of the fixed text: 37 for the UPDATE ... SET prefix and 50 for the WHERE
      // clause with its two placeholders.
      StringBuffer strSentence = new StringBuffer(87 + strSet.length());
      strSentence.append("UPDATE CENMAN_CFG_DESC_CARGA_OTS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CFG_DESC_CARGA_OTS=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement (strSentence.toString());

        // Bound in the same order as the SET list was built; the three trailing parameters (new
        // version, key, old version) follow the last pending column.
        if(idCfgDescCargaOtsModified){
          if(idCfgDescCargaOtsNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong (iIndex, idCfgDescCargaOts);
          }
          iIndex++;
        }

        if(idSecuencialElementosModified){
          if(idSecuencialElementosNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong (iIndex, idSecuencialElementos);
          }
          iIndex++;
        }

        if(columnaExcelModified){
          if(columnaExcelNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString (iIndex, columnaExcel);
          }
          iIndex++;
        }

        if(campoWebserviceModified){
          if(campoWebserviceNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString (iIndex, campoWebservice);
          }
          iIndex++;
        }

        if(ordenModified){
          if(ordenNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong (iIndex, orden);
          }
          iIndex++;
        }

        if(createDateModified){
          if(createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp (createDate.getTime()));
          }
          iIndex++;
        }

        if(updateDateModified){
          if(updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp (updateDate.getTime()));
          }
          iIndex++;
        }

        if(updateProgramModified){
          if(updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString (iIndex, updateProgram);
          }
          iIndex++;
        }

        if(updateUserModified){
          if(updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString (iIndex, updateUser);
          }
          iIndex++;
        }

        // The counter cycles through 1 to 99: for example 5 becomes 6, 99 becomes 1, and any value
        // of 99 or more (or a negative one) also restarts at 1.
        if (optimistLock <99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong (iIndex, lNextOptimistLock);
        iIndex++;
        // The key in the WHERE clause is the current field value, the same value bound in SET when
        // the key itself is pending.
        psUpdate.setLong(iIndex,idCfgDescCargaOts);
        iIndex++;
        psUpdate.setLong (iIndex, optimistLock);

        // Zero rows means no row with this key still carries the version this object holds, for
        // example because another writer updated or deleted it first; the exception leaves the
        // object's version and flags untouched.
        if (psUpdate.executeUpdate () == 0) {
          throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_CFG_DESC_CARGA_OTS");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close ();
        }
      }
      // Runs only after a successful update, so the object now matches the row's new version and a
      // second update in a row matches again.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }
  
  /**
   * Removes the row only if its version still equals this object's; as in update, zero affected
   * rows raises GcgcCorruptedRegisterException with the same message.
   */
  public boolean delete(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement (SQL_DELETE);

      ps.setLong(iIndex,idCfgDescCargaOts);
      iIndex++;

      ps.setLong (iIndex, optimistLock);
      if (ps.executeUpdate () == 0) {
        throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_CFG_DESC_CARGA_OTS");
      }
    } finally {
      if (ps != null) {
        ps.close ();
      }
    }    
    // Marks every column pending so that the object, which still holds all its values, can be
    // re-inserted in full.
    setModifiedFlags();
    return true;
  }


  /**
   * Fetches a single row by key; returns null when no row matches, otherwise an object whose flags
   * say nothing is pending.
   */
  public static CenmanCfgDescCargaOts read (Connection _connection,
                                            long _idCfgDescCargaOts)
      throws SQLException {

    CenmanCfgDescCargaOts refCenmanCfgDescCargaOts = new CenmanCfgDescCargaOts();

    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement (SQL_READ);
    ps.setLong(iIndex,_idCfgDescCargaOts);
    iIndex++;

    ResultSet rs = ps.executeQuery ();
    // Only the first row is read; the key is expected to identify at most one row.
    if (rs.next()) {
      refCenmanCfgDescCargaOts.loadResultSet(rs);
    } else {
      refCenmanCfgDescCargaOts = null;
    }
    ps.close();
    return refCenmanCfgDescCargaOts;
 

  }
  /**
   * Copies every column from the current row of the cursor, using wasNull after each getter so
   * that SQL NULL sets the matching null flag while numeric fields read as 0. The cursor is not
   * advanced here; callers position it first.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idCfgDescCargaOts = _rs.getLong("ID_CFG_DESC_CARGA_OTS");
    if (_rs.wasNull()) {
      this.idCfgDescCargaOtsNull = true;
    } else {
      this.idCfgDescCargaOtsNull = false;
    }

    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    if (_rs.wasNull()) {
      this.idSecuencialElementosNull = true;
    } else {
      this.idSecuencialElementosNull = false;
    }

    columnaExcel = _rs.getString("COLUMNA_EXCEL");
    if (_rs.wasNull()) {
      this.columnaExcelNull = true;
    } else {
      this.columnaExcelNull = false;
    }

    campoWebservice = _rs.getString("CAMPO_WEBSERVICE");
    if (_rs.wasNull()) {
      this.campoWebserviceNull = true;
    } else {
      this.campoWebserviceNull = false;
    }

    orden = _rs.getLong("ORDEN");
    if (_rs.wasNull()) {
      this.ordenNull = true;
    } else {
      this.ordenNull = false;
    }

    // getDate is called twice, and wasNull below refers to the last of those calls, or to the
    // single call when the column is NULL, so the null flag matches the column. The value is
    // rebuilt as a new java.sql.Date from the millisecond time.
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate = null;
    }
    if (_rs.wasNull()) {
      this.createDateNull = true;
    } else {
      this.createDateNull = false;
    }

    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      updateDate = null;
    }
    if (_rs.wasNull()) {
      this.updateDateNull = true;
    } else {
      this.updateDateNull = false;
    }

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    if (_rs.wasNull()) {
      this.updateProgramNull = true;
    } else {
      this.updateProgramNull = false;
    }

    updateUser = _rs.getString("UPDATE_USER");
    if (_rs.wasNull()) {
      this.updateUserNull = true;
    } else {
      this.updateUserNull = false;
    }

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    if (_rs.wasNull()) {
      this.optimistLockNull = true;
    } else {
      this.optimistLockNull = false;
    }

    // A freshly loaded object has nothing pending, so calling update right away does not touch the
    // database.
    resetModifiedFlags();
  }

  /**
   * Loads every matching row into memory as a Vector of CenmanCfgDescCargaOts. The WHERE and ORDER
   * BY texts are inserted verbatim, so they must be valid SQL over this table's column names.
   */
  public static Vector search (Connection _connection,
                               String _where, String _sort)
      throws SQLException {

    String query = "SELECT * FROM CENMAN_CFG_DESC_CARGA_OTS ";

    // Null or all-blank criteria are skipped, so search(conn, null, null) returns the whole table
    // in database order.
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);
    Vector myCenmanCfgDescCargaOtses = new Vector();
    CenmanCfgDescCargaOts myCenmanCfgDescCargaOts = null;
    while (ls_rs.next ()) {
      myCenmanCfgDescCargaOts = new CenmanCfgDescCargaOts ();
      myCenmanCfgDescCargaOts.loadResultSet(ls_rs);
      myCenmanCfgDescCargaOtses.addElement(myCenmanCfgDescCargaOts);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanCfgDescCargaOtses;
  }

  /**
   * Same query as search, but rows are loaded one at a time through SQLIterator. The statement
   * stays open until the caller calls close on the returned iterator, which closes both statement
   * and result set.
   */
  public static ISQLIterator searchIterator
        (Connection _connection, String _where, String _sort)
      throws SQLException {

    String query = "SELECT * FROM CENMAN_CFG_DESC_CARGA_OTS ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ISQLIterator itCenmanCfgDescCargaOtses = new SQLIterator(ls_rs);
    return itCenmanCfgDescCargaOtses;
  }

  /**
   * COUNT always returns exactly one row, even for an empty table (with 0), which is why the
   * single next call is enough here.
   */
  public static long countByCriteria(Connection _connection, String _where) 
      throws SQLException { 

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CFG_DESC_CARGA_OTS ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
   
  }

  /**
   * Shared by the sum methods. SQL SUM yields NULL when no row matches, and getDouble returns 0
   * for NULL, so an empty match reports 0.0 rather than a null.
   */
  private static double sumByCriteria(Connection _connection, String _where, 
                                      String _columnName)
      throws SQLException { 

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CFG_DESC_CARGA_OTS ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
   
  }

  /**
   * Runs an aggregate named by _function on one column and returns a single value. BigDecimal
   * results become Double and Timestamp results become java.sql.Date, so a MAX over a date column
   * gives a Date; other types pass through as the driver returned them, and SQL NULL or no row
   * gives null.
   */
  private static Object functionByCriteria(Connection _connection, 
                                           String _where, String _columnName,
                                           String _function)
      throws SQLException { 

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CFG_DESC_CARGA_OTS ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery (query);
    Object obj_result = null;
    if(ls_rs.next()){
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof java.math.BigDecimal){
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp){
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
   
  }

  /**
   * Returns the largest value of the named column among matching rows, typed as described in
   * functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, 
                                           String _where, String _columnName) 
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the smallest value of the named column among matching rows, typed as described in
   * functionByCriteria.
   */
  public static Object minByCriteria(Connection _connection, 
                                           String _where, String _columnName) 
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Wraps an open ResultSet with one row of look-ahead: ne records whether the cursor is currently
   * on a row that next has not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne = false;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moves to the first row at construction, so hasNext is accurate before the first next call
      // and an empty result gives false straight away.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the row under the cursor into a new object, then advances and records whether another
     * row exists; calling it after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanCfgDescCargaOts myCenmanCfgDescCargaOts = new CenmanCfgDescCargaOts ();
        myCenmanCfgDescCargaOts.loadResultSet(rs);
        ne = rs.next();
        return myCenmanCfgDescCargaOts;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the owning Statement first, then the ResultSet; this is the only place the statement
     * opened by searchIterator is released.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
    
  }
  /* Assigns a new id taken from the CENMAN_SEQ_CFG_DES_CAR_OTS sequence */
  public void newId(Connection _connection) throws SQLException {
      // Asks the default generator of SequenceGeneratorManager for the next value of the named
      // sequence, passing this class name and the caller's connection, and stores it through
      // setIdCfgDescCargaOts so the key becomes pending for the next insert.
      setIdCfgDescCargaOts( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CFG_DES_CAR_OTS", this.getClass().getName(), _connection)) ;
  }

  /* Assigns a new id using a pooled connection */
  public void newId() throws SQLException {
      // Borrows a connection from the shared Pool only for the sequence call and hands it back in
      // finally, including when the call throws.
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
          conn = refPool.getConnection();
          this.newId(conn);
      } finally {
      if(conn != null) refPool.freeConnection(conn);
      }
  }
}
