/*
 * Caches the profile name that CenbdtForMod holds for each code, using one lazily created instance
 * whose synchronized map fills on first lookup. getProfile answers from the map and otherwise
 * reads the row on a pooled dbcenbdi connection. reset drops the whole cache by swapping in a new
 * instance.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtForMod;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CenBdiForModPerfilesShared {
	
	private static CenBdiForModPerfilesShared cInstance = null;
	private Map htProfiles = null;
	private static String className = null;
	private static final String _DB_PROFILE_BDI = "dbcenbdi";	
	

	private CenBdiForModPerfilesShared() {
		className=this.getClass().getName();
		htProfiles = Collections.synchronizedMap(new HashMap(0));
	}

	public static synchronized CenBdiForModPerfilesShared getInstance() {

		if (cInstance == null)
			cInstance = new CenBdiForModPerfilesShared();
			
		return cInstance;
 	}
 	
 	
 	/**
 	 * Commits, then rolls back in finally, and returns the connection to the pool even when either
 	 * call throws.
 	 */
 	private static void freeBDIConnection(Connection conn) {
		try {
			conn.commit();
		}
		catch ( SQLException eSQL ) { Log.getInstance().error(Exception_helper.getStackTrace(eSQL)); 
		}
		finally{
			try {
				conn.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE_BDI,className,conn);
			}
			catch ( SQLException eSQL ) { Pool.getInstance().freeConnection( _DB_PROFILE_BDI ,className  ,conn ); }
 		}

	} 
	
	
	 private String readFromDataBase(Long lCodForMod)  {
	 	
 		CenbdtForMod pCenbdtForMod = null;
 		String szPerfilDB = null;
 		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE_BDI,className);

		try {
			pCenbdtForMod = CenbdtForMod.read(conn,lCodForMod);
			if ((pCenbdtForMod!=null)&&(!pCenbdtForMod.isNullPerfilDb()))
				szPerfilDB = pCenbdtForMod.getPerfilDb();
			// A missing row or null profile is stored as null, so later lookups return null from
			// the map without querying again. An SQLException skips this put, so the next call
			// retries.
			htProfiles.put(lCodForMod,szPerfilDB);
 		} 
 		catch ( SQLException e ) {
 			Log.getInstance().error(Exception_helper.getStackTrace(e));
			return szPerfilDB;
		}
		finally{
			freeBDIConnection(conn);
		}

	 	return szPerfilDB;
	 }
	  
	public static String getProfile( Long lCodForMod) {
		CenBdiForModPerfilesShared instance = getInstance();
		String szPerfilDB = null;
		if (lCodForMod!=null) {
			// containsKey and get are separate calls, so two threads that miss at once may both
			// read the database, and the later put wins.
			if (instance.htProfiles.containsKey(lCodForMod)) {
				szPerfilDB = (String) instance.htProfiles.get(lCodForMod);
			}
			else {
				szPerfilDB = instance.readFromDataBase(lCodForMod);
			}
		}
		return szPerfilDB;
	}
	
	public static synchronized int reset() {
		CenBdiForModPerfilesShared instance = getInstance();
		int borrados = 0;
		if (instance.htProfiles == null) cInstance = new CenBdiForModPerfilesShared();
		else {
			borrados = instance.htProfiles.size();
			// A caller already holding the old instance keeps using its map; the return value is
			// the number of entries dropped.
			cInstance = new CenBdiForModPerfilesShared();
		}
		return borrados;
	}

}
