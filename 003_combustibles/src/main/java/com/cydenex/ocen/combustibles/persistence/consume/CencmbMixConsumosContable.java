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

public class CencmbMixConsumosContable {
	
	// table CENCMB_MIX_CONSUMOS_CONTABLE fields.
	private long nMixConsumosContable;
	private boolean nMixConsumosContableNull = true;
	private boolean nMixConsumosContableModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;
	private Date fecConsumoMix;
	private boolean fecConsumoMixNull = true;
	private boolean fecConsumoMixModified = false;
	private double valorConsumoMix;
	private boolean valorConsumoMixNull = true;
	private boolean valorConsumoMixModified = false;
	private double consumoRealAutorizado;
	private boolean consumoRealAutorizadoNull = true;
	private boolean consumoRealAutorizadoModified = false;
	private double consumoRealPendiente;
	private boolean consumoRealPendienteNull = true;
	private boolean consumoRealPendienteModified = false;
	private double consumoEstimado;
	private boolean consumoEstimadoNull = true;
	private boolean consumoEstimadoModified = false;
	private double valorUnitConsumo;
	private boolean valorUnitConsumoNull = true;
	private boolean valorUnitConsumoModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	private double consumoEstimadoEnergetico;
	private boolean consumoEstimadoEnergeticoNull = true;
	private boolean consumoEstimadoEnergeticoModified = false;



	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.N_MIX_CONSUMOS_CONTABLE
	**************************************************/
	/**
	 * Gets the value of this.nMixConsumosContable.
	 * @return this.nMixConsumosContable
	 */
	public long getNMixConsumosContable() {
		return nMixConsumosContable;
	}


	/** 
	 * Sets the value of this.nMixConsumosContable.
	 * @param _nMixConsumosContable This parameter take assignation to this.nMixConsumosContable.
	 */
	public void setNMixConsumosContable(long _nMixConsumosContable) {
		this.nMixConsumosContable = _nMixConsumosContable;
		nMixConsumosContableModified = true;
		nMixConsumosContableNull = false;
	}


	/** 
	 * Sets the value of this.nMixConsumosContable to null.
	 */
	public void setNullNMixConsumosContable() {
		this.nMixConsumosContable = 0;
		this.nMixConsumosContableModified = true;
		this.nMixConsumosContableNull = true;
	}

	public static double sumNMixConsumosContable(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_MIX_CONSUMOS_CONTABLE");
	}


	/** 
	 * Informs if this.nMixConsumosContable is null or not.
	 * @return true if this.nMixConsumosContable is null.
	 */
	public boolean isNullNMixConsumosContable() {
		return nMixConsumosContableNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.FEC_HOR_ACT
	**************************************************/
	/**
	 * Gets the value of this.fecHorAct.
	 * @return this.fecHorAct
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}


	/** 
	 * Sets the value of this.fecHorAct.
	 * The Date will converted to an SQL DATE and the Time in info will be stripped.
	 * @param _fecHorAct This parameter take assignation to this.fecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}


	/** 
	 * Sets the value of this.fecHorAct.
	 * The Date will keep the Time in info (this method is for <i>Extended Date</i> only).
	 * @param _fecHorAct This parameter take assignation to this.fecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}


	/** 
	 * Sets the value of this.fecHorAct to null.
	 */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}


	/** 
	 * Informs if this.fecHorAct is null or not.
	 * @return true if this.fecHorAct is null.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.N_USUARIO
	**************************************************/
	/**
	 * Gets the value of this.nUsuario.
	 * @return this.nUsuario
	 */
	public long getNUsuario() {
		return nUsuario;
	}


	/** 
	 * Sets the value of this.nUsuario.
	 * @param _nUsuario This parameter take assignation to this.nUsuario.
	 */
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}


	/** 
	 * Sets the value of this.nUsuario to null.
	 */
	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}


	/** 
	 * Informs if this.nUsuario is null or not.
	 * @return true if this.nUsuario is null.
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.OPTIMIST_LOCK
	**************************************************/
	/**
	 * Gets the value of this.optimistLock.
	 * @return this.optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}


	/** 
	 * Sets the value of this.optimistLock.
	 * @param _optimistLock This parameter take assignation to this.optimistLock.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}


	/** 
	 * Sets the value of this.optimistLock to null.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	/** 
	 * Informs if this.optimistLock is null or not.
	 * @return true if this.optimistLock is null.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.COD_CENTRAL
	**************************************************/
	/**
	 * Gets the value of this.codCentral.
	 * @return this.codCentral
	 */
	public long getCodCentral() {
		return codCentral;
	}


	/** 
	 * Sets the value of this.codCentral.
	 * @param _codCentral This parameter take assignation to this.codCentral.
	 */
	public void setCodCentral(long _codCentral) {
		this.codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}


	/** 
	 * Sets the value of this.codCentral to null.
	 */
	public void setNullCodCentral() {
		this.codCentral = 0;
		this.codCentralModified = true;
		this.codCentralNull = true;
	}

	public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}


	/** 
	 * Informs if this.codCentral is null or not.
	 * @return true if this.codCentral is null.
	 */
	public boolean isNullCodCentral() {
		return codCentralNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.COD_GRUPO
	**************************************************/
	/**
	 * Gets the value of this.codGrupo.
	 * @return this.codGrupo
	 */
	public long getCodGrupo() {
		return codGrupo;
	}


	/** 
	 * Sets the value of this.codGrupo.
	 * @param _codGrupo This parameter take assignation to this.codGrupo.
	 */
	public void setCodGrupo(long _codGrupo) {
		this.codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}


	/** 
	 * Sets the value of this.codGrupo to null.
	 */
	public void setNullCodGrupo() {
		this.codGrupo = 0;
		this.codGrupoModified = true;
		this.codGrupoNull = true;
	}

	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}


	/** 
	 * Informs if this.codGrupo is null or not.
	 * @return true if this.codGrupo is null.
	 */
	public boolean isNullCodGrupo() {
		return codGrupoNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.COD_TIPO_COMBUSTIBLE
	**************************************************/
	/**
	 * Gets the value of this.codTipoCombustible.
	 * @return this.codTipoCombustible
	 */
	public long getCodTipoCombustible() {
		return codTipoCombustible;
	}


	/** 
	 * Sets the value of this.codTipoCombustible.
	 * @param _codTipoCombustible This parameter take assignation to this.codTipoCombustible.
	 */
	public void setCodTipoCombustible(long _codTipoCombustible) {
		this.codTipoCombustible = _codTipoCombustible;
		codTipoCombustibleModified = true;
		codTipoCombustibleNull = false;
	}


	/** 
	 * Sets the value of this.codTipoCombustible to null.
	 */
	public void setNullCodTipoCombustible() {
		this.codTipoCombustible = 0;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}

	public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}


	/** 
	 * Informs if this.codTipoCombustible is null or not.
	 * @return true if this.codTipoCombustible is null.
	 */
	public boolean isNullCodTipoCombustible() {
		return codTipoCombustibleNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.COD_SUBTIPO_COMBUSTIBLE
	**************************************************/
	/**
	 * Gets the value of this.codSubtipoCombustible.
	 * @return this.codSubtipoCombustible
	 */
	public long getCodSubtipoCombustible() {
		return codSubtipoCombustible;
	}


	/** 
	 * Sets the value of this.codSubtipoCombustible.
	 * @param _codSubtipoCombustible This parameter take assignation to this.codSubtipoCombustible.
	 */
	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
		this.codSubtipoCombustible = _codSubtipoCombustible;
		codSubtipoCombustibleModified = true;
		codSubtipoCombustibleNull = false;
	}


	/** 
	 * Sets the value of this.codSubtipoCombustible to null.
	 */
	public void setNullCodSubtipoCombustible() {
		this.codSubtipoCombustible = 0;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}

	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}


	/** 
	 * Informs if this.codSubtipoCombustible is null or not.
	 * @return true if this.codSubtipoCombustible is null.
	 */
	public boolean isNullCodSubtipoCombustible() {
		return codSubtipoCombustibleNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.N_COMBUSTIBLE
	**************************************************/
	/**
	 * Gets the value of this.nCombustible.
	 * @return this.nCombustible
	 */
	public long getNCombustible() {
		return nCombustible;
	}


	/** 
	 * Sets the value of this.nCombustible.
	 * @param _nCombustible This parameter take assignation to this.nCombustible.
	 */
	public void setNCombustible(long _nCombustible) {
		this.nCombustible = _nCombustible;
		nCombustibleModified = true;
		nCombustibleNull = false;
	}


	/** 
	 * Sets the value of this.nCombustible to null.
	 */
	public void setNullNCombustible() {
		this.nCombustible = 0;
		this.nCombustibleModified = true;
		this.nCombustibleNull = true;
	}

	public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}


	/** 
	 * Informs if this.nCombustible is null or not.
	 * @return true if this.nCombustible is null.
	 */
	public boolean isNullNCombustible() {
		return nCombustibleNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.FEC_CONSUMO_MIX
	**************************************************/
	/**
	 * Gets the value of this.fecConsumoMix.
	 * @return this.fecConsumoMix
	 */
	public Date getFecConsumoMix() {
		return fecConsumoMix;
	}


	/** 
	 * Sets the value of this.fecConsumoMix.
	 * The Date will converted to an SQL DATE and the Time in info will be stripped.
	 * @param _fecConsumoMix This parameter take assignation to this.fecConsumoMix.
	 */
	public void setFecConsumoMix(Date _fecConsumoMix) {
		this.fecConsumoMix = SQLLanguageHelper.simpleDateWithoutTime(_fecConsumoMix);
		fecConsumoMixModified = true;
		this.fecConsumoMixNull = (this.fecConsumoMix == null);
	}


	/** 
	 * Sets the value of this.fecConsumoMix.
	 * The Date will keep the Time in info (this method is for <i>Extended Date</i> only).
	 * @param _fecConsumoMix This parameter take assignation to this.fecConsumoMix.
	 */
	public void setFecConsumoMixExtended(Date _fecConsumoMix) {
		this.fecConsumoMix = _fecConsumoMix;
		fecConsumoMixModified = true;
		this.fecConsumoMixNull = (this.fecConsumoMix == null);
	}


	/** 
	 * Sets the value of this.fecConsumoMix to null.
	 */
	public void setNullFecConsumoMix() {
		this.fecConsumoMix = null;
		this.fecConsumoMixModified = true;
		this.fecConsumoMixNull = true;
	}


	/** 
	 * Informs if this.fecConsumoMix is null or not.
	 * @return true if this.fecConsumoMix is null.
	 */
	public boolean isNullFecConsumoMix() {
		return fecConsumoMixNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.VALOR_CONSUMO_MIX
	**************************************************/
	/**
	 * Gets the value of this.valorConsumoMix.
	 * @return this.valorConsumoMix
	 */
	public double getValorConsumoMix() {
		return valorConsumoMix;
	}


	/** 
	 * Sets the value of this.valorConsumoMix.
	 * @param _valorConsumoMix This parameter take assignation to this.valorConsumoMix.
	 */
	public void setValorConsumoMix(double _valorConsumoMix) {
		this.valorConsumoMix = _valorConsumoMix;
		valorConsumoMixModified = true;
		valorConsumoMixNull = false;
	}


	/** 
	 * Sets the value of this.valorConsumoMix to null.
	 */
	public void setNullValorConsumoMix() {
		this.valorConsumoMix = 0;
		this.valorConsumoMixModified = true;
		this.valorConsumoMixNull = true;
	}

	public static double sumValorConsumoMix(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_CONSUMO_MIX");
	}


	/** 
	 * Informs if this.valorConsumoMix is null or not.
	 * @return true if this.valorConsumoMix is null.
	 */
	public boolean isNullValorConsumoMix() {
		return valorConsumoMixNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.CONSUMO_REAL_AUTORIZADO
	**************************************************/
	/**
	 * Gets the value of this.consumoRealAutorizado.
	 * @return this.consumoRealAutorizado
	 */
	public double getConsumoRealAutorizado() {
		return consumoRealAutorizado;
	}


	/** 
	 * Sets the value of this.consumoRealAutorizado.
	 * @param _consumoRealAutorizado This parameter take assignation to this.consumoRealAutorizado.
	 */
	public void setConsumoRealAutorizado(double _consumoRealAutorizado) {
		this.consumoRealAutorizado = _consumoRealAutorizado;
		consumoRealAutorizadoModified = true;
		consumoRealAutorizadoNull = false;
	}


	/** 
	 * Sets the value of this.consumoRealAutorizado to null.
	 */
	public void setNullConsumoRealAutorizado() {
		this.consumoRealAutorizado = 0;
		this.consumoRealAutorizadoModified = true;
		this.consumoRealAutorizadoNull = true;
	}

	public static double sumConsumoRealAutorizado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CONSUMO_REAL_AUTORIZADO");
	}


	/** 
	 * Informs if this.consumoRealAutorizado is null or not.
	 * @return true if this.consumoRealAutorizado is null.
	 */
	public boolean isNullConsumoRealAutorizado() {
		return consumoRealAutorizadoNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.CONSUMO_REAL_PENDIENTE
	**************************************************/
	/**
	 * Gets the value of this.consumoRealPendiente.
	 * @return this.consumoRealPendiente
	 */
	public double getConsumoRealPendiente() {
		return consumoRealPendiente;
	}


	/** 
	 * Sets the value of this.consumoRealPendiente.
	 * @param _consumoRealPendiente This parameter take assignation to this.consumoRealPendiente.
	 */
	public void setConsumoRealPendiente(double _consumoRealPendiente) {
		this.consumoRealPendiente = _consumoRealPendiente;
		consumoRealPendienteModified = true;
		consumoRealPendienteNull = false;
	}


	/** 
	 * Sets the value of this.consumoRealPendiente to null.
	 */
	public void setNullConsumoRealPendiente() {
		this.consumoRealPendiente = 0;
		this.consumoRealPendienteModified = true;
		this.consumoRealPendienteNull = true;
	}

	public static double sumConsumoRealPendiente(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CONSUMO_REAL_PENDIENTE");
	}


	/** 
	 * Informs if this.consumoRealPendiente is null or not.
	 * @return true if this.consumoRealPendiente is null.
	 */
	public boolean isNullConsumoRealPendiente() {
		return consumoRealPendienteNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.CONSUMO_ESTIMADO
	**************************************************/
	/**
	 * Gets the value of this.consumoEstimado.
	 * @return this.consumoEstimado
	 */
	public double getConsumoEstimado() {
		return consumoEstimado;
	}


	/** 
	 * Sets the value of this.consumoEstimado.
	 * @param _consumoEstimado This parameter take assignation to this.consumoEstimado.
	 */
	public void setConsumoEstimado(double _consumoEstimado) {
		this.consumoEstimado = _consumoEstimado;
		consumoEstimadoModified = true;
		consumoEstimadoNull = false;
	}


	/** 
	 * Sets the value of this.consumoEstimado to null.
	 */
	public void setNullConsumoEstimado() {
		this.consumoEstimado = 0;
		this.consumoEstimadoModified = true;
		this.consumoEstimadoNull = true;
	}

	public static double sumConsumoEstimado(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CONSUMO_ESTIMADO");
	}


	/** 
	 * Informs if this.consumoEstimado is null or not.
	 * @return true if this.consumoEstimado is null.
	 */
	public boolean isNullConsumoEstimado() {
		return consumoEstimadoNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.VALOR_UNIT_CONSUMO
	**************************************************/
	/**
	 * Gets the value of this.valorUnitConsumo.
	 * @return this.valorUnitConsumo
	 */
	public double getValorUnitConsumo() {
		return valorUnitConsumo;
	}


	/** 
	 * Sets the value of this.valorUnitConsumo.
	 * @param _valorUnitConsumo This parameter take assignation to this.valorUnitConsumo.
	 */
	public void setValorUnitConsumo(double _valorUnitConsumo) {
		this.valorUnitConsumo = _valorUnitConsumo;
		valorUnitConsumoModified = true;
		valorUnitConsumoNull = false;
	}


	/** 
	 * Sets the value of this.valorUnitConsumo to null.
	 */
	public void setNullValorUnitConsumo() {
		this.valorUnitConsumo = 0;
		this.valorUnitConsumoModified = true;
		this.valorUnitConsumoNull = true;
	}

	public static double sumValorUnitConsumo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR_UNIT_CONSUMO");
	}


	/** 
	 * Informs if this.valorUnitConsumo is null or not.
	 * @return true if this.valorUnitConsumo is null.
	 */
	public boolean isNullValorUnitConsumo() {
		return valorUnitConsumoNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.COD_UNIDAD
	**************************************************/
	/**
	 * Gets the value of this.codUnidad.
	 * @return this.codUnidad
	 */
	public long getCodUnidad() {
		return codUnidad;
	}


	/** 
	 * Sets the value of this.codUnidad.
	 * @param _codUnidad This parameter take assignation to this.codUnidad.
	 */
	public void setCodUnidad(long _codUnidad) {
		this.codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}


	/** 
	 * Sets the value of this.codUnidad to null.
	 */
	public void setNullCodUnidad() {
		this.codUnidad = 0;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}


	/** 
	 * Informs if this.codUnidad is null or not.
	 * @return true if this.codUnidad is null.
	 */
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.COD_TERM_EN
	**************************************************/
	/**
	 * Gets the value of this.codTermEn.
	 * @return this.codTermEn
	 */
	public String getCodTermEn() {
		if (this.codTermEn == null) {
			return "";
		}
		else if (this.codTermEn.equals("null")) {
			return "";
		}
		else {
			return this.codTermEn;
		}
		
	}


	/** 
	 * Sets the value of this.codTermEn.
	 * @param _codTermEn This parameter take assignation to this.codTermEn.
	 */
	public void setCodTermEn(String _codTermEn) {
		this.codTermEn = _codTermEn;
		codTermEnModified = true;
		this.codTermEnNull = (this.codTermEn == null);
	}


	/** 
	 * Sets the value of this.codTermEn to null.
	 */
	public void setNullCodTermEn() {
		this.codTermEn = null;
		this.codTermEnModified = true;
		this.codTermEnNull = true;
	}


	/** 
	 * Informs if this.codTermEn is null or not.
	 * @return true if this.codTermEn is null.
	 */
	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}


	/**************************************************
	// CENCMB_MIX_CONSUMOS_CONTABLE.CONSUMO_ESTIMADO_ENERGETICO
	**************************************************/
	/**
	 * Gets the value of this.consumoEstimadoEnergetico.
	 * @return this.consumoEstimadoEnergetico
	 */
	public double getConsumoEstimadoEnergetico() {
		return consumoEstimadoEnergetico;
	}


	/** 
	 * Sets the value of this.consumoEstimadoEnergetico.
	 * @param _consumoEstimadoEnergetico This parameter take assignation to this.consumoEstimadoEnergetico.
	 */
	public void setConsumoEstimadoEnergetico(double _consumoEstimadoEnergetico) {
		this.consumoEstimadoEnergetico = _consumoEstimadoEnergetico;
		consumoEstimadoEnergeticoModified = true;
		consumoEstimadoEnergeticoNull = false;
	}


	/** 
	 * Sets the value of this.consumoEstimadoEnergetico to null.
	 */
	public void setNullConsumoEstimadoEnergetico() {
		this.consumoEstimadoEnergetico = 0;
		this.consumoEstimadoEnergeticoModified = true;
		this.consumoEstimadoEnergeticoNull = true;
	}

	public static double sumConsumoEstimadoEnergetico(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CONSUMO_ESTIMADO_ENERGETICO");
	}


	/** 
	 * Informs if this.consumoEstimadoEnergetico is null or not.
	 * @return true if this.consumoEstimadoEnergetico is null.
	 */
	public boolean isNullConsumoEstimadoEnergetico() {
		return consumoEstimadoEnergeticoNull;
	}


	/** 
	 * Returns a complete copy of this object.
	 * @return a new object with a copy of all the contents of this object.
	 */
	public CencmbMixConsumosContable copy() {
		CencmbMixConsumosContable newObj = new CencmbMixConsumosContable();
		if (nMixConsumosContableNull) {
			newObj.setNullNMixConsumosContable();
		}
		else {
			newObj.setNMixConsumosContable(getNMixConsumosContable());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		}
		else {
			newObj.setNUsuario(getNUsuario());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (codCentralNull) {
			newObj.setNullCodCentral();
		}
		else {
			newObj.setCodCentral(getCodCentral());
		}
		if (codGrupoNull) {
			newObj.setNullCodGrupo();
		}
		else {
			newObj.setCodGrupo(getCodGrupo());
		}
		if (codTipoCombustibleNull) {
			newObj.setNullCodTipoCombustible();
		}
		else {
			newObj.setCodTipoCombustible(getCodTipoCombustible());
		}
		if (codSubtipoCombustibleNull) {
			newObj.setNullCodSubtipoCombustible();
		}
		else {
			newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
		}
		if (nCombustibleNull) {
			newObj.setNullNCombustible();
		}
		else {
			newObj.setNCombustible(getNCombustible());
		}
		if (fecConsumoMixNull) {
			newObj.setNullFecConsumoMix();
		}
		else {
			newObj.setFecConsumoMix(getFecConsumoMix());
		}
		if (valorConsumoMixNull) {
			newObj.setNullValorConsumoMix();
		}
		else {
			newObj.setValorConsumoMix(getValorConsumoMix());
		}
		if (consumoRealAutorizadoNull) {
			newObj.setNullConsumoRealAutorizado();
		}
		else {
			newObj.setConsumoRealAutorizado(getConsumoRealAutorizado());
		}
		if (consumoRealPendienteNull) {
			newObj.setNullConsumoRealPendiente();
		}
		else {
			newObj.setConsumoRealPendiente(getConsumoRealPendiente());
		}
		if (consumoEstimadoNull) {
			newObj.setNullConsumoEstimado();
		}
		else {
			newObj.setConsumoEstimado(getConsumoEstimado());
		}
		if (valorUnitConsumoNull) {
			newObj.setNullValorUnitConsumo();
		}
		else {
			newObj.setValorUnitConsumo(getValorUnitConsumo());
		}
		if (codUnidadNull) {
			newObj.setNullCodUnidad();
		}
		else {
			newObj.setCodUnidad(getCodUnidad());
		}
		if (codTermEnNull) {
			newObj.setNullCodTermEn();
		}
		else {
			newObj.setCodTermEn(getCodTermEn());
		}
		if (consumoEstimadoEnergeticoNull) {
			newObj.setNullConsumoEstimadoEnergetico();
		}
		else {
			newObj.setConsumoEstimadoEnergetico(getConsumoEstimadoEnergetico());
		}
		return newObj;
	}


	/**  
	 * Make false all fields 'modified'.
	 */
	protected void resetModifiedFlags() {
		nMixConsumosContableModified = false;
		fecHorActModified = false;
		nUsuarioModified = false;
		optimistLockModified = false;
		codCentralModified = false;
		codGrupoModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		nCombustibleModified = false;
		fecConsumoMixModified = false;
		valorConsumoMixModified = false;
		consumoRealAutorizadoModified = false;
		consumoRealPendienteModified = false;
		consumoEstimadoModified = false;
		valorUnitConsumoModified = false;
		codUnidadModified = false;
		codTermEnModified = false;
		consumoEstimadoEnergeticoModified = false;
	}


	/**  
	 * Make true all fields 'modified'.
	 */
	protected void setModifiedFlags() {
		nMixConsumosContableModified = true;
		fecHorActModified = true;
		nUsuarioModified = true;
		optimistLockModified = true;
		codCentralModified = true;
		codGrupoModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		nCombustibleModified = true;
		fecConsumoMixModified = true;
		valorConsumoMixModified = true;
		consumoRealAutorizadoModified = true;
		consumoRealPendienteModified = true;
		consumoEstimadoModified = true;
		valorUnitConsumoModified = true;
		codUnidadModified = true;
		codTermEnModified = true;
		consumoEstimadoEnergeticoModified = true;
	}


	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MIX_CONSUMOS_CONTABLE(N_MIX_CONSUMOS_CONTABLE,FEC_HOR_ACT,N_USUARIO,COD_CENTRAL,COD_GRUPO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,FEC_CONSUMO_MIX,VALOR_CONSUMO_MIX,CONSUMO_REAL_AUTORIZADO,CONSUMO_REAL_PENDIENTE,CONSUMO_ESTIMADO,VALOR_UNIT_CONSUMO,COD_UNIDAD,COD_TERM_EN,CONSUMO_ESTIMADO_ENERGETICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_MIX_CONSUMOS_CONTABLE WHERE N_MIX_CONSUMOS_CONTABLE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_MIX_CONSUMOS_CONTABLE WHERE N_MIX_CONSUMOS_CONTABLE=?";


	/**  
	 * Flushes the object to the database as a new object, inserting only the modified fields.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(345);
		StringBuffer strValues = new StringBuffer(54);
		char cFirstTime = ' ';

		// Populate FEC_HOR_ACT if not set.
		if (!fecHorActModified){
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		// Verify field N_MIX_CONSUMOS_CONTABLE
		if (nMixConsumosContableModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MIX_CONSUMOS_CONTABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field FEC_HOR_ACT
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field N_USUARIO
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field COD_CENTRAL
		if (codCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field COD_GRUPO
		if (codGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field COD_TIPO_COMBUSTIBLE
		if (codTipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field COD_SUBTIPO_COMBUSTIBLE
		if (codSubtipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field N_COMBUSTIBLE
		if (nCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field FEC_CONSUMO_MIX
		if (fecConsumoMixModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CONSUMO_MIX");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field VALOR_CONSUMO_MIX
		if (valorConsumoMixModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_CONSUMO_MIX");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field CONSUMO_REAL_AUTORIZADO
		if (consumoRealAutorizadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONSUMO_REAL_AUTORIZADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field CONSUMO_REAL_PENDIENTE
		if (consumoRealPendienteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONSUMO_REAL_PENDIENTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field CONSUMO_ESTIMADO
		if (consumoEstimadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONSUMO_ESTIMADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field VALOR_UNIT_CONSUMO
		if (valorUnitConsumoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_UNIT_CONSUMO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field COD_UNIDAD
		if (codUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field COD_TERM_EN
		if (codTermEnModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field CONSUMO_ESTIMADO_ENERGETICO
		if (consumoEstimadoEnergeticoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONSUMO_ESTIMADO_ENERGETICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// Verify field OPTIMIST_LOCK
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_MIX_CONSUMOS_CONTABLE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(')');

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nMixConsumosContableModified) {
				if (nMixConsumosContableNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nMixConsumosContable);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (codCentralModified) {
				if (codCentralNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codCentral);
				}
				iIndex++;
			}
			if (codGrupoModified) {
				if (codGrupoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codGrupo);
				}
				iIndex++;
			}
			if (codTipoCombustibleModified) {
				if (codTipoCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codTipoCombustible);
				}
				iIndex++;
			}
			if (codSubtipoCombustibleModified) {
				if (codSubtipoCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codSubtipoCombustible);
				}
				iIndex++;
			}
			if (nCombustibleModified) {
				if (nCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nCombustible);
				}
				iIndex++;
			}
			if (fecConsumoMixModified) {
				if (fecConsumoMixNull) {
					ps.setNull(iIndex, Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecConsumoMix.getTime()));
				}
				iIndex++;
			}
			if (valorConsumoMixModified) {
				if (valorConsumoMixNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, valorConsumoMix);
				}
				iIndex++;
			}
			if (consumoRealAutorizadoModified) {
				if (consumoRealAutorizadoNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, consumoRealAutorizado);
				}
				iIndex++;
			}
			if (consumoRealPendienteModified) {
				if (consumoRealPendienteNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, consumoRealPendiente);
				}
				iIndex++;
			}
			if (consumoEstimadoModified) {
				if (consumoEstimadoNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, consumoEstimado);
				}
				iIndex++;
			}
			if (valorUnitConsumoModified) {
				if (valorUnitConsumoNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, valorUnitConsumo);
				}
				iIndex++;
			}
			if (codUnidadModified) {
				if (codUnidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codUnidad);
				}
				iIndex++;
			}
			if (codTermEnModified) {
				if (codTermEnNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codTermEn);
				}
				iIndex++;
			}
			if (consumoEstimadoEnergeticoModified) {
				if (consumoEstimadoEnergeticoNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else {
					ps.setDouble(iIndex, consumoEstimadoEnergetico);
				}
				iIndex++;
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
	 * All columns of the register are inserted, therefore the fields not modified are also inserted.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nMixConsumosContableNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nMixConsumosContable);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (codCentralNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codCentral);
			}
			iIndex++;
			if (codGrupoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codGrupo);
			}
			iIndex++;
			if (codTipoCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codTipoCombustible);
			}
			iIndex++;
			if (codSubtipoCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codSubtipoCombustible);
			}
			iIndex++;
			if (nCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nCombustible);
			}
			iIndex++;
			if (fecConsumoMixNull) {
				ps.setNull(iIndex, Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecConsumoMix.getTime()));
			}
			iIndex++;
			if (valorConsumoMixNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, valorConsumoMix);
			}
			iIndex++;
			if (consumoRealAutorizadoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, consumoRealAutorizado);
			}
			iIndex++;
			if (consumoRealPendienteNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, consumoRealPendiente);
			}
			iIndex++;
			if (consumoEstimadoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, consumoEstimado);
			}
			iIndex++;
			if (valorUnitConsumoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, valorUnitConsumo);
			}
			iIndex++;
			if (codUnidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codUnidad);
			}
			iIndex++;
			if (codTermEnNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codTermEn);
			}
			iIndex++;
			if (consumoEstimadoEnergeticoNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex, consumoEstimadoEnergetico);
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
		resetModifiedFlags();
		return true;
	}


	/**  
	 * Updates only the fields modified in the database.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(381);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		// Verify field N_MIX_CONSUMOS_CONTABLE
		if (nMixConsumosContableModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MIX_CONSUMOS_CONTABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field FEC_HOR_ACT
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field N_USUARIO
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field COD_CENTRAL
		if (codCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field COD_GRUPO
		if (codGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field COD_TIPO_COMBUSTIBLE
		if (codTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field COD_SUBTIPO_COMBUSTIBLE
		if (codSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field N_COMBUSTIBLE
		if (nCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field FEC_CONSUMO_MIX
		if (fecConsumoMixModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_CONSUMO_MIX");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field VALOR_CONSUMO_MIX
		if (valorConsumoMixModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_CONSUMO_MIX");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field CONSUMO_REAL_AUTORIZADO
		if (consumoRealAutorizadoModified) {
			strSet.append(cFirstTime);
			strSet.append("CONSUMO_REAL_AUTORIZADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field CONSUMO_REAL_PENDIENTE
		if (consumoRealPendienteModified) {
			strSet.append(cFirstTime);
			strSet.append("CONSUMO_REAL_PENDIENTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field CONSUMO_ESTIMADO
		if (consumoEstimadoModified) {
			strSet.append(cFirstTime);
			strSet.append("CONSUMO_ESTIMADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field VALOR_UNIT_CONSUMO
		if (valorUnitConsumoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_UNIT_CONSUMO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field COD_UNIDAD
		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field COD_TERM_EN
		if (codTermEnModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field CONSUMO_ESTIMADO_ENERGETICO
		if (consumoEstimadoEnergeticoModified) {
			strSet.append(cFirstTime);
			strSet.append("CONSUMO_ESTIMADO_ENERGETICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// Verify field OPTIMIST_LOCK
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(92 + strSet.length());
			strSentence.append("UPDATE CENCMB_MIX_CONSUMOS_CONTABLE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_MIX_CONSUMOS_CONTABLE=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nMixConsumosContableModified) {
					if (nMixConsumosContableNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nMixConsumosContable);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (codCentralModified) {
					if (codCentralNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codCentral);
					}
					iIndex++;
				}
				if (codGrupoModified) {
					if (codGrupoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codGrupo);
					}
					iIndex++;
				}
				if (codTipoCombustibleModified) {
					if (codTipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codTipoCombustible);
					}
					iIndex++;
				}
				if (codSubtipoCombustibleModified) {
					if (codSubtipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codSubtipoCombustible);
					}
					iIndex++;
				}
				if (nCombustibleModified) {
					if (nCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nCombustible);
					}
					iIndex++;
				}
				if (fecConsumoMixModified) {
					if (fecConsumoMixNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecConsumoMix.getTime()));
					}
					iIndex++;
				}
				if (valorConsumoMixModified) {
					if (valorConsumoMixNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, valorConsumoMix);
					}
					iIndex++;
				}
				if (consumoRealAutorizadoModified) {
					if (consumoRealAutorizadoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, consumoRealAutorizado);
					}
					iIndex++;
				}
				if (consumoRealPendienteModified) {
					if (consumoRealPendienteNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, consumoRealPendiente);
					}
					iIndex++;
				}
				if (consumoEstimadoModified) {
					if (consumoEstimadoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, consumoEstimado);
					}
					iIndex++;
				}
				if (valorUnitConsumoModified) {
					if (valorUnitConsumoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, valorUnitConsumo);
					}
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codUnidad);
					}
					iIndex++;
				}
				if (codTermEnModified) {
					if (codTermEnNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codTermEn);
					}
					iIndex++;
				}
				if (consumoEstimadoEnergeticoModified) {
					if (consumoEstimadoEnergeticoNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, consumoEstimadoEnergetico);
					}
					iIndex++;
				}
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nMixConsumosContable);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MIX_CONSUMOS_CONTABLE");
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
	 * Deletes the object from the database.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nMixConsumosContable);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) { 
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MIX_CONSUMOS_CONTABLE");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}


	/**  
	 * Initializes the object with the database register (identified by the OID).
	 * If there are no registers found, returns null.
	 */
	public static CencmbMixConsumosContable read(Connection _connection, long _nMixConsumosContable) throws SQLException {
		CencmbMixConsumosContable refCencmbMixConsumosContable = new CencmbMixConsumosContable();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nMixConsumosContable);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbMixConsumosContable.loadResultSet(rs);
		}
		else {
			refCencmbMixConsumosContable = null;
		}
		ps.close();
		return refCencmbMixConsumosContable;
	}


	/**
	 * Loads all DB fields from the ResultSet to Object.
	 * When the field is null, no-primitive types becomes null, and primitive
	 * types becomes zero.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nMixConsumosContable = _rs.getLong("N_MIX_CONSUMOS_CONTABLE");
		nMixConsumosContableNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT")!=null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		if (_rs.getDate("FEC_CONSUMO_MIX")!=null) {
			fecConsumoMix = new Date(_rs.getDate("FEC_CONSUMO_MIX").getTime());
		}
		else {
			fecConsumoMix = null;
		}
		fecConsumoMixNull = _rs.wasNull();
		valorConsumoMix = _rs.getDouble("VALOR_CONSUMO_MIX");
		valorConsumoMixNull = _rs.wasNull();
		consumoRealAutorizado = _rs.getDouble("CONSUMO_REAL_AUTORIZADO");
		consumoRealAutorizadoNull = _rs.wasNull();
		consumoRealPendiente = _rs.getDouble("CONSUMO_REAL_PENDIENTE");
		consumoRealPendienteNull = _rs.wasNull();
		consumoEstimado = _rs.getDouble("CONSUMO_ESTIMADO");
		consumoEstimadoNull = _rs.wasNull();
		valorUnitConsumo = _rs.getDouble("VALOR_UNIT_CONSUMO");
		valorUnitConsumoNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		consumoEstimadoEnergetico = _rs.getDouble("CONSUMO_ESTIMADO_ENERGETICO");
		consumoEstimadoEnergeticoNull = _rs.wasNull();
		resetModifiedFlags();
	}


	/**  
	 * Reads all database registers that satisfies the condition.
	 * If there are no registers found, returns a empty vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_MIX_CONSUMOS_CONTABLE ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbMixConsumosContablees = new Vector();
		while (ls_rs.next()) {
			CencmbMixConsumosContable myCencmbMixConsumosContable = new CencmbMixConsumosContable();
			myCencmbMixConsumosContable.loadResultSet(ls_rs);
			myCencmbMixConsumosContablees.addElement(myCencmbMixConsumosContable);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbMixConsumosContablees;
	}


	/**
	 * Creates an iterator that reads, one by one, all registers that
	 * satisfy the condition. Closing the iterator closes the result set
	 * and its statement.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_MIX_CONSUMOS_CONTABLE ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbMixConsumosContablees = new SQLIterator(ls_rs);
		return itCencmbMixConsumosContablees;
	}


	/**
	 * Counts how many registers matches the search condition.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MIX_CONSUMOS_CONTABLE ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * Calculates the sum of a databae column that matches the search condition.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MIX_CONSUMOS_CONTABLE ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	 * Calculates functions of a database column for a specific data selection.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MIX_CONSUMOS_CONTABLE ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Calculates the maximum of a database column that matches the search condition.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	 * Calculates the minimum of a database column that matches the search condition.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Obtain a new exclusive ID from sequence or table.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNMixConsumosContable(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_MIX_CONSUMOS_CONT", getClass().getName(), _connection));
	}


	/**
	 * Obtain a new exclusive ID from sequence or table.
	 */
	public void newId() throws SQLException  {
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
	 * Class for Power Iterator implementation.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/*
		 * Constructor for the SQL Iterator.
		 *
		 * @param _rs SQL query result.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}

		// Inherited
		@Override
		public boolean hasNext() throws SQLException {
			return ne;
		}

		@Override
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbMixConsumosContable myCencmbMixConsumosContable = new CencmbMixConsumosContable();
				myCencmbMixConsumosContable.loadResultSet(rs);
				ne = rs.next();
				return myCencmbMixConsumosContable;
			}
			throw new NoSuchElementException();
		}

		@Override
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}; // Class SQLIterator

} // Class CencmbMixConsumosContable
