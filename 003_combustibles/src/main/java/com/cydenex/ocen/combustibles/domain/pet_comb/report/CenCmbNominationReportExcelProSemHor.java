/*
 * Fills a weekly hourly nomination spreadsheet from a template workbook and streams it to the
 * caller. writeReport loads the template through getWoorkbook and writes the header cells: contact
 * addresses, current date and time, a week-and-year document number and the period bounds. It then
 * writes a 7×24 grid of hourly values, each paired with its m3(n)/h conversion, followed by the
 * observations, and serializes the workbook to the given stream. Every cell write goes through the
 * setCellValue overloads, which reuse template cells and create missing ones only in rows the
 * template already has.
 */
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
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class CenCmbNominationReportExcelProSemHor {

	private Log log = Log.getInstance();
	private ResourceBundle _errorBundle = null;
	private CenCmbNominationReportData _reportData = null;
	private CenRqHeaderData _rqHeader = null;
	/**
	 * Must hold at least two entries, because writeReport reads indexes 0 and 1 without checking
	 * the length.
	 */
	private String[] _sEmailAddress = null;

	private static final String _KEY_ERR_FILE_READ = "errFileRead";
	private static final String _KEY_ERR_IO_STREAM = "IOErrorStream";

	// LOCATION REPORT
	private static final int _EMAIL_ADDRESS_ROW = 4;
	/**
	 * Zero-based POI row and column indexes into the template. Every row named here must already
	 * exist in the template, since getCell fetches rows but never creates them.
	 */
	private static final int _EMAIL_ADDRESS_COL = 5;
	private static final int _TODAY_ROW = 7;
	private static final int _TODAY_COL = 12;
	private static final int _TIME_ROW = 7;
	private static final int _TIME_COL = 14;
	private static final int _DOC_NUMBER_ROW = 8;
	private static final int _DOC_NUMBER_COL = 12;
	private static final int _INI_DATE_NOM_ROW = 8;
	private static final int _INI_DATE_NOM_COL = 2;
	private static final int _END_DATE_NOM_ROW = 8;
	private static final int _END_DATE_NOM_COL = 4;
	private static final int _OBSERVATIONS_ROW = 43;
	private static final int _OBSERVATIONS_COL = 2;
	private static final int _DAY_WEEK_ROW = 11;
	private static final int _DATE_ROW = 12;
	/**
	 * Hour h of day d goes to row 15+h and column 1+2d, so the grid spans rows 15–38 and columns
	 * 1–14.
	 */
	private static final int _VALUES_FIRST_ROW = 15;
	private static final int _VALUES_FIRST_COL = 1;

	protected CenCmbNominationReportExcelProSemHor(
			CenRqHeaderData rqHeader,
			CenCmbNominationReportData reportData,
			String[] sEmailAddress,
			ResourceBundle errorBundle) {

		_rqHeader = rqHeader;
		_reportData = reportData;
		_sEmailAddress = sEmailAddress;
		_errorBundle = errorBundle;
	}

	/**
	 * Opens the template whose file name is this class's fully qualified name plus ".xls", in the
	 * local directory derived from the configured reports URL. Each failure is logged and rethrown
	 * as a CenBusinessRuleException with code -100 and the errFileRead message.
	 */
	private HSSFWorkbook getWoorkbook() throws CenBusinessRuleException {

		File fileTemplate = null;
		String strFileName = null;
		String strPath = null;
		HSSFWorkbook workbook = null;

		log.trace("BEGIN getWoorkbook");

		try {

			strFileName = getClass().getName() +	".xls";
			strPath = CenCmbNominationReportInterface.toLocalPath(ConfigurationManager.getInstance().getReportsURL());
			fileTemplate = new File(strPath, strFileName);
			workbook = new HSSFWorkbook(new FileInputStream(fileTemplate));
		}
		catch (MalformedURLException e) {
			log.error(e.getMessage());
			e.printStackTrace();
			String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ), strFileName);
	        throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_FILE_READ, MESSAGE);
		}
		catch (FileNotFoundException e) {
			log.error(e.getMessage());
			e.printStackTrace();
			String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ), fileTemplate.getAbsolutePath());			
			throw new CenBusinessRuleException(-100, _KEY_ERR_FILE_READ, MESSAGE);
		}		
		catch (IOException e) {
			log.error(e.getMessage());
			e.printStackTrace();
			String MESSAGE = String_helper.format(_errorBundle.getString(_KEY_ERR_FILE_READ), fileTemplate.getAbsolutePath());			
	        throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_FILE_READ, MESSAGE);
		}		

		log.trace("END getWoorkbook");

		return workbook;
	}

	/**
	 * Fills cells in place on the template's first sheet, then serializes the whole workbook to
	 * out. The returned Hashtable is always empty.
	 */
	protected Hashtable writeReport(OutputStream out)
		throws
			CenBusinessRuleException,
			BusinessRuleException {

		log.trace("BEGIN writeReport");

		HSSFWorkbook workbook = getWoorkbook();
		HSSFSheet sheet = workbook.getSheetAt(0);
		java.util.Date today = new java.util.Date();
		
		java.sql.Date fecIni = _reportData.getFecInicio();
		java.sql.Date fecFin = _reportData.getFecFin();
		
		// Indexes 0 and 1 go to adjacent cells, columns 5 and 6 of row 4.
		setCellValue(sheet, _EMAIL_ADDRESS_ROW, _EMAIL_ADDRESS_COL, _sEmailAddress[0]);
		setCellValue(sheet, _EMAIL_ADDRESS_ROW, _EMAIL_ADDRESS_COL + 1, _sEmailAddress[1]);

		setCellValue(sheet, _TODAY_ROW, _TODAY_COL, today);

		SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm");		
		setCellValue(sheet, _TIME_ROW, _TIME_COL, formatHour.format(today));

		SimpleDateFormat formatWeekYear = new SimpleDateFormat("ww", _errorBundle.getLocale());
		SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
		// The start date's week of year, numbered under the bundle's locale, is followed by the
		// end date's four-digit year. A start in week 7 gives "07" followed by that year.
		setCellValue(sheet, _DOC_NUMBER_ROW, _DOC_NUMBER_COL, formatWeekYear.format(fecIni) + formatYear.format(fecFin));

		setCellValue(sheet, _INI_DATE_NOM_ROW, _INI_DATE_NOM_COL, fecIni);
		setCellValue(sheet, _END_DATE_NOM_ROW, _END_DATE_NOM_COL, fecFin);

		// Global constant CMB_KWH_M3NH, read over the request's connection, multiplies every
		// hourly value to fill the second column of its day.
		double factorM3N_H = CenCmbShared.getGlobalCteDouble(_rqHeader.getConn(), "CMB_KWH_M3NH", _errorBundle);
		
		// Four or more E letters give the full weekday name in the bundle's locale.
		SimpleDateFormat formatDiaSemana = new SimpleDateFormat("EEEEE",_errorBundle.getLocale());
		for (int day=0; day < 7; day++) {
			// The day's date is taken at the index of its first hour, so the data must hold 24
			// consecutive hourly slots per day, 168 in all.
			java.sql.Date fecDia = _reportData.getFecha(day * 24);
			// Two columns per day: hourly value and its m3(n)/h conversion
			int col = _VALUES_FIRST_COL + (day * 2);
			setCellValue(sheet, _DAY_WEEK_ROW, col, formatDiaSemana.format(fecDia));
			setCellValue(sheet, _DATE_ROW, col, fecDia);
			for (int hora=0; hora < 24; hora++) {
				// A null value leaves both template cells for that hour untouched. Example: day 2,
				// hour 5 reads index 53 and writes row 20, columns 5 and 6.
				Double valor = _reportData.getValor(hora + (day * 24));
				if (valor != null) {
					setCellValue(sheet, _VALUES_FIRST_ROW+hora, col, valor.doubleValue());
					setCellValue(sheet, _VALUES_FIRST_ROW+hora, col + 1, valor.doubleValue() * factorM3N_H);
				}
			}
		}

		// Observations
		setCellValue(sheet, _OBSERVATIONS_ROW, _OBSERVATIONS_COL, _reportData.getObservaciones());

		try {
			// An IO failure while serializing is rethrown with code -100 and the IOErrorStream
			// message.
			workbook.write(out);
		}
		catch (IOException e) {
			log.error(e.getMessage());
			e.printStackTrace();
			String MESSAGE = _errorBundle.getString(_KEY_ERR_IO_STREAM);
	        throw Exception_helper.convertToCenBusinessRuleException(e, -100, _KEY_ERR_IO_STREAM, MESSAGE);
		}
			
		log.trace("END writeReport");

		return new Hashtable();
	}
	
	/**
	 * Reuses an existing cell so its template formatting stays. Only the cell is created when
	 * absent, so a row missing from the template cannot be written. Column indexes are cast to
	 * short for this POI API.
	 */
	private HSSFCell getCell(HSSFSheet sheet, int numRow, int numCol) {

		HSSFRow row = sheet.getRow(numRow);
		HSSFCell cell = row.getCell((short)numCol);
		if (cell == null) {
			cell = row.createCell((short)numCol);
		}
		
		return cell;
	}

	/**
	 * The overload is chosen by argument type. String writes text, Date writes a date value
	 * (java.sql.Date arguments land here too), and double writes a number.
	 */
	private void setCellValue(HSSFSheet sheet, int numRow, int numCol, String value) {

		HSSFCell cell = getCell(sheet, numRow, numCol);
		cell.setCellValue(value);
	}

	private void setCellValue(HSSFSheet sheet, int numRow, int numCol, java.util.Date value) {

		HSSFCell cell = getCell(sheet, numRow, numCol);
		cell.setCellValue(value);
	}

	private void setCellValue(HSSFSheet sheet, int numRow, int numCol, double value) {

		HSSFCell cell = getCell(sheet, numRow, numCol);
		cell.setCellValue(value);
	}
}
