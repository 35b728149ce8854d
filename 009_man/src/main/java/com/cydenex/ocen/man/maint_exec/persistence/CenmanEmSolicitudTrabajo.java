package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmSolicitudTrabajo {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_SOLICITUD_TRABAJO"
		+ "(ID_SOLICITUD,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_SOLICITUD,ID_NODO_CONEXION,ID_NODO_GESTION,DES_SOLICITUD,DES_SOLICITUD_X,DES_TRABAJO_X,ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_SOLICITANTE,COD_SERV_SOLIC,COD_ESTADO,FEC_DETECCION,FEC_SOLICITUD,NOM_CONTACTO,E_MAIL,FEC_ACEPTACION,FEC_ANULACION,COD_PRIORIDAD,COD_SERV_EJEC,COD_EQUIP_TBJO,ID_RESPONSABLE,COD_CONDIC_OP,FLG_DESCARGO,ID_TIPO_TBJO,FEC_PREV_INICIO,FEC_PREV_FINAL,OBSERVACIONES,ID_PLANTA,TELEFONO,COMENTARIOS,ID_SOLICITUD_PADRE,ID_OT_ASOC,FLG_PRINCIPAL,COD_ATRIBUIBLE,SR_NUMBER_MAXIMO,SR_COMENTARIO_MAXIMO,SR_ESTADO_MAXIMO,SR_FEC_ESTADO_MAXIMO,COD_SOLICITUD_MOBILE,WO_SCHEDULING,BREAKDOWN,HIDDEN_FAILURE,COD_SISTEMA_EXTERNO"
		+ ",OPTIMIST_LOCK) VALUES"
		+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE ID_SOLICITUD=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE ID_SOLICITUD=?";

	private long idSolicitud;
	private boolean idSolicitudNull = true;
	private boolean idSolicitudModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long numSolicitud;
	private boolean numSolicitudNull = true;
	private boolean numSolicitudModified = false;
	private long idNodoConexion;
	private boolean idNodoConexionNull = true;
	private boolean idNodoConexionModified = false;
	private long idNodoGestion;
	private boolean idNodoGestionNull = true;
	private boolean idNodoGestionModified = false;
	private String desSolicitud;
	private boolean desSolicitudNull = true;
	private boolean desSolicitudModified = false;
	private String desSolicitudX;
	private boolean desSolicitudXNull = true;
	private boolean desSolicitudXModified = false;
	private String desTrabajoX;
	private boolean desTrabajoXNull = true;
	private boolean desTrabajoXModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	private long idSecuencialInventario;
	private boolean idSecuencialInventarioNull = true;
	private boolean idSecuencialInventarioModified = false;
	private String codSolicitante;
	private boolean codSolicitanteNull = true;
	private boolean codSolicitanteModified = false;
	private String codServSolic;
	private boolean codServSolicNull = true;
	private boolean codServSolicModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private java.sql.Date fecDeteccion;
	private boolean fecDeteccionNull = true;
	private boolean fecDeteccionModified = false;
	private java.sql.Date fecSolicitud;
	private boolean fecSolicitudNull = true;
	private boolean fecSolicitudModified = false;
	private String nomContacto;
	private boolean nomContactoNull = true;
	private boolean nomContactoModified = false;
	private String eMail;
	private boolean eMailNull = true;
	private boolean eMailModified = false;
	private java.sql.Date fecAceptacion;
	private boolean fecAceptacionNull = true;
	private boolean fecAceptacionModified = false;
	private java.sql.Date fecAnulacion;
	private boolean fecAnulacionNull = true;
	private boolean fecAnulacionModified = false;
	private String codPrioridad;
	private boolean codPrioridadNull = true;
	private boolean codPrioridadModified = false;
	private String codServEjec;
	private boolean codServEjecNull = true;
	private boolean codServEjecModified = false;
	private String codEquipTbjo;
	private boolean codEquipTbjoNull = true;
	private boolean codEquipTbjoModified = false;
	private long idResponsable;
	private boolean idResponsableNull = true;
	private boolean idResponsableModified = false;
	private String codCondicOp;
	private boolean codCondicOpNull = true;
	private boolean codCondicOpModified = false;
	private boolean flgDescargo;
	private boolean flgDescargoNull = true;
	private boolean flgDescargoModified = false;
	private long idTipoTbjo;
	private boolean idTipoTbjoNull = true;
	private boolean idTipoTbjoModified = false;
	private java.sql.Date fecPrevInicio;
	private boolean fecPrevInicioNull = true;
	private boolean fecPrevInicioModified = false;
	private java.sql.Date fecPrevFinal;
	private boolean fecPrevFinalNull = true;
	private boolean fecPrevFinalModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private long idPlanta;
	private boolean idPlantaNull = true;
	private boolean idPlantaModified = false;
	private String telefono;
	private boolean telefonoNull = true;
	private boolean telefonoModified = false;
	private String comentarios;
	private boolean comentariosNull = true;
	private boolean comentariosModified = false;
	private long idSolicitudPadre;
	private boolean idSolicitudPadreNull = true;
	private boolean idSolicitudPadreModified = false;
	private long idOtAsoc;
	private boolean idOtAsocNull = true;
	private boolean idOtAsocModified = false;
	private boolean flgPrincipal;
	private boolean flgPrincipalNull = true;
	private boolean flgPrincipalModified = false;
	private String codAtribuible;
	private boolean codAtribuibleNull = true;
	private boolean codAtribuibleModified = false;
	private String srNumberMaximo;
	private boolean srNumberMaximoNull = true;
	private boolean srNumberMaximoModified = false;
	private String srComentarioMaximo;
	private boolean srComentarioMaximoNull = true;
	private boolean srComentarioMaximoModified = false;
	private String srEstadoMaximo;
	private boolean srEstadoMaximoNull = true;
	private boolean srEstadoMaximoModified = false;
	private java.sql.Date srFecEstadoMaximo;
	private boolean srFecEstadoMaximoNull = true;
	private boolean srFecEstadoMaximoModified = false;
	private String codSolicitudMobile;
	private boolean codSolicitudMobileNull = true;
	private boolean codSolicitudMobileModified = false;
	private String woScheduling;
	private boolean woSchedulingNull = true;
	private boolean woSchedulingModified = false;
	private boolean breakdown;
	private boolean breakdownNull = true;
	private boolean breakdownModified = false;
	private boolean hiddenFailure;
	private boolean hiddenFailureNull = true;
	private boolean hiddenFailureModified = false;
	private String codSistemaExterno;
	private boolean codSistemaExternoNull = true;
	private boolean codSistemaExternoModified = false;
	
	/**
	 * Getter for ID_SOLICITUD
	 * <br>
	 * Equivalent column name ID_SOLICITUD
	 * <br>
	 * ID SOLICITUD
	 * @return long
	 */
	public long getIdSolicitud() {
		return idSolicitud;
	}

	/**
	 * Setter for ID_SOLICITUD
	 * <br>
	 * ID SOLICITUD
	 * @param _idSolicitud
	 */
	public void setIdSolicitud(long _idSolicitud) {
		this.idSolicitud = _idSolicitud;
		this.idSolicitudModified = true;
		this.idSolicitudNull = false;
	}

	/**
	 * Nullify for ID_SOLICITUD
	 * <br>
	 * ID SOLICITUD
	 */
	public void setNullIdSolicitud() {
		this.idSolicitud = 0;
		this.idSolicitudModified = true;
		this.idSolicitudNull = true;
	}

	/**
	 * Sum for ID_SOLICITUD
	 * <br>
	 * Equivalent column name ID_SOLICITUD
	 * <br>
	 * ID SOLICITUD
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdSolicitud(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_SOLICITUD");
	}

	/**
	 * Is null for ID_SOLICITUD
	 * <br>
	 * ID SOLICITUD
	 * @return true if is null
	 */
	public boolean isNullIdSolicitud() {
		return this.idSolicitudNull;
	}

	/**
	 * Getter for CREATE_DATE
	 * <br>
	 * Equivalent column name CREATE_DATE
	 * <br>
	 * CREATE DATE
	 * @return java.sql.Date
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Setter for CREATE_DATE
	 * <br>
	 * CREATE DATE
	 * @param _createDate
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 * Setter for CREATE_DATE
	 * <br>
	 * CREATE DATE
	 * @param _createDate
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 * Nullify for CREATE_DATE
	 * <br>
	 * CREATE DATE
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Is null for CREATE_DATE
	 * <br>
	 * CREATE DATE
	 * @return true if is null
	 */
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	/**
	 * Getter for UPDATE_DATE
	 * <br>
	 * Equivalent column name UPDATE_DATE
	 * <br>
	 * UPDATE DATE
	 * @return java.sql.Date
	 */
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Setter for UPDATE_DATE
	 * <br>
	 * UPDATE DATE
	 * @param _updateDate
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 * Setter for UPDATE_DATE
	 * <br>
	 * UPDATE DATE
	 * @param _updateDate
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	/**
	 * Nullify for UPDATE_DATE
	 * <br>
	 * UPDATE DATE
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Is null for UPDATE_DATE
	 * <br>
	 * UPDATE DATE
	 * @return true if is null
	 */
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	/**
	 * Getter for UPDATE_USER
	 * <br>
	 * Equivalent column name UPDATE_USER
	 * <br>
	 * UPDATE USER
	 * @return String
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else if (updateUser.equals("null")) {
			return "";
		} else {
			return updateUser;
		}
	}

	/**
	 * Setter for UPDATE_USER
	 * <br>
	 * UPDATE USER
	 * @param _updateUser
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser == null);
	}

	/**
	 * Nullify for UPDATE_USER
	 * <br>
	 * UPDATE USER
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Is null for UPDATE_USER
	 * <br>
	 * UPDATE USER
	 * @return true if is null
	 */
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	/**
	 * Getter for UPDATE_PROGRAM
	 * <br>
	 * Equivalent column name UPDATE_PROGRAM
	 * <br>
	 * UPDATE PROGRAM
	 * @return String
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}
	}

	/**
	 * Setter for UPDATE_PROGRAM
	 * <br>
	 * UPDATE PROGRAM
	 * @param _updateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram == null);
	}

	/**
	 * Nullify for UPDATE_PROGRAM
	 * <br>
	 * UPDATE PROGRAM
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Is null for UPDATE_PROGRAM
	 * <br>
	 * UPDATE PROGRAM
	 * @return true if is null
	 */
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	/**
	 * Getter for OPTIMIST_LOCK
	 * <br>
	 * Equivalent column name OPTIMIST_LOCK
	 * <br>
	 * OPTIMIST LOCK
	 * @return long
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Setter for OPTIMIST_LOCK
	 * <br>
	 * OPTIMIST LOCK
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Nullify for OPTIMIST_LOCK
	 * <br>
	 * OPTIMIST LOCK
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sum for OPTIMIST_LOCK
	 * <br>
	 * Equivalent column name OPTIMIST_LOCK
	 * <br>
	 * OPTIMIST LOCK
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Is null for OPTIMIST_LOCK
	 * <br>
	 * OPTIMIST LOCK
	 * @return true if is null
	 */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/**
	 * Getter for NUM_SOLICITUD
	 * <br>
	 * Equivalent column name NUM_SOLICITUD
	 * <br>
	 * NUM SOLICITUD
	 * @return long
	 */
	public long getNumSolicitud() {
		return numSolicitud;
	}

	/**
	 * Setter for NUM_SOLICITUD
	 * <br>
	 * NUM SOLICITUD
	 * @param _numSolicitud
	 */
	public void setNumSolicitud(long _numSolicitud) {
		this.numSolicitud = _numSolicitud;
		this.numSolicitudModified = true;
		this.numSolicitudNull = false;
	}

	/**
	 * Nullify for NUM_SOLICITUD
	 * <br>
	 * NUM SOLICITUD
	 */
	public void setNullNumSolicitud() {
		this.numSolicitud = 0;
		this.numSolicitudModified = true;
		this.numSolicitudNull = true;
	}

	/**
	 * Sum for NUM_SOLICITUD
	 * <br>
	 * Equivalent column name NUM_SOLICITUD
	 * <br>
	 * NUM SOLICITUD
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumNumSolicitud(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "NUM_SOLICITUD");
	}

	/**
	 * Is null for NUM_SOLICITUD
	 * <br>
	 * NUM SOLICITUD
	 * @return true if is null
	 */
	public boolean isNullNumSolicitud() {
		return this.numSolicitudNull;
	}

	/**
	 * Getter for ID_NODO_CONEXION
	 * <br>
	 * Equivalent column name ID_NODO_CONEXION
	 * <br>
	 * ID NODO CONEXION
	 * @return long
	 */
	public long getIdNodoConexion() {
		return idNodoConexion;
	}

	/**
	 * Setter for ID_NODO_CONEXION
	 * <br>
	 * ID NODO CONEXION
	 * @param _idNodoConexion
	 */
	public void setIdNodoConexion(long _idNodoConexion) {
		this.idNodoConexion = _idNodoConexion;
		this.idNodoConexionModified = true;
		this.idNodoConexionNull = false;
	}

	/**
	 * Nullify for ID_NODO_CONEXION
	 * <br>
	 * ID NODO CONEXION
	 */
	public void setNullIdNodoConexion() {
		this.idNodoConexion = 0;
		this.idNodoConexionModified = true;
		this.idNodoConexionNull = true;
	}

	/**
	 * Sum for ID_NODO_CONEXION
	 * <br>
	 * Equivalent column name ID_NODO_CONEXION
	 * <br>
	 * ID NODO CONEXION
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdNodoConexion(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_NODO_CONEXION");
	}

	/**
	 * Is null for ID_NODO_CONEXION
	 * <br>
	 * ID NODO CONEXION
	 * @return true if is null
	 */
	public boolean isNullIdNodoConexion() {
		return this.idNodoConexionNull;
	}

	/**
	 * Getter for ID_NODO_GESTION
	 * <br>
	 * Equivalent column name ID_NODO_GESTION
	 * <br>
	 * ID NODO GESTION
	 * @return long
	 */
	public long getIdNodoGestion() {
		return idNodoGestion;
	}

	/**
	 * Setter for ID_NODO_GESTION
	 * <br>
	 * ID NODO GESTION
	 * @param _idNodoGestion
	 */
	public void setIdNodoGestion(long _idNodoGestion) {
		this.idNodoGestion = _idNodoGestion;
		this.idNodoGestionModified = true;
		this.idNodoGestionNull = false;
	}

	/**
	 * Nullify for ID_NODO_GESTION
	 * <br>
	 * ID NODO GESTION
	 */
	public void setNullIdNodoGestion() {
		this.idNodoGestion = 0;
		this.idNodoGestionModified = true;
		this.idNodoGestionNull = true;
	}

	/**
	 * Sum for ID_NODO_GESTION
	 * <br>
	 * Equivalent column name ID_NODO_GESTION
	 * <br>
	 * ID NODO GESTION
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdNodoGestion(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_NODO_GESTION");
	}

	/**
	 * Is null for ID_NODO_GESTION
	 * <br>
	 * ID NODO GESTION
	 * @return true if is null
	 */
	public boolean isNullIdNodoGestion() {
		return this.idNodoGestionNull;
	}

	/**
	 * Getter for DES_SOLICITUD
	 * <br>
	 * Equivalent column name DES_SOLICITUD
	 * <br>
	 * DES SOLICITUD
	 * @return String
	 */
	public String getDesSolicitud() {
		if (desSolicitud == null) {
			return "";
		} else if (desSolicitud.equals("null")) {
			return "";
		} else {
			return desSolicitud;
		}
	}

	/**
	 * Setter for DES_SOLICITUD
	 * <br>
	 * DES SOLICITUD
	 * @param _desSolicitud
	 */
	public void setDesSolicitud(String _desSolicitud) {
		this.desSolicitud = _desSolicitud;
		this.desSolicitudModified = true;
		this.desSolicitudNull = (desSolicitud == null);
	}

	/**
	 * Nullify for DES_SOLICITUD
	 * <br>
	 * DES SOLICITUD
	 */
	public void setNullDesSolicitud() {
		this.desSolicitud = null;
		this.desSolicitudModified = true;
		this.desSolicitudNull = true;
	}

	/**
	 * Is null for DES_SOLICITUD
	 * <br>
	 * DES SOLICITUD
	 * @return true if is null
	 */
	public boolean isNullDesSolicitud() {
		return this.desSolicitudNull;
	}

	/**
	 * Getter for DES_SOLICITUD_X
	 * <br>
	 * Equivalent column name DES_SOLICITUD_X
	 * <br>
	 * DES SOLICITUD X
	 * @return String
	 */
	public String getDesSolicitudX() {
		if (desSolicitudX == null) {
			return "";
		} else if (desSolicitudX.equals("null")) {
			return "";
		} else {
			return desSolicitudX;
		}
	}

	/**
	 * Setter for DES_SOLICITUD_X
	 * <br>
	 * DES SOLICITUD X
	 * @param _desSolicitudX
	 */
	public void setDesSolicitudX(String _desSolicitudX) {
		this.desSolicitudX = _desSolicitudX;
		this.desSolicitudXModified = true;
		this.desSolicitudXNull = (desSolicitudX == null);
	}

	/**
	 * Nullify for DES_SOLICITUD_X
	 * <br>
	 * DES SOLICITUD X
	 */
	public void setNullDesSolicitudX() {
		this.desSolicitudX = null;
		this.desSolicitudXModified = true;
		this.desSolicitudXNull = true;
	}

	/**
	 * Is null for DES_SOLICITUD_X
	 * <br>
	 * DES SOLICITUD X
	 * @return true if is null
	 */
	public boolean isNullDesSolicitudX() {
		return this.desSolicitudXNull;
	}

	/**
	 * Getter for DES_TRABAJO_X
	 * <br>
	 * Equivalent column name DES_TRABAJO_X
	 * <br>
	 * DES TRABAJO X
	 * @return String
	 */
	public String getDesTrabajoX() {
		if (desTrabajoX == null) {
			return "";
		} else if (desTrabajoX.equals("null")) {
			return "";
		} else {
			return desTrabajoX;
		}
	}

	/**
	 * Setter for DES_TRABAJO_X
	 * <br>
	 * DES TRABAJO X
	 * @param _desTrabajoX
	 */
	public void setDesTrabajoX(String _desTrabajoX) {
		this.desTrabajoX = _desTrabajoX;
		this.desTrabajoXModified = true;
		this.desTrabajoXNull = (desTrabajoX == null);
	}

	/**
	 * Nullify for DES_TRABAJO_X
	 * <br>
	 * DES TRABAJO X
	 */
	public void setNullDesTrabajoX() {
		this.desTrabajoX = null;
		this.desTrabajoXModified = true;
		this.desTrabajoXNull = true;
	}

	/**
	 * Is null for DES_TRABAJO_X
	 * <br>
	 * DES TRABAJO X
	 * @return true if is null
	 */
	public boolean isNullDesTrabajoX() {
		return this.desTrabajoXNull;
	}

	/**
	 * Getter for ID_SECUENCIAL_ELEMENTOS
	 * <br>
	 * Equivalent column name ID_SECUENCIAL_ELEMENTOS
	 * <br>
	 * ID SECUENCIAL ELEMENTOS
	 * @return long
	 */
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	/**
	 * Setter for ID_SECUENCIAL_ELEMENTOS
	 * <br>
	 * ID SECUENCIAL ELEMENTOS
	 * @param _idSecuencialElementos
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}

	/**
	 * Nullify for ID_SECUENCIAL_ELEMENTOS
	 * <br>
	 * ID SECUENCIAL ELEMENTOS
	 */
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = 0;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	/**
	 * Sum for ID_SECUENCIAL_ELEMENTOS
	 * <br>
	 * Equivalent column name ID_SECUENCIAL_ELEMENTOS
	 * <br>
	 * ID SECUENCIAL ELEMENTOS
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/**
	 * Is null for ID_SECUENCIAL_ELEMENTOS
	 * <br>
	 * ID SECUENCIAL ELEMENTOS
	 * @return true if is null
	 */
	public boolean isNullIdSecuencialElementos() {
		return this.idSecuencialElementosNull;
	}

	/**
	 * Getter for ID_SECUENCIAL_INVENTARIO
	 * <br>
	 * Equivalent column name ID_SECUENCIAL_INVENTARIO
	 * <br>
	 * ID SECUENCIAL INVENTARIO
	 * @return long
	 */
	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}

	/**
	 * Setter for ID_SECUENCIAL_INVENTARIO
	 * <br>
	 * ID SECUENCIAL INVENTARIO
	 * @param _idSecuencialInventario
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario) {
		this.idSecuencialInventario = _idSecuencialInventario;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = false;
	}

	/**
	 * Nullify for ID_SECUENCIAL_INVENTARIO
	 * <br>
	 * ID SECUENCIAL INVENTARIO
	 */
	public void setNullIdSecuencialInventario() {
		this.idSecuencialInventario = 0;
		this.idSecuencialInventarioModified = true;
		this.idSecuencialInventarioNull = true;
	}

	/**
	 * Sum for ID_SECUENCIAL_INVENTARIO
	 * <br>
	 * Equivalent column name ID_SECUENCIAL_INVENTARIO
	 * <br>
	 * ID SECUENCIAL INVENTARIO
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}

	/**
	 * Is null for ID_SECUENCIAL_INVENTARIO
	 * <br>
	 * ID SECUENCIAL INVENTARIO
	 * @return true if is null
	 */
	public boolean isNullIdSecuencialInventario() {
		return this.idSecuencialInventarioNull;
	}

	/**
	 * Getter for COD_SOLICITANTE
	 * <br>
	 * Equivalent column name COD_SOLICITANTE
	 * <br>
	 * COD SOLICITANTE
	 * @return String
	 */
	public String getCodSolicitante() {
		if (codSolicitante == null) {
			return "";
		} else if (codSolicitante.equals("null")) {
			return "";
		} else {
			return codSolicitante;
		}
	}

	/**
	 * Setter for COD_SOLICITANTE
	 * <br>
	 * COD SOLICITANTE
	 * @param _codSolicitante
	 */
	public void setCodSolicitante(String _codSolicitante) {
		this.codSolicitante = _codSolicitante;
		this.codSolicitanteModified = true;
		this.codSolicitanteNull = (codSolicitante == null);
	}

	/**
	 * Nullify for COD_SOLICITANTE
	 * <br>
	 * COD SOLICITANTE
	 */
	public void setNullCodSolicitante() {
		this.codSolicitante = null;
		this.codSolicitanteModified = true;
		this.codSolicitanteNull = true;
	}

	/**
	 * Is null for COD_SOLICITANTE
	 * <br>
	 * COD SOLICITANTE
	 * @return true if is null
	 */
	public boolean isNullCodSolicitante() {
		return this.codSolicitanteNull;
	}

	/**
	 * Getter for COD_SERV_SOLIC
	 * <br>
	 * Equivalent column name COD_SERV_SOLIC
	 * <br>
	 * COD SERV SOLIC
	 * @return String
	 */
	public String getCodServSolic() {
		if (codServSolic == null) {
			return "";
		} else if (codServSolic.equals("null")) {
			return "";
		} else {
			return codServSolic;
		}
	}

	/**
	 * Setter for COD_SERV_SOLIC
	 * <br>
	 * COD SERV SOLIC
	 * @param _codServSolic
	 */
	public void setCodServSolic(String _codServSolic) {
		this.codServSolic = _codServSolic;
		this.codServSolicModified = true;
		this.codServSolicNull = (codServSolic == null);
	}

	/**
	 * Nullify for COD_SERV_SOLIC
	 * <br>
	 * COD SERV SOLIC
	 */
	public void setNullCodServSolic() {
		this.codServSolic = null;
		this.codServSolicModified = true;
		this.codServSolicNull = true;
	}

	/**
	 * Is null for COD_SERV_SOLIC
	 * <br>
	 * COD SERV SOLIC
	 * @return true if is null
	 */
	public boolean isNullCodServSolic() {
		return this.codServSolicNull;
	}

	/**
	 * Getter for COD_ESTADO
	 * <br>
	 * Equivalent column name COD_ESTADO
	 * <br>
	 * COD ESTADO
	 * @return String
	 */
	public String getCodEstado() {
		if (codEstado == null) {
			return "";
		} else if (codEstado.equals("null")) {
			return "";
		} else {
			return codEstado;
		}
	}

	/**
	 * Setter for COD_ESTADO
	 * <br>
	 * COD ESTADO
	 * @param _codEstado
	 */
	public void setCodEstado(String _codEstado) {
		this.codEstado = _codEstado;
		this.codEstadoModified = true;
		this.codEstadoNull = (codEstado == null);
	}

	/**
	 * Nullify for COD_ESTADO
	 * <br>
	 * COD ESTADO
	 */
	public void setNullCodEstado() {
		this.codEstado = null;
		this.codEstadoModified = true;
		this.codEstadoNull = true;
	}

	/**
	 * Is null for COD_ESTADO
	 * <br>
	 * COD ESTADO
	 * @return true if is null
	 */
	public boolean isNullCodEstado() {
		return this.codEstadoNull;
	}

	/**
	 * Getter for FEC_DETECCION
	 * <br>
	 * Equivalent column name FEC_DETECCION
	 * <br>
	 * FEC DETECCION
	 * @return java.sql.Date
	 */
	public java.sql.Date getFecDeteccion() {
		return fecDeteccion;
	}

	/**
	 * Setter for FEC_DETECCION
	 * <br>
	 * FEC DETECCION
	 * @param _fecDeteccion
	 */
	public void setFecDeteccion(java.sql.Date _fecDeteccion) {
		this.fecDeteccion = SQLLanguageHelper.simpleDateWithoutTime(_fecDeteccion);
		this.fecDeteccionModified = true;
		this.fecDeteccionNull = (fecDeteccion == null);
	}

	/**
	 * Setter for FEC_DETECCION
	 * <br>
	 * FEC DETECCION
	 * @param _fecDeteccion
	 */
	public void setFecDeteccionExtended(java.sql.Date _fecDeteccion) {
		this.fecDeteccion = _fecDeteccion;
		this.fecDeteccionModified = true;
		this.fecDeteccionNull = (fecDeteccion == null);
	}

	/**
	 * Nullify for FEC_DETECCION
	 * <br>
	 * FEC DETECCION
	 */
	public void setNullFecDeteccion() {
		this.fecDeteccion = null;
		this.fecDeteccionModified = true;
		this.fecDeteccionNull = true;
	}

	/**
	 * Is null for FEC_DETECCION
	 * <br>
	 * FEC DETECCION
	 * @return true if is null
	 */
	public boolean isNullFecDeteccion() {
		return this.fecDeteccionNull;
	}

	/**
	 * Getter for FEC_SOLICITUD
	 * <br>
	 * Equivalent column name FEC_SOLICITUD
	 * <br>
	 * FEC SOLICITUD
	 * @return java.sql.Date
	 */
	public java.sql.Date getFecSolicitud() {
		return fecSolicitud;
	}

	/**
	 * Setter for FEC_SOLICITUD
	 * <br>
	 * FEC SOLICITUD
	 * @param _fecSolicitud
	 */
	public void setFecSolicitud(java.sql.Date _fecSolicitud) {
		this.fecSolicitud = _fecSolicitud;
		this.fecSolicitudModified = true;
		this.fecSolicitudNull = (fecSolicitud == null);
	}

	/**
	 * Setter for FEC_SOLICITUD
	 * <br>
	 * FEC SOLICITUD
	 * @param _fecSolicitud
	 */
	public void setFecSolicitudExtended(java.sql.Date _fecSolicitud) {
		this.fecSolicitud = _fecSolicitud;
		this.fecSolicitudModified = true;
		this.fecSolicitudNull = (fecSolicitud == null);
	}

	/**
	 * Nullify for FEC_SOLICITUD
	 * <br>
	 * FEC SOLICITUD
	 */
	public void setNullFecSolicitud() {
		this.fecSolicitud = null;
		this.fecSolicitudModified = true;
		this.fecSolicitudNull = true;
	}

	/**
	 * Is null for FEC_SOLICITUD
	 * <br>
	 * FEC SOLICITUD
	 * @return true if is null
	 */
	public boolean isNullFecSolicitud() {
		return this.fecSolicitudNull;
	}

	/**
	 * Getter for NOM_CONTACTO
	 * <br>
	 * Equivalent column name NOM_CONTACTO
	 * <br>
	 * NOM CONTACTO
	 * @return String
	 */
	public String getNomContacto() {
		if (nomContacto == null) {
			return "";
		} else if (nomContacto.equals("null")) {
			return "";
		} else {
			return nomContacto;
		}
	}

	/**
	 * Setter for NOM_CONTACTO
	 * <br>
	 * NOM CONTACTO
	 * @param _nomContacto
	 */
	public void setNomContacto(String _nomContacto) {
		this.nomContacto = _nomContacto;
		this.nomContactoModified = true;
		this.nomContactoNull = (nomContacto == null);
	}

	/**
	 * Nullify for NOM_CONTACTO
	 * <br>
	 * NOM CONTACTO
	 */
	public void setNullNomContacto() {
		this.nomContacto = null;
		this.nomContactoModified = true;
		this.nomContactoNull = true;
	}

	/**
	 * Is null for NOM_CONTACTO
	 * <br>
	 * NOM CONTACTO
	 * @return true if is null
	 */
	public boolean isNullNomContacto() {
		return this.nomContactoNull;
	}

	/**
	 * Getter for E_MAIL
	 * <br>
	 * Equivalent column name E_MAIL
	 * <br>
	 * E MAIL
	 * @return String
	 */
	public String getEMail() {
		if (eMail == null) {
			return "";
		} else if (eMail.equals("null")) {
			return "";
		} else {
			return eMail;
		}
	}

	/**
	 * Setter for E_MAIL
	 * <br>
	 * E MAIL
	 * @param _eMail
	 */
	public void setEMail(String _eMail) {
		this.eMail = _eMail;
		this.eMailModified = true;
		this.eMailNull = (eMail == null);
	}

	/**
	 * Nullify for E_MAIL
	 * <br>
	 * E MAIL
	 */
	public void setNullEMail() {
		this.eMail = null;
		this.eMailModified = true;
		this.eMailNull = true;
	}

	/**
	 * Is null for E_MAIL
	 * <br>
	 * E MAIL
	 * @return true if is null
	 */
	public boolean isNullEMail() {
		return this.eMailNull;
	}

	/**
	 * Getter for FEC_ACEPTACION
	 * <br>
	 * Equivalent column name FEC_ACEPTACION
	 * <br>
	 * FEC ACEPTACION
	 * @return java.sql.Date
	 */
	public java.sql.Date getFecAceptacion() {
		return fecAceptacion;
	}

	/**
	 * Setter for FEC_ACEPTACION
	 * <br>
	 * FEC ACEPTACION
	 * @param _fecAceptacion
	 */
	public void setFecAceptacion(java.sql.Date _fecAceptacion) {
		this.fecAceptacion = _fecAceptacion;
		this.fecAceptacionModified = true;
		this.fecAceptacionNull = (fecAceptacion == null);
	}

	/**
	 * Setter for FEC_ACEPTACION
	 * <br>
	 * FEC ACEPTACION
	 * @param _fecAceptacion
	 */
	public void setFecAceptacionExtended(java.sql.Date _fecAceptacion) {
		this.fecAceptacion = _fecAceptacion;
		this.fecAceptacionModified = true;
		this.fecAceptacionNull = (fecAceptacion == null);
	}

	/**
	 * Nullify for FEC_ACEPTACION
	 * <br>
	 * FEC ACEPTACION
	 */
	public void setNullFecAceptacion() {
		this.fecAceptacion = null;
		this.fecAceptacionModified = true;
		this.fecAceptacionNull = true;
	}

	/**
	 * Is null for FEC_ACEPTACION
	 * <br>
	 * FEC ACEPTACION
	 * @return true if is null
	 */
	public boolean isNullFecAceptacion() {
		return this.fecAceptacionNull;
	}

	/**
	 * Getter for FEC_ANULACION
	 * <br>
	 * Equivalent column name FEC_ANULACION
	 * <br>
	 * FEC ANULACION
	 * @return java.sql.Date
	 */
	public java.sql.Date getFecAnulacion() {
		return fecAnulacion;
	}

	/**
	 * Setter for FEC_ANULACION
	 * <br>
	 * FEC ANULACION
	 * @param _fecAnulacion
	 */
	public void setFecAnulacion(java.sql.Date _fecAnulacion) {
		this.fecAnulacion = _fecAnulacion;
		this.fecAnulacionModified = true;
		this.fecAnulacionNull = (fecAnulacion == null);
	}

	/**
	 * Setter for FEC_ANULACION
	 * <br>
	 * FEC ANULACION
	 * @param _fecAnulacion
	 */
	public void setFecAnulacionExtended(java.sql.Date _fecAnulacion) {
		this.fecAnulacion = _fecAnulacion;
		this.fecAnulacionModified = true;
		this.fecAnulacionNull = (fecAnulacion == null);
	}

	/**
	 * Nullify for FEC_ANULACION
	 * <br>
	 * FEC ANULACION
	 */
	public void setNullFecAnulacion() {
		this.fecAnulacion = null;
		this.fecAnulacionModified = true;
		this.fecAnulacionNull = true;
	}

	/**
	 * Is null for FEC_ANULACION
	 * <br>
	 * FEC ANULACION
	 * @return true if is null
	 */
	public boolean isNullFecAnulacion() {
		return this.fecAnulacionNull;
	}

	/**
	 * Getter for COD_PRIORIDAD
	 * <br>
	 * Equivalent column name COD_PRIORIDAD
	 * <br>
	 * COD PRIORIDAD
	 * @return String
	 */
	public String getCodPrioridad() {
		if (codPrioridad == null) {
			return "";
		} else if (codPrioridad.equals("null")) {
			return "";
		} else {
			return codPrioridad;
		}
	}

	/**
	 * Setter for COD_PRIORIDAD
	 * <br>
	 * COD PRIORIDAD
	 * @param _codPrioridad
	 */
	public void setCodPrioridad(String _codPrioridad) {
		this.codPrioridad = _codPrioridad;
		this.codPrioridadModified = true;
		this.codPrioridadNull = (codPrioridad == null);
	}

	/**
	 * Nullify for COD_PRIORIDAD
	 * <br>
	 * COD PRIORIDAD
	 */
	public void setNullCodPrioridad() {
		this.codPrioridad = null;
		this.codPrioridadModified = true;
		this.codPrioridadNull = true;
	}

	/**
	 * Is null for COD_PRIORIDAD
	 * <br>
	 * COD PRIORIDAD
	 * @return true if is null
	 */
	public boolean isNullCodPrioridad() {
		return this.codPrioridadNull;
	}

	/**
	 * Getter for COD_SERV_EJEC
	 * <br>
	 * Equivalent column name COD_SERV_EJEC
	 * <br>
	 * COD SERV EJEC
	 * @return String
	 */
	public String getCodServEjec() {
		if (codServEjec == null) {
			return "";
		} else if (codServEjec.equals("null")) {
			return "";
		} else {
			return codServEjec;
		}
	}

	/**
	 * Setter for COD_SERV_EJEC
	 * <br>
	 * COD SERV EJEC
	 * @param _codServEjec
	 */
	public void setCodServEjec(String _codServEjec) {
		this.codServEjec = _codServEjec;
		this.codServEjecModified = true;
		this.codServEjecNull = (codServEjec == null);
	}

	/**
	 * Nullify for COD_SERV_EJEC
	 * <br>
	 * COD SERV EJEC
	 */
	public void setNullCodServEjec() {
		this.codServEjec = null;
		this.codServEjecModified = true;
		this.codServEjecNull = true;
	}

	/**
	 * Is null for COD_SERV_EJEC
	 * <br>
	 * COD SERV EJEC
	 * @return true if is null
	 */
	public boolean isNullCodServEjec() {
		return this.codServEjecNull;
	}

	/**
	 * Getter for COD_EQUIP_TBJO
	 * <br>
	 * Equivalent column name COD_EQUIP_TBJO
	 * <br>
	 * COD EQUIP TBJO
	 * @return String
	 */
	public String getCodEquipTbjo() {
		if (codEquipTbjo == null) {
			return "";
		} else if (codEquipTbjo.equals("null")) {
			return "";
		} else {
			return codEquipTbjo;
		}
	}

	/**
	 * Setter for COD_EQUIP_TBJO
	 * <br>
	 * COD EQUIP TBJO
	 * @param _codEquipTbjo
	 */
	public void setCodEquipTbjo(String _codEquipTbjo) {
		this.codEquipTbjo = _codEquipTbjo;
		this.codEquipTbjoModified = true;
		this.codEquipTbjoNull = (codEquipTbjo == null);
	}

	/**
	 * Nullify for COD_EQUIP_TBJO
	 * <br>
	 * COD EQUIP TBJO
	 */
	public void setNullCodEquipTbjo() {
		this.codEquipTbjo = null;
		this.codEquipTbjoModified = true;
		this.codEquipTbjoNull = true;
	}

	/**
	 * Is null for COD_EQUIP_TBJO
	 * <br>
	 * COD EQUIP TBJO
	 * @return true if is null
	 */
	public boolean isNullCodEquipTbjo() {
		return this.codEquipTbjoNull;
	}

	/**
	 * Getter for ID_RESPONSABLE
	 * <br>
	 * Equivalent column name ID_RESPONSABLE
	 * <br>
	 * ID RESPONSABLE
	 * @return long
	 */
	public long getIdResponsable() {
		return idResponsable;
	}

	/**
	 * Setter for ID_RESPONSABLE
	 * <br>
	 * ID RESPONSABLE
	 * @param _idResponsable
	 */
	public void setIdResponsable(long _idResponsable) {
		this.idResponsable = _idResponsable;
		this.idResponsableModified = true;
		this.idResponsableNull = false;
	}

	/**
	 * Nullify for ID_RESPONSABLE
	 * <br>
	 * ID RESPONSABLE
	 */
	public void setNullIdResponsable() {
		this.idResponsable = 0;
		this.idResponsableModified = true;
		this.idResponsableNull = true;
	}

	/**
	 * Sum for ID_RESPONSABLE
	 * <br>
	 * Equivalent column name ID_RESPONSABLE
	 * <br>
	 * ID RESPONSABLE
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdResponsable(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_RESPONSABLE");
	}

	/**
	 * Is null for ID_RESPONSABLE
	 * <br>
	 * ID RESPONSABLE
	 * @return true if is null
	 */
	public boolean isNullIdResponsable() {
		return this.idResponsableNull;
	}

	/**
	 * Getter for COD_CONDIC_OP
	 * <br>
	 * Equivalent column name COD_CONDIC_OP
	 * <br>
	 * COD CONDIC OP
	 * @return String
	 */
	public String getCodCondicOp() {
		if (codCondicOp == null) {
			return "";
		} else if (codCondicOp.equals("null")) {
			return "";
		} else {
			return codCondicOp;
		}
	}

	/**
	 * Setter for COD_CONDIC_OP
	 * <br>
	 * COD CONDIC OP
	 * @param _codCondicOp
	 */
	public void setCodCondicOp(String _codCondicOp) {
		this.codCondicOp = _codCondicOp;
		this.codCondicOpModified = true;
		this.codCondicOpNull = (codCondicOp == null);
	}

	/**
	 * Nullify for COD_CONDIC_OP
	 * <br>
	 * COD CONDIC OP
	 */
	public void setNullCodCondicOp() {
		this.codCondicOp = null;
		this.codCondicOpModified = true;
		this.codCondicOpNull = true;
	}

	/**
	 * Is null for COD_CONDIC_OP
	 * <br>
	 * COD CONDIC OP
	 * @return true if is null
	 */
	public boolean isNullCodCondicOp() {
		return this.codCondicOpNull;
	}

	/**
	 * Getter for FLG_DESCARGO
	 * <br>
	 * Equivalent column name FLG_DESCARGO
	 * <br>
	 * FLG DESCARGO
	 * @return boolean
	 */
	public boolean getFlgDescargo() {
		return flgDescargo;
	}

	/**
	 * Setter for FLG_DESCARGO
	 * <br>
	 * FLG DESCARGO
	 * @param _flgDescargo
	 */
	public void setFlgDescargo(boolean _flgDescargo) {
		this.flgDescargo = _flgDescargo;
		this.flgDescargoModified = true;
		this.flgDescargoNull = false;
	}

	/**
	 * Nullify for FLG_DESCARGO
	 * <br>
	 * FLG DESCARGO
	 */
	public void setNullFlgDescargo() {
		this.flgDescargo = false;
		this.flgDescargoModified = true;
		this.flgDescargoNull = true;
	}

	/**
	 * Sum for FLG_DESCARGO
	 * <br>
	 * Equivalent column name FLG_DESCARGO
	 * <br>
	 * FLG DESCARGO
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumFlgDescargo(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "FLG_DESCARGO");
	}

	/**
	 * Is null for FLG_DESCARGO
	 * <br>
	 * FLG DESCARGO
	 * @return true if is null
	 */
	public boolean isNullFlgDescargo() {
		return this.flgDescargoNull;
	}

	/**
	 * Getter for ID_TIPO_TBJO
	 * <br>
	 * Equivalent column name ID_TIPO_TBJO
	 * <br>
	 * ID TIPO TBJO
	 * @return long
	 */
	public long getIdTipoTbjo() {
		return idTipoTbjo;
	}

	/**
	 * Setter for ID_TIPO_TBJO
	 * <br>
	 * ID TIPO TBJO
	 * @param _idTipoTbjo
	 */
	public void setIdTipoTbjo(long _idTipoTbjo) {
		this.idTipoTbjo = _idTipoTbjo;
		this.idTipoTbjoModified = true;
		this.idTipoTbjoNull = false;
	}

	/**
	 * Nullify for ID_TIPO_TBJO
	 * <br>
	 * ID TIPO TBJO
	 */
	public void setNullIdTipoTbjo() {
		this.idTipoTbjo = 0;
		this.idTipoTbjoModified = true;
		this.idTipoTbjoNull = true;
	}

	/**
	 * Sum for ID_TIPO_TBJO
	 * <br>
	 * Equivalent column name ID_TIPO_TBJO
	 * <br>
	 * ID TIPO TBJO
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdTipoTbjo(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_TIPO_TBJO");
	}

	/**
	 * Is null for ID_TIPO_TBJO
	 * <br>
	 * ID TIPO TBJO
	 * @return true if is null
	 */
	public boolean isNullIdTipoTbjo() {
		return this.idTipoTbjoNull;
	}

	/**
	 * Getter for FEC_PREV_INICIO
	 * <br>
	 * Equivalent column name FEC_PREV_INICIO
	 * <br>
	 * FEC PREV INICIO
	 * @return java.sql.Date
	 */
	public java.sql.Date getFecPrevInicio() {
		return fecPrevInicio;
	}

	/**
	 * Setter for FEC_PREV_INICIO
	 * <br>
	 * FEC PREV INICIO
	 * @param _fecPrevInicio
	 */
	public void setFecPrevInicio(java.sql.Date _fecPrevInicio) {
		this.fecPrevInicio = _fecPrevInicio;
		this.fecPrevInicioModified = true;
		this.fecPrevInicioNull = (fecPrevInicio == null);
	}

	/**
	 * Setter for FEC_PREV_INICIO
	 * <br>
	 * FEC PREV INICIO
	 * @param _fecPrevInicio
	 */
	public void setFecPrevInicioExtended(java.sql.Date _fecPrevInicio) {
		this.fecPrevInicio = _fecPrevInicio;
		this.fecPrevInicioModified = true;
		this.fecPrevInicioNull = (fecPrevInicio == null);
	}

	/**
	 * Nullify for FEC_PREV_INICIO
	 * <br>
	 * FEC PREV INICIO
	 */
	public void setNullFecPrevInicio() {
		this.fecPrevInicio = null;
		this.fecPrevInicioModified = true;
		this.fecPrevInicioNull = true;
	}

	/**
	 * Is null for FEC_PREV_INICIO
	 * <br>
	 * FEC PREV INICIO
	 * @return true if is null
	 */
	public boolean isNullFecPrevInicio() {
		return this.fecPrevInicioNull;
	}

	/**
	 * Getter for FEC_PREV_FINAL
	 * <br>
	 * Equivalent column name FEC_PREV_FINAL
	 * <br>
	 * FEC PREV FINAL
	 * @return java.sql.Date
	 */
	public java.sql.Date getFecPrevFinal() {
		return fecPrevFinal;
	}

	/**
	 * Setter for FEC_PREV_FINAL
	 * <br>
	 * FEC PREV FINAL
	 * @param _fecPrevFinal
	 */
	public void setFecPrevFinal(java.sql.Date _fecPrevFinal) {
		this.fecPrevFinal = _fecPrevFinal;
		this.fecPrevFinalModified = true;
		this.fecPrevFinalNull = (fecPrevFinal == null);
	}

	/**
	 * Setter for FEC_PREV_FINAL
	 * <br>
	 * FEC PREV FINAL
	 * @param _fecPrevFinal
	 */
	public void setFecPrevFinalExtended(java.sql.Date _fecPrevFinal) {
		this.fecPrevFinal = _fecPrevFinal;
		this.fecPrevFinalModified = true;
		this.fecPrevFinalNull = (fecPrevFinal == null);
	}

	/**
	 * Nullify for FEC_PREV_FINAL
	 * <br>
	 * FEC PREV FINAL
	 */
	public void setNullFecPrevFinal() {
		this.fecPrevFinal = null;
		this.fecPrevFinalModified = true;
		this.fecPrevFinalNull = true;
	}

	/**
	 * Is null for FEC_PREV_FINAL
	 * <br>
	 * FEC PREV FINAL
	 * @return true if is null
	 */
	public boolean isNullFecPrevFinal() {
		return this.fecPrevFinalNull;
	}

	/**
	 * Getter for OBSERVACIONES
	 * <br>
	 * Equivalent column name OBSERVACIONES
	 * <br>
	 * OBSERVACIONES
	 * @return String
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
	 * Setter for OBSERVACIONES
	 * <br>
	 * OBSERVACIONES
	 * @param _observaciones
	 */
	public void setObservaciones(String _observaciones) {
		this.observaciones = _observaciones;
		this.observacionesModified = true;
		this.observacionesNull = (observaciones == null);
	}

	/**
	 * Nullify for OBSERVACIONES
	 * <br>
	 * OBSERVACIONES
	 */
	public void setNullObservaciones() {
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	/**
	 * Is null for OBSERVACIONES
	 * <br>
	 * OBSERVACIONES
	 * @return true if is null
	 */
	public boolean isNullObservaciones() {
		return this.observacionesNull;
	}

	/**
	 * Getter for ID_PLANTA
	 * <br>
	 * Equivalent column name ID_PLANTA
	 * <br>
	 * ID PLANTA
	 * @return long
	 */
	public long getIdPlanta() {
		return idPlanta;
	}

	/**
	 * Setter for ID_PLANTA
	 * <br>
	 * ID PLANTA
	 * @param _idPlanta
	 */
	public void setIdPlanta(long _idPlanta) {
		this.idPlanta = _idPlanta;
		this.idPlantaModified = true;
		this.idPlantaNull = false;
	}

	/**
	 * Nullify for ID_PLANTA
	 * <br>
	 * ID PLANTA
	 */
	public void setNullIdPlanta() {
		this.idPlanta = 0;
		this.idPlantaModified = true;
		this.idPlantaNull = true;
	}

	/**
	 * Sum for ID_PLANTA
	 * <br>
	 * Equivalent column name ID_PLANTA
	 * <br>
	 * ID PLANTA
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdPlanta(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_PLANTA");
	}

	/**
	 * Is null for ID_PLANTA
	 * <br>
	 * ID PLANTA
	 * @return true if is null
	 */
	public boolean isNullIdPlanta() {
		return this.idPlantaNull;
	}

	/**
	 * Getter for TELEFONO
	 * <br>
	 * Equivalent column name TELEFONO
	 * <br>
	 * TELEFONO
	 * @return String
	 */
	public String getTelefono() {
		if (telefono == null) {
			return "";
		} else if (telefono.equals("null")) {
			return "";
		} else {
			return telefono;
		}
	}

	/**
	 * Setter for TELEFONO
	 * <br>
	 * TELEFONO
	 * @param _telefono
	 */
	public void setTelefono(String _telefono) {
		this.telefono = _telefono;
		this.telefonoModified = true;
		this.telefonoNull = (telefono == null);
	}

	/**
	 * Nullify for TELEFONO
	 * <br>
	 * TELEFONO
	 */
	public void setNullTelefono() {
		this.telefono = null;
		this.telefonoModified = true;
		this.telefonoNull = true;
	}

	/**
	 * Is null for TELEFONO
	 * <br>
	 * TELEFONO
	 * @return true if is null
	 */
	public boolean isNullTelefono() {
		return this.telefonoNull;
	}

	/**
	 * Getter for COMENTARIOS
	 * <br>
	 * Equivalent column name COMENTARIOS
	 * <br>
	 * COMENTARIOS
	 * @return String
	 */
	public String getComentarios() {
		if (comentarios == null) {
			return "";
		} else if (comentarios.equals("null")) {
			return "";
		} else {
			return comentarios;
		}
	}

	/**
	 * Setter for COMENTARIOS
	 * <br>
	 * COMENTARIOS
	 * @param _comentarios
	 */
	public void setComentarios(String _comentarios) {
		this.comentarios = _comentarios;
		this.comentariosModified = true;
		this.comentariosNull = (comentarios == null);
	}

	/**
	 * Nullify for COMENTARIOS
	 * <br>
	 * COMENTARIOS
	 */
	public void setNullComentarios() {
		this.comentarios = null;
		this.comentariosModified = true;
		this.comentariosNull = true;
	}

	/**
	 * Is null for COMENTARIOS
	 * <br>
	 * COMENTARIOS
	 * @return true if is null
	 */
	public boolean isNullComentarios() {
		return this.comentariosNull;
	}

	/**
	 * Getter for ID_SOLICITUD_PADRE
	 * <br>
	 * Equivalent column name ID_SOLICITUD_PADRE
	 * <br>
	 * ID SOLICITUD PADRE
	 * @return long
	 */
	public long getIdSolicitudPadre() {
		return idSolicitudPadre;
	}

	/**
	 * Setter for ID_SOLICITUD_PADRE
	 * <br>
	 * ID SOLICITUD PADRE
	 * @param _idSolicitudPadre
	 */
	public void setIdSolicitudPadre(long _idSolicitudPadre) {
		this.idSolicitudPadre = _idSolicitudPadre;
		this.idSolicitudPadreModified = true;
		this.idSolicitudPadreNull = false;
	}

	/**
	 * Nullify for ID_SOLICITUD_PADRE
	 * <br>
	 * ID SOLICITUD PADRE
	 */
	public void setNullIdSolicitudPadre() {
		this.idSolicitudPadre = 0;
		this.idSolicitudPadreModified = true;
		this.idSolicitudPadreNull = true;
	}

	/**
	 * Sum for ID_SOLICITUD_PADRE
	 * <br>
	 * Equivalent column name ID_SOLICITUD_PADRE
	 * <br>
	 * ID SOLICITUD PADRE
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdSolicitudPadre(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_SOLICITUD_PADRE");
	}

	/**
	 * Is null for ID_SOLICITUD_PADRE
	 * <br>
	 * ID SOLICITUD PADRE
	 * @return true if is null
	 */
	public boolean isNullIdSolicitudPadre() {
		return this.idSolicitudPadreNull;
	}

	/**
	 * Getter for ID_OT_ASOC
	 * <br>
	 * Equivalent column name ID_OT_ASOC
	 * <br>
	 * ID OT ASOC
	 * @return long
	 */
	public long getIdOtAsoc() {
		return idOtAsoc;
	}

	/**
	 * Setter for ID_OT_ASOC
	 * <br>
	 * ID OT ASOC
	 * @param _idOtAsoc
	 */
	public void setIdOtAsoc(long _idOtAsoc) {
		this.idOtAsoc = _idOtAsoc;
		this.idOtAsocModified = true;
		this.idOtAsocNull = false;
	}

	/**
	 * Nullify for ID_OT_ASOC
	 * <br>
	 * ID OT ASOC
	 */
	public void setNullIdOtAsoc() {
		this.idOtAsoc = 0;
		this.idOtAsocModified = true;
		this.idOtAsocNull = true;
	}

	/**
	 * Sum for ID_OT_ASOC
	 * <br>
	 * Equivalent column name ID_OT_ASOC
	 * <br>
	 * ID OT ASOC
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumIdOtAsoc(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "ID_OT_ASOC");
	}

	/**
	 * Is null for ID_OT_ASOC
	 * <br>
	 * ID OT ASOC
	 * @return true if is null
	 */
	public boolean isNullIdOtAsoc() {
		return this.idOtAsocNull;
	}

	/**
	 * Getter for FLG_PRINCIPAL
	 * <br>
	 * Equivalent column name FLG_PRINCIPAL
	 * <br>
	 * FLG PRINCIPAL
	 * @return boolean
	 */
	public boolean getFlgPrincipal() {
		return flgPrincipal;
	}

	/**
	 * Setter for FLG_PRINCIPAL
	 * <br>
	 * FLG PRINCIPAL
	 * @param _flgPrincipal
	 */
	public void setFlgPrincipal(boolean _flgPrincipal) {
		this.flgPrincipal = _flgPrincipal;
		this.flgPrincipalModified = true;
		this.flgPrincipalNull = false;
	}

	/**
	 * Nullify for FLG_PRINCIPAL
	 * <br>
	 * FLG PRINCIPAL
	 */
	public void setNullFlgPrincipal() {
		this.flgPrincipal = false;
		this.flgPrincipalModified = true;
		this.flgPrincipalNull = true;
	}

	/**
	 * Sum for FLG_PRINCIPAL
	 * <br>
	 * Equivalent column name FLG_PRINCIPAL
	 * <br>
	 * FLG PRINCIPAL
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumFlgPrincipal(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "FLG_PRINCIPAL");
	}

	/**
	 * Is null for FLG_PRINCIPAL
	 * <br>
	 * FLG PRINCIPAL
	 * @return true if is null
	 */
	public boolean isNullFlgPrincipal() {
		return this.flgPrincipalNull;
	}

	/**
	 * Getter for COD_ATRIBUIBLE
	 * <br>
	 * Equivalent column name COD_ATRIBUIBLE
	 * <br>
	 * COD ATRIBUIBLE
	 * @return String
	 */
	public String getCodAtribuible() {
		if (codAtribuible == null) {
			return "";
		} else if (codAtribuible.equals("null")) {
			return "";
		} else {
			return codAtribuible;
		}
	}

	/**
	 * Setter for COD_ATRIBUIBLE
	 * <br>
	 * COD ATRIBUIBLE
	 * @param _codAtribuible
	 */
	public void setCodAtribuible(String _codAtribuible) {
		this.codAtribuible = _codAtribuible;
		this.codAtribuibleModified = true;
		this.codAtribuibleNull = (codAtribuible == null);
	}

	/**
	 * Nullify for COD_ATRIBUIBLE
	 * <br>
	 * COD ATRIBUIBLE
	 */
	public void setNullCodAtribuible() {
		this.codAtribuible = null;
		this.codAtribuibleModified = true;
		this.codAtribuibleNull = true;
	}

	/**
	 * Is null for COD_ATRIBUIBLE
	 * <br>
	 * COD ATRIBUIBLE
	 * @return true if is null
	 */
	public boolean isNullCodAtribuible() {
		return this.codAtribuibleNull;
	}

	/**
	 * Getter for SR_NUMBER_MAXIMO
	 * <br>
	 * Equivalent column name SR_NUMBER_MAXIMO
	 * <br>
	 * SR NUMBER MAXIMO
	 * @return String
	 */
	public String getSrNumberMaximo() {
		if (srNumberMaximo == null) {
			return "";
		} else if (srNumberMaximo.equals("null")) {
			return "";
		} else {
			return srNumberMaximo;
		}
	}

	/**
	 * Setter for SR_NUMBER_MAXIMO
	 * <br>
	 * SR NUMBER MAXIMO
	 * @param _srNumberMaximo
	 */
	public void setSrNumberMaximo(String _srNumberMaximo) {
		this.srNumberMaximo = _srNumberMaximo;
		this.srNumberMaximoModified = true;
		this.srNumberMaximoNull = (srNumberMaximo == null);
	}

	/**
	 * Nullify for SR_NUMBER_MAXIMO
	 * <br>
	 * SR NUMBER MAXIMO
	 */
	public void setNullSrNumberMaximo() {
		this.srNumberMaximo = null;
		this.srNumberMaximoModified = true;
		this.srNumberMaximoNull = true;
	}

	/**
	 * Is null for SR_NUMBER_MAXIMO
	 * <br>
	 * SR NUMBER MAXIMO
	 * @return true if is null
	 */
	public boolean isNullSrNumberMaximo() {
		return this.srNumberMaximoNull;
	}

	/**
	 * Getter for SR_COMENTARIO_MAXIMO
	 * <br>
	 * Equivalent column name SR_COMENTARIO_MAXIMO
	 * <br>
	 * SR COMENTARIO MAXIMO
	 * @return String
	 */
	public String getSrComentarioMaximo() {
		if (srComentarioMaximo == null) {
			return "";
		} else if (srComentarioMaximo.equals("null")) {
			return "";
		} else {
			return srComentarioMaximo;
		}
	}

	/**
	 * Setter for SR_COMENTARIO_MAXIMO
	 * <br>
	 * SR COMENTARIO MAXIMO
	 * @param _srComentarioMaximo
	 */
	public void setSrComentarioMaximo(String _srComentarioMaximo) {
		this.srComentarioMaximo = _srComentarioMaximo;
		this.srComentarioMaximoModified = true;
		this.srComentarioMaximoNull = (srComentarioMaximo == null);
	}

	/**
	 * Nullify for SR_COMENTARIO_MAXIMO
	 * <br>
	 * SR COMENTARIO MAXIMO
	 */
	public void setNullSrComentarioMaximo() {
		this.srComentarioMaximo = null;
		this.srComentarioMaximoModified = true;
		this.srComentarioMaximoNull = true;
	}

	/**
	 * Is null for SR_COMENTARIO_MAXIMO
	 * <br>
	 * SR COMENTARIO MAXIMO
	 * @return true if is null
	 */
	public boolean isNullSrComentarioMaximo() {
		return this.srComentarioMaximoNull;
	}

	/**
	 * Getter for SR_ESTADO_MAXIMO
	 * <br>
	 * Equivalent column name SR_ESTADO_MAXIMO
	 * <br>
	 * SR ESTADO MAXIMO
	 * @return String
	 */
	public String getSrEstadoMaximo() {
		if (srEstadoMaximo == null) {
			return "";
		} else if (srEstadoMaximo.equals("null")) {
			return "";
		} else {
			return srEstadoMaximo;
		}
	}

	/**
	 * Setter for SR_ESTADO_MAXIMO
	 * <br>
	 * SR ESTADO MAXIMO
	 * @param _srEstadoMaximo
	 */
	public void setSrEstadoMaximo(String _srEstadoMaximo) {
		this.srEstadoMaximo = _srEstadoMaximo;
		this.srEstadoMaximoModified = true;
		this.srEstadoMaximoNull = (srEstadoMaximo == null);
	}

	/**
	 * Nullify for SR_ESTADO_MAXIMO
	 * <br>
	 * SR ESTADO MAXIMO
	 */
	public void setNullSrEstadoMaximo() {
		this.srEstadoMaximo = null;
		this.srEstadoMaximoModified = true;
		this.srEstadoMaximoNull = true;
	}

	/**
	 * Is null for SR_ESTADO_MAXIMO
	 * <br>
	 * SR ESTADO MAXIMO
	 * @return true if is null
	 */
	public boolean isNullSrEstadoMaximo() {
		return this.srEstadoMaximoNull;
	}

	/**
	 * Getter for SR_FEC_ESTADO_MAXIMO
	 * <br>
	 * Equivalent column name SR_FEC_ESTADO_MAXIMO
	 * <br>
	 * SR FEC ESTADO MAXIMO
	 * @return java.sql.Date
	 */
	public java.sql.Date getSrFecEstadoMaximo() {
		return srFecEstadoMaximo;
	}

	/**
	 * Setter for SR_FEC_ESTADO_MAXIMO
	 * <br>
	 * SR FEC ESTADO MAXIMO
	 * @param _srFecEstadoMaximo
	 */
	public void setSrFecEstadoMaximo(java.sql.Date _srFecEstadoMaximo) {
		this.srFecEstadoMaximo = _srFecEstadoMaximo;
		this.srFecEstadoMaximoModified = true;
		this.srFecEstadoMaximoNull = (srFecEstadoMaximo == null);
	}

	/**
	 * Setter for SR_FEC_ESTADO_MAXIMO
	 * <br>
	 * SR FEC ESTADO MAXIMO
	 * @param _srFecEstadoMaximo
	 */
	public void setSrFecEstadoMaximoExtended(java.sql.Date _srFecEstadoMaximo) {
		this.srFecEstadoMaximo = _srFecEstadoMaximo;
		this.srFecEstadoMaximoModified = true;
		this.srFecEstadoMaximoNull = (srFecEstadoMaximo == null);
	}

	/**
	 * Nullify for SR_FEC_ESTADO_MAXIMO
	 * <br>
	 * SR FEC ESTADO MAXIMO
	 */
	public void setNullSrFecEstadoMaximo() {
		this.srFecEstadoMaximo = null;
		this.srFecEstadoMaximoModified = true;
		this.srFecEstadoMaximoNull = true;
	}

	/**
	 * Is null for SR_FEC_ESTADO_MAXIMO
	 * <br>
	 * SR FEC ESTADO MAXIMO
	 * @return true if is null
	 */
	public boolean isNullSrFecEstadoMaximo() {
		return this.srFecEstadoMaximoNull;
	}

	/**
	 * Getter for COD_SOLICITUD_MOBILE
	 * <br>
	 * Equivalent column name COD_SOLICITUD_MOBILE
	 * <br>
	 * COD SOLICITUD MOBILE
	 * @return String
	 */
	public String getCodSolicitudMobile() {
		if (codSolicitudMobile == null) {
			return "";
		} else if (codSolicitudMobile.equals("null")) {
			return "";
		} else {
			return codSolicitudMobile;
		}
	}

	/**
	 * Setter for COD_SOLICITUD_MOBILE
	 * <br>
	 * COD SOLICITUD MOBILE
	 * @param _codSolicitudMobile
	 */
	public void setCodSolicitudMobile(String _codSolicitudMobile) {
		this.codSolicitudMobile = _codSolicitudMobile;
		this.codSolicitudMobileModified = true;
		this.codSolicitudMobileNull = (codSolicitudMobile == null);
	}

	/**
	 * Nullify for COD_SOLICITUD_MOBILE
	 * <br>
	 * COD SOLICITUD MOBILE
	 */
	public void setNullCodSolicitudMobile() {
		this.codSolicitudMobile = null;
		this.codSolicitudMobileModified = true;
		this.codSolicitudMobileNull = true;
	}

	/**
	 * Is null for COD_SOLICITUD_MOBILE
	 * <br>
	 * COD SOLICITUD MOBILE
	 * @return true if is null
	 */
	public boolean isNullCodSolicitudMobile() {
		return this.codSolicitudMobileNull;
	}

	/**
	 * Getter for WO_SCHEDULING
	 * <br>
	 * Equivalent column name WO_SCHEDULING
	 * <br>
	 * WO SCHEDULING
	 * @return String
	 */
	public String getWoScheduling() {
		if (woScheduling == null) {
			return "";
		} else if (woScheduling.equals("null")) {
			return "";
		} else {
			return woScheduling;
		}
	}

	/**
	 * Setter for WO_SCHEDULING
	 * <br>
	 * WO SCHEDULING
	 * @param _woScheduling
	 */
	public void setWoScheduling(String _woScheduling) {
		this.woScheduling = _woScheduling;
		this.woSchedulingModified = true;
		this.woSchedulingNull = (woScheduling == null);
	}

	/**
	 * Nullify for WO_SCHEDULING
	 * <br>
	 * WO SCHEDULING
	 */
	public void setNullWoScheduling() {
		this.woScheduling = null;
		this.woSchedulingModified = true;
		this.woSchedulingNull = true;
	}

	/**
	 * Is null for WO_SCHEDULING
	 * <br>
	 * WO SCHEDULING
	 * @return true if is null
	 */
	public boolean isNullWoScheduling() {
		return this.woSchedulingNull;
	}

	/**
	 * Getter for BREAKDOWN
	 * <br>
	 * Equivalent column name BREAKDOWN
	 * <br>
	 * BREAKDOWN
	 * @return boolean
	 */
	public boolean getBreakdown() {
		return breakdown;
	}

	/**
	 * Setter for BREAKDOWN
	 * <br>
	 * BREAKDOWN
	 * @param _breakdown
	 */
	public void setBreakdown(boolean _breakdown) {
		this.breakdown = _breakdown;
		this.breakdownModified = true;
		this.breakdownNull = false;
	}

	/**
	 * Nullify for BREAKDOWN
	 * <br>
	 * BREAKDOWN
	 */
	public void setNullBreakdown() {
		this.breakdown = false;
		this.breakdownModified = true;
		this.breakdownNull = true;
	}

	/**
	 * Sum for BREAKDOWN
	 * <br>
	 * Equivalent column name BREAKDOWN
	 * <br>
	 * BREAKDOWN
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumBreakdown(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "BREAKDOWN");
	}

	/**
	 * Is null for BREAKDOWN
	 * <br>
	 * BREAKDOWN
	 * @return true if is null
	 */
	public boolean isNullBreakdown() {
		return this.breakdownNull;
	}

	/**
	 * Getter for HIDDEN_FAILURE
	 * <br>
	 * Equivalent column name HIDDEN_FAILURE
	 * <br>
	 * HIDDEN FAILURE
	 * @return boolean
	 */
	public boolean getHiddenFailure() {
		return hiddenFailure;
	}

	/**
	 * Setter for HIDDEN_FAILURE
	 * <br>
	 * HIDDEN FAILURE
	 * @param _hiddenFailure
	 */
	public void setHiddenFailure(boolean _hiddenFailure) {
		this.hiddenFailure = _hiddenFailure;
		this.hiddenFailureModified = true;
		this.hiddenFailureNull = false;
	}

	/**
	 * Nullify for HIDDEN_FAILURE
	 * <br>
	 * HIDDEN FAILURE
	 */
	public void setNullHiddenFailure() {
		this.hiddenFailure = false;
		this.hiddenFailureModified = true;
		this.hiddenFailureNull = true;
	}

	/**
	 * Sum for HIDDEN_FAILURE
	 * <br>
	 * Equivalent column name HIDDEN_FAILURE
	 * <br>
	 * HIDDEN FAILURE
	 * @param _connection Connection to use
	 * @param _where Where clause
	 * @return double
	 * @throws SQLException
	 */
	public static double sumHiddenFailure(Connection _connection, String _where) throws SQLException {
		return CenmanEmSolicitudTrabajo.sumByCriteria(_connection, _where, "HIDDEN_FAILURE");
	}

	/**
	 * Is null for HIDDEN_FAILURE
	 * <br>
	 * HIDDEN FAILURE
	 * @return true if is null
	 */
	public boolean isNullHiddenFailure() {
		return this.hiddenFailureNull;
	}

	/**
	 * Getter for COD_SISTEMA_EXTERNO
	 * <br>
	 * Equivalent column name COD_SISTEMA_EXTERNO
	 * <br>
	 * COD SISTEMA EXTERNO
	 * @return String
	 */
	public String getCodSistemaExterno() {
		if (codSistemaExterno == null) {
			return "";
		} else if (codSistemaExterno.equals("null")) {
			return "";
		} else {
			return codSistemaExterno;
		}
	}

	/**
	 * Setter for COD_SISTEMA_EXTERNO
	 * <br>
	 * COD SISTEMA EXTERNO
	 * @param _codSistemaExterno
	 */
	public void setCodSistemaExterno(String _codSistemaExterno) {
		this.codSistemaExterno = _codSistemaExterno;
		this.codSistemaExternoModified = true;
		this.codSistemaExternoNull = (codSistemaExterno == null);
	}

	/**
	 * Nullify for COD_SISTEMA_EXTERNO
	 * <br>
	 * COD SISTEMA EXTERNO
	 */
	public void setNullCodSistemaExterno() {
		this.codSistemaExterno = null;
		this.codSistemaExternoModified = true;
		this.codSistemaExternoNull = true;
	}

	/**
	 * Is null for COD_SISTEMA_EXTERNO
	 * <br>
	 * COD SISTEMA EXTERNO
	 * @return true if is null
	 */
	public boolean isNullCodSistemaExterno() {
		return this.codSistemaExternoNull;
	}

	public CenmanEmSolicitudTrabajo copy() {
		CenmanEmSolicitudTrabajo newObj = new CenmanEmSolicitudTrabajo();
		if (this.idSolicitudNull) {
			newObj.setNullIdSolicitud();
		} else {
			newObj.setIdSolicitud(this.getIdSolicitud());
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
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.numSolicitudNull) {
			newObj.setNullNumSolicitud();
		} else {
			newObj.setNumSolicitud(this.getNumSolicitud());
		}
		if (this.idNodoConexionNull) {
			newObj.setNullIdNodoConexion();
		} else {
			newObj.setIdNodoConexion(this.getIdNodoConexion());
		}
		if (this.idNodoGestionNull) {
			newObj.setNullIdNodoGestion();
		} else {
			newObj.setIdNodoGestion(this.getIdNodoGestion());
		}
		if (this.desSolicitudNull) {
			newObj.setNullDesSolicitud();
		} else {
			newObj.setDesSolicitud(this.getDesSolicitud());
		}
		if (this.desSolicitudXNull) {
			newObj.setNullDesSolicitudX();
		} else {
			newObj.setDesSolicitudX(this.getDesSolicitudX());
		}
		if (this.desTrabajoXNull) {
			newObj.setNullDesTrabajoX();
		} else {
			newObj.setDesTrabajoX(this.getDesTrabajoX());
		}
		if (this.idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}
		if (this.idSecuencialInventarioNull) {
			newObj.setNullIdSecuencialInventario();
		} else {
			newObj.setIdSecuencialInventario(this.getIdSecuencialInventario());
		}
		if (this.codSolicitanteNull) {
			newObj.setNullCodSolicitante();
		} else {
			newObj.setCodSolicitante(this.getCodSolicitante());
		}
		if (this.codServSolicNull) {
			newObj.setNullCodServSolic();
		} else {
			newObj.setCodServSolic(this.getCodServSolic());
		}
		if (this.codEstadoNull) {
			newObj.setNullCodEstado();
		} else {
			newObj.setCodEstado(this.getCodEstado());
		}
		if (this.fecDeteccionNull) {
			newObj.setNullFecDeteccion();
		} else {
			newObj.setFecDeteccion(this.getFecDeteccion());
		}
		if (this.fecSolicitudNull) {
			newObj.setNullFecSolicitud();
		} else {
			newObj.setFecSolicitud(this.getFecSolicitud());
		}
		if (this.nomContactoNull) {
			newObj.setNullNomContacto();
		} else {
			newObj.setNomContacto(this.getNomContacto());
		}
		if (this.eMailNull) {
			newObj.setNullEMail();
		} else {
			newObj.setEMail(this.getEMail());
		}
		if (this.fecAceptacionNull) {
			newObj.setNullFecAceptacion();
		} else {
			newObj.setFecAceptacion(this.getFecAceptacion());
		}
		if (this.fecAnulacionNull) {
			newObj.setNullFecAnulacion();
		} else {
			newObj.setFecAnulacion(this.getFecAnulacion());
		}
		if (this.codPrioridadNull) {
			newObj.setNullCodPrioridad();
		} else {
			newObj.setCodPrioridad(this.getCodPrioridad());
		}
		if (this.codServEjecNull) {
			newObj.setNullCodServEjec();
		} else {
			newObj.setCodServEjec(this.getCodServEjec());
		}
		if (this.codEquipTbjoNull) {
			newObj.setNullCodEquipTbjo();
		} else {
			newObj.setCodEquipTbjo(this.getCodEquipTbjo());
		}
		if (this.idResponsableNull) {
			newObj.setNullIdResponsable();
		} else {
			newObj.setIdResponsable(this.getIdResponsable());
		}
		if (this.codCondicOpNull) {
			newObj.setNullCodCondicOp();
		} else {
			newObj.setCodCondicOp(this.getCodCondicOp());
		}
		if (this.flgDescargoNull) {
			newObj.setNullFlgDescargo();
		} else {
			newObj.setFlgDescargo(this.getFlgDescargo());
		}
		if (this.idTipoTbjoNull) {
			newObj.setNullIdTipoTbjo();
		} else {
			newObj.setIdTipoTbjo(this.getIdTipoTbjo());
		}
		if (this.fecPrevInicioNull) {
			newObj.setNullFecPrevInicio();
		} else {
			newObj.setFecPrevInicio(this.getFecPrevInicio());
		}
		if (this.fecPrevFinalNull) {
			newObj.setNullFecPrevFinal();
		} else {
			newObj.setFecPrevFinal(this.getFecPrevFinal());
		}
		if (this.observacionesNull) {
			newObj.setNullObservaciones();
		} else {
			newObj.setObservaciones(this.getObservaciones());
		}
		if (this.idPlantaNull) {
			newObj.setNullIdPlanta();
		} else {
			newObj.setIdPlanta(this.getIdPlanta());
		}
		if (this.telefonoNull) {
			newObj.setNullTelefono();
		} else {
			newObj.setTelefono(this.getTelefono());
		}
		if (this.comentariosNull) {
			newObj.setNullComentarios();
		} else {
			newObj.setComentarios(this.getComentarios());
		}
		if (this.idSolicitudPadreNull) {
			newObj.setNullIdSolicitudPadre();
		} else {
			newObj.setIdSolicitudPadre(this.getIdSolicitudPadre());
		}
		if (this.idOtAsocNull) {
			newObj.setNullIdOtAsoc();
		} else {
			newObj.setIdOtAsoc(this.getIdOtAsoc());
		}
		if (this.flgPrincipalNull) {
			newObj.setNullFlgPrincipal();
		} else {
			newObj.setFlgPrincipal(this.getFlgPrincipal());
		}
		if (this.codAtribuibleNull) {
			newObj.setNullCodAtribuible();
		} else {
			newObj.setCodAtribuible(this.getCodAtribuible());
		}
		if (this.srNumberMaximoNull) {
			newObj.setNullSrNumberMaximo();
		} else {
			newObj.setSrNumberMaximo(this.getSrNumberMaximo());
		}
		if (this.srComentarioMaximoNull) {
			newObj.setNullSrComentarioMaximo();
		} else {
			newObj.setSrComentarioMaximo(this.getSrComentarioMaximo());
		}
		if (this.srEstadoMaximoNull) {
			newObj.setNullSrEstadoMaximo();
		} else {
			newObj.setSrEstadoMaximo(this.getSrEstadoMaximo());
		}
		if (this.srFecEstadoMaximoNull) {
			newObj.setNullSrFecEstadoMaximo();
		} else {
			newObj.setSrFecEstadoMaximo(this.getSrFecEstadoMaximo());
		}
		if (this.codSolicitudMobileNull) {
			newObj.setNullCodSolicitudMobile();
		} else {
			newObj.setCodSolicitudMobile(this.getCodSolicitudMobile());
		}
		if (this.woSchedulingNull) {
			newObj.setNullWoScheduling();
		} else {
			newObj.setWoScheduling(this.getWoScheduling());
		}
		if (this.breakdownNull) {
			newObj.setNullBreakdown();
		} else {
			newObj.setBreakdown(this.getBreakdown());
		}
		if (this.hiddenFailureNull) {
			newObj.setNullHiddenFailure();
		} else {
			newObj.setHiddenFailure(this.getHiddenFailure());
		}
		if (this.codSistemaExternoNull) {
			newObj.setNullCodSistemaExterno();
		} else {
			newObj.setCodSistemaExterno(this.getCodSistemaExterno());
		}
		return newObj;
	}

	/**
	 * Resets modification flags for all columns
	 */
	protected void resetModifiedFlags() {
		idSolicitudModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		numSolicitudModified = false;
		idNodoConexionModified = false;
		idNodoGestionModified = false;
		desSolicitudModified = false;
		desSolicitudXModified = false;
		desTrabajoXModified = false;
		idSecuencialElementosModified = false;
		idSecuencialInventarioModified = false;
		codSolicitanteModified = false;
		codServSolicModified = false;
		codEstadoModified = false;
		fecDeteccionModified = false;
		fecSolicitudModified = false;
		nomContactoModified = false;
		eMailModified = false;
		fecAceptacionModified = false;
		fecAnulacionModified = false;
		codPrioridadModified = false;
		codServEjecModified = false;
		codEquipTbjoModified = false;
		idResponsableModified = false;
		codCondicOpModified = false;
		flgDescargoModified = false;
		idTipoTbjoModified = false;
		fecPrevInicioModified = false;
		fecPrevFinalModified = false;
		observacionesModified = false;
		idPlantaModified = false;
		telefonoModified = false;
		comentariosModified = false;
		idSolicitudPadreModified = false;
		idOtAsocModified = false;
		flgPrincipalModified = false;
		codAtribuibleModified = false;
		srNumberMaximoModified = false;
		srComentarioMaximoModified = false;
		srEstadoMaximoModified = false;
		srFecEstadoMaximoModified = false;
		codSolicitudMobileModified = false;
		woSchedulingModified = false;
		breakdownModified = false;
		hiddenFailureModified = false;
		codSistemaExternoModified = false;
	}

	/**
	 * Sets modification flags for all columns
	 */
	protected void setModifiedFlags() {
		idSolicitudModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		numSolicitudModified = true;
		idNodoConexionModified = true;
		idNodoGestionModified = true;
		desSolicitudModified = true;
		desSolicitudXModified = true;
		desTrabajoXModified = true;
		idSecuencialElementosModified = true;
		idSecuencialInventarioModified = true;
		codSolicitanteModified = true;
		codServSolicModified = true;
		codEstadoModified = true;
		fecDeteccionModified = true;
		fecSolicitudModified = true;
		nomContactoModified = true;
		eMailModified = true;
		fecAceptacionModified = true;
		fecAnulacionModified = true;
		codPrioridadModified = true;
		codServEjecModified = true;
		codEquipTbjoModified = true;
		idResponsableModified = true;
		codCondicOpModified = true;
		flgDescargoModified = true;
		idTipoTbjoModified = true;
		fecPrevInicioModified = true;
		fecPrevFinalModified = true;
		observacionesModified = true;
		idPlantaModified = true;
		telefonoModified = true;
		comentariosModified = true;
		idSolicitudPadreModified = true;
		idOtAsocModified = true;
		flgPrincipalModified = true;
		codAtribuibleModified = true;
		srNumberMaximoModified = true;
		srComentarioMaximoModified = true;
		srEstadoMaximoModified = true;
		srFecEstadoMaximoModified = true;
		codSolicitudMobileModified = true;
		woSchedulingModified = true;
		breakdownModified = true;
		hiddenFailureModified = true;
		codSistemaExternoModified = true;
	}

	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(824);
		StringBuffer strValues = new StringBuffer(147);
		char cFirstTime = ' ';
		if (idSolicitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_SOLICITUD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("CREATE_DATE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("UPDATE_USER").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numSolicitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("NUM_SOLICITUD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodoConexionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_NODO_CONEXION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodoGestionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_NODO_GESTION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desSolicitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("DES_SOLICITUD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desSolicitudXModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("DES_SOLICITUD_X").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desTrabajoXModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("DES_TRABAJO_X").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_SECUENCIAL_ELEMENTOS").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_SECUENCIAL_INVENTARIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSolicitanteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_SOLICITANTE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codServSolicModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_SERV_SOLIC").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_ESTADO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecDeteccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("FEC_DETECCION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecSolicitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("FEC_SOLICITUD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nomContactoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("NOM_CONTACTO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (eMailModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("E_MAIL").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecAceptacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("FEC_ACEPTACION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecAnulacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("FEC_ANULACION").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPrioridadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_PRIORIDAD").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codServEjecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_SERV_EJEC").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEquipTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_EQUIP_TBJO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idResponsableModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_RESPONSABLE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCondicOpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_CONDIC_OP").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgDescargoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("FLG_DESCARGO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_TIPO_TBJO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecPrevInicioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("FEC_PREV_INICIO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecPrevFinalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("FEC_PREV_FINAL").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("OBSERVACIONES").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPlantaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_PLANTA").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (telefonoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("TELEFONO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (comentariosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COMENTARIOS").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSolicitudPadreModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_SOLICITUD_PADRE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idOtAsocModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("ID_OT_ASOC").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgPrincipalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("FLG_PRINCIPAL").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAtribuibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_ATRIBUIBLE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (srNumberMaximoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("SR_NUMBER_MAXIMO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (srComentarioMaximoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("SR_COMENTARIO_MAXIMO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (srEstadoMaximoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("SR_ESTADO_MAXIMO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (srFecEstadoMaximoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("SR_FEC_ESTADO_MAXIMO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSolicitudMobileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_SOLICITUD_MOBILE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (woSchedulingModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("WO_SCHEDULING").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (breakdownModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("BREAKDOWN").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (hiddenFailureModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("HIDDEN_FAILURE").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSistemaExternoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"'	).append("COD_SISTEMA_EXTERNO").append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"'	).append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_SOLICITUD_TRABAJO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idSolicitudModified) {
				if (idSolicitudNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSolicitud);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (numSolicitudModified) {
				if (numSolicitudNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.numSolicitud);
				}
				iIndex++;
			}
			if (idNodoConexionModified) {
				if (idNodoConexionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idNodoConexion);
				}
				iIndex++;
			}
			if (idNodoGestionModified) {
				if (idNodoGestionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idNodoGestion);
				}
				iIndex++;
			}
			if (desSolicitudModified) {
				if (desSolicitudNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desSolicitud);
				}
				iIndex++;
			}
			if (desSolicitudXModified) {
				if (desSolicitudXNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desSolicitudX);
				}
				iIndex++;
			}
			if (desTrabajoXModified) {
				if (desTrabajoXNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desTrabajoX);
				}
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialElementos);
				}
				iIndex++;
			}
			if (idSecuencialInventarioModified) {
				if (idSecuencialInventarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialInventario);
				}
				iIndex++;
			}
			if (codSolicitanteModified) {
				if (codSolicitanteNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codSolicitante);
				}
				iIndex++;
			}
			if (codServSolicModified) {
				if (codServSolicNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codServSolic);
				}
				iIndex++;
			}
			if (codEstadoModified) {
				if (codEstadoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEstado);
				}
				iIndex++;
			}
			if (fecDeteccionModified) {
				if (fecDeteccionNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecDeteccion.getTime()));
				}
				iIndex++;
			}
			if (fecSolicitudModified) {
				if (fecSolicitudNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecSolicitud.getTime()));
				}
				iIndex++;
			}
			if (nomContactoModified) {
				if (nomContactoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, nomContacto);
				}
				iIndex++;
			}
			if (eMailModified) {
				if (eMailNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, eMail);
				}
				iIndex++;
			}
			if (fecAceptacionModified) {
				if (fecAceptacionNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAceptacion.getTime()));
				}
				iIndex++;
			}
			if (fecAnulacionModified) {
				if (fecAnulacionNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAnulacion.getTime()));
				}
				iIndex++;
			}
			if (codPrioridadModified) {
				if (codPrioridadNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codPrioridad);
				}
				iIndex++;
			}
			if (codServEjecModified) {
				if (codServEjecNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codServEjec);
				}
				iIndex++;
			}
			if (codEquipTbjoModified) {
				if (codEquipTbjoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEquipTbjo);
				}
				iIndex++;
			}
			if (idResponsableModified) {
				if (idResponsableNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idResponsable);
				}
				iIndex++;
			}
			if (codCondicOpModified) {
				if (codCondicOpNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codCondicOp);
				}
				iIndex++;
			}
			if (flgDescargoModified) {
				if (flgDescargoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (flgDescargo){
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (idTipoTbjoModified) {
				if (idTipoTbjoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idTipoTbjo);
				}
				iIndex++;
			}
			if (fecPrevInicioModified) {
				if (fecPrevInicioNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevInicio.getTime()));
				}
				iIndex++;
			}
			if (fecPrevFinalModified) {
				if (fecPrevFinalNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevFinal.getTime()));
				}
				iIndex++;
			}
			if (observacionesModified) {
				if (observacionesNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, observaciones);
				}
				iIndex++;
			}
			if (idPlantaModified) {
				if (idPlantaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idPlanta);
				}
				iIndex++;
			}
			if (telefonoModified) {
				if (telefonoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, telefono);
				}
				iIndex++;
			}
			if (comentariosModified) {
				if (comentariosNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, comentarios);
				}
				iIndex++;
			}
			if (idSolicitudPadreModified) {
				if (idSolicitudPadreNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSolicitudPadre);
				}
				iIndex++;
			}
			if (idOtAsocModified) {
				if (idOtAsocNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idOtAsoc);
				}
				iIndex++;
			}
			if (flgPrincipalModified) {
				if (flgPrincipalNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (flgPrincipal){
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (codAtribuibleModified) {
				if (codAtribuibleNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codAtribuible);
				}
				iIndex++;
			}
			if (srNumberMaximoModified) {
				if (srNumberMaximoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, srNumberMaximo);
				}
				iIndex++;
			}
			if (srComentarioMaximoModified) {
				if (srComentarioMaximoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, srComentarioMaximo);
				}
				iIndex++;
			}
			if (srEstadoMaximoModified) {
				if (srEstadoMaximoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, srEstadoMaximo);
				}
				iIndex++;
			}
			if (srFecEstadoMaximoModified) {
				if (srFecEstadoMaximoNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(srFecEstadoMaximo.getTime()));
				}
				iIndex++;
			}
			if (codSolicitudMobileModified) {
				if (codSolicitudMobileNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codSolicitudMobile);
				}
				iIndex++;
			}
			if (woSchedulingModified) {
				if (woSchedulingNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, woScheduling);
				}
				iIndex++;
			}
			if (breakdownModified) {
				if (breakdownNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (breakdown){
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (hiddenFailureModified) {
				if (hiddenFailureNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else if (hiddenFailure){
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (codSistemaExternoModified) {
				if (codSistemaExternoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codSistemaExterno);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(
					SQL_INSERT_ALL);
			if (this.idSolicitudNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idSolicitud);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (this.numSolicitudNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.numSolicitud);
			}
			iIndex++;
			if (this.idNodoConexionNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idNodoConexion);
			}
			iIndex++;
			if (this.idNodoGestionNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idNodoGestion);
			}
			iIndex++;
			if (this.desSolicitudNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.desSolicitud);
			}
			iIndex++;
			if (this.desSolicitudXNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.desSolicitudX);
			}
			iIndex++;
			if (this.desTrabajoXNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.desTrabajoX);
			}
			iIndex++;
			if (this.idSecuencialElementosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idSecuencialElementos);
			}
			iIndex++;
			if (this.idSecuencialInventarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idSecuencialInventario);
			}
			iIndex++;
			if (this.codSolicitanteNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codSolicitante);
			}
			iIndex++;
			if (this.codServSolicNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codServSolic);
			}
			iIndex++;
			if (this.codEstadoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codEstado);
			}
			iIndex++;
			if (this.fecDeteccionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecDeteccion.getTime()));
			}
			iIndex++;
			if (this.fecSolicitudNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecSolicitud.getTime()));
			}
			iIndex++;
			if (this.nomContactoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.nomContacto);
			}
			iIndex++;
			if (this.eMailNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.eMail);
			}
			iIndex++;
			if (this.fecAceptacionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecAceptacion.getTime()));
			}
			iIndex++;
			if (this.fecAnulacionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecAnulacion.getTime()));
			}
			iIndex++;
			if (this.codPrioridadNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codPrioridad);
			}
			iIndex++;
			if (this.codServEjecNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codServEjec);
			}
			iIndex++;
			if (this.codEquipTbjoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codEquipTbjo);
			}
			iIndex++;
			if (this.idResponsableNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idResponsable);
			}
			iIndex++;
			if (this.codCondicOpNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codCondicOp);
			}
			iIndex++;
			if (this.flgDescargoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.flgDescargo ? 1 : 0);
			}
			iIndex++;
			if (this.idTipoTbjoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idTipoTbjo);
			}
			iIndex++;
			if (this.fecPrevInicioNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecPrevInicio.getTime()));
			}
			iIndex++;
			if (this.fecPrevFinalNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecPrevFinal.getTime()));
			}
			iIndex++;
			if (this.observacionesNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.observaciones);
			}
			iIndex++;
			if (this.idPlantaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idPlanta);
			}
			iIndex++;
			if (this.telefonoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.telefono);
			}
			iIndex++;
			if (this.comentariosNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.comentarios);
			}
			iIndex++;
			if (this.idSolicitudPadreNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idSolicitudPadre);
			}
			iIndex++;
			if (this.idOtAsocNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idOtAsoc);
			}
			iIndex++;
			if (this.flgPrincipalNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.flgPrincipal ? 1 : 0);
			}
			iIndex++;
			if (this.codAtribuibleNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codAtribuible);
			}
			iIndex++;
			if (this.srNumberMaximoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.srNumberMaximo);
			}
			iIndex++;
			if (this.srComentarioMaximoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.srComentarioMaximo);
			}
			iIndex++;
			if (this.srEstadoMaximoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.srEstadoMaximo);
			}
			iIndex++;
			if (this.srFecEstadoMaximoNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.srFecEstadoMaximo.getTime()));
			}
			iIndex++;
			if (this.codSolicitudMobileNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codSolicitudMobile);
			}
			iIndex++;
			if (this.woSchedulingNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.woScheduling);
			}
			iIndex++;
			if (this.breakdownNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.breakdown ? 1 : 0);
			}
			iIndex++;
			if (this.hiddenFailureNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.hiddenFailure ? 1 : 0);
			}
			iIndex++;
			if (this.codSistemaExternoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codSistemaExterno);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(922);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idSolicitudModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SOLICITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numSolicitudModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_SOLICITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idNodoConexionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_CONEXION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idNodoGestionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_GESTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desSolicitudModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_SOLICITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desSolicitudXModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_SOLICITUD_X").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desTrabajoXModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_TRABAJO_X").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSolicitanteModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SOLICITANTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codServSolicModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SERV_SOLIC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecDeteccionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_DETECCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecSolicitudModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_SOLICITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nomContactoModified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_CONTACTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (eMailModified) {
			strSet.append(cFirstTime);
			strSet.append("E_MAIL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecAceptacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ACEPTACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecAnulacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ANULACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPrioridadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PRIORIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codServEjecModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SERV_EJEC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codEquipTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EQUIP_TBJO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idResponsableModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_RESPONSABLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCondicOpModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIC_OP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgDescargoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_DESCARGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTipoTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_TBJO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecPrevInicioModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_PREV_INICIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecPrevFinalModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_PREV_FINAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPlantaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (telefonoModified) {
			strSet.append(cFirstTime);
			strSet.append("TELEFONO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (comentariosModified) {
			strSet.append(cFirstTime);
			strSet.append("COMENTARIOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSolicitudPadreModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SOLICITUD_PADRE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idOtAsocModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT_ASOC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgPrincipalModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_PRINCIPAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAtribuibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ATRIBUIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (srNumberMaximoModified) {
			strSet.append(cFirstTime);
			strSet.append("SR_NUMBER_MAXIMO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (srComentarioMaximoModified) {
			strSet.append(cFirstTime);
			strSet.append("SR_COMENTARIO_MAXIMO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (srEstadoMaximoModified) {
			strSet.append(cFirstTime);
			strSet.append("SR_ESTADO_MAXIMO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (srFecEstadoMaximoModified) {
			strSet.append(cFirstTime);
			strSet.append("SR_FEC_ESTADO_MAXIMO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSolicitudMobileModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SOLICITUD_MOBILE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (woSchedulingModified) {
			strSet.append(cFirstTime);
			strSet.append("WO_SCHEDULING").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (breakdownModified) {
			strSet.append(cFirstTime);
			strSet.append("BREAKDOWN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (hiddenFailureModified) {
			strSet.append(cFirstTime);
			strSet.append("HIDDEN_FAILURE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codSistemaExternoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SISTEMA_EXTERNO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_SOLICITUD_TRABAJO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SOLICITUD=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idSolicitudModified) {
					if (idSolicitudNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSolicitud);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (numSolicitudModified) {
					if (numSolicitudNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.numSolicitud);
					}
					iIndex++;
				}
				if (idNodoConexionModified) {
					if (idNodoConexionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idNodoConexion);
					}
					iIndex++;
				}
				if (idNodoGestionModified) {
					if (idNodoGestionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idNodoGestion);
					}
					iIndex++;
				}
				if (desSolicitudModified) {
					if (desSolicitudNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desSolicitud);
					}
					iIndex++;
				}
				if (desSolicitudXModified) {
					if (desSolicitudXNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desSolicitudX);
					}
					iIndex++;
				}
				if (desTrabajoXModified) {
					if (desTrabajoXNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desTrabajoX);
					}
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSecuencialElementos);
					}
					iIndex++;
				}
				if (idSecuencialInventarioModified) {
					if (idSecuencialInventarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSecuencialInventario);
					}
					iIndex++;
				}
				if (codSolicitanteModified) {
					if (codSolicitanteNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codSolicitante);
					}
					iIndex++;
				}
				if (codServSolicModified) {
					if (codServSolicNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codServSolic);
					}
					iIndex++;
				}
				if (codEstadoModified) {
					if (codEstadoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codEstado);
					}
					iIndex++;
				}
				if (fecDeteccionModified) {
					if (fecDeteccionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecDeteccion.getTime()));
				}
					iIndex++;
				}
				if (fecSolicitudModified) {
					if (fecSolicitudNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecSolicitud.getTime()));
				}
					iIndex++;
				}
				if (nomContactoModified) {
					if (nomContactoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nomContacto);
					}
					iIndex++;
				}
				if (eMailModified) {
					if (eMailNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, eMail);
					}
					iIndex++;
				}
				if (fecAceptacionModified) {
					if (fecAceptacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAceptacion.getTime()));
				}
					iIndex++;
				}
				if (fecAnulacionModified) {
					if (fecAnulacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAnulacion.getTime()));
				}
					iIndex++;
				}
				if (codPrioridadModified) {
					if (codPrioridadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codPrioridad);
					}
					iIndex++;
				}
				if (codServEjecModified) {
					if (codServEjecNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codServEjec);
					}
					iIndex++;
				}
				if (codEquipTbjoModified) {
					if (codEquipTbjoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codEquipTbjo);
					}
					iIndex++;
				}
				if (idResponsableModified) {
					if (idResponsableNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idResponsable);
					}
					iIndex++;
				}
				if (codCondicOpModified) {
					if (codCondicOpNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codCondicOp);
					}
					iIndex++;
				}
				if (flgDescargoModified) {
					if (flgDescargoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (flgDescargo){
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (idTipoTbjoModified) {
					if (idTipoTbjoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idTipoTbjo);
					}
					iIndex++;
				}
				if (fecPrevInicioModified) {
					if (fecPrevInicioNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevInicio.getTime()));
				}
					iIndex++;
				}
				if (fecPrevFinalModified) {
					if (fecPrevFinalNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPrevFinal.getTime()));
				}
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}
				if (idPlantaModified) {
					if (idPlantaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idPlanta);
					}
					iIndex++;
				}
				if (telefonoModified) {
					if (telefonoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, telefono);
					}
					iIndex++;
				}
				if (comentariosModified) {
					if (comentariosNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, comentarios);
					}
					iIndex++;
				}
				if (idSolicitudPadreModified) {
					if (idSolicitudPadreNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSolicitudPadre);
					}
					iIndex++;
				}
				if (idOtAsocModified) {
					if (idOtAsocNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idOtAsoc);
					}
					iIndex++;
				}
				if (flgPrincipalModified) {
					if (flgPrincipalNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (flgPrincipal){
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (codAtribuibleModified) {
					if (codAtribuibleNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codAtribuible);
					}
					iIndex++;
				}
				if (srNumberMaximoModified) {
					if (srNumberMaximoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, srNumberMaximo);
					}
					iIndex++;
				}
				if (srComentarioMaximoModified) {
					if (srComentarioMaximoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, srComentarioMaximo);
					}
					iIndex++;
				}
				if (srEstadoMaximoModified) {
					if (srEstadoMaximoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, srEstadoMaximo);
					}
					iIndex++;
				}
				if (srFecEstadoMaximoModified) {
					if (srFecEstadoMaximoNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(srFecEstadoMaximo.getTime()));
				}
					iIndex++;
				}
				if (codSolicitudMobileModified) {
					if (codSolicitudMobileNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codSolicitudMobile);
					}
					iIndex++;
				}
				if (woSchedulingModified) {
					if (woSchedulingNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, woScheduling);
					}
					iIndex++;
				}
				if (breakdownModified) {
					if (breakdownNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (breakdown){
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (hiddenFailureModified) {
					if (hiddenFailureNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else if (hiddenFailure){
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (codSistemaExternoModified) {
					if (codSistemaExternoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codSistemaExterno);
					}
					iIndex++;
				}
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idSolicitud);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SOLICITUD_TRABAJO");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(CenmanEmSolicitudTrabajo.SQL_DELETE);
			ps.setLong(iIndex, this.idSolicitud);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SOLICITUD_TRABAJO");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	public static CenmanEmSolicitudTrabajo read(Connection _connection,
		long _idSolicitud) throws SQLException {
		CenmanEmSolicitudTrabajo refCenmanEmSolicitudTrabajo =
			new CenmanEmSolicitudTrabajo();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CenmanEmSolicitudTrabajo.SQL_READ);
		ps.setLong(iIndex, _idSolicitud);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmSolicitudTrabajo.loadResultSet(rs);
		} else {
			refCenmanEmSolicitudTrabajo = null;
		}
		ps.close();
		return refCenmanEmSolicitudTrabajo;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException {
		idSolicitud = _rs.getLong("ID_SOLICITUD");
		idSolicitudNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		numSolicitud = _rs.getLong("NUM_SOLICITUD");
		numSolicitudNull = _rs.wasNull();
		idNodoConexion = _rs.getLong("ID_NODO_CONEXION");
		idNodoConexionNull = _rs.wasNull();
		idNodoGestion = _rs.getLong("ID_NODO_GESTION");
		idNodoGestionNull = _rs.wasNull();
		desSolicitud = _rs.getString("DES_SOLICITUD");
		desSolicitudNull = _rs.wasNull();
		desSolicitudX = _rs.getString("DES_SOLICITUD_X");
		desSolicitudXNull = _rs.wasNull();
		desTrabajoX = _rs.getString("DES_TRABAJO_X");
		desTrabajoXNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull = _rs.wasNull();
		codSolicitante = _rs.getString("COD_SOLICITANTE");
		codSolicitanteNull = _rs.wasNull();
		codServSolic = _rs.getString("COD_SERV_SOLIC");
		codServSolicNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		if (_rs.getDate("FEC_DETECCION") != null) {
			fecDeteccion = new java.sql.Date(_rs.getDate("FEC_DETECCION").getTime());
		} else {
			fecDeteccion = null;
		}
		fecDeteccionNull = _rs.wasNull();
		if (_rs.getDate("FEC_SOLICITUD") != null) {
			fecSolicitud = new java.sql.Date(_rs.getDate("FEC_SOLICITUD").getTime());
		} else {
			fecSolicitud = null;
		}
		fecSolicitudNull = _rs.wasNull();
		nomContacto = _rs.getString("NOM_CONTACTO");
		nomContactoNull = _rs.wasNull();
		eMail = _rs.getString("E_MAIL");
		eMailNull = _rs.wasNull();
		if (_rs.getDate("FEC_ACEPTACION") != null) {
			fecAceptacion = new java.sql.Date(_rs.getDate("FEC_ACEPTACION").getTime());
		} else {
			fecAceptacion = null;
		}
		fecAceptacionNull = _rs.wasNull();
		if (_rs.getDate("FEC_ANULACION") != null) {
			fecAnulacion = new java.sql.Date(_rs.getDate("FEC_ANULACION").getTime());
		} else {
			fecAnulacion = null;
		}
		fecAnulacionNull = _rs.wasNull();
		codPrioridad = _rs.getString("COD_PRIORIDAD");
		codPrioridadNull = _rs.wasNull();
		codServEjec = _rs.getString("COD_SERV_EJEC");
		codServEjecNull = _rs.wasNull();
		codEquipTbjo = _rs.getString("COD_EQUIP_TBJO");
		codEquipTbjoNull = _rs.wasNull();
		idResponsable = _rs.getLong("ID_RESPONSABLE");
		idResponsableNull = _rs.wasNull();
		codCondicOp = _rs.getString("COD_CONDIC_OP");
		codCondicOpNull = _rs.wasNull();
		flgDescargo = _rs.getBoolean("FLG_DESCARGO");
		flgDescargoNull = _rs.wasNull();
		idTipoTbjo = _rs.getLong("ID_TIPO_TBJO");
		idTipoTbjoNull = _rs.wasNull();
		if (_rs.getDate("FEC_PREV_INICIO") != null) {
			fecPrevInicio = new java.sql.Date(_rs.getDate("FEC_PREV_INICIO").getTime());
		} else {
			fecPrevInicio = null;
		}
		fecPrevInicioNull = _rs.wasNull();
		if (_rs.getDate("FEC_PREV_FINAL") != null) {
			fecPrevFinal = new java.sql.Date(_rs.getDate("FEC_PREV_FINAL").getTime());
		} else {
			fecPrevFinal = null;
		}
		fecPrevFinalNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		idPlanta = _rs.getLong("ID_PLANTA");
		idPlantaNull = _rs.wasNull();
		telefono = _rs.getString("TELEFONO");
		telefonoNull = _rs.wasNull();
		comentarios = _rs.getString("COMENTARIOS");
		comentariosNull = _rs.wasNull();
		idSolicitudPadre = _rs.getLong("ID_SOLICITUD_PADRE");
		idSolicitudPadreNull = _rs.wasNull();
		idOtAsoc = _rs.getLong("ID_OT_ASOC");
		idOtAsocNull = _rs.wasNull();
		flgPrincipal = _rs.getBoolean("FLG_PRINCIPAL");
		flgPrincipalNull = _rs.wasNull();
		codAtribuible = _rs.getString("COD_ATRIBUIBLE");
		codAtribuibleNull = _rs.wasNull();
		srNumberMaximo = _rs.getString("SR_NUMBER_MAXIMO");
		srNumberMaximoNull = _rs.wasNull();
		srComentarioMaximo = _rs.getString("SR_COMENTARIO_MAXIMO");
		srComentarioMaximoNull = _rs.wasNull();
		srEstadoMaximo = _rs.getString("SR_ESTADO_MAXIMO");
		srEstadoMaximoNull = _rs.wasNull();
		if (_rs.getDate("SR_FEC_ESTADO_MAXIMO") != null) {
			srFecEstadoMaximo = new java.sql.Date(_rs.getDate("SR_FEC_ESTADO_MAXIMO").getTime());
		} else {
			srFecEstadoMaximo = null;
		}
		srFecEstadoMaximoNull = _rs.wasNull();
		codSolicitudMobile = _rs.getString("COD_SOLICITUD_MOBILE");
		codSolicitudMobileNull = _rs.wasNull();
		woScheduling = _rs.getString("WO_SCHEDULING");
		woSchedulingNull = _rs.wasNull();
		breakdown = _rs.getBoolean("BREAKDOWN");
		breakdownNull = _rs.wasNull();
		hiddenFailure = _rs.getBoolean("HIDDEN_FAILURE");
		hiddenFailureNull = _rs.wasNull();
		codSistemaExterno = _rs.getString("COD_SISTEMA_EXTERNO");
		codSistemaExternoNull = _rs.wasNull();
		resetModifiedFlags();
	}

	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_SOLICITUD_TRABAJO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmSolicitudTrabajoes = new Vector();
		while (ls_rs.next()) {
			CenmanEmSolicitudTrabajo myCenmanEmSolicitudTrabajo = new CenmanEmSolicitudTrabajo();
			myCenmanEmSolicitudTrabajo.loadResultSet(ls_rs);
			myCenmanEmSolicitudTrabajoes.addElement(myCenmanEmSolicitudTrabajo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmSolicitudTrabajoes;
	}

	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_SOLICITUD_TRABAJO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmSolicitudTrabajoes = new SQLIterator(ls_rs);
		return itCenmanEmSolicitudTrabajoes;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_SOLICITUD_TRABAJO ";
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

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_SOLICITUD_TRABAJO ";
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

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_SOLICITUD_TRABAJO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException {
		this.setIdSolicitud(SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence("CENMAN_SEQ_EM_SOLICITUD_TRABAJ",getClass().getName(),_connection));
	}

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

	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmSolicitudTrabajo myCenmanEmSolicitudTrabajo = new CenmanEmSolicitudTrabajo();
				myCenmanEmSolicitudTrabajo.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmSolicitudTrabajo;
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
