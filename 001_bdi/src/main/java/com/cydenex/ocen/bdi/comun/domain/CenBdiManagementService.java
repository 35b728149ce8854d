/*
 * Handles a create, update or delete request for one row of the Cenbdt_Servicios table.
 * executeBusiness validates the request, picks the operation from its numeric code and applies it
 * through a CenbdtServicios record on the request's connection. It then commits and stores a
 * result holding the row's code and optimistic-lock value, which getResult returns. Each checked
 * failure on the way, from request parsing to SQL, is logged or formatted and rethrown as a
 * CenBusinessRuleException with code -100 and a bundle key naming the failure.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiManagementServicesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiManagementServicesResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiManagementServicesRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiManagementServicesResult;
import com.cydenex.ocen.bdi.persistence.CenbdtServicios;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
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
import java.sql.Timestamp;

public class CenBdiManagementService 
extends CenBdiStandardService
{

	/**
	 * Each of these keys is looked up with object.getBundleValue for the user text and is also
	 * passed as the key of the thrown business exception.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";

	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * _INSERT and _MODIFY are bundle keys for the action word, and _TABLE_NAME is passed as is;
	 * together they fill the placeholders of the CantMakeTheActionInTable message.
	 */
	private static final String _MODIFY           = "Modify";
	private static final String _INSERT           = "Insert";
	private static final String _TABLE_NAME       = "Cenbdt_Servicios";
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * The one business error code this service reports, whatever the failure.
	 */
	private static final int    _ERROR_BUSSINES_CODE = -100;
	/**
	 * Passed as the format argument of the InvalidXMLFormat message.
	 */
	private static final int    _INPUT  = 0x0;

	public String toString()
	{
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Returns what executeBusinessImpl stored as the business object, so it must run after a
	 * successful executeBusiness. The stored object must be both the result interface and a Result
	 * for the casts to hold.
	 */
	protected Result getResult(ExecuteObject object)
	throws CenBusinessRuleException
	{
		ICenBdiManagementServicesResult ret = (ICenBdiManagementServicesResult)object.getBusinessObject();
		
		return (Result)ret;
		
	}

	protected void executeBusiness(ExecuteObject object)
	throws CenBusinessRuleException
	{
		executeBusinessImpl(object);     
	}
	
	/**
	 * Static, so it shares no instance state; the request, connection, message bundle and
	 * transaction all come through the ExecuteObject.
	 */
	private static void executeBusinessImpl(ExecuteObject object)
	throws CenBusinessRuleException
	{
		CenBdiManagementServicesRequestDOMImpl REQUEST = (CenBdiManagementServicesRequestDOMImpl)object.getRequest();
		
		CenbdtServicios       pCenbdtServicios = null;
		
		ICenBdiManagementServicesRequest.Service rqService = null;
		ICenBdiManagementServicesResult.Service     rService   = null;
		ICenBdiManagementServicesResult             result     = null;  

		Log               logInstance      = Log.getInstance();
		
		// Declared outside the try so the SQLException handler can still tell which operation was
		// running when the database failed.
		int intOperation = 0;
		try {
			// Validation comes first, so a request with missing fields is rejected before any row
			// is read or written.
			REQUEST.validateMandatoryFields();
			rqService = REQUEST.getService();
			intOperation = rqService.getOperation();
			// 1 = insert, 2 = update, 3 = delete
			if (intOperation == 1)
				pCenbdtServicios = insertService(rqService, object);
			else if (intOperation == 2)
				pCenbdtServicios = updateService(rqService, object);
			else if (intOperation == 3)
				pCenbdtServicios = deleteService(rqService, object);

			// The commit happens before the result is built, so the result reads the code and lock
			// that the record holds after the write; for an insert, that code is the id assigned
			// by newId.
			object.commit();
			
			result =   new CenBdiManagementServicesResultDOMImpl();
			rService = new ICenBdiManagementServicesResult.Service();
			rService.setCodServicio(new Long(pCenbdtServicios.getCodServicio()));
			rService.setOptimistLock(new Long(pCenbdtServicios.getOptimistLock()));

			result.setService(rService);
			object.setBusinessObject(result);
			
		}catch (InvalidRequest e) {
			String Key = _INVALID_XML_FORMAT;
			String MESSAGE=String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
				    								new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
													_ERROR_BUSSINES_CODE,
													_INVALID_XML_FORMAT,MESSAGE);
		} 
		catch (MissingMandatoryFieldException e) {
			// Only this handler writes a timestamped line to the log, wrapping the exception text
			// in brackets.
			logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + 
	                                                     "]: Error [" + (e.toString() + "]"));
			String KEY = _MISSING_MANDATORY_FIELD;
			String MESSAGE=object.getBundleValue(_MISSING_MANDATORY_FIELD);
			throw Exception_helper.convertToCenBusinessRuleException(e,
													_ERROR_BUSSINES_CODE,
					                               _MISSING_MANDATORY_FIELD,MESSAGE); 
		} 
		catch (InvalidValueFormatException e) {
			String KEY = _INVALID_REQ_XML_FORMAT;
			String MESSAGE=object.getBundleValue(_INVALID_REQ_XML_FORMAT);
			throw Exception_helper.convertToCenBusinessRuleException(e,
													_ERROR_BUSSINES_CODE,
					                               _INVALID_REQ_XML_FORMAT,MESSAGE); 
		} 
		catch (SQLException e) {
			String strAction = null;
			// Operation 1 is reported as Insert, and any other operation, delete included, uses
			// the Modify word. For example, a failing operation 3 gives the
			// CantMakeTheActionInTable text filled with the Modify word and Cenbdt_Servicios.
			if (intOperation == 1) 
				strAction = _INSERT;
			else 
				strAction = _MODIFY;
			
			logInstance.error(e.getMessage());              
			String KEY=_CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE=String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE)  ,
			                                    object.getBundleValue(strAction),
												_TABLE_NAME);
			
			throw Exception_helper.convertToCenBusinessRuleException(e,
			                                                    _ERROR_BUSSINES_CODE,
															    _CANT_MAKE_ACTION_IN_TABLE,MESSAGE); 
		}
		catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(e.getMessage());
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE=object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_REGISTER,MESSAGE);
		} catch (InvalidResult ex) {
			Log.getInstance().error(ex.getMessage());
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE=String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),
				    								new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex,
													_ERROR_BUSSINES_CODE,
													_INVALID_XML_FORMAT,MESSAGE);
		}
	}
	
	/**
	 * Builds a new record from the request's description and active flag and stamps it with the
	 * current time and the requesting user's id as a string. It then gets a new id and inserts,
	 * both on the transaction's connection; committing is left to the caller.
	 */
	protected static CenbdtServicios insertService(ICenBdiManagementServicesRequest.Service rqService, ExecuteObject object)
			throws InvalidRequest, CenBusinessRuleException, SQLException {
		CenbdtServicios pCenbdtServicios = null;
		String strDesService = null;
		String strActive = null;

		pCenbdtServicios =   new CenbdtServicios();
		strDesService = rqService.getDesServicio();
		strActive = rqService.getActivo();
		pCenbdtServicios.setDesServicio(strDesService);
		pCenbdtServicios.setActivo(strActive);
		pCenbdtServicios.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
		pCenbdtServicios.setCodUsuarioAct("" + object.getRequest().getUser().getId());
        // newId must run before insert so the row is written with its code, which the caller then
        // returns.
        pCenbdtServicios.newId(object.getConnection());
		pCenbdtServicios.insert(object.getConnection());
		
		return pCenbdtServicios;
	}

	/**
	 * Reads the existing row by the requested code and replaces its description, active flag,
	 * timestamp and user. It then puts the client's optimistic-lock value on the record before
	 * update, so the update carries the version the client sent rather than the one just read.
	 */
	protected static CenbdtServicios updateService(ICenBdiManagementServicesRequest.Service rqService, ExecuteObject object)
			throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenbdtServicios pCenbdtServicios = null;
		String strDesService = null;
		String strActive = null;
		Long   loOptimistLock = null;
		Long   loCode = null;
		
		strDesService = rqService.getDesServicio();
		strActive = rqService.getActivo();
		loOptimistLock = rqService.getOptimistLock();
		loCode = rqService.getCodServicio();
		pCenbdtServicios = CenbdtServicios.read(object.getConnection(), loCode); 
		pCenbdtServicios.setDesServicio(strDesService);
		pCenbdtServicios.setActivo(strActive);
		pCenbdtServicios.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
		pCenbdtServicios.setCodUsuarioAct("" + object.getRequest().getUser().getId());	
		pCenbdtServicios.setOptimistLock(loOptimistLock);

		pCenbdtServicios.update(object.getConnection());
		
		return pCenbdtServicios;
	}

	/**
	 * Reads the row by code, applies the client's lock value and deletes it. The returned record
	 * still holds the code and lock, which the caller puts in the result.
	 */
	protected static CenbdtServicios deleteService(ICenBdiManagementServicesRequest.Service rqService, ExecuteObject object)
			throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CenbdtServicios pCenbdtServicios = null;
		Long   loOptimistLock = null;
		Long   loCode = null;
		
		loOptimistLock = rqService.getOptimistLock();
		loCode = rqService.getCodServicio();
		pCenbdtServicios = CenbdtServicios.read(object.getConnection(), loCode); 
		pCenbdtServicios.setOptimistLock(loOptimistLock);

		pCenbdtServicios.delete(object.getConnection());
		
		return pCenbdtServicios;
	}

}
