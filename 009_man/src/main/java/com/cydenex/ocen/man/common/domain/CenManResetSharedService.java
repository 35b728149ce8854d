/*
 * Asks CenManShared to refresh its hash table of constants and returns a result DOM whose message
 * states the count that the refresh reports as deleted. executeBusiness performs the refresh,
 * builds the message and stores the result. getResult then returns it cast to the result
 * interface. Trace lines mark the start and end of the refresh.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManResetSharedResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManResetSharedResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

public class CenManResetSharedService extends CenManStandardService
{
	private static final      String                         _ERROR_XML = "InvalidRequestXMLFormat";

	/**
	 * Obtained from Log.getInstance on each execution, not at construction.
	 */
	private  Log _logger = null;


	/**
	* Implementación del método toString para
	* facilitar la depuración.
	*/
	@Override
	public final String toString() {

		return ObjectAnalyzer.toString(this,false,true);
	}

     
     
    /**
     * Uses no database connection or commit; the only work is the in-memory table refresh.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        StringBuffer         cadena  = new StringBuffer(500);
        
        CenManResetSharedResultDOMImpl  result  = null;
	  		int                             actualizados = 0;

	      _logger = Log.getInstance();

     		_logger.trace("Inicio del refresco de la tabla hash de constantes...");
        
     		// The returned count goes straight into the message. For example, 12 gives "Se han
     		// borrado 12 elementos en la tabla hash".
     		actualizados = CenManShared.refreshHashTableValues();

        cadena.append("Se han borrado ");	
        cadena.append(actualizados);
	      cadena.append(" elementos en la tabla hash");

        // set data to response DOM
        result = obtainResult(cadena.toString());
        object.setBusinessObject(result);
			
				_logger.trace("Fin actualización de la tabla hash de constantes...");
     }

     /**
      * Casts the business object stored by executeBusiness back to the result interface.
      */
     protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

        ICenManResetSharedResult result = 
                  (ICenManResetSharedResult)object.getBusinessObject();
  
        return result;
     }
 

     /**
      * Places the message text in the result's Salida section. An InvalidResult becomes an
      * XML-format business error with code -100.
      */
     private static CenManResetSharedResultDOMImpl 
                   obtainResult(String str_mens) 
                                            throws CenBusinessRuleException {

                                           	
    String str_mensaje = str_mens;
                                           	
     try {
     
       ICenManResetSharedResult.Salida rsSalida =
             new ICenManResetSharedResult.Salida();  
             
       CenManResetSharedResultDOMImpl result = new CenManResetSharedResultDOMImpl();

			 rsSalida.setMensaje(str_mensaje);
			 
       result.setSalida(rsSalida);

       return result;
     
     } catch (InvalidResult e) {
     
        throw 
           Exception_helper.convertToCenBusinessRuleException(
                 e,
                 -100, 
                 _ERROR_XML, 
                 _ERROR_XML);
     }
     
     
 }

}
