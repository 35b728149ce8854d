/*
 * Maps one row of CENCMB_RATIOS_SIE_CC_APUNTES onto a mutable object and moves it to and from the
 * database over JDBC. Each column is held as a value, a Null flag and a Modified flag. Setters
 * raise the flags, and insert and update build their SQL from the Modified flags only, binding
 * parameters in the same fixed column order used to build the text. OPTIMIST_LOCK is a version
 * counter: insert sets it to 1, update bumps and matches it, and delete matches it, so a stale
 * object makes them throw. Read and search paths fill objects and clear the flags, and static
 * helpers count, sum, or take MAX and MIN over rows chosen by raw SQL text.
 */
package com.cydenex.ocen.combustibles.persistence.sie;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * Holds no reference to any connection; every database method takes its Connection from the
 * caller. On the normal path each statement it opens is closed before returning, except in
 * searchIterator, where closing passes to the returned iterator.
 */
public  class CencmbRatiosSieCcApuntes {
  /**
   * Names all 45 columns in table order, with OPTIMIST_LOCK last. insertAll binds the fields in
   * exactly this order, so adding or moving a column means changing this text and the binding
   * sequence in insertAll together.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_RATIOS_SIE_CC_APUNTES(N_RATIOS_SIE_CC_APUNTES,N_USUARIO,FEC_HOR_ACT,N_RATIOS_CONSUMO,COD_TIPO_OPERACION,DOC_SOPORTE,REFERENCIA,IMPORTE,COD_GRUPO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,SECUENCIA_HECHO,N_SUMIN,TIPO_PEAJE,REF_SIST_ORIG,COD_CENTRAL,FECHA_BATCH,N_COMBUSTIBLE,N_DATOS_NIVEL_AGR,FECHA_TRANSITOS,SEC_HECHO_RETORNO,FECHA_RATIO,FECHA_CONTABLE,ID_HECHO_CONTABLE,ID_COMPONENTE_CONTABLE,N_UNIDAD_SUMIN,CANTIDAD_FISICA,COD_UNIDAD_FISICA,TIPO_INFORMACION,CANTIDAD_ESTIMADA,VALOR_UNIT_CONSUMO,N_APUNTE_RELACIONADO,APUNTE_MANUAL,ES_SALIDA_PUERTO,TRASVASE,CUENTA_DEBE,CUENTA_HABER,ORDEN_TRABAJO,CONCEPTO_AGREGADO_DEBE,CONCEPTO_AGREGADO_HABER,CANTIDAD_FISICA_AUX,COD_UNIDAD_FISICA_AUX,SOCIEDAD,ID_DOCUM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches both the key and the lock value the object last saw. If another writer has bumped
   * OPTIMIST_LOCK since this object was loaded, no row matches and delete throws instead of
   * removing the newer version.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_RATIOS_SIE_CC_APUNTES WHERE N_RATIOS_SIE_CC_APUNTES=? AND OPTIMIST_LOCK=?";
  /**
   * Looks the row up by key only; read loads just the first row it returns.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_RATIOS_SIE_CC_APUNTES WHERE N_RATIOS_SIE_CC_APUNTES=?";
  /**
   * Each column below is stored as three fields: the value, a Null flag that starts true so a
   * fresh object reads as all-null, and a Modified flag that starts false and decides whether
   * insert and update include the column. For primitive columns the value stays 0, 0.0 or false
   * while the Null flag is true, so callers must ask isNullX to tell a stored zero from a missing
   * value.
   */
  private long nRatiosSieCcApuntes;
  private boolean nRatiosSieCcApuntesNull = true;
  private boolean nRatiosSieCcApuntesModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  /**
   * Version counter for optimistic locking. Insert and insertAll always write 1 here, update
   * writes the next value in 1..99 while checking the current one, and delete checks it, whatever
   * value the setter was given.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * Last-change time. insert and update stamp it with the current time unless a setter has already
   * marked it modified in this round, and they bind it as a Timestamp so the time of day reaches
   * the database.
   */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long nRatiosConsumo;
  private boolean nRatiosConsumoNull = true;
  private boolean nRatiosConsumoModified = false;
  private String codTipoOperacion;
  private boolean codTipoOperacionNull = true;
  private boolean codTipoOperacionModified = false;
  private String docSoporte;
  private boolean docSoporteNull = true;
  private boolean docSoporteModified = false;
  private String referencia;
  private boolean referenciaNull = true;
  private boolean referenciaModified = false;
  /**
   * Amount held as a double and bound with setDouble, so it carries binary floating-point rounding
   * rather than exact decimal digits.
   */
  private double importe;
  private boolean importeNull = true;
  private boolean importeModified = false;
  private long codGrupo;
  private boolean codGrupoNull = true;
  private boolean codGrupoModified = false;
  private long codTipoCombustible;
  private boolean codTipoCombustibleNull = true;
  private boolean codTipoCombustibleModified = false;
  private long codSubtipoCombustible;
  private boolean codSubtipoCombustibleNull = true;
  private boolean codSubtipoCombustibleModified = false;
  private long secuenciaHecho;
  private boolean secuenciaHechoNull = true;
  private boolean secuenciaHechoModified = false;
  private long nSumin;
  private boolean nSuminNull = true;
  private boolean nSuminModified = false;
  private String tipoPeaje;
  private boolean tipoPeajeNull = true;
  private boolean tipoPeajeModified = false;
  private String refSistOrig;
  private boolean refSistOrigNull = true;
  private boolean refSistOrigModified = false;
  private long codCentral;
  private boolean codCentralNull = true;
  private boolean codCentralModified = false;
  /**
   * One of four date columns, with FECHA_TRANSITOS, FECHA_RATIO and FECHA_CONTABLE, whose plain
   * setter passes the value through SQLLanguageHelper.simpleDateWithoutTime, while the Extended
   * setter stores it as given.
   */
  private Date fechaBatch;
  private boolean fechaBatchNull = true;
  private boolean fechaBatchModified = false;
  private long nCombustible;
  private boolean nCombustibleNull = true;
  private boolean nCombustibleModified = false;
  private long nDatosNivelAgr;
  private boolean nDatosNivelAgrNull = true;
  private boolean nDatosNivelAgrModified = false;
  private Date fechaTransitos;
  private boolean fechaTransitosNull = true;
  private boolean fechaTransitosModified = false;
  private String secHechoRetorno;
  private boolean secHechoRetornoNull = true;
  private boolean secHechoRetornoModified = false;
  private Date fechaRatio;
  private boolean fechaRatioNull = true;
  private boolean fechaRatioModified = false;
  private Date fechaContable;
  private boolean fechaContableNull = true;
  private boolean fechaContableModified = false;
  private String idHechoContable;
  private boolean idHechoContableNull = true;
  private boolean idHechoContableModified = false;
  private String idComponenteContable;
  private boolean idComponenteContableNull = true;
  private boolean idComponenteContableModified = false;
  private long nUnidadSumin;
  private boolean nUnidadSuminNull = true;
  private boolean nUnidadSuminModified = false;
  private double cantidadFisica;
  private boolean cantidadFisicaNull = true;
  private boolean cantidadFisicaModified = false;
  private long codUnidadFisica;
  private boolean codUnidadFisicaNull = true;
  private boolean codUnidadFisicaModified = false;
  private String tipoInformacion;
  private boolean tipoInformacionNull = true;
  private boolean tipoInformacionModified = false;
  private double cantidadEstimada;
  private boolean cantidadEstimadaNull = true;
  private boolean cantidadEstimadaModified = false;
  private double valorUnitConsumo;
  private boolean valorUnitConsumoNull = true;
  private boolean valorUnitConsumoModified = false;
  private long nApunteRelacionado;
  private boolean nApunteRelacionadoNull = true;
  private boolean nApunteRelacionadoModified = false;
  /**
   * Boolean columns such as this one are written as the integers 1 and 0, or as a NUMERIC null,
   * and are read back with getBoolean.
   */
  private boolean apunteManual;
  private boolean apunteManualNull = true;
  private boolean apunteManualModified = false;
  private boolean esSalidaPuerto;
  private boolean esSalidaPuertoNull = true;
  private boolean esSalidaPuertoModified = false;
  private boolean trasvase;
  private boolean trasvaseNull = true;
  private boolean trasvaseModified = false;
  private String cuentaDebe;
  private boolean cuentaDebeNull = true;
  private boolean cuentaDebeModified = false;
  private String cuentaHaber;
  private boolean cuentaHaberNull = true;
  private boolean cuentaHaberModified = false;
  private String ordenTrabajo;
  private boolean ordenTrabajoNull = true;
  private boolean ordenTrabajoModified = false;
  private String conceptoAgregadoDebe;
  private boolean conceptoAgregadoDebeNull = true;
  private boolean conceptoAgregadoDebeModified = false;
  private String conceptoAgregadoHaber;
  private boolean conceptoAgregadoHaberNull = true;
  private boolean conceptoAgregadoHaberModified = false;
  private double cantidadFisicaAux;
  private boolean cantidadFisicaAuxNull = true;
  private boolean cantidadFisicaAuxModified = false;
  /**
   * Held as text, unlike COD_UNIDAD_FISICA, which is a long, so it is bound with setString and has
   * no sum helper.
   */
  private String codUnidadFisicaAux;
  private boolean codUnidadFisicaAuxNull = true;
  private boolean codUnidadFisicaAuxModified = false;
  private String sociedad;
  private boolean sociedadNull = true;
  private boolean sociedadModified = false;
  private long idDocum;
  private boolean idDocumNull = true;
  private boolean idDocumModified = false;

  /**
   * Leaves every Null flag true and every Modified flag false. An insert straight after
   * construction therefore writes only FEC_HOR_ACT, which insert stamps, and OPTIMIST_LOCK.
   */
  public CencmbRatiosSieCcApuntes() {
  }

  /**
   * Returns 0 both when the column holds 0 and when it is null; isNullNRatiosSieCcApuntes tells
   * the two apart.
   */
  public long getNRatiosSieCcApuntes() {
    return nRatiosSieCcApuntes;
  }

  /**
   * Marks the key modified, so insert includes it and update also sets it. Update's WHERE clause
   * reads this same field, so changing the key on a loaded object makes the update target the row
   * with the new key, not the row that was loaded.
   */
  public void setNRatiosSieCcApuntes(long _nRatiosSieCcApuntes) {
    nRatiosSieCcApuntes = _nRatiosSieCcApuntes;
    nRatiosSieCcApuntesModified = true;
    nRatiosSieCcApuntesNull = false;
  }

  /**
   * Sets the value to 0 but keeps the column modified, so insert and update send an SQL NULL for
   * it rather than skipping it. delete and update still bind the 0 held here as the key in their
   * WHERE clauses.
   */
  public void setNullNRatiosSieCcApuntes() {
    nRatiosSieCcApuntes = 0;
    nRatiosSieCcApuntesModified = true;
    nRatiosSieCcApuntesNull = true;
  }

  /**
   * Delegates to sumByCriteria with the column name fixed. _where is pasted into the SQL as it
   * stands, so it must be a complete, valid condition without the WHERE keyword.
   */
  public static double sumNRatiosSieCcApuntes(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_RATIOS_SIE_CC_APUNTES");
  }

  public boolean isNullNRatiosSieCcApuntes() {
    return nRatiosSieCcApuntesNull;
  }
  public long getNUsuario() {
    return nUsuario;
  }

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

  /**
   * Like every sum helper it returns a double even for a whole-number column, so totals above 2^53
   * can lose their lowest digits.
   */
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }
  /**
   * Returns the lock value seen at the last load, insert or update; after a successful update it
   * already holds the bumped value.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Changes which version update and delete expect to find in the table. A value other than the
   * stored one makes both of them throw GcgcCorruptedRegisterException.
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

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Stores the date with its time part. A null argument sets the Null flag, and because the column
   * is now marked modified, insert and update send NULL instead of stamping the current time.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Has the same effect as setFecHorAct; for this column both setters store the value untouched,
   * whereas the plain and Extended setters of the other date columns differ.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Marks the column modified as well, so the next insert or update writes NULL to FEC_HOR_ACT
   * instead of the current time.
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  public long getNRatiosConsumo() {
    return nRatiosConsumo;
  }

  public void setNRatiosConsumo(long _nRatiosConsumo) {
    nRatiosConsumo = _nRatiosConsumo;
    nRatiosConsumoModified = true;
    nRatiosConsumoNull = false;
  }

  public void setNullNRatiosConsumo() {
    nRatiosConsumo = 0;
    nRatiosConsumoModified = true;
    nRatiosConsumoNull = true;
  }

  public static double sumNRatiosConsumo(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_RATIOS_CONSUMO");
  }

  public boolean isNullNRatiosConsumo() {
    return nRatiosConsumoNull;
  }
  /**
   * Returns an empty string both for a null value and for the four-letter text "null", so callers
   * cannot tell either one from a real empty string. isNullCodTipoOperacion reflects only a true
   * null, so it stays false for the text "null".
   */
  public String getCodTipoOperacion() {
    if (codTipoOperacion == null) {
      return "";
    }
    if (codTipoOperacion.equals("null")) {
      return "";
    }
    return codTipoOperacion;
  }

  /**
   * Derives the Null flag from the argument, so passing null has the same effect as
   * setNullCodTipoOperacion. An empty string is stored and bound as an empty string, not as a
   * null.
   */
  public void setCodTipoOperacion(String _codTipoOperacion) {
    codTipoOperacion = _codTipoOperacion;
    codTipoOperacionModified = true;
    codTipoOperacionNull = (codTipoOperacion == null);
  }

  public void setNullCodTipoOperacion() {
    codTipoOperacion = null;
    codTipoOperacionModified = true;
    codTipoOperacionNull = true;
  }

  public boolean isNullCodTipoOperacion() {
    return codTipoOperacionNull;
  }
  /**
   * Same rule as getCodTipoOperacion: a null and the text "null" both come back as an empty
   * string.
   */
  public String getDocSoporte() {
    if (docSoporte == null) {
      return "";
    }
    if (docSoporte.equals("null")) {
      return "";
    }
    return docSoporte;
  }

  public void setDocSoporte(String _docSoporte) {
    docSoporte = _docSoporte;
    docSoporteModified = true;
    docSoporteNull = (docSoporte == null);
  }

  public void setNullDocSoporte() {
    docSoporte = null;
    docSoporteModified = true;
    docSoporteNull = true;
  }

  public boolean isNullDocSoporte() {
    return docSoporteNull;
  }
  public String getReferencia() {
    if (referencia == null) {
      return "";
    }
    if (referencia.equals("null")) {
      return "";
    }
    return referencia;
  }

  public void setReferencia(String _referencia) {
    referencia = _referencia;
    referenciaModified = true;
    referenciaNull = (referencia == null);
  }

  public void setNullReferencia() {
    referencia = null;
    referenciaModified = true;
    referenciaNull = true;
  }

  public boolean isNullReferencia() {
    return referenciaNull;
  }
  /**
   * Returns 0.0 when the column is null; isNullImporte separates that case from a real zero
   * amount.
   */
  public double getImporte() {
    return importe;
  }

  public void setImporte(double _importe) {
    importe = _importe;
    importeModified = true;
    importeNull = false;
  }

  public void setNullImporte() {
    importe = 0;
    importeModified = true;
    importeNull = true;
  }

  /**
   * Adds up IMPORTE over the matching rows. SQL SUM ignores rows where it is NULL, and when no row
   * matches the result is 0.0 rather than a null.
   */
  public static double sumImporte(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "IMPORTE");
  }

  public boolean isNullImporte() {
    return importeNull;
  }
  public long getCodGrupo() {
    return codGrupo;
  }

  public void setCodGrupo(long _codGrupo) {
    codGrupo = _codGrupo;
    codGrupoModified = true;
    codGrupoNull = false;
  }

  public void setNullCodGrupo() {
    codGrupo = 0;
    codGrupoModified = true;
    codGrupoNull = true;
  }

  public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_GRUPO");
  }

  public boolean isNullCodGrupo() {
    return codGrupoNull;
  }
  public long getCodTipoCombustible() {
    return codTipoCombustible;
  }

  public void setCodTipoCombustible(long _codTipoCombustible) {
    codTipoCombustible = _codTipoCombustible;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = false;
  }

  public void setNullCodTipoCombustible() {
    codTipoCombustible = 0;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = true;
  }

  public static double sumCodTipoCombustible(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
  }

  public boolean isNullCodTipoCombustible() {
    return codTipoCombustibleNull;
  }
  public long getCodSubtipoCombustible() {
    return codSubtipoCombustible;
  }

  public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
    codSubtipoCombustible = _codSubtipoCombustible;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = false;
  }

  public void setNullCodSubtipoCombustible() {
    codSubtipoCombustible = 0;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = true;
  }

  public static double sumCodSubtipoCombustible(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }

  public boolean isNullCodSubtipoCombustible() {
    return codSubtipoCombustibleNull;
  }
  public long getSecuenciaHecho() {
    return secuenciaHecho;
  }

  public void setSecuenciaHecho(long _secuenciaHecho) {
    secuenciaHecho = _secuenciaHecho;
    secuenciaHechoModified = true;
    secuenciaHechoNull = false;
  }

  public void setNullSecuenciaHecho() {
    secuenciaHecho = 0;
    secuenciaHechoModified = true;
    secuenciaHechoNull = true;
  }

  public static double sumSecuenciaHecho(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "SECUENCIA_HECHO");
  }

  public boolean isNullSecuenciaHecho() {
    return secuenciaHechoNull;
  }
  public long getNSumin() {
    return nSumin;
  }

  public void setNSumin(long _nSumin) {
    nSumin = _nSumin;
    nSuminModified = true;
    nSuminNull = false;
  }

  public void setNullNSumin() {
    nSumin = 0;
    nSuminModified = true;
    nSuminNull = true;
  }

  public static double sumNSumin(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_SUMIN");
  }

  public boolean isNullNSumin() {
    return nSuminNull;
  }
  /**
   * As with the other text getters, a null or the text "null" is returned as an empty string.
   */
  public String getTipoPeaje() {
    if (tipoPeaje == null) {
      return "";
    }
    if (tipoPeaje.equals("null")) {
      return "";
    }
    return tipoPeaje;
  }

  public void setTipoPeaje(String _tipoPeaje) {
    tipoPeaje = _tipoPeaje;
    tipoPeajeModified = true;
    tipoPeajeNull = (tipoPeaje == null);
  }

  public void setNullTipoPeaje() {
    tipoPeaje = null;
    tipoPeajeModified = true;
    tipoPeajeNull = true;
  }

  public boolean isNullTipoPeaje() {
    return tipoPeajeNull;
  }
  public String getRefSistOrig() {
    if (refSistOrig == null) {
      return "";
    }
    if (refSistOrig.equals("null")) {
      return "";
    }
    return refSistOrig;
  }

  public void setRefSistOrig(String _refSistOrig) {
    refSistOrig = _refSistOrig;
    refSistOrigModified = true;
    refSistOrigNull = (refSistOrig == null);
  }

  public void setNullRefSistOrig() {
    refSistOrig = null;
    refSistOrigModified = true;
    refSistOrigNull = true;
  }

  public boolean isNullRefSistOrig() {
    return refSistOrigNull;
  }
  public long getCodCentral() {
    return codCentral;
  }

  public void setCodCentral(long _codCentral) {
    codCentral = _codCentral;
    codCentralModified = true;
    codCentralNull = false;
  }

  public void setNullCodCentral() {
    codCentral = 0;
    codCentralModified = true;
    codCentralNull = true;
  }

  public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_CENTRAL");
  }

  public boolean isNullCodCentral() {
    return codCentralNull;
  }
  public Date getFechaBatch() {
    return fechaBatch;
  }

  /**
   * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns and takes the Null flag from
   * that result. A null argument, or a null result from the helper, therefore marks the column
   * null.
   */
  public void setFechaBatch(Date _fechaBatch) {
    fechaBatch = SQLLanguageHelper.simpleDateWithoutTime(_fechaBatch);
    fechaBatchModified = true;
    fechaBatchNull = (fechaBatch == null);
  }

  /**
   * Keeps the argument exactly as passed, time part included. copy always goes through the plain
   * setter instead.
   */
  public void setFechaBatchExtended(Date _fechaBatch) {
    fechaBatch = _fechaBatch;
    fechaBatchModified = true;
    fechaBatchNull = (fechaBatch == null);
  }

  public void setNullFechaBatch() {
    fechaBatch = null;
    fechaBatchModified = true;
    fechaBatchNull = true;
  }

  public boolean isNullFechaBatch() {
    return fechaBatchNull;
  }
  public long getNCombustible() {
    return nCombustible;
  }

  public void setNCombustible(long _nCombustible) {
    nCombustible = _nCombustible;
    nCombustibleModified = true;
    nCombustibleNull = false;
  }

  public void setNullNCombustible() {
    nCombustible = 0;
    nCombustibleModified = true;
    nCombustibleNull = true;
  }

  public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
  }

  public boolean isNullNCombustible() {
    return nCombustibleNull;
  }
  public long getNDatosNivelAgr() {
    return nDatosNivelAgr;
  }

  public void setNDatosNivelAgr(long _nDatosNivelAgr) {
    nDatosNivelAgr = _nDatosNivelAgr;
    nDatosNivelAgrModified = true;
    nDatosNivelAgrNull = false;
  }

  public void setNullNDatosNivelAgr() {
    nDatosNivelAgr = 0;
    nDatosNivelAgrModified = true;
    nDatosNivelAgrNull = true;
  }

  public static double sumNDatosNivelAgr(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_DATOS_NIVEL_AGR");
  }

  public boolean isNullNDatosNivelAgr() {
    return nDatosNivelAgrNull;
  }
  public Date getFechaTransitos() {
    return fechaTransitos;
  }

  /**
   * Same pattern as setFechaBatch: the value passes through simpleDateWithoutTime, and the Null
   * flag follows the helper's result.
   */
  public void setFechaTransitos(Date _fechaTransitos) {
    fechaTransitos = SQLLanguageHelper.simpleDateWithoutTime(_fechaTransitos);
    fechaTransitosModified = true;
    fechaTransitosNull = (fechaTransitos == null);
  }

  public void setFechaTransitosExtended(Date _fechaTransitos) {
    fechaTransitos = _fechaTransitos;
    fechaTransitosModified = true;
    fechaTransitosNull = (fechaTransitos == null);
  }

  public void setNullFechaTransitos() {
    fechaTransitos = null;
    fechaTransitosModified = true;
    fechaTransitosNull = true;
  }

  public boolean isNullFechaTransitos() {
    return fechaTransitosNull;
  }
  public String getSecHechoRetorno() {
    if (secHechoRetorno == null) {
      return "";
    }
    if (secHechoRetorno.equals("null")) {
      return "";
    }
    return secHechoRetorno;
  }

  public void setSecHechoRetorno(String _secHechoRetorno) {
    secHechoRetorno = _secHechoRetorno;
    secHechoRetornoModified = true;
    secHechoRetornoNull = (secHechoRetorno == null);
  }

  public void setNullSecHechoRetorno() {
    secHechoRetorno = null;
    secHechoRetornoModified = true;
    secHechoRetornoNull = true;
  }

  public boolean isNullSecHechoRetorno() {
    return secHechoRetornoNull;
  }
  public Date getFechaRatio() {
    return fechaRatio;
  }

  /**
   * Same pattern as setFechaBatch; use setFechaRatioExtended to keep the value as passed.
   */
  public void setFechaRatio(Date _fechaRatio) {
    fechaRatio = SQLLanguageHelper.simpleDateWithoutTime(_fechaRatio);
    fechaRatioModified = true;
    fechaRatioNull = (fechaRatio == null);
  }

  public void setFechaRatioExtended(Date _fechaRatio) {
    fechaRatio = _fechaRatio;
    fechaRatioModified = true;
    fechaRatioNull = (fechaRatio == null);
  }

  public void setNullFechaRatio() {
    fechaRatio = null;
    fechaRatioModified = true;
    fechaRatioNull = true;
  }

  public boolean isNullFechaRatio() {
    return fechaRatioNull;
  }
  public Date getFechaContable() {
    return fechaContable;
  }

  /**
   * Same pattern as setFechaBatch; use setFechaContableExtended to keep the value as passed.
   */
  public void setFechaContable(Date _fechaContable) {
    fechaContable = SQLLanguageHelper.simpleDateWithoutTime(_fechaContable);
    fechaContableModified = true;
    fechaContableNull = (fechaContable == null);
  }

  public void setFechaContableExtended(Date _fechaContable) {
    fechaContable = _fechaContable;
    fechaContableModified = true;
    fechaContableNull = (fechaContable == null);
  }

  public void setNullFechaContable() {
    fechaContable = null;
    fechaContableModified = true;
    fechaContableNull = true;
  }

  public boolean isNullFechaContable() {
    return fechaContableNull;
  }
  public String getIdHechoContable() {
    if (idHechoContable == null) {
      return "";
    }
    if (idHechoContable.equals("null")) {
      return "";
    }
    return idHechoContable;
  }

  public void setIdHechoContable(String _idHechoContable) {
    idHechoContable = _idHechoContable;
    idHechoContableModified = true;
    idHechoContableNull = (idHechoContable == null);
  }

  public void setNullIdHechoContable() {
    idHechoContable = null;
    idHechoContableModified = true;
    idHechoContableNull = true;
  }

  public boolean isNullIdHechoContable() {
    return idHechoContableNull;
  }
  public String getIdComponenteContable() {
    if (idComponenteContable == null) {
      return "";
    }
    if (idComponenteContable.equals("null")) {
      return "";
    }
    return idComponenteContable;
  }

  public void setIdComponenteContable(String _idComponenteContable) {
    idComponenteContable = _idComponenteContable;
    idComponenteContableModified = true;
    idComponenteContableNull = (idComponenteContable == null);
  }

  public void setNullIdComponenteContable() {
    idComponenteContable = null;
    idComponenteContableModified = true;
    idComponenteContableNull = true;
  }

  public boolean isNullIdComponenteContable() {
    return idComponenteContableNull;
  }
  public long getNUnidadSumin() {
    return nUnidadSumin;
  }

  public void setNUnidadSumin(long _nUnidadSumin) {
    nUnidadSumin = _nUnidadSumin;
    nUnidadSuminModified = true;
    nUnidadSuminNull = false;
  }

  public void setNullNUnidadSumin() {
    nUnidadSumin = 0;
    nUnidadSuminModified = true;
    nUnidadSuminNull = true;
  }

  public static double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
  }

  public boolean isNullNUnidadSumin() {
    return nUnidadSuminNull;
  }
  public double getCantidadFisica() {
    return cantidadFisica;
  }

  public void setCantidadFisica(double _cantidadFisica) {
    cantidadFisica = _cantidadFisica;
    cantidadFisicaModified = true;
    cantidadFisicaNull = false;
  }

  public void setNullCantidadFisica() {
    cantidadFisica = 0;
    cantidadFisicaModified = true;
    cantidadFisicaNull = true;
  }

  public static double sumCantidadFisica(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD_FISICA");
  }

  public boolean isNullCantidadFisica() {
    return cantidadFisicaNull;
  }
  public long getCodUnidadFisica() {
    return codUnidadFisica;
  }

  public void setCodUnidadFisica(long _codUnidadFisica) {
    codUnidadFisica = _codUnidadFisica;
    codUnidadFisicaModified = true;
    codUnidadFisicaNull = false;
  }

  public void setNullCodUnidadFisica() {
    codUnidadFisica = 0;
    codUnidadFisicaModified = true;
    codUnidadFisicaNull = true;
  }

  public static double sumCodUnidadFisica(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_FISICA");
  }

  public boolean isNullCodUnidadFisica() {
    return codUnidadFisicaNull;
  }
  public String getTipoInformacion() {
    if (tipoInformacion == null) {
      return "";
    }
    if (tipoInformacion.equals("null")) {
      return "";
    }
    return tipoInformacion;
  }

  public void setTipoInformacion(String _tipoInformacion) {
    tipoInformacion = _tipoInformacion;
    tipoInformacionModified = true;
    tipoInformacionNull = (tipoInformacion == null);
  }

  public void setNullTipoInformacion() {
    tipoInformacion = null;
    tipoInformacionModified = true;
    tipoInformacionNull = true;
  }

  public boolean isNullTipoInformacion() {
    return tipoInformacionNull;
  }
  public double getCantidadEstimada() {
    return cantidadEstimada;
  }

  public void setCantidadEstimada(double _cantidadEstimada) {
    cantidadEstimada = _cantidadEstimada;
    cantidadEstimadaModified = true;
    cantidadEstimadaNull = false;
  }

  public void setNullCantidadEstimada() {
    cantidadEstimada = 0;
    cantidadEstimadaModified = true;
    cantidadEstimadaNull = true;
  }

  public static double sumCantidadEstimada(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD_ESTIMADA");
  }

  public boolean isNullCantidadEstimada() {
    return cantidadEstimadaNull;
  }
  public double getValorUnitConsumo() {
    return valorUnitConsumo;
  }

  public void setValorUnitConsumo(double _valorUnitConsumo) {
    valorUnitConsumo = _valorUnitConsumo;
    valorUnitConsumoModified = true;
    valorUnitConsumoNull = false;
  }

  public void setNullValorUnitConsumo() {
    valorUnitConsumo = 0;
    valorUnitConsumoModified = true;
    valorUnitConsumoNull = true;
  }

  public static double sumValorUnitConsumo(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR_UNIT_CONSUMO");
  }

  public boolean isNullValorUnitConsumo() {
    return valorUnitConsumoNull;
  }
  public long getNApunteRelacionado() {
    return nApunteRelacionado;
  }

  public void setNApunteRelacionado(long _nApunteRelacionado) {
    nApunteRelacionado = _nApunteRelacionado;
    nApunteRelacionadoModified = true;
    nApunteRelacionadoNull = false;
  }

  public void setNullNApunteRelacionado() {
    nApunteRelacionado = 0;
    nApunteRelacionadoModified = true;
    nApunteRelacionadoNull = true;
  }

  public static double sumNApunteRelacionado(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "N_APUNTE_RELACIONADO");
  }

  public boolean isNullNApunteRelacionado() {
    return nApunteRelacionadoNull;
  }
  /**
   * Returns false both for a stored 0 and for a null column; isNullApunteManual separates the two.
   */
  public boolean getApunteManual() {
    return apunteManual;
  }

  public void setApunteManual(boolean _apunteManual) {
    apunteManual = _apunteManual;
    apunteManualModified = true;
    apunteManualNull = false;
  }

  public void setNullApunteManual() {
    apunteManual = false;
    apunteManualModified = true;
    apunteManualNull = true;
  }

  /**
   * Insert and update write this column as 1 or 0. For rows written through this class, the sum
   * therefore equals the number of matching rows flagged true.
   */
  public static double sumApunteManual(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "APUNTE_MANUAL");
  }

  public boolean isNullApunteManual() {
    return apunteManualNull;
  }
  public boolean getEsSalidaPuerto() {
    return esSalidaPuerto;
  }

  public void setEsSalidaPuerto(boolean _esSalidaPuerto) {
    esSalidaPuerto = _esSalidaPuerto;
    esSalidaPuertoModified = true;
    esSalidaPuertoNull = false;
  }

  public void setNullEsSalidaPuerto() {
    esSalidaPuerto = false;
    esSalidaPuertoModified = true;
    esSalidaPuertoNull = true;
  }

  public static double sumEsSalidaPuerto(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ES_SALIDA_PUERTO");
  }

  public boolean isNullEsSalidaPuerto() {
    return esSalidaPuertoNull;
  }
  public boolean getTrasvase() {
    return trasvase;
  }

  public void setTrasvase(boolean _trasvase) {
    trasvase = _trasvase;
    trasvaseModified = true;
    trasvaseNull = false;
  }

  public void setNullTrasvase() {
    trasvase = false;
    trasvaseModified = true;
    trasvaseNull = true;
  }

  public static double sumTrasvase(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "TRASVASE");
  }

  public boolean isNullTrasvase() {
    return trasvaseNull;
  }
  public String getCuentaDebe() {
    if (cuentaDebe == null) {
      return "";
    }
    if (cuentaDebe.equals("null")) {
      return "";
    }
    return cuentaDebe;
  }

  public void setCuentaDebe(String _cuentaDebe) {
    cuentaDebe = _cuentaDebe;
    cuentaDebeModified = true;
    cuentaDebeNull = (cuentaDebe == null);
  }

  public void setNullCuentaDebe() {
    cuentaDebe = null;
    cuentaDebeModified = true;
    cuentaDebeNull = true;
  }

  public boolean isNullCuentaDebe() {
    return cuentaDebeNull;
  }
  public String getCuentaHaber() {
    if (cuentaHaber == null) {
      return "";
    }
    if (cuentaHaber.equals("null")) {
      return "";
    }
    return cuentaHaber;
  }

  public void setCuentaHaber(String _cuentaHaber) {
    cuentaHaber = _cuentaHaber;
    cuentaHaberModified = true;
    cuentaHaberNull = (cuentaHaber == null);
  }

  public void setNullCuentaHaber() {
    cuentaHaber = null;
    cuentaHaberModified = true;
    cuentaHaberNull = true;
  }

  public boolean isNullCuentaHaber() {
    return cuentaHaberNull;
  }
  public String getOrdenTrabajo() {
    if (ordenTrabajo == null) {
      return "";
    }
    if (ordenTrabajo.equals("null")) {
      return "";
    }
    return ordenTrabajo;
  }

  public void setOrdenTrabajo(String _ordenTrabajo) {
    ordenTrabajo = _ordenTrabajo;
    ordenTrabajoModified = true;
    ordenTrabajoNull = (ordenTrabajo == null);
  }

  public void setNullOrdenTrabajo() {
    ordenTrabajo = null;
    ordenTrabajoModified = true;
    ordenTrabajoNull = true;
  }

  public boolean isNullOrdenTrabajo() {
    return ordenTrabajoNull;
  }
  public String getConceptoAgregadoDebe() {
    if (conceptoAgregadoDebe == null) {
      return "";
    }
    if (conceptoAgregadoDebe.equals("null")) {
      return "";
    }
    return conceptoAgregadoDebe;
  }

  public void setConceptoAgregadoDebe(String _conceptoAgregadoDebe) {
    conceptoAgregadoDebe = _conceptoAgregadoDebe;
    conceptoAgregadoDebeModified = true;
    conceptoAgregadoDebeNull = (conceptoAgregadoDebe == null);
  }

  public void setNullConceptoAgregadoDebe() {
    conceptoAgregadoDebe = null;
    conceptoAgregadoDebeModified = true;
    conceptoAgregadoDebeNull = true;
  }

  public boolean isNullConceptoAgregadoDebe() {
    return conceptoAgregadoDebeNull;
  }
  public String getConceptoAgregadoHaber() {
    if (conceptoAgregadoHaber == null) {
      return "";
    }
    if (conceptoAgregadoHaber.equals("null")) {
      return "";
    }
    return conceptoAgregadoHaber;
  }

  public void setConceptoAgregadoHaber(String _conceptoAgregadoHaber) {
    conceptoAgregadoHaber = _conceptoAgregadoHaber;
    conceptoAgregadoHaberModified = true;
    conceptoAgregadoHaberNull = (conceptoAgregadoHaber == null);
  }

  public void setNullConceptoAgregadoHaber() {
    conceptoAgregadoHaber = null;
    conceptoAgregadoHaberModified = true;
    conceptoAgregadoHaberNull = true;
  }

  public boolean isNullConceptoAgregadoHaber() {
    return conceptoAgregadoHaberNull;
  }
  public double getCantidadFisicaAux() {
    return cantidadFisicaAux;
  }

  public void setCantidadFisicaAux(double _cantidadFisicaAux) {
    cantidadFisicaAux = _cantidadFisicaAux;
    cantidadFisicaAuxModified = true;
    cantidadFisicaAuxNull = false;
  }

  public void setNullCantidadFisicaAux() {
    cantidadFisicaAux = 0;
    cantidadFisicaAuxModified = true;
    cantidadFisicaAuxNull = true;
  }

  public static double sumCantidadFisicaAux(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD_FISICA_AUX");
  }

  public boolean isNullCantidadFisicaAux() {
    return cantidadFisicaAuxNull;
  }
  public String getCodUnidadFisicaAux() {
    if (codUnidadFisicaAux == null) {
      return "";
    }
    if (codUnidadFisicaAux.equals("null")) {
      return "";
    }
    return codUnidadFisicaAux;
  }

  public void setCodUnidadFisicaAux(String _codUnidadFisicaAux) {
    codUnidadFisicaAux = _codUnidadFisicaAux;
    codUnidadFisicaAuxModified = true;
    codUnidadFisicaAuxNull = (codUnidadFisicaAux == null);
  }

  public void setNullCodUnidadFisicaAux() {
    codUnidadFisicaAux = null;
    codUnidadFisicaAuxModified = true;
    codUnidadFisicaAuxNull = true;
  }

  public boolean isNullCodUnidadFisicaAux() {
    return codUnidadFisicaAuxNull;
  }
  public String getSociedad() {
    if (sociedad == null) {
      return "";
    }
    if (sociedad.equals("null")) {
      return "";
    }
    return sociedad;
  }

  public void setSociedad(String _sociedad) {
    sociedad = _sociedad;
    sociedadModified = true;
    sociedadNull = (sociedad == null);
  }

  public void setNullSociedad() {
    sociedad = null;
    sociedadModified = true;
    sociedadNull = true;
  }

  public boolean isNullSociedad() {
    return sociedadNull;
  }
  public long getIdDocum() {
    return idDocum;
  }

  public void setIdDocum(long _idDocum) {
    idDocum = _idDocum;
    idDocumModified = true;
    idDocumNull = false;
  }

  public void setNullIdDocum() {
    idDocum = 0;
    idDocumModified = true;
    idDocumNull = true;
  }

  public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_DOCUM");
  }

  public boolean isNullIdDocum() {
    return idDocumNull;
  }

  /**
   * Builds a new object column by column through the public setters, so every Modified flag in the
   * copy ends up true, and the key and lock are copied too. Calling update on the copy therefore
   * rewrites every column of the same row version, and calling insert on it writes them all.
   * Values pass through getters and setters rather than raw fields, so some of them can change on
   * the way.
   */
  public CencmbRatiosSieCcApuntes copy() {
    CencmbRatiosSieCcApuntes newObj = new CencmbRatiosSieCcApuntes();
    // Each column is copied in one of two ways: a null source becomes setNull in the copy, which
    // keeps the null, and any other source goes through the getter and setter pair.
    if (nRatiosSieCcApuntesNull) {
      newObj.setNullNRatiosSieCcApuntes();
    } else {
      newObj.setNRatiosSieCcApuntes(getNRatiosSieCcApuntes());
    }
    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }
    // Copying the lock lets the copy update or delete the same stored version as the original.
    // Whichever of the two saves first bumps the lock and leaves the other one stale.
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      // Because the setter marks the column modified, a later insert or update of the copy keeps
      // this timestamp instead of stamping the current time.
      newObj.setFecHorAct(getFecHorAct());
    }
    if (nRatiosConsumoNull) {
      newObj.setNullNRatiosConsumo();
    } else {
      newObj.setNRatiosConsumo(getNRatiosConsumo());
    }
    if (codTipoOperacionNull) {
      newObj.setNullCodTipoOperacion();
    } else {
      // Goes through the getter, which turns the text "null" into an empty string. For example, a
      // stored "null" comes out as "" in the copy, while true nulls are kept by the branch above.
      newObj.setCodTipoOperacion(getCodTipoOperacion());
    }
    if (docSoporteNull) {
      newObj.setNullDocSoporte();
    } else {
      newObj.setDocSoporte(getDocSoporte());
    }
    if (referenciaNull) {
      newObj.setNullReferencia();
    } else {
      newObj.setReferencia(getReferencia());
    }
    if (importeNull) {
      newObj.setNullImporte();
    } else {
      newObj.setImporte(getImporte());
    }
    if (codGrupoNull) {
      newObj.setNullCodGrupo();
    } else {
      newObj.setCodGrupo(getCodGrupo());
    }
    if (codTipoCombustibleNull) {
      newObj.setNullCodTipoCombustible();
    } else {
      newObj.setCodTipoCombustible(getCodTipoCombustible());
    }
    if (codSubtipoCombustibleNull) {
      newObj.setNullCodSubtipoCombustible();
    } else {
      newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
    }
    if (secuenciaHechoNull) {
      newObj.setNullSecuenciaHecho();
    } else {
      newObj.setSecuenciaHecho(getSecuenciaHecho());
    }
    if (nSuminNull) {
      newObj.setNullNSumin();
    } else {
      newObj.setNSumin(getNSumin());
    }
    if (tipoPeajeNull) {
      newObj.setNullTipoPeaje();
    } else {
      newObj.setTipoPeaje(getTipoPeaje());
    }
    if (refSistOrigNull) {
      newObj.setNullRefSistOrig();
    } else {
      newObj.setRefSistOrig(getRefSistOrig());
    }
    if (codCentralNull) {
      newObj.setNullCodCentral();
    } else {
      newObj.setCodCentral(getCodCentral());
    }
    if (fechaBatchNull) {
      newObj.setNullFechaBatch();
    } else {
      // Uses the plain setter, so even a value first stored through setFechaBatchExtended is
      // passed through simpleDateWithoutTime again in the copy.
      newObj.setFechaBatch(getFechaBatch());
    }
    if (nCombustibleNull) {
      newObj.setNullNCombustible();
    } else {
      newObj.setNCombustible(getNCombustible());
    }
    if (nDatosNivelAgrNull) {
      newObj.setNullNDatosNivelAgr();
    } else {
      newObj.setNDatosNivelAgr(getNDatosNivelAgr());
    }
    if (fechaTransitosNull) {
      newObj.setNullFechaTransitos();
    } else {
      // Same as FECHA_BATCH: the plain setter reapplies simpleDateWithoutTime to the copied value.
      newObj.setFechaTransitos(getFechaTransitos());
    }
    if (secHechoRetornoNull) {
      newObj.setNullSecHechoRetorno();
    } else {
      newObj.setSecHechoRetorno(getSecHechoRetorno());
    }
    if (fechaRatioNull) {
      newObj.setNullFechaRatio();
    } else {
      // Same as FECHA_BATCH, through the plain setter.
      newObj.setFechaRatio(getFechaRatio());
    }
    if (fechaContableNull) {
      newObj.setNullFechaContable();
    } else {
      // Same as FECHA_BATCH, through the plain setter.
      newObj.setFechaContable(getFechaContable());
    }
    if (idHechoContableNull) {
      newObj.setNullIdHechoContable();
    } else {
      newObj.setIdHechoContable(getIdHechoContable());
    }
    if (idComponenteContableNull) {
      newObj.setNullIdComponenteContable();
    } else {
      newObj.setIdComponenteContable(getIdComponenteContable());
    }
    if (nUnidadSuminNull) {
      newObj.setNullNUnidadSumin();
    } else {
      newObj.setNUnidadSumin(getNUnidadSumin());
    }
    if (cantidadFisicaNull) {
      newObj.setNullCantidadFisica();
    } else {
      newObj.setCantidadFisica(getCantidadFisica());
    }
    if (codUnidadFisicaNull) {
      newObj.setNullCodUnidadFisica();
    } else {
      newObj.setCodUnidadFisica(getCodUnidadFisica());
    }
    if (tipoInformacionNull) {
      newObj.setNullTipoInformacion();
    } else {
      newObj.setTipoInformacion(getTipoInformacion());
    }
    if (cantidadEstimadaNull) {
      newObj.setNullCantidadEstimada();
    } else {
      newObj.setCantidadEstimada(getCantidadEstimada());
    }
    if (valorUnitConsumoNull) {
      newObj.setNullValorUnitConsumo();
    } else {
      newObj.setValorUnitConsumo(getValorUnitConsumo());
    }
    if (nApunteRelacionadoNull) {
      newObj.setNullNApunteRelacionado();
    } else {
      newObj.setNApunteRelacionado(getNApunteRelacionado());
    }
    if (apunteManualNull) {
      newObj.setNullApunteManual();
    } else {
      // Copied as the plain boolean; the copy's Null flag is false because this branch runs only
      // for non-null sources.
      newObj.setApunteManual(getApunteManual());
    }
    if (esSalidaPuertoNull) {
      newObj.setNullEsSalidaPuerto();
    } else {
      newObj.setEsSalidaPuerto(getEsSalidaPuerto());
    }
    if (trasvaseNull) {
      newObj.setNullTrasvase();
    } else {
      newObj.setTrasvase(getTrasvase());
    }
    if (cuentaDebeNull) {
      newObj.setNullCuentaDebe();
    } else {
      newObj.setCuentaDebe(getCuentaDebe());
    }
    if (cuentaHaberNull) {
      newObj.setNullCuentaHaber();
    } else {
      newObj.setCuentaHaber(getCuentaHaber());
    }
    if (ordenTrabajoNull) {
      newObj.setNullOrdenTrabajo();
    } else {
      newObj.setOrdenTrabajo(getOrdenTrabajo());
    }
    if (conceptoAgregadoDebeNull) {
      newObj.setNullConceptoAgregadoDebe();
    } else {
      newObj.setConceptoAgregadoDebe(getConceptoAgregadoDebe());
    }
    if (conceptoAgregadoHaberNull) {
      newObj.setNullConceptoAgregadoHaber();
    } else {
      newObj.setConceptoAgregadoHaber(getConceptoAgregadoHaber());
    }
    if (cantidadFisicaAuxNull) {
      newObj.setNullCantidadFisicaAux();
    } else {
      newObj.setCantidadFisicaAux(getCantidadFisicaAux());
    }
    if (codUnidadFisicaAuxNull) {
      newObj.setNullCodUnidadFisicaAux();
    } else {
      newObj.setCodUnidadFisicaAux(getCodUnidadFisicaAux());
    }
    if (sociedadNull) {
      newObj.setNullSociedad();
    } else {
      newObj.setSociedad(getSociedad());
    }
    if (idDocumNull) {
      newObj.setNullIdDocum();
    } else {
      newObj.setIdDocum(getIdDocum());
    }
    // The source object is left untouched, and its Modified flags are not cleared.
    return newObj;
  }

  /**
   * Clears the Modified flag of each data column listed here. insert, insertAll and update do this
   * once their statement succeeds, and loadResultSet does it after filling the fields. Afterwards
   * an update sends only FEC_HOR_ACT, which update re-stamps, and OPTIMIST_LOCK.
   */
  protected void resetModifiedFlags() {
    nRatiosSieCcApuntesModified = false;
    nUsuarioModified = false;
    optimistLockModified = false;
    fecHorActModified = false;
    nRatiosConsumoModified = false;
    codTipoOperacionModified = false;
    docSoporteModified = false;
    referenciaModified = false;
    importeModified = false;
    codGrupoModified = false;
    codTipoCombustibleModified = false;
    codSubtipoCombustibleModified = false;
    secuenciaHechoModified = false;
    nSuminModified = false;
    tipoPeajeModified = false;
    refSistOrigModified = false;
    codCentralModified = false;
    fechaBatchModified = false;
    nCombustibleModified = false;
    nDatosNivelAgrModified = false;
    fechaTransitosModified = false;
    secHechoRetornoModified = false;
    fechaRatioModified = false;
    fechaContableModified = false;
    idHechoContableModified = false;
    idComponenteContableModified = false;
    nUnidadSuminModified = false;
    cantidadFisicaModified = false;
    codUnidadFisicaModified = false;
    tipoInformacionModified = false;
    cantidadEstimadaModified = false;
    valorUnitConsumoModified = false;
    nApunteRelacionadoModified = false;
    apunteManualModified = false;
    esSalidaPuertoModified = false;
    trasvaseModified = false;
    cuentaDebeModified = false;
    cuentaHaberModified = false;
    ordenTrabajoModified = false;
    conceptoAgregadoDebeModified = false;
    conceptoAgregadoHaberModified = false;
    cantidadFisicaAuxModified = false;
    codUnidadFisicaAuxModified = false;
    sociedadModified = false;
    idDocumModified = false;

  }

  /**
   * Marks every data column as changed. delete calls it so that inserting the same object again
   * afterwards writes each column, nulls included, instead of only those set since the last load.
   */
  protected void setModifiedFlags() {
    nRatiosSieCcApuntesModified = true;
    nUsuarioModified = true;
    optimistLockModified = true;
    fecHorActModified = true;
    nRatiosConsumoModified = true;
    codTipoOperacionModified = true;
    docSoporteModified = true;
    referenciaModified = true;
    importeModified = true;
    codGrupoModified = true;
    codTipoCombustibleModified = true;
    codSubtipoCombustibleModified = true;
    secuenciaHechoModified = true;
    nSuminModified = true;
    tipoPeajeModified = true;
    refSistOrigModified = true;
    codCentralModified = true;
    fechaBatchModified = true;
    nCombustibleModified = true;
    nDatosNivelAgrModified = true;
    fechaTransitosModified = true;
    secHechoRetornoModified = true;
    fechaRatioModified = true;
    fechaContableModified = true;
    idHechoContableModified = true;
    idComponenteContableModified = true;
    nUnidadSuminModified = true;
    cantidadFisicaModified = true;
    codUnidadFisicaModified = true;
    tipoInformacionModified = true;
    cantidadEstimadaModified = true;
    valorUnitConsumoModified = true;
    nApunteRelacionadoModified = true;
    apunteManualModified = true;
    esSalidaPuertoModified = true;
    trasvaseModified = true;
    cuentaDebeModified = true;
    cuentaHaberModified = true;
    ordenTrabajoModified = true;
    conceptoAgregadoDebeModified = true;
    conceptoAgregadoHaberModified = true;
    cantidadFisicaAuxModified = true;
    codUnidadFisicaAuxModified = true;
    sociedadModified = true;
    idDocumModified = true;

  }

  /**
   * Writes one row holding only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which
   * is always included. The column list and the placeholder list are built in one pass, and the
   * binding pass below must walk the columns in the very same order, because parameters are
   * matched by position. It returns true on success and reports any failure as SQLException. The
   * key is written only if it was set, for example by newId.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // The capacities are only starting sizes for the buffers; longer text still fits because
    // StringBuffer grows.
    StringBuffer strColumns = new StringBuffer(789);
    StringBuffer strValues = new StringBuffer(135);
    // Separator that starts as a space and becomes a comma after the first column, so no leading
    // comma appears. For example, with only N_USUARIO modified, the columns end as
    // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK", each after its separator, and the values end as
    // ?,?,?.
    char cFirstTime = ' ';
    // Stamps the current time unless the caller already set or nulled FEC_HOR_ACT in this round.
    // This must come before the column list is built, because the stamp is what marks FEC_HOR_ACT
    // modified and so puts it in the list.
    if (!fecHorActModified) {
      this.setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (nRatiosSieCcApuntesModified) {
      strColumns.append(cFirstTime);
      // Column names are wrapped in double quotes, which makes them case-sensitive identifiers in
      // standard SQL, so they must keep the exact upper case used by the table.
      strColumns.append('\"');
      strColumns.append("N_RATIOS_SIE_CC_APUNTES");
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
    if (nRatiosConsumoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_RATIOS_CONSUMO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoOperacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_OPERACION");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (docSoporteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DOC_SOPORTE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (referenciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("REFERENCIA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (importeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("IMPORTE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codGrupoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_GRUPO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_COMBUSTIBLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codSubtipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (secuenciaHechoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("SECUENCIA_HECHO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nSuminModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_SUMIN");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoPeajeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("TIPO_PEAJE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (refSistOrigModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("REF_SIST_ORIG");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_CENTRAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaBatchModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FECHA_BATCH");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_COMBUSTIBLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nDatosNivelAgrModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_DATOS_NIVEL_AGR");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaTransitosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FECHA_TRANSITOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (secHechoRetornoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("SEC_HECHO_RETORNO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaRatioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FECHA_RATIO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaContableModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FECHA_CONTABLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idHechoContableModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_HECHO_CONTABLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idComponenteContableModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_COMPONENTE_CONTABLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUnidadSuminModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_UNIDAD_SUMIN");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadFisicaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CANTIDAD_FISICA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUnidadFisicaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_UNIDAD_FISICA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoInformacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("TIPO_INFORMACION");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadEstimadaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CANTIDAD_ESTIMADA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (valorUnitConsumoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VALOR_UNIT_CONSUMO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nApunteRelacionadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_APUNTE_RELACIONADO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (apunteManualModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("APUNTE_MANUAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (esSalidaPuertoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ES_SALIDA_PUERTO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (trasvaseModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("TRASVASE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cuentaDebeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CUENTA_DEBE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cuentaHaberModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CUENTA_HABER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (ordenTrabajoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ORDEN_TRABAJO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (conceptoAgregadoDebeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CONCEPTO_AGREGADO_DEBE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (conceptoAgregadoHaberModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CONCEPTO_AGREGADO_HABER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadFisicaAuxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CANTIDAD_FISICA_AUX");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUnidadFisicaAuxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_UNIDAD_FISICA_AUX");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (sociedadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("SOCIEDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idDocumModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_DOCUM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally and last, and its value is bound last below.
    // FEC_HOR_ACT is always in the list by this point, so the separator here is always a comma.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 52 is a size hint for the fixed INSERT text around the two lists.
    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_RATIOS_SIE_CC_APUNTES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameter position. It advances only for columns that were put in the list above, so each
    // value lands on its own placeholder.
    int iIndex = 1;
    try {
      // Prepared fresh on each call because the column list, and so the SQL text, depends on which
      // fields are modified.
      ps = _connection.prepareStatement(strSentence.toString());

      if (nRatiosSieCcApuntesModified) {
        // A modified column with its Null flag set is written as SQL NULL, typed as NUMERIC for
        // whole numbers and booleans, DOUBLE for decimals, VARCHAR for text and DATE for dates.
        if (nRatiosSieCcApuntesNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nRatiosSieCcApuntes);
        }
        iIndex++;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // Dates are bound as a Timestamp built from the millisecond value, so any time of day
          // held in the field reaches the column.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (nRatiosConsumoModified) {
        if (nRatiosConsumoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nRatiosConsumo);
        }
        iIndex++;
      }
      if (codTipoOperacionModified) {
        if (codTipoOperacionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codTipoOperacion);
        }
        iIndex++;
      }
      if (docSoporteModified) {
        if (docSoporteNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, docSoporte);
        }
        iIndex++;
      }
      if (referenciaModified) {
        if (referenciaNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, referencia);
        }
        iIndex++;
      }
      if (importeModified) {
        if (importeNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, importe);
        }
        iIndex++;
      }
      if (codGrupoModified) {
        if (codGrupoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codGrupo);
        }
        iIndex++;
      }
      if (codTipoCombustibleModified) {
        if (codTipoCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codTipoCombustible);
        }
        iIndex++;
      }
      if (codSubtipoCombustibleModified) {
        if (codSubtipoCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codSubtipoCombustible);
        }
        iIndex++;
      }
      if (secuenciaHechoModified) {
        if (secuenciaHechoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, secuenciaHecho);
        }
        iIndex++;
      }
      if (nSuminModified) {
        if (nSuminNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nSumin);
        }
        iIndex++;
      }
      if (tipoPeajeModified) {
        if (tipoPeajeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, tipoPeaje);
        }
        iIndex++;
      }
      if (refSistOrigModified) {
        if (refSistOrigNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, refSistOrig);
        }
        iIndex++;
      }
      if (codCentralModified) {
        if (codCentralNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codCentral);
        }
        iIndex++;
      }
      if (fechaBatchModified) {
        if (fechaBatchNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaBatch.getTime()));
        }
        iIndex++;
      }
      if (nCombustibleModified) {
        if (nCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nCombustible);
        }
        iIndex++;
      }
      if (nDatosNivelAgrModified) {
        if (nDatosNivelAgrNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nDatosNivelAgr);
        }
        iIndex++;
      }
      if (fechaTransitosModified) {
        if (fechaTransitosNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaTransitos.getTime()));
        }
        iIndex++;
      }
      if (secHechoRetornoModified) {
        if (secHechoRetornoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, secHechoRetorno);
        }
        iIndex++;
      }
      if (fechaRatioModified) {
        if (fechaRatioNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaRatio.getTime()));
        }
        iIndex++;
      }
      if (fechaContableModified) {
        if (fechaContableNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaContable.getTime()));
        }
        iIndex++;
      }
      if (idHechoContableModified) {
        if (idHechoContableNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, idHechoContable);
        }
        iIndex++;
      }
      if (idComponenteContableModified) {
        if (idComponenteContableNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, idComponenteContable);
        }
        iIndex++;
      }
      if (nUnidadSuminModified) {
        if (nUnidadSuminNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUnidadSumin);
        }
        iIndex++;
      }
      if (cantidadFisicaModified) {
        if (cantidadFisicaNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, cantidadFisica);
        }
        iIndex++;
      }
      if (codUnidadFisicaModified) {
        if (codUnidadFisicaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codUnidadFisica);
        }
        iIndex++;
      }
      if (tipoInformacionModified) {
        if (tipoInformacionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, tipoInformacion);
        }
        iIndex++;
      }
      if (cantidadEstimadaModified) {
        if (cantidadEstimadaNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, cantidadEstimada);
        }
        iIndex++;
      }
      if (valorUnitConsumoModified) {
        if (valorUnitConsumoNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, valorUnitConsumo);
        }
        iIndex++;
      }
      if (nApunteRelacionadoModified) {
        if (nApunteRelacionadoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nApunteRelacionado);
        }
        iIndex++;
      }
      if (apunteManualModified) {
        if (apunteManualNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          // true is written as 1 and false as 0.
          if (apunteManual) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (esSalidaPuertoModified) {
        if (esSalidaPuertoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (esSalidaPuerto) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (trasvaseModified) {
        if (trasvaseNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          if (trasvase) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }
        iIndex++;
      }
      if (cuentaDebeModified) {
        if (cuentaDebeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, cuentaDebe);
        }
        iIndex++;
      }
      if (cuentaHaberModified) {
        if (cuentaHaberNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, cuentaHaber);
        }
        iIndex++;
      }
      if (ordenTrabajoModified) {
        if (ordenTrabajoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, ordenTrabajo);
        }
        iIndex++;
      }
      if (conceptoAgregadoDebeModified) {
        if (conceptoAgregadoDebeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, conceptoAgregadoDebe);
        }
        iIndex++;
      }
      if (conceptoAgregadoHaberModified) {
        if (conceptoAgregadoHaberNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, conceptoAgregadoHaber);
        }
        iIndex++;
      }
      if (cantidadFisicaAuxModified) {
        if (cantidadFisicaAuxNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, cantidadFisicaAux);
        }
        iIndex++;
      }
      if (codUnidadFisicaAuxModified) {
        if (codUnidadFisicaAuxNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codUnidadFisicaAux);
        }
        iIndex++;
      }
      if (sociedadModified) {
        if (sociedadNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, sociedad);
        }
        iIndex++;
      }
      if (idDocumModified) {
        if (idDocumNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idDocum);
        }
        iIndex++;
      }
      // A new row always starts with optimistic lock 1.
      ps.setLong(iIndex, 1);
      // Records lock 1 on the object before the statement runs. If executeUpdate throws, the
      // object keeps lock 1 but its Modified flags stay set, so a retry writes the same columns.
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Reached only when the row was written. Clearing the flags means a later update sends only
    // what changes after this point.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column from the field values using the fixed SQL_INSERT_ALL and ignores the
   * Modified flags, so fields that were never set go in as NULL. Unlike insert, it does not stamp
   * FEC_HOR_ACT, and a null FEC_HOR_ACT is written as NULL. Parameter positions follow
   * SQL_INSERT_ALL one to one, from 1 for N_RATIOS_SIE_CC_APUNTES to 45 for OPTIMIST_LOCK.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // Each field is bound as NULL when its Null flag is set and as its value otherwise. The
      // position always advances, since every placeholder must be filled.
      if (nRatiosSieCcApuntesNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nRatiosSieCcApuntes);
      }
      iIndex++;
      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (nRatiosConsumoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nRatiosConsumo);
      }
      iIndex++;
      if (codTipoOperacionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTipoOperacion);
      }
      iIndex++;
      if (docSoporteNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, docSoporte);
      }
      iIndex++;
      if (referenciaNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, referencia);
      }
      iIndex++;
      if (importeNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, importe);
      }
      iIndex++;
      if (codGrupoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codGrupo);
      }
      iIndex++;
      if (codTipoCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codTipoCombustible);
      }
      iIndex++;
      if (codSubtipoCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codSubtipoCombustible);
      }
      iIndex++;
      if (secuenciaHechoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, secuenciaHecho);
      }
      iIndex++;
      if (nSuminNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nSumin);
      }
      iIndex++;
      if (tipoPeajeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, tipoPeaje);
      }
      iIndex++;
      if (refSistOrigNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, refSistOrig);
      }
      iIndex++;
      if (codCentralNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codCentral);
      }
      iIndex++;
      if (fechaBatchNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaBatch.getTime()));
      }
      iIndex++;
      if (nCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nCombustible);
      }
      iIndex++;
      if (nDatosNivelAgrNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nDatosNivelAgr);
      }
      iIndex++;
      if (fechaTransitosNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaTransitos.getTime()));
      }
      iIndex++;
      if (secHechoRetornoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, secHechoRetorno);
      }
      iIndex++;
      if (fechaRatioNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaRatio.getTime()));
      }
      iIndex++;
      if (fechaContableNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaContable.getTime()));
      }
      iIndex++;
      if (idHechoContableNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, idHechoContable);
      }
      iIndex++;
      if (idComponenteContableNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, idComponenteContable);
      }
      iIndex++;
      if (nUnidadSuminNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUnidadSumin);
      }
      iIndex++;
      if (cantidadFisicaNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantidadFisica);
      }
      iIndex++;
      if (codUnidadFisicaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codUnidadFisica);
      }
      iIndex++;
      if (tipoInformacionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, tipoInformacion);
      }
      iIndex++;
      if (cantidadEstimadaNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantidadEstimada);
      }
      iIndex++;
      if (valorUnitConsumoNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, valorUnitConsumo);
      }
      iIndex++;
      if (nApunteRelacionadoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nApunteRelacionado);
      }
      iIndex++;
      if (apunteManualNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        // Same 1 and 0 encoding as insert, written as a conditional expression.
        ps.setInt(iIndex, apunteManual ? 1 : 0);
      }
      iIndex++;
      if (esSalidaPuertoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, esSalidaPuerto ? 1 : 0);
      }
      iIndex++;
      if (trasvaseNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setInt(iIndex, trasvase ? 1 : 0);
      }
      iIndex++;
      if (cuentaDebeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, cuentaDebe);
      }
      iIndex++;
      if (cuentaHaberNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, cuentaHaber);
      }
      iIndex++;
      if (ordenTrabajoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, ordenTrabajo);
      }
      iIndex++;
      if (conceptoAgregadoDebeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, conceptoAgregadoDebe);
      }
      iIndex++;
      if (conceptoAgregadoHaberNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, conceptoAgregadoHaber);
      }
      iIndex++;
      if (cantidadFisicaAuxNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantidadFisicaAux);
      }
      iIndex++;
      if (codUnidadFisicaAuxNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codUnidadFisicaAux);
      }
      iIndex++;
      if (sociedadNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, sociedad);
      }
      iIndex++;
      if (idDocumNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idDocum);
      }
      iIndex++;
      // Position 45, the last placeholder, receives the lock value 1 that every new row starts
      // with.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Flags are cleared only after success, so a failed call leaves them as they were.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Writes the modified columns back to the row whose key and lock match this object and bumps the
   * lock in the same statement. Parameters go in this order: the SET values in column order, then
   * the new lock, the key, and finally the lock the object currently holds. A zero row count
   * raises GcgcCorruptedRegisterException, which means the row is gone or another writer changed
   * its lock after this object was loaded.
   */
  public boolean update(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
    // The capacity is only a starting size for the SET list buffer.
    StringBuffer strSet = new StringBuffer(879);
    char cFirstTime = ' ';
    // Set by any column added to the SET list; FEC_HOR_ACT is always among them once the stamping
    // step below has run.
    boolean hasColumnToUpdate = false;
    // Next lock value; the 1 here is replaced below before it is used.
    long lNextOptimistLock = 1;
    // Same stamping rule as insert: the current time is used unless FEC_HOR_ACT was set or nulled
    // since the last load or save. This must run first so that the column lands in the SET list.
    if (!fecHorActModified) {
      this.setFecHorAct(new Date(System.currentTimeMillis()));
    }
    // If the key itself was changed, it is both set here and used in the WHERE clause, and both
    // places bind the same new value. The statement therefore targets the row that already has the
    // new key.
    if (nRatiosSieCcApuntesModified) {
      strSet.append(cFirstTime);
      strSet.append("N_RATIOS_SIE_CC_APUNTES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // nRatiosSieCcApuntesModified
    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // nUsuarioModified
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // fecHorActModified
    if (nRatiosConsumoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_RATIOS_CONSUMO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // nRatiosConsumoModified
    if (codTipoOperacionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_OPERACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // codTipoOperacionModified
    if (docSoporteModified) {
      strSet.append(cFirstTime);
      strSet.append("DOC_SOPORTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // docSoporteModified
    if (referenciaModified) {
      strSet.append(cFirstTime);
      strSet.append("REFERENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // referenciaModified
    if (importeModified) {
      strSet.append(cFirstTime);
      strSet.append("IMPORTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // importeModified
    if (codGrupoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_GRUPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // codGrupoModified
    if (codTipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // codTipoCombustibleModified
    if (codSubtipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // codSubtipoCombustibleModified
    if (secuenciaHechoModified) {
      strSet.append(cFirstTime);
      strSet.append("SECUENCIA_HECHO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // secuenciaHechoModified
    if (nSuminModified) {
      strSet.append(cFirstTime);
      strSet.append("N_SUMIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // nSuminModified
    if (tipoPeajeModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_PEAJE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // tipoPeajeModified
    if (refSistOrigModified) {
      strSet.append(cFirstTime);
      strSet.append("REF_SIST_ORIG");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // refSistOrigModified
    if (codCentralModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // codCentralModified
    if (fechaBatchModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_BATCH");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // fechaBatchModified
    if (nCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("N_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // nCombustibleModified
    if (nDatosNivelAgrModified) {
      strSet.append(cFirstTime);
      strSet.append("N_DATOS_NIVEL_AGR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // nDatosNivelAgrModified
    if (fechaTransitosModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_TRANSITOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // fechaTransitosModified
    if (secHechoRetornoModified) {
      strSet.append(cFirstTime);
      strSet.append("SEC_HECHO_RETORNO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // secHechoRetornoModified
    if (fechaRatioModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_RATIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // fechaRatioModified
    if (fechaContableModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_CONTABLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // fechaContableModified
    if (idHechoContableModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_HECHO_CONTABLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // idHechoContableModified
    if (idComponenteContableModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_COMPONENTE_CONTABLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // idComponenteContableModified
    if (nUnidadSuminModified) {
      strSet.append(cFirstTime);
      strSet.append("N_UNIDAD_SUMIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // nUnidadSuminModified
    if (cantidadFisicaModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_FISICA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // cantidadFisicaModified
    if (codUnidadFisicaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_FISICA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // codUnidadFisicaModified
    if (tipoInformacionModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_INFORMACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // tipoInformacionModified
    if (cantidadEstimadaModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_ESTIMADA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // cantidadEstimadaModified
    if (valorUnitConsumoModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_UNIT_CONSUMO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // valorUnitConsumoModified
    if (nApunteRelacionadoModified) {
      strSet.append(cFirstTime);
      strSet.append("N_APUNTE_RELACIONADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // nApunteRelacionadoModified
    if (apunteManualModified) {
      strSet.append(cFirstTime);
      strSet.append("APUNTE_MANUAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // apunteManualModified
    if (esSalidaPuertoModified) {
      strSet.append(cFirstTime);
      strSet.append("ES_SALIDA_PUERTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // esSalidaPuertoModified
    if (trasvaseModified) {
      strSet.append(cFirstTime);
      strSet.append("TRASVASE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // trasvaseModified
    if (cuentaDebeModified) {
      strSet.append(cFirstTime);
      strSet.append("CUENTA_DEBE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // cuentaDebeModified
    if (cuentaHaberModified) {
      strSet.append(cFirstTime);
      strSet.append("CUENTA_HABER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // cuentaHaberModified
    if (ordenTrabajoModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN_TRABAJO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // ordenTrabajoModified
    if (conceptoAgregadoDebeModified) {
      strSet.append(cFirstTime);
      strSet.append("CONCEPTO_AGREGADO_DEBE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // conceptoAgregadoDebeModified
    if (conceptoAgregadoHaberModified) {
      strSet.append(cFirstTime);
      strSet.append("CONCEPTO_AGREGADO_HABER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // conceptoAgregadoHaberModified
    if (cantidadFisicaAuxModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_FISICA_AUX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // cantidadFisicaAuxModified
    if (codUnidadFisicaAuxModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_FISICA_AUX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // codUnidadFisicaAuxModified
    if (sociedadModified) {
      strSet.append(cFirstTime);
      strSet.append("SOCIEDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // sociedadModified
    if (idDocumModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_DOCUM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } // idDocumModified
    // The lock column goes last in the SET list, matching the order in which the new lock is bound
    // after all the data values.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      // The optimist lock column always changes.
      StringBuffer strSentence = new StringBuffer(92 + strSet.length());
      // The fixed SQL around the SET list accounts for the 92 characters of extra capacity
      // reserved above.
      strSentence.append("UPDATE CENCMB_RATIOS_SIE_CC_APUNTES SET ");
      strSentence.append(strSet);
      // Matching the old lock as well as the key is what makes a concurrent change detectable: the
      // row count drops to zero instead of one version silently overwriting the other.
      strSentence.append(" WHERE N_RATIOS_SIE_CC_APUNTES=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        // Prepared per call, since the SET list varies with the modified columns.
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // Binding walks the columns in the same order as the SET list above, advancing the
        // position only for modified columns.
        if (nRatiosSieCcApuntesModified) {
          if (nRatiosSieCcApuntesNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nRatiosSieCcApuntes);
          }
          iIndex++;
        }
        if (nUsuarioModified) {
          if (nUsuarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuario);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (nRatiosConsumoModified) {
          if (nRatiosConsumoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nRatiosConsumo);
          }
          iIndex++;
        }
        if (codTipoOperacionModified) {
          if (codTipoOperacionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codTipoOperacion);
          }
          iIndex++;
        }
        if (docSoporteModified) {
          if (docSoporteNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, docSoporte);
          }
          iIndex++;
        }
        if (referenciaModified) {
          if (referenciaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, referencia);
          }
          iIndex++;
        }
        if (importeModified) {
          if (importeNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, importe);
          }
          iIndex++;
        }
        if (codGrupoModified) {
          if (codGrupoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codGrupo);
          }
          iIndex++;
        }
        if (codTipoCombustibleModified) {
          if (codTipoCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codTipoCombustible);
          }
          iIndex++;
        }
        if (codSubtipoCombustibleModified) {
          if (codSubtipoCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codSubtipoCombustible);
          }
          iIndex++;
        }
        if (secuenciaHechoModified) {
          if (secuenciaHechoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, secuenciaHecho);
          }
          iIndex++;
        }
        if (nSuminModified) {
          if (nSuminNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nSumin);
          }
          iIndex++;
        }
        if (tipoPeajeModified) {
          if (tipoPeajeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tipoPeaje);
          }
          iIndex++;
        }
        if (refSistOrigModified) {
          if (refSistOrigNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, refSistOrig);
          }
          iIndex++;
        }
        if (codCentralModified) {
          if (codCentralNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codCentral);
          }
          iIndex++;
        }
        if (fechaBatchModified) {
          if (fechaBatchNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaBatch.getTime()));
          }
          iIndex++;
        }
        if (nCombustibleModified) {
          if (nCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nCombustible);
          }
          iIndex++;
        }
        if (nDatosNivelAgrModified) {
          if (nDatosNivelAgrNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nDatosNivelAgr);
          }
          iIndex++;
        }
        if (fechaTransitosModified) {
          if (fechaTransitosNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaTransitos.getTime()));
          }
          iIndex++;
        }
        if (secHechoRetornoModified) {
          if (secHechoRetornoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, secHechoRetorno);
          }
          iIndex++;
        }
        if (fechaRatioModified) {
          if (fechaRatioNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaRatio.getTime()));
          }
          iIndex++;
        }
        if (fechaContableModified) {
          if (fechaContableNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaContable.getTime()));
          }
          iIndex++;
        }
        if (idHechoContableModified) {
          if (idHechoContableNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, idHechoContable);
          }
          iIndex++;
        }
        if (idComponenteContableModified) {
          if (idComponenteContableNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, idComponenteContable);
          }
          iIndex++;
        }
        if (nUnidadSuminModified) {
          if (nUnidadSuminNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUnidadSumin);
          }
          iIndex++;
        }
        if (cantidadFisicaModified) {
          if (cantidadFisicaNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, cantidadFisica);
          }
          iIndex++;
        }
        if (codUnidadFisicaModified) {
          if (codUnidadFisicaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codUnidadFisica);
          }
          iIndex++;
        }
        if (tipoInformacionModified) {
          if (tipoInformacionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tipoInformacion);
          }
          iIndex++;
        }
        if (cantidadEstimadaModified) {
          if (cantidadEstimadaNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, cantidadEstimada);
          }
          iIndex++;
        }
        if (valorUnitConsumoModified) {
          if (valorUnitConsumoNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, valorUnitConsumo);
          }
          iIndex++;
        }
        if (nApunteRelacionadoModified) {
          if (nApunteRelacionadoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nApunteRelacionado);
          }
          iIndex++;
        }
        if (apunteManualModified) {
          if (apunteManualNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (apunteManual) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        if (esSalidaPuertoModified) {
          if (esSalidaPuertoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (esSalidaPuerto) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        if (trasvaseModified) {
          if (trasvaseNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            if (trasvase) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }
          iIndex++;
        }
        if (cuentaDebeModified) {
          if (cuentaDebeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, cuentaDebe);
          }
          iIndex++;
        }
        if (cuentaHaberModified) {
          if (cuentaHaberNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, cuentaHaber);
          }
          iIndex++;
        }
        if (ordenTrabajoModified) {
          if (ordenTrabajoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, ordenTrabajo);
          }
          iIndex++;
        }
        if (conceptoAgregadoDebeModified) {
          if (conceptoAgregadoDebeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, conceptoAgregadoDebe);
          }
          iIndex++;
        }
        if (conceptoAgregadoHaberModified) {
          if (conceptoAgregadoHaberNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, conceptoAgregadoHaber);
          }
          iIndex++;
        }
        if (cantidadFisicaAuxModified) {
          if (cantidadFisicaAuxNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, cantidadFisicaAux);
          }
          iIndex++;
        }
        if (codUnidadFisicaAuxModified) {
          if (codUnidadFisicaAuxNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codUnidadFisicaAux);
          }
          iIndex++;
        }
        if (sociedadModified) {
          if (sociedadNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, sociedad);
          }
          iIndex++;
        }
        if (idDocumModified) {
          if (idDocumNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idDocum);
          }
          iIndex++;
        }
        // The lock counter cycles through 1..99.
        if (optimistLock < 99) {
          // Worked example: a current lock of 5 gives 6, 98 gives 99, and 99 wraps back to 1.
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        // With only FEC_HOR_ACT modified, FEC_HOR_ACT takes position 1, this new lock position 2,
        // the key position 3 and the old lock position 4.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The key is bound from the field even when its Null flag is set, in which case 0 is sent.
        psUpdate.setLong(iIndex, nRatiosSieCcApuntes);
        iIndex++;
        // Binds the lock the object holds now, not the new one, so the WHERE clause matches only
        // the version this object last saw.
        psUpdate.setLong(iIndex, optimistLock);
        // executeUpdate returns the number of rows changed, and zero means no row had this key
        // with this lock.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
              "No rows updated in table CENCMB_RATIOS_SIE_CC_APUNTES");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // Advances the in-memory lock only after the row was changed. On any exception the object
      // still holds the old lock and its Modified flags, so the same update can be retried, or the
      // object can be reloaded.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    // Returns true in every case that does not throw.
    return true;
  }

  /**
   * Removes the row only if its key and lock still match this object, and raises
   * GcgcCorruptedRegisterException when no row does. The field values stay as they were and every
   * Modified flag is raised, so calling insert afterwards writes the whole row again with
   * OPTIMIST_LOCK back at 1.
   */
  public boolean delete(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      // Like update, binds the key field and the current lock directly, sending 0 for either one
      // if its Null flag is set.
      ps.setLong(iIndex, nRatiosSieCcApuntes);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // Zero rows changed means the row was already gone or its lock had moved on.
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENCMB_RATIOS_SIE_CC_APUNTES");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    this.setModifiedFlags();
    return true;
  }

  /**
   * Returns a fresh object filled from the row with the given key, or null when no row has it.
   * Only the first row is loaded, and the object comes back with every Modified flag cleared,
   * ready for update or delete.
   */
  public static CencmbRatiosSieCcApuntes read(Connection _connection, long _nRatiosSieCcApuntes)
      throws SQLException {
    CencmbRatiosSieCcApuntes refCencmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nRatiosSieCcApuntes);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      // loadResultSet both fills the fields and clears the Modified flags.
      refCencmbRatiosSieCcApuntes.loadResultSet(rs);
    } else {
      refCencmbRatiosSieCcApuntes = null;
    }
    // Under JDBC, closing the statement also closes its result set, so rs is released here as
    // well.
    ps.close();
    return refCencmbRatiosSieCcApuntes;
  }

  /**
   * Copies the current row of _rs into this object by column name, so the column order of SELECT *
   * does not matter, but each named column must be present or the driver throws SQLException. It
   * does not move the cursor; callers call next first.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nRatiosSieCcApuntes = _rs.getLong("N_RATIOS_SIE_CC_APUNTES");
    // wasNull reports on the column read most recently, so each getter call must be followed
    // directly by the wasNull for the same column. Inserting another read between them would copy
    // the wrong null state.
    nRatiosSieCcApuntesNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    // The lock is loaded along with the other fields, and update and delete rely on it to match
    // the stored version.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // getDate is called twice for a non-null value; the second call is the last read, so the
    // wasNull below still reports on this column. The value is copied into a new java.sql.Date
    // from its milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    nRatiosConsumo = _rs.getLong("N_RATIOS_CONSUMO");
    nRatiosConsumoNull = _rs.wasNull();
    codTipoOperacion = _rs.getString("COD_TIPO_OPERACION");
    codTipoOperacionNull = _rs.wasNull();
    docSoporte = _rs.getString("DOC_SOPORTE");
    docSoporteNull = _rs.wasNull();
    referencia = _rs.getString("REFERENCIA");
    referenciaNull = _rs.wasNull();
    importe = _rs.getDouble("IMPORTE");
    importeNull = _rs.wasNull();
    codGrupo = _rs.getLong("COD_GRUPO");
    codGrupoNull = _rs.wasNull();
    codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    codTipoCombustibleNull = _rs.wasNull();
    codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    codSubtipoCombustibleNull = _rs.wasNull();
    secuenciaHecho = _rs.getLong("SECUENCIA_HECHO");
    secuenciaHechoNull = _rs.wasNull();
    nSumin = _rs.getLong("N_SUMIN");
    nSuminNull = _rs.wasNull();
    tipoPeaje = _rs.getString("TIPO_PEAJE");
    tipoPeajeNull = _rs.wasNull();
    refSistOrig = _rs.getString("REF_SIST_ORIG");
    refSistOrigNull = _rs.wasNull();
    codCentral = _rs.getLong("COD_CENTRAL");
    codCentralNull = _rs.wasNull();
    if (_rs.getDate("FECHA_BATCH") != null) {
      fechaBatch = new Date(_rs.getDate("FECHA_BATCH").getTime());
    } else {
      fechaBatch = null;
    }
    fechaBatchNull = _rs.wasNull();
    nCombustible = _rs.getLong("N_COMBUSTIBLE");
    nCombustibleNull = _rs.wasNull();
    nDatosNivelAgr = _rs.getLong("N_DATOS_NIVEL_AGR");
    nDatosNivelAgrNull = _rs.wasNull();
    if (_rs.getDate("FECHA_TRANSITOS") != null) {
      fechaTransitos = new Date(_rs.getDate("FECHA_TRANSITOS").getTime());
    } else {
      fechaTransitos = null;
    }
    fechaTransitosNull = _rs.wasNull();
    secHechoRetorno = _rs.getString("SEC_HECHO_RETORNO");
    secHechoRetornoNull = _rs.wasNull();
    if (_rs.getDate("FECHA_RATIO") != null) {
      fechaRatio = new Date(_rs.getDate("FECHA_RATIO").getTime());
    } else {
      fechaRatio = null;
    }
    fechaRatioNull = _rs.wasNull();
    if (_rs.getDate("FECHA_CONTABLE") != null) {
      fechaContable = new Date(_rs.getDate("FECHA_CONTABLE").getTime());
    } else {
      fechaContable = null;
    }
    fechaContableNull = _rs.wasNull();
    idHechoContable = _rs.getString("ID_HECHO_CONTABLE");
    idHechoContableNull = _rs.wasNull();
    idComponenteContable = _rs.getString("ID_COMPONENTE_CONTABLE");
    idComponenteContableNull = _rs.wasNull();
    nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
    nUnidadSuminNull = _rs.wasNull();
    cantidadFisica = _rs.getDouble("CANTIDAD_FISICA");
    cantidadFisicaNull = _rs.wasNull();
    codUnidadFisica = _rs.getLong("COD_UNIDAD_FISICA");
    codUnidadFisicaNull = _rs.wasNull();
    tipoInformacion = _rs.getString("TIPO_INFORMACION");
    tipoInformacionNull = _rs.wasNull();
    cantidadEstimada = _rs.getDouble("CANTIDAD_ESTIMADA");
    cantidadEstimadaNull = _rs.wasNull();
    valorUnitConsumo = _rs.getDouble("VALOR_UNIT_CONSUMO");
    valorUnitConsumoNull = _rs.wasNull();
    nApunteRelacionado = _rs.getLong("N_APUNTE_RELACIONADO");
    nApunteRelacionadoNull = _rs.wasNull();
    // getBoolean maps a stored 0 to false and a stored 1 to true, matching how insert and update
    // write these columns. A NULL reads as false, with wasNull set.
    apunteManual = _rs.getBoolean("APUNTE_MANUAL");
    apunteManualNull = _rs.wasNull();
    esSalidaPuerto = _rs.getBoolean("ES_SALIDA_PUERTO");
    esSalidaPuertoNull = _rs.wasNull();
    trasvase = _rs.getBoolean("TRASVASE");
    trasvaseNull = _rs.wasNull();
    cuentaDebe = _rs.getString("CUENTA_DEBE");
    cuentaDebeNull = _rs.wasNull();
    cuentaHaber = _rs.getString("CUENTA_HABER");
    cuentaHaberNull = _rs.wasNull();
    ordenTrabajo = _rs.getString("ORDEN_TRABAJO");
    ordenTrabajoNull = _rs.wasNull();
    conceptoAgregadoDebe = _rs.getString("CONCEPTO_AGREGADO_DEBE");
    conceptoAgregadoDebeNull = _rs.wasNull();
    conceptoAgregadoHaber = _rs.getString("CONCEPTO_AGREGADO_HABER");
    conceptoAgregadoHaberNull = _rs.wasNull();
    cantidadFisicaAux = _rs.getDouble("CANTIDAD_FISICA_AUX");
    cantidadFisicaAuxNull = _rs.wasNull();
    codUnidadFisicaAux = _rs.getString("COD_UNIDAD_FISICA_AUX");
    codUnidadFisicaAuxNull = _rs.wasNull();
    sociedad = _rs.getString("SOCIEDAD");
    sociedadNull = _rs.wasNull();
    idDocum = _rs.getLong("ID_DOCUM");
    idDocumNull = _rs.wasNull();
    // Clearing the flags last means a freshly loaded object has no pending changes, so an update
    // then writes only FEC_HOR_ACT and the lock.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with the caller's condition and sort text spliced in as they stand, then loads
   * each matching row into a new object held in a Vector, reading the whole result before
   * returning. A null or blank _where or _sort is skipped. For example, _where "COD_CENTRAL = 3"
   * and _sort "FECHA_RATIO" give SELECT * FROM CENCMB_RATIOS_SIE_CC_APUNTES WHERE COD_CENTRAL = 3
   * ORDER BY FECHA_RATIO. An empty result gives an empty Vector, never null.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
      throws SQLException {
    String query = "SELECT * FROM CENCMB_RATIOS_SIE_CC_APUNTES ";
    // trim only decides whether the clause is added; the untrimmed text is what goes into the
    // query.
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += (" ORDER BY " + _sort + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Each element is a CencmbRatiosSieCcApuntes with cleared Modified flags; the raw Vector type
    // carries no element type.
    Vector myCencmbRatiosSieCcApunteses = new Vector();
    while (ls_rs.next()) {
      CencmbRatiosSieCcApuntes myCencmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
      myCencmbRatiosSieCcApuntes.loadResultSet(ls_rs);
      myCencmbRatiosSieCcApunteses.addElement(myCencmbRatiosSieCcApuntes);
    }
    // Both the result set and the statement are closed once every row has been copied into its
    // object.
    ls_rs.close();
    myStatement.close();
    return myCencmbRatiosSieCcApunteses;
  }

  /**
   * Builds the same query as search but returns an iterator over the open result set, which loads
   * one object per next call. The Statement created here stays open, and the caller must call
   * close on the returned iterator, which closes it through rs.getStatement().
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
      throws SQLException {
    String query = "SELECT * FROM CENCMB_RATIOS_SIE_CC_APUNTES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += (" ORDER BY " + _sort + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator's constructor already moves to the first row, so hasNext is known right away.
    ISQLIterator itCencmbRatiosSieCcApunteses = new SQLIterator(ls_rs);
    return itCencmbRatiosSieCcApunteses;
  }

  /**
   * COUNT(*) always yields exactly one row, even when nothing matches, so next is called without
   * checking its result. For example, a condition that matches no rows returns 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_RATIOS_SIE_CC_APUNTES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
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
   * Private helper behind every sumX method, which each pass a fixed column name. SUM over no
   * rows, or over only NULLs, gives an SQL NULL, and getDouble returns that as 0.0, so the caller
   * cannot tell missing data from a total of zero.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
    String query =
        "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_RATIOS_SIE_CC_APUNTES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // An aggregate without GROUP BY always returns one row, which is why next is not checked.
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the aggregate named by _function on _columnName for the matching rows and returns the raw
   * value with two conversions: a BigDecimal becomes a Double, and a Timestamp becomes a
   * java.sql.Date with the same milliseconds. Other types, such as String, come back as the driver
   * gives them. A NULL aggregate, for instance MAX over no rows, returns null.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
      String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName
        + ") AS CALCULATION FROM CENCMB_RATIOS_SIE_CC_APUNTES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // When the driver reports a numeric value as BigDecimal, turning it into a Double gives
      // callers one numeric type, at the cost of decimal exactness.
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        // Date here is the imported java.sql.Date, so the result matches the type the date getters
        // of this class return.
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * _columnName is placed in the SQL as given, so it must name a real column of the table. The
   * result type depends on that column, as functionByCriteria describes.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same as maxByCriteria but with MIN. On a date column, for example, the smallest value comes
   * back as a java.sql.Date, and null comes back when no row matches.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the sequence CENCMB_SEQ_RATIOS_SIE_CC_APTES from the default generator
   * of SequenceGeneratorManager and stores it as the key through the setter. The setter marks the
   * key modified, so the next insert includes it. For a new row this must run before insert,
   * because insert writes the key only when it is modified.
   */
  public void newId(Connection _connection) throws SQLException {

    setNRatiosSieCcApuntes(SequenceGeneratorManager.getInstance().getDefaultGenerator()
        .getSequence("CENCMB_SEQ_RATIOS_SIE_CC_APTES", this.getClass().getName(), _connection));

  }

  /**
   * Borrows a connection from isf.db.Pool for the sequence lookup and hands it back in the finally
   * block whether or not the lookup throws. Only the key field is set; no row is written.
   */
  public void newId() throws SQLException {
    isf.db.Pool refPool = isf.db.Pool.getInstance();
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
   * Walks an open result set one row ahead: ne records whether rs sits on a row not yet handed
   * out.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    /**
     * Advancing in the constructor lets hasNext answer without touching the result set; an empty
     * result sets ne to false at once.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row into a new object before advancing, then reads ahead so the next
     * hasNext is ready. Calling it after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbRatiosSieCcApuntes myCencmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
        myCencmbRatiosSieCcApuntes.loadResultSet(rs);
        ne = rs.next();
        return myCencmbRatiosSieCcApuntes;
      } else {
        throw new java.util.NoSuchElementException();
      }
    }

    /**
     * Closes the statement that searchIterator left open, reached through rs. Under JDBC, closing
     * a result set that was already closed along with its statement does nothing.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

}
