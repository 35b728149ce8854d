/*
 * Streams an xlsx workbook of contractor work-order data selected by the CONTRATISTA and CONTRATO
 * request parameters. doGet hands the request to doPost. doPost sets the spreadsheet headers,
 * loads a properties file for the language, country and login name, builds the message bundle for
 * that locale and calls getReport. getReport gathers the two parameters, lets
 * CenManEmCreateExcelContrPartesHelper write the workbook to the response stream and then closes
 * it. When any exception reaches doPost, returnMessage renders an HTML error template instead.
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that returns the Excel with the economic data of the contractors' work order parts.
 */

public class CenManCreateExcelContratistasPartes extends HttpServlet {
 /**  Mensajes de Error */
 private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
 /**  Constantes */
 private static final String _CTE_LANGUAGE_CODE = "languageCode";
 /**
  * Keys into the properties file, not request parameter names.
  */
 private static final String _CTE_COUNTRY_CODE = "countryCode";
 private static final String _CTE_LOGIN_NAME = "loginName";
 /**  Bundle de mensajes. */
 private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenManResourceBundle" ;
 /** Propiedades */
 private static final String _SZFILEPROPERTIES = "ocen.mantenimiento.CenManGraph.properties";
 /** Fichero de error */
 private static final String _REPORT_ERROR = "GetBlobWithError.htm";
 //
 private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR" ;
 //
 private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR" ;
 //
 private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE" ;

  /**
   * GET and POST are handled the same way.
   */
  public void doGet(HttpServletRequest req, HttpServletResponse res)
                    throws java.io.IOException {
   doPost(req,res);

  }

  public String toString() {

     return ObjectAnalyzer.toString( this , false , true );
  }

  public void  doPost(    HttpServletRequest  req,
                          HttpServletResponse res ) throws IOException {

    //
    String str_nameFile = "";
    Properties  propiedades  = null ;
    ResourceBundle errorBundle = null;
    boolean  boo_got_error              = false;
    String   str_message                = " ";
    String   str_extendedMessage        = " ";

    try {
       
       String strArchivo = "Dat_Econ_Ot_Contr";
       // A default file name is set here; getReport sets Content-Disposition again with the name
       // returned by the helper.
       res.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
       res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
       res.setHeader("Content-Disposition","inline; filename=\"" + strArchivo + ".xlsx\"");
       res.setHeader("expires","-1"); 
       res.setHeader("Pragma", "public");
       res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
       res.setHeader("max-age", "0");
       //
       propiedades = PropertiesLoader.getInstance().getProperties( _SZFILEPROPERTIES );
       // The same language and country build both the message bundle and the locale passed on as
       // locGraphic.
       errorBundle =
          ResourceBundle.getBundle( _SZBUNDLECLASSNAME,
                                    new Locale( 
                                          propiedades.getProperty( _CTE_LANGUAGE_CODE ), //Codigo idioma 
                                          propiedades.getProperty( _CTE_COUNTRY_CODE )  //Codigo pais 
                                    ) ) ;
       //                 
       java.util.Locale locGraphic = new Locale( propiedades.getProperty( _CTE_LANGUAGE_CODE ),
                                                 propiedades.getProperty( _CTE_COUNTRY_CODE ) ) ;
      
       getReport( res,
                  req,
                  errorBundle                                , //Bundle
                  locGraphic                                     , //Graphic Locale
                  propiedades.getProperty( _CTE_LANGUAGE_CODE )  , //Codigo idioma 
                   propiedades.getProperty( _CTE_COUNTRY_CODE )  , //Codigo pais 
                   propiedades.getProperty( _CTE_LOGIN_NAME )     //loginName
               );
       
    } catch (Exception ex) {
      // Every failure ends here: the stack trace is logged, the bundle's generic message is shown
      // and the extended message stays a single space.
      ex.printStackTrace();
      boo_got_error = true;
      str_message    = errorBundle.getString( _ERRORWHILEEXECUTINGMETHOD );
      Log.getInstance().error( Exception_helper.getStackTrace(ex) );
    }

    //
    if (boo_got_error) {
      // Written only after a failure; on success getReport has already closed the stream.
      returnMessage( res ,
                     str_message ,
                     str_extendedMessage    ,
                     str_nameFile )         ;
    }

  }

private static void getReport(  HttpServletResponse res , 
                                HttpServletRequest  req ,
                                ResourceBundle      errorBundle , 
                                Locale              graphicLocale 
                              , String              strLanguage 
                              , String              strCountry
                              , String              strLoginName)  
                                                  throws CenBusinessRuleException{
    //
    try {
         // Hashtable rejects null values, so a missing CONTRATISTA or CONTRATO parameter throws
         // NullPointerException, which the generic catch below turns into a business exception.
         Hashtable hashParams = new Hashtable(
                                                          2  ) ;  
         //                                                         
         String strContratista   = req.getParameter("CONTRATISTA");
         String strContrato      = req.getParameter("CONTRATO");
         //
         hashParams.put("CONTRATISTA"  , strContratista   );
         hashParams.put("CONTRATO"   , strContrato   );
    
        //  
        ServletOutputStream out = res.getOutputStream(); //with the excel
        //
        Log.getInstance().info("Creando Excel...");
    
        // The helper writes the workbook to out and returns the base name, to which the header
        // appends .xlsx.
        CenManEmCreateExcelContrPartesHelper refExcel = new CenManEmCreateExcelContrPartesHelper();
        //
        String strNomArchivo = refExcel.createExcel( out , 
                                                     hashParams 
                                                   , errorBundle
                                                   , strLanguage
                                                   , strCountry 
                                                   , strLoginName 
                                                   );
        res.setHeader("Content-Disposition","inline; filename=\"" + strNomArchivo + ".xlsx\"");
      //
      out.flush();
      out.close();
      return ;
    }
    catch (CenBusinessRuleException bex ){
       // Business exceptions pass through unchanged; any other is wrapped with code -100 and its
       // stack trace as detail.
       throw bex;
    }
    catch (Exception nex){
       nex.printStackTrace();
       throw new CenBusinessRuleException(-100 ,
                                          "ErrorWhileExecutingMethod" ,
                                           errorBundle.getString( "ErrorWhileExecutingMethod" )  ,
                                           Exception_helper.getStackTrace( nex )  );
       }
    //
}
    /**
     *  General method to return the error to the browser.
     */
    private static void returnMessage( HttpServletResponse res,
                                       String str_message,
                                       String str_extendedMessage,
                                       String str_nameFile) throws IOException {

    PrintWriter out        = null;
    String str_reportOut   = null;
    Hashtable  datos       = new Hashtable(10);
    Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
    // The error template is resolved relative to the configured reports URL.
    String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    String str_extendedMessageOneLine = null;
    //
    datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);
    Log.getInstance().trace(str_message + "||" + str_extendedMessage);
    //
    str_reportOut = _REPORT_ERROR;
    datos.put(_PARAM_REPORT_MESSAGE, str_message);
    // Line separators become spaces so the extended text fits on one line of the template.
    str_extendedMessageOneLine = String_helper.replace( str_extendedMessage,
                                                        System.getProperty("line.separator"),
                                                        " ");
    datos.put(_PARAM_REPORT_EXTENDED_MESSAGE,str_extendedMessageOneLine);

    //
    res.setContentType("text/html");
    try {
      out = new PrintWriter(res.getOutputStream(),true);
      //
      my_Od_Text_Analisis.setPathHtml(str_path);
      // Fills the template placeholders from datos: the message, the one-line extended message and
      // the file name.
      my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut, out, datos);
    }
    catch (MalformedURLException mex) {
      Log.getInstance().error( Exception_helper.getStackTrace(mex) );
    } finally {
      // Closes the writer whether or not the template was found.
      out.close();
    }
  }
}
