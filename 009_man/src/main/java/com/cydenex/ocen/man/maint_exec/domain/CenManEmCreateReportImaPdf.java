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
 * This document creates the IMA report in PDF format.
 */
public class CenManEmCreateReportImaPdf
    extends HttpServlet {

  private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
  private final static String _CTE_DB = "dbcenman";
  private final static String _CTE_LANGUAGE_CODE = "languageCode";
  private final static String _CTE_COUNTRY_CODE = "countryCode";
  private final static String _CTE_LOGIN_NAME = "loginName";

  /**
   * Resource bundle class name for error messages
   */
  private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
  /**
   * Properties file name
   */
  private static final String _SZFILEPROPERTIES = "ocen.mantenimiento.CenManGraph.properties";
  private static final String _REPORT_ERROR = "GetBlobWithError.htm";
  //Constants
  /**
   * Key to retrive data from hashtable
   */
  private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
  /**
   * Key to retrive data from hashtable
   */
  private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
  private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

  /**
   * Handles GET requests by delegating to doPost
   *
   * @param req Http servlet request
   * @param res Http servlet response
   * @exception IOException Exception to be thrown in case of error
   */
  public void doGet(HttpServletRequest req,
                    HttpServletResponse res) throws IOException {
    doPost(req, res);
  }

  /**
   * Method to get the bean string representation
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Servlet main method
   *
   * @param req Http servlet request
   * @param res Http servlet response
   * @exception IOException Exception to be thrown in case of error
   */
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
    String str_nameFile = "";
    Properties propiedades = null;
    ResourceBundle errorBundle = null;
    String profileDb = null;
    boolean boo_got_error = false;
    String str_message = " ";
    String str_extendedMessage = " ";

    try {
      String strArchivo = "REPORT_IMA";

      // indicamos el tipo que se va a enviar
      res.setContentType("application/pdf");
      res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
      res.setHeader("Content-Disposition", "inline; filename=\"" + strArchivo + ".pdf\"");

      // we get the file properties associated with this application object
      propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
      // we get the database profile
      profileDb = propiedades.getProperty(_CTE_DB);
      // obtengo una instancia de los mensajes de error (depende del idioma)
      errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
                                             new Locale(propiedades.getProperty(
          _CTE_LANGUAGE_CODE),
                                                 propiedades.getProperty(_CTE_COUNTRY_CODE)));
      // get the locale associated with this file.
      Locale locGraphic = new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),
                                     propiedades.getProperty(_CTE_COUNTRY_CODE));

      CenManEmCreateReportImaPdf.getReport(res, req, errorBundle, locGraphic,
                                           propiedades.getProperty(_CTE_LANGUAGE_CODE),
                                           propiedades.getProperty(_CTE_COUNTRY_CODE),
                                           propiedades.getProperty(_CTE_LOGIN_NAME));
    }
    catch (Exception ex) {
      ex.printStackTrace();
      boo_got_error = true;
      str_message = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
      str_extendedMessage = Exception_helper.getStackTrace(ex);
    }

    if (boo_got_error) {
      // send the error page
      returnMessage(res, str_message, str_extendedMessage, str_nameFile);
    }
  }

  /**
   * Builds the report parameters from the request and writes the PDF report to the response
   *
   * @param res Html http response
   * @param req Html http request
   * @param errorBundle Resource bundles
   * @param locGraphic Locale
   * @param strLanguage String language
   * @param strCountry  String country
   * @param strLoginName String login name
   *
   * @exception CenBusinessRuleException In case of business rule exception
   */

  private static void getReport(HttpServletResponse res,
                                HttpServletRequest req,
                                ResourceBundle errorBundle,
                                java.util.Locale locGraphic,
                                String strLanguage,
                                String strCountry,
                                String strLoginName) throws CenBusinessRuleException {

    boolean booTodosServEjec = false;
    long lCountNumServEjecNull = 0;

    try {
      Hashtable hashParams = new Hashtable(20);

      // first get the parameters
      String strFecIni = req.getParameter("FINI");
      String strFecFin = req.getParameter("FFIN");
      String strCodFuncional = req.getParameter("COD_FUNCIONAL");

      // split the start date into day, month and year
      String strDay = strFecIni.substring(0, 2);
      String strMonth = strFecIni.substring(3, 5);
      String strYear = strFecIni.substring(6, 10);
      java.util.Calendar calendar = java.util.Calendar.getInstance();

      calendar.set(java.util.Calendar.DATE, Integer.parseInt(strDay));
      calendar.set(java.util.Calendar.MONTH, Integer.parseInt(strMonth) - 1);
      calendar.set(java.util.Calendar.YEAR, Integer.parseInt(strYear));
      java.sql.Date dFIni = new java.sql.Date(calendar.getTime().getTime());

      strDay = strFecFin.substring(0, 2);
      strMonth = strFecFin.substring(3, 5);
      strYear = strFecFin.substring(6, 10);
      calendar.set(java.util.Calendar.DATE, Integer.parseInt(strDay));
      calendar.set(java.util.Calendar.MONTH, Integer.parseInt(strMonth) - 1);
      calendar.set(java.util.Calendar.YEAR, Integer.parseInt(strYear));
      java.sql.Date dFFin = new java.sql.Date(calendar.getTime().getTime());

      // fill the data hashtable to passs as parameters
      hashParams.put("SFINI", strFecIni);
      hashParams.put("SFFIN", strFecFin);
      hashParams.put("FINI", dFIni);
      hashParams.put("FFIN", dFFin);
      hashParams.put("COD_FUNCIONAL", strCodFuncional);
      if (req.getParameter("USER_ID") != null) {
        hashParams.put("USER_ID", req.getParameter("USER_ID"));
      }
      if (req.getParameter("ID_ZONA_HORARIA") != null) {
        hashParams.put("ID_ZONA_HORARIA", req.getParameter("ID_ZONA_HORARIA"));
      }
      HttpSession session = req.getSession();
      String idSesion = session.getId();

      // to write in the OutputStream
      ServletOutputStream out = res.getOutputStream();

      Log.getInstance().info("Creando pdf...");
      // now we use the method to create the pdf document
      CenManEmCreateReportIma refPdf = new CenManEmCreateReportIma();
      refPdf.createPdf(out, hashParams, errorBundle, strLanguage, strCountry, strLoginName);
      out.flush();
      out.close();

    } /* try */
    catch (CenBusinessRuleException bex) {
      throw bex;
    }
    catch (Exception nex) {
      nex.printStackTrace();
      throw new CenBusinessRuleException( -100,
                                         _ERRORWHILEEXECUTINGMETHOD,
                                         errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
                                         Exception_helper.getStackTrace(nex));
    }
  }

  /**
   * This method is called to return an html error page to the client.
   */
  private static void returnMessage(HttpServletResponse res, String str_message,
                                    String str_extendedMessage,
                                    String str_nameFile) throws
      IOException {

    PrintWriter out = null; // writer output stream
    String str_reportOut = null; //report name
    Hashtable datos = new Hashtable(10); //Hashtable to compose the page
    Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
    String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim(); //path
    String str_extendedMessageOneLine = null;
    //Fill the ht
    datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);
    // save trace
    Log.getInstance().trace(str_message + "||" + str_extendedMessage);

    str_reportOut = _REPORT_ERROR; // change the file name
    datos.put(_PARAM_REPORT_MESSAGE, str_message); // and the data to display
    str_extendedMessageOneLine = String_helper.replace(str_extendedMessage,
        System.getProperty("line.separator"), " ");
    datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);
    res.setContentType("text/html"); // default content type
    try {
      out = new PrintWriter(res.getOutputStream(), true); // obtain the output stream
      my_Od_Text_Analisis.setPathHtml(str_path); // retrieve the path of each file
      my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut, out, datos);
    }
    catch (MalformedURLException mex) {
      Log.getInstance().error(Exception_helper.getStackTrace(mex));
      return;
    }
    finally { // finally send the response
      out.close(); // close the output stream
    }

  } // end of method
} //end of class
