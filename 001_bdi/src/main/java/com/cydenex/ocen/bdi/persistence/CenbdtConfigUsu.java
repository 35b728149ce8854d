package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtConfigUsu {
	//Constants
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONFIG_USU(USER_ID,FEC_HOR_ACT,COD_USUARIO_ACT,MODULO_INI,NIVEL_EXPANDIDO,TOOLBAR_STD,CARGA_MSG_ERROR_INI,PERFIL_ACTUAL,DEFAULT_GRAPH,MODIFY_MEASURE_MODE,MODIF_PUB_GROUP_MAIL,MODIF_PUB_USER_MAIL,ORDEN_ARBOL,CARGA_GLOBAL_CTES_INI,ID_SECUENCIAL_EMPRESA,ID_CONFIG,LOGO_INACTIVO,LOGO_VACIO,MUESTRA_ESTADO_ARBOL,ALIAS_ADM,NUM_TELEFONO,VISUALIZA_ARBOL,PWD_EXPIRATION_DATE,ID_ZONA_HORARIA,USER_INGEN_MOBILE,PWD_RESET,FAILED_AUTHENTIF_ATTEMPTS,LOCALE,PWD_MOBILE,DOMINIO,URL_DASHBOARD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CONFIG_USU WHERE USER_ID=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_CONFIG_USU WHERE USER_ID=?";
	
	private long userId, optimistLock, nivelExpandido, perfilActual, defaultGraph, ordenArbol, idSecuencialEmpresa, idConfig, idZonaHoraria, userIngenMobile, failedAuthentifAttempts;
	private boolean userIdNull, optimistLockNull, nivelExpandidoNull, perfilActualNull, defaultGraphNull, ordenArbolNull, idSecuencialEmpresaNull, idConfigNull, idZonaHorariaNull, userIngenMobileNull, failedAuthentifAttemptsNull;
	private boolean userIdModified, optimistLockModified, nivelExpandidoModified, perfilActualModified, defaultGraphModified, ordenArbolModified, idSecuencialEmpresaModified, idConfigModified, idZonaHorariaModified, userIngenMobileModified, failedAuthentifAttemptsModified;
	
	private Date fecHorAct, pwdExpirationDate;
	private boolean fecHorActNull, pwdExpirationDateNull;
	private boolean fecHorActModified, pwdExpirationDateModified;
	
	private String codUsuarioAct, moduloIni, toolbarStd, cargaMsgErrorIni, modifyMeasureMode, modifPubGroupMail, modifPubUserMail, cargaGlobalCtesIni, logoInactivo, logoVacio,
			aliasAdm, numTelefono, visualizaArbol, locale, pwdMobile, dominio, urlDashboard;
	private boolean codUsuarioActNull, moduloIniNull, toolbarStdNull, cargaMsgErrorIniNull, modifyMeasureModeNull, modifPubGroupMailNull, modifPubUserMailNull, cargaGlobalCtesIniNull,logoInactivoNull, logoVacioNull,
			aliasAdmNull, numTelefonoNull, visualizaArbolNull, localeNull, pwdMobileNull, dominioNull, urlDashboardNull;
	private boolean codUsuarioActModified, moduloIniModified, toolbarStdModified, cargaMsgErrorIniModified, modifyMeasureModeModified, modifPubGroupMailModified, modifPubUserMailModified, cargaGlobalCtesIniModified,logoInactivoModified, logoVacioModified,
			aliasAdmModified, numTelefonoModified, visualizaArbolModified, localeModified, pwdMobileModified, dominioModified, urlDashboardModified;
	
	private boolean muestraEstadoArbol, pwdReset;
	private boolean muestraEstadoArbolNull, pwdResetNull;
	private boolean muestraEstadoArbolModified, pwdResetModified;
	
	public CenbdtConfigUsu() {
		//Attributes Instantiation
		fecHorAct = null;
		fecHorActNull = true;
		fecHorActModified = false;
		
		pwdExpirationDate = null;
		pwdExpirationDateNull = true;
		pwdExpirationDateModified = false;
		
		codUsuarioAct = null;
		codUsuarioActNull = true;
		codUsuarioActModified = false;
		
		moduloIni = null;
		moduloIniNull = true;
		moduloIniModified = false;
		
		toolbarStd = null;
		toolbarStdNull = true;
		toolbarStdModified = false;
		
		cargaMsgErrorIni = null;
		cargaMsgErrorIniNull = true;
		cargaMsgErrorIniModified = false;
		
		modifyMeasureMode = null;
		modifyMeasureModeNull = true;
		modifyMeasureModeModified = false;
		
		modifPubGroupMail = null;
		modifPubGroupMailNull = true;
		modifPubGroupMailModified = false;
		
		modifPubUserMail = null;
		modifPubUserMailNull = true;
		modifPubUserMailModified = false;
		
		cargaGlobalCtesIni = null;
		cargaGlobalCtesIniNull = true;
		cargaGlobalCtesIniModified = false;
		
		logoInactivo = null;
		logoInactivoNull = true;
		logoInactivoModified = false;
		
		logoVacio = null;
		logoVacioNull = true;
		logoVacioModified = false;
		
		aliasAdm = null;
		aliasAdmNull = true;
		aliasAdmModified = false;
		
		numTelefono = null;
		numTelefonoNull = true;
		numTelefonoModified = false;
		
		visualizaArbol = null;
		visualizaArbolNull = true;
		visualizaArbolModified = false;
		
		locale = null;
		localeNull = true;
		localeModified = false;
		
		pwdMobile = null;
		pwdMobileNull = true;
		pwdMobileModified = false;
		
		dominio = null;
		dominioNull = true;
		dominioModified = false;
		
		urlDashboard = null;
		urlDashboardNull = true;
		urlDashboardModified = false;
		
		userId = 0;
		userIdNull = true;
		userIdModified = false;
		
		optimistLock = 0;
		optimistLockNull = true;
		optimistLockModified = false;
		
		nivelExpandido = 0;
		nivelExpandidoNull = true;
		nivelExpandidoModified = false;
		
		perfilActual = 0;
		perfilActualNull = true;
		perfilActualModified = false;
		
		defaultGraph = 0;
		defaultGraphNull = true;
		defaultGraphModified = false;
		
		ordenArbol = 0;
		ordenArbolNull = true;
		ordenArbolModified = false;
		
		idSecuencialEmpresa = 0;
		idSecuencialEmpresaNull = true;
		idSecuencialEmpresaModified = false;
		
		idConfig = 0;
		idConfigNull = true;
		idConfigModified = false;
		
		idZonaHoraria = 0;
		idZonaHorariaNull = true;
		idZonaHorariaModified = false;
		
		userIngenMobile = 0;
		userIngenMobileNull = true;
		userIngenMobileModified = false;
		
		failedAuthentifAttempts = 0;
		failedAuthentifAttemptsNull = true;
		failedAuthentifAttemptsModified = false;
		
		muestraEstadoArbol = false;
		muestraEstadoArbolNull = true;
		muestraEstadoArbolModified = false;
		
		pwdReset = false;
		pwdResetNull = true;
		pwdResetModified = false;
		
	}
	/**
	 * <b>userId</b> getter method for userId.
	 * UNIVERSAL del usuario al que perteneces esta configuracion.
	 * @return The value for userId
	 */
	public long getUserId() {
		return userId;
	}
	/**
	 * <b>userId</b> setter method for userId.
	 * UNIVERSAL del usuario al que perteneces esta configuracion.
	 * @param _userId
	 */
	public void setUserId(long _userId) {
		userId = _userId;
		userIdModified = true;
		userIdNull = false;
	}
	/**
	 * <b>setNullUserId</b> set the userId to null.
	 */
	public void setNullUserId() {
		userId = 0L;
		userIdModified = true;
		userIdNull = true;
	}
	/**
	 * <b>sumUserId</b> sums the user Id field.
	 * UNIVERSAL del usuario al que perteneces esta configuracion.
	 * 	SELECT sum(userId) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumUserId(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "USER_ID");
	}
	/**
	 * <b>isNullUserId</b> indicates if the field is null.
	 * UNIVERSAL del usuario al que perteneces esta configuracion.
	 * @return true if the value is null
	 */
	public boolean isNullUserId() {
		return userIdNull;
	}
	/**
	 * <b>fecHorAct</b> getter method for fecHorAct.
	 * Fecha y último instante en el que se ha actualizado o propagado la configuración.
	 * @return The value for fecHorAct
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * <b>fecHorAct</b> setter method for fecHorAct.
	 * Fecha y último instante en el que se ha actualizado o propagado la configuración.
	 * @param _fecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * <b>setFecHorActExtended</b> setFecHorAct with the hours, minutes and seconds
	 * when there is a field type DATE.
	 * Fecha y último instante en el que se ha actualizado o propagado la configuración.
	 * @param _fecHorAct <code>Date</code> to be added.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * <b>setNullFecHorAct</b> set the fecHorAct to null.
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	/**
	 * <b>isNullFecHorAct</b> indicates if the field is null.
	 * Fecha y último instante en el que se ha actualizado o propagado la configuración.
	 * @return true if the value is null
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	/**
	 * <b>codUsuarioAct</b> getter method for codUsuarioAct.
	 * Usuario que ha actualizado o propagado esta configuración.
	 * @return The value for codUsuarioAct
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		}else {
			return codUsuarioAct;
		}
	}
	/**
	 * <b>codUsuarioAct</b> setter method for codUsuarioAct.
	 * Usuario que ha actualizado o propagado esta configuración.
	 * @param _codUsuarioAct
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	/**
	 * <b>setNullCodUsuarioAct</b> set the codUsuarioAct to null.
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	/**
	 * <b>isNullCodUsuarioAct</b> indicates if the field is null.
	 * Usuario que ha actualizado o propagado esta configuración.
	 * @return true if the value is null
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	/**
	 * <b>optimistLock</b> getter method for optimistLock.
	 * Used for the control of the optimist lock.
	 * @return The value for optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * <b>optimistLock</b> setter method for optimistLock.
	 * Used for the control of the optimist lock.
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * <b>setNullOptimistLock</b> set the optimistLock to null.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * <b>sumOptimistLock</b> sums the optimist lock field.
	 * Used for the control of the optimist lock.
	 * 	SELECT sum(optimistLock) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	 * <b>isNullOptimistLock</b> indicates if the field is null.
	 * Used for the control of the optimist lock.
	 * @return true if the value is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/**
	 * <b>moduloIni</b> getter method for moduloIni.
	 * Módulo asignado al usuario que es seleccionado en el acceso al programa.
	 * @return The value for moduloIni
	 */
	public String getModuloIni() {
		if (moduloIni == null) {
			return "";
		} else if (moduloIni.equals("null")) {
			return "";
		}else {
			return moduloIni;
		}
	}
	/**
	 * <b>moduloIni</b> setter method for moduloIni.
	 * Módulo asignado al usuario que es seleccionado en el acceso al programa.
	 * @param _moduloIni
	 */
	public void setModuloIni(String _moduloIni) {
		moduloIni = _moduloIni;
		moduloIniModified = true;
		moduloIniNull = (moduloIni == null);
	}
	/**
	 * <b>setNullModuloIni</b> set the moduloIni to null.
	 */
	public void setNullModuloIni() {
		moduloIni = null;
		moduloIniModified = true;
		moduloIniNull = true;
	}
	/**
	 * <b>isNullModuloIni</b> indicates if the field is null.
	 * Módulo asignado al usuario que es seleccionado en el acceso al programa.
	 * @return true if the value is null
	 */
	public boolean isNullModuloIni() {
		return moduloIniNull;
	}
	/**
	 * <b>nivelExpandido</b> getter method for nivelExpandido.
	 * Configuración de los nodos expandidos/compactados por el usuario en el cuadro de mando. Es un numérico resultado de la operación Número de niveles x 100 Número de nodos. O la siguiente instrucción en IOSSF2: MID(ArbolSinFallos."COD_ENTIDAD",2)*100+IIF(ISNULL((SELECT COUNT(*) FROM INGEN05/COM_ENT.DBF WHERE "COD_ENT_PADRE"=SUBSTRING(ArbolSinFallos."COD_ENTIDAD",1,3))),0,(SELECT COUNT(*) FROM INGEN05/COM_ENT.DBF WHERE "COD_ENT_PADRE"=SUBSTRING(ArbolSinFallos."COD_ENTIDAD",1,3)))
	 * @return The value for nivelExpandido
	 */
	public long getNivelExpandido() {
		return nivelExpandido;
	}
	/**
	 * <b>nivelExpandido</b> setter method for nivelExpandido.
	 * Configuración de los nodos expandidos/compactados por el usuario en el cuadro de mando. Es un numérico resultado de la operación Número de niveles x 100 Número de nodos. O la siguiente instrucción en IOSSF2: MID(ArbolSinFallos."COD_ENTIDAD",2)*100+IIF(ISNULL((SELECT COUNT(*) FROM INGEN05/COM_ENT.DBF WHERE "COD_ENT_PADRE"=SUBSTRING(ArbolSinFallos."COD_ENTIDAD",1,3))),0,(SELECT COUNT(*) FROM INGEN05/COM_ENT.DBF WHERE "COD_ENT_PADRE"=SUBSTRING(ArbolSinFallos."COD_ENTIDAD",1,3)))
	 * @param _nivelExpandido
	 */
	public void setNivelExpandido(long _nivelExpandido) {
		nivelExpandido = _nivelExpandido;
		nivelExpandidoModified = true;
		nivelExpandidoNull = false;
	}
	/**
	 * <b>setNullNivelExpandido</b> set the nivelExpandido to null.
	 */
	public void setNullNivelExpandido() {
		nivelExpandido = 0L;
		nivelExpandidoModified = true;
		nivelExpandidoNull = true;
	}
	/**
	 * <b>sumNivelExpandido</b> sums the nivel expandido field.
	 * Configuración de los nodos expandidos/compactados por el usuario en el cuadro de mando. Es un numérico resultado de la operación Número de niveles x 100 Número de nodos. O la siguiente instrucción en IOSSF2: MID(ArbolSinFallos."COD_ENTIDAD",2)*100+IIF(ISNULL((SELECT COUNT(*) FROM INGEN05/COM_ENT.DBF WHERE "COD_ENT_PADRE"=SUBSTRING(ArbolSinFallos."COD_ENTIDAD",1,3))),0,(SELECT COUNT(*) FROM INGEN05/COM_ENT.DBF WHERE "COD_ENT_PADRE"=SUBSTRING(ArbolSinFallos."COD_ENTIDAD",1,3)))
	 * 	SELECT sum(nivelExpandido) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumNivelExpandido(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NIVEL_EXPANDIDO");
	}
	/**
	 * <b>isNullNivelExpandido</b> indicates if the field is null.
	 * Configuración de los nodos expandidos/compactados por el usuario en el cuadro de mando. Es un numérico resultado de la operación Número de niveles x 100 Número de nodos. O la siguiente instrucción en IOSSF2: MID(ArbolSinFallos."COD_ENTIDAD",2)*100+IIF(ISNULL((SELECT COUNT(*) FROM INGEN05/COM_ENT.DBF WHERE "COD_ENT_PADRE"=SUBSTRING(ArbolSinFallos."COD_ENTIDAD",1,3))),0,(SELECT COUNT(*) FROM INGEN05/COM_ENT.DBF WHERE "COD_ENT_PADRE"=SUBSTRING(ArbolSinFallos."COD_ENTIDAD",1,3)))
	 * @return true if the value is null
	 */
	public boolean isNullNivelExpandido() {
		return nivelExpandidoNull;
	}
	/**
	 * <b>toolbarStd</b> getter method for toolbarStd.
	 * Indica el toolbar asociado al usuario conectado.
	 * @return The value for toolbarStd
	 */
	public String getToolbarStd() {
		if (toolbarStd == null) {
			return "";
		} else if (toolbarStd.equals("null")) {
			return "";
		}else {
			return toolbarStd;
		}
	}
	/**
	 * <b>toolbarStd</b> setter method for toolbarStd.
	 * Indica el toolbar asociado al usuario conectado.
	 * @param _toolbarStd
	 */
	public void setToolbarStd(String _toolbarStd) {
		toolbarStd = _toolbarStd;
		toolbarStdModified = true;
		toolbarStdNull = (toolbarStd == null);
	}
	/**
	 * <b>setNullToolbarStd</b> set the toolbarStd to null.
	 */
	public void setNullToolbarStd() {
		toolbarStd = null;
		toolbarStdModified = true;
		toolbarStdNull = true;
	}
	/**
	 * <b>isNullToolbarStd</b> indicates if the field is null.
	 * Indica el toolbar asociado al usuario conectado.
	 * @return true if the value is null
	 */
	public boolean isNullToolbarStd() {
		return toolbarStdNull;
	}
	/**
	 * <b>cargaMsgErrorIni</b> getter method for cargaMsgErrorIni.
	 * Indicador de actualización del fichero de mensajes de error al iniciar IOSSF2.
	 * @return The value for cargaMsgErrorIni
	 */
	public String getCargaMsgErrorIni() {
		if (cargaMsgErrorIni == null) {
			return "";
		} else if (cargaMsgErrorIni.equals("null")) {
			return "";
		}else {
			return cargaMsgErrorIni;
		}
	}
	/**
	 * <b>cargaMsgErrorIni</b> setter method for cargaMsgErrorIni.
	 * Indicador de actualización del fichero de mensajes de error al iniciar IOSSF2.
	 * @param _cargaMsgErrorIni
	 */
	public void setCargaMsgErrorIni(String _cargaMsgErrorIni) {
		cargaMsgErrorIni = _cargaMsgErrorIni;
		cargaMsgErrorIniModified = true;
		cargaMsgErrorIniNull = (cargaMsgErrorIni == null);
	}
	/**
	 * <b>setNullCargaMsgErrorIni</b> set the cargaMsgErrorIni to null.
	 */
	public void setNullCargaMsgErrorIni() {
		cargaMsgErrorIni = null;
		cargaMsgErrorIniModified = true;
		cargaMsgErrorIniNull = true;
	}
	/**
	 * <b>isNullCargaMsgErrorIni</b> indicates if the field is null.
	 * Indicador de actualización del fichero de mensajes de error al iniciar IOSSF2.
	 * @return true if the value is null
	 */
	public boolean isNullCargaMsgErrorIni() {
		return cargaMsgErrorIniNull;
	}
	/**
	 * <b>perfilActual</b> getter method for perfilActual.
	 * Perfil actual del usuario. Se utiliza para la obtención de gráficos y tablas propagadas.
	 * @return The value for perfilActual
	 */
	public long getPerfilActual() {
		return perfilActual;
	}
	/**
	 * <b>perfilActual</b> setter method for perfilActual.
	 * Perfil actual del usuario. Se utiliza para la obtención de gráficos y tablas propagadas.
	 * @param _perfilActual
	 */
	public void setPerfilActual(long _perfilActual) {
		perfilActual = _perfilActual;
		perfilActualModified = true;
		perfilActualNull = false;
	}
	/**
	 * <b>setNullPerfilActual</b> set the perfilActual to null.
	 */
	public void setNullPerfilActual() {
		perfilActual = 0L;
		perfilActualModified = true;
		perfilActualNull = true;
	}
	/**
	 * <b>sumPerfilActual</b> sums the perfil actual field.
	 * Perfil actual del usuario. Se utiliza para la obtención de gráficos y tablas propagadas.
	 * 	SELECT sum(perfilActual) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumPerfilActual(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PERFIL_ACTUAL");
	}
	/**
	 * <b>isNullPerfilActual</b> indicates if the field is null.
	 * Perfil actual del usuario. Se utiliza para la obtención de gráficos y tablas propagadas.
	 * @return true if the value is null
	 */
	public boolean isNullPerfilActual() {
		return perfilActualNull;
	}
	/**
	 * <b>defaultGraph</b> getter method for defaultGraph.
	 * Tipo de gráfico por defecto.
	 * @return The value for defaultGraph
	 */
	public long getDefaultGraph() {
		return defaultGraph;
	}
	/**
	 * <b>defaultGraph</b> setter method for defaultGraph.
	 * Tipo de gráfico por defecto.
	 * @param _defaultGraph
	 */
	public void setDefaultGraph(long _defaultGraph) {
		defaultGraph = _defaultGraph;
		defaultGraphModified = true;
		defaultGraphNull = false;
	}
	/**
	 * <b>setNullDefaultGraph</b> set the defaultGraph to null.
	 */
	public void setNullDefaultGraph() {
		defaultGraph = 0L;
		defaultGraphModified = true;
		defaultGraphNull = true;
	}
	/**
	 * <b>sumDefaultGraph</b> sums the default graph field.
	 * Tipo de gráfico por defecto.
	 * 	SELECT sum(defaultGraph) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumDefaultGraph(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DEFAULT_GRAPH");
	}
	/**
	 * <b>isNullDefaultGraph</b> indicates if the field is null.
	 * Tipo de gráfico por defecto.
	 * @return true if the value is null
	 */
	public boolean isNullDefaultGraph() {
		return defaultGraphNull;
	}
	/**
	 * <b>modifyMeasureMode</b> getter method for modifyMeasureMode.
	 * Guarda settings o propiedades de un IO dentro de un plano еlegido. Por ejemplo, qué fuentes de medición mostrar y cuáles no.
	 * @return The value for modifyMeasureMode
	 */
	public String getModifyMeasureMode() {
		if (modifyMeasureMode == null) {
			return "";
		} else if (modifyMeasureMode.equals("null")) {
			return "";
		}else {
			return modifyMeasureMode;
		}
	}
	/**
	 * <b>modifyMeasureMode</b> setter method for modifyMeasureMode.
	 * Guarda settings o propiedades de un IO dentro de un plano еlegido. Por ejemplo, qué fuentes de medición mostrar y cuáles no.
	 * @param _modifyMeasureMode
	 */
	public void setModifyMeasureMode(String _modifyMeasureMode) {
		modifyMeasureMode = _modifyMeasureMode;
		modifyMeasureModeModified = true;
		modifyMeasureModeNull = (modifyMeasureMode == null);
	}
	/**
	 * <b>setNullModifyMeasureMode</b> set the modifyMeasureMode to null.
	 */
	public void setNullModifyMeasureMode() {
		modifyMeasureMode = null;
		modifyMeasureModeModified = true;
		modifyMeasureModeNull = true;
	}
	/**
	 * <b>isNullModifyMeasureMode</b> indicates if the field is null.
	 * Guarda settings o propiedades de un IO dentro de un plano еlegido. Por ejemplo, qué fuentes de medición mostrar y cuáles no.
	 * @return true if the value is null
	 */
	public boolean isNullModifyMeasureMode() {
		return modifyMeasureModeNull;
	}
	/**
	 * <b>modifPubGroupMail</b> getter method for modifPubGroupMail.
	 * Flag que informa sobre si se permite la publicación de un mail a un grupo.
	 * @return The value for modifPubGroupMail
	 */
	public String getModifPubGroupMail() {
		if (modifPubGroupMail == null) {
			return "";
		} else if (modifPubGroupMail.equals("null")) {
			return "";
		}else {
			return modifPubGroupMail;
		}
	}
	/**
	 * <b>modifPubGroupMail</b> setter method for modifPubGroupMail.
	 * Flag que informa sobre si se permite la publicación de un mail a un grupo.
	 * @param _modifPubGroupMail
	 */
	public void setModifPubGroupMail(String _modifPubGroupMail) {
		modifPubGroupMail = _modifPubGroupMail;
		modifPubGroupMailModified = true;
		modifPubGroupMailNull = (modifPubGroupMail == null);
	}
	/**
	 * <b>setNullModifPubGroupMail</b> set the modifPubGroupMail to null.
	 */
	public void setNullModifPubGroupMail() {
		modifPubGroupMail = null;
		modifPubGroupMailModified = true;
		modifPubGroupMailNull = true;
	}
	/**
	 * <b>isNullModifPubGroupMail</b> indicates if the field is null.
	 * Flag que informa sobre si se permite la publicación de un mail a un grupo.
	 * @return true if the value is null
	 */
	public boolean isNullModifPubGroupMail() {
		return modifPubGroupMailNull;
	}
	/**
	 * <b>modifPubUserMail</b> getter method for modifPubUserMail.
	 * Flag que informa sobre si se permite la publicación de un mail a un usuario.
	 * @return The value for modifPubUserMail
	 */
	public String getModifPubUserMail() {
		if (modifPubUserMail == null) {
			return "";
		} else if (modifPubUserMail.equals("null")) {
			return "";
		}else {
			return modifPubUserMail;
		}
	}
	/**
	 * <b>modifPubUserMail</b> setter method for modifPubUserMail.
	 * Flag que informa sobre si se permite la publicación de un mail a un usuario.
	 * @param _modifPubUserMail
	 */
	public void setModifPubUserMail(String _modifPubUserMail) {
		modifPubUserMail = _modifPubUserMail;
		modifPubUserMailModified = true;
		modifPubUserMailNull = (modifPubUserMail == null);
	}
	/**
	 * <b>setNullModifPubUserMail</b> set the modifPubUserMail to null.
	 */
	public void setNullModifPubUserMail() {
		modifPubUserMail = null;
		modifPubUserMailModified = true;
		modifPubUserMailNull = true;
	}
	/**
	 * <b>isNullModifPubUserMail</b> indicates if the field is null.
	 * Flag que informa sobre si se permite la publicación de un mail a un usuario.
	 * @return true if the value is null
	 */
	public boolean isNullModifPubUserMail() {
		return modifPubUserMailNull;
	}
	/**
	 * <b>ordenArbol</b> getter method for ordenArbol.
	 * Para ordenar los hijos de los nodos de un árbol de monitorización. Se informa de los códigos ordenados de los hijos separados por comas.
	 * @return The value for ordenArbol
	 */
	public long getOrdenArbol() {
		return ordenArbol;
	}
	/**
	 * <b>ordenArbol</b> setter method for ordenArbol.
	 * Para ordenar los hijos de los nodos de un árbol de monitorización. Se informa de los códigos ordenados de los hijos separados por comas.
	 * @param _ordenArbol
	 */
	public void setOrdenArbol(long _ordenArbol) {
		ordenArbol = _ordenArbol;
		ordenArbolModified = true;
		ordenArbolNull = false;
	}
	/**
	 * <b>setNullOrdenArbol</b> set the ordenArbol to null.
	 */
	public void setNullOrdenArbol() {
		ordenArbol = 0L;
		ordenArbolModified = true;
		ordenArbolNull = true;
	}
	/**
	 * <b>sumOrdenArbol</b> sums the orden arbol field.
	 * Para ordenar los hijos de los nodos de un árbol de monitorización. Se informa de los códigos ordenados de los hijos separados por comas.
	 * 	SELECT sum(ordenArbol) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumOrdenArbol(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ORDEN_ARBOL");
	}
	/**
	 * <b>isNullOrdenArbol</b> indicates if the field is null.
	 * Para ordenar los hijos de los nodos de un árbol de monitorización. Se informa de los códigos ordenados de los hijos separados por comas.
	 * @return true if the value is null
	 */
	public boolean isNullOrdenArbol() {
		return ordenArbolNull;
	}
	/**
	 * <b>cargaGlobalCtesIni</b> getter method for cargaGlobalCtesIni.
	 * Indicador de actualización de las constantes de Opengate al inicio de IOSSF2.
	 * @return The value for cargaGlobalCtesIni
	 */
	public String getCargaGlobalCtesIni() {
		if (cargaGlobalCtesIni == null) {
			return "";
		} else if (cargaGlobalCtesIni.equals("null")) {
			return "";
		}else {
			return cargaGlobalCtesIni;
		}
	}
	/**
	 * <b>cargaGlobalCtesIni</b> setter method for cargaGlobalCtesIni.
	 * Indicador de actualización de las constantes de Opengate al inicio de IOSSF2.
	 * @param _cargaGlobalCtesIni
	 */
	public void setCargaGlobalCtesIni(String _cargaGlobalCtesIni) {
		cargaGlobalCtesIni = _cargaGlobalCtesIni;
		cargaGlobalCtesIniModified = true;
		cargaGlobalCtesIniNull = (cargaGlobalCtesIni == null);
	}
	/**
	 * <b>setNullCargaGlobalCtesIni</b> set the cargaGlobalCtesIni to null.
	 */
	public void setNullCargaGlobalCtesIni() {
		cargaGlobalCtesIni = null;
		cargaGlobalCtesIniModified = true;
		cargaGlobalCtesIniNull = true;
	}
	/**
	 * <b>isNullCargaGlobalCtesIni</b> indicates if the field is null.
	 * Indicador de actualización de las constantes de Opengate al inicio de IOSSF2.
	 * @return true if the value is null
	 */
	public boolean isNullCargaGlobalCtesIni() {
		return cargaGlobalCtesIniNull;
	}
	/**
	 * <b>idSecuencialEmpresa</b> getter method for idSecuencialEmpresa.
	 * UNIVERSAL de la secuencia asociada al usuario.
	 * @return The value for idSecuencialEmpresa
	 */
	public long getIdSecuencialEmpresa() {
		return idSecuencialEmpresa;
	}
	/**
	 * <b>idSecuencialEmpresa</b> setter method for idSecuencialEmpresa.
	 * UNIVERSAL de la secuencia asociada al usuario.
	 * @param _idSecuencialEmpresa
	 */
	public void setIdSecuencialEmpresa(long _idSecuencialEmpresa) {
		idSecuencialEmpresa = _idSecuencialEmpresa;
		idSecuencialEmpresaModified = true;
		idSecuencialEmpresaNull = false;
	}
	/**
	 * <b>setNullIdSecuencialEmpresa</b> set the idSecuencialEmpresa to null.
	 */
	public void setNullIdSecuencialEmpresa() {
		idSecuencialEmpresa = 0L;
		idSecuencialEmpresaModified = true;
		idSecuencialEmpresaNull = true;
	}
	/**
	 * <b>sumIdSecuencialEmpresa</b> sums the id secuential empresa field.
	 * UNIVERSAL de la secuencia asociada al usuario.
	 * 	SELECT sum(idSecuencialEmpresa) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumIdSecuencialEmpresa(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_EMPRESA");
	}
	/**
	 * <b>isNullIdSecuencialEmpresa</b> indicates if the field is null.
	 * UNIVERSAL de la secuencia asociada al usuario.
	 * @return true if the value is null
	 */
	public boolean isNullIdSecuencialEmpresa() {
		return idSecuencialEmpresaNull;
	}
	/**
	 * <b>idConfig</b> getter method for idConfig.
	 * UNIVERSAL del CENBDT_CONFIGS del usuario.
	 * @return The value for idConfig
	 */
	public long getIdConfig() {
		return idConfig;
	}
	/**
	 * <b>idConfig</b> setter method for idConfig.
	 * UNIVERSAL del CENBDT_CONFIGS del usuario.
	 * @param _idConfig
	 */
	public void setIdConfig(long _idConfig) {
		idConfig = _idConfig;
		idConfigModified = true;
		idConfigNull = false;
	}
	/**
	 * <b>setNullIdConfig</b> set the idConfig to null.
	 */
	public void setNullIdConfig() {
		idConfig = 0L;
		idConfigModified = true;
		idConfigNull = true;
	}
	/**
	 * <b>sumIdConfig</b> sums the id config field.
	 * UNIVERSAL del CENBDT_CONFIGS del usuario.
	 * 	SELECT sum(idConfig) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumIdConfig(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONFIG");
	}
	/**
	 * <b>isNullIdConfig</b> indicates if the field is null.
	 * UNIVERSAL del CENBDT_CONFIGS del usuario.
	 * @return true if the value is null
	 */
	public boolean isNullIdConfig() {
		return idConfigNull;
	}
	/**
	 * <b>logoInactivo</b> getter method for logoInactivo.
	 * Imagen logotipo asociado al cuadro de mando durante el estado de Oculto.
	 * @return The value for logoInactivo
	 */
	public String getLogoInactivo() {
		if (logoInactivo == null) {
			return "";
		} else if (logoInactivo.equals("null")) {
			return "";
		}else {
			return logoInactivo;
		}
	}
	/**
	 * <b>logoInactivo</b> setter method for logoInactivo.
	 * Imagen logotipo asociado al cuadro de mando durante el estado de Oculto.
	 * @param _logoInactivo
	 */
	public void setLogoInactivo(String _logoInactivo) {
		logoInactivo = _logoInactivo;
		logoInactivoModified = true;
		logoInactivoNull = (logoInactivo == null);
	}
	/**
	 * <b>setNullLogoInactivo</b> set the logoInactivo to null.
	 */
	public void setNullLogoInactivo() {
		logoInactivo = null;
		logoInactivoModified = true;
		logoInactivoNull = true;
	}
	/**
	 * <b>isNullLogoInactivo</b> indicates if the field is null.
	 * Imagen logotipo asociado al cuadro de mando durante el estado de Oculto.
	 * @return true if the value is null
	 */
	public boolean isNullLogoInactivo() {
		return logoInactivoNull;
	}
	/**
	 * <b>logoVacio</b> getter method for logoVacio.
	 * Imagen logotipo asociado al cuadro de mando durante el estado Vacío.
	 * @return The value for logoVacio
	 */
	public String getLogoVacio() {
		if (logoVacio == null) {
			return "";
		} else if (logoVacio.equals("null")) {
			return "";
		}else {
			return logoVacio;
		}
	}
	/**
	 * <b>logoVacio</b> setter method for logoVacio.
	 * Imagen logotipo asociado al cuadro de mando durante el estado Vacío.
	 * @param _logoVacio
	 */
	public void setLogoVacio(String _logoVacio) {
		logoVacio = _logoVacio;
		logoVacioModified = true;
		logoVacioNull = (logoVacio == null);
	}
	/**
	 * <b>setNullLogoVacio</b> set the logoVacio to null.
	 */
	public void setNullLogoVacio() {
		logoVacio = null;
		logoVacioModified = true;
		logoVacioNull = true;
	}
	/**
	 * <b>isNullLogoVacio</b> indicates if the field is null.
	 * Imagen logotipo asociado al cuadro de mando durante el estado Vacío.
	 * @return true if the value is null
	 */
	public boolean isNullLogoVacio() {
		return logoVacioNull;
	}
	/**
	 * <b>muestraEstadoArbol</b> getter method for muestraEstadoArbol.
	 * Si está activo, se muestran al usuario en el árbol de estados las acciones integradas con dependencias de otras acciones.
	 * @return The value for muestraEstadoArbol
	 */
	public boolean getMuestraEstadoArbol() {
		return muestraEstadoArbol;
	}
	/**
	 * <b>muestraEstadoArbol</b> setter method for muestraEstadoArbol.
	 * Si está activo, se muestran al usuario en el árbol de estados las acciones integradas con dependencias de otras acciones.
	 * @param _muestraEstadoArbol
	 */
	public void setMuestraEstadoArbol(boolean _muestraEstadoArbol) {
		muestraEstadoArbol = _muestraEstadoArbol;
		muestraEstadoArbolModified = true;
		muestraEstadoArbolNull = false;
	}
	/**
	 * <b>setNullMuestraEstadoArbol</b> set the muestraEstadoArbol to null.
	 */
	public void setNullMuestraEstadoArbol() {
		muestraEstadoArbol = false;
		muestraEstadoArbolModified = true;
		muestraEstadoArbolNull = true;
	}
	/**
	 * <b>sumMuestraEstadoArbol</b> sums the muestra estado arbol field.
	 * Si está activo, se muestran al usuario en el árbol de estados las acciones integradas con dependencias de otras acciones.
	 * 	SELECT sum(muestraEstadoArbol) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumMuestraEstadoArbol(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MUESTRA_ESTADO_ARBOL");
	}
	/**
	 * <b>isNullMuestraEstadoArbol</b> indicates if the field is null.
	 * Si está activo, se muestran al usuario en el árbol de estados las acciones integradas con dependencias de otras acciones.
	 * @return true if the value is null
	 */
	public boolean isNullMuestraEstadoArbol() {
		return muestraEstadoArbolNull;
	}
	/**
	 * <b>aliasAdm</b> getter method for aliasAdm.
	 * Si el administrador es diferente al [modiCodUsuarioAct], se trata del alias creado con la cuenta de administrador y se indica en este campo a diferencia del [modiCodUsuarioAct].
	 * @return The value for aliasAdm
	 */
	public String getAliasAdm() {
		if (aliasAdm == null) {
			return "";
		} else if (aliasAdm.equals("null")) {
			return "";
		}else {
			return aliasAdm;
		}
	}
	/**
	 * <b>aliasAdm</b> setter method for aliasAdm.
	 * Si el administrador es diferente al [modiCodUsuarioAct], se trata del alias creado con la cuenta de administrador y se indica en este campo a diferencia del [modiCodUsuarioAct].
	 * @param _aliasAdm
	 */
	public void setAliasAdm(String _aliasAdm) {
		aliasAdm = _aliasAdm;
		aliasAdmModified = true;
		aliasAdmNull = (aliasAdm == null);
	}
	/**
	 * <b>setNullAliasAdm</b> set the aliasAdm to null.
	 */
	public void setNullAliasAdm() {
		aliasAdm = null;
		aliasAdmModified = true;
		aliasAdmNull = true;
	}
	/**
	 * <b>isNullAliasAdm</b> indicates if the field is null.
	 * Si el administrador es diferente al [modiCodUsuarioAct], se trata del alias creado con la cuenta de administrador y se indica en este campo a diferencia del [modiCodUsuarioAct].
	 * @return true if the value is null
	 */
	public boolean isNullAliasAdm() {
		return aliasAdmNull;
	}
	/**
	 * <b>numTelefono</b> getter method for numTelefono.
	 * Número de teléfono móvil del usuario para los avisos.
	 * @return The value for numTelefono
	 */
	public String getNumTelefono() {
		if (numTelefono == null) {
			return "";
		} else if (numTelefono.equals("null")) {
			return "";
		}else {
			return numTelefono;
		}
	}
	/**
	 * <b>numTelefono</b> setter method for numTelefono.
	 * Número de teléfono móvil del usuario para los avisos.
	 * @param _numTelefono
	 */
	public void setNumTelefono(String _numTelefono) {
		numTelefono = _numTelefono;
		numTelefonoModified = true;
		numTelefonoNull = (numTelefono == null);
	}
	/**
	 * <b>setNullNumTelefono</b> set the numTelefono to null.
	 */
	public void setNullNumTelefono() {
		numTelefono = null;
		numTelefonoModified = true;
		numTelefonoNull = true;
	}
	/**
	 * <b>isNullNumTelefono</b> indicates if the field is null.
	 * Número de teléfono móvil del usuario para los avisos.
	 * @return true if the value is null
	 */
	public boolean isNullNumTelefono() {
		return numTelefonoNull;
	}
	/**
	 * <b>visualizaArbol</b> getter method for visualizaArbol.
	 * Guarda configuración del árbol (filtro, tooltips) o la última selección hecha por el usuario. Utilizado por el Dashboard de Mobile.
	 * @return The value for visualizaArbol
	 */
	public String getVisualizaArbol() {
		if (visualizaArbol == null) {
			return "";
		} else if (visualizaArbol.equals("null")) {
			return "";
		}else {
			return visualizaArbol;
		}
	}
	/**
	 * <b>visualizaArbol</b> setter method for visualizaArbol.
	 * Guarda configuración del árbol (filtro, tooltips) o la última selección hecha por el usuario. Utilizado por el Dashboard de Mobile.
	 * @param _visualizaArbol
	 */
	public void setVisualizaArbol(String _visualizaArbol) {
		visualizaArbol = _visualizaArbol;
		visualizaArbolModified = true;
		visualizaArbolNull = (visualizaArbol == null);
	}
	/**
	 * <b>setNullVisualizaArbol</b> set the visualizaArbol to null.
	 */
	public void setNullVisualizaArbol() {
		visualizaArbol = null;
		visualizaArbolModified = true;
		visualizaArbolNull = true;
	}
	/**
	 * <b>isNullVisualizaArbol</b> indicates if the field is null.
	 * Guarda configuración del árbol (filtro, tooltips) o la última selección hecha por el usuario. Utilizado por el Dashboard de Mobile.
	 * @return true if the value is null
	 */
	public boolean isNullVisualizaArbol() {
		return visualizaArbolNull;
	}
	/**
	 * <b>pwdExpirationDate</b> getter method for pwdExpirationDate.
	 * Fecha en la que la caduca el password.
	 * @return The value for pwdExpirationDate
	 */
	public Date getPwdExpirationDate() {
		return pwdExpirationDate;
	}
	/**
	 * <b>pwdExpirationDate</b> setter method for pwdExpirationDate.
	 * Fecha en la que la caduca el password.
	 * @param _pwdExpirationDate
	 */
	public void setPwdExpirationDate(Date _pwdExpirationDate) {
		pwdExpirationDate = SQLLanguageHelper.simpleDateWithoutTime(_pwdExpirationDate);
		pwdExpirationDateModified = true;
		pwdExpirationDateNull = (pwdExpirationDate == null);
	}
	/**
	 * <b>setPwdExpirationDateExtended</b> setPwdExpirationDate with the hours, minutes and seconds
	 * when there is a field type DATE.
	 * Fecha en la que la caduca el password.
	 * @param _pwdExpirationDate <code>Date</code> to be added.
	 */
	public void setPwdExpirationDateExtended(Date _pwdExpirationDate) {
		pwdExpirationDate = _pwdExpirationDate;
		pwdExpirationDateModified = true;
		pwdExpirationDateNull = (pwdExpirationDate == null);
	}
	/**
	 * <b>setNullPwdExpirationDate</b> set the pwdExpirationDate to null.
	 */
	public void setNullPwdExpirationDate() {
		pwdExpirationDate = null;
		pwdExpirationDateModified = true;
		pwdExpirationDateNull = true;
	}
	/**
	 * <b>isNullPwdExpirationDate</b> indicates if the field is null.
	 * Fecha en la que la caduca el password.
	 * @return true if the value is null
	 */
	public boolean isNullPwdExpirationDate() {
		return pwdExpirationDateNull;
	}
	/**
	 * <b>idZonaHoraria</b> getter method for idZonaHoraria.
	 * UNIVERSAL de la zona horario en la que se encuentra el Usuario.
	 * @return The value for idZonaHoraria
	 */
	public long getIdZonaHoraria() {
		return idZonaHoraria;
	}
	/**
	 * <b>idZonaHoraria</b> setter method for idZonaHoraria.
	 * UNIVERSAL de la zona horario en la que se encuentra el Usuario.
	 * @param _idZonaHoraria
	 */
	public void setIdZonaHoraria(long _idZonaHoraria) {
		idZonaHoraria = _idZonaHoraria;
		idZonaHorariaModified = true;
		idZonaHorariaNull = false;
	}
	/**
	 * <b>setNullIdZonaHoraria</b> set the idZonaHoraria to null.
	 */
	public void setNullIdZonaHoraria() {
		idZonaHoraria = 0L;
		idZonaHorariaModified = true;
		idZonaHorariaNull = true;
	}
	/**
	 * <b>sumIdZonaHoraria</b> sums the id zona horaria field.
	 * UNIVERSAL de la zona horario en la que se encuentra el Usuario.
	 * 	SELECT sum(idZonaHoraria) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumIdZonaHoraria(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ZONA_HORARIA");
	}
	/**
	 * <b>isNullIdZonaHoraria</b> indicates if the field is null.
	 * UNIVERSAL de la zona horario en la que se encuentra el Usuario.
	 * @return true if the value is null
	 */
	public boolean isNullIdZonaHoraria() {
		return idZonaHorariaNull;
	}
	/**
	 * <b>userIngenMobile</b> getter method for userIngenMobile.
	 * Usuario de Mobile, definido en Monitor de Servicios. Informe Usuarios -&gt; Clientes de Acceso IO.
	 * @return The value for userIngenMobile
	 */
	public long getUserIngenMobile() {
		return userIngenMobile;
	}
	/**
	 * <b>userIngenMobile</b> setter method for userIngenMobile.
	 * Usuario de Mobile, definido en Monitor de Servicios. Informe Usuarios -&gt; Clientes de Acceso IO.
	 * @param _userIngenMobile
	 */
	public void setUserIngenMobile(long _userIngenMobile) {
		userIngenMobile = _userIngenMobile;
		userIngenMobileModified = true;
		userIngenMobileNull = false;
	}
	/**
	 * <b>setNullUserIngenMobile</b> set the userIngenMobile to null.
	 */
	public void setNullUserIngenMobile() {
		userIngenMobile = 0L;
		userIngenMobileModified = true;
		userIngenMobileNull = true;
	}
	/**
	 * <b>sumUserIngenMobile</b> sums the user ingen mobile field.
	 * Usuario de Mobile, definido en Monitor de Servicios. Informe Usuarios -&gt; Clientes de Acceso IO.
	 * 	SELECT sum(userIngenMobile) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumUserIngenMobile(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "USER_INGEN_MOBILE");
	}
	/**
	 * <b>isNullUserIngenMobile</b> indicates if the field is null.
	 * Usuario de Mobile, definido en Monitor de Servicios. Informe Usuarios -&gt; Clientes de Acceso IO.
	 * @return true if the value is null
	 */
	public boolean isNullUserIngenMobile() {
		return userIngenMobileNull;
	}
	/**
	 * <b>pwdReset</b> getter method for pwdReset.
	 * Usado por el adminis para indicar que el usuario debe resetear su password.
	 * @return The value for pwdReset
	 */
	public boolean getPwdReset() {
		return pwdReset;
	}
	/**
	 * <b>pwdReset</b> setter method for pwdReset.
	 * Usado por el adminis para indicar que el usuario debe resetear su password.
	 * @param _pwdReset
	 */
	public void setPwdReset(boolean _pwdReset) {
		pwdReset = _pwdReset;
		pwdResetModified = true;
		pwdResetNull = false;
	}
	/**
	 * <b>setNullPwdReset</b> set the pwdReset to null.
	 */
	public void setNullPwdReset() {
		pwdReset = false;
		pwdResetModified = true;
		pwdResetNull = true;
	}
	/**
	 * <b>sumPwdReset</b> sums the pwd reset field.
	 * Usado por el adminis para indicar que el usuario debe resetear su password.
	 * 	SELECT sum(pwdReset) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumPwdReset(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PWD_RESET");
	}
	/**
	 * <b>isNullPwdReset</b> indicates if the field is null.
	 * Usado por el adminis para indicar que el usuario debe resetear su password.
	 * @return true if the value is null
	 */
	public boolean isNullPwdReset() {
		return pwdResetNull;
	}
	/**
	 * <b>failedAuthentifAttempts</b> getter method for failedAuthentifAttempts.
	 * Número de intentos fallidos de autentificacion by user. A cada acceso satisfactorio se vuelve a 0.
	 * @return The value for failedAuthentifAttempts
	 */
	public long getFailedAuthentifAttempts() {
		return failedAuthentifAttempts;
	}
	/**
	 * <b>failedAuthentifAttempts</b> setter method for failedAuthentifAttempts.
	 * Número de intentos fallidos de autentificacion by user. A cada acceso satisfactorio se vuelve a 0.
	 * @param _failedAuthentifAttempts
	 */
	public void setFailedAuthentifAttempts(long _failedAuthentifAttempts) {
		failedAuthentifAttempts = _failedAuthentifAttempts;
		failedAuthentifAttemptsModified = true;
		failedAuthentifAttemptsNull = false;
	}
	/**
	 * <b>setNullFailedAuthentifAttempts</b> set the failedAuthentifAttempts to null.
	 */
	public void setNullFailedAuthentifAttempts() {
		failedAuthentifAttempts = 0L;
		failedAuthentifAttemptsModified = true;
		failedAuthentifAttemptsNull = true;
	}
	/**
	 * <b>sumFailedAuthentifAttempts</b> sums the failed authentif attempts field.
	 * Número de intentos fallidos de autentificacion by user. A cada acceso satisfactorio se vuelve a 0.
	 * 	SELECT sum(failedAuthentifAttempts) FROM CENBDT_CONFIG_USU _where
	 * @param _connection <code>Connection</code> the connection.
	 * @param _where <code>String</code> the SQL where to be added to the sum.
	 * @return <code>double</code> with the sum length
	 * @exception SQLException Exception comming from the JDBC
	 */
	public static double sumFailedAuthentifAttempts(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FAILED_AUTHENTIF_ATTEMPTS");
	}
	/**
	 * <b>isNullFailedAuthentifAttempts</b> indicates if the field is null.
	 * Número de intentos fallidos de autentificacion by user. A cada acceso satisfactorio se vuelve a 0.
	 * @return true if the value is null
	 */
	public boolean isNullFailedAuthentifAttempts() {
		return failedAuthentifAttemptsNull;
	}
	/**
	 * <b>locale</b> getter method for locale.
	 * Locale del usuario: es, en, fr, de.
	 * @return The value for locale
	 */
	public String getLocale() {
		if (locale == null) {
			return "";
		} else if (locale.equals("null")) {
			return "";
		}else {
			return locale;
		}
	}
	/**
	 * <b>locale</b> setter method for locale.
	 * Locale del usuario: es, en, fr, de.
	 * @param _locale
	 */
	public void setLocale(String _locale) {
		locale = _locale;
		localeModified = true;
		localeNull = (locale == null);
	}
	/**
	 * <b>setNullLocale</b> set the locale to null.
	 */
	public void setNullLocale() {
		locale = null;
		localeModified = true;
		localeNull = true;
	}
	/**
	 * <b>isNullLocale</b> indicates if the field is null.
	 * Locale del usuario: es, en, fr, de.
	 * @return true if the value is null
	 */
	public boolean isNullLocale() {
		return localeNull;
	}
	/**
	 * <b>pwdMobile</b> getter method for pwdMobile.
	 * El utilizado para autentificarse en mobile.
	 * @return The value for pwdMobile
	 */
	public String getPwdMobile() {
		if (pwdMobile == null) {
			return "";
		} else if (pwdMobile.equals("null")) {
			return "";
		}else {
			return pwdMobile;
		}
	}
	/**
	 * <b>pwdMobile</b> setter method for pwdMobile.
	 * El utilizado para autentificarse en mobile.
	 * @param _pwdMobile
	 */
	public void setPwdMobile(String _pwdMobile) {
		pwdMobile = _pwdMobile;
		pwdMobileModified = true;
		pwdMobileNull = (pwdMobile == null);
	}
	/**
	 * <b>setNullPwdMobile</b> set the pwdMobile to null.
	 */
	public void setNullPwdMobile() {
		pwdMobile = null;
		pwdMobileModified = true;
		pwdMobileNull = true;
	}
	/**
	 * <b>isNullPwdMobile</b> indicates if the field is null.
	 * El utilizado para autentificarse en mobile.
	 * @return true if the value is null
	 */
	public boolean isNullPwdMobile() {
		return pwdMobileNull;
	}
	/**
	 * <b>dominio</b> getter method for dominio.
	 * Dominio del usuario.
	 * @return The value for dominio
	 */
	public String getDominio() {
		if (dominio == null) {
			return "";
		} else if (dominio.equals("null")) {
			return "";
		}else {
			return dominio;
		}
	}
	/**
	 * <b>dominio</b> setter method for dominio.
	 * Dominio del usuario.
	 * @param _dominio
	 */
	public void setDominio(String _dominio) {
		dominio = _dominio;
		dominioModified = true;
		dominioNull = (dominio == null);
	}
	/**
	 * <b>setNullDominio</b> set the dominio to null.
	 */
	public void setNullDominio() {
		dominio = null;
		dominioModified = true;
		dominioNull = true;
	}
	/**
	 * <b>isNullDominio</b> indicates if the field is null.
	 * Dominio del usuario.
	 * @return true if the value is null
	 */
	public boolean isNullDominio() {
		return dominioNull;
	}
	/**
	 * <b>urlDashboard</b> getter method for urlDashboard.
	 * Url del dashboard en tablet u ordenador.
	 * @return The value for urlDashboard
	 */
	public String getUrlDashboard() {
		if (urlDashboard == null) {
			return "";
		} else if (urlDashboard.equals("null")) {
			return "";
		}else {
			return urlDashboard;
		}
	}
	/**
	 * <b>urlDashboard</b> setter method for urlDashboard.
	 * Url del dashboard en tablet u ordenador.
	 * @param _urlDashboard
	 */
	public void setUrlDashboard(String _urlDashboard) {
		urlDashboard = _urlDashboard;
		urlDashboardModified = true;
		urlDashboardNull = (urlDashboard == null);
	}
	/**
	 * <b>setNullUrlDashboard</b> set the urlDashboard to null.
	 */
	public void setNullUrlDashboard() {
		urlDashboard = null;
		urlDashboardModified = true;
		urlDashboardNull = true;
	}
	/**
	 * <b>isNullUrlDashboard</b> indicates if the field is null.
	 * Url del dashboard en tablet u ordenador.
	 * @return true if the value is null
	 */
	public boolean isNullUrlDashboard() {
		return urlDashboardNull;
	}
	/**
	 * <b>copy</b> Gets a CenbdtConfigUsu
	 * that is a copy of the current instance.
	 * When inserting or updating <code>this</code> should be used instead.
	 * @return <code>CenbdtConfigUsu</code> a copied CenbdtConfigUsu
	 */
	public CenbdtConfigUsu copy() {
		CenbdtConfigUsu newObj = new CenbdtConfigUsu();
		if (userIdNull)
			newObj.setNullUserId();
		else
			newObj.setUserId(getUserId());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (moduloIniNull)
			newObj.setNullModuloIni();
		else
			newObj.setModuloIni(getModuloIni());
		if (nivelExpandidoNull)
			newObj.setNullNivelExpandido();
		else
			newObj.setNivelExpandido(getNivelExpandido());
		if (toolbarStdNull)
			newObj.setNullToolbarStd();
		else
			newObj.setToolbarStd(getToolbarStd());
		if (cargaMsgErrorIniNull)
			newObj.setNullCargaMsgErrorIni();
		else
			newObj.setCargaMsgErrorIni(getCargaMsgErrorIni());
		if (perfilActualNull)
			newObj.setNullPerfilActual();
		else
			newObj.setPerfilActual(getPerfilActual());
		if (defaultGraphNull)
			newObj.setNullDefaultGraph();
		else
			newObj.setDefaultGraph(getDefaultGraph());
		if (modifyMeasureModeNull)
			newObj.setNullModifyMeasureMode();
		else
			newObj.setModifyMeasureMode(getModifyMeasureMode());
		if (modifPubGroupMailNull)
			newObj.setNullModifPubGroupMail();
		else
			newObj.setModifPubGroupMail(getModifPubGroupMail());
		if (modifPubUserMailNull)
			newObj.setNullModifPubUserMail();
		else
			newObj.setModifPubUserMail(getModifPubUserMail());
		if (ordenArbolNull)
			newObj.setNullOrdenArbol();
		else
			newObj.setOrdenArbol(getOrdenArbol());
		if (cargaGlobalCtesIniNull)
			newObj.setNullCargaGlobalCtesIni();
		else
			newObj.setCargaGlobalCtesIni(getCargaGlobalCtesIni());
		if (idSecuencialEmpresaNull)
			newObj.setNullIdSecuencialEmpresa();
		else
			newObj.setIdSecuencialEmpresa(getIdSecuencialEmpresa());
		if (idConfigNull)
			newObj.setNullIdConfig();
		else
			newObj.setIdConfig(getIdConfig());
		if (logoInactivoNull)
			newObj.setNullLogoInactivo();
		else
			newObj.setLogoInactivo(getLogoInactivo());
		if (logoVacioNull)
			newObj.setNullLogoVacio();
		else
			newObj.setLogoVacio(getLogoVacio());
		if (muestraEstadoArbolNull)
			newObj.setNullMuestraEstadoArbol();
		else
			newObj.setMuestraEstadoArbol(getMuestraEstadoArbol());
		if (aliasAdmNull)
			newObj.setNullAliasAdm();
		else
			newObj.setAliasAdm(getAliasAdm());
		if (numTelefonoNull)
			newObj.setNullNumTelefono();
		else
			newObj.setNumTelefono(getNumTelefono());
		if (visualizaArbolNull)
			newObj.setNullVisualizaArbol();
		else
			newObj.setVisualizaArbol(getVisualizaArbol());
		if (pwdExpirationDateNull)
			newObj.setNullPwdExpirationDate();
		else
			newObj.setPwdExpirationDate(getPwdExpirationDate());
		if (idZonaHorariaNull)
			newObj.setNullIdZonaHoraria();
		else
			newObj.setIdZonaHoraria(getIdZonaHoraria());
		if (userIngenMobileNull)
			newObj.setNullUserIngenMobile();
		else
			newObj.setUserIngenMobile(getUserIngenMobile());
		if (pwdResetNull)
			newObj.setNullPwdReset();
		else
			newObj.setPwdReset(getPwdReset());
		if (failedAuthentifAttemptsNull)
			newObj.setNullFailedAuthentifAttempts();
		else
			newObj.setFailedAuthentifAttempts(getFailedAuthentifAttempts());
		if (localeNull)
			newObj.setNullLocale();
		else
			newObj.setLocale(getLocale());
		if (pwdMobileNull)
			newObj.setNullPwdMobile();
		else
			newObj.setPwdMobile(getPwdMobile());
		if (dominioNull)
			newObj.setNullDominio();
		else
			newObj.setDominio(getDominio());
		if (urlDashboardNull)
			newObj.setNullUrlDashboard();
		else
			newObj.setUrlDashboard(getUrlDashboard());
		return newObj;
	}
	/**
	 * Resets the __NAME__Modified flags
	 */
	protected void resetModifiedFlags() {
		userIdModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		moduloIniModified = false;
		nivelExpandidoModified = false;
		toolbarStdModified = false;
		cargaMsgErrorIniModified = false;
		perfilActualModified = false;
		defaultGraphModified = false;
		modifyMeasureModeModified = false;
		modifPubGroupMailModified = false;
		modifPubUserMailModified = false;
		ordenArbolModified = false;
		cargaGlobalCtesIniModified = false;
		idSecuencialEmpresaModified = false;
		idConfigModified = false;
		logoInactivoModified = false;
		logoVacioModified = false;
		muestraEstadoArbolModified = false;
		aliasAdmModified = false;
		numTelefonoModified = false;
		visualizaArbolModified = false;
		pwdExpirationDateModified = false;
		idZonaHorariaModified = false;
		userIngenMobileModified = false;
		pwdResetModified = false;
		failedAuthentifAttemptsModified = false;
		localeModified = false;
		pwdMobileModified = false;
		dominioModified = false;
		urlDashboardModified = false;
	}
	/**
	 * Sets the __NAME__Modified flags to true
	 */
	protected void setModifiedFlags() {
		userIdModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		moduloIniModified = true;
		nivelExpandidoModified = true;
		toolbarStdModified = true;
		cargaMsgErrorIniModified = true;
		perfilActualModified = true;
		defaultGraphModified = true;
		modifyMeasureModeModified = true;
		modifPubGroupMailModified = true;
		modifPubUserMailModified = true;
		ordenArbolModified = true;
		cargaGlobalCtesIniModified = true;
		idSecuencialEmpresaModified = true;
		idConfigModified = true;
		logoInactivoModified = true;
		logoVacioModified = true;
		muestraEstadoArbolModified = true;
		aliasAdmModified = true;
		numTelefonoModified = true;
		visualizaArbolModified = true;
		pwdExpirationDateModified = true;
		idZonaHorariaModified = true;
		userIngenMobileModified = true;
		pwdResetModified = true;
		failedAuthentifAttemptsModified = true;
		localeModified = true;
		pwdMobileModified = true;
		dominioModified = true;
		urlDashboardModified = true;
	}
	/**
	 * <b>insert</b> inserts a new CenbdtConfigUsu in the DB.
	 * @param _connection <code>Connection</code> Connection to the DB
	 * @return <code>boolean</code> value indicating if the insertion was correct
	 * @exception SQLException comming from the JDBC.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 0;
		StringBuffer strColumns = new StringBuffer(543);
		StringBuffer strValues = new StringBuffer(96);
		StringBuffer strSentence;
		char cFirstTime = ' ';
		if (userIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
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
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (moduloIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODULO_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nivelExpandidoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NIVEL_EXPANDIDO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (toolbarStdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOOLBAR_STD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cargaMsgErrorIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CARGA_MSG_ERROR_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (perfilActualModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERFIL_ACTUAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (defaultGraphModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DEFAULT_GRAPH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (modifyMeasureModeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODIFY_MEASURE_MODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (modifPubGroupMailModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODIF_PUB_GROUP_MAIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (modifPubUserMailModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODIF_PUB_USER_MAIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (ordenArbolModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN_ARBOL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cargaGlobalCtesIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CARGA_GLOBAL_CTES_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idConfigModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONFIG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (logoInactivoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOGO_INACTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (logoVacioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOGO_VACIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (muestraEstadoArbolModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MUESTRA_ESTADO_ARBOL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (aliasAdmModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ALIAS_ADM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numTelefonoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_TELEFONO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (visualizaArbolModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VISUALIZA_ARBOL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (pwdExpirationDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PWD_EXPIRATION_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idZonaHorariaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ZONA_HORARIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userIngenMobileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_INGEN_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (pwdResetModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PWD_RESET");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (failedAuthentifAttemptsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FAILED_AUTHENTIF_ATTEMPTS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (localeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOCALE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (pwdMobileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PWD_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (dominioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DOMINIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (urlDashboardModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("URL_DASHBOARD");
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
		strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_CONFIG_USU(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		try {
			// 1 -> first column
			iIndex = 1;	
			ps = _connection.prepareStatement(strSentence.toString());
			if (userIdModified) {
				if (userIdNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, userId);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (moduloIniModified) {
				if (moduloIniNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, moduloIni);
				}
				iIndex++;
			}
			if (nivelExpandidoModified) {
				if (nivelExpandidoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nivelExpandido);
				}
				iIndex++;
			}
			if (toolbarStdModified) {
				if (toolbarStdNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, toolbarStd);
				}
				iIndex++;
			}
			if (cargaMsgErrorIniModified) {
				if (cargaMsgErrorIniNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, cargaMsgErrorIni);
				}
				iIndex++;
			}
			if (perfilActualModified) {
				if (perfilActualNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, perfilActual);
				}
				iIndex++;
			}
			if (defaultGraphModified) {
				if (defaultGraphNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, defaultGraph);
				}
				iIndex++;
			}
			if (modifyMeasureModeModified) {
				if (modifyMeasureModeNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, modifyMeasureMode);
				}
				iIndex++;
			}
			if (modifPubGroupMailModified) {
				if (modifPubGroupMailNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, modifPubGroupMail);
				}
				iIndex++;
			}
			if (modifPubUserMailModified) {
				if (modifPubUserMailNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, modifPubUserMail);
				}
				iIndex++;
			}
			if (ordenArbolModified) {
				if (ordenArbolNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, ordenArbol);
				}
				iIndex++;
			}
			if (cargaGlobalCtesIniModified) {
				if (cargaGlobalCtesIniNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, cargaGlobalCtesIni);
				}
				iIndex++;
			}
			if (idSecuencialEmpresaModified) {
				if (idSecuencialEmpresaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialEmpresa);
				}
				iIndex++;
			}
			if (idConfigModified) {
				if (idConfigNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idConfig);
				}
				iIndex++;
			}
			if (logoInactivoModified) {
				if (logoInactivoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, logoInactivo);
				}
				iIndex++;
			}
			if (logoVacioModified) {
				if (logoVacioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, logoVacio);
				}
				iIndex++;
			}
			if (muestraEstadoArbolModified) {
				if (muestraEstadoArbolNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setInt(iIndex, (muestraEstadoArbol ? 1 : 0));
				}
				iIndex++;
			}
			if (aliasAdmModified) {
				if (aliasAdmNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, aliasAdm);
				}
				iIndex++;
			}
			if (numTelefonoModified) {
				if (numTelefonoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, numTelefono);
				}
				iIndex++;
			}
			if (visualizaArbolModified) {
				if (visualizaArbolNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, visualizaArbol);
				}
				iIndex++;
			}
			if (pwdExpirationDateModified) {
				if (pwdExpirationDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(pwdExpirationDate.getTime()));
				}
				iIndex++;
			}
			if (idZonaHorariaModified) {
				if (idZonaHorariaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idZonaHoraria);
				}
				iIndex++;
			}
			if (userIngenMobileModified) {
				if (userIngenMobileNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, userIngenMobile);
				}
				iIndex++;
			}
			if (pwdResetModified) {
				if (pwdResetNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setInt(iIndex, (pwdReset ? 1 : 0));
				}
				iIndex++;
			}
			if (failedAuthentifAttemptsModified) {
				if (failedAuthentifAttemptsNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, failedAuthentifAttempts);
				}
				iIndex++;
			}
			if (localeModified) {
				if (localeNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, locale);
				}
				iIndex++;
			}
			if (pwdMobileModified) {
				if (pwdMobileNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, pwdMobile);
				}
				iIndex++;
			}
			if (dominioModified) {
				if (dominioNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, dominio);
				}
				iIndex++;
			}
			if (urlDashboardModified) {
				if (urlDashboardNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, urlDashboard);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * <b>insertAll</b> inserts a new CenbdtConfigUsu in the DB.
	 * @param _connection <code>Connection</code> Connection to the DB
	 * @return <code>boolean</code> value indicating if the insertion was correct
	 * @exception SQLException comming from the JDBC.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		// 1 -> first column
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (userIdNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, userId);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (moduloIniNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, moduloIni);
			}
			iIndex++;
			if (nivelExpandidoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nivelExpandido);
			}
			iIndex++;
			if (toolbarStdNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, toolbarStd);
			}
			iIndex++;
			if (cargaMsgErrorIniNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, cargaMsgErrorIni);
			}
			iIndex++;
			if (perfilActualNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, perfilActual);
			}
			iIndex++;
			if (defaultGraphNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, defaultGraph);
			}
			iIndex++;
			if (modifyMeasureModeNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, modifyMeasureMode);
			}
			iIndex++;
			if (modifPubGroupMailNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, modifPubGroupMail);
			}
			iIndex++;
			if (modifPubUserMailNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, modifPubUserMail);
			}
			iIndex++;
			if (ordenArbolNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, ordenArbol);
			}
			iIndex++;
			if (cargaGlobalCtesIniNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, cargaGlobalCtesIni);
			}
			iIndex++;
			if (idSecuencialEmpresaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialEmpresa);
			}
			iIndex++;
			if (idConfigNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idConfig);
			}
			iIndex++;
			if (logoInactivoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, logoInactivo);
			}
			iIndex++;
			if (logoVacioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, logoVacio);
			}
			iIndex++;
			if (muestraEstadoArbolNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (muestraEstadoArbol ? 1 : 0));
			}
			iIndex++;
			if (aliasAdmNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, aliasAdm);
			}
			iIndex++;
			if (numTelefonoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, numTelefono);
			}
			iIndex++;
			if (visualizaArbolNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, visualizaArbol);
			}
			iIndex++;
			if (pwdExpirationDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(pwdExpirationDate.getTime()));
			}
			iIndex++;
			if (idZonaHorariaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idZonaHoraria);
			}
			iIndex++;
			if (userIngenMobileNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, userIngenMobile);
			}
			iIndex++;
			if (pwdResetNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (pwdReset ? 1 : 0));
			}
			iIndex++;
			if (failedAuthentifAttemptsNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, failedAuthentifAttempts);
			}
			iIndex++;
			if (localeNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, locale);
			}
			iIndex++;
			if (pwdMobileNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, pwdMobile);
			}
			iIndex++;
			if (dominioNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, dominio);
			}
			iIndex++;
			if (urlDashboardNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, urlDashboard);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * <b>update</b> updates the current instance in the DB
	 * @param _connection <code>Connection</code> Connection to the DB
	 * @return <code>boolean</code> value indicating if the update was correct
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSentence;
		StringBuffer strSet = new StringBuffer(607);
		char cFirstTime = ' ';
		int iIndex = 0;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (userIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ID"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (moduloIniModified) {
			strSet.append(cFirstTime);
			strSet.append("MODULO_INI"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nivelExpandidoModified) {
			strSet.append(cFirstTime);
			strSet.append("NIVEL_EXPANDIDO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (toolbarStdModified) {
			strSet.append(cFirstTime);
			strSet.append("TOOLBAR_STD"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cargaMsgErrorIniModified) {
			strSet.append(cFirstTime);
			strSet.append("CARGA_MSG_ERROR_INI"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perfilActualModified) {
			strSet.append(cFirstTime);
			strSet.append("PERFIL_ACTUAL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (defaultGraphModified) {
			strSet.append(cFirstTime);
			strSet.append("DEFAULT_GRAPH"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (modifyMeasureModeModified) {
			strSet.append(cFirstTime);
			strSet.append("MODIFY_MEASURE_MODE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (modifPubGroupMailModified) {
			strSet.append(cFirstTime);
			strSet.append("MODIF_PUB_GROUP_MAIL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (modifPubUserMailModified) {
			strSet.append(cFirstTime);
			strSet.append("MODIF_PUB_USER_MAIL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordenArbolModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN_ARBOL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cargaGlobalCtesIniModified) {
			strSet.append(cFirstTime);
			strSet.append("CARGA_GLOBAL_CTES_INI"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_EMPRESA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idConfigModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONFIG"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (logoInactivoModified) {
			strSet.append(cFirstTime);
			strSet.append("LOGO_INACTIVO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (logoVacioModified) {
			strSet.append(cFirstTime);
			strSet.append("LOGO_VACIO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (muestraEstadoArbolModified) {
			strSet.append(cFirstTime);
			strSet.append("MUESTRA_ESTADO_ARBOL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (aliasAdmModified) {
			strSet.append(cFirstTime);
			strSet.append("ALIAS_ADM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numTelefonoModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_TELEFONO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (visualizaArbolModified) {
			strSet.append(cFirstTime);
			strSet.append("VISUALIZA_ARBOL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pwdExpirationDateModified) {
			strSet.append(cFirstTime);
			strSet.append("PWD_EXPIRATION_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idZonaHorariaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ZONA_HORARIA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userIngenMobileModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_INGEN_MOBILE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pwdResetModified) {
			strSet.append(cFirstTime);
			strSet.append("PWD_RESET"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (failedAuthentifAttemptsModified) {
			strSet.append(cFirstTime);
			strSet.append("FAILED_AUTHENTIF_ATTEMPTS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (localeModified) {
			strSet.append(cFirstTime);
			strSet.append("LOCALE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pwdMobileModified) {
			strSet.append(cFirstTime);
			strSet.append("PWD_MOBILE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dominioModified) {
			strSet.append(cFirstTime);
			strSet.append("DOMINIO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (urlDashboardModified) {
			strSet.append(cFirstTime);
			strSet.append("URL_DASHBOARD"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		// Only do an UPDATE when at least one column has been modified
		if (hasColumnToUpdate) {
			PreparedStatement psUpdate = null;
			strSentence = new StringBuffer(65+strSet.length());
			strSentence.append("UPDATE CENBDT_CONFIG_USU SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE USER_ID=? AND OPTIMIST_LOCK=?");
			try {
				// 1 -> first column
				iIndex = 1;	
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (userIdModified) {
					if (userIdNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, userId);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (moduloIniModified) {
					if (moduloIniNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, moduloIni);
					}
					iIndex++;
				}
				if (nivelExpandidoModified) {
					if (nivelExpandidoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nivelExpandido);
					}
					iIndex++;
				}
				if (toolbarStdModified) {
					if (toolbarStdNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, toolbarStd);
					}
					iIndex++;
				}
				if (cargaMsgErrorIniModified) {
					if (cargaMsgErrorIniNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, cargaMsgErrorIni);
					}
					iIndex++;
				}
				if (perfilActualModified) {
					if (perfilActualNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, perfilActual);
					}
					iIndex++;
				}
				if (defaultGraphModified) {
					if (defaultGraphNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, defaultGraph);
					}
					iIndex++;
				}
				if (modifyMeasureModeModified) {
					if (modifyMeasureModeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, modifyMeasureMode);
					}
					iIndex++;
				}
				if (modifPubGroupMailModified) {
					if (modifPubGroupMailNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, modifPubGroupMail);
					}
					iIndex++;
				}
				if (modifPubUserMailModified) {
					if (modifPubUserMailNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, modifPubUserMail);
					}
					iIndex++;
				}
				if (ordenArbolModified) {
					if (ordenArbolNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, ordenArbol);
					}
					iIndex++;
				}
				if (cargaGlobalCtesIniModified) {
					if (cargaGlobalCtesIniNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, cargaGlobalCtesIni);
					}
					iIndex++;
				}
				if (idSecuencialEmpresaModified) {
					if (idSecuencialEmpresaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idSecuencialEmpresa);
					}
					iIndex++;
				}
				if (idConfigModified) {
					if (idConfigNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idConfig);
					}
					iIndex++;
				}
				if (logoInactivoModified) {
					if (logoInactivoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, logoInactivo);
					}
					iIndex++;
				}
				if (logoVacioModified) {
					if (logoVacioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, logoVacio);
					}
					iIndex++;
				}
				if (muestraEstadoArbolModified) {
					if (muestraEstadoArbolNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setInt(iIndex, (muestraEstadoArbol ? 1 : 0));
					}
					iIndex++;
				}
				if (aliasAdmModified) {
					if (aliasAdmNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, aliasAdm);
					}
					iIndex++;
				}
				if (numTelefonoModified) {
					if (numTelefonoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, numTelefono);
					}
					iIndex++;
				}
				if (visualizaArbolModified) {
					if (visualizaArbolNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, visualizaArbol);
					}
					iIndex++;
				}
				if (pwdExpirationDateModified) {
					if (pwdExpirationDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(pwdExpirationDate.getTime()));
					}
					iIndex++;
				}
				if (idZonaHorariaModified) {
					if (idZonaHorariaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idZonaHoraria);
					}
					iIndex++;
				}
				if (userIngenMobileModified) {
					if (userIngenMobileNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, userIngenMobile);
					}
					iIndex++;
				}
				if (pwdResetModified) {
					if (pwdResetNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setInt(iIndex, (pwdReset ? 1 : 0));
					}
					iIndex++;
				}
				if (failedAuthentifAttemptsModified) {
					if (failedAuthentifAttemptsNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, failedAuthentifAttempts);
					}
					iIndex++;
				}
				if (localeModified) {
					if (localeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, locale);
					}
					iIndex++;
				}
				if (pwdMobileModified) {
					if (pwdMobileNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, pwdMobile);
					}
					iIndex++;
				}
				if (dominioModified) {
					if (dominioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, dominio);
					}
					iIndex++;
				}
				if (urlDashboardModified) {
					if (urlDashboardNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, urlDashboard);
					}
					iIndex++;
				}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, userId);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_USU");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * <b>delete</b> deletes the current instance of CenbdtConfigUsu from the DB
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @return <code>boolean</code> value indicating if the delete was correct
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		// 1 -> first variable in the prepared statement.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, userId);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0) { 
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_USU");
			}
		} finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * <b>read</b> gets a CenbdtConfigUsu instance initialiced
	 * with the values from the DB for the primary key specificed
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @param _userId <code>long</code>
	 * @return <code>CenbdtConfigUsu</code> the instance read, or null if no row matches
	 * @exception SQLException
	 */
	public static CenbdtConfigUsu read(Connection _connection, long _userId) throws SQLException {
		CenbdtConfigUsu refCenbdtConfigUsu = new CenbdtConfigUsu();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		// PREPARE STATEMENT
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _userId);
		iIndex++;
		// EXECUTE QUERY
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtConfigUsu.loadResultSet(rs);
		} else {
			refCenbdtConfigUsu = null;
		}
		ps.close();
		return refCenbdtConfigUsu;
	}
	/**
	 * <b>loadResultSet</b> loads the instance with the values in the current result set row. The initialization uses
	 * the getXXX methods of the ResultSet instance.
	 * 
	 * @param _rs <code>Resultset</code> resultSet with at leas the fields in the table needed by to initialize the
	 *        business object.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		userId = _rs.getLong("USER_ID");
		userIdNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		moduloIni = _rs.getString("MODULO_INI");
		moduloIniNull = _rs.wasNull();
		nivelExpandido = _rs.getLong("NIVEL_EXPANDIDO");
		nivelExpandidoNull = _rs.wasNull();
		toolbarStd = _rs.getString("TOOLBAR_STD");
		toolbarStdNull = _rs.wasNull();
		cargaMsgErrorIni = _rs.getString("CARGA_MSG_ERROR_INI");
		cargaMsgErrorIniNull = _rs.wasNull();
		perfilActual = _rs.getLong("PERFIL_ACTUAL");
		perfilActualNull = _rs.wasNull();
		defaultGraph = _rs.getLong("DEFAULT_GRAPH");
		defaultGraphNull = _rs.wasNull();
		modifyMeasureMode = _rs.getString("MODIFY_MEASURE_MODE");
		modifyMeasureModeNull = _rs.wasNull();
		modifPubGroupMail = _rs.getString("MODIF_PUB_GROUP_MAIL");
		modifPubGroupMailNull = _rs.wasNull();
		modifPubUserMail = _rs.getString("MODIF_PUB_USER_MAIL");
		modifPubUserMailNull = _rs.wasNull();
		ordenArbol = _rs.getLong("ORDEN_ARBOL");
		ordenArbolNull = _rs.wasNull();
		cargaGlobalCtesIni = _rs.getString("CARGA_GLOBAL_CTES_INI");
		cargaGlobalCtesIniNull = _rs.wasNull();
		idSecuencialEmpresa = _rs.getLong("ID_SECUENCIAL_EMPRESA");
		idSecuencialEmpresaNull = _rs.wasNull();
		idConfig = _rs.getLong("ID_CONFIG");
		idConfigNull = _rs.wasNull();
		logoInactivo = _rs.getString("LOGO_INACTIVO");
		logoInactivoNull = _rs.wasNull();
		logoVacio = _rs.getString("LOGO_VACIO");
		logoVacioNull = _rs.wasNull();
		muestraEstadoArbol = _rs.getBoolean("MUESTRA_ESTADO_ARBOL");
		muestraEstadoArbolNull = _rs.wasNull();
		aliasAdm = _rs.getString("ALIAS_ADM");
		aliasAdmNull = _rs.wasNull();
		numTelefono = _rs.getString("NUM_TELEFONO");
		numTelefonoNull = _rs.wasNull();
		visualizaArbol = _rs.getString("VISUALIZA_ARBOL");
		visualizaArbolNull = _rs.wasNull();
		if (_rs.getDate("PWD_EXPIRATION_DATE") != null) {
			pwdExpirationDate = new Date((_rs.getDate("PWD_EXPIRATION_DATE")).getTime());
		} else {
			pwdExpirationDate = null;
		}
		pwdExpirationDateNull = _rs.wasNull();
		idZonaHoraria = _rs.getLong("ID_ZONA_HORARIA");
		idZonaHorariaNull = _rs.wasNull();
		userIngenMobile = _rs.getLong("USER_INGEN_MOBILE");
		userIngenMobileNull = _rs.wasNull();
		pwdReset = _rs.getBoolean("PWD_RESET");
		pwdResetNull = _rs.wasNull();
		failedAuthentifAttempts = _rs.getLong("FAILED_AUTHENTIF_ATTEMPTS");
		failedAuthentifAttemptsNull = _rs.wasNull();
		locale = _rs.getString("LOCALE");
		localeNull = _rs.wasNull();
		pwdMobile = _rs.getString("PWD_MOBILE");
		pwdMobileNull = _rs.wasNull();
		dominio = _rs.getString("DOMINIO");
		dominioNull = _rs.wasNull();
		urlDashboard = _rs.getString("URL_DASHBOARD");
		urlDashboardNull = _rs.wasNull();
		resetModifiedFlags();
	}
	/**
	 * <b>search</b> gets a list of CenbdtConfigUsu that match the criteria
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @param _where <code>String</code> the SQL where to be added to the query.
	 * @param _sort <code>String</code> the SQL sort to be added to the query.
	 * @return <code>Vector</code> list of CenbdtConfigUsu.
	 * @exception SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_CONFIG_USU ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtConfigUsues = new Vector();
		while (ls_rs.next()) {
			CenbdtConfigUsu myCenbdtConfigUsu = new CenbdtConfigUsu();
			myCenbdtConfigUsu.loadResultSet(ls_rs);
			myCenbdtConfigUsues.addElement(myCenbdtConfigUsu);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtConfigUsues;
	}
	/**
	 * <b>searchIterator</b> gets a list of CenbdtConfigUsu that match the criteria
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @param _where <code>String</code> the SQL where to be added to the query.
	 * @param _sort <code>String</code> the SQL sort to be added to the query.
	 * @return <code>ISQLIterator</code> iterator for the list of CenbdtConfigUsu.
	 * @exception SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_CONFIG_USU ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtConfigUsues = new SQLIterator(ls_rs);
		return itCenbdtConfigUsues;
	}
	/**
	 * <b>countByCriteria</b> gets the number of records that match the criteria.
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @param _where <code>String</code> the SQL where to be added to the query.
	 * @return <code>long</code> the number of records that match the criteria.
	 * @exception SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_USU ";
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
	 * <b>sumByCriteria</b> gets the sum of a column that match the criteria.
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @param _where <code>String</code> the SQL where to be added to the query.
	 * @return <code>double</code> the sum of the column over the records that match the criteria.
	 * @exception SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONFIG_USU ";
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
	 * <b>functionByCriteria</b> gets an aggregate function over a column that match the criteria.
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @param _where <code>String</code> the SQL where to be added to the query.
	 * @return <code>Object</code> the result of the aggregate function that match the criteria.
	 * @exception SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONFIG_USU ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * <b>maxByCriteria</b> gets the maxximum of a column that match the criteria.
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @param _where <code>String</code> the SQL where to be added to the query.
	 * @return <code>Object</code> the result of the aggregate function that match the criteria.
	 * @exception SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * <b>minByCriteria</b> gets the minimum of a column that match the criteria.
	 * @param _connection <code>Connection</code> tet Connection to the DB
	 * @param _where <code>String</code> the SQL where to be added to the query.
	 * @return <code>Object</code> the result of the aggregate function that match the criteria.
	 * @exception SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * <b>newId</b> associates a NEW Id to a CenbdtConfigUsu, taken from the next value
	 * of the CENBDT_SEQ_CONFIG_USU sequence.
	 * @param _connection <code>Connection</code>Connection to the DB
	 * @exception SQLException
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_CONFIG_USU.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setUserId(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}
	/**
	 * <b>newId</b> associates a NEW Id to a CenbdtConfigUsu, using a connection
	 * taken from the pool.
	 * @exception SQLException
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}
	/**
	 * Class which helps iterate through a result set.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtConfigUsu myCenbdtConfigUsu = new CenbdtConfigUsu();
				myCenbdtConfigUsu.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtConfigUsu;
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
