/*
 * Runs create, update and delete requests against the formula grammar configuration: modules,
 * element types, elements, sub-elements and the batch of allowed-element rows for a sub-element.
 * execute resolves the caller's locale and error bundle, takes a connection from the pool under
 * the configured BDI profile with autocommit off, and picks one private handler by exact method
 * name. Each handler casts the request to its own DOM request type, validates mandatory fields,
 * copies the request values into a data object, passes it to CenBdiFormulasGrammarHelper with a
 * CenRqHeaderData built from the request and connection, then commits. Every failure is logged and
 * turned into a business-rule exception whose text comes from the bundle, and the connection goes
 * back to the pool in execute's finally block on every path.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulasElementData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulasElementTypeData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulasGrammarHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulasModuleData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulasModuleProfileData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulasSubElementData;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForDeleteElementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForDeleteModuleRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForDeleteSubElementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForDeleteTypeElementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForUpdateElementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForUpdateModuleRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForUpdateSubElementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForUpdateTpPosiblesRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiForUpdateTypeElementRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForDeleteElementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForDeleteModuleRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForDeleteSubElementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForDeleteTypeElementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForUpdateElementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForUpdateModuleRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForUpdateSubElementRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForUpdateTpPosiblesRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiForUpdateTypeElementRequest;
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
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Holds no per-request state: the only instance field is a constant bundle name, and every
 * connection, bundle and request lives in locals, so one instance can serve calls one after
 * another without values from one call reaching the next.
 */
public class CenBdiFormula implements Service
{
	/**
	 * Base name passed to ResourceBundle.getBundle; the catch blocks cast the loaded bundle to
	 * CenBdiResourceBundle to call its getString with arguments, so whatever bundle loads for a
	 * locale has to be of that class or the cast throws.
	 */
	private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    /**
     * Message keys; each one is passed both as a key into the bundle and as the key argument of
     * Exception_helper.convertToCenBusinessRuleException, so the two stay in step by using the
     * same constant.
     */
    private static final String _CEN_ERR_EXECUTING_METHOD = 
    		"ErrorWhileExecutingMethod";
    private static final String _CEN_ERR_UNKNOWN_METHOD = 
    		"UnknownMethod";
    private static final String _CEN_ERR_INVALID_XML_FORMAT = 
    		"InvalidXMLFormat";
    private static final String _CEN_ERR_MISSING_MANDATORY_FIELD = 
    		"MissingMandatoryFieldInRequestXML";
    private static final String _CEN_ERR_OPERATING_DB = 
    		"ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_CORRUPTED_DATA = 
    		"CorruptedData";
    private static final String CEN_ERR_REG_MODIFIED = 
    		"RegisterWasModified";
    /**
     * Placed, wrapped in a Long, as the single message argument when validateMandatoryFields
     * reports a bad value format.
     */
    private static final long _CEN_ERR_INPUT_XML = 0; 
    /**
     * Placed, wrapped in a Long, as the message argument for both InvalidResult and
     * InvalidRequest, in execute and in every handler.
     */
    private static final long _CEN_ERR_OUTPUT_XML = 0;
    	
    
	/**
	 * Entry point for every call: reads locale, method and user from the request, loads the
	 * bundle, opens and configures the connection, dispatches, stamps the method on the result and
	 * returns it. The handler is responsible for committing; execute only owns the connection's
	 * lifetime and always hands it back to the pool in finally.
	 */
	public Result execute(Request request) throws BusinessRuleException
	{
		// Declared before the try so the catch blocks can build messages from errorBundle and the
		// finally block can free conn and log the method name and user.
		Result              rs              = null;
		Language            stLanguage      = null;
		Country             stCountry       = null;
		Method              stMethod        = null;
    	User                stUser          = null;
        String              szMethodName    = null;
        String              szAddress       = null;
        String              szDB            = null;
    	Pool                dbPool          = null;
    	Connection          conn            = null;
    	ResourceBundle      errorBundle     = null;
    	Log                 logInstance     = null;

    	try
        {
        	//Obtiene una referencia al Log de la aplicación
        	logInstance = Log.getInstance();
        	
            //Obtiene Lenguaje del usuario
            stLanguage = request.getLanguage();
            
            //Obtiene Pais del usuario
            stCountry = request.getCountry();
            
            //Obtiene el Método a ejecutar
            stMethod = request.getMethod();
            // The method name drives the dispatch below and is written into both the start and end
            // log lines.
            szMethodName = stMethod.getMethodName();
            
        	//Obtiene información del usuario
            stUser = request.getUser();
            // The address is read only for the log lines and has no part in processing.
            szAddress = request.getIPAddress();

        	// Locale comes from the request's language and country codes, so two callers with
        	// different codes get messages from different bundle variants for the same error key.
        	errorBundle = ResourceBundle.getBundle(
        			_szBundleClassName, 
        			new Locale(stLanguage.getLanguageCode(),
        					   stCountry.getCountryCode()));
        	
        	//Abre la conexión a la base de datos de configuración especificada
            szDB     = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            // The connection is borrowed under the pair profile name plus this class's name; the
            // finally block must pass back exactly the same pair to freeConnection.
            dbPool   = Pool.getInstance();
            conn     = dbPool.getConnection(szDB, this.getClass().getName());
            // Kept in its own try so that a failure to switch autocommit off is reported with the
            // database-error message and the SQL error text rather than with the generic
            // executing-method message.
            try
            {
            	// Autocommit off lets the helper's statements for one request be made durable
            	// together by the single commit at the end of the handler.
            	conn.setAutoCommit(false);
            } 
            catch (SQLException e)
            {
            	// The SQL error text is the only argument substituted into the database-error
            	// message.
            	Object[] errores = {e.toString()};
    			logInstance.error("[" + 
    					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
            	// Thrown before any handler runs; the finally block still returns the connection
            	// to the pool.
            	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
            			_CEN_ERR_OPERATING_DB, 
            			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
            }

			// Start line at detail level with method, IP and user name, paired with the end line
			// written in finally so the two bracket each call in the log.
			logInstance.detail("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "INICIO FUNCION - Método llamado :[" + szMethodName + "] IP:[" + szAddress + "] Usuario:[" + stUser.getName() + "] ");

            // Dispatch is an exact, case-sensitive match against nine names; for example
            // "CenBdiForDeleteModule" selects deleteFormulasModule, while "cenBdiForDeleteModule"
            // matches nothing and falls to the unknown-method branch at the end of the chain.
            if (szMethodName.compareTo("CenBdiForUpdateModule") == 0)
            {
            	// Each handler receives the same connection, request and bundle; the request's
            	// concrete class must match the handler's cast, otherwise a ClassCastException
            	// ends in the Throwable clause.
            	rs = updateFormulasModule(conn, request, errorBundle);
            } 
            else 
            if (szMethodName.compareTo("CenBdiForDeleteModule") == 0)
            {
            	// Delete handlers read only a code and an optimistic-lock value from the request.
            	rs = deleteFormulasModule(conn, request, errorBundle);
            } 
            else 
            if (szMethodName.compareTo("CenBdiForUpdateTypeElement") == 0)
            {
            	// Element-type handlers fill a CenBdiFormulasElementTypeData object.
            	rs = updateFormulasTypeElement(conn, request, errorBundle);
            } 
            else 
            if (szMethodName.compareTo("CenBdiForDeleteTypeElement") == 0)
            {
            	rs = deleteFormulasTypeElement(conn, request, errorBundle);
            } 
            else 
            if (szMethodName.compareTo("CenBdiForUpdateElement") == 0)
            {
            	// Element handlers fill a CenBdiFormulasElementData object.
            	rs = updateFormulasElement(conn, request, errorBundle);
            } 
            else 
            if (szMethodName.compareTo("CenBdiForDeleteElement") == 0)
            {
            	rs = deleteFormulasElement(conn, request, errorBundle);
            } 
            else 
            if (szMethodName.compareTo("CenBdiForUpdateSubElement") == 0)
            {
            	// Sub-element handlers fill a CenBdiFormulasSubElementData object.
            	rs = updateFormulasSubElement(conn, request, errorBundle);
            } 
            else 
            if (szMethodName.compareTo("CenBdiForDeleteSubElement") == 0)
            {
            	rs = deleteFormulasSubElement(conn, request, errorBundle);
            } 
            else 
            if (szMethodName.compareTo("CenBdiForUpdateTpPosibles") == 0)
            {
            	// The only handler that reads a list of rows and sends them to the helper in one
            	// call.
            	rs = updateFormulasTpPosibles(conn, request, errorBundle);
            } 
            else 
            {
            	// The unknown-method message receives the method name requested and the service
            	// class name as its two arguments.
            	Object[] errores = {szMethodName, "CenBdiFormula"};
            	// No handler has run and nothing was written, so no commit is involved; the
            	// connection is still freed in finally.
            	throw new CenBusinessRuleException(-100, 
            			_CEN_ERR_UNKNOWN_METHOD, 
            			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_UNKNOWN_METHOD, errores));
            }
            
           	// Reached only when a handler returned normally; the result carries the same Method
           	// object that came in with the request.
           	rs.setMethod(stMethod);
            
        }
        catch (BusinessRuleException e) 
        {
            // Business-rule exceptions, including those the handlers have already converted with a
            // localized message, are rethrown unchanged so the Throwable clause below does not
            // wrap them a second time.
            throw e;
        }
        catch (InvalidResult e)
        {
        	// Invalid result XML reported outside a handler is mapped to the invalid-XML message
        	// with the output-XML argument.
        	Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_INVALID_XML_FORMAT, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
        }
        catch (Throwable e)
        {
        	// Catches everything else, runtime exceptions and errors included, and reports it with
        	// the generic executing-method message, which takes no arguments.
        	logInstance.error("[" + 
        			new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
        					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_EXECUTING_METHOD, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));
        }
        finally
        {
            /********************************************************/
            /* Close any open database connections                  */
            /* This is done to insure these connections are closed  */
            /* on error such as null pointer exception.             */
            /********************************************************/
            if (conn != null)
            {
                // Runs on success and on every error path; the null check skips the release when
                // no connection was ever obtained, and clearing the local only makes the release
                // explicit.
                dbPool.freeConnection(szDB, this.getClass().getName(), conn);
                conn = null;
            }
            
			// End line for the call, written after the connection is released, so its timestamp
			// covers the whole request including the commit.
			logInstance.detail("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "FIN FUNCION - Método llamado :[" + szMethodName + "] IP:[" + szAddress + "] Usuario:[" + stUser.getName() + "] ");
        }

        // The handler's result, already stamped with the method at the end of the try block.
        return rs;
	}


	/**
	 * Updates a module and its list of profiles without access. Steps are cast, validate, build
	 * CenBdiFormulasModuleData, call the helper, commit; validation and SQL or XML failures are
	 * converted to business-rule exceptions here so execute passes them on unchanged.
	 */
	private ResultDOMImpl updateFormulasModule(Connection conn, Request request, 
    		ResourceBundle errorBundle) throws BusinessRuleException
	{
		// rq and rqForModule view the same incoming request, one as a whole and one as the module
		// section.
		CenBdiForUpdateModuleRequestDOMImpl  rq        = null;
		ICenBdiForUpdateModuleRequest.ForModule rqForModule = null;
		CenBdiFormulasModuleData                stModuleData = null; 
		CenBdiFormulasModuleProfileData         stModulesProfileData = null; 
		ResultDOMImpl        result                    = null;
		Log                  logInstance              = null;
		
		// Convierte a su subclase
		rq = (CenBdiForUpdateModuleRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		// Trace lines mark the start, the end of data extraction and the commit, so a trace log
		// shows how far a failing call got.
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método updateFormulasModule");
		
		try
		{
			// The result is created empty and returned without added content; execute only sets
			// its method.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Runs before any field is read, so the getters below are reached only for a
				// request that passed validation.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// A bad value format gets the invalid-XML message with the input-XML argument,
				// kept apart from the missing-field case below, which has its own message with no
				// arguments.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100,
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing mandatory field: this message takes no arguments, so the log line above
				// holds the only detail of which field failed.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForModule = rq.getForModule();
			
			// Asigna valores extraidos del XML de entrada
			stModuleData = new CenBdiFormulasModuleData();
			// Module code is set first because the profile loop further down copies it from
			// stModuleData into every profile record.
			stModuleData.setModuleCode(rqForModule.getCodModulo());
			stModuleData.setModuleDesc(rqForModule.getDesModulo());
			
			// An absent mandatory-comment flag is sent to the helper as 0L instead of null.
			if (rqForModule.getComentObligatorio() == null)
			{
				stModuleData.setComentObligatorio(0L);
			}
			else
			{
				stModuleData.setComentObligatorio(rqForModule.getComentObligatorio());
			}
			
			// An absent optimistic-lock value becomes 0L, so the helper always receives a number
			// on update.
			if (rqForModule.getOptimistLock() == null)
			{
				stModuleData.setOptimistLock(0L);
			}
			else
			{
				stModuleData.setOptimistLock(rqForModule.getOptimistLock());
			}
			
			// The profile list is optional in the request; it is read only once and checked for
			// null before use.
			ICenBdiForUpdateModuleRequest.ForModule.ProfilesNotAccessList rqProfilesNotAccessList;
			rqProfilesNotAccessList 
				= rqForModule.getProfilesNotAccessList();
			
			// When the list is missing or has no entries, setProfilesNotAccess is never called and
			// the module data keeps whatever it held after construction.
			if( rqProfilesNotAccessList != null &&
				rqProfilesNotAccessList.getPerfilCount() > 0) 
			{
				// A raw ArrayList holding CenBdiFormulasModuleProfileData entries, one per
				// incoming profile, in request order.
				ArrayList arrayProfilesNotAccess = new ArrayList();
				// Example: profiles with ids 3 and 7 for module code M produce two records, (3, M)
				// then (7, M).
				for (int i = 0; i < rqProfilesNotAccessList.getPerfilCount(); i++) {
					// A new record for each entry, so no record is shared between list positions.
					stModulesProfileData = new CenBdiFormulasModuleProfileData(); 
					stModulesProfileData.setIdProfile(
							rqProfilesNotAccessList.getPerfil(i).getIdPerfil());
					// Every record is tied to the module being updated, taken from the data object
					// rather than read again from the request.
					stModulesProfileData.setModuleCode(stModuleData.getModuleCode());
					arrayProfilesNotAccess.add(stModulesProfileData);
				}
				// The whole list is attached once, after the loop, so the data object never holds
				// a partly built list.
				stModuleData.setProfilesNotAccess(arrayProfilesNotAccess);
			}
			
			// All request values have been copied at this point; everything after this line is
			// database work.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.updateFormulasModule(
					new CenRqHeaderData(rq, conn), stModuleData, 
					errorBundle);
			
			// Reached only if the helper returned without throwing; it makes the helper's writes
			// durable because execute turned autocommit off.
			conn.commit();
			
			// Logged only after a successful commit, so its absence in a trace log means the call
			// failed before or during the commit.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// SQL errors from the helper or from the commit are reported with the database-error
        	// message carrying the SQL error text.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML is mapped to the invalid-XML message with the output-XML
			// argument.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML uses the same message and the same output-XML argument as
			// invalid result XML.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		
		// Returned to execute, which sets the method on it.
		return result;
	}

	/**
	 * Deletes a module identified by its code and optimistic-lock value, in the same cast,
	 * validate, fill, call helper, commit sequence as the update.
	 */
	private ResultDOMImpl deleteFormulasModule(Connection conn, 
			Request request, ResourceBundle errorBundle) 
			throws BusinessRuleException
	{
		// Only the module code and lock value are taken from the request for a delete.
		CenBdiForDeleteModuleRequestDOMImpl  rq        = null;
		ICenBdiForDeleteModuleRequest.ForModule rqForModule = null;
		CenBdiFormulasModuleData                stModuleData = null; 
		ResultDOMImpl        result                    = null;
		Log                  logInstance              = null;
		
		// Convierte a su subclase
		rq = (CenBdiForDeleteModuleRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método deleteFormulasModule");
		
		try
		{
			// An empty result, as in every handler.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Validation happens before the module section of the request is read.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// Same mapping as in the update handler: bad format gives invalid-XML with the
				// input-XML argument.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing fields produce the missing-field message with no arguments.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForModule = rq.getForModule();
			
			// Asigna valores extraidos del XML de entrada
			stModuleData = new CenBdiFormulasModuleData();
			// The module code chosen for deletion is the only identifying value sent to the
			// helper.
			stModuleData.setModuleCode(rqForModule.getCodModulo());
			// Unlike the update handler there is no null check here, so the lock value goes to the
			// setter as the request returns it.
			stModuleData.setOptimistLock(rqForModule.getOptimistLock());
			
			// Data extraction is complete before any database call.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.deleteFormulasModule(
					new CenRqHeaderData(rq, conn), stModuleData, 
					errorBundle);
			
			// The delete becomes durable only here, after the helper returned.
			conn.commit();
			
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// Database failures carry the SQL error text as the message argument.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML mapped to invalid-XML with the output-XML argument.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML mapped the same way.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		
		// Empty result for execute.
		return result;
	}
	
	/**
	 * Updates an element type: copies its code, module, description, colour, the set of
	 * classification flags and the optional recursive and external settings into
	 * CenBdiFormulasElementTypeData, then calls the helper and commits.
	 */
	private ResultDOMImpl updateFormulasTypeElement(Connection conn, 
			Request request, ResourceBundle errorBundle) 
			throws BusinessRuleException
	{
		// The type-element section of the request is the sole source of the values copied below.
		CenBdiForUpdateTypeElementRequestDOMImpl  rq        = null;
		ICenBdiForUpdateTypeElementRequest.ForTypeElement rqForTypeElement = null;
		CenBdiFormulasElementTypeData                stTypeElementData = null; 
		ResultDOMImpl        result                    = null;
		Log                  logInstance              = null;
		
		// Convierte a su subclase
		rq = (CenBdiForUpdateTypeElementRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método updateFormulasTypeElement");
		
		try
		{
			// An empty result, stamped later by execute.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Validation before reading any of the many fields below.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// Bad value format reported with the input-XML argument.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing field reported without arguments.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForTypeElement = rq.getForTypeElement();
			
			// Asigna valores extraidos del XML de entrada
			stTypeElementData = new CenBdiFormulasElementTypeData();
			// The module code ties the element type to a module.
			stTypeElementData.setElementTypeCode(rqForTypeElement.getCodTypeElement());
			stTypeElementData.setModuleCode(rqForTypeElement.getCodForModule());
			stTypeElementData.setElementTypeDesc(rqForTypeElement.getDesTypeElement());
			stTypeElementData.setColor(rqForTypeElement.getTeColor());
			// Each of these flags is copied exactly as the request returns it, with no defaulting.
			stTypeElementData.setIsComparator(rqForTypeElement.getEsComparador());
			stTypeElementData.setIsOperator(rqForTypeElement.getEsOperador());
			stTypeElementData.setIsElement(rqForTypeElement.getEsElemento());
			stTypeElementData.setIsDelimiter(rqForTypeElement.getEsDeliminador());
			stTypeElementData.setIsNumber(rqForTypeElement.getEsNumero());
			stTypeElementData.setIsDate(rqForTypeElement.getEsFecha());
			stTypeElementData.setIsFunction(rqForTypeElement.getEsFuncion());
			// Recursive flag is always copied, while the recursive function below is copied only
			// when present.
			stTypeElementData.setIsRecursive(rqForTypeElement.getRecurivo());
			
			// Optional values are set only when the request has them; when absent the setter is
			// skipped and the data object keeps its value from construction instead of receiving
			// null.
			if (rqForTypeElement.getRecurivoFunc() != null)
			{
				stTypeElementData.setRecursiveFunction(rqForTypeElement.getRecurivoFunc());
			}
			
			// External flag is always copied, while the external panel and view below are copied
			// only when present.
			stTypeElementData.setIsExternal(rqForTypeElement.getEsExterno());
			
			// Same rule as the recursive function: skip the setter when the panel is absent.
			if (rqForTypeElement.getExtPanel() != null)
			{
				stTypeElementData.setExternalPanel(rqForTypeElement.getExtPanel());
			}
			
			// Same rule for the external view.
			if (rqForTypeElement.getExtVista() != null)
			{
				stTypeElementData.setExternalView(rqForTypeElement.getExtVista());
			}
			
			// An absent optimistic-lock value becomes 0L, matching the other update handlers.
			if (rqForTypeElement.getOptimistLock() == null)
			{
				stTypeElementData.setOptimistLock(0L);
			}
			else
			{
				stTypeElementData.setOptimistLock(rqForTypeElement.getOptimistLock());
			}
			
			// All values copied; database work follows.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.updateFormulasTypeElement(
					new CenRqHeaderData(rq, conn), stTypeElementData, 
					errorBundle);
			
			// Commits the helper's writes for this element type.
			conn.commit();
			
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// SQL errors from the helper or commit carry their text into the message.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML with the output-XML argument.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML with the same message and argument.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		
		// Empty result returned.
		return result;
	}

	/**
	 * Deletes an element type identified by its code and optimistic-lock value.
	 */
	private ResultDOMImpl deleteFormulasTypeElement(Connection conn, 
			Request request, ResourceBundle errorBundle) 
			throws BusinessRuleException
	{
		// Only two values come from the request for this delete.
		CenBdiForDeleteTypeElementRequestDOMImpl  rq        = null;
		ICenBdiForDeleteTypeElementRequest.ForTypeElement rqForTypeElement = null;
		CenBdiFormulasElementTypeData                stTypeElementData = null; 
		ResultDOMImpl        result                    = null;
		Log                  logInstance              = null;
		
		// Convierte a su subclase
		rq = (CenBdiForDeleteTypeElementRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método deleteFormulasTypeElement");
		
		try
		{
			// Empty result.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Validation first, as in every handler.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// Bad value format gets the input-XML argument.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing field gets the argument-free message.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForTypeElement = rq.getForTypeElement();
			
			// Asigna valores extraidos del XML de entrada
			stTypeElementData = new CenBdiFormulasElementTypeData();
			// Identifies the element type to delete.
			stTypeElementData.setElementTypeCode(rqForTypeElement.getCodTypeElement());
			// Passed through without a null default, as in the other delete handlers.
			stTypeElementData.setOptimistLock(rqForTypeElement.getOptimistLock());
			
			// Values copied; database call follows.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.deleteFormulasTypeElement(
					new CenRqHeaderData(rq, conn), stTypeElementData, 
					errorBundle);
			
			// Commits the delete.
			conn.commit();
			
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// SQL error text goes into the database-error message.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		
		// Empty result.
		return result;
	}

	/**
	 * Updates an element: type code, element code, description and initial flag go into
	 * CenBdiFormulasElementData with a defaulted lock, then the helper runs and the work is
	 * committed.
	 */
	private ResultDOMImpl updateFormulasElement(Connection conn, 
			Request request, ResourceBundle errorBundle) 
			throws BusinessRuleException
	{
		// The element section of the request supplies all values below.
		CenBdiForUpdateElementRequestDOMImpl  rq        = null;
		ICenBdiForUpdateElementRequest.ForElement rqForElement = null;
		CenBdiFormulasElementData                 stElementData = null; 
		ResultDOMImpl        result                    = null;
		Log                  logInstance              = null;
		
		// Convierte a su subclase
		rq = (CenBdiForUpdateElementRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método updateFormulasElement");
		
		try
		{
			// Empty result.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Validation first.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// Bad format mapped with the input-XML argument.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing field mapped without arguments.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForElement = rq.getForElement();
			
			// Asigna valores extraidos del XML de entrada
			stElementData = new CenBdiFormulasElementData();
			stElementData.setElementTypeCode(rqForElement.getCodTypeElement());
			// The element code identifies the element being updated.
			stElementData.setElementCode(rqForElement.getCodElement());
			stElementData.setElementTypeCode(rqForElement.getCodTypeElement());
			// Description and initial flag are copied exactly as the request returns them.
			stElementData.setElementDesc(rqForElement.getDesElement());
			stElementData.setIsInitial(rqForElement.getEsInicial());
			
			// An absent lock value becomes 0L before the helper call.
			if (rqForElement.getOptimistLock() == null)
			{
				stElementData.setOptimistLock(0L);
			}
			else
			{
				stElementData.setOptimistLock(rqForElement.getOptimistLock());
			}
			
			// Values copied; database work follows.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.updateFormulasElement(
					new CenRqHeaderData(rq, conn), stElementData, 
					errorBundle);
			
			// Commits the helper's writes for this element.
			conn.commit();
			
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// SQL error text carried into the message.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		
		// Empty result.
		return result;
	}

	/**
	 * Deletes an element identified by its code and optimistic-lock value.
	 */
	private ResultDOMImpl deleteFormulasElement(Connection conn, 
			Request request, ResourceBundle errorBundle) 
			throws BusinessRuleException
	{
		// Only the element code and the lock value are read from the request.
		CenBdiForDeleteElementRequestDOMImpl  rq        = null;
		ICenBdiForDeleteElementRequest.ForElement rqForElement = null;
		CenBdiFormulasElementData                 stElementData = null; 
		ResultDOMImpl        result                    = null;
		Log                  logInstance              = null;
		
		// Convierte a su subclase
		rq = (CenBdiForDeleteElementRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método deleteFormulasTypeElement");
		
		try
		{
			// Empty result.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Validation first.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// Bad format gets the input-XML argument.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing field gets the argument-free message.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForElement = rq.getForElement();
			
			// Asigna valores extraidos del XML de entrada
			stElementData = new CenBdiFormulasElementData();
			// Identifies the element to delete.
			stElementData.setElementCode(rqForElement.getCodElement());
			// Lock value passed through with no null default.
			stElementData.setOptimistLock(rqForElement.getOptimistLock());
			
			// Values copied; helper call follows.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.deleteFormulasElement(
					new CenRqHeaderData(rq, conn), stElementData, 
					errorBundle);
			
			// Commits the delete.
			conn.commit();
			
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// SQL error text carried into the message.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		
		// Empty result.
		return result;
	}

	/**
	 * Updates a sub-element: codes, description, order, level, optional initial sub-element code,
	 * the permission flags and both language descriptions go into CenBdiFormulasSubElementData
	 * before the helper call and commit.
	 */
	private ResultDOMImpl updateFormulasSubElement(Connection conn, 
			Request request, ResourceBundle errorBundle) 
			throws BusinessRuleException
	{
		// The sub-element section of the request supplies every value below.
		CenBdiForUpdateSubElementRequestDOMImpl  rq        = null;
		ICenBdiForUpdateSubElementRequest.ForSubElement rqForSubElement = null;
		CenBdiFormulasSubElementData                    stSubElementData = null; 
		ResultDOMImpl        result                    = null;
		Log                  logInstance              = null;
		
		// Convierte a su subclase
		rq = (CenBdiForUpdateSubElementRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método modifyUserInitConfiguration");
		
		try
		{
			// Empty result.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Validation first.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// Bad format gets the input-XML argument.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing field gets the argument-free message.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForSubElement = rq.getForSubElement();
			
			// Asigna valores extraidos del XML de entrada
			stSubElementData = new CenBdiFormulasSubElementData();
			// The sub-element code identifies the record and the element code its parent element.
			stSubElementData.setSubElementCode(rqForSubElement.getCodSubElement());
			stSubElementData.setElementCode(rqForSubElement.getCodElement());
			stSubElementData.setSubElementDesc(rqForSubElement.getDesSubElement());
			// Order and level are copied exactly as the request returns them, with no range checks
			// in this method.
			stSubElementData.setOrder(rqForSubElement.getOrden());
			stSubElementData.setLevel(rqForSubElement.getNivel());
			
			// With no initial sub-element code in the request, the data object's own
			// initInitialSubElementCode is called instead of storing a null through the setter.
			if (rqForSubElement.getCodSubElemIni() == null)
			{
				stSubElementData.initInitialSubElementCode();
			}
			else
			{
				stSubElementData.setInitialSubElementCode(rqForSubElement.getCodSubElemIni());
			}
			
			// Each permission and action flag is copied directly, with no defaulting.
			stSubElementData.setAllowsEliminate(rqForSubElement.getPerEliminar());
			stSubElementData.setBeAdded(rqForSubElement.getSeAnade());
			stSubElementData.setBeInserted(rqForSubElement.getSeInserta());
			stSubElementData.setBeSubstituted(rqForSubElement.getSeSustituye());
			stSubElementData.setBeSubstExternal(rqForSubElement.getSeSustExt());
			stSubElementData.setBeEliminated(rqForSubElement.getSeElimina());
			// The two language descriptions are copied with no null handling.
			stSubElementData.setLangSqlDesc(rqForSubElement.getDesIdiSql());
			stSubElementData.setLangStrDesc(rqForSubElement.getDesIdiStr());
			
			// An absent lock value becomes 0L, as in the other update handlers.
			if (rqForSubElement.getOptimistLock() == null)
			{
				stSubElementData.setOptimistLock(0L);
			}
			else
			{
				stSubElementData.setOptimistLock(rqForSubElement.getOptimistLock());
			}
			
			// Values copied; database work follows.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.updateFormulasSubElement(
					new CenRqHeaderData(rq, conn), stSubElementData, 
					errorBundle);
			
			// Commits the sub-element update.
			conn.commit();
			
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// SQL error text carried into the message.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}

		// Empty result.
		return result;
	}

	/**
	 * Deletes a sub-element identified by its code and optimistic-lock value.
	 */
	private ResultDOMImpl deleteFormulasSubElement(Connection conn, 
			Request request, ResourceBundle errorBundle) 
			throws BusinessRuleException
	{
		// Only the sub-element code and lock are taken from the request.
		CenBdiForDeleteSubElementRequestDOMImpl  rq        = null;
		ICenBdiForDeleteSubElementRequest.ForSubElement rqForSubElement = null;
		CenBdiFormulasSubElementData                    stSubElementData = null; 
		ResultDOMImpl        result                    = null;
		Log                  logInstance              = null;
		
		// Convierte a su subclase
		rq = (CenBdiForDeleteSubElementRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método deleteFormulasSubElement");
		
		try
		{
			// Empty result.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Validation first.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// Bad format gets the input-XML argument.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing field gets the argument-free message.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForSubElement = rq.getForSubElement();
			
			// Asigna valores extraidos del XML de entrada
			stSubElementData = new CenBdiFormulasSubElementData();
			// Identifies the sub-element to delete.
			stSubElementData.setSubElementCode(rqForSubElement.getCodSubElement());
			// Lock value passed through with no null default.
			stSubElementData.setOptimistLock(rqForSubElement.getOptimistLock());
			
			// Values copied; helper call follows.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.deleteFormulasSubElement(
					new CenRqHeaderData(rq, conn), stSubElementData, 
					errorBundle);
			
			// Commits the delete.
			conn.commit();
			
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// SQL error text carried into the message.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}

		// Empty result.
		return result;
	}

	/**
	 * Sends the full set of allowed-element rows for one sub-element to the helper in a single
	 * call, so the helper's writes for every row are committed together by one commit.
	 */
	private ResultDOMImpl updateFormulasTpPosibles(Connection conn, 
			Request request, ResourceBundle errorBundle) 
			throws BusinessRuleException
	{
		CenBdiForUpdateTpPosiblesRequestDOMImpl  rq        = null;
		ICenBdiForUpdateTpPosiblesRequest.ForTpPosibles rqForTpPosibles = null;
		// Row and row-data locals are reassigned on each pass of the loop below.
		ICenBdiForUpdateTpPosiblesRequest.ForTpPosibles.Row rqRow;
		CenBdiFormulasSubElementData                        stRowData;
		ArrayList                                           lstRowsReceived;
		int                                                 iNumPossibles;
		long                                                lSubElementCode;
		ResultDOMImpl                                       result;
		Log                                                 logInstance;
		
		// Convierte a su subclase
		rq = (CenBdiForUpdateTpPosiblesRequestDOMImpl)request;

		//Obtiene una referencia al Log de la aplicación
		logInstance = Log.getInstance();
				
		logInstance.trace("[" + 
				new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
				"]: " + "Comienzo del método modifyUserInitConfiguration");
		
		try
		{
			// Empty result, as in every handler.
			result = new ResultDOMImpl();
			
			// Valida campos obligatorios
			try
			{
				// Validation runs before the row count or any row is read.
				rq.validateMandatoryFields();
			}
			catch (InvalidValueFormatException e)
			{
				// Bad format gets the input-XML argument.
				Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_INVALID_XML_FORMAT, 
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
			}
			catch (MissingMandatoryFieldException e)
			{
				logInstance.error("[" + 
						new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + "Error [" + e.toString() + "]");
				// Missing field gets the argument-free message.
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
						_CEN_ERR_MISSING_MANDATORY_FIELD,
						((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
			}

			// Obtiene objeto propio del metodo
			rqForTpPosibles  = rq.getForTpPosibles();
			
			// Read once and used both to size the list and to bound the loop.
			iNumPossibles = rqForTpPosibles.getRowCount();
			
			// Capacity set to the row count; with zero rows the list stays empty and is still
			// passed to the helper.
			lstRowsReceived = new ArrayList(iNumPossibles);
			
			// The parent sub-element code is read once and passed to the helper separately from
			// the rows.
			lSubElementCode = rqForTpPosibles.getCodSubElement();
			
			// Rows are copied in request order; for example three rows give a list of three
			// entries at positions 0, 1 and 2.
			for (int iRowIndex = 0; iRowIndex < iNumPossibles; iRowIndex++)
			{
				// Asigna valores extraidos del XML de entrada
				rqRow = rqForTpPosibles.getRow(iRowIndex);
				
				// Each row reuses the sub-element data type but fills only the codes, three
				// permission flags and the lock.
				stRowData = new CenBdiFormulasSubElementData();
				stRowData.setSubElementCode(rqRow.getCodSubElement());
				stRowData.setElementCode(rqRow.getCodElement());
				// The three flags are copied exactly as each row returns them.
				stRowData.setBeAdded(rqRow.getPerAnadir());
				stRowData.setBeInserted(rqRow.getPerInsertar());
				stRowData.setBeSubstituted(rqRow.getPerSustituir());
				
				// An absent lock on a row becomes 0L, the same default used by the single-record
				// update handlers.
				if (rqRow.getOptimistLock() == null)
				{
					stRowData.setOptimistLock(0L);
				}
				else
				{
					stRowData.setOptimistLock(rqRow.getOptimistLock());
				}
				
				// Each row gets its own data object, so list entries never share state.
				lstRowsReceived.add(stRowData);
			}
			
			// All rows copied; the helper call follows.
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Datos obtenidos");

			// Llama al helper para el procesamiento en BD   	
			CenBdiFormulasGrammarHelper.updateFormulasTpPossibles(
					new CenRqHeaderData(rq, conn), lSubElementCode,
					lstRowsReceived, 	errorBundle);
			
			// One commit covers the helper's work for every row sent in this call.
			conn.commit();
			
			logInstance.trace("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Commit realizado");
		}
		catch (SQLException e)
        {
        	// SQL error text carried into the message.
        	Object[] errores = {e.toString()};
        	logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
        	throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
        			_CEN_ERR_OPERATING_DB, 
        			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
        }
		catch (InvalidResult e)
		{
			// Invalid result XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}
		catch (InvalidRequest e)
		{
			// Invalid request XML mapping.
			Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
			logInstance.error("[" + 
					new java.sql.Timestamp(System.currentTimeMillis()).toString() + 
					"]: " + "Error [" + e.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					_CEN_ERR_INVALID_XML_FORMAT, 
					((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_XML_FORMAT, errores));
		}

		// Empty result, stamped with the method by execute.
		return result;
	}

}
