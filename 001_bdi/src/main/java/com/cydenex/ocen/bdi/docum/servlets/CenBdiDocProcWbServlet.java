package com.cydenex.ocen.bdi.docum.servlets;

import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumProcWbHelper;
import com.cydenex.ocen.bdi.report.servlets.CenBdiGenReportTemplateServlet;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet encargado de procesar documentos WorkBook requeridos
 * 
 */
public class CenBdiDocProcWbServlet extends HttpServlet {

	/**
	 * Bundle key used, with code -100, for every rejected input in this servlet.
	 */
	private static final String _CORRUPTED_DATA = "CorruptedData";

	// Configure necessary BDI Resource Bundle
	public static final String BDI_RESOURCE_BUNDLE = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";;

	/* Fichero de propiedades */
	private static final String BDI_GENERAL_PROPERTIES_PATH = "ocen.bdi.general.properties";;

	private static final String BDI_PROPERTIES_DB_PROFILE_PATH = "dbProfileName";

	private static final String BDI_PROPERTIES_LAN_PATH = "languageCode";

	private static final String PARAMS_GLOBAL_CTE = "GLOBAL_CTE";

	private static final String PARAMS_ID_DOCUM = "ID_DOCUM";

	private static final String PARAMS_SHEET = "TSHEET";

	private static final String PARAMS_CELL = "TCELL";

	private static final String PARAMS_VALUE = "VALUE";

	/**
	 * GET is routed to POST, so both verbs accept either a query string or an XML body.
	 */
	public void doGet(final HttpServletRequest req, final HttpServletResponse res) throws IOException {
		doPost(req, res);
	}

	public void doPost(final HttpServletRequest req, final HttpServletResponse res) throws IOException {

		// Get Properties File
		final PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties props = null;

		// Database Connection variables
		Connection connBDI = null;

		// Configure necessary BDI Resource Bundle
		ResourceBundle bundle = null;

		// Configure necessary BDI Configuration Variables
		String strBDIProfleName = null;
		String strBDILan = null;
		Locale locale = null;

		// Required Variables
		CenBdiDocumProcWbHelper procWbHelper = null;
		CenBdiGenReportTemplateServlet oExceptionHelper = null;
		ServletOutputStream servletoutputstream = null;

		try {
			// Get Properties
			props = propertiesLoader.getProperties(BDI_GENERAL_PROPERTIES_PATH);
			// BDI Context Variables
			strBDIProfleName = props.getProperty(BDI_PROPERTIES_DB_PROFILE_PATH);

			// If languageCode is missing, new Locale(null) throws NullPointerException, and the
			// locale falls back to Spanish.
			try {
				strBDILan = props.getProperty(BDI_PROPERTIES_LAN_PATH);
				locale = new Locale(strBDILan);
			}
			catch (Exception e) {
				locale = new Locale("es");
			}

			// Get bundle for configured locale
			bundle = ResourceBundle.getBundle(BDI_RESOURCE_BUNDLE, locale);

			// Get connection to DB in order to send server response
			connBDI = Pool.getInstance().getConnection(strBDIProfleName, this.getClass().getName());

			// Check servlet invocation
			if (req.getQueryString() == null) {
				// No query string means an XML body. Any query string, even one without the
				// expected names, selects parameter mode.
				Log.getInstance().trace("Will Check XML");
				// Found pure XML Request
				procWbHelper = procXML(req, bundle);
			}
			else {
				Log.getInstance().trace("Will Check PARAMs");
				procWbHelper = procParams(req, bundle);
			}

			// Delegate Servlet Response
			if (procWbHelper != null) {
				// The helper may use the connection only during this call, because the finally
				// block closes it afterwards.
				Log.getInstance().trace(String.format("Delegate Servlet Response TO: %s", procWbHelper.getClass()));
				procWbHelper.procRequiredWbFromServletRequest(connBDI, res, bundle);
			}
			else {
				Log.getInstance().warning("Unable to retrieve proper Helper Object");
				throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, bundle.getString(_CORRUPTED_DATA));
			}

		}
		catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			try {
				// If the failure came before the bundle was loaded, bundle is null here. That
				// failure lands in the fallback below.
				oExceptionHelper = new CenBdiGenReportTemplateServlet();
				oExceptionHelper.getPageError(res, bundle.getString("noGenerateReport"), Exception_helper.getStackTrace(e), "Report");
			}
			catch (Exception ex) {
				Log.getInstance().warning("Unable to send ERROR response");
				Log.getInstance().error(Exception_helper.getStackTrace(ex));
				try {
					// Last resort: a minimal page written straight to the stream. If the response
					// already holds a writer, this throws and only the log remains.
					servletoutputstream = res.getOutputStream();
					res.setContentType("text/html;charset=iso-8859-15");

					servletoutputstream.println("<html><body>");
					servletoutputstream.println("<div><h3>ERROR FOUND!</h3>");
					// Escape the trace, it may contain request data
					servletoutputstream.println("<p>" + Exception_helper.getStackTrace(e).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p>");
					servletoutputstream.println("</div></body></html>");
					servletoutputstream.flush();
				}
				catch (Exception exo) {
					Log.getInstance().warning("Unable to send GENERIC ERROR response");
					Log.getInstance().error(Exception_helper.getStackTrace(exo));
				}
			}
		}
		finally {
			// Try to close connection
			try {
				// Runs on every path, so the connection is closed after failures too. A failed
				// close is only logged.
				if (connBDI != null && !connBDI.isClosed()) {
					connBDI.close();
				}
			}
			catch (Exception e) {
				Log.getInstance().warning("Unable to free Connection\n" + Exception_helper.getStackTrace(e));
			}
		}
	}

	/**
	 * Method to Process received XML request
	 * 
	 * @param req HttpServletRequest to process
	 * @param bundle Resource bundle for error messages
	 * @throws Exception When necessary information is not found
	 */
	private CenBdiDocumProcWbHelper procXML(final HttpServletRequest req, final ResourceBundle bundle) throws Exception {
		/* Preprocess XML text */
		final CenBdiDocumProcWbHelper helper = new CenBdiDocumProcWbHelper();
		// This helper only pre-processes the body. The helper returned is a fresh instance built
		// by verifyHelperConfig. XML mode never supplies GLOBAL_CTE, so ID_DOCUM is required.
		final ICenbdiDocumProcWbRequest oInterfaceDom = helper.preProcXMLRequest(req.getInputStream());

		// ID_DOCUM
		long lDocum = -1;
		// Remaining Workbook information
		String strSheet = null;
		String strCell = null;
		String strValue = null;

		/* ID DOCUMENTO */
		lDocum = oInterfaceDom.getReport().getIdDocum();
		/* Remaining Workbook information */
		// Target information: Sheet and Cell
		if (oInterfaceDom.getReport().existsTarget()) {
			// Sheet and cell stay null when there is no target, and are then left unset on the
			// helper.
			strSheet = oInterfaceDom.getReport().getTarget().getSheet();
			strCell = oInterfaceDom.getReport().getTarget().getCell();
		}
		// Searched String Value
		strValue = oInterfaceDom.getReport().getValue();

		// Return Parsed Information
		return verifyHelperConfig(null, String.valueOf(lDocum), strSheet, strCell, strValue, bundle);
	}

	/**
	 * Method to Capture PARAMs from Servlet Request
	 * 
	 * @param req HttpServletRequest to process
	 * @param bundle Resource bundle for error messages
	 * @throws Exception When necessary information is not found
	 */
	private CenBdiDocumProcWbHelper procParams(final HttpServletRequest req, final ResourceBundle bundle) throws Exception {
		// GLOBAL_CTE
		String strGlobalCte = null;
		// ID_DOCUM
		String strDocum = null;
		// Remaining Workbook information
		String strSheet = null;
		String strCell = null;
		String strValue = null;

		/* Capture Parameters */
		strGlobalCte = req.getParameter(PARAMS_GLOBAL_CTE);
		// Missing parameters come back null. verifyHelperConfig treats null and empty alike.
		strDocum = req.getParameter(PARAMS_ID_DOCUM);
		strSheet = req.getParameter(PARAMS_SHEET);
		strCell = req.getParameter(PARAMS_CELL);
		strValue = req.getParameter(PARAMS_VALUE);

		// Return Parsed Information
		return verifyHelperConfig(strGlobalCte, strDocum, strSheet, strCell, strValue, bundle);
	}

	/**
	 * Method to verify CenBdiDocumProcWbHelper configuration
	 * 
	 * @param strGlobalCte
	 * @param strDocum
	 * @param strSheet
	 * @param strCell
	 * @param strValue
	 * @return CenBdiDocumProcWbHelper instance ready to process required operation
	 * @throws Exception When there is no necessary information received
	 */
	private CenBdiDocumProcWbHelper verifyHelperConfig(final String strGlobalCte, final String strDocum, final String strSheet, final String strCell,
			final String strValue, final ResourceBundle bundle) throws Exception {
		// Helper Object to return
		final CenBdiDocumProcWbHelper helper = new CenBdiDocumProcWbHelper();

		/* Necessario GLOBAL_CTE o ID_DOCUM y VALUE */
		// ID_DOCUM
		long lDocum = -1;
		// GLOBAL_CTE
		if (strGlobalCte != null && strGlobalCte.length() > 0) {
			// A non-empty GLOBAL_CTE takes precedence. ID_DOCUM is then ignored and the id stays
			// -1.
			helper.setGlobalCte(strGlobalCte);
		}
		/* GLOBAL_CTE no recibido o vacio -> Has de recibir ID_DOCUM */
		else if (strGlobalCte == null || strGlobalCte.length() == 0) {
			/* ID_DOCUM */
			if (strDocum != null && strDocum.length() > 0) {
				try {
					// Text such as "12a" fails here and is rejected as corrupted data, with the
					// raw value in the message.
					lDocum = Long.parseLong(strDocum);
				}
				catch (Exception e) {
					throw new CenBusinessRuleException(-100, "ID_DOCUM [" + strDocum + "]", bundle.getString(_CORRUPTED_DATA));
				}
			}
			else {
				throw new CenBusinessRuleException(-100, "Required Params NOT Found!", bundle.getString(_CORRUPTED_DATA));
			}
		}
		// -1 means no document id. It is always -1 when GLOBAL_CTE was given.
		helper.setIdDocum(lDocum);

		/* Configure Remaining WorkBook Information: Sheet, Cell if exist, String Value to search */
		if (strSheet != null && strSheet.length() > 0) {
			// An empty sheet or cell counts as absent and leaves the helper's value unset.
			helper.setSheetName(strSheet);
		}
		if (strCell != null && strCell.length() > 0) {
			helper.setCell(strCell);
		}
		// VALUE is mandatory in both modes. Without it the request fails even when a document was
		// identified.
		if (strValue != null && strValue.length() != 0) {
			helper.setRequiredCellValue(strValue);
		}
		else {
			Log.getInstance().warning("NO se ha solicitado CELL STRING value");
			throw new CenBusinessRuleException(-100, "EmptyCellStringValue", bundle.getString(_CORRUPTED_DATA));
		}

		// Return Parsed Information
		return helper;
	}
}
