/*
 * Maps rows of table CENCMB_PREVPAGO_MONEDAS to an object with one field per column, each paired
 * with a null flag and a modified flag that its setters raise. An instance is filled by
 * loadResultSet (through read or search) or by setters and newId. It is written back with insert
 * or update, which put only modified columns into the generated SQL, or with insertAll, which
 * writes every column. OPTIMIST_LOCK acts as a row version: inserts store 1, update and delete
 * match the row on both key and the version held in memory, and a zero row count raises
 * GcgcCorruptedRegisterException. Static helpers run COUNT, SUM, MAX and MIN over the table with a
 * WHERE fragment from the caller.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Holds one row in memory; every database method takes its Connection from the caller, except the
 * no-argument newId, which borrows one from Pool.
 */
public class CencmbPrevpagoMonedas {

  /**
   * Fixed statement for insertAll; its seven placeholders are bound in the column order listed
   * here, which differs from the field order below, so the statement and the binding code must
   * change together.
   */
  private static final String SQL_INSERT_ALL =
      "INSERT INTO CENCMB_PREVPAGO_MONEDAS(N_PREVPAGO_MONEDAS,N_USUARIO,FEC_HOR_ACT,N_PREVIS_PAGO,N_MONEDA,COD_TIPO_CAMBIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
  /**
   * The first placeholder is the key and the second the lock value, so a row is deleted only when
   * both match the object in memory.
   */
  private static final String SQL_DELETE =
      "DELETE FROM CENCMB_PREVPAGO_MONEDAS WHERE N_PREVPAGO_MONEDAS=? AND OPTIMIST_LOCK=?";
  /**
   * Single-row lookup by key used by read; SELECT * works because loadResultSet fetches each
   * column by name, not by position.
   */
  private static final String SQL_READ =
      "SELECT * FROM CENCMB_PREVPAGO_MONEDAS WHERE N_PREVPAGO_MONEDAS=?";

  //////  N_PREVPAGO_MONEDAS

  private long nPrevpagoMonedas;
  /**
   * Starts true so a fresh object reports every column as null; the matching Modified flag starts
   * false, so insert and update leave the column out until a setter runs. Each column below
   * follows the same pair pattern.
   */
  private boolean nPrevpagoMonedasNull = true;
  private boolean nPrevpagoMonedasModified = false;

  /**
   * Returns 0 when the column is null, so callers must check isNullNPrevpagoMonedas to tell a
   * stored 0 from a null.
   */
  public long getNPrevpagoMonedas() {
    return nPrevpagoMonedas;
  }

  /**
   * Marks the value present and modified, so the next insert or update includes
   * N_PREVPAGO_MONEDAS; update and delete also bind this field in their WHERE clause to find the
   * row.
   */
  public void setNPrevpagoMonedas(long _nPrevpagoMonedas) {
    nPrevpagoMonedas = _nPrevpagoMonedas;
    nPrevpagoMonedasModified = true;
    nPrevpagoMonedasNull = false;
  }

  /**
   * Resets the value to 0 and flags it null; because it is also marked modified, insert and update
   * bind SQL NULL for this column instead of leaving it out.
   */
  public void setNullNPrevpagoMonedas() {
    nPrevpagoMonedas = 0L;
    nPrevpagoMonedasModified = true;
    nPrevpagoMonedasNull = true;
  }

  /**
   * Sums the column over rows matching the WHERE fragment, or over the whole table when the
   * fragment is null or blank; with no matching rows the result is 0.
   */
  public static double sumNPrevpagoMonedas(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_PREVPAGO_MONEDAS");
  }

  public boolean isNullNPrevpagoMonedas() {
    return nPrevpagoMonedasNull;
  }

  //////  N_USUARIO

  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  public long getNUsuario() {
    return nUsuario;
  }

  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  public void setNullNUsuario() {
    nUsuario = 0L;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  //////  FEC_HOR_ACT

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
   * derives the null flag from that stored result; a null result leaves the column null but still
   * modified.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Stores the Date exactly as given, bypassing the helper used by setFecHorAct, so its full
   * millisecond value reaches the Timestamp bound on insert or update.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  //////  OPTIMIST_LOCK

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * insert and insertAll set the lock to 1 and update advances it, and none of them reads
   * optimistLockModified. update and delete send this value in their WHERE clause, so setting it
   * by hand makes them match a different version or no row at all.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  //////  N_PREVIS_PAGO

  private long nPrevisPago;
  private boolean nPrevisPagoNull = true;
  private boolean nPrevisPagoModified = false;

  public long getNPrevisPago() {
    return nPrevisPago;
  }

  public void setNPrevisPago(long _nPrevisPago) {
    nPrevisPago = _nPrevisPago;
    nPrevisPagoModified = true;
    nPrevisPagoNull = false;
  }

  public void setNullNPrevisPago() {
    nPrevisPago = 0L;
    nPrevisPagoModified = true;
    nPrevisPagoNull = true;
  }

  public static double sumNPrevisPago(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_PREVIS_PAGO");
  }

  public boolean isNullNPrevisPago() {
    return nPrevisPagoNull;
  }

  //////  N_MONEDA

  private long nMoneda;
  private boolean nMonedaNull = true;
  private boolean nMonedaModified = false;

  public long getNMoneda() {
    return nMoneda;
  }

  public void setNMoneda(long _nMoneda) {
    nMoneda = _nMoneda;
    nMonedaModified = true;
    nMonedaNull = false;
  }

  public void setNullNMoneda() {
    nMoneda = 0L;
    nMonedaModified = true;
    nMonedaNull = true;
  }

  public static double sumNMoneda(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_MONEDA");
  }

  public boolean isNullNMoneda() {
    return nMonedaNull;
  }

  //////  COD_TIPO_CAMBIO

  private double codTipoCambio;
  private boolean codTipoCambioNull = true;
  private boolean codTipoCambioModified = false;

  public double getCodTipoCambio() {
    return codTipoCambio;
  }

  public void setCodTipoCambio(double _codTipoCambio) {
    codTipoCambio = _codTipoCambio;
    codTipoCambioModified = true;
    codTipoCambioNull = false;
  }

  public void setNullCodTipoCambio() {
    codTipoCambio = 0.0D;
    codTipoCambioModified = true;
    codTipoCambioNull = true;
  }

  public static double sumCodTipoCambio(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_TIPO_CAMBIO");
  }

  public boolean isNullCodTipoCambio() {
    return codTipoCambioNull;
  }

  /**
   * Builds a separate object by calling either the setter or the null setter for each column,
   * which marks every column of the copy as modified; inserting the copy therefore writes every
   * column. The date goes through setFecHorAct, so the copy holds the helper's result rather than
   * the source's Date object.
   */
  public CencmbPrevpagoMonedas copy() {
    CencmbPrevpagoMonedas newObj = new CencmbPrevpagoMonedas();

    if (nPrevpagoMonedasNull) {
      newObj.setNullNPrevpagoMonedas();

    }
    else {
      newObj.setNPrevpagoMonedas(getNPrevpagoMonedas());
    }

    if (nUsuarioNull) {
      newObj.setNullNUsuario();

    }
    else {
      newObj.setNUsuario(getNUsuario());
    }

    if (fecHorActNull) {
      newObj.setNullFecHorAct();

    }
    else {
      newObj.setFecHorAct(getFecHorAct());
    }

    if (optimistLockNull) {
      newObj.setNullOptimistLock();

    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }

    if (nPrevisPagoNull) {
      newObj.setNullNPrevisPago();

    }
    else {
      newObj.setNPrevisPago(getNPrevisPago());
    }

    if (nMonedaNull) {
      newObj.setNullNMoneda();

    }
    else {
      newObj.setNMoneda(getNMoneda());
    }

    if (codTipoCambioNull) {
      newObj.setNullCodTipoCambio();

    }
    else {
      newObj.setCodTipoCambio(getCodTipoCambio());
    }

    return newObj;
  }

  /**
   * Builds an INSERT that lists only columns whose Modified flag is set, plus OPTIMIST_LOCK, which
   * is always appended and written as 1. Example: with only N_USUARIO and N_MONEDA set, the
   * columns are "N_USUARIO","N_MONEDA","OPTIMIST_LOCK" and the values are ?,?,?. Returns true
   * whenever no exception escapes, and the Modified flags stay set afterwards.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // These are only initial capacities; the buffers grow if the appended text is longer.
    StringBuffer strColumns = new StringBuffer(108);
    StringBuffer strValues = new StringBuffer(21);

    // Separator written before each entry: a space before the first entry and a comma before each
    // later one, so neither list gets a leading comma.
    char cFirstTime = ' ';

    if (nPrevpagoMonedasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_PREVPAGO_MONEDAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

    }

    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

    }

    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

    }

    if (nPrevisPagoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_PREVIS_PAGO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

    }

    if (nMonedaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_MONEDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

    }

    if (codTipoCambioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_CAMBIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

    }

    // Appended unconditionally, so the lists are never empty, and an object with nothing modified
    // still inserts a row holding just the lock value.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The 47 covers the fixed text around the two lists and only sizes the buffer.
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_PREVPAGO_MONEDAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // Binding must repeat the exact conditions and order used to build the column list, because
      // iIndex advances only for columns included there.
      if (nPrevpagoMonedasModified) {
        if (nPrevpagoMonedasNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nPrevpagoMonedas);
        }
        iIndex++;
      }

      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else {
          // The stored java.sql.Date is sent as a Timestamp built from its millisecond value,
          // while a null date is bound with type DATE.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }

      if (nPrevisPagoModified) {
        if (nPrevisPagoNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nPrevisPago);
        }
        iIndex++;
      }

      if (nMonedaModified) {
        if (nMonedaNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nMoneda);
        }
        iIndex++;
      }

      if (codTipoCambioModified) {
        if (codTipoCambioNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, codTipoCambio);
        }
        iIndex++;
      }

      // iIndex now points at the last placeholder, the OPTIMIST_LOCK one; the new row starts at
      // version 1 and the in-memory lock is set to match.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }

    return true;
  }

  /**
   * Writes all seven columns whatever the Modified flags say, binding SQL NULL for each column
   * whose null flag is set; on a fresh object every column except OPTIMIST_LOCK is therefore
   * stored as null.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // Binding follows SQL_INSERT_ALL, not the field order: the lock is bound last, in the
      // seventh position, after N_PREVIS_PAGO, N_MONEDA and COD_TIPO_CAMBIO.
      if (nPrevpagoMonedasNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nPrevpagoMonedas);
      }
      iIndex++;

      if (nUsuarioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;

      if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;

      if (nPrevisPagoNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nPrevisPago);
      }
      iIndex++;

      if (nMonedaNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nMoneda);
      }
      iIndex++;

      if (codTipoCambioNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, codTipoCambio);
      }
      iIndex++;

      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }

    return true;
  }

  /**
   * Writes only modified columns plus the next lock value, matching the row on key and current
   * lock. If no data column is modified it runs no SQL and still returns true. A zero row count,
   * meaning the row is gone or its lock differs from the one in memory, throws
   * GcgcCorruptedRegisterException and leaves the in-memory lock unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(122);

    char cFirstTime = ' ';
    // Records whether any data column was appended; OPTIMIST_LOCK does not count, so a change to
    // the lock alone is never written.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;

    if (nPrevpagoMonedasModified) {
      strSet.append(cFirstTime);
      strSet.append("N_PREVPAGO_MONEDAS");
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

    if (nPrevisPagoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_PREVIS_PAGO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nMonedaModified) {
      strSet.append(cFirstTime);
      strSet.append("N_MONEDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codTipoCambioModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_CAMBIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // Always last in the SET list, so its placeholder follows every data column and comes just
    // before the two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(82 + strSet.length());
      strSentence.append("UPDATE CENCMB_PREVPAGO_MONEDAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_PREVPAGO_MONEDAS=? AND OPTIMIST_LOCK=?");

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());

        // Binding mirrors the SET list built above; the new lock value and then the two WHERE
        // values follow it.
        if (nPrevpagoMonedasModified) {
          if (nPrevpagoMonedasNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, nPrevpagoMonedas);
          }
          iIndex++;
        }

        if (nUsuarioModified) {
          if (nUsuarioNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, nUsuario);
          }
          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }

        if (nPrevisPagoModified) {
          if (nPrevisPagoNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, nPrevisPago);
          }
          iIndex++;
        }

        if (nMonedaModified) {
          if (nMonedaNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, nMoneda);
          }
          iIndex++;
        }

        if (codTipoCambioModified) {
          if (codTipoCambioNull) {
            ps.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else {
            ps.setDouble(iIndex, codTipoCambio);
          }
          iIndex++;
        }

        // OPTIMIST_LOCK
        if (optimistLock < 99L) {
          // The version cycles from 1 to 99: for example 5 becomes 6, 98 becomes 99, and 99 wraps
          // to 1. A lock of 0, as on an object never read or inserted, also gives 1.
          lNextOptimistLock = optimistLock + 1L;
        }
        else {
          lNextOptimistLock = 1L;
        }

        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;


        /////// WHERE

        ps.setLong(iIndex, nPrevpagoMonedas);
        iIndex++;

        // The WHERE matches the version this object last read or wrote; if another writer advanced
        // it in the meantime, no row matches and the exception below is thrown.
        ps.setLong(iIndex, optimistLock);

        int iCount = ps.executeUpdate();
        if (iCount == 0)
          throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_MONEDAS");
      }
      finally {
        if (ps != null) {
          ps.close();
        }
      }

      // Update optimist lock
      setOptimistLock(lNextOptimistLock);
    }

    return true;
  }

  /**
   * Removes the row only if both key and lock match the values in memory, and throws
   * GcgcCorruptedRegisterException when no row is deleted. The object's fields are left as they
   * were.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, nPrevpagoMonedas);
      iIndex++;

      ps.setLong(iIndex, optimistLock);

      int iCount = ps.executeUpdate();
      if (iCount == 0)
        throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREVPAGO_MONEDAS");
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }

    return true;
  }

  /**
   * Returns a new object loaded from the row with the given key, or null when no such row exists.
   * The loaded object has no Modified flags set, so a later update writes only columns changed
   * after the read.
   */
  public static CencmbPrevpagoMonedas read(Connection _connection, long _nPrevpagoMonedas) throws SQLException {
    CencmbPrevpagoMonedas refCencmbPrevpagoMonedas = new CencmbPrevpagoMonedas();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _nPrevpagoMonedas);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbPrevpagoMonedas.loadResultSet(rs);
    }
    else
      refCencmbPrevpagoMonedas = null;
    ps.close();

    return refCencmbPrevpagoMonedas;

  }

  /**
   * Copies each column into its field and sets the null flag from wasNull right after that
   * column's read; the Modified flags are not touched. Each get must stay directly before its
   * wasNull, because wasNull reports only on the latest read.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.nPrevpagoMonedas = _rs.getLong("N_PREVPAGO_MONEDAS");
    this.nPrevpagoMonedasNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // getDate may be called twice here, so wasNull below reflects the last call; a non-null value
    // is rewrapped as a new java.sql.Date from its milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else {
      this.fecHorAct = null;
    }
    this.fecHorActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.nPrevisPago = _rs.getLong("N_PREVIS_PAGO");
    this.nPrevisPagoNull = _rs.wasNull();
    this.nMoneda = _rs.getLong("N_MONEDA");
    this.nMonedaNull = _rs.wasNull();
    this.codTipoCambio = _rs.getDouble("COD_TIPO_CAMBIO");
    this.codTipoCambioNull = _rs.wasNull();

  }

  /**
   * Returns a Vector with one new object per row, ordered by the sort fragment when one is given.
   * Both fragments go into the SQL text exactly as written, so they must be valid SQL; a null or
   * blank fragment omits its clause, and no matching rows give an empty Vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_PREVPAGO_MONEDAS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbPrevpagoMonedases = new Vector();
    while (ls_rs.next()) {
      CencmbPrevpagoMonedas myCencmbPrevpagoMonedas = new CencmbPrevpagoMonedas();
      myCencmbPrevpagoMonedas.loadResultSet(ls_rs);
      myCencmbPrevpagoMonedases.addElement(myCencmbPrevpagoMonedas);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbPrevpagoMonedases;
  }

  /**
   * Counts rows matching the WHERE fragment, or all rows when it is null or blank; COUNT(*) always
   * returns one row, so a single next is enough.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREVPAGO_MONEDAS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Shared by the per-column sum methods, with the column name placed directly into the SQL text.
   * SUM over no rows yields SQL NULL, which getDouble returns as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where,
                                      String _columnName) throws SQLException {

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREVPAGO_MONEDAS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies the named aggregate to a column and converts the result: a BigDecimal becomes a Double
   * and a Timestamp becomes a java.sql.Date, while other types pass through unchanged. An
   * aggregate over no rows gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
                                           String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREVPAGO_MONEDAS ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Largest value of the named column among matching rows, converted by functionByCriteria, so a
   * numeric column yields a Double.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
                                     String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Smallest value of the named column, with the same conversions and null result as
   * maxByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where,
                                     String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


/**
 * <p>Builds a new key for the current object.</p>
 */
  public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENCMB_SEQ_PREVPAGO_MONEDAS.NEXTVAL FROM DUAL");
      // The value comes from sequence CENCMB_SEQ_PREVPAGO_MONEDAS in Oracle DUAL form. The setter
      // marks the key modified so the next insert includes it; if no row comes back, the key is
      // left unchanged.
      if (rs.next()) {
        this.setNPrevpagoMonedas(rs.getLong(1));
      }
      rs.close();
    }
    finally {
      if (st != null)
        st.close();
    }
  }

/**
 * <p>Builds a new key for the current object.</p>
 */
  public void newId() throws SQLException {
    // Borrows a connection from the shared Pool for the sequence query and returns it in finally,
    // even when the query fails.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }
}
