/*
 * Turns the success code of an incoming notice into a result list for the caller. A code of KO
 * gives -1 and any other present code gives 1, and both are logged. When the code is absent, only
 * trace messages are written and the returned list is empty, so callers must check its size before
 * reading element 0.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import isf.util.log.Log;

import java.util.ArrayList;

public class CenBdiIntTibPwayAnagMeasuRes 
{
  private static final String _KO = "KO";
  private static final String _INTERFASE_NAME = " Interfase 60: ";

  public static ArrayList getNoticePwayAnagraficaMeasure ( CenTibPwayAnagraficaMeasureNEData tibPwayAnagraficaMeasureNEData )
  {
  	    ArrayList resultado = null;
    	Integer uno = null;
    	String sCodExito = null;	    	  	
    	
    	resultado = new ArrayList(1);

    	Log.getInstance().trace("Interfaz 60: Comienzo del analisis");
        if ( !tibPwayAnagraficaMeasureNEData.getCodSuccessIsNull())
        {
        	sCodExito = tibPwayAnagraficaMeasureNEData.getCodSuccess();
        	
            // The comparison is case-sensitive, so "ko" counts as success and yields 1.
            if ( sCodExito.equals( _KO ) )
            {
            	Log.getInstance().error( _INTERFASE_NAME + sCodExito );
            	uno = new Integer( -1 );
            }
            else
            {
            	Log.getInstance().error( _INTERFASE_NAME + sCodExito );
            	uno = new Integer( 1 );
            }
        	resultado.add( uno );
        }
        
        else
        {
        	Log.getInstance().trace("Interfaz 60: El codigo de la interfaz viene vacio");
        	uno = new Integer( -1 );
        }
        
        Log.getInstance().trace("Interfaz 60: Fin analisis");
    
    
   		return resultado;
  }
}
