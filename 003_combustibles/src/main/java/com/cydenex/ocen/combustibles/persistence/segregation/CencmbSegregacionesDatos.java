/*
 * Maps one row of table CENCMB_SEGREGACIONES_DATOS to an object and runs its SQL through a JDBC
 * Connection supplied by the caller. Each column is kept as a value plus a null flag and a
 * modified flag: setters raise both flags, while loadResultSet and successful writes clear the
 * modified flags. Insert and update build their column lists from the modified columns plus
 * OPTIMIST_LOCK. That lock column acts as a row version: inserts write 1, and update and delete
 * must match both the key and the current lock, raising GcgcCorruptedRegisterException when no row
 * matches. Static helpers run WHERE/ORDER BY text from the caller and return objects, a lazy
 * iterator, counts, sums or MAX/MIN values.
 */
package com.cydenex.ocen.combustibles.persistence.segregation;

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
 * A fresh instance has every column null and unmodified, so insert sends only FEC_HOR_ACT
 * (defaulted to now) and OPTIMIST_LOCK until setters or newId mark more columns.
 */
public class CencmbSegregacionesDatos {

  /**
   * insertAll binds parameters 1 to 8 in exactly this column order, so the list and that method
   * must change together.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SEGREGACIONES_DATOS(N_SEGREGACION_DATO,N_USUARIO,FEC_HOR_ACT,N_SEGREGACION,N_SEGREGACION_CONFIG,FECHA_TS,VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  /**
   * Matching on both key and lock means zero affected rows when the row is gone or its lock has
   * moved on since this object read it.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_SEGREGACIONES_DATOS WHERE N_SEGREGACION_DATO=? AND OPTIMIST_LOCK=?";
  /**
   * loadResultSet reads columns by name, so the column order of SELECT * does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_SEGREGACIONES_DATOS WHERE N_SEGREGACION_DATO=?";

  /**
   * Each column uses three fields: the value, a Null flag that starts true, and a Modified flag
   * that starts false; primitive values hold 0 while null.
   */
  private long nSegregacionDato;
  private boolean nSegregacionDatoNull = true;
  private boolean nSegregacionDatoModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * Row version: update and delete put the current value in their WHERE clause, and update stores
   * the incremented value once the row changes.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long nSegregacion;
  private boolean nSegregacionNull = true;
  private boolean nSegregacionModified = false;
  private long nSegregacionConfig;
  private boolean nSegregacionConfigNull = true;
  private boolean nSegregacionConfigModified = false;
  private Timestamp fechaTs;
  private boolean fechaTsNull = true;
  private boolean fechaTsModified = false;
  private double valor;
  private boolean valorNull = true;
  private boolean valorModified = false;

  public long getNSegregacionDato() {
    return nSegregacionDato;
  }

  /**
   * Clearing the Null flag makes a value of 0 go to the database as 0 rather than NULL, and the
   * Modified flag puts the column into the next insert or update.
   */
  public void setNSegregacionDato(long _nSegregacionDato) {
    this.nSegregacionDato = _nSegregacionDato;
    this.nSegregacionDatoModified = true;
    this.nSegregacionDatoNull = false;
  }

  /**
   * The column stays modified, so the next insert or update binds SQL NULL for it instead of
   * leaving it out.
   */
  public void setNullNSegregacionDato() {
    this.nSegregacionDato = 0;
    this.nSegregacionDatoModified = true;
    this.nSegregacionDatoNull = true;
  }

  /**
   * The sum helpers run a SUM over the whole table or the rows the WHERE text selects, and give 0
   * when nothing matches.
   */
  public static double sumNSegregacionDato(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_SEGREGACION_DATO");
  }

  public boolean isNullNSegregacionDato() {
    return nSegregacionDatoNull;
  }

  public long getNUsuario() {
    return nUsuario;
  }

  public void setNUsuario(long _nUsuario) {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }

  public void setNullNUsuario() {
    this.nUsuario = 0;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Passing null has the same effect as setNullFecHorAct, because the Null flag is derived from
   * the argument.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null);
  }

  /**
   * Stores, flags and null-checks exactly as setFecHorAct does.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct() {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Changing this by hand changes which row version update and delete expect in their WHERE
   * clause.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getNSegregacion() {
    return nSegregacion;
  }

  public void setNSegregacion(long _nSegregacion) {
    this.nSegregacion = _nSegregacion;
    this.nSegregacionModified = true;
    this.nSegregacionNull = false;
  }

  public void setNullNSegregacion() {
    this.nSegregacion = 0;
    this.nSegregacionModified = true;
    this.nSegregacionNull = true;
  }

  public static double sumNSegregacion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_SEGREGACION");
  }

  public boolean isNullNSegregacion() {
    return nSegregacionNull;
  }

  public long getNSegregacionConfig() {
    return nSegregacionConfig;
  }

  public void setNSegregacionConfig(long _nSegregacionConfig) {
    this.nSegregacionConfig = _nSegregacionConfig;
    this.nSegregacionConfigModified = true;
    this.nSegregacionConfigNull = false;
  }

  public void setNullNSegregacionConfig() {
    this.nSegregacionConfig = 0;
    this.nSegregacionConfigModified = true;
    this.nSegregacionConfigNull = true;
  }

  public static double sumNSegregacionConfig(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_SEGREGACION_CONFIG");
  }

  public boolean isNullNSegregacionConfig() {
    return nSegregacionConfigNull;
  }

  public Timestamp getFechaTs() {
    return fechaTs;
  }

  /**
   * A null argument marks the column null, so FECHA_TS is then bound as SQL NULL.
   */
  public void setFechaTs(Timestamp _fechaTs) {
    fechaTs = _fechaTs;
    this.fechaTsModified = true;
    this.fechaTsNull = (fechaTs == null);
  }

  public void setNullFechaTs() {
    this.fechaTs = null;
    this.fechaTsModified = true;
    this.fechaTsNull = true;
  }

  public boolean isNullFechaTs() {
    return fechaTsNull;
  }

  public double getValor() {
    return valor;
  }

  public void setValor(double _valor) {
    this.valor = _valor;
    this.valorModified = true;
    this.valorNull = false;
  }

  public void setNullValor() {
    this.valor = 0;
    this.valorModified = true;
    this.valorNull = true;
  }

  public static double sumValor(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR");
  }

  public boolean isNullValor() {
    return valorNull;
  }

  /**
   * Every column goes through a setter or setNull method, so each Modified flag in the copy is
   * true and a later insert writes all columns. The Date and Timestamp objects themselves are
   * passed along by reference.
   */
  public CencmbSegregacionesDatos copy() {
    CencmbSegregacionesDatos newObj = new CencmbSegregacionesDatos();
    if (nSegregacionDatoNull)
      newObj.setNullNSegregacionDato();
    else
      newObj.setNSegregacionDato(this.getNSegregacionDato());
    if (nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(this.getNUsuario());
    if (fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(this.getFecHorAct());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    if (nSegregacionNull)
      newObj.setNullNSegregacion();
    else
      newObj.setNSegregacion(this.getNSegregacion());
    if (nSegregacionConfigNull)
      newObj.setNullNSegregacionConfig();
    else
      newObj.setNSegregacionConfig(this.getNSegregacionConfig());
    if (fechaTsNull)
      newObj.setNullFechaTs();
    else
      newObj.setFechaTs(this.getFechaTs());
    if (valorNull)
      newObj.setNullValor();
    else
      newObj.setValor(this.getValor());
    return newObj;
  }

  /**
   * Called after a successful write or a load, so the next update sends only columns changed after
   * that point.
   */
  protected void resetModifiedFlags() {
    this.nSegregacionDatoModified = false;
    this.nUsuarioModified = false;
    this.fecHorActModified = false;
    this.optimistLockModified = false;
    this.nSegregacionModified = false;
    this.nSegregacionConfigModified = false;
    this.fechaTsModified = false;
    this.valorModified = false;
  }

  /**
   * Used after delete so that inserting the same object again writes every column, not just the
   * ones changed since the last load.
   */
  protected void setModifiedFlags() {
    this.nSegregacionDatoModified = true;
    this.nUsuarioModified = true;
    this.fecHorActModified = true;
    this.optimistLockModified = true;
    this.nSegregacionModified = true;
    this.nSegregacionConfigModified = true;
    this.fechaTsModified = true;
    this.valorModified = true;
  }

  /**
   * Writes only the modified columns, plus FEC_HOR_ACT and OPTIMIST_LOCK. For example, with only
   * setNUsuario and setValor called, the column list is N_USUARIO, FEC_HOR_ACT, VALOR,
   * OPTIMIST_LOCK with four placeholders. The key column is sent only when it has been set, for
   * instance by newId.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(121);
    StringBuffer strValues = new StringBuffer(24);
    // Separator for the next column: a space before the first entry and a comma after that, so
    // neither list ends with a stray comma.
    char cFirstTime = ' ';
    // Stamps the update time with the current clock unless the caller set it, or set it to null,
    // on purpose.
    if (!this.fecHorActModified)
      this.setFecHorAct(new Date(System.currentTimeMillis()));

    if (nSegregacionDatoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_SEGREGACION_DATO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_USUARIO");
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
    if (nSegregacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_SEGREGACION");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nSegregacionConfigModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_SEGREGACION_CONFIG");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaTsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FECHA_TS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (valorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VALOR");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is always present, so both lists are non-empty even when no other column is
    // modified.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The 50 extra characters leave room for the fixed INSERT and VALUES text around the two
    // lists.
    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_SEGREGACIONES_DATOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Parameters are bound in the same column order as the lists were built, so each flag test
    // here must mirror the one above.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nSegregacionDatoModified) {
        if (nSegregacionDatoNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nSegregacionDato);
        iIndex++;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nUsuario);
        iIndex++;
      }
      if (fecHorActModified) {
        // FEC_HOR_ACT is sent as a Timestamp built from the Date's milliseconds, which keeps the
        // time of day.
        if (fecHorActNull)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (nSegregacionModified) {
        if (nSegregacionNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nSegregacion);
        iIndex++;
      }
      if (nSegregacionConfigModified) {
        if (nSegregacionConfigNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, this.nSegregacionConfig);
        iIndex++;
      }
      if (fechaTsModified) {
        if (fechaTsNull)
          ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
        else
          ps.setTimestamp(iIndex, this.fechaTs);
        iIndex++;
      }
      if (valorModified) {
        if (valorNull)
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.valor);
        iIndex++;
      }

      // A new row always starts at version 1, and the field is set to match so that a later update
      // or delete finds it.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      iIndex++;
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
    // The flags are cleared only after executeUpdate returns; on an SQLException they stay set, so
    // a retry sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eight columns whatever the modified flags say, with nulls bound as SQL NULL.
   * FEC_HOR_ACT is not defaulted here, so an unset value is written as NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nSegregacionDatoNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nSegregacionDato);
      iIndex++;
      if (nUsuarioNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nUsuario);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (nSegregacionNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nSegregacion);
      iIndex++;
      if (nSegregacionConfigNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, this.nSegregacionConfig);
      iIndex++;
      // FECHA_TS is passed as a new Timestamp built from the field's millisecond value.
      if (fechaTsNull)
        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
      else
        ps.setTimestamp(iIndex, new Timestamp(fechaTs.getTime()));
      iIndex++;
      if (valorNull)
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.valor);
      iIndex++;
      // As in insert, the row version starts at 1 and the object is given that version.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      iIndex++;
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Sends the modified columns and a new lock value, and matches on key and current lock. For
   * example, with lock 5 and only setValor called, the SET list is FEC_HOR_ACT=?, VALOR=?,
   * OPTIMIST_LOCK=?, and the parameters are the time, valor, 6, the key and 5.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(137);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Placeholder value that is replaced before binding by the wrap-around rule below.
    long lNextOptimistLock = 1;
    // Because this step marks FEC_HOR_ACT as modified when the caller did not, FEC_HOR_ACT is
    // always in the SET list.
    if (!this.fecHorActModified)
      this.setFecHorAct(new Date(System.currentTimeMillis()));

    if (nSegregacionDatoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_SEGREGACION_DATO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nSegregacionModified) {
      strSet.append(cFirstTime);
      strSet.append("N_SEGREGACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nSegregacionConfigModified) {
      strSet.append(cFirstTime);
      strSet.append("N_SEGREGACION_CONFIG");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaTsModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valorModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is appended after the last modified column, so its placeholder comes after all
    // the column values.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // Only when this holds are the statement run, the lock advanced and the flags cleared;
    // otherwise the method still returns true.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(85 + strSet.length());
      strSentence.append("UPDATE CENCMB_SEGREGACIONES_DATOS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_SEGREGACION_DATO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (nSegregacionDatoModified) {
          if (nSegregacionDatoNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nSegregacionDato);
          iIndex++;
        }
        if (nUsuarioModified) {
          if (nUsuarioNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nUsuario);
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if (nSegregacionModified) {
          if (nSegregacionNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nSegregacion);
          iIndex++;
        }
        if (nSegregacionConfigModified) {
          if (nSegregacionConfigNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.nSegregacionConfig);
          iIndex++;
        }
        if (fechaTsModified) {
          if (fechaTsNull)
            psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
          else
            psUpdate.setTimestamp(iIndex, this.fechaTs);
          iIndex++;
        }
        if (valorModified) {
          if (valorNull)
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.valor);
          iIndex++;
        }
        // The optimistic lock counter wraps back to 1 after 99
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE parameters use the key and lock as they were before this update.
        psUpdate.setLong(iIndex, this.nSegregacionDato);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero rows means another writer changed the lock or removed the row. The exception leaves
        // this object's lock and flags as they were.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SEGREGACIONES_DATOS");
      } finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // Done only after a successful update, so the object's version always matches the version
      // stored in the row.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes only if the stored lock still equals this object's lock; an object not loaded or
   * written since another change fails with GcgcCorruptedRegisterException.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.nSegregacionDato);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SEGREGACIONES_DATOS");
    } finally {
      if (ps != null)
        ps.close();
    }
    // Marks every column modified so that a later insert of this object recreates the whole row.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the given key; otherwise returns a loaded object whose flags are
   * all clear.
   */
  public static CencmbSegregacionesDatos read(Connection _connection, long _nSegregacionDato) throws SQLException {
    CencmbSegregacionesDatos refCencmbSegregacionesDatos = new CencmbSegregacionesDatos();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nSegregacionDato);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCencmbSegregacionesDatos.loadResultSet(rs);
    else
      refCencmbSegregacionesDatos = null;
    ps.close();
    return refCencmbSegregacionesDatos;
  }

  /**
   * Each wasNull call comes right after the get for the same column, which is what JDBC requires
   * for it to report that column's null.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.nSegregacionDato = _rs.getLong("N_SEGREGACION_DATO");
    this.nSegregacionDatoNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // The second getDate is the read that wasNull checks below when the value is not null; when it
    // is null, the first read is.
    if (_rs.getDate("FEC_HOR_ACT") != null)
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      this.fecHorAct = null;
    this.fecHorActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.nSegregacion = _rs.getLong("N_SEGREGACION");
    this.nSegregacionNull = _rs.wasNull();
    this.nSegregacionConfig = _rs.getLong("N_SEGREGACION_CONFIG");
    this.nSegregacionConfigNull = _rs.wasNull();
    if (_rs.getTimestamp("FECHA_TS") != null)
      this.fechaTs = _rs.getTimestamp("FECHA_TS");
    else
      this.fechaTs = null;
    this.fechaTsNull = _rs.wasNull();
    this.valor = _rs.getDouble("VALOR");
    this.valorNull = _rs.wasNull();
    // A freshly loaded object counts as unchanged, so an immediate update sends only FEC_HOR_ACT
    // and the lock.
    resetModifiedFlags();
  }

  /**
   * The WHERE and ORDER BY texts are appended to the SQL exactly as given. For example, "VALOR >
   * 0" and "FECHA_TS" give SELECT * FROM CENCMB_SEGREGACIONES_DATOS WHERE VALOR > 0 ORDER BY
   * FECHA_TS. Null or blank texts leave that clause out.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_SEGREGACIONES_DATOS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    CencmbSegregacionesDatos myCencmbSegregacionesDatos;
    Vector myCencmbSegregacionesDatoses = new Vector();
    // Reads every matching row into memory before returning; an empty result gives an empty
    // Vector, not null.
    while (ls_rs.next()) {
      myCencmbSegregacionesDatos = new CencmbSegregacionesDatos();
      myCencmbSegregacionesDatos.loadResultSet(ls_rs);
      myCencmbSegregacionesDatoses.addElement(myCencmbSegregacionesDatos);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbSegregacionesDatoses;
  }

  /**
   * Builds the same query as search, but returns rows one at a time. The Statement and ResultSet
   * stay open until the caller calls close on the returned iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_SEGREGACIONES_DATOS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbSegregacionesDatoses = new SQLIterator(ls_rs);
    return itCencmbSegregacionesDatoses;
  }

  /**
   * Returns the number of rows matching the optional WHERE text, or all rows when that text is
   * null or blank.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SEGREGACIONES_DATOS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    long ll_recordCount;
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so next is not checked.
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * SUM returns SQL NULL when no row matches, and getDouble turns that into 0, so callers cannot
   * tell "no rows" from a real sum of 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SEGREGACIONES_DATOS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    double ld_sumatory;
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * The function name and column are put into the SQL text as given. A BigDecimal result becomes a
   * Double and a Timestamp becomes a java.sql.Date; an empty table yields null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SEGREGACIONES_DATOS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if ((obj_result instanceof BigDecimal))
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * For example, "VALOR" with WHERE text "N_SEGREGACION = 3" returns the highest VALOR among those
   * rows as a Double, or null if none match.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value from sequence CENCMB_SEQ_SEGREGACIONES_DATOS through the default
   * generator and marks the key as modified, so insert will include it.
   */
  public void newId(Connection _connection) throws SQLException {
    this.setNSegregacionDato(SequenceGeneratorManager.getInstance()
        .getDefaultGenerator()
        .getSequence("CENCMB_SEQ_SEGREGACIONES_DATOS", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the shared Pool for the sequence call and always returns it in the
   * finally block, even when getSequence throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      this.newId(conn);
    } finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Iterator that reads one row ahead: ne records whether the ResultSet is positioned on a row not
   * yet handed out.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      // Moves to the first row at once, so hasNext on an empty result is false from the start.
      this.ne = this.rs.next();
    }

    @Override
    public boolean hasNext() throws SQLException {
      return this.ne;
    }

    /**
     * Loads the current row into a new object, then advances. Once the rows run out, further calls
     * throw NoSuchElementException.
     */
    @Override
    public Object next() throws SQLException {
      CencmbSegregacionesDatos myCencmbSegregacionesDatos;
      if (hasNext()) {
        myCencmbSegregacionesDatos = new CencmbSegregacionesDatos();
        myCencmbSegregacionesDatos.loadResultSet(this.rs);
        this.ne = this.rs.next();
        return myCencmbSegregacionesDatos;
      }
      throw new NoSuchElementException();
    }

    @Override
    public void close() throws SQLException {
      // Closes the Statement that createStatement made in searchIterator, and then the ResultSet.
      this.rs.getStatement().close();
      this.rs.close();
    }
  }
}
