/*
 * Maps one row of table CENCMB_GRUPO_DESVIOS to an object and runs its JDBC reads and writes. Each
 * column is held as a value, a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from the flagged columns only, then clear the flags once the
 * statement succeeds. Rows enter through loadResultSet, which read, search and the nested iterator
 * call, and it leaves every flag cleared. OPTIMIST_LOCK works as a version number: inserts write
 * 1, while update and delete match the in-memory value and raise GcgcCorruptedRegisterException
 * when no row matches.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import java.sql.Types;

public class CencmbGrupoDesvios
{

  /**
   * Fixes the parameter order that insertAll binds. It has fifteen placeholders with OPTIMIST_LOCK
   * last, unlike the field order, where the version comes fourth.
   */
  private final static String SQL_INSERT_ALL = 
    "INSERT INTO CENCMB_GRUPO_DESVIOS(" +
    "N_GRUPO_DESVIOS," +
    "N_USUARIO," +
    "FEC_HOR_ACT," +
    "FEC_ALTA," +
    "COD_DESVIO," +
    "COD_ESTADO," +
    "IMP_DESVIO," +
    "TIPO_DESVIO," +
    "MOTIVO_DESVIO," +
    "MES_CONTAB," +
    "PORC_DESVIO," +
    "N_PREFAC_VERSION," +
    "IMP_DESVIO_SAP," +
    "REVISADO," +
    "OPTIMIST_LOCK)" +
    "" +
    " VALUES(" +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?," +
    "?)" +
    "";

  /**
   * Matches key and version together. A row whose OPTIMIST_LOCK has moved on since this object
   * last saw it is not matched, so delete then sees zero affected rows.
   */
  private final static String SQL_DELETE = 
    "DELETE FROM CENCMB_GRUPO_DESVIOS " +
    "WHERE " +
    "N_GRUPO_DESVIOS=? AND " +
    "OPTIMIST_LOCK=?" +
    "";

  /**
   * Fetches the whole row by key. loadResultSet reads columns by name, so SELECT * works whatever
   * the column order in the table.
   */
  private final static String SQL_READ = 
    "SELECT " +
    "* " +
    "FROM CENCMB_GRUPO_DESVIOS " +
    "WHERE " +
    "N_GRUPO_DESVIOS=?" +
    "";

  /**
   * Each column is kept as three fields. The value holds 0, false or null when the Null flag says
   * the column is SQL NULL. The Modified flag decides whether insert and update include the
   * column. Test isNull before trusting a primitive value of 0.
   */
  private long nGrupoDesvios;
  private boolean nGrupoDesviosNull;
  private boolean nGrupoDesviosModified;

  private long nUsuario;
  private boolean nUsuarioNull;
  private boolean nUsuarioModified;

  private java.sql.Date fecHorAct;
  private boolean fecHorActNull;
  private boolean fecHorActModified;

  /**
   * Version of the row as this object last read or wrote it. It stays 0 while null, and then
   * update and delete look for OPTIMIST_LOCK=0.
   */
  private long optimistLock;
  private boolean optimistLockNull;
  private boolean optimistLockModified;

  private java.sql.Date fecAlta;
  private boolean fecAltaNull;
  private boolean fecAltaModified;

  private String codDesvio;
  private boolean codDesvioNull;
  private boolean codDesvioModified;

  private String codEstado;
  private boolean codEstadoNull;
  private boolean codEstadoModified;

  private double impDesvio;
  private boolean impDesvioNull;
  private boolean impDesvioModified;

  private String tipoDesvio;
  private boolean tipoDesvioNull;
  private boolean tipoDesvioModified;

  private String motivoDesvio;
  private boolean motivoDesvioNull;
  private boolean motivoDesvioModified;

  private java.sql.Date mesContab;
  private boolean mesContabNull;
  private boolean mesContabModified;

  private double porcDesvio;
  private boolean porcDesvioNull;
  private boolean porcDesvioModified;

  private long nPrefacVersion;
  private boolean nPrefacVersionNull;
  private boolean nPrefacVersionModified;

  private double impDesvioSap;
  private boolean impDesvioSapNull;
  private boolean impDesvioSapModified;

  /**
   * Written as the number 1 or 0 by the write methods and read back with getBoolean.
   */
  private boolean revisado;
  private boolean revisadoNull;
  private boolean revisadoModified;

  /**
   * Starts with every column null and unmodified. An insert right after construction therefore
   * writes only FEC_HOR_ACT, stamped with the current time, and OPTIMIST_LOCK.
   */
  public CencmbGrupoDesvios()
  {
    this.nGrupoDesvios = 0;
    this.nGrupoDesviosNull = true;
    this.nGrupoDesviosModified = false;
    this.nUsuario = 0;
    this.nUsuarioNull = true;
    this.nUsuarioModified = false;
    this.fecHorAct = null;
    this.fecHorActNull = true;
    this.fecHorActModified = false;
    this.optimistLock = 0;
    this.optimistLockNull = true;
    this.optimistLockModified = false;
    this.fecAlta = null;
    this.fecAltaNull = true;
    this.fecAltaModified = false;
    this.codDesvio = null;
    this.codDesvioNull = true;
    this.codDesvioModified = false;
    this.codEstado = null;
    this.codEstadoNull = true;
    this.codEstadoModified = false;
    this.impDesvio = 0;
    this.impDesvioNull = true;
    this.impDesvioModified = false;
    this.tipoDesvio = null;
    this.tipoDesvioNull = true;
    this.tipoDesvioModified = false;
    this.motivoDesvio = null;
    this.motivoDesvioNull = true;
    this.motivoDesvioModified = false;
    this.mesContab = null;
    this.mesContabNull = true;
    this.mesContabModified = false;
    this.porcDesvio = 0;
    this.porcDesvioNull = true;
    this.porcDesvioModified = false;
    this.nPrefacVersion = 0;
    this.nPrefacVersionNull = true;
    this.nPrefacVersionModified = false;
    this.impDesvioSap = 0;
    this.impDesvioSapNull = true;
    this.impDesvioSapModified = false;
    this.revisado = false;
    this.revisadoNull = true;
    this.revisadoModified = false;

  }

  public long getNGrupoDesvios()
  {
    return this.nGrupoDesvios;
  }

  /**
   * Primitive setters clear the Null flag and mark the column modified even when the value is
   * unchanged, so the column is still sent on the next insert or update.
   */
  public void setNGrupoDesvios(long _nGrupoDesvios)
  {
    this.nGrupoDesvios = _nGrupoDesvios;
    this.nGrupoDesviosModified = true;
    this.nGrupoDesviosNull = false;
  }

  /**
   * Marks the column to be written as SQL NULL. The field falls back to 0, which the getter then
   * returns.
   */
  public void setNullNGrupoDesvios()
  {
    this.nGrupoDesvios = 0;
    this.nGrupoDesviosModified = true;
    this.nGrupoDesviosNull = true;
  }

  /**
   * Sums the column over the rows chosen by _where through sumByCriteria. The result is a double
   * even though this is an integer column.
   */
  public static double sumNGrupoDesvios (java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "N_GRUPO_DESVIOS");
  }

  public boolean isNullNGrupoDesvios()
  {
    return nGrupoDesviosNull;
  }

  public long getNUsuario()
  {
    return this.nUsuario;
  }

  public void setNUsuario(long _nUsuario)
  {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }

  public void setNullNUsuario()
  {
    this.nUsuario = 0;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }

  public static double sumNUsuario (java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario()
  {
    return nUsuarioNull;
  }

  public java.sql.Date getFecHorAct()
  {
    return this.fecHorAct;
  }

  /**
   * Object setters derive the Null flag from the argument, so passing null has the same effect as
   * setNullFecHorAct.
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Has the same body as setFecHorAct; both store the Date exactly as given.
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct()
  {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  /**
   * Changes the version that the next update or delete expects in its WHERE clause. insert and
   * insertAll ignore this value and write 1.
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock (java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public java.sql.Date getFecAlta()
  {
    return this.fecAlta;
  }

  /**
   * Stores the result of isf.persistence.SQLLanguageHelper.simpleDateWithoutTime rather than the
   * argument, and sets the Null flag from that result. setFecAltaExtended skips the helper.
   */
  public void setFecAlta(java.sql.Date _fecAlta)
  {
    this.fecAlta = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
    this.fecAltaModified = true;
    fecAltaNull = (fecAlta == null);
  }

  /**
   * Stores the Date unchanged, without the helper that setFecAlta uses.
   */
  public void setFecAltaExtended(java.sql.Date _fecAlta)
  {
    this.fecAlta = _fecAlta;
    this.fecAltaModified = true;
    fecAltaNull = (fecAlta == null);
  }

  public void setNullFecAlta()
  {
    this.fecAlta = null;
    this.fecAltaModified = true;
    this.fecAltaNull = true;
  }

  public boolean isNullFecAlta()
  {
    return fecAltaNull;
  }

  /**
   * Returns "" for a null value and also for the four-character text "null", so a caller cannot
   * tell either from a real empty string. isNullCodDesvio is true only for SQL NULL, not for that
   * text.
   */
  public String getCodDesvio()
  {
    if (codDesvio==null) return "";
    if (codDesvio.equals("null")) return "";
    return this.codDesvio;
  }

  public void setCodDesvio(String _codDesvio)
  {
    this.codDesvio = _codDesvio;
    this.codDesvioModified = true;
    codDesvioNull = (codDesvio == null);
  }

  public void setNullCodDesvio()
  {
    this.codDesvio = null;
    this.codDesvioModified = true;
    this.codDesvioNull = true;
  }

  public boolean isNullCodDesvio()
  {
    return codDesvioNull;
  }

  public String getCodEstado()
  {
    if (codEstado==null) return "";
    if (codEstado.equals("null")) return "";
    return this.codEstado;
  }

  public void setCodEstado(String _codEstado)
  {
    this.codEstado = _codEstado;
    this.codEstadoModified = true;
    codEstadoNull = (codEstado == null);
  }

  public void setNullCodEstado()
  {
    this.codEstado = null;
    this.codEstadoModified = true;
    this.codEstadoNull = true;
  }

  public boolean isNullCodEstado()
  {
    return codEstadoNull;
  }

  public double getImpDesvio()
  {
    return this.impDesvio;
  }

  public void setImpDesvio(double _impDesvio)
  {
    this.impDesvio = _impDesvio;
    this.impDesvioModified = true;
    this.impDesvioNull = false;
  }

  public void setNullImpDesvio()
  {
    this.impDesvio = 0;
    this.impDesvioModified = true;
    this.impDesvioNull = true;
  }

  public static double sumImpDesvio (java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "IMP_DESVIO");
  }

  public boolean isNullImpDesvio()
  {
    return impDesvioNull;
  }

  public String getTipoDesvio()
  {
    if (tipoDesvio==null) return "";
    if (tipoDesvio.equals("null")) return "";
    return this.tipoDesvio;
  }

  public void setTipoDesvio(String _tipoDesvio)
  {
    this.tipoDesvio = _tipoDesvio;
    this.tipoDesvioModified = true;
    tipoDesvioNull = (tipoDesvio == null);
  }

  public void setNullTipoDesvio()
  {
    this.tipoDesvio = null;
    this.tipoDesvioModified = true;
    this.tipoDesvioNull = true;
  }

  public boolean isNullTipoDesvio()
  {
    return tipoDesvioNull;
  }

  public String getMotivoDesvio()
  {
    if (motivoDesvio==null) return "";
    if (motivoDesvio.equals("null")) return "";
    return this.motivoDesvio;
  }

  public void setMotivoDesvio(String _motivoDesvio)
  {
    this.motivoDesvio = _motivoDesvio;
    this.motivoDesvioModified = true;
    motivoDesvioNull = (motivoDesvio == null);
  }

  public void setNullMotivoDesvio()
  {
    this.motivoDesvio = null;
    this.motivoDesvioModified = true;
    this.motivoDesvioNull = true;
  }

  public boolean isNullMotivoDesvio()
  {
    return motivoDesvioNull;
  }

  public java.sql.Date getMesContab()
  {
    return this.mesContab;
  }

  /**
   * Like setFecAlta, stores the helper's result rather than the argument. setMesContabExtended
   * keeps the argument unchanged.
   */
  public void setMesContab(java.sql.Date _mesContab)
  {
    this.mesContab = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_mesContab);
    this.mesContabModified = true;
    mesContabNull = (mesContab == null);
  }

  public void setMesContabExtended(java.sql.Date _mesContab)
  {
    this.mesContab = _mesContab;
    this.mesContabModified = true;
    mesContabNull = (mesContab == null);
  }

  public void setNullMesContab()
  {
    this.mesContab = null;
    this.mesContabModified = true;
    this.mesContabNull = true;
  }

  public boolean isNullMesContab()
  {
    return mesContabNull;
  }

  public double getPorcDesvio()
  {
    return this.porcDesvio;
  }

  public void setPorcDesvio(double _porcDesvio)
  {
    this.porcDesvio = _porcDesvio;
    this.porcDesvioModified = true;
    this.porcDesvioNull = false;
  }

  public void setNullPorcDesvio()
  {
    this.porcDesvio = 0;
    this.porcDesvioModified = true;
    this.porcDesvioNull = true;
  }

  public static double sumPorcDesvio (java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "PORC_DESVIO");
  }

  public boolean isNullPorcDesvio()
  {
    return porcDesvioNull;
  }

  public long getNPrefacVersion()
  {
    return this.nPrefacVersion;
  }

  public void setNPrefacVersion(long _nPrefacVersion)
  {
    this.nPrefacVersion = _nPrefacVersion;
    this.nPrefacVersionModified = true;
    this.nPrefacVersionNull = false;
  }

  public void setNullNPrefacVersion()
  {
    this.nPrefacVersion = 0;
    this.nPrefacVersionModified = true;
    this.nPrefacVersionNull = true;
  }

  public static double sumNPrefacVersion (java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "N_PREFAC_VERSION");
  }

  public boolean isNullNPrefacVersion()
  {
    return nPrefacVersionNull;
  }

  public double getImpDesvioSap()
  {
    return this.impDesvioSap;
  }

  public void setImpDesvioSap(double _impDesvioSap)
  {
    this.impDesvioSap = _impDesvioSap;
    this.impDesvioSapModified = true;
    this.impDesvioSapNull = false;
  }

  public void setNullImpDesvioSap()
  {
    this.impDesvioSap = 0;
    this.impDesvioSapModified = true;
    this.impDesvioSapNull = true;
  }

  public static double sumImpDesvioSap (java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "IMP_DESVIO_SAP");
  }

  public boolean isNullImpDesvioSap()
  {
    return impDesvioSapNull;
  }

  public boolean getRevisado()
  {
    return this.revisado;
  }

  public void setRevisado(boolean _revisado)
  {
    this.revisado = _revisado;
    this.revisadoModified = true;
    this.revisadoNull = false;
  }

  public void setNullRevisado()
  {
    this.revisado = false;
    this.revisadoModified = true;
    this.revisadoNull = true;
  }

  /**
   * For rows written by this class, REVISADO holds 1 or 0, so the sum equals the number of those
   * rows marked true. NULLs add nothing.
   */
  public static double sumRevisado (java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria(_connection, _where, "REVISADO");
  }

  public boolean isNullRevisado()
  {
    return revisadoNull;
  }

  /**
   * Builds the copy through the public setters, so every column of the copy is marked modified and
   * inserting it writes all of them. String columns pass through their getters, so a stored "null"
   * text arrives as "". FEC_ALTA and MES_CONTAB pass through simpleDateWithoutTime again. The
   * FEC_HOR_ACT Date instance is shared with the original.
   */
  public CencmbGrupoDesvios copy()
  {
    CencmbGrupoDesvios newObj = new CencmbGrupoDesvios();

    if (this.nGrupoDesviosNull) newObj.setNullNGrupoDesvios(); else newObj.setNGrupoDesvios(getNGrupoDesvios());
    if (this.nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario());
    if (this.fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
    if (this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
    if (this.fecAltaNull) newObj.setNullFecAlta(); else newObj.setFecAlta(getFecAlta());
    if (this.codDesvioNull) newObj.setNullCodDesvio(); else newObj.setCodDesvio(getCodDesvio());
    if (this.codEstadoNull) newObj.setNullCodEstado(); else newObj.setCodEstado(getCodEstado());
    if (this.impDesvioNull) newObj.setNullImpDesvio(); else newObj.setImpDesvio(getImpDesvio());
    if (this.tipoDesvioNull) newObj.setNullTipoDesvio(); else newObj.setTipoDesvio(getTipoDesvio());
    if (this.motivoDesvioNull) newObj.setNullMotivoDesvio(); else newObj.setMotivoDesvio(getMotivoDesvio());
    if (this.mesContabNull) newObj.setNullMesContab(); else newObj.setMesContab(getMesContab());
    if (this.porcDesvioNull) newObj.setNullPorcDesvio(); else newObj.setPorcDesvio(getPorcDesvio());
    if (this.nPrefacVersionNull) newObj.setNullNPrefacVersion(); else newObj.setNPrefacVersion(getNPrefacVersion());
    if (this.impDesvioSapNull) newObj.setNullImpDesvioSap(); else newObj.setImpDesvioSap(getImpDesvioSap());
    if (this.revisadoNull) newObj.setNullRevisado(); else newObj.setRevisado(getRevisado());
    return newObj;
  }

  /**
   * Runs after a successful insert, insertAll or update, and after a load. From then on, writes
   * send only what changes afterwards.
   */
  protected void resetModifiedFlags()
  {
    this.nGrupoDesviosModified = false;
    this.nUsuarioModified = false;
    this.fecHorActModified = false;
    this.optimistLockModified = false;
    this.fecAltaModified = false;
    this.codDesvioModified = false;
    this.codEstadoModified = false;
    this.impDesvioModified = false;
    this.tipoDesvioModified = false;
    this.motivoDesvioModified = false;
    this.mesContabModified = false;
    this.porcDesvioModified = false;
    this.nPrefacVersionModified = false;
    this.impDesvioSapModified = false;
    this.revisadoModified = false;
  }

  /**
   * Used by delete so that the next write covers every column.
   */
  protected void setModifiedFlags()
  {
    this.nGrupoDesviosModified = true;
    this.nUsuarioModified = true;
    this.fecHorActModified = true;
    this.optimistLockModified = true;
    this.fecAltaModified = true;
    this.codDesvioModified = true;
    this.codEstadoModified = true;
    this.impDesvioModified = true;
    this.tipoDesvioModified = true;
    this.motivoDesvioModified = true;
    this.mesContabModified = true;
    this.porcDesvioModified = true;
    this.nPrefacVersionModified = true;
    this.impDesvioSapModified = true;
    this.revisadoModified = true;
  }

  /**
   * Inserts a row holding the modified columns plus FEC_HOR_ACT and OPTIMIST_LOCK. Columns left
   * out get whatever the table supplies for omitted columns. Returns true or throws, and the
   * modified flags stay set if the statement fails.
   */
  public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
  {
    java.sql.PreparedStatement ps  = null;
    StringBuffer strColumns = new StringBuffer(214);
    StringBuffer strValues = new StringBuffer(45);
    // cFirstTime is a space before the first column and a comma after it, so the lists need no
    // trimming. For example, with only N_USUARIO modified, the columns read
    // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK" and the values read ?,?,?.
    char cFirstTime = ' ';
    int iIndex = 1;
    // Stamps FEC_HOR_ACT with the current time unless the caller set it beforehand. A prior
    // setNullFecHorAct counts as set, so NULL is written.
    if (!this.fecHorActModified) this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

    if (this.nGrupoDesviosModified)
    {
      // Column names are double-quoted, so the database matches them with their exact upper case.
      strColumns.append(cFirstTime).append('"').append("N_GRUPO_DESVIOS").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.nUsuarioModified)
    {
      strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.fecHorActModified)
    {
      strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.fecAltaModified)
    {
      strColumns.append(cFirstTime).append('"').append("FEC_ALTA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.codDesvioModified)
    {
      strColumns.append(cFirstTime).append('"').append("COD_DESVIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.codEstadoModified)
    {
      strColumns.append(cFirstTime).append('"').append("COD_ESTADO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.impDesvioModified)
    {
      strColumns.append(cFirstTime).append('"').append("IMP_DESVIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.tipoDesvioModified)
    {
      strColumns.append(cFirstTime).append('"').append("TIPO_DESVIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.motivoDesvioModified)
    {
      strColumns.append(cFirstTime).append('"').append("MOTIVO_DESVIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.mesContabModified)
    {
      strColumns.append(cFirstTime).append('"').append("MES_CONTAB").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.porcDesvioModified)
    {
      strColumns.append(cFirstTime).append('"').append("PORC_DESVIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.nPrefacVersionModified)
    {
      strColumns.append(cFirstTime).append('"').append("N_PREFAC_VERSION").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.impDesvioSapModified)
    {
      strColumns.append(cFirstTime).append('"').append("IMP_DESVIO_SAP").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    if (this.revisadoModified)
    {
      strColumns.append(cFirstTime).append('"').append("REVISADO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }

    // Appended without checking its flag, so every row this method inserts starts at version 1,
    // whatever the field held.
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';


    // 44 is the length of the fixed INSERT text around the two lists. It only sets the buffer's
    // initial capacity.
    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_GRUPO_DESVIOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
        // Binding must repeat the same flag checks in the same order as the column list above. Any
        // mismatch shifts every later parameter onto the wrong column.
        if (this.nGrupoDesviosModified)
        {
          if (this.nGrupoDesviosNull) {  ps.setNull(iIndex++, Types.NUMERIC);  } else {  ps.setLong(iIndex++, this.nGrupoDesvios); }
        }

        if (this.nUsuarioModified)
        {
          if (this.nUsuarioNull) {  ps.setNull(iIndex++, Types.NUMERIC);  } else {  ps.setLong(iIndex++, this.nUsuario); }
        }

        if (this.fecHorActModified)
        {
          // Dates are bound as Timestamps built from their millisecond value, so any time of day
          // held in the Date is sent too.
          if (this.fecHorActNull) {  ps.setNull(iIndex++, Types.DATE);  } else {  ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.fecHorAct.getTime())); }
        }

        if (this.fecAltaModified)
        {
          if (this.fecAltaNull) {  ps.setNull(iIndex++, Types.DATE);  } else {  ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.fecAlta.getTime())); }
        }

        if (this.codDesvioModified)
        {
          if (this.codDesvioNull) {  ps.setNull(iIndex++, Types.VARCHAR);  } else {  ps.setString(iIndex++, this.codDesvio); }
        }

        if (this.codEstadoModified)
        {
          if (this.codEstadoNull) {  ps.setNull(iIndex++, Types.VARCHAR);  } else {  ps.setString(iIndex++, this.codEstado); }
        }

        if (this.impDesvioModified)
        {
          if (this.impDesvioNull) {  ps.setNull(iIndex++, Types.DOUBLE);  } else {  ps.setDouble(iIndex++, this.impDesvio); }
        }

        if (this.tipoDesvioModified)
        {
          if (this.tipoDesvioNull) {  ps.setNull(iIndex++, Types.VARCHAR);  } else {  ps.setString(iIndex++, this.tipoDesvio); }
        }

        if (this.motivoDesvioModified)
        {
          if (this.motivoDesvioNull) {  ps.setNull(iIndex++, Types.VARCHAR);  } else {  ps.setString(iIndex++, this.motivoDesvio); }
        }

        if (this.mesContabModified)
        {
          if (this.mesContabNull) {  ps.setNull(iIndex++, Types.DATE);  } else {  ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.mesContab.getTime())); }
        }

        if (this.porcDesvioModified)
        {
          if (this.porcDesvioNull) {  ps.setNull(iIndex++, Types.DOUBLE);  } else {  ps.setDouble(iIndex++, this.porcDesvio); }
        }

        if (this.nPrefacVersionModified)
        {
          if (this.nPrefacVersionNull) {  ps.setNull(iIndex++, Types.NUMERIC);  } else {  ps.setLong(iIndex++, this.nPrefacVersion); }
        }

        if (this.impDesvioSapModified)
        {
          if (this.impDesvioSapNull) {  ps.setNull(iIndex++, Types.DOUBLE);  } else {  ps.setDouble(iIndex++, this.impDesvioSap); }
        }

        if (this.revisadoModified)
        {
          if (this.revisadoNull) {  ps.setNull(iIndex++, Types.NUMERIC);  } else {  if ( this.revisado ) ps.setInt(iIndex++, 1); else ps.setInt(iIndex++, 0);}
        }

        // Binds the final OPTIMIST_LOCK placeholder. The in-memory version is set to 1 before
        // executing, so it reads 1 even if executeUpdate then throws.
        ps.setLong(iIndex++, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally
      {
      if (ps!=null) ps.close();
    }

    // Reached only when executeUpdate returned without throwing; the inserted-row count is not
    // checked.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column listed in SQL_INSERT_ALL regardless of the modified flags, using SQL NULL
   * wherever a Null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset
   * timestamp goes in as NULL.
   */
  public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
        // These bindings must match the column list in SQL_INSERT_ALL one for one.
        if (nGrupoDesviosNull) {  ps.setNull(iIndex++, Types.NUMERIC);  } else {  ps.setLong(iIndex++, nGrupoDesvios); }
        if (nUsuarioNull) {  ps.setNull(iIndex++, Types.NUMERIC);  } else {  ps.setLong(iIndex++, nUsuario); }
        if (fecHorActNull) {  ps.setNull(iIndex++, Types.DATE);  } else {  ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime())); }
        if (fecAltaNull) {  ps.setNull(iIndex++, Types.DATE);  } else {  ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecAlta.getTime())); }
        if (codDesvioNull) {  ps.setNull(iIndex++, Types.VARCHAR);  } else {  ps.setString(iIndex++, codDesvio); }
        if (codEstadoNull) {  ps.setNull(iIndex++, Types.VARCHAR);  } else {  ps.setString(iIndex++, codEstado); }
        if (impDesvioNull) {  ps.setNull(iIndex++, Types.DOUBLE);  } else {  ps.setDouble(iIndex++, impDesvio); }
        if (tipoDesvioNull) {  ps.setNull(iIndex++, Types.VARCHAR);  } else {  ps.setString(iIndex++, tipoDesvio); }
        if (motivoDesvioNull) {  ps.setNull(iIndex++, Types.VARCHAR);  } else {  ps.setString(iIndex++, motivoDesvio); }
        if (mesContabNull) {  ps.setNull(iIndex++, Types.DATE);  } else {  ps.setTimestamp(iIndex++, new java.sql.Timestamp(mesContab.getTime())); }
        if (porcDesvioNull) {  ps.setNull(iIndex++, Types.DOUBLE);  } else {  ps.setDouble(iIndex++, porcDesvio); }
        if (nPrefacVersionNull) {  ps.setNull(iIndex++, Types.NUMERIC);  } else {  ps.setLong(iIndex++, nPrefacVersion); }
        if (impDesvioSapNull) {  ps.setNull(iIndex++, Types.DOUBLE);  } else {  ps.setDouble(iIndex++, impDesvioSap); }
        if (revisadoNull) {  ps.setNull(iIndex++, Types.NUMERIC);  } else {  ps.setInt(iIndex++, (revisado ? 1 : 0));}
        ps.setLong(iIndex++, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally
      {
      if (ps!=null) ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Updates the row matched by key and version, setting the modified columns, FEC_HOR_ACT and a
   * new OPTIMIST_LOCK. If no row matches, it throws GcgcCorruptedRegisterException and leaves the
   * object's version and flags as they were.
   */
  public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(244);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    // As in insert, the current time is used unless FEC_HOR_ACT was set explicitly. loadResultSet
    // clears that flag, so an object loaded from the database gets a fresh stamp on each update.
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

    if (this.nGrupoDesviosModified)
    {
      strSet.append(cFirstTime).append("N_GRUPO_DESVIOS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nUsuarioModified)
    {
      strSet.append(cFirstTime).append("N_USUARIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecHorActModified)
    {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecAltaModified)
    {
      strSet.append(cFirstTime).append("FEC_ALTA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codDesvioModified)
    {
      strSet.append(cFirstTime).append("COD_DESVIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codEstadoModified)
    {
      strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.impDesvioModified)
    {
      strSet.append(cFirstTime).append("IMP_DESVIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.tipoDesvioModified)
    {
      strSet.append(cFirstTime).append("TIPO_DESVIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.motivoDesvioModified)
    {
      strSet.append(cFirstTime).append("MOTIVO_DESVIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.mesContabModified)
    {
      strSet.append(cFirstTime).append("MES_CONTAB").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.porcDesvioModified)
    {
      strSet.append(cFirstTime).append("PORC_DESVIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.nPrefacVersionModified)
    {
      strSet.append(cFirstTime).append("N_PREFAC_VERSION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.impDesvioSapModified)
    {
      strSet.append(cFirstTime).append("IMP_DESVIO_SAP").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.revisadoModified)
    {
      strSet.append(cFirstTime).append("REVISADO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // The SET list ends with OPTIMIST_LOCK whatever else was modified, so each successful update
    // moves the version.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate) 
    {
      // 76 is the length of the fixed UPDATE text and WHERE clause. It only sets the buffer's
      // initial capacity.
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      // The WHERE clause takes the current field values of nGrupoDesvios and optimistLock. It
      // therefore finds the row under whatever key the object holds now, and only while the stored
      // version still equals the in-memory one.
      strSentence.append("UPDATE CENCMB_GRUPO_DESVIOS SET ").append(strSet).append(" WHERE ").append("N_GRUPO_DESVIOS=? AND OPTIMIST_LOCK=?");
      java.sql.PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
          if (this.nGrupoDesviosModified)
          {
            if (this.nGrupoDesviosNull) {  psUpdate.setNull(iIndex++, Types.NUMERIC);  } else {  psUpdate.setLong(iIndex++, this.nGrupoDesvios); }
          }

          if (this.nUsuarioModified)
          {
            if (this.nUsuarioNull) {  psUpdate.setNull(iIndex++, Types.NUMERIC);  } else {  psUpdate.setLong(iIndex++, this.nUsuario); }
          }

          if (this.fecHorActModified)
          {
            if (this.fecHorActNull) {  psUpdate.setNull(iIndex++, Types.DATE);  } else {  psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(this.fecHorAct.getTime())); }
          }

          if (this.fecAltaModified)
          {
            if (this.fecAltaNull) {  psUpdate.setNull(iIndex++, Types.DATE);  } else {  psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(this.fecAlta.getTime())); }
          }

          if (this.codDesvioModified)
          {
            if (this.codDesvioNull) {  psUpdate.setNull(iIndex++, Types.VARCHAR);  } else {  psUpdate.setString(iIndex++, this.codDesvio); }
          }

          if (this.codEstadoModified)
          {
            if (this.codEstadoNull) {  psUpdate.setNull(iIndex++, Types.VARCHAR);  } else {  psUpdate.setString(iIndex++, this.codEstado); }
          }

          if (this.impDesvioModified)
          {
            if (this.impDesvioNull) {  psUpdate.setNull(iIndex++, Types.DOUBLE);  } else {  psUpdate.setDouble(iIndex++, this.impDesvio); }
          }

          if (this.tipoDesvioModified)
          {
            if (this.tipoDesvioNull) {  psUpdate.setNull(iIndex++, Types.VARCHAR);  } else {  psUpdate.setString(iIndex++, this.tipoDesvio); }
          }

          if (this.motivoDesvioModified)
          {
            if (this.motivoDesvioNull) {  psUpdate.setNull(iIndex++, Types.VARCHAR);  } else {  psUpdate.setString(iIndex++, this.motivoDesvio); }
          }

          if (this.mesContabModified)
          {
            if (this.mesContabNull) {  psUpdate.setNull(iIndex++, Types.DATE);  } else {  psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(this.mesContab.getTime())); }
          }

          if (this.porcDesvioModified)
          {
            if (this.porcDesvioNull) {  psUpdate.setNull(iIndex++, Types.DOUBLE);  } else {  psUpdate.setDouble(iIndex++, this.porcDesvio); }
          }

          if (this.nPrefacVersionModified)
          {
            if (this.nPrefacVersionNull) {  psUpdate.setNull(iIndex++, Types.NUMERIC);  } else {  psUpdate.setLong(iIndex++, this.nPrefacVersion); }
          }

          if (this.impDesvioSapModified)
          {
            if (this.impDesvioSapNull) {  psUpdate.setNull(iIndex++, Types.DOUBLE);  } else {  psUpdate.setDouble(iIndex++, this.impDesvioSap); }
          }

          if (this.revisadoModified)
          {
            if (this.revisadoNull) {  psUpdate.setNull(iIndex++, Types.NUMERIC);  } else {  if ( this.revisado ) psUpdate.setInt(iIndex++, 1); else psUpdate.setInt(iIndex++, 0);}
          }

        // the lock counter wraps around after 99
        if (optimistLock < 99) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1;
        // After the SET values come the new version, then the key and the old version for the
        // WHERE clause. Example: with version 99 in memory, the row must still hold 99 to match,
        // and it is rewritten with 1.
        psUpdate.setLong(iIndex++, lNextOptimistLock);
        psUpdate.setLong(iIndex++, nGrupoDesvios); 
        psUpdate.setLong(iIndex++, optimistLock); 

        // Zero rows means the key no longer exists, or the stored version differs from the one
        // this object holds.
        if (psUpdate.executeUpdate()==0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_GRUPO_DESVIOS");
      } finally
        {
        if (psUpdate!=null) psUpdate.close(); 
      }

      // The in-memory version advances only after the database accepted the update, which keeps it
      // equal to the stored value.
      setOptimistLock(lNextOptimistLock);

      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Removes the row matched by key and version. Zero rows raises GcgcCorruptedRegisterException
   * with the same message that update uses. The object keeps its field values afterwards.
   */
  public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
  {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex++, nGrupoDesvios); 
      ps.setLong(iIndex++, optimistLock); 

      if (ps.executeUpdate()==0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_GRUPO_DESVIOS");
    } finally
      {
      if (ps!=null) ps.close();
    }

    setModifiedFlags(); // after a delete every column counts as modified, so a later insert writes them all

    return true;
  }

  /**
   * Returns null when no row has the key. Otherwise it returns an object with every modified flag
   * cleared. Closing the statement also closes the result set it produced.
   */
  public static CencmbGrupoDesvios read(java.sql.Connection _connection, long _nGrupoDesvios) throws java.sql.SQLException
  {
    CencmbGrupoDesvios refCencmbGrupoDesvios = new CencmbGrupoDesvios();
    java.sql.PreparedStatement ps = null;
    java.sql.ResultSet rs;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex++, _nGrupoDesvios); 
    rs = ps.executeQuery();
    if (rs.next())
    {
      refCencmbGrupoDesvios.loadResultSet(rs);
    } else
    {
      refCencmbGrupoDesvios = null;
    }

    ps.close();

    return refCencmbGrupoDesvios;
  }

  /**
   * Reads every column by name from the current row without moving the cursor, so the caller
   * positions it first. The flags are cleared at the end, so the loaded state counts as unchanged.
   */
  public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
  {
      // Each wasNull call reports on the getter called just before it, so each getter and its
      // wasNull must stay adjacent.
      nGrupoDesvios = _rs.getLong("N_GRUPO_DESVIOS");
      nGrupoDesviosNull = _rs.wasNull();
      nUsuario = _rs.getLong("N_USUARIO");
      nUsuarioNull = _rs.wasNull();
      // Date columns are read twice, once to test and once to copy, and the wasNull below reflects
      // the second read. The stored value is a new java.sql.Date built from the millisecond value.
      if (_rs.getDate("FEC_HOR_ACT") != null)
        fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else fecHorAct = null;

      fecHorActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      if (_rs.getDate("FEC_ALTA") != null)
        fecAlta = new java.sql.Date(_rs.getDate("FEC_ALTA").getTime());
      else fecAlta = null;

      fecAltaNull = _rs.wasNull();
      codDesvio = _rs.getString("COD_DESVIO");
      codDesvioNull = _rs.wasNull();
      codEstado = _rs.getString("COD_ESTADO");
      codEstadoNull = _rs.wasNull();
      impDesvio = _rs.getDouble("IMP_DESVIO");
      impDesvioNull = _rs.wasNull();
      tipoDesvio = _rs.getString("TIPO_DESVIO");
      tipoDesvioNull = _rs.wasNull();
      motivoDesvio = _rs.getString("MOTIVO_DESVIO");
      motivoDesvioNull = _rs.wasNull();
      if (_rs.getDate("MES_CONTAB") != null)
        mesContab = new java.sql.Date(_rs.getDate("MES_CONTAB").getTime());
      else mesContab = null;

      mesContabNull = _rs.wasNull();
      porcDesvio = _rs.getDouble("PORC_DESVIO");
      porcDesvioNull = _rs.wasNull();
      nPrefacVersion = _rs.getLong("N_PREFAC_VERSION");
      nPrefacVersionNull = _rs.wasNull();
      impDesvioSap = _rs.getDouble("IMP_DESVIO_SAP");
      impDesvioSapNull = _rs.wasNull();
      // getBoolean turns the stored number into true or false, pairing with the 1 and 0 that the
      // write methods bind.
      revisado = _rs.getBoolean("REVISADO");
      revisadoNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Returns every matching row as a Vector of CencmbGrupoDesvios, empty when none match. _where
   * and _sort are SQL fragments without their keywords, pasted in as written and skipped when null
   * or blank. Example: "COD_ESTADO='A'" and "FEC_ALTA DESC" give SELECT * FROM
   * CENCMB_GRUPO_DESVIOS WHERE COD_ESTADO='A'  ORDER BY FEC_ALTA DESC.
   */
  public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query="SELECT * FROM CENCMB_GRUPO_DESVIOS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
    if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY " + _sort + " ";

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs;
    ls_rs = myStatement.executeQuery(query);

    CencmbGrupoDesvios myCencmbGrupoDesvios;
    java.util.Vector myCencmbGrupoDesvioses = new java.util.Vector();

    while (ls_rs.next())
    {
      myCencmbGrupoDesvios = new CencmbGrupoDesvios();
      myCencmbGrupoDesvios.loadResultSet(ls_rs);
      myCencmbGrupoDesvioses.addElement(myCencmbGrupoDesvios);
    }

    // The result set and statement are closed only after all rows have been loaded into objects.
    ls_rs.close();
    myStatement.close();
    return myCencmbGrupoDesvioses;
  }

  /**
   * Builds the same query as search but loads rows one at a time. The statement stays open and
   * passes to the returned iterator, whose close releases it.
   */
  public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query="SELECT * FROM CENCMB_GRUPO_DESVIOS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";
    if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY " + _sort + " ";

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs;
    ls_rs = myStatement.executeQuery(query);
    isf.persistence.ISQLIterator itCencmbGrupoDesvioses=new SQLIterator(ls_rs);
    return itCencmbGrupoDesvioses;
  }

  /**
   * COUNT(*) yields exactly one row even when nothing matches, so the unchecked next() lands on it
   * and the count is then 0.
   */
  public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException
  {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_GRUPO_DESVIOS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs;
    ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * The column name is concatenated into the SELECT; the public sum methods pass fixed names of
   * this table. SUM over no rows gives SQL NULL, which getDouble reports as 0.
   */
  private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {

    String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_GRUPO_DESVIOS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs;
    ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Applies the aggregate named by _function to _columnName. A BigDecimal result comes back as a
   * Double and a Timestamp result as a java.sql.Date; other types pass through unchanged. SQL NULL
   * or no row gives null.
   */
  private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
  {

    String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_GRUPO_DESVIOS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE " + _where + " ";

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs;
    ls_rs = myStatement.executeQuery(query);
    Object obj_result=null;
    if (ls_rs.next())
    {
      obj_result=ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp) obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Example: maxByCriteria(conn, "COD_ESTADO='A'", "IMP_DESVIO") runs SELECT MAX(IMP_DESVIO) AS
   * CALCULATION with that WHERE clause. It yields a Double when the driver returns a BigDecimal.
   */
  public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENCMB_SEQ_GRUPO_DESVIOS from the default generator of
   * isf.db.SequenceGeneratorManager, passing this class's name. It stores that value as the key
   * with its modified flag set, so the next insert includes it.
   */
  public void newId(java.sql.Connection _connection) throws java.sql.SQLException
  {
    setNGrupoDesvios(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_GRUPO_DESVIOS", this.getClass().getName(), _connection));
  }

  /**
   * Does the same as newId(Connection), but on a connection borrowed from isf.db.Pool. The finally
   * block returns the connection even when the sequence call throws.
   */
  public void newId() throws java.sql.SQLException
  {
    isf.db.Pool refPool = isf.db.Pool.getInstance();
    java.sql.Connection conn = null;

    try
    {
      conn = refPool.getConnection();
      newId(conn);
    } finally
    {
      if (conn!=null) refPool.freeConnection(conn);
    }
  }

  /**
   * Stays one row ahead of its caller: the constructor moves to the first row, and ne records
   * whether the cursor sits on a row not yet returned.
   */
  protected static class SQLIterator implements isf.persistence.ISQLIterator
  {
    java.sql.ResultSet rs;
    boolean ne;

    public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
    {
      rs = _rs;
      ne=rs.next();
    }

    public boolean hasNext() throws java.sql.SQLException
    {
      return ne;
    }

    /**
     * Loads the current row into a new object, then advances, so hasNext already reflects the
     * following row. Past the end it throws NoSuchElementException.
     */
    public Object next() throws java.sql.SQLException
    {
      if (hasNext())
      {
        CencmbGrupoDesvios myCencmbGrupoDesvios = new CencmbGrupoDesvios();
        myCencmbGrupoDesvios.loadResultSet(rs);
        ne=rs.next();
        return myCencmbGrupoDesvios;
      }
      else throw new java.util.NoSuchElementException();
    }

    /**
     * Closes the statement reached through the result set, then the result set itself. This
     * releases what searchIterator left open.
     */
    public void close() throws java.sql.SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

}
