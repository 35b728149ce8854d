package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiModifyConfigUsuData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiModifyConfigUsuHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiChangeUsrDefCompanyRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiMessageResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiChangeUsrDefCompanyRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiMessageResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtPasswordHis;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcss.DeleteUserServiceImpl;
import isf.domain.gcss.IUserUpdater;
import isf.domain.gcss.InvalidIPAddressException;
import isf.domain.gcss.InvalidUserCredentialsException;
import isf.domain.gcss.InvalidUserException;
import isf.domain.gcss.LoginCapabilityBlockedException;
import isf.domain.gcss.LoginServiceImpl;
import isf.domain.gcss.LogoffServiceImpl;
import isf.domain.gcss.NewUserServiceImpl;
import isf.domain.gcss.SecurityManagementException;
import isf.domain.gcss.SecurityProcessFactory;
import isf.domain.gcss.UnableToAccessInRestrictedModeException;
import isf.domain.gcss.UnableToPerformInNormalModeException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.User;
import isf.servlets.gcss.DeleteUserRequestDOMImpl;
import isf.servlets.gcss.LoginRequest;
import isf.servlets.gcss.LogoffRequestDOMImpl;
import isf.servlets.gcss.ModifyUserRequest;
import isf.servlets.gcss.ModifyUserResultDOMImpl;
import isf.servlets.gcss.NewUserRequest;
import isf.util.PropertiesLoader;
import isf.util.StringHelper;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.directory.InitialDirContext;

import org.w3c.dom.Element;

/**
 * Esta clase implementa los métodos:
 * 		1- Login, que realiza chequeos adicionales a la clase LoginServiceImpl del framework
 * 		2- CenBdiChangeUserDefaultCompany, que actualiza el registro de la compañía por defecto del usuario
 * 		3- newUser, que sobrecarga la creación de un usuario (al ser multiempresa debemos comprobar un nuevo login)
 * 		4- modifyUser, que sobrecarga la modificación de un usuario (al ser multiempresa debemos comprobar un nuevo login)
 * 		5- CenBdiPwdExpirationWarning, que comprueba si debe mostrar mensaje al usuario en el Login por expiración de su
 * 			password
 *
 */
public class CenBdiLogin implements Service {

	// Variable de tipo ResourceBundle
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	//Constantes de literales
	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	private static final String _INVALID_CREDENTIALS = "InvalidCredentials";
	private static final String _USER_NOT_FOUND = "UserNotFound";
	private static final String _NOT_LOGON_NOW = "NotLogonNow";
	private static final String _NOT_LOGON_HERE = "NotLogonHere";
	private static final String _PASSWORD_EXPIRED = "PasswordExpired";
	private static final String _ACCOUNT_DISABLED = "AccountDisabled";
	private static final String _ACCOUNT_EXPIRED = "AccountExpired";
	private static final String _RESET_PASSWORD = "ResetPassword";
	private static final String _ACCOUNT_LOCKED = "AccountLocked";
	private static final String _PASS_RECENTLY = "BDI_pass_not_used_recently";
	private static final String _LITERAL_PASS = " password=\"";
	private static final String _LITERAL_NEW_PASS = " newPassword=\"";
	private static final String _GENERIC_LOGIN_ERROR = "GenericLoginError";

	// Otros
	private static final long _USER_ERROR = -1007;
	private static final long _PASSWORD_ERROR = -1002;
	private static final long _DROPPED_USER_ERROR = -1009;

	/* (non-Javadoc)
	 * @see isf.servlets.Service#execute(isf.servlets.Request)
	 */
	public Result execute(Request request) throws BusinessRuleException,
			InvalidRequest, InvalidResult, InvalidUserException,
			LoginCapabilityBlockedException, InvalidUserCredentialsException,
			SecurityManagementException,
			UnableToAccessInRestrictedModeException, Exception {

		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;

		String db = null;
		Pool dbPool = null;
		java.sql.Connection conn = null;

		// Log
		Log logInstance = null;

		language = ((Request) request).getLanguage();
		country = ((Request) request).getCountry();
		method = ((Request) request).getMethod();
		methodName = method.getMethodName();

		ResourceBundle errorBundle = null;

		errorBundle = ResourceBundle.getBundle(_szBundleClassName,
				new Locale(language.getLanguageCode(), country
						.getCountryCode()));

		try {
			logInstance = Log.getInstance();

			// Obtenemos el profile, un pool y una conexión
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());

			// Trabajamos con el autocommit a false
			try {
				conn.setAutoCommit(false);
			} catch (java.sql.SQLException e) {
				Object[] errores = { e.toString() };

				logInstance.error("["
						+ new Timestamp(System.currentTimeMillis())
								.toString() + "]: Error [" + e.toString()
						+ "]");

				throw new BusinessRuleException(-100,
						"ErrorWhileOperatingDatabase",
						((CenBdiResourceBundle) errorBundle).getString(
								"ErrorWhileOperatingDatabase", errores));
			}

			logInstance.detail("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: INICIO FUNCION - Método llamado :[" + methodName
					+ "]");

			if (methodName.compareTo("login") == 0) {
				String sOldMethodInUse = CenBdiShared.getCteValueWithOutException("BDI_Login_UseOldMethod");
				if ("1".equals(sOldMethodInUse)) {
					rs = loginUserChangingPasswOld(conn, request,
							errorBundle);
				} else {
					rs = loginUserChangingPassw(conn, request, errorBundle);
				}
			} else if (methodName.compareTo("CenBdiChangeUserDefaultCompany") == 0) {
				rs = changeUserDefaultCompany(conn, request, errorBundle);
			} else if (methodName.compareTo("newUser") == 0) {
				rs = createNewOcenUser(conn, request, errorBundle);
			} else if (methodName.compareTo("modifyUser") == 0) {
				rs = modifyOcenUser(conn, request, errorBundle);
				conn.commit();
			} else if (methodName.compareTo("CenBdiPwdExpirationWarning") == 0) {
				rs = checkPassExpiration(conn, request, errorBundle);
			}

			else {
				Object[] errores = { methodName, "CenBdiLogin" };

				throw new BusinessRuleException(
						-100,
						"UnknownMethod",
						((CenBdiResourceBundle) errorBundle).getString(
								"UnknownMethod", errores));
			}
		} catch (Error _Error) {
			throw new BusinessRuleException(-100, "ErrorLdap",
					((CenBdiResourceBundle) errorBundle)
							.getString(_Error.getMessage()));
		} finally {
			if (conn != null) {
				// Liberamos la conexión
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}

		rs.setMethod(method);

		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis()).toString()
				+ "]: FIN FUNCION");

		return rs;
	}

	/**
	 * Escapa las comillas simples de un valor para incluirlo en un literal SQL
	 *
	 * @param value
	 * @return el valor escapado, o null si el valor es null
	 */
	private String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Actualiza el registro de la compañía por defecto del usuario
	 * 
	 */
	private Result changeUserDefaultCompany(Connection conn, Request request,
			ResourceBundle errorBundle) throws BusinessRuleException,
			InvalidRequest, InvalidResult {
		// Tipo de petición recibida (CenBdiChangeUserDefaultCompany)
		CenBdiChangeUsrDefCompanyRequestDOMImpl rq = null;
		// Objeto con el Login y la Compañía
		ICenBdiChangeUsrDefCompanyRequest.LoginCompany rqLoginCompany = null;
		// Nombre de usuario
		String szLoginName = null;
		// Compañía por defecto
		String szDefCompany = null;
		// Resultado simple
		Result rs = null;
		// Vector de usuarios
		Vector vUsers = null;
		// Registro a modificar
		GcssUser rowUsrModif = null;
		// Número de registros
		int iNumUsrs = 0;
		// Clausula de búsqueda
		String szWhere = null;
		// Log
		Log logInstance = null;

		// Captura de errores
		try {
			// Recogemos el request correcto
			rq = (CenBdiChangeUsrDefCompanyRequestDOMImpl) request;

			// Creamos el resultado
			rs = new ResultDBQueryDOMImpl();

			// Log
			logInstance = Log.getInstance();
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Comienzo del método");

			// Recogemos la información del objeto
			rqLoginCompany = rq.getLoginCompany();

			// Sacamos el nombre y la compañía del LoginCompany
			szLoginName = rqLoginCompany.getLogin();
			szDefCompany = StringHelper.padLeft(
					Long.toString(rqLoginCompany.getCompany()), 15, '0');

			// Log
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Obtenidos los datos de entrada");

			// Leemos la información
			szWhere = "LOGIN_NAME = '" + szDefCompany + escapeSqlLiteral(szLoginName)
					+ "' AND COMPANY_ID = TO_NUMBER('" + szDefCompany + "')";
			vUsers = GcssUser.search(conn, szWhere, null);
			if (vUsers == null) {
				Object[] errores = { new Integer(1), "GCSS_USER" };

				throw new BusinessRuleException(-100, "IncoherentData",
						((CenBdiResourceBundle) errorBundle).getString(
								"IncoherentData", errores));
			} else {
				iNumUsrs = vUsers.size();

				if (iNumUsrs != 1) {
					Object[] errores = { new Integer(1), "GCSS_USER" };

					throw new BusinessRuleException(-100, "IncoherentData",
							((CenBdiResourceBundle) errorBundle).getString(
									"IncoherentData", errores));
				} else {
					// Registro del usuario en la nueva compañía por defecto
					rowUsrModif = (GcssUser) vUsers.elementAt(0);

					// Modificamos el login de este registro a primarlo
					rowUsrModif.setLoginName(szLoginName);

					rowUsrModif.update(conn);

					// Log
					logInstance
							.trace("["
									+ new Timestamp(System
											.currentTimeMillis()).toString()
									+ "]: Cambiado el registro de la nueva empresa por defecto");
				} // Fin del else (if (iNumUsrs != 1))
			} // Fin del else (if (vUsers == null))

			// Leemos la información
			szWhere = "LOGIN_NAME = '" + escapeSqlLiteral(szLoginName)
					+ "' AND COMPANY_ID != TO_NUMBER('" + szDefCompany + "')";
			vUsers = GcssUser.search(conn, szWhere, null);
			if (vUsers == null) {
				Object[] errores = { new Integer(1), "GCSS_USER" };

				throw new BusinessRuleException(-100, "IncoherentData",
						((CenBdiResourceBundle) errorBundle).getString(
								"IncoherentData", errores));
			} else {
				iNumUsrs = vUsers.size();

				if (iNumUsrs != 1) {
					Object[] errores = { new Integer(1), "GCSS_USER" };

					throw new BusinessRuleException(-100, "IncoherentData",
							((CenBdiResourceBundle) errorBundle).getString(
									"IncoherentData", errores));
				} else {
					// Registro del usuario en la antigua compañía por defecto
					rowUsrModif = (GcssUser) vUsers.elementAt(0);

					szDefCompany = StringHelper.padLeft(Long
							.toString(rowUsrModif.getCompanyId()), 15, '0');

					// Prefijamos el login de este registro con su compañía
					rowUsrModif
							.setLoginName(szDefCompany + szLoginName);
					
					rowUsrModif.update(conn);

					// Log
					logInstance
							.trace("["
									+ new Timestamp(System
											.currentTimeMillis()).toString()
									+ "]: Cambiado el registro de la antigua empresa por defecto");
				} // Fin del else (if (iNumUsrs != 1))
			} // Fin del else (if (vUsers == null))

			// Confirmamos los cambios
			conn.commit();
		} // Fin del try capturador de errores de SQL y de registro
		catch (java.sql.SQLException e) {
			Object[] errores = { e.toString() };

			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");

			throw new BusinessRuleException(-100,
					"ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) errorBundle).getString(
							"ErrorWhileOperatingDatabase", errores));
		} catch (GcgcCorruptedRegisterException e) {
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");

			throw new BusinessRuleException(-100, "CorruptedData",
					((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));
		}

		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis()).toString()
				+ "]: FIN FUNCION");

		// Retornamos el resultado
		return rs;
	}

	/**
	 * Crea el nuevo nombre de login para el usuario si fuera necesario (al ser
	 * multiempresa deben ser únicos).
	 * 
	 */
	private Result createNewOcenUser(Connection conn, Request request,
			ResourceBundle errorBundle) throws BusinessRuleException,
			InvalidRequest, InvalidResult, SecurityManagementException,
			UnableToPerformInNormalModeException {
		// Nombre de usuario
		String szLoginName = null;
		// Compañía por defecto
		String szDefCompany = null;
		// Petición de borrado
		DeleteUserRequestDOMImpl rqDeleteUser = null;
		// Resultado simple
		Result rs = null;
		// Vector de usuarios
		Vector vUsers = null;
		// Número de registros
		int iNumUsrs = 0;
		// Clausula de búsqueda
		String szWhere = null;
		// Estructura de datos del usuario
		CenBdiModifyConfigUsuData stUserData = null;
		// Log
		Log logInstance = null;

		// Captura de errores de borrado
		try {
			logInstance = Log.getInstance();
			stUserData = new CenBdiModifyConfigUsuData();

			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Comienzo del método");

			// Sacamos el nombre de usuario y la compañía por defecto
			szLoginName = ((NewUserRequest) request).getLogin();
			szDefCompany = StringHelper.padLeft(Long
					.toString(((NewUserRequest) request).getCompanyId()), 15, '0');

			// Búsqueda de usuario con ese nombre y otra compañía
			szWhere = "LOGIN_NAME = '" + escapeSqlLiteral(szLoginName)
					+ "' AND COMPANY_ID != TO_NUMBER('" + szDefCompany + "')";

			vUsers = GcssUser.search(conn, szWhere, null);

			// Log
			logInstance
					.trace("["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: Datos de Entrada y de Base de Datos obtenidos");

			if (vUsers != null)
				iNumUsrs = vUsers.size();

			// Si hay más de 1
			if (iNumUsrs > 1) {
				Object[] errores = { new Integer(1), "GCSS_USER" };

				throw new BusinessRuleException(-100, "IncoherentData",
						((CenBdiResourceBundle) errorBundle).getString(
								"IncoherentData", errores));
			} else {
				// Si ya existe
				if (iNumUsrs == 1) {
					// Establecemos el nuevo nombre del usuario si lo
					// hubiera
					((org.w3c.dom.Element) request.getDocument()
							.getDocumentElement().getFirstChild()).setAttribute(
							"login", szDefCompany + szLoginName);
				}
			} // Fin del else (if (iNumUsrs > 1))

			// Log
			logInstance
					.trace("["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: Modificaciones hechas, si hubo");

			// Creación del usuario nuevo
			rs = new NewUserServiceImpl().execute(request);

			// Log
			logInstance
					.trace("["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: Llamado el procedimiento de nuevo usuario");

			try {
				// Sacamos el código del usuario
				stUserData.setUserId(Long.valueOf( ((ResultDOMImpl) rs)
						.getDocument().getDocumentElement().getFirstChild()
						.getFirstChild().getNodeValue()) );

				stUserData.setActualUser(String.valueOf(request.getUser().getId()));
				stUserData
						.setExpandedLevel(((NewUserRequest) request).getCompanyId());

				// Seteamos el INITIAL_MODULE por defecto
				CenBdiModifyConfigUsuHelper.setDefaultInitModule(conn, stUserData,
						errorBundle);

				// Log
				logInstance.trace("["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Modulo inicial asignado");

				// Confirmamos los cambios
				try {
					conn.commit();
				} catch (java.sql.SQLException e) {
					Object[] errores = { e.toString() };

					logInstance.error("["
							+ new Timestamp(System.currentTimeMillis())
									.toString() + "]: Error [" + e.toString()
							+ "]");

					throw new BusinessRuleException(-100,
							"ErrorWhileOperatingDatabase",
							((CenBdiResourceBundle) errorBundle).getString(
									"ErrorWhileOperatingDatabase", errores));
				}

			} // Fin del try
			catch (BusinessRuleException e) {
				try {
					// Creamos una petición de borrado con el último usuario
					// creado.
					rqDeleteUser = new DeleteUserRequestDOMImpl(DOMHelper.stringToDOM("<content method=\"deleteUser\" user=\""
									+ request.getUser().getId()
									+ "\" userName=\""
									+ request.getUser().getName()
									+ "\" profileId=\""
									+ request.getProfile().getId()
									+ "\" language=\""
									+ request.getLanguage()
											.getLanguageCode()
									+ "\" country = \""
									+ request.getCountry()
											.getCountryCode()
									+ "\" sessionId=\""
									+ request.getSessionId()
									+ "\" authorityId=\""
									+ request
											.getSessionAuthorityId()
									+ "\">"
									+ "    <user targetUserId=\""
									+ stUserData.getUserId()
									+ "\"></user>" + "</content>"));

					// Borramos al usuario recién creado
					rs = new DeleteUserServiceImpl()
							.execute(rqDeleteUser);
				} catch (Exception eNewExcept) {
					Object[] errores = { ((CenBdiResourceBundle) errorBundle).getString("DeleteUser"),
							e.toString() };

					logInstance.error("["
							+ new Timestamp(System.currentTimeMillis())
									.toString() + "]: Error ["
							+ eNewExcept.toString() + "]");

					throw new BusinessRuleException(-100, "ErrorAfterError",
							((CenBdiResourceBundle) errorBundle).getString("ErrorAfterError", errores));
				} // Fin del catch (secundario)

				throw e;
			} // Fin del catch (primario)
		} // Fin del try capturador de errores de SQL
		catch (java.sql.SQLException e) {
			Object[] errores = { e.toString() };

			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");

			throw new BusinessRuleException(-100,
					"ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) errorBundle).getString(
							"ErrorWhileOperatingDatabase", errores));
		}
		catch (BusinessRuleException e) {
			// Lanzamos el error
			throw e;
		}

		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis()).toString()
				+ "]: FIN FUNCION");
		
		// Retornamos el resultado
		return rs;
	}

	/**
	 * Modifica el nombre de login para el usuario si fuera necesario (al ser
	 * multiempresa deben ser únicos).
	 * 
	 */
	private Result modifyOcenUser(Connection conn, Request request,
			ResourceBundle errorBundle) throws BusinessRuleException,
			InvalidRequest, InvalidResult, SecurityManagementException,
			UnableToPerformInNormalModeException {
		// Nombre de usuario
		String szLoginName = null;
		// Compañía por defecto
		String szDefCompany = null;
		// Resultado simple
		Result rs = null;
		// Vector de usuarios
		Vector vUsers = null;
		// Número de registros
		int iNumUsrs = 0;
		// Clausula de búsqueda
		String szWhere = null;
		// Nombre de usuario anterior
		String szOldLogin = null;
		// Log
		Log logInstance = null;
		// Captura de errores de borrado
		try {
			logInstance = Log.getInstance();

			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Comienzo del método");

			// Sacamos el nombre de usuario y la compañía por defecto
			szLoginName = ((ModifyUserRequest) request).getLogin();
			szDefCompany = StringHelper.padLeft(Long
					.toString(((NewUserRequest) request).getCompanyId()), 15, '0');

			// Obtenemos el login anterior de la base de datos del usuario
			szOldLogin = GcssUser.read(conn,
					((ModifyUserRequest) request).getTargetUserId())
					.getLoginName();

			// Si ha cambiado el nombre de usuario, continuamos
			if (szOldLogin.compareTo(szLoginName) != 0) {
				// Si le asignamos el mismo login con la misma compañía
				// mantenemos el que ya tenía asignado
				if (szOldLogin.compareTo(szDefCompany + szLoginName) == 0) {
					((org.w3c.dom.Element) request.getDocument()
							.getDocumentElement().getFirstChild()).setAttribute(
							"login", szDefCompany + szLoginName);

					// Log
					logInstance
							.trace("["
									+ new Timestamp(System
											.currentTimeMillis()).toString()
									+ "]: Login reconvertido");
				} else {
					// Búsqueda de usuario con nuevo login
					szWhere = "LOGIN_NAME = '" + escapeSqlLiteral(szLoginName) + "'";

					vUsers = GcssUser.search(conn, szWhere, null);

					// Log
					logInstance
							.trace("["
									+ new Timestamp(System
											.currentTimeMillis()).toString()
									+ "]: Datos de Entrada y de Base de Datos obtenidos");

					if (vUsers != null)
						iNumUsrs = vUsers.size();

					// Si hay más de 1
					if (iNumUsrs > 1) {
						Object[] errores = { new Integer(1), "GCSS_USER" };

						throw new BusinessRuleException(-100,
								"IncoherentData",
								((CenBdiResourceBundle) errorBundle).getString(
										"IncoherentData", errores));
					} else {
						// Si ya existe
						if (iNumUsrs == 1) {
							if (((GcssUser) vUsers.elementAt(0))
									.getCompanyId() != Long.valueOf(szDefCompany).longValue()) {
								((org.w3c.dom.Element) request.getDocument()
										.getDocumentElement().getFirstChild())
										.setAttribute("login", szDefCompany
												+ szLoginName);
							}
						}
					} // Fin del else (if (iNumUsrs > 1))
				}// Fin del else
			} // if (szOldLogin.compareTo (szLoginName) != 0)

			// Log
			logInstance
					.trace("["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: Modificaciones hechas, si hubo");

			// Modificación del usuario
			rs = updateUser(conn, request);

			// Log
			logInstance
					.trace("["
							+ new Timestamp(System.currentTimeMillis())
									.toString()
							+ "]: Llamado el procedimiento de nuevo usuario");

		}// Fin del try capturador de errores de SQL
		catch (java.sql.SQLException e) {
			Object[] errores = { e.toString() };

			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");

			throw new BusinessRuleException(-100,
					"ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) errorBundle).getString(
							"ErrorWhileOperatingDatabase", errores));
		} catch (GcgcCorruptedRegisterException e) {
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");

			throw new BusinessRuleException(-100, "CorruptedData",
					((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));
		}
		catch (BusinessRuleException e) {
			// Lanzamos el error
			throw e;
		}

		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis()).toString()
				+ "]: FIN FUNCION");
		
		// Retornamos el resultado
		return rs;
	}

	/**
	 * @param connection
	 * @param request
	 * @return rs
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws SecurityManagementException
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException
	 */
	private Result updateUser(Connection connection, Request request)
			throws BusinessRuleException, InvalidRequest,
			SecurityManagementException, InvalidResult,
			GcgcCorruptedRegisterException, SQLException {
		ModifyUserRequest modifyuserrequest = (ModifyUserRequest) request;
		ModifyUserResultDOMImpl modifyuserresultdomimpl = null;
		String countryCode = modifyuserrequest.getCountry().getCountryCode();
		String languageCode = modifyuserrequest.getLanguage()
				.getLanguageCode();
		SecurityProcessFactory securityprocessfactory = SecurityProcessFactory
				.getInstance();
		IUserUpdater iuserupdater = securityprocessfactory.getUserUpdater();
		iuserupdater.modifyUser(connection, new Locale(languageCode,
				countryCode), modifyuserrequest.getTargetUserId(),
				modifyuserrequest.getCompanyId(), modifyuserrequest.getName(),
				modifyuserrequest.getLogin(), modifyuserrequest.getPassword(),
				modifyuserrequest.getCreationDate(), modifyuserrequest
						.getProgrammedDropDate(), modifyuserrequest
						.getAccessConfigurationId());
		modifyuserresultdomimpl = new ModifyUserResultDOMImpl();
		return modifyuserresultdomimpl;
	}

	/**
	 * Login y cambio de la password si fuera necesario
	 *
	 * @param conn
	 * @param request
	 * @param errorBundle
	 * @return rs
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidIPAddressException
	 * @throws InvalidUserException
	 * @throws LoginCapabilityBlockedException
	 * @throws InvalidUserCredentialsException
	 * @throws SecurityManagementException
	 * @throws UnableToAccessInRestrictedModeException
	 * @throws Exception
	 */
	private Result loginUserChangingPasswOld(Connection conn, Request request,
			ResourceBundle errorBundle) throws BusinessRuleException,
			InvalidRequest, InvalidIPAddressException, InvalidUserException,
			LoginCapabilityBlockedException, InvalidUserCredentialsException,
			SecurityManagementException,
			UnableToAccessInRestrictedModeException, Exception {
		// Variables
		String szLoginName = null;
		String szPassword = null;
		String szNewPassword = null;
		Properties propiedades = null;
		String sizePasswordAct = null;
		String passwordSize = null;
		String alphaNumCharAct = null;
		String alphaNumChar = null;
		String upperLowerAct = null;
		Date dPwdExpirationDate = null;
		String passNotUsedRecently = null;

		String loginTrace = null;
		String replaceNewPass = null;
		String replacePass = null;

		// Obtenemos las propiedades
		try {
			propiedades = PropertiesLoader.getInstance().getProperties(
					"ocen.bdi.comun.CenBdiLogin.properties");

			sizePasswordAct = propiedades.getProperty("sizePasswordAct");
			passwordSize = propiedades.getProperty("passwordSize");
			alphaNumCharAct = propiedades.getProperty("alphaNumCharAct");
			alphaNumChar = propiedades.getProperty("alphaNumChar");
			upperLowerAct = propiedades.getProperty("upperLowerAct");
			passNotUsedRecently = propiedades
					.getProperty("passNotUsedRecently");
		} catch (Exception e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"NoCenBdiLoginError", ((CenBdiResourceBundle) errorBundle).getString("NoCenBdiLoginError"));
		}

		ResultDOMImpl rs = null;
		Vector vUsers = null;
		GcssUser rowUsrModif = null;
		CenbdtConfigUsu pCenbdtConfigUsu = null;
		String szWhere = null;
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance
				.info("["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Comienzo del método");

		// Creamos el objeto en XML del login
		LoginRequest loginrequest = (LoginRequest) request;

		// Si esta marcado que sea case-insensitive
		if (upperLowerAct.equals("1")) {
			szWhere = "lower(LOGIN_NAME) = lower('" + escapeSqlLiteral(loginrequest.getLogin())
					+ "')";
		} else {
			szWhere = "LOGIN_NAME = '" + escapeSqlLiteral(loginrequest.getLogin()) + "'";
		}

		/*
		 * OJO: No se utiliza ORDER_BY porque, en toda la tabla, el LOGIN_NAME
		 * debe ser unico, luego ya no hay más que un usuario
		 */

		// Buscamos al usuario
		vUsers = GcssUser.search(conn, szWhere, null);

		// Datos iniciales
		String login = loginrequest.getLogin();

		// Si sólo se encuentra 1
		if (vUsers.size() == 1) {
			// Sacamos el registro de la base de datos
			rowUsrModif = (GcssUser) vUsers.get(0);
			// Obtenemos el nombre de usuario primario, independientemente de
			// si ha metido
			// el login correcto
			login = rowUsrModif.getLoginName();

			pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, rowUsrModif
					.getUserId());

			dPwdExpirationDate = pCenbdtConfigUsu.getPwdExpirationDate();

		}

		// Traza de la petición, ocultando las password si así está configurado
		loginTrace = request.toString();
		if (CenBdiShared.getLoginTracePassword()) {
			// Log
			szPassword = ((LoginRequest) request).getPassword();
			szNewPassword = DOMHelper.getAttributeValue(DOMHelper.getNodeByKey(
					request.getDocument(), "credentials"), "newPassword");
			if (szNewPassword != null) {
				replaceNewPass = _LITERAL_NEW_PASS + szNewPassword + "\"";
			} else {
				replaceNewPass = _LITERAL_NEW_PASS;
			}
			replacePass = _LITERAL_PASS + szPassword + "\"";
			loginTrace = String_helper.replace(loginTrace, replaceNewPass, "");
			loginTrace = String_helper.replace(loginTrace, replacePass, "");
			// Log:FIN
		}
		logInstance.trace(loginTrace);

		// Sobreescribo el Login
		DOMHelper.setAttributeValue(DOMHelper.getNodeByKey(request
				.getDocument(), "credentials"), "login", login);

		// Integracion con LDAP
        String sLoginRequest = DOMHelper.getAttributeValue(DOMHelper.getNodeByKey(request
              .getDocument(), "credentials"), "login");
        String sPasswordRequest = DOMHelper.getAttributeValue(DOMHelper.getNodeByKey(request
              .getDocument(), "credentials"), "password");
		if (rowUsrModif != null) {
			if (loginLDAP(sLoginRequest, sPasswordRequest, rowUsrModif.getUserId(), conn)) {
				DOMHelper.setAttributeValue(DOMHelper.getNodeByKey(request
						.getDocument(), "credentials"), "password",
						rowUsrModif.getPassword());
			}
		}

		// Hacemos el login estándar para comprobar que existe el usuario y que
		// la contraseña
		// es la correcta
		rs = (ResultDOMImpl) new LoginServiceImpl().execute(request);

		logInstance
				.info("["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Login Hecho, buscamos cambio de Password");

		// Obtenemos las contraseñas (la antigua y la nueva) y el login
		szLoginName = ((LoginRequest) request).getLogin();
		szPassword = ((LoginRequest) request).getPassword();
		szNewPassword = DOMHelper.getAttributeValue(DOMHelper.getNodeByKey(
				request.getDocument(), "credentials"), "newPassword");

		// En un entorno distinto al de producción, el login debe llevar
		// el prefijo del entorno
		if ((CenBdiShared.getCheckNoProductiveEnvironment() == 1)
				&& (!readPropertyToNode("ocen.general.environment")
						.equalsIgnoreCase(CenBdiShared
								.getCteEnvironmentProduction()))) {
			String prefName = null;
			String stPref = null;
			int iPos = 0;

			stPref = readPropertyToNode("ocen.general.environment");

			if (!stPref.equals("")) {
				if ((szLoginName == null) || (szLoginName.equals(""))
						|| (!szLoginName.contains("_"))) {
					Object[] errArg = { stPref + "_" };
					throw new CenBusinessRuleException(-100,
							"ErrorNoProductiveEnvironment", ((CenBdiResourceBundle) errorBundle)
									.getString("ErrorNoProductiveEnvironment",
											errArg));
				} else {
					iPos = szLoginName.lastIndexOf('_');

					prefName = szLoginName.substring(0, iPos);

					if (!prefName.equalsIgnoreCase(stPref)) {
						Object[] errArg = { stPref + "_" };
						throw new CenBusinessRuleException(-100,
								"ErrorNoProductiveEnvironment",
								((CenBdiResourceBundle) errorBundle)
										.getString(
												"ErrorNoProductiveEnvironment",
												errArg));
					} // Fin del if (!prefName.equalsIgnoreCase (stPref))
				} // Fin del else (if ((szLoginName == null) ||
				// (szLoginName.equals (""))))
			} // Fin del if (!stPref.equals (""))
		}

		boolean error3 = false;
		boolean error4 = false;
		boolean error5 = false;
		boolean error6 = false;
		boolean error7 = false;
		String numberNumCharAct = null;
		String monthChangePassword = null;
		String equalsUserPassAct = null;
		Calendar calNewNextAuthentifi = null;
		Date dNewNextAuthentifi = null;
		int cont = 0;
		int month = 0;
		boolean error8 = false;
		boolean error9 = false;

		// Comparativas de las propiedades

		numberNumCharAct = propiedades.getProperty("numberNumCharAct");
		monthChangePassword = propiedades.getProperty("monthChangePassword");
		equalsUserPassAct = propiedades.getProperty("equalsUserPassAct");

		if (szNewPassword == null || szNewPassword.trim().equals("")
				|| szNewPassword.equals("")) {
			if (equalsUserPassAct != null && !equalsUserPassAct.equals("0"))
				if (szLoginName.equals(szPassword)
						|| szLoginName.equals(szPassword.trim()))
					error3 = true;

			if (error3 == false) {
				if (numberNumCharAct != null
						&& new Long(numberNumCharAct).longValue() > 0) {
					for (int i = 0; i < szPassword.length(); i++) {
						char caracter = szPassword.charAt(i);
						if (Character.isDigit(caracter)) {
							cont++;
						}
					}
				}
			}

			if (error3 == false)
				if (numberNumCharAct != null
						&& new Long(numberNumCharAct).longValue() > 0)
					if (cont < new Long(numberNumCharAct).longValue())
						error4 = true;

			if (error3 == false && error4 == false)
				if (monthChangePassword != null
						&& dPwdExpirationDate != null
						&& !monthChangePassword.equals("0"))
					if (dPwdExpirationDate.before(new Date(
							new java.util.Date().getTime())))
						error5 = true;

			if (error3 == false && error4 == false && error5 == false)
				// Controlamos la longitud mínima de la password actual
				// contra el parámetro de configuración
				if ((sizePasswordAct.equals("1"))
						&& (szPassword.length() < new Long(passwordSize)
								.longValue()))
					error9 = true;

		}

		// Si la contraseña nueva no es nula y están marcadas las
		// características de la misma,
		// Error1: Longitud menor a la configurada
		// Error2: Menos caracteres distintos de letras de los configurados
		boolean error1 = false;
		boolean error2 = false;
		if (szNewPassword == null || szNewPassword.trim().equals("")
				|| szNewPassword.equals(szPassword))
			;
		else {
			if ((sizePasswordAct.equals("1"))
					&& (szNewPassword.length() < new Long(passwordSize)
							.longValue()))
				error1 = true;

			// Variables del Error2
			int count = 0;

			if (error1 == false)
				if (szNewPassword == null || szNewPassword.trim().equals(""))
					;
				else {
					if (!szNewPassword.equals(szPassword))
						if (alphaNumCharAct.equals("1")) {
							for (int i = 0; i < szNewPassword.length()
									&& count < Long.valueOf(alphaNumChar);) {
								char caract = szNewPassword.charAt(i);
								if (!Character.isLetter(caract))
									count++;
								i++;
							}
						}
				}

			if (error1 == false)
				if (szNewPassword == null || szNewPassword.trim().equals(""))
					;
				else {
					if (!szNewPassword.equals(szPassword))
						if (alphaNumCharAct.equals("1")) {
							if (count < Long.valueOf(alphaNumChar))
								error2 = true;
						}
				}

			if (error1 == false && error2 == false)
				if (szNewPassword == null || szNewPassword.trim().equals(""))
					;
				else {
					if (!szNewPassword.equals(szPassword))
						if (equalsUserPassAct != null
								&& !equalsUserPassAct.equals("0")) {
							if (szLoginName.equals(szNewPassword)
									|| szLoginName.equals(szNewPassword.trim())) {
								error6 = true;
							}
						}
				}

			if (error1 == false && error2 == false && error6 == false)
				if (szNewPassword == null || szNewPassword.trim().equals(""))
					;
				else {
					if (!szNewPassword.equals(szPassword))
						if (numberNumCharAct != null
								&& new Long(numberNumCharAct).longValue() > 0) {
							cont = 0;
							for (int i = 0; i < szNewPassword.length(); i++) {
								char caracter = szNewPassword.charAt(i);
								if (Character.isDigit(caracter)) {
									cont++;
								}
							}
							if (cont < new Long(numberNumCharAct).longValue())
								error7 = true;
						}
				}

		}
		// Con "BDI_pass_not_used_recently" activo se comprueba que la nueva
		// password no esté en el histórico y se guarda en él
		if(CenBdiShared.getCteValue("BDI_pass_not_used_recently").equalsIgnoreCase("TRUE")) {
			if (error1 == false && error2 == false && error6 == false
					&& error7 == false)
				if (szNewPassword == null || szNewPassword.trim().equals(""))
					;
				else {
					if (!szNewPassword.equals(szPassword))
						if (numberNumCharAct != null
								&& new Long(numberNumCharAct).longValue() > 0) {
							CenbdtPasswordHis passHis = null;
							long userId = rowUsrModif.getUserId();

							szWhere = "USER_ID = '" + userId + "'";

							Vector vPassHis = CenbdtPasswordHis.search(conn,
									szWhere, "FECHA_PASS");

							for (int i = 0; i < vPassHis.size(); i++) {
								passHis = (CenbdtPasswordHis) vPassHis
										.elementAt(i);
								if (passHis.getPassword().equals(szNewPassword))
									error8 = true;
							}
							if (!error8) {
								if (!szNewPassword.equals(szPassword)) {
									if (vPassHis.size() == Integer
											.parseInt(passNotUsedRecently)) {
										passHis = (CenbdtPasswordHis) vPassHis
												.elementAt(0);
										passHis.delete(conn);
									}
									Calendar calendar = Calendar.getInstance();
									java.util.Date currentDate = calendar
											.getTime();
									Date date = new Date(currentDate.getTime());

									passHis = new CenbdtPasswordHis();
									passHis.newId();
									passHis
											.setUserId(userId);
									passHis
											.setPassword(szNewPassword);
									passHis.setFechaPass(date);
									passHis.setCodUsuarioAct(Long
											.toString(userId));
									passHis
											.insert(conn);
								}
							}
						}
				}

		}
		if (error1 || error2 || error3 || error4 || error5 || error6 || error7
				|| error8 || error9) {
			ResultDOMImpl rsSupport = new ResultDOMImpl();
			LogoffRequestDOMImpl rqLogoff = null;
			User stUser;
			stUser = new User();
			Method stMethod = new Method("logoff");

			szNewPassword = DOMHelper.getNodeValue(DOMHelper.getNodeByKey(rs
					.getDocument(), "userId"));
			stUser.setId(Long.valueOf(DOMHelper.getNodeValue(DOMHelper.getNodeByKey(
					rs.getDocument(), "userId"))) );
			stUser.setName(DOMHelper.getNodeValue(DOMHelper.getNodeByKey(rs
					.getDocument(), "userName")));
			rsSupport.setMethod(stMethod);

			Language lan = new Language();
			lan.setLanguageCode(request.getLanguage()
					.getLanguageCode());
			Country country = new Country();
			country.setCountryCode(request.getCountry()
					.getCountryCode());
			rsSupport.setUser(stUser);
			rsSupport.setLanguage(lan);
			rsSupport.setCountry(country);
			rsSupport.setSessionId(DOMHelper.getNodeValue(DOMHelper.getNodeByKey(
					rs.getDocument(), "sessionId")));
			rsSupport.setSessionAuthorityId(DOMHelper.getNodeValue(DOMHelper
					.getNodeByKey(rs.getDocument(), "authorityId")));
			rqLogoff = new LogoffRequestDOMImpl(rsSupport.getDocument());
			new LogoffServiceImpl().execute(rqLogoff);

			if (error1)
				throw new BusinessRuleException(-100,
						(((CenBdiResourceBundle) errorBundle)
								.getString("ErrorPasswordSize") + passwordSize),
						"ErrorPasswordSize");

			if (error2)
				throw new BusinessRuleException(-100,
						(((CenBdiResourceBundle) errorBundle)
								.getString("ErrorPasswordChar") + alphaNumChar),
						"ErrorPasswordChar");

			if (error3) {

				throw new CenBusinessRuleException(-100,
						"ErrorEqualsUserPass", ((CenBdiResourceBundle) errorBundle).getString("ErrorEqualsUserPass"));
			}

			if (error4) {
				Object[] errArg = { numberNumCharAct };
				throw new CenBusinessRuleException(-100, "ErrorNumCharPass",
						((CenBdiResourceBundle) errorBundle).getString("ErrorNumCharPass", errArg));
			}
			if (error5) {

				throw new CenBusinessRuleException(-100,
						"ErrorAuthentificationDate", ((CenBdiResourceBundle) errorBundle).getString("ErrorAuthentificationDate"));
			}
			if (error6) {

				throw new CenBusinessRuleException(-100,
						"ErrorEqualsUserNewPass", ((CenBdiResourceBundle) errorBundle).getString("ErrorEqualsUserNewPass"));
			}
			if (error7) {

				Object[] errArg = { numberNumCharAct };
				throw new CenBusinessRuleException(-100,
						"ErrorNumCharNewPass", ((CenBdiResourceBundle) errorBundle).getString("ErrorNumCharNewPass", errArg));
			}
			if (error8) {
				Object[] errArg = { passNotUsedRecently };
				throw new CenBusinessRuleException(-100,
						"ErrorPassNotUsedRecently",
						((CenBdiResourceBundle) errorBundle).getString(
								"ErrorPassNotUsedRecently", errArg));
			}
			if (error9) {
				Object[] errArg = { passwordSize };
				throw new CenBusinessRuleException(-100,
						"ErrorOldPasswordSize",
						((CenBdiResourceBundle) errorBundle).getString(
								"ErrorOldPasswordSize", errArg));
			}
		}

		// Cambiamos la contraseña sólo si se ha escrito una nueva
		if (szNewPassword == null || szNewPassword.trim().equals("")
				|| szNewPassword.equals(szPassword))
			;
		else {
			try {
				// Si esta marcado que sea case-insensitive
				if (upperLowerAct.equals("1")) {
					szWhere = "lower(LOGIN_NAME) = lower('" + escapeSqlLiteral(szLoginName)
							+ "') AND PASSWORD = '" + escapeSqlLiteral(szPassword) + "'";
				} else {
					szWhere = "LOGIN_NAME = '" + escapeSqlLiteral(szLoginName)
							+ "' AND PASSWORD = '" + escapeSqlLiteral(szPassword) + "'";
				}

				// Buscamos al usuario
				vUsers = GcssUser.search(conn, szWhere, null);

				// Si sólo se encuentra 1
				if (vUsers.size() == 1) {
					// Sacamos el registro de la base de datos
					rowUsrModif = (GcssUser) vUsers.get(0);

					// Cambiamos la contraseña
					rowUsrModif.setPassword(szNewPassword);

					// Asignamos la nueva fecha de expiración de la contraseña
					if (monthChangePassword != null
							&& !monthChangePassword.equals("0")
							&& szNewPassword != null) {
						calNewNextAuthentifi = CenBdiDateFunctionsHelper
								.truncDate(Calendar.getInstance(), 5);

						month = new Integer(monthChangePassword).intValue();
						dNewNextAuthentifi = addDateMonths(calNewNextAuthentifi, month);

						pCenbdtConfigUsu.setPwdExpirationDate(dNewNextAuthentifi);
					}

					// Guardamos el nuevo registro
					pCenbdtConfigUsu.update(conn);

					rowUsrModif.update(conn);

					conn.commit();
				} // Fin del if (vUsers.size () == 1)
			} catch (Exception e) {
				Exception_helper.convertToCenBusinessRuleException(e, -100,
						"Error al intentar cambiar la Password",
						"New Password [" + szNewPassword + "]");

				try {
					ResultDOMImpl rsSupport = new ResultDOMImpl();
					LogoffRequestDOMImpl rqLogoff = null;
					User stUser;
					stUser = new User();
					Method stMethod = new Method("logoff");

					szNewPassword = DOMHelper.getNodeValue(DOMHelper
							.getNodeByKey(rs.getDocument(), "userId"));
					stUser.setId(Long.valueOf(DOMHelper.getNodeValue(DOMHelper
							.getNodeByKey(rs.getDocument(), "userId"))));
					stUser.setName(DOMHelper.getNodeValue(DOMHelper
							.getNodeByKey(rs.getDocument(), "userName")));
					Language lan = new Language();
					lan.setLanguageCode(request.getLanguage()
							.getLanguageCode());
					Country country = new Country();
					country.setCountryCode(request.getCountry()
							.getCountryCode());
					rsSupport.setMethod(stMethod);
					rsSupport.setUser(stUser);
					rsSupport.setLanguage(lan);
					rsSupport.setCountry(country);
					rsSupport.setSessionId(DOMHelper.getNodeValue(DOMHelper
							.getNodeByKey(rs.getDocument(), "sessionId")));
					rsSupport.setSessionAuthorityId(DOMHelper
							.getNodeValue(DOMHelper.getNodeByKey(rs
									.getDocument(), "authorityId")));
					rqLogoff = new LogoffRequestDOMImpl(rsSupport
							.getDocument());
					new LogoffServiceImpl().execute(rqLogoff);
				} catch (Exception eNew) {
					Exception_helper.convertToCenBusinessRuleException(eNew,
							-100, "Error al intentar hacer LogOff tras cambiar la Password",
							"New Password [" + szNewPassword + "]");
				}

				throw new BusinessRuleException("New Password Error",
						-100);
			}
		} // Fin del else (if (szNewPassword == null) ||
		// (szNewPassword.trim().equals ("")))

		logInstance.info("["
				+ new Timestamp(System.currentTimeMillis()).toString()
				+ "]: FIN FUNCION");

		return rs;
	}

	/**
	 * Login y cambio de la password si fuera necesario
	 *
	 * @param conn
	 * @param request
	 * @param errorBundle
	 * @return rs
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws InvalidIPAddressException
	 * @throws InvalidUserException
	 * @throws LoginCapabilityBlockedException
	 * @throws InvalidUserCredentialsException
	 * @throws SecurityManagementException
	 * @throws UnableToAccessInRestrictedModeException
	 * @throws Exception
	 */
	private Result loginUserChangingPassw(Connection conn, Request request,
			ResourceBundle errorBundle) throws BusinessRuleException,
			InvalidRequest, InvalidIPAddressException, InvalidUserException,
			LoginCapabilityBlockedException, InvalidUserCredentialsException,
			SecurityManagementException,
			UnableToAccessInRestrictedModeException, Exception {
		// Variables
		String szLoginName = null;
		String szPassword = null;
		String szNewPassword = null;
		String szAuthorityId = null;

		ResultDOMImpl rs = null;
		GcssUser pGcssUser = null;

		boolean bPasswordChanging = false;
		boolean bLogged = false;

		try {
			Log.getInstance().trace(
					"[" + new Timestamp(System.currentTimeMillis()).toString()
							+ "]: Comienzo del método");

			LoginRequest loginrequest = null;

			// Integracion con LDAP
			boolean bLoggedExternal = false;

			// Creamos el objeto en XML del login
			loginrequest = (LoginRequest) request;
			szLoginName = loginrequest.getLogin();
			szPassword = loginrequest.getPassword();
			szNewPassword = DOMHelper.getAttributeValue(DOMHelper.getNodeByKey(
					request.getDocument(), "credentials"), "newPassword");
			szAuthorityId = DOMHelper.getAttributeValue(DOMHelper
					.getNodeByKey(request.getDocument(), "content"),
					"authorityId");

			// Traza de Log del llamada al servicio
			traceLoginInfo(loginrequest);

			// Carga las configuraciones obtenidas desde properties de ocen y
			// parámetro CEN_BDI
			LoginConfig.loadConfig(errorBundle);

			// Verificación sobre la forma del Login en entornos no productivos
			checkProductiveEnvironment(errorBundle, szLoginName);

			// Busqueda de usuario (si es o no case-insensitive lo hace el proceso de búsqueda)
			pGcssUser = searchUser(conn, loginrequest.getLogin());

			// Validación de intentos previos de acceso
			if (pGcssUser != null) {
				validatePassAuthAttempts(conn, errorBundle, pGcssUser);
			}

			if (pGcssUser != null) {
				// Integracion con LDAP
		        bLoggedExternal = loginLDAP(szLoginName, szPassword, pGcssUser.getUserId() ,conn);
			}

			// Si no se ha podido loguear el usuario en LDAP, comprobamos el acceso por reverse proxy:
			// debe estar activado el parámetro de configuración y la autoridad debe coincidir con la configurada.
			if (pGcssUser != null && !bLoggedExternal) {
				bLoggedExternal = loginReverseProxy (szAuthorityId);
			}

			// Sobreescribo el Login con el de base de datos si es case-insensitive
			if (LoginConfig.valIgnoreCase) {
				if (pGcssUser != null) {
					DOMHelper.setAttributeValue(DOMHelper.getNodeByKey(request
							.getDocument(), "credentials"), "login",
							pGcssUser.getLoginName());
				}
			}

			if (bLoggedExternal && pGcssUser != null) {
				DOMHelper.setAttributeValue(DOMHelper.getNodeByKey(request
						.getDocument(), "credentials"), "password",
						pGcssUser.getPassword());
			}

			// Hacemos el login estándar para comprobar que existe el usuario y que la contraseña
			// es la correcta
			try {
				rs = (ResultDOMImpl) new LoginServiceImpl().execute(request);
			}
			catch(Exception e) {
				long code;

				if (e instanceof BusinessRuleException) {
					if (CenBdiShared.getBdiGenericErrorMsg()) {
						code = ((BusinessRuleException)e).getErrorCode();
						if ((code == _USER_ERROR) || (code == _DROPPED_USER_ERROR) || (code == _PASSWORD_ERROR)) {
							Log.getInstance().trace(e.getMessage());
							throw Exception_helper.convertToCenBusinessRuleException(e, -100, _GENERIC_LOGIN_ERROR,
									((CenBdiResourceBundle) errorBundle).getString(_GENERIC_LOGIN_ERROR));
						}
					}
				}
				throw e;
			}

			bLogged = true;

			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Login Hecho, buscamos cambio de Password");

			// Verificar cambio de password
			bPasswordChanging = !(szNewPassword == null || szNewPassword.trim().equals("") || szNewPassword.equals(szPassword));

			if ((!bPasswordChanging) && (!bLoggedExternal)) {
				Log.getInstance().trace("Pasando validaciones sobre la password actual");

				// Validaciones de la password actual. Validar si aplica o no
				validatePassReset(conn, errorBundle, pGcssUser);

				// Validar si la password es igual al logín
				validatePassEqualLogin(errorBundle, szLoginName, szPassword);

				// Validar longitud mínima de la password
				validatePassMinSize(errorBundle, szPassword);

				// Validar la cantidad mínima de caracteres numéricos
				validatePassMinNumericChar(errorBundle, szPassword);

				// Validar la cantidad mínima de caracteres especiales
				validatePassMinSpecialChar(errorBundle, szPassword);

				// Validar si aplica o no expiración
				validatePassExpiration(conn, errorBundle, pGcssUser);
			}

			if (bPasswordChanging) {
				Log.getInstance().trace("Cambio de password.");
				Log.getInstance().trace("Pasando validaciones sobre la nueva password");

				// Validar si la password es igual al logín
				validatePassEqualLogin(errorBundle, szLoginName, szNewPassword);

				// Validar longitud mínima de la password
				validatePassMinSize(errorBundle, szNewPassword);

				// Validar la cantidad mínima de caracteres numéricos
				validatePassMinNumericChar(errorBundle, szNewPassword);

				// Validar la cantidad mínima de caracteres no alfabéticos
				validatePassMinNoAlphabeticChar(errorBundle, szNewPassword);

				// Validar la cantidad mínima de caracteres especiales
				validatePassMinSpecialChar(errorBundle, szNewPassword);

				// Validar contra el historial si aplica control
				validatePassHistoric(conn, errorBundle, szNewPassword,
						pGcssUser);

				try {
					if (pGcssUser != null) {
						// Recargar pGcssUser para obtener el objeto más
						// actual
						pGcssUser = searchUser(conn, pGcssUser.getLoginName());

						// Modificar la password actual
						pGcssUser.setPassword(szNewPassword);
						pGcssUser.update(conn);

						// Actualiza la próxima fecha de expiración
						updatePassNextExpirationDate(conn, pGcssUser);

						// Actualiza histórico si es necesario
						updatePassHistoric(conn, szNewPassword, pGcssUser);

						// Actualiza estado de reset flag
						updatePassReset(conn, pGcssUser);

						// Verificación final, si no ocurre un error, hacemos commit
						conn.commit();
					}
				} catch (Exception e) {
					throw Exception_helper
							.convertToCenBusinessRuleException(e, -100,
									CEN_ERR_EXECUTING_METHOD,
									((CenBdiResourceBundle) errorBundle)
											.getString(CEN_ERR_EXECUTING_METHOD));
				}
			}

			// Validar la zona horaria del usuario si está activo el control
			validateTimeZoneUser(conn, errorBundle, pGcssUser);

		} catch (Exception e) {
			// Rollback
			if (conn != null) {
				try {
					conn.rollback();
				} catch (java.sql.SQLException e2) {
					Log.getInstance().error("Error in rollback");
				}
			}

			if (bLogged) {
				// Si entró y algo falló, se hace logoff
				logoffUserCauseErrors(request, rs);
			} else {
				// Si el error es de password incorrecta, se contabiliza
				// el intento fallido
				long lWronPassErrorCode = Integer
						.parseInt(CenBdiRefCodParamHelper.getRefCodeParam(
								conn,
								11559L));
				if (e instanceof BusinessRuleException) {
					if (((BusinessRuleException) e).getErrorCode() == lWronPassErrorCode) {
						updatePassAuthAttempts(conn, errorBundle, pGcssUser,
								false);
					}
				}
			}

			// throw the original error
			throw e;

		} finally {

			if (bLogged) {
				// Actualizar intentos de acceso
				updatePassAuthAttempts(conn, errorBundle, pGcssUser, true);
			}

			// Hacer el commit de todos los cambios efectuados
			if (conn != null)
				conn.commit();
		}

		Log.getInstance().trace(
				"[" + new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Fin del método");

		return rs;
	}

	/**
	 * Valida si debe mostrar algún mensaje en el login de aviso al usuario
	 *
	 * @param conn
	 * @param request
	 * @param errorBundle
	 * @return
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws CenBusinessRuleException
	 */
	private Result checkPassExpiration(Connection conn, Request request,
			ResourceBundle errorBundle) throws InvalidRequest, InvalidResult,
			CenBusinessRuleException {
		ICenBdiMessageResult result = new CenBdiMessageResultDOMImpl();
		String szMessage = "";
		CenbdtConfigUsu pCenbdtConfigUsu = null;
		java.util.Date dtActualDate = null;
		java.util.Date dtUserExpirationDate = null;
		long lDiffDays = 0;

		try {
			// Verifica la configuración de la expiración
			LoginConfig.getLoginPassExpiration(LoginConfig
					.getLoginProperties(errorBundle));
			LoginConfig.getLoginPassExpirationWarn();

			// La configuración de días permitidos antes de la expiración
			// debe ser positiva
			if (LoginConfig.valPassExpiration > 0
					&& LoginConfig.valPassExpirationWarn > 0) {

				// Sacando los datos del usuario
				pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, request
						.getUser().getId());

				// Comprobando si tiene configurada una fecha de expiración
				if (pCenbdtConfigUsu != null
						&& pCenbdtConfigUsu.getPwdExpirationDate() != null) {
					// Verifica si la password esta en el rango permitido de
					// días antes de la expiración
					dtActualDate = new Date(System.currentTimeMillis());
					dtUserExpirationDate = pCenbdtConfigUsu
							.getPwdExpirationDate();
					lDiffDays = CenBdiDateFunctionsHelper.daysBetween(
							dtUserExpirationDate, dtActualDate);

					if (lDiffDays >= 1
							&& lDiffDays <= LoginConfig.valPassExpirationWarn) {
						// Mostrándole el mensaje de aviso
						Object[] args = { lDiffDays };
						szMessage = ((CenBdiResourceBundle) errorBundle)
								.getString("ErrorPasswordExpirationWarn", args);
					}
				}
			}

			result.setMessage(szMessage);
		} catch (java.sql.SQLException e) {
			Object[] arg = { e.toString() };

			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					"ErrorWhileOperatingDatabase", ((CenBdiResourceBundle) errorBundle)
							.getString("ErrorWhileOperatingDatabase", arg));
		}

		return result;
	}

	/**
	 * Busqueda del usuario por login en la BD
	 *
	 * @param conn
	 * @param login
	 * @return GcssUser
	 * @throws SQLException
	 */
	private GcssUser searchUser(Connection conn, String login) throws SQLException {

		List lstGcssUser = null;
		GcssUser pGcssUser = null;
		String szWhere = null;

		// Escapamos las comillas simples del login
		login = login.replaceAll("'", "''");

		// Buscando el usuario
		if (LoginConfig.valIgnoreCase) {
			szWhere = "LOWER(LOGIN_NAME) = LOWER('" + login	+ "')";
		} else {
			szWhere = "LOGIN_NAME = '" + login + "'";
		}

		lstGcssUser = GcssUser.search(conn, szWhere, null);

		// Si sólo se encuentra el usuario
		if (lstGcssUser.size() == 1) {
			// Sacamos el registro de la base
			// (ignoramos el caso en el que encontremos más de uno)
			pGcssUser = (GcssUser) lstGcssUser.get(0);
		}

		return pGcssUser;
	}

	/**
	 * Conecta y verifica el login contra LDAP, si la configuración está activa.
	 * 
	 * @param principalName
	 * @param password
	 * @param lUserId
	 * @param conn
	 * @return true si el usuario se ha validado contra LDAP, false si LDAP no está activo
	 * @throws Exception
	 */
	private boolean loginLDAP(String principalName, String password
                                   , long lUserId, Connection conn 
										             ) throws Exception {
      
      Log log = Log.getInstance();

      log.trace("Init loginLDAP: " + principalName);

		String szCteEnableLDAP = null;
		Properties propiedades = null;
		String url = null;
		String domainName = null;
		String authType = null;
		Boolean bEnableLDAP = false;
		String sError = null;
     
		// Verificación del parámetro "BDI_Login_EnableLDAP":
		// - Si existe y no es 1 no se activa el LDAP
		// - Si no existe o es 1 se hace uso del properties
		bEnableLDAP = false;

		szCteEnableLDAP = CenBdiShared
				.getCteValueWithOutException("BDI_Login_EnableLDAP");

		if (szCteEnableLDAP != null && !"1".equals(szCteEnableLDAP) ) {
			bEnableLDAP = false;
		} else {
			propiedades = PropertiesLoader.getInstance().getProperties(
			      "ocen.bdi.comun.CenBdiLogin.LDAP.properties");

			url = propiedades.getProperty("server");
			domainName = propiedades.getProperty("domainName");
			authType = propiedades.getProperty("AuthenticationType");
			bEnableLDAP = propiedades.getProperty("enable").equals("1");
		}

		if (bEnableLDAP) {
         try {

           // Comprobación de usuario dentro del LDAP configurado
           String strURL = CenBdiShared
                 .getCteValueWithOutException("BDI_LDAP_URL");

           if (strURL != null && !"".equals(strURL)) {
             url = strURL;
           }

           String strUPN = CenBdiShared
                    .getCteValueWithOutException("BDI_LDAP_UPN");

           if ("S".equals(CenBdiShared
                 .getCteValueWithOutException("BDI_LDAP_TEST"))) {
             // Usuario y password de prueba
             principalName = CenBdiShared
                   .getCteValueWithOutException("BDI_LDAP_USER_TEST");
             password = CenBdiShared
                   .getCteValueWithOutException("BDI_LDAP_PASS_TEST");
           }

           if (CenBdiShared.getLdapDomain() != null && CenBdiShared.getLdapDomain().trim() != ""){ 
             // Si la CTE BDI_LDAP_UPN no existe o vale "S" o "" se usa el formato usuario@dominio;
             // en otro caso el principal se forma con la CTE "BDI_LDAP_USER" y el dominio
             if (strUPN == null || strUPN.equals("S") || strUPN.equals("")) {
               principalName += "@";
               if ("S".equals(CenBdiShared
                    .getCteValueWithOutException("BDI_DOMINIO_LDAP"))) {
                   CenbdtConfigUsu pConfigUsu = CenbdtConfigUsu.read(conn, lUserId);
                   if (pConfigUsu.getDominio() != null && pConfigUsu.getDominio().trim() != ""){
                       principalName += pConfigUsu.getDominio().trim();
                   } else {
                       Log.getInstance().trace("El dominio del usuario "+lUserId+" no está configurado.");
                   }
               } else {
                 principalName += CenBdiShared.getLdapDomain().trim();
               }
             }
             else {
                 String strUser = CenBdiShared
                 .getCteValue("BDI_LDAP_USER");
                 principalName = strUser + principalName + "," + CenBdiShared.getLdapDomain().trim();
             }
           }

           // Sin password el LDAP acepta un bind anónimo: se rechaza el acceso
           if (password == null || password.length() == 0) {
             throw new Error(CenBdiShared.getBdiGenericErrorMsg() ? _GENERIC_LOGIN_ERROR : _INVALID_CREDENTIALS);
           }

           Properties props = new Properties();
           props.put(Context.INITIAL_CONTEXT_FACTORY,
               "com.sun.jndi.ldap.LdapCtxFactory");
           props.put(Context.PROVIDER_URL, url);
           props.put(Context.SECURITY_PRINCIPAL, principalName);
           props.put(Context.SECURITY_CREDENTIALS, password);
           props.put(Context.SECURITY_AUTHENTICATION, authType);

           if (url.toUpperCase().startsWith("LDAPS://")) {
             props.put("java.naming.security.protocol", "ssl");
             props.put("java.naming.ldap.factory.socket",
                 "javax.net.ssl.SSLSocketFactory");
           }

           String strShowLog = CenBdiShared
                 .getCteValueWithOutException("BDI_LDAP_SHOW_LOG");

           if ("S".equals(strShowLog)) {
        	   log.trace("PROVIDER_URL = " + url);
        	   log.trace("SECURITY_PRINCIPAL = " + principalName);
        	   log.trace("SECURITY_CREDENTIALS = ********");
        	   log.trace("SECURITY_AUTHENTICATION = " + authType);
        	   log.trace("domainName = " + domainName);
           }

           // Aquí es donde se conecta contra el LDAP y verifica el "SecurityPrincipal" contra el LDAP
           new InitialDirContext(props);
           log.trace("Usuario LOGADO en LDAP: " + principalName);

           CenBdiShared.getCteValueWithOutException("BDI_LDAP_SEARCH");

           log.trace("Fin loginLDAP: " + principalName);

         } catch (Exception e) {
            // Traducción de los códigos de error del LDAP
            if (e.toString().matches("(.*)data.52e(.*)")) {
                if (CenBdiShared.getBdiGenericErrorMsg()) {
                    sError = _GENERIC_LOGIN_ERROR;
                } else {
                    sError = _INVALID_CREDENTIALS;
                }
            }
            if (e.toString().matches("(.*)data.525(.*)")) {
                if (CenBdiShared.getBdiGenericErrorMsg()) {
                    sError = _GENERIC_LOGIN_ERROR;
                } else {
                    sError = _USER_NOT_FOUND;
                }
            }
            if (e.toString().matches("(.*)data.530(.*)")) {
                sError = _NOT_LOGON_NOW;
            }
            if (e.toString().matches("(.*)data.531(.*)")) {
                sError = _NOT_LOGON_HERE;
            }
            if (e.toString().matches("(.*)data.532(.*)")) {
                sError = _PASSWORD_EXPIRED;
            }
            if (e.toString().matches("(.*)data.533(.*)")) {
                sError = _ACCOUNT_DISABLED;
            }
            if (e.toString().matches("(.*)data.701(.*)")) {
                sError = _ACCOUNT_EXPIRED;
            }
            if (e.toString().matches("(.*)data.773(.*)")) {
                sError = _RESET_PASSWORD;
            }
            if (e.toString().matches("(.*)data.775(.*)")) {
                sError = _ACCOUNT_LOCKED;
            }
            if (sError == null || sError.equals("")) {
                sError = "UnknownMethod";
            }
            throw new Error(sError);
         }
		}
		
		return bEnableLDAP;
	}

	/**
	 * Valida si el logín es igual a la password. Dependiendo del parámetro de
	 * configuración definido.
	 *
	 * @param errorBundle
	 * @param szLoginName
	 * @param szPassword
	 * @throws CenBusinessRuleException
	 */
	private void validatePassEqualLogin(ResourceBundle errorBundle,
			String szLoginName, String szPassword)
			throws CenBusinessRuleException {
		String szErrMessage = null;

		if (LoginConfig.valPassEqualLogin) {
			if (szLoginName.trim().equalsIgnoreCase(szPassword.trim())) {
				szErrMessage = "ErrorEqualsUserPass";
				throw new CenBusinessRuleException(-100, szErrMessage,
						((CenBdiResourceBundle) errorBundle)
								.getString(szErrMessage));
			}
		}
	}

	/**
	 *
	 * Valida que la password cumpla la longitud mínima configurada
	 *
	 * @param errorBundle
	 * @param szPassword
	 * @throws CenBusinessRuleException
	 */
	private void validatePassMinSize(ResourceBundle errorBundle, String szPassword) throws CenBusinessRuleException {
		String szErrMessage = null;

		if (LoginConfig.valPassMinSize > 0) {
			if (szPassword.length() < LoginConfig.valPassMinSize) {
				Object[] errArg = { LoginConfig.valPassMinSize };

				szErrMessage = "ErrorPasswordSize";
				throw new CenBusinessRuleException(-100, szErrMessage,
						((CenBdiResourceBundle) errorBundle).getString(
								szErrMessage, errArg));
			}
		}

	}

	/**
	 * Valida que la password cumpla la cantidad mínima de caracteres numéricos
	 * configurada
	 *
	 * @param errorBundle
	 * @param szPassword
	 * @throws CenBusinessRuleException
	 */
	private void validatePassMinNumericChar(ResourceBundle errorBundle,
			String szPassword) throws CenBusinessRuleException {
		String szErrMessage = null;

		if (LoginConfig.valPassMinNumericChar > 0) {
			int cont = 0;
			for (int i = 0; i < szPassword.length(); i++)
				if (Character.isDigit(szPassword.charAt(i)))
					cont++;

			if (cont < LoginConfig.valPassMinNumericChar) {
				// Error mínimo de carateres numéricos
				szErrMessage = "ErrorNumCharPass";
				Object[] errArg = { LoginConfig.valPassMinNumericChar };
				throw new CenBusinessRuleException(-100, szErrMessage,
						((CenBdiResourceBundle) errorBundle).getString(
								szErrMessage, errArg));
			}
		}
	}

	/**
	 * Valida que la password cumpla la cantidad mínima de caracteres diferentes
	 * los alfabéticos
	 *
	 * @param errorBundle
	 * @param szPassword
	 * @throws BusinessRuleException
	 */
	private void validatePassMinNoAlphabeticChar(ResourceBundle errorBundle,
			String szPassword) throws BusinessRuleException {
		String szErrMessage = null;

		if (LoginConfig.valPassMinNoAlphabeticChar > 0) {
			char caract;
			int count = 0;
			for (int i = 0; i < szPassword.length();) {
				caract = szPassword.charAt(i);
				if (!Character.isLetter(caract))
					count++;
				i++;
			}

			if (count < LoginConfig.valPassMinNoAlphabeticChar) {
				// Error mínimo de carateres no alfabéticos
				szErrMessage = "ErrorPasswordChar";
				throw new CenBusinessRuleException(-100, szErrMessage,
						errorBundle.getString(szErrMessage)
								+ LoginConfig.valPassMinNoAlphabeticChar);
			}
		}
	}

	/**
	 * Valida que la password cumpla la cantidad mínima de caracteres
	 * especiales, definidos en una lista de caracteres especiales
	 *
	 * @param errorBundle
	 * @param szPassword
	 * @throws BusinessRuleException
	 */
	private void validatePassMinSpecialChar(ResourceBundle errorBundle,
			String szPassword) throws BusinessRuleException {
		String szErrMessage = null;

		if (LoginConfig.valPassMinSpecialChar > 0) {
			int cont = 0;
			for (int i = 0; i < szPassword.length(); i++)
				if (LoginConfig.valSpecialCharList.indexOf(szPassword
						.charAt(i)) != -1)
					cont++;

			if (cont < LoginConfig.valPassMinSpecialChar) {
				// Error mínimo de caracteres especiales
				szErrMessage = "ErrorPasswordSpecialChar";
				Object[] errArg = { LoginConfig.valPassMinSpecialChar };
				throw new CenBusinessRuleException(-100, szErrMessage,
						((CenBdiResourceBundle) errorBundle).getString(
								szErrMessage, errArg));
			}
		}
	}

	/**
	 * Valida si la password aún no ha expirado para permitir el acceso al sistema.
	 * Lo verifica con base en la fecha de expiración, configurado en la propiedad del usuario.
	 *
	 * @param conn
	 * @param errorBundle
	 * @param pGcssUser
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private void validatePassExpiration(Connection conn, ResourceBundle errorBundle, GcssUser pGcssUser) throws SQLException,
			CenBusinessRuleException {
		CenbdtConfigUsu pCenbdtConfigUsu = null;

		if (LoginConfig.valPassExpiration > 0) {
			// Obteniendo la configuración del usuario
			pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, pGcssUser.getUserId());

			if (pCenbdtConfigUsu != null && pCenbdtConfigUsu.getPwdExpirationDate() != null
					&& pCenbdtConfigUsu.getPwdExpirationDate().before(new Date(System.currentTimeMillis()))) {
				// Error de expiración de password
				throw new CenBusinessRuleException(-100, "ErrorAuthentificationDate",
						((CenBdiResourceBundle) errorBundle).getString("ErrorAuthentificationDate"));
			}
		}
	}

	/**
	 * Valida si la password fue usada con anterioridad. El control se define por la configuración
	 *
	 * @param conn
	 * @param errorBundle
	 * @param szNewPassword
	 * @param pGcssUser
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void validatePassHistoric(Connection conn, ResourceBundle errorBundle, String szNewPassword, GcssUser pGcssUser)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenbdtPasswordHis passHis = null;
		List lstPassHis = null;

		if (LoginConfig.valPassHistoric > 0) {
			lstPassHis = CenbdtPasswordHis.search(conn, "USER_ID = " + pGcssUser.getUserId(), "FECHA_PASS DESC");

			// Escanear los últimos X elementos (donde X es la configuración del control)
			for (int i = 0; i < Math.min(LoginConfig.valPassHistoric, lstPassHis.size()); i++) {
				passHis = (CenbdtPasswordHis) lstPassHis.get(i);
				if (passHis.getPassword().equals(szNewPassword)) {
					// Error de que ya fue usada
					Object[] errArg = { LoginConfig.valPassHistoric };
					throw new CenBusinessRuleException(-100, "ErrorPassNotUsedRecently",
							((CenBdiResourceBundle) errorBundle).getString("ErrorPassNotUsedRecently", errArg));
				}
			}
		}
	}

	/**
	 * Valida si la password ya fue resetada por administración y que debe ser cambiada
	 *
	 * @param conn
	 * @param errorBundle
	 * @param pGcssUser
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private void validatePassReset(Connection conn, ResourceBundle errorBundle, GcssUser pGcssUser)
			throws SQLException, CenBusinessRuleException {
		CenbdtConfigUsu pCenbdtConfigUsu = null;

		if (LoginConfig.valPassReset) {
			// Obteniendo la configuración del usuario
			pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, pGcssUser.getUserId());

			if (pCenbdtConfigUsu != null && !pCenbdtConfigUsu.isNullPwdReset() && pCenbdtConfigUsu.getPwdReset()) {
				// Password reseteada: debe cambiarse
				throw new CenBusinessRuleException(-100, "ErrorPasswordReset",
						((CenBdiResourceBundle) errorBundle).getString("ErrorPasswordReset"));
			}
		}
	}

	/**
	 * Verifica si el usuario ya se encuentra bloqueado por haber superado el máximo de intentos fallidos de acceso, según configuración
	 * definida.
	 *
	 * @param conn
	 * @param errorBundle
	 * @param pGcssUser
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private void validatePassAuthAttempts(Connection conn, ResourceBundle errorBundle, GcssUser pGcssUser) throws SQLException,
			CenBusinessRuleException {
		CenbdtConfigUsu pCenbdtConfigUsu = null;

		if (LoginConfig.valPassAuthAttempts > 0) {
			// Obteniendo la configuración del usuario
			pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, pGcssUser.getUserId());

			if (pCenbdtConfigUsu != null && !pCenbdtConfigUsu.isNullFailedAuthentifAttempts()
					&& pCenbdtConfigUsu.getFailedAuthentifAttempts() >= LoginConfig.valPassAuthAttempts) {
				// Máximo de intentos de acceso superados
				Object[] errArg = { LoginConfig.valPassAuthAttempts };
				throw new CenBusinessRuleException(-100, "ErrorPasswordAccountLock",
						((CenBdiResourceBundle) errorBundle).getString("ErrorPasswordAccountLock", errArg));
			}
		}
	}

    /**
     * Verifica que el usuario tenga configurada una zona horaria, si está
     * activo el control por configuración.
     * 
     * @param conn
     * @param errorBundle
     * @param pGcssUser
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private void validateTimeZoneUser(Connection conn, ResourceBundle errorBundle, GcssUser pGcssUser) throws SQLException,
            CenBusinessRuleException {
        CenbdtConfigUsu pCenbdtConfigUsu = null;

        if (LoginConfig.valTimeZone > 0) {
            // Obteniendo la configuración del usuario
            pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, pGcssUser.getUserId());

            if (pCenbdtConfigUsu != null && (pCenbdtConfigUsu.isNullIdZonaHoraria() || 
                    !pCenbdtConfigUsu.isNullIdZonaHoraria() && 
                    pCenbdtConfigUsu.getIdZonaHoraria() <= 0 )) {
                // Zona horaria no configurada
                Object[] errArg = { LoginConfig.valTimeZone };
                throw new CenBusinessRuleException(100, "ErrorTimeZoneUser",
                        ((CenBdiResourceBundle) errorBundle).getString("ErrorTimeZoneUser", errArg));
            }
        }
    }    
	
	
	/**
	 * Actualiza la próxima fecha de expiración para la password
	 *
	 * @param conn
	 * @param pGcssUser
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void updatePassNextExpirationDate(Connection conn, GcssUser pGcssUser) throws SQLException, GcgcCorruptedRegisterException {
		CenbdtConfigUsu pCenbdtConfigUsu = null;
		Calendar calNewNextAuthentifi = null;
		Date dNewNextAuthentifi = null;

		if (LoginConfig.valPassExpiration > 0) {
			// Tomando la configuración actual del usuario
			pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, pGcssUser.getUserId());

			if (pCenbdtConfigUsu != null) {
				// Calculando la fecha de próxima expiración
				calNewNextAuthentifi = CenBdiDateFunctionsHelper.truncDate(Calendar.getInstance(), 5);
				dNewNextAuthentifi = addDateMonths(calNewNextAuthentifi, LoginConfig.valPassExpiration);
				pCenbdtConfigUsu.setPwdExpirationDate(dNewNextAuthentifi);

				pCenbdtConfigUsu.update(conn);
			}
		}
	}

	/**
	 * Actualiza el historial de password del usuario
	 *
	 * @param conn
	 * @param szNewPassword
	 * @param pGcssUser
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void updatePassHistoric(Connection conn, String szNewPassword, GcssUser pGcssUser)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenbdtPasswordHis passHis = null;
		CenbdtPasswordHis passHisNew = null;
		List lstPassHis = null;

		// Si debe llevar histórico de password, asigna esta nueva y elimina
		// las viejas
		if (LoginConfig.valPassHistoric > 0) {
			passHisNew = new CenbdtPasswordHis();

			passHisNew.newId(conn);
			passHisNew.setUserId(pGcssUser.getUserId());
			passHisNew.setPassword(szNewPassword);
			passHisNew.setFechaPassExtended(new Date(System.currentTimeMillis()));
			passHisNew.setCodUsuarioAct(Long.toString(pGcssUser.getUserId()));

			passHisNew.insert(conn);

			lstPassHis = CenbdtPasswordHis.search(conn, "USER_ID = " + pGcssUser.getUserId(), "FECHA_PASS DESC");

			// Borrando todas las historias, luego de la X de acuerdo con la configuración
			for (int i = Math.max(0, lstPassHis.size()) - 1; i >= Math.max(0, LoginConfig.valPassHistoric); i--) {
				passHis = (CenbdtPasswordHis) lstPassHis.get(i);
				passHis.delete(conn);
			}
		}
	}

	/**
	 * Actualiza el flag que indica si la password fue o no reseteada por un administrador
	 *
	 * @param conn
	 * @param pGcssUser
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void updatePassReset(Connection conn, GcssUser pGcssUser) throws SQLException, GcgcCorruptedRegisterException {
		CenbdtConfigUsu pCenbdtConfigUsu = null;

		if (LoginConfig.valPassReset) {
			// Tomando la configuración actual del usuario
			pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, pGcssUser.getUserId());

			if (pCenbdtConfigUsu != null) {
				// Seteando en NO, el flag
				pCenbdtConfigUsu.setPwdReset(false);
				pCenbdtConfigUsu.update(conn);
			}
		}
	}

	/**
	 * Actualización los intentos fallidos de acceso de acuerdo con la configuración
	 *
	 * @param conn
	 * @param errorBundle
	 * @param pGcssUser
	 * @param bLogged
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	private void updatePassAuthAttempts(Connection conn, ResourceBundle errorBundle, GcssUser pGcssUser, boolean bLogged) throws SQLException,
			GcgcCorruptedRegisterException, CenBusinessRuleException {
		CenbdtConfigUsu pCenbdtConfigUsu = null;
		long lFailedAuthentifAttempts = 0;

		if (LoginConfig.valPassAuthAttempts > 0 && pGcssUser != null) {
			pCenbdtConfigUsu = CenbdtConfigUsu.read(conn, pGcssUser.getUserId());

			if (pCenbdtConfigUsu != null) {
				if (bLogged) {
					// Si acceso correctamente, seteamos en cero el contador
					// de intentos de acceso fallidos
					lFailedAuthentifAttempts = 0;
				} else {
					// Si fallo acceso, recupero cantidad y la incremento
					if (!pCenbdtConfigUsu.isNullFailedAuthentifAttempts()) {
						lFailedAuthentifAttempts = pCenbdtConfigUsu.getFailedAuthentifAttempts();
					}

					lFailedAuthentifAttempts++;
				}

				pCenbdtConfigUsu.setFailedAuthentifAttempts(lFailedAuthentifAttempts);
				pCenbdtConfigUsu.update(conn);

				// Si al incrementarlo alcanzo el valor, avisar que ya esta
				// bloqueado
				if (lFailedAuthentifAttempts == LoginConfig.valPassAuthAttempts) {
					Object[] errArg = { LoginConfig.valPassAuthAttempts };
					throw new CenBusinessRuleException(-100, "ErrorPasswordAccountJustLock",
							((CenBdiResourceBundle) errorBundle).getString("ErrorPasswordAccountJustLock", errArg));
				}
			}
		}
	}

	/**
	 * Deslogueando al usuario cuando ocurre cualquier error tras el login
	 *
	 * @param request
	 * @param rs
	 */
	private void logoffUserCauseErrors(Request request, ResultDOMImpl rs) {
		try {
			ResultDOMImpl rsSupport = new ResultDOMImpl();
			LogoffRequestDOMImpl rqLogoff = null;
			Method stMethod;

			stMethod = new Method("logoff");

			rsSupport.setMethod(stMethod);

			User stUser = new User();
			stUser.setId(Long.valueOf(DOMHelper.getNodeValue(DOMHelper.getNodeByKey(rs.getDocument(), "userId")) ));
			stUser.setName(DOMHelper.getNodeValue(DOMHelper.getNodeByKey(rs.getDocument(), "userName")));
			rsSupport.setUser(stUser);

			Language lan = new Language();
			lan.setLanguageCode(request.getLanguage().getLanguageCode());

			Country country = new Country();
			country.setCountryCode(request.getCountry().getCountryCode());

			rsSupport.setLanguage(lan);
			rsSupport.setCountry(country);
			rsSupport.setSessionId(DOMHelper.getNodeValue(DOMHelper.getNodeByKey(rs.getDocument(), "sessionId")));
			rsSupport.setSessionAuthorityId(DOMHelper.getNodeValue(DOMHelper.getNodeByKey(rs.getDocument(), "authorityId")));

			rqLogoff = new LogoffRequestDOMImpl(rsSupport.getDocument());

			new LogoffServiceImpl().execute(rqLogoff);
		} catch (Exception eNew) {
			Log.getInstance().error(
					"Error al intentar hacer LogOff tras cambiar la Password: "
							+ Exception_helper.getStackTrace(eNew));
		}

	}

	/**
	 * En un entorno distinto al de producción, verifica que el login lleve el prefijo del entorno
	 *
	 * @param errorBundle
	 * @param szLoginName
	 * @throws CenBusinessRuleException
	 */
	private void checkProductiveEnvironment(ResourceBundle errorBundle, String szLoginName) throws CenBusinessRuleException {
		String prefName = null;
		String stPref = null;
		int iPos = 0;

		if ((CenBdiShared.getCheckNoProductiveEnvironment() == 1) && (!readPropertyToNode("ocen.general.environment")
				.equalsIgnoreCase(CenBdiShared.getCteEnvironmentProduction()))) {
			stPref = readPropertyToNode("ocen.general.environment");

			if (!stPref.equals("")) {
				if ((szLoginName == null) || (szLoginName.equals("")) || (!szLoginName.contains("_"))) {
					Object[] errArg = { stPref + "_" };
					throw new CenBusinessRuleException(-100, "ErrorNoProductiveEnvironment",
							((CenBdiResourceBundle) errorBundle).getString("ErrorNoProductiveEnvironment", errArg));
				} else {
					iPos = szLoginName.lastIndexOf('_');

					prefName = szLoginName.substring(0, iPos);

					if (!prefName.equalsIgnoreCase(stPref)) {
						Object[] errArg = { stPref + "_" };
						throw new CenBusinessRuleException(-100, "ErrorNoProductiveEnvironment",
								((CenBdiResourceBundle) errorBundle).getString("ErrorNoProductiveEnvironment", errArg));
					}
				}
			}
		}
	}

	/**
	 * Traza el llamado al servicio. Basado en la configuración, se muestra o no
	 * la password actual y la password nueva.
	 *
	 * @param request
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	private void traceLoginInfo(LoginRequest request) throws CenBusinessRuleException, InvalidRequest {
		String loginTrace = null;
		String szPassword = null;
		String szNewPassword = null;
		String replaceNewPass = null;
		String replacePass = null;

		// Log del llamado del servicio. Mostrando los literales para ocultar o
		// no las password
		loginTrace = request.toString();
		if (CenBdiShared.getLoginTracePassword()) {
			szPassword = request.getPassword();
			szNewPassword = DOMHelper.getAttributeValue(DOMHelper.getNodeByKey(request.getDocument(), "credentials"), "newPassword");
			if (szNewPassword != null) {
				replaceNewPass = _LITERAL_NEW_PASS + szNewPassword + "\"";
			} else {
				replaceNewPass = _LITERAL_NEW_PASS;
			}

			replacePass = _LITERAL_PASS + szPassword + "\"";
			loginTrace = String_helper.replace(loginTrace, replaceNewPass, "");
			loginTrace = String_helper.replace(loginTrace, replacePass, "");
		}

		Log.getInstance().trace(loginTrace);
	}

	/**
	 * Incrementa una cantidad de meses (positiva o negativa) a la fecha
	 * especificada por el objeto calendario.
	 *
	 * @param calendar
	 * @param months
	 * @return
	 */
	private Date addDateMonths(Calendar calendar, int months) {
		calendar.add(Calendar.MONTH, months);

		return new java.sql.Date(calendar.getTime().getTime());
	}

	/*
	 * Método para generar los componentes DC a partir de un nombre de dominio
	 *
	 */
	private String toDC(String domainName) {
	  StringBuilder buf = new StringBuilder();
	  for (String token : domainName.split("\\."))
	    if (token.length() != 0) {
	      if (buf.length() > 0) buf.append(",");
	      buf.append("DC=").append(token);
	  }
	  return buf.toString();
	}

	/**
	* Método para leer la estructura del nodo y retornar el valor.
	*
	* @param stNode
	* @return String stValue.
	*/
	private String readPropertyToNode(String stNode)
	{
		String nodoRoot = null;
		String stProp = null;
		String stValue = null;
		int iPos = 0;
		PropertiesLoader propLoader = PropertiesLoader.getInstance();
		Properties prop = null;

	  if( stNode!=null && !stNode.equals("") && stNode.contains(".") )
	  {
			iPos = stNode.lastIndexOf('.');

			nodoRoot = stNode.substring( 0,iPos );
			Log.getInstance().trace("Se lee la propiedad: " + nodoRoot);
			stProp = stNode.substring(iPos+1, stNode.length());
			prop = propLoader.getProperties(nodoRoot);
			stValue = prop.getProperty(stProp);

			Log.getInstance().trace("Se obtiene el valor: " + stValue);
	  }

	  if (stValue==null)
	  {
	    Log.getInstance().trace("No existe el nodo ocen.general.environment");
	    stValue = "";
	  }

	  return stValue;
	}

	/** Metodo para Verificar la configuracion de reverseProxy y el uso del reverseProxy por parte del usuario.
	 * @return retorna el valor true si está habilitado el reverseProxy y la autoridad coincide con la configurada,
	 * de otro modo retorna false.
	 */
	private boolean loginReverseProxy (String szAuthorityId) {

		boolean boAuth = false;

		if(LoginConfig.getValPassReverseProxy()==1
						&& szAuthorityId.equals(CenBdiShared.getAuthorityIdReverseProxy())) {
			boAuth = true;
		}

		return boAuth;
	}

	/**
	 * Configuración del login, obtenida del fichero CenBdiLogin.properties
	 * y de los parámetros de CEN_BDI.
	 *
	 */
	public static class LoginConfig {
		// Atributos de la configuración
		public static boolean valIgnoreCase = false;
		public static boolean valPassEqualLogin = false;
		public static int valPassMinSize = -1;
		public static int valPassMinNumericChar = -1;
		public static int valPassMinNoAlphabeticChar = -1;
		public static int valPassMinSpecialChar = -1;
		public static String valSpecialCharList = null;
		public static int valPassExpiration = -1;
		public static int valPassExpirationWarn = -1;
		public static int valPassHistoric = -1;
		public static boolean valPassReset = false;
		public static int valPassAuthAttempts = -1;
		private static int valPassReverseProxy = -1;
		private static int valTimeZone = -1;

		public static int getValPassReverseProxy() {
			return valPassReverseProxy;
		}

		public static void setValPassReverseProxy(int valPassReverseProxy) {
			LoginConfig.valPassReverseProxy = valPassReverseProxy;
    }

		public static void loadConfig(ResourceBundle errorBundle) throws CenBusinessRuleException {
			Properties loginProperties = null;

			loginProperties = getLoginProperties(errorBundle);
			getLoginIgnoreCase(loginProperties);
			getLoginPassEqualLogin(loginProperties);
			getLoginPassMinSize(loginProperties);
			getLoginPassMinNumericChar(loginProperties);
			getLoginPassMinNoAlphabeticChar(loginProperties);
			getLoginPassMinSpecialChar();
			getLoginPassExpiration(loginProperties);
			getLoginPassExpirationWarn();
			getLoginPassHistoric(loginProperties);
			getLoginPassReset();
			getLoginPassAuthAttempts();
			getLoginPassReverseProxy();
			getLoginTimeZone();
		}

		public static Properties getLoginProperties(ResourceBundle errorBundle) throws CenBusinessRuleException {
			Properties loginProperties = null;

			try {
				loginProperties = PropertiesLoader.getInstance().getProperties(
						"ocen.bdi.comun.CenBdiLogin.properties");

			} catch (Exception e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100,
						"NoCenBdiLoginError", ((CenBdiResourceBundle) errorBundle).getString("NoCenBdiLoginError"));
			}

			return loginProperties;
		}

		public static void getLoginIgnoreCase(Properties loginProperties) {
			String szIgnoreCase = null;

			szIgnoreCase = CenBdiShared
					.getCteValueWithOutException("BDI_Login_IgnoreCase");
			if (szIgnoreCase == null) {
				szIgnoreCase = loginProperties.getProperty("upperLowerAct");
			}
			valIgnoreCase = "1".equals(szIgnoreCase);
		}

		public static void getLoginPassEqualLogin(Properties loginProperties) {
			String szPassEqualLogin = null;

			szPassEqualLogin = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassEqualLogin");
			if (szPassEqualLogin == null) {
				szPassEqualLogin = loginProperties
						.getProperty("equalsUserPassAct");
			}

			valPassEqualLogin = "1".equals(szPassEqualLogin);
		}

		public static void getLoginPassMinSize(Properties loginProperties) {
			String szPassMinSize = null;

			szPassMinSize = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassMinSize");
			if (szPassMinSize == null) {
				szPassMinSize = loginProperties
						.getProperty("sizePasswordAct");

				if ("1".equals(szPassMinSize)) {
					try {
						valPassMinSize = Integer.parseInt(loginProperties
								.getProperty("passwordSize"));
					} catch (NumberFormatException e) {
						valPassMinSize = -1;
					}
				}
			} else {
				try {
					valPassMinSize = Integer.parseInt(szPassMinSize);
				} catch (NumberFormatException e) {
					valPassMinSize = -1;
				}
			}

		}

		public static void getLoginPassMinNumericChar(Properties loginProperties) {
			String szPassMinNumericChar = null;

			szPassMinNumericChar = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassMinNumericChar");
			if (szPassMinNumericChar == null) {
				try {
					valPassMinNumericChar = Integer.parseInt(loginProperties
							.getProperty("numberNumCharAct"));
				} catch (NumberFormatException e) {
					valPassMinNumericChar = -1;
				}
			} else {
				try {
					valPassMinNumericChar = Integer.parseInt(szPassMinNumericChar);
				} catch (NumberFormatException e) {
					valPassMinNumericChar = -1;
				}
			}

		}

		public static void getLoginPassMinNoAlphabeticChar(Properties loginProperties) {
			String szPassMinNoAlphabeticChar = null;

			szPassMinNoAlphabeticChar = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassMinNoAlphabeticChar");
			if (szPassMinNoAlphabeticChar == null) {
				szPassMinNoAlphabeticChar = loginProperties
						.getProperty("alphaNumCharAct");

				if ("1".equals(szPassMinNoAlphabeticChar)) {
					try {
						valPassMinNoAlphabeticChar = Integer.parseInt(loginProperties
								.getProperty("alphaNumChar"));
					} catch (NumberFormatException e) {
						valPassMinNoAlphabeticChar = -1;
					}
				}
			} else {
				try {
					valPassMinNoAlphabeticChar = Integer
							.parseInt(szPassMinNoAlphabeticChar);
				} catch (NumberFormatException e) {
					valPassMinNoAlphabeticChar = -1;
				}
			}
		}

		public static void getLoginPassMinSpecialChar() {
			String szPassMinSpecialChar = null;

			szPassMinSpecialChar = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassMinSpecialChar");
			try {
				valPassMinSpecialChar = Integer.parseInt(szPassMinSpecialChar);

				valSpecialCharList = CenBdiShared
						.getCteValueWithOutException("BDI_Login_SpecialCharList");

				if ((valSpecialCharList == null)
						|| ("".equals(valSpecialCharList.trim()))) {
					valPassMinSpecialChar = -1;
				}
			} catch (NumberFormatException e) {
				valPassMinSpecialChar = -1;
			}
		}

		public static void getLoginPassExpiration(Properties loginProperties) {
			String szPassExpiration = null;

			szPassExpiration = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassExpiration");
			if (szPassExpiration == null) {
				try {
					valPassExpiration = Integer.parseInt(loginProperties
							.getProperty("monthChangePassword"));
				} catch (NumberFormatException e) {
					valPassExpiration = -1;
				}
			} else {
				try {
					valPassExpiration = Integer.parseInt(szPassExpiration);
				} catch (NumberFormatException e) {
					valPassExpiration = -1;
				}
			}

		}

		public static void getLoginPassExpirationWarn() {
			String szPassExpirationWarn = null;

			szPassExpirationWarn = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassExpirationWarn");
			try {
				valPassExpirationWarn = Integer.parseInt(szPassExpirationWarn);
			} catch (NumberFormatException e) {
				valPassExpirationWarn = -1;
			}
		}

		public static void getLoginPassHistoric(Properties loginProperties) {
			String szPassHistoric = null;

			szPassHistoric = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassHistoric");
			if (szPassHistoric == null) {
				if ("TRUE".equalsIgnoreCase(CenBdiShared
						.getCteValueWithOutException(_PASS_RECENTLY))) {
					try {
						valPassHistoric = Integer.parseInt(loginProperties
								.getProperty("passNotUsedRecently"));
					} catch (NumberFormatException e) {
						valPassHistoric = -1;
					}
				}
			} else {
				try {
					valPassHistoric = Integer.parseInt(szPassHistoric);
				} catch (NumberFormatException e) {
					valPassHistoric = -1;
				}
			}

		}

		public static void getLoginPassReset() {
			String szPassReset = null;

			szPassReset = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassReset");

			valPassReset = "1".equals(szPassReset);
		}

		public static void getLoginPassAuthAttempts() {
			String szPassAuthAttempts = null;

			szPassAuthAttempts = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassAuthAttempts");
			try {
				valPassAuthAttempts = Integer.parseInt(szPassAuthAttempts);
			} catch (NumberFormatException e) {
				valPassAuthAttempts = -1;
			}
		}

		public static void getLoginTimeZone() {
      String szTimeZone = null;
            
      szTimeZone = CenBdiShared
            .getCteValueWithOutException("BDI_Login_TimeZone");
      try {
          if ( szTimeZone != null){
              valTimeZone = Integer.parseInt(szTimeZone);
          }else{
              valTimeZone = -1;
          }                
      }catch (NumberFormatException e) {
          valTimeZone = -1;
      }
  }        
           
		public static void getLoginPassReverseProxy() {
			String szPassReverseProxy = null;

			szPassReverseProxy = CenBdiShared
					.getCteValueWithOutException("BDI_Login_PassReverseProxy");

			try {
				if( szPassReverseProxy != null){
					valPassReverseProxy = Integer.parseInt(szPassReverseProxy);
				}else{
					valPassReverseProxy = -1;
				}
			} catch (NumberFormatException e) {
				valPassReverseProxy = -1;
			}
		}
	}

}
