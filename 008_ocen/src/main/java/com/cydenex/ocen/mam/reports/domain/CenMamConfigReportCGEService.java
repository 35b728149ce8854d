/*
 * Applies one request's batch of changes to a CGE report configuration: first deletions, then
 * insertions, then updates, over centrals, elements and measures. Each measure is split into a
 * general row and a CGE-specific row linked to it. The entry point stores the report id in a
 * static field that the insert helpers read, and it runs under a class-wide lock so only one
 * request at a time uses that field. Central rows go through CenMamConfigGenericReportHelper,
 * while elements and measures are handled here. On success a result with code 0 is stored on the
 * ExecuteObject and committed; failures become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfMeasuresCge;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfigCGEReportResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigCGEReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigCGEReportResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenMamConfigReportCGEService extends CenMamStandardService
{
	private static final int INPUT = 0;
	
	/**
	 * Business error code passed with every exception converted in executeBusinessImpl.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;  
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Bundle key for SQL failures; its message text is formatted with OPERATION and TABLE_NAME as
	 * arguments.
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE= "CantMakeTheActionInTable";
	private static final String OPERATION = "";
	private static final String TABLE_NAME = "CENMAM_REPORT_CENTRAL";
	private static final String CORRUPTED_REGISTER= "CorruptedRegister";
	
	
	/** 
	* Return a formatted string with the content of all fields
	* @return contents dump.
	**/
	public String toString()
	{
		// Builds the dump reflectively through ObjectAnalyzer rather than listing fields by hand.
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Delegates to the static synchronized implementation, so calls on any instance of this class
	 * are serialized on the class lock.
	 */
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException
	{
		executeBusinessImpl(executeObject);
	}
	

	/**
	 * Report id of the request being processed. It is written at the start of executeBusinessImpl
	 * and read by insertElements and insertMeasuresCGE. It is shared by all instances, so it only
	 * holds the right value inside the synchronized call that set it.
	 */
	private static String idReport=null;
	
	private static synchronized void executeBusinessImpl(ExecuteObject executeObject ) throws CenBusinessRuleException
	{
		ICenMamConfigCGEReportRequest oRequest = (ICenMamConfigCGEReportRequest) executeObject.getRequest();
		// Result object to be stored in executeObject.
		ICenMamConfigCGEReportResult oResult = null;
		// Declaramos la conexi?n.
		Connection lConection = null;
		// All reads and writes below use this one connection, and executeObject.commit or rollback
		// ends the work on it.
		lConection = executeObject.getConnection();
		try
		{
			
			ICenMamConfigCGEReportRequest.Global cenMamXML = oRequest.getGlobal();
			// Must be set before insertData runs, because insertElements and insertMeasuresCGE
			// read idReport instead of receiving it as a parameter.
			idReport= cenMamXML.getIdConfigReport();
			
			// Deletes run before inserts and inserts before updates. Inside insertData, centrals
			// come before elements and elements before measures, because each later insert finds
			// its parent's id by lookup.
			deleteData (cenMamXML, lConection);
			insertData (cenMamXML, lConection, executeObject);
			updateData (cenMamXML, lConection, executeObject);
			
			// Retrieve the data.
			oResult = setXmlResult();
			// The result is stored before commit so that getResult can hand it back after
			// executeBusiness returns.
			executeObject.setBusinessObject(oResult);
			//commit all entities crated / updated
			executeObject.commit();
		}
		catch (SQLException ex)
		{
			String messageKey = CANT_MAKE_ACTION_IN_TABLE;
			// SQL failures get the bundle text for CANT_MAKE_ACTION_IN_TABLE, formatted with
			// OPERATION and TABLE_NAME.
			String message = String_helper.format( executeObject.getBundleValue(messageKey), OPERATION, TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException( ex, ERROR_BUSSINES_CODE, messageKey, message);
		}
		catch( InvalidRequest ex)
		{
			String messageKey = _INVALID_XML_FORMAT;
			// The request-format message is formatted with the argument 0. This branch and the
			// InvalidResult branch both call rollback before throwing.
			String message = String_helper.format( executeObject.getBundleValue(messageKey),new Integer(0));			
			executeObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException( ex, ERROR_BUSSINES_CODE, messageKey, message);
		}
		catch( InvalidResult ex)
		{
			String messageKey = _INVALID_XML_FORMAT;
			String message = executeObject.getBundleValue(messageKey);			
			executeObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException( ex, ERROR_BUSSINES_CODE, messageKey, message);
		}
		catch( GcgcCorruptedRegisterException ex)
		{
			String messageKey = CORRUPTED_REGISTER;
			// The corrupted-register message is taken from the bundle as is, with no format
			// arguments.
			String message = executeObject.getBundleValue(messageKey);			
			throw Exception_helper.convertToCenBusinessRuleException( ex, ERROR_BUSSINES_CODE, messageKey, message);
		}
	}
	
	/**
	 * Returns the object executeBusinessImpl stored with setBusinessObject, so it relies on
	 * executeBusiness having completed first.
	 */
	protected Result getResult( ExecuteObject executeObject ) throws CenBusinessRuleException 
	{
		// Similar to service pattern, report the results in xml form:
		return (Result)(executeObject.getBusinessObject());
	}
	

	/**
	 * Builds the success reply: a DOM-backed result whose data carries result 0. Errors are thrown
	 * before this is reached, so the code it returns is always 0.
	 */
	private static ICenMamConfigCGEReportResult setXmlResult () throws InvalidResult
	{
		ICenMamConfigCGEReportResult oResult = null;
		ICenMamConfigCGEReportResult.CenMamData rData = null;
		
		oResult = new CenMamConfigCGEReportResultDOMImpl();
		rData = new ICenMamConfigCGEReportResult.CenMamData();
		rData.setResult( new Long(0L));
		oResult.setCenMamData( rData );
		
		return oResult;
		
	}
	
	/**
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	
	private static void insertElements(ICenMamConfigCGEReportRequest.Global.CenMamReportElements.InsertList elementData,
			Connection conn, ExecuteObject executeObject) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException 
	{

		ICenMamConfigCGEReportRequest.Global.CenMamReportElements.InsertList.ElementInsert oElement = null;
		// One entity object is reused for every element. Each pass calls newId and then sets every
		// field it writes, null variants included, before insert, so none of those values carries
		// over from the previous element.
		CenmamReportConfElements pCenmamReportConfElements = new CenmamReportConfElements();
		long llSize, llIdCentral =0L;
		llSize = elementData.getElementInsertCount();
		// The loop counts an int against the long count from the request; a count of zero writes
		// nothing.
		for (int i=0; i < llSize; i++)
		{
			oElement = elementData.getElementInsert(i);
			pCenmamReportConfElements.newId( conn );
						
			// Resolves the central's id from the sequential id sent in the request, which is why
			// insertData inserts centrals before elements.
			llIdCentral = CenMamConfigGenericReportHelper.getIdCentral(conn, oElement.getIdSecuencialCentral());
			
			pCenmamReportConfElements.setIdCentral(llIdCentral);
			// idReport is a String parsed with new Long, so a non-numeric value makes this throw
			// NumberFormatException.
			pCenmamReportConfElements.setIdTypeReport( new Long(idReport) );
			pCenmamReportConfElements.setIdSecuencialElementos(oElement.getIdSecuencialElementos() );
			// A null code or name is written through the setNull methods instead of being passed
			// to the setter.
			if(oElement.getElementCode() == null)
				pCenmamReportConfElements.setNullElementCode();
			else
				pCenmamReportConfElements.setElementCode(oElement.getElementCode() );
			if(oElement.getTextName() == null)
				pCenmamReportConfElements.setNullTextName();
			else
				pCenmamReportConfElements.setTextName(oElement.getTextName() );
			// Create and update stamps both take the current time as a java.sql.Date.
			pCenmamReportConfElements.setCreateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
			pCenmamReportConfElements.setUpdateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
			// The update program is the fully qualified name of this class, taken from a throwaway
			// instance.
			pCenmamReportConfElements.setUpdateProgram( new CenMamConfigReportCGEService().getClass().getName() );
			// The update user is the session user's numeric id as a decimal string, so id 1234
			// becomes "1234".
			pCenmamReportConfElements.setUpdateUser( Long.toString(executeObject. getSession().getUser().getId() ) ); 
			pCenmamReportConfElements.insert(conn);
		}
	}

	private static void insertMeasures(ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.InsertList measuresData,
			Connection conn, ExecuteObject executeObject) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException 
	{
			// Every measure insert in this service goes through the CGE path, which writes both
			// the general row and the CGE-specific row.
			insertMeasuresCGE(measuresData, conn, executeObject);
	}
	
	private static void insertMeasuresCGE(ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.InsertList measuresData,
			Connection conn, ExecuteObject executeObject) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{

		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.InsertList.MeasuresInsert oMeasures = null;
		CenmamReportConfMeasures pCenmamReportConfMeasures = new CenmamReportConfMeasures();
		// The general-measures object is replaced at the start of every pass, while this CGE
		// object is reused and gets a new id each pass.
		CenmamRepConfMeasuresCge pCenmamRepConfMeasuresCGE = new CenmamRepConfMeasuresCge();
		long llSize = measuresData.getMeasuresInsertCount();
		
		for (int i=0; i < llSize; i++)
		{
			//asignamos las variables para inserccion de datos en: CENMAM_REPORT_CON_MEASURES
			oMeasures = measuresData.getMeasuresInsert(i);
			pCenmamReportConfMeasures = new CenmamReportConfMeasures();
			pCenmamReportConfMeasures.newId( conn );
			
			// Finds the element row for this measure by its tree element id within the current
			// report. That element must already exist, either inserted earlier in insertData or
			// present before the request.
			long idRepElement = CenMamConfigGenericReportHelper.getIdRepElement(conn, oMeasures.getIdElemArbol(), idReport);
			
			pCenmamReportConfMeasures.setIdRepElement(idRepElement);
			// Only one value goes into the measure id, chosen in order of precedence: measure id,
			// then formula id, then BDM code. With measure id absent and both formula and BDM code
			// present, the formula value is stored. If all three are null, setIdMeasure is not
			// called.
			if(oMeasures.getIdMeasure() != null)
				pCenmamReportConfMeasures.setIdMeasure(oMeasures.getIdMeasure() );
			else if(oMeasures.getIdFormula() != null)
				pCenmamReportConfMeasures.setIdMeasure(oMeasures.getIdFormula() );
			else if(oMeasures.getCodMeasureBdm() != null)
				pCenmamReportConfMeasures.setIdMeasure(oMeasures.getCodMeasureBdm() );
			
			pCenmamReportConfMeasures.setCreateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
			pCenmamReportConfMeasures.setUpdateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
			pCenmamReportConfMeasures.setUpdateProgram( new CenMamConfigReportCGEService().getClass().getName() );
			pCenmamReportConfMeasures.setUpdateUser( Long.toString(executeObject. getSession().getUser().getId() ) ); 
		 	// The general row is inserted first because its id is then copied into the CGE row as
		 	// the link between the two.
		 	pCenmamReportConfMeasures.insert(conn);
		 	//asignamos las variables para inserccion de datos espec?ficos de CGE: CENMAM_REP_CON_MEASURES_CGE
		 	pCenmamRepConfMeasuresCGE.newId(conn);
		 	pCenmamRepConfMeasuresCGE.setIdRepMeasures(pCenmamReportConfMeasures.getIdRepMeasures());
		 	
			// Parameter and order are copied as given; only the combination type has a null
			// branch.
			pCenmamRepConfMeasuresCGE.setIdParameter(oMeasures.getIdParameterCGE());
			pCenmamRepConfMeasuresCGE.setOrderMea(oMeasures.getOrderParameter());
			if(oMeasures.getIdTypeComb() == null)
				pCenmamRepConfMeasuresCGE.setNullIdTypeComb();
			else
				pCenmamRepConfMeasuresCGE.setIdTypeComb(oMeasures.getIdTypeComb());
			pCenmamRepConfMeasuresCGE.setCreateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
			pCenmamRepConfMeasuresCGE.setUpdateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
			pCenmamRepConfMeasuresCGE.setUpdateProgram( new CenMamConfigReportCGEService().getClass().getName() );
			pCenmamRepConfMeasuresCGE.setUpdateUser( Long.toString(executeObject. getSession().getUser().getId() ) ); 
			pCenmamRepConfMeasuresCGE.insert(conn);
		}
	}
 
	
	/**
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 */
	
	private static void deleteElements(ICenMamConfigCGEReportRequest.Global.CenMamReportElements.DeleteList elementData,
			Connection conn) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException 
	{
		
		ICenMamConfigCGEReportRequest.Global.CenMamReportElements.DeleteList.ElementDelete oElement = null;
		CenmamReportConfElements pCenmamReportConfElements = null;
		// Each entry names an element row by id. Ids for which read returns null are skipped
		// without error.
		long  llSize = elementData.getElementDeleteCount();
		for (int i=0; i < llSize; i++)
		{
			oElement = elementData.getElementDelete(i);
			long idRepElement = oElement.getIdRepElement();
			pCenmamReportConfElements = CenmamReportConfElements.read(conn,idRepElement);
			
			if(pCenmamReportConfElements != null )
			{
				// The lock value sent by the client is set on the entity before delete.
				pCenmamReportConfElements.setOptimistLock(oElement.getOptimistLock() );
				pCenmamReportConfElements.delete(conn);
			}
		}
	}
	
	/**
	 * Deletes run from the bottom up: measures, then elements, then centrals. Rows that point to
	 * others through idRepElement or idCentral are removed before the rows they point to.
	 */
	private static void deleteData ( ICenMamConfigCGEReportRequest.Global xmlData, Connection conn) throws SQLException, 
																					GcgcCorruptedRegisterException,
																					InvalidRequest, 
																					CenBusinessRuleException
	{
		// borrar mediciones
		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.DeleteList deleteMeasures = null;
		// Each helper calls the count method on its list directly, so the request must carry the
		// list even when it has no entries.
		deleteMeasures = cenMamMeasures.getDeleteList();
		CenMamConfigReportCGEService.deleteMeasures(deleteMeasures, conn);
		
		// borrar elementos
		ICenMamConfigCGEReportRequest.Global.CenMamReportElements cenMamElements = xmlData.getCenMamReportElements();
		ICenMamConfigCGEReportRequest.Global.CenMamReportElements.DeleteList deleteElements = null;
		deleteElements = cenMamElements.getDeleteList();
		CenMamConfigReportCGEService.deleteElements(deleteElements, conn);
		
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals cenMamCentrals = xmlData.getCenMamReportCentrals();
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.DeleteList deleteCentral = null;
		deleteCentral = cenMamCentrals.getDeleteList();
		// Central deletion is shared with other report types through
		// CenMamConfigGenericReportHelper.
		CenMamConfigGenericReportHelper.deleteCentrals(deleteCentral, conn);
	}
 
	/**
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	private static void insertData ( ICenMamConfigCGEReportRequest.Global xmlData, Connection conn, ExecuteObject executeObject  ) throws SQLException, 
																					GcgcCorruptedRegisterException,
																					InvalidRequest, 
																					CenBusinessRuleException
	{
		// insertar centrales
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals cenMamCentrale = xmlData.getCenMamReportCentrals();
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.InsertList insertCentral = null;
		insertCentral = cenMamCentrale.getInsertList();
		// Centrals go first, since insertElements finds idCentral by lookup.
		CenMamConfigGenericReportHelper.insertCentrals(insertCentral, conn, executeObject);
		
		// insertar elementos
		ICenMamConfigCGEReportRequest.Global.CenMamReportElements cenMamElements = xmlData.getCenMamReportElements();
		ICenMamConfigCGEReportRequest.Global.CenMamReportElements.InsertList insertElements = null;
		insertElements = cenMamElements.getInsertList();
		// Elements go before measures, since insertMeasuresCGE finds idRepElement by lookup within
		// the current report.
		insertElements(insertElements, conn, executeObject);
		
		// insertar mediciones
		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.InsertList insertMeasures = null;
		insertMeasures = cenMamMeasures.getInsertList();
		insertMeasures(insertMeasures, conn, executeObject);
		
	}

	
	/**
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 */
	private static void updateData ( ICenMamConfigCGEReportRequest.Global xmlData, Connection conn, ExecuteObject executeObject ) throws SQLException, 
																					GcgcCorruptedRegisterException,
																					InvalidRequest, 
																					CenBusinessRuleException
	{
		// Actualizar centrales
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals cenMamCentrals = xmlData.getCenMamReportCentrals();
		ICenMamConfigCGEReportRequest.Global.CenMamReportCentrals.UpdateList updateCentral = null;
		updateCentral = cenMamCentrals.getUpdateList();
		// Central updates are shared with other report types through
		// CenMamConfigGenericReportHelper.
		CenMamConfigGenericReportHelper.updateCentrals(updateCentral, conn, executeObject);
		
		// Actualizar Elementos
		ICenMamConfigCGEReportRequest.Global.CenMamReportElements cenMamElements = xmlData.getCenMamReportElements();
		ICenMamConfigCGEReportRequest.Global.CenMamReportElements.UpdateList updateElements = null;
		updateElements = cenMamElements.getUpdateList();
		updateElements(updateElements, conn, executeObject);
	
		// actualizar Mediciones
		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.UpdateList updateMeasures = null;
		updateMeasures = cenMamMeasures.getUpdateList();
		updateMeasures(updateMeasures, conn, executeObject);
	}

	

	/**
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 */
	
	private static void deleteMeasures(ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.DeleteList measuresData,
			Connection conn) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		
		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.DeleteList.MeasuresDelete oMeasure = null;
		CenmamReportConfMeasures pCenmamReportConfMeasures = null; 
		CenmamRepConfMeasuresCge pCenmamRepConfMeasuresCGE = null;
		
	
		// Each entry carries two ids and two lock values: idMeasuresCGE with lock 2 for the CGE
		// row, and idRepMeasures with lock 1 for the general row.
		long llSize = measuresData.getMeasuresDeleteCount();
		for (int i=0; i < llSize; i++)
		{
			
			oMeasure = measuresData.getMeasuresDelete( i );
			long idMeasureCge = oMeasure.getIdMeasuresCGE();
			
				// The CGE row is deleted first because it refers to the general row through
				// idRepMeasures.
				pCenmamRepConfMeasuresCGE = CenmamRepConfMeasuresCge.read(conn, idMeasureCge );
				if(pCenmamRepConfMeasuresCGE != null)
				{
					
					pCenmamRepConfMeasuresCGE.setOptimistLock(oMeasure.getOptimistLock2() );
					pCenmamRepConfMeasuresCGE.delete(conn);
				}
				
				
				
			long idRepMeasures = oMeasure.getIdRepMeasures();
			
			// This read happens whether or not the CGE row existed; a missing general row is
			// skipped.
			pCenmamReportConfMeasures = CenmamReportConfMeasures.read(conn, idRepMeasures );
			if(pCenmamReportConfMeasures != null)
			{
				pCenmamReportConfMeasures.setOptimistLock(oMeasure.getOptimistLock1() );
				pCenmamReportConfMeasures.delete(conn);
			}
		}
	}
	
	/**
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 */
	
	private static void updateElements(
			ICenMamConfigCGEReportRequest.Global.CenMamReportElements.UpdateList elementData, Connection conn,
			ExecuteObject executeObject) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		ICenMamConfigCGEReportRequest.Global.CenMamReportElements.UpdateList.ElementUpdate oElement = null;
		CenmamReportConfElements pCenmamReportConfElements = null;
		long loSize = elementData.getElementUpdateCount();
			
		for (int i=0; i < loSize; i++)
		{
			// actualizamos tabla: CENMAM_REPORT_ELEMENTS
			oElement = elementData.getElementUpdate( i );
			long idRepElement = oElement.getIdRepElement();
			// Element ids that read returns null for are skipped without error.
			pCenmamReportConfElements = CenmamReportConfElements.read(conn, idRepElement );
			if(pCenmamReportConfElements != null) 
			{
				// Element code is set directly with no null branch, while the text name keeps the
				// null handling used on insert.
				pCenmamReportConfElements.setElementCode(oElement.getElementCode() );
				if(oElement.getTextName() == null)
					pCenmamReportConfElements.setNullTextName();
				else
					pCenmamReportConfElements.setTextName(oElement.getTextName() );
				pCenmamReportConfElements.setOptimistLock(oElement.getOptimistLock() );
				// On update, both the create and the update stamps are set to the current time.
				pCenmamReportConfElements.setCreateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
				pCenmamReportConfElements.setUpdateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
				pCenmamReportConfElements.setUpdateProgram( new CenMamConfigReportCGEService().getClass().getName() );
				pCenmamReportConfElements.setUpdateUser( Long.toString(executeObject. getSession().getUser().getId() ) ); 
				pCenmamReportConfElements.update( conn );
				
		    }
			
		}
	}
	
	/**
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	
	private static void updateMeasures(
			ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.UpdateList measureData, Connection conn,
			ExecuteObject executeObject) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
	{
		ICenMamConfigCGEReportRequest.Global.CenMamReportMeasures.UpdateList.MeasuresUpdate oMeasure = null;
		CenmamReportConfMeasures pCenmamReportConfMeasures = null;
		CenmamRepConfMeasuresCge pCenmamRepConfMeasuresCGE = null;
		long llSize = measureData.getMeasuresUpdateCount();
		for (int i=0; i < llSize; i++)
		{
			// actualizamos tabla: CENMAM_REPORT_CON_MEASURES
			oMeasure = measureData.getMeasuresUpdate( i );
			long idRepMeasures = oMeasure.getIdRepMeasures();
			// Ids whose general row is not found skip this block, but the CGE lookup below still
			// runs for them.
			pCenmamReportConfMeasures = CenmamReportConfMeasures.read(conn, idRepMeasures);
			if(pCenmamReportConfMeasures != null)
			{
				// Precedence differs from insert: the measure id is used only when no BDM code is
				// sent. With measure id and BDM code present and no formula, the BDM code is
				// stored. With measure id and formula present and no BDM code, the measure id is
				// stored.
				if(oMeasure.getIdMeasure() != null && oMeasure.getCodMeasureBdm() == null )
					pCenmamReportConfMeasures.setIdMeasure(oMeasure.getIdMeasure());
				else if (oMeasure.getIdFormula() != null)
					pCenmamReportConfMeasures.setIdMeasure(oMeasure.getIdFormula());
				else if(oMeasure.getCodMeasureBdm() != null)
					pCenmamReportConfMeasures.setIdMeasure(oMeasure.getCodMeasureBdm());
				pCenmamReportConfMeasures.setOptimistLock(oMeasure.getOptimistLock1() );
				pCenmamReportConfMeasures.setCreateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
				pCenmamReportConfMeasures.setUpdateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
				pCenmamReportConfMeasures.setUpdateProgram( new CenMamConfigReportCGEService().getClass().getName() );
				pCenmamReportConfMeasures.setUpdateUser( Long.toString(executeObject. getSession().getUser().getId() ) ); 
				pCenmamReportConfMeasures.update( conn );
			
			}
			
			//actualizar tabla: CENMAM_REP_CON_MEASURES_CGE
			String condicion = "ID_REP_MEASURES ="+idRepMeasures;
			List result= CenmamRepConfMeasuresCge.search(conn, condicion,"");
			// Only the first match is updated; an empty result leaves the CGE side unchanged.
			if(!result.isEmpty())
			{
				pCenmamRepConfMeasuresCGE =(CenmamRepConfMeasuresCge) result.get(0);
				pCenmamRepConfMeasuresCGE.setIdRepMeasures(oMeasure.getIdRepMeasures());
				// The parameter id and create date are left as stored; order, combination type and
				// the update audit fields are rewritten.
				pCenmamRepConfMeasuresCGE.setOrderMea(oMeasure.getOrderParameter());
				if(oMeasure.getIdTypeComb() == null)
					pCenmamRepConfMeasuresCGE.setNullIdTypeComb();
				else
					pCenmamRepConfMeasuresCGE.setIdTypeComb(oMeasure.getIdTypeComb());
				pCenmamRepConfMeasuresCGE.setUpdateDateExtended(new java.sql.Date(  new java.util.Date().getTime() )   );
				pCenmamRepConfMeasuresCGE.setUpdateProgram( new CenMamConfigReportCGEService().getClass().getName() );
				pCenmamRepConfMeasuresCGE.setUpdateUser( Long.toString(executeObject. getSession().getUser().getId() ) ); 
				pCenmamRepConfMeasuresCGE.update(conn);
				
			}
		}
		
	}

}
