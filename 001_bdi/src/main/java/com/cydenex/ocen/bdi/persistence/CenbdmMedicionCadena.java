/*
 * Maps one row of table CENBDM_MEDICION_CADENA to an object and runs its SQL through JDBC on a
 * connection the caller supplies. Each column has a value field, a null flag and a modified flag.
 * Setters mark a column modified, and insert and update send only the modified columns.
 * loadResultSet and a successful insert, insertAll or update clear those marks. Rows are matched
 * on COD_PART_MES_AGR, COD_MEDIDA, FECHA_TS and CALEN_DESP plus OPTIMIST_LOCK, a version counter
 * that inserts set to 1 and each update advances, so update and delete throw
 * GcgcCorruptedRegisterException when the stored version differs. Static methods read one row by
 * key, list or iterate rows matching caller-written SQL text, count rows, and sum, MAX or MIN a
 * column.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenbdmMedicionCadena
{

  /**
   * Every column is held as three fields: the value, a Null flag that starts true so a fresh
   * object reads as all-null, and a Modified flag that decides whether insert and update put the
   * column in their SQL.
   */
  private long codPartMesAgr;
  private boolean codPartMesAgrNull = true;
  private boolean codPartMesAgrModified = false;
  private long codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;
  /**
   * One of the four key columns that read, update and delete bind in their WHERE clauses, next to
   * COD_PART_MES_AGR, COD_MEDIDA and CALEN_DESP.
   */
  private java.sql.Timestamp fechaTs;
  private boolean fechaTsNull = true;
  private boolean fechaTsModified = false;
  private long calenDesp;
  private boolean calenDespNull = true;
  private boolean calenDespModified = false;
  /**
   * Kept as java.sql.Date but written to the database as a Timestamp built from its millisecond
   * value, so the time of day held in those milliseconds is sent too.
   */
  private java.sql.Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  /**
   * Row version: insert and insertAll store 1, update stores the next value, and update and delete
   * only match a row whose stored version equals this field.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private String valor;
  private boolean valorNull = true;
  private boolean valorModified = false;
  private long flag;
  private boolean flagNull = true;
  private boolean flagModified = false;
  private long indiceBase;
  private boolean indiceBaseNull = true;
  private boolean indiceBaseModified = false;
  private long indiceAnterior;
  private boolean indiceAnteriorNull = true;
  private boolean indiceAnteriorModified = false;
  private long indicePosterior;
  private boolean indicePosteriorNull = true;
  private boolean indicePosteriorModified = false;

  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDICION_CADENA(COD_PART_MES_AGR,COD_MEDIDA,FECHA_TS,CALEN_DESP,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR,FLAG,INDICE_BASE,INDICE_ANTERIOR,INDICE_POSTERIOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDICION_CADENA WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA_TS=? AND CALEN_DESP=? AND OPTIMIST_LOCK=?";
  /**
   * Loads one row by the four key columns; read binds them in this order.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDM_MEDICION_CADENA WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA_TS=? AND CALEN_DESP=?";


  /**
   * Leaves every null flag true and every modified flag false, so calling insert straight away
   * writes only the OPTIMIST_LOCK column.
   */
  public CenbdmMedicionCadena()
  { 
  }


  public long getCodPartMesAgr()
  {
    return codPartMesAgr;
  }


  /**
   * Marks the column modified even when the value is unchanged, so the next insert or update
   * includes it.
   */
  public void setCodPartMesAgr(long _codPartMesAgr)
  {
    codPartMesAgr = _codPartMesAgr;
    codPartMesAgrModified = true;
    codPartMesAgrNull = false;
  }


  /**
   * Stores 0 as well as the null flag, so getCodPartMesAgr then returns 0; only
   * isNullCodPartMesAgr tells a null column from a real 0.
   */
  public void setNullCodPartMesAgr()
  {
    codPartMesAgr = 0;
    codPartMesAgrModified = true;
    codPartMesAgrNull = true;
  }


  /**
   * _where is SQL condition text without the WHERE keyword; null or blank sums over the whole
   * table, and a match of no rows gives 0.0, the same as a true sum of zero.
   */
  public static double sumCodPartMesAgr(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_PART_MES_AGR");
  }


  public boolean isNullCodPartMesAgr()
  {
    return codPartMesAgrNull;
  }


  public long getCodMedida()
  {
    return codMedida;
  }


  public void setCodMedida(long _codMedida)
  {
    codMedida = _codMedida;
    codMedidaModified = true;
    codMedidaNull = false;
  }


  public void setNullCodMedida()
  {
    codMedida = 0;
    codMedidaModified = true;
    codMedidaNull = true;
  }


  public static double sumCodMedida(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_MEDIDA");
  }


  public boolean isNullCodMedida()
  {
    return codMedidaNull;
  }


  public java.sql.Timestamp getFechaTs()
  {
    return fechaTs;
  }


  /**
   * Passing null has the same effect as setNullFechaTs. The Timestamp object itself is stored, not
   * a copy, so later changes the caller makes to it show up here.
   */
  public void setFechaTs(java.sql.Timestamp _fechaTs)
  {
    fechaTs = _fechaTs;
    fechaTsModified = true;
    fechaTsNull = fechaTs == null;
  }


  public void setNullFechaTs()
  {
    fechaTs = null;
    fechaTsModified = true;
    fechaTsNull = true;
  }


  public boolean isNullFechaTs()
  {
    return fechaTsNull;
  }


  public long getCalenDesp()
  {
    return calenDesp;
  }


  public void setCalenDesp(long _calenDesp)
  {
    calenDesp = _calenDesp;
    calenDespModified = true;
    calenDespNull = false;
  }


  public void setNullCalenDesp()
  {
    calenDesp = 0;
    calenDespModified = true;
    calenDespNull = true;
  }


  public static double sumCalenDesp(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CALEN_DESP");
  }


  public boolean isNullCalenDesp()
  {
    return calenDespNull;
  }


  public java.sql.Date getFecHorAct()
  {
    return fecHorAct;
  }


  /**
   * A null argument sets the null flag, the same as setNullFecHorAct; the Date reference is stored
   * as given.
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }


  /**
   * Same assignments as setFecHorAct.
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }


  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }


  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }


  /**
   * Returns "" both when the field is null and when it holds the four-letter text "null".
   * isNullCodUsuarioAct is true only for a real null, so a stored "null" text gives isNull false
   * and a getter result of "".
   */
  public String getCodUsuarioAct()
  {
    if (codUsuarioAct == null)
    {
      return "";
    }
    else if (codUsuarioAct.equals("null"))
    {
      return "";
    }
    else
    {
      return codUsuarioAct;
    }
  }


  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    // The null flag follows the argument, so passing null here has the same effect as
    // setNullCodUsuarioAct.
    codUsuarioActNull = codUsuarioAct == null;
  }


  public void setNullCodUsuarioAct()
  {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }


  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }


  public long getOptimistLock()
  {
    return optimistLock;
  }


  /**
   * The modified flag set here is never read by insert or update. Insert always writes 1 and
   * update always writes the next version, so a change made only through this setter does not make
   * update run any SQL.
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }


  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }


  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }


  /**
   * Same normalisation as getCodUsuarioAct: a null field or the text "null" both come back as "".
   */
  public String getValor()
  {
    if (valor == null)
    {
      return "";
    }
    else if (valor.equals("null"))
    {
      return "";
    }
    else
    {
      return valor;
    }
  }


  public void setValor(String _valor)
  {
    valor = _valor;
    valorModified = true;
    // Null flag follows the argument, so setValor(null) equals setNullValor.
    valorNull = valor == null;
  }


  public void setNullValor()
  {
    valor = null;
    valorModified = true;
    valorNull = true;
  }


  public boolean isNullValor()
  {
    return valorNull;
  }


  public long getFlag()
  {
    return flag;
  }


  public void setFlag(long _flag)
  {
    flag = _flag;
    flagModified = true;
    flagNull = false;
  }


  public void setNullFlag()
  {
    flag = 0;
    flagModified = true;
    flagNull = true;
  }


  /**
   * Works like the other sum methods: raw condition text, and 0.0 when nothing matches or every
   * FLAG is null.
   */
  public static double sumFlag(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "FLAG");
  }


  public boolean isNullFlag()
  {
    return flagNull;
  }


  public long getIndiceBase()
  {
    return indiceBase;
  }


  public void setIndiceBase(long _indiceBase)
  {
    indiceBase = _indiceBase;
    indiceBaseModified = true;
    indiceBaseNull = false;
  }


  public void setNullIndiceBase()
  {
    indiceBase = 0;
    indiceBaseModified = true;
    indiceBaseNull = true;
  }


  public static double sumIndiceBase(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "INDICE_BASE");
  }


  public boolean isNullIndiceBase()
  {
    return indiceBaseNull;
  }


  public long getIndiceAnterior()
  {
    return indiceAnterior;
  }


  public void setIndiceAnterior(long _indiceAnterior)
  {
    indiceAnterior = _indiceAnterior;
    indiceAnteriorModified = true;
    indiceAnteriorNull = false;
  }


  public void setNullIndiceAnterior()
  {
    indiceAnterior = 0;
    indiceAnteriorModified = true;
    indiceAnteriorNull = true;
  }


  public static double sumIndiceAnterior(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "INDICE_ANTERIOR");
  }


  public boolean isNullIndiceAnterior()
  {
    return indiceAnteriorNull;
  }


  public long getIndicePosterior()
  {
    return indicePosterior;
  }


  public void setIndicePosterior(long _indicePosterior)
  {
    indicePosterior = _indicePosterior;
    indicePosteriorModified = true;
    indicePosteriorNull = false;
  }


  public void setNullIndicePosterior()
  {
    indicePosterior = 0;
    indicePosteriorModified = true;
    indicePosteriorNull = true;
  }


  public static double sumIndicePosterior(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "INDICE_POSTERIOR");
  }


  public boolean isNullIndicePosterior()
  {
    return indicePosteriorNull;
  }


  /**
   * Builds a new object through the public setters, so every column, null or not, ends up marked
   * modified and an insert of the copy writes all columns. Strings go through the getters, so a
   * stored "null" text becomes "" in the copy. The Timestamp and Date objects are shared with this
   * object, not duplicated. The lock value is carried over, so an update of the copy targets the
   * same row version.
   */
  public CenbdmMedicionCadena copy()
  {
    CenbdmMedicionCadena newObj = new CenbdmMedicionCadena();
    if (this.codPartMesAgrNull)
    {
      newObj.setNullCodPartMesAgr();
    }
    else
    {
      newObj.setCodPartMesAgr(this.getCodPartMesAgr());
    }
    if (this.codMedidaNull)
    {
      newObj.setNullCodMedida();
    }
    else
    {
      newObj.setCodMedida(this.getCodMedida());
    }
    if (this.fechaTsNull)
    {
      newObj.setNullFechaTs();
    }
    else
    {
      newObj.setFechaTs(this.getFechaTs());
    }
    if (this.calenDespNull)
    {
      newObj.setNullCalenDesp();
    }
    else
    {
      newObj.setCalenDesp(this.getCalenDesp());
    }
    if (this.fecHorActNull)
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      newObj.setFecHorAct(this.getFecHorAct());
    }
    if (this.codUsuarioActNull)
    {
      newObj.setNullCodUsuarioAct();
    }
    else
    {
      newObj.setCodUsuarioAct(this.getCodUsuarioAct());
    }
    if (this.optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.valorNull)
    {
      newObj.setNullValor();
    }
    else
    {
      newObj.setValor(this.getValor());
    }
    if (this.flagNull)
    {
      newObj.setNullFlag();
    }
    else
    {
      newObj.setFlag(this.getFlag());
    }
    if (this.indiceBaseNull)
    {
      newObj.setNullIndiceBase();
    }
    else
    {
      newObj.setIndiceBase(this.getIndiceBase());
    }
    if (this.indiceAnteriorNull)
    {
      newObj.setNullIndiceAnterior();
    }
    else
    {
      newObj.setIndiceAnterior(this.getIndiceAnterior());
    }
    if (this.indicePosteriorNull)
    {
      newObj.setNullIndicePosterior();
    }
    else
    {
      newObj.setIndicePosterior(this.getIndicePosterior());
    }
	return newObj;
  }


  /**
   * Called after loadResultSet and after a successful insert, insertAll or update, so only changes
   * made afterwards are sent next time.
   */
  protected void resetModifiedFlags()
  {
    this.codPartMesAgrModified = false;
    this.codMedidaModified = false;
    this.fechaTsModified = false;
    this.calenDespModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
    this.valorModified = false;
    this.flagModified = false;
    this.indiceBaseModified = false;
    this.indiceAnteriorModified = false;
    this.indicePosteriorModified = false;
  }


  /**
   * Used after delete so that every column counts as changed again.
   */
  protected void setModifiedFlags()
  {
    this.codPartMesAgrModified = true;
    this.codMedidaModified = true;
    this.fechaTsModified = true;
    this.calenDespModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
    this.valorModified = true;
    this.flagModified = true;
    this.indiceBaseModified = true;
    this.indiceAnteriorModified = true;
    this.indicePosteriorModified = true;
  }


  /**
   * Builds the column list and the placeholder list from the modified flags in one pass, then
   * binds values in a second pass that must test the same flags in the same order.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // The numbers are only starting capacities; the buffers grow as needed.
    StringBuffer strColumns = new StringBuffer(170);
    StringBuffer strValues = new StringBuffer(36);
    // Separator written before each column: a space the first time, then a comma. With only
    // COD_MEDIDA and VALOR modified the lists become ` "COD_MEDIDA","VALOR","OPTIMIST_LOCK"` and `
    // ?,?,?`.
    char cFirstTime = ' ';
    if (this.codPartMesAgrModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PART_MES_AGR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codMedidaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEDIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fechaTsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_TS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.calenDespModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CALEN_DESP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codUsuarioActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.valorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.flagModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLAG");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.indiceBaseModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("INDICE_BASE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.indiceAnteriorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("INDICE_ANTERIOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.indicePosteriorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("INDICE_POSTERIOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OP_LOCK
    strColumns.append(cFirstTime);
    // The lock column is added after every modified column whatever its flags, so its placeholder
    // is always last. With nothing modified the statement is INSERT INTO CENBDM_MEDICION_CADENA(
    // "OPTIMIST_LOCK") VALUES ( ?).
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 46 is the length of the fixed text around the two lists and is used only as a starting
    // capacity.
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDM_MEDICION_CADENA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // JDBC parameters start at 1. Each bound column advances the index, so a column skipped here
    // but present in the list above, or the other way round, shifts every later value into the
    // wrong column.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.codPartMesAgrModified)
      {
        if (this.codPartMesAgrNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.codPartMesAgr);
        }
        iIndex++;
      }
      if (this.codMedidaModified)
      {
        if (this.codMedidaNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.codMedida);
        }
        iIndex++;
      }
      if (this.fechaTsModified)
      {
        if (this.fechaTsNull)
        {
          ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
        }
        else
        {
          ps.setTimestamp(iIndex, this.fechaTs);
        }
        iIndex++;
      }
      if (this.calenDespModified)
      {
        if (this.calenDespNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.calenDesp);
        }
        iIndex++;
      }
      if (this.fecHorActModified)
      {
        if (this.fecHorActNull)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          // The Date is rebuilt as a Timestamp from its milliseconds; a null column is declared as
          // DATE.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (this.codUsuarioActModified)
      {
        if (this.codUsuarioActNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.codUsuarioAct);
        }
        iIndex++;
      }
      if (this.valorModified)
      {
        if (this.valorNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.valor);
        }
        iIndex++;
      }
      if (this.flagModified)
      {
        if (this.flagNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.flag);
        }
        iIndex++;
      }
      if (this.indiceBaseModified)
      {
        if (this.indiceBaseNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.indiceBase);
        }
        iIndex++;
      }
      if (this.indiceAnteriorModified)
      {
        if (this.indiceAnteriorNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.indiceAnterior);
        }
        iIndex++;
      }
      if (this.indicePosteriorModified)
      {
        if (this.indicePosteriorNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.indicePosterior);
        }
        iIndex++;
      }
      // The lock placeholder is last and is always 1. The object takes the same value so a
      // following update compares against what was stored.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }


    // Reached only when executeUpdate did not throw. After a failure the flags stay set, so a
    // retry sends the same columns.
    resetModifiedFlags();
    return true;
 }


  /**
   * Writes all twelve columns whatever the modified flags say; each null flag picks between SQL
   * NULL and the value, and OPTIMIST_LOCK is forced to 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("INSERT INTO CENBDM_MEDICION_CADENA(COD_PART_MES_AGR,COD_MEDIDA,FECHA_TS,CALEN_DESP,FEC_HOR_ACT,COD_USUARIO_ACT,VALOR,FLAG,INDICE_BASE,INDICE_ANTERIOR,INDICE_POSTERIOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");
      if (this.codPartMesAgrNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.codPartMesAgr);
      }
      iIndex++;
      if (this.codMedidaNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.codMedida);
      }
      iIndex++;
      if (this.fechaTsNull)
      {
        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
      }
      else
      {
        // The key timestamp is rebuilt from its milliseconds, so any part finer than a millisecond
        // is not sent, unlike insert, which binds the object as it is.
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaTs.getTime()));
      }
      iIndex++;
      if (this.calenDespNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.calenDesp);
      }
      iIndex++;
      if (this.fecHorActNull)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
      }
      iIndex++;
      if (this.codUsuarioActNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.codUsuarioAct);
      }
      iIndex++;
      if (this.valorNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.valor);
      }
      iIndex++;
      if (this.flagNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.flag);
      }
      iIndex++;
      if (this.indiceBaseNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.indiceBase);
      }
      iIndex++;
      if (this.indiceAnteriorNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.indiceAnterior);
      }
      iIndex++;
      if (this.indicePosteriorNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.indicePosterior);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);

      ps.executeUpdate();
      
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();

    return true;
  }


  /**
   * Sends a SET for each modified column plus the next lock value, matching the four key columns
   * and the current lock. Returns true, without running SQL, when no column is marked modified.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(194);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;

    // Next version to write; it is worked out inside the try so it is set only when the statement
    // is actually built.
    long lNextOptimistLock = 1L;

    if (this.codPartMesAgrModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PART_MES_AGR");
      strSet.append("=?");
      cFirstTime = ',';
      // Only the eleven data and key columns count; the lock column alone never triggers an
      // update.
      hasColumnToUpdate = true;
    }
    if (this.codMedidaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fechaTsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FECHA_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.calenDespModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CALEN_DESP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codUsuarioActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.flagModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLAG");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.indiceBaseModified)
    {
      strSet.append(cFirstTime);
      strSet.append("INDICE_BASE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.indiceAnteriorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("INDICE_ANTERIOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.indicePosteriorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("INDICE_POSTERIOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OP_LOCK
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // With no modified column nothing runs, the lock and flags stay as they were, and true is
    // still returned.
    if (hasColumnToUpdate)
    {
      // 128 is a starting capacity covering the fixed UPDATE and WHERE text.
      StringBuffer strSentence = new StringBuffer(128 + strSet.length());
      strSentence.append("UPDATE CENBDM_MEDICION_CADENA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA_TS=? AND CALEN_DESP=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      // Binding must test the same flags in the same order as the SET list above, because each
      // placeholder's position depends on which earlier columns were included.
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (this.codPartMesAgrModified)
        {
          if (this.codPartMesAgrNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.codPartMesAgr);
          }
          iIndex++;
        }
        if (this.codMedidaModified)
        {
          if (this.codMedidaNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.codMedida);
          }
          iIndex++;
        }
        if (this.fechaTsModified)
        {
          if (this.fechaTsNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, this.fechaTs);
          }
          iIndex++;
        }
        if (this.calenDespModified)
        {
          if (this.calenDespNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.calenDesp);
          }
          iIndex++;
        }
        if (this.fecHorActModified)
        {
          if (this.fecHorActNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (this.codUsuarioActModified)
        {
          if (this.codUsuarioActNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.codUsuarioAct);
          }
          iIndex++;
        }
        if (this.valorModified)
        {
          if (this.valorNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.valor);
          }
          iIndex++;
        }
        if (this.flagModified)
        {
          if (this.flagNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.flag);
          }
          iIndex++;
        }
        if (this.indiceBaseModified)
        {
          if (this.indiceBaseNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.indiceBase);
          }
          iIndex++;
        }
        if (this.indiceAnteriorModified)
        {
          if (this.indiceAnteriorNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.indiceAnterior);
          }
          iIndex++;
        }
        if (this.indicePosteriorModified)
        {
          if (this.indicePosteriorNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.indicePosterior);
          }
          iIndex++;
        }

        // OP_LOCK

        if (optimistLock < 99)
        {
          // The version cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
          // above becomes 1. A lock of 0 from a fresh object becomes 1.
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        // Matches the OPTIMIST_LOCK=? that was appended last to the SET list, right after the
        // modified columns.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;


        // WHERE PRIMARY KEY
        psUpdate.setLong(iIndex, this.codPartMesAgr);
        iIndex++;
        psUpdate.setLong(iIndex, this.codMedida);
        iIndex++;
        psUpdate.setTimestamp(iIndex, this.fechaTs);
        iIndex++;
        psUpdate.setLong(iIndex, this.calenDesp);
        iIndex++;
        // The WHERE lock is the version this object last loaded or wrote, not the new one. If
        // another writer moved the row on, nothing matches, rc is 0, and the exception below
        // leaves this object's lock and flags untouched.
        psUpdate.setLong(iIndex, optimistLock);

        // Execute the statement
        int rc = psUpdate.executeUpdate();

        // Zero rows means no row has these key values with this version, either because it was
        // changed by someone else or because it does not exist.
        if (rc == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_CADENA");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }

      // Set the next optimistic lock only if some field and the primary key
      // can be updated. If not, the record has been modified by another process
      // during the transaction.
      setOptimistLock(lNextOptimistLock);
      // Done only after a row was updated, so the in-memory version now equals the stored one and
      // the next update increments from it.
      resetModifiedFlags();
    }
    return true;
  }


  /**
   * Removes the row only when the four key columns and the lock all match. The lock is not
   * advanced and the object keeps its values.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("DELETE FROM CENBDM_MEDICION_CADENA WHERE COD_PART_MES_AGR=? AND COD_MEDIDA=? AND FECHA_TS=? AND CALEN_DESP=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, this.codPartMesAgr);
      iIndex++;
      ps.setLong(iIndex, this.codMedida);
      iIndex++;
      ps.setTimestamp(iIndex, this.fechaTs);
      iIndex++;
      ps.setLong(iIndex, this.calenDesp);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      int rc = ps.executeUpdate();

      // A row already deleted or re-versioned by another writer gives 0 rows and this exception.
      if (rc == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICION_CADENA");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // Every column is marked modified, so calling insert on this object afterwards writes all of
    // its columns back.
    setModifiedFlags();
    return true;
  }


  /**
   * Returns null when no row has this key; when several match, only the first row returned is
   * loaded.
   */
  public static CenbdmMedicionCadena read(Connection _connection, long _codPartMesAgr, long _codMedida, java.sql.Timestamp _fechaTs, long _calenDesp) throws SQLException 
  {
    CenbdmMedicionCadena refCenbdmMedicionCadena = new CenbdmMedicionCadena();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _codPartMesAgr);
    iIndex++;
    ps.setLong(iIndex, _codMedida);
    iIndex++;
    ps.setTimestamp(iIndex, _fechaTs);
    iIndex++;
    ps.setLong(iIndex, _calenDesp);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next()) 
    {
      refCenbdmMedicionCadena.loadResultSet(rs);
    }
    else
    {
      refCenbdmMedicionCadena = null;
    }

    // Closing the statement also closes its ResultSet under JDBC rules.
    ps.close();
    return refCenbdmMedicionCadena;
  }


  /**
   * Reads the row the cursor is on by column name; the caller must already have moved the cursor
   * with next().
   */
  public void loadResultSet(ResultSet _rs) throws SQLException 
  {
    this.codPartMesAgr = _rs.getLong("COD_PART_MES_AGR");
    this.codPartMesAgrNull = _rs.wasNull();
    this.codMedida = _rs.getLong("COD_MEDIDA");
    this.codMedidaNull = _rs.wasNull();
    // wasNull reports on the last get call. When the timestamp is not null it is fetched a second
    // time, from the same column, so the null flag still describes FECHA_TS.
    if (_rs.getTimestamp("FECHA_TS") != null)
    {
      this.fechaTs = _rs.getTimestamp("FECHA_TS");
    }
    else
    {
      this.fechaTs = null;
    }
    this.fechaTsNull = _rs.wasNull();
    this.calenDesp = _rs.getLong("CALEN_DESP");
    this.calenDespNull = _rs.wasNull();
    // Copied into a new java.sql.Date from the driver's milliseconds; the null flag again comes
    // from the last getDate on this column.
    if (_rs.getDate("FEC_HOR_ACT") != null)
    {
      this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      this.fecHorAct = null;
    }
    this.fecHorActNull = _rs.wasNull();
    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.valor = _rs.getString("VALOR");
    this.valorNull = _rs.wasNull();
    this.flag = _rs.getLong("FLAG");
    this.flagNull = _rs.wasNull();
    this.indiceBase = _rs.getLong("INDICE_BASE");
    this.indiceBaseNull = _rs.wasNull();
    this.indiceAnterior = _rs.getLong("INDICE_ANTERIOR");
    this.indiceAnteriorNull = _rs.wasNull();
    this.indicePosterior = _rs.getLong("INDICE_POSTERIOR");
    this.indicePosteriorNull = _rs.wasNull();
    // A loaded object starts with no pending changes, so an update right after loading runs no
    // SQL.
    resetModifiedFlags();
  }


  /**
   * _where and _sort are SQL text without the WHERE or ORDER BY keywords, and blank or null values
   * are left out. Every matching row is loaded into memory; no match gives an empty Vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException 
  {
    String query;
    query  = "SELECT * FROM CENBDM_MEDICION_CADENA ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      // For _where "COD_MEDIDA=3" and _sort "FECHA_TS" the query is SELECT * FROM
      // CENBDM_MEDICION_CADENA WHERE COD_MEDIDA=3  ORDER BY FECHA_TS.
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmMedicionCadenaes = new Vector();
    while (ls_rs.next()) 
    {
      CenbdmMedicionCadena myCenbdmMedicionCadena = new CenbdmMedicionCadena();
      myCenbdmMedicionCadena.loadResultSet(ls_rs);
      myCenbdmMedicionCadenaes.addElement(myCenbdmMedicionCadena);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmMedicionCadenaes;
  }


  /**
   * Builds the same query as search but returns rows one at a time. The Statement and ResultSet
   * stay open inside the iterator, and only its close method releases them.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException 
  {
    String query;
    query  = "SELECT * FROM CENBDM_MEDICION_CADENA ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdmMedicionCadenaes = new CenbdmMedicionCadena.SQLIterator(ls_rs);
    return itCenbdmMedicionCadenaes;
  }


  /**
   * Reads one row ahead: ne records whether the cursor currently stands on an unread row.
   */
  protected static class SQLIterator implements ISQLIterator 
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException 
    {
      rs = _rs;
      // The first row is fetched at construction, so hasNext is known before any next call and the
      // constructor can throw SQLException.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException 
    {
      return ne;
    }

    /**
     * Loads the current row and then advances the cursor. With two rows: construction sets ne
     * true, the first next returns row 1 with ne still true, the second returns row 2 and sets ne
     * false, and a third call throws NoSuchElementException.
     */
    public Object next() throws SQLException 
    {
      if (hasNext()) 
      {
        CenbdmMedicionCadena myCenbdmMedicionCadena = new CenbdmMedicionCadena();
        myCenbdmMedicionCadena.loadResultSet(rs);
        ne = rs.next();
        return myCenbdmMedicionCadena;
      }
      else
      {
        throw new java.util.NoSuchElementException();
      }
    }

    /**
     * Closes the Statement that produced the ResultSet as well as the ResultSet, which is how
     * searchIterator's statement gets released.
     */
    public void close() throws SQLException 
    {
      rs.getStatement().close();
      rs.close();
    }
  }


  /**
   * COUNT(*) always yields exactly one row, even when nothing matches, so the result of next() is
   * not checked; no match gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException 
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICION_CADENA ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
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
   * _columnName is placed into the SQL as text. SUM over no rows, or over only nulls, is SQL NULL,
   * which getDouble reads as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDICION_CADENA ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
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
   * Applies _function, such as MAX or MIN, to _columnName and returns the result as an object; it
   * gives null when there is no row or the aggregate is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException 
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDICION_CADENA ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results that arrive as BigDecimal are turned into Double; for example a maximum of
      // 42 comes back as 42.0.
      if (obj_result instanceof java.math.BigDecimal)
      {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        // Timestamp results are returned as java.sql.Date holding the same millisecond value.
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }


  /**
   * Column name and condition are SQL text; the result type depends on the column, as converted by
   * functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  /**
   * Same as maxByCriteria with MIN; null when no row matches.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  public void newId(Connection _connection) throws SQLException 
  {
  }


  /**
   * Borrows a connection from the Pool singleton, passes it to newId(Connection), and gives it
   * back in finally, so the connection returns to the pool even when that call throws.
   */
  public void newId() throws SQLException 
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try 
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally 
    {
      if (conn != null) 
      {
        refPool.freeConnection(conn);
      }
    } 
  }
}
