/*
 * Servlet that produces the hydrocarbon fiscal book from an XML document posted in the request
 * body, either streamed back as a file or e-mailed to configured recipients. GET is routed to
 * POST, which builds a file name from the request's central or group and date range, sets download
 * headers and calls getExcel. getExcel and getPdf each take a pooled connection, parse the body,
 * hand the DOM to CenCmbJasperReportHelper, and always roll back and free the connection at the
 * end. returnMessage renders an HTML template page from the configured reports URL, used for
 * e-mail outcomes and for any exception caught in doPost.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoConceptos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoDestinatarios;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbJasperReportHelper;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbCalculateSIEInformation;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CenCmbJasperFiscalReportServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /**
     * Keys and template names shared with returnMessage: the first three constants fill the
     * template's placeholder map, and the two file names choose the success or error page.
     */
    private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";
    private static final String _REPORT_ERROR = "GetBlobWithErrorReport.htm";
    private static final String _REPORT_SUCCESS = "SendFileSuccessReport.htm";
    private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
    private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";


    /**
     * GET and POST share one path, so query-string parameters behave the same as form parameters.
     */
    public void doGet( HttpServletRequest req, HttpServletResponse res ) throws IOException {
        doPost( req, res );
    }

    public String toString() {
        return ObjectAnalyzer.toString( this, false, true );
    }

    @SuppressWarnings("deprecation")
    public void doPost( HttpServletRequest req, HttpServletResponse res ) throws IOException {

        String strNameFile = "";
        boolean booGotError = false;
        // Stays a single space on the error path, so the error page always gets a blank short
        // message and the stack trace as the extended one.
        String strMessage = " ";
        String strExtendedMessage = " ";
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
        Date fechaDesde;
        Date fechaHasta;
        String strArchivo;

        try {

            //Generar parametro
            String centralName = req.getParameter("centralName");
            fechaDesde = new java.sql.Date(formatter.parse(req.getParameter("fechaDesde")).getTime());
            fechaHasta = new java.sql.Date(formatter.parse(req.getParameter("fechaHasta")).getTime());
            String coma;

            String groupName = req.getParameter("groupName");
            String dateReport = "";

            // When samemonth is false, one label is appended per pass, advancing fechaDesde with
            // calculaFecha from its first day until compareDate yields neither -1 nor 0. The first
            // label has no prefix and later ones are prefixed by ", ", so three passes give "A, B,
            // C".
            if (!CenCmbDate.samemonth(fechaDesde, fechaHasta)) {
                coma = "";
                while (CenCmbDate.compareDate(fechaDesde, fechaHasta) == -1 || CenCmbDate.compareDate(fechaDesde, fechaHasta) == 0) {
                    dateReport += coma + CenCmbDate.getDateString(CenCmbDate.firstDay(fechaDesde), "MM-yyyy");
                    fechaDesde = CenCmbDate.calculaFecha(CenCmbDate.firstDay(fechaDesde), "MEN", 1);
                    coma = ", ";
                }
            } else {
                dateReport = CenCmbDate.getDateString(CenCmbDate.firstDay(fechaDesde), "MM-yyyy");
            }
            //Generar nombre archivo
            strArchivo = "Libro Fiscal de Hidrocarburos " + centralName + " " + dateReport;

            // A non-empty groupName replaces the central name, with two spaces before the dates:
            // group "G" and dates "D" give "Libro Fiscal de Hidrocarburos G  D".
            if (groupName != null && !groupName.equals("")) {
                strArchivo = "Libro Fiscal de Hidrocarburos " + groupName + "  " + dateReport;
            }

            // Headers are set before getExcel writes the body, since they must precede any output;
            // the file is announced as .xls inline.
            res.setHeader("expires", "0");
            res.setHeader("Pragma", "public");
            res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
            res.setHeader("max-age", "0");
            res.setContentType("application/vnd.ms-excel");
            res.setHeader("Content-Disposition", "inline; filename=" + strArchivo + ".xls");
            // Only the spreadsheet path is reached from doPost.
            getExcel(res, req);
        } catch (Exception ex) {
            ex.printStackTrace();
            booGotError = true;
            strExtendedMessage = Exception_helper.getStackTrace(ex);
        }

        // Success produces no message here: getExcel has already written either the file bytes or
        // its own result page.
        if (booGotError) {
            returnMessage (res, strMessage, strExtendedMessage, strNameFile, false);
        }
    }

    // Doubles single quotes so the value can be embedded in a quoted SQL literal
    private static String escapeSql(String value) {
        // For example O'Brien becomes O''Brien; null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Same request flow as getExcel but with a single fixed template and a PDF result. No sheet
     * names are collected.
     */
    @SuppressWarnings("unchecked")
    private void getPdf (HttpServletResponse res, HttpServletRequest req)
    throws IOException, ParserConfigurationException,
    SQLException, BusinessRuleException, ParseException, SAXException {

        Document document = null;
        ServletOutputStream servletOutputStream = res.getOutputStream();
        byte [] bytes = null;
        Pool dbPool = null;
        Connection conn = null;
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
        Date fechaDesde;
        Date fechaHasta;

        try {
            ResourceBundle errorBundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    req.getLocale());

            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());

            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // External general and parameter entities and external DTD loading are switched off
            // before the request body is parsed.
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            documentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();

            String send = req.getParameter("send");
            String centralId = req.getParameter("centralId");
            String centralName = req.getParameter("centralName");
            fechaDesde = new java.sql.Date(formatter.parse(req.getParameter("fechaDesde")).getTime());
            fechaHasta = new java.sql.Date(formatter.parse(req.getParameter("fechaHasta")).getTime());
            String groupName = req.getParameter("groupName");

            document = docBuilder.parse(req.getInputStream());

            CenCmbJasperReportHelper cenCmbJasperReportHelper = new CenCmbJasperReportHelper();

            // send "0" streams the PDF bytes and closes the stream; send "1" mails them instead;
            // any other value writes nothing. A missing send parameter fails here with a
            // NullPointerException.
            if (send.equals("0")) {
                bytes = cenCmbJasperReportHelper.generarInformePdf (document,
                        "InformeFiscaldeHidrocarburos.jasper",
                        "content/librofiscal/combustible/registro",
                                req.getLocale());
                servletOutputStream.write(bytes, 0, bytes.length);
                servletOutputStream.flush();
                servletOutputStream.close();
            } else if (send.equals("1")) {
                //Enviar por correo electrónico
                List lstDestinatarios = new ArrayList();
                String coma = "";
                String dateReport = "";
                if (!CenCmbDate.samemonth(fechaDesde, fechaHasta)) {
                    while (CenCmbDate.compareDate(fechaDesde, fechaHasta) == -1 || CenCmbDate.compareDate(fechaDesde, fechaHasta) == 0) {
                        dateReport += coma + CenCmbDate.getDateString(CenCmbDate.firstDay(fechaDesde), "MM-yyyy");
                        fechaDesde = CenCmbDate.calculaFecha(CenCmbDate.firstDay(fechaDesde), "MEN", 1);
                        coma = ", ";
                    }
                } else {
                    dateReport = CenCmbDate.getDateString(CenCmbDate.firstDay(fechaDesde), "MM-yyyy");
                }

                String subject = "Libro Fiscal de Hidrocarburos " + centralName + " " + dateReport;
                String message = "Adjunto se envía el Libro Fiscal de Hidrocarburos de la central " + centralName + " del mes " + dateReport + ".";

                if (groupName != null && !groupName.equals("")) {
                    subject = "Libro Fiscal de Hidrocarburos " + groupName + "  " + dateReport;
                    message = "Adjunto se envía el Libro Fiscal de Hidrocarburos de " + groupName + " del mes " + dateReport + ".";
                }

                errorBundle = ResourceBundle.getBundle (
                        "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                        req.getLocale());

                dbPool = Pool.getInstance();
                conn = dbPool.getConnection("dbcencom", this.getClass().getName());

                // The concept row is matched on the global constant CMB_INFORME_FISCAL_HIDRO and
                // the central id; only the first matching row is used.
                List lstDestinMail = CenbdtCorreoConceptos.search( conn,
                        "TIPO_CONCEPTO = '" + CenCmbShared.getGlobalCteString(conn, "CMB_INFORME_FISCAL_HIDRO", errorBundle) +
                        "' AND COD_CONCEPTO = '" + escapeSql(centralId) +
                        "'", null);

                //Obtener los destinatarios del correo
                if (!lstDestinMail.isEmpty()) {
                    // Only recipients flagged ENVIAR = 1 are collected; when no concept row
                    // matches, the recipient list stays empty and is still passed to the helper.
                    List lstObject = CenbdtCorreoDestinatarios.search( conn,
                            "ID_CORREO_CONCEPTOS = " + (((CenbdtCorreoConceptos)(lstDestinMail.get(0))).getIdCorreoConceptos() +
                            " AND ENVIAR = 1"), null);

                    for(int i = 0; i<lstObject.size(); i++) {
                        lstDestinatarios.add(((CenbdtCorreoDestinatarios)lstObject.get(i)).getEmail());
                    }
                }

                boolean lbResult = cenCmbJasperReportHelper.enviarFicheroPdf (document,
                        "InformeFiscaldeHidrocarburos.jasper",
                        "content/librofiscal/combustible/registro",
                                subject + ".pdf", lstDestinatarios,
                                subject, message, errorBundle, conn, req.getLocale());

                // The helper's boolean outcome picks the success or error template.
                if (lbResult) {
                    returnMessage(res, "", "", "", true);
                } else {
                    returnMessage(res, "Error al enviar el fichero PDF", "", "", false);
                }
            }
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
            throw e;
        }
        catch (FactoryConfigurationError e) {
            e.printStackTrace();
            throw e;
        }
        catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        catch (BusinessRuleException e) {
            e.printStackTrace();
            throw e;
        }
        catch (ParseException e) {
            e.printStackTrace();
            throw e;
        }
        catch (SAXException e) {
            e.printStackTrace();
            throw e;
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            // Rolling back discards any uncommitted work done on the pooled connection before it
            // is returned; a rollback failure is logged and does not stop the release.
            try {
                conn.rollback();
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.getInstance().trace(e2.getMessage());
            }
            dbPool.freeConnection( "dbcencom",
                    (new CenCmbCalculateSIEInformation()).getClass().getName(), conn);
            conn = null;
        }

    }

    /**
     * The sheet names come from the document and the template is chosen by the central id found in
     * the document, not by the request's centralName.
     */
    @SuppressWarnings("unchecked")
    private void getExcel (HttpServletResponse res, HttpServletRequest req)
    throws IOException, ParserConfigurationException,
    SQLException, BusinessRuleException, ParseException, SAXException {


        Document document = null;
        ServletOutputStream servletOutputStream = res.getOutputStream();
        byte [] bytes = null;
        String []sSheetNames = null;
        String strNameReport = "";
        Pool dbPool = null;
        Connection conn = null;
        List lstNoStandardCentrals = new ArrayList();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
        Date fechaDesde;
        Date fechaHasta;

        try {
            ResourceBundle errorBundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    req.getLocale());

            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());

            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            documentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();

            String send = req.getParameter("send");
            String centralName = req.getParameter("centralName");
            fechaDesde = new java.sql.Date(formatter.parse(req.getParameter("fechaDesde")).getTime());
            fechaHasta = new java.sql.Date(formatter.parse(req.getParameter("fechaHasta")).getTime());
            String groupName = req.getParameter("groupName");

            document = docBuilder.parse(req.getInputStream());

            // One sheet name per "combustible" element, taken from its subtipo attribute in
            // document order, so the array length equals the node count.
            NodeList lstNodes = DOMHelper.getNodeListByKey(document, "combustible");
            sSheetNames = new String[lstNodes.getLength()];

            for (int j = 0; j < lstNodes.getLength(); j++) {
                Node node = lstNodes.item(j);
                NamedNodeMap hmAttri = node.getAttributes();
                Node subtipo = hmAttri.getNamedItem("subtipo");
                Log.getInstance().trace(subtipo.getNodeValue());
                sSheetNames[j] = subtipo.getNodeValue();
            }

            // The centralId attribute of the "librofiscal" element drives both the template choice
            // and the recipient lookup below.
            Node node = DOMHelper.getNodeByKey(document, "librofiscal");
            NamedNodeMap hmAttri = node.getAttributes();
            node = hmAttri.getNamedItem("centralId");
            String centralId = node.getNodeValue();

            // The global constant is a comma-separated list; duplicates are skipped. Tokens are
            // not trimmed, so "12, 15" yields "12" and " 15", and a central id "15" would not
            // match.
            String strNoStandardCentrals = CenCmbShared.getGlobalCteString(conn, "CMB_CENTRALES_NO_STANDARD", errorBundle);
            StringTokenizer tokenizer = new StringTokenizer(strNoStandardCentrals, ",");

            while (tokenizer.hasMoreTokens()) {
                String central = tokenizer.nextToken();
                if (!lstNoStandardCentrals.contains(central)) {
                    lstNoStandardCentrals.add(central);
                }

            }

            // With the list "12,15,12" and central id "15", the non-standard template is used; any
            // other id uses the standard one.
            if (lstNoStandardCentrals.contains(centralId)) {
                strNameReport = "InformeFiscaldeHidrocarburosNoStandard.jasper";
            } else {
                strNameReport = "InformeFiscaldeHidrocarburosStandard.jasper";
            }

            CenCmbJasperReportHelper cenCmbJasperReportHelper = new CenCmbJasperReportHelper();
            // send "0" streams the spreadsheet with one sheet per collected name; send "1" e-mails
            // it; any other value leaves the response body empty.
            if (send.equals("0")) {
                bytes = cenCmbJasperReportHelper.generarInformeExcel (document,
                        strNameReport,
                        "content/librofiscal/combustible/registro",
                                req.getLocale(), sSheetNames);

                servletOutputStream.write(bytes, 0, bytes.length);
                servletOutputStream.flush();
                servletOutputStream.close();
            } else if (send.equals("1")) {
                //Enviar por correo electrónico
                List lstDestinatarios = new ArrayList();
                String coma = "";
                String dateReport = "";

                // Builds the date label for the subject and body the same way doPost builds it for
                // the file name.
                if (!CenCmbDate.samemonth(fechaDesde, fechaHasta)) {
                    while (CenCmbDate.compareDate(fechaDesde, fechaHasta) == -1 || CenCmbDate.compareDate(fechaDesde, fechaHasta) == 0) {
                        dateReport += coma + CenCmbDate.getDateString(CenCmbDate.firstDay(fechaDesde), "MM-yyyy");
                        fechaDesde = CenCmbDate.calculaFecha(CenCmbDate.firstDay(fechaDesde), "MEN", 1);
                        coma = ", ";
                    }
                } else {
                    dateReport = CenCmbDate.getDateString(CenCmbDate.firstDay(fechaDesde), "MM-yyyy");
                }

                String subject = "Libro Fiscal de Hidrocarburos " + centralName + " " + dateReport;
                String message = "Adjunto se envía el Libro Fiscal de Hidrocarburos de la central " + centralName + " del mes " + dateReport + ".";

                if (groupName != null && !groupName.equals("")) {
                    subject = "Libro Fiscal de Hidrocarburos " + groupName + "  " + dateReport;
                    message = "Adjunto se envía el Libro Fiscal de Hidrocarburos de " + groupName + " del mes " + dateReport + ".";
                }

                // Recipients are resolved as in getPdf: first matching concept row, then
                // destinatarios with ENVIAR = 1.
                List lstDestinMail = CenbdtCorreoConceptos.search( conn,
                        "TIPO_CONCEPTO = '" + CenCmbShared.getGlobalCteString(conn, "CMB_INFORME_FISCAL_HIDRO", errorBundle) +
                        "' AND COD_CONCEPTO = '" + escapeSql(centralId) +
                        "'", null);

                //Obtener los destinatarios del correo
                if (!lstDestinMail.isEmpty()) {
                    List lstObject = CenbdtCorreoDestinatarios.search( conn,
                            "ID_CORREO_CONCEPTOS = " + (((CenbdtCorreoConceptos)(lstDestinMail.get(0))).getIdCorreoConceptos() +
                            " AND ENVIAR = 1"), null);

                    for(int i = 0; i<lstObject.size(); i++) {
                        lstDestinatarios.add(((CenbdtCorreoDestinatarios)lstObject.get(i)).getEmail());
                    }
                }

                // The attachment is named after the subject with an .xls suffix and carries the
                // same sheet names as the download path.
                boolean lbResult = cenCmbJasperReportHelper.enviarFicheroExcel(document,
                        strNameReport,
                        "content/librofiscal/combustible/registro",
                                subject + ".xls",
                                lstDestinatarios,
                                subject, message,
                                errorBundle,
                                conn,
                                req.getLocale(),
                                sSheetNames);

                // The outcome is reported through the HTML template instead of file bytes.
                if (lbResult) {
                    returnMessage(res, "", "", "", true);
                } else {
                    returnMessage(res, "Error al enviar el fichero PDF", "", "", false);
                }
            }
        }
        catch (ParserConfigurationException e) {
            e.printStackTrace();
            throw e;
        }
        catch (FactoryConfigurationError e) {
            e.printStackTrace();
            throw e;
        }
        catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        catch (BusinessRuleException e) {
            e.printStackTrace();
            throw e;
        }
        catch (ParseException e) {
            e.printStackTrace();
            throw e;
        }
        catch (SAXException e) {
            e.printStackTrace();
            throw e;
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            // Runs on success and failure alike, rolling back and then releasing the connection to
            // the pool.
            try {
                conn.rollback();
            } catch (Exception e2) {
                e2.printStackTrace();
                Log.getInstance().trace(e2.getMessage());
            }
            dbPool.freeConnection( "dbcencom",
                    (new CenCmbCalculateSIEInformation()).getClass().getName(), conn);
            conn = null;
        }
    }

    /**
     * Fills a placeholder map with the file name, message and single-line extended message, then
     * renders the chosen template from the configured reports URL into the response.
     */
    private static void returnMessage (HttpServletResponse res, String strMessage, String strExtendedMessage, String strNameFile, boolean success)
            throws IOException {

        PrintWriter out = null;

        String strReportOut = null;
        Hashtable datos = new Hashtable(10);
        Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
        String strPath =
                ConfigurationManager.getInstance().getReportsURL().toString().trim();
        String strExtendedMessageOneLine = null;

        // The file name is always stored, even when empty, because the template reads all three
        // keys.
        datos.put(_PARAM_REPORT_NAME_FILE, strNameFile);

        Log.getInstance().trace(strMessage + "||" + strExtendedMessage);

        // The success flag alone decides between the success and error pages; the message text
        // does not.
        if (success) {
            strReportOut = _REPORT_SUCCESS;
        } else {
            strReportOut = _REPORT_ERROR;
        }

        datos.put(_PARAM_REPORT_MESSAGE, strMessage);

        // eliminamos posibles saltos de linea que pueda tener el mensaje de excepcion
        strExtendedMessageOneLine =
                String_helper.replace(strExtendedMessage, System.getProperty("line.separator"), " ");
        // Collapsing line separators to spaces keeps a multi-line stack trace within one line of
        // the rendered page.
        datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, strExtendedMessageOneLine);

        res.setContentType("text/html");

        // The writer autoflushes and is closed in finally. A malformed template URL is only
        // logged, so the response may end up with no body.
        try {
            out = new PrintWriter(res.getOutputStream(), true);
            myOdTextAnalisis.setPathHtml(strPath);
            myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);
        } catch (MalformedURLException mex) {
            Log.getInstance().error(Exception_helper.getStackTrace(mex));
        } finally {
            out.close();
        }
    }
}
