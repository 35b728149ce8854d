/*
 * Reads the measures to process for one information-management id through a query-system call,
 * turns each into a readings request with its start and end dates, and passes them all to the BDI
 * readings helper in one batch call with recalculation on. executeBusiness drives the flow:
 * getMeasures, then getMeasurementsAndRecalculate on the same connection, then it wraps the number
 * of readings returned into a result box stored on the ExecuteObject. getResult only hands back
 * that stored box, so it is meaningful after executeBusiness has run. Request, result and
 * business-rule failures reach the caller as CenBusinessRuleException.
 */
package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.servlets.CenEmiObtainMeasuresInSourceResultDOMImpl;
import com.cydenex.ocen.emi.common.servlets.ICenEmiObtainMeasuresInSourceRequest;
import com.cydenex.ocen.emi.common.servlets.ICenEmiObtainMeasuresInSourceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class CenEmiObtainMeasuresInSourceService extends CenEmiStandardService
{
	
    /**
     * Execution type set on the readings data sent to the helper in getMeasurementsAndRecalculate.
     */
    public static final int EXEC_TYPE_BATCH_MEASURES             =  4;
	
	public static final String EMPTY_STRING="";

    /**
	 * Initial size of the measures list.
	 */
	public static final int INITIAL_SIZE=25;


    // Redefinence del metodo <code>toString</code> dell'oggetto.
    public String toString() 
	{
      return ObjectAnalyzer.toString(this,false,true);
    }
	
    /**
     * Execute il negocio
     * @param object
     * @exception CenBusinessRuleException
     */
    protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException 
	{
		int           nReturn           = 0;
		ICenEmiObtainMeasuresInSourceResult box            = null;
		ICenEmiObtainMeasuresInSourceResult.Data  dataBox = null;
		
		try 
		{
			List measures;
			ICenEmiObtainMeasuresInSourceRequest iRequest = (ICenEmiObtainMeasuresInSourceRequest)object.getRequest();
			// getMeasures always returns a list, possibly empty, so the recalculation step below
			// always gets a non-null list from here.
			measures = getMeasures(iRequest, object.getConnection(), object.getBundle());
			
			nReturn = this.getMeasurementsAndRecalculate(iRequest, object.getConnection(), measures);

			box     = new CenEmiObtainMeasuresInSourceResultDOMImpl();
		    dataBox = new ICenEmiObtainMeasuresInSourceResult.Data();
			// Llena el outbox con los datos.
		    dataBox.setResult( new Long( nReturn ) );
			
			box.setData(dataBox);
            // Llena la interfase con el outbox.
            object.setBusinessObject( box );
		} 
		catch (InvalidRequest ir)
		{
			// Request and result errors are translated with the caller's bundle; business-rule
			// errors below are converted without it.
			throw CenEmiTreatExceptions.getBusinessRuleException(ir, object.getBundle());
		}
		catch (InvalidResult ir) 
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(ir, object.getBundle());
		}
		catch (BusinessRuleException bre)
		{
			throw CenEmiTreatExceptions.getBusinessRuleException(bre);
		}
    }



		public int getMeasurementsAndRecalculate(
			ICenEmiObtainMeasuresInSourceRequest request, 
			Connection conn,
			List measures) 
		throws BusinessRuleException, InvalidRequest
		{
			CenRqHeaderData             rqHeader   = null;

			// The header carries the connection and the requester's user, profile, language and
			// country into the readings helper.
			rqHeader = new CenRqHeaderData(conn, request.getUser(), request.getProfile(), request.getLanguage(), request.getCountry());

			ArrayList lstMeasuresRequest = new ArrayList();
			ArrayList lstAux             = null;

			if (measures != null)
			{
				Iterator           iterator =null;
				CenBdiMeasureReadingsRequestData measureRequest = null;
				

				iterator = measures.iterator();
				while (iterator != null && iterator.hasNext())
				{
					CenEmiDataMeasuresSource measureObject = new CenEmiDataMeasuresSource();
					// Each element must be a CenEmiDataMeasuresSource, as built by getMeasures;
					// any other type fails with a ClassCastException.
					measureObject = (CenEmiDataMeasuresSource) iterator.next();
					long measure = measureObject.getCodMeasure();
					
					measureRequest = new CenBdiMeasureReadingsRequestData();
					measureRequest.setMeasureCode(measure);
					measureRequest.setIniDate(measureObject.getDateIni());
					measureRequest.setEndDate(measureObject.getDateEnd());
					
					lstMeasuresRequest.add(measureRequest);
				}


				// Batch execution type with calculation on, so the helper is asked to recalculate
				// as well as read.
				CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
				measurementReadingsData.setExecutionType(EXEC_TYPE_BATCH_MEASURES);
				measurementReadingsData.setCalculate(Boolean.TRUE);

				lstAux = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader, lstMeasuresRequest, measurementReadingsData);
			}
			// For example, if the helper returns 3 readings the result is 3; a null measures list
			// or a null helper result gives 0.
			return (lstAux == null) ? 0 : lstAux.size();
		}
		
    
//////////////////////////////
//// public static method ////
//////////////////////////////
		
		
		public static List getMeasures(
			ICenEmiObtainMeasuresInSourceRequest request, 
			Connection           conn,
			java.util.ResourceBundle oBundle)
		  throws CenBusinessRuleException, InvalidRequest
		{
		
		List measures = new ArrayList(INITIAL_SIZE);
		String strMethodName = "CENEMI_GET_MEASURES_TO_READ_METHOD";
		Iterator   iterator           = null;

		List query = null;
		// One argument row holding two values: the configured measure type and the requested
		// information-management id.
		Object obQueryValue [][] = new Object [1][2];
		obQueryValue [0][0]=new Long(CenEmiShared.getEmiTypeMeasure());
		obQueryValue [0][1]= request.getData().getIdInfoManagement();
		List vecQS = CenEmiVerifications.callQuerySystem(
			obQueryValue, 
			strMethodName, 
			request.getUser().getName(), 
			request.getLanguage().getLanguageCode(), 
			request.getCountry().getCountryCode(), 
			request.getUser().getId(), 
			request.getProfile().getId(), 
			oBundle,
			conn);		
		if (!vecQS.isEmpty()) {
			// Only the first result set of the query is used; each of its records is an Object
			// array of code, start date and end date.
			query = (List) vecQS.get(0);
			if(vecQS != null) 
			{
				iterator = query.iterator();
				while(iterator != null && iterator.hasNext())
				{					
					Object[] record = (Object[])iterator.next();
					CenEmiDataMeasuresSource cenEmiDataMeasuresSource = new CenEmiDataMeasuresSource();
					// The code is parsed from its string form, so a value of 15 becomes "15" and
					// then 15; a non-numeric value would throw NumberFormatException.
					cenEmiDataMeasuresSource.setCodMeasure( (new Long(record[0]+"")) );
				   // Both dates must be java.util.Date instances; they are copied into Timestamps
				   // keeping their millisecond value.
				   cenEmiDataMeasuresSource.setDateIni( (new Timestamp(((Date)record[1]).getTime())) );
				   cenEmiDataMeasuresSource.setDateEnd( (new Timestamp(((Date)record[2]).getTime())) );
					measures.add(cenEmiDataMeasuresSource);
				}
			}
		}
		return measures;
		}
		
	/**
	 * Gets the result of the actioni
     * @param object
     * @exception CenBusinessRuleException
	 */
    protected Result getResult( ExecuteObject object) throws CenBusinessRuleException {
        // Returns the box that executeBusiness stored with setBusinessObject, cast to the result
        // interface.
        return (ICenEmiObtainMeasuresInSourceResult) object.getBusinessObject();
    }	
	
}
