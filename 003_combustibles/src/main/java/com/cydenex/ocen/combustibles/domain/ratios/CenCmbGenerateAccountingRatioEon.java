/*
 * Starts accounting-ratio generation for one central as background work and answers at once with
 * an empty result. executeBusiness validates the request, takes the first day of the cut-off date
 * as the ratio date and loads the user's company data. It fills a request header with the main
 * connection and the request context. Only if lockRatio grants the "CON" lock is a
 * CenCmbGenerateAccountingRatioEonThread built and scheduled on a work manager named by a global
 * constant. Exceptions are printed rather than rethrown, and some are also recorded through
 * guardarErrorProc on a second connection; both connections are rolled back and released at the
 * end.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.servlets.ratios.IGenerateAccountingRatioRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerError;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>
 * Title: GenerateAccountingRatioEon
 * </p>
 */
public class CenCmbGenerateAccountingRatioEon extends
		CenCmbStandardService {

	/**
	 * Devuelve el resultado de la ejecución
	 *
	 * @param executeObject
	 * @throws CenBusinessRuleException
	 */
	@Override
	protected isf.servlets.Result getResult(ExecuteObject executeObject)
			throws CenBusinessRuleException {
		// Returns the empty ResultDOMImpl, which executeBusiness sets only when no exception
		// reached its catch blocks.
		return (isf.servlets.Result) executeObject.getBusinessObject();
	}

	/**
	 * Lanza en un hilo la generación del Ratio Contable de la central
	 *
	 * @param executeObject
	 * @throws CenBusinessRuleException
	 */
	@Override
	protected void executeBusiness(ExecuteObject executeObject)
			throws CenBusinessRuleException {
		Request request = null;
		// Traza de la situación de la máquina
		Log log = Log.getInstance();
		// Goes into the request header handed to the background thread.
		Connection conn = null;
		// Used here only to record errors through guardarErrorProc in the catch blocks.
		Connection connProcess = null;
		Pool dbPool = null;
		log.trace("START method CenCmbGenerateAccountingRatioEon");
		request = executeObject.getRequest();

		CenRqHeaderData rqHeader = new CenRqHeaderData();
		long lSequence = 0;
		long lIdSecCompany = 0;
		long codCentral = 0;
		long userId = 0;

		ResourceBundle bundleLock = null;
		try {

			// Obtenemos el país y el idioma de la petición
			Language language = request.getLanguage();
			Country country = request.getCountry();
			Locale locale = new java.util.Locale(language.getLanguageCode(),
					country.getCountryCode());
			// Buscar el bundle
			ResourceBundle errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
							language.getLanguageCode(),
							country.getCountryCode()));
			dbPool = Pool.getInstance();
			// Conexion a Base de Datos
			conn = dbPool.getConnection("dbcencom",
					"CenCmbGenerateAccountingRatioEon.class");
			conn.setAutoCommit(false);

			connProcess = dbPool.getConnection("dbcencom",
					"CenCmbGenerateAccountingRatioEon.class");
			connProcess.setAutoCommit(false);

			// Execution id taken before validation, so error records carry it even when the
			// request is rejected. If this call itself fails, the record uses 0.
			lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");

			IGenerateAccountingRatioRequest rq = (IGenerateAccountingRatioRequest) request;

			rq.validateMandatoryFields();

			codCentral = rq.getCodCentral();

			java.sql.Date fechaCorte = new java.sql.Date(rq.getFecha()
					.getTime());

			// The ratio date is firstDay of the cut-off date, and the thread receives both dates.
			java.sql.Date dateRatio = CenCmbDate.firstDay(fechaCorte);

			// Obtenemos la cabecera de la petición
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(rq.getLanguage());
			rqHeader.setCountry(rq.getCountry());
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setProfile(rq.getProfile());

			userId = rq.getUser().getId();

			// Obtenemos los parámetros de organización - negocio misma que la central
			CenBdiSearchUserInfoData objBdi = CenBdiSearchUserInfoHelper
					.getUserInfoByModule(userId, "CMB");
			// The company code is parsed with Long.parseLong when the thread is built. A
			// non-numeric code raises NumberFormatException, which the IllegalArgumentException
			// branch prints.
			String companyId = objBdi.getCodEmpresa();

			lIdSecCompany = objBdi.getIdSecuencialElementosEmpresa();

			bundleLock = ResourceBundle.getBundle(
					"isf.domain.gcls.GclsRegisterBlockBundle", locale);

			// When the lock is refused, no work is scheduled, yet the caller still gets the same
			// empty result.
			if (CenCmbEconomicValueBuyRatios.lockRatio(codCentral, "CON", userId, rq.getUser().getName(),
					request.getMethod().getMethodName(), locale, bundleLock)) {

				CenCmbGenerateAccountingRatioEonThread ratioThread = new CenCmbGenerateAccountingRatioEonThread(
					rqHeader, Long.parseLong(companyId), dbPool, lIdSecCompany, codCentral,
					fechaCorte, dateRatio);

				IWorkManagerFactory wManagerFactory = WorkManagerHelper.getWorkManagerFactory();

				// The work manager name is read from the global constant
				// "CMB_WORKMANAGER_ACCOUNTING_RATIO" using the main connection.
				IWorkManager workManager = wManagerFactory.getWorkManager(CenCmbShared.getGlobalCteString(conn, "CMB_WORKMANAGER_ACCOUNTING_RATIO", rqHeader.getErrBundle()));
          		workManager.schedule(ratioThread);

          		log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]:" +
          		" Thread CenCmbGenerateAccountingRatioEonThread lanzado");

			}

			executeObject.setBusinessObject(new ResultDOMImpl());

		} catch (WorkManagerError e) {
        	e.printStackTrace();
        	try {
        		CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, "Error al generar Ratio Contable.", lIdSecCompany, "RAT", lSequence);
        	} catch (Exception e1) {
				e1.printStackTrace();
			}

        } catch (BusinessRuleException e) {
			// Validation and business errors are only printed, so the caller sees no failure and
			// gets no result object.
			e.printStackTrace();

		} catch (SQLException e) {
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, "Error al generar Ratio Contable.", lIdSecCompany, "RAT", lSequence);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();

		} catch (InvalidRequest e) {
			e.printStackTrace();

		} catch (WorkException e) {
			e.printStackTrace();
			try {
				CenCmbGeneralCalc.guardarErrorProc(connProcess, userId, "Error al lanzar el hilo de ejecución.", lIdSecCompany, "RAT", lSequence);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();

		} catch (InvalidValueFormatException e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Liberacion de conexion a la Base de Datos
			try {
					// A failure in the first rollback skips the second, because both share one
					// catch.
					conn.rollback();
					connProcess.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Both connections go back to the pool even when the rollbacks failed.
			dbPool.freeConnection("dbcencom", "CenCmbGenerateAccountingRatioEon.class",
					conn);
			dbPool.freeConnection("dbcencom", "CenCmbGenerateAccountingRatioEon.class",
					connProcess);
			conn = null;
			connProcess = null;

		}
		log.trace("END method CenCmbGenerateAccountingRatioEon");

	}

}
