/*
 * Estimates a fuel price for one month and returns it as this service's result. executeBusiness
 * loads the error bundle for the request's language and country, borrows a "dbcencom" connection
 * with auto-commit off, and delegates to calculateEstimatedPriceCV. That method turns the
 * request's fuel type and subtype into a PCS code and asks CenCmbDeliveryUtil for the estimated
 * price over the month. The result is stored on the ExecuteObject, and getResult reads it back
 * from there, so getResult gives the price only after executeBusiness has run.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.delivery.CenCmbDeliveryUtil;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CalcEstimPriceCVResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICalcEstimPriceCVRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbPrebillCalcEstimPriceCV extends CenCmbStandardService {

	@Override
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		Result rs = null;
		Request request = null;
		Connection connection = null;
		Method method = null;
		logger.trace("Inicio método 'execute' de CenCmbPrebillCalculateEstimatedPriceCV");
		
		request = object.getRequest();
				
		// If the request cannot give its method, the error is only printed, and method stays null
		// when it is later set on the result.
		try {
			method = request.getMethod();
		} catch(InvalidRequest e1) {
			e1.printStackTrace();
		}
		try {
			rs = new ResultDOMImpl();

			String language = request.getLanguage().getLanguageCode();
			String country = request.getCountry().getCountryCode();
			// The bundle goes into a static field, so every instance shares it and each call
			// replaces it.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country));
				
			dbPool = Pool.getInstance();
			connection = dbPool.getConnection("dbcencom", getClass().getName());
			// With auto-commit off, nothing done during the calculation is kept until the commit
			// after the result is stored.
			connection.setAutoCommit(false);

			logger.trace("Inicio cálculo precio");
			rs = calculateEstimatedPriceCV(request, connection);
			logger.trace("Fin cálculo precio");		

			rs.setMethod(method);
			object.setBusinessObject(rs);
			
			connection.commit();
		} catch(SQLException e) {
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} catch(InvalidResult e) {
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} catch(Exception e) {
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			// The finally block always rolls back before the connection goes back to the pool.
			// After a successful commit there is nothing left to undo, and on any failure this
			// discards the calculation's work.
			try {
				if (connection!=null) {
					connection.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), connection);
					connection=null;
				}
			} catch (SQLException sqle) {
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
		logger.trace("Fin método 'execute' de CenCmbPrebillCalculateEstimatedPriceCV");
	}

	/**
	 * Reads the typed request, fixes the month bounds, resolves the PCS code and returns a result
	 * that holds only the estimated price. The caller's connection is used throughout.
	 */
	private CalcEstimPriceCVResultDOMImpl calculateEstimatedPriceCV(Request request, Connection connection) throws InvalidRequest,
																							InvalidResult, BusinessRuleException, SQLException {
		CalcEstimPriceCVResultDOMImpl rs = new CalcEstimPriceCVResultDOMImpl();
		ICalcEstimPriceCVRequest rq = null;
		  
		rq = (ICalcEstimPriceCVRequest)request;
		
		Date fechaDesde = null;
		Date fechaHasta = null;
		
		double precio = 0;
		
		// The price is estimated for the whole month of the requested date
		fechaDesde = new Date(rq.getFechaDesde().getTime());
		fechaDesde = CenCmbDate.firstDay(fechaDesde);
		fechaHasta = CenCmbDate.lastDay(fechaDesde);
		
		long nUnidadSumin 	 		= rq.getNUnidadSumin();
		long nMarcosEntrega 		= rq.getNMarcosEntrega();
		long tipoComb 				= rq.getTipoComb();
		long subtipoComb 			= rq.getSubtipoComb();
		// The PCS code depends only on the fuel type and subtype pair, and it is the last input to
		// the price lookup.
		long paramPcs =	CenCmbDeliveryUtil.getCodigoPCS(connection, tipoComb, subtipoComb);
		
		precio = CenCmbDeliveryUtil.getPrecioEstiCV(connection, request, fechaDesde, fechaHasta, 
												nUnidadSumin, nMarcosEntrega, paramPcs);
		
		rs.setPrecioEstimado(precio);
		
		return (rs);
	}


	@Override
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		// The cast expects executeBusiness to have stored a Result on this same ExecuteObject.
		return (Result)object.getBusinessObject();
	}
	
	/**
	 * The pool and the bundle are static, so they are shared across instances and reassigned on
	 * each call.
	 */
	private static final Log logger = Log.getInstance();
	private static Pool dbPool = null;
	private static ResourceBundle errorBundle = null;
}
