package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservObservac;
import com.cydenex.ocen.combustibles.servlets.cont_serv.DeleteContractServRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Logical BUSINESS for Delete Contract Service Option.
 */

public class CenCmbDeleteContractServ implements Service {
	/**
	 * This method is called to get the object's response for an application's request.
	 *
     *        @param  request  the request for deleting a contract service
	 *							using the <code>Request</code> class
     *        @exception BusinessRuleException  any of business rules on the servlet or database is not satisfied
     *        @exception Exception              if any unexpected error has taken place
     *        @exception InvalidResult          if the class to store the result supplied is not properly implemented
     *        @exception InvalidRequest         if the request supplied is invalid
     *        @return                           an object of class <code>Result<code>.
     */

   public Result execute(Request request) throws BusinessRuleException, Exception,
                                                                                InvalidResult,InvalidRequest
   {
        ResultDOMImpl rs=new ResultDOMImpl();
		request.getLanguage();
		request.getCountry();
        Method method = request.getMethod();
		String methodName = null;
        Log miLog = Log.getInstance();
		ResourceBundle errorBundle =null;
		// Error texts come from CenComResourceBundle for the request's language and country.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
		methodName = method.getMethodName();
			rs = deleteContractServ(request,errorBundle);
        rs.setMethod(method);
        return rs;
    }
	//********************************* DELETE OPERATION ***********************************
	// This method deletes a record from the Contract Service Table

	private ResultDOMImpl deleteContractServ(Request request,ResourceBundle errorBundle) throws InvalidResult,
                                                     InvalidRequest,
                                                     BusinessRuleException,
                                                     Exception
	{

		boolean booResult = false;
		CencmbContServicios cmbContServ = null;
		Pool dbPool = null;
		Connection conn = null;
		Log miLog = Log.getInstance() ;
		// Final result
		ResultDOMImpl rs = new ResultDOMImpl();
		// Request Object
		DeleteContractServRequestDOMImpl rq = (DeleteContractServRequestDOMImpl)request;

		try
		{
			// Validation failures become a BusinessRuleException with code 1 and a localized
			// message. The original exception is only logged.
			rq.validateMandatoryFields();
		}
		catch (MissingMandatoryFieldException e) {
            miLog.error(e.toString());
			 throw new BusinessRuleException( CenCmbError.getString( errorBundle, "ErrorMissingMandatoryField"), 1L);
		}
		catch (InvalidValueFormatException e) {
            miLog.error(e.toString());
			 throw new BusinessRuleException( CenCmbError.getString( errorBundle, "ErrorInvalidValueFormat"), 1L);
		}
		try
		{
			// Acquire a connection with the database from pool created in isf servlet engine
			dbPool = Pool.getInstance();
			//Create a connection to the Database
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			// Set the autocommit mod to false
			conn.setAutoCommit(false);
			// Execute a READ statement on the cmbContServ
			cmbContServ = CencmbContServicios.read(conn,rq.getNContServicios()) ;
			// If the register is not found exit and report to the user.
			if (cmbContServ == null)
				throw new BusinessRuleException( CenCmbError.getString( errorBundle, "ErrorRegisterNotFoundInDatabase"), 1L);
			// The request must carry the lock value it read. A different stored value means
			// another process changed the row, and nothing is deleted.
			if (cmbContServ.getOptimistLock() != rq.getOptimistLock())
				throw new BusinessRuleException( CenCmbError.getString( errorBundle, "ErrorRegisterModifiedByOtherProcess"), 1L);			

			// Observation rows for the contract are deleted before the contract row itself, so
			// none is left pointing at a deleted contract.
			Vector vContservObservac = CencmbContservObservac.search(conn,"N_CONT_SERVICIOS="+rq.getNContServicios(), null);
			//Borrado de observaciones.
			for (int i = 0; i < vContservObservac.size(); i++) 
			{
				CencmbContservObservac contservObservac = (CencmbContservObservac)vContservObservac.get(i);
				// Only the contract delete result below decides success; each observation result
				// is overwritten.
				booResult = contservObservac.delete(conn);
			}

			// Execute a DELETE statement on the cmbContServ Table
			booResult = cmbContServ.delete(conn);
			// A false result turns into a business error, which the catch below rolls back and
			// rethrows.
			if (booResult == false){
				throw new BusinessRuleException(	CenCmbError.getString( errorBundle, "ErrorModifingRegister"), 1L);
			}

			// Historic entries of type "CSE" for this contract are removed in the same transaction
			// as the delete.
			CenCmbSaveHistoric.deleteHistoric(conn,"CSE",rq.getNContServicios());
			
			conn.commit();
		}
		catch ( Exception e ) {
               e.printStackTrace();
			   miLog.error(e.toString());
				try {
					// Perform the rollback
					conn.rollback();
				}
				catch ( Exception e2 ) {
					miLog.error(e2.toString());
				}
			// Rethrow the exception
			throw e;
		}
		finally
		{
			// Close the connection to the database
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
		}
		return rs;
	}
}
