/*
 * Serves a report export over HTTP as either an Excel or a PDF download. GET and POST share one
 * path: doPost picks the format from the type_export parameter, sets no-cache headers and the
 * content type, and reads the database profile and locale from property nodes. It then borrows a
 * pooled connection with auto-commit off and hands it to getExcel or getPdf, which pass the
 * idReport, fechaIni and fechaFin parameters to CenEmiJasperReportHelper and stream the returned
 * bytes to the client. A failure ends in returnMessage, which renders an HTML error template in
 * place of the file, and a connection once obtained is committed and returned to the pool.
 */
package com.cydenex.ocen.emi.reports.servlets;

import com.cydenex.ocen.emi.reports.domain.CenEmiJasperReportHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Servlet para el exportar a excel o Pdf */
public class CenEmiJasperReportServlet extends HttpServlet {

    /**
     * Resource bundle key for the user-facing error text shown by getExcel and getPdf.
     */
    private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";

    /**
     * Property node that holds the database profile name under the _CTE_DB key.
     */
    private static final String _SZFILEPROPERTIESGENERAL = "ocen.emi.general";

    private static final String _CTE_DB = "dbProfileName";

    //prop para el path de recursos

    private static final String _FILEPROPERTIES = "ocen.emi.CenEmiJasperReportServlet";

    /**
     * Language and country keys read from the _FILEPROPERTIES node to choose the locale of the
     * error bundle.
     */
    private static final String _LANG_CODE = "languageCode";

    private static final String _COUNTRY_CODE = "countryCode";

    
    /**
     * Base name of the resource bundle loaded for that locale.
     */
    private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenEmiResourceBundle";

    /**
     * Keys of the values handed to the error template in returnMessage.
     */
    private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

    /**
     * Error template file, resolved against the configured reports URL.
     */
    private static final String _REPORT_ERROR = "GetBlobWithErrorReport.htm";

    private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";

    private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";

    /** Creates a new instance of CenEmiJasperReportServlet
     */
    public CenEmiJasperReportServlet() {
        super();
    }

    /** doGet method of the servlet.
     * This method is called when a form has its tag value method equals to get.
     * 
     * @param req the request send by the client to the server
     * @param res the response send by the server to the client
     * @throws IOException if an error occurred
     */
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        doPost(req, res);
    }

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        Pool refPool = null;
        Connection conn = null;
        // Stays empty and is passed to the error template as the file name.
        final String strNameFile = "";
        // Indica si se produce error sin generar Excel
        boolean booGotError = false;
        // Mensaje de error
        String strMessage = " ";
        String strExtendedMessage = " ";
        boolean excel = true;
        ResourceBundle errorBundle = null;
        String profileDb = null;
        String strLanguage = null;
        String strCountry = null;
        try {
            final String typeExport = req.getParameter("type_export");
            // Excel is the default. Only the exact value PDF selects PDF, so any other value,
            // including lower-case pdf, yields Excel. A missing parameter makes compareTo throw,
            // and the catch below turns that into the error page.
            if (typeExport.compareTo("PDF") == 0) {
                excel = false;
            }
            final String strArchivo = "Report";
            // Headers are set before any output is written, because they cannot change once the
            // body has started.
            res.setHeader("expires", "0");
            res.setHeader("Pragma", "public");
            res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
            res.setHeader("max-age", "0");
            if (excel) {
                res.setContentType("application/vnd.ms-excel");
                res.setHeader("Content-Disposition", "inline; filename=\"" + strArchivo + ".xls\"");
            } else {
                res.setContentType("application/pdf");
                res.setHeader("Content-Disposition", "inline; filename=\"" + strArchivo + ".pdf\"");
            }
            //-- pillo unas propiedades, idioma y proyecto db
            profileDb = Properties_helper.getPropertyFromNode(_SZFILEPROPERTIESGENERAL, _CTE_DB);
            strLanguage = Properties_helper.getPropertyFromNode(_FILEPROPERTIES, _LANG_CODE);
            strCountry = Properties_helper.getPropertyFromNode(_FILEPROPERTIES, _COUNTRY_CODE);
            // The bundle supplies the localized error texts used by getExcel and getPdf.
            errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(strLanguage, strCountry));
            //-- recojo una conexion
            refPool = Pool.getInstance();
            conn = refPool.getConnection(profileDb, this.getClass().getName());
            // With auto-commit off, anything the helper does through this connection becomes
            // permanent only at the commit in the finally block.
            conn.setAutoCommit(false);
            if (excel) {
                getExcel(res, req, errorBundle, conn);
            } else {
                getPdf(res, req, errorBundle, conn);
            }
        } catch (final Exception ex) {
            // Failures that reach here leave strMessage as a single space, so the error page shows
            // only the stack trace.
            ex.printStackTrace();
            booGotError = true;
            strExtendedMessage = Exception_helper.getStackTrace(ex);
        } finally {
            // Solo hay conexion que cerrar si se llego a obtener
            if (conn != null) {
                try {
                    //-- escribo un commit
                    conn.commit();
                } catch (final SQLException ex) {
                    ex.printStackTrace();
                    booGotError = true;
                    strExtendedMessage = Exception_helper.getStackTrace(ex);
                }
                // The connection goes back to the pool under the same profile and caller name used
                // to borrow it, even if the commit failed.
                refPool.freeConnection(profileDb, this.getClass().getName(), conn);
                conn = null;
            }
        }
        // The error page is written only after the connection has been released.
        if (booGotError) {
            returnMessage(res, strMessage, strExtendedMessage, strNameFile);
        }
    }

    /**
     * Failures inside are caught and reported here through returnMessage with the localized text,
     * so they do not reach the catch in doPost.
     */
    private void getExcel(HttpServletResponse res, HttpServletRequest req, ResourceBundle errorBundle, Connection conn) throws Exception {
        //-- Variables de ejecucion
        // Indica si se produce error sin generar Excel
        boolean booGotError = false;
        // Mensaje de error
        String strMessage = " ";
        String strExtendedMessage = " ";
        final String strNameFile = "";
        final ServletOutputStream servletOutputStream = res.getOutputStream();
        byte[] bytes = null;
        try {
            final String idReport = req.getParameter("idReport");
            final String dateBegin = req.getParameter("fechaIni");
            final String dateEnd = req.getParameter("fechaFin");
            final CenEmiJasperReportHelper helper = new CenEmiJasperReportHelper();
            // The helper receives the raw request strings, which are null for any missing
            // parameter.
            bytes = helper.getExcel(conn, errorBundle, idReport, dateBegin, dateEnd);
            // The stream is closed after the write, so nothing else can be added to a successful
            // export.
            servletOutputStream.write(bytes, 0, bytes.length);
            servletOutputStream.flush();
            servletOutputStream.close();
        } catch (final Exception nex) {
            nex.printStackTrace();
            booGotError = true;
            strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            strExtendedMessage = Exception_helper.getStackTrace(nex);
        }
        if (booGotError) {
            returnMessage(res, strMessage, strExtendedMessage, strNameFile);
        }
    }

    /**
     * Works the same way as getExcel, but asks the helper for PDF bytes instead.
     */
    private void getPdf(HttpServletResponse res, HttpServletRequest req, ResourceBundle errorBundle, Connection conn) throws Exception {
        //-- Variables de ejecucion
        // Indica si se produce error sin generar Excel
        boolean booGotError = false;
        // Mensaje de error
        String strMessage = " ";
        String strExtendedMessage = " ";
        final String strNameFile = "";
        final ServletOutputStream servletOutputStream = res.getOutputStream();
        byte[] bytes = null;
        try {
            final String idReport = req.getParameter("idReport");
            final String dateBegin = req.getParameter("fechaIni");
            final String dateEnd = req.getParameter("fechaFin");
            final CenEmiJasperReportHelper helper = new CenEmiJasperReportHelper();
            bytes = helper.getPdf(conn, errorBundle, idReport, dateBegin, dateEnd);
            servletOutputStream.write(bytes, 0, bytes.length);
            servletOutputStream.flush();
            servletOutputStream.close();
        } catch (final Exception nex) {
            nex.printStackTrace();
            booGotError = true;
            strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            strExtendedMessage = Exception_helper.getStackTrace(nex);
        }
        if (booGotError) {
            returnMessage(res, strMessage, strExtendedMessage, strNameFile);
        }
    }

    /**
     * @param res
     * @param strMessage
     * @param strExtendedMessage
     * @param strNameFile
     * @throws IOException
     */
    private static void returnMessage(HttpServletResponse res, String strMessage, String strExtendedMessage, String strNameFile) throws IOException {
        // Renders the HTML error page. The file name, short message and extended message go into a
        // table keyed by the _PARAM_ constants, and Od_Text_Analisis fills the _REPORT_ERROR
        // template under the reports URL and writes it to the response.
        PrintWriter out = null;
        String strReportOut = null;
        final Hashtable datos = new Hashtable(10);
        final Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
        final String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
        String strExtendedMessageOneLine = null;
        datos.put(_PARAM_REPORT_NAME_FILE, strNameFile);
        // Both messages are traced to the log before the page is built.
        Log.getInstance().trace(strMessage + "||" + strExtendedMessage);
        strReportOut = _REPORT_ERROR;
        datos.put(_PARAM_REPORT_MESSAGE, strMessage);
        // El mensaje extendido se pasa al informe en una sola linea
        strExtendedMessageOneLine = String_helper.replace(strExtendedMessage, System.getProperty("line.separator"), " ");
        datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, strExtendedMessageOneLine);
        // Sets the content type to HTML for the error page.
        res.setContentType("text/html");
        try {
            out = new PrintWriter(res.getOutputStream(), true);
            myOdTextAnalisis.setPathHtml(strPath);
            myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);
        } catch (final MalformedURLException mex) {
            Log.getInstance().error(Exception_helper.getStackTrace(mex));
        } finally {
            // Closing the writer also closes the response output stream beneath it.
            out.close();
        }
    }
}
