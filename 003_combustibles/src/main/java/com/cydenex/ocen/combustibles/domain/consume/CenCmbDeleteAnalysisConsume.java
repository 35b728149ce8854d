/*
 * Deletes the consumption quality samples listed in a request. execute builds the error bundle
 * from the request locale, delegates to DeleteAnalysisConsume, and tags the empty result with the
 * request method. Each listed sample is read by number, given the request's optimistic lock value,
 * and deleted. After the loop the connection commits once; any exception triggers a rollback
 * before it is rethrown, and the connection goes back to the pool in the finally block.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.servlets.consume.DeleteAnalysisConsumeRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IDeleteAnalysisConsumeRequest;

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

public class CenCmbDeleteAnalysisConsume implements  Service
{
    Log milog = Log.getInstance();

    public CenCmbDeleteAnalysisConsume() {
    }

    public Result execute (Request _request)throws BusinessRuleException, Exception, InvalidResult, InvalidRequest{
		  Result rs = new ResultDOMImpl();
		  _request.getLanguage();
		  _request.getCountry();
		  Method method = _request.getMethod();
		  String methodName = null;
		  ResourceBundle resourceBundle = null;
		  resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(_request.getLanguage().getLanguageCode(),_request.getCountry().getCountryCode()));
		  methodName = method.getMethodName();

		  rs = DeleteAnalysisConsume(_request,resourceBundle);
		  rs.setMethod(method);
		  return rs;
	}


    /**
     * Validation runs before the connection is taken, so an invalid request fails before the pool
     * is touched.
     */
    private Result DeleteAnalysisConsume (Request _request, ResourceBundle _errorBundle)throws InvalidResult,
                                                                                               InvalidRequest,
                                                                                               BusinessRuleException,
                                                                                               Exception {
		milog.trace("BEGIN DeleteAnalysisConsume ");
		CencmbMuestrasConsumos Cencmb_QS = null;
		long lon_n_calidad_muestra = 0;
	    long lon_optimist_lock = 0;
	    int lon_QS_Count = 0;
	    Pool dbPool = null;
	    Connection conn = null;
	    Result rs = new ResultDOMImpl();

	    DeleteAnalysisConsumeRequestDOMImpl rq = (DeleteAnalysisConsumeRequestDOMImpl) _request;
	    rq.validateMandatoryFields();
	    try{
	    	dbPool = Pool.getInstance();
	        conn = dbPool.getConnection("dbcencom", this.getClass().getName());



			lon_QS_Count = rq.getQualitySamplesList().getQualitySampleCount();
	        for(int i=0; i < lon_QS_Count; i++){


	        	IDeleteAnalysisConsumeRequest.QualitySamplesList.QualitySample Ste_Analysis= rq.getQualitySamplesList().getQualitySample(i);
	        	lon_n_calidad_muestra = Ste_Analysis.getNCalidadMuestras();
	        	lon_optimist_lock = Ste_Analysis.getOptimistLock();


				Cencmb_QS = (CencmbMuestrasConsumos)CencmbMuestrasConsumos.read(conn,lon_n_calidad_muestra);
	            // A sample number with no row stops the loop with a rule exception, code 1, and
	            // the rollback below runs before it propagates.
	            if (Cencmb_QS == null){
	            	milog.error(_errorBundle.getString("errRegisterNotFound"));
	            	throw new BusinessRuleException(_errorBundle.getString("errRegisterNotFound"),1);

	            }


	            // The lock value from the request replaces the one just read, so the delete works
	            // with the version the client held.
	            Cencmb_QS.setOptimistLock(lon_optimist_lock);


	            try {
	            	Cencmb_QS.delete(conn);

	            }
	            catch(SQLException e) {
	            	milog.error("CAPTURADO: "+e.toString()+ _errorBundle.getString("errDeletingRegister"));
	            	throw new Exception(_errorBundle.getString("errDeletingRegister"));
	            }



	        }

	        conn.commit();
	    }
	    catch(Exception e) {
	    	milog.error(e.toString());
 	        try {
 	            // Rollback failures are ignored so that the original exception is the one
 	            // rethrown.
 	            conn.rollback();
 	        }catch(Exception r){
 	        }
 	        throw e;
 	    }finally{
 	          dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
 	          conn=null;
 	    }
	    milog.trace("END DeleteAnalysisConsume ");
	    return rs;
}

}
