package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Serialises work by locking one row of CENBDT_GLOBAL_CTE with SELECT FOR UPDATE, only when
 * BDI_EnableConcurrentControlInGlobalCte is "1".
 */
public class CenBdiConcurrentControlByCte {  
  private Connection conn = null;
  private String szCte = null;
  private boolean bEnabled = false;
  private boolean bLog = true;
  //Lock status obtained
  private boolean bLock = true;
  
  
  public CenBdiConcurrentControlByCte(Connection conn,String    szCte) {
    this.conn = conn;
    this.szCte = szCte;
    
    bEnabled = "1".equals(CenBdiShared.getCteValueWithOutException("BDI_EnableConcurrentControlInGlobalCte"));
  }
  
  public CenBdiConcurrentControlByCte(Connection conn,String    szCte, boolean bLog) {
    this(conn, szCte);
    this.bLog = bLog;
  }

  public boolean getLock(String szWait) {
    // If this feature is enabled 
    if (bEnabled) {
      StringBuffer sbQuery = new StringBuffer(165);
      sbQuery.append("SELECT 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = '");
      // Quotes in the constant name are escaped
      sbQuery.append(szCte == null ? null : szCte.replace("'", "''"));
      sbQuery.append("' FOR UPDATE ");
      // szWait is appended unchanged after FOR UPDATE, e.g. a NOWAIT clause; null adds nothing.
      sbQuery.append(String_helper.nullToEmpty(szWait));
      
      DynamicQueryObject.ExecuteSentenceOptions options = new DynamicQueryObject.ExecuteSentenceOptions();
      options.setException(false);
      
      try {
        log("REQUESTING");
        DynamicQueryObject.executeTempSentence(conn, sbQuery.toString(), options);
        // It was possible to obtain the lock
        bLock = true;
        log("ACQUIRED");
      } catch (CenDynamicQueryNoDataFoundException e) {
        // CTE was not found, so this feature is not enabled 
        bLock = true;
        log("DISABLED");
      } catch (Exception e) {
        // The lock could not be obtained
        bLock = false;
        log("NOT ACQUIRED");
      }
      
    } else {
      // This feature is not enabled 
      bLock = true;
    }
    
    return bLock;
    
  }  
  
  public void releaseLock() {
    // If this feature is enabled
    if (bEnabled) {
      // If the lock was obtained
      if (bLock) {
        log("RELEASING");
      }
      if (conn!=null) {
        try {
          // The row lock lasts until the transaction ends, so this rollback releases it and also
          // discards any uncommitted work on the same connection.
          conn.rollback();
        } catch (SQLException e) {
          Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
      }
      // If the lock was obtained
      if (bLock)
        log("RELEASED");
    }    
  }
  
  private void log(String message) {
    if (bLog)
    Log.getInstance().detail("Concurrent access [" + szCte + "]: " +message) ;
  }
    
}
