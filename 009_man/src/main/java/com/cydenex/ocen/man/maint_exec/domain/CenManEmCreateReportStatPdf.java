/*
 * Builds a maintenance report as a PDF and writes it straight into the HTTP response, showing an
 * HTML error page if that fails. GET is handed to doPost, which reads a properties file for the
 * database profile, language, country and login name, sets the PDF headers and calls getReport.
 * getReport parses the FINI and FFIN request dates and copies them, with the other request
 * parameters, into a Hashtable. It then passes that table and the response stream to one of four
 * report builders, chosen by TIPO_INFORME. Any exception reaches doPost's catch, which calls
 * returnMessage to fill the error template with the localized message and the stack trace.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Date;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet that generates the requested maintenance report as a PDF.
 */
public class CenManEmCreateReportStatPdf extends HttpServlet {
   /**
    * Bundle key for the generic error text; getReport also uses it as the key of the
    * CenBusinessRuleException it builds.
    */
   private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
   private static final String _CTE_DB = "dbcenman";
   private static final String _CTE_LANGUAGE_CODE = "languageCode";
   private static final String _CTE_COUNTRY_CODE = "countryCode";
   private static final String _CTE_LOGIN_NAME = "loginName";
   /**
    * Base name of the resource bundle, loaded for the language and country read from the
    * properties file.
    */
   private static final String _SZBUNDLECLASSNAME =
       "com.cydenex.ocen.util.bundle.CenManResourceBundle";

   /**
    * Properties resource that supplies the database profile, language code, country code and login
    * name used by doPost.
    */
   private static final String _SZFILEPROPERTIES =
       "ocen.mantenimiento.CenManGraph.properties";

   /**
    * Template name that returnMessage resolves against the configured reports URL.
    */
   private static final String _REPORT_ERROR = "GetBlobWithError.htm";
   /**
    * Keys under which returnMessage puts values into the Hashtable passed to the template.
    */
   private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
   private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
   private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

   /**
    * doGet method comment. Redirect to doPost method
    *
    * @param req javax.servlet.http.HttpServletRequest
    * @param res javax.servlet.http.HttpServletResponse
    * @exception java.io.IOException
    */
  public void doGet(javax.servlet.http.HttpServletRequest req,
           javax.servlet.http.HttpServletResponse res) throws java.io.IOException {
    // GET and POST share one path, so a GET with query parameters yields the same report.
    doPost(req, res);
  }

   /**
    * toString
    */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * doPost method comment.
   *
   * @param req javax.servlet.http.HttpServletRequest
   * @param res javax.servlet.http.HttpServletResponse
   * @exception java.io.IOException
   */
   public void doPost(javax.servlet.http.HttpServletRequest req,
                    javax.servlet.http.HttpServletResponse res) throws java.io.IOException {
     // Never reassigned, so the error template always receives an empty NAME_FILE.
     String   str_nameFile            = "";
     Properties       propiedades        = null;
     ResourceBundle error_bundle         = null;
     Locale           loc_graphic        = null;
     String           profile_bbdd       = null;
     boolean          boo_got_error      = false;
     String           str_message        = " ";
     String           str_extendedMessage= " ";


      try {

         String fichero = "report" ;
         // Headers are set before getReport writes any bytes, because they can no longer change
         // once the body is committed; inline disposition shows the PDF in the browser under the
         // name report.pdf.
         res.setContentType("application/pdf");

         res.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");

         res.setHeader("Content-Disposition","inline; filename=\"" + fichero + ".pdf\"");

         propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
         profile_bbdd = propiedades.getProperty(_CTE_DB);

         // Built from the same two properties as loc_graphic below, so error texts and the report
         // share one locale.
         error_bundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
                                      new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),
                                      propiedades.getProperty(_CTE_COUNTRY_CODE)));

        loc_graphic =  new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),
                                  propiedades.getProperty(_CTE_COUNTRY_CODE));

        // getReport writes the PDF itself; doPost only learns of a failure through an exception.
        getReport(res, req,error_bundle,loc_graphic,
                  propiedades.getProperty(_CTE_LANGUAGE_CODE),
                  propiedades.getProperty(_CTE_COUNTRY_CODE),
                  propiedades.getProperty(_CTE_LOGIN_NAME));
      }catch (Exception ex)  {
         ex.printStackTrace();
         boo_got_error = true;
         // Short message from the bundle, paired with the full stack trace as the extended
         // message.
         str_message = error_bundle.getString(_ERRORWHILEEXECUTINGMETHOD);
         str_extendedMessage = Exception_helper.getStackTrace(ex);
      }

      // The HTML page is written only on failure; on success the response already holds the PDF.
      if (boo_got_error) {
         returnMessage(res,str_message,str_extendedMessage,str_nameFile);
      }


    }

  /**
   * Method getReport
   *
   * Genero el informe
   * @exception CenBusinessRuleException
   */
    private static void getReport(HttpServletResponse res,
                  HttpServletRequest req,
                  ResourceBundle error_bundle,
                  Locale loc_graphic,
                  String strLanguage,
                  String strCountry,
                  String strLoginName) throws CenBusinessRuleException {

        /** Flag to indicate if all service executions must be taken into account.
        **/
        boolean  booTodosServEjec =false;
        long lCountNumServEjecNull = 0;


      try {
         Hashtable hashParams = new Hashtable(20);
         // Values are read as raw strings. Hashtable rejects null values, so a missing parameter
         // makes the puts below throw NullPointerException, which is wrapped as a business
         // exception.
         String strFecIni =  req.getParameter("FINI");
         String strFecFin =  req.getParameter("FFIN");
         String strTipoInforme = req.getParameter("TIPO_INFORME");
         String strNombreInforme = req.getParameter("NOMBRE_INFORME");
         String strCodFuncional = req.getParameter("COD_FUNCIONAL");
         String strNomEmpresa = req.getParameter("NOM_EMPRESA");
         String strComplete   = req.getParameter("COMPLETE_MONTH");
         String strMonthCod   = req.getParameter("MONTH");
         String strYearCod    = req.getParameter("YEAR");
         String strShowTotal    = req.getParameter("SHOW_TOTAL");
         java.sql.Date dFIni;
         java.sql.Date dFFin;
         // Fixed positions assume a dd?mm?yyyy layout with any separator, for example 07/11/2010.
         // A shorter string throws StringIndexOutOfBoundsException.
         String strDay = strFecIni.substring(0,2);
         String strMonth = strFecIni.substring(3,5);
         String strYear = strFecIni.substring(6,10);

         // getInstance starts from the current time, so both dates keep today's clock time, not
         // midnight. The Calendar is lenient, so day 31 with month text 02 rolls over into the
         // next month instead of failing.
         Calendar calendar = Calendar.getInstance();
         calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDay));
         // Calendar months start at zero, so month text 03 becomes index 2.
         calendar.set(Calendar.MONTH, Integer.parseInt(strMonth) - 1);
         calendar.set(Calendar.YEAR, Integer.parseInt(strYear));

         dFIni = new java.sql.Date(calendar.getTime().getTime());

         // The same Calendar is reused; all three date fields are overwritten, and only the time
         // of day carries over.
         strDay = strFecFin.substring(0,2);
         strMonth = strFecFin.substring(3,5);
         strYear = strFecFin.substring(6,10);

         calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(strDay));
         calendar.set(Calendar.MONTH, Integer.parseInt(strMonth) - 1);
         calendar.set(Calendar.YEAR, Integer.parseInt(strYear));

         dFFin = new java.sql.Date(calendar.getTime().getTime());


         // Builders receive both the raw strings (SFINI, SFFIN) and the parsed dates (FINI, FFIN).
         hashParams.put("SFINI",strFecIni);
         hashParams.put("SFFIN",strFecFin);
         hashParams.put("FINI",dFIni);
         hashParams.put("FFIN",dFFin);
         hashParams.put("TIPO_INFORME",strTipoInforme);
         hashParams.put("NOMBRE_INFORME",strNombreInforme);
         hashParams.put("COD_FUNCIONAL",strCodFuncional);
         hashParams.put("NOM_EMPRESA",strNomEmpresa);
         hashParams.put("COMPLETE_MONTH",strComplete);
         hashParams.put("MONTH",strMonthCod);
         hashParams.put("YEAR",strYearCod);
         hashParams.put("SHOW_TOTAL",strShowTotal);

        // Creates a session if none exists; the id is not used afterwards.
        HttpSession session = req.getSession();
        session.getId();

        ServletOutputStream out = res.getOutputStream();
        Log.getInstance().info("Creando pdf...");
        // Only the values 1 to 4 pick a builder. For any other value nothing is written and the
        // stream is closed, leaving an empty PDF response. A null type throws
        // NullPointerException.
        if (strTipoInforme.equals("1")) {
            CenManEmCreateReportStat refPdf = new CenManEmCreateReportStat();
            refPdf.createPdf(out,hashParams,error_bundle,strLanguage,strCountry,
                     strLoginName, booTodosServEjec);
        } else if (strTipoInforme.equals("2")) {
            CenManEmCreateReportBacklog refPdf = new CenManEmCreateReportBacklog();
            refPdf.createPdf(out,hashParams,error_bundle,strLanguage,strCountry,
                     strLoginName, booTodosServEjec);
        } else if (strTipoInforme.equals("3")) {
            CenManEmCreateReportBacklogStat refPdf = new CenManEmCreateReportBacklogStat();
            refPdf.createPdf(out,hashParams,error_bundle,strLanguage,strCountry,
                     strLoginName, booTodosServEjec);
        } else if (strTipoInforme.equals("4")) {
            CenManEmCreateReportKpi refPdf = new CenManEmCreateReportKpi();
            refPdf.createPdf(out,hashParams,error_bundle,strLanguage,strCountry,
                     strLoginName, booTodosServEjec);
        }


        out.flush();

        out.close();


     } catch(CenBusinessRuleException bex) {
         throw bex;
        } catch(Exception nex) {
            nex.printStackTrace();
            // Any other failure is wrapped with code -100, the localized message and the stack
            // trace.
            throw new CenBusinessRuleException(
                -100,
                _ERRORWHILEEXECUTINGMETHOD,
                error_bundle.getString(_ERRORWHILEEXECUTINGMETHOD),
                Exception_helper.getStackTrace(nex));



      }

  }

  /**
   * Generate the html page to show the error
   *
   * @param res javax.servlet.http.HttpServletResponse
   * @exception java.io.IOException
   */
  private static void returnMessage(javax.servlet.http.HttpServletResponse res,
                         String str_message,
                              String str_extendedMessage,
                              String str_nameFile) throws IOException {
    PrintWriter out                      = null;
    String           str_reportOut               = null;
    Hashtable        datos                       = new Hashtable(10);
    Od_Text_Analisis my_Od_Text_Analisis         = new Od_Text_Analisis();
    // Template lookups are made relative to this trimmed reports URL.
    String           str_path                    = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    String           str_extendedMessageOneLine  = null;

    datos.put(_PARAM_REPORT_NAME_FILE,str_nameFile);

    Log.getInstance().trace(str_message+"||"+str_extendedMessage);

    str_reportOut = _REPORT_ERROR;
    datos.put(_PARAM_REPORT_MESSAGE, str_message);
    // Line separators become spaces, so the template receives the stack trace as one line.
    str_extendedMessageOneLine = String_helper.replace(str_extendedMessage,
                                                       System.getProperty("line.separator"),
                                                       " ");
    datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);
    // Replaces the application/pdf type set by doPost, so the browser renders the error as HTML.
    res.setContentType("text/html");

    try {

       // Autoflush is on, so rendered output is flushed as it is written.
       out = new PrintWriter(res.getOutputStream(), true);

       my_Od_Text_Analisis.setPathHtml(str_path);

       // Reads the template relative to str_path and writes it to out, substituting the values in
       // datos.
       my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut, out, datos);

    }catch (MalformedURLException mex) {
        // A malformed template URL is only logged; the finally block still closes the writer, so
        // the client gets an empty page.
        Log.getInstance().error(Exception_helper.getStackTrace(mex));
        return;
    }finally {
      out.close();
    }
  }


}
