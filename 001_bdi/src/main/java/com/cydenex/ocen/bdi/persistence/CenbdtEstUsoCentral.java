/*
 * Maps one row of table CENBDT_EST_USO_CENTRAL, keyed by ID_CENTRAL, to an object and moves it to
 * and from the database through a JDBC connection the caller supplies. Each column's value is kept
 * beside a null flag and a modified flag: setters raise these flags, insert and update use the
 * modified flags to choose which columns go into the SQL, and loading or a successful write clears
 * them. OPTIMIST_LOCK works as a version number: inserts write 1, update and delete match the row
 * only while it still equals the value held here, and update advances it. Static helpers run
 * caller-written WHERE text to fetch lists, iterators, counts, sums, maxima and minima.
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

public class  CenbdtEstUsoCentral  {
  
  /**
   * Fixed statement used by insertAll; its eight placeholders are bound in this column order, so
   * the binding sequence in insertAll must follow it.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EST_USO_CENTRAL(ID_CENTRAL,NUM_COLUMNA,ID_CONCEPTO,NOMBRE_CENTRAL,DES_CENTRAL,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  /**
   * Deleting requires both the key and the lock value held in memory, so a row whose lock was
   * changed by another writer is not removed.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_EST_USO_CENTRAL WHERE ID_CENTRAL=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_EST_USO_CENTRAL WHERE ID_CENTRAL=?";

  /**
   * Each column has three fields: the value, a Null flag that starts true until a setter or load
   * supplies a value, and a Modified flag that starts false and tells insert and update whether to
   * include the column.
   */
  private long idCentral;

  private boolean idCentralNull = true;
  private boolean idCentralModified = false;

  private long numColumna;

  private boolean numColumnaNull = true;
  private boolean numColumnaModified = false;

  private long idConcepto;

  private boolean idConceptoNull = true;
  private boolean idConceptoModified = false;

  private String nombreCentral;

  private boolean nombreCentralNull = true;
  private boolean nombreCentralModified = false;

  private String desCentral;

  private boolean desCentralNull = true;
  private boolean desCentralModified = false;

  private Date fecHorAct;

  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuarioAct;

  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  private long optimistLock;

  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;


/************************************************************************
********************* GETTERS & SETTERS *********************************
*************************************************************************/
  public long getIdCentral()  {
    return idCentral;
  }

  /**
   * Marks the key as set and modified, so the next insert or update writes it.
   */
  public void setIdCentral(long _idCentral)  {
    idCentral  = _idCentral;
    idCentralModified  = true;
    idCentralNull  = false;
  }

  /**
   * Stores 0 in the value, but the raised Null flag makes insert and update bind SQL NULL instead
   * of 0.
   */
  public void setNullIdCentral()  {
    idCentral = 0;
    idCentralModified  = true;
    idCentralNull = true;
  }

  /**
   * Sums ID_CENTRAL over the rows that match the WHERE text; see sumByCriteria for how an empty
   * match is reported.
   */
  public static double sumIdCentral(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where,"ID_CENTRAL");
  }

  public boolean isNullIdCentral() {
    return idCentralNull;
  }

  public long getNumColumna()  {
    return numColumna;
  }

  public void setNumColumna(long _numColumna)  {
    numColumna  = _numColumna;
    numColumnaModified  = true;
    numColumnaNull  = false;
  }

  public void setNullNumColumna()  {
    numColumna = 0;
    numColumnaModified  = true;
    numColumnaNull = true;
  }

  public static double sumNumColumna(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where,"NUM_COLUMNA");
  }

  public boolean isNullNumColumna() {
    return numColumnaNull;
  }

  public long getIdConcepto()  {
    return idConcepto;
  }

  public void setIdConcepto(long _idConcepto)  {
    idConcepto  = _idConcepto;
    idConceptoModified  = true;
    idConceptoNull  = false;
  }

  public void setNullIdConcepto()  {
    idConcepto = 0;
    idConceptoModified  = true;
    idConceptoNull = true;
  }

  public static double sumIdConcepto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where,"ID_CONCEPTO");
  }

  public boolean isNullIdConcepto() {
    return idConceptoNull;
  }

  /**
   * Returns "" both when the value is null and when it holds the text "null", so callers that must
   * tell these apart from a real empty string use isNullNombreCentral.
   */
  public String getNombreCentral() {
    if (nombreCentral == null)  {
      return "";
    }
    else if (nombreCentral.equals("null"))  {
      return "";
    }
    else {
      return nombreCentral;
    }
  }

  /**
   * Passing null here has the same effect as setNullNombreCentral: the Null flag follows the
   * argument.
   */
  public void setNombreCentral(String _nombreCentral)  {
    nombreCentral  = _nombreCentral;
    nombreCentralModified  = true;
    nombreCentralNull  = nombreCentral == null;
  }

  public void setNullNombreCentral()  {
    nombreCentral = null;
    nombreCentralModified  = true;
    nombreCentralNull = true;
  }


  public boolean isNullNombreCentral() {
    return nombreCentralNull;
  }

  /**
   * Same rule as getNombreCentral: null and the text "null" both come back as "".
   */
  public String getDesCentral() {
    if (desCentral == null)  {
      return "";
    }
    else if (desCentral.equals("null"))  {
      return "";
    }
    else {
      return desCentral;
    }
  }

  public void setDesCentral(String _desCentral)  {
    desCentral  = _desCentral;
    desCentralModified  = true;
    desCentralNull  = desCentral == null;
  }

  public void setNullDesCentral()  {
    desCentral = null;
    desCentralModified  = true;
    desCentralNull = true;
  }


  public boolean isNullDesCentral() {
    return desCentralNull;
  }

  /**
   * Returns the stored Date object itself, so changes made by the caller to it change this record.
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  public void setFecHorAct(Date _fecHorAct)  {
    fecHorAct  = _fecHorAct;
    fecHorActModified  = true;
    fecHorActNull  = fecHorAct == null;
  }

  /**
   * Does exactly what setFecHorAct does, including deriving the Null flag from the argument.
   */
  public void setFecHorActExtended(Date _fecHorAct)  {
    fecHorAct  = _fecHorAct;
    fecHorActModified  = true;
    fecHorActNull  = fecHorAct == null;
  }

  public void setNullFecHorAct()  {
    fecHorAct = null;
    fecHorActModified  = true;
    fecHorActNull = true;
  }


  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * Same rule as the other text getters: null and the text "null" both come back as "".
   */
  public String getCodUsuarioAct() {
    if (codUsuarioAct == null)  {
      return "";
    }
    else if (codUsuarioAct.equals("null"))  {
      return "";
    }
    else {
      return codUsuarioAct;
    }
  }

  public void setCodUsuarioAct(String _codUsuarioAct)  {
    codUsuarioAct  = _codUsuarioAct;
    codUsuarioActModified  = true;
    codUsuarioActNull  = codUsuarioAct == null;
  }

  public void setNullCodUsuarioAct()  {
    codUsuarioAct = null;
    codUsuarioActModified  = true;
    codUsuarioActNull = true;
  }


  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }

  /**
   * Holds the version read from the row; update and delete compare it against the database value.
   */
  public long getOptimistLock()  {
    return optimistLock;
  }

  /**
   * Setting this by hand changes which row version update and delete will match.
   */
  public void setOptimistLock(long _optimistLock)  {
    optimistLock  = _optimistLock;
    optimistLockModified  = true;
    optimistLockNull  = false;
  }

  public void setNullOptimistLock()  {
    optimistLock = 0;
    optimistLockModified  = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }


/************************************************************************
************************* PUBLIC METHODS ********************************
*************************************************************************/
  public CenbdtEstUsoCentral copy() {
    CenbdtEstUsoCentral newObj = new CenbdtEstUsoCentral();

    if (idCentralNull) {
      newObj.setNullIdCentral();
    }
    else {
      newObj.setIdCentral(getIdCentral());
    }
    if (numColumnaNull) {
      newObj.setNullNumColumna();
    }
    else {
      newObj.setNumColumna(getNumColumna());
    }
    if (idConceptoNull) {
      newObj.setNullIdConcepto();
    }
    else {
      newObj.setIdConcepto(getIdConcepto());
    }
    if (nombreCentralNull) {
      newObj.setNullNombreCentral();
    }
    else {
      newObj.setNombreCentral(getNombreCentral());
    }
    if (desCentralNull) {
      newObj.setNullDesCentral();
    }
    else {
      newObj.setDesCentral(getDesCentral());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    }
    else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    }
    else {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }

    return newObj;
  }

  /**
   * Called after a load or a successful insert or update, so the next update only writes columns
   * changed after that point.
   */
  protected void resetModifiedFlags() {

    idCentralModified = false;
    numColumnaModified = false;
    idConceptoModified = false;
    nombreCentralModified = false;
    desCentralModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
  }

  /**
   * Used after delete so the object, no longer matched by any row, can be inserted again with all
   * its columns.
   */
  protected void setModifiedFlags() {

    idCentralModified = true;
    numColumnaModified = true;
    idConceptoModified = true;
    nombreCentralModified = true;
    desCentralModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
  }

  /**
   * Builds the column and placeholder lists from the Modified flags, then binds values in the same
   * order; both loops must stay in the same column order or values land in the wrong columns. For
   * example, with only idCentral and nombreCentral modified the SQL becomes INSERT INTO
   * CENBDT_EST_USO_CENTRAL( "ID_CENTRAL","NOMBRE_CENTRAL","OPTIMIST_LOCK") VALUES ( ?,?,?).
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(15*8);
    StringBuffer strValues = new StringBuffer(3 * 8);
    // Starts as a space and becomes a comma after the first column, which puts separators only
    // between entries.
    char cFirstTime = ' ';

    if (idCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_CENTRAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (numColumnaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_COLUMNA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idConceptoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_CONCEPTO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nombreCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NOMBRE_CENTRAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (desCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_CENTRAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is always added last, whether or not it was modified, so every inserted row
    // starts at version 1.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The 46 covers the fixed INSERT and VALUES text around the two lists, so the buffer should
    // not need to grow.
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_EST_USO_CENTRAL(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Placeholder positions are counted from 1 and advance only for columns included above.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idCentralModified) {
        if (idCentralNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idCentral);
        } 
        iIndex++;
      }

      if (numColumnaModified) {
        if (numColumnaNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, numColumna);
        } 
        iIndex++;
      }

      if (idConceptoModified) {
        if (idConceptoNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idConcepto);
        } 
        iIndex++;
      }

      if (nombreCentralModified) {
        if (nombreCentralNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, nombreCentral);
        } 
        iIndex++;
      }

      if (desCentralModified) {
        if (desCentralNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, desCentral);
        } 
        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          // The date is written as a Timestamp built from its milliseconds, so any time of day
          // held in the Date is sent along.
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        } 
        iIndex++;
      }

      if (codUsuarioActModified) {
        if (codUsuarioActNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codUsuarioAct);
        } 
        iIndex++;
      }

      // The lock placeholder is always the last one; the object is also set to 1 so update and
      // delete later match the inserted row.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Runs only if executeUpdate did not throw; the raise done by setOptimistLock(1) above is
    // cleared here too.
    resetModifiedFlags();

    return true;
  }

  /**
   * Writes all eight columns with the fixed SQL_INSERT_ALL, binding SQL NULL for each column whose
   * Null flag is set, whatever the Modified flags say.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idCentralNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idCentral);
      } 
      iIndex++;

      if (numColumnaNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, numColumna);
      } 
      iIndex++;

      if (idConceptoNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idConcepto);
      } 
      iIndex++;

      if (nombreCentralNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, nombreCentral);
      } 
      iIndex++;

      if (desCentralNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, desCentral);
      } 
      iIndex++;

      if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      } 
      iIndex++;

      if (codUsuarioActNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codUsuarioAct);
      } 
      iIndex++;

      // As in insert, the eighth placeholder is the lock and the row always starts at version 1.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }

    resetModifiedFlags();

    return true;
  }

  /**
   * Writes only modified columns plus the next lock value, matching the row by ID_CENTRAL and the
   * lock held in memory; zero affected rows means the row is gone or another writer changed its
   * lock, and an exception is thrown with the local lock and flags left as they were.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(17*8);
    char cFirstTime = ' ';
    // Stays false when no column other than the lock is modified; then no statement runs, nothing
    // changes and true is still returned.
    boolean hasColumnToUpdate = false;
    // Defaults to 1 so that a lock of 99 or more wraps back to 1; for a lock of 5 the next value
    // is 6.
    long lNextOptimistLock = 1;

    if ( idCentralModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( numColumnaModified ) {
      strSet.append(cFirstTime);
      strSet.append("NUM_COLUMNA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( idConceptoModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_CONCEPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( nombreCentralModified ) {
      strSet.append(cFirstTime);
      strSet.append("NOMBRE_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( desCentralModified ) {
      strSet.append(cFirstTime);
      strSet.append("DES_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( fecHorActModified ) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( codUsuarioActModified ) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // The lock column is always the last SET entry, after any modified columns.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      // The 73 reserves room for the fixed UPDATE and WHERE text around the SET list.
      StringBuffer strSentence = new StringBuffer(73 + strSet.length() + 0);
      strSentence.append("UPDATE CENBDT_EST_USO_CENTRAL SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CENTRAL=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Bindings must follow the same column order as the SET list built above.
        if  (idCentralModified  ) {
          if  (idCentralNull  ) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idCentral);
          } 
          iIndex++;
        }
        if  (numColumnaModified  ) {
          if  (numColumnaNull  ) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, numColumna);
          } 
          iIndex++;
        }
        if  (idConceptoModified  ) {
          if  (idConceptoNull  ) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idConcepto);
          } 
          iIndex++;
        }
        if  (nombreCentralModified  ) {
          if  (nombreCentralNull  ) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, nombreCentral);
          } 
          iIndex++;
        }
        if  (desCentralModified  ) {
          if  (desCentralNull  ) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, desCentral);
          } 
          iIndex++;
        }
        if  (fecHorActModified  ) {
          if  (fecHorActNull  ) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          } 
          iIndex++;
        }
        if  (codUsuarioActModified  ) {
          if  (codUsuarioActNull  ) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codUsuarioAct);
          } 
          iIndex++;
        }


    // the lock counter wraps back to 1 after 99
    if ( optimistLock < 99 ) 
      lNextOptimistLock = optimistLock + 1;
        // After the modified columns come the new lock for SET, then the key and the old lock for
        // the WHERE clause, in that order.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE uses the current idCentral field, so if the key itself was modified the
        // statement looks for a row already holding the new key.
        psUpdate.setLong(iIndex, idCentral);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USO_CENTRAL");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      // Only reached after one or more rows were updated, so memory holds the version now in the
      // database and a second update can match it.
      setOptimistLock(lNextOptimistLock);

      // Como acabo de modificar, limpio los flags
      resetModifiedFlags();
    }
    return true;
  }


  /**
   * Removes the row only when both the key and the lock match; a zero count throws, leaving the
   * flags unchanged.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idCentral);
      iIndex ++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USO_CENTRAL");
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Raising every Modified flag lets a later insert write the whole object back.
    setModifiedFlags();

    return true;
  }

  /**
   * Returns null when no row has the key; otherwise one object loaded from the first row with its
   * Modified flags cleared.
   */
  public static CenbdtEstUsoCentral read(Connection _connection, long _idCentral) throws SQLException {
    CenbdtEstUsoCentral refCenbdtEstUsoCentral = new CenbdtEstUsoCentral();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idCentral);
    iIndex ++;

    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtEstUsoCentral.loadResultSet(rs);
    }
    else {
      refCenbdtEstUsoCentral = null;
    }
    ps.close();
    return refCenbdtEstUsoCentral;
  }

  /**
   * Reads the current row by column name; each wasNull call must follow the get for the same
   * column, since it reports only the latest read.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {

    idCentral = _rs.getLong("ID_CENTRAL");
    idCentralNull = _rs.wasNull();
    numColumna = _rs.getLong("NUM_COLUMNA");
    numColumnaNull = _rs.wasNull();
    idConcepto = _rs.getLong("ID_CONCEPTO");
    idConceptoNull = _rs.wasNull();
    nombreCentral = _rs.getString("NOMBRE_CENTRAL");
    nombreCentralNull = _rs.wasNull();
    desCentral = _rs.getString("DES_CENTRAL");
    desCentralNull = _rs.wasNull();
    // The column is read twice; wasNull below reflects the second read when a date was found and
    // the first when it was null.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      // Copies the milliseconds into a new java.sql.Date rather than keeping the driver's object.
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    // Como acabo de cargar, limpio los flags.
    resetModifiedFlags();
  }

  /**
   * Appends the WHERE and ORDER BY text verbatim, skipping either when null or only blanks; each
   * row becomes a loaded object and the Vector keeps database order, empty when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

    String query = "SELECT * FROM CENBDT_EST_USO_CENTRAL ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    CenbdtEstUsoCentral myCenbdtEstUsoCentral = null;

    Vector myCenbdtEstUsoCentrales = new Vector();
    while (ls_rs.next()) {
      myCenbdtEstUsoCentral = new CenbdtEstUsoCentral();
      myCenbdtEstUsoCentral.loadResultSet(ls_rs);
      myCenbdtEstUsoCentrales.addElement(myCenbdtEstUsoCentral);
    }

    // The result set and statement are closed here only when no exception occurs while reading
    // rows.
    ls_rs.close();
    myStatement.close();

    return myCenbdtEstUsoCentrales;
  }

  /**
   * Same query building as search, but rows are loaded one at a time by the returned iterator; the
   * statement stays open until the caller closes the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

    String query = "SELECT * FROM CENBDT_EST_USO_CENTRAL ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtEstUsoCentrales = new SQLIterator(ls_rs);

    return itCenbdtEstUsoCentrales;
  }

  /**
   * COUNT(*) always yields exactly one row, so the single next call is enough; the result is 0
   * when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EST_USO_CENTRAL ";
    if ((_where != null) && (_where.trim().length() > 0)) {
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
   * The column name is pasted into the SQL text. getDouble returns 0 for a SQL NULL, so a WHERE
   * matching no rows gives 0, the same as rows that add up to 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException {

    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_EST_USO_CENTRAL ";
    if ((_where != null) && (_where.trim().length() > 0)) {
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
   * Both the function name and column name become part of the SQL text; used by maxByCriteria and
   * minByCriteria with MAX and MIN.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_EST_USO_CENTRAL ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result=null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results from the driver as BigDecimal are turned into Double, and timestamps into
      // java.sql.Date with the same milliseconds; other types pass through, and a NULL result
      // stays null.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }                          

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName,  "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName,  "MIN");
  }

  /**
   * Takes the next value of sequence CENBDT_SEQ_EST_USO_CENTRAL, with this class name as extra
   * argument, through the shared generator and stores it as the key, marking it modified for the
   * next insert.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdCentral(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_EST_USO_CENTRAL",this.getClass().getName(),_connection));
  }

  /**
   * Borrows a pooled connection only for the sequence call and returns it in the finally block
   * even when the call throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn  = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }


/************************************************************************
************************* INNER CLASS ***********************************
*************************************************************************/
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne; // true while a row is pending

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // An empty result set leaves ne false, so hasNext is false from the start.
      ne = rs.next();
    }

    public boolean hasNext () throws SQLException {
      return ne;
    }

    /**
     * Throws NoSuchElementException once the rows are used up; otherwise it returns a loaded
     * object with cleared Modified flags.
     */
    public Object next() throws SQLException, NoSuchElementException {
      if (hasNext()) {
        CenbdtEstUsoCentral myCenbdtEstUsoCentral = new CenbdtEstUsoCentral();
        myCenbdtEstUsoCentral.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtEstUsoCentral;
      }
      else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the statement that produced the rows, which searchIterator leaves open, and then the
     * result set.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
