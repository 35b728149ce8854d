package com.cydenex.ocen.combustibles.servlets.reports;

import com.cydenex.ocen.combustibles.domain.reports.CenCmbPaymentRequestReportHelper;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenCmbPaymentRequestReportServlet extends HttpServlet {
	

	private static final long serialVersionUID = 3l;
	/* Constants */
	private static final String PARAM_REPORT_NAME_FILE = "NAME_FILE";
	private static final String PARAM_REPORT_NAME_FILE_CODE = "paymentRequestManagementReport";

	
	/**
	 * Constant with the report to be displayed in case there is an error in the servlet (Servlet internal
	 * error)  This is going to contain the ErrorDescription
	 */	
	private static final String REPORT_ERROR = "GetBlobWithErrorReport.htm";

	/**
	 * Constant with the parameter to be used in the report
	 */	
	private static final String PARAM_REPORT_MESSAGE = "DES_ERROR";
	/**
	 * Constant with the parameter to be used in the report (this is exactly the same as
	 * PARAM_REPORT_MESSAGE but with all the lines to be shown in one line)
	 */		
	private static final String PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
	/**
	 * Processes an HTTP GET request.
	 * 
	 * @param HttpServletRequest req - The request
	 * @param HttpServletResponse res - Response objects.
	 * 
	 * @exception IOException if an I/O error occurs writing the response
	 */	
	public void doGet(HttpServletRequest req, HttpServletResponse res)throws IOException{
		this.doPost(req, res);
	}

	/*
     *  For debugging purposes.  Prints the attributes of this object.
     *  @return a text description on a single line
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
	/**
	 * Processes an HTTP POST request.
	 * 
	 * @param HttpServletRequest req - The request
	 * @param HttpServletResponse res - Response objects.
	 * 
	 * @exception IOException if an I/O error occurs
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)throws IOException {

		/*
		 * Objects for Connections
		 */
		Pool refPool = null;
		Connection conn = null;	
		String strFileName = "";
		/*
		 * Variables for return the information to proportionate the user how was its error.
		 * The variable
		 * booGotError: to know if something went wrong
		 * strMessage/strExtendedMessage: where to store error messages.
		 */ 
		boolean booGotError = false;
		String strMessage = " ";
		String strExtendedMessage = " ";

	    ResourceBundle errorBundle=null;

		/*
		 * String objects to identify the different objects received as parameter in the request.
		 */
		String strLanguage = null;
		String strCountry = null;
		String userId = null;
		/*
		 * Hearder for the connection.
		 */
		CenRqHeaderData rqHeader = null;
		ByteArrayOutputStream baosPdf = null;
		/*
		 * Log object
		 */
		Log log = Log.getInstance();
		log.trace("BEGIN CenCmbPaymentRequestReportServlet ");
		
		/*
		 * Instantiate the helper.
		 */
		CenCmbPaymentRequestReportHelper helper = new CenCmbPaymentRequestReportHelper();
		try {
			/*
			 * Get the Request Parameters.
			 */
			strLanguage = req.getParameter("language");
			strCountry = req.getParameter("country");
			userId = req.getParameter("userId");
			Long nSolicitudes = new Long(req.getParameter("n_solicitudes"));
			
			/*
			 * Database Connection.
			 */
			refPool=Pool.getInstance();
			conn = refPool.getConnection(
			"dbcencom",
			this.getClass().getName());
			conn.setAutoCommit(false);
			/*
			 * Proper initialization of the object for resources management.
			 */
			errorBundle = ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
					strLanguage, strCountry));
			/*
			 * Load of the different parameters for the rqHeader object.
			 */
			rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setErrBundle(errorBundle);
		    rqHeader.setLanguage( new Language( strLanguage ) );
			rqHeader.setCountry( new Country( strCountry ) );
			rqHeader.setProfile( new Profile( 1L ) );
			/*
			 * loading rqHeader with data of user
			 */
			rqHeader.setUser( new User( Long.parseLong( userId ), userId ) );

			/*
			 * Get the name of the file to be produced according to the report code.
			 */
			strFileName = errorBundle
					.getString(CenCmbPaymentRequestReportServlet.PARAM_REPORT_NAME_FILE_CODE)
					+ "_"
					+ CenCmbDate.getDateString(CenCmbDate.getCurrentDate())+"";
			/*
			 * Generate the PDF report.
			 */
			baosPdf = helper.makePDF(rqHeader, nSolicitudes);
					

//The Content-Disposition headers determine whether the document is to be displayed inside the browser
				res.setHeader("Content-Disposition", "inline; filename=\""+ strFileName + "\"");
				res.setHeader("expires","0");
				res.setContentType("application/pdf");
				res.setHeader("Pragma","public");
				res.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
				res.setHeader("pragma", "no-cache");
		        res.setHeader("max-age","0");
		        res.setContentType("application/pdf");
		        res.setContentLength( baosPdf.size() );
		        res.getOutputStream().write(baosPdf.toByteArray());
		        res.getOutputStream().flush();
		        
		}catch (IOException ex) {
			ex.printStackTrace();
			booGotError = true;
			strMessage = ex.getMessage();
			log.error(Exception_helper.getStackTrace(ex));
		}catch (SQLException ex) {
			ex.printStackTrace();
			booGotError = true;
			strMessage = ex.getMessage();
			log.error(Exception_helper.getStackTrace(ex));
		}catch (Exception e) {
			log.error(e.getMessage());
			e.printStackTrace();
			booGotError = true;
			strMessage = e.getMessage();		
			log.error(Exception_helper.getStackTrace(e));
		}catch (Throwable t) {
			log.error(t.getMessage());
			t.printStackTrace();
			booGotError = true;
			strMessage = t.getMessage();
			log.error(Exception_helper.getStackTrace(t));
		} finally {
			// The connection is only there if it could be obtained
			if (conn != null) {
				try {
					conn.commit();
				}catch (SQLException ex) {
					ex.printStackTrace();
					booGotError = true;
					strMessage = ex.getMessage();
					strExtendedMessage = Exception_helper.getStackTrace(ex);
				}

				refPool.freeConnection(
						"dbcencom", this
								.getClass().getName(), conn);
			}
			conn = null;
			log.trace("END CenCmbPaymentRequestReportServlet ");
			log.dump();
		}
		if  (booGotError){
			this.returnMessage(res,strMessage, strExtendedMessage,strFileName);
		}
	}
	
	
	
	/**
	 * Presents a HTML page with the report error.
	 * 
	 * @param res - The response where the page is written.
	 * @param strMessage - Error descrition.
	 * @param strExtendedMessage - Extended Error description.
	 * @param strNameFile - Name of the report file.
	 * 
	 * @exception IOException if an I/O error occurs.
	 */
	private static void returnMessage(HttpServletResponse res,
			String strMessage, String strExtendedMessage,String strNameFile)
			throws IOException {
		PrintWriter out = null;
		String strReportOut = null;
		Hashtable datos = new Hashtable(10);
		Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
		String strPath = ConfigurationManager.getInstance().getReportsURL()
				.toString().trim();
		String strExtendedMessageOneLine = null;

		datos.put(CenCmbPaymentRequestReportServlet.PARAM_REPORT_NAME_FILE, strNameFile);
		Log.getInstance().trace(strMessage + "||"+strExtendedMessage);
		strReportOut = CenCmbPaymentRequestReportServlet.REPORT_ERROR;
		datos.put(CenCmbPaymentRequestReportServlet.PARAM_REPORT_MESSAGE, strMessage == null ? "" : strMessage);

		strExtendedMessageOneLine = String_helper.replace(strExtendedMessage,
				System.getProperty("line.separator"), " ");
        datos.put(CenCmbPaymentRequestReportServlet.PARAM_REPORT_EXTENDED_MESSAGE,strExtendedMessageOneLine);


		/*
		 * Get the output writter from the response object.
		 */
		res.setContentType("text/html");
		try {
			
			out = new PrintWriter(res.getOutputStream(), true);
			myOdTextAnalisis.setPathHtml(strPath);
			myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);

		}catch (MalformedURLException mex) {
			Log.getInstance().error(Exception_helper.getStackTrace(mex));
			return;
		} finally {
			out.close();
		}
	}		
	
}
