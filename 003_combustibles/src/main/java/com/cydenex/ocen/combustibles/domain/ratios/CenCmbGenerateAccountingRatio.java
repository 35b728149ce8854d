/*
 * Generates the accounting ("CON") consumption ratio of a power plant for one period. The request
 * handler validates input, takes a lock and starts a background thread, then returns at once. The
 * thread builds the whole ratio on one connection with auto-commit off. It creates the ratio
 * header, writes SIE accounting notes for deliveries, consumptions, gas supplier splits, tolls and
 * the optional special tax, adds dispatch data and stock regularization notes, and last fills the
 * per-group and per-fuel summary tables from those notes. Request context (user, plant, company,
 * dates, bundles) sits in static fields that executeBusiness sets and the thread and static
 * helpers read.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbDailyAccountingSieBatch;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGenerateAccountingOffice;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbCalculateContableConsumeData;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceParams;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.servlets.ratios.IGenerateAccountingRatioRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The work is split into a synchronous request phase and an asynchronous generation thread. The
 * public static helpers take most inputs as parameters, but several still read the static context
 * fields declared at the end of the class, so they depend on executeBusiness having set them.
 */
public class CenCmbGenerateAccountingRatio extends CenCmbStandardService {


	/**
	 * Returns whatever executeBusiness stored as business object; for this service that is the
	 * empty ResultDOMImpl set after the thread starts, so the caller gets no ratio data back.
	 */
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException
	{
		return (Result)executeObject.getBusinessObject();
	}

	/**
	 * Validates the request, loads user and plant context into the static fields, locks the
	 * accounting ratio of the plant and launches the generation thread. It returns as soon as the
	 * thread starts, so its answer only says the job was launched, and failures inside the thread
	 * never reach the caller.
	 */
	protected void executeBusiness(final ExecuteObject executeObject) throws CenBusinessRuleException{
		final String METHOD_NAME = "CenCmbGenerateAccountingRatio";
		Request request = null;
		logger.trace("START method "+ METHOD_NAME);
		request = executeObject.getRequest();

		try {
			// Obtenemos el contexto lingüístico
			language = request.getLanguage();
			country = request.getCountry();
			// The locale from the request's language and country selects the lock-message bundle
			// and is passed to the lock call.
			locale = new Locale(language.getLanguageCode(), country.getCountryCode());

			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
			bundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);

			// The cast requires the request to implement IGenerateAccountingRatioRequest; if
			// validation throws here, the lock below is never taken.
			IGenerateAccountingRatioRequest rq = (IGenerateAccountingRatioRequest) request;

			rq.validateMandatoryFields();
			codCentral = rq.getCodCentral();
			// A java.sql.Date copy of the requested date serves as cut-off date; the thread may
			// later replace it with the cut-off of the last accounting close.
			fechaCorte = new Date(rq.getFecha().getTime());
			// dateRatio comes from CenCmbDate.firstDay applied to the cut-off date and is the
			// period key in every later query and insert (FEC_CONSUMO_MIX, FEC_CONTABLE,
			// FEC_APLICACION, FECHA_RATIO).
			dateRatio = CenCmbDate.firstDay(fechaCorte);
			codCompany = rq.getCodEmpresa();
			
			userId = rq.getUser().getId();
			profile = rq.getProfile();
			user = rq.getUser();

			// The user's element sequence id for module "CMB" is kept in secElementos and tags
			// every progress message the thread writes.
			CenBdiSearchUserInfoData bdiUser = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
			secElementos = new Long(bdiUser.getIdSecuencialElementosEmpresa()).longValue();
			
			// Obtenemos el nombre del elemento BDI (Centrales)
			cmbBdiElements = CenCmbBdiElements.getInstance(codCompany);
			// The plant description is used only in progress messages; when the plant is not
			// found, descCentral keeps the value it already held.
			CenCmbCentrals cmbCentrals = cmbBdiElements.getCentral(codCentral);
			if (cmbCentrals != null)
			{
				descCentral = cmbCentrals.getSDescripcion();
			}

			// Bloqueamos el ratio contable
			if (!CenCmbEconomicValueBuyRatios.lockRatio(codCentral, "CON", userId, rq.getUser().getName(), request.getMethod().getMethodName(), locale, bundleLock))
			{
				throw new BusinessRuleException(errorBundle.getString("ratioErrLockNewRatio"), 1L);
			}

			// Local Thread subclass that performs the generation from the static context fields
			// set above; all ratio writes go through conn with auto-commit off, so the ratio is
			// stored as one transaction.
			class batchThread extends Thread
			{

				@Override
				public void run()
				{
					String strDescripcion = "";
					Connection conn = null;
					Connection connProcess = null;
					Pool dbPool = null;

					try
					{
						// Two pooled connections are used: conn carries the whole ratio
						// transaction, connProcess only carries the progress rows tagged with
						// lSequence.
						dbPool = Pool.getInstance();
						conn = dbPool.getConnection("dbcencom", getClass().getName());
						conn.setAutoCommit(false);

						// The header bundles the request context with the transactional
						// connection; every helper takes its connection from it, so their writes
						// join the same transaction.
						CenRqHeaderData rqHeader = new CenRqHeaderData();
						rqHeader.setCountry(country);
						rqHeader.setLanguage(language);
						rqHeader.setProfile(profile);
						rqHeader.setUser(user);
						rqHeader.setConn(conn);
						rqHeader.setErrBundle(errorBundle);

						// Obtenemos los grupos
						List lstGroups = cmbBdiElements.getGroupsByCentral(codCentral);

						// Obtenemos unicidad para la tabla de procesos
						long lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");

						// Inicio de proceso
						connProcess = dbPool.getConnection("dbcencom", getClass().getName());

						strDescripcion = "INICIO " + descCentral + " " + "Contable" + " " + dateRatio;
						CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, strDescripcion, secElementos, "RAT", lSequence);

						// Generation runs only if canGenerateAccountingRatio accepts the period;
						// otherwise only an explanatory progress message is logged and nothing is
						// committed.
						if (CenCmbCommonProcessRatiosContables.canGenerateAccountingRatio(conn, dateRatio, codCentral, codCompany, errorBundle))
						{
							// Creates the ratio header of type "CON" and returns its key, which
							// every later step uses to tag and find its notes.
							long lonNRatiosConsumo = CenCmbEconomicValueBuyRatios.insertNewRatios(codCentral, dateRatio, "CON", "", "", "", codCompany, conn, errorBundle, userId);

							// Obtenemos el último mes cerrado
							CencmbRatiosConsumo cmbRatio = CencmbRatiosConsumo.read(conn, lonNRatiosConsumo);
							// The cut-off date is replaced by the one derived from the last
							// accounting close for this ratio, and the SIE step below uses the
							// replaced value.
							fechaCorte = CenCmbCommonProcessRatiosContables.getFechaCorteCierreContable(conn, dateRatio, true, cmbRatio, fechaCorte);

							// *** START SIE ***
							strDescripcion = "Inicio SIE " + descCentral + " " + "Contable" + " " + dateRatio;
							CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, strDescripcion, secElementos, "RAT", lSequence);

							// Steps run in a fixed order; completedRatiosTables reads the SIE
							// notes of this ratio, including the regularization notes, so it must
							// stay last.
							generateInformationSie(dbPool, dateRatio, rqHeader, lstGroups, fechaCorte, lonNRatiosConsumo, logger, codCentral, codCompany, cmbBdiElements);

							strDescripcion = "Fin SIE " + descCentral + " " + "Contable" + " " + dateRatio;
							CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, strDescripcion, secElementos, "RAT", lSequence);
							// *** END SIE ***

							// *** START DESPACHO ***
							strDescripcion = "Inicio DESPACHO " + descCentral + " " + "Contable" + " " + dateRatio;
							CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, strDescripcion, secElementos, "RAT", lSequence);

							CenCmbGenerateAccountingOffice cmbOffice = new CenCmbGenerateAccountingOffice();
							// Dispatch data is generated through the same header, so its writes
							// belong to the ratio transaction.
							cmbOffice.generate(lonNRatiosConsumo, codCompany, rqHeader);

							strDescripcion = "Fin DESPACHO " + descCentral + " " + "Contable" + " " + dateRatio;
							CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, strDescripcion, secElementos, "RAT", lSequence);
							// *** END DESPACHO ***

							// *** START EXISTENCES REGUL ***
							generateRegulExistences(rqHeader, dateRatio, codCentral, lonNRatiosConsumo, codCompany, cmbBdiElements);
							// *** END EXISTENCES REGUL ***

							// *** START COMPLETED RATIOS TABLES ==> CencmbRatiosConsumo/CencmbRatiosConsumoGrupo/CencmbDetRatiosConsumo
							completedRatiosTables(lonNRatiosConsumo, lstGroups, logger, codCentral, rqHeader, codCompany, cmbBdiElements);
							// *** END COMPLETED RATIOS TABLES ***

							conn.commit();
						}
						else
						{
							// The rejected-period message says that a firm or accounting ratio
							// already exists for the period, or that the previous period has no
							// firm ratio.
							strDescripcion = "No es posible generar el ratio porque existe ratio firme o contable para el mismo periodo, o no existe ratio firme para el periodo anterior";
							CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, strDescripcion, secElementos, "RAT", lSequence);
						}

						// Finalizamos proceso
						strDescripcion = "FIN " + descCentral + " " + "Contable" + " " + dateRatio;
						CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, strDescripcion, secElementos, "RAT", lSequence);
					}
					catch (final Exception e)
					{
						// A failure in any step is only printed; the finally block then rolls
						// back, so no row of the ratio stays, while the caller has already
						// received its answer.
						e.printStackTrace();
					}
					finally
					{
						try
						{
							// Unlock runs first in every outcome, so a failed run does not leave
							// the plant locked.
							CenCmbEconomicValueBuyRatios.unlockRatio(codCentral, "CON", userId, bundleLock);
							if (connProcess != null)
							{
								// After a successful commit this rollback has nothing left to
								// undo; after a failure it discards every uncommitted write on
								// that connection before it returns to the pool.
								connProcess.rollback();
								dbPool.freeConnection("dbcencom", this.getClass().getName(), connProcess);
								connProcess = null;
							}
							if (conn != null)
							{
								conn.rollback();
								dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
								conn = null;
							}
						}
						catch (final Exception e)
						{
							e.printStackTrace();
						}
					}
				} // END RUN
			} // END EXTEND THREAD

			// The thread starts and the method returns without waiting; the empty result only
			// confirms that generation was launched.
			batchThread generateAccountingRatio = new batchThread();
			generateAccountingRatio.start();
			executeObject.setBusinessObject(new ResultDOMImpl());

		} catch (SQLException e) {
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} catch (Exception e){
			e.printStackTrace();
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100,"1", e.getMessage());
		} finally {
			logger.trace("END method "+ METHOD_NAME);
		}

	} // END EXECUTE BUSINESS

	/**
	 * Builds the SIE notes of the ratio. Order matters: delivery notes are written first, the gas
	 * EC and CC notes are then zeroed, and calculateConsumeNotes rebuilds them by adding each
	 * supplier's share of every gas consumption, so they start from zero and not from the delivery
	 * values. Parameter-driven steps then remove EC/CC gas notes, convert gas quantities to kWh
	 * and add special-tax notes.
	 */
	public static void generateInformationSie(Pool dbPool, Date dateRatio, CenRqHeaderData rqHeader, List lstGroups, Date fechaCorte, long lNRatiosConsumo, Log logger, long centralId, long codCompany, CenCmbBdiElements cmbBdiElements) throws BusinessRuleException, SQLException, GcqsQuerySystemException, GcgcCorruptedRegisterException
	{
		logger.trace("BEGIN CenCmbGenerateAccountingRatio.generateInformationSie");

		// Inicializamos variables
		Connection conn = rqHeader.getConn();
		// Operation codes for consumptions (CU), plant entries (EC) and CC come from global
		// constants, so the queries below match whatever codes are configured.
		String strOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());
		String strOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle());
		String strOperationCC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CO", rqHeader.getErrBundle());

		// Obtenemos los almacenes
		List lstStores = cmbBdiElements.getStoresByCentral(centralId);

		// Obtenemos las entregas & combustibles
		List lstReturn = CenCmbDailyAccountingSieBatch.getDeliveriesAndConsumptions(conn, rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(), rqHeader.getErrBundle(), logger, lstStores, lstGroups, fechaCorte, false, cmbBdiElements);
		CenCmbSieCcInterfaceParams sieParams = new CenCmbSieCcInterfaceParams(conn, rqHeader.getErrBundle());

		// Obtenemos las entregas
		List lstDeliveries = (List) lstReturn.get(0);

		CenCmbDailyAccountingSieBatch.calculateDeliveries(rqHeader, lstDeliveries, dbPool, conn, cmbBdiElements, codCompany, sieParams, logger, false, lNRatiosConsumo, dateRatio, centralId);

		// Obtenemos el % por US de las entradas
		Map<String, Double> mapPorByUS = getPorcentageByUS(conn, rqHeader.getErrBundle(), centralId, dateRatio); // NOSONAR

		// Ponemos a 0 EC y CC
		deleteNoteEntriesGas(conn, lNRatiosConsumo, strOperationEC, strOperationCC, false, rqHeader.getErrBundle()); // NOSONAR

		// Tratamos consumos
		calculateConsumeNotes(centralId, dateRatio, dbPool, rqHeader, lNRatiosConsumo, mapPorByUS, rqHeader.getErrBundle()); // NOSONAR

		// Si está el parámetro activo, borramos las EC de gas y CC que están a cero
		String mejSimpApuntes = CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(), "MEJ_SIMPLIFICAR_APUNTES_SAP", rqHeader.getErrBundle());
		// With "S", every EC and CC gas note of the ratio is removed, since deleteNoteEntriesGas
		// filters on neither amount nor quantity, and gas notes stored in MWh are converted to
		// kWh.
		if ("S".equals(mejSimpApuntes))
		{
			// Borramos los apuntes EC y CC de gas a 0
			deleteNoteEntriesGas(conn, lNRatiosConsumo, strOperationEC, strOperationCC, true, rqHeader.getErrBundle()); // NOSONAR

			// Pasamos la unidad de los apuntes de gas de MWh a KWh
			changeUnitGN(conn, rqHeader.getErrBundle(), lNRatiosConsumo, strOperationCU); // NOSONAR
		}

		// Impuesto especial de consumo de GN
		String impuestoEspecial = CenCmbParamFuncComb.getParamStringByCompany(conn, codCompany, "MEJ_IMPUESTO_ESPECIAL_SAP", rqHeader.getErrBundle());
		// Special-tax notes are created after all consumption notes are final, because they copy
		// consumption notes and may reduce their amount.
		if ("S".equals(impuestoEspecial))
		{
			notesFuelSpecialTax(centralId, lNRatiosConsumo, codCompany, rqHeader, dateRatio, cmbBdiElements);
		}

		logger.trace("END CenCmbGenerateAccountingRatio.generateInformationSie");
	}

	/**
	 * Impuesto especial del gas natural.
	 */
	public static void notesFuelSpecialTax(long codCentral, long nRatiosConsumo, long idCompany, CenRqHeaderData rqHeader, Date dateRatio, CenCmbBdiElements bdiElements) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		// For each consumption note of the ratio (CU, no toll, type CON) it decides from society
		// and fuel lists whether a reclassification note, a self-charge note or both are needed,
		// turns the quantity into energy and then GJ, and prices it at PRECIO_GJ. Each needed note
		// is a copy of the consumption note with operation IC; notes whose energy is zero or
		// negative produce nothing.
		double valuePciPcs = 0.0;
		double valueTePciTePcs = 0.0;
		double valueGjPciGjPcs = 0.0;
		double importeEur = 0.0;
		boolean createReclas = false;
		boolean createAutore = false;
		String sociedad = "";

		CencmbRatiosSieCcApuntes cmbNewApunte = null;

		Date datToday = new Date((new java.util.Date()).getTime());

		Log log = Log.getInstance();
		log.trace("INICIO c\u00e1lculo de impuesto especial consumo: notesFuelSpecialTax");

		// Reference texts written into the reclassification and self-charge notes respectively.
		String textoRecla = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "TEXTO_SAP_RECLASIFICACION", rqHeader.getErrBundle());
		String textoAuto = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "TEXTO_SAP_AUTOREPERCUSION", rqHeader.getErrBundle());

		// Inicializamos variables
		String operCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle());
		String operIC = "IC";

		double factorGcalGj = CenCmbShared.getGlobalCteDouble(rqHeader.getConn(), "CMB_GCAL_HHV_GJ", rqHeader.getErrBundle());			// Gcal to GJ
		// Factor from energy value to GJ: the configured constant divided by 1000, so a constant
		// of 4.2 gives 0.0042 GJ per unit of valueTePciTePcs.
		double factorGjPciGjPcs = factorGcalGj / 1000;

		// PARAM_CALC_IMPUESTO_ESPECIAL picks the calorific basis: "PCS" selects the PCS close
		// data, the PCS gas constant and the PCS GJ description; any other value selects the PCI
		// ones.
		String paramCal = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "PARAM_CALC_IMPUESTO_ESPECIAL", rqHeader.getErrBundle());

		String desGjPCI = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "DESCRIPCION_GJ_PCI", rqHeader.getErrBundle());
		String desGjPCS = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "DESCRIPCION_GJ_PCS", rqHeader.getErrBundle());

		// This parameter is read for the static userId set by executeBusiness, while the
		// surrounding reads use rqHeader's user.
		String restarConRec = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), userId, "RESTAR_CONSUMO_IMPUESTO_ESPECIAL", rqHeader.getErrBundle());
		// Euro price per GJ; a tax note's amount is its GJ times this price.
		double precioEurGj = CenCmbParamFuncComb.getParamDoubleByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "PRECIO_GJ", rqHeader.getErrBundle());

		double kwhPcs2TermiasPci = CenCmbShared.getGlobalCteDouble(rqHeader.getConn(), "CMB_Kwh_Pcs_a_Termias_Pci", rqHeader.getErrBundle());
		double mwhPcs2TermiasPcs = CenCmbShared.getGlobalCteDouble(rqHeader.getConn(), "CMB_Mwh_Pcs_a_Termias_Pcs", rqHeader.getErrBundle());

		// Obtenemos el tipo, subtipo y combustible de gas natural
		CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
		
		// Obtenemos las sociedades para las que se realizará este impuesto especial
		List listSocRec = CenCmbSapUtil.getSocEspecialTaxRep(rqHeader.getConn(), rqHeader.getUser().getId(), rqHeader.getErrBundle());
		List<String> listSocEspTaxRec = (List<String>) listSocRec.get(1);
		List listSocAuto = CenCmbSapUtil.getSocEspecialTaxAut(rqHeader.getConn(), rqHeader.getUser().getId(), rqHeader.getErrBundle());
		List<String> listSocEspTaxAut = (List<String>) listSocAuto.get(1);

		// Obtenemos los subtipos de la central para reclasificación y autorepercusión
		List<Long> listSubtypesOpeICRecla = CenCmbSapUtil.getFuelsCentral(rqHeader.getConn(), codCentral, 1L, 1L, rqHeader.getUser().getId(), rqHeader.getErrBundle());
		// Obtenemos los combustibles de la central para reclasificación y autorepercusión
		List<Long> listFuelsOpeICRecla = CenCmbSapUtil.getFuelsCentral(rqHeader.getConn(), codCentral, 2L, 1L, rqHeader.getUser().getId(), rqHeader.getErrBundle());
		List<Long> listSubtypesOpeICAutore = CenCmbSapUtil.getFuelsCentral(rqHeader.getConn(), codCentral, 1L, 2L, rqHeader.getUser().getId(), rqHeader.getErrBundle());
		List<Long> listFuelsOpeICAutore = CenCmbSapUtil.getFuelsCentral(rqHeader.getConn(), codCentral, 2L, 2L, rqHeader.getUser().getId(), rqHeader.getErrBundle());
		
		List listLastRatio = null;
		if (paramCal.equals("PCS"))
			listLastRatio = CenCmbCommonProcessRatiosContables.datasLastMonthClosedPCS(codCentral, rqHeader, idCompany);
		else
			listLastRatio = CenCmbCommonProcessRatiosContables.datasLastMonthClosed(codCentral, rqHeader, idCompany);
		// Element 0 of the close data is the stock list used to look up the last closed month's
		// quality value per fuel.
		List listExist = (List) listLastRatio.get(0);

		// Obtenemos las notas de consumo
		StringBuffer strWhere = new StringBuffer(500);
		// Only consumption notes without a toll type are taxed; toll notes also carry the CU
		// operation and are excluded by TIPO_PEAJE IS NULL.
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
		strWhere.append(" AND COD_TIPO_OPERACION = '").append(operCU).append("'");
		strWhere.append(" AND TIPO_PEAJE IS NULL");
		strWhere.append(" AND TIPO_INFORMACION = '").append("CON").append("'");
		List<CencmbRatiosSieCcApuntes> listApuntes = CencmbRatiosSieCcApuntes.search(rqHeader.getConn(), strWhere.toString(), null);

		for (CencmbRatiosSieCcApuntes cmbSapApunte : listApuntes)
		{
			sociedad = CenCmbSapUtil.getSociety(codCentral, rqHeader.getConn(), rqHeader.getErrBundle(), cmbSapApunte.getCodSubtipoCombustible(), cmbSapApunte.getCodTipoOperacion(), "CON");

			createReclas = false;
			// Reclasificación IC
			if (listSocEspTaxRec.contains(sociedad)
					&& (((!cmbSapApunte.isNullNCombustible()) && (listFuelsOpeICRecla.contains(cmbSapApunte.getNCombustible())))
							|| (listSubtypesOpeICRecla.contains(cmbSapApunte.getCodSubtipoCombustible())))
					)
			{
				createReclas = true;
			}

			createAutore = false;
			// Autorepercusión del IC
			if (listSocEspTaxAut.contains(sociedad)
					&& (((!cmbSapApunte.isNullNCombustible()) && (listFuelsOpeICAutore.contains(cmbSapApunte.getNCombustible())))
							|| (listSubtypesOpeICAutore.contains(cmbSapApunte.getCodSubtipoCombustible())))
					)
			{
				createAutore = true;
			}

			valuePciPcs = 0.0;
			valueTePciTePcs = 0.0;

			// Notes needing neither IC note are skipped before any quality lookup.
			if (!createReclas && !createAutore) continue;

			// Calculamos el impuesto especial
			if (cmbSapApunte.getNCombustible() == combusGN){
				// calculamos los mWH a termias con las constantes
				if (paramCal.equals("PCS"))
					valueTePciTePcs = ComparatorDouble.round(cmbSapApunte.getCantidadFisica(), 3)/mwhPcs2TermiasPcs;
				else 
					valueTePciTePcs = ComparatorDouble.round(cmbSapApunte.getCantidadFisica(), 3)*kwhPcs2TermiasPci;
			}else{
				// Obtenemos el valor PCS/PCI del último mes cerrado del combustible
				valuePciPcs = ComparatorDouble.round(CenCmbSapUtil.getParamExistLastMonthClosed(listExist, cmbSapApunte.getCodTipoCombustible(), cmbSapApunte.getCodSubtipoCombustible(), cmbSapApunte.getNCombustible()), 0);
				
				if (valuePciPcs == 0.0)
				{
					long idRatio = getLastRatioFir(rqHeader.getConn(), codCentral);

					// Obtenemos el parámetro de calidad del último ratio firme de la central, para el grupo, el tipo, subtipo y combustible
					valuePciPcs = CenCmbSapUtil.getParamQualityExist(rqHeader.getConn(), bdiElements, idRatio, cmbSapApunte.getCodGrupo(), cmbSapApunte.getCodTipoCombustible(), cmbSapApunte.getCodSubtipoCombustible(), cmbSapApunte.getNCombustible(), paramCal);
					valuePciPcs = ComparatorDouble.round(valuePciPcs, 0);
				}

				// E.g. a quantity of 12.3456 rounds to 12.346, and with a quality value of 9800
				// gives 120990.8.
				valueTePciTePcs = ComparatorDouble.round(cmbSapApunte.getCantidadFisica(), 3) * valuePciPcs;
			}


			if (valueTePciTePcs > 0.0)
			{
				// E.g. an energy of 120990.8 with a factor of 0.0042 gives 508.16136, rounded to
				// 508.16 GJ; at 2.5 per GJ the amount is 1270.4.
				valueGjPciGjPcs = ComparatorDouble.round(valueTePciTePcs * factorGjPciGjPcs,2);
				importeEur = valueGjPciGjPcs * precioEurGj;
					
				if (createReclas)
				{
					// The copy gets a new id, the GJ go into the auxiliary quantity, and the
					// society is recomputed for operation IC, so it can differ from the
					// consumption's society.
					cmbNewApunte = cmbSapApunte.copy();
					cmbNewApunte.newId(rqHeader.getConn());
					cmbNewApunte.setFecHorActExtended(datToday);
					cmbNewApunte.setNUsuario(rqHeader.getUser().getId());
					cmbNewApunte.setCantidadFisicaAux(valueGjPciGjPcs);
					if (paramCal.equals("PCS")){
						cmbNewApunte.setCodUnidadFisicaAux(desGjPCS);
					}else{
						cmbNewApunte.setCodUnidadFisicaAux(desGjPCI);
					}
					cmbNewApunte.setCodTipoOperacion(operIC);
					cmbNewApunte.setSociedad(CenCmbSapUtil.getSociety(cmbNewApunte.getCodCentral(), rqHeader.getConn(), errorBundle, cmbNewApunte.getCodSubtipoCombustible(), cmbNewApunte.getCodTipoOperacion(), "CON"));
					cmbNewApunte.setImporte(importeEur);
					cmbNewApunte.setReferencia(textoRecla);
					cmbNewApunte.insert(rqHeader.getConn());
					
					// With RESTAR_CONSUMO_IMPUESTO_ESPECIAL = "S" the tax amount is subtracted
					// from the consumption note itself, e.g. 5000 − 1270.4 = 3729.6; the
					// self-charge branch never subtracts.
					if ("S".equals(restarConRec))
					{
						cmbSapApunte.setImporte(cmbSapApunte.getImporte() - importeEur);
						cmbSapApunte.update(rqHeader.getConn());
					}
				}
				
				if (createAutore)
				{
					// Built like the reclassification note apart from its reference text; when
					// both flags hold, one consumption yields two IC notes with the same GJ and
					// amount.
					cmbNewApunte = cmbSapApunte.copy();
					cmbNewApunte.newId(rqHeader.getConn());
					cmbNewApunte.setFecHorActExtended(datToday);
					cmbNewApunte.setNUsuario(rqHeader.getUser().getId());
					cmbNewApunte.setCantidadFisicaAux(valueGjPciGjPcs);
					if (paramCal.equals("PCS")){
						cmbNewApunte.setCodUnidadFisicaAux(desGjPCS);
					}else{
						cmbNewApunte.setCodUnidadFisicaAux(desGjPCI);
					}
					cmbNewApunte.setCodTipoOperacion(operIC);
					cmbNewApunte.setSociedad(CenCmbSapUtil.getSociety(cmbNewApunte.getCodCentral(), rqHeader.getConn(), errorBundle, cmbNewApunte.getCodSubtipoCombustible(), cmbNewApunte.getCodTipoOperacion(), "CON"));
					cmbNewApunte.setImporte(importeEur);
					cmbNewApunte.setReferencia(textoAuto);
					cmbNewApunte.insert(rqHeader.getConn());
				}
			}
		}

		log.trace("FIN c\u00e1lculo de impuesto especial consumo: notesFuelSpecialTax");
	}
	
	/**
	 * Obtenemos el último ratio firme generado de la central
	 */
	public static long getLastRatioFir(Connection conn, long codCentral) throws SQLException
	{
		// Returns the key of the plant's newest firm ("FIR") ratio, taken as the highest
		// N_RATIOS_CONSUMO, or 0 when the plant has none.
		CencmbRatiosConsumo cmbRatio = null;
		StringBuffer strWhere = new StringBuffer(150);
		long nRatios = 0;

		strWhere.append("COD_CENTRAL = ").append(codCentral);
		strWhere.append(" AND COD_TIPO_RATIO = '" + "FIR" + "'");

		List listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "N_RATIOS_CONSUMO DESC");

		if (!listRatios.isEmpty())
		{
			cmbRatio = (CencmbRatiosConsumo) listRatios.get(0);
			nRatios = cmbRatio.getNRatiosConsumo();
		}
		return nRatios;
	}

	/**
	 * Generamos las notas de consumo y se recalculan las entregas de gas natural
	 */
	public static void calculateConsumeNotes(long centralId, Date dateRatio, Pool dbPool, CenRqHeaderData rqHeader, long lNRatiosConsumo, Map mapPorByUS, ResourceBundle errorBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException // NOSONAR
	{
		// Writes one CU note per accounting mix row of the plant and period, and each gas row then
		// adds its supplier shares to the gas EC/CC notes. Afterwards it splits gas consumptions
		// and tolls by supplier, levels the gas consumption amount with deliveries and, if
		// calcNoteCCgnMoreUS is "S", recomputes gas notes per supply unit.
		logger.trace("BEGIN calculateConsumeNotes");
		CencmbRatiosSieCcApuntes cmbApunteCU = null;
		double quantity = 0;
		boolean lastGroup = false;

		// Obtenemos las operaciones de consumo y entrega
		String strOpeCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
		String strOpeEC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
		// Obtenemos el tipo y subtipo de gas natural
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", errorBundle);

		// Obtenemos los consumos del mix contable
		StringBuffer sbWhere = new StringBuffer(1000);
		sbWhere.append("COD_CENTRAL = ").append(centralId);
		sbWhere.append(" AND FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		List lstMixConsum = CencmbMixConsumosContable.search(rqHeader.getConn(), sbWhere.toString(), null);
		for (int i = 0; i < lstMixConsum.size(); i++)
		{
			CencmbMixConsumosContable obj = (CencmbMixConsumosContable) lstMixConsum.get(i);

			// Obtenemos la cantidad
			quantity = obj.getConsumoRealAutorizado() + obj.getConsumoRealPendiente() + obj.getConsumoEstimado();

			// Insertamos el apunte antes del 'if'
			cmbApunteCU = insertNoteConsume(dbPool, rqHeader, obj.getCodCentral(), obj.getCodGrupo(), null, obj.getCodTipoCombustible(), obj.getCodSubtipoCombustible(), obj.getNCombustible(), obj.getValorUnitConsumo(), quantity, obj.getCodUnidad(), dateRatio, lNRatiosConsumo, obj.getConsumoEstimado(), 0, strOpeCU, 0);

			// Tratamos las entregas de gas
			if ((obj.getCodTipoCombustible() == tipoGN) && (obj.getCodSubtipoCombustible() == subtipoGN))
			{
				// lastGroup becomes true only on the final mix row, and only if that row is gas;
				// calculateDeliveriesFuelGas deletes zero-amount EC/CC notes only then, so earlier
				// gas rows can still add to them.
				if (i == lstMixConsum.size() - 1)
				{
					lastGroup = true;
				}

				calculateDeliveriesFuelGas(dbPool, lNRatiosConsumo, centralId, dateRatio, mapPorByUS, cmbApunteCU, rqHeader, lastGroup); // NOSONAR
			}
		}

		// Reparto de peajes y consumos por suministrador
		divideTollsAndConsumesBySupplier(rqHeader.getConn(), lNRatiosConsumo, rqHeader.getUser().getId(), errorBundle); // NOSONAR

		// Ajustamos la valoracion de los consumos con la de las entregas para evitar decimales (gas)
		adjustConsumesGasDecimals(lNRatiosConsumo, rqHeader.getConn()); // NOSONAR

		// Calculamos las notas de gas en función de la calidad teórica por US
		String calcNotesGN = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "calcNoteCCgnMoreUS", errorBundle);
		if ("S".equals(calcNotesGN))
		{
			calcNotesMoreUS(rqHeader.getConn(), lNRatiosConsumo, centralId, dateRatio, strOpeEC, subtipoGN, strOpeCU);
		}
		logger.trace("END calculateConsumeNotes");
	}

	/**
	 * Calculamos las notas de gas en función de la calidad teórica por US
	 */
	public static void calcNotesMoreUS(Connection conn, long nRatiosCons, long codCentral, Date dateRatio, String strOpeEC, long subtipoGN, String strOpeCU)
			throws SQLException, GcgcCorruptedRegisterException
	{

		// Recomputes gas notes only when the period has more than one EC unit-price row for gas.
		// Each note takes the supply unit of the price row with its supplier, CU notes without
		// toll take that row's price, and notes whose supply unit and group appear in the split
		// map get that share as quantity and quantity times unit value as amount. Every gas note
		// is updated even if nothing changed.
		Log log = Log.getInstance();
		log.trace("Inicio calcNotesMoreUS");

		List listCcPrecios;
		List listNotesGN;
		CencmbRatiosSieCcApuntes cmbNote;
		StringBuffer strWhere = new StringBuffer(200);
		// Obtenemos las entregas a precio teórico por US de GN
		strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append(
				"', 'YYYY/MM/DD')").append(" AND COD_TIPO_OPERACION = '").append(strOpeEC).append("' AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN);
		
		listCcPrecios = CencmbCcPreciosUnitarios.search(conn, strWhere.toString(), "");
		// With one price row or none there is at most one supplier, so nothing is redistributed.
		if (listCcPrecios.size() > 1) {
			double cantNoteGN;
			Map<Long, Double> hmGrupoCant;
			Map<Long, Double> hmGroupCant;
			Map<Long, Map<Long, Double>> hmUSgroupCant;
			// Obtenemos las cantidades por grupo del mix contable del gas
			hmGrupoCant = getMixGroupCant(conn, codCentral, dateRatio, subtipoGN);
			// Cantidades por grupo para cada US
			hmUSgroupCant = getCantUSgroup(listCcPrecios, hmGrupoCant);
			// Obtenemos las notas de gas
			listNotesGN = getNotesFuelGN(conn, nRatiosCons, subtipoGN);
			CencmbCcPreciosUnitarios cmbCcPreciosNotes;
			for (int i = 0; i < listNotesGN.size(); i++) {
				cmbNote = (CencmbRatiosSieCcApuntes) listNotesGN.get(i);
				// si existe US en CcPreciosUnitarios se pone el mismo valor
				cmbCcPreciosNotes = getUS(listCcPrecios, cmbNote.getNSumin());
				if (cmbCcPreciosNotes != null) {
					cmbNote.setNUnidadSumin(cmbCcPreciosNotes.getNUnidadSumin());
					// Only plain consumption notes take the unit price; tolls and deliveries keep
					// their own unit value, which then prices their new quantity.
					if (cmbNote.getCodTipoOperacion().equals(strOpeCU) && cmbNote.isNullTipoPeaje()) {
						cmbNote.setValorUnitConsumo(cmbCcPreciosNotes.getValor());
					}
				}
				if (hmUSgroupCant.containsKey(cmbNote.getNUnidadSumin())) {
					hmGroupCant = hmUSgroupCant.get(cmbNote.getNUnidadSumin());
					if (hmGroupCant.containsKey(cmbNote.getCodGrupo())) {
						cantNoteGN = hmGroupCant.get(cmbNote.getCodGrupo());
						cmbNote.setCantidadFisica(cantNoteGN);
						cmbNote.setImporte(cantNoteGN*cmbNote.getValorUnitConsumo());
					}
				}
				cmbNote.update(conn);
			}
		}else{
			log.trace("No hay m\u00e1s de un suministrador/US, no se lanza calcNotesMoreUS");
		}
		log.trace("Fin calcNotesMoreUS");
	}

	/**
	 * Repartimos las cantidades por grupo entre las US según su porcentaje sobre la cantidad total
	 */
	public static Map<Long, Map<Long, Double>> getCantUSgroup(List listCcPrecios, Map<Long, Double> hmGrupoCant){
		// Splits each group's mix quantity across supply units in proportion to each unit's
		// price-row quantity (real plus estimated), rounding each share to 6 decimals. The
		// rounding gap against the unit's own quantity is put on the last group visited, so each
		// unit's shares add up to that quantity.
		Map<Long, Map<Long, Double>> hmUSgroupCant = new HashMap<Long, Map<Long,Double>>();
		Log log = Log.getInstance();
		log.trace("Inicio getCantUSgroup");
		CencmbCcPreciosUnitarios cmbCcPrecios;
		Map<Long, Double> hmGroupCant;
		double cantUS = 0.0;
		double cantAllGroups = 0.0;
		Iterator<Long> iterGroup;
		long codGroup = 0;
		double cantGroup = 0.0;
		double porcentageUS = 0.0;
		double cantAllUS = 0.0;
		
		for(int i=0; i<listCcPrecios.size(); i++){
			cmbCcPrecios = (CencmbCcPreciosUnitarios) listCcPrecios.get(i);
			cantAllUS += cmbCcPrecios.getCantidad()+cmbCcPrecios.getCantidadEstimada();
		}
		// A zero or negative total leaves the result empty, and calcNotesMoreUS then changes no
		// quantities.
		if (cantAllUS > 0.0) { 
			for (int i=0; i<listCcPrecios.size(); i++){
				cmbCcPrecios = (CencmbCcPreciosUnitarios) listCcPrecios.get(i);
				cantUS = cmbCcPrecios.getCantidad()+cmbCcPrecios.getCantidadEstimada();
				// porcentageUS is the unit's share of the total in percent, e.g. 10 of 30 gives
				// 33.333…%.
				porcentageUS = (cantUS * 100) / cantAllUS;
				
				hmGroupCant = new HashMap<Long, Double>();
				cantAllGroups = 0.0;
				// HashMap key order decides which group comes last, so the group that absorbs the
				// rounding difference is not fixed.
				iterGroup = hmGrupoCant.keySet().iterator();
				while (iterGroup.hasNext()) {
					codGroup = iterGroup.next();
					cantGroup = ComparatorDouble.round(((hmGrupoCant.get(codGroup) * porcentageUS) / 100), 6);
					cantAllGroups += cantGroup;
					hmGroupCant.put(codGroup, cantGroup);
				}
				
				// Ajustamos en el último grupo la diferencia de cantidad por decimales
				cantAllGroups = ComparatorDouble.round(cantAllGroups,6);
				cantUS = ComparatorDouble.round(cantUS,6);
				// E.g. three groups of 10 at 33.333…% give 3.333333 each, summing to 9.999999
				// against a unit quantity of 10, so the last group becomes 3.333334.
				if (cantAllGroups > cantUS) {
					cantGroup = cantGroup - (cantAllGroups - cantUS);
				} else if (cantAllGroups < cantUS) {
					cantGroup = cantGroup + (cantUS - cantAllGroups);
				}
				
				// This put overwrites the last group's share with the adjusted value; units are
				// keyed by supply-unit number, so two price rows with the same unit keep only the
				// later split.
				hmGroupCant.put(codGroup, cantGroup);
				hmUSgroupCant.put(cmbCcPrecios.getNUnidadSumin(), hmGroupCant);
			}
		}
			
		log.trace("Fin getCantUSgroup");
		return hmUSgroupCant;
	}
	
	/**
	 * Obtenemos las notas del gas de un ratio
	 * @throws SQLException 
	 */
	public static List getNotesFuelGN(Connection conn, long nRatiosCons, long subtipoGN) throws SQLException{
		// All notes of the ratio with the gas subtype, whatever their fuel type, operation or
		// toll.
		StringBuffer strWhere = new StringBuffer(200);
		strWhere.append(" N_RATIOS_CONSUMO = ").append(nRatiosCons).append(" AND COD_SUBTIPO_COMBUSTIBLE=").append(subtipoGN);
		return CencmbRatiosSieCcApuntes.search(conn, strWhere.toString(), "");
	}
	
	/**
	 * Obtenemos las cantidades por grupo del mix contable del gas de un centro y fecha
	 * @throws SQLException 
	 */
	public static Map<Long, Double> getMixGroupCant(Connection conn, long codCentral, Date dateRatio, long subtipoGN) throws SQLException{
		Log log = Log.getInstance();
		log.trace("Inicio getMixGroupCant");
		List listCmbMix;
		CencmbMixConsumosContable cmbMix;
		// Sums authorised real, pending real and estimated consumption per group over the
		// gas-subtype mix rows; a group with rows of 50 and 25 totals 75.
		Map<Long, Double> hmGrupoCant = new HashMap<Long, Double>();
		double cantGroup = 0.0;
		
		listCmbMix = getMixGroupGN(conn, codCentral, dateRatio, subtipoGN);
		for(int i=0; i<listCmbMix.size(); i++){
			cmbMix = (CencmbMixConsumosContable) listCmbMix.get(i);
			cantGroup = cmbMix.getConsumoRealAutorizado()+cmbMix.getConsumoRealPendiente()+cmbMix.getConsumoEstimado();
			if (hmGrupoCant.containsKey(cmbMix.getCodGrupo()))
				cantGroup += hmGrupoCant.get(cmbMix.getCodGrupo());
			hmGrupoCant.put(cmbMix.getCodGrupo(), cantGroup);
		}
		log.trace("Fin getMixGroupCant");
		return hmGrupoCant;
	}
	
	/**
	 * Obtenemos los grupos del gas de un centro y fecha
	 * @throws SQLException 
	 */
	public static List getMixGroupGN(Connection conn, long codCentral, Date dateRatio, long subtipoGN) throws SQLException{
		StringBuffer strWhere = new StringBuffer(200);
		// Mix rows of the plant on the period date, filtered by subtype code only, with no filter
		// on fuel type.
		strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND FEC_CONSUMO_MIX = TO_DATE('")
							.append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')")
							.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN);
		return CencmbMixConsumosContable.search(conn, strWhere.toString(), "");
	}
	
	/**
	 * Devolvemos el US
	 */
	public static CencmbCcPreciosUnitarios getUS(List<CencmbCcPreciosUnitarios> listCcPrecios, long nSumin){
		// Linear search returning the first price row whose supplier matches, or null when none
		// does.
		CencmbCcPreciosUnitarios cmbCcPrecios = null;
		for(int i=0; i<listCcPrecios.size(); i++){
			cmbCcPrecios = listCcPrecios.get(i);
			if (cmbCcPrecios.getNSumin() == nSumin) return cmbCcPrecios;
		}
		return null;
	}
	/**
	 * Ajustamos la valoracion de los consumos de gas natural con la valoracion de la entrada (para evitar decimales)
	 */
	public static void adjustConsumesGasDecimals(long nRatiosConsumo, Connection conn) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		// Makes total gas consumption amount equal total gas delivery amount by adding the whole
		// difference to the first consumption note found; e.g. deliveries 1000.00 and consumptions
		// 999.97 add 0.03 to that note. The constant lookups use the static errorBundle.
		double valuationDeli = 0.0;
		double valuationCons = 0.0;
		double diferen = 0.0;
		String strWhere = "";

		logger.trace("BEGIN adjustConsumesGasDecimals");

		String strOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
		long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
		String strOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);

		// Obtenemos la valoración total de entregas de gas
		strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND COD_TIPO_OPERACION ='" + strOperationEC + "' AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN;
		valuationDeli = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere);

		// Obtenemos la valoración total de consumos de gas
		strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND TIPO_PEAJE IS NULL AND COD_TIPO_OPERACION ='" + strOperationCU + "' AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN;
		valuationCons = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere);

		// Si no coinciden se añade la diferencia a uno de los consumos
		if (valuationDeli != valuationCons)
		{
			diferen = valuationDeli - valuationCons;

			List lstConsumes = CencmbRatiosSieCcApuntes.search(conn, strWhere, null);
			if (!lstConsumes.isEmpty())
			{
				CencmbRatiosSieCcApuntes objCons = (CencmbRatiosSieCcApuntes) lstConsumes.get(0);
				objCons.setImporte(objCons.getImporte() + diferen);
				objCons.update(conn);
			}
		}

		logger.trace("END adjustConsumesGasDecimals");
	}

	/**
	 * Dividimos por suministrador, los peajes y consumos de gas natural
	 * 
	 * @param conn
	 * @param nRatiosConsumo
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void divideTollsAndConsumesBySupplier(Connection conn, long nRatiosConsumo, long userId, ResourceBundle errorBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException // NOSONAR
	{
		// Splits each gas consumption note across suppliers: the amount by each supplier's share
		// of delivery value, the quantities by its share of delivery quantity. The first supplier
		// reuses the note and the others get inserted copies. When
		// MEJ_REPARTIR_PEAJES_CIERRE_CONTABLE is "S", the resulting quantities per supplier and
		// group then reprice the gas toll notes.
		String strWhere = "";
		double valuationDeli = 0.0;
		List lstDeliveries = null;
		Map<Long, Double> hmPercentageBySupplier = new HashMap<Long, Double>();
		Map hmConsumeByGroupSupplier = new HashMap(); // NOSONAR
		double percentage = 0.0;
		List lstTolls = null;
		List lstConsumes = null;
		Iterator<Long> iter = null;
		int j = 0;

		logger.trace("BEGIN divideTollsAndConsumesBySupplier");

		// Comprobamos si el parámetro es 'S'
		String mejRepartirPeajesCierreContable = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_REPARTIR_PEAJES_CIERRE_CONTABLE", errorBundle);

		// Obtenemos los parámetros nativos de CmpGlobalCtes
		String strOperationCU = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
		String strOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
		String strOperationPF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);
		String strOperationPV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", errorBundle);
		long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);

		// Obtenemos la valoración total de entregas de gas
		strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND COD_TIPO_OPERACION ='" + strOperationEC + "' AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN;
		valuationDeli = CencmbRatiosSieCcApuntes.sumImporte(conn, strWhere);

		// Obtenemos todas las entregas de gas
		lstDeliveries = CencmbRatiosSieCcApuntes.search(conn, strWhere, null);
		double totalCantEntregas = CencmbRatiosSieCcApuntes.sumCantidadFisica(conn, strWhere);

		// Para cada entrega, obtenemos el % que representa respecto a la valoración total
		Map hmPerCantidad = new HashMap(); // NOSONAR
		double percentageCant = 0.0;
		// If total delivery value or quantity is zero no shares are built, and the consumption
		// loop then finds no supplier and leaves every consumption unchanged. A supplier with two
		// delivery notes keeps only the shares of the later one.
		for (int i = 0; (valuationDeli != 0) && (totalCantEntregas != 0) && i < lstDeliveries.size(); i++)
		{
			CencmbRatiosSieCcApuntes objDel = (CencmbRatiosSieCcApuntes) lstDeliveries.get(i);
			// E.g. supplier 1 with value 300 and quantity 100 and supplier 2 with 700 and 100 give
			// value shares 30%/70% and quantity shares 50%/50%.
			percentage = (objDel.getImporte() * 100) / valuationDeli;
			hmPercentageBySupplier.put(new Long(objDel.getNSumin()), new Double(percentage));

			// Reparto por cantidad en entregas
			percentageCant = (objDel.getCantidadFisica() * 100) / totalCantEntregas;
			hmPerCantidad.put(new Long(objDel.getNSumin()), new Double(percentageCant));
		}

		// Obtenemos todos los consumos (NO peajes)
		strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND TIPO_PEAJE IS NULL AND COD_TIPO_OPERACION = '" + strOperationCU + "' AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN;
		lstConsumes = CencmbRatiosSieCcApuntes.search(conn, strWhere, null);
		for (int i = 0; i < lstConsumes.size(); i++)
		{
			j = 0;
			CencmbRatiosSieCcApuntes objConsume = (CencmbRatiosSieCcApuntes) lstConsumes.get(i);

			// Obtenemos el importe del consumo
			double dImporte = objConsume.getImporte();
			double dQuantity = objConsume.getCantidadFisica();
			double dQuantityEstim = objConsume.getCantidadEstimada();

			// Para cada suministrador, multiplicamos el importe del consumo por el % del suministrador y actualizamos el importe del consumo (el primero) e insertamos los otros
			iter = hmPercentageBySupplier.keySet().iterator();

			while (iter.hasNext())
			{
				Long key = iter.next();
				percentage = hmPercentageBySupplier.get(key).doubleValue();
				percentageCant = ((Double) hmPerCantidad.get(key)); // NOSONAR

				if (j == 0)
				{
					// Actualizamos el primer consumo con el importe calculado
					objConsume.setImporte((dImporte * percentage) / 100);
					objConsume.setNSumin(key.longValue());
					// The quantities are first set from the value share and then overwritten below
					// from the quantity share, so only the quantity share is stored.
					objConsume.setCantidadFisica((dQuantity * percentage) / 100);
					objConsume.setCantidadEstimada((dQuantityEstim * percentage) / 100);
					// Las cantidades se reparten por el porcentaje de cantidad
					objConsume.setCantidadFisica((dQuantity * percentageCant) / 100);
					objConsume.setCantidadEstimada((dQuantityEstim * percentageCant) / 100);
					objConsume.update(conn);

					// Guardamos las cantidades para cada grupo/suministrador
					List lstValues = new ArrayList();
					lstValues.add(new Double(objConsume.getCantidadFisica()));
					lstValues.add(new Double(objConsume.getCantidadEstimada()));
					// Key is "supplier-group"; a later consumption for the same supplier and group
					// replaces the stored quantities.
					hmConsumeByGroupSupplier.put(new String(key.longValue() + "-" + objConsume.getCodGrupo()), lstValues);
				}
				else
				{
					// Insertamos el siguiente consumo con el importe calculado
					CencmbRatiosSieCcApuntes newConsume = objConsume.copy();
					newConsume.newId(conn);
					newConsume.setImporte((dImporte * percentage) / 100);
					newConsume.setCantidadFisica((dQuantity * percentage) / 100);
					newConsume.setCantidadEstimada((dQuantityEstim * percentage) / 100);
					// Las cantidades se reparten por el porcentaje de cantidad
					newConsume.setCantidadFisica((dQuantity * percentageCant) / 100);
					newConsume.setCantidadEstimada((dQuantityEstim * percentageCant) / 100);
					newConsume.setNSumin(key.longValue());
					newConsume.insert(conn);

					// Guardamos las cantidades para cada grupo/suministrador
					List lstValues = new ArrayList();
					lstValues.add(new Double(newConsume.getCantidadFisica()));
					lstValues.add(new Double(newConsume.getCantidadEstimada()));
					hmConsumeByGroupSupplier.put(new String(key.longValue() + "-" + newConsume.getCodGrupo()), lstValues);
				}

				j++;
			}
		}

		// Obtenemos los peajes de entregas de gas
		if ("S".equals(mejRepartirPeajesCierreContable))
		{
			// Tolls are matched by a toll type among the PF/PV codes and every SAP operation code.
			String strOpe = operationsWhere(conn, strOperationPF, strOperationPV); // NOSONAR
			strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND TIPO_PEAJE IN " + strOpe + " AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN;

			lstTolls = CencmbRatiosSieCcApuntes.search(conn, strWhere, null);

			// Para cada peaje, buscamos el consumo del grupo/suministrador para obtener la cantidad
			for (int i = 0; i < lstTolls.size(); i++)
			{
				CencmbRatiosSieCcApuntes objToll = (CencmbRatiosSieCcApuntes) lstTolls.get(i);

				if (hmConsumeByGroupSupplier.containsKey(new String(objToll.getNSumin() + "-" + objToll.getCodGrupo())))
				{
					List lstValues = (ArrayList) hmConsumeByGroupSupplier.get(new String(objToll.getNSumin() + "-" + objToll.getCodGrupo()));

					// Actualizamos el peaje con la cantidad y el importe calculado
					objToll.setImporte((objToll.getImporte() / objToll.getCantidadFisica()) * ((Double) lstValues.get(0)).doubleValue());
					objToll.setCantidadFisica(((Double) lstValues.get(0)).doubleValue());
					objToll.setCantidadEstimada(((Double) lstValues.get(1)).doubleValue());
					objToll.update(conn);
				}
			}
		}

		logger.trace("END divideTollsAndConsumesBySupplier");
	}

	/**
	 * Insertar una nota de consumo o peaje
	 * 
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static CencmbRatiosSieCcApuntes insertNoteConsume(Pool dbPool, CenRqHeaderData rqHeader, long codCentral, long codGrupo, String tipoPeaje, long fuelType, long subtypeFuel, long fuel, double douValuationEconomicUnit, double quantity, long codUnidad, Date dateRatio, long nRatiosConsumo, double estimQuantity, long nSumin, String operacion, long nUnidadSumin) throws BusinessRuleException, SQLException
	{
		// Builds a consumption or toll note with amount quantity × unit value and inserts it only
		// when the amount is non-zero; quantity, unit, ratio key, type "CON", toll type, estimated
		// quantity, unit value and society are set only then. The object is returned either way,
		// so with a zero amount the caller gets an uninserted note with those fields unset.
		logger.trace("BEGIN insertNoteConsume");
		// Inicializamos connection
		Connection conn = rqHeader.getConn();

		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());

		// Inicializamos el nuevo apunte
		CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
		cmbRatiosSieCcApuntes.newId(conn);
		// The author comes from the static userId, not from rqHeader.
		cmbRatiosSieCcApuntes.setNUsuario(userId);
		cmbRatiosSieCcApuntes.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
		cmbRatiosSieCcApuntes.setCodCentral(codCentral);

		// A group code of 0 is stored as null; subtype, fuel and supplier are left unset when
		// passed as 0.
		if (codGrupo == 0)
		{
			cmbRatiosSieCcApuntes.setNullCodGrupo();
		}
		else
		{
			cmbRatiosSieCcApuntes.setCodGrupo(codGrupo);
		}

		cmbRatiosSieCcApuntes.setCodTipoOperacion(operacion);
		cmbRatiosSieCcApuntes.setCodTipoCombustible(fuelType);

		if (subtypeFuel != 0)
		{
			cmbRatiosSieCcApuntes.setCodSubtipoCombustible(subtypeFuel);
		}

		if (fuel != 0)
		{
			cmbRatiosSieCcApuntes.setNCombustible(fuel);
		}

		// Obtenemos el valor del despacho combustible
		long lonNDatosNivelAgr = CenCmbSieUtil.getDatosNivelAgr(conn, fuelType, subtypeFuel);
		cmbRatiosSieCcApuntes.setNDatosNivelAgr(lonNDatosNivelAgr);

		// Generamos el importe
		cmbRatiosSieCcApuntes.setImporte(quantity * douValuationEconomicUnit);

		// Generamos el documento soporte
		cmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil.getDocSoporte(dbPool, conn, nRatiosConsumo, lonNDatosNivelAgr, codCentral, operacion, dateRatio, "CMB_SIE_DOC_SOPORTE_CONSUME", rqHeader.getErrBundle(), fuelType, subtypeFuel));

		// Referencia del sistema origen
		cmbRatiosSieCcApuntes.setRefSistOrig(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", rqHeader.getErrBundle()) + cmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());

		// Referencia
		cmbRatiosSieCcApuntes.setReferencia(CenCmbSieUtil.getReferenceInternal(conn, dateRatio, 0, "CMB_SIE_DOC_SOPORTE_CONSUME", 0, 0));

		// Fecha Batch
		cmbRatiosSieCcApuntes.setNullFechaBatch();

		// Añadimos el suministrador
		if (nSumin != 0)
		{
			cmbRatiosSieCcApuntes.setNSumin(nSumin);
		}

		// Modificamos el US para el gas
		if ((fuelType == tipoGN) && (subtypeFuel == subtipoGN))
		{
			// For gas the supply unit defaults to the plant's unit for the company, and a non-zero
			// nUnidadSumin overrides it. A company code of 0 is changed to 1 in the static
			// codCompany field, which keeps that value for later calls.
			if (codCompany == 0)
			{
				codCompany = 1;
			}

			cmbRatiosSieCcApuntes.setNUnidadSumin(CenCmbSapUtil.getSupplyUnitByDefect(conn, codCentral, codCompany));

			if (nUnidadSumin != 0)
			{
				cmbRatiosSieCcApuntes.setNUnidadSumin(nUnidadSumin);
			}
		}

		if (cmbRatiosSieCcApuntes.getImporte() != 0)
		{
			cmbRatiosSieCcApuntes.setCantidadFisica(quantity);
			cmbRatiosSieCcApuntes.setCodUnidadFisica(codUnidad);
			cmbRatiosSieCcApuntes.setNullFechaBatch();
			cmbRatiosSieCcApuntes.setFechaRatio(dateRatio);
			cmbRatiosSieCcApuntes.setNRatiosConsumo(nRatiosConsumo);
			cmbRatiosSieCcApuntes.setTipoInformacion("CON");

			if (tipoPeaje != null)
			{
				cmbRatiosSieCcApuntes.setTipoPeaje(tipoPeaje);
			}

			cmbRatiosSieCcApuntes.setCantidadEstimada(estimQuantity);
			cmbRatiosSieCcApuntes.setValorUnitConsumo(douValuationEconomicUnit);
			cmbRatiosSieCcApuntes.setSociedad(CenCmbSapUtil.getSociety(cmbRatiosSieCcApuntes.getCodCentral(), conn, errorBundle, cmbRatiosSieCcApuntes.getCodSubtipoCombustible(), cmbRatiosSieCcApuntes.getCodTipoOperacion(), "CON"));
			cmbRatiosSieCcApuntes.insert(conn);
		}

		logger.trace("END insertNoteConsume");
		return cmbRatiosSieCcApuntes;
	}

	/**
	 * Calculamos los valores de gas natural para CC, EC, PF y PL
	 */
	public static void calculateDeliveriesFuelGas(Pool dbPool, long nRatiosConsumo, long codCentral, Date dateRatio, Map mapPorByUS, CencmbRatiosSieCcApuntes cmbApunteCU, CenRqHeaderData rqHeader, boolean lastGroup) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException // NOSONAR
	{
		// For one gas consumption note, adds each supplier's percentage share of its quantities to
		// every gas EC and CC note of the ratio, reprices each at the EC unit price of its supply
		// unit for the period, and then adds the tolls for EC notes.
		logger.trace("Start calculateDeliveriesFuelGas");
		CencmbRatiosSieCcApuntes cmbApunteEC = null;
		double percentage;

		// Inicializamos variables
		String strOperationCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CO", errorBundle);
		String strOperationEC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", errorBundle);
		String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND COD_TIPO_OPERACION IN ('" + strOperationEC + "', '" + strOperationCC + "') AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN;
		List lstApunteEC = CencmbRatiosSieCcApuntes.search(rqHeader.getConn(), strWhere, "");

		// Para cada nota de entrega de gas, aplicamos el porcentaje
		for (int nNotesEC = 0; nNotesEC < lstApunteEC.size(); nNotesEC++)
		{
			cmbApunteEC = (CencmbRatiosSieCcApuntes) lstApunteEC.get(nNotesEC);

			if (mapPorByUS.containsKey(String.valueOf(cmbApunteEC.getNSumin())))
			{
				// Suppliers missing from the map get 0%, so their notes keep their quantity but
				// are still repriced.
				percentage = ((Double) mapPorByUS.get(String.valueOf(cmbApunteEC.getNSumin()))).doubleValue();
			}
			else
			{
				percentage = 0.0;
			}

			// E.g. 25% of a consumption of 400 adds 100; since the notes were zeroed first, after
			// all gas rows the quantity is the supplier's share of total gas consumption.
			cmbApunteEC.setCantidadFisica(cmbApunteEC.getCantidadFisica() + ((percentage * cmbApunteCU.getCantidadFisica()) / 100));

			// Precio por US, periodo y tipo de operación
			List lstPrices = null;
			String strWhereDel = "N_UNIDAD_SUMIN = " + cmbApunteEC.getNUnidadSumin()
					+ " AND COD_TIPO_OPERACION = '" + strOperationEC + "'"
					+ " AND FEC_CONTABLE = TO_DATE('" + CenCmbDate.getDateString(dateRatio) + "', 'YYYY/MM/DD')";
			lstPrices = CencmbCcPreciosUnitarios.search(rqHeader.getConn(), strWhereDel, "");

			double economicVal;
			// Without a price row the amount becomes 0, which on the last gas row deletes the
			// note.
			if (lstPrices.isEmpty())
			{
				logger.trace("No existe en CencmbCcPreciosUnitarios precios para " + strWhereDel);
				economicVal = 0.0;
			}
			else
			{
				economicVal = ((CencmbCcPreciosUnitarios) lstPrices.get(0)).getValor();
			}

			// The amount is recomputed from the accumulated quantity, not added to, so it equals
			// total quantity times the current price.
			cmbApunteEC.setImporte(cmbApunteEC.getCantidadFisica() * economicVal);
			cmbApunteEC.setCantidadEstimada(cmbApunteEC.getCantidadEstimada() + ((percentage * cmbApunteCU.getCantidadEstimada()) / 100));

			// A zero-amount note before the last gas row is neither saved nor deleted, so its
			// stored row keeps the values last written.
			if (cmbApunteEC.getImporte() != 0)
			{
				cmbApunteEC.update(rqHeader.getConn());
			}
			// Si es el último grupo y el importe es 0, se borra el apunte
			else if (lastGroup)
			{
				cmbApunteEC.delete(rqHeader.getConn());
			}

			// Si son notas de entrega, calculamos los peajes para cada entrega (percentaje del suministrado)
			if (strOperationEC.equals(cmbApunteEC.getCodTipoOperacion()))
			{
				// Tolls use the same percentage, so each supplier's tolls follow its share of the
				// consumption.
				calculateTollsFuelGas(dbPool, nRatiosConsumo, codCentral, dateRatio, cmbApunteEC.getNSumin(), cmbApunteCU, rqHeader, percentage); // NOSONAR
			}
		}

		logger.trace("End calculateDeliveriesFuelGas");

	}

	/**
	 * Calculamos los peajes para un suministrador
	 * 
	 * @param dbPool
	 * @param nRatiosConsumo
	 * @param codCentral
	 * @param dateRatio
	 * @param nSumin
	 * @param cmbApunteCU
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static void calculateTollsFuelGas(Pool dbPool, long nRatiosConsumo, long codCentral, Date dateRatio, long nSumin, CencmbRatiosSieCcApuntes cmbApunteCU, CenRqHeaderData rqHeader, double percentage) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException // NOSONAR
	{
		// Runs only when the UUPP setting for the consumption's group and gas has DesglosarConsumo
		// set. For each unit-price row of the plant, period, supplier and group whose concept is
		// PF, PV or a SAP operation, it adds the supplier's share of the consumption to the
		// matching toll note, or inserts one priced at that row's value.
		logger.trace("BEGIN calculateTollsFuelGas");

		boolean booDesglose = false;
		double economicValUnit = 0.0;
		String strOpePeaje = "";
		String operacion = "";

		// Inicializamos variables
		String strOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);
		String strOperationPV = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", errorBundle);
		String strOperationCU = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", errorBundle);
		long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", errorBundle);

		// Obtenemos el parámetro 'Desglosar consumo por entregas' de Agregación de UUPP
		String strWhereUupp = "COD_GRUPO = " + cmbApunteCU.getCodGrupo() + " AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN;
		List lstUupp = CencmbSieCcUupp.search(rqHeader.getConn(), strWhereUupp, null);
		// Without a UUPP row booDesglose stays false and no tolls are calculated.
		if (!lstUupp.isEmpty())
		{
			CencmbSieCcUupp cmbSieCcUupp = (CencmbSieCcUupp) lstUupp.get(0);
			booDesglose = cmbSieCcUupp.getDesglosarConsumo();
		}

		// Si el parámetro es afirmativo, recorremos los peajes
		if (booDesglose == true)
		{
			// Obtenemos las notas de peajes sólo si el parámetro es afirmativo
			String strOpe = operationsWhere(rqHeader.getConn(), strOperationPF, strOperationPV); // NOSONAR
			String strWhereTolls = "COD_CENTRAL = " + codCentral + " AND CONCEPTO IN " + strOpe + " AND FEC_CONTABLE = TO_DATE('" + CenCmbDate.getDateString(dateRatio) + "', 'YYYY/MM/DD') AND N_SUMIN = " + nSumin + " AND COD_GRUPO = " + cmbApunteCU.getCodGrupo();
			List lstPrices = CencmbCcPreciosUnitarios.search(rqHeader.getConn(), strWhereTolls, "");

			// Por cada peaje, obtenemos su precio unitario. Con ese precio y la cantidad, generamos
			// el importe
			economicValUnit = 0.0;
			String typeOpePeaje = "";
			for (int j = 0; j < lstPrices.size(); j++)
			{
				// Obtenemos el peaje correspondiente
				CencmbCcPreciosUnitarios cmbPrecio = (CencmbCcPreciosUnitarios) lstPrices.get(j);
				strOpePeaje = "";
				typeOpePeaje = "";
				// Toll notes carry the CU operation; concepts other than PF, PV and CU use the
				// concept itself as operation.
				operacion = strOperationCU; // Cuando es PEAJES, su TIPO_OPERACION = CU

				if (cmbPrecio.getConcepto().equals(strOperationPF) || cmbPrecio.getConcepto().equals(strOperationPV))
				{
					if (cmbPrecio.getConcepto().equals(strOperationPF))
					{
						strOpePeaje = strOperationPF;
					}
					else if (cmbPrecio.getConcepto().equals(strOperationPV))
					{
						strOpePeaje = strOperationPV;
					}
					// The opening quote here is closed by the quote at the start of the string
					// appended further down, so both parts must change together.
					typeOpePeaje = " AND TIPO_PEAJE = '" + strOpePeaje;
				}
				else
				{
					typeOpePeaje = " AND COD_TIPO_OPERACION = '" + cmbPrecio.getConcepto();

					if (!cmbPrecio.getConcepto().equals(strOperationCU))
					{
						operacion = cmbPrecio.getConcepto();
					}
				}

				// Obtenemos el valor unitario
				economicValUnit = ((CencmbCcPreciosUnitarios) lstPrices.get(j)).getValor();

				// Obtenemos los apuntes del peaje
				String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + typeOpePeaje + "' AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN + " AND N_SUMIN = " + nSumin + " AND COD_GRUPO = " + cmbApunteCU.getCodGrupo();
				List lstRatiosSieCc = CencmbRatiosSieCcApuntes.search(rqHeader.getConn(), strWhere, null);

				// Si existe, actualizamos
				if (!lstRatiosSieCc.isEmpty())
				{
					CencmbRatiosSieCcApuntes obj = (CencmbRatiosSieCcApuntes) lstRatiosSieCc.get(0);
					obj.setImporte(obj.getImporte() + (economicValUnit * (((percentage * cmbApunteCU.getCantidadFisica()) / 100))));
					obj.setCantidadFisica(obj.getCantidadFisica() + ((percentage * cmbApunteCU.getCantidadFisica()) / 100));
					obj.setCantidadEstimada(obj.getCantidadEstimada() + ((percentage * cmbApunteCU.getCantidadEstimada()) / 100));
					obj.setNSumin(nSumin);
					obj.setNUnidadSumin(cmbPrecio.getNUnidadSumin()); // Se le asigna la US del precio correspondiente
					obj.update(rqHeader.getConn());
				}
				else
				{
					// Si no existe, insertamos un nuevo consumo
					insertNoteConsume(dbPool, rqHeader, codCentral, cmbApunteCU.getCodGrupo(), strOpePeaje, tipoGN, subtipoGN, combusGN, economicValUnit, ((percentage * cmbApunteCU.getCantidadFisica()) / 100), cmbApunteCU.getCodUnidadFisica(), dateRatio, nRatiosConsumo, ((percentage * cmbApunteCU.getCantidadEstimada()) / 100), nSumin, operacion, cmbPrecio.getNUnidadSumin());
				}
			}
		}

		logger.trace("END calculateTollsFuelGas");
	}

	/**
	 * Obtenemos la condicion where con las operaciones de tolls free
	 */
	public static String operationsWhere(Connection conn, String opePF, String opePV) throws SQLException
	{
		// Builds a parenthesised, quoted list for SQL IN: the two toll codes followed by every
		// operation code in CencmbSapOperaciones, e.g. codes A and B with one operation C give
		// ('A','B','C').
		StringBuffer strWhere = new StringBuffer(100);
		strWhere.append("(");
		strWhere.append("'").append(opePF).append("','").append(opePV).append("'");

		List listOpeFree = CencmbSapOperaciones.search(conn, "", "");
		CencmbSapOperaciones cmbSapOpe = null;
		for (int i = 0; i < listOpeFree.size(); i++)
		{
			cmbSapOpe = (CencmbSapOperaciones) listOpeFree.get(i);
			strWhere.append(",'").append(cmbSapOpe.getOperacionSap()).append("'");
		}

		strWhere.append(")");
		return strWhere.toString();
	}

	/**
	 * Obtenemos el porcentaje de reparto por suministrador.
	 */
	public static Map<String, Double> getPorcentageByUS(Connection conn, ResourceBundle errorBundle, long centralId, Date dateRatio) throws SQLException, BusinessRuleException
	{
		// Percentage per supplier from the gas EC unit prices of the plant and period; the first
		// row of each supplier wins and later ones are ignored.
		Map<String, Double> mapPorcGroup = new HashMap<String, Double>(); // Mapa con los porcentajes por
																			// suministrador
		CencmbCcPreciosUnitarios objPrices = null;
		double percentage;
		StringBuffer sbWhereUnitPrice = new StringBuffer(1000);
		List lstPrices = null;

		long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
		long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle); // NOSONAR

		sbWhereUnitPrice.append("COD_CENTRAL = ").append(centralId).append(" AND COD_TIPO_COMBUSTIBLE = ").append(tipoGN).append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN).append(" AND N_COMBUSTIBLE = ").append(combusGN).append(" AND COD_TIPO_OPERACION = '").append(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle)).append("' AND FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
		lstPrices = CencmbCcPreciosUnitarios.search(conn, sbWhereUnitPrice.toString(), null);
		for (int i = 0; i < lstPrices.size(); i++)
		{
			objPrices = (CencmbCcPreciosUnitarios) lstPrices.get(i);
			if (!mapPorcGroup.containsKey(String.valueOf(objPrices.getNSumin())))
			{
				percentage = objPrices.getPorcentajeReparto();
				mapPorcGroup.put(String.valueOf(objPrices.getNSumin()), new Double(percentage));
			}
		}
		return mapPorcGroup;
	}

	/**
	 * Borramos/dejamos el importe y la cantidad a 0, la nota EC y CC del gas.
	 * 
	 * @param conn
	 * @param nRatiosConsumo
	 * @param strOperationEC
	 * @param strOperationCC
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void deleteNoteEntriesGas(Connection conn, long nRatiosConsumo, String strOperationEC, String strOperationCC, boolean delete, ResourceBundle errorBundle) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		// Sets amount and both quantities of every gas EC and CC note of the ratio to 0, then
		// either deletes the notes (delete=true) or stores the zeroed values.
		Log log = Log.getInstance();
		log.trace("Inicio deleteNoteEntriesGas");
		CencmbRatiosSieCcApuntes note = null;
		long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);

		String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND COD_TIPO_OPERACION IN ('" + strOperationEC + "', '" + strOperationCC + "') AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN;
		List lstApunteGroup = CencmbRatiosSieCcApuntes.search(conn, strWhere, "");
		for (int i = 0; i < lstApunteGroup.size(); i++)
		{
			note = (CencmbRatiosSieCcApuntes) lstApunteGroup.get(i);
			note.setImporte(0.0);
			note.setCantidadFisica(0.0);
			note.setCantidadEstimada(0.0);

			if (delete)
			{
				note.delete(conn);
			}
			else
			{
				note.update(conn);
			}
		}

		log.trace("End deleteNoteEntriesGas");
	}

	/**
	 * Fills the ratio's summary tables from its notes: one group row per plant group, one detail
	 * row per fuel type, subtype and fuel with accumulated quantity, cost and PCI/PCS energy, and
	 * finally the group's total cost. It must run after all notes are written.
	 */
	public static void completedRatiosTables(long nRatiosConsumo, List lstGroups, Log log, long codCentral, CenRqHeaderData rqHeader, long idCompany, CenCmbBdiElements cmbBdiElements) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException // NOSONAR
	{
		log.trace("Start completedRatiosTables " + nRatiosConsumo);

		StringBuffer sbWhere = null;

		CencmbRatiosConsumoGrupo cmbConsumoGrupo = null;
		CenCmbGroups cmbGrupo = null;
		CencmbRatiosSieCcApuntes cmbNote = null;

		double costeTotal = 0;

		CencmbDetRatiosConsumo cmbDetRatios;
		CencmbDatosNivelAgr cmbDatosNivelAgr;

		// Obtenemos las operaciones válidas para el cierre contable
		String strOperationsCierreContable = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_OPERATIONS_RATIOS", rqHeader.getErrBundle());
		// Converts gas PCS energy to PCI: applied as is for kWh and multiplied by 1000 for MWh.
		double kWhTOtePCI = CenCmbShared.getGlobalCteDouble(rqHeader.getConn(), "CMB_Kwh_Pcs_a_Termias_Pci", rqHeader.getErrBundle()); // NOSONAR

		sbWhere = new StringBuffer(500);
		// Obtenemos los datos del último mes cerrado para calcular el valor PCS
		List lastRatioPCS = CenCmbCommonProcessRatiosContables.datasLastMonthClosedPCS(codCentral, rqHeader, idCompany);
		List listExistPCS = (List) lastRatioPCS.get(0); // Obtenemos las existencias
		double valuePCS = 0.0;

		// Obtenemos los datos del último mes cerrado para calcular el valor PCI
		List lastRatioPCI = CenCmbCommonProcessRatiosContables.datasLastMonthClosed(codCentral, rqHeader, idCompany);
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		List listExistPCI = (List) lastRatioPCI.get(0); // Obtenemos las existencias
		double valuePCI = 0.0;

		// Para cada grupo, creamos un registro en Consumo por Grupo
		for (int i = 0; i < lstGroups.size(); i++)
		{
			cmbGrupo = (CenCmbGroups) lstGroups.get(i);

			costeTotal = 0;

			cmbConsumoGrupo = new CencmbRatiosConsumoGrupo();
			cmbConsumoGrupo.newId(rqHeader.getConn());
			cmbConsumoGrupo.setNUsuario(rqHeader.getUser().getId());
			cmbConsumoGrupo.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
			cmbConsumoGrupo.setNRatiosConsumo(nRatiosConsumo);
			cmbConsumoGrupo.setCodGrupo(cmbGrupo.getNCodGrupo());
			cmbConsumoGrupo.setCosteTotal(0);
			cmbConsumoGrupo.setProduccion(0);
			cmbConsumoGrupo.setCodUnidad(0);
			cmbConsumoGrupo.setNMoneda(CenCmbParamFuncComb.getParamLongByCompany(rqHeader.getConn(), idCompany, "MON", rqHeader.getErrBundle()));
			// The group row is inserted with zero totals so its key exists for the detail rows;
			// its total cost is set after the group's notes.
			cmbConsumoGrupo.insert(rqHeader.getConn());

			// Obtenemos todos los apuntes del grupo
			sbWhere = new StringBuffer(500);
			sbWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
			sbWhere.append(" AND COD_GRUPO = ").append(cmbGrupo.getNCodGrupo());
			// Sólo las operaciones válidas para el cierre contable
			sbWhere.append(" AND COD_TIPO_OPERACION IN (").append(strOperationsCierreContable).append(") ");
			List lstNotes = CencmbRatiosSieCcApuntes.search(rqHeader.getConn(), sbWhere.toString(), "");

			// Para cada nota ...
			for (int j = 0; j < lstNotes.size(); j++)
			{
				cmbNote = (CencmbRatiosSieCcApuntes) lstNotes.get(j);

				// Obtenemos el objeto CencmbDetRatiosConsumo para el grupo, tipo, subt y comb
				sbWhere = new StringBuffer(500);
				sbWhere.append("N_RATIOS_CONSUMO_GRUPO = ");
				sbWhere.append(cmbConsumoGrupo.getNRatiosConsumoGrupo());
				sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(cmbNote.getCodTipoCombustible());
				sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(cmbNote.getCodSubtipoCombustible());
				// Null fuel numbers match only null detail rows, so notes with and without a fuel
				// number go to separate detail rows.
				if (cmbNote.isNullNCombustible())
				{
					sbWhere.append(" AND N_COMBUSTIBLE IS NULL");
				}
				else
				{
					sbWhere.append(" AND N_COMBUSTIBLE = ").append(cmbNote.getNCombustible());
				}

				cmbDatosNivelAgr = CenCmbCalculateContableConsumeData.getObjectDatosNivelAgr(rqHeader.getConn(), cmbNote.getCodTipoCombustible(), cmbNote.getCodSubtipoCombustible(), codCentral);
				// Obtenemos la energía de consumo y su unidad
				List lstEnergy = (List) getEnergyConsumePCI(rqHeader.getConn(), nRatiosConsumo, cmbGrupo.getNCodGrupo(), cmbNote.getCodTipoCombustible(), cmbNote.getCodSubtipoCombustible(), cmbDatosNivelAgr);

				// Si existe, actualizamos, si no, lo creamos
				List lstDetRatios = CencmbDetRatiosConsumo.search(rqHeader.getConn(), sbWhere.toString(), "");
				if (lstDetRatios.isEmpty())
				{
					cmbDetRatios = new CencmbDetRatiosConsumo();
					cmbDetRatios.newId(rqHeader.getConn());
					cmbDetRatios.setNUsuario(rqHeader.getUser().getId());
					cmbDetRatios.setFecHorActExtended(new Date((new java.util.Date()).getTime()));

					cmbDetRatios.setNRatiosConsumoGrupo(cmbConsumoGrupo.getNRatiosConsumoGrupo());
					cmbDetRatios.setCodTipoCombustible(cmbNote.getCodTipoCombustible());
					cmbDetRatios.setCodSubtipoCombustible(cmbNote.getCodSubtipoCombustible());
					if (!cmbNote.isNullNCombustible())
					{
						cmbDetRatios.setNCombustible(cmbNote.getNCombustible());
					}
					// Toll notes add cost but no quantity.
					if (cmbNote.isNullTipoPeaje())
					{
						cmbDetRatios.setCantidadTotalConsumo(cmbNote.getCantidadFisica());
					}
					else
					{
						cmbDetRatios.setCantidadTotalConsumo(0.0);
					}
					cmbDetRatios.setCosteTotalConsumo(cmbNote.getImporte());
					costeTotal += cmbDetRatios.getCosteTotalConsumo();

					// Magnitude 3 takes energy from dispatch data: PCS-based types store it as PCS
					// and, for gas, also as PCI through the conversion constant; PCI-based types
					// store PCI and, for gas, copy it to PCS.
					if (cmbDatosNivelAgr.getCodMagnitudCon() == 3L)
					{
						if (cmbDatosNivelAgr.getCodTermEnCon().equals("PCS"))
						{
							cmbDetRatios.setEnergiaConsumoPcs(((Double) lstEnergy.get(0)).doubleValue());
							cmbDetRatios.setCodUnidadPcs(((Long) lstEnergy.get(1)).longValue());
							if (cmbDetRatios.getCodSubtipoCombustible() == subtipoGN)
							{
								if (cmbDetRatios.getCodUnidadPcs() == CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_MWh", rqHeader.getErrBundle()))
								{
									// E.g. 2 MWh with a factor of 0.03 per kWh gives 2 × 30 = 60.
									double mWhTOtePCI = kWhTOtePCI * 1000;
									cmbDetRatios.setEnergiaConsumoPci(((Double) lstEnergy.get(0)).doubleValue() * mWhTOtePCI);
								}
								else
								{
									cmbDetRatios.setEnergiaConsumoPci(((Double) lstEnergy.get(0)).doubleValue() * kWhTOtePCI);
								}
								cmbDetRatios.setCodUnidadPci(((Long) lstEnergy.get(1)).longValue());
							}
						}
						else if (cmbDatosNivelAgr.getCodTermEnCon().equals("PCI"))
						{
							cmbDetRatios.setEnergiaConsumoPci(((Double) lstEnergy.get(0)).doubleValue());
							cmbDetRatios.setCodUnidadPci(((Long) lstEnergy.get(1)).longValue());
							if (cmbDetRatios.getCodSubtipoCombustible() == subtipoGN)
							{
								// Si es gas natural, se toma la misma energía para PCS
								cmbDetRatios.setEnergiaConsumoPcs(((Double) lstEnergy.get(0)).doubleValue());
								cmbDetRatios.setCodUnidadPcs(((Long) lstEnergy.get(1)).longValue());
							}
						}
					}
					else
					{
						// Other magnitudes derive energy as quality value × quantity, e.g. a PCI
						// value of 9800 and 50 units give 490000; values come from the last closed
						// month rounded to whole numbers, or from the last firm ratio when that
						// gives 0.
						long nFuel = 0;
						nFuel = 0; // NOSONAR
						if (!cmbDetRatios.isNullNCombustible())
						{
							nFuel = cmbDetRatios.getNCombustible();
						}
						long idRatio = getLastRatioFir(rqHeader.getConn(), codCentral); // Obtenemos el último ratio firme

						// Obtenemos el valor PCS/PCI del último mes cerrado del combustible
						valuePCI = ComparatorDouble.round(CenCmbSapUtil.getParamExistLastMonthClosed(listExistPCI, cmbDetRatios.getCodTipoCombustible(), cmbDetRatios.getCodSubtipoCombustible(), nFuel), 0);

						if (valuePCI == 0.0)
						{
							// Obtenemos el parámetro de calidad del último ratio firme de la central, para el grupo, el tipo, subtipo y combustible
							valuePCI = CenCmbSapUtil.getParamQualityExist(rqHeader.getConn(), cmbBdiElements, idRatio, cmbConsumoGrupo.getCodGrupo(), cmbDetRatios.getCodTipoCombustible(), cmbDetRatios.getCodSubtipoCombustible(), cmbDetRatios.getNCombustible(), "PCI");
							valuePCI = ComparatorDouble.round(valuePCI, 0);
						}
						cmbDetRatios.setEnergiaConsumoPci(valuePCI * cmbDetRatios.getCantidadTotalConsumo());
						cmbDetRatios.setCodUnidadPci(((Long) lstEnergy.get(1)).longValue());

						valuePCS = ComparatorDouble.round(CenCmbSapUtil.getParamExistLastMonthClosed(listExistPCS, cmbDetRatios.getCodTipoCombustible(), cmbDetRatios.getCodSubtipoCombustible(), nFuel), 0);
						if (valuePCS == 0.0)
						{
							valuePCS = CenCmbSapUtil.getParamQualityExist(rqHeader.getConn(), cmbBdiElements, idRatio, cmbConsumoGrupo.getCodGrupo(), cmbDetRatios.getCodTipoCombustible(), cmbDetRatios.getCodSubtipoCombustible(), cmbDetRatios.getNCombustible(), "PCS");
							valuePCS = ComparatorDouble.round(valuePCS, 0);
						}

						cmbDetRatios.setEnergiaConsumoPcs(valuePCS * cmbDetRatios.getCantidadTotalConsumo());
						cmbDetRatios.setCodUnidadPcs(((Long) lstEnergy.get(1)).longValue()); // Unidad PCI y PCS igual
					}
					cmbDetRatios.insert(rqHeader.getConn());
				}
				else
				{
					cmbDetRatios = (CencmbDetRatiosConsumo) lstDetRatios.get(0);

					// For existing rows and non-toll notes of other fuels, quantity grows and,
					// outside magnitude 3, PCS energy is rescaled by its previous energy per unit,
					// e.g. 490000 for 50 units plus 10 units gives 588000. PCI energy is not
					// rescaled; cost always accumulates, tolls included.
					if (cmbNote.isNullTipoPeaje())
					{
						valuePCS = 0.0;
						if ((cmbDatosNivelAgr.getCodMagnitudCon() != 3L)
								&& (!cmbDetRatios.isNullEnergiaConsumoPcs())
								&& (cmbDetRatios.getEnergiaConsumoPcs() != 0)
								&& (!cmbDetRatios.isNullCantidadTotalConsumo())
								&& (cmbDetRatios.getCantidadTotalConsumo() != 0))
						{
							valuePCS = cmbDetRatios.getEnergiaConsumoPcs() / cmbDetRatios.getCantidadTotalConsumo();
						}

						// Gas quantities are not accumulated here, so a gas detail row keeps the
						// quantity of the note that created it.
						if (cmbDetRatios.getCodSubtipoCombustible() != subtipoGN)
						{
							cmbDetRatios.setCantidadTotalConsumo(cmbDetRatios.getCantidadTotalConsumo() + cmbNote.getCantidadFisica());
							if (valuePCS != 0)
							{
								cmbDetRatios.setEnergiaConsumoPcs(valuePCS * cmbDetRatios.getCantidadTotalConsumo());
							}
						}
					}

					cmbDetRatios.setCosteTotalConsumo(cmbDetRatios.getCosteTotalConsumo() + cmbNote.getImporte());
					costeTotal += cmbNote.getImporte();

					cmbDetRatios.update(rqHeader.getConn());
				}
			}

			// Actualizamos el COSTE_TOTAL al objeto CencmbRatiosConsumoGrupo
			cmbConsumoGrupo.setCosteTotal(costeTotal);
			cmbConsumoGrupo.update(rqHeader.getConn());
		}

		log.trace("End completedRatiosTables " + nRatiosConsumo);
	}

	/**
	 * Obtenemos la energía de consumo cogida directamente de INFO_DESPACHOS.
	 */
	private static List getEnergyConsumePCI(Connection conn, long nRatiosConsumo, long codGrupo, long codTipoCombustible, long codSubtipoCombustible, CencmbDatosNivelAgr cmbDatosNivelAgr) throws SQLException
	{
		// Returns a two-element list of energy (Double) and unit (Long); with no aggregation data
		// both are 0.
		List lstReturn = null;
		StringBuffer sbWhere = null;
		double douTePCI = 0.0; 
		long codUnidad = 0;

		sbWhere = new StringBuffer(500);
		lstReturn = new ArrayList(2);

		sbWhere.append(" N_RATIOS_CONSUMO = ").append(nRatiosConsumo);
		sbWhere.append(" AND COD_GRUPO = ").append(codGrupo);
		sbWhere.append(" AND COD_TIPO_COMBUSTIBLE = ").append(codTipoCombustible);
		sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(codSubtipoCombustible);
		sbWhere.append(" AND FLAG_ACTIVO = 1");

		if (cmbDatosNivelAgr != null)
		{
			if (cmbDatosNivelAgr.getCodMagnitudCon() == 3L)
			{
				douTePCI = CencmbInfoDespacho.sumCantConsumos(conn, sbWhere.toString());
				codUnidad = cmbDatosNivelAgr.getCodUnidadCon();
			}
			else
			{
				douTePCI = CencmbInfoDespacho.sumTermConsumosPila(conn, sbWhere.toString());
				codUnidad = cmbDatosNivelAgr.getCodUnidadEnConPci();
			}
		}

		lstReturn.add(new Double(douTePCI));
		lstReturn.add(new Long(codUnidad));

		return lstReturn;
	}

	/**
	 * Multiplies the quantity of every gas note of the ratio stored in MWh by 1000 and switches
	 * its unit to kWh, e.g. 2.5 MWh becomes 2500 kWh; amounts are not changed.
	 */
	public static void changeUnitGN(Connection conn, ResourceBundle errorBundle, long nRatiosConsumo, String strOperationCU) throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		// Obtenemos el código de las unidades y el tipo y subtipo de gas natural
		long codUnitMWh = CenCmbShared.getGlobalCteLong(conn, "CMB_MWh", errorBundle);
		long codUnitKWh = CenCmbShared.getGlobalCteLong(conn, "CMB_KWh", errorBundle);
		long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);

		// Obtenemos los apuntes del gas cuya unidad es MWh
		String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo + " AND COD_TIPO_COMBUSTIBLE = " + tipoGN + " AND COD_SUBTIPO_COMBUSTIBLE = " + subtipoGN + " AND COD_UNIDAD_FISICA = " + codUnitMWh;
		List lstApunteGroup = CencmbRatiosSieCcApuntes.search(conn, strWhere, "");

		for (int i = 0; i < lstApunteGroup.size(); i++)
		{
			CencmbRatiosSieCcApuntes note = (CencmbRatiosSieCcApuntes) lstApunteGroup.get(i);

			note.setCodUnidadFisica(codUnitKWh);
			note.setCantidadFisica(note.getCantidadFisica() * (double) 1000);
			note.update(conn);
		}
	}

	

	/**
	 * Generamos las regularizaciones de stock (versión anterior)
	 */
	public static void generateRegulExistencesOld(CenRqHeaderData rqHeader, Date datFecRatio, long idCentral, long nRatiosConsumo, long idCompany) throws SQLException
	{
		// Obtenemos las notas de regularización de existencias
		long codUnidad = 0;
		// Reads the active dispatch rows of the plant and period with no group, type CON and a
		// non-zero regularization value, and looks up the unit of each row's fuel subtype.
		StringBuffer strWhere = new StringBuffer(1000); 
		strWhere.append("FLAG_ACTIVO = 1 AND PERIODO = TO_DATE('").append(CenCmbDate.getDateString(datFecRatio)).append("', 'YYYY/MM/DD')");
		strWhere.append(" AND COD_CENTRAL = ").append(idCentral).append(" AND COD_GRUPO IS NULL AND TIPO_INFORMACION = '"); // NOSONAR
		strWhere.append("CON").append("' AND VAL_REGUL_EXISTENCIAS IS NOT NULL AND VAL_REGUL_EXISTENCIAS <> 0");
		List lstInfoDespacho = CencmbInfoDespacho.search(rqHeader.getConn(), strWhere.toString(), "");
		CencmbInfoDespacho cmbInfo = null;
		for (int i = 0; i < lstInfoDespacho.size(); i++)
		{
			cmbInfo = (CencmbInfoDespacho) lstInfoDespacho.get(i);
			codUnidad = CenCmbSapUtil.getUnitSubtypeFuel(rqHeader.getConn(), cmbInfo.getCodTipoCombustible(), cmbInfo.getCodSubtipoCombustible(), idCompany);
		}
	}
	
	/**
	 * Generamos las regularizaciones de stock
	 */
	public static void generateRegulExistences(CenRqHeaderData rqHeader, Date datFecRatio, long idCentral, long nRatiosConsumo, long idCompany, CenCmbBdiElements bdi) throws SQLException, BusinessRuleException
	{
		// Aggregates the stock regularizations of the plant's first store applied on the period
		// date per type, subtype and fuel, and writes one RE note per aggregate.
		Log log = Log.getInstance();
		log.trace("Inicio generateRegulExistences");
		CencmbExistRegularizaciones cmbExistRegul = null;
		long codUnidad = 0;
		Map mapRegul;
		List listRegul;
		String strKey = "";
		double cantRegul = 0.0;
		double valRegul = 0.0;
		long tipo = 0, subtipo = 0, combustible = 0;
		// Obtenemos el almacén de la central y obtenemos las regularizaciones de ese almacén
		long codAlmacen = 0;
		
		List listStores = bdi.getStoresByCentral(idCentral);
		// With no store the code stays 0, so only regularizations registered under store 0 are
		// read.
		if (!listStores.isEmpty()){
			CenCmbStores cmbStore = (CenCmbStores) listStores.get(0);
			codAlmacen = cmbStore.getNCodAlmacen();
		}
		// Obtenemos las regularizaciones de existencias del periodo y almacén
		StringBuffer strWhere = new StringBuffer(1000);
		strWhere.append("FEC_APLICACION = TO_DATE('").append(CenCmbDate.getDateString(datFecRatio)).append("', 'YYYY/MM/DD')");
		strWhere.append(" AND COD_ALMACEN = ").append(codAlmacen);
		List lstExistRegul = CencmbExistRegularizaciones.search(rqHeader.getConn(), strWhere.toString(), ""); 
		mapRegul = new HashMap();
		listRegul = new ArrayList();
		// Agrupamos por tipo/subtipo/combustible
		for (int i = 0; i < lstExistRegul.size(); i++)
		{
			cmbExistRegul = (CencmbExistRegularizaciones) lstExistRegul.get(i);
			// Key is "type-subtype-fuel" with fuel 0 when null; its list holds type, subtype,
			// fuel, quantity and value at indexes 0 to 4.
			strKey = cmbExistRegul.getCodTipoCombustible() + "-" + cmbExistRegul.getCodSubtipoCombustible();
			if (cmbExistRegul.isNullNCombustible()) strKey = strKey + "-" + "0";
			else strKey = strKey + "-" + cmbExistRegul.getNCombustible();
			
			if (mapRegul.containsKey(strKey))
			{
				listRegul = (List) mapRegul.get(strKey);
				cantRegul = ((Double) listRegul.get(3)).doubleValue();
				valRegul = ((Double) listRegul.get(4)).doubleValue();
				// A row adds final minus previous quantity only when both are set, and likewise
				// for values; e.g. 120−100 and 80−90 give a net quantity of 10.
				if (!cmbExistRegul.isNullExistFinalesTot() && !cmbExistRegul.isNullExistAntTot()) cantRegul += (cmbExistRegul.getExistFinalesTot()-cmbExistRegul.getExistAntTot());
				if (!cmbExistRegul.isNullValExistFin() && !cmbExistRegul.isNullValExistAnt()) valRegul += (cmbExistRegul.getValExistFin()-cmbExistRegul.getValExistAnt());
				listRegul.set(3, new Double(cantRegul));
				listRegul.set(4, new Double(valRegul));
				mapRegul.put(strKey, listRegul);
			}
			else{
				listRegul = new ArrayList();
				listRegul.add(new Long(cmbExistRegul.getCodTipoCombustible()));
				listRegul.add(new Long(cmbExistRegul.getCodSubtipoCombustible()));
				if (cmbExistRegul.isNullNCombustible()) listRegul.add(new Long(0)); 
				else listRegul.add(new Long(cmbExistRegul.getNCombustible()));
				cantRegul = 0.0;
				valRegul = 0.0;
				if (!cmbExistRegul.isNullExistFinalesTot() && !cmbExistRegul.isNullExistAntTot()) cantRegul += (cmbExistRegul.getExistFinalesTot()-cmbExistRegul.getExistAntTot());
				if (!cmbExistRegul.isNullValExistFin() && !cmbExistRegul.isNullValExistAnt()) valRegul += (cmbExistRegul.getValExistFin()-cmbExistRegul.getValExistAnt());
				listRegul.add(new Double(cantRegul));
				listRegul.add(new Double(valRegul));
				mapRegul.put(strKey, listRegul);
			}	
		}
		Iterator iterRE = mapRegul.keySet().iterator();
		while (iterRE.hasNext()) {
			strKey = (String) iterRE.next();
			listRegul = (List) mapRegul.get(strKey);
			tipo = ((Long) listRegul.get(0)).longValue();
			subtipo = ((Long) listRegul.get(1)).longValue();
			combustible = ((Long) listRegul.get(2)).longValue();
			cantRegul = ((Double) listRegul.get(3)).doubleValue();
			valRegul = ((Double) listRegul.get(4)).doubleValue();
			// The unit comes from the fuel subtype for the company, so all fuels of one subtype
			// share it.
			codUnidad = CenCmbSapUtil.getUnitSubtypeFuel(rqHeader.getConn(), tipo, subtipo, idCompany);
			insertNoteRegulExist(rqHeader, idCentral, tipo, subtipo, combustible, valRegul, cantRegul, codUnidad, datFecRatio, nRatiosConsumo);
		}	
		log.trace("Fin generateRegulExistences");
	}
	
	
	/**
	 * Insertar una nota de RE
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static void insertNoteRegulExist(CenRqHeaderData rqHeader, long codCentral, long fuelType, long subtypeFuel, long fuel, double importe, double quantity, long codUnidad, Date dateRatio, long nRatiosConsumo) throws SQLException, BusinessRuleException
	{
		// Inserts an RE note with the amount rounded to 2 decimals, only when amount or quantity
		// is non-zero; the reference is also used as support document, and a fuel of 0 leaves the
		// fuel number null.
		logger.trace("BEGIN insertNoteRegulExist");

		CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = null;
		String strOperationRE = "RE";
		
		// Inicializamos variables
		cmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
		cmbRatiosSieCcApuntes.newId(rqHeader.getConn());
		cmbRatiosSieCcApuntes.setNUsuario(userId);
		cmbRatiosSieCcApuntes.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
		cmbRatiosSieCcApuntes.setCodCentral(codCentral);
		cmbRatiosSieCcApuntes.setCodTipoOperacion(strOperationRE);
		cmbRatiosSieCcApuntes.setCodTipoCombustible(fuelType);
		cmbRatiosSieCcApuntes.setCodSubtipoCombustible(subtypeFuel);
		if (fuel > 0) cmbRatiosSieCcApuntes.setNCombustible(fuel);
		
		// Obtenemos el valor del despacho combustible
		long lonNDatosNivelAgr = CenCmbSieUtil.getDatosNivelAgr(rqHeader.getConn(), fuelType, subtypeFuel);
		cmbRatiosSieCcApuntes.setNDatosNivelAgr(lonNDatosNivelAgr);
		
		// Importe
		cmbRatiosSieCcApuntes.setImporte(ComparatorDouble.round(importe,2));
		
		// Referencia del sistema origen
		cmbRatiosSieCcApuntes.setRefSistOrig(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_SYSTEM_ORIGIN", rqHeader.getErrBundle()) + cmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());
		
		// Referencia
		cmbRatiosSieCcApuntes.setReferencia(CenCmbSieUtil.getReferenceInternal(rqHeader.getConn(), dateRatio, 0, "", 0, 0));
		
		// Documento soporte
		cmbRatiosSieCcApuntes.setDocSoporte(cmbRatiosSieCcApuntes.getReferencia());
		
		// E.g. a value of 0.004 rounds to 0.00, so with zero quantity no note is written.
		if ((cmbRatiosSieCcApuntes.getImporte() != 0) || (quantity != 0))
		{
			cmbRatiosSieCcApuntes.setCantidadFisica(quantity);
			cmbRatiosSieCcApuntes.setCodUnidadFisica(codUnidad);
			cmbRatiosSieCcApuntes.setNullFechaBatch();
			cmbRatiosSieCcApuntes.setFechaRatio(dateRatio);
			cmbRatiosSieCcApuntes.setNRatiosConsumo(nRatiosConsumo);
			cmbRatiosSieCcApuntes.setTipoInformacion("CON");
			cmbRatiosSieCcApuntes.setSociedad(CenCmbSapUtil.getSociety(cmbRatiosSieCcApuntes.getCodCentral(), rqHeader.getConn(), errorBundle, cmbRatiosSieCcApuntes.getCodSubtipoCombustible(), cmbRatiosSieCcApuntes.getCodTipoOperacion(), "CON"));
			cmbRatiosSieCcApuntes.insert(rqHeader.getConn());
		}

		logger.trace("END insertNoteRegulExist");
	}

	// Variables privadas
	private static ResourceBundle errorBundle = null;
	private static final Log logger = Log.getInstance();
	/**
	 * Request context shared through static fields: executeBusiness sets them, and the generation
	 * thread and static helpers read them; fechaCorte is reassigned by the thread and codCompany
	 * may be set to 1 by insertNoteConsume.
	 */
	private static Language language;
	private static Country country;
	private static Locale locale;
	private static Profile profile;
	private static User user;
	private static long userId;
	private static long codCentral;
	private static String descCentral = "";
	private static ResourceBundle bundleLock; // Objeto para mensajes de bloqueo
	private static Date dateRatio;
	private static long codCompany;
	private static CenCmbBdiElements cmbBdiElements;
	/**
	 * Element sequence id of the user that tags every progress message of the run.
	 */
	private static long secElementos;
	private static Date fechaCorte;
}
