/*
 * Servlet that builds a fuel request nomination report and streams it as the HTTP response, or
 * returns an HTML error page if building it fails. doPost takes a pooled connection and a bundle
 * for the request language. readDoc then turns the query parameters into a report header and an
 * option table, builds the report, and writes it with a content type derived from the file name.
 * Any failure ends in returnMessage, which fills a template with the error texts.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.domain.pet_comb.report.CenCmbNominationReport;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenCmbRequestEmailPreviewServlet extends HttpServlet {
	/**
	 * Bundle key for the generic error message. readDoc also uses it as the error code text.
	 */
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	/**
	 * Name of the HTML template that returnMessage fills in, read relative to the configured
	 * reports URL.
	 */
	private static final String _REPORT_ERROR = "GetBlobWithError.htm";
	private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
	private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
	private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

	/**
	 * GET is handled exactly like POST, so the same parameters also work in a query string.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException{
		doPost(req,res);
	}



	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	


	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException{
	

		Pool dbPool = null;
		Connection conn = null;
		String str_nameFile ="";
		ResourceBundle errorBundle = null; 
		boolean boo_got_error = false;


		String str_message = " ";
		String str_extendedMessage = " ";


		try{       

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());

			conn.setAutoCommit(false);

			String language = req.getParameter("language");
			// The bundle locale uses only the language parameter, with an empty country.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(language,""));

			readDoc(res, req, conn, errorBundle);



		} catch (CenBusinessRuleException bex){
			bex.printStackTrace();
			boo_got_error = true;
			str_message = bex.getErrorDescription();
			str_extendedMessage = bex.getExtendedErrorDescription();
		} catch (Exception ex){
			ex.printStackTrace();
			boo_got_error = true;
			str_message = (String)errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			str_extendedMessage = Exception_helper.getStackTrace(ex);
		} finally{  
			// The connection is freed whether or not the report was produced.
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
		}


		// The error page is written only after the connection is back in the pool.
		if (boo_got_error){
			returnMessage(res, str_message, str_extendedMessage, str_nameFile);
		}



	}



	/**
	 * Any exception inside, including a NumberFormatException from a missing or non-numeric userId
	 * or id, is logged and rewrapped as a business rule exception with code -100 and the generic
	 * message.
	 */
	private static void readDoc(HttpServletResponse res, HttpServletRequest req, Connection conn, ResourceBundle errorBundle) 
			throws  CenBusinessRuleException
	{
		
		try {

			String userId = req.getParameter("userId");
			String userName = req.getParameter("userName");
			String language = req.getParameter("language");

			String sNPeticionesComb = req.getParameter("id");
			String sObservaciones = req.getParameter("obs");
			String sAttachFile = req.getParameter("attach");

			// Absent numeric options default to "0" so the Long conversions below have a value. A
			// present but non-numeric value still fails there.
			String sCodCentralEnv = "0";
			if(req.getParameter("cod_central_env")!=null){
				sCodCentralEnv = req.getParameter("cod_central_env");
			}

			String sDesgloseCentral = "0";
			if(req.getParameter("desglose_central")!=null){
				sDesgloseCentral = req.getParameter("desglose_central");
			}

			String sCodSumin = "0";
			if(req.getParameter("cod_sumin")!=null){
				sCodSumin = req.getParameter("cod_sumin");
			}

			String sDesSumin = "";
			if(req.getParameter("des_sumin")!=null){
				sDesSumin = req.getParameter("des_sumin");
			}

			Hashtable hDatas = new Hashtable();
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setLanguage(new Language(language));
			rqHeader.setCountry(new Country(""));
			// The header is always built with an empty country and profile 1.
			rqHeader.setProfile(new Profile(1L));
			rqHeader.setUser(new User(Long.parseLong(userId),userName));
			rqHeader.setConn(conn);

			hDatas.put("DESGLOSE_CENTRAL",new Long(sDesgloseCentral));
			hDatas.put("COD_SUMIN",new Long(sCodSumin));
			hDatas.put("DES_SUMIN",sDesSumin);
			hDatas.put("COD_CENTRAL_ENV",new Long(sCodCentralEnv));

			CenCmbNominationReport report = null;
			report = new CenCmbNominationReport(rqHeader,Long.parseLong(sNPeticionesComb),hDatas,sObservaciones,errorBundle);

			// The file name joins the report name and extension. The extension picks the MIME type
			// through the default activation type map.
			String sFileName = report.getReportName() + report.getFileExtension();

			MimetypesFileTypeMap map = new MimetypesFileTypeMap();

			res.setContentType(map.getContentType(sFileName));
			// Only attach=1 (after trimming) asks the browser to download. Otherwise the header
			// carries just the file name.
			if(sAttachFile!=null && sAttachFile.trim().equals("1")){
				res.setHeader("Content-Disposition", "attachment; filename="+sFileName);
			}else{
				res.setHeader("Content-Disposition", "filename="+sFileName);

				Log log = Log.getInstance();
				log.trace("Nombre del fichero :"+sFileName);
			}

			// The report writes straight into the response stream, which is closed afterwards.
			OutputStream out =  res.getOutputStream();
			report.writeReport(out);
			out.close();


		} catch(Exception e){
			e.printStackTrace();
			Log.getInstance().error(e.getMessage());
			throw new CenBusinessRuleException(-100,"ErrorWhileExecutingMethod",errorBundle.getString("ErrorWhileExecutingMethod"),Exception_helper.getStackTrace(e));
		}


	}


	/**
	 * Builds the error page. The messages go into a parameter table, the extended message is kept
	 * to one line by replacing the platform line separator with a space, and the template is
	 * interpreted into the response as text/html.
	 */
	private static void returnMessage(HttpServletResponse res, String str_message, String str_extendedMessage, String str_nameFile) throws IOException{

		PrintWriter out = null;
		String str_reportOut = null;
		Hashtable datos  = new Hashtable(10);
		Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
		String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();
		String str_extendedMessageOneLine = null;


		datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);

		Log.getInstance().trace(str_message+"||"+str_extendedMessage);

		str_reportOut = _REPORT_ERROR;
		datos.put(_PARAM_REPORT_MESSAGE, str_message);
		str_extendedMessageOneLine = String_helper.replace(str_extendedMessage, System.getProperty("line.separator"), " ");


		datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);


		res.setContentType("text/html");
		try{
			out = new PrintWriter(res.getOutputStream(), true);
			my_Od_Text_Analisis.setPathHtml(str_path);        
			my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut, out, datos); 

		} catch (MalformedURLException mex){
			// A malformed template URL is only logged, leaving the response without an error page
			// body.
			Log.getInstance().error(Exception_helper.getStackTrace(mex));
		} finally{
			out.close();
		}

	}


}
