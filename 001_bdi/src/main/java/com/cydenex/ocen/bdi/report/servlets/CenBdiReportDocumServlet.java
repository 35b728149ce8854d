/*
 * Serves an Excel workbook built from a stored document template. doPost reads the database
 * profile and locale from properties, checks ID_DOCUM, and collects the repeated c parameters as
 * filter criteria. It then borrows a pooled connection, looks up the document's file name to set
 * the download headers, resolves the user from u, and writes the bytes produced by
 * CenBdiGenerateExcelFormula to the response. An empty file name, or a business, number-format or
 * SQL error, renders an HTML error page through getPageError instead. The connection goes back to
 * the pool in the finally block.
 */
package com.cydenex.ocen.bdi.report.servlets;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.gcss.GcssUser;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


public class CenBdiReportDocumServlet extends HttpServlet
{

    private static final long serialVersionUID = 909653023995423392L;
    private static final String ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";

    private static final String STR_CONTENT_DISPOSITION = "Content-Disposition";

    /**
     * Chosen when the upper-cased stored file name contains XLSX; any other accepted name gets the
     * older Excel type below.
     */
    private static final String CONTENT_TYPE_EXCEL_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

    private static final String CONTENT_TYPE_EXCEL = "application/vnd.ms-excel";
    
    /**
     * Matched with indexOf, so the text may appear anywhere in the name and not only as its
     * suffix. Every name containing XLSX also contains XLS, which is why XLSX is tested first when
     * picking the content type.
     */
    private static final String EXTENSION_XLSX = "XLSX";
    
    private static final String EXTENSION_XLS = "XLS";
    private static final String ERROR = "]: Error [";
    private static final String _SZFILEPROPERTIESGENERAL_BDI = "ocen.bdi.general.properties";
    private static final String _CTE_DB_PROFILE_NAME = "dbProfileName";
    
    private static final String _PARAM_REPORT_FILE = "NAME_FILE";
    
    private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
    
    /**
     * Template name resolved relative to the configured reports URL when the error page is
     * rendered.
     */
    private static final String _REPORT_ERROR = "GetBlobWithError.htm";
    private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
    
    private static final String _SZFILEPROPERTIESCOMUN_BDI = "ocen.bdi.comun.Shared.properties";
    private static final String _CTE_LANGUAGE_NAME = "languageCode";
    
    private static final String _NO_GENERATE_REPORT = "noGenerateReport";
    
    private static final String _EXCEPTION = "Exception: ";

    
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    @Override
    public void init(final ServletConfig config) throws ServletException
    {
        super.init(config);
    }

    public void destroy()
    {
    }

    @Override
    public void doGet(final HttpServletRequest req, final HttpServletResponse res) throws ServletException, IOException
    {
        // HttpServlet's default HEAD handling calls doGet with a NoBodyResponse wrapper. Those
        // requests are only logged, so no workbook is built for a body that would be discarded.
        if (res.getClass().getName().equals("javax.servlet.http.NoBodyResponse"))
        {
            Log.getInstance().trace("Es un NoBodyResponse");
        }
        else
        {
            this.doPost(req, res);
        }
    }

    @Override
    public void doPost(final HttpServletRequest request, final HttpServletResponse response) throws IOException,
                                                                                                    ServletException
    {
        String[] paramValues = null;
        String idDocum = null;
        ServletOutputStream reportOut = null;

        List<String> lParam = new ArrayList<String>();

        Connection connBdi = null;
        ResourceBundle oBundle = null;
        String strDBProfileBDI = null;
        String strLanguageBDI = null;
        Locale locale = null;
        String strNameArchivo = "";
        Long lIdUser = null;


        try
        {

            Log.getInstance().trace("[ Generación EXCEL ]");
            final PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
            java.util.Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL_BDI);
            strDBProfileBDI = (String) propiedades.getProperty(_CTE_DB_PROFILE_NAME);
            
            // Any failure reading the shared properties or building the locale falls back to
            // Spanish, so the bundle lookup below always gets a locale.
            try {
                java.util.Properties propComun = (java.util.Properties)
                    propertiesLoader.getProperties(_SZFILEPROPERTIESCOMUN_BDI);
                
                strLanguageBDI = (String) propComun.getProperty(_CTE_LANGUAGE_NAME);
                
                locale = new Locale(strLanguageBDI);
            } catch (Exception e) {
                locale = new java.util.Locale("es");
            }
            
            // Supplies the texts shown on the error page, such as the noGenerateReport title and
            // errorNoExtTemplate.
            oBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);

            idDocum = request.getParameter("ID_DOCUM");
            // ID_DOCUM must parse as an int. When it is missing or not numeric, no connection is
            // taken and strNameArchivo stays empty, so the later check goes to the error page.
            if ( ( idDocum != null ) && this.isNumeric(idDocum) ) {

                // Each repeated c parameter becomes one criterion in request order; for example
                // c=A&c=B gives the list [A, B].
                paramValues = (String[]) request.getParameterValues("c");
                if (( paramValues != null ) && ( paramValues.length >= 1 )) {
                    for ( int i = 0 ; i < paramValues.length ; i++ ) {
                        lParam.add(String.valueOf(paramValues[i]));
                        Log.getInstance().trace("Criterio c" + i + " Valor --> "  + paramValues[i] );
                    }
                }
                else {
                    Log.getInstance().trace("No se han recibido criterios de filtrado");
                }

                connBdi = Pool.getInstance().getConnection(strDBProfileBDI, this.getClass().getName());

                // Caching headers are set before the output stream is fetched, because headers can
                // no longer change once the body is committed.
                response.setHeader("expires", "-1");

                response.setHeader("Pragma", "public");


                response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");

                response.setHeader("max-age", "0");
                
                // Sets Content-Disposition and the content type as a side effect, so it must run
                // before getOutputStream and before any bytes are written.
                strNameArchivo = this.getNameArchivo(Long.valueOf(idDocum), connBdi, response);
                reportOut = response.getOutputStream();
            }
                       
            // Without a u parameter the id is -1, which reaches getExcel as the string "-1".
            lIdUser = this.getUserId(request, connBdi);

            // An empty name means the document row was not found, had no file name, or its name
            // contains neither XLS nor XLSX.
            if (strNameArchivo != null && !strNameArchivo.equals("") ) {
                this.getExcel(reportOut, idDocum , lParam , String.valueOf(lIdUser));
            }
            else {
                    
                Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + ERROR + 
                    oBundle.getString("errorNoExtTemplate")+ "]");
                
                this.getPageError(response, oBundle.getString(_NO_GENERATE_REPORT) , oBundle.getString("errorNoExtTemplate"),null);
            }
            
        }
        catch (final CenBusinessRuleException cex)
        {
            Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + ERROR + cex.toString() + "]");
            this.getPageError(response, oBundle.getString(_NO_GENERATE_REPORT) , _EXCEPTION + cex.toString(),null);
        }
        catch (final NumberFormatException nfe)
        {
        	Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + ERROR + nfe.toString() + "]");
            this.getPageError( response, oBundle.getString(_NO_GENERATE_REPORT) , _EXCEPTION + nfe.toString(),null);
        }
        catch (final SQLException sqlex)
        {
        	Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() + ERROR + sqlex.toString() + "]");
            this.getPageError(response , oBundle.getString(_NO_GENERATE_REPORT) , _EXCEPTION + sqlex.toString(),null);
        }
        finally
        {
            try
            {
                // The connection is returned only if one was taken and it is still open; when
                // ID_DOCUM was invalid it is still null.
                if (( connBdi != null ) && !connBdi.isClosed())
                {
                    Pool.getInstance().freeConnection(strDBProfileBDI, this.getClass().getName(), connBdi);
                }
            }
            catch (final SQLException se)
            {
            	Log.getInstance().error(_EXCEPTION + se.toString());
                this.getPageError(response, oBundle.getString(_NO_GENERATE_REPORT), _EXCEPTION + se.toString(),null);
            }
            Log.getInstance().trace("Fin del proceso....");
        }

        lParam.clear();

    }

    
    /**
     * Loads the user record by the numeric u parameter and returns its id. A non-numeric u throws
     * NumberFormatException, which doPost turns into the error page.
     */
    private long getUserId(HttpServletRequest request, Connection connBdi) throws SQLException {
        String strUser = null;
        long lIdUser = -1;

        strUser = request.getParameter("u");
        
        if ( strUser != null ) {
            lIdUser = GcssUser.read(connBdi, Long.parseLong(strUser)).getUserId();
        }
        return lIdUser;
    }
    
    /**
     * Returns the download name as a yyyyMMdd_HHmmss__ timestamp followed by the upper-cased
     * stored name, so report.xlsx becomes <timestamp>REPORT.XLSX. It returns an empty string, and
     * sets no headers, when the row is missing, the name is blank, or the name lacks XLS/XLSX.
     */
    private String getNameArchivo(Long idDocum, Connection connBdi, HttpServletResponse response) throws SQLException {
        
        String strNameFileGenerate = "";
        
        CenbdtDocumentos pDocumentos = CenbdtDocumentos.read(connBdi, idDocum);
        
        if (pDocumentos!=null) {
            DateFormat dtFormat = new SimpleDateFormat("yyyyMMdd_HHmmss__");
            String nameFile = pDocumentos.getNombreFichero();
            strNameFileGenerate = dtFormat.format(new Date()) + nameFile;
            Boolean okFileExcel = Boolean.TRUE;
            
            if ( nameFile != null && !nameFile.trim().equals("")){
                
                // Upper-casing lets the XLS/XLSX test accept lower- or mixed-case extensions, and
                // it also fixes the case of the name the client sees.
                nameFile = nameFile.toUpperCase();

                if (nameFile.indexOf(EXTENSION_XLSX) < 0 && nameFile.indexOf(EXTENSION_XLS) < 0  ) {
                    okFileExcel = Boolean.FALSE;
                    strNameFileGenerate = "";
                }
                else {
                    strNameFileGenerate = dtFormat.format(new Date()) + nameFile;
                }
                 
            }
            else {
                okFileExcel = Boolean.FALSE;
                strNameFileGenerate = "";
            }
            
            if (okFileExcel.booleanValue()) {
                // Inline disposition asks the client to open the workbook rather than force a
                // save, using the timestamped name.
                response.setHeader(STR_CONTENT_DISPOSITION, "inline; filename=\"" + strNameFileGenerate + "\"");
                
                if (nameFile.indexOf(EXTENSION_XLSX) >= 0) {
                    response.setContentType(CONTENT_TYPE_EXCEL_XLSX);
                }
                else {
                    response.setContentType(CONTENT_TYPE_EXCEL);
                }
            }                 
        } 
        
        return strNameFileGenerate;
    }
    
    /**
     * Renders GetBlobWithError.htm through Od_Text_Analisis, filling NAME_FILE, DES_ERROR and
     * EXTENDED_ERROR from a Hashtable. A null file name or extended message becomes an empty
     * string, and line separators in the extended message become spaces so it stays on one line.
     */
    public void getPageError( final HttpServletResponse pResponse, 
                              final String             pMessage,
                              final String             pExtendedMessage,
                              final String             psNameFile) throws IOException
    {

        PrintWriter out = null;
        String sReportOut = null;
        String sExMessage = null;
        String sFile = null;

        java.util.Hashtable<String, String> datos = new java.util.Hashtable<String, String>(10);
        Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();

        String sPath = "";
        sPath =ConfigurationManager.getInstance().getReportsURL().toString().trim();
        String sExtendedMessageOneLine = null;

        sExMessage = pExtendedMessage;
        sFile = psNameFile;

        if (sFile == null)
        {
          sFile = "";
        }
        if (sExMessage == null)
        {
          sExMessage = "";
        }

        datos.put(_PARAM_REPORT_FILE, sFile);


        Log.getInstance().trace(pMessage + "||" + sExMessage);
        sReportOut = _REPORT_ERROR;
        datos.put(_PARAM_REPORT_MESSAGE, pMessage);

        sExtendedMessageOneLine = String_helper.replace(sExMessage ,System.getProperty("line.separator"), " ");


        datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, sExtendedMessageOneLine);


        pResponse.setContentType("text/html");

        try
        {
          // The autoflush writer wraps the response stream; closing it in finally also closes that
          // stream.
          out = new PrintWriter(pResponse.getOutputStream(), true);
          myOdTextAnalisis.setPathHtml(sPath);
          myOdTextAnalisis.interpretaFicheroRelativoUrl(sReportOut, out, datos);

        }
        catch (MalformedURLException mex)
        {
          Log.getInstance().error(Exception_helper.getStackTrace(mex));
          // A malformed reports URL is only logged, leaving a text/html response with no rendered
          // body.
          return;

        }
        finally
        {
          out.close();
        }


   }  



    /**
     * Accepts only what Integer.parseInt accepts: an optional sign and digits within int range.
     * For example, "42" passes, while "4.2" or "" does not.
     */
    private static boolean isNumeric(final String cadena)
    {
        boolean lbReturn = true;
        try
        {
            Integer.parseInt(cadena);
            lbReturn = true;
        }
        catch (final NumberFormatException nfe)
        {
            lbReturn = false;
        }
        return lbReturn;
    }

    /**
     * Synchronized on the class, so concurrent requests build workbooks one at a time. The whole
     * workbook is built in memory and then written in one call, and any failure becomes a
     * CenBusinessRuleException with code -100 and the stack trace as detail.
     */
    private static synchronized void getExcel(ServletOutputStream reportOut, String idDocum, List<String> lstParam, String userId)
                                                                                                                                   throws CenBusinessRuleException
    {
        ByteArrayOutputStream outputStream = null;
        
        try
        {
            outputStream = CenBdiGenerateExcelFormula.processPlantillaToByte(Long.valueOf(idDocum),
                                                                      lstParam,
                                                                      userId);
            
            reportOut.write(outputStream.toByteArray());
        }
        catch (final Exception nex)
        {
            throw new CenBusinessRuleException(-100,
                                               ERRORWHILEEXECUTINGMETHOD,
                                               Exception_helper.getStackTrace(nex));
        }
    }

}
