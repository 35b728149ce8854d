/*
 * Builds a weekly activity spreadsheet of bills as an HSSF workbook, and either streams it to the
 * HTTP response or returns it to the caller. The servlet path parses two date parameters and fills
 * a request header, then calls getBills, which runs a named query and turns each result row into a
 * seven-item list. generateReportExcel then writes a header row, one row per bill, a total row
 * each time the block value changes and a closing general total. mergeBlockConceptSumin then
 * merges runs of equal values in the first three columns. The font fields and the two
 * total-formula strings are shared between these steps, so setFontCell runs before any row is
 * built, and both paths do this inside a lock on the class.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.exception.NestableException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Serves the report over GET and POST alike; generateReport(CenRqHeaderData, ...) builds the same
 * workbook for Java callers that already hold a connection.
 */
public class CenCmbWeeklyActivityReport extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Delegates to doPost, so a plain link and a form post give the same file.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) 
																		throws IOException {
		doPost(req, res);
	}

	public void doPost(HttpServletRequest req, HttpServletResponse res) 
																		throws IOException {
		try {
			String			strArchivo = "Informe Semanal de Actividades";

			// These headers and the ones below are set before generateReport touches the output
			// stream, since headers cannot change once the body has started.
			res.setHeader("expires", "0");
			res.setHeader("Pragma", "public");
			res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
			res.setHeader("max-age", "0");

			res.setContentType("application/vnd.ms-excel");
			// inline asks the browser to open the sheet rather than save it, under the name built
			// from strArchivo plus .xls.
			res.setHeader("Content-Disposition","inline; filename=" + strArchivo + ".xls");

			generateReport(req, res);
		} catch (Exception ex) {
		        ex.printStackTrace();
		        // Failures from generateReport land here, including its CenBusinessRuleException.
		        // A 500 status is only sent while the response is not yet committed; otherwise
		        // only the printed stack trace records the failure.
		        if (!res.isCommitted())
		        	res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		    }
	}

	/**
	 * Only constructs an instance; no request is served and no report is built.
	 */
	public static void main(final String[] args){
		new CenCmbWeeklyActivityReport();
	}

	/**
	 * @param req
	 * @param res
	 * @throws CenBusinessRuleException 
	 */
	private void generateReport(HttpServletRequest req, HttpServletResponse res) throws CenBusinessRuleException {
		// Fixes the language, country, profile and user, opens a pooled connection, builds the
		// workbook under the class lock and streams it to the response. The default locale is
		// swapped for the request locale during the work and restored in finally. The connection
		// is rolled back and returned to the pool on every exit. SQL errors become code 1, and any
		// other exception becomes code 100.
		Connection 			conn = null;
		Log 				log=Log.getInstance();
		Pool 				dbPool=null;
		Language 			language;
		Country 			country;
		Profile 			profile;
		Locale 				localeDefault = Locale.getDefault();
		
		log.trace("START method CenCmbWeeklyActivityReport");
		language = new Language("ES");
		country = new Country("es");
		profile = new Profile();
		profile.setId(1L);
		// The previous default was saved in localeDefault before this change and is put back in
		// the finally block.
		Locale.setDefault(req.getLocale());
		
		try{
			ResourceBundle 		m_errBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Auto-commit is turned off so the rollback in finally ends any open transaction
			// before the connection goes back to the pool.
			conn.setAutoCommit(false);

			ServletOutputStream 	servletOutputStream = res.getOutputStream();
			SimpleDateFormat 		formatter = new SimpleDateFormat ("yyyyMMdd");
			HSSFWorkbook 			bookEx = new HSSFWorkbook();
			HSSFSheet 				sheetEx = bookEx.createSheet();

			// The lock serialises use of the static font fields and of columnTotalCuenta and
			// columnTotalImporte. Both strings are emptied here so block totals of an earlier
			// report are not added into this one.
			synchronized (CenCmbWeeklyActivityReport.class) {
			columnTotalCuenta="";
			columnTotalImporte="";

			setFontCell(bookEx);
			
			// Both parameters must be yyyyMMdd; a missing or malformed value makes parse throw,
			// which surfaces as code 100. Wrapping in java.sql.Date makes toString yield the
			// yyyy-mm-dd form that is passed to the query.
			Date fechaDesde = new Date(formatter.parse(req.getParameter("fechaDesde")).getTime());
			Date fechaHasta = new Date(formatter.parse(req.getParameter("fechaHasta")).getTime());
			User user=new User((long)1640, "CONFIGUR");
			CenRqHeaderData rqHeader=new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(m_errBundle);
			rqHeader.setLanguage(language);
			rqHeader.setLog(log);
			rqHeader.setProfile(profile);
			rqHeader.setUser(user);
			List listBills=getBills(rqHeader, fechaDesde.toString(), fechaHasta.toString());
			
			// The sheet passed in was created from bookEx, so rows are appended to the same
			// workbook that is written below.
			bookEx = generateReportExcel(bookEx, sheetEx, listBills);
			
			// Merging is skipped for an empty list, because the sheet then holds only the header
			// and the general total row, with no runs to merge.
			if (!listBills.isEmpty())
				mergeBlockConceptSumin(sheetEx);
	
			// The whole workbook is serialised to the response stream here; flush and close follow
			// outside the lock.
			bookEx.write(servletOutputStream);
			}
			
			servletOutputStream.flush();
			servletOutputStream.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			// localeDefault was captured before any change, so this restores whatever default was
			// in force on entry.
			if (localeDefault != null)
				Locale.setDefault(localeDefault);
			try{
				if (conn != null){
					// Rolled back before being freed so the pooled connection carries no open
					// transaction into its next use; a failure here throws from finally and
					// replaces any exception already in flight.
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			}catch(SQLException sqle){
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}	
	    log.trace("END method CenCmbWeeklyActivityReport");
	}

	/**
	 * @param rqHeader
	 * @param fechaDesde
	 * @param fechaHasta
	 * @throws BusinessRuleException 
	 * @throws SQLException 
	 * @throws NestableException 
	 */
	public HSSFWorkbook generateReport(CenRqHeaderData rqHeader, Date fechaDesde, Date fechaHasta) throws SQLException, BusinessRuleException, NestableException {
		// Builds the same workbook for callers that own the connection through rqHeader. The
		// connection is not rolled back, closed or freed here, and the workbook is returned rather
		// than written. The dates go through toString, giving the yyyy-mm-dd form the query
		// receives.
		Connection 				conn = null;
		Log 					log=Log.getInstance();
		
		log.trace("START method CenCmbWeeklyActivityReport.generateReport()");
		conn=rqHeader.getConn();
		conn.setAutoCommit(false);
		HSSFWorkbook 			bookEx = new HSSFWorkbook();
		HSSFSheet 				sheetEx = bookEx.createSheet();
		synchronized (CenCmbWeeklyActivityReport.class) {

		setFontCell(bookEx);			
		List listBills=getBills(rqHeader, fechaDesde.toString(), fechaHasta.toString());
		bookEx = generateReportExcel(bookEx, sheetEx, listBills);
		if (!listBills.isEmpty())
			mergeBlockConceptSumin(sheetEx);
		
		}
		log.trace("END method CenCmbWeeklyActivityReport.generateReport()");
		
		return bookEx;
	}


	/**
	 * @param rqHeader
	 * @param dateBegin
	 * @param dateEnd
	 * @throws BusinessRuleException 
	 */
	public static List getBills(CenRqHeaderData rqHeader, String dateBegin, String dateEnd) throws BusinessRuleException {	
		// Runs the named query set with ten arguments in a fixed order: five global constants read
		// through CenCmbShared, the language code, the literals ASO and CON, then the two dates.
		// Each result row becomes a seven-item list in the sheet's column order. Query and SQL
		// errors are rethrown unchecked, and the statements and result set are closed in finally
		// on both paths.
		GcqsQuerySystem 		querySystem=null;
		ResultSet 				rset=null;
		Vector 					vArgumentsList = new Vector();
		Vector 					vArgumentsQuery1 = new Vector();
		List 					listBills = new ArrayList();
		List 					listDatasBill = new ArrayList();

		try{
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_su_concept_fuel", rqHeader.getErrBundle()));
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_su_concept_free", rqHeader.getErrBundle()));
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_su_concept_service", rqHeader.getErrBundle()));
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_sc_definition_concept", rqHeader.getErrBundle()));
			vArgumentsQuery1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_sc_definition_general", rqHeader.getErrBundle()));
			vArgumentsQuery1.add(rqHeader.getLanguage().getLanguageCode());
			vArgumentsQuery1.add("ASO");
			vArgumentsQuery1.add("CON");
			vArgumentsQuery1.add(dateBegin);
			vArgumentsQuery1.add(dateEnd);
			// The outer vector holds one argument list per query in the set; one list is supplied
			// here.
			vArgumentsList.add(vArgumentsQuery1);
			querySystem = new GcqsQuerySystem("CENCMB_BILLS_WEEKLY_ACTIVITY_REPORT",vArgumentsList,rqHeader.getUser().getId(),rqHeader.getUser().getName(),rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
			querySystem.setConnection(rqHeader.getConn());
			querySystem.execute();
			rset = querySystem.getResultSet("CENCMB_GET_BILLS_WEEKLY_ACTIVITY_REPORT");
			// generateReportExcel writes a block total whenever BLOQUE changes, so the rows of one
			// block must arrive together; that order comes from the query.
			while (rset.next()) {
				// A fresh list per row, since each one is stored in listBills by reference.
				listDatasBill = new ArrayList();
				listDatasBill.add(rset.getString("BLOQUE"));				//- 0 - Bloque
				listDatasBill.add(rset.getString("CONCEPTO"));				//- 1 - Concepto
				listDatasBill.add(rset.getString("CONTRAPARTE"));			//- 2 - Contraparte
				listDatasBill.add(rset.getString("MES_ASO"));				//- 3 - Mes/ASO
				listDatasBill.add(rset.getDate("FEC_VENCIMIENTO"));		//- 4 - FEC_VENCIMIENTO
				// A constant "1" per bill, so summing this column over a block counts its bills: a
				// block of three bills shows 3.
				listDatasBill.add("1");										//- 5 - Cuenta/Total Nº
				listDatasBill.add(new Double(rset.getDouble("IMP_FACT_SIST")));		//- 6 - Importe con IVA (eur)
				listBills.add(listDatasBill);
			}
		}catch (GcqsQuerySystemException e) {
		    e.printStackTrace();
		    throw new RuntimeException(e);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally{
			try{
				if (querySystem!=null){
					querySystem.closeStatements();
					querySystem=null;
				}
				if (rset!=null)
					rset.close();
			}catch (SQLException e) {
			    e.printStackTrace();
			}
		}
		return listBills;
	}

	/**
	 * @param bookEx
	 * @param sheetEx
	 * @param listBills
	 * @return
	 * @throws NestableException
	 */
	private HSSFWorkbook generateReportExcel(HSSFWorkbook bookEx, HSSFSheet sheetEx, List listBills) throws NestableException {
		// Writes the header, then each bill, then a block total whenever the block value differs
		// from the previous row's, and finally the last block's total and the general total.
		// initRow holds the 0-based index of the block's first data row, and endRow holds the
		// index of the last written row. Excel rows count from 1, so initRow+1 and endRow are the
		// Excel numbers of the block's first and last data rows.
		String 				bloqueActual="";
		String 				bloqueAnterior="";
		int 				initColumn=0;
		// The header lands at index 1 (see createRowHead), so the first bill sits at index 2.
		int 				initRow=2; 
		int 				endRow=1; 
		boolean 			firstBloque=true;
		List 				listBorders = new ArrayList(4);
		listBorders.add(new Short((short)1));
		listBorders.add(new Short((short)1));
		listBorders.add(new Short((short)1));
		listBorders.add(new Short((short)1));
		List 				listDataBill = new ArrayList();
		
		long 				listBillsSize = listBills.size();
		bookEx = createRowHead(bookEx, sheetEx);

		for (int i = 0; i < listBillsSize; i++) {
			listDataBill = (List) listBills.get(i);
				
			bloqueActual = (String) listDataBill.get(0);
			//Si hay cambio de bloque inserto una fila con el total del bloque en negrita
			if (!bloqueActual.equals(bloqueAnterior)) {
				// No total is written before the first block, as there is no previous block yet.
				if (!firstBloque) {
					initColumn=0;
					endRow++;
					// Example: block A fills indexes 2 and 3, then a B row arrives. endRow becomes
					// 4 and the total row lands at index 4, summing Excel rows 3 to 4. Its own
					// Excel row 5 is added to the general total, and initRow becomes 5 for block
					// B.
					bookEx = createTotalRowBlock(bookEx, sheetEx, listBorders, "TOTAL "+bloqueAnterior, initRow+1, endRow);
					getCellTotalBlock(endRow+1);
					// Merges columns 0 to 4 of the total row so its label spans the descriptive
					// columns.
					CenCmbExcelUtil.insertMergedInRow(sheetEx, endRow, endRow, initColumn, initColumn+4);
					initRow=endRow+1;				
				}
				bloqueAnterior=bloqueActual;
				firstBloque=false;
			}
			// The bill row is written after any block total, so the total sits between the two
			// blocks.
			bookEx = createRow(bookEx, sheetEx, listDataBill, listBorders);
			endRow++;
		}
		// Closes the last block, which the loop never totals because no later block change follows
		// it.
		if (listBillsSize>0){
			endRow++;
			bookEx = createTotalRowBlock(bookEx, sheetEx, listBorders, "TOTAL "+bloqueAnterior, initRow+1, endRow);
			CenCmbExcelUtil.insertMergedInRow(sheetEx, endRow, endRow, initColumn, initColumn+4);
		}
		
		// Adds the Excel number of the last block total, endRow+1. With an empty list endRow is
		// still 1, so this adds row 2, the header row, and the IF(ISNUMBER(...)) wrapper in
		// createTotalRow turns the header text into 0 instead of an error.
		getCellTotalBlock(endRow+1);
		
		endRow++;
		initRow=2;
		// The general total adds only the block total rows, not the bill rows, so no bill is
		// counted twice.
		bookEx = createTotalRow (bookEx, sheetEx, listBorders, "TOTAL General", columnTotalCuenta, columnTotalImporte);
		CenCmbExcelUtil.insertMergedInRow(sheetEx, endRow, endRow, initColumn, initColumn+4);
		return bookEx;
	}


	/**
	 * @param row
	 */
	private void getCellTotalBlock(int row) {
		// Appends one cell reference per call to each running formula string, joined with " + ".
		// Example: calls with 5 and then 7 give the count column's name followed by 5, then " + ",
		// then the same name followed by 7; the amount string is built the same way.
		// getColumnName(6L) and (7L) serve as the names of the columns written at 0-based indexes
		// 5 and 6.
		if (!columnTotalCuenta.equals(""))
			columnTotalCuenta=columnTotalCuenta+" + ";
		//getColumnName(6L) - Columna Cuenta
		//getColumnName(7L) - Columna Importe
		columnTotalCuenta=columnTotalCuenta+CenCmbExcelUtil.getColumnName(6L)+String.valueOf(row);
		if (!columnTotalImporte.equals(""))
			columnTotalImporte=columnTotalImporte+" + ";
		columnTotalImporte=columnTotalImporte+CenCmbExcelUtil.getColumnName(7L)+String.valueOf(row);
	}

	/**
	 * @param bookEx
	 * @param sheetEx
	 * @param listBorders
	 * @param strTexto - Texto que se pone en el bloque, marca del listado
	 * @param initRow - primera fila , numero
	 * @param endRow - ultima fila , numero
	 * @return
	 */
	private HSSFWorkbook createTotalRowBlock (HSSFWorkbook bookEx, HSSFSheet sheetEx, List listBorders, String strTexto, int initRow, int endRow) {
		// Appends a bold block total row after the last row, with a block named Libre labelled
		// TOTAL Conceptos Libres. Column 0 holds the label and columns 1 to 4 are empty bordered
		// cells. The count and amount columns get ROUND(SUM(...),2) over Excel rows initRow to
		// endRow, so initRow 3 and endRow 4 give a range from row 3 to row 4.
		HSSFRow 	rowEx; 
		String 		strCell = "";
		rowEx = sheetEx.createRow(sheetEx.getLastRowNum()+1);
		
		//TOTAL Libre
		if (strTexto.equals("TOTAL Libre"))
			strTexto="TOTAL Conceptos Libres";
	
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldRed, rowEx.getRowNum(), 0, strTexto, listBorders, widthBloque, (short)1, (short)0, 1, formatString, (short) 9);			//- 0 - Bloque
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 1, "", listBorders, widthConcepto, (short)1, (short)1, 1, formatString, (short) 9);						//- 1 - Concepto
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 2, "", listBorders, widthContraparte, (short)2, (short)1, 1, formatString, (short) 9);				//- 2 - Contraparte
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 3, "", listBorders, widthMes, (short)1, (short)1, 1, formatString, (short) 9);							//- 3 - Mes
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 4, "", listBorders, widthFecFac, (short)1, (short)2, 1, formatString, (short) 9);						//- 4 - FEC_VENCIMIENTO
		//- 5 - Cuenta/Total Nº
		strCell=CenCmbExcelUtil.getColumnName(6L)+initRow+":"+CenCmbExcelUtil.getColumnName(6L)+endRow;
		// Summing the "1" per bill yields the block's bill count here, and the amount column below
		// sums the bill amounts; both are rounded to two decimals.
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldRed, rowEx.getRowNum(), 5, "ROUND(SUM("+strCell+"),2)", listBorders, widthCuenta, (short)3, (short)1, 2, formatString, (short) 9);
		//- 6 - Importe con IVA (eur)
		strCell=CenCmbExcelUtil.getColumnName(7L)+initRow+":"+CenCmbExcelUtil.getColumnName(7L)+endRow;
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldRed, rowEx.getRowNum(), 6, "ROUND(SUM("+strCell+"),2)", listBorders, widthImporte, (short)3, (short)1, 2, formatNumber, (short) 9);
		return bookEx;
	}

	/**
	 * @param bookEx
	 * @param sheetEx
	 * @param listBorders
	 * @param listDataBill - lista de cada una de las facturas
	 * @return
	 */
	private HSSFWorkbook createRow(HSSFWorkbook bookEx, HSSFSheet sheetEx, List listDataBill, List listBorders) {
		// Appends one bill row from the seven-item list built in getBills, mapping list indexes 0
		// to 6 onto sheet columns 0 to 6.
		String 		strConcepto = "";
		HSSFRow 	rowEx;
	
		rowEx = sheetEx.createRow(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBlack, rowEx.getRowNum(), 0, (String)listDataBill.get(0), listBorders, widthBloque, (short)1, (short)0, 1, formatString, (short) 9);	//- 0 - Bloque
		// Only the block value with a leading space, " Combustible", gets the "Compra " prefix;
		// any other spelling leaves the concept as it is.
		if (((String)listDataBill.get(0)).equals(" Combustible")) {
			strConcepto = "Compra "+(String)listDataBill.get(1);
		}else
			strConcepto = (String)listDataBill.get(1);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 1, strConcepto, listBorders, widthConcepto, (short)1, (short)0, 1, formatString, (short) 9);	//- 1 - Concepto
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 2, (String)listDataBill.get(2), listBorders, widthContraparte, (short)2, (short)1, 1, formatString, (short) 9);			//- 2 - Contraparte	
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 3, (String)listDataBill.get(3), listBorders, widthMes, (short)3, (short)1, 1, formatString, (short) 9);				//- 3 - Mes/ASO	

		String dateBill = "";
		// A bill without a due date gets an empty cell text instead of a formatted date.
		if (listDataBill.get(4) != null)
			dateBill = CenCmbDate.getDateString(((Date)listDataBill.get(4)), "dd/MM/yyyy");
		
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 4, dateBill, listBorders, widthFecFac, (short)2, (short)1, 1, formatDate, (short) 9);			//- 4 - FEC_VENCIMIENTO	
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 5, (String)listDataBill.get(5), listBorders, widthCuenta, (short)3, (short)1, 0, formatString, (short) 9);			//- 5 - Cuenta/Total Nº
		// The amount goes in as Double.toString text, so 1234.5 becomes "1234.5", and formatNumber
		// is applied for display.
		Double importeBill = ((Double)listDataBill.get(6));
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 6, importeBill.toString(), listBorders, widthImporte, (short)3, (short)1, 0, formatNumber, (short) 9);	//- 6 - Importe con IVA (eur)
		return bookEx;
	}

	/**
	 * @param bookEx
	 * @param sheetEx
	 * @return
	 */
	private HSSFWorkbook createRowHead(HSSFWorkbook bookEx, HSSFSheet sheetEx) {
		// Writes the column titles on a shared fill colour. On a new HSSF sheet getLastRowNum()
		// returns 0, so the header lands at index 1, Excel row 2. The row arithmetic in
		// generateReportExcel and mergeBlockConceptSumin relies on that position.
		HSSFRow 	rowEx;
		short 		colourCellRed = (short)10;
		String 		formatData = "";

		List listBorders = new ArrayList(4);
		listBorders.add(new Short((short)1));
		listBorders.add(new Short((short)1));
		listBorders.add(new Short((short)1));
		listBorders.add(new Short((short)1));

		rowEx = sheetEx.createRow(sheetEx.getLastRowNum()+1);
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), 0, "Bloque", listBorders, widthBloque, (short)2, (short)1, 1, formatData, colourCellRed);					//- 0 - Bloque
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), 1, "Concepto", listBorders, widthConcepto, (short)2, (short)1, 1, formatData, colourCellRed);			//- 1 - Concepto
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), 2, "Contraparte", listBorders, widthContraparte, (short)2, (short)1, 1, formatData, colourCellRed);	//- 2 - Contraparte
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), 3, "Mes", listBorders, widthMes, (short)2, (short)1, 1, formatData, colourCellRed);											//- 3 - Mes
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldWhite, rowEx.getRowNum(), 4, "F.Vencimiento", listBorders, widthFecFac, (short)2, (short)1, 1, formatData, colourCellRed);					//- 4 - FEC_VENCIMIENTO	
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), 5, "Cuenta/Total n\u00BA", listBorders, widthCuenta, (short)2, (short)1, 1, formatData, colourCellRed); 	//- 5 - Cuenta/Total Nº
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldYellow, rowEx.getRowNum(), 6, "Importe con IVA (eur)", listBorders, widthImporte, (short)2, (short)1, 1, formatData, colourCellRed);	//- 6 - Importe con IVA (eur)
		return bookEx;
	}

	/**
	 * @param bookEx
	 * @param sheetEx
	 * @param listBorders
	 * @param strTexto - Texto que se pone en el bloque, marca del listado
	 * @param strCellCuenta - celdas que contienen la suma de la cuenta
	 * @param strCellImporte - celdas que contienen la suma del importe
	 * @return
	 */
	private HSSFWorkbook createTotalRow(HSSFWorkbook bookEx, HSSFSheet sheetEx, List listBorders, String strTexto, String strCellCuenta, String strCellImporte) {
		// Appends the general total row. Each string from getCellTotalBlock is wrapped as
		// If(isNumber(ROUND(refs,2)),ROUND(refs,2),0), so a sum that is not a number shows 0. With
		// block totals in rows 5 and 7, the count cell shows the sum of those two cells rounded to
		// two decimals.
		HSSFRow 		rowEx; 
		rowEx = sheetEx.createRow(sheetEx.getLastRowNum()+1);
	
	
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBigBlack, rowEx.getRowNum(), 0, strTexto, listBorders, widthBloque, (short)1, (short)0, 1, formatString, (short) 9);					//- 0 - Bloque
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 1, "", listBorders, widthConcepto, (short)1, (short)1, 1, formatString, (short) 9);												//- 1 - Concepto
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 2, "", listBorders, widthContraparte, (short)2, (short)1, 1, formatString, (short) 9);											//- 2 - Contraparte
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 3, "", listBorders, widthMes, (short)1, (short)1, 1, formatString, (short) 9);														//- 3 - Mes
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBlack, rowEx.getRowNum(), 4, "", listBorders, widthFecFac, (short)1, (short)2, 1, formatString, (short) 9);													//- 4 - FEC_VENCIMIENTO	
		//- 5 - Cuenta/Total Nº
		String valor = "If(isNumber(ROUND("+strCellCuenta+",2)),"+"ROUND("+strCellCuenta+",2),0)";
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBigBlack, rowEx.getRowNum(), 5, valor,listBorders, widthCuenta, (short)3, (short)1, 2, formatString, (short) 9);
		//- 6 - Importe con IVA (eur)
		valor = "If(isNumber(ROUND("+strCellImporte+",2)),"+"ROUND("+strCellImporte+",2),0)";
		CenCmbExcelUtil.setCellValue(bookEx, sheetEx, fontBoldBigBlack, rowEx.getRowNum(), 6, valor, listBorders, widthImporte, (short)3, (short)1, 2, formatNumber, (short) 9);
				
		return bookEx;
	}

	/**
	 * @param sheetEx
	 * @throws NestableException
	 */
	private void mergeBlockConceptSumin(HSSFSheet sheetEx) throws NestableException {
		// Merges vertical runs of equal values in columns 0, 1 and 2, scanning down until the
		// block column has no cell or an empty one. Each pass tracks initRow and endRow. On a
		// break it merges rows initRow-1 to endRow-1 in its column, then starts the next run after
		// endRow. A TOTAL label in column 0 ends a run in every pass. Concept and counterpart runs
		// also break on the row after a TOTAL label, and counterpart runs also break where the
		// concept changes.
		int row = 3;
		String valueCell="";
		String valueCellAnterior="";
		int initRow=3;
		int endRow=2;
		int columnBlock = 0;
		HSSFCell cellBlock = null;		
		cellBlock = CenCmbExcelUtil.getCell(sheetEx, row, columnBlock);
		do {
			valueCell = cellBlock.getRichStringCellValue().toString();
			//Cuando hay cambio de valor, compruebo si hay celdas para pintar y las pinto
			if ((!valueCell.equals(valueCellAnterior) && !valueCellAnterior.equals("")) || valueCell.substring(0, 5).equals("TOTAL")) {
				CenCmbExcelUtil.insertMergedInRow(sheetEx, initRow-1, endRow-1, columnBlock, columnBlock);
				initRow = endRow+1;
			}
			valueCellAnterior=valueCell;
			endRow++;
			cellBlock = null;		
			cellBlock = CenCmbExcelUtil.getCell(sheetEx, row++, columnBlock);
		} while (cellBlock != null && cellBlock.getRichStringCellValue()!=null && !cellBlock.getRichStringCellValue().toString().equals(""));

        String valueCellBlock = "";
		row = 2;
		valueCell="";
		valueCellAnterior="";
		// VACIO is five characters long and does not start with TOTAL, so the first-iteration
		// check on the previous block value has something to take substring(0, 5) of without
		// forcing a break.
		String valueCellBlockAnt="VACIO";
		initRow=3;
		endRow=2;
		int columnConcepto = 1;
		HSSFCell cellConcepto = CenCmbExcelUtil.getCell(sheetEx, row, columnConcepto);
		cellBlock=null;
		cellBlock = CenCmbExcelUtil.getCell(sheetEx, row, columnBlock);
		do {
			valueCell = cellConcepto.getRichStringCellValue().toString();
			valueCellBlock = cellBlock.getRichStringCellValue().toString();
			//Cuando hay cambio de valor, compruebo si hay celdas para pintar y las pinto
			if ((!valueCell.equals(valueCellAnterior) && !valueCellAnterior.equals("")) || valueCellBlock.substring(0, 5).equals("TOTAL") || valueCellBlockAnt.substring(0, 5).equals("TOTAL")) {
				CenCmbExcelUtil.insertMergedInRow(sheetEx, initRow-1, endRow-1, columnConcepto, columnConcepto);
				initRow = endRow+1;
			}
			valueCellAnterior=valueCell;
			valueCellBlockAnt=valueCellBlock;
			endRow++;
			row++;
			cellConcepto = null;		
			cellConcepto = CenCmbExcelUtil.getCell(sheetEx, row, columnConcepto);
			cellBlock=null;
			cellBlock = CenCmbExcelUtil.getCell(sheetEx, row, columnBlock);
		} while (cellBlock != null && cellBlock.getRichStringCellValue()!=null && !cellBlock.getRichStringCellValue().toString().equals(""));


		valueCellBlock = "";
		row = 2;
		valueCell="";
		valueCellAnterior="";
		valueCellBlockAnt="VACIO";
		String valueCellConcepto= "";
		String valueCellConceptoAnt="";
		initRow=3;
		endRow=2;
		int columnContratista = 2;
		HSSFCell cellContratista = CenCmbExcelUtil.getCell(sheetEx, row, columnContratista);
		cellConcepto=null;
		cellConcepto = CenCmbExcelUtil.getCell(sheetEx, row, columnConcepto);
		cellBlock=null;
		cellBlock = CenCmbExcelUtil.getCell(sheetEx, row, columnBlock);
		do {
			valueCell = cellContratista.getRichStringCellValue().toString();
			valueCellBlock = cellBlock.getRichStringCellValue().toString();
			valueCellConcepto = cellConcepto.getRichStringCellValue().toString();
			//Cuando hay cambio de valor, compruebo si hay celdas para pintar y las pinto
			if ((!valueCell.equals(valueCellAnterior) && !valueCellAnterior.equals("")) || valueCellBlock.substring(0, 5).equals("TOTAL") || valueCellBlockAnt.substring(0, 5).equals("TOTAL") || 
					(!valueCellConcepto.equals(valueCellConceptoAnt) && !valueCellConceptoAnt.equals(""))) {
				CenCmbExcelUtil.insertMergedInRow(sheetEx, initRow-1, endRow-1, columnContratista, columnContratista);
				initRow = endRow+1;
			}
			valueCellAnterior=valueCell;
			valueCellBlockAnt=valueCellBlock;
			valueCellConceptoAnt=valueCellConcepto;
			endRow++;
			row++;
			cellContratista = null;		
			cellContratista = CenCmbExcelUtil.getCell(sheetEx, row, columnContratista);
			cellBlock=null;
			cellBlock = CenCmbExcelUtil.getCell(sheetEx, row, columnBlock);
			cellConcepto=null;
			cellConcepto = CenCmbExcelUtil.getCell(sheetEx, row, columnConcepto);
		} while (cellBlock != null && cellBlock.getRichStringCellValue()!=null && !cellBlock.getRichStringCellValue().toString().equals(""));
	}
	
	
	/**
	 * @param bookEx
	 */
	private void setFontCell(HSSFWorkbook bookEx) {
		// Creates six fonts in the given workbook and stores them in the static fields that the
		// row builders read. This runs for each new workbook before any row is written. Weights
		// 700 and 400 are the bold and normal weights, and fontBoldBigBlack is also set to 12
		// points.
		fontBoldWhite = bookEx.createFont ();
		fontBoldWhite.setBoldweight((short) 700);
		fontBoldWhite.setColor((short) 9);
		fontBoldRed = bookEx.createFont ();
		fontBoldRed.setBoldweight((short) 700);
		fontBoldRed.setColor((short) 10);
		fontBoldYellow = bookEx.createFont ();
		fontBoldYellow.setBoldweight((short) 700);
		fontBoldYellow.setColor((short) 13);
		fontBoldBlack = bookEx.createFont ();
		fontBoldBlack.setBoldweight((short) 700);
		fontBoldBlack.setColor((short) 8);
		fontBoldBigBlack = bookEx.createFont ();
		fontBoldBigBlack.setBoldweight((short) 700);
		fontBoldBigBlack.setFontHeightInPoints((short) 12);
		fontBoldBigBlack.setColor((short) 8);
		fontBlack = bookEx.createFont ();
		fontBlack.setBoldweight((short) 400);
		fontBlack.setColor((short) 8);
	}
	
	
	//Ancho de las columnas
	private static int 	widthBloque=26;
	/**
	 * Widths passed to every cell of the matching column, together with widthBloque above, in the
	 * order Bloque, Concepto, Contraparte, Mes, due date, count and amount.
	 */
	private static int widthConcepto=25;
	private static int widthContraparte=47;
	private static int widthMes=5;
	private static int widthFecFac=14;
	private static int widthCuenta=16;
	private static int widthImporte=21;
	private static int cellTypeDate=-1;
	
	//Fuentes de las celdas
	private static HSSFFont fontBoldRed;
	/**
	 * Set by setFontCell for the workbook being built and read by every row builder.
	 */
	private static HSSFFont fontBoldWhite;
	private static HSSFFont fontBoldYellow;
	private static HSSFFont fontBoldBlack;
	private static HSSFFont fontBoldBigBlack;
	private static HSSFFont fontBlack;

	//Formatos de las celdas
	private static String formatString ="";
	/**
	 * Cell formats handed to setCellValue: an empty format for text, a day-month-year pattern for
	 * the due date, and a two-decimal pattern with thousands separators for counts and amounts.
	 */
	private static String formatDate="d-m-yy";
	private static String formatNumber="#,##0.00";

	/**
	 * Running " + "-joined list of block total references for the count column, built by
	 * getCellTotalBlock and read by createTotalRow; the servlet path empties it before each
	 * report.
	 */
	private String columnTotalCuenta="";
	/**
	 * Same as columnTotalCuenta, for the amount column.
	 */
	private String columnTotalImporte="";
}
