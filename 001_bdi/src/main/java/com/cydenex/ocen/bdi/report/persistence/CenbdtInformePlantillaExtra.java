package com.cydenex.ocen.bdi.report.persistence;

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

public class CenbdtInformePlantillaExtra {
	
	/**
		* Table name: CENBDT_INFORME_PLANTILLA_EXTRA
		* Primary Key: ID_INF_PLANT_EXTRA
		* Columns:
			* long (ID_INF_PLANT_EXTRA)
			* long (COD_INFORME_PLANTILLA)
			* boolean (GENERAR)
			* boolean (GUARDAR)
			* boolean (ENVIAR)
			* long (PERIODICIDAD)
			* String (CRITERIOS_EXTRA)
			* long (ID_INFORME_CORREO)
			* Date (CREATE_DATE)
			* Date (UPDATE_DATE)
			* String (UPDATE_PROGRAM)
			* String (UPDATE_USER)
			* long (OPTIMIST_LOCK)
			* long (MODO_ENVIO_CORREO)
			* boolean (GUARDAR_FICHERO_ENVIO)
			* String (ASUNTO_CORREO)
			* String (CUERPO_CORREO)
			* boolean (MODIFICAR_MEDIDAS)
			* boolean (MODIFICAR_CONCEPTOS)
			* boolean (ALMACENAR_GENERAR)
		*/

		// SQL statements
		private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_PLANTILLA_EXTRA(ID_INF_PLANT_EXTRA,COD_INFORME_PLANTILLA,GENERAR,GUARDAR,ENVIAR,PERIODICIDAD,CRITERIOS_EXTRA,ID_INFORME_CORREO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,MODO_ENVIO_CORREO,GUARDAR_FICHERO_ENVIO,ASUNTO_CORREO,CUERPO_CORREO,MODIFICAR_MEDIDAS,MODIFICAR_CONCEPTOS,ALMACENAR_GENERAR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_PLANTILLA_EXTRA WHERE ID_INF_PLANT_EXTRA=? AND OPTIMIST_LOCK=?";
		private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_PLANTILLA_EXTRA WHERE ID_INF_PLANT_EXTRA=?";

	// Fields
	private long idInfPlantExtra;
		private boolean idInfPlantExtraNull = true;
		private boolean idInfPlantExtraModified = false;
	private long codInformePlantilla;
		private boolean codInformePlantillaNull = true;
		private boolean codInformePlantillaModified = false;
	private boolean generar;
		private boolean generarNull = true;
		private boolean generarModified = false;
	private boolean guardar;
		private boolean guardarNull = true;
		private boolean guardarModified = false;
	private boolean enviar;
		private boolean enviarNull = true;
		private boolean enviarModified = false;
	private long periodicidad;
		private boolean periodicidadNull = true;
		private boolean periodicidadModified = false;
	private String criteriosExtra;
		private boolean criteriosExtraNull = true;
		private boolean criteriosExtraModified = false;
	private long idInformeCorreo;
		private boolean idInformeCorreoNull = true;
		private boolean idInformeCorreoModified = false;
	private Date createDate;
		private boolean createDateNull = true;
		private boolean createDateModified = false;
	private Date updateDate;
		private boolean updateDateNull = true;
		private boolean updateDateModified = false;
	private String updateProgram;
		private boolean updateProgramNull = true;
		private boolean updateProgramModified = false;
	private String updateUser;
		private boolean updateUserNull = true;
		private boolean updateUserModified = false;
	private long optimistLock;
		private boolean optimistLockNull = true;
		private boolean optimistLockModified = false;
	private long modoEnvioCorreo;
		private boolean modoEnvioCorreoNull = true;
		private boolean modoEnvioCorreoModified = false;
	private boolean guardarFicheroEnvio;
		private boolean guardarFicheroEnvioNull = true;
		private boolean guardarFicheroEnvioModified = false;
	private String asuntoCorreo;
		private boolean asuntoCorreoNull = true;
		private boolean asuntoCorreoModified = false;
	private String cuerpoCorreo;
		private boolean cuerpoCorreoNull = true;
		private boolean cuerpoCorreoModified = false;
	private boolean modificarMedidas;
		private boolean modificarMedidasNull = true;
		private boolean modificarMedidasModified = false;
	private boolean modificarConceptos;
		private boolean modificarConceptosNull = true;
		private boolean modificarConceptosModified = false;
	private boolean almacenarGenerar;
		private boolean almacenarGenerarNull = true;
		private boolean almacenarGenerarModified = false;

	/**
	 * Get the value of idInfPlantExtra.
	 * @return value of idInfPlantExtra.
	 */
	public long getIdInfPlantExtra() {
		return idInfPlantExtra;
	}
	
	/**
	 * Set the value of idInfPlantExtra.
	 * @param _idInfPlantExtra Value to assign to idInfPlantExtra.
	 */
	public void setIdInfPlantExtra(long _idInfPlantExtra) {
		this.idInfPlantExtra = _idInfPlantExtra;
		idInfPlantExtraModified = true;
		idInfPlantExtraNull = false;
	}
	
	public void setNullIdInfPlantExtra() {
		idInfPlantExtra = 0;
		idInfPlantExtraModified = true;
		idInfPlantExtraNull = true;
	}

	/**
	 * Sum the column idInfPlantExtra by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumIdInfPlantExtra(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INF_PLANT_EXTRA");
	}

	/**
	 * Check if idInfPlantExtra is null or not 
	 * @return true if idInfPlantExtra is null
	 */
	public boolean isNullIdInfPlantExtra() {
		return idInfPlantExtraNull;
	}

	/**
	 * Get the value of codInformePlantilla.
	 * @return value of codInformePlantilla.
	 */
	public long getCodInformePlantilla() {
		return codInformePlantilla;
	}
	
	/**
	 * Set the value of codInformePlantilla.
	 * @param _codInformePlantilla Value to assign to codInformePlantilla.
	 */
	public void setCodInformePlantilla(long _codInformePlantilla) {
		this.codInformePlantilla = _codInformePlantilla;
		codInformePlantillaModified = true;
		codInformePlantillaNull = false;
	}
	
	public void setNullCodInformePlantilla() {
		codInformePlantilla = 0;
		codInformePlantillaModified = true;
		codInformePlantillaNull = true;
	}

	/**
	 * Sum the column codInformePlantilla by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumCodInformePlantilla(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
	}

	/**
	 * Check if codInformePlantilla is null or not 
	 * @return true if codInformePlantilla is null
	 */
	public boolean isNullCodInformePlantilla() {
		return codInformePlantillaNull;
	}

	/**
	 * Get the value of generar.
	 * @return value of generar.
	 */
	public boolean getGenerar() {
		return generar;
	}
	
	/**
	 * Set the value of generar.
	 * @param _generar Value to assign to generar.
	 */
	public void setGenerar(boolean _generar) {
		this.generar = _generar;
		generarModified = true;
		generarNull = false;
	}
	
	public void setNullGenerar() {
		generar = false;
		generarModified = true;
		generarNull = true;
	}

	/**
	 * Sum the column generar by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumGenerar(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "GENERAR");
	}

	/**
	 * Check if generar is null or not 
	 * @return true if generar is null
	 */
	public boolean isNullGenerar() {
		return generarNull;
	}

	/**
	 * Get the value of guardar.
	 * @return value of guardar.
	 */
	public boolean getGuardar() {
		return guardar;
	}
	
	/**
	 * Set the value of guardar.
	 * @param _guardar Value to assign to guardar.
	 */
	public void setGuardar(boolean _guardar) {
		this.guardar = _guardar;
		guardarModified = true;
		guardarNull = false;
	}
	
	public void setNullGuardar() {
		guardar = false;
		guardarModified = true;
		guardarNull = true;
	}

	/**
	 * Sum the column guardar by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumGuardar(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "GUARDAR");
	}

	/**
	 * Check if guardar is null or not 
	 * @return true if guardar is null
	 */
	public boolean isNullGuardar() {
		return guardarNull;
	}

	/**
	 * Get the value of enviar.
	 * @return value of enviar.
	 */
	public boolean getEnviar() {
		return enviar;
	}
	
	/**
	 * Set the value of enviar.
	 * @param _enviar Value to assign to enviar.
	 */
	public void setEnviar(boolean _enviar) {
		this.enviar = _enviar;
		enviarModified = true;
		enviarNull = false;
	}
	
	public void setNullEnviar() {
		enviar = false;
		enviarModified = true;
		enviarNull = true;
	}

	/**
	 * Sum the column enviar by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumEnviar(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ENVIAR");
	}

	/**
	 * Check if enviar is null or not 
	 * @return true if enviar is null
	 */
	public boolean isNullEnviar() {
		return enviarNull;
	}

	/**
	 * Get the value of periodicidad.
	 * @return value of periodicidad.
	 */
	public long getPeriodicidad() {
		return periodicidad;
	}
	
	/**
	 * Set the value of periodicidad.
	 * @param _periodicidad Value to assign to periodicidad.
	 */
	public void setPeriodicidad(long _periodicidad) {
		this.periodicidad = _periodicidad;
		periodicidadModified = true;
		periodicidadNull = false;
	}
	
	public void setNullPeriodicidad() {
		periodicidad = 0;
		periodicidadModified = true;
		periodicidadNull = true;
	}

	/**
	 * Sum the column periodicidad by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumPeriodicidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PERIODICIDAD");
	}

	/**
	 * Check if periodicidad is null or not 
	 * @return true if periodicidad is null
	 */
	public boolean isNullPeriodicidad() {
		return periodicidadNull;
	}

	/**
	 * Get the value of criteriosExtra.
	 * @return value of criteriosExtra.
	 */
	public String getCriteriosExtra() {
		if (criteriosExtra == null) return "";
		if (criteriosExtra.equals("null")) return "";
		return criteriosExtra;
	}
	
	/**
	 * Set the value of criteriosExtra.
	 * @param _criteriosExtra Value to assign to criteriosExtra.
	 */
	public void setCriteriosExtra(String _criteriosExtra) {
		this.criteriosExtra = _criteriosExtra;
		criteriosExtraModified = true;
		criteriosExtraNull = (criteriosExtra == null);
	}
	
	public void setNullCriteriosExtra() {
		criteriosExtra = null;
		criteriosExtraModified = true;
		criteriosExtraNull = true;
	}

	/**
	 * Check if criteriosExtra is null or not 
	 * @return true if criteriosExtra is null
	 */
	public boolean isNullCriteriosExtra() {
		return criteriosExtraNull;
	}

	/**
	 * Get the value of idInformeCorreo.
	 * @return value of idInformeCorreo.
	 */
	public long getIdInformeCorreo() {
		return idInformeCorreo;
	}
	
	/**
	 * Set the value of idInformeCorreo.
	 * @param _idInformeCorreo Value to assign to idInformeCorreo.
	 */
	public void setIdInformeCorreo(long _idInformeCorreo) {
		this.idInformeCorreo = _idInformeCorreo;
		idInformeCorreoModified = true;
		idInformeCorreoNull = false;
	}
	
	public void setNullIdInformeCorreo() {
		idInformeCorreo = 0;
		idInformeCorreoModified = true;
		idInformeCorreoNull = true;
	}

	/**
	 * Sum the column idInformeCorreo by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumIdInformeCorreo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INFORME_CORREO");
	}

	/**
	 * Check if idInformeCorreo is null or not 
	 * @return true if idInformeCorreo is null
	 */
	public boolean isNullIdInformeCorreo() {
		return idInformeCorreoNull;
	}

	/**
	 * Get the value of createDate.
	 * @return value of createDate.
	 */
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * Set the value of createDate. Last time is set to 0
	 * @param _createDate Value to assign to createDate.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set the value of createDate, not only for the date, including time
	 * @param _createDate
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Check if createDate is null or not 
	 * @return true if createDate is null
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Get the value of updateDate.
	 * @return value of updateDate.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	
	/**
	 * Set the value of updateDate. Last time is set to 0
	 * @param _updateDate Value to assign to updateDate.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set the value of updateDate, not only for the date, including time
	 * @param _updateDate
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Check if updateDate is null or not 
	 * @return true if updateDate is null
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Get the value of updateProgram.
	 * @return value of updateProgram.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}
	
	/**
	 * Set the value of updateProgram.
	 * @param _updateProgram Value to assign to updateProgram.
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Check if updateProgram is null or not 
	 * @return true if updateProgram is null
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Get the value of updateUser.
	 * @return value of updateUser.
	 */
	public String getUpdateUser() {
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}
	
	/**
	 * Set the value of updateUser.
	 * @param _updateUser Value to assign to updateUser.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Check if updateUser is null or not 
	 * @return true if updateUser is null
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Get the value of optimistLock.
	 * @return value of optimistLock.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Set the value of optimistLock.
	 * @param _optimistLock Value to assign to optimistLock.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sum the column optimistLock by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Check if optimistLock is null or not 
	 * @return true if optimistLock is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Get the value of modoEnvioCorreo.
	 * @return value of modoEnvioCorreo.
	 */
	public long getModoEnvioCorreo() {
		return modoEnvioCorreo;
	}
	
	/**
	 * Set the value of modoEnvioCorreo.
	 * @param _modoEnvioCorreo Value to assign to modoEnvioCorreo.
	 */
	public void setModoEnvioCorreo(long _modoEnvioCorreo) {
		this.modoEnvioCorreo = _modoEnvioCorreo;
		modoEnvioCorreoModified = true;
		modoEnvioCorreoNull = false;
	}
	
	public void setNullModoEnvioCorreo() {
		modoEnvioCorreo = 0;
		modoEnvioCorreoModified = true;
		modoEnvioCorreoNull = true;
	}

	/**
	 * Sum the column modoEnvioCorreo by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumModoEnvioCorreo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MODO_ENVIO_CORREO");
	}

	/**
	 * Check if modoEnvioCorreo is null or not 
	 * @return true if modoEnvioCorreo is null
	 */
	public boolean isNullModoEnvioCorreo() {
		return modoEnvioCorreoNull;
	}

	/**
	 * Get the value of guardarFicheroEnvio.
	 * @return value of guardarFicheroEnvio.
	 */
	public boolean getGuardarFicheroEnvio() {
		return guardarFicheroEnvio;
	}
	
	/**
	 * Set the value of guardarFicheroEnvio.
	 * @param _guardarFicheroEnvio Value to assign to guardarFicheroEnvio.
	 */
	public void setGuardarFicheroEnvio(boolean _guardarFicheroEnvio) {
		this.guardarFicheroEnvio = _guardarFicheroEnvio;
		guardarFicheroEnvioModified = true;
		guardarFicheroEnvioNull = false;
	}
	
	public void setNullGuardarFicheroEnvio() {
		guardarFicheroEnvio = false;
		guardarFicheroEnvioModified = true;
		guardarFicheroEnvioNull = true;
	}

	/**
	 * Sum the column guardarFicheroEnvio by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumGuardarFicheroEnvio(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "GUARDAR_FICHERO_ENVIO");
	}

	/**
	 * Check if guardarFicheroEnvio is null or not 
	 * @return true if guardarFicheroEnvio is null
	 */
	public boolean isNullGuardarFicheroEnvio() {
		return guardarFicheroEnvioNull;
	}

	/**
	 * Get the value of asuntoCorreo.
	 * @return value of asuntoCorreo.
	 */
	public String getAsuntoCorreo() {
		if (asuntoCorreo == null) return "";
		if (asuntoCorreo.equals("null")) return "";
		return asuntoCorreo;
	}
	
	/**
	 * Set the value of asuntoCorreo.
	 * @param _asuntoCorreo Value to assign to asuntoCorreo.
	 */
	public void setAsuntoCorreo(String _asuntoCorreo) {
		this.asuntoCorreo = _asuntoCorreo;
		asuntoCorreoModified = true;
		asuntoCorreoNull = (asuntoCorreo == null);
	}
	
	public void setNullAsuntoCorreo() {
		asuntoCorreo = null;
		asuntoCorreoModified = true;
		asuntoCorreoNull = true;
	}

	/**
	 * Check if asuntoCorreo is null or not 
	 * @return true if asuntoCorreo is null
	 */
	public boolean isNullAsuntoCorreo() {
		return asuntoCorreoNull;
	}

	/**
	 * Get the value of cuerpoCorreo.
	 * @return value of cuerpoCorreo.
	 */
	public String getCuerpoCorreo() {
		if (cuerpoCorreo == null) return "";
		if (cuerpoCorreo.equals("null")) return "";
		return cuerpoCorreo;
	}
	
	/**
	 * Set the value of cuerpoCorreo.
	 * @param _cuerpoCorreo Value to assign to cuerpoCorreo.
	 */
	public void setCuerpoCorreo(String _cuerpoCorreo) {
		this.cuerpoCorreo = _cuerpoCorreo;
		cuerpoCorreoModified = true;
		cuerpoCorreoNull = (cuerpoCorreo == null);
	}
	
	public void setNullCuerpoCorreo() {
		cuerpoCorreo = null;
		cuerpoCorreoModified = true;
		cuerpoCorreoNull = true;
	}

	/**
	 * Check if cuerpoCorreo is null or not 
	 * @return true if cuerpoCorreo is null
	 */
	public boolean isNullCuerpoCorreo() {
		return cuerpoCorreoNull;
	}

	/**
	 * Get the value of modificarMedidas.
	 * @return value of modificarMedidas.
	 */
	public boolean getModificarMedidas() {
		return modificarMedidas;
	}
	
	/**
	 * Set the value of modificarMedidas.
	 * @param _modificarMedidas Value to assign to modificarMedidas.
	 */
	public void setModificarMedidas(boolean _modificarMedidas) {
		this.modificarMedidas = _modificarMedidas;
		modificarMedidasModified = true;
		modificarMedidasNull = false;
	}
	
	public void setNullModificarMedidas() {
		modificarMedidas = false;
		modificarMedidasModified = true;
		modificarMedidasNull = true;
	}

	/**
	 * Sum the column modificarMedidas by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumModificarMedidas(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MODIFICAR_MEDIDAS");
	}

	/**
	 * Check if modificarMedidas is null or not 
	 * @return true if modificarMedidas is null
	 */
	public boolean isNullModificarMedidas() {
		return modificarMedidasNull;
	}

	/**
	 * Get the value of modificarConceptos.
	 * @return value of modificarConceptos.
	 */
	public boolean getModificarConceptos() {
		return modificarConceptos;
	}
	
	/**
	 * Set the value of modificarConceptos.
	 * @param _modificarConceptos Value to assign to modificarConceptos.
	 */
	public void setModificarConceptos(boolean _modificarConceptos) {
		this.modificarConceptos = _modificarConceptos;
		modificarConceptosModified = true;
		modificarConceptosNull = false;
	}
	
	public void setNullModificarConceptos() {
		modificarConceptos = false;
		modificarConceptosModified = true;
		modificarConceptosNull = true;
	}

	/**
	 * Sum the column modificarConceptos by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumModificarConceptos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MODIFICAR_CONCEPTOS");
	}

	/**
	 * Check if modificarConceptos is null or not 
	 * @return true if modificarConceptos is null
	 */
	public boolean isNullModificarConceptos() {
		return modificarConceptosNull;
	}

	/**
	 * Get the value of almacenarGenerar.
	 * @return value of almacenarGenerar.
	 */
	public boolean getAlmacenarGenerar() {
		return almacenarGenerar;
	}
	
	/**
	 * Set the value of almacenarGenerar.
	 * @param _almacenarGenerar Value to assign to almacenarGenerar.
	 */
	public void setAlmacenarGenerar(boolean _almacenarGenerar) {
		this.almacenarGenerar = _almacenarGenerar;
		almacenarGenerarModified = true;
		almacenarGenerarNull = false;
	}
	
	public void setNullAlmacenarGenerar() {
		almacenarGenerar = false;
		almacenarGenerarModified = true;
		almacenarGenerarNull = true;
	}

	/**
	 * Sum the column almacenarGenerar by the where clause
	 * @param _where Where clause
	 * @return The sum of the operation
	 */
	public static double sumAlmacenarGenerar(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ALMACENAR_GENERAR");
	}

	/**
	 * Check if almacenarGenerar is null or not 
	 * @return true if almacenarGenerar is null
	 */
	public boolean isNullAlmacenarGenerar() {
		return almacenarGenerarNull;
	}

	/**
	 * Duplicate the current object
	 * @return A new object with all the data copied
	 */
	public CenbdtInformePlantillaExtra copy() {
		CenbdtInformePlantillaExtra newObj = new CenbdtInformePlantillaExtra();
		if (this.idInfPlantExtraNull) {
			newObj.setNullIdInfPlantExtra();
		} else {
			newObj.setIdInfPlantExtra(this.getIdInfPlantExtra());
		}
		if (this.codInformePlantillaNull) {
			newObj.setNullCodInformePlantilla();
		} else {
			newObj.setCodInformePlantilla(this.getCodInformePlantilla());
		}
		if (this.generarNull) {
			newObj.setNullGenerar();
		} else {
			newObj.setGenerar(this.getGenerar());
		}
		if (this.guardarNull) {
			newObj.setNullGuardar();
		} else {
			newObj.setGuardar(this.getGuardar());
		}
		if (this.enviarNull) {
			newObj.setNullEnviar();
		} else {
			newObj.setEnviar(this.getEnviar());
		}
		if (this.periodicidadNull) {
			newObj.setNullPeriodicidad();
		} else {
			newObj.setPeriodicidad(this.getPeriodicidad());
		}
		if (this.criteriosExtraNull) {
			newObj.setNullCriteriosExtra();
		} else {
			newObj.setCriteriosExtra(this.getCriteriosExtra());
		}
		if (this.idInformeCorreoNull) {
			newObj.setNullIdInformeCorreo();
		} else {
			newObj.setIdInformeCorreo(this.getIdInformeCorreo());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.modoEnvioCorreoNull) {
			newObj.setNullModoEnvioCorreo();
		} else {
			newObj.setModoEnvioCorreo(this.getModoEnvioCorreo());
		}
		if (this.guardarFicheroEnvioNull) {
			newObj.setNullGuardarFicheroEnvio();
		} else {
			newObj.setGuardarFicheroEnvio(this.getGuardarFicheroEnvio());
		}
		if (this.asuntoCorreoNull) {
			newObj.setNullAsuntoCorreo();
		} else {
			newObj.setAsuntoCorreo(this.getAsuntoCorreo());
		}
		if (this.cuerpoCorreoNull) {
			newObj.setNullCuerpoCorreo();
		} else {
			newObj.setCuerpoCorreo(this.getCuerpoCorreo());
		}
		if (this.modificarMedidasNull) {
			newObj.setNullModificarMedidas();
		} else {
			newObj.setModificarMedidas(this.getModificarMedidas());
		}
		if (this.modificarConceptosNull) {
			newObj.setNullModificarConceptos();
		} else {
			newObj.setModificarConceptos(this.getModificarConceptos());
		}
		if (this.almacenarGenerarNull) {
			newObj.setNullAlmacenarGenerar();
		} else {
			newObj.setAlmacenarGenerar(this.getAlmacenarGenerar());
		}

		return newObj;
	}
	/**
	 * Reset the modification flags. To be called when the object is read, inserted or updated
	 */
	protected void resetModifiedFlags() {
		idInfPlantExtraModified = false;
		codInformePlantillaModified = false;
		generarModified = false;
		guardarModified = false;
		enviarModified = false;
		periodicidadModified = false;
		criteriosExtraModified = false;
		idInformeCorreoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		modoEnvioCorreoModified = false;
		guardarFicheroEnvioModified = false;
		asuntoCorreoModified = false;
		cuerpoCorreoModified = false;
		modificarMedidasModified = false;
		modificarConceptosModified = false;
		almacenarGenerarModified = false;
	}

	/**
	 * Set the modification flags
	 */
	protected void setModifiedFlags() {
		idInfPlantExtraModified = true;
		codInformePlantillaModified = true;
		generarModified = true;
		guardarModified = true;
		enviarModified = true;
		periodicidadModified = true;
		criteriosExtraModified = true;
		idInformeCorreoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		modoEnvioCorreoModified = true;
		guardarFicheroEnvioModified = true;
		asuntoCorreoModified = true;
		cuerpoCorreoModified = true;
		modificarMedidasModified = true;
		modificarConceptosModified = true;
		almacenarGenerarModified = true;
	}

	/**
	 * Inserts the object with the modified columns.
	 * @param _connection Connection with the database
	 * @exception SQLException with the error description of the database
	 * @return boolean indicating if the operation was sucesful or not
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(340);
		StringBuffer strValues = new StringBuffer(60);
		char cFirstTime = ' ';
		
		if (idInfPlantExtraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INF_PLANT_EXTRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (codInformePlantillaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INFORME_PLANTILLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (generarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("GENERAR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (guardarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("GUARDAR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (enviarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENVIAR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (periodicidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERIODICIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (criteriosExtraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CRITERIOS_EXTRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (idInformeCorreoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INFORME_CORREO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (modoEnvioCorreoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODO_ENVIO_CORREO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (guardarFicheroEnvioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("GUARDAR_FICHERO_ENVIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (asuntoCorreoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ASUNTO_CORREO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (cuerpoCorreoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CUERPO_CORREO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (modificarMedidasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODIFICAR_MEDIDAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (modificarConceptosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODIFICAR_CONCEPTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (almacenarGenerarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ALMACENAR_GENERAR");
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

		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() +strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDT_INFORME_PLANTILLA_EXTRA");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());
		
			if (idInfPlantExtraModified) {
				if (idInfPlantExtraNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idInfPlantExtra);			
				}
				iIndex ++;
			} // End if
			if (codInformePlantillaModified) {
				if (codInformePlantillaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codInformePlantilla);			
				}
				iIndex ++;
			} // End if
			if (generarModified) {
				if (generarNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (generar) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);			
				}
				iIndex ++;
			} // End if
			if (guardarModified) {
				if (guardarNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (guardar) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);			
				}
				iIndex ++;
			} // End if
			if (enviarModified) {
				if (enviarNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (enviar) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);			
				}
				iIndex ++;
			} // End if
			if (periodicidadModified) {
				if (periodicidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, periodicidad);			
				}
				iIndex ++;
			} // End if
			if (criteriosExtraModified) {
				if (criteriosExtraNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, criteriosExtra);			
				}
				iIndex ++;
			} // End if
			if (idInformeCorreoModified) {
				if (idInformeCorreoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idInformeCorreo);			
				}
				iIndex ++;
			} // End if
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));			
				}
				iIndex ++;
			} // End if
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));			
				}
				iIndex ++;
			} // End if
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);			
				}
				iIndex ++;
			} // End if
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);			
				}
				iIndex ++;
			} // End if
			if (modoEnvioCorreoModified) {
				if (modoEnvioCorreoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, modoEnvioCorreo);			
				}
				iIndex ++;
			} // End if
			if (guardarFicheroEnvioModified) {
				if (guardarFicheroEnvioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (guardarFicheroEnvio) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);			
				}
				iIndex ++;
			} // End if
			if (asuntoCorreoModified) {
				if (asuntoCorreoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, asuntoCorreo);			
				}
				iIndex ++;
			} // End if
			if (cuerpoCorreoModified) {
				if (cuerpoCorreoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, cuerpoCorreo);			
				}
				iIndex ++;
			} // End if
			if (modificarMedidasModified) {
				if (modificarMedidasNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (modificarMedidas) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);			
				}
				iIndex ++;
			} // End if
			if (modificarConceptosModified) {
				if (modificarConceptosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (modificarConceptos) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);			
				}
				iIndex ++;
			} // End if
			if (almacenarGenerarModified) {
				if (almacenarGenerarNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (almacenarGenerar) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);			
				}
				iIndex ++;
			} // End if
			
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();			
		} finally {
			if (ps != null) {
				ps.close();
			} // End if
		}
		
		resetModifiedFlags();
		
		return true;
	}
	
	/**
	 * Inserts the object with all its columns.
	 * @param _connection Connection with the database
	 * @exception SQLException with the error description of the database
	 * @return boolean indicating if the operation was sucesful or not
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
		
			if (idInfPlantExtraNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idInfPlantExtra);			
			}
			iIndex ++;
			if (codInformePlantillaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codInformePlantilla);			
			}
			iIndex ++;
			if (generarNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (generar) ? 1 : 0);			
			}
			iIndex ++;
			if (guardarNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (guardar) ? 1 : 0);			
			}
			iIndex ++;
			if (enviarNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (enviar) ? 1 : 0);			
			}
			iIndex ++;
			if (periodicidadNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, periodicidad);			
			}
			iIndex ++;
			if (criteriosExtraNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, criteriosExtra);			
			}
			iIndex ++;
			if (idInformeCorreoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idInformeCorreo);			
			}
			iIndex ++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));			
			}
			iIndex ++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));			
			}
			iIndex ++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);			
			}
			iIndex ++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);			
			}
			iIndex ++;
			if (modoEnvioCorreoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, modoEnvioCorreo);			
			}
			iIndex ++;
			if (guardarFicheroEnvioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (guardarFicheroEnvio) ? 1 : 0);			
			}
			iIndex ++;
			if (asuntoCorreoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, asuntoCorreo);			
			}
			iIndex ++;
			if (cuerpoCorreoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, cuerpoCorreo);			
			}
			iIndex ++;
			if (modificarMedidasNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (modificarMedidas) ? 1 : 0);			
			}
			iIndex ++;
			if (modificarConceptosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (modificarConceptos) ? 1 : 0);			
			}
			iIndex ++;
			if (almacenarGenerarNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (almacenarGenerar) ? 1 : 0);			
			}
			iIndex ++;
			
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();			
		} finally {
			if (ps != null) {
				ps.close();
			} // End if
		}
		
		resetModifiedFlags();
		
		return true;
	}

	/**
	 * Updates the modified columns of the object.
	 * @param _connection Connection with the database
	 * @exception SQLException with the error description of the database
	 * @exception GcgcCorruptedRegisterException if the register has been updated before
	 * @return boolean indicating if the operation was sucesful or not
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(380);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		
		if (idInfPlantExtraModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INF_PLANT_EXTRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (codInformePlantillaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INFORME_PLANTILLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (generarModified) {
			strSet.append(cFirstTime);
			strSet.append("GENERAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (guardarModified) {
			strSet.append(cFirstTime);
			strSet.append("GUARDAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (enviarModified) {
			strSet.append(cFirstTime);
			strSet.append("ENVIAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (periodicidadModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODICIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (criteriosExtraModified) {
			strSet.append(cFirstTime);
			strSet.append("CRITERIOS_EXTRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (idInformeCorreoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INFORME_CORREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (modoEnvioCorreoModified) {
			strSet.append(cFirstTime);
			strSet.append("MODO_ENVIO_CORREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (guardarFicheroEnvioModified) {
			strSet.append(cFirstTime);
			strSet.append("GUARDAR_FICHERO_ENVIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (asuntoCorreoModified) {
			strSet.append(cFirstTime);
			strSet.append("ASUNTO_CORREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (cuerpoCorreoModified) {
			strSet.append(cFirstTime);
			strSet.append("CUERPO_CORREO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (modificarMedidasModified) {
			strSet.append(cFirstTime);
			strSet.append("MODIFICAR_MEDIDAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (modificarConceptosModified) {
			strSet.append(cFirstTime);
			strSet.append("MODIFICAR_CONCEPTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (almacenarGenerarModified) {
			strSet.append(cFirstTime);
			strSet.append("ALMACENAR_GENERAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate) {
			/* If there are some column modified then update */
			StringBuffer strSentence = new StringBuffer(89 + strSet.length());
			strSentence.append("UPDATE CENBDT_INFORME_PLANTILLA_EXTRA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_INF_PLANT_EXTRA=?");
					strSentence.append(" AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
	
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
		
				if (idInfPlantExtraModified) {
					if (idInfPlantExtraNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idInfPlantExtra);			
					}
					iIndex ++;
				} // End if
				if (codInformePlantillaModified) {
					if (codInformePlantillaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codInformePlantilla);			
					}
					iIndex ++;
				} // End if
				if (generarModified) {
					if (generarNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (generar) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);			
					}
					iIndex ++;
				} // End if
				if (guardarModified) {
					if (guardarNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (guardar) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);			
					}
					iIndex ++;
				} // End if
				if (enviarModified) {
					if (enviarNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (enviar) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);			
					}
					iIndex ++;
				} // End if
				if (periodicidadModified) {
					if (periodicidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, periodicidad);			
					}
					iIndex ++;
				} // End if
				if (criteriosExtraModified) {
					if (criteriosExtraNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, criteriosExtra);			
					}
					iIndex ++;
				} // End if
				if (idInformeCorreoModified) {
					if (idInformeCorreoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idInformeCorreo);			
					}
					iIndex ++;
				} // End if
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));			
					}
					iIndex ++;
				} // End if
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));			
					}
					iIndex ++;
				} // End if
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);			
					}
					iIndex ++;
				} // End if
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);			
					}
					iIndex ++;
				} // End if
				if (modoEnvioCorreoModified) {
					if (modoEnvioCorreoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, modoEnvioCorreo);			
					}
					iIndex ++;
				} // End if
				if (guardarFicheroEnvioModified) {
					if (guardarFicheroEnvioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (guardarFicheroEnvio) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);			
					}
					iIndex ++;
				} // End if
				if (asuntoCorreoModified) {
					if (asuntoCorreoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, asuntoCorreo);			
					}
					iIndex ++;
				} // End if
				if (cuerpoCorreoModified) {
					if (cuerpoCorreoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, cuerpoCorreo);			
					}
					iIndex ++;
				} // End if
				if (modificarMedidasModified) {
					if (modificarMedidasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (modificarMedidas) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);			
					}
					iIndex ++;
				} // End if
				if (modificarConceptosModified) {
					if (modificarConceptosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (modificarConceptos) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);			
					}
					iIndex ++;
				} // End if
				if (almacenarGenerarModified) {
					if (almacenarGenerarNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (almacenarGenerar) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);			
					}
					iIndex ++;
				} // End if
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex ++;
	
				psUpdate.setLong(iIndex, idInfPlantExtra);			iIndex ++;
						psUpdate.setLong(iIndex, optimistLock);
	
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_PLANTILLA_EXTRA");
				} // End if
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				} // End if
			}
			setOptimistLock(lNextOptimistLock);
	
			resetModifiedFlags();
			
			
		} // End if
		
		return true;
	}

	/**
	 * Deletes the object.
	 * @param _connection Connection with the database
	 * @exception SQLException with the error description of the database
	 * @exception GcgcCorruptedRegisterException if the register has been updated before
	 * @return boolean indicating if the operation was sucesful or not
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
		
			ps.setLong(iIndex, idInfPlantExtra);
			iIndex ++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_PLANTILLA_EXTRA");
			} // End if
		} finally {
			if (ps != null) {
				ps.close();
			} // End if
		}
		
		setModifiedFlags();
		
		return true;
	}

	public static CenbdtInformePlantillaExtra read(Connection _connection, long _idInfPlantExtra) throws SQLException {
		CenbdtInformePlantillaExtra refCenbdtInformePlantillaExtra = new CenbdtInformePlantillaExtra();
	
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idInfPlantExtra);
		iIndex ++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtInformePlantillaExtra.loadResultSet(rs);
		} else {
			refCenbdtInformePlantillaExtra = null;
		} // End if
		ps.close();
		
		return refCenbdtInformePlantillaExtra;
	}

	/**
	 * Loads the current row of a ResultSet into the object.
	 * @param _rs ResultSet of a row
	 * @exception SQLException with the error description of the database
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idInfPlantExtra = _rs.getLong("ID_INF_PLANT_EXTRA");
		idInfPlantExtraNull = _rs.wasNull();
		codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
		codInformePlantillaNull = _rs.wasNull();
		generar = _rs.getBoolean("GENERAR");
		generarNull = _rs.wasNull();
		guardar = _rs.getBoolean("GUARDAR");
		guardarNull = _rs.wasNull();
		enviar = _rs.getBoolean("ENVIAR");
		enviarNull = _rs.wasNull();
		periodicidad = _rs.getLong("PERIODICIDAD");
		periodicidadNull = _rs.wasNull();
		criteriosExtra = _rs.getString("CRITERIOS_EXTRA");
		criteriosExtraNull = _rs.wasNull();
		idInformeCorreo = _rs.getLong("ID_INFORME_CORREO");
		idInformeCorreoNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE")!=null){
			createDate  = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null){
			updateDate  = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		modoEnvioCorreo = _rs.getLong("MODO_ENVIO_CORREO");
		modoEnvioCorreoNull = _rs.wasNull();
		guardarFicheroEnvio = _rs.getBoolean("GUARDAR_FICHERO_ENVIO");
		guardarFicheroEnvioNull = _rs.wasNull();
		asuntoCorreo = _rs.getString("ASUNTO_CORREO");
		asuntoCorreoNull = _rs.wasNull();
		cuerpoCorreo = _rs.getString("CUERPO_CORREO");
		cuerpoCorreoNull = _rs.wasNull();
		modificarMedidas = _rs.getBoolean("MODIFICAR_MEDIDAS");
		modificarMedidasNull = _rs.wasNull();
		modificarConceptos = _rs.getBoolean("MODIFICAR_CONCEPTOS");
		modificarConceptosNull = _rs.wasNull();
		almacenarGenerar = _rs.getBoolean("ALMACENAR_GENERAR");
		almacenarGenerarNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Search objects.
	 * @param _connection Connection with the database
	 * @param _where Where clause
	 * @exception SQLException with the error description of the database
	 * @return Vector containing the objects of the search
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_PLANTILLA_EXTRA ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // End if

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		} // End if
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtInformePlantillaExtraes = new Vector();
		
		while (ls_rs.next()) {
			CenbdtInformePlantillaExtra myCenbdtInformePlantillaExtra = new CenbdtInformePlantillaExtra();
			myCenbdtInformePlantillaExtra.loadResultSet(ls_rs);
			myCenbdtInformePlantillaExtraes.addElement(myCenbdtInformePlantillaExtra);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtInformePlantillaExtraes;
	}
	
	/**
	 * Search objects.
	 * @param _connection Connection with the database
	 * @param _where Where clause
	 * @exception SQLException with the error description of the database
	 * @return Iterator over the objects of the search
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_PLANTILLA_EXTRA ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // End if

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		} // End if
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtInformePlantillaExtraes = new SQLIterator(ls_rs);
		
		return itCenbdtInformePlantillaExtraes;
	}
	
	/**
	 * Search the number of objects.
	 * @param _connection Connection with the database
	 * @param _where Where clause
	 * @exception SQLException with the error description of the database
	 * @return Number of objects 
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_PLANTILLA_EXTRA ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // End if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Sum the given column over the rows matching the where clause
	 * @param _connection Connection with the database
	 * @param _where Where clause
	 * @param _columnName Name of the column to sum
	 * @return Value of the sumatory
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_PLANTILLA_EXTRA ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // End if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Perform a function in all the objects which match the where clause
	 * @param _connection Connection with the database
	 * @param _where Where clause
	 * @param _columnName Name of the column to apply the function to
	 * @param _function Function to apply
	 * @return Value of the calculation or null if no row is returned
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_PLANTILLA_EXTRA ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		} // End if

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");			
			
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else
			if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		} // End if
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Search the max of a given column in a given criteria
	 * @param _connection Connection with the database
	 * @param _where Where clause
	 * @param _columnName name of the column to search
	 * @return The maximum value or null if there is no any Objects
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Search the min of a given column in a given criteria
	 * @param _connection Connection with the database
	 * @param _where Where clause
	 * @param _columnName name of the column to search
	 * @return The minimum value or null if there is no any Objects
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Assigns the new next id to idInfPlantExtra
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdInfPlantExtra(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INF_PLANT_EXTRA", this.getClass().getName(), _connection));
	}

	/**
	 * Assigns the new next id to idInfPlantExtra. It gets another connection from the pool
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
			} // End if
		}
	}


	/**
	 * Class to represent an iterator for search purposes
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;
		
		/**
		 * Constructor for the SQLIterator
		 * @exception SQLException
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		
		/**
		 * Returns true if the iteration has more elements. (In other
		 * words, returns true if next would return an element rather
		 * than throwing an exception).
		 * @return true if the iterator has more elements.
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}
	
		/**
		 * Returns the next element in the iteration.
		 * @return the next element in the iteration.
		 * @exception java.util.NoSuchElementException iteration has no more elements.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInformePlantillaExtra myCenbdtInformePlantillaExtra = new CenbdtInformePlantillaExtra();
				myCenbdtInformePlantillaExtra.loadResultSet(rs);
				ne = rs.next();							
				return myCenbdtInformePlantillaExtra;
			} // End if
	
			throw new NoSuchElementException();
		}
	
		/**
		 * Method to perform a cleanup once finished
		 * @exception SQLException
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
