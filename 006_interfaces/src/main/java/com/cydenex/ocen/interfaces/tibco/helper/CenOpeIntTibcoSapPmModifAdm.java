/*
 * Applies a SAP-PM modification to an incidence in one transaction and answers with a response
 * object. modifAdm opens a connection with autocommit off, and processModifAdm checks the
 * mandatory codes. updateInin then sets the incidence's closing timestamp and audit fields, and
 * insertRela adds a note row for it; modifAdm commits only after both. The static _TABLE names the
 * table being written, so the SQLException handler can mention it. The nested PropertiesData
 * lazily caches the user, profile, locale and bundle read from configuration. Any caught error
 * turns the response into KO with a localized message.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.operacion.persistence.CenOpeRelaApuntesData;
import com.cydenex.ocen.operacion.persistence.CenOpeRelaHelper;
import com.cydenex.ocen.operacion.persistence.CenOpeRqHeaderData;
import com.cydenex.ocen.operacion.persistence.CenopeIninIncidencias;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;


public class CenOpeIntTibcoSapPmModifAdm {
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.domain.CenOpeIntTibcoSapPmMODIFAdm";
	private static final String _INTERFACE_ID = " INTREFASE 29 SAP-PM. ";

	private static final String _BUN_ERR_CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _BUN_ERR_CORRUPTED_REGISTER = "RegisterWasModified";
	private static final String _BUN_ERR_BBDD_ERROR = "ErrorWhileOperatingDatabase";
	private static final String _BUN_ERR_METHOD_ERROR = "ErrorWhileExecutingMethod";
	private static final String _BUN_ERR_MANDATORY_FIELDS = "MissingMandatoryFieldInRequestXML";
	/**
	 * Sentinel that getMessage returns when a bundle key is missing; insertRela compares against
	 * it to detect that case.
	 */
	private static final String _BUN_ERR_DEFAULT = "It has not been possible to access the tranlation system for a key.";
	private static final String _BUN_ERR_NO_FOUND_REG = "ErrorCodiceNoExiste";

	private static final String _OCEN_NODE_PROPERTY = "ocen.operacion.general";
	private static final String _OCEN_PROFILE = "dbProfileName";
	private static final String _OK = "OK";
	private static final String _KO = "KO";

	/**
	 * Static and shared by every call. processModifAdm sets it before each write and resets it to
	 * "" when both succeed.
	 */
	private static String _TABLE = "";


	private static final String _BUN_ACTION_MODIFY = "Modify";

	private static final String _BUN_SHIFT_MODIFIED = "CloseDateModified";

	public CenOpeIntTibcoSapPmModifAdm() {
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Always returns a list with a single response element, which is OK on success or KO with a
	 * message on any caught failure.
	 */
	public static List modifAdm(CenTibSapPmModifAdmData tibSapPmModifAdmData) {
		List retval = null;
		CenTibSapPmModifAdmNEData pCenTibSapPmModifAdmNEData = null;
		Connection conn = null;
		String strMessage = null;

		try {
			conn = createConnection();
			pCenTibSapPmModifAdmNEData = processModifAdm(conn, tibSapPmModifAdmData);
			// Commits only after both the incidence update and the note insert have completed.
			conn.commit();
		} catch (java.sql.SQLException e) {
			Log.getInstance().error(_INTERFACE_ID + e);

			// The message names the localized "Modify" action and the table in _TABLE at failure
			// time. For example, a failed note insert reports Cenope_Rela_Apuntes.
			Object[] elem = { getMessage(_BUN_ACTION_MODIFY), _TABLE, "" };
			strMessage = getMessage(_BUN_ERR_CANT_MAKE_ACTION_IN_TABLE, elem);
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().error(_INTERFACE_ID + e);
			strMessage = getMessage(_BUN_ERR_CORRUPTED_REGISTER);
		} catch (IllegalArgumentException e) {
			Log.getInstance().error(_INTERFACE_ID + e);
			strMessage = getMessage(_BUN_ERR_METHOD_ERROR);
			e.printStackTrace();
		} catch (BusinessRuleException e) {
			Log.getInstance().error(_INTERFACE_ID + e);
			strMessage = getMessage(e.getMessage());
			e.printStackTrace();
		} catch (GcqsQuerySystemException e) {
			Log.getInstance().error(_INTERFACE_ID + e);
			strMessage = getMessage(_BUN_ERR_BBDD_ERROR);
			e.printStackTrace();
		} finally {
			// Rollback runs on every path. After a successful commit it has nothing to undo; after
			// a failure it discards the incidence update made before the note insert.
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e) {
					Log.getInstance().error(_INTERFACE_ID + e);
				}
				freeConnection(conn);
			}
			// If processModifAdm threw, no response exists yet. A fresh object is then created,
			// carrying only the KO code and the message.
			if (strMessage != null) {
				if (pCenTibSapPmModifAdmNEData == null)
					pCenTibSapPmModifAdmNEData = new CenTibSapPmModifAdmNEData();
				pCenTibSapPmModifAdmNEData.setCodExito(_KO);
				pCenTibSapPmModifAdmNEData.setDesExito(strMessage);
			}
		}
		retval = new ArrayList();
		retval.add(pCenTibSapPmModifAdmNEData);
		return retval;
	}

	/**
	 * Steps run in a fixed order: check inputs, update the incidence, insert the note, then build
	 * the OK response. The response echoes the SAP code, client, system and idoc number.
	 */
	private static CenTibSapPmModifAdmNEData processModifAdm(Connection conn, CenTibSapPmModifAdmData tibSapPmModifAdmData) throws SQLException, GcgcCorruptedRegisterException, IllegalArgumentException, BusinessRuleException, GcqsQuerySystemException {

		CenTibSapPmModifAdmNEData retval = null;
		CenopeIninIncidencias pCenopeIninIncidencias = null;

		retval = new CenTibSapPmModifAdmNEData();

		checkParams(tibSapPmModifAdmData);

		_TABLE = "Cenope_Inin_Incidencias";
		pCenopeIninIncidencias = updateInin(conn, tibSapPmModifAdmData);

		_TABLE = "Cenope_Rela_Apuntes";
		insertRela(conn, pCenopeIninIncidencias);

		_TABLE = "";

		retval.setCodAnomaliaSAP(tibSapPmModifAdmData.getCodAnomaliaSAP());
		// The response carries the FecHorAct value of the row after updateInin has changed it.
		retval.setFecHorAct(pCenopeIninIncidencias.getFecHorAct());
		retval.setCodExito(_OK);
		retval.setDesExito(_OK);

		retval.setSapClient(tibSapPmModifAdmData.getSapClient());
		retval.setSapSystem(tibSapPmModifAdmData.getSapSystem());

		// The destination system is filled only when the request names a source system.
		if (!tibSapPmModifAdmData.getSapSorgenteIsNull())
			retval.setDestSystem(tibSapPmModifAdmData.getSapSorgente());

		retval.setIdocNumber(tibSapPmModifAdmData.getIdocNumber());

		return retval;
	}

	/**
	 * Logs each missing code before throwing once with the mandatory-field key, so both gaps show
	 * in the log.
	 */
	private static void checkParams(CenTibSapPmModifAdmData data) throws CenBusinessRuleException {
		boolean error = false;

		if (data.getCodAnomaliaOCENIsNull()) {
			Log.getInstance().error("CodAnomaliaOCEN can't be null");
			error = true;
		}
		if (data.getCodAnomaliaSAPIsNull()) {
			Log.getInstance().error("CodAnomaliaSAP can't be null");
			error = true;
		}

		if (error) {
			throw new CenBusinessRuleException(-100, _BUN_ERR_MANDATORY_FIELDS, _BUN_ERR_MANDATORY_FIELDS);
		}

	}

	/**
	 * Builds a request header from the configured user, profile, language and country. It then
	 * inserts a note of type "AN" with fixed flags and state id, tied to the incidence by its id
	 * and installation node.
	 */
	private static void insertRela(Connection conn, CenopeIninIncidencias pCenopeIninIncidencias)
			throws IllegalArgumentException, SQLException, BusinessRuleException, GcqsQuerySystemException {
		CenOpeRqHeaderData header = null;
		CenOpeRelaHelper pCenOpeRelaHelper = null;
		CenOpeRelaApuntesData relaApuntes = null;
		java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());

		header = new CenOpeRqHeaderData(conn, PropertiesData.getUser(), PropertiesData.getProfileId(), PropertiesData.getLanguage(), PropertiesData.getCountry());
		header.setConn(conn);
		header.setErrBundle(PropertiesData.getBundle());

		relaApuntes = new CenOpeRelaApuntesData();
		relaApuntes.setFecHorApunte(pCenopeIninIncidencias.getFecHorAct());
		relaApuntes.setCodInstalacion(pCenopeIninIncidencias.getCodNodoAsociado());
		relaApuntes.setIndRelevante(false);
		relaApuntes.setCodUsuario(pCenopeIninIncidencias.getCodUsuarioRespon());
		relaApuntes.setFecHorIniExtended(currentDate);
		relaApuntes.setIdRelaEstados(9L);
		relaApuntes.setCodTipoApunte("AN");
		relaApuntes.setIndIncidencia(false);
		relaApuntes.setIdApunteAux(pCenopeIninIncidencias.getIdIncidencia());
		relaApuntes.setIndCorregido(false);
		relaApuntes.setIndAlarma(false);
		relaApuntes.setCodUsuarioAct(String.valueOf(PropertiesData.getUser().getName()));

		relaApuntes.setNullCodEquipoAfectado();
		relaApuntes.setNullIdRelaEvAct();
		relaApuntes.setFecHorIni(currentDate);

		// The incidence must have a non-null end timestamp here; it becomes the note's expected
		// end as a java.sql.Date.
		relaApuntes.setFecHorFinPrevista(new java.sql.Date(pCenopeIninIncidencias.getFecHorFinTs().getTime()));

		Object[] errores = { _INTERFACE_ID };
		// The note text comes from the CloseDateModified bundle entry with the interface id as
		// argument. If the key is missing, getMessage returns the default sentinel and the bare
		// key is stored instead.
		String description = getMessage(_BUN_SHIFT_MODIFIED, errores);
		if (description.equals(_BUN_ERR_DEFAULT)) {
			Log.getInstance().error(_INTERFACE_ID + " Bundle key not found.");
			description = _BUN_SHIFT_MODIFIED;
		}

		relaApuntes.setDesApunte(description);
		pCenOpeRelaHelper = new CenOpeRelaHelper();
		pCenOpeRelaHelper.insertRelaApuntes(header, relaApuntes);
	}

	/**
	 * Finds the incidence by its user code, with single quotes doubled, and uses the first match;
	 * if none is found it throws ErrorCodiceNoExiste. It sets the closing timestamp and audit
	 * fields, then updates the row on the caller's connection.
	 */
	private static CenopeIninIncidencias updateInin(Connection conn, CenTibSapPmModifAdmData tibSapPmModifAdmData) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		CenopeIninIncidencias pCenopeIninIncidencias = null;
		List vCenopeIninIncidencias = null;
		Long id_incidencia = null;
		java.sql.Date currentDate = new java.sql.Date(System.currentTimeMillis());
		// single quotes are doubled so the code cannot break out of the SQL literal
		String WHERE = "COD_ININ_INCIDENCIAS_USU = '" + String.valueOf(tibSapPmModifAdmData.getCodAnomaliaOCEN()).replace("'", "''") + "'";

		vCenopeIninIncidencias = CenopeIninIncidencias.search(conn, WHERE, null);
		if (vCenopeIninIncidencias == null || vCenopeIninIncidencias.size() < 1) {
			Log.getInstance().error("Cod not found at CenopeIninIncidencias");
			throw new CenBusinessRuleException(-100, _BUN_ERR_NO_FOUND_REG, _BUN_ERR_NO_FOUND_REG);
		}
		
		pCenopeIninIncidencias = (CenopeIninIncidencias) vCenopeIninIncidencias.get(0);
		pCenopeIninIncidencias.setFecHorActExtended(currentDate);

		// A missing FechaCierre clears the stored closing timestamp instead of leaving the old
		// value.
		if (tibSapPmModifAdmData.getFechaCierreIsNull())
			pCenopeIninIncidencias.setNullFecHorCierreAdmTs();
		else
			pCenopeIninIncidencias.setFecHorCierreAdmTs(new java.sql.Timestamp(tibSapPmModifAdmData.getFechaCierre().getTime()));
		
		// The last modifier is the SAP-PM user read from configuration.
		pCenopeIninIncidencias.setCodUsuarioAct(PropertiesData.getUser().getName());
		pCenopeIninIncidencias.update(conn);
		return pCenopeIninIncidencias;
	}

	private static Connection createConnection() throws SQLException {
		String profileDB = null;
		Connection conn = null;

		profileDB = Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY, _OCEN_PROFILE);
		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		conn.setAutoCommit(false);
		return conn;
	}

	private static void freeConnection(Connection conn) {
		String profileDB = null;

		profileDB = Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY, _OCEN_PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
	}

	private static String getMessage(String strKey) {
		return getMessage(strKey, null);
	}

	/**
	 * With null arguments the plain lookup is used; otherwise the bundle formats the arguments
	 * into the entry. A MissingResourceException yields the _BUN_ERR_DEFAULT text.
	 */
	private static String getMessage(String strKey, Object[] o) {
		CenOpeResourceBundle errorBundle = null;
		String strMessage = null;

		errorBundle = ((CenOpeResourceBundle) PropertiesData.getBundle());
		try {
			if (o == null)
				strMessage = errorBundle.getString(strKey);
			else
				strMessage = errorBundle.getString(strKey, o);
		} catch (MissingResourceException e) {
			Log.getInstance().error(_INTERFACE_ID + "Can't load BUNDLE");
			strMessage = _BUN_ERR_DEFAULT;
		}
		return strMessage;
	}

	/**
	 * Each getter reads its value from configuration on first use and caches it in a static field,
	 * so later configuration changes are not seen until the class is reloaded.
	 */
	private static class PropertiesData {
		public static Country getCountry() {
			if (_COUNTRY == null) {
				_COUNTRY = new Country();
				_COUNTRY.setCountryCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_COUNTRY_CODE));
			}
			return _COUNTRY;
		}

		public static Language getLanguage() {
			if (_LANGUAGE == null) {
				_LANGUAGE = new Language();
				_LANGUAGE.setLanguageCode(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_LANGUAGE_CODE));
			}
			return _LANGUAGE;
		}

		public static Profile getProfileId() {
			Long profile = null;

			if (_PROFILE == null) {
				_PROFILE = new Profile();

				// id_profile must parse as a long, or the Long constructor throws
				// NumberFormatException.
				profile = new Long(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_ID));
				_PROFILE.setId(profile);
			}
			return _PROFILE;
		}

		public static User getUser() {
			if (_USER == null) {
				_USER = new User();
				_USER.setName(Properties_helper.getPropertyFromNode(_OCEN_NODE_PROPERTY_INTERFACE, _OCEN_PROFILE_USER));
			}
			return _USER;
		}

		public static ResourceBundle getBundle() {
			// The bundle locale comes from the cached language and country, so the first loaded
			// bundle is reused for every message.
			if (_BUNDLE == null)
				_BUNDLE = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle", new Locale(getLanguage().getLanguageCode(), getCountry().getCountryCode()));
			return _BUNDLE;
		}

		private static User _USER = null;
		private static Profile _PROFILE = null;
		private static Country _COUNTRY = null;
		private static Language _LANGUAGE = null;
		private static ResourceBundle _BUNDLE = null;

		private static final String _OCEN_LANGUAGE_CODE = "language_code";
		private static final String _OCEN_COUNTRY_CODE = "country_code";
		private static final String _OCEN_NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
		private static final String _OCEN_PROFILE_USER = "user_SAP_PM";
		private static final String _OCEN_PROFILE_ID = "id_profile";
	}
}
