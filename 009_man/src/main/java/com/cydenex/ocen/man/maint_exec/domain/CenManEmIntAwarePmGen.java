/*
 * Generates maintenance work orders for a batch of PM codes received as an XML string and answers
 * with an XML list of the resulting orders. createWo wraps the input so PMDataRequestDOMImpl can
 * parse it. For each values entry, getIdPm finds the active maintenance action by its code, and
 * generarWo has CenManEmAcOtHelper generate orders, stamping each in-progress order with the
 * entry's awr. All reads and updates share one pooled connection with auto-commit off, committed
 * once at the end only when every code matched an action. Caught failures are turned into
 * CenBusinessRuleException by treatError.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.IPMDataRequest;
import com.cydenex.ocen.man.maint_exec.servlets.PMDataRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenManEmIntAwarePmGen {
	/**
	 * Error code carried by every CenBusinessRuleException thrown from treatError.
	 */
	private static final int _ERR_BUSS_CODE = -100;
	/**
	 * Passed to String_helper.format together with the _CP argument when building error text.
	 */
	private static final int _INPUT = 0;
	/**
	 * Pool profile used to obtain the connection for the whole batch.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	/**
	 * Bundle key used by treatError for SQL, business-rule and corrupted-register failures, while
	 * _INPUT_ERROR is used when the request is invalid.
	 */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	private static final String _CP = "ConfirmPeticion";
	private static final String _INPUT_ERROR = "ErrBadFormatMessage";

	/**
	 * Returns a one-element list: the XML response when at least one order was found and every PM
	 * code had an active action, otherwise "1" followed by the error text, so a batch with no
	 * orders and no error yields just "1". Exceptions caught below never reach the return, because
	 * treatError always throws.
	 */
	public List createWo(String strTramaEntrada)
			throws CenBusinessRuleException {

		ArrayList<String> out = new ArrayList<String>();
		IPMDataRequest.Values reqPmData = null;
		CenmanEmOrdenTrabajo pOt = null;
		CenManBatchSessionObject object = null;
		StringBuffer strXmlVuelta = new StringBuffer(300);
		String strErrorCode = "";

		strXmlVuelta
				.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><content><PMData>");

		// Set to the size of the most recent non-empty order list and never reset, so it stays
		// above zero once any PM code yields an order.
		long lTamOt = 0;
		java.sql.Connection conn = Pool.getInstance().getConnection(
				_DB_PROFILE, new CenManEmIntAwarePmGen().getClass().getName());
		List listOT = new ArrayList();

		String xmlFinal = "";

		// Wraps the incoming values in a getPmData content element with fixed session attributes
		// so PMDataRequestDOMImpl can parse it; one content element wraps all the values tags.
		xmlFinal = strTramaEntrada
				.replaceFirst(
						"<values>",
						"<content method=\"getPmData\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\"><values>");
		// The DOTALL flag and negative lookahead make this match only the last closing values tag,
		// even across line breaks; for example "<values>a</values><values>b</values>" gets a
		// single </content> after b.
		xmlFinal = xmlFinal.replaceFirst("(?s)</values>(?!.*</values>)", "</values></content>");

		SimpleDateFormat formatter = new SimpleDateFormat(
				"dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		CenmanEmAccionMantenimiento pAm = null;
		Log.getInstance().info("Procesando XML:" + strTramaEntrada);
		try {
			// All updates from generarWo go through this connection, so they stay pending until
			// the commit below or are discarded by the rollback in finally.
			conn.setAutoCommit(false);

			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			// The session object's resource bundle supplies the missing-action text and is passed
			// on to order generation.
			object.setConnection(conn);
			Document document = DOMHelper.stringToDOM(xmlFinal);
			IPMDataRequest request = new PMDataRequestDOMImpl(document);

			long lTam = request.getValuesCount();
			for (int i = 0; i < lTam; i++) {
				reqPmData = request.getValues(i);
				// Entries without a PM code are skipped and add nothing to the response.
				if (reqPmData.existsPmCode()) {
					pAm = getIdPm(reqPmData.getPmCode(), conn);
					if (pAm != null) {
						listOT = generarWo(pAm, reqPmData.getAwr(), conn,
								request, object.getResourceBundle());
						if (listOT != null && (!listOT.isEmpty())) {
							lTamOt = listOT.size();
							for (int k = 0; k < lTamOt; k++) {
								pOt = (CenmanEmOrdenTrabajo) listOT.get(k);
								strXmlVuelta.append("<values><pm_code>"
										+ reqPmData.getPmCode()
										+ "</pm_code><wo_number>");
								strXmlVuelta.append(pOt.getNumOt()
										+ "</wo_number><wo_status>"
										+ pOt.getCodEstado() + "</wo_status><stat_date>");
								// stat_date uses the planned start when it is set and falls back
								// to the generation timestamp; com_date is always the time of this
								// response.
								if (pOt.isNullFecPrevInicioTs())
									strXmlVuelta
											.append(formatter
													.format(pOt
															.getFecGeneracionTs())
													+ "</stat_date><com_date>"
													+ formatter
															.format(System
																	.currentTimeMillis())
													+ "</com_date><awr>"
													+ reqPmData.getAwr()
													+ "</awr></values>");
								else
									strXmlVuelta
											.append(formatter
													.format(pOt
															.getFecPrevInicioTs())
													+ "</stat_date><com_date>"
													+ formatter
															.format(System
																	.currentTimeMillis())
													+ "</com_date><awr>"
													+ reqPmData.getAwr()
													+ "</awr></values>");
							}
						}
					} else
						strErrorCode = object.getResourceBundle().getString(
								"ErrorNotMaintenanceActionExits");
				}
			}

			// A missing action does not stop the loop, so later codes are still processed, but
			// with no commit here all updates of the batch are rolled back in finally.
			if (strErrorCode.length() == 0)
				conn.commit();
			// The closing tags are added only when every PM code was processed without an
			// exception; with an error code nothing was committed and they are not returned.
			strXmlVuelta.append("</PMData></content>");

		} catch (SQLException ex) {
			treatError(ex, _SAVING_ERROR);
		} catch (BusinessRuleException ex) {
			treatError(ex, _SAVING_ERROR);
		} catch (InvalidRequest ex) {
			treatError(ex, _INPUT_ERROR);
		} catch (GcgcCorruptedRegisterException ex) {
			treatError(ex, _SAVING_ERROR);

		} finally {
			// Undo any uncommitted work before releasing the connection
			try {
				if (conn != null) {
					conn.rollback();
				}
			} catch (SQLException ex) {
				treatError(ex, _SAVING_ERROR);
			}
			try {
				if (conn != null && !conn.isClosed()) {
					Pool.getInstance().freeConnection(_DB_PROFILE,
							new CenManEmIMaximoSrWoCreation().getClass()
									.getName(), conn);
					conn.close();
					// Succeeds when some PM code produced orders and no PM code lacked an active
					// action; otherwise nothing was committed and the error text is returned.
					if ((lTamOt > 0) && (strErrorCode.length() == 0))
						out.add(strXmlVuelta.toString());
					else
						out.add("1" + strErrorCode);
				}
			} catch (SQLException ex) {
				treatError(ex, _SAVING_ERROR);
			}
		}

		return out;
	}

	/**
	 * Asks CenManEmAcOtHelper to generate orders for exactly one action, identified by its id and
	 * optimistic-lock value in a one-row array, then reads back each action id it returns. Only
	 * actions that now have an in-progress order contribute; that order gets strAwr as its
	 * external number and is updated on the caller's connection before being returned. An empty
	 * list means no in-progress order was found.
	 */
	private List generarWo(CenmanEmAccionMantenimiento pAm, String strAwr,
			java.sql.Connection conn, Request request,
			ResourceBundle resourceBundle) throws BusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {
		CenmanEmOrdenTrabajo pOtRetorno = null;
		CenmanEmAccionMantenimiento pAmNew = null;
		long[][] arrIdAccOptlck = new long[1][2];
		arrIdAccOptlck[0][0] = pAm.getIdAccionMto();
		arrIdAccOptlck[0][1] = pAm.getOptimistLock();
		Object[][] objIdAccHoras = null;
		Vector vAmNoGeneradas = new Vector();
		ArrayList arrLstRetorno = new ArrayList();
		long lIdAm = 0;
		CenManEmAcOtHelper pOtHelper = new CenManEmAcOtHelper();
		Date dateEjecucion = new Date();
		// The condition restricts the helper's selection to this single action id.
		String strCondicion = "ID_ACCION_MTO IN (" + pAm.getIdAccionMto() + ")";
		List vIdAcciones = pOtHelper.cargaIdAcciones(strCondicion,
				dateEjecucion, conn, request, resourceBundle,
				CenManShared.getManProcessOnline(), arrIdAccOptlck,
				vAmNoGeneradas, objIdAccHoras);

		if (vIdAcciones != null && !vIdAcciones.isEmpty()) {
			for (int i = 0; i < vIdAcciones.size(); i++) {
				lIdAm = ((Long) vIdAcciones.get(i)).longValue();
				pAmNew = CenmanEmAccionMantenimiento.read(conn, lIdAm);
				// Actions with no in-progress order after generation are left out of the result.
				if (!pAmNew.isNullIdOtCurso()) {
					pOtRetorno = CenmanEmOrdenTrabajo.read(conn,
							pAmNew.getIdOtCurso());
					pOtRetorno.setNumOtExterno(strAwr);
					pOtRetorno.update(conn);
					arrLstRetorno.add(pOtRetorno);
				}
			}
		}
		return arrLstRetorno;
	}

	/**
	 * Looks up the maintenance action whose code equals strPmCode and whose state is the active
	 * one; when several match, the first returned is used, and null means none matched.
	 */
	private CenmanEmAccionMantenimiento getIdPm(String strPmCode,
			Connection conn) throws SQLException, CenBusinessRuleException {
		CenmanEmAccionMantenimiento pAm = null;
		List lstAm = CenmanEmAccionMantenimiento.search(conn,
				"COD_ACCION_MTO = '" + escapeSqlLiteral(strPmCode)
						+ "' and cod_estado = '"
						+ CenManShared.getEmActiveStateMaintenanceAction()
						+ "'", null);

		if (!lstAm.isEmpty())
			pAm = (CenmanEmAccionMantenimiento) lstAm.get(0);
		return pAm;

	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlLiteral(String value) {
		// For example a'b becomes a''b, which the database reads back as a'b.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Never returns normally: it builds the localized text for key msg using the interfaces'
	 * language and country, and throws a CenBusinessRuleException with code -100, converting exc
	 * through Exception_helper when one is given.
	 */
	private static void treatError(Exception exc, String msg)
			throws CenBusinessRuleException {

		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(), CenManEmInterfacesDataHelper
						.getInstance().getCountryCode()));

		String strKEY = msg;

		// The _CP value is the only formatting argument for the message.
		Object[] objARGS = { _CP };

		String strMESSAGE = String_helper.format(bundle.getString(strKEY),
				_INPUT, objARGS);

		if (exc == null)
			throw new CenBusinessRuleException(_ERR_BUSS_CODE,strKEY, strMESSAGE);

		throw Exception_helper.convertToCenBusinessRuleException(exc,
				_ERR_BUSS_CODE, strKEY, strMESSAGE);
	}

}
