/*
 * Applies one request that changes a fiscal report's configuration. It first deletes, then
 * inserts, then updates the rows for the report's centrals, elements and measures, and answers
 * with a result code of 0. executeBusiness hands each request to a static synchronized worker.
 * That worker stores the request's report id in the static _ID_REPORT field, which the insert
 * steps read to link new rows to that report. The central steps also call
 * CenMamConfigGenericReportHelper with the same list, before or after writing the fiscal central
 * rows. The worker stores the result on the execute object, and getResult reads it back from
 * there, so it depends on executeBusiness having run first.
 */
package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfMeasuresFis;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfCentralFis;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfMeasures;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfigFiscalReportResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigFiscalReportRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigFiscalReportResult;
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

/**
 * Every working method is static and shares the class-level _ID_REPORT, so instance state plays no
 * part. Instances are created inside the loops only to read the class name for the audit column.
 */
public class CenMamConfigReportFiscalService extends CenMamStandardService
{
  /**
   * @see Object#toString()
   */
  public String toString()
  {
    return ObjectAnalyzer.toString (this,false,true);
  }

	 /**
	  * Framework hook that passes straight to the static synchronized worker, so requests handled
	  * by any instance run one at a time.
	  */
	 protected void executeBusiness (ExecuteObject oExecuteObject) throws
																															 CenBusinessRuleException
	{
		executeBusinessImpl (oExecuteObject);
	}

	/**
	 * Being static synchronized, this locks on the class object, so one request's _ID_REPORT
	 * cannot be replaced by another request before its inserts finish. Checked failures are turned
	 * into CenBusinessRuleException with code _ERROR_BUSSINES_CODE and a message taken from the
	 * bundle under a fixed key.
	 */
	private static synchronized void executeBusinessImpl (ExecuteObject oExecuteObject)
		throws CenBusinessRuleException
	{
		// The cast sits outside the try block, so a request of any other type throws
		// ClassCastException without passing through the error mapping below.
		ICenMamConfigFiscalReportRequest REQUEST =
					(ICenMamConfigFiscalReportRequest) (ICenMamConfigFiscalReportRequest) oExecuteObject.
					getRequest();

		ICenMamConfigFiscalReportResult result = null;

		// The connection comes from the execute object, which also owns commit and rollback; this
		// method never closes it.
		Connection conn = null;

		/***********************************************************************
		 **   Connect to the database
		 ***********************************************************************/

		conn = oExecuteObject.getConnection();

		try
		{

			ICenMamConfigFiscalReportRequest.Global cenMamXML = null;

			cenMamXML = REQUEST.getGlobal();
			// Must be set before insertData runs, because insertCentrals, insertElements and
			// insertMeasures all read _ID_REPORT to tie each new row to this report.
			_ID_REPORT = cenMamXML.getIdConfigReport();

			// Deletes run before inserts, and inserts before updates. Within insertData, elements
			// are written before measures, so the element lookup in insertMeasures can find
			// elements added earlier in this same call.
			deleteData (cenMamXML, conn);
			insertData (cenMamXML, conn, oExecuteObject);
			updateData (cenMamXML, conn, oExecuteObject);

			result = setXmlResult();

			// The result is stored before commit so getResult can return it, and commit is reached
			// only when every delete, insert and update step has returned without throwing.
			oExecuteObject.setBusinessObject (result);
			oExecuteObject.commit();
		}

		catch (SQLException e)
		{
			// The bundle text for this key is filled with _OPERATION and _TABLE_NAME, whichever
			// step raised the SQLException.
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format (oExecuteObject.getBundleValue (_CANT_MAKE_ACTION_IN_TABLE),
																						 _OPERATION, _TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException (e,
                                                                _ERROR_BUSSINES_CODE,
                                                                _CANT_MAKE_ACTION_IN_TABLE,
                                                                MESSAGE);
		}
    catch (CenBusinessRuleException e)
    {
      // Rethrown as is, so business errors raised by the helper or the persistence classes keep
      // their own code and key instead of being wrapped again.
      throw e;
    }
		catch (InvalidRequest e)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format (oExecuteObject.getBundleValue (_INVALID_XML_FORMAT),
																						 new Integer (_INPUT));

			// Undoes the writes made earlier in this call, then reports a malformed request. The
			// message is filled with _INPUT, which is 0.
			oExecuteObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException (e,
                                                                _ERROR_BUSSINES_CODE,
                                                                _INVALID_XML_FORMAT,
                                                                MESSAGE);
		}

		catch (InvalidResult e)
		{
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = oExecuteObject.getBundleValue (_INVALID_XML_FORMAT);

			// InvalidResult can only come from setXmlResult, which runs after every write, so this
			// rollback discards the whole change.
			oExecuteObject.rollback();
			throw Exception_helper.convertToCenBusinessRuleException (e,
																																_ERROR_BUSSINES_CODE,
																																_INVALID_XML_FORMAT,
																																MESSAGE);
		}

		catch (GcgcCorruptedRegisterException e)
		{
			String KEY = _CORRUPTED_REGISTER;
			// A corrupted-register failure from the persistence layer is reported with the bundle
			// text for _CORRUPTED_REGISTER and the same -100 code.
			String MESSAGE = oExecuteObject.getBundleValue (_CORRUPTED_REGISTER);

			throw Exception_helper.convertToCenBusinessRuleException (e,
                                                                _ERROR_BUSSINES_CODE,
                                                                _CORRUPTED_REGISTER,
                                                                MESSAGE);
		}
	}

	/**
	 * Returns the object that executeBusinessImpl stored with setBusinessObject just before
	 * commit; the cast assumes that object is a Result.
	 */
	protected Result getResult (ExecuteObject oExecuteObject)
    throws CenBusinessRuleException
	{
		Result result = (Result) oExecuteObject.getBusinessObject();
		return result;
	}

	/**
	 * Builds a DOM-backed result whose CenMamData carries the code 0. Nothing in it depends on the
	 * request, so it only marks that every step succeeded.
	 */
	private static ICenMamConfigFiscalReportResult setXmlResult()
		throws InvalidResult
	{
		ICenMamConfigFiscalReportResult result = null;

		ICenMamConfigFiscalReportResult.CenMamData rData = null;

		result = new CenMamConfigFiscalReportResultDOMImpl();

		rData = new ICenMamConfigFiscalReportResult.CenMamData();

		rData.setResult (new Long (0));

		result.setCenMamData (rData);

		return result;
	}

	private static void insertCentrals (ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.InsertList centralData,
																			Connection conn, ExecuteObject oExecuteObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		// The helper runs before the loop. Each pass then looks up the report-central id for the
		// given central and _ID_REPORT, so the helper's work must already be done when that lookup
		// runs.
		CenMamConfigGenericReportHelper.insertCentrals (centralData, conn,
                                            oExecuteObject);

		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.InsertList.
			CentralInsert oCentral = null;

		// One persistence object is reused for every row. Each pass calls newId first to give it a
		// fresh key, then sets its fields and inserts it.
		CenmamReportConfCentralFis pCenmamReportConfCentralFis =
			new CenmamReportConfCentralFis();

		long LOSIZE = centralData.getCentralInsertCount();

		// Insert data into CENMAM_REPORT_CENTRAL_FIS
		long lo_idCentral = 0;
		long lo_idRepCentral = 0;

		for (int i = 0; i < LOSIZE; i++)
		{
			oCentral = centralData.getCentralInsert (i);

			pCenmamReportConfCentralFis.newId (conn);

			// The request names the central by idSecuencialElementos. That value is mapped to a
			// central id, and then, together with _ID_REPORT, to the report-central row that this
			// fiscal row points to.
			lo_idCentral = CenMamConfigGenericReportHelper.getIdCentral (conn,
																																	 oCentral.
																																	 getIdSecuencialElementos());

			lo_idRepCentral = CenMamConfigGenericReportHelper.getIdReportCentral (conn,
																																						lo_idCentral,
																																						_ID_REPORT);

			pCenmamReportConfCentralFis.setIdReportCentral (lo_idRepCentral);

			pCenmamReportConfCentralFis.setDeduction (oCentral.getDeduction());

			// getIdFormula returns an object that is unboxed here with intValue, so every central
			// insert must supply a formula id.
			pCenmamReportConfCentralFis.setIdFormula (oCentral.getIdFormula().
																								intValue());

			pCenmamReportConfCentralFis.setValueRefNox (oCentral.getValueRefNox());
			pCenmamReportConfCentralFis.setValueRefSo2 (oCentral.getValueRefSo2());
			pCenmamReportConfCentralFis.setValueRefCo2 (oCentral.getValueRefCo2());

			// Both audit dates take the current time in milliseconds, wrapped in java.sql.Date.
			pCenmamReportConfCentralFis.setCreateDateExtended (new java.sql.Date (new java.util.Date().
                                                   getTime()));
			pCenmamReportConfCentralFis.setUpdateDateExtended (new java.sql.Date (new java.util.Date().
                                                    getTime()));
			// This records the fully qualified class name,
			// com.cydenex.ocen.mam.reports.domain.CenMamConfigReportFiscalService.
			pCenmamReportConfCentralFis.setUpdateProgram (new CenMamConfigReportFiscalService().getClass().
                                     getName());
			// String concatenation turns the session user's id into the text that the audit column
			// takes.
			pCenmamReportConfCentralFis.setUpdateUser ("" +
                                                 oExecuteObject.getSession().
                                                 getUser().getId());
			pCenmamReportConfCentralFis.insert (conn);
		}
	}

	/**
	 * Adds one element row per list entry. Each row is linked to a central, found by
	 * idSecuencialCentral, and to the report through _ID_REPORT.
	 */
	private static void insertElements (ICenMamConfigFiscalReportRequest.Global.CenMamReportElements.InsertList elementData,
																			Connection conn, ExecuteObject oExecuteObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportElements.InsertList.
			ElementInsert oElement = null;

		CenmamReportConfElements pCenmamReportConfElements = new CenmamReportConfElements();

		long LOSIZE = elementData.getElementInsertCount();

		// Insert data into CENMAM_REPORT_ELEMENTS
		long lo_idCentral = 0;

		for (int i = 0; i < LOSIZE; i++)
		{
			oElement = elementData.getElementInsert (i);

			pCenmamReportConfElements.newId (conn);

			lo_idCentral = CenMamConfigGenericReportHelper.getIdCentral (conn,
																																	 oElement.
																																	 getIdSecuencialCentral());

			pCenmamReportConfElements.setIdCentral (lo_idCentral);

			// _ID_REPORT is a String, so new Long parses it here. A value that is not a whole
			// number throws NumberFormatException, which none of the catch clauses in
			// executeBusinessImpl handle.
			pCenmamReportConfElements.setIdTypeReport (new Long (_ID_REPORT));

			// The element's sequence number is stored exactly as the request gives it; no lookup
			// is made for it.
			pCenmamReportConfElements.setIdSecuencialElementos (oElement.
				getIdSecuencialElementos());
			pCenmamReportConfElements.setCreateDateExtended (new java.sql.Date (new java.util.Date().
                                                   getTime()));
			pCenmamReportConfElements.setUpdateDateExtended (new java.sql.Date (new java.util.Date().
                                                    getTime()));
			pCenmamReportConfElements.setUpdateProgram (new CenMamConfigReportFiscalService().getClass().
                                      getName());
			pCenmamReportConfElements.setUpdateUser ("" +
                                               oExecuteObject.getSession().getUser().
                                               getId());

			pCenmamReportConfElements.insert (conn);
		}
	}

	/**
	 * Each list entry produces two rows: a generic measure row, then a fiscal measure row that
	 * refers to it. Two reused persistence objects each get a new id every pass.
	 */
	private static void insertMeasures (ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.InsertList measuresData,
																			Connection conn, ExecuteObject oExecuteObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.InsertList.
			MeasuresInsert oMeasures = null;

		CenmamReportConfMeasures pCenmamReportConfMeasures =
			new CenmamReportConfMeasures();

		CenmamRepConfMeasuresFis pCenmamRepConfMeasuresFis =
			new CenmamRepConfMeasuresFis();

		long LOSIZE = measuresData.getMeasuresInsertCount();

		// Insert data into CENMAM_REPORT_MEASURES
		long lo_idRepElement = 0;

		for (int i = 0; i < LOSIZE; i++)
		{
			oMeasures = measuresData.getMeasuresInsert (i);

			pCenmamReportConfMeasures.newId (conn);

			// The report element is found by the request's tree element id and _ID_REPORT.
			// Elements added earlier in this call are found too, because insertData runs
			// insertElements before this method.
			lo_idRepElement = CenMamConfigGenericReportHelper.getIdRepElement (conn,
					oMeasures.getIdElemArbol(), _ID_REPORT);

			pCenmamReportConfMeasures.setIdRepElement (lo_idRepElement);

			pCenmamReportConfMeasures.setIdMeasure (oMeasures.getIdMeasure());

			pCenmamReportConfMeasures.setCreateDateExtended (new java.sql.Date (new java.util.Date().
																										 getTime()));
			pCenmamReportConfMeasures.
				setUpdateDateExtended (new java.sql.Date (new java.util.Date().
                                                  getTime()));
			pCenmamReportConfMeasures.setUpdateProgram (new CenMamConfigReportFiscalService().getClass().
                                        getName());
			pCenmamReportConfMeasures.setUpdateUser ("" +
                                               oExecuteObject.getSession().getUser().
                                               getId());

			pCenmamReportConfMeasures.insert (conn);

			// Insert data into CENMAM_REP_MEASURES_FIS
			pCenmamRepConfMeasuresFis.newId (conn);

			// The key is read back from the measure object inserted just above, so the fiscal row
			// points to the id that newId assigned in this same pass.
			pCenmamRepConfMeasuresFis.setIdRepMeasures (pCenmamReportConfMeasures.
																									getIdRepMeasures());
			pCenmamRepConfMeasuresFis.setIdParameterFis (oMeasures.
				getIdParameterFis());

			pCenmamRepConfMeasuresFis.setCreateDateExtended (new java.sql.Date (new java.util.Date()
                                                      .getTime()));
			pCenmamRepConfMeasuresFis.setUpdateDateExtended (new java.sql.Date (new java.util.Date()
                                                       .getTime()));
			pCenmamRepConfMeasuresFis.setUpdateProgram (new CenMamConfigReportFiscalService().
                                        getClass().getName());
			pCenmamRepConfMeasuresFis.setUpdateUser ("" +
							oExecuteObject.getSession().getUser().getId());

			pCenmamRepConfMeasuresFis.insert (conn);
		}
	}

	/**
	 * Each element row is read by its id, and an id with no row is skipped without error. When the
	 * row exists, the request's optimistLock1 value is set on it before delete is called.
	 */
	private static void deleteElements (ICenMamConfigFiscalReportRequest.Global.CenMamReportElements.DeleteList elementData,
																			Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportElements.DeleteList.
			ElementDelete oElement = null;

		CenmamReportConfElements pCenmamReportConfElements = null;

		long LOSIZE = elementData.getElementDeleteCount();

		for (int i = 0; i < LOSIZE; i++)
		{
			oElement = elementData.getElementDelete (i);

			long ID_REP_ELEMENT = oElement.getIdRepElement();

			// Delete data from CENMAM_REPORT_ELEMENTS
			pCenmamReportConfElements = CenmamReportConfElements.read (conn,
					ID_REP_ELEMENT);

			if (pCenmamReportConfElements != null)
			{
				pCenmamReportConfElements.setOptimistLock (oElement.getOptimistLock1());

				pCenmamReportConfElements.delete (conn);
			}
		}
	}

	/**
	 * For each entry the fiscal measure row is deleted first, then the generic measure row it
	 * refers to, which is the reverse of the insert order. The fiscal row takes optimistLock2 and
	 * the measure row takes optimistLock1. Either row may be missing, in which case only that row
	 * is skipped.
	 */
	private static void deleteMeasures (ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.DeleteList measuresData,
																			Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.DeleteList.
			MeasuresDelete oMeasure = null;

		CenmamReportConfMeasures pCenmamReportConfMeasures = null;
		CenmamRepConfMeasuresFis pCenmamRepConfMeasuresFis = null;

		long LOSIZE = measuresData.getMeasuresDeleteCount();

		for (int i = 0; i < LOSIZE; i++)
		{
			oMeasure = measuresData.getMeasuresDelete (i);

			long ID_MEASURE_FIS = oMeasure.getIdMeasuresFis();

			// Delete data from CENMAM_REP_MEASURES_FIS
			pCenmamRepConfMeasuresFis = CenmamRepConfMeasuresFis.read (conn,
					ID_MEASURE_FIS);

			if (pCenmamRepConfMeasuresFis != null)
			{
				pCenmamRepConfMeasuresFis.setOptimistLock (oMeasure.
					getOptimistLock2());

				pCenmamRepConfMeasuresFis.delete (conn);
			}

			long ID_REP_MEASURES = oMeasure.getIdRepMeasures();

			// Delete data from CENMAM_REPORT_MEASURES
			pCenmamReportConfMeasures = CenmamReportConfMeasures.read (conn,
					ID_REP_MEASURES);

			if (pCenmamReportConfMeasures != null)
			{
				pCenmamReportConfMeasures.setOptimistLock (oMeasure.
					getOptimistLock1());

				pCenmamReportConfMeasures.delete (conn);
			}
		}
	}

	/**
	 * Fiscal central rows are deleted by their own id with optimistLock2. Only afterwards is the
	 * helper called with the same list, the reverse of insertCentrals, where the helper runs
	 * first.
	 */
	private static void deleteCentrals (ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.DeleteList centralData,
																			Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.DeleteList.
			CentralDelete oCentral = null;

		CenmamReportConfCentralFis pCenmamReportConfCentralFis = null;

		long LOSIZE = centralData.getCentralDeleteCount();

		for (int i = 0; i < LOSIZE; i++)
		{
			oCentral = centralData.getCentralDelete (i);

			long ID_REP_CENTRAL_FIS = oCentral.getIdRepCentralFis();

			// Delete data from CENMAM_REPORT_CENTRAL_FIS
			pCenmamReportConfCentralFis = CenmamReportConfCentralFis.read (conn,
					ID_REP_CENTRAL_FIS);

			if (pCenmamReportConfCentralFis != null)
			{
				pCenmamReportConfCentralFis.setOptimistLock (oCentral.
					getOptimistLock2());

				pCenmamReportConfCentralFis.delete (conn);
			}
		}

		CenMamConfigGenericReportHelper.deleteCentrals (centralData, conn);
	}

	/**
	 * The order is measures, then elements, then centrals, so rows that point to others are
	 * removed before the rows they point to.
	 */
	private static void deleteData (ICenMamConfigFiscalReportRequest.Global xmlData,
																	Connection conn)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures cenMamMeasures =
			null;

		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.DeleteList deleteMeasures =
			null;

		cenMamMeasures = xmlData.getCenMamReportMeasures();

		deleteMeasures = cenMamMeasures.getDeleteList();

		deleteMeasures (deleteMeasures, conn);

		ICenMamConfigFiscalReportRequest.Global.CenMamReportElements cenMamElements =
			null;

		ICenMamConfigFiscalReportRequest.Global.CenMamReportElements.DeleteList deleteElements =
			null;

		cenMamElements = xmlData.getCenMamReportElements();

		deleteElements = cenMamElements.getDeleteList();

		deleteElements (deleteElements, conn);

		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals cenMamCentrals =
			null;

		ICenMamConfigFiscalReportRequest.Global.
			CenMamReportCentrals.DeleteList deleteCentral = null;

		cenMamCentrals = xmlData.getCenMamReportCentrals();

		deleteCentral = cenMamCentrals.getDeleteList();

		deleteCentrals (deleteCentral, conn);
	}

	/**
	 * The order is centrals, then elements, then measures, the reverse of deleteData, so each
	 * insert step can look up rows written by the steps before it.
	 */
	private static void insertData (ICenMamConfigFiscalReportRequest.Global xmlData,
																	Connection conn, ExecuteObject oExecuteObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals cenMamCentrals =
			null;

		ICenMamConfigFiscalReportRequest.Global.
			CenMamReportCentrals.InsertList insertCentrals = null;

		cenMamCentrals = xmlData.getCenMamReportCentrals();

		insertCentrals = cenMamCentrals.getInsertList();

		insertCentrals (insertCentrals, conn, oExecuteObject);

		ICenMamConfigFiscalReportRequest.Global.CenMamReportElements cenMamElements =
			null;

		ICenMamConfigFiscalReportRequest.Global.CenMamReportElements.InsertList insertElements =
			null;

		cenMamElements = xmlData.getCenMamReportElements();

		insertElements = cenMamElements.getInsertList();

		insertElements (insertElements, conn, oExecuteObject);

		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures cenMamMeasures =
			null;

		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.InsertList insertMeasures =
			null;

		cenMamMeasures = xmlData.getCenMamReportMeasures();

		insertMeasures = cenMamMeasures.getInsertList();

		insertMeasures (insertMeasures, conn, oExecuteObject);
	}

	/**
	 * Only centrals and measures have update lists; report elements change only through the delete
	 * and insert steps.
	 */
	private static void updateData (ICenMamConfigFiscalReportRequest.Global xmlData,
																	Connection conn, ExecuteObject oExecuteObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals cenMamCentrals =
			null;

		ICenMamConfigFiscalReportRequest.Global.
			CenMamReportCentrals.UpdateList updateCentral = null;

		cenMamCentrals = xmlData.getCenMamReportCentrals();

		updateCentral = cenMamCentrals.getUpdateList();

		updateCentrals (updateCentral, conn, oExecuteObject);

		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures cenMamMeasures =
			null;

		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.UpdateList updateMeasures =
			null;

		cenMamMeasures = xmlData.getCenMamReportMeasures();

		updateMeasures = cenMamMeasures.getUpdateList();

		updateMeasures (updateMeasures, conn, oExecuteObject);
	}

	/**
	 * The helper updates the shared central data first. Then each fiscal row, read by
	 * idRepCentralFis, receives the request's formula, NOx, SO2 and CO2 reference values,
	 * deduction and optimistLock3. Ids with no row are skipped.
	 */
	private static void updateCentrals (ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.UpdateList centralData,
																			Connection conn, ExecuteObject oExecuteObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		CenMamConfigGenericReportHelper.updateCentrals (centralData, conn,
                                            oExecuteObject);

		ICenMamConfigFiscalReportRequest.Global.CenMamReportCentrals.UpdateList.
			CentralUpdate oCentral = null;

		CenmamReportConfCentralFis pCenmamReportConfCentralFis = null;

		long LOSIZE = centralData.getCentralUpdateCount();

		for (int i = 0; i < LOSIZE; i++)
		{
			oCentral = centralData.getCentralUpdate (i);

			long ID_REP_CENTRAL_FIS = oCentral.getIdRepCentralFis();

			// Update data in CENMAM_REPORT_CENTRAL_FIS
			pCenmamReportConfCentralFis = CenmamReportConfCentralFis.read (conn,
					ID_REP_CENTRAL_FIS);

			if (pCenmamReportConfCentralFis != null)
			{
				// As in insertCentrals, the formula id is unboxed, so each update entry must carry
				// one.
				pCenmamReportConfCentralFis.setIdFormula (oCentral.getIdFormula().
																									intValue());

				pCenmamReportConfCentralFis.setValueRefNox (oCentral.
					getValueRefNox());
				pCenmamReportConfCentralFis.setValueRefSo2 (oCentral.
					getValueRefSo2());
				pCenmamReportConfCentralFis.setValueRefCo2 (oCentral.
					getValueRefCo2());
				pCenmamReportConfCentralFis.setDeduction (oCentral.
					getDeduction());

				pCenmamReportConfCentralFis.setOptimistLock (oCentral.
					getOptimistLock3());

				pCenmamReportConfCentralFis.setCreateDateExtended (new java.sql.Date (new java.util.Date()
                                                        .getTime()));
				pCenmamReportConfCentralFis.setUpdateDateExtended (new java.sql.Date (new java.util.Date()
                                                         .getTime()));
				pCenmamReportConfCentralFis.setUpdateProgram (new CenMamConfigReportFiscalService().
                                          getClass().getName());
				pCenmamReportConfCentralFis.setUpdateUser ("" +
																									 oExecuteObject.getSession().getUser().getId());

				// update is called on the row object that was read, after all of its fields,
				// including the lock value, have been set.
				pCenmamReportConfCentralFis.update (conn);
			}
		}
	}

	/**
	 * Each update changes only idParameterFis on the fiscal measure row, using optimistLock1 as
	 * the lock value. The generic measure row it refers to is left as it is.
	 */
	private static void updateMeasures (ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.UpdateList measureData,
																			Connection conn, ExecuteObject oExecuteObject)
		throws SQLException, GcgcCorruptedRegisterException, InvalidRequest,
					 CenBusinessRuleException
	{
		ICenMamConfigFiscalReportRequest.Global.CenMamReportMeasures.UpdateList.
			MeasuresUpdate oMeasure = null;

		CenmamRepConfMeasuresFis pCenmamRepConfMeasuresFis = null;

		long LOSIZE = measureData.getMeasuresUpdateCount();

		for (int i = 0; i < LOSIZE; i++)
		{
			oMeasure = measureData.getMeasuresUpdate (i);

			long ID_MEASURE_FIS = oMeasure.getIdMeasuresFis();

			// Update data in CENMAM_REP_MEASURES_FIS
			pCenmamRepConfMeasuresFis = CenmamRepConfMeasuresFis.read (conn,
					ID_MEASURE_FIS);

			if (pCenmamRepConfMeasuresFis != null)
			{
				pCenmamRepConfMeasuresFis.setIdParameterFis (oMeasure.
					getIdParameterFis());

				pCenmamRepConfMeasuresFis.setOptimistLock (oMeasure.
					getOptimistLock1());

				pCenmamRepConfMeasuresFis.setCreateDateExtended (new java.sql.Date (new java.util.Date()
                                                        .getTime()));
				pCenmamRepConfMeasuresFis.setUpdateDateExtended (new java.sql.Date (new java.util.Date()
                                                         .getTime()));
				pCenmamRepConfMeasuresFis.setUpdateProgram (new CenMamConfigReportFiscalService().
                                          getClass().getName());
				pCenmamRepConfMeasuresFis.setUpdateUser ("" +
																									 oExecuteObject.getSession().getUser().getId());

				// update runs only for rows that read returned; the request's ids for missing rows
				// have no effect.
				pCenmamRepConfMeasuresFis.update (conn);
			}
		}
	}

	/**
	 * Static, so it is shared by every call. It is written at the start of executeBusinessImpl and
	 * read by the insert steps, so its value belongs to the synchronized run that set it.
	 */
	private static String _ID_REPORT = null;
	private final static int _INPUT = 0;
	/**
	 * The code attached to every CenBusinessRuleException that executeBusinessImpl converts.
	 */
	private final static int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Bundle key for both request and result format errors.
	 */
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private final static String _CANT_MAKE_ACTION_IN_TABLE =
		"CantMakeTheActionInTable";
	private final static String _OPERATION = "";
	/**
	 * The table name that goes into the message for every SQLException, whichever table the
	 * failing step touched.
	 */
	private final static String _TABLE_NAME = "CENMAM_REPORT_CENTRAL";
	private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
}
