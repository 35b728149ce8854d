/*
 * Maps one row of table CENBDT_CONFIG_PATAMAR to an object and runs its SQL over JDBC. Each column
 * is held as a value plus a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from the modified columns only, then clear the flags;
 * loadResultSet fills every field from a row and also clears them. OPTIMIST_LOCK works as a
 * version counter: inserts write 1, while update and delete match the row on ID_PATAMAR plus the
 * counter held in memory and throw GcgcCorruptedRegisterException when no row matches. Static
 * methods read, search, count, sum and take MAX or MIN over rows chosen by caller-supplied WHERE
 * text, and newId takes the next key from a database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdtConfigPatamar {
  /**
   * Fixed statement for insertAll. Its twelve placeholders are bound in exactly this column order,
   * so any change to the column list must be mirrored in the binding sequence of insertAll.
   */
  private static final String SQL_INSERT_ALL=
    "INSERT INTO CENBDT_CONFIG_PATAMAR(ID_PATAMAR,FECHA_DESDE,FECHA_HASTA,ID_TIPO_DIA,ID_VALOR_PATAMAR,FEC_HOR_ACT,COD_USUARIO_ACT,HORA_DESDE,HORA_HASTA,FLG_CALCULO,FLG_ELIMINADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the lock counter match, so a row rewritten by another
   * writer since it was read is left in place.
   */
  private static final String SQL_DELETE=
    "DELETE FROM CENBDT_CONFIG_PATAMAR WHERE ID_PATAMAR=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ=
    "SELECT * FROM CENBDT_CONFIG_PATAMAR WHERE ID_PATAMAR=?";
  /**
   * Each column uses three fields. The value holds the data. A Null flag starts true, so a new
   * object is all-null. A Modified flag starts false and decides whether insert and update send
   * that column. Numeric and boolean value fields cannot hold null, so for those columns the Null
   * flag alone marks SQL NULL.
   */
  private long idPatamar;
  private boolean idPatamarNull=true;
  private boolean idPatamarModified=false;
  private Date fechaDesde;
  private boolean fechaDesdeNull=true;
  private boolean fechaDesdeModified=false;
  private Date fechaHasta;
  private boolean fechaHastaNull=true;
  private boolean fechaHastaModified=false;
  private long idTipoDia;
  private boolean idTipoDiaNull=true;
  private boolean idTipoDiaModified=false;
  private long idValorPatamar;
  private boolean idValorPatamarNull=true;
  private boolean idValorPatamarModified=false;
  private Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull=true;
  private boolean codUsuarioActModified=false;
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  private String horaDesde;
  private boolean horaDesdeNull=true;
  private boolean horaDesdeModified=false;
  private String horaHasta;
  private boolean horaHastaNull=true;
  private boolean horaHastaModified=false;
  private boolean flgCalculo;
  private boolean flgCalculoNull=true;
  private boolean flgCalculoModified=false;
  private boolean flgEliminado;
  private boolean flgEliminadoNull=true;
  private boolean flgEliminadoModified=false;

  public long getIdPatamar() {
    return idPatamar;
  }
  /**
   * Setting a value clears the null flag and marks the column for the next insert or update.
   */
  public void setIdPatamar(long _idPatamar) {
    idPatamar = _idPatamar;
    idPatamarModified=true;
    idPatamarNull=false;
  }
  /**
   * The 0 stored here is only filler; the null flag is what makes insert and update bind SQL NULL.
   */
  public void setNullIdPatamar() {
    idPatamar = 0;
    idPatamarModified=true;
    idPatamarNull=true;
  }
  /**
   * Runs SUM over ID_PATAMAR for rows matching the raw WHERE text; the result follows the rules of
   * sumByCriteria.
   */
  public static double sumIdPatamar(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"ID_PATAMAR");
  }
  public boolean isNullIdPatamar() {
    return idPatamarNull;
  }

  public Date getFechaDesde() {
    return fechaDesde;
  }
  public void setFechaDesde(Date _fechaDesde) {
    // Unlike setFechaDesdeExtended, routes the value through
    // SQLLanguageHelper.simpleDateWithoutTime. The null flag then follows that result, not the
    // argument.
    fechaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesde);
    fechaDesdeModified=true;
    fechaDesdeNull=fechaDesde==null;
  }
  /**
   * Method setFechaDesdeExtended
   * This sets without deleting hours,minutes,seconds nor milliSeconds.
   * @param _fechaDesde Date
   */
  public void setFechaDesdeExtended(Date _fechaDesde) {
    fechaDesde = _fechaDesde;
    fechaDesdeModified=true;
    fechaDesdeNull=fechaDesde==null;
  }

  public void setNullFechaDesde(){
    fechaDesde = null;
    fechaDesdeModified=true;
    fechaDesdeNull=true;
  }
  public boolean isNullFechaDesde() {
    return fechaDesdeNull;
  }


  public Date getFechaHasta() {
    return fechaHasta;
  }
  public void setFechaHasta(Date _fechaHasta) {
    fechaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
    fechaHastaModified=true;
    fechaHastaNull=fechaHasta==null;
  }
  /**
   * Method setFechaHastaExtended
   * This sets without deleting hours,minutes,seconds nor milliSeconds.
   * @param _fechaHasta Date
   */
  public void setFechaHastaExtended(Date _fechaHasta) {
    fechaHasta = _fechaHasta;
    fechaHastaModified=true;
    fechaHastaNull=fechaHasta==null;
  }

  public void setNullFechaHasta(){
    fechaHasta = null;
    fechaHastaModified=true;
    fechaHastaNull=true;
  }
  public boolean isNullFechaHasta() {
    return fechaHastaNull;
  }


  public long getIdTipoDia() {
    return idTipoDia;
  }
  public void setIdTipoDia(long _idTipoDia) {
    idTipoDia = _idTipoDia;
    idTipoDiaModified=true;
    idTipoDiaNull=false;
  }
  public void setNullIdTipoDia() {
    idTipoDia = 0;
    idTipoDiaModified=true;
    idTipoDiaNull=true;
  }
  public static double sumIdTipoDia(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"ID_TIPO_DIA");
  }
  public boolean isNullIdTipoDia() {
    return idTipoDiaNull;
  }


  public long getIdValorPatamar() {
    return idValorPatamar;
  }
  public void setIdValorPatamar(long _idValorPatamar) {
    idValorPatamar = _idValorPatamar;
    idValorPatamarModified=true;
    idValorPatamarNull=false;
  }
  public void setNullIdValorPatamar() {
    idValorPatamar = 0;
    idValorPatamarModified=true;
    idValorPatamarNull=true;
  }
  public static double sumIdValorPatamar(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"ID_VALOR_PATAMAR");
  }
  public boolean isNullIdValorPatamar() {
    return idValorPatamarNull;
  }

  public Date getFecHorAct() {
    return fecHorAct;
  }
  public void setFecHorAct(Date _fecHorAct) {
    // Same handling as setFechaDesde: the value goes through
    // SQLLanguageHelper.simpleDateWithoutTime, and setFecHorActExtended is the variant that stores
    // it as given.
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified=true;
    fecHorActNull=fecHorAct==null;
  }
  /**
   * Method setFecHorActExtended
   * This sets without deleting hours,minutes,seconds nor milliSeconds.
   * @param _fecHorAct Date
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified=true;
    fecHorActNull=fecHorAct==null;
  }

  public void setNullFecHorAct(){
    fecHorAct = null;
    fecHorActModified=true;
    fecHorActNull=true;
  }
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }


  /**
   * Returns an empty string both for a null field and for the literal text "null". Callers that
   * must detect SQL NULL should use isNullCodUsuarioAct, which reads the separate flag.
   */
  public String getCodUsuarioAct() {
    if (codUsuarioAct == null) return "";
    if (codUsuarioAct.equals("null")) return "";
    return codUsuarioAct;
  }
  public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified=true;
    codUsuarioActNull=codUsuarioAct==null;

  }
  public void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified=true;
    codUsuarioActNull=true;
  }
  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }


  /**
   * Update and delete compare this counter with the row's OPTIMIST_LOCK, so setting it by hand
   * changes which row version those calls will match.
   */
  public long getOptimistLock() {
    return optimistLock;
  }
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified=true;
    optimistLockNull=true;
  }
  public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }


  /**
   * HORA_DESDE is kept as text and mapped the same way as getCodUsuarioAct: null or "null" read
   * back as "".
   */
  public String getHoraDesde() {
    if (horaDesde == null) return "";
    if (horaDesde.equals("null")) return "";
    return horaDesde;
  }
  public void setHoraDesde(String _horaDesde) {
    horaDesde = _horaDesde;
    horaDesdeModified=true;
    horaDesdeNull=horaDesde==null;

  }
  public void setNullHoraDesde() {
    horaDesde = null;
    horaDesdeModified=true;
    horaDesdeNull=true;
  }
  public boolean isNullHoraDesde() {
    return horaDesdeNull;
  }


  public String getHoraHasta() {
    if (horaHasta == null) return "";
    if (horaHasta.equals("null")) return "";
    return horaHasta;
  }
  public void setHoraHasta(String _horaHasta) {
    horaHasta = _horaHasta;
    horaHastaModified=true;
    horaHastaNull=horaHasta==null;

  }
  public void setNullHoraHasta() {
    horaHasta = null;
    horaHastaModified=true;
    horaHastaNull=true;
  }
  public boolean isNullHoraHasta() {
    return horaHastaNull;
  }


  /**
   * Returns false for a null column as well; isNullFlgCalculo tells the two cases apart.
   */
  public boolean getFlgCalculo() {
    return flgCalculo;
  }
  public void setFlgCalculo(boolean _flgCalculo) {
    flgCalculo = _flgCalculo;
    flgCalculoModified=true;
    flgCalculoNull=false;
  }
  public void setNullFlgCalculo() {
    flgCalculo = false;
    flgCalculoModified=true;
    flgCalculoNull=true;
  }
  public static double sumFlgCalculo(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"FLG_CALCULO");
  }
  public boolean isNullFlgCalculo() {
    return flgCalculoNull;
  }

  public boolean getFlgEliminado() {
    return flgEliminado;
  }
  public void setFlgEliminado(boolean _flgEliminado) {
    flgEliminado = _flgEliminado;
    flgEliminadoModified=true;
    flgEliminadoNull=false;
  }
  public void setNullFlgEliminado() {
    flgEliminado = false;
    flgEliminadoModified=true;
    flgEliminadoNull=true;
  }
  public static double sumFlgEliminado(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection,_where,"FLG_ELIMINADO");
  }
  public boolean isNullFlgEliminado() {
    return flgEliminadoNull;
  }


  /**
   * Builds a new object field by field through the public setters, so every column of the copy
   * ends up marked modified and an insert of the copy writes all of them. Dates go through the
   * plain setters, so they pass through SQLLanguageHelper.simpleDateWithoutTime again. Text goes
   * through the getters, so a stored "null" string arrives as "".
   */
  public CenbdtConfigPatamar copy() {
      CenbdtConfigPatamar newObj = new CenbdtConfigPatamar();

    if (idPatamarNull) {
      newObj.setNullIdPatamar();
    } else {
      newObj.setIdPatamar(getIdPatamar());
    }
    if (fechaDesdeNull) {
      newObj.setNullFechaDesde();
    } else {
      newObj.setFechaDesde(getFechaDesde());
    }
    if (fechaHastaNull) {
      newObj.setNullFechaHasta();
    } else {
      newObj.setFechaHasta(getFechaHasta());
    }
    if (idTipoDiaNull) {
      newObj.setNullIdTipoDia();
    } else {
      newObj.setIdTipoDia(getIdTipoDia());
    }
    if (idValorPatamarNull) {
      newObj.setNullIdValorPatamar();
    } else {
      newObj.setIdValorPatamar(getIdValorPatamar());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    } else {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (horaDesdeNull) {
      newObj.setNullHoraDesde();
    } else {
      newObj.setHoraDesde(getHoraDesde());
    }
    if (horaHastaNull) {
      newObj.setNullHoraHasta();
    } else {
      newObj.setHoraHasta(getHoraHasta());
    }
    if (flgCalculoNull) {
      newObj.setNullFlgCalculo();
    } else {
      newObj.setFlgCalculo(getFlgCalculo());
    }
    if (flgEliminadoNull) {
      newObj.setNullFlgEliminado();
    } else {
      newObj.setFlgEliminado(getFlgEliminado());
    }
      return newObj;
  }

  /**
   * Called after a successful write or load so the object reports no pending changes. Without it,
   * a second update would resend the same columns.
   */
  protected void resetModifiedFlags() {
    idPatamarModified=false;
    fechaDesdeModified=false;
    fechaHastaModified=false;
    idTipoDiaModified=false;
    idValorPatamarModified=false;
    fecHorActModified=false;
    codUsuarioActModified=false;
    optimistLockModified=false;
    horaDesdeModified=false;
    horaHastaModified=false;
    flgCalculoModified=false;
    flgEliminadoModified=false;
  }

  /**
   * Used after delete so that a later insert of this object writes every column.
   */
  protected void setModifiedFlags() {
    idPatamarModified=true;
    fechaDesdeModified=true;
    fechaHastaModified=true;
    idTipoDiaModified=true;
    idValorPatamarModified=true;
    fecHorActModified=true;
    codUsuarioActModified=true;
    optimistLockModified=true;
    horaDesdeModified=true;
    horaHastaModified=true;
    flgCalculoModified=true;
    flgEliminadoModified=true;
  }

  /**
   * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK and binds values in
   * the same order. On success it leaves the lock field at 1 and clears the modified flags. It
   * returns true or throws.
   */
  public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
    StringBuffer strColumns = new StringBuffer(178);
    StringBuffer strValues = new StringBuffer(36);
    final int iStringBufferLenght=45 ; //Rough initial capacity of the sentence buffer, beyond columns and values
    // cFirstTime is a space before the first column and a comma after it. Example: with only
    // ID_PATAMAR and FECHA_DESDE modified, the columns become `
    // "ID_PATAMAR","FECHA_DESDE","OPTIMIST_LOCK"` and the values ` ?,?,?`.
    char cFirstTime=' ';
    if (idPatamarModified) {
      strColumns.append(cFirstTime);
      // Column names are wrapped in double quotes here; update writes them bare.
      strColumns.append('"');
      strColumns.append("ID_PATAMAR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (fechaDesdeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_DESDE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (fechaHastaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_HASTA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (idTipoDiaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TIPO_DIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (idValorPatamarModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_VALOR_PATAMAR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (horaDesdeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("HORA_DESDE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (horaHastaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("HORA_HASTA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (flgCalculoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_CALCULO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (flgEliminadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_ELIMINADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    // OPTIMIST_LOCK is appended whether or not anything else is modified, so an object with no
    // changes still inserts a row that gives only OPTIMIST_LOCK.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';

    // The 45 covers the fixed text: "INSERT INTO CENBDT_CONFIG_PATAMAR(" is 34 characters, ")
    // VALUES (" is 10 and ")" is 1.
    StringBuffer strSentence =
      new StringBuffer(iStringBufferLenght  +
                       strColumns.length() +
                       strValues.length()) ;
    strSentence.append("INSERT INTO CENBDT_CONFIG_PATAMAR(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // The placeholder index advances only for modified columns. These checks must keep the same
    // order as the column list built above, or values land in the wrong columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idPatamarModified) {
        if(idPatamarNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong    (iIndex,idPatamar);
        }
        iIndex++;
      }
      if (fechaDesdeModified) {
        if(fechaDesdeNull){
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          // Dates are bound as Timestamps built from getTime, so any time of day kept by the
          // Extended setters reaches the database.
          ps.setTimestamp     (iIndex, new java.sql.Timestamp(fechaDesde.getTime()) );
        }
        iIndex++;
      }
      if (fechaHastaModified) {
        if(fechaHastaNull){
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          ps.setTimestamp     (iIndex, new java.sql.Timestamp(fechaHasta.getTime()) );
        }
        iIndex++;
      }
      if (idTipoDiaModified) {
        if(idTipoDiaNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong    (iIndex,idTipoDia);
        }
        iIndex++;
      }
      if (idValorPatamarModified) {
        if(idValorPatamarNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong    (iIndex,idValorPatamar);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if(fecHorActNull){
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          ps.setTimestamp     (iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
        }
        iIndex++;
      }
      if (codUsuarioActModified) {
        if(codUsuarioActNull){
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,codUsuarioAct);
        }
        iIndex++;
      }
      if (horaDesdeModified) {
        if(horaDesdeNull){
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,horaDesde);
        }
        iIndex++;
      }
      if (horaHastaModified) {
        if(horaHastaNull){
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,horaHasta);
        }
        iIndex++;
      }
      if (flgCalculoModified) {
        if(flgCalculoNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
            // Booleans are stored as 1 or 0 in a numeric column.
            if (flgCalculo) ps.setInt(iIndex,1);
            else ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      if (flgEliminadoModified) {
        if(flgEliminadoNull){
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
            if (flgEliminado) ps.setInt(iIndex,1);
            else ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      // The last placeholder is OPTIMIST_LOCK, always 1 for a new row. The field is set to match,
      // so a following update compares against 1.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null){
        ps.close();
      }
    }
    // Flags are cleared only after executeUpdate returns. If it throws, they stay set and a retry
    // sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all twelve columns regardless of the modified flags, binding SQL NULL wherever a null
   * flag is set. Like insert, it forces the lock to 1 and clears the flags afterwards.
   */
  public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if(idPatamarNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,idPatamar);
      iIndex++;
      if(fechaDesdeNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp (iIndex, new java.sql.Timestamp(fechaDesde.getTime()) );
      iIndex++;
      if(fechaHastaNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp (iIndex, new java.sql.Timestamp(fechaHasta.getTime()) );
      iIndex++;
      if(idTipoDiaNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,idTipoDia);
      iIndex++;
      if(idValorPatamarNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex,idValorPatamar);
      iIndex++;
      if(fecHorActNull)
        ps.setNull(iIndex,java.sql.Types.DATE);
      else
        ps.setTimestamp (iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
      iIndex++;
      if(codUsuarioActNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,codUsuarioAct);
      iIndex++;
      if(horaDesdeNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,horaDesde);
      iIndex++;
      if(horaHastaNull)
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex,horaHasta);
      iIndex++;
      if(flgCalculoNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex,(flgCalculo)?1:0);
      iIndex++;
      if(flgEliminadoNull)
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else
        ps.setInt(iIndex,(flgEliminado)?1:0);
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null){
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Builds an UPDATE that sets only the modified columns plus a new lock value, matching on
   * ID_PATAMAR and the lock held in memory. If no column is modified, nothing runs and the method
   * returns true. When the database reports zero rows changed, it throws
   * GcgcCorruptedRegisterException and keeps the old lock and flags.
   */
  public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(202);
    final int iStringBufferLenght=72 ;
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock = 1;
    if (idPatamarModified) {
  strSet.append(cFirstTime);
  strSet.append("ID_PATAMAR");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (fechaDesdeModified) {
  strSet.append(cFirstTime);
  strSet.append("FECHA_DESDE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (fechaHastaModified) {
  strSet.append(cFirstTime);
  strSet.append("FECHA_HASTA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (idTipoDiaModified) {
  strSet.append(cFirstTime);
  strSet.append("ID_TIPO_DIA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (idValorPatamarModified) {
  strSet.append(cFirstTime);
  strSet.append("ID_VALOR_PATAMAR");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
  strSet.append(cFirstTime);
  strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (codUsuarioActModified) {
  strSet.append(cFirstTime);
  strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (horaDesdeModified) {
  strSet.append(cFirstTime);
  strSet.append("HORA_DESDE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (horaHastaModified) {
  strSet.append(cFirstTime);
  strSet.append("HORA_HASTA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (flgCalculoModified) {
  strSet.append(cFirstTime);
  strSet.append("FLG_CALCULO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
    if (flgEliminadoModified) {
  strSet.append(cFirstTime);
  strSet.append("FLG_ELIMINADO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }
      // The lock assignment is always in the SET list but does not count toward hasColumnToUpdate,
      // so a lock bump alone never triggers an update.
      strSet.append(cFirstTime);
  strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate){
      // The 72 covers the fixed text: "UPDATE CENBDT_CONFIG_PATAMAR SET " is 33 characters and "
      // WHERE ID_PATAMAR=? AND OPTIMIST_LOCK=?" is 39.
      StringBuffer strSentence =
          new StringBuffer(iStringBufferLenght + strSet.length()) ;
      strSentence.append("UPDATE CENBDT_CONFIG_PATAMAR SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PATAMAR=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idPatamarModified) {
          if(idPatamarNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong    (iIndex,idPatamar);
          }
          iIndex++;
        }
        if (fechaDesdeModified) {
          if(fechaDesdeNull){
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp     (iIndex, new java.sql.Timestamp(fechaDesde.getTime()) );
          }
          iIndex++;
        }
        if (fechaHastaModified) {
          if(fechaHastaNull){
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp     (iIndex, new java.sql.Timestamp(fechaHasta.getTime()) );
          }
          iIndex++;
        }
        if (idTipoDiaModified) {
          if(idTipoDiaNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong    (iIndex,idTipoDia);
          }
          iIndex++;
        }
        if (idValorPatamarModified) {
          if(idValorPatamarNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong    (iIndex,idValorPatamar);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if(fecHorActNull){
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp     (iIndex, new java.sql.Timestamp(fecHorAct.getTime()) );
          }
          iIndex++;
        }
        if (codUsuarioActModified) {
          if(codUsuarioActNull){
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,codUsuarioAct);
          }
          iIndex++;
        }
        if (horaDesdeModified) {
          if(horaDesdeNull){
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,horaDesde);
          }
          iIndex++;
        }
        if (horaHastaModified) {
          if(horaHastaNull){
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,horaHasta);
          }
          iIndex++;
        }
        if (flgCalculoModified) {
          if(flgCalculoNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
              if (flgCalculo) psUpdate.setInt(iIndex,1);
              else psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (flgEliminadoModified) {
          if(flgEliminadoNull){
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
              if (flgEliminado) psUpdate.setInt(iIndex,1);
              else psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        // The counter cycles through 1 to 99. Lock 5 becomes 6 and lock 98 becomes 99, while lock
        // 99, or any larger value, wraps to 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        // After the SET values, the bind order is the new lock, then the key and the old lock of
        // the WHERE clause.
        psUpdate.setLong(iIndex, lNextOptimistLock );
        iIndex++;
        // The key bound here is the current idPatamar field, so it reflects any setIdPatamar call
        // made since the row was read.
        psUpdate.setLong(iIndex, idPatamar );
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock );
        if (psUpdate.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_PATAMAR");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // The object takes the new lock only after a matched update, so the next update matches the
      // version just written.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
return true;
  }

  /**
   * Removes the row only if both the key and the lock match the in-memory values; zero affected
   * rows raises GcgcCorruptedRegisterException. Field values stay in the object and every column
   * is marked modified, so it can be inserted again as a full row.
   */
  public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idPatamar);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_PATAMAR");
      }
    } finally {
      if (ps != null){
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Loads the row with the given key, or returns null when no row matches.
   */
  public static CenbdtConfigPatamar read(Connection _connection, long _idPatamar) throws java.sql.SQLException {
    CenbdtConfigPatamar refCenbdtConfigPatamar = new CenbdtConfigPatamar();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idPatamar);
    iIndex++;
    rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtConfigPatamar.loadResultSet(rs);
    } else {
      refCenbdtConfigPatamar = null;
    }
    ps.close();
    return refCenbdtConfigPatamar;
  }

  /**
   * Fills every field from the current row of the result set, then clears the modified flags.
   * getLong and getBoolean return 0 or false on SQL NULL, so each null flag comes from wasNull
   * right after that column's read.
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
    idPatamar = _rs.getLong("ID_PATAMAR");
      idPatamarNull=_rs.wasNull();
    // The date column may be read twice. Whichever branch runs, wasNull below reports on the last
    // getDate of this column, and the value is rebuilt as a new Date from its millisecond count.
    if (_rs.getDate("FECHA_DESDE")!=null) {
      fechaDesde = new Date(_rs.getDate("FECHA_DESDE").getTime());
    }
      else {
      fechaDesde = null;
    }
      fechaDesdeNull=_rs.wasNull();
    if (_rs.getDate("FECHA_HASTA")!=null) {
      fechaHasta = new Date(_rs.getDate("FECHA_HASTA").getTime());
    }
      else {
      fechaHasta = null;
    }
      fechaHastaNull=_rs.wasNull();
    idTipoDia = _rs.getLong("ID_TIPO_DIA");
      idTipoDiaNull=_rs.wasNull();
    idValorPatamar = _rs.getLong("ID_VALOR_PATAMAR");
      idValorPatamarNull=_rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT")!=null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
      else {
      fecHorAct = null;
    }
      fecHorActNull=_rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
      codUsuarioActNull=_rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull=_rs.wasNull();
    horaDesde = _rs.getString("HORA_DESDE");
      horaDesdeNull=_rs.wasNull();
    horaHasta = _rs.getString("HORA_HASTA");
      horaHastaNull=_rs.wasNull();
    // getBoolean reads the numeric column under JDBC conversion rules: 1 gives true and 0 gives
    // false.
    flgCalculo = _rs.getBoolean("FLG_CALCULO");
      flgCalculoNull=_rs.wasNull();
    flgEliminado = _rs.getBoolean("FLG_ELIMINADO");
      flgEliminadoNull=_rs.wasNull();
    // Clearing the flags here is what makes a later update send only the columns changed after the
    // load.
    resetModifiedFlags();
  }

  /**
   * Returns every matching row as an object in a Vector, which is empty when none match. _where
   * and _sort are pasted into the SQL as given, without their keywords, and are skipped when null
   * or blank. Example: "ID_TIPO_DIA=2" and "FECHA_DESDE" give "SELECT * FROM CENBDT_CONFIG_PATAMAR
   * WHERE ID_TIPO_DIA=2  ORDER BY FECHA_DESDE ".
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_CONFIG_PATAMAR ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenbdtConfigPatamares = new Vector();
    while (ls_rs.next()) {
      CenbdtConfigPatamar myCenbdtConfigPatamar = new CenbdtConfigPatamar();
      myCenbdtConfigPatamar.loadResultSet(ls_rs);
      myCenbdtConfigPatamares.addElement(myCenbdtConfigPatamar);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtConfigPatamares;
  }

  /**
   * Builds the same query as search but returns a lazy iterator over the open result set. The
   * statement stays open until the caller calls the iterator's close.
   */
  public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_CONFIG_PATAMAR ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    isf.persistence.ISQLIterator itCenbdtConfigPatamares = new SQLIterator(ls_rs);
    return itCenbdtConfigPatamares;
  }

  /**
   * COUNT(*) always yields one row, so next is not checked. The -1 start value is replaced by the
   * count, which is 0 when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_PATAMAR ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    long ll_recordCount=-1;

    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Runs SUM on the named column. When no row matches, SUM gives SQL NULL and getDouble turns it
   * into 0, so an empty match and a true zero sum look the same. The result is a double even for
   * long columns.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONFIG_PATAMAR ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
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
   * Pastes the function name and column name into the SQL and returns the single result.
   * BigDecimal results become Double and Timestamp results become java.sql.Date. Other types come
   * back as the driver gives them, and the result is null when the aggregate has no value.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONFIG_PATAMAR ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result=null;

    if (ls_rs.next())
    {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
        } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Example: maxByCriteria(conn, "ID_TIPO_DIA=2", "FECHA_HASTA") returns the latest FECHA_HASTA
   * among those rows. It is a Date when the driver hands back a Timestamp, and null when no row
   * matches.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENBDT_SEQ_CONFIG_PATAMAR and stores it with setIdPatamar,
   * which marks the key as modified for the next insert. If the query returns no row, the key is
   * left unchanged.
   */
  public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_CONFIG_PATAMAR.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setIdPatamar(rs.getLong(1));
      }
      rs.close();
    } finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * Does the same as newId(Connection), but borrows a connection from the Pool singleton and hands
   * it back in finally, even when the query throws.
   */
  public void newId() throws java.sql.SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn= null;
    try {
      conn = refPool.getConnection();
      this.newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Reads one row ahead: ne says whether the result set sits on a row not yet returned.
   */
  protected static class SQLIterator implements isf.persistence.ISQLIterator{
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
      rs=_rs;
      // The constructor moves to the first row, so hasNext is true right away for a non-empty
      // result.
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    /**
     * Builds an object from the current row, then advances, so hasNext reflects the following row.
     * Once the rows are exhausted it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtConfigPatamar myCenbdtConfigPatamar = new CenbdtConfigPatamar();
        myCenbdtConfigPatamar.loadResultSet(rs);
        ne=rs.next();
        return myCenbdtConfigPatamar;
      } else {
          throw new java.util.NoSuchElementException();
      }
    }
    /**
     * Closes the statement that produced the result set, which is how the statement created in
     * searchIterator is released.
     */
    public void close() throws java.sql.SQLException{
        rs.getStatement().close();
        rs.close();
    }

  }
}
