/*
 * Servlet that streams an .xlsx workbook for the ID_OT request parameter straight into the HTTP
 * response, or an HTML error page if building it fails. GET and POST take the same path: doPost
 * sets spreadsheet headers, reads language, country and login name from a properties resource, and
 * builds a localized resource bundle from them. getReport hands the response output stream and an
 * ID_OT parameter table to CenManEmCreateExcelCostesPropPartesHelper, which writes the workbook
 * and returns a file name. Any exception is logged, and returnMessage then fills the
 * GetBlobWithError.htm template, found under the configured reports URL, with the localized
 * message.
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
 * Este servlet monta el Excel
 * @class CenManCreateExcelCostesPropPartes.java
 */
public class CenManCreateExcelCostesPropPartes extends HttpServlet
{
	/**
	 * Resource bundle key for the generic failure text, looked up both in doPost and in getReport.
	 */
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _CTE_COUNTRY_CODE = "countryCode";
	private static final String _CTE_LOGIN_NAME = "loginName";
	
	/**
	 * Base name given to ResourceBundle.getBundle, and the properties resource read through
	 * PropertiesLoader for the languageCode, countryCode and loginName entries.
	 */
	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
	private static final String _SZFILEPROPERTIES = "ocen.mantenimiento.CenManGraph.properties";
	
	/**
	 * Template file name resolved relative to the reports URL, followed by the placeholder keys
	 * that returnMessage fills into it.
	 */
	private static final String _REPORT_ERROR = "GetBlobWithError.htm";	
	private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
	private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";	
	private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

	public CenManCreateExcelCostesPropPartes() 
  {
		super();
	}

	/**
	 * GET requests are handled exactly like POST.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
		doPost(req, res);
	}

 @Override
 public String toString ()
 {
	 return ObjectAnalyzer.toString (this , false, true);
 } 

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
        // Neither str_nameFile nor str_extendedMessage is assigned again, so the error page always
        // receives an empty file name and a one-space extended message.
        String       str_nameFile           = "";
        Properties     propiedades          = null;
        ResourceBundle errorBundle          = null;

        boolean boo_got_error              = false;
        String  str_message                = " ";
        String  str_extendedMessage        = " ";

      try
      {
	      // Default download name, giving "Dat_Econ_Ot_Prop.xlsx" in the Content-Disposition
	      // header below; getReport sets that header again with the name the helper returns.
	      String strArchivo ="Dat_Econ_Ot_Prop";
    	  
	      // MIME type of an .xlsx workbook; the following headers ask clients and proxies not to
	      // cache the download.
	      res.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
	      res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
	      res.setHeader("Content-Disposition","inline; filename=\"" + strArchivo + ".xlsx\"");
	      res.setHeader("expires", "-1");
	      res.setHeader("Pragma", "public");
	      res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
	      res.setHeader("max-age", "0");

	      
	      // The properties are loaded first because the bundle's locale is built from their
	      // languageCode and countryCode entries.
	      propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
          errorBundle=ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE)));
	      Locale locGraphic=new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE));
	      
	      // The workbook is written directly to the response stream, so nothing is returned here
	      // on success.
	      getReport(res,req,errorBundle, locGraphic,
		    		propiedades.getProperty(_CTE_LANGUAGE_CODE),
		    		propiedades.getProperty(_CTE_COUNTRY_CODE),
		    		propiedades.getProperty(_CTE_LOGIN_NAME));  
      }//fin del try
      catch (Exception ex) 
      {
      	ex.printStackTrace ();
      	boo_got_error = true;           
      	// Only the localized generic text is used for the page; the stack trace goes to the log
      	// only.
      	str_message = errorBundle.getString(CenManCreateExcelCostesPropPartes._ERRORWHILEEXECUTINGMETHOD);
      	Log.getInstance().error(Exception_helper.getStackTrace(ex));
      }
      // This is only reached after a failure. At that point str_message holds the localized text.
      if (boo_got_error)
      {
    	  returnMessage(res,str_message,str_extendedMessage,str_nameFile);
      }
	}
	/**
	 * Puts ID_OT into a Hashtable, lets the helper write the workbook to the servlet output
	 * stream, then flushes and closes it. If ID_OT is absent, getParameter returns null and
	 * Hashtable.put throws NullPointerException, which ends in the generic catch and becomes a
	 * CenBusinessRuleException with code -100.
	 */
	private static void getReport(HttpServletResponse res,
                                  HttpServletRequest req,
                                  ResourceBundle errorBundle,
                                  Locale locGraphic,
                                  String strLanguage,
                                  String strCountry,
                                  String strLoginName) throws CenBusinessRuleException
	{
		try
        {
      Hashtable hashParams = new Hashtable (2);
      String strIdOt=req.getParameter("ID_OT");
      hashParams.put ("ID_OT", strIdOt);
			ServletOutputStream out = res.getOutputStream();
      Log.getInstance().info ("Creando Excel...");
			CenManEmCreateExcelCostesPropPartesHelper refExcel = new CenManEmCreateExcelCostesPropPartesHelper();
			String strNomArchivo=refExcel.createExcel(out,
																							  hashParams,
																							  errorBundle,
                                                strLanguage,
                                                strCountry,
                                                strLoginName);
			res.setHeader("Content-Disposition", "inline; filename=\"" + strNomArchivo + ".xlsx\"");
			out.flush();
	    out.close();
  	}
    catch (CenBusinessRuleException bex)
    {
    	// Business rule errors from the helper pass through unchanged, keeping their own code and
    	// message.
    	throw bex;
    }
    catch (Exception nex)
    {
   		nex.printStackTrace ();
   		// Any other failure is wrapped with code -100, the bundle's generic message and the stack
   		// trace as detail.
   		throw new CenBusinessRuleException (-100,
   		 		                                  "ErrorWhileExecutingMethod",
   		 		                                   errorBundle.getString(CenManCreateExcelCostesPropPartes._ERRORWHILEEXECUTINGMETHOD),
   		 		                                   Exception_helper.getStackTrace(nex));
    }
}
	
	/**
	 * Builds the placeholder table, switches the content type to text/html and has
	 * Od_Text_Analisis interpret the error template relative to the reports URL, writing the
	 * result to the response.
	 */
	private static void returnMessage(HttpServletResponse res,
                                    String              str_message,
                                    String              str_extendedMessage,
                                    String              str_nameFile) throws IOException
  {
	      PrintWriter out = null;
	      String  str_reportOut;
	      
	      Hashtable datos = new Hashtable(10);
	      Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
	      // Reports URL from ConfigurationManager, trimmed so the template path is built without
	      // surrounding spaces.
	      String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();
	      String str_extendedMessageOneLine=null;
	      datos.put (_PARAM_REPORT_NAME_FILE, str_nameFile);
	      Log.getInstance().trace (str_message + "||" + str_extendedMessage);

	      str_reportOut = _REPORT_ERROR;
	      datos.put (_PARAM_REPORT_MESSAGE, str_message); 
	      // Line separators become spaces so the extended text fits on one line in the page, for
	      // example "a\nb" turns into "a b" where the separator is "\n".
	      str_extendedMessageOneLine=String_helper.replace(str_extendedMessage,System.getProperty("line.separator")," ");	      
	      datos.put (_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);
	      res.setContentType("text/html");
	      try 
	      {
      	    // Autoflush PrintWriter over the response stream, so each println is flushed as it is
      	    // written.
      	    out = new PrintWriter(res.getOutputStream(),true);
      	    my_Od_Text_Analisis.setPathHtml (str_path);
            my_Od_Text_Analisis.interpretaFicheroRelativoUrl (str_reportOut, out, datos);
	      }
	      catch(MalformedURLException mex)
    	  {
    		  Log.getInstance().error( Exception_helper.getStackTrace(mex));  	    	       		  
    	  }
	      finally
	      {
	    	  // The writer is closed whether or not the template was rendered.
	    	  out.close();

	      }
  }
}
