/*
 * Applies one request's batch of sort-criteria changes to CENBDT_SORT_CRITERIA inside the
 * transaction held by ExecuteObject. executeBusiness validates the request and calls manageData,
 * which runs all inserts or updates before all deletes. manageData records 1 on success, or -1
 * with the message and a rollback when a business rule fails. Entries with a negative id are
 * inserted under a generated id, and the others are read, refilled by the shared setData and
 * updated. A delete reads the row, takes the client's OptimistLock value and removes the row
 * without any dependency check.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtSortCriteria;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgUpdateManageSortCriteriaResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateManageSortCriteriaRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateManageSortCriteriaResult;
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

/**
 * Update the list Sort Criteria
 *
 */
public class CenBdiIgUpdateSortCriteriaService extends CenBdiStandardService {
	/**
	 * Every CenBusinessRuleException converted here carries this code; failures are told apart
	 * only by their bundle key.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String INVALID_XML_FORMAT ="InvalidXMLFormat";
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String OPERATION = "";
	/**
	 * Used with OPERATION to format the bundle messages for database and value-format errors.
	 */
	private static final String TABLE_NAME = "CENBDT_SORT_CRITERIA";
	/**
	 * Stored as the update program on every sort-criteria row this service writes.
	 */
	private static final String UPDATE_PROGRAM = "CenBdiIgUpdateSortCriteriaService";

	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Framework hook. The static implementation keeps no per-request state in the service
	 * instance.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl (ExecuteObject object)
	throws CenBusinessRuleException {
		ICenBdiIgUpdateManageSortCriteriaRequest request = null;
		ICenBdiIgUpdateManageSortCriteriaResult result = null;
		ICenBdiIgUpdateManageSortCriteriaRequest.Global rqGlobal = null;
		try {
			Log.getInstance().trace ("Inicio de CenBdiIgUpdateSortCriteriaService");

			request = (ICenBdiIgUpdateManageSortCriteriaRequest) object.getRequest();
			// Mandatory-field validation comes before any database access, so a malformed request
			// changes nothing.
			request.validateMandatoryFields();
			rqGlobal = request.getGlobal();
			result = new CenBdiIgUpdateManageSortCriteriaResultDOMImpl();
			manageData(rqGlobal, result, object);
			object.setBusinessObject( result );
			// Reached also after manageData has caught a business-rule error and rolled back; the
			// stored result then reports -1 with its message.
			object.commit();
		} catch (GcgcCorruptedRegisterException e) {
			String key = CORRUPTED_REGISTER;
			// The corrupted-register message is used unformatted, with no table name added.
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException e) {
			String key = CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidValueFormatException invvalfe) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
			//ROLLBACK
			object.rollback();
			// -100 - Los datos del documento estan mal construidos
			throw Exception_helper.convertToCenBusinessRuleException(invvalfe, ERROR_BUSSINES_CODE, key, message);
		} catch (MissingMandatoryFieldException missfield) {
			String key = INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
			//ROLLBACK
			object.rollback();
			// -100 - Los datos del documento estan mal construidos
			throw Exception_helper.convertToCenBusinessRuleException(missfield, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidRequest invreq) {
			String key = INVALID_XML_FORMAT;
			// An invalid request keeps its own message rather than the bundle text, under the
			// InvalidXMLFormat key.
			String message = invreq.getMessage();
			//ROLLBACK
			object.rollback();
			// -100 - Los datos del documento estan mal construidos
			throw Exception_helper.convertToCenBusinessRuleException(invreq, ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidResult invres) {
			String key = INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			//ROLLBACK
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(invres, ERROR_BUSSINES_CODE, key, message);
		} finally {
			Log.getInstance().trace ("Fin de CenBdiIgUpdateSortCriteriaService");
		}
	}	

	/**
	 * The result becomes 1 only after both phases finish. A CenBusinessRuleException sets -1 and
	 * rolls back everything the batch has done, so partial batches are not kept.
	 */
	private static void manageData(ICenBdiIgUpdateManageSortCriteriaRequest.Global rqGlobal,
			ICenBdiIgUpdateManageSortCriteriaResult result, 
			ExecuteObject object)
	throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, InvalidResult, RollbackException{

		try {
			//UPDATE and INSERT (only INSERT for each sort criteria with negative idSortCriteria)
			if (rqGlobal.existsInsertUpdate()) {
				// Inserts and updates run first and deletes second, so an entry both updated and
				// deleted in one request ends up deleted.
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
	 * Actualiza o inserta SortCriteria
	 */
	private static void insertOrUpdate(ICenBdiIgUpdateManageSortCriteriaRequest.Global.InsertUpdate rqInsertUpdate , 
			ExecuteObject object) 
	throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		//SortCriteria en curso
		ICenBdiIgUpdateManageSortCriteriaRequest.Global.InsertUpdate.SortCriteria rqSortCrit = null;
		//Lee cada SortCriteria 
		for(int i = 0; i < rqInsertUpdate.getSortCriteriaCount(); i++){
			//obtiene un SortCriteria
			rqSortCrit = rqInsertUpdate.getSortCriteria(i);
			//nuevo registro si idSortCriteria menor que cero
			if (rqSortCrit.getIdSortCriteria() < 0) {
				// Only a negative id means a new row: -3 is inserted under a generated id, while 0
				// or 8 is treated as an existing row to update.
				insertSortCriteria(rqSortCrit, object);
			} else {
				//actualizo registro existente 
				updateSortCriteria(rqSortCrit, object);
			}
		}
	}
	

	/**
	 * Inserta un nuevo SortCriteria
	 * @param rqSortCrit SortCriteria de Request
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 */
	private static void insertSortCriteria(ICenBdiIgUpdateManageSortCriteriaRequest.Global.InsertUpdate.SortCriteria rqSortCrit,
			ExecuteObject object) 
	throws CenBusinessRuleException, SQLException, InvalidRequest{
		// newId assigns the generated key before the trace and the insert, replacing the negative
		// client id. The creation date is set only on this path.
		CenbdtSortCriteria pRegister = new CenbdtSortCriteria();
		//obtiene Generator ID
		pRegister.newId(object.getConnection());
		pRegister.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		setData(rqSortCrit, pRegister, object);
		Log.getInstance().trace("Se inserta el SORT_CRITERIA con id = " + pRegister.getIdSortCriteria());
		pRegister.insert(object.getConnection());
	}
	
	/**
	 * Actualiza el repositorio de datos de SortCriteria
	 * @param rqSortCrit SortCriteria de Request
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 */
	private static void updateSortCriteria(ICenBdiIgUpdateManageSortCriteriaRequest.Global.InsertUpdate.SortCriteria rqSortCrit,
			ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException{
		CenbdtSortCriteria pRegister = null;
		// The stored row is loaded so that columns setData leaves alone keep their database values
		// on update.
		pRegister = CenbdtSortCriteria.read(object.getConnection(), rqSortCrit.getIdSortCriteria());
		setData(rqSortCrit, pRegister, object);
		Log.getInstance().trace("Se actualiza el SORT_CRITERIA con id = " + pRegister.getIdSortCriteria());
		pRegister.update(object.getConnection());
	}
	
	/**
	 * Actualiza los datos de un SortCriteria en el registro
	 * Los valores a actualizar provienen de un objeto SortCriteria
	 * 
	 * @param rqSortCrit SortCriteria de Request
	 * @param pRegister Registro de persistencia a llenar
	 * @param object Datos de request
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 */
	private static void setData(ICenBdiIgUpdateManageSortCriteriaRequest.Global.InsertUpdate.SortCriteria rqSortCrit,
			CenbdtSortCriteria pRegister, ExecuteObject object)
	throws InvalidRequest, CenBusinessRuleException{
		// Owner criterion, sort type and description are copied without checks; only the parent
		// and the format are optional.
		pRegister.setIdManageCriteria(rqSortCrit.getIdManageCriteria());
		pRegister.setIdSortType(rqSortCrit.getIdSortType());
		pRegister.setDescription(rqSortCrit.getDescription());
		//SortCriteria padre
		if (rqSortCrit.existsIdParentSortCriteria() && ( rqSortCrit.getIdParentSortCriteria() != 0 )) {
			// Parent 0 and an absent parent both store NULL, so a client clears the parent by
			// sending 0.
			pRegister.setIdParentSortCriteria(rqSortCrit.getIdParentSortCriteria());
		} else {
			pRegister.setNullIdParentSortCriteria();
		}
		
		// The sort order is copied as given, with no check on range or uniqueness among siblings.
		pRegister.setSortOrder(rqSortCrit.getSortOrder());	
		//Formato opcional
		if (!rqSortCrit.existsFormat()) {
			// Unlike the parent, a format that is present is stored as it is, even when empty;
			// only an absent format becomes NULL.
			pRegister.setNullFormat();
		} else {
			pRegister.setFormat(rqSortCrit.getFormat());
		}
		pRegister.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pRegister.setUpdateProgram(UPDATE_PROGRAM);
		// The update user is the session user's numeric id stored as text.
		pRegister.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
		// The request's OptimistLock value replaces any value read from the database before the
		// insert or update.
		pRegister.setOptimistLock(rqSortCrit.getOptimistLock());
	}
	
	/**
	 * Elimina SortCriteria
	 * 
	 * @param rqDelete Datos de los SortCriteria a eliminar
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 */	
	private static void delete(ICenBdiIgUpdateManageSortCriteriaRequest.Global.Delete rqDelete,
			ExecuteObject object) 
	throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		ICenBdiIgUpdateManageSortCriteriaRequest.Global.Delete.SortCriteria reqSortCrit = null;
		// delete each sort criteria.
		for(int i = 0; i < rqDelete.getSortCriteriaCount(); i++){
			// No catch here: the first failing delete ends the loop and is handled by manageData
			// or executeBusinessImpl.
			reqSortCrit = rqDelete.getSortCriteria(i);
			deleteSortCriteria (reqSortCrit, object);
		}
	}
	
	/**
	 * Elimina un SortCriteria
	 * 
	 * @param reqSortCrit Datos del SortCriteria a eliminar
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws InvalidRequest 
	 */
	private static void deleteSortCriteria (ICenBdiIgUpdateManageSortCriteriaRequest.Global.Delete.SortCriteria reqSortCrit,
			ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
		CenbdtSortCriteria pRegister = null;
		// Reading the row first means a missing id fails here, before the delete is attempted.
		pRegister = CenbdtSortCriteria.read(object.getConnection(), reqSortCrit.getIdSortCriteria());
		Log.getInstance().trace("Se elimina el SORT_CRITERIA con id = " + pRegister.getIdSortCriteria());
		// The client's OptimistLock value replaces the one just read, so the delete is issued with
		// the version the request sent.
		pRegister.setOptimistLock(reqSortCrit.getOptimistLock());
		pRegister.delete(object.getConnection());
	}
	
	
	/**
	 * Returns the result stored by executeBusinessImpl; it is valid only after executeBusiness has
	 * run on this ExecuteObject.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result)object.getBusinessObject();
	}	
}
