/*
 * Clears or reloads cached time-zone data, either on this server or across a cluster. isCluster
 * picks the path from the BDI_IsServerACluster constant. When the server is clustered, each method
 * builds a "METHOD=...[&USER_ID=...]" parameter string and passes it to
 * CenBdiCheckServerServlet.redirectSv10 under the RESET_TZ_INFO group. Otherwise it calls
 * CenBdiTimeZoneHelper directly.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiCheckServerServlet;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.Request;

public class CenBdiClusterHelper {

  public static final class REDIRECT_GROUPS {
    public static final String RESET_TZ_INFO = "RESET_TZ_INFO";
  }

  public static boolean isCluster()
  {
	  // Only the exact value "1" means clustered. Null or any other value gives false, and putting
	  // the literal first avoids a NullPointerException.
	  return "1".equals(CenBdiShared.getCteValueWithOutException("BDI_IsServerACluster"));
  }
  
  public static void resetTimeZoneData(CenRqHeaderData header, Request cr) throws CenBusinessRuleException {	  
    String method = null;
    String request = null;

    if (isCluster()) {      
      method = "CenBdiResetTimeZoneData";
      
      StringBuffer params = new StringBuffer();
      params.append("METHOD=");
      params.append(method);
      
      CenBdiCheckServerServlet.redirectSv10(header, CenBdiClusterHelper.REDIRECT_GROUPS.RESET_TZ_INFO, method, request, params.toString(), null);
	} else {
	  CenBdiTimeZoneHelper.resetHashTableValues();
	}
  }

  public static void resetTimeZoneDataByUser(CenRqHeaderData header, Request cr, long idUser) throws CenBusinessRuleException {	  
    String method = null;
    String request = null;

    if (isCluster()) {
      method = "CenBdiResetTimeZoneDataByUser";

      StringBuffer params = new StringBuffer();
      params.append("METHOD=");
      params.append(method);
      params.append("&USER_ID=");
      // With idUser 42 the string becomes "METHOD=CenBdiResetTimeZoneDataByUser&USER_ID=42".
      params.append(idUser);
      
      CenBdiCheckServerServlet.redirectSv10(header, CenBdiClusterHelper.REDIRECT_GROUPS.RESET_TZ_INFO, method, request, params.toString(), null);
	} else {
	  CenBdiTimeZoneHelper.resetHashTableValues(idUser);
	}
  }

  public static void reloadTimeZoneDataByUser(CenRqHeaderData header, Request cr, long idUser) throws CenBusinessRuleException {	  
    String method = null;
    String request = null;

    if (isCluster()) {
      method = "CenBdiRefreshTimeZoneDataByUser";

      StringBuffer params = new StringBuffer();
      params.append("METHOD=");
      params.append(method);
      params.append("&USER_ID=");
      params.append(idUser);
      
      // The reload is forwarded under the same RESET_TZ_INFO group as both resets; only the method
      // name differs.
      CenBdiCheckServerServlet.redirectSv10(header, CenBdiClusterHelper.REDIRECT_GROUPS.RESET_TZ_INFO, method, request, params.toString(), null);
	} else {
 	  // Locally this calls reloadUserZone on the singleton instead of
 	  // resetHashTableValues(idUser), which resetTimeZoneDataByUser uses.
 	  CenBdiTimeZoneHelper.getInstance().reloadUserZone(idUser);
	}
  }
}
