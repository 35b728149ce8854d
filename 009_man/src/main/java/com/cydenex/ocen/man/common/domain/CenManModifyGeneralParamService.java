/*
 * Updates one general parameter row from a modification request and answers with its id and lock
 * value. executeBusiness builds an unsaved CenmanParametrizacionGeneral from the request through
 * getRequestData and getRequestParametrizacionGeneral, then reads the stored row with that id.
 * updateParamGeneral copies the lock, the audit fields and any non-blank code, description or
 * value onto that stored row. The row is then updated and committed, and obtainResult packs the id
 * and lock into the result that getResult returns.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionGeneral;
import com.cydenex.ocen.man.common.servlets.CenManModifyGeneralParamResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManModifyGeneralParamRequest;
import com.cydenex.ocen.man.common.servlets.ICenManModifyGeneralParamResult;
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

/**
	*	Objeto de negocio para la modificación de parámetros generales.
	*/
public class CenManModifyGeneralParamService extends CenManStandardService 
{
/**
 * Bundle key used both as key and as message when the persistence layer reports a corrupted
 * register.
 */
private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
/**
 * Bundle key used both as key and as message for malformed request or result XML.
 */
private static final String _ERROR_XML = "InvalidRequestXMLFormat";

/**
  * Ejecuta el negocio.
  *
  *@param object objeto de ejecución con la petición, la conexión y los recursos.
  *@throws CenBusinessRuleException
*/	
	protected void executeBusiness(ExecuteObject object) 
		throws CenBusinessRuleException 
	{
		Connection conn = null;
		CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = null;
		CenmanParametrizacionGeneral pParametrizacionGeneral = null;
		CenManModifyGeneralParamResultDOMImpl result = null;
		ResourceBundle resourceBundle = null;		
		
		conn = object.getConnection();
		resourceBundle = object.getBundle();

		long optimist_lock = 0;
		long id_parametro  = 0;

		try 
		{		
		pParametrizacionGeneral = getRequestParametrizacionGeneral(object.getRequest());
		// The stored row is loaded by the id from the request, so fields left blank in the request
		// keep their stored values.
		pCenmanParametrizacionGeneral = CenmanParametrizacionGeneral.read(conn, pParametrizacionGeneral.getIdParametro()); 					
			//Actualizar datos del parámetro general
		updateParamGeneral(pParametrizacionGeneral, pCenmanParametrizacionGeneral, object.getRequest());
		
		pCenmanParametrizacionGeneral.update(conn);
		// Id and lock are read after update, so the response carries what the record holds once
		// written.
		id_parametro  = pCenmanParametrizacionGeneral.getIdParametro();
		optimist_lock = pCenmanParametrizacionGeneral.getOptimistLock();
		// The commit comes before the result is built, so a failure in obtainResult happens after
		// the change is saved.
		object.commit();

			result = obtainResult(id_parametro, optimist_lock);
			object.setBusinessObject(result);
		} 
		catch (SQLException e) 
		{
			// Database failures are reported under this key, with the bundle text formatted with
			// the class name, code -100.
			final String KEY = "ErrorWhileOperatingDatabase";
			final String MESSAGE =String_helper.format(object.getBundleValue(KEY), 
		 										getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
		}
	}


	/**
  * Empaqueta el resultado en el objeto de respuesta.
  *
  *@param object objeto de ejecución con el resultado del negocio.
  *@return resultado empaquetado en el objeto de respuesta.
  *@throws CenBusinessRuleException
  */	  
  	protected Result getResult (ExecuteObject object) 
		throws CenBusinessRuleException 
  	{
		ICenManModifyGeneralParamResult result = ( ICenManModifyGeneralParamResult ) object.getBusinessObject();
      	return result;
  	}
	
	
	
	//*************   AREA DE FUNCIONES ESTATICAS ****/
	
	private static ICenManModifyGeneralParamRequest.CenManModifyGeneralParam getRequestData(Request request) 
		throws CenBusinessRuleException
	{
		ICenManModifyGeneralParamRequest.CenManModifyGeneralParam data = null;
		ICenManModifyGeneralParamRequest rqCenManModifyGeneralParamRequest = null;
		ICenManModifyGeneralParamRequest.CenManModifyGeneralParam rqCenManModifyGeneralParamRequestData = null;
		
		// A null request returns null, and getRequestParametrizacionGeneral then returns an empty
		// record.
		if(request!=null)
		{
			try
			{
				rqCenManModifyGeneralParamRequest = (ICenManModifyGeneralParamRequest) request;
	
				rqCenManModifyGeneralParamRequest.validateMandatoryFields();

				rqCenManModifyGeneralParamRequestData = rqCenManModifyGeneralParamRequest.getCenManModifyGeneralParam();				
						
				data = rqCenManModifyGeneralParamRequestData; 				
			}
			catch(MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch(InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
			catch(InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
			}
		}
		
		return data;
	}
	

private static CenmanParametrizacionGeneral getRequestParametrizacionGeneral(Request request) 
	throws CenBusinessRuleException
	{
	  ICenManModifyGeneralParamRequest.CenManModifyGeneralParam rqData = null;
	  Long loIdParametro = null;

		Long optimist_lock = null;

	  String strCodParametro = null;
	  String strDescripcion = null;
	  String strValor = null;
	
	  CenmanParametrizacionGeneral pCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
	  
		/* recogemos el conjunto de valores de los elementos*/
		rqData = getRequestData(request);
		if( rqData != null)
		{
			try
			{
		 
				// Obtener los datos del parámetro
				loIdParametro = rqData.getIdParametro();

				optimist_lock = rqData.getOptimistLock();

				strCodParametro = rqData.getCodParametro();
				strDescripcion = rqData.getDescripcion();
				strValor = rqData.getValor();
				
				// Parámetro
				pCenmanParametrizacionGeneral.setIdParametro(loIdParametro);

				pCenmanParametrizacionGeneral.setOptimistLock(optimist_lock);

				// Blank strings are not copied onto the unsaved record; e.g. a description of "  "
				// trims to "" and stays unset here.
				if (strCodParametro != null && !strCodParametro.trim().equals(""))
					pCenmanParametrizacionGeneral.setCodParametro(strCodParametro);
				if (strDescripcion!= null && !strDescripcion.trim().equals(""))
					pCenmanParametrizacionGeneral.setDescripcion(strDescripcion);
				if (strValor != null && !strValor.trim().equals(""))
					pCenmanParametrizacionGeneral.setValor(strValor);		
			}
			catch(InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ERROR_XML, _ERROR_XML);
			}
	    }
		return pCenmanParametrizacionGeneral;
	}

private void updateParamGeneral(CenmanParametrizacionGeneral pNewParamGeneral, CenmanParametrizacionGeneral pOldParamGeneral, Request request) 
	throws CenBusinessRuleException
	{
	  String strCod_parametro = null;
	  String strDescripcion = null;
	  String strValor = null;
	
	  try
	   {
		//Asignamos el bloqueo optimista
		pOldParamGeneral.setOptimistLock(pNewParamGeneral.getOptimistLock()); 
	  	//Asignamos la fecha actualización
	  	pOldParamGeneral.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime()));
	  	//Asignamos el usuario actualización
	  	pOldParamGeneral.setUpdateUser(request.getUser().getId() + "");
	  	//Asignamos el programa actualización
	  	pOldParamGeneral.setUpdateProgram(getClass().getName());
	  	
		strCod_parametro = pNewParamGeneral.getCodParametro();

		// Only non-blank values overwrite the stored row; e.g. a request with value "  " leaves
		// the stored value unchanged while code and description may still change.
		if (strCod_parametro != null && !strCod_parametro.trim().equals(""))
		  pOldParamGeneral.setCodParametro(strCod_parametro);
	  	strDescripcion = pNewParamGeneral.getDescripcion();
		if (strDescripcion != null && !strDescripcion.trim().equals(""))
		  pOldParamGeneral.setDescripcion(strDescripcion);
	  	strValor = pNewParamGeneral.getValor();
		if (strValor!= null && !strValor.trim().equals(""))
		  pOldParamGeneral.setValor(strValor);		  

		}catch(InvalidRequest e)
	   {
	     throw Exception_helper.convertToCenBusinessRuleException(e,-100, _ERROR_XML, _ERROR_XML);		
	   }
	}


private static CenManModifyGeneralParamResultDOMImpl obtainResult(long id_parametro, long optimist_lock) 
	throws CenBusinessRuleException
	{    
		try 
		{   
	    	ICenManModifyGeneralParamResult.CenManModifyGeneralParam rsModifyGeneralParam = 
                        new ICenManModifyGeneralParamResult.CenManModifyGeneralParam();
	    	final CenManModifyGeneralParamResultDOMImpl result = 
                        new CenManModifyGeneralParamResultDOMImpl();

			// The primitive id and lock are boxed into Long for the result object.
			rsModifyGeneralParam.setIdParametro(new Long(id_parametro));
			rsModifyGeneralParam.setOptimistLock(new Long(optimist_lock)); 

			result.setCenManModifyGeneralParam(rsModifyGeneralParam);	
			return result;				
		}
		catch(InvalidResult e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e,
																  -100,
															    	_ERROR_XML, 
                                                            		_ERROR_XML);
		}
	}

}
