/*
 * Refreshes the shared constants cache through CenBdiShared and replies with a text message
 * carrying the count that call returned. executeBusiness builds the result and stores it on the
 * ExecuteObject. getResult only casts back what was stored there, so the two must run in that
 * order.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiResetSharedResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiResetSharedResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

public class CenBdiResetSharedService extends CenBdiStandardService {

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		
		StringBuffer cadena = new StringBuffer(_MAX_LENGTH);
		
		CenBdiResetSharedResultDOMImpl result = null;
		
		int actualizados = 0;
		// The logger lives in an instance field that stays null until executeBusiness first runs,
		// and it is fetched again on every call.
		_logger = Log.getInstance();
		
		_logger.trace("Inicio del refresco de la tabla hash de constantes...");
		
		//Limpiamos la cache de constantes
		actualizados = CenBdiShared.refreshHashTableValues();
		
		// The value returned by refreshHashTableValues is shown as the number of deleted
		// hash-table entries, e.g. 30 gives "Se han borrado 30 elementos en la tabla hash".
		cadena.append("Se han borrado ");
		cadena.append(actualizados);
		cadena.append(" elementos en la tabla hash");
		
		result = obtainResult(cadena.toString());
		object.setBusinessObject(result);
		
		_logger.trace("Fin actualización de la tabla hash de constantes...");

	}
	

	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenBdiResetSharedResult result = null;
		
		result = (ICenBdiResetSharedResult) object.getBusinessObject();
		
		return result;
	}

	

	
	/**
	 * Builds the result the same way as the profiles reset: the message goes into Salida, and
	 * Salida into a new result document. An InvalidResult is mapped to CenBusinessRuleException
	 * code -100 with the "InvalidRequestXMLFormat" key.
	 */
	private static CenBdiResetSharedResultDOMImpl obtainResult(String str_mens)
		throws CenBusinessRuleException {
		
		String str_mensaje = str_mens;
		
		try {
			ICenBdiResetSharedResult.Salida rsSalida =
					new ICenBdiResetSharedResult.Salida();			
			
			CenBdiResetSharedResultDOMImpl result =
					new CenBdiResetSharedResultDOMImpl();
			
			rsSalida.setMensaje(str_mensaje);		
					
			result.setSalida(rsSalida);
								
			return result;
							
		} catch (InvalidResult e) {	
			throw Exception_helper.convertToCenBusinessRuleException(
						e,
						-100,
						_ERROR_XML,
						_ERROR_XML);
		}
	}	

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	private Log _logger = null;
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _MAX_LENGTH = 500;
	
}
