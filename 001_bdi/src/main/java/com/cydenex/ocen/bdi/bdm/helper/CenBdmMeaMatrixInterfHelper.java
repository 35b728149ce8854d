/*
 * Blocks every measurement matrix of one panel for an official report, covering the report's nodes
 * and dates from the start of the report's year up to the end of the report's period. The report
 * id, official flag and month come from the interface bean. The node list comes from the report
 * data, and the panel row is looked up by its name. Each matched matrix must already be validated.
 * Unblocked ones get a history record first, then the matrix and that record are both flagged and
 * updated. Non-official reports, an unknown panel or an empty node list leave everything
 * unchanged.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixDat;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixDatH;
import com.cydenex.ocen.bdi.persistence.CenbdmMeaMatrixPanel;
import com.cydenex.ocen.bdi.report.helper.CenBdiReportHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiReportInterfaceBean;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.util.log.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Clase de interfaz para el helper de matrices de medicion.
 * Esta clase contiene los distintos metodos que pueden ser
 * utilizados por otros modulos para su control.
 *
 */
public class CenBdmMeaMatrixInterfHelper {

	/**
	 * Codigo 'Error bloqueando matrices'.
	 */
	private static final String CEN_ERR_BLOCK_YEAR_GENERIC = "MeaMatrixBlockYearIntGenericErr";

	/**
	 * Codigo de error de los nodos al bloquear matrices.
	 */
	private static final String CEN_ERR_BLOCK_YEAR_NODES = "MeaMatrixBlockYearIntNodesErr";

	/**
	 * Codigo 'La matriz no ha sido validada'.
	 */
	private static final String CEN_ERR_BLOCK_YEAR_NOT_VALID = "MeaMatrixBlockYearIntNotValidErr";

	/**
	 * Bloquea las matrices para el resumen mensual de la SSCC
	 * @param pHeader Cabecera
	 * @param pInterfaceBean Bean de control de la interfaz
	 * @throws CenBusinessRuleException Excepcion
	 */
	public static void blockYearSSCCMonthlySummary(CenRqHeaderData pHeader, CenBdiReportInterfaceBean pInterfaceBean) throws CenBusinessRuleException {
		
		// Fixed panel name for the SSCC monthly summary; all the work is done by blockYear.
		String	szPanel = "u_pan_cenbdi_sscc_monthly_sum";
		
		blockYear(pHeader, pInterfaceBean, szPanel);
	}

	/**
	 * Bloquea las matrices del año para un panel concreto
	 * @param pHeader Cabecera
	 * @param pInterfaceBean Bean de control de la interfaz
	 * @param szPanelParam Panel a bloquear
	 * @throws CenBusinessRuleException Excepcion
	 */
	public static void blockYear(CenRqHeaderData pHeader, CenBdiReportInterfaceBean pInterfaceBean, String szPanelParam) throws CenBusinessRuleException {
		
		Long						lIdReport	= null;
		boolean						bOfficial	= false;
		Date						dtDateReport= null;
		Date						dtDateIni	= null;
		Date						dtDateEnd	= null;
		List						lstNodes	= null;
		String						szNode		= null;
		StringBuffer				sbWhere		= null;
		CenbdmMeaMatrixPanel	  	pPanel		= null;
		List						lstPanel	= null;
		CenbdmMeaMatrixDat		 	pData		= null;
		CenbdmMeaMatrixDatH		 	pDataH		= null;
		List						lstData		= null;
		
		try {
			lIdReport	= pInterfaceBean.getIdReport();
			bOfficial	= pInterfaceBean.isOficial();
			dtDateReport= pInterfaceBean.getMonth();
			
			Log.getInstance().detail("Blocking year:[" + szPanelParam + "][" + lIdReport + "][official:" + bOfficial + "][" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dtDateReport) + "]");

			// Only official reports block anything; for any other report the method returns after
			// logging, without querying the database.
			if (bOfficial) {
				lstNodes = CenBdiReportHelper.getReportData(lIdReport, pHeader.getConn());
				Log.getInstance().detail("Nodes:" + lstNodes.toString());

				// Single quotes in the panel name are doubled so the SQL literal stays well
				// formed, for example O'X becomes 'O''X'. Only the first matching panel row is
				// used.
				lstPanel = CenbdmMeaMatrixPanel.search(pHeader.getConn(), "PANEL = '" + (szPanelParam == null ? null : szPanelParam.replace("'", "''")) + "'", null);
				if (!lstPanel.isEmpty() && !lstNodes.isEmpty()) {
					pPanel = (CenbdmMeaMatrixPanel) lstPanel.get(0);

					// Inicio del año de la fecha del informe
					dtDateIni = CenBdiDateFunctionsHelper.truncDate(dtDateReport, 1);
					// The date upper bound is exclusive and must lie after the report date. With
					// no period it is moved from the report date by moveDate; otherwise it is the
					// next period boundary.
					if (pPanel.isNullPeriod()) {
						dtDateEnd = CenBdiDateFunctionsHelper.moveDate(dtDateReport, 0, 0, 0, 0, 0, 1);
					} else {
						dtDateEnd = CenBdiPeriodicitiesManagement.getNextPeriodDate(pHeader.getConn(), dtDateReport, Long.parseLong(pPanel.getPeriod()));
						// When the report date already sits on a period boundary, the next
						// boundary can equal it, which would give an empty range. In that case one
						// whole period is added instead.
						if (dtDateEnd.getTime() == dtDateReport.getTime()) {
							dtDateEnd = CenBdiPeriodicitiesManagement.addPeriodDate(pHeader.getConn(), dtDateReport, Long.parseLong(pPanel.getPeriod()));
						}
					}

					Log.getInstance().detail("Dates:[" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dtDateIni) + "][" + new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dtDateEnd) + "]");

					sbWhere = new StringBuffer();
					
					// Condiciones de fecha
					sbWhere.append(" DATE_TS >= ");
					sbWhere.append(CenBdmDateInterval.getDateSql(dtDateIni));
					sbWhere.append(" AND DATE_TS < ");
					sbWhere.append(CenBdmDateInterval.getDateSql(dtDateEnd));
					
					// Condiciones del panel
					sbWhere.append(" AND ID_MEA_MATRIX IN ( SELECT ID_MEA_MATRIX FROM CENBDM_MEA_MATRIX WHERE ID_MEA_MATRIX_PANEL = "); 
					sbWhere.append(pPanel.getIdMeaMatrixPanel());
					sbWhere.append(" AND NODE IN (");

					// Condiciones de los nodos
					for (int i = 0 ; (i < lstNodes.size()) && (i < 1000) ; i++) {
						szNode = (String) lstNodes.get(i);
						
						if (i > 0) {
							sbWhere.append(',');
						}
						
						if (String_helper.isNumeric(szNode)) {
							sbWhere.append(szNode);
						} else {
							Object[] args = new Object[] {pHeader.getErrBundle().getString(CEN_ERR_BLOCK_YEAR_NODES)};
							throw new CenBusinessRuleException(100, CEN_ERR_BLOCK_YEAR_GENERIC, ((CenBdiResourceBundle)pHeader.getErrBundle()).getString(CEN_ERR_BLOCK_YEAR_GENERIC, args));
						}
					}

					// Closes both the NODE IN list and the sub-select opened for the panel
					// condition.
					sbWhere.append(" ))");
					lstData = CenbdmMeaMatrixDat.search(pHeader.getConn(), sbWhere.toString(), null);
					if (lstData.isEmpty()) {
						Log.getInstance().detail("No matrix to block");
					}

					for (int i = 0 ; i < lstData.size() ; i++) {
						pData = (CenbdmMeaMatrixDat) lstData.get(i);
					
						// Any matrix in range that is not validated aborts the call with code 100.
						// By then, matrices earlier in the list may already have been blocked and
						// updated.
						if (!pData.getFlagValid()) {
							Log.getInstance().detail("Not validated [IdMeaMatrix:" + pData.getIdMeaMatrix() + "][" + pData.getDateTs() + "]");

							Object[] args = new Object[] {pHeader.getErrBundle().getString(CEN_ERR_BLOCK_YEAR_NOT_VALID)};
							throw new CenBusinessRuleException(100, CEN_ERR_BLOCK_YEAR_GENERIC, ((CenBdiResourceBundle)pHeader.getErrBundle()).getString(CEN_ERR_BLOCK_YEAR_GENERIC, args));
						}

						if (!pData.getFlagBlock()) {
							// The new data object only carries the modification time into
							// dataToHis. The history record is obtained before the block flag
							// changes, and is then flagged and saved alongside the matrix.
							CenBdmMeaMatrixData datMatrix = new CenBdmMeaMatrixData();
							datMatrix.setDateModif(new Date(System.currentTimeMillis()));
							pDataH = CenBdmMeaMatrixDataHelper.dataToHis(pHeader, datMatrix, pData);

							// Se bloquea la matriz y su registro historico
							pData.setFlagBlock(true);
							pData.update(pHeader.getConn());
							
							pDataH.setFlagBlock(true);
							pDataH.update(pHeader.getConn());
							
							Log.getInstance().detail("Blocked [IdMeaMatrix:" + pData.getIdMeaMatrix() + "][" + pData.getDateTs() + "]");
						} else {
							Log.getInstance().detail("Already blocked [IdMeaMatrix:" + pData.getIdMeaMatrix() + "][" + pData.getDateTs() + "]");
						}
					}
				}
			}
		} catch (CenBusinessRuleException ce) {
			// Business errors, including the node and validation errors above, pass through
			// unchanged with code 100. Any other failure is wrapped with code -100 and its stack
			// trace.
			throw ce;
		} catch (Exception e) {
			Object[] args = new Object[] {e.toString()};
			
			throw new CenBusinessRuleException(-100, CEN_ERR_BLOCK_YEAR_GENERIC, ((CenBdiResourceBundle)pHeader.getErrBundle()).getString(CEN_ERR_BLOCK_YEAR_GENERIC, args), Exception_helper.getStackTrace(e));
		}
	}
	
}
