package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbValueInitialPPRatios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUsConcept;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbConceptsFrameRecord;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbFrameRecord;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class CenCmbMonthlyValorationConceptsHelper {
	private static final double _ZERO = 0.0;
	private static final int _INI_SIZE = 100;
	private static final int _SCALE = 12; // Reajuste a aplicar a los costes
											// reales de cada concepto para su
											// redondeo.


	/** Returns a string representation of this object. */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Metodo para calcular la valoracion de un concepto.
	 * 
	 * 
	 * @param frame
	 * @param concept
	 * @param sumBuyInCentral
	 * @param buyMonthNotZero
	 * @param frameAnt
	 * @param costFirstFrame
	 * @param booChangeStateCFI
	 * @param costConcept
	 * @param costFrame
	 * @return
	 */
	public static double calculateConceptValoration(CenCmbFrameRecord frame,
			CenCmbConceptsFrameRecord concept, double sumBuyInCentral,
			boolean buyMonthNotZero, CenCmbFrameRecord frameAnt,
			double costFirstFrame, boolean booChangeStateCFI,
			double costConcept, double costFrame) {

		// Compara con tolerancia de dos decimales.
		ComparatorDouble comp = new ComparatorDouble(2);
		// Default valuation is the cost of the first frame times the decrease in quantity, taken
		// as negative. It is replaced below when there is a previous frame, the concept has
		// prebill plus deviations, and there were purchases in the month.
		double valoracion = -1 * costFirstFrame * frame.getAmounDecrease();
		Log.getInstance().trace("valoracion: " + Double.toString(valoracion));
		if (frameAnt != null && concept.getPrefactMasDesv() != null
				&& buyMonthNotZero) {

			valoracion = frameAnt.getPrevCost() * frameAnt.getExistIni();

		}

		// This spreads the frame valuation over the concept by its share of the frame cost. For
		// example, a concept cost of 30 against a frame cost of 120 turns 400 into 100. A frame
		// cost that is zero to two decimals gives zero instead of dividing.
		if (!comp.equal(costFrame, _ZERO)) {
			valoracion = (costConcept * valoracion) / costFrame;
		} else {
			valoracion = _ZERO;
		}

		// This check runs after the proportional step so that a zero starting stock cancels
		// whatever it produced.
		if (!booChangeStateCFI && comp.equal(frame.getIniExist(), _ZERO)) { // Sin existencias
																// iniciales la
																// valoracion es cero.
			valoracion = _ZERO;
		}

		// When the CFI state changes and there were no purchases in the month, prebill plus
		// deviations is left out.
		if (!booChangeStateCFI || (booChangeStateCFI && buyMonthNotZero)) {
			valoracion += concept.getPrefactMasDesv();
		}
		Log.getInstance().trace(
				"valoracion + PyD: " + Double.toString(valoracion));

		if (booChangeStateCFI) {
			valoracion *= frame.getCantidadEstCentral();
		}
		Log.getInstance().trace("valoracion: " + Double.toString(valoracion));

		// sumBuyInCentral is a divisor here. With double arithmetic a zero gives infinity or NaN,
		// not an exception.
		valoracion = valoracion / sumBuyInCentral;
		Log.getInstance().trace("valoracion: " + Double.toString(valoracion));

		// This divisor must match the quantity chosen by buyMonthNotZero: the real central
		// quantity when there were purchases, otherwise the estimated one.
		if (booChangeStateCFI) {
			valoracion = valoracion
					/ (buyMonthNotZero ? frame.getCantidadCentral().doubleValue()
							: frame.getCantidadEstCentral().doubleValue());
			Log.getInstance()
					.trace("valoracion: " + Double.toString(valoracion));
		}

		return valoracion;

	}

	/**
	 * Calcula el coste real para un concepto concreto.
	 * 
	 * @param sbQuery
	 * @param indicator
	 * @param conn
	 * @param bundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @return double
	 */
	public static double getBillCostByConcept(StringBuffer sbQuery,
			String indicator, Connection conn, ResourceBundle bundle)
			throws BusinessRuleException, SQLException {
		double realCoste = _ZERO;
		/* Se sustituyen el estado y el filtro de fecha de la consulta recibida */
		int index1 = "(COD_ESTADO='".length();
		if (indicator == null || indicator.equals("CRE")) { // Indicador del
																// coste real.
			if (sbQuery.toString().trim().length() > 0) {
				int iNDEX = sbQuery.toString().indexOf("'".charAt(0), index1);
				sbQuery.replace(
						index1,
						iNDEX,
						CenCmbShared.getGlobalCteString(conn,
								"CMB_state_bill_asociated", bundle));
				// Only the first FEC_DESDE is turned into a MES_CONTAB filter restricted to bills
				// with a deviation group and version 1.
				index1 = sbQuery.toString().indexOf("FEC_DESDE");
				sbQuery.replace(
						index1,
						index1 + "FEC_DESDE".length(),
						"N_GRUPO_DESVIOS IS NOT NULL AND COD_VERSION=1 AND MES_CONTAB");
			}
			Log.getInstance().trace(sbQuery.toString());
			// Any indicator other than null or "CRE" leaves the cost at zero. An empty query skips
			// the rewrite and is passed on unchanged.
			realCoste = CencmbFacturas.sumImpFact2(conn, sbQuery.toString());
		}
		return realCoste;

	}

	/**
	 * Devuelve el coste medio ponderado acumulado del "concepto del marco".
	 * 
	 * @param nConceptosMarco
	 * @param frame
	 * @param month
	 * @param conn
	 * @throws SQLException
	 */
	public static double getConceptCostePeriodoAcum(long nConceptosMarco,
			CenCmbFrameRecord frame, Date month, Connection conn)
			throws SQLException {

		CencmbValorCompraUsConcept concept = null;
		double result = _ZERO;
		StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
		sbQuery.append("FEC_RATIO=TO_DATE('")
				.append(CenCmbDate.getDateString(month))
				.append("', 'YYYY-MM-DD')");
		if (frame.getCodCentral() != null) {
			sbQuery.append(" AND COD_CENTRAL='").append(frame.getCodCentral())
					.append("'");
		}
		// Only the newest ratio (first by FEC_HOR_ACT DESC) is used here. getValorCompraUsConcept
		// instead accepts every ratio of the month.
		List vList = CencmbRatiosConsumo.search(conn, sbQuery.toString(),
				"FEC_HOR_ACT DESC");
		// If no ratio, purchase value or concept row is found, the result stays zero.
		if (vList.size() > 0) {
			CencmbRatiosConsumo ratio = (CencmbRatiosConsumo) vList.get(0);
			sbQuery = new StringBuffer(_INI_SIZE);
			sbQuery.append("N_RATIOS_CONSUMO=")
					.append(ratio.getNRatiosConsumo())
					.append(" AND N_UNIDAD_SUMIN=")
					.append(frame.getNUnidadSumin())
					.append(" AND N_MARCOS_ENTREGA=")
					.append(frame.getNMarcosEntrega());
			vList = CencmbValorCompraUs.search(conn, sbQuery.toString(), "");
			if (vList.size() > 0) {
				CencmbValorCompraUs pVCUs = (CencmbValorCompraUs) vList.get(0);
				sbQuery = new StringBuffer(_INI_SIZE);
				sbQuery.append("N_VALOR_COMPRA_US=")
						.append(pVCUs.getNValorCompraUs())
						.append(" AND N_CONCEPTOS_MARCO=")
						.append(nConceptosMarco);
				vList = CencmbValorCompraUsConcept.search(conn,
						sbQuery.toString(), "");
				if (vList.size() > 0) {
					concept = (CencmbValorCompraUsConcept) vList.get(0);
					result = concept.getCostePeriodoAcum();
				}
			}
		}
		return result;
	}

	/**
	 * Devuelve el coste estimado o el real del concepto segun el indicador.
	 * 
	 * @param concept
	 * @param strInd
	 * @return
	 */
	public static double getCostOfConcept(CenCmbConceptsFrameRecord concept,
			String strInd) {
		Double douCoste = null;
		// "CEI" or null selects the estimated cost; any other indicator selects the real cost. A
		// missing cost counts as zero.
		if (strInd == null || strInd.equals("CEI")) {
			douCoste = concept.getCosteEstConcept();
		} else {
			douCoste = concept.getCosteConcept();
		}
		double douCost;
		if (douCoste == null) {
			douCost = _ZERO;
		} else {
			douCost = douCoste.doubleValue();
		}
		return douCost;
	}

	/**
	 * Método para contabilizar los desvíos por conceptos cuando se cierra el
	 * mes.
	 * 
	 * @param sbQuery
	 * @param indicator
	 * @param datFirstDay
	 * @param frame
	 * @param previous
	 * @param conn
	 * @param bundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void getDeviationEstCostByConcept(StringBuffer sbQuery,
			String indicator, Date datFirstDay, CenCmbFrameRecord frame,
			boolean previous, Connection conn, ResourceBundle bundle)
			throws BusinessRuleException, SQLException {
		double douEstCoste = _ZERO;
		double douAux = _ZERO; // Coste en caso de regularizacion.
		StringBuffer sbAux = new StringBuffer(_INI_SIZE);
		/**
		 * Parámetro "asociar estructura de desvíos a US" de la empresa de la
		 * unidad de suministro.
		 */
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn,
				frame.getNUnidadSumin());
		String asoDistintasUS = CenCmbParamFuncComb.getParamStringByCompany(
				conn, cmbUS.getCodEmpresa(),
				"MEJ_RQ03_V2013_EON_ASOC_EST_DIST_US", bundle);
		List listDesvios = null;
		CencmbGrupoDesvios cmbDesvio = null;
		// The calculated-prebill state and "CON" are both accepted, so groups marked "CON" below
		// are still selected on later runs.
		sbQuery.append("(COD_ESTADO ='");
		sbQuery.append(CenCmbShared.getGlobalCteString(conn,
				"CMB_state_prebill_calculated", bundle)).append("'");
		sbQuery.append(" OR COD_ESTADO ='").append("CON").append("'");
		// The month is compared as a YYYYMM number taken from the YYYY-MM-DD date string. When
		// previous is set, earlier months are included.
		sbQuery.append(") AND TO_NUMBER(TO_CHAR(MES_CONTAB,'YYYYMM')) ")
				.append(previous ? "<= " : "= ")
				.append(StringHelper.replaceString(CenCmbDate.getDateString(
						datFirstDay).substring(0, 7), "-", ""))
				.append(" AND N_GRUPO_DESVIOS IN (")
				.append("SELECT FACT.N_GRUPO_DESVIOS FROM CENCMB_FACTURAS FACT")
				.append(" WHERE N_CONCEPTOS_MARCO = 0)");
		if (previous) {
			sbAux.append(sbQuery);
			int iNDEX = sbQuery.toString().indexOf("<=");
			sbAux.replace(iNDEX, iNDEX + 2, "=");
		}
		// This points just past "N_CONCEPTOS_MARCO = " inside the subquery. Each concept id
		// overwrites the previous one up to, but not including, the final ")".
		int iNDEX = sbQuery.toString().indexOf("N_CONCEPTOS_MARCO =")
				+ "N_CONCEPTOS_MARCO = ".length();
		CenCmbConceptsFrameRecord item = null;
		if (indicator == null || indicator.equals("CEI")) {
			Iterator iter = frame.getConcepts().values().iterator();
			while (iter.hasNext()) {
				item = (CenCmbConceptsFrameRecord) iter.next();
				sbQuery.replace(iNDEX, sbQuery.length() - 1,
						Long.toString(item.getNConceptosMarco()));
				Log.getInstance().trace(sbQuery.toString());
				// Si el mes de contabilizacion es menor, se lee la prefactura.
				if (previous) {
					sbAux.replace(iNDEX, sbAux.length() - 1,
							Long.toString(item.getNConceptosMarco()));
					douAux = CencmbPrefacturas
							.sumImpPrefact2(conn, sbAux.toString());
				} else {
					douAux = douEstCoste;
				}
				if (item.getPrefactMasDesv() == null) {
					item.setPrefactMasDesv(new Double(douAux));
				} else {
					item.setPrefactMasDesv(new Double(item.getPrefactMasDesv()
							.doubleValue() + douAux));
				}

				/**
				 * Si la empresa asocia la estructura de desvíos a la US, solo
				 * se suman y contabilizan los desvíos con facturas de esta
				 * unidad de suministro.
				 */
				if ("S".equals(asoDistintasUS)) {
					// Only groups that have a bill of this supply unit are summed. Each of them is
					// set to "CON" and recorded in the history.
					douEstCoste = _ZERO;
					// Recuperamos los desvios correspondientes al concepto del
					// marco.
					String strWhere = "";
					listDesvios = CencmbGrupoDesvios.search(conn,
							sbQuery.toString(), "");
					for (int i = 0; i < listDesvios.size(); i++) {
						cmbDesvio = (CencmbGrupoDesvios) listDesvios.get(i);
						// Buscamos los grupos de desvios de las facturas que
						// corresponden con la unidad de suministro.
						strWhere = "N_UNIDAD_SUMIN = "
								+ frame.getNUnidadSumin()
								+ " AND N_GRUPO_DESVIOS = "
								+ cmbDesvio.getNGrupoDesvios();
						if (CencmbFacturas.countByCriteria(conn, strWhere) > 0L) {
							douEstCoste += cmbDesvio.getImpDesvio();
							cmbDesvio.setCodEstado("CON");
							// The amount has already been added before the update. If the update
							// fails, the stack trace is printed and the loop goes on.
							try {
								cmbDesvio.update(conn);
								CenCmbValueInitialPPRatios
										.saveHistoricWithVersion(conn,
												"DES", "CON", datFirstDay,
												"Contabilización por cierre del mes",
												" ", cmbDesvio
														.getNGrupoDesvios(), 1L,
												0L);
							} catch (GcgcCorruptedRegisterException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					// Without the per-unit association, every matching group's deviation amount is
					// summed.
					douEstCoste = CencmbGrupoDesvios.sumImpDesvio(conn, sbQuery
							.toString());
				}
				Log.getInstance().trace("Coste Desvio: " + douEstCoste);
				item.setCostEstDesv(new Double(douEstCoste));

			}
		}
	}

	/**
	 * Metodo que calcula el Coste Real de los conceptos de los marcos y de sus
	 * desvios
	 * 
	 * @param sbQuery
	 * @param indicator
	 * @param conn
	 * @param bundle
	 * @param frame
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void getDeviationRealCostByConcept(StringBuffer sbQuery,
			String indicator, Connection conn, ResourceBundle bundle,
			CenCmbFrameRecord frame) throws BusinessRuleException, SQLException {
		double douRealCoste = _ZERO;
		int iNDEX = sbQuery.toString().indexOf("N_CONCEPTOS_MARCO =")
				+ "N_CONCEPTOS_MARCO = ".length();
		CenCmbConceptsFrameRecord item = null;
		if (indicator == null || indicator.equals("CRE")) {
			// The deviation-type filter is appended before the loop. The caller's query must
			// already contain "N_CONCEPTOS_MARCO =" followed by a value and a ")".
			sbQuery.append(" AND TIPO_DESVIO ='").append(
					CenCmbShared.getGlobalCteString(conn,
							"CMB_bill_deviation_type_rfa", bundle)).append(
					"'");
			Log.getInstance().trace(sbQuery.toString());
			Iterator iter = frame.getConcepts().values().iterator();
			while (iter.hasNext()) {
				item = (CenCmbConceptsFrameRecord) iter.next();
				// Each concept id replaces the text up to the next ")", so the closing parenthesis
				// is kept for the next pass.
				int INDEX_END = sbQuery.toString().indexOf(")", iNDEX);
				sbQuery.replace(iNDEX, INDEX_END, Long.toString(item
						.getNConceptosMarco()));
				Log.getInstance().trace(sbQuery.toString());
				douRealCoste = CencmbGrupoDesvios.sumImpDesvio(conn, sbQuery
						.toString());
				Log.getInstance().trace("Coste Desvio: " + douRealCoste);
				if (item.getCosteConcept() == null) {
					item.setCosteConcept(new Double(douRealCoste));
				} else {
					item.setCosteConcept(new Double(item.getCosteConcept()
							.doubleValue()
							+ douRealCoste));
				}

			}
		}
	}

	/**
	 * Metodo que devuleve los valores de los conceptos de los marcos En caso de
	 * regularizacion muestra el valor de nConceptosMarco en el mes
	 * correspondiente y distintos de igual a cero
	 * 
	 * @param sbQuery
	 * @param indicator
	 * @param datFirstDay
	 * @param frame
	 * @param previous
	 * @param conn
	 * @param bundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void getPrebillCostByConcept(StringBuffer sbQuery,
			String indicator, Date datFirstDay, CenCmbFrameRecord frame,
			boolean previous, Connection conn, ResourceBundle bundle)
			throws BusinessRuleException, SQLException {
		double douEstCoste = _ZERO;
		double douAux = _ZERO;
		StringBuffer sbAux = new StringBuffer(_INI_SIZE);
		CenCmbConceptsFrameRecord item = null;
		sbQuery.append("(COD_ESTADO='");
		sbQuery.append(CenCmbShared.getGlobalCteString(conn,
				"CMB_state_prebill_calculated", bundle)).append("'");
		sbQuery.append(" OR COD_ESTADO ='").append("CON").append("'");
		sbQuery.append(") AND FEC_DESDE = TO_DATE('")
				.append(CenCmbDate.getDateString(datFirstDay))
				.append("','YYYY-MM-DD') AND (N_CONCEPTOS_MARCO = 0)");
		int lENGTH = sbQuery.length() - 1;
		// The index points right after "=" with no space. The replacement overwrites " 0" up to
		// the final ")", giving "N_CONCEPTOS_MARCO =<id>)".
		int iNDEX = sbQuery.toString().indexOf("N_CONCEPTOS_MARCO =")
				+ "N_CONCEPTOS_MARCO =".length();
		if (previous) { // Si es de fecha anterior.
			sbAux.append(sbQuery);
			int iNDEX1 = sbQuery.toString().indexOf("FEC_DESDE =");
			sbQuery.replace(iNDEX1, iNDEX1 + "FEC_DESDE =".length(),
					"FEC_DESDE<=");
		}
		if (indicator == null || indicator.equals("CEI")) {
			Iterator iter = frame.getConcepts().values().iterator();
			while (iter.hasNext()) {
				item = (CenCmbConceptsFrameRecord) iter.next();
				sbQuery.replace(iNDEX, sbQuery.length() - 1,
						Long.toString(item.getNConceptosMarco()));
				Log.getInstance().trace("Search...");
				Log.getInstance().trace(sbQuery.toString());
				douEstCoste = CencmbPrefacturas.sumImpPrefact2(conn, sbQuery
						.toString());
				if (previous) { // Si es de fecha anterior.
					sbAux.replace(iNDEX, sbAux.length() - 1, Long
							.toString(item.getNConceptosMarco()));
					douAux = CencmbPrefacturas.sumImpPrefact2(conn, sbAux
							.toString());
				} else {
					douAux = douEstCoste;
				}
				// Prebill plus deviations accumulates. getDeviationEstCostByConcept adds to the
				// same value after this method.
				if (item.getPrefactMasDesv() == null) {
					item.setPrefactMasDesv(new Double(douAux));
				} else {
					item.setPrefactMasDesv(new Double(item.getPrefactMasDesv()
							.doubleValue()
							+ douAux));
				}
				// This holds the prebill amount of this concept only. getCostConceptsOfLinkFrame
				// may later overwrite it with a unit price.
				item.setCostEstPrebill(new Double(douEstCoste));
			}
		}
	}

	/**
	 * Coste medio ponderado acumulado de los conceptos.
	 * 
	 * @param conn
	 * @param frame
	 * @param month
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void setCostePeriodoAcum(Connection conn,
			CenCmbFrameRecord frame, Date month) throws BusinessRuleException,
			SQLException {
		double value = _ZERO;
		CenCmbConceptsFrameRecord item = null;
		Iterator iter = frame.getConcepts().values().iterator();
		while (iter.hasNext()) {
			item = (CenCmbConceptsFrameRecord) iter.next();
			value = getConceptCostePeriodoAcum(item.getNConceptosMarco(),
					frame, month, conn);
			// The accumulated weighted cost is added to any estimated cost already set; null is
			// treated as no cost yet.
			if (item.getCosteEstConcept() == null) {
				item.setCosteEstConcept(new Double(value));
			} else {
				item.setCosteEstConcept(new Double(item.getCosteEstConcept()
						.doubleValue()
						+ value));
			}

		}
	}

	/**
	 * Metodo para rellenar el coste previo de cada concepto de los marcos con
	 * el valor de compra del mes anterior.
	 * 
	 * @param lsFrames
	 * @param datFirstDay
	 * @param conn
	 * @param bundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void fillConceptCantidadValor(List lsFrames,
			Date datFirstDay, Connection conn, ResourceBundle bundle)
			throws BusinessRuleException, SQLException {

		CenCmbConceptsFrameRecord concept = null;
		CencmbValorCompraUsConcept pVCUsConcept = null;
		CenCmbFrameRecord frame = null;
		Iterator iframe = lsFrames.iterator();
		while (iframe.hasNext()) {
			frame = (CenCmbFrameRecord) iframe.next();
			Iterator iter = frame.getConcepts().values().iterator();
			while (iter.hasNext()) {
				concept = (CenCmbConceptsFrameRecord) iter.next();
				pVCUsConcept = getValorCompraUsConcept(concept
						.getNConceptosMarco(), frame, CenCmbDate.calculaFecha(
						datFirstDay, "MEN", -1), conn);
				// The previous cost is the previous month's period price plus its deviation price.
				if (pVCUsConcept != null)
					concept.setPrevCost(new Double(pVCUsConcept
							.getPrecioPeriodo()
							+ pVCUsConcept.getPrecioPeriodoDes()));
				else
					concept.setPrevCost(new Double(_ZERO));
			}
		}
	}

	/**
	 * Calcula los costes estimados de los conceptos de cada marco.
	 * 
	 * @param lstFrames
	 * @param nPrevisPago
	 * @param indicator
	 * @param datFirstDay
	 * @param conn
	 * @param bundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void fillConceptCost(List lstFrames, long nPrevisPago,
			String indicator, Date datFirstDay, Connection conn,
			ResourceBundle bundle) throws BusinessRuleException, SQLException {

		StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
		boolean previous = false;
		boolean first = true;
		CenCmbFrameRecord frame = null;
		CenCmbConceptsFrameRecord concept = null;
		ComparatorDouble comp = new ComparatorDouble(2);
		Iterator iter = lstFrames.iterator();
		while (iter.hasNext()) { // recorremos cada marco
			frame = (CenCmbFrameRecord) iter.next();
			/**
			 * Se recuperan las prefacturas del marco.
			 */
			sbQuery = new StringBuffer(_INI_SIZE);
			// A fresh buffer is needed for each call because both helpers append their filters to
			// the one they get. The prebill pass must run first, since the deviation pass adds to
			// the prefactMasDesv it sets.
			getPrebillCostByConcept(sbQuery, indicator, datFirstDay, frame,
					previous, conn, bundle);

			/**
			 * Se calcula el CE (Coste Estimado) para cada concepto del marco y
			 * de los desvios.
			 */
			sbQuery = new StringBuffer(_INI_SIZE);
			getDeviationEstCostByConcept(sbQuery, indicator, datFirstDay, frame,
					previous, conn, bundle);

			/**
			 * Si el mes de compra central es igual a cero se inicializa el
			 * coste acumulado (la informacion la podemos coger de los valores
			 * de compra por US y concepto marco).
			 */
			if (comp.equal(frame.getCantidadCentral().doubleValue(), _ZERO)
					&& previous == false) {
				// getCantidadCentral must not be null here. When it is zero to two decimals, the
				// previous month's accumulated cost is added.
				setCostePeriodoAcum(conn, frame, CenCmbDate.calculaFecha(
						datFirstDay, "MEN", -1));
			}
			// Only the first frame in the list receives the link-frame costs.
			if (first) {
				getCostConceptsOfLinkFrame(frame, datFirstDay, conn);
			}
			first = false;

			Iterator iconcept = frame.getConcepts().values().iterator();
			while (iconcept.hasNext()) { // recorremos todos los conceptos
				concept = (CenCmbConceptsFrameRecord) iconcept.next();
				// The final estimated cost is rounded to two decimals, after the twelve-decimal
				// rounding in getCostConceptsOfLinkFrame.
				if (concept.getCosteEstConcept() != null)
					concept.setCosteEstConcept(new Double(ComparatorDouble
							.round(concept.getCosteEstConcept().doubleValue(), 2)));
			}
		}
	}

	/**
	 * Rellena el coste previo y los costes de los conceptos de los marcos.
	 * 
	 * @param lstFrames
	 * @param indicator
	 * @param pPrevisPago
	 * @param datFirstDay
	 * @param conn
	 * @param bundle
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static void fillFrameConceptsList(List lstFrames, String indicator,
			CencmbPrevisPago pPrevisPago, Date datFirstDay, Connection conn,
			ResourceBundle bundle) throws BusinessRuleException, SQLException {
		fillConceptCantidadValor(lstFrames, datFirstDay, conn, bundle);
		fillConceptCost(lstFrames, pPrevisPago.getNPrevisPago(), indicator,
				datFirstDay, conn, bundle);
	}

	/**
	 * Obtiene los costes asociados a cada concepto del marco para usarlos en el
	 * flujo de valoracion de existencias.
	 * 
	 * @param frame
	 * @param datMonth
	 * @param conn
	 * @throws SQLException
	 */
	public static void getCostConceptsOfLinkFrame(CenCmbFrameRecord frame,
			Date datMonth, Connection conn) throws SQLException {
		CencmbValorCompraUsConcept pVCUsConcept = null;
		double douCoste = _ZERO;
		// Cantidad de existencias del dia anterior.
		double qUANTITY = CenCmbMonthlyValorationHelper.getExistencesQuantity(
				frame, CenCmbDate.calculaFecha(datMonth, "DIA", -1), conn);
		CenCmbConceptsFrameRecord item = null;
		Iterator iter = frame.getConcepts().values().iterator();
		while (iter.hasNext()) { // Recorremos todos los conceptos del marco.
			item = (CenCmbConceptsFrameRecord) iter.next();
			/**
			 * Seleccionamos el valor de compra.
			 */
			pVCUsConcept = CenCmbMonthlyValorationConceptsHelper
					.getValorCompraUsConcept(item.getNConceptosMarco(), frame,
							CenCmbDate.calculaFecha(datMonth, "MEN", -1), conn);
			// The cost grows by stock times the period price, without the deviation price. For
			// example, 1000 + 50 × 2.5 = 1125. Concepts without a purchase value are left
			// unchanged.
			if (pVCUsConcept != null) {
				if (item.getCosteEstConcept() == null) {
					douCoste = 0.0;
				} else {
					douCoste = item.getCosteEstConcept();
				}
				// Calculamos el coste estimado del concepto.
				douCoste = douCoste + (qUANTITY * pVCUsConcept.getPrecioPeriodo());
				// Redondeo a _SCALE decimales.
				douCoste = ComparatorDouble.round(douCoste, _SCALE);
				// This stores the unit price, not an amount.
				item.setCostEstPrebill(new Double(pVCUsConcept
						.getPrecioPeriodo()));
				item.setCosteEstConcept(new Double(douCoste));
			}
		}
	}

	/**
	 * Devuelve el valor de compra de un concepto de las unidades de suministro.
	 * 
	 * @param nConceptosMarco
	 * @param frame
	 * @param datMonth
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	public static CencmbValorCompraUsConcept getValorCompraUsConcept(
			long nConceptosMarco, CenCmbFrameRecord frame, Date datMonth,
			Connection conn) throws SQLException {
		CencmbValorCompraUsConcept result = null;
		StringBuffer sbQuery = new StringBuffer(_INI_SIZE);
		sbQuery.append("FEC_RATIO=TO_DATE('")
				.append(CenCmbDate.getDateString(datMonth))
				.append("', 'YYYY-MM-DD')");
		if (frame.getCodCentral() != null) {
			sbQuery.append(" AND COD_CENTRAL='").append(frame.getCodCentral())
					.append("'");
		}
		List vList = CencmbRatiosConsumo.search(conn, sbQuery.toString(),
				"FEC_HOR_ACT DESC");
		if (vList.size() > 0) {
			CencmbRatiosConsumo ratio = null;
			sbQuery = new StringBuffer(_INI_SIZE);
			// Starting with id 0 keeps the OR list valid and also matches rows with ratio 0. Every
			// ratio of the month and plant is then added.
			sbQuery.append("(N_RATIOS_CONSUMO=0");
			Iterator iter = vList.iterator();
			while (iter.hasNext()) {
				ratio = (CencmbRatiosConsumo) iter.next();
				sbQuery.append(" OR N_RATIOS_CONSUMO=").append(
						ratio.getNRatiosConsumo());
			}
			sbQuery.append(") ").append(" AND N_UNIDAD_SUMIN=").append(
					frame.getNUnidadSumin()).append(" AND N_MARCOS_ENTREGA=")
					.append(frame.getNMarcosEntrega());
			// The first purchase value returned is used; no order is requested.
			vList = CencmbValorCompraUs.search(conn, sbQuery.toString(), "");
			if (vList.size() > 0) {
				CencmbValorCompraUs pVCUs = (CencmbValorCompraUs) vList.get(0);
				sbQuery = new StringBuffer(_INI_SIZE);
				sbQuery.append("N_VALOR_COMPRA_US=")
						.append(pVCUs.getNValorCompraUs())
						.append(" AND N_CONCEPTOS_MARCO=")
						.append(nConceptosMarco);
				vList = CencmbValorCompraUsConcept.search(conn,
						sbQuery.toString(), "");
				if (vList.size() > 0) {
					result = (CencmbValorCompraUsConcept) vList.get(0);
				}
			}
		}
		// The result is null when no ratio, purchase value or concept row is found, and callers
		// test for that.
		return result;
	}
}
