/*
 * Clears the cached table of shared constant values and reports how many entries were removed.
 * executeBusiness calls CenCmbShared.refreshHashTableValues, turns the count into a message, wraps
 * it in a result object and stores it on the ExecuteObject. getResult later reads that result back
 * from the ExecuteObject.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.servlets.common.CenCmbResetSharedResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbResetSharedResult;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

public class CenCmbResetSharedService extends CenCmbStandardService {
	static private final String _ERROR_XML	= "InvalidRequestXMLFormat";
	
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}	
	/*
	 * Limpia la tabla hash de valores de variables
	 * @param    object ExecuteObject 
	 * @return   void 
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		StringBuffer cadena = new StringBuffer(500);
		CenCmbResetSharedResultDOMImpl result = null;
		int actualizados = 0;
		Log logger = Log.getInstance();


		logger.trace("Inicio del refresco de la tabla hash de constantes...");
		
		// The returned count feeds the message; for example, 5 gives "Se han borrado 5 elementos
		// en la tabla hash".
		actualizados = CenCmbShared.refreshHashTableValues();
		
		cadena.append("Se han borrado ");
		cadena.append(actualizados);
		cadena.append(" elementos en la tabla hash");
	
		//Se obtiene el resultado
		result = obtainResult(cadena.toString());
		object.setBusinessObject(result);
				
		logger.trace("Fin actualización de la tabla hash de constantes...");

	}//fin executeBusiness.
		
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Relies on executeBusiness having already run on the same object and stored its result
        // there.
        ICenCmbResetSharedResult result = (ICenCmbResetSharedResult)object.getBusinessObject(); 
        return result;
    } 
	
	/**
	 * A failure while building the result is reported with code -100, with InvalidRequestXMLFormat
	 * used as both key and message.
	 */
	private static CenCmbResetSharedResultDOMImpl obtainResult(String strMens) throws CenBusinessRuleException {
		String strMensaje = strMens;
        ICenCmbResetSharedResult.Salida rsSalida;
        
		try {
            rsSalida = new ICenCmbResetSharedResult.Salida();
            CenCmbResetSharedResultDOMImpl result = new CenCmbResetSharedResultDOMImpl();
            
            //Se rellena el resultado de la llamada
            rsSalida.setMensaje(strMensaje);
            
            result.setSalida(rsSalida);
            return result;
            
        } catch (InvalidResult e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
					_ERROR_XML, _ERROR_XML);
		}
    }	
}
