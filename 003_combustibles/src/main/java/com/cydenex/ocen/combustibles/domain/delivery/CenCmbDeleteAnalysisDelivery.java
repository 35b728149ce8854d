/*
 * Deletes the quality sample records listed in a request. execute builds an error bundle for the
 * request's language and country and hands off to deleteAnalysisDelivery. It then attaches the
 * request's method to the result, which otherwise carries no data. deleteAnalysisDelivery
 * validates the request and takes a pooled connection. For each sample it reads the record,
 * applies the client's lock value and deletes it. It commits only after every sample has been
 * deleted; on any exception it rolls back, rethrows and still returns the connection to the pool.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.servlets.delivery.CenCmbDeleteAnalysisDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ICenCmbDeleteAnalysisDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;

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

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * CenCmbDeleteAnalysisDelivery BL
 * <br>Class to delete an analysis delivery
 */
public class CenCmbDeleteAnalysisDelivery implements Service {

	/**
	 * Used for the begin and end trace lines and for the error messages logged before each
	 * rethrow.
	 */
	Log milog = Log.getInstance();

	public Result execute(Request _request)
		throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {

		String methodName = null;

		Result rs = new ResultDOMImpl();

		_request.getLanguage();
		_request.getCountry();

		Method method = _request.getMethod();

		// The bundle is built before any database work, so the not-found and delete errors can be
		// localised.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
    	new Locale(_request.getLanguage().getLanguageCode(), _request.getCountry().getCountryCode()));

		methodName = method.getMethodName();

		rs = deleteAnalysisDelivery(_request, errorBundle); // delete 
		
		// The result from deleteAnalysisDelivery is a fresh, empty ResultDOMImpl. This line adds
		// the request's method to it.
		rs.setMethod(method);
		return rs;
	}

	/**
	 * <br>Method who delete an analysis delivery
	 * 
	 * @param _request	CenCmbDeleteAnalysisDeliveryRequestDOMImpl object
	 * @param _errorBundle  ResourceBundle object
	 * 
	 * @return Result object
	 *
	 * @throws InvalidResult
	 *  @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws Exception
	 */
	private Result deleteAnalysisDelivery(
		Request _request,
		ResourceBundle _errorBundle)
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {

		// Deleting is all-or-nothing: the first sample that fails stops the loop, and everything
		// deleted before it is rolled back.
		milog.trace("BEGIN deleteAnalysisDelivery");

		CencmbCalidadMuestras Cencmb_QS = null;
		long lon_n_calidad_muestra = 0;
		long lon_optimist_lock = 0;
		int lon_QS_Count = 0;

		Pool dbPool = null;
		Connection conn = null;

		Result rs = new ResultDOMImpl();

		// Cast the request
		CenCmbDeleteAnalysisDeliveryRequestDOMImpl rq = (CenCmbDeleteAnalysisDeliveryRequestDOMImpl) _request;

		ICenCmbDeleteAnalysisDeliveryRequest.QualitySamplesList QSamplesList = null;
		ICenCmbDeleteAnalysisDeliveryRequest.QualitySamplesList.QualitySample QSample = null;
		
		// Check the data mandatory
		rq.validateMandatoryFields();
		
		// Start the transaction
		try {
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			
			// Read the data
			QSamplesList = rq.getQualitySamplesList();
			
			// Count the QualitySample
			lon_QS_Count = QSamplesList.getQualitySampleCount();
			
			// An empty sample list runs no deletes and goes straight to commit.
			for ( int i = 0; i < lon_QS_Count; i++)
			{
				// Get one QualitySample
				QSample = QSamplesList.getQualitySample( i );
				lon_n_calidad_muestra = QSample.getNCalidadMuestras();
				lon_optimist_lock = QSample.getOptimistLock();
			
				// Get the Quality sample
				Cencmb_QS = CencmbCalidadMuestras.read( conn, lon_n_calidad_muestra );
				// A sample number that does not exist raises ErrorRegisterNotFoundInDatabase,
				// which ends the loop and rolls back the earlier deletes.
				if ( Cencmb_QS == null )
				{				
	        			throw new BusinessRuleException(
	                        	CenCmbError.getString(
	                        		_errorBundle, 
	                        		"ErrorRegisterNotFoundInDatabase"), 
	                        		                        1L);	
				}
				
				// The lock value sent by the client replaces the one just read before the delete.
				Cencmb_QS.setOptimistLock( lon_optimist_lock );
			
				// Delete this Qualitysample
				try
				{
					Cencmb_QS.delete( conn );
				}
				catch ( SQLException e1 )
				{ 
					// The SQL error text is written only to the log. The caller gets the localised
					// ErrorDeletingRegister message instead.
					milog.error(e1.getMessage());					
					
					
						throw new BusinessRuleException(
                        	CenCmbError.getString(
                        		_errorBundle, 
                        		"ErrorDeletingRegister"), 
                        		                        1L);
											
					
				}
			}
			
			conn.commit();
			
		} catch (Exception e) {
			// A failure during rollback is ignored so that the original exception is rethrown.
			try {
				conn.rollback();
			} catch (Exception ex) {
			}

			milog.error(e.getMessage());
			
			
			throw e;		
			
			
		} finally {
			// Runs on both success and failure, so the connection always goes back to the
			// "dbcencom" pool.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}

		milog.trace("END DeleteAnalysisDelivery");
		
		return rs;

	}
}
