/*
 * Maps one row of table CENCMB_CALIDAD_AUT_PARAM to a bean with seven columns. Each column is held
 * as a value, a Null flag and a Modified flag. Setters raise the Modified flag, and insert and
 * update build their SQL from only the flagged columns, binding parameters in the same fixed order
 * in which they append them; insertAll writes every column regardless. OPTIMIST_LOCK carries
 * optimistic concurrency: inserts store 1, and update and delete match the in-memory value in
 * their WHERE clause, throwing GcgcCorruptedRegisterException when no row matches. Update also
 * advances the lock through 1 to 99. read, search, searchIterator and loadResultSet fill beans
 * from rows and clear the Modified flags, and static count, sum, max and min helpers run
 * aggregates over a caller-supplied WHERE fragment.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbCalidadAutParam
{
  /**
   * Used by insertAll; its placeholder order is exactly the order in which insertAll binds, with
   * OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_AUT_PARAM(N_CALIDAD_AUT_PARAM,N_USUARIO,FEC_HOR_ACT,N_CALIDAD_AUTORIZADA,COD_PARAMETRO,RESULTADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
  /**
   * Matches both key and lock, so a row whose lock moved on since this bean last read or wrote it
   * is not removed.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_AUT_PARAM WHERE N_CALIDAD_AUT_PARAM=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_AUT_PARAM WHERE N_CALIDAD_AUT_PARAM=?";

  // Attributes
  private long nCalidadAutParam = 0;
  /**
   * Every column follows this pattern. The Null flag starts true, so a new bean counts every
   * column as SQL NULL. The Modified flag starts false and is what insert and update consult to
   * decide which columns enter the statement.
   */
  private boolean nCalidadAutParamNull = true;
  private boolean nCalidadAutParamModified = false;
  private long nUsuario = 0;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private Date fecHorAct = null;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long optimistLock = 0;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long nCalidadAutorizada = 0;
  private boolean nCalidadAutorizadaNull = true;
  private boolean nCalidadAutorizadaModified = false;
  private long codParametro = 0;
  private boolean codParametroNull = true;
  private boolean codParametroModified = false;
  private double resultado = 0.0;
  private boolean resultadoNull = true;
  private boolean resultadoModified = false;

  // Constructor
  public CencmbCalidadAutParam() {
  }

  // Getter & Setter nCalidadAutParam de Java Bean
  public long getNCalidadAutParam() { return nCalidadAutParam; }
  /**
   * Marks the column non-null and modified, so the next insert or update includes it.
   */
  public void setNCalidadAutParam(long _nCalidadAutParam) {
    nCalidadAutParam = _nCalidadAutParam;
	nCalidadAutParamModified = true;
    nCalidadAutParamNull = false;
  }
  /**
   * Stores 0 but flags the column null and modified, so insert or update binds SQL NULL rather
   * than 0; the getter still returns 0, and only isNullNCalidadAutParam tells the two apart.
   */
  public void setNullNCalidadAutParam() {
    nCalidadAutParam = 0;
    nCalidadAutParamModified = true;
    nCalidadAutParamNull = true;
  }
  /**
   * Sums this column over rows matching _where through sumByCriteria; the other sum methods below
   * differ only in the column name they pass.
   */
  public static double sumNCalidadAutParam(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "N_CALIDAD_AUT_PARAM"); }
  public boolean isNullNCalidadAutParam() { return nCalidadAutParamNull; }

  // Getter & Setter nUsuario de Java Bean
  public long getNUsuario() { return nUsuario; }
  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
	nUsuarioModified = true;
    nUsuarioNull = false;
  }
  public void setNullNUsuario() {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "N_USUARIO"); }
  public boolean isNullNUsuario() { return nUsuarioNull; }

  // Getter & Setter fecHorAct de Java Bean
  public Date getFecHorAct() { return fecHorAct; }
  /**
   * Unlike the long setters, this accepts null and then marks the column null, though still
   * modified.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  /**
   * Same body as setFecHorAct, with the same null handling.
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
  public boolean isNullFecHorAct() { return fecHorActNull; }

  // Getter & Setter optimistLock de Java Bean
  public long getOptimistLock() { return optimistLock; }
  /**
   * insert, insertAll and update overwrite this value themselves; setting it by hand changes the
   * lock that update and delete match in their WHERE clause.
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
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); }
  public boolean isNullOptimistLock() { return optimistLockNull; }

  // Getter & Setter nCalidadAutorizada de Java Bean
  public long getNCalidadAutorizada() { return nCalidadAutorizada; }
  public void setNCalidadAutorizada(long _nCalidadAutorizada) {
    nCalidadAutorizada = _nCalidadAutorizada;
	nCalidadAutorizadaModified = true;
    nCalidadAutorizadaNull = false;
  }
  public void setNullNCalidadAutorizada() {
    nCalidadAutorizada = 0;
    nCalidadAutorizadaModified = true;
    nCalidadAutorizadaNull = true;
  }
  public static double sumNCalidadAutorizada(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "N_CALIDAD_AUTORIZADA"); }
  public boolean isNullNCalidadAutorizada() { return nCalidadAutorizadaNull; }

  // Getter & Setter codParametro de Java Bean
  public long getCodParametro() { return codParametro; }
  public void setCodParametro(long _codParametro) {
    codParametro = _codParametro;
   	codParametroModified = true;
    codParametroNull = false;
  }
  public void setNullCodParametro() {
    codParametro = 0;
    codParametroModified = true;
    codParametroNull = true;
  }
  public static double sumCodParametro(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "COD_PARAMETRO"); }
  public boolean isNullCodParametro() { return codParametroNull; }

  // Getter & Setter resultado de Java Bean
  public double getResultado() { return resultado; }
  public void setResultado(double _resultado) {
    resultado = _resultado;
    resultadoModified = true;
    resultadoNull = false;
  }
  /**
   * The stored 0 is 0.0; insert and update bind it as a Types.DOUBLE null.
   */
  public void setNullResultado() {
    resultado = 0;
    resultadoModified = true;
    resultadoNull = true;
  }
  public static double sumResultado(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection, _where, "RESULTADO"); }
  public boolean isNullResultado() { return resultadoNull; }

  // Object copy
  public CencmbCalidadAutParam copy() {
    // Each branch calls a setter, so every Modified flag in the copy is true whatever the source
    // flags were. An insert of the copy therefore lists all six data columns, and OPTIMIST_LOCK is
    // reset to 1 as in any insert.
    CencmbCalidadAutParam newObj = new CencmbCalidadAutParam();
    if (nCalidadAutParamNull) { newObj.setNullNCalidadAutParam(); } else { newObj.setNCalidadAutParam(getNCalidadAutParam()); }
    if (nUsuarioNull) { newObj.setNullNUsuario(); } else { newObj.setNUsuario(getNUsuario()); }
    if (fecHorActNull) { newObj.setNullFecHorAct(); } else { newObj.setFecHorAct(getFecHorAct()); }
    if (optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
    if (nCalidadAutorizadaNull) { newObj.setNullNCalidadAutorizada(); } else { newObj.setNCalidadAutorizada(getNCalidadAutorizada()); }
    if (codParametroNull) { newObj.setNullCodParametro(); } else { newObj.setCodParametro(getCodParametro()); }
    if (resultadoNull) { newObj.setNullResultado(); } else { newObj.setResultado(getResultado()); }
    return newObj;
  }

  // Reset all modified flags
  protected void resetModifiedFlags() {
    // Called after a successful insert, insertAll, update or load, so a later update sends only
    // changes made afterwards.
    nCalidadAutParamModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    nCalidadAutorizadaModified = false;
    codParametroModified = false;
    resultadoModified = false;
  }

  // Set all modified flags
  protected void setModifiedFlags() {
    // Called after delete; with every flag set, a following insert of this bean lists every data
    // column.
    nCalidadAutParamModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    nCalidadAutorizadaModified = true;
    codParametroModified = true;
    resultadoModified = true;
  }

  // INSERT
  public boolean insert(Connection _connection) throws SQLException {
    // Builds a column list and a matching placeholder list from the modified columns, then binds
    // values in the same order; the two passes must stay in step or values land in the wrong
    // columns. cFirstTime starts as a space and becomes a comma after the first column, so no
    // leading or trailing comma appears. Example: a new bean with only setNUsuario called yields
    // columns "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and values ?,?,?, each list with a leading
    // space.
    StringBuffer strColumns = new StringBuffer(115);
    StringBuffer strValues = new StringBuffer(21);
    char cFirstTime = ' ';
    
    // Always automatically populate fecHorAct
    if (!fecHorActModified) {
      // An unset fecHorAct gets the current time, and setFecHorAct raises its Modified flag, so
      // FEC_HOR_ACT is always in the statement; an explicit setNullFecHorAct already counts as
      // modified and stays NULL.
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if (nCalidadAutParamModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CALIDAD_AUT_PARAM");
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
    // Column names are double-quoted, which makes them case-sensitive identifiers in SQL.
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nCalidadAutorizadaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CALIDAD_AUTORIZADA");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codParametroModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PARAMETRO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (resultadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("RESULTADO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    /* **************************************
     * PARA CONCURRENCIA OPTIMISTA:
     * **************************************
     *  - Siempre se inserta el campo OPTIMIST_LOCK.
     *  - Su valor inicial es 1.
     **/
    strColumns.append(cFirstTime);
    // OPTIMIST_LOCK goes after every flagged column and is bound last, so its index is one past
    // the last data column.
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');

    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    /* *********************************************** */

    StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
    // Produces INSERT INTO CENCMB_CALIDAD_AUT_PARAM( <columns>) VALUES ( <placeholders>).
    strSentence.append("INSERT INTO CENCMB_CALIDAD_AUT_PARAM(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;

    // JDBC indexes start at 1 and advance here only for columns that were appended above.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (nCalidadAutParamModified) {
        if (nCalidadAutParamNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nCalidadAutParam);
        }

        iIndex ++;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }

        iIndex ++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // fecHorAct is a java.sql.Date but is bound as a Timestamp built from its milliseconds,
          // so whatever time of day it holds reaches the database.
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }

        iIndex ++;
      }
      if (nCalidadAutorizadaModified) {
        if (nCalidadAutorizadaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nCalidadAutorizada);
        }

        iIndex ++;
      }
      if (codParametroModified) {
        if (codParametroNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codParametro);
        }

        iIndex ++;
      }
      if (resultadoModified) {
        if (resultadoNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, resultado);
        }

        iIndex ++;
      }

      /* **************************************
       * PARA CONCURRENCIA OPTIMISTA:
       * **************************************
       *  - En un INSERT, inicializar el OPTIMIST_LOCK a 1.
       */
      ps.setLong(iIndex, 1);
      // Makes the bean's lock equal the stored 1 so a following update or delete matches this row;
      // it runs before executeUpdate, so the bean already holds 1 if the insert then throws.
      setOptimistLock(1);
      
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        // The finally releases the statement even when executeUpdate throws; the Modified flags
        // are then left untouched, so a retry sends the same columns.
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }

  // INSERT ALL
  public boolean insertAll(Connection _connection) throws SQLException {
    // Writes all seven columns through SQL_INSERT_ALL whatever the Modified flags say, binding SQL
    // NULL for each column flagged null. Unlike insert, it does not fill fecHorAct with the
    // current time, so an unset date is stored as NULL.
    PreparedStatement ps = null;

    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (nCalidadAutParamNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nCalidadAutParam);
      }

      iIndex ++;
      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }

      iIndex ++;
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }

      iIndex ++;
      if (nCalidadAutorizadaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nCalidadAutorizada);
      }

      iIndex ++;
      if (codParametroNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codParametro);
      }

      iIndex ++;
      if (resultadoNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, resultado);
      }

      iIndex ++;

      /* **************************************
       * PARA CONCURRENCIA OPTIMISTA:
       * **************************************
       *  - En un INSERT, inicializar el OPTIMIST_LOCK a 1.
       */
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }

  // UPDATE
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Builds the SET list from the modified columns, then binds them in the same order, followed
    // by the new lock, the key and the current lock for the WHERE. Because an unset fecHorAct is
    // filled in just below and that raises its Modified flag, FEC_HOR_ACT is always in the SET
    // list and hasColumnToUpdate always ends true.
    StringBuffer strSet = new StringBuffer(129);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;

    long lNextOptimistLock = 1;

    // Always automatically populate fecHorAct
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if (nCalidadAutParamModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CALIDAD_AUT_PARAM");
      strSet.append("=");
      strSet.append('?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=");
      strSet.append('?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=");
      strSet.append('?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nCalidadAutorizadaModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CALIDAD_AUTORIZADA");
      strSet.append("=");
      strSet.append('?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codParametroModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAMETRO");
      strSet.append("=");
      strSet.append('?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (resultadoModified) {
      strSet.append(cFirstTime);
      strSet.append("RESULTADO");
      strSet.append("=");
      strSet.append('?');
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    /* **************************************
     * PARA CONCURRENCIA OPTIMISTA:
     * **************************************
     *  - Siempre se actualiza el campo OPTIMIST_LOCK.
     *  - Su valor incial es 1.
     */
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=");
    strSet.append('?');
    /* *********************************************** */

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(84 + strSet.length());
      strSentence.append("UPDATE CENCMB_CALIDAD_AUT_PARAM SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_CALIDAD_AUT_PARAM=");
      strSentence.append('?');
      strSentence.append(" AND OPTIMIST_LOCK=");
      strSentence.append('?');

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Binding mirrors the SET list built above, flag for flag.
        if (nCalidadAutParamModified) {
          if (nCalidadAutParamNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nCalidadAutParam);
          }

          iIndex ++;
        }
        if (nUsuarioModified) {
          if (nUsuarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuario);
          }

          iIndex ++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }

          iIndex ++;
        }
        if (nCalidadAutorizadaModified) {
          if (nCalidadAutorizadaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nCalidadAutorizada);
          }

          iIndex ++;
        }
        if (codParametroModified) {
          if (codParametroNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codParametro);
          }

          iIndex ++;
        }
        if (resultadoModified) {
          if (resultadoNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, resultado);
          }

          iIndex ++;
        }

        /* **************************************
         * PARA CONCURRENCIA OPTIMISTA:
         * **************************************
         *  - En un UPDATE, el campo OPTIMIST_LOCK se inicializa con sus valores iniciales 1...99.
         *  - Luego, el valor en el where lo cogemos del atributo local, y el valor a asignar pasa a ser
         *    el valor anterior más 1.
         *  - Cuando se alcanza el número 99, se vuelve a 1.
         */
        if (optimistLock < 99) {
          // The lock cycles from 1 to 99: a bean holding 98 writes 99, and one holding 99 writes
          // 1. The WHERE still binds the old value, so if another writer already advanced the row
          // this update matches nothing.
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex ++;

        // The WHERE uses the in-memory nCalidadAutParam; if it was changed with a setter, both the
        // SET and the WHERE carry the new value.
        psUpdate.setLong(iIndex, nCalidadAutParam);
        iIndex ++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row has this key with this lock; the bean's lock and Modified flags
        // are left as they were.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_AUT_PARAM");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      /* **************************************
       * PARA CONCURRENCIA OPTIMISTA:
       * **************************************
       *  - Actualizar lo que somos en memoria cuando se realiza la actualización en la BD.
       */
      setOptimistLock(lNextOptimistLock);
      // Flags are cleared only after the database accepted the change and the in-memory lock holds
      // the new value.
      resetModifiedFlags();
    }

    return true;
  }

  // DELETE
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    /* **************************************
     * PARA CONCURRENCIA OPTIMISTA:
     * **************************************
     *  - La sentencia usa el OPTIMIST_LOCK, que debe ser el valor que tenemos en memoria.
     */
    PreparedStatement ps = null;
    // Binds the key and the in-memory lock, so only a row unchanged since this bean last read or
    // wrote it is removed; anything else throws GcgcCorruptedRegisterException.
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, nCalidadAutParam);
      iIndex ++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_AUT_PARAM");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Field values are kept, so the bean still holds the deleted row's data after the call.
    setModifiedFlags();
    return true;
  }

  // READ
  public static CencmbCalidadAutParam read(Connection _connection, long _nCalidadAutParam) throws SQLException {
    // Returns a new bean loaded from the row with the given key, or null when no row has that key.
    CencmbCalidadAutParam refCencmbCalidadAutParam = new CencmbCalidadAutParam();
    PreparedStatement ps = null;

    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _nCalidadAutParam);
    iIndex ++;

    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbCalidadAutParam.loadResultSet(rs);
    } else {
      refCencmbCalidadAutParam = null;
    }

    ps.close();
    return refCencmbCalidadAutParam;
  }

  // Load from ResultSet
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Reads by column name, so the ResultSet must carry all seven columns, as SELECT * does. Each
    // wasNull call follows the getter for its own column, because wasNull reports only on the last
    // value read.
    nCalidadAutParam = _rs.getLong("N_CALIDAD_AUT_PARAM");
	nCalidadAutParamNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
	nUsuarioNull = _rs.wasNull();
    // When the value is present getDate runs twice, and the wasNull below still refers to
    // FEC_HOR_ACT; the result is copied into a new Date from its milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null) { fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); } else { fecHorAct = null; }
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
    nCalidadAutorizada = _rs.getLong("N_CALIDAD_AUTORIZADA");
	nCalidadAutorizadaNull = _rs.wasNull();
    codParametro = _rs.getLong("COD_PARAMETRO");
	codParametroNull = _rs.wasNull();
    resultado = _rs.getDouble("RESULTADO");
	resultadoNull = _rs.wasNull();

    // Loaded values match the database, so nothing is marked modified.
    resetModifiedFlags();
  }

  // SEARCH
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // _where and _sort are appended verbatim as SQL text and must be valid fragments for this
    // table; null or blank values leave out their clause. All matching rows are loaded at once
    // into a Vector of CencmbCalidadAutParam, which is empty when nothing matches.
    String query = "SELECT * FROM CENCMB_CALIDAD_AUT_PARAM ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbCalidadAutParames = new Vector();

    while (ls_rs.next()) {
      CencmbCalidadAutParam myCencmbCalidadAutParam = new CencmbCalidadAutParam();
      myCencmbCalidadAutParam.loadResultSet(ls_rs);
      myCencmbCalidadAutParames.addElement((Object) myCencmbCalidadAutParam);
    }

    ls_rs.close();
    myStatement.close();
    return myCencmbCalidadAutParames;
  }

  // SEARCH - Iterator
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    // Same query as search, but rows are turned into beans one at a time by SQLIterator. The
    // Statement stays open, and the caller must call close on the returned iterator to release it
    // and the ResultSet.
    String query = "SELECT * FROM CENCMB_CALIDAD_AUT_PARAM ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbCalidadAutParames = new SQLIterator(ls_rs);

    return itCencmbCalidadAutParames;
  }

  // COUNT by criteria
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // COUNT(*) returns exactly one row, so the unconditional next() and read are valid and give 0
    // when nothing matches.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_AUT_PARAM ";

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

  // SUM by criteria
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // SUM over no matching rows yields SQL NULL, which getDouble returns as 0.0, so an empty match
    // and a true zero sum look the same. _columnName is inserted as SQL text.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_AUT_PARAM ";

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

  // Aggregate functions by criteria
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    // Runs the named aggregate and normalizes its type: a BigDecimal becomes a Double, and a
    // Timestamp becomes a java.sql.Date with the same milliseconds. Other types pass through, and
    // an SQL NULL result comes back as null.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_AUT_PARAM ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date( ((Timestamp) obj_result).getTime() );
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  // Aggregate functions
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // The column name goes in as SQL text, so any column of the table can be given; the result
    // type follows functionByCriteria.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  // Generate a new bean ID
  public void newId(Connection _connection) throws SQLException {
    // Draws the next value of sequence CENCMB_SEQ_CALIDAD_AUT_PARAM from the default generator,
    // passing this class's name. The value is stored through setNCalidadAutParam, which flags the
    // key for the next insert.
    setNCalidadAutParam(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CALIDAD_AUT_PARAM", getClass().getName(), _connection));
  }

  // Generate a new bean ID
  public void newId() throws SQLException {
    // Borrows a connection from Pool for the sequence call and returns it in the finally, whether
    // or not the generator throws.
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

  // SQL Iterator
  protected static class SQLIterator implements ISQLIterator {
    /**
     * Reads one row ahead: ne tells whether rs sits on a row that next has not yet returned.
     */
    ResultSet rs;
    boolean ne;

    /**
     * Advances to the first row at once, so hasNext is right before any call to next and is false
     * straight away for an empty result.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException { 
      return ne; 
    }

    /**
     * Loads the current row into a new bean before moving the cursor, since loadResultSet reads
     * from the current position; past the end it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbCalidadAutParam myCencmbCalidadAutParam = new CencmbCalidadAutParam();

        myCencmbCalidadAutParam.loadResultSet(rs);
        ne = rs.next();
        return myCencmbCalidadAutParam;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement taken from the result set, then the result set itself; in this class
     * this is the only place the Statement opened by searchIterator is closed.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
