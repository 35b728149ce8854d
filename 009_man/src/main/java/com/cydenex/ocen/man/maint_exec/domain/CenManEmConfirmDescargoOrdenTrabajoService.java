/*
 * Confirms the discharge of a work order in one database transaction and returns a fixed success
 * result. executeBusinessImpl turns off auto-commit and lets CenManEmDischargeWorkOrderHelper
 * carry out the confirmation on the request. It then commits and stores a Descargo with Resultado
 * 1 as the business object that getResult later returns. executeBusiness wraps that call and
 * converts each checked failure into a CenBusinessRuleException with code -100. Its finally block
 * rolls the connection back whatever the outcome.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOperacionDescargoOrdenTrabajoResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOperacionDescargoOrdenTrabajoResult;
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
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Clase que implementa el servicio de confirmar el descargo de una orden de trabajo 
 * en el ámbito de Mantenimiento.
 *
 * @see isf.servlets.Result
 * @see isf.servlets.Request
 * 
 */
public class CenManEmConfirmDescargoOrdenTrabajoService extends CenManStandardService
{
	private static final String _CORRUPTED_REGISTER     = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT     = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Inserted as the number in the invalid-format messages, that is 0.
	 */
	private static final int _INPUT             = 0;

	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Both text arguments of the resulting exception are looked up from this bundle key.
	 */
	private static final String _ERROR_SQL        = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
	
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
			executeBusinessImpl(object);
			
		} catch (CenBusinessRuleException cexc) {

		    // Business rule errors from the helper pass through untouched and keep their own code
		    // and message.
		    throw cexc;

		} catch (InvalidRequest e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
		} catch (InvalidResult e) {
			e.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
			
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);

		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			// treatXmlFormatException always throws, so this branch never completes normally.
			treatXmlFormatException(e, object);

		} catch (InvalidValueFormatException exc) {
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
		    String KEY = _INVALID_XML_FORMAT;
		    String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
		    throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);    
		} catch (SQLException exc) {
			// Only the bundle text for the database error is reported; the SQL exception is not
			// attached as a cause.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		} catch (GcqsQuerySystemException exc) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));						
		} finally {
			try {
				// This runs after both success and failure. After the commit in
				// executeBusinessImpl there is nothing pending to undo, while on failure it
				// discards the uncommitted confirmation. By Java rules, an exception thrown here
				// replaces any exception already leaving the try block.
				object.getConnection().rollback();
			} catch (SQLException e) {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
			}					
		}		
	}
	
	
	public Result executeBusinessImpl(ExecuteObject object) 
		throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, 
			   MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {

		Request request = object.getRequest();
		ResourceBundle resourceBundle = object.getBundle();
		// All work below runs on this one connection, so the helper's changes and the commit share
		// a single transaction.
		Connection conn = object.getConnection();
		ICenmanEmOperacionDescargoOrdenTrabajoResult.Descargo rDescargo = null;
		
	    ICenmanEmOperacionDescargoOrdenTrabajoResult result = new CenmanEmOperacionDescargoOrdenTrabajoResultDOMImpl();

		// Ponemos la conexion en autocommit a false
		conn.setAutoCommit(false);

		//Confirmamos el descargo
		CenManEmDischargeWorkOrderHelper.confirmationCancelDischargeWorkOrder(conn, request, "A", resourceBundle);

		// This is reached only if the helper returned without throwing; any failure skips both the
		// commit and the result.
		rDescargo = new ICenmanEmOperacionDescargoOrdenTrabajoResult.Descargo();
		rDescargo.setResultado(new Long(1));

		//Haremos el commit de la conexion
		conn.commit();

		result.setDescargo(rDescargo);
		
	    // getResult reads the result back from here.
	    object.setBusinessObject(result);		
		
		return result;
	}


    
	/**
	 * Devuelve el resultado de la ejecución de la lógica de negocio
	 * a partir de la información obtenida de la base de datos.
	 *
	 * @param object objeto de ejecución que contiene el resultado final de la lógica de negocio.
	 * @return Objeto Result que será devuelto por el servicio al Router.
	 */
	protected Result getResult(ExecuteObject object) {
		// The cast requires the business object that executeBusinessImpl stored.
		ICenmanEmOperacionDescargoOrdenTrabajoResult result = (ICenmanEmOperacionDescargoOrdenTrabajoResult)object.getBusinessObject();
		return result;
	}


	/**
	 * Rolls back through the execution object before converting the exception, then throws, so it
	 * never returns normally. The finally block in executeBusiness then rolls the connection back
	 * again.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
	    throws CenBusinessRuleException {

	    String KEY_ERR  = _INVALID_XML_FORMAT;
	    String MESSAGE = object.getBundleValue(KEY_ERR);
	    
	    object.rollback();

	    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);    
	    
	}		
	
	
}
