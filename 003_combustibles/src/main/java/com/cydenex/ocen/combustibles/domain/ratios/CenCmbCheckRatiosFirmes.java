/*
 * Builds a status message about the "FIR" ratios of the user's company centrals, for a period
 * taken from the request date. executeBusiness opens a connection and picks the query date. It
 * checks the date against a per-user business-day limit and, only inside that limit, asks
 * checkRatiosAndSAP for the message. checkRatiosAndSAP counts closed centrals and calls
 * allNotesSendSAP only when every central is closed. The message is wrapped in a result DOM that
 * getResult hands back, and the connection is always rolled back before release, so nothing is
 * committed.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.servlets.ratios.CheckRatiosFirmesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.CheckRatiosFirmesResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbCheckRatiosFirmes extends CenCmbStandardService {

	/**
	 * Returns the result DOM that executeBusiness stored in the ExecuteObject, so it must run
	 * after executeBusiness.
	 */
	@Override
	protected isf.servlets.Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
		return (isf.servlets.Result) executeObject.getBusinessObject();
	}

	@Override
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
		Request request = null;
		Connection conn = null;
		Log log = Log.getInstance();
		Pool dbPool = null;
		log.trace("START method CenCmbCheckRatiosFirmes");
		request = executeObject.getRequest();
		try {
			// Obtenemos el país y el idioma de la petición
			Language language = request.getLanguage();
			Country country = request.getCountry();

			// Buscar el bundle
			ResourceBundle errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle", new java.util.Locale(
							language.getLanguageCode(),
							country.getCountryCode()));

			dbPool = Pool.getInstance();
			// Conexion a Base de Datos
			conn = dbPool.getConnection("dbcencom",
					this.getClass().getName());
			// Auto-commit is off and the finally block always rolls back, so anything the helpers
			// write on this connection is discarded.
			conn.setAutoCommit(false);

			CheckRatiosFirmesRequestDOMImpl rq = (CheckRatiosFirmesRequestDOMImpl) executeObject
					.getRequest();

			// Check if mandatory fields are present.
			rq.validateMandatoryFields();
			// The request date wins when present; otherwise the current date from CenCmbDate is
			// used.
			java.sql.Date dateQuery = null;
			if (rq.getFecha() != null){
				dateQuery = new java.sql.Date(rq.getFecha().getTime());
				log.trace("Fecha parámetro = [" + dateQuery + "]");
			}else{
				dateQuery = CenCmbDate.getCurrentDate();
				log.trace("Fecha actual = [" + dateQuery + "]");
			}

			// Obtenemos los parámetros de organización - negocio
			CenCmbBdiElements bdiElements = getBdiElements(request.getUser().getId());
			CheckRatiosFirmesResultDOMImpl rs = new CheckRatiosFirmesResultDOMImpl();
			String message = "";

			// Per-user limit, read under key "checkRatFir_businessDays", that bounds when the
			// check is allowed.
			long paramBusinessDays = CenCmbParamFuncComb.getParamLongByUser(conn, request.getUser().getId(), "checkRatFir_businessDays", errorBundle);

			// Counts working days between firstDay(dateQuery) and dateQuery, using CenCmbDate's
			// own definition of a working day.
			int numBusinessDays = CenCmbDate.getDiasLaborables(dateQuery, CenCmbDate.firstDay(dateQuery));
			log.trace("Dias laborables: " + CenCmbDate.firstDay(dateQuery) + " y " + dateQuery + " = " + numBusinessDays);

			// The check runs only while the count is within the limit: with a limit of 5, a count
			// of 3 runs it and a count of 6 skips it.
			if (paramBusinessDays >= numBusinessDays){

				// The ratio date is firstDay of dateQuery shifted by -1 in "MEN" units, not the
				// query date itself.
				message = checkRatiosAndSAP(conn, bdiElements, CenCmbDate.firstDay(CenCmbDate.calculaFecha(dateQuery, "MEN", -1)), request.getUser().getId(), errorBundle);

			}else{
				log.trace("No se hace la comprobación, porque la fecha actual está fuera de los días hábiles parametrizados: " + paramBusinessDays);
			}

			// When the check was skipped the message stays the empty string.
			rs.setMessage(message);
			executeObject.setBusinessObject(rs);

		} catch (SQLException e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1,
					e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1,
					e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1,
					e.getMessage(), e.getMessage());
		} catch (Exception e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					100, "1", e.getMessage());
		} finally {
			// Liberacion de conexion a la Base de Datos
			try {
				if (conn != null) {
					// Rollback runs before the connection goes back to the pool, so no open
					// transaction is handed to the next user.
					conn.rollback();
					dbPool.freeConnection("dbcencom",
							this.getClass().getName(), conn);
					conn = null;
				}
			} catch (SQLException sqle) {
				// A release failure is only logged, so it never replaces an exception already
				// thrown from the try block.
				log.trace(sqle.getMessage());
			}
		}
		log.trace("END method CenCmbCheckRatiosFirmes");
	}

	/**
	 * Método que comprueba la existencia de Ratios y si estos han sido enviados a SAP
	 */
	private static String checkRatiosAndSAP(Connection conn, CenCmbBdiElements bdiElements, java.sql.Date dateRatio, long userID, ResourceBundle errorBundle) throws SQLException, BusinessRuleException{

		// Fetches all four message texts up front, then picks one by comparing the number of
		// centrals with the number closed for "FIR" at dateRatio.
		Log log = Log.getInstance();

		log.trace("Inicio checkRatiosAndSAP = " + dateRatio);

		String strMessage = "";

		String msgCloseAndSentSAP = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "checkRatFir_CloseAndSentSAP", errorBundle);
		String msgCloseAndNotSentSAP = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "checkRatFir_CloseAndNotSentSAP", errorBundle);
		String msgMonthProcessClosed = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "checkRatFir_MonthProcessClosed", errorBundle);
		String msgMonthOpen = CenCmbParamFuncComb.getParamStringByUser(conn, userID, "checkRatFir_MonthOpen", errorBundle);

		int numCentrals = 0;
		int numCentralsClosed = 0;

		// Recuperar las Centrales
		List<CenCmbCentrals> listCentrals = bdiElements.getCentrals();
		numCentrals = listCentrals.size();

		// Comprobar si se han generado Ratios
		for (CenCmbCentrals cmbCentral : listCentrals) {

			if (CenCmbRatiosUtil.isCentralClosed(conn, cmbCentral.getNCodCentral(), "FIR", dateRatio))
				numCentralsClosed ++;
		}

		// Si no existen Ratios firmes, se retorna el mensaje
		if (numCentralsClosed == 0){
			strMessage = msgMonthOpen;
		}else{
			// Si han sido generados todos los Ratios, se comprueba el envío a SAP
			if (numCentrals == numCentralsClosed){

				strMessage = msgCloseAndNotSentSAP;

				if (allNotesSendSAP(conn, listCentrals, dateRatio)){
					strMessage = msgCloseAndSentSAP;
				}
			}else{
				// Si no han sido generados todos, se devuelve el mensaje
				strMessage = msgMonthProcessClosed;
			}
		}
		log.trace("Fin checkRatiosAndSAP = " + dateRatio);
		// Example: the open message with a ratio date of the first of March returns "<text>:
		// 01/03/2024".
		return strMessage + ": " + CenCmbDate.getDateString(dateRatio, "dd/MM/yyyy");
	}

	private static boolean allNotesSendSAP(Connection conn, List<CenCmbCentrals> listCentrals, java.sql.Date datRatio) throws SQLException {
		// Stops at the first central whose "FIR" notes are not reported as sent. The last value
		// checked becomes the answer.
		Log log = Log.getInstance();
		log.trace("Inicio allNotesSendSAP = " + datRatio);
		boolean sendSap = true;
		// Comprobar si todas las Notas fueron enviadas a SAP
		for (CenCmbCentrals cmbCentral : listCentrals) {
			sendSap = CenCmbSapUtil.isCentralSendSapNotes(conn, cmbCentral.getNCodCentral(), "FIR", datRatio);

			if (!sendSap){
				break;
			}
		}

		// Without this, an empty list would return true, because the loop never runs and sendSap
		// keeps its initial value.
		if (listCentrals.isEmpty()){
			sendSap = false;
		}
		log.trace("Fin allNotesSendSAP = " + sendSap);
		return sendSap;
	}

	/**
	 * Recuperar parámetros de organización de negocio y su empresa
	 */
	private static CenCmbBdiElements getBdiElements(long userID)
			throws CenBusinessRuleException {

		// Looks up the user's info for module "CMB" and builds the BDI elements from the company
		// code, which new Long parses as a decimal string.
		Log log = Log.getInstance();
		log.trace("getBdiElements = " + userID);
		CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper
				.getUserInfoByModule(userID, "CMB");

		if (userData == null) {

			log.trace("UserDATA is NULL = " + userID);
		}

		return CenCmbBdiElements.getInstance(new Long(userData.getCodEmpresa()));
	}

}
