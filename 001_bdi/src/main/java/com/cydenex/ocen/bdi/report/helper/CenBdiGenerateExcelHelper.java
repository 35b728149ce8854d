/*
 * Fills a spreadsheet template, either legacy .xls through HSSF or .xlsx through XSSF, by
 * following a sheet named "Configuración". From its second row on, each row of that sheet is one
 * step: sheet actions, a SELECT whose rows are pasted into a sheet, DML statements read from a
 * sheet column, or hiding rows whose key cell is empty. Every generateReport* entry gets a
 * workbook, writes the request parameters into the configuration sheet's first three columns, runs
 * the step loop, then logs the executed DML only if no error was collected. Failures are never
 * thrown to the caller: each method appends resource-bundle messages to the caller's lErrors list,
 * and the instance fields borrarCache and bInterrupted steer the loop.
 */
package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CenBdiGenerateExcelHelper {

	/**
	 * Shared helper that supplies the template stream for a document id and reads the binary
	 * column in obtainInputStringTemplateStoredReport.
	 */
	private final CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();

	//constantes para las posiciones de las filas
	private static final int	DATA_TYPE	    = 0;
	private static final int	NAME_SHEET	    = 1;
	private static final int	MODULE			= 2;
	private static final int	ARGUMENT		= 3;
	private static final int	ROW			    = 4;
	private static final int	COL			    = 5;
	private static final int	EVALUATE		= 6;
	private static final int	REPLACE		    = 7;
	private static final int	NO_VISIBLE		= 8;
	private static final int	DELETE		    = 9;
	private static final int	PROTECT		    = 10;
	private static final int	FORCE_EVAL_OPEN	= 11;
	private static final int	SHEET_ACTIVE	= 12;
	private static final int	CACHE   		= 13;
	
	//constantes para las posiciones de las columnas
	public static final int DATA_TYPE_COL		= 6;
	public static final int NAME_SHEET_COL		= 7;
	public static final int MODULE_COL 			= 8;
	public static final int ARGUMENT_COL 		= 9;
	public static final int ROW_COL				= 10;
	public static final int COL_COL				= 11;
	public static final int EVALUATE_COL 		= 12;
	public static final int REPLACE_COL 		= 13;
	public static final int NO_VISIBLE_COL 		= 14;
	public static final int DELETE_COL 			= 15;
	public static final int PROTECT_COL 		= 16;
	public static final int FORCE_EVAL_OPEN_COL = 17;
	public static final int SHEET_ACTIVE_COL 	= 18;
	public static final int CACHE_ACTIVE_COL 	= 19;
	/**
	 * insertParamInternal refuses to write internal parameters on the configuration sheet when the
	 * target column index falls between 6 and this value, which is columns G to Z.
	 */
	public static final int RESERVED_COLS = 25; // última columna reservada en la hoja de configuración

	/**
	 * Flags are compared as strings because getValueCell turns TRUE into "1" and truncates numbers
	 * to whole digits. A cell holding TRUE and a cell holding 1 or 1.9 therefore both match OK.
	 */
	private static final String	OK					= "1";
	private static final String	NO_OK				= "0";
	/**
	 * Values of the DATA_TYPE column after conversion to text. The loop in generateExcel
	 * dispatches only action, select, DML and hide-rows, so a row typed TYPE_RETURN passes
	 * validation but does nothing.
	 */
	public static final String	TYPE_ACTION			= "0";
    public static final String  TYPE_SELECT         = "1";
    public static final String  TYPE_DML   			= "2";
    public static final String  TYPE_RETURN        	= "3";
    public static final String  TYPE_HIDEROWS       = "4";

	/**
	 * Parameter block on the configuration sheet: name in column A, value in column B, type code
	 * in column C. The type codes are the COL_TYPE_* doubles, compared for exact equality with the
	 * numeric cell.
	 */
	private static final int	COL_PARAM_NAME		= 0;
	private static final int	COL_PARAM_VALUE		= 1;
	private static final int	COL_PARAM_TYPE		= 2;
	public static final double	COL_TYPE_STRING		= 1.0;
	public static final double	COL_TYPE_NUMBER		= 2.0;
	public static final double	COL_TYPE_DATE		= 3.0;

	// Nombres de las columnas especiales
	public static final String    COL_NAME_MTZ_CONV_TIME_ZONE	                    = "MTZ_CONV_TIME_ZONE";
    public static final String    COL_NAME_MTZ_CONV_CALEN_DESP	                = "MTZ_CONV_CALEN_DESP";
    public static final String    COL_NAME_MTZ_CONV_DATE	                    = "MTZ_CONV_DATE";
    
	//textos de errores
	private static final String	errorGenericoReport				  = "errorGenericoReport";
	private static final String	MaximumNumberRowsExceeded         = "MaximumNumberRowsExceeded";
	private static final String	MaximumTimeExceeded 	  		  = "MaximumTimeExceeded";
	private static final String	QueryNoDataFound			      = "QueryNoDataFound";
	private static final String	ErrorWhileOperatingDatabase       = "ErrorWhileOperatingDatabase";
	private static final String	errorGetProfileModule             = "errorGetProfileModule";
	private static final String	noExitSheet                       = "noExitSheet";
	private static final String	hoja                              = "hoja";
    private static final String SQL						  		      = "SQL: ";
	/**
	 * Pattern used both to parse DATE parameters written by insertParamFilter and to parse the
	 * date strings that query results deliver in getDate.
	 */
	public static final String  PARAM_DATE							  = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Same as the debug-aware overload with boDebug false, so DML runs and protection, hiding,
	 * deletion and formula replacement all apply.
	 */
	public HSSFWorkbook generateReportXLS(long llIdDocum, List lParam, Connection conn, ResourceBundle oBundle, List lErrors, CenBdiExcelBean bean) {
		return generateReportXLS(llIdDocum, lParam, conn, oBundle, lErrors, bean,false);
	}

	/**
	 * Loads the template stored under llIdDocum, fills it and returns it. The result is null when
	 * no template could be read, so callers must look at lErrors rather than at a null return.
	 * lParam is changed in place when the internal-parameter setting is APPEND. With boDebug, DML
	 * statements are only traced, and protect, hide, delete and replace flags are ignored.
	 */
	public HSSFWorkbook generateReportXLS(long llIdDocum, List lParam, Connection conn, ResourceBundle oBundle, List lErrors, CenBdiExcelBean bean,boolean boDebug) {
		HSSFWorkbook wb  = null;
		POIFSFileSystem  fs    = null;
		InputStream xslTemplate = null;
		List lDML = new ArrayList();

		try {
			// obtención del Binario del fichero
			xslTemplate = objGenerate.obtainInputStringTemplate(llIdDocum, conn, lErrors, oBundle);

			// Adds the generic "no bytes" message only if obtainInputStringTemplate has not
			// already explained why it returned null, which avoids two messages for one cause.
			if (xslTemplate == null){
				if(lErrors.isEmpty()) {
				    lErrors.add(oBundle.getString(ERROR_NODOCBYTES));
				}
			} else {
				// An IOException while reading the container is caught below and reported as
				// ERROR_OBTENERPLANTILLA rather than as the generic error.
				fs = new POIFSFileSystem(xslTemplate);
				wb = new HSSFWorkbook(fs);
				// Without the configuration sheet nothing is processed, and the unmodified
				// template is still returned along with the error.
				HSSFSheet sheetConfig = wb.getSheet(SHEET_CONFIGURACION);
				if (sheetConfig == null) {
					lErrors.add(oBundle.getString(ERROR_NOHOJACONFIG));
				} else {
					//1.- inserta los parámetros de entrada si los hay
					Log.getInstance().trace(TEXT_INSERT_PARAMS);
					insertParamFilter(wb, sheetConfig, lParam, lErrors, oBundle, bean);
					//2.- Procesar.
					generateExcel(wb, sheetConfig, lErrors, lDML, conn,oBundle, boDebug);
				}
			}
			// Runs even after a missing-sheet error. writeLog itself ignores the call unless
			// statements were executed and lErrors is still empty.
			writeLog(lErrors, lDML, bean);
		} catch (IOException e) {
		    lErrors.add(oBundle.getString(ERROR_OBTENERPLANTILLA));
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch(Exception e)
		{
			lErrors.add(oBundle.getString(errorGenericoReport));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return wb;
	}

	/**
	 * Processes a workbook already in memory, such as a stored report, so no template is read. The
	 * same instance is changed and returned. A null wb makes getSheet throw, which the catch turns
	 * into the generic error message.
	 */
	public HSSFWorkbook generateReportXLSAlmacenado(HSSFWorkbook wb, List lParam, Connection conn, ResourceBundle oBundle, List lErrors, CenBdiExcelBean bean,boolean boDebug) {

		List lDML = new ArrayList();

		try {
				HSSFSheet sheetConfig = wb.getSheet(SHEET_CONFIGURACION);
				if (sheetConfig == null) {
					lErrors.add(oBundle.getString(ERROR_NOHOJACONFIG));
				} else {
					//1.- inserta los parámetros de entrada si los hay
					Log.getInstance().trace(TEXT_INSERT_PARAMS);
					insertParamFilter(wb, sheetConfig, lParam, lErrors, oBundle, bean);
					//2.- Procesar.
					generateExcel(wb, sheetConfig, lErrors, lDML, conn, oBundle, boDebug);
				}
			writeLog(lErrors, lDML, bean);
		} catch(Exception e) {
			lErrors.add(oBundle.getString(errorGenericoReport));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return wb;
	}
	
	/**
	 * Same flow as the id-based XLS overload, but on a stream the caller provides. The stream is
	 * not closed here, so closing it stays with the caller.
	 */
	public HSSFWorkbook generateReportXLS(InputStream xslTemplate, List lParam, Connection conn, ResourceBundle oBundle, List lErrors, CenBdiExcelBean bean, boolean boDebug)
	{
		HSSFWorkbook wb  = null;
		POIFSFileSystem  fs    = null;
		List lDML = new ArrayList();

		try {
			if (xslTemplate == null){
				if(lErrors.isEmpty()) {
					lErrors.add(oBundle.getString(ERROR_NODOCBYTES));
				}
			} else {
				fs = new POIFSFileSystem(xslTemplate);
				wb = new HSSFWorkbook(fs);
				HSSFSheet sheetConfig = wb.getSheet(SHEET_CONFIGURACION);
				if (sheetConfig == null) {
					lErrors.add(oBundle.getString(ERROR_NOHOJACONFIG));
				} else {
					//1.- inserta los parámetros de entrada si los hay
					Log.getInstance().trace(TEXT_INSERT_PARAMS);
					insertParamFilter(wb, sheetConfig, lParam, lErrors, oBundle, bean);
					//2.- Procesar.
					generateExcel(wb, sheetConfig, lErrors, lDML, conn,oBundle, boDebug);
				}
			}
			writeLog(lErrors, lDML, bean);
		} catch (IOException e) {
		    lErrors.add(oBundle.getString(ERROR_OBTENERPLANTILLA));
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch(Exception e)
		{
			lErrors.add(oBundle.getString(errorGenericoReport));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return wb;
	}

	/*METODOS EXCEL NUEVO*/
	public XSSFWorkbook generateReportXLSX(long llIdDocum, List lParam, Connection conn, ResourceBundle oBundle, List lErrors, CenBdiExcelBean bean) {
		return generateReportXLSX(llIdDocum, lParam, conn, oBundle, lErrors, bean,false);
	}

	/**
	 * XLSX twin of generateReportXLSAlmacenado: fills a workbook already loaded in memory and
	 * returns the same instance.
	 */
	public XSSFWorkbook generateReportXLSXAlmacenado(XSSFWorkbook wb, List lParam, Connection conn, ResourceBundle oBundle, List lErrors, CenBdiExcelBean bean, boolean boDebug) {
		List lDML = new ArrayList();

		try {
				XSSFSheet sheetConfig = wb.getSheet(SHEET_CONFIGURACION);
				if (sheetConfig == null) {
					lErrors.add(oBundle.getString(ERROR_NOHOJACONFIG));
				} else {
					//1.- inserta los parámetros de entrada si los hay
					Log.getInstance().trace(TEXT_INSERT_PARAMS);
					insertParamFilter(wb, sheetConfig, lParam, lErrors, oBundle, bean);
					//2.- Procesar.
					generateExcelXlsx(wb, sheetConfig, lErrors, lDML, conn,oBundle, boDebug);
				}
			writeLog(lErrors, lDML, bean);
		} catch(Exception e) {
			lErrors.add(oBundle.getString(errorGenericoReport));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return wb;
	}
	
	/**
	 * XLSX twin of the stream overload. XSSFWorkbook reads the whole package from the stream,
	 * which is left open for the caller.
	 */
	public XSSFWorkbook generateReportXLSX(InputStream xslTemplate, List lParam, Connection conn, ResourceBundle oBundle, List lErrors, CenBdiExcelBean bean, boolean boDebug)
	{
		XSSFWorkbook wb  = null;
		List lDML = new ArrayList();

		try {
			if (xslTemplate == null){
				if(lErrors.isEmpty()) {
					lErrors.add(oBundle.getString(ERROR_NODOCBYTES));
				}
			} else {
				wb = new XSSFWorkbook(xslTemplate);
				XSSFSheet sheetConfig = wb.getSheet(SHEET_CONFIGURACION);
				if (sheetConfig == null) {
					lErrors.add(oBundle.getString(ERROR_NOHOJACONFIG));
				} else {
					//1.- inserta los parámetros de entrada si los hay
					Log.getInstance().trace(TEXT_INSERT_PARAMS);
					insertParamFilter(wb, sheetConfig, lParam, lErrors, oBundle, bean);
					//2.- Procesar.
					generateExcelXlsx(wb, sheetConfig, lErrors, lDML, conn,oBundle, boDebug);
				}
			}
			writeLog(lErrors, lDML, bean);
		} catch (IOException e) {
		    lErrors.add(oBundle.getString(ERROR_OBTENERPLANTILLA));
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch(Exception e)
		{
			lErrors.add(oBundle.getString(errorGenericoReport));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return wb;
	}

	/**
	 * Loads the .xlsx template for llIdDocum. Unlike the XLS counterpart, it adds the no-bytes
	 * message even when obtainInputStringTemplate has already reported an error, so both messages
	 * can appear.
	 */
	public XSSFWorkbook generateReportXLSX(long llIdDocum, List lParam, Connection conn, ResourceBundle oBundle, List lErrors, CenBdiExcelBean bean,boolean boDebug) {
		XSSFWorkbook wb  = null;
		InputStream xslTemplate = null;
		List lDML = new ArrayList();

		try {
			// obtención del Binario del fichero
			xslTemplate = objGenerate.obtainInputStringTemplate(llIdDocum, conn, lErrors, oBundle);

			if (xslTemplate == null){
			    lErrors.add(oBundle.getString(ERROR_NODOCBYTES));
			} else {
				wb = new XSSFWorkbook(xslTemplate);
				XSSFSheet sheetConfig = wb.getSheet(SHEET_CONFIGURACION);
				if (sheetConfig == null) {
					lErrors.add(oBundle.getString(ERROR_NOHOJACONFIG));
				} else {
					//1.- inserta los parámetros de entrada si los hay
					Log.getInstance().trace(TEXT_INSERT_PARAMS);
					insertParamFilter(wb, sheetConfig, lParam, lErrors, oBundle, bean);
					//2.- Procesar.
					generateExcelXlsx(wb, sheetConfig, lErrors, lDML, conn,oBundle, boDebug);
				}
			}
			writeLog(lErrors, lDML, bean);
		} catch (IOException e) {
		    lErrors.add(oBundle.getString(ERROR_OBTENERPLANTILLA));
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		} catch(Exception e)
		{
			lErrors.add(oBundle.getString(errorGenericoReport));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		return wb;
	}
	/*. FIN METODOS NUEVO*/

	public void createBookErrors(HSSFWorkbook wb, List lErrors) {
		HSSFRow r    = null;
		HSSFCell c    = null;
		int numColum = 0;
		int numRow   = 0;

		int numHojas = wb.getNumberOfSheets();
		// Removing from the highest index down keeps the indices of the sheets not yet removed
		// valid. An upward loop would skip every other sheet.
		for (int i = numHojas - 1; i >= 0; i--) {
			wb.removeSheetAt(i);
		}

		HSSFSheet sheet = wb.createSheet("Errores");

		r = sheet.createRow(numRow);
		c = r.createCell(numColum);
		c.setCellValue("Lista de ERRORES");
		// Skipping two rows leaves row 2 empty between the title and the first message.
		numRow += 2;

		for (int i = 0; i < lErrors.size(); i++) {
			r = sheet.createRow(numRow);
			c = r.createCell(numColum);
			c.setCellValue((String) lErrors.get(i));
			numRow++;
		}
	}

	/**
	 * XLSX twin of createBookErrors with the same layout: title in A1, messages from A3 down.
	 */
	public void createBookErrorsXlsx(XSSFWorkbook wb, List lErrors) {
		XSSFRow r     = null;
		XSSFCell c     = null;
		int numColum  = 0;
		int numRow    = 0;

		int numHojas = wb.getNumberOfSheets();
		for (int i = numHojas - 1; i >= 0; i--) {
			wb.removeSheetAt(i);
		}

		XSSFSheet sheet = wb.createSheet("Errores");

		r = sheet.createRow(numRow);
		c = r.createCell(numColum);
		c.setCellValue("Lista de ERRORES");
		numRow += 2;

		for (int i = 0; i < lErrors.size(); i++) {
			r = sheet.createRow(numRow);
			c = r.createCell(numColum);
			c.setCellValue((String) lErrors.get(i));
			numRow++;
		}
	}

	/**
	 * Writes lParam entries 1..n into configuration rows 2..n+1, so entry 0 is never written. A
	 * Param sets name, type and value. A plain String only sets the value and keeps the name and
	 * type already in the template. Values are converted by the type in column C. A ParseException
	 * stops the remaining parameters and adds one error that names the expected format.
	 */
	private void insertParamFilter(Workbook wb, Sheet sheetConfig, List lParam, List lErrors, ResourceBundle oBundle, CenBdiExcelBean bean) {
		Row r  = null;
		Cell cname = null;
		Cell ctype = null;
		Cell cvalue = null;
		int contRow   = 1;
		double valueType = 0.0;
		String sValor  = "";
		boolean bDynamicParam = false;
		// Numbers are read in the form with comma decimals and dot grouping: "1.234,5" parses to
		// 1234.5, while "1234.5" stops at the dot, which is a grouping sign here, and comes out as
		// 12345.
		DecimalFormat numberformatter = new DecimalFormat();

		DecimalFormatSymbols symbols = numberformatter.getDecimalFormatSymbols();
		symbols.setDecimalSeparator(',');
		symbols.setGroupingSeparator('.');
		numberformatter.setDecimalFormatSymbols(symbols);

		try {
			Log.getInstance().detail(Arrays.toString(lParam.toArray()));
			// Runs first so that, in APPEND mode, the USER_ID and DOCUM_ID Params are already at
			// the end of lParam and this loop writes them like any other parameter.
			insertParamInternal(wb, lParam, bean);

			// contRow starts at 1 and rises together with i, so parameter i always lands on row
			// index i and the header row 0 is left alone.
			for (int i = 1; i < lParam.size(); i++) {
				bDynamicParam = (lParam.get(i) instanceof CenBdiGenerateExcelHelper.Param);

				r = sheetConfig.getRow(contRow);
				if (r == null) {
					r = sheetConfig.createRow(contRow);
				}

				//add name param
				cname = (Cell) r.getCell(CenBdiGenerateExcelHelper.COL_PARAM_NAME);
				if (cname == null) {
					cname = (Cell) r.createCell(CenBdiGenerateExcelHelper.COL_PARAM_NAME);
				}

				if(bDynamicParam){
				    cname.setCellValue(((CenBdiGenerateExcelHelper.Param) lParam.get(i)).szName);
				}

				//add type param
				ctype = (Cell) r.getCell(CenBdiGenerateExcelHelper.COL_PARAM_TYPE);
				// A missing type cell is created as string type, so the getNumericCellValue below
				// has a number to read. A template type cell holding text makes that read throw
				// IllegalStateException, which is not a ParseException and reaches the caller's
				// generic catch.
				if (ctype == null) {
					ctype = (Cell) r.createCell(CenBdiGenerateExcelHelper.COL_PARAM_TYPE);
					ctype.setCellValue(CenBdiGenerateExcelHelper.COL_TYPE_STRING);
				}

				if(bDynamicParam){
                    ctype.setCellValue(((CenBdiGenerateExcelHelper.Param) lParam.get(i)).dType);
                }

				// Exact double comparison works because the codes are the whole values 1.0, 2.0
				// and 3.0. Any other code falls through to the last branch and is written as plain
				// text.
				valueType = ctype.getNumericCellValue();

				//se añade el valor del parámetro
				cvalue = (Cell) r.getCell(CenBdiGenerateExcelHelper.COL_PARAM_VALUE);
				if (cvalue == null) {
					cvalue = (Cell) r.createCell(CenBdiGenerateExcelHelper.COL_PARAM_VALUE);
				}

				if(bDynamicParam){
				    sValor = ((CenBdiGenerateExcelHelper.Param) lParam.get(i)).szValue;
                }else{
                    sValor = (String) lParam.get(i);
                }

				if (valueType == CenBdiGenerateExcelHelper.COL_TYPE_STRING) {
                    cvalue.setCellValue(sValor);
                } else if (valueType == CenBdiGenerateExcelHelper.COL_TYPE_NUMBER) {
                    // An empty number or date is written as an empty string, so the cell becomes
                    // text instead of 0 or a day-zero date.
                    if ((sValor != null) && (!sValor.equals(""))) {
                        cvalue
                                .setCellValue(numberformatter.parse(sValor).doubleValue());
                    } else {
                        cvalue.setCellValue("");
                    }
                } else if (valueType == CenBdiGenerateExcelHelper.COL_TYPE_DATE) {
                    if ((sValor != null) && (!sValor.equals(""))) {
                        cvalue.setCellValue(CenBdiGenerateReportHelper.convertStringToDate(sValor, CenBdiGenerateExcelHelper.PARAM_DATE));
                    } else {
                        cvalue.setCellValue("");
                    }
                } else { //por si llegara cualquier tipo, para evitar que nos dé un exception
                    cvalue.setCellValue(sValor);
                }

				contRow++;
			}
		} catch (ParseException e) {
			String szError = oBundle.getString("InvalidValueFormat") + " " + sValor;
			if(valueType == CenBdiGenerateExcelHelper.COL_TYPE_NUMBER){
				szError += " 0.000,00";
			}else if(valueType == CenBdiGenerateExcelHelper.COL_TYPE_DATE){
				szError += " " + CenBdiGenerateExcelHelper.PARAM_DATE;
			}
			
			Log.getInstance().error(szError);
			lErrors.add(szError);
		}
	}

	/**
	 * Reads the constant BDI_EXCEL_INTERNAL_PARAMS_POS. When it is blank, nothing happens.
	 * "APPEND" in any case adds USER_ID and DOCUM_ID as string Params to lParam. Otherwise it
	 * expects "sheet;row;col" with 1-based numbers: "Datos;5;2" writes USER_ID, the user id and
	 * 1.0 into B5:D5, and DOCUM_ID, the document id and 1.0 into B6:D6. Failures are only logged,
	 * never added to lErrors.
	 */
	private void insertParamInternal(Workbook wb, List lParam, CenBdiExcelBean bean) {

	    String sConfig	        = CenBdiShared.getCteValueWithOutException("BDI_EXCEL_INTERNAL_PARAMS_POS");
	    String userIdLabel	    = "USER_ID";
	    String documIdLabel	    = "DOCUM_ID";
        String sUserId	        = "";
        String sDocumId	        = "";
        String position[]       = null;
        String sSheet           = null;
	    int iRow                = 0;
	    int iColumn             = 0;
	    boolean bError          = false;

	    try {

            if ((sConfig != null) && (!"".equals(sConfig))) {

                sUserId	            = bean.getUserId();
                sDocumId            = bean.getIdDocum();

                // si APPEND, se incluyen al final en la misma hoja donde se añaden los filtros
                if ("APPEND".equalsIgnoreCase(sConfig)) {

                    lParam.add(new Param(userIdLabel, sUserId, CenBdiGenerateExcelHelper.COL_TYPE_STRING));
                    lParam.add(new Param(documIdLabel, sDocumId, CenBdiGenerateExcelHelper.COL_TYPE_STRING));

                } else { // en otro caso, se lee hoja, fila y columna donde incluirlos

                    // Exactly three parts are required. Anything else sets bError and is logged as
                    // an invalid configuration.
                    position = sConfig.split(";");

                    if (position.length == 3) {

                        sSheet           = position[0];
                        iRow             = Integer.parseInt(position[1]) - 1;
                        iColumn          = Integer.parseInt(position[2]) - 1;

                        // hay que insertar los IDs en las filas ROW e ROW+1
                        if ((sSheet == null) || (iRow<0) || (iColumn<0)) {
                            bError = true;

                        // no se permiten columnas reservadas con los filtros
                        } else if (sSheet.equals(SHEET_CONFIGURACION) && (iColumn >=6 && iColumn <= RESERVED_COLS)) {
                            Log.getInstance().warning("Internal params not inserted. Reserved columns: " + sConfig);

                        } else {

                            // A sheet name that does not exist only produces a warning, and the
                            // report still runs.
                            Sheet sheetIntParams = wb.getSheet(sSheet);

                            if (sheetIntParams == null) {
                                Log.getInstance().warning("Internal params not inserted. Sheet not exists: " + sConfig);

                            } else {

                                // Writes three adjacent cells per parameter, name then value then
                                // type, mirroring the name/value/type layout of the parameter
                                // block in columns A to C.
                                writeCell(sheetIntParams, iRow, iColumn, userIdLabel);
                                writeCell(sheetIntParams, iRow, iColumn+1, sUserId);
                                writeCell(sheetIntParams, iRow, iColumn+2, CenBdiGenerateExcelHelper.COL_TYPE_STRING);

                                writeCell(sheetIntParams, iRow+1, iColumn, documIdLabel);
                                writeCell(sheetIntParams, iRow+1, iColumn+1, sDocumId);
                                writeCell(sheetIntParams, iRow+1, iColumn+2, CenBdiGenerateExcelHelper.COL_TYPE_STRING);
                            }
                        }
                    } else {
                        bError = true;
                    }
                }
            }
        } catch (Exception e) {
            bError = true;
        }

        if (bError) {
            Log.getInstance().error("Internal params not inserted. Invalid config: " + sConfig);
        }
	}

    /**
     * Creates the row and the cell if they are missing, then stores the value as a date, a number
     * or text. COL_TYPE_STRING arrives autoboxed as a Double, so the type cell gets the number 1.0
     * rather than the text "1.0". A null value throws NullPointerException from toString.
     */
    private void writeCell(Sheet sheetIntParams, int iRow, int iColumn, Object oValue) {

        Row row                 = sheetIntParams.getRow(iRow);

        if (row == null) {
            row = sheetIntParams.createRow(iRow);
        }

        Cell cell = row.getCell(iColumn);

        if (cell == null) {
            cell = row.createCell(iColumn);
        }

        if (oValue instanceof Date) {
            cell.setCellValue((Date) oValue);

        } else if (oValue instanceof Double) {
            cell.setCellValue(((Double) oValue).doubleValue());

        } else {
            cell.setCellValue(oValue.toString());
        }
    }

	/**
	 * Runs the configuration rows one after another against the XLS workbook. The loop stops on a
	 * row that getDataRow rejects, on a failed formula evaluation, at 100 collected errors, or
	 * after setBInterrupted(true). Sheets marked for deletion are removed only after the loop, so
	 * later steps can still read them. DML is committed only if no error at all was collected, and
	 * the DML connections are always released in finally.
	 */
	public void generateExcel(HSSFWorkbook wb, HSSFSheet sheetConfig, List lErrors, List lDML, Connection conn, ResourceBundle oBundle, boolean boDebug) {
			CenBdiGenerateExcelHelperDML objectDML = null;

			try {

				HSSFFormulaEvaluator formulaEvaluator = new HSSFFormulaEvaluator(wb);
				List lSheetDelete        = new ArrayList();
				boolean  existDataRow     = false;
				boolean  okapplyActions   = true;

				objectDML = new CenBdiGenerateExcelHelperDML();
				int contRow = 1;
				List lDataRow = null;

				// The capacity of 13 is only an initial size. getDataRow appends fourteen entries
				// and the list grows.
				lDataRow      = new ArrayList(13);

				// Reads configuration row index 1, the second sheet row. Row 0 holds headers and,
				// in column T, the cache switch read next.
				existDataRow = getDataRow(sheetConfig, contRow, lDataRow, lErrors, oBundle, formulaEvaluator);

				// Must run before the loop, because applyActions reads borrarCache when a row's
				// CACHE flag is set.
				checkBorrarCache(sheetConfig, lErrors, oBundle, formulaEvaluator);

				// A validation failure in getDataRow returns false, so one bad configuration row
				// ends processing of all the rows below it.
				while (existDataRow && okapplyActions && lErrors.size() < 100 && !bInterrupted) {
					if(boDebug){
						Log.getInstance().trace("Vamos a evaluar la fila: " + contRow);
						Log.getInstance().trace("Nombre de hoja" + lDataRow.get(CenBdiGenerateExcelHelper.NAME_SHEET));
					}
					if (lDataRow.get(CenBdiGenerateExcelHelper.DATA_TYPE).equals(TYPE_ACTION)) { //TYPE ACTION
						okapplyActions = applyActions(wb, formulaEvaluator,lDataRow,lErrors,lSheetDelete,oBundle, boDebug);
					} else if (lDataRow.get(CenBdiGenerateExcelHelper.DATA_TYPE).equals(TYPE_SELECT)) { //TYPE SELECT
						// A SELECT row pastes its data and then applies the same row's flags to
						// that sheet. DML and hide-rows rows never call applyActions, so their
						// flag columns have no effect.
						executeDataSelect(wb,lDataRow,lErrors,oBundle);
						okapplyActions = applyActions(wb, formulaEvaluator,lDataRow,lErrors,lSheetDelete,oBundle, boDebug);
					} else if (lDataRow.get(CenBdiGenerateExcelHelper.DATA_TYPE).equals(TYPE_DML)) { //TYPE DML
						executeDataDML(wb,lDataRow,lErrors,lDML,objectDML,oBundle,boDebug);
					} else if (lDataRow.get(CenBdiGenerateExcelHelper.DATA_TYPE).equals(TYPE_HIDEROWS)) { //HIDE ROW
						// contRow is passed only so that error messages can name the configuration
						// row.
						executeHideRows(wb,lDataRow,lErrors,oBundle,boDebug,contRow);
					}
					
					if(boDebug){
						Log.getInstance().trace("Terminamos de evaluar la fila: " + contRow);
					}
					contRow++;
					lDataRow = new ArrayList(13);
					existDataRow = getDataRow(sheetConfig, contRow, lDataRow, lErrors, oBundle, formulaEvaluator);
				}

				if (bInterrupted) {
					Log.getInstance().error("Error TimeoutException CANCELADO el hilo de generación del informe.");
				}

				//Una vez procesados todos lo SELECT, borramos las hojas marcadas para borrar
				int numHoja = 0;
				// getSheetIndex returns -1 for a name no longer present, for example one listed
				// twice and already removed, and the check skips it.
				if(!lSheetDelete.isEmpty()){

					for(int i =0; i< lSheetDelete.size() ; i++){
						numHoja = wb.getSheetIndex((String)lSheetDelete.get(i));
						if (numHoja >= 0) {
							wb.removeSheetAt(numHoja);
						}
					}

				}


				// lDataRow here is the list filled by the getDataRow call that ended the loop. It
				// is never null at this point because a fresh list is made before each read.
				lDataRow.clear();
				lDataRow = null;
				lSheetDelete.clear();
				lSheetDelete = null;
				

						// Any error from any row, not only from DML rows, prevents the commit.
						if (lErrors.isEmpty()) {
							try {
								if (objectDML != null) {
									objectDML.commit();
								}
							} catch (SQLException ex) {
								// A commit failure is sent to the monitor log as well as to
								// lErrors, and the full stack trace becomes one entry in the list.
								CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));

								lErrors.add(oBundle.getString("ErrorCommit"));
								lErrors.add(Exception_helper.getStackTrace(ex));
							}
						}

				} catch(Exception e) {
					Log.getInstance().error(Exception_helper.getStackTrace(e));
					lErrors.add(oBundle.getString(errorGenericoReport));
					lErrors.add(e.getMessage());
				} finally {
					// Runs on every path, including a thrown exception, so the connections that
					// objectDML borrowed for DML modules are always handed back.
					if (objectDML != null) {
						objectDML.freeConnection(oBundle);
					}
				}
		Log.getInstance().trace("Fin del recorrido de lineas de configuración...");
	}
	
	/**
	 * Hides each existing row from ROW down to the ARGUMENT row, both 1-based and inclusive, or
	 * down to the last row when ARGUMENT is empty. A row is hidden when its cell in COL is
	 * missing, blank or empty text. Example: ROW 5, COL 3, ARGUMENT 20 checks column C on rows 5
	 * to 20. Missing rows are left alone, and boDebug disables hiding entirely.
	 */
	private void executeHideRows(HSSFWorkbook wb, List lDataRow, List lErrors, ResourceBundle oBundle, boolean boDebug, int contRow) {
		HSSFSheet sheet  = null;
		int iRow	 	 = 0;
		int iEndRow		 = 0;
		int iCol		 = 0;
		String sData 	 = null;

		try {
			sheet  	     = wb.getSheet((String) lDataRow.get(CenBdiGenerateExcelHelper.NAME_SHEET));
			iRow		 = Integer.parseInt((String) lDataRow.get(CenBdiGenerateExcelHelper.ROW)) - 1;
			iCol		 = Integer.parseInt((String) lDataRow.get(CenBdiGenerateExcelHelper.COL)) - 1;
			sData		 =  (String) lDataRow.get(CenBdiGenerateExcelHelper.ARGUMENT);

			
			if (sheet != null && !boDebug) {
				
				// The ARGUMENT cell gives the 1-based last row to check. Without it the range runs
				// to the last physical row of the sheet.
				if (sData != null && !sData.equals("")){ //Se compara hasta que fila
					iEndRow = Integer.parseInt(sData) - 1;
				}else{ //Hasta la ultima fila
					iEndRow = sheet.getLastRowNum();
				}
				
				for (int i = iRow; i <= iEndRow; i++) {
					HSSFRow row   = sheet.getRow(i);
					if(existsRow(row)){
						if(!checkCellValue(row, iCol)){
							row.setZeroHeight(true);
						}
						
					}
							
				}
			}
		}catch (NumberFormatException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			if (sData != null ) {
				lErrors.add(oBundle.getString("ErrorArgumentoNum")+(contRow+1));
			}
			lErrors.add(oBundle.getString("errorGenericoReport"));
			lErrors.add(ex.getMessage());
		}
		catch(Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			lErrors.add(oBundle.getString("errorGenericoReport"));
			lErrors.add(ex.getMessage());			
		} 
		
	}

	/**
	 * XLSX twin of executeHideRows, with the same range rules and the same debug behaviour.
	 */
	private void executeHideRowsXlsx(XSSFWorkbook wb, List lDataRow, List lErrors, ResourceBundle oBundle, boolean boDebug, int contRow) {
		XSSFSheet sheet  = null;
		int iRow	 	 = 0;
		int iEndRow		 = 0;
		int iCol		 = 0;
		String sData 	 = null;

		try {
			sheet  	     = wb.getSheet((String) lDataRow.get(CenBdiGenerateExcelHelper.NAME_SHEET));
			iRow		 = Integer.parseInt((String) lDataRow.get(CenBdiGenerateExcelHelper.ROW)) - 1;
			iCol		 = Integer.parseInt((String) lDataRow.get(CenBdiGenerateExcelHelper.COL)) - 1;
			sData		 =  (String) lDataRow.get(CenBdiGenerateExcelHelper.ARGUMENT);

			if (sheet != null && !boDebug) {
				if (sData != null && !sData.equals("")){ //Se compara hasta que fila
					iEndRow = Integer.parseInt(sData) - 1;
				}else{ //Hasta la ultima fila
					iEndRow = sheet.getLastRowNum();
				}
				
				for (int i = iRow; i <= iEndRow; i++) {
					XSSFRow row   = sheet.getRow(i);
					if(existsRow(row)){
						if(!checkCellValueXlsx(row, iCol)){
							row.setZeroHeight(true);
						}
					}
				}
			}
		}catch (NumberFormatException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			if (sData != null ) {
				lErrors.add(oBundle.getString("ErrorArgumentoNum")+(contRow+1));
			}
			lErrors.add(oBundle.getString("errorGenericoReport"));
			lErrors.add(ex.getMessage());
		}
		catch(Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			lErrors.add(oBundle.getString("errorGenericoReport"));
			lErrors.add(ex.getMessage());			
		} 
		
	}

	/**
	 * Reports whether the cell at iCol counts as filled for row hiding. A missing cell counts as
	 * empty.
	 */
	private boolean checkCellValue(HSSFRow row, int iCol) {
		HSSFCell cell	= null;
		boolean boContainValue = true;
		
		cell = row.getCell(iCol);
		
		if(cell != null){
			boContainValue = handleCell(cell.getCellType(), cell);
		}else{
			boContainValue = false;
		}
			
		
		return boContainValue;
	}

	/**
	 * XLSX twin of checkCellValue.
	 */
	private boolean checkCellValueXlsx(XSSFRow row, int iCol) {
		XSSFCell cell	= null;
		boolean boContainValue = true;
		
		cell = row.getCell(iCol);
		
		if(cell != null){
			boContainValue = handleCellXlsx(cell.getCellType(), cell);
		}else{
			boContainValue = false;
		}
			
		
		return boContainValue;
	}

	/**
	 * Blank cells and empty text count as empty. Numbers, including 0, booleans and error values
	 * count as filled. A formula cell is judged by its cached result type, that is the value from
	 * the last evaluation, so a formula last evaluated to "" counts as empty even if new data
	 * would change it.
	 */
	private boolean handleCell(int type, HSSFCell cell) {
		
		boolean boContainValue = true;
		switch (type) {
			case Cell.CELL_TYPE_BLANK:
				boContainValue = false;
				break;
			case Cell.CELL_TYPE_STRING:
				if(cell.getStringCellValue() == null || cell.getStringCellValue().equals("")){
					boContainValue = false;
				}
				break;
			case Cell.CELL_TYPE_FORMULA:
				boContainValue = handleCell(cell.getCachedFormulaResultType(), cell);
				break;
			case Cell.CELL_TYPE_ERROR:
				boContainValue = true;
				break;
			case Cell.CELL_TYPE_BOOLEAN:
				boContainValue = true;
				break;
			case Cell.CELL_TYPE_NUMERIC:
				boContainValue = true;
				break;
			default:
				boContainValue = true;
				break;
		}
		
		return boContainValue;
	}
	
	/**
	 * XLSX twin of handleCell, with the same rules for blank, text, cached formula results and
	 * other types.
	 */
	private boolean handleCellXlsx(int type, XSSFCell cell) {
		boolean boContainValue = true;
		switch (type) {
			case Cell.CELL_TYPE_BLANK:
				boContainValue = false;
				break;
			case Cell.CELL_TYPE_STRING:
				if(cell.getStringCellValue() == null || cell.getStringCellValue().equals("")){
					boContainValue = false;
				}
				break;
			case Cell.CELL_TYPE_FORMULA:
				boContainValue = handleCellXlsx(cell.getCachedFormulaResultType(), cell);
				break;
			case Cell.CELL_TYPE_ERROR:
				boContainValue = true;
				break;
			case Cell.CELL_TYPE_BOOLEAN:
				boContainValue = true;
				break;
			case Cell.CELL_TYPE_NUMERIC:
				boContainValue = true;
				break;
			default:
				boContainValue = true;
				break;
			
		}
		
		return boContainValue;
	}
	
	/**
	 * Takes a connection for the row's module from objectDML, which keeps it open for the final
	 * commit. From the 1-based ROW down to the last sheet row, each non-empty text cell in COL is
	 * one statement, run with the configured Excel timeout. A statement is added to lDML before it
	 * runs. The first exception ends the remaining statements of this row. With boDebug,
	 * statements are only traced.
	 */
	private void executeDataDML(HSSFWorkbook wb, List lDataRow, List lErrors, List lDML, CenBdiGenerateExcelHelperDML objectDML, ResourceBundle oBundle, boolean boDebug) {
		Connection connModulo = null;
		DynamicQueryObject.ExecuteSentenceOptions opt = null;
		HSSFSheet sheet  	= null;
		int iRow	 	 	= 0;
		int iCol		 	= 0;
		String sData 	 	= null;
		String stModulo 	= null;

		try {
			stModulo 	= (String) lDataRow.get(MODULE);
			connModulo = objectDML.getConnection(stModulo, oBundle);
			opt	  = new DynamicQueryObject.ExecuteSentenceOptions();
			opt.setException(false);
			opt.setTimeOut(new Long(CenBdiShared.getTimeOutExcel()));

			sheet  	     = wb.getSheet((String) lDataRow.get(NAME_SHEET));
			iRow		 = Integer.parseInt((String) lDataRow.get(ROW)) - 1;
			iCol		 = Integer.parseInt((String) lDataRow.get(COL)) - 1;

			if (sheet != null) {
				for (int i = iRow; i <= sheet.getLastRowNum(); i++) {
					HSSFRow row   = sheet.getRow(i);
					// Skips missing rows and cells and blank cells. A numeric cell in the
					// statement column passes this check, but getStringCellValue throws for it,
					// and the generic catch reports that.
					if(existsCell(row,iCol)){
						sData = sheet.getRow(i).getCell(iCol).getStringCellValue();
						if ((sData != null) &&(!sData.equals("")) ) {
							if(!boDebug){
								lDML.add(sData);
								DynamicQueryObject.executeTempSentence(connModulo,sData,opt);
							}else{
								Log.getInstance().trace("DEBUG: " + sData);
							}
						}
					}

				}

			}

		}catch (CenDynamicQueryTooManyRowsException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(MaximumNumberRowsExceeded));
		} catch (CenDynamicQueryTimeOutException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
			    lErrors.add(oBundle.getString(MaximumTimeExceeded));
			    lErrors.add(e.getErrorDescription());
		} catch (CenDynamicQueryNoDataFoundException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
			    lErrors.add(oBundle.getString(QueryNoDataFound));
			    Log.getInstance().detail("Los datos de la query no funcionan...");
			    lErrors.add(e.getErrorDescription());
		} catch (SQLException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
			    lErrors.add(oBundle.getString(ErrorWhileOperatingDatabase));
			    lErrors.add(e.getMessage());
		}catch(CenBusinessRuleException e){
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
			    lErrors.add(oBundle.getString(errorGetProfileModule));
			    lErrors.add(e.getErrorDescription());
		} catch(Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			lErrors.add(oBundle.getString(errorGenericoReport));
			lErrors.add(ex.getMessage());
		}finally {
			// Only drops the local reference. The connection stays with objectDML until
			// generateExcel calls freeConnection.
			connModulo = null;
		}
	}

	/**
	 * XLSX twin of executeDataDML, with the same connection ownership, statement column scan and
	 * debug behaviour.
	 */
	private void executeDataDMLXlsx(XSSFWorkbook wb, List lDataRow, List lErrors, List lDML, CenBdiGenerateExcelHelperDML objectDML, ResourceBundle oBundle, boolean boDebug) {
		Connection connModulo = null;
		DynamicQueryObject.ExecuteSentenceOptions opt = null;
		XSSFSheet sheet  	= null;
		int iRow	 	 	= 0;
		int iCol		 	= 0;
		String sData 	 	= null;
		String stModulo 	= null;


		try {
			stModulo 	= (String) lDataRow.get(MODULE);
			connModulo = objectDML.getConnection(stModulo, oBundle);
			opt	  = new DynamicQueryObject.ExecuteSentenceOptions();
			opt.setException(false);
			opt.setTimeOut(new Long(CenBdiShared.getTimeOutExcel()));

			sheet  	     = wb.getSheet((String) lDataRow.get(NAME_SHEET));
			iRow		 = Integer.parseInt((String) lDataRow.get(ROW)) - 1;
			iCol		 = Integer.parseInt((String) lDataRow.get(COL)) - 1;

			if (sheet != null) {
				for (int i = iRow; i <= sheet.getLastRowNum(); i++) {
					XSSFRow row   = sheet.getRow(i);
					if(existsCellXlsx(row,iCol)){
						sData = sheet.getRow(i).getCell(iCol).getStringCellValue();

						if ((sData != null) &&(!sData.equals(""))) {
							if(!boDebug){
								lDML.add(sData);
								DynamicQueryObject.executeTempSentence(connModulo,sData,opt);
							}else{
								Log.getInstance().trace("DEBUG: " + sData);
							}
						}
					}
				}
			}

		}catch (CenDynamicQueryTooManyRowsException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(MaximumNumberRowsExceeded));
		} catch (CenDynamicQueryTimeOutException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(MaximumTimeExceeded));
		    lErrors.add(e.getErrorDescription());
		} catch (CenDynamicQueryNoDataFoundException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(QueryNoDataFound));
		    Log.getInstance().detail("Los datos de la query no funcionan...");
		    lErrors.add(e.getErrorDescription());
		} catch (SQLException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			lErrors.add(oBundle.getString(ErrorWhileOperatingDatabase));
			lErrors.add(e.getMessage());
		}catch(CenBusinessRuleException e){
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			lErrors.add(oBundle.getString(errorGetProfileModule));
			lErrors.add(e.getErrorDescription());
		}catch(Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			lErrors.add(oBundle.getString(errorGenericoReport));
			lErrors.add(ex.getMessage());
			}finally {
			connModulo = null;
		}
	}

	/**
	 * True when the row exists and the cell exists with a type other than BLANK. A text cell
	 * holding "" still counts, which is why executeDataDML filters empty strings again.
	 */
	private boolean existsCell(HSSFRow row , int iCol) {
		boolean exists = false;

		if(row != null){
			HSSFCell cell = null;
			cell = row.getCell(iCol);
			if(cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK){
				exists = true;
			}
		}
		return exists;
	}

	private boolean existsCellXlsx(XSSFRow row , int iCol) {
		boolean exists = false;

		if(row != null){
			XSSFCell cell = null;
			cell = row.getCell(iCol);
			if(cell != null && cell.getCellType() != Cell.CELL_TYPE_BLANK){
				exists = true;
			}
		}
		return exists;
	}

	/**
	 * Shared by both formats through the Row interface. Only a null row counts as missing.
	 */
	private boolean existsRow(Row row) {
		boolean exists = false;

		if(row != null){
			exists = true;
		}
		return exists;
	}

	/**
	 * XLSX twin of generateExcel with the same stop conditions, deferred sheet deletion and commit
	 * rule. It also logs each row's duration in whole seconds whatever boDebug is. The integer
	 * division means 2500 ms shows as 2.
	 */
	public void generateExcelXlsx(XSSFWorkbook wb, XSSFSheet sheetConfig, List lErrors, List lDML, Connection conn, ResourceBundle oBundle, boolean boDebug) {
			CenBdiGenerateExcelHelperDML objectDML = null;

			try {

				XSSFFormulaEvaluator formulaEvaluator = new XSSFFormulaEvaluator(wb);
				List lSheetDelete        = new ArrayList();
				boolean  existDataRow     = false;
				boolean  okapplyActions   = true;

				objectDML = new CenBdiGenerateExcelHelperDML();
				int contRow = 1;
				List lDataRow = null;

				lDataRow      = new ArrayList(13);

				existDataRow = getDataRowXlsx(sheetConfig, contRow, lDataRow, lErrors, oBundle, formulaEvaluator);

				checkBorrarCache(sheetConfig, lErrors, oBundle, formulaEvaluator);

				while (existDataRow && okapplyActions && lErrors.size() < 100 && !bInterrupted) {
					Date dtStart = new Date();
					if (lDataRow.get(DATA_TYPE).equals(TYPE_ACTION)) { //TYPE ACTION
						okapplyActions = applyActionsXlsx(wb, formulaEvaluator,lDataRow,lErrors,lSheetDelete,oBundle, boDebug);
					} else if (lDataRow.get(DATA_TYPE).equals(TYPE_SELECT)) { //TYPE SELECT
						executeDataSelect(wb,lDataRow,lErrors,oBundle);
						okapplyActions = applyActionsXlsx(wb, formulaEvaluator,lDataRow,lErrors,lSheetDelete,oBundle, boDebug);
					} else if (lDataRow.get(DATA_TYPE).equals(TYPE_DML)) { //TYPE DML
						executeDataDMLXlsx(wb,lDataRow,lErrors,lDML,objectDML,oBundle,boDebug);
					} else if (lDataRow.get(DATA_TYPE).equals(TYPE_HIDEROWS)) { //HIDE ROW
						executeHideRowsXlsx(wb,lDataRow,lErrors,oBundle,boDebug,contRow);
					}
					
					Date dtEnd = new Date();
					Log.getInstance().trace("Fila:" + contRow + ". Nombre de hoja: " + lDataRow.get(NAME_SHEET) + ". EVALUADA EN = "+((dtEnd.getTime() - dtStart.getTime())/1000)+" segundos");
					contRow++;
					lDataRow = new ArrayList(13);
					existDataRow = getDataRowXlsx(sheetConfig, contRow, lDataRow, lErrors, oBundle, formulaEvaluator);
				}	

				if (bInterrupted) {
					Log.getInstance().error("Error TimeoutException CANCELADO el hilo de generación del informe.");
				}

				//Una vez procesados todos lo SELECT, borramos las hojas marcadas para borrar
				int numHoja = 0;
				if(!lSheetDelete.isEmpty()){

					for(int i =0; i< lSheetDelete.size() ; i++){
						numHoja = wb.getSheetIndex((String)lSheetDelete.get(i));
						// Marked sheets are removed by name after the whole loop, so formulas on
						// later rows could still read them while the steps ran.
						wb.removeSheetAt(numHoja);
					}

				}

				lDataRow.clear();
				lDataRow = null;
				lSheetDelete.clear();
				lSheetDelete = null;

				if (lErrors.isEmpty()) {
					try {
						if (objectDML != null) {
							objectDML.commit();
						}
					} catch (SQLException ex) {
						CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(ex));
						lErrors.add(oBundle.getString("ErrorCommit"));
						lErrors.add(Exception_helper.getStackTrace(ex));
					}
				}

				} catch(Exception e) {
					Log.getInstance().error(Exception_helper.getStackTrace(e));
					lErrors.add(oBundle.getString(errorGenericoReport));
					lErrors.add(e.getMessage());
				} finally {
					if (objectDML != null) {
						objectDML.freeConnection(oBundle);
					}
				}
		Log.getInstance().trace("Fin del recorrido de lineas de configuración...");
	}

	/**
	 * Applies one row's flags to its sheet in this order: evaluate formulas, protect, hide, force
	 * recalculation on open, make active and selected, mark for deletion, clear the evaluator
	 * cache. In debug mode replacing, protecting, hiding and deleting are skipped. It returns
	 * false only when formula evaluation fails, which stops the main loop. A missing sheet adds an
	 * error but returns true.
	 */
	public boolean applyActions(HSSFWorkbook wb, HSSFFormulaEvaluator formulaEvaluator, List lDataRow, List lErrors, List lSheetDelete, ResourceBundle oBundle, boolean boDebug) {
		boolean okapplyActions  = true;
		HSSFSheet sheetAux    = wb.getSheet((String) lDataRow.get(NAME_SHEET));

		try {
			if (sheetAux != null) {
				if (lDataRow.get(EVALUATE).equals(OK)) {
					// With REPLACE the formulas are overwritten by their results, so the delivered
					// sheet holds plain values. Otherwise the formulas stay and only their cached
					// results are refreshed.
					if(lDataRow.get(REPLACE).equals(OK) && !boDebug){
						okapplyActions = evaluateFormulaSheet(formulaEvaluator, sheetAux, lErrors, oBundle, true);
					}else{
						okapplyActions = evaluateFormulaSheet(formulaEvaluator, sheetAux, lErrors, oBundle, false);
					}
				}

				if (lDataRow.get(PROTECT).equals(OK) && !boDebug) {
					// The password comes from CenBdiShared. Protection is skipped in debug mode so
					// the output can still be edited.
					sheetAux.protectSheet(CenBdiShared.getBDTPasswordExcel());
				}

				if (lDataRow.get(NO_VISIBLE).equals(OK) && !boDebug) {
					// Hiding keeps the sheet in the workbook, unlike DELETE. Formulas on other
					// sheets can still refer to it.
					wb.setSheetHidden(wb.getSheetIndex(sheetAux), true);
				}

				if(lDataRow.get(FORCE_EVAL_OPEN).equals(OK)){
					sheetAux.setForceFormulaRecalculation(true);
				}

				if(lDataRow.get(SHEET_ACTIVE).equals(OK)){
					wb.setActiveSheet(wb.getSheetIndex(sheetAux));
					wb.setSelectedTab(wb.getSheetIndex(sheetAux));
				}

				// Only the name is recorded here. Removal happens after the loop, so formulas on
				// later rows can still use this sheet.
				if (lDataRow.get(DELETE).equals(OK) && !boDebug) {
					lSheetDelete.add(sheetAux.getSheetName());
				}

				// Takes effect only when the configuration sheet's T1 held "borrar_cache".
				// Clearing makes later evaluations recompute instead of reusing results computed
				// before this step's data was written.
				if (lDataRow.get(CACHE).equals(OK) && borrarCache) {
					formulaEvaluator.clearAllCachedResultValues();
				}

			} else {
				lErrors.add(oBundle.getString(noExitSheet) + ": " + (String) lDataRow.get(NAME_SHEET));
			}
		}  catch(Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			lErrors.add(oBundle.getString("errorApplyActions") + e.getMessage());
			lErrors.add(oBundle.getString(hoja) + ": " + sheetAux.getSheetName());
		}

		return okapplyActions;
	}	
	
	/**
	 * XLSX twin of applyActions, with the same flag order, debug rules and return value.
	 */
	public boolean applyActionsXlsx(XSSFWorkbook wb, XSSFFormulaEvaluator formulaEvaluator, List lDataRow, List lErrors, List lSheetDelete, ResourceBundle oBundle, boolean boDebug) {
		boolean okapplyActions  = true;
		XSSFSheet sheetAux    = wb.getSheet((String) lDataRow.get(NAME_SHEET));

		try {
			if (sheetAux != null) {
				if (lDataRow.get(EVALUATE).equals(OK)) {
					if(lDataRow.get(REPLACE).equals(OK) && !boDebug){
						okapplyActions = evaluateFormulaSheetXlsx(formulaEvaluator, sheetAux, lErrors, oBundle, true);
					}else{
						okapplyActions = evaluateFormulaSheetXlsx(formulaEvaluator, sheetAux, lErrors, oBundle, false);
					}
				}

				if (lDataRow.get(PROTECT).equals(OK) && !boDebug) {
					sheetAux.protectSheet(CenBdiShared.getBDTPasswordExcel());
				}

				if (lDataRow.get(NO_VISIBLE).equals(OK) && !boDebug) {
					wb.setSheetHidden(wb.getSheetIndex(sheetAux), true);
				}

				if(lDataRow.get(FORCE_EVAL_OPEN).equals(OK)){
					sheetAux.setForceFormulaRecalculation(true);
				}

				if(lDataRow.get(SHEET_ACTIVE).equals(OK)){
					wb.setActiveSheet(wb.getSheetIndex(sheetAux));
					wb.setSelectedTab(wb.getSheetIndex(sheetAux));
				}

				if (lDataRow.get(DELETE).equals(OK) && !boDebug) {
					lSheetDelete.add(sheetAux.getSheetName());
				}

				if (lDataRow.get(CACHE).equals(OK) && borrarCache) {
					formulaEvaluator.clearAllCachedResultValues();
				}

			} else {
				lErrors.add(oBundle.getString(noExitSheet) + ": " + (String) lDataRow.get(NAME_SHEET));
			}
		} catch(Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			lErrors.add(oBundle.getString("errorApplyActions") + e.getMessage());
			lErrors.add(oBundle.getString(hoja) + ": " + sheetAux.getSheetName());
		}

		return okapplyActions;
	}

	/**
	 * Maps the MODULE code to a connection profile, borrows a pooled connection with autocommit
	 * off, and runs the ARGUMENT query with the Excel timeout. The options object also collects
	 * the column metadata that insertDataInSheet needs. Each handled failure adds a message and
	 * the query text prefixed with "SQL: ". Other runtime exceptions are not caught here and reach
	 * generateExcel's catch, which ends all processing.
	 */
	public void executeDataSelect(Workbook wb, List lDataRow, List lErrors, ResourceBundle oBundle) {
		String strModulo        = "";
		String dbModulo = null;
		Connection connModulo = null;
		DynamicQueryObject.ExecuteSentenceOptions opt = null;
		try {
			strModulo = (String) lDataRow.get(MODULE);
			dbModulo = CenFilePropertiesHelper.getProfileNameByModule(strModulo, oBundle);
			Log.getInstance().trace("Profile Name[" + dbModulo + "]");
			connModulo = Pool.getInstance().getConnection(dbModulo, getClass().getName());
			connModulo.setAutoCommit(false);
			opt = new DynamicQueryObject.ExecuteSentenceOptions();
			opt.setException(false);
			opt.setTimeOut(new Long(CenBdiShared.getTimeOutExcel()));
			List lResult = DynamicQueryObject.executeTempSentence(connModulo,
			        (String) lDataRow.get(ARGUMENT), opt);
			// An empty result leaves the target sheet untouched and adds no error.
			if (!lResult.isEmpty()) {
			    insertDataInSheet(lResult, wb, lDataRow, lErrors, oBundle, opt);
			}

		} catch (CenDynamicQueryTooManyRowsException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(MaximumNumberRowsExceeded));
		    lErrors.add(CenBdiGenerateExcelHelper.SQL + (String) lDataRow.get(ARGUMENT));
		} catch (CenDynamicQueryTimeOutException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(MaximumTimeExceeded));
		    lErrors.add(e.getErrorDescription());
		    lErrors.add(CenBdiGenerateExcelHelper.SQL + (String) lDataRow.get(ARGUMENT));
		} catch (CenDynamicQueryNoDataFoundException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(QueryNoDataFound));
		    Log.getInstance().detail("Los datos de la query no funcionan...");
		    lErrors.add(e.getErrorDescription());
		    lErrors.add(CenBdiGenerateExcelHelper.SQL + (String) lDataRow.get(ARGUMENT));
		} catch (SQLException e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(ErrorWhileOperatingDatabase));
		    lErrors.add(e.getMessage());
		    lErrors.add(CenBdiGenerateExcelHelper.SQL + (String) lDataRow.get(ARGUMENT));
		}catch(CenBusinessRuleException e){
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
		    lErrors.add(oBundle.getString(errorGetProfileModule));
		    lErrors.add(e.getErrorDescription());
		    lErrors.add(CenBdiGenerateExcelHelper.SQL + (String) lDataRow.get(ARGUMENT));
		} finally {
		    // Runs even when borrowing failed, in which case the profile name or the connection
		    // may still be null. The owner name passed matches the class name used when borrowing.
		    Pool.getInstance().freeConnection(dbModulo,
		            new CenBdiGenerateExcelHelper().getClass().getName(),
		            connModulo);
		    connModulo = null;
		}
	}

	/**
	 * Pastes the query result starting at the 1-based ROW and COL cell: one sheet row per record
	 * and one cell per column going right, overwriting cells already there. When metadata is
	 * present and matches the column count, cells are typed by SQL type; otherwise every value is
	 * written as text. Any exception stops the remaining records and adds two messages.
	 */
	public void insertDataInSheet(List lResult, Workbook wb, List lDataRow, List lErrors, ResourceBundle oBundle, DynamicQueryObject.ExecuteSentenceOptions opt) {
		Iterator iterator    = null;
		RegOutBD regOut      = null;
		int row      = 0;
		int col      = 0;
		int rowIndex = 0;
		int columnIndex = 0;
		Row r        = null;
		Cell c       = null;
		int numCollBD = 0;
        List<DynamicQueryObject.ColumnMetadata> columnsMetadata = null;
        int typeColumn = 0;
        String nameColumn = null;
        Map<String, Object> mapMtzConv = new HashMap<String, Object>();
        String sData = "";

		try {
				Sheet sheetData = wb.getSheet((String) lDataRow.get(NAME_SHEET));
				Calendar dateValue = null;
				if (sheetData != null) {
						// ROW and COL are parsed for each call and COL again for each record, so
						// text in those configuration cells throws NumberFormatException and the
						// catch below reports it.
						row = (new Integer((String) lDataRow.get(ROW)).intValue());
						row--;
						columnsMetadata = (opt == null ? null : opt.getColumnsMetadata());
						for (iterator = lResult.iterator(); iterator.hasNext();) {
						    col = (new Integer((String) lDataRow.get(COL)).intValue());
						    col--;
						    regOut = (RegOutBD) iterator.next();
						    r = sheetData.getRow(row);

						    if (r == null) {
						        r = sheetData.createRow(row);
						    }

						    // getString is called once per column index, with no argument, so the
						    // pairing of values with metadata depends on those calls following
						    // column order.
						    numCollBD = regOut.get_numero();

						    for (columnIndex = 0; columnIndex < numCollBD; columnIndex++) {
						        c = r.getCell(col);

						        if (c == null) {
						            c = r.createCell(col);
						        }

						        // Metadata whose size differs from the record's column count is
						        // ignored, and the whole row is then written as text.
						        if (columnsMetadata != null && columnsMetadata.size() == numCollBD)
						        {
                                    typeColumn = columnsMetadata.get(columnIndex).getColumnType();
                                    nameColumn = columnsMetadata.get(columnIndex).getColumnName();

                                    //Comprobar si es una columna para poder aplicar conversion en servidor
                                    if (!isMtzConvColumn(nameColumn, rowIndex, regOut, mapMtzConv)) {

                                        if (typeColumn == Types.NUMERIC ||
                                                typeColumn == Types.DECIMAL ||
                                                typeColumn == Types.DOUBLE ||
                                                typeColumn == Types.INTEGER) {

                                            // transferir los valores numericos
                                            c.setCellType(Cell.CELL_TYPE_NUMERIC);

                                            // vienen como cadenas y pueden ser nulos en la BD
                                            sData = regOut.getString();

                                            if ((sData != null) && (!sData.equals(""))) {
                                                // Numeric values arrive as strings and are parsed
                                                // with Double, which expects a dot decimal. "12.5"
                                                // becomes 12.5, while a comma-decimal string throws
                                                // and ends the insert.
                                                c.setCellValue(new Double(sData).doubleValue());
                                            } else {
                                                // Null or empty numeric values become empty text, so
                                                // the cell shows nothing instead of 0.
                                                c.setCellType(Cell.CELL_TYPE_STRING);
                                                c.setCellValue("");
                                            }

                                            col++;

                                        } else if (typeColumn == Types.VARCHAR ||
                                                typeColumn == Types.LONGVARCHAR ||
                                                typeColumn == Types.CHAR) {

                                            // transferir los valores alfanumericos
                                            c.setCellType(Cell.CELL_TYPE_STRING);
                                            c.setCellValue(regOut.getString());
                                            col++;

                                            // transferir las fechas
                                        } else if (typeColumn == Types.DATE || typeColumn == Types.TIMESTAMP) {
                                            sData = regOut.getString();

                                            if ((sData != null) && (!sData.equals(""))) {
                                                // Conversion columns only affect date columns whose
                                                // names start with MTZ_CONV_DATE. Other date columns
                                                // are parsed in the server's default time zone.
                                                dateValue = getDate(nameColumn, rowIndex, sData, mapMtzConv);
                                                c.setCellValue(dateValue);
                                            } else {
                                                c.setCellType(Cell.CELL_TYPE_STRING);
                                                c.setCellValue("");
                                            }

                                            col++;

                                        } else if (typeColumn == Types.NULL) {
                                            c.setCellType(Cell.CELL_TYPE_STRING);
                                            c.setCellValue("");
                                            col++;

                                        } else { // otros no admitidos se tratan como texto (UCHAR, ETC)
                                            c.setCellType(Cell.CELL_TYPE_STRING);
                                            c.setCellValue(regOut.getString());
                                            col++;
                                        }
						        	}
								} else {
									// transferir todo como texto
									c.setCellValue(regOut.getString());
									col++;
								}
							}
							row++;
							rowIndex++;
            	}
            	// Clears the caller's list once its records are written.
            	lResult.clear();
            } else {
            	lErrors.add(oBundle.getString(noExitSheet) + ": " + (String) lDataRow.get(NAME_SHEET));
            }
		} catch(Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			lErrors.add(oBundle.getString(hoja) + ":" +(String) lDataRow.get(NAME_SHEET));
			lErrors.add(oBundle.getString("insertDataInSheet") + e.getMessage());
		}
	}

    /**
     * Returns true for columns named with the time-zone or calendar-offset prefix and stores their
     * value in mapMtzConv as a Long. The value is read even when not stored, so the read cursor
     * stays aligned. A null or non-numeric value throws NumberFormatException out of
     * insertDataInSheet's loop. The detail log appears only for the first record.
     */
    private boolean isMtzConvColumn(String nameColumn, int rowIndex, RegOutBD regOut, Map<String, Object> mapMtzConv) throws SQLException {

        boolean bIsMtzConvColumn = false;

        if (nameColumn != null) {
            if (nameColumn.startsWith(COL_NAME_MTZ_CONV_TIME_ZONE)) {
                mapMtzConv.put(COL_NAME_MTZ_CONV_TIME_ZONE, Long.valueOf(regOut.getString()));
                bIsMtzConvColumn = true;
            } else if (nameColumn.startsWith(COL_NAME_MTZ_CONV_CALEN_DESP)) {
                mapMtzConv.put(COL_NAME_MTZ_CONV_CALEN_DESP, Long.valueOf(regOut.getString()));
                bIsMtzConvColumn = true;
            }

            if (bIsMtzConvColumn && rowIndex == 0) {
                Log.getInstance().detail("Encontrada columna " + nameColumn + " para conversion en servidor");
            }
        }

        return bIsMtzConvColumn;
    }

    /**
     * Parses sData with PARAM_DATE and returns a Calendar for the cell. For MTZ_CONV_DATE columns,
     * a known time-zone id puts the Calendar in that zone. Because the cell takes the Calendar's
     * local fields, 10:00 server time with a zone two hours ahead is written as 12:00. A known
     * calendar id shifts the date through adjustDate. A parse failure is logged and rethrown.
     */
    private Calendar getDate(String nameColumn, int rowIndex, String sData, Map<String, Object> mapMtzConv) throws ParseException, CenBusinessRuleException {

        SimpleDateFormat formatter  = null;
        Date date                   = null;
        TimeZone timezone           = null;
        Calendar calendar           = null;
        long lIdTimeZone            = -1L;
        long lCalenDesp             = -1L;

        try {
            formatter = new SimpleDateFormat(PARAM_DATE);
            calendar = Calendar.getInstance();
            date = formatter.parse(sData);

            if (nameColumn.startsWith(COL_NAME_MTZ_CONV_DATE)) {

                // Values come from isMtzConvColumn as Longs. If a row carries no conversion
                // column, the map still holds values stored while earlier records were read.
                if (mapMtzConv.containsKey(COL_NAME_MTZ_CONV_TIME_ZONE)) {
                    try {
                        lIdTimeZone = ((Long) mapMtzConv.get(COL_NAME_MTZ_CONV_TIME_ZONE)).longValue();

                    } catch (Exception e) {
                        lIdTimeZone = -1L;
                    }
                }

                if (mapMtzConv.containsKey(COL_NAME_MTZ_CONV_CALEN_DESP)) {
                    try {
                        lCalenDesp = ((Long) mapMtzConv.get(COL_NAME_MTZ_CONV_CALEN_DESP)).longValue();

                    } catch (Exception e) {
                        lIdTimeZone = -1L;
                    }
                }

                // Solo aplicar conversion si hay time zone configurado
                if (lIdTimeZone != -1L) {

                    timezone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdTimeZone);

                    if (timezone != null) {

                        calendar = Calendar.getInstance(timezone);

                        if (rowIndex == 0) {
                            Log.getInstance().detail("Aplicando conversion en servidor a la columna " + nameColumn);
                        }
                    }
                }

                // Solo aplicar desplazamiento de calendario si hay id configurado
                if (lCalenDesp != -1L) {

                    date = CenBdiTimeZoneHelper.getInstance().adjustDate(date, lCalenDesp, -1L);

                    if (rowIndex == 0) {
                        Log.getInstance().detail("Aplicando ajuste calendario en servidor a la columna " + nameColumn);
                    }
                }

                // setTime is applied after the possible zone change, so the zone of the Calendar
                // changes how the same instant appears in the cell.
                calendar.setTime(date);

            } else {
                calendar.setTime(date);
            }

            return calendar;

        } catch (ParseException e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            Log.getInstance().error("Erro al intentar parsear la fecha: ".concat(sData).concat(" con el patrón ").concat(PARAM_DATE));
            throw e;
        }
    }

	/**
	 * Walks the physical rows and cells of the sheet and evaluates each formula cell. With
	 * replaceFormula the formula is replaced by its result; otherwise it is kept and its cached
	 * value updated. The first failure adds the error text, the sheet name and the formula, then
	 * stops this sheet and returns false, which also ends the main loop.
	 */
	public boolean evaluateFormulaSheet(HSSFFormulaEvaluator formulaEvaluator, HSSFSheet sheet, List lErrors, ResourceBundle oBundle, boolean replaceFormula) {
		HSSFRow r     = null;
		HSSFCell c     = null;
		boolean okEvaluator = true;

		for (Iterator rit = sheet.rowIterator(); rit.hasNext() && okEvaluator;) {
			r = (HSSFRow) rit.next();
			if(r != null){
				for (Iterator cit = r.cellIterator(); cit.hasNext() && okEvaluator;) {
					c = (HSSFCell) cit.next();
					if (c != null && c.getCellType() == HSSFCell.CELL_TYPE_FORMULA) {
						 try {
							 if (replaceFormula) {
								formulaEvaluator.evaluateInCell(c);
							 } else {
								formulaEvaluator.evaluateFormulaCell(c);
							 }
						 } catch(Exception e) {
							lErrors.add(oBundle.getString("errorEvaluteFormula") + e.getMessage());
							String sError = oBundle.getString(hoja) + ": " + sheet.getSheetName() + " ";
							if (c != null) {
								sError = sError + oBundle.getString("formula") + ": " + c.getCellFormula();
							}
							lErrors.add(sError);
							Log.getInstance().error(Exception_helper.getStackTrace(e));
							okEvaluator = false;
						 }
					}
				}
			}
		 } // end row
		return okEvaluator;
	 }

	/**
	 * XLSX twin of evaluateFormulaSheet. The HSSF formula constant has the same value as the
	 * shared Cell constant, so the type test behaves the same.
	 */
	public boolean evaluateFormulaSheetXlsx(XSSFFormulaEvaluator formulaEvaluator, XSSFSheet sheet, List lErrors, ResourceBundle oBundle, boolean replaceFormula) {
		XSSFRow r     = null;
		XSSFCell c     = null;
		boolean okEvaluator = true;

		for (Iterator rit = sheet.rowIterator(); rit.hasNext() && okEvaluator;) {
			r = (XSSFRow) rit.next();
			if(r != null){
				for (Iterator cit = r.cellIterator(); cit.hasNext() && okEvaluator;) {
					c = (XSSFCell) cit.next();
					if (c != null && c.getCellType() == HSSFCell.CELL_TYPE_FORMULA) {
						 try {
							 if (replaceFormula) {
								formulaEvaluator.evaluateInCell(c);
							 } else {
								formulaEvaluator.evaluateFormulaCell(c);
							 }
						 } catch(Exception e) {
							lErrors.add(oBundle.getString("errorEvaluteFormula") + e.getMessage());
							String sError = oBundle.getString(hoja) + ": " + sheet.getSheetName() + " ";
							if (c != null) {
								sError = sError + oBundle.getString("formula") + ": " + c.getCellFormula();
							}
							lErrors.add(sError);
							Log.getInstance().error(Exception_helper.getStackTrace(e));
							okEvaluator = false;
						 }
					}
				}
			}
		 } // end row
		return okEvaluator;
	 }

	/**
	 * Reads columns G to T of configuration row contRow into lDataRow as strings, in the order the
	 * index constants expect. A missing cell becomes "" for the first four fields and "0" for the
	 * flags. A row with no meaningful field returns false and ends the configuration. Otherwise
	 * the result comes from validateDataMandatory.
	 */
	public boolean getDataRow(HSSFSheet sheetConfig, int contRow, List lDataRow, List lErrors, ResourceBundle oBundle, HSSFFormulaEvaluator formulaEvaluator) {
		HSSFRow r  = null;
		HSSFCell c = null;
		boolean  result = true;

		try {
			r = sheetConfig.getRow(contRow);

			if (r != null) {

				c = r.getCell(DATA_TYPE_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("");
				}

				c = r.getCell(NAME_SHEET_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("");
				}

				c = r.getCell(MODULE_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("");
				}

				c = r.getCell(ARGUMENT_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("");
				}

				c = r.getCell(ROW_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}

				c = r.getCell(COL_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}

				c = r.getCell(EVALUATE_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}

				c = r.getCell(REPLACE_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}

				c = r.getCell(NO_VISIBLE_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}

				c = r.getCell(DELETE_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}

				c = r.getCell(PROTECT_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(FORCE_EVAL_OPEN_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}

				c = r.getCell(SHEET_ACTIVE_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}

				c = r.getCell(CACHE_ACTIVE_COL);
				if (c != null) {
					lDataRow.add(getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				// Counts the meaningful fields: text fields that are not empty and flags that are
				// neither "0" nor "". A row whose only content is a 0 in ROW counts as empty and
				// ends the loop.
				int contDataValue = 0;
				for (int i = 0; i < lDataRow.size(); i++) {
					if (i < 4) {
						if (!lDataRow.get(i).equals("")) {
							contDataValue++;
						}
					} else {
						if (!lDataRow.get(i).equals("0") && !lDataRow.get(i).equals("")) {
							contDataValue++;
						}
					}
				}

				if (contDataValue == 0) {
					result = false;
				} else {
					result = validateDataMandatory(lDataRow, contRow, lErrors, oBundle);
				}
			} else {
				result = false;
			}
        } catch(Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			lErrors.add(oBundle.getString("errorObtainDataConfig") + e.getMessage());
		}

		return result;
	}

	/**
	 * XLSX twin of getDataRow, with the same defaults, counting rule and validation.
	 */
	public boolean getDataRowXlsx(XSSFSheet sheetConfig, int contRow, List lDataRow, List lErrors, ResourceBundle oBundle, XSSFFormulaEvaluator formulaEvaluator) {
		XSSFRow r       = null;
		XSSFCell c = null;
		boolean result = true;

		try {
			r = sheetConfig.getRow(contRow);

			if (r != null) {

				c = r.getCell(DATA_TYPE_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("");
				}

				c = r.getCell(NAME_SHEET_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("");
				}

				c = r.getCell(MODULE_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("");
				}
				
				c = r.getCell(ARGUMENT_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("");
				}
				
				c = r.getCell(ROW_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(COL_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(EVALUATE_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(REPLACE_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(NO_VISIBLE_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(DELETE_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(PROTECT_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(FORCE_EVAL_OPEN_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(SHEET_ACTIVE_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				c = r.getCell(CACHE_ACTIVE_COL);
				if(c != null){
					lDataRow.add(getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle));
				} else {
					lDataRow.add("0");
				}
				
				int contDataValue = 0;
				for (int i = 0; i < lDataRow.size(); i++) {
					if (i < 4) {
						if (!lDataRow.get(i).equals("")) {
							contDataValue++;
						}
					} else {
						if (!lDataRow.get(i).equals("0") && !lDataRow.get(i).equals("")) {
							contDataValue++;
						}
					}
				}
				
				if (contDataValue == 0) {
					result = false;
				} else {
					result = validateDataMandatory(lDataRow, contRow, lErrors, oBundle);
				}
			} else {
				result = false;
			}
        } catch(Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			lErrors.add(oBundle.getString("errorObtainDataConfig") + e.getMessage());
		}

		return result;
	}

	/**
	 * Reads without replacing formulas, so the configuration sheet keeps its formulas.
	 */
	public String getValueCell(String nameSheet, int row, HSSFCell c, HSSFFormulaEvaluator formulaEvaluator, List lErrors, ResourceBundle oBundle) {
        return getValueCell(nameSheet,row,c,formulaEvaluator, lErrors, oBundle,false);
	}
	
	public String getValueCellXlsx(String nameSheet, int row, XSSFCell c, XSSFFormulaEvaluator formulaEvaluator, List lErrors, ResourceBundle oBundle) {
        return getValueCellXlsx(nameSheet,row,c,formulaEvaluator, lErrors, oBundle,false);
    }
	
	/**
	 * Turns one cell into comparison text. Booleans give "1" or "0". Numbers are truncated toward
	 * zero: 3.7 gives "3", -2.5 gives "-2" and 1.2E7 gives "12000000". Formulas are evaluated, and
	 * with sustituir the formula is replaced by its result in the sheet. Blank and error cells
	 * give "". Failures add two messages, naming the row by its zero-based index, and return "".
	 */
	public String getValueCell(String nameSheet, int row, HSSFCell c, HSSFFormulaEvaluator formulaEvaluator, List lErrors, ResourceBundle oBundle, boolean sustituir) {
		String value = "";
		try {
			if (c.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
				if (c.getBooleanCellValue()) {
					value = "1";
				} else {
					value = "0";
				}
			} else if (c.getCellType() == Cell.CELL_TYPE_NUMERIC) {
				// se pasa a entero para evitar formatos como 1.2E7 y facilitar la comparación
				value = new Double(c.getNumericCellValue()).longValue() + "";
			} else if (c.getCellType() == Cell.CELL_TYPE_STRING) {
				value = c.getStringCellValue();
			} else if (c.getCellType() == Cell.CELL_TYPE_FORMULA) {
				if (sustituir) {
					HSSFCell cellValue = formulaEvaluator.evaluateInCell(c);

					if (cellValue.getCellType() == Cell.CELL_TYPE_NUMERIC) {
						value = new Double(cellValue.getNumericCellValue()).longValue() + "";
					} else if (cellValue.getCellType() == Cell.CELL_TYPE_STRING) {
						value = cellValue.getStringCellValue();
					} else if (cellValue.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
						if (cellValue.getBooleanCellValue()) {
							value = "1";
						} else {
							value = "0";
						}
					} else {
						value = "";
					}
				} else {
					CellValue cellValue = formulaEvaluator.evaluate(c);

					if (cellValue.getCellType() == Cell.CELL_TYPE_NUMERIC) {
						value = new Double(cellValue.getNumberValue()).longValue() + "";
					} else if (cellValue.getCellType() == Cell.CELL_TYPE_STRING) {
						value = cellValue.getStringValue();
					} else if (cellValue.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
						if (cellValue.getBooleanValue()) {
							value = "1";
						} else {
							value = "0";
						}
					} else {
						value = "";
					}
				}
			}
		} catch(Exception e) {
		    Log.getInstance().error(Exception_helper.getStackTrace(e));
        	lErrors.add(oBundle.getString(hoja) + ": " + nameSheet + " " + oBundle.getString("fila") + ": " + row);
        	lErrors.add(oBundle.getString("errorObtainValueCell") + e.getMessage());
		}
		return value;
	}

	/**
	 * XLSX twin of the full getValueCell, with the same conversions and the same error messages.
	 */
	public String getValueCellXlsx(String nameSheet, int row, XSSFCell c, XSSFFormulaEvaluator formulaEvaluator, List lErrors, ResourceBundle oBundle, boolean sustituir) {
		String value = "";
		try {
			if(c.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
				if (c.getBooleanCellValue()) {
					value = "1";
				} else {
					value = "0";
				}
			} else if(c.getCellType() == Cell.CELL_TYPE_NUMERIC) {
				value = new Double(c.getNumericCellValue()).longValue() + "";
			} else if(c.getCellType() == Cell.CELL_TYPE_STRING) {
				value = c.getStringCellValue();
			} else if(c.getCellType() == Cell.CELL_TYPE_FORMULA) {
				if (sustituir) {
					XSSFCell cellValue = formulaEvaluator.evaluateInCell(c);

					if(cellValue.getCellType() == Cell.CELL_TYPE_NUMERIC) {
						value = new Double(cellValue.getNumericCellValue()).longValue() + "";
					} else if(cellValue.getCellType() == Cell.CELL_TYPE_STRING) {
						value = cellValue.getStringCellValue();
					} else if(cellValue.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
						if(cellValue.getBooleanCellValue()){
							value = "1";
						} else {
							value = "0";
						}
					} else {
						value = "";
					}
				} else {
					CellValue cellValue = formulaEvaluator.evaluate(c);

					if(cellValue.getCellType() == Cell.CELL_TYPE_NUMERIC) {
						value = new Double(cellValue.getNumberValue()).longValue() + "";
					} else if(cellValue.getCellType() == Cell.CELL_TYPE_STRING) {
						value = cellValue.getStringValue();
					} else if(cellValue.getCellType() == Cell.CELL_TYPE_BOOLEAN){
						if(cellValue.getBooleanValue()){
							value = "1";
						} else {
							value = "0";
						}
					} else {
						value = "";
					}
				}
			}
        } catch(Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			lErrors.add(oBundle.getString(hoja) + ": " + nameSheet + " " + oBundle.getString("fila") + ": " + row);
			lErrors.add(oBundle.getString("errorObtainValueCell") + e.getMessage());
		}
		return value;
	}

	/**
	 * Runs every check and adds one message per broken rule, so one row can yield several errors.
	 * The rules: type and sheet name are required; a SELECT needs module and query; SELECT and DML
	 * modules must be one of fourteen exact, case-sensitive codes; the SELECT text must contain
	 * none of the configured forbidden fragments; DML and hide-rows need positive ROW and COL.
	 * sRow is the 1-based row number used in messages.
	 */
	public boolean validateDataMandatory(List lDataRow,int row, List lErrors, ResourceBundle oBundle) throws CenBusinessRuleException {
		String sRow   = (row + 1) + "";
		boolean result =  true;

		if (lDataRow.get(DATA_TYPE).equals("")) {
		    lErrors.add(oBundle.getString("errorFaltaTipo") + " en la fila: " + sRow);
		    result = false;
		}

		if (lDataRow.get(NAME_SHEET).equals("")) {
		    lErrors.add(oBundle.getString("errorFaltaNombreHoja") + " en la fila: " + sRow);
		    result = false;
		}

		if ( lDataRow.get(DATA_TYPE).equals(TYPE_SELECT)
				&& (lDataRow.get(MODULE).equals("")
						|| lDataRow.get(ARGUMENT).equals(""))) {
		    lErrors.add(oBundle.getString("errorTipoSelect") + " en la fila: " + sRow);
		    result = false;
		}

		if(lDataRow.get(DATA_TYPE).equals(TYPE_SELECT)||lDataRow.get(DATA_TYPE).equals(TYPE_DML)){
			String strModulo = lDataRow.get(MODULE).toString();

			if((!strModulo.equals("BDI"))
					&&(!strModulo.equals("ADM"))
					&&(!strModulo.equals("AYO"))
					&&(!strModulo.equals("DOC"))
					&&(!strModulo.equals("SAP"))
					&&(!strModulo.equals("CHE"))
					&&(!strModulo.equals("MAM"))
					&&(!strModulo.equals("OPE"))
					&&(!strModulo.equals("CMB"))
					&&(!strModulo.equals("MAN"))
					&&(!strModulo.equals("SHP"))				
					&&(!strModulo.equals("LAB"))
					&&(!strModulo.equals("EMI"))
					&&(!strModulo.equals("CEN"))){
		        lErrors.add(oBundle.getString("errorInvalidModule") + " = " +strModulo);
		        result =  false;
			}
		}
		// Valida que el argumento SELECT no contenga ninguno de los valores no permitidos
		if( lDataRow.get(DATA_TYPE).equals(TYPE_SELECT)
				 && !lDataRow.get(ARGUMENT).equals("")){
            // Comma-separated list from CenBdiShared. Each entry is tested as a plain
            // case-sensitive substring of the query, so it also matches inside longer words, and a
            // different letter case is not matched.
            String lListaValues 	= CenBdiShared.getBDTListValueControlSelect();
            String sValue 			= "";
            String sSelect 			= (String) lDataRow.get(ARGUMENT);
            StringTokenizer ntokens = new StringTokenizer(lListaValues, ",");
            while(ntokens.hasMoreElements()){
                sValue = (String)ntokens.nextToken();
                if(sSelect.indexOf(sValue)>= 0){
        			lErrors.add(oBundle.getString("errorValoresSelect") + ": " + sValue);
				result = false;
                }
            }

        }

           // getDataRow defaults missing ROW and COL to "0", so the empty-value branch is reached
           // only when a cell evaluates to "". Text that does not parse is treated as 0 and gets
           // the same message as a zero or negative value.
           if(lDataRow.get(DATA_TYPE).equals(TYPE_DML) || lDataRow.get(DATA_TYPE).equals(TYPE_HIDEROWS)){
               String stRow  = null;
               String stCol  = null;
               stRow = (String) lDataRow.get(ROW);
               stCol = (String) lDataRow.get(COL);
               if(stRow!=null && !stRow.equals("") && stCol!=null && !stCol.equals("")){
                   int iValRow = 0;
                   int iValCol = 0;
                   try{
                    iValRow = Integer.parseInt(stRow);
                    iValCol = Integer.parseInt(stCol);
                   }
                   catch(NumberFormatException ex){
                       iValRow = 0;
                       iValCol = 0;
                   }
                   
                   //no puede ser menor o igual que 0
                   if(iValRow<=0 || iValCol<=0){
                       lErrors.add(oBundle.getString("ErrorFilaColumnaNum")+ sRow );
                       result = false;
                   }
               }
               else{
                   lErrors.add(oBundle.getString("ErrorFilaColumnaVacio")+ sRow );
                   result = false;
               }
           }

        return result;
	}

    /**
     * Hands the executed statements to the CenBdiGenerateExcelLog singleton only when at least one
     * ran and lErrors is empty. In debug mode nothing is added to lDML, so nothing is logged.
     */
    @SuppressWarnings("unchecked")
    private void writeLog(List lErrors, List lDML, CenBdiExcelBean bean) {

        CenBdiGenerateExcelLog excelLog = null;

	    if (lDML != null && !lDML.isEmpty() && lErrors != null && lErrors.isEmpty()) {
		    excelLog = CenBdiGenerateExcelLog.getInstance();
            excelLog.writeLog(lDML, bean);
        }
    }

	/**
	 * Reads cell T1 of the configuration sheet. The text "borrar_cache", in any case, sets
	 * borrarCache and so enables the CACHE flag in applyActions. Nothing in this class sets it
	 * back to false.
	 */
	public void checkBorrarCache(HSSFSheet sheetConfig, List lErrors, ResourceBundle oBundle, HSSFFormulaEvaluator formulaEvaluator) {
		HSSFRow r  = null;
		HSSFCell c = null;
		String lsCache = null;

		r = sheetConfig.getRow(0);

		if (r != null) {
			c = r.getCell(CenBdiGenerateExcelHelper.CACHE_ACTIVE_COL);
			if (c != null) {
				lsCache = getValueCell(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle);
			}
			if(lsCache != null && lsCache.equalsIgnoreCase("borrar_cache")){
				borrarCache = true;
			}
		}
	}

	/**
	 * XLSX twin of checkBorrarCache, reading the same T1 cell.
	 */
	public void checkBorrarCache(XSSFSheet sheetConfig, List lErrors, ResourceBundle oBundle, XSSFFormulaEvaluator formulaEvaluator) {
		XSSFRow r = null;
		XSSFCell c = null;
		String lsCache = null;

		r = sheetConfig.getRow(0);

		if (r != null) {
			c = r.getCell(CenBdiGenerateExcelHelper.CACHE_ACTIVE_COL);
			if (c != null) {
				lsCache = getValueCellXlsx(sheetConfig.getSheetName(), r.getRowNum(), c, formulaEvaluator, lErrors, oBundle);
			}
			if(lsCache != null && lsCache.equalsIgnoreCase("borrar_cache")){
				borrarCache = true;
			}
		}
	}

	/**
	 * The flag is read only at the start of each configuration row, so a running query, DML batch
	 * or evaluation finishes before the loop stops.
	 */
	public boolean isBInterrupted() {
		return bInterrupted;
	}

	public void setBInterrupted(boolean interrupted) {
		bInterrupted = interrupted;
	}

	/**
	 * Set by checkBorrarCache and read by applyActions. It remains true for later reports run on
	 * the same instance.
	 */
	private boolean borrarCache = false;
	private static final String ERROR_NODOCBYTES = "noDocBytes";
	/**
	 * Name the configuration sheet must carry, accented letter included.
	 */
	private static final String SHEET_CONFIGURACION = "Configuración";
	private static final String ERROR_NOHOJACONFIG = "noHojaConfiguracion";
    private static final String TEXT_INSERT_PARAMS = "Insertando parámetros recibidos en la petición...";
    private static final String ERROR_OBTENERPLANTILLA = "errorObtenerPlantilla";
	private boolean bInterrupted = false;
	
	/**
	 * Carries one request parameter for insertParamFilter. Unlike a plain String entry, it also
	 * writes the name and type cells.
	 */
	public static class Param {
		
		protected String szName = null;
		protected String szValue = null;
		protected double dType = COL_TYPE_STRING;
		
		/**
		 * Nulls become "", and an absent or unknown type becomes COL_TYPE_STRING. For numbers
		 * every '.' becomes ',', so "1234.5" becomes "1234,5", which the comma-decimal formatter
		 * in insertParamFilter reads as 1234.5.
		 */
		public Param(String szName, String szValue, Double dType) {
			super();
			this.szName		= String_helper.nullToEmpty(szName);
			this.szValue	= String_helper.nullToEmpty(szValue);
			this.dType		= dType==null?COL_TYPE_STRING:dType;
			if(this.dType != COL_TYPE_NUMBER && this.dType != COL_TYPE_DATE && this.dType != COL_TYPE_STRING){
				this.dType = COL_TYPE_STRING;
			}
			if(this.dType == COL_TYPE_NUMBER){
				this.szValue = this.szValue.replace('.', ',');
			}
		}
		
		/**
		 * Used in the parameter trace: a number parameter named IMPORTE with value 10,5 prints as
		 * "IMPORTE(2)=10,5".
		 */
		@Override
		public String toString() {
			return szName + "(" + (long)dType +")="+szValue;
		}
		
	}

    /**
     * Reads the FICHERO binary column of the row in CENBDT_INFORME_ALMACENADO that matches
     * idInformeAlmacenado. The condition is built from a long, so it holds only digits and an
     * optional sign. A SQLException adds the template error and returns null, which the stream
     * overloads report as the no-bytes error.
     */
    public InputStream obtainInputStringTemplateStoredReport(long idInformeAlmacenado, Connection conn, List lErrors, ResourceBundle oBundle) {

        InputStream input = null;

        try {

            input = objGenerate.obtenerCampoBinario(conn, "CENBDT_INFORME_ALMACENADO", "FICHERO",
                    "ID_INFORME_ALMACENADO =" + idInformeAlmacenado, lErrors, oBundle);

        } catch (SQLException e) {
            lErrors.add(oBundle.getString("errorObtenerPlantilla"));
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }

        return input;
    }
}
