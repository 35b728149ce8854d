/*
 * Deletes one installation parametrization record by its id. executeBusiness reads the id and
 * optimistic lock from the request into a CenmanParametrizacionInstalc, loads the stored record by
 * that id, sets the caller's lock on it, deletes it, commits, and stores a result carrying the id
 * and lock. getResult then returns that stored result, which only exists after executeBusiness has
 * run on the same ExecuteObject. Database, register, request and result failures are each rethrown
 * as CenBusinessRuleException with code -100 and a key naming the kind of failure.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.servlets.CenManDeleteParamInstalacionResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManDeleteParamInstalacionRequest;
import com.cydenex.ocen.man.common.servlets.ICenManDeleteParamInstalacionResult;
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

public class CenManDeleteParamInstalacionService extends CenManStandardService 
{

	/**
	 * Each constant serves as both key and message for Exception_helper: one for corrupted
	 * register errors, one for request or result format errors.
	 */
	private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private final static String _ERROR_XML = "InvalidRequestXMLFormat";

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		Connection conn                             = null;
		CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = null;
		CenmanParametrizacionInstalc pParametrizacionInstalacion = null;
		CenManDeleteParamInstalacionResultDOMImpl result               = null;
		ResourceBundle        resourceBundle           = null;

		conn = object.getConnection();
		resourceBundle = object.getBundle();
	
		long optimist_lock = 0;
		long id_parametro = 0;		

		try 
		{
			// This object only transports the id and lock. The record handed to delete is the one
			// loaded from the database.
			pParametrizacionInstalacion = getRequestParametrizacionInstalacion(object.getRequest());
			optimist_lock = pParametrizacionInstalacion.getOptimistLock();

			pCenmanParametrizacionInstalc = CenmanParametrizacionInstalc.read(conn, pParametrizacionInstalacion.getIdParametro());
			// Overwrites the stored lock with the caller's, so delete is given the version value
			// from the request.
			pCenmanParametrizacionInstalc.setOptimistLock(optimist_lock);

			pCenmanParametrizacionInstalc.delete(conn);			
			
			id_parametro = pCenmanParametrizacionInstalc.getIdParametro();
			optimist_lock = pCenmanParametrizacionInstalc.getOptimistLock();

			// Committing before obtainResult means a failure there is reported even though the row
			// is already deleted and committed.
			object.commit();
						
			result = obtainResult(id_parametro, optimist_lock);

			object.setBusinessObject(result);
		}
		catch (SQLException e) 
		{
			// The message is the bundle text for this key formatted with this class's fully
			// qualified name.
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
	 * Cast of the object stored by executeBusiness; any other type in the ExecuteObject raises
	 * ClassCastException.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		ICenManDeleteParamInstalacionResult result = (ICenManDeleteParamInstalacionResult) object.getBusinessObject();

		return result;
	}


	/*
	 * Funciones private
	 */
	 
	private static ICenManDeleteParamInstalacionRequest.CenManDeleteParamInstalacion getRequestData( Request request ) throws CenBusinessRuleException 
	{
		// Null in, null out. A non-null request is cast to the installation delete interface, and
		// a mismatched type throws an uncaught ClassCastException. Mandatory field validation runs
		// first, so getCenManDeleteParamInstalacion is reached only for requests that pass it.
		ICenManDeleteParamInstalacionRequest.CenManDeleteParamInstalacion  data = null;

		if(request != null)
		{
			try	
			{
				ICenManDeleteParamInstalacionRequest rqCenManDeleteParamInstalacionRequest = null;
				ICenManDeleteParamInstalacionRequest.CenManDeleteParamInstalacion rqCenManDeleteParamInstalacionRequestData = null;

				rqCenManDeleteParamInstalacionRequest = (ICenManDeleteParamInstalacionRequest) request;

				// Valida campos obligatorios
				rqCenManDeleteParamInstalacionRequest.validateMandatoryFields();

				rqCenManDeleteParamInstalacionRequestData = rqCenManDeleteParamInstalacionRequest.getCenManDeleteParamInstalacion();
				
				data = rqCenManDeleteParamInstalacionRequestData;
			}
			catch (MissingMandatoryFieldException e) 
			{ 
				// Three distinct parsing exceptions collapse into one format error key, so the
				// cause is only visible through the wrapped exception.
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


	private static CenmanParametrizacionInstalc getRequestParametrizacionInstalacion(Request request) throws CenBusinessRuleException 
	{
		ICenManDeleteParamInstalacionRequest.CenManDeleteParamInstalacion rqData = null;
		Long loIdParametro = null;
		Long optimist_lock = null;
				
		// Always returns a new entity. With null request data, neither the id nor the lock is set.
		CenmanParametrizacionInstalc pCenmanParametrizacionInstalc = new CenmanParametrizacionInstalc();		

		rqData = getRequestData(request);

		if(rqData != null)
		{
			try
			{
				loIdParametro = rqData.getIdParametro();
				optimist_lock = rqData.getOptimistLock();
				
				pCenmanParametrizacionInstalc.setIdParametro(loIdParametro);
				pCenmanParametrizacionInstalc.setOptimistLock(optimist_lock);				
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

		return pCenmanParametrizacionInstalc;		
	}


	private static CenManDeleteParamInstalacionResultDOMImpl obtainResult(long id_parametro, long optimist_lock)	throws CenBusinessRuleException 
	{
		// Genera objeto resultado
		try 
		{
			ICenManDeleteParamInstalacionResult.CenManDeleteParamInstalacion rsDeleteParamInstalacion = new ICenManDeleteParamInstalacionResult.CenManDeleteParamInstalacion();
			CenManDeleteParamInstalacionResultDOMImpl result = new CenManDeleteParamInstalacionResultDOMImpl();

			// Wraps the primitive id and lock in Long objects for the result setters.
			rsDeleteParamInstalacion.setIdParametro(new Long(id_parametro));		
			rsDeleteParamInstalacion.setOptimistLock(new Long(optimist_lock));

			result.setCenManDeleteParamInstalacion(rsDeleteParamInstalacion);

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
