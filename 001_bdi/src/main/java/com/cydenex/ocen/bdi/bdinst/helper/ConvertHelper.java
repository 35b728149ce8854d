/*
 * Maps a text flag to "1" when it trims to exactly "true", else "0"; a null state throws
 * NullPointerException.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import isf.servlets.BusinessRuleException;

public class ConvertHelper {

	public static  String convertBoolean (String state) throws BusinessRuleException {
        
        String state_final;
        
		if (state.trim().equals("true")) {
	    	state_final = "1";
	    } else {
	    	state_final = "0";
	    }

     return state_final;   
    }
}
