package com.cydenex.ocen.bdi.report.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.report.helper.CenBdiExcelBean;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportTemplateThread;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportTemplateThreadListener;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateManageThread;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiReportTempBean;
import com.cydenex.ocen.bdi.report.persistence.CenbdtConfiguracionPanel;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeGenerado;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaExtra;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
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
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * HttpServlet subclass; apart from the batch flag field, the state the request paths share lives
 * in the CenBdiGenerateManageThread singleton, the connection pool and the temp-file directory.
 */
public class CenBdiGenReportTemplateServlet extends HttpServlet{

  private static final long serialVersionUID = -2561416814926785482L;

  /**
   * Computed once when the class is loaded, so it holds the load time rather than the time of any
   * request; insertHistoricGenerateReport declares its own local dtDate, which shadows this one.
   */
  static Date dtDate = new Date (new java.util.Date().getTime());

  /**
   * Names of the properties files read through PropertiesLoader: the general file supplies the
   * pool profile under dbProfileName, and the shared file supplies the language code under
   * languageCode.
   */
  private static final String SZFILEPROPERTIESGENERAL_BDI = "ocen.bdi.general.properties";
  private static final String CTE_DB_PROFILE_NAME = "dbProfileName";
  private static final String SZFILEPROPERTIESCOMUN_BDI = "ocen.bdi.comun.Shared.properties";
  private static final String CTE_LANGUAGE_NAME = "languageCode";
  /**
   * MIME types sent with the workbook, the first for xls (HSSF) books and the second for xlsx
   * (XSSF) books.
   */
  private static final String CONTENT_TYPE_EXCEL = "application/vnd.ms-excel";
  private static final String CONTENT_TYPE_EXCEL_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
  /**
   * Keys of the Hashtable handed to the HTML error template: file name, short message and one-line
   * extended message.
   */
  private static final String PARAM_REPORT_FILE = "NAME_FILE";
  private static final String PARAM_REPORT_MESSAGE = "DES_ERROR";
  private static final String PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
  /**
   * HTML template files resolved against the reports URL from ConfigurationManager: the error
   * page, the can't-generate page and the list of reports in progress.
   */
  private static final String REPORT_ERROR = "GetBlobWithError.htm";
  private static final String PARAM_GENERATE_REPORT = "DES_REPORT";
  private static final String REPORT_CANT_GENERATE = "CantGenerateReport.htm";
  private static final String TEMPLATE_PROCESS = "CenbdiGenReportInProcess.html";


  /**
   * Método toString().
   * @return {@link String} Cadena de texto con los atributos de esta clase.
   */
  public String toString(){
    // Delegates to ObjectAnalyzer; the two flags are passed through unchanged to its toString.
    return ObjectAnalyzer.toString (this, false,true);
  }

  /**
   * Entry point for interactive requests, including GETs forwarded from doGet; the connection it
   * opens is used for the whole request and always released in the finally block.
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException{
    Connection connBdi=null;
    ResourceBundle oBundle=null;
    String strDBProfileBDI=null;
    String strLanguageBDI = null;
    List<Object> lParam = new ArrayList<Object>();
    Locale locale = null;

    try{

      // Profile and language must be read before the bundle and connection, because getLocale and
      // getConnection depend on them; a failure here leaves oBundle null, which the Exception
      // handler checks.
      strDBProfileBDI=getDBProfileBDI();
      strLanguageBDI = getLanguageBDI();
      locale = getLocale(strLanguageBDI);
      oBundle = getResourceBundle(locale);
      connBdi=getConnection(strDBProfileBDI);
      // Auto-commit is turned off so that the inserts, deletes and blob write done later are
      // committed only by the explicit commit() calls in insertHistoricGenerateReport and
      // writeToTempTable.
      connBdi.setAutoCommit(false);

      // A request with no query string carries its parameters in the content, so it goes to
      // doExeContent; any query string, even one without report parameters, goes to doExecution
      // with a null output stream so the book is written to the response.
      if (request.getQueryString() == null) {
        doExeContent(request, response, lParam, oBundle, connBdi);
      } else {
        doExecution(request, response, lParam, oBundle, connBdi, null);
      }


    }catch(SQLException ex){
      // The stack trace becomes the extended message of the error page; line separators in it are
      // flattened to spaces by getPageError.
      Log.getInstance().error(Exception_helper.getStackTrace(ex));
      getPageError(response,oBundle.getString(GENERATE_REPORT_TEXT),Exception_helper.getStackTrace(ex), null);
    }catch(Exception e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      // oBundle is null when the failure happened before the bundle was loaded, for example a
      // missing bundle; then the error is only logged and no page is written.
      if(oBundle!=null){
        getPageError(response,oBundle.getString(GENERATE_REPORT_TEXT),Exception_helper.getStackTrace(e), null);
      }
    }
    catch(OutOfMemoryError e){
      // OutOfMemoryError is an Error, not an Exception, so the previous handler does not catch it;
      // it is reported with the file-size message.
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      getPageError(response,oBundle.getString(errorSizeFile),Exception_helper.getStackTrace(e), null);
    }finally{
      try{
        // The connection is returned to the pool under the same profile and owner name that
        // getConnection used; an already closed connection is skipped.
        if(connBdi!=null && !(connBdi.isClosed())){
          Pool.getInstance().freeConnection(strDBProfileBDI, this.getClass().getName(),connBdi);
        }
      }catch(SQLException e){
        Log.getInstance().error("Exception:  "+e.toString());
        if(oBundle!=null){
          getPageError(response,oBundle.getString(GENERATE_REPORT_TEXT),"Exception: "+e.toString(), null);
        }
      }
      Log.getInstance().trace("Fin del proceso....");
    }
    // lParam is local to this call, so clearing it only drops references to the parameters once
    // the response has been written.
    lParam.clear();

  }

  /**
   * Interactive path driven by query parameters: u is the user id, s the sequence number, a the
   * configuration panel id, d the debug flag, and r and p select the list of reports in progress.
   */
  public void doExecution(HttpServletRequest request, HttpServletResponse response, List<Object> lParam, ResourceBundle oBundle, Connection connBdi, ByteArrayOutputStream bOut) throws IOException, SQLException, CenBusinessRuleException {

    CenBdiGenerateManageThread manThread = null;
    boolean boDebug = false;
    boolean booCod = false;
    Long lIdUser = null;
    String strRValue=null, strSecuencial = null, strUser = null, strPos=null, strIdConfigurationPanel=null;

    manThread = CenBdiGenerateManageThread.getInstance();
    CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();

    try {
      // Parameters are read from the request only when the caller passed an empty list, so a
      // caller can pre-fill lParam; booCod is later passed to obtainDataReport and decides whether
      // a missing template is reported as CODIGO or ID.
      if (lParam != null && lParam.isEmpty()) {
        booCod = objGenerate.obtainParamRequest(request, lParam, connBdi);
      }

      CenBdiGenerateReportHelper.detectRequestWithoutUser(request);

      // getUser yields the user's name, or a single space when u is missing or cannot be resolved;
      // getUserId yields -1 when u is missing and throws when u is not numeric.
      strUser = getUser(request, connBdi);
      lIdUser = getUserId(request, connBdi);
      strSecuencial = request.getParameter("s");
      strIdConfigurationPanel=request.getParameter("a");

      //Obtenemos el parametro para debug
      boDebug = getParamDebug(request);
      //Obtenemos el parametro que solicita un listado de informes en desarrollo
      strRValue = request.getParameter("r");
      // r=1 shows the page of reports in progress instead of generating one; a non-empty p first
      // removes that entry from the list.
      if (strRValue != null && strRValue.equals("1")) {
        strPos = request.getParameter("p");
        generateReportList(response, manThread, strPos);
        Log.getInstance().trace(" Mostrado el listado de informes en desarrollo.");
      } else if (lParam != null && !lParam.isEmpty()) {
        genReport(request,
            response,
            oBundle,
            connBdi,
            manThread,
            lParam,
            strSecuencial,
            strUser,
            bOut,
            strIdConfigurationPanel,
            lIdUser,
            boDebug,
            booCod);
      } else {
        // With no parameters collected the same bundle text is used as both short and extended
        // message.
        Log.getInstance().trace(oBundle.getString(NO_RECEIVED_PARAM));
        getPageError(response,oBundle.getString(NO_RECEIVED_PARAM), oBundle.getString(NO_RECEIVED_PARAM), null);
      }
    }
    catch (CenBusinessRuleException e){
      Log.getInstance().trace(e.getErrorDescription());
      getPageError(response,oBundle.getString(GENERATE_REPORT_TEXT),Exception_helper.getStackTrace(e), null);

    } catch (IOException e){
      Log.getInstance().trace(e.getMessage());
      getPageError(response,oBundle.getString(GENERATE_REPORT_TEXT),Exception_helper.getStackTrace(e), null);
    }
    catch(SQLException e){
      Log.getInstance().trace(e.getMessage());
      getPageError(response,oBundle.getString(GENERATE_REPORT_TEXT),Exception_helper.getStackTrace(e), null);
    }
  }


  /**
   * Batch entry point; it returns 0 on success or when nothing was generated, 2 when genReport
   * collected report errors, and 1 when any exception or OutOfMemoryError was caught.
   */
  public int doExecution(List<eBatchReporParams> lstEnumParams,
                         ByteArrayOutputStream bOut,
                         long lIdDocum,
                         Long lIdUser,
                         String strUser) throws IOException, SQLException, CenBusinessRuleException {

    Connection connBdi=null;
    ResourceBundle oBundle=null;
    String strDBProfileBDI=null;
    String strLanguageBDI = null;
    Locale locale = null;
    CenBdiGenerateManageThread manThread = null;
    List<String> lErrors = null;
    List<Object> lParam = new ArrayList<Object>();
    boolean boDebug = false;
    boolean booCod = false;
    String strRValue=null, strSecuencial = null, strPos=null;
    int iCodErr = 0, iCodErrEx = 1;

    try{

      strDBProfileBDI=getDBProfileBDI();
      strLanguageBDI = getLanguageBDI();
      locale = getLocale(strLanguageBDI);
      oBundle = getResourceBundle(locale);
      connBdi=getConnection(strDBProfileBDI);

      manThread = CenBdiGenerateManageThread.getInstance();
      // Fills lParam from the enum values set on the current thread and tells whether the template
      // is identified by code; it also needs the connection for the measure search.
      booCod = checkBatchParams(lstEnumParams,lParam, connBdi);

      // The user name supplied by the batch caller replaces the u request parameter of the
      // interactive path.
      CenBdiGenerateReportHelper.detectRequestWithoutUser (strUser);

      strSecuencial = getSecuencialFBatchParams(lstEnumParams);
      boDebug = getParamDebug(getDebugFBatchParams(lstEnumParams));
      strRValue = getRvalueFBatchParams(lstEnumParams);

      // r=1 asks for the in-progress list, which has no meaning without a response, so the
      // position is only logged and no report is generated; the method then returns 0.
      if (strRValue != null && !strRValue.equals("") && "1".equals(strRValue)) {
        //Se obtiene posicion, pero sin emplear en la ejecución por BATCH
        strPos = getPosFBatchParams(lstEnumParams);
        Log.getInstance().warning(String.format("Se analiza strPos, pero N/A sobre ejecución BATCH - [%s]", strPos));
      } else if (!lParam.isEmpty()) {
        // The flag must be set before genReport runs, because genReport, checkInitParamCondition
        // and the book writers use it to skip the response and historic storage and to write into
        // bOut.
        bBATCHEXECUTION = true;

        // Request and response are passed as null; every use of them inside genReport is guarded
        // by the batch flag, and the configuration panel id is null, so no historic row can be
        // stored.
        lErrors = genReport(null,
                            null,
                            oBundle,
                            connBdi,
                            manThread,
                            lParam,
                            strSecuencial,
                            strUser,
                            bOut,
                            null,
                            lIdUser,
                            boDebug,
                            booCod);

        // For example, two template errors collected in lErrors give status 2, while an empty or
        // null list keeps the previous value 0.
        iCodErr = (lErrors != null && !lErrors.isEmpty()) ? 2 : iCodErr;
      } else {
        Log.getInstance().trace(oBundle.getString(NO_RECEIVED_PARAM));
      }

    }catch(SQLException ex){

      // Every failure collapses into iCodErrEx (1), and the details go only to the log because
      // there is no response to report them on.
      iCodErr = iCodErrEx;
      Log.getInstance().error(Exception_helper.getStackTrace(ex));

    }catch(Exception e){

      iCodErr = iCodErrEx;
      Log.getInstance().error(Exception_helper.getStackTrace(e));

    }catch(OutOfMemoryError e){

      iCodErr = iCodErrEx;
      Log.getInstance().error(Exception_helper.getStackTrace(e));

    }finally{
      try{
        if(connBdi!=null && !(connBdi.isClosed())){
          Pool.getInstance().freeConnection(strDBProfileBDI, this.getClass().getName(),connBdi);
        }
      }catch(SQLException e){

        Log.getInstance().error("Exception: "+e.toString());

      }
      Log.getInstance().trace("Fin del proceso....");
    }
    // Clearing lParam after the finally block drops the parameters before the status is returned.
    lParam.clear();

    return iCodErr;
  }

  /**
   * Reads the first value stored for SECUENCIAL; the list is indexed by the enum's own index, so
   * callers must place the constants in declaration order (ID at 0 up to POS at 8) for the lookup
   * to reach the right slot.
   */
  private String getSecuencialFBatchParams(List<eBatchReporParams> lstEnumParams) {
    final int iBaseIndex = 0;

    // For example, values ["15", "x"] give "15", while [""] gives null through checkParamValue,
    // and a null or empty value list also gives null.
    return (lstEnumParams != null &&
            lstEnumParams.size() >= eBatchReporParams.SECUENCIAL.getIndex() &&
            lstEnumParams.get(eBatchReporParams.SECUENCIAL.getIndex()).getValues() != null &&
            !lstEnumParams.get(eBatchReporParams.SECUENCIAL.getIndex()).getValues().isEmpty()) ?

            checkParamValue(lstEnumParams.get(eBatchReporParams.SECUENCIAL.getIndex()).getValues().get(iBaseIndex)) :
            null;
  }

  /**
   * Same lookup as getSecuencialFBatchParams for the DEBUG slot; the result is later accepted as
   * true only when it equals "1".
   */
  private String getDebugFBatchParams(List<eBatchReporParams> lstEnumParams) {
    final int iBaseIndex = 0;

    return (lstEnumParams != null &&
            lstEnumParams.size() >= eBatchReporParams.DEBUG.getIndex() &&
            lstEnumParams.get(eBatchReporParams.DEBUG.getIndex()).getValues() != null &&
            !lstEnumParams.get(eBatchReporParams.DEBUG.getIndex()).getValues().isEmpty()) ?

            checkParamValue(lstEnumParams.get(eBatchReporParams.DEBUG.getIndex()).getValues().get(iBaseIndex)) :
            null;
  }

  /**
   * Same lookup for the RVALUE slot; doExecution compares the result with "1" to choose the
   * in-progress-list branch.
   */
  private String getRvalueFBatchParams(List<eBatchReporParams> lstEnumParams) {
    final int iBaseIndex = 0;

    return (lstEnumParams != null &&
            lstEnumParams.size() >= eBatchReporParams.RVALUE.getIndex() &&
            lstEnumParams.get(eBatchReporParams.RVALUE.getIndex()).getValues() != null &&
            !lstEnumParams.get(eBatchReporParams.RVALUE.getIndex()).getValues().isEmpty()) ?

            checkParamValue(lstEnumParams.get(eBatchReporParams.RVALUE.getIndex()).getValues().get(iBaseIndex)) :
            null;
  }

  /**
   * Same lookup for the POS slot; batch runs only log this value.
   */
  private String getPosFBatchParams(List<eBatchReporParams> lstEnumParams) {
    final int iBaseIndex = 0;

    return (lstEnumParams != null &&
            lstEnumParams.size() >= eBatchReporParams.POS.getIndex() &&
            lstEnumParams.get(eBatchReporParams.POS.getIndex()).getValues() != null &&
            !lstEnumParams.get(eBatchReporParams.POS.getIndex()).getValues().isEmpty()) ?

            checkParamValue(lstEnumParams.get(eBatchReporParams.POS.getIndex()).getValues().get(iBaseIndex)) :
            null;
  }


  /**
   * Carga en lParam el identificador de la plantilla, los criterios y las medidas de la ejecución BATCH.
   * @param lstEnumParams
   * @param lParam
   * @param cone
   * @return true si la plantilla se identifica por código
   */
  public boolean checkBatchParams(List<eBatchReporParams> lstEnumParams, List lParam, Connection cone) {

    // lParam ends up ordered as the identifier first, then every criterion in the order received,
    // then whatever searchMeasures adds; genReport reads the identifier at index 0.
    String paramValue = null, nodoValue = null;
    List<String> paramValues = null;
    boolean booCod=false;
    int iBaseIndex = 0, iParam = 0;

    if (lstEnumParams != null && !lstEnumParams.isEmpty()) {
      // When the ID slot has at least one value its first value becomes the identifier; an empty
      // string turns into a null entry, which checkInitParamCondition later rejects.
      paramValues = checkIDBatchParam(lstEnumParams);

      if (paramValues != null && !paramValues.isEmpty()) {
        lParam.add(checkParamValue(paramValues.get(iBaseIndex)));
      } else {
        // With no ID value the template is taken to be identified by code, so booCod becomes true
        // even if the COD slot is empty too.
        booCod = true;

        paramValues = checkCODBatchParam(lstEnumParams);

        if (paramValues != null && !paramValues.isEmpty()) {
          lParam.add(checkParamValue(paramValues.get(iBaseIndex)));
        }
      }

      paramValues = checkCRITERIABatchParam(lstEnumParams);

      if (paramValues != null && !paramValues.isEmpty()) {
        // Criteria are added unfiltered, so an empty criterion stays in lParam as ""; the log
        // numbers them from c0.
        for (String param : paramValues) {
          lParam.add(param);
          Log.getInstance().trace("Criterio c" + iParam + " Valor --> " + param);
          iParam++;
        }
      }else{
        Log.getInstance().trace("No se han recibido " + eBatchReporParams.CRITERIA.getMessage());
      }

      paramValue = checkMEASEARCHCRITERIABatchParam(lstEnumParams);
      nodoValue = checkNODEBatchParam(lstEnumParams);

      // The measure search runs only when both the search criterion and the node are non-blank;
      // lParam is passed to it so the helper can extend the list, and the trailing true is passed
      // through unchanged.
      if (paramValue != null && !paramValue.equals("") && nodoValue != null && !nodoValue.equals("")) {
        Log.getInstance().info(eBatchReporParams.NODE.getMessage() + nodoValue);
        CenBdiGenerateReportHelper.searchMeasures(paramValue, nodoValue, lParam, cone, true);
      }
    }

    return booCod;
  }

  /**
   * The ID slot is read without a size check; checkBatchParams only calls this after confirming
   * the list is not empty, so index 0 exists.
   */
  private List<String> checkIDBatchParam(List<eBatchReporParams> lstEnumParams) {
    return lstEnumParams.get(eBatchReporParams.ID.getIndex()).getValues();
  }

  /**
   * The COD slot is returned as the raw value list; the caller checks it for null and emptiness
   * before use.
   */
  private List<String> checkCODBatchParam(List<eBatchReporParams> lstEnumParams) {
    return (lstEnumParams.size() >= eBatchReporParams.COD.getIndex()) ?
            lstEnumParams.get(eBatchReporParams.COD.getIndex()).getValues() :
            null;
  }

  /**
   * Returns the whole CRITERIA list rather than its first value, because every criterion is copied
   * into lParam.
   */
  private List<String> checkCRITERIABatchParam(List<eBatchReporParams> lstEnumParams) {
    return (lstEnumParams.size() >= eBatchReporParams.CRITERIA.getIndex()) ?
            lstEnumParams.get(eBatchReporParams.CRITERIA.getIndex()).getValues() :
            null;
  }

  /**
   * First value of the MEASEARCHCRITERIA slot, or null when it is missing or blank.
   */
  private String checkMEASEARCHCRITERIABatchParam(List<eBatchReporParams> lstEnumParams) {
    final int iBaseIndex = 0;

    return (lstEnumParams != null &&
            lstEnumParams.size() >= eBatchReporParams.MEASEARCHCRITERIA.getIndex() &&
            lstEnumParams.get(eBatchReporParams.MEASEARCHCRITERIA.getIndex()).getValues() != null &&
            !lstEnumParams.get(eBatchReporParams.MEASEARCHCRITERIA.getIndex()).getValues().isEmpty()) ?

            checkParamValue(lstEnumParams.get(eBatchReporParams.MEASEARCHCRITERIA.getIndex()).getValues().get(iBaseIndex)) :
            null;
  }

  /**
   * First value of the NODE slot, or null when it is missing or blank; it is used only together
   * with the measure search criterion.
   */
  private String checkNODEBatchParam(List<eBatchReporParams> lstEnumParams) {
    final int iBaseIndex = 0;

    return (lstEnumParams != null &&
            lstEnumParams.size() >= eBatchReporParams.NODE.getIndex() &&
            lstEnumParams.get(eBatchReporParams.NODE.getIndex()).getValues() != null &&
            !lstEnumParams.get(eBatchReporParams.NODE.getIndex()).getValues().isEmpty()) ?

            checkParamValue(lstEnumParams.get(eBatchReporParams.NODE.getIndex()).getValues().get(iBaseIndex)) :
            null;
  }

  /**
   * Devuelve null si el valor es nulo o vacío.
   * @param paramValue
   * @return
   */
  private String checkParamValue(String paramValue) {
    return (paramValue != null && !paramValue.equals("")) ? paramValue : null;
  }

  private String getDBProfileBDI(){
    // A missing properties key yields null, which then flows into getConnection as the profile
    // name.
    return PropertiesLoader.getInstance().getProperties(SZFILEPROPERTIESGENERAL_BDI).getProperty(CTE_DB_PROFILE_NAME);
  }

  private String getLanguageBDI(){
    return PropertiesLoader.getInstance().getProperties(SZFILEPROPERTIESCOMUN_BDI).getProperty(CTE_LANGUAGE_NAME);
  }

  /**
   * new Locale(null) throws NullPointerException, so a missing languageCode falls back to Spanish
   * ("es"); any non-null code, even an unknown one, is accepted as given.
   */
  private Locale getLocale(String strLanguageBDI){
    Locale locale=null;

    try{
      locale = new Locale(strLanguageBDI);
    }catch(Exception ex){
      locale = new Locale("es");
    }

    return locale;
  }

  private ResourceBundle getResourceBundle(Locale locale){
    // A missing bundle throws MissingResourceException, which reaches the callers' generic
    // Exception handlers while oBundle is still null.
    return ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",locale);
  }

  private Connection getConnection(String strDBProfileBDI){
    // The servlet's class name is the owner label under which the connection is later freed.
    return Pool.getInstance().getConnection(strDBProfileBDI,this.getClass().getName());
  }

  private List<String> genReport(HttpServletRequest request,
                                 HttpServletResponse response,
                                 ResourceBundle oBundle,
                                 Connection connBdi,
                                 CenBdiGenerateManageThread manThread,
                                 List<Object> lParam,
                                 String strSecuencial,
                                 String strUser,
                                 ByteArrayOutputStream bOut,
                                 String strIdConfigurationPanel,
                                 Long lUserId,
                                 boolean bDebug,
                                 boolean bCod) throws IOException, SQLException, CenBusinessRuleException {

    // -1 is only the placeholder until getDocumEnVigor supplies the document actually used for
    // generation and for the template extension.
    long lIdDocum = -1;
    String stReport = null;
    CenbdtInformePlantilla objDataReport = null;
    CenbdtInformePlantillaExtra objDataReportExtra = null;
    CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();
    CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();
    CenBdiExcelBean bean = null;
    CenBdiReportTempBean beanTemp = null;
    List<String> lErrors = new ArrayList<String>();
    // Historic storage is on by default and switched off by the two checks below;
    // insertHistoricGenerateReport also needs a configuration panel id before it stores anything.
    boolean flagStorageGenerateReport = true;


    // In BATCH execution historic data reports are not generated.
    if (bBATCHEXECUTION) {
      Log.getInstance().warning("Batch Execution enabled!");
      flagStorageGenerateReport = false;
    }

    // If an OUT stream was given, historic data reports are not generated.
    if (!bBATCHEXECUTION && bOut != null) {
      Log.getInstance().warning("Expected report conversion!");
      flagStorageGenerateReport = false;
    }

    // Fails when the identifier at index 0 is null or empty; callers only reach genReport with a
    // non-empty lParam, so get(0) always exists.
    if (checkInitParamCondition(lParam, response, oBundle)){

      // The identifier is either the template id or its code, depending on bCod; obtainDataReport
      // also receives lParam and returns null when no template matches.
      stReport = (String)lParam.get(0);
      objDataReport = CenBdiGenerateReportHelper.obtainDataReport(stReport,
                                                                  connBdi,
                                                                  oBundle,
                                                                  bCod,
                                                                  lParam);

      if(objDataReport!=null){
        //Se obtiene el último documento EN VIGOR de la línea de documentos a la que pertenece el DOCUM asignado a la plantilla
        lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(connBdi, oBundle, objDataReport.getIdDocum(), lUserId);

        bean = new CenBdiExcelBean();
        bean.setUser(strUser);
        // The user id is unboxed here, so lUserId must not be null; the HTTP path passes the long
        // from getUserId, which is -1 when no user was given.
        bean.setUserId(String.valueOf(lUserId.longValue()));

        // create data bean with general parameters
        storeDataBean(bean, objDataReport, request, bBATCHEXECUTION);


        // The extra template row is optional; a null result only disables the getEnviar part of
        // the storage condition.
        objDataReportExtra = getDataReportExtra(objDataReport.getCodInformePlantilla(),connBdi);

        beanTemp = new CenBdiReportTempBean();
        beanTemp.setCodInformePlantilla(objDataReport.getCodInformePlantilla());
        beanTemp.setSec(strSecuencial);

        // The temp bean copies the description set by storeDataBean, so that call must come first.
        beanTemp.setDescription(bean.getDescription());

        // Interactive runs need checkRun(bean) to return true before generating, otherwise the
        // can't-generate page is shown; batch runs skip the check, but both go through the finally
        // block that calls removeRun(bean).
        if((!bBATCHEXECUTION && manThread.checkRun(bean)) || bBATCHEXECUTION){
          try{

          // Only "xls" and "xlsx", compared case-insensitively, produce a book; any other
          // non-empty extension is only logged, and an empty or null one gets the no-extension
          // error.
          String extension = objGenerate.extensionPlantilla(lIdDocum,connBdi,oBundle);

          if(extension!=null && !extension.equals("")){

            // The configured timeout is in seconds; a value of zero or less makes generation run
            // synchronously on the request thread with this connection.
            int iMinTimeoutReport = CenBdiShared.getExcelMinTimeoutGenerateReport();
            boolean bInterrupted = false;
            boolean bwaitedWorks = false;

            if(extension.equalsIgnoreCase("xls")){
              HSSFWorkbook wb = null;

              // Se lanza el proceso en un hilo con tiempo máximo de espera

              if(iMinTimeoutReport>0){
                // Converted to milliseconds to match the elapsed-time loop; for example, 120
                // becomes 120000 and the error message divides it back to 120 seconds.
                iMinTimeoutReport = iMinTimeoutReport*1000;
                CenBdiGenReportTemplateThread stLauncher=null;
                // The work item receives the document, parameters, error list, bean, debug flag
                // and extension; it is given no connection, unlike the synchronous
                // generateReportXLS call.
                stLauncher = new CenBdiGenReportTemplateThread(lIdDocum,lParam,oBundle,lErrors,bean,bDebug,extension);
                IWorkManagerFactory workManagerFactory = null;
                IWorkManager workManager = null;
                workManagerFactory  = WorkManagerHelper.getWorkManagerFactory();
                workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerGeneracionInformesExcel());
                CenBdiGenReportTemplateThreadListener listener = null;

                IWorkItem submittedWorkItems =  null;
                try {
                  listener=new CenBdiGenReportTemplateThreadListener(stLauncher.getszGenId(),LAUNCHER_TEXT);
                  // The item is scheduled on the work manager whose name comes from CenBdiShared,
                  // with a listener labelled by the launcher's generation id.
                  submittedWorkItems = workManager.schedule(stLauncher,listener);
                  Collection<IWorkItem> waitedWorks = new ArrayList<IWorkItem>(1);
                  waitedWorks.add(submittedWorkItems);

                  long lIniWait = System.currentTimeMillis();

                  long lElapsedTime = 0;

                  // Each waitForAll call waits at most POOLING_TIME for the single item; the loop
                  // ends when it reports completion or when the elapsed wall-clock milliseconds
                  // reach the timeout, so with 120000 ms and 500 per poll it polls roughly 240
                  // times.
                  while(!bwaitedWorks && lElapsedTime<iMinTimeoutReport) {
                    bwaitedWorks = workManager.waitForAll(waitedWorks,POOLING_TIME);
                    lElapsedTime = System.currentTimeMillis()-lIniWait;
                  }

                  if(bwaitedWorks){
                    Log.getInstance().trace(stLauncher.getszGenId()+"["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por finalizacion de hijos ");
                  }else{
                    Log.getInstance().trace(stLauncher.getszGenId()+"["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por fin del tiempo máximo:  "+iMinTimeoutReport);
                  }

                  // On timeout the launcher is flagged interrupted and bInterrupted is set, so the
                  // size-error branch below stays silent and the timeout message is the only
                  // report.
                  if(!bwaitedWorks && stLauncher!=null){
                    stLauncher.setInterrupted(true);
                    Log.getInstance().error("Error TimeoutExceptiond  el hilo de generación del Informe Excel > " + iMinTimeoutReport/1000 + "  segundos.");
                    bInterrupted=true;
                    if (!bBATCHEXECUTION) {
                      getPageError(response, oBundle.getString(errorThreadTimeout), oBundle.getString(errorThreadTimeout) + " " + iMinTimeoutReport / 1000 + "  segundos.  ", objDataReport.getDescripcion());
                    } else {
                      Log.getInstance().error(String.format(oBundle.getString(errorThreadTimeout) + "[%s]", objDataReport.getDescripcion()));
                    }
                  }

                  if (!bInterrupted){
                    // The workbook is read from the launcher only after it completed; on timeout
                    // wb stays null.
                    wb=stLauncher.getReportTemplateData().getWbHs();
                  }
                }
                catch (WorkException e){
                  Log.getInstance().error("Error WorkException del hilo:  " + Exception_helper.getStackTrace(e));
                  if (!bBATCHEXECUTION) {
                    getPageError(response, oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                  }
                }
                catch (InterruptedException e){
                  Log.getInstance().error("Error InterruptedException del hilo:  " + Exception_helper.getStackTrace(e));
                  if (!bBATCHEXECUTION) {
                    getPageError(response, oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                  }
                  // Restores the interrupt status that catching InterruptedException cleared, so
                  // code further up the thread can still see it.
                  Thread.currentThread().interrupt();
                }
                catch (Exception e){
                  Log.getInstance().error("Error Exception del hilo:   " + Exception_helper.getStackTrace(e));
                  if (!bBATCHEXECUTION) {
                    getPageError(response, oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                  }
                }
              }
              else{
                // Synchronous generation uses this request's connection and fills lErrors
                // directly.
                wb=objGenerateExcel.generateReportXLS(lIdDocum,lParam,connBdi,oBundle,lErrors,bean,bDebug);
              }

              // xls books must also pass isValidSizeBook on their serialized bytes; the xlsx
              // branch below checks only for null.
              if(wb!=null && objGenerate.isValidSizeBook(wb.getBytes(),connBdi) ){
                // A file is written when the template is marked to store or its extra row is
                // marked to send, a sequence number other than "0" was given, and file writing is
                // enabled; for example, almacenar false, enviar true, s "15" and writing enabled
                // writes a file whose name starts with 15.
                if (
                    (objDataReport.getAlmacenar() || (objDataReportExtra!=null && objDataReportExtra.getEnviar())) &&
                    strSecuencial!=null &&
                    !strSecuencial.equals("0") &&
                    CenBdiShared.getExcelActiveWriteFile()
                   ){

                  // writeToFile stores the full file name in beanTemp; writeToTempTable must run
                  // after it because it reads that same file back from disk.
                  writeToFile(strSecuencial,wb,"xls", objDataReport.getCodClassInforme(), beanTemp);
                  beanTemp.setCodClassReport(objDataReport.getCodClassInforme()); 
                  if (CenBdiShared.getExcelActiveTemporaryTable()){
                	beanTemp.setExtension("xls");
                    writeToTempTable(beanTemp, connBdi, oBundle, bean.getUserId());
                  }
                }
                // Historic record of the generated report, only when storage is enabled.
                if (flagStorageGenerateReport) {
                  // The extension passed here carries its dot, because it is appended directly to
                  // the description to form the stored file name.
                  insertHistoricGenerateReport(connBdi, objDataReport, String.valueOf(lUserId.longValue()), ".xls", strIdConfigurationPanel);
                }

                //Generamos el fichero excel y lo sacamos por el response
                getBook(lErrors,wb,response,objDataReport.getDescripcion(), bBATCHEXECUTION, bOut);

              }else{
                // A null or oversized book is reported only when no timeout page was already
                // written.
                if(!bInterrupted){
                  if (!bBATCHEXECUTION) {
                    getPageError(response, oBundle.getString(errorSizeFile), oBundle.getString(errorSizeFile), objDataReport.getDescripcion());
                  } else {
                    Log.getInstance().error(String.format(oBundle.getString(errorSizeFile) + " - [%s]", objDataReport.getDescripcion()));
                  }
                }
              }
        } else if(extension.equalsIgnoreCase("xlsx")){
              // Same flow as the xls branch but with XSSF books, getWbXs and generateReportXLSX,
              // and without the byte-size check.
              XSSFWorkbook wb = null;

              // Se lanza el proceso en un hilo con tiempo máximo de espera

              if(iMinTimeoutReport>0){
                  iMinTimeoutReport = iMinTimeoutReport*1000;
                  CenBdiGenReportTemplateThread stLauncher = null;
                  stLauncher = new CenBdiGenReportTemplateThread(lIdDocum,lParam,oBundle,lErrors,bean,bDebug,extension);
                  IWorkManagerFactory workManagerFactory = null;
                  IWorkManager workManager = null;
                  workManagerFactory  = WorkManagerHelper.getWorkManagerFactory();
                  workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerGeneracionInformesExcel());
                  CenBdiGenReportTemplateThreadListener listener = null;

                  IWorkItem submittedWorkItems =  null;
                  try {
                    listener = new CenBdiGenReportTemplateThreadListener(stLauncher.getszGenId(),LAUNCHER_TEXT);
                    submittedWorkItems = workManager.schedule(stLauncher,listener);
                    Collection<IWorkItem> waitedWorks = new ArrayList<IWorkItem>(1);
                    waitedWorks.add(submittedWorkItems);

                    long lIniWait = System.currentTimeMillis();

                    long lElapsedTime = 0;

                    while(!bwaitedWorks && lElapsedTime<iMinTimeoutReport) {
                      bwaitedWorks = workManager.waitForAll(waitedWorks,POOLING_TIME);
                      lElapsedTime = System.currentTimeMillis()-lIniWait;
                    }

                    if(bwaitedWorks){
                      Log.getInstance().trace(stLauncher.getszGenId()+"["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por finalizacion de hijos ");
                    }else{
                      Log.getInstance().trace(stLauncher.getszGenId()+"["+new Timestamp(System.currentTimeMillis())+"]: Thread Launcher["+stLauncher.getszGenId()+"] finalizado por fin del tiempo máximo:  "+iMinTimeoutReport);
                    }

                    if(!bwaitedWorks && stLauncher!=null){
                      stLauncher.setInterrupted(true);
                      Log.getInstance().error("Error TimeoutExceptiond el hilo  de generación del Informe Excel > " + iMinTimeoutReport/1000 + " segundos.  ");
                      bInterrupted=true;
                      if (!bBATCHEXECUTION) {
                        getPageError(response, oBundle.getString(errorThreadTimeout), oBundle.getString(errorThreadTimeout) + " " + iMinTimeoutReport / 1000 + "  segundos.", objDataReport.getDescripcion());
                      } else {
                        Log.getInstance().error(String.format(oBundle.getString(errorThreadTimeout) + "- [%s]", objDataReport.getDescripcion()));
                      }
                    }

                    if (!bInterrupted){
                      wb=stLauncher.getReportTemplateData().getWbXs();
                    }
                  }
                  catch (WorkException e){
                    Log.getInstance().error("Error WorkException del hilo:  " + Exception_helper.getStackTrace(e));
                    if (!bBATCHEXECUTION) {
                      getPageError(response, oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                    }
                  }
                  catch (InterruptedException e){
                    Log.getInstance().error("Error InterruptedException del hilo:   " + Exception_helper.getStackTrace(e));
                    if (!bBATCHEXECUTION) {
                      getPageError(response, oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                    }
                    Thread.currentThread().interrupt();
                  }
                  catch(Exception e){
                    Log.getInstance().error("Error Exception del hilo:  " + Exception_helper.getStackTrace(e));
                    if (!bBATCHEXECUTION) {
                      getPageError(response, oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                    }
                  }
              }else{
            	wb=objGenerateExcel.generateReportXLSX(lIdDocum,lParam,connBdi,oBundle,lErrors,bean,bDebug);
              }

              if(wb!=null){
          if (
              (objDataReport.getAlmacenar() || (objDataReportExtra!=null && objDataReportExtra.getEnviar())) &&
              strSecuencial!=null &&
              !strSecuencial.equals("0") &&
              CenBdiShared.getExcelActiveWriteFile()
             ) {

              // The workbook is replaced by the copy read back from the written file, and that
              // copy is what getBookXlsx streams.
              wb = writeToFileXlsx(strSecuencial,wb,"xlsx", objDataReport.getCodClassInforme(), beanTemp);

              if (CenBdiShared.getExcelActiveTemporaryTable()){

                beanTemp.setExtension("xlsx");
                // The class code is set before writeToTempTable so it rebuilds the PDF or Excel
                // temp name exactly as writeToFileXlsx did.
                beanTemp.setCodClassReport(objDataReport.getCodClassInforme());
                writeToTempTable(beanTemp,connBdi,oBundle,bean.getUserId());
              }
            }
                // Historic record of the generated report, only when storage is enabled.
                if (flagStorageGenerateReport) {
                  insertHistoricGenerateReport(connBdi, objDataReport, String.valueOf(lUserId.longValue()), ".xlsx", strIdConfigurationPanel);
                }

                //Generamos el fichero excel y lo sacamos por el response
                getBookXlsx(lErrors,wb,response,objDataReport.getDescripcion(), bBATCHEXECUTION, bOut);
                Log.getInstance().trace("Fichero generado correctamente...");

              }else{
                if(!bInterrupted){
                  if (!bBATCHEXECUTION) {
                    getPageError(response, oBundle.getString(errorSizeFile), oBundle.getString(errorSizeFile), objDataReport.getDescripcion());
                  } else {
                    Log.getInstance().error(String.format(oBundle.getString(errorSizeFile) + " [%s]", objDataReport.getDescripcion()));
                  }
                }
              }
            }
            else{
              // Non-empty extensions other than xls and xlsx are only logged, so the client
              // receives no page for them.
              Log.getInstance().trace("No implementado");
            }
          }else{
            if (!bBATCHEXECUTION) {
              getPageError(response, oBundle.getString(ERROR_NOT_EXT_TEMPLATE), oBundle.getString(ERROR_NOT_EXT_TEMPLATE), objDataReport.getDescripcion());
            } else {
              Log.getInstance().error(String.format(oBundle.getString(ERROR_NOT_EXT_TEMPLATE) + " [%s]", objDataReport.getDescripcion()));
            }
          }
        }finally{

          // Runs on every path past checkRun, including exceptions, so an entry registered for
          // this bean is removed even when generation fails.
          manThread.removeRun(bean);
        }
        }else{
          if (!bBATCHEXECUTION) {
            // checkRun returned false for this bean; the page names the report through its
            // description.
            cantGenerateReport(response, oBundle.getString(ERROR_GENERATE_REPORT), objDataReport.getDescripcion());
          } else {
            Log.getInstance().error(String.format(oBundle.getString(ERROR_GENERATE_REPORT) + " - [%s]", objDataReport.getDescripcion()));
          }
        }
      }else{
        String stError = null;

        // The message shows how the template was looked up; for example, bCod true with identifier
        // ABC gives CODIGO='ABC', and bCod false with 42 gives ID=42.
        if(bCod){
          stError = "CODIGO='"+stReport+"'";
        }else{
          stError = "ID="+stReport;
        }
        Log.getInstance().trace(oBundle.getString(NOEXISTCONFIGREPORT)+": "+stError);
        if (!bBATCHEXECUTION) {
          getPageError(response, oBundle.getString(NOEXISTCONFIGREPORT) + ": " + stError, oBundle.getString(NOEXISTCONFIGREPORT), oBundle.getString(NOEXISTCONFIGREPORT) + ": " + stError);
        }
      }
    }

    // Returns the errors gathered during generation; the list is empty when nothing was generated
    // or no errors occurred.
    return lErrors;

  }
  /*
   * Stores a historic record of the generated report when the template extra data
   * is configured to store it and a configuration panel was received.
   */
  public void insertHistoricGenerateReport(Connection connBdi,
                                           CenbdtInformePlantilla objDataReport,
                                           String idUser,
                                           String exten,
                                           String strIdConfigurationPanel) throws SQLException {

    boolean continuar = false;
    String nameFile = null;
    CenbdtInformePlantillaExtra objectTemplateExtra = new CenbdtInformePlantillaExtra();
    // The template code is a long, so it is concatenated straight into the WHERE clause without
    // quotes.
    String strWhere = "COD_INFORME_PLANTILLA = " + objDataReport.getCodInformePlantilla();

    List vInformePlantillaExtra = null;
    try {
      // A failed search is logged and treated like a missing extra row, so nothing is stored.
      vInformePlantillaExtra = CenbdtInformePlantillaExtra.search(connBdi, strWhere, null);
    } catch (SQLException ex) {
      Log.getInstance().error("Conexión cerrada: " + Exception_helper.getStackTrace(ex));
    }
    // Storage needs both an extra row and a configuration panel id; batch runs always pass a null
    // panel id, so they never reach the insert.
    if (vInformePlantillaExtra != null && !vInformePlantillaExtra.isEmpty() && strIdConfigurationPanel!=null) {
      objectTemplateExtra = (CenbdtInformePlantillaExtra)vInformePlantillaExtra.get(0);
      continuar = true;
    }

    //if this report has to be stored once finally created
    if (continuar && objectTemplateExtra.getAlmacenarGenerar()) {
      CenbdtInformeAlmacenado objectReportStore = new CenbdtInformeAlmacenado();
      objectReportStore.newId(connBdi);
      objectReportStore.setCodInformePlantilla(objDataReport.getCodInformePlantilla());

      // The panel id must be numeric, otherwise Long.parseLong throws NumberFormatException to the
      // caller; getNamePanel yields null for an unknown panel.
      objectReportStore.setPanel(getNamePanel(connBdi,Long.parseLong(strIdConfigurationPanel)));

      // The current date serves as the month field and as both audit dates of the stored row.
      Date dtDate = new Date(new java.util.Date().getTime());
      objectReportStore.setMes(dtDate);

      nameFile = objDataReport.getDescripcion() + exten;
      objectReportStore.setNombreFichero(nameFile);
      objectReportStore.setOficial(false);
      objectReportStore.setActivo(true);

      objectReportStore.setCreateDateExtended(dtDate);
      objectReportStore.setUpdateDateExtended(dtDate);
      objectReportStore.setUpdateUser(idUser);
      objectReportStore.setUpdateProgram(this.getClass().getName());
      // The optimistic lock counter of a new row starts at 1.
      objectReportStore.setOptimistLock(1L);

      //obtainin actual maximum report generated version number
      objectReportStore.setVersion(getNumberVersion(connBdi, objDataReport.getCodInformePlantilla()));

      objectReportStore.setEnviado(false);

      // The commit also makes durable any other pending writes on this connection, because
      // auto-commit was turned off in the callers.
      objectReportStore.insert(connBdi);
      connBdi.commit();
    }

  }


  private String getNamePanel(Connection connBdi, long idConfiguration) throws SQLException {
    String namePanel=null;
    CenbdtConfiguracionPanel objectConfiguracionPanel=null;

    // Reads the panel by primary key; when no row is found the name stays null and is stored as
    // such.
    objectConfiguracionPanel=CenbdtConfiguracionPanel.read(connBdi,idConfiguration);

    if (objectConfiguracionPanel!=null){
     namePanel=objectConfiguracionPanel.getDesPanel();
    }

    return namePanel;
  }

  /**
   * This method obtains lastreport version number
   *
   * @param connBdi connection to Data Base
   * @param idTemplate id of template to discover Versions
   * @return maximum version number + 1 of template
   */
  private long getNumberVersion(Connection connBdi, long idTemplate) throws SQLException {
    Double numVersion = null;
    long versionResult = 1;
    String strWhere =  "COD_INFORME_PLANTILLA = " + idTemplate;
    // The maximum comes back as a Double; for example, stored versions 1, 2 and 3 give 3.0 and a
    // new version of 4, and no rows gives null and version 1.
    numVersion = (Double)CenbdtInformeAlmacenado.maxByCriteria(connBdi, strWhere, "VERSION");
    if (null != numVersion) {
      versionResult = numVersion.longValue() + 1;
    }
    return versionResult;
  }

  private boolean checkInitParamCondition(List lParam, HttpServletResponse response, ResourceBundle oBundle) {
    boolean bCheck = true;

    // Both null and an empty string count as missing; in batch mode the error is only logged and
    // genReport skips generation.
    if(lParam.get(0)==null || lParam.get(0).equals("")){
      bCheck = false;
      Log.getInstance().trace("No se han recibido el parámetro que identifica el Informe a generar...");
      if (!bBATCHEXECUTION) {
        getPageError(response,oBundle.getString(ERROR_NO_PARAM_IDENT),oBundle.getString(ERROR_NO_PARAM_IDENT), null);
      }
    }

    return bCheck;
  }


  private String getUser(HttpServletRequest request, Connection connBdi){
    String strUser = null;

    // u is expected to hold a numeric user id, not a name.
    strUser = request.getParameter("u");

    if(strUser!=null){
      try{
        long lId = Long.parseLong(strUser);
        // Any failure (non-numeric id, unknown user, read error) becomes a single space, so the
        // bean always gets a non-null user name.
        strUser = GcssUser.read(connBdi,lId).getName();
      }catch(Exception e){
        strUser=" ";
      }
    }else{
      strUser = " ";
    }
    return strUser;
  }


  private long getUserId(HttpServletRequest request, Connection connBdi) throws SQLException{
    String strUser = null;
    long lIdUser = -1;

    strUser = request.getParameter("u");

    if(strUser!=null){
      // Unlike getUser nothing is caught here, so a non-numeric u throws NumberFormatException up
      // to doPost; a missing u returns -1.
      lIdUser = GcssUser.read(connBdi, Long.parseLong(strUser)).getUserId();
    }
    return lIdUser;
  }


  private static void writeToFile(String strSecuencial, Workbook wb, String stExtension, String codClassInforme, CenBdiReportTempBean beanTemp) throws IOException, CenBusinessRuleException{
    File file=null;
    FileOutputStream fout = null;
    String path=null, stFileName=null, fileName = null;
    List listFiles = null;

    // The temp directory comes from CenBdiShared and is shared with writeToFileXlsx and
    // writeToTempTable, which must build the same file names.
    path=CenBdiShared.getExcelPathTempFiles();

    // A separator is appended only when the path lacks one; for example, "/tmp/rep" becomes
    // "/tmp/rep/" on a platform whose file.separator is "/".
    if(path!=null && !path.equals("") && !path.endsWith("\\") && !path.endsWith("/")){
      path += System.getProperty(FILE_SEPARATOR);
    }

    //Se borran los ficheros temporales antiguos
    try{
      Calendar cal = Calendar.getInstance();
      // Files last modified before now minus the configured days are collected; for example, with
      // 7 days only files older than a week are matched.
      cal.add(Calendar.DAY_OF_MONTH,(int)-CenBdiShared.getExcelDaysOldFiles());
      // The ".xls*" suffix matches both xls and xlsx temp files; names built with the PDF temp
      // name do not match this pattern.
      listFiles = CenFilesManagementHelper.obtainFilesFromPathDate(path,"*"+CenBdiShared.getExcelNameTempFiles()+".xls*",new java.util.Date(cal.getTimeInMillis()),false,false);

      if(!listFiles.isEmpty()){
        Log.getInstance().trace("Se van a almacenar ficheros anteriores a la fecha "+(new java.util.Date(cal.getTimeInMillis()))+" en la ruta "+path);
        for(int i=0;i<listFiles.size();i++){
          File fich = null;
          fich = (File) listFiles.get(i);
          Log.getInstance().trace("Se elimina el fichero "+fich.getName());
          // A failed delete is only logged, and any exception during cleanup is caught, so the new
          // file is written regardless.
          if(!fich.delete()){
            Log.getInstance().error("Error al eliminar el fichero "+fich.getName());
          }
        }
      }
    }catch(Exception e){
      Log.getInstance().error("Error al borrar ficheros antiguos: "+Exception_helper.getStackTrace(e));
    }
    //Si es un informe PDF se usa el nombre temporal de PDF
    if ((codClassInforme)!=null && codClassInforme.equals(CenBdiShared.getBdiPdfClassReport())){
    	stFileName=strSecuencial+CenBdiShared.getBdiNamePdfTemp()+"."+stExtension;
    }
    else
    	stFileName=strSecuencial+CenBdiShared.getExcelNameTempFiles()+"."+stExtension;

    fileName = path+stFileName;

    // getTempFile throws IOException when the built name escapes the temp directory, so nothing is
    // written in that case.
    file=getTempFile(path, fileName);

    if (beanTemp!=null){
      // The full path is kept in beanTemp for later use.
      beanTemp.setNameFile(fileName);
    }
    fout = new FileOutputStream(file);

    // The workbook is serialized straight to disk; the stream is flushed and closed only after
    // write returns.
    wb.write(fout);
    fout.flush();
    fout.close();

  }


  /**
   * Escribe el libro XLSX en el fichero temporal y lo vuelve a cargar desde dicho fichero.
   * @param strSecuencial
   * @param wb
   * @param stExtension
   * @param codClassInforme
   * @param beanTemp
   * @return libro leído del fichero, o null si no se ha podido leer
   * @throws IOException
   * @throws CenBusinessRuleException
   */
  private static XSSFWorkbook writeToFileXlsx(String strSecuencial, XSSFWorkbook wb, String stExtension, String codClassInforme, CenBdiReportTempBean beanTemp) throws IOException, CenBusinessRuleException{
    // Writes the XSSF book to the temp file and then parses that file into a new workbook, which
    // the caller uses in place of the one passed in.
    File file=null;
    FileOutputStream fout = null;
    String path=null, fileName = null;
    List<?> listFiles = null;

    path=CenBdiShared.getExcelPathTempFiles();

    if(path!=null && !path.equals("") && !path.endsWith("\\") && !path.endsWith("/")){
      path += System.getProperty(FILE_SEPARATOR);
    }

    //Se borran los ficheros temporales antiguos
    try{
      Calendar cal = Calendar.getInstance();
      cal.add(Calendar.DAY_OF_MONTH,(int)-CenBdiShared.getExcelDaysOldFiles());
      // Same cleanup as writeToFile: matching temp files older than the configured days are
      // deleted and failures only logged.
      listFiles = CenFilesManagementHelper.obtainFilesFromPathDate(path,"*"+CenBdiShared.getExcelNameTempFiles()+".xls*",new java.util.Date(cal.getTimeInMillis()),false,false);

      if(!listFiles.isEmpty()){
        Log.getInstance().trace("Se van a almacenar ficheros anteriores a la fecha "+(new java.util.Date(cal.getTimeInMillis()))+" en la ruta "+path);
        for(int i=0;i<listFiles.size();i++){
          File fich = null;
          fich = (File) listFiles.get(i);
          Log.getInstance().trace("Se elimina el fichero "+fich.getName());
          if(!fich.delete()){
            Log.getInstance().error("Error al eliminar el fichero "+fich.getName());
          }
        }
      }
    }catch(Exception e){
      Log.getInstance().error("Error al borrar ficheros antiguos: "+Exception_helper.getStackTrace(e));
    }
    //Si es un informe PDF se usa el nombre temporal de PDF
    if (codClassInforme!=null && codClassInforme.equals(CenBdiShared.getBdiPdfClassReport())){
      fileName = path+strSecuencial+CenBdiShared.getBdiNamePdfTemp()+"."+stExtension;
    }
    else{
      fileName = path+strSecuencial+CenBdiShared.getExcelNameTempFiles()+"."+stExtension;
    }

    file=getTempFile(path, fileName);

    if (beanTemp!=null){
      beanTemp.setNameFile(fileName);
    }
    fout = new FileOutputStream(file);

    wb.write(fout);
    fout.flush();
    fout.close();

    // The file is read back only after the output stream has been closed, so the whole book is on
    // disk.
    FileInputStream fin = new FileInputStream(file);
    XSSFWorkbook wbTemp = null;
    try{
      wbTemp = new XSSFWorkbook(fin);
    }catch(Exception ex){
      Log.getInstance().trace("ERROR: "+Exception_helper.getStackTrace(ex));
    }finally{
      try{
        fin.close();
      }catch(IOException ex){
        Log.getInstance().trace("ERROR: "+Exception_helper.getStackTrace(ex));
      }
    }
    return wbTemp;
  }

  /**
   * Devuelve el fichero temporal indicado comprobando que queda dentro de la ruta de ficheros temporales.
   * @param path ruta de ficheros temporales
   * @param fileName nombre completo del fichero
   * @return fichero temporal
   * @throws IOException si el fichero queda fuera de la ruta de ficheros temporales
   */
  private static File getTempFile(String path, String fileName) throws IOException{
    // An empty or null path means the current directory; both sides are compared as canonical
    // paths so ".." parts and links are resolved first.
    File base = new File((path == null || path.equals("")) ? "." : path).getCanonicalFile();
    File file = new File(fileName);
    String basePath = base.getPath();
    // The trailing separator stops a sibling with a common prefix from matching; for example, base
    // "/tmp/rep/" rejects "/tmp/report/x", and "/tmp/rep/../etc/x" resolves to "/tmp/etc/x" and is
    // rejected too.
    if (!basePath.endsWith(File.separator)) {
      basePath += File.separator;
    }
    if (!file.getCanonicalPath().startsWith(basePath)) {
      throw new IOException("Nombre de fichero temporal no válido: " + fileName);
    }
    return file;
  }

  private boolean getParamDebug(HttpServletRequest request){
    boolean boParam = false;
    String stParam = null;

    stParam = request.getParameter("d");

    // Only the exact string "1" enables debug; "true" or "01" leave it off.
    if(stParam!=null && stParam.equals("1")){
      boParam = true;
    }
    return boParam;
  }
  /**
   * Batch counterpart taking the raw DEBUG value; a null value means debug off.
   */
  private boolean getParamDebug(String stParam){
    boolean boParam = false;

    if (stParam!=null && stParam.equals("1")) {
      boParam = true;
    }

    return boParam;
  }

  private boolean getParamDebugContent(ICenBdiReportFieldsContentRequest request) throws InvalidRequest{
    boolean boParam = false;
    String stParam = null;

    // Reads the flag from the informe section of the parsed content; getInforme may throw
    // InvalidRequest.
    stParam = request.getInforme().getD();

    if (stParam!=null && stParam.equals("1")) {
      boParam = true;
    }
    return boParam;
  }

  public void getPageError(HttpServletResponse response,String mensaje,String sExtendedMessage, String sNameFile){
    PrintWriter out = null;
    String sReportOut = null;
    String sExMessage = null;
    String sFile = null;
    // Hashtable rejects null values, which is why the file name and extended message default to ""
    // below; mensaje itself must not be null.
    Hashtable<String,String> datos = new Hashtable<String,String>(10);
    Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
    String sExtendedMessageOneLine = null;

    try{
      // Templates are located relative to the configured reports URL; a malformed URL ends the
      // method with only a log entry.
      String sPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
      sExMessage = sExtendedMessage;
      sFile = sNameFile;
      if (sFile == null) {
        sFile = "";
      }
      if(sExMessage==null){
        sExMessage="";
      }
      datos.put(PARAM_REPORT_FILE, sFile);
      Log.getInstance().trace(mensaje + "||" + sExMessage);
      sReportOut = REPORT_ERROR;
      datos.put(PARAM_REPORT_MESSAGE,mensaje);
      // Platform line separators become spaces so a stack trace fits on one line of the template.
      sExtendedMessageOneLine = String_helper.replace(sExMessage, System.getProperty("line.separator"), " ");
      datos.put(PARAM_REPORT_EXTENDED_MESSAGE, sExtendedMessageOneLine);
      response.setContentType(CONTENT_TYPE);
      // The writer wraps the response's output stream and is closed in the finally block, which
      // closes that stream and ends the response body.
      out = new PrintWriter(response.getOutputStream(),true);
      myOdTextAnalisis.setPathHtml(sPath);
      myOdTextAnalisis.interpretaFicheroRelativoUrl(sReportOut,out,datos);
    }catch(MalformedURLException mex){
      Log.getInstance().error(Exception_helper.getStackTrace(mex));
      return;
    }catch(IOException e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      return;
    }finally{
      if(out!=null){
        out.close();
      }
    }
  }

  /**
   * Like getPageError but for the can't-generate page; its message goes under DES_REPORT and
   * IOException propagates to the caller.
   */
  public void cantGenerateReport(HttpServletResponse response, String mensaje, String sNameFile) throws IOException{
    PrintWriter out = null;
    String sReportOut = null;
    String sFile = null;
    Hashtable<String,String> datos = new Hashtable<String,String>(10);
    Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();

    String sPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    sFile = sNameFile;
    if (sFile == null) {
      sFile = "";
    }
    datos.put(PARAM_REPORT_FILE, sFile);
    sReportOut = REPORT_CANT_GENERATE;
    datos.put(PARAM_GENERATE_REPORT,mensaje);
    response.setContentType(CONTENT_TYPE);
    try{
      out = new PrintWriter(response.getOutputStream(),true);
      myOdTextAnalisis.setPathHtml(sPath);
      myOdTextAnalisis.interpretaFicheroRelativoUrl(sReportOut,out,datos);
    }catch(MalformedURLException mex){
      Log.getInstance().error(Exception_helper.getStackTrace(mex));
      return;
    }finally{
      if(out!=null){
        out.close();
      }
    }
  }

  public void generateReportList(HttpServletResponse response, CenBdiGenerateManageThread manThread, String stPos){
    Hashtable hsDatos = null;

    if(stPos!=null && !stPos.equals("")){
      // A non-empty position first removes that entry from the thread manager's list of reports.
      manThread.deleteRun(stPos);
    }
    // The manager's current report table is the data for the in-progress template.
    hsDatos = (Hashtable)manThread.getReport();

    try{
      String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
      Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
      response.setContentType(CONTENT_TYPE);
      PrintWriter out = new PrintWriter(response.getOutputStream(),true);
      myOdTextAnalisis.setPathHtml(strPath);
      myOdTextAnalisis.interpretaFicheroRelativoUrl(TEMPLATE_PROCESS,out,hsDatos);
      out.close();
    }catch(Exception e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
    }
    return;
  }

  public void getBook(List<String> lErrors, HSSFWorkbook wb, HttpServletResponse response, String nameFile) throws IOException{
    javax.servlet.ServletOutputStream out = null;
    CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();

    // The list must not be null here; a non-empty list is passed to createBookErrors before
    // writing, and the download is named InformeConErrores plus the epoch milliseconds.
    if(!lErrors.isEmpty()){
      objGenerateExcel.createBookErrors(wb, lErrors);
      /* Se incluye la fecha en el nombre del fichero */
      response.setHeader("Content-Disposition", "inline; filename=\"InformeConErrores"+(new java.util.Date()).getTime()+".xls\"");
    }else{
    	/* Se incluye la fecha en el nombre del fichero */
      response.setHeader("Content-Disposition", "inline; filename=\""+nameFile+(new java.util.Date()).getTime()+".xls\"");
    }
    out = response.getOutputStream();
    // Headers and content type are still accepted after getOutputStream because nothing has been
    // written yet.
    response.setContentType(CONTENT_TYPE_EXCEL);

    // These headers ask clients and proxies not to cache the generated file.
    response.setHeader("expires", "-1");
    response.setHeader("Pragma", "public");
    response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
    response.setHeader("max-age", "0");

    wb.write(out);

    try{
      // A failed close is only traced, since the container may already have closed the stream.
      out.close();
    }catch(IOException ex){
      //El stream puede estar ya cerrado
      Log.getInstance().trace("OutputStream already closed. ");
    }
  }


  /**
   * Three output modes: interactive without bOut streams to the response with a file name,
   * interactive with bOut writes into bOut, and batch writes only into bOut and never touches the
   * response, so batch callers must supply a non-null bOut.
   */
  private void getBook(List lErrors, HSSFWorkbook wb, HttpServletResponse response, String nameFile, boolean bBatchExecution, ByteArrayOutputStream bOut) throws IOException{
    javax.servlet.ServletOutputStream out = null;
    CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();

    // When the book goes to bOut the errors are still added to it, but only their count is logged
    // instead of naming the download.
    if(lErrors!=null && !lErrors.isEmpty()){
      objGenerateExcel.createBookErrors(wb, lErrors);
      if ((!bBatchExecution) && (bOut == null)) {
      response.setHeader("Content-Disposition", "inline; filename=\"InformeConErrores" + (new java.util.Date()).getTime() + ".xls\"");
      } else{
         Log.getInstance().warning(String.format("Se han encontrado [%d] errores al generar el informe", lErrors.size()));
      }
    }else if ((!bBatchExecution) && (bOut == null)){
      response.setHeader("Content-Disposition", "inline; filename=\""+nameFile+(new java.util.Date()).getTime()+".xls\"");
     }

    if (!bBatchExecution) {
      out = response.getOutputStream();
      response.setContentType(CONTENT_TYPE_EXCEL);

      response.setHeader("expires", "-1");
      response.setHeader("Pragma", "public");
      response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
      response.setHeader("max-age", "0");

      // In conversion mode the content type and cache headers are set on the response, yet the
      // bytes go into bOut.
      if (bOut != null) {
        wb.write(bOut);
      } else {
        wb.write(out);
      }
    } else {
      wb.write(bOut);
    }
    try{
      // Only the stream actually written is closed: the response stream for a plain download,
      // otherwise bOut.
      if ((!bBatchExecution) && (bOut == null)) {
        out.close();
      } else if (bOut != null){
          bOut.close();
        }
    }catch(IOException ex){
      //El stream puede estar ya cerrado
      Log.getInstance().trace("OutputStream already closed. ");
    }
  }


  /**
   * Generación del informe excel en formato .xlsx
   * @param lErrors
   * @param wb
   * @param response
   * @param nameFile
   * @throws IOException
   */
  public void getBookXlsx(List<String> lErrors, XSSFWorkbook wb, HttpServletResponse response, String nameFile) throws IOException{
    javax.servlet.ServletOutputStream out = null;
    CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();

    // Same as the xls getBook but adds errors through createBookErrorsXlsx and uses the xlsx
    // extension and MIME type.
    if(!lErrors.isEmpty()){
      objGenerateExcel.createBookErrorsXlsx(wb, lErrors);
      response.setHeader("Content-Disposition", "inline; filename=\"InformeConErrores"+(new java.util.Date()).getTime()+".xlsx\"");
    }else{
      response.setHeader("Content-Disposition", "inline; filename=\""+nameFile+(new java.util.Date()).getTime()+".xlsx\"");
    }
    out = response.getOutputStream();
    response.setContentType(CONTENT_TYPE_EXCEL_XLSX);

    response.setHeader("expires", "-1");
    response.setHeader("Pragma", "public");
    response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
    response.setHeader("max-age", "0");

    wb.write(out);

    try{
      out.close();
    }catch(IOException ex){
      //El stream puede estar ya cerrado
      Log.getInstance().trace("OutputStream already closed.");
    }
  }


  /**
   * xlsx counterpart of the private getBook with the same three output modes; lErrors is
   * dereferenced without a null check, and genReport always passes a non-null list.
   */
  private void getBookXlsx(List<String> lErrors, XSSFWorkbook wb, HttpServletResponse response, String nameFile, boolean bBatchExecution, ByteArrayOutputStream bOut) throws IOException{
    CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();
    OutputStream out = null;
    byte ldata[] = null;

    if(!lErrors.isEmpty()){
      objGenerateExcel.createBookErrorsXlsx(wb, lErrors);

      if ((!bBatchExecution) && (bOut == null)) {
        response.setHeader("Content-Disposition", "inline; filename=\"InformeConErrores" + (new java.util.Date()).getTime() + ".xlsx\"");
      } else{
         Log.getInstance().warning(String.format("Se han encontrado [%d] errores al generar el informe", lErrors.size()));
      }
    }else if ((!bBatchExecution) && (bOut == null)){
      response.setHeader("Content-Disposition", "inline; filename=\""+nameFile+(new java.util.Date()).getTime()+".xlsx\"");
    }

    if (!bBatchExecution) {
      out = response.getOutputStream();
      response.setContentType(CONTENT_TYPE_EXCEL_XLSX);

      response.setHeader("expires", "-1");
      response.setHeader("Pragma", "public");
      response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
      response.setHeader("max-age", "0");

      // In conversion mode the response gets headers only, and the book goes into bOut.
      if (bOut == null) {
      wb.write(out);
    }else{
        wb.write(bOut);
      }

    } else {
      wb.write(bOut);
    }

    try{
      // Closes the response stream for a plain download, otherwise bOut; close errors are traced
      // and ignored.
      if ((!bBatchExecution && (bOut == null))) {
        out.close();
      } else if (bOut != null){
          bOut.close();
        }

    }catch(IOException ex){
      //El stream puede estar ya cerrado
      Log.getInstance().trace("OutputStream already closed.");
    }
  }


  public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException{

    // HttpServlet's default HEAD handling calls doGet with a NoBodyResponse; detecting it by class
    // name keeps a HEAD request from generating a report.
    if(res.getClass().getName().equals("javax.servlet.http.NoBodyResponse")){
      Log.getInstance().trace("Es un NoBodyResponse");
    }else{
      doPost(req,res);
    }
  }


  private void storeDataBean(CenBdiExcelBean bean, CenbdtInformePlantilla objDataReport, HttpServletRequest request, boolean bBatchExecution) {
    String ip = null;
    String url = null;
    String startDate = null;
    Runtime rt = Runtime.getRuntime();

    // Client address and URL exist only for HTTP requests; in batch mode they stay null in the
    // bean.
    if(!bBatchExecution){
      ip = request.getRemoteAddr();
      url = request.getRequestURI();
      // The query string is appended so the bean keeps the full URL that started the report.
      if (request.getQueryString()!=null) {
        url += "?"+request.getQueryString();
      }
    }
    DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.s");
    // The start time is fixed when the bean is built, before generation begins.
    startDate = dtFormat.format(new java.util.Date());

    bean.setIp(ip);
    bean.setId(Long.toString(objDataReport.getCodInformePlantilla()));
    bean.setDescription(objDataReport.getDescripcion());
    bean.setStartDate(startDate);
    bean.setUrl(url);
    // Free heap at start is recorded as a string alongside the other bean fields.
    bean.setInitialMemory(Long.toString(rt.freeMemory()));
    bean.setIdDocum(String.valueOf(objDataReport.getIdDocum()));

  }

  /*
   * Genera el informe a partir de los datos recibidos en el contenido de la petición
   * (petición sin query string).
   */
  private void doExeContent(HttpServletRequest request, HttpServletResponse response, List lParam, ResourceBundle oBundle, Connection connBdi) throws IOException, SQLException, CenBusinessRuleException, InvalidRequest{
    // Interactive path for requests without a query string; it reads parameters from the request
    // content and mirrors genReport but never stores historic rows and always writes to the
    // response.
    String strUser = null, strSecuencial = null, strRValue=null, strPos = null, stReport = null;
    boolean boDebug = false, booCod = false;
    long lIdDocum = 0L;
    Long lIdUser = null;
    List<String> lErrors = new ArrayList<String>();

    CenBdiGenerateManageThread manThread = null;
    CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();
    CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();
    CenbdtInformePlantilla objDataReport = null;
    CenbdtInformePlantillaExtra objDataReportExtra = null;
    CenBdiExcelBean bean = null;
    CenBdiReportTempBean beanTemp = null;

    manThread = CenBdiGenerateManageThread.getInstance();

    // The request content is parsed into a request object once, and every later parameter (s, d,
    // r, p) is read from its informe section.
    ICenBdiReportFieldsContentRequest requestData = CenBdiGenerateReportHelper.buildRequest(request, oBundle);

    // Fills lParam from the parsed content and returns whether the template is identified by code,
    // which later selects the CODIGO or ID wording.
    booCod = objGenerate.obtainParamContentRequest(requestData, lParam, connBdi);

    // The user still comes from the u request parameter, the same as in doExecution.
    CenBdiGenerateReportHelper.detectRequestWithoutUser(request);

    strUser = getUser(request, connBdi);
    lIdUser = getUserId(request, connBdi);

    strSecuencial = requestData.getInforme().getS();

    //Obtenemos el parámetro para debug.
    boDebug = getParamDebugContent(requestData);

    //Obtenemos el parámetro que solicita un listado de informes en desarrollo.
    strRValue = requestData.getInforme().getR();
    if(strRValue!=null && strRValue.equals("1")){
      strPos = requestData.getInforme().getP();
      generateReportList(response,manThread,strPos);
      Log.getInstance().trace("- Mostrado el listado de informes en desarrollo. -");

    }else if(!lParam.isEmpty()){
      // The identifier at index 0 must be non-null and non-empty; otherwise the missing-identifier
      // page is shown.
      if(lParam.get(0)!=null && !lParam.get(0).equals("")){
        stReport = (String)lParam.get(0);

        objDataReport = CenBdiGenerateReportHelper.obtainDataReport(stReport,
                                                                    connBdi,
                                                                    oBundle,
                                                                    booCod,
                                                                    lParam);

        if (objDataReport!=null){
          //Se obtiene el último documento EN VIGOR de la línea de documentos a la que pertenece el DOCUM asignado a la plantilla
          lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(connBdi, oBundle, objDataReport.getIdDocum(), lIdUser);

          bean = new CenBdiExcelBean();
          bean.setUser(strUser);
          // String.valueOf of the boxed id gives "-1" when no user was given.
          bean.setUserId(String.valueOf(lIdUser));

          // create data bean with general parameters
          storeDataBean(bean, objDataReport, request, false);

          beanTemp = new CenBdiReportTempBean();
          beanTemp.setCodInformePlantilla(objDataReport.getCodInformePlantilla());
          beanTemp.setSec(strSecuencial);

          beanTemp.setDescription(bean.getDescription());

          objDataReportExtra = getDataReportExtra(objDataReport.getCodInformePlantilla(),connBdi);

          if (manThread.checkRun(bean)){
            try{
              // The reset clears any buffered headers and data so the book or error page starts
              // from a clean response; it requires that nothing has been committed yet.
              response.reset();

              String extension = objGenerate.extensionPlantilla(lIdDocum,connBdi,oBundle);

              if(extension!=null && !extension.equals("")){

            	  int iMinTimeoutReport = CenBdiShared.getExcelMinTimeoutGenerateReport();
                  boolean bInterrupted = false;
                  boolean bwaitedWorks = false;

                  if(extension.equalsIgnoreCase("xls")){

                      HSSFWorkbook wb = null;

                      // Se lanza el proceso en un hilo con tiempo máximo de espera

                      if(iMinTimeoutReport>0){
                        // Seconds are converted to milliseconds exactly as in genReport; a timeout
                        // of zero or less runs generateReportXLS inline instead.
                        iMinTimeoutReport = iMinTimeoutReport*1000;
                        CenBdiGenReportTemplateThread stLauncher=null;
                        stLauncher = new CenBdiGenReportTemplateThread(lIdDocum,lParam,oBundle,lErrors,bean,boDebug,extension);
                        IWorkManagerFactory workManagerFactory = null;
                        IWorkManager workManager = null;
                        workManagerFactory  = WorkManagerHelper.getWorkManagerFactory();
                        workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerGeneracionInformesExcel());
                        CenBdiGenReportTemplateThreadListener listener = null;

                        IWorkItem submittedWorkItems =  null;
                        try{
                          listener=new CenBdiGenReportTemplateThreadListener(stLauncher.getszGenId(),LAUNCHER_TEXT);
                          submittedWorkItems = workManager.schedule(stLauncher,listener);
                          Collection<IWorkItem> waitedWorks = new ArrayList<IWorkItem>(1);
                          waitedWorks.add(submittedWorkItems);

                          long lIniWait = System.currentTimeMillis();

                          long lElapsedTime = 0;

                          // bwaitedWorks was just initialised to false, so this test always passes
                          // and the polling loop below always runs.
                          if(!bwaitedWorks){
                            while(!bwaitedWorks && lElapsedTime<iMinTimeoutReport) {
                              bwaitedWorks = workManager.waitForAll(waitedWorks,POOLING_TIME);
                              lElapsedTime = System.currentTimeMillis()-lIniWait;
                            }
                          }

                          if(bwaitedWorks){
                            Log.getInstance().trace(stLauncher.getszGenId()+"["+new Timestamp(System.currentTimeMillis())+LAUNCHER_THREAD+stLauncher.getszGenId()+"] finalizado por finalizacion de hijos");
                          }else{
                            Log.getInstance().trace(stLauncher.getszGenId()+"["+new Timestamp(System.currentTimeMillis())+LAUNCHER_THREAD+stLauncher.getszGenId()+"] finalizado por fin del tiempo máximo: "+iMinTimeoutReport);
                          }

                          // On timeout the launcher is flagged interrupted and the timeout page is
                          // written; bInterrupted then keeps the size-error page from being
                          // written as well.
                          if (!bwaitedWorks && stLauncher!=null){
                            stLauncher.setInterrupted(true);
                            Log.getInstance().error("Error TimeoutExceptiond el hilo de generación del Informe Excel > "+ iMinTimeoutReport/1000+ " segundos.   ");
                            bInterrupted=true;
                            getPageError(response,oBundle.getString(errorThreadTimeout), oBundle.getString(errorThreadTimeout)+" "+iMinTimeoutReport/1000+" segundos.", objDataReport.getDescripcion());
                          }

                          if (!bInterrupted){
                            wb=stLauncher.getReportTemplateData().getWbHs();
                          }
                        }
                        catch(WorkException e){
                          Log.getInstance().error("Error WorkException del hilo: "+Exception_helper.getStackTrace(e));
                          getPageError(response,oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                        }
                        catch (InterruptedException e){
                          Log.getInstance().error("Error InterruptedException del hilo: "+Exception_helper.getStackTrace(e));
                          getPageError(response,oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                          Thread.currentThread().interrupt();
                        }
                        catch (Exception e){
                          Log.getInstance().error("Error Exception del hilo: "+Exception_helper.getStackTrace(e));
                          getPageError(response,oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                        }
                      }
                      else{
                        wb=objGenerateExcel.generateReportXLS(lIdDocum,lParam,connBdi,oBundle,lErrors,bean,boDebug);
                      }
                      // xls books must pass isValidSizeBook on their bytes, while the xlsx branch
                      // checks only for null.
                      if(wb!=null && objGenerate.isValidSizeBook(wb.getBytes(), connBdi) ){
                        // Same storage rule as genReport: store or send flag, a sequence number
                        // other than "0", and file writing enabled.
                        if (
                            (objDataReport.getAlmacenar() || (objDataReportExtra!=null && objDataReportExtra.getEnviar())) &&
                            strSecuencial!=null &&
                            !strSecuencial.equals("0") &&
                            CenBdiShared.getExcelActiveWriteFile()
                           ) {
                          writeToFile(strSecuencial,wb,"xls", objDataReport.getCodClassInforme(), beanTemp);

                          if (CenBdiShared.getExcelActiveTemporaryTable()){
                            beanTemp.setExtension("xls");
                            beanTemp.setCodClassReport(objDataReport.getCodClassInforme()); 
                            writeToTempTable(beanTemp,connBdi,oBundle,bean.getUserId());
                          }
                        }
                        // Uses the public getBook, which always names the download and streams it
                        // to the response.
                        getBook(lErrors,wb,response,objDataReport.getDescripcion());
                        Log.getInstance().trace("Fichero generado correctamente....");

                      }else{
                        if(!bInterrupted){
                            getPageError(response,oBundle.getString(errorSizeFile), oBundle.getString(errorSizeFile), objDataReport.getDescripcion());
                          }
                      }
            } else if(extension.equalsIgnoreCase("xlsx")){
                  XSSFWorkbook wb = null;

                  // Se lanza el proceso en un hilo con tiempo máximo de espera

                  if(iMinTimeoutReport>0){
                      // The xlsx branch repeats the timed-thread flow with getWbXs and falls back
                      // to generateReportXLSX when no timeout is configured.
                      iMinTimeoutReport = iMinTimeoutReport*1000;
                      CenBdiGenReportTemplateThread stLauncher = null;
                      stLauncher = new CenBdiGenReportTemplateThread(lIdDocum,lParam,oBundle,lErrors,bean,boDebug,extension);
                      IWorkManagerFactory workManagerFactory = null;
                      IWorkManager workManager = null;
                      workManagerFactory  = WorkManagerHelper.getWorkManagerFactory();
                      workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerGeneracionInformesExcel());
                      CenBdiGenReportTemplateThreadListener listener = null;

                      IWorkItem submittedWorkItems =  null;
                      try {
                        listener = new CenBdiGenReportTemplateThreadListener(stLauncher.getszGenId(),LAUNCHER_TEXT);
                        submittedWorkItems = workManager.schedule(stLauncher,listener);
                        Collection<IWorkItem> waitedWorks = new ArrayList<IWorkItem>(1);
                        waitedWorks.add(submittedWorkItems);

                        long lIniWait = System.currentTimeMillis();

                        long lElapsedTime = 0;

                        if(!bwaitedWorks){
                          while(!bwaitedWorks && lElapsedTime<iMinTimeoutReport) {
                            bwaitedWorks = workManager.waitForAll(waitedWorks,POOLING_TIME);
                            lElapsedTime = System.currentTimeMillis()-lIniWait;
                          }
                        }

                        if(bwaitedWorks){
                          Log.getInstance().trace(stLauncher.getszGenId()+"["+new Timestamp(System.currentTimeMillis())+LAUNCHER_THREAD+stLauncher.getszGenId()+"] finalizado por finalizacion de hijos");
                        }else{
                          Log.getInstance().trace(stLauncher.getszGenId()+"["+new Timestamp(System.currentTimeMillis())+LAUNCHER_THREAD+stLauncher.getszGenId()+"] finalizado por fin del tiempo máximo: "+iMinTimeoutReport);
                        }
                        if (!bwaitedWorks && stLauncher!=null){
                          stLauncher.setInterrupted(true);
                          Log.getInstance().error("Error TimeoutExceptiond el hilo de generación del Informe Excel > "+ iMinTimeoutReport/1000+ " segundos.");
                          bInterrupted=true;
                          getPageError(response,oBundle.getString(errorThreadTimeout), oBundle.getString(errorThreadTimeout)+" "+iMinTimeoutReport/1000+" segundos.", objDataReport.getDescripcion());
                        }

                        if (!bInterrupted){
                          wb=stLauncher.getReportTemplateData().getWbXs();
                        }
                      }
                      catch(WorkException e){
                        Log.getInstance().error("Error WorkException del hilo: "+Exception_helper.getStackTrace(e));
                        getPageError(response,oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                      }
                      catch (InterruptedException e){
                        Log.getInstance().error("Error InterruptedException del hilo: "+Exception_helper.getStackTrace(e));
                        getPageError(response,oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                        Thread.currentThread().interrupt();
                      }
                      catch (Exception e){
                        Log.getInstance().error("Error Exception del hilo: "+Exception_helper.getStackTrace(e));
                        getPageError(response,oBundle.getString(errorThreadInterrupted), oBundle.getString(errorThreadInterrupted), objDataReport.getDescripcion());
                      }
                  }
                  else {
                    wb=objGenerateExcel.generateReportXLSX(lIdDocum,lParam,connBdi,oBundle,lErrors,bean,boDebug);
                  }

                  if(wb!=null){
                    if (
                        (objDataReport.getAlmacenar() || (objDataReportExtra!=null && objDataReportExtra.getEnviar())) &&
                        strSecuencial!=null &&
                        !strSecuencial.equals("0") &&
                        CenBdiShared.getExcelActiveWriteFile()
                       ) {
                      // The book streamed afterwards is the copy re-read from the temp file.
                      wb = writeToFileXlsx(strSecuencial,wb,"xlsx", objDataReport.getCodClassInforme(), beanTemp);
                      if (CenBdiShared.getExcelActiveTemporaryTable()){
                        beanTemp.setExtension("xlsx");
                        beanTemp.setCodClassReport(objDataReport.getCodClassInforme());
                        writeToTempTable(beanTemp,connBdi,oBundle,bean.getUserId());
                      }
                    }

                    getBookXlsx(lErrors,wb,response,objDataReport.getDescripcion());
                    Log.getInstance().trace("Fichero generado correctamente....");

                  }else{
                    if(!bInterrupted){
                      getPageError(response,oBundle.getString(errorSizeFile), oBundle.getString(errorSizeFile), objDataReport.getDescripcion());
                    }
                   }
                  }
                  else{
                    Log.getInstance().trace("No implementado");
                   }
                 }
                 else{
                  getPageError(response,oBundle.getString(ERROR_NOT_EXT_TEMPLATE), oBundle.getString(ERROR_NOT_EXT_TEMPLATE), objDataReport.getDescripcion());
                 }
            }finally{

              // Releases the bean in the thread manager on every path past checkRun, including
              // exceptions.
              manThread.removeRun(bean);
            }

          }else{
            // checkRun refused this bean, so the can't-generate page is shown and nothing is
            // generated.
            cantGenerateReport(response, oBundle.getString(ERROR_GENERATE_REPORT), objDataReport.getDescripcion());
          }
        }else{
            String stError = null;

            // For example, a code lookup for ABC reports CODIGO='ABC', while an id lookup for 42
            // reports ID=42.
            if(booCod){
              stError = "CODIGO='"+stReport+"'";
            }else{
              stError = "ID="+stReport;
            }
            Log.getInstance().trace(oBundle.getString(NOEXISTCONFIGREPORT)+": "+stError);
            getPageError(response,oBundle.getString(NOEXISTCONFIGREPORT)+": "+stError,oBundle.getString(NOEXISTCONFIGREPORT), oBundle.getString(NOEXISTCONFIGREPORT)+": "+stError);
        }
      }else{
        Log.getInstance().trace("No se han recibido el parámetro que identifica el Informe a generar...");
        getPageError(response,oBundle.getString(ERROR_NO_PARAM_IDENT),oBundle.getString(ERROR_NO_PARAM_IDENT), null);
      }
    }else{
      Log.getInstance().trace(oBundle.getString(NO_RECEIVED_PARAM));
      getPageError(response,oBundle.getString(NO_RECEIVED_PARAM),oBundle.getString(NO_RECEIVED_PARAM), null);
    }

  }


  private CenbdtInformePlantillaExtra getDataReportExtra(long loCodInforme, Connection conn) throws SQLException {
    CenbdtInformePlantillaExtra pInfExtra = null;
    List<?> lPlantilla = null;

    // The search result is used without a null check; a non-empty result yields its first row,
    // otherwise null is returned.
    lPlantilla = CenbdtInformePlantillaExtra.search(conn, "cod_informe_plantilla = "+loCodInforme, "");

    if(!lPlantilla.isEmpty()){
      pInfExtra = (CenbdtInformePlantillaExtra)lPlantilla.get(0);
    }

    return pInfExtra;
  }


  public static void writeToTempTable(CenBdiReportTempBean beanTemp, Connection connBdi, ResourceBundle oBundle, String strUserId) throws SQLException, CenBusinessRuleException {

    CenbdtInformeGenerado pReport=null;
    List<?> lReportDelete = null;

    ByteArrayOutputStream bOut=new ByteArrayOutputStream();
    String fileName = null,path=null;
    int c=0;
    File file=null;
    String key;
    String message;
    FileInputStream fin = null;

    try{
      //Elimina los informes generados con más antigüedad que los días configurados
      lReportDelete = CenbdtInformeGenerado.search(connBdi, "CREATE_DATE < SYSDATE - "+CenBdiShared.getExcelDaysOldFiles(), null);

      for(int i=0; i<lReportDelete.size(); i++) {
        pReport = (CenbdtInformeGenerado)lReportDelete.get(i);
        pReport.delete(connBdi);
      }


      // Almacenamos el registro
      pReport=new CenbdtInformeGenerado();
      // newId assigns the row's key before insert, and the blob write below locates the row by
      // that key.
      pReport.newId(connBdi);
      pReport.setCodInformePlantilla(beanTemp.getCodInformePlantilla());
      pReport.setSecFichero(beanTemp.getSec());
      // The stored file name is the report description plus the extension, not the temp file name
      // on disk.
      pReport.setNombreFichero(beanTemp.getDescription()+"."+beanTemp.getExtension());
      pReport.setDescripcion(beanTemp.getDescription());

      Date dtNow = new Date(new java.util.Date().getTime());
      pReport.setCreateDateExtended(dtNow);
      pReport.setUpdateDateExtended(dtNow);
      pReport.setUpdateProgram("com.cydenex.ocen.bdi.report.servlets.CenbdiGenReportTemplateServlet");
      pReport.setUpdateUser(strUserId);

      // The row is inserted before the binary is written because the blob write updates an
      // existing row.
      pReport.insert(connBdi);

      //Escribimos el binario
      path = CenBdiShared.getExcelPathTempFiles();

      if(path!=null && !path.equals("") && !path.endsWith("\\") && !path.endsWith("/")){
        path += System.getProperty(FILE_SEPARATOR);
      }

      // The temp name must be rebuilt exactly as writeToFile or writeToFileXlsx built it, using
      // the same directory, sequence number, class check and extension.
      if (beanTemp.getCodClassReport()!=null && beanTemp.getCodClassReport().equals(CenBdiShared.getBdiPdfClassReport())) {
        fileName = path+beanTemp.getSec()+CenBdiShared.getBdiNamePdfTemp()+"."+beanTemp.getExtension();
     }
      else {
        fileName = path+beanTemp.getSec()+CenBdiShared.getExcelNameTempFiles()+"."+beanTemp.getExtension();
      }

      // The same directory check as when writing applies, so a name that escapes the temp
      // directory throws IOException.
      file=getTempFile(path, fileName);

      Log.getInstance().trace("Se lee el fichero para almacenar en la tabla "+fileName);

      fin = new FileInputStream(file);
      byte[] buf = new byte[8192];

      // Copies the file in 8192-byte chunks; read returns -1 at end of file, which ends the loop.
      c = fin.read(buf, 0, buf.length);
      while(c > 0){
        bOut.write(buf,0,c);
        c = fin.read(buf, 0, buf.length);
      }

      CampoBinarioOracle pCB = new CampoBinarioOracle();
      // The collected bytes go into the FICHERO column of the row whose ID_INFORME_GENERADO equals
      // the new key.
      pCB.escribirCampoBinario(bOut, connBdi, "CENBDT_INFORME_GENERADO", "FICHERO", "ID_INFORME_GENERADO = " + pReport.getIdInformeGenerado());

      pReport.update(connBdi);

      // One commit covers the deletions, the insert, the blob write and the update together.
      connBdi.commit();

    }catch(GcgcCorruptedRegisterException e) {

      // A corrupted-register error is converted into a business exception with code -100 and the
      // RegisterWasModified bundle text, and it propagates to the caller.
      key = CORRUPTED_REGISTER;
      message = oBundle.getString(key);
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);

    } catch(Exception ex){
      Log.getInstance().error("Error al guardar fichero con ID_INFORME_GUARDADO = "+pReport.getIdInformeGenerado());
      Log.getInstance().error(Exception_helper.getStackTrace(ex));
    }

    finally{
      // Both streams are closed here whether or not the write succeeded; bOut is in memory, so
      // closing it has no effect on the copied bytes.
      try{
        bOut.flush();
        bOut.close();
        if (fin != null){
          fin.close();
        }
      } catch(Exception ex){
        Log.getInstance().error("Error al guardar fichero con ID_INFORME_GUARDADO = "+pReport.getIdInformeGenerado());
        Log.getInstance().error(Exception_helper.getStackTrace(ex));
      }
    }
  }


  /**
   * Slots of the batch parameter list; each constant's index is the position the lookup helpers
   * read from, so the caller's list must hold the constants in this order.
   */
  public enum eBatchReporParams {
    /**
     * Only the CRITERIA and NODE messages are read in this servlet, as log text; the null messages
     * are never used here.
     */
    ID(0, "Parámetro ID"),
    COD(1, "Parámetro COD"),
    CRITERIA(2, "Criterios de filtrado"),
    MEASEARCHCRITERIA(3, null),
    NODE(4, "Criterio Nodo - Valor --> "),
    SECUENCIAL(5, null),
    DEBUG(6, null),
    RVALUE(7, null),
    POS(8, null);

    private final String sMsg;
    private final int iPos;
    /**
     * Enum constants are single shared instances, so the values are kept per thread; setValues
     * must be called on the thread that then runs the batch doExecution, and they stay set on that
     * thread until replaced.
     */
    private final ThreadLocal<List<String>> lstValues = new ThreadLocal<List<String>>();

    eBatchReporParams(int index, String msg) {
      this.iPos = index;
      this.sMsg = msg;
    }

    public int getIndex() {
      return this.iPos;
    }

    public List<String> getValues() {
      return lstValues.get();
    }

    public String getMessage() {
      return this.sMsg;
    }

    public void setValues(List<String> lstValues) {
      this.lstValues.set(lstValues);
    }
  }

  /**
   * Resource bundle keys for the size, interrupted-thread and timeout messages used by the error
   * pages and logs.
   */
  private static String errorSizeFile="errorSizeFile";
  private static String errorThreadInterrupted="ErrorThreadInterrupted";
  private static String errorThreadTimeout="ErrorThreadTimeout";
  private static final String NOEXISTCONFIGREPORT="noExistConfigReport";
  /**
   * Wait passed to each waitForAll call while polling the report thread.
   */
  private static final long POOLING_TIME = 500;

  /**
   * Set to true by the batch doExecution; genReport, checkInitParamCondition and the book writers
   * read it to choose between response output and bOut and logging.
   */
  private boolean bBATCHEXECUTION = false;
  private boolean bCONV = false;

  private static final String EMPTY_STRING = "";
  /**
   * Error code given to the business exception raised for a corrupted register in
   * writeToTempTable.
   */
  private static final int ERROR_BUSSINES_CODE = -100;
  private static final String PROCESSNAME = "com.cydenex.ocen.bdi.report.servlets.CenbdiGenReportTemplateServlet";
  private static final String CORRUPTED_REGISTER = "RegisterWasModified";

  /**
   * Bundle keys for the generic failure, missing extension, can't-generate and missing identifier
   * messages.
   */
  private static final String GENERATE_REPORT_TEXT = "noGenerateReport";
  private static final String ERROR_NOT_EXT_TEMPLATE = "errorNoExtTemplate";
  private static final String ERROR_GENERATE_REPORT = "errorGenerateReport";
  private static final String LAUNCHER_TEXT = "Launcher";
  private static final String LAUNCHER_THREAD = "]: Thread Launcher[";
  private static final String ERROR_NO_PARAM_IDENT = "errorNoParamIdentReport";
  /**
   * Name of the system property whose value is appended to temp paths that lack a trailing
   * separator.
   */
  private static final String FILE_SEPARATOR = "file.separator";
  private static final String NO_RECEIVED_PARAM = "noReceivedParam";
  /**
   * Content type of every HTML page this servlet writes: error, can't-generate and in-progress
   * list.
   */
  private static final String CONTENT_TYPE = "text/html";


}
