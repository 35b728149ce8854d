/*
 * Streams a Jasper report built by CenMamJasperReportHelper to the browser as an inline Excel or
 * PDF file, or an HTML error page when generation fails. doGet and doPost share one path. doPost
 * sets cache and content headers, reads the database profile and locale from properties, and opens
 * a pooled connection with autocommit off. It hands that connection to getExcel or getPdf, which
 * read the report parameters and write the helper's bytes to the response. On failure they call
 * returnMessage, which fills an HTML template through Od_Text_Analisis, and doPost's finally block
 * commits the connection and returns it to the pool.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.mam.reports.domain.CenMamJasperReportHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.Properties_helper;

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

/**
 * Servlet que genera un informe jasper y lo saca al explorador, permitiendo abrirlo o guardarlo de forma directa
 * 
 */

public class CenMamJasperReportServlet extends HttpServlet {

    private static final long serialVersionUID = 4676901827602296538L;

    /**
     * Bundle key for the text shown to the user on any failure other than a
     * CenBusinessRuleException.
     */
    private final static String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";

    // Propiedades
    private final static String _SZFILEPROPERTIESGENERAL = "ocen.medioambiente.general";
    /**
     * Key read from the general node; its value names the connection pool profile.
     */
    private final static String _CTE_DB = "dbProfileName";

    /**
     * Node holding the language and country codes that build the locale of the error bundle.
     */
    private final static String _FILEPROPERTIES = "ocen.medioambiente.CenMamJasperReportServlet";
    private final static String _LANG_CODE = "languageCode";
    private final static String _COUNTRY_CODE = "countryCode";

    // Nombre de fichero de parametro de cara al report
    private final static String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

    /**
     * HTML template, resolved against the configured reports URL, that returnMessage fills to draw
     * the error page.
     */
    private final static String _REPORT_ERROR = "GetBlobWithErrorReport.htm";
    /**
     * Template parameters: returnMessage puts the user message under DES_ERROR and always a single
     * space under EXTENDED_ERROR.
     */
    private final static String _PARAM_REPORT_MESSAGE = "DES_ERROR";
    private final static String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";

    /**
     * GET requests take exactly the same path as POST, so the report parameters may come from the
     * query string or a form body.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        doPost(req, res);
    }

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {

        Pool refPool = null;
        java.sql.Connection conn = null;

        // Never changed in this method, so returnMessage always gets an empty NAME_FILE from here.
        String strNameFile = "";

        boolean booGotError = false;
        String strMessage = " ";
        String strExtendedMessage = " ";
        boolean excel = true;

        ResourceBundle errorBundle = null;
        String profileDb = null;
        String strLanguage = null;
        String strCountry = null;

        try {
            String typeExport = req.getParameter("type_export");
            // Only an exact, case-sensitive match on "PDF" selects PDF; any other value, "pdf"
            // included, gives the Excel export.
            if (typeExport.compareTo("PDF") == 0) {
                excel = false;
            }

            String strArchivo = "Report";

            // Seteo de la respuesta.

            res.setHeader("expires", "0");
            // Headers are set before any body is written, because headers added after the response
            // is committed are ignored.
            res.setHeader("Pragma", "public");
            res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
            res.setHeader("max-age", "0");

            // The content type and the Report.xls or Report.pdf file name follow the same flag
            // that later picks getExcel or getPdf; returnMessage replaces the type with text/html
            // on failure.
            if (excel) {
                res.setContentType("application/vnd.ms-excel");
                res.setHeader("Content-Disposition", "inline; filename=\"" + strArchivo + ".xls\"");
            } else {
                res.setContentType("application/pdf");
                res.setHeader("Content-Disposition", "inline; filename=\"" + strArchivo + ".pdf\"");
            }

            // Obtiene el nombre del perfil
            // de la base de datos

            profileDb = Properties_helper.getPropertyFromNode(_SZFILEPROPERTIESGENERAL, _CTE_DB);

            // Obtencion del designator
            strLanguage = Properties_helper.getPropertyFromNode(_FILEPROPERTIES, _LANG_CODE);
            strCountry = Properties_helper.getPropertyFromNode(_FILEPROPERTIES, _COUNTRY_CODE);
            // The locale comes from server configuration, not from the request, so every client
            // gets error texts in the same language.
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(
                    strLanguage, strCountry));

            refPool = Pool.getInstance();
            // The pool key is the profile name plus this class name, and freeConnection below must
            // receive the same pair.
            conn = refPool.getConnection(profileDb, this.getClass().getName());

            // With autocommit off, anything the helper writes to the database persists only
            // through the commit in the finally block.
            conn.setAutoCommit(false);

            // getExcel and getPdf catch Throwable around report generation themselves, so the
            // catch below mostly sees earlier failures, such as a missing property or no
            // connection, plus IOExceptions from getOutputStream or from their own error page.
            if (excel)
                getExcel(res, req, errorBundle, conn);
            else
                getPdf(res, req, errorBundle, conn);

        } catch (Exception ex) {
            ex.printStackTrace();
            booGotError = true;
            strExtendedMessage = Exception_helper.getStackTrace(ex);

        } finally {
            try {
                if (conn != null) {
                    // The commit also runs on the error path, so whatever the helper wrote before
                    // failing is kept.
                    conn.commit();
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
                booGotError = true;
                strExtendedMessage = Exception_helper.getStackTrace(ex);
            }

            if (conn != null) {
                refPool.freeConnection(profileDb, this.getClass().getName(), conn);
            }
            conn = null;

        }

        // strMessage is still " " on this path, and returnMessage only logs the stack trace, so the
        // error page shows no detail.
        if (booGotError) {
            returnMessage(res, strMessage, strExtendedMessage, strNameFile);
        }

    }

    /**
     * This reads type_report, date_begin, date_end, node and des and passes them unchanged to the
     * helper. Failures inside the try are reported here rather than rethrown. Business-rule errors
     * show their own descriptions; any other failure shows the bundle's generic text, and the
     * stack trace is only logged.
     */
    private void getExcel(HttpServletResponse res, HttpServletRequest req, ResourceBundle errorBundle,
            java.sql.Connection conn) throws Exception {

        boolean booGotError = false;
        String strMessage = " ";
        String strExtendedMessage = " ";
        String strNameFile = "";

        // OutputStream sale para generar el fichero
        ServletOutputStream servletOutputStream = res.getOutputStream();

        byte[] bytes = null;

        try {

            String idTypeReport = req.getParameter("type_report");
            String dateBegin = req.getParameter("date_begin");
            String dateEnd = req.getParameter("date_end");
            String node = req.getParameter("node");
            String descripcion = req.getParameter("des");

            CenMamJasperReportHelper helper = new CenMamJasperReportHelper();
            bytes = helper.getExcel(conn, errorBundle, idTypeReport, dateBegin, dateEnd, node, descripcion);

            // The whole report is held in memory as one array and written in one call; a null
            // array ends in the generic-error branch below.
            servletOutputStream.write(bytes, 0, bytes.length);
            servletOutputStream.flush();
            // Closing the stream ends the response body, so nothing more can be sent after a
            // successful write.
            servletOutputStream.close();

        } catch (CenBusinessRuleException bex) {
            bex.printStackTrace();
            booGotError = true;
            strMessage = bex.getErrorDescription();
            strExtendedMessage = bex.getExtendedErrorDescription();

        } catch (Exception nex) {
            nex.printStackTrace();
            booGotError = true;
            strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            strExtendedMessage = Exception_helper.getStackTrace(nex);

        } catch (Throwable nex) {
            nex.printStackTrace();
            booGotError = true;
            strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            strExtendedMessage = Exception_helper.getStackTrace(nex);
        }

        // Mando mensaje de error
        if (booGotError) {
            // returnMessage asks for the output stream again; the servlet API allows repeated
            // getOutputStream calls, so this works after the call above.
            returnMessage(res, strMessage, strExtendedMessage, strNameFile);
        }

    }

    /**
     * Mirrors getExcel step for step, reading the same five request parameters and handling errors
     * the same way, but calls helper.getPdf; a change to one method usually belongs in both.
     */
    private void getPdf(HttpServletResponse res, HttpServletRequest req, ResourceBundle errorBundle,
            java.sql.Connection conn) throws Exception {

        boolean booGotError = false;
        String strMessage = " ";
        String strExtendedMessage = " ";
        String strNameFile = "";

        // OutputStream sale para generar el fichero
        ServletOutputStream servletOutputStream = res.getOutputStream();

        byte[] bytes = null;

        try {

            String idTypeReport = req.getParameter("type_report");
            String dateBegin = req.getParameter("date_begin");
            String dateEnd = req.getParameter("date_end");
            String node = req.getParameter("node");
            String descripcion = req.getParameter("des");

            CenMamJasperReportHelper helper = new CenMamJasperReportHelper();
            bytes = helper.getPdf(conn, errorBundle, idTypeReport, dateBegin, dateEnd, node, descripcion);

            servletOutputStream.write(bytes, 0, bytes.length);
            servletOutputStream.flush();
            servletOutputStream.close();

        } catch (CenBusinessRuleException bex) {
            bex.printStackTrace();
            booGotError = true;
            strMessage = bex.getErrorDescription();
            strExtendedMessage = bex.getExtendedErrorDescription();

        } catch (Exception nex) {
            nex.printStackTrace();
            booGotError = true;
            strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            strExtendedMessage = Exception_helper.getStackTrace(nex);

        } catch (Throwable nex) {
            nex.printStackTrace();
            booGotError = true;
            strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            strExtendedMessage = Exception_helper.getStackTrace(nex);
        }

        // Mando mensaje de error
        if (booGotError) {
            returnMessage(res, strMessage, strExtendedMessage, strNameFile);
        }

    }

    // Manda un mensaje al report de error para que lo pinte
    private static void returnMessage(HttpServletResponse res, String strMessage, String strExtendedMessage,
            String strNameFile) throws IOException {

        PrintWriter out = null;
        String strReportOut = null;
        Hashtable datos = new Hashtable(10);
        Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
        // The template base path is the configured reports URL, trimmed, and setPathHtml below
        // points the interpreter at it.
        String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();

        datos.put(_PARAM_REPORT_NAME_FILE, strNameFile);
        // Both texts go to the trace log joined by "||", so a message M with trace T is logged as
        // M||T.
        Log.getInstance().trace(strMessage + "||" + strExtendedMessage);

        strReportOut = _REPORT_ERROR;
        datos.put(_PARAM_REPORT_MESSAGE, strMessage);
        // The extended message, which may hold a stack trace, is only written to the log above
        // and is not placed in the page sent to the client.
        datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, " ");

        // Replaces the Excel or PDF content type set in doPost; this only takes effect while the
        // response is not yet committed.
        res.setContentType("text/html");

        try {

            // Wraps the output stream instead of calling getWriter, since getWriter throws
            // IllegalStateException once getOutputStream has been used, as getExcel and getPdf do;
            // autoflush is on.
            out = new PrintWriter(res.getOutputStream(), true);
            myOdTextAnalisis.setPathHtml(strPath);

            // Reads the template relative to the path set above and writes it to out, with datos
            // supplying the parameter values.
            myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);

        } catch (MalformedURLException mex) {
            // A bad reports URL is logged, not rethrown, so callers never learn that the error
            // page failed.
            Log.getInstance().error(Exception_helper.getStackTrace(mex));
            return;

        } finally {
            // Closing the writer also closes the servlet output stream under it, ending the
            // response.
            out.close();
        }

    }

}
