/*
 * Clears the shared CenLabShared table and reports the outcome as an XML result. executeBusiness
 * refreshes the table, builds a message with the count of removed elements and stores the result
 * in the ExecuteObject. getResult later reads that same object back, so it depends on
 * executeBusiness having run first on the same ExecuteObject. The logger field is assigned on each
 * executeBusiness call rather than once.
 */
package com.cydenex.ocen.lab.common.domain;

import com.cydenex.ocen.domain.CenLabStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.lab.common.servlets.CenLabResetSharedResultDOMImpl;
import com.cydenex.ocen.lab.common.servlets.ICenLabResetSharedResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

public class CenLabResetSharedService extends CenLabStandardService {

	@Override
	public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	private Log logger = null;

    private static final String ERROR_XML ="InvalidRequestXMLFormat";
    //Funcion que se encarga de hacer una limpieza de la tabla HashTable.
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        // MAX_LENGTH is only the initial capacity of the buffer, so a longer message still fits.
        StringBuffer cadena = new StringBuffer(MAX_LENGTH);

        CenLabResetSharedResultDOMImpl result = null;

        int intActualizados = 0;

        logger = Log.getInstance();

        logger.trace("Inicio del refresco de la CenLabShared...");

        // The returned count is the number written into the message, for example "Se han borrado
        // 12 elementos en la tabla hash".
        intActualizados = CenLabShared.refreshHashTableValues();

        cadena.append("Se han borrado ");

        cadena.append(intActualizados);

        cadena.append(" elementos en la tabla hash");

        result = obtainResult(cadena.toString());

        object.setBusinessObject(result);

        logger.trace("Fin actualizaci\u00f3n de la tabla hash de constantes...");

    }


    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

        // The cast holds only if executeBusiness already put its CenLabResetSharedResultDOMImpl
        // into this object; otherwise the value is null or of another type.
        ICenLabResetSharedResult result = (ICenLabResetSharedResult) object.getBusinessObject();

        return result;

    }

  //Longitud por defecto del mensaje devuelto
    private static final int MAX_LENGTH = 500;

        /**
     * Obtiene el resultado XML
     *
     * <p>
     *
     *
     * @return Resultado XML
     */
    private static CenLabResetSharedResultDOMImpl obtainResult(String strMens)
        throws CenBusinessRuleException {

    	String strMensaje = strMens;

    	try {

    		ICenLabResetSharedResult.Salida rsSalida = new ICenLabResetSharedResult
    				.Salida();
    		CenLabResetSharedResultDOMImpl result = new CenLabResetSharedResultDOMImpl();

    		rsSalida.setMensaje(strMensaje);

            result.setSalida(rsSalida);
         
    		return result;

    	} catch (InvalidResult e) {

    		// An InvalidResult from building the XML is rethrown as a business exception with code
    		// -100, using ERROR_XML as both key and message.
    		throw Exception_helper.convertToCenBusinessRuleException(e, -100,
         		ERROR_XML, ERROR_XML);
    		
    	}

    }

}
