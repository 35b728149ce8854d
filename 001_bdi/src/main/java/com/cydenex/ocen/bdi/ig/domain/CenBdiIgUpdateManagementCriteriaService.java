/*
 * Applies one request's batch of management-criteria changes to CENBDT_MANAGEMENT_CRITERIA inside
 * the transaction held by ExecuteObject. executeBusiness validates the request and calls
 * manageData, which runs every insert or update first and every delete after that. manageData
 * stores the outcome in a result object, and getResult later reads that object back from
 * ExecuteObject. A criterion with a negative id is inserted under a newly generated id; any other
 * id is read and overwritten through setData, which both paths share. A delete is refused while
 * the row is still referenced by info-management or sort-criteria tables, and such a business-rule
 * failure rolls back and is reported in the result as -1 instead of being thrown.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementCol;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagementRow;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtManagementCriteria;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtSortCriteria;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgUpdateManagementCriteriaResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateManagementCriteriaRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateManagementCriteriaResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.domain.RollbackException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Inserts, updates and deletes management criteria
 *
 */

public class CenBdiIgUpdateManagementCriteriaService extends CenBdiStandardService {
	/**
	 * Every CenBusinessRuleException this class converts or throws carries this code, so callers
	 * cannot tell the failure kinds apart by code and must use the bundle key instead.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	/**
	 * Bundle key shared by all request-format failures: bad values, missing mandatory fields,
	 * invalid request and invalid result.
	 */
	private static final String _INVALID_XML_FORMAT ="InvalidXMLFormat";
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String OPERATION = "";
	/**
	 * Passed to String_helper.format together with OPERATION to fill in the bundle message when a
	 * database or format error is converted.
	 */
	private static final String TABLE_NAME = "CENBDT_MANAGEMENT_CRITERIA";
	/**
	 * Written into the update-program column of every row this service inserts or updates.
	 */
	private static final String UPDATE_PROGRAM = "CenBdiIgUpdateManagementCriteriaService";
	/**
	 * Bundle key for the text used when a criterion cannot be deleted because other tables still
	 * reference it.
	 */
	private static final String DEPENDENCIES_TABLES = "DependencesWithOtherTables";
	
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Hook called by CenBdiStandardService; all the work is in static methods, so the service
	 * keeps no state between requests.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl (ExecuteObject object)
	throws CenBusinessRuleException {
		ICenBdiIgUpdateManagementCriteriaRequest request = null;
		ICenBdiIgUpdateManagementCriteriaResult result = null;
		ICenBdiIgUpdateManagementCriteriaRequest.Global rqGlobal = null;
		try {
			Log.getInstance().trace ("Inicio de CenBdiIgUpdateManagementCriteriaService");

			// The cast requires the framework to have parsed the request into this interface; any
			// other request type fails here before validation.
			request = (ICenBdiIgUpdateManagementCriteriaRequest) object.getRequest();
			// Validation runs before manageData, so a malformed request is rejected before any row
			// is read or written.
			request.validateMandatoryFields();
			rqGlobal = request.getGlobal();
			result = new CenBdiIgUpdateManagementCriteriaResultDOMImpl();
			// Business-rule failures such as a blocked delete are caught inside manageData, so
			// control still reaches setBusinessObject and commit, and the result then holds -1.
			manageData(rqGlobal, result, object);
			object.setBusinessObject( result );
			// Commit comes only after the whole batch has succeeded or been rolled back in
			// manageData, so the inserts, updates and deletes of one request land together.
			object.commit();
		} catch (GcgcCorruptedRegisterException e) {
			String key = CORRUPTED_REGISTER;
			// The corrupted-register text is taken from the bundle as it stands, without the
			// operation and table name that the SQL branch adds.
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException e) {
			String key = CANT_MAKE_ACTION_IN_TABLE;
			// The bundle text is formatted with the operation and the table name so the message
			// names CENBDT_MANAGEMENT_CRITERIA.
			String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidValueFormatException invvalfe) {
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
			//ROLLBACK
			object.rollback();
			// -100 - Los datos del documento estan mal construidos
			throw Exception_helper.convertToCenBusinessRuleException(invvalfe, ERROR_BUSSINES_CODE, key, message);
		} catch (MissingMandatoryFieldException missfield) {
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
			//ROLLBACK
			object.rollback();
			// -100 - Los datos del documento estan mal construidos
			throw Exception_helper.convertToCenBusinessRuleException(missfield, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidRequest invreq) {
			String key = _INVALID_XML_FORMAT;
			// Unlike the other format errors, an invalid request keeps its own message instead of
			// the bundle text, while still using the InvalidXMLFormat key.
			String message = invreq.getMessage();
			//ROLLBACK
			object.rollback();
			// -100 - Los datos del documento estan mal construidos
			throw Exception_helper.convertToCenBusinessRuleException(invreq, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidResult invres) {
			String key = _INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			//ROLLBACK
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(invres, ERROR_BUSSINES_CODE, key, message);
		} finally {
			Log.getInstance().trace ("Fin de CenBdiIgUpdateManagementCriteriaService");
		}
	}	

	/**
	 * Sets the result to 1 only if both phases finish. A CenBusinessRuleException from any
	 * criterion sets -1 with its message and rolls back the work already done, so a request never
	 * applies only part of its changes.
	 */
	private static void manageData(ICenBdiIgUpdateManagementCriteriaRequest.Global rqGlobal,
			ICenBdiIgUpdateManagementCriteriaResult result, 
			ExecuteObject object)
	throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, InvalidResult, RollbackException{

		try {
			//UPDATE and INSERT (only INSERT for each Criteria with negative idManageCriteria)
			if (rqGlobal.existsInsertUpdate()) {
				// Inserts and updates run before deletes, so a request that updates id 7 and also
				// deletes id 7 ends with the row deleted.
				insertOrUpdate (rqGlobal.getInsertUpdate(), object);
			}
			//DELETE
			if (rqGlobal.existsDelete()) {
				delete (rqGlobal.getDelete(), object);
			}
			result.setResult(1L);
		} catch (CenBusinessRuleException cbrex) {
			result.setResult(-1L);
			result.setErrormessage(cbrex.getMessage());
			object.rollback();
		}

	}
	
	/**
	 * Actualiza o inserta Criterios de gestión
	 */
	private static void insertOrUpdate(ICenBdiIgUpdateManagementCriteriaRequest.Global.InsertUpdate rqInsertUpdate, 
			ExecuteObject object) 
	throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		//Criterio de gestión en curso
		ICenBdiIgUpdateManagementCriteriaRequest.Global.InsertUpdate.Criteria crit = null;
		
		//Lee cada Criterio de gestión
		for(int i = 0; i < rqInsertUpdate.getCriteriaCount(); i++){
			//obtiene un Criterio de gestión
			crit = rqInsertUpdate.getCriteria(i);
			//nuevo registro si idManageCriteria menor que cero
			if (crit.getIdManageCriteria() < 0) {
				// Only a negative id means a new row. For example, id -1 gets a generated id and
				// is inserted, while id 0 or 12 goes to updateManagementCriteria and must already
				// exist.
				insertManagementCriteria(crit, object);
			} else {
				//actualizo registro existente 
				updateManagementCriteria(crit, object);
			}
		}
	}	

	/**
	 * Inserta un nuevo Criterio de gestión
	 * @param crit Criterio de gestión
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 */
	private static void insertManagementCriteria(ICenBdiIgUpdateManagementCriteriaRequest.Global.InsertUpdate.Criteria crit,
			ExecuteObject object) 
	throws CenBusinessRuleException, SQLException, InvalidRequest{
		// A new register gets its primary key from the generator via newId, so the negative id
		// sent by the client is never stored. newId must run before the trace and the insert so
		// that both see the real id.
		CenbdtManagementCriteria pRegister = new CenbdtManagementCriteria();
		//obtiene Generator ID
		pRegister.newId(object.getConnection());
		// The creation date is set only on this insert path; setData sets the update date on both
		// paths.
		pRegister.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		setData(crit, pRegister, object);
		Log.getInstance().trace("Se inserta el MANAGEMENT_CRITERIA con id = " + pRegister.getIdManageCriteria());
		pRegister.insert(object.getConnection());
	}
	
	/**
	 * Actualiza el repositorio de datos de Criterios de gestión
	 * @param crit Criterio de gestión
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static void updateManagementCriteria(ICenBdiIgUpdateManagementCriteriaRequest.Global.InsertUpdate.Criteria crit,
			ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException{
		CenbdtManagementCriteria pRegister = null;
		// The current row is loaded first so that columns setData does not touch keep their stored
		// values when update writes the register back.
		pRegister = CenbdtManagementCriteria.read(object.getConnection(), crit.getIdManageCriteria());
		setData(crit, pRegister, object);
		Log.getInstance().trace("Se actualiza el MANAGEMENT_CRITERIA con id = " + pRegister.getIdManageCriteria());
		// The update carries the OptimistLock value that setData copied from the request.
		pRegister.update(object.getConnection());
	}
	
	/**
	 * Actualiza los datos de un Criterio de gestión en el registro
	 * Los valores a actualizar provienen de un objeto Criteria
	 * 
	 * @param crit Criterio de gestión
	 * @param pRegister Registro de Criterios de gestión a llenar
	 * @param object Datos de request
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 */
	private static void setData(ICenBdiIgUpdateManagementCriteriaRequest.Global.InsertUpdate.Criteria crit,
			CenbdtManagementCriteria pRegister, ExecuteObject object)
	throws InvalidRequest, CenBusinessRuleException{
		// Shared by insert and update, so every column set here is overwritten on each update, not
		// only the ones that changed.
		pRegister.setIdCriteriaType(crit.getIdCriteriaType());
		pRegister.setDescription(crit.getDescription());
		//Criterio de gestión padre
		if (crit.existsIdParentManageCriteria() && ( crit.getIdParentManageCriteria() != 0 )) {
			// A parent id of 0 is treated like an absent one: both store NULL. For example, a
			// request sending parent 0 leaves the criterion without a parent.
			pRegister.setIdParentManageCriteria(crit.getIdParentManageCriteria());
		} else {
			pRegister.setNullIdParentManageCriteria();
		}
		//Campo relacionado
		if (crit.existsIdSeqElement() && ( crit.getIdSeqElement() != 0 )) {
			// The related element follows the same rule: an absent value or 0 becomes NULL.
			pRegister.setIdSeqElement(crit.getIdSeqElement());
		} else {
			pRegister.setNullIdSeqElement();
		}
		//Código del criterio
		if (crit.existsCode() && !crit.getCode().equals("")) {
			// An empty code string is stored as NULL rather than as an empty value, so the column
			// never holds "".
			pRegister.setCode(crit.getCode());
		} else {
			pRegister.setNullCode();
		}
		
		pRegister.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pRegister.setUpdateProgram(UPDATE_PROGRAM);
		// Records the session user's numeric id, converted to text, as the user who last changed
		// the row.
		pRegister.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
		// The request's OptimistLock value replaces any value read from the database, so the write
		// goes through with the version the client sent.
		pRegister.setOptimistLock(crit.getOptimistLock());
	}
	
	/**
	 * Elimina Criterios de gestión
	 * 
	 * @param rqDelete Datos de los Criterios de gestión a eliminar
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */	
	private static void delete(ICenBdiIgUpdateManagementCriteriaRequest.Global.Delete rqDelete,
			ExecuteObject object) 
	throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		ICenBdiIgUpdateManagementCriteriaRequest.Global.Delete.Criteria crit = null;
		
		// The loop has no catch, so the first criterion that cannot be deleted stops the loop, and
		// manageData then rolls back the deletes already done.
		for(int i = 0; i < rqDelete.getCriteriaCount(); i++){
			crit = rqDelete.getCriteria(i);
			deleteManagementCriteria (crit, object);
		}
	}
	
	/**
	 * Elimina un Criterio de gestión
	 * Solo si no tiene dependencias con otras tablas
	 * 
	 * @param crit Criterio de gestión
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static void deleteManagementCriteria (ICenBdiIgUpdateManagementCriteriaRequest.Global.Delete.Criteria crit,
			ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		CenbdtManagementCriteria pRegister = null;
		pRegister = CenbdtManagementCriteria.read(object.getConnection(), crit.getIdManageCriteria());
		// The dependency check must run before delete; if any referencing row exists it throws,
		// and the row is left untouched.
		checkDependencies (pRegister, object);
		Log.getInstance().trace("Se elimina el MANAGEMENT_CRITERIA con id = " + pRegister.getIdManageCriteria());
		pRegister.delete(object.getConnection());
	}
	
	/**
	 * Searches, in order, CENBDT_INFO_MANAGEMENT, CENBDT_INFO_MANAGEMENT_COL,
	 * CENBDT_INFO_MANAGEMENT_ROW and CENBDT_SORT_CRITERIA, using the same ID_MANAGE_CRITERIA
	 * filter for each. The first non-empty result throws, so the later tables are not queried. A
	 * null result is treated the same as no rows.
	 */
	private static void checkDependencies (CenbdtManagementCriteria pRegister, ExecuteObject object)
	throws CenBusinessRuleException, SQLException {
		List<Object> lData = null;
		String stWhere = null;
		//BdiInfoManagements
		stWhere = "ID_MANAGE_CRITERIA = " + pRegister.getIdManageCriteria();
		lData = CenbdtInfoManagement.search(object.getConnection(), stWhere, null);
		if (lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
		//BdiInfoManagementCols
		lData = CenbdtInfoManagementCol.search(object.getConnection(), stWhere, null);
		if (lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
		//BdiInfoManagementRows
		lData = CenbdtInfoManagementRow.search(object.getConnection(), stWhere, null);
		if (lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
		//BdiSortCriterias
		lData = CenbdtSortCriteria.search(object.getConnection(), stWhere, null);
		if (lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
	}
	
	/**
	 * The message always lists all four tables, whichever one actually holds the reference, and it
	 * is thrown as a CenBusinessRuleException so that manageData turns it into a -1 result.
	 */
	private static void throwExDependencies (ExecuteObject object) throws CenBusinessRuleException {
		String key = DEPENDENCIES_TABLES;
		StringBuffer message = new StringBuffer(120);
		message.append(object.getBundleValue(key));
		message.append(" (CENBDT_INFO_MANAGEMENT, CENBDT_INFO_MANAGEMENT_COL, CENBDT_INFO_MANAGEMENT_ROW, CENBDT_SORT_CRITERIA)");
		throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message.toString());
	}	
	
	/**
	 * Returns the object stored by executeBusinessImpl, so it is meaningful only after
	 * executeBusiness has run on the same ExecuteObject.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result)object.getBusinessObject();
	}	
}
