/*
 * Servlet that lets an operator list the configured PI web-service servers and change the URL
 * assigned to each, replying with an HTML page. doGet forwards to doPost. doPost reads a
 * properties file for the database profile and locale, borrows a pooled connection, runs
 * executeCommand, and writes either the generated page or an error text. executeCommand dispatches
 * on the COMMAND parameter. Assignment commands rewrite rows through assignUrl and then reload the
 * server data held by CenBdiWsAccesoPi, and the page's table is built from that reloaded data. An
 * unrecognised command gets a help page instead.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.comunAddon.helper.CenBdiWsAccesoPi;
import com.cydenex.ocen.bdi.persistence.CenbdtIntwspiServers;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdiBdmWsPIChk extends HttpServlet{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Command values are matched with case-sensitive equals against the COMMAND parameter, so
	 * "list" is treated as an invalid command.
	 */
	private static final String _COMMAND_LIST="LIST";
	private static final String _COMMAND_REFRESH="REFRESH";
	private static final String _COMMAND_ASSIGN_DEFAULT="ASSIGN_DEFAULT";
	private static final String _COMMAND_ASSIGN_SERVER="ASSIGN_SERVER";
	private static final String _COMMAND_ASSIGN_ALL_SERVERS="ASSIGN_ALL_SERVERS";
	
	/**
	 * Request parameter names; CODE is read only by ASSIGN_SERVER, and URL only by ASSIGN_SERVER
	 * and ASSIGN_ALL_SERVERS.
	 */
	private static final String _COMMAND_NAME="COMMAND";
	private static final String _CODE_NAME="CODE";
	private static final String _URL_NAME="URL";


	/**
	 * Keys looked up in the properties file; the language and country codes together build the
	 * Locale used to load the message bundle.
	 */
	private static final String _CTE_DB="dbProfile";

	private static final String _CTE_LANGUAGE_CODE="languageCode";

	private static final String _CTE_COUNTRY_CODE="countryCode";

	private static final String _SZBUNDLECLASSNAME="com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZFILEPROPERTIES="ocen.bdi.bdm.CenBdmWsPIChk.properties";
	/**
	 * Used as the pool client name on both getConnection and freeConnection, and printed in the
	 * help page's sample URL.
	 */
	private static final String _PROCESSNAME="com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmWsPIChk";

	private static final String _CEN_ERR_OPERATING_DB="ErrorWhileOperatingDatabase";
	private static final String _ERRORWHILEEXECUTINGMETHOD="ErrorWhileExecutingMethod";

	
	/**
	 * GET is handled exactly like POST, so a command can be sent from a browser address bar, e.g.
	 * ?COMMAND=LIST.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException{
		doPost(req, res);
	}
		
	public String toString(){
		return 	ObjectAnalyzer.toString(this,false,true);
	}
	 
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException{

		Pool refPool = null;
		Connection conn = null;
		Properties propiedades = null;
		ResourceBundle errorBundle = null;
		String profileDb = null;
		String strMessage = " ";
		String strExtendedMessage = " ";
		// The bundle is loaded before the connection is taken, so the error messages in the catch
		// blocks below use the configured locale.
		try {
			propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
			profileDb = propiedades.getProperty(_CTE_DB);
			errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),
								propiedades.getProperty(_CTE_COUNTRY_CODE)));
			refPool = Pool.getInstance();
			conn = refPool.getConnection(profileDb,_PROCESSNAME);
			strMessage = executeCommand(req,conn,errorBundle);

		} catch(CenBusinessRuleException bex){
			strMessage = "\r\n Error: " + bex.getErrorDescription();
			strExtendedMessage=bex.getExtendedErrorDescription();
			strMessage = "\r\n Error: " + strMessage + " \r\n\r\n Detail: " + strExtendedMessage;
			
			Log.getInstance().error("Error: "+ strMessage + " -> " + strExtendedMessage);
		} catch(Exception ex){
			strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			strExtendedMessage=Exception_helper.getStackTrace(ex);
			strMessage = "\r\n Error: " + strMessage + " \r\n\r\n Detail: " + strExtendedMessage;

			Log.getInstance().error("Error: "+ strMessage + " - " + strExtendedMessage);
		
		}finally{
            // conn stays null if failure came before getConnection; otherwise it goes back to the
            // pool under the same profile and process name it was taken with.
            if(conn!=null){
            	refPool.freeConnection(profileDb,_PROCESSNAME,conn);
            }
        }
		// Runs after the connection is freed, so the reply is written for both success and error
		// paths.
		returnMessage(res,strMessage);
	}
	
	
	
	private static void returnMessage(HttpServletResponse res, String strMessage) throws IOException{

		// Error replies are plain text with CRLF breaks but are still sent with this HTML content
		// type.
		res.setContentType("text/html;charset=iso-8859-15");
		ServletOutputStream servletoutputstream=res.getOutputStream();

		servletoutputstream.print(strMessage);
		servletoutputstream.flush();
		servletoutputstream.close();			
	}
	
	/**
	 * Returns the full HTML page for the command; invalid or incomplete commands are logged and
	 * answered with the help page rather than an exception.
	 */
	private static String executeCommand(HttpServletRequest req, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException {
		
		StringBuffer message = new StringBuffer();
		boolean extendedInfo = false;
		boolean validCommand = true;
		String codeServer = null;
		String url = null;
		String command = null;
		
		command = req.getParameter(_COMMAND_NAME); 
		codeServer = req.getParameter(_CODE_NAME); 
		url = req.getParameter(_URL_NAME);
		
		// A missing COMMAND becomes "", which matches no branch and so yields the help page.
		if(command == null){
		  command = "";
		}
		// LIST changes nothing; it only asks for the wider table with the default-URL column.
		if(command.equals(_COMMAND_LIST)){
			extendedInfo = true;
		}else if (command.equals(_COMMAND_REFRESH)){
			//REFRESH
			CenBdiWsAccesoPi.chargeFromBBDD(conn);
		}else if (command.equals(_COMMAND_ASSIGN_DEFAULT)){
			//ASSIGN DEFAULTS
			CenBdiBdmWsPIChk.assignUrl(null,null,conn, errorBundle);
			// Null code and null URL make assignUrl reset every server to its translated default
			// URL; the reload afterwards makes the table show the new values.
			CenBdiWsAccesoPi.chargeFromBBDD(conn);
		}else if (command.equals(_COMMAND_ASSIGN_SERVER)){
			//ASSIGN SERVER
			if ((codeServer != null) && (url != null) && (!url.equals(""))){
				CenBdiBdmWsPIChk.assignUrl(codeServer,url,conn, errorBundle);
				CenBdiWsAccesoPi.chargeFromBBDD(conn);
			}else{
				Log.getInstance().error("Error, invalid command assign server : "+codeServer+" - "+url);
				validCommand = false;
			}
				
		}else if (command.equals(_COMMAND_ASSIGN_ALL_SERVERS)){
			//ASSIGN ALL SERVERS
			if ((url != null) && (!url.equals(""))){
				// Null code with a URL gives every server that same URL.
				CenBdiBdmWsPIChk.assignUrl(null,url,conn, errorBundle);
				CenBdiWsAccesoPi.chargeFromBBDD(conn);
			}else{
				Log.getInstance().error("Error, invalid command assign all servers : "+url);
				validCommand = false;
			}
				
		}else{
			Log.getInstance().error("Error, invalid command : "+command);
			validCommand = false;
		}
		// extendedInfo is true only for LIST, so the other valid commands show the two-column
		// table at 80% width.
		if (validCommand){
			CenBdiBdmWsPIChk.fillhtmlStyle(message,errorBundle,extendedInfo);
			CenBdiBdmWsPIChk.fillhtmlServersTable(message,errorBundle,extendedInfo);
		}else{
			CenBdiBdmWsPIChk.fillhtmlStyle(message,errorBundle,false);
			CenBdiBdmWsPIChk.fillhtmlHelp(message,errorBundle);
		}
		return message.toString();
	}
	
	/**
	 * Loads the server rows, filters them by code (null means all), and picks the given URL or,
	 * when url is null, the row's translated default. A row is updated only when that target
	 * differs from its translated assigned URL. For example, if both default and assigned
	 * translate to the same text, the row is skipped. One commit covers all updates. An
	 * SQLException triggers a rollback and is rethrown as a business rule exception with code
	 * -100. A corrupted register is only logged as a warning, with no commit or rollback.
	 */
	private static void assignUrl(String codeServer, String url,Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException {
		
		Vector urlServers = null;
		CenbdtIntwspiServers bdtIntwspiServers;
		String urlToAssign;
		try {
			urlServers = CenbdtIntwspiServers.search(conn,"","Cod_Server");
			for (int indice = 0; indice < urlServers.size(); indice++){
				bdtIntwspiServers = (CenbdtIntwspiServers)urlServers.get(indice);
				if (codeServer == null || codeServer.equals(bdtIntwspiServers.getCodServer())){
					if (url == null){
						urlToAssign = CenBdiTranslateFilesHelper.getInstance().translate(bdtIntwspiServers.getDefaultUrl());
					}else{
						urlToAssign = url;
					}
					if (!urlToAssign.equals( CenBdiTranslateFilesHelper.getInstance().translate(bdtIntwspiServers.getAssignedUrl()))){
						bdtIntwspiServers.setAssignedUrl(urlToAssign);
						bdtIntwspiServers.update(conn);
					}
				}
			}
			conn.commit();
		} catch (SQLException e) {
			Log.getInstance().error("ERROR when update config in bbdd "+e.getMessage());
			try {
				conn.rollback();
			} catch (SQLException ex) {
				Log.getInstance().error("ERROR when update config in bbdd "+ Exception_helper.getStackTrace(ex));
			}
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				-100,_CEN_ERR_OPERATING_DB,
				errorBundle.getString(_CEN_ERR_OPERATING_DB));
		} catch (GcgcCorruptedRegisterException e) {
			Log.getInstance().warning("CorruptedRegister in update" + e);
		}
	}	

	/**
	 * Opens html, head and style and leaves body open; the caller must append the body and close
	 * it through fillhtmlServersTable or fillhtmlHelp.
	 */
	private static void fillhtmlStyle(StringBuffer message, ResourceBundle errorBundle, boolean extendedInfo) {
		

		message.append("<html><head>\r\n" +
				"<title>");
		message.append(errorBundle.getString("HtmlWSPIServers1"));
		message.append("</title>\r\n"+
						"<style type='text/css'>\r\n");
		message.append("h1{color:black;background-color: white }\r\n"+
						"body {color: purple;background-color: white }");
		if (extendedInfo){
			message.append("\r\ntable{margin:20px auto 20px auto; width:95%;}");
		}else{
			message.append("\r\ntable{margin:20px auto 20px auto; width:80%;}");
		}
		message.append("\r\nth{background:#232650; color:#FFFFFF;}");
		message.append("\r\ntd{vertical-align:top; background:#eeeded; padding:2px 6px 2px 6px;}");
		message.append("\r\n</style></head><body><p>&nbsp;</p>");

	}	

	/**
	 * Rows come from CenBdiWsAccesoPi.getServerData(), the in-memory data refreshed by
	 * chargeFromBBDD, not from a fresh database query.
	 */
	private static void fillhtmlServersTable(StringBuffer message, ResourceBundle errorBundle, boolean extendedInfo) {
		
		Iterator listValues;
		CenbdtIntwspiServers bdtIntwspiServers;
		
		fillHtmlInit(message,errorBundle,extendedInfo);
		List urlServersList = CenBdiWsAccesoPi.getServerData();
		for( listValues = urlServersList.iterator(); listValues.hasNext(); ){
			bdtIntwspiServers = (CenbdtIntwspiServers)listValues.next();
			message.append("\r\n <tr><td>");
			// Server codes and URLs come from stored data, so they are escaped before being placed
			// in the HTML.
			message.append(escapeHtml(bdtIntwspiServers.getCodServer()));
			message.append("</td>\r\n<td>");
			message.append(escapeHtml(CenBdiTranslateFilesHelper.getInstance().translate(bdtIntwspiServers.getAssignedUrl())));

			// The cell count must match the header from fillHtmlInit: three columns when extended,
			// two otherwise.
			if (extendedInfo){
				message.append("</td> \r\n<td>");
				message.append(escapeHtml(CenBdiTranslateFilesHelper.getInstance().translate(bdtIntwspiServers.getDefaultUrl())));
				message.append("</td></tr>");
			}else{
					message.append("</td></tr>");
			}
		}
		fillHtmlEnd(message);
	}
	
	/**
	 * Column widths add up to 100% in both layouts: 20+40+40 when extended, 20+80 otherwise.
	 */
	private static void fillHtmlInit(StringBuffer message, ResourceBundle errorBundle, boolean extended) {

		message.append("\r\n<H1 align='center'>");
		message.append(errorBundle.getString("HtmlWSPIServers1"));
		message.append("</H1>\r\n<p>&nbsp;</p><table border='1'>\r\n<tr>\r\n<th width='20%'>");
		message.append(errorBundle.getString("HtmlWSPIServers2"));
		if (extended){
			message.append("</th>\r\n<th width='40%'>");
			message.append(errorBundle.getString("HtmlWSPIServers3"));
			message.append("</th>\r\n<th width='40%'>");
			message.append(errorBundle.getString("HtmlWSPIServers4"));
			message.append("</th>\r\n</tr>");
		}
		else{
			message.append("</th>\r\n<th width='80%'>");
			message.append(errorBundle.getString("HtmlWSPIServers3"));
			message.append("</th>\r\n</tr>");
		}
		
		
	}	

	/**
	 * String.valueOf turns a null value into the text "null". Example: a<b&'c' becomes
	 * a&lt;b&amp;&#39;c&#39;.
	 */
	private static String escapeHtml(String value) {
		String text = String.valueOf(value);
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '&': escaped.append("&amp;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&#39;"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Closes the table opened by fillHtmlInit and the body and html opened by fillhtmlStyle.
	 */
	private static void fillHtmlEnd(StringBuffer message) {

		message.append("</table>\r\n");
		message.append("</body>\r\n</html>");

	}	
	/**
	 * Builds one row per command with its description from the bundle, and closes body and html
	 * itself, so fillHtmlEnd must not follow it.
	 */
	private static void fillhtmlHelp(StringBuffer message, ResourceBundle errorBundle) {
		
		String strEndTableFile = "</td></tr>";
		String strChangeCol = "</td>\r\n<td>";
		
		message.append("\r\n<H2 align='left'>&nbsp; ");
		message.append(errorBundle.getString("HtmlWSPIHelp1"));
		message.append(":</H2>\r\n<p>&nbsp;</p><table border='1'>\r\n<tr>\r\n<th width='25%'>");
		message.append(errorBundle.getString("HtmlWSPIHelp2"));
		message.append("</th>\r\n<th width='75%'>");
		message.append(errorBundle.getString("HtmlWSPIHelp3"));
		message.append("</th>\r\n</tr>\r\n <tr><td>");
		message.append(_COMMAND_LIST);
		message.append(" </td>\r\n<td>");
		message.append(errorBundle.getString("HtmlWSPICommand1"));
		message.append(strEndTableFile);
		message.append("\r\n <tr><td>");
		message.append(_COMMAND_REFRESH);
		message.append(strChangeCol);
		message.append(errorBundle.getString("HtmlWSPICommand2"));
		message.append(strEndTableFile);
		message.append("\r\n<tr><td>");
		message.append(_COMMAND_ASSIGN_DEFAULT);
		message.append(strChangeCol);
		message.append(errorBundle.getString("HtmlWSPICommand3"));	
		message.append("</td></tr>\r\n<tr><td>");
		message.append(_COMMAND_ASSIGN_ALL_SERVERS);
		message.append(strChangeCol);
		message.append(errorBundle.getString("HtmlWSPICommand4"));
		message.append(strEndTableFile);
		message.append("\r\n<tr><td>");
		message.append(_COMMAND_ASSIGN_SERVER);
		message.append(strChangeCol);
		message.append(errorBundle.getString("HtmlWSPICommand5"));
		message.append(strEndTableFile);
		message.append("</table>\r\n<p>&nbsp;</p>");
		// The sample URL is printed with the literal word SERVER, not the host of the current
		// request.
		message.append("<p>&nbsp;</p> URL: http://SERVER/servlet/");
		message.append(_PROCESSNAME);
		message.append("?COMMAND=LIST</body>\r\n</html>");
	}	
}
