/*
 * Deletes a user group together with its member rows, or creates or updates a group and its member
 * list, depending on the requested method name. execute takes a pooled connection with auto-commit
 * off and dispatches to one handler; each handler commits its own work, and the finally block
 * rolls back and returns the connection, so anything left uncommitted is discarded. Checked
 * failures from request parsing, SQL and corrupted rows become business-rule exceptions with code
 * -100 and a localized message. Create and update refuse a group code already used by another
 * group, ignoring case, and update replaces the whole member list by deleting and reinserting it.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.servlets.CenBdiDeleteGroupUserRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiNewModifyGroupUserResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiNewModifyUserRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDeleteGroupUserRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiNewModifyUserRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtGruposUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtGruposUsuElem;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio para crear un grupo con varios usuarios, modificarlo o borrarlo.
 */
public class CenBdiDocGroupUser implements Service {/* Bundle for error message */

	/** String con el path del bundle de mensajes de error*/
	private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Bundle key for a method name that matches neither handled method; the message is formatted
	 * with that name and the service name.
	 */
	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

	/**
	 * Bundle key for SQL failures; its message is formatted with the exception text as the only
	 * argument.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	// Error No ID
	private static final String _ERROR_NO_ID = "GropuIdNotExist";

	/**
	 * Used for both InvalidRequest and InvalidResult; it holds the same key text as the constant
	 * used for InvalidValueFormatException.
	 */
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";

	private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

	/**
	 * Used only for InvalidValueFormatException.
	 */
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";

	/**
	 * Bundle key for GcgcCorruptedRegisterException; that message is looked up without arguments.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/** Referencia el codigo de error de negocio para estos errores */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/** Referencia al mensaje para cuando hay duplicidad de grupos con el mismo codigo */
	private static final String _ERROR_DUPLICATE_CODE = "CantCreateGroupCode";

	/**
	 * Implementacion del servicio principal
	 */
	public Result execute(Request request) throws BusinessRuleException {
		// Variables locales
		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		String dbProfile = null;
		Pool dbPool = null;
		// Pool and connection are declared outside the try so the finally block can roll back and
		// release them.
		Connection conn = null;

		Log logInstance = null;

		// Declared outside the try so every catch block can build its localized message from it.
		ResourceBundle errorBundle = null;

		//Inicializar
		try {
			logInstance = Log.getInstance();
			dbPool = Pool.getInstance();
			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();
			methodName = method.getMethodName();
			// caricamento del bundle degli errori
			errorBundle = ResourceBundle.getBundle(szBundleClassName, new java.util.Locale(language.getLanguageCode(),
					country.getCountryCode()));

			//Obtener la conexion
			dbProfile = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			// The same profile and class name are passed again when the connection is freed in the
			// finally block.
			conn = dbPool.getConnection(dbProfile, getClass().getName());
			// With auto-commit off, the group row and its member rows written in one call become
			// visible together at the handler's commit.
			conn.setAutoCommit(false);

			//Preguntar el tipo de metodo ejecutado
			logInstance.detail("INICIO FUNCION - Método llamado :[" + methodName + "]");
			// Exact, case-sensitive match: "CenBdiDeleteUserGroup" selects delete,
			// "CenBdiNewModifyUserGroup" selects create or modify.
			if (methodName.compareTo("CenBdiDeleteUserGroup") == 0) {
				rs = deleteUserGroup(conn, request, errorBundle);
			} else if (methodName.compareTo("CenBdiNewModifyUserGroup") == 0) {
				rs = modifyNewUserGroup(conn, request, errorBundle);
			} else {
				/* metodo desconocido */
				Object[] errores = { methodName, "CenBdiDocGroupUser" };
				// Unknown methods use error code 100, not the -100 given to converted exceptions
				// below.
				throw new CenBusinessRuleException(100,
						CenBdiDocGroupUser.CEN_ERR_UNKNOWN_METHOD, ((CenBdiResourceBundle) errorBundle).getString(
								CenBdiDocGroupUser.CEN_ERR_UNKNOWN_METHOD, errores));
			}
			// Each handler builds a new result; the request's Method object is attached to it here
			// before returning.
			rs.setMethod(method);

		} catch (InvalidRequest e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiDocGroupUser._ERROR_BUSSINES_CODE,
					CenBdiDocGroupUser.CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle) errorBundle)
							.getString(CenBdiDocGroupUser.CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (InvalidResult e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiDocGroupUser._ERROR_BUSSINES_CODE,
					CenBdiDocGroupUser.CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle) errorBundle)
							.getString(CenBdiDocGroupUser.CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (SQLException e) {
			// The SQL exception text is the single argument inserted into the database error
			// message.
			Object[] msg = { e.toString() };
			logInstance.error("Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiDocGroupUser._ERROR_BUSSINES_CODE,
					CenBdiDocGroupUser.CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(
							CenBdiDocGroupUser.CEN_ERR_OPERATING_DB, msg));
		} catch (MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiDocGroupUser._ERROR_BUSSINES_CODE,
					CenBdiDocGroupUser.CEN_ERR_MISS_MANDATORY_FIELD, ((CenBdiResourceBundle) errorBundle)
							.getString(CenBdiDocGroupUser.CEN_ERR_MISS_MANDATORY_FIELD));
		} catch (InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiDocGroupUser._ERROR_BUSSINES_CODE,
					CenBdiDocGroupUser.CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle) errorBundle)
							.getString(CenBdiDocGroupUser.CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (GcgcCorruptedRegisterException e) {
			// Unlike the other branches, the message comes from the plain ResourceBundle lookup
			// with no format arguments.
			String key = CenBdiDocGroupUser._CORRUPTED_REGISTER;
			String message = errorBundle.getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiDocGroupUser._ERROR_BUSSINES_CODE, key,
					message);
		} finally {
			if (conn != null) {
				try {
					// Rollback runs on every exit; after a successful commit nothing is pending,
					// so it only undoes writes when a handler threw before committing.
					conn.rollback();
				} catch (SQLException sex) {
					// A failed rollback is only traced, so freeing the connection below still
					// happens.
					logInstance.trace("error making rollback");
				}
				dbPool.freeConnection(dbProfile, getClass().getName(), conn);
				conn = null;
			}
		}
		logInstance.detail("FIN FUNCION");

		return rs;
	}

	/**
	 * Metodo para borrar los registros de un grupo de usuarios
	 */
	private ResultDOMImpl deleteUserGroup(Connection conn, Request request, ResourceBundle errorBundle)
			throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException,
			SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {

		CenBdiDeleteGroupUserRequestDOMImpl rq = null;
		ICenBdiDeleteGroupUserRequest.DeleteGroup rqDelete = null;
		ResultDOMImpl result = null;
		Log logInstance = null;

		// Cast del request al tipo del servicio
		rq = (CenBdiDeleteGroupUserRequestDOMImpl) request;

		// Validation runs before the group id is read; a missing field raises
		// MissingMandatoryFieldException, which execute maps to the mandatory-field message.
		rq.validateMandatoryFields();
		// The result carries no data; success is signalled by returning without an exception.
		result = new ResultDOMImpl();

		// Leemos de la entrada
		logInstance = Log.getInstance();

		rqDelete = rq.getDeleteGroup();
		logInstance.trace("Comienzo del método Delete userGroup");

		// deleteGroup throws when the id is not found, so the commit below is reached only after
		// the group was actually removed.
		deleteGroup(conn, rqDelete.getIdGroup(), logInstance, errorBundle);

		// Transacciones
		try {
			// A commit failure is converted here with the database error key instead of reaching
			// execute as an SQLException.
			conn.commit();
		} catch (SQLException e) {
			Object[] errArg = { e.toString() };
			throw Exception_helper.convertToCenBusinessRuleException(e, CenBdiDocGroupUser._ERROR_BUSSINES_CODE,
					CenBdiDocGroupUser.CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(
							CenBdiDocGroupUser.CEN_ERR_OPERATING_DB, errArg));
		}
		return result;
	}

	/**
	 * Borrado de un grupo por su id de grupo.
	 */
	private void deleteGroup(Connection conn, Long idGroup, Log logInstance, ResourceBundle errorBundle)
			throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		List lstGroup = null;
		List lstElemGroup = null;

		// The id is concatenated into the WHERE clause; id 42 gives "ID_GRUPO = 42".
		String whereGroup = "ID_GRUPO = " + idGroup;
		lstGroup = CenbdtGruposUsu.search(conn, whereGroup, null);
		// No matching group raises error code 100 with the "group does not exist" key, formatted
		// with the requested id.
		if (lstGroup.isEmpty()) {
			Object[] errores = { idGroup };
			throw new CenBusinessRuleException(100,
					CenBdiDocGroupUser._ERROR_NO_ID, ((CenBdiResourceBundle) errorBundle).getString(
							CenBdiDocGroupUser._ERROR_NO_ID, errores));
		}
		// Only the first match is used.
		CenbdtGruposUsu rowGroupOb = (CenbdtGruposUsu) lstGroup.get(0);

		// Member rows are searched with the id read back from the stored row.
		long idGrupo = rowGroupOb.getIdGrupo();
		logInstance.detail("Nombre del grupo que se borrará: " + rowGroupOb.getDesGrupo());

		String whereElemGroup = "ID_GRUPO = " + idGrupo;
		lstElemGroup = CenbdtGruposUsuElem.search(conn, whereElemGroup, null);
		// Member rows are removed one at a time, each logged with its user id, before the group
		// row they reference.
		for (int i = 0; i < lstElemGroup.size(); i++) {
			CenbdtGruposUsuElem rowGroupObtElem = (CenbdtGruposUsuElem) lstElemGroup.get(i);
			logInstance.detail("Borrada asociación a grupo, Id usuario: " + Long.toString(rowGroupObtElem.getUserId()));
			rowGroupObtElem.delete(conn);
		}
		rowGroupOb.delete(conn);
	}

	/**
	 * Metodo para crear un nuevo grupo de usuarios o modificarlo si existe
	 */

	private ResultDOMImpl modifyNewUserGroup(Connection conn, Request request, ResourceBundle errorBundle)
			throws InvalidResult, InvalidRequest, MissingMandatoryFieldException, InvalidValueFormatException,
			SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {

		CenBdiNewModifyUserRequestDOMImpl rq = null;
		ICenBdiNewModifyUserRequest.Data rqData = null;
		ICenBdiNewModifyUserRequest.UserList rqUserList = null;
		ResultDOMImpl result = null;
		Log logInstance = null;

		// Cast del request al tipo del servicio
		rq = (CenBdiNewModifyUserRequestDOMImpl) request;

		// Same validate-then-read order as the delete path.
		rq.validateMandatoryFields();
		result = new ResultDOMImpl();

		// Leemos de la entrada
		logInstance = Log.getInstance();

		rqData = rq.getData();
		rqUserList = rq.getUserList();

		logInstance.trace("Comienzo del método Alta/modificación de un grupo de usuarios.");

		// Tipo A: nuevo grupo; tipo M: modificacion de un grupo existente
		if (rqData.getType().equalsIgnoreCase("A")) {
			// Only type "A" replaces the result with one carrying the new group id; type "M"
			// returns the empty ResultDOMImpl created above.
			result = newGroup(conn, rqData, rqUserList, request, errorBundle);
		} else if (rqData.getType().equalsIgnoreCase("M")) {
			// Type is compared ignoring case, so "a" and "m" are accepted too.
			modifyGroup(conn, rqData, rqUserList, request, errorBundle);
		}

		// Transacciones

		conn.commit();

		return result;

	}

	/**
	 * Inserts a group row, then one member row per requested user, after refusing a code that
	 * already exists; returns a result holding the new group id.
	 */
	private CenBdiNewModifyGroupUserResultDOMImpl newGroup(Connection conn, ICenBdiNewModifyUserRequest.Data rqData,
			ICenBdiNewModifyUserRequest.UserList rqListUser, Request request, ResourceBundle errorBundle)
			throws SQLException, InvalidRequest, CenBusinessRuleException, InvalidResult {

		// One timestamp, built from the current time in milliseconds, is shared by the group row
		// and every member row of this call.
		Date datToday = new Date((new java.util.Date()).getTime());
		List lstGroup = null;

		// The calling user's numeric id is stored as text in the last-updated-by column of every
		// row written.
		String strUserId = Long.toString(request.getUser().getId());

		String codGroup = rqData.getCodGroup();
		String desGroup = rqData.getDesGroup();

		// Compruebo si el código ha sido utilizado con anterioridad
		String where = "UPPER(COD_GRUPO) LIKE UPPER('" + escapeSqlLiteral(codGroup) + "')";
		// UPPER on both sides makes the comparison case-insensitive: requesting "ventas" is
		// refused when "VENTAS" exists.
		lstGroup = CenbdtGruposUsu.search(conn, where, null);
		if (!lstGroup.isEmpty()) {
			Object[] errores = { codGroup };
			throw new CenBusinessRuleException(100,
					CenBdiDocGroupUser._ERROR_DUPLICATE_CODE, ((CenBdiResourceBundle) errorBundle).getString(
							CenBdiDocGroupUser._ERROR_DUPLICATE_CODE, errores));
		}

		// Inserto el grupo
		CenbdtGruposUsu cenbdtGroupUsu = new CenbdtGruposUsu();
		// newId assigns the row id before insert; getIdGrupo reads it back to link the member
		// rows.
		cenbdtGroupUsu.newId(conn);
		cenbdtGroupUsu.setCodGrupo(codGroup);
		cenbdtGroupUsu.setDesGrupo(desGroup);
		cenbdtGroupUsu.setFecHorAct(datToday);
		cenbdtGroupUsu.setFecHorActExtended(datToday);
		cenbdtGroupUsu.setCodUsuarioAct(strUserId);
		cenbdtGroupUsu.insert(conn);

		// Cojo el Id del grupo insertado para los elementos del grupo
		long idGrupoCreado = cenbdtGroupUsu.getIdGrupo();

		// Inserto cada uno de los elementos
		for (int i = 0; i < rqListUser.getUserIdCount(); i++) {
			// An empty user list is allowed and produces a group with no members.
			CenbdtGruposUsuElem cenbdtGroupUsuEle = new CenbdtGruposUsuElem();
			cenbdtGroupUsuEle.newId(conn);
			cenbdtGroupUsuEle.setIdGrupo(idGrupoCreado);
			// Each member row takes the user id from the request entry at position i.
			cenbdtGroupUsuEle.setUserId(rqListUser.getUserId(i).getUser());
			cenbdtGroupUsuEle.setFecHorAct(datToday);
			cenbdtGroupUsuEle.setFecHorActExtended(datToday);
			cenbdtGroupUsuEle.setCodUsuarioAct(strUserId);
			cenbdtGroupUsuEle.insert(conn);
		}

		// Creo el result
		CenBdiNewModifyGroupUserResultDOMImpl result = new CenBdiNewModifyGroupUserResultDOMImpl();
		// The caller receives the generated id, since the request for a new group carries only
		// code and description.
		result.setIdGroup(idGrupoCreado);

		return result;

	}

	/**
	 * Updates code, description and audit fields of an existing group, then replaces all its
	 * member rows with the requested list.
	 */
	private void modifyGroup(Connection conn, ICenBdiNewModifyUserRequest.Data rqData,
			ICenBdiNewModifyUserRequest.UserList rqListUser, Request request, ResourceBundle errorBundle)
			throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		List lstGroupCheck = null;
		List lstGroupUser = null;
		Date datToday = new Date((new java.util.Date()).getTime());

		String strUserId = Long.toString(request.getUser().getId());

		// The group's own id is excluded, so resubmitting its current code passes: group 7 with
		// code "A1" sending "a1" finds no other row.
		String whereCheck = "ID_GRUPO <> " + rqData.getIdGroup() + " AND UPPER(COD_GRUPO) LIKE UPPER('"
				+ escapeSqlLiteral(rqData.getCodGroup()) + "')";
		lstGroupCheck = CenbdtGruposUsu.search(conn, whereCheck, null);

		if (!lstGroupCheck.isEmpty()) {
			Object[] errores = { rqData.getCodGroup() };
			throw new CenBusinessRuleException(100,
					CenBdiDocGroupUser._ERROR_DUPLICATE_CODE, ((CenBdiResourceBundle) errorBundle).getString(
							CenBdiDocGroupUser._ERROR_DUPLICATE_CODE, errores));
		}
		// Actualizo Grupo

		CenbdtGruposUsu rowGroup = CenbdtGruposUsu.read(conn, rqData.getIdGroup());
		// The row read by id is overwritten field by field and written back with update.
		rowGroup.setCodGrupo(rqData.getCodGroup());
		rowGroup.setDesGrupo(rqData.getDesGroup());
		rowGroup.setFecHorAct(datToday);
		rowGroup.setFecHorActExtended(datToday);
		rowGroup.setCodUsuarioAct(strUserId);
		rowGroup.update(conn);

		// Borro cada uno de los elementos del grupo
		String whereFilter = "ID_GRUPO = " + rqData.getIdGroup();
		// Every current member row is deleted first, whatever the new list contains.
		lstGroupUser = CenbdtGruposUsuElem.search(conn, whereFilter, null);
		for (int i = 0; i < lstGroupUser.size(); i++) {
			CenbdtGruposUsuElem cenbdtGroupUsuEle = (CenbdtGruposUsuElem) lstGroupUser.get(i);
			cenbdtGroupUsuEle.delete(conn);
		}

		// Inserto cada uno de los elementos con los nuevos valores
		for (int i = 0; i < rqListUser.getUserIdCount(); i++) {
			// Members are reinserted with fresh ids, so member row ids change on every modify even
			// for users who stayed in the group.
			CenbdtGruposUsuElem cenbdtGroupUsuEle = new CenbdtGruposUsuElem();
			cenbdtGroupUsuEle.newId(conn);
			cenbdtGroupUsuEle.setIdGrupo(rqData.getIdGroup());
			cenbdtGroupUsuEle.setUserId(rqListUser.getUserId(i).getUser());
			cenbdtGroupUsuEle.setFecHorAct(datToday);
			cenbdtGroupUsuEle.setFecHorActExtended(datToday);
			cenbdtGroupUsuEle.setCodUsuarioAct(strUserId);
			cenbdtGroupUsuEle.insert(conn);
		}

	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 */
	private static String escapeSqlLiteral(String value) {
		// Doubling each single quote keeps the value inside the quoted literal: "it's" becomes
		// "it''s"; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
