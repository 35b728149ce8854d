package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.sql.Date;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Fills the monthly template. Everything goes on sheet 0, with one row per day of the month.
 */
public class CenCmbNominationReportHerXlsProMenDia
{
	private Log _log = Log.getInstance();
	private ResourceBundle _errorBundle = null;
	private CenCmbNominationReportData _reportData = null;
	private CenRqHeaderData _rqHeader = null;
	
    private static final String _KEY_ERR_FILE_READ = "errFileRead";
    private static final String _KEY_ERR_IO_STREAM = "IOErrorStream";
	//---------------------------------------------------------------
    /*-----------------------------------------------------------------------*\
     * Constantes relacionadas con la hoja de excel usada:
     * 		Todos los valores son la celda de dicha hoja en valor internos
     * (0, 1, 2, ...)
    \*-----------------------------------------------------------------------*/
    private static final int _VALUES_FIRST_ROW = 6;		/* La fila del primer valor */
    private static final short _DATE_COL = 1;			/* La columna de la fecha */
    private static final short _DAY_COL = 2;			/* La columna del dia */
    private static final short _VALUE_HHV_COL = 3;		/* La columna del valor HHV */
    private static final short _VALUE_MMCF_COL = 5;		/* La colmna del valor MM^3 */
    private static final short VALUE_GJ_COL = 4;		/* La columna del valor GJ */
    private static final short _OBSERVATIONS_COL = 1;	/* La columna de las observaciones */
    /**
     * Row 39 lies below the last possible day row, 36, so the observations never share a row with
     * a value.
     */
    private static final int _OBSERVATIONS_ROW = 39;	/* La fila de las observaciones */
    
    /*-----------------------------------------------------------------------*\
     * Constructor con parametros:
    \*-----------------------------------------------------------------------*/
	protected CenCmbNominationReportHerXlsProMenDia(CenRqHeaderData rqHeader, CenCmbNominationReportData reportData, ResourceBundle errorBundle)
	{
		_rqHeader = rqHeader;
		_reportData = reportData;
		_errorBundle = errorBundle;
	}

	
	/*-----------------------------------------------------------------------*\
	 * Acceso al fichero de plantilla:
	\*-----------------------------------------------------------------------*/
	private HSSFWorkbook getWoorkbook() throws CenBusinessRuleException
	{
		// The template is looked up as the fully qualified class name plus ".xls" in the reports
		// URL path, so renaming or moving this class changes which file is read.
		File fileTemplate = null;
		String strFileName = null;
		String strPath = null;
		HSSFWorkbook workbook = null;
		
		_log.trace("BEGIN getWoorkbook");
		/*-----------------------------------------------------------------------*\
		 * 2.- Acceso al fichero
		\*-----------------------------------------------------------------------*/
	    try
	    {
	    		/* Especificamos el nombre de la clase + el de la extensión: */
		    strFileName = this.getClass().getName() + ".xls";
		    strPath = CenCmbNominationReportInterface.toLocalPath(ConfigurationManager.getInstance().getReportsURL());
		    fileTemplate = new File(strPath, strFileName);
		    // MalformedURLException and FileNotFoundException are both IOException subclasses, so
		    // their catch blocks must stay ahead of the IOException one. Every failure ends as a
		    // CenBusinessRuleException with code -100.
		    workbook = new HSSFWorkbook(new FileInputStream(fileTemplate));
		}
		catch (MalformedURLException e) {
	    	_log.error(e.getMessage());
	    	e.printStackTrace();
	    	String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ), strFileName);
	    	throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_FILE_READ, MESSAGE);
	    }
	    catch (FileNotFoundException e) {
	    	_log.error(e.getMessage());
	    	e.printStackTrace();
	    	// This branch builds a new exception without passing the original, unlike the other
	    	// two.
	    	String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ), fileTemplate.getAbsolutePath());
	    	throw new CenBusinessRuleException(-100, _KEY_ERR_FILE_READ, MESSAGE);
	    }
		catch (IOException e) {
	    	_log.error(e.getMessage());
	    	e.printStackTrace();
	    	String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ), fileTemplate.getAbsolutePath());
	    	throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_FILE_READ, MESSAGE);
	    }
	    _log.trace("END getWoorkbook");
	    return workbook;
	}
	
	/*-----------------------------------------------------------------------*\
	 * Rellenamos los datos de la plantilla con los valores:
	\*-----------------------------------------------------------------------*/
	protected Hashtable writeReport(OutputStream out) throws CenBusinessRuleException, BusinessRuleException
	{
		// Nothing is cleared first, so days with no entry keep whatever the template holds in
		// those cells.
		HSSFWorkbook workbook = null;
		HSSFSheet sheet = null;
		Date date = null;
		Double value = null;
		Calendar calendar = null;
		int day = 0;
		int numValores = 0;
		int row = 0;
		double factorHHV_MMCF = 0.0;
		double factorHHV_GJ = 0.0;
		
        _log.trace("BEGIN writeReport");
        calendar = Calendar.getInstance();
        workbook =  getWoorkbook(); 
		/*-----------------------------------------------------------------------*\
		 * Obent los factores de calculo desde las variables globales:
		\*-----------------------------------------------------------------------*/
		factorHHV_MMCF = CenCmbShared.getGlobalCteDouble(_rqHeader.getConn(), "CMB_GCAL_HHV_MMCF", _errorBundle);
		factorHHV_GJ = CenCmbShared.getGlobalCteDouble(_rqHeader.getConn(), "CMB_GCAL_HHV_GJ", _errorBundle);
		
		/*-----------------------------------------------------------------------*\
		 * 4.- Escritura de los valores en la plantilla
		\*-----------------------------------------------------------------------*/
	    sheet = workbook.getSheetAt(0);
	    /* Escritura de las observaciones: */
	    setCellValue(sheet, _OBSERVATIONS_ROW, _OBSERVATIONS_COL, _reportData.getObservaciones());
	    /* Escritura de todos los valores: */
	    numValores = _reportData.getNumValores();
	    // Every date and value must be non-null. Two entries on the same day land in the same row,
	    // and the later one wins.
	    for (int i = 0 ; i < numValores ; i++)
	    {
	    	date = _reportData.getFecha(i);
	    	value = _reportData.getValor(i);
	    	calendar.setTime(date);
	    	/* Obtencion de la fila del dia: */
	    	day = calendar.get(Calendar.DAY_OF_MONTH);
	    	// Day 1 maps to row 6 and day 31 to row 36. Those rows must already exist on the
	    	// sheet.
	    	row = _VALUES_FIRST_ROW + day -1;
	    	/* Escritura de las columnas: */
	    	setCellValue(sheet, row, _DATE_COL, date);
	    	// The same date fills both columns; how each is shown depends on the cell format in
	    	// the template.
	    	setCellValue(sheet, row, _DAY_COL, date);
	    	setCellValue(sheet, row, _VALUE_HHV_COL, value.doubleValue());
	    	/* Escritura de los valores calculados: */
	    	setCellValue(sheet, row, VALUE_GJ_COL, value.doubleValue() * factorHHV_GJ);
	    	setCellValue(sheet, row, _VALUE_MMCF_COL, value.doubleValue() * factorHHV_MMCF);	    	
	    }
	    
	    
	    /*-----------------------------------------------------------------------*\
		 * 5.- Se escribe la hoja de excel resultante con los valores en el OutputStream:
		\*-----------------------------------------------------------------------*/
	    try {
			// The stream is written but not closed here.
			workbook.write(out);
		} catch (IOException e) {
			_log.error(e.getMessage());
			e.printStackTrace();
			String MESSAGE = _errorBundle.getString(_KEY_ERR_IO_STREAM);
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_IO_STREAM, MESSAGE);
		}
		    		
		_log.trace("END writeReport");
		// The table is always empty.
		return new Hashtable();
	}
	
	/*-----------------------------------------------------------------------*\
	 * Obtencion de una celda. Si por defecto no esta creada se crea.
	\*-----------------------------------------------------------------------*/
	private HSSFCell getCell(HSSFSheet sheet, int numRow, short numCol)
	{
		HSSFRow row = null;
		HSSFCell cell = null;
		
		// Only a missing cell is created here; the row itself must already be in the template.
		row = sheet.getRow(numRow);
		cell = row.getCell(numCol);
		if(cell == null) {
			cell = row.createCell(numCol);
		}
		return cell;
	}
	/*-----------------------------------------------------------------------*\
	 *  Se especializa la escritura de una celda con un valor String
	\*-----------------------------------------------------------------------*/
	private void setCellValue(HSSFSheet sheet, int numRow, short numCol, String value)
	{
		HSSFCell cell = getCell(sheet, numRow, numCol);
    	cell.setCellValue(value);
	}
	
	/*-----------------------------------------------------------------------*\
	 * Se especializa la escritura de una celda con un valor de tipo Fecha
	\*-----------------------------------------------------------------------*/
	private void setCellValue(HSSFSheet sheet, int numRow, short numCol, java.util.Date value)
	{
		HSSFCell cell = getCell(sheet, numRow, numCol);
    	cell.setCellValue(value);
	}
	
	/*-----------------------------------------------------------------------*\
	 * Se especializa la escritura de una celda con un valor numerico
	\*-----------------------------------------------------------------------*/
	private void setCellValue(HSSFSheet sheet, int numRow, short numCol, double value)
	{
		HSSFCell cell = getCell(sheet, numRow, numCol);
    	cell.setCellValue(value);
	}

}
