/*
 * Maps rows of table CENBDT_TIPO_PLANTILLA_CARGA to objects and back. Each column has a value, a
 * null flag and a modified flag, and together these decide what SQL each write sends. Setters mark
 * a column modified, while loadResultSet and successful writes clear the marks; insert and update
 * turn only the marked columns into placeholders, bound in one fixed column order. OPTIMIST_LOCK
 * acts as a row version: insert writes 1, update and delete match on the current value and update
 * advances it, so a row changed since it was read yields GcgcCorruptedRegisterException. Static
 * helpers run read, search, count and aggregate queries over caller-supplied WHERE text, and
 * SQLIterator streams a result set one object at a time.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
  * Object CenbdtTipoPlantillaCarga from table CENBDT_TIPO_PLANTILLA_CARGA.
  */
public class CenbdtTipoPlantillaCarga 
{
  /**
   * Lists all ten columns in the order insertAll binds them, so placeholder positions 1 to 10
   * follow this text; OPTIMIST_LOCK comes last here although its field is declared before
   * rowHeader.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIPO_PLANTILLA_CARGA(ID_TIPO_PLANTILLA,DESCRIPCION,FORMATO,COD_INTERFAZ_UPDATE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ROW_HEADER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_TIPO_PLANTILLA_CARGA WHERE ID_TIPO_PLANTILLA=? AND OPTIMIST_LOCK=?";
  /**
   * Selects every column by key; loadResultSet reads them back by name, so the column order in the
   * table does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_TIPO_PLANTILLA_CARGA WHERE ID_TIPO_PLANTILLA=?";
  /**
   * Each column keeps three fields: the value, a Null flag telling whether it is SQL NULL, and a
   * Modified flag telling insert and update whether to include it. Numeric columns start as 0 with
   * the Null flag set, so a getter alone cannot tell 0 from NULL.
   */
  private long idTipoPlantilla;
  private boolean idTipoPlantillaNull = true;
  private boolean idTipoPlantillaModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  private String formato;
  private boolean formatoNull = true;
  private boolean formatoModified = false;
  private String codInterfazUpdate;
  private boolean codInterfazUpdateNull = true;
  private boolean codInterfazUpdateModified = false;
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
  private long rowHeader;
  private boolean rowHeaderNull = true;
  private boolean rowHeaderModified = false;



  ///////////////////////
  // IdTipoPlantilla  //
  ///////////////////////
  public long getIdTipoPlantilla() {
    // Returns 0 both for a stored zero and after setNullIdTipoPlantilla; use isNullIdTipoPlantilla
    // to tell them apart.
    return(idTipoPlantilla);
  }

  /**
   * Marks the key modified, so insert includes ID_TIPO_PLANTILLA and update rewrites it in its SET
   * list; the WHERE clause of update and delete uses this field whether or not it is marked.
   */
  public void setIdTipoPlantilla( long _idTipoPlantilla ) {
    this.idTipoPlantilla = _idTipoPlantilla;
    idTipoPlantillaModified = true;
    idTipoPlantillaNull = false;
  }

  public void setNullIdTipoPlantilla() {
    // The zero is never written: insert and update check the Null flag first and bind SQL NULL of
    // type NUMERIC.
    this.idTipoPlantilla = 0L;
    idTipoPlantillaModified = true;
    idTipoPlantillaNull = true;
  }

  /**
    * Sum all the IdTipoPlantilla  columns from a selected collection of CenbdtTipoPlantillaCarga.
    *
    * @param _connection The db connection
    * @param _where The condition of the query, without the words WHERE & ORDER BY
    */
  public static double sumIdTipoPlantilla(Connection _connection, String _where ) throws SQLException {
    // Delegates to sumByCriteria, which returns 0 when no row matches because JDBC getDouble maps
    // SQL NULL to 0.
    return(sumByCriteria( _connection, _where,"ID_TIPO_PLANTILLA"));
  }

  public boolean isNullIdTipoPlantilla() {
    return(idTipoPlantillaNull);
  }
  ////////////////////////
  // Descripcion  //
  ////////////////////////
  public String getDescripcion() {
    // A Java null and the literal text "null" both come back as an empty string, so callers must
    // use isNullDescripcion to detect SQL NULL; the stored field itself is not changed.
    if (descripcion == null) {
      return("");
    }
    else {
      if (descripcion.equals("null")) {
        return("");
      }
      else {
        return(descripcion);
      }
    }
  }

  public void setDescripcion( String _descripcion ) {
    this.descripcion = _descripcion;
    descripcionModified = true;
    // Passing null has the same effect as setNullDescripcion: the Null flag follows the argument,
    // and the column is still marked modified.
    descripcionNull = (descripcion == null);
  }

  public void setNullDescripcion() {
    this.descripcion = null;
    descripcionModified = true;
    descripcionNull = true;
  }

  public boolean isNullDescripcion() {
    return(descripcionNull);
  }
  ////////////////////////
  // Formato  //
  ////////////////////////
  public String getFormato() {
    // Same mapping as getDescripcion: null or the text "null" gives an empty string.
    if (formato == null) {
      return("");
    }
    else {
      if (formato.equals("null")) {
        return("");
      }
      else {
        return(formato);
      }
    }
  }

  public void setFormato( String _formato ) {
    this.formato = _formato;
    formatoModified = true;
    formatoNull = (formato == null);
  }

  public void setNullFormato() {
    this.formato = null;
    formatoModified = true;
    formatoNull = true;
  }

  public boolean isNullFormato() {
    return(formatoNull);
  }
  ////////////////////////////
  // CodInterfazUpdate  //
  ////////////////////////////
  public String getCodInterfazUpdate() {
    // Same mapping as getDescripcion: null or the text "null" gives an empty string.
    if (codInterfazUpdate == null) {
      return("");
    }
    else {
      if (codInterfazUpdate.equals("null")) {
        return("");
      }
      else {
        return(codInterfazUpdate);
      }
    }
  }

  public void setCodInterfazUpdate( String _codInterfazUpdate ) {
    this.codInterfazUpdate = _codInterfazUpdate;
    codInterfazUpdateModified = true;
    codInterfazUpdateNull = (codInterfazUpdate == null);
  }

  public void setNullCodInterfazUpdate() {
    this.codInterfazUpdate = null;
    codInterfazUpdateModified = true;
    codInterfazUpdateNull = true;
  }

  public boolean isNullCodInterfazUpdate() {
    return(codInterfazUpdateNull);
  }
  ////////////////////////
  // CreateDate  //
  ////////////////////////
  public Date getCreateDate() {
    return(createDate);
  }

  public void setCreateDate( Date _createDate ) {
    // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
    // takes the Null flag from that result; setCreateDateExtended keeps the argument as given.
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
    * This method brings the posibility to set the date including his hours, minutes and seconds values.
    */
  public void setCreateDateExtended( Date _createDate ) {
    // The value is stored as given, so the Timestamp bound by insert and update carries its full
    // time of day.
    this.createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setNullCreateDate() {
    this.createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return(createDateNull);
  }
  ////////////////////////
  // UpdateDate  //
  ////////////////////////
  public Date getUpdateDate() {
    return(updateDate);
  }

  public void setUpdateDate( Date _updateDate ) {
    // Same rule as setCreateDate: the stored value and its Null flag come from
    // simpleDateWithoutTime, not from the raw argument.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
    * This method brings the posibility to set the date including his hours, minutes and seconds values.
    */
  public void setUpdateDateExtended( Date _updateDate ) {
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setNullUpdateDate() {
    this.updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return(updateDateNull);
  }
  ////////////////////////////
  // UpdateProgram  //
  ////////////////////////////
  public String getUpdateProgram() {
    // Same mapping as getDescripcion: null or the text "null" gives an empty string.
    if (updateProgram == null) {
      return("");
    }
    else {
      if (updateProgram.equals("null")) {
        return("");
      }
      else {
        return(updateProgram);
      }
    }
  }

  public void setUpdateProgram( String _updateProgram ) {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return(updateProgramNull);
  }
  ////////////////////////
  // UpdateUser  //
  ////////////////////////
  public String getUpdateUser() {
    // Same mapping as getDescripcion: null or the text "null" gives an empty string.
    if (updateUser == null) {
      return("");
    }
    else {
      if (updateUser.equals("null")) {
        return("");
      }
      else {
        return(updateUser);
      }
    }
  }

  public void setUpdateUser( String _updateUser ) {
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser() {
    this.updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return(updateUserNull);
  }
  //////////////////////////
  // OptimistLock  //
  //////////////////////////
  public long getOptimistLock() {
    // Holds the row version last read, inserted or written by update; update and delete put it in
    // their WHERE clause.
    return(optimistLock);
  }

  /**
   * Changing this changes the version that update and delete will match, so a value differing from
   * the row's makes them find nothing and throw GcgcCorruptedRegisterException.
   */
  public void setOptimistLock( long _optimistLock ) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
    * Sum all the OptimistLock columns from a selected collection of CenbdtTipoPlantillaCarga.
    *
    * @param _connection The db connection
    * @param _where The condition of the query, without the words WHERE & ORDER BY
    */
  public static double sumOptimistLock(Connection _connection, String _where ) throws SQLException {
    return(sumByCriteria( _connection, _where,"OPTIMIST_LOCK"));
  }

  public boolean isNullOptimistLock() {
    return(optimistLockNull);
  }
  //////////////////////////
  // RowHeader  //
  //////////////////////////
  public long getRowHeader() {
    return(rowHeader);
  }

  /**
   * ROW_HEADER is placed just before OPTIMIST_LOCK in every generated statement, whatever the
   * field order in the class.
   */
  public void setRowHeader( long _rowHeader ) {
    this.rowHeader = _rowHeader;
    rowHeaderModified = true;
    rowHeaderNull = false;
  }

  public void setNullRowHeader() {
    this.rowHeader = 0L;
    rowHeaderModified = true;
    rowHeaderNull = true;
  }

  /**
    * Sum all the RowHeader columns from a selected collection of CenbdtTipoPlantillaCarga.
    *
    * @param _connection The db connection
    * @param _where The condition of the query, without the words WHERE & ORDER BY
    */
  public static double sumRowHeader(Connection _connection, String _where ) throws SQLException {
    return(sumByCriteria( _connection, _where,"ROW_HEADER"));
  }

  public boolean isNullRowHeader() {
    return(rowHeaderNull);
  }

  /**
    * This method executes a copy of data of the current object, returning another
    * object with the same data.
    * @return The copy of the current object.
    */
  public CenbdtTipoPlantillaCarga copy(){
    // Builds the copy through the public setters, so every column of the new object is marked
    // modified, ready for insert or insertAll.
    CenbdtTipoPlantillaCarga newObj = new CenbdtTipoPlantillaCarga();
    if (idTipoPlantillaNull) {
	  newObj.setNullIdTipoPlantilla();
    }
    else {
	  newObj.setIdTipoPlantilla( getIdTipoPlantilla() );
    }
    if (descripcionNull) {
	  newObj.setNullDescripcion();
    }
    else {
	  // The value passes through the getter, so a stored text "null" arrives in the copy as an
	  // empty string whose Null flag is false.
	  newObj.setDescripcion( getDescripcion() );
    }
    if (formatoNull) {
	  newObj.setNullFormato();
    }
    else {
	  newObj.setFormato( getFormato() );
    }
    if (codInterfazUpdateNull) {
	  newObj.setNullCodInterfazUpdate();
    }
    else {
	  newObj.setCodInterfazUpdate( getCodInterfazUpdate() );
    }
    if (createDateNull) {
	  newObj.setNullCreateDate();
    }
    else {
	  // The date passes through setCreateDate, so the copy holds the value after
	  // simpleDateWithoutTime, not necessarily the exact stored one.
	  newObj.setCreateDate( getCreateDate() );
    }
    if (updateDateNull) {
	  newObj.setNullUpdateDate();
    }
    else {
	  newObj.setUpdateDate( getUpdateDate() );
    }
    if (updateProgramNull) {
	  newObj.setNullUpdateProgram();
    }
    else {
	  newObj.setUpdateProgram( getUpdateProgram() );
    }
    if (updateUserNull) {
	  newObj.setNullUpdateUser();
    }
    else {
	  newObj.setUpdateUser( getUpdateUser() );
    }
    if (optimistLockNull) {
	  newObj.setNullOptimistLock();
    }
    else {
	  newObj.setOptimistLock( getOptimistLock() );
    }
    if (rowHeaderNull) {
	  newObj.setNullRowHeader();
    }
    else {
	  newObj.setRowHeader( getRowHeader() );
    }
    return(newObj);
  }


  /**
   * Called after a load or a successful write so the object counts as in step with its row; a
   * later update then writes only columns set afterwards.
   */
  protected void resetModifiedFlags() {
    idTipoPlantillaModified = false;
    descripcionModified = false;
    formatoModified = false;
    codInterfazUpdateModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    rowHeaderModified = false;
  }

  /**
   * Used after delete so every column counts as changed; a following insert then includes all
   * columns, the key among them.
   */
  protected void setModifiedFlags() {
    idTipoPlantillaModified = true;
    descripcionModified = true;
    formatoModified = true;
    codInterfazUpdateModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    rowHeaderModified = true;
  }

  /**
    * This method persists the data of the current object, inserting a row in the corresponding table.
    *
    * @param _connection The db connection
    */
  public boolean insert( Connection _connection ) throws SQLException {
    // Builds the column list and placeholder list from the Modified flags, then binds values in
    // the identical order, so the Nth placeholder always receives the Nth marked column. Example:
    // with only descripcion and formato marked, the text is INSERT INTO
    // CENBDT_TIPO_PLANTILLA_CARGA( "DESCRIPCION","FORMATO","OPTIMIST_LOCK") VALUES ( ?,?,?) and
    // the lock is bound at index 3.
    StringBuffer strColumns = new StringBuffer(154);
    StringBuffer strValues = new StringBuffer(30);
    PreparedStatement ps;
    // Starts as a space and becomes a comma after the first column, so neither list ever begins
    // with a comma.
    char cFirstTime = ' ';
    if(idTipoPlantillaModified) {
      strColumns.append( cFirstTime );
      // Column names are wrapped in double quotes, making them quoted identifiers that the
      // database matches exactly as written.
      strColumns.append( '"' );
      strColumns.append("ID_TIPO_PLANTILLA");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    if(descripcionModified) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append("DESCRIPCION");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    if(formatoModified) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append("FORMATO");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codInterfazUpdateModified) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append("COD_INTERFAZ_UPDATE");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    if(createDateModified) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append("CREATE_DATE");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    if(updateDateModified) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append("UPDATE_DATE");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    if(updateProgramModified) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    if(updateUserModified) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append("UPDATE_USER");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    if(rowHeaderModified) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append("ROW_HEADER");
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended whatever optimistLockModified says, so an insert always has at
    // least one column.
    strColumns.append( cFirstTime );
    strColumns.append( '"' );
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append( '"' );
    strValues.append( cFirstTime );
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_TIPO_PLANTILLA_CARGA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    ps = null;
    int iIndex = 1;
    try {
      ps= _connection.prepareStatement( strSentence.toString() );
      // Binding must skip exactly the columns skipped above; iIndex advances only inside a marked
      // branch, keeping positions aligned with the placeholders.
      if(idTipoPlantillaModified) {
        if(idTipoPlantillaNull) {
          ps.setNull( iIndex,java.sql.Types.NUMERIC );
        }
        else {
          ps.setLong( iIndex, idTipoPlantilla );
        }
        iIndex++;
      }
      if(descripcionModified) {
        if(descripcionNull) {
          ps.setNull( iIndex,java.sql.Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, descripcion );
        }
        iIndex++;
      }
      if(formatoModified) {
        if(formatoNull) {
          ps.setNull( iIndex,java.sql.Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, formato );
        }
        iIndex++;
      }
      if(codInterfazUpdateModified) {
        if(codInterfazUpdateNull) {
          ps.setNull( iIndex,java.sql.Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, codInterfazUpdate );
        }
        iIndex++;
      }
      if(createDateModified) {
        if(createDateNull) {
          ps.setNull( iIndex,java.sql.Types.DATE );
        }
        else {
          // The date is sent as a Timestamp so any time of day in the value reaches the column,
          // while a null is bound with type DATE.
          ps.setTimestamp( iIndex,new Timestamp(createDate.getTime()) );
        }
        iIndex++;
      }
      if(updateDateModified) {
        if(updateDateNull) {
          ps.setNull( iIndex,java.sql.Types.DATE );
        }
        else {
          ps.setTimestamp( iIndex,new Timestamp(updateDate.getTime()) );
        }
        iIndex++;
      }
      if(updateProgramModified) {
        if(updateProgramNull) {
          ps.setNull( iIndex,java.sql.Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, updateProgram );
        }
        iIndex++;
      }
      if(updateUserModified) {
        if(updateUserNull) {
          ps.setNull( iIndex,java.sql.Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, updateUser );
        }
        iIndex++;
      }
      if(rowHeaderModified) {
        if(rowHeaderNull) {
          ps.setNull( iIndex,java.sql.Types.NUMERIC );
        }
        else {
          ps.setLong( iIndex, rowHeader );
        }
        iIndex++;
      }
      // The new row always starts at version 1; the field is set before executeUpdate, so it
      // already reads 1 even if the insert then throws.
      ps.setLong( iIndex, 1 );
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps!=null) { ps.close(); }
    }
    // Reached only when executeUpdate returned; on an exception the Modified flags stay set, so a
    // retry sends the same columns.
    resetModifiedFlags();
    return(true);
  }			

  /**
    * This method persists the data of the current object, inserting a row in the corresponding table.
    *
    * @param _connection The db connection
    */
  public boolean insertAll( Connection _connection ) throws SQLException {
    // Writes every column regardless of the Modified flags, binding positions 1 to 10 in the order
    // of SQL_INSERT_ALL; columns never set go in as SQL NULL because their Null flags start true.
    PreparedStatement ps;
    ps = null;
    int iIndex = 1;
    try {
      ps= _connection.prepareStatement( 
    	    							SQL_INSERT_ALL);
      if(idTipoPlantillaNull) {
        ps.setNull( iIndex,java.sql.Types.NUMERIC );
      }
      else {
        ps.setLong( iIndex, idTipoPlantilla );
      }
      iIndex++;
      if(descripcionNull) {
        ps.setNull( iIndex,java.sql.Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, descripcion );
      }
      iIndex++;
      if(formatoNull) {
        ps.setNull( iIndex,java.sql.Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, formato );
      }
      iIndex++;
      if(codInterfazUpdateNull) {
        ps.setNull( iIndex,java.sql.Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, codInterfazUpdate );
      }
      iIndex++;
      if(createDateNull) {
        ps.setNull( iIndex,java.sql.Types.DATE );
      }
      else {
        ps.setTimestamp( iIndex,new Timestamp(createDate.getTime()) );
      }
      iIndex++;
      if(updateDateNull) {
        ps.setNull( iIndex,java.sql.Types.DATE );
      }
      else {
        ps.setTimestamp( iIndex,new Timestamp(updateDate.getTime()) );
      }
      iIndex++;
      if(updateProgramNull) {
        ps.setNull( iIndex,java.sql.Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, updateProgram );
      }
      iIndex++;
      if(updateUserNull) {
        ps.setNull( iIndex,java.sql.Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, updateUser );
      }
      iIndex++;
      if(rowHeaderNull) {
        ps.setNull( iIndex,java.sql.Types.NUMERIC );
      }
      else {
        ps.setLong( iIndex, rowHeader );
      }
      iIndex++;
      // Position 10 is OPTIMIST_LOCK, always 1 as in insert, whatever optimistLock held before.
      ps.setLong( iIndex, 1 );
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps!=null) { ps.close(); }
    }
    resetModifiedFlags();
    return(true);
  }			

  /**
    * This method update the data of the current object, modifying the corresponding row in the corresponding table.
    * Only the modified attributes are written, and the row is matched by its optimistic lock value.
    *
    * @param _connection The db connection
    */
  public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
    // Builds a SET list from the marked columns plus OPTIMIST_LOCK and runs it only when some data
    // column is marked; with nothing marked no SQL is sent, true is returned and the version stays
    // as it was.
    StringBuffer strSet = new StringBuffer(174);
    boolean hasColumnToUpdate = false;
    PreparedStatement psUpdate;
    char cFirstTime = ' ';
    long lNextOptimistLock = 1;
    if( idTipoPlantillaModified ) {
      strSet.append( cFirstTime);
      strSet.append ("ID_TIPO_PLANTILLA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( descripcionModified ) {
      strSet.append( cFirstTime);
      strSet.append ("DESCRIPCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( formatoModified ) {
      strSet.append( cFirstTime);
      strSet.append ("FORMATO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( codInterfazUpdateModified ) {
      strSet.append( cFirstTime);
      strSet.append ("COD_INTERFAZ_UPDATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( createDateModified ) {
      strSet.append( cFirstTime);
      strSet.append ("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( updateDateModified ) {
      strSet.append( cFirstTime);
      strSet.append ("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( updateProgramModified ) {
      strSet.append( cFirstTime);
      strSet.append ("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( updateUserModified ) {
      strSet.append( cFirstTime);
      strSet.append ("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( rowHeaderModified ) {
      strSet.append( cFirstTime);
      strSet.append ("ROW_HEADER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The lock assignment is always added to the text, but it does not set hasColumnToUpdate, so
    // marking only optimistLock sends nothing.
    strSet.append( cFirstTime);
    strSet.append ("OPTIMIST_LOCK");
    strSet.append("=?");
    if(hasColumnToUpdate) {
      // have some property to be updated
      StringBuffer strSentence = new StringBuffer(85 + strSet.length());
      strSentence.append("UPDATE CENBDT_TIPO_PLANTILLA_CARGA SET ");
      strSentence.append(strSet);
      // The row is found by key and by the version this object holds; if another writer has
      // already advanced the version, no row matches.
      strSentence.append(" WHERE ID_TIPO_PLANTILLA=? AND OPTIMIST_LOCK=?");
      psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate= _connection.prepareStatement( strSentence.toString() );
        if(idTipoPlantillaModified) {
          if(idTipoPlantillaNull) {
            psUpdate.setNull( iIndex,java.sql.Types.NUMERIC );
          }
          else {
            psUpdate.setLong( iIndex, idTipoPlantilla );
          }
          iIndex++;
        }
        if(descripcionModified) {
          if(descripcionNull) {
            psUpdate.setNull( iIndex,java.sql.Types.VARCHAR );
          }
          else {
            psUpdate.setString( iIndex, descripcion );
          }
          iIndex++;
        }
        if(formatoModified) {
          if(formatoNull) {
            psUpdate.setNull( iIndex,java.sql.Types.VARCHAR );
          }
          else {
            psUpdate.setString( iIndex, formato );
          }
          iIndex++;
        }
        if(codInterfazUpdateModified) {
          if(codInterfazUpdateNull) {
            psUpdate.setNull( iIndex,java.sql.Types.VARCHAR );
          }
          else {
            psUpdate.setString( iIndex, codInterfazUpdate );
          }
          iIndex++;
        }
        if(createDateModified) {
          if(createDateNull) {
            psUpdate.setNull( iIndex,java.sql.Types.DATE );
          }
          else {
            psUpdate.setTimestamp( iIndex,new Timestamp(createDate.getTime()) );
          }
          iIndex++;
        }
        if(updateDateModified) {
          if(updateDateNull) {
            psUpdate.setNull( iIndex,java.sql.Types.DATE );
          }
          else {
            psUpdate.setTimestamp( iIndex,new Timestamp(updateDate.getTime()) );
          }
          iIndex++;
        }
        if(updateProgramModified) {
          if(updateProgramNull) {
            psUpdate.setNull( iIndex,java.sql.Types.VARCHAR );
          }
          else {
            psUpdate.setString( iIndex, updateProgram );
          }
          iIndex++;
        }
        if(updateUserModified) {
          if(updateUserNull) {
            psUpdate.setNull( iIndex,java.sql.Types.VARCHAR );
          }
          else {
            psUpdate.setString( iIndex, updateUser );
          }
          iIndex++;
        }
        if(rowHeaderModified) {
          if(rowHeaderNull) {
            psUpdate.setNull( iIndex,java.sql.Types.NUMERIC );
          }
          else {
            psUpdate.setLong( iIndex, rowHeader );
          }
          iIndex++;
        }
        // The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99 and 99 goes back to 1. A
        // value of 0, as after setNullOptimistLock, becomes 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong( iIndex, lNextOptimistLock );
        iIndex++;
        // The key bound here is the current idTipoPlantilla field, the same value placed in the
        // SET list when that column is marked.
        psUpdate.setLong( iIndex, idTipoPlantilla);
        iIndex++;
        psUpdate.setLong( iIndex, optimistLock);
        // Zero affected rows means the key is absent or the version differs, and is reported as
        // GcgcCorruptedRegisterException; the object's version and flags are then left unchanged.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_TIPO_PLANTILLA_CARGA" );
        }
      }
      finally {
        if (psUpdate!=null) { psUpdate.close(); }
      }
      // The object takes the new version only after a successful write, so a second update matches
      // the row just written.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return(true);
  }			

  public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps;
    ps = null;
    int iIndex = 1;
    try {
      // Deletes by key and version like update, without changing the version; a stale or missing
      // row throws GcgcCorruptedRegisterException.
      ps= _connection.prepareStatement("DELETE FROM CENBDT_TIPO_PLANTILLA_CARGA WHERE ID_TIPO_PLANTILLA=? AND OPTIMIST_LOCK=?");
      ps.setLong( iIndex, idTipoPlantilla );
      iIndex++;
      ps.setLong( iIndex, optimistLock );
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_TIPO_PLANTILLA_CARGA" );
      }
    }
    finally {
      if (ps!=null) { ps.close(); }
    }
    // Marks every column modified so the same object can be inserted again with all its values.
    setModifiedFlags();
    return(true);
  }			
  /**
    * This method reads the data from the corresponding table and returns
    * a filled cenbdtTipoPlantillaCarga.
    * @param _connection The db connection.
    * @param _idTipoPlantilla The ID_TIPO_PLANTILLA value.
    * @return A filled cenbdtTipoPlantillaCarga if exists the a row for the primary key, otherwise a null value.
    */
  public static CenbdtTipoPlantillaCarga read(Connection _connection, long _idTipoPlantilla ) throws SQLException {
    // Returns null when no row has the key; otherwise returns an object loaded from the row with
    // no columns marked modified.
    CenbdtTipoPlantillaCarga refCenbdtTipoPlantillaCarga = new CenbdtTipoPlantillaCarga();
    PreparedStatement ps;
    ps = null;
    int iIndex = 1;
    ps= _connection.prepareStatement(SQL_READ);
    ps.setLong( iIndex, _idTipoPlantilla );
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row is used; the key is expected to identify at most one row.
    if (rs.next()) {
      refCenbdtTipoPlantillaCarga.loadResultSet( rs );
    }
    else {
      refCenbdtTipoPlantillaCarga = null;
    }
    ps.close();
    return(refCenbdtTipoPlantillaCarga);
  }			
  /**
   * Reads each column by name and takes its Null flag from wasNull right after that read, so each
   * pair must stay adjacent. The caller positions the cursor, and the method ends by clearing all
   * Modified flags.
   */
  public void loadResultSet( ResultSet _rs ) throws SQLException {
    // getLong returns 0 for a NULL number, which is why the Null flag is recorded separately.
    idTipoPlantilla = _rs.getLong("ID_TIPO_PLANTILLA");
    idTipoPlantillaNull = _rs.wasNull();
    descripcion = _rs.getString("DESCRIPCION");
    descripcionNull = _rs.wasNull();
    formato = _rs.getString("FORMATO");
    formatoNull = _rs.wasNull();
    codInterfazUpdate = _rs.getString("COD_INTERFAZ_UPDATE");
    codInterfazUpdateNull = _rs.wasNull();
    // getDate is called twice when the value is present; wasNull below reflects the later call on
    // the same column. The value is copied into a new java.sql.Date built from its milliseconds.
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate= new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate= null;
    }
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate= new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate= null;
    }
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    rowHeader = _rs.getLong("ROW_HEADER");
    rowHeaderNull = _rs.wasNull();
    resetModifiedFlags();
  }			
  /**
    * This method reads all the data from the corresponding table and returns
    * a Vector filled with one CenbdtTipoPlantillaCarga per each row in the table that returns by the query.
    * @param _connection The DB connection.
    * @param _where String The SQL where clause.
    * @param _sort String The sort criteria.
    * @return A Vector with data.
    */
  public static Vector search(Connection _connection, String _where, String _sort ) throws SQLException {
    // The where and sort texts go in verbatim after WHERE and ORDER BY, and each is dropped when
    // null or blank, in which case every row comes back unordered. The whole result is loaded into
    // the Vector before the statement is closed, so an empty Vector means no match.
    String query = "SELECT * FROM CENBDT_TIPO_PLANTILLA_CARGA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    java.util.Vector myCenbdtTipoPlantillaCargaes = new java.util.Vector();
    while (ls_rs.next()) {
      CenbdtTipoPlantillaCarga myCenbdtTipoPlantillaCarga = new CenbdtTipoPlantillaCarga();
      myCenbdtTipoPlantillaCarga.loadResultSet(ls_rs);
      myCenbdtTipoPlantillaCargaes.addElement(myCenbdtTipoPlantillaCarga);
    }
    ls_rs.close();
    myStatement.close();
    return(myCenbdtTipoPlantillaCargaes);
  }

  /**
    * This method reads all the data from the corresponding table and returns
    * an iterator with  a CenbdtTipoPlantillaCarga per each row in the table that returns by the query.
    * @param _connection The DB connection.
    * @param _where String The SQL where clause.
    * @param _sort String The sort criteria.
    * @return an iterator of CenbdtTipoPlantillaCarga objects.
    */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort ) throws SQLException {
    // Builds the query as search does, but the Statement and ResultSet stay open inside the
    // returned SQLIterator; the caller must call its close to release them.
    String query = "SELECT * FROM CENBDT_TIPO_PLANTILLA_CARGA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtTipoPlantillaCargaes = new SQLIterator(ls_rs);
    return(itCenbdtTipoPlantillaCargaes);
  }

  /**
    * This method count the number of rows returned by the query.
    * @param _connection The DB connection.
    * @param _where String The SQL where clause.
    * @return The number of rows that the query will return.
    */
  public static long countByCriteria(Connection _connection, String _where ) throws SQLException {
    // COUNT(*) always yields exactly one row, so next is called without checking its result; 0 is
    // returned when nothing matches.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPO_PLANTILLA_CARGA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return(ll_recordCount);
  }

  /**
    * This method sums the given column over the rows returned by the query.
    * @param _connection The DB connection.
    * @param _where String The SQL where clause.
    * @param _columnName The column to sum.
    * @return The sum of the column.
    */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException {
    // _columnName goes straight into the SQL text, so it must be a column or expression valid for
    // this table. SUM over no rows is SQL NULL, which getDouble turns into 0, so an empty match
    // and a real zero sum look the same.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIPO_PLANTILLA_CARGA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return(ld_sumatory);
  }

  /**
    * This method calculate the function of the column provided as argument.
    * @param _connection The DB connection.
    * @param _where String The SQL where clause.
    * @return The result of the function.
    */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
    Object obj_result = null;
    // _function and _columnName are spliced into the query, giving for example SELECT
    // MAX(ROW_HEADER) AS CALCULATION; null is returned when there is no row or the aggregate is
    // SQL NULL.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIPO_PLANTILLA_CARGA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // BigDecimal results become Double and Timestamp results become java.sql.Date; any other
      // type is returned as the driver supplied it.
      if (obj_result instanceof BigDecimal) {
        obj_result = (Object)(new Double( ((java.math.BigDecimal)obj_result).doubleValue()));
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return(obj_result);
  }

  /**
    * This method calculates the max (maximun) for certain column.
    */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException {
    // The result type follows functionByCriteria: a Double, a java.sql.Date, another driver type,
    // or null.
    return(functionByCriteria( _connection, _where, _columnName, "MAX"));
  }

  /**
    * This method calculates the min (minimun) for certain column.
    */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException {
    return(functionByCriteria( _connection, _where, _columnName, "MIN"));
  }

  /**
   * Draws the next value of sequence CENBDT_SEQ_TIPO_PLANT_CARGA with NEXTVAL FROM DUAL and stores
   * it through setIdTipoPlantilla, which marks the key modified so the next insert writes it. If
   * the query yields no row the key is left as it was.
   */
  public void newId( Connection _connection ) throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery( "SELECT CENBDT_SEQ_TIPO_PLANT_CARGA.NEXTVAL FROM DUAL" );
      if (rs.next() ) {
        setIdTipoPlantilla( rs.getLong(1) );
      }
      rs.close();
    }
    finally {
      if ( st != null ) {
        st.close();
      }
     }    
   }

  /**
   * Borrows a connection from the shared Pool instance for the sequence read and hands it back in
   * finally, even when the query throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance(); 
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId( conn );
    }
    finally {
      if (conn != null) {
        refPool.freeConnection( conn );
      }
    }
   }

  /**
    * Class used to scroll a ResultSet as an ISQLIterator.
    */
  protected static class SQLIterator implements ISQLIterator {
    /**
     * rs is the open result set the iterator walks; ne records whether rs is positioned on a row
     * not yet returned.
     */
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Moves to the first row at once, so hasNext can answer without moving the cursor.
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtTipoPlantillaCarga myCenbdtTipoPlantillaCarga = new CenbdtTipoPlantillaCarga();
        myCenbdtTipoPlantillaCarga.loadResultSet(rs);
        // Moves to the following row only after loading the current one, keeping ne one step ahead
        // of the caller.
        ne = rs.next();
        return(myCenbdtTipoPlantillaCarga);
      }
      else {
        // Reading past the end throws NoSuchElementException rather than returning null.
        throw new NoSuchElementException();
      }
    }
    public void close() throws SQLException {
      // Per JDBC, closing the Statement also closes its ResultSet, so the later rs.close has no
      // further effect.
      rs.getStatement().close();
      rs.close();
    }
  }
}
