/*
 * Deletes correlation records listed in a request. executeBusiness validates the request, reads
 * each requested id, deletes the records that exist and adds their ids to the out result. Deleted
 * records are collected and passed to CenBdiSendMailConfigCarac.envioCorreo. The result then
 * becomes the ExecuteObject's business object, which getResult returns, and the connection is
 * committed. Request, XML, SQL and corrupted-register failures are turned into a
 * CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiDeleteConfigCaracInRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiDeleteConfigCaracOutResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteConfigCaracInRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteConfigCaracOutResult;
import com.cydenex.ocen.bdi.persistence.CenbdtCorrelacion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; all state for a call lives in locals of executeBusinessImpl and in the
 * ExecuteObject.
 */
public class CenBdiDeleteConfigCarac extends CenBdiStandardService {
	
	// ========================================
	// = ===== = CONSTANTES = ===== =      
	// ========================================
	
	private static final int _INPUT=0;
	/**
	 * Error code given to every CenBusinessRuleException built in executeBusinessImpl.
	 */
	private static final int _ERROR_BUSSINES_CODE=-100;
    
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Separator for log lines of the form [timestamp]: Error [exception text].
	 */
	private static final String _ERROR= "]: Error [";

	
	// Metodo para devolver una presentación del objeto (Logs)
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
    }

	/**
	 * Executes the business logic.
	 *
	 * @param object ExecuteObject
	 * @exception CenBusinessRuleException: Este error se comunicara al exterior como un error de aplicacion (Java)
	 */
    public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // Execute implementation
        executeBusinessImpl(object);
    }	

	/**
	 * Executes the business logic (implementation). Called by <code>executeBusiness(ExecuteObject)</code>.
	 *
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException
	 */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		
		long lIdCorrelacion = 0L;
		int nListCountDatos = 0;
		
		// The cast requires the DOM implementation, not just the interface. Any other request type
		// fails with ClassCastException, which no catch block below handles.
		CenBdiDeleteConfigCaracInRequestDOMImpl request = (CenBdiDeleteConfigCaracInRequestDOMImpl) object.getRequest();
		ICenBdiDeleteConfigCaracInRequest.ListValores listValores = null;
		CenbdtCorrelacion cenbdtCorrelacion = null;
		
		Log logInstance = Log.getInstance();
		try {

			request.validateMandatoryFields();
			// Asignamos datos
			listValores = new ICenBdiDeleteConfigCaracInRequest.ListValores();
			nListCountDatos = request.getListValoresCount();
			
			// Creamos el mensaje de salida
			ICenBdiDeleteConfigCaracOutResult result = null;
			result = new CenBdiDeleteConfigCaracOutResultDOMImpl();
		    ICenBdiDeleteConfigCaracOutResult.ListValores listResult = new ICenBdiDeleteConfigCaracOutResult.ListValores();
			
		    // Keeps each record as read before deletion, so the mail step still has its data after
		    // the row is deleted.
		    List lDatos = new ArrayList();
		    
			for (int i = 0; i < nListCountDatos; i++) {
				listValores = request.getListValores(i);
				lIdCorrelacion = listValores.getIdCorrelacion();
				
				// Ids with no stored record are skipped silently. For ids 5, 7 and 9 where 7 does
				// not exist, the result lists 5 and 9 and two records go to the mail.
				cenbdtCorrelacion = CenbdtCorrelacion.read(object.getConnection(), lIdCorrelacion);
				if (cenbdtCorrelacion!=null)
				{
					lDatos.add(cenbdtCorrelacion);
					// The delete uses the same connection as the read, so all deletes share the
					// single commit at the end.
					cenbdtCorrelacion.delete(object.getConnection());
		    		// Cargamos en el result los datos borrados
					listResult.setIdCorrelacion(lIdCorrelacion);
					// Añadimos al resultado la lista con los datos, mas la información de baja
					result.addListValores(listResult);
					// A fresh ListValores is created after each add, so the next deleted id is set
					// on a new object instead of the one already added.
					listResult = new ICenBdiDeleteConfigCaracOutResult.ListValores();
				}
			}//fin for
			
			// Si hemos borrado y tenemos que informar
			if (!lDatos.isEmpty()) {
				// The mail is sent only when at least one record was deleted, and before the
				// commit.
				CenBdiSendMailConfigCarac.envioCorreo(object, lDatos, 3);
			}
			// Load data in business object
			object.setBusinessObject(result);
			// Commit data in DB
			object.getConnection().commit();
			
		} catch (BusinessRuleException ex) {			
			// Business rule failures reuse their own description as both key and message of the
			// new exception.
			logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString()+_ERROR + ex.toString()+"]");
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());
		} catch (InvalidRequest e) {
			String key = "InvalidXMLFormat";
			// Invalid request XML uses the bundle text formatted with _INPUT (0); the other cases
			// use the bundle text unchanged.
			String sMessage = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, sMessage);
        
		} catch (MissingMandatoryFieldException e) {
			// Only missing fields, SQL errors, corrupted registers and business rule failures are
			// logged with a timestamp before rethrowing. Invalid request, value-format and result
			// errors are converted without a log line.
			logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString()+_ERROR + e.toString()+"]");
			String sKey = "MissingMandatoryFieldInRequestXML"; 
    		String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (InvalidValueFormatException e) {
			String sKey = "InvalidRequestXMLFormat";
    		String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (SQLException e) {
			logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString()+_ERROR + e.toString()+"]");
			String sKey = "ErrorWhileOperatingDatabase";
			String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (GcgcCorruptedRegisterException e) {
			logInstance.error ("["+ new Timestamp(System.currentTimeMillis()).toString()+_ERROR + e.toString()+"]");
			// Corrupted register failures map to the CorruptedRegister bundle key.
			String sKey = _CORRUPTED_REGISTER;
			String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		} catch (InvalidResult e) {
			String sKey = "InvalidXMLFormat";
			String sMessage = object.getBundleValue(sKey);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, sKey, sMessage);
		}
	}


    @Override
    public Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns the out result that executeBusinessImpl stored just before committing.
        Result result = (Result) object.getBusinessObject();
        return result;
    }

}
