/*
 * Serves spreadsheet reports built from stored templates. doGet and doPost route each request
 * either to doExecution, which reads its parameters from the query string, or to doExeContent,
 * which reads them from the request body. Both paths look up the report, register a run in the
 * shared CenBdiGenerateManageThread registry, and fill an .xls or .xlsx template, either on a work
 * manager under a polling timeout or inline on the request thread. The finished book may be copied
 * to a temporary directory and is then streamed by getBook or getBookXlsx; failures are rendered
 * through HTML templates by getPageError or cantGenerateReport. One pooled connection, taken and
 * freed in doPost, is shared by every helper for the whole request, while processPlantillaToByte
 * and querySystemRead are static helpers that need no HTTP request.
 */
package com.cydenex.ocen.bdi.report.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.report.helper.CenBdiExcelBean;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportTemplateExtendThread;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportTemplateThread;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportTemplateThreadListener;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateManageThread;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.util.timer.IWorkItem;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Every field is static, so the container can share one instance across concurrent requests.
 * Per-request data lives in method locals, and the only state shared between requests is the
 * CenBdiGenerateManageThread singleton that records the reports currently being generated.
 */
public class CenBdiGenReportTemplateExtendServlet extends HttpServlet 
{
  
  private static final long  serialVersionUID                          = -2561416814926785482L;
  
  private static final String CTE_DB                                   = "dbProfile";
  private static final String CTE_LOGIN_NAME                           = "loginName";
  private static final String CTE_LANGUAGE_CODE                        = "languageCode";
  private static final String CTE_COUNTRY_CODE                         = "countryCode";
  private static final String CTE_PROFILE                              = "profileQS";
  
  private static final String CEN_ERR_USER_NOT_FOUND                   = "UserNotFound";
  private static final String CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL        = "notExistRecipientsMailCO2";
  
  private static final String _SZFILEPROPERTIESGENERAL_BDI             = "ocen.bdi.general.properties";                       // Fichero de propiedades general del CBDI.
  private static final String _CTE_DB_PROFILE_NAME                     = "dbProfileName";                                      // Nombre del perfil de acceso a la BBDD en el fichero de propiedades general del CBDI.
  private static final String _SZFILEPROPERTIESCOMUN_BDI               = "ocen.bdi.comun.Shared.properties";                  // Fichero de propiedades comun del CBDI.
  private static final String _CTE_LANGUAGE_NAME                       = "languageCode";      // Nombre de la propiedad del idioma.
  
  private static final String CONTENT_TYPE_EXCEL                       = "application/vnd.ms-excel";                         // Tipo de contenido del fichero Excel.
  private static final String CONTENT_TYPE_EXCEL_XLSX                  =  "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";                       // Tipo de contenido del fichero Excel xlsx.
    
  /**
   * Keys of the Hashtable handed to Od_Text_Analisis when an HTML template is rendered. NAME_FILE,
   * DES_ERROR and EXTENDED_ERROR are filled by getPageError, and DES_REPORT by cantGenerateReport.
   */
  private static final String _PARAM_REPORT_FILE                       = "NAME_FILE";
  private static final String    _PARAM_REPORT_MESSAGE                 = "DES_ERROR";
  private static final String    _PARAM_REPORT_EXTENDED_MESSAGE        = "EXTENDED_ERROR";
  /**
   * Both page names are resolved by Od_Text_Analisis relative to the reports URL that
   * ConfigurationManager returns, not relative to the web context of this servlet.
   */
  private static final String    _REPORT_ERROR                         = "GetBlobWithError.htm";
  private static final String _PARAM_GENERATE_REPORT                   = "DES_REPORT";     
  private static final String       _REPORT_CANT_GENERATE             = "CantGenerateReport.htm";
  
  /**
   * Rendered by generateReportList with the table returned by
   * CenBdiGenerateManageThread.getReport, so it can list the runs that are in progress.
   */
  private static final String _TemplateProcesos                        = "CenbdiGenReportInProcess.html";
  
  /** Tiempo en el que se execute el Wait.*/
  private static final long POOLING_TIME = 500;
 
 @Override
 public String toString() 
  {
    return ObjectAnalyzer.toString(this, false, true);
  }
  
  
  /**
   * Handles both HTTP verbs, because doGet forwards here. It resolves the database profile and the
   * locale, takes one pooled connection, dispatches on whether a query string is present, and
   * always tries to return the connection in the finally block.
   */
  public void doPost(HttpServletRequest request,
                     HttpServletResponse response) throws IOException 
  {
    Connection connBdi = null; 
    ResourceBundle oBundle = null;
    String strDBProfileBDI = null;
    String strLanguageBDI = null;
    // Filled by the request parser that runs inside doExecution or doExeContent. Element 0 is the
    // report identifier and element 1, when present, carries the year; the list is cleared once
    // the response is complete.
    List lParam = new ArrayList();
    Locale locale = null;
    try 
    {  
      PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
      Properties propiedades = propertiesLoader.getProperties(_SZFILEPROPERTIESGENERAL_BDI);
      // The same profile name is used to request the pooled connection and again in the finally
      // block to free it, so both calls must see the same value.
      strDBProfileBDI  = propiedades.getProperty(_CTE_DB_PROFILE_NAME);  
      try
      {
        // El idioma se puede indicar en Shared.properties; si no se indica, se queda por defecto
        // español ("es").
        Properties propComun = propertiesLoader.getProperties(_SZFILEPROPERTIESCOMUN_BDI);
        strLanguageBDI = propComun.getProperty(_CTE_LANGUAGE_NAME);
        // If the shared properties file has no languageCode entry, getProperty returns null and
        // the Locale constructor throws NullPointerException. The catch below therefore also
        // covers a missing key, not just an unreadable file, and falls back to Spanish.
        locale = new Locale(strLanguageBDI);
      }
      
      catch (Exception e)
      {
        locale = new Locale("es");
      }
      
      // ResourceBundle lookup falls back from the language-specific bundle to the base bundle. A
      // message key missing from both throws MissingResourceException, which every
      // oBundle.getString call in this class can raise.
      oBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",locale);
      // The connection is tagged with this class name; freeConnection in the finally block passes
      // the same profile and name to hand it back.
      connBdi = Pool.getInstance().getConnection(strDBProfileBDI, this.getClass().getName()); 
      // A call with query string "?r=1" goes to doExecution. A POST whose parameters travel only
      // in the body has a null query string and goes to doExeContent, which builds its request
      // from the content.
      if (request.getQueryString() == null) 
      {
        //Ha llegado a través de un post
        doExeContent(request,response,lParam,oBundle,connBdi);
      }
      else
      {
        //Ha llegado a través de un get
        doExecution(request,response,lParam,oBundle,connBdi);
      }
    }
    
    catch (SQLException ex)
    {
      // A database error and any other exception produce the same noGenerateReport page. The stack
      // trace is the extended message, which getPageError flattens onto one line.
      Log.getInstance().error(Exception_helper.getStackTrace(ex));
      getPageError(response,oBundle.getString("noGenerateReport"),Exception_helper.getStackTrace(ex),null);  
    }         
    
    catch (Exception e)
    {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      getPageError(response,oBundle.getString("noGenerateReport"),Exception_helper.getStackTrace(e),null);  
    }

    catch (OutOfMemoryError  e) 
    {
      // OutOfMemoryError is an Error rather than an Exception, so only this third block catches
      // it. It is reported with the errorSizeFile key, the same message shown when a finished xls
      // book fails the size check.
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      getPageError(response,oBundle.getString(errorSizeFile),Exception_helper.getStackTrace(e),null);  
    }

    finally
    {
      try 
      {
        // The connection is handed back only when it was obtained and is still open. A failure
        // while checking or freeing it is logged and also written as an error page.
        if ((connBdi != null) && !(connBdi.isClosed()))
        {
          Pool.getInstance().freeConnection(strDBProfileBDI, this.getClass().getName(), connBdi);
        }
      }
      catch (SQLException e) 
      {
        Log.getInstance().error("Exception: " + e.toString());
        getPageError(response,oBundle.getString("noGenerateReport"),"Exception: " + e.toString(),null);
      }      
      Log.getInstance().trace("Fin del proceso....");
    }
    
    lParam.clear();
  }
  
  /**
   * Ejecuta el proceso de generación del informe.
   * @param request Solicitud.
   * @param response Respuesta.
   * @param lParam Lista de parámetros.
   * @param oBundle ResourceBundle Para obtener los mensajes internacionalizados
   * @param connBdi Conexión a la BBDD de CBDI.
   * @throws IOException Si no se puede obtener el "printWriter".
   * @throws SQLException Si hay errores en el acceso a la BBDD.
   */
  private void doExecution(HttpServletRequest request,
                           HttpServletResponse response,
                           List lParam,
                           ResourceBundle oBundle,
                           Connection connBdi) throws IOException, 
                                                      SQLException,
                                                      CenBusinessRuleException,
                                                      GcgcCorruptedRegisterException
  {
    // Locals are declared up front. The result of getUserId is stored in lIdUser, and bean is only
    // created once a report definition has been found.
    CenBdiGenerateManageThread    manThread                              =    null;
    CenBdiExcelBean               bean                                   =    null;
    CenbdtInformePlantilla        objDataReport                          =    null;
    CenBdiGenerateExcelHelper     objGenerateExcel                       =    new CenBdiGenerateExcelHelper();
    List                          lErrors                                =    new ArrayList();
    boolean                       boDebug                                =    false;
    boolean                       booCod                                 =    false;
    long                          lIdInformeAlmacenado                   =    0;
    Long                          lIdUser                                =    new Long(-1);

    String                        strRValue                              =    null;
    String                        strSecuencial                          =    null;  
    String                        strUser                                =    null;
    String                        strPos                                 =    null;
    String                        stReport                               =    null;
    String                        yearReport                             =    null;
    Long                          idReport                               =    null;
    
    // Singleton registry of runs in progress. checkRun registers the bean further down, and the
    // finally block of that branch removes it again, so a run never stays listed after this method
    // leaves that branch.
    manThread = CenBdiGenerateManageThread.getInstance();
    CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();
    // Parses the request into lParam and returns true when element 0 is a report code rather than
    // a numeric id. That flag only changes how the report is looked up and how the not-found
    // message is worded.
    booCod =  objGenerate.obtainParamRequest(request,lParam,connBdi);
    // Both user lookups read the numeric id in parameter 'u'. The name goes into the run bean; an
    // absent or unknown user gives a single space and an id of -1.
    strUser = getUser(request, connBdi);
    lIdUser = getUserId(request, connBdi);
    // Parameter 's' names the copy stored on disk. The copy is written only when it is present and
    // not "0" and the other storage conditions below also hold.
    strSecuencial = request.getParameter("s");
    boDebug = getParamDebug(request);
    // Parameter 'r' equal to "1" selects the listing of runs in progress instead of generating
    // anything. Parameter 'p' then names a run to delete before the list is drawn.
    strRValue = request.getParameter("r");
    if ((strRValue != null) && strRValue.equals("1")) 
    {
      //param de control
      strPos = request.getParameter("p");
      generateReportList(response, manThread, strPos);
      Log.getInstance().trace(" Mostrado el listado de informes en desarrollo.");
    }
    
    else if (!lParam.isEmpty())
    {
      //Si tenemos parametros
      if ((lParam.get(0) != null) && !lParam.get(0).equals(""))
      {
        // Si identificador es no es nulo
        stReport = (String) lParam.get(0);
        // The identifier is parsed as a long whichever way booCod is set. A non-numeric value
        // throws NumberFormatException, which doPost turns into the noGenerateReport page.
        idReport = Long.parseLong(stReport);
        // Element 1 only counts when it has more than five characters, and then only its first
        // four are kept. For example, a six-character value keeps characters 0 to 3, while a
        // five-character value is ignored and yearReport stays null.
        if (lParam.size() > 1 && lParam.get(1) != null && !lParam.get(1).equals("") && lParam.get(1).toString().length() > 5)
        {
          // Si se ha puesto año del informe.
          yearReport = (String) lParam.get(1);
          yearReport = yearReport.substring(0, 4);
        }
        // Returns null when no report matches the identifier or it has no template defined. That
        // null leads to the noExistConfigReport page built at the end of this method.
        objDataReport = CenBdiGenerateReportHelper.obtainDataReport(stReport, connBdi, oBundle, booCod, lParam);
       
        if (objDataReport != null) 
        {	
          // Resolves the stored report for this id and year, where the year may be null. Its id
          // drives both the extension lookup and every later template download.
          lIdInformeAlmacenado = CenBdiGenerateReportHelper.getIdInformeAlmacenado(connBdi, oBundle, idReport,yearReport);
          // The stored template's extension picks the POI model. "xls" in any case uses HSSF and
          // "xlsx" uses XSSF; any other non-empty value is only traced, and null or empty gives
          // the errorNoExtTemplate page.
          String extension = objGenerate.extensionPlantillaInformeAlmacenado(lIdInformeAlmacenado,connBdi,oBundle);
          
          bean = new CenBdiExcelBean();
          bean.setUser(strUser);
          // Records request address, URL, start time, report id and description, and free memory
          // in the bean. The registry uses the bean for its in-progress listing and for checkRun.
          storeDataBean(bean, objDataReport, request);
          
          // False when the registry refuses the run; the else branch explains that another process
          // is generating the same report. The call must come before the try so that removeRun
          // only ever runs for a bean that checkRun accepted.
          if (manThread.checkRun(bean))
          {
            // This try exists for its finally, which calls removeRun on the bean. The run is
            // therefore dropped even when template loading, generation or writing the response
            // throws.
            try 
            {
              // Clears any buffered headers and body, so the spreadsheet or error page written
              // below is the only content of the response.
              response.reset();
              if (extension != null && !extension.equals("")) 
              {
            	int iMinTimeoutReport = 0;
            	// The configured value is in seconds. A positive value sends generation to a work
            	// manager with that deadline, and zero or less fills the template inline on this
            	// thread with no time limit.
            	iMinTimeoutReport = CenBdiShared.getExcelMinTimeoutGenerateReport();
            	boolean bInterrupted = false;
            	boolean bwaitedWorks = false;
                if (extension.equalsIgnoreCase("xls")) 
                {
              	  HSSFWorkbook wb = null;
              	  if (iMinTimeoutReport > 0) 
                  {
                	// Converts the timeout to milliseconds so it can be compared with
                	// System.currentTimeMillis differences; for example, 30 becomes 30000.
                	iMinTimeoutReport = iMinTimeoutReport * 1000;
                    //Thread con timeout: ejecuta el proceso de generación del informe Excel.
                    CenBdiGenReportTemplateExtendThread stLauncher = null;
                    // The worker receives the same lParam, lErrors and bean objects as this
                    // method. Errors it adds to lErrors are therefore still visible here when
                    // getBook decides between the normal and the error file name.
                    stLauncher = new CenBdiGenReportTemplateExtendThread(lIdInformeAlmacenado, lParam, oBundle, lErrors, bean, boDebug, extension);
					IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
					// The work manager is looked up by the name held in CenBdiShared, so the pool
					// that runs the generation is chosen by configuration.
					IWorkManager workManager = workManagerFactory.getWorkManager (CenBdiShared.getWorkManagerGeneracionInformesExcel());
				
					CenBdiGenReportTemplateThreadListener listener = null;
					IWorkItem submittedWorkItems = null;
					try 
					{
					  // Planificar el proceso concurrentemente con la condición de terminación 'All'
					  listener    =  new CenBdiGenReportTemplateThreadListener(stLauncher.getszGenId(),"Launcher");
					  // The listener is labelled with the worker's generation id, which also
					  // prefixes the trace lines below. schedule returns the work item that the
					  // polling loop waits on.
					  submittedWorkItems    =  workManager.schedule(stLauncher, listener);
					  
					  // Esperar a que todo termine o se agote el tiempo máximo.
					  Collection  waitedWorks  =  new ArrayList(1);
					  waitedWorks.add(submittedWorkItems);
					  long lIniWait = System.currentTimeMillis();
					  long lElapsedTime = 0;
					  // Each waitForAll call is bounded by POOLING_TIME, and elapsed time is
					  // measured between calls. With a 30-second setting the loop ends once the
					  // work is done or once 30000 ms have passed, so the deadline can be overshot
					  // by about one wait slice.
					  while(!bwaitedWorks && (lElapsedTime<iMinTimeoutReport))
					  {
						bwaitedWorks = workManager.waitForAll(waitedWorks,POOLING_TIME);
						lElapsedTime = System.currentTimeMillis() - lIniWait;
					  }
					  
					  if (bwaitedWorks) 
					  {
						Log.getInstance().trace(stLauncher.getszGenId() + "["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por finalizacion de hijos");
					  }
					  
					  else 
					  {
						Log.getInstance().trace(stLauncher.getszGenId() + "["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por fin del tiempo máximo: "+iMinTimeoutReport);
					  }
					  
					  // On timeout the worker is flagged as interrupted, and an error page reports
					  // the limit in whole seconds; for example, 30000 / 1000 gives "30 segundos".
					  // bInterrupted then skips reading the result and suppresses the later
					  // size-error page.
					  if (!bwaitedWorks) 
					  {    
					    if (stLauncher!=null) 
					    {
						   stLauncher.setInterrupted(true);
					    }
					    
					  Log.getInstance().error("Error TimeoutExceptiond el hilo de generación del Informe Excel > "+(int)(iMinTimeoutReport/1000)+" segundos.");
					  bInterrupted = true;
					  getPageError(response,oBundle.getString(errorThreadTimeout),oBundle.getString(errorThreadTimeout)+" "+(int)(iMinTimeoutReport/1000)+" segundos.", objDataReport.getDescripcion());
					  } 
					  
					  if (!bInterrupted) 
					  {
            		    // Reached only when the wait finished in time. The book comes from the
            		    // worker's result data and may be null, which is handled after this block.
            		    wb = stLauncher.getReportTemplateData().getWbHs();
					  }
					  
					} 
					
                    // Gestión de las posibles excepciones.
					catch (WorkException e) 
					{
					  Log.getInstance().error("Error WorkException del hilo: "+Exception_helper.getStackTrace(e));
					  getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
					} 
					
					catch (InterruptedException e) 
					{
					  Log.getInstance().error("Error InterruptedException del hilo: "+Exception_helper.getStackTrace(e));
					  getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
					} 
					
					catch (Exception e) 
					{
					  Log.getInstance().error("Error Exception del hilo: "+Exception_helper.getStackTrace(e));
					  getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
					}
                  } 
                  
                  else 
                  {
                    InputStream xslTemplate = null;
                    // Inline path: the stored template is read from the database and parsed here.
                    // Problems the helper finds are collected in lErrors rather than thrown.
                    xslTemplate = objGenerate.obtainInputStringTemplateStoredReport(lIdInformeAlmacenado,connBdi,lErrors,oBundle);
                    // POIFSFileSystem mantain binary formats (for example, xls and doc). 
                    // HSSFWorkbook manage a workbook of Excel files.
                    wb = new HSSFWorkbook(new POIFSFileSystem(xslTemplate));
                    // Fills the parsed template using lParam and the connection. The returned book
                    // replaces the template instance.
                    wb = objGenerateExcel.generateReportXLSAlmacenado(wb,lParam, connBdi,oBundle,lErrors,bean,boDebug);
                  }
              	
                  // Only the xls path checks size. The bytes of the HSSF workbook stream are
                  // passed with the connection to isValidSizeBook, and a book that fails the check
                  // is not sent.
                  if ((wb != null) && objGenerate.isValidSizeBook(wb.getBytes(),connBdi))
                  {
                    // A copy is written only when the report definition asks for storage, 's' is
                    // present and not "0", and file writing is enabled in CenBdiShared. Otherwise
                    // the book is only streamed.
                    if (objDataReport.getAlmacenar() && (strSecuencial != null) && !strSecuencial.equals("0") && CenBdiShared.getExcelActiveWriteFile())
                    {
                      // Si hay que almacenarlo, existe identificador de secuencial distinto de 0 y está activo el almacenamiento
                      // a fichero en .properties, lo copiaremos.
                      writeToFile(strSecuencial, wb, "xls");
                    }
                                       
                    // The report description becomes the base of the download file name. If
                    // lErrors is not empty, getBook adds the errors to the book and uses a fixed
                    // error file name instead.
                    getBook(lErrors, wb, response, objDataReport.getDescripcion());
                    Log.getInstance().trace("Fichero generado correctamente....");   
                  }
                  
                  else if (!bInterrupted)
                  {
                    // Reached when the book is null or fails the size check, and the wait did not
                    // time out. A timeout has already written its own page, so a second one is not
                    // written here.
                    getPageError(response,oBundle.getString(errorSizeFile),oBundle.getString(errorSizeFile), objDataReport.getDescripcion());
                  }
                }
                
                else if (extension.equalsIgnoreCase("xlsx")) 
                {
              	  // Same flow as the xls branch using XSSF types. The two visible differences are
              	  // the worker result getter and that no size check is applied before sending.
              	  XSSFWorkbook wb = null;
            	  if (iMinTimeoutReport > 0) 
                  {
            		// Seconds to milliseconds as in the xls branch; for example, 45 becomes 45000.
            		iMinTimeoutReport = iMinTimeoutReport * 1000;
                    //Thread con timeout: ejecuta el proceso de generación del informe Excel.
                    CenBdiGenReportTemplateExtendThread stLauncher = null;
                    // Built with the same shared lists and bean as in the xls branch. The
                    // extension argument tells the worker which workbook type to produce.
                    stLauncher = new CenBdiGenReportTemplateExtendThread(lIdInformeAlmacenado, lParam, oBundle, lErrors, bean, boDebug, extension);
					IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
					IWorkManager workManager = workManagerFactory.getWorkManager (CenBdiShared.getWorkManagerGeneracionInformesExcel());
				
					CenBdiGenReportTemplateThreadListener listener = null;
					IWorkItem submittedWorkItems = null;
					try 
					{
					  // Planificar el proceso concurrentemente con la condición de terminación 'All'
					  listener    =  new CenBdiGenReportTemplateThreadListener(stLauncher.getszGenId(),"Launcher");
					  submittedWorkItems    =  workManager.schedule(stLauncher, listener);
					  
					  // Esperar a que todo termine o se agote el tiempo máximo.
					  Collection  waitedWorks  =  new ArrayList(1);
					  waitedWorks.add(submittedWorkItems);
					  long lIniWait = System.currentTimeMillis();
					  long lElapsedTime = 0;
					  // Same polling loop as in the xls branch: waits in POOLING_TIME slices until
					  // the work item completes or the millisecond deadline has passed.
					  while(!bwaitedWorks && (lElapsedTime<iMinTimeoutReport))
					  {
						bwaitedWorks = workManager.waitForAll(waitedWorks,POOLING_TIME);
						lElapsedTime = System.currentTimeMillis() - lIniWait;
					  }
					  
					  if (bwaitedWorks) 
					  {
						Log.getInstance().trace(stLauncher.getszGenId() + "["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por finalizacion de hijos");
					  }
					  
					  else 
					  {
						Log.getInstance().trace(stLauncher.getszGenId() + "["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por fin del tiempo máximo: "+iMinTimeoutReport);
					  }
					  
					  // Timeout handling mirrors the xls branch. The worker is flagged, the error
					  // page reports the limit in seconds, and bInterrupted keeps the code below
					  // from reading or reporting the book.
					  if (!bwaitedWorks) 
					  {    
					    if (stLauncher!=null) 
					    {
						   stLauncher.setInterrupted(true);
					    }
					    
					    Log.getInstance().error("Error TimeoutExceptiond el hilo  de generación del Informe Excel > "+(int)(iMinTimeoutReport/1000)+" segundos.");
					    bInterrupted = true;
					    getPageError(response,oBundle.getString(errorThreadTimeout),oBundle.getString(errorThreadTimeout)+" "+(int)(iMinTimeoutReport/1000)+" segundos.", objDataReport.getDescripcion());
					  } 
					  
					  if (!bInterrupted) 
					  {
            		    // Reads the XSSF book from the worker; null here leads to the
            		    // errorSizeFile page unless the run timed out.
            		    wb = stLauncher.getReportTemplateData().getWbXs();
					  }
					  
					} 
					
                    // Gestión de las posibles excepciones.
					catch (WorkException e) 
					{
					  Log.getInstance().error("Error WorkException del hilo: "+Exception_helper.getStackTrace(e));
					  getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
					} 
					
					catch (InterruptedException e) 
					{
					  Log.getInstance().error("Error InterruptedException del hilo: "+Exception_helper.getStackTrace(e));
					  getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
					} 
					
					catch (Exception e) 
					{
					  Log.getInstance().error("Error Exception del hilo: "+Exception_helper.getStackTrace(e));
					  getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
					}
                  } 
                  
                  else 
                  {
                    InputStream xslTemplate = null;
                    xslTemplate = objGenerate.obtainInputStringTemplateStoredReport(lIdInformeAlmacenado,connBdi,lErrors,oBundle);
                    // The XSSFWorkbook constructor reads the whole template stream into memory
                    // before generateReportXLSXAlmacenado fills it.
                    wb = new XSSFWorkbook(xslTemplate);
                    wb = objGenerateExcel.generateReportXLSXAlmacenado(wb,lParam, connBdi,oBundle,lErrors,bean,boDebug);
                  }
              	
                  // Only null is checked for xlsx books. A non-null book is always sent, whatever
                  // its size.
                  if (wb != null) 
                  {
                	    if (objDataReport.getAlmacenar() && (strSecuencial != null) && !strSecuencial.equals("0") && CenBdiShared.getExcelActiveWriteFile())
	                    {
	                      // Si hay que almacenarlo, existe identificador de secuencial distinto de 0 y está activo el almacenamiento
	                      // a fichero en .properties, lo copiaremos.
                		  wb = writeToFileXlsx(strSecuencial, wb, "xlsx");
	                    }
	                                       
	                    // Same naming rule as getBook, with an .xlsx suffix and the OOXML content
	                    // type.
	                    getBookXlsx(lErrors, wb, response, objDataReport.getDescripcion());
	                    Log.getInstance().trace("Fichero generado correctamente....");   
	                  }
                  
                  else if (!bInterrupted)
                  {
                    getPageError(response,oBundle.getString(errorSizeFile),oBundle.getString(errorSizeFile), objDataReport.getDescripcion());
                  }
                }
                
                else
                {
                  // For any extension other than xls or xlsx nothing is written after the reset,
                  // so the client receives an empty response; only the trace records it.
                  Log.getInstance().trace("No implementado");
                }
              } 
              
              else
              {
                // Reached when the stored template has no extension recorded.
                getPageError(response,oBundle.getString("errorNoExtTemplate"),oBundle.getString("errorNoExtTemplate"), objDataReport.getDescripcion());
              }
            } 
            
            finally
            {
              //Borra el bean de la lista
              manThread.removeRun(bean);
            }
          } 
          // Otro proceso está generando el mismo informe.
          else
          {
             // Written when checkRun refused the bean. No run was registered, so no removeRun is
             // needed on this path.
             cantGenerateReport(response,oBundle.getString("errorGenerateReport"),objDataReport.getDescripcion());
          }
        } 
        
        else
        {
          // Builds the detail for the not-found message. With booCod true and identifier 15 it
          // reads CODIGO='15'; otherwise it reads ID=15.
          String stError = null;
          // Entonces no existe o no tiene plantilla definida.
          if (booCod)  
          {
            // Enviado por código de informe. 
            stError = "CODIGO='"+stReport+"'";
          }
          
          else
          {
            // Enviado por id de informe.
            stError = "ID="+stReport;
          }
          Log.getInstance().trace(oBundle.getString(NOEXISTCONFIGREPORT) + ": " + stError);
          // The first argument carries the bundle text plus the detail, the extended message is
          // the bundle text alone, and the detailed text is also passed where other calls pass the
          // report description.
          getPageError (response,oBundle.getString(NOEXISTCONFIGREPORT)+ ": " +stError,
                        oBundle.getString(NOEXISTCONFIGREPORT),oBundle.getString(NOEXISTCONFIGREPORT)+ ": " +stError);
        }
      } 
      
      else
      {
        Log.getInstance().trace("No se han recibido el parámetro que identifica el Informe a generar...");
        // Reached when lParam has entries but element 0 is null or empty, so there is no report to
        // look up.
        getPageError(response, oBundle.getString("errorNoParamIdentReport"), oBundle.getString("errorNoParamIdentReport"), null);
      }
    }
    
    else
    {
      //No tenemos parametros
      Log.getInstance().trace(oBundle.getString("noReceivedParam"));
      // Reached when the parser left lParam empty and the listing mode was not requested.
      getPageError(response, oBundle.getString("noReceivedParam"), oBundle.getString("noReceivedParam"), null);
    }
  }
  
  
  /**
   * Obtener el login del usuario que ha hecho la solicitud.
   * @param request Solicitud http.
   * @param connBdi Conexión a la BBDD de CBDI.
   * @return El usuario.
   */
  private String getUser( HttpServletRequest request, Connection connBdi)
  {
    // Resolves the login name for the numeric id in parameter 'u'. A missing parameter, a
    // non-numeric value or a failed lookup all give a single space, so callers never receive null.
    String strUser = null;
    strUser = request.getParameter("u");
    if (strUser != null) 
    {
      try
      {
    	// parseLong throws on a non-numeric 'u'; the catch below turns that into the same
    	// single-space result as an unknown user.
    	long lId = Long.parseLong(strUser);
        strUser = GcssUser.read(connBdi, lId).getName();
      }
      
      catch (Exception e)
      {
        strUser = " ";
      }
    } 
    
    else 
    {
      strUser = " ";
    }
    return strUser;
  }

  /**
   * Obtener el ID del usuario que ha hecho la solicitud.
   * @param request Solicitud http.
   * @param connBdi Conexión a la BBDD de CBDI.
   * @return El ID del usuario.
   */
  private long getUserId(HttpServletRequest request, Connection connBdi)
  {
    String strUser = null;
    // Starts at -1 and keeps that value when 'u' is absent, non-numeric, or the read fails, since
    // every exception in the lookup is swallowed.
    long lIdUser = -1;
    try
    {
      strUser = request.getParameter("u");
      if (strUser != null)
      {
        lIdUser = GcssUser.read(connBdi,Long.parseLong(strUser)).getUserId();
      }
    }
        
    catch (Exception e) 
    {
    }
        
    return lIdUser;
  }

  /**
   * Escribir fichero.
   * @param strSecuencial Secuencial
   * @param wb Libro.
   * @param stExtension Extensión del fichero.
   * @throws IOException Si hay problemas con el fichero.
   */
  private static void writeToFile (String strSecuencial, Workbook wb, String stExtension) throws IOException
  {
	// Writes an HSSF or other Workbook into the configured temporary directory, after deleting
	// older files there. A failure during cleanup is logged, while a failure while writing
	// propagates as IOException.
	File file = null;

	FileOutputStream fout = null;
    String path = null;
    String fileName = null;
    List listFiles = null;

    
	// Directory for stored copies, taken from CenBdiShared on every call, so a changed setting
	// applies to the next write.
	path = CenBdiShared.getExcelPathTempFiles();
    // Si está informado y no termina con la barra del separador.
    if ((path != null) && !path.equals("") && !path.endsWith("\\") && !path.endsWith("/"))
    {
      // A path such as "out/tmp" gains the platform separator. A path already ending in either '\'
      // or '/' is kept as it is, so both styles are accepted on any platform.
      path = path + System.getProperty("file.separator");
    }
	    
	try 
    {
	  Calendar cal = Calendar.getInstance();
	  // Moves the calendar back by the configured number of days; with 7, the cutoff passed to the
	  // file helper is seven days before now.
	  cal.add(Calendar.DAY_OF_MONTH, (int)-CenBdiShared.getExcelDaysOldFiles());
	  // The pattern ends in ".xls*", so it covers the .xls and .xlsx copies alike. Cleanup
	  // triggered by an xls write can therefore remove old xlsx files too, and the reverse.
	  listFiles = CenFilesManagementHelper.obtainFilesFromPathDate(path, "*"+CenBdiShared.getExcelNameTempFiles()+".xls*", new Date(cal.getTimeInMillis()), false, false);
	  if (!listFiles.isEmpty())
	  {
		Log.getInstance().trace("Se van a almacenar ficheros anteriores a la fecha " + new Date(cal.getTimeInMillis()) + " en la ruta " + path);
		for (int i = 0; i < listFiles.size(); i++)
		{
		  File fich = null;
		  fich = (File)listFiles.get(i);
		  Log.getInstance().trace("Se elimina el fichero " + fich.getName());
		  // The boolean returned by delete is not checked, so a file that cannot be removed is
		  // skipped silently and this write still proceeds.
		  fich.delete();
		}
	  }
    }
    
    catch (Exception e)
    {
      Log.getInstance().error("Error al borrar ficheros antiguos: " + Exception_helper.getStackTrace(e));
    }

    // Solo se usa el último componente del secuencial para no salir de la ruta configurada.
    fileName = path + new File(strSecuencial).getName() + CenBdiShared.getExcelNameTempFiles() + "." + stExtension;   
    
    // Example: path "out/" (with separator '/'), secuencial "a/42" and configured name "_tmp" give
    // "out/42_tmp.xls". The same secuencial therefore overwrites the earlier copy on each run.
    file = new File(fileName);
    fout = new FileOutputStream(file);
	wb.write(fout);
	fout.flush();
	// The stream is closed here after a successful write. An exception from write or flush
	// propagates to the caller before this line is reached.
	fout.close();
  }


  /**
   * Escribir fichero.
   * @param strSecuencial Secuencial
   * @param wb Libro.
   * @param stExtension Extensión del fichero.
   * @return El libro leído de nuevo desde el fichero escrito.
   * @throws IOException Si hay problemas con el fichero.
   */
  private static XSSFWorkbook writeToFileXlsx (String strSecuencial, XSSFWorkbook wb, String stExtension) throws IOException
  {
	// Same cleanup and naming as writeToFile, but typed to XSSFWorkbook. After writing, it reads
	// the file back and returns that freshly parsed workbook.
	File file = null;

	FileOutputStream fout = null;
    String path = null;
    String fileName = null;
    List listFiles = null;

    
	// Same configured directory as writeToFile, so old-file cleanup and the xls copies share this
	// location.
	path = CenBdiShared.getExcelPathTempFiles();
    // Si está informado y no termina con la barra del separador.
    if ((path != null) && !path.equals("") && !path.endsWith("\\") && !path.endsWith("/"))
    {
      path = path + System.getProperty("file.separator");
    }
	    
	try 
    {
	  Calendar cal = Calendar.getInstance();
	  // Same day-based cutoff as in writeToFile; a setting of 0 puts the cutoff at the current
	  // moment.
	  cal.add(Calendar.DAY_OF_MONTH, (int)-CenBdiShared.getExcelDaysOldFiles());
	  listFiles = CenFilesManagementHelper.obtainFilesFromPathDate(path, "*"+CenBdiShared.getExcelNameTempFiles()+".xls*", new Date(cal.getTimeInMillis()), false, false);
	  if (!listFiles.isEmpty())
	  {
		Log.getInstance().trace("Se van a almacenar ficheros anteriores a la fecha " + new Date(cal.getTimeInMillis()) + " en la ruta " + path);
		for (int i = 0; i < listFiles.size(); i++)
		{
		  File fich = null;
		  fich = (File)listFiles.get(i);
		  Log.getInstance().trace("Se elimina el fichero " + fich.getName());
		  fich.delete();
		}
	  }
    }
    
    catch (Exception e)
    {
      Log.getInstance().error("Error al borrar ficheros antiguos: " + Exception_helper.getStackTrace(e));
    }

    // Solo se usa el último componente del secuencial para no salir de la ruta configurada.
    fileName = path + new File(strSecuencial).getName() + CenBdiShared.getExcelNameTempFiles() + "." + stExtension;   
    
    // Example: path "out/", secuencial "42" and configured name "_tmp" give "out/42_tmp.xlsx".
    file = new File(fileName);
    fout = new FileOutputStream(file);
	wb.write(fout);
	fout.flush();
	fout.close();

	
	// The file just written is opened again and parsed into a new workbook. The caller replaces
	// its book with this copy before streaming it.
	FileInputStream fin = new FileInputStream(file);
	XSSFWorkbook wbTemp = null;
	try
	{
	  wbTemp = new XSSFWorkbook(fin);
	}
	catch (Exception ex)
	{
        Log.getInstance().trace("ERROR: " + Exception_helper.getStackTrace(ex));
	}
	
	// Null when the written file could not be parsed back. That error is logged at trace level
	// only, not as an error.
	return wbTemp;
  }

  /**
   * Obtiene el parámetro debug.
   * @param request httpServletRequest
   * @return boolean: true si la variable viene a 1.
   */
  private boolean getParamDebug (HttpServletRequest request)
  {
    // Debug mode is on only when 'd' is exactly "1"; "true", "01" or a missing parameter leave it
    // off.
    boolean boParam = false;
    String stParam = null;
    stParam = request.getParameter("d");
    if (stParam != null && stParam.equals("1"))
    {
      boParam = true;
    }
    return boParam;
  }
  
  /**
   * Obtiene el parámetro debug.
   * @param request Petición construida a partir del contenido.
   * @return boolean: true si la variable viene a 1.
   */
  private boolean getParamDebugContent (ICenBdiReportFieldsContentRequest request) throws InvalidRequest
  {
    // Same rule as getParamDebug, but 'd' comes from the informe block of the content request
    // instead of the query string.
    boolean boParam = false;
    String stParam = null;
    stParam = request.getInforme().getD();
    if (stParam != null && stParam.equals("1"))
    {
      boParam = true;
    }
    return boParam;
  }
  
  /**
   * Rellena el printWriter con los datos del error.
   * @param response Respuesta
   * @param mensaje Mensaje.
   * @param sExtendedMessage Mensaje extendido.
   * @param sNameFile Nombre fichero.
   * @throws IOException Si falla el acceso con la respuesta.
   */
  public void getPageError(HttpServletResponse response,String mensaje, String sExtendedMessage, String sNameFile) throws IOException 
  {
    PrintWriter out = null;
    String sReportOut = null;
    String sExMessage = null;
    String sFile = null; 
    // Hashtable rejects null values with NullPointerException. That is why the file name and the
    // extended message are replaced by empty strings before they are stored, and why mensaje
    // itself must not be null.
    Hashtable datos = new Hashtable(10);
    Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
    // Base location for the template, read from ConfigurationManager on every call;
    // Od_Text_Analisis resolves the error page name against it.
    String sPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    String sExtendedMessageOneLine = null;
    
    sExMessage = sExtendedMessage;
    sFile = sNameFile;
    if (sFile == null)
    {
      sFile = ""; 
    }
    
    if (sExMessage == null)
    {
      sExMessage = ""; 
    }
    
    datos.put(_PARAM_REPORT_FILE,sFile);
    Log.getInstance().trace(mensaje +"||" + sExMessage);
    sReportOut = _REPORT_ERROR;
    datos.put(_PARAM_REPORT_MESSAGE, mensaje);
    // Replaces each platform line separator with a space. A stack trace of several lines therefore
    // arrives in the template as one line; on a system whose separator is "\r\n", both characters
    // are replaced together.
    sExtendedMessageOneLine = String_helper.replace(sExMessage,System.getProperty("line.separator")," ");
    datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, sExtendedMessageOneLine);
    response.setContentType("text/html");
    try 
    {
      // Autoflush is on, and the finally block closes the writer, which also closes the response
      // output stream.
      out = new PrintWriter (response.getOutputStream(),true);
      myOdTextAnalisis.setPathHtml(sPath);    
      myOdTextAnalisis.interpretaFicheroRelativoUrl(sReportOut, out, datos);
    }
    catch (MalformedURLException mex) 
    {
      Log.getInstance().error (Exception_helper.getStackTrace(mex));
      // A malformed reports URL is only logged and leaves the page without a body. The finally
      // block still closes the writer.
      return;
    }
    
    finally 
    {
      out.close();
    }
  }

  /**
   * Rellena el printWriter con el aviso de que el informe no se puede generar.
   * @param response Respuesta
   * @param mensaje Mensaje.
   * @param sNameFile Nombre fichero.
   * @throws IOException Si falla el acceso con la respuesta.
   */
  public void cantGenerateReport(HttpServletResponse response,String mensaje, String sNameFile) throws IOException 
  {
    PrintWriter out = null;
    String sReportOut = null;
    String sFile = null;
    // Same rendering as getPageError but simpler: only the report description and the message go
    // into the table, and no extended text is added.
    Hashtable datos = new Hashtable(10);
    Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
    String sPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    sFile = sNameFile;
    if (sFile == null)
    {
      sFile = ""; 
    }
    datos.put(_PARAM_REPORT_FILE,sFile);
    sReportOut = _REPORT_CANT_GENERATE;
    // The DES_REPORT entry carries the text telling the user that the report is already being
    // generated elsewhere.
    datos.put(_PARAM_GENERATE_REPORT, mensaje);
    response.setContentType("text/html");
    try 
    {
      out = new PrintWriter (response.getOutputStream(),true);
      myOdTextAnalisis.setPathHtml(sPath);    
      myOdTextAnalisis.interpretaFicheroRelativoUrl(sReportOut, out, datos);
    }
    catch (MalformedURLException mex) 
    {
      Log.getInstance().error (Exception_helper.getStackTrace(mex));
      return;
    }
    
    finally 
    {
      out.close();
    }
  }
 
  /**
   * Generar listado de los informes en desarrollo.
   * @param response Respuesta...
   * @param manThread Objeto CenBdiGenerateManageThread que contiene el listado de informes en desarrollo.
   * @param stPos Secuencial a borrar...
   */
  public void generateReportList(HttpServletResponse response, CenBdiGenerateManageThread manThread, String stPos) 
  {
    Hashtable hsDatos = null;
    
    // Si se indica una posición, se borra.
    if ((stPos != null) && !stPos.equals(""))
    {
      // Deleting before reading means the listing drawn below no longer shows the removed run.
      manThread.deleteRun(stPos);
    }
    // The registry's report table is used directly as the template data, so its keys must match
    // the fields of the in-progress page.
    hsDatos= (Hashtable) manThread.getReport();
    try 
    {
      String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
      Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
      // Se escribe el html a la salida.
      response.setContentType("text/html");
      PrintWriter out = new PrintWriter (response.getOutputStream(),true);
      myOdTextAnalisis.setPathHtml(strPath);
      // Any failure while rendering is only logged. The client then gets whatever part of the page
      // was already flushed, or nothing at all.
      myOdTextAnalisis.interpretaFicheroRelativoUrl(_TemplateProcesos, out, hsDatos);
      out.close();
    }
    catch (Exception e) 
    {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
    }
  }

  
  /**
   * Prepara el OutputStream con el libro.
   * @param lErrors Si hay que generar un Excel con los errores.
   * @param wb El libro.
   * @param response  HttpServletResponse response
   * @param nameFile Nombre del fichero.
   * @throws IOException Si falla la escritura.
   */
  public void getBook (List lErrors, 
                       HSSFWorkbook wb,
                       HttpServletResponse response,
                       String nameFile) throws IOException 
  {
    CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper(); 
    // When generation collected errors, the book is passed with lErrors to createBookErrors before
    // being sent. The download is then named InformeConErrores plus the current epoch milliseconds
    // plus ".xls".
    if (!lErrors.isEmpty())
    {
      // El nombre del fichero Excel cambia.
      objGenerateExcel.createBookErrors(wb, lErrors);
      response.setHeader("Content-Disposition","inline; filename=\"InformeConErrores"+new Date().getTime()+".xls\"");
    }
    
    else
    {
      // Without errors the name is the report description followed by the current epoch
      // milliseconds and ".xls", so two downloads of the same report get different names.
      response.setHeader("Content-Disposition","inline; filename=\""+nameFile+new Date().getTime()+".xls\"");
    }
    OutputStream out = response.getOutputStream(); 
    response.setContentType(CONTENT_TYPE_EXCEL);
    // Cabeceras de control de caché.
    response.setHeader("expires", "-1");
    response.setHeader("Pragma", "public");
    response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
    response.setHeader("max-age", "0");
    // The book is written straight to the response stream. Headers and content type must already
    // be set at this point, since writing can commit the response.
    wb.write(out);
    try 
    {
      // A close failure is expected when the container has already closed the stream, and it is
      // traced rather than reported.
      out.close();
    }
    catch (IOException ex) 
    {
      Log.getInstance().trace("OutputStream already closed.");
    }
  }
  
  /**
   * Prepara el OutputStream con el libro.
   * @param lErrors Si hay que generar un Excel con los errores.
   * @param wb El libro.
   * @param response  HttpServletResponse response ...
   * @param nameFile Nombre del fichero.
   * @throws IOException Si falla la escritura.
   */
  public void getBookXlsx (List lErrors, 
                           XSSFWorkbook wb,
                           HttpServletResponse response,
                           String nameFile) throws IOException 
  {
	  
    CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper(); 
    // Same naming rule as getBook, but errors go through createBookErrorsXlsx and the file name
    // ends in ".xlsx".
    if (!lErrors.isEmpty())
    {
      // El nombre del fichero Excel cambia.
      objGenerateExcel.createBookErrorsXlsx(wb, lErrors);
      response.setHeader("Content-Disposition","inline; filename=\"InformeConErrores"+new Date().getTime()+".xlsx\"");
    }
    
    else
    {
      response.setHeader("Content-Disposition","inline; filename=\""+nameFile+new Date().getTime()+".xlsx\"");
    }
    OutputStream out = response.getOutputStream(); 
    // OOXML content type, so clients open the body as an xlsx spreadsheet rather than as a legacy
    // xls file.
    response.setContentType(CONTENT_TYPE_EXCEL_XLSX);
    
    // Cabeceras de control de caché.
    response.setHeader("expires", "-1");
    response.setHeader("Pragma", "public");
    response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
    response.setHeader("max-age", "0");
    wb.write(out);
    try 
    {
      out.close();
    }
    catch (IOException ex) 
    {
      Log.getInstance().trace("OutputStream already closed.");
    }
  }
  
  /** 
   * Envía al doPost la respuesta.
   * @param req httpServletRequest req
   * @param res httpServletResponse res
   * @throws IOException Si hay errores en la entrada o salida
   */
  public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException 
  { 
    // HttpServlet.doHead calls doGet with a NoBodyResponse wrapper, so this check makes HEAD
    // requests end here without generating a report. Any other GET is handled by doPost.
    if (res.getClass().getName().equals("javax.servlet.http.NoBodyResponse"))
    {
      Log.getInstance().trace("Es un NoBodyResponse");
    }
    
    // Para que funcione por GET tanto como POST.
    else
    {
      doPost(req, res ); 
    }
  }

  /**
   * Almacena datos en el bean principal utilizado para la hebra.
   * @param bean
   * @param objDataReport
   * @param request
   */
    private void storeDataBean(CenBdiExcelBean bean, CenbdtInformePlantilla objDataReport, HttpServletRequest request) 
    {
        String ip = null;
        String url = null;
        String startDate = null;
        // Se informa el datatBean.
        Runtime rt = Runtime.getRuntime();
        // Address and full URL of the caller are stored in the bean so the in-progress listing can
        // show who started each run.
        ip = request.getRemoteAddr();
        url = request.getRequestURI().toString();
        if(request.getQueryString()!=null)
        {
            // The query string is appended after '?', so a run started by GET shows its parameters
            // in the listing. A run started from the request body shows the bare URI.
            url=url+"?"+request.getQueryString();
        }
        DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.s");
        startDate = dtFormat.format(new Date());
        bean.setIp(ip);
        
        // id informe
        bean.setId(Long.toString(objDataReport.getCodInformePlantilla()));
        
        // descripción del informe
        bean.setDescription(objDataReport.getDescripcion());
        bean.setStartDate(startDate);
        bean.setUrl(url);
        // Free JVM memory at the moment the run starts, stored as text in the bean next to the
        // start time.
        bean.setInitialMemory(Long.toString(rt.freeMemory()));

        // Identificador del documento, para el campo ID_DOCUM
        bean.setIdDocum(String.valueOf(objDataReport.getIdDocum()));
        
    }

  

    // Ejecución cuando los parámetros llegan en el contenido de la petición.
    private void doExeContent(HttpServletRequest request,
                              HttpServletResponse response,
                              List lParam, 
                              ResourceBundle oBundle,
                              Connection connBdi) throws IOException, SQLException, CenBusinessRuleException, InvalidRequest 
    {
      String strUser = null;
      String strSecuencial = null;
      String strRValue = null;
      String strPos = null;
      String stReport = null;
      String yearReport = null;
      Long idReport = null;
      boolean boDebug = false;
      boolean booCod = false;
      long lIdInformeAlmacenado = 0;
      Long lIdUser = new Long(-1);
      List lErrors = new ArrayList();
      CenBdiGenerateManageThread manThread = null;
      CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();
      CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();
      CenbdtInformePlantilla objDataReport = null;
      CenBdiExcelBean bean = null;
      
      // Same registry singleton as doExecution, so a run started through the body and one started
      // through the query string cannot generate the same report at the same time.
      manThread = CenBdiGenerateManageThread.getInstance();
      
      // Se construye la petición a partir del contenido del request.
      ICenBdiReportFieldsContentRequest requestData = CenBdiGenerateReportHelper.buildRequest(request, oBundle);
      
      //  se obtienen los parametros del sistema
      booCod = objGenerate.obtainParamContentRequest(requestData,lParam,connBdi);
      // The user is still read from request parameter 'u' through getUser and getUserId. The
      // sequential, debug, listing and position values, by contrast, come from the informe block
      // of the content request.
      strUser = getUser(request, connBdi);
      lIdUser = getUserId(request, connBdi);
      // parámetros principales de la ejecución del informe
      strSecuencial = requestData.getInforme().getS();
      boDebug = getParamDebugContent(requestData);
      // As in doExecution, 'r' equal to "1" selects the in-progress listing, with 'p' naming a run
      // to delete first; here both come from the content request.
      strRValue = requestData.getInforme().getR();
      
      //Si se muestra el report en ejecuicion
      if ((strRValue != null) && strRValue.equals("1")) 
      {
        //param de control
        strPos = requestData.getInforme().getP();
        generateReportList(response, manThread, strPos);
        Log.getInstance().trace("- Mostrado el listado de informes en desarrollo. -");
      }
      
      else if (!lParam.isEmpty())
      {
        //Si tenemos parametros...
        if ((lParam.get(0) != null) && !lParam.get(0).equals(""))
        {
          // Si el identificador no es nulo...
          stReport = (String) lParam.get(0);
          // Parsed regardless of booCod, as in doExecution. A non-numeric identifier throws here
          // and ends as the noGenerateReport page in doPost.
          idReport = Long.parseLong(stReport);
          // Same year rule as doExecution: the value needs more than five characters, and only its
          // first four are kept.
          if (lParam.size() > 1 && lParam.get(1) != null && !lParam.get(1).equals("") && lParam.get(1).toString().length() > 5)
          {
            // Si se ha puesto año del informe.
            yearReport = (String) lParam.get(1);
            yearReport = yearReport.substring(0, 4);
          }    
          // Null when the report is unknown or has no template, which leads to the
          // noExistConfigReport page at the end of this method.
          objDataReport = CenBdiGenerateReportHelper.obtainDataReport(stReport, connBdi, oBundle, booCod, lParam);
          // Existe el informe y tiene una plantilla asociada...
          if (objDataReport != null) 
          {	
            // Obtener el ID del informe almacenado.
            lIdInformeAlmacenado = CenBdiGenerateReportHelper.getIdInformeAlmacenado(connBdi, oBundle, idReport,yearReport);
            bean = new CenBdiExcelBean();
            bean.setUser(strUser);
            storeDataBean(bean, objDataReport, request);
            // Unlike doExecution, the extension is looked up inside the try below. A failure in
            // that lookup therefore still reaches the finally that removes the run.
            if (manThread.checkRun(bean))
            {
              try 
              {
                // Discards any buffered output before the spreadsheet or an error page is written.
                response.reset();
                // obtenemos la extension de la plantilla
                String extension = objGenerate.extensionPlantillaInformeAlmacenado(lIdInformeAlmacenado,connBdi,oBundle);
                
                if (extension != null && !extension.equals("")) 
                {
                  int iMinTimeoutReport = 0;
                  // Timeout in seconds from CenBdiShared; a positive value selects the scheduled
                  // worker, and zero or less means inline generation.
                  iMinTimeoutReport = CenBdiShared.getExcelMinTimeoutGenerateReport();
                  boolean bInterrupted = false;
                  boolean bwaitedWorks = false;
                  if (extension.equalsIgnoreCase("xls")) 
                  {
                    HSSFWorkbook wb = null;
                    if (iMinTimeoutReport > 0) 
                    {
                      iMinTimeoutReport = iMinTimeoutReport * 1000;
                      //Thread con timeout: ejecuta el proceso de generación del informe Excel.
                      CenBdiGenReportTemplateThread stLauncher = null;
                      // This path schedules CenBdiGenReportTemplateThread, whereas doExecution
                      // schedules CenBdiGenReportTemplateExtendThread; the constructor arguments
                      // are the same.
                      stLauncher = new CenBdiGenReportTemplateThread(lIdInformeAlmacenado, lParam, oBundle, lErrors, bean, boDebug, extension);
                      IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
                      IWorkManager workManager = workManagerFactory.getWorkManager (CenBdiShared.getWorkManagerGeneracionInformesExcel());
                      CenBdiGenReportTemplateThreadListener listener = null;
                      IWorkItem submittedWorkItems = null;
                      try 
                      {
                        // Planificar el proceso concurrentemente con la condición de terminación 'All'
                        listener    =  new CenBdiGenReportTemplateThreadListener(stLauncher.getszGenId(),"Launcher");
                        submittedWorkItems    =  workManager.schedule(stLauncher, listener);
                        // Esperar a que todo termine o se agote el tiempo máximo.
                        Collection  waitedWorks  =  new ArrayList(1);
                        waitedWorks.add(submittedWorkItems);
                        long lIniWait = System.currentTimeMillis();
                        long lElapsedTime = 0;
                        // Polls in POOLING_TIME slices. For example, with a 20-second setting the
                        // loop stops after completion or once 20000 ms have elapsed.
                        while(!bwaitedWorks && (lElapsedTime<iMinTimeoutReport))
                        {
                        bwaitedWorks = workManager.waitForAll(waitedWorks,POOLING_TIME);
                        lElapsedTime = System.currentTimeMillis() - lIniWait;
                        }
                        if (bwaitedWorks) 
                        {
                          Log.getInstance().trace(stLauncher.getszGenId() + "["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por finalizacion de hijos");
                        }
                        
                        else 
                        {
                          Log.getInstance().trace(stLauncher.getszGenId() + "["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por fin del tiempo máximo: "+iMinTimeoutReport);
                        }
                        
                        // On timeout the worker is flagged as interrupted, the limit is reported
                        // in seconds, and bInterrupted keeps the code from reading the book or
                        // writing the size-error page.
                        if (!bwaitedWorks) 
                        {    
                          if (stLauncher!=null) 
                          {
                           stLauncher.setInterrupted(true);
                          }
                        Log.getInstance().error("Error TimeoutExceptiond el hilo de generación del Informe Excel > "+(int)(iMinTimeoutReport/1000)+" segundos.");
                        bInterrupted = true;
                        getPageError(response,oBundle.getString(errorThreadTimeout),oBundle.getString(errorThreadTimeout)+" "+(int)(iMinTimeoutReport/1000)+" segundos.", objDataReport.getDescripcion());
                        } 
                        
                        if (!bInterrupted) 
                        {
                          // Reached only after the worker finished in time; the HSSF book it
                          // produced may still be null.
                          wb = stLauncher.getReportTemplateData().getWbHs();
                        }
                        
                      } 
                      
                      catch (WorkException e) 
                      {
                      Log.getInstance().error("Error WorkException del hilo: "+Exception_helper.getStackTrace(e));
                      getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                      } 
                      
                      catch (InterruptedException e) 
                      {
                      Log.getInstance().error("Error InterruptedException del hilo: "+Exception_helper.getStackTrace(e));
                      getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                      } 
                      
                      catch (Exception e) 
                      {
                      Log.getInstance().error("Error Exception del hilo: "+Exception_helper.getStackTrace(e));
                      getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                      }
                    } 
                    
                    else 
                    {
                      InputStream xslTemplate = null;
                      xslTemplate = objGenerate.obtainInputStringTemplateStoredReport(lIdInformeAlmacenado,connBdi,lErrors,oBundle);
                      // POIFSFileSystem mantain binary formats (for example, xls and doc). 
                      // HSSFWorkbook manage a workbook of Excel files.
                      wb = new HSSFWorkbook(new POIFSFileSystem(xslTemplate));
                      // Inline generation fills the template on this thread, with no time limit.
                      wb = objGenerateExcel.generateReportXLSAlmacenado(wb,lParam, connBdi,oBundle,lErrors,bean,boDebug);
                    }
                    
                    // As in doExecution, only xls books are checked for size before they are
                    // stored or sent.
                    if ((wb != null) && objGenerate.isValidSizeBook(wb.getBytes(),connBdi))
                    {
                      // The stored copy needs the report's storage flag, a sequential other than
                      // "0", and file writing enabled in configuration.
                      if (objDataReport.getAlmacenar() && (strSecuencial != null) && !strSecuencial.equals("0") && CenBdiShared.getExcelActiveWriteFile())
                      {
                        // Si hay que almacenarlo, existe identificador de secuencial distinto de 0 y está activo el almacenamiento
                        // a fichero en .properties, lo copiaremos.
                        writeToFile(strSecuencial, wb, "xls");
                      }
                      getBook(lErrors, wb, response, objDataReport.getDescripcion());
                      Log.getInstance().trace("Fichero generado correctamente....");   
                    }
                    
                    else if (!bInterrupted)
                    {
                      getPageError(response,oBundle.getString(errorSizeFile),oBundle.getString(errorSizeFile), objDataReport.getDescripcion());
                    }
                  }
                  
                  else if (extension.equalsIgnoreCase("xlsx")) 
                  {
                    XSSFWorkbook wb = null;
                    if (iMinTimeoutReport > 0) 
                    {
                      iMinTimeoutReport = iMinTimeoutReport * 1000;
                      //Thread con timeout: ejecuta el proceso de generación del informe Excel.
                      CenBdiGenReportTemplateThread stLauncher = null;
                      // XSSF counterpart of the scheduled worker; the extension argument selects
                      // the workbook type it produces.
                      stLauncher = new CenBdiGenReportTemplateThread(lIdInformeAlmacenado, lParam, oBundle, lErrors, bean, boDebug, extension);
                      IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
                      IWorkManager workManager = workManagerFactory.getWorkManager (CenBdiShared.getWorkManagerGeneracionInformesExcel());
                      CenBdiGenReportTemplateThreadListener listener = null;
                      IWorkItem submittedWorkItems = null;
                      try 
                      {
                        // Planificar el proceso concurrentemente con la condición de terminación 'All'
                        listener    =  new CenBdiGenReportTemplateThreadListener(stLauncher.getszGenId(),"Launcher");
                        submittedWorkItems    =  workManager.schedule(stLauncher, listener);
                        // Esperar a que todo termine o se agote el tiempo máximo.
                        Collection  waitedWorks  =  new ArrayList(1);
                        waitedWorks.add(submittedWorkItems);
                        long lIniWait = System.currentTimeMillis();
                        long lElapsedTime = 0;
                        // Same deadline loop as the xls branch, here for the xlsx worker.
                        while(!bwaitedWorks && (lElapsedTime<iMinTimeoutReport))
                        {
                        bwaitedWorks = workManager.waitForAll(waitedWorks,POOLING_TIME);
                        lElapsedTime = System.currentTimeMillis() - lIniWait;
                        }
                        if (bwaitedWorks) 
                        {
                          Log.getInstance().trace(stLauncher.getszGenId() + "["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por finalizacion de hijos");
                        }
                        
                        else 
                        {
                          Log.getInstance().trace(stLauncher.getszGenId() + "["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por fin del tiempo máximo: "+iMinTimeoutReport);
                        }
                        
                        if (!bwaitedWorks) 
                        {    
                          if (stLauncher!=null) 
                          {
                           stLauncher.setInterrupted(true);
                          }
                        Log.getInstance().error("Error TimeoutExceptiond el hilo de generación del Informe Excel > "+(int)(iMinTimeoutReport/1000)+" segundos.");
                        bInterrupted = true;
                        getPageError(response,oBundle.getString(errorThreadTimeout),oBundle.getString(errorThreadTimeout)+" "+(int)(iMinTimeoutReport/1000)+" segundos.", objDataReport.getDescripcion());
                        } 
                        
                        if (!bInterrupted) 
                        {
                          // XSSF book from the worker. A null value falls through to the
                          // errorSizeFile page unless the run timed out.
                          wb = stLauncher.getReportTemplateData().getWbXs();
                        }
                        
                      } 
                      
                      catch (WorkException e) 
                      {
                      Log.getInstance().error("Error WorkException del hilo: "+Exception_helper.getStackTrace(e));
                      getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                      } 
                      
                      catch (InterruptedException e) 
                      {
                      Log.getInstance().error("Error InterruptedException del hilo: "+Exception_helper.getStackTrace(e));
                      getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                      } 
                      
                      catch (Exception e) 
                      {
                      Log.getInstance().error("Error Exception del hilo: "+Exception_helper.getStackTrace(e));
                      getPageError(response,oBundle.getString(errorThreadInterrupted),oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                      }
                    } 
                    
                    else 
                    {
                      InputStream xslTemplate = null;
                      xslTemplate = objGenerate.obtainInputStringTemplateStoredReport(lIdInformeAlmacenado,connBdi,lErrors,oBundle);
                      // Reads the whole template stream into an in-memory XSSF workbook before it
                      // is filled.
                      wb = new XSSFWorkbook(xslTemplate);
                      wb = objGenerateExcel.generateReportXLSXAlmacenado(wb,lParam, connBdi,oBundle,lErrors,bean,boDebug);
                    }
                    
                    // As in doExecution, xlsx books are checked only for null before they are
                    // sent.
                    if (wb != null) 
                    {
                        if (objDataReport.getAlmacenar() && (strSecuencial != null) && !strSecuencial.equals("0") && CenBdiShared.getExcelActiveWriteFile())
                        {
                          // Si hay que almacenarlo, existe identificador de secuencial distinto de 0 y está activo el almacenamiento
                          // a fichero en .properties, lo copiaremos.
                          wb = writeToFileXlsx(strSecuencial, wb, "xlsx");
                        }
                                         
                        getBookXlsx(lErrors, wb, response, objDataReport.getDescripcion());
                        Log.getInstance().trace("Fichero generado correctamente....");   
                      }
                    
                    else if (!bInterrupted)
                    {
                      getPageError(response,oBundle.getString(errorSizeFile),oBundle.getString(errorSizeFile), objDataReport.getDescripcion());
                    }
                  }
                  else
                  {
                    // An unrecognised extension produces no body after the reset; only the trace
                    // records it.
                    Log.getInstance().trace("No implementado");
                  }
                } 
                
                else
                {
                  getPageError(response,oBundle.getString("errorNoExtTemplate"),oBundle.getString("errorNoExtTemplate"), objDataReport.getDescripcion());
                }
              } 
              
              finally
              {
                //Borra el bean de la lista
                manThread.removeRun(bean);
              }
            } 
            
            else
            {
               // Written when checkRun refused the bean, which happens when the same report is
               // already running.
               cantGenerateReport(response,oBundle.getString("errorGenerateReport"),objDataReport.getDescripcion());
            }
          } 
          
          else
          {
            // Same wording as doExecution: CODIGO='<id>' when booCod is set, otherwise ID=<id>.
            String stError = null;
            // Entonces no existe o no tiene plantilla definida.
            if (booCod)  
            {
              // Enviado por código de informe. 
              stError = "CODIGO='"+stReport+"'";
            }
            
            else
            {
              // Enviado por id de informe.
              stError = "ID="+stReport;
            }
            Log.getInstance().trace(oBundle.getString(NOEXISTCONFIGREPORT) + ": " + stError);
            getPageError (response,oBundle.getString(NOEXISTCONFIGREPORT)+ ": " +stError,
                          oBundle.getString(NOEXISTCONFIGREPORT),oBundle.getString(NOEXISTCONFIGREPORT)+ ": " +stError);
          }
        } 
        
        else
        {
          //No tenemos los parametro necesarios
          Log.getInstance().trace("No se han recibido el parámetro que identifica el Informe a generar...");
          // Parameters were present, but element 0 was null or empty.
          getPageError(response, oBundle.getString("errorNoParamIdentReport"), oBundle.getString("errorNoParamIdentReport"), null);
        }
      }
      
      else
      {
        //No tenemos parametros
        Log.getInstance().trace(oBundle.getString("noReceivedParam"));
        // Reached when the content request produced no parameters and the listing mode was not
        // requested.
        getPageError(response, oBundle.getString("noReceivedParam"), oBundle.getString("noReceivedParam"), null);
      }	
    }

    // Genera el informe a partir de la plantilla almacenada y lo devuelve como bytes.
    public static ByteArrayOutputStream processPlantillaToByte(ResourceBundle oBundle, Connection connBdi,long lIdDocum,String stExtension,List lParam) 
    {
      // Fills a stored template without any HTTP request, run registry or timeout and returns the
      // result as bytes. Every failure is logged and yields whatever is in the buffer at that
      // point, often nothing.
      CenBdiGenerateExcelHelper objGenerateExcel = null;
      CenBdiGenerateReportHelper objReportHelper = null;
      CenBdiExcelBean bean = null;
      List lErrors = null;
      ByteArrayOutputStream bt = new ByteArrayOutputStream();
      HSSFWorkbook wb1 = null;
      XSSFWorkbook wb2 = null;
              
      objGenerateExcel = new CenBdiGenerateExcelHelper();
      objReportHelper = new CenBdiGenerateReportHelper();
      lErrors = new ArrayList();
      InputStream xslTemplate = null;
      try 
      {
          // The lIdDocum argument is used as the stored-report id for the template download.
          // Errors found by the helper are collected in lErrors, which this method never reports.
          xslTemplate = objReportHelper.obtainInputStringTemplateStoredReport(lIdDocum,connBdi,lErrors,oBundle);
          if (stExtension != null && !stExtension.equals("")) 
          { 
            // Extension matching ignores case, so "XLS" and "xls" select the same HSSF path. Any
            // other extension leaves the buffer empty.
            if ((stExtension != null) && !stExtension.equals("") && stExtension.equalsIgnoreCase("xls")) 
            {
              wb1 = new HSSFWorkbook(new POIFSFileSystem(xslTemplate));
              // bean stays null and debug is false here, so the helper gets no run bean for this
              // generation.
              wb1 = objGenerateExcel.generateReportXLSAlmacenado(wb1, lParam, connBdi, oBundle, lErrors, bean, false);
              
              if (wb1 != null)
              {
                // A null book from the helper leaves the buffer empty instead of throwing, so
                // callers must treat zero length as a failure.
                wb1.write(bt);
              }
              
            } 
            
            else if ((stExtension != null) && !stExtension.equals("") && stExtension.equalsIgnoreCase("xlsx")) 
            {
              wb2 = new XSSFWorkbook(xslTemplate);
              wb2 = objGenerateExcel.generateReportXLSXAlmacenado(wb2, lParam, connBdi, oBundle, lErrors, bean, false);
              
              if (wb2 != null)
              {
                wb2.write(bt);
              }
            }
          }
          // Closing a ByteArrayOutputStream has no effect, so the returned buffer can still be
          // read with toByteArray.
          bt.close();
      } 

      catch (Exception ex) 
      {
          // Exceptions are logged and swallowed; the returned stream may hold nothing or only what
          // was written before the failure.
          Log.getInstance().error(Exception_helper.getStackTrace(ex));
      }
      // Always returns a non-null stream, and it is empty whenever no book was written.
      return bt;
    }
    

    
    protected static ResultSet querySystemRead(String strConsulta,List vecArg,Connection conn,CenRqHeaderData header) throws SQLException, GcqsQuerySystemException
    {
        // Runs a named query through GcqsQuerySystem on the given connection, with the user,
        // profile, language and country from header. The first result set, if any, is returned,
        // and the caller owns it and its cleanup.
        ResultSet rset = null;
        GcqsQuerySystem querySystem = null;
        List vecArgList = new Vector(10);
        // The argument list is wrapped as the single element of an outer Vector, so the query
        // system receives one set of arguments.
        vecArgList.add(vecArg);
        
        // User id and name, profile id, language code and country code are all read from header,
        // so none of them may be null.
        querySystem = new GcqsQuerySystem(strConsulta, (Vector) vecArgList, header.getUser().getId(), header.getUser().getName(), header.getProfile().getId(), header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode());
        querySystem.setConnection(conn);
        querySystem.execute();
        if (querySystem.getResults()!= null) 
        {
            List vecResult = querySystem.getResults();
            if (vecResult.size() > 0) 
            {
                // Each result entry is itself a Vector, and index 1 of the first entry holds the
                // ResultSet that is returned.
                rset = (ResultSet) ((Vector) vecResult.get(0)).get(1);
            }
        }
        // Null when the query system reports no results or an empty result list.
        return rset;
    }
    
    
  //Constantes para los mensajes internacionalizados.
  private static String errorSizeFile = "errorSizeFile";                          // El tamaño del libro.
  /**
   * Bundle key for the page shown when scheduling or waiting for the generation worker fails.
   */
  private static String errorThreadInterrupted = "ErrorThreadInterrupted";        // Si el thread se ha parado.
  /**
   * Bundle key for the page shown when the worker does not finish before the configured timeout.
   */
  private static String errorThreadTimeout = "ErrorThreadTimeout";                // Si se ha pasado el timeout.
  /**
   * Bundle key for the page shown when the requested report does not exist or has no template
   * defined.
   */
  private static final String NOEXISTCONFIGREPORT = "noExistConfigReport";
  
}
