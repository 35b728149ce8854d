/*
 * Stores a planning configuration taken from a request and answers with its id and optimistic lock
 * value. executeBusiness calls getRequestConfiguration, which validates the request through
 * getRequestData, loads the existing configuration or creates one with a new id, and copies the
 * request fields onto it. It also records in a vector shared with executeBusiness whether the
 * configuration is new. executeBusiness then inserts or updates, commits, and stores the result
 * built by obtainResult for getResult to return. Database, request-format and corrupted-register
 * failures are rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpConfiguracion;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRpConfigurationPlanningInsertResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpConfigurationPlanningInsertRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRpConfigurationPlanningInsertResult;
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
import java.util.Vector;

/****************************************************************************************

Class CenManRpInsertConfigPlanningService

Implements the standard service to create or update a configuration planning.

*****************************************************************************************/


public class CenManRpInsertConfigPlanningService extends CenManStandardService
{
	//	Constant attributes.
	private static final String			_ERROR_METHOD			= "ErrorWhileExecutingMethod";
 
	/**
	 * Used as both bundle key and message for every request or result format error in this
	 * service.
	 */
	private static final String			_ERROR_XML				= "InvalidRequestXMLFormat";

	/**
	 * Key and message used when executeBusiness catches a GcgcCorruptedRegisterException.
	 */
	private static final String 		_CORRUPTED_REGISTER		= "CorruptedRegister";

	/****************************************************************************************

	executeBusiness
	
	Retrieves the request object from the ExecuteObject, inserts or updates the
	configuration and sets the business result into the ExecuteObject.
	
	@param object the ExecuteObject where the request is stored, and where the service
	must leave the business result

	*****************************************************************************************/

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
	
		
		Connection 													conn			= null;

		CenmanRpConfiguracion 										pCenmanRpConfiguracion		= null;
	
		ICenManRpConfigurationPlanningInsertResult 					result			= null;
		
		ResourceBundle 												resourceBundle	= null;
		
		long 														optimist_lock	= 0;
		
		long 														id_rp_configuracion = 0;
		
	
		//	Retrieve the Connection

		conn = object.getConnection();

		//	Retrieve the message resource bundle from the ExecuteObject
		resourceBundle = object.getBundle();

		//	Holds whether the configuration is new (insert) or existing (update)
		Vector vectBool = new Vector(10);

		try 
		{

			// When the request has a header, getRequestConfiguration adds one Boolean to vectBool:
			// true when the request id was 0 and a new id was taken, false when an existing row
			// was read.
			pCenmanRpConfiguracion = getRequestConfiguration(object.getRequest(), vectBool, conn, object);
			
			Boolean varBool = (Boolean) vectBool.firstElement();
			


			// For example, a request id of 0 leads to insert, and an id of 17 leads to update of
			// the row read with id 17.
			if(varBool.booleanValue())
				pCenmanRpConfiguracion.insert(conn);
			else
				pCenmanRpConfiguracion.update(conn);

			// Read after the insert or update, so the id and lock returned are those the object
			// holds once the database call has run.
			id_rp_configuracion = pCenmanRpConfiguracion.getIdRpConfiguracion();
			optimist_lock = pCenmanRpConfiguracion.getOptimistLock();

			//	Commit the connection

			object.commit();	

			// The commit has already run here, so a failure while building the result leaves the
			// stored configuration in place.
			result = obtainResult(id_rp_configuracion, optimist_lock);
				
			// getResult reads this business object back, so it is only available after
			// executeBusiness has reached this point.
			object.setBusinessObject(result);

		}
		catch (SQLException e) 
		{
			String KEY = "ErrorWhileOperatingDatabase";

			// The database error message is formatted with this service's class name; the same
			// message is built when getRequestConfiguration fails on the database.
			String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"), this.getClass().getName());

			throw Exception_helper.convertToCenBusinessRuleException(
										e, 
										-100, 
										"ErrorWhileOperatingDatabase", 
										MESSAGE);
		}
		catch(GcgcCorruptedRegisterException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(
						e, 
						-100, 
						_CORRUPTED_REGISTER, 
						_CORRUPTED_REGISTER);
		}
	}

	/*****************************************************************************************
  
  	getResult
  
  	Retrieves the business result object from the ExecuteObject and returns it.
  
  	@param	object	the ExecuteObject holding the business result */
	/****************************************************************************************/    	

	protected Result getResult(ExecuteObject object)
	throws CenBusinessRuleException{

		// Casts back the result that executeBusiness stored with setBusinessObject.
		ICenManRpConfigurationPlanningInsertResult result =
			(ICenManRpConfigurationPlanningInsertResult)object.getBusinessObject();
		return result;
	}

	/****************************************************************************************

	getRequestData

	Casts the request to the concrete request interface, validates its mandatory
	fields and returns its header.

	@param request the request to read

	*****************************************************************************************/
	private ICenManRpConfigurationPlanningInsertRequest.Header getRequestData(	Request request)
	throws CenBusinessRuleException
	{
		ICenManRpConfigurationPlanningInsertRequest.Header data = null;
		
		ICenManRpConfigurationPlanningInsertRequest rqData = null;
		
		// A null request gives a null header, and getRequestConfiguration then returns null
		// without adding anything to vectBool.
		if(request != null)
		{
			try
			{
                rqData = (ICenManRpConfigurationPlanningInsertRequest) request;
				// Mandatory fields are validated before the header is read. Missing fields, badly
				// formatted values and other request errors all map to the same
				// InvalidRequestXMLFormat business error.
				rqData.validateMandatoryFields();
                data = rqData.getHeader();
			}
			catch(MissingMandatoryFieldException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(
										e, 
										-100, 
										_ERROR_XML, 
										_ERROR_XML);
			}
			catch(InvalidValueFormatException e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(
										e, 
										-100, 
										_ERROR_XML, 
										_ERROR_XML);
			}
			catch(InvalidRequest e)
			{
				throw Exception_helper.convertToCenBusinessRuleException(
										e, 
										-100, 
										_ERROR_XML, 
										_ERROR_XML);
			}
		}

		return data;

	}

	/****************************************************************************************

	getRequestConfiguration

	Reads the existing configuration or creates a new one and fills it with the
	request data. Adds to vectBool whether the configuration must be inserted.

	@param request the request to read

	*****************************************************************************************/
	private CenmanRpConfiguracion getRequestConfiguration(	Request request, 
															Vector vectBool, 
															Connection conn, 
															ExecuteObject object)
		throws CenBusinessRuleException
	{
		ICenManRpConfigurationPlanningInsertRequest.Header rqData = null;
		
		CenmanRpConfiguracion pCenmanRpConfiguracion = null;
		
		String strAux = "";
		
		Long loId = null;
		
		rqData = getRequestData(request);
		
		if(rqData != null)
		{
			try
			{
				loId = rqData.getIdRpConfiguracion();
				
				// An id of 0 marks a new configuration: 0 gives a fresh object with an id from
				// newId, while 17 reads the stored row 17.
				if(loId.longValue() != 0L)
				{
					pCenmanRpConfiguracion = CenmanRpConfiguracion.read(conn, loId);
				
					Boolean boValor = new Boolean("False");
					vectBool.add(boValor);
				}
				else
				{
					pCenmanRpConfiguracion = new CenmanRpConfiguracion();

					pCenmanRpConfiguracion.newId(conn);

					Boolean boValor = new Boolean("True");
					vectBool.add(boValor);
				}
				
				// The lock value is copied from the request, for both new and existing
				// configurations, before the insert or update.
				pCenmanRpConfiguracion.setOptimistLock(rqData.getOptimistLock());		
			
				// Both dates are set to the current day on every call, for new and existing
				// configurations alike. The user id is stored as text and this class name as the
				// update program.
				pCenmanRpConfiguracion.setCreateDateExtended(new Date(new java.util.Date().getTime()));
					
				pCenmanRpConfiguracion.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
					
				pCenmanRpConfiguracion.setUpdateUser((new Long(object.getRequest().getUser().getId())).toString());
					
				pCenmanRpConfiguracion.setUpdateProgram(this.getClass().getName());

				
				pCenmanRpConfiguracion.setIdUsuario(rqData.getIdUsuario());
				
				pCenmanRpConfiguracion.setColorPrevisto(rqData.getColorPrevisto());
				
				pCenmanRpConfiguracion.setColorReal(rqData.getColorReal());
		
				pCenmanRpConfiguracion.setColorPrevistoHijo(rqData.getColorPrevistoHijo());
			
				pCenmanRpConfiguracion.setColorRealHijo(rqData.getColorRealHijo());

				pCenmanRpConfiguracion.setColorPrevistoCritico(rqData.getColorPrevistoCritico());

				pCenmanRpConfiguracion.setColorPrevistoAvance(rqData.getColorPrevistoAvance());

				pCenmanRpConfiguracion.setColorRealAvance(rqData.getColorRealAvance());
				
				pCenmanRpConfiguracion.setPeriodoDivisionPrincipal(rqData.getPeriodoDivisionPrincipal());
				
				pCenmanRpConfiguracion.setPeriodoDivisionSecundaria(rqData.getPeriodoDivisionSecundaria());
			
				// The text lists below are only set when the request sends non-empty text. An
				// update then keeps the stored value, and a new configuration leaves the field
				// unset.
				strAux = rqData.getCamposOrdenados();
                
				if(strAux != null && !strAux.equals(""))
					pCenmanRpConfiguracion.setCamposOrdenados(strAux);
				
				strAux = rqData.getCamposMostrados();
                
				if(strAux != null && !strAux.equals(""))
					pCenmanRpConfiguracion.setCamposMostrados(strAux);
				
				strAux = rqData.getTiposOrdenacion();

				if(strAux != null && !strAux.equals(""))
					pCenmanRpConfiguracion.setTiposOrdenacion(strAux);
								
				pCenmanRpConfiguracion.setTotalCamposMostrados(rqData.getTotalCamposMostrados());
			
				pCenmanRpConfiguracion.setTotalCamposOrdenados(rqData.getTotalCamposOrdenados());
				
				// Flags are normalised to 0 or 1: any non-zero request value, such as 5 or -1, is
				// stored as 1.
				if(rqData.getBarraHorizontal().longValue() != 0L)
					pCenmanRpConfiguracion.setBarraHorizontal(1L);
				else
					pCenmanRpConfiguracion.setBarraHorizontal(0L);

				if(rqData.getBarraVertical().longValue() != 0L)
					pCenmanRpConfiguracion.setBarraVertical(1L);
				else
					pCenmanRpConfiguracion.setBarraVertical(0L);

				strAux = rqData.getColumnasMostradas();
				
				if(strAux != null && !strAux.equals(""))			
					pCenmanRpConfiguracion.setColumnasMostradas(strAux);
				
				pCenmanRpConfiguracion.setTotalColumnasMostradas(rqData.getTotalColumnasMostradas());

				if(rqData.getMostrarPrevistos().longValue() != 0L)
					pCenmanRpConfiguracion.setMostrarPrevistos(1L);
				else
					pCenmanRpConfiguracion.setMostrarPrevistos(0L);

				if(rqData.getMostrarReales().longValue() != 0L)
					pCenmanRpConfiguracion.setMostrarReales(1L);
				else
					pCenmanRpConfiguracion.setMostrarReales(0L);
			}
			catch(InvalidRequest e)
			{
				// Errors reading header fields map to the request format error. Database errors
				// from read or newId map to the database error message.
				throw Exception_helper.convertToCenBusinessRuleException(
										e, 
										-100, 
										_ERROR_XML, 
										_ERROR_XML);
			}
			catch (SQLException e) 
			{
				String KEY = "ErrorWhileOperatingDatabase";

				String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileOperatingDatabase"), this.getClass().getName());

				throw Exception_helper.convertToCenBusinessRuleException(
											e, 
											-100, 
											"ErrorWhileOperatingDatabase", 
											MESSAGE);
				
			}
		}
		return pCenmanRpConfiguracion;
	}
	/***************************************************************************************

	obtainResult

	Builds the result with the configuration id and the optimist lock.

	@param id_parametro

	@param optimist_lock

	*****************************************************************************************/
	private ICenManRpConfigurationPlanningInsertResult obtainResult(long id_parametro, long optimist_lock)
		throws CenBusinessRuleException
	{
		try
		{
			ICenManRpConfigurationPlanningInsertResult.Header rsModifyConfiguration = 
					new ICenManRpConfigurationPlanningInsertResult.Header();
			

			ICenManRpConfigurationPlanningInsertResult result =
							new CenManRpConfigurationPlanningInsertResultDOMImpl();
	
			// The header carries only the configuration id and lock value, wrapped as Long. An
			// InvalidResult while building it maps to the format error key.
			rsModifyConfiguration.setIdRpConfiguracion(new Long(id_parametro));
			rsModifyConfiguration.setOptimistLock(new Long(optimist_lock));
			
			result.setHeader(rsModifyConfiguration);
			
			return result;
		}
		catch(InvalidResult e)
		{				
			throw Exception_helper.convertToCenBusinessRuleException(
										e, 
										-100, 
										_ERROR_XML, 
										_ERROR_XML);
		}
	}
}
