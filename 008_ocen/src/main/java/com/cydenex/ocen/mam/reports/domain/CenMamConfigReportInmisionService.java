/*
 * Applies one report configuration request to the database as a single unit of work on the
 * connection held by the ExecuteObject, then stores a response whose result code is zero. The
 * centrals, elements and measures of the request are handled in three passes: deletes, then
 * inserts, then updates. The report id is read from the request into a static field, and the
 * insert methods read it from there. Because the entry point is static and synchronized, every
 * call on any instance takes the same class lock. Every failure is turned into a
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfMeasuresInmi;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfigINMIReportResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigINMIReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigINMIReportResult;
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

public class CenMamConfigReportInmisionService extends CenMamStandardService
{
	/**
	 * Shared by all calls: it is written at the start of executeBusinessImpl and read by
	 * insertElements and insertMeasuresInmision. It stays consistent only because that method
	 * holds the class lock while it runs. insertElements parses it with new Long, so it must be a
	 * decimal number string.
	 */
	private static String _ID_REPORT = null;
	
	private static final int _INPUT = 0;
	
	/**
	 * Business code attached to every exception this service converts.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Used both as the exception key and as the bundle key for the message text, like the other
	 * string keys here.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";  	

	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	
	private static final String _OPERATION = "";
	
	/**
	 * Only used to fill the table name into the message for SQL failures.
	 */
	private static final String _TABLE_NAME = "CENMAM_REPORT_CENTRAL";

	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	
	/**
	 * @return resume string for this object
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates to the static synchronized implementation, so requests run one at a time across
	 * all instances of the class.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Applies the deletes, inserts and updates of the report configuration request.
	 * @param object Contains information about a persistence service connection
	 */
	private static synchronized void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {

		// The request must implement ICenMamConfigINMIReportRequest, or the cast throws
		// ClassCastException before any database work starts.
		ICenMamConfigINMIReportRequest REQUEST = (ICenMamConfigINMIReportRequest) (ICenMamConfigINMIReportRequest)object.getRequest();
		
		ICenMamConfigINMIReportResult result = null;

		Connection conn =null;
		conn = object.getConnection();

		try {
			
			ICenMamConfigINMIReportRequest.Global cenMamXML = REQUEST.getGlobal();

			// Must be set before insertData, because the element and measure inserts read the
			// report id from this static field.
			_ID_REPORT = cenMamXML.getIdConfigReport();
			
			// The deletes run before the inserts, so a request can remove rows and add
			// replacements in the same call. The updates run last.
			deleteData(cenMamXML, conn);

			insertData(cenMamXML,conn,object);

			updateData(cenMamXML, conn, object);
			
			// The response is stored before the commit, and getResult later reads it back from the
			// ExecuteObject.
			result = setXmlResult();
			
			object.setBusinessObject(result);
			object.commit();

		}catch(SQLException e){
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// The bundle text is formatted with an empty string and the table name. This handler
			// does not call rollback, unlike the InvalidRequest and InvalidResult handlers.
			final String MESSAGE = String_helper.format(
				object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
				"",
				CenMamConfigReportInmisionService._TABLE_NAME
			);
			
				throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					KEY,
					MESSAGE
				);
		}catch(CenBusinessRuleException e){
			// Rethrown unchanged so it keeps its own key and message instead of being wrapped
			// again.
			throw e;
		}catch (InvalidRequest e) {
			final String KEY = _INVALID_XML_FORMAT;
			// The XML-format message is formatted with the argument 0, and the transaction is
			// rolled back before the exception is converted.
			final String MESSAGE = String_helper.format(
				object.getBundleValue(_INVALID_XML_FORMAT),
				new Integer(0)
			);

			object.rollback();			
			
				throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					KEY,
					MESSAGE
				);
		}catch (InvalidResult e) {
			final String KEY = _INVALID_XML_FORMAT;
			// An invalid response uses the plain bundle text with no arguments.
			final String MESSAGE = object.getBundleValue(
				_INVALID_XML_FORMAT
			);

			object.rollback();
			
				throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					KEY,
					MESSAGE
				);
		}
		catch(GcgcCorruptedRegisterException e){
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE = object.getBundleValue(
				_CORRUPTED_REGISTER
			);
				// A corrupted register is converted without an explicit rollback.
				throw Exception_helper.convertToCenBusinessRuleException(
					e,
					_ERROR_BUSSINES_CODE,
					KEY,
					MESSAGE
				);
		}
	}

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns whatever executeBusinessImpl stored with setBusinessObject, cast to Result.
		Result result = (Result) object.getBusinessObject();
		return result;
	}
		
	/**
	 * Creates the xml response object with a zero result code
	 */
	private static ICenMamConfigINMIReportResult setXmlResult() throws InvalidResult {
			
		ICenMamConfigINMIReportResult result = null;
		ICenMamConfigINMIReportResult.CenMamData rData = null;

		result = new CenMamConfigINMIReportResultDOMImpl();

		rData = new ICenMamConfigINMIReportResult.CenMamData();

		rData.setResult(new Long(0L));

		result.setCenMamData(rData);

		return result;

	}
	
	/**
	 * Adds one element row for each ElementInsert entry and reuses a single persistence object for
	 * all of them. The central must already exist, so insertData runs this after the centrals are
	 * inserted.
	 */
	private static void insertElements(ICenMamConfigINMIReportRequest.Global.CenMamReportElements.InsertList elementData, Connection conn, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{

		ICenMamConfigINMIReportRequest.Global.CenMamReportElements.
			InsertList.ElementInsert oElement = null;

		CenmamReportConfElements pCenmamReportConfElements = new CenmamReportConfElements();
		
		long LOSIZE = elementData.getElementInsertCount();
		
		long lo_idCentral = 0L;
		
		for(int i = 0; i < LOSIZE; i++){
			oElement = elementData.getElementInsert(i);
			
			// A new id is taken on every pass, so the reused object is inserted as a fresh row
			// each time instead of repeating the previous key.
			pCenmamReportConfElements.newId(conn);
			
			// lo_idCentral is the central id resolved from its sequential id in the XML
			lo_idCentral = CenMamConfigGenericReportHelper.getIdCentral(conn, oElement.getIdSecuencialCentral());
			
			pCenmamReportConfElements.setIdCentral(lo_idCentral);
			
			// The static report id is parsed here. For example, an id of "12" stores 12L as the
			// report type of each element.
			pCenmamReportConfElements.setIdTypeReport(new Long(_ID_REPORT));
			pCenmamReportConfElements.setIdSecuencialElementos(oElement.getIdSecuencialElementos());

			// Both audit dates are today's date as java.sql.Date. The program is this class's
			// fully qualified name, and the user is the session user's id turned into a string.
			pCenmamReportConfElements.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmamReportConfElements.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmamReportConfElements.setUpdateProgram(new CenMamConfigReportInmisionService().getClass().getName());
			pCenmamReportConfElements.setUpdateUser(""+object.getSession().getUser().getId());

			pCenmamReportConfElements.insert(conn);

		}
	}
	
	/**
	 * Inmision reports always take the inmision path. Measure inserts have no other branch.
	 */
	private static void insertMeasures(ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.InsertList measuresData, Connection conn, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{
		insertMeasuresInmision(measuresData, conn, object);
	}

	/**
	 * Each MeasuresInsert entry writes two rows: a generic measure row, then an inmision row
	 * linked to it. With three entries, six rows are inserted, in the order measure, inmi,
	 * measure, inmi, measure, inmi.
	 */
	private static void insertMeasuresInmision(ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.InsertList measuresData, Connection conn, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{

		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.
			InsertList.MeasuresInsert oMeasures = null;

		
		CenmamReportConfMeasures pCenmamReportConfMeasures = new CenmamReportConfMeasures();
		
		CenmamRepConfMeasuresInmi pCenmamRepConfMeasuresInmi = new CenmamRepConfMeasuresInmi();
		
		long LOSIZE = measuresData.getMeasuresInsertCount();
		
		long _ID_REP_ELEMENT = 0L;
		
		for(int i = 0; i < LOSIZE; i++){
			oMeasures = measuresData.getMeasuresInsert(i);

			pCenmamReportConfMeasures.newId(conn);

			// _ID_REP_ELEMENT is the report element id resolved from idElemArbol
			_ID_REP_ELEMENT = CenMamConfigGenericReportHelper.getIdRepElement(conn, oMeasures.getIdElemArbol(), _ID_REPORT);
			
			pCenmamReportConfMeasures.setIdRepElement(_ID_REP_ELEMENT);
			
			pCenmamReportConfMeasures.setIdMeasure(oMeasures.getIdMeasure());
			
			pCenmamReportConfMeasures.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmamReportConfMeasures.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmamReportConfMeasures.setUpdateProgram(new CenMamConfigReportInmisionService().getClass().getName());
			pCenmamReportConfMeasures.setUpdateUser(""+object.getSession().getUser().getId());
			
			pCenmamReportConfMeasures.insert(conn);
			
			pCenmamRepConfMeasuresInmi.newId(conn);
			
			// The link needs the id the measure row got from newId, so the inmi insert has to
			// follow the measure insert.
			pCenmamRepConfMeasuresInmi.setIdRepMeasures(pCenmamReportConfMeasures.getIdRepMeasures());

			pCenmamRepConfMeasuresInmi.setIdParameterInmi(oMeasures.getIdParameterInmi());
			
			pCenmamRepConfMeasuresInmi.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmamRepConfMeasuresInmi.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pCenmamRepConfMeasuresInmi.setUpdateProgram(new CenMamConfigReportInmisionService().getClass().getName());
			pCenmamRepConfMeasuresInmi.setUpdateUser(""+object.getSession().getUser().getId());
			
			pCenmamRepConfMeasuresInmi.insert(conn);


		}
	}
	
	/**
	 * Deletes the elements by id. An id with no matching row is skipped silently, so a repeated id
	 * in the list deletes only once.
	 */
	private static void deleteElements(ICenMamConfigINMIReportRequest.Global.CenMamReportElements.DeleteList elementData, Connection conn) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{

		ICenMamConfigINMIReportRequest.Global.CenMamReportElements.
			DeleteList.ElementDelete oElement = null;

		CenmamReportConfElements pCenmamReportConfElements = null;
		
		long LOSIZE = elementData.getElementDeleteCount();
		
		for(int i = 0; i<LOSIZE; i++){
			oElement = elementData.getElementDelete(i);
			
			final long ID_REP_ELEMENT = oElement.getIdRepElement();
			pCenmamReportConfElements = CenmamReportConfElements.read(conn, ID_REP_ELEMENT);
			
			if(pCenmamReportConfElements!=null){
				// The lock value sent in the request is copied onto the freshly read row before
				// the delete.
				pCenmamReportConfElements.setOptimistLock(oElement.getOptimistLock());
				
				pCenmamReportConfElements.delete(conn);
			}

		}
	}
	
	/**
	 * Deletes run measures, then elements, then centrals, the reverse of the insert order. Measure
	 * rows hold an element id, and element rows hold a central id.
	 */
	private static void deleteData(ICenMamConfigINMIReportRequest.Global xmlData, Connection conn) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{
		//Measures
		
		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.DeleteList deleteMeasures = null;

		deleteMeasures = cenMamMeasures.getDeleteList();
		deleteMeasures(deleteMeasures, conn);

		//Elements
		ICenMamConfigINMIReportRequest.Global.CenMamReportElements cenMamElements = xmlData.getCenMamReportElements();
		ICenMamConfigINMIReportRequest.Global.CenMamReportElements.DeleteList deleteElements = null;

		deleteElements = cenMamElements.getDeleteList();
		deleteElements(deleteElements,conn);

		//Centrals
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals cenMamCentrals = xmlData.getCenMamReportCentrals();
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.DeleteList deleteCentral = null;

		deleteCentral = cenMamCentrals.getDeleteList();
		CenMamConfigGenericReportHelper.deleteCentrals(deleteCentral,conn);


	}
	
	/**
	 * Inserts run centrals, then elements, then measures. Each step resolves ids written by the
	 * step before it: elements find their central, and measures find their element under the
	 * current report.
	 */
	private static void insertData(ICenMamConfigINMIReportRequest.Global xmlData, Connection conn, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{
		//Centrals
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals cenMamCentrals = xmlData.getCenMamReportCentrals();
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.InsertList insertCentral = null;

		insertCentral = cenMamCentrals.getInsertList();
		CenMamConfigGenericReportHelper.insertCentrals(insertCentral,conn,object);

		//Elements
		ICenMamConfigINMIReportRequest.Global.CenMamReportElements cenMamElements = xmlData.getCenMamReportElements();
		ICenMamConfigINMIReportRequest.Global.CenMamReportElements.InsertList insertElements = null;

		insertElements = cenMamElements.getInsertList();
		insertElements(insertElements,conn,object);

		//Measures
		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.InsertList insertMeasures = null;

		insertMeasures = cenMamMeasures.getInsertList();
		insertMeasures(insertMeasures,conn,object);

	}
	
	/**
	 * Only centrals and measures have update lists. Elements are changed only through deletes and
	 * inserts.
	 */
	private static void updateData(ICenMamConfigINMIReportRequest.Global xmlData, Connection conn, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{
		//Centrals
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals cenMamCentrals = xmlData.getCenMamReportCentrals();
		ICenMamConfigINMIReportRequest.Global.CenMamReportCentrals.UpdateList updateCentral = null;

		updateCentral = cenMamCentrals.getUpdateList();
		CenMamConfigGenericReportHelper.updateCentrals(updateCentral,conn,object);

		//Measures
		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures cenMamMeasures = xmlData.getCenMamReportMeasures();
		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.UpdateList updateMeasures = null;

		updateMeasures = cenMamMeasures.getUpdateList();
		updateMeasures(updateMeasures,conn,object);

	}
	
	/**
	 * For each entry, the inmision row is deleted before its parent measure row. Each row uses its
	 * own lock value: lock2 for the inmi row and lock1 for the measure row. A row that is not
	 * found is skipped without stopping the others.
	 */
	private static void deleteMeasures(ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.DeleteList measuresData, Connection conn) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{
		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.
			DeleteList.MeasuresDelete oMeasure = null;

		CenmamReportConfMeasures pCenmamReportConfMeasures = null;
		CenmamRepConfMeasuresInmi pCenmamRepConfMeasuresInmi = null;
		
		long LOSIZE = measuresData.getMeasuresDeleteCount();

		for(int i = 0; i<LOSIZE; i++){
			oMeasure = measuresData.getMeasuresDelete(i);

			final long ID_MEASURE_INMI = oMeasure.getIdMeasuresInmi();
			pCenmamRepConfMeasuresInmi = 
				CenmamRepConfMeasuresInmi.read(conn, ID_MEASURE_INMI);

			if(pCenmamRepConfMeasuresInmi!=null){
				pCenmamRepConfMeasuresInmi.setOptimistLock(oMeasure.getOptimistLock2());

				pCenmamRepConfMeasuresInmi.delete(conn);
			}
			
			final long ID_REP_MEASURES = oMeasure.getIdRepMeasures();
			pCenmamReportConfMeasures =
				CenmamReportConfMeasures.read(conn, ID_REP_MEASURES);

			if(pCenmamReportConfMeasures!=null){
				pCenmamReportConfMeasures.setOptimistLock(oMeasure.getOptimistLock1());

				pCenmamReportConfMeasures.delete(conn);
			}
		}
		
	}
	
	/**
	 * Rows are read by id, and missing ids are skipped. Only the measure id, the lock value from
	 * the request and the audit fields are changed before the update. The linked inmision row is
	 * not touched here.
	 */
	private static void updateMeasures(ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.UpdateList measureData, Connection conn, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException{

		ICenMamConfigINMIReportRequest.Global.CenMamReportMeasures.
			UpdateList.MeasuresUpdate oMeasure = null;
		
		CenmamReportConfMeasures pCenmamReportConfMeasures = null;
		
		long LOSIZE = measureData.getMeasuresUpdateCount();
		
		for(int i = 0; i<LOSIZE; i++){
			oMeasure = measureData.getMeasuresUpdate(i);

			final long ID_REP_MEASURES = oMeasure.getIdRepMeasures();
			pCenmamReportConfMeasures = 
				CenmamReportConfMeasures.read(conn, ID_REP_MEASURES);
			
			if(pCenmamReportConfMeasures!=null){
				pCenmamReportConfMeasures.setIdMeasure(oMeasure.getIdMeasure());
				
				pCenmamReportConfMeasures.setOptimistLock(oMeasure.getOptimistLock1());

				pCenmamReportConfMeasures.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmamReportConfMeasures.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmamReportConfMeasures.setUpdateProgram(new CenMamConfigReportInmisionService().getClass().getName());
				pCenmamReportConfMeasures.setUpdateUser(""+object.getSession().getUser().getId());


				pCenmamReportConfMeasures.update(conn);
			}

			
		}
	}


}
