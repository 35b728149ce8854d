package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsProcedures;
import com.cydenex.ocen.mam.alarms.servlets.CenMamDeleteProcedureRequestDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.CenMamDeleteProcedureResultDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.CenMamUpdateProcedureResultDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamDeleteProcedureRequest;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamDeleteProcedureResult;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamUpdateProcedureRequest;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamUpdateProcedureResult;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.bundle.CenMamResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Runs one of two alarm-procedure operations, chosen by method name, on a single pooled connection
 * with auto-commit off. The connection goes back to the pool on every path.
 */
public class CenMamAlarmsComun implements Service {

	// Tabla de recursos
	private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenMamResourceBundle";

	// Códigos de error de tipo BusinessRuleException

	private static final String _CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	
	private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	
	/** Constructor de la clase
	 */
	public CenMamAlarmsComun() {
        
    }
	
	/* (non-Javadoc)
	 * @see isf.servlets.Service#execute(isf.servlets.Request)
	 */
	public Result execute(Request request)
	throws BusinessRuleException, InvalidResult, InvalidRequest, SQLException,

	GcgcCorruptedRegisterException {
 
		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		String szDataBase = null;
		Pool connectionPool = null;
		Connection conn = null;
		Log log_helper = null;
		
		try  {
			log_helper = Log.getInstance();		

			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();
			methodName = method.getMethodName();

			//
	    	// Cargamos los recursos y el perfil de base de datos
			//
			ResourceBundle errorBundle = null;
			// The bundle is chosen by the request's language and country. It supplies both the
			// error texts and the database profile name, so the locale also decides which profile
			// is read.
			errorBundle = ResourceBundle.getBundle(_szBundleClassName,
				new Locale(language.getLanguageCode(), country.getCountryCode()));
			szDataBase = CenFilePropertiesHelper.getProfileNameMAM(errorBundle);
	
	    	//
	    	// Creamos una conexión
			//
	        connectionPool = Pool.getInstance();
	        conn = connectionPool.getConnection(szDataBase, this.getClass().getName());

        	try {
    			// Auto-commit is turned off so the rollback in the operation handlers can undo the
    			// helpers' statements. If this fails, a database business error is raised before
    			// any dispatch.
    			conn.setAutoCommit(false);
            }
            catch (SQLException ex) {
				Object [] errores = {
						ex.toString()
					};
        		log_helper.error("[" + new java.sql.Timestamp(System.currentTimeMillis())
    				.toString() + "]: Error [" + ex.toString() + "]");
				throw new BusinessRuleException(-100L, _CEN_ERR_OPERATING_DB,
					((CenMamResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB, errores));
            }

			log_helper.detail("[" + new java.sql.Timestamp(System.currentTimeMillis())
				.toString() + "]: INICIO FUNCION - Método llamado :[" + methodName + "]");
 
			
			// Despachamos según el método llamado
			if (methodName.compareTo("CENMAM.deleteProcedure") == 0) {
				rs = deleteProcedure(conn, request, errorBundle);
			}
			else if (methodName.compareTo("CENMAM.updateProcedure") == 0) {
				rs = updateProcedure(conn, request, errorBundle);		
			}
			else {
				// Only the two exact, case-sensitive method names above are accepted. Any other
				// name is rejected here, and the finally block still frees the connection.
				Object[] errores = {methodName, "CenMamAlarmsComun"};
    			throw new BusinessRuleException(-100L,
    					"UnknownMethod",
    					((CenMamResourceBundle)errorBundle).
    					getString("UnknownMethod", errores));
			}
		}finally{
    		// Runs on success and on every exception. It returns the connection under the same
    		// profile and class name used to take it. conn is null when no connection was
    		// obtained.
    		if (conn != null) {
    			connectionPool.freeConnection(szDataBase,
                        this.getClass().getName(), conn);
    			conn = null;
    		}
		}

		// Establecemos los datos globales
		rs.setMethod(method);
		
		log_helper.detail("[" + new java.sql.Timestamp(System.currentTimeMillis())
		    	.toString() + "]: FIN FUNCION");
		return rs;
	}
	
	/**
	 * Elimina un procedimiento de alarmas a partir de su identificador.
	 * @param conn Conexión a la base de datos
	 * @param request Request recibida por el servidor
	 * @param errorBundle Recursos
	 * @return CenMamDeleteProcedureResultDOMImpl datos de la respuesta
	 * @throws BusinessRuleException en caso de error
	 * @throws InvalidResult error en datos del Log general
	 * @throws InvalidRequest error de parámetros de entrada
	 */
	private static CenMamDeleteProcedureResultDOMImpl deleteProcedure 
		(Connection conn, Request request, ResourceBundle errorBundle)
	throws BusinessRuleException, InvalidResult, InvalidRequest {
		ICenMamDeleteProcedureRequest deleterequest = null;
		ICenMamDeleteProcedureResult.Modified response = null;
		CenMamDeleteProcedureResultDOMImpl rs = null;
		boolean isDeleted = false;

		try {
			//
			// Recuperamos la request
			//
			deleterequest = (CenMamDeleteProcedureRequestDOMImpl)request;
			deleterequest.validateMandatoryFields();

			// Recuperamos los datos del procedimiento
			ICenMamDeleteProcedureRequest.CenmamAlarmsProcedures procedure =
				deleterequest.getCenmamAlarmsProcedures();
			// A badly formatted value in the request surfaces as InvalidValueFormatException and
			// is answered below.
			Long id = Long.valueOf(procedure.getIdProcedure());

			//
			// Eliminamos el procedimiento con su ID_PROCEDIMIENTO
			// asociado. 
			//
			isDeleted = CenMamAlarmsHelper.deleteProcedure(
					id, conn, errorBundle);

			//
			// Construimos el resultado en un DOM. 
			//
			response = new ICenMamDeleteProcedureResult.Modified();
			// The helper's result is reported as the Modified flag. false is a normal answer, not
			// an error.
			response.setValue(isDeleted);

			rs = new CenMamDeleteProcedureResultDOMImpl();
			rs.setModified(response);
		}
		catch (InvalidValueFormatException ex) {
    		// A malformed value gets the same missing-mandatory-field code as an absent one. An
    		// absent field itself is passed on as InvalidRequest with the validator's message.
    		throw new BusinessRuleException(-100L,
    				_CEN_ERR_MISSING_MANDATORY_FIELD,
    				errorBundle.getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
		}
		catch (MissingMandatoryFieldException ex) {
    		throw new InvalidRequest(ex.getMessage());      			    
		}
		catch (SQLException e) {
    		// On a SQL error the transaction is rolled back. A failed rollback is only logged, so
    		// the caller always gets the original SQL message, with code -1 rather than -100.
    		Log.getInstance().trace(e.toString());
    		try{
    			conn.rollback();
    		}
    		catch(SQLException err){
    			Log.getInstance().trace(e.toString());
    		}
        	throw new BusinessRuleException(e.getMessage(), -1L);
    	}
		return rs;
	}


	/**
	 * Actualiza un procedimiento de alarmas con los datos de la request.
	 * @param conn Conexión a la base de datos
	 * @param request Request recibida por el servidor
	 * @param errorBundle Recursos
	 * @return CenMamUpdateProcedureResultDOMImpl datos de la respuesta
	 * @throws BusinessRuleException en caso de error
	 * @throws InvalidResult error en datos del Log general
	 * @throws InvalidRequest error de parámetros de entrada
	 */
	private static CenMamUpdateProcedureResultDOMImpl updateProcedure 
		(Connection conn, Request request, ResourceBundle errorBundle)
	throws BusinessRuleException, InvalidResult, InvalidRequest {
		ICenMamUpdateProcedureRequest altaRequest = null;
		ICenMamUpdateProcedureResult.Global response = null;
		ICenMamUpdateProcedureResult.Global.CenMamAlarmProcedures res = null;
		CenMamUpdateProcedureResultDOMImpl rs = null;
		CenmamAlarmsProcedures procedure = null;
		boolean modified = false;

		try {
			//
			// Recuperamos la request
			//
			altaRequest = (ICenMamUpdateProcedureRequest)request;
			altaRequest.validateMandatoryFields();
 
			//
			// Actualizamos el procedimiento con sus datos asociados. 
			//
			procedure = CenMamAlarmsHelper.updateProcedure(
					altaRequest, "" + request.getUser().getId(), conn, errorBundle);

			// The Insert flag of the response mirrors whether the helper returned a procedure.
			if (procedure != null) {
				modified = true;
			} 

			//
			// Construimos el resultado en un DOM. 
			//
			response = new ICenMamUpdateProcedureResult.Global();
			res = new ICenMamUpdateProcedureResult.Global.CenMamAlarmProcedures();
			// The response carries the id and optimistic-lock value of the procedure returned by
			// the helper.
			res.setIdProcedure(new Long(procedure.getIdProcedure()));
			res.setOptimistLock(new Long(procedure.getOptimistLock()));
			res.setInsert(modified);
			response.setCenMamAlarmProcedures(res);

			rs = new CenMamUpdateProcedureResultDOMImpl();
			rs.setGlobal(response);
		}
		catch (InvalidValueFormatException ex) {
    		throw new BusinessRuleException(-100L,
    				_CEN_ERR_MISSING_MANDATORY_FIELD,
    				errorBundle.getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
		}
		catch (MissingMandatoryFieldException ex) {
    		throw new InvalidRequest(ex.getMessage());      			    
		}
		catch (SQLException e) {
    		// Same handling as in deleteProcedure: roll back, log any rollback failure, and
    		// rethrow with the original SQL message and code -1.
    		Log.getInstance().trace(e.toString());
    		try{
    			conn.rollback();
    		}
    		catch(SQLException err){
    			//Se realiza la comprobacion pero no se trata pq nos encontramos en un fallo por SQLException y tendremos que devolver esta excepcion
    			Log.getInstance().trace(e.toString());
    		}
        	throw new BusinessRuleException(e.getMessage(), -1L);
    	}
		return rs;
	}
	

}
