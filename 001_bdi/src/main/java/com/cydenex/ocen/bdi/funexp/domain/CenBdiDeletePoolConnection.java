/*
 * Command-line batch job that asks a web server for the status of its database connection pools,
 * then either reports or deletes connections. main fills the shared static settings from
 * positional arguments, falls back to configuration constants for any value left empty or "null",
 * validates them with checkMandatory and only then calls process. process posts an XML request,
 * parses the XML reply and checks each profile's usage ratio and each assigned connection's age
 * against the limits. In mode K it collects report rows and mails them once through sendWarning;
 * in mode D it calls deleteConn for each expired connection. Every method reads the same static
 * fields, so main must set them before process runs.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Everything is static, so one run of main configures a single set of settings that every later
 * call reads.
 */
public class CenBdiDeletePoolConnection
{
   /**
    * Passed to ResourceBundle.getBundle in sendWarning, and the loaded bundle is cast to
    * CenBdiResourceBundle, so the named class must be of that type.
    */
   private final static String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

   /**
    * Optional filters for the timeout check: when non-empty, only connections of this profile
    * name, or assigned to this value, are examined; empty means no filter.
    */
   private static String dbProfile = "";
   private static String searchByAssignedTo = "";
   /**
    * String forms as received from the command line or configuration; the checks use the parsed
    * iTimeout and iRatio below.
    */
   private static String timeoutInSeconds = "";
   private static String ratio = "";
   private static String batchMode = "";

   /**
    * Parsed limits; 0 disables the matching check (timeout in seconds, ratio as a percentage).
    */
   private static int iTimeout = 0;
   private static int iRatio = 0;
      
   /**
    * Base URL; the servlet name is appended directly to it, so it must already end with the path
    * separator.
    */
   private static String urlServidorWeb = "";   
   
   /**
    * Defaults equal to their own names (or "1"); main treats a value still equal to its default as
    * not supplied and looks it up in configuration, keeping the default if the lookup gives null.
    */
   private static String sessionId = "sessionId";
   private static String authorityId = "authorityId";
   private static String userId = "1";
   private static String userName = "userName";

   /**
    * Programa que permite vigilar y borrar las conexiones del pool que han superado un determinado timeout.
   */
   public static void main(String[] args)
   {
      boolean bPrintUsage = false;
      boolean bHelp = false;
      String cte = "";
      try
      {
         
         // Arguments are positional in the order mode, url, timeout, ratio, profile, assignedTo,
         // sessionId, authorityId, userId, userName; each is read only if present, so trailing
         // ones may be omitted.
         if(args.length > 0)
         {
            // Help in any of its three forms, in any case, sets bHelp, which later blocks process
            // and forces the usage text.
            if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("h") || args[0].equalsIgnoreCase("?") )
            {
               bPrintUsage = true;
               bHelp = true;
            }
            else
            {
               int i = 0;
                            
               if(args.length > i)
               {
                  batchMode = args[i++];
               }                
               if(args.length > i)
               {
                  urlServidorWeb = args[i++];
               }
               if(args.length > i)
               {
                  timeoutInSeconds = args[i++];                  
               }  
               if(args.length > i)
               {
                  ratio = args[i++];                  
               }    
               if(args.length > i)
               {
                  dbProfile = args[i++];
               }
               if(args.length > i)
               {
                  searchByAssignedTo = args[i++];
               }
   
               if(args.length > i)
               {
                  sessionId = args[i++];
               }
               if(args.length > i)
               {
                  authorityId = args[i++];
               }
               if(args.length > i)
               {
                  userId = args[i++];
               }
               if(args.length > i)
               {
                  userName = args[i++];
               }
               
               try
               {
                  // A non-numeric value is ignored here and leaves iTimeout unchanged; the
                  // unguarded parse further down runs again on whatever timeoutInSeconds holds by
                  // then.
                  iTimeout = Integer.parseInt(timeoutInSeconds);   
               }
               catch(NumberFormatException e)
               {               
               }                  
               System.out.println("Valores linea de comandos: " + printArgs());               
            }
         }          
         
         // Each setting falls back to a configuration constant only when it is empty or the
         // literal text "null", so a command-line value always wins.
         if("".equals(batchMode) || "null".equalsIgnoreCase(batchMode))
         {
            batchMode = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_batchMode");
         }         
         
         if("".equals(urlServidorWeb) || "null".equalsIgnoreCase(urlServidorWeb))
         {
            // A URL taken from configuration goes through the translate helper first; a URL given
            // on the command line is used as is.
            urlServidorWeb = com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper.getInstance().translate(com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_URLServidorWeb"));
         }
         if("".equals(timeoutInSeconds) || "null".equalsIgnoreCase(timeoutInSeconds))
         {
            cte = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_TimeOutInSeconds");
            // A missing constant turns the timeout into "0", which disables the age check and
            // makes checkMandatory fail unless mode K has a valid ratio.
            timeoutInSeconds = cte != null?cte:"0";
         }
         if("".equals(ratio) || "null".equalsIgnoreCase(ratio))
         {
            cte = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_Ratio");
            ratio = cte != null?cte:"0";
         }
         if("".equals(dbProfile) || "null".equalsIgnoreCase(dbProfile))
         {
            cte = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_DBProfile");
            dbProfile = cte != null?cte:dbProfile;
         } 
         if("".equals(searchByAssignedTo) || "null".equalsIgnoreCase(searchByAssignedTo))
         {
            cte = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_SearchByAssignedTo");
            searchByAssignedTo = cte != null?cte:searchByAssignedTo;
         }
         
         // Params para el sendXml
         if("sessionId".equals(sessionId) || "null".equalsIgnoreCase(sessionId))
         {
            cte = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_SessionId");
            sessionId = cte != null?cte:sessionId;
         }                  
         if("authorityId".equals(authorityId) || "null".equalsIgnoreCase(authorityId))
         {
            cte = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_AuthorityId");
            authorityId = cte != null?cte:authorityId;
         }                  
         if("1".equals(userId) || "null".equalsIgnoreCase(userId))
         {
            cte = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_UserId");
            userId = cte != null?cte:userId;
         }                  
         if("userName".equals(userName) || "null".equalsIgnoreCase(userName))
         {
            cte = com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValueWithOutException("BDI_DelPoolConn_UserName");
            userName = cte != null?cte:userName;
         }
                  
         // A non-numeric timeout or ratio throws NumberFormatException here and jumps to the
         // catch, so iRatio stays 0 and iTimeout keeps any value from the early parse.
         iTimeout = Integer.parseInt(timeoutInSeconds);
         iRatio = Integer.parseInt(ratio);
         System.out.println("Valores definitivos: " + printArgs());               
      }
      catch(Exception e)
      {
         // After a failure, usage is printed, but checkMandatory still decides whether process
         // runs with the values set so far. After "help", process never runs.
         e.printStackTrace();
         bPrintUsage = true;
      }            
      // process runs only when help was not requested and checkMandatory accepts the settings; in
      // every other case the usage text is printed.
      if(!bHelp && checkMandatory())
      {
         process();
      }
      else
      {
         bPrintUsage = true;
      }
      if(bPrintUsage)
      {
         System.out.println("Usage: CenBdiDeletePoolConnection <mode> <url> <timeout> <ratio> {<dbProfile>} {<assignedTo>}  {<sessionId>} {<authorityId>} {<userId>} {<userName>}");
         System.out.println("<mode>: Indica el modo del Batch, vigilante o borrador,");
         System.out.println("    K Vigila las conexiones");
         System.out.println("    D Borra las conexiones");
      };
   }
   
   /**
    * Accepts when the URL is non-empty and either any non-empty mode has a timeout above 0, or the
    * mode is exactly "K" with a ratio from 1 to 99. Example: mode K, timeout 0, ratio 80 gives
    * true (ratio-only watch); mode D, timeout 0 gives false, since deleting needs a timeout.
    */
   private static boolean checkMandatory()
   {
      /*
       * controlamos que la url no esté vacía - El timeOut ha de ser > 0 si se requiere vigilar
       */
      return  !"".equals(urlServidorWeb) && (!"".equals(batchMode) && iTimeout > 0 || 
                                       "K".equals(batchMode) && iRatio > 0 && iRatio < 100);
   }
   
   public static void process()
   {
      try
      {
         // Creacion de la cadena XML de entrada
         StringBuffer sbXmlInput = new StringBuffer();
   
         // Session and user values are inserted verbatim between attribute quotes, so they must
         // not contain characters that break the XML.
         sbXmlInput.append("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
                  
         sbXmlInput.append("<content method=\"getStatusDBPool");
         sbXmlInput.append("\" sessionId=\"");
         sbXmlInput.append(sessionId);
         sbXmlInput.append("\" authorityId=\"");
         sbXmlInput.append(authorityId);
         sbXmlInput.append("\" user=\"");
         sbXmlInput.append(userId);
         sbXmlInput.append("\" userName=\"");
         sbXmlInput.append(userName);
         sbXmlInput.append("\" language=\"");
         sbXmlInput.append("es");
         sbXmlInput.append("\" country=\"");
         sbXmlInput.append("ES");
         sbXmlInput.append("\" profileId=\"-1\">");
         sbXmlInput.append("</content>");
   
         // Same servlet endpoint as deleteConn; the method attribute of the content element
         // selects the operation.
         URL url = new URL(urlServidorWeb + "isf.servlets.gcdb.GcdbConnectionManagerServlet");
   
         HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
         urlCon.setDoOutput(true);
         urlCon.setDoInput(true);
         urlCon.setUseCaches(false);
         urlCon.setRequestMethod("POST");
         urlCon.setRequestProperty("Content-Type", "text/plain"); 
   
         PrintStream outStream = new PrintStream(urlCon.getOutputStream());
         outStream.println(sbXmlInput.toString());
         // Closing the stream completes the request body; getInputStream below then sends it and
         // waits for the reply.
         outStream.close();
   
         String xmlOutput = com.cydenex.ocen.util.CenHttpConnectionHelper.inputStreamToString(urlCon.getInputStream());
         System.out.println("Return:" + xmlOutput);
         
         long lIdConn             = 0;
         long lOpenDateMilis      = 0;
         String szOpenDate        = null;
         StringBuilder sbOpenConns = new StringBuilder();
         StringBuilder sbPoolUsage = new StringBuilder();
         java.text.DecimalFormat df = new java.text.DecimalFormat("#,##0.00");
         Timestamp tsSystemDate   = null;
         
         // Validation is off, so the reply only has to be well-formed XML.
         SAXBuilder saxBuilder = new SAXBuilder(false);          
         // no se resuelven entidades externas en la respuesta del servidor
         saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
         saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         Document doc = saxBuilder.build(new InputSource(new StringReader(xmlOutput)));         
   
         Element eContent = doc.getRootElement();
         if(eContent != null) 
         {
            // The reply must have a STATUS_DB_POOL child under the root, and each of its children
            // is one profile carrying a PROFILE_NAME attribute plus ASSIGNED_CONNECTIONS and
            // MAX_CONNECTIONS_ALLOWED children, which the loop reads without null checks.
            Element eStatusDBPool = eContent.getChild("STATUS_DB_POOL");
            if(eStatusDBPool != null) 
            {
               List leDBProfile = eStatusDBPool.getChildren();
               Iterator iteDBProfile = leDBProfile.iterator();
               while(iteDBProfile.hasNext()) 
               {
                  Element eDBProfile = (Element)iteDBProfile.next();
                  
                  String aProfileName = eDBProfile.getAttributeValue("PROFILE_NAME");               
                  Element eAssignedConns = eDBProfile.getChild("ASSIGNED_CONNECTIONS");
    
                  List leConnection = eAssignedConns.getChildren();
                  Iterator iteConnection = leConnection.iterator();
                  
                  // Control Ratio Conexiones Asignadas
                  Element eMaxConnectionsAllowed = eDBProfile.getChild("MAX_CONNECTIONS_ALLOWED");
                  
                  int iMaxConnectionsAllowed = Integer.valueOf(eMaxConnectionsAllowed.getValue());
                  // Percentage of the pool in use; the 100.0 makes the division floating point.
                  // Example: 8 assigned of a maximum of 10 gives 100.0 * 8 / 10 = 80.0.
                  double dAssignedConnectionsRatio = 100.0 * leConnection.size() / iMaxConnectionsAllowed;
                     
                  // Ratio rows are built only in mode K with a limit from 1 to 99, and the profile
                  // and assignedTo filters do not apply here. Example with ratio 75: 80.0 > 75
                  // adds a row ending in 10, 8 and "80.00".
                  if(iRatio > 0 && iRatio < 100 && dAssignedConnectionsRatio	> iRatio &&  batchMode.equalsIgnoreCase("K"))
                  {
                     sbPoolUsage.append(aProfileName);
                     sbPoolUsage.append("\t");
                     sbPoolUsage.append(iMaxConnectionsAllowed);
                     sbPoolUsage.append("\t");
                     sbPoolUsage.append(leConnection.size());
                     sbPoolUsage.append("\t");
                     sbPoolUsage.append(df.format(dAssignedConnectionsRatio));
                     sbPoolUsage.append("\n");
                  }
                  
                  // Control Timeout Conexiones Asignadas
                  if(iTimeout > 0)
                  {
                     // Reached only when the timeout is above 0, so a ratio-only run in mode K
                     // never examines individual connections.
                     while(iteConnection.hasNext()) 
                     {
                        Element eConnection = (Element)iteConnection.next();
                        
                        String aAssignedTo = eConnection.getAttributeValue("ASSIGNEDTO");
                        
                        // los parametros podrian llegar vacios
                        if( 
                             (dbProfile != null && !"".equals(dbProfile) && !aProfileName.equals(dbProfile)) ||
                             (searchByAssignedTo != null && !"".equals(searchByAssignedTo) && !aAssignedTo.equals(searchByAssignedTo))
                           )
                        {
                           // A connection skipped by a filter is neither reported nor deleted.
                           continue;
                        }
                        
                        // ID_CONN and OPEN_DATE_MS must hold numbers; OPEN_DATE is only copied
                        // into the report as text.
                        lIdConn = new Long(eConnection.getAttributeValue("ID_CONN"));               
                        lOpenDateMilis = new Long(eConnection.getAttributeValue("OPEN_DATE_MS"));
                        szOpenDate = eConnection.getAttributeValue("OPEN_DATE");
                        // The clock is read for each connection, so each row's SYSTEM_DATE is the
                        // moment that connection was checked.
                        tsSystemDate = new Timestamp(System.currentTimeMillis());
                        // Age test in milliseconds. With a timeout of 600 the limit is 600 * 1000
                        // = 600000, so a connection opened 700000 ms ago qualifies and one opened
                        // exactly 600000 ms ago does not; an id of -1 never qualifies.
                        if(lIdConn != -1 
                           && tsSystemDate.getTime() - lOpenDateMilis > iTimeout * 1000
                           ) 
                        {
                           if(batchMode.equalsIgnoreCase("K"))
                           {
                              sbOpenConns.append(aProfileName);
                              sbOpenConns.append("\t");
                              sbOpenConns.append(lIdConn);
                              sbOpenConns.append("\t");
                              sbOpenConns.append(aAssignedTo);
                              sbOpenConns.append("\t");
                              sbOpenConns.append(szOpenDate);
                              sbOpenConns.append("\t");
                              sbOpenConns.append(tsSystemDate);
                              sbOpenConns.append("\n");
                           }
                           else if(batchMode.equalsIgnoreCase("D"))
                           {
                              // The boolean result is ignored, so the loop moves on to the next
                              // connection whether or not the delete succeeded.
                              deleteConn(lIdConn,aProfileName, "false");
                           } 
                        }
                     }
                  }
               }
               // One mail per run, sent after all profiles are scanned and only when at least one
               // row was collected.
               if(batchMode.equalsIgnoreCase("K") && (sbOpenConns.length() > 0 || sbPoolUsage.length() > 0)) 
               {
                  sendWarning(sbOpenConns, sbPoolUsage);            
               }
            }
         }
         // Printed only when the run finishes without one of the exceptions caught below.
         System.err.println("Fin");
      }
      catch (MalformedURLException e) {
         // Only these three exception types are handled here; other runtime exceptions, for
         // example from parsing a non-numeric count, leave process.
         e.printStackTrace();
      }
      catch (IOException e) {
         e.printStackTrace();
      }
      catch (JDOMException e) {
         e.printStackTrace();
      }
   }
   
   /**
    * Posts a deleteConnection request with id, profileName and isFree as child elements, and
    * returns true only when the reply text contains the phrase "ha sido borrada"; any exception is
    * printed and gives false.
    */
   public static boolean deleteConn(long id, String profileName, String isFree)
   {
      boolean bResult = false;
      
      try
      {
         StringBuffer sbXmlInput = new StringBuffer();
            
         sbXmlInput.append("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
         sbXmlInput.append("<content method=\"deleteConnection");
         sbXmlInput.append("\" sessionId=\"");
         sbXmlInput.append(sessionId);
         sbXmlInput.append("\" authorityId=\"");
         sbXmlInput.append(authorityId);
         sbXmlInput.append("\" user=\"");
         sbXmlInput.append(userId);
         sbXmlInput.append("\" userName=\"");
         sbXmlInput.append(userName);
         sbXmlInput.append("\" language=\"");
         sbXmlInput.append("es");
         sbXmlInput.append("\" country=\"");
         sbXmlInput.append("ES");
         sbXmlInput.append("\" profileId=\"-1\">");
         
         sbXmlInput.append("<id>");sbXmlInput.append(id);sbXmlInput.append("</id>");
         sbXmlInput.append("<profileName>");sbXmlInput.append(profileName);sbXmlInput.append("</profileName>");
         sbXmlInput.append("<isFree>");sbXmlInput.append(isFree);sbXmlInput.append("</isFree>");
         sbXmlInput.append("</content>");
     
         System.err.println("Del " + id);
           
         URL url = new URL(urlServidorWeb + "isf.servlets.gcdb.GcdbConnectionManagerServlet");
   
         // Requesting the output stream with doOutput set makes this HTTP connection send a POST.
         URLConnection urlCon = url.openConnection();
         urlCon.setDoOutput(true);
           
         PrintStream outStream = new PrintStream(urlCon.getOutputStream());
         outStream.println(sbXmlInput.toString());
         outStream.close();
   
         BufferedReader in = new BufferedReader(new InputStreamReader(urlCon.getInputStream()));
         StringBuffer sbXmlResult = new StringBuffer();
         String line;
         // Lines are joined without separators, so the phrase test only matches when the phrase
         // sits within one line of the reply.
         while((line = in.readLine()) != null) 
         {
            sbXmlResult.append(line);
         }
         
         if(sbXmlResult.toString().contains("ha sido borrada"))
         {
            bResult = true;
         }
      }
      catch (Exception e)
      {
      	e.printStackTrace();
      }
      return bResult;
   }
   
   /**
    * Renders all ten text settings in brackets; main logs it once with the raw arguments and once
    * with the final values, so the two lines show which settings came from configuration.
    */
   private static String printArgs() {
      StringBuffer sb = new StringBuffer();
      sb.append(" [");sb.append(batchMode);sb.append("] ");
      sb.append("[");sb.append(urlServidorWeb);sb.append("] ");
      sb.append("[");sb.append(timeoutInSeconds);sb.append("] ");
      sb.append("[");sb.append(ratio);sb.append("] ");
      sb.append("[");sb.append(dbProfile);sb.append("] ");
      sb.append("[");sb.append(searchByAssignedTo);sb.append("] ");
      sb.append("[");sb.append(sessionId);sb.append("] ");
      sb.append("[");sb.append(authorityId);sb.append("] ");
      sb.append("[");sb.append(userId);sb.append("] ");
      sb.append("[");sb.append(userName);sb.append("] ");
      return sb.toString(); 
   }

   /**
    * Builds one mail with up to two tab-separated sections, expired connections and then pools
    * over the ratio, each shown only when its buffer has rows.
    */
   private static void sendWarning(StringBuilder sbOpenConns, StringBuilder sbPoolUsage) {
      // seleccionar bundle segun el idioma
      CenBdiResourceBundle bundle = null;
      // The Locale constructor lower-cases the language, so "ES" selects the same bundle as "es".
      bundle = (CenBdiResourceBundle)ResourceBundle.getBundle(_szBundleClassName, new Locale("ES"));
      String[] mailTo = null;
      String mailSubject = null;
      StringBuilder mailMessage = new StringBuilder();

      com.cydenex.ocen.util.CenMailHelper mailHelper = new com.cydenex.ocen.util.CenMailHelper(bundle);
      try {
         // Recipients come from one configuration constant split on ';'; this lookup uses
         // getCteValue, so its failure jumps to the catch and no mail is sent.
         mailTo = com.cydenex.ocen.util.String_helper.split (com.cydenex.ocen.bdi.comun.domain.CenBdiShared.getCteValue("BDI_DelPoolConn_email"), ';');
         // No fallback text exists for the subject code, so a missing key gives an empty subject.
         mailSubject = getMessage(bundle, "DeletePoolConnectionSubject", null);
         if(sbOpenConns.length() > 0) 
         {
            // Fills {0} with the timeout and {1} with the base URL; with a timeout of 600 the
            // header reads "... de 600 segundos ...".
            Object[] msgArgs = {iTimeout, urlServidorWeb};
            mailMessage.append(getMessage(bundle, "DeletePoolConnectionMessage", msgArgs) + "\n");
            mailMessage.append("PROFILE_NAME\t");
            mailMessage.append("ID_CONN\t"); 
            mailMessage.append("ASSIGNED_TO\t"); 
            mailMessage.append("OPEN_DATE\t");
            mailMessage.append("SYSTEM_DATE\n");
            mailMessage.append(sbOpenConns);
            mailMessage.append("\n\n");
         }
         if(sbPoolUsage.length() > 0) 
         {
            // Fills {0} with the ratio limit and {1} with the base URL; with a ratio of 75 the
            // header reads "... configurado en 75% ...".
            Object[] msgArgs = {iRatio, urlServidorWeb};
            mailMessage.append(getMessage(bundle, "DeletePoolConnectionRatioMessage", msgArgs) + "\n");
            mailMessage.append("PROFILE_NAME\t");
            mailMessage.append("MAX_CONNECTIONS_ALLOWED\t"); 
            mailMessage.append("ASSIGNED_CONNECTIONS\t"); 
            mailMessage.append("RATIO\n");
            mailMessage.append(sbPoolUsage);
            mailMessage.append("\n\n");
         }
         mailHelper.setBufTo(mailTo);
         mailHelper.setSubject(mailSubject);
         mailHelper.setText(mailMessage.toString());
         mailHelper.sendMail();
         System.err.println("Notif OK " + mailTo);
      } 
      catch(Exception e) {
         // On any failure the built body is printed to standard output, so the report is not lost
         // when mail sending fails.
         System.out.println(mailMessage.toString());
         System.err.println("Notif KO " + mailTo);
         e.printStackTrace();
      }
   }
   // Si el código no existe en el bundle se usa el mensaje por defecto
   private static String getMessage(CenBdiResourceBundle bundle, String code, Object[] msgArgs) {
      String message = "";
      try {
         // Any failure of the bundle lookup falls back to built-in Spanish text, but only for the
         // two body codes; any other code, such as the subject, returns "".
         message = bundle.getString(code, msgArgs);
      } catch(Exception e) {
         if(code.equals("DeletePoolConnectionMessage")) {
            message = java.text.MessageFormat.format("Las siguientes conexiones han sobrepasado el timeout configurado de {0} segundos, en el entorno {1} :", msgArgs);
         } else if(code.equals("DeletePoolConnectionRatioMessage")) {
            message = java.text.MessageFormat.format("Los siguientes pools han sobrepasado el ratio de conexiones asignadas configurado en {0}%, en el entorno {1} :", msgArgs);
         }
         
      }
      return message;
   }
}
