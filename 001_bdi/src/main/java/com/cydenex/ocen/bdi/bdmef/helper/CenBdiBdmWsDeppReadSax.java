/*
 * Parses a Depp web service response with the SAX handling inherited from CenBdiBdmWsPIReadSax,
 * changing only which configuration switch turns the parser trace on. The constructor passes the
 * result list, request header and measures map to the parent, then replaces the trace setting with
 * the Depp switch.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import java.util.List;
import java.util.Map;

/**
 * CenBdiBdmWsDeppReadSax.java
 * 
 * Parser SAX for Web Service Depp response.
 *
 */

public class CenBdiBdmWsDeppReadSax extends CenBdiBdmWsPIReadSax  {
    /**
	 * 
	 * Constructor
	 * 
	 * @param resultListParam
	 * @param rqHeaderParam
	 * @param measuresDataParam
	 */
	public CenBdiBdmWsDeppReadSax(List resultListParam, CenRqHeaderData rqHeaderParam, Map measuresDataParam) {
		super(resultListParam, rqHeaderParam, measuresDataParam);
		
		setActiveParserTraze(isActiveWsDeppParserTraze());
	}
	
	
	public static boolean isActiveWsDeppParserTraze() {
		String strValue;		
		boolean booReturn;
		
		booReturn = false;
		// Only the constant value "1" turns the trace on; a missing constant or any other value
		// leaves it off.
		strValue = CenBdiShared.getCteValueWithOutException ("BDM_activate_traze_WSDepp_parserSAX");	
		if (strValue == null) {
			strValue = "0";
		}
		
		if (strValue.equals("1")) {
			booReturn = true;
		}
		
		return booReturn;
	}


}//end of CenBdiBdmWsDeppReadSax
