/*
 * Applies a batch of price changes to tariff rows in one transaction. executeBusiness turns
 * auto-commit off, lets UpdatePriceTable read and rewrite each tariff listed in the request, then
 * commits and stores the result for getResult to return. Each row gets the request's amount, lock
 * value and contractor code, plus an audit stamp of date, user and class name. Database errors and
 * request/result format errors are all rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCpGenericoTarifa;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPWebInsertPriceTableResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebInsertPriceTableResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenManInsertPriceTableWebService extends CenManStandardService {

    /**
     * Shared key for the four request/result format errors, used as both key and message.
     */
    private static final String _ERROR_XML    =   "InvalidRequestXMLFormat";

    /*
     * This method is necessary to implement the CenManStandardService class, the general class for 
     * the services of CEN.
     *
     */
    protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException 
    {
	ResourceBundle     bundle =   null;
	CenManRPWebInsertPriceTableResultDOMImpl result = null;
        bundle = executeObject.getBundle();


	String KEY = null;
	try
	{
	    // With auto-commit off, every row update in the loop becomes durable only at the commit
	    // below. The result is stored only after that commit succeeds.
	    executeObject.getConnection().setAutoCommit(false);
	    result = UpdatePriceTable(executeObject);
	    executeObject.commit();

	    executeObject.setBusinessObject(result);	

	}
	catch(java.sql.SQLException e)
	{
            KEY = "ErrorWhileOperatingDatabase";
	    // The same key is passed as both the message key and the message text.
	    throw Exception_helper.convertToCenBusinessRuleException(e,-100,KEY,KEY);
	}
    }

    /*
     * This method is necessary to implement the CenManStandardService class, the general class for 
	 * the services of CEN.  
	 * It implements his Abstract methods to obtain the Result  object
     *
     */

    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException 
    {
	Result result = null;
	// Relies on executeBusiness having stored the result object after its commit.
	result = (ICenManRPWebInsertPriceTableResult)executeObject.getBusinessObject();
	return result;
    }

    /*
	Persistence Work.
     */

    private CenManRPWebInsertPriceTableResultDOMImpl UpdatePriceTable(ExecuteObject executeObject) throws  CenBusinessRuleException, SQLException {

	CenmanCpGenericoTarifa      pCenmanCpGenericoTarifa =   new CenmanCpGenericoTarifa();
	try
	{
		//Value Object Variables
		ICenManRPWebInsertPriceTableRequest	rq = null;

		ICenManRPWebInsertPriceTableRequest.Cuadros	cuadros = null;
		ICenManRPWebInsertPriceTableRequest.Cuadros.Cuadrosgen	cuadrosGen = null;
		long loIdTarifa = 0;
		double loImporte = 0;
		long loOptimistLock = 0;

		//REQUEST
		rq = (ICenManRPWebInsertPriceTableRequest)executeObject.getRequest();
              String strCodContratista = null;
                
              // The contractor code is read before validation, and then copied onto every updated
              // tariff row.
              strCodContratista = rq.getCodContratista();

                
              // Fails with MissingMandatoryFieldException when a required field is absent; that
              // exception maps to the format-error key.
              rq.validateMandatoryFields();
                
		cuadros = rq.getCuadros();
		int nElementsSize = cuadros.getCuadrosgenCount();
		for (int nElementCount = 0; nElementCount < nElementsSize; nElementCount++)
		{
		    cuadrosGen = cuadros.getCuadrosgen(nElementCount);
		    loIdTarifa = cuadrosGen.getIdTarifa();
		    loOptimistLock = cuadrosGen.getOptimistLock();
                    
		    // Each pass replaces the instance created above with the row loaded by its tariff id.
		    pCenmanCpGenericoTarifa =  CenmanCpGenericoTarifa.read(executeObject.getConnection(), loIdTarifa);                    

		    // A missing amount is stored as null rather than zero.
		    if(cuadrosGen.getImporte() == null)
			pCenmanCpGenericoTarifa.setNullImporte();                    
		    else 
			pCenmanCpGenericoTarifa.setImporte(cuadrosGen.getImporte());

		    // A lock value of 0 is treated as absent and stored as null.
		    if(loOptimistLock == 0)
			pCenmanCpGenericoTarifa.setNullOptimistLock();                    
		    else 
			pCenmanCpGenericoTarifa.setOptimistLock(loOptimistLock);

                    pCenmanCpGenericoTarifa.setCodContratista(strCodContratista);
                    
		    // Converts the current time in milliseconds to a java.sql.Date.
		    pCenmanCpGenericoTarifa.setTsUpdateDate(new Date((new java.util.Date()).getTime()));
		    pCenmanCpGenericoTarifa.setUpdateUser("" + executeObject.getRequest().getUser().getId());
		    pCenmanCpGenericoTarifa.setUpdateProgram(this.getClass().getName());
		    // The update runs on the request's connection, inside the transaction opened by
		    // executeBusiness.
		    pCenmanCpGenericoTarifa.update(executeObject.getConnection());
                            
		}

		ICenManRPWebInsertPriceTableResult result = new CenManRPWebInsertPriceTableResultDOMImpl();
		// Only the last processed id is returned: for entries with ids 5 then 9, the result holds
		// 9; with no entries it holds 0.
		result.setIdTarifa(new Long(loIdTarifa));

		return (CenManRPWebInsertPriceTableResultDOMImpl)result;

	
	}
	catch(MissingMandatoryFieldException e) 
	{
	    throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML,_ERROR_XML);
	}
	catch(InvalidValueFormatException e) 
	{
	    throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML,_ERROR_XML);
	}
	catch(InvalidRequest e) 
	{
	    throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML,_ERROR_XML);
	}
	catch(InvalidResult e) 
	{
	    throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e,-100,_ERROR_XML,_ERROR_XML);
	}                
	catch(GcgcCorruptedRegisterException e)
	    {
		// A corrupted stored record gets its own error key.
		throw Exception_helper.convertToCenBusinessRuleException(e,-100,"CorruptedRegister","CorruptedRegister");
	    }	
    }

}
