/*
 * Handles a request that creates one general parameter record. The request is validated, its code,
 * description and value are copied into a new CenmanParametrizacionGeneral, audit fields are
 * stamped, and the row is inserted and committed through the connection held by the ExecuteObject.
 * executeBusiness drives the flow: it calls getRequestParametrizacionGeneral, which relies on
 * getRequestData to validate and unwrap the request, and then calls obtainResult to pack the new
 * id and optimistic-lock value. That result is stored on the ExecuteObject, and getResult reads it
 * back from there, so getResult only has something to return after executeBusiness succeeds. Every
 * failure is rethrown as a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.common.servlets.CenManInsertGeneralParamResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManInsertGeneralParamRequest;
import com.cydenex.ocen.man.common.servlets.ICenManInsertGeneralParamResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManInsertGeneralParamService extends CenManStandardService {

	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	/**
	 * All steps share one try block, so an SQLException from id generation, insert or commit skips
	 * the remaining steps and surfaces as a database error.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		Connection conn = null;
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;

		CenManInsertGeneralParamResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;

		conn = object.getConnection();
		resourceBundle = object.getBundle();

		long optimist_lock = 0;
		long id_parametro = 0;

		try {
			pCenmanParametrizacionGeneral = CenManInsertGeneralParamService.getRequestParametrizacionGeneral(object.getRequest());
			// Runs on the same connection before insert, so the entity already has its id when the
			// row is written; getIdParametro reads that id back afterwards.
			pCenmanParametrizacionGeneral.newId(conn);
			// Create and update dates come from two separate clock reads, so on a new row they can
			// differ by a few milliseconds.
			pCenmanParametrizacionGeneral.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanParametrizacionGeneral.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			// Concatenating with an empty string turns the user id into its text form, for example
			// 42 becomes "42".
			pCenmanParametrizacionGeneral.setUpdateUser("" + object.getRequest().getUser().getId());
			pCenmanParametrizacionGeneral.setUpdateProgram(getClass().getName());
			pCenmanParametrizacionGeneral.insert(conn);
			// The id and lock are read from the entity after insert and before commit, and they
			// are the only values sent back to the caller.
			id_parametro = pCenmanParametrizacionGeneral.getIdParametro();
			optimist_lock = pCenmanParametrizacionGeneral.getOptimistLock();
			// Commit happens before the result is built, so a failure in obtainResult leaves the
			// new row already committed.
			object.commit();
			result = CenManInsertGeneralParamService.obtainResult(id_parametro,optimist_lock);
			object.setBusinessObject(result);
		} catch (SQLException e) {
			// The bundle text for this key is formatted with the class name to form the message,
			// while the key itself is passed as the error key.
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,("ErrorWhileOperatingDatabase"),MESSAGE);

		} catch (InvalidRequest e) {
			// An InvalidRequest raised inside the try maps to the same XML-format error as the
			// helper methods, with the key reused as its own message.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
		}


	}

	/**
	 * Returns whatever executeBusiness stored, cast to the result interface; a null business
	 * object is returned as null, and an object of another type fails the cast.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenManInsertGeneralParamResult result = (ICenManInsertGeneralParamResult)object.getBusinessObject();
		return result;
	}
	
	/**
	 * Casts the generic request to the insert request type, checks its mandatory fields and
	 * unwraps its payload; a null request skips all of this and yields null.
	 */
	private static ICenManInsertGeneralParamRequest.CenManInsertGeneralParam getRequestData(Request request) 
	throws CenBusinessRuleException{
		ICenManInsertGeneralParamRequest.CenManInsertGeneralParam data = null; 
		if (request != null) 
		{
			try 
			{
				ICenManInsertGeneralParamRequest rqCenManInsertGeneralParamRequest = null;
				ICenManInsertGeneralParamRequest.CenManInsertGeneralParam rqCenManInsertGeneralParamRequestData = null;

				rqCenManInsertGeneralParamRequest = (ICenManInsertGeneralParamRequest)request;
				// Validation runs before the payload is read, so a missing or badly formatted
				// field stops the request before any entity is built.
				rqCenManInsertGeneralParamRequest.validateMandatoryFields();
				rqCenManInsertGeneralParamRequestData = rqCenManInsertGeneralParamRequest.getCenManInsertGeneralParam();
				data = rqCenManInsertGeneralParamRequestData;	

			} catch (MissingMandatoryFieldException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			} catch (InvalidValueFormatException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			}
		}	

		return data;
	}

	/**
	 * Builds an unsaved entity holding only code, description and value; the id, audit fields and
	 * lock are filled later by executeBusiness. When getRequestData returns null, the entity comes
	 * back with none of these fields set.
	 */
	private static CenmanParametrizacionGeneral getRequestParametrizacionGeneral(Request request)
	throws CenBusinessRuleException{

		ICenManInsertGeneralParamRequest.CenManInsertGeneralParam rqData = null;
		Long loIdParametro                                  = null;
		String strCodParametro                                  = null;
		String strDescripcion                                  = null;
		String strValor                                  = null;
		Long optimist_lock                                = null;
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();

		rqData = getRequestData(request);
		if (rqData != null){
			try {
				strCodParametro = rqData.getCodParametro();
				strDescripcion = rqData.getDescripcion();
				strValor = rqData.getValor();
				pCenmanParametrizacionGeneral.setCodParametro(strCodParametro);
				pCenmanParametrizacionGeneral.setDescripcion(strDescripcion);
				pCenmanParametrizacionGeneral.setValor(strValor);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			}
		}
		return pCenmanParametrizacionGeneral;
	}

	private static CenManInsertGeneralParamResultDOMImpl obtainResult(long id_parametro, long optimist_lock)
	throws CenBusinessRuleException{
		try
		{
			ICenManInsertGeneralParamResult.CenManInsertGeneralParam rsModifyGeneralParam = new ICenManInsertGeneralParamResult.CenManInsertGeneralParam();
			CenManInsertGeneralParamResultDOMImpl result = new CenManInsertGeneralParamResultDOMImpl();

			// The primitive values are boxed because the result setters take Long objects.
			rsModifyGeneralParam.setIdParametro(new Long(id_parametro));
			rsModifyGeneralParam.setOptimistLock(new Long(optimist_lock));

			result.setCenManInsertGeneralParam(rsModifyGeneralParam);

			return result;
		} catch (InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
		} 							
	}

}
