package com.cydenex.ocen.combustibles.persistence.common;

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

public class CencmbObsInformes {

  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_OBS_INFORMES(" +
                                               "N_OBS_INFORMES,N_USUARIO,FEC_HOR_ACT,COD_INFORME,COD_CENTRAL,COD_GRUPO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,MES,ANNO,OBSERVACIONES,COD_ALMACEN,COMP_STOCK," +
                                               "COMP_CONSUMO,N_UNIDAD_SUMIN,OPTIMIST_LOCK" +
                                               ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENCMB_OBS_INFORMES WHERE N_OBS_INFORMES=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENCMB_OBS_INFORMES WHERE N_OBS_INFORMES=?";

  /**
   * This field maps the column N_OBS_INFORMES
   */
  private long nObsInformes;
  private boolean nObsInformesNull = true;
  private boolean nObsInformesModified = false;

  /**
   * This field maps the column N_USUARIO
   */
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  /**
   * This field maps the column FEC_HOR_ACT
   */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  /**
   * This field maps the column OPTIMIST_LOCK
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  /**
   * This field maps the column COD_INFORME
   */
  private String codInforme;
  private boolean codInformeNull = true;
  private boolean codInformeModified = false;

  /**
   * This field maps the column COD_CENTRAL
   */
  private String codCentral;
  private boolean codCentralNull = true;
  private boolean codCentralModified = false;

  /**
   * This field maps the column COD_GRUPO
   */
  private long codGrupo;
  private boolean codGrupoNull = true;
  private boolean codGrupoModified = false;

  /**
   * This field maps the column COD_TIPO_COMBUSTIBLE
   */
  private long codTipoCombustible;
  private boolean codTipoCombustibleNull = true;
  private boolean codTipoCombustibleModified = false;

  /**
   * This field maps the column COD_SUBTIPO_COMBUSTIBLE
   */
  private long codSubtipoCombustible;
  private boolean codSubtipoCombustibleNull = true;
  private boolean codSubtipoCombustibleModified = false;

  /**
   * This field maps the column N_COMBUSTIBLE
   */
  private long nCombustible;
  private boolean nCombustibleNull = true;
  private boolean nCombustibleModified = false;

  /**
   * This field maps the column MES
   */
  private long mes;
  private boolean mesNull = true;
  private boolean mesModified = false;

  /**
   * This field maps the column ANNO
   */
  private long anno;
  private boolean annoNull = true;
  private boolean annoModified = false;

  /**
   * This field maps the column OBSERVACIONES
   */
  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;

  /**
   * This field maps the column COD_ALMACEN
   */
  private long codAlmacen;
  private boolean codAlmacenNull = true;
  private boolean codAlmacenModified = false;

  /**
   * This field maps the column COMP_STOCK
   */
  private double compStock;
  private boolean compStockNull = true;
  private boolean compStockModified = false;

  /**
   * This field maps the column COMP_CONSUMO
   */
  private double compConsumo;
  private boolean compConsumoNull = true;
  private boolean compConsumoModified = false;

  /**
   * This field maps the column N_UNIDAD_SUMIN
   */
  private long nUnidadSumin;
  private boolean nUnidadSuminNull = true;
  private boolean nUnidadSuminModified = false;

  /**
   * @return The long that represents the field NObsInformes.
   */
  public long getNObsInformes() {
    return nObsInformes;
  }

  /**
   * Sets the long to the field NObsInformes.
   *
   * @param _nObsInformes The new long.
   */
  public void setNObsInformes(long _nObsInformes) {
    nObsInformes = _nObsInformes;
    nObsInformesModified = true;
    nObsInformesNull = false;
  }

  /**
   * Sets the NObsInformes field to null value.
   */
  public void setNullNObsInformes() {
    nObsInformes = 0L;
    nObsInformesModified = true;
    nObsInformesNull = true;
  }

  /**
   * This method returns the sum of all NObsInformes fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumNObsInformes(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "N_OBS_INFORMES");
  }

  /**
   * Method to determine whether the field NObsInformes is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullNObsInformes() {
    return nObsInformesNull;
  }

  /**
   * @return The long that represents the field NUsuario.
   */
  public long getNUsuario() {
    return nUsuario;
  }

  /**
   * Sets the long to the field NUsuario.
   *
   * @param _nUsuario The new long.
   */
  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  /**
   * Sets the NUsuario field to null value.
   */
  public void setNullNUsuario() {
    nUsuario = 0L;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  /**
   * This method returns the sum of all NUsuario fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumNUsuario(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  /**
   * Method to determine whether the field NUsuario is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  /**
   * @return The Date that represents the field FecHorAct.
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Sets the Date to the field FecHorAct.
   *
   * @param _fecHorAct The new Date.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Sets the Date to the field FecHorAct.
   *
   * @param _fecHorAct The new Date.
   */
    public void setFecHorActExtended(Date _fecHorAct){
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Sets the FecHorAct field to null value.
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
   * Method to determine whether the field FecHorAct is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * @return The long that represents the field OptimistLock.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Sets the long to the field OptimistLock.
   *
   * @param _optimistLock The new long.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Sets the OptimistLock field to null value.
   */
  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * This method returns the sum of all OptimistLock fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Method to determine whether the field OptimistLock is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * @return The String that represents the field CodInforme.
   */
  public String getCodInforme() {
    if (codInforme == null) {
      return "";
    } else if (codInforme.equals("null")) {
      return "";
    } else {
      return codInforme;
    }
  }

  /**
   * Sets the String to the field CodInforme.
   *
   * @param _codInforme The new String.
   */
  public void setCodInforme(String _codInforme) {
    codInforme = _codInforme;
    codInformeModified = true;
    codInformeNull = (codInforme == null);
  }

  /**
   * Sets the CodInforme field to null value.
   */
  public void setNullCodInforme() {
    codInforme = null;
    codInformeModified = true;
    codInformeNull = true;
  }

  /**
   * Method to determine whether the field CodInforme is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullCodInforme() {
    return codInformeNull;
  }

  /**
   * @return The String that represents the field CodCentral.
   */
  public String getCodCentral() {
    if (codCentral == null) {
      return "";
    } else if (codCentral.equals("null")) {
      return "";
    } else {
      return codCentral;
    }
  }

  /**
   * Sets the String to the field CodCentral.
   *
   * @param _codCentral The new String.
   */
  public void setCodCentral(String _codCentral) {
    codCentral = _codCentral;
    codCentralModified = true;
    codCentralNull = (codCentral == null);
  }

  /**
   * Sets the CodCentral field to null value.
   */
  public void setNullCodCentral() {
    codCentral = null;
    codCentralModified = true;
    codCentralNull = true;
  }

  /**
   * Method to determine whether the field CodCentral is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullCodCentral() {
    return codCentralNull;
  }

  /**
   * @return The long that represents the field CodGrupo.
   */
  public long getCodGrupo() {
    return codGrupo;
  }

  /**
   * Sets the long to the field CodGrupo.
   *
   * @param _codGrupo The new long.
   */
  public void setCodGrupo(long _codGrupo) {
    codGrupo = _codGrupo;
    codGrupoModified = true;
    codGrupoNull = false;
  }

  /**
   * Sets the CodGrupo field to null value.
   */
  public void setNullCodGrupo() {
    codGrupo = 0L;
    codGrupoModified = true;
    codGrupoNull = true;
  }

  /**
   * This method returns the sum of all CodGrupo fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumCodGrupo(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "COD_GRUPO");
  }

  /**
   * Method to determine whether the field CodGrupo is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullCodGrupo() {
    return codGrupoNull;
  }

  /**
   * @return The long that represents the field CodTipoCombustible.
   */
  public long getCodTipoCombustible() {
    return codTipoCombustible;
  }

  /**
   * Sets the long to the field CodTipoCombustible.
   *
   * @param _codTipoCombustible The new long.
   */
  public void setCodTipoCombustible(long _codTipoCombustible) {
    codTipoCombustible = _codTipoCombustible;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = false;
  }

  /**
   * Sets the CodTipoCombustible field to null value.
   */
  public void setNullCodTipoCombustible() {
    codTipoCombustible = 0L;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = true;
  }

  /**
   * This method returns the sum of all CodTipoCombustible fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumCodTipoCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
  }

  /**
   * Method to determine whether the field CodTipoCombustible is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullCodTipoCombustible() {
    return codTipoCombustibleNull;
  }

  /**
   * @return The long that represents the field CodSubtipoCombustible.
   */
  public long getCodSubtipoCombustible() {
    return codSubtipoCombustible;
  }

  /**
   * Sets the long to the field CodSubtipoCombustible.
   *
   * @param _codSubtipoCombustible The new long.
   */
  public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
    codSubtipoCombustible = _codSubtipoCombustible;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = false;
  }

  /**
   * Sets the CodSubtipoCombustible field to null value.
   */
  public void setNullCodSubtipoCombustible() {
    codSubtipoCombustible = 0L;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = true;
  }

  /**
   * This method returns the sum of all CodSubtipoCombustible fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumCodSubtipoCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }

  /**
   * Method to determine whether the field CodSubtipoCombustible is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullCodSubtipoCombustible() {
    return codSubtipoCombustibleNull;
  }

  /**
   * @return The long that represents the field NCombustible.
   */
  public long getNCombustible() {
    return nCombustible;
  }

  /**
   * Sets the long to the field NCombustible.
   *
   * @param _nCombustible The new long.
   */
  public void setNCombustible(long _nCombustible) {
    nCombustible = _nCombustible;
    nCombustibleModified = true;
    nCombustibleNull = false;
  }

  /**
   * Sets the NCombustible field to null value.
   */
  public void setNullNCombustible() {
    nCombustible = 0L;
    nCombustibleModified = true;
    nCombustibleNull = true;
  }

  /**
   * This method returns the sum of all NCombustible fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumNCombustible(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
  }

  /**
   * Method to determine whether the field NCombustible is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullNCombustible() {
    return nCombustibleNull;
  }

  /**
   * @return The long that represents the field Mes.
   */
  public long getMes() {
    return mes;
  }

  /**
   * Sets the long to the field Mes.
   *
   * @param _mes The new long.
   */
  public void setMes(long _mes) {
    mes = _mes;
    mesModified = true;
    mesNull = false;
  }

  /**
   * Sets the Mes field to null value.
   */
  public void setNullMes() {
    mes = 0L;
    mesModified = true;
    mesNull = true;
  }

  /**
   * This method returns the sum of all Mes fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumMes(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "MES");
  }

  /**
   * Method to determine whether the field Mes is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullMes() {
    return mesNull;
  }

  /**
   * @return The long that represents the field Anno.
   */
  public long getAnno() {
    return anno;
  }

  /**
   * Sets the long to the field Anno.
   *
   * @param _anno The new long.
   */
  public void setAnno(long _anno) {
    anno = _anno;
    annoModified = true;
    annoNull = false;
  }

  /**
   * Sets the Anno field to null value.
   */
  public void setNullAnno() {
    anno = 0L;
    annoModified = true;
    annoNull = true;
  }

  /**
   * This method returns the sum of all Anno fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumAnno(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "ANNO");
  }

  /**
   * Method to determine whether the field Anno is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullAnno() {
    return annoNull;
  }

  /**
   * @return The String that represents the field Observaciones.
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

  /**
   * Sets the String to the field Observaciones.
   *
   * @param _observaciones The new String.
   */
  public void setObservaciones(String _observaciones) {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = (observaciones == null);
  }

  /**
   * Sets the Observaciones field to null value.
   */
  public void setNullObservaciones() {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }

  /**
   * Method to determine whether the field Observaciones is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullObservaciones() {
    return observacionesNull;
  }

  /**
   * @return The long that represents the field CodAlmacen.
   */
  public long getCodAlmacen() {
    return codAlmacen;
  }

  /**
   * Sets the long to the field CodAlmacen.
   *
   * @param _codAlmacen The new long.
   */
  public void setCodAlmacen(long _codAlmacen) {
    codAlmacen = _codAlmacen;
    codAlmacenModified = true;
    codAlmacenNull = false;
  }

  /**
   * Sets the CodAlmacen field to null value.
   */
  public void setNullCodAlmacen() {
    codAlmacen = 0L;
    codAlmacenModified = true;
    codAlmacenNull = true;
  }

  /**
   * This method returns the sum of all CodAlmacen fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumCodAlmacen(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "COD_ALMACEN");
  }

  /**
   * Method to determine whether the field CodAlmacen is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullCodAlmacen() {
    return codAlmacenNull;
  }

  /**
   * @return The double that represents the field CompStock.
   */
  public double getCompStock() {
    return compStock;
  }

  /**
   * Sets the double to the field CompStock.
   *
   * @param _compStock The new double.
   */
  public void setCompStock(double _compStock) {
    compStock = _compStock;
    compStockModified = true;
    compStockNull = false;
  }

  /**
   * Sets the CompStock field to null value.
   */
  public void setNullCompStock() {
    compStock = 0D;
    compStockModified = true;
    compStockNull = true;
  }

  /**
   * This method returns the sum of all CompStock fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumCompStock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "COMP_STOCK");
  }

  /**
   * Method to determine whether the field CompStock is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullCompStock() {
    return compStockNull;
  }

  /**
   * @return The double that represents the field CompConsumo.
   */
  public double getCompConsumo() {
    return compConsumo;
  }

  /**
   * Sets the double to the field CompConsumo.
   *
   * @param _compConsumo The new double.
   */
  public void setCompConsumo(double _compConsumo) {
    compConsumo = _compConsumo;
    compConsumoModified = true;
    compConsumoNull = false;
  }

  /**
   * Sets the CompConsumo field to null value.
   */
  public void setNullCompConsumo() {
    compConsumo = 0D;
    compConsumoModified = true;
    compConsumoNull = true;
  }

  /**
   * This method returns the sum of all CompConsumo fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumCompConsumo(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "COMP_CONSUMO");
  }

  /**
   * Method to determine whether the field CompConsumo is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullCompConsumo() {
    return compConsumoNull;
  }

  /**
   * @return The long that represents the field NUnidadSumin.
   */
  public long getNUnidadSumin() {
    return nUnidadSumin;
  }

  /**
   * Sets the long to the field NUnidadSumin.
   *
   * @param _nUnidadSumin The new long.
   */
  public void setNUnidadSumin(long _nUnidadSumin) {
    nUnidadSumin = _nUnidadSumin;
    nUnidadSuminModified = true;
    nUnidadSuminNull = false;
  }

  /**
   * Sets the NUnidadSumin field to null value.
   */
  public void setNullNUnidadSumin() {
    nUnidadSumin = 0L;
    nUnidadSuminModified = true;
    nUnidadSuminNull = true;
  }

  /**
   * This method returns the sum of all NUnidadSumin fields.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static double sumNUnidadSumin(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
  }

  /**
   * Method to determine whether the field NUnidadSumin is null or not.
   *
   * @return True if the field is null (0) false otherwise.
   */
  public boolean isNullNUnidadSumin() {
    return nUnidadSuminNull;
  }

  /**
   * This Method permits to make a new exact copy of this
   * object.
   *
   * @return the Object copied
   */
  public CencmbObsInformes copy() {
    CencmbObsInformes newObj = new CencmbObsInformes();
    if (nObsInformesNull) {
      newObj.setNullNObsInformes();
    } else {
      newObj.setNObsInformes(getNObsInformes());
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
    if (codInformeNull) {
      newObj.setNullCodInforme();
    } else {
      newObj.setCodInforme(getCodInforme());
    }
    if (codCentralNull) {
      newObj.setNullCodCentral();
    } else {
      newObj.setCodCentral(getCodCentral());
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
    if (nCombustibleNull) {
      newObj.setNullNCombustible();
    } else {
      newObj.setNCombustible(getNCombustible());
    }
    if (mesNull) {
      newObj.setNullMes();
    } else {
      newObj.setMes(getMes());
    }
    if (annoNull) {
      newObj.setNullAnno();
    } else {
      newObj.setAnno(getAnno());
    }
    if (observacionesNull) {
      newObj.setNullObservaciones();
    } else {
      newObj.setObservaciones(getObservaciones());
    }
    if (codAlmacenNull) {
      newObj.setNullCodAlmacen();
    } else {
      newObj.setCodAlmacen(getCodAlmacen());
    }
    if (compStockNull) {
      newObj.setNullCompStock();
    } else {
      newObj.setCompStock(getCompStock());
    }
    if (compConsumoNull) {
      newObj.setNullCompConsumo();
    } else {
      newObj.setCompConsumo(getCompConsumo());
    }
    if (nUnidadSuminNull) {
      newObj.setNullNUnidadSumin();
    } else {
      newObj.setNUnidadSumin(getNUnidadSumin());
    }
    return newObj;
  }

  /**
   * This method reset all the modified flags.
   *
   */
  protected void resetModifiedFlags() {
    nObsInformesModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    codInformeModified = false;
    codCentralModified = false;
    codGrupoModified = false;
    codTipoCombustibleModified = false;
    codSubtipoCombustibleModified = false;
    nCombustibleModified = false;
    mesModified = false;
    annoModified = false;
    observacionesModified = false;
    codAlmacenModified = false;
    compStockModified = false;
    compConsumoModified = false;
    nUnidadSuminModified = false;
  }

  /**
   * This method set all the modified flags.
   *
   */
  protected void setModifiedFlags() {
    nObsInformesModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    codInformeModified = true;
    codCentralModified = true;
    codGrupoModified = true;
    codTipoCombustibleModified = true;
    codSubtipoCombustibleModified = true;
    nCombustibleModified = true;
    mesModified = true;
    annoModified = true;
    observacionesModified = true;
    codAlmacenModified = true;
    compStockModified = true;
    compConsumoModified = true;
    nUnidadSuminModified = true;
  }

  /**
   * Inserts a new register in the database with the information contained
   * in this object.
   *
   * @param _connection Connection to access the database.
   * @exception SQLException
   */
  public boolean insert(java.sql.Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(252);
    StringBuffer strValues = new StringBuffer(51);
    char cFirstTime = ' ';

    if (!fecHorActModified)
       setFecHorAct(new Date(System.currentTimeMillis()));

    if (nObsInformesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_OBS_INFORMES");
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
    if (codInformeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_INFORME");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CENTRAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codGrupoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_GRUPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codSubtipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (mesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (annoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ANNO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (observacionesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codAlmacenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ALMACEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (compStockModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COMP_STOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (compConsumoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COMP_CONSUMO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUnidadSuminModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_UNIDAD_SUMIN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    //strColumns and strValues are ready... then:
    StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_OBS_INFORMES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nObsInformesModified) {
        if (nObsInformesNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nObsInformes);
        }
        iIndex += 1;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex += 1;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex += 1;
      }
      if (codInformeModified) {
        if (codInformeNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codInforme);
        }
        iIndex += 1;
      }
      if (codCentralModified) {
        if (codCentralNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codCentral);
        }
        iIndex += 1;
      }
      if (codGrupoModified) {
        if (codGrupoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codGrupo);
        }
        iIndex += 1;
      }
      if (codTipoCombustibleModified) {
        if (codTipoCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codTipoCombustible);
        }
        iIndex += 1;
      }
      if (codSubtipoCombustibleModified) {
        if (codSubtipoCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codSubtipoCombustible);
        }
        iIndex += 1;
      }
      if (nCombustibleModified) {
        if (nCombustibleNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nCombustible);
        }
        iIndex += 1;
      }
      if (mesModified) {
        if (mesNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, mes);
        }
        iIndex += 1;
      }
      if (annoModified) {
        if (annoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, anno);
        }
        iIndex += 1;
      }
      if (observacionesModified) {
        if (observacionesNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, observaciones);
        }
        iIndex += 1;
      }
      if (codAlmacenModified) {
        if (codAlmacenNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codAlmacen);
        }
        iIndex += 1;
      }
      if (compStockModified) {
        if (compStockNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, compStock);
        }
        iIndex += 1;
      }
      if (compConsumoModified) {
        if (compConsumoNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, compConsumo);
        }
        iIndex += 1;
      }
      if (nUnidadSuminModified) {
        if (nUnidadSuminNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUnidadSumin);
        }
        iIndex += 1;
      }
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    //modified flags are set to false
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts a new register in the database with all the fields
   * contained in the object.
   *
   * @param _connection Connection to access the database.
   * @exception SQLException
   */
  public boolean insertAll(java.sql.Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nObsInformesNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nObsInformes);
      }
      iIndex += 1;
      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex += 1;
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex += 1;
      if (codInformeNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codInforme);
      }
      iIndex += 1;
      if (codCentralNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codCentral);
      }
      iIndex += 1;
      if (codGrupoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codGrupo);
      }
      iIndex += 1;
      if (codTipoCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codTipoCombustible);
      }
      iIndex += 1;
      if (codSubtipoCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codSubtipoCombustible);
      }
      iIndex += 1;
      if (nCombustibleNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nCombustible);
      }
      iIndex += 1;
      if (mesNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, mes);
      }
      iIndex += 1;
      if (annoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, anno);
      }
      iIndex += 1;
      if (observacionesNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, observaciones);
      }
      iIndex += 1;
      if (codAlmacenNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codAlmacen);
      }
      iIndex += 1;
      if (compStockNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, compStock);
      }
      iIndex += 1;
      if (compConsumoNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, compConsumo);
      }
      iIndex += 1;
      if (nUnidadSuminNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUnidadSumin);
      }
      iIndex += 1;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    //modified flags are set to false
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates the register in the database that match with this object
   * with the information contained in this object.
   *
   * @param _connection Connection to access the database.
   * @exception SQLException
   */
  public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(286);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (!fecHorActModified)
      setFecHorAct(new Date(System.currentTimeMillis()));

    if (nObsInformesModified) {
      strSet.append(cFirstTime);
      strSet.append("N_OBS_INFORMES");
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
    if (codInformeModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_INFORME");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCentralModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codGrupoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_GRUPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codSubtipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("N_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (mesModified) {
      strSet.append(cFirstTime);
      strSet.append("MES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (annoModified) {
      strSet.append(cFirstTime);
      strSet.append("ANNO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified) {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codAlmacenModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ALMACEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (compStockModified) {
      strSet.append(cFirstTime);
      strSet.append("COMP_STOCK");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (compConsumoModified) {
      strSet.append(cFirstTime);
      strSet.append("COMP_CONSUMO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUnidadSuminModified) {
      strSet.append(cFirstTime);
      strSet.append("N_UNIDAD_SUMIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    //set is done... then:
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(74 + strSet.length());
      strSentence.append("UPDATE CENCMB_OBS_INFORMES SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_OBS_INFORMES=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (nObsInformesModified) {
          if (nObsInformesNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nObsInformes);
          }
          iIndex += 1;
        }
        if (nUsuarioModified) {
          if (nUsuarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuario);
          }
          iIndex += 1;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex += 1;
        }
        if (codInformeModified) {
          if (codInformeNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codInforme);
          }
          iIndex += 1;
        }
        if (codCentralModified) {
          if (codCentralNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codCentral);
          }
          iIndex += 1;
        }
        if (codGrupoModified) {
          if (codGrupoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codGrupo);
          }
          iIndex += 1;
        }
        if (codTipoCombustibleModified) {
          if (codTipoCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codTipoCombustible);
          }
          iIndex += 1;
        }
        if (codSubtipoCombustibleModified) {
          if (codSubtipoCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codSubtipoCombustible);
          }
          iIndex += 1;
        }
        if (nCombustibleModified) {
          if (nCombustibleNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nCombustible);
          }
          iIndex += 1;
        }
        if (mesModified) {
          if (mesNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, mes);
          }
          iIndex += 1;
        }
        if (annoModified) {
          if (annoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, anno);
          }
          iIndex += 1;
        }
        if (observacionesModified) {
          if (observacionesNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, observaciones);
          }
          iIndex += 1;
        }
        if (codAlmacenModified) {
          if (codAlmacenNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codAlmacen);
          }
          iIndex += 1;
        }
        if (compStockModified) {
          if (compStockNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, compStock);
          }
          iIndex += 1;
        }
        if (compConsumoModified) {
          if (compConsumoNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, compConsumo);
          }
          iIndex += 1;
        }
        if (nUnidadSuminModified) {
          if (nUnidadSuminNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUnidadSumin);
          }
          iIndex += 1;
        }
        if (optimistLock < 99L) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex += 1;
        psUpdate.setLong(iIndex, nObsInformes);
        iIndex += 1;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_OBS_INFORMES");
        }
      } finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      //optimistLock is updated
      setOptimistLock(lNextOptimistLock);
      //modified flags are set to false
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes from the database the register associated with this object
   *
   * @param _connection Connection to Access the database
   * @exception SQLException
   */
  public boolean delete(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nObsInformes);
      iIndex += 1;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_OBS_INFORMES");
      }
    } finally {
      if (ps != null)
        ps.close();
    }

    //modified flags are set to true
    setModifiedFlags();
    return true;
  }

  /**
   * Reads the register in the database that match with the params passed
   * and loads its values into a new object.
   *
   * @return The object read, or null if no register matches.
   */
  public static CencmbObsInformes read(java.sql.Connection _connection, long _nObsInformes) throws SQLException {
    CencmbObsInformes refCencmbObsInformes = new CencmbObsInformes();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nObsInformes);
    iIndex += 1;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbObsInformes.loadResultSet(rs);
    } else {
      refCencmbObsInformes = null;
    }
    ps.close();

    return refCencmbObsInformes;
  }

  /**
   * Load a resultSet into the object
   *
   * @param _rs The result set
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nObsInformes = _rs.getLong("N_OBS_INFORMES");
    nObsInformesNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codInforme = _rs.getString("COD_INFORME");
    codInformeNull = _rs.wasNull();
    codCentral = _rs.getString("COD_CENTRAL");
    codCentralNull = _rs.wasNull();
    codGrupo = _rs.getLong("COD_GRUPO");
    codGrupoNull = _rs.wasNull();
    codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    codTipoCombustibleNull = _rs.wasNull();
    codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    codSubtipoCombustibleNull = _rs.wasNull();
    nCombustible = _rs.getLong("N_COMBUSTIBLE");
    nCombustibleNull = _rs.wasNull();
    mes = _rs.getLong("MES");
    mesNull = _rs.wasNull();
    anno = _rs.getLong("ANNO");
    annoNull = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    codAlmacen = _rs.getLong("COD_ALMACEN");
    codAlmacenNull = _rs.wasNull();
    compStock = _rs.getDouble("COMP_STOCK");
    compStockNull = _rs.wasNull();
    compConsumo = _rs.getDouble("COMP_CONSUMO");
    compConsumoNull = _rs.wasNull();
    nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
    nUnidadSuminNull = _rs.wasNull();

    //modified flags are set to false
    resetModifiedFlags();
  }

  /**
   * This method returns a vector with some objects of this class.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause.
   * @param _sort The ORDER BY clause.
   * @return The vector.
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENCMB_OBS_INFORMES ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbObsInformeses = new Vector();
    while (ls_rs.next()) {
      CencmbObsInformes myCencmbObsInformes = new CencmbObsInformes();
      myCencmbObsInformes.loadResultSet(ls_rs);
      myCencmbObsInformeses.addElement(myCencmbObsInformes);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbObsInformeses;
  }

  /**
   * This method returns an iterator over some objects of this class.
   *
   * @param _connection Connection to access the database.
   * @param _where The WHERE clause.
   * @param _sort The ORDER BY clause.
   * @return The iterator.
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENCMB_OBS_INFORMES ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbObsInformeses = new SQLIterator(ls_rs);
    return itCencmbObsInformeses;
  }

  /**
   * This method returns the number of rows that meet with the criteria passed.
   *
   * @param _connection Connection to access the database.
   * @param _where the WHERE clause
   * @return The number of rows.
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_OBS_INFORMES ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * This method returns the sum of a column that meets with the criteria passed.
   *
   * @param _connection Connection to access the database.
   * @param _where the WHERE clause
   * @param _columnName The name of the column
   * @return The sum of all column's values.
   * @exception java.sql.SQLException  The exception thrown.
   */
  private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_OBS_INFORMES ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * This method applies a function to a column over the rows that meet with the criteria passed.
   *
   * @param _connection Connection to access the database.
   * @param _where the WHERE clause
   * @param _columnName The name of the column
   * @param _function The function to apply
   * @return The calculated value, or null if there is no row.
   * @exception java.sql.SQLException  The exception thrown.
   */
  private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_OBS_INFORMES ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Transform java.math.BigDecimal objects into java.lang.Double ones
      // and java.sql.Timestamp objects into java.sql.Date ones.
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

  /**
   * This method returns the maximum of a column that meets with the criteria passed.
   *
   * @param _connection Connection to access the database.
   * @param _where the WHERE clause
   * @param _columnName The name of the column
   * @return The maximum value.
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * This method returns the minimum of a column that meets with the criteria passed.
   *
   * @param _connection Connection to access the database.
   * @param _where the WHERE clause
   * @param _columnName The name of the column
   * @return The minimum value.
   * @exception java.sql.SQLException  The exception thrown.
   */
  public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * This method assigns to the field [nObsInformes] a new key taken
   * from the [CENCMB_SEQ_OBS_INFORMES] sequence.
   *
   * @param _connection Connection to access the database.
   * @exception java.sql.SQLException  The exception thrown.
   */
  public void newId(java.sql.Connection _connection) throws java.sql.SQLException  {
setNObsInformes(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_OBS_INFORMES",getClass().getName(),_connection));
  }

  /**
   * This method assigns to the field [nObsInformes] a new key taken
   * from the [CENCMB_SEQ_OBS_INFORMES] sequence, using a pooled connection.
   *
   * @exception java.sql.SQLException  The exception thrown.
   */
  public void newId() throws java.sql.SQLException  {
    Pool refPool = Pool.getInstance();
    java.sql.Connection conn = null;

    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * An Iteration SQL object
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException  {
      return ne;
    }
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbObsInformes myCencmbObsInformes = new CencmbObsInformes();
        myCencmbObsInformes.loadResultSet(rs);
        ne = rs.next();
        return myCencmbObsInformes;
      } else {
        throw new NoSuchElementException();
      }
    }
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
