/*
 * Records on an incidence row the outcome of creating its SAP-PM maintenance notice. setAdmData
 * checks the mandatory input codes and opens a pooled connection with autocommit off. It then
 * looks up the incidence by its user code. On an "OK" outcome it stores the SAP notice code, the
 * opening timestamp and the description; otherwise it clears the notice flag and stores the
 * description. Callers get a one-element list holding 1, which becomes 0 only when the
 * success-path update reports true. Failures are logged with a message localized by getMessage,
 * and the connection goes back to the pool in finally.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.operacion.persistence.CenopeIninIncidencias;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenOpeIntTibcoSapPmCreaAdm {

	private static final String _NODE_PROPERTY = "ocen.operacion.general";

	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";

	private static final String _PROFILE = "dbProfileName";

	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmCreaAdm";

	/**
	 * Stamped as last modifier on the incidence in the success path.
	 */
	private static final String _USER = "ESIM";

	private static final String _LANGUAGE_CODE = "language_code";

	private static final String _COUNTRY_CODE = "country_code";

	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	private static final String _BUN_ERR_CORRUPTED_REGISTER = "RegisterWasModified";

	private static final String _TABLE_NAME = "CENOPE_ININ_INCIDENCIAS";

	private static final String _UPDATE = "Update";

	private static final String _OK = "OK";

	private static final String _KO = "KO";

	/**
	 * Prefix for the log lines written by the exception handlers.
	 */
	private static final String _INTERFACE_ID = " INTERFASE 28 SAP-PM. ";

	/**
	 * Longer descriptions are cut, so a 250-character DesExito keeps its first 200 characters.
	 */
	private static final int _MAX_LENGTH_MESSAGE = 200;

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	public static ArrayList setAdmData(CenTibSapPmCreaAdmNEData ctspCreaAdmNEData) {
		Connection conn = null;
		ArrayList resultado = null;
		Integer cero = null;
		Integer uno = null;
		String strMessage = null;
		boolean booError = false;
		String strWhere = "";
		List listIncidences = null;

		try {
			String s_CodAnomaliaOCEN = null;
			String s_CodAnomaliaSAP = null;
			String s_CodAnomaliaSAPExt = null;
			String s_CodExito = null;
			String s_DesExito = null;
			Date d_fecHorAct = null;

			cero = new Integer(0);
			uno = new Integer(1);

			// The result starts as 1, so any early return or non-success path reports 1. Only the
			// success branch overwrites it with 0.
			resultado = new ArrayList(1);
			resultado.add(uno);

			CenopeIninIncidencias pCenopeIninIncidencias = null;
			boolean boModi = false;

			// Autocommit is off, so no change persists unless one of the commit calls below is
			// reached.
			conn = createConnection();

			// A missing code sets booError instead of throwing, so every missing mandatory field
			// is logged in the same pass.
			if (!ctspCreaAdmNEData.getCodAnomaliaOCENIsNull()) {
				s_CodAnomaliaOCEN = ctspCreaAdmNEData.getCodAnomaliaOCEN();
			} else {
				booError = true;
				Log.getInstance().error("INTERFASE 28 ESIM. El CodAnomaliaOcen no puede ser Nulo. ");
			}

			if (!ctspCreaAdmNEData.getCodAnomaliaSAPIsNull()) {
				s_CodAnomaliaSAP = ctspCreaAdmNEData.getCodAnomaliaSAP();
			} else {
				booError = true;
				Log.getInstance().error("INTERFASE 28 ESIM. El CodAnomaliaSAP no puede ser Nulo. ");
			}

			// FecHorAct is optional; when it is absent the opening timestamp on the row is left as
			// read.
			if (!ctspCreaAdmNEData.getFecHorActIsNull()) {
				d_fecHorAct = ctspCreaAdmNEData.getFecHorAct();
			}

			if (!ctspCreaAdmNEData.getCodExitoIsNull()) {
				s_CodExito = ctspCreaAdmNEData.getCodExito();
			} else {
				booError = true;
				Log.getInstance().error("INTERFASE 28 ESIM. El CodExito no puede ser Nulo. ");
			}

			if (!ctspCreaAdmNEData.getDesExitoIsNull()) {

				s_DesExito = ctspCreaAdmNEData.getDesExito();
				if (s_DesExito.length() > _MAX_LENGTH_MESSAGE) {
					s_DesExito = s_DesExito.substring(0, _MAX_LENGTH_MESSAGE);
				}

			}

			// The success branch needs the exact, case-sensitive string "OK" and every mandatory
			// field present. "ok", "KO" or a missing code all fall to the else branch.
			if (_OK.equals(s_CodExito) && !booError) {

				// single quotes are doubled so the code cannot break out of the SQL literal
				strWhere = "COD_ININ_INCIDENCIAS_USU ='" + String.valueOf(s_CodAnomaliaOCEN).replace("'", "''") + "'";
				listIncidences = CenopeIninIncidencias.search(conn, strWhere, null);
				if (listIncidences == null || listIncidences.size() < 1) {
					Log.getInstance().error("Cod not found at CenopeIninIncidencias");
					throw new CenBusinessRuleException(-100, _BUN_ERR_CORRUPTED_REGISTER, _BUN_ERR_CORRUPTED_REGISTER);
				}
				// Only the first row returned by the search is used, even if several share the
				// code.
				pCenopeIninIncidencias = (CenopeIninIncidencias) listIncidences.get(0);
				if (pCenopeIninIncidencias != null) {
					pCenopeIninIncidencias.setCodAvisoMtto(s_CodAnomaliaSAP);
					pCenopeIninIncidencias.setFecHorActExtended(new java.sql.Date(new Date().getTime()));
					pCenopeIninIncidencias.setCodUsuarioAct(_USER);
					// The lock value is set to the one read with the row, unchanged.
					pCenopeIninIncidencias.setOptimistLock(pCenopeIninIncidencias.getOptimistLock());

					if (d_fecHorAct != null) {
						pCenopeIninIncidencias.setFecHorAperturaAdmTs(new java.sql.Timestamp(d_fecHorAct.getTime()));
					}
					pCenopeIninIncidencias.setCodNotificacion(s_DesExito);
					
					

					// Commits only when update returns true. Otherwise the result stays 1 and the
					// pending changes are not committed here.
					boModi = pCenopeIninIncidencias.update(conn);
					if (boModi) {
						resultado.set(0, cero);
						conn.commit();
					}
				}
			}
			else {
				// Reached for a non-OK outcome or a missing mandatory field. If the OCEN code is
				// present, the row is still located, its notice flag is cleared and the
				// description recorded. This branch commits, but the result stays 1.
				Log.getInstance().error("INTERFASE 28 ESIM. LA PUBLICACION NO FUE RECIBIDA CON EXITO. ");
				if (s_CodAnomaliaOCEN != null) {
					strWhere = "COD_ININ_INCIDENCIAS_USU ='" + String.valueOf(s_CodAnomaliaOCEN).replace("'", "''") + "'";
					listIncidences = CenopeIninIncidencias.search(conn, strWhere, null);
					if (listIncidences == null || listIncidences.size() < 1) {
						Log.getInstance().error("Cod not found at CenopeIninIncidencias");
						throw new CenBusinessRuleException(-100, _BUN_ERR_CORRUPTED_REGISTER,
								_BUN_ERR_CORRUPTED_REGISTER);
					}
					pCenopeIninIncidencias = (CenopeIninIncidencias) listIncidences.get(0);
					if (pCenopeIninIncidencias != null) {
						pCenopeIninIncidencias.setIndAvisoMtto(false);
						pCenopeIninIncidencias.setCodNotificacion(s_DesExito);
						pCenopeIninIncidencias.update(conn);
						conn.commit();
					}
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			Log.getInstance().error(_INTERFACE_ID + strMessage);
			return resultado;
		} catch (GcgcCorruptedRegisterException ex) {
			ex.printStackTrace();
			strMessage = getMessage(_CORRUPTED_REGISTER);
			Log.getInstance().error(_INTERFACE_ID + strMessage);
			return resultado;
		} catch (BusinessRuleException e) {
			Log.getInstance().error(_INTERFACE_ID + e);
			strMessage = getMessage(e.getMessage());
			e.printStackTrace();
			return resultado;
		} finally {
			if (conn != null) {
				freeConnection(conn);
			}
		}
		return resultado;
	}

	/**
	 * Takes a connection from the pool under the profile named in configuration and turns
	 * autocommit off, so callers must commit explicitly.
	 */
	private static Connection createConnection() throws SQLException {
		String profileDB = null;
		Connection conn = null;

		profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
		conn.setAutoCommit(false);
		return conn;

	}

	private static void freeConnection(Connection conn) {
		String profileDB = null;

		profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);

	}

	/**
	 * Reads the language and country from configuration on every call to build the bundle locale.
	 * Only CantMakeTheActionInTable is formatted with the arguments {"Update", table name, ""};
	 * any other key is looked up as is.
	 */
	private static String getMessage(String strKey) {

		ResourceBundle errorBundle = null;
		String strMessage = null;
		String strLanguage = null;
		String strCountry = null;

		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle",
				new Locale(strLanguage, strCountry));

		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)) {
			Object[] errors = { _UPDATE, _TABLE_NAME, "" };
			strMessage = ((CenOpeResourceBundle) errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
		} else {
			strMessage = ((CenOpeResourceBundle) errorBundle).getString(strKey);
		}
		return strMessage;
	}

}
