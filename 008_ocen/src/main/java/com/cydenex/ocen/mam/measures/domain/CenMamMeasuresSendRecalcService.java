package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasureSendRecalcResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasureSendRecalcRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasureSendRecalcResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Service which recalculates the measures included in the request.
 */
public class CenMamMeasuresSendRecalcService extends CenMamStandardService
{
    /* *****************************************************************
      * Constants                                                      *
      ***************************************************************** */
    /**
     * Represents the value passed as argument to the error message format
     */
    private static final int _INPUT = 0;

    /**
     * Represents the code which indicates the business error
     */
    private static final int _ERROR_BUSSINES_CODE = -100;

    /**
     * Represents the key to the XML format exception message
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Represents the key which indicates the action of the operation
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /**
     * Represents the initial size of the hashtables.
     */
    private static final int _INITIAL_SIZE = 10;

    /* *****************************************************************
     * Methods                                                        *
     ***************************************************************** */
    /**
     * Gets the object textual representation.
     * <p>
     * 
     * @return The textual representation of the object.
     */
    public String toString() { return ObjectAnalyzer.toString(this,false,true); }

    /**
     * Executes the business logic
     * 
     * @param object Business object which represents the transaction.
     * @exception CenBusinessRuleException Business error has occurred
     */
    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    /**
     * Executes internally the business logic.
     * 
     * @param object Business object which represents the transaction.
     * @exception CenBusinessRuleException Business error has occurred
     */
    private void executeBusinessImpl (ExecuteObject object)
            throws CenBusinessRuleException
    {
        ICenMamMeasureSendRecalcRequest request = null;
        ICenMamMeasureSendRecalcResult result = null;

        // Mandatory fields are validated before any database work, so a missing field fails the
        // request before anything is written.
        try
        {
            // Retreive the Java object from the request
            request = (ICenMamMeasureSendRecalcRequest) object.getRequest();
            // Validate mandatory fields
            request.validateMandatoryFields();

            // Create the result object
            result = new CenMamMeasureSendRecalcResultDOMImpl();
            // The result carries the requesting user back to the caller.
            result.setUser(request.getUser());

            // Recalculate the measures of the request
            recalcMeasures(request,object);
            
            // Make the commit explicitly
            object.commit();
            
            // Set the result in the object
            result.setResult(new Long(0));
            // Result 0 is set and stored only after the commit returns; an exception before then
            // leaves no business object stored by this call.
            object.setBusinessObject(result);
        }
        catch (BusinessRuleException bre)
        {
            // pick up the message from the exception
            String errorDescription = bre.getErrorDescription();

            // Now, throw the corresponding business exception
            throw new CenBusinessRuleException(
                    _ERROR_BUSSINES_CODE,
                    errorDescription,
                    errorDescription);
        }
        catch (InvalidValueFormatException ivfe)
        {
            String strBundleKey = _INVALID_XML_FORMAT;
            String strBundleValue = String_helper.format(
                    object.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(
                ivfe,
                _ERROR_BUSSINES_CODE,
                strBundleKey,
                strBundleValue);
            
        }
        catch(InvalidRequest ire)
        {
            String strBundleKey = _INVALID_XML_FORMAT;
            String strBundleValue = String_helper.format(
                    object.getBundleValue(_INVALID_XML_FORMAT),
                    new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(
                ire,
                _ERROR_BUSSINES_CODE,
                strBundleKey,
                strBundleValue);
        }
        catch(InvalidResult ire)
        {
            String strBundleKey = _INVALID_XML_FORMAT;
            String strBundleValue = object.getBundleValue(_INVALID_XML_FORMAT);
            Exception_helper.convertToCenBusinessRuleException(
                ire,
                _ERROR_BUSSINES_CODE,
                strBundleKey,
                strBundleValue);
        }
        catch(MissingMandatoryFieldException mmfe)
        {
            String strBundleKey = _INVALID_XML_FORMAT;
            String strBundleValue = object.getBundleValue(_INVALID_XML_FORMAT);
            Exception_helper.convertToCenBusinessRuleException(
                mmfe,
                _ERROR_BUSSINES_CODE,
                strBundleKey,
                strBundleValue);
        }
        catch(SQLException se)
        {
            String strBundleKey = _CANT_MAKE_ACTION_IN_TABLE;
            String strBundleValue = String_helper.format(
                    object.getBundleValue(strBundleKey),
                    new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(
                se,
                _ERROR_BUSSINES_CODE,
                strBundleKey,
                strBundleValue);
        }
        catch(GcgcCorruptedRegisterException gcre)
        {
            // Technical error during the recovery of the persistent object, not managed
            String strBundleKey = _CANT_MAKE_ACTION_IN_TABLE;
            String strBundleValue = String_helper.format(
                    object.getBundleValue(strBundleKey),
                    new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(
                gcre,
                _ERROR_BUSSINES_CODE,
                strBundleKey,
                strBundleValue);
        }
	}

    /** 
    * <p>
    * Retrieves the  response object with the result of the operation
    *
    * @param object Encapsulate the objects necessary for the operation
    * @return The response object
    */
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException
    { 
    	Result result = (Result)object.getBusinessObject();
		return result;
    }
    
    /* *****************************************************************
     * Business logic                                                  *
     ***************************************************************** */
	/**
	 * <p>
	 * Recalculates the measures included in the request 
	 * 
	 * @param aRequest      The request structure
	 * @param object        Encapsulates the objects necessary for the operation
	 * @throws GcgcCorruptedRegisterException 
     * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 */
	private static void recalcMeasures (ICenMamMeasureSendRecalcRequest aRequest, ExecuteObject object) 
	         throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException 
	{
		// The request dates keep their full millisecond value as java.sql.Date; nothing is
		// truncated here.
		Date dateIni = null,
		     dateEnd = null;
        // Both tables are keyed by measure id: the first holds the start timestamp, the second the
        // end timestamp. A measure listed under several periodicities keeps the dates of the last
        // one, because Hashtable.put replaces the earlier entry. Hashtable rejects null keys and
        // values, so a measure without an id throws NullPointerException. The size is only a
        // starting capacity; both tables grow as needed.
        Hashtable htIdMeasuresModified = new Hashtable(_INITIAL_SIZE),
                  htEndingDates = new Hashtable(_INITIAL_SIZE);
        CenMamMeasuresNewReComputeHelper newReCompute = null;
        CenMamBatchSessionObject batchObject = null;
        
	 	//extract the dates
		dateIni = new Date(aRequest.getDateIni().getTime());
		dateEnd = new Date(aRequest.getDateEnd().getTime());				 
			
		//go through the periodicity structures for preparing the request object 
		for (int i=0; i < aRequest.getPeriodicityCount(); ++i)
	    {
			// Every periodicity is processed against the same request dates; only its period type
			// changes the computed bounds.
			addRecalc(
				aRequest.getPeriodicity(i),		 				
				dateIni, dateEnd,	
				htIdMeasuresModified, htEndingDates);								 		
        }
				
		// Recalculates the demand measures in batch way		    
		if (!htIdMeasuresModified.isEmpty())
		{
		    // Recalculation runs only when at least one measure was listed; a request without
		    // measures still commits and reports 0.
		    newReCompute = new CenMamMeasuresNewReComputeHelper ();
		     
		    // Create the batch session object for the recalculation process
		    batchObject = new CenMamBatchSessionObject (
		            object.getConnection(),
		            object.getSession(),
		            object.getBundle());

		    // Both tables are handed over together. Every key in the first has its end date in the
		    // second, because addRecalc fills both in the same step.
		    newReCompute.recalculateMeasuresProcess(
		        htIdMeasuresModified, htEndingDates, true, true, batchObject);
		    
		    batchObject=null;
		}	 
	}

	/**
	 * <p>
	 * Adds the list of measures to be recalculated (include to  
	 * request object structure). 
	 * 
	 * @param aPeriodicity        Periodicity structure included in request 
	 * @param dateIni             Pre-formated initial date 
	 * @param dateEnd             Pre-formated finish date
	 * @param aHtIdMeasures       Initial date by measures to be recalculated
	 * @param aHtIdMeasuresDates  Finish date by measures to be recalculated
	 * @throws CenBusinessRuleException 
	 * @throws InvalidRequest 
	 */	
	private static void addRecalc(ICenMamMeasureSendRecalcRequest.Periodicity aPeriodicity, 
	    Date dateIni, Date dateEnd,	Hashtable aHtIdMeasures, Hashtable aHtIdMeasuresDates) throws InvalidRequest, CenBusinessRuleException
	{
		//auxiliar variables
        Calendar calIni = Calendar.getInstance(),
                 calEnd = Calendar.getInstance();
        Timestamp iniTS = null,
                  endTS = null;

        // Dates managed from their millis value
        calIni.setTimeInMillis(dateIni.getTime());
        calEnd.setTimeInMillis(dateEnd.getTime());

		//prepare the initial dates for begin 
		//the recalculation from the first beginning
		//of the period
		calIni = CenMamDateHelper.resetInitialDate(dateIni, aPeriodicity.getPer().toString());
		// Start and end are aligned by the same rule for the periodicity. calIni and calEnd are
		// replaced here by the calendars the helper returns.
		calEnd = CenMamDateHelper.resetInitialDate(dateEnd, aPeriodicity.getPer().toString());        
		 
        // Prepare the Timestamp of each date
        iniTS = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(
            aPeriodicity.getPer().toString(), 1L, null, 
            new Timestamp(calIni.getTimeInMillis()), false).getTime());
		// The end bound comes from the same call, with the same arguments, as the start bound, so
		// both are shifted alike.
		endTS = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(
		    aPeriodicity.getPer().toString(), 1L, null, 
		    new Timestamp(calEnd.getTimeInMillis()), false).getTime());

        // Both timestamps are computed once per periodicity, so every measure in it shares the
        // same two Timestamp instances; altering one later would alter them all.
        for (int j=0; j < aPeriodicity.getMeasureCount(); ++j)
        {
            ICenMamMeasureSendRecalcRequest.Periodicity.Measure measure = aPeriodicity.getMeasure(j);
                
            // An id repeated within one periodicity rewrites the same values.
            aHtIdMeasures.put(measure.getId(), iniTS);
            aHtIdMeasuresDates.put(measure.getId(), endTS);
        }		
	}		
}
