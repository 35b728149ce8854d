/*
 * Service that stamps a cut-off date on a central's unit-price rows for one accounting month.
 * executeBusiness validates the request, takes the first day of Fecha's month, loads the rows
 * whose FEC_CONTABLE equals that day for the central, and sets FechaCorte, the update time and the
 * user on each row before one commit. On success it stores an empty ResultDOMImpl, which getResult
 * returns; any exception is printed and turned into a CenBusinessRuleException with code 1.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.servlets.ratios.IGenerateAccountingRatioRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.util.timer.WorkManagerError;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 *
 * Service that updates the cut-off date of the unit prices of a station
 * for the month of the given date.
 *
 * <br>
 *
 * Request parameters:<br>
 * - Cod_Central: Station number.<br>
 * - Fecha: Cut-off date. <br>
 * 
 */
public class CenCmbUpdateDateAccountingRatio extends CenCmbStandardService {
	/**
	 * Returns whatever executeBusiness stored. When executeBusiness fails before setBusinessObject,
	 * it throws instead of leaving this unset.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result) object.getBusinessObject();
	}

	/**
	 * Sets FechaCorte on every unit-price row of the central for the month of Fecha. Exceptions
	 * are printed and rethrown.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Request request = null;
		Log log = Log.getInstance();
		Connection conn = null;
		Pool dbPool = null;
		log.trace("START method CenCmbUpdateDateAccountingRatio");

		request = object.getRequest();
		long codCentral = 0L;
		long userId = 0L;
		CenCmbBdiElements cmbBdiElements = null;

		try {

			Language language = request.getLanguage();
			Country country = request.getCountry();
			ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language.getLanguageCode(), country.getCountryCode()));

			// conex
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", "CenCmbGenerateAccountingRatioEon.class");
			conn.setAutoCommit(false);

			// Only requests that implement IGenerateAccountingRatioRequest work; any other type
			// throws ClassCastException, which the last catch turns into code 1.
			IGenerateAccountingRatioRequest rq = (IGenerateAccountingRatioRequest) request;
			rq.validateMandatoryFields();
			codCentral = rq.getCodCentral();
			// fechaCorte keeps the full requested day while dateRatio moves it to day 1, so a
			// Fecha on the 17th matches rows accounted on the 1st and stores the 17th as
			// FechaCorte.
			Date fechaCorte = new Date(rq.getFecha().getTime());
			Date dateRatio = CenCmbDate.firstDay(fechaCorte);
			userId = rq.getUser().getId();

			// obtengo elementos BDI
			cmbBdiElements = CenCmbBdiElements.getInstance(rq.getCodEmpresa());

			// subtipo carbon
			CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);

			// busco los precios unitarios de la central segun el mes
			StringBuffer sbWhere = new StringBuffer(1000);
			// The TO_DATE mask expects CenCmbDate.getDateString to return year/month/day, or the
			// match fails.
			sbWhere.append("FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio))
					.append("', 'YYYY/MM/DD') AND (COD_CENTRAL = ").append(codCentral).append(")");

			@SuppressWarnings("unchecked")
			List listPrecios = CencmbCcPreciosUnitarios.search(conn, sbWhere.toString(), "");
			// actualizar los precios unitarios

			for (int i = 0; i < listPrecios.size(); i++) {
				// When no rows match, the loop does nothing and the commit still returns an empty
				// result.
				CencmbCcPreciosUnitarios cmbPrecios = (CencmbCcPreciosUnitarios) listPrecios.get(i);
				cmbPrecios.setFechaCorte(fechaCorte);
				// The update timestamp is the current time, built as java.sql.Date from
				// milliseconds.
				cmbPrecios.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				cmbPrecios.setNUsuario(userId);
				cmbPrecios.update(conn);
			}
			// actualizacion del precio
			conn.commit();
			// Set only after the commit, so a result exists only when every update succeeded.
			object.setBusinessObject(new ResultDOMImpl());

		} catch (WorkManagerError e) {
			// Each catch prints the trace and rethrows with code 1, using the message as both
			// texts.
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}

		catch (BusinessRuleException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (MissingMandatoryFieldException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidValueFormatException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());

		} catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}

		finally {
			try {
				// On success there is nothing pending; on failure this undoes any row updates
				// already sent, so no partial month stays in place.
				conn.rollback();

			} catch (Exception e) {
				e.printStackTrace();
			}
			dbPool.freeConnection("dbcencom", "CenCmbUpdateDateAccountingRatio.class", conn);

			conn = null;
		}
		log.trace("END method CenCmbUpdateDateAccountingRatio");

	}

}
