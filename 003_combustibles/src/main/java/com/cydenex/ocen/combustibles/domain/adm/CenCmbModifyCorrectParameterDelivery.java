/*
 * Updates one stored quality-correction parameter record from a request, inside a single database
 * transaction. execute loads the message bundle for the caller's language and country, hands it to
 * modifyCorrectParameterDelivery, and stamps the request's method on the returned result, which
 * carries no data. The worker reads the record by id and sets the audit fields and the optimistic
 * lock. It then copies K1 to K4 and H2, each rounded to two decimals or set to null, marks the
 * record for PCS recalculation, and updates and commits. Any exception rolls the transaction back
 * and is rethrown, and the pooled connection is returned in the finally block.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.adm.CencmbParamCorrecCalidad;
import com.cydenex.ocen.combustibles.servlets.adm.IModifyCorrectParameterDeliveryExtendedRequest;
import com.cydenex.ocen.combustibles.servlets.adm.ModifyCorrectParameterDeliveryExtendedRequestDOMImpl;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyCorrectParameterDelivery implements Service
{
	/**
	 * The result built by the worker is empty, so the response holds only the method set below.
	 */
	public Result execute (Request request)	throws BusinessRuleException, Exception, InvalidResult, InvalidRequest, DeviceException
	{
		Result rs = new ResultDOMImpl();
		Method method = request.getMethod();

		String methodName = null;
		ResourceBundle resourceBundle = null;
		// The locale comes from the request's language and country codes, and every error text the
		// worker raises is looked up in this bundle.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
		methodName = method.getMethodName();
		rs = modifyCorrectParameterDelivery (request,resourceBundle);
		rs.setMethod(method);
		return rs;
	}
	
	/**
	 * The request must be a ModifyCorrectParameterDeliveryExtendedRequestDOMImpl, or the cast
	 * below fails before any connection is taken.
	 */
	private ResultDOMImpl modifyCorrectParameterDelivery(Request request, ResourceBundle errorBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception 
	{
	    long 		lonUser = request.getUser().getId();
	    long 		nParamCorrecCalidad   	= 0;

	    Log milog = Log.getInstance();
	    Pool dbPool = null;
	    Connection conn = null;
	    ResultDOMImpl rs = new ResultDOMImpl();
		ModifyCorrectParameterDeliveryExtendedRequestDOMImpl rq = (ModifyCorrectParameterDeliveryExtendedRequestDOMImpl)request;
		// Validation runs before the try block, so a missing field fails without touching the pool
		// and without a rollback.
		rq.validateMandatoryFields();
		try
		{
			milog.trace("BEGIN modifyCorrectParameterDelivery");
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// With auto-commit off, nothing is written until the commit after the update succeeds,
			// and the catch block can undo partial work.
			conn.setAutoCommit(false);
			IModifyCorrectParameterDeliveryExtendedRequest.Parameter  parameter = rq.getParameter();
			nParamCorrecCalidad 	= parameter.getNParamCorrecCalidad();
			CencmbParamCorrecCalidad		cmbParamCorrecCalidad 	= CencmbParamCorrecCalidad.read(conn, nParamCorrecCalidad);
			
			// An unknown id is logged and raised as a BusinessRuleException with code 1, which the
			// catch block below rolls back and rethrows.
			if (cmbParamCorrecCalidad == null)
			{
				milog.error(errorBundle.getString("errRegisterNotFound"));
				throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"),1);
			}

			cmbParamCorrecCalidad.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
			cmbParamCorrecCalidad.setNUsuario(lonUser);
			// The lock value is taken from the request, not kept from the record just read.
			cmbParamCorrecCalidad.setOptimistLock(parameter.getOptimistLock());
			
			// A null value clears the column explicitly, so omitting a coefficient erases its
			// stored value instead of keeping it; the same rule applies to K2, K3, K4 and H2.
			if (parameter.getK1() == null)
			{
				cmbParamCorrecCalidad.setNullK1();
			}else
			{	
				cmbParamCorrecCalidad.setK1( redondearDecimales(parameter.getK1(), 2));
			}	
			
			if (parameter.getK2() == null)
			{
				cmbParamCorrecCalidad.setNullK2();
			}else
			{	
				cmbParamCorrecCalidad.setK2( redondearDecimales(parameter.getK2(), 2));
			}	

			if (parameter.getK3() == null)
			{
				cmbParamCorrecCalidad.setNullK3();
			}else
			{	
				cmbParamCorrecCalidad.setK3( redondearDecimales(parameter.getK3(), 2));
			}
			
			if (parameter.getK4() == null)
			{
				cmbParamCorrecCalidad.setNullK4();
			}else
			{	
				cmbParamCorrecCalidad.setK4( redondearDecimales(parameter.getK4(), 2));
			}	

			if (parameter.getH2() == null)
			{
				cmbParamCorrecCalidad.setNullH2();
			}else
			{	
				cmbParamCorrecCalidad.setH2( redondearDecimales(parameter.getH2(), 2));
			}	
			
			// The flag is set on every modification, whichever coefficients changed.
			cmbParamCorrecCalidad.setRecalcularPcs(true);
			// A false return from update becomes a plain Exception carrying the errModifyRegister
			// text, and so goes through the rollback path.
			if (!cmbParamCorrecCalidad.update(conn))
			{
				throw new Exception(errorBundle.getString("errModifyRegister"));
			}
			conn.commit();
			milog.trace("COMMIT modifyCorrectParameterDelivery");
		}
		catch (Exception e)
		{
			milog.error(e.toString());
			e.printStackTrace();
			try
			{
				// If getConnection failed, conn is still null; the resulting NullPointerException
				// is caught and logged here, and the original exception is still rethrown.
				conn.rollback();
				milog.trace("ROLLBACK modifyCorrectParameterDelivery");
			}catch (Exception  e2)
			{
				milog.error(e2.toString());
			}
			throw e;
		}
		finally
		{
		  // This runs on success and on failure, so the connection goes back to the "dbcencom"
		  // pool under this class's name either way.
		  dbPool.freeConnection("dbcencom", getClass().getName(), conn);
		  conn = null;
		}
		milog.trace("END modifyCorrectParameterDelivery");
		return rs;
	}
	
	/**
	 * Redondea la cifra pasada como primer parametro al numero de decimales
	 * pasado como segundo parametro.
	 * @param cifra	cifra a redondear.
	 * @param numDecimeales	numero de decimales a conservar.
	 * @return la cifra redondeada.
	*/
	private static double redondearDecimales(
			final double cifra,
			final int numDecimeales) throws Exception
	{
	   double cifRet = cifra;
		// new BigDecimal(double) keeps the exact binary value, so 2.345 (stored as
		// 2.34500000000000019...) rounds half-up to 2.35, while 1.005 (stored as
		// 1.00499999999999989...) rounds to 1.0.
		BigDecimal objRound = new BigDecimal(cifra);
	   cifRet = objRound.setScale(numDecimeales, BigDecimal.ROUND_HALF_UP).doubleValue();
	   return cifRet;
	}	
}
