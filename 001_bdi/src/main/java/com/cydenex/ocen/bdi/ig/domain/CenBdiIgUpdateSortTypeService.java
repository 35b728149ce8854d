/*
 * Applies a batch of inserts, updates and deletes to sort type rows, running inside the
 * CenBdiStandardService flow through executeBusiness and getResult. executeBusinessImpl validates
 * the request, creates a result object and hands both to manageData, which processes every
 * insert/update entry before any delete entry, all on the connection held by the ExecuteObject.
 * Business-rule failures, such as a sort type still referenced elsewhere, are rolled back and
 * reported inside the result as -1 with a message. Format, SQL and corrupted-register errors are
 * converted to CenBusinessRuleException and thrown. The ExecuteObject is the shared state: it
 * supplies the connection, the session user and the bundle messages, and it stores the result that
 * getResult returns.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtSortCriteria;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtSortType;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtSortTypeManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtTypeInfoManage;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgUpdateSortTypeResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateSortTypeRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateSortTypeResult;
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

public class CenBdiIgUpdateSortTypeService extends CenBdiStandardService {

	/**
	 * Code given to every CenBusinessRuleException raised or converted in this class, whatever the
	 * cause.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	/**
	 * Bundle key shared by all request and result format failures; getBundleValue turns it into
	 * the message text.
	 */
	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String OPERATION = ""; 
	/**
	 * Substituted into the SQL and value-format error messages.
	 */
	private static final String TABLE_NAME = "CENBDT_SORT_TYPE";
	/**
	 * Written as the update program on every inserted or updated row.
	 */
	private static final String UPDATE_PROGRAM = "CenBdiIgUpdateSortTypeService";
	private static final String DEPENDENCIES_TABLES = "DependencesWithOtherTables";
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Hook called by the base service; it delegates to a static implementation, so the work
	 * touches no instance fields.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	} 

	/**
	 * Runs one request end to end. Commit is reached only when validation and manageData return
	 * normally, and that includes the case where manageData has already rolled back and stored a
	 * -1 result.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiIgUpdateSortTypeRequest request = null;
		ICenBdiIgUpdateSortTypeResult result = null;
		ICenBdiIgUpdateSortTypeRequest.Global rqGlobal = null;
		
		String key = null;	
		String message = null;
		
		try {
			Log.getInstance().trace("Inicio de CenBdiIgUpdateSortTypeService");
			
			// Recogemos el request
			request = (ICenBdiIgUpdateSortTypeRequest)object.getRequest(); 
			// Mandatory fields are checked before any database work starts.
			request.validateMandatoryFields();
			rqGlobal = request.getGlobal();

			// Se crea el objeto local de result
			result = new CenBdiIgUpdateSortTypeResultDOMImpl();

			manageData(rqGlobal, result, object);
			
			// The result is stored before the commit so that getResult can return it. It holds 1
			// on success, or -1 with a message.
			object.setBusinessObject(result);
			object.commit();
		} catch (GcgcCorruptedRegisterException ex) {
			key = CORRUPTED_REGISTER;
			message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} catch (SQLException ex){
			key = CANT_MAKE_ACTION_IN_TABLE;
			message = String_helper.format(object.getBundleValue(key),OPERATION,TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} catch (InvalidValueFormatException ex) {
			key = INVALID_XML_FORMAT;
			message = String_helper.format(object.getBundleValue(key),OPERATION,TABLE_NAME);
			// Each of the four format branches rolls back before rethrowing. The
			// corrupted-register and SQL branches above only convert the exception.
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} catch (MissingMandatoryFieldException ex) {
			key = INVALID_XML_FORMAT;
			message = String_helper.format(object.getBundleValue(key),OPERATION,TABLE_NAME);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} catch (InvalidRequest ex) {
			key = INVALID_XML_FORMAT;
			// Unlike the other format branches, the message here comes from the exception itself
			// rather than from the bundle.
			message = ex.getMessage();
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} catch (InvalidResult ex) {
			key = INVALID_XML_FORMAT;
			message = object.getBundleValue(key);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} finally {
			Log.getInstance().trace("Fin de CenBdiIgUpdateSortTypeService");
		}				
	}

	/**
	 * Applies all inserts and updates first, then all deletes, and records the outcome in result.
	 * A CenBusinessRuleException from any step stops the rest of the batch and triggers a
	 * rollback; it becomes result -1 with the exception message instead of being rethrown.
	 */
	private static void manageData(ICenBdiIgUpdateSortTypeRequest.Global rqGlobal,
									   ICenBdiIgUpdateSortTypeResult result,
									   ExecuteObject object)
	throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, InvalidResult, RollbackException 
	{
		
		try {
			// Operaciones sobre la BBDD
			if(rqGlobal.existsInsertUpdate()) {
				insertOrUpdate(rqGlobal.getInsertUpdate(), object);
			}
			if(rqGlobal.existsDelete()) {
				delete(rqGlobal.getDelete(), object);
			}
			// Reached only when every row in both lists has been processed without a business-rule
			// exception.
			result.setResult(Long.valueOf(1));
		} catch (CenBusinessRuleException ex) {
			result.setResult(Long.valueOf(-1));
			result.setErrormessage(ex.getMessage());
			object.rollback();
		}
		
	}

	/**
	 * Chooses per row by id. A negative id such as -1 inserts a new row. Any id of zero or more,
	 * for example 7, reads row 7 and updates it.
	 */
	private static void insertOrUpdate(ICenBdiIgUpdateSortTypeRequest.Global.InsertUpdate rqInsertUpdate,
			ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException 
	{

		ICenBdiIgUpdateSortTypeRequest.Global.InsertUpdate.SortType sortType = null;
		
		for(int i=0; i< rqInsertUpdate.getSortTypeCount(); i++) {
			sortType = rqInsertUpdate.getSortType(i);
			if(sortType.getIdSortType() < 0) {
				// Se hace la inserción
				insertSortType(sortType, object);
			} else {
				// Se hace un update
				updateSortType(sortType, object);
			}
		}
	}

	/**
	 * A new row gets its id from newId and a creation date before the shared fields are copied.
	 * The creation date is set only here, never on update.
	 */
	private static void insertSortType(ICenBdiIgUpdateSortTypeRequest.Global.InsertUpdate.SortType rqSortType,
									   ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest {
		
		CenbdtSortType pRegister =  new CenbdtSortType();
  		pRegister.newId(object.getConnection());
  		pRegister.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
  		setData(rqSortType, pRegister, object);
  		Log.getInstance().trace("Se inserta el SORT_TYPE con id = " + pRegister.getIdSortType() );
  		pRegister.insert(object.getConnection());
	}

	/**
	 * Loads the stored row by the request id, overwrites the shared fields through setData
	 * (including the request's optimistic-lock value) and writes the row back.
	 */
	private static void updateSortType(ICenBdiIgUpdateSortTypeRequest.Global.InsertUpdate.SortType rqSortType,
			   ExecuteObject object) 
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException 
	{		
		CenbdtSortType pRegister = null;
		
		pRegister = CenbdtSortType.read(object.getConnection(), rqSortType.getIdSortType());
		setData(rqSortType, pRegister, object);
		Log.getInstance().trace("Se actualiza el SORT_TYPE con id = " + pRegister.getIdSortType() );
		pRegister.update(object.getConnection());		
	}

	/**
	 * Copies criteria type, description and module from the request, then stamps the audit fields:
	 * current date, UPDATE_PROGRAM and the session user id as text. Insert and update both use it,
	 * so a field added here applies to both.
	 */
	private static void setData(ICenBdiIgUpdateSortTypeRequest.Global.InsertUpdate.SortType rqSortType,
								CenbdtSortType pRegister,
								ExecuteObject object) 
	throws InvalidRequest, CenBusinessRuleException {

		pRegister.setIdCriteriaType(rqSortType.getIdCriteriaType());
		pRegister.setDescription(rqSortType.getDescription());
		pRegister.setCodModule(rqSortType.getModule());
		pRegister.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		pRegister.setUpdateProgram(UPDATE_PROGRAM);
		pRegister.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
		pRegister.setOptimistLock(rqSortType.getOptimistLock());
	}
	
	
	/**
	 * Deletes each listed sort type in request order; the first exception stops the remaining
	 * rows.
	 */
	private static void delete(ICenBdiIgUpdateSortTypeRequest.Global.Delete rqDelete,
			   			       ExecuteObject object)
	throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException 
	{
		ICenBdiIgUpdateSortTypeRequest.Global.Delete.SortType reqSortType = null;
		
		for(int i=0; i< rqDelete.getSortTypeCount(); i++) {
			reqSortType = rqDelete.getSortType(i);
			deleteSortType(reqSortType, object);
		}
	}
	
	/**
	 * Deletes the sort criteria that reference this sort type, then checks the other dependent
	 * tables, then deletes the row itself.
	 */
	private static void deleteSortType(ICenBdiIgUpdateSortTypeRequest.Global.Delete.SortType reqSortCrit, ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {
					
		CenbdtSortType pRegister = null;
		List<?> lSortCriteria = null;
		
		pRegister = CenbdtSortType.read(object.getConnection(),reqSortCrit.getIdSortType());		
		
		// The where clause is built from the numeric id, for example ID_SORT_TYPE = 42. Matching
		// criteria rows are removed instead of blocking the delete.
		lSortCriteria = CenbdtSortCriteria.search(object.getConnection(), "ID_SORT_TYPE = " + pRegister.getIdSortType(), null);
		long sizeSortCriteria = lSortCriteria.size();
		
		for(int i=0;i<sizeSortCriteria;i++)
			((CenbdtSortCriteria)lSortCriteria.get(i)).delete(object.getConnection());
		
		// Runs after the criteria deletes. If it throws, the exception reaches manageData, whose
		// rollback also covers those deletes.
		checkDependencies(pRegister, object);
		Log.getInstance().trace("Se elimina el SORT_TYPE con id = " + pRegister.getIdSortType() );
		// Indicamos los valores que se esperan para las comprobaciones de concurrencia
		pRegister.setOptimistLock(reqSortCrit.getOptimistLock());
		pRegister.delete(object.getConnection());
	}

	/**
	 * Throws at the first dependent table that has matching rows; a null or empty search result
	 * counts as no dependency. CenbdtInfoManagement is matched on ID_SORT_TYPE_HIERAR, while the
	 * second where clause is reused for both CenbdtSortTypeManagement and CenbdtTypeInfoManage.
	 */
	private static void checkDependencies(CenbdtSortType pRegister, ExecuteObject object) throws CenBusinessRuleException, SQLException {
		List<?> lData = null;
		String stWhere = null;

		stWhere = "ID_SORT_TYPE_HIERAR = " + pRegister.getIdSortType();
		lData = CenbdtInfoManagement.search(object.getConnection(), stWhere, null);
		if(lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
		stWhere = "ID_SORT_TYPE = " + pRegister.getIdSortType();
		lData = CenbdtSortTypeManagement.search(object.getConnection(), stWhere, null);
		if(lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
		lData = CenbdtTypeInfoManage.search(object.getConnection(), stWhere, null);
		if(lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
		
	}
	
	/**
	 * Always throws. The message lists all three tables whichever one matched, so it does not say
	 * which table holds the reference.
	 */
	private static void throwExDependencies(ExecuteObject object) throws CenBusinessRuleException {
		String key = DEPENDENCIES_TABLES;
		StringBuilder message = new StringBuilder(150);
		
		message.append(object.getBundleValue(key));
		message.append( " (CENBDT_INFO_MANAGEMENT, CENBDT_SORT_TYPE_MANAGEMENT,  CENBDT_TYPE_INFO_MANAGE)" );
		throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message.toString());
	}

	/**
	 * Returns the result stored by executeBusinessImpl; the cast requires the stored object to
	 * implement Result.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result)object.getBusinessObject();
	}
}
