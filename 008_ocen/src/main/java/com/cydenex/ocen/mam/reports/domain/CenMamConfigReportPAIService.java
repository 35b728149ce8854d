/*
 * Applies one request's configuration changes for a PAI report: deletions first, then insertions,
 * then updates, covering centrals, report elements, measures and alarms. All of it runs on the
 * single connection taken from the ExecuteObject and ends in one commit. Elements, measures and
 * alarms each come in pairs: a generic report row, and a PAI row that points to it by the generic
 * row's id, so inserts write the generic row first and read its id back. Measures and alarms find
 * their report element through CenMamConfigGenericReportHelper by tree element id and report id.
 * SQL, request, result and corrupted-record failures become a CenBusinessRuleException with code
 * -100 and a message from the resource bundle, and a successful run stores a result whose value is
 * 0.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfAlarmPai;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfElementPai;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfMeaPai;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfAlarms;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfigPAIReportResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigPAIReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigPAIReportResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The class declares no instance fields and every worker method is static, passing the connection
 * and ExecuteObject along; inside this class a new instance is created only to read its class
 * name.
 */
public class CenMamConfigReportPAIService extends CenMamStandardService
{															  
	
    /**
     * Builds the text through ObjectAnalyzer with the two flags as given; the class declares only
     * static constants, so there is no per-instance state of its own to show.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this,false,true);
    }                    		

    /**
     * Delegates straight to the static implementation, which stores its result in the
     * ExecuteObject instead of returning it.
     */
    protected void executeBusiness(ExecuteObject executeObject)
    	throws CenBusinessRuleException
    {
    	executeBusinessImpl(executeObject);
    }
   
   
    /**
     * The Global block is read once, then deleteData, insertData and updateData run in that order
     * on the same connection. The commit comes only after the result object is stored, so a
     * failure in any step stops before the commit.
     */
    private static void executeBusinessImpl(ExecuteObject executeObject)
    	throws CenBusinessRuleException
    {
        // A request of another type would fail this cast with a ClassCastException, which is
        // unchecked and is not one of the exceptions caught below.
        ICenMamConfigPAIReportRequest request =  
       		(ICenMamConfigPAIReportRequest) ((ICenMamConfigPAIReportRequest) executeObject.getRequest());
        
        ICenMamConfigPAIReportResult result = null;

        Connection conn = null;
        // The connection belongs to the ExecuteObject: this method never closes it, and commit and
        // rollback are asked of the ExecuteObject, not of conn directly.
        conn = executeObject.getConnection();
		
        try
        {
			// Borrado, insercion, actualizacion  de elementos
			ICenMamConfigPAIReportRequest.Global cenMamXML = 
				request.getGlobal();
			
			// Deletes run within the same transaction as the inserts and updates that follow.
			deleteData(cenMamXML, conn);
			
			insertData(cenMamXML, conn, executeObject);	
			
			// Updates come last, after any rows added by this request already exist.
			updateData(cenMamXML, conn, executeObject);
			         
			// Build the result   			
			result = setXmlResult();
			// getResult later reads this business object back and casts it to Result.
			executeObject.setBusinessObject(result);		
			// Reached only when every delete, insert and update above and the result build have
			// succeeded.
			executeObject.commit();
		}
		catch(SQLException e)
		{
			// The SQL failure message is formatted with the operation and table-name constants as
			// its two arguments, and the SQLException is handed to the converter together with
			// code -100.
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(
				executeObject.getBundleValue(key), _OPERATION, _TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch (CenBusinessRuleException e)
		{
			// A business-rule failure from the steps above is rethrown as is, so it keeps its own
			// code and message and is not wrapped a second time.
			throw e;
		}
		catch(InvalidRequest e)
		{
			// An unreadable request uses the invalid-XML key with _INPUT, which is 0, as the
			// format argument, and the transaction is rolled back before the converted exception
			// is thrown.
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format( 
				executeObject.getBundleValue(key),
				new Integer(_INPUT));

			executeObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, key, message);
		}
		catch(InvalidResult e)
		{
			// A result that could not be built uses the same invalid-XML key, but the bundle text
			// is used without formatting.
			String key = _INVALID_XML_FORMAT;
			String message = executeObject.getBundleValue(key);

			executeObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, key, message);
		}
        catch (GcgcCorruptedRegisterException e)
        {
			// A corrupted record read from the database is reported under its own bundle key.
			String key = _CORRUPTED_REGISTER;
			String message = executeObject.getBundleValue(key);
            
            throw Exception_helper.convertToCenBusinessRuleException(
                e, _ERROR_BUSSINES_CODE, key, message);
        }
    }

	
	/**
	 * Returns the object stored by executeBusinessImpl through setBusinessObject; it does no work
	 * of its own.
	 */
	protected Result getResult(ExecuteObject executeObject)
		throws CenBusinessRuleException
	{
		return (
			(Result)executeObject.getBusinessObject());
	}

	/**
	 * Returns the report id of the request being executed.
	 */
	private static String getIdReport(ExecuteObject executeObject)
		throws InvalidRequest
	{
		// The request is cast and its Global block read again on each call. Every insert method
		// calls this once, before its loop, so all entries of a list share the same report id.
		return ((ICenMamConfigPAIReportRequest) executeObject.getRequest()).getGlobal().getIdConfigReport();
	}

	/**
	 * Builds a fresh DOM result whose data holds the value 0. Nothing from the database or the
	 * request goes into it, so it only signals that execution got this far.
	 */
	private static ICenMamConfigPAIReportResult setXmlResult()
		throws InvalidResult 
	{
		// The xml result is created 				
		ICenMamConfigPAIReportResult result = null;
		// Used to set the data of the result.
		ICenMamConfigPAIReportResult.CenMamData rData = null;

		result = new CenMamConfigPAIReportResultDOMImpl();

		rData = new ICenMamConfigPAIReportResult.CenMamData();

		rData.setResult(new Long(0));
		result.setCenMamData(rData);
		return result;
	}

    /**
     * For each entry, writes one generic report element row and then one PAI element row that
     * points to it. Both entity objects are created once and reused: newId gives each pass a fresh
     * id, and every field written here is set again on each pass, so values from the previous
     * entry are not carried over.
     */
    private static void insertElements( ICenMamConfigPAIReportRequest.Global.CenMamReportElements.InsertList elementData, 
    		 Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		// Values to set in the report element 
		CenmamReportConfElements pCenmamReportConfElements = null;    
		// Values to set in the PAI element 
		CenmamRepConfElementPai pCenmamRepConfElementPai = null;    
		// Values set in the table of the request 
		ICenMamConfigPAIReportRequest.Global.CenMamReportElements.
			InsertList.ElementInsert  oElement = null;
		// number of rows
		long loSize = 0;
			long loIdCentral = 0;
			
		pCenmamReportConfElements = new CenmamReportConfElements();
		pCenmamRepConfElementPai = new CenmamRepConfElementPai();

		String idReport = getIdReport(executeObject);
		loSize = elementData.getElementInsertCount();
		/* Inserts every element of the request with its PAI data.
		 */			 
		for (int i = 0; i < loSize; i++)
		{
			oElement = elementData.getElementInsert(i);

			// report element
			pCenmamReportConfElements.newId(conn);
			// The central´s id is found.
			loIdCentral = CenMamConfigGenericReportHelper.getIdCentral
				(conn, oElement.getIdSecuencialCentral());
			// The central id is looked up by the request's sequential central id. insertData adds
			// centrals before elements, so a central added by this same request is already on the
			// connection when the lookup runs.
			pCenmamReportConfElements.setIdCentral(loIdCentral);									
			// new Long parses the report id text, so "17" becomes 17. Text that is not a whole
			// number throws NumberFormatException, which is not among the exceptions caught in
			// executeBusinessImpl.
			pCenmamReportConfElements.setIdTypeReport(new Long(idReport));
			pCenmamReportConfElements.setIdSecuencialElementos(oElement.getIdSecuencialElementos());
			pCenmamReportConfElements.setElementCode(oElement.getElemCode());
			// Flags arrive as numbers and only 1 gives true, so 0, 2 or -1 all store false.
			if (oElement.getBruto().longValue() == 1)
				pCenmamReportConfElements.setBruto(true);
			else
				pCenmamReportConfElements.setBruto(false);
			// Create and update dates both take the current time when the row is built.
			pCenmamReportConfElements.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamReportConfElements.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			// A throwaway instance is created only to get the class name. That name,
			// com.cydenex.ocen.mam.reports.domain.CenMamConfigReportPAIService, is stored as
			// the update program.
			pCenmamReportConfElements.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			// The session user's numeric id is stored as decimal text, for example 42 becomes
			// "42".
			pCenmamReportConfElements.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
			
			// The generic row must be inserted before the PAI row is filled, because the PAI row
			// takes its parent id from it.
			pCenmamReportConfElements.insert(conn);
				
			// PAI element
			pCenmamRepConfElementPai.newId(conn);
			// Links the PAI row to the element row just inserted, reading the id back from the
			// same reused object.
			pCenmamRepConfElementPai.setIdRepElement(
				pCenmamReportConfElements.getIdRepElement());
			pCenmamRepConfElementPai.setDescriptionFocus(oElement.getDescripcionFoco());
			pCenmamRepConfElementPai.setIdSecElemGroup(oElement.getIdSecElemGroup());
			pCenmamRepConfElementPai.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamRepConfElementPai.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamRepConfElementPai.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			pCenmamRepConfElementPai.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
			if (oElement.getBorrador().longValue() == 1)
				pCenmamRepConfElementPai.setDraft(true);
			else
				pCenmamRepConfElementPai.setDraft(false);
			if (oElement.getConsAut().longValue() == 1)
				pCenmamRepConfElementPai.setAutCons(true);
			else
				pCenmamRepConfElementPai.setAutCons(false);		
			// Rd815 is optional in the request. Existence is checked first, so the getter is not
			// called when the value is absent, and absence stores false.
			if ((oElement.existsRd815()) && (oElement.getRd815().longValue() == 1))
				pCenmamRepConfElementPai.setRd815(true);
			else
				pCenmamRepConfElementPai.setRd815(false);							
			if (oElement.getJointConfig().longValue() == 1)
				pCenmamRepConfElementPai.setJointConf(true);
			else
				pCenmamRepConfElementPai.setJointConf(false);							
			// A missing commentary is written as an explicit null, so the reused object never
			// keeps the previous entry's text.
			if (oElement.existsCommentary())
				pCenmamRepConfElementPai.setCommentary(oElement.getCommentary());
			else
				pCenmamRepConfElementPai.setNullCommentary();
			pCenmamRepConfElementPai.setCodInformePlantilla(oElement.getIdInformePlantilla());
			
			if (oElement.getConsBatch().longValue() == 1)
				pCenmamRepConfElementPai.setConsBatch(true);
			else
				pCenmamRepConfElementPai.setConsBatch(false);							 
			// Exencion is optional like Rd815: a missing value, or any value other than 1, stores
			// false.
			if (oElement.existsExencion() &&
					((oElement.getExencion().longValue() == 1)))
				pCenmamRepConfElementPai.setExencion(true);
			else
				pCenmamRepConfElementPai.setExencion(false);							
					
								
			pCenmamRepConfElementPai.insert(conn);
		}	
	}	

    /**
     * Forwards the whole list to insertMeasuresPai and does no work of its own.
     */
    private static void insertMeasures( 
			ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.InsertList measuresData,
			Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{			
		insertMeasuresPai(measuresData, conn, executeObject);			
	}
	
	/**
	 * Follows the same pairing as insertElements: a generic measure row, then a PAI measure row
	 * pointing to it. Both entity objects are reused and get a new id from newId on each pass.
	 */
	private static void insertMeasuresPai( 
			ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.InsertList measuresData,
			Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		// Values to set in the report measure
		CenmamReportConfMeasures pCenmamReportConfMeasures = null;    
		// Values to set in the PAI measure 
		CenmamRepConfMeaPai pCenmamRepConfMeasuresPai = null;    
		// Values set in the table of the request 
		ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.
			InsertList.MeasuresInsert  oMeasures = null;
		// number of rows
		long loSize = 0;
		long idRepElemento=0;


		pCenmamReportConfMeasures = new CenmamReportConfMeasures();
		pCenmamRepConfMeasuresPai = new CenmamRepConfMeaPai();

		String idReport = getIdReport(executeObject);
		loSize = measuresData.getMeasuresInsertCount();
		/* Inserts every measure of the request with its PAI data.
		 */			 
		for (int i = 0; i < loSize; i++)
		{
			oMeasures = measuresData.getMeasuresInsert(i);

			pCenmamReportConfMeasures.newId(conn);				
			// The report element is found by tree element id and report id text, so that element
			// must already be in the database on this connection before this runs.
			idRepElemento = CenMamConfigGenericReportHelper.getIdRepElement
				(conn, oMeasures.getIdElemArbol(),idReport) ;
			pCenmamReportConfMeasures.setIdRepElement(idRepElemento);
			pCenmamReportConfMeasures.setIdMeasure(oMeasures.getIdMeasure());
			pCenmamReportConfMeasures.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamReportConfMeasures.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamReportConfMeasures.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			pCenmamReportConfMeasures.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
			
			pCenmamReportConfMeasures.insert(conn);


			// PAI measure
			pCenmamRepConfMeasuresPai.newId(conn);
			pCenmamRepConfMeasuresPai.setIdRepMeasures(pCenmamReportConfMeasures.getIdRepMeasures());
			pCenmamRepConfMeasuresPai.setIdParameterPai(oMeasures.getIdParameterPai());
			// Visible is true only when the request value is exactly 1.
			pCenmamRepConfMeasuresPai.setVisible(oMeasures.getVisible().longValue() == 1);
			pCenmamRepConfMeasuresPai.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamRepConfMeasuresPai.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamRepConfMeasuresPai.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			pCenmamRepConfMeasuresPai.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
							
			pCenmamRepConfMeasuresPai.insert(conn);


		}
	}
	
    /**
     * Mirrors insertMeasuresPai for alarms: a generic alarm row linked to its report element, then
     * a PAI alarm row linked to that alarm row.
     */
    private static void insertAlarms( 
			ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.InsertList alarmsData,
			Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		// Values to set in the report alarm
		CenmamReportConfAlarms pCenmamReportConfAlarms = null;    
		// Values to set in the PAI alarm 
		CenmamRepConfAlarmPai pCenmamRepConfAlarmsPai = null;    
		// Values set in the table of the request 
		ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.
			InsertList.AlarmsInsert  oAlarms = null;
		// number of rows
		long loSize = 0;
		long idRepElemento=0;

		pCenmamReportConfAlarms = new CenmamReportConfAlarms();
		pCenmamRepConfAlarmsPai = new CenmamRepConfAlarmPai();

		String idReport = getIdReport(executeObject);
		// An empty alarm list never enters the loop, so no rows are written.
		loSize = alarmsData.getAlarmsInsertCount();
		/* Inserts every alarm of the request with its PAI data.
		 */			 
		for (int i = 0; i < loSize; i++)
		{
			oAlarms = alarmsData.getAlarmsInsert(i);

			pCenmamReportConfAlarms.newId(conn);				
			idRepElemento = CenMamConfigGenericReportHelper.getIdRepElement
				(conn, oAlarms.getIdElemArbol(),idReport) ;
			pCenmamReportConfAlarms.setIdRepElement(idRepElemento);
			// Alarm ids of 0 or below are stored as null: 0 or -1 leave the column empty, while 5
			// stores 5. Setting null explicitly also clears any id left from the previous entry in
			// the reused object.
			if (oAlarms.getIdAlarms()>0)
				pCenmamReportConfAlarms.setIdAlarm(oAlarms.getIdAlarms());
			else
				pCenmamReportConfAlarms.setNullIdAlarm();
			pCenmamReportConfAlarms.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamReportConfAlarms.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamReportConfAlarms.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			pCenmamReportConfAlarms.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
			
			pCenmamReportConfAlarms.insert(conn);


			// PAI alarm
			pCenmamRepConfAlarmsPai.newId(conn);
			// The PAI alarm takes the id of the generic alarm row inserted just above.
			pCenmamRepConfAlarmsPai.setIdRepAlarms(pCenmamReportConfAlarms.getIdRepAlarms());
			pCenmamRepConfAlarmsPai.setIdParameterPai(oAlarms.getIdParameterPai());
			pCenmamRepConfAlarmsPai.setVisible(oAlarms.getVisible().longValue() == 1);
			pCenmamRepConfAlarmsPai.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamRepConfAlarmsPai.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamRepConfAlarmsPai.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			pCenmamRepConfAlarmsPai.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
							
			pCenmamRepConfAlarmsPai.insert(conn);
		}
	}

	/**
	 * Each entry names both rows by id and carries two optimistic-lock values: the first for the
	 * generic element and the second for the PAI element.
	 */
	private static void deleteElements( ICenMamConfigPAIReportRequest.Global.CenMamReportElements.DeleteList elementData,  
		Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		// Values set in the table of the request 
		ICenMamConfigPAIReportRequest.Global.CenMamReportElements.
		DeleteList.ElementDelete  oElement = null;
		// Report element to delete
		CenmamReportConfElements pCenmamReportConfElements = null;
		// PAI element to delete
		CenmamRepConfElementPai pCenmamRepConfElementPai = null;
		// number of rows
		long loSize = 0;
			
		
		loSize = elementData.getElementDeleteCount();
		/* The PAI element is deleted before the report element it refers to.
		*/
			
		for (int i = 0; i < loSize; i++)
		{
			oElement = elementData.getElementDelete(i);
				
			long idElementPai = oElement.getIdElementPai();
			// When read gives null the delete is skipped, so a row that no longer exists does not
			// stop the loop.
			pCenmamRepConfElementPai = CenmamRepConfElementPai.read(conn, idElementPai);
			if (pCenmamRepConfElementPai!=null)
			{
				// Each row gets the lock value that matches it: OptimistLock2 for the PAI row
				// here, OptimistLock1 for the generic row below.
				pCenmamRepConfElementPai.setOptimistLock(oElement.getOptimistLock2());
				pCenmamRepConfElementPai.delete(conn);
			}
			long idRepElement = oElement.getIdRepElement();
			pCenmamReportConfElements = CenmamReportConfElements.read(conn, idRepElement);
			if (pCenmamReportConfElements!=null)
			{
			 	pCenmamReportConfElements.setOptimistLock(oElement.getOptimistLock1());
			 	pCenmamReportConfElements.delete(conn);
			 }			  				 					 		     		  
		}	 
	}

	/**
	 * Runs deletions in a fixed order. Measures and alarms, which hold a report element id, go
	 * before elements, and elements, which hold a central id, go before centrals. Each section and
	 * its delete list are used without a null check.
	 */
	private static void deleteData(ICenMamConfigPAIReportRequest.Global xmlData,  
			Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
	   // Measures, alarms, elements and centrals of the request
	   ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures cenMamMeasures = null;
	   ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.DeleteList deleteMeasures = null;
	   ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms cenMamAlarms = null;
	   ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.DeleteList deleteAlarms = null;
	   ICenMamConfigPAIReportRequest.Global.CenMamReportElements cenMamElements = null;
	   ICenMamConfigPAIReportRequest.Global.CenMamReportElements.DeleteList deleteElements = null;
       
       ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals cenMamCentrals = null;
       ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.DeleteList deleteCentral = null;
       
       
	   // Call to each function
	   cenMamMeasures = xmlData.getCenMamReportMeasures();
	   deleteMeasures = cenMamMeasures.getDeleteList();
	   deleteMeasures(deleteMeasures, conn);       
       
	   cenMamAlarms = xmlData.getCenMamReportAlarms();
	   deleteAlarms = cenMamAlarms.getDeleteList();
	   deleteAlarms(deleteAlarms, conn);
		
	   cenMamElements = xmlData.getCenMamReportElements();
	   deleteElements = cenMamElements.getDeleteList();
	   deleteElements(deleteElements, conn);
		

       cenMamCentrals = xmlData.getCenMamReportCentrals();
       deleteCentral = cenMamCentrals.getDeleteList();
       // Central deletions go through the shared generic helper, not a PAI-specific method.
       CenMamConfigGenericReportHelper.deleteCentrals(deleteCentral, conn);
	}


	/**
	 * Each section's insert list is handed on in turn. The local insert methods loop on the list
	 * count, so an empty list writes nothing.
	 */
	private static void insertData(ICenMamConfigPAIReportRequest.Global xmlData, 
		Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
  		 // Measures, alarms, elements and centrals of the request
	    ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals cenMamCentrals = null;
    	ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.InsertList insertCentral = null;
		ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures cenMamMeasures = null;
	    ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.InsertList insertMeasures = null;
	    ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms cenMamAlarms = null;
	    ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.InsertList insertAlarms = null;
	    ICenMamConfigPAIReportRequest.Global.CenMamReportElements cenMamElements = null;
	    ICenMamConfigPAIReportRequest.Global.CenMamReportElements.InsertList insertElements = null;
       
	    // Call to each function
		// Centrals and elements are inserted before the measures and alarms
		// that refer to them.
       
        cenMamCentrals = xmlData.getCenMamReportCentrals();
        insertCentral = cenMamCentrals.getInsertList();
        CenMamConfigGenericReportHelper.insertCentrals(insertCentral, conn, executeObject);
		   
		cenMamElements = xmlData.getCenMamReportElements();
		insertElements = cenMamElements.getInsertList();
		insertElements(insertElements, conn, executeObject);

		cenMamMeasures = xmlData.getCenMamReportMeasures();
		insertMeasures = cenMamMeasures.getInsertList();
		insertMeasures(insertMeasures, conn, executeObject);
		   
		cenMamAlarms = xmlData.getCenMamReportAlarms();
		insertAlarms = cenMamAlarms.getInsertList();
		insertAlarms(insertAlarms, conn, executeObject);

	}

	/**
	 * Updates in the same section order as the inserts. The local update methods read each named
	 * row by id and change it in place; they never create rows.
	 */
	private static void updateData(ICenMamConfigPAIReportRequest.Global xmlData, 
		Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		// Measures, alarms, elements and centrals of the request
        
	    ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals cenMamCentrals = null;
	    ICenMamConfigPAIReportRequest.Global.CenMamReportCentrals.UpdateList updateCentral = null;
	    
        ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures cenMamMeasures = null;
        ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.UpdateList updateMeasures = null;
        ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms cenMamAlarms = null;
        ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.UpdateList updateAlarms = null;
        ICenMamConfigPAIReportRequest.Global.CenMamReportElements cenMamElements = null;
        ICenMamConfigPAIReportRequest.Global.CenMamReportElements.UpdateList updateElements = null;
        
        cenMamCentrals = xmlData.getCenMamReportCentrals();
	    updateCentral = cenMamCentrals.getUpdateList();
	    // Central updates use the same shared helper family as central inserts and deletions.
	    CenMamConfigGenericReportHelper.updateCentrals(updateCentral, conn, executeObject);
	    
		cenMamElements = xmlData.getCenMamReportElements();
		updateElements = cenMamElements.getUpdateList();
		updateElements(updateElements, conn, executeObject);

		cenMamMeasures = xmlData.getCenMamReportMeasures();
		updateMeasures = cenMamMeasures.getUpdateList();
		updateMeasures(updateMeasures, conn, executeObject);

		cenMamAlarms = xmlData.getCenMamReportAlarms();
		updateAlarms = cenMamAlarms.getUpdateList();
		updateAlarms(updateAlarms, conn, executeObject);
	}

	/**
	 * Each entry updates the generic element and the PAI element independently, so if either
	 * cannot be read only the other is written. On the generic row only the code, the Bruto flag,
	 * the lock and the audit fields change; its central, report and sequential ids are kept.
	 */
	private static void updateElements( ICenMamConfigPAIReportRequest.Global.CenMamReportElements.UpdateList elementData, 
    		 Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		ICenMamConfigPAIReportRequest.Global.CenMamReportElements.UpdateList.ElementUpdate oElement = null;
		CenmamRepConfElementPai pCenmamRepConfElementPai = null;
		CenmamReportConfElements pCenmamReportConfElements = null;
		long loSize = 0;
		loSize = elementData.getElementUpdateCount();
		
		for (int i = 0; i < loSize; i++)
		{
			oElement = elementData.getElementUpdate(i);
			
			 long idRepElement = oElement.getIdRepElement();
			 pCenmamReportConfElements = CenmamReportConfElements.read(conn, idRepElement);
			
			 if (pCenmamReportConfElements!=null )
             {
				 	pCenmamReportConfElements.setElementCode(oElement.getElemCode());
				 	// OptimistLock1 goes with the generic element and OptimistLock2 with the PAI
				 	// element, the same pairing deleteElements uses.
				 	pCenmamReportConfElements.setOptimistLock(oElement.getOptimistLock1());
					if (oElement.getBruto().longValue() == 1)
						pCenmamReportConfElements.setBruto(true);
					else
						pCenmamReportConfElements.setBruto(false);
					pCenmamReportConfElements.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
					pCenmamReportConfElements.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
					pCenmamReportConfElements.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
					pCenmamReportConfElements.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
					
					pCenmamReportConfElements.update(conn);
	
             }
			 long idElementPai = oElement.getIdElementPai();
			 pCenmamRepConfElementPai = CenmamRepConfElementPai.read(conn, idElementPai);
				
			 if (pCenmamRepConfElementPai!=null )
			 {								 											  		 			          
				// The PAI fields are mapped exactly as in insertElements, including null for a
				// missing commentary and false for a missing Rd815 or Exencion.
				pCenmamRepConfElementPai.setDescriptionFocus(oElement.getDescripcionFoco());
				 pCenmamRepConfElementPai.setIdSecElemGroup(oElement.getIdSecElemGroup());
				 pCenmamRepConfElementPai.setOptimistLock(oElement.getOptimistLock2());
				 pCenmamRepConfElementPai.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				 pCenmamRepConfElementPai.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
				 pCenmamRepConfElementPai.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
				 pCenmamRepConfElementPai.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
				 if (oElement.getBorrador().longValue() == 1)
					pCenmamRepConfElementPai.setDraft(true);
				 else
					pCenmamRepConfElementPai.setDraft(false);
				 if (oElement.getConsAut().longValue() == 1)
					pCenmamRepConfElementPai.setAutCons(true);
				 else
					pCenmamRepConfElementPai.setAutCons(false);
				 if ((oElement.existsRd815()) && (oElement.getRd815().longValue() == 1))
					pCenmamRepConfElementPai.setRd815(true);
				 else
					pCenmamRepConfElementPai.setRd815(false);
				 if (oElement.getJointConfig().longValue() == 1)
					pCenmamRepConfElementPai.setJointConf(true);
				 else
					pCenmamRepConfElementPai.setJointConf(false);
				 if (oElement.existsCommentary())
					pCenmamRepConfElementPai.setCommentary(oElement.getCommentary());
				 else
					pCenmamRepConfElementPai.setNullCommentary();
				pCenmamRepConfElementPai.setCodInformePlantilla(oElement.getIdInformePlantilla());
							
				 if (oElement.getConsBatch().longValue() == 1)
					pCenmamRepConfElementPai.setConsBatch(true);
				 else
					pCenmamRepConfElementPai.setConsBatch(false);
				 if (oElement.existsExencion() &&
					 ((oElement.getExencion().longValue() == 1)))
					pCenmamRepConfElementPai.setExencion(true);
				 else
					pCenmamRepConfElementPai.setExencion(false);
							
			   pCenmamRepConfElementPai.update(conn);
			} 	
		}	
	}
	
	
   /**
    * Each entry carries the PAI measure id, the generic measure id, a visible value and two lock
    * values, one for each row.
    */
   private static void deleteMeasures(ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.DeleteList measuresData,  
   		Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
			 // Values set in the table of the request 
			 ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.
				 DeleteList.MeasuresDelete  oMeasure = null;
			 // Report measure to update
			 CenmamReportConfMeasures pCenmamReportConfMeasures = null;
			 // PAI measure to update
			 CenmamRepConfMeaPai pCenmamRepConfMeasuresPai = null;
			 // number of rows
			 long loSize = 0;
			
	
			 // A count of zero means no reads or writes at all.
			 loSize = measuresData.getMeasuresDeleteCount();
			 /* No row is deleted: the PAI measure gets the visible flag
			  and the report measure loses its measure id.
			  */
			
			 for (int i = 0; i < loSize; i++)
			 {
				 oMeasure = measuresData.getMeasuresDelete(i);
				
				 long idMeasurePai = oMeasure.getIdMeasuresPai();
				 pCenmamRepConfMeasuresPai = CenmamRepConfMeaPai.read(conn, idMeasurePai);
				 if (pCenmamRepConfMeasuresPai!=null) 
				 { 
					pCenmamRepConfMeasuresPai.setOptimistLock(oMeasure.getOptimistLock2());
					// The new visible value comes from the delete entry itself: 1 gives true and
					// anything else false.
					pCenmamRepConfMeasuresPai.setVisible(oMeasure.getVisible().longValue() == 1);
					pCenmamRepConfMeasuresPai.update(conn); 
				 }
				 
				 long idRepMeasures = oMeasure.getIdRepMeasures();
				 pCenmamReportConfMeasures = CenmamReportConfMeasures.read(conn, idRepMeasures);
				
				 if (pCenmamReportConfMeasures!=null)
				  { 
					  pCenmamReportConfMeasures.setOptimistLock(oMeasure.getOptimistLock1());
					  // Only the measure id is cleared; the generic row and its report element
					  // link stay in place.
					  pCenmamReportConfMeasures.setNullIdMeasure();
					  pCenmamReportConfMeasures.update(conn);
	  			  }
			 } 
		}
   		   		
	/**
	 * Works like deleteMeasures, but uses each entry's PAI alarm id and generic alarm id.
	 */
	private static void deleteAlarms( ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.DeleteList alarmsData,  
   		Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
			 // Values set in the table of the request 
			 ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.
				 DeleteList.AlarmsDelete  oAlarms = null;		 
			 // Report alarm to update
			 CenmamReportConfAlarms pCenmamReportConfAlarms = null;
			 // PAI alarm to update
			 CenmamRepConfAlarmPai pCenmamRepConfAlarmsPai = null;
			 // number of rows
			 long loSize = 0;
	
			 loSize = alarmsData.getAlarmsDeleteCount();
			 /* No row is deleted: the PAI alarm gets the visible flag
			  and the report alarm loses its alarm id.
			  */
								
			 for (int i = 0; i < loSize; i++)
			 {
				oAlarms = alarmsData.getAlarmsDelete(i);
				 
				long idAlarmPAI = oAlarms.getIdAlarmsPai();
				pCenmamRepConfAlarmsPai = CenmamRepConfAlarmPai.read(conn, idAlarmPAI);

				if (pCenmamRepConfAlarmsPai!=null)
				{
					 pCenmamRepConfAlarmsPai.setOptimistLock(oAlarms.getOptimistLock2());
					 // A value of 1 leaves the PAI alarm visible; any other value hides it.
					 pCenmamRepConfAlarmsPai.setVisible(oAlarms.getVisible().longValue() == 1);
					 pCenmamRepConfAlarmsPai.update(conn);
				} 				 
									
				long idRepAlarms = oAlarms.getIdRepAlarms();
				pCenmamReportConfAlarms = CenmamReportConfAlarms.read(conn, idRepAlarms);
						
				if (pCenmamReportConfAlarms!=null)
				{
					pCenmamReportConfAlarms.setOptimistLock(oAlarms.getOptimistLock1());
					pCenmamReportConfAlarms.setNullIdAlarm();
					pCenmamReportConfAlarms.update(conn);
				}
			 } 
	    }

 /**
  * For each entry, the generic measure gets the new measure id, lock and audit fields, and the PAI
  * measure gets the visible flag and audit fields. Either side is skipped when its row cannot be
  * read.
  */
 private static void updateMeasures( ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.UpdateList measureData, 
 		Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
   {
   	 ICenMamConfigPAIReportRequest.Global.CenMamReportMeasures.
   	 	UpdateList.MeasuresUpdate oMeasure = null;
   	 CenmamReportConfMeasures pCenmamReportConfMeasures = null;
   	CenmamRepConfMeaPai pCenmamRepConfMeaPai = null;	 
   	 long loSize = 0;
		
	 loSize = measureData.getMeasuresUpdateCount();
		
	 for (int i= 0; i < loSize; i++)
	 {
		oMeasure = measureData.getMeasuresUpdate(i);
		 
		long idRepMeasures = oMeasure.getIdRepMeasures();
		pCenmamReportConfMeasures = CenmamReportConfMeasures.read(conn, idRepMeasures);
			
		 if (pCenmamReportConfMeasures!=null)
	      {							
			 pCenmamReportConfMeasures.setIdMeasure(oMeasure.getIdMeasure());
		 	 pCenmamReportConfMeasures.setOptimistLock(oMeasure.getOptimistLock1());
		 	 pCenmamReportConfMeasures.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			 pCenmamReportConfMeasures.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			 pCenmamReportConfMeasures.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			 pCenmamReportConfMeasures.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
							 
			 pCenmamReportConfMeasures.update(conn);
		  }
	 	
		 // The PAI side changes only the visible flag and the update audit fields.
		 Long idMeasuresPai = oMeasure.getIdMeasuresPai();
	 	 pCenmamRepConfMeaPai = CenmamRepConfMeaPai.read(conn,idMeasuresPai);
		 
		 if  (pCenmamRepConfMeaPai!=null)
		  { 	
			// Visible is true only for a request value of exactly 1.
			pCenmamRepConfMeaPai.setVisible(oMeasure.getVisible().longValue() == 1);
			pCenmamRepConfMeaPai.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamRepConfMeaPai.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			pCenmamRepConfMeaPai.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
				
			pCenmamRepConfMeaPai.update(conn); 
		  }  	 	 							 
	  }
   }
   
   /**
    * Same shape as updateMeasures: the generic alarm takes the new alarm id, lock and audit
    * fields, and the PAI alarm takes the visible flag and audit fields.
    */
   private static void updateAlarms( ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.UpdateList alarmsData, 
   		Connection conn, ExecuteObject executeObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
   {
   	 ICenMamConfigPAIReportRequest.Global.CenMamReportAlarms.
   	 	UpdateList.AlarmsUpdate oAlarms = null;
   	 CenmamReportConfAlarms pCenmamReportConfAlarms = null;
   	 CenmamRepConfAlarmPai pCenmamRepConfAlarmPai = null;	 
   	 long loSize = 0;
		
	 loSize = alarmsData.getAlarmsUpdateCount();
		
	 for (int i = 0; i < loSize; i++)
	 {
		oAlarms = alarmsData.getAlarmsUpdate(i);
		 
		long idRepAlarms = oAlarms.getIdRepAlarms();
		pCenmamReportConfAlarms = CenmamReportConfAlarms.read(conn, idRepAlarms);
			
		if (pCenmamReportConfAlarms!=null)
		{								
			pCenmamReportConfAlarms.setIdAlarm(oAlarms.getIdAlarms());
			pCenmamReportConfAlarms.setOptimistLock(oAlarms.getOptimistLock1());
			pCenmamReportConfAlarms.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamReportConfAlarms.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamReportConfAlarms.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			pCenmamReportConfAlarms.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
							 
			pCenmamReportConfAlarms.update(conn);
	 	}
	
		Long idAlarmPai = oAlarms.getIdAlarmsPai();
	 	pCenmamRepConfAlarmPai = CenmamRepConfAlarmPai.read(conn, idAlarmPai);
			
		 if (pCenmamRepConfAlarmPai!=null)
		 {
			// Visibility follows the same rule: exactly 1 means visible.
			pCenmamRepConfAlarmPai.setVisible(oAlarms.getVisible().longValue() == 1);
			pCenmamRepConfAlarmPai.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenmamRepConfAlarmPai.setUpdateProgram(new CenMamConfigReportPAIService().getClass().getName());
			pCenmamRepConfAlarmPai.setUpdateUser(Long.toString(executeObject.getSession().getUser().getId()));
									
			pCenmamRepConfAlarmPai.update(conn);;
		 }
	  }
   }

   /**
    * Format argument used in the invalid-request message.
    */
   private static final int _INPUT = 0;
   /**
    * Error code passed with every exception converted in executeBusinessImpl.
    */
   private static final int _ERROR_BUSSINES_CODE = -100;
   /**
    * Resource bundle key shared by the invalid-request and invalid-result cases.
    */
   private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
   /**
    * Bundle key for SQL failures; its text is formatted with _OPERATION and _TABLE_NAME.
    */
   private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
   private static final String _OPERATION = "";
   /**
    * Table name placed in every SQL failure message.
    */
   private static final String _TABLE_NAME = "CENMAM_REPORT_CENTRAL";
   /**
    * Bundle key for corrupted-record failures.
    */
   private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	
}
