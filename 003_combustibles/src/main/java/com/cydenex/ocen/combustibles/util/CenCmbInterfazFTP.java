/*
 * Looks up a CencmbInterfaseFtp row by interface code and file code, then returns a file version
 * counter, the stored file name, or the name joined with its extension.
 * getNextInterfazFtpReference also reads or creates the CencmbInterfaseFtpVer row for one file
 * date. It then advances the version, stamps the user and the current time, and writes the row
 * back. Every lookup failure becomes a BusinessRuleException carrying the bundle message under
 * _INTERNAL_ERROR. SQLException from the searches passes through to the caller.
 */
package com.cydenex.ocen.combustibles.util;

import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtpVer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbInterfazFTP {

  /**
   * The key read from the caller's error bundle for every BusinessRuleException these methods
   * raise, always with code 1.
   */
  public static final String _INTERNAL_ERROR = "ServerInternalError";

  private CenCmbInterfazFTP() {
  }

  /**
   * Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
   * O'Neil becomes O''Neil. Null stays null and is concatenated as the text null.
   */
  private static String escapeQuotes(String strValue) {
    return strValue == null ? null : strValue.replace("'", "''");
  }
  
  /**
   * Synchronized on the class, so calls in the same JVM cannot interleave their read, increment
   * and write of the version row. The returned version is the value just stored.
   */
  public static synchronized long getNextInterfazFtpReference(Connection conn, User user, ResourceBundle errorBundle, 
                                   String strCodInterfaz, String strCodFile, 
                                   Date date) throws SQLException, BusinessRuleException{
                                                     
  	    // Used only as the update timestamp. The date parameter is what selects the version row.
  	    Date today = new Date(System.currentTimeMillis());
  	  
    		List vInterfaseFtpVer;
    		List vInterfaseFtp;
    		
    		CencmbInterfaseFtp cmbInterfaseFtp;
    		CencmbInterfaseFtpVer cmbInterfaseFtpVer;
    		
    		long lversion = 0;
    		boolean lbExistData = false;
    
    		String sSearch = "COD_INTERFASE='" + escapeQuotes(strCodInterfaz) + "' AND COD_FICHERO='" + escapeQuotes(strCodFile) + "'";
    		vInterfaseFtp    = CencmbInterfaseFtp.search(conn, sSearch, null);
    		if(vInterfaseFtp.isEmpty()){
    			throw new BusinessRuleException(errorBundle.getString(_INTERNAL_ERROR), 1);
    		}
    		// When several rows match, only the first is used.
    		cmbInterfaseFtp  = (CencmbInterfaseFtp)vInterfaseFtp.get(0);
    		
    		if(cmbInterfaseFtp == null){
    			throw new BusinessRuleException(errorBundle.getString(_INTERNAL_ERROR), 1);
    		}
    		
    		// The date is formatted by CenCmbDate.getDateString and parsed with the mask
    		// YYYY-MM-DD, so the two formats must agree.
    		sSearch  = "N_INTERFASE_FTP=" + cmbInterfaseFtp.getNInterfaseFtp() +  
    		                " AND FECHA_FICHERO" + 
    		                "=TO_DATE('" + CenCmbDate.getDateString(date) + "','YYYY-MM-DD')";
    		vInterfaseFtpVer = CencmbInterfaseFtpVer.search(conn, sSearch, null);
    		
    		// The first request for a date creates a row with a new id and version 1.
    		if(vInterfaseFtpVer.size() == 0){
      			cmbInterfaseFtpVer = new CencmbInterfaseFtpVer();
	      			cmbInterfaseFtpVer.newId(conn);   	      			
	      			cmbInterfaseFtpVer.setNInterfaseFtp(cmbInterfaseFtp.getNInterfaseFtp());
	      			cmbInterfaseFtpVer.setFechaFichero(date);	      			
	      			cmbInterfaseFtpVer.setVersionFichero(1);	      			
    		} else {
    			lbExistData = true;
    			cmbInterfaseFtpVer = (CencmbInterfaseFtpVer) vInterfaseFtpVer.get(0);
    			
    			// A stored 4 gives 5; a stored 9 gives 10, which the next line wraps back to 1.
    			lversion = cmbInterfaseFtpVer.getVersionFichero() + 1;
    			
    			// the file version cycles from 1 to 9
    			if(lversion > 9) lversion  = 1;
    			cmbInterfaseFtpVer.setOptimistLock(cmbInterfaseFtpVer.getOptimistLock());
    			cmbInterfaseFtpVer.setVersionFichero(lversion);    			
    		}
  	    cmbInterfaseFtpVer.setNUsuario(user.getId());
  	    cmbInterfaseFtpVer.setFecHorAct(today);  
  	    try{ 
  	    	// The flag set above decides between update for an existing row and insert for a new
  	    	// one. A GcgcCorruptedRegisterException from either call is turned into the
  	    	// internal-error business exception.
  	    	if(lbExistData){
  	    		cmbInterfaseFtpVer.update(conn);
  	    	} else {
  	    		cmbInterfaseFtpVer.insert(conn);
  	    	}
  	    } catch(GcgcCorruptedRegisterException sqlE){
          throw new BusinessRuleException(errorBundle.getString(_INTERNAL_ERROR), 1);
  	    }
      return cmbInterfaseFtpVer.getVersionFichero();
    }
  
  
 /**
  * Returns the stored file name without its extension. The result is null if that column is null,
  * since only the row itself is checked.
  */
 public static String getInterfazFtpPrefix(Connection conn, ResourceBundle errorBundle, String strCodInterfaz, 
                                           String strCodFile) throws SQLException, BusinessRuleException{
                                        	 
	   String strReturn = null;   	 
     List vInterfaseFtp; 
     CencmbInterfaseFtp cencmbInterfaseFtp;
     String sSearch = "COD_INTERFASE='" + escapeQuotes(strCodInterfaz) + "' AND COD_FICHERO='" + escapeQuotes(strCodFile) + "'";
     vInterfaseFtp  = CencmbInterfaseFtp.search(conn, sSearch, null);
     if(vInterfaseFtp.isEmpty()){
       throw new BusinessRuleException(errorBundle.getString(_INTERNAL_ERROR), 1);  
     }
     cencmbInterfaseFtp  = (CencmbInterfaseFtp)vInterfaseFtp.get(0);
     
     if(cencmbInterfaseFtp != null){  
    	    strReturn = cencmbInterfaseFtp.getNombreFichero();	       	
       } else {
         throw new BusinessRuleException(errorBundle.getString(_INTERNAL_ERROR), 1);
       }
     return strReturn;
   }
  
 /**
  * Joins the name and extension exactly as stored; for example, "ABC" and ".txt" give "ABC.txt".
  * Any separator must therefore already be part of the extension. Throws if either part is null.
  */
 public static String getInterfazFtpFileName(Connection conn, ResourceBundle errorBundle, String strCodInterfaz, 
                                           String strCodFile) throws SQLException, BusinessRuleException{
	   
  	 String strReturn = null;
  	 String strName   = null;
  	 String strExt    = null;
  	 
     List vInterfaseFtp; 
     CencmbInterfaseFtp cencmbInterfaseFtp;
     String sSearch = "COD_INTERFASE='" + escapeQuotes(strCodInterfaz) + "' AND COD_FICHERO='" + escapeQuotes(strCodFile) + "'";
     vInterfaseFtp  = CencmbInterfaseFtp.search(conn, sSearch, null);
     if(vInterfaseFtp.isEmpty()){
       throw new BusinessRuleException(errorBundle.getString(_INTERNAL_ERROR), 1);  
     }
     cencmbInterfaseFtp  = (CencmbInterfaseFtp)vInterfaseFtp.get(0);
     
     if(cencmbInterfaseFtp != null){
    	    strName = cencmbInterfaseFtp.getNombreFichero();
    	    strExt  = cencmbInterfaseFtp.getExtensionFichero();
    	    if(strName != null && strExt != null){
    	      strReturn = strName + strExt;	
    	    } else {
    	      throw new BusinessRuleException(errorBundle.getString(_INTERNAL_ERROR), 1);	
    	    }    	    	       	
       } else {
         throw new BusinessRuleException(errorBundle.getString(_INTERNAL_ERROR), 1);
       }
     return strReturn;
   }
  
  
}
