/*
 * Runs the inventory range report as a job that the client starts once and then polls, keeping its
 * state in thread session rows keyed by the caller's session id plus the request date, under the
 * TYPE MAN_INF_ACTGAMA. A call with inicio -1 registers the job, stores its XML request at ORDEN 0
 * and starts the search through CenManEmReportInventoryRangeQuery. Later calls ask
 * CenBdtThreadSessionHelper for the job state and then return the oldest stored result document,
 * answer with zero counts, or restart the search from the saved request. obtainArguments copies
 * request fields into the arguments helper, and buildResult pages rows 300 at a time out of the
 * static hshDATOS table that is shared with the query object. getResult hands back what
 * executeBusinessImpl put on the ExecuteObject, so executeBusiness must run first.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtThreadSession;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmReportInventoryRangeQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmReportInventoryRangeQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmReportInventoryRangeQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;

public class CenManEmReportInventoryRangeQueryService extends
		CenManStandardService {

	/** Maximum number of rows to return per page */
	private static final int _NUM_RETURN_ROWS = 300;
	/**
	 * Bundle key for the message used when the request or result XML cannot be read.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	@Override
	/**
	 * Delegates to executeBusinessImpl.
	 */
	protected void executeBusiness(ExecuteObject object)
			throws CenBusinessRuleException {
		this.executeBusinessImpl(object);
	}

	/**
	 * Starts the report generation on the first request and, on later
	 * requests, returns the stored results of the thread session.
	 * 
	 * @param object
	 *            object to execute
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException
	 *                if any business rule exception occurs
	 */
	private void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {

		// Variables
		ICenManEmReportInventoryRangeQueryRequest rq;
		rq = (ICenManEmReportInventoryRangeQueryRequest) object.getRequest();
		CenManEmReportInventoryRangeQueryArgumentsHelper arguments;
		ICenManEmReportInventoryRangeQueryResult result;
		String strKeySession = "";
		Long intRowInicio = null;
		CenRqHeaderData header = null;
		String strWhere = "";
		Document dRequestIni = null;

		try {
			// Object that is going to contain the result
			result = new CenManEmReportInventoryRangeQueryResultDOMImpl();
			result.setUser(rq.getUser());

			header = new CenRqHeaderData(object);

			arguments = this.obtainArguments(rq);
			// The job key joins the session id with the Date's text, so the starting call and
			// every later poll must send the same fecPeticion to reach the same rows; a missing
			// date appends "null".
			strKeySession = rq.getSessionId() + arguments.getFecPeticion();

			// The query object is built on every call around the shared static hshDATOS table, but
			// only the branches that start a search use it.
			CenManEmReportInventoryRangeQuery arranca = new CenManEmReportInventoryRangeQuery(
					hshDATOS);
			intRowInicio = arguments.getInicio();

			// Only an inicio of exactly -1 starts a new job; a null or any other value is treated
			// as a poll for an existing one.
			if (intRowInicio != null && intRowInicio.longValue() == -1) {
				// dRequestIni is local, so this value belongs to this request only.
				dRequestIni = rq.getDocument();
				// The thread row is inserted before its ORDEN 0 request document is written and
				// before the search starts, so later polls can find it.
				CenBdtThreadSessionHelper.insertThread(header, strKeySession,
						strType);
				// Single quotes in the key are doubled before it goes into the SQL text; strType
				// is a constant and is embedded as is.
				strWhere = "KEY_SESSION = '" + escapeSql(strKeySession) + "' "
						+ "AND TYPE = '" + strType + "' " + "AND ORDEN = " + 0;
				CenBdtThreadSessionHelper.setXMLRequestDocument(header,
						strWhere, rq.getDocument());
				// Searches data
				arranca.obtainDatas(arguments, object, strKeySession, header,
						dRequestIni);
				result.setDatos(new Long(0));
			} else {
				strKeySession = rq.getSessionId() + arguments.getFecPeticion();
				// The branches below act on the value the helper returns: 1 delivers a stored
				// result, 0 answers with zero counts, and any other value restarts the search.
				long loResultado = CenBdtThreadSessionHelper.obtenerResultado(
						header, strKeySession, strType);
				if (loResultado == 1) {
					// Stored results are read oldest first: sorting by ORDEN ascending and taking
					// element 0 picks the lowest pending ORDEN.
					Vector vThreadSession = CenbdtThreadSession.search(object
							.getConnection(),
							"KEY_SESSION = '" + escapeSql(strKeySession) + "' "
									+ "AND TYPE = '" + strType + "'",
							"ORDEN ASC");
					CenbdtThreadSession pThreadSession = (CenbdtThreadSession) vThreadSession
							.get(0);
					strWhere = "KEY_SESSION = '" + escapeSql(strKeySession) + "' "
							+ "AND TYPE = '" + strType + "' " + "AND ORDEN = "
							+ pThreadSession.getOrden();
					Document document = CenBdtThreadSessionHelper
							.getXMLResultDocument(header, strWhere);
					result = new CenManEmReportInventoryRangeQueryResultDOMImpl(
							document);
					// Deleting the delivered row makes the next poll pick up the following ORDEN
					// instead of the same document.
					CenBdtThreadSessionHelper.deleteOrdenThread(header,
							strKeySession, strType, pThreadSession.getOrden());
				} else if (loResultado == 0) {
					result.setTotal(new Long(0));
					result.setDatos(new Long(0));
				} else {
					// This where clause has no ORDEN condition, so it matches every row of this
					// key and type when the saved request is read back.
					strWhere = "KEY_SESSION = '" + escapeSql(strKeySession) + "' "
							+ "AND TYPE = '" + strType + "'";
					// The saved request is read before deleteThread runs, because that call
					// removes the rows it is stored in.
					dRequestIni = CenBdtThreadSessionHelper
							.getXMLRequestDocument(header, strWhere);

					CenBdtThreadSessionHelper.deleteThread(header,
							strKeySession, strType);
					CenBdtThreadSessionHelper.insertThread(header,
							strKeySession, strType);
					CenBdtThreadSessionHelper.setXMLRequestDocument(header,
							strWhere, dRequestIni);
					// Arguments are rebuilt from the saved request rather than from this poll's
					// own fields, so the rerun uses the original filters.
					rq.setDocument(dRequestIni);
					arguments = this.obtainArguments(rq);
					arranca.obtainDatas(arguments, object, strKeySession,
							header, dRequestIni);
					result.setDatos(new Long(0));
				}
			}
			// We need to assign result to business object
			object.setBusinessObject(result);
		} catch (CenBusinessRuleException e) {
			// A business rule failure from the helpers is replaced by a generic
			// ErrorCreatingReport message with code -100, and no rollback is done.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue("ErrorCreatingReport"), object
					.getBundleValue("ErrorCreatingReport"));
		} catch (InvalidResult e) {

			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);

			object.rollback();
			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);

		} catch (InvalidRequest e) {
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);

			object.rollback();
			Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, strKey, strMessage);

		} catch (SQLException e) {
			// Database errors are printed, rolled back and reported with the same generic
			// ErrorCreatingReport message.
			e.printStackTrace();
			object.rollback();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object
					.getBundleValue("ErrorCreatingReport"), object
					.getBundleValue("ErrorCreatingReport"));
		}// catch
	}// executeBusinesImpl

	/** Doubles single quotes so the value can be embedded in a SQL literal. */
	private static String escapeSql(String value) {
		// Example: a key S1'x becomes S1''x, which SQL reads back as S1'x.
		return value.replace("'", "''");
	}

	/**
	 * Fills the result with the given page of _NUM_RETURN_ROWS rows stored for
	 * the session; the stored rows are dropped once the last page is read.
	 */
	public static ICenManEmReportInventoryRangeQueryResult buildResult(
			ICenManEmReportInventoryRangeQueryResult result,
			String strKeySession, int page) throws InvalidResult {

		Vector vecXmlOut = (Vector) hshDATOS.get(strKeySession);
		ICenManEmReportInventoryRangeQueryResult.Rows rows = new ICenManEmReportInventoryRangeQueryResult.Rows();
		int intCont = 0;
		if (!vecXmlOut.isEmpty()) {
			// A page is full when the stored list reaches its end: with 700 rows, page 1 needs 600
			// and copies indexes 300 to 599, while page 2 needs 900 and falls to the else branch.
			if (vecXmlOut.size() >= (page + 1) * _NUM_RETURN_ROWS) {
				for (int cont = (page * _NUM_RETURN_ROWS); cont < (_NUM_RETURN_ROWS * (page + 1)); cont++) {
					rows
							.addRow((ICenManEmReportInventoryRangeQueryResult.Rows.Row) vecXmlOut
									.elementAt(cont));
					intCont++;

				}
			} else {
				// The last, partial page copies from page*300 to the end, for example indexes 600
				// to 699 of 700 rows, giving datos 100; if page*300 is at or past the size,
				// nothing is copied.
				for (int cont = (page * _NUM_RETURN_ROWS); cont < vecXmlOut
						.size(); cont++) {
					rows
							.addRow((ICenManEmReportInventoryRangeQueryResult.Rows.Row) vecXmlOut
									.elementAt(cont));
					intCont++;
					// The entry leaves the shared table while the last page is read; vecXmlOut
					// still holds the list, so the loop keeps working, and repeating the remove
					// has no further effect.
					hshDATOS.remove(strKeySession);
				}
			}
			result.setRows(rows);
			// Total is the size of the whole stored list, not of this page.
			result.setTotal(new Long(vecXmlOut.size()));
		} else {
			// An empty stored list is reported as total -1, with no rows set.
			result.setTotal(new Long(-1));
		}
		// Datos is the number of rows copied for this page, and 0 when the list is empty.
		result.setDatos(new Long(intCont));

		return result;
	}

	/**
	 * Returns generic helper with the arguments to establish query.
	 * 
	 * @param request
	 *            request containing arguments
	 * @return generic helper with the arguments to establish query
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	private static CenManEmReportInventoryRangeQueryArgumentsHelper obtainArguments(
			ICenManEmReportInventoryRangeQueryRequest request)
			throws CenBusinessRuleException, InvalidRequest {
		CenManEmReportInventoryRangeQueryArgumentsHelper arguments = null;
		arguments = new CenManEmReportInventoryRangeQueryArgumentsHelper();

		// Only non-null request values are copied; a null field keeps the helper's null default.
		if (request.getInicio() != null) {
			arguments.setInicio(request.getInicio());
		}
		if (request.getFecPeticion() != null) {
			arguments.setFecPeticion(request.getFecPeticion());
		}
		if (request.getCodGenP() != null) {
			arguments.setCodGenP(request.getCodGenP());
		}
		if (request.getCodGenM() != null) {
			arguments.setCodGenM(request.getCodGenM());
		}
		if (request.getCodGenC() != null) {
			arguments.setCodGenC(request.getCodGenC());
		}
		if (request.getCodGenCs() != null) {
			arguments.setCodGenCs(request.getCodGenCs());
		}
		if (request.getTipoDoc() != null) {
			arguments.setTipoDoc(request.getTipoDoc());
		}
		if (request.getCodCentral() != null) {
			arguments.setCodCentral(request.getCodCentral());
		}
		if (request.getCodDoc() != null) {
			arguments.setCodDoc(request.getCodDoc());
		}
		if (request.getFiltrarDoc() != null) {
			arguments.setFiltrarDoc(request.getFiltrarDoc());
		}
		if (request.getIdSecElem() != null) {
			arguments.setIdSecElem(request.getIdSecElem());
		}
		if (request.getFiltrarDepen() != null) {
			arguments.setFiltrarDepen(request.getFiltrarDepen());
		}
		return arguments;
	}

	@Override
	protected Result getResult(ExecuteObject object)
			throws CenBusinessRuleException {
		ICenManEmReportInventoryRangeQueryResult result;

		// Returns whatever executeBusinessImpl stored, so it holds a value only after
		// executeBusiness has run on the same object.
		result = (ICenManEmReportInventoryRangeQueryResult) object
				.getBusinessObject();

		return result;

	} // getResult

	/**
	 * This error code is returned if any exception occurs inside
	 * executeBusiness service
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Shared by all requests and threads of this class and keyed by job key; each value is a
	 * Vector of result rows that buildResult reads.
	 */
	private static Hashtable hshDATOS = new Hashtable();
	/**
	 * TYPE column value that separates this report's thread session rows from those of other
	 * reports.
	 */
	private static String strType = "MAN_INF_ACTGAMA";
}
