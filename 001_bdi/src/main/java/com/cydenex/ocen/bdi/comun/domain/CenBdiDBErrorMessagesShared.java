package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Load all messages obtained from Oracle/TEWin table.
 * If there aren't messages in requested language, getMessage will return DEF messages.
 * Use profile defined in Shared.properties, variable dbProfile.
 */
public final class CenBdiDBErrorMessagesShared {

	/**
	 * Lazily created on the first getInstance() call and replaced by reset(); the message table is
	 * read from the database once per instance.
	 */
	private static CenBdiDBErrorMessagesShared instance = null;
	private Map mapErrors;
	private static String className = null;
	private static final long RCP_IDTAB = 2304;
	private static final int CODE_LENGTH = 9; // Includes 'ORA-' + 5 digits
	private static final String CODE_PREFIX = "ORA-";
	private static final String DEF = "DEF";
	private static final String CTE_DB = "dbProfile";
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	private static final String CTE_COUNTRY_CODE = "countryCode";
	private static final String szFileProperties = "ocen.bdi.comun.Shared.properties";
  
	private CenBdiDBErrorMessagesShared() {
		super();
		// Static name, set on every construction, that identifies the owner when the connection is
		// taken from and returned to the pool.
		className = this.getClass().getName();
		getFromDataBase();
	}

	/**
	 * instance
	 *
	 * @return CenBdiDBErrorMessagesShared
	 */
	public static CenBdiDBErrorMessagesShared getInstance() {
		if (instance == null) {
			instance = new CenBdiDBErrorMessagesShared();
		}
		return instance;
	}

	private void getFromDataBase() {
		Connection conn = null;
		String rcpIdtabDBErrorMessages = null;
		List lstCenbdtTabla = null;
		CenbdtTabla pCenbdtTabla = null;
		StringBuffer sbWhere = null;
		Map mapErrorsByLang = null;
		String szCod = null; //Code error
		String szDes = null; //Message error
		String szCodIdioma = null; //Language to error

		Properties propiedades = PropertiesLoader.getInstance().getProperties(szFileProperties);
		String szLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String szCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
		String profileDb = propiedades.getProperty(CTE_DB);
		conn = Pool.getInstance().getConnection(profileDb, className);
		try {
			// Get error message from table TEWin
			rcpIdtabDBErrorMessages = CenBdiRefCodParamHelper.getRefCodeParam(
				conn,
				RCP_IDTAB,
				szLanguage,
				szCountry);
			sbWhere = new StringBuffer();
			sbWhere.append("IDTAB = '");
			sbWhere.append(rcpIdtabDBErrorMessages);
			sbWhere.append("' ");
			lstCenbdtTabla = CenbdtTabla.search(conn, sbWhere.toString(), null);

			// Maps each error code to an inner map from upper-cased language code, or DEF when the
			// row has no language, to the long description. A later row with the same code and
			// language overwrites the earlier one.
			mapErrors = new Hashtable();
			for (int i = 0; i < lstCenbdtTabla.size(); i++) {
				pCenbdtTabla = (CenbdtTabla) lstCenbdtTabla.get(i);
				szCod = pCenbdtTabla.getCod();
				szDes = pCenbdtTabla.getDesLarga();
				// Upper-cased so lookups match regardless of case, because getMessage also
				// upper-cases the requested language.
				szCodIdioma = pCenbdtTabla.getCodIdioma() != null ? pCenbdtTabla.getCodIdioma().toUpperCase() : null;
				if (mapErrors.containsKey(szCod)) {
					mapErrorsByLang = (Map) mapErrors.get(szCod);
				} else {
					mapErrorsByLang = new Hashtable();
				}

				if (szCodIdioma != null && !szCodIdioma.equals("")) {
					mapErrorsByLang.put(szCodIdioma, szDes);
				} else {
					// If language is empty, set in DEF
					mapErrorsByLang.put(DEF, szDes);
				}
				// Needed for a newly created inner map. For an existing code it re-puts the same
				// map.
				mapErrors.put(szCod, mapErrorsByLang);
			}
		} catch (Exception e) {
			// Any load failure leaves the map null, so every getMessage call returns the caller's
			// default until reset() reloads.
			mapErrors = null;
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		} finally {
			// The connection is returned to the pool whether the load succeeded or failed.
			Pool.getInstance().freeConnection(profileDb, className, conn);
		}
	}

	/**
	 * reset
	 *
	 * @return entero con el número de elementos que había en la cache antes de resetearla
	 */
	public int reset() {
		int borrados = 0;
		if (mapErrors != null) {
			borrados = mapErrors.size();
			// Replaces the shared instance rather than reloading this one, so a caller still
			// holding the old reference keeps the old map. The count is the number of error codes,
			// not messages, and is 0 if the previous load failed.
			instance = new CenBdiDBErrorMessagesShared();// Get all error messages again
		} else {
			instance = new CenBdiDBErrorMessagesShared();// Get all error messages again
		}
		return borrados;
	}

	/**
	 * Get message for an error and default language
	 *
	 * @param szError where is possible error
	 * @param szDefaultMessage message by default
	 * @return String
	 */
	public String getMessage(String szError, String szDefaultMessage) {
		// With DEF, a code that only has language-specific rows falls through to the caller's
		// default message.
		return this.getMessage(szError, szDefaultMessage, DEF);
	}

	/**
	 * Get message for an error
	 *
	 * @param szError where is possible error
	 * @param szDefaultMessage message by default
	 * @param szLanguageCode language code to get value
	 * @return String
	 */
	public String getMessage(String szError, String szDefaultMessage, String szLanguageCode) {
		String szErrorCode = null; //Code error in Oracle (ORA-XXXXX)
		String szMessage = null; //Message to error
		Map mapErrorsByLang = null;
		String szCodIdioma = null; //Language to error

		try {
			if (mapErrors == null) {
				// Must be call to reset(), this class has error
				szMessage = szDefaultMessage;
			} else {
				if (szLanguageCode == null) {
					szCodIdioma = DEF;
				} else {
					szCodIdioma = szLanguageCode.toUpperCase();
				}
				szErrorCode = this.getErrorCode(szError);
				if (szErrorCode == null) {
					// If doesn't have error, get default message
					szMessage = szDefaultMessage;
				} else {
					// Search corresponding message for error and language
					mapErrorsByLang = (Map) mapErrors.get(szErrorCode);
					if (mapErrorsByLang == null) {
						// If doesn't have errors for language, get default message
						szMessage = szDefaultMessage;
					} else {
						//Search for language requested
						szMessage = (String) mapErrorsByLang.get(szCodIdioma);
						if (szMessage == null) {
							// Fallback order: requested language, then DEF, then the caller's
							// default. A DEF request skips the second step.
							if (szCodIdioma.equals(DEF)) {
								// If language requested was DEF, get default message
								szMessage = szDefaultMessage;
							} else {
								// Try get DEF value
								szMessage = (String) mapErrorsByLang.get(DEF);
								if (szMessage == null) {
									// If doesn't have DEF language for this message, get default message
									szMessage = szDefaultMessage;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Also covers a null szError, because indexOf then throws, and the caller's default is
			// returned.
			szMessage = szDefaultMessage;
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		return szMessage;
	}

	/**
	 * Return if has oracle error code (ORA-XXXXX)
	 *
	 * @param szError String where search error code.
	 * @return String, if null doesn't have error code, in other case return error code.
	 */
	private String getErrorCode(String szError) {
		String szErrorCode = null;
		int iIndex = 0;
		iIndex = szError.indexOf(CODE_PREFIX);
		// Needs the prefix plus five more characters after the first "ORA-". For example, in
		// "Error: ORA-00001 ..." the index is 7 and substring(7, 16) gives "ORA-00001"; a text
		// ending in "ORA-12" gives null.
		if ((iIndex != -1) && ((iIndex + CODE_LENGTH) <= szError.length())) {
			szErrorCode = szError.substring(iIndex, (iIndex + CODE_LENGTH));
		}
		return szErrorCode;
	}

}
