/*
 * Maps one row of table CENCMB_FACT_MULTICONC_VISADOS to an object, and reads and writes that row
 * through JDBC. Each column has a value field, a Null flag and a Modified flag. Setters raise both
 * flags. insert and update build SQL from the modified columns only, and clear the flags once the
 * statement succeeds. loadResultSet fills every field from a row and clears the flags.
 * OPTIMIST_LOCK works as a version counter: insert writes 1, update moves it forward, and update
 * and delete match on it. The static search, count, sum, min and max helpers add the caller's
 * WHERE and ORDER BY text to their SELECT as given.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
 * A new instance has every column null and unmodified, so only the setters called on it decide
 * what insert writes.
 */
public class CencmbFactMulticoncVisados {
  /**
   * Gives the fixed column order that insertAll binds its nine parameters in; the binding code
   * must keep this order.
   */
  private static final String SQL_INSERT_ALL =
          "INSERT INTO CENCMB_FACT_MULTICONC_VISADOS(N_FACT_MULTICONC_VISADOS,N_FACT_MULTICONC_VERSION,N_USUARIO_VIS,N_VISADO,N_USUARIO,FEC_HOR_ACT,FECHA,OBSERVACIONES,OPTIMIST_LOCK)"
          + " VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes a row only if both the key and the lock value still match what this object holds.
   */
  private static final String SQL_DELETE =
          "DELETE FROM CENCMB_FACT_MULTICONC_VISADOS"
          + " WHERE N_FACT_MULTICONC_VISADOS=?"
          + " AND OPTIMIST_LOCK=?";
  /**
   * Looks up a single row by key and returns every column, which loadResultSet then reads by name.
   */
  private static final String SQL_READ =
          "SELECT * FROM CENCMB_FACT_MULTICONC_VISADOS"
          + " WHERE N_FACT_MULTICONC_VISADOS=?";

  /**
   * Each column uses three fields. The value holds 0 or null while the Null flag is true. The Null
   * flag starts true. The Modified flag starts false and decides whether insert and update include
   * the column.
   */
  private long      nFactMulticoncVisados;
  private boolean   nFactMulticoncVisadosNull     = true;
  private boolean   nFactMulticoncVisadosModified = false;
  private long      nFactMulticoncVersion;
  private boolean   nFactMulticoncVersionNull     = true;
  private boolean   nFactMulticoncVersionModified = false;
  private long      nUsuarioVis;
  private boolean   nUsuarioVisNull               = true;
  private boolean   nUsuarioVisModified           = false;
  private long      nVisado;
  private boolean   nVisadoNull                   = true;
  private boolean   nVisadoModified               = false;
  private long      nUsuario;
  private boolean   nUsuarioNull                  = true;
  private boolean   nUsuarioModified              = false;
  /**
   * Although typed as a date, this value is bound as a Timestamp on write, so its time of day is
   * sent to the database.
   */
  private Date      fecHorAct;
  private boolean   fecHorActNull                 = true;
  private boolean   fecHorActModified             = false;
  /**
   * Callers rarely set this directly. insert sets it to 1, update replaces it with the next value,
   * and read or search loads it, so update and delete can match on it.
   */
  private long      optimistLock;
  private boolean   optimistLockNull              = true;
  private boolean   optimistLockModified          = false;
  private Date      fecha;
  private boolean   fechaNull                     = true;
  private boolean   fechaModified                 = false;
  private String    observaciones;
  private boolean   observacionesNull             = true;
  private boolean   observacionesModified         = false;

  //
  // get/set methods
  //
  public long getNFactMulticoncVisados() {
    return nFactMulticoncVisados;
  }
  
  /**
   * Marks the column as modified and non-null, so the next insert or update writes this value.
   */
  public void setNFactMulticoncVisados(long _nFactMulticoncVisados) {
    nFactMulticoncVisados   = _nFactMulticoncVisados;
    nFactMulticoncVisadosModified = true;
    nFactMulticoncVisadosNull = false;
  }
  
  /**
   * Stores 0 but keeps the Null flag set, so insert and update bind SQL NULL instead of the 0.
   */
  public void setNullNFactMulticoncVisados() {
    nFactMulticoncVisados   = 0;
    nFactMulticoncVisadosModified = true;
    nFactMulticoncVisadosNull = true;
  }
  
  /**
   * Sums the column over the rows that match the WHERE text; see sumByCriteria for how a result
   * with no rows comes back.
   */
  public static double sumNFactMulticoncVisados(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_VISADOS");
  }
  
  public boolean isNullNFactMulticoncVisados() {
    return nFactMulticoncVisadosNull;
  }
  
  public long getNFactMulticoncVersion() {
    return nFactMulticoncVersion;
  }
  
  public void setNFactMulticoncVersion(long _nFactMulticoncVersion) {
    nFactMulticoncVersion   = _nFactMulticoncVersion;
    nFactMulticoncVersionModified = true;
    nFactMulticoncVersionNull = false;
  }
  
  public void setNullNFactMulticoncVersion() {
    nFactMulticoncVersion   = 0;
    nFactMulticoncVersionModified = true;
    nFactMulticoncVersionNull = true;
  }
  
  public static double sumNFactMulticoncVersion(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_VERSION");
  }
  
  public boolean isNullNFactMulticoncVersion() {
    return nFactMulticoncVersionNull;
  }
  
  public long getNUsuarioVis() {
    return nUsuarioVis;
  }
  
  public void setNUsuarioVis(long _nUsuarioVis) {
    nUsuarioVis           = _nUsuarioVis;
    nUsuarioVisModified   = true;
    nUsuarioVisNull       = false;
  }
  
  public void setNullNUsuarioVis() {
    nUsuarioVis           = 0;
    nUsuarioVisModified   = true;
    nUsuarioVisNull       = true;
  }
  
  public static double sumNUsuarioVis(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO_VIS");
  }
  
  public boolean isNullNUsuarioVis() {
    return nUsuarioVisNull;
  }
  
  public long getNVisado() {
    return nVisado;
  }
  
  public void setNVisado(long _nVisado) {
    nVisado                 = _nVisado;
    nVisadoModified         = true;
    nVisadoNull             = false;
  }
  
  public void setNullNVisado() {
    nVisado                 = 0;
    nVisadoModified         = true;
    nVisadoNull             = true;
  }
  
  public static double sumNVisado(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "N_VISADO");
  }
  
  public boolean isNullNVisado() {
    return nVisadoNull;
  }
  
  public long getNUsuario() {
    return nUsuario;
  }
  
  public void setNUsuario(long _nUsuario) {
    nUsuario                = _nUsuario;
    nUsuarioModified        = true;
    nUsuarioNull            = false;
  }
  
  public void setNullNUsuario() {
    nUsuario                = 0;
    nUsuarioModified        = true;
    nUsuarioNull            = true;
  }
  
  public static double sumNUsuario(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }
  
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }
  
  public Date getFecHorAct() {
    return fecHorAct;
  }
  
  /**
   * A null argument is treated like setNullFecHorAct. It still counts as modified, so insert and
   * update write NULL instead of stamping the current time.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct               = _fecHorAct;
    fecHorActModified       = true;
    fecHorActNull           = (fecHorAct == null);
  }
  
  /**
   * Has the same effect as setFecHorAct: it stores the given value unchanged, modified, and null
   * only when the argument is null.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct               = _fecHorAct;
    fecHorActModified       = true;
    fecHorActNull           = (fecHorAct == null);
  }
  
  public void setNullFecHorAct() {
    fecHorAct               = null;
    fecHorActModified       = true;
    fecHorActNull           = true;
  }
  
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  
  public long getOptimistLock() {
    return optimistLock;
  }
  
  public void setOptimistLock(long _optimistLock) {
    optimistLock            = _optimistLock;
    optimistLockModified    = true;
    optimistLockNull        = false;
  }
  
  public void setNullOptimistLock() {
    optimistLock            = 0;
    optimistLockModified    = true;
    optimistLockNull        = true;
  }
  
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
  public Date getFecha() {
    return fecha;
  }
  
  /**
   * Passes the value through the helper that removes the time of day before storing it.
   * setFechaExtended below stores the value exactly as given.
   */
  public void setFecha(Date _fecha) {
    fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    fechaModified           = true;
    fechaNull               = (fecha == null);
  }
  
  public void setFechaExtended(Date _fecha) {
    fecha                   = _fecha;
    fechaModified           = true;
    fechaNull               = (fecha == null);
  }
  
  public void setNullFecha() {
    fecha                   = null;
    fechaModified           = true;
    fechaNull               = true;
  }
  
  public boolean isNullFecha() {
    return fechaNull;
  }
  
  /**
   * Returns an empty string both for a null value and for the literal text "null". Callers that
   * must tell these apart should check isNullObservaciones, which is false for the literal.
   */
  public String getObservaciones() {
    if (observaciones == null) {
      return "";
    } else if (observaciones.equals("null")) {
      return "";
    } else {
      return observaciones;
    }
  }
  
  public void setObservaciones(String _observaciones) {
    observaciones           = _observaciones;
    observacionesModified   = true;
    observacionesNull       = (observaciones == null);
  }
  
  public void setNullObservaciones() {
    observaciones           = null;
    observacionesModified   = true;
    observacionesNull       = true;
  }
  
  public boolean isNullObservaciones() {
    return observacionesNull;
  }
  
  /**
   * Moves every column through the setters, so the copy has all columns marked modified, whatever
   * flags the source has. Because fecha goes through setFecha, it loses any time of day.
   * OBSERVACIONES goes through getObservaciones, so a stored literal "null" becomes an empty,
   * non-null string in the copy.
   */
  public CencmbFactMulticoncVisados copy() {
    CencmbFactMulticoncVisados newObj = new CencmbFactMulticoncVisados();
    
    if (nFactMulticoncVisadosNull) {
      newObj.setNullNFactMulticoncVisados();
    } else {
      newObj.setNFactMulticoncVisados(getNFactMulticoncVisados());
    }
    if (nFactMulticoncVersionNull) {
      newObj.setNullNFactMulticoncVersion();
    } else {
      newObj.setNFactMulticoncVersion(getNFactMulticoncVersion());
    }
    if (nUsuarioVisNull) {
      newObj.setNullNUsuarioVis();
    } else {
      newObj.setNUsuarioVis(getNUsuarioVis());
    }
    if (nVisadoNull) {
      newObj.setNullNVisado();
    } else {
      newObj.setNVisado(getNVisado());
    }
    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (fechaNull) {
      newObj.setNullFecha();
    } else {
      newObj.setFecha(getFecha());
    }
    if (observacionesNull) {
      newObj.setNullObservaciones();
    } else {
      newObj.setObservaciones(getObservaciones());
    }
    
    return newObj;
  }
  
  /**
   * Runs after a successful insert, insertAll or update, and at the end of loadResultSet. Only
   * values changed after that point are sent by the next update.
   */
  protected void resetModifiedFlags() {
    nFactMulticoncVisadosModified = false;
    nFactMulticoncVersionModified = false;
    nUsuarioVisModified     = false;
    nVisadoModified         = false;
    nUsuarioModified        = false;
    fecHorActModified       = false;
    optimistLockModified    = false;
    fechaModified           = false;
    observacionesModified   = false;
  }
  
  /**
   * Runs after delete, so that a later insert of the same object writes every column, with the
   * null ones bound as SQL NULL.
   */
  protected void setModifiedFlags() {    
    nFactMulticoncVisadosModified = true;
    nFactMulticoncVersionModified = true;
    nUsuarioVisModified     = true;
    nVisadoModified         = true;
    nUsuarioModified        = true;
    fecHorActModified       = true;
    optimistLockModified    = true;
    fechaModified           = true;
    observacionesModified   = true;
  }
  
  //
  // database oriented methods
  //
  public boolean insert(Connection _connection)
    throws SQLException {
    // The numbers passed to these buffers are starting capacities only; the buffers grow when
    // needed.
    StringBuffer strColumns = new StringBuffer(147);
    StringBuffer strValues = new StringBuffer(27);
    // Starts as a space and turns into a comma after the first column, so separators fall only
    // between entries. Example: with only N_VISADO set by the caller, the columns become `
    // "N_VISADO","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values become ` ?,?,?`.
    char cFirstTime = ' ';
    
    // Stamps the current time only when the caller has not touched FEC_HOR_ACT. Once stamped, the
    // column counts as modified, so it is always part of the INSERT.
    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    // The columns are appended in the same order in which the parameters are bound below. Adding,
    // removing or reordering a block here without doing the same there would shift every later
    // placeholder.
    if (nFactMulticoncVisadosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_FACT_MULTICONC_VISADOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nFactMulticoncVersionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_FACT_MULTICONC_VERSION");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUsuarioVisModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_USUARIO_VIS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nVisadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_VISADO");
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
    if (fechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FECHA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (observacionesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended last every time, whatever its flag says, so it always takes the
    // final placeholder, which gets 1.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_FACT_MULTICONC_VISADOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // iIndex counts placeholders in the order the columns were appended above, starting at JDBC's
    // first index, 1.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
         
      if (nFactMulticoncVisadosModified) {
        if (nFactMulticoncVisadosNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nFactMulticoncVisados);
        }
        iIndex++;
      }
      if (nFactMulticoncVersionModified) {
        if (nFactMulticoncVersionNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nFactMulticoncVersion);
        }
        iIndex++;
      }
      if (nUsuarioVisModified) {
        if (nUsuarioVisNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuarioVis);
        }
        iIndex++;
      }
      if (nVisadoModified) {
        if (nVisadoNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nVisado);
        }
        iIndex++;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (fechaModified) {
        if (fechaNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
        }
        iIndex++;
      }
      if (observacionesModified) {
        if (observacionesNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, observaciones);
        }
        iIndex++;
      }
      // A new row always starts with lock 1. The object is updated to 1 as well, so a following
      // update or delete matches the stored row. This assignment runs even if executeUpdate then
      // throws.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Set modified flags back to false
    resetModifiedFlags();
    return true;
  }
  
  /**
   * Writes all nine columns whatever the modified flags say, and binds nulls as SQL NULL. Unlike
   * insert, it does not stamp FEC_HOR_ACT, so a null FEC_HOR_ACT is stored as NULL.
   */
  public boolean insertAll(Connection _connection)
    throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      
      if (nFactMulticoncVisadosNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nFactMulticoncVisados);
      }
      iIndex++;
      if (nFactMulticoncVersionNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nFactMulticoncVersion);
      }
      iIndex++;
      if (nUsuarioVisNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuarioVis);
      }
      iIndex++;
      if (nVisadoNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nVisado);
      }
      iIndex++;
      if (nUsuarioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (fechaNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
      }
      iIndex++;
      if (observacionesNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, observaciones);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Set modified flags back to false
    resetModifiedFlags();
    return true;
  }
  
  /**
   * Sends only the modified columns plus a new lock value, and matches the row on the key and on
   * the lock the object currently holds. The object's lock and flags change only when one row is
   * updated.
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet       = new StringBuffer(165);
    char cFirstTime           = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1, but this value is always replaced by the cycle rule further down before it is
    // bound.
    long lNextOptimistLock    = 1;
    
    // process FEC_HOR_ACT update
    if (!fecHorActModified) {
      // Like insert, FEC_HOR_ACT is refreshed with the current time on each update unless the
      // caller has set it, or set it to null, since the last reset.
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }
    // fill parameters
    if (nFactMulticoncVisadosModified) {
      strSet.append(cFirstTime);
      strSet.append("N_FACT_MULTICONC_VISADOS");
      strSet.append("=?");
      cFirstTime          = ',';
      hasColumnToUpdate   = true;
    }
    if (nFactMulticoncVersionModified) {
      strSet.append(cFirstTime);
      strSet.append("N_FACT_MULTICONC_VERSION");
      strSet.append("=?");
      cFirstTime          = ',';
      hasColumnToUpdate   = true;
    }
    if (nUsuarioVisModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO_VIS");
      strSet.append("=?");
      cFirstTime          = ',';
      hasColumnToUpdate   = true;
    }
    if (nVisadoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_VISADO");
      strSet.append("=?");
      cFirstTime          = ',';
      hasColumnToUpdate   = true;
    }
    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime          = ',';
      hasColumnToUpdate   = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime          = ',';
      hasColumnToUpdate   = true;
    }
    if (fechaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA");
      strSet.append("=?");
      cFirstTime          = ',';
      hasColumnToUpdate   = true;
    }
    if (observacionesModified) {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime          = ',';
      hasColumnToUpdate   = true;
    }
    // OPTIMIST_LOCK always ends the SET list, so its placeholder comes right before the two WHERE
    // placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence =
        new StringBuffer(94 + strSet.length());
      strSentence.append("UPDATE CENCMB_FACT_MULTICONC_VISADOS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_FACT_MULTICONC_VISADOS=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
         
        if (nFactMulticoncVisadosModified) {
          if (nFactMulticoncVisadosNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nFactMulticoncVisados);
          }
          iIndex++;
        }
        if (nFactMulticoncVersionModified) {
          if (nFactMulticoncVersionNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nFactMulticoncVersion);
          }
          iIndex++;
        }
        if (nUsuarioVisModified) {
          if (nUsuarioVisNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuarioVis);
          }
          iIndex++;
        }
        if (nVisadoModified) {
          if (nVisadoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nVisado);
          }
          iIndex++;
        }
        if (nUsuarioModified) {
          if (nUsuarioNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuario);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (fechaModified) {
          if (fechaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
          }
          iIndex++;
        }
        if (observacionesModified) {
          if (observacionesNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, observaciones);
          }
          iIndex++;
        }
        // The lock counts from 1 to 99 and then wraps. For example, 5 becomes 6 and 98 becomes 99,
        // while 99, or any larger value such as 150, becomes 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        // The binding order is: the next lock for SET, then the key and the current lock for
        // WHERE. The key comes from the field as it is now, so if the key was changed through its
        // setter, the WHERE looks for the new key.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, nFactMulticoncVisados);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
         
        // No rows updated means no row had this key together with this lock, for example because
        // the row was changed since it was read. The exception skips the code below, so the object
        // keeps its old lock and its flags.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table "
                                                     + "CENCMB_FACT_MULTICONC_VISADOS");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // The object takes on the stored lock value only after the update succeeded, so the next
      // update or delete matches it.
      setOptimistLock(lNextOptimistLock);
      // Set modified flags back to false
      resetModifiedFlags();
    }
    return true;
  }
  
  /**
   * Deletes by the current key and lock, and throws if no row matches. Afterwards every column is
   * marked modified, so the object can be inserted again in full.
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
       
      ps.setLong(iIndex, nFactMulticoncVisados);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table "
                                                   + "CENCMB_FACT_MULTICONC_VISADOS");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Set modified flags back to true
    setModifiedFlags();
    return true;
  }
  
  /**
   * Returns null when no row has the given key. Closing the statement also closes its result set
   * under JDBC.
   */
  public static CencmbFactMulticoncVisados read(Connection _connection, long _nFactMulticoncVisados)
    throws SQLException {
    CencmbFactMulticoncVisados refCencmbFactMulticoncVisados = new CencmbFactMulticoncVisados();
    PreparedStatement ps = null;
    int iIndex = 1;
    
    ps = _connection.prepareStatement(SQL_READ);
      
    ps.setLong(iIndex, _nFactMulticoncVisados);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbFactMulticoncVisados.loadResultSet(rs);
    } else {
      refCencmbFactMulticoncVisados = null;
    }
    ps.close();
    return refCencmbFactMulticoncVisados;
  }
  
  /**
   * Reads each column by name and checks wasNull straight after each read. The Null flags
   * therefore match the row, and a NULL number is held as 0.
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException {
    nFactMulticoncVisados = _rs.getLong("N_FACT_MULTICONC_VISADOS");
    nFactMulticoncVisadosNull   = _rs.wasNull();
    nFactMulticoncVersion = _rs.getLong("N_FACT_MULTICONC_VERSION");
    nFactMulticoncVersionNull   = _rs.wasNull();
    nUsuarioVis =   _rs.getLong("N_USUARIO_VIS");
    nUsuarioVisNull           = _rs.wasNull();
    nVisado =       _rs.getLong("N_VISADO");
    nVisadoNull               = _rs.wasNull();
    nUsuario =      _rs.getLong("N_USUARIO");
    nUsuarioNull              = _rs.wasNull();
    // getDate is called again inside the branch; wasNull below still refers to a read of
    // FEC_HOR_ACT, so the flag is right on both paths.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull             = _rs.wasNull();
    // The loaded lock becomes the value that a later update or delete must find in the row.
    optimistLock =  _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull          = _rs.wasNull();
    if (_rs.getDate("FECHA") != null) {
      fecha = new Date(_rs.getDate("FECHA").getTime());
    } else {
      fecha = null;
    }
    fechaNull                 = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull         = _rs.wasNull();
    
    // Set modified flags back to false
    resetModifiedFlags();
  }
  
  /**
   * The WHERE and ORDER BY text is added to the SELECT exactly as given; null or blank text leaves
   * that clause out. Returns a Vector of loaded objects, which is empty but never null when no row
   * matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENCMB_FACT_MULTICONC_VISADOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbFactMulticoncVisadoses = new Vector();
    
    while (ls_rs.next()) {
      CencmbFactMulticoncVisados myCencmbFactMulticoncVisados = new CencmbFactMulticoncVisados();
      myCencmbFactMulticoncVisados.loadResultSet(ls_rs);
      myCencmbFactMulticoncVisadoses.addElement(myCencmbFactMulticoncVisados);
    }
    ls_rs.close();
    myStatement.close();
    
    return myCencmbFactMulticoncVisadoses;
  }

  /**
   * The returned iterator keeps the statement and the result set open. The caller must call its
   * close method to release both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENCMB_FACT_MULTICONC_VISADOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbFactMulticoncVisadoses = new SQLIterator(ls_rs);
    
    return itCencmbFactMulticoncVisadoses;
  }

  /**
   * COUNT(*) always returns exactly one row, so calling next once and reading it is enough, even
   * when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FACT_MULTICONC_VISADOS ";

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
  
  // Can calculate only for numeric columns
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FACT_MULTICONC_VISADOS ";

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
  
  // Can calculate for any column type
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION "
                   + "FROM CENCMB_FACT_MULTICONC_VISADOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double (((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date (((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    
    return obj_result;
  }  
  
  // Can calculate for any column type
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  // Can calculate for any column type
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }
  
  /**
   * Takes the next value of the named sequence from the default generator and stores it as the
   * key, marked modified. It must run before insert when the caller does not set the key.
   */
  public void newId(Connection _connection)
    throws SQLException {
    this.setNFactMulticoncVisados(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                            .getSequence("CENCMB_SEQ_FACT_MULTICONC_VIS", getClass().getName(), _connection));
  }
  
  /**
   * Borrows a connection from the pool only to fetch the id, and gives it back in the finally
   * block even if the sequence call throws.
   */
  public void newId()
    throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Iterates one row ahead: the constructor moves to the first row, and ne records whether an
   * unread row is waiting.
   */
  protected static class SQLIterator
    implements ISQLIterator {
    ResultSet rs;
    boolean   ne;
    
    public SQLIterator(ResultSet _rs)
        throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    
    public boolean hasNext()
        throws SQLException {
      return ne;
    }
    
    /**
     * Builds an object from the current row, then advances, so hasNext reflects the following row.
     * Throws NoSuchElementException once the rows run out.
     */
    public Object next()
        throws SQLException {
      if (hasNext()) {
        CencmbFactMulticoncVisados myCencmbFactMulticoncVisados = new CencmbFactMulticoncVisados();
        myCencmbFactMulticoncVisados.loadResultSet(rs);
        ne = rs.next();
        return myCencmbFactMulticoncVisados;
      } else {
        throw new NoSuchElementException();
      }
    }
    
    /**
     * Closes the statement that produced the result set, then the result set itself. This releases
     * what searchIterator left open.
     */
    public void close()
      throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
