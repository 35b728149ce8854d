package com.cydenex.ocen.combustibles.persistence.consume;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbSimulacion {


  private long nSimulacion;
  private boolean nSimulacionNull = true;
  private boolean nSimulacionModified = false;

  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  private Date fecHoraAct;
  private boolean fecHoraActNull = true;
  private boolean fecHoraActModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private Date fecIniSim;
  private boolean fecIniSimNull = true;
  private boolean fecIniSimModified = false;

  private Date fecFinSim;
  private boolean fecFinSimNull = true;
  private boolean fecFinSimModified = false;

  private double cdgObjetivo;
  private boolean cdgObjetivoNull = true;
  private boolean cdgObjetivoModified = false;

  private double cdgPorcentaje;
  private boolean cdgPorcentajeNull = true;
  private boolean cdgPorcentajeModified = false;

  private double cdgMinObjetivo;
  private boolean cdgMinObjetivoNull = true;
  private boolean cdgMinObjetivoModified = false;

  private double cdgMinPorcentaje;
  private boolean cdgMinPorcentajeNull = true;
  private boolean cdgMinPorcentajeModified = false;

  private String estrategiaNom;
  private boolean estrategiaNomNull = true;
  private boolean estrategiaNomModified = false;

  private double corMaxCdgValor;
  private boolean corMaxCdgValorNull = true;
  private boolean corMaxCdgValorModified = false;

  private boolean corMaxCdgActivo;
  private boolean corMaxCdgActivoNull = true;
  private boolean corMaxCdgActivoModified = false;

  private double baneraValor;
  private boolean baneraValorNull = true;
  private boolean baneraValorModified = false;

  private boolean baneraActivo;
  private boolean baneraActivoNull = true;
  private boolean baneraActivoModified = false;

  private boolean argActivo;
  private boolean argActivoNull = true;
  private boolean argActivoModified = false;

  private double desactBaneraValor;
  private boolean desactBaneraValorNull = true;
  private boolean desactBaneraValorModified = false;

  private boolean desactBaneraActivo;
  private boolean desactBaneraActivoNull = true;
  private boolean desactBaneraActivoModified = false;

  private long nUnidadSumin;
  private boolean nUnidadSuminNull = true;
  private boolean nUnidadSuminModified = false;

  private double nominMax;
  private boolean nominMaxNull = true;
  private boolean nominMaxModified = false;

  private double nominPorcentMedia;
  private boolean nominPorcentMediaNull = true;
  private boolean nominPorcentMediaModified = false;

  private double nominPorcentCmd;
  private boolean nominPorcentCmdNull = true;
  private boolean nominPorcentCmdModified = false;

  private double consumoMax;
  private boolean consumoMaxNull = true;
  private boolean consumoMaxModified = false;

  private double consPorcentCmd;
  private boolean consPorcentCmdNull = true;
  private boolean consPorcentCmdModified = false;

  private double consPorcentMedia;
  private boolean consPorcentMediaNull = true;
  private boolean consPorcentMediaModified = false;

  private double cdgMinValor;
  private boolean cdgMinValorNull = true;
  private boolean cdgMinValorModified = false;

  private double cdgPorcentCmd;
  private boolean cdgPorcentCmdNull = true;
  private boolean cdgPorcentCmdModified = false;

  private String avisos;
  private boolean avisosNull = true;
  private boolean avisosModified = false;

  private double cdgInicial;
  private boolean cdgInicialNull = true;
  private boolean cdgInicialModified = false;

  private double cdgIniPorcentCmd;
  private boolean cdgIniPorcentCmdNull = true;
  private boolean cdgIniPorcentCmdModified = false;

  private double cmd;
  private boolean cmdNull = true;
  private boolean cmdModified = false;

  private long codUnidad;
  private boolean codUnidadNull = true;
  private boolean codUnidadModified = false;

  private String codTermEn;
  private boolean codTermEnNull = true;
  private boolean codTermEnModified = false;

  private long nUnidadSuminAgrup;
  private boolean nUnidadSuminAgrupNull = true;
  private boolean nUnidadSuminAgrupModified = false;

  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;

  private double cdgMaxValor;
  private boolean cdgMaxValorNull = true;
  private boolean cdgMaxValorModified = false;

  private double cdgMinCalc;
  private boolean cdgMinCalcNull = true;
  private boolean cdgMinCalcModified = false;

/** 
 * Get the value of nSimulacion.
 * @return CencmbSimulacion.nSimulacion
 * 
 */
  public  long getNSimulacion() {
    return nSimulacion;
  } 

  /**
   * Set the value of nSimulacion.
   * @param _nSimulacion of CencmbSimulacion
   * 
   */
  public  void setNSimulacion(long _nSimulacion) {
    this.nSimulacion = _nSimulacion;
    this.nSimulacionModified = true;
    this.nSimulacionNull = false;
  }

  /**
   * Set the value of nSimulacion to null.
   */
  public  void setNullNSimulacion() {
    this.nSimulacion = 0;
    this.nSimulacionModified = true;
    this.nSimulacionNull = true;
  }

  /**
   * Return the sumatory of nSimulacion depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumNSimulacion(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "N_SIMULACION");
  }

  /** 
   * Get if the value of nSimulacion is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullNSimulacion() {
    return nSimulacionNull;
  }

/** 
 * Get the value of nUsuario.
 * @return CencmbSimulacion.nUsuario
 * 
 */
  public  long getNUsuario() {
    return nUsuario;
  } 

  /**
   * Set the value of nUsuario.
   * @param _nUsuario of CencmbSimulacion
   * 
   */
  public  void setNUsuario(long _nUsuario) {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }

  /**
   * Set the value of nUsuario to null.
   */
  public  void setNullNUsuario() {
    this.nUsuario = 0;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }

  /**
   * Return the sumatory of nUsuario depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumNUsuario(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  /** 
   * Get if the value of nUsuario is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullNUsuario() {
    return nUsuarioNull;
  }

/** 
 * Get the value of fecHoraAct.
 * @return CencmbSimulacion.fecHoraAct
 * 
 */
  public  Date getFecHoraAct() {
    return fecHoraAct;
  } 

  /**
   * Set the value of fecHoraAct.
   * @param _fecHoraAct of CencmbSimulacion
   * 
   */
  public  void setFecHoraAct(Date _fecHoraAct) {
    this.fecHoraAct = _fecHoraAct;
    this.fecHoraActModified = true;
    this.fecHoraActNull = (_fecHoraAct == null);
  }

  /**
   * Set the value of fecHoraAct to a java.sql.Date
   * @param _fecHoraAct of CencmbSimulacion
   */
  public  void setFecHoraActExtended(Date _fecHoraAct) {
    this.fecHoraAct = _fecHoraAct;
    this.fecHoraActModified = true;
    this.fecHoraActNull = (_fecHoraAct == null);
  }

  /**
   * Set the value of fecHoraAct to null.
   */
  public  void setNullFecHoraAct() {
    this.fecHoraAct = null;
    this.fecHoraActModified = true;
    this.fecHoraActNull = true;
  }

  /** 
   * Get if the value of fecHoraAct is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullFecHoraAct() {
    return fecHoraActNull;
  }

/** 
 * Get the value of optimistLock.
 * @return CencmbSimulacion.optimistLock
 * 
 */
  public  long getOptimistLock() {
    return optimistLock;
  } 

  /**
   * Set the value of optimistLock.
   * @param _optimistLock of CencmbSimulacion
   * 
   */
  public  void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Set the value of optimistLock to null.
   */
  public  void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Return the sumatory of optimistLock depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumOptimistLock(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /** 
   * Get if the value of optimistLock is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullOptimistLock() {
    return optimistLockNull;
  }

/** 
 * Get the value of fecIniSim.
 * @return CencmbSimulacion.fecIniSim
 * 
 */
  public  Date getFecIniSim() {
    return fecIniSim;
  } 

  /**
   * Set the value of fecIniSim.
   * @param _fecIniSim of CencmbSimulacion
   * 
   */
  public  void setFecIniSim(Date _fecIniSim) {
	this.fecIniSim = SQLLanguageHelper.simpleDateWithoutTime(_fecIniSim);
    this.fecIniSimModified = true;
    this.fecIniSimNull = (this.fecIniSim == null);
  }

  /**
   * Set the value of fecIniSim to a java.sql.Date
   * @param _fecIniSim of CencmbSimulacion
   */
  public  void setFecIniSimExtended(Date _fecIniSim) {
    this.fecIniSim = _fecIniSim;
    this.fecIniSimModified = true;
    this.fecIniSimNull = (_fecIniSim == null);
  }

  /**
   * Set the value of fecIniSim to null.
   */
  public  void setNullFecIniSim() {
    this.fecIniSim = null;
    this.fecIniSimModified = true;
    this.fecIniSimNull = true;
  }

  /** 
   * Get if the value of fecIniSim is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullFecIniSim() {
    return fecIniSimNull;
  }

/** 
 * Get the value of fecFinSim.
 * @return CencmbSimulacion.fecFinSim
 * 
 */
  public  Date getFecFinSim() {
    return fecFinSim;
  } 

  /**
   * Set the value of fecFinSim.
   * @param _fecFinSim of CencmbSimulacion
   * 
   */
  public  void setFecFinSim(Date _fecFinSim) {
    this.fecFinSim = SQLLanguageHelper.simpleDateWithoutTime(_fecFinSim);
    this.fecFinSimModified = true;
    this.fecFinSimNull = (this.fecFinSim == null);
  }

  /**
   * Set the value of fecFinSim to a java.sql.Date
   * @param _fecFinSim of CencmbSimulacion
   */
  public  void setFecFinSimExtended(Date _fecFinSim) {
    this.fecFinSim = _fecFinSim;
    this.fecFinSimModified = true;
    this.fecFinSimNull = (_fecFinSim == null);
  }

  /**
   * Set the value of fecFinSim to null.
   */
  public  void setNullFecFinSim() {
    this.fecFinSim = null;
    this.fecFinSimModified = true;
    this.fecFinSimNull = true;
  }

  /** 
   * Get if the value of fecFinSim is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullFecFinSim() {
    return fecFinSimNull;
  }

/** 
 * Get the value of cdgObjetivo.
 * @return CencmbSimulacion.cdgObjetivo
 * 
 */
  public  double getCdgObjetivo() {
    return cdgObjetivo;
  } 

  /**
   * Set the value of cdgObjetivo.
   * @param _cdgObjetivo of CencmbSimulacion
   * 
   */
  public  void setCdgObjetivo(double _cdgObjetivo) {
    this.cdgObjetivo = _cdgObjetivo;
    this.cdgObjetivoModified = true;
    this.cdgObjetivoNull = false;
  }

  /**
   * Set the value of cdgObjetivo to null.
   */
  public  void setNullCdgObjetivo() {
    this.cdgObjetivo = 0;
    this.cdgObjetivoModified = true;
    this.cdgObjetivoNull = true;
  }

  /**
   * Return the sumatory of cdgObjetivo depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgObjetivo(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_OBJETIVO");
  }

  /** 
   * Get if the value of cdgObjetivo is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgObjetivo() {
    return cdgObjetivoNull;
  }

/** 
 * Get the value of cdgPorcentaje.
 * @return CencmbSimulacion.cdgPorcentaje
 * 
 */
  public  double getCdgPorcentaje() {
    return cdgPorcentaje;
  } 

  /**
   * Set the value of cdgPorcentaje.
   * @param _cdgPorcentaje of CencmbSimulacion
   * 
   */
  public  void setCdgPorcentaje(double _cdgPorcentaje) {
    this.cdgPorcentaje = _cdgPorcentaje;
    this.cdgPorcentajeModified = true;
    this.cdgPorcentajeNull = false;
  }

  /**
   * Set the value of cdgPorcentaje to null.
   */
  public  void setNullCdgPorcentaje() {
    this.cdgPorcentaje = 0;
    this.cdgPorcentajeModified = true;
    this.cdgPorcentajeNull = true;
  }

  /**
   * Return the sumatory of cdgPorcentaje depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgPorcentaje(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_PORCENTAJE");
  }

  /** 
   * Get if the value of cdgPorcentaje is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgPorcentaje() {
    return cdgPorcentajeNull;
  }

/** 
 * Get the value of cdgMinObjetivo.
 * @return CencmbSimulacion.cdgMinObjetivo
 * 
 */
  public  double getCdgMinObjetivo() {
    return cdgMinObjetivo;
  } 

  /**
   * Set the value of cdgMinObjetivo.
   * @param _cdgMinObjetivo of CencmbSimulacion
   * 
   */
  public  void setCdgMinObjetivo(double _cdgMinObjetivo) {
    this.cdgMinObjetivo = _cdgMinObjetivo;
    this.cdgMinObjetivoModified = true;
    this.cdgMinObjetivoNull = false;
  }

  /**
   * Set the value of cdgMinObjetivo to null.
   */
  public  void setNullCdgMinObjetivo() {
    this.cdgMinObjetivo = 0;
    this.cdgMinObjetivoModified = true;
    this.cdgMinObjetivoNull = true;
  }

  /**
   * Return the sumatory of cdgMinObjetivo depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgMinObjetivo(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_MIN_OBJETIVO");
  }

  /** 
   * Get if the value of cdgMinObjetivo is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgMinObjetivo() {
    return cdgMinObjetivoNull;
  }

/** 
 * Get the value of cdgMinPorcentaje.
 * @return CencmbSimulacion.cdgMinPorcentaje
 * 
 */
  public  double getCdgMinPorcentaje() {
    return cdgMinPorcentaje;
  } 

  /**
   * Set the value of cdgMinPorcentaje.
   * @param _cdgMinPorcentaje of CencmbSimulacion
   * 
   */
  public  void setCdgMinPorcentaje(double _cdgMinPorcentaje) {
    this.cdgMinPorcentaje = _cdgMinPorcentaje;
    this.cdgMinPorcentajeModified = true;
    this.cdgMinPorcentajeNull = false;
  }

  /**
   * Set the value of cdgMinPorcentaje to null.
   */
  public  void setNullCdgMinPorcentaje() {
    this.cdgMinPorcentaje = 0;
    this.cdgMinPorcentajeModified = true;
    this.cdgMinPorcentajeNull = true;
  }

  /**
   * Return the sumatory of cdgMinPorcentaje depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgMinPorcentaje(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_MIN_PORCENTAJE");
  }

  /** 
   * Get if the value of cdgMinPorcentaje is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgMinPorcentaje() {
    return cdgMinPorcentajeNull;
  }

/** 
 * Get the value of estrategiaNom.
 * @return CencmbSimulacion.estrategiaNom
 * 
 */
  public  String getEstrategiaNom() {
    if (estrategiaNom == null) {
		return "";
	}
	if (estrategiaNom.equals("null")) {
		return "";
	} else {
		return estrategiaNom;
	}
  } 

  /**
   * Set the value of estrategiaNom.
   * @param _estrategiaNom of CencmbSimulacion
   * 
   */
  public  void setEstrategiaNom(String _estrategiaNom) {
    this.estrategiaNom = _estrategiaNom;
    this.estrategiaNomModified = true;
    this.estrategiaNomNull = (_estrategiaNom == null);
  }

  /**
   * Set the value of estrategiaNom to null.
   */
  public  void setNullEstrategiaNom() {
    this.estrategiaNom = null;
    this.estrategiaNomModified = true;
    this.estrategiaNomNull = true;
  }

  /** 
   * Get if the value of estrategiaNom is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullEstrategiaNom() {
    return estrategiaNomNull;
  }

/** 
 * Get the value of corMaxCdgValor.
 * @return CencmbSimulacion.corMaxCdgValor
 * 
 */
  public  double getCorMaxCdgValor() {
    return corMaxCdgValor;
  } 

  /**
   * Set the value of corMaxCdgValor.
   * @param _corMaxCdgValor of CencmbSimulacion
   * 
   */
  public  void setCorMaxCdgValor(double _corMaxCdgValor) {
    this.corMaxCdgValor = _corMaxCdgValor;
    this.corMaxCdgValorModified = true;
    this.corMaxCdgValorNull = false;
  }

  /**
   * Set the value of corMaxCdgValor to null.
   */
  public  void setNullCorMaxCdgValor() {
    this.corMaxCdgValor = 0;
    this.corMaxCdgValorModified = true;
    this.corMaxCdgValorNull = true;
  }

  /**
   * Return the sumatory of corMaxCdgValor depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCorMaxCdgValor(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "COR_MAX_CDG_VALOR");
  }

  /** 
   * Get if the value of corMaxCdgValor is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCorMaxCdgValor() {
    return corMaxCdgValorNull;
  }

/** 
 * Get the value of corMaxCdgActivo.
 * @return CencmbSimulacion.corMaxCdgActivo
 * 
 */
  public  boolean getCorMaxCdgActivo() {
    return corMaxCdgActivo;
  } 

  /**
   * Set the value of corMaxCdgActivo.
   * @param _corMaxCdgActivo of CencmbSimulacion
   * 
   */
  public  void setCorMaxCdgActivo(boolean _corMaxCdgActivo) {
    this.corMaxCdgActivo = _corMaxCdgActivo;
    this.corMaxCdgActivoModified = true;
    this.corMaxCdgActivoNull = false;
  }

  /**
   * Set the value of corMaxCdgActivo to null.
   */
  public  void setNullCorMaxCdgActivo() {
    this.corMaxCdgActivo = false;
    this.corMaxCdgActivoModified = true;
    this.corMaxCdgActivoNull = true;
  }

  /**
   * Return the sumatory of corMaxCdgActivo depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCorMaxCdgActivo(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "COR_MAX_CDG_ACTIVO");
  }

  /** 
   * Get if the value of corMaxCdgActivo is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCorMaxCdgActivo() {
    return corMaxCdgActivoNull;
  }

/** 
 * Get the value of baneraValor.
 * @return CencmbSimulacion.baneraValor
 * 
 */
  public  double getBaneraValor() {
    return baneraValor;
  } 

  /**
   * Set the value of baneraValor.
   * @param _baneraValor of CencmbSimulacion
   * 
   */
  public  void setBaneraValor(double _baneraValor) {
    this.baneraValor = _baneraValor;
    this.baneraValorModified = true;
    this.baneraValorNull = false;
  }

  /**
   * Set the value of baneraValor to null.
   */
  public  void setNullBaneraValor() {
    this.baneraValor = 0;
    this.baneraValorModified = true;
    this.baneraValorNull = true;
  }

  /**
   * Return the sumatory of baneraValor depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumBaneraValor(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "BANERA_VALOR");
  }

  /** 
   * Get if the value of baneraValor is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullBaneraValor() {
    return baneraValorNull;
  }

/** 
 * Get the value of baneraActivo.
 * @return CencmbSimulacion.baneraActivo
 * 
 */
  public  boolean getBaneraActivo() {
    return baneraActivo;
  } 

  /**
   * Set the value of baneraActivo.
   * @param _baneraActivo of CencmbSimulacion
   * 
   */
  public  void setBaneraActivo(boolean _baneraActivo) {
    this.baneraActivo = _baneraActivo;
    this.baneraActivoModified = true;
    this.baneraActivoNull = false;
  }

  /**
   * Set the value of baneraActivo to null.
   */
  public  void setNullBaneraActivo() {
    this.baneraActivo = false;
    this.baneraActivoModified = true;
    this.baneraActivoNull = true;
  }

  /**
   * Return the sumatory of baneraActivo depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumBaneraActivo(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "BANERA_ACTIVO");
  }

  /** 
   * Get if the value of baneraActivo is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullBaneraActivo() {
    return baneraActivoNull;
  }

/** 
 * Get the value of argActivo.
 * @return CencmbSimulacion.argActivo
 * 
 */
  public  boolean getArgActivo() {
    return argActivo;
  } 

  /**
   * Set the value of argActivo.
   * @param _argActivo of CencmbSimulacion
   * 
   */
  public  void setArgActivo(boolean _argActivo) {
    this.argActivo = _argActivo;
    this.argActivoModified = true;
    this.argActivoNull = false;
  }

  /**
   * Set the value of argActivo to null.
   */
  public  void setNullArgActivo() {
    this.argActivo = false;
    this.argActivoModified = true;
    this.argActivoNull = true;
  }

  /**
   * Return the sumatory of argActivo depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumArgActivo(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "ARG_ACTIVO");
  }

  /** 
   * Get if the value of argActivo is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullArgActivo() {
    return argActivoNull;
  }

/** 
 * Get the value of desactBaneraValor.
 * @return CencmbSimulacion.desactBaneraValor
 * 
 */
  public  double getDesactBaneraValor() {
    return desactBaneraValor;
  } 

  /**
   * Set the value of desactBaneraValor.
   * @param _desactBaneraValor of CencmbSimulacion
   * 
   */
  public  void setDesactBaneraValor(double _desactBaneraValor) {
    this.desactBaneraValor = _desactBaneraValor;
    this.desactBaneraValorModified = true;
    this.desactBaneraValorNull = false;
  }

  /**
   * Set the value of desactBaneraValor to null.
   */
  public  void setNullDesactBaneraValor() {
    this.desactBaneraValor = 0;
    this.desactBaneraValorModified = true;
    this.desactBaneraValorNull = true;
  }

  /**
   * Return the sumatory of desactBaneraValor depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumDesactBaneraValor(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "DESACT_BANERA_VALOR");
  }

  /** 
   * Get if the value of desactBaneraValor is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullDesactBaneraValor() {
    return desactBaneraValorNull;
  }

/** 
 * Get the value of desactBaneraActivo.
 * @return CencmbSimulacion.desactBaneraActivo
 * 
 */
  public  boolean getDesactBaneraActivo() {
    return desactBaneraActivo;
  } 

  /**
   * Set the value of desactBaneraActivo.
   * @param _desactBaneraActivo of CencmbSimulacion
   * 
   */
  public  void setDesactBaneraActivo(boolean _desactBaneraActivo) {
    this.desactBaneraActivo = _desactBaneraActivo;
    this.desactBaneraActivoModified = true;
    this.desactBaneraActivoNull = false;
  }

  /**
   * Set the value of desactBaneraActivo to null.
   */
  public  void setNullDesactBaneraActivo() {
    this.desactBaneraActivo = false;
    this.desactBaneraActivoModified = true;
    this.desactBaneraActivoNull = true;
  }

  /**
   * Return the sumatory of desactBaneraActivo depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumDesactBaneraActivo(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "DESACT_BANERA_ACTIVO");
  }

  /** 
   * Get if the value of desactBaneraActivo is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullDesactBaneraActivo() {
    return desactBaneraActivoNull;
  }

/** 
 * Get the value of nUnidadSumin.
 * @return CencmbSimulacion.nUnidadSumin
 * 
 */
  public  long getNUnidadSumin() {
    return nUnidadSumin;
  } 

  /**
   * Set the value of nUnidadSumin.
   * @param _nUnidadSumin of CencmbSimulacion
   * 
   */
  public  void setNUnidadSumin(long _nUnidadSumin) {
    this.nUnidadSumin = _nUnidadSumin;
    this.nUnidadSuminModified = true;
    this.nUnidadSuminNull = false;
  }

  /**
   * Set the value of nUnidadSumin to null.
   */
  public  void setNullNUnidadSumin() {
    this.nUnidadSumin = 0;
    this.nUnidadSuminModified = true;
    this.nUnidadSuminNull = true;
  }

  /**
   * Return the sumatory of nUnidadSumin depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumNUnidadSumin(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
  }

  /** 
   * Get if the value of nUnidadSumin is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullNUnidadSumin() {
    return nUnidadSuminNull;
  }

/** 
 * Get the value of nominMax.
 * @return CencmbSimulacion.nominMax
 * 
 */
  public  double getNominMax() {
    return nominMax;
  } 

  /**
   * Set the value of nominMax.
   * @param _nominMax of CencmbSimulacion
   * 
   */
  public  void setNominMax(double _nominMax) {
    this.nominMax = _nominMax;
    this.nominMaxModified = true;
    this.nominMaxNull = false;
  }

  /**
   * Set the value of nominMax to null.
   */
  public  void setNullNominMax() {
    this.nominMax = 0;
    this.nominMaxModified = true;
    this.nominMaxNull = true;
  }

  /**
   * Return the sumatory of nominMax depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumNominMax(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "NOMIN_MAX");
  }

  /** 
   * Get if the value of nominMax is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullNominMax() {
    return nominMaxNull;
  }

/** 
 * Get the value of nominPorcentMedia.
 * @return CencmbSimulacion.nominPorcentMedia
 * 
 */
  public  double getNominPorcentMedia() {
    return nominPorcentMedia;
  } 

  /**
   * Set the value of nominPorcentMedia.
   * @param _nominPorcentMedia of CencmbSimulacion
   * 
   */
  public  void setNominPorcentMedia(double _nominPorcentMedia) {
    this.nominPorcentMedia = _nominPorcentMedia;
    this.nominPorcentMediaModified = true;
    this.nominPorcentMediaNull = false;
  }

  /**
   * Set the value of nominPorcentMedia to null.
   */
  public  void setNullNominPorcentMedia() {
    this.nominPorcentMedia = 0;
    this.nominPorcentMediaModified = true;
    this.nominPorcentMediaNull = true;
  }

  /**
   * Return the sumatory of nominPorcentMedia depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumNominPorcentMedia(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "NOMIN_PORCENT_MEDIA");
  }

  /** 
   * Get if the value of nominPorcentMedia is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullNominPorcentMedia() {
    return nominPorcentMediaNull;
  }

/** 
 * Get the value of nominPorcentCmd.
 * @return CencmbSimulacion.nominPorcentCmd
 * 
 */
  public  double getNominPorcentCmd() {
    return nominPorcentCmd;
  } 

  /**
   * Set the value of nominPorcentCmd.
   * @param _nominPorcentCmd of CencmbSimulacion
   * 
   */
  public  void setNominPorcentCmd(double _nominPorcentCmd) {
    this.nominPorcentCmd = _nominPorcentCmd;
    this.nominPorcentCmdModified = true;
    this.nominPorcentCmdNull = false;
  }

  /**
   * Set the value of nominPorcentCmd to null.
   */
  public  void setNullNominPorcentCmd() {
    this.nominPorcentCmd = 0;
    this.nominPorcentCmdModified = true;
    this.nominPorcentCmdNull = true;
  }

  /**
   * Return the sumatory of nominPorcentCmd depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumNominPorcentCmd(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "NOMIN_PORCENT_CMD");
  }

  /** 
   * Get if the value of nominPorcentCmd is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullNominPorcentCmd() {
    return nominPorcentCmdNull;
  }

/** 
 * Get the value of consumoMax.
 * @return CencmbSimulacion.consumoMax
 * 
 */
  public  double getConsumoMax() {
    return consumoMax;
  } 

  /**
   * Set the value of consumoMax.
   * @param _consumoMax of CencmbSimulacion
   * 
   */
  public  void setConsumoMax(double _consumoMax) {
    this.consumoMax = _consumoMax;
    this.consumoMaxModified = true;
    this.consumoMaxNull = false;
  }

  /**
   * Set the value of consumoMax to null.
   */
  public  void setNullConsumoMax() {
    this.consumoMax = 0;
    this.consumoMaxModified = true;
    this.consumoMaxNull = true;
  }

  /**
   * Return the sumatory of consumoMax depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumConsumoMax(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CONSUMO_MAX");
  }

  /** 
   * Get if the value of consumoMax is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullConsumoMax() {
    return consumoMaxNull;
  }

/** 
 * Get the value of consPorcentCmd.
 * @return CencmbSimulacion.consPorcentCmd
 * 
 */
  public  double getConsPorcentCmd() {
    return consPorcentCmd;
  } 

  /**
   * Set the value of consPorcentCmd.
   * @param _consPorcentCmd of CencmbSimulacion
   * 
   */
  public  void setConsPorcentCmd(double _consPorcentCmd) {
    this.consPorcentCmd = _consPorcentCmd;
    this.consPorcentCmdModified = true;
    this.consPorcentCmdNull = false;
  }

  /**
   * Set the value of consPorcentCmd to null.
   */
  public  void setNullConsPorcentCmd() {
    this.consPorcentCmd = 0;
    this.consPorcentCmdModified = true;
    this.consPorcentCmdNull = true;
  }

  /**
   * Return the sumatory of consPorcentCmd depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumConsPorcentCmd(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CONS_PORCENT_CMD");
  }

  /** 
   * Get if the value of consPorcentCmd is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullConsPorcentCmd() {
    return consPorcentCmdNull;
  }

/** 
 * Get the value of consPorcentMedia.
 * @return CencmbSimulacion.consPorcentMedia
 * 
 */
  public  double getConsPorcentMedia() {
    return consPorcentMedia;
  } 

  /**
   * Set the value of consPorcentMedia.
   * @param _consPorcentMedia of CencmbSimulacion
   * 
   */
  public  void setConsPorcentMedia(double _consPorcentMedia) {
    this.consPorcentMedia = _consPorcentMedia;
    this.consPorcentMediaModified = true;
    this.consPorcentMediaNull = false;
  }

  /**
   * Set the value of consPorcentMedia to null.
   */
  public  void setNullConsPorcentMedia() {
    this.consPorcentMedia = 0;
    this.consPorcentMediaModified = true;
    this.consPorcentMediaNull = true;
  }

  /**
   * Return the sumatory of consPorcentMedia depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumConsPorcentMedia(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CONS_PORCENT_MEDIA");
  }

  /** 
   * Get if the value of consPorcentMedia is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullConsPorcentMedia() {
    return consPorcentMediaNull;
  }

/** 
 * Get the value of cdgMinValor.
 * @return CencmbSimulacion.cdgMinValor
 * 
 */
  public  double getCdgMinValor() {
    return cdgMinValor;
  } 

  /**
   * Set the value of cdgMinValor.
   * @param _cdgMinValor of CencmbSimulacion
   * 
   */
  public  void setCdgMinValor(double _cdgMinValor) {
    this.cdgMinValor = _cdgMinValor;
    this.cdgMinValorModified = true;
    this.cdgMinValorNull = false;
  }

  /**
   * Set the value of cdgMinValor to null.
   */
  public  void setNullCdgMinValor() {
    this.cdgMinValor = 0;
    this.cdgMinValorModified = true;
    this.cdgMinValorNull = true;
  }

  /**
   * Return the sumatory of cdgMinValor depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgMinValor(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_MIN_VALOR");
  }

  /** 
   * Get if the value of cdgMinValor is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgMinValor() {
    return cdgMinValorNull;
  }

/** 
 * Get the value of cdgPorcentCmd.
 * @return CencmbSimulacion.cdgPorcentCmd
 * 
 */
  public  double getCdgPorcentCmd() {
    return cdgPorcentCmd;
  } 

  /**
   * Set the value of cdgPorcentCmd.
   * @param _cdgPorcentCmd of CencmbSimulacion
   * 
   */
  public  void setCdgPorcentCmd(double _cdgPorcentCmd) {
    this.cdgPorcentCmd = _cdgPorcentCmd;
    this.cdgPorcentCmdModified = true;
    this.cdgPorcentCmdNull = false;
  }

  /**
   * Set the value of cdgPorcentCmd to null.
   */
  public  void setNullCdgPorcentCmd() {
    this.cdgPorcentCmd = 0;
    this.cdgPorcentCmdModified = true;
    this.cdgPorcentCmdNull = true;
  }

  /**
   * Return the sumatory of cdgPorcentCmd depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgPorcentCmd(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_PORCENT_CMD");
  }

  /** 
   * Get if the value of cdgPorcentCmd is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgPorcentCmd() {
    return cdgPorcentCmdNull;
  }

/** 
 * Get the value of avisos.
 * @return CencmbSimulacion.avisos
 * 
 */
  public  String getAvisos() {
    if (avisos == null) {
		return "";
	}
	if (avisos.equals("null")) {
		return "";
	} else {
		return avisos;
	}
  } 

  /**
   * Set the value of avisos.
   * @param _avisos of CencmbSimulacion
   * 
   */
  public  void setAvisos(String _avisos) {
    this.avisos = _avisos;
    this.avisosModified = true;
    this.avisosNull = (_avisos == null);
  }

  /**
   * Set the value of avisos to null.
   */
  public  void setNullAvisos() {
    this.avisos = null;
    this.avisosModified = true;
    this.avisosNull = true;
  }

  /** 
   * Get if the value of avisos is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullAvisos() {
    return avisosNull;
  }

/** 
 * Get the value of cdgInicial.
 * @return CencmbSimulacion.cdgInicial
 * 
 */
  public  double getCdgInicial() {
    return cdgInicial;
  } 

  /**
   * Set the value of cdgInicial.
   * @param _cdgInicial of CencmbSimulacion
   * 
   */
  public  void setCdgInicial(double _cdgInicial) {
    this.cdgInicial = _cdgInicial;
    this.cdgInicialModified = true;
    this.cdgInicialNull = false;
  }

  /**
   * Set the value of cdgInicial to null.
   */
  public  void setNullCdgInicial() {
    this.cdgInicial = 0;
    this.cdgInicialModified = true;
    this.cdgInicialNull = true;
  }

  /**
   * Return the sumatory of cdgInicial depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgInicial(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_INICIAL");
  }

  /** 
   * Get if the value of cdgInicial is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgInicial() {
    return cdgInicialNull;
  }

/** 
 * Get the value of cdgIniPorcentCmd.
 * @return CencmbSimulacion.cdgIniPorcentCmd
 * 
 */
  public  double getCdgIniPorcentCmd() {
    return cdgIniPorcentCmd;
  } 

  /**
   * Set the value of cdgIniPorcentCmd.
   * @param _cdgIniPorcentCmd of CencmbSimulacion
   * 
   */
  public  void setCdgIniPorcentCmd(double _cdgIniPorcentCmd) {
    this.cdgIniPorcentCmd = _cdgIniPorcentCmd;
    this.cdgIniPorcentCmdModified = true;
    this.cdgIniPorcentCmdNull = false;
  }

  /**
   * Set the value of cdgIniPorcentCmd to null.
   */
  public  void setNullCdgIniPorcentCmd() {
    this.cdgIniPorcentCmd = 0;
    this.cdgIniPorcentCmdModified = true;
    this.cdgIniPorcentCmdNull = true;
  }

  /**
   * Return the sumatory of cdgIniPorcentCmd depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgIniPorcentCmd(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_INI_PORCENT_CMD");
  }

  /** 
   * Get if the value of cdgIniPorcentCmd is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgIniPorcentCmd() {
    return cdgIniPorcentCmdNull;
  }

/** 
 * Get the value of cmd.
 * @return CencmbSimulacion.cmd
 * 
 */
  public  double getCmd() {
    return cmd;
  } 

  /**
   * Set the value of cmd.
   * @param _cmd of CencmbSimulacion
   * 
   */
  public  void setCmd(double _cmd) {
    this.cmd = _cmd;
    this.cmdModified = true;
    this.cmdNull = false;
  }

  /**
   * Set the value of cmd to null.
   */
  public  void setNullCmd() {
    this.cmd = 0;
    this.cmdModified = true;
    this.cmdNull = true;
  }

  /**
   * Return the sumatory of cmd depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCmd(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CMD");
  }

  /** 
   * Get if the value of cmd is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCmd() {
    return cmdNull;
  }

/** 
 * Get the value of codUnidad.
 * @return CencmbSimulacion.codUnidad
 * 
 */
  public  long getCodUnidad() {
    return codUnidad;
  } 

  /**
   * Set the value of codUnidad.
   * @param _codUnidad of CencmbSimulacion
   * 
   */
  public  void setCodUnidad(long _codUnidad) {
    this.codUnidad = _codUnidad;
    this.codUnidadModified = true;
    this.codUnidadNull = false;
  }

  /**
   * Set the value of codUnidad to null.
   */
  public  void setNullCodUnidad() {
    this.codUnidad = 0;
    this.codUnidadModified = true;
    this.codUnidadNull = true;
  }

  /**
   * Return the sumatory of codUnidad depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCodUnidad(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD");
  }

  /** 
   * Get if the value of codUnidad is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCodUnidad() {
    return codUnidadNull;
  }

/** 
 * Get the value of codTermEn.
 * @return CencmbSimulacion.codTermEn
 * 
 */
  public  String getCodTermEn() {
    if (codTermEn == null) {
		return "";
	}
	if (codTermEn.equals("null")) {
		return "";
	} else {
		return codTermEn;
	}
  } 

  /**
   * Set the value of codTermEn.
   * @param _codTermEn of CencmbSimulacion
   * 
   */
  public  void setCodTermEn(String _codTermEn) {
    this.codTermEn = _codTermEn;
    this.codTermEnModified = true;
    this.codTermEnNull = (_codTermEn == null);
  }

  /**
   * Set the value of codTermEn to null.
   */
  public  void setNullCodTermEn() {
    this.codTermEn = null;
    this.codTermEnModified = true;
    this.codTermEnNull = true;
  }

  /** 
   * Get if the value of codTermEn is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCodTermEn() {
    return codTermEnNull;
  }

/** 
 * Get the value of nUnidadSuminAgrup.
 * @return CencmbSimulacion.nUnidadSuminAgrup
 * 
 */
  public  long getNUnidadSuminAgrup() {
    return nUnidadSuminAgrup;
  } 

  /**
   * Set the value of nUnidadSuminAgrup.
   * @param _nUnidadSuminAgrup of CencmbSimulacion
   * 
   */
  public  void setNUnidadSuminAgrup(long _nUnidadSuminAgrup) {
    this.nUnidadSuminAgrup = _nUnidadSuminAgrup;
    this.nUnidadSuminAgrupModified = true;
    this.nUnidadSuminAgrupNull = false;
  }

  /**
   * Set the value of nUnidadSuminAgrup to null.
   */
  public  void setNullNUnidadSuminAgrup() {
    this.nUnidadSuminAgrup = 0;
    this.nUnidadSuminAgrupModified = true;
    this.nUnidadSuminAgrupNull = true;
  }

  /**
   * Return the sumatory of nUnidadSuminAgrup depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumNUnidadSuminAgrup(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN_AGRUP");
  }

  /** 
   * Get if the value of nUnidadSuminAgrup is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullNUnidadSuminAgrup() {
    return nUnidadSuminAgrupNull;
  }

/** 
 * Get the value of observaciones.
 * @return CencmbSimulacion.observaciones
 * 
 */
  public  String getObservaciones() {
    if (observaciones == null) {
		return "";
	}
	if (observaciones.equals("null")) {
		return "";
	} else {
		return observaciones;
	}
  } 

  /**
   * Set the value of observaciones.
   * @param _observaciones of CencmbSimulacion
   * 
   */
  public  void setObservaciones(String _observaciones) {
    this.observaciones = _observaciones;
    this.observacionesModified = true;
    this.observacionesNull = (_observaciones == null);
  }

  /**
   * Set the value of observaciones to null.
   */
  public  void setNullObservaciones() {
    this.observaciones = null;
    this.observacionesModified = true;
    this.observacionesNull = true;
  }

  /** 
   * Get if the value of observaciones is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullObservaciones() {
    return observacionesNull;
  }

/** 
 * Get the value of cdgMaxValor.
 * @return CencmbSimulacion.cdgMaxValor
 * 
 */
  public  double getCdgMaxValor() {
    return cdgMaxValor;
  } 

  /**
   * Set the value of cdgMaxValor.
   * @param _cdgMaxValor of CencmbSimulacion
   * 
   */
  public  void setCdgMaxValor(double _cdgMaxValor) {
    this.cdgMaxValor = _cdgMaxValor;
    this.cdgMaxValorModified = true;
    this.cdgMaxValorNull = false;
  }

  /**
   * Set the value of cdgMaxValor to null.
   */
  public  void setNullCdgMaxValor() {
    this.cdgMaxValor = 0;
    this.cdgMaxValorModified = true;
    this.cdgMaxValorNull = true;
  }

  /**
   * Return the sumatory of cdgMaxValor depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgMaxValor(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_MAX_VALOR");
  }

  /** 
   * Get if the value of cdgMaxValor is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgMaxValor() {
    return cdgMaxValorNull;
  }

/** 
 * Get the value of cdgMinCalc.
 * @return CencmbSimulacion.cdgMinCalc
 * 
 */
  public  double getCdgMinCalc() {
    return cdgMinCalc;
  } 

  /**
   * Set the value of cdgMinCalc.
   * @param _cdgMinCalc of CencmbSimulacion
   * 
   */
  public  void setCdgMinCalc(double _cdgMinCalc) {
    this.cdgMinCalc = _cdgMinCalc;
    this.cdgMinCalcModified = true;
    this.cdgMinCalcNull = false;
  }

  /**
   * Set the value of cdgMinCalc to null.
   */
  public  void setNullCdgMinCalc() {
    this.cdgMinCalc = 0;
    this.cdgMinCalcModified = true;
    this.cdgMinCalcNull = true;
  }

  /**
   * Return the sumatory of cdgMinCalc depending on the WHERE clause 
   * passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static double sumCdgMinCalc(Connection _connection, String _where)
                           throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_MIN_CALC");
  }

  /** 
   * Get if the value of cdgMinCalc is null or not.
   * @return boolean
   * 
   */
  public  boolean isNullCdgMinCalc() {
    return cdgMinCalcNull;
  }


  public CencmbSimulacion copy() {
    CencmbSimulacion newObj = new CencmbSimulacion();
	if (nSimulacionNull)
    {
      newObj.setNullNSimulacion();
    }
    else
    {
      newObj.setNSimulacion(getNSimulacion());
    }
	if (nUsuarioNull)
    {
      newObj.setNullNUsuario();
    }
    else
    {
      newObj.setNUsuario(getNUsuario());
    }
	if (fecHoraActNull)
    {
      newObj.setNullFecHoraAct();
    }
    else
    {
      newObj.setFecHoraAct(getFecHoraAct());
    }
	if (optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
	if (fecIniSimNull)
    {
      newObj.setNullFecIniSim();
    }
    else
    {
      newObj.setFecIniSim(getFecIniSim());
    }
	if (fecFinSimNull)
    {
      newObj.setNullFecFinSim();
    }
    else
    {
      newObj.setFecFinSim(getFecFinSim());
    }
	if (cdgObjetivoNull)
    {
      newObj.setNullCdgObjetivo();
    }
    else
    {
      newObj.setCdgObjetivo(getCdgObjetivo());
    }
	if (cdgPorcentajeNull)
    {
      newObj.setNullCdgPorcentaje();
    }
    else
    {
      newObj.setCdgPorcentaje(getCdgPorcentaje());
    }
	if (cdgMinObjetivoNull)
    {
      newObj.setNullCdgMinObjetivo();
    }
    else
    {
      newObj.setCdgMinObjetivo(getCdgMinObjetivo());
    }
	if (cdgMinPorcentajeNull)
    {
      newObj.setNullCdgMinPorcentaje();
    }
    else
    {
      newObj.setCdgMinPorcentaje(getCdgMinPorcentaje());
    }
	if (estrategiaNomNull)
    {
      newObj.setNullEstrategiaNom();
    }
    else
    {
      newObj.setEstrategiaNom(getEstrategiaNom());
    }
	if (corMaxCdgValorNull)
    {
      newObj.setNullCorMaxCdgValor();
    }
    else
    {
      newObj.setCorMaxCdgValor(getCorMaxCdgValor());
    }
	if (corMaxCdgActivoNull)
    {
      newObj.setNullCorMaxCdgActivo();
    }
    else
    {
      newObj.setCorMaxCdgActivo(getCorMaxCdgActivo());
    }
	if (baneraValorNull)
    {
      newObj.setNullBaneraValor();
    }
    else
    {
      newObj.setBaneraValor(getBaneraValor());
    }
	if (baneraActivoNull)
    {
      newObj.setNullBaneraActivo();
    }
    else
    {
      newObj.setBaneraActivo(getBaneraActivo());
    }
	if (argActivoNull)
    {
      newObj.setNullArgActivo();
    }
    else
    {
      newObj.setArgActivo(getArgActivo());
    }
	if (desactBaneraValorNull)
    {
      newObj.setNullDesactBaneraValor();
    }
    else
    {
      newObj.setDesactBaneraValor(getDesactBaneraValor());
    }
	if (desactBaneraActivoNull)
    {
      newObj.setNullDesactBaneraActivo();
    }
    else
    {
      newObj.setDesactBaneraActivo(getDesactBaneraActivo());
    }
	if (nUnidadSuminNull)
    {
      newObj.setNullNUnidadSumin();
    }
    else
    {
      newObj.setNUnidadSumin(getNUnidadSumin());
    }
	if (nominMaxNull)
    {
      newObj.setNullNominMax();
    }
    else
    {
      newObj.setNominMax(getNominMax());
    }
	if (nominPorcentMediaNull)
    {
      newObj.setNullNominPorcentMedia();
    }
    else
    {
      newObj.setNominPorcentMedia(getNominPorcentMedia());
    }
	if (nominPorcentCmdNull)
    {
      newObj.setNullNominPorcentCmd();
    }
    else
    {
      newObj.setNominPorcentCmd(getNominPorcentCmd());
    }
	if (consumoMaxNull)
    {
      newObj.setNullConsumoMax();
    }
    else
    {
      newObj.setConsumoMax(getConsumoMax());
    }
	if (consPorcentCmdNull)
    {
      newObj.setNullConsPorcentCmd();
    }
    else
    {
      newObj.setConsPorcentCmd(getConsPorcentCmd());
    }
	if (consPorcentMediaNull)
    {
      newObj.setNullConsPorcentMedia();
    }
    else
    {
      newObj.setConsPorcentMedia(getConsPorcentMedia());
    }
	if (cdgMinValorNull)
    {
      newObj.setNullCdgMinValor();
    }
    else
    {
      newObj.setCdgMinValor(getCdgMinValor());
    }
	if (cdgPorcentCmdNull)
    {
      newObj.setNullCdgPorcentCmd();
    }
    else
    {
      newObj.setCdgPorcentCmd(getCdgPorcentCmd());
    }
	if (avisosNull)
    {
      newObj.setNullAvisos();
    }
    else
    {
      newObj.setAvisos(getAvisos());
    }
	if (cdgInicialNull)
    {
      newObj.setNullCdgInicial();
    }
    else
    {
      newObj.setCdgInicial(getCdgInicial());
    }
	if (cdgIniPorcentCmdNull)
    {
      newObj.setNullCdgIniPorcentCmd();
    }
    else
    {
      newObj.setCdgIniPorcentCmd(getCdgIniPorcentCmd());
    }
	if (cmdNull)
    {
      newObj.setNullCmd();
    }
    else
    {
      newObj.setCmd(getCmd());
    }
	if (codUnidadNull)
    {
      newObj.setNullCodUnidad();
    }
    else
    {
      newObj.setCodUnidad(getCodUnidad());
    }
	if (codTermEnNull)
    {
      newObj.setNullCodTermEn();
    }
    else
    {
      newObj.setCodTermEn(getCodTermEn());
    }
	if (nUnidadSuminAgrupNull)
    {
      newObj.setNullNUnidadSuminAgrup();
    }
    else
    {
      newObj.setNUnidadSuminAgrup(getNUnidadSuminAgrup());
    }
	if (observacionesNull)
    {
      newObj.setNullObservaciones();
    }
    else
    {
      newObj.setObservaciones(getObservaciones());
    }
	if (cdgMaxValorNull)
    {
      newObj.setNullCdgMaxValor();
    }
    else
    {
      newObj.setCdgMaxValor(getCdgMaxValor());
    }
	if (cdgMinCalcNull)
    {
      newObj.setNullCdgMinCalc();
    }
    else
    {
      newObj.setCdgMinCalc(getCdgMinCalc());
    }

    return newObj;
  }

  protected void resetModifiedFlags() {
	this.nSimulacionModified = false;
	this.nUsuarioModified = false;
	this.fecHoraActModified = false;
	this.optimistLockModified = false;
	this.fecIniSimModified = false;
	this.fecFinSimModified = false;
	this.cdgObjetivoModified = false;
	this.cdgPorcentajeModified = false;
	this.cdgMinObjetivoModified = false;
	this.cdgMinPorcentajeModified = false;
	this.estrategiaNomModified = false;
	this.corMaxCdgValorModified = false;
	this.corMaxCdgActivoModified = false;
	this.baneraValorModified = false;
	this.baneraActivoModified = false;
	this.argActivoModified = false;
	this.desactBaneraValorModified = false;
	this.desactBaneraActivoModified = false;
	this.nUnidadSuminModified = false;
	this.nominMaxModified = false;
	this.nominPorcentMediaModified = false;
	this.nominPorcentCmdModified = false;
	this.consumoMaxModified = false;
	this.consPorcentCmdModified = false;
	this.consPorcentMediaModified = false;
	this.cdgMinValorModified = false;
	this.cdgPorcentCmdModified = false;
	this.avisosModified = false;
	this.cdgInicialModified = false;
	this.cdgIniPorcentCmdModified = false;
	this.cmdModified = false;
	this.codUnidadModified = false;
	this.codTermEnModified = false;
	this.nUnidadSuminAgrupModified = false;
	this.observacionesModified = false;
	this.cdgMaxValorModified = false;
	this.cdgMinCalcModified = false;
  }

  protected void setModifiedFlags() {
	this.nSimulacionModified = true;
	this.nUsuarioModified = true;
	this.fecHoraActModified = true;
	this.optimistLockModified = true;
	this.fecIniSimModified = true;
	this.fecFinSimModified = true;
	this.cdgObjetivoModified = true;
	this.cdgPorcentajeModified = true;
	this.cdgMinObjetivoModified = true;
	this.cdgMinPorcentajeModified = true;
	this.estrategiaNomModified = true;
	this.corMaxCdgValorModified = true;
	this.corMaxCdgActivoModified = true;
	this.baneraValorModified = true;
	this.baneraActivoModified = true;
	this.argActivoModified = true;
	this.desactBaneraValorModified = true;
	this.desactBaneraActivoModified = true;
	this.nUnidadSuminModified = true;
	this.nominMaxModified = true;
	this.nominPorcentMediaModified = true;
	this.nominPorcentCmdModified = true;
	this.consumoMaxModified = true;
	this.consPorcentCmdModified = true;
	this.consPorcentMediaModified = true;
	this.cdgMinValorModified = true;
	this.cdgPorcentCmdModified = true;
	this.avisosModified = true;
	this.cdgInicialModified = true;
	this.cdgIniPorcentCmdModified = true;
	this.cmdModified = true;
	this.codUnidadModified = true;
	this.codTermEnModified = true;
	this.nUnidadSuminAgrupModified = true;
	this.observacionesModified = true;
	this.cdgMaxValorModified = true;
	this.cdgMinCalcModified = true;
  }

  /**
   * Inserts into the database only the modified values
   * @return boolean
   * @param _connection, connection to the database
   * @exception SQLException  
   */ 
  public boolean insert(Connection _connection) throws SQLException {

    StringBuffer strColumns = new StringBuffer(612);
    StringBuffer strValues  = new StringBuffer(111);

    char cFirstTime  = ' ';

    if (nSimulacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_SIMULACION");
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
    if (fecHoraActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HORA_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecIniSimModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_INI_SIM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecFinSimModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_FIN_SIM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgObjetivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_OBJETIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgPorcentajeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_PORCENTAJE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgMinObjetivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_MIN_OBJETIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgMinPorcentajeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_MIN_PORCENTAJE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (estrategiaNomModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ESTRATEGIA_NOM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (corMaxCdgValorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COR_MAX_CDG_VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (corMaxCdgActivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COR_MAX_CDG_ACTIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (baneraValorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("BANERA_VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (baneraActivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("BANERA_ACTIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (argActivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ARG_ACTIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desactBaneraValorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESACT_BANERA_VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (desactBaneraActivoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESACT_BANERA_ACTIVO");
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
    if (nominMaxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NOMIN_MAX");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nominPorcentMediaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NOMIN_PORCENT_MEDIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nominPorcentCmdModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NOMIN_PORCENT_CMD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (consumoMaxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONSUMO_MAX");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (consPorcentCmdModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONS_PORCENT_CMD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (consPorcentMediaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONS_PORCENT_MEDIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgMinValorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_MIN_VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgPorcentCmdModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_PORCENT_CMD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (avisosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("AVISOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgInicialModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_INICIAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgIniPorcentCmdModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_INI_PORCENT_CMD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cmdModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CMD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUnidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_UNIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTermEnModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TERM_EN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUnidadSuminAgrupModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_UNIDAD_SUMIN_AGRUP");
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
    if (cdgMaxValorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_MAX_VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cdgMinCalcModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CDG_MIN_CALC");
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

    StringBuffer strSentence = new StringBuffer(41
                                                + strColumns.length()
                                                + strValues.length());
    strSentence.append("INSERT INTO CENCMB_SIMULACION(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
  
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nSimulacionModified)
      {
        if (nSimulacionNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nSimulacion);
        }
        ++iIndex;
      }
      if (nUsuarioModified)
      {
        if (nUsuarioNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nUsuario);
        }
        ++iIndex;
      }
      if (fecHoraActModified)
      {
        if (fecHoraActNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,
            new Timestamp(fecHoraAct.getTime()));
        }
        ++iIndex;
      }
      if (fecIniSimModified)
      {
        if (fecIniSimNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,
            new Timestamp(fecIniSim.getTime()));
        }
        ++iIndex;
      }
      if (fecFinSimModified)
      {
        if (fecFinSimNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,
            new Timestamp(fecFinSim.getTime()));
        }
        ++iIndex;
      }
      if (cdgObjetivoModified)
      {
        if (cdgObjetivoNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgObjetivo);
        }
        ++iIndex;
      }
      if (cdgPorcentajeModified)
      {
        if (cdgPorcentajeNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgPorcentaje);
        }
        ++iIndex;
      }
      if (cdgMinObjetivoModified)
      {
        if (cdgMinObjetivoNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgMinObjetivo);
        }
        ++iIndex;
      }
      if (cdgMinPorcentajeModified)
      {
        if (cdgMinPorcentajeNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgMinPorcentaje);
        }
        ++iIndex;
      }
      if (estrategiaNomModified)
      {
        if (estrategiaNomNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, estrategiaNom);
        }
        ++iIndex;
      }
      if (corMaxCdgValorModified)
      {
        if (corMaxCdgValorNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, corMaxCdgValor);
        }
        ++iIndex;
      }
      if (corMaxCdgActivoModified)
      {
        if (corMaxCdgActivoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          if (corMaxCdgActivo)
          {
            ps.setInt(iIndex, 1);
          }
          else
          {
            ps.setInt(iIndex, 0);
          }
        }
        ++iIndex;
      }
      if (baneraValorModified)
      {
        if (baneraValorNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, baneraValor);
        }
        ++iIndex;
      }
      if (baneraActivoModified)
      {
        if (baneraActivoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          if (baneraActivo)
          {
            ps.setInt(iIndex, 1);
          }
          else
          {
            ps.setInt(iIndex, 0);
          }
        }
        ++iIndex;
      }
      if (argActivoModified)
      {
        if (argActivoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          if (argActivo)
          {
            ps.setInt(iIndex, 1);
          }
          else
          {
            ps.setInt(iIndex, 0);
          }
        }
        ++iIndex;
      }
      if (desactBaneraValorModified)
      {
        if (desactBaneraValorNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, desactBaneraValor);
        }
        ++iIndex;
      }
      if (desactBaneraActivoModified)
      {
        if (desactBaneraActivoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          if (desactBaneraActivo)
          {
            ps.setInt(iIndex, 1);
          }
          else
          {
            ps.setInt(iIndex, 0);
          }
        }
        ++iIndex;
      }
      if (nUnidadSuminModified)
      {
        if (nUnidadSuminNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nUnidadSumin);
        }
        ++iIndex;
      }
      if (nominMaxModified)
      {
        if (nominMaxNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, nominMax);
        }
        ++iIndex;
      }
      if (nominPorcentMediaModified)
      {
        if (nominPorcentMediaNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, nominPorcentMedia);
        }
        ++iIndex;
      }
      if (nominPorcentCmdModified)
      {
        if (nominPorcentCmdNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, nominPorcentCmd);
        }
        ++iIndex;
      }
      if (consumoMaxModified)
      {
        if (consumoMaxNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, consumoMax);
        }
        ++iIndex;
      }
      if (consPorcentCmdModified)
      {
        if (consPorcentCmdNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, consPorcentCmd);
        }
        ++iIndex;
      }
      if (consPorcentMediaModified)
      {
        if (consPorcentMediaNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, consPorcentMedia);
        }
        ++iIndex;
      }
      if (cdgMinValorModified)
      {
        if (cdgMinValorNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgMinValor);
        }
        ++iIndex;
      }
      if (cdgPorcentCmdModified)
      {
        if (cdgPorcentCmdNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgPorcentCmd);
        }
        ++iIndex;
      }
      if (avisosModified)
      {
        if (avisosNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, avisos);
        }
        ++iIndex;
      }
      if (cdgInicialModified)
      {
        if (cdgInicialNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgInicial);
        }
        ++iIndex;
      }
      if (cdgIniPorcentCmdModified)
      {
        if (cdgIniPorcentCmdNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgIniPorcentCmd);
        }
        ++iIndex;
      }
      if (cmdModified)
      {
        if (cmdNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cmd);
        }
        ++iIndex;
      }
      if (codUnidadModified)
      {
        if (codUnidadNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codUnidad);
        }
        ++iIndex;
      }
      if (codTermEnModified)
      {
        if (codTermEnNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codTermEn);
        }
        ++iIndex;
      }
      if (nUnidadSuminAgrupModified)
      {
        if (nUnidadSuminAgrupNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nUnidadSuminAgrup);
        }
        ++iIndex;
      }
      if (observacionesModified)
      {
        if (observacionesNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, observaciones);
        }
        ++iIndex;
      }
      if (cdgMaxValorModified)
      {
        if (cdgMaxValorNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgMaxValor);
        }
        ++iIndex;
      }
      if (cdgMinCalcModified)
      {
        if (cdgMinCalcNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, cdgMinCalc);
        }
        ++iIndex;
      }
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

  /**
   * This method insert all the fields in the table.
   * @return boolean
   * @param _connection, connection to the database
   * @exception SQLException  
   */ 
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement("INSERT INTO CENCMB_SIMULACION(N_SIMULACION,N_USUARIO,FEC_HORA_ACT,FEC_INI_SIM,FEC_FIN_SIM,CDG_OBJETIVO,CDG_PORCENTAJE,CDG_MIN_OBJETIVO,CDG_MIN_PORCENTAJE,ESTRATEGIA_NOM,COR_MAX_CDG_VALOR,COR_MAX_CDG_ACTIVO,BANERA_VALOR,BANERA_ACTIVO,ARG_ACTIVO,DESACT_BANERA_VALOR,DESACT_BANERA_ACTIVO,N_UNIDAD_SUMIN,NOMIN_MAX,NOMIN_PORCENT_MEDIA,NOMIN_PORCENT_CMD,CONSUMO_MAX,CONS_PORCENT_CMD,CONS_PORCENT_MEDIA,CDG_MIN_VALOR,CDG_PORCENT_CMD,AVISOS,CDG_INICIAL,CDG_INI_PORCENT_CMD,CMD,COD_UNIDAD,COD_TERM_EN,N_UNIDAD_SUMIN_AGRUP,OBSERVACIONES,CDG_MAX_VALOR,CDG_MIN_CALC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      if (nSimulacionNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nSimulacion);
      }
      ++iIndex;
      if (nUsuarioNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nUsuario);
      }
      ++iIndex;
      if (fecHoraActNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,
          new Timestamp(fecHoraAct.getTime()));
      }
      ++iIndex;
      if (fecIniSimNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,
          new Timestamp(fecIniSim.getTime()));
      }
      ++iIndex;
      if (fecFinSimNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,
          new Timestamp(fecFinSim.getTime()));
      }
      ++iIndex;
      if (cdgObjetivoNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgObjetivo);
      }
      ++iIndex;
      if (cdgPorcentajeNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgPorcentaje);
      }
      ++iIndex;
      if (cdgMinObjetivoNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgMinObjetivo);
      }
      ++iIndex;
      if (cdgMinPorcentajeNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgMinPorcentaje);
      }
      ++iIndex;
      if (estrategiaNomNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, estrategiaNom);
      }
      ++iIndex;
      if (corMaxCdgValorNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, corMaxCdgValor);
      }
      ++iIndex;
      if (corMaxCdgActivoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt(iIndex, corMaxCdgActivo ? 1 : 0);
      }
      ++iIndex;
      if (baneraValorNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, baneraValor);
      }
      ++iIndex;
      if (baneraActivoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt(iIndex, baneraActivo ? 1 : 0);
      }
      ++iIndex;
      if (argActivoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt(iIndex, argActivo ? 1 : 0);
      }
      ++iIndex;
      if (desactBaneraValorNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, desactBaneraValor);
      }
      ++iIndex;
      if (desactBaneraActivoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt(iIndex, desactBaneraActivo ? 1 : 0);
      }
      ++iIndex;
      if (nUnidadSuminNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nUnidadSumin);
      }
      ++iIndex;
      if (nominMaxNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, nominMax);
      }
      ++iIndex;
      if (nominPorcentMediaNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, nominPorcentMedia);
      }
      ++iIndex;
      if (nominPorcentCmdNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, nominPorcentCmd);
      }
      ++iIndex;
      if (consumoMaxNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, consumoMax);
      }
      ++iIndex;
      if (consPorcentCmdNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, consPorcentCmd);
      }
      ++iIndex;
      if (consPorcentMediaNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, consPorcentMedia);
      }
      ++iIndex;
      if (cdgMinValorNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgMinValor);
      }
      ++iIndex;
      if (cdgPorcentCmdNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgPorcentCmd);
      }
      ++iIndex;
      if (avisosNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, avisos);
      }
      ++iIndex;
      if (cdgInicialNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgInicial);
      }
      ++iIndex;
      if (cdgIniPorcentCmdNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgIniPorcentCmd);
      }
      ++iIndex;
      if (cmdNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cmd);
      }
      ++iIndex;
      if (codUnidadNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codUnidad);
      }
      ++iIndex;
      if (codTermEnNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codTermEn);
      }
      ++iIndex;
      if (nUnidadSuminAgrupNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nUnidadSuminAgrup);
      }
      ++iIndex;
      if (observacionesNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, observaciones);
      }
      ++iIndex;
      if (cdgMaxValorNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgMaxValor);
      }
      ++iIndex;
      if (cdgMinCalcNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, cdgMinCalc);
      }
      ++iIndex;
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

  /**
   * Updates only the fields that have been modified, it also handles
   *  de optimistic lock.
   * @return boolean
   * @param _connection, connection to the database
   * @exception SQLException  
   * @exception GcgcCorruptedRegisterException
   */ 
  public boolean update(Connection _connection)
                throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(686);

    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (nSimulacionModified) {
      strSet.append(cFirstTime);
      strSet.append("N_SIMULACION");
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
    if (fecHoraActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HORA_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecIniSimModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_INI_SIM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecFinSimModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_FIN_SIM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgObjetivoModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_OBJETIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgPorcentajeModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_PORCENTAJE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgMinObjetivoModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_MIN_OBJETIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgMinPorcentajeModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_MIN_PORCENTAJE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (estrategiaNomModified) {
      strSet.append(cFirstTime);
      strSet.append("ESTRATEGIA_NOM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (corMaxCdgValorModified) {
      strSet.append(cFirstTime);
      strSet.append("COR_MAX_CDG_VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (corMaxCdgActivoModified) {
      strSet.append(cFirstTime);
      strSet.append("COR_MAX_CDG_ACTIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (baneraValorModified) {
      strSet.append(cFirstTime);
      strSet.append("BANERA_VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (baneraActivoModified) {
      strSet.append(cFirstTime);
      strSet.append("BANERA_ACTIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (argActivoModified) {
      strSet.append(cFirstTime);
      strSet.append("ARG_ACTIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desactBaneraValorModified) {
      strSet.append(cFirstTime);
      strSet.append("DESACT_BANERA_VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desactBaneraActivoModified) {
      strSet.append(cFirstTime);
      strSet.append("DESACT_BANERA_ACTIVO");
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
    if (nominMaxModified) {
      strSet.append(cFirstTime);
      strSet.append("NOMIN_MAX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nominPorcentMediaModified) {
      strSet.append(cFirstTime);
      strSet.append("NOMIN_PORCENT_MEDIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nominPorcentCmdModified) {
      strSet.append(cFirstTime);
      strSet.append("NOMIN_PORCENT_CMD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (consumoMaxModified) {
      strSet.append(cFirstTime);
      strSet.append("CONSUMO_MAX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (consPorcentCmdModified) {
      strSet.append(cFirstTime);
      strSet.append("CONS_PORCENT_CMD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (consPorcentMediaModified) {
      strSet.append(cFirstTime);
      strSet.append("CONS_PORCENT_MEDIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgMinValorModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_MIN_VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgPorcentCmdModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_PORCENT_CMD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (avisosModified) {
      strSet.append(cFirstTime);
      strSet.append("AVISOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgInicialModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_INICIAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgIniPorcentCmdModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_INI_PORCENT_CMD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cmdModified) {
      strSet.append(cFirstTime);
      strSet.append("CMD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUnidadModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codTermEnModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (nUnidadSuminAgrupModified) {
      strSet.append(cFirstTime);
      strSet.append("N_UNIDAD_SUMIN_AGRUP");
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
    if (cdgMaxValorModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_MAX_VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cdgMinCalcModified) {
      strSet.append(cFirstTime);
      strSet.append("CDG_MIN_CALC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {

      StringBuffer strSentence = new StringBuffer(70
                                                  + strSet.length());
      strSentence.append("UPDATE CENCMB_SIMULACION SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_SIMULACION=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;

      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (nSimulacionModified)
        {
          if (nSimulacionNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nSimulacion);
          }
          ++iIndex;
        }
        if (nUsuarioModified)
        {
          if (nUsuarioNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nUsuario);
          }
          ++iIndex;
        }
        if (fecHoraActModified)
        {
          if (fecHoraActNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,
              new Timestamp(fecHoraAct.getTime()));
          }
          ++iIndex;
        }
        if (fecIniSimModified)
        {
          if (fecIniSimNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,
              new Timestamp(fecIniSim.getTime()));
          }
          ++iIndex;
        }
        if (fecFinSimModified)
        {
          if (fecFinSimNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,
              new Timestamp(fecFinSim.getTime()));
          }
          ++iIndex;
        }
        if (cdgObjetivoModified)
        {
          if (cdgObjetivoNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgObjetivo);
          }
          ++iIndex;
        }
        if (cdgPorcentajeModified)
        {
          if (cdgPorcentajeNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgPorcentaje);
          }
          ++iIndex;
        }
        if (cdgMinObjetivoModified)
        {
          if (cdgMinObjetivoNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgMinObjetivo);
          }
          ++iIndex;
        }
        if (cdgMinPorcentajeModified)
        {
          if (cdgMinPorcentajeNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgMinPorcentaje);
          }
          ++iIndex;
        }
        if (estrategiaNomModified)
        {
          if (estrategiaNomNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, estrategiaNom);
          }
          ++iIndex;
        }
        if (corMaxCdgValorModified)
        {
          if (corMaxCdgValorNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, corMaxCdgValor);
          }
          ++iIndex;
        }
        if (corMaxCdgActivoModified)
        {
          if (corMaxCdgActivoNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            if (corMaxCdgActivo)
            {
              psUpdate.setInt(iIndex, 1);
            }
            else
            {
              psUpdate.setInt(iIndex, 0);
            }
          }
          ++iIndex;
        }
        if (baneraValorModified)
        {
          if (baneraValorNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, baneraValor);
          }
          ++iIndex;
        }
        if (baneraActivoModified)
        {
          if (baneraActivoNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            if (baneraActivo)
            {
              psUpdate.setInt(iIndex, 1);
            }
            else
            {
              psUpdate.setInt(iIndex, 0);
            }
          }
          ++iIndex;
        }
        if (argActivoModified)
        {
          if (argActivoNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            if (argActivo)
            {
              psUpdate.setInt(iIndex, 1);
            }
            else
            {
              psUpdate.setInt(iIndex, 0);
            }
          }
          ++iIndex;
        }
        if (desactBaneraValorModified)
        {
          if (desactBaneraValorNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, desactBaneraValor);
          }
          ++iIndex;
        }
        if (desactBaneraActivoModified)
        {
          if (desactBaneraActivoNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            if (desactBaneraActivo)
            {
              psUpdate.setInt(iIndex, 1);
            }
            else
            {
              psUpdate.setInt(iIndex, 0);
            }
          }
          ++iIndex;
        }
        if (nUnidadSuminModified)
        {
          if (nUnidadSuminNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nUnidadSumin);
          }
          ++iIndex;
        }
        if (nominMaxModified)
        {
          if (nominMaxNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, nominMax);
          }
          ++iIndex;
        }
        if (nominPorcentMediaModified)
        {
          if (nominPorcentMediaNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, nominPorcentMedia);
          }
          ++iIndex;
        }
        if (nominPorcentCmdModified)
        {
          if (nominPorcentCmdNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, nominPorcentCmd);
          }
          ++iIndex;
        }
        if (consumoMaxModified)
        {
          if (consumoMaxNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, consumoMax);
          }
          ++iIndex;
        }
        if (consPorcentCmdModified)
        {
          if (consPorcentCmdNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, consPorcentCmd);
          }
          ++iIndex;
        }
        if (consPorcentMediaModified)
        {
          if (consPorcentMediaNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, consPorcentMedia);
          }
          ++iIndex;
        }
        if (cdgMinValorModified)
        {
          if (cdgMinValorNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgMinValor);
          }
          ++iIndex;
        }
        if (cdgPorcentCmdModified)
        {
          if (cdgPorcentCmdNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgPorcentCmd);
          }
          ++iIndex;
        }
        if (avisosModified)
        {
          if (avisosNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, avisos);
          }
          ++iIndex;
        }
        if (cdgInicialModified)
        {
          if (cdgInicialNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgInicial);
          }
          ++iIndex;
        }
        if (cdgIniPorcentCmdModified)
        {
          if (cdgIniPorcentCmdNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgIniPorcentCmd);
          }
          ++iIndex;
        }
        if (cmdModified)
        {
          if (cmdNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cmd);
          }
          ++iIndex;
        }
        if (codUnidadModified)
        {
          if (codUnidadNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, codUnidad);
          }
          ++iIndex;
        }
        if (codTermEnModified)
        {
          if (codTermEnNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codTermEn);
          }
          ++iIndex;
        }
        if (nUnidadSuminAgrupModified)
        {
          if (nUnidadSuminAgrupNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nUnidadSuminAgrup);
          }
          ++iIndex;
        }
        if (observacionesModified)
        {
          if (observacionesNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, observaciones);
          }
          ++iIndex;
        }
        if (cdgMaxValorModified)
        {
          if (cdgMaxValorNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgMaxValor);
          }
          ++iIndex;
        }
        if (cdgMinCalcModified)
        {
          if (cdgMinCalcNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, cdgMinCalc);
          }
          ++iIndex;
        }
        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        ++iIndex;
        psUpdate.setLong(iIndex, nSimulacion);
        ++iIndex;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
           "No rows updated in table CENCMB_SIMULACION");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes from the database the current row in CencmbSimulacion.
   * @return boolean
   * @param _connection, connection to the database
   * @exception SQLException  
   */ 
  public boolean delete(Connection _connection)
                throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement("DELETE FROM CENCMB_SIMULACION WHERE N_SIMULACION=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, nSimulacion);
      ++iIndex;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
         "No rows updated in table CENCMB_SIMULACION");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    setModifiedFlags();

    return true;
  }

  public static CencmbSimulacion read(Connection _connection, long _nSimulacion) 
                                  throws SQLException   {
    CencmbSimulacion refCencmbSimulacion = new CencmbSimulacion();
    PreparedStatement ps  = null;
    int iIndex =  1;
    ps = _connection.prepareStatement("SELECT * FROM CENCMB_SIMULACION WHERE N_SIMULACION=?");
    ps.setLong(iIndex, _nSimulacion);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbSimulacion.loadResultSet(rs);
    }
    else {
      refCencmbSimulacion = null;
    }

    ps.close();
    return refCencmbSimulacion;
  }

  public void loadResultSet(ResultSet _rs) throws SQLException {	
	this.nSimulacion = _rs.getLong("N_SIMULACION");
	this.nSimulacionNull = _rs.wasNull();	this.nUsuario = _rs.getLong("N_USUARIO");
	this.nUsuarioNull = _rs.wasNull();	
	if ( _rs.getTimestamp("FEC_HORA_ACT") != null)
	{
	  this.fecHoraAct =  new Date(_rs.getTimestamp("FEC_HORA_ACT").getTime());
	} else {
	  this.fecHoraAct = null;
	}
	this.fecHoraActNull = _rs.wasNull();
	this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
	this.optimistLockNull = _rs.wasNull();	
	if ( _rs.getDate("FEC_INI_SIM") != null)
	{
	  this.fecIniSim =  new Date(_rs.getDate("FEC_INI_SIM").getTime());
	} else {
	  this.fecIniSim = null;
	}
	this.fecIniSimNull = _rs.wasNull();
	if ( _rs.getDate("FEC_FIN_SIM") != null)
	{
	  this.fecFinSim =  new Date(_rs.getDate("FEC_FIN_SIM").getTime());
	} else {
	  this.fecFinSim = null;
	}
	this.fecFinSimNull = _rs.wasNull();
	this.cdgObjetivo = _rs.getDouble("CDG_OBJETIVO");
	this.cdgObjetivoNull = _rs.wasNull();
	this.cdgPorcentaje = _rs.getDouble("CDG_PORCENTAJE");
	this.cdgPorcentajeNull = _rs.wasNull();
	this.cdgMinObjetivo = _rs.getDouble("CDG_MIN_OBJETIVO");
	this.cdgMinObjetivoNull = _rs.wasNull();
	this.cdgMinPorcentaje = _rs.getDouble("CDG_MIN_PORCENTAJE");
	this.cdgMinPorcentajeNull = _rs.wasNull();
	this.estrategiaNom = _rs.getString("ESTRATEGIA_NOM");
	this.estrategiaNomNull = _rs.wasNull();
	this.corMaxCdgValor = _rs.getDouble("COR_MAX_CDG_VALOR");
	this.corMaxCdgValorNull = _rs.wasNull();
	this.corMaxCdgActivo = _rs.getBoolean("COR_MAX_CDG_ACTIVO");
	this.corMaxCdgActivoNull = _rs.wasNull();
	this.baneraValor = _rs.getDouble("BANERA_VALOR");
	this.baneraValorNull = _rs.wasNull();
	this.baneraActivo = _rs.getBoolean("BANERA_ACTIVO");
	this.baneraActivoNull = _rs.wasNull();
	this.argActivo = _rs.getBoolean("ARG_ACTIVO");
	this.argActivoNull = _rs.wasNull();
	this.desactBaneraValor = _rs.getDouble("DESACT_BANERA_VALOR");
	this.desactBaneraValorNull = _rs.wasNull();
	this.desactBaneraActivo = _rs.getBoolean("DESACT_BANERA_ACTIVO");
	this.desactBaneraActivoNull = _rs.wasNull();
	this.nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
	this.nUnidadSuminNull = _rs.wasNull();
	this.nominMax = _rs.getDouble("NOMIN_MAX");
	this.nominMaxNull = _rs.wasNull();
	this.nominPorcentMedia = _rs.getDouble("NOMIN_PORCENT_MEDIA");
	this.nominPorcentMediaNull = _rs.wasNull();
	this.nominPorcentCmd = _rs.getDouble("NOMIN_PORCENT_CMD");
	this.nominPorcentCmdNull = _rs.wasNull();
	this.consumoMax = _rs.getDouble("CONSUMO_MAX");
	this.consumoMaxNull = _rs.wasNull();
	this.consPorcentCmd = _rs.getDouble("CONS_PORCENT_CMD");
	this.consPorcentCmdNull = _rs.wasNull();
	this.consPorcentMedia = _rs.getDouble("CONS_PORCENT_MEDIA");
	this.consPorcentMediaNull = _rs.wasNull();
	this.cdgMinValor = _rs.getDouble("CDG_MIN_VALOR");
	this.cdgMinValorNull = _rs.wasNull();
	this.cdgPorcentCmd = _rs.getDouble("CDG_PORCENT_CMD");
	this.cdgPorcentCmdNull = _rs.wasNull();
	this.avisos = _rs.getString("AVISOS");
	this.avisosNull = _rs.wasNull();
	this.cdgInicial = _rs.getDouble("CDG_INICIAL");
	this.cdgInicialNull = _rs.wasNull();
	this.cdgIniPorcentCmd = _rs.getDouble("CDG_INI_PORCENT_CMD");
	this.cdgIniPorcentCmdNull = _rs.wasNull();
	this.cmd = _rs.getDouble("CMD");
	this.cmdNull = _rs.wasNull();
	this.codUnidad = _rs.getLong("COD_UNIDAD");
	this.codUnidadNull = _rs.wasNull();
	this.codTermEn = _rs.getString("COD_TERM_EN");
	this.codTermEnNull = _rs.wasNull();
	this.nUnidadSuminAgrup = _rs.getLong("N_UNIDAD_SUMIN_AGRUP");
	this.nUnidadSuminAgrupNull = _rs.wasNull();
	this.observaciones = _rs.getString("OBSERVACIONES");
	this.observacionesNull = _rs.wasNull();
	this.cdgMaxValor = _rs.getDouble("CDG_MAX_VALOR");
	this.cdgMaxValorNull = _rs.wasNull();
	this.cdgMinCalc = _rs.getDouble("CDG_MIN_CALC");
	this.cdgMinCalcNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Returns all the CencmbSimulacion meeting the criteria passed in.
   * @return Vector
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @param _sort, ORDER BY clause of the SQL sentence
   * @exception SQLException  
   */
  public static Vector search(Connection _connection, String _where, 
                                    String _sort)
                           throws SQLException {
    String query = "SELECT * FROM CENCMB_SIMULACION ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    Vector myCencmbSimulaciones= new Vector();

    while (ls_rs.next()) {
      CencmbSimulacion myCencmbSimulacion = new CencmbSimulacion();
      myCencmbSimulacion.loadResultSet(ls_rs);
      myCencmbSimulaciones.addElement(myCencmbSimulacion);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbSimulaciones;
  }

  /**
   * Returns an ISQLIterator allowing for unlimited fetch
   * @return ISQLIterator
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @param _sort, ORDER BY clause of the SQL sentence
   * @exception SQLException  
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, 
                                    String _sort)
                           throws SQLException {
    String query = "SELECT * FROM CENCMB_SIMULACION ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    ISQLIterator itCencmbSimulaciones = new SQLIterator(ls_rs);
    return itCencmbSimulaciones;
  }

  /**
   * Returns the number of CencmbSimulacion meeting the criteria passed in.
   * @return long
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @exception SQLException  
   */
  public static long countByCriteria(Connection _connection, String _where)
                           throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SIMULACION ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Returns the sumatory of the column passed in by parameters 
   * depending on the WHERE clause passed in.
   * @return double
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @param _columnName for the SUM
   * @exception SQLException  
   */
  private static double sumByCriteria(Connection _connection, String _where, 
                                      String _columnName)
                           throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SIMULACION ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }


  /**
   * Returns a Calculation on the column passed in by parameters 
   * depending on the WHERE clause passed in.
   * @return Object
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @param _columnName for perfoming the function
   * @param _function to be performed
   * @exception SQLException  
   */
  private static Object functionByCriteria( Connection _connection
                                           ,String _where
                                           ,String _columnName
                                           ,String _function)
                  throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + 
                   ") AS CALCULATION FROM CENCMB_SIMULACION ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement() ;
    ResultSet ls_rs = myStatement.executeQuery(query) ;
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result =  new Double(((BigDecimal) obj_result).doubleValue());
      }else if (obj_result instanceof Timestamp) {
        obj_result =  new Date(((Timestamp) obj_result).getTime());      
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Returns the maximum value on the column passed in by parameters 
   * depending on the WHERE clause passed in.
   * @return Object
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @param _columnName for perfoming the function
   * @exception SQLException  
   */
  public static Object maxByCriteria( Connection _connection
                                           ,String _where
                                           ,String _columnName)
                  throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  /**
   * Returns the minimum value on the column passed in by parameters 
   * depending on the WHERE clause passed in.
   * @return Object
   * @param _connection, connection to the database
   * @param _where, WHERE clause of the SQL sentence
   * @param _columnName for perfoming the function
   * @exception SQLException  
   */
  public static Object minByCriteria( Connection _connection
                                           ,String _where
                                           ,String _columnName)
                  throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Get a new CencmbSimulacion id.
   * @param _connection, connection to the database
   * @exception SQLException  
   */
  public void newId(Connection _connection) throws SQLException {
    this.setNSimulacion( 
        SequenceGeneratorManager.getInstance().
                    getDefaultGenerator().
                    getSequence("CENCMB_SEQ_SIMULACION", 
                                this.getClass().getName(), _connection));
  }

  /**
   * Get a new CencmbSimulacion id.
   * @exception SQLException  
   */
  public void newId() throws SQLException {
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

  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbSimulacion myCencmbSimulacion = new CencmbSimulacion();
        myCencmbSimulacion.loadResultSet(rs);
        ne = rs.next();
        return myCencmbSimulacion;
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
