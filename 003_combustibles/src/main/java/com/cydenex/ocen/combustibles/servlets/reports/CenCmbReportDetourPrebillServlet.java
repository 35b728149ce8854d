/*
 * Builds an Excel report and streams it as the HTTP response. doPost reads the database profile,
 * language, country, batch login and company code from property nodes, then looks up the batch
 * user. It packs these with the connection, error bundle and log into a CenRqHeaderData. Rows come
 * from one of two places: the XML request body, parsed by getDatasFromRq, or
 * CenCmbReportDetourPrebillHelper queries on the two strings getDatesToFilter derives from the
 * fecha parameter. The helper then sorts the rows, derives the sheet array and renders the
 * workbook bytes. Any failure is only flagged; once the connection has been committed and returned
 * to the pool, returnMessage renders an HTML error page.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportDetourPrebillHelper;
import com.cydenex.ocen.combustibles.persistence.common.CenCmbReportDetourPrebillBean;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Servlet implementation class CenCmbReportDetourPrebillServlet
 */
public class CenCmbReportDetourPrebillServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
    private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
    /**
     * Property node holding the database profile under key dbProfileName; the batch node below
     * supplies languageCode, countryCode, loginName and companyCode.
     */
    private static final String _SZFILEPROPERTIESGENERAL = "ocen.combustible.general";
    private static final String _CTE_DB = "dbProfileName";
    private static final String _FILEPROPERTIES = "ocen.combustible.batchProcessList.CenCmbGenerationReportDetourPrebillBatch";
    private static final String _LANG_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";

    private final static String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

    /**
     * Template rendered on failure, relative to the configured reports URL, filled from a
     * Hashtable keyed by NAME_FILE, DES_ERROR and EXTENDED_ERROR.
     */
    private static final String _REPORT_ERROR = "GetBlobWithErrorReport.htm";
    private final static String _PARAM_REPORT_MESSAGE = "DES_ERROR";
    private final static String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";


    /**
     * @see HttpServlet#HttpServlet()
     */
    public CenCmbReportDetourPrebillServlet() {
        super();
    }

    /**
     * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
     *      response)
     */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
            throws IOException {
        // GET is served exactly like POST, so a GET with an empty fecha also tries to parse the
        // request body as XML.
        doPost(req, res);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Genera el informe Excel de desvios de prefacturacion y lo escribe en la respuesta.
     * @param req
     * @param res
     * @throws IOException
     */

    public void doPost(HttpServletRequest req, HttpServletResponse res)
            throws IOException {
        // Db connection data
        Pool refPool = null;
        Connection conn = null;

        String strNameFile = "";
        // Set by either catch block and checked only after the finally block has released the
        // connection.
        boolean booGotError = false;
        String strMessage = " ";
        String strExtendedMessage = " ";
        ResourceBundle errorBundle = null;
        // Recogemos profile para recoger conexion
        String profileDb = null;
        // info usuario batch
        String strLanguage = null;
        String strCountry = null;
        String sLoginName = null;
        long lonIdBatchUser = 0L;
        Log log = Log.getInstance();

        Collection lDatos = null;
        Collection lDatosOrdenados = null;
        List lisFechas = null;
        Date datFecha = null;
        byte[] bytes = null;
        String[] asNameSheet = null;

        CenCmbReportDetourPrebillHelper objCenCmbReportDetourPrebillHelper = new CenCmbReportDetourPrebillHelper();

        ServletOutputStream servletOutputStream = res.getOutputStream();

        try {
            String strArchivo = "Report";
            // Headers go out before any bytes are written; they disable caching and present the
            // body as an inline Excel file named Report.xls.
            res.setHeader("expires", "0");
            res.setHeader("Pragma", "public");
            res.setHeader("Cache-Control",
                    "must-revalidate, post-check=0, pre-check=0");
            res.setHeader("max-age", "0");
            res.setContentType("application/vnd.ms-excel");
            res.setHeader("Content-Disposition", "inline; filename=\""
                    + strArchivo + ".xls" + "\"");
            // Recogemos de properties profile de base datos
            profileDb = Properties_helper.getPropertyFromNode(
                    _SZFILEPROPERTIESGENERAL, _CTE_DB);
            strLanguage = Properties_helper.getPropertyFromNode(
                    _FILEPROPERTIES, _LANG_CODE);
            strCountry = Properties_helper.getPropertyFromNode(
                    _FILEPROPERTIES, _COUNTRY_CODE);
            sLoginName = Properties_helper.getPropertyFromNode(
                    _FILEPROPERTIES,
                    "loginName");
            // companyCode must be a numeric property; a missing or non-numeric value throws here,
            // before any connection is taken, and ends in the error page.
            long lCompanyCode = new Long(Properties_helper
                    .getPropertyFromNode(_FILEPROPERTIES,
                            "companyCode"))
                    .longValue();

            // The bundle locale comes from the batch node's language and country, not from
            // anything in the request.
            errorBundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(strLanguage, strCountry));

            // Cogemos la conexion
            refPool = Pool.getInstance();
            conn = refPool.getConnection(profileDb, this.getClass().getName());
            // Autocommit is off, so nothing is persisted until the commit in the finally block.
            conn.setAutoCommit(false);

            // Looks up the batch user by login; the first match supplies the user id, and no match
            // aborts with a BusinessRuleException.
            Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '" + sLoginName
                    + "'", "");
            if (vUser.isEmpty()) {
                throw new BusinessRuleException("Batch User " + sLoginName
                        + " doesn't exist", 1);
            }
            lonIdBatchUser = ((GcssUser) vUser.elementAt(0)).getUserId();
            User user = new User();
            user.setId(lonIdBatchUser);
            user.setName(sLoginName);
            Language language = new Language();
            language.setLanguageCode(strLanguage);
            Country country = new Country();
            country.setCountryCode(strCountry);
            Profile profile = new Profile();
            // Profile id is fixed at 1 for every request.
            profile.setId(1L);

            CenRqHeaderData rqHeader = new CenRqHeaderData();
            rqHeader.setCountry(country);
            rqHeader.setLanguage(language);
            rqHeader.setProfile(profile);
            rqHeader.setUser(user);
            rqHeader.setErrBundle(errorBundle);
            rqHeader.setConn(conn);
            rqHeader.setLog(log);

            // Used only for the fecha parameter, which must be written as yyyyMMdd, e.g. 20240315.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

            // An empty fecha means the rows arrive as XML in the request body. Otherwise the first
            // two entries of getDatesToFilter's list are passed, together with the company code,
            // to getDataReportFromQS.
            if (req.getParameter("fecha").equals("")) {
                lDatos = getDatasFromRq(req, rqHeader);
            } else {
                datFecha = new Date(formatter.parse(req.getParameter("fecha"))
                        .getTime());

                lisFechas = CenCmbReportDetourPrebillHelper.getDatesToFilter(datFecha);

                lDatos = CenCmbReportDetourPrebillHelper.getDataReportFromQS(rqHeader, (String) lisFechas
                        .get(0), (String) lisFechas.get(1), lCompanyCode);
            }

            // The sorted collection feeds the workbook, while getCentralsSort receives the
            // collection as it came back from the data source.
            lDatosOrdenados = CenCmbReportDetourPrebillHelper.sortByCentral(lDatos);

            asNameSheet = CenCmbReportDetourPrebillHelper.getCentralsSort(lDatos);

            bytes = objCenCmbReportDetourPrebillHelper.getExcel(conn, errorBundle, lDatosOrdenados,
                    asNameSheet);

            // Writes the whole workbook in one call; the stream is closed before the connection is
            // committed in the finally block.
            servletOutputStream.write(bytes, 0, bytes.length);
            servletOutputStream.flush();
            servletOutputStream.close();
        }
        catch (Exception ex) {
            // Exceptions from properties, user lookup, parsing or rendering are only logged and
            // flagged here, so the cleanup below always runs.
            ex.printStackTrace();
            booGotError = true;
            log.error(Exception_helper.getStackTrace(ex));
        }
        finally {
            // Commit runs on success and failure alike, and freeConnection follows even when
            // commit throws, so the pooled connection is always returned.
            if (conn != null) {
                try {
                    conn.commit();
                }
                catch (SQLException ex) {
                    ex.printStackTrace();
                    booGotError = true;
                    strExtendedMessage = Exception_helper.getStackTrace(ex);
                }
                refPool.freeConnection(profileDb, this.getClass().getName(), conn);
                conn = null;
            }
        }

        if (booGotError) {
            // strMessage is still a single space here, so only the extended message can carry a
            // stack trace, and only from a failed commit.
            returnMessage(res, strMessage, strExtendedMessage, strNameFile);
        }

    }

    /**
     * Obtiene los datos del informe a partir del XML recibido en el cuerpo de la peticion.
     * @param req
     * @param rqHeader
     * @return
     * @throws IOException
     * @throws CenBusinessRuleException
     */
    private static Collection getDatasFromRq(HttpServletRequest req, CenRqHeaderData rqHeader)
            throws IOException, CenBusinessRuleException {
        Document document = null;
        String sNodeValue = null;
        NodeList nlListaNodos = null;
        NodeList nlListaNodosFinal = null;
        DocumentBuilderFactory docBuilderFac = null;
        DocumentBuilder docBuilder = null;
        CenCmbReportDetourPrebillBean detourPrefacBean = null;
        String sFecha = null;
        Collection colDatosReturn = new ArrayList();
        // All three formats use the header's language code. df parses the incoming short-date
        // text, formateador renders the display month and formateador1 the yyyyMM part of the sort
        // key. For example, a row dated in March 2024 shows the full month name followed by " de
        // 2024" and contributes 202403 to its key.
        SimpleDateFormat formateador = new SimpleDateFormat("MMMMM 'de' yyyy", new Locale(rqHeader.getLanguage().getLanguageCode()));
        SimpleDateFormat formateador1 = new SimpleDateFormat("yyyyMM", new Locale(rqHeader.getLanguage().getLanguageCode()));
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, new Locale(rqHeader.getLanguage().getLanguageCode()));

        try {
            docBuilderFac = DocumentBuilderFactory.newInstance();
            // No se resuelven entidades externas del XML recibido
            docBuilderFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFac.setExpandEntityReferences(false);
            docBuilder = docBuilderFac.newDocumentBuilder();

            // Reads the whole request body, so the input stream must not have been consumed before
            // this call.
            document = docBuilder.parse(req.getInputStream());

            //  Obtenemos todas las filas de datos
            nlListaNodos = document.getChildNodes();
            //  Obtenemos el XML completo
            Node nNodo = nlListaNodos.item(0);
            //  Posicionamos
            nlListaNodos = nNodo.getChildNodes();
            //  Pasamos a la siguiente
            nNodo = nlListaNodos.item(0);
            //  Obtenemos este nuevo NodeList
            nlListaNodos = nNodo.getChildNodes();
            //  Obtenemos la primera fila real de datos
            nNodo = nlListaNodos.item(0);
            //  Vamos recorriendo hasta la fila final.
            for (int i = 0; i < nlListaNodos.getLength(); i++) {
                // sFecha is reset for each row and captured from field 1, so the sort key can
                // reparse it after all fields are read.
                sFecha = "";
                detourPrefacBean = new CenCmbReportDetourPrebillBean();
                //  Obtenemos la fila de datos
                nNodo = nlListaNodos.item(i);
                //  Obtenemos la lista de campos de cada fila
                nlListaNodosFinal = nNodo.getChildNodes();
                //  Vamos recorriendo campo a campo.
                for (int j = 0; j < nlListaNodosFinal.getLength(); j++) {
                    //  Se obtiene el campo
                    nNodo = nlListaNodosFinal.item(j);
                    //  Se obtiene su valor
                    if (nNodo.getFirstChild() == null) {
                        sNodeValue = null;
                    } else {
                        sNodeValue = nNodo.getFirstChild().getNodeValue();
                    }
                    //  Guardamos el valor en el campo correspondiente del bean.
                    switch (j) {
                        case 0:
                            detourPrefacBean.setCodCentral((sNodeValue == null) ? "0" : sNodeValue);
                            break;
                        case 1:
                            sFecha = sNodeValue;
                            // The short date is reparsed into the display month, so the day is
                            // dropped; an unparsable date fails the whole request through the
                            // catch below.
                            detourPrefacBean.setFecha(formateador.format(df.parse(sNodeValue)));
                            break;
                        case 2:
                            detourPrefacBean.setTipoCombustible(sNodeValue);
                            break;
                        case 3:
                            detourPrefacBean.setSubtipoCombustible(sNodeValue);
                            break;
                        case 4:
                            detourPrefacBean.setCombustible(sNodeValue);
                            break;
                        case 5:
                            detourPrefacBean.setUnidadSuministro(sNodeValue);
                            break;
                        case 6:
                            detourPrefacBean.setMarcoEntrega(sNodeValue);
                            break;
                        case 7:
                            detourPrefacBean.setConcepto(sNodeValue);
                            break;
                        case 8:
                            detourPrefacBean.setCodigo(sNodeValue);
                            break;
                        case 9:
                            // Version text must be an integer; an empty element becomes 0.
                            detourPrefacBean.setVersion((sNodeValue == null) ? new Integer(0) : new Integer(sNodeValue));
                            break;
                        case 10:
                            detourPrefacBean.setEstado(sNodeValue);
                            break;
                        case 11:
                            // Amounts must be present and numeric, because new Double rejects
                            // empty or malformed text and ends the whole parse.
                            detourPrefacBean.setImporte(new Double(sNodeValue));
                            break;
                        case 12:
                            detourPrefacBean.setImporteTotal(new Double(sNodeValue));
                            break;
                        case 13:
                            detourPrefacBean.setCodDesvio(sNodeValue);
                            break;
                        case 14:
                            detourPrefacBean.setCentral((sNodeValue == null) ? "Tr\u00e1nsitos" : sNodeValue);
                            break;
                        default:
                            throw Exception_helper.convertToCenBusinessRuleException(new Exception("Valor no válido"), -100,
                                "Error en getDatasFromRq", "Valor no válido");
                    }
                }
                // The sort key concatenates the central code, the row's yyyyMM and the combustible
                // value. For example, central 12, 15 March 2024 and GASOIL give 12202403GASOIL. If
                // field 1 was missing, sFecha is still empty and this parse fails.
                detourPrefacBean.setSort(detourPrefacBean.getCodCentral() + formateador1.format(df.parse(sFecha)) + detourPrefacBean.getCombustible());
                colDatosReturn.add(detourPrefacBean);
            }
            return colDatosReturn;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every failure, including a parse error in any single row, becomes a
            // CenBusinessRuleException with code -100, so no partial list is ever returned.
            throw Exception_helper.convertToCenBusinessRuleException(ex, -100, "Error en getDatasFromRq", ex.getMessage());
        }
    }

    /**
     * Method returnMessage
     * 
     * @param res
     * @param strMessage
     * @param strExtendedMessage
     * @param strNameFile
     * @throws IOException
     */
    private static void returnMessage(HttpServletResponse res,
            String strMessage, String strExtendedMessage, String strNameFile)
            throws IOException {
        PrintWriter out = null;
        String strReportOut = null;
        Hashtable datos = new Hashtable(10);
        Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
        // Od_Text_Analisis resolves the template relative to this URL and fills it from the three
        // keys in datos.
        String strPath = ConfigurationManager.getInstance().getReportsURL()
                .toString().trim();
        String strExtendedMessageOneLine = null;
        datos.put(_PARAM_REPORT_NAME_FILE, strNameFile);
        Log.getInstance().trace(strMessage + "||" + strExtendedMessage);
        strReportOut = _REPORT_ERROR;
        datos.put(_PARAM_REPORT_MESSAGE, strMessage);
        // Line separators in the stack trace become spaces, so the extended message sits on a
        // single line inside the template.
        strExtendedMessageOneLine = String_helper.replace(strExtendedMessage,
                System.getProperty("line.separator"), " ");
        datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, strExtendedMessageOneLine);
        res.setContentType("text/html");
        try {
            // Autoflush writer over the response stream; closing it in the finally block ends the
            // response.
            out = new PrintWriter(res.getOutputStream(), true);
            myOdTextAnalisis.setPathHtml(strPath);
            myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out,
                    datos);
        } catch (java.net.MalformedURLException mex) {
            // A malformed reports URL is only logged, and the method returns without rendering the
            // template.
            Log.getInstance().error(Exception_helper.getStackTrace(mex));
            return;
        } finally {
            out.close();
        }
    }
} // fin class CenCmbReportDetourPrebillServlet
