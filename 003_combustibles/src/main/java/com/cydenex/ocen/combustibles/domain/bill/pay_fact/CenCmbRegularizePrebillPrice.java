package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbAnullRegulMassNomination;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.IRegularizePrebillExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio para la regularizacion de prefacturas de servicios y combustible.
 */

public class CenCmbRegularizePrebillPrice extends CenCmbStandardService {

	/**
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(ExecuteObject)
	 */
	protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException {
		return (Result) object.getBusinessObject();
	}


	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(ExecuteObject)
	 */
	protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
		Result rs = null;
		Request request = null;
		Connection connection = null;

		long nPrebill = 0;
		logger.trace("START method CenCmbRegularizePrebillPrice");
		request = object.getRequest();

		// The request state is held in static fields, so one regularization runs at a time.
		synchronized (CenCmbRegularizePrebillPrice.class) {
		try {
			rs = (Result) new ResultDOMImpl();
			user = request.getUser();
			language = request.getLanguage();
			country = request.getCountry();
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country
					.getCountryCode()));

			dbPool = Pool.getInstance();
			connection = (java.sql.Connection) dbPool.getConnection("dbcencom", getClass().getName());
			// Autocommit is off so regularization, annulment and the equal-amount check are one
			// unit that ends in a single commit or rollback.
			connection.setAutoCommit(false);
			final GcssUser datUser = GcssUser.read(connection, user.getId());
			lIdcompany = datUser.getCompanyId();

			final IRegularizePrebillExtendedRequest rq = (IRegularizePrebillExtendedRequest) request;
			rq.validateMandatoryFields();
			// A missing prebill number leaves nPrebill at 0, and that value is still passed to
			// CencmbPrefacturas.read.
			if (rq.getNPrefacturas() != null) {
				nPrebill = rq.getNPrefacturas().longValue();
			}
			final CencmbPrefacturas cmbPrefacturas = CencmbPrefacturas.read(connection, nPrebill);

			// The method name picks the operation. The three checks are independent, so an unknown
			// name runs none of them but still reaches the equal-amount check and the commit.
			if (request.getMethod().getMethodName().equals(REGUL_PREBILL_SERVICE)) {
				regularizePrebillSer(request, connection, cmbPrefacturas);
			}

			if (request.getMethod().getMethodName().equals(REGUL_PREBILL_FUEL)) {
				regularizePrebillFuel(request, connection, cmbPrefacturas);
			}

			if (request.getMethod().getMethodName().equals(ANNUL_REGUL_PREBILL_SERVICE)) {
				annulRegularizePrebill(connection, cmbPrefacturas);
			}
			object.setBusinessObject(rs);
			// si la prefactura nueva tiene el mismo importe que la actual, se deshace.
			if (checkEqualsImport(connection, cmbPrefacturas)) {
				connection.rollback();
				logger.trace("method CenCmbRegularizePrebillPrice ROLLBACK - Mismo Importe");
				//"La prefactura no se regulariza porque tiene el mismo importe."
				throw new CenBusinessRuleException(100, "1", errorBundle.getString("preBillNotRegularize"));
			} else {
				connection.commit();
				logger.trace("method CenCmbRegularizePrebillPrice COMMIT");
			}
		} catch (final SQLException e) {
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (final InvalidRequest e) {
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (final InvalidResult e) {
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (final Exception e) {
			e.printStackTrace();
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			// The rollback runs on every exit. After a commit it has nothing left to undo; after
			// an exception it drops the partial work before the connection goes back to the pool.
			try {
				if (connection != null) {
					connection.rollback();
					dbPool.freeConnection("dbcencom", getClass().getName(), connection);
					connection = null;
				}
			} catch (final SQLException sqle) {
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
		}
		logger.trace("END method CenCmbRegularizePrebillPrice");
	}

	/**
	 * Anula las prefacturas de la version anterior a una prefactura REGULARIZADA.
	 * 
	 * @param conn
	 *            Pool Connection
	 * @param cmbPrefacturas
	 *            regstro de prefactura REGULARIZADA.
	 * @exception Exception
	 */
	private void annulRegularizePrebill(final Connection conn, final CencmbPrefacturas cmbPrefacturas) throws Exception {
		logger.trace("Start CenCmbRegulPrebillService.annulRegularizePrebill");
		// Runs only for a prebill with no deliveries and no regularization date that is past its
		// first version. It annuls every non-annulled row of version codVersion - 1 with the same
		// COD_PREFAC. Anything else is only logged.
		if (cmbPrefacturas.isNullNEntregas() && cmbPrefacturas.isNullFecRegul() && cmbPrefacturas.getCodVersion() > 1) {
			final StringBuffer strWhere = new StringBuffer(SIZE_STRING_BUFFER);
			strWhere.append("COD_PREFAC = '").append(cmbPrefacturas.getCodPrefac());
			strWhere.append("' AND COD_VERSION = ").append(cmbPrefacturas.getCodVersion() - 1);
			strWhere.append(" AND COD_ESTADO <> '").append("ANU");
			strWhere.append("'");
			// obtener prefacturas con la version anterior
			final List lstPrefacturas = CencmbPrefacturas.search(conn, strWhere.toString(), "");
			// anular las prefacturas encontradas.
			CenCmbAnullRegulMassNomination.anularListaPrefacturas(conn, lstPrefacturas, user.getId(), errorBundle);

		} else {
			logger.trace("CenCmbRegulPrebillService.annulRegularizePrebill. NO regul. de precios.");
		}

		logger.trace("End CenCmbRegulPrebillService.annulRegularizePrebill");
	}

	/**
	 * Regulariza una prefacturadel ecategoria de Servicios.
	 * 
	 * @param request
	 *            Request de entrada
	 * @param conn
	 *            Pool Connection
	 * @param cmbPrefacturas
	 *            resgistro de prebill a regularizar.
	 * @exception Exception
	 */
	private void regularizePrebillSer(final Request request, final Connection conn, final CencmbPrefacturas cmbPrefacturas) throws Exception {

		logger.trace("Start CenCmbRegulPrebillService.regularizePrebillSer");

		CenRqHeaderData objCenRqHeaderData = null;
		Date datLastClosedMonth = null;

		// Service regularization applies only to prebills of type "SER". Any other type or a null
		// record does nothing.
		if (cmbPrefacturas != null && cmbPrefacturas.getCodTipoPref().equals("SER")) {
			objCenRqHeaderData = new CenRqHeaderData();
			objCenRqHeaderData.setConn(conn);
			objCenRqHeaderData.setUser(user);
			objCenRqHeaderData.setLanguage(language);
			objCenRqHeaderData.setCountry(country);
			objCenRqHeaderData.setErrBundle(errorBundle);
			objCenRqHeaderData.setProfile(request.getProfile());
			objCenRqHeaderData.setLog(logger);

			datLastClosedMonth = null;
			datLastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, cmbPrefacturas.getNUnidadSumin(), 2, user.getId(), request.getUser().getName(), request
					.getProfile().getId(), language.getLanguageCode(), country.getCountryCode(), lIdcompany, errorBundle);

			// obtener el price nuevo del contrato de servicio.
			double douNewPrice = getNewPriceContractService(conn, cmbPrefacturas.getNConceptosMarco(), cmbPrefacturas.getFecDesde().toString(), cmbPrefacturas
					.getFecHasta().toString(), cmbPrefacturas.getNUnidadSumin());
			final CenCmbRegulPreBill cmbRegulPrebill = new CenCmbRegulPreBill();
			cmbRegulPrebill.regularizeServicePrebill(dbPool, objCenRqHeaderData, cmbPrefacturas, datLastClosedMonth, true, douNewPrice, lIdcompany);

		}

		logger.trace("End CenCmbRegulPrebillService.regularizePrebillSer");
	}

	/**
	 * Regulariza una prefacturadel ecategoria de COMBUSTIBLES.
	 * 
	 * @param request
	 *            Request de entrada
	 * @param conn
	 *            Pool Connection
	 * @param cmbPrefacturas
	 *            resgistro de prebill a regularizar.
	 * @exception Exception
	 */
	private void regularizePrebillFuel(final Request request, final Connection conn, final CencmbPrefacturas cmbPrefacturas) throws Exception {
		logger.trace("Start CenCmbRegulPrebillService.regularizePrebillFuel");
		Date datLastClosedMonth = null;

		// Fuel regularization applies only to prebills of type "COM". The date derived from the
		// last closed month is passed as both date arguments.
		if (cmbPrefacturas != null && cmbPrefacturas.getCodTipoPref().equals("COM")) {
			datLastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, cmbPrefacturas.getNUnidadSumin(), 2, user.getId(), request.getUser().getName(), request
					.getProfile().getId(), language.getLanguageCode(), country.getCountryCode(), lIdcompany, errorBundle);

			Date fecRegul = null;
			fecRegul = CenCmbDate.calculaFecha(datLastClosedMonth, "MEN", 1);
			final Date datToday = new Date(new java.util.Date().getTime());
			final CenCmbRegulPreBill cmbRegulPreBill = new CenCmbRegulPreBill();
			cmbRegulPreBill.regularizePrebill(dbPool, conn, false, true, fecRegul, fecRegul, cmbPrefacturas.getNPrefacVersion(), 0L, null, request, datToday, 0L, errorBundle);
		}

		logger.trace("End CenCmbRegulPrebillService.regularizePrebillFuel");
	}

	/**
	 * Funcion que obtiene el precio actualizado de un precio de contracto
	 * Servicio en particular usando el concepto y la fecha dadas.
	 * 
	 * @param conn
	 *            Pool Connection
	 * @param nConceptosMarco
	 *            n_conceptos_marco del Contrato Servicio.
	 * @param fecDesde
	 *            fecha itni para obtener precio.
	 * @param nUnidadSumin
	 *            unidad de suministro.
	 * @param fecHasta
	 *            fecha Fin para evaluar la formula.
	 * @return el precio nuevo del concepto contrato servicio.
	 * @exception Exception
	 */
	public static double getNewPriceContractService(final Connection conn, final long nConceptosMarco, final String fecDesde, final String fecHasta,
			final long nUnidadSumin) throws Exception {
		logger.trace("Start CenCmbRegulPrebillService.getNewPriceContractService");
		double douPrice = 0d;

		final StringBuffer strWhere = new StringBuffer(SIZE_STRING_BUFFER);
		final CencmbConceptosMarco cmbConceptosMarco = CencmbConceptosMarco.read(conn, nConceptosMarco);
		// A price detail qualifies if its contract is "GEN", or if it is "CON" and either its
		// payment conditions are "GEN" or its concept name equals the framework concept's name.
		// Its validity range must also contain fecDesde; fecHasta plays no part in the selection.
		strWhere.append("N_CONTSERV_PRECIOS_DET IN ( SELECT N_CONTSERV_PRECIOS_DET ");
		strWhere.append("FROM CENCMB_CONTSERV_CONCEPTOS , CENCMB_CONTSERV_PRECIOS , ");
		strWhere.append(" CENCMB_CONTSERV_PRECIOS_DET ,CENCMB_CONT_SERVICIOS WHERE ");
		strWhere.append("CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ");
		strWhere.append(cmbConceptosMarco.getNContServicios());
		strWhere.append(" AND (CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO = '");
		strWhere.append("GEN");
		strWhere.append("' OR ( CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO = '");
		strWhere.append("CON");
		strWhere.append("' AND CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS = ");
		strWhere.append(" CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND ( ");
		strWhere.append(" CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = '");
		strWhere.append("GEN");
		strWhere.append("' OR CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO = '");
		strWhere.append(cmbConceptosMarco.getNomConcepto());
		strWhere.append("' ) AND CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS = ");
		strWhere.append(" CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS ) ) AND ");
		strWhere.append(" CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS = ");
		strWhere.append(" CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS  AND ");
		strWhere.append(" CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS = ");
		strWhere.append(" CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS  AND TO_DATE('");
		strWhere.append(fecDesde);
		strWhere.append("','YYYY/MM/DD') BETWEEN CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE AND ");
		strWhere.append(" CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA AND ");
		strWhere.append(" CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ");
		strWhere.append(" CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS ) ");

		final List listPreciosDet = CencmbContservPreciosDet.search(conn, strWhere.toString(), "");
		// Only the first matching detail is used. With no match the price returned is 0.
		if (!listPreciosDet.isEmpty()) {
			final CencmbContservPreciosDet cmb = (CencmbContservPreciosDet) listPreciosDet.get(0);
			// A detail without a formula gives its stored value. Otherwise the formula is
			// evaluated over fecDesde..fecHasta, which is the only place fecHasta is used.
			if (cmb.isNullCodFormula()) {
				douPrice = cmb.getValor();
			} else {
				douPrice = evaluateFormula(conn, cmb.getCodFormula(), fecDesde, fecHasta, nUnidadSumin, cmbConceptosMarco.getNMarcosEntrega());

			}

			logger.trace("N_CONTSERV_PRECIOS_DET = " + cmb.getNContservPreciosDet());
			logger.trace("NEW PRICE = " + douPrice);
		}

		logger.trace("End CenCmbRegulPrebillService.getNewPriceContractService");
		return douPrice;
	}

	/**
	 * Evalua el valor de una f~rmula actualizada.
	 * 
	 * @param conn
	 *            Pool Connection
	 * @param codFormula
	 *            ID f[ormula.
	 * @param fecDesde
	 *            fecha itni para obtener precio.
	 * @param fecHasta
	 *            fecha Fin para obtener precio.
	 * @param nUnidadSumin
	 *            unidad de suministro.
	 * @param nMarcosEntrega
	 *            id del marco.
	 * @return el valor de la f~rmula evaluada.
	 * @exception Exception
	 */
	public static double evaluateFormula(final Connection conn, final long codFormula, final String fecDesde, final String fecHasta, final long nUnidadSumin, final long nMarcosEntrega)
			throws Exception {
		logger.trace("Start CenCmbRegulPrebillService.evaluateFormula'");

		double douValue = 0d;

		// The formula receives the same start and end dates under both the plain and the "_fac"
		// keys. Numeric ids are passed as strings.
		final Hashtable hasArg = new Hashtable();
		hasArg.put("fec_ini", fecDesde);
		hasArg.put("fec_fin", fecHasta);
		hasArg.put("fec_ini_fac", fecDesde);
		hasArg.put("fec_fin_fac", fecHasta);
		hasArg.put("n_unidad_sumin", Long.toString(nUnidadSumin));
		hasArg.put("n_marcos_entrega", Long.toString(nMarcosEntrega));
		List lstResult = null;
		final CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
		lstResult = cmbFormulate.evalue(codFormula, hasArg, conn, errorBundle);
		// Only the first result is taken, and it must be a Double. An empty result gives 0.
		if (!lstResult.isEmpty()) {
			douValue = ((Double) lstResult.get(0)).doubleValue();
		}

		logger.trace("End CenCmbRegulPrebillService.evaluateFormula'");

		return douValue;
	}

	/**
	 * Verifica si la prefactura de la version siguiente tiene el mismo importe que la dada.
	 * 
	 * @param conn
	 *            Pool Connection
	 * @param cmbPrefacturas
	 *            registro de prefactura.
	 * @return true si son iguales.
	 * 
	 * @exception Exception
	 */
	private boolean checkEqualsImport(final Connection conn, final CencmbPrefacturas cmbPrefacturas) throws Exception {
		final boolean booReturn = false;
		final StringBuffer strWhere = new StringBuffer(SIZE_STRING_BUFFER);
		strWhere.append("COD_PREFAC = '");
		strWhere.append(cmbPrefacturas.getCodPrefac());
		strWhere.append("' AND COD_VERSION = ");
		// Looks one version ahead of the given prebill and ignores annulled ('ANU') rows. Only the
		// first row found is compared.
		strWhere.append(cmbPrefacturas.getCodVersion() + 1);
		strWhere.append(" AND COD_ESTADO <> '");
		strWhere.append("ANU");
		strWhere.append("'");
		// obtener prefacturas con la version siguiente
		final List lstPrefacturas = CencmbPrefacturas.search(conn, strWhere.toString(), "");
		// The next version and the current prebill are compared on getImpPrefact2 through
		// ComparatorDouble built with 6, not with ==. If no next version exists the result is
		// false, so the transaction commits.
		final ComparatorDouble comp = new ComparatorDouble(6);
		if (lstPrefacturas.size() > 0) {
			final CencmbPrefacturas cmbPrefacturasAnt = (CencmbPrefacturas) lstPrefacturas.get(0);

			if (comp.equal(cmbPrefacturasAnt.getImpPrefact2(), cmbPrefacturas.getImpPrefact2())) {
				return true;
			}
		}
		return booReturn;

	}

	/** ResourceBundle */
	private static java.util.ResourceBundle errorBundle = null;

	private static Pool dbPool = null;

	/** L o g */
	private static final isf.util.log.Log logger = isf.util.log.Log.getInstance();

	/** service name reulariza todas las prefacturas de servicios */
	private static final String REGUL_PREBILL_SERVICE = "regularizePrebillPriceService";

	/** service name reulariza todas las prefacturas de COMBUSTIBLES */
	private static final String REGUL_PREBILL_FUEL = "regularizePrebillPriceFuel";

	/** service name annula todas las prefacturas regularizadas. */
	private static final String ANNUL_REGUL_PREBILL_SERVICE = "annulRegularizePrebill";

	/**
	 * Size inicial del StringBuffer
	 */
	private static final int SIZE_STRING_BUFFER = 10000;

	private static User user;

	private static Language language;

	private static Country country;

	/**
	 * Company of the requesting user, read from GcssUser in executeBusiness and passed on to the
	 * regularization calls.
	 */
	private static long lIdcompany;

}
