/*
 * Builds template-based reports and delivers them as spreadsheets or converted documents, either
 * to HTTP clients or to a batch caller. doGet and doPost read the database profile and language,
 * borrow a pooled connection with auto-commit off, and pass the request to the private
 * doExecution. That method has CenBdiGenReportTemplateServlet fill an in-memory workbook and then
 * calls convLauncher. convLauncher picks an output extension, writes the workbook to a temporary
 * folder, converts it with JODConverter when the target is not xls or xlsx, and streams the
 * result. The public doExecution runs the same chain without a request, sets bBatchExecution and
 * returns a status code.
 */
package com.cydenex.ocen.bdi.report.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.report.helper.CenBdiExcelBean;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportTemplateServletConvHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateManageThread;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiReportTempBean;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.JodConverterManager;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.artofsolving.jodconverter.OfficeDocumentConverter;
import org.artofsolving.jodconverter.document.DocumentFormat;

 /**
 * Clase que recupera y muestra un informe basado en plantilla HTML según el caso
 *
 */

public class CenBdiGenReportTemplateServletConv extends HttpServlet{
	private static final long serialVersionUID = -2561416814926785482L;
private static final String _SZFILEPROPERTIESGENERAL_BDI = "ocen.bdi.general.properties";
  private static final String _SZFILEPROPERTIESGENERALPROP_BDI = "ocen.bdi.general";	
  private static final String _CTE_DB_PROFILE_NAME = "dbProfileName";
  private static final String _CTE_TEMPORALPATH = "tempFilesPath";
  /**
   * Folder for the files handed to the converter, read once by the static block when the class
   * loads. If the property is missing it stays null, and convLauncher then skips conversion and
   * falls back to sending the workbook as is.
   */
  private static String tempPath = null;
  static{
	try{
		tempPath = Properties_helper.getPropertyFromNode(_SZFILEPROPERTIESGENERALPROP_BDI, _CTE_TEMPORALPATH);
	}catch(ResourceFileNotFound res){
		// A missing property is only logged at info level, so the servlet still loads.
		Log.getInstance().info("No path for conversions: " + _SZFILEPROPERTIESGENERALPROP_BDI +" - "+ _CTE_TEMPORALPATH);
  	}
  }
private static final String _SZFILEPROPERTIESCOMUN_BDI = "ocen.bdi.comun.Shared.properties";

private static final String _CTE_LANGUAGE_NAME = "languageCode";
  
private static final String CONTENT_TYPE_EXCEL = "application/vnd.ms-excel";
private static final String CONTENT_TYPE_EXCEL_XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

/**
 * Placeholder keys of the error template, filled by getPageError and cantGenerateReport.
 */
private static final String _PARAM_REPORT_FILE = "NAME_FILE";
private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
private static final String _PARAM_REPORT_CONV = "CONV";;
/**
 * Template names resolved against the reports URL from ConfigurationManager.
 */
private static final String _REPORT_ERROR = "GetBlobWithError.htm";
private static final String _PARAM_GENERATE_REPORT = "DES_REPORT";
private static final String _REPORT_CANT_GENERATE = "CantGenerateReport.htm";
private static final String _TemplateProcesos = "CenbdiGenReportInProcess.html" ;

/**
 * Bundle key for the message shown when generation runs out of memory.
 */
private static String errorSizeFile = "errorSizeFile";

private static final String NOEXISTCONFIGREPORT    = "noExistConfigReport";

private static final String STR_HTML = "html";

private static final String STR_CONTENT_DISPOSITION = "Content-Disposition";
/**
 * Start of a Content-Disposition value; callers append the file name and the closing quote.
 */
private static final String ATT = "attachment; filename=\"";

/**
 * Conversion type that makes convLauncher zip the HTML output and its images instead of sending a
 * single file.
 */
private static final String HTZ_TYPE = "HTZ";
/**
 * Chunk size for both the read buffer and the BufferedInputStream in createZipHtml.
 */
private static final int BUFFER_SIZE = 8192;
private static  String errorThreadInterrupted = "ErrorThreadInterrupted";
private static  String errorThreadTimeout = "ErrorThreadTimeout";

private static final String EMPTY_STRING = "";
private static final String XLS_EXT = "xls";
private static final String XLSX_EXT = "xlsx";

/**
 * The batch doExecution sets this to true, and convLauncher reads it to skip the size check, the
 * response handling and the history insert. Nothing in this class sets it back to false, so it
 * stays true for every later call on the same instance.
 */
private boolean bBatchExecution = false;




 public String toString() {
     return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Ejecucion de servlet
   */
  public void doPost (HttpServletRequest request, HttpServletResponse response)
                    throws IOException{
    // Connection, bundle and profile are declared outside the try. The catch blocks need them to
    // build an error page, and the finally block needs them to return the connection under the
    // same profile name.
    Connection connBdi = null;
    ResourceBundle oBundle = null;
    String strDBProfileBDI = null;
	String strLanguageBDI = null;
	List lParam = new ArrayList();
	Locale locale = null;
	
    try{
    	// Order matters. The language picks the locale, and the locale picks the bundle used for
    	// every error text below. The profile names both the connection borrowed here and the pool
    	// entry it is returned to.
    	strDBProfileBDI = getDBProfileBDI();
		strLanguageBDI = getLanguageBDI();
		locale = getLocale(strLanguageBDI);
		oBundle = getResourceBundle(locale);
		connBdi = getConnection(strDBProfileBDI);
		// Auto-commit is off, so the history and temporary-table rows written during delivery are
		// committed together by doExecution, only after the file has been sent.
		connBdi.setAutoCommit(false);
		doExecution(request, response, lParam, oBundle, connBdi);
		
    }catch (SQLException ex){
    	Log.getInstance().error(Exception_helper.getStackTrace(ex));
    	this.getPageError(response,oBundle.getString("noGenerateReport"), Exception_helper.getStackTrace(ex), null);
    }catch (Exception e){
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      this.getPageError(response,oBundle.getString("noGenerateReport"), Exception_helper.getStackTrace(e), null);
    }catch(OutOfMemoryError e){
   	 Log.getInstance().error(Exception_helper.getStackTrace(e));
   		this.getPageError(response,oBundle.getString(errorSizeFile), Exception_helper.getStackTrace(e), null);
    }finally{
          try{
            // The connection is freed only if it was obtained and is still open. A failure while
            // freeing it is reported as a further error page on the same response.
            if (connBdi != null&& ! connBdi.isClosed()){
            	Pool.getInstance().freeConnection(strDBProfileBDI,this.getClass().getName(), connBdi);
            }
          }catch (java.sql.SQLException e){
            Log.getInstance().error("Exception: "+ e.toString());
            this.getPageError(response,oBundle.getString("noGenerateReport"), "Exception: "+ e.toString(), null);
          }
          Log.getInstance().trace("Fin del proceso....");
    		}
    lParam.clear();
    	
    }
  
  /**
   * Borrows a connection from the shared pool, keyed by the profile and this class name;
   * freeConnection must receive the same pair.
   */
  private Connection getConnection(String strDBProfileBDI) throws Exception{
    return Pool.getInstance().getConnection(strDBProfileBDI,this.getClass().getName());
}


private ResourceBundle getResourceBundle(Locale locale) throws Exception{
    return ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",locale);
}
private Locale getLocale(String strLanguageBDI) throws Exception{
	Locale locale = null;
    // new Locale(null) throws NullPointerException, so a missing languageCode property falls back
    // to Spanish ("es").
    try{
      locale = new Locale(strLanguageBDI);
    }catch (Exception ex){
      locale = new Locale("es");
    }
	return locale;
}
/**
 * Reads languageCode from the shared BDI properties file; returns null when the key is absent.
 */
private String getLanguageBDI() throws Exception{
	return PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIESCOMUN_BDI).getProperty(_CTE_LANGUAGE_NAME);
}


/**
 * Reads dbProfileName from the general BDI properties; this profile names the pooled connection.
 */
private String getDBProfileBDI() throws Exception{
	return PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIESGENERAL_BDI).getProperty(_CTE_DB_PROFILE_NAME);
}
/**
 * Batch entry point that produces the report without an HTTP request and leaves the final bytes in
 * bOut. It loads the same configuration as doPost and lets CenBdiGenReportTemplateServlet validate
 * the batch parameters into lParam, whose first element is the report code. It resolves the
 * document in force for that template and user, has the other servlet generate the workbook into
 * bOut, and then runs convLauncher with no request or response. Returns 0 on success, 2 on a
 * business-rule error and 1 on any other exception. For example, a generator result of 1 makes
 * checkPreConvErrs throw, so this method returns 2.
 */
public int doExecution(List<CenBdiGenReportTemplateServlet.eBatchReporParams> lstEnumParams, ByteArrayOutputStream bOut, long lReportSeq, Long lIdUser, String strUser, CenbdtInformePlantilla pPlant, String strSecuencial)
          throws IOException, SQLException, CenBusinessRuleException{
	  Connection connBdi = null;
	  CenBdiGenerateManageThread manThread = null;
	  CenBdiExcelBean bean = null;
	  ResourceBundle oBundle = null;
	  List lParam = new ArrayList();
	  Locale locale = null;
	  int iCodError = 0;
	  boolean booCod = false;
	  long lIdDocum = new Long(-1);
	  String strDBProfileBDI = null;
		String strLanguageBDI = null;
	  String stReport = null;
	  try{
			// Set before anything else so that convLauncher, reached later in this call, takes its
			// batch branches.
			bBatchExecution = true;
			strDBProfileBDI = getDBProfileBDI();
			strLanguageBDI = getLanguageBDI();
			locale = getLocale(strLanguageBDI);
			oBundle = getResourceBundle(locale);
			connBdi = getConnection(strDBProfileBDI);
			booCod = new CenBdiGenReportTemplateServlet().checkBatchParams(lstEnumParams, lParam, connBdi);
			stReport = getCodReport(lParam);
			// Resolves the template for the report code first, then the document in force for that
			// template's document id and this user. The result is the id the generator works on.
			lIdDocum = getFixIdDocum(connBdi, oBundle, getCenbdtInformePlantilla(stReport, connBdi, oBundle, booCod, lParam), lIdUser);
			iCodError = new CenBdiGenReportTemplateServlet().doExecution(lstEnumParams, bOut, lIdDocum, lIdUser, strUser);
          // Stops before conversion when the generator returned a nonzero code; the thrown
          // business-rule exception turns the result into 2.
          checkPreConvErrs(iCodError);
          // Request and response are null here. The batch branches in convLauncher do not use
          // them, and with no CONV parameter the output type comes from the conversion settings.
          convLauncher(null, null, connBdi, oBundle, lParam, lIdUser, bOut, strSecuencial, booCod, null);
      }catch(CenBusinessRuleException ex){
      	Log.getInstance().error(Exception_helper.getStackTrace(ex));
      	iCodError = 2;
      }catch(Exception ex){
	    	Log.getInstance().error(Exception_helper.getStackTrace(ex));
	    	iCodError = 1;
      }finally{
          try{
            if (connBdi != null&& ! connBdi.isClosed()){
            	Pool.getInstance().freeConnection(strDBProfileBDI,this.getClass().getName(), connBdi);
            }
          }catch (java.sql.SQLException e){
            Log.getInstance().error("Exception: "+ e.toString());
          }
          Log.getInstance().trace("Fin del proceso....");

      }
	  lParam.clear();
	  return (iCodError);
  }
  /**
   * Turns any nonzero generator code into a business-rule exception with code -100.
   */
  private void checkPreConvErrs(int iCodError) throws CenBusinessRuleException{
	  if (iCodError != 0){
		  throw new CenBusinessRuleException(-100, "Unable to CONV due to previous errors", "Unable to CONV due to previous errors");
	  }
  }
  
  /**
   * The report code is the first entry of lParam. On an empty list this throws
   * IndexOutOfBoundsException, which the batch caller catches as a generic failure (status 1).
   */
  private String getCodReport(List lParam){
	  return ((String) lParam.get(0));
  }
  
  /**
   * Maps the template's document id to the version in force for the user, through
   * CenBdiGenerateReportHelper.
   */
  private long getFixIdDocum(Connection connBdi, ResourceBundle oBundle, CenbdtInformePlantilla objDataReport, Long lIdUser) throws CenBusinessRuleException{
	  return (CenBdiGenerateReportHelper.getDocumEnVigor(connBdi,oBundle,objDataReport.getIdDocum(),lIdUser));
  }
  
  /**
   * Fetches the template record for the report code; callers read its description, class code,
   * storage flag and document id.
   */
  private CenbdtInformePlantilla getCenbdtInformePlantilla(String stReport, Connection connBdi, ResourceBundle oBundle, boolean booCod, List lParam) throws SQLException{
	  CenbdtInformePlantilla objDataReport;
	  CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();
	  objDataReport=objGenerate.obtainDataReport(stReport,connBdi,oBundle,booCod,lParam);
	  return objDataReport;
  }
  /**
   * Turns the generated workbook in bOut into the delivered file. It reloads the workbook from the
   * bytes as HSSF or XSSF according to the stored template's extension, then chooses an output
   * extension and a conversion type. It writes the workbook to disk and converts it when needed.
   * Interactive runs then stream the result with headers and record the run in the history table;
   * batch runs replace bOut with the converted bytes. With no temporary folder or no output
   * extension, interactive runs send the workbook itself.
   */
  private void convLauncher(HttpServletRequest request, HttpServletResponse response, Connection connBdi, ResourceBundle oBundle, List lParam, Long lIdUser, ByteArrayOutputStream bOut, String strSecuencial, boolean booCod, String strIdConfigurationPanel) throws SQLException, IOException, CenBusinessRuleException{
	  // Suffix for download names: the pattern -yyyyMMdd_HHmmss is filled with the current time,
	  // giving names such as description-yyyyMMdd_HHmmss.pdf.
	  DateFormat dtFormat = new SimpleDateFormat("-yyyyMMdd_HHmmss");
	  Workbook wb = null;
      boolean bXLSReport=false;
      long lIdDocum = -1;
      List lErrors = new ArrayList();
      CenBdiReportTempBean beanTemp = null;
	  CenBdiGenReportTemplateServletConvHelper beanConv = new CenBdiGenReportTemplateServletConvHelper();
	  CenBdiGenReportTemplateServletConvHelper beanDefConv = new CenBdiGenReportTemplateServletConvHelper();
	  DocumentFormat outputFormat = null;
	  CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();
	  String stReport = null;
	  String extension = null;
	  String outputExtension = null;
	  String nombreFicXls = null;
	  String strSeq = null;
	  String nombreFicGenerated = null;
	  String strLanguageBDI = null;
	  CenbdtInformePlantilla objDataReport = null;
	  String typeConv = null;
	  // The CONV request parameter forces the output type; batch calls pass no request, so it is
	  // null there.
	  String convType = (request != null) ? request.getParameter(_PARAM_REPORT_CONV) : null;
	  boolean bCheckContentType = false;
	  // A missing language is only logged, and filterWLan then receives null.
	  try {
      		strLanguageBDI = getLanguageBDI();
      } catch (Exception ex) {
      	Log.getInstance().error("Unable to load Language for BDI");
      }
	  
	  
		stReport = getCodReport(lParam);
		objDataReport = getCenbdtInformePlantilla(stReport, connBdi, oBundle, booCod, lParam);
		// beanTemp collects the data stored in the temporary table when that option is on; its
		// sequence is the caller's s value.
		beanTemp = new CenBdiReportTempBean();
		beanTemp.setCodInformePlantilla(objDataReport.getCodInformePlantilla());
		beanTemp.setSec(strSecuencial);
		beanTemp.setDescription(objDataReport.getDescripcion());
		if (bBatchExecution){
			Log.getInstance().info("Batch Execution!");
		}
		if (!lParam.isEmpty()){
            if ( (lParam.get(0) != null) && (! ( lParam.get(0).equals("") ) )){
          	  	// Interactive runs take a fresh number from the database sequence to name the
          	  	// temporary file; batch runs reuse the caller's sequence.
          	  	strSeq = bBatchExecution ? strSecuencial : getSeq(connBdi);
				stReport = ((String) lParam.get(0));
                         objDataReport = CenBdiGenerateReportHelper.obtainDataReport(stReport,connBdi,oBundle,booCod,lParam);
                         // The document in force is resolved again here, because lIdDocum selects
                         // the stored template whose extension decides the workbook format.
                         lIdDocum = getFixIdDocum(connBdi, oBundle, getCenbdtInformePlantilla(stReport, connBdi, oBundle, booCod, lParam), lIdUser);
				// The extension comes from the stored template document; a null or empty value
				// stops the run with a business-rule exception.
				extension = objGenerate.extensionPlantilla(lIdDocum, connBdi, oBundle);
				if ((extension == null) || (extension.equals(EMPTY_STRING))){
					throw new CenBusinessRuleException(-100, "Unable to retrieve FILE EXTENSION", "Unable to retrieve FILE EXTENSION");
				}
              	// Only an exact "xls" selects HSSF; any other value, including "XLS", is read as
              	// XLSX.
              	if (extension.equals(XLS_EXT)){
              		bXLSReport=true;
              	}
              	// The workbook is rebuilt from the bytes the generator left in bOut; bytes that do
              	// not match the chosen format make POI throw.
              	wb = bXLSReport ? getHSSFWorkbook(bOut) : getXSSFWorkbook(bOut);

              	// Interactive runs must also pass the size check on the raw bytes; batch runs skip
              	// it. When the check fails, this method sends nothing and writes no error page.
              	if ( wb != null && ( bBatchExecution || (!bBatchExecution && objGenerate.isValidSizeBook(bOut.toByteArray(), connBdi))) ){
	              	// A permanent copy goes to the shared Excel folder only under four conditions:
	              	// the run is interactive, the template is marked for storage, the sequence is
	              	// not null and not "0", and file writing is enabled. That path is then reused
	              	// as the conversion source.
	              	if (!bBatchExecution && (objDataReport.getAlmacenar() && (strSecuencial!=null) && !strSecuencial.equals("0") 
	              			&& CenBdiShared.getExcelActiveWriteFile() )){
                           nombreFicXls = writeToFile(strSecuencial, wb, extension, objDataReport.getCodClassInforme());
	              	}
	              	//Determinamos el tipo de conversion que corresponde realizar, si es automatica (basada en extension)
	              	//O por parametro (Set como parametro frontal + batch)
	              	if (convType != null && ! convType.equals(EMPTY_STRING)){
	              		// An explicit CONV value wins and serves as both output extension and
	              		// conversion type; for example, CONV=pdf gives "pdf" for both.
	              		outputExtension = convType;
	              		typeConv = outputExtension;
	              	}else{
					// Without CONV, the class setting for the language is tried first and the
					// global default second; a default without a code aborts the run.
					beanConv.filterWLan(strLanguageBDI, connBdi, objDataReport.getCodClassInforme());
					beanDefConv.filterGlobal(connBdi);
					if (! checkValidDefConvBean(beanDefConv)){
						throw new CenBusinessRuleException(-100, "Unable to retrieve Default CONV FILE EXTENSION", "Unable to retrieve Default CONV FILE EXTENSION");
					}
					// The class setting is kept only if it has a non-empty alternate code;
					// otherwise the default bean takes its place.
					beanConv = (! checkValidConvBean(beanConv) ? beanDefConv : beanConv);
					outputExtension = (beanConv.getCodAlter() != beanDefConv.getCodAlter() ? beanConv.getCodAlter().toLowerCase() : extension.toLowerCase());
					// typeConv ends up equal to outputExtension either way; for an xlsx template
					// with a pdf class setting, both are "pdf".
					typeConv = (! extension.equals(outputExtension)? outputExtension : extension);
	              	}
					// Conversion needs both a target and the temporary folder from the static
					// block; otherwise interactive runs send the workbook as is.
					if (outputExtension != null && tempPath != null){
						// The workbook is written to tempPath with the sequence as prefix, unless
						// the stored copy above already exists.
						if  ( (nombreFicXls == null) || (nombreFicXls.length() == 0) ){
                            nombreFicXls = writeToFile(tempPath, strSeq, wb, extension, objDataReport.getCodClassInforme());
						}
						// The generated name replaces every occurrence of the source extension
						// text in the path with the target, e.g. report.xlsx becomes report.pdf.
						// When the two extensions match, source and target are the same file.
						nombreFicGenerated = !extension.equals(outputExtension) ?  nombreFicXls.replaceAll(extension, outputExtension): nombreFicXls;
						File fileSource =  new File(nombreFicXls);
						File fileGenerated = new File(nombreFicGenerated);
						// Only non-spreadsheet targets go through the office converter. For xls or
						// xlsx targets the written file is sent unchanged and outputFormat stays
						// null.
						if (checkReqConv(outputExtension)){
							final OfficeDocumentConverter converter =
									JodConverterManager.getConverter();
							// Looked up before conversion so that the response can later use its
							// media type.
							outputFormat = converter.getFormatRegistry().getFormatByExtension(outputExtension);
						    bCheckContentType = true;
			                long startTime = System.currentTimeMillis();
			                // Blocks until the converter has written fileGenerated; the elapsed
			                // time is only logged.
			                converter.convert(fileSource,fileGenerated);
			                long conversionTime = System.currentTimeMillis() - startTime;
			                Log.getInstance().trace(String.format("successful conversion: %s [%db] to %s in %dms",
			                		nombreFicXls,fileSource.length(),nombreFicGenerated,conversionTime));
						}
						if (!bBatchExecution){
							// The content type is set only when a conversion ran, since
							// outputFormat is null otherwise.
							if (bCheckContentType){ response.setContentType(outputFormat.getMediaType());}
							// HTZ zips the HTML and the jpg/png images found under the sequence
							// prefix and downloads them as description plus timestamp plus .zip.
							// Plain html gets no Content-Disposition, so the browser shows it. Any
							// other type is sent as an attachment named description, timestamp and
							// extension.
							if (typeConv.equalsIgnoreCase(HTZ_TYPE)){
								fileGenerated = createZipHtml(tempPath, strSeq, objDataReport.getDescripcion());
								response.setHeader(STR_CONTENT_DISPOSITION,ATT+ objDataReport.getDescripcion() + dtFormat.format(new Date()) +".zip\"");
							}else if (!typeConv.equals(STR_HTML)){
								response.setHeader(STR_CONTENT_DISPOSITION,ATT+ objDataReport.getDescripcion() + dtFormat.format(new Date()) + "." + outputExtension + "\"");
							}
						// When the temporary-table option is on, the generated file name, the
						// requested CONV value and the class code are stored for this user before
						// sending.
						if (CenBdiShared.getExcelActiveTemporaryTable()){
								beanTemp.setNameFile(nombreFicGenerated);
								beanTemp.setExtension(convType);
								beanTemp.setCodClassReport(objDataReport.getCodClassInforme());
								Log.getInstance().trace("Se almacena el fichero en tabla temporal ");
								CenBdiGenReportTemplateServlet.writeToTempTable(beanTemp , connBdi, oBundle, lIdUser.toString());
							}
			                // Sends the converted or zipped file. It then records the run with the
			                // type as a lower-case extension, e.g. ".pdf", and the configuration
			                // panel id from parameter a.
			                sendFile(fileGenerated, response);
			                String typeConvAux = "." + typeConv;
			              //Hay que guardar el registro en la tabla de ejecuciones de informes
                            new CenBdiGenReportTemplateServlet().insertHistoricGenerateReport(connBdi, objDataReport,String.valueOf(lIdUser.longValue()), typeConvAux.toLowerCase(), strIdConfigurationPanel);
						}else{
							// Batch: the workbook bytes in bOut are replaced by the file contents,
							// so the caller receives the converted document.
							bOut.reset();
							copyFile(fileGenerated, bOut);
						}
						}
						else if (!bBatchExecution){
		              	if (bXLSReport){
		              		getBook(lErrors, getHSSFWorkbook(bOut), response, objDataReport.getDescripcion());
		              	}else{
		              		getBookXlsx(lErrors, getXSSFWorkbook(bOut), response, objDataReport.getDescripcion());
		              	}
						}
					Log.getInstance().trace("Fichero generado correctamente....");
				}
            }else{
                // Reached when the first parameter is null or empty; batch runs only log it.
                Log.getInstance().trace("No se han recibido el parámetro que identifica el Informe a generar...");
                if (!bBatchExecution){
                	this.getPageError(response,oBundle.getString("errorNoParamIdentReport"),oBundle.getString("errorNoParamIdentReport"), null);
                }
            }
        } else {
            // An empty parameter list gets the noReceivedParam message; as in the branch above,
            // only interactive runs write a page.
            Log.getInstance().trace(oBundle.getString("noReceivedParam"));
            if (!bBatchExecution){
            	this.getPageError(response,oBundle.getString("noReceivedParam"),oBundle.getString("noReceivedParam"), null);
            }
        }
  }
  /**
   * True for any non-empty target except xls and xlsx; for example, "pdf" or "html" give true and
   * "xlsx" gives false. The match is case sensitive.
   */
  private boolean checkReqConv(String reqOutputExtension){
	  return (reqOutputExtension != null && !reqOutputExtension.equals(EMPTY_STRING) && !reqOutputExtension.equals(XLS_EXT) && !reqOutputExtension.equals(XLSX_EXT));
  }
  
  /**
   * Accepts a class setting only when it has a non-empty alternate code.
   */
  private boolean checkValidConvBean(CenBdiGenReportTemplateServletConvHelper pBean){
	  return (pBean != null && !pBean.isNullCodAlter() && !pBean.getCodAlter().equals(EMPTY_STRING));
  }
  /**
   * Accepts the global default only when its own code is non-empty; its alternate code is not
   * checked here.
   */
  private boolean checkValidDefConvBean(CenBdiGenReportTemplateServletConvHelper pBean){
	  return (pBean != null && !pBean.isNullCodigo() && !pBean.getCodigo().equals(EMPTY_STRING));
  }
  /**
   * toByteArray copies the whole buffer, so the workbook bytes exist twice in memory while POI
   * parses them.
   */
  private HSSFWorkbook getHSSFWorkbook(ByteArrayOutputStream bOut) throws IOException{
	  return( new HSSFWorkbook( new ByteArrayInputStream(bOut.toByteArray()) ) );
  }

  
  private XSSFWorkbook getXSSFWorkbook(ByteArrayOutputStream bOut) throws IOException{
	  return( new XSSFWorkbook( new ByteArrayInputStream(bOut.toByteArray()) ) );
  }

  /**
   * Interactive flow: reads the parameters into lParam, checks that the request has a user,
   * resolves the user id from u, and reads s (sequence) and a (configuration panel). With r=1 it
   * shows the list of reports in progress, deleting entry p first if given. Otherwise, with a
   * non-empty first parameter, the other servlet writes the workbook into bOut and convLauncher
   * delivers it. Any exception skips the commit and reaches doPost.
   */
  private void doExecution(HttpServletRequest request, HttpServletResponse response, List lParam, ResourceBundle oBundle, Connection connBdi)throws IOException, SQLException,CenBusinessRuleException{
    CenBdiGenerateManageThread manThread = null;
    CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();
    boolean booCod = false;
    Long lIdUser = null;
    String strRValue =   null;
    String strSecuencial = null;
    String strPos = null;
    String strIdConfigurationPanel = null;

    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
    manThread = CenBdiGenerateManageThread.getInstance();
    booCod = objGenerate.obtainParamRequest(request,lParam,connBdi);
    CenBdiGenerateReportHelper.detectRequestWithoutUser(request);
    lIdUser = getUserId(request, connBdi);
    strSecuencial = request.getParameter("s");
    strIdConfigurationPanel = request.getParameter("a");

	  strRValue = request.getParameter("r");
          if ( strRValue!= null && strRValue.equals("1") ) {
            strPos = request.getParameter("p");
            this.generateReportList(response,manThread,strPos);
            Log.getInstance().trace(" Mostrado el listado de informes en desarrollo.");
          } else if (!lParam.isEmpty()){
              if ( (lParam.get(0) != null) && (! ( lParam.get(0).equals("") ) )){
                  new CenBdiGenReportTemplateServlet().doExecution(request, response, lParam, oBundle, connBdi, bOut);
                  convLauncher(request, response, connBdi, oBundle, lParam, lIdUser, bOut, strSecuencial, booCod, strIdConfigurationPanel);
                  // The commit comes last, so history and temporary-table rows are kept only when
                  // delivery finished without an exception.
                  connBdi.commit();
              }else{
                  Log.getInstance().trace("No se han recibido el parámetro que identifica el Informe a generar...");
                  this.getPageError(response,oBundle.getString("errorNoParamIdentReport"),oBundle.getString("errorNoParamIdentReport"), null);
              }
          } else {
              Log.getInstance().trace(oBundle.getString("noReceivedParam"));
              this.getPageError(response,oBundle.getString("noReceivedParam"),oBundle.getString("noReceivedParam"), null);
          }
    }
    
    /**
     * Sets Content-Length from the file size narrowed to int, then copies the file to the
     * response; the input stream is closed even if the copy fails.
     */
    private void sendFile(File file, HttpServletResponse response) throws IOException{
    	response.setContentLength((int) file.length());
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            IOUtils.copy(inputStream, response.getOutputStream());
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }
    
    /**
     * Reads the whole file into bOut; convLauncher resets the buffer first, so only the converted
     * bytes remain.
     */
    private void copyFile(File file, ByteArrayOutputStream bOut) throws IOException{
    	InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            IOUtils.copy(inputStream, bOut);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }
	
	/**
	 * Returns the id of the user whose numeric id is in parameter u. Returns -1 when u is absent
	 * or not a number, or when the lookup throws; exceptions are discarded.
	 */
	private long getUserId(HttpServletRequest request, Connection connBdi){
		String strUser = null;
		long lIdUser = -1;
		try{
			strUser = (request.getParameter("u"));
			if (strUser != null){
				lIdUser = (GcssUser.read(connBdi, Long.parseLong(strUser))).getUserId();
			}
		}catch (Exception e){
			
		}
		return lIdUser;
	}

  /**
   * Takes the next value of the report sequence through dual. Returns an empty string when the
   * query fails and null when it returns no rows. The value prefixes the temporary file names in
   * convLauncher and createZipHtml.
   */
  private String getSeq(Connection connBdi) {
	List lstValues = null;
    String sentence = "Select CENBDT_SEQ_INF_ALMACENADO_SEQ.nextval as VALOR from dual";
    RegOutBD reg = null;
    String retorno= null;

    try{
      lstValues = DynamicQueryObject.executeTempSentence(connBdi, sentence, false);
      if (!lstValues.isEmpty()){
	      reg =(RegOutBD)(RegOutBD)lstValues.get(0);
	      retorno =  reg.getString();
      }
    }catch(BusinessRuleException b){
		retorno = "";
	}catch(SQLException b){
		retorno = "";
	}
    return retorno;
  }
  /**
   * Writes to the shared Excel temporary folder configured in CenBdiShared.
   */
  private static String writeToFile(String strSecuencial, Workbook wb, String stExtension, String strClassReport) throws IOException, CenBusinessRuleException{
		return writeToFile(CenBdiShared.getExcelPathTempFiles(), strSecuencial, wb, stExtension, strClassReport);
  }
	/**
	 * Before writing, deletes files older than the configured number of days that match the Excel
	 * or PDF temporary name patterns; purge failures are logged and do not stop the write. The
	 * file is named folder + sequence + temporary name + "." + extension, using the PDF temporary
	 * name for the PDF report class. Returns the full path.
	 */
	private static String writeToFile(String pathWrite, String strSecuencial, Workbook wb, String stExtension, String strCodClassReport) throws IOException, CenBusinessRuleException{
	 	 File file = null;
	     FileOutputStream  fout = null;
		 String path = null;
		 String fileName = null;
		 List <File> listFiles = null;
		 path = pathWrite;
        // Adds the platform separator unless the path already ends in \ or /, so /tmp/bdi becomes
        // /tmp/bdi/; a null or empty path is left as is.
        if (path != null && (!path.equals(""))  && (!path.endsWith("\\")) && (!path.endsWith("/"))){
      	  path = path + System.getProperty("file.separator");
        }
        try{
      		Calendar cal = Calendar.getInstance();
      		// The cut-off is now minus the configured days; with 7, matching files dated within
      		// the last 7 days are kept.
      		cal.add(Calendar.DAY_OF_MONTH, (int) - CenBdiShared.getExcelDaysOldFiles());
      		listFiles = CenFilesManagementHelper.obtainFilesFromPathDate(path, "*" + CenBdiShared.getExcelNameTempFiles() + ".*", new Date(cal.getTimeInMillis()), false, false);
      		// The first lookup may return null, so it is replaced by an empty list and the PDF
      		// matches can still be added.
      		if (listFiles == null){
      			listFiles = new ArrayList<File>();
      		}
      		listFiles.addAll(CenFilesManagementHelper.obtainFilesFromPathDate(path, "*" + CenBdiShared.getBdiNamePdfTemp() + ".*", new Date(cal.getTimeInMillis()), false, false));
      		if (!listFiles.isEmpty()){
      			Log.getInstance().trace("Se van a eliminar ficheros anteriores a la fecha " + new Date(cal.getTimeInMillis()) + " en la ruta " + path);
    	      for (int i=0; i < listFiles.size(); i++){
    	    	  	File fich = null;
    	    		fich = (File)listFiles.get(i);
    	    		Log.getInstance().trace("Se elimina el fichero " + fich.getName());
    	    		// A file that cannot be deleted is logged, and the loop moves on to the next
    	    		// one.
    	    		if (!fich.delete()){
    	    			Log.getInstance().error("Error al eliminar el fichero "+fich.getName());
    	    		}
      	    }
      	}
        }
        catch (Exception e){
      		Log.getInstance().error("Error al borrar ficheros antiguos: " + Exception_helper.getStackTrace(e));
      }
        if (strCodClassReport != null && strCodClassReport.equals(CenBdiShared.getBdiPdfClassReport())){
        	fileName = path + strSecuencial + CenBdiShared.getBdiNamePdfTemp() +"."+stExtension;
        }else{
        	fileName = path + strSecuencial + CenBdiShared.getExcelNameTempFiles() +"."+stExtension;
        }
      file = new File(fileName);
      fout = new FileOutputStream(file);
      // Writes the whole workbook and flushes before closing; an IOException here reaches the
      // caller.
      wb.write(fout);
      fout.flush();
   	  fout.close();
   	  return fileName;
	}
    /**
     * Packs the HTML conversion output into one zip. Every file in the folder whose name starts
     * with sequence + Excel temporary name is a candidate. .html files are stored as the report
     * name + .html, .jpg and .png keep their names, and other files are skipped. Errors are logged
     * and the File is still returned, so the caller sends whatever was written.
     */
    private static File createZipHtml(String pathWrite, String strSecuencial, String name) throws IOException{
    	BufferedInputStream origin = null;
    	FileOutputStream dest = null;
    	File destFile = null;
		 String path = null;
		 String fileNameZip = null;
        int count;
        List lstFiles = null;
        byte data[] = new byte[BUFFER_SIZE];
        File fich = null;
        ZipEntry entry = null;
        ZipOutputStream out = null;
    	path = pathWrite;
       if (path != null && (!path.equals(""))  && (!path.endsWith("\\")) && (!path.endsWith("/"))){
     	  path = path + System.getProperty("file.separator");
       }
       try{
    	lstFiles = CenFilesManagementHelper.obtainFilesFromPathByBeginning(path, strSecuencial + CenBdiShared.getExcelNameTempFiles());
    	fileNameZip = path + strSecuencial +  CenBdiShared.getExcelNameTempFiles() +".zip";
    	destFile = new File(fileNameZip);
      	dest = new FileOutputStream(destFile);
       	out = new ZipOutputStream(new BufferedOutputStream(dest));
      	for (int i=0; i < lstFiles.size(); i++){
	    		fich = (File)lstFiles.get(i);
	    		if (fich.getName().endsWith(".html")){
	    			entry = new ZipEntry(name + ".html");
	    		}else if (fich.getName().endsWith(".jpg") || fich.getName().endsWith(".png")){
	    			entry = new ZipEntry(fich.getName());
	    		}else{
	    			continue;
	    		}
	    		out.putNextEntry(entry);
	    		FileInputStream fi = new FileInputStream(fich);
	            origin = new BufferedInputStream(fi, BUFFER_SIZE);
	            while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
	               out.write(data, 0, count);
	            }
	            origin.close();
    	  }
      	out.close();
       	}
       	catch (Exception e){
      		Log.getInstance().error("Error creando fichero zip: " + Exception_helper.getStackTrace(e));
      }
      return (destFile);
      }
  /**
   * Renders the error template with three placeholders: the file name, the message and the
   * extended message. A null file name or extended message becomes an empty string, because
   * Hashtable rejects null values. Line breaks in the extended text, such as the stack traces
   * passed from doPost, become spaces so it fits on one line. On a malformed template URL only a
   * log entry is written.
   */
  public void getPageError(HttpServletResponse response,String mensaje, String sExtendedMessage, String sNameFile) throws IOException{
    PrintWriter out = null;
    String sReportOut = null;
    String sExMessage = null;
    String sFile = null;
    Hashtable<String, String> datos = new Hashtable<String, String>(10);
    Od_Text_Analisis myOdTextAnalisis = new  Od_Text_Analisis();
    // Templates are read relative to the reports URL from ConfigurationManager.
    String sPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    String sExtendedMessageOneLine = null;
    sExMessage = sExtendedMessage;

    sFile = sNameFile;
    if (sFile == null) {
      sFile = "";
    }
    if (sExMessage == null) {
      sExMessage = "";
    }
    datos.put(_PARAM_REPORT_FILE, sFile);

    Log.getInstance().trace(mensaje + "||" + sExMessage);

    sReportOut = _REPORT_ERROR;
    datos.put(_PARAM_REPORT_MESSAGE, mensaje);

	sExtendedMessageOneLine = String_helper.replace(sExMessage, System.getProperty("line.separator")," ");
    datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, sExtendedMessageOneLine);

    response.setContentType("text/html");
    try {
      // The writer wraps the raw output stream; the servlet API does not allow that stream once
      // getWriter has been called on the same response.
      out = new PrintWriter(response.getOutputStream(), true);
      myOdTextAnalisis.setPathHtml(sPath);
      myOdTextAnalisis.interpretaFicheroRelativoUrl(sReportOut, out, datos);
    }
    catch (MalformedURLException mex) {
      Log.getInstance().error(Exception_helper.getStackTrace(mex));
      return;
    }
    finally {
      out.close();
    }
}
  /**
   * Same rendering as getPageError, but with the CantGenerateReport template and only the file
   * name and the report message; a null mensaje would make Hashtable.put throw.
   */
  public void cantGenerateReport(HttpServletResponse response,String mensaje, String sNameFile) throws IOException{
    PrintWriter out = null;
    String sReportOut = null;
    String sFile = null;
    Hashtable datos = new Hashtable(10);
    Od_Text_Analisis myOdTextAnalisis = new  Od_Text_Analisis();
    String sPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();

    sFile = sNameFile;
    if (sFile == null) {
      sFile = "";
    }
    datos.put(_PARAM_REPORT_FILE, sFile);

    sReportOut = _REPORT_CANT_GENERATE;
    datos.put(_PARAM_GENERATE_REPORT, mensaje);

    response.setContentType("text/html");
    try {
      out = new PrintWriter(response.getOutputStream(), true);
      myOdTextAnalisis.setPathHtml(sPath);
      myOdTextAnalisis.interpretaFicheroRelativoUrl(sReportOut, out, datos);
    }
    catch (MalformedURLException mex) {
      Log.getInstance().error(Exception_helper.getStackTrace(mex));
      return;
    }
    finally {
      out.close();
    }
}

  /**
   * Removes the run at position stPos from the thread manager when one is given. It then renders
   * the in-progress template with the manager's report data; any failure is only logged.
   */
  public void generateReportList(HttpServletResponse response,CenBdiGenerateManageThread manThread,String stPos){
    Hashtable hsDatos = null;
    if (stPos != null && !stPos.equals("")){
      manThread.deleteRun(stPos);
    }
    hsDatos = (Hashtable)manThread.getReport();
	  try {
      String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
      Od_Text_Analisis myOdTextAnalisis = new  Od_Text_Analisis();
	    response.setContentType("text/html");
	    PrintWriter out = new PrintWriter(response.getOutputStream(), true);
      myOdTextAnalisis.setPathHtml(strPath);
	    myOdTextAnalisis.interpretaFicheroRelativoUrl(_TemplateProcesos, out, hsDatos);
	    out.close();
	  }
	  catch (Exception e) {
	    Log.getInstance().error(Exception_helper.getStackTrace(e));
	  }
  }

  /**
   * Sends an xls workbook inline. If lErrors has entries, an errors sheet is added and the file is
   * named InformeConErrores plus the current time in milliseconds; otherwise it is the given name
   * plus that time. The headers ask clients not to cache, and they are set before the workbook is
   * written because a committed response ignores them.
   */
  public void getBook(List lErrors, HSSFWorkbook wb, HttpServletResponse response, String nameFile) throws IOException{
	  CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();
    if (!lErrors.isEmpty()){
    	objGenerateExcel.createBookErrors(wb, lErrors);
      response.setHeader(STR_CONTENT_DISPOSITION,"inline; filename=\"InformeConErrores" + new Date().getTime() + ".xls\"");
     }else{
      response.setHeader(STR_CONTENT_DISPOSITION,"inline; filename=\"" + nameFile + new Date().getTime() + ".xls\"");
    }
    OutputStream out = response.getOutputStream();
    response.setContentType(CONTENT_TYPE_EXCEL);
    response.setHeader("expires", "-1");
    response.setHeader("Pragma", "public");
    response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
    response.setHeader("max-age", "0");
    wb.write(out);
    try{
      out.close(); // works if all OK
    }
    catch(IOException ex){
    	Log.getInstance().trace("OutputStream already closed.");
    }
  }

  /**
   * Same as getBook but for xlsx; the name suffix is the -yyyyMMdd_HHmmss timestamp instead of
   * milliseconds.
   */
  public void getBookXlsx(List lErrors, XSSFWorkbook wb, HttpServletResponse response, String nameFile) throws IOException{
	  DateFormat dtFormat = new SimpleDateFormat("-yyyyMMdd_HHmmss");
	  CenBdiGenerateExcelHelper objGenerateExcel = new CenBdiGenerateExcelHelper();
    if (!lErrors.isEmpty()){
    	objGenerateExcel.createBookErrorsXlsx(wb, lErrors);
      response.setHeader(STR_CONTENT_DISPOSITION,"inline; filename=\"InformeConErrores" +  dtFormat.format(new Date()) + ".xlsx\"");
    }else{
      response.setHeader(STR_CONTENT_DISPOSITION,"inline; filename=\"" + nameFile + dtFormat.format(new Date()) + ".xlsx\"");
    }
    OutputStream out = response.getOutputStream();
    response.setContentType(CONTENT_TYPE_EXCEL_XLSX);
    response.setHeader("expires", "-1");
    response.setHeader("Pragma", "public");
    response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
    response.setHeader("max-age", "0");
    wb.write(out);
    try{
      out.close(); // works if all OK
    }
    catch(IOException ex){
    	Log.getInstance().trace("OutputStream already closed.");
    }
  }

  /**
   * HttpServlet handles HEAD requests by calling doGet with its NoBodyResponse wrapper. Those are
   * only logged, so no report is generated for them.
   */
  public void doGet (HttpServletRequest req, HttpServletResponse res) throws IOException {
    if (res.getClass().getName().equals("javax.servlet.http.NoBodyResponse")){
      Log.getInstance().trace("Es un NoBodyResponse");
    }else{
      doPost(req,res);  // Llamamos al doPost porque es un GET
    }
  }

  /**
   * Copies request and template data into a monitoring bean: client address, full URL with query
   * string, start time, template id, description, document id, and the current free heap as the
   * initial memory figure.
   */
  private void storeDataBean(CenBdiExcelBean bean, CenbdtInformePlantilla objDataReport, HttpServletRequest request){
          String ip = null;
          String url = null;
          String startDate = null;
          Runtime rt = Runtime.getRuntime();

          ip = request.getRemoteAddr();
          url = request.getRequestURI().toString();
          if(request.getQueryString()!=null){
              url = url+"?"+request.getQueryString();
          }
          DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.s");
          startDate = dtFormat.format(new Date());
          bean.setIp(ip);
          bean.setId(Long.toString(objDataReport.getCodInformePlantilla()));
          bean.setDescription(objDataReport.getDescripcion());
          bean.setStartDate(startDate);
          bean.setUrl(url);
          bean.setInitialMemory(Long.toString(rt.freeMemory()));
          bean.setIdDocum(String.valueOf(objDataReport.getIdDocum()));
  }
  /**
   * Reads the alternate code of a report class from CENBDT_V_CLASE_INFORME with a bound parameter,
   * and returns null when the class has no row. The statement is closed in finally; the result set
   * is closed only on the success path.
   */
  private String getConvType(Connection cone, CenbdtInformePlantilla pPlant) throws SQLException{
	  	StringBuffer sBuff = null;
		String szType = null;
		ResultSet rs = null;
		PreparedStatement st = null;
		
		try{
			sBuff = new StringBuffer();
	  		sBuff.append("SELECT COD_ALTER FROM CENBDT_V_CLASE_INFORME");
	  		sBuff.append(" WHERE CODIGO = ?");
		 	Log.getInstance().info(String.format("Filtra: [%s]", sBuff.toString()));
	 		st = cone.prepareStatement(sBuff.toString());
	 		st.setString(1, pPlant.getCodClassInforme());
	 		rs = st.executeQuery();
	 		if (rs.next()){
	 			szType = rs.getString(1);
	 		}
			rs.close();
			rs = null;
	  	}finally{
	  		if (st != null){
	  			st.close();
	  		}
	  	}
	  	return (szType);
  }
}
