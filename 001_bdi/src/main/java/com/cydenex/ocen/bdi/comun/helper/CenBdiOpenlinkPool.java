/*
 * Keeps a shared in-memory pool of Openlink clients, with one list for each server name configured
 * under "servers", so that clients can be reused across calls. initInstance loads the server keys,
 * the validity period and the on/off constant only once, and it has to run before the other
 * methods because they read poolData without a null check. Callers add clients with
 * addOpenlinkPool, borrow them with getOpenlinkPool and give them back with releaseOpenlinkPool,
 * using the entry's creation time as the key. Every pool access synchronizes on lockInstance,
 * which guards the static fields and the lists.
 */
package com.cydenex.ocen.bdi.comun.helper;

import OPLCliente.Openlink;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * 
 * Description: Manejo de Openlink Pool.
 * @file CenBdiOpenlinkPool.java
 */
public class CenBdiOpenlinkPool {
	/**
	 * objeto de bloqueo de clase.
	 */
    private static final Object lockInstance = new Object();
    
    /**
     * Defaul time
     */
    private static long timeMillisValidity = 3600000;

    /**
     * Flag indicating whether use is active.
     */
    private static boolean active = false;
    
    /**
     * Pool data.
     */
    private static Hashtable poolData = null;

    /**
     * Shows we haven't loaded config yet.
     */
    private static boolean notLoadedConfig = true;

    /**
     * Properties file name
     */
    private static final String szProperties = "ocen.bdi.comun.CenBdiOpenlinkPool";

    /**
     * Properties node name
     */
	private static final String nodeServers = "servers";

	/**
     * Properties node name
     */
	private static final String nodeTimeMillisValidity = "timeMillisValidity";
	
    /**
     * Initializes our instance.
     */
    public static void initInstance() {
            // Locking on lockInstance means two threads calling at once cannot both build
            // poolData, and the notLoadedConfig test makes every later call a no-op.
            synchronized (lockInstance) {
            	long cteActive = 0;
            	
                if (notLoadedConfig) {
                	poolData = new Hashtable();
                	String servers =
            			CenFilePropertiesHelper.getPropertyWithoutException(szProperties, nodeServers);
                	
                	if (servers != null) {
                		StringTokenizer tokens = new StringTokenizer(servers, ",");
            			
            			// A list of "A,B" gives the keys "A" and "B", each with an empty list.
            			// Tokens are stored untrimmed, so "A, B" gives the key " B", which does
            			// not match "B". Tokens that are only blanks are skipped.
            			while (tokens.hasMoreTokens()) {
            				String token = tokens.nextToken();
            				
            				if (token != null && !"".equals(token.trim())) {
            					poolData.put(token, new ArrayList());
            				}
            			}
                	}
                	
                	String lsTimeMillis =
                			CenFilePropertiesHelper.getPropertyWithoutException(szProperties, nodeTimeMillisValidity);
                	
                	// The value is read in milliseconds. Zero, a negative value or a missing
                	// property leaves the one-hour default of 3600000 in place.
                	if (lsTimeMillis != null) {
                		long timeMillis = Long.parseLong(lsTimeMillis);
                		
                		if (timeMillis > 0) {
                			timeMillisValidity = timeMillis;
                		}
                	}
                	
                	try {
                		// Only the constant value 1 turns the pool on. A missing value, any other
                		// number or an exception while reading it leaves active false.
                		String lsCteActive = CenBdiShared.getCteValueWithOutException("BDI_OpenlinkPool");
                		
                		if (lsCteActive != null) {
                			cteActive = Long.parseLong(lsCteActive);
                		}
                		
						if (cteActive == 1) {
							active = true;
						}
					} catch (Exception e) {
						// NO se logra obtener la cte, no se activa el pool
						Log.getInstance().warning(Exception_helper.getStackTrace(e));
					}
                	
                    // The flag is cleared only at the end, after every step of the load has run.
                    notLoadedConfig = false;
                }
            }
    }
    
    /**
     * Finds the borrowed entry whose creation time equals keytimeMiliseconds. A successful call
     * frees it for reuse, while a failed call removes it from the pool. Unknown servers and
     * unmatched keys are ignored. Removing inside the loop is safe here because the loop breaks
     * right after the removal.
     */
    public static void releaseOpenlinkPool(String szServerName, Openlink oclient, long keytimeMiliseconds, boolean callOk) {
    	CenBdiOpenlinkObject objOpenlinkData = null;
    	
    	synchronized (lockInstance) {
    		ArrayList listOclient = (ArrayList)poolData.get(szServerName);
    		
    		if (listOclient != null) {
    			for (int indexList = 0; indexList<listOclient.size(); indexList++) {
    				objOpenlinkData = (CenBdiOpenlinkObject)listOclient.get(indexList);
    				
					if (objOpenlinkData.isInUse() && objOpenlinkData.getTimeMiliseconds() == keytimeMiliseconds) {
						if (callOk) {
							objOpenlinkData.setInUse(false);
						} else {
							// LLamada fallida, no devolvemos la llamada al objeto POOL
							listOclient.remove(indexList);
						}
						
						break;
					}
    			}
    		}
		}
    }
    
    /**
     * Returns an idle entry for the server after marking it in use, or null when the server is not
     * configured or every remaining entry is busy.
     */
    public static CenBdiOpenlinkObject getOpenlinkPool(String szServerName) {
    	CenBdiOpenlinkObject returnObject = null;
    	CenBdiOpenlinkObject objOpenlinkData = null;

    	synchronized (lockInstance) {
    		ArrayList listOclient = (ArrayList)poolData.get(szServerName);
    		
    		if (listOclient != null) {
				Date actualDate = new Date();
    			
    			// Entries expire timeMillisValidity after their creation, whether or not they are
    			// in use. For example, with the default, an entry created at 1000000 is dropped
    			// once the current time is past 4600000. The loop runs backwards so that each
    			// removal does not shift the indexes still to be visited.
    			for (int indexList = listOclient.size() - 1; indexList >= 0; indexList--) {
    				objOpenlinkData = (CenBdiOpenlinkObject)listOclient.get(indexList);

    				if (actualDate.getTime() > objOpenlinkData.getTimeMiliseconds() + timeMillisValidity) {
    					// Caducada la linea, la eliminamos de la lista
    					listOclient.remove(indexList);
    				}
    			}

    			// The first idle entry in insertion order wins, so the oldest surviving client is
    			// reused first.
    			for (int indexList = 0; indexList<listOclient.size(); indexList++) {
    				objOpenlinkData = (CenBdiOpenlinkObject)listOclient.get(indexList);
    				
					if (!objOpenlinkData.isInUse()) {
						objOpenlinkData.setInUse(true);
						returnObject = objOpenlinkData;
						Log.getInstance().trace("CenBdiOpenlinkPool GET, Num:"+listOclient.size()+" Selected:"+objOpenlinkData);
						break;
					}
    			}
    		}
		}

    	return returnObject;
    }

    public static void addOpenlinkPool(String szServerName, Openlink oclient) {

    	synchronized (lockInstance) {
    		Date actualDate = new Date();
    		
    		ArrayList listOclient = (ArrayList)poolData.get(szServerName);
    		
    		// Clients for servers that are not among the configured keys are silently discarded. A
    		// new entry starts idle, and its creation time becomes its release key and sets its
    		// expiry.
    		if (listOclient != null) {
    			CenBdiOpenlinkObject objOpenlinkData =
    				new CenBdiOpenlinkObject(oclient, szServerName, actualDate.getTime(), false);

				listOclient.add(objOpenlinkData);
    		}
		}
    }

    /**
     * Calls initInstance first, so the configuration is loaded before active is read.
     */
    public static boolean isActive() {
    	initInstance();
    	return active;
    }
}
