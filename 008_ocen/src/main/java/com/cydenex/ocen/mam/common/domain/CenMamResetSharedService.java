package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.servlets.CenMamResetSharedResultDOMImpl;
import com.cydenex.ocen.mam.common.servlets.ICenMamResetSharedResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

 /*
 * CenMamResetSharedService - lógica de negocio que borra todas las entradas
 * de las tablas hash de las clases CenMamShared y CenMamSharedCV
 */
public class CenMamResetSharedService extends CenMamStandardService
{
    /**
     * Constructor vacío.
     */
    public CenMamResetSharedService()
    { }

    /**
     * Método para pasar de objeto a String todo su contenido.
     * @return <B>String</B> Cadena con los datos del objeto.
     */
        public String toString()
    {
        return ObjectAnalyzer.toString (this, false, true) ;
    }

    /**
     * Borra las tablas hash y deja el resultado en el objeto pasado.
     * @param object Objeto en el que se deja el objeto de negocio.
     * @throws CenBusinessRuleException Error al formar el resultado
     */
        protected void executeBusiness (ExecuteObject object)
                  throws CenBusinessRuleException
    {
        // 500 is only the initial capacity; the buffer grows if the message is longer.
        StringBuffer cadena = new StringBuffer(_MAX_LENGTH);
        CenMamResetSharedResultDOMImpl result = null ;
        int int_actualizados = 0;
        int int_actualizadosCV = 0;
        int int_total = 0;
        
        _logger = Log.getInstance();
        //Refresco de las tablas hash de CenMamShared y CenMamSharedCV
        _logger.trace("Inicio del refresco de la CenMamShared...");
        // CenMamShared is refreshed before CenMamSharedCV. The two returned counts are summed, so
        // 3 and 4 give "Se han borrado 7 elementos en la tabla hash".
        int_actualizados=CenMamShared.refreshHashTableValues();
        _logger.trace("Inicio del refresco de la CenMamSharedCV...");
        int_actualizadosCV=CenMamSharedCV.refreshHashTableValues();
        int_total=int_actualizados+int_actualizadosCV;
        cadena.append("Se han borrado ").append(int_total).append(" elementos en la tabla hash");
        
        //Se prepara el result
        result = obtainResult(cadena.toString());
        // getResult reads this object back, so it must be set before that call.
        object.setBusinessObject(result);
        _logger.trace("Fin actualización de la tabla hash de constantes...");
    }
        

	/**
	 * Método <b><i>getResult</i></b>.
	 * Obtener el resultado.
	 */
	protected Result getResult(ExecuteObject object)
  		throws CenBusinessRuleException
	{
		// A business object of any other type makes this cast throw ClassCastException.
		ICenMamResetSharedResult result = (ICenMamResetSharedResult) object.getBusinessObject() ;
		return result;
	}    
    
    /**
      * Forma el objeto resultado.
      * @param str_mens Mensaje del resultado
      * @throws CenBusinessRuleException Error al formar el resultado
      * @return <b><i>CenMamResetSharedResultDOMImpl resultado</i></b>
      */
    private static CenMamResetSharedResultDOMImpl obtainResult(String str_mens)
      throws CenBusinessRuleException
    {
        String str_mensaje=str_mens;
        try
        {
            ICenMamResetSharedResult.Salida rsSalida = new ICenMamResetSharedResult.Salida();
            CenMamResetSharedResultDOMImpl result = new CenMamResetSharedResultDOMImpl();

            // Se pasa el mensaje al setting identificativo del resultado
            rsSalida.setMensaje(str_mensaje);

            // Se establece el setting identificativo del resultado
            result.setSalida(rsSalida);

            return result;
        }
        catch (InvalidResult e)
        {
            // Se genera la excepción en la forma estándar
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
        }
    }

    /** Tamaño del String de los mensajes */
    private static final int _MAX_LENGTH = 500;
    
	/** Mensajes de error */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat" ;
            
      /** Clase auxiliar  de log */
            private Log _logger =null;
}
