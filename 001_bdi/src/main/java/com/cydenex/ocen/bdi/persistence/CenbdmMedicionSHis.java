/*
 * Maps rows of the CENBDM_MEDICION_S_HIS table to objects and runs the SQL that reads and writes
 * them over a caller-supplied JDBC Connection. Each column is held as three fields: its value, a
 * null flag, and a modified flag. Setters raise the modified flag, and insert and update write
 * only flagged columns before clearing the flags. OPTIMIST_LOCK acts as a row version: it is set
 * to 1 on insert, moved forward on every update, and matched in the WHERE clause of update and
 * delete so that a stale copy changes nothing. Static helpers search, count, sum, min and max by
 * appending caller text after WHERE and ORDER BY.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;

public class CenbdmMedicionSHis {
  /**
   * Lists all ten columns with OPTIMIST_LOCK last; insertAll binds its parameters in exactly this
   * order, so the two must change together.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDICION_S_HIS(COD_PART_MES_AGR,COD_MEDIDA,ORDEN_MODIF,FECHA,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR,FLAG,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches the four key columns plus the lock value, so a row whose lock has since moved on
   * matches zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDICION_S_HIS WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND ORDEN_MODIF=? AND FECHA=? AND OPTIMIST_LOCK=?";
  /**
   * Selects by the four key columns only. read keeps just the first row returned.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDM_MEDICION_S_HIS WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND ORDEN_MODIF=? AND FECHA=?";


  
  /**
   * Every column below uses the same three fields. A new object starts with every null flag true
   * and every modified flag false, so it writes nothing on update until a setter runs.
   */
  private long codPartMesAgr;
  private boolean codPartMesAgrNull = true;
  private boolean codPartMesAgrModified = false;

  
  private long codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;

  
  private long ordenModif;
  private boolean ordenModifNull = true;
  private boolean ordenModifModified = false;

  
  private java.sql.Date fecha;
  private boolean fechaNull = true;
  private boolean fechaModified = false;

  
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  
  private double valor;
  private boolean valorNull = true;
  private boolean valorModified = false;

  
  private long flag;
  private boolean flagNull = true;
  private boolean flagModified = false;

  
  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;


  
  public long getCodPartMesAgr () {
    return codPartMesAgr;
  }

  /**
   * Clears the null flag and marks the column for the next insert or update.
   */
  public void setCodPartMesAgr (long _codPartMesAgr) {
    this.codPartMesAgr = _codPartMesAgr;
    this.codPartMesAgrModified = true;
    this.codPartMesAgrNull = false;
  }

  /**
   * Stores 0 alongside the null flag; writers check the flag, not the 0, and bind SQL NULL.
   */
  public void setNullCodPartMesAgr() {
    this.codPartMesAgr = 0;
    this.codPartMesAgrModified = true;
    this.codPartMesAgrNull = true;
  }

  /**
   * Delegates to sumByCriteria with this column's name. _where is inserted into the SQL text as
   * given, without binding.
   */
  public static double sumCodPartMesAgr(Connection _connection, String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection, _where, "COD_PART_MES_AGR");
  }


  public boolean isNullCodPartMesAgr () {
    return codPartMesAgrNull;
  }

  
  public long getCodMedida () {
    return codMedida;
  }

  public void setCodMedida (long _codMedida) {
    this.codMedida = _codMedida;
    this.codMedidaModified = true;
    this.codMedidaNull = false;
  }

  public void setNullCodMedida() {
    this.codMedida = 0;
    this.codMedidaModified = true;
    this.codMedidaNull = true;
  }

  public static double sumCodMedida(Connection _connection, String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection, _where, "COD_MEDIDA");
  }


  public boolean isNullCodMedida () {
    return codMedidaNull;
  }

  
  public long getOrdenModif () {
    return ordenModif;
  }

  public void setOrdenModif (long _ordenModif) {
    this.ordenModif = _ordenModif;
    this.ordenModifModified = true;
    this.ordenModifNull = false;
  }

  public void setNullOrdenModif() {
    this.ordenModif = 0;
    this.ordenModifModified = true;
    this.ordenModifNull = true;
  }

  public static double sumOrdenModif(Connection _connection, String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection, _where, "ORDEN_MODIF");
  }


  public boolean isNullOrdenModif () {
    return ordenModifNull;
  }

  
  public java.sql.Date getFecha () {
    return fecha;
  }

  /**
   * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, and derives the null flag
   * from that result rather than from the argument.
   */
  public void setFecha (Date _fecha) {
    this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    this.fechaModified = true;
    this.fechaNull = (this.fecha == null);
  }

  /**
   * Stores the Date as passed. copy uses this variant, so a copied date keeps its value unchanged.
   */
  public void setFechaExtended (Date _fecha) {
    this.fecha = _fecha;
    this.fechaModified = true;
    this.fechaNull = (this.fecha == null);
  }

  /**
   * The null flag makes insert and update bind SQL NULL of type DATE for this column.
   */
  public void setNullFecha() {
    this.fecha = null;
    this.fechaModified = true;
    this.fechaNull = true;
  }

  public boolean isNullFecha () {
    return fechaNull;
  }

  
  public java.sql.Date getFecHorAct () {
    return fecHorAct;
  }

  /**
   * Follows the same rule as setFecha: the helper's result is stored, and a null result marks the
   * column null.
   */
  public void setFecHorAct (Date _fecHorAct) {
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  public void setFecHorActExtended (Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  public void setNullFecHorAct() {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct () {
    return fecHorActNull;
  }

  
  /**
   * Returns an empty string both for a null reference and for the literal text "null".
   * isNullCodUsuarioAct reports only the stored reference, so the two can disagree.
   */
  public String getCodUsuarioAct () {
    if (codUsuarioAct == null) {
      return "";
    }
    if (codUsuarioAct.equals("null")) {
      return "";
    }
    return codUsuarioAct;
  }

  /**
   * A null argument behaves like setNullCodUsuarioAct; any other string, even an empty one, counts
   * as non-null.
   */
  public void setCodUsuarioAct (String _codUsuarioAct) {
    this.codUsuarioAct = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = (this.codUsuarioAct == null);
  }

  public void setNullCodUsuarioAct() {
    this.codUsuarioAct = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct () {
    return codUsuarioActNull;
  }

  
  public long getOptimistLock () {
    return optimistLock;
  }

  /**
   * Called by insert, insertAll and update to record the version written. Those methods then clear
   * the modified flag this sets.
   */
  public void setOptimistLock (long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  public boolean isNullOptimistLock () {
    return optimistLockNull;
  }

  
  public double getValor () {
    return valor;
  }

  public void setValor (double _valor) {
    this.valor = _valor;
    this.valorModified = true;
    this.valorNull = false;
  }

  public void setNullValor() {
    this.valor = 0;
    this.valorModified = true;
    this.valorNull = true;
  }

  public static double sumValor(Connection _connection, String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection, _where, "VALOR");
  }


  public boolean isNullValor () {
    return valorNull;
  }

  
  public long getFlag () {
    return flag;
  }

  public void setFlag (long _flag) {
    this.flag = _flag;
    this.flagModified = true;
    this.flagNull = false;
  }

  public void setNullFlag() {
    this.flag = 0;
    this.flagModified = true;
    this.flagNull = true;
  }

  public static double sumFlag(Connection _connection, String _where) throws java.sql.SQLException{
    return sumByCriteria(_connection, _where, "FLAG");
  }


  public boolean isNullFlag () {
    return flagNull;
  }

  
  /**
   * Same mapping as getCodUsuarioAct: null and the text "null" both come back as an empty string.
   */
  public String getObservaciones () {
    if (observaciones == null) {
      return "";
    }
    if (observaciones.equals("null")) {
      return "";
    }
    return observaciones;
  }

  public void setObservaciones (String _observaciones) {
    this.observaciones = _observaciones;
    this.observacionesModified = true;
    this.observacionesNull = (this.observaciones == null);
  }

  public void setNullObservaciones() {
    this.observaciones = null;
    this.observacionesModified = true;
    this.observacionesNull = true;
  }

  public boolean isNullObservaciones () {
    return observacionesNull;
  }


  /**
   * Copies each column through its setter or setNull method, so every modified flag in the copy is
   * true and the copy's insert writes every column. The two string columns go through their
   * getters, so a stored text "null" reaches the copy as an empty string.
   */
  public CenbdmMedicionSHis copy() {
    CenbdmMedicionSHis newObj = new CenbdmMedicionSHis();
    if (this.codPartMesAgrNull) {
      newObj.setNullCodPartMesAgr();
    }
    else {
      newObj.setCodPartMesAgr(getCodPartMesAgr());
    }
    if (this.codMedidaNull) {
      newObj.setNullCodMedida();
    }
    else {
      newObj.setCodMedida(getCodMedida());
    }
    if (this.ordenModifNull) {
      newObj.setNullOrdenModif();
    }
    else {
      newObj.setOrdenModif(getOrdenModif());
    }
    if (this.fechaNull) {
      newObj.setNullFecha();
    }
    else {
      newObj.setFechaExtended(getFecha());
    }
    if (this.fecHorActNull) {
      newObj.setNullFecHorAct();
    }
    else {
      newObj.setFecHorActExtended(getFecHorAct());
    }
    if (this.codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    }
    else {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (this.valorNull) {
      newObj.setNullValor();
    }
    else {
      newObj.setValor(getValor());
    }
    if (this.flagNull) {
      newObj.setNullFlag();
    }
    else {
      newObj.setFlag(getFlag());
    }
    if (this.observacionesNull) {
      newObj.setNullObservaciones();
    }
    else {
      newObj.setObservaciones(getObservaciones());
    }
    return newObj;
  }

  /**
   * Run after a successful insert, insertAll, update or loadResultSet, so a later update writes
   * only the columns changed after that point.
   */
  protected void resetModifiedFlags()
  {
     this.codPartMesAgrModified = false;
     this.codMedidaModified = false;
     this.ordenModifModified = false;
     this.fechaModified = false;
     this.fecHorActModified = false;
     this.codUsuarioActModified = false;
     this.optimistLockModified = false;
     this.valorModified = false;
     this.flagModified = false;
     this.observacionesModified = false;
  }


  /**
   * Run after delete, so every column is flagged and a following insert writes the whole row
   * again.
   */
  protected void setModifiedFlags()
  {
     this.codPartMesAgrModified = true;
     this.codMedidaModified = true;
     this.ordenModifModified = true;
     this.fechaModified = true;
     this.fecHorActModified = true;
     this.codUsuarioActModified = true;
     this.optimistLockModified = true;
     this.valorModified = true;
     this.flagModified = true;
     this.observacionesModified = true;
  }


  /**
   * Builds a column list and a matching placeholder list from the modified flags, then binds
   * values in the same flag order so each ? lines up with its column. OPTIMIST_LOCK is always
   * added and bound to 1, whatever the field held.
   */
  public boolean insert(Connection _connection) throws java.sql.SQLException{
    StringBuffer strColumns = new StringBuffer(133);
    StringBuffer strValues = new StringBuffer(30);
    // Holds a space before the first entry and a comma after it. For example, with only codMedida
    // and valor modified the columns read ` "COD_MEDIDA","VALOR","OPTIMIST_LOCK"` and the values
    // read ` ?,?,?`.
    char cFirstTime = ' ';
    PreparedStatement ps = null;
    int iIndex = 1;

    if (this.codPartMesAgrModified) {
      strColumns.append(cFirstTime);
      // Column names are written in double quotes, which standard SQL treats as case-sensitive
      // identifiers.
      strColumns.append('"');
      strColumns.append("COD_PART_MES_AGR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codMedidaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEDIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.ordenModifModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN_MODIF");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.flagModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLAG");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.observacionesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // The lock column is appended without a flag check, so even an object with nothing modified
    // inserts a row holding only OPTIMIST_LOCK.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 45 is the exact length of the fixed text around the two lists: 34 characters for the INSERT
    // prefix, 10 for ") VALUES (", and 1 for ")".
    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDM_MEDICION_S_HIS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // iIndex advances only for modified columns, mirroring the append order above. Reordering
      // either block without the other binds values to the wrong columns.
      if (this.codPartMesAgrModified) {
        if (this.codPartMesAgrNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codPartMesAgr);
        }
        iIndex++;
      }
      if (this.codMedidaModified) {
        if (this.codMedidaNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.codMedida);
        }
        iIndex++;
      }
      if (this.ordenModifModified) {
        if (this.ordenModifNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.ordenModif);
        }
        iIndex++;
      }
      if (this.fechaModified) {
        if (this.fechaNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          // Bound as a Timestamp built from getTime, so any time-of-day held in the Date is sent
          // as well.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
        }
        iIndex++;
      }
      if (this.fecHorActModified) {
        if (this.fecHorActNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (this.codUsuarioActModified) {
        if (this.codUsuarioActNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codUsuarioAct);
        }
        iIndex++;
      }
      if (this.valorModified) {
        if (this.valorNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, this.valor);
        }
        iIndex++;
      }
      if (this.flagModified) {
        if (this.flagNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.flag);
        }
        iIndex++;
      }
      if (this.observacionesModified) {
        if (this.observacionesNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.observaciones);
        }
        iIndex++;
      }
      // iIndex now points one past the last modified column, which is the lock's placeholder. If
      // executeUpdate throws, the finally block closes the statement and the exception skips
      // resetModifiedFlags. The flags then stay set, but optimistLock already reads 1.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
        ps = null;
      }
    }
    resetModifiedFlags();
    return true;
  }
  
  /**
   * Binds all ten columns regardless of modified flags, using only the null flags to choose
   * between a value and SQL NULL. Like insert, it writes 1 as the lock and stores 1 locally.
   */
  public boolean insertAll(Connection _connection) throws java.sql.SQLException{
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.codPartMesAgrNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codPartMesAgr);
      }
      iIndex++;
      if (this.codMedidaNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.codMedida);
      }
      iIndex++;
      if (this.ordenModifNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.ordenModif);
      }
      iIndex++;
      if (this.fechaNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
      }
      iIndex++;
      if (this.fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
      }
      iIndex++;
      if (this.codUsuarioActNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codUsuarioAct);
      }
      iIndex++;
      if (this.valorNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, this.valor);
      }
      iIndex++;
      if (this.flagNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.flag);
      }
      iIndex++;
      if (this.observacionesNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.observaciones);
      }
      iIndex++;
      // Parameter 10 is the lock and always gets 1; the optimistLock field is not read here.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
        ps = null;
      }
    }
    resetModifiedFlags();
    return true;
  }
  
  /**
   * Builds a SET list from the modified columns plus OPTIMIST_LOCK, and matches the row by its
   * four key fields and the current lock value. When no data column is modified, no SQL runs,
   * nothing changes, and it still returns true.
   */
  public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(153);
    char cFirstTime = ' ';
    PreparedStatement psUpdate = null;
    boolean hasColumnToUpdate = false;
    int iIndex = 1;
    long lNextOptimistLock = 1;

    if (this.codPartMesAgrModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PART_MES_AGR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codMedidaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.ordenModifModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN_MODIF");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fechaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valorModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.flagModified) {
      strSet.append(cFirstTime);
      strSet.append("FLAG");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.observacionesModified) {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The lock is always the last SET entry, so after the data columns are bound its value goes in
    // at the next iIndex.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if(hasColumnToUpdate) {
      // 125 is the exact length of the fixed "UPDATE ... SET " prefix (33 characters) plus the
      // WHERE clause (92 characters).
      StringBuffer strSentence = new StringBuffer(125 + strSet.length());
      strSentence.append("UPDATE CENBDM_MEDICION_S_HIS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND ORDEN_MODIF=? AND FECHA=? AND OPTIMIST_LOCK=?");
      try {
	psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.codPartMesAgrModified) {
          if (this.codPartMesAgrNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.codPartMesAgr);
          }
          iIndex++;
        }
        if (this.codMedidaModified) {
          if (this.codMedidaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.codMedida);
          }
          iIndex++;
        }
        if (this.ordenModifModified) {
          if (this.ordenModifNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.ordenModif);
          }
          iIndex++;
        }
        if (this.fechaModified) {
          if (this.fechaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
          }
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (this.codUsuarioActModified) {
          if (this.codUsuarioActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codUsuarioAct);
          }
          iIndex++;
        }
        if (this.valorModified) {
          if (this.valorNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, this.valor);
          }
          iIndex++;
        }
        if (this.flagModified) {
          if (this.flagNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.flag);
          }
          iIndex++;
        }
        if (this.observacionesModified) {
          if (this.observacionesNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.observaciones);
          }
          iIndex++;
        }
	// The version cycles through 1 to 99. For example, 5 becomes 6 and 98 becomes 99, while 99,
	// and any value above it, wraps back to 1.
	if(this.optimistLock < 99) {
	  lNextOptimistLock = this.optimistLock + 1;
	} else {
	  lNextOptimistLock = 1;
	}
	psUpdate.setLong(iIndex, lNextOptimistLock);
	iIndex++;
	// The WHERE parameters take the current key fields, so a key changed through its setter is
	// matched by its new value. fecha must be non-null here, because getTime on null throws
	// NullPointerException.
	psUpdate.setLong(iIndex, codPartMesAgr);
	iIndex++;
	psUpdate.setLong(iIndex, codMedida);
	iIndex++;
	psUpdate.setLong(iIndex, ordenModif);
	iIndex++;
	psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
	iIndex++;
	psUpdate.setLong(iIndex, this.optimistLock);
	// Zero rows means no row has these key values with this lock value, for example because
	// another writer already advanced it. The exception leaves the local lock and the modified
	// flags as they were.
	if (psUpdate.executeUpdate() == 0) {
	  throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_S_HIS");
	}
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
          psUpdate = null;
        }
      }
      // The local lock moves to the written version only after the database confirms the update,
      // keeping the object in step with the row for the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row matching the key fields and the current lock. As with update, fecha must be
   * non-null, and zero affected rows raises GcgcCorruptedRegisterException before the flags
   * change.
   */
  public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.codPartMesAgr);
      iIndex++;
      ps.setLong(iIndex, this.codMedida);
      iIndex++;
      ps.setLong(iIndex, this.ordenModif);
      iIndex++;
      ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecha.getTime()));
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if(ps.executeUpdate() == 0) {
	throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_S_HIS");
      }
    } finally {
      if (ps != null) {
        ps.close();
        ps = null;
      }
    }
    // Marks every column modified so the object can be inserted again in full. The field values
    // themselves are kept.
    setModifiedFlags();
    return true;
  }


  /**
   * Returns a loaded object for the first matching row, or null when none matches. _fecha is bound
   * as a Timestamp, so its time part takes part in the match.
   */
  public static CenbdmMedicionSHis read(Connection _connection, long _codPartMesAgr, long _codMedida, long _ordenModif, Date _fecha) throws java.sql.SQLException {
    CenbdmMedicionSHis refCenbdmMedicionSHis = new CenbdmMedicionSHis();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _codPartMesAgr);
      iIndex++;
      ps.setLong(iIndex, _codMedida);
      iIndex++;
      ps.setLong(iIndex, _ordenModif);
      iIndex++;
      ps.setTimestamp(iIndex, new java.sql.Timestamp(_fecha.getTime()));
      iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next()) {
      refCenbdmMedicionSHis.loadResultSet(rs);
    } else {
      refCenbdmMedicionSHis = null;
    }
    // Under JDBC, closing the statement also closes the ResultSet it produced.
    ps.close();
    return refCenbdmMedicionSHis;
  }

  /**
   * Reads each column by name and takes its null flag from wasNull right after the read, so each
   * getter must stay directly before its wasNull call. It ends by clearing all modified flags, so
   * a freshly loaded object updates nothing until a setter runs.
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{
    this.codPartMesAgr = _rs.getLong("COD_PART_MES_AGR");
    this.codPartMesAgrNull = _rs.wasNull();
    this.codMedida = _rs.getLong("COD_MEDIDA");
    this.codMedidaNull = _rs.wasNull();
    this.ordenModif = _rs.getLong("ORDEN_MODIF");
    this.ordenModifNull = _rs.wasNull();
    // getDate only tests for NULL; the value is taken from getTimestamp so the time of day
    // survives. wasNull then reflects the last read in either branch: getTimestamp when a value
    // exists, getDate when it is NULL.
    if (_rs.getDate("FECHA") != null) {
      this.fecha = new Date(_rs.getTimestamp("FECHA").getTime());
     } else {
      this.fecha = null;
    }
    this.fechaNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
     } else {
      this.fecHorAct = null;
    }
    this.fecHorActNull = _rs.wasNull();
    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = _rs.wasNull();
    // The loaded lock is the value that update and delete later match against, so it must come
    // from the same row as the key fields.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.valor = _rs.getDouble("VALOR");
    this.valorNull = _rs.wasNull();
    this.flag = _rs.getLong("FLAG");
    this.flagNull = _rs.wasNull();
    this.observaciones = _rs.getString("OBSERVACIONES");
    this.observacionesNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Appends _where and _sort as raw SQL text when they are non-blank; a blank or null argument
   * drops its clause. Every matching row is loaded into memory, and the Vector is empty when none
   * match.
   */
  public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
    String query = "SELECT * FROM CENBDM_MEDICION_S_HIS ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    java.util.Vector myCenbdmMedicionSHises = new java.util.Vector();
    while (ls_rs.next()) {
      CenbdmMedicionSHis myCenbdmMedicionSHis = new CenbdmMedicionSHis();
      myCenbdmMedicionSHis.loadResultSet(ls_rs);
      myCenbdmMedicionSHises.addElement(myCenbdmMedicionSHis);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmMedicionSHises;
  }

  /**
   * Builds the same query as search but returns a lazy iterator, leaving the Statement and
   * ResultSet open. The caller must call close on the iterator to release both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
    String query = "SELECT * FROM CENBDM_MEDICION_S_HIS ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdmMedicionSHises = new SQLIterator(ls_rs);
    return itCenbdmMedicionSHises;
  }

  /**
   * COUNT(*) always yields exactly one row, so the result of next() is not needed before reading
   * RECORD_COUNT.
   */
  public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException{
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICION_S_HIS ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * SUM over no matching rows, or over only NULLs, yields SQL NULL, which getDouble returns as
   * 0.0. A sum of 0 is therefore indistinguishable from an empty match.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)throws java.sql.SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDICION_S_HIS ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Places _function and _columnName directly into the SELECT text. BigDecimal results come back
   * as Double and Timestamp results as java.sql.Date with the same milliseconds; other types are
   * returned as the driver gives them. MAX or MIN over no rows yields a NULL column, so the result
   * is null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)throws java.sql.SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ")" + " AS CALCULATION FROM CENBDM_MEDICION_S_HIS ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName)throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection con) throws java.sql.SQLException {
  }

  /**
   * Borrows a connection from the Pool singleton for newId(Connection), and returns it in the
   * finally block even when that call throws.
   */
  public void newId() throws java.sql.SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try{
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: hasMoreRows records whether the cursor sits on a row not yet returned.
   * hasNext therefore never moves the cursor and can be called any number of times.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean hasMoreRows;
    
    /**
     * The first next() runs here, so an empty result makes hasNext false from the start.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      hasMoreRows = rs.next();
    }
    
    public boolean hasNext() throws SQLException {
      return hasMoreRows;
    }
    
    /**
     * Loads the current row before advancing, because loadResultSet reads from the cursor's
     * current position. Calling it once the rows are used up throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdmMedicionSHis myCenbdmMedicionSHis = new CenbdmMedicionSHis();
        myCenbdmMedicionSHis.loadResultSet(rs);
        hasMoreRows = rs.next();
        return myCenbdmMedicionSHis;
      }
      else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the statement obtained from the ResultSet, then the ResultSet itself, releasing what
     * searchIterator left open.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
  
  
}
