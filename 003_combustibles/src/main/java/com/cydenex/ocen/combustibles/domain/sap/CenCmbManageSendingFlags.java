package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Selects the rows of CENCMB_ENVIOS_SISTEMA_ECON_DET to send to SAP, stamps or resets their send
 * data and document flags, and applies the ACK files returned for each sent package.
 */
public class CenCmbManageSendingFlags {

	/**
	 * Result codes of an ACK. 0 and -1 come straight from the file read; the others come from
	 * getAccusedCodeError.
	 */
	public static final int _RESULT_OK = 0;
	public static final int _RESULT_NOFILE = -1;
	public static final int _RESULT_UNKNOWN = 50000;
	public static final int _RESULT_ABORT = -100;
	public static final int _RESULT_NON_ABORT = -200;

	/**
	 * STCI error descriptions that getAccusedCodeError compares against.
	 */
	public static final String _ABORT_ERROR = "A";
	public static final String _NON_ABORT_ERROR = "N";

	/**
	 * CenCmbManageSendingFlags.GetDataToBeSent (BR)
	 * 
	 * @param lonCierre
	 *            0 excludes records with a consumption ratio; 1 returns an
	 *            empty list when any record has no consumption ratio.
	 * @param conn
	 *            An opened connection with the database.
	 * @return A List object containing all Objects to be send to SAP
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static List GetDataToBeSend(long lonCierre,
			Connection conn, CenRqHeaderData rqHeader)
			throws BusinessRuleException, SQLException {
		List lsData = null;
		String sWhere = "";
		Date dtSince = null;

		Log.getInstance().trace("Inicio GetDataToBeSend ");

		dtSince = getDateOfOlderRatioNotSent(conn, rqHeader);

		// When there is no pending ratio date, no date bound is applied and every flagged, unsent
		// row qualifies.
		if (dtSince != null) {
			String strCierreContableEon = CenCmbParamFuncComb
					.getParamStringByUser(conn, rqHeader.getUser().getId(),
							"MEJ_CIERRE_CONTABLE_EON",
							rqHeader.getErrBundle());

			// The cutoff is inclusive (<=). Comparing 'YYYY-MM-DD' strings orders like dates and
			// ignores the time of day. With "S", the cutoff is the firstDay of the date
			// calculaFecha derives from dtSince with "MEN" and 1, instead of dtSince itself.
			if ("S".equals(strCierreContableEon)) {
				sWhere = "TO_CHAR("
						+ "FECHA_CONTAB_OCEN"
						+ ", 'YYYY-MM-DD') <= '"
						+ CenCmbDate.getDateString(
								CenCmbDate.firstDay(CenCmbDate.calculaFecha(
										dtSince, "MEN", 1)), "yyyy-MM-dd")
						+ "' AND ";
			} else {
				sWhere = "TO_CHAR("
						+ "FECHA_CONTAB_OCEN"
						+ ", 'YYYY-MM-DD') <= '"
						+ CenCmbDate.getDateString(dtSince, "yyyy-MM-dd")
						+ "' AND ";
			}
		}
		sWhere = sWhere
				+ "FLAG_ENVIADO" + " IS NOT NULL AND "
				+ "FECHA_HORA_ENVIO_TS" + " IS NULL ";

		// 0 keeps only rows without a ratio. Any value other than 0 or 1 applies neither filter
		// below.
		if (lonCierre == 0) {
			sWhere += " AND "
					+ "RATIO_CONSUMO" + " IS NULL ";
		}
		Log.getInstance().trace(sWhere.toString());
		String strSort = " N_ENVIO_SISTEMA_ECON_DET";
		lsData = CencmbEnviosSistemaEconDet.search(conn, sWhere, strSort);

		Log.getInstance().trace("Número de Registros encontrados = " + lsData.size());
		// All or nothing: a single row without a ratio empties the whole result, so the caller
		// sends nothing.
		if (lonCierre == 1) {
			Log.getInstance().trace("lonCierre = " + lonCierre);
			CencmbEnviosSistemaEconDet envioDet = null;
			Iterator iter = lsData.iterator();
			while (iter.hasNext()) {
				envioDet = (CencmbEnviosSistemaEconDet) iter.next();
				if (envioDet.isNullRatioConsumo()) {
					Log.getInstance().trace("N_ENVIO_SISTEMA_ECON_DET = " + envioDet.getNEnvioSistemaEconDet());
					lsData.clear();
					break;
				}
			}
		}
		Log.getInstance().trace("Fin GetDataToBeSend " + lsData.size());

		return lsData;
	}

	/**
	 * This method returns the accounting date of the oldest ratio not sent to
	 * SAP.
	 * 
	 * @param conn
	 *            An opened connection with the database.
	 * @return A Date object containing the date
	 * @throws BusinessRuleException
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static Date getDateOfOlderRatioNotSent(Connection conn,
			CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException {

		Log.getInstance().trace("Inicio getDateOfOlderRatioNotSent");
		StringBuffer sWhere = new StringBuffer(250);
		Date dtReturn = null;

		// Table C45 lists the document types that take part. When it is empty, no type restriction
		// is added. For example, codes X and Y give "COD_TIPO_DOCUMENTO IN ('X','Y') AND ". Codes
		// repeated per language are harmless inside IN.
		List vList = CenbdtTabla.search(conn, "IDTAB = 'C45'", "COD_IDIOMA");
		if (!vList.isEmpty()) {
			sWhere.append("COD_TIPO_DOCUMENTO").append(" IN (");
			CenbdtTabla reg = null;
			Iterator iter = vList.iterator();
			while (iter.hasNext()) {
				reg = (CenbdtTabla) iter.next();
				sWhere.append("'").append(reg.getCod()).append("'").append(
						iter.hasNext() ? "," : "");
			}
			sWhere.append(") AND ");
		}
		sWhere.append("RATIO_CONSUMO")
				.append(" IS NOT NULL AND ").append("FECHA_HORA_ENVIO_TS")
				.append(" IS NULL");

		String apuntesCC = CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(), "MIRAR_EXISTENCIA_APUNTES_CIERRE_CONTABLE", rqHeader.getErrBundle());
		// With "N", only rows without N_RATIOS_CONSUMO or whose ratio is of type 'FIR' count as
		// pending ratios.
		if ("N".equals(apuntesCC)) {
			sWhere.append(" AND (N_RATIOS_CONSUMO IS NULL OR (N_RATIOS_CONSUMO IS NOT NULL AND N_RATIOS_CONSUMO ")
				.append(" IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_TIPO_RATIO = 'FIR')))");
		}

		Log.getInstance().trace(sWhere.toString());

		// Oldest accounting date
		dtReturn = (Date) CencmbEnviosSistemaEconDet.minByCriteria(conn,
				sWhere.toString(), "FECHA_CONTAB_OCEN");

		Log.getInstance().trace("Fin getDateOfOlderRatioNotSent " + dtReturn);
		return dtReturn;
	}

	/**
	 * This method detect if data to be sent is present within interval that
	 * can't be sent to SAP system and Log them if is necessary.
	 * 
	 * @param log
	 *            A Log object reference to register information.
	 * @param conn
	 *            An opened connection with the database.
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static void LogExistDataCanNotBeSent(Log log, Connection conn,
			CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException {
		List lsData = null;
		String sWhere = "";
		Date dtFrom = null;

		dtFrom = getDateOfOlderRatioNotSent(conn, rqHeader);

		// Uses > on the same date that GetDataToBeSend bounds with <= (when
		// MEJ_CIERRE_CONTABLE_EON is not "S"), so it reports the rows that call leaves out. It
		// only logs and changes no data.
		if (dtFrom != null) {
			sWhere = "TO_CHAR("
					+ "FECHA_CONTAB_OCEN"
					+ ", 'YYYY-MM-DD') > '"
					+ CenCmbDate.getDateString(dtFrom, "yyyy-MM-dd")
					+ "' AND "
					+ "FLAG_ENVIADO" + " IS NOT NULL AND "
					+ "FECHA_HORA_ENVIO_TS" + " IS NULL";
			lsData = CencmbEnviosSistemaEconDet.search(conn, sWhere, "");

			if ((lsData != null) && (lsData.size() > 0)) {
				log.trace(
						"Exist data in CENCMB_ENVIOS_SISTEMA_ECON_DET older than a not sent ratio, so it can't be sent.");
			}
		}
	}

	/**
	 * This method verify and update all send date and send
	 * hour within the CENCMB_ENVIOS_SISTEMA_ECON_DET, when data
	 * have been sent successfully.
	 * 
	 * @param lsData
	 *            List with CencmbEnviosSistemaEconDet object to be updated.
	 * @param dtEnvoy
	 *            A Date object reference to register information.
	 * @param lbSetValues
	 *            A boolean type to indicate if values have to be
	 *            set or restaurade.
	 * @param conn
	 *            An opened connection with the database.
	 * @param errorBundle
	 *            An error bundle with information to raise properly business
	 *            rule exception.
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static void SetSendInformation(List lsData, Date dtEnvoy,
			boolean lbSetValues, Connection conn, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException {
		// One Timestamp is built for the whole list, so every row of a batch gets the identical
		// FECHA_HORA_ENVIO_TS. updateReceivedFlagWithNewACKs relies on that equality to rebuild
		// the package. dtEnvoy must be non-null even when lbSetValues is false.
		Timestamp dtEnvoyTS = new Timestamp(dtEnvoy.getTime());
		CencmbEnviosSistemaEconDet cmbEnvioSistDet = null;
		for (int i = 0; i < lsData.size(); i++) {
			cmbEnvioSistDet = (CencmbEnviosSistemaEconDet) lsData.get(i);
			// A null element stops processing. Rows before it have already been updated on conn.
			if (cmbEnvioSistDet == null) {
				throw new BusinessRuleException(errorBundle
						.getString("ServerInternalError"), 1L);
			}
			if (lbSetValues) {
				cmbEnvioSistDet.setFechaHoraEnvioTs(dtEnvoyTS);
			} else {
				// Clearing the timestamp makes the row match GetDataToBeSend again
				// (FECHA_HORA_ENVIO_TS IS NULL).
				cmbEnvioSistDet.setNullFechaHoraEnvioTs();
			}
			try {
				cmbEnvioSistDet.update(conn);
			} catch (GcgcCorruptedRegisterException e) {
				throw new BusinessRuleException(errorBundle
						.getString("ErrorDatabase"), 1L);
			}
		}
	}

	/**
	 * CenCmbManageSendingFlags.SetReceivedInformation (BR)
	 * 
	 * @param lsData
	 *            List of registries inside the CENCMB_ENVIOS_SISTEMA_ECON_DET
	 *            table containing the ones belonging to the received ACK.
	 * @param codErrSTCI
	 *            ErrorCode of the operation acknowledged to interface stci
	 * @param conn
	 *            An opened connection with the database.
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static void SetReceivedInformation(List lsData, int codErrSTCI,
			Connection conn, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException {

		CencmbEnviosSistemaEconDet cmbEnvioSistDet = null;
		for (int i = 0; i < lsData.size(); i++) {
			cmbEnvioSistDet = (CencmbEnviosSistemaEconDet) lsData.get(i);
			if (cmbEnvioSistDet == null) {
				throw new BusinessRuleException(errorBundle
						.getString("ServerInternalError"), 1L);
			}
			// On success, any earlier error code is cleared. On failure, FLAG_RECIBIDO is left as
			// it was.
			if (codErrSTCI == _RESULT_OK) {
				cmbEnvioSistDet.setFlagRecibido(true);
				cmbEnvioSistDet.setNullCodErrStci();
			} else {
				cmbEnvioSistDet.setCodErrStci(codErrSTCI);
			}
			try {
				cmbEnvioSistDet.update(conn);
			} catch (GcgcCorruptedRegisterException e) {
				throw new BusinessRuleException(errorBundle
						.getString("ErrorDatabase"), 1L);
			}
		}
	}

	/**
	 * CenCmbManageSendingFlags.UpdateAllSendingFlags (BR)
	 * 
	 * @param lsData
	 *            List with the original data that are being updated
	 * @param dtEnvoy
	 *            The date of the sending, should be the same as the one in
	 *            CencmbEnviosSistemaEconDet
	 * @param conn
	 *            An opened connection with the database.
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static void UpdateAllSendingFlags(List lsData,
			Date dtEnvoy, Connection conn, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException {

		String sTypeOfOp = null, sCodeDeviation = null;
		long lCodOp = 0;
		CencmbEnviosSistemaEconDet cmbEnvio = null;
		CencmbFacturas cmbFact = null;
		CencmbPrefacturas cmbPrefact = null;
		CencmbComprPago cmbCP = null;

		sCodeDeviation = CenCmbShared.getGlobalCteString(conn,
				"CMB_envio_SAP_tipo_DESVIO", errorBundle);

		// Repass all the collection and update the flags
		for (int i = 0; i < lsData.size(); i++) {
			cmbEnvio = (CencmbEnviosSistemaEconDet) lsData.get(i);
			sTypeOfOp = cmbEnvio.getCodTipoDocumento();
			lCodOp = cmbEnvio.getNEntidad();
			try {
				// if it is an invoice
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_factura", errorBundle))) {
					cmbFact = CencmbFacturas.read(conn, lCodOp);
					if (cmbFact != null) {
						cmbFact.setFlagEnvioSistEcon(true);

						cmbFact.setFechaEnvioExtended(dtEnvoy);
						cmbFact.update(conn);
					}
				}
				// if it is an m:c invoice
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_fact_mtcp", errorBundle))) {
					CencmbFactMulticoncPadre cmbFactPadre = CencmbFactMulticoncPadre
							.read(conn, lCodOp);
					if (cmbFactPadre != null) {
						cmbFactPadre.setFlagEnvioSistEcon(true);

						cmbFactPadre.update(conn);

						// The parent gets only the flag. The send date is written on the child
						// bills through updateBills.
						updateBills(conn, lCodOp, false, dtEnvoy);
					}
				}
				// if it is a pre-invoice
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_prefact", errorBundle))) {

					cmbPrefact = CencmbPrefacturas.read(conn, lCodOp);
					if (cmbPrefact != null) {
						cmbPrefact.setFlagEnvioSistEcon(true);

						cmbPrefact.setFechaEnvioExtended(dtEnvoy);
						cmbPrefact.update(conn);
					}
				}

				// if it is a payment copy
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_comppag", errorBundle))) {
					cmbCP = CencmbComprPago.read(conn, lCodOp);
					if (cmbCP != null) {
						cmbCP.setFlagEnvioSistEcon(true);

						cmbCP.setFechaEnvioExtended(dtEnvoy);
						cmbCP.update(conn);

					}
				}

				// if it is a cancelled pre-invoice
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_anupref", errorBundle))) {
					cmbPrefact = CencmbPrefacturas.read(conn, lCodOp);
					// Cancelled pre-invoices and payment copies are reflagged only when the send
					// row has CIERRE_MENSUAL set.
					if (cmbPrefact != null && !cmbEnvio.isNullCierreMensual()) {
						cmbPrefact.setNullFlagEnvioSistEcon();
						cmbPrefact.update(conn);
					}
				}

				// if it is a cancelled payment copy
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_anucomp", errorBundle))) {
					cmbCP = CencmbComprPago.read(conn, lCodOp);
					if (cmbCP != null && !cmbEnvio.isNullCierreMensual()) {
						cmbCP.setNullFlagEnvioSistEcon();
						cmbCP.update(conn);
					}
				}

				// If this is a deviation cancel invoice registry
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_anufact", errorBundle))) {
					// Only cancellations whose movement type equals the deviation constant touch
					// the invoice.
					if (sCodeDeviation.equals(cmbEnvio.getTipoMovimiento())) {
						cmbFact = CencmbFacturas.read(conn, lCodOp);
						if (cmbFact != null) {
							cmbFact.setNullFlagEnvioSistEcon();
							cmbFact.update(conn);
						}
					}
				}

			} catch (GcgcCorruptedRegisterException e) {
				throw new BusinessRuleException(errorBundle
						.getString("ErrorDatabase"), 1L);
			}

		}
	}

	/**
	 * Gets all bills of the children of a multi-concept invoice and updates
	 * their flags
	 * @param conn
	 * @param nFactPadre
	 * @param booNull
	 * @param dtEnvoy
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void updateBills(Connection conn, long nFactPadre,
			boolean booNull, Date dtEnvoy) throws SQLException,
			GcgcCorruptedRegisterException {
		// Callers pass an id whose parent was just read as non-null. The parent is read again here
		// to get its version.
		CencmbFactMulticoncPadre cmbFactPadre = CencmbFactMulticoncPadre.read(
				conn, nFactPadre);
		String strWhere = "N_FACT_MULTICONC_VERSION"
				+ " = " + cmbFactPadre.getNFactMulticoncVersion();
		List listHijas = CencmbFactMulticoncHija.search(conn, strWhere, "");
		List listBills = null;
		CencmbFactMulticoncHija cmbFactHija = null;
		CencmbFacturas cmbFactura = null;

		for (int i = 0; i < listHijas.size(); i++) {
			cmbFactHija = (CencmbFactMulticoncHija) listHijas.get(i);
			strWhere = "N_FACT_HIJA_VERSION"
					+ " = " + cmbFactHija.getNFactHijaVersion();
			listBills = CencmbFacturas.search(conn, strWhere, "");
			for (int j = 0; j < listBills.size(); j++) {
				cmbFactura = (CencmbFacturas) listBills.get(j);
				// true clears flag and date, and dtEnvoy is ignored (callers pass null). false
				// sets both.
				if (booNull) {
					cmbFactura.setNullFlagEnvioSistEcon();
					cmbFactura.setNullFechaEnvio();
				} else {
					cmbFactura.setFlagEnvioSistEcon(true);
					cmbFactura.setFechaEnvioExtended(dtEnvoy);
				}
				cmbFactura.update(conn);
			}
		}
	}

	/**
	 * CenCmbManageSendingFlags.CancelUpdateOfAllSendingFlags (BR)
	 * 
	 * @param lsData
	 *            List with the original data that are being updated
	 * @param conn
	 *            An opened connection with the database.
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static void CancelUpdateOfAllSendingFlags(
			List lsData, Connection conn, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException {

		String sTypeOfOp = null, sCodeDeviation = null;
		long lCodOp = 0;
		CencmbEnviosSistemaEconDet cmbEnvio = null;
		CencmbFacturas cmbFact = null;
		CencmbPrefacturas cmbPrefact = null;
		CencmbComprPago cmbCP = null;

		sCodeDeviation = CenCmbShared.getGlobalCteString(conn,
				"CMB_envio_SAP_tipo_DESVIO", errorBundle);

		// Repass all the collection and update the flags
		for (int i = 0; i < lsData.size(); i++) {
			cmbEnvio = (CencmbEnviosSistemaEconDet) lsData.get(i);
			sTypeOfOp = cmbEnvio.getCodTipoDocumento();
			lCodOp = cmbEnvio.getNEntidad();
			try {
				// if it is an invoice
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_factura", errorBundle))) {
					cmbFact = CencmbFacturas.read(conn, lCodOp);
					if (cmbFact != null) {
						cmbFact.setNullFlagEnvioSistEcon();
						cmbFact.setNullFechaEnvio();
						cmbFact.update(conn);
					}
				}

				// if it is an m:c invoice
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_fact_mtcp", errorBundle))) {
					CencmbFactMulticoncPadre cmbFactPadre = CencmbFactMulticoncPadre
							.read(conn, lCodOp);
					if (cmbFactPadre != null) {
						cmbFactPadre.setNullFlagEnvioSistEcon();

						cmbFactPadre.update(conn);

						updateBills(conn, lCodOp, true, null);
					}
				}

				// if it is a pre-invoice
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_prefact", errorBundle))) {
					cmbPrefact = CencmbPrefacturas.read(conn, lCodOp);
					if (cmbPrefact != null) {
						cmbPrefact.setNullFlagEnvioSistEcon();
						cmbPrefact.setNullFechaEnvio();
						cmbPrefact.update(conn);
					}
				}

				// if it is a payment copy
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_comppag", errorBundle))) {
					cmbCP = CencmbComprPago.read(conn, lCodOp);
					if (cmbCP != null) {
						cmbCP.setNullFlagEnvioSistEcon();
						cmbCP.setNullFechaEnvio();
						cmbCP.update(conn);
					}
				}

				// if it is a cancelled pre-invoice
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_anupref", errorBundle))) {
					cmbPrefact = CencmbPrefacturas.read(conn, lCodOp);
					if (cmbPrefact != null && !cmbEnvio.isNullCierreMensual()) {
						cmbPrefact.setFlagEnvioSistEcon(true);
						cmbPrefact.update(conn);
					}
				}

				// if it is a cancelled payment copy
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_anucomp", errorBundle))) {
					cmbCP = CencmbComprPago.read(conn, lCodOp);
					if (cmbCP != null && !cmbEnvio.isNullCierreMensual()) {
						cmbCP.setFlagEnvioSistEcon(true);
						cmbCP.update(conn);
					}
				}

				// If this is a deviation cancel invoice registry
				if (sTypeOfOp
						.equals(CenCmbShared
								.getGlobalCteString(conn,
										"CMB_scheme_value_anufact", errorBundle))) {
					if (sCodeDeviation.equals(cmbEnvio.getTipoMovimiento())) {
						cmbFact = CencmbFacturas.read(conn, lCodOp);
						if (cmbFact != null) {
							cmbFact.setFlagEnvioSistEcon(true);
							cmbFact.update(conn);
						}
					}
				}
			} catch (GcgcCorruptedRegisterException e) {
				throw new BusinessRuleException(errorBundle
						.getString("ErrorDatabase"), 1L);
			}
		}
	}

	/**
	 * This method verify if exist new ACKs from SAP System and update the
	 * correspondence received flag.
	 * 
	 * @param log
	 *            A Log object reference to register information.
	 * @param conn
	 *            An opened connection with the database.
	 * @param eBundle
	 *            An error bundle with information to raise properly business
	 *            rule exception.
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static void updateReceivedFlagWithNewACKs(Log log,
			Connection conn, ResourceBundle eBundle, long loNumInterfaz)
			throws BusinessRuleException, SQLException {
		log.trace("BEGIN updateReceivedFlagWithNewACKs Ifaz: " + loNumInterfaz);

		int iPos = 0, iAux = 0, iResultACK = -1;
		File fileACK = null;
		CencmbEnviosSistemaEconDet cmbEnvioSistDet = null;
		List lsData = null, lAux = null;
		List lFileToDelete = new Vector(80);
		Date dtAux = null;
		Timestamp tsCurrent = null, tsAux = null;

		// Get data sending without ACK received.
		lsData = GetDataSentWithoutACK(conn);

		// Repass all the registers.
		// Because multiple packages could have been sent, we will compare its
		// send timestamp.
		// Register with the same timestamp have been sent together, so this
		// determines the packages.
		iPos = 0;
		// lsData is sorted by FECHA_HORA_ENVIO_TS, so rows sent together are contiguous. Each pass
		// takes one run of equal timestamps. For example, timestamps T1,T1,T2 give a first package
		// of indexes 0..1 (iAux = 2) and a second of index 2.
		while (iPos < lsData.size()) {
			// Get the package to deal with.
			cmbEnvioSistDet = (CencmbEnviosSistemaEconDet) lsData.get(iPos);
			tsCurrent = cmbEnvioSistDet.getFechaHoraEnvioTs();
			iAux = iPos;
			// A copy equal to tsCurrent, so the inner loop always advances at least once and each
			// package holds at least one row.
			tsAux = new Timestamp(tsCurrent.getTime());
			while (iAux < lsData.size() && tsAux.equals(tsCurrent)) {
				iAux++;
				// At the end of the list tsAux is not refreshed; the iAux < size test ends the
				// loop instead.
				if (iAux != lsData.size()) {
					cmbEnvioSistDet = (CencmbEnviosSistemaEconDet) lsData
							.get(iAux);
					tsAux = cmbEnvioSistDet.getFechaHoraEnvioTs();
				}
			}
			// The package to be analyzed goes from iPos to iAux -1 in the List.
			lAux = lsData.subList(iPos, iAux);

			// with the timestamp, we will check for the existence of the ACK.
			fileACK = getAckFile(tsCurrent, conn, eBundle, loNumInterfaz);
			iResultACK = getAckFromFile(fileACK);

			int iCodeError = CenCmbManageSendingFlags
					.getAccusedCodeError(iResultACK);
			switch (iCodeError) {
			// No break here: after the package is reset for resending, control falls through so
			// the rows also get the raw ACK code stored and the ACK file is queued for deletion,
			// exactly as in the cases below.
			case _RESULT_ABORT:
				// mark ready to retry to be sent.
				dtAux = new Date(tsCurrent.getTime());
				CenCmbManageSendingFlags.SetSendInformation(lAux,
						dtAux, false, conn, eBundle);
				CenCmbManageSendingFlags.CancelUpdateOfAllSendingFlags(lAux,
						conn, eBundle);
			case _RESULT_OK:
			case _RESULT_NON_ABORT:
			case _RESULT_UNKNOWN:
				// The raw code from the file is stored, not the classified iCodeError. Only 0 sets
				// FLAG_RECIBIDO, so a row with any other code keeps FLAG_RECIBIDO null and stays
				// selectable by GetDataSentWithoutACK.
				SetReceivedInformation(lAux, iResultACK, conn, eBundle);
				lFileToDelete.add(fileACK);
				break;
			// -1 means no ACK file yet (or no file could be opened). The rows are left untouched
			// and are picked up again on the next run.
			case _RESULT_NOFILE:
				break;
			default:
				SetReceivedInformation(lAux, iResultACK, conn, eBundle);
				break;
			}

			iPos = iAux;
		}

		// Files are deleted only after every package has been processed. An exception part way
		// through leaves all ACK files in place.
		deleteUsedACKFiles(lFileToDelete);

		log.trace("END updateReceivedFlagWithNewACKs");
	}

	/**
	 * This method gets the data into CenCmbEnviosSistemaEconDet table not yet
	 * ACKed property
	 * 
	 * @param conn
	 *            An opened connection with the database.
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	private static List GetDataSentWithoutACK(Connection conn)
			throws BusinessRuleException, SQLException {
		List lsData = null;
		String sWhere = null;
		String sSort = null;

		sWhere = "FLAG_ENVIADO IS NOT NULL AND FECHA_HORA_ENVIO_TS IS NOT NULL AND FLAG_RECIBIDO IS NULL";

		sSort = "FECHA_HORA_ENVIO_TS";

		lsData = CencmbEnviosSistemaEconDet.search(conn, sWhere, sSort);

		return lsData;
	}

	/**
	 * This method builds the ACK file for the given send timestamp.
	 * 
	 * @param tsEnvoy
	 *            A Timestamp object reference to register information.
	 * @param conn
	 *            An opened connection with the database.
	 * @param bundle
	 *            An error bundle with information to raise properly business
	 *            rule exception.
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	private static File getAckFile(Timestamp tsEnvoy, Connection conn,
			ResourceBundle bundle, long loNumInterfaz)
			throws BusinessRuleException, SQLException {
		File file = null;
		String strFName = null;
		String strPrefixACK = null;
		Date dtEnvoy = new Date(tsEnvoy.getTime());

		String sapInterfaceNode = CenCmbSAPHelper
				.getNameNodeInterface(loNumInterfaz);
		Log.getInstance().trace("SAP_INTERFACE_NODE='" + sapInterfaceNode + "'");

		// The name is derived from the send timestamp turned into a java.sql.Date, so it must
		// match the name used when the batch was sent.
		strFName = CenCmbGenerateSAPFile.generateFileName(conn, dtEnvoy,
				bundle, loNumInterfaz, "");

		// The value is appended to the end of the generated name. The file is placed in the
		// "path_acks" directory of the interface node. Its existence is not checked here.
		strPrefixACK = Properties_helper.getPropertyFromNode(
				sapInterfaceNode, "sufix_acks");
		strFName += strPrefixACK;

		String strPath = Properties_helper.getPropertyFromNode(
				sapInterfaceNode, "path_acks");

		file = new java.io.File(strPath, strFName);

		return file;
	}

	private static int getAckFromFile(File file) {
		int iReturn = -1;
		BufferedReader in;
		Integer intVal = null;
		String strValue = null;

		// Only the first line is read. An empty or non-numeric first line, or a read error, yields
		// _RESULT_UNKNOWN. A missing file yields -1, the same value as _RESULT_NOFILE.
		if (file != null) {
			try {
				in = new BufferedReader(new FileReader(file));

				strValue = in.readLine();

				if (strValue != null) {
					strValue = strValue.trim();
					try {
						intVal = new Integer(strValue);
					} catch (NumberFormatException e) {
						intVal = new Integer(_RESULT_UNKNOWN);
					}
					iReturn = intVal.intValue();
				} else
					iReturn = _RESULT_UNKNOWN;

				in.close();
			} catch (FileNotFoundException e) {
				iReturn = -1;
			} catch (IOException e) {
				iReturn = _RESULT_UNKNOWN;
			}
		}
		return iReturn;
	}

	/**
	 * This method verify if the error code returned by SAP system have to be
	 * consider an abort error or not and join unknown errors into about not
	 * checked error.
	 * 
	 * @param iCodeError
	 *            Integer indicating the code error
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	public static int getAccusedCodeError(int iCodeError) {
		int iReturn = iCodeError;
		String strValue = null;

		// 0 and -1 pass through unchanged. Any other code is classified by its STCI description:
		// "A" gives _RESULT_ABORT, "N" gives _RESULT_NON_ABORT, anything else gives
		// _RESULT_UNKNOWN.
		if ((iReturn != 0) && (iReturn != -1)) {
			CenCmbSTCIHelper stcIHelper = CenCmbSTCIHelper.getInstance();
			strValue = stcIHelper.getErrDescription(String
					.valueOf(iReturn));
			if (strValue.compareTo(_ABORT_ERROR) == 0)
				iReturn = _RESULT_ABORT;
			else if (strValue.compareTo(_NON_ABORT_ERROR) == 0)
				iReturn = _RESULT_NON_ABORT;
			else
				iReturn = _RESULT_UNKNOWN;
		}

		return iReturn;
	}

	/**
	 * This method remove from the file system, the files with ACK already used.
	 * 
	 * @param lstFileACK
	 *            List of files to be removed from the file system.
	 * @see com.cydenex.ocen.combustibles.domain.sap.CenCmbManageSendingFlags
	 */
	private static void deleteUsedACKFiles(List lstFileACK) {
		int i = 0;
		File file = null;

		for (i = 0; i < lstFileACK.size(); i++) {
			file = (File) lstFileACK.get(i);
			if (file.exists())
				file.delete();
		}
	}

}
