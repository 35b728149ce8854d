package com.cydenex.ocen.combustibles.domain.ratios;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOfficeControlDataGenerationServlet;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Builds the deviation records between the firm ratio and the intermediate ratio, for SIE entries
 * and for dispatch notes, and resolves the intermediate ratio and its cut-off date. All methods
 * work on the caller's Connection and never commit.
 */
public class CenCmbCommonProcessRatiosContables {

	/**
	 * inserta un registro de desvio entre el ratio firme e intermedio para el
	 * apunte SIE.
	 * 
	 * @param 	dbPool						Pool de conexiones.
	 * @param	conn						Objeto Connection.
	 * @param	cmbApunteFir				Objeto CencmbRatiosSieCcApuntes con los
	 * 										datos del apunte de RatiosSieCc del
	 * 										ratio firme.
	 * @param	nRatiosSieCcApuntesCon		Numero de RatiosSieCcApuntes del
	 * 										ratio intermedio.
	 * @param	strDocSoporteType			Indicador del tipo desvio que
	 * 										corresponde aplicar.
	 * @param	importe						Importe correspondiente al desvio.
	 * @param	quantity					Cantidad correspondiente al desvio.
	 * @param	log							Trace de trazas.
	 * @param	errorBundle					ResourceBundle para la obtencion de
	 * 										mensajes de error traducidos.
	 */
	public static void insertDeviationSie(	Pool dbPool,
											Connection conn,
											CencmbRatiosSieCcApuntes cmbApunteFir,
											long nRatiosSieCcApuntesCon,
											String strDocSoporteType,
											double importe,
											double quantity,
											Log log,
											ResourceBundle errorBundle)
		throws Exception
	{
		// Solo insertamos el registro de desvios, si el importe es diferente
		// de cero.
		if ( importe!=0 ) {
			// A zero importe skips the row even when quantity is non-zero; nRatiosSieCcApuntesCon
			// is used only in the trace.
			CencmbRatiosSieCcDesvios cmbDeviation = new CencmbRatiosSieCcDesvios();
			// The id is obtained before REF_SIST_ORIG is built below, because that value appends
			// getNRatiosSieCcDesvio to the SIE origin constant.
			cmbDeviation.newId(conn);
			// The update timestamp is the current time when the row is built, not the ratio date.
			cmbDeviation.setFecHorActExtended( new Date(new java.util.Date().getTime()) );
			cmbDeviation.setCodCentral( cmbApunteFir.getCodCentral() );

			// Optional columns are copied only when set on the firm entry, so a null there stays
			// null on the deviation.
			if ( !cmbApunteFir.isNullCodGrupo() ) {
				cmbDeviation.setCodGrupo( cmbApunteFir.getCodGrupo() );
			}

			cmbDeviation.setCodTipoCombustible( cmbApunteFir.getCodTipoCombustible() );
			cmbDeviation.setCodSubtipoCombustible( cmbApunteFir.getCodSubtipoCombustible() );

			if ( !cmbApunteFir.isNullNCombustible() ) {
				cmbDeviation.setNCombustible( cmbApunteFir.getNCombustible() );
			}

			cmbDeviation.setNDatosNivelAgr( cmbApunteFir.getNDatosNivelAgr() );
			cmbDeviation.setCodTipoOperacion( cmbApunteFir.getCodTipoOperacion() );

			// Obtenemos el documento soporte correspondiente al desvio SIE.
			cmbDeviation.setDocSoporte( CenCmbSieUtil.getDocSoporteDeviation(	dbPool,
																				conn,
																				cmbApunteFir.getNRatiosConsumo(),
																				cmbApunteFir.getNDatosNivelAgr(),
																				cmbApunteFir.getCodTipoOperacion(),
																				cmbApunteFir.getFechaRatio(),
																				strDocSoporteType,
																				errorBundle,
																				cmbApunteFir.getCodTipoCombustible(),
																				cmbApunteFir.getCodSubtipoCombustible() ) );

			// El campo REF_SIST_ORIG se rellena con el origen de sistema SIE
			// + nRatiosSieCcDesvio
			cmbDeviation.setRefSistOrig(CenCmbShared.getGlobalCteString(conn,
																		"CMB_SIE_SYSTEM_ORIGIN",
																		errorBundle) + cmbDeviation.getNRatiosSieCcDesvio());

			if ( !cmbApunteFir.isNullTipoPeaje() ) {
				cmbDeviation.setTipoPeaje( cmbApunteFir.getTipoPeaje() );
			}

			cmbDeviation.setFechaRatio(cmbApunteFir.getFechaRatio());

			if ( !cmbApunteFir.isNullFechaTransitos() ) {
				cmbDeviation.setFechaTransitos(cmbApunteFir.getFechaTransitos());
			}

			cmbDeviation.setImporte(importe);

			if ( !cmbApunteFir.isNullNUnidadSumin() ) {
				cmbDeviation.setNUnidadSumin(cmbApunteFir.getNUnidadSumin());
			}

			cmbDeviation.setCantidadFisica(quantity);

			if ( !cmbApunteFir.isNullCodUnidadFisica() ) {
				cmbDeviation.setCodUnidadFisica(cmbApunteFir.getCodUnidadFisica());
			}

			if ( !cmbApunteFir.isNullNSumin() ) {
				cmbDeviation.setNSumin(cmbApunteFir.getNSumin());
			}

			cmbDeviation.setNRatiosConsumo(cmbApunteFir.getNRatiosConsumo());
			cmbDeviation.setNUsuario(cmbApunteFir.getNUsuario());
			cmbDeviation.setReferencia(cmbApunteFir.getReferencia());

			cmbDeviation.insert(conn);

			log.trace("insertDeviationSie. FIR=" +
							cmbApunteFir.getNRatiosSieCcApuntes() +
							" CON=" +
							nRatiosSieCcApuntesCon +
							" ==> DES=" +
							cmbDeviation.getNRatiosSieCcDesvio());
		}
	}

	/**
	 * genera los registros de desvio entre los ratios: intermedio y
	 * firme para las notas de despacho.
	 * 
	 * @param	conn					Objeto Connection.
	 * @param	nRatiosConsumoFir		Numero de ratio firme.
	 * @param	log						Trace de trazas.
	 * @param	codCentral				Codigo de central.
	 * @param	dateRatio				Fecha del ratio consumo.
	 * @param	errorBundle				ResourceBundle para la obtencion de
	 * 									mensajes de error traducidos.
	 */
	public static void generateDeviationOffice(	Connection conn, 
												long nRatiosConsumoFir,
												Log log,
												long codCentral,
												Date dateRatio,
												ResourceBundle errorBundle)
		throws Exception
	{
		log.trace("Begin CenCmbCommonProcessRatiosContables.generateDeviationOffice");
		boolean booDeviation = true;
		boolean booFind = false;
		CencmbInfoDespacho cmbInfoFir;
		CencmbInfoDespacho cmbInfoCon = null;
		List lstNotesFir;
		List lstNotesCon = new ArrayList();

		long nRatiosConsumoCon = getRatioContable(	conn, 
													codCentral,
													dateRatio);

		// Without an intermediate ratio, or with no active booked notes for it, no deviation rows
		// are written at all, not even full-value ones for the firm notes.
		if (nRatiosConsumoCon==0) {
			booDeviation = false;
		}
		else {
			lstNotesCon = CencmbInfoDespacho.search(conn, "N_RATIOS_CONSUMO = " +
														nRatiosConsumoCon +
														" AND FLAG_ACTIVO = 1" +
														" AND ID_HECHO_CONTABLE IS NOT NULL",
													"");

			// Si no tenemos registros en la tabla CENCMB_INFO_DESPACHOS para
			// el numero de ratios de consumo intermedio, no podemos continuar.
			if ( lstNotesCon.isEmpty() ) {
				booDeviation = false;
			}
		}

		if (booDeviation) {
			// Firm notes are not filtered on ID_HECHO_CONTABLE, unlike intermediate notes, so
			// every active firm note gets exactly one deviation row.
			lstNotesFir = CencmbInfoDespacho.search(conn, "N_RATIOS_CONSUMO = " +
															nRatiosConsumoFir +
															" AND FLAG_ACTIVO = 1",
													"");

			// Obtenemos los desvios por cada nota de despacho del ratio firme,
			// tomando como base de comparacion el ratio intermedio.
			for (int i=0; i<lstNotesFir.size(); i++) {
				cmbInfoFir = (CencmbInfoDespacho)lstNotesFir.get(i);

				booFind = false;

				for (int j=0; j<lstNotesCon.size(); j++) {
					cmbInfoCon = (CencmbInfoDespacho)lstNotesCon.get(j);

					// A pair matches when both notes carry a central code and either neither
					// carries a group or both carry the same group, and fuel type and subtype are
					// equal. A note with a group never matches one without. The first match wins,
					// so later duplicates in lstNotesCon are ignored.
					if ( !cmbInfoFir.isNullCodCentral() && !cmbInfoCon.isNullCodCentral() &&
						cmbInfoFir.isNullCodGrupo() && cmbInfoCon.isNullCodGrupo() &&
						cmbInfoFir.getCodTipoCombustible()==cmbInfoCon.getCodTipoCombustible() &&
						cmbInfoFir.getCodSubtipoCombustible()==cmbInfoCon.getCodSubtipoCombustible() )
					{
						booFind = true;
						break;
					}
					else if ( !cmbInfoFir.isNullCodCentral() && !cmbInfoCon.isNullCodCentral() &&
						!cmbInfoFir.isNullCodGrupo() && !cmbInfoCon.isNullCodGrupo() &&
						cmbInfoFir.getCodGrupo()==cmbInfoCon.getCodGrupo() &&
						cmbInfoFir.getCodTipoCombustible()==cmbInfoCon.getCodTipoCombustible() &&
						cmbInfoFir.getCodSubtipoCombustible()==cmbInfoCon.getCodSubtipoCombustible() )
					{
						booFind = true;
						break;
					}
				}

				// When no intermediate note matched, cmbInfoCon still points at the last note
				// examined, but insertDeviationOffice reads it only when booFind is true, so an
				// unmatched firm note is stored with its full firm values.
				insertDeviationOffice(conn, cmbInfoFir, cmbInfoCon, booFind, log);
			}
		}

		log.trace("End CenCmbCommonProcessRatiosContables.generateDeviationOffice");
	}

	/**
	 * inserta un registro de desvio para la nota de despacho.
	 * 
	 * @param	conn					Objeto Connection.
	 * @param	cmbInfoFir				CencmbInfoDespacho con las cantidades
	 * 									correspondientes al ratio firme.
	 * @param	cmbInfoCon				CencmbInfoDespacho con las cantidades
	 * 									correspondientes al ratio intermedio.
	 * @param	findNoteContable		Indicador de si se ha encontrado la nota
	 * 									de ratios intermedio correspondiente.
	 * 									Si es true, se puede calcular la diferencia.
	 * @param	log						Objeto Trace.
	 */
	public static void insertDeviationOffice(Connection conn,
												CencmbInfoDespacho cmbInfoFir,
												CencmbInfoDespacho cmbInfoCon,
												boolean findNoteContable,
												Log log)
		throws Exception
	{
		CencmbInfoDespachoDesvios cmbDesvios = new CencmbInfoDespachoDesvios();
		cmbDesvios.newId(conn);
		cmbDesvios.setFecHorActExtended( new Date(new java.util.Date().getTime()) );

		// Inicializamos los campos de cantidades y terminos de la tabla
		// CENCMB_INFO_DESPACHOS_DESVIOS al valor por defecto.
		CenCmbOfficeControlDataGenerationServlet.initializeOfficeInfoDataDeviation(cmbDesvios);

		// These setters run after the default initialisation above, so their values are the ones
		// stored; quantity and term fields not assigned below keep those defaults.
		cmbDesvios.setNUsuario( cmbInfoFir.getNUsuario() );
		cmbDesvios.setNRatiosConsumo( cmbInfoFir.getNRatiosConsumo() );
		cmbDesvios.setFlagActivo(true);
		cmbDesvios.setCodTipoCombustible( cmbInfoFir.getCodTipoCombustible() );
		cmbDesvios.setCodSubtipoCombustible( cmbInfoFir.getCodSubtipoCombustible() );
		cmbDesvios.setUnidadFisica( cmbInfoFir.getUnidadFisica() );
		cmbDesvios.setPeriodo(cmbInfoFir.getPeriodo());

		if ( !cmbInfoFir.isNullCodCentral() ) {
			cmbDesvios.setCodCentral( cmbInfoFir.getCodCentral() );
		}

		if ( !cmbInfoFir.isNullCodGrupo() ) {
			cmbDesvios.setCodGrupo( cmbInfoFir.getCodGrupo() );
		}

		if (findNoteContable) {
			// Each deviation is firm minus intermediate; for example, firm CantExistencias 120 and
			// intermediate 100 store 20, while firm 80 against 100 stores -20.
			cmbDesvios.setValExistencias(	cmbInfoFir.getValExistencias() -
											cmbInfoCon.getValExistencias());
			cmbDesvios.setCantExistencias(	cmbInfoFir.getCantExistencias() -
											cmbInfoCon.getCantExistencias());
			cmbDesvios.setCantRegulExistencias(	cmbInfoFir.getCantRegulExistencias() -
												cmbInfoCon.getCantRegulExistencias());
			cmbDesvios.setTermExistencias(	cmbInfoFir.getTermExistencias() -
											cmbInfoCon.getTermExistencias());
			cmbDesvios.setTermRegulExistencias( cmbInfoFir.getTermRegulExistencias() -
												cmbInfoCon.getTermRegulExistencias());
			cmbDesvios.setValRegulExistencias(	cmbInfoFir.getValRegulExistencias() -
												cmbInfoCon.getValRegulExistencias());
		}
		else {
			// With no matching intermediate note the intermediate side counts as zero, so the firm
			// values are copied unchanged.
			cmbDesvios.setValExistencias(cmbInfoFir.getValExistencias());
			cmbDesvios.setCantExistencias(cmbInfoFir.getCantExistencias());
			cmbDesvios.setCantRegulExistencias(cmbInfoFir.getCantRegulExistencias());
			cmbDesvios.setTermExistencias(cmbInfoFir.getTermExistencias());
			cmbDesvios.setTermRegulExistencias(cmbInfoFir.getTermRegulExistencias());
			cmbDesvios.setValRegulExistencias(cmbInfoFir.getValRegulExistencias());

		}

		if (findNoteContable) {
			cmbDesvios.setValCompras(	cmbInfoFir.getValCompras() -
										cmbInfoCon.getValCompras());
			cmbDesvios.setCantCompras(	cmbInfoFir.getCantCompras() -
										cmbInfoCon.getCantCompras());
			cmbDesvios.setCantRegulCompras(	cmbInfoFir.getCantRegulCompras() -
											cmbInfoCon.getCantRegulCompras());
			cmbDesvios.setTermCompras(	cmbInfoFir.getTermCompras() -
										cmbInfoCon.getTermCompras());
			cmbDesvios.setTermRegulCompras(	cmbInfoFir.getTermRegulCompras() -
											cmbInfoCon.getTermRegulCompras());
		}
		else {
			cmbDesvios.setValCompras(cmbInfoFir.getValCompras());
			cmbDesvios.setCantCompras(cmbInfoFir.getCantCompras());
			cmbDesvios.setCantRegulCompras(cmbInfoFir.getCantRegulCompras());
			cmbDesvios.setTermCompras(cmbInfoFir.getTermCompras());
			cmbDesvios.setTermRegulCompras(cmbInfoFir.getTermRegulCompras());
		}

		if (findNoteContable) {
			cmbDesvios.setValConsumos(	cmbInfoFir.getValConsumos() -
										cmbInfoCon.getValConsumos());
			cmbDesvios.setCantConsumos(	cmbInfoFir.getCantConsumos() -
										cmbInfoCon.getCantConsumos());
			cmbDesvios.setCantRegulConsumos(	cmbInfoFir.getCantRegulConsumos() -
												cmbInfoCon.getCantRegulConsumos());
			cmbDesvios.setTermConsumos(	cmbInfoFir.getTermConsumos() -
										cmbInfoCon.getTermConsumos());
			cmbDesvios.setTermConsumosPila(	cmbInfoFir.getTermConsumosPila() -
											cmbInfoCon.getTermConsumosPila());
			cmbDesvios.setTermRegulConsumosPila(	cmbInfoFir.getTermRegulConsumosPila() -
													cmbInfoCon.getTermRegulConsumosPila());
		}
		else {
			cmbDesvios.setValConsumos(cmbInfoFir.getValConsumos());
			cmbDesvios.setCantConsumos(cmbInfoFir.getCantConsumos());
			cmbDesvios.setCantRegulConsumos(cmbInfoFir.getCantRegulConsumos());
			cmbDesvios.setTermConsumos(cmbInfoFir.getTermConsumos());
			cmbDesvios.setTermConsumosPila(cmbInfoFir.getTermConsumosPila());
			cmbDesvios.setTermRegulConsumosPila(cmbInfoFir.getTermRegulConsumosPila());
		}

		if (findNoteContable) {
			cmbDesvios.setCantExpediciones(	cmbInfoFir.getCantExpediciones() -
											cmbInfoCon.getCantExpediciones());
			cmbDesvios.setTermExpediciones(	cmbInfoFir.getTermExpediciones() -
											cmbInfoCon.getTermExpediciones());
		}
		else {
			cmbDesvios.setCantExpediciones(cmbInfoFir.getCantExpediciones());
			cmbDesvios.setTermExpediciones(cmbInfoFir.getTermExpediciones());
		}

		if (findNoteContable) {
			cmbDesvios.setCantTrasvases(	cmbInfoFir.getCantTrasvases() -
											cmbInfoCon.getCantTrasvases());
			cmbDesvios.setTermTrasvases(	cmbInfoFir.getTermTrasvases() -
											cmbInfoCon.getTermTrasvases());
		}
		else {
			cmbDesvios.setCantTrasvases(cmbInfoFir.getCantTrasvases());
			cmbDesvios.setTermTrasvases(cmbInfoFir.getTermTrasvases());
		}

		if (findNoteContable) {
			cmbDesvios.setValPeajeFijo(	cmbInfoFir.getValPeajeFijo() -
										cmbInfoCon.getValPeajeFijo());
			cmbDesvios.setValPeajeVar(	cmbInfoFir.getValPeajeVar() -
										cmbInfoCon.getValPeajeVar());
		}
		else {
			cmbDesvios.setValPeajeFijo(cmbInfoFir.getValPeajeFijo());
			cmbDesvios.setValPeajeVar(cmbInfoFir.getValPeajeVar());
		}

		cmbDesvios.insert(conn);

		if (findNoteContable) {
			log.trace("insertDeviationOffice. FIR=" +
							cmbInfoFir.getNInfoDespacho() +
							" CON=" +
							cmbInfoCon.getNInfoDespacho() +
							" ==> DES=" +
							cmbDesvios.getNInfoDespachoDesvio());
		}
		else {
			log.trace("insertDeviationOffice. FIR=" +
							cmbInfoFir.getNInfoDespacho() +
							" CON=0" +
							" ==> DES=" +
							cmbDesvios.getNInfoDespachoDesvio());
		}
	}

	/**
	 * Obtiene el ratio contable de la central.
	 * 
	 * @param 	conn					connection a la base de datos.
	 * @param 	codCentral				Codigo de central.
	 * @param 	dateRatio				Fecha del ratio.
	 * 
	 * @return	Numero de ratio.
	 */
	public static long getRatioContable(	Connection conn,
											long codCentral,
											Date dateRatio)
		throws Exception
	{
		// Zero means no intermediate ratio was found, and generateDeviationOffice relies on that
		// value to skip deviations.
		long nRatiosConsumo = 0;
		List lstRatiosCon;

		StringBuffer sbWhere = new StringBuffer(500);

		sbWhere.append("COD_CENTRAL = ").append(codCentral);

		sbWhere.append(" AND COD_TIPO_RATIO = '");
		sbWhere.append("CON").append("'");

		sbWhere.append(" AND FEC_RATIO = TO_DATE('");
		sbWhere.append(CenCmbDate.getDateString(dateRatio));
		sbWhere.append("', 'YYYY/MM/DD')");

		// The search passes an empty order, so with several intermediate ratios for the central
		// and date the one taken is whichever comes first.
		lstRatiosCon = CencmbRatiosConsumo.search(conn, sbWhere.toString(), "");

		if (!lstRatiosCon.isEmpty()) {
			CencmbRatiosConsumo cmbRatiosConsumo = (CencmbRatiosConsumo)lstRatiosCon.get(0);

			nRatiosConsumo = cmbRatiosConsumo.getNRatiosConsumo();
		}

		return nRatiosConsumo;
	}

	/**
	 * Obtiene la fecha y nos asegura que este establecida la fecha en el firme.
	 * 
	 * @param 	conn					connection a la base de datos.
	 * @param 	dateRatio				Fecha del ratio.
	 * @param 	setFechaCorte			si es true establecemos la fecha de corte en el ratio.
	 * @param 	cmbRatiosConsumo		objeto de la base de datos RatioConsumo
	 * @param 	fechaCorte				fecha de corte a establecer.
	 * 
	 * @return	fecha de corte de control de datos contable.
	 */
	public static Date getFechaCorteCierreContable(	Connection conn,
													Date dateRatio,
													boolean setFechaCorte,
													CencmbRatiosConsumo cmbRatiosConsumo,
													Date fechaCorte)
		throws Exception
	{
		List lstRatiosCon;
		StringBuffer sbWhere = new StringBuffer(500);
		CencmbRatiosConsumo cmbRatio;
		Date datFechaCorte = null;

		// The date goes through CenCmbDate.getDateString and must match the 'YYYY/MM/DD' mask
		// given to TO_DATE.
		sbWhere.append("COD_TIPO_RATIO = '");
		sbWhere.append("CON").append("'");
		sbWhere.append(" AND FEC_RATIO = TO_DATE('");
		sbWhere.append(CenCmbDate.getDateString(dateRatio));
		sbWhere.append("', 'YYYY/MM/DD')");
		sbWhere.append(" AND FECHA_CORTE IS NOT NULL");

		lstRatiosCon = CencmbRatiosConsumo.search(conn, sbWhere.toString(), "");
		if (lstRatiosCon.isEmpty()) {
			// Only when no intermediate ratio for the date has a cut-off yet is the supplied
			// fechaCorte used. It is written to cmbRatiosConsumo only when setFechaCorte is true,
			// and it is returned even if null.
			datFechaCorte = fechaCorte;
			if (setFechaCorte) {
				cmbRatiosConsumo.setFechaCorte(datFechaCorte);
				cmbRatiosConsumo.update(conn);
			}
		} else {
			// The search has no COD_CENTRAL filter, so a cut-off date already set on any central's
			// intermediate ratio for that date is reused. In this branch the given ratio is always
			// updated, whatever setFechaCorte says.
			cmbRatio = (CencmbRatiosConsumo)lstRatiosCon.get(0);
			datFechaCorte = cmbRatio.getFechaCorte();
			cmbRatiosConsumo.setFechaCorte(datFechaCorte);
			cmbRatiosConsumo.update(conn);
		}
		
		return datFechaCorte;
	}

}
