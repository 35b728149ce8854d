package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Timestamp;

/**
 * Writes the entry and exit trace lines for services of the MAN module to the shared log.
 */
public class CenManTrace {
    
    private static final String _COR_IZQ                      = "[";
    private static final String _COR_DER                      = "]";
    private static final String _CTE_MODULO                   = "MAN";
    private static final String _LLAMADA                      = ": llamada  al  Método:";
    private static final String _SALIDA                       = ": saliendo del  Método:";
    private static final String _MODULO                       = ": Módulo:";
    private static final String _USUARIO                      = ": Usuario:";
    private static final String _IP                           = ": IP:";
  
    
    
    /**Constructor de la clase
     */
    public CenManTrace()    {
    }

    /**Método que registra en el log la traza 
     * de entrada de usuario correspondiente a una invocación a un 
     * servlet del módulo MAN. Los datos que son volcados son: hora 
     * y fecha del sistema, nombre del servlet invocado, un literal que
     * indica que la traza es de entrada de usuario y la IP desde donde
     * se lanza la aplicación
     * @param request objeto con la información necesaria para obtener
     * los datos a mostrar (IP...)
     */
    public static void viewEntryTrace(Request request)    {
        // Each part is wrapped in brackets: [timestamp]: llamada  al  Método:[method]:
        // Módulo:[MAN]: IP:[ip]: Usuario:[name]. The timestamp follows Timestamp.toString, which
        // is the format yyyy-mm-dd hh:mm:ss.fffffffff.
        try{
            Log.getInstance().info(           _COR_IZQ
                                 + new Timestamp(System.currentTimeMillis()).toString()
                                 +               _COR_DER
                                 +               _LLAMADA
                                 +                 _COR_IZQ
                                 +                  request.getMethod().getMethodName()
                                 +               _COR_DER
                                 +                 _MODULO
                                 +                _COR_IZQ
                                 +                _CTE_MODULO
                                 +               _COR_DER
                                 +               _IP
                                 +               _COR_IZQ
                                 +               request.getIPAddress()
                                 +               _COR_DER
                                 +               _USUARIO
                                 +               _COR_IZQ
                                 +               request.getUser().getName()
                                 +               _COR_DER);
        }      
        catch (InvalidRequest ex){
            // An InvalidRequest from the request getters is never passed on. The trace is replaced
            // by this fixed message so the service call can go on.
            Log.getInstance().info("Error al crear traza de entrada");
        }
    }
       
    
    /**Método que registra en el log la traza 
     * de salida de usuario correspondiente a una invocación a un 
     * servlet del módulo MAN. Los datos que son volcados son: hora 
     * y fecha del sistema, nombre del servlet invocado, un literal que
     * indica que la traza es de salida de usuario y la IP desde donde
     * se lanza la aplicación
     * @param request objeto con la información necesaria para obtener
     * los datos a mostrar (IP...)
     */
    public static void viewExitTrace(Request request)    {
        try{
            // Same format as the entry trace. Only the middle literal changes, to mark the exit.
            Log.getInstance().info(           _COR_IZQ
                                 + new Timestamp(System.currentTimeMillis()).toString()
                                 +               _COR_DER
                                 +               _SALIDA
                                 +                 _COR_IZQ
                                 +                  request.getMethod().getMethodName()
                                 +               _COR_DER
                                 +                 _MODULO
                                 +                _COR_IZQ
                                 +                _CTE_MODULO
                                 +               _COR_DER
                                 +               _IP
                                 +               _COR_IZQ
                                 +               request.getIPAddress()
                                 +               _COR_DER
                                 +               _USUARIO
                                 +               _COR_IZQ
                                 +               request.getUser().getName()
                                 +               _COR_DER     );            
        }  
        catch (InvalidRequest ex){
            Log.getInstance().info("Error al crear traza de salida");
        }
    }   
    
    
   
    
    /**
     Devuelve la representación textual de este objeto.
      */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }    
}
