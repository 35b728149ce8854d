/*
 * Turns the reply's success description into a one-element status list: -1 for KO, and 1 for
 * anything else, including a null field.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.util.ArrayList;

public class CenCmbIntTibcoGeodeModCanDatRes
{
	/**
	 * Local fields
	 */
	private static final String _KO = "KO";
	
	private static final String _INTERFASE_NAME = " Interfase 54: ";

	/**
	 * Method toString
	 * 
	 * @return String with the object values.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}//toString

	public static ArrayList getGeodeModCanDatRes(CenTibGeodeModCanDatProdNEData tibGeodeModCanDatProdNEData){
		
		ArrayList resultado = null;
		Integer uno = null;
		String s_CodExito = null;

		resultado = new ArrayList(1);
		
		if (!tibGeodeModCanDatProdNEData.getDesExitoIsNull())
		s_CodExito = tibGeodeModCanDatProdNEData.getDesExito();
		
		// The constant is the receiver of equals, so a null description takes the else branch, and
		// both branches log at error level.
		if (_KO.equals(s_CodExito)){
		Log.getInstance().error(_INTERFASE_NAME + s_CodExito);
			uno = new Integer(-1);
		}else{
		Log.getInstance().error(_INTERFASE_NAME + s_CodExito);
			 uno = new Integer(1);
		}
		resultado.add(uno);

		return resultado;
	}

}
