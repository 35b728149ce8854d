/*
 * Runs the application's startup or shutdown interfaces: it reads the active interfaces for one
 * event type, ordered by priority, and launches each in turn. Before that, getHeader builds a
 * shared request header with the configured language, country, error bundle, a placeholder user
 * and a pooled connection that has auto-commit turned off. Every interface gets that header as its
 * only argument, named "HEADER". A failing interface is logged and the loop moves on to the next
 * one. The connection goes back to the pool in a finally block.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtStartupInterf;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Lanza las interfaces activas de arranque y parada de la aplicación
 * 
 */
public class CenBdiStartupInterfacesLauncher {
	/**
	 * Values matched against the EVENT_TYPE column when selecting interfaces.
	 */
	public final static int STARTUP = 1;
	public final static int SHUTDOWN = 0;
	
	public static void startup(){
		CenBdiStartupInterfacesLauncher.launchInterfaces(STARTUP);
	}
	
	public static void shutdown(){
		CenBdiStartupInterfacesLauncher.launchInterfaces(SHUTDOWN);
	}
	
	private static void launchInterfaces(int type){
		String where = null;
		List lstInterfaces = null;
		String szCodInterface = null;
		// Argument values and their names are paired by position; both lists hold one entry.
		ArrayList lstArguments= new ArrayList(1);
		ArrayList lstNameArguments= new ArrayList(1);
		// Obtained outside the try so the finally block can release its connection.
		CenRqHeaderData header=getHeader();
				
		try {
		
			try {
							
				where = "EVENT_TYPE = " + type + " AND ACTIVE = 1"; 
				
				// For example, SHUTDOWN produces the filter "EVENT_TYPE = 0 AND ACTIVE = 1", with
				// results sorted by PRIORITY.
				lstInterfaces = CenbdtStartupInterf.search(header.getConn(), where, 
					"PRIORITY");
				lstArguments.add(header);
				lstNameArguments.add("HEADER");
			
				for (int i = 0; i < lstInterfaces.size(); i++) {
					// A per-interface catch, so one failing launch does not stop the interfaces
					// after it.
					try{
						szCodInterface = ((CenbdtStartupInterf)lstInterfaces.get(i)).getCodInterfase();
										
						Log.getInstance().detail(
							"Launching startup interface: [" + szCodInterface + "]");
															
						// Launch interface with the args
						CenBdiInterfaceLaunchHelper.launchInterface(header, szCodInterface, lstArguments, lstNameArguments);
						
					} catch (Exception e) {
						Log.getInstance().error("Startup error: " + 
							Exception_helper.getStackTrace(e));
					}
				}
				
			} catch (Throwable e) {
				// Errors are logged and not rethrown, so startup and shutdown return normally.
				Log.getInstance().error("Startup error: " + 
					Exception_helper.getStackTrace(e));
			}
		} finally { 
			CenBdiStartupInterfacesLauncher.freeConnection(header, header.getConn());
		}
	}
	
	private static CenRqHeaderData getHeader(){
		String szLanguage = "en";
		String szCountry = "EN"; 
		
		CenRqHeaderData header = new CenRqHeaderData();

		try {
			szLanguage = CenFilePropertiesHelper.getLanguageBDI();
			szCountry = CenFilePropertiesHelper.getCountryBDI();

			Language language = new Language();
			language.setLanguageCode(szLanguage);
			Country country = new Country();
			country.setCountryCode(szCountry);
			
			ResourceBundle errorBundle =
				ResourceBundle.getBundle(
						CenBdiResourceBundle.class.getName(),
						new Locale(szLanguage, szCountry));
			
			User user = new User();
			// Placeholder user with id -1 and an empty name.
			user.setId(-1L);
			user.setName("");

			header.setLanguage(language);
			header.setCountry(country);
			header.setErrBundle(errorBundle);
			header.setUser(user);
			// The connection is set last, so if getConnection throws, the fields set above stay
			// filled and the connection stays unset.
			header.setConn(CenBdiStartupInterfacesLauncher.getConnection(header));
			
		} catch (CenBusinessRuleException e) {
			//We do not need to abort, the header is returned without connection.
			Log.getInstance().warning(e.toString());
		}
		
		return header;
	}
	
	/**
	 * The pool owner key is CenBdtThreadSessionHelper's class name, and freeConnection must use
	 * the same key. An SQLException becomes a CenBusinessRuleException with code -100 and the
	 * localized CEN_ERR_OPERATING_DB message.
	 */
	private static Connection getConnection(CenRqHeaderData header)
			throws CenBusinessRuleException {
		Pool dbPool = null;
		String dbProfile = null;
		Connection conn = null;

		try {
			dbProfile = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(dbProfile,
										CenBdtThreadSessionHelper.class.getName());

			conn.setAutoCommit(false);
			return conn;

		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e,
				-100,
				CEN_ERR_OPERATING_DB,
				((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_OPERATING_DB));
		}
	}
	
	private static void freeConnection(CenRqHeaderData header, Connection conn) {
		Pool dbPool = null;
		String dbProfile = null;

		try {
			// Null or already closed connections are skipped.
			if (conn != null && !conn.isClosed()) {

				dbProfile = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
				dbPool = Pool.getInstance();
				dbPool.freeConnection(dbProfile, 
					CenBdtThreadSessionHelper.class.getName(), conn);
			}
		} catch (SQLException ex) {
			// Errors are only logged because this runs inside a finally block.
			Log.getInstance().error(" Conexión ya cerrada: "
							+ Exception_helper.getStackTrace(ex));
		} catch (CenBusinessRuleException e) {
			Log.getInstance().error(e.toString());
		}

	}

	/**
	 * Key looked up in the error bundle.
	 */
	private final static String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
}
