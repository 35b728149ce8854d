/*
 * dmtLoad returns a new single-element list holding an empty string, whatever header and input
 * list it receives.
 */
package com.cydenex.ocen.bdi.docum.helper;

import isf.servlets.BusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.util.ArrayList;
import java.util.List;

public class CenBdiDmtLoadHelper {

	public static List dmtLoad( CenRqHeaderData header, List lstData ) throws BusinessRuleException {
		List lstDataOut = new ArrayList(1);
		lstDataOut.add("");
		return lstDataOut;
	}

}
