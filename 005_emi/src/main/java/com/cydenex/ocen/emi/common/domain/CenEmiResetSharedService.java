package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.servlets.CenEmiResetSharedResultDOMImpl;
import com.cydenex.ocen.emi.common.servlets.ICenEmiResetSharedResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

/**
 * Borra toda la información de la tabla Hash del fichero CenEmiShared.
 */
public class CenEmiResetSharedService extends CenEmiStandardService
{
 
   // Mensaje de error en la codificación del XML de la request
   private static final String ERROR_XML = "InvalidRequestXMLFormat";
   
   /**
	 * Método toString.<br>
	 * <b>Pre: </b> -<br>
	 * <b>Post: </b> Se devuelve la cadena resultado de la clase 'ObjectAnalyzer', el conjunto de todos los atributos
	 * del objeto, concatenando el resultado de aplicar el método toString de los objetos que en él estén.<br>
	 * 
	 * @return String Cadena resultado de la clase 'ObjectAnalyzer'
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Ejecuta el servicio de negocio: refresca la tabla hash de CenEmiShared y devuelve un resumen.<br>
	 * 
	 * @param object : Contiene los datos de entrada y salida de la transacci&oacute;n.
	 * @throws CenBusinessRuleException : Excepci&oacute;n lanzada en caso de que exista alg&uacute;n problema.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

      // The capacity is only an initial size, and the buffer grows if the summary is longer.
      StringBuffer cadena = new StringBuffer(MAX_LENGTH);
      CenEmiResetSharedResultDOMImpl result = null;
      int intActualizados = 0;
      int intTotal = 0;

      // logger is static, so each call reassigns the instance shared by all service objects.
      logger = Log.getInstance();
      logger.trace("Inicio del refresco de la CenEmiShared...");
      
      // Limpiamos los valores de la tabla hash
      intActualizados = CenEmiShared.refreshHashTableValues();
      // The count from refreshHashTableValues is reported as the total, so 12 gives "Se han
      // borrado 12 elementos en la tabla hash".
      intTotal = intActualizados;
      
      
      // A partir de ahora se escribe el resumen de lo que se ha actualizado
      cadena.append("Se han borrado ");
      cadena.append(intTotal);
      cadena.append(" elementos en la tabla hash");
      
      // Obtenemos el resultado y lo cargamos en el DOM
      result = obtainResult(cadena.toString());
      
      // Stored for getResult. If obtainResult throws, nothing is stored.
      object.setBusinessObject(result);         
      logger.trace("Fin actualización de la tabla hash de constantes...");         
	}
	/**
	 * Devuelve el resultado guardado como objeto de negocio.<br>
	 * 
	 * @param object : Contiene los datos de entrada y salida de la transacci&oacute;n.
	 * @throws CenBusinessRuleException : Excepci&oacute;n lanzada en caso de que exista alg&uacute;n problema.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException  {

		ICenEmiResetSharedResult result = (ICenEmiResetSharedResult) object.getBusinessObject();
		return result;
	}
  
   
   /**
    * Prepara el resultado de la operación y lo asigna al objeto que se retornará.
    * @param strMens Mensaje de resultado que generará el objeto XML que se devuelve como respuesta
    */
   private static CenEmiResetSharedResultDOMImpl obtainResult(String strMens) throws CenBusinessRuleException
   {
      String strMensaje = strMens;      
        
      try {
         ICenEmiResetSharedResult.Salida rsSalida = new ICenEmiResetSharedResult.Salida();
         CenEmiResetSharedResultDOMImpl result = new CenEmiResetSharedResultDOMImpl();
         rsSalida.setMensaje(strMensaje);
         result.setSalida(rsSalida);
         return result;
       }
       catch (InvalidResult e) {
          // A failure building the result is converted, so executeBusiness only throws
          // CenBusinessRuleException, with ERROR_XML in both text arguments.
          throw Exception_helper.convertToCenBusinessRuleException(
             e, -100, ERROR_XML, ERROR_XML);
       }       
   }
   
   private static Log logger = null;
   /**
    * Initial capacity of the summary buffer, not a limit.
    */
   private static final int MAX_LENGTH = 500;
   
}
