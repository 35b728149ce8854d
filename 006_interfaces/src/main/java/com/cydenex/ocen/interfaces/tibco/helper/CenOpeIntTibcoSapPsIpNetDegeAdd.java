package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.util.ArrayList;

/**
 * Service of interface 26. It receives the result of the operation and logs
 * the error description when the result is KO.
 * 
 */
public class CenOpeIntTibcoSapPsIpNetDegeAdd {


	//The default constructor of the class.
	public CenOpeIntTibcoSapPsIpNetDegeAdd()
	{
		super();
	}
	
	//Method that transforms the object in a string.
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	//The method that must be called to execute the service.
	public static ArrayList getSapPsIpNetDegeAdd (CenTibSapPsIpNetDegeAddNEData ctspPsIpNetDegeNEData)
	{
	      ArrayList resultado = null;
        Integer uno = null;
        String s_CodExito = null;
        String s_DesExito = null;
        
        // The list returned always holds the single value 1, whatever the result received.
        uno = new Integer(1);
        resultado = new ArrayList(1);
        resultado.add(uno);
      
        // Absent fields stay null.
        if( !ctspPsIpNetDegeNEData.getCodExitoIsNull() )
        {
            s_CodExito = ctspPsIpNetDegeNEData.getCodExito();
        }
        
        if( !ctspPsIpNetDegeNEData.getDesExitoIsNull() )
        {
            s_DesExito = ctspPsIpNetDegeNEData.getDesExito();
        }
        
        // Comparing from the constant means a null CodExito is simply not logged.
        if( _KO.equals(s_CodExito) )
        {
            // A missing description is logged as "null".
            Log.getInstance().error(_INTERFASE_NAME + s_DesExito );
        }
        
        return resultado;
	}	

	/**CONSTANTS**/

	private static final String _KO = "KO";
	private static final String _INTERFASE_NAME = " Interfase 26 ";
}
