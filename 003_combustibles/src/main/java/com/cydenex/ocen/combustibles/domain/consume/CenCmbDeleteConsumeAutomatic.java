/*
 * Deletes one automatic-consumption record, identified by the consumption number in the request,
 * within a single database transaction. execute builds the message bundle from the request's
 * language and country and passes it to deleteConsumeAutomatic. That method validates the request,
 * reads the record, applies the client's optimistic-lock value and deletes it. It commits on
 * success, and on any exception it rolls back and rethrows. The pooled connection is handed back
 * in the finally block whether the work succeeds or fails.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosAut;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbDeleteConsumesAutExtendedRequestDOMImpl;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbDeleteConsumeAutomatic implements Service {

	public String toString()
	{
		return (ObjectAnalyzer.toString( this, false, true ));
	}

	public Result execute (Request request)
		throws BusinessRuleException, InvalidResult, InvalidRequest, SQLException, Exception
	{
		Result rs = new ResultDOMImpl();
		ResourceBundle resourceBundle = null;

		// The bundle's only use in this class is the localized text of the not-found error.
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
		rs = deleteConsumeAutomatic(request, resourceBundle);

		return rs;
	} 

	private Result deleteConsumeAutomatic(Request request, ResourceBundle errorBundle) 
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception 
	{
		CencmbConsumosAut cmbConsumosAut = null;
		long nConsumos = 0, optimistLock = 0;
		Log milog = Log.getInstance();
		Pool dbPool = null;
		Connection conn = null;
		ResultDOMImpl rs = new ResultDOMImpl();
		// The cast needs the servlet layer to have built exactly this request type; any other
		// Request fails here before validation or a connection.
		CenCmbDeleteConsumesAutExtendedRequestDOMImpl rq = (CenCmbDeleteConsumesAutExtendedRequestDOMImpl) request;

		// Validation runs before a connection is borrowed, so a missing field never reaches the
		// pool or the rollback path.
		rq.validateMandatoryFields();

		try {
			milog.trace( "BEGIN deleteConsumesAut" );
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection( "dbcencom", ((Object)this).getClass().getName() );
			// With autocommit off, the delete only takes effect at the explicit commit below.
			conn.setAutoCommit( false );

			nConsumos = rq.getNConsumos();
			optimistLock = rq.getOptimistLock();

			cmbConsumosAut = CencmbConsumosAut.read( conn, nConsumos );
			if( cmbConsumosAut == null )
			{
				milog.error( errorBundle.getString("errRegisterNotFound") );
				throw new BusinessRuleException( errorBundle.getString("errRegisterNotFound"), 1 ) ;
			}

			// Replaces the lock value just read with the one sent by the client, so delete works
			// with the version the client last saw.
			cmbConsumosAut.setOptimistLock(optimistLock);
			cmbConsumosAut.delete(conn);

			conn.commit();
			milog.trace( "COMMIT deleteConsumesAut" );
		} catch( Exception e ) {
			e.printStackTrace();
			try {
				conn.rollback();
				milog.trace( "ROLLBACK deleteConsumesAut" );
			} catch( Exception e2 ) {
				milog.error( e2.toString() );
			}
			// After the rollback the original exception is rethrown unchanged, so the caller sees
			// the real cause, including the not-found error with code 1.
			throw e;
		} finally {
			dbPool.freeConnection( "dbcencom", ((Object)this).getClass().getName(), conn );
			conn = null;
		}
		milog.trace( "END deleteConsumesAut" );
		return (Result) rs;
	}
}
