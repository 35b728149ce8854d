/*
 * Deletes one field parametrization record on request. executeBusiness turns the request into a
 * CenmanParametrizacionGeneral holding only the id and the optimistic lock, reads the stored
 * record by that id, copies the caller's lock onto it, deletes it, commits, and stores a result
 * that echoes the id and lock. getResult later hands back that stored result, so it depends on
 * executeBusiness having run first on the same ExecuteObject. Each failure is rethrown as a
 * CenBusinessRuleException with code -100, keyed to a database error, a method error or an invalid
 * request format.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.common.servlets.CenManDeleteGeneralParamResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManDeleteGeneralParamRequest;
import com.cydenex.ocen.man.common.servlets.ICenManDeleteGeneralParamResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManDeleteGeneralParamService extends CenManStandardService 
{

	/**
	 * Keys passed to Exception_helper as both key and message: the first for corrupted register
	 * failures, the second for any request or result that fails parsing or validation.
	 */
	private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private final static String _ERROR_XML = "InvalidRequestXMLFormat";

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		Connection conn                             = null;
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;
		CenmanParametrizacionGeneral pParametrizacionGeneral = null;
		CenManDeleteGeneralParamResultDOMImpl result               = null;
		ResourceBundle        resourceBundle           = null;

		conn = object.getConnection();
		resourceBundle = object.getBundle();
	
		long optimist_lock = 0;
		long id_parametro = 0;		

		try 
		{
			// The request entity only carries the id and lock; the record actually deleted is the
			// one read back from the database by that id.
			pParametrizacionGeneral = getRequestParametrizacionGeneral(object.getRequest());
			optimist_lock = pParametrizacionGeneral.getOptimistLock();

			pCenmanParametrizacionGeneral = CenmanParametrizacionGeneral.read(conn, pParametrizacionGeneral.getIdParametro());
			// The lock value read from the database is replaced by the one the caller sent, so
			// delete works with the caller's value, not the stored one.
			pCenmanParametrizacionGeneral.setOptimistLock(optimist_lock);

			pCenmanParametrizacionGeneral.delete(conn);			
			
			id_parametro = pCenmanParametrizacionGeneral.getIdParametro();
			optimist_lock = pCenmanParametrizacionGeneral.getOptimistLock();

			// Commit comes before the result is built, so an InvalidResult from obtainResult
			// surfaces as an error after the deletion is already committed.
			object.commit();
						
			result = obtainResult(id_parametro, optimist_lock);

			object.setBusinessObject(result);
		}
		catch (SQLException e) 
		{
			// The bundle text for this key is formatted with this class's name as its argument to
			// give the message carried by the converted exception.
			final String KEY = "ErrorWhileOperatingDatabase";
			final String MESSAGE =
				String_helper.format(
					object.getBundleValue(KEY),
					this.getClass().getName());

			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				KEY,
				MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,
				_ERROR_METHOD,
				_ERROR_METHOD);			
		}	

	}

	/**
	 * Casts whatever executeBusiness stored; a business object of another type raises
	 * ClassCastException.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		ICenManDeleteGeneralParamResult result = (ICenManDeleteGeneralParamResult) object.getBusinessObject();

		return result;
	}


	/*
	 * Funciones private
	 */
	 
	private static ICenManDeleteGeneralParamRequest.CenManDeleteGeneralParam getRequestData( Request request ) throws CenBusinessRuleException 
	{
		// Stays null for a null request. Otherwise the request is cast to the delete interface,
		// and a different Request type raises an uncaught ClassCastException. Mandatory fields are
		// validated before the payload is read.
		ICenManDeleteGeneralParamRequest.CenManDeleteGeneralParam  data = null;

		if(request != null)
		{
			try	
			{
				ICenManDeleteGeneralParamRequest rqCenManDeleteGeneralParamRequest = null;
				ICenManDeleteGeneralParamRequest.CenManDeleteGeneralParam rqCenManDeleteGeneralParamRequestData = null;

				rqCenManDeleteGeneralParamRequest = (ICenManDeleteGeneralParamRequest) request;

				// Valida campos obligatorios
				rqCenManDeleteGeneralParamRequest.validateMandatoryFields();

				rqCenManDeleteGeneralParamRequestData = rqCenManDeleteGeneralParamRequest.getCenManDeleteGeneralParam();
				
				data = rqCenManDeleteGeneralParamRequestData;
			}
			catch (MissingMandatoryFieldException e) 
			{ 
				// All three parsing failures map to the same key and code, so callers cannot tell
				// them apart from the exception alone.
				throw 
					Exception_helper.convertToCenBusinessRuleException(
						e,
						-100,
						_ERROR_XML,
						_ERROR_XML);
			}
			catch (InvalidValueFormatException e) 
			{ 
				throw 
					Exception_helper.convertToCenBusinessRuleException(
						e,
						-100,
						_ERROR_XML,
						_ERROR_XML);
			}

			catch (InvalidRequest e) 
			{ 
				throw 
					Exception_helper.convertToCenBusinessRuleException(
						e,
						-100,
						_ERROR_XML,
						_ERROR_XML);
			}
		}

		return data;
	}


	private static CenmanParametrizacionGeneral getRequestParametrizacionGeneral(Request request) throws CenBusinessRuleException 
	{
		ICenManDeleteGeneralParamRequest.CenManDeleteGeneralParam rqData = null;
		Long loIdParametro = null;
		Long optimist_lock = null;
				
		// A new entity is always returned; when getRequestData yields null, no setter is called
		// and it keeps its constructor defaults.
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();		

		rqData = getRequestData(request);

		if(rqData != null)
		{
			try
			{
				loIdParametro = rqData.getIdParametro();
				optimist_lock = rqData.getOptimistLock();
				
				pCenmanParametrizacionGeneral.setIdParametro(loIdParametro);
				pCenmanParametrizacionGeneral.setOptimistLock(optimist_lock);				
			}
			catch (InvalidRequest e) 
			{ 
				throw 
					Exception_helper.convertToCenBusinessRuleException(
						e,
						-100,
						_ERROR_XML,
						_ERROR_XML);
			}
		}

		return pCenmanParametrizacionGeneral;		
	}


	private static CenManDeleteGeneralParamResultDOMImpl obtainResult(long id_parametro, long optimist_lock)	throws CenBusinessRuleException 
	{
		// Genera objeto resultado
		try 
		{
			ICenManDeleteGeneralParamResult.CenManDeleteGeneralParam rsDeleteGeneralParam = new ICenManDeleteGeneralParamResult.CenManDeleteGeneralParam();
			CenManDeleteGeneralParamResultDOMImpl result = new CenManDeleteGeneralParamResultDOMImpl();

			// The primitives are boxed because the result setters take Long objects.
			rsDeleteGeneralParam.setIdParametro(new Long(id_parametro));		
			rsDeleteGeneralParam.setOptimistLock(new Long(optimist_lock));

			result.setCenManDeleteGeneralParam(rsDeleteGeneralParam);

			return result;
		}
		catch (InvalidResult e) 
		{ 
			throw 
				Exception_helper.convertToCenBusinessRuleException(
					e,
					-100,
					_ERROR_XML,
					_ERROR_XML);
		}
	}
}
