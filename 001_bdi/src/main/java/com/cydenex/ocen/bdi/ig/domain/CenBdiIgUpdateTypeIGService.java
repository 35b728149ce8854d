/*
 * Applies a batch of inserts, updates and deletes to type-info-manage rows through
 * CenbdtTypeInfoManage, using the base service's executeBusiness and getResult flow.
 * executeBusinessImpl validates the request and passes it, together with a new result, to
 * manageData, which processes every insert/update entry before any delete entry on the
 * ExecuteObject's connection. Business-rule failures, such as a row still referenced by other
 * tables, are rolled back and returned in the result as -1 with a message. Format, SQL and
 * corrupted-register errors are converted to CenBusinessRuleException and thrown. The
 * ExecuteObject carries the connection, the session user, the bundle messages and the stored
 * result.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtPanelConfInfo;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtTypeInfoManage;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgUpdateTypeIGResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateTypeIGRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgUpdateTypeIGResult;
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

public class CenBdiIgUpdateTypeIGService extends CenBdiStandardService {

	/**
	 * Code attached to every CenBusinessRuleException raised or converted in this class.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String OPERATION = ""; 
	/**
	 * Substituted into the SQL and value-format error messages.
	 */
	private static final String TABLE_NAME = "CENBDT_TYPE_INFO_MANAGE";
	/**
	 * Stored as the update program on each inserted or updated row.
	 */
	private static final String UPDATE_PROGRAM = "CenBdiIgUpdateTypeIGService";
	private static final String DEPENDENCIES_TABLES = "DependencesWithOtherTables";
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Delegates to a static implementation, so no instance state is involved.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	} 

	/**
	 * Commit runs whenever validation and manageData finish without throwing, even after
	 * manageData has rolled back and stored a -1 result.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiIgUpdateTypeIGRequest request = null;
		ICenBdiIgUpdateTypeIGResult result = null;
		ICenBdiIgUpdateTypeIGRequest.Global rqGlobal = null;
		
		String key = null;	
		String message = null;
		
		try {
			Log.getInstance().trace("Inicio de CenBdiIgUpdateTypeIGService");
			
			// Recogemos el request
			request = (ICenBdiIgUpdateTypeIGRequest)object.getRequest(); 
			request.validateMandatoryFields();
			rqGlobal = request.getGlobal();

			// Se crea el objeto local de result
			result = new CenBdiIgUpdateTypeIGResultDOMImpl();

			manageData(rqGlobal, result, object);
			
			// The result is stored before the commit so that getResult can hand it back.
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
			// The four format branches roll back before rethrowing; the two branches above only
			// convert the exception.
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} catch (MissingMandatoryFieldException ex) {
			key = INVALID_XML_FORMAT;
			message = String_helper.format(object.getBundleValue(key),OPERATION,TABLE_NAME);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} catch (InvalidRequest ex) {
			key = INVALID_XML_FORMAT;
			// Here the message is taken from the exception rather than looked up in the bundle.
			message = ex.getMessage();
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} catch (InvalidResult ex) {
			key = INVALID_XML_FORMAT;
			message = object.getBundleValue(key);
			object.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(ex,ERROR_BUSSINES_CODE,key,message);
		} finally {
			Log.getInstance().trace("Fin de CenBdiIgUpdateTypeIGService");
		}				
	}

	/**
	 * Runs inserts and updates before deletes. A CenBusinessRuleException from any row stops the
	 * batch, rolls back and is reported as result -1 with its message rather than thrown;
	 * otherwise the result is 1.
	 */
	private static void manageData(ICenBdiIgUpdateTypeIGRequest.Global rqGlobal,
								   ICenBdiIgUpdateTypeIGResult result,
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
			result.setResult(Long.valueOf(1));
		} catch (CenBusinessRuleException ex) {
			result.setResult(Long.valueOf(-1));
			result.setErrormessage(ex.getMessage());
			object.rollback();
		}
		
	}

	/**
	 * A negative id, for example -1, inserts a new row. An id of zero or more, for example 12,
	 * reads row 12 and updates it.
	 */
	private static void insertOrUpdate(ICenBdiIgUpdateTypeIGRequest.Global.InsertUpdate rqInsertUpdate, ExecuteObject object) 
	throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		ICenBdiIgUpdateTypeIGRequest.Global.InsertUpdate.TypeIG typeIG = null;
		
		for(int i=0; i< rqInsertUpdate.getTypeIGCount(); i++) {
			typeIG = rqInsertUpdate.getTypeIG(i);
			if(typeIG.getIdTypeInfoManage() < 0) {
				// Se hace la inserción
				insertTypeIG(typeIG, object);
			} else {
				// Se hace un update
				updateTypeIG(typeIG, object);
			}
		}
	}

	/**
	 * The id comes from newId and the creation date is set only on this path, before setData fills
	 * the remaining fields.
	 */
	private static void insertTypeIG(ICenBdiIgUpdateTypeIGRequest.Global.InsertUpdate.TypeIG rqTypeIG,
									   ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest {
		
		CenbdtTypeInfoManage pRegister =  new CenbdtTypeInfoManage();
  		pRegister.newId(object.getConnection());
  		pRegister.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
  		setData(rqTypeIG, pRegister, object);
  		Log.getInstance().trace("Se inserta el CENBDT_TYPE_INFO_MANAGE con id = " + pRegister.getIdTypeInfoManage() );
  		pRegister.insert(object.getConnection());
	}

	/**
	 * Reads the existing row by the request id, applies setData and writes it back with the
	 * request's optimistic-lock value.
	 */
	private static void updateTypeIG(ICenBdiIgUpdateTypeIGRequest.Global.InsertUpdate.TypeIG rqTypeIG, ExecuteObject object) 
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {		
		CenbdtTypeInfoManage pRegister = null;
		
		pRegister = CenbdtTypeInfoManage.read(object.getConnection(), rqTypeIG.getIdTypeInfoManage());
		setData(rqTypeIG, pRegister, object);
		Log.getInstance().trace("Se actualiza el TYPE_INFO_MANAGE con id = " + pRegister.getIdTypeInfoManage() );
		pRegister.update(object.getConnection());		
	}

	/**
	 * Fills a record from the request for both insert and update, and stamps the current date,
	 * UPDATE_PROGRAM and the session user id as the audit fields.
	 */
	private static void setData(ICenBdiIgUpdateTypeIGRequest.Global.InsertUpdate.TypeIG rqTypeIG,
								CenbdtTypeInfoManage pRegister,
								ExecuteObject object) 
	throws InvalidRequest, CenBusinessRuleException {
		// On update the request id, for example 12, is set again on the read record. On insert the
		// request id is negative, so the id assigned by newId is kept.
		if (rqTypeIG.getIdTypeInfoManage() > 0) pRegister.setIdTypeInfoManage(rqTypeIG.getIdTypeInfoManage());
		pRegister.setDescription(rqTypeIG.getDescription());
		// An absent sort type is stored as null rather than left unchanged.
		if (rqTypeIG.existsIdSortType()) pRegister.setIdSortType(rqTypeIG.getIdSortType());
		else pRegister.setNullIdSortType();
		// Only the value 1 gives true. Any other number, such as 0 or 2, and an absent field both
		// give false; showNode follows the same rule.
		if (rqTypeIG.existsActive()) pRegister.setActive(rqTypeIG.getActive().longValue() == 1 ? true : false);
		else pRegister.setActive(false);
		if (rqTypeIG.existsShowNode()) pRegister.setShowNode(rqTypeIG.getShowNode().longValue() == 1 ? true : false);
		else pRegister.setShowNode(false);
		// An absent template code clears the stored value to null.
		if (rqTypeIG.existsCodPlantillaExcel()) pRegister.setCodTemplateExcel(rqTypeIG.getCodPlantillaExcel());
		else pRegister.setNullCodTemplateExcel();
		pRegister.setUpdateDateExtended(new Date((new java.util.Date()).getTime()));
		pRegister.setUpdateProgram(UPDATE_PROGRAM);
		pRegister.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
		pRegister.setOptimistLock(rqTypeIG.getOptimistLock());
	}
	
	
	/**
	 * Deletes each listed entry in request order; the first exception stops the rest.
	 */
	private static void delete(ICenBdiIgUpdateTypeIGRequest.Global.Delete rqDelete, ExecuteObject object)
	throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
		ICenBdiIgUpdateTypeIGRequest.Global.Delete.TypeIG rqTypeIG = null;
		
		for(int i=0; i< rqDelete.getTypeIGCount(); i++) {
			rqTypeIG = rqDelete.getTypeIG(i);
			deleteTypeIG(rqTypeIG, object);
		}
	}
	
	/**
	 * Unlike the sort type delete, no child rows are removed first: any reference in the checked
	 * tables blocks the delete.
	 */
	private static void deleteTypeIG(ICenBdiIgUpdateTypeIGRequest.Global.Delete.TypeIG rqTypeIG, ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException {					
		CenbdtTypeInfoManage pRegister = null;

		pRegister = CenbdtTypeInfoManage.read(object.getConnection(),rqTypeIG.getIdTypeInfoManage());
		checkDependencies(pRegister, object);
		Log.getInstance().trace("Se elimina el TYPE_MANAGE con id = " + pRegister.getIdTypeInfoManage() );
		// Indicamos los valores que se esperan para las comprobaciones de concurrencia
		pRegister.setOptimistLock(rqTypeIG.getOptimistLock());
		pRegister.delete(object.getConnection());

	}

	/**
	 * Both tables are searched with the same where clause, for example ID_TYPE_INFO_MANAGE = 12. A
	 * null or empty result counts as no dependency, and the first match throws.
	 */
	private static void checkDependencies(CenbdtTypeInfoManage pRegister, ExecuteObject object)
	throws CenBusinessRuleException, SQLException {
		List<?> lData = null;
		String stWhere = null;

		stWhere = "ID_TYPE_INFO_MANAGE = " + pRegister.getIdTypeInfoManage();
		lData = CenbdtInfoManagement.search(object.getConnection(), stWhere, null);
		if(lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
		lData = CenbdtPanelConfInfo.search(object.getConnection(), stWhere, null);
		if(lData != null && !lData.isEmpty()) {
			throwExDependencies(object);
		}
	}
	
	/**
	 * Always throws. The message names both tables whichever one matched.
	 */
	private static void throwExDependencies(ExecuteObject object) throws CenBusinessRuleException {
		String key = DEPENDENCIES_TABLES;
		StringBuilder message = new StringBuilder(150);
		
		message.append(object.getBundleValue(key));
		message.append( " (CENBDT_INFO_MANAGEMENT, CENBDT_PANEL_CONF_INFO)" );
		throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message.toString());
	}

	/**
	 * Returns the result stored by executeBusinessImpl, cast to Result.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result)object.getBusinessObject();
	}
}
