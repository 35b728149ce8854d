/*
 * Maps one row of table CENCMB_FACT_VISADOS to an object that keeps three fields per column: the
 * value, a null flag and a modified flag. The setters mark a column as modified and set its null
 * flag; loadResultSet fills values and null flags from a row and leaves the modified flags alone.
 * insert and update build their SQL from only the modified columns, then bind parameters in the
 * same column order the text was built in. insert always writes OPTIMIST_LOCK as 1; update writes
 * the next value in a 1..99 cycle and requires the old value in its WHERE, and delete also
 * requires it to match. Static helpers run read, search, count, sum, max and min queries on a
 * connection the caller supplies, and newId takes the key from a database sequence.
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
import java.sql.Types;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false, so inserting it unchanged
 * writes only OPTIMIST_LOCK, and updating it runs no statement at all.
 */
public class CencmbFactVisados {

  /**
   * The nine placeholders are bound by insertAll in exactly this column order, with OPTIMIST_LOCK
   * as the ninth; reordering columns here needs the same change in insertAll.
   */
  private static final String SQL_INSERT_ALL =
  "INSERT INTO CENCMB_FACT_VISADOS(N_FACT_VISADOS,N_FACT_VERSION,N_USUARIO_VIS,N_VISADO,N_USUARIO,FEC_HOR_ACT,FECHA,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * A row is removed only when both the key and the lock value match, so a row whose lock has
   * moved on since it was read is left in place and delete throws.
   */
  private static final String SQL_DELETE =
  "DELETE FROM CENCMB_FACT_VISADOS WHERE N_FACT_VISADOS=? AND OPTIMIST_LOCK=?";
  /**
   * loadResultSet reads columns by name, so the column order returned by SELECT * does not matter.
   */
  private static final String SQL_READ =
  "SELECT * FROM CENCMB_FACT_VISADOS WHERE N_FACT_VISADOS=?";

  /**
   * Primary key, also bound in the WHERE of update and delete as its raw value, whatever its null
   * flag says.
   */
  private long nFactVisados;
  /**
   * For each column, the null flag starts true and the modified flag starts false; the same trio
   * of fields repeats for every column below.
   */
  private boolean nFactVisadosNull = true;
  private boolean nFactVisadosModified = false;
  private long nFactVersion;
  private boolean nFactVersionNull = true;
  private boolean nFactVersionModified = false;
  private long nUsuarioVis;
  private boolean nUsuarioVisNull = true;
  private boolean nUsuarioVisModified = false;
  private long nVisado;
  private boolean nVisadoNull = true;
  private boolean nVisadoModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  /**
   * Held as java.sql.Date but written as a Timestamp built from its milliseconds, so any time of
   * day stored here reaches the database.
   */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * Version counter kept between 1 and 99 by update; insert sets it to 1, loadResultSet reads it,
   * and update and delete compare it in their WHERE clauses.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private Date fecha;
  private boolean fechaNull = true;
  private boolean fechaModified = false;
  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;

  /** Getter for nFactVisados
   * @return The value.
   */
   public long getNFactVisados() { return nFactVisados;}

  /** Setter for nFactVisados
   * @param _nFactVisados The value to set.
   */
   public void setNFactVisados(long _nFactVisados) {
    nFactVisados = _nFactVisados;
    // Marking the column modified puts it into the next insert or update; clearing the null flag
    // makes those bind the value instead of SQL NULL.
    nFactVisadosModified = true;
    nFactVisadosNull = false;
  }

  public void setNullNFactVisados() {
    // The value is reset to 0 so the getter returns 0, while the modified flag still makes insert
    // or update write SQL NULL for the column.
    nFactVisados = 0;
    nFactVisadosModified = true;
    nFactVisadosNull = true;
  }

  /**
   * Delegates to sumByCriteria with the column name fixed; _where is appended after WHERE as SQL
   * text, and an empty or blank one sums the whole table.
   */
  public static double sumNFactVisados(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_FACT_VISADOS");
  }

  /** NullableGetter for nFactVisados to check for null values
   * @return true or false.
   */
  public boolean isNullNFactVisados() { return nFactVisadosNull; }

  /** Getter for nFactVersion
   * @return The value.
   */
   public long getNFactVersion() { return nFactVersion;}

  /** Setter for nFactVersion
   * @param _nFactVersion The value to set.
   */
   public void setNFactVersion(long _nFactVersion) {
    // Same pattern as the key: the column joins the next insert or update with this value.
    nFactVersion = _nFactVersion;
    nFactVersionModified = true;
    nFactVersionNull = false;
  }

  public void setNullNFactVersion() {
    nFactVersion = 0;
    nFactVersionModified = true;
    nFactVersionNull = true;
  }

  /**
   * Returns 0.0 when no rows match, because SUM over no rows is SQL NULL and getDouble reports
   * NULL as 0.0.
   */
  public static double sumNFactVersion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_FACT_VERSION");
  }

  /** NullableGetter for nFactVersion to check for null values
   * @return true or false.
   */
  public boolean isNullNFactVersion() { return nFactVersionNull; }

  /** Getter for nUsuarioVis
   * @return The value.
   */
   public long getNUsuarioVis() { return nUsuarioVis;}

  /** Setter for nUsuarioVis
   * @param _nUsuarioVis The value to set.
   */
   public void setNUsuarioVis(long _nUsuarioVis) {
    // Same pattern as the key: the column joins the next insert or update with this value.
    nUsuarioVis = _nUsuarioVis;
    nUsuarioVisModified = true;
    nUsuarioVisNull = false;
  }

  public void setNullNUsuarioVis() {
    nUsuarioVis = 0;
    nUsuarioVisModified = true;
    nUsuarioVisNull = true;
  }

  public static double sumNUsuarioVis(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO_VIS");
  }

  /** NullableGetter for nUsuarioVis to check for null values
   * @return true or false.
   */
  public boolean isNullNUsuarioVis() { return nUsuarioVisNull; }

  /** Getter for nVisado
   * @return The value.
   */
   public long getNVisado() { return nVisado;}

  /** Setter for nVisado
   * @param _nVisado The value to set.
   */
   public void setNVisado(long _nVisado) {
    // Same pattern as the key: the column joins the next insert or update with this value.
    nVisado = _nVisado;
    nVisadoModified = true;
    nVisadoNull = false;
  }

  public void setNullNVisado() {
    nVisado = 0;
    nVisadoModified = true;
    nVisadoNull = true;
  }

  public static double sumNVisado(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_VISADO");
  }

  /** NullableGetter for nVisado to check for null values
   * @return true or false.
   */
  public boolean isNullNVisado() { return nVisadoNull; }

  /** Getter for nUsuario
   * @return The value.
   */
   public long getNUsuario() { return nUsuario;}

  /** Setter for nUsuario
   * @param _nUsuario The value to set.
   */
   public void setNUsuario(long _nUsuario) {
    // Same pattern as the key: the column joins the next insert or update with this value.
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  public void setNullNUsuario() {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  /** NullableGetter for nUsuario to check for null values
   * @return true or false.
   */
  public boolean isNullNUsuario() { return nUsuarioNull; }

  /** Getter for fecHorAct
   * @return The value.
   */
   public Date getFecHorAct() { return fecHorAct;}

  /** Setter for fecHorAct
   * @param _fecHorAct The value to set.
   */
   public void setFecHorAct(Date _fecHorAct) {
    // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the null
    // flag is taken from that result, not from the argument.
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    // Passing null here has the same effect as setNullFecHorAct: the column is written as SQL
    // NULL.
    fecHorActNull = fecHorAct==null;
  }

  /**
   * Stores the argument unchanged, so its time of day is kept and later written as part of the
   * Timestamp.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct==null;
  }

  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /** NullableGetter for fecHorAct to check for null values
   * @return true or false.
   */
  public boolean isNullFecHorAct() { return fecHorActNull; }

  /** Getter for optimistLock
   * @return The value.
   */
   public long getOptimistLock() { return optimistLock;}

  /** Setter for optimistLock
   * @param _optimistLock The value to set.
   */
   public void setOptimistLock(long _optimistLock) {
    // insert and update always write OPTIMIST_LOCK whether or not this setter was called; the
    // value held here is what update and delete compare in their WHERE clauses.
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * With the lock at 0, update matches OPTIMIST_LOCK=0 and then writes 1, since 0 is below 99.
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /** NullableGetter for optimistLock to check for null values
   * @return true or false.
   */
  public boolean isNullOptimistLock() { return optimistLockNull; }

  /** Getter for fecha
   * @return The value.
   */
   public Date getFecha() { return fecha;}

  /** Setter for fecha
   * @param _fecha The value to set.
   */
   public void setFecha(Date _fecha) {
    // The stored value and the null flag both come from the result of
    // SQLLanguageHelper.simpleDateWithoutTime.
    fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    fechaModified = true;
    fechaNull = fecha==null;
  }

  /**
   * Keeps the argument as given, including its time of day.
   */
  public void setFechaExtended(Date _fecha) {
    fecha = _fecha;
    fechaModified = true;
    fechaNull = fecha==null;
  }

  public void setNullFecha() {
    fecha = null;
    fechaModified = true;
    fechaNull = true;
  }

  /** NullableGetter for fecha to check for null values
   * @return true or false.
   */
  public boolean isNullFecha() { return fechaNull; }

  /** Getter for observaciones
   * @return The value.
   */
   public String getObservaciones() {
    // Both a null field and the literal text "null" come back as an empty string, so use
    // isNullObservaciones to tell an absent value apart from an empty one.
    if (observaciones==null) {
      return "";
    } else if (observaciones.equals("null")) {
      return "";
    } else {
      return observaciones;
    }
  }

  /** Setter for observaciones
   * @param _observaciones The value to set.
   */
   public void setObservaciones(String _observaciones) {
    observaciones = _observaciones;
    observacionesModified = true;
    // Passing null is equivalent to setNullObservaciones; an empty string is a non-null value and
    // is written as given.
    observacionesNull = observaciones==null;
  }

  public void setNullObservaciones() {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }

  /** NullableGetter for observaciones to check for null values
   * @return true or false.
   */
  public boolean isNullObservaciones() { return observacionesNull; }

  /**
   * Rebuilds the object through the setters, so every column of the copy is marked modified,
   * including the null ones; inserting the copy writes every column. The source's modified flags
   * are not carried over.
   */
  public CencmbFactVisados copy() {
    CencmbFactVisados newObj = new CencmbFactVisados();
    if(nFactVisadosNull) newObj.setNullNFactVisados(); else newObj.setNFactVisados(getNFactVisados());
    if(nFactVersionNull) newObj.setNullNFactVersion(); else newObj.setNFactVersion(getNFactVersion());
    if(nUsuarioVisNull) newObj.setNullNUsuarioVis(); else newObj.setNUsuarioVis(getNUsuarioVis());
    if(nVisadoNull) newObj.setNullNVisado(); else newObj.setNVisado(getNVisado());
    if(nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario());
    // Dates are copied through setFecHorAct and setFecha, not the Extended setters, so they pass
    // through simpleDateWithoutTime again.
    if(fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
    if(optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
    if(fechaNull) newObj.setNullFecha(); else newObj.setFecha(getFecha());
    // Goes through getObservaciones, so a stored "null" text is copied as an empty string: with
    // observaciones = "null", the copy holds "" and a null flag of false.
    if(observacionesNull) newObj.setNullObservaciones(); else newObj.setObservaciones(getObservaciones());
    return newObj;
  }

  /** Method insert
   * @return True or false
   * @throws SQLException throws an SQLException
   */
  public boolean insert(Connection _connection) throws SQLException {
    // The initial buffer capacities are only sizing hints; the buffers grow as needed.
    StringBuffer strColumns = new StringBuffer(  127);
    StringBuffer strValues = new StringBuffer( 27);
    // The separator starts as a space and becomes a comma after the first column. For example,
    // with only nFactVisados and fecha modified, the columns become
    // "N_FACT_VISADOS","FECHA","OPTIMIST_LOCK" and the values  ?,?,?.
    char cFirstTime = ' ';

    if(nFactVisadosModified) {
      strColumns.append(cFirstTime);
      // Column names are written as double-quoted identifiers, which standard SQL matches
      // case-sensitively, so they must match the stored column names exactly.
      strColumns.append('"');
      strColumns.append("N_FACT_VISADOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(nFactVersionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_FACT_VERSION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(nUsuarioVisModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO_VIS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(nVisadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_VISADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(fechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(observacionesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally, so with nothing modified the statement still
    // inserts a row holding only the lock value.
    strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';

    // The constant 43 only pre-sizes the buffer for the fixed INSERT text around the column and
    // value lists.
    StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENCMB_FACT_VISADOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // Binding repeats the same modified tests in the same order as the text building above, so
      // each ? gets its column; adding a column means changing both blocks in step, or every later
      // index shifts.
      if(nFactVisadosModified) {
        if(nFactVisadosNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nFactVisados);
        }
        iIndex++;
      }
      if(nFactVersionModified) {
        if(nFactVersionNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nFactVersion);
        }
        iIndex++;
      }
      if(nUsuarioVisModified) {
        if(nUsuarioVisNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuarioVis);
        }
        iIndex++;
      }
      if(nVisadoModified) {
        if(nVisadoNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nVisado);
        }
        iIndex++;
      }
      if(nUsuarioModified) {
        if(nUsuarioNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }
      if(fecHorActModified) {
        if(fecHorActNull) {
          ps.setNull(iIndex,Types.DATE);
        } else {
          // Dates are bound as a Timestamp built from getTime, so any time part held in the Date
          // is written too.
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if(fechaModified) {
        if(fechaNull) {
          ps.setNull(iIndex,Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
        }
        iIndex++;
      }
      if(observacionesModified) {
        if(observacionesNull) {
          ps.setNull(iIndex,Types.VARCHAR);
        } else {
          ps.setString(iIndex, observaciones);
        }
        iIndex++;
      }
      // The last placeholder is always the lock, written as 1. The object is set to 1 as well, so
      // a later update on this object matches the new row; this happens before executeUpdate, so
      // the object holds 1 even if the insert fails.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) {
        ps.close();
      }
    }
    // Always returns true; a failure surfaces only as an SQLException.
    return true;
  }

  /**
   * Writes all nine columns whatever the modified flags say; each column's null flag alone decides
   * between SQL NULL and the value, and no modified flag is changed.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if(nFactVisadosNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nFactVisados);
      }
      iIndex++;
      if(nFactVersionNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nFactVersion);
      }
      iIndex++;
      if(nUsuarioVisNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuarioVis);
      }
      iIndex++;
      if(nVisadoNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nVisado);
      }
      iIndex++;
      if(nUsuarioNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
      if(fecHorActNull) {
        ps.setNull(iIndex,Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if(fechaNull) {
        ps.setNull(iIndex,Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
      }
      iIndex++;
      if(observacionesNull) {
        ps.setNull(iIndex,Types.VARCHAR);
      } else {
        ps.setString(iIndex, observaciones);
      }
      iIndex++;
      // Ninth placeholder, OPTIMIST_LOCK, always starts at 1 on insert.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) {
        ps.close();
      }
    }
    return true;
  }

  /** Method update
   * @return True or false
   * @throws GcgcCorruptedRegisterException if values was modified in the register read
   * @throws SQLException throws an SQLException
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(145);
    char cFirstTime = ' ';
    // Stays false when no column is modified; then no statement runs, the lock is left as it is,
    // and the method still returns true.
    boolean hasColumnToUpdate = false;
    // Only used when a statement runs; it is then replaced by the value computed from the current
    // lock.
    long lNextOptimistLock = 1;

    if(nFactVisadosModified) {
      strSet.append(cFirstTime);
      strSet.append("N_FACT_VISADOS"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(nFactVersionModified) {
      strSet.append(cFirstTime);
      strSet.append("N_FACT_VERSION"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(nUsuarioVisModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO_VIS"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(nVisadoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_VISADO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fechaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(observacionesModified) {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The lock assignment is always appended last, but the text is only used when at least one
    // other column is modified.
    strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(74+strSet.length());
      strSentence.append("UPDATE CENCMB_FACT_VISADOS SET ");
      strSentence.append(strSet);
      // The WHERE clause takes the key and the lock value this object holds, so the update only
      // hits a row whose lock has not changed since it was read or last written through this
      // object.
      strSentence.append(" WHERE N_FACT_VISADOS=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
        // Binding follows the same modified tests and order as the SET list, so the parameter
        // index stays aligned with each column.
        if(nFactVisadosModified) {
          if(nFactVisadosNull) {
            ps.setNull(iIndex,Types.NUMERIC);
          } else {
            ps.setLong(iIndex, nFactVisados);
          }
          iIndex++;
        }
        if(nFactVersionModified) {
          if(nFactVersionNull) {
            ps.setNull(iIndex,Types.NUMERIC);
          } else {
            ps.setLong(iIndex, nFactVersion);
          }
          iIndex++;
        }
        if(nUsuarioVisModified) {
          if(nUsuarioVisNull) {
            ps.setNull(iIndex,Types.NUMERIC);
          } else {
            ps.setLong(iIndex, nUsuarioVis);
          }
          iIndex++;
        }
        if(nVisadoModified) {
          if(nVisadoNull) {
            ps.setNull(iIndex,Types.NUMERIC);
          } else {
            ps.setLong(iIndex, nVisado);
          }
          iIndex++;
        }
        if(nUsuarioModified) {
          if(nUsuarioNull) {
            ps.setNull(iIndex,Types.NUMERIC);
          } else {
            ps.setLong(iIndex, nUsuario);
          }
          iIndex++;
        }
        if(fecHorActModified) {
          if(fecHorActNull) {
            ps.setNull(iIndex,Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if(fechaModified) {
          if(fechaNull) {
            ps.setNull(iIndex,Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new Timestamp(fecha.getTime()));
          }
          iIndex++;
        }
        if(observacionesModified) {
          if(observacionesNull) {
            ps.setNull(iIndex,Types.VARCHAR);
          } else {
            ps.setString(iIndex, observaciones);
          }
          iIndex++;
        }
        // The lock counter cycles through 1..99
        if (optimistLock<99) {
          // For example, a lock of 5 becomes 6, while 99 becomes 1; any value of 99 or more also
          // wraps to 1.
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The key is taken from the field, so if setNFactVisados was called before update, the
        // WHERE clause looks for a row with the new key rather than the one that was read.
        ps.setLong(iIndex, nFactVisados);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key together with this lock value, so the row was
        // changed or deleted elsewhere; the exception is thrown before the object's lock is
        // advanced.
        if(ps.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACT_VISADOS");
        }
      } finally {
        if (ps!=null) {
          ps.close();
        }
      }
      // The lock is advanced only after the row was updated, so the next update from this object
      // matches the new value. Modified flags are not reset, so a second update writes the same
      // columns again.
      setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /** Method delete
   * @return True or false
   * @throws GcgcCorruptedRegisterException if values was modified in the register read
   * @throws SQLException throws an SQLException
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Uses the key and lock as held in the fields; after setNullOptimistLock, that lock is 0.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nFactVisados);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // No deleted row means the key is missing or the lock no longer matches, and both cases
      // raise the same exception.
      if(ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACT_VISADOS");
      }
    } finally {
      if (ps!=null) {
        ps.close();
      }
    }
    return true;
  }

  /** Method read
   * @return CencmbFactVisados or null
   * @throws SQLException throws an SQLException
   */
  public static CencmbFactVisados read(Connection _connection, long _nFactVisados) throws SQLException {
    // Returns null when no row has the key; otherwise returns a new object whose modified flags
    // are all false.
    CencmbFactVisados refCencmbFactVisados = new CencmbFactVisados();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _nFactVisados);
      iIndex++;
    // Only the first row is used; the key is the primary key, so at most one row is expected.
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbFactVisados.loadResultSet(rs);
    } else {
      refCencmbFactVisados = null;
    }
    ps.close();
    return refCencmbFactVisados;
  }

  /** loadResultSet method - Loads data from a Resultset
   * @throws SQLException throws an SQLException
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each getter is followed directly by wasNull, because wasNull reports only on the most recent
    // read column; a read between them would give the wrong null flag. Modified flags are left
    // untouched, so loading a row never marks a column for the next insert or update.
    this.nFactVisados = _rs.getLong("N_FACT_VISADOS");
    this.nFactVisadosNull = _rs.wasNull();
    this.nFactVersion = _rs.getLong("N_FACT_VERSION");
    this.nFactVersionNull = _rs.wasNull();
    this.nUsuarioVis = _rs.getLong("N_USUARIO_VIS");
    this.nUsuarioVisNull = _rs.wasNull();
    this.nVisado = _rs.getLong("N_VISADO");
    this.nVisadoNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // getDate is called twice here, and the wasNull below refers to the second call; the value is
    // copied into a new Date built from its milliseconds.
    if(_rs.getDate("FEC_HOR_ACT")!=null)
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      this.fecHorAct = null;
    this.fecHorActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    if(_rs.getDate("FECHA")!=null)
      this.fecha = new Date(_rs.getDate("FECHA").getTime());
    else
      this.fecha = null;
    this.fechaNull = _rs.wasNull();
    // A SQL NULL gives a null field and a true null flag; getObservaciones then returns an empty
    // string.
    this.observaciones = (_rs.getString("OBSERVACIONES"));
    this.observacionesNull = _rs.wasNull();
  }

  /** search method
   * @return Vector of Registers
   * @throws SQLException Database access error
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // Returns a raw Vector of CencmbFactVisados objects, each filled by loadResultSet. _where and
    // _sort are inserted verbatim as SQL text, and either one is skipped when null or blank.
    String query = "SELECT * FROM CENCMB_FACT_VISADOS ";
    if (_where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0 ) {
       // Combined with a non-blank _where this gives "WHERE <cond>  ORDER BY <sort>", with the
       // extra space being harmless.
       query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbFactVisadoses = new Vector();
    while (ls_rs.next()) {
      CencmbFactVisados myCencmbFactVisados = new CencmbFactVisados();
      myCencmbFactVisados.loadResultSet(ls_rs);
      myCencmbFactVisadoses.addElement(myCencmbFactVisados);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbFactVisadoses;
  }

  /** countByCriteria method, to make SELECT COUNT(*)
   * @param _connection Active connection
   * @param _where Condition
   * @return The number of records found
   * @throws SQLException Database access error
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // COUNT(*) always returns exactly one row, so next() is called without checking its result;
    // the count is 0 when no rows match.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FACT_VISADOS ";
    if (_where != null && _where.trim().length() > 0 ) {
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

  /** sumByCriteria method, to make SELECT SUM(column)
   * @param _connection Active connection
   * @param _where Condition
   * @param _columnName Column name
   * @return The Sumatory
   * @throws SQLException Database access error
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // The column name is placed directly into the SQL text, so it must be a valid column
    // expression of this table.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FACT_VISADOS ";
    if (_where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // Over no matching rows, SUM is SQL NULL and getDouble gives 0.0, so a result of 0.0 does not
    // tell an empty match from a true zero sum.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /** functionByCriteria method, to make SELECT FUNCTION(column)
   * @param _connection Active connection
   * @param _where Condition
   * @param _columnName Column name
   * @param _function Function to execute over  "CALCULATION"
   * @return The calculated value
   * @throws SQLException Database access error
   */
  private static Object functionByCriteria(
    Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    // _function and _columnName are joined into the SQL text as given; maxByCriteria and
    // minByCriteria pass MAX and MIN.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_FACT_VISADOS ";
    if (_where != null && _where.trim().length() > 0 ) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // Returns null when there is no row or when the aggregate is SQL NULL, for example MAX over no
    // matching rows.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results read as BigDecimal are turned into Double, and Timestamp results into
      // java.sql.Date with the same milliseconds; any other type is returned as the driver gives
      // it.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /** maxByCriteria method, to make SELECT MAX(column)
   * @param _connection Active connection
   * @param _where Condition
   * @param _columnName Column name
   * @return The maximum value
   * @throws SQLException Database access error
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection,  _where,  _columnName,  "MAX");
  }

  /** minByCriteria method, to make SELECT MIN(column)
   * @param _connection Active connection
   * @param _where Condition
   * @param _columnName Column name
   * @return The minimum value
   * @throws SQLException Database access error
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection,  _where,  _columnName,  "MIN");
  }

  /** newId methood
   * @throws SQLException Database access error
   */
  public void newId(Connection _connection) throws SQLException {
      Connection conn = null;
      ResultSet rs = null;
      Statement st = null;
      try {
        st  = _connection.createStatement();
        // Takes the next value of the sequence CENCMB_SEQ_FACT_VISADOS using the Oracle-style DUAL
        // table; each call uses up one value.
        rs = st.executeQuery("SELECT CENCMB_SEQ_FACT_VISADOS.NEXTVAL FROM DUAL");
        if (rs.next()) {
          // Going through the setter marks the key as modified, so a following insert includes it;
          // if no row comes back, the key is left unchanged.
          setNFactVisados(rs.getLong(1));
        }
        rs.close();
      } finally {
        if (st != null) {
          st.close();
        }
      }
  }

  /** newId methood
   * @throws SQLException Database access error
   */
  public void newId() throws SQLException {
    // Borrows a connection from the shared Pool for one sequence read and returns it in finally,
    // even when the query throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if(conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

}
