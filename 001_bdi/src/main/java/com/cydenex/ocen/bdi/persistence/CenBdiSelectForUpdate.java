package com.cydenex.ocen.bdi.persistence;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;

/**
 * Class to set the FOR UPDATE clause in select statements so it waits during 
 * the configured timeout, waits indefinitely, or is omitted, according to CenBdiShared.getSFUSeconds().
 */
public class CenBdiSelectForUpdate {

    public static String getForUpdateClause() {

		String szForUpdateClause = null;
		long lCteSFUSeconds = CenBdiShared.getSFUSeconds();

		// For example, 0 gives " FOR UPDATE WAIT 0". The leading space lets callers append the
		// result straight after their WHERE clause.
		if(lCteSFUSeconds >= 0)
			szForUpdateClause = " FOR UPDATE WAIT " + lCteSFUSeconds;	
		else if(lCteSFUSeconds == -1)
			szForUpdateClause = " FOR UPDATE";	
		else  // any other negative value: no FOR UPDATE clause
			szForUpdateClause = "";	

		return szForUpdateClause;

    }
}
