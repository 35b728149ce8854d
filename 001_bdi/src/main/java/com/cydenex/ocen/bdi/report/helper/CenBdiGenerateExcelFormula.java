package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.DateConverse;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Helper encargado de generar los Excel de los informes.
 * 
 */
public class CenBdiGenerateExcelFormula {

	/* CONST PARA FORMATO CELDAS */
    public final static String NUMBER = "N";
    /**
     * These codes are the accepted values of the type field in a header spec "name;type;format".
     * The whole numbers 1, 2 and 3 are accepted as well, see checkParamType.
     */
    public final static String DECIMAL = "ND";
    public final static String STRING = "C";
    public final static String DATE = "D";
    public final static String DATETIME = "DT";

    /**
     * These are the exact, case-sensitive labels the first three header cells of the index sheet
     * must hold.
     */
    private final static String HOJA="HOJA";
    private final static String FILA_INICIO="FILA_INICIO";
    private final static String FILA_FIN="FILA_FIN";
	/**
	 * These patterns parse text cells read as DATE and as DATETIME or type 3.
	 */
	private final static String DATE_PATTERN = "dd/MM/yyyy";
	private final static String DATETIME_PATTERN = "dd/MM/yyyy HH:mm:ss";

	
	/* MENSAJES DE ERROR */
	private final static String EXFORHOJACONF = "ExForHojaConf";
	private final static String EXFORHOJACONFDATA = "ExForHojaConfData";
	private final static String EXFORHOJACONFTIPO = "ExForHojaConfTipo";
	private final static String EXFORHOJAAUXCABECERAH = "ExForHojaAuxCabeceraH";
	private final static String EXFORHOJAAUXCABECERAFI = "ExForHojaAuxCabeceraFI";
	private final static String EXFORHOJAAUXCABECERAFF = "ExForHojaAuxCabeceraFF";
	private final static String EXFORHOJAAUXCABECERAD = "ExForHojaAuxCabeceraD";
	private final static String EXFORHOJAAUXDATOSHOJA1 = "ExForHojaAuxDatosHoja1";
	private final static String EXFORHOJAAUXDATOSHOJA2 = "ExForHojaAuxDatosHoja2";
	private final static String EXFORHOJAAUXDATOSFILAI = "ExForHojaAuxDatosFilaI";
	private final static String EXFORHOJAAUXDATOSSUBCOL1 = "ExForHojaAuxDatosSubCol1";
	private final static String EXFORHOJAAUXDATOSSUBCOL2 = "ExForHojaAuxDatosSubCol2";
	private final static String EXFORHOJADATAINVALIDTYPE = "ExForHojaDataInvalidType";
	private final static String EXFORNODATA = "ExForNoData";
    /**
     * These are bundle keys, used by writesPlantillaIntoByte when no template extension is
     * configured.
     */
    private static final String NOEXISTCONFIGREPORT = "noExistConfigReport";
    private static final String ErrorGeneratingReport = "ErrorGeneratingReport";
    
    /* Constantes para devolucion de errores de informes */
    private final static String _PARAM_REPORT_FILE	= "NAME_FILE";
    /**
     * These are keys filled into the error page template by getPageError.
     */
    private final static String _PARAM_REPORT_MESSAGE = "DES_ERROR";
    private final static String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
    private final static String _REPORT_ERROR = "GetBlobWithError.htm";


    /** XLS **/
    public static final String _XLS = "xls";
    /** XLSX **/
    public static final String _XLSX = "xlsx";
    

    /**
     * Frees the db connection
     * @param headerData the header
     */
    private static void freeConnection(CenRqHeaderData headerData) {
        try {
            // Null or already closed connections are skipped. Any failure is only logged, so
            // cleanup never throws.
            if (headerData != null && headerData.getConn() != null && !headerData.getConn().isClosed()) {
                //Se libera la conexion de BD
                Pool.getInstance().freeConnection("dbcenbdi", "CenBdiGenerateExcelFormula",headerData.getConn());
            }
        } catch (Exception ex) {
            Log.getInstance().error("Exception: " + ex.toString());
        }
    }

    /**
     * Initializes the CenRqHeaderData with a new database connection (obtained from the pool) and sets
     * the remaining variables of the CenRqHeaderData.
     * @param headerData the header
     */
    private static void fillHeader(CenRqHeaderData headerData) {
    	// new objects
        Connection conn = null;
        ResourceBundle bundle = null;
        String strDBProfileBDI = null;
        Profile profile = null;
        Locale locale = null;
        Language language = null;
        Country country = null;
        User user = null;
        try {
            strDBProfileBDI = "dbcenbdi";
            language = new Language("es");
            country = new Country("ES");
    		// Error messages are loaded for the es_ES locale.
    		locale = new Locale(language.getLanguageCode(), country.getCountryCode());
            // The user is built with id -1, and that id is what getDocumEnVigor receives.
            user = new User(-1L, ("EXCELFOR"));
        } catch (Exception e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
		
        // Every caller must release this connection with freeConnection. The ToByte methods do so
        // in their finally blocks.
        conn = Pool.getInstance().getConnection(strDBProfileBDI, "CenBdiGenerateExcelFormula");
    	bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale );
        profile = new Profile();
        // set properties
        headerData.setConn(conn);
        headerData.setErrBundle(bundle);
        headerData.setUser(user);
        headerData.setLanguage(language);
        headerData.setProfile(profile);
        headerData.setCountry(country);
    }


	/**
	 * Process!!!
	 * 
	 * @param header
	 * @param lIdDocum
	 * @param lParam
     * @return 
	 * @throws CenBusinessRuleException
	 */
	public static Result processPlantilla (CenRqHeaderData header, long lIdDocum, List lParam) throws CenBusinessRuleException {
		// This delegates with default Options: debug is off and the temporary path comes from
		// BDM_ExcelCalcTmpDebugPath.
		return processPlantilla(header, lIdDocum, lParam, new Options());
	}

	
    /**
     * Process!!!
     * 
     * @param header
     * @param lIdDocum
     * @param lParam
     * @param options
     * @return 
     * @throws CenBusinessRuleException 
     */
    public static Result processPlantilla (CenRqHeaderData header, long lIdDocum, List lParam, Options options) throws CenBusinessRuleException {
    	// declarations
    	CenBdiGenerateExcelHelper objGenerateExcel = null;
    	CenBdiGenerateReportHelper objReportHelper = null;
    	CenBdiGenerateManageThread manThread = null;
    	CenBdiExcelBean bean = null;
        String stExtension = null;
        Workbook wb=null;
        List lErrors = null;
        List lResult = null;
        boolean  boLimitacion = true;

        // This works on the caller's header and connection and never frees them. The ToByte
        // variants instead fill and release their own.
        try {
            // instantiate helper objects
            objGenerateExcel = new CenBdiGenerateExcelHelper();
            objReportHelper = new CenBdiGenerateReportHelper();
            lErrors = new ArrayList();
            manThread = CenBdiGenerateManageThread.getInstance();
            bean = new CenBdiExcelBean();
            // Obtencion del TRA de Limitacion
            boLimitacion = CenBdiShared.getExcelLimitacion();
            if (options == null) {
            	options = new Options();
            }

    		// The requested id is replaced by the one getDocumEnVigor returns, and that id is used
    		// for the rest of the run.
    		lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(header.getConn(), header.getErrBundle(), lIdDocum, header.getUser().getId());

    		// Se mete el lIdDocum en la posición 0 de la lista de parametros. 
    		lParam.add(0,Long.toString(lIdDocum));
            // lParam now starts with the resolved id. The caller's list is changed, so it must be
            // modifiable.
            stExtension = objReportHelper.extensionPlantilla(lIdDocum, header.getConn(), lErrors, header.getErrBundle());

            //Start excel
            {
                // store incoming data as bean
                storeDataBean(bean, lIdDocum, lParam, header);
        		Log.getInstance().trace("Comienza la Generación del documento: " + lIdDocum);
                // generate report or write an error to the excel
                if (!boLimitacion || (boLimitacion && (manThread.checkRun(bean)))) {
                	
                	// If limitation is on and checkRun refuses the run, or the extension is
                	// neither xls nor xlsx, wb stays null. The evaluation step below then throws
                	// ExForErrors with an empty error list.
                	if (stExtension.equalsIgnoreCase(_XLS)){
                        wb = objGenerateExcel.generateReportXLS(lIdDocum, lParam, header.getConn(), header.getErrBundle(), lErrors, bean, options.getDebug());
                    } else if (stExtension.equalsIgnoreCase(_XLSX)){
                        wb = objGenerateExcel.generateReportXLSX(lIdDocum, lParam, header.getConn(), header.getErrBundle(), lErrors, bean, options.getDebug());
                    }
                }
        		Log.getInstance().trace("Termina la Generación del documento: " + lIdDocum);
            } // de excel

        
            //Evaluate result or write error on excel
            {
        		Log.getInstance().trace("Comienza la Evaluación del documento: " + lIdDocum);
        		
    			// The debug dump is written before errors are checked, so a failing workbook can
    			// still be inspected.
    			if (wb != null && options.getDebug() && options.getTmpDebugPath() != null) {
    				// Workbook is defined (debug) and path is accessible
    				writeWorkBook(wb, lIdDocum, stExtension, options.getTmpDebugPath());
    			}
    			if ( (wb != null) && (lErrors.isEmpty()) ) {
    				// Read results
    				lResult = getResult(wb, header.getErrBundle());
    				// Null means no type-3 row was found. Every null or empty result throws before
    				// this point, so Result below is only built from the four-entry list.
    				if( (lResult) == null )
                	{
                		Log.getInstance().error("Error en la plantilla: " + lIdDocum);
                        throwError(EXFORNODATA, header.getErrBundle());
                	}
    				else {
                		Log.getInstance().trace("Resultados devueltos: "  + ((List) lResult.get(2)).size());
    				}
                }
                else
                {
                	Log.getInstance().error("Error en la plantilla: " + lIdDocum);
                    if( (lErrors != null) && (!lErrors.isEmpty()))
                    {
                    	Log.getInstance().error("Los errores encontrados son: ");
                    	for(int i = 0; i < lErrors.size(); i++)
                    	{
                    		Log.getInstance().error( (String) lErrors.get(i));
                    	}
                    }
                    // Only the first getExcelMaxReturnedErrors entries end up in the message.
                    throwErrorList(lErrors, header.getErrBundle());
                }
            }
        } catch (SQLException ex) {
            // Only SQLException is wrapped. CenBusinessRuleException and runtime exceptions pass
            // through unchanged, and the finally block still runs.
            throw new CenBusinessRuleException(-100, Integer.toString(ex.getErrorCode()), ex.getMessage());
        } finally {
    		Log.getInstance().trace("Termina la Evaluación del documento: " + lIdDocum);
            // unregister this run
            if (bean != null && boLimitacion) {
                // This runs on every exit path, including thrown business errors.
                manThread.removeRun(bean);
            }
        }
        // get result
        return new Result(lResult);
    }


    private static void storeDataBean(CenBdiExcelBean bean, long lIdDocum, List lParam, CenRqHeaderData header) {
        String ip = null;
        String url = null;
        String user = null;
        String startDate = null;
        Runtime rt = Runtime.getRuntime();
        StringBuffer sbUrl = new StringBuffer();
        ip = "";
        user = Long.toString(header.getUser().getId());
        //Iteracion para constuir todos los parametros si existen
        if (lParam != null && !lParam.isEmpty()) {
			for (int i = 0; i < lParam.size() ; i++) {
				// Each parameter becomes "&c=value": [7, A] gives the url "?&c=7&c=A". With no
				// parameters the url is just "?".
				sbUrl.append("&c=");
				sbUrl.append(lParam.get(i));
			}
		}
    	url = "?" + sbUrl.toString();
    	DateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.s");
    	startDate = dtFormat.format(new Date()); 
		// Store everything in the bean
    	bean.setIp(ip);
    	bean.setUser(user);
    	bean.setId(Long.toString(lIdDocum));
    	bean.setDescription("Evaluación Excel");
    	bean.setStartDate(startDate);
    	bean.setUrl(url);
    	// This records the free heap at the start, not the memory in use.
    	bean.setInitialMemory(Long.toString(rt.freeMemory()));
    	bean.setIdDocum(String.valueOf(lIdDocum));
        if (header.getUpdateUser() != null) {
            bean.setUserId(header.getUpdateUser());
        }
	}    

	
    /**
     * This works like processPlantillaToByte, but the template comes from a stored report. The id
     * is not resolved through getDocumEnVigor, and the workbook is opened here from the stored
     * template. Errors are only logged, so the returned stream may be empty.
     */
    public static ByteArrayOutputStream processPlantillaToByte1(Long idInformeAlmacenado, List lParam, String userId) {
        // requirements
        CenBdiGenerateExcelHelper objGenerateExcel = null;
        CenBdiGenerateReportHelper objReportHelper = null;
        CenBdiGenerateManageThread manThread = null;
        HSSFWorkbook wb = null;
        XSSFWorkbook xwb = null;
        CenBdiExcelBean bean = null;
        String stExtension = null;
        List lErrors = null;
        List lParameters = null;
        ByteArrayOutputStream bt = null;
        CenRqHeaderData header = null;
        boolean  boLimitacion = true;
        
        // instantiate helper objects
        objGenerateExcel = new CenBdiGenerateExcelHelper();
        objReportHelper = new CenBdiGenerateReportHelper();
        InputStream xslTemplate = null;
        // instantiate various objects
        lErrors = new ArrayList();
        lParameters = new ArrayList();
        bt = new ByteArrayOutputStream();
        header = new CenRqHeaderData();
        manThread = CenBdiGenerateManageThread.getInstance();
        // Obtencion del TRA de Limitacion
        boLimitacion = CenBdiShared.getExcelLimitacion();

        
        try {
        	fillHeader(header);
        	// Set the update user
        	header.setUpdateUser(userId);
        	// lParameters holds the id first, then the caller's parameters, and lParam itself is
        	// left unchanged.
        	lParameters.add(Long.toString(idInformeAlmacenado.longValue()));
            lParameters.addAll(lParam);
            stExtension = objReportHelper.extensionPlantillaInformeAlmacenado(idInformeAlmacenado.longValue(), header.getConn(), header.getErrBundle());
          //Process
            if(stExtension != null && !stExtension.equals("")){
            	
            	//Instantiate Excel Bean
            	bean = new CenBdiExcelBean();
                //Save data for Excel
            	storeDataBean(bean, idInformeAlmacenado, lParam, header);
        		Log.getInstance().trace("Comienza la generación del documento: " + idInformeAlmacenado);
        		xslTemplate = objReportHelper.obtainInputStringTemplateStoredReport(idInformeAlmacenado, header.getConn(), lErrors, header.getErrBundle());
        		// Prepare the Excel according to its extension (the template stream can only be read once)
        		if (stExtension.equalsIgnoreCase(_XLS)) {
        			wb = new HSSFWorkbook(new POIFSFileSystem(xslTemplate));
        		} else if (stExtension.equalsIgnoreCase(_XLSX)) {
        			xwb = new XSSFWorkbook(xslTemplate);
        		}
        		//Checking Limitation
            	if (boLimitacion) {
                	// request run, validate limitation
            		if (manThread.checkRun(bean)) {
            			if (stExtension.equalsIgnoreCase(_XLS)){
                            wb = objGenerateExcel.generateReportXLSAlmacenado(wb, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean, false);
                        } else if (stExtension.equalsIgnoreCase(_XLSX)){
                            xwb = objGenerateExcel.generateReportXLSXAlmacenado(xwb,lParameters, header.getConn(), header.getErrBundle(), lErrors, bean, false);
                        }
    				}
            	}else{
					//Generate a DEFAULT
    				if (stExtension.equalsIgnoreCase(_XLS)){
                        wb = objGenerateExcel.generateReportXLSAlmacenado(wb, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean, false);
                    }
                    else if (stExtension.equalsIgnoreCase(_XLSX)){
                        xwb = objGenerateExcel.generateReportXLSXAlmacenado(xwb, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean, false);
                    }
            	}
            	// Exactly one of wb and xwb is set for a known extension; otherwise both stay
            	// null. createBookErrors needs a non-null workbook. If it gets a null one, the
            	// exception is caught and logged and nothing is written.
            	Workbook book = (wb != null) ? wb : xwb;
            	//Checking if the cellmaneger rises any error
            	if (!lErrors.isEmpty()) {
            		createBookErrors(book, lErrors);
    			}
            	//Generating final Workbook
            	if(book != null) {
        			book.write(bt);
            	}
    		}
            // Closing a ByteArrayOutputStream has no effect, so the caller can still read bt.
            bt.close();
        } catch (Exception ex) {
        	Log.getInstance().error(Exception_helper.getStackTrace(ex));
        } finally {
            // Unregister run
            if (bean != null && boLimitacion) {
            	manThread.removeRun(bean);
            }
            //Close connection
            freeConnection(header);
        }
        // bt is never null. It is empty when no extension was found or when an exception occurred
        // before the write.
        return bt;
    }
	/**
	 * Obtain a Template for a excel and, if everything is fine, 
	 * it will be converted into a byte array.
	 * If there is any kind of error, it will just return a byte array with the
	 * error messages.
	 * 
	 */
	public static ByteArrayOutputStream processPlantillaToByte(long lIdDocum, List lParam) {
		// This delegates with no update user.
		return processPlantillaToByte(lIdDocum, lParam, null);
    }
	
    /**
	 * Obtain a Template for a excel and, if everything is fine, 
	 * it will be converted into a byte array.
     * If there is any kind of error, it will just return a byte array with the
     * error messages.
     * 
     */
    public static ByteArrayOutputStream processPlantillaToByte(long lIdDocum, List lParam, String userId) {
		// requirements
		CenBdiGenerateExcelHelper objGenerateExcel = null;
		CenBdiGenerateReportHelper objReportHelper = null;
		CenBdiGenerateManageThread manThread = null;
		CenBdiExcelBean bean = null;
        String stExtension = null;
        List lErrors = null;
        List lParameters = null;
        ByteArrayOutputStream bt = null;
        Workbook wb = null;
        CenRqHeaderData header = null;
        boolean  boLimitacion = true;
        
        // instantiate helper objects
        objGenerateExcel = new CenBdiGenerateExcelHelper();
        objReportHelper = new CenBdiGenerateReportHelper();
        // instantiate various objects
        lErrors = new ArrayList();
        lParameters = new ArrayList();
        bt = new ByteArrayOutputStream();
        header = new CenRqHeaderData();
        manThread = CenBdiGenerateManageThread.getInstance();
        // Obtencion del TRA de Limitacion
        boLimitacion = CenBdiShared.getExcelLimitacion();

        try {
        	fillHeader(header);
        	// Set the update user
        	header.setUpdateUser(userId);
        	lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(header.getConn(), header.getErrBundle(), lIdDocum, header.getUser().getId());
            lParameters.add(Long.toString(lIdDocum));
            lParameters.addAll(lParam);
            stExtension = objReportHelper.extensionPlantilla(lIdDocum, header.getConn(), header.getErrBundle());
          //Process
            if(stExtension != null && !stExtension.equals("")){
            	//Instantiate Excel Bean
            	bean = new CenBdiExcelBean();
                //Save data for Excel
            	storeDataBean(bean, lIdDocum, lParam, header);
        		Log.getInstance().trace("Comienza la generación del documento: " + lIdDocum);
            	if (boLimitacion) {
                	// request run, validate limitation
            		if (manThread.checkRun(bean)) {
            			if (stExtension.equalsIgnoreCase(_XLS)){
                            wb = objGenerateExcel.generateReportXLS(lIdDocum, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean);
                        } else if (stExtension.equalsIgnoreCase(_XLSX)){
                            wb = objGenerateExcel.generateReportXLSX(lIdDocum, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean);
                        }
    				}
            	}else{
					//Generate a DEFAULT
    				if (stExtension.equalsIgnoreCase(_XLS)){
                        wb = objGenerateExcel.generateReportXLS(lIdDocum, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean);
                    }
                    else if (stExtension.equalsIgnoreCase(_XLSX)){
                        wb = objGenerateExcel.generateReportXLSX(lIdDocum, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean);
                    }
            	}
            	//Checking if the cellmaneger rises any error
            	if (!lErrors.isEmpty()) {
            		createBookErrors(wb, lErrors);
    			}
            	//Generating final Workbook
            	if(wb != null) {
        			wb.write(bt);
            	}
    		}
            bt.close();
        } catch (Exception ex) {
        	Log.getInstance().error(Exception_helper.getStackTrace(ex));
        } finally {
            // Unregister run
            if (bean != null && boLimitacion) {
            	manThread.removeRun(bean);
            }
            //Close connection
            freeConnection(header);
        }
        return bt;
    }	
	
	/**
	 * Obtain a Template for a excel which have been selected 
	 * if everything is fine it will be converted into a byte array.
	 * If there is any kind of error, it will return a byte array with a error page formatted 
	 * with the error messages.
	 * 
	 * 
	 */
	public static int writesPlantillaIntoByte(ByteArrayOutputStream bOut, 
											  long lIdDocum, 
											  List lParam, 
                                    	      String stReportName, 
											  boolean applyLimit) {
		// This delegates with no update user.
		return writesPlantillaIntoByte(bOut, lIdDocum, lParam, stReportName, applyLimit, null);
	}
	
	/**
	 * Obtain a Template for a excel which have been selected 
	 * if everything is fine it will be converted into a byte array.
	 * If there is any kind of error, it will return a byte array with a error page formatted 
	 * with the error messages.
	 * 
	 * 
	 */
	public static int writesPlantillaIntoByte(ByteArrayOutputStream bOut, 
											  long lIdDocum, 
											  List lParam, 
                                    	      String stReportName, 
											  boolean applyLimit,
											  String userId)
	{
		// requirements
		CenBdiGenerateExcelHelper objGenerateExcel = null;
		CenBdiGenerateReportHelper objReportHelper = null;
		CenBdiGenerateManageThread manThread = null;
		CenBdiExcelBean bean = null;
		String stExtension = null;
		List lErrors = null;
		List lParameters = null;
		Workbook wb = null;
		CenRqHeaderData header = null;
		boolean boLimitacion = true;
		// Return codes: 0 means the workbook was written normally, 1 means it was written with the
		// Errores sheet, and 2 means the HTML error page was written instead.
		int iError = 0;
		
		// instantiate helper objects
		objGenerateExcel = new CenBdiGenerateExcelHelper();
		objReportHelper = new CenBdiGenerateReportHelper();
		// instantiate various objects
		lErrors = new ArrayList();
		lParameters = new ArrayList();
		header = new CenRqHeaderData();
		// The limiter and the TRA setting are consulted only when applyLimit is true. Otherwise
		// manThread stays null, which is why removeRun is guarded by boLimitacion.
		boLimitacion = applyLimit;
		if (boLimitacion) {
			manThread = CenBdiGenerateManageThread.getInstance();
			// Obtencion del TRA de Limitacion
			boLimitacion = CenBdiShared.getExcelLimitacion();
        }

        try {
        	fillHeader(header);
        	// Set the update user
        	header.setUpdateUser(userId);
        	lIdDocum = CenBdiGenerateReportHelper.getDocumEnVigor(header.getConn(), header.getErrBundle(), lIdDocum, header.getUser().getId());
            lParameters.add(Long.toString(lIdDocum));
            lParameters.addAll(lParam);
            stExtension = objReportHelper.extensionPlantilla(lIdDocum, header.getConn(), header.getErrBundle());
          //Process
            if(stExtension != null && !stExtension.equals("")){
            	//Instantiate Excel Bean
            	bean = new CenBdiExcelBean();
                //Save data for Excel
            	storeDataBean(bean, lIdDocum, lParam, header);
        		Log.getInstance().trace("Comienza la generación del documento: " + lIdDocum);
            	if (boLimitacion) {
                	// request run, validate limitation
            		if (manThread.checkRun(bean)) {
            			if (stExtension.equalsIgnoreCase(_XLS)){
                            wb = objGenerateExcel.generateReportXLS(lIdDocum, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean);
                        } else if (stExtension.equalsIgnoreCase(_XLSX)){
                            wb = objGenerateExcel.generateReportXLSX(lIdDocum, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean);
                        }
    				}
            	}else{
					//Generate a DEFAULT
    				if (stExtension.equalsIgnoreCase(_XLS)){
                        wb = objGenerateExcel.generateReportXLS(lIdDocum, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean);
                    }
                    else if (stExtension.equalsIgnoreCase(_XLSX)){
                        wb = objGenerateExcel.generateReportXLSX(lIdDocum, lParameters, header.getConn(), header.getErrBundle(), lErrors, bean);
                    }
            	}

            	if (!lErrors.isEmpty()) {
            		iError = 1;
            		createBookErrors(wb, lErrors);
    			}

            	//Generating final Workbook
				if(wb != null) {
					wb.write(bOut);
	            	}
			} else {
				// No extension means no template configuration for this report, and that is
				// reported through the error page.
				iError = 2;
				getPageError(bOut, 
							 header.getErrBundle().getString(NOEXISTCONFIGREPORT) + ": " + stReportName,
							 header.getErrBundle().getString(NOEXISTCONFIGREPORT), 
							 stReportName);
            }
        } catch (Exception ex) {
        	Log.getInstance().error(Exception_helper.getStackTrace(ex));
        	iError = 2;
			// Get the error message
			String szMessage = ex.getMessage() != null ? ex.getMessage() : ex.toString();
			// The stack trace becomes the extended message, which getPageError flattens to one
			// line.
			getPageError(bOut, szMessage, Exception_helper.getStackTrace(ex), stReportName);
			
        } finally {
        	// Unregister run
            if (boLimitacion && bean != null) {
            	manThread.removeRun(bean);
            }
            
			// bOut is closed here on the caller's behalf. Closing a ByteArrayOutputStream has no
			// effect, so its bytes remain readable.
			try {
				//close output stream
				if(bOut != null) {
					bOut.flush();
					bOut.close();
				}
			}
			catch(IOException ex) {
				Log.getInstance().error("No se puede cerrar el outputstrem bOut. Error: " 
										+Exception_helper.getStackTrace(ex));
			}
            //Close connection
            freeConnection(header);
        }
        return iError;
		
    } 	
	

	
	/**
	 * Helper method to write a workbook to the filesystem, in the given directory.
	 * 
	 * @param wb
	 */
	private static void writeWorkBook(Workbook wb, long lIdDocum, String sExtension, String sTmpDebugPath) {
		String sFileName = null;
		File file = null;
		FileOutputStream out = null;
		if (wb != null) {
			// write
			try {
				// The file name is <id>_<millis>.<extension>, so dumps made in different
				// milliseconds get different names.
				sFileName = lIdDocum + "_" + System.currentTimeMillis() + "." + sExtension;
				file = new File(sTmpDebugPath, sFileName);
				out = new FileOutputStream(file);
				wb.write(out);
				out.flush();
				Log.getInstance().detail("Workbook written for debugging at " + file.getAbsolutePath());
				CenFilesManagementHelper.setReadable(file);
			} catch (Exception e) {
				// Any failure is only logged, and the report run continues.
				Log.getInstance().warning("Can't write workbook to filesystem: " + e.toString());
			} finally {
				// cleanup
				try {
					if (out != null) out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	  
	 /** PAGINA DE ERROR **/	    
	    private static void getPageError(ByteArrayOutputStream bt, String mensaje, String sExtendedMessage, String sNameFile) {
	        // This fills the GetBlobWithError.htm template under the reports URL with the file
	        // name, the message and the one-line extended message, writing into bt. A null file
	        // name or extended message becomes an empty string. Failures are only logged.
	        PrintWriter out = null;
	        String sReportOut = null;
	        String sExMessage = null;
	        String sFile = null;
	        Hashtable datos = new Hashtable(10);
	        Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
	        String sPath = null;
	        String sExtendedMessageOneLine = null;
	        try {
	            sPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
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
	            //Se eliminan los saltos de linea del mensaje extendido
	            sExtendedMessageOneLine = String_helper.replace(sExMessage, System.getProperty("line.separator"), " ");
	            datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, sExtendedMessageOneLine);
	            // Closing this writer in finally also closes bt.
	            out = new PrintWriter(bt, true);
	            myOdTextAnalisis.setPathHtml(sPath);
	            myOdTextAnalisis.interpretaFicheroRelativoUrl(sReportOut, out, datos);
	        }  catch (Exception e) {
	        	Log.getInstance().error(Exception_helper.getStackTrace(e));
	        } finally {
	        	if(out != null) { 
	        		out.close();
	        	}
	        }
	    }
    
    /**
     * Removes all the sheets of the specified book and writes the error
     * messages of the specified list into a new sheet.
     * @param wb
     * @param lErrors
     */
    public static void createBookErrors(Workbook wb, List lErrors) {

    	// declarations
    	Row r = null;
    	Cell c = null;
    	Sheet sheet = null;
    	// cell coordinate
    	int numColum=0;
    	int numRow=0;
    	
        // wb must not be null. Sheets are removed from the last index down so the remaining
        // indexes stay valid while removing.
        int numHojas = wb.getNumberOfSheets();
        // remove all existing sheets before creating the new one
        for(int i = numHojas-1;i >= 0;i--) {
            wb.removeSheetAt(i);
        }
        // create sheet to write errors
        sheet = wb.createSheet("Errores");
        r = sheet.createRow(numRow);                
        c = r.createCell(numColum);
        c.setCellValue("Lista de ERRORES");
        // Row 1 is left empty. Errors start at row index 2, one per row in column A.
        numRow+=2;
        // iterate errors
        for(int i=0;i<lErrors.size();i++) {
        	r = sheet.createRow(numRow);
        	c = r.createCell(numColum);
        	c.setCellValue((String) lErrors.get(i));
        	numRow++;
        }
    }     
    
	/**
	 * Procesamos al resultado
	 * 
	 * @param wb
	 * @param bundle
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static List getResult(Workbook wb, ResourceBundle bundle) throws CenBusinessRuleException {

		List lResult = null;
		Sheet sheet = null;

		// Obtenemos las hojas
		sheet = wb.getSheet("Configuración");

		//Si existe la hoja de configuracion se procesa
		if (sheet != null) {
			// The sheet must be named exactly "Configuración", accent included.
			lResult = processRows(wb, sheet, bundle);
		} else {
			throwError(EXFORHOJACONF, bundle);
		}

		//Si no hay resultados devolvemos errores
		if (lResult != null && lResult.isEmpty()) {
			// lResult is null when no row had type 3, and processPlantilla turns that case into
			// ExForNoData. An empty list means the index sheet had no row at the configured header
			// position.
			throwError(EXFORHOJACONFDATA, bundle);
		}

		//Devolvemos un array de listas con los resultados
		return lResult;
	}

	/**
	 * Genera la excepcion, indicando el mensaje de error obtenido
	 * 
	 * @param stKey
	 * @param bundle
	 * @throws CenBusinessRuleException
	 */
	private static void throwError(String stKey, ResourceBundle bundle) throws CenBusinessRuleException {
		String key = stKey;
		// The key must exist in the bundle, otherwise getString throws MissingResourceException.
		String message = bundle.getString(key);
		Log.getInstance().error(message);
		throw new CenBusinessRuleException(-100, key, message);
	}

	/**
	 * Genera la excepcion, indicando el mensaje de error obtenido mostrando todos los errores encontrados
	 * 
	 * @param lErrors
	 * @param bundle
	 * @throws CenBusinessRuleException
	 */
	private static void throwErrorList(List lErrors, ResourceBundle bundle) throws CenBusinessRuleException {
		//Se obtiene el listado de errores para mostrarlo
		StringBuffer sb = new StringBuffer();
		int iMaxError = CenBdiShared.getExcelMaxReturnedErrors();
        if (lErrors != null) {
            // Each error goes on its own line, prefixed by "- ", and the whole list is passed as
            // argument {0} of the ExForErrors message.
            for (int i=0; i<lErrors.size() && i < iMaxError; i++) {
                sb.append("\r\n");
                sb.append("- " + (String) lErrors.get(i));
            }
        }
		//Convertimos con los parametros a posicionales
		String key = "ExForErrors";
		Object[] arguments ={sb.toString()};
		String message = MessageFormat.format(bundle.getString(key),arguments);

		Log.getInstance().error(message);
		throw new CenBusinessRuleException(-100, key, message);
	}

	
    private static List processRows (Workbook wb, Sheet sheet, ResourceBundle bundle) throws CenBusinessRuleException {

        // declarations
        boolean boExistRow = true;
        // Reading starts at row index 1, so row 0 is never examined. It stops at the first absent
        // row or the first row with a blank column G.
        int iRow = 1;
        Row row = null;
        Cell cell = null;
        List lResult = null;

        // process rows
        while(boExistRow) {
        	// read row
            row = sheet.getRow(iRow);

            //Si existe la fila se lee
            if (row != null) {

                //Celda pestañas
                cell = row.getCell(6);

                //Si existe la celda y no es nula, se lee su valor
                if (cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK) {

                	// Column G must read "3" for the row to be processed. A numeric 3.0 also
                	// matches because getValueCell truncates numbers. When several rows match, the
                	// last one overwrites the earlier results.
                	if (getValueCell(cell).equals("3")) {
	                    lResult = processTypeReturn(wb, row, bundle);
                	} 
	                	
                } else {
                    //Se evalua el resultado
                	boExistRow = false;
                }
            } else {
            	//Se evalua el resultado
            	boExistRow = false;
            }

            iRow++;
        }

        return lResult;
	
    }



	  /**
	    * Formateamos la celda un formato dado
	    * @return
	    */
     public static String formatValue(String sFormat, Object sValue) {
          // declarations
          String formattedValue = null;
    	  // process this value
          if (sFormat != null && sValue != null) {
              if (sFormat == null) {
            	  formattedValue = sValue.toString();	
              } else {
	        	  // This returns null if either argument is null or if formatting throws. The
	        	  // warning below is the only trace of a bad pattern.
	        	  try {
	        		  // check for number
	        		  if (sValue instanceof Long || sValue instanceof Double) {
		        		  // Separators are fixed to ',' for grouping and '.' for decimals,
		        		  // whatever the default locale. For example, the pattern "#,##0.00" on
		        		  // 1234.5 gives "1,234.50". Only Long and Double take this path; an
		        		  // Integer falls through to toString.
		        		  DecimalFormat numberFormatter = new DecimalFormat(sFormat);
		        		  // Create a DecimalFormatSymbols object for the pattern
		        		  DecimalFormatSymbols symbols = numberFormatter.getDecimalFormatSymbols();
		        		  symbols.setGroupingSeparator(',');
		        		  symbols.setDecimalSeparator('.');
		        		  numberFormatter.setDecimalFormatSymbols(symbols);
		        		  formattedValue = numberFormatter.format(sValue);
	        		  // check for date
		        	  } else if (sValue instanceof Date || sValue instanceof java.sql.Date || sValue instanceof Timestamp){
		        		  DateFormat dateFormatter = new SimpleDateFormat(sFormat);
		        		  formattedValue = dateFormatter.format(sValue);
		        	  // other value
		        	  } else {
		        		  // can't process this, just ignore
		        		  formattedValue = sValue.toString();
		        	  }
	        	  } catch (Exception e) {
	        		  Log.getInstance().warning(CenBdiLogMonitor.standardMessage("Error formatting value " + sValue + " of type " + sValue.getClass() + " with format " + sFormat, e));
	        	  }
              }
          }
          //devolvemos el valor formateado si sFormat es diferente de nulo
          return formattedValue;
    }    
     
	    
	    /**
	     * Regresa el valor de la celda, como String
	     * 
	     * @param cell
	     * @return
	     */
	    private static String getValueCell(Cell cell) {
	        // declarations
	        String stValue = null;
	        // process
	        if (cell != null) {
	            // Numbers are truncated toward zero, so 3.9 reads as "3". Booleans become "1" or
	            // "0". Blank and error cells give null.
	            switch (cell.getCellType()) {
	            	case Cell.CELL_TYPE_NUMERIC:
	            		stValue = Long.toString(new Double(cell.getNumericCellValue()).longValue());
	            		break;
	            	case Cell.CELL_TYPE_STRING:
	            		stValue = cell.getStringCellValue();
	            		break;
	            	case Cell.CELL_TYPE_FORMULA:
	            		stValue = cell.getStringCellValue();
	            		break;
	            	case Cell.CELL_TYPE_BOOLEAN:
	            		if (cell.getBooleanCellValue())
	            			stValue = "1";
	            		else
	            			stValue = "0";
	            		break;
	            }
	        }
	        // return
	        return stValue;
	    }    
	    
	    
	    /**
	     * Regresa el valor de la celda, en su tipo original : Long, Double, String o null, segun el tipo de celda.
	     * 
	     * @param cell
	     * @param sType
	     * @return
	     */
	    private static Object getValueCellByType(Cell cell, String sType) {
	        // declarations
	        Object ob = null;
	        double pType = -1;

	        // process
	        if (cell != null) {
				try {
					// pType stays -1 unless sType is a whole number, so only the numeric codes 1,
					// 2 and 3 reach their branches below.
					pType = Long.valueOf(sType).longValue();
				} catch (Exception e) {
				}

	            try {

	                // Branch order is N, ND, 2, D, DT or 3, C or 1, then COLn. An unknown type
	                // returns null. Any exception, including one from a null sType, is logged and
	                // also returns null.
	                if (sType.equals(NUMBER)) {
	                    ob = getValueCellNumber(cell);
	                } else if (sType.equals(DECIMAL)) {
	                    ob = getValueCellDecimal(cell);
	                } else if (pType == 2) {
	                    ob = getValueCellNumberOrDecimal(cell);
	                } else if (sType.equals(DATE)) {
	                    ob = getValueCellDate(cell);
	                } else if (sType.equals(DATETIME) || pType == 3) {
	                    ob = getValueCellDateTime(cell);
	                } else if (sType.equals(STRING) || pType == 1) {
	                    ob = getValueCellString(cell);
	                } else if (checkDynamicType(sType)) {
	                	// COLn takes the type from column n, counted from 1, of the same row. With
	                	// "COL5" the type is read from column E, and if that cell holds "ND" this
	                	// cell is read as a Double.
	                	String sDynamicType = getValueCellAsString(cell.getRow().getCell(getColumnOfDynamicType(sType) - 1));
	                	// check type (does not allow dynamic...)
	                	if (checkType(sDynamicType, null, false)) {
		                    ob = getValueCellByType(cell, sDynamicType);
	                    } else {
		            		// use string as default
		                	ob = getValueCellByType(cell, STRING);
	                    }
		            }
	            } catch (Exception e) {
	            	Log.getInstance().warning(CenBdiLogMonitor.standardMessage("Error getting value " + toStringCell(cell), e));
	            }
	        }
	        // return value
	        return ob;
	    }


	    /**
	     * Regresa el valor de la celda, como Long.
	     * 
	     * @param cell
	     * @return el Long de la celda o si no es posible: nulo
	     */
	    private static Long getValueCellNumber(Cell cell) {
	        // declarations
	        Long lo = null;
	        // process
	        switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC :
                    // The cast truncates, so 12.7 becomes 12. A string that is not a whole number
                    // throws, and getValueCellByType logs it and returns null.
                    lo = new Long((long) cell.getNumericCellValue());
                    break;
                case Cell.CELL_TYPE_STRING :
                    lo = new Long((String) cell.getStringCellValue());
                    break;
                case Cell.CELL_TYPE_FORMULA :
                    try {
                        // getNumericCellValue throws when the formula's cached result is not
                        // numeric. The cached string is then parsed instead, and an empty one
                        // leaves null.
                        lo =  new Long((long) cell.getNumericCellValue());
					} catch (Exception ex) {
						// in case there is no numeric value within the formula result
    	                if (cell.getStringCellValue() != null && !cell.getStringCellValue().equals("")) {
    	                	lo = new Long(cell.getStringCellValue());
    	                }
	                }
                    break;
	            case Cell.CELL_TYPE_BOOLEAN :
	                if (cell.getBooleanCellValue())
	                	lo = new Long(1L);
	                else
	                	lo = new Long(0L);
	                break;
	        	default : 
	        				lo = null;
	        			break;
	            }
	        // return
	        return lo;
	    }

	    
	    /**
	     * Regresa el valor de la celda como Double. Si no es posible, regresa nulo
	     * 
	     * @param cell
	     * @return
	     */
	    private static Double getValueCellDecimal(Cell cell) {
	        // declarations
	        Double db = null;
	        // process
	        switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC :
                    db = new Double(cell.getNumericCellValue());
                    break;
                case Cell.CELL_TYPE_STRING :
                    db = new Double((String) cell.getStringCellValue());
                    break;
                case Cell.CELL_TYPE_FORMULA :
                    try {
                        db =  new Double(cell.getNumericCellValue());
					} catch (Exception ex) {
						// in case there is no numeric value within the formula result
    	                if (cell.getStringCellValue() != null && !cell.getStringCellValue().equals("")) {
    	                	db = new Double(cell.getStringCellValue());
    	                }
	                }
                	break;
	            case Cell.CELL_TYPE_BOOLEAN :
	                if (cell.getBooleanCellValue())
	                	db = new Double(1);
	                else
	                	db = new Double(0);
	                break;
	        	default : 
	        				db = null;
	        			break;
        		}
	        // return
	        return db;
	    }
	    

		private static Object getValueCellNumberOrDecimal(Cell cell) {
	        // declarations
	        Object db = null;
	        // process
	        switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC :
                    db = new Double(cell.getNumericCellValue());
                    break;
                case Cell.CELL_TYPE_STRING :
                    db = new Double((String) cell.getStringCellValue());
                    break;
                case Cell.CELL_TYPE_FORMULA :
                    try {
                        db =  new Double(cell.getNumericCellValue());
					} catch (Exception ex) {
						// in case there is no numeric value within the formula result
    	                if (cell.getStringCellValue() != null && !cell.getStringCellValue().equals("")) {
    	                	db = new Double(cell.getStringCellValue());
    	                }
	                }
                	break;
	            case Cell.CELL_TYPE_BOOLEAN :
	                if (cell.getBooleanCellValue())
	                	db = new Double(1);
	                else
	                	db = new Double(0);
	                break;
	        	default : 
	        				db = null;
	        			break;
        		}
	        // convert to Long if this is a double without decimals
	        if (db != null && ((Double)db).longValue() == ((Double)db).doubleValue()) {
	        	db = new Long(((Double)db).longValue());
	        }
	        // return
	        return db;
	    }
	    


	    /**
	     * Regresa el valor de la celda como una cadena. If it is
	     * a numeric value without decimal part it returns a string with no decimals.
	     * 
	     * @param cell
	     * @return
	     */
	    private static String getValueCellString(Cell cell) {
	        // declarations
	        String st = null;
	        // process
	        if (cell != null) {
	        	st = getValueCellString(cell, cell.getCellType());
	        }
	        // return
	        return st;
	    }	    

	    
	    /**
	     * Regresa el valor de la celda como un java.sql.Date 
	     * 
	     * @param cell
	     * @return
	     */
	    private static java.sql.Date getValueCellDate(Cell cell) {
	        // declarations
	        java.sql.Date dt = null;
	        // process
	        switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC :
                	// The numeric value is read as an Excel date serial number.
                	dt = new java.sql.Date(cell.getDateCellValue().getTime());
                    break;
                case Cell.CELL_TYPE_STRING :
                	Date dtAux = null;
                	// Text must follow dd/MM/yyyy. A null result from convertStringToDate gives
                	// null.
                	dtAux = CenBdiDateFunctionsHelper.convertStringToDate((String) cell.getStringCellValue(), DATE_PATTERN);
                	if(dtAux != null) {
                		dt = new java.sql.Date(dtAux.getTime());
                	} else
                		dt = null;
                    break;
                case Cell.CELL_TYPE_FORMULA :
                	dt = new java.sql.Date(cell.getDateCellValue().getTime());
                	break;
	            case Cell.CELL_TYPE_BOOLEAN : 
	            			dt = null;
	            		break;
	        	default : 
	        				dt = null;
	        			break;
        		}
	        // return
	        return dt;
	    }	    	    

	    
	    /**
	     * Regresa el valor de la celda como un Timestamp 
	     * 
	     * @param cell
	     * @return
	     */
	    private static Timestamp getValueCellDateTime(Cell cell) {
	        // declarations
	    	Timestamp ts = null;
	        // process
	        switch (cell.getCellType()) {
                case Cell.CELL_TYPE_NUMERIC :
                	ts = new Timestamp(cell.getDateCellValue().getTime());
                    break;
                case Cell.CELL_TYPE_STRING :
                {
                	Date dtAux = null;
                	// Text must include the time, following dd/MM/yyyy HH:mm:ss. Date-only text is
                	// not tried against DATE_PATTERN here.
                	dtAux = CenBdiDateFunctionsHelper.convertStringToDate((String) cell.getStringCellValue(), DATETIME_PATTERN);
                	if(dtAux != null) {
                		ts = new Timestamp(dtAux.getTime());
                	} else
                		ts = null;
                    break;
                }
                case Cell.CELL_TYPE_FORMULA :
                    try {
                        // This works like the numeric case. A formula whose cached result is text
                        // is parsed with the datetime pattern instead.
                        ts = new Timestamp(cell.getDateCellValue().getTime());
					} catch (Exception ex) {
						// in case there is no date value within the formula result
						// evaluate string value
						if (cell.getStringCellValue() != null && !cell.getStringCellValue().equals("")) {
		                	Date dtAux = null;
		                	dtAux = CenBdiDateFunctionsHelper.convertStringToDate(cell.getStringCellValue(), DATETIME_PATTERN);
		                	if(dtAux != null) {
		                		ts = new Timestamp(dtAux.getTime());
		                	} else
		                		ts = null;
		                }
	                }
                	break;
	            case Cell.CELL_TYPE_BOOLEAN : 
	            			ts = null;
	            		break;
	        	default : 
	        				ts = null;
	        			break;
        		}
	        // return
	        return ts;
	    }

	    
	    /**
	     * Gets the string value of the cell according to the given cell type.
	     * 
     	 * @param cell
     	 * @param cellType
     	 **/
	    private static String getValueCellString(Cell cell, int cellType) {
	        // declarations
	    	String st = null;
	    	double number = -1;
	        switch (cellType) {
                case Cell.CELL_TYPE_NUMERIC :
                	number = cell.getNumericCellValue();
                	// A whole number loses its decimals, so 7.0 gives "7" while 7.5 gives "7.5".
                	if((long) number == number) { 
                		// truncate if there is no decimal part
                		st = Long.toString((long) number);
                	} else {
                		// otherwise, keep the decimal value
	                    st = Double.toString(cell.getNumericCellValue());
	                }
                    break;
                case Cell.CELL_TYPE_STRING :
                	st = cell.getStringCellValue();
                    break;
                case Cell.CELL_TYPE_FORMULA :
                	// Formula cells are read through their cached result type. Nothing is
                	// evaluated here, so the value is whatever the workbook last stored.
                	st = getValueCellString(cell, cell.getCachedFormulaResultType());
                	break;
	            case Cell.CELL_TYPE_BOOLEAN : 
                    st = cell.getBooleanCellValue() ? "1" : "0";
	            	break;
	        	default : 
	        				st = null;
	        			break;
        	}
    		
	        // return
	        return st;
	    }
	    
   
	    /**
	     * This tries text first, then a date-formatted number through DateConverse, then a whole
	     * number, then a decimal. Each attempt's exception is ignored, and null is returned if all
	     * of them fail.
	     */
	    private static String getValueCellAsString(Cell cell) {
	    	String string = null;
	    	double number = -1;
	    	// evaluate as string
	    	if(string == null) {
	    		try {
	    			string = cell.getStringCellValue();
				} catch (Exception e) {}
	    	}
	    	
	    	// try to evaluate as date
        	try {
        		if (string == null && DateUtil.isCellDateFormatted(cell)) {
        			string = DateConverse.dateToString_yyyy_MM_dd_HHmmss(cell.getDateCellValue());
        		}
			} catch (Exception e) {}
        	
        	// try to evaluate as long
	    	if (string == null) {
	    		try {
	    			number = cell.getNumericCellValue();
                	if((long) number == number) { //check if the number has no decimals 
                		string = String.valueOf((long)number);
	    			}
				} catch(Exception e){}
	    	}
	    	
	    	// try to evaluate as double
	    	if (string == null) {
	    		try {
	    			number = cell.getNumericCellValue();
	    			string = String.valueOf(number);
				} catch(Exception e){}
	    	}
            // return value
	    	return string; 
	    }     
	    
	    
	    /**
	     * Process the row which has the type of the return.
	     * 
	     * @param wb
	     * @param row
	     * @param bundle
	     * @return
	     * @throws CenBusinessRuleException
	     */
	    private static List processTypeReturn(Workbook wb, Row row, ResourceBundle bundle) throws CenBusinessRuleException {
	    	
	        // declarations
	    	Sheet sheet = null;
			List lstReturn = null;
			int iRow = -1;
			int iCol = -1;
			// Column H holds the name of the index sheet. Columns K and L below hold its header
			// row and first column.
			String stNameSheet = getValueCell(row.getCell(7));
			// Se lee el nombre de la hoja, si ese valor viene informado
			if (stNameSheet != null && !stNameSheet.equals("")) {
				sheet = wb.getSheet(stNameSheet);
			}
			// Se lee la fila, si ese valor viene informado
			String stRow = getValueCell(row.getCell(10));
			if (stRow != null && !stRow.equals("")) {
				// Row and column are 1-based in the configuration sheet, so row 4 and column 2
				// give indexes 3 and 1. A value that is not an integer raises
				// NumberFormatException, not a business error.
				iRow = Integer.parseInt(stRow) - 1;
			}

			// Se lee la columna, si ese valor viene informado
			String stCol = getValueCell(row.getCell(11));
			if (stCol != null && !stCol.equals("")) {
				iCol = Integer.parseInt(stCol) - 1;
			}

			//Si no encontramos la hoja dentro del documento se devuelven errores
			if (sheet != null && iRow >= 0 && iCol >= 0) {
				lstReturn = processFirstSheet(wb, sheet, iRow, iCol, bundle);
			} else {
				throwError(EXFORHOJACONFTIPO, bundle);
			}

			return lstReturn;
	    }	    

	    
	    /**
	     * Evaluate the first sheet (aux)
	     * 
	     * @param wb
	     * @param sheet
	     * @param iRow
	     * @param iCol
	     * @param bundle
	     * @return
	     * @throws CenBusinessRuleException
	     */
		private static List processFirstSheet(Workbook wb, Sheet sheet, int iRow, int iCol, ResourceBundle bundle) throws CenBusinessRuleException {

			// declarations
			Row row = null;
			//cabecera estatica
			List lstCols=null;

			//listado de cols de datos
			List lstAll=null;

			//listado de todos los datos
			lstCols = new ArrayList();
			lstAll = new ArrayList();

			// Se lee la fila definida en la pagina auxiliar y se pos iCol 
			row = sheet.getRow(iRow);

			// if the rows is null, we can skip it
			if (row != null) {

				//Se obtiene cabecera estatitca de la hoja auxiliar
				getStaticHeaderCols(row, iCol, lstCols, bundle);

				//cabecera variable hoja auxiliar
				getVariablesHeaderCols(row, iCol, lstCols);

				//comprobar valores primera hoja auxiliar
				checkHeaderCols(lstCols, lstAll, bundle);
				
				// This must run after checkHeaderCols. It reads the types list from lstAll index 1
				// and appends the data rows at index 3.
				getDataFirstSheet(wb, sheet, iRow, iCol, lstCols, lstAll, bundle);
			}
			
			return lstAll;
		}

		
		/**
		 * Get all the data with the fist sheet auxiliar (SN)
		 * 
		 * @param wb
		 * @param sheet
		 * @param iRow
		 * @param iCol
		 * @param lstCols
		 * @param lstAll
		 * @param bundle
		 * @throws CenBusinessRuleException
		 */
		private static void getDataFirstSheet(Workbook wb, Sheet sheet, int iRow, int iCol, List lstCols, List lstAll, ResourceBundle bundle) throws CenBusinessRuleException {
			//bandera para leer suma de elementos de cada fila
			boolean boExist = true;
			Row row = null;
			Cell cell = null;
			int columns = 0;
			// This starts at 2 because row iRow + 1 is read before the loop, and each pass then
			// reads row iRow + contador.
			int contador = 2;
			// datos primer paso
			String stSheet = null;
			String stRowIni = null;
			String stRowEnd = null;
			List lstSubCols = null;
			List lstData = null;
			List lstTotalData = null;
			Sheet dataSheet =null;


			//numero de columnas que hay en la fila de configuracion
			columns = lstCols.size();

			// Se lee la fila desde iRow + 1, porque en la linea iRow se mete la cabecera
			row = sheet.getRow(iRow + 1);

			// exist data
			boExist = checkRow(row, iCol, columns);

			lstTotalData = new ArrayList();
			//Mientras que exista, se lee el resto del documento
			while (boExist) {
				// columns counts the three static cells plus one per variable column. So columns -
				// 3 column numbers are read per row, one for each entry of the types list.
				lstSubCols = new ArrayList(columns - 3);
				// first step
				cell = row.getCell(iCol);
				stSheet = getValueCell(cell);

				cell = row.getCell(iCol + 1);
				stRowIni = getValueCell(cell);

				cell = row.getCell(iCol + 2);
				stRowEnd = getValueCell(cell);

				//Datos desde la cuarta columna
				for ( int i = 3; i < columns; i++) {
					cell = row.getCell(iCol + i);
					lstSubCols.add(getValueCell(cell));
				}

				//evaluacion primeros datos segunda iteracion
				dataSheet = checkFirstValues(wb, stSheet, stRowIni, stRowEnd, lstSubCols, bundle);

				//Procesamos segunda hoja indice auxiliar
				lstData = processSecondSheet(dataSheet, stRowIni, stRowEnd, lstSubCols, (List)lstAll.get(1));

				//Siguiente fila
				row = sheet.getRow(iRow + contador);

				//Siguiente fila y si no existe devolvemos false
				boExist = checkRow(row, iCol, columns);

				// Rows from every index row are concatenated in the order the index rows appear.
				lstTotalData.addAll(lstData);
				contador++;
			}

			// This is appended as index 3 of lstAll, after the names, types and formats that
			// checkHeaderCols added. Result reads the values from that position.
			lstAll.add(lstTotalData);
			
			
		}
		
		
		/**
		 * Check the first calues of the the data.
		 * 
		 * @param wb
		 * @param stSheet
		 * @param stRowIni
		 * @param stRowEnd
		 * @param lstSubCols
		 * @param bundle
		 * @return
		 * @throws CenBusinessRuleException
		 */
		private static Sheet checkFirstValues(Workbook wb,
											  String stSheet,
											  String stRowIni,
											  String stRowEnd,
											  List lstSubCols,
											  ResourceBundle bundle)
												throws CenBusinessRuleException
		{
			// The sheet name and start row are required; the end row is optional. The row numbers
			// are only parsed to confirm they are integers, and a non-integer throws
			// NumberFormatException. Every column number in lstSubCols must be non-empty.
			Sheet sheet = null;
			
			//Reading the second sheet name
			if(stSheet != null && !stSheet.equals("")) {
				//Checking second sheet
				sheet = wb.getSheet(stSheet);
				if(sheet == null) {
					throwError(EXFORHOJAAUXDATOSHOJA2, bundle);
				}
			} else {
				//Send DE error if value is null or equals empty string.
				throwError(EXFORHOJAAUXDATOSHOJA1, bundle);
			}

			//checking init row number
			if(stRowIni != null && !stRowIni.equals("")) {
				//checking init row is number
				Integer.parseInt(stRowIni);
			} else {
				//Send DE error if value is null or equals empty string.
				throwError(EXFORHOJAAUXDATOSFILAI, bundle);
			}

			//checking end row number
			if(stRowEnd != null && !stRowEnd.equals("")) {
				//cheking end row is number and nop null
				Integer.parseInt(stRowEnd);
			} else {
				// end row is optional
			}

			//checking sub columns
			if(lstSubCols.isEmpty()) {
				//Send an error
				throwError(EXFORHOJAAUXDATOSSUBCOL1, bundle);
			} else {
				//checking data columns not null or empty
				for (int i = 0; i < lstSubCols.size(); i++) {
					if( (lstSubCols.get(i) == null) || (lstSubCols.get(i).equals(""))) {
						//Send an Error
						throwError(EXFORHOJAAUXDATOSSUBCOL2, bundle);
					}
				}
			}

			return sheet;
		}
		
		
		/**
		 * Devemos tener en cuenta el formato de la celda.
		 * Si no lo tenemos por defecto sera cadena
		 * 
		 * @param lstCols
		 * @param lstTotalData
		 * @param bundle
		 * @throws CenBusinessRuleException
		 */
		private static void checkHeaderCols(List lstCols, List lstTotalData, ResourceBundle bundle) throws CenBusinessRuleException {
		
			String sCol = null;
			String sType = null;
			String sFormat = null;
			String[] stAux = null;
			List lstColumn = null;
			List lstTypes = null;
			List lstFormats = null;
			lstColumn = new ArrayList();
			lstTypes = new ArrayList();
			lstFormats = new ArrayList();

			// Index 0 to 2 hold the static labels, so they are skipped. Each variable spec is
			// "name;type;format": "Importe;ND;#,##0.00" gives name Importe, type ND and format
			// #,##0.00. A missing type defaults to C and a missing format to an empty string.
			for (int i = 3; i < lstCols.size(); i++) {
		
				//Espaciamos los datos por los puntos y comas
				stAux = ((String)lstCols.get(i)).split(";");
		
				sCol ="";
				sType = STRING;
				sFormat = "";
		
				// split drops trailing empty strings, so only a spec made of separators alone,
				// such as ";", gives length 0.
				if (stAux.length == 0) {
					Log.getInstance().error("CABECERA MAL DEFINIDA");
					//Send debug error
					throwError(EXFORHOJAAUXCABECERAD, bundle);
				}
				if (stAux.length >= 1) {
					sCol = stAux[0];
				}
				if (stAux.length >= 2) {
					sType = stAux[1];
				}
				if (stAux.length >= 3) {
					sFormat = stAux[2];
				}

				//Si no esta bien definido el tipo se mostrar un error
				checkType(sType, bundle, true);
				
				lstColumn.add(sCol);
				lstTypes.add(sType);
				lstFormats.add(sFormat);
			}
		
			// These are added in this order so that names, types and formats sit at indexes 0, 1
			// and 2 of the result.
			lstTotalData.add(lstColumn);
			lstTotalData.add(lstTypes);
			lstTotalData.add(lstFormats);
		
		}

		
		/**
		 * Check if the type is valid
		 * 
		 * @param sType
		 * @param bundle
		 * @param bAllowDynamic 
		 * @return 
		 * @throws CenBusinessRuleException
		 */
		private static boolean checkType(String sType, ResourceBundle bundle, boolean bAllowDynamic) throws CenBusinessRuleException {
			// declarations
			boolean bValid = false;
		
			try {
	            if (sType != null && !sType.equals("")) {
					//Validacion tipos estaticos
					if (sType.equals(NUMBER) || sType.equals(DECIMAL) || sType.equals(STRING) || sType.equals(DATE) || sType.equals(DATETIME) 
							|| checkParamType(sType)) {
						bValid = true;
						//Validacion tipos dinamicos solo si esta permitido
					} else if (bAllowDynamic && checkDynamicType(sType)) {
						bValid = true;
					}
				}
			} catch (Exception e) {
			}
			// check if valid
			if (!bValid) { 
				// With a null bundle an invalid type only returns false. getValueCellByType relies
				// on that to test a type read from a row without throwing.
				Log.getInstance().error("NO ES UN TIPO VÁLIDO: " + sType);
				//Send de error mensage
				if (bundle != null) {
					throwError(EXFORHOJADATAINVALIDTYPE, bundle);
				}
			}
			// return
			return bValid;
		}	    
		

		/**
		 * Check if the type is a valid parametric type
		 * 
		 * @param sType
		 * @return 
		 */
		private static boolean checkParamType(String sType) {
			// declarations
			boolean bValid = false;

			// check
			try {
				// This accepts the whole numbers 1, 2 and 3. Anything that does not parse as a
				// long is not a parametric type.
				bValid = 
					Long.valueOf(sType).longValue() == 2
					|| Long.valueOf(sType).longValue() == 1
					|| Long.valueOf(sType).longValue() == 3;
			} catch (Exception e) {
			}

			// return
			return bValid;
		}	  	    
	    
		
		/**
		 * Check if the type is a dynamic type (COL followed by a column number)
		 * 
		 * @param sType
		 * @return
		 */
		private static boolean checkDynamicType(String sType) {
			// declarations
			boolean bValid = false;
			String[] sAux = null;

			try {
				if (sType != null && !sType.equals("")) {
					// "COL5" splits to "" and "5", so exactly one COL followed by digits is
					// required. The text before COL is not examined.
					sAux = sType.split("COL");
					bValid = 
						sAux.length == 2
						// check if it is a number
						&& String_helper.isNumeric(sAux[1])
						// check if it is an index
						&& Long.valueOf(sAux[1]) >= 0;
				}
			} catch (Exception e) {}
			// return
			return bValid;
		}	    

		
		private static int getColumnOfDynamicType(String sType) {
			// This returns the 1-based column number; callers subtract 1.
			return Integer.parseInt(sType.split("COL")[1]);
		}
		
		
		/**
		 * Comprobamos si existe la fila (suma)
		 * 
		 * @param row
		 * @param iCol
		 * @param columns
		 * @return
		 */
		private static boolean checkRow(Row row, int iCol, int columns) {
		
			boolean boExist = false;
			Cell cell = null;
		
			//Si la fila existe
			if (row != null) {
				// A row counts as present if any cell from iCol to iCol + columns - 1 is
				// non-blank.
				for (int i = 0; i < columns && !boExist;i++) {
					// Obtenemos la celda
					cell = row.getCell(iCol + i);
		
					if (cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK) {
						boExist = true;
					}
				}
			}
		
			return boExist;
		}	    
		
		
		/**
		 * Comprobamos si existe la fila (lista)
		 * 
		 * @param row
		 * @param lSubCols
		 * @return
		 */
		private static boolean checkRow(Row row, List lSubCols) {
		
			boolean boExist = false;
			Cell cell = null;
			int iCol = 0;
		
			//Si la fila existe
			if (row != null) {
				// search
				for (int i = 0; i < lSubCols.size() && !boExist;i++) {
					// Obtenemos la celda (las columnas estan numeradas desde 1)
					iCol = Integer.parseInt((String) lSubCols.get(i)) - 1;
					cell = row.getCell(iCol);
					// check value
					if (cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK) {
						boExist = true;
					}
				}
			}
		
			return boExist;
		}
			
		
		/**
		 * Get the static header cols
		 * 
		 * @param row
		 * @param iCol
		 * @param lstStaCols
		 * @param bundle
		 * @throws CenBusinessRuleException
		 */
		private static void getStaticHeaderCols(Row row, int iCol, List lstStaCols, ResourceBundle bundle) throws CenBusinessRuleException {
	        
	        // declarations
			Cell cellSheet = null;
			Cell cellRowIni = null;
			Cell cellRowEnd = null;

			// Se leen las celdas H, FI, FF desde ICol
			String stColName = null;

			// The labels must be exactly HOJA, FILA_INICIO and FILA_FIN, in that order, starting
			// at iCol. Each mismatch or blank cell throws its own error key.
			cellSheet = row.getCell(iCol);
			cellRowIni = row.getCell(iCol + 1);
			cellRowEnd = row.getCell(iCol + 2);
			
			// Miramos si existe la celda y no esta vacia y evaluamos el valor
			if (cellSheet != null && cellSheet.getCellType() != Cell.CELL_TYPE_BLANK) {
				//Obtenemos el valor de la celda
				stColName = getValueCell(cellSheet);

				//Se igualan a las constantes correspondientes
				if (stColName.equals(HOJA)) {
					lstStaCols.add(stColName);
				} else {
					//El nombre de la celda, no es como se queria
					throwError(EXFORHOJAAUXCABECERAH, bundle);
				}
			} else {
				throwError(EXFORHOJAAUXCABECERAH, bundle);
			}

			if (cellRowIni != null && cellRowIni.getCellType() != Cell.CELL_TYPE_BLANK) {
				//Obtenemos el valor de la celda
				stColName = getValueCell(cellRowIni);

				//Se igualan a las constantes correspondientes
				if (stColName.equals(FILA_INICIO)) {
					lstStaCols.add(stColName);
				} else {
					//El nombre de la celda, no es como se queria
					throwError(EXFORHOJAAUXCABECERAFI, bundle);
				}
			} else {
				throwError(EXFORHOJAAUXCABECERAFI, bundle);
			}

			if (cellRowEnd != null && cellRowEnd.getCellType() != Cell.CELL_TYPE_BLANK) {
				//Obtenemos el valor de la celda
				stColName = getValueCell(cellRowEnd);

				//Se igualan a las constantes correspondientes
				if (stColName.equals(FILA_FIN)) {
					lstStaCols.add(stColName);
				} else {
					//El nombre de la celda, no es como se queria
					throwError(EXFORHOJAAUXCABECERAFF, bundle);
				}
			} else {
				throwError(EXFORHOJAAUXCABECERAFF, bundle);
			}

		}

		
		/**
		 * Get the header category of the auxiliar sheet
		 * 
		 * @param row
		 * @param iCol
		 * @param lVarCols
		 */
		private static void getVariablesHeaderCols(Row row, int iCol, List lVarCols) {
			// declarations
			Cell cell = null;
			// Reading starts at the fourth cell from iCol and stops at the first absent or blank
			// cell, so a gap in the header ends the column list.
			boolean boExist = true;

			//Si la fila existe
			if (row != null) {
				// exist
				Log.getInstance().trace("Estructura a Leer: ");
				// process
				for (int i = 0; boExist; i++) {
					// Obtenemos la celda
					cell = row.getCell(iCol + i + 3);
					// exist
					if (cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK) {
						lVarCols.add(getValueCell(cell));
					} else {
						// no more values
						boExist = false;
					}
				}
				//Trace header values
				Log.getInstance().trace(lVarCols.toString());
			}
		}

		
		/**
		 * Procesamos la segunda hoja
		 * 
		 * @param sheet
		 * @param stRowIni
		 * @param stRowEnd
		 * @param lSubCols
		 * @param lHeaders
		 * @return
		 */
		private static List processSecondSheet(Sheet sheet, String stRowIni, String stRowEnd, List lSubCols, List lHeaders) {

			// declarations
			boolean boExistRow = true;
	        boolean bStopAtFistEmptyLine = false;
	        boolean bAllEmpty = true;
			List lstRowsData = null;
			List lstData = null;
			Cell cell = null;
			String stCol = null;
			Row row = null;
			Object cellValue = null;
			// rows
			int iIni = 0;
			int iEnd = 0;
			// configuration
	        bStopAtFistEmptyLine = "1".equals(CenBdiShared.getCteValueWithOutException("BDM_ExcelCalcStopAtFistEmptyLine"));

	        // initialize
			lstData = new ArrayList();

	        // get the next line
			iIni = Integer.parseInt(stRowIni) - 1;
			// The end row is 1-based like the start row. When it is absent, iEnd stays 0 and the
			// limit test below never fires. An end row of 1 also gives 0, so it also means no
			// limit.
			if (stRowEnd != null) {
				iEnd = Integer.parseInt(stRowEnd) - 1;
			}
			row = sheet.getRow(iIni);

			// check if exist
			boExistRow = checkRow(row, lSubCols);
			
			for (int i = iIni; boExistRow; i++) {

				// Miramos si existe la celda y no esta vacia y evaluamos el valor
				lstRowsData = new ArrayList(lSubCols.size());
	            bAllEmpty = true;
				
				for ( int j = 0; j < lSubCols.size(); j++) {
					stCol = (String) lSubCols.get(j);
					cell = row.getCell(Integer.parseInt(stCol) - 1);
					// lHeaders is the types list. Entry j of lSubCols lines up with entry j of the
					// types, so both lists have the same length.
					cellValue = getValueCellByType(cell, (String) lHeaders.get(j));

	                // save empty flag
	                bAllEmpty = bAllEmpty && isEmptyCellValue(cellValue);

					lstRowsData.add(cellValue);
				}

	            // check for configuration which specifies processing should stop at first empty line
	            if (bStopAtFistEmptyLine && bAllEmpty) {
					boExistRow = false;
	                Log.getInstance().detail("First empty line found " + (i+1) + ". Stop processing results.");

				} else {
						lstData.add(lstRowsData);

						//Siguiente fila
						row = sheet.getRow(i + 1);
		
						//Si la fila no existe
						boExistRow = checkRow(row, lSubCols);
						
						// This test runs after the row is stored, so the end row itself is
						// included. For example, start 5 and end 10 read indexes 4 to 9, which is
						// at most six rows. It can end sooner at the first row whose listed
						// columns are all blank.
						if (iEnd > 0 && i >= iEnd) {
							boExistRow = false;
						}
				}
			}
			
			// return result
			return lstData;
		}
		
		
		
		/**
		 * Check wheater the value is empty
		 * 
		 * @param cellValue
		 * 
		 * @return empty flag
		 */
		private static boolean isEmptyCellValue(Object cellValue) {
	        // Only null and the empty string count as empty, so a numeric zero is a value.
	        boolean bIsEmpty = false;
	        if (cellValue == null) {
	        	bIsEmpty = true;
	        } else if (cellValue instanceof String && "".equals(cellValue)) {
	        	bIsEmpty = true;
	        } 
	        // return
	        return bIsEmpty;
		}
		
		
		private static String toStringCell(Cell cell) {
			// return
			return cell.getSheet().getSheetName() + "[" + cell.getRowIndex() + "," + cell.getColumnIndex() + "]";
		}
		
		
		
		/**
		 * Encapsulation of the confugration parameter.
		 * 
		 */
		public static class Options {
			
			boolean boDebug = false;
			
			/**
			 * This is read when Options is created. The debug dump needs both boDebug and a
			 * non-null path.
			 */
			String szTmpDebugPath = CenBdiShared.getCteValueWithOutException("BDM_ExcelCalcTmpDebugPath");
			
			public boolean getDebug() {
				return boDebug;
			}
			public void setDebug(boolean boDebug) {
				this.boDebug = boDebug;
			}
			public String getTmpDebugPath() {
				return szTmpDebugPath;
			}
			public void setTmpDebugPath(String szTmpDebugPath) {
				this.szTmpDebugPath = szTmpDebugPath;
			}
			
		}

		
		/**
		 * Encapsulation of the result!
		 * 
		 * - column names
		 * - column types
		 * - column formats
		 * - data
		 * 
		 */
		public static class Result {
			List<String> lstColumnNames = null;
			List<String> lstColumnTypes = null;
			List<String> lstColumnFormats = null;
			List<List<Object>> lstValues = null;
			
			/**
			 * lstResult must hold names, types, formats and rows at indexes 0 to 3, as built by
			 * checkHeaderCols and getDataFirstSheet. Each row holds one value per column, typed by
			 * the matching entry of the types list.
			 */
			Result(List lstResult) {
				// initialize
				this.lstColumnNames = (List) lstResult.get(0);
				this.lstColumnTypes = (List) lstResult.get(1);
				this.lstColumnFormats = (List) lstResult.get(2);
				this.lstValues = (List) lstResult.get(3);
			}

			public List<String> getColumnNames() {
				return lstColumnNames;
			}

			public List<String> getColumnTypes() {
				return lstColumnTypes;
			}

			public List<String> getColumnFormats() {
				return lstColumnFormats;
			}

			public List<List<Object>> getValues() {
				return lstValues;
			}
		}
		
		
	    
}
