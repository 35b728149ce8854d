/*
 * Command-line batch that runs DMT loads for every active row of the batch table. main builds a
 * CenRqHeaderData from a properties file: language, country and bundle, a pooled connection with
 * auto-commit off, and the user found by login name. It reads rows with ACTIVO = 1 and wraps each
 * in a CenBdiDmtLoadData initialised from the header. The list goes to
 * CenBdiDmtLoadHelper.dmtLoad, and the returned list is logged. Errors are logged, not rethrown,
 * and the connection goes back to the pool in finally.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtLoadData;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtLoadHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtLoadBatch;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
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

public class CenBdiDmtLoadBatch {
	/**
	 * Owner name given to the pool both when taking and when freeing the connection.
	 */
	private static final String szClassName = "com.cydenex.ocen.bdi.docum.domain.CenBdiDmtLoadBatch";
	private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Properties file read for language, country and login; the keys are the constants below.
	 */
	private static final String szProperties = "ocen.bdi.docum.CenBdiDmtLoadBatch.properties";
	public static final String LOGIN = "loginName";
	public static final String PROFILE = "dbProfile";
	public static final String LANGUAGE = "languageCode";
  public static final String COUNTRY = "countryCode";
	
	
	
  /**
   * Clave del recurso del mensaje de error al operar con la base de datos
   */
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	/**
	 * Command-line arguments are ignored. If fillHeader throws, header stays null and
	 * freeConn(null) raises a NullPointerException, which the inner catch logs as "Error in free
	 * connection."
	 */
	public static void main(String[] args) {
		CenRqHeaderData header                 			= null;
		Log             logInstance           			= Log.getInstance();
		
		try {
			header = fillHeader();
			logInstance.trace("INICIO CARGA DMT BATCH.");
			List lstData = readDmtLoadBatch(header);
			List lstDataOut = CenBdiDmtLoadHelper.dmtLoad(header, lstData);
			logInstance.detail(lstDataOut.toString());
			logInstance.trace("FIN CARGA DMT BATCH.");
		} catch (Exception e) {
			logInstance.error(Exception_helper.getStackTrace(e));
		} finally {
			try {
				freeConn(header);
			} catch (Exception e2) {
				logInstance.error("Error in free connection.");
			}
		}
	}

	private static List readDmtLoadBatch(CenRqHeaderData header) throws SQLException, CenBusinessRuleException {
		List lstData = null;
		CenbdtDmtLoadBatch pCenbdtDmtLoadBatch = null;
		CenBdiDmtLoadData data = null;
		List lstCenbdtDmtLoadBatch = null;
		
		// Only rows with ACTIVO = 1 are loaded; null is passed as the second search argument.
		lstCenbdtDmtLoadBatch = CenbdtDmtLoadBatch.search(header.getConn(), "ACTIVO = 1", null);
		lstData = new ArrayList(lstCenbdtDmtLoadBatch.size());
		for(int i = 0; i < lstCenbdtDmtLoadBatch.size(); i++) {
			pCenbdtDmtLoadBatch = (CenbdtDmtLoadBatch) lstCenbdtDmtLoadBatch.get(i);
			data = new CenBdiDmtLoadData(pCenbdtDmtLoadBatch);
			// Each data object takes its defaults from the shared header, so the header must be
			// complete before this runs.
			data.initDefault(header);
			
			lstData.add(data);
		}
		return lstData;
	}

  /**
   * Order matters here. Language and country must come before the bundle, the bundle before the
   * profile lookup that needs it, and the connection before the user search.
   */
  private static CenRqHeaderData fillHeader()
      throws CenBusinessRuleException {

    Pool                  dbPool                            = null;
    String                db                                = null;
    Connection conn = null;
    List lstUser = null;
    long lUserId = 0L;
    String szLogin = null;
    String szLanguage = null;
    String szCountry = null;

    CenRqHeaderData header = new CenRqHeaderData();

    szLanguage = CenFilePropertiesHelper.getProperty(szProperties, LANGUAGE);
    szCountry = CenFilePropertiesHelper.getProperty(szProperties, COUNTRY);
		header.setLanguage(new Language(szLanguage));
		header.setCountry(new Country(szCountry));
    header.setErrBundle(ResourceBundle.getBundle(szBundleClassName,
                        new Locale(szLanguage, szCountry)));

    //Obtenemos la conexion
    db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
    dbPool = Pool.getInstance();
    conn = dbPool.getConnection(db, szClassName);

		try {
			// Failure to switch off auto-commit is reported with code -100 and the
			// ErrorWhileOperatingDatabase text from the header's bundle.
			conn.setAutoCommit(false);
		} catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
            		CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)header.getErrBundle())
                    .getString(CEN_ERR_OPERATING_DB));
		}
    header.setConn(conn);
	
    //Obtenemos el User
    szLogin = CenFilePropertiesHelper.getProperty(szProperties, LOGIN);
    try {
      // The login is placed inside quotes in the clause, e.g. admin gives LOGIN_NAME = 'admin';
      // only the first match is used.
      lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + szLogin + "'"
                                ,"");
      if (!lstUser.isEmpty()) {
        lUserId = ((GcssUser)lstUser.get(0)).getUserId();
      }
    } catch (SQLException e) {
      // The SQL error is only logged. Here, and when no user matches, the header user keeps ID 0
      // with the configured login name.
      Log.getInstance().error("User not found");
    }
    User user = new User();
    user.setId(lUserId);
    user.setName(szLogin);
    
    header.setUser(user);

    return header;
  }

  /**
   * Does nothing when the header has no connection. Otherwise it recomputes the profile name from
   * the bundle so the connection returns under the same profile and owner it was taken with.
   */
  private static void freeConn(CenRqHeaderData header)
      throws CenBusinessRuleException {

    Pool                  dbPool                            = null;
    String                db                                = null;

    if (header.getConn() != null) {
      db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
      dbPool = Pool.getInstance();
      dbPool.freeConnection(db, szClassName, header.getConn());
    }
  }
}
