/*
 * Maps one row of the CENMAN_CP_GENERICO_TARIFA table to an object and runs its SQL over a JDBC
 * Connection supplied by the caller. Each column is held as a value plus a null flag and a
 * modified flag. Setters raise the modified flag, insert and update build their column lists from
 * those flags, and loadResultSet and successful writes clear them. The OPTIMIST_LOCK column
 * carries a version number: insert sets it to 1, update advances it and checks it in its WHERE
 * clause, and delete checks it, each raising GcgcCorruptedRegisterException when no row matches.
 * Static methods read one row by key, search, iterate, count, sum and take MAX or MIN over
 * filtered rows, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Clase de modelo para acceso a datos de la tabla CENMAN_CP_GENERICO_TARIFA.
 */
public class CenmanCpGenericoTarifa {

  /**
   * Fixed-column insert used by insertAll: nine placeholders in table order, the last being
   * OPTIMIST_LOCK, which insertAll always binds to 1.
   */
  private final static String SQL_INSERT_ALL="INSERT INTO CENMAN_CP_GENERICO_TARIFA(ID_CP_GENERICO_TARIFA,ID_CAT_C_PRECIOS_GENERICO,IMPORTE,COD_CONTRATISTA,TS_CREATE_DATE,TS_UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

  /**
   * Deletes only when both key and version match, so a row changed since it was read is left in
   * place and the statement reports zero rows.
   */
  private final static String SQL_DELETE="DELETE FROM CENMAN_CP_GENERICO_TARIFA WHERE ID_CP_GENERICO_TARIFA=? AND OPTIMIST_LOCK=?";

  /**
   * Key lookup for read; loadResultSet fetches columns by name, so the column order of SELECT *
   * does not matter.
   */
  private final static String SQL_READ="SELECT * FROM CENMAN_CP_GENERICO_TARIFA WHERE ID_CP_GENERICO_TARIFA=?";



  /**
   * Variables miembro
   */
  private long idCpGenericoTarifa;
  /**
   * True while the column holds SQL NULL, with the primitive value left at 0. It starts true, so a
   * fresh object reports every column as null until it is set or loaded.
   */
  private boolean idCpGenericoTarifaNull = true;
  /**
   * Marks the column for inclusion in the dynamic insert and update statements; it starts false,
   * so a field that was never set is left out of both.
   */
  private boolean idCpGenericoTarifaModified = false;

  private long idCatCPreciosGenerico;
  private boolean idCatCPreciosGenericoNull = true;
  private boolean idCatCPreciosGenericoModified = false;

  private double importe;
  private boolean importeNull = true;
  private boolean importeModified = false;

  private String codContratista;
  private boolean codContratistaNull = true;
  private boolean codContratistaModified = false;

  private java.sql.Date tsCreateDate;
  private boolean tsCreateDateNull = true;
  private boolean tsCreateDateModified = false;

  private java.sql.Date tsUpdateDate;
  private boolean tsUpdateDateNull = true;
  private boolean tsUpdateDateModified = false;

  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  /**
   *  Campo: ID_CP_GENERICO_TARIFA
   *
   */
  public long getIdCpGenericoTarifa() {
    return this.idCpGenericoTarifa;
  }

  /**
   * Stores the key and marks it modified and non-null. update and delete also bind this field as
   * the key in their WHERE clause.
   */
  public void setIdCpGenericoTarifa(long _idCpGenericoTarifa) {
    idCpGenericoTarifa = _idCpGenericoTarifa;
    idCpGenericoTarifaModified = true;
    idCpGenericoTarifaNull = false;
  }

  /**
   * Null is represented by value 0 plus the null flag; the flag, not the value, decides whether a
   * write sends SQL NULL.
   */
  public void setNullIdCpGenericoTarifa() {
    this.idCpGenericoTarifa = 0;
    idCpGenericoTarifaModified = true;
    idCpGenericoTarifaNull = true;
  }

  /**
   * Sums the column over rows matching the WHERE text; see sumByCriteria for what comes back when
   * nothing matches.
   */
  public static double sumIdCpGenericoTarifa(Connection _connection,String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"ID_CP_GENERICO_TARIFA");
  }

  /**
   * Reports the flag rather than testing the value, because 0 is both the null placeholder and a
   * legal key.
   */
  public boolean isNullIdCpGenericoTarifa() {
    return this.idCpGenericoTarifaNull;
  }


  /**
   *  Campo: ID_CAT_C_PRECIOS_GENERICO
   *
   */
  public long getIdCatCPreciosGenerico() {
    return this.idCatCPreciosGenerico;
  }

  public void setIdCatCPreciosGenerico(long _idCatCPreciosGenerico) {
    idCatCPreciosGenerico = _idCatCPreciosGenerico;
    idCatCPreciosGenericoModified = true;
    idCatCPreciosGenericoNull = false;
  }

  public void setNullIdCatCPreciosGenerico() {
    this.idCatCPreciosGenerico = 0;
    idCatCPreciosGenericoModified = true;
    idCatCPreciosGenericoNull = true;
  }

  public static double sumIdCatCPreciosGenerico(Connection _connection,String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"ID_CAT_C_PRECIOS_GENERICO");
  }

  public boolean isNullIdCatCPreciosGenerico() {
    return this.idCatCPreciosGenericoNull;
  }


  /**
   *  Campo: IMPORTE
   *
   */
  public double getImporte() {
    return this.importe;
  }

  public void setImporte(double _importe) {
    importe = _importe;
    importeModified = true;
    importeNull = false;
  }

  public void setNullImporte() {
    this.importe = 0;
    importeModified = true;
    importeNull = true;
  }

  public static double sumImporte(Connection _connection,String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"IMPORTE");
  }

  public boolean isNullImporte() {
    return this.importeNull;
  }


  /**
   *  Campo: COD_CONTRATISTA
   *
   */
  public String getCodContratista() {
    // Both a Java null and the literal text "null" come back as an empty string, so the getter
    // alone cannot tell them apart. isNullCodContratista reports the flag instead, which stays
    // false for a stored "null" text.
    if(this.codContratista==null)
      return "";
    if(this.codContratista.equals("null"))
      return "";
    return this.codContratista;
  }

  public void setCodContratista(String _codContratista) {
    codContratista = _codContratista;
    codContratistaModified = true;
    // The null flag follows the argument, so passing null has the same effect as
    // setNullCodContratista.
    codContratistaNull = (codContratista == null);
  }

  public void setNullCodContratista() {
    this.codContratista = null;
    codContratistaModified = true;
    codContratistaNull = true;
  }

  public boolean isNullCodContratista() {
    return this.codContratistaNull;
  }


  /**
   *  Campo: TS_CREATE_DATE
   *
   */
  public java.sql.Date getTsCreateDate() {
    return this.tsCreateDate;
  }

  public void setTsCreateDate(java.sql.Date _tsCreateDate) {
    // The value is stored after passing through SQLLanguageHelper.simpleDateWithoutTime, and the
    // null flag is taken from that result; setTsCreateDateExtended stores its argument unchanged.
    tsCreateDate = SQLLanguageHelper.simpleDateWithoutTime(_tsCreateDate);
    tsCreateDateModified = true;
    tsCreateDateNull = (tsCreateDate == null);
  }

  /**
   * Stores the date as given, without the helper call that setTsCreateDate makes.
   */
  public void setTsCreateDateExtended(java.sql.Date _tsCreateDate) {
    tsCreateDate = _tsCreateDate;
    tsCreateDateModified = true;
    tsCreateDateNull = (tsCreateDate == null);
  }


  public void setNullTsCreateDate() {
    this.tsCreateDate = null;
    tsCreateDateModified = true;
    tsCreateDateNull = true;
  }

  public boolean isNullTsCreateDate() {
    return this.tsCreateDateNull;
  }


  /**
   *  Campo: TS_UPDATE_DATE
   *
   */
  public java.sql.Date getTsUpdateDate() {
    return this.tsUpdateDate;
  }

  /**
   * Same handling as setTsCreateDate, applied to the update date; the Extended variant below skips
   * the helper.
   */
  public void setTsUpdateDate(java.sql.Date _tsUpdateDate) {
    tsUpdateDate = SQLLanguageHelper.simpleDateWithoutTime(_tsUpdateDate);
    tsUpdateDateModified = true;
    tsUpdateDateNull = (tsUpdateDate == null);
  }

  public void setTsUpdateDateExtended(java.sql.Date _tsUpdateDate) {
    tsUpdateDate = _tsUpdateDate;
    tsUpdateDateModified = true;
    tsUpdateDateNull = (tsUpdateDate == null);
  }


  public void setNullTsUpdateDate() {
    this.tsUpdateDate = null;
    tsUpdateDateModified = true;
    tsUpdateDateNull = true;
  }

  public boolean isNullTsUpdateDate() {
    return this.tsUpdateDateNull;
  }


  /**
   *  Campo: UPDATE_USER
   *
   */
  public String getUpdateUser() {
    if(this.updateUser==null)
      return "";
    if(this.updateUser.equals("null"))
      return "";
    return this.updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser() {
    this.updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return this.updateUserNull;
  }


  /**
   *  Campo: UPDATE_PROGRAM
   *
   */
  public String getUpdateProgram() {
    if(this.updateProgram==null)
      return "";
    if(this.updateProgram.equals("null"))
      return "";
    return this.updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return this.updateProgramNull;
  }


  /**
   *  Campo: OPTIMIST_LOCK
   *
   */
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * insert, insertAll and a successful update call this so the object holds the version now
   * stored. update and delete send this value as the version they expect to find in the row.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection,String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  /**
   * Builds a new object column by column through the setters, so every column of the copy is
   * flagged modified and an insert of it writes every column. Because values pass through the
   * getters and setters, a text column holding "null" arrives as an empty string, and dates go
   * through simpleDateWithoutTime again.
   */
  public CenmanCpGenericoTarifa copy() {
    CenmanCpGenericoTarifa newObj = new CenmanCpGenericoTarifa();

    if (idCpGenericoTarifaNull) newObj.setNullIdCpGenericoTarifa();
    else newObj.setIdCpGenericoTarifa(getIdCpGenericoTarifa());

    if (idCatCPreciosGenericoNull) newObj.setNullIdCatCPreciosGenerico();
    else newObj.setIdCatCPreciosGenerico(getIdCatCPreciosGenerico());

    if (importeNull) newObj.setNullImporte();
    else newObj.setImporte(getImporte());

    if (codContratistaNull) newObj.setNullCodContratista();
    else newObj.setCodContratista(getCodContratista());

    if (tsCreateDateNull) newObj.setNullTsCreateDate();
    else {
      newObj.setTsCreateDate(getTsCreateDate());
    }

    if (tsUpdateDateNull) newObj.setNullTsUpdateDate();
    else {
      newObj.setTsUpdateDate(getTsUpdateDate());
    }

    if (updateUserNull) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(getUpdateUser());

    if (updateProgramNull) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(getUpdateProgram());

    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());

    return newObj;
  }

    /**
     * Called after a successful write or a load, so the object counts as matching its row; a later
     * update then sends only columns set afterwards.
     */
    protected void resetModifiedFlags() {
      idCpGenericoTarifaModified = false;
      idCatCPreciosGenericoModified = false;
      importeModified = false;
      codContratistaModified = false;
      tsCreateDateModified = false;
      tsUpdateDateModified = false;
      updateUserModified = false;
      updateProgramModified = false;
      optimistLockModified = false;
  }

    /**
     * delete calls this so that every column counts as changed; inserting the same object
     * afterwards writes the full row again.
     */
    protected void setModifiedFlags() {
      idCpGenericoTarifaModified = true;
      idCatCPreciosGenericoModified = true;
      importeModified = true;
      codContratistaModified = true;
      tsCreateDateModified = true;
      tsUpdateDateModified = true;
      updateUserModified = true;
      updateProgramModified = true;
      optimistLockModified = true;
  }

  /**
   * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK, which is always added
   * and bound to 1. One pass builds the names and placeholders; a second pass checks the flags in
   * the same order, so iIndex lines up with each '?'. Example: with only IMPORTE and
   * COD_CONTRATISTA modified, the text is INSERT INTO CENMAN_CP_GENERICO_TARIFA(
   * "IMPORTE","COD_CONTRATISTA","OPTIMIST_LOCK") VALUES ( ?,?,?), and parameters 1, 2 and 3 get
   * the amount, the code and 1.
   */
  public boolean insert (Connection _connection) throws java.sql.SQLException
  {
    StringBuffer strColumns = new StringBuffer(161);

    StringBuffer strValues = new StringBuffer(27);

    // Starts as a space so the first entry needs no separator; it becomes a comma after any entry.
    char cFirstTime=' ';

    if(idCpGenericoTarifaModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CP_GENERICO_TARIFA"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime=',';
    }

    if(idCatCPreciosGenericoModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_CAT_C_PRECIOS_GENERICO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime=',';
    }

    if(importeModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("IMPORTE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime=',';
    }

    if(codContratistaModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_CONTRATISTA"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime=',';
    }

    if(tsCreateDateModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TS_CREATE_DATE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime=',';
    }

    if(tsUpdateDateModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TS_UPDATE_DATE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime=',';
    }

    if(updateUserModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime=',';
    }

    if(updateProgramModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime=',';
    }


          // Added without a flag check, so the column list is never empty and the statement stays
          // valid even when no field was modified.
          strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
          strValues.append(cFirstTime); strValues.append('?');
          cFirstTime=',';

    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());

    strSentence.append("INSERT INTO CENMAN_CP_GENERICO_TARIFA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex=1;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if(idCpGenericoTarifaModified)
      {
        // The type given to setNull matches each column's kind: NUMERIC for the ids, DOUBLE for
        // the amount, VARCHAR for text and DATE for the dates.
        if(idCpGenericoTarifaNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,this.idCpGenericoTarifa);
        iIndex++;
      }

      if(idCatCPreciosGenericoModified)
      {
        if(idCatCPreciosGenericoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,this.idCatCPreciosGenerico);
        iIndex++;
      }

      if(importeModified)
      {
        if(importeNull) ps.setNull(iIndex,java.sql.Types.DOUBLE);
        else ps.setDouble(iIndex,this.importe);
        iIndex++;
      }

      if(codContratistaModified)
      {
        if(codContratistaNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,this.codContratista);
        iIndex++;
      }

      if(tsCreateDateModified)
      {
        if(tsCreateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new java.sql.Timestamp(this.tsCreateDate.getTime()));
        iIndex++;
      }

      if(tsUpdateDateModified)
      {
        if(tsUpdateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new java.sql.Timestamp(this.tsUpdateDate.getTime()));
        iIndex++;
      }

      if(updateUserModified)
      {
        if(updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,this.updateUser);
        iIndex++;
      }

      if(updateProgramModified)
      {
        if(updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,this.updateProgram);
        iIndex++;
      }


          // The new row always starts at version 1, whatever the field held. setOptimistLock
          // mirrors that in memory, and resetModifiedFlags below clears the modified flag it
          // raises.
          ps.setLong    (iIndex, 1);
          setOptimistLock(1);
          ps.executeUpdate();
    } finally {
      if (ps!=null)
        ps.close();
    }

    // Reached only when executeUpdate returned without an exception; the finally block closes the
    // statement on either path.
    resetModifiedFlags();

    // Always true; failures surface as SQLException instead.
    return true;
  }

  /**
   * Writes every column whatever the modified flags say, using each null flag to choose between
   * setNull and the value. The version is forced to 1 as in insert.
   */
  public boolean insertAll (Connection _connection) throws java.sql.SQLException
  {
    PreparedStatement ps = null;
    int iIndex=1;

    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if(idCpGenericoTarifaNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.idCpGenericoTarifa);
      iIndex++;

      if(idCatCPreciosGenericoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.idCatCPreciosGenerico);
      iIndex++;

      if(importeNull) ps.setNull(iIndex,java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.importe);
      iIndex++;

      if(codContratistaNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codContratista);
      iIndex++;

      if(tsCreateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(this.tsCreateDate.getTime()));
      iIndex++;

      if(tsUpdateDateNull) ps.setNull(iIndex,java.sql.Types.DATE);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(this.tsUpdateDate.getTime()));
      iIndex++;

      if(updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.updateUser);
      iIndex++;

      if(updateProgramNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.updateProgram);
      iIndex++;

          ps.setLong(iIndex, 1);
          setOptimistLock(1);
          ps.executeUpdate();
    } finally {
      if (ps!=null)
        ps.close();
    }

    resetModifiedFlags();

    return true;
  }

  /**
   * Sends only the modified columns plus a new version, guarded by WHERE ID_CP_GENERICO_TARIFA=?
   * AND OPTIMIST_LOCK=?, so the write succeeds only while the row still carries the version this
   * object holds. When no column is modified, no statement runs and nothing changes, but true is
   * still returned.
   */
  public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(179);

    char cFirstTime=' ';
    // Tracks whether any data column was added. OPTIMIST_LOCK is appended regardless but does not
    // count, so a version bump alone is never sent.
    boolean hasColumnToUpdate = false;

         long lNextOptimistLock=1;

    if(idCpGenericoTarifaModified)
    {
      strSet.append(cFirstTime); strSet.append("ID_CP_GENERICO_TARIFA"); strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(idCatCPreciosGenericoModified)
    {
      strSet.append(cFirstTime); strSet.append("ID_CAT_C_PRECIOS_GENERICO"); strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(importeModified)
    {
      strSet.append(cFirstTime); strSet.append("IMPORTE"); strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(codContratistaModified)
    {
      strSet.append(cFirstTime); strSet.append("COD_CONTRATISTA"); strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(tsCreateDateModified)
    {
      strSet.append(cFirstTime); strSet.append("TS_CREATE_DATE"); strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(tsUpdateDateModified)
    {
      strSet.append(cFirstTime); strSet.append("TS_UPDATE_DATE"); strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(updateUserModified)
    {
      strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if(updateProgramModified)
    {
      strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }


          // Uses whatever separator the previous steps left. When no data column was added this
          // yields a lone entry, and the hasColumnToUpdate check below discards that text.
          strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

    if(hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(87 + strSet.length());

      strSentence.append("UPDATE CENMAN_CP_GENERICO_TARIFA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CP_GENERICO_TARIFA=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex=1;

      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if(idCpGenericoTarifaModified)
        {
          if(idCpGenericoTarifaNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex,this.idCpGenericoTarifa);
          iIndex++;
        }

        if(idCatCPreciosGenericoModified)
        {
          if(idCatCPreciosGenericoNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex,this.idCatCPreciosGenerico);
          iIndex++;
        }

        if(importeModified)
        {
          if(importeNull) psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex,this.importe);
          iIndex++;
        }

        if(codContratistaModified)
        {
          if(codContratistaNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex,this.codContratista);
          iIndex++;
        }

        if(tsCreateDateModified)
        {
          if(tsCreateDateNull) psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.tsCreateDate.getTime()));
          iIndex++;
        }

        if(tsUpdateDateModified)
        {
          if(tsUpdateDateNull) psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.tsUpdateDate.getTime()));
          iIndex++;
        }

        if(updateUserModified)
        {
          if(updateUserNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex,this.updateUser);
          iIndex++;
        }

        if(updateProgramModified)
        {
          if(updateProgramNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex,this.updateProgram);
          iIndex++;
        }


               // El bloqueo optimista cicla entre 1 y 99
               if(optimistLock<99)
               {
                 // Example: a row held at version 98 is written with 99, and one at 99 takes the
                 // else branch and wraps to 1; a held value of 0 also yields 1.
                 lNextOptimistLock = optimistLock+1;
               }
               else
               {
                 lNextOptimistLock = 1L;
               }

               // Parameter order after the SET values is the new version, then the key, then the
               // version expected in the row.
               psUpdate.setLong(iIndex, lNextOptimistLock);iIndex++;

               psUpdate.setLong(iIndex, this.idCpGenericoTarifa);iIndex++;

               psUpdate.setLong(iIndex, optimistLock);

               // Zero rows means no row has this key with this version, as happens after another
               // writer has advanced the version or removed the row. The throw leaves the
               // in-memory version and flags untouched.
               if (psUpdate.executeUpdate()==0)
                 throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CP_GENERICO_TARIFA");
      }
      finally
      {
        if (psUpdate!=null)
          psUpdate.close();
      }

      // The object takes the new version only after a successful write, so the next update or
      // delete expects the value now in the row.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row only when key and version both match and throws GcgcCorruptedRegisterException
   * otherwise. On success the in-memory fields are kept and all marked modified.
   */
  public boolean delete (Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex=1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, this.idCpGenericoTarifa);iIndex++;

      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CP_GENERICO_TARIFA");
    } finally {
      if (ps!=null)
        ps.close();
    }

    setModifiedFlags();

    return true;
  }

  /**
   * Returns a loaded object for the key, or null when no row has it.
   */
  public static CenmanCpGenericoTarifa read (Connection _connection,long _idCpGenericoTarifa) throws java.sql.SQLException
  {
    CenmanCpGenericoTarifa refCenmanCpGenericoTarifa = new CenmanCpGenericoTarifa();
    PreparedStatement ps = null;
    int iIndex=1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong   (iIndex, _idCpGenericoTarifa);iIndex++;

    ResultSet rs = ps.executeQuery();

    // Only the first matched row is loaded.
    if (rs.next())
    {
      refCenmanCpGenericoTarifa.loadResultSet(rs);
    }
    else
    {
      refCenmanCpGenericoTarifa = null;
    }

    ps.close();

    return refCenmanCpGenericoTarifa;
  }

  /**
   * Reads each column by name and takes its null flag from wasNull right after that column's
   * getter. The get-then-wasNull order must be kept, because wasNull refers to the last column
   * read. All modified flags are cleared at the end, so a freshly read object sends nothing on
   * update until a setter runs.
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
  {
    idCpGenericoTarifa = _rs.getLong("ID_CP_GENERICO_TARIFA");
    idCpGenericoTarifaNull = _rs.wasNull();

    idCatCPreciosGenerico = _rs.getLong("ID_CAT_C_PRECIOS_GENERICO");
    idCatCPreciosGenericoNull = _rs.wasNull();

    importe = _rs.getDouble("IMPORTE");
    importeNull = _rs.wasNull();

    codContratista = _rs.getString("COD_CONTRATISTA");
    codContratistaNull = _rs.wasNull();

          // The date column is read twice, and the wasNull below reflects the second read. The
          // value is rebuilt as a new java.sql.Date from its milliseconds.
          if(_rs.getDate("TS_CREATE_DATE")!=null) tsCreateDate = new java.sql.Date(_rs.getDate("TS_CREATE_DATE").getTime());
          else tsCreateDate = null;
    tsCreateDateNull = _rs.wasNull();

          if(_rs.getDate("TS_UPDATE_DATE")!=null) tsUpdateDate = new java.sql.Date(_rs.getDate("TS_UPDATE_DATE").getTime());
          else tsUpdateDate = null;
    tsUpdateDateNull = _rs.wasNull();

    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    resetModifiedFlags();
}


 /**
  * Runs SELECT * with the given WHERE and ORDER BY text inserted into the query as given, and
  * returns a Vector of loaded objects in result order. A null or blank _where or _sort leaves that
  * clause out, and no match gives an empty Vector.
  */
 public static Vector search(Connection _connection,String _where, String _sort) throws SQLException
 {
   // Construccion dinamica de la consulta
   String query = "SELECT * FROM CENMAN_CP_GENERICO_TARIFA ";

   if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";

   if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";

   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);

   Vector myCenmanCpGenericoTarifaes = new Vector();
   CenmanCpGenericoTarifa myCenmanCpGenericoTarifa;
   while (ls_rs.next())
   {
     myCenmanCpGenericoTarifa = new CenmanCpGenericoTarifa();
     myCenmanCpGenericoTarifa.loadResultSet(ls_rs);
     myCenmanCpGenericoTarifaes.addElement(myCenmanCpGenericoTarifa);
   }

   ls_rs.close();
   myStatement.close();

   return myCenmanCpGenericoTarifaes;
 }

 /**
  * Runs the same query as search but returns an iterator that loads one object per next call. The
  * Statement stays open after return, and only the iterator's close releases it.
  */
 public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException
 {
   // Construccion dinamica de la consulta
   String query = "SELECT * FROM CENMAN_CP_GENERICO_TARIFA ";

   if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";

   if(_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";

   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);

   ISQLIterator itCenmanCpGenericoTarifaes = new SQLIterator(ls_rs);

   return itCenmanCpGenericoTarifaes;
 }

 /**
  * COUNT returns one row even when nothing matches, so the single next followed by the read yields
  * 0 in that case.
  */
 public static long countByCriteria(Connection _connection,String _where) throws SQLException
 {
   // Construccion dinamica de la consulta
   String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CP_GENERICO_TARIFA ";

   if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";

   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);

   long ll_recordCount=0;

   ls_rs.next();
   ll_recordCount = ls_rs.getLong("RECORD_COUNT");

   ls_rs.close();
   myStatement.close();

   return ll_recordCount;
 }

 /**
  * The column name and filter text are inserted into the query as given. SUM over no rows gives
  * SQL NULL, which getDouble reads as 0, so an empty match and a true zero total both return 0.
  */
 private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
  {
    // Construccion dinamica de la consulta
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CP_GENERICO_TARIFA ";

    if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    double ld_sumatory=0;

    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

 /**
  * Applies an aggregate such as MAX or MIN and normalises the result: a BigDecimal becomes a
  * Double, a Timestamp becomes a java.sql.Date, and other types pass through. null comes back when
  * no row is returned or the aggregate itself is SQL NULL.
  */
 private static Object functionByCriteria(Connection _connection,String _where, String _columnName,String _function) throws SQLException
  {
    // Construccion dinamica de la consulta
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CP_GENERICO_TARIFA ";

    if(_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result=null;

    if(ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");

      if(obj_result instanceof java.math.BigDecimal) obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());  // Para bases de datos donde se devuelven los resultados como tipos DECIMAL/NUMERIC
      else if(obj_result instanceof java.sql.Timestamp) obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

 /**
  * MAX of any named column over the matching rows; see functionByCriteria for the result types.
  */
 public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName,"MAX");
  }

 public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName,"MIN");
  }

/**
 * Fetches the next value of sequence CENMAN_SEQ_CP_GENERICO_TARIFA through the default generator,
 * passing this class name. The value is stored as the key and flagged modified, so a following
 * insert includes it.
 */
public void newId(Connection _connection) throws java.sql.SQLException
  {
    setIdCpGenericoTarifa(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CP_GENERICO_TARIFA",getClass().getName(),  _connection));
  }

  /**
   * Borrows a connection from Pool for the sequence call and returns it in the finally block, even
   * if the call fails.
   */
  public void newId() throws java.sql.SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    } finally{
      if (conn != null) refPool.freeConnection(conn);
    }
  }


  /**
   * Read-ahead iterator over a search result, in which ne holds whether the cursor sits on an
   * unread row. The constructor moves to the first row, and next loads that row and then advances,
   * so hasNext needs no database call.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moving to the first row here means an empty result reports hasNext false from the start.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenmanCpGenericoTarifa myCenmanCpGenericoTarifa = new CenmanCpGenericoTarifa();

        myCenmanCpGenericoTarifa.loadResultSet(rs);

        ne = rs.next();

        return myCenmanCpGenericoTarifa;
      }
      else
      {
        // Calling next after the last row throws NoSuchElementException rather than returning
        // null.
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement that produced the ResultSet and then the ResultSet itself; for
     * searchIterator this is the only place that Statement is released.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

}
