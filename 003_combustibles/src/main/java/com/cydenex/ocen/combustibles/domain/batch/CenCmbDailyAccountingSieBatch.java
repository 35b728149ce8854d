/*
 * Runs the daily fuel accounting batch: for each configured batch entry it reads the period's
 * deliveries and consumptions, turns each row into accounting note rows
 * (CencmbRatiosSieCcApuntes), and then runs the interface accounting step. All of this happens on
 * one connection with auto-commit off. getDeliveriesAndConsumptions returns a two-element list,
 * deliveries then consumptions, which calculateDeliveries and calculateConsumptions consume in
 * that order before doAccounting runs. The public static helpers also serve a ratio mode
 * (processBatch false). In that mode dates, prices and quantities come from a ratio date and the
 * unit-price table instead of the current day and average valuations. Batch notes carry
 * FECHA_BATCH, and doDailyAccounting uses it to refuse a second run on the same day.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbCalculateContableConsumeData;
import com.cydenex.ocen.combustibles.domain.cont_comb.CenCmbContCombUtil;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapTransit;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcConsumesValuation;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcDeliveriesValuation;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceAccounting;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceParams;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcSumin;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Batch process whose start() reads the list of batch entries from configuration and runs
 * doDailyAccounting once per entry; the static helpers below hold all note-building logic and keep
 * no state of their own.
 */
public class CenCmbDailyAccountingSieBatch extends CenCmbBatchProcessInterface {

	/**
	 * Shared logger instance; start() calls dump() on it once the loop over batch entries ends,
	 * whether or not that loop failed.
	 */
	private Log log = Log.getInstance();
	/**
	 * Module code sent to the user-info lookup in getDeliveriesAndConsumptions to find the company
	 * of the user.
	 */
	private static final String _CMB_MODULE = "CMB";


	/**
	 * Command-line entry point; the arguments are ignored and the no-argument start() does all the
	 * work.
	 */
	public static void main(String[] args) {
		CenCmbDailyAccountingSieBatch batch = null;
		batch = new CenCmbDailyAccountingSieBatch();
		batch.start();
	}

	@Override
	public void start(String[] args) {
		// Arguments are ignored; both start variants run the same configuration-driven loop.
		this.start();
	}

	@Override
	public void start() {

		isf.util.log.Log.getInstance().trace(
				"Running Batch Daily Accounting... ");

		try {

			// The property path uses the class name from its last dot onward, dot included, so for
			// this class it becomes
			// "ocen.combustible.batchProcessList.CenCmbDailyAccountingSieBatch.UsersBatch".
			String sClass = this.getClass().getName();
			String sPathProperties = "ocen.combustible.batchProcessList"
					+ sClass.substring(sClass.lastIndexOf('.'));
			sPathProperties = sPathProperties + ".UsersBatch";
			PropertiesManager propManager = PropertiesManager.getInstance();
			IDirectoryBrowser dirBrowser = propManager
					.getBrowserForURL(sPathProperties);
			// Each child of the UsersBatch node describes one run; the reference part of its URL
			// names the properties set holding login, language, country and company.
			Enumeration batchList = dirBrowser.getAll();
			while (batchList.hasMoreElements()) {
				IDirectoryBrowser dirBatch = (IDirectoryBrowser) batchList
						.nextElement();
				URL url = dirBatch.getURL();

				Properties batchProp = propManager.getProperties(url.getRef());

				String loginName = batchProp.getProperty("loginName");
				String language = batchProp.getProperty("languageCode");
				String country = batchProp.getProperty("countryCode");
				// A missing or non-numeric companyCode throws here; the outer catch then ends the
				// whole loop, so later entries are not processed.
				long companyID = Long.parseLong(batchProp
						.getProperty("companyCode"));

				// The error/message bundle is localised per entry, so each company's messages
				// follow its own language and country.
				ResourceBundle bundle = ResourceBundle
						.getBundle(
								"com.cydenex.ocen.util.bundle.CenComResourceBundle",
								new Locale(language, country));

				// doDailyAccounting catches its own exceptions, so a failure inside one company's
				// run does not stop the loop over the remaining entries.
				doDailyAccounting(companyID, loginName, language, country,
						bundle);
			}
		} catch (Exception e) {
			// Reached only for failures outside doDailyAccounting, such as configuration reading
			// or parsing, and these abort all remaining entries.
			e.printStackTrace();
			log.error("CenCmbDailyAccountingSieBatch: " + e.getMessage());
		} finally {
			isf.util.log.Log.getInstance().trace("End Batch Daily Accounting... ");
			log.dump();
		}
	}

	/**
	 * Performs one company's daily run inside a single transaction: it checks the enabling
	 * parameter and the same-day guard, loads deliveries and consumptions, writes their notes, and
	 * runs the accounting step. It commits only if every step succeeds and rolls everything back
	 * on any exception; the connection goes back to the pool in all cases.
	 */
	private void doDailyAccounting(long companyID, String loginName,
			String languageCode, String countryCode, ResourceBundle bundle) {
		Pool dbPool = null;
		Connection conn = null;
		Date today = null;
		String batchUserName = null;
		long batchUserID = 0;
		CenCmbSieCcInterfaceParams params = null;

		// The current day as a java.sql.Date; its toString gives yyyy-mm-dd, which matches the
		// 'YYYY-MM-DD' mask used in the same-day guard below.
		today = new Date((new java.util.Date()).getTime());
		log.trace("BEGIN doDailyAccounting " + today);

		try {

			Language language = new Language();
			language.setLanguageCode(languageCode);

			Country country = new Country();
			country.setCountryCode(countryCode);

			Profile profile = new Profile();
			profile.setId(1);

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Auto-commit is off so that deliveries, consumptions and the accounting step either
			// all persist at the commit below or all roll back together.
			conn.setAutoCommit(false);

			String continueExecution = null;
			// Company-level switch for the batch; only the value N, in any letter case, stops the
			// run, and any other value lets it continue.
			continueExecution = CenCmbParamFuncComb.getParamStringByCompany(
					conn, companyID, "CMB_exec_sie_batch", bundle);

			if (continueExecution.equalsIgnoreCase("N")) {
				log.trace("*************************************************");
				log.trace("Ejecución del proceso batch para SIE desactivada.");
				log.trace("Para volver a activar la ejecución, asigne el ");
				log.trace("valor 'S' a la constante 'CMB_exec_sie_batch' de ");
				log.trace("la tabla CENCMB_PARAM_FUNC_COMB en base de datos.");
				log.trace("*************************************************");
				// Returning here still runs the finally block, which frees the connection; nothing
				// has been written, so there is nothing to commit.
				return;
			}

			// Keeps the company-code constant in the instance field so it lives for the rest of
			// this object's life.
			companySieAnllares = CenCmbShared.getGlobalCteString(conn,
					"CMB_COMPANY_SIE_ANLLARES", bundle);
			// Same-day guard: batch notes are stamped with FECHA_BATCH equal to the run day, so
			// any row for today means an earlier run already wrote notes and a second set must not
			// be inserted.
			String strWhere = "FECHA_BATCH = TO_DATE('" + today
					+ "', 'YYYY-MM-DD') ";

			Vector vNotesBatch = CencmbRatiosSieCcApuntes.search(conn, strWhere,
					"");
			if (vNotesBatch.size() > 0) {
				log.error("El batch no puede ejecutarse, ya hay información " + "en la tabla de apuntes para la fecha "
								+ today);
				return;
			}

			// Supplies the operation-type codes (plant entries, coal-import entries, port entries,
			// bocamina purchase) and the monthly revision type used by calculateDeliveries.
			params = new CenCmbSieCcInterfaceParams(conn, bundle);

			CenCmbBdiElements bdiItems = null;
			// Per-company element cache that resolves stores, storage elements, fuel combinations
			// and centrals for all the calculations below.
			bdiItems = CenCmbBdiElements.getInstance(companyID);

			// Takes the first user with this login; an empty result throws, which rolls the run
			// back through the catch below.
			GcssUser ocenUser = (GcssUser) getUser(conn, loginName).get(0);
			batchUserID = ocenUser.getUserId();
			batchUserName = loginName;
			// Fresh empty store and group lists are passed; intermediate stores get appended to
			// the store list, and the empty group list makes the query receive a placeholder code.
			// isNaturalGas false extends the delivery window to month end.
			List lstResults = getDeliveriesAndConsumptions(conn, batchUserID,
					batchUserName, profile.getId(), languageCode, countryCode,
					bundle, log, new ArrayList(),
					new ArrayList(),
					today, false, bdiItems);
			log.trace("Deliveries & Consumptions retrieved...");

			User usr = new User();


			usr.setId(batchUserID);
			usr.setName(batchUserName);

			// The request header carries user, profile, locale, connection and bundle;
			// calculateDeliveries reads its user and locale data from it, and the accounting step
			// receives it too.
			CenRqHeaderData header = new CenRqHeaderData();
			header.setCountry(country);
			header.setLanguage(language);
			header.setProfile(profile);
			header.setUser(usr);
			header.setConn(conn);
			header.setErrBundle(bundle);

			List lstDeliveries = (List) lstResults.get(0);

			// Batch mode: processBatch true, no ratio id, no ratio date and central 0, so
			// valuations come from the average-valuation object rather than the unit-price table.
			calculateDeliveries(header, 
					            lstDeliveries, 
					            dbPool, 
					            conn, 
					            bdiItems, 
					            companyID,
					            params, 
					            log, 
					            true, 
					            0, 
					            null,
					            0);
			log.trace("Deliveries inserted in database...");

			// Index 1 of the result list holds the consumption rows, read as a Vector as built by
			// getDeliveriesAndConsumptions.
			Vector vConsumptions = (Vector) lstResults.get(1);
			calculateConsumptions(vConsumptions, dbPool, conn, bdiItems,
					batchUserID, batchUserName, profile.getId(), languageCode,
					countryCode, companyID, bundle, params, true, null, 0, log,
					0, null);
			log.trace("Consumptions inserted in database...");

			Calendar cal = Calendar.getInstance();

			CenCmbSieCcInterfaceAccounting acc = null;
			acc = new CenCmbSieCcInterfaceAccounting(conn, log, profile
					.getId(), batchUserName, batchUserID, countryCode,
					languageCode, header, bundle);
			// doAccounting receives a calendar set to the current instant.
			cal = Calendar.getInstance();

			acc.doAccounting(cal);
			log.trace("Accounting made for " + today + " ...");
			// Single commit point for everything this company's run inserted.
			conn.commit();
		} catch (Exception e) {
			// Any failure in the run lands here and undoes all inserts for this company; the error
			// is logged and not rethrown.
			log.error("Error: " + e.getMessage());
			e.printStackTrace();
			try {
				log.trace("Rollback CenCmbDailyAccountingSieBatch");
				conn.rollback();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} finally {
			// Always returns the connection to the pool under the same name and owner it was taken
			// with.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
			log.trace("END doDailyAccounting");
		}
	}

	/**
	 * Builds the condition LOGIN_NAME = '<login>' and returns all matching users; the caller uses
	 * the first one.
	 */
	private Vector getUser(Connection conn, String loginName) throws Exception {
		StringBuffer searchCondition = new StringBuffer("LOGIN_NAME = '");
		searchCondition.append(loginName);
		searchCondition.append("'");

		return GcssUser.search(conn, searchCondition.toString(), "");
	}

	/**
	 * Runs the named query CENCMB_BATCH_DAILY_ACCOUNTING_METHOD with two argument sets and copies
	 * both result sets into DatasQS rows. It returns a list whose element 0 is the Vector of
	 * deliveries and element 1 the Vector of consumptions. The company is taken from the user's
	 * module info, not from a parameter, and lstStores is changed because intermediate stores are
	 * appended to it. Any failure is logged and rethrown as a BusinessRuleException carrying the
	 * errReadingRegister message.
	 */
	public static List getDeliveriesAndConsumptions(Connection conn,
			long userID, String userName, long profileID, String language,
			String country, ResourceBundle bundle, Log log, List lstStores,
			List lstGroups, Date fechaCorte, boolean isNaturalGas,
			CenCmbBdiElements cmbBdiElements) throws BusinessRuleException,
			SQLException {
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs1 = new Vector();
		Vector queryArgs2 = new Vector();
		List lstResults = new ArrayList();
		Vector vDeliveries = new Vector();
		Vector vConsumtions = new Vector();
		ResultSet rs = null;

		log.trace("BEGIN getDeliveriesAndConsumptions");

		try {
			// For a cut date on the 1st of a month, datHasta is the last day of the previous month
			// and datDesde its first day, so consumptions cover that whole previous month. For
			// non-gas runs, deliveries run from that same first day up to the last day of the cut
			// month.
			Date datToday = CenCmbDate.lastDay(fechaCorte);
			Date datHasta = CenCmbDate.calculaFecha(fechaCorte, "DIA", -1);


			Date datHastaDeliveries;
			// Natural gas runs end deliveries at the same day as consumptions, the day before the
			// cut date.
			if (isNaturalGas) {
				datHastaDeliveries = datHasta;
			} else {
				datHastaDeliveries = datToday;
			}

			Date datDesde = CenCmbDate.firstDay(datHasta);

			CenBdiSearchUserInfoData objCenBdiSearchUserInfoData;
			objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(
							userID, _CMB_MODULE);
			long lIdcompany = new Long(objCenBdiSearchUserInfoData
					.getCodEmpresa()).longValue();

			// First argument set, for the delivery subquery: company, upper-case language, date
			// range, store codes and a trailing flag.
			queryArgs1.add(new Long(lIdcompany).toString());
			queryArgs1.add(language.toUpperCase());

			queryArgs1.add(CenCmbDate.getDateString(datDesde));
			queryArgs1.add(CenCmbDate.getDateString(datHastaDeliveries));

			List lstIntermStores = cmbBdiElements.getIntermediateStores();

			// Mutates the caller's list; callers passing a reused list will see the intermediate
			// stores added.
			lstStores.addAll(lstIntermStores);

			String[] lstCodStores = new String[lstStores.size()];
			for (int i = 0; i < lstStores.size(); i++) {
				CenCmbStores cmbStores = (CenCmbStores) lstStores.get(i);
				lstCodStores[i] = Long.toString(cmbStores.getNCodAlmacen());
			}

			// With no stores the query still gets a one-element array holding 0 and a trailing
			// argument of 1; with stores it gets their codes and 0.
			if (lstStores.isEmpty()) {

				lstCodStores = new String[1];
				lstCodStores[0] = "0";
				queryArgs1.add(lstCodStores);
				queryArgs1.add("1");
			} else {
				queryArgs1.add(lstCodStores);
				queryArgs1.add("0");
			}


			// Second argument set, for the consumption subquery: date range up to datHasta and
			// group codes.
			queryArgs2.add(CenCmbDate.getDateString(datDesde));
			queryArgs2.add(CenCmbDate.getDateString(datHasta));

			String[] lstCodGroups = new String[lstGroups.size()];
			for (int i = 0; i < lstGroups.size(); i++) {
				CenCmbGroups cmbGroup = (CenCmbGroups) lstGroups.get(i);
				lstCodGroups[i] = Long.toString(cmbGroup.getNCodGrupo());
			}

			// An empty group list is sent as a single code 0; unlike the store set, no flag
			// follows.
			if (lstGroups.isEmpty()) {


				lstCodGroups = new String[1];
				lstCodGroups[0] = "0";
				queryArgs2.add(lstCodGroups);

			} else {
				queryArgs2.add(lstCodGroups);
			}

			// Order matters: the first argument set feeds result 0, read as deliveries, and the
			// second feeds result 1, read as consumptions.
			args.add(queryArgs1);
			args.add(queryArgs2);

			qs = new GcqsQuerySystem(
					"CENCMB_BATCH_DAILY_ACCOUNTING_METHOD", args,
					userID, userName, profileID, language, country);

			qs.setConnection(conn);
			qs.execute();
			Vector results = qs.getResults();

			// Each result entry is a Vector whose element 1 is the ResultSet.
			rs = (ResultSet) ((Vector) results.get(0)).get(1);
			while (rs.next()) {
				DatasQS deliv = new DatasQS();
				// A null store code becomes 0; calculateDeliveries uses cod_almacen 0 to send the
				// row to the port/coal branch or to skip it.
				if (rs.getObject("COD_ALMACEN") != null)
					deliv.cod_almacen = rs.getLong("COD_ALMACEN");
				else
					deliv.cod_almacen = 0;
				deliv.cod_tipo_combustible = rs.getLong("COD_TIPO_COMBUSTIBLE");
				deliv.cod_subtipo_combustible = rs
						.getLong("COD_SUBTIPO_COMBUSTIBLE");
				deliv.n_combustible = rs.getLong("N_COMBUSTIBLE");
				deliv.n_sumin = rs.getLong("N_SUMIN");
				deliv.n_datos_nivel_agr = rs.getLong("N_DATOS_NIVEL_AGR");
				// Delivery quantity comes from CANTIDAD_ENTREGA and the unit from COD_UNIDAD_ENT;
				// consumption rows use CANTIDAD and COD_UNIDAD instead.
				deliv.cantidad = rs.getDouble("CANTIDAD_ENTREGA");
				deliv.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
				deliv.codUnidad = rs.getLong("COD_UNIDAD_ENT");
				vDeliveries.add(deliv);
			}
			rs = (ResultSet) ((Vector) results.get(1)).get(1);
			while (rs.next()) {
				DatasQS ldsDataQS = new DatasQS();
				ldsDataQS.cod_grupo = rs.getLong("COD_GRUPO");
				ldsDataQS.cod_elem_almac = rs
						.getLong("COD_ELEM_ALMAC_SIMPLE");
				ldsDataQS.cantidad = rs.getDouble("CANTIDAD");
				ldsDataQS.codUnidad = rs.getLong("COD_UNIDAD");
				// Only consumption rows get a date; delivery rows leave it null.
				ldsDataQS.date = rs.getDate("FEC_HOR_CONSUMO");
				vConsumtions.add(ldsDataQS);
			}
			lstResults.add(vDeliveries);
			lstResults.add(vConsumtions);
			return lstResults;
		} catch (Exception e) {
			e.printStackTrace();
			log.error("Error: " + e.getMessage());
			throw new BusinessRuleException(CenCmbError.getString(bundle,
					"errReadingRegister"), 1L);
		} finally {
			// Statements are closed only after both result sets have been fully copied into
			// DatasQS objects, so the returned lists do not depend on open cursors.
			if (qs != null) {
				qs.closeStatements();
				qs = null;
			}
			log.trace("END getDeliveriesAndConsumptions");
		}
	}

	/**
	 * Writes one consumption note per consumption row, or several for natural gas in ratio mode.
	 * Each row resolves storage element, then store, then central, and is valued with the average
	 * valuation for that central and fuel. In ratio mode, natural-gas rows are instead priced at
	 * datDateRatio and split across supply units by the percentages in mapPorByUS. In batch mode
	 * mapPorByUS is never read, so null is acceptable there.
	 */
	public static void calculateConsumptions(List lstConsumptions, Pool dbPool,
			Connection conn, CenCmbBdiElements cmbBdiElements,
			long batchUserID, String batchUserName, long profileID,
			String languageCode, String countryCode, long companyID,
			ResourceBundle errorBundle, CenCmbSieCcInterfaceParams params,
			boolean processBatch, Date datDateRatio, long nRatiosConsumo,
			Log log, long codCentral, Map mapPorByUS) throws Exception {
		log.trace("START calculateConsumptions");

		CenCmbSieCcConsumesValuation cmbSieCcConsumesValuation;
		cmbSieCcConsumesValuation = new CenCmbSieCcConsumesValuation(conn, cmbBdiElements,
				batchUserID, batchUserName, profileID, languageCode,
				countryCode, companyID, errorBundle, codCentral, processBatch);
		// Subtype code for natural gas; rows with this subtype are split by supply unit in ratio
		// mode.
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn,
				"CMB_Subtype_GN", errorBundle);

		int intSize = lstConsumptions.size();
		for (int i = 0; i < intSize; i++) {
			DatasQS ldsDatasQS = (DatasQS) lstConsumptions.get(i);


			long lonCodElemAlmac = ldsDatasQS.cod_elem_almac;

			CenCmbStorageElements cmbStorageElements;
			cmbStorageElements = cmbBdiElements
					.getStorageElement(lonCodElemAlmac);

			CenCmbStores cmbStores;
			cmbStores = cmbBdiElements.getStore(cmbStorageElements
					.getNCodAlmacen());

			// Average economic valuation per unit; the natural-gas ratio branch replaces it with a
			// total amount before inserting.
			double douValuationEconomic = cmbSieCcConsumesValuation
					.getValuationEconomicAverage(cmbStores.getNCodCentral(),
							cmbStorageElements.getNTipoCombustible(),
							cmbStorageElements.getNSubtipoCombustible(),
							cmbStorageElements.getNCombustible());

			if (!processBatch) {

				if (cmbStorageElements.getNSubtipoCombustible() == subtipoGN) {

					// Keys are supply-unit numbers stored as strings and parsed to long for
					// nSumin; values are Double percentages out of 100.
					Iterator iterator = mapPorByUS.keySet().iterator();
					while (iterator.hasNext()) {

						String strKey = (String) iterator.next();
						double percentage = ((Double) mapPorByUS.get(strKey))
								.doubleValue();

						// Element 1 of the returned list is taken as the unit price at the ratio
						// date.
						List lstValues = CenCmbCalculateContableConsumeData
								.getUnitPrice(cmbStorageElements
										.getNTipoCombustible(),
										cmbStorageElements
												.getNSubtipoCombustible(),
										cmbStorageElements.getNCombustible(),
										cmbStores.getNCodCentral(),
										new ArrayList(),
										new CenRqHeaderData(), datDateRatio,
										false);

						douValuationEconomic = ((Double) lstValues.get(1))
								.doubleValue();

						// Turns the unit price into a total for the row. For example, quantity
						// 1000 at 0.05 gives 50, and with shares 60 and 40 the notes get amounts
						// 30 and 20 and quantities 600 and 400.
						douValuationEconomic = douValuationEconomic
								* ldsDatasQS.cantidad;

						// For natural gas in ratio mode insertNoteConsume stores the passed value
						// as the amount directly, because it is already a total rather than a unit
						// value.
						insertNoteConsume(dbPool, conn, batchUserID, cmbStores
								.getNCodCentral(), ldsDatasQS.cod_grupo, null,
								cmbStorageElements.getNTipoCombustible(),
								cmbStorageElements.getNSubtipoCombustible(),
								cmbStorageElements.getNCombustible(),
								douValuationEconomic * percentage / 100d,
								ldsDatasQS.cantidad * percentage / 100d,
								errorBundle, processBatch,
								ldsDatasQS.codUnidad, datDateRatio,
								nRatiosConsumo, companyID, Long
										.parseLong(strKey), null);

					}
				} else {
					// Non-gas rows in ratio mode pass the unit valuation and quantity, and
					// insertNoteConsume multiplies them; nSumin 0 leaves the supply-unit lookup to
					// the central.
					insertNoteConsume(dbPool, conn, batchUserID, cmbStores
							.getNCodCentral(), ldsDatasQS.cod_grupo, null,
							cmbStorageElements.getNTipoCombustible(),
							cmbStorageElements.getNSubtipoCombustible(),
							cmbStorageElements.getNCombustible(),
							douValuationEconomic, ldsDatasQS.cantidad,
							errorBundle, processBatch,
							ldsDatasQS.codUnidad, datDateRatio, nRatiosConsumo,
							companyID, 0, null);
				}
			} else {
				// Batch mode never splits rows; one note per consumption row with the average unit
				// valuation.
				insertNoteConsume(dbPool, conn, batchUserID, cmbStores
						.getNCodCentral(), ldsDatasQS.cod_grupo, null,
						cmbStorageElements.getNTipoCombustible(),
						cmbStorageElements.getNSubtipoCombustible(),
						cmbStorageElements.getNCombustible(),
						douValuationEconomic, ldsDatasQS.cantidad, errorBundle,
						processBatch,
						ldsDatasQS.codUnidad, datDateRatio, nRatiosConsumo,
						companyID, 0, null);
			}
		}
		log.trace("END calculateConsumptions");
	}

	/**
	 * Builds and conditionally inserts one consumption note. The amount is quantity times unit
	 * value, except for natural gas in ratio mode where the value passed is already the total. The
	 * note is inserted only when its amount is non-zero, a CencmbSieCcUupp row matches operation,
	 * group, central and fuel type (also subtype at aggregation level 2), and either that row's
	 * send flag is set or the call is in ratio mode. Otherwise the method returns without writing
	 * anything.
	 */
	public static void insertNoteConsume(Pool dbPool, Connection conn,
			long userId, long codCentral, long codGrupo,
			String strOperationType, long fuelType, long subtypeFuel,
			long fuel, double douValuationEconomicUnit, double quantity,
			ResourceBundle errorBundle, boolean processBatch, long codUnidad,
			Date datDateRatio, long nRatiosConsumo, long companyId, long nSumin,
			Double estimQuantity) throws Exception {

		Date datToday = null;
		String strOperationCU = null;

		strOperationCU = CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn,
				"CMB_Subtype_GN", errorBundle);

		// Batch notes are dated now; ratio-mode notes take the ratio date.
		if (processBatch)
			datToday = new

			Date((new java.util.Date()).getTime());
		else
			datToday = datDateRatio;

		CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes;
		cmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
		// The key is assigned before anything else so the reference built from it below can
		// include the note's own id.
		cmbRatiosSieCcApuntes.newId(conn);
		cmbRatiosSieCcApuntes.setNUsuario(userId);
		cmbRatiosSieCcApuntes.setFecHorActExtended(datToday);

		cmbRatiosSieCcApuntes.setCodCentral(codCentral);
		cmbRatiosSieCcApuntes.setCodGrupo(codGrupo);
		cmbRatiosSieCcApuntes.setCodTipoOperacion(strOperationCU);
		cmbRatiosSieCcApuntes.setCodTipoCombustible(fuelType);
		cmbRatiosSieCcApuntes.setCodSubtipoCombustible(subtypeFuel);
		// A fuel number of 0 leaves N_COMBUSTIBLE unset on the note.
		if (fuel != 0)
			cmbRatiosSieCcApuntes.setNCombustible(fuel);

		long lonNDatosNivelAgr = CenCmbSieUtil.getDatosNivelAgr(conn,
				fuelType, subtypeFuel);
		cmbRatiosSieCcApuntes.setNDatosNivelAgr(lonNDatosNivelAgr);
		// Example: ratio-mode gas with value 30 stores 30; any other case with quantity 600 and
		// unit value 0.05 stores 30 as well, from 600 × 0.05.
		if (!processBatch
				&& (cmbRatiosSieCcApuntes.getCodSubtipoCombustible() == subtipoGN)) {
			cmbRatiosSieCcApuntes.setImporte(douValuationEconomicUnit);
		} else
			cmbRatiosSieCcApuntes.setImporte(quantity
					* douValuationEconomicUnit);

		// Ratio mode passes its ratio id to the document-support builder; batch mode passes -1.
		if (!processBatch)
			cmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil
					.getDocSoporte(dbPool, conn, nRatiosConsumo,
							lonNDatosNivelAgr, codCentral, strOperationCU,
							datToday, "CMB_SIE_DOC_SOPORTE_CONSUME",
							errorBundle, fuelType, subtypeFuel));
		else
			cmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil
					.getDocSoporte(dbPool, conn, -1L, lonNDatosNivelAgr,
							codCentral, strOperationCU, datToday,
							"CMB_SIE_DOC_SOPORTE_CONSUME", errorBundle,
							fuelType, subtypeFuel));
		// The origin reference is the system-origin constant followed by this note's id, which is
		// why newId must run first.
		cmbRatiosSieCcApuntes.setRefSistOrig(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle) +
						   cmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());
		cmbRatiosSieCcApuntes.setReferencia(CenCmbSieUtil
				.getReferenceInternal(conn, datToday, 0,
						"CMB_SIE_DOC_SOPORTE_CONSUME", 0, 0));
		cmbRatiosSieCcApuntes.setFechaBatch(datToday);

		// Maps the supply number through the SIE supply tables; a result of 0 leaves N_SUMIN
		// unset.
		long lonSumin = getNSumin(conn, cmbRatiosSieCcApuntes
				.getNCombustible(), cmbRatiosSieCcApuntes.getCodCentral(),
				nSumin);
		if (lonSumin != 0)
			cmbRatiosSieCcApuntes.setNSumin(lonSumin);

		// Zero-amount notes are never written, whatever the mode.
		if (cmbRatiosSieCcApuntes.getImporte() != 0) {
			CencmbSieCcUupp uupp = null;
			List rows = null;
			StringBuffer where = new StringBuffer();
			where.append("COD_TIPO_OPERACION = '");
			where.append(strOperationCU);
			where.append("' AND ");
			where.append("COD_GRUPO = ");
			where.append(cmbRatiosSieCcApuntes.getCodGrupo());
			where.append(" AND ");
			where.append("COD_CENTRAL = ");
			where.append(cmbRatiosSieCcApuntes.getCodCentral());

			// The central's aggregation level decides the match: level 2 adds the fuel subtype to
			// the filter, and any other level matches on fuel type only.
			long aggrLevel = CenCmbGeneralCalc.getAggregationLevelForCentral(
					cmbRatiosSieCcApuntes.getCodTipoCombustible(),
					companyId, cmbRatiosSieCcApuntes.getCodCentral());

			where.append(" AND ");
			where.append("COD_TIPO_COMBUSTIBLE = ");
			where.append(cmbRatiosSieCcApuntes.getCodTipoCombustible());

			if (aggrLevel == 2) {
				where.append(" AND ");
				where.append("COD_SUBTIPO_COMBUSTIBLE = ");
				where.append(cmbRatiosSieCcApuntes.getCodSubtipoCombustible());
			}
			rows = CencmbSieCcUupp.search(conn, where.toString(), "");
			// Without a matching configuration row the consumption produces no note.
			if (rows.isEmpty()) {
				return;
			}
			uupp = (CencmbSieCcUupp) rows.get(0);

			// Batch mode writes only when the configuration row has its send flag on; ratio mode
			// writes regardless.
			if (uupp.getEnvioSie() || !processBatch) {

				if (!processBatch) {
					cmbRatiosSieCcApuntes.setCantidadFisica(quantity);
					cmbRatiosSieCcApuntes.setCodUnidadFisica(codUnidad);
					// Ratio-mode notes clear FECHA_BATCH, so the same-day guard in
					// doDailyAccounting only sees notes written by the batch.
					cmbRatiosSieCcApuntes.setNullFechaBatch();
					cmbRatiosSieCcApuntes.setFechaRatio(datDateRatio);
					cmbRatiosSieCcApuntes.setNRatiosConsumo(nRatiosConsumo);
					cmbRatiosSieCcApuntes.setTipoInformacion("CON");

					if (strOperationType != null)
						cmbRatiosSieCcApuntes.setTipoPeaje(strOperationType);

					if (estimQuantity != null)
						cmbRatiosSieCcApuntes
								.setCantidadEstimada(estimQuantity.doubleValue());

					// The unit value is stored only for non-gas notes, because for gas the passed
					// value is a total, not a unit value.
					if (cmbRatiosSieCcApuntes.getCodSubtipoCombustible() != subtipoGN)
						cmbRatiosSieCcApuntes
								.setValorUnitConsumo(douValuationEconomicUnit);
				}

				// The company is resolved from central, fuel subtype, operation type and the "CON"
				// context, after all of these have been set.
				cmbRatiosSieCcApuntes.setSociedad(CenCmbSapUtil.getSociety(
						cmbRatiosSieCcApuntes.getCodCentral(), conn,
						errorBundle, cmbRatiosSieCcApuntes
								.getCodSubtipoCombustible(),
						cmbRatiosSieCcApuntes.getCodTipoOperacion(), "CON"));
				cmbRatiosSieCcApuntes.insert(conn);
			}
		}
	}

	/**
	 * Row holder for one delivery or consumption, filled from the named query or from unit-price
	 * rows; the static methods here read its package-private fields directly.
	 */
	public static class DatasQS {
		/**
		 * Consumption group; delivery rows leave it 0.
		 */
		long cod_grupo;
		long cod_tipo_combustible;
		long cod_subtipo_combustible;
		long n_combustible;
		long n_datos_nivel_agr;
		long n_sumin;
		/**
		 * Delivered or consumed quantity; for rows added from unit prices it holds the estimated
		 * quantity.
		 */
		double cantidad;
		long cod_elem_almac;
		/**
		 * Store code, where 0 means no store and sends the row to the port/coal branch of
		 * calculateDeliveries.
		 */
		long cod_almacen;
		/**
		 * Supply unit; calculateDeliveries uses it to read the unit, its frames and its unit-price
		 * rows.
		 */
		long n_unidad_sumin;
		long codUnidad;
		/**
		 * Consumption date; delivery rows leave it null.
		 */
		Date date;

		public long getCodUnidad() {
			return codUnidad;
		}
		public long getCodElemAlmac() {
			return cod_elem_almac;
		}

		public Date getDate() {
			return date;
		}
		public long getCod_grupo() {
			return cod_grupo;
		}

		public long getCod_tipo_combustible() {
			return cod_tipo_combustible;
		}

		public long getCod_subtipo_combustible() {
			return cod_subtipo_combustible;
		}

		public long getN_combustible() {
			return n_combustible;
		}

		public long getN_datos_nivel_agr() {
			return n_datos_nivel_agr;
		}

		public long getN_sumin() {
			return n_sumin;
		}

		public double getCantidad() {
			return cantidad;
		}

		public long getCod_elem_almac() {
			return cod_elem_almac;
		}

		public long getCod_almacen() {
			return cod_almacen;
		}

		public long getN_unidad_sumin() {
			return n_unidad_sumin;
		}
	}

	/**
	 * Turns delivery rows into entry notes and their linked copies. Rows with a store become plant
	 * entries, or coal-import plant entries. Storeless rows of fuel type 1 or the coke subtype
	 * become bocamina purchases or port entries, and all other storeless rows are skipped. The
	 * amount is round(real quantity × real price + estimated quantity × estimated price, 2), and
	 * notes with zero amount and zero physical quantity are not written. Feature flags from
	 * parameters and constants decide which extra notes (CC, EP, ET/SE/CV/FP, CP, CB) are added
	 * and linked through NApunteRelacionado to the main note.
	 */
	public static void calculateDeliveries(CenRqHeaderData rqHeader,
			List lstDeliveries, Pool dbPool, Connection conn,
			CenCmbBdiElements cmbBdiElements, long companyID,
			CenCmbSieCcInterfaceParams params, Log log, boolean processBatch,
			long nRatiosConsumo, Date datDateRatio, long centralId)
			throws BusinessRuleException, SQLException,
			GcqsQuerySystemException, GcgcCorruptedRegisterException {
		
		log.trace("START calculateDeliveries");
		Date datToday = null;
		boolean existNoteEP = false;

		boolean allCentralThermicAreClosed = false;
		boolean booSetNSumin = true;
		boolean compraVenta = false;

		String strCompraVenta = "";
		
		ResourceBundle errorBundle = rqHeader.getErrBundle();
		long batchUserID = rqHeader.getUser().getId();
		String languageCode = rqHeader.getLanguage().getLanguageCode();
		String countryCode = rqHeader.getCountry().getCountryCode();
		long profileID = rqHeader.getProfile().getId();

		// The constant is a comma-separated list of central codes, compared later as strings
		// against a note's central.
		List<String> listCentralesConOpeEI = new ArrayList<String>();
		String cmbCentralesConOpeEI = CenCmbShared.getGlobalCteString(conn,
				"CMB_CENTRAL_CON_OPERACIONES_EI", errorBundle);

		StringTokenizer stOperations = new StringTokenizer(
				cmbCentralesConOpeEI, ",");

		while (stOperations.hasMoreTokens()) {
			listCentralesConOpeEI.add(String.valueOf(stOperations.nextToken()));
		}

		// User-level switches compared against "S"; any other value, null included, counts as off.
		String mejCostesCentralATransitos = CenCmbParamFuncComb
				.getParamStringByUser(conn, batchUserID,
						"MEJ_COSTES_CENTRAL_A_TRANSITOS", errorBundle);

		String mejSimpApuntes = CenCmbParamFuncComb
				.getParamStringByUser(conn, batchUserID,
						"MEJ_SIMPLIFICAR_APUNTES_SAP", errorBundle);

		// True when every thermal central is closed for the ratio date; in ratio mode, port
		// entries are priced from the unit-price table only when this holds.
		if (CenCmbSieUtil.allCentralsThermicAreClosed(conn, cmbBdiElements,
				datDateRatio, log, "CON")) {
			allCentralThermicAreClosed = true;
		}

		// Company switch for transfer between centrals; when "S", notes from expedition units with
		// the configured output type become TR notes mirrored at the expedition central.
		String strMejTrasvase = CenCmbParamFuncComb.getParamStringByCompany(
				conn, cmbBdiElements.getCompany(), "MEJ_TRAVASES", errorBundle);

		String typeOutputExistCent = CenCmbShared.getGlobalCteString(conn,
				"CMB_TYPE_OUTPUT_EXIST_CENT", errorBundle);

		CenCmbShared.getGlobalCteString(conn,
				"CMB_COMPANY_SIE_UFG", errorBundle);
		long typeCoalImport = CenCmbShared.getGlobalCteLong(conn,
				"CMB_TYPE_COAL_IMPORT", errorBundle);
		long subtypeCoalImport = CenCmbShared.getGlobalCteLong(conn,
				"CMB_SUBTYPE_COAL_IMPORT", errorBundle);
		long subtypeCoalImportCv = CenCmbShared.getGlobalCteLong(conn,
				"CMB_fuel_subtype_coal_import_cv", errorBundle);

		String typeOperationEc = CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
		String typeOperationEp = CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);

		String typeOperationIe = CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle);
		String typeOperationCc = CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_CO", errorBundle);
		CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_CI", errorBundle);
		String typeOperationCp = CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_CP", errorBundle);
		String typeOperationCb = CenCmbShared.getGlobalCteString(conn,
				"CMB_SIE_CC_TIPO_OPER_CB", errorBundle);

		boolean mejBocamina = CenCmbShared.getGlobalCteBoolean(conn,
				"CMB_act_V2015_RQ18_Bocamina", errorBundle);

		long fuelCoque = CenCmbShared.getGlobalCteLong(conn,
				"CMB_fuel_subtype_HC_coke_petr", errorBundle);

		CenCmbSieCcDeliveriesValuation deliveriesValuation = null;

		// The average-valuation object exists only in batch mode and is dereferenced only inside
		// processBatch branches.
		if (processBatch) {
			deliveriesValuation = new CenCmbSieCcDeliveriesValuation(
					conn, batchUserID, errorBundle,
					cmbBdiElements, languageCode, countryCode, profileID,
					companyID, params.getMonthlyRevisionType());
			datToday = new

			Date((new java.util.Date()).getTime());
		} else {
			datToday = datDateRatio;
		}

		// Adds rows for unit-price entries that have only an estimated quantity for centralId at
		// the ratio date, so they are processed like real deliveries.
		lstDeliveries = addDeliveriesWithoutRealQuantity(lstDeliveries,
				conn, cmbBdiElements, datDateRatio, centralId,
				typeOperationEc);

		int delivSize = lstDeliveries.size();
		for (int i = 0; i < delivSize; i++) {
			DatasQS qsData = (DatasQS) lstDeliveries.get(i);

			CencmbRatiosSieCcApuntes notes;
			notes = new CencmbRatiosSieCcApuntes();
			notes.newId(conn);

			notes.setNUsuario(batchUserID);

			double economicVal = 0;
			double economicValEstim = 0;
			double cantEstim = 0;
			double cantReal = 0;

			String operationType = null;

			// Per-row flags are reset so one delivery's settings never carry into the next.
			booSetNSumin = true;
			compraVenta = false;
			
			if (qsData.cod_almacen != 0) {

				CenCmbStores store = null;
				store = cmbBdiElements.getStore(qsData.cod_almacen);
				
				operationType = params.getPlantEntries();
								
				// Imported coal, meaning the coal-import type with either of its two subtypes,
				// uses the separate plant-entry operation code.
				if (qsData.cod_tipo_combustible == typeCoalImport
						&& (qsData.cod_subtipo_combustible == subtypeCoalImport
								|| qsData.cod_subtipo_combustible == subtypeCoalImportCv)) {
					operationType = params.getPlantEntriesCoalImport();
				}
				
				notes.setCodTipoOperacion(operationType);

				strCompraVenta = "";
				compraVenta = false;
				
				// Element 4 of the "TR" configuration for this subtype and central marks a
				// purchase-sale setup; any non-empty value later adds the ET, SE, CV and FP notes.
				List lstConcepto = CenCmbSapUtil.getConfigData("TR",
						qsData.cod_subtipo_combustible, conn, errorBundle,
						String.valueOf(store.getNCodCentral()), null, "CON");

				if (lstConcepto != null) {
					strCompraVenta = (String) lstConcepto.get(4);
					if (strCompraVenta != null && !"".equals(strCompraVenta)) {
						compraVenta = true;
					}
				} 
				
				notes.setCodCentral(store.getNCodCentral());

				notes.setReferencia(CenCmbSieUtil.getReferenceInternal(conn,
						datToday, qsData.n_unidad_sumin,
						"CMB_SIE_DOC_SOPORTE_DELIVERY", typeCoalImport,
						subtypeCoalImport));

				// With a real quantity, batch mode values the row with the average valuation;
				// ratio mode reads real and estimated price and quantity from the unit-price row
				// for this central, supply unit and ratio date.
				if (qsData.cantidad != 0) {
					// Yields the row's fuel number only if the store has that exact
					// type/subtype/fuel combination, otherwise 0.
					long lonNCombustible = getNCombustible(cmbBdiElements,
							qsData.cod_tipo_combustible,
							qsData.cod_subtipo_combustible, qsData.n_combustible, qsData.cod_almacen);

					if (processBatch) {
						economicVal = deliveriesValuation
								.getValuationEconomicAverage(
										store.getNCodCentral(),
										qsData.cod_tipo_combustible,
										qsData.cod_subtipo_combustible,
										lonNCombustible);

					} else {
						String strOperacion = params.getPlantEntries();

						CencmbUnidadSumin.read(conn, qsData.n_unidad_sumin);

						String strWhere = "COD_CENTRAL = "
								+ store.getNCodCentral()
								+ " AND N_UNIDAD_SUMIN = "
								+ qsData.n_unidad_sumin
								+ " AND COD_TIPO_OPERACION = '"
								+ strOperacion
								+ "' AND FEC_CONTABLE = TO_DATE('"
								+ CenCmbDate.getDateString(datDateRatio)
								+ "', 'YYYY/MM/DD')";

						List lstPrices = CencmbCcPreciosUnitarios.search(
								conn, strWhere, "");

						// With no unit-price row all values stay 0, so the amount is 0 and the
						// note is written only if it has a physical quantity.
						if (lstPrices.isEmpty()) {
							log.trace("No existe en CencmbCcPreciosUnitarios precios para "
									+ strWhere);
						} else {
							economicVal = ((CencmbCcPreciosUnitarios) lstPrices
									.get(0)).getValor();
							economicValEstim = ((CencmbCcPreciosUnitarios) lstPrices
									.get(0)).getValorEstimado();
							cantEstim = ((CencmbCcPreciosUnitarios) lstPrices
									.get(0)).getCantidadEstimada();
							cantReal = ((CencmbCcPreciosUnitarios) lstPrices
									.get(0)).getCantidad();
						}
					}
				} else {
					String strOperacion = params.getPlantEntries();
					String strWhere = "COD_CENTRAL = "
							+ store.getNCodCentral()
							+ " AND N_UNIDAD_SUMIN = "
							+ qsData.n_unidad_sumin
							+ " AND COD_TIPO_OPERACION = '"
							+ strOperacion
							+ "' AND FEC_CONTABLE = TO_DATE('"
							+ CenCmbDate.getDateString(datDateRatio)
							+ "', 'YYYY/MM/DD')";

					List lstPrices = CencmbCcPreciosUnitarios.search(
							conn, strWhere, "");

					if (lstPrices.isEmpty()) {
						log.trace("No existe en CencmbCcPreciosUnitarios precios para "
								+ strWhere);

					} else {
						economicVal = ((CencmbCcPreciosUnitarios) lstPrices
								.get(0)).getValor();
						economicValEstim = ((CencmbCcPreciosUnitarios) lstPrices
								.get(0)).getValorEstimado();
						cantEstim = ((CencmbCcPreciosUnitarios) lstPrices
								.get(0)).getCantidadEstimada();
						cantReal = ((CencmbCcPreciosUnitarios) lstPrices
								.get(0)).getCantidad();

					}
				}
			} else if (qsData.cod_tipo_combustible == 1
					|| qsData.cod_subtipo_combustible == fuelCoque) {
				CencmbUnidadSumin cmbUSumin = CencmbUnidadSumin.read(conn, qsData.n_unidad_sumin);
				// With the bocamina feature on and a supply unit of type "AL", the row is a
				// bocamina purchase priced from the unit-price table, and its real quantity is the
				// delivered quantity.
				if (mejBocamina && cmbUSumin != null && "AL".equals(cmbUSumin.getCodTipoUdSumin())) {
					notes.setCodTipoOperacion(params.getPurchaseBocamina());
					operationType = params.getPurchaseBocamina();

					String strWhere = "N_UNIDAD_SUMIN = "
							+ qsData.n_unidad_sumin
							+ " AND COD_TIPO_OPERACION = '"
							+ params.getPurchaseBocamina()
							+ "' AND FEC_CONTABLE = TO_DATE('"
							+ CenCmbDate.getDateString(datDateRatio)
							+ "', 'YYYY/MM/DD')";
					List lstPrices = CencmbCcPreciosUnitarios.search(conn,
							strWhere, "");

					if (lstPrices.isEmpty()) {
						log.trace("No existe en CencmbCcPreciosUnitarios precios para "
								+ strWhere);
					} else {
						economicVal = ((CencmbCcPreciosUnitarios) lstPrices
								.get(0)).getValor();
					}
					cantReal = qsData.cantidad;

				} else {
					notes.setCodTipoOperacion(params.getPortEntries());
					operationType = params.getPortEntries();

					// Batch port entries are valued per fuel subtype. Ratio mode values them only
					// when all thermal centrals are closed and no EP/CP note exists yet for this
					// unit and date; otherwise price and quantity stay 0.
					if (processBatch) {
						economicVal = deliveriesValuation
								.getEconomicValuation4PortEntries(qsData.cod_subtipo_combustible);
					} else {
						
						existNoteEP = existNoteEPSupplyUnit(conn, datDateRatio, qsData.n_unidad_sumin, typeOperationEp, typeOperationCp);
						
						if (allCentralThermicAreClosed && !existNoteEP) {
							String strWhere = "N_UNIDAD_SUMIN = "
									+ qsData.n_unidad_sumin
									+ " AND COD_TIPO_OPERACION = '"
									+ params.getPortEntries()
									+ "' AND FEC_CONTABLE = TO_DATE('"
									+ CenCmbDate.getDateString(datDateRatio)
									+ "', 'YYYY/MM/DD')";
							List lstPrices = CencmbCcPreciosUnitarios
									.search(conn, strWhere, "");

							if (lstPrices.isEmpty()) {
								log.trace("No existe en CencmbCcPreciosUnitarios precios para "
										+ strWhere);

							} else {
								economicVal = ((CencmbCcPreciosUnitarios) lstPrices
										.get(0)).getValor();
							}
							cantReal = qsData.cantidad;
						}
					}
				}

				notes.setReferencia(CenCmbSieUtil.getReferenceInternal(conn,
						datToday, qsData.n_unidad_sumin,
						"CMB_SIE_DOC_SOPORTE_DELIVERY", typeCoalImport,
						subtypeCoalImport));

			} else {
				// Storeless rows of other fuels produce no note at all.
				continue;
			}
			notes.setCodTipoCombustible(qsData.cod_tipo_combustible);
			notes.setCodSubtipoCombustible(qsData.cod_subtipo_combustible);

			notes.setNCombustible(qsData.n_combustible);
			notes.setNDatosNivelAgr(qsData.n_datos_nivel_agr);

			// Unit prices are rounded to 6 decimals and the amount to 2. For example, 100 at
			// 12.3456789 becomes 100 × 12.345679 = 1234.5679, stored as 1234.57.
			economicVal = ComparatorDouble.round(economicVal, 6);
			economicValEstim = ComparatorDouble.round(economicValEstim, 6);
			notes.setImporte(ComparatorDouble.round(
					(cantReal * economicVal) + (cantEstim * economicValEstim),
					2));

			// Delivery notes always pass -1 as ratio id to the document-support builder, in both
			// modes.
			notes.setDocSoporte(CenCmbSieUtil.getDocSoporte(dbPool, conn, -1,
					qsData.n_datos_nivel_agr, notes.getCodCentral(),
					operationType, datToday,
					"CMB_SIE_DOC_SOPORTE_DELIVERY", errorBundle,
					qsData.cod_tipo_combustible,
					qsData.cod_subtipo_combustible));
			
			// The origin reference is the system-origin constant followed by the note id assigned
			// by newId at the top of the loop.
			notes.setRefSistOrig(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle)
					+ notes.getNRatiosSieCcApuntes());

			if (booSetNSumin) {
				// Maps the row's supply number through the SIE supply tables; 0 means no mapping
				// and no supply number on the row.
				notes.setNSumin(getNSumin(conn, notes.getNCombustible(),
						notes.getCodCentral(), qsData.n_sumin));
				// Fallback for an expedition unit ("EA"): through its first frame's expedition
				// unit, node 1 level 2 frame, it takes nSumin from the first "CC" concept. If any
				// link is missing, 0 is stored.
				if (notes.getNSumin() == 0) {

					CencmbUnidadSumin objSupplyUnit = null;
					List lstFrames = null;
					CencmbMarcosEntrega objFrame = null;
					long nSumin = 0;

					objSupplyUnit = CencmbUnidadSumin.read(conn,
							qsData.n_unidad_sumin);

					lstFrames = CencmbMarcosEntrega.search(conn,
							"N_UNIDAD_SUMIN = " + qsData.n_unidad_sumin, null);

					if (!lstFrames.isEmpty()) {
						objFrame = (CencmbMarcosEntrega) lstFrames.get(0);
					}

					if ("EA".equals(objSupplyUnit.getCodTipoUdSumin())) {

						if (objFrame != null) {

							if (objFrame.getNUnidadSuminExped() != 0) {
								String strWhere = "N_UNIDAD_SUMIN = "
										+ objFrame.getNUnidadSuminExped()
										+ " AND NUM_NODO = 1"
										+ " AND NUM_NIVEL = 2";
								List lstFrameOrigen = CencmbMarcosEntrega
										.search(conn, strWhere, null);
								if (!lstFrameOrigen.isEmpty()) {
									objFrame = (CencmbMarcosEntrega) lstFrameOrigen
											.get(0);
									List lstConcepts = CencmbConceptosMarco
											.search(
													conn,
													"N_MARCOS_ENTREGA = "
															+ objFrame
																	.getNMarcosEntrega()
															+ " AND COD_TIPO_CONCEPTO = '"
															+ "CC" + "'", null);
									if (!lstConcepts.isEmpty()) {
										CencmbConceptosMarco objConcept = (CencmbConceptosMarco) lstConcepts
												.get(0);
										nSumin = objConcept
												.getNSumin();
									}
								}
							}
							notes.setNSumin(nSumin);
						}
					}
				}
			}
			// Stamped with the note date; ratio mode clears it again before inserting.
			notes.setFechaBatch(datToday);

			if (notes.getImporte() != 0
					|| notes.getCantidadFisica() != 0) {

				boolean lbInsertar = true;
				// Port-entry notes for fuel type 1 with subtype 1 or 9 are neither inserted nor
				// copied.
				if (notes.getCodTipoOperacion().equals(
						typeOperationEp)
						&& notes.getCodTipoCombustible() == 1) {
					if ((notes.getCodSubtipoCombustible() == 1
							|| notes.getCodSubtipoCombustible() == 9)) {
						lbInsertar = false;
					}
				}

				if (lbInsertar) {

					// Ratio-mode notes carry the ratio date, supply unit, physical quantity and
					// ratio id instead of a batch date.
					if (!processBatch) {
						notes.setNullFechaBatch();
						notes.setFechaRatio(datDateRatio);
						notes.setNUnidadSumin(qsData.n_unidad_sumin);
						// The physical quantity is real plus estimated, matching the two parts of
						// the amount.
						notes.setCantidadFisica(cantReal + cantEstim);
						notes.setCodUnidadFisica(qsData.codUnidad);
						notes.setNRatiosConsumo(nRatiosConsumo);
						notes.setTipoInformacion("CON");
					}


					CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin
							.read(conn, qsData.n_unidad_sumin);

					// Transfer case: the note becomes TR without a supply number, and a mirror
					// note is created at the expedition central. That call sets this note's
					// related id, so it must come before this note is inserted.
					if (cmbUnidadSumin.getCodTipoUdSumin().equals("EA")
						&& cmbUnidadSumin.getTipoSalida().equals(typeOutputExistCent)
						&& "S".equals(strMejTrasvase)) {
						notes.setCodTipoOperacion("TR");
						notes.setNullNSumin();
						createNoteCentralExped(conn, notes, cmbUnidadSumin,
								cmbBdiElements, errorBundle, datDateRatio);
					}

					// The company is resolved again because the operation type may have just
					// changed to TR.
					notes.setSociedad(CenCmbSapUtil.getSociety(notes
							.getCodCentral(), conn, errorBundle, 
							notes.getCodSubtipoCombustible(),
							notes.getCodTipoOperacion(), "CON"));
					

					// With simplified notes on, IE and coke plant-entry notes follow the TR rules
					// below, other port-entry main notes are not inserted, and everything else is.
					// With the switch off every main note is inserted.
					if ("S".equals(mejSimpApuntes)) {

					if (notes.getCodTipoOperacion().equals(typeOperationIe)
							|| (notes.getCodSubtipoCombustible() == fuelCoque
									&& notes.getCodTipoOperacion().equals(
											typeOperationEc))) {
						
						CencmbUnidadSumin objUSumin = CencmbUnidadSumin.read(conn,
								qsData.n_unidad_sumin);
						
						// All three conditions together turn the note into TR for centrals listed
						// in the constant, when the unit is an expedition unit.
						if("S".equals(mejCostesCentralATransitos) 
								&& listCentralesConOpeEI.contains(String.valueOf(notes.getCodCentral()))
								&& (objUSumin != null && "EA".equals(objUSumin.getCodTipoUdSumin()))) {
						
							notes.setCodTipoOperacion("TR");
							
							notes.setSociedad(CenCmbSapUtil.getSociety(notes
									.getCodCentral(), conn, errorBundle, 
									notes.getCodSubtipoCombustible(),
									notes.getCodTipoOperacion(), "CON")); 
							
							notes.insert(conn);
								
						} else if (!compraVenta) {
							
							// Transit supply units turn the note into TR, and a note with a
							// central then drops its supply number.
							if (objUSumin.getTipoUsTransitos()) {
								notes.setCodTipoOperacion("TR");	
								
								if(!notes.isNullCodCentral()) {
									notes.setNullNSumin();
								}
							}
								
							
							notes.setSociedad(CenCmbSapUtil.getSociety(notes
									.getCodCentral(), conn, errorBundle, 
									notes.getCodSubtipoCombustible(),
									notes.getCodTipoOperacion(), "CON"));
								
							notes.insert(conn);
						}
						
					} else if (!notes.getCodTipoOperacion().equals(
								typeOperationEp)) {
						notes.insert(conn);
					}
					
					} else {
						notes.insert(conn);						
					}

					CencmbRatiosSieCcApuntes copiacmbRatiosSieCcApuntes;
					copiacmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();

					// Plant-entry notes without simplification get a CC copy with its own id,
					// company, purchase document support and origin reference, linked to the main
					// note.
					if (notes.getCodTipoOperacion().equals(typeOperationEc)
							&& "N".equals(mejSimpApuntes)) {

						copiacmbRatiosSieCcApuntes = notes.copy();
						copiacmbRatiosSieCcApuntes.newId(conn);

						copiacmbRatiosSieCcApuntes
								.setCodTipoOperacion(typeOperationCc);
						copiacmbRatiosSieCcApuntes
								.setSociedad(CenCmbSapUtil
										.getSociety(copiacmbRatiosSieCcApuntes
												.getCodCentral(),
												conn,
												errorBundle,
												copiacmbRatiosSieCcApuntes
														.getCodSubtipoCombustible(),
												copiacmbRatiosSieCcApuntes
														.getCodTipoOperacion(),
												"CON"));
						copiacmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil
								.getDocSoporte(dbPool, conn, -1,
										copiacmbRatiosSieCcApuntes
												.getNDatosNivelAgr(),
										copiacmbRatiosSieCcApuntes
												.getCodCentral(),
										typeOperationCc, datToday,
										"CMB_SIE_DOC_SOPORTE_PURCHASE",
										errorBundle,
										copiacmbRatiosSieCcApuntes
												.getCodTipoCombustible(),
										copiacmbRatiosSieCcApuntes
												.getCodSubtipoCombustible()));

						copiacmbRatiosSieCcApuntes
								.setRefSistOrig(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle)
										+ copiacmbRatiosSieCcApuntes
												.getNRatiosSieCcApuntes());

						copiacmbRatiosSieCcApuntes
								.setNApunteRelacionado(notes
										.getNRatiosSieCcApuntes());
						copiacmbRatiosSieCcApuntes.insert(conn);
					}

					// IE notes without simplification get an EP copy marked as port exit, with no
					// central and linked to the main note.
					if (notes.getCodTipoOperacion().equals(typeOperationIe)
							&& "N".equals(mejSimpApuntes)) {
						CencmbRatiosSieCcApuntes notaApuntesPort = notes
								.copy();

						notaApuntesPort.newId(conn);
						notaApuntesPort.setFecHorAct(new

						Date(System.currentTimeMillis()));
						notaApuntesPort.setCodTipoOperacion(typeOperationEp);

						notaApuntesPort.setSociedad(CenCmbSapUtil.getSociety(
								notaApuntesPort.getCodCentral(), conn,
								errorBundle, notaApuntesPort
										.getCodSubtipoCombustible(),
								notaApuntesPort.getCodTipoOperacion(), "CON")); 
						notaApuntesPort.setNApunteRelacionado(notes
											.getNRatiosSieCcApuntes());
						notaApuntesPort.setNullCodCentral();
						
						notaApuntesPort.setEsSalidaPuerto(true);
						notaApuntesPort.insert(conn);

					}
					
					// The purchase-sale setup adds four linked copies, ET, SE, CV and FP; CV and
					// FP take their supply numbers from two global constants.
					if (compraVenta) {

						CencmbRatiosSieCcApuntes notaApuntesEntTran = notes.copy();

						notaApuntesEntTran.newId(conn);
						notaApuntesEntTran.setFecHorAct(new Date(System.currentTimeMillis()));
						notaApuntesEntTran.setCodTipoOperacion("ET");
						notaApuntesEntTran.setSociedad(CenCmbSapUtil.getSociety(
								notaApuntesEntTran.getCodCentral(), conn,
								errorBundle, notaApuntesEntTran
										.getCodSubtipoCombustible(),
										notaApuntesEntTran.getCodTipoOperacion(), "CON")); 
						notaApuntesEntTran.setNApunteRelacionado(notes.getNRatiosSieCcApuntes());
						notaApuntesEntTran.insert(conn);

						CencmbRatiosSieCcApuntes notaApuntesSalTran = notes.copy();

						notaApuntesSalTran.newId(conn);
						notaApuntesSalTran.setFecHorAct(new Date(System.currentTimeMillis()));
						notaApuntesSalTran.setCodTipoOperacion("SE");

						notaApuntesSalTran.setSociedad(CenCmbSapUtil.getSociety(
								notaApuntesSalTran.getCodCentral(), conn, errorBundle, 
								notaApuntesSalTran.getCodSubtipoCombustible(),
								notaApuntesSalTran.getCodTipoOperacion(), "CON")); 
						notaApuntesSalTran.setNApunteRelacionado(notes.getNRatiosSieCcApuntes());
						notaApuntesSalTran.insert(conn);

						CencmbRatiosSieCcApuntes notaApuntesCompraVenta = notes.copy();

						notaApuntesCompraVenta.newId(conn);
						notaApuntesCompraVenta.setFecHorAct(new Date(System.currentTimeMillis()));
						notaApuntesCompraVenta.setCodTipoOperacion("CV");

						notaApuntesCompraVenta.setSociedad(CenCmbSapUtil.getSociety(
								notaApuntesCompraVenta.getCodCentral(), conn, errorBundle, 
								notaApuntesCompraVenta.getCodSubtipoCombustible(),
								notaApuntesCompraVenta.getCodTipoOperacion(), "CON")); 
						notaApuntesCompraVenta.setNApunteRelacionado(notes.getNRatiosSieCcApuntes());
						
						notaApuntesCompraVenta.setNSumin(CenCmbShared.getGlobalCteLong(conn, 
								"CMB_N_SUMIN_UFG_ANLLARES_CV", errorBundle));						
						
						notaApuntesCompraVenta.insert(conn);
						
						
						CencmbRatiosSieCcApuntes notaApuntesFactPR = notes.copy();

						notaApuntesFactPR.newId(conn);
						notaApuntesFactPR.setFecHorAct(new Date(System.currentTimeMillis()));
						notaApuntesFactPR.setCodTipoOperacion("FP");

						notaApuntesFactPR.setSociedad(CenCmbSapUtil.getSociety(
								notaApuntesFactPR.getCodCentral(), conn, errorBundle, 
								notaApuntesFactPR.getCodSubtipoCombustible(),
								notaApuntesFactPR.getCodTipoOperacion(), "CON")); 
						
						notaApuntesFactPR.setNApunteRelacionado(notes.getNRatiosSieCcApuntes());
						
						notaApuntesFactPR.setNSumin(CenCmbShared.getGlobalCteLong(conn, 
								"CMB_N_SUMIN_UFG_ANLLARES", errorBundle));	
						
						notaApuntesFactPR.insert(conn);
						
					}
					
					// Every port-entry note, inserted or not under simplification, gets a CP copy;
					// its document support is built with ratio id 0 rather than -1.
					if (notes.getCodTipoOperacion().equals(typeOperationEp)) {
						copiacmbRatiosSieCcApuntes = notes.copy();
						copiacmbRatiosSieCcApuntes.newId(conn);

						copiacmbRatiosSieCcApuntes.setFecHorAct(new

						Date(System.currentTimeMillis()));
						copiacmbRatiosSieCcApuntes
								.setCodTipoOperacion(typeOperationCp);

						copiacmbRatiosSieCcApuntes
								.setSociedad(CenCmbSapUtil
										.getSociety(copiacmbRatiosSieCcApuntes
												.getCodCentral(),
												conn,
												errorBundle,
												copiacmbRatiosSieCcApuntes
														.getCodSubtipoCombustible(),
												copiacmbRatiosSieCcApuntes
														.getCodTipoOperacion(),
												"CON"));
						copiacmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil
								.getDocSoporte(dbPool, conn, 0,
										copiacmbRatiosSieCcApuntes
												.getNDatosNivelAgr(),
										copiacmbRatiosSieCcApuntes
												.getCodCentral(),
										typeOperationCp, datToday,
										"CMB_SIE_DOC_SOPORTE_PURCHASE",
										errorBundle,
										copiacmbRatiosSieCcApuntes
												.getCodTipoCombustible(),
										copiacmbRatiosSieCcApuntes
												.getCodSubtipoCombustible()));

						copiacmbRatiosSieCcApuntes
								.setRefSistOrig(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle)
										+ copiacmbRatiosSieCcApuntes
												.getNRatiosSieCcApuntes());
						copiacmbRatiosSieCcApuntes
								.setNApunteRelacionado(notes
										.getNRatiosSieCcApuntes());
						copiacmbRatiosSieCcApuntes.insert(conn);
					}
					CencmbRatiosSieCcApuntes apunteNegativoBocamina = new CencmbRatiosSieCcApuntes();

					// With the bocamina feature, plant-entry notes whose supply unit is "AL" get a
					// CB note with negated quantity and the negative amount from
					// getPriceNoteBocamina. The unit is read from the note, which is filled only
					// in ratio mode.
					if (mejBocamina
							&& typeOperationEc.equals(notes
									.getCodTipoOperacion())) {
						cmbUnidadSumin = CencmbUnidadSumin.read(conn,
								notes.getNUnidadSumin());

						if (cmbUnidadSumin != null
								&& "AL".equals(cmbUnidadSumin
										.getCodTipoUdSumin())) {

							apunteNegativoBocamina = notes.copy();

							apunteNegativoBocamina.newId(conn);

							apunteNegativoBocamina
									.setCodTipoOperacion(typeOperationCb);
							apunteNegativoBocamina
									.setImporte(getPriceNoteBocamina(rqHeader,
											notes));
							apunteNegativoBocamina
									.setCantidadFisica(-1 * notes.getCantidadFisica());

							apunteNegativoBocamina
									.setNApunteRelacionado(notes
											.getNRatiosSieCcApuntes());

							// When CB configuration exists, elements 0 and 1 give the debit and
							// credit concepts and element 1 also the work order, and central and
							// group are cleared; without it the note keeps them.
							List lstConfigData = CenCmbSapUtil.getConfigData(
									typeOperationCb,
									apunteNegativoBocamina
											.getCodSubtipoCombustible(), conn,
									errorBundle, null, null,
									"CON");

							if (lstConfigData != null) {
								apunteNegativoBocamina
										.setConceptoAgregadoDebe((String) lstConfigData
												.get(0));
								apunteNegativoBocamina
										.setConceptoAgregadoHaber((String) lstConfigData
												.get(1));
								apunteNegativoBocamina
										.setOrdenTrabajo((String) lstConfigData
												.get(1));
								apunteNegativoBocamina.setNullCodCentral();
								apunteNegativoBocamina.setNullCodGrupo();

							}

							apunteNegativoBocamina.insert(conn);

						}
					}
				}
			}

		}
		log.trace("END calculateDeliveries");
	}

	/**
	 * Computes the negative amount for a bocamina CB note as minus physical quantity times a
	 * price. It tries, in order, the average stack price from the ratio date to the last day of
	 * the previous month, then the unit price of the CB operation at the ratio date, then the
	 * price of the supply unit's "IN" contract at that date; a 0 at any step moves to the next.
	 * For example, quantity 500 at 40 gives -20000, and a null note gives 0.
	 */
	private static double getPriceNoteBocamina(CenRqHeaderData rqHeader,
			CencmbRatiosSieCcApuntes note) throws BusinessRuleException,
			SQLException, GcgcCorruptedRegisterException {

		double dPrice = 0;
		long typeFuel = 0;
		long subtypeFuel = 0;
		double averagePriceStack = 0;

		Log log = Log.getInstance();

		log.trace("Inicio getPriceNoteBocamina");

		if (note != null) {
			String typeOperationCb = CenCmbShared.getGlobalCteString(rqHeader
					.getConn(), "CMB_SIE_CC_TIPO_OPER_CB", rqHeader
					.getErrBundle());

			// One month before the ratio date; its month end becomes the end of the stack-price
			// window.
			Date datDesde = CenCmbDate.calculaFecha(note.getFechaRatio(),
					"MEN", -1);
			Date datHasta = CenCmbDate.lastDay(datDesde);

			CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(rqHeader
					.getConn(), note.getNUnidadSumin());
			// Without a supply unit, type and subtype stay 0 for the stack-price lookup.
			if (cmbUnidadSumin != null) {
				typeFuel = cmbUnidadSumin.getCodTipoCombustible();
				subtypeFuel = cmbUnidadSumin.getCodSubtipoCombustible();
			}

			averagePriceStack = CenCmbExistencesUtil.getAveragePriceStack(
					rqHeader, note.getFechaRatio(), datHasta, typeFuel,
					subtypeFuel);

			log
					.trace("getPriceNoteBocamina - Precio medio de la Pila calculado en el M2 = "
							+ averagePriceStack);

			if (averagePriceStack == 0) {
				averagePriceStack = CenCmbSapUtil.getPriceUnitByOperation(
						rqHeader.getConn(), note.getNUnidadSumin(),
						typeOperationCb, note.getFechaRatio());

				log
						.trace("getPriceNoteBocamina - Precio en la Valoracion Economica = "
								+ averagePriceStack);
				if (averagePriceStack == 0) {
					long nContratosComb = 0;
					nContratosComb = CenCmbSupplyUnitUtil
							.getNContCombUsAlByCodTipoMarco(rqHeader.getConn(),
									note.getNUnidadSumin(), "IN");
					averagePriceStack = CenCmbContCombUtil.getPrice(rqHeader
							.getConn(), nContratosComb, note.getFechaRatio(),
							rqHeader.getErrBundle());

					log
							.trace("getPriceNoteBocamina - Contrato Combustible = "
									+ nContratosComb
									+ " Precio = "
									+ averagePriceStack
									+ " a fecha = "
									+ note.getFechaRatio());
				}
			}

			dPrice = -1 * note.getCantidadFisica() * averagePriceStack;
		}
		log.trace("Fin getPriceNoteBocamina - dPrice = " + dPrice);

		return dPrice;
	}

	/**
	 * Turns unit-price rows into extra delivery rows. It matches rows for the given central,
	 * plant-entry operation and ratio date whose real quantity is null or 0 and whose estimated
	 * quantity is non-zero. Each one becomes a DatasQS with the estimated quantity, the central's
	 * first store (or 0 if it has none), and aggregation data when found. The given list is
	 * extended in place and returned.
	 */
	@SuppressWarnings("unchecked")
	private static List addDeliveriesWithoutRealQuantity(List lstDeliveries,
			Connection conn, CenCmbBdiElements cmbBdiElements, Date dateRatio, long centralId, String typeOperationEc)
			throws SQLException {

		CencmbDatosNivelAgr objDatosNivel = null;
		
		String strWhere = "COD_CENTRAL = " + centralId
				+ " AND ((CANTIDAD IS NULL OR CANTIDAD = 0) "
				+ " AND (CANTIDAD_ESTIMADA IS NOT NULL AND CANTIDAD_ESTIMADA <> 0)) "
				+ " AND COD_TIPO_OPERACION = '" + typeOperationEc + "'"
				+ " AND FEC_CONTABLE = TO_DATE('"
				+ CenCmbDate.getDateString(dateRatio)
				+ "', 'YYYY/MM/DD')";
		
		List lstPricesUnit = CencmbCcPreciosUnitarios.search(conn, strWhere, "");

		for (int i = 0; i < lstPricesUnit.size(); i++) {

			CencmbCcPreciosUnitarios objPreciosUnit = (CencmbCcPreciosUnitarios) lstPricesUnit.get(i);

			DatasQS deliv = new DatasQS();

			List cmbStores = cmbBdiElements.getStoresByCentral(centralId);

			if (!cmbStores.isEmpty()) {
				CenCmbStores cmbStore = (CenCmbStores) cmbStores.get(0);
				deliv.cod_almacen = cmbStore.getNCodAlmacen();
			} else {
				deliv.cod_almacen = 0;
			}

			deliv.cod_tipo_combustible = objPreciosUnit.getCodTipoCombustible();
			deliv.cod_subtipo_combustible = objPreciosUnit.getCodSubtipoCombustible();
			deliv.n_combustible = objPreciosUnit.getNCombustible();
			deliv.n_sumin = objPreciosUnit.getNSumin();

			objDatosNivel = CenCmbCalculateContableConsumeData.getObjectDatosNivelAgr(
					conn, objPreciosUnit.getCodTipoCombustible(),
					objPreciosUnit.getCodSubtipoCombustible(),
					centralId);

			// Without aggregation data for this fuel and central, n_datos_nivel_agr and codUnidad
			// stay 0.
			if (objDatosNivel != null) {
				deliv.n_datos_nivel_agr = objDatosNivel.getNDatosNivelAgr();
				deliv.codUnidad = objDatosNivel.getCodUnidadEnt();
			}
			
			deliv.cantidad = objPreciosUnit.getCantidadEstimada();
			deliv.n_unidad_sumin = objPreciosUnit.getNUnidadSumin();

			lstDeliveries.add(deliv);
		}

		return lstDeliveries;
	}

	/**
	 * True when at least one EP or CP note of "CON" information exists for the supply unit at the
	 * ratio date; calculateDeliveries uses it so ratio mode does not price a port entry twice.
	 */
	public static boolean existNoteEPSupplyUnit(Connection conn, Date dateRatio,
			long nUnidadSumin, String operationEP, String operationCP)
			throws SQLException {

		boolean existNote = false;
		String strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin
				+ " AND COD_TIPO_OPERACION IN ('" + operationEP + "'"
				+ ",'" + operationCP + "') "
				+ "AND TIPO_INFORMACION = '"
				+ "CON" + "'"
				+ " AND FECHA_RATIO = TO_DATE('"
				+ CenCmbDate.getDateString(dateRatio) + "', 'YYYY/MM/DD')";
		if (CencmbRatiosSieCcApuntes.countByCriteria(conn, strWhere) > 0) {
			existNote = true;
		}
		return existNote;
	}

	/**
	 * Returns lonNCombustible when the store has a fuel combination with the same type, subtype
	 * and fuel number, otherwise 0; the first match ends the search.
	 */
	public static long getNCombustible(CenCmbBdiElements cmbBdiElements,
			long lonCodTipoCombustible, long lonCodSubtipoCombustible,
			long lonNCombustible, long lonCodAlmacen) {

		long lonReturn = 0;
		Vector vFuels = cmbBdiElements.getFuelCombinationsByStore(lonCodAlmacen);

		int intSize = vFuels.size();
		for (int i = 0; i < intSize; i++) {
			CenCmbFuelCombination cmbFuelCombination = (CenCmbFuelCombination) vFuels.get(i);
			if (cmbFuelCombination.getNTipoCombustible() == lonCodTipoCombustible
					&& cmbFuelCombination.getNSubtipoCombustible() == lonCodSubtipoCombustible
					&& cmbFuelCombination.getNCombustible() == lonNCombustible) {
				lonReturn = lonNCombustible;
				break;
			}
		}

		return lonReturn;
	}

	/**
	 * Maps a supply number to the number sent to SIE for the central's SIE company. It first looks
	 * for exactly one match on N_SUMIN, then for exactly one on the fuel number. With no
	 * CencmbSieCcUupp row for the central, or with zero or several matches in both lookups, the
	 * input is returned unchanged.
	 */
	public static long getNSumin(Connection conn, long nCombustible,
			long lonCodCentral, long lonNSumin) throws SQLException {

		long longNSumin = lonNSumin;
		List lstSearch = null;
		String strCodEmpresaSIE = "";
		String strWhere = "";
		boolean lbSeguir = false;

		CencmbSieCcSumin cencmbSieCcSumin = null;
		StringBuffer where = new StringBuffer();
		strWhere = "";
		strWhere = "COD_CENTRAL = " + lonCodCentral;
		lstSearch = null;
		lstSearch = CencmbSieCcUupp.search(conn, strWhere, "");

		if (lstSearch.size() > 0) {
			CencmbSieCcUupp cmbSieCcUupp = (CencmbSieCcUupp) lstSearch.get(0);
			strCodEmpresaSIE = cmbSieCcUupp.getCodEmpresaSie();
			lbSeguir = true;
		}

		if (lbSeguir) {
			where.append("COD_EMPRESA_SIE = '");
			where.append(strCodEmpresaSIE);
			where.append("' AND N_SUMIN = ");
			where.append(longNSumin);
			lstSearch = null;
			lstSearch = CencmbSieCcSumin.search(conn, where.toString(), "");

			// Exactly one match is required; two or more fall through to the fuel-number lookup as
			// if none were found.
			if (lstSearch.size() == 1) {
				cencmbSieCcSumin = (CencmbSieCcSumin) lstSearch.get(0);
				longNSumin = cencmbSieCcSumin.getNSuminEnvio();
				lbSeguir = false;
			}
		}

		if (lbSeguir) {
			where = new StringBuffer();
			where.append("COD_EMPRESA_SIE = '");
			where.append(strCodEmpresaSIE);
			where.append("' AND N_COMBUSTIBLE = ");
			where.append(nCombustible);
			lstSearch = null;
			lstSearch = CencmbSieCcSumin.search(conn, where.toString(), "");

			if (lstSearch.size() == 1) {
				cencmbSieCcSumin = (CencmbSieCcSumin) lstSearch.get(0);
				longNSumin = cencmbSieCcSumin.getNSuminEnvio();
			}

		}
		return longNSumin;
	}

	/**
	 * Builds the mirror note at the expedition central for a transfer. It copies the destination
	 * note with a new id, the expedition store's central, no supply number, that central's ratio
	 * id, and the transfer and port-exit flags set, then links the two notes both ways. Only the
	 * copy is inserted here; the caller inserts the destination note afterwards so its link is
	 * saved. The supply unit must have at least one frame, since get(0) throws on an empty list.
	 */
	public static void createNoteCentralExped(Connection conn,
			CencmbRatiosSieCcApuntes sapApuntesDest,
			CencmbUnidadSumin cmbUnidadSumin,
			CenCmbBdiElements cmbBdiElements, ResourceBundle errorBundle,
			Date dateRatio) throws SQLException, BusinessRuleException,
			GcgcCorruptedRegisterException {

		List listMarcos = null;

		CencmbMarcosEntrega cmbMarco = null;

		CencmbRatiosSieCcApuntes newSapApuntes = null;
		long codCentralExp = 0;
		listMarcos = CencmbMarcosEntrega.search(conn,
				"N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin(), "");
		cmbMarco = (CencmbMarcosEntrega) listMarcos.get(0);

		codCentralExp = cmbBdiElements.getCodCentralByStore(cmbMarco
				.getCodAlmacenExped());

		newSapApuntes = sapApuntesDest.copy();
		newSapApuntes.newId(conn);
		newSapApuntes.setFecHorAct(new

		Date(System.currentTimeMillis()));
		newSapApuntes.setCodCentral(codCentralExp);
		newSapApuntes.setNullNSumin();

		// The ratio id is looked up for the expedition central at the ratio date in the "CON"
		// context, not copied from the destination note.
		newSapApuntes.setNRatiosConsumo(
				CenCmbSapTransit.getNRatiosConsumo(conn, codCentralExp, dateRatio, "CON"));

		newSapApuntes.setTrasvase(true);

		newSapApuntes.setSociedad(CenCmbSapUtil.getSociety(newSapApuntes
				.getCodCentral(), conn, errorBundle,
				newSapApuntes.getCodSubtipoCombustible(), newSapApuntes
						.getCodTipoOperacion(), "CON"));

		newSapApuntes.setEsSalidaPuerto(true);
		newSapApuntes.setNApunteRelacionado(
				sapApuntesDest.getNRatiosSieCcApuntes());

		// Sets the destination's link in memory; it reaches the database only when the caller
		// inserts that note.
		sapApuntesDest.setNApunteRelacionado(newSapApuntes
				.getNRatiosSieCcApuntes());

		newSapApuntes.insert(conn);
	}

	private final String _CMB_COD_CENTRAL_SABON = "CMB_COD_CENTRAL_SABON";
	/**
	 * Set from a global constant in doDailyAccounting on each company run.
	 */
	private String companySieAnllares = "";
}
