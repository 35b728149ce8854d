/*
 * Handles an HTTP request that carries a COMMAND parameter, and optionally CODE and URL, against
 * the WsDepp server settings. It answers with an HTML page. doPost reads a properties file for the
 * database profile and locale, takes a pooled connection and passes it to executeCommand.
 * executeCommand either only shows the server data held by CenBdiWsAccesoDepp, or reloads that
 * data from the database, or first rewrites the assigned URL of the DEPP servers through assignUrl
 * and then reloads. Valid commands get a table of servers; an unknown or incomplete command gets a
 * help table instead. The connection is freed in a finally block before the reply is written.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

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

/**
 * Servlet that lists the WsDepp servers and their URLs, reloads them from the
 * database and assigns the URLs in use.
 * 
 */

public class CenBdiBdmWsDeppChk extends HttpServlet
{
  private static final long serialVersionUID = 1L;

  // command
  private static final String _COMMAND_LIST = "LIST";

  /**
   * Used in the LIKE filter of assignUrl, so only server rows whose Cod_Server starts with this
   * prefix can have their URL changed.
   */
  public static final String _PREFIX_COD = "DEPP";

  private static final String _COMMAND_REFRESH = "REFRESH";

  private static final String _COMMAND_ASSIGN_DEFAULT = "ASSIGN_DEFAULT";

  private static final String _COMMAND_ASSIGN_SERVER = "ASSIGN_SERVER";

  private static final String _COMMAND_ASSIGN_ALL_SERVERS = "ASSIGN_ALL_SERVERS";

  // parameters of the request.
  private static final String _COMMAND_NAME = "COMMAND";

  private static final String _CODE_NAME = "CODE";

  private static final String _URL_NAME = "URL";

  // constants for parameters file

  private static final String _CTE_DB = "dbProfile";

  private static final String _CTE_LANGUAGE_CODE = "languageCode";

  private static final String _CTE_COUNTRY_CODE = "countryCode";

  private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

  /**
   * This properties file supplies the database profile plus the language and country codes that
   * pick the locale of the resource bundle.
   */
  private static final String _SZFILEPROPERTIES = "ocen.bdi.bdm.CenBdmWsDeppChk.properties";

  private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmWsDeppChk";

  // constants for error
  private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

  private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";

  /**
   * Handles http get requests as post requests.
   * 
   * @param req
   * @param res
   */

  public void doGet(HttpServletRequest req, HttpServletResponse res)
      throws IOException
  {
    // Delegating lets a plain browser link such as ?COMMAND=LIST run any command, not just form
    // posts.
    doPost(req, res);
  }

  @Override
  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * http post requests mediation
   * 
   * @param req
   * @param res
   */
  public void doPost(HttpServletRequest req, HttpServletResponse res)
      throws IOException
  {

    Pool refPool = null;
    Connection conn = null;
    Properties propiedades = null;
    ResourceBundle errorBundle = null;

    String profileDb = null;

    // These start as a single space, so a failure before executeCommand still leaves printable
    // text to send back.
    String strMessage = " ";
    String strExtendedMessage = " ";

    try
    {
      // get literals for the required language of error messages
      propiedades = PropertiesLoader.getInstance().getProperties(
          _SZFILEPROPERTIES);
      profileDb = propiedades.getProperty(_CTE_DB);
      // The locale comes from the properties file, not from the request, so every client gets the
      // same language for errors and HTML labels.
      errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(
          propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades
              .getProperty(_CTE_COUNTRY_CODE)));

      refPool = Pool.getInstance();
      // The connection is taken under this profile and process name, and it must be returned to
      // the pool with the same pair in the finally block.
      conn = refPool.getConnection(profileDb, _PROCESSNAME);

      // On success strMessage holds a whole HTML page; the catch blocks below replace it with
      // plain error text.
      strMessage = executeCommand(req, conn, errorBundle);

    }
    catch (CenBusinessRuleException bex)
    {
      // Business errors, such as a failed database update converted in assignUrl, are reported
      // with both their short and extended descriptions, and they are also logged.
      strMessage = "\r\n Error: " + bex.getErrorDescription();
      strExtendedMessage = bex.getExtendedErrorDescription();

      strMessage = "\r\n Error: " + strMessage + " \r\n\r\n Detail: "
          + strExtendedMessage;

      Log.getInstance().error(
          "Error: " + strMessage + " -> " + strExtendedMessage);
    }
    catch (Exception ex)
    {
      // Any other failure, including one while loading properties or the pool, is reported with
      // the localized generic message plus the full stack trace.
      strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
      strExtendedMessage = Exception_helper.getStackTrace(ex);

      strMessage = "\r\n Error: " + strMessage + " \r\n\r\n Detail: "
          + strExtendedMessage;

      Log.getInstance().error(
          "Error: " + strMessage + " - " + strExtendedMessage);
    }
    finally
    {
      /*
       * ============= CONEXION TERMINATE
       * =============================================================
       */
      if (conn != null)
      {
        // The connection is freed only when one was obtained; refPool is then set, because conn
        // came from it.
        refPool.freeConnection(profileDb, _PROCESSNAME, conn);
      }
    }

    // The reply is written after the connection goes back to the pool, so the client gets a
    // message on success and on every caught error.
    returnMessage(res, strMessage);

  }

  private static void returnMessage(HttpServletResponse res, String strMessage)
      throws IOException
  {
    // enviation of the result

    res.setContentType("text/html;charset=iso-8859-15");

    ServletOutputStream servletoutputstream = res.getOutputStream();
    servletoutputstream.print(strMessage);

    servletoutputstream.flush();
    // Closing the stream ends the response, so returnMessage can run only once per request.
    servletoutputstream.close();

    return;
  }

  private static String executeCommand(HttpServletRequest req, Connection conn,
      ResourceBundle errorBundle) throws CenBusinessRuleException
  {

    StringBuffer message = new StringBuffer();
    boolean extendedInfo = false;
    boolean validCommand = true;

    String codeServer = null;
    String url = null;
    String command = null;

    // read parameters of the request
    command = req.getParameter(_COMMAND_NAME);
    codeServer = req.getParameter(_CODE_NAME);
    url = req.getParameter(_URL_NAME);
    // A missing COMMAND becomes an empty string, so the equals checks below cannot fail on null
    // and the request falls through to the help page.
    if (command == null)
    {
      command = "";
    }

    // execution request
    if (command.equals(_COMMAND_LIST))
    {
      // shows the configuration of the servers
      // assigned url and url default
      extendedInfo = true;
    }
    else if (command.equals(_COMMAND_REFRESH))
    {
      // updates configuration in memory
      CenBdiWsAccesoDepp.chargeFromBBDD(conn);
    }
    else if (command.equals(_COMMAND_ASSIGN_DEFAULT))
    {
      // assigned default url for all
      assignUrl(null, null, conn, errorBundle);
      CenBdiWsAccesoDepp.chargeFromBBDD(conn);
    }
    else if (command.equals(_COMMAND_ASSIGN_SERVER))
    {
      // assigned url for a server
      if ((codeServer != null) && (url != null) && !url.equals(""))
      {
        assignUrl(codeServer, url, conn, errorBundle);
        CenBdiWsAccesoDepp.chargeFromBBDD(conn);
      }
      else
      {
        Log.getInstance().error(
            "Error, invalid command assign server : " + codeServer + " - "
                + url);
        validCommand = false;
      }
    }
    else if (command.equals(_COMMAND_ASSIGN_ALL_SERVERS))
    {
      // assigned url for all servers
      if ((url != null) && !url.equals(""))
      {
        assignUrl(null, url, conn, errorBundle);
        CenBdiWsAccesoDepp.chargeFromBBDD(conn);
      }
      else
      {
        Log.getInstance().error(
            "Error, invalid command assign all servers : " + url);
        validCommand = false;
      }
    }
    else
    {
      Log.getInstance().error("Error, invalid command : " + command);
      validCommand = false;
    }

    // Invalid commands use the narrow table style because the help table has only two columns.
    if (validCommand)
    {
      fillhtmlStyle(message, errorBundle, extendedInfo);
      fillhtmlServersTable(message, errorBundle, extendedInfo);
    }
    else
    {
      fillhtmlStyle(message, errorBundle, false);
      fillhtmlHelp(message, errorBundle);
    }
    return message.toString();
  }

  /**
   * A null codeServer selects every DEPP server, and a null url means each row's own default URL
   * is used. All updates share one commit after the loop, so they succeed or roll back together. A
   * database failure is turned into a CenBusinessRuleException with code -100, which doPost
   * reports to the client.
   */
  private static void assignUrl(String codeServer, String url,
      Connection conn, ResourceBundle errorBundle)
      throws CenBusinessRuleException
  {
    CenbdtIntwspiServers bdtIntwspiServers = null;
    Vector urlServers = null;
    String urlToAssign;
    try
    {

      urlServers = CenbdtIntwspiServers.search(conn, "Cod_Server like '" + _PREFIX_COD + "%'", "Cod_Server");

      for (int indice = 0; indice < urlServers.size(); indice++)
      {
        bdtIntwspiServers = (CenbdtIntwspiServers) urlServers.get(indice);
        if ((codeServer == null) || codeServer.equals(bdtIntwspiServers.getCodServer()))
        {
          if (url == null)
          {// default value
            urlToAssign = bdtIntwspiServers.getDefaultUrl();
          }
          else
          { // given value
            urlToAssign = url;
          }
          // A row is written only when its assigned URL really changes, which avoids needless
          // updates.
          if (!urlToAssign.equals(bdtIntwspiServers.getAssignedUrl()))
          {
            bdtIntwspiServers.setAssignedUrl(urlToAssign);
            bdtIntwspiServers.update(conn);
          }
        }
      }
      conn.commit();
    }
    catch (SQLException e)
    {

      Log.getInstance().error("ERROR when update config in bbdd " + e.getMessage());

      try
      {
        conn.rollback();
      }
      catch (SQLException ex)
      {
        Log.getInstance().error("ERROR when update config in bbdd " + Exception_helper.getStackTrace(ex));
      }

      throw Exception_helper.convertToCenBusinessRuleException(e,
          -100,
          _CEN_ERR_OPERATING_DB, errorBundle
              .getString(_CEN_ERR_OPERATING_DB));

    }
    catch (GcgcCorruptedRegisterException ex)
    {
      // A corrupted-register error is logged as a warning, rolled back, and wrapped in an
      // SQLException so that it goes through the same conversion as database errors.
      Log.getInstance().warning("CorruptedRegister in update" + ex);

      try
      {
        conn.rollback();
      }
      catch (SQLException e)
      {
        Log.getInstance().error("ERROR when update config in bbdd " + Exception_helper.getStackTrace(e));
      }

      throw Exception_helper.convertToCenBusinessRuleException(
          new SQLException(String.valueOf(ex)),
          -100,
          _CEN_ERR_OPERATING_DB, errorBundle
              .getString(_CEN_ERR_OPERATING_DB));
    }
  }

  /**
   * Opens the html, head and body elements that the table or help builders later close. The 95%
   * width leaves room for the third column of the extended view.
   */
  private static void fillhtmlStyle(StringBuffer message,
      ResourceBundle errorBundle, boolean extendedInfo)
  {
    message.append("<html><head>\r\n<title>");
    message.append(errorBundle.getString("HtmlWSDeppServers1"));

    message.append("</title>\r\n<style type='text/css'>\r\n");
    message
        .append("h1{color:black;background-color: white }\r\nbody {color: purple;background-color: white }");
    if (extendedInfo)
    {
      message
          .append("\r\ntable{margin:20px auto 20px auto; width:95%;}");
    }
    else
    {
      message
          .append("\r\ntable{margin:20px auto 20px auto; width:80%;}");
    }
    message
        .append("\r\nth{background:#232650; color:#FFFFFF;}");
    message
        .append("\r\ntd{vertical-align:top; background:#eeeded; padding:2px 6px 2px 6px;}");
    message
        .append("\r\n</style></head><body><p>&nbsp;</p>");
  }

  /**
   * Reads the server list kept by CenBdiWsAccesoDepp, not the database. It shows updated URLs
   * after an assign command because executeCommand reloads that list first. The cells in each row
   * must match the header columns written by fillHtmlInit for the same extendedInfo value.
   */
  private static void fillhtmlServersTable(StringBuffer message,
      ResourceBundle errorBundle, boolean extendedInfo)
  {
    fillHtmlInit(message, errorBundle, extendedInfo);
    // add elements of the list of urls
    List urlServersList = CenBdiWsAccesoDepp.getServerData();
    Iterator listValues = urlServersList.iterator();
    CenbdtIntwspiServers bdtIntwspiServers = null;

    while (listValues.hasNext())
    {
      bdtIntwspiServers = (CenbdtIntwspiServers) listValues.next();
      message.append("\r\n <tr><td>");
      message.append(escapeHtml(bdtIntwspiServers.getCodServer()));
      message
          .append("</td>\r\n<td>");
      message.append(escapeHtml(bdtIntwspiServers.getAssignedUrl()));
      if (extendedInfo)
      {
        message.append("</td> \r\n<td>");
        message.append(escapeHtml(bdtIntwspiServers.getDefaultUrl()));
        message
            .append("</td></tr>");
      }
      else
      {
        message.append("</td></tr>");
      }
    }

    fillHtmlEnd(message);

  }

  // escapes text written into the html page
  private static String escapeHtml(String value)
  {
    // A null value stays null, and StringBuffer.append then writes the text "null" into the cell.
    if (value == null)
    {
      return null;
    }
    // The ampersand is replaced first, so the entities added by the later replacements are not
    // escaped twice. For example, a<b becomes a&lt;b, not a&amp;lt;b.
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;").replace("'", "&#39;");
  }

  /**
   * Column widths are 20/40/40 in the extended view and 20/80 in the normal view. The labels come
   * from the locale bundle.
   */
  private static void fillHtmlInit(StringBuffer message,
      ResourceBundle errorBundle, boolean extended)
  {
    message.append("\r\n<H1 align='center'>");
    message.append(errorBundle.getString("HtmlWSDeppServers1"));
    message
        .append("</H1>\r\n<p>&nbsp;</p><table border='1'>\r\n<tr>\r\n<th width='20%'>");
    message.append(errorBundle.getString("HtmlWSDeppServers2"));
    if (extended)
    {
      message
          .append("</th>\r\n<th width='40%'>");
      message.append(errorBundle.getString("HtmlWSDeppServers3"));
      message
          .append("</th>\r\n<th width='40%'>");
      message.append(errorBundle.getString("HtmlWSDeppServers4"));
      message
          .append("</th>\r\n</tr>");
    }
    else
    {
      message
          .append("</th>\r\n<th width='80%'>");
      message.append(errorBundle.getString("HtmlWSDeppServers3"));
      message.append("</th>\r\n</tr>");
    }

  }

  private static void fillHtmlEnd(StringBuffer message)
  {
    message
        .append("</table>\r\n</body>\r\n</html>");
  }

  /**
   * The command names printed here are the same constants that executeCommand compares against, so
   * the help always matches the accepted commands. The help table closes the table and body
   * itself, without fillHtmlEnd, and adds a sample LIST URL.
   */
  private static void fillhtmlHelp(StringBuffer message,
      ResourceBundle errorBundle)
  {
    String strEndTableFile = "</td></tr>";

    String strChangeCol = "</td>\r\n<td>";

    message.append("\r\n<H2 align='left'>&nbsp; ");
    message.append(errorBundle.getString("HtmlWSDeppHelp1"));
    message
        .append(":</H2>\r\n<p>&nbsp;</p><table border='1'>\r\n<tr>\r\n<th width='25%'>");
    message.append(errorBundle.getString("HtmlWSDeppHelp2"));
    message
        .append("</th>\r\n<th width='75%'>");
    message.append(errorBundle.getString("HtmlWSDeppHelp3"));
    message
        .append("</th>\r\n</tr>\r\n <tr><td>");
    message.append(_COMMAND_LIST);
    message.append(" </td>\r\n<td>");
    message.append(errorBundle.getString("HtmlWSDeppCommand1"));
    message.append(strEndTableFile);

    message.append("\r\n <tr><td>");
    message.append(_COMMAND_REFRESH);
    message.append(strChangeCol);
    message.append(errorBundle.getString("HtmlWSDeppCommand2"));
    message.append(strEndTableFile);
    message.append("\r\n<tr><td>");
    message.append(_COMMAND_ASSIGN_DEFAULT);
    message.append(strChangeCol);
    message.append(errorBundle.getString("HtmlWSDeppCommand3"));
    message
        .append("</td></tr>\r\n<tr><td>");
    message.append(_COMMAND_ASSIGN_ALL_SERVERS);
    message.append(strChangeCol);
    message.append(errorBundle.getString("HtmlWSDeppCommand4"));
    message.append(strEndTableFile);
    message.append("\r\n<tr><td>");
    message.append(_COMMAND_ASSIGN_SERVER);
    message.append(strChangeCol);
    message.append(errorBundle.getString("HtmlWSDeppCommand5"));
    message.append(strEndTableFile);

    message
        .append("</table>\r\n<p>&nbsp;</p><p>&nbsp;</p> URL: http://SERVER/servlet/com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmWsDeppChk?COMMAND=LIST");
    message.append("</body>\r\n</html>");

  }

}
