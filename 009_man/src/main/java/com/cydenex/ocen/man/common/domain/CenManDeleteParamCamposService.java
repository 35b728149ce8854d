/*
 * Deletes one field parametrization record identified by its field id. executeBusiness builds a
 * CenmanParametrizacionCampos from the request with only the id and optimistic lock, reads the
 * stored record, overwrites its lock with the caller's, deletes it, commits, and saves a result
 * holding the id and lock. getResult returns that saved object, so executeBusiness must run first
 * on the same ExecuteObject. Errors from the database, the register layer, request parsing and
 * result building are all converted to CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionCampos;
import com.cydenex.ocen.man.common.servlets.CenManDeleteParamCamposResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManDeleteParamCamposRequest;
import com.cydenex.ocen.man.common.servlets.ICenManDeleteParamCamposResult;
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

public class CenManDeleteParamCamposService extends CenManStandardService 
{

	/**
	 * Used as both message key and message text when converting register failures and request or
	 * result format failures.
	 */
	private final static String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private final static String _ERROR_XML = "InvalidRequestXMLFormat";

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		Connection conn                             = null;
		CenmanParametrizacionCampos pCenmanParametrizacionCampos = null;
		CenmanParametrizacionCampos pParametrizacionCampos = null;
		CenManDeleteParamCamposResultDOMImpl result               = null;
		ResourceBundle        resourceBundle           = null;

		conn = object.getConnection();
		resourceBundle = object.getBundle();
	
		long optimist_lock = 0;
		long id_campo = 0;		

		try 
		{
			// Only the id and lock come from the request; the deleted record is the full one read
			// from the database.
			pParametrizacionCampos = getRequestParametrizacionCampos(object.getRequest());
			optimist_lock = pParametrizacionCampos.getOptimistLock();

			pCenmanParametrizacionCampos = CenmanParametrizacionCampos.read(conn, pParametrizacionCampos.getIdCampo());
			// The caller's lock overwrites the stored one before delete, so delete sees the
			// version value the caller sent.
			pCenmanParametrizacionCampos.setOptimistLock(optimist_lock);

			pCenmanParametrizacionCampos.delete(conn);			
			
			id_campo = pCenmanParametrizacionCampos.getIdCampo();
			optimist_lock = pCenmanParametrizacionCampos.getOptimistLock();

			// The commit precedes obtainResult, so a result-building failure is reported although
			// the deletion has been committed.
			object.commit();
						
			result = obtainResult(id_campo, optimist_lock);

			object.setBusinessObject(result);
		}
		catch (SQLException e) 
		{
			// The localized text for this key gets this class's name as its format argument.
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
	 * Returns the object executeBusiness stored, cast to the result interface; another type there
	 * raises ClassCastException.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		ICenManDeleteParamCamposResult result = (ICenManDeleteParamCamposResult) object.getBusinessObject();

		return result;
	}


	/*
	 * Funciones private
	 */
	 
	private static ICenManDeleteParamCamposRequest.CenManDeleteParamCampos getRequestData( Request request ) throws CenBusinessRuleException 
	{
		// A null request yields null. A non-null one must implement the delete request interface,
		// or the cast throws an uncaught ClassCastException. Validation runs before
		// getCenManDeleteParamCampos, so invalid input fails here instead of reaching the payload.
		ICenManDeleteParamCamposRequest.CenManDeleteParamCampos  data = null;

		if(request != null)
		{
			try	
			{
				ICenManDeleteParamCamposRequest rqCenManDeleteParamCamposRequest = null;
				ICenManDeleteParamCamposRequest.CenManDeleteParamCampos rqCenManDeleteParamCamposRequestData = null;

				rqCenManDeleteParamCamposRequest = (ICenManDeleteParamCamposRequest) request;

				// Valida campos obligatorios
				rqCenManDeleteParamCamposRequest.validateMandatoryFields();

				rqCenManDeleteParamCamposRequestData = rqCenManDeleteParamCamposRequest.getCenManDeleteParamCampos();
				
				data = rqCenManDeleteParamCamposRequestData;
			}
			catch (MissingMandatoryFieldException e) 
			{ 
				// Missing fields, bad value formats and invalid requests all end up as the same
				// format error.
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


	private static CenmanParametrizacionCampos getRequestParametrizacionCampos(Request request) throws CenBusinessRuleException 
	{
		ICenManDeleteParamCamposRequest.CenManDeleteParamCampos rqData = null;
		Long loIdCampo = null;
		Long optimist_lock = null;
				
		// The entity is always created. If the request data is null, it comes back without id or
		// lock set.
		CenmanParametrizacionCampos pCenmanParametrizacionCampos = new CenmanParametrizacionCampos();		

		rqData = getRequestData(request);

		if(rqData != null)
		{
			try
			{
				loIdCampo = rqData.getIdCampo();
				optimist_lock = rqData.getOptimistLock();
				
				pCenmanParametrizacionCampos.setIdCampo(loIdCampo);
				pCenmanParametrizacionCampos.setOptimistLock(optimist_lock);				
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

		return pCenmanParametrizacionCampos;		
	}


	private static CenManDeleteParamCamposResultDOMImpl obtainResult(long id_campo, long optimist_lock)	throws CenBusinessRuleException 
	{
		// Genera objeto resultado
		try 
		{
			ICenManDeleteParamCamposResult.CenManDeleteParamCampos rsDeleteParamCampos = new ICenManDeleteParamCamposResult.CenManDeleteParamCampos();
			CenManDeleteParamCamposResultDOMImpl result = new CenManDeleteParamCamposResultDOMImpl();

			// Boxing is needed because the result setters take Long, not long.
			rsDeleteParamCampos.setIdCampo(new Long(id_campo));		
			rsDeleteParamCampos.setOptimistLock(new Long(optimist_lock));

			result.setCenManDeleteParamCampos(rsDeleteParamCampos);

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
