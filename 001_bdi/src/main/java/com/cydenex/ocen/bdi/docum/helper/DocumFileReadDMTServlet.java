/*
 * Serves a document stored in the database as an HTTP response. The content comes from an external
 * repository, found through the record's external code. doGet delegates to doPost. doPost loads
 * the properties, builds the error bundle for the configured locale, borrows a pooled connection
 * and calls readDoc, returning the connection in finally. readDoc turns each failure into a
 * CenBusinessRuleException carrying a bundle message. doPost turns that exception into an HTML
 * error page through returnMessage, which is written only when readDoc did not complete.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DocumFileReadDMTServlet extends HttpServlet {
	/**
	 * Each key is passed both to the exception and to errorBundle.getString for the localized
	 * text.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _CORRUPTED_DATA = "CorruptedData";
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";
	/**
	 * ID_DOCUM carries the numeric record id; DOWNLOAD is checked only for presence, so any value,
	 * even an empty one, selects an attachment disposition.
	 */
	private static final String _PARAM_ID_DOCUM = "ID_DOCUM";
	private static final String _PARAM_DOWNLOAD = "DOWNLOAD";

	private static final String _BLANK = "";
	/**
	 * Property names in the file named below: dbProfile picks the pool profile, and languageCode
	 * and countryCode build the Locale for the error bundle.
	 */
	private static final String _CTE_DB = "dbProfile";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _CTE_COUNTRY_CODE = "countryCode";
	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZFILEPROPERTIES = "ocen.bdi.docum.CenBdiDocFiles.properties";
	/**
	 * Passed with the profile both when taking and when freeing the pooled connection, so the two
	 * calls use the same key.
	 */
	private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.docum.helper.DocumFileReadDMTServlet";

	/**
	 * Error page template, read relative to the configured reports URL, followed by the
	 * placeholder keys filled into it.
	 */
	private static final String _REPORT_ERROR = "GetBlobWithError.htm";
	private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
	private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
	private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

	/**
	 * @see javax.servlet.http.HttpServlet#doGet()
	 * @param req HttpServletRequest El request.
	 * @param res HttpServletResponse El response.
	 * @throws IOException
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
		// GET and POST are handled identically, so the id and the download flag may come from the
		// query string or from a form body.
		doPost(req, res);
	}

	/**
	 * Obtenemos en texto informativo con los valores de las distintas propiedades o atributos de esta clase.
	 * @return java.lang.String Texto informativo.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 *
	 * @see javax.servlet.http.HttpServlet#doPost()
	 * @param req HttpServletRequest El request.
	 * @param res HttpServletResponse El response.
	 * @throws IOException
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
		Pool refPool = null;
		Connection conn = null;
		// Final and empty, so the error page's NAME_FILE placeholder is always blank.
		final String str_nameFile = _BLANK;
		Properties propiedades = null;
		ResourceBundle errorBundle = null;
		String profileDb = null;
		// Error details are collected here and the page is written after finally, so the
		// connection is already back in the pool when the error HTML is rendered.
		boolean boo_got_error = false;
		String str_message = " ";
		String str_extendedMessage = " ";
		try {
			// Get Properties
			propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
			profileDb = propiedades.getProperty(_CTE_DB);
			// The Locale comes from configuration, not from the request, so every client sees
			// error text in the same language.
			errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
				new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));

			refPool = Pool.getInstance();
			conn = refPool.getConnection(profileDb, _PROCESSNAME);

			// On success readDoc has already written and closed the output stream; nothing more is
			// written here.
			readDoc(res, req, conn, errorBundle);
		} catch (CenBusinessRuleException bex) {
			boo_got_error = true;
			str_message = bex.getErrorDescription();
			str_extendedMessage = bex.getExtendedErrorDescription();
		} catch (Exception ex) {
			// Covers failures outside readDoc, such as loading properties or getting a connection;
			// the text is the generic bundle message and the stack trace becomes the extended
			// message.
			boo_got_error = true;
			str_message = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			str_extendedMessage = Exception_helper.getStackTrace(ex);
		} finally {
			// Runs on success and failure alike so the borrowed connection is returned.
			refPool.freeConnection(profileDb, _PROCESSNAME, conn);
		}
		if (boo_got_error) {
			returnMessage(res, str_message, str_extendedMessage, str_nameFile);
		}
	}

	/**
	 * Recupera de Documentum el contenido del documento solicitado y lo escribe en la respuesta.
	 * @param res
	 * @param req
	 * @param conn
	 * @param errorBundle
	 * @throws CenBusinessRuleException
	 */
	private static void readDoc(HttpServletResponse res, HttpServletRequest req, Connection conn,
		ResourceBundle errorBundle) throws CenBusinessRuleException {

		long lon_id_docum = 0L;
		CenbdtDocumentos pDocum = null;
		ServletOutputStream out = null;
		String str_name = null;
		try {
			// Obtenemos el id del Documento seleccionado
			String str_id_docum = req.getParameter(_PARAM_ID_DOCUM);
			// A missing or blank id fails with CorruptedData before any database access.
			if (str_id_docum == null || (str_id_docum.trim()).equals("")) {
				throw new CenBusinessRuleException(-100,
					_CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
			}
			try {
				// ID_DOCUM=42 gives 42L, while " 42" passes the blank check above but fails here,
				// because the value is not trimmed, and also yields CorruptedData.
				lon_id_docum = Long.parseLong(str_id_docum);
			} catch (NumberFormatException nex) {
				throw new CenBusinessRuleException(-100,
					_CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA), Exception_helper.getStackTrace(nex));
			}
			// Recuperar Doc por ID. Obtenemos el ID_DOCUM
			pDocum = CenbdtDocumentos.read(conn, lon_id_docum);

			// Recuperar el contenido del Documento Documentum
			String idDMT_docum = pDocum.getCodExterno();
			if (idDMT_docum == null || (idDMT_docum.trim()).equals("")) {
				throw new CenBusinessRuleException(-100,
					_CEN_ERR_FILE_NOT_FOUND, errorBundle.getString(_CEN_ERR_FILE_NOT_FOUND));
			}
			MimetypesFileTypeMap map = new MimetypesFileTypeMap();

			CenBdiDocumentumInfo docData = CenBdiDocumentumAgent.retrieveDocumentById(idDMT_docum);
			// The response file name is built from the repository's name and extension; an empty
			// result is also FileNotFound.
			str_name = CenBdiDmtHelper.dmtGetNombre(docData.getName(), docData.getExtension());
			if (str_name == null || str_name.equals("")) {
				throw new CenBusinessRuleException(-100,
					_CEN_ERR_FILE_NOT_FOUND, errorBundle.getString(_CEN_ERR_FILE_NOT_FOUND));
			}

			// The content type is looked up from the lower-cased name's extension in the default
			// MIME table, so report.PDF is matched as report.pdf.
			res.setContentType(map.getContentType(str_name.toLowerCase()));

			// The name goes between quotes unchanged; attachment asks the browser to save the
			// file, inline to display it.
			if (req.getParameter(_PARAM_DOWNLOAD) != null) {
				res.setHeader("Content-Disposition", "attachment; filename=\"" + str_name + "\"");
			} else {
				res.setHeader("Content-Disposition", "inline; filename=\"" + str_name + "\"");
			}

			// Content type and headers must be set before the stream is obtained and written,
			// because writing commits the response.
			out = res.getOutputStream();
			out.write(docData.getContent());
		} catch (CenBusinessRuleException bex) {
			// Rethrown unchanged so the specific message built above is not replaced by the
			// generic one below.
			throw bex;
		} catch (SQLException sex) {
			throw new CenBusinessRuleException(-100,
				_CEN_ERR_OPERATING_DB, errorBundle.getString(_CEN_ERR_OPERATING_DB),
				Exception_helper.getStackTrace(sex));
		} catch (Exception nex) {
			// Any other failure, including an I/O error while writing the bytes, is logged and
			// mapped to ErrorWhileExecutingMethod.
			Log.getInstance().trace(
				"Error no esperado al recuperar contenido de Documentum:" + Exception_helper.getStackTrace(nex));
			throw new CenBusinessRuleException(-100,
				_ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
				Exception_helper.getStackTrace(nex));
		} finally {
			// Cierre recursos del bloque
			if (out != null) {
				// Flush and close run even after a failure; their errors are only logged so they
				// do not replace the exception already being thrown.
				try {
					out.flush();
					out.close();
				} catch (IOException nex) {
					Log.getInstance().trace(Exception_helper.getStackTrace(nex));
				}
			}
		}
	}

	/**
	 * Generates an error page.
	 * @param res HttpServletResponse The response object to write the message.
	 * @param str_message String The message to display.
	 * @param str_extendedMessage extended message
	 * @param str_nameFile String Name of the file generating the exception.
	 * @throws IOException the exception
	 */
	private static void returnMessage(HttpServletResponse res, String str_message,
		String str_extendedMessage, String str_nameFile) throws IOException {
		PrintWriter out = null;
		String str_reportOut = null;
		// Holds the values substituted into the template's placeholders.
		Hashtable datos = new Hashtable(10);
		Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
		String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();
		String str_extendedMessageOneLine = null;

		// Datos para la pagina HTML generada
		datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);
		Log.getInstance().trace(str_message + "||" + str_extendedMessage);
		str_reportOut = _REPORT_ERROR;
		datos.put(_PARAM_REPORT_MESSAGE, str_message);
		// Line separators in the stack trace become spaces so the extended message fits on one
		// line of the page.
		str_extendedMessageOneLine = String_helper.replace(str_extendedMessage, System.getProperty("line.separator"), " ");
		datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);
		res.setContentType("text/html");
		try {
			// Autoflush is on, so each println from the template renderer reaches the client right
			// away.
			out = new PrintWriter(res.getOutputStream(), true);
			my_Od_Text_Analisis.setPathHtml(str_path);
			// A malformed template URL is logged and not rethrown, so the caller receives no
			// exception for it.
			my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut, out, datos);
		} catch (MalformedURLException mex) {
			Log.getInstance().error(Exception_helper.getStackTrace(mex));
		} finally {
			// Closing the writer also closes the response output stream.
			out.close();
		}
	}
}
