/*
 * Updates one stored field-parametrization record from a request and reports back its id and
 * optimistic-lock value. executeBusiness drives the flow: getRequestData validates and extracts
 * the request, getRequestParametrizacionCampos turns it into a record holding the new values, the
 * stored record is read by id, updateParamCampos merges the new values into it, and the record is
 * updated and committed. obtainResult wraps the id and lock into the result object, which
 * getResult later returns. Every caught checked exception is rethrown as a
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionCampos;
import com.cydenex.ocen.man.common.servlets.CenManUpdateParamCamposResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateParamCamposRequest;
import com.cydenex.ocen.man.common.servlets.ICenManUpdateParamCamposResult;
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
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManUpdateParamCamposService extends CenManStandardService 
{
	/**
	 * Passed as both the key and the message when a corrupted register is converted.
	 */
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod"; 
	/**
	 * Used as key and message for every request or result format failure.
	 */
	private static final String _ERROR_XML ="InvalidRequestXMLFormat"; 
	
	/**
	 * The id and lock are read only after update(conn), so the result carries whatever values the
	 * record holds once it is stored.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	{
		Connection conn = null;
		CenmanParametrizacionCampos pCenmanParametrizacionCampos = null;
		CenmanParametrizacionCampos pParametrizacionCampos = null;
		CenManUpdateParamCamposResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;

		conn = object.getConnection();
		resourceBundle = object.getBundle();

		long optimist_lock = 0;
		long id_campo = 0;

		try 
		{
			// This step already reads the stored record once, but only to default valor when the
			// request omits it.
			pParametrizacionCampos = getRequestParametrizacionCampos(object.getRequest(), conn, resourceBundle);
			// A second, separate read gives the instance that is actually modified and written
			// back.
			pCenmanParametrizacionCampos = CenmanParametrizacionCampos.read(conn, pParametrizacionCampos.getIdCampo());
			updateParamCampos(pParametrizacionCampos, pCenmanParametrizacionCampos, 
														object.getRequest() );
			pCenmanParametrizacionCampos.update(conn);

			id_campo = pCenmanParametrizacionCampos.getIdCampo();
			optimist_lock = pCenmanParametrizacionCampos.getOptimistLock();

			// The commit runs only if every step above succeeded. Any exception skips it and
			// leaves the outcome to the caller's connection handling.
			object.commit();
			result = obtainResult(id_campo, optimist_lock);
			object.setBusinessObject(result);

		}
		catch( SQLException e )
		{
			final String KEY = "ErrorWhileOperatingDatabase";
			// The bundle text is formatted with this class's name to build the message.
			final String MESSAGE = 
				String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"), getClass().getName() );
			throw Exception_helper.convertToCenBusinessRuleException( 
								e, 
								-100, 
								"ErrorWhileOperatingDatabase", 
								MESSAGE );
		} 
		catch (GcgcCorruptedRegisterException e) 
		{
			// A corrupted stored register is reported as the generic method error, not as a
			// database error.
			throw Exception_helper.convertToCenBusinessRuleException( 
									e, 
									-100, 
									_ERROR_METHOD, 
									_ERROR_METHOD );
		} 

	}//executeBusiness

	
	/**
	 * Returns the object that executeBusiness stored with setBusinessObject, cast to the result
	 * interface.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		ICenManUpdateParamCamposResult result = (ICenManUpdateParamCamposResult)object.getBusinessObject();
		return result;

	}//getResult

	/**
	 * A null request yields null rather than an exception. Mandatory fields are validated before
	 * the payload is extracted, and all three request exceptions map to the same format error.
	 */
	private static ICenManUpdateParamCamposRequest.CenManUpdateParamCampos getRequestData(Request request) 
			 throws CenBusinessRuleException 
	{
	 	ICenManUpdateParamCamposRequest.CenManUpdateParamCampos data = null;

	 	if (request != null) 
	 	{
			try {

				ICenManUpdateParamCamposRequest rqCenManUpdateParamCamposRequest = null;
				ICenManUpdateParamCamposRequest.CenManUpdateParamCampos rqCenManUpdateParamCamposRequestData = null;
	
				rqCenManUpdateParamCamposRequest = (ICenManUpdateParamCamposRequest) request;
				rqCenManUpdateParamCamposRequest.validateMandatoryFields();

				rqCenManUpdateParamCamposRequestData = rqCenManUpdateParamCamposRequest.getCenManUpdateParamCampos();								
	
				data = rqCenManUpdateParamCamposRequestData;

			} catch (MissingMandatoryFieldException e) 
			{
				throw Exception_helper.convertToCenBusinessRuleException(
									e, 
									-100, 
									_ERROR_XML, 
									_ERROR_XML );
			} catch (InvalidValueFormatException e) 
			{
				throw Exception_helper.convertToCenBusinessRuleException( 
									e, 
									-100, 
									_ERROR_XML, 
									_ERROR_XML );
			} catch (InvalidRequest e) 
			{
				throw Exception_helper.convertToCenBusinessRuleException( 
									e, 
									-100, 
									_ERROR_XML, 
									_ERROR_XML );
			}

		}
		return data;

	}//getRequestData

	/**
	 * Builds the new field values from the request; when no valor is sent,
	 * the stored one is kept.
	 */
	private CenmanParametrizacionCampos getRequestParametrizacionCampos(
											Request request, 
			  								Connection conn,
			  								ResourceBundle resourceBundle) 
										  throws CenBusinessRuleException 
	{
		ICenManUpdateParamCamposRequest.CenManUpdateParamCampos rqData = null;

		Long loIdCampo = null;
		String strCodEntidad = null;
		String strDato = null;
		Long loValor = null;
		Long optimist_lock = null;

		// The returned object holds only id, lock, valor and whichever of codEntidad and dato were
		// sent. Other fields keep the defaults of a new instance.
		CenmanParametrizacionCampos pCenmanParametrizacionCampos 	= new CenmanParametrizacionCampos();
	 	CenmanParametrizacionCampos pParametrizacionCampos = new CenmanParametrizacionCampos();

		rqData = getRequestData(request);

		if (rqData != null) 
		{
			try {

				loIdCampo = rqData.getIdCampo();
				optimist_lock = rqData.getOptimistLock();
				strCodEntidad = rqData.getCodEntidad();
				strDato = rqData.getDato();
				loValor = rqData.getValor();

				pCenmanParametrizacionCampos.setIdCampo(loIdCampo);
				pCenmanParametrizacionCampos.setOptimistLock(optimist_lock);

				// The stored record is needed here only to supply the current valor.
				pParametrizacionCampos = CenmanParametrizacionCampos.read(conn, loIdCampo);

				// A blank or whitespace-only string counts as absent, so the field stays unset on
				// the new object.
				if(strCodEntidad != null && !strCodEntidad.trim().equals(""))				
					pCenmanParametrizacionCampos.setCodEntidad(strCodEntidad);
				if(strDato != null && !strDato.trim().equals(""))				
					pCenmanParametrizacionCampos.setDato(strDato);
				// The numeric valor becomes a boolean: 0 gives false and any other value, e.g. 5,
				// gives true. When valor is missing, the stored boolean is carried over.
				if(loValor != null)				
					pCenmanParametrizacionCampos.setValor( (loValor.longValue() != 0) ? true : false );
				else				
					pCenmanParametrizacionCampos.setValor(pParametrizacionCampos.getValor());

			}
			catch (InvalidRequest e) 
			{
				throw Exception_helper.convertToCenBusinessRuleException(
						e, -100, _ERROR_XML, _ERROR_XML );

			}catch (SQLException e) 
			{
				final String KEY = "ErrorWhileOperatingDatabase";
				final String MESSAGE = 
					String_helper.format(resourceBundle.getString("ErrorWhileOperatingDatabase"), getClass().getName() );
				throw Exception_helper.convertToCenBusinessRuleException( 
						e, -100, "ErrorWhileOperatingDatabase", MESSAGE );

			}

		} //if

		return pCenmanParametrizacionCampos;

	}//getRequestParametrizacionCampos

	/**
	 * Copies the new values onto the stored record and stamps the audit fields.
	 */
	private void updateParamCampos(CenmanParametrizacionCampos pNewParamCampos,
								   CenmanParametrizacionCampos pOldParamCampos,
								   Request request) throws CenBusinessRuleException 
	{
		String strCod_parametro = null; 
		String strDato = null;
		
		try {

			// The lock sent by the client replaces the stored one, so the update runs against the
			// version the client last saw.
			pOldParamCampos.setOptimistLock(pNewParamCampos.getOptimistLock());
			pOldParamCampos.setUpdateDate(new Date((new java.util.Date()).getTime()));
			// The user id is turned into a string by concatenating it with an empty string.
			pOldParamCampos.setUpdateUser(request.getUser().getId() + "");
			pOldParamCampos.setUpdateProgram(getClass().getName());

			strCod_parametro = pNewParamCampos.getCodEntidad();
			strDato = pNewParamCampos.getDato();
			
			// valor is copied unconditionally. It was already defaulted to the stored value when
			// the request omitted it.
			pOldParamCampos.setValor(pNewParamCampos.getValor());

			// Only non-blank text overwrites the stored codEntidad or dato. Blank input leaves the
			// stored text unchanged.
			if(strCod_parametro != null && !strCod_parametro.trim().equals(""))
				pOldParamCampos.setCodEntidad(strCod_parametro);
			if(strDato != null && !strDato.trim().equals(""))
				pOldParamCampos.setDato(strDato);
			

		} catch (InvalidRequest e) 
		{
			throw Exception_helper.convertToCenBusinessRuleException( 
					e, -100, _ERROR_XML, _ERROR_XML );
		}

	}//updateParamCampos


	/**
	 * Builds the response payload from the id and lock and attaches it to a new result DOM. Any
	 * InvalidResult thrown while setting the values is reported as the XML format error.
	 */
	private static CenManUpdateParamCamposResultDOMImpl obtainResult(
			long id_campo, 
			long optimist_lock ) throws CenBusinessRuleException 
	{
		try {	

				ICenManUpdateParamCamposResult.CenManUpdateParamCampos rsUpdateParamCampos = 
						new ICenManUpdateParamCamposResult.CenManUpdateParamCampos();
				CenManUpdateParamCamposResultDOMImpl result = 
						new CenManUpdateParamCamposResultDOMImpl();

				// The primitive values are boxed because the result setters take Long.
				rsUpdateParamCampos.setIdCampo(new Long( id_campo ));
				rsUpdateParamCampos.setOptimistLock(new Long( optimist_lock ));

				result.setCenManUpdateParamCampos(rsUpdateParamCampos);

				return result;

		} catch (InvalidResult e) 
		{
			throw Exception_helper.convertToCenBusinessRuleException( 
					e, -100, _ERROR_XML, _ERROR_XML );
		} 
		
	}//obtainResult
	
}//CenManUpdateParamCamposService
