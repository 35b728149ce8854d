/*
 * Clears the shared cache held by CenBdiForModPerfilesShared and answers with a one-line text
 * message giving the count that the reset call returned. executeBusiness does the work and stores
 * the built result on the ExecuteObject. The later getResult call only reads that stored object
 * back, so executeBusiness must run first.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiForModPerfilesShared;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiResetForModPerfilesSharedResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiResetForModPerfilesSharedResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

public class CenBdiResetForModPerfilesSharedService extends CenBdiStandardService {

	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		
		// The message is at most about fifty characters, well inside the 500-char initial
		// capacity, so the buffer never has to grow.
		StringBuffer cadena = new StringBuffer(_MAX_LENGTH);
		
		CenBdiResetForModPerfilesSharedResultDOMImpl result = null;
		
		int actualizados = 0;
		Log logInstance = Log.getInstance();
		
		logInstance.trace("Inicio del refresco de la tabla hash de perfiles de conexion a base de datos de modulos de formulacion...");
		
		//Limpiamos la cache forModPerfiles
		actualizados = CenBdiForModPerfilesShared.reset();
		
		// The count is reported as deleted entries: a reset returning 12 gives "Se han borrado 12
		// elementos en la tabla hash".
		cadena.append("Se han borrado ");
		cadena.append(actualizados);
		cadena.append(" elementos en la tabla hash");
		
		result = obtainResult(cadena.toString());
		
		// getResult casts this object back to ICenBdiResetForModPerfilesSharedResult, so the DOM
		// class stored here must implement that interface or the cast fails.
		object.setBusinessObject(result);
		
		logInstance.trace("Fin actualización de la tabla hash de perfiles de conexion a base de datos de modulos de formulacion.");

	}
	

	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenBdiResetForModPerfilesSharedResult result = null;
		
		result = (ICenBdiResetForModPerfilesSharedResult) object.getBusinessObject();
		
		return result;
	}

	

	
	/**
	 * Puts the message into a Salida element and attaches it to a new result document. An
	 * InvalidResult while building becomes a CenBusinessRuleException with code -100, using
	 * "InvalidRequestXMLFormat" as both key and message.
	 */
	private static CenBdiResetForModPerfilesSharedResultDOMImpl obtainResult(String szMsg)
		throws CenBusinessRuleException {
		
		try {
			ICenBdiResetForModPerfilesSharedResult.Salida rsSalida =
					new ICenBdiResetForModPerfilesSharedResult.Salida();			
			
			CenBdiResetForModPerfilesSharedResultDOMImpl result =
					new CenBdiResetForModPerfilesSharedResultDOMImpl();
					
			rsSalida.setMensaje(szMsg);
					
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
	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _MAX_LENGTH = 500;
	
}
