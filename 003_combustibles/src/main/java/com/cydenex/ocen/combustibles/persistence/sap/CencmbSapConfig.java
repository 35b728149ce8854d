package com.cydenex.ocen.combustibles.persistence.sap;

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

/**
 * Persistency: Utilities for interface with database of CencmbSapConfig info 
 */

public class CencmbSapConfig {
	
	/**
	 * N_SAP_CONFIG
	 */
	private long nSapConfig;
	
	/**
	 * Indicates that column N_SAP_CONFIG is <code>null</code> 
	 */
	private boolean nSapConfigNull = true;
	
	/**
	 * Indicates if column N_SAP_CONFIG have been modified 
	 */
	private boolean nSapConfigModified = false;
	
	/**
	 * N_USUARIO
	 */
	private long nUsuario;
	
	/**
	 * Indicates that column N_USUARIO is <code>null</code> 
	 */
	private boolean nUsuarioNull = true;
	
	/**
	 * Indicates if column N_USUARIO have been modified 
	 */
	private boolean nUsuarioModified = false;
	
	/**
	 * FEC_HOR_ACT
	 */
	private Date fecHorAct;
	
	/**
	 * Indicates that column FEC_HOR_ACT is <code>null</code> 
	 */
	private boolean fecHorActNull = true;
	
	/**
	 * Indicates if column FEC_HOR_ACT have been modified 
	 */
	private boolean fecHorActModified = false;
	
	/**
	 * OPTIMIST_LOCK
	 */
	private long optimistLock;
	
	/**
	 * Indicates that column OPTIMIST_LOCK is <code>null</code> 
	 */
	private boolean optimistLockNull = true;
	
	/**
	 * Indicates if column OPTIMIST_LOCK have been modified 
	 */
	private boolean optimistLockModified = false;
	
	/**
	 * SOCIEDAD
	 */
	private String sociedad;
	
	/**
	 * Indicates that column SOCIEDAD is <code>null</code> 
	 */
	private boolean sociedadNull = true;
	
	/**
	 * Indicates if column SOCIEDAD have been modified 
	 */
	private boolean sociedadModified = false;
	
	/**
	 * COD_CENTRAL
	 */
	private long codCentral;
	
	/**
	 * Indicates that column COD_CENTRAL is <code>null</code> 
	 */
	private boolean codCentralNull = true;
	
	/**
	 * Indicates if column COD_CENTRAL have been modified 
	 */
	private boolean codCentralModified = false;
	
	/**
	 * COD_GRUPO
	 */
	private long codGrupo;
	
	/**
	 * Indicates that column COD_GRUPO is <code>null</code> 
	 */
	private boolean codGrupoNull = true;
	
	/**
	 * Indicates if column COD_GRUPO have been modified 
	 */
	private boolean codGrupoModified = false;
	
	/**
	 * N_TIPO_COMBUSTIBLE
	 */
	private long nTipoCombustible;
	
	/**
	 * Indicates that column N_TIPO_COMBUSTIBLE is <code>null</code> 
	 */
	private boolean nTipoCombustibleNull = true;
	
	/**
	 * Indicates if column N_TIPO_COMBUSTIBLE have been modified 
	 */
	private boolean nTipoCombustibleModified = false;
	
	/**
	 * N_SUBTIPO_COMBUSTIBLE
	 */
	private long nSubtipoCombustible;
	
	/**
	 * Indicates that column N_SUBTIPO_COMBUSTIBLE is <code>null</code> 
	 */
	private boolean nSubtipoCombustibleNull = true;
	
	/**
	 * Indicates if column N_SUBTIPO_COMBUSTIBLE have been modified 
	 */
	private boolean nSubtipoCombustibleModified = false;
	
	/**
	 * ORDEN_TRABAJO
	 */
	private String ordenTrabajo;
	
	/**
	 * Indicates that column ORDEN_TRABAJO is <code>null</code> 
	 */
	private boolean ordenTrabajoNull = true;
	
	/**
	 * Indicates if column ORDEN_TRABAJO have been modified 
	 */
	private boolean ordenTrabajoModified = false;
	
	/**
	 * COD_TIPO_OPERACION
	 */
	private String codTipoOperacion;
	
	/**
	 * Indicates that column COD_TIPO_OPERACION is <code>null</code> 
	 */
	private boolean codTipoOperacionNull = true;
	
	/**
	 * Indicates if column COD_TIPO_OPERACION have been modified 
	 */
	private boolean codTipoOperacionModified = false;
	
	/**
	 * CONCEPTO_AGREGADO_DEBE
	 */
	private String conceptoAgregadoDebe;
	
	/**
	 * Indicates that column CONCEPTO_AGREGADO_DEBE is <code>null</code> 
	 */
	private boolean conceptoAgregadoDebeNull = true;
	
	/**
	 * Indicates if column CONCEPTO_AGREGADO_DEBE have been modified 
	 */
	private boolean conceptoAgregadoDebeModified = false;
	
	/**
	 * CONCEPTO_AGREGADO_HABER
	 */
	private String conceptoAgregadoHaber;
	
	/**
	 * Indicates that column CONCEPTO_AGREGADO_HABER is <code>null</code> 
	 */
	private boolean conceptoAgregadoHaberNull = true;
	
	/**
	 * Indicates if column CONCEPTO_AGREGADO_HABER have been modified 
	 */
	private boolean conceptoAgregadoHaberModified = false;
	
	/**
	 * TIPO_CUENTA_DEBE
	 */
	private String tipoCuentaDebe;
	
	/**
	 * Indicates that column TIPO_CUENTA_DEBE is <code>null</code> 
	 */
	private boolean tipoCuentaDebeNull = true;
	
	/**
	 * Indicates if column TIPO_CUENTA_DEBE have been modified 
	 */
	private boolean tipoCuentaDebeModified = false;
	
	/**
	 * TIPO_CUENTA_HABER
	 */
	private String tipoCuentaHaber;
	
	/**
	 * Indicates that column TIPO_CUENTA_HABER is <code>null</code> 
	 */
	private boolean tipoCuentaHaberNull = true;
	
	/**
	 * Indicates if column TIPO_CUENTA_HABER have been modified 
	 */
	private boolean tipoCuentaHaberModified = false;
	
	/**
	 * DESGLOSAR_PEAJES
	 */
	private boolean desglosarPeajes;
	
	/**
	 * Indicates that column DESGLOSAR_PEAJES is <code>null</code> 
	 */
	private boolean desglosarPeajesNull = true;
	
	/**
	 * Indicates if column DESGLOSAR_PEAJES have been modified 
	 */
	private boolean desglosarPeajesModified = false;
	
	/**
	 * COMPRA_VENTA
	 */
	private String compraVenta;
	
	/**
	 * Indicates that column COMPRA_VENTA is <code>null</code> 
	 */
	private boolean compraVentaNull = true;
	
	/**
	 * Indicates if column COMPRA_VENTA have been modified 
	 */
	private boolean compraVentaModified = false;
	
	/**
	 * ORDEN_TRABAJO_ORIGEN
	 */
	private String ordenTrabajoOrigen;
	
	/**
	 * Indicates that column ORDEN_TRABAJO_ORIGEN is <code>null</code> 
	 */
	private boolean ordenTrabajoOrigenNull = true;
	
	/**
	 * Indicates if column ORDEN_TRABAJO_ORIGEN have been modified 
	 */
	private boolean ordenTrabajoOrigenModified = false;
	
	/**
	 * APLICAR_PARTICIPACION
	 */
	private boolean aplicarParticipacion;
	
	/**
	 * Indicates that column APLICAR_PARTICIPACION is <code>null</code> 
	 */
	private boolean aplicarParticipacionNull = true;
	
	/**
	 * Indicates if column APLICAR_PARTICIPACION have been modified 
	 */
	private boolean aplicarParticipacionModified = false;
	
	/**
	 * TIPO_RATIO
	 */
	private String tipoRatio;
	
	/**
	 * Indicates that column TIPO_RATIO is <code>null</code> 
	 */
	private boolean tipoRatioNull = true;
	
	/**
	 * Indicates if column TIPO_RATIO have been modified 
	 */
	private boolean tipoRatioModified = false;
	
	/**
	 * TEXTO_APUNTE
	 */
	private String textoApunte;
	
	/**
	 * Indicates that column TEXTO_APUNTE is <code>null</code> 
	 */
	private boolean textoApunteNull = true;
	
	/**
	 * Indicates if column TEXTO_APUNTE have been modified 
	 */
	private boolean textoApunteModified = false;
	
	/**
	 * TEXTO_APUNTE1
	 */
	private String textoApunte1;
	
	/**
	 * Indicates that column TEXTO_APUNTE1 is <code>null</code> 
	 */
	private boolean textoApunte1Null = true;
	
	/**
	 * Indicates if column TEXTO_APUNTE1 have been modified 
	 */
	private boolean textoApunte1Modified = false;
	
	/**
	 * ENVIAR_OT_DEBE
	 */
	private boolean enviarOtDebe;
	
	/**
	 * Indicates that column ENVIAR_OT_DEBE is <code>null</code> 
	 */
	private boolean enviarOtDebeNull = true;
	
	/**
	 * Indicates if column ENVIAR_OT_DEBE have been modified 
	 */
	private boolean enviarOtDebeModified = false;
	
	/**
	 * ENVIAR_OT_HABER
	 */
	private boolean enviarOtHaber;
	
	/**
	 * Indicates that column ENVIAR_OT_HABER is <code>null</code> 
	 */
	private boolean enviarOtHaberNull = true;
	
	/**
	 * Indicates if column ENVIAR_OT_HABER have been modified 
	 */
	private boolean enviarOtHaberModified = false;
	
	/**
	 * ENVIAR_CANTIDAD
	 */
	private String enviarCantidad;
	
	/**
	 * Indicates that column ENVIAR_CANTIDAD is <code>null</code> 
	 */
	private boolean enviarCantidadNull = true;
	
	/**
	 * Indicates if column ENVIAR_CANTIDAD have been modified 
	 */
	private boolean enviarCantidadModified = false;
	
	/**
	 * ENVIAR_REF2
	 */
	private String enviarRef2;
	
	/**
	 * Indicates that column ENVIAR_REF2 is <code>null</code> 
	 */
	private boolean enviarRef2Null = true;
	
	/**
	 * Indicates if column ENVIAR_REF2 have been modified 
	 */
	private boolean enviarRef2Modified = false;
	
	/**
	 * ENVIAR_DESGLOSE_PEAJES
	 */
	private boolean enviarDesglosePeajes;
	
	/**
	 * Indicates that column ENVIAR_DESGLOSE_PEAJES is <code>null</code> 
	 */
	private boolean enviarDesglosePeajesNull = true;
	
	/**
	 * Indicates if column ENVIAR_DESGLOSE_PEAJES have been modified 
	 */
	private boolean enviarDesglosePeajesModified = false;
	
	/**
	 * Returns column N_SAP_CONFIG
	 */
	public long getNSapConfig() {
		return nSapConfig;
	}

	/**
	 * Change column N_SAP_CONFIG
	 * 
	 * @param _nSapConfig 
	 *               Column N_SAP_CONFIG
	 */
	public void setNSapConfig(long _nSapConfig) {
		this.nSapConfig = _nSapConfig ;
		nSapConfigModified = true;
		nSapConfigNull = false;
	}

	/**
	 * Indicates that column N_SAP_CONFIG should be set to null
	 */
	public void setNullNSapConfig() {	
		nSapConfig = 0;
		nSapConfigModified = true;
		nSapConfigNull = true;
	}

	/**
	 * Add up all values of column N_SAP_CONFIG
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumNSapConfig(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_SAP_CONFIG") ;
	}

	/**
	 * Indicates whether column N_SAP_CONFIG is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column N_SAP_CONFIG is <code>null</code>, false otherwise
	 */
	public boolean isNullNSapConfig() {
		return nSapConfigNull;
	}

	/**
	 * Returns column N_USUARIO
	 */
	public long getNUsuario() {
		return nUsuario;
	}

	/**
	 * Change column N_USUARIO
	 * 
	 * @param _nUsuario 
	 *               Column N_USUARIO
	 */
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario ;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	/**
	 * Indicates that column N_USUARIO should be set to null
	 */
	public void setNullNUsuario() {	
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Add up all values of column N_USUARIO
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO") ;
	}

	/**
	 * Indicates whether column N_USUARIO is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column N_USUARIO is <code>null</code>, false otherwise
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/**
	 * Returns column FEC_HOR_ACT
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Change column FEC_HOR_ACT
	 * 
	 * @param _fecHorAct 
	 *               Column FEC_HOR_ACT
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct ;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Change column FEC_HOR_ACT
	 * 
	 * @param _fecHorAct 
	 *               Column FEC_HOR_ACT
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct ;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}

	/**
	 * Indicates that column FEC_HOR_ACT should be set to null
	 */
	public void setNullFecHorAct() {	
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Indicates whether column FEC_HOR_ACT is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column FEC_HOR_ACT is <code>null</code>, false otherwise
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Returns column OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Change column OPTIMIST_LOCK
	 * 
	 * @param _optimistLock 
	 *               Column OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock ;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Indicates that column OPTIMIST_LOCK should be set to null
	 */
	public void setNullOptimistLock() {	
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Add up all values of column OPTIMIST_LOCK
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK") ;
	}

	/**
	 * Indicates whether column OPTIMIST_LOCK is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column OPTIMIST_LOCK is <code>null</code>, false otherwise
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Returns column SOCIEDAD
	 */
	public String getSociedad() {
		if (sociedad == null) {
			return "";
		}
		if (sociedad.equals("null")) {
			return "";
		}
		return sociedad;
	}

	/**
	 * Change column SOCIEDAD
	 * 
	 * @param _sociedad 
	 *               Column SOCIEDAD
	 */
	public void setSociedad(String _sociedad) {
		this.sociedad = _sociedad ;
		sociedadModified = true;
		sociedadNull = sociedad == null;
	}

	/**
	 * Indicates that column SOCIEDAD should be set to null
	 */
	public void setNullSociedad() {	
		sociedad = null;
		sociedadModified = true;
		sociedadNull = true;
	}

	/**
	 * Indicates whether column SOCIEDAD is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column SOCIEDAD is <code>null</code>, false otherwise
	 */
	public boolean isNullSociedad() {
		return sociedadNull;
	}

	/**
	 * Returns column COD_CENTRAL
	 */
	public long getCodCentral() {
		return codCentral;
	}

	/**
	 * Change column COD_CENTRAL
	 * 
	 * @param _codCentral 
	 *               Column COD_CENTRAL
	 */
	public void setCodCentral(long _codCentral) {
		this.codCentral = _codCentral ;
		codCentralModified = true;
		codCentralNull = false;
	}

	/**
	 * Indicates that column COD_CENTRAL should be set to null
	 */
	public void setNullCodCentral() {	
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}

	/**
	 * Add up all values of column COD_CENTRAL
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CENTRAL") ;
	}

	/**
	 * Indicates whether column COD_CENTRAL is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column COD_CENTRAL is <code>null</code>, false otherwise
	 */
	public boolean isNullCodCentral() {
		return codCentralNull;
	}

	/**
	 * Returns column COD_GRUPO
	 */
	public long getCodGrupo() {
		return codGrupo;
	}

	/**
	 * Change column COD_GRUPO
	 * 
	 * @param _codGrupo 
	 *               Column COD_GRUPO
	 */
	public void setCodGrupo(long _codGrupo) {
		this.codGrupo = _codGrupo ;
		codGrupoModified = true;
		codGrupoNull = false;
	}

	/**
	 * Indicates that column COD_GRUPO should be set to null
	 */
	public void setNullCodGrupo() {	
		codGrupo = 0;
		codGrupoModified = true;
		codGrupoNull = true;
	}

	/**
	 * Add up all values of column COD_GRUPO
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_GRUPO") ;
	}

	/**
	 * Indicates whether column COD_GRUPO is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column COD_GRUPO is <code>null</code>, false otherwise
	 */
	public boolean isNullCodGrupo() {
		return codGrupoNull;
	}

	/**
	 * Returns column N_TIPO_COMBUSTIBLE
	 */
	public long getNTipoCombustible() {
		return nTipoCombustible;
	}

	/**
	 * Change column N_TIPO_COMBUSTIBLE
	 * 
	 * @param _nTipoCombustible 
	 *               Column N_TIPO_COMBUSTIBLE
	 */
	public void setNTipoCombustible(long _nTipoCombustible) {
		this.nTipoCombustible = _nTipoCombustible ;
		nTipoCombustibleModified = true;
		nTipoCombustibleNull = false;
	}

	/**
	 * Indicates that column N_TIPO_COMBUSTIBLE should be set to null
	 */
	public void setNullNTipoCombustible() {	
		nTipoCombustible = 0;
		nTipoCombustibleModified = true;
		nTipoCombustibleNull = true;
	}

	/**
	 * Add up all values of column N_TIPO_COMBUSTIBLE
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumNTipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_TIPO_COMBUSTIBLE") ;
	}

	/**
	 * Indicates whether column N_TIPO_COMBUSTIBLE is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column N_TIPO_COMBUSTIBLE is <code>null</code>, false otherwise
	 */
	public boolean isNullNTipoCombustible() {
		return nTipoCombustibleNull;
	}

	/**
	 * Returns column N_SUBTIPO_COMBUSTIBLE
	 */
	public long getNSubtipoCombustible() {
		return nSubtipoCombustible;
	}

	/**
	 * Change column N_SUBTIPO_COMBUSTIBLE
	 * 
	 * @param _nSubtipoCombustible 
	 *               Column N_SUBTIPO_COMBUSTIBLE
	 */
	public void setNSubtipoCombustible(long _nSubtipoCombustible) {
		this.nSubtipoCombustible = _nSubtipoCombustible ;
		nSubtipoCombustibleModified = true;
		nSubtipoCombustibleNull = false;
	}

	/**
	 * Indicates that column N_SUBTIPO_COMBUSTIBLE should be set to null
	 */
	public void setNullNSubtipoCombustible() {	
		nSubtipoCombustible = 0;
		nSubtipoCombustibleModified = true;
		nSubtipoCombustibleNull = true;
	}

	/**
	 * Add up all values of column N_SUBTIPO_COMBUSTIBLE
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumNSubtipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_SUBTIPO_COMBUSTIBLE") ;
	}

	/**
	 * Indicates whether column N_SUBTIPO_COMBUSTIBLE is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column N_SUBTIPO_COMBUSTIBLE is <code>null</code>, false otherwise
	 */
	public boolean isNullNSubtipoCombustible() {
		return nSubtipoCombustibleNull;
	}

	/**
	 * Returns column ORDEN_TRABAJO
	 */
	public String getOrdenTrabajo() {
		if (ordenTrabajo == null) {
			return "";
		}
		if (ordenTrabajo.equals("null")) {
			return "";
		}
		return ordenTrabajo;
	}

	/**
	 * Change column ORDEN_TRABAJO
	 * 
	 * @param _ordenTrabajo 
	 *               Column ORDEN_TRABAJO
	 */
	public void setOrdenTrabajo(String _ordenTrabajo) {
		this.ordenTrabajo = _ordenTrabajo ;
		ordenTrabajoModified = true;
		ordenTrabajoNull = ordenTrabajo == null;
	}

	/**
	 * Indicates that column ORDEN_TRABAJO should be set to null
	 */
	public void setNullOrdenTrabajo() {	
		ordenTrabajo = null;
		ordenTrabajoModified = true;
		ordenTrabajoNull = true;
	}

	/**
	 * Indicates whether column ORDEN_TRABAJO is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column ORDEN_TRABAJO is <code>null</code>, false otherwise
	 */
	public boolean isNullOrdenTrabajo() {
		return ordenTrabajoNull;
	}

	/**
	 * Returns column COD_TIPO_OPERACION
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
	 * Change column COD_TIPO_OPERACION
	 * 
	 * @param _codTipoOperacion 
	 *               Column COD_TIPO_OPERACION
	 */
	public void setCodTipoOperacion(String _codTipoOperacion) {
		this.codTipoOperacion = _codTipoOperacion ;
		codTipoOperacionModified = true;
		codTipoOperacionNull = codTipoOperacion == null;
	}

	/**
	 * Indicates that column COD_TIPO_OPERACION should be set to null
	 */
	public void setNullCodTipoOperacion() {	
		codTipoOperacion = null;
		codTipoOperacionModified = true;
		codTipoOperacionNull = true;
	}

	/**
	 * Indicates whether column COD_TIPO_OPERACION is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column COD_TIPO_OPERACION is <code>null</code>, false otherwise
	 */
	public boolean isNullCodTipoOperacion() {
		return codTipoOperacionNull;
	}

	/**
	 * Returns column CONCEPTO_AGREGADO_DEBE
	 */
	public String getConceptoAgregadoDebe() {
		if (conceptoAgregadoDebe == null) {
			return "";
		}
		if (conceptoAgregadoDebe.equals("null")) {
			return "";
		}
		return conceptoAgregadoDebe;
	}

	/**
	 * Change column CONCEPTO_AGREGADO_DEBE
	 * 
	 * @param _conceptoAgregadoDebe 
	 *               Column CONCEPTO_AGREGADO_DEBE
	 */
	public void setConceptoAgregadoDebe(String _conceptoAgregadoDebe) {
		this.conceptoAgregadoDebe = _conceptoAgregadoDebe ;
		conceptoAgregadoDebeModified = true;
		conceptoAgregadoDebeNull = conceptoAgregadoDebe == null;
	}

	/**
	 * Indicates that column CONCEPTO_AGREGADO_DEBE should be set to null
	 */
	public void setNullConceptoAgregadoDebe() {	
		conceptoAgregadoDebe = null;
		conceptoAgregadoDebeModified = true;
		conceptoAgregadoDebeNull = true;
	}

	/**
	 * Indicates whether column CONCEPTO_AGREGADO_DEBE is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column CONCEPTO_AGREGADO_DEBE is <code>null</code>, false otherwise
	 */
	public boolean isNullConceptoAgregadoDebe() {
		return conceptoAgregadoDebeNull;
	}

	/**
	 * Returns column CONCEPTO_AGREGADO_HABER
	 */
	public String getConceptoAgregadoHaber() {
		if (conceptoAgregadoHaber == null) {
			return "";
		}
		if (conceptoAgregadoHaber.equals("null")) {
			return "";
		}
		return conceptoAgregadoHaber;
	}

	/**
	 * Change column CONCEPTO_AGREGADO_HABER
	 * 
	 * @param _conceptoAgregadoHaber 
	 *               Column CONCEPTO_AGREGADO_HABER
	 */
	public void setConceptoAgregadoHaber(String _conceptoAgregadoHaber) {
		this.conceptoAgregadoHaber = _conceptoAgregadoHaber ;
		conceptoAgregadoHaberModified = true;
		conceptoAgregadoHaberNull = conceptoAgregadoHaber == null;
	}

	/**
	 * Indicates that column CONCEPTO_AGREGADO_HABER should be set to null
	 */
	public void setNullConceptoAgregadoHaber() {	
		conceptoAgregadoHaber = null;
		conceptoAgregadoHaberModified = true;
		conceptoAgregadoHaberNull = true;
	}

	/**
	 * Indicates whether column CONCEPTO_AGREGADO_HABER is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column CONCEPTO_AGREGADO_HABER is <code>null</code>, false otherwise
	 */
	public boolean isNullConceptoAgregadoHaber() {
		return conceptoAgregadoHaberNull;
	}

	/**
	 * Returns column TIPO_CUENTA_DEBE
	 */
	public String getTipoCuentaDebe() {
		if (tipoCuentaDebe == null) {
			return "";
		}
		if (tipoCuentaDebe.equals("null")) {
			return "";
		}
		return tipoCuentaDebe;
	}

	/**
	 * Change column TIPO_CUENTA_DEBE
	 * 
	 * @param _tipoCuentaDebe 
	 *               Column TIPO_CUENTA_DEBE
	 */
	public void setTipoCuentaDebe(String _tipoCuentaDebe) {
		this.tipoCuentaDebe = _tipoCuentaDebe ;
		tipoCuentaDebeModified = true;
		tipoCuentaDebeNull = tipoCuentaDebe == null;
	}

	/**
	 * Indicates that column TIPO_CUENTA_DEBE should be set to null
	 */
	public void setNullTipoCuentaDebe() {	
		tipoCuentaDebe = null;
		tipoCuentaDebeModified = true;
		tipoCuentaDebeNull = true;
	}

	/**
	 * Indicates whether column TIPO_CUENTA_DEBE is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column TIPO_CUENTA_DEBE is <code>null</code>, false otherwise
	 */
	public boolean isNullTipoCuentaDebe() {
		return tipoCuentaDebeNull;
	}

	/**
	 * Returns column TIPO_CUENTA_HABER
	 */
	public String getTipoCuentaHaber() {
		if (tipoCuentaHaber == null) {
			return "";
		}
		if (tipoCuentaHaber.equals("null")) {
			return "";
		}
		return tipoCuentaHaber;
	}

	/**
	 * Change column TIPO_CUENTA_HABER
	 * 
	 * @param _tipoCuentaHaber 
	 *               Column TIPO_CUENTA_HABER
	 */
	public void setTipoCuentaHaber(String _tipoCuentaHaber) {
		this.tipoCuentaHaber = _tipoCuentaHaber ;
		tipoCuentaHaberModified = true;
		tipoCuentaHaberNull = tipoCuentaHaber == null;
	}

	/**
	 * Indicates that column TIPO_CUENTA_HABER should be set to null
	 */
	public void setNullTipoCuentaHaber() {	
		tipoCuentaHaber = null;
		tipoCuentaHaberModified = true;
		tipoCuentaHaberNull = true;
	}

	/**
	 * Indicates whether column TIPO_CUENTA_HABER is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column TIPO_CUENTA_HABER is <code>null</code>, false otherwise
	 */
	public boolean isNullTipoCuentaHaber() {
		return tipoCuentaHaberNull;
	}

	/**
	 * Returns column DESGLOSAR_PEAJES
	 */
	public boolean getDesglosarPeajes() {
		return desglosarPeajes;
	}

	/**
	 * Change column DESGLOSAR_PEAJES
	 * 
	 * @param _desglosarPeajes 
	 *               Column DESGLOSAR_PEAJES
	 */
	public void setDesglosarPeajes(boolean _desglosarPeajes) {
		this.desglosarPeajes = _desglosarPeajes ;
		desglosarPeajesModified = true;
		desglosarPeajesNull = false;
	}

	/**
	 * Indicates that column DESGLOSAR_PEAJES should be set to null
	 */
	public void setNullDesglosarPeajes() {	
		desglosarPeajes = false;
		desglosarPeajesModified = true;
		desglosarPeajesNull = true;
	}

	/**
	 * Add up all values of column DESGLOSAR_PEAJES
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumDesglosarPeajes(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DESGLOSAR_PEAJES") ;
	}

	/**
	 * Indicates whether column DESGLOSAR_PEAJES is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column DESGLOSAR_PEAJES is <code>null</code>, false otherwise
	 */
	public boolean isNullDesglosarPeajes() {
		return desglosarPeajesNull;
	}

	/**
	 * Returns column COMPRA_VENTA
	 */
	public String getCompraVenta() {
		if (compraVenta == null) {
			return "";
		}
		if (compraVenta.equals("null")) {
			return "";
		}
		return compraVenta;
	}

	/**
	 * Change column COMPRA_VENTA
	 * 
	 * @param _compraVenta 
	 *               Column COMPRA_VENTA
	 */
	public void setCompraVenta(String _compraVenta) {
		this.compraVenta = _compraVenta ;
		compraVentaModified = true;
		compraVentaNull = compraVenta == null;
	}

	/**
	 * Indicates that column COMPRA_VENTA should be set to null
	 */
	public void setNullCompraVenta() {	
		compraVenta = null;
		compraVentaModified = true;
		compraVentaNull = true;
	}

	/**
	 * Indicates whether column COMPRA_VENTA is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column COMPRA_VENTA is <code>null</code>, false otherwise
	 */
	public boolean isNullCompraVenta() {
		return compraVentaNull;
	}

	/**
	 * Returns column ORDEN_TRABAJO_ORIGEN
	 */
	public String getOrdenTrabajoOrigen() {
		if (ordenTrabajoOrigen == null) {
			return "";
		}
		if (ordenTrabajoOrigen.equals("null")) {
			return "";
		}
		return ordenTrabajoOrigen;
	}

	/**
	 * Change column ORDEN_TRABAJO_ORIGEN
	 * 
	 * @param _ordenTrabajoOrigen 
	 *               Column ORDEN_TRABAJO_ORIGEN
	 */
	public void setOrdenTrabajoOrigen(String _ordenTrabajoOrigen) {
		this.ordenTrabajoOrigen = _ordenTrabajoOrigen ;
		ordenTrabajoOrigenModified = true;
		ordenTrabajoOrigenNull = ordenTrabajoOrigen == null;
	}

	/**
	 * Indicates that column ORDEN_TRABAJO_ORIGEN should be set to null
	 */
	public void setNullOrdenTrabajoOrigen() {	
		ordenTrabajoOrigen = null;
		ordenTrabajoOrigenModified = true;
		ordenTrabajoOrigenNull = true;
	}

	/**
	 * Indicates whether column ORDEN_TRABAJO_ORIGEN is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column ORDEN_TRABAJO_ORIGEN is <code>null</code>, false otherwise
	 */
	public boolean isNullOrdenTrabajoOrigen() {
		return ordenTrabajoOrigenNull;
	}

	/**
	 * Returns column APLICAR_PARTICIPACION
	 */
	public boolean getAplicarParticipacion() {
		return aplicarParticipacion;
	}

	/**
	 * Change column APLICAR_PARTICIPACION
	 * 
	 * @param _aplicarParticipacion 
	 *               Column APLICAR_PARTICIPACION
	 */
	public void setAplicarParticipacion(boolean _aplicarParticipacion) {
		this.aplicarParticipacion = _aplicarParticipacion ;
		aplicarParticipacionModified = true;
		aplicarParticipacionNull = false;
	}

	/**
	 * Indicates that column APLICAR_PARTICIPACION should be set to null
	 */
	public void setNullAplicarParticipacion() {	
		aplicarParticipacion = false;
		aplicarParticipacionModified = true;
		aplicarParticipacionNull = true;
	}

	/**
	 * Add up all values of column APLICAR_PARTICIPACION
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumAplicarParticipacion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "APLICAR_PARTICIPACION") ;
	}

	/**
	 * Indicates whether column APLICAR_PARTICIPACION is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column APLICAR_PARTICIPACION is <code>null</code>, false otherwise
	 */
	public boolean isNullAplicarParticipacion() {
		return aplicarParticipacionNull;
	}

	/**
	 * Returns column TIPO_RATIO
	 */
	public String getTipoRatio() {
		if (tipoRatio == null) {
			return "";
		}
		if (tipoRatio.equals("null")) {
			return "";
		}
		return tipoRatio;
	}

	/**
	 * Change column TIPO_RATIO
	 * 
	 * @param _tipoRatio 
	 *               Column TIPO_RATIO
	 */
	public void setTipoRatio(String _tipoRatio) {
		this.tipoRatio = _tipoRatio ;
		tipoRatioModified = true;
		tipoRatioNull = tipoRatio == null;
	}

	/**
	 * Indicates that column TIPO_RATIO should be set to null
	 */
	public void setNullTipoRatio() {	
		tipoRatio = null;
		tipoRatioModified = true;
		tipoRatioNull = true;
	}

	/**
	 * Indicates whether column TIPO_RATIO is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column TIPO_RATIO is <code>null</code>, false otherwise
	 */
	public boolean isNullTipoRatio() {
		return tipoRatioNull;
	}

	/**
	 * Returns column TEXTO_APUNTE
	 */
	public String getTextoApunte() {
		if (textoApunte == null) {
			return "";
		}
		if (textoApunte.equals("null")) {
			return "";
		}
		return textoApunte;
	}

	/**
	 * Change column TEXTO_APUNTE
	 * 
	 * @param _textoApunte 
	 *               Column TEXTO_APUNTE
	 */
	public void setTextoApunte(String _textoApunte) {
		this.textoApunte = _textoApunte ;
		textoApunteModified = true;
		textoApunteNull = textoApunte == null;
	}

	/**
	 * Indicates that column TEXTO_APUNTE should be set to null
	 */
	public void setNullTextoApunte() {	
		textoApunte = null;
		textoApunteModified = true;
		textoApunteNull = true;
	}

	/**
	 * Indicates whether column TEXTO_APUNTE is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column TEXTO_APUNTE is <code>null</code>, false otherwise
	 */
	public boolean isNullTextoApunte() {
		return textoApunteNull;
	}

	/**
	 * Returns column TEXTO_APUNTE1
	 */
	public String getTextoApunte1() {
		if (textoApunte1 == null) {
			return "";
		}
		if (textoApunte1.equals("null")) {
			return "";
		}
		return textoApunte1;
	}

	/**
	 * Change column TEXTO_APUNTE1
	 * 
	 * @param _textoApunte1 
	 *               Column TEXTO_APUNTE1
	 */
	public void setTextoApunte1(String _textoApunte1) {
		this.textoApunte1 = _textoApunte1 ;
		textoApunte1Modified = true;
		textoApunte1Null = textoApunte1 == null;
	}

	/**
	 * Indicates that column TEXTO_APUNTE1 should be set to null
	 */
	public void setNullTextoApunte1() {	
		textoApunte1 = null;
		textoApunte1Modified = true;
		textoApunte1Null = true;
	}

	/**
	 * Indicates whether column TEXTO_APUNTE1 is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column TEXTO_APUNTE1 is <code>null</code>, false otherwise
	 */
	public boolean isNullTextoApunte1() {
		return textoApunte1Null;
	}

	/**
	 * Returns column ENVIAR_OT_DEBE
	 */
	public boolean getEnviarOtDebe() {
		return enviarOtDebe;
	}

	/**
	 * Change column ENVIAR_OT_DEBE
	 * 
	 * @param _enviarOtDebe 
	 *               Column ENVIAR_OT_DEBE
	 */
	public void setEnviarOtDebe(boolean _enviarOtDebe) {
		this.enviarOtDebe = _enviarOtDebe ;
		enviarOtDebeModified = true;
		enviarOtDebeNull = false;
	}

	/**
	 * Indicates that column ENVIAR_OT_DEBE should be set to null
	 */
	public void setNullEnviarOtDebe() {	
		enviarOtDebe = false;
		enviarOtDebeModified = true;
		enviarOtDebeNull = true;
	}

	/**
	 * Add up all values of column ENVIAR_OT_DEBE
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumEnviarOtDebe(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ENVIAR_OT_DEBE") ;
	}

	/**
	 * Indicates whether column ENVIAR_OT_DEBE is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column ENVIAR_OT_DEBE is <code>null</code>, false otherwise
	 */
	public boolean isNullEnviarOtDebe() {
		return enviarOtDebeNull;
	}

	/**
	 * Returns column ENVIAR_OT_HABER
	 */
	public boolean getEnviarOtHaber() {
		return enviarOtHaber;
	}

	/**
	 * Change column ENVIAR_OT_HABER
	 * 
	 * @param _enviarOtHaber 
	 *               Column ENVIAR_OT_HABER
	 */
	public void setEnviarOtHaber(boolean _enviarOtHaber) {
		this.enviarOtHaber = _enviarOtHaber ;
		enviarOtHaberModified = true;
		enviarOtHaberNull = false;
	}

	/**
	 * Indicates that column ENVIAR_OT_HABER should be set to null
	 */
	public void setNullEnviarOtHaber() {	
		enviarOtHaber = false;
		enviarOtHaberModified = true;
		enviarOtHaberNull = true;
	}

	/**
	 * Add up all values of column ENVIAR_OT_HABER
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumEnviarOtHaber(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ENVIAR_OT_HABER") ;
	}

	/**
	 * Indicates whether column ENVIAR_OT_HABER is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column ENVIAR_OT_HABER is <code>null</code>, false otherwise
	 */
	public boolean isNullEnviarOtHaber() {
		return enviarOtHaberNull;
	}

	/**
	 * Returns column ENVIAR_CANTIDAD
	 */
	public String getEnviarCantidad() {
		if (enviarCantidad == null) {
			return "";
		}
		if (enviarCantidad.equals("null")) {
			return "";
		}
		return enviarCantidad;
	}

	/**
	 * Change column ENVIAR_CANTIDAD
	 * 
	 * @param _enviarCantidad 
	 *               Column ENVIAR_CANTIDAD
	 */
	public void setEnviarCantidad(String _enviarCantidad) {
		this.enviarCantidad = _enviarCantidad ;
		enviarCantidadModified = true;
		enviarCantidadNull = enviarCantidad == null;
	}

	/**
	 * Indicates that column ENVIAR_CANTIDAD should be set to null
	 */
	public void setNullEnviarCantidad() {	
		enviarCantidad = null;
		enviarCantidadModified = true;
		enviarCantidadNull = true;
	}

	/**
	 * Indicates whether column ENVIAR_CANTIDAD is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column ENVIAR_CANTIDAD is <code>null</code>, false otherwise
	 */
	public boolean isNullEnviarCantidad() {
		return enviarCantidadNull;
	}

	/**
	 * Returns column ENVIAR_REF2
	 */
	public String getEnviarRef2() {
		if (enviarRef2 == null) {
			return "";
		}
		if (enviarRef2.equals("null")) {
			return "";
		}
		return enviarRef2;
	}

	/**
	 * Change column ENVIAR_REF2
	 * 
	 * @param _enviarRef2 
	 *               Column ENVIAR_REF2
	 */
	public void setEnviarRef2(String _enviarRef2) {
		this.enviarRef2 = _enviarRef2 ;
		enviarRef2Modified = true;
		enviarRef2Null = enviarRef2 == null;
	}

	/**
	 * Indicates that column ENVIAR_REF2 should be set to null
	 */
	public void setNullEnviarRef2() {	
		enviarRef2 = null;
		enviarRef2Modified = true;
		enviarRef2Null = true;
	}

	/**
	 * Indicates whether column ENVIAR_REF2 is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column ENVIAR_REF2 is <code>null</code>, false otherwise
	 */
	public boolean isNullEnviarRef2() {
		return enviarRef2Null;
	}

	/**
	 * Returns column ENVIAR_DESGLOSE_PEAJES
	 */
	public boolean getEnviarDesglosePeajes() {
		return enviarDesglosePeajes;
	}

	/**
	 * Change column ENVIAR_DESGLOSE_PEAJES
	 * 
	 * @param _enviarDesglosePeajes 
	 *               Column ENVIAR_DESGLOSE_PEAJES
	 */
	public void setEnviarDesglosePeajes(boolean _enviarDesglosePeajes) {
		this.enviarDesglosePeajes = _enviarDesglosePeajes ;
		enviarDesglosePeajesModified = true;
		enviarDesglosePeajesNull = false;
	}

	/**
	 * Indicates that column ENVIAR_DESGLOSE_PEAJES should be set to null
	 */
	public void setNullEnviarDesglosePeajes() {	
		enviarDesglosePeajes = false;
		enviarDesglosePeajesModified = true;
		enviarDesglosePeajesNull = true;
	}

	/**
	 * Add up all values of column ENVIAR_DESGLOSE_PEAJES
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @param _where
	 *            Condition to select records to be summed
	 *            
	 * @return Result of sum
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	public static double sumEnviarDesglosePeajes(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ENVIAR_DESGLOSE_PEAJES") ;
	}

	/**
	 * Indicates whether column ENVIAR_DESGLOSE_PEAJES is <code>null</code> 
	 * 
	 * @returns <code>true</code> when column ENVIAR_DESGLOSE_PEAJES is <code>null</code>, false otherwise
	 */
	public boolean isNullEnviarDesglosePeajes() {
		return enviarDesglosePeajesNull;
	}

	/**
	 * Create a copy of this instance
	 * 
	 * @return Copy of this instance
	 */
	public CencmbSapConfig copy() {
		CencmbSapConfig newObj;
		newObj = new CencmbSapConfig();
		if (nSapConfigNull) {
			newObj.setNullNSapConfig();
		}
		else {
			newObj.setNSapConfig(getNSapConfig());	
		}
		
		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		}
		else {
			newObj.setNUsuario(getNUsuario());	
		}
		
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(getFecHorAct());	
		}
		
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(getOptimistLock());	
		}
		
		if (sociedadNull) {
			newObj.setNullSociedad();
		}
		else {
			newObj.setSociedad(getSociedad());	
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
		
		if (nTipoCombustibleNull) {
			newObj.setNullNTipoCombustible();
		}
		else {
			newObj.setNTipoCombustible(getNTipoCombustible());	
		}
		
		if (nSubtipoCombustibleNull) {
			newObj.setNullNSubtipoCombustible();
		}
		else {
			newObj.setNSubtipoCombustible(getNSubtipoCombustible());	
		}
		
		if (ordenTrabajoNull) {
			newObj.setNullOrdenTrabajo();
		}
		else {
			newObj.setOrdenTrabajo(getOrdenTrabajo());	
		}
		
		if (codTipoOperacionNull) {
			newObj.setNullCodTipoOperacion();
		}
		else {
			newObj.setCodTipoOperacion(getCodTipoOperacion());	
		}
		
		if (conceptoAgregadoDebeNull) {
			newObj.setNullConceptoAgregadoDebe();
		}
		else {
			newObj.setConceptoAgregadoDebe(getConceptoAgregadoDebe());	
		}
		
		if (conceptoAgregadoHaberNull) {
			newObj.setNullConceptoAgregadoHaber();
		}
		else {
			newObj.setConceptoAgregadoHaber(getConceptoAgregadoHaber());	
		}
		
		if (tipoCuentaDebeNull) {
			newObj.setNullTipoCuentaDebe();
		}
		else {
			newObj.setTipoCuentaDebe(getTipoCuentaDebe());	
		}
		
		if (tipoCuentaHaberNull) {
			newObj.setNullTipoCuentaHaber();
		}
		else {
			newObj.setTipoCuentaHaber(getTipoCuentaHaber());	
		}
		
		if (desglosarPeajesNull) {
			newObj.setNullDesglosarPeajes();
		}
		else {
			newObj.setDesglosarPeajes(getDesglosarPeajes());	
		}
		
		if (compraVentaNull) {
			newObj.setNullCompraVenta();
		}
		else {
			newObj.setCompraVenta(getCompraVenta());	
		}
		
		if (ordenTrabajoOrigenNull) {
			newObj.setNullOrdenTrabajoOrigen();
		}
		else {
			newObj.setOrdenTrabajoOrigen(getOrdenTrabajoOrigen());	
		}
		
		if (aplicarParticipacionNull) {
			newObj.setNullAplicarParticipacion();
		}
		else {
			newObj.setAplicarParticipacion(getAplicarParticipacion());	
		}
		
		if (tipoRatioNull) {
			newObj.setNullTipoRatio();
		}
		else {
			newObj.setTipoRatio(getTipoRatio());	
		}
		
		if (textoApunteNull) {
			newObj.setNullTextoApunte();
		}
		else {
			newObj.setTextoApunte(getTextoApunte());	
		}
		
		if (textoApunte1Null) {
			newObj.setNullTextoApunte1();
		}
		else {
			newObj.setTextoApunte1(getTextoApunte1());	
		}
		
		if (enviarOtDebeNull) {
			newObj.setNullEnviarOtDebe();
		}
		else {
			newObj.setEnviarOtDebe(getEnviarOtDebe());	
		}
		
		if (enviarOtHaberNull) {
			newObj.setNullEnviarOtHaber();
		}
		else {
			newObj.setEnviarOtHaber(getEnviarOtHaber());	
		}
		
		if (enviarCantidadNull) {
			newObj.setNullEnviarCantidad();
		}
		else {
			newObj.setEnviarCantidad(getEnviarCantidad());	
		}
		
		if (enviarRef2Null) {
			newObj.setNullEnviarRef2();
		}
		else {
			newObj.setEnviarRef2(getEnviarRef2());	
		}
		
		if (enviarDesglosePeajesNull) {
			newObj.setNullEnviarDesglosePeajes();
		}
		else {
			newObj.setEnviarDesglosePeajes(getEnviarDesglosePeajes());	
		}
		
		return newObj;
	}
	
	/**
	 * Set modified column's flags to false
	 */
	protected void resetModifiedFlags() {	
		nSapConfigModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		sociedadModified = false;
		codCentralModified = false;
		codGrupoModified = false;
		nTipoCombustibleModified = false;
		nSubtipoCombustibleModified = false;
		ordenTrabajoModified = false;
		codTipoOperacionModified = false;
		conceptoAgregadoDebeModified = false;
		conceptoAgregadoHaberModified = false;
		tipoCuentaDebeModified = false;
		tipoCuentaHaberModified = false;
		desglosarPeajesModified = false;
		compraVentaModified = false;
		ordenTrabajoOrigenModified = false;
		aplicarParticipacionModified = false;
		tipoRatioModified = false;
		textoApunteModified = false;
		textoApunte1Modified = false;
		enviarOtDebeModified = false;
		enviarOtHaberModified = false;
		enviarCantidadModified = false;
		enviarRef2Modified = false;
		enviarDesglosePeajesModified = false;
	}
	
	/**
	 * Set modified column's flags to true
	 */
	protected void setModifiedFlags() {	
		nSapConfigModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		sociedadModified = true;
		codCentralModified = true;
		codGrupoModified = true;
		nTipoCombustibleModified = true;
		nSubtipoCombustibleModified = true;
		ordenTrabajoModified = true;
		codTipoOperacionModified = true;
		conceptoAgregadoDebeModified = true;
		conceptoAgregadoHaberModified = true;
		tipoCuentaDebeModified = true;
		tipoCuentaHaberModified = true;
		desglosarPeajesModified = true;
		compraVentaModified = true;
		ordenTrabajoOrigenModified = true;
		aplicarParticipacionModified = true;
		tipoRatioModified = true;
		textoApunteModified = true;
		textoApunte1Modified = true;
		enviarOtDebeModified = true;
		enviarOtHaberModified = true;
		enviarCantidadModified = true;
		enviarRef2Modified = true;
		enviarDesglosePeajesModified = true;
	}

	/**
	 * Insert row on database
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @return true if this instance have been inserted
	 * 
	 * @exception SQLException
	 *                thrown by JDBC
	 */
	public boolean insert(Connection _connection) throws SQLException {
		
		//insert only modified columns
		StringBuffer strColumns = new StringBuffer(483);
		StringBuffer strValues = new StringBuffer(81);
		char cFirstTime = ' ';
		
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
			
		
		if (nSapConfigModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_SAP_CONFIG");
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
		
		if (sociedadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("SOCIEDAD");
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
		
		if (codGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_GRUPO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (nTipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_TIPO_COMBUSTIBLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (nSubtipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_SUBTIPO_COMBUSTIBLE");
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
		
		if (codTipoOperacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_OPERACION");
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
		
		if (tipoCuentaDebeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_CUENTA_DEBE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (tipoCuentaHaberModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_CUENTA_HABER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (desglosarPeajesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESGLOSAR_PEAJES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (compraVentaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COMPRA_VENTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (ordenTrabajoOrigenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ORDEN_TRABAJO_ORIGEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (aplicarParticipacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("APLICAR_PARTICIPACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (tipoRatioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_RATIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (textoApunteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TEXTO_APUNTE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (textoApunte1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TEXTO_APUNTE1");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (enviarOtDebeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ENVIAR_OT_DEBE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (enviarOtHaberModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ENVIAR_OT_HABER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (enviarCantidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ENVIAR_CANTIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (enviarRef2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ENVIAR_REF2");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (enviarDesglosePeajesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ENVIAR_DESGLOSE_PEAJES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// ensure that an optimistlock column exists
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime = ',';
	
		// sentence
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_SAP_CONFIG(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
	
		PreparedStatement ps = null;
		
		int iIndex = 1;

		try {
			// set modified records 
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (nSapConfigModified) {
				if (nSapConfigNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nSapConfig);
				} // end else
			iIndex++;
			}	
						
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nUsuario);
				} // end else
			iIndex++;
			}	
						
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				}
				else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				} // end else
			iIndex++;
			}	
						
			if (sociedadModified) {
				if (sociedadNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, sociedad);
				} // end else
			iIndex++;
			}	
						
			if (codCentralModified) {
				if (codCentralNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codCentral);
				} // end else
			iIndex++;
			}	
						
			if (codGrupoModified) {
				if (codGrupoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codGrupo);
				} // end else
			iIndex++;
			}	
						
			if (nTipoCombustibleModified) {
				if (nTipoCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nTipoCombustible);
				} // end else
			iIndex++;
			}	
						
			if (nSubtipoCombustibleModified) {
				if (nSubtipoCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nSubtipoCombustible);
				} // end else
			iIndex++;
			}	
						
			if (ordenTrabajoModified) {
				if (ordenTrabajoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, ordenTrabajo);
				} // end else
			iIndex++;
			}	
						
			if (codTipoOperacionModified) {
				if (codTipoOperacionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codTipoOperacion);
				} // end else
			iIndex++;
			}	
						
			if (conceptoAgregadoDebeModified) {
				if (conceptoAgregadoDebeNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, conceptoAgregadoDebe);
				} // end else
			iIndex++;
			}	
						
			if (conceptoAgregadoHaberModified) {
				if (conceptoAgregadoHaberNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, conceptoAgregadoHaber);
				} // end else
			iIndex++;
			}	
						
			if (tipoCuentaDebeModified) {
				if (tipoCuentaDebeNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, tipoCuentaDebe);
				} // end else
			iIndex++;
			}	
						
			if (tipoCuentaHaberModified) {
				if (tipoCuentaHaberNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, tipoCuentaHaber);
				} // end else
			iIndex++;
			}	
						
			if (desglosarPeajesModified) {
				if (desglosarPeajesNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					if (desglosarPeajes) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					} // end else
				} // end else
			iIndex++;
			}	
						
			if (compraVentaModified) {
				if (compraVentaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, compraVenta);
				} // end else
			iIndex++;
			}	
						
			if (ordenTrabajoOrigenModified) {
				if (ordenTrabajoOrigenNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, ordenTrabajoOrigen);
				} // end else
			iIndex++;
			}	
						
			if (aplicarParticipacionModified) {
				if (aplicarParticipacionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					if (aplicarParticipacion) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					} // end else
				} // end else
			iIndex++;
			}	
						
			if (tipoRatioModified) {
				if (tipoRatioNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, tipoRatio);
				} // end else
			iIndex++;
			}	
						
			if (textoApunteModified) {
				if (textoApunteNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, textoApunte);
				} // end else
			iIndex++;
			}	
						
			if (textoApunte1Modified) {
				if (textoApunte1Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, textoApunte1);
				} // end else
			iIndex++;
			}	
						
			if (enviarOtDebeModified) {
				if (enviarOtDebeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					if (enviarOtDebe) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					} // end else
				} // end else
			iIndex++;
			}	
						
			if (enviarOtHaberModified) {
				if (enviarOtHaberNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					if (enviarOtHaber) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					} // end else
				} // end else
			iIndex++;
			}	
						
			if (enviarCantidadModified) {
				if (enviarCantidadNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, enviarCantidad);
				} // end else
			iIndex++;
			}	
						
			if (enviarRef2Modified) {
				if (enviarRef2Null) {
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, enviarRef2);
				} // end else
			iIndex++;
			}	
						
			if (enviarDesglosePeajesModified) {
				if (enviarDesglosePeajesNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					if (enviarDesglosePeajes) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					} // end else
				} // end else
			iIndex++;
			}	
						
			

			// set optimist lock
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
	 * Insert row on database with all columns
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @return true if this instance have been inserted
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
		
	public boolean insertAll(Connection _connection) throws SQLException {
	
		// sentence
		PreparedStatement ps = null;
		
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement("INSERT INTO CENCMB_SAP_CONFIG(N_SAP_CONFIG,N_USUARIO,FEC_HOR_ACT,SOCIEDAD,COD_CENTRAL,COD_GRUPO,N_TIPO_COMBUSTIBLE,N_SUBTIPO_COMBUSTIBLE,ORDEN_TRABAJO,COD_TIPO_OPERACION,CONCEPTO_AGREGADO_DEBE,CONCEPTO_AGREGADO_HABER,TIPO_CUENTA_DEBE,TIPO_CUENTA_HABER,DESGLOSAR_PEAJES,COMPRA_VENTA,ORDEN_TRABAJO_ORIGEN,APLICAR_PARTICIPACION,TIPO_RATIO,TEXTO_APUNTE,TEXTO_APUNTE1,ENVIAR_OT_DEBE,ENVIAR_OT_HABER,ENVIAR_CANTIDAD,ENVIAR_REF2,ENVIAR_DESGLOSE_PEAJES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			
			if (nSapConfigNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nSapConfig);
			} // end else
		iIndex++;
			
			if (nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nUsuario);
			} // end else
		iIndex++;
			
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			} // end else
		iIndex++;
			
			if (sociedadNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, sociedad);
			} // end else
		iIndex++;
			
			if (codCentralNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codCentral);
			} // end else
		iIndex++;
			
			if (codGrupoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codGrupo);
			} // end else
		iIndex++;
			
			if (nTipoCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nTipoCombustible);
			} // end else
		iIndex++;
			
			if (nSubtipoCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nSubtipoCombustible);
			} // end else
		iIndex++;
			
			if (ordenTrabajoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, ordenTrabajo);
			} // end else
		iIndex++;
			
			if (codTipoOperacionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codTipoOperacion);
			} // end else
		iIndex++;
			
			if (conceptoAgregadoDebeNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, conceptoAgregadoDebe);
			} // end else
		iIndex++;
			
			if (conceptoAgregadoHaberNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, conceptoAgregadoHaber);
			} // end else
		iIndex++;
			
			if (tipoCuentaDebeNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, tipoCuentaDebe);
			} // end else
		iIndex++;
			
			if (tipoCuentaHaberNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, tipoCuentaHaber);
			} // end else
		iIndex++;
			
			if (desglosarPeajesNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, desglosarPeajes ? 1 : 0);
			} // end else
		iIndex++;
			
			if (compraVentaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, compraVenta);
			} // end else
		iIndex++;
			
			if (ordenTrabajoOrigenNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, ordenTrabajoOrigen);
			} // end else
		iIndex++;
			
			if (aplicarParticipacionNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, aplicarParticipacion ? 1 : 0);
			} // end else
		iIndex++;
			
			if (tipoRatioNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, tipoRatio);
			} // end else
		iIndex++;
			
			if (textoApunteNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, textoApunte);
			} // end else
		iIndex++;
			
			if (textoApunte1Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, textoApunte1);
			} // end else
		iIndex++;
			
			if (enviarOtDebeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, enviarOtDebe ? 1 : 0);
			} // end else
		iIndex++;
			
			if (enviarOtHaberNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, enviarOtHaber ? 1 : 0);
			} // end else
		iIndex++;
			
			if (enviarCantidadNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, enviarCantidad);
			} // end else
		iIndex++;
			
			if (enviarRef2Null) {
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, enviarRef2);
			} // end else
		iIndex++;
			
			if (enviarDesglosePeajesNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setInt(iIndex, enviarDesglosePeajes ? 1 : 0);
			} // end else
		iIndex++;
			
			

			// set optimist lock
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
	
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// clear flags
		
		resetModifiedFlags();
		
		return true;
	}

	/**
	 * Update row of database
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @return true if all modified attributes of this instance have been
	 *         updated into the database or the optimist lock should have
	 *         recycled to one
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 * 
	 * @exception GcgcCorruptedRegisterException
	 *                 thrown when no rows were changed
	 */
	
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		//update only modified columns
		StringBuffer strSet = new StringBuffer(537);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
			
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		
		if (nSapConfigModified) {
			strSet.append(cFirstTime);
			strSet.append("N_SAP_CONFIG");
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
		
		if (sociedadModified) {
			strSet.append(cFirstTime);
			strSet.append("SOCIEDAD");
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
		
		if (nTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (nSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (ordenTrabajoModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN_TRABAJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (codTipoOperacionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_OPERACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (conceptoAgregadoDebeModified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO_AGREGADO_DEBE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (conceptoAgregadoHaberModified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO_AGREGADO_HABER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (tipoCuentaDebeModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_CUENTA_DEBE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (tipoCuentaHaberModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_CUENTA_HABER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (desglosarPeajesModified) {
			strSet.append(cFirstTime);
			strSet.append("DESGLOSAR_PEAJES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (compraVentaModified) {
			strSet.append(cFirstTime);
			strSet.append("COMPRA_VENTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (ordenTrabajoOrigenModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN_TRABAJO_ORIGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (aplicarParticipacionModified) {
			strSet.append(cFirstTime);
			strSet.append("APLICAR_PARTICIPACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (tipoRatioModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_RATIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (textoApunteModified) {
			strSet.append(cFirstTime);
			strSet.append("TEXTO_APUNTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (textoApunte1Modified) {
			strSet.append(cFirstTime);
			strSet.append("TEXTO_APUNTE1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (enviarOtDebeModified) {
			strSet.append(cFirstTime);
			strSet.append("ENVIAR_OT_DEBE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (enviarOtHaberModified) {
			strSet.append(cFirstTime);
			strSet.append("ENVIAR_OT_HABER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (enviarCantidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ENVIAR_CANTIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (enviarRef2Modified) {
			strSet.append(cFirstTime);
			strSet.append("ENVIAR_REF2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (enviarDesglosePeajesModified) {
			strSet.append(cFirstTime);
			strSet.append("ENVIAR_DESGLOSE_PEAJES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate) {
		
			// sentence
			StringBuffer strSentence = new StringBuffer(70 + strSet.length());
			strSentence.append("UPDATE CENCMB_SAP_CONFIG SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_SAP_CONFIG=? AND OPTIMIST_LOCK=?");
		
			PreparedStatement psUpdate = null;
		
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (nSapConfigModified) {
					if (nSapConfigNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nSapConfig);
					} // end else
				iIndex++;
				}	
									
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nUsuario);
					} // end else
				iIndex++;
				}	
									
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					} // end else
				iIndex++;
				}	
									
				if (sociedadModified) {
					if (sociedadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, sociedad);
					} // end else
				iIndex++;
				}	
									
				if (codCentralModified) {
					if (codCentralNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codCentral);
					} // end else
				iIndex++;
				}	
									
				if (codGrupoModified) {
					if (codGrupoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codGrupo);
					} // end else
				iIndex++;
				}	
									
				if (nTipoCombustibleModified) {
					if (nTipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nTipoCombustible);
					} // end else
				iIndex++;
				}	
									
				if (nSubtipoCombustibleModified) {
					if (nSubtipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nSubtipoCombustible);
					} // end else
				iIndex++;
				}	
									
				if (ordenTrabajoModified) {
					if (ordenTrabajoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, ordenTrabajo);
					} // end else
				iIndex++;
				}	
									
				if (codTipoOperacionModified) {
					if (codTipoOperacionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codTipoOperacion);
					} // end else
				iIndex++;
				}	
									
				if (conceptoAgregadoDebeModified) {
					if (conceptoAgregadoDebeNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, conceptoAgregadoDebe);
					} // end else
				iIndex++;
				}	
									
				if (conceptoAgregadoHaberModified) {
					if (conceptoAgregadoHaberNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, conceptoAgregadoHaber);
					} // end else
				iIndex++;
				}	
									
				if (tipoCuentaDebeModified) {
					if (tipoCuentaDebeNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoCuentaDebe);
					} // end else
				iIndex++;
				}	
									
				if (tipoCuentaHaberModified) {
					if (tipoCuentaHaberNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoCuentaHaber);
					} // end else
				iIndex++;
				}	
									
				if (desglosarPeajesModified) {
					if (desglosarPeajesNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						if (desglosarPeajes) {
							psUpdate.setInt(iIndex, 1);
						}
						else {
							psUpdate.setInt(iIndex, 0);
						} // end else
					} // end else
				iIndex++;
				}	
									
				if (compraVentaModified) {
					if (compraVentaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, compraVenta);
					} // end else
				iIndex++;
				}	
									
				if (ordenTrabajoOrigenModified) {
					if (ordenTrabajoOrigenNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, ordenTrabajoOrigen);
					} // end else
				iIndex++;
				}	
									
				if (aplicarParticipacionModified) {
					if (aplicarParticipacionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						if (aplicarParticipacion) {
							psUpdate.setInt(iIndex, 1);
						}
						else {
							psUpdate.setInt(iIndex, 0);
						} // end else
					} // end else
				iIndex++;
				}	
									
				if (tipoRatioModified) {
					if (tipoRatioNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoRatio);
					} // end else
				iIndex++;
				}	
									
				if (textoApunteModified) {
					if (textoApunteNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, textoApunte);
					} // end else
				iIndex++;
				}	
									
				if (textoApunte1Modified) {
					if (textoApunte1Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, textoApunte1);
					} // end else
				iIndex++;
				}	
									
				if (enviarOtDebeModified) {
					if (enviarOtDebeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						if (enviarOtDebe) {
							psUpdate.setInt(iIndex, 1);
						}
						else {
							psUpdate.setInt(iIndex, 0);
						} // end else
					} // end else
				iIndex++;
				}	
									
				if (enviarOtHaberModified) {
					if (enviarOtHaberNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						if (enviarOtHaber) {
							psUpdate.setInt(iIndex, 1);
						}
						else {
							psUpdate.setInt(iIndex, 0);
						} // end else
					} // end else
				iIndex++;
				}	
									
				if (enviarCantidadModified) {
					if (enviarCantidadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, enviarCantidad);
					} // end else
				iIndex++;
				}	
									
				if (enviarRef2Modified) {
					if (enviarRef2Null) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, enviarRef2);
					} // end else
				iIndex++;
				}	
									
				if (enviarDesglosePeajesModified) {
					if (enviarDesglosePeajesNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						if (enviarDesglosePeajes) {
							psUpdate.setInt(iIndex, 1);
						}
						else {
							psUpdate.setInt(iIndex, 0);
						} // end else
					} // end else
				iIndex++;
				}	
									
				
				// set optimist lock
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
		
				// set original key
				
					
					psUpdate.setLong(iIndex, nSapConfig);
					iIndex++;
				
				// set original optimist lock
				psUpdate.setLong(iIndex, optimistLock);
	
				// if no row is updated throw an exception
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_CONFIG");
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
	 * Delete row on database
	 * 
	 * @param _connection
	 *            Database connection
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 * 
	 * @exception GcgcCorruptedRegisterException
	 *                thrown when no rows were deleted
	 */
	
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		
		// sentence
		PreparedStatement ps = null;
		
		int iIndex = 1;
	
		try {
			ps = _connection.prepareStatement("DELETE FROM CENCMB_SAP_CONFIG WHERE N_SAP_CONFIG=? AND OPTIMIST_LOCK=?");
	
			// set keys
			
			
				ps.setLong(iIndex, nSapConfig);
				iIndex++;
			
			// set optimist lock
			ps.setLong(iIndex, optimistLock);
			
			// if no row is updated throw an exception
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_CONFIG");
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
	 * Read a CencmbSapConfig based on a primary key
	 * 
	 * @param _connection
	 *            JDBC Connection
	 *
	 * @param _nSapConfig
	 *            Primary key
	 * 
	 * @return  a CencmbSapConfig or <code>null</code> if the instance was not found
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	
	public static CencmbSapConfig read(Connection _connection, long _nSapConfig) throws SQLException {
		
		CencmbSapConfig refCencmbSapConfig = new CencmbSapConfig();
		PreparedStatement ps = null;
		
		int iIndex = 1;

		// sentence
		ps = _connection.prepareStatement("SELECT * FROM CENCMB_SAP_CONFIG WHERE N_SAP_CONFIG=?");
		ps.setLong(iIndex, _nSapConfig);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();

		// look for record
		if (rs.next()) {
		    // load values
			refCencmbSapConfig.loadResultSet(rs);
		} else {
		    // record not found
			refCencmbSapConfig = null;
		} 
		
		ps.close();

		return refCencmbSapConfig;
	}

	/**
	* Load object from a result set row
	* 
	* @param	_rs	A ResultSet
	* 
	* @exception 	SQLException
	*				thrown by JDBC methods
	*/
	
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nSapConfig = _rs.getLong("N_SAP_CONFIG");
		nSapConfigNull = _rs.wasNull();
		
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		
		if (_rs.getDate("FEC_HOR_ACT") != null) {
    	    fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
    	    fecHorAct = null;
    	}
    	fecHorActNull = _rs.wasNull();
		
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		sociedad = _rs.getString("SOCIEDAD");
		sociedadNull = _rs.wasNull();
		
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		
		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		
		nTipoCombustible = _rs.getLong("N_TIPO_COMBUSTIBLE");
		nTipoCombustibleNull = _rs.wasNull();
		
		nSubtipoCombustible = _rs.getLong("N_SUBTIPO_COMBUSTIBLE");
		nSubtipoCombustibleNull = _rs.wasNull();
		
		ordenTrabajo = _rs.getString("ORDEN_TRABAJO");
		ordenTrabajoNull = _rs.wasNull();
		
		codTipoOperacion = _rs.getString("COD_TIPO_OPERACION");
		codTipoOperacionNull = _rs.wasNull();
		
		conceptoAgregadoDebe = _rs.getString("CONCEPTO_AGREGADO_DEBE");
		conceptoAgregadoDebeNull = _rs.wasNull();
		
		conceptoAgregadoHaber = _rs.getString("CONCEPTO_AGREGADO_HABER");
		conceptoAgregadoHaberNull = _rs.wasNull();
		
		tipoCuentaDebe = _rs.getString("TIPO_CUENTA_DEBE");
		tipoCuentaDebeNull = _rs.wasNull();
		
		tipoCuentaHaber = _rs.getString("TIPO_CUENTA_HABER");
		tipoCuentaHaberNull = _rs.wasNull();
		
		desglosarPeajes = _rs.getBoolean("DESGLOSAR_PEAJES");
		desglosarPeajesNull = _rs.wasNull();
		
		compraVenta = _rs.getString("COMPRA_VENTA");
		compraVentaNull = _rs.wasNull();
		
		ordenTrabajoOrigen = _rs.getString("ORDEN_TRABAJO_ORIGEN");
		ordenTrabajoOrigenNull = _rs.wasNull();
		
		aplicarParticipacion = _rs.getBoolean("APLICAR_PARTICIPACION");
		aplicarParticipacionNull = _rs.wasNull();
		
		tipoRatio = _rs.getString("TIPO_RATIO");
		tipoRatioNull = _rs.wasNull();
		
		textoApunte = _rs.getString("TEXTO_APUNTE");
		textoApunteNull = _rs.wasNull();
		
		textoApunte1 = _rs.getString("TEXTO_APUNTE1");
		textoApunte1Null = _rs.wasNull();
		
		enviarOtDebe = _rs.getBoolean("ENVIAR_OT_DEBE");
		enviarOtDebeNull = _rs.wasNull();
		
		enviarOtHaber = _rs.getBoolean("ENVIAR_OT_HABER");
		enviarOtHaberNull = _rs.wasNull();
		
		enviarCantidad = _rs.getString("ENVIAR_CANTIDAD");
		enviarCantidadNull = _rs.wasNull();
		
		enviarRef2 = _rs.getString("ENVIAR_REF2");
		enviarRef2Null = _rs.wasNull();
		
		enviarDesglosePeajes = _rs.getBoolean("ENVIAR_DESGLOSE_PEAJES");
		enviarDesglosePeajesNull = _rs.wasNull();
		
		resetModifiedFlags();
	}

	/**
	 * Searches for CencmbSapConfig with a criteria
	 * 
	 * @param _connection
	 *        Database connection
	 * 
	 * @param _where
	 *        Condition to select records, without WHERE prefix. This
	 *        parameter may be <code>null</code>
	 * 
	 * @param _sort
	 *        Fields to sort by, as in SQL. This parameters may be <code>null</code>
	 * 
	 * @return  a Vector of CencmbSapConfig records
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	
	public static Vector search(Connection _connection, String _where,
			String _sort) throws SQLException {
		// build query string
		String query = "SELECT * FROM CENCMB_SAP_CONFIG ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		// query with given criteria
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbSapConfiges = new Vector();

		// create new object for each row on table
		while (ls_rs.next()) {
			CencmbSapConfig myCencmbSapConfig = new CencmbSapConfig();
			myCencmbSapConfig.loadResultSet(ls_rs);
			myCencmbSapConfiges.addElement(myCencmbSapConfig);
		}

		ls_rs.close();
		myStatement.close();
		
		return myCencmbSapConfiges;
	}

	/**
	 * Creates a database cursor 
	 * 
	 * @param _connection
	 *        Database connection
	 * 
	 * @param _where
	 *        Condition to select records, without WHERE prefix. This
	 *        parameter may be <code>null</code>
	 * 
	 * @param _sort
	 *        Fields to sort by, as in SQL. This parameters may be <code>null</code>
	 * 
	 * @return  an iterator over CencmbSapConfig records
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	
	public static ISQLIterator searchIterator(Connection _connection, String _where,
			 String _sort) throws SQLException {
		// build query string
		String query = "SELECT * FROM CENCMB_SAP_CONFIG ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		// query with given criteria
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbSapConfiges = new SQLIterator(ls_rs);

		return itCencmbSapConfiges;
	}

	/**
	 * Counts the number of rows that satisfy a criteria
	 * 
	 * @param _connection
	 *        Database connection
	 * 
	 * @param _where
	 *        Condition to select records, without WHERE prefix. This
	 *        parameter may be <code>null</code>
	 * 
	 * @return  a long with number of CencmbSapConfig records
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// build query string
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SAP_CONFIG ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		// query with given criteria
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	/**
	 * Internal function to sum the values of a column
	 * 
	 * @param _connection
	 *        Database connection
	 * 
	 * @param _where
	 *        Condition to select records to be summed, without WHERE prefix. This
	 *        parameter may be <code>null</code>
	 * 
	 * @param _columnName
	 *        Column name
	 * 
	 * @return  a double with the summatory value
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		// build query string
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SAP_CONFIG ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		// query with given criteria
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	/**
	 * Internal function to help MAX and MIN functions over a column
	 * 
	 * @param _connection
	 *        Database connection
	 * 
	 * @param _where
	 *        Condition to select records, without WHERE prefix. This
	 *        parameter may be <code>null</code>
	 * 
	 * @param _columnName
	 *        Column name
	 * 
	 * @param _function
	 *        SQL function: SUM, AVG, MAX, etc
	 * 
	 * @return  the calculated value, or <code>null</code> if there is no result
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */
	
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws SQLException {
		// build query string
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SAP_CONFIG ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		// query with given criteria
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// retyping SQL types to Object types
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else {
				if (obj_result instanceof Timestamp) {
					obj_result = new Date(((Timestamp)obj_result).getTime());
				} // end if timestamp
			} // end if bigdecimal
		} // end if data exists
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	/**
	 * Returns MAX value from a given column
	 * 
	 * @param _connection
	 *        Database connection
	 * 
	 * @param _where
	 *        Condition to select records, without WHERE prefix. This
	 *        parameter may be <code>null</code>
	 *
	 * @param _columnName
	 *        Column name
	 * 
	 * @return  the maximum value, or <code>null</code> if there is no result
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */

	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Returns MIN value from a given column
	 * 
	 * @param _connection
	 *        Database connection
	 * 
	 * @param _where
	 *        Condition to select records, without WHERE prefix. This
	 *        parameter may be <code>null</code>
	 *
	 * @param _columnName
	 *        Column name
	 * 
	 * @return  the minimum value, or <code>null</code> if there is no result
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 */


	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Creates a new key for a new instance
	 * 
	 * @param _connection
	 *        Database connection
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 * 
	 * @see isf.db.SequenceGeneratorManager
	 */
	
	public void newId(Connection _connection) throws SQLException {
		setNSapConfig(SequenceGeneratorManager .getInstance().getDefaultGenerator().getSequence ("CENCMB_SEQ_SAP_CONFIG", getClass().getName(), _connection));
	}
	
	/**
	 * Creates a new key for a new instance
	 * 
	 * @exception SQLException
	 *                thrown by JDBC methods
	 * 
	 * @see isf.db.SequenceGeneratorManager
	 */
	
	public void newId () throws SQLException {
		Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{			
        	conn = refPool.getConnection();
            newId(conn);
        }
        finally {
        	if( conn != null ) {
        		refPool.freeConnection(conn);
        	}
        }
	}
	
	/**
	 * Database iterator for Cencmb_Sap_Config instances
	 */
	
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
			
		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		/**
		 * Determine if another element exists
		 * 
		 * @return <code>true</code> if another element exists, <code>false</code> otherwise
		 */
		
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 * Returns next element (if any)
		 */
		
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbSapConfig myCencmbSapConfig = new CencmbSapConfig();
				myCencmbSapConfig.loadResultSet(rs);
				ne = rs.next();
				return myCencmbSapConfig;
			} 
			else {
				throw new NoSuchElementException();
			}
		}
		
		/**
		 * Releases resources allocated for the iterator
		 */
		
		public void close () throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
		
	}
	
}
