/*
 * Builds a one-sheet Excel workbook of monthly coal amounts per group, writes it to a file, mails
 * it and then deletes the file. generateReport picks the groups from the SAP configuration and
 * then appends three stacked blocks of rows to the same sheet: the close block, the
 * regularizations block and the close-without-regularization block. Each block is a title row, a
 * month header row, one row per group and a total row. Rows are always appended after the sheet's
 * current last row. The close block holds only formulas that point at the other two blocks by
 * fixed row offsets, so the block order and the group order must stay the same across all three.
 * The static fonts are created per workbook by setFontCell and must exist before any row is
 * written.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapConfig;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.commons.lang.exception.NestableException;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Generates the Close interface report of COAL spending (Excel format file).
 */
public class CenCmbCloseInterfaceReport {

	/**
	 * Manual run: builds a request header by hand for a fixed profile, user, language and ratio
	 * date, then generates and mails the report for company 1 with ratio type "FIR". Any exception
	 * is only printed.
	 */
	public static void main(String[] args) {
		Connection conn = null;
		Pool dbPool = null;
		dbPool = Pool.getInstance();
		Log log = Log.getInstance();

		Date dateRatio;

		long lonIdCompany = 1;

		// The second argument is the current class name taken from an instance of another report
		// class, and it is only passed as a label to the pool.
		conn = dbPool.getConnection("dbcencom",
				new CenCmbBillingSAPReport().getClass().getName());
		
		try {
			Profile profile = new Profile();
			profile.setId(1);
			User user = new User(1640, "CONFIGUR");
			Language language = new Language("ES");
			Country country = new Country("es");
			ResourceBundle errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language.getLanguageCode(), country
							.getCountryCode()));

			// clear() resets the time fields so the date has no time of day; Calendar months are
			// zero-based, so 11 in set() is December.
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(2012, 11, 1);
			dateRatio = new Date(calendar.getTime().getTime());
			System.out.println(" ************* PRUEBA INICIADA");
			conn.setAutoCommit(false);
			CenRqHeaderData objHeaderData = new CenRqHeaderData();
			objHeaderData.setConn(conn);
			objHeaderData.setCountry(country);
			objHeaderData.setErrBundle(errorBundle);
			objHeaderData.setLanguage(language);
			objHeaderData.setLog(log);
			objHeaderData.setProfile(profile);
			objHeaderData.setUser(user);
			generateReport(objHeaderData, "FIR", dateRatio , lonIdCompany);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Generates the Close interface report and sends it by mail
	 */
	public static HSSFWorkbook generateReport(CenRqHeaderData rqHeader,
			String codTipoRatio, Date dateRatio , long lonIdCompany) throws NestableException, SQLException,
			IOException, PathNotFoundException, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("START method CenCmbCloseInterfaceReport.generateReport()");
		// The BDI element cache for the company resolves group codes to groups and, later,
		// centrals to storage elements.
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonIdCompany);

		List listGroups = new ArrayList();
		
		// Only configuration entries of kind "ORDEN_TRABAJO" decide which groups get rows, and
		// their order is the row order in every block.
		List listSapConfig = CencmbSapConfig.search(rqHeader.getConn(), "",
				"ORDEN_TRABAJO");
		CencmbSapConfig cmbSapConfig = null;
		CenCmbGroups cmbGroup = null;
		for (int i = 0; i < listSapConfig.size(); i++) {
			cmbSapConfig = (CencmbSapConfig) listSapConfig.get(i);
			cmbGroup = cmbBdiElements.getGroup(cmbSapConfig.getCodGrupo());
			// A configured code with no matching group is skipped. A group configured twice is
			// added twice and gets two rows in each block.
			if (cmbGroup != null) {
				listGroups.add(cmbGroup);
			}
		}

		// All three blocks share one sheet. The close block must come first and the
		// regularizations block second, because createRow type 1 finds the matching rows below it
		// by counting N+4 and 2N+8 rows down.
		HSSFWorkbook bookEx = new HSSFWorkbook();
		HSSFSheet sheetEx = bookEx.createSheet();
		setFontCell(bookEx);
		bookEx = generateDataClose(rqHeader.getConn(), bookEx, sheetEx,
				listGroups, dateRatio, codTipoRatio);
		bookEx = generateDataRegul(rqHeader.getConn(), bookEx, sheetEx,
				listGroups, dateRatio, codTipoRatio, cmbBdiElements);
		bookEx = generateDataCloseWhitoutRegul(rqHeader.getConn(), bookEx,
				sheetEx, listGroups, dateRatio, codTipoRatio);

		// The mail goes out inside this call, so any caller that only wants the workbook still
		// triggers the file write and the send.
		sendReport(rqHeader, bookEx, dateRatio);
		log.trace("END method CenCmbCloseInterfaceReport.generateReport()");
		return bookEx;
	}

	/**
	 * Writes the close block. Each group row carries formulas that add that group's regularization
	 * and no-regularization amounts for every month, so no data is read here and the empty amount
	 * list is never used for values.
	 */
	private static HSSFWorkbook generateDataClose(Connection conn,
			HSSFWorkbook bookEx, HSSFSheet sheetEx, List listGroups,
			Date dateRatio, String codTipoRatio) throws BusinessRuleException,
			SQLException {
		CenCmbGroups cmbGroup = null;
		List listImporteGroup = new ArrayList();
		Log log = Log.getInstance();
		log.trace("Start generateDataClose()");
		bookEx = createRowHead(bookEx, sheetEx, "CIERRE", "MEUR");
		bookEx = createRowHeadMonths(bookEx, sheetEx, "Grupo", "TOTAL");
		for (int i = 0; i < listGroups.size(); i++) {
			cmbGroup = (CenCmbGroups) listGroups.get(i);
			bookEx = createRow(bookEx, sheetEx, cmbGroup.getSDescripcion(),
					listImporteGroup, 1, listGroups.size());
		}
		bookEx = createRowTotal(bookEx, sheetEx, "TOTAL", listGroups.size());
		bookEx = createRowEmpty(bookEx, sheetEx);
		log.trace("End generateDataClose()");
		return bookEx;
	}

	/**
	 * Writes the regularizations block. For each group and month it adds up closing minus previous
	 * existence values over the regularization records of the group's central stores, expressed in
	 * millions.
	 */
	private static HSSFWorkbook generateDataRegul(Connection conn,
			HSSFWorkbook bookEx, HSSFSheet sheetEx, List listGroups,
			Date dateRatio, String codTipoRatio,
			CenCmbBdiElements cmbBdiElements) throws BusinessRuleException,
			SQLException {
		CenCmbGroups cmbGroup = null;
		List listImporteGroup = new ArrayList();
		Date dateInit = CenCmbDate.firstDayYear(dateRatio);
		String strElementAlmacs = "";
		List listStoreElements = new ArrayList();
		CenCmbStorageElements cmbStoreElement = null;
		long idCentral = 0;
		StringBuffer strWhere = new StringBuffer();
		Date strLastDayPrevMonth = null;
		double douValExist = 0;
		Log log = Log.getInstance();
		List listExistRegul = new ArrayList();
		CencmbExistRegularizaciones cmbExistRegul = null;
		log.trace("Start generateDataRegul()");
		bookEx = createRowHead(bookEx, sheetEx, "REGULARIZACIONES", "MEUR");
		bookEx = createRowHeadMonths(bookEx, sheetEx, "Grupo", "TOTAL");

		for (int i = 0; i < listGroups.size(); i++) {
			cmbGroup = (CenCmbGroups) listGroups.get(i);
			strElementAlmacs = "";
			idCentral = cmbGroup.getNCodCentral();
			listStoreElements = cmbBdiElements
					.getStorageElementsByCentral(idCentral);
			// Joins the storage element codes of the group's central into a SQL IN list, with a
			// comma placed before every code except the first. For example, codes 5 and 7 become
			// "5,7".
			for (int j = 0; j < listStoreElements.size(); j++) {
				cmbStoreElement = (CenCmbStorageElements) listStoreElements
						.get(j);
				if (j > 0) {
					strElementAlmacs += ",";
				}
				strElementAlmacs += cmbStoreElement.getNCodElemAlmac();
			}
			listImporteGroup = new ArrayList();
			// The loop runs from the first day of dateRatio's year up to and including dateRatio,
			// giving one list entry per step and therefore per month column. It does not run at
			// all when the central has no storage elements, which would otherwise produce an empty
			// IN list. The row is then filled with blank-text formulas.
			for (dateInit = CenCmbDate.firstDayYear(dateRatio); CenCmbDate
					.compareDate(dateInit, dateRatio) < 1
					&& listStoreElements.size() > 0; dateInit = CenCmbDate
					.calculaFecha(dateInit, "MEN", 1)) {
				// A one-day step back from the month start, so regularizations applied either on
				// the month start or on the day before it are counted.
				strLastDayPrevMonth = CenCmbDate.calculaFecha(dateInit, "DIA",
						-1);
				strWhere = new StringBuffer();
				// The subquery restricts the search to stores that have existence records for
				// those elements registered on the month start date. The outer condition then
				// takes regularizations applied on that date or on the day before.
				strWhere.append(
						"COD_ALMACEN IN (SELECT DISTINCT COD_ALMACEN FROM CENCMB_EXISTENCIAS ")
						.append("WHERE COD_ELEM_ALMAC IN (")
						.append(strElementAlmacs)
						.append(") AND FEC_REGISTRO=TO_DATE('")
						.append(CenCmbDate.getDateString(dateInit))
						.append("','YYYY-MM-DD')) AND (FEC_APLICACION=TO_DATE('")
						.append(CenCmbDate.getDateString(dateInit))
						.append("','YYYY-MM-DD') OR FEC_APLICACION=TO_DATE('")
						.append(CenCmbDate.getDateString(strLastDayPrevMonth))
						.append("','YYYY-MM-DD'))");

				// Only ratio type "FIR" gets regularization amounts; every other type gets a blank
				// string for each month.
				if (codTipoRatio.equals("FIR")) { // CIERRE CONSUMO FIR
					listExistRegul = CencmbExistRegularizaciones.search(conn,
							strWhere.toString(), "");
					if (listExistRegul.isEmpty()) {
						listImporteGroup.add("");
					} else {
						// The total is reset for each month. Null end values and null previous
						// values are skipped rather than treated as an error, so a record with
						// only an end value adds that value alone.
						douValExist = 0;
						for (int j = 0; j < listExistRegul.size(); j++) {
							cmbExistRegul = (CencmbExistRegularizaciones) listExistRegul
									.get(j);
							if (!cmbExistRegul.isNullValExistFin()) {
								douValExist += cmbExistRegul.getValExistFin();
							}
							if (!cmbExistRegul.isNullValExistAnt()) {
								douValExist -= cmbExistRegul.getValExistAnt();
							}
						}
						// Dividing by one million matches the MEUR unit in the title row. For
						// example, end values summing to 3,200,000 with previous values of
						// 1,000,000 give 2.2.
						listImporteGroup.add(new Double(douValExist / 1000000));
					}
				} else { // empty
					// A blank string is not a Double, so createRow's cast fails for it and the
					// cell becomes an empty-text formula.
					listImporteGroup.add("");
				}
			}
			bookEx = createRow(bookEx, sheetEx, cmbGroup.getSDescripcion(),
					listImporteGroup, 2, listGroups.size());
		}
		bookEx = createRowTotal(bookEx, sheetEx, "TOTAL", listGroups.size());
		bookEx = createRowEmpty(bookEx, sheetEx);
		log.trace("End generateDataRegul()");
		return bookEx;
	}

	/**
	 * Writes the last block: for each group and month, the group's total cost from the central's
	 * consumption ratio of the given type on that month's date, negated and in millions. This
	 * block ends without an empty row.
	 */
	private static HSSFWorkbook generateDataCloseWhitoutRegul(Connection conn,
			HSSFWorkbook bookEx, HSSFSheet sheetEx, List listGroups,
			Date dateRatio, String codTipoRatio) throws BusinessRuleException,
			SQLException {
		CenCmbGroups cmbGroup = null;
		StringBuffer strWhere = new StringBuffer();
		List listImporteGroup = new ArrayList();
		List lstRatio = new ArrayList();
		List listRatioConsumo = new ArrayList();
		Date dateInit = CenCmbDate.firstDayYear(dateRatio);
		CencmbRatiosConsumo cmbRatiosConsumo = null;
		CencmbRatiosConsumoGrupo cmbRatioGrupo = null;
		Log log = Log.getInstance();
		log.trace("Start generateDataCloseWhitoutRegul()");
		bookEx = createRowHead(bookEx, sheetEx, "CIERRE SIN REGULAR.", "MEUR");
		bookEx = createRowHeadMonths(bookEx, sheetEx, "Grupo", "TOTAL");

		for (int i = 0; i < listGroups.size(); i++) {
			cmbGroup = (CenCmbGroups) listGroups.get(i);
			listImporteGroup = new ArrayList();
			for (dateInit = CenCmbDate.firstDayYear(dateRatio); CenCmbDate
					.compareDate(dateInit, dateRatio) < 1; dateInit = CenCmbDate
					.calculaFecha(dateInit, "MEN", 1)) {
				strWhere = new StringBuffer();
				// The ratio header is keyed by central, ratio date and ratio type. Only the first
				// match is used if several exist.
				strWhere.append("COD_CENTRAL = ")
						.append(cmbGroup.getNCodCentral())
						.append(" AND FEC_RATIO = TO_DATE(")
						.append("'")
						.append(CenCmbDate.getDateString(dateInit))
						.append("'")
						.append(", 'YYYY-MM-DD')")
						.append(" AND COD_TIPO_RATIO = ")
						.append("'" + codTipoRatio + "'");
				lstRatio = CencmbRatiosConsumo.search(conn,
						strWhere.toString(), "");
				if (!lstRatio.isEmpty()) {
					cmbRatiosConsumo = (CencmbRatiosConsumo) lstRatio.get(0);
					strWhere = new StringBuffer();
					// The group detail is then found by the header's ratio number together with
					// the group code.
					strWhere.append("N_RATIOS_CONSUMO = ")
							.append(cmbRatiosConsumo.getNRatiosConsumo())
							.append(" AND COD_GRUPO = ")
							.append(cmbGroup.getNCodGrupo());
					listRatioConsumo = CencmbRatiosConsumoGrupo.search(conn,
							strWhere.toString(), "");
					if (!listRatioConsumo.isEmpty()) {
						cmbRatioGrupo = (CencmbRatiosConsumoGrupo) listRatioConsumo
								.get(0);
						// The sign is flipped and the value scaled to millions. For example, a
						// total cost of 2,500,000 becomes -2.5. A missing header or a missing
						// group detail leaves the month blank.
						listImporteGroup.add(new Double(cmbRatioGrupo
								.getCosteTotal() / 1000000 * -1));
					} else {
						listImporteGroup.add("");
					}
				} else {
					listImporteGroup.add("");
				}
			}

			bookEx = createRow(bookEx, sheetEx, cmbGroup.getSDescripcion(),
					listImporteGroup, 2, listGroups.size());
		}
		bookEx = createRowTotal(bookEx, sheetEx, "TOTAL", listGroups.size());
		log.trace("End generateDataCloseWhitoutRegul()");
		return bookEx;
	}

	/**
	 * Appends a title row with textInit in column 0, twelve empty month cells, and textEnd in
	 * column 13. The first, middle and last cells each get their own border set.
	 */
	private static HSSFWorkbook createRowHead(HSSFWorkbook bookEx,
			HSSFSheet sheetEx, String textInit, String textEnd) {
		String formatData = "";
		int numColumns = 0;
		List listBordersInit = new ArrayList(4);
		listBordersInit.add(new Short((short) 1));
		listBordersInit.add(new Short((short) 1));
		listBordersInit.add(new Short((short) 1));
		listBordersInit.add(new Short((short) 0));

		List listBorders = new ArrayList(4);
		listBorders.add(new Short((short) 1));
		listBorders.add(new Short((short) 1));
		listBorders.add(new Short((short) 0));
		listBorders.add(new Short((short) 0));

		List listBordersEnd = new ArrayList(4);
		listBordersEnd.add(new Short((short) 1));
		listBordersEnd.add(new Short((short) 1));
		listBordersEnd.add(new Short((short) 0));
		listBordersEnd.add(new Short((short) 1));

		// Every row builder appends after the sheet's current last row, so rows appear in the
		// order the builders are called.
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, textInit, listBordersInit, widthGroup,
				(short) 1, (short) 1,
				1, formatData,
				(short) 9);
		for (int i = 0; i < 12; i++) {
			numColumns++;
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
					.getRowNum(), numColumns, "", listBorders, widthImporte,
					(short) 1, (short) 1,
					1, formatData,
					(short) 9);
		}
		numColumns++;
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, textEnd, listBordersEnd,
				widthImporteTotal, (short) 2,
				(short) 1, 1,
				formatData, (short) 9);

		return bookEx;
	}

	/**
	 * Appends the column header row: textInit, the twelve month names in Spanish in columns 1 to
	 * 12, and textEnd in column 13.
	 */
	private static HSSFWorkbook createRowHeadMonths(HSSFWorkbook bookEx,
			HSSFSheet sheetEx, String textInit, String textEnd) {
		String formatData = "";
		int numColumns = 0;
		List listBordersInitEnd = new ArrayList(4);
		listBordersInitEnd.add(new Short((short) 2));
		listBordersInitEnd.add(new Short((short) 2));
		listBordersInitEnd.add(new Short((short) 2));
		listBordersInitEnd.add(new Short((short) 2));

		List listBorders = new ArrayList(4);
		listBorders.add(new Short((short) 2));
		listBorders.add(new Short((short) 2));
		listBorders.add(new Short((short) 1));
		listBorders.add(new Short((short) 1));

		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, textInit, listBordersInitEnd,
				widthGroup, (short) 1,
				(short) 1, 1,
				formatData, (short) 9);
		String nameMonth = "";
		// Index i maps to calendar month i+1, so column i+1 holds that month's name.
		for (int i = 0; i < 12; i++) {
			numColumns++;
			if (i == 0) {
				nameMonth = "Enero";
			}
			if (i == 1) {
				nameMonth = "Febrero";
			}
			if (i == 2) {
				nameMonth = "Marzo";
			}
			if (i == 3) {
				nameMonth = "Abril";
			}
			if (i == 4) {
				nameMonth = "Mayo";
			}
			if (i == 5) {
				nameMonth = "Junio";
			}
			if (i == 6) {
				nameMonth = "Julio";
			}
			if (i == 7) {
				nameMonth = "Agosto";
			}
			if (i == 8) {
				nameMonth = "Septiembre";
			}
			if (i == 9) {
				nameMonth = "Octubre";
			}
			if (i == 10) {
				nameMonth = "Noviembre";
			}
			if (i == 11) {
				nameMonth = "Diciembre";
			}
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
					.getRowNum(), numColumns, nameMonth, listBorders,
					widthImporte, (short) 2,
					(short) 1,
					1, formatData,
					(short) 9);
		}
		numColumns++;
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, textEnd, listBordersInitEnd,
				widthImporteTotal, (short) 2,
				(short) 1, 1,
				formatData, (short) 9);
		return bookEx;
	}

	/**
	 * Appends one group row. With typeData 1 each month cell is a formula that adds the same
	 * group's cells in the two blocks below. Otherwise the month cells take the values from
	 * listImporteGroup. Column 13 always sums the twelve month cells of the row. numGroups must be
	 * the group count used by every block, or the row offsets miss.
	 */
	private static HSSFWorkbook createRow(HSSFWorkbook bookEx,
			HSSFSheet sheetEx, String textInit, List listImporteGroup,
			int typeData, int numGroups) {
		String formatData = "";
		int numColumns = 0;
		String valueCell = "";
		double valueDouble = 0;
		String strRef = "";
		String strRefRegul = "";
		String strRefSinRegul = "";
		int numRowsAdd = 0;

		List listBordersInitEnd = new ArrayList(4);
		listBordersInitEnd.add(new Short((short) 1));
		listBordersInitEnd.add(new Short((short) 1));
		listBordersInitEnd.add(new Short((short) 2));
		listBordersInitEnd.add(new Short((short) 2));

		List listBorders = new ArrayList(4);
		listBorders.add(new Short((short) 1));
		listBorders.add(new Short((short) 1));
		listBorders.add(new Short((short) 1));
		listBorders.add(new Short((short) 1));
		short fondoCell = 9;
		// Only close-block rows get the distinct background value 41; all other rows use 9.
		if (typeData == 1) {
			fondoCell = 41;
		}
		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx
				.getRowNum(), numColumns, textInit, listBordersInitEnd,
				widthGroup, (short) 1,
				(short) 1, 1,
				formatData, (short) 9);
		for (int i = 0; i < 12; i++) {
			numColumns++;

			// Months past the end of the list, which are months after dateRatio, and entries that
			// are not Double both become the formula T(""), which yields empty text. The
			// ClassCastException from a blank-string entry lands in the catch.
			if (!listImporteGroup.isEmpty()
					&& listImporteGroup.size() > i) {
				try {
					valueDouble = ((Double) listImporteGroup.get(i))
							.doubleValue();
					valueCell = Double.toString(valueDouble);
				} catch (Exception e) {
					valueCell = "T(\"\")";
				}
			} else {
				valueCell = "T(\"\")";
			}

			if (typeData == 1) { // CIERRE + REGUL.
				// Four is the number of non-group rows per block (title, month header, total,
				// empty). The same group's row is therefore N+4 rows down in the regularizations
				// block and 2N+8 rows down in the other block. rowNum+1 turns the zero-based row
				// into the one-based row number. For example, with N=3 and the close row at Excel
				// row 4, the references are rows 11 and 18.
				numRowsAdd = 4;
				// regularizacion
				strRefRegul = CenCmbExcelUtil.getColumnName(numColumns + 1)
						+ String.valueOf(rowEx.getRowNum() + 1 + numGroups
								+ numRowsAdd);
				// sin regularizacion
				strRefSinRegul = CenCmbExcelUtil
						.getColumnName(numColumns + 1)
						+ String.valueOf(rowEx.getRowNum() + 1 + numGroups * 2
								+ numRowsAdd * 2);
				// suma regularizacion y sin regularizacion
				// si número es valido, se suma. Si no es valido se coge lo valido con 0
				String strRefValue = "If(IsNumber(" + strRefSinRegul + ")," + strRefRegul + " + " + strRefSinRegul + "," 
									+ strRefRegul + ")";
					// asignar 0 si no hay regularización ni sin regularización
					strRef = "If(IsNumber(" + strRefRegul + ")," + strRefValue+ "," 
								+ "If(IsNumber("+ strRefSinRegul+ ")," + strRefSinRegul + ","+ "0)"+ ")";

				CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack,
						rowEx.getRowNum(), numColumns, "SUM(" + strRef + ")",
						listBorders, widthImporte, (short) 2,
						(short) 1, 2,
						formatNumber, fondoCell);
			} else { // simple
				CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx
						.getRowNum(), numColumns, valueCell, listBorders,
						widthImporte, (short) 2,
						(short) 1,
						2, formatNumber, fondoCell);
			}
		}
		numColumns++;
		// The row just created is the last one, so getLastRowNum()+1 is its one-based number. The
		// range spans column numbers 2 to 13, which are the twelve month cells.
		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf((sheetEx.getLastRowNum() + 1))
				+ ":"
				+ CenCmbExcelUtil.getColumnName(numColumns)
				+ String.valueOf((sheetEx.getLastRowNum() + 1));		
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, "SUM(" + strRef + ")", listBordersInitEnd,
				widthImporteTotal, (short) 2,
				(short) 1, 2, formatNumber,
				(short) 9);

		return bookEx;
	}

	/**
	 * Appends a total row whose month cells each sum the numGroups rows directly above. This
	 * relies on the group rows having been written immediately before it. The last cell sums the
	 * row's own month totals.
	 */
	private static HSSFWorkbook createRowTotal(HSSFWorkbook bookEx,
			HSSFSheet sheetEx, String textInit, int numGroups) {
		String formatData = "";
		int numColumns = 0;
		String strRef = "";

		List listBordersInitEnd = new ArrayList(4);
		listBordersInitEnd.add(new Short((short) 2));
		listBordersInitEnd.add(new Short((short) 2));
		listBordersInitEnd.add(new Short((short) 2));
		listBordersInitEnd.add(new Short((short) 2));

		List listBorders = new ArrayList(4);
		listBorders.add(new Short((short) 2));
		listBorders.add(new Short((short) 2));
		listBorders.add(new Short((short) 1));
		listBorders.add(new Short((short) 1));

		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, textInit, listBordersInitEnd,
				widthGroup, (short) 1,
				(short) 1, 1,
				formatData, (short) 9);
		for (int i = 0; i < 12; i++) {
			numColumns++;
			// sumar las celdas superiores
			strRef = CenCmbExcelUtil.getColumnName(numColumns + 1)
					+ String.valueOf((sheetEx.getLastRowNum() + 1 - numGroups))
					+ ":"
					+ CenCmbExcelUtil.getColumnName(numColumns + 1)
					+ String.valueOf((sheetEx.getLastRowNum()));
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
					.getRowNum(), numColumns, "SUM(" + strRef + ")", listBorders,
					widthImporte, (short) 2,
					(short) 1, 2, formatNumber,
					(short) 9);
		}
		numColumns++;
		// The grand total cell uses background value 22, unlike the other total cells.
		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf((sheetEx.getLastRowNum() + 1))
				+ ":"
				+ CenCmbExcelUtil.getColumnName(numColumns)
				+ String.valueOf((sheetEx.getLastRowNum() + 1));		
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, "SUM(" + strRef + ")", listBordersInitEnd,
				widthImporteTotal, (short) 2,
				(short) 1, 2, formatNumber,
				(short) 22);

		return bookEx;
	}

	/**
	 * Appends a separator row of empty cells between blocks. It uses the same three widths as the
	 * other rows, so column sizes stay consistent.
	 */
	private static HSSFWorkbook createRowEmpty(HSSFWorkbook bookEx,
			HSSFSheet sheetEx) {
		String formatData = "";
		int numColumns = 0;

		List listBorders = new ArrayList(4);
		listBorders.add(new Short((short) 2));
		listBorders.add(new Short((short) 2));
		listBorders.add(new Short((short) 0));
		listBorders.add(new Short((short) 0));

		HSSFRow rowEx = sheetEx.createRow(sheetEx.getLastRowNum() + 1);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, "", listBorders, widthGroup,
				(short) 1, (short) 1,
				1, formatData,
				(short) 9);
		for (int i = 0; i < 12; i++) {
			numColumns++;
			CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
					.getRowNum(), numColumns, "", listBorders, widthImporte,
					(short) 1, (short) 1,
					1, formatData,
					(short) 9);
		}
		numColumns++;
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx
				.getRowNum(), numColumns, "", listBorders, widthImporteTotal,
				(short) 2, (short) 1,
				1, formatData,
				(short) 9);
		return bookEx;
	}

	/**
	 * Sends the report file by mail to the configured addressees.
	 * 
	 * @param rqHeader
	 *            CenRqHeaderData with the data to access the database.
	 * @param wb
	 *            HSSFWorkbook that will be sent
	 * @param dateRatio
	 *            month of the report
	 * @throws PathNotFoundException
	 * @throws IOException
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private static void sendReport(CenRqHeaderData rqHeader, HSSFWorkbook wb,
			Date dateRatio) throws PathNotFoundException, IOException,
			BusinessRuleException, SQLException {
		List lstAttachFiles = new ArrayList();
		List lstDestinatarios = new ArrayList();
		String sTemp = "";
		boolean lbResult = false;
		File fileSend = null;
		Log log = Log.getInstance();
		log.trace("Start sendReport");

		// The output folder comes from the BDI interface launch helper's "path" property, not from
		// a setting of this report.
		String strPath = CenCmbShared.getProperty(
				"ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
		// When this per-user parameter is "S", the recipients come from a mail group. Any other
		// value, including null, falls through to the global-constant address lists.
		String mejGruposCorreoEON = CenCmbParamFuncComb.getParamStringByUser(
				rqHeader.getConn(), rqHeader.getUser().getId(),
				"GRUPOS_CORREO_EON", rqHeader.getErrBundle());
		String mailSubjectPrefix = CenCmbParamFuncComb
				.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser()
						.getId(), "MAIL_SUBJECT_PREFIX_BILLING_AND_CLOSING",
						rqHeader.getErrBundle());
		// The file name carries the report's year and month, so runs for the same month overwrite
		// the same file until it is deleted below.
		String strFileName = "Cierre_coal_ "
				+ CenCmbDate.getDateString(dateRatio, "yyyyMM") + ".xls";
		fileSend = new File(strPath, strFileName);
		OutputStream out = new FileOutputStream(fileSend);
		// escribimos el libro
		wb.write(out);
		out.flush();
		out.close();
		

		String subject = "Interfaz de Cierre";
		// The prefix is added unless it is null or exactly one space.
		if (mailSubjectPrefix != null && !" ".equals(mailSubjectPrefix)) {
			subject = mailSubjectPrefix.concat(subject);
		}
		String message = "Adjunto se envía el Informe de Interfaz del mes "
				+ CenCmbDate.getDateString(dateRatio, "MM/yyyy");

		if ("S".equals(mejGruposCorreoEON)) {
			lstDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(
					rqHeader,
					rqHeader.getErrBundle(),
					CenCmbShared.getGlobalCteString(rqHeader.getConn(),
							"CMB_MAIL_GROUP_SAP_EON", rqHeader.getErrBundle()));
		} else {
			StringBuffer sBufferDestinatarios = new StringBuffer();
            // The values of every global constant whose name starts with
            // CMB_EMAIL_INTERFACES_REPORT are appended with no separator between them. Each value
            // therefore needs to end with ";" or its last address merges with the next value's
            // first address.
            List<CenbdtGlobalCte> lstGlobalCte = CenbdtGlobalCte.search(rqHeader.getConn(), "GLOBAL_CTE LIKE 'CMB_EMAIL_INTERFACES_REPORT%'", null);
            if(!lstGlobalCte.isEmpty()){
	            for (CenbdtGlobalCte bdtGlobalCte : lstGlobalCte) {
					sBufferDestinatarios.append(bdtGlobalCte.getValor());
				}
            }
			// Splits the joined text on ";". Empty pieces between consecutive separators are
			// dropped by StringTokenizer.
			StringTokenizer sbufDestin = new StringTokenizer(sBufferDestinatarios
					.toString(), ";");
			while (sbufDestin.hasMoreTokens()) {
				sTemp = sbufDestin.nextToken();
				lstDestinatarios.add(sTemp);
			}
		}
		lstAttachFiles.add(fileSend);
		
		// With no recipients nothing is sent and lbResult stays false, so the failure message is
		// logged.
		if (!lstDestinatarios.isEmpty()) {
			lbResult = CenCmbGeneralCalc
					.sendMessageMailWithAttachmentAuthenticate(message,
							rqHeader.getConn(), rqHeader.getErrBundle(),
							lstDestinatarios, subject, lstAttachFiles);
		}
		
		// The file is removed after the send attempt whether or not the mail succeeded, so the
		// workbook only survives through the returned object.
		if (fileSend.exists()) {
			fileSend.delete();
		}
		
		if (lbResult) {
			log.trace("Fichero enviado correctamente: " + strPath
					+ strFileName);
		} else {
			log.trace("Error al enviar el informe de interfaz SAP.");
		}
		log.trace("End sendReport");
	}

	/**
	 * Initialize the fonts that will be used when a new sheet is created
	 * 
	 * @param bookEx
	 *            HSSFWorkbook to create the fonts
	 */
	private static void setFontCell(HSSFWorkbook bookEx) {
		// The fonts belong to the workbook they are created from, so this must run once per new
		// workbook before any row is built. The shared static fields are overwritten on every
		// generateReport call.
		fontBoldBlack = bookEx.createFont();
		fontBoldBlack.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		fontBoldBlack.setColor((short) 8);

		fontBlack = bookEx.createFont();
		fontBlack.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
		fontBlack.setColor((short) 8);
	}

	/**
	 * Column widths passed with every cell: the group description column, each month column, and
	 * the total column.
	 */
	private static int widthGroup = 28;
	private static int widthImporte = 10;
	private static int widthImporteTotal = 13;
	/**
	 * Set by setFontCell; bold is used for titles, headers, formulas and totals, normal weight for
	 * plain amounts.
	 */
	private static HSSFFont fontBoldBlack;
	private static HSSFFont fontBlack;
	/**
	 * Number format for amount cells: thousands grouping and two decimals, so 2.2 shows as 2.20.
	 */
	private static String formatNumber = "#,##0.00";

}
