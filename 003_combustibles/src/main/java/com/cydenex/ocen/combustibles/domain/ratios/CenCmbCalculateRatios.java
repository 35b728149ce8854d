/*
 * Computes and stores a central's monthly consumption ratios: for each group it reads the month's
 * production, inserts a group ratio row, then works through each fuel combination of the group.
 * For each combination it computes a billable and a "real" consumed quantity and cost, and for
 * "FIR" ratios also energy and quality values, before inserting a detail row and its quality rows.
 * When all combinations of a group are done, the group row is updated with the summed costs. The
 * group row is inserted before its details because they need its generated id. The lists of
 * already-counted combinations are shared by all groups in one call.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbElemAlmacGrupos;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraExist;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenCmbCalculateRatios {

	Log log;

	/**
	 * Company-specific instance, loaded once in the constructor and used for the group, fuel
	 * combination and storage element lookups.
	 */
	CenCmbBdiElements bdi;

	CenCmbCommonProcessRatios common;

	CenCmbCalculateQualityConsumesRatios quality;

	/**
	 * Company id passed on to the quality calculation and to getDatosNivelAgr.
	 */
	long company;

	/**
	 * Shared formatter used only by getInitialExistences to build the 'YYYY-MM-DD' literals for
	 * TO_DATE.
	 */
	SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Initial capacity of the two lists that record which fuel combinations have already had their
	 * stored consumption value counted.
	 */
	private static final int _INIT_SIZE = 10;

	/**
	 * Any failure while loading the company instance propagates, so no object is built.
	 */
	public CenCmbCalculateRatios(long lonIdCompany) throws Exception {

		log = Log.getInstance();
		bdi = CenCmbBdiElements.getInstance(lonIdCompany);
		common = new CenCmbCommonProcessRatios();
		quality = new CenCmbCalculateQualityConsumesRatios();
		company = lonIdCompany;
	}

	/**
	 * The four hasAll* tables are keyed by "store/type/subtype/fuel" strings and are only read
	 * here. Rows are inserted and updated through conn as each group is processed, and no commit
	 * or rollback is done in this method. An exception part way through therefore leaves the rows
	 * already written to the caller's transaction handling.
	 */
	public void calculateRatios(Connection conn, Request request,
			long codCentral, long nRatiosConsumo, String strCodTipoRatio,
			Date datFecRatio, String strCriterioCalidadConsumos,
			Hashtable hasAllQualityPurchases,
			Hashtable hasAllQualityStorageElem,
			Hashtable hasAllFactorQualityStorageElem,
			Hashtable hasAllParamUnits, long lonCodMoneda, long lonNUsuario,
			Date datToday, ResourceBundle errorBundle, long lSequence)
			throws Exception {

		// Month key in year-month form that limits every consumption query to the ratio month.
		SimpleDateFormat yyyyMM = new SimpleDateFormat("yyyy-MM");

		Vector vGroups = null;
		Vector vFuelComb = null;

		Hashtable hasDifference = null;
		Hashtable hasDifferenceReal = null;

		long codTipoCombus = 0L;
		long codSubtipoCombus = 0L;
		long nCombustible = 0L;

		double sumCosteTotal = 0D;
		double sumCosteTotalReal = 0D;

		// These lists persist across the group loop, so a fuel combination that appears in several
		// groups is counted only once for the whole central. contains relies on the equals of
		// CenCmbFuelCombination.
		ArrayList hmapTSC = new ArrayList(_INIT_SIZE);
		ArrayList hmapTSCReal = new ArrayList(_INIT_SIZE);

		log.trace("BEGIN calculateRatios");

		/* Centrales y subtipo de combustible no prefacturables */
		List lstCentralsNotPrefact = new ArrayList();

		// The global constant is a ';'-separated list of central codes. The codes are kept as
		// strings, so the later checks compare them with String.valueOf(codCentral). An empty
		// constant yields an empty list.
		StringTokenizer sbufCentrals = new StringTokenizer(
				CenCmbShared.getGlobalCteString(conn,
						"VALIDATE_EXIST_PREFACT_FOR_CENTRALS", errorBundle),
				";");

		while (sbufCentrals.hasMoreTokens()) {
			String sTemp = sbufCentrals.nextToken();
			lstCentralsNotPrefact.add(sTemp);
		}

		// Parsed with Long.parseLong only after the central has matched the list, because the &&
		// short-circuits. It is therefore never parsed for centrals outside the list.
		String subtypeGNnotPrefact = CenCmbShared.getGlobalCteString(conn,
				"VALIDATE_EXIST_PREFACT_FOR_SUBTYPE_FUEL", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN",
				errorBundle);

		String strMonthRatio = yyyyMM.format(datFecRatio);
		
		long humidityParam = common.getHumidityParameter(conn);

		vGroups = bdi.getGroupsByCentral(codCentral);

		int intNumGroups = vGroups.size();

		for (int intGroup = 0; intGroup < intNumGroups; intGroup++) {
			// Costs are summed per group and written to that group's row after its combination
			// loop.
			sumCosteTotal = 0D;
			sumCosteTotalReal = 0D;

			CenCmbGroups cmbGroups = (CenCmbGroups) vGroups.get(intGroup);
			long codGrupo = cmbGroups.getNCodGrupo();
			log.trace("Grupo: " + cmbGroups.getSDescripcion());

			Vector vecProduction = null;
			try {
				log.trace("Calling BDM interface......");
				// The interface returns a vector holding the production as a Double at index 0 and
				// its unit as a Long at index 1. Any exception, including one from the trace's get
				// calls, falls to the catch block. There the group gets production 0.0 and unit 0,
				// so it is still processed instead of aborting the whole central.
				vecProduction = new CenCmbInterfazBdm().getMonthProductionValue(
						request, codGrupo, datFecRatio, "PRR");
				log.trace("BDM interface result: " + vecProduction.get(0) + ", "
						+ vecProduction.get(1));
			} catch (Exception e) {
				log.error(e.getMessage());
				// Try default value.
				vecProduction = new Vector();
				vecProduction.add(new Double(0.0));
				vecProduction.add(new Long(0));
				log.trace("BDM interface failed. Default values: "
						+ vecProduction.get(0) + ", " + vecProduction.get(1));
			}

			double produccion = ((Double) vecProduction.get(0)).doubleValue();

			// Produccion negativa: se pone a cero
			if (produccion < 0) {
				produccion = 0.0;
			}
			long codUnidad = ((Long) vecProduction.get(1)).longValue();

			log.trace("BDM interface. Group production value: " + produccion);
			log.trace("BDM interface. Group production unit: " + codUnidad);

			// Guardar Produccion
			CencmbRatiosConsumoGrupo cmbRatiosConsumoGrupo = new CencmbRatiosConsumoGrupo();

			// The id must be allocated before insert, and it is later read back with
			// getNRatiosConsumoGrupo to link the detail rows.
			cmbRatiosConsumoGrupo.newId(conn);

			cmbRatiosConsumoGrupo.setNRatiosConsumo(nRatiosConsumo);
			cmbRatiosConsumoGrupo.setCodGrupo(codGrupo);
			cmbRatiosConsumoGrupo.setNMoneda(lonCodMoneda);
			cmbRatiosConsumoGrupo.setProduccion(produccion);

			// Closing production is filled with the same value only if it has not already been set
			// on the object.
			if (cmbRatiosConsumoGrupo.isNullProduccionCierre()) {
				cmbRatiosConsumoGrupo.setProduccionCierre(produccion);
			}
			
			cmbRatiosConsumoGrupo.setCodUnidad(codUnidad);
			// Zero placeholder; the group's real totals are written by the update after the
			// combination loop.
			cmbRatiosConsumoGrupo.setCosteTotal(0D);
			cmbRatiosConsumoGrupo.setNUsuario(lonNUsuario);
			cmbRatiosConsumoGrupo.setFecHorActExtended(datToday);

			cmbRatiosConsumoGrupo.insert(conn);

			long nRatiosConsumoGrupo = cmbRatiosConsumoGrupo
					.getNRatiosConsumoGrupo();

			// The row is re-read so that the object updated at the end of the group carries the
			// values as stored by the insert.
			cmbRatiosConsumoGrupo = CencmbRatiosConsumoGrupo.read(conn,
					nRatiosConsumoGrupo);

			log.trace("Group production after insert: "
					+ cmbRatiosConsumoGrupo.getProduccion());

			// Conversion factor used below to derive PCI energy from PCS quantities for the
			// configured subtype.
			double kWhTOtePCI = CenCmbShared.getGlobalCteDouble(conn,
					"CMB_Kwh_Pcs_a_Termias_Pci", errorBundle);

			// Returns 0 when the group has no linked storage element, and that 0 then goes into
			// the store-based keys and queries.
			long codAlmacen = getStoreByGroup(conn, codGrupo);

			vFuelComb = bdi.getFuelCombinationsByGroup(conn, codGrupo);

			int intNumComb = vFuelComb.size();

			for (int intComb = 0; intComb < intNumComb; intComb++) {

				CenCmbFuelCombination cmbFuelCombination = (CenCmbFuelCombination) vFuelComb
						.get(intComb);
				codTipoCombus = cmbFuelCombination.getNTipoCombustible();
				codSubtipoCombus = cmbFuelCombination.getNSubtipoCombustible();
				nCombustible = cmbFuelCombination.getNCombustible();

				log.trace("Combustible T/S/C: " + codTipoCombus + "/"
						+ codSubtipoCombus + "/" + nCombustible);

				// Group list in SQL IN form; for group 12 it is "(12)".
				String strListGroups = "(" + codGrupo + ")";
				// Parenthesised list of the group's storage elements for this store and fuel, used
				// in every consumption and existences query for the combination.
				String strListElements = common.getStringListStorageElements(
						bdi.getStorageElementsByStoreGroup(conn, codAlmacen,
								codGrupo, codTipoCombus, codSubtipoCombus,
								nCombustible));

				/* Primera versión albaranes simples */
				Vector vFirstSimpleConsumes = common
						.getFirstVersionSimpleConsumes(conn, strMonthRatio,
								strListGroups, strListElements);

				/* Primera versión albaranes mixtos */
				Vector vFirstMixConsumes = common
						.getFirstVersionMixConsumes(conn, strMonthRatio,
								strListGroups, strListElements);

				/* Ultima versión albaranes simples no anulados */
				Vector vLastSimpleConsumes = common
						.getLastVersionSimpleConsumes(conn, strMonthRatio,
								strListGroups, strListElements);

				/* Ultima versión albaranes mixtos no anulados */
				Vector vLastMixConsumes = common.getLastVersionMixConsumes(
						conn, strMonthRatio, strListGroups, strListElements);

				/* Penultima versión albaranes simples */
				Vector vPenulSimpleConsumes = common
						.getPenultVersionSimpleConsumes(conn, strMonthRatio,
								strListGroups, strListElements);

				/* Penultima versión albaranes mixtos */
				Vector vPenulMixConsumes = common.getPenultVersionMixConsumes(
						conn, strMonthRatio, strListGroups, strListElements);

				// Key into the caller's tables; store 5, type 1, subtype 3, fuel 0 gives
				// "5/1/3/0". A key that is absent yields null tables that are passed on unchanged.
				String sClave = codAlmacen + "/" + codTipoCombus + "/"
						+ codSubtipoCombus + "/" + nCombustible;

				CenCmbRatiosQuality qualityPurchases = (CenCmbRatiosQuality) hasAllQualityPurchases
						.get(sClave);

				Hashtable hasQualityStorageElem = (Hashtable) hasAllQualityStorageElem
						.get(sClave);

				Hashtable hasFactorQualityStorageElem = (Hashtable) hasAllFactorQualityStorageElem
						.get(sClave);

				Hashtable hasParamUnits = (Hashtable) hasAllParamUnits
						.get(sClave);

				// Empty defaults, so that for ratio types other than "FIR" the later lookups find
				// nothing.
				Hashtable hasQualityConsumes = new Hashtable();
				Hashtable hasFactorQualityConsumes =new Hashtable();
				if (strCodTipoRatio.equals("FIR")) {

					// Returns two tables keyed by parameter code: index 0 holds the quality values
					// and index 1 their factors. These are used below for the energy factors and
					// the quality rows.
					Hashtable[] hashtables = quality.calculateQualityConsumes(
							conn, nRatiosConsumo, codAlmacen, codTipoCombus,
							codSubtipoCombus, nCombustible, cmbFuelCombination
									.getNNivelAgr(), company,
							strCriterioCalidadConsumos, vFirstSimpleConsumes,
							vFirstMixConsumes, vLastSimpleConsumes,
							vLastMixConsumes, vPenulSimpleConsumes,
							vPenulMixConsumes, qualityPurchases,
							hasQualityStorageElem,
							hasFactorQualityStorageElem, humidityParam,
							hasParamUnits, errorBundle, lonNUsuario, datToday,
							request, lSequence);

					hasQualityConsumes = hashtables[0];
					hasFactorQualityConsumes = hashtables[1];
				}

				/*
				 * Llamada unica para obtener si es facturable el consumo y
				 * asi pasarlo por parametro a los metodos que hacen uso de
				 * dicho dato.
				 */
				boolean cantFact = CenCmbCommonPreBill
						.billableQuantityCentral(conn, codCentral,
								codTipoCombus, codSubtipoCombus, nCombustible,
								bdi.getCompany(), errorBundle);

				// The plain quantity follows the central's billable flag, while the real quantity
				// below always passes false.
				double quantityConsume = common.calcQuantityConsume(conn,
						strMonthRatio, strListGroups, strListElements,
						cantFact);

				double quantityConsumeReal = common.calcQuantityConsume(conn,
						strMonthRatio, strListGroups, strListElements, false);

				// The difference between last and penultimate versions of the delivery notes. The
				// billable variant is also the one passed to calcTotalCost.
				hasDifference = common.calcDifferenceConsumes(conn,
						vLastSimpleConsumes, vLastMixConsumes,
						vPenulSimpleConsumes, vPenulMixConsumes, cantFact);

				double difference = ((Double) hasDifference
						.get(common.TOTAL_DIFFERENCE)).doubleValue();

				hasDifferenceReal = common.calcDifferenceConsumes(conn,
						vLastSimpleConsumes, vLastMixConsumes,
						vPenulSimpleConsumes, vPenulMixConsumes, false);

				double differenceReal = ((Double) hasDifferenceReal
						.get(common.TOTAL_DIFFERENCE)).doubleValue();

				// Total consumption is the month quantity plus the version difference; for example
				// 100 + (-5) gives 95.
				double cantTotalConsumo = quantityConsume + difference;
				
				double cantTotalConsumoReal = quantityConsumeReal + differenceReal;

				log.trace("    CANTIDAD_TOTAL_CONSUMO: " + cantTotalConsumo);
				log.trace("    CANTIDAD_TOTAL_CONSUMO_REAL: "
						+ cantTotalConsumoReal);

				double valorUnitConsumo;

				double costeTotalSimple;
				double costeTotalSimpleReal;

				// Reports inconsistent data when no value row exists for this ratio, store and
				// fuel.
				CencmbValorConsExist objValorConsExist = getValorUnitConsumo(
						conn, nRatiosConsumo, codAlmacen, codTipoCombus,
						codSubtipoCombus, nCombustible, errorBundle);

				// When both the total quantity and the stored unit value are zero, the stored
				// consumption amount is taken as the cost directly instead of quantity times unit
				// value.
				boolean booUseValConsumos = (cantTotalConsumo == 0D && objValorConsExist
						.getValorUnitConsumo() == 0D);

				// Cuando se usa el valor consumos se suma tal cual para el total
				// independientemente del factor.
				if (booUseValConsumos) {

					valorUnitConsumo = 0.0;
					costeTotalSimple = objValorConsExist.getValConsumos();
					
				} else {
					valorUnitConsumo = objValorConsExist.getValorUnitConsumo();
					costeTotalSimple = quantityConsume * valorUnitConsumo;
				}

				boolean booUseValConsumosReal = (cantTotalConsumoReal == 0D && objValorConsExist
						.getValorUnitConsumo() == 0D);

				// In every branch valorUnitConsumo ends equal to the stored unit value, because
				// the zero branch is taken only when that value is zero. The comparisons below
				// therefore use the stored price.
				if (booUseValConsumosReal) {

					valorUnitConsumo = 0.0;
					costeTotalSimpleReal = objValorConsExist.getValConsumos();

				} else {

					valorUnitConsumo = objValorConsExist.getValorUnitConsumo();					
					costeTotalSimpleReal = quantityConsumeReal * valorUnitConsumo;
				}

				/*
				 * LOS IMPORTES CALCULADOS POR CANTIDAD*PRECIO NO SON IGUALES.
				 * SE CORRIGE AJUSTANDO LOS PRECIOS A 6 DECIMALES SOLO PARA LAS
				 * COMPARACIONES. SOLO SE CAMBIA COSTE TOTAL CALCULADO.
				 */
				if (getInitialExistences(conn, datFecRatio, strListElements) == 0) {

					CencmbValorCompraExist objValorCompraExist = getValorCompraExist(
							conn, nRatiosConsumo, codAlmacen, codTipoCombus,
							codSubtipoCombus, nCombustible, errorBundle);

					double douCostePeriodoCompras = objValorCompraExist
							.getCostePeriodo();

					double douComprasPeriodoExist = objValorCompraExist
							.getComprasPeriodoExist();

					// Guards the division; with no purchases in the period the computed cost is
					// kept.
					if (douComprasPeriodoExist > 0) {

						double douPrecioUnitCompra = douCostePeriodoCompras
								/ douComprasPeriodoExist;

						// Built with 6, the six-decimal precision the comment above describes for
						// these comparisons.
						ComparatorDouble comparator = new ComparatorDouble(6);

						if (quantityConsume != 0
								&& valorUnitConsumo != 0
								&& comparator.equal(quantityConsume,
										douComprasPeriodoExist)
								&& comparator.equal(valorUnitConsumo,
										douPrecioUnitCompra)) {

							costeTotalSimple = douCostePeriodoCompras;
						}

						if (quantityConsumeReal != 0
								&& valorUnitConsumo != 0
								&& comparator.equal(quantityConsumeReal,
										douComprasPeriodoExist)
								&& comparator.equal(valorUnitConsumo,
										douPrecioUnitCompra)) {

							costeTotalSimpleReal = douCostePeriodoCompras;
						}
					}
				}

				// The regularisation cost is computed once from the billable differences and is
				// added to both the billable and the real cost.
				double costeTotalReg = common.calcTotalCost(conn, codCentral,
						codAlmacen, codTipoCombus, codSubtipoCombus,
						nCombustible, vLastSimpleConsumes, vLastMixConsumes,
						hasDifference, datFecRatio, errorBundle);

				double costeTotalConsumo = costeTotalSimple + costeTotalReg;
				double costeTotalConsumoReal = costeTotalSimpleReal + costeTotalReg;

				// When the stored consumption amount is used, it is counted only for the first
				// group that meets this combination, without the regularisation cost. Later groups
				// of the same central get 0 for it.
				if (booUseValConsumos) {

					if (hmapTSC.contains(cmbFuelCombination)) {

						// No hay que pasar el valor consumo para un mismo T/S/E
						costeTotalConsumo = 0D;

					} else {

						// Se pasa el valor consumos pero sin el parametro
						// Reg.
						costeTotalConsumo = costeTotalSimple;

						hmapTSC.add(cmbFuelCombination);
					}
				}

				if (booUseValConsumosReal) {

					if (hmapTSCReal.contains(cmbFuelCombination)) {
						costeTotalConsumoReal = 0D;
					} else {
						costeTotalConsumoReal = costeTotalSimpleReal;
						hmapTSCReal.add(cmbFuelCombination);
					}
				}

				log.trace("    COSTE_TOTAL_CONSUMO: " + costeTotalConsumo);
				log.trace("    COSTE_TOTAL_CONSUMO_REAL: "
						+ costeTotalConsumoReal);
				
				/* La central y el subtipo configurados en GLOBAL no se prefacturan */
			   if (lstCentralsNotPrefact.contains(String.valueOf(codCentral)) &&  codSubtipoCombus == Long.parseLong(subtypeGNnotPrefact)){          
			        cantTotalConsumo = 0.0;
			        costeTotalConsumo = 0.0;
				}

				CencmbDetRatiosConsumo cmbDetRatiosConsumo = new CencmbDetRatiosConsumo();

				cmbDetRatiosConsumo.newId(conn);

				cmbDetRatiosConsumo
						.setNRatiosConsumoGrupo(nRatiosConsumoGrupo);
				cmbDetRatiosConsumo.setCodTipoCombustible(codTipoCombus);

				// Subtype and fuel are set only when positive; a value of 0 leaves the column
				// unset.
				if (codSubtipoCombus > 0) {
					cmbDetRatiosConsumo
							.setCodSubtipoCombustible(codSubtipoCombus);
				}
				if (nCombustible > 0) {
					cmbDetRatiosConsumo.setNCombustible(nCombustible);
				}

				cmbDetRatiosConsumo.setNUsuario(lonNUsuario);
				cmbDetRatiosConsumo.setFecHorActExtended(datToday);
				cmbDetRatiosConsumo
						.setCantidadTotalConsumo(cantTotalConsumo);
				cmbDetRatiosConsumo.setCosteTotalConsumo(costeTotalConsumo);
				cmbDetRatiosConsumo
						.setCantidadTotalConsumoReal(cantTotalConsumoReal);
				cmbDetRatiosConsumo
						.setCosteTotalConsumoReal(costeTotalConsumoReal);

				if (strCodTipoRatio.equals("FIR")) {

					CencmbDatosNivelAgr objDatosNivelAgr = common
							.getDatosNivelAgr(conn,
									cmbFuelCombination.getNNivelAgr(),
									codTipoCombus, codSubtipoCombus, company,
									errorBundle, codCentral);

					// With magnitude code 3 the quantity itself is the energy, in the unit given
					// by the aggregation level. Other codes derive energy through the quality
					// factors instead.
					if (objDatosNivelAgr.getCodMagnitudCon() == 3) {

						// The quantity is stored as PCS energy. Only for the configured subtype is
						// PCI also derived, multiplying by the factor, or by 1000 times the factor
						// when the PCS unit is the global MWh unit. For example, 10 MWh with
						// factor f gives 10 × 1000 × f.
						if (objDatosNivelAgr.getCodTermEnCon().equals(
								"PCS")) {

							cmbDetRatiosConsumo
									.setEnergiaConsumoPcs(cantTotalConsumo);
							cmbDetRatiosConsumo.setCodUnidadPcs(objDatosNivelAgr
									.getCodUnidadCon());

							cmbDetRatiosConsumo.setEnergiaConsumoPcsReal(cantTotalConsumoReal);

							if (cmbDetRatiosConsumo.getCodSubtipoCombustible() == subtipoGN) {

								if (cmbDetRatiosConsumo.getCodUnidadPcs() == CenCmbShared
										.getGlobalCteLong(conn, "CMB_MWh",
												errorBundle)) {

									// Dejar todo el decimal
									double mWhTOtePCI = kWhTOtePCI * 1000;

									cmbDetRatiosConsumo
											.setEnergiaConsumoPci(cantTotalConsumo
													* mWhTOtePCI);

									cmbDetRatiosConsumo
									.setEnergiaConsumoPciReal(cantTotalConsumoReal
											* mWhTOtePCI);
									
								} else {
									
									// asignar TODO EL DECIMAL   
									cmbDetRatiosConsumo
											.setEnergiaConsumoPci(cantTotalConsumo
													* kWhTOtePCI);

									cmbDetRatiosConsumo
											.setEnergiaConsumoPciReal(cantTotalConsumoReal
													* kWhTOtePCI);
								}

								cmbDetRatiosConsumo.setCodUnidadPci(objDatosNivelAgr
										.getCodUnidadEnConPci());
							}

						} else if (objDatosNivelAgr.getCodTermEnCon().equals(
								"PCI")) {

							cmbDetRatiosConsumo
									.setEnergiaConsumoPci(cantTotalConsumo);
							cmbDetRatiosConsumo.setCodUnidadPci(objDatosNivelAgr
									.getCodUnidadCon());

							cmbDetRatiosConsumo.setEnergiaConsumoPciReal(cantTotalConsumoReal);

							if (cmbDetRatiosConsumo.getCodSubtipoCombustible() == subtipoGN) {

								cmbDetRatiosConsumo
										.setEnergiaConsumoPcs(cantTotalConsumo);

								cmbDetRatiosConsumo.setCodUnidadPcs(objDatosNivelAgr
										.getCodUnidadCon());

								cmbDetRatiosConsumo.setEnergiaConsumoPcsReal(cantTotalConsumoReal);
							}
						}

					} else {

						// The energy factors are the quality values found under the level's
						// conversion parameter codes. When a code is missing from the table, that
						// energy and its unit are left unset.
						Double energyFactor = (Double) hasQualityConsumes
								.get(new Long(objDatosNivelAgr
										.getFactorConversionPcs()));
						if (energyFactor != null) {

							double consumeEnergy = cantTotalConsumo
									* energyFactor.doubleValue();

							cmbDetRatiosConsumo
									.setEnergiaConsumoPcs(consumeEnergy);
							cmbDetRatiosConsumo.setCodUnidadPcs(objDatosNivelAgr
									.getCodUnidadEnConPcs());

							consumeEnergy = cantTotalConsumoReal
									* energyFactor.doubleValue();

							cmbDetRatiosConsumo
									.setEnergiaConsumoPcsReal(consumeEnergy);
						}

						energyFactor = (Double) hasQualityConsumes
								.get(new Long(objDatosNivelAgr
										.getFactorConversionPci()));

						if (energyFactor != null) {

							double consumeEnergy = cantTotalConsumo
									* energyFactor.doubleValue();

							cmbDetRatiosConsumo
									.setEnergiaConsumoPci(consumeEnergy);
							cmbDetRatiosConsumo.setCodUnidadPci(objDatosNivelAgr
									.getCodUnidadEnConPci());

							consumeEnergy = cantTotalConsumoReal
									* energyFactor.doubleValue();

							cmbDetRatiosConsumo
									.setEnergiaConsumoPciReal(consumeEnergy);
						}
					}

					log
							.trace("    ENERGIA_CONSUMO_PCS: "
									+ cmbDetRatiosConsumo
											.getEnergiaConsumoPcs());

					log.trace("    COD_UNIDAD_PCS: "
							+ cmbDetRatiosConsumo.getCodUnidadPcs());

					log.trace("    ENERGIA_CONSUMO_PCI: "
							+ cmbDetRatiosConsumo.getEnergiaConsumoPci());

					log.trace("    COD_UNIDAD_PCI: "
							+ cmbDetRatiosConsumo.getCodUnidadPci());
				}
				
				// True only when the detail row is inserted, because the quality rows need its
				// generated id.
				boolean insertQuality=false;
				if (lstCentralsNotPrefact.contains(String.valueOf(codCentral)) &&  codSubtipoCombus == Long.parseLong(subtypeGNnotPrefact)){          
				    //If central & subtype are not prefactured, the record is not inserted on DETRATIOSCONSUMO
				}else{ 
				    cmbDetRatiosConsumo.insert(conn);
				    insertQuality = true;
				}
				
				if (strCodTipoRatio.equals("FIR") && insertQuality) {

					insertQualityConsumes(conn, cmbDetRatiosConsumo
							.getNDetRatiosConsumo(), hasQualityConsumes,
							hasFactorQualityConsumes, hasParamUnits,
							lonNUsuario, datToday);
				}

				// A skipped row still contributes its zeroed billable cost and its unchanged real
				// cost to the group totals.
				sumCosteTotal += costeTotalConsumo;
				sumCosteTotalReal += costeTotalConsumoReal;

			} // for comb

			log.trace("    COSTE_TOTAL: " + sumCosteTotal);
			log.trace("    COSTE_TOTAL_REAL: " + sumCosteTotalReal);

			// The reloaded group row now receives the real totals in place of the zero placeholder
			// set at insert.
			cmbRatiosConsumoGrupo.setCosteTotal(sumCosteTotal);
			cmbRatiosConsumoGrupo.setCosteTotalReal(sumCosteTotalReal);
			cmbRatiosConsumoGrupo.setNUsuario(lonNUsuario);
			cmbRatiosConsumoGrupo.setFecHorActExtended(datToday);

			cmbRatiosConsumoGrupo.update(conn);

		} // for group

		log.trace("END calculateRatios");
	}

	/**
	 * Looks up the value row by ratio id, store and the fuel condition built by common. It reports
	 * inconsistent data when none matches and returns the first row when several match.
	 */
	private CencmbValorConsExist getValorUnitConsumo(Connection conn,
			long lonNRatiosConsumo, long lonCodAlmacen,
			long lonCodTipoCombustible, long lonCodSubtipoCombustible,
			long lonNCombustible, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException {

		log.trace("BEGIN getValorUnitConsumo");

		StringBuffer strWhere = new StringBuffer("N_RATIOS_CONSUMO=");
		strWhere.append(lonNRatiosConsumo);
		strWhere.append(" AND COD_ALMACEN=");
		strWhere.append(lonCodAlmacen);
		strWhere.append(" AND ");
		strWhere.append(common.getFuelCondition(lonCodTipoCombustible,
				lonCodSubtipoCombustible, lonNCombustible));

		Vector vecValorConsExist = CencmbValorConsExist.search(conn, strWhere
				.toString(), null);

		if (vecValorConsExist.size() == 0) {
			common.throwInconsistentDataException(errorBundle);
		}

		CencmbValorConsExist objValorConsExist = (CencmbValorConsExist) vecValorConsExist
				.get(0);

		log.trace("END getValorUnitConsumo");

		return objValorConsExist;
	}

	/**
	 * Inserts one "C" row per parameter that has a non-null value, linked to the given detail row.
	 * A missing factor is stored as 1.0, and a missing unit is passed as null.
	 */
	private void insertQualityConsumes(Connection conn,
			long lonNDetRatiosConsumo, Hashtable hasQuality,
			Hashtable hasFactor, Hashtable hasParamUnits, long lonNUsuario,
			Date datToday) throws SQLException {
		log.trace("BEGIN insertQualityConsumes");

		Enumeration enuCodParametro = hasQuality.keys();

		while (enuCodParametro.hasMoreElements()) {

			Long lonCodParametro = (Long) enuCodParametro.nextElement();

			Double douResultado = (Double) hasQuality.get(lonCodParametro);

			if (douResultado != null) {

				Double douFactor = (Double) hasFactor.get(lonCodParametro);

				Long lonCodUnidad = (Long) hasParamUnits.get(lonCodParametro);

				if (douFactor == null)
					douFactor = new Double(1.);

				CencmbCalidadRatios objCalidadRatios = new CencmbCalidadRatios();

				objCalidadRatios.newId(conn);
				objCalidadRatios.setNDetRatiosConsumo(lonNDetRatiosConsumo);
				objCalidadRatios.setDiferenciador("C");
				objCalidadRatios.setCodParametro(lonCodParametro);
				objCalidadRatios.setValor(douResultado);
				objCalidadRatios.setFactorHumedad(douFactor);
				objCalidadRatios.setCodUnidad(lonCodUnidad);
				objCalidadRatios.setNUsuario(lonNUsuario);
				objCalidadRatios.setFecHorActExtended(datToday);

				objCalidadRatios.insert(conn);
			}
		}

		log.trace("END insertQualityConsumes");
	}

	/**
	 * Only the first link found for the group is used, and its storage element gives the store.
	 * The method returns 0 when the group has no link.
	 */
	private long getStoreByGroup(Connection conn, long lonCodGrupo)
			throws SQLException {

		long lonCodAlmacen = 0L;

		log.trace("BEGIN getStoreByGroup");

		Vector vecElemAlmacGrupos = CencmbElemAlmacGrupos.search(conn,
				"COD_GRUPO=" + lonCodGrupo, null);

		if (vecElemAlmacGrupos.size() > 0) {
			CencmbElemAlmacGrupos objElemAlmacGrupos = (CencmbElemAlmacGrupos) vecElemAlmacGrupos
					.get(0);

			CenCmbStorageElements objStorageElements = bdi
					.getStorageElement(objElemAlmacGrupos.getCodElemAlmac());
			lonCodAlmacen = objStorageElements.getNCodAlmacen();
		}

		log.trace("END getStoreByGroup");

		return lonCodAlmacen;
	}

	/**
	 * Opening stock is the sum of the nonzero regularisations on datMonth plus the previous day's
	 * end-of-period quantity. The previous-day quantity counts only elements that also have a
	 * record on datMonth. datMonth is formatted as given and treated as the month's first day.
	 */
	private double getInitialExistences(Connection conn, Date datMonth,
			String strListElements) throws SQLException {
		log.trace("BEGIN getInitialExistences");

		String strFirstDayThisMonth = yyyyMMdd.format(datMonth);

		String strLastDayPrevMonth = yyyyMMdd.format(CenCmbDate.calculaFecha(
				datMonth, "DIA", -1));

		// Regularizaciones del primer dia del mes
		StringBuffer strWhere = new StringBuffer("COD_ELEM_ALMAC IN ");
		strWhere.append(strListElements);
		strWhere.append(" AND FEC_REGISTRO=TO_DATE('");
		strWhere.append(strFirstDayThisMonth);
		strWhere
				.append("', 'YYYY-MM-DD') AND REGUL_EXIST IS NOT NULL AND REGUL_EXIST<>0 ");

		// Only rows whose REGUL_EXIST is present and nonzero are summed.
		double douCantExist = CencmbExistencias.sumRegulExist(conn, strWhere
				.toString());

		strWhere = new StringBuffer(
				"COD_ELEM_ALMAC IN (SELECT COD_ELEM_ALMAC FROM CENCMB_EXISTENCIAS WHERE COD_ELEM_ALMAC IN ");
		strWhere.append(strListElements);
		strWhere.append(" AND FEC_REGISTRO=TO_DATE('");
		strWhere.append(strFirstDayThisMonth);
		strWhere.append("', 'YYYY-MM-DD')) AND FEC_REGISTRO=TO_DATE('");
		strWhere.append(strLastDayPrevMonth);
		strWhere.append("', 'YYYY-MM-DD')");

		// Importe: Existencias dia anterior
		douCantExist += CencmbExistencias.sumCantExistFinPer(conn, strWhere
				.toString());

		log.trace("END getInitialExistences");

		return douCantExist;
	}

	/**
	 * Same lookup shape as getValorUnitConsumo, on the purchase-value rows. It reports
	 * inconsistent data when none match and otherwise returns the first.
	 */
	private CencmbValorCompraExist getValorCompraExist(Connection conn,
			long lonNRatiosConsumo, long lonCodAlmacen,
			long lonCodTipoCombustible, long lonCodSubtipoCombustible,
			long lonNCombustible, ResourceBundle errorBundle)
			throws BusinessRuleException, SQLException {

		log.trace("BEGIN getValorCompraExist");

		StringBuffer strWhere = new StringBuffer("N_RATIOS_CONSUMO=");
		strWhere.append(lonNRatiosConsumo);
		strWhere.append(" AND COD_ALMACEN=");
		strWhere.append(lonCodAlmacen);
		strWhere.append(" AND ");
		strWhere.append(common.getFuelCondition(lonCodTipoCombustible,
				lonCodSubtipoCombustible, lonNCombustible));

		Vector vecValorCompraExist = CencmbValorCompraExist.search(conn,
				strWhere.toString(), null);

		if (vecValorCompraExist.size() == 0) {
			common.throwInconsistentDataException(errorBundle);
		}

		CencmbValorCompraExist objValorCompraExist = (CencmbValorCompraExist) vecValorCompraExist
				.get(0);

		log.trace("END getValorCompraExist");

		return objValorCompraExist;
	}

}
