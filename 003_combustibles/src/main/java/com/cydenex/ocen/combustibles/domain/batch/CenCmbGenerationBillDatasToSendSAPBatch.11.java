package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Batch step that writes SAP posting entries as fixed-width file lines and, once the SAP
 * interfaces answer, updates entry and invoice states. The three lists are instance state and are
 * kept between calls on the same object.
 */
public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface {
	private static final Long COD_VALID_0 = new Long(0);

	private List lisSapApuntes = null;
	private List lisBillsDatas = null;
	private List lisSapApuntesOri = null;

	/**
	 * getDatasToSendHeadDocumentFac Funcion auxiliar que formatea una fila de
	 * cabecera en el fichero con los datos a enviar y su formato determinado por el
	 * caracter de control '1'.
	 */
	private StringBuffer getDatasToSendHeadDocumentFac(final CenRqHeaderData rqHeader, final CencmbSapApuntes objSapApuntes, final String sSociety, final long lNMonedaDocu)
			throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		StringBuffer bufFileTemp = new StringBuffer();
		String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
		// The parameter holds Java escape text, so a stored "\r\n" becomes a real carriage return
		// and line feed here. Each line ends with the result.
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
		// Header record: control character '1', then society and document class, both dates as
		// yyyyMMdd (8 chars each), then fields right-padded with blanks to 5, 16, 10, 5 and 10
		// characters. Changing a width shifts every later column.
		bufFileTemp.append("1");
		bufFileTemp.append(sSociety).append(objSapApuntes.getClaseDocumento());
		bufFileTemp.append(CenCmbDate.getDateString(objSapApuntes.getFechaContable(), "yyyyMMdd"));
		bufFileTemp.append(CenCmbDate.getDateString(objSapApuntes.getFechaDocumento(), "yyyyMMdd"));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getCurrencyIsoCode(lNMonedaDocu, rqHeader.getConn()), ' ', 5));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getReferencia(), ' ', 16));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(String.valueOf(objSapApuntes.getNSapApuntes()), ' ', 10));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(
				CenCmbSapUtil.getCodSapSubtypeFuel(rqHeader.getConn(), objSapApuntes.getCodSubtipoCombustible()), ' ',
				5));
		bufFileTemp.append(
				CenCmbSieCcInterfaceHelper.rellenarDerecha(String.valueOf(objSapApuntes.getCodTipoOperacion()), ' ', 10));
		bufFileTemp.append(saltoLinea);
		return bufFileTemp;
	}

	/**
	 * getDatasToSendDetailDocumentFac Funcion auxiliar que formatea una fila en
	 * el fichero con los datos a enviar y su formato determinado por el
	 * caracter de control '2'.
	 */
	private StringBuffer getDatasToSendDetailDocumentFac(final CenRqHeaderData rqHeader, final CencmbSapApuntes objSapApuntes,
			final String sSociety, final List lisCounts, final boolean lineaDebe) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		StringBuffer bufFileTemp = null;
		double douImporte = 0D;
		String sClaseCuenta = "";
		String sCodFactura;
		List lisCuentaOT = null;
		String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"SALTO_LINEA_FICHEROS_APUNTES_SAP", rqHeader.getErrBundle());
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
		final String typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(),
				"CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());

		bufFileTemp = new StringBuffer();

		// sCodFactura es la asignación del apunte, o vacío si no la tiene
		if (objSapApuntes.isNullAsignacion()) {
			sCodFactura = "";
		} else {
			// Código Factura (Referencia de Factura)
			sCodFactura = objSapApuntes.getAsignacion();
		} 

		bufFileTemp.append("2");
		douImporte = objSapApuntes.getImporteDocu();
		bufFileTemp.append(sSociety).append(
				CenCmbSapUtil.getSigno(douImporte < 0D, objSapApuntes.getReferencia().startsWith("R "), true));
		lisCuentaOT = (List) lisCounts.get(2);
		if (lisCounts.isEmpty()) {
			bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
		} else {
			sClaseCuenta = (String) lisCuentaOT.get(0);
			bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sClaseCuenta, ' ', 2));
		}
		bufFileTemp.append(
				CenCmbSieCcInterfaceHelper.rellenarDerecha(
						CenCmbSapUtil.getCifSumin(objSapApuntes.getNSumin(), rqHeader.getConn(),
								rqHeader.getErrBundle(), sClaseCuenta),
				' ', 16));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getConceptoAgregadoDebe(), ' ', 4));
		// Element 1 of the account list is padded to 12 characters. Element 0 gives the account
		// class used above and in the CIF lookup.
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha((String) lisCuentaOT.get(1), ' ', 12));
		bufFileTemp.append(CenCmbSapUtil.getFormatValuationSap(douImporte));
		// The document-currency amount is written first, then the same field reused for the EUR
		// amount.
		douImporte = objSapApuntes.getImporteEur();
		bufFileTemp.append(CenCmbSapUtil.getFormatValuationSap(douImporte));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 4));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sCodFactura, ' ', 18));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(objSapApuntes.getTextoApunte(), ' ', 50));
		// Fixed-toll operations always send quantity 0 and a blank unit, whatever the entry holds.
		douImporte = typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())
				? 0D
				: objSapApuntes.getCantidadFisica();
		bufFileTemp.append(CenCmbSapUtil.getFormatQuantitySap(douImporte));
		if (objSapApuntes.isNullCodUnidadFisica()
				|| typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())) {
			bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 5));
		} else {
			bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSapUtil.getPhisycalUnitDescription(objSapApuntes.getCodUnidadFisica(), rqHeader.getConn()), ' ', 5));
		}
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 2));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 15));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 8));
		bufFileTemp.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 1));
		String conceptoAgregado = objSapApuntes.getConceptoAgregadoDebe();
		// The debit concept is always written in the 4-character field above. Only this trailing
		// reference switches to the credit concept for credit lines.
		if (!lineaDebe) {
			conceptoAgregado = objSapApuntes.getConceptoAgregadoHaber();
		}
		bufFileTemp.append(
				CenCmbSieUtil.getReferenciaOne(rqHeader.getConn(), conceptoAgregado, objSapApuntes.getNUnidadSumin(),
						objSapApuntes.getNUsuario(), rqHeader.getErrBundle()));
		bufFileTemp.append(saltoLinea);
		return bufFileTemp;
	}

	/**
	 * Actualiza los datos de las notas del lote afectadas.
	 * 
	 * @param rqHeader
	 *            CenRqHeaderData con la conexión a la BD y los datos de la petición.
	 * @param mapResultSend
	 *            Map con los resultados de la intefaz tras el envío.
	 */
	private void updateSendDatas(final CenRqHeaderData rqHeader, final Map mapResultSend) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio updateSendDatas");
		String sWhere = null;
		List lisSapApuntesPrefac = null;
		CencmbSapApuntes objSapApuntes = null;
		// One timestamp taken at the start is shared by every row updated in this call.
		Date datToday = new Date((new java.util.Date()).getTime());
		boolean bResultSend = false;
		CencmbFacturas objFacturas = null;
		CencmbFactMulticoncPadre objFactMulticoncPadre = null;
		long lCodCentral = 0;
		String setNGrupoDesEst = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
				rqHeader.getUser().getId(), "setNGrupoDesvios_D1", rqHeader.getErrBundle());
		long nGrupoDes = 0;
		// Sent notes with validity code 0 are loaded only when nothing is cached and there are
		// send results to apply.
		if ((this.lisBillsDatas == null || this.lisBillsDatas.isEmpty()) && mapResultSend != null
				&& mapResultSend.size() > 0) {
			lisBillsDatas = (ArrayList) getBillsDatasFromQS(rqHeader, CenCmbShared.getGlobalCteString(rqHeader.getConn(),
					"CMB_note_state_send", rqHeader.getErrBundle()), COD_VALID_0);
		}
		if (this.lisSapApuntes == null || this.lisSapApuntes.isEmpty() && mapResultSend != null
				&& mapResultSend.size() > 0) {
			// Entries tied to an invoice or a multi-concept parent that are still in the not-sent
			// state.
			sWhere = "(N_FACTURAS IS NOT NULL OR N_FACT_MULTICONC_PADRE IS NOT NULL) AND COD_ESTADO = '"
					+ CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_no_send",
							rqHeader.getErrBundle())
					+ "'";
			lisSapApuntes = CencmbSapApuntes.search(rqHeader.getConn(), sWhere, null);
		}
		for (int i = 0; i < lisBillsDatas.size(); i++) {
			Map lhtFila = null;
			lhtFila = (HashMap) lisBillsDatas.get(i);
			// A row is processed only when exactly one of N_COMPR_PAGO, N_PREFACTURAS and
			// N_PRECARGOS is set. Rows with none or more than one are skipped.
			if ((lhtFila.get("N_COMPR_PAGO") != null && lhtFila
					.get("N_PREFACTURAS") == null
					&& lhtFila.get("N_PRECARGOS") == null)
					|| (lhtFila.get("N_PREFACTURAS") != null
							&& lhtFila.get("N_COMPR_PAGO") == null
							&& lhtFila.get("N_PRECARGOS") == null)
					|| (lhtFila.get("N_PREFACTURAS") == null
							&& lhtFila.get("N_COMPR_PAGO") == null
							&& lhtFila.get("N_PRECARGOS") != null)) {

				lCodCentral = ((Long) lhtFila.get("COD_CENTRAL")).longValue();
				String sSociety = CenCmbSapUtil.getSociety(lCodCentral, rqHeader.getConn(),
						rqHeader.getErrBundle(),
						(Long) lhtFila.get("COD_SUBTIPO_COMBUSTIBLE"),
						(String) lhtFila.get("COD_TIPO_OPERACION"),
						"FIR");
				if (mapResultSend != null && mapResultSend.size() > 0) {
					// mapResultSend is keyed by society. Each value is a List whose element 1 is
					// the Boolean send result. A society with no entry makes this line throw.
					bResultSend = ((Boolean) ((List) mapResultSend.get(sSociety)).get(1)).booleanValue();
					if (bResultSend) {
						// Exactly one key is set, so this picks the column that filters the note's
						// entries that are already sent.
						if ((lhtFila.get("N_COMPR_PAGO") == null
								&& lhtFila.get("N_PRECARGOS") == null)) {
							String sNPrefacComp = (String) lhtFila.get("N_PREFACTURAS");
							sWhere = new StringBuffer("N_PREFACTURAS = ").append(sNPrefacComp)
									.append(" AND ")
									.append("COD_ESTADO").append(" = '").append(
											CenCmbShared.getGlobalCteString(rqHeader.getConn(),
													"CMB_note_state_send", rqHeader.getErrBundle()))
									.append("'")
									.toString();
						} else if ((lhtFila.get("N_PREFACTURAS") == null
								&& lhtFila.get("N_PRECARGOS") == null)) {
							String sNPrefacComp = (String) lhtFila.get("N_COMPR_PAGO");
							sWhere = new StringBuffer("N_COMPR_PAGO = ").append(sNPrefacComp)
									.append(" AND ")
									.append("COD_ESTADO").append(" = '").append(
											CenCmbShared.getGlobalCteString(rqHeader.getConn(),
													"CMB_note_state_send", rqHeader.getErrBundle()))
									.append("'")
									.toString();
						} else {
							String sNPrefacComp = (String) lhtFila.get("N_PRECARGOS");
							sWhere = new StringBuffer("N_PRECARGOS = ").append(sNPrefacComp)
									.append(" AND ")
									.append("COD_ESTADO").append(" = '").append(
											CenCmbShared.getGlobalCteString(rqHeader.getConn(),
													"CMB_note_state_send", rqHeader.getErrBundle()))
									.append("'")
									.toString();
						}
						lisSapApuntesPrefac = CencmbSapApuntes.search(rqHeader.getConn(), sWhere, null);
						for (int j = 0; j < lisSapApuntesPrefac.size(); j++) {
							objSapApuntes = (CencmbSapApuntes) lisSapApuntesPrefac.get(j);
							// After a successful send, entries of this note that were already sent
							// are marked as moved back and stamped with today's date.
							objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(rqHeader.getConn(),
									"CMB_note_state_moved_back", rqHeader.getErrBundle()));
							objSapApuntes.setFechaRetroce(datToday);
							//Se actualiza la fecha y hora de actualización
							objSapApuntes.setFecHorActExtended(datToday);
							// Only with parameter "S". A result of 0 means no group was found, and
							// the entry's value is left unchanged.
							if ("S".equals(setNGrupoDesEst)) {
								nGrupoDes = getNGrupoDesvios(rqHeader.getConn(), objSapApuntes);
								if (nGrupoDes != 0) {
									objSapApuntes.setNGrupoDesvios(nGrupoDes);
								}
							}
							objSapApuntes.update(rqHeader.getConn());
						}
					}
				}
			}
		}
		
		// With "S", states are updated from lisSapApuntesOri instead of lisSapApuntes.
		String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
				rqHeader.getUser().getId(), "ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN", rqHeader.getErrBundle());
		if ("S".equals(sendWithOutBreakDown)) {
			if (lisSapApuntesOri != null && mapResultSend != null
					&& mapResultSend.size() > 0) {
				for (int i = 0; i < lisSapApuntesOri.size(); i++) {
					CencmbSapApuntes cmbSapOri = (CencmbSapApuntes) lisSapApuntesOri.get(i);
					updateDatasNote(rqHeader.getConn(), cmbSapOri, mapResultSend, rqHeader.getErrBundle());
				}
			}
		} else 	if (mapResultSend != null && mapResultSend.size() > 0) {
			for (int i = 0; i < lisSapApuntes.size(); i++) {
				objSapApuntes = (CencmbSapApuntes) lisSapApuntes.get(i);
				updateDatasNote(rqHeader.getConn(), objSapApuntes, mapResultSend, rqHeader.getErrBundle());
			}
		}
		log.trace("End updateSendDatas");
	}

	/**
	 * getNGrupoDesvios. Obtiene el N_GRUPO_DESVIOS de la prefactura, el
	 * precargo o el comprobante de pago del apunte si este no lo tiene.
	 * 
	 * @param conn
	 * @param cmbSapApunte
	 * @throws SQLException
	 */
	private long getNGrupoDesvios(final Connection conn, final CencmbSapApuntes cmbSapApunte) throws SQLException {
		Log log = Log.getInstance();
		long nGrupoDesvios = 0;
		log.trace("Inicio setNGrupoDesvios");
		if (cmbSapApunte != null) {
			// Si el apunte no tiene grupo de desvíos..
			if (cmbSapApunte.isNullNGrupoDesvios()) {
				// ..se toma el de su prefactura, precargo o comprobante de pago
				if (!cmbSapApunte.isNullNPrefacturas()) {
					CencmbPrefacturas cmbPF = CencmbPrefacturas.read(conn, cmbSapApunte.getNPrefacturas());
					if (cmbPF != null && !cmbPF.isNullNGrupoDesvios()) {
						nGrupoDesvios = cmbPF.getNGrupoDesvios();
					}
				}
				if (!cmbSapApunte.isNullNPrecargos()) {
					CencmbPrecargos cmbPC = CencmbPrecargos.read(conn, cmbSapApunte.getNPrecargos());
					if (cmbPC != null && !cmbPC.isNullNGrupoDesvios()) {
						nGrupoDesvios = cmbPC.getNGrupoDesvios();
					}
				}
				if (!cmbSapApunte.isNullNComprPago()) {
					CencmbComprPago cmbCP = CencmbComprPago.read(conn, cmbSapApunte.getNComprPago());
					if (cmbCP != null && !cmbCP.isNullNGrupoDesvios()) {
						nGrupoDesvios = cmbCP.getNGrupoDesvios();
					}
				}
			}
		}
		log.trace("Fin setNGrupoDesvios");
		return nGrupoDesvios;
	}

	/**
	 * Actualiza los datos del apunte SAP y de la factura tras el envío a las
	 * interfaces de SAP.
	 * @param conn Connection con los datos de conexión a la BD.
	 * @param objSapApuntes CencmbSapApuntes con los datos de un apunte SAP
	 * @param mapResultSend Map con el resultado del envío a las interfaces de SAP.
	 * @param bundle ResourceBundle de mensajes de error.
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private void updateDatasNote (Connection conn, CencmbSapApuntes objSapApuntes, Map mapResultSend, ResourceBundle bundle) 
		throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		CencmbFacturas objFacturas = null;
		CencmbFactMulticoncPadre objFactMulticoncPadre = null;
		Date datToday = new Date((new java.util.Date()).getTime());
		String sSociety = objSapApuntes.getSociedad();
		// The entry's society must be a key of mapResultSend, with a Boolean at index 1 of its
		// list.
		boolean bResultSend = ((Boolean) ((List) mapResultSend.get(sSociety)).get(1)).booleanValue();
		if (bResultSend) {
			// Only entries not cancelled by a deviation and with a non-zero id are marked as sent.
			// The invoice flags below are still updated for cancelled entries.
			if ((objSapApuntes.isNullAnuladoDesvio() || !objSapApuntes.getAnuladoDesvio())
					&& objSapApuntes.getNSapApuntes() != 0) {
				objSapApuntes.setCodEstado(CenCmbShared.getGlobalCteString(conn, "CMB_note_state_send", bundle));
				objSapApuntes.setFechaEnvioExtended(datToday);
				//Se actualiza la fecha y hora de actualización
				objSapApuntes.setFecHorActExtended(datToday);
				objSapApuntes.update(conn);
			}
			// Without a multi-concept parent, only the invoice is flagged. With one, the parent
			// and then the invoice, if any, get the same flag.
			if (objSapApuntes.isNullNFactMulticoncPadre()) {
				if (!objSapApuntes.isNullNFacturas()) {
					objFacturas = CencmbFacturas.read(conn, objSapApuntes.getNFacturas());
					if (objFacturas != null) {
						if (!objSapApuntes.isNullAnuladoDesvio()
								&& objSapApuntes.getAnuladoDesvio()) {
							// A cancelled deviation sets the economic-system send flag to false.
							// Every other case sets it to true.
							objFacturas.setFlagEnvioSistEcon(false);
						} else {
							objFacturas.setFlagEnvioSistEcon(true);
						}
						//Se actualiza la fecha y hora de actualización
						objFacturas.setFecHorActExtended(datToday);
						objFacturas.update(conn);
					}
				}
			} else {
				objFactMulticoncPadre = CencmbFactMulticoncPadre.read(conn,
						objSapApuntes.getNFactMulticoncPadre());
				if (objFactMulticoncPadre != null) {
					if (!objSapApuntes.isNullAnuladoDesvio()
							&& objSapApuntes.getAnuladoDesvio()) {
						objFactMulticoncPadre.setFlagEnvioSistEcon(false);
					} else {
						objFactMulticoncPadre.setFlagEnvioSistEcon(true);
					}
					//Se actualiza la fecha y hora de actualización
					objFactMulticoncPadre.setFecHorActExtended(datToday);
					objFactMulticoncPadre.update(conn);
					if (!objSapApuntes.isNullNFacturas()) {
						objFacturas = CencmbFacturas.read(conn, objSapApuntes.getNFacturas());
						if (objFacturas != null) {
							if (!objSapApuntes.isNullAnuladoDesvio()
									&& objSapApuntes.getAnuladoDesvio()) {
								objFacturas.setFlagEnvioSistEcon(false);
							} else {
								objFacturas.setFlagEnvioSistEcon(true);
							}
							//Se actualiza la fecha y hora de actualización
							objFacturas.setFecHorActExtended(datToday);
							objFacturas.update(conn);
						}
					}
				}
			}
		}
	}
}
