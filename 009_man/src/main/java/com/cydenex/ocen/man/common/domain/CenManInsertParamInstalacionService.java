/*
 * Handles a request that creates one installation parameter record. The request is validated, its
 * code, description, value, company sequence id and management node id are copied into a new
 * CenmanParametrizacionInstalc, audit fields are stamped, and the row is inserted and committed
 * through the ExecuteObject's connection. executeBusiness drives the sequence:
 * getRequestParametrizacionInstalc builds the entity after getRequestData validates and unwraps
 * the request, and obtainResult then wraps the generated id and optimistic-lock value into a
 * result. That result is stored as the business object on the ExecuteObject, which is where
 * getResult finds it. Every failure is turned into a CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.servlets.CenManInsertParamInstalacionResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManInsertParamInstalacionRequest;
import com.cydenex.ocen.man.common.servlets.ICenManInsertParamInstalacionResult;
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

public class CenManInsertParamInstalacionService extends CenManStandardService {

	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";

	/**
	 * The steps share one try block: an SQLException at any point skips commit and result creation
	 * and is reported as a database error.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		Connection conn = null;
		CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = null;

		CenManInsertParamInstalacionResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;

		conn = object.getConnection();
		resourceBundle = object.getBundle();

		long optimist_lock = 0;
		long id_parametro = 0;

		try {
			pCenmanParametrizacionInstalc = CenManInsertParamInstalacionService.getRequestParametrizacionInstalc(object.getRequest());
			// Runs before insert so the entity carries its new key when the row is written, and
			// getIdParametro returns that key afterwards.
			pCenmanParametrizacionInstalc.newId(conn);
			// Two separate clock reads supply the create and update dates, so on a new row they
			// can differ by a few milliseconds.
			pCenmanParametrizacionInstalc.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanParametrizacionInstalc.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			// The user id becomes text through concatenation, for example 8 becomes "8".
			pCenmanParametrizacionInstalc.setUpdateUser("" + object.getRequest().getUser().getId());
			// The audit program is recorded as this class's fully qualified name.
			pCenmanParametrizacionInstalc.setUpdateProgram(getClass().getName());
			pCenmanParametrizacionInstalc.insert(conn);
			// The id and lock are taken from the entity after insert and before commit, and they
			// are the only values returned.
			id_parametro = pCenmanParametrizacionInstalc.getIdParametro();
			optimist_lock = pCenmanParametrizacionInstalc.getOptimistLock();
			// Committing before obtainResult means a failure while building the result still
			// leaves the new row committed.
			object.commit();
			
			result = CenManInsertParamInstalacionService.obtainResult(id_parametro,optimist_lock);
			object.setBusinessObject(result);
		} catch (SQLException e) {
			String KEY = "ErrorWhileOperatingDatabase";
			// The localized text for the key is formatted with the class name to form the message,
			// and the key itself is kept as the error key.
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,("ErrorWhileOperatingDatabase"),MESSAGE);

		} catch (InvalidRequest e) {
			// InvalidRequest raised inside the try reuses the XML-format key as both key and
			// message, matching the helper methods.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
		}


	}

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Hands back the object stored by executeBusiness; null stays null, and an object of
		// another type fails the cast.
		ICenManInsertParamInstalacionResult result = (ICenManInsertParamInstalacionResult)object.getBusinessObject();
		return result;
	}
	
	
	/**
	 * Casts the request to the insert type, checks mandatory fields and returns the payload; a
	 * null request yields null without any checks.
	 */
	private static ICenManInsertParamInstalacionRequest.CenManInsertParamInstalacion getRequestData(Request request)
	throws CenBusinessRuleException{
		ICenManInsertParamInstalacionRequest.CenManInsertParamInstalacion data = null;
		if (request != null) 
		{
			try 
			{
				ICenManInsertParamInstalacionRequest rqCenManInsertParamInstalacionRequest = null;
				ICenManInsertParamInstalacionRequest.CenManInsertParamInstalacion rqCenManInsertParamInstalacionRequestData = null;

				rqCenManInsertParamInstalacionRequest = (ICenManInsertParamInstalacionRequest)request;
				// Mandatory-field and format checks run before the payload is read, so bad input
				// stops the request before an entity exists.
				rqCenManInsertParamInstalacionRequest.validateMandatoryFields();
				rqCenManInsertParamInstalacionRequestData = rqCenManInsertParamInstalacionRequest.getCenManInsertParamInstalacion();
				data = rqCenManInsertParamInstalacionRequestData;	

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
	 * Builds an unsaved entity from the payload; id, audit fields and lock are left for
	 * executeBusiness. When getRequestData returns null, the entity is returned with none of the
	 * request fields set.
	 */
	private static CenmanParametrizacionInstalc getRequestParametrizacionInstalc(Request request)
	throws CenBusinessRuleException{

		ICenManInsertParamInstalacionRequest.CenManInsertParamInstalacion rqData = null;
		Long loIdSecuencialEmpresa                                  = null;
		String strCodParametro                                  = null;
		String strDescripcion                                  = null;
		String strValor                                  = null;
		Long loIdNodoGestion                                 = null;
		CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();

		rqData = getRequestData(request);
		if (rqData != null){
			try {
				strCodParametro = rqData.getCodParametro();
				strDescripcion = rqData.getDescripcion();
				strValor = rqData.getValor();
				// The company and node ids are taken as Long objects, as the payload returns them,
				// alongside the three text fields.
				loIdSecuencialEmpresa = rqData.getIdSecuencialEmpresa();
				loIdNodoGestion = rqData.getIdNodoGestion();
				pCenmanParametrizacionInstalc.setCodParametro(strCodParametro);
				pCenmanParametrizacionInstalc.setDescripcion(strDescripcion);
				pCenmanParametrizacionInstalc.setValor(strValor);
				pCenmanParametrizacionInstalc.setIdSecuencialEmpresa(loIdSecuencialEmpresa);
				pCenmanParametrizacionInstalc.setIdNodoGestion(loIdNodoGestion);
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
			}
		}
		return pCenmanParametrizacionInstalc;
	}

	private static CenManInsertParamInstalacionResultDOMImpl obtainResult(long id_parametro, long optimist_lock)
	throws CenBusinessRuleException{
		try
		{
			ICenManInsertParamInstalacionResult.CenManInsertParamInstalacion rsModifyParamInstalacion = new ICenManInsertParamInstalacionResult.CenManInsertParamInstalacion();
			CenManInsertParamInstalacionResultDOMImpl result = new CenManInsertParamInstalacionResultDOMImpl();

			// The primitive id and lock are boxed because the result setters take Long objects.
			rsModifyParamInstalacion.setIdParametro(new Long(id_parametro));
			rsModifyParamInstalacion.setOptimistLock(new Long(optimist_lock));

			result.setCenManInsertParamInstalacion(rsModifyParamInstalacion);

			return result;
		} catch (InvalidResult e) {
			// Failing to assemble the result is reported with the same XML-format key and code as
			// request errors.
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,(_ERROR_XML),_ERROR_XML);
		} 							
	}

}
