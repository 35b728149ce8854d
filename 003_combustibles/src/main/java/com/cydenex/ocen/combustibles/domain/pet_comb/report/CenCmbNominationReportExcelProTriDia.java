/*
 * Fills a daily nomination spreadsheet covering up to three calendar months from a template
 * workbook and streams it to the caller. writeReport loads the template through getWoorkbook and
 * writes the header cells. It then walks the days in order: days of the first month are listed one
 * by one with their value and m3(n)/h conversion, and each month's sum, divided by one million,
 * goes into one of three month blocks. Month changes are found by comparing each day's month with
 * the previous day's, so the data must be in date order. All cell writes go through the
 * setCellValue overloads, which create cells only in rows the template already has.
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

public class CenCmbNominationReportExcelProTriDia {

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
	private static final int _EMAIL_ADDRESS_COL = 5;
	private static final int _TODAY_ROW = 7;
	private static final int _TODAY_COL = 8;
	private static final int _TIME_ROW = 7;
	private static final int _TIME_COL = 10;
	private static final int _DOC_NUMBER_ROW = 8;
	private static final int _DOC_NUMBER_COL = 8;
	private static final int _INI_DATE_NOM_ROW = 8;
	private static final int _INI_DATE_NOM_COL = 2;
	private static final int _END_DATE_NOM_ROW = 8;
	private static final int _END_DATE_NOM_COL = 4;
	private static final int _DETAIL_DATE_ROW = 18;
	private static final int _DETAIL_DATE_COL = 5;
	private static final int _OBSERVATIONS_ROW = 34;
	private static final int _OBSERVATIONS_COL = 2;
	private static final int _DAY_WEEK_ROW = 11;
	private static final int _DATE_ROW = 12;
	/**
	 * Month blocks are three columns apart. Month k writes its first date in row 11 and its total
	 * in row 13 at column 2+3k, so at columns 2, 5 and 8.
	 */
	private static final int _MONTH_FIRST_COL = 2;
	private static final int _MONTH_DATE_ROW = 11;
	private static final int _MONTH_VALUE_ROW = 13;
	/**
	 * The first month's detail fills three blocks of three columns (date, value, converted value)
	 * starting at columns 1, 4 and 7, each from row 21 downward.
	 */
	private static final int _VALUES_FIRST_ROW = 21;
	private static final int _VALUES_FIRST_COL = 1;
	private static final int _VALUES_SECOND_COL = 4;
	private static final int _VALUES_THIRD_COL = 7;
	
	/**
	 * Month totals are divided by this before writing, so a sum of 2,500,000 is written as 2.5.
	 */
	private static final double _FACTOR_KWH_GWH = 1000000;

	protected CenCmbNominationReportExcelProTriDia(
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
	 * Reads the template named after this class's fully qualified name plus ".xls" from the local
	 * reports directory. Read failures become a CenBusinessRuleException with code -100.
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
		
		setCellValue(sheet, _EMAIL_ADDRESS_ROW, _EMAIL_ADDRESS_COL, _sEmailAddress[0]);
		setCellValue(sheet, _EMAIL_ADDRESS_ROW, _EMAIL_ADDRESS_COL + 1, _sEmailAddress[1]);

		setCellValue(sheet, _TODAY_ROW, _TODAY_COL, today);

		SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm");		
		setCellValue(sheet, _TIME_ROW, _TIME_COL, formatHour.format(today));

		SimpleDateFormat formatMonth = new SimpleDateFormat("MM", _errorBundle.getLocale());
		SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
		// The start date's two-digit month is followed by the end date's four-digit year, so a
		// March start gives "03" followed by that year.
		setCellValue(sheet, _DOC_NUMBER_ROW, _DOC_NUMBER_COL, formatMonth.format(fecIni) + formatYear.format(fecFin));

		setCellValue(sheet, _INI_DATE_NOM_ROW, _INI_DATE_NOM_COL, fecIni);
		setCellValue(sheet, _END_DATE_NOM_ROW, _END_DATE_NOM_COL, fecFin);

		// Set initial date on detail section
		setCellValue(sheet, _DETAIL_DATE_ROW, _DETAIL_DATE_COL, fecIni);

		// State carried across days: lastMonth is the previous day's month and monthNumber counts
		// month changes seen (0 to 3). totalValueMonth sums the current month, row and col track
		// the detail position, and fecMes is the first date of the month being summed.
		int lastMonth = 0;
		int monthNumber = 0;
		double totalValueMonth = 0;
		Double value = null;
		int row = 0;
		int col = 0;
		java.sql.Date fecMes = _reportData.getFecha(0);
		double factorM3N_H = CenCmbShared.getGlobalCteDouble(_rqHeader.getConn(), "CMB_KWH_M3NH", _errorBundle);
		int numDias = _reportData.getNumFechas();
		// Stops at the end of the data or once the third month change is reached, so at most three
		// month totals are written.
		for (int day=0; day < numDias && monthNumber < 3; day++) {
			java.sql.Date fecDia = _reportData.getFecha(day);
			// The value is unboxed when added to the sum, so every index below numDias needs a
			// non-null value.
			value = _reportData.getValor(day);
			// "MM" yields two digits, so parseInt gives 1 to 12.
			int month = Integer.parseInt(formatMonth.format(fecDia));
			// Days are added up while they stay in the same month as the previous day. lastMonth
			// starts at 0, which matches no month, so day 0 is let in explicitly. The final index
			// is added up here too, and its month total is written after the loop.
			if (month == lastMonth || day == 0) {
				totalValueMonth += value;
				if (monthNumber == 0) {
					// Daily detail of the first month, split in three column blocks
					switch (day) {
						case 0: {
							row = _VALUES_FIRST_ROW;
							col = _VALUES_FIRST_COL;
							break;
						}
						case 10: {
							row = _VALUES_FIRST_ROW;
							col = _VALUES_SECOND_COL;
							break;
						}
						case 20: {
							row = _VALUES_FIRST_ROW;
							col = _VALUES_THIRD_COL;
							break;
						}
						default: {
							row += 1;
							break;
						}
					}
					setCellValue(sheet, row, col, fecDia);
					setCellValue(sheet, row, col+1, value.doubleValue());
					setCellValue(sheet, row, col+2, value.doubleValue() * factorM3N_H);
				}
			}
			else {
				// Month change: write the accumulated month total in GWh
				col = _MONTH_FIRST_COL + (monthNumber * 3);
				setCellValue(sheet, _MONTH_DATE_ROW, col, fecMes);
				setCellValue(sheet, _MONTH_VALUE_ROW, col, totalValueMonth/_FACTOR_KWH_GWH);
				// The day that changes month opens the next sum with its own date and value. It is
				// never listed in the detail, since monthNumber is no longer 0. Reusing col here
				// does not disturb the detail, which ends at the first month change.
				fecMes = fecDia;
				totalValueMonth = value;
				// Reaching 3 ends the loop. The sum just opened for a fourth month is then
				// dropped, because the write after the loop is skipped.
				monthNumber++;
			}
			lastMonth = month;
		}
		// Write the total of the month that holds the final day, if there is room for it
		if (monthNumber < 3) {
			// Example: 92 days starting on the 1st of months with 31, 30 and 31 days change month
			// at indexes 31 and 61. That leaves monthNumber at 2, so the third total goes to
			// column 8.
			col = _MONTH_FIRST_COL + (monthNumber * 3);
			setCellValue(sheet, _MONTH_DATE_ROW, col, fecMes);
			setCellValue(sheet, _MONTH_VALUE_ROW, col, totalValueMonth/_FACTOR_KWH_GWH);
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
	 * Reuses an existing cell to keep its template formatting and creates one only when absent. A
	 * row missing from the template cannot be written.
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
	 * The overload is chosen by argument type: text for String, a date value for Date
	 * (java.sql.Date included), and a number for double.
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
