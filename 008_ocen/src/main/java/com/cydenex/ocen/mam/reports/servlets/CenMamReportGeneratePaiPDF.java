/*
 * Servlet that streams a PAI report as an inline PDF. doGet forwards to doPost, which reads a
 * database profile name from the general properties file, takes a pooled connection and calls
 * generatePDF. generatePDF turns request parameters into a seven-item positional list, reads the
 * PAI configuration, builds the report XML, picks an XSL template by the type parameter and
 * renders the PDF into the response stream. Checked failures are rethrown as ServletException, and
 * the connection is always committed, rolled back and returned to the pool in finally.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.reports.domain.CenMamGenerateReportPAIHelper;
import com.cydenex.ocen.mam.reports.domain.CenMamReportPDFHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;

/** 
*   
* Class for servlet for generate PDF Report for PAI
* 
*/
public final class CenMamReportGeneratePaiPDF extends HttpServlet
{
    private static final long serialVersionUID = -7005865813385165184L;


	/**
	  *<p>
	  * Representacion textual del objeto generada por ObjectAnalyzer.
	  *</p>
	  */
	public String toString()
	{
		// Builds the text through ObjectAnalyzer rather than listing fields here.
		return ObjectAnalyzer.toString(this, false, true);
	}

    private static final String _SZFILEPROPERTIESGENERAL = "ocen.medioambiente.general.properties";  
	/**
	 * Key in the general properties file whose value names the database pool profile.
	 */
	private static final String _CTE_DB_PROFILE_NAME= "dbProfileName";

	
	
	
	
    /**
	 * Method for doGet Http servlet.
	 * 
	 * @param  HttpServletRequest req
	 * @param HttpServletResponse res
	 * 
	 * @return void
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
	{
		// GET and POST share one path, so the report parameters can arrive either in the query
		// string or in a form body.
		doPost(req, res);
	}
    
    
    /**
	 * Method for doPost Http servlet.
	 * 
	 * @param HttpServletRequest req
	 * @param HttpServletResponse res
	 * 
	 * @return void
	 */
    protected void doPost(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {        
            
        Connection conn = null;
        OutputStream out = null;
        // Headers are set before the output stream is fetched, so the browser shows the PDF inline
        // as informePAI.pdf.
        res.setContentType("application/pdf");
        res.setHeader("Content-Disposition", "inline; filename=informePAI.pdf");
        PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL);
	    String strDBProfileMAM = propiedades.getProperty(_CTE_DB_PROFILE_NAME);
            
        try {
            // Gets the output stream and a new connection
            out = res.getOutputStream();
            // The connection is requested under the profile name and this class's name;
            // freeConnection returns it under the same pair.
            conn = Pool.getInstance().
            getConnection(strDBProfileMAM, this.getClass().getName());            
            generatePDF(req, out, conn);
            
        } catch (SQLException ex) {
            throw new ServletException(ex);
        } catch (CenBusinessRuleException ex) {
            throw new ServletException(ex);
        } catch (InvalidRequest ex) {
            throw new ServletException(ex);
        } catch (ParserConfigurationException ex) {                    
            throw new ServletException(ex);
        } catch (NumberFormatException ex) {                    
            // new Long on a missing or non-numeric id_report_pai or id_rep_element throws
            // NumberFormatException, which ends up here; IOException passes through as declared.
            throw new ServletException(ex);
        } catch (GcqsQuerySystemException ex) {
            throw new ServletException(ex);
        } finally {
            // Runs on success and failure alike; conn stays null if the pool call itself failed,
            // so nothing is freed then.
            if (conn != null) {          
                freeConnection(conn, strDBProfileMAM);
            }          
        }
    }

	private static void generatePDF(HttpServletRequest req, OutputStream out, Connection conn)
		throws
			CenBusinessRuleException,
			SQLException,
			IOException,
			InvalidRequest,
			ParserConfigurationException,
			GcqsQuerySystemException {

        // Stays null until the type check below selects a template.
        InputStream xslTemplate = null;
		Document docReportPAI = null;
		
		// Helpers read items by index: 0 report id, 1 installation, 2 focus, 3 date, 4 element id,
		// 5 logo path, 6 type; changing this order breaks them.
		ArrayList arrData = new ArrayList(7);
		
		Long loIdReportPai =
            new Long (req.getParameter("id_report_pai"));
		String strInstalacion = req.getParameter("instalacion");
		String strFoco = req.getParameter("foco");
		String strFecha = req.getParameter("fecha");
		String strType = req.getParameter("type");    
		Long loIdRepElement =
		    new Long (req.getParameter("id_rep_element"));
		HashMap<Long, Long> hashParameters = null;

		String sIdLogo = CenMamShared.getLogoReportPAI();
		String sLogoServletPath = req.getParameter("url_logo");  
		// The logo path is resolved from the configured logo id and the url_logo parameter before
		// being stored at index 5.
		String strLogoPath = CenMamReportPDFHelper.getLogoPath(conn, sIdLogo, sLogoServletPath);
		
		arrData.add(0, loIdReportPai);
		arrData.add(1, strInstalacion);
		arrData.add(2, strFoco);		
		arrData.add(3, strFecha);
		arrData.add(4, loIdRepElement);
		arrData.add(5, strLogoPath);
		arrData.add(6, strType);		
		
	    // The configuration read here is passed to both the XML build and the template lookup, so
	    // it must come first.
	    hashParameters = CenMamGenerateReportPAIHelper.readPaiCFG(req, arrData, conn);
		docReportPAI = CenMamGenerateReportPAIHelper.buildXmlPai(arrData, conn, hashParameters);
	
		//Dump the generated XML to standard output
		OutputFormat format = new OutputFormat(docReportPAI);
		format.setIndenting(true);
        XMLSerializer serializer = new XMLSerializer(System.out, format);
        serializer.serialize(docReportPAI);						

		// The comparison is case-sensitive, so only the exact value TER passes true; any other
		// non-null type passes false.
		if (strType.equals("TER")) {
		xslTemplate = CenMamReportPDFHelper.getXSLT(conn, loIdReportPai, loIdRepElement, true, hashParameters);          		
		} else {
		xslTemplate = CenMamReportPDFHelper.getXSLT(conn, loIdReportPai, loIdRepElement, false, hashParameters);          			
		}

		// Writes the PDF straight into the response stream opened in doPost.
		CenMamReportPDFHelper.renderXMLToPDF(docReportPAI, xslTemplate, out);		

	}

	/**
	 * Libera la conexion que entra como parametro.
	 * 
	 * @param conn
	 * @param strDBProfile
	 */	
	private void freeConnection(Connection conn, String strDBProfile) {
		// The commit runs first and the rollback always runs after it, so committed work stays and
		// only changes after the commit are undone. A failed commit is printed and the rollback
		// still follows.
		try {
			try {
				if (conn != null) {
					conn.commit();
				}
			} catch (SQLException eSQL) {
				eSQL.printStackTrace();
			} finally {
				if (conn != null) {
					conn.rollback();
					Pool.getInstance().freeConnection(strDBProfile, this.getClass().getName(), conn);
				}
			}
		} catch (SQLException eSQL) {
			// If the rollback throws, the connection is still returned to the pool here.
			Pool.getInstance().freeConnection(strDBProfile, this.getClass().getName(), conn);
		}
	}	
}
