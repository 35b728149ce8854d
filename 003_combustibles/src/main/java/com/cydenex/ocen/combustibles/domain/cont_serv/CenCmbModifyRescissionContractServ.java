/*
 * Records a rescission condition on a service contract. execute resolves a locale-specific error
 * bundle from the request's language and country, delegates to modifyRescissionContractServ, and
 * sets the request's method on the returned result. The private method validates the request,
 * reads the contract, and rejects it when it is missing or when its optimistic lock differs from
 * the request's. It then updates condition, timestamp and user, re-reads the row and commits,
 * while any failure inside the transaction is rolled back and rethrown unchanged.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyRescissionContractServRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_serv.ModifyRescissionContractServResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyRescissionContractServ implements Service {
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {

		ModifyRescissionContractServResultDOMImpl rs = new ModifyRescissionContractServResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method = request.getMethod();
		String methodName = null;

		// Error texts come from CenComResourceBundle for the request's language and country, not
		// from the numbered bundles beside this class. Keys such as ErrorMissingMandatoryField are
		// resolved through CenCmbError.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

		methodName = method.getMethodName();

		rs= modifyRescissionContractServ(request, errorBundle);

		rs.setMethod(method);

		return rs;
	}

	private ModifyRescissionContractServResultDOMImpl modifyRescissionContractServ(Request request, ResourceBundle errorBundle)throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

		boolean boo_result = false;

		CencmbContServicios cmb_contServ = null;

		Date dat_actualTime = new Date((new java.util.Date()).getTime());
		long  n_user = request.getUser().getId();

		Pool dbPool = null;
		Connection conn = null;
		Log miLog = Log.getInstance();

		ModifyRescissionContractServResultDOMImpl rs = new ModifyRescissionContractServResultDOMImpl();

		ModifyRescissionContractServRequestDOMImpl rq = (ModifyRescissionContractServRequestDOMImpl) request;

		// Validation runs before a connection is taken, so a malformed request is rejected with a
		// translated message and code 1 without touching the pool.
		try {rq.validateMandatoryFields();}
		catch(MissingMandatoryFieldException e){
			miLog.error(e.toString());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"), 1L);}
		catch(InvalidValueFormatException e){
			miLog.error(e.toString());
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"), 1L);}

		try{

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);

			cmb_contServ = CencmbContServicios.read(conn, rq.getNContServicios());
			if(cmb_contServ == null){
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"), 1L);}
			// The request must carry the lock value now stored. Any mismatch means the contract
			// changed since the client read it, and nothing is written.
			if(cmb_contServ.getOptimistLock() != rq.getOptimistLock()){
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"), 1L);}

			cmb_contServ.setCondRescision(rq.getCondRescision());
			cmb_contServ.setFecHorActExtended(dat_actualTime);
			cmb_contServ.setNUsuario(n_user);

			// update signals failure by returning false instead of throwing, so the false case
			// becomes a business error here, which the catch below then rolls back.
			boo_result = cmb_contServ.update(conn);
			if(! boo_result)
			{
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorModifingRegister"), 1L);
			}

			// Releer el registro para obtener el optimistLock actualizado
			cmb_contServ = CencmbContServicios.read(conn, rq.getNContServicios());
			rs.setOptimistLock(cmb_contServ.getOptimistLock());

			conn.commit();

		}

		catch (Exception e){

			miLog.error(e.toString());
			// The original exception is rethrown after rollback, and a failing rollback is only
			// logged so it cannot hide the first error.
			try{
				conn.rollback();
			}
			catch(Exception e1){
				miLog.error(e1.toString());
				}

			throw e;

		}
		finally{
			// Runs on success and failure alike, giving the connection back to the pool under the
			// same name and owner used to obtain it.
			dbPool.freeConnection("dbcencom", this.getClass().getName() ,conn);
			conn = null;
		}
		return rs;

	}
}
