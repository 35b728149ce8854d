package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbRatiosUtil;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * Clase que se encarga de enviar automaticamente el informe de Impuesto Especial
 * Es ejecutada por el envio SAP.
 *
 */
public class CenCmbSendTaxFuelReportSapAut {

	/**
	 * Permite realizar el envio del informe por email.
	 * @param objHeader
	 * @param idSociety
	 * @param lSequence
	 * @param typeRatio
	 * @param dateRatio
	 * @throws Exception
	 */

	public static void sendReport(CenRqHeaderData objHeader, String idSociety, long lSequence, String typeRatio, Date dateRatio) throws Exception{
		//variables para saber si tenemos que ralizar las siguientes verificaciones sobre las sociedades/centrales
		//S: realizar la verificación N: no realizar la verificación.
		Log log = Log.getInstance();
		log.trace("Inicio CenCmbSendTaxFuelReportSapAut " + idSociety);
		String strDatRatio = CenCmbDate.getDateString(dateRatio, "yyyy-MM-dd");
		// Every message recorded by this run is tagged with this company element and the given
		// sequence under "IMP_ESP".
		long lIdSecCompany = CenCmbBatchUtil.getIdSecElemCompany(objHeader.getUser().getId());
		if (isSocietyReport(objHeader.getConn(), idSociety, objHeader.getErrBundle())) {
			// Only "S" picks the check-based central list; any other value, including null, uses
			// the list filtered by ratio type.
			String mejCheckInfAut = CenCmbParamFuncComb.getParamStringByUser(objHeader.getConn(), objHeader.getUser().getId(), "MEJ_CHECK_INF_AUT", objHeader.getErrBundle());
			List<CenbdeElementos> listCentrals = null;
			//Realizamos la comprobacion de si tenemos que realizar el las verificaciones para el check del informe o lo otro.
			if ("S".equals(mejCheckInfAut)) {
				listCentrals = CenCmbSapUtil.getCentralsSocietyCheck(objHeader, idSociety);
			}else{
				listCentrals = CenCmbSapUtil.getCentralsSociety(objHeader.getConn(), idSociety, typeRatio);
			}
			//Comprobamos que todas las centrales esten cerradas
			String strCentral = allCentralsClosed(objHeader.getConn(), listCentrals, typeRatio, dateRatio);
			// An empty name means every central is closed; an empty central list also passes this
			// check.
			if (strCentral.equals("")) {
				//Comprobamos que todas las centrales esten enviadas a SAP=S
				strCentral = allCentralsSendSap(objHeader.getConn(), listCentrals, typeRatio, dateRatio);
				if (strCentral.equals("")) {
					// A result of 0 means no template could be resolved for this society and ratio
					// type.
					long idPlantilla = getIdPlantilla(objHeader.getConn(), idSociety, typeRatio, objHeader.getErrBundle());
					if (idPlantilla == 0) {
						CenCmbGeneralCalc.guardarErrorProc(objHeader.getConn(), objHeader.getUser().getId(), "No existe ID plantilla para la sociedad: " + idSociety + " y para el tipo de ratio " + typeRatio + " CMB_ID_PLANTILLA_RATIO_" + typeRatio + "_" + idSociety, lIdSecCompany, "IMP_ESP",lSequence);
					}else{
						CenCmbSendTaxFuelReportSap cmbSendReport = new CenCmbSendTaxFuelReportSap();
						cmbSendReport.sendReport(objHeader, idPlantilla, idSociety, typeRatio, strDatRatio);
						// The send is recorded only after sendReport returns; if it throws,
						// nothing is recorded.
						reportSended(objHeader, objHeader.getUser().getId(), lIdSecCompany, lSequence, typeRatio, idSociety);
					}
				}else{
					//Guardar error la central no esta enviada a SAP
					CenCmbGeneralCalc.guardarErrorProc(objHeader.getConn(), objHeader.getUser().getId(), "La siguiente central no está enviada a SAP: " + strCentral, lIdSecCompany, "IMP_ESP",lSequence);
				}
			} else {
				//Guardar error la central no esta cerrada
				CenCmbGeneralCalc.guardarErrorProc(objHeader.getConn(), objHeader.getUser().getId(), "La siguiente central no está cerrada: " + strCentral, lIdSecCompany, "IMP_ESP",lSequence);
			}
		}else{
			//Guardar error la sociedad no esta parametrizada
			CenCmbGeneralCalc.guardarErrorProc(objHeader.getConn(), objHeader.getUser().getId(), "La sociedad no está parametrizada para enviar informe [" + idSociety + "]", lIdSecCompany, "IMP_ESP",lSequence);
		}
		log.trace("Fin CenCmbSendTaxFuelReportSapAut " + idSociety);
	} 

	/**
	 * Registra mediante guardarErrorProc el informe que se ha enviado
	 * @param userId
	 * @throws Exception
	 */
	public static void reportSended(CenRqHeaderData objHeader, long userId, long lIdSecCompany, long lSequence, String typeRatio, String idSociedad)throws Exception {
		// For example, FIR and society 0100 give the key CMB_TFR_SEARCH_FIELD_GROUP_FIR_0100,
		// which is then replaced by its configured value.
		String grupoCorreo = "CMB_TFR_SEARCH_FIELD_GROUP_".concat(typeRatio).concat("_").concat(idSociedad);		
		grupoCorreo = CenCmbShared.getGlobalCteString(objHeader.getConn(), grupoCorreo, objHeader.getErrBundle());
		String strText = "Enviado informe de ";
		// A ratio type other than FIR or CON records only "Enviado informe de " with no group.
		if (typeRatio.equals("FIR")) {
			strText += "CF (M2) al grupo de correos: " + grupoCorreo;
		}
		if (typeRatio.equals("CON")) {
			strText += "CC (M1) al grupo de correos: " + grupoCorreo;
		}
		CenCmbGeneralCalc.guardarErrorProc(objHeader.getConn(), userId, strText, lIdSecCompany, "IMP_ESP",lSequence);
	}


	/**
	 * Verifica que todas las centrales esten o no enviadas a SAP
	 * @param conn
	 * @param listCentrals
	 * @param typeRatio
	 * @param datRatio
	 * @return
	 * @throws SQLException
	 */
	public static String allCentralsSendSap(Connection conn, List<CenbdeElementos> listCentrals, String typeRatio, Date datRatio) throws SQLException {
		String strCentral = "";
		// Stops at the first central not sent, so at most one name is reported per run.
		for (int i = 0; i < listCentrals.size(); i++) {
			CenbdeElementos bdeElementos = listCentrals.get(i);
			if (!CenCmbSapUtil.isCentralSendSap(conn, bdeElementos.getIdSecuencialElementos(), typeRatio, datRatio)) {
				strCentral = bdeElementos.getNomFuncional();
				break;
			}
		}
		return strCentral;
	}

	/**
	 * Verificamos que todas las centrales esten o no cerradas con el tipo de ratio y la fecha de ratio
	 * Devolvemos "" si todas las centrales están cerradas. Sino cual es la primera central abierta
	 * @param conn
	 * @param listCentrals
	 * @param typeRatio
	 * @param datRatio
	 * @return
	 * @throws SQLException
	 */
	public static String allCentralsClosed(Connection conn, List<CenbdeElementos> listCentrals, String typeRatio, Date datRatio) throws SQLException {
		String strCentral = "";
		for (int i = 0; i < listCentrals.size(); i++) {
			CenbdeElementos bdeElementos = listCentrals.get(i);
			if (!CenCmbRatiosUtil.isCentralClosed(conn, bdeElementos.getIdSecuencialElementos(), typeRatio, datRatio)) {
				strCentral = bdeElementos.getNomFuncional();
				break;
			}
		}
		return strCentral;
	}

	/**
	 * Verificamos que la sociedad este parametrizada para enviar este informe
	 * @param conn
	 * @param sociedad
	 * @return
	 * @throws BusinessRuleException
	 */
	public static boolean isSocietyReport (Connection conn, String sociedad, ResourceBundle bundle) throws BusinessRuleException, SQLException {
		boolean sendReport = false;
		String societies = CenCmbShared.getGlobalCteString(conn, "CMB_SOCIETIES_TAX_FUEL_REPORT", bundle);  
		// Entries are compared exactly, with no trimming; in "0100, 0200" the second entry is "
		// 0200" and does not match "0200".
		StringTokenizer stSocieties = new StringTokenizer(societies, ",");
		while (stSocieties.hasMoreTokens()) {
			if (stSocieties.nextToken().equals(sociedad)) {
				sendReport =  true;
			} 
		}
		return sendReport;
	}


	/**
	 * Obtiene el id de plantilla de la sociedad y tipo de ratio; devuelve 0 si no existe.
	 */
	public static long getIdPlantilla (Connection conn, String sociedad,String typeRatio, ResourceBundle bundle) throws BusinessRuleException {
		long idPlantilla = 0;
		String strGlobal = "";
		// Any other ratio type leaves the key empty, and the lookup result decides the id.
		if (typeRatio.equals("FIR")) {
			strGlobal = "CMB_ID_PLANTILLA_RATIO_FIR_" + sociedad;
		}
		if (typeRatio.equals("CON")) {
			strGlobal = "CMB_ID_PLANTILLA_RATIO_CON_" + sociedad;
		}
		// Any failure in the lookup, such as a missing or non-numeric constant, is reported to the
		// caller as 0.
		try {
			idPlantilla = CenCmbShared.getGlobalCteLong(conn, strGlobal, bundle);
		} catch (Exception e) {
			idPlantilla = 0;
		}
		return idPlantilla;
	}

	/**
	 * Comprobamos si el informe ya ha sido enviado. 
	 * @param strCheckReportSend
	 * @param objHeader
	 * @param typeRatio
	 * @param dateRatio
	 * @param listCentrals
	 * @return booleano indicando si el informe ya ha sido enviado o no.
	 */
	public static boolean isSent(String strCheckReportSend, CenRqHeaderData objHeader, String typeRatio, Date dateRatio, List<CenbdeElementos> listCentrals) {
		// Starts true, so an empty central list, or centrals with no ratio row, count as already
		// sent.
		boolean sent = true;
		CencmbRatiosConsumo aux = null;
		// Only "S" enables the check; any other value returns false, so the report is always sent.
		if (strCheckReportSend.equals("S")) {
			Log log = Log.getInstance();
			log.trace("Inicio CenCmbSendTaxFuelReportSapAut.isSent");
			// The YYYY-MM-DD mask requires getDateString to return year-month-day text.
			String strDateRatio = "TO_DATE('"+CenCmbDate.getDateString(dateRatio)+"','YYYY-MM-DD')";
			for (int i = 0; i < listCentrals.size(); i++) {
				StringBuffer strWhere = new StringBuffer(100);
				strWhere.append("COD_CENTRAL='").append(listCentrals.get(i).getIdSecuencialElementos()).append("' AND "); 
				strWhere.append("COD_TIPO_RATIO='").append(escapeLiteral(typeRatio)).append("' AND ");
				strWhere.append("FEC_RATIO = ").append(strDateRatio);
				try {
					List listRatCon = CencmbRatiosConsumo.search(objHeader.getConn(), strWhere.toString(), null);
					if (listRatCon != null && !listRatCon.isEmpty()) {
						// Only the first matching row of each central is considered.
						aux = (CencmbRatiosConsumo) listRatCon.get(0);
						if (!aux.getInformeEnviado()) {
							sent = false;
							break;
						}
					}
				} catch (SQLException e) {
					log.trace("Error al realizar la consulta en CenCmbRatiosConsumo");
					e.printStackTrace();
					sent = false;
					break;
				}
			}
			if (!sent) {
				log.trace("El informe no ha sido enviado anteriormente");
			}else{
				log.trace("El informe ya ha sido enviado, no volvemos a enviarlo.");
			}
			log.trace("Fin CenCmbSendTaxFuelReportSapAut.isSent ");
			return sent;
		}else{
			//Por defecto el informe no ha sido enviado.
			sent = false;
		}
		return sent;
	}


	/**
	 * Permite dar de alta cuando un informe se ha enviado correctamente.
	 * @throws SQLException 
	 */
	@SuppressWarnings("unchecked")
	public static void setSent (CenRqHeaderData objHeader, List<CenbdeElementos> listCentrals, String typeRatio, Date dateRatio) throws SQLException {
		Vector vRatCon = null;
		CencmbRatiosConsumo aux = null;
		// Same filter as isSent, so both methods read the same row for each central.
		String strDateRatio = "TO_DATE('"+CenCmbDate.getDateString(dateRatio)+"','YYYY-MM-DD')";
		try {
			//Recorremos todas las centrales para marcar que su inforem se ha enviado 
			for (int i = 0; i < listCentrals.size(); i++) {
				StringBuffer strWhere = new StringBuffer(100);
				strWhere.append("COD_CENTRAL='").append(listCentrals.get(i).getIdSecuencialElementos()).append("' AND "); 
				strWhere.append("COD_TIPO_RATIO='").append(escapeLiteral(typeRatio)).append("' AND ");
				strWhere.append("FEC_RATIO=").append(strDateRatio);
				vRatCon = CencmbRatiosConsumo.search(objHeader.getConn(), strWhere.toString(), null);
				//Actualizamos el registro para indicar que el informe se ha enviado.
				if (vRatCon != null && !vRatCon.isEmpty()) {
					aux = (CencmbRatiosConsumo) vRatCon.elementAt(0);
					// Rows already flagged are not updated again.
					if (!aux.getInformeEnviado()) {
						aux.setInformeEnviado(true);
						aux.update(objHeader.getConn());
					}
				}
			}
		// Committed once after all centrals are processed. This also commits any other pending
		// work on the shared connection. An exception inside the loop skips the commit and is only
		// printed, never rethrown.
		objHeader.getConn().commit();	
		} catch (SQLException e) {
			e.printStackTrace();
		}catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 */
	private static String escapeLiteral(String value) {
		// Doubling quotes keeps the value inside the SQL literal; O'X becomes O''X. Null is
		// returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
