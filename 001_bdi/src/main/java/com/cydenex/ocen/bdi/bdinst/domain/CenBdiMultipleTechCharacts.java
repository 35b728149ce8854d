/*
 * Runs the "CenBdiSetMultTechChrtcsValues" request as a single database transaction. execute
 * builds a locale-specific message bundle and takes a pooled connection for the BDI profile with
 * autocommit off. It wraps that connection in a CenRqHeaderData and dispatches by method name.
 * setMultTechChrtcsValues validates the request, hands each technical-characteristic entry to
 * CenBdiMultipleTechCharactsHelper over the header's connection, and commits once at the end.
 * execute's finally block then rolls back anything left uncommitted and returns the connection to
 * the pool.
 */
package com.cydenex.ocen.bdi.bdinst.domain;

import com.cydenex.ocen.bdi.bdinst.helper.CenBdiMultTechChrtcsValuesData;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiMultipleTechCharactsHelper;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiSetMultTechChrtcsValuesRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/*  OBJETIVO: Clase principal que gestiona el metodo setMultTechChrtcsValues. */

public class CenBdiMultipleTechCharacts implements Service{

	/*** CONSTANTES ***/
	//String para el nombre del bundle.
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	// Constantes de mensajes de error.
	private static final String CEN_ERR_OPERATING_DB			= "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD 		= "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT= "InvalidRequestXMLFormat";
	private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String CEN_ERR_CORRUPTED_DATA			= "CorruptedData";
	private static final String CEN_ERR_UNKNOWN_METHOD			= "UnknownMethod";
	private static final String CEN_BDI_ERR_CONCEPT_MISS		= "ConceptAssociatedMissing";
	private static final String CEN_BDI_ERR_NOT_EXIST			= "NotExist";

	// Constantes de mensajes informativos de error.
	private static final String CEN_BDI_MSG_MEASURE_CODE		= "MeasureCode";
    
	/**
	 * Maps checked request and result errors to CenBusinessRuleException code -100 with a
	 * localized message, and rethrows CenBusinessRuleException unchanged; unchecked exceptions
	 * propagate, but the finally block still releases the connection.
	 */
	public Result execute(Request request) throws BusinessRuleException {

		//Variables locales
		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		Pool dbPool = null;
		Connection conn = null; 
		String db = null;
		CenRqHeaderData stHeader = null;
		Log logInstance = null;
		ResourceBundle errorBundle=null;
		
		try{
		
			language = request.getLanguage();
			country = request.getCountry();	
			method = request.getMethod();
			methodName = method.getMethodName();			
			// The later casts to CenBdiResourceBundle require getBundle to return that class for
			// the request's language and country.
			errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));
			
			logInstance = Log.getInstance();
			// The profile name read from the bundle must be passed again to freeConnection, so it
			// is kept in db for the finally block.
			db = CenFilePropertiesHelper.getProfileNameBDI( errorBundle );
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());

			// The header carries the connection, which is how the helper and the commit in
			// setMultTechChrtcsValues reach the same transaction.
			stHeader = new CenRqHeaderData(request,conn);

	   		try {
				// With autocommit off, every row the helper writes for every entry stays pending
				// until the single commit in setMultTechChrtcsValues.
				conn.setAutoCommit(false);
			} catch(SQLException e) {
				logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error al setear el AutoCommit[" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
			}
			
	   		logInstance.info ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: INICIO FUNCION - " + "Llamada  al  M\u00e9todo:[" + methodName + "] M\u00f3dulo:[BDI] IP:[" + request.getIPAddress() + "] Usuario:[" + request.getUser().getName() + "] ");
			
			// The match is exact and case-sensitive, so "cenBdiSetMultTechChrtcsValues" falls into
			// the unknown-method branch.
			if (methodName.compareTo("CenBdiSetMultTechChrtcsValues") == 0){
				rs = setMultTechChrtcsValues(stHeader, errorBundle, request);
			}
			else {
				// The array fills the message's placeholders with the rejected method name and
				// this service's name.
				Object[] errores = {methodName, "CenBdiMultipleTechCharacts"};
				throw new CenBusinessRuleException(100, CEN_ERR_UNKNOWN_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores));
			}

			// rs cannot be null here, because the only branch that leaves it unassigned throws.
			rs.setMethod(method);
			rs.setUser(request.getUser());

			logInstance.info ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION - " + "Saliendo del  M\u00e9todo:[" + methodName + "] M\u00f3dulo:[BDI] IP:[" + request.getIPAddress() + "] Usuario:[" + request.getUser().getName() + "] ");

		} catch (CenBusinessRuleException e) {
			throw e;
		} catch (InvalidRequest e) {
			logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} catch (InvalidResult e) {
			logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		} 
		finally{
		
			// Liberamos la conexion y la ponemos a null
			if (	conn != null){
				// Anything not committed by this request is undone before the connection goes back.
				try {
					conn.rollback();
				} catch(SQLException e) {
					logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error al hacer rollback[" + e.toString() + "]");
				}
				// The same profile name and class name used in getConnection identify the
				// connection being returned.
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}
		return rs;

	} // fin de metodo execute

	/**
	 * Gets its result by validating the request, running the helper once per entry, and then
	 * committing. An exception from any entry skips the commit, so earlier entries' writes are
	 * undone by execute's rollback. The returned result carries only the user.
	 */
	private ResultDOMImpl setMultTechChrtcsValues(CenRqHeaderData stHeader, ResourceBundle errorBundle, Request request) throws CenBusinessRuleException, InvalidResult, InvalidRequest {
		
		/**************************************************************/
		/* OBJETIVO: Metodo que llama a un helper para realizar el cambio masivo
		/*				de las caracteristicas tecnicas de los atributos
		/**************************************************************/
		CenBdiMultTechChrtcsValuesData stTempMultTechCharValues = null;
		ResultDOMImpl result = null;
		
		int iNumTechChar = 0;

		Log logInstance = null;

		result = new ResultDOMImpl();
		result.setUser(request.getUser());
				
	    logInstance = Log.getInstance();
		logInstance.detail ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Comienzo del m\u00e9todo setMultTechChrtcsValues");

		try
		{
			((CenBdiSetMultTechChrtcsValuesRequestDOMImpl)request).validateMandatoryFields();
		}
		catch (InvalidValueFormatException e)
		{
			logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException (e, -100, CEN_ERR_INVALID_REQUEST_XML_FORMAT, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT));
		}
		catch (MissingMandatoryFieldException e)
		{
			logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException (e, -100, CEN_ERR_MISSING_MANDATORY_FIELD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD));
		}

		// With a count of zero the loop is skipped, and the commit below still runs with nothing
		// written.
		iNumTechChar =((CenBdiSetMultTechChrtcsValuesRequestDOMImpl)request).getMultTechCharDataCount();

		// EXTRAER DATOS
		for(int iIndex = 0; iIndex < iNumTechChar ; iIndex++){

			// Each entry is paired with the shared header, so every helper call writes through the
			// same uncommitted connection.
			stTempMultTechCharValues = new CenBdiMultTechChrtcsValuesData(((CenBdiSetMultTechChrtcsValuesRequestDOMImpl)request).getMultTechCharData(iIndex), stHeader);
						
			logInstance.trace ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Extra\u00eddos los datos del request");

			CenBdiMultipleTechCharactsHelper.setMultTechCharactsValues(stHeader, stTempMultTechCharValues, errorBundle);
		}
		logInstance.trace ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Valores insertados en BBDD");

		try {
			// This is the only commit, reached only after all entries succeed; a commit failure
			// becomes a database error and execute then rolls back.
			stHeader.getConn().commit();
		} catch(SQLException e) {
			logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Error al hacer commit" + "[" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
		}
		
		logInstance.detail ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + "Fin del m\u00e9todo setMultTechChrtcsValues");
		return result;
	}
}
