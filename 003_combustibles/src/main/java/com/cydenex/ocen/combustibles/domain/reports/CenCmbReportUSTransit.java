/*
 * Builds a spreadsheet workbook (HSSF) for one port and a date range and streams it back as the
 * HTTP response. The workbook covers supply units that have an 'IN' delivery frame at that port.
 * Each unit gets three columns between a label column on the left and a closing totals column on
 * the right. doGet forwards to doPost, which sets download headers and runs generateReport under a
 * class-wide lock. generateReport then calls the complete* methods in a fixed order, and each
 * appends a block of rows to the one sheet. Most cells are formulas that reference rows an earlier
 * block recorded in fields, so that call order must be kept.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.util.log.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.exception.NestableException;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Report Transit Supply Units
 */

public class CenCmbReportUSTransit extends HttpServlet
{

	private static final long serialVersionUID = 1L;

	/**
	 * Sends GET requests through doPost, so both verbs read the same parameters (fecha, puerto,
	 * empresa) and return the same workbook.
	 */
	public void doGet (HttpServletRequest req, HttpServletResponse res) throws IOException
	{
		doPost(req, res);
	}

	/**
	 * Sets headers that tell clients not to cache the body and to treat it as an .xls file named
	 * after strArchivo, then builds the report. Any failure is printed and answered with a 500,
	 * including the CenBusinessRuleException that generateReport wraps everything in. The 500 is
	 * sent only while the response is not committed, because a status can no longer be changed
	 * once body bytes have gone out.
	 */
	public void doPost (HttpServletRequest req, HttpServletResponse res) throws IOException
	{
		boolean booGotError = false;
	    String strExtendedMessage = " ";		
		try
		{
		    String strArchivo = "Informe Unidades de Suministro con transitos";
		    res.setHeader("expires", "0");
		    res.setHeader("Pragma", "public");
		    res.setHeader("Cache-Control",
		    "must-revalidate, post-check=0, pre-check=0");
		    res.setHeader("max-age", "0");
		    res.setContentType("application/vnd.ms-excel");
		    res.setHeader("Content-Disposition", "inline; filename=" +
		    strArchivo + ".xls");

		    // Row positions are kept in fields shared by every request, so one report is built at
		    // a time.
		    synchronized (CenCmbReportUSTransit.class)
		    {
		    	generateReport(req, res);
		    }
		} catch (Exception ex) {
		    ex.printStackTrace();
		    booGotError = true;
		    strExtendedMessage = Exception_helper
		    .getStackTrace(ex);
		    if (!res.isCommitted())
		    	res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Only creates an instance. No request is served and no workbook is built.
	 */
	public static void main (String[] args)
	{
		new CenCmbReportUSTransit();
	}
		
	/**
	 * Get all the supply units for a port between two dates
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	private List getListSupplyUnit (Connection conn, Date fechaDesde, Date fechaHasta, long puerto) throws SQLException
	{

		// Builds the condition text for CencmbUnidadSumin.search. It starts with the column name,
		// not with a WHERE keyword.
		StringBuffer sbWhere = new StringBuffer(1000);
		// Keeps units with FEC_CURSO inside [fechaDesde, fechaHasta], bounds included. A unit must
		// also have more than one CENCMB_MARCOS_ENTREGA row, and at least one frame of type 'IN'
		// whose COD_ALMACEN_ENTREGAS equals the port. The dates are inserted as text and parsed
		// with the 'YYYY/MM/DD' mask, so CenCmbDate.getDateString must produce that layout. puerto
		// is a long and goes in as a bare number.
		sbWhere.append("FEC_CURSO IS NOT NULL AND FEC_CURSO BETWEEN TO_DATE(\'")
				.append(CenCmbDate.getDateString(fechaDesde))
				.append("\', \'YYYY/MM/DD\') AND TO_DATE(\'")
				.append(CenCmbDate.getDateString(fechaHasta))
				.append("\', \'YYYY/MM/DD\') ")
				.append(" AND 1 < (SELECT COUNT(N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA ME ")
				.append(" WHERE ME.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN)")	
				.append(" AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_MARCOS_ENTREGA MEIN ")
				.append(" WHERE MEIN.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND COD_TIPO_MARCO = \'")
				.append("IN").append("\' AND COD_ALMACEN_ENTREGAS = ")
				.append(puerto).append(")");

		// The returned list sets the left-to-right order of the unit column groups in every table
		// of the report. The condition is logged only after the search returns.
		List listSupplyUnit = CencmbUnidadSumin.search(conn, sbWhere.toString(), "COD_UD_SUMIN");
		Log.getInstance().trace("CONSULTA DE US ["+sbWhere.toString()+"]");
			
		return listSupplyUnit;
	}
		
	private void generateReport(HttpServletRequest req, HttpServletResponse res) throws CenBusinessRuleException
	{
		Connection conn = null;	
		Log log = Log.getInstance();
		Pool dbPool = null;	
		log.trace("START method CenCmbReportUSTransit");
		Language language = new Language("ES");
		Country country = new Country("es");
		Profile profile = new Profile();
		profile.setId(1L);	    	    
		// Kept so that finally can put the default back after the report has been built with the
		// request's locale as the JVM default.
		Locale localeDefault = Locale.getDefault();
		Locale.setDefault(req.getLocale());
		int newRow = 0;
		long sizeCell18 = 18;
		long sizeCellInit = 50;
		String formatDate = "d-m-yy";

		try
		{
			// Messages are looked up in a bundle fixed by Language("ES") and Country("es"),
			// whatever locale the request carries.
			ResourceBundle errorBundle = ResourceBundle.getBundle(
							"com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
											language.getLanguageCode(), country.getCountryCode()));			 	
			
			
			dbPool = Pool.getInstance();
			// Auto-commit is turned off, and finally rolls back before handing the connection back
			// to the pool. Any change made through it during the build is therefore discarded.
			conn = dbPool.getConnection("dbcencom", getClass().getName());	
			conn.setAutoCommit(false);	    
			
			ServletOutputStream servletOutputStream = res.getOutputStream();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			// fecha must use the yyyyMMdd pattern. A missing value makes parse throw
			// NullPointerException and a malformed one throws ParseException, and both end as
			// CenBusinessRuleException code 100. The parsed day is then passed through
			// CenCmbDate.firstDay to get the range start.
			Date fechaDesde = CenCmbDate.firstDay(new Date(formatter.parse(req.getParameter("fecha")).getTime()));	
			// The end of the range is derived from the start in three steps. First one 'ANU' step
			// is added with calculaFecha, then firstDayYear moves to the first day of that year,
			// and finally one 'DIA' step is taken backwards.
			Date fechaHasta = CenCmbDate.calculaFecha(fechaDesde, "ANU", 1);
			fechaHasta = CenCmbDate.firstDayYear(fechaHasta);
			fechaHasta = CenCmbDate.calculaFecha(fechaHasta, "DIA", -1);
			// Long.parseLong throws NumberFormatException when puerto or empresa is missing or not
			// numeric, which also ends as code 100.
			long puerto = Long.parseLong(req.getParameter("puerto"));
			long company = Long.parseLong(req.getParameter("empresa"));

			// Company-level lookup object, used below for the port's store description and for the
			// list of centrals per unit.
			CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(company);
				
			HSSFWorkbook bookEx = new HSSFWorkbook();
			HSSFSheet sheetEx = bookEx.createSheet();	
			HSSFFont fontBold = bookEx.createFont();
			fontBold.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);		
		
			// Every later table is driven by this list: a label column, three columns per unit,
			// then one closing column. The calls below must keep their order.
			// completeQuantityAndQuality sets lFilaCantidadPort and lFilaPCI, and
			// completeQuantityTransport fills hmFilaCantTransCentral and the transport row range.
			// completeCostesFuel sets lFilaValorFuel, completeCostesPort sets
			// lFilaCosteUnitCombPort, and completeMermas sets lFilaValorTotalMermas and
			// lstUsWithLoss. Later blocks build these values into their formulas.
			List listSupplyUnit = getListSupplyUnit(conn, fechaDesde, fechaHasta, puerto);
			// The heading uses the first unit's fuel subtype. With no units no heading rows are
			// written.
			if (!listSupplyUnit.isEmpty())
			{
				CencmbUnidadSumin cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(0);
				bookEx = completeHead(conn, bookEx, sheetEx, puerto, sizeCellInit, sizeCell18, fontBold, cmbBdiElements, fechaDesde, cmbUnidadSumin, formatDate);
			}
				
			// add general information table
			String title = "INFORMACIÓN GENERAL";			    
			// Spans three columns per unit plus one. The 3 sits in the argument where the second
			// title call passes getLastRowNum()+1, the row just after the last one written.
			CenCmbExcelUtil.createRowMergedTitle(bookEx, sheetEx, title, listSupplyUnit.size()*3+1, true, true, 3, fontBold);
			bookEx = completeGeneralData (conn, listSupplyUnit, bookEx, sheetEx, errorBundle, sizeCellInit, sizeCell18, 
					fontBold, formatDate);
				
			// Skipped when there are no units, because the method reads the first unit's data map
			// to list parameter codes and reads the last unit's fuel type to find the PCI row.
			if (!listSupplyUnit.isEmpty())
			{
				// complete table of quantity and quality
				bookEx = completeQuantityAndQuality(conn, listSupplyUnit, bookEx, sheetEx, errorBundle,
						sizeCellInit, sizeCell18, fontBold, formatDate);
			}
				
			// A single-cell row that separates the general block from the detailed block.
			List listEmpty = new ArrayList();
			listEmpty.add("");
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listEmpty, sizeCellInit, sizeCell18, fontBold,
					false, false, formatDate, newRow);
				
			// add detailed information table
			title = "INFORMACIÓN DETALLADA";			    
			// Placed at getLastRowNum()+1, right under the separator row.
			CenCmbExcelUtil.createRowMergedTitle(bookEx, sheetEx, title, listSupplyUnit.size()*3, true, true, sheetEx.getLastRowNum()+1, fontBold);

			//complete quantity transport table
			bookEx = completeQuantityTransport(conn, listSupplyUnit, bookEx, sheetEx,
						sizeCellInit, sizeCell18, cmbBdiElements, fontBold, formatDate);
			
			// complete fuel costs table
			Map mapCosteFuel = new HashMap();
			bookEx = completeCostesFuel(conn, listSupplyUnit, bookEx, sheetEx, 
						sizeCellInit, sizeCell18, fontBold, mapCosteFuel, formatDate, errorBundle);
				
			// complete port cost table
			bookEx = completeCostesPort (conn, listSupplyUnit, bookEx, sheetEx, errorBundle,
					sizeCellInit, sizeCell18, fontBold, company, mapCosteFuel, formatDate);
		
			// complete centrals cost table
			bookEx = completeCostesCentral(conn, bookEx, listSupplyUnit, sheetEx, sizeCellInit,
						sizeCell18, fontBold, company, formatDate);
			
			// complete losses table	
			bookEx = completeMermas (conn, bookEx, sheetEx, sizeCellInit, sizeCell18, fontBold, listSupplyUnit, formatDate);
				
			//complete losses by central table
			bookEx = completeMermasByCentral (conn, bookEx, sheetEx, listSupplyUnit, sizeCellInit,
						sizeCell18, fontBold, company, formatDate);
				
			// The workbook is written only after every block has been built. An exception in any
			// block therefore leaves the response uncommitted, and doPost can still send its 500.
			bookEx.write (servletOutputStream);
				
			servletOutputStream.flush();
			servletOutputStream.close();
			
		}
		catch (SQLException e)
		{
			// SQL errors become code 1 with the driver message in both text arguments. Any other
			// failure (date parsing, number parsing, spreadsheet building) becomes code 100 with
			// "1" as its second argument.
			e.printStackTrace();
			throw new CenBusinessRuleException(
							1, e.getMessage (),
							e.getMessage ());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(100,
							"1", e.getMessage ());
		}
		finally
		{
			// Runs on both success and failure: the locale is restored first, then the connection
			// is rolled back and returned to the pool.
			if (localeDefault != null) {
			    Locale.setDefault(localeDefault);
			}
		    try {
				if (conn != null) {
				    conn.rollback();
				    dbPool.freeConnection("dbcencom", getClass().getName(), conn);
				    conn = null;
				}
		    }
		    catch (SQLException sqle) {
		    	log.trace(sqle.getMessage());
		    	throw new CenBusinessRuleException(
		    			1, sqle.getMessage (),
		    			sqle.getMessage ());
		    }
		}
		log.trace("END method CenCmbReportUSTransit");
	}
	
	/**
	 * Compose table of quantity and quality
	 * @param conn
	 * @param listSupplyUnit
	 * @param bookEx
	 * @param sheetEx
	 * @param errorBundle
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param fontBold
	 * @return
	 * @throws Exception
	 */
	private HSSFWorkbook completeQuantityAndQuality (Connection conn, List listSupplyUnit, HSSFWorkbook bookEx, 
						HSSFSheet sheetEx, ResourceBundle errorBundle, long sizeCellInit, long sizeCell, HSSFFont fontBold,
						String formatDate) throws Exception
	{
		// After the first loop this holds the last unit of the list, and its fuel type and subtype
		// are used later for the PCI lookup.
		CencmbUnidadSumin cmbUnidadSumin = null;
		// The header row is the label, then Origen / Pto. Entrega / Diferencia for each unit, then
		// the closing label. The quality header reuses this same list.
		List listHead = new ArrayList();
		listHead.add("CANTIDAD (t)");
		List listQuantitySU  = new ArrayList();
		// This row is written with the formula flag on, so the label is given as a T("...") text
		// formula like every other cell in the row.
		listQuantitySU.add("T(\"Cantidad entregada\")");
		double cantidadOrigenPuerto = 0;
		double cantidadPuntoEntrega = 0;
		List listInspector  = new ArrayList();
		listInspector.add("Inspector");
		boolean formulaFalse = false;
		boolean formulaTrue = true;
		int newRow = 0;

		List listDataSU = new ArrayList();
		Map mapSupplyUnit = new HashMap();
		List listParamerer  = new ArrayList();
		
		// loop on all the supply units	to be included in the report
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
			
			// get data of the supply units for quantity and quality table
			listDataSU = CenCmbReportUSTransitCommon.getDeliveryDataSupplyUnit(conn, cmbUnidadSumin.getNUnidadSumin());
			// get parameter code of the entire report
			if (listParamerer.isEmpty())
				listParamerer.addAll(((Map)listDataSU.get(0)).keySet());
			// Stored by unit id so that the quality loop below can reuse the data without querying
			// again.
			mapSupplyUnit.put(new Long(cmbUnidadSumin.getNUnidadSumin()), listDataSU);
			
			cantidadOrigenPuerto = ((Double)listDataSU.get(2)).doubleValue();
			cantidadPuntoEntrega = ((Double)listDataSU.get(3)).doubleValue();
			
			// declare references of excel function
			String strRefPuerto = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+3));
			String strRefPunto = CenCmbExcelUtil.getColumnName(1+(i*3)+2) + String.valueOf((sheetEx.getLastRowNum()+3));
			
			listQuantitySU.add(new Double(cantidadOrigenPuerto));
			listQuantitySU.add(new Double(cantidadPuntoEntrega));
			listQuantitySU.add("ROUND((" + strRefPunto+ " - " +  strRefPuerto + "),2)");
			
			listHead.add("Origen");
			listHead.add("Pto. Entrega");
			listHead.add("Diferencia");
			
			listInspector.add("");
			listInspector.add("");
			listInspector.add("");
		}
		
		// The closing column header. Its cell in the quantity row receives the origin total below.
		listHead.add("CANTIDAD (t)");
		listInspector.add("");

		// add quantity title record
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
		
		// add supply unit quantity record
		CenCmbExcelUtil.addRowNotBorderBottom(bookEx, sheetEx, listQuantitySU, sizeCellInit, sizeCell, fontBold,
						formulaTrue, formatDate, newRow);
		
		// The 1-based row of the quantity row. Later blocks read origin quantities from its column
		// 2+3i, delivery quantities from 3+3i, and the origin total from the closing column.
		lFilaCantidadPort = sheetEx.getLastRowNum()+1;
		
		// add quantity total
		String strRef = "";
		// Adds up only the origin column of each unit. Example: for two units on row 13 this gives
		// getColumnName(2)13 + getColumnName(5)13. The sum goes into column index
		// listQuantitySU.size(), which is the closing column (1+3n).
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			if (i > 0)
				strRef += " + ";
			strRef += CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+1));
		}
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listQuantitySU.size(), strRef,  
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		
		// A closing row with only the "Inspector" label and blank cells for every unit.
		CenCmbExcelUtil.addRowNotBorderTop(bookEx, sheetEx, listInspector, sizeCellInit, sizeCell, fontBold,
				false, formulaFalse, formatDate, newRow);
			
		// Reuses the quantity header for the quality header, so only the two outer labels change.
		listHead.set(0, "CALIDAD");
		listHead.set((listHead.size()-1), "CALIDAD");

		// add quality title record
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
		
		List listParamSupplyUnit = new ArrayList();
		String codParametro = "";
		List listParamSU = new ArrayList();
		Map mapParamSU = new HashMap();
		String descUnit = "";
		
		// loop on all parameter
		for (int iParam = 0; iParam < listParamerer.size(); iParam++)
		{
			// Each parameter row is labelled with its code followed by the unit description that
			// getDescUnitParam returns.
			codParametro = (String)listParamerer.get(iParam);
			descUnit = CenCmbReportUSTransitCommon.getDescUnitParam(conn, codParametro) ;
			listParamSU = new ArrayList();
			listParamSU.add("T(\""+codParametro + " " + descUnit +"\")");
			for (int i = 0; i < listSupplyUnit.size(); i++)
			{
				cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
				Long nUnidadSumin = new Long(cmbUnidadSumin.getNUnidadSumin());
				mapParamSU = new HashMap();
				// Item 0 holds origin quality. A key that is missing and a key mapped to null both
				// give empty text, so the difference formula can tell them apart from numbers.
				mapParamSU  = (Map)((List)mapSupplyUnit.get(nUnidadSumin)).get(0);
				if (mapParamSU.containsKey(codParametro))
				{
					if (mapParamSU.get(codParametro) == null)
						listParamSU.add("T(\"\")");
					else	
						listParamSU.add( (Double)(Double)mapParamSU.get(codParametro) );
				}	
				else
					listParamSU.add("T(\"\")");
				mapParamSU = new HashMap();
				// Item 1 holds quality at the delivery point, handled the same way.
				mapParamSU  = (Map)((List)mapSupplyUnit.get(nUnidadSumin)).get(1);
				if (mapParamSU.containsKey(codParametro))
				{
					if (mapParamSU.get(codParametro) == null)
						listParamSU.add("T(\"\")");
					else
						listParamSU.add( (Double)(Double)mapParamSU.get(codParametro));
				}
				else
					listParamSU.add("T(\"\")");

				// declare excel function which references to the quantity values	
				String strRefPuerto = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+2+iParam));
				String strRefPunto = CenCmbExcelUtil.getColumnName(1+(i*3)+2) + String.valueOf((sheetEx.getLastRowNum()+2+iParam));
				listParamSU.add("If(IsNumber(" + strRefPunto + ")," + strRefPunto + " - " +  strRefPuerto +
									"," + strRefPuerto + ")");
			}
			listParamSupplyUnit.add(listParamSU);
		}

		// get PCI parameter	
		codParametro = CenbdmMedidas.read(conn, CenCmbReportUSTransitCommon
				.getCodParametroPCI(conn, cmbUnidadSumin.getCodTipoCombustible(), cmbUnidadSumin.getCodSubtipoCombustible())).getDesMedida();
		descUnit = CenCmbReportUSTransitCommon.getDescUnitParam(conn, codParametro) ;
		codParametro = "T(\""+codParametro + " " + descUnit +"\")";
		// The zero-based index of the first parameter row. As a number it equals the 1-based row
		// of the quality header.
		int rowBeginParam = sheetEx.getLastRowNum()+1;
			
		// loop on all parameter records
		for (int i = 0; i < listParamSupplyUnit.size(); i++)
		{
			listParamSU = (List)listParamSupplyUnit.get(i);
			// Only the last parameter row is written in the style that closes the block at the
			// bottom.
			if (i == (listParamSupplyUnit.size() - 1))
				CenCmbExcelUtil.addRowNotBorderTop(bookEx, sheetEx, listParamSU, sizeCellInit, sizeCell, fontBold,
						false, formulaTrue, formatDate, newRow);
			else	
				CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listParamSU, sizeCellInit, sizeCell, fontBold,
						false, formulaTrue, formatDate, newRow);
			
			// Stores the 1-based row of the PCI parameter. The cost block reads the delivery
			// column (3+3i) of that row. If no label matches, this method does not set lFilaPCI.
			if (codParametro.equals(listParamSU.get(0)))
				lFilaPCI = sheetEx.getLastRowNum()+1;
		}

			
		// add calc to know FCA value
		String strCantPorParam = "";
		String strSumCant = "";
		String strCantParam = "";
		String strRefCantPort = "";
		String strRefCalidad = "";
		boolean borderDown = false;
			
		// loop on al the parameters
		for (int iParam = 0; iParam < listParamerer.size(); iParam++)
		{
			strCantPorParam = "";
			strSumCant = "";
			// loop on all the supply units included in the report
			for (int i = 0; i < listSupplyUnit.size(); i++)
			{
				strRefCantPort = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCantidadPort);
				// rowBeginParam+1+iParam is the 1-based row of parameter row iParam, and the
				// origin column is read.
				strRefCalidad = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((rowBeginParam+1+iParam));
				if (i > 0)
				{
					strCantPorParam += " + ";
					strSumCant += " + ";
				}	
				strCantParam = "(" + strRefCantPort + "*" + strRefCalidad + ")";
				strCantPorParam += "If(IsNumber(" + strRefCalidad + ")," + strCantParam + ", 0)";
				strSumCant += strRefCantPort;
			}
			strRef = "If(" +strSumCant + " = 0,0,( " + strCantPorParam + " / " + strSumCant + "))";
			if (iParam == (listParamerer.size() - 1))
				borderDown = true;
			else
				borderDown = false;
			
			// Written into the parameter's own row (zero-based rowBeginParam+iParam) at column
			// size*3+1, the closing column. The last parameter also gets a bottom border.
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, rowBeginParam+iParam, (listSupplyUnit.size()*3)+1, strRef,  
					false, false, borderDown, true, true, sizeCell, new Short((short) 2), fontBold);
		}
		return bookEx;
	}

	/**
	 * Get important supply units values
	 * @param conn
	 * @param listSupplyUnit
	 * @param bookEx
	 * @param sheetEx
	 * @param errorBundle
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param fontBold
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws NestableException
	 */
	private HSSFWorkbook completeGeneralData (Connection conn, List listSupplyUnit, HSSFWorkbook bookEx, HSSFSheet sheetEx, ResourceBundle errorBundle, long sizeCellInit, long sizeCell, HSSFFont fontBold, String formatDate) throws SQLException, BusinessRuleException, NestableException
	{
		boolean boldFalse = false;
		boolean formulaFalse = false;
		String strDescState = "";
		int newRow = 0;
		// Identifier of the value table that getDescValueView uses to describe each unit's
		// COD_ESTADO.
		String idTabEstadosUS = "C1C";
		CencmbUnidadSumin cmbUnidadSumin = null;

		// get formated list to insert in excel		
		List listCodes = new ArrayList();
		// Each list becomes one row: a label, then for each unit its value followed by two blanks,
		// then one closing cell.
		listCodes.add("UNIDAD DE SUMINISTRO");	
		List listNames = new ArrayList();
		listNames.add("Nombre");
		List listSumin = new ArrayList();
		listSumin.add("Suministrador");
		List listDates = new ArrayList();
		listDates.add("Fecha llegada");
		List listState = new ArrayList();
		listState.add("Estado");
		List listShiper = new ArrayList();
		listShiper.add("Shiper");
		List listEmpty = new ArrayList();
		listEmpty.add("");
		
		List dataSumin = new ArrayList();
		// loop on all the supply units
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
			listCodes.add(cmbUnidadSumin.getCodUdSumin());
			listCodes.add("");
			listCodes.add("");

			listNames.add(cmbUnidadSumin.getNomUdSumin());
			listNames.add("");
			listNames.add("");

			dataSumin = new ArrayList();
			// The supplier name is item 1 of the helper's result. It is used only when the result
			// has exactly two items; otherwise the cell is left empty.
			dataSumin = CenCmbReportUSTransitCommon.getSupplierData(conn, cmbUnidadSumin.getNUnidadSumin(), errorBundle);
			if (!dataSumin.isEmpty() && dataSumin.size() == 2)
				listSumin.add((String)dataSumin.get(1));
			else
				listSumin.add("");
			listSumin.add("");
			listSumin.add("");

			// The arrival date (FEC_CURSO) is written as dd-MM-yyyy text, not as a date cell.
			listDates.add(CenCmbDate.getDateString(cmbUnidadSumin.getFecCurso(), "dd-MM-yyyy"));
			listDates.add("");
			listDates.add("");
			
			strDescState = CenCmbReportUSTransitCommon.getDescValueView(conn, idTabEstadosUS, cmbUnidadSumin.getCodEstado());
			listState.add(strDescState);
			listState.add("");
			listState.add("");

			// The Shiper row has no data source and is always blank after its label.
			listShiper.add("");
			listShiper.add("");
			listShiper.add("");
			
			listEmpty.add("");
			listEmpty.add("");
			listEmpty.add("");
		}
	
		// Only the code row gets a closing label; the other rows end with an empty cell.
		listCodes.add("ALMACEN/MES");
		listNames.add("");
		listSumin.add("");
		listDates.add("");
		listShiper.add("");
		listState.add("");
		listEmpty.add("");
		
		// add code of supply units
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listCodes, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
		// add name of supply units
		CenCmbExcelUtil.addRowNotBorderBottom(bookEx, sheetEx, listNames, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
		// add supplier of supply units
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listSumin, sizeCellInit, sizeCell, fontBold,
						boldFalse, formulaFalse, formatDate, newRow);
		// add arrival date of supply units
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listDates, sizeCellInit, sizeCell, fontBold,
						boldFalse, formulaFalse, formatDate, newRow);
		// add shiper record
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listShiper, sizeCellInit, sizeCell, fontBold,
						boldFalse, formulaFalse, formatDate, newRow);
		// add status of supply units
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listState, sizeCellInit, sizeCell, fontBold,
						boldFalse, formulaFalse, formatDate, newRow);
		// add empty record
		CenCmbExcelUtil.addRowNotBorderTop(bookEx, sheetEx, listEmpty, sizeCellInit, sizeCell, fontBold,
				false, formulaFalse, formatDate, newRow);

		// create HEAD merged rows
		CenCmbExcelUtil.createRowsMerged(sheetEx, 1, listSupplyUnit.size(), (int)sheetEx.getLastRowNum()-7, 7, 3);
		
		return bookEx;		
	}

	/**
	 * Add table with amounts transport
	 * @param conn
	 * @param listSupplyUnit
	 * @param bookEx
	 * @param sheetEx
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param cmbBdiElements
	 * @param fontBold
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws NestableException
	 */
	private HSSFWorkbook completeQuantityTransport (Connection conn, List listSupplyUnit, HSSFWorkbook bookEx,
				HSSFSheet sheetEx, long sizeCellInit, long sizeCell, CenCmbBdiElements cmbBdiElements,
				HSSFFont fontBold, String formatDate) throws SQLException, BusinessRuleException, NestableException
	{
		CencmbUnidadSumin cmbUnidadSumin = null;
		boolean boldFalse = false;
		boolean formulaFalse = false;
		String strRef = "";
		int newRow = 0;
		// The default end of the range is today. It is recomputed for each unit inside the loop.
		Date fechaHasta = new Date(new java.util.Date().getTime());
		
		// get list of central by supply units
		Map mapCentrals = CenCmbReportUSTransitCommon
					.getCentralsSupplyUnit(conn, listSupplyUnit, cmbBdiElements);
		
		List listEmpty = new ArrayList();
		listEmpty.add("");
		
		List listHead = new ArrayList();
		listHead.add("CANTIDADES TRANSPORTE (t)");
		
		// loop on all the supply units
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			listHead.add("");
			listHead.add("");
			listHead.add("");
			listEmpty.add("");
			listEmpty.add("");
			listEmpty.add("");
		}
		listEmpty.add("");
		listHead.add("CANTIDAD CT (t)");

		// add head record
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
		// create HEAD merged rows
		CenCmbExcelUtil.insertMergedInRow(sheetEx, (int)sheetEx.getLastRowNum(), 0, (listSupplyUnit.size()*3));

		// The 1-based row of the header. The first central row is therefore lInicioCantTrans+1,
		// the start of the range that completeMermas adds up.
		lInicioCantTrans = sheetEx.getLastRowNum()+1;
		
		String strCentral = "";
		double quantityCentral = 0;
		List listRowCentral = new ArrayList();
		
		// loop on all the centrals
		for (Iterator iterCental = mapCentrals.keySet().iterator(); iterCental.hasNext();)
		{
			listRowCentral = new ArrayList();
			strCentral = (String)iterCental.next();
			long codAlmacen = ((Long)mapCentrals.get(strCentral)).longValue();
			listRowCentral.add(strCentral);
			// loop on all the supply units for transport
			for (int i = 0; i < listSupplyUnit.size(); i++)
			{
				cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
				// Range end for each unit: today when the unit has no accounting close date,
				// otherwise that date moved by one 'MEN' step through calculaFecha. Every cost and
				// loss block repeats the same rule.
				fechaHasta = new Date(new java.util.Date().getTime());
				if (!cmbUnidadSumin.isNullFecCierreContable())
					fechaHasta = CenCmbDate.calculaFecha(cmbUnidadSumin.getFecCierreContable(), "MEN", 1);
				
				// The quantity getQuantityCentral returns for this unit and this central's store
				// between FEC_CURSO and that end date.
				quantityCentral = CenCmbReportUSTransitCommon.getQuantityCentral(conn, 
						cmbUnidadSumin.getNUnidadSumin(), codAlmacen, cmbUnidadSumin.getFecCurso(), fechaHasta);
				listRowCentral.add(new Double(quantityCentral));
				listRowCentral.add("");
				listRowCentral.add("");
			}
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listRowCentral, sizeCellInit, sizeCell, fontBold,
					boldFalse, formulaFalse, formatDate, newRow);
			
			// Records the central's 1-based row. completeCostesCentral divides by it and
			// completeMermasByCentral reads it, so this block must run before both.
			hmFilaCantTransCentral.put(strCentral, new Integer(sheetEx.getLastRowNum()+1));
			
			// The closing cell adds up columns 2 through 1+3n of the same row, for example
			// getColumnName(2) to getColumnName(7) for two units. With no units the range would
			// run backwards, so empty text is written instead.
			strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
						CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
			if (listSupplyUnit.size() > 0)
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listRowCentral.size(), "SUM(" +strRef+ ")",
						false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			else
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listRowCentral.size(), "T(\"\")",
						false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		}
		
		// The 1-based row of the last central row. With no centrals it equals lInicioCantTrans.
		lFinCantTrans = sheetEx.getLastRowNum() + 1;

		// add empty record
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listEmpty, sizeCellInit, sizeCell, fontBold,
				boldFalse, formulaFalse, formatDate, newRow);
		// create HEAD merged rows
		CenCmbExcelUtil.createRowsMerged(sheetEx, 1, listSupplyUnit.size(), (int)sheetEx.getLastRowNum()-mapCentrals.size(), mapCentrals.size(), 3);		
	
		return bookEx;		
	}

	/**
	 * Add table of fuel costs
	 * @param conn
	 * @param listSupplyUnit
	 * @param bookEx
	 * @param sheetEx
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param fontBold
	 * @param mapCosteFuel
	 * @param errorBundle
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws NestableException
	 */
	private HSSFWorkbook completeCostesFuel (Connection conn, List listSupplyUnit, HSSFWorkbook bookEx, 
					HSSFSheet sheetEx, long sizeCellInit, long sizeCell, HSSFFont fontBold, 
					Map mapCosteFuel, String formatDate, ResourceBundle errorBundle) 
					throws SQLException, BusinessRuleException, NestableException
	{
		CencmbUnidadSumin cmbUnidadSumin = null;
		double valEuros = 0.0;
		double valDolar = 0.0;
		double costeEnelTradeD = 0.0;
		double costeEnelTradeE = 0.0;
		double costeEETE = 0.0;
		double costeEETD = 0.0;
		boolean boldFalse = false;
		boolean formulaFalse = false;
		boolean formulaTrue = true;
		Date fechaHasta = new Date(new java.util.Date().getTime());
		Log log = Log.getInstance();
		int newRow = 0;
		// Reads the codes of the two optional cost concepts from global constants and wraps each
		// in single quotes. This is the same form that completeCostesPort builds for its concept
		// lists.
		String codConceptEnelTrade = "\'" + CenCmbShared.getGlobalCteString(conn, "CMB_COSTE_ENEL_TRADE", errorBundle) + "\'";
		String codConceptEET = "\'" + CenCmbShared.getGlobalCteString(conn, "CMB_COSTES_EET", errorBundle) + "\'";
		boolean existEnelTrade = false;
		boolean existEET = false;
		
		// check if exist eenel trade or eet concepts
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
			if (!existEnelTrade )
				existEnelTrade = CenCmbReportUSTransitCommon
										.existConcept(conn, cmbUnidadSumin.getNUnidadSumin(), codConceptEnelTrade, errorBundle);
			if (!existEET)
				existEET = CenCmbReportUSTransitCommon
										.existConcept(conn, cmbUnidadSumin.getNUnidadSumin(),
														codConceptEET, errorBundle);
			if (existEnelTrade && existEET)
				break;
		}
		
		List listHead = new ArrayList();
		listHead.add("COSTES (€)");

		// loop on all the supply units
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			listHead.add("");
			listHead.add("");
			listHead.add("");
		}
		
		listHead.add("COSTES (€)");
		
		// add head record
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
		// create HEAD merged rows
		CenCmbExcelUtil.insertMergedInRow(sheetEx, (int)sheetEx.getLastRowNum(), 0, (listSupplyUnit.size()*3));
		
		List listFuel = new ArrayList();
		listFuel.add("COMBUSTIBLE");
		List listValoracionE = new ArrayList();
		listValoracionE.add("Combustible (€)");
		List listCosteEnelTradeE = new ArrayList();
		listCosteEnelTradeE.add("Costes Enel Trade (€)");
		List listCosteEETE = new ArrayList();
		listCosteEETE.add("Costes EET (€)");
		List listCostesE = new ArrayList();
		List listCostesD = new ArrayList();
		// The label of the combined-total row names whichever concepts exist. That row is written
		// only when at least one optional concept exists.
		if (existEnelTrade && existEET)
		{
			listCostesE.add("T(\"COSTE COMB + ENEL TRADE + EET (€)\")");
			listCostesD.add("T(\"COSTE COMB + ENEL TRADE + EET ($)\")");
		}	
		else if (!existEnelTrade && !existEET) 
		{
			listCostesE.add("T(\"COSTE COMB (€)\")");
			listCostesD.add("T(\"COSTE COMB ($)\")");
		}
		else if (existEnelTrade )
		{
			listCostesE.add("T(\"COSTE COMB + ENEL TRADE (€)\")");
			listCostesD.add("T(\"COSTE COMB + ENEL TRADE ($)\")");
		}
		else
		{
			listCostesE.add("T(\"COSTE COMB + EET (€)\")");
			listCostesD.add("T(\"COSTE COMB + EET ($)\")");
		}	
		List listPrecioE = new ArrayList();
		listPrecioE.add("T(\"Precio (€/t)\")");
		List listValoracionD = new ArrayList();
		listValoracionD.add("Combustible ($)");
		List listCosteEnelTradeD = new ArrayList();
		listCosteEnelTradeD.add("Costes Enel Trade ($)");
		List listCosteEETD = new ArrayList();
		listCosteEETD.add("Costes EET ($)");
		List listPrecioD = new ArrayList();
		listPrecioD.add("T(\"Precio ($/t)\")");

		// loop on all the supply units
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
			listFuel.add("");
			listFuel.add("");
			listFuel.add("");
			fechaHasta = new Date(new java.util.Date().getTime());
			if (!cmbUnidadSumin.isNullFecCierreContable())
				fechaHasta = CenCmbDate.calculaFecha(cmbUnidadSumin.getFecCierreContable(), "MEN", 1);
			
			// getCostesFuel returns the euro value as item 0 and the dollar value as item 2.
			List listCostes = CenCmbReportUSTransitCommon.getCostesFuel(conn, 
									cmbUnidadSumin.getNUnidadSumin(), cmbUnidadSumin.getFecCurso(), fechaHasta);
			
			valEuros = ((Double)listCostes.get(0)).doubleValue();
			valDolar = ((Double)listCostes.get(2)).doubleValue();

			// Only one currency is kept. If the two values are equal the amount is treated as
			// euros and the dollar cell becomes 0; otherwise the euro cell becomes 0. Example:
			// 5000 and 5000 gives euros 5000 and dollars 0, while 5000 and 5400 gives euros 0 and
			// dollars 5400.
			if (valEuros == valDolar)
				valDolar = 0;
			else
				valEuros = 0;
			
			listValoracionE.add(new Double(valEuros));
			listValoracionE.add("");
			listValoracionE.add("");
			// Stores the euro fuel value after the currency rule, so a unit costed in dollars is
			// stored as 0.
			mapCosteFuel.put(new Long(cmbUnidadSumin.getNUnidadSumin()), new Double(valEuros));
			
			if (existEnelTrade )
			{
				// For the "LIB" category, getCostePort returns euros as item 0 and dollars as item
				// 1. The same one-currency rule is applied.
				listCostes = CenCmbReportUSTransitCommon.getCostePort(conn, cmbUnidadSumin.getNUnidadSumin(),
						cmbUnidadSumin.getFecCurso(), fechaHasta, codConceptEnelTrade, "LIB", log);
				costeEnelTradeE = ((Double)listCostes.get(0)).doubleValue();
				costeEnelTradeD = ((Double)listCostes.get(1)).doubleValue();
				
				if (costeEnelTradeE == costeEnelTradeD)
					costeEnelTradeD = 0;
				else
					costeEnelTradeE = 0;

				listCosteEnelTradeE.add(new Double(costeEnelTradeE));
				listCosteEnelTradeE.add("");
				listCosteEnelTradeE.add("");
			}
			if (existEET)
			{
				listCostes = CenCmbReportUSTransitCommon.getCostePort(conn, cmbUnidadSumin.getNUnidadSumin(),
						cmbUnidadSumin.getFecCurso(), fechaHasta, codConceptEET, "LIB", log);

				costeEETE = ((Double)listCostes.get(0)).doubleValue();
				costeEETD = ((Double)listCostes.get(1)).doubleValue();

				if (costeEETE == costeEETD)
					costeEETD = 0;
				else
					costeEETE = 0;

				listCosteEETE.add(new Double(costeEETE));
				listCosteEETE.add("");
				listCosteEETE.add("");
			}

			// The header is the last row now, and the rows that follow are fuel label, euro value,
			// optional euro rows, combined euro total, then euro price. getLastRowNum()+3 is the
			// euro value's 1-based row. rowEnd reaches the last optional euro row (+4 for one
			// concept, +5 for two). rowSuma points at the combined total, or at the plain value
			// (+3) when no optional concept exists. Example: with both concepts and the header at
			// index 20, the sum covers rows 23 to 25 and the total sits at 26.
			int rowSuma = 3;
			if (existEnelTrade || existEET)
			{
				
				int rowEnd = 4;
				rowSuma = 5;
				if (existEnelTrade && existEET)
				{
					rowEnd = 5;
					rowSuma = 6;
				}
				// declare column references to make SUM of concepts E
				String strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+3)) +":"+
					CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+rowEnd));
			
				listCostesE.add("ROUND(SUM(" + strRef + "),2)");
				listCostesE.add("T(\"\")");
				listCostesE.add("T(\"\")");
				
			}	
			// declare cell reference ans values to know price to show at FAC document
			String strRefCantPort = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCantidadPort);
			String strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+rowSuma));
			listPrecioE.add("ROUND(If(" + strRefCantPort + " = 0,0,( " + strRef + " / " + strRefCantPort + ")),2)");
			listPrecioE.add("T(\"\")");
			listPrecioE.add("T(\"\")");		
			
			listValoracionD.add(new Double(valDolar));
			listValoracionD.add("");
			listValoracionD.add("");

			if (existEnelTrade )
			{
				listCosteEnelTradeD.add(new Double(costeEnelTradeD));
				listCosteEnelTradeD.add("");
				listCosteEnelTradeD.add("");
			}
			if (existEET)
			{
				listCosteEETD.add(new Double(costeEETD));
				listCosteEETD.add("");
				listCosteEETD.add("");
			}
			
			// The dollar rows follow the euro price. With no optional concept the dollar value is
			// at +5. With one concept the dollar value is at +7, its optional row at +8 and the
			// dollar total at +9. With two concepts the rows are +8, +9 to +10 and +11. These
			// match the rows written below.
			rowSuma = 5;
			if (existEnelTrade || existEET)
			{
				rowSuma = 9;
				int rowBegin = 7;
				int rowEnd = 8;
				if (existEnelTrade && existEET)
				{
					rowBegin = 8;
					rowEnd = 10;
					rowSuma = 11;
				}
				// declare column references to make SUM of concepts D
				strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+rowBegin)) +":"+
								CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+rowEnd));
							
				listCostesD.add("ROUND(SUM(" + strRef + "),2)");
				listCostesD.add("T(\"\")");
				listCostesD.add("T(\"\")");
			}

			// declare cell reference ans values to know price to show at FAC document for concept D
			strRefCantPort = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCantidadPort);
			strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+rowSuma));
			listPrecioD.add("ROUND(If(" + strRefCantPort + " = 0,0,( " + strRef + " / " + strRefCantPort + ")),2)");
			listPrecioD.add("T(\"\")");
			listPrecioD.add("T(\"\")");
		}	

		// Sub-header row with the same label at both ends.
		listFuel.add("COMBUSTIBLE");

		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listFuel, sizeCellInit, sizeCell, fontBold,
				false, formatDate, newRow);
		
		CenCmbExcelUtil.addRowNotBorderBottom(bookEx, sheetEx, listValoracionE, sizeCellInit, sizeCell, fontBold,
				formulaFalse, formatDate, newRow);
		
		// declare column references to make SUM of concepts E
		String strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		
		// add total euros of fuel cost	
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listValoracionE.size(), "T(\"\")",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listValoracionE.size(), "ROUND(SUM(" +strRef+ "),2)",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		// Points at the euro fuel value row. When an optional concept exists it is moved to the
		// combined euro total row further down. completeCostesPort adds this row to the port
		// costs.
		lFilaValorFuel = sheetEx.getLastRowNum() + 1;
		if (existEnelTrade)
		{
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteEnelTradeE, sizeCellInit, sizeCell, fontBold,
				boldFalse, formulaFalse, formatDate, newRow);
			// declare column references to make SUM of concepts E
			strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
						CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
			// add total Euros of Enel Trade
			if (listSupplyUnit.isEmpty())
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEnelTradeE.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			else
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEnelTradeE.size(), "ROUND(SUM(" +strRef+ "),2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		}	
		if (existEET)
		{
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteEETE, sizeCellInit, sizeCell, fontBold,
				boldFalse, formulaFalse, formatDate, newRow);
			// declare column references to make SUM of concepts E
			
			strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
						CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
			// add toal Euros of EET
			if (listSupplyUnit.isEmpty())
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEETE.size(), "T(\"\")",
						false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			else	
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEETE.size(), "ROUND(SUM(" +strRef+ "),2)",
						false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		}
		if (existEnelTrade || existEET)
		{
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCostesE, sizeCellInit, sizeCell, fontBold,
				boldFalse, formulaTrue, formatDate, newRow);

			strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
					CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		
			if (listSupplyUnit.isEmpty())
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCostesE.size(), "T(\"\")",
						false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			else
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCostesE.size(), "ROUND(SUM(" +strRef+ "),2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

			lFilaValorFuel = sheetEx.getLastRowNum() + 1;
		}	
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listPrecioE, sizeCellInit, sizeCell, fontBold,
			boldFalse, formulaTrue, formatDate, newRow);

		// The closing cell of a price row adds the unit prices together. It does not divide a
		// total cost by a total quantity.
		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listPrecioE.size(), "T(\"\")",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listPrecioE.size(), "ROUND(SUM(" +strRef+ "),2)",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);


		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listValoracionD, sizeCellInit, sizeCell, fontBold,
			boldFalse, formulaFalse, formatDate, newRow);
		// declare column references to make SUM of concepts E
		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
		CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
	
		// add total dollar cost of supply unit fuel
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listValoracionE.size(), "T(\"\")",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listValoracionE.size(), "ROUND(SUM(" +strRef+ "),2)",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

		if (existEnelTrade)
		{
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteEnelTradeD, sizeCellInit, sizeCell, fontBold,
				boldFalse, formulaFalse, formatDate, newRow);
			// declare column references to make SUM of concepts D	
				strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
				CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
			if (listSupplyUnit.isEmpty())
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEnelTradeD.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			else
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEnelTradeD.size(), "ROUND(SUM(" +strRef+ "),2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		}
		
		if (existEET)
		{
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteEETD, sizeCellInit, sizeCell, fontBold,
				boldFalse, formulaFalse, formatDate, newRow);
			// declare column references to make SUM of concepts D	
			strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
			if (listSupplyUnit.isEmpty())
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEETD.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			else
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteEETD.size(), "ROUND(SUM(" +strRef+ "),2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		}
		
		if (existEnelTrade || existEET)
		{
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCostesD, sizeCellInit, sizeCell, fontBold,
				boldFalse, formulaTrue, formatDate, newRow);

			strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
				CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		
			if (listSupplyUnit.isEmpty())
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCostesD.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			else
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCostesD.size(), "ROUND(SUM(" +strRef+ "),2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		}	
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listPrecioD, sizeCellInit, sizeCell, fontBold,
			boldFalse, formulaTrue, formatDate, newRow);

		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
		CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listPrecioD.size(), "T(\"\")",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listPrecioD.size(), "ROUND(SUM(" +strRef+ "),2)",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

		// create HEAD merged rows
		int initRow = 8;
		if (existEnelTrade || existEET)
		{
			if (existEnelTrade)
				initRow = 9;
			if (existEET)
				initRow = 10;
		}	
		CenCmbExcelUtil.createRowsMerged(sheetEx, 1, listSupplyUnit.size(), (int)sheetEx.getLastRowNum()-initRow, initRow, 3);
		
		return bookEx;
	}

	/**
	 * Add table of port costs
	 * @param conn
	 * @param listSupplyUnit
	 * @param bookEx
	 * @param sheetEx
	 * @param errorBundle
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param fontBold
	 * @param idCompany
	 * @param mapCosteFuel
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws NestableException
	 */
	private HSSFWorkbook completeCostesPort (Connection conn, List listSupplyUnit, HSSFWorkbook bookEx, 
					HSSFSheet sheetEx, ResourceBundle errorBundle, long sizeCellInit, long sizeCell, 
					HSSFFont fontBold, long idCompany, Map mapCosteFuel, String formatDate) 
					throws SQLException, BusinessRuleException, NestableException
	{
		CencmbUnidadSumin cmbUnidadSumin = null;
		double costeIVA = 0;
		double costeSinIVA = 0;
		boolean boldTrue = true;
		boolean boldFalse = false;
		long nUnidadSumin = 0;
		boolean formulaFalse = false;
		boolean formulaTrue = true;
		Date fechaHasta = new Date(new java.util.Date().getTime());
		Date fechaDesde = new Date(new java.util.Date().getTime());
		int newRow = 0;
		Log log = Log.getInstance();
		// Turns the comma-separated company parameter into a quoted list. For example "A,B"
		// becomes 'A','B', and an empty parameter leaves an empty string to pass on.
		StringTokenizer tokenWithIVA   = new StringTokenizer(CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany,
						"CONCEPTOS_SERVICIOS_CON_IVA", errorBundle),",");

		String codeConceptsWithIVA = "";
		if (tokenWithIVA.hasMoreTokens())
			codeConceptsWithIVA = "'" + tokenWithIVA.nextToken() + "'";
		
		while (tokenWithIVA.hasMoreTokens())
			codeConceptsWithIVA += (",'" + tokenWithIVA.nextToken()+ "'");
		
		StringTokenizer tokenWithOutIVA   = new StringTokenizer(CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany,
						"CONCEPTOS_SERVICIOS_SIN_IVA", errorBundle),",");
		
		String codeConceptsWithOutIVA = "";
		if (tokenWithOutIVA.hasMoreTokens())
		{
			codeConceptsWithOutIVA = "'" + tokenWithOutIVA.nextToken() + "'";
		}	
		while (tokenWithOutIVA.hasMoreTokens())
			codeConceptsWithOutIVA += (",'" + tokenWithOutIVA.nextToken()+ "'");

		List listHead = new ArrayList();
		listHead.add("PUERTO");
		List listEmpty = new ArrayList();
		listEmpty.add("");

		// load head record
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			listHead.add("");
			listHead.add("");
			listHead.add("");
			listEmpty.add("");
			listEmpty.add("");
			listEmpty.add("");
		}
		listEmpty.add("");

		listHead.add("PUERTO");

		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCellInit, sizeCell, fontBold,
			formulaFalse, formatDate, newRow);
		// Merges the header cells across the unit columns, leaving the closing label on its own.
		CenCmbExcelUtil.insertMergedInRow(sheetEx, (int)sheetEx.getLastRowNum(), 0, (listSupplyUnit.size()*3));
		
		List listCosteIVA = new ArrayList();
		listCosteIVA.add("Costes con IVA");
		List listCosteSinIVA = new ArrayList();
		listCosteSinIVA.add("Costes exentos IVA");
		List listCosteLogPort = new ArrayList();
		listCosteLogPort.add("T(\"COSTE LOGÍSTICA PORTUARIA (€)\")");
		List listCosteUnitLogPort = new ArrayList();
		listCosteUnitLogPort.add("T(\"COSTE UNITARIO LOG PORTUARIA (€/t)\")");
		List listCosteCombPort = new ArrayList();
		listCosteCombPort.add("T(\"COSTES COMB + PUERTO (€)\")");
		List listCosteUnitCombPort = new ArrayList();
		listCosteUnitCombPort.add("T(\"COSTE UNITARIO COMB + PUERTO (€/t)\")");

		// loop on all the supply units			
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
			nUnidadSumin = cmbUnidadSumin.getNUnidadSumin();
			// The range runs from FEC_CURSO to today, or to the close date moved one 'MEN' step,
			// as in the other blocks.
			fechaDesde = cmbUnidadSumin.getFecCurso();
			fechaHasta = new Date(new java.util.Date().getTime());
			if (!cmbUnidadSumin.isNullFecCierreContable())
				fechaHasta = CenCmbDate.calculaFecha(cmbUnidadSumin.getFecCierreContable(), "MEN", 1);
			// get service costs with IVA
			List listCoste =  CenCmbReportUSTransitCommon.getCostePort(conn, nUnidadSumin, fechaDesde, fechaHasta,
										codeConceptsWithIVA, "SER", log);
			costeIVA = ((Double)listCoste.get(0)).doubleValue();
			listCosteIVA.add(new Double(costeIVA));
			listCosteIVA.add("");
			listCosteIVA.add("");

			// get service costs without IVA
			listCoste =  CenCmbReportUSTransitCommon.getCostePort(conn, nUnidadSumin, fechaDesde, fechaHasta,
							codeConceptsWithOutIVA, "SER", log);
			costeSinIVA = ((Double)listCoste.get(0)).doubleValue();
			listCosteSinIVA.add(new Double(costeSinIVA));
			listCosteSinIVA.add("");
			listCosteSinIVA.add("");

			// complete port cost table
			String strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+2)) +":"+
					CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+3));
			listCosteLogPort.add("ROUND(SUM(" + strRef + "),2)");
			listCosteLogPort.add("T(\"\")");
			listCosteLogPort.add("T(\"\")");
			
			String strRefCantPort = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCantidadPort);
			// Unit logistics cost = logistics total divided by origin quantity, and 0 for a zero
			// quantity.
			strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+4));
			listCosteUnitLogPort.add("ROUND(If(" + strRefCantPort + " = 0,0,( " + strRef + " / " + strRefCantPort + ")), 2)");
			listCosteUnitLogPort.add("T(\"\")");
			listCosteUnitLogPort.add("T(\"\")");

			String strRefValFuel = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaValorFuel);
			strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+4));
			// Fuel plus port = logistics total plus the fuel cell at lFilaValorFuel, which is the
			// combined euro total when an optional concept exists. Example: 8000 + 55000 = 63000.
			listCosteCombPort.add("ROUND((" + strRef + " + " + strRefValFuel + "), 2)");
			listCosteCombPort.add("T(\"\")");
			listCosteCombPort.add("T(\"\")");

			strRefCantPort = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCantidadPort);
			// Unit fuel-plus-port cost = that sum divided by origin quantity. Example: 63000 over
			// 1200 t gives 52.5.
			strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+6));
			listCosteUnitCombPort.add("ROUND(If(" + strRefCantPort + " = 0,0,( " + strRef + " / " + strRefCantPort + ")), 2)");
			listCosteUnitCombPort.add("T(\"\")");
			listCosteUnitCombPort.add("T(\"\")");
		}	
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteIVA, sizeCellInit, sizeCell, fontBold,
			boldFalse, formulaFalse, formatDate, newRow);
		
		String strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
				CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteIVA.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteIVA.size(), "ROUND(SUM(" + strRef + "), 2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteSinIVA, sizeCellInit, sizeCell, fontBold,
				boldFalse, formulaFalse, formatDate, newRow);
	

		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
					CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())	
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteSinIVA.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteSinIVA.size(), "ROUND(SUM(" + strRef + "),2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
	
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteLogPort, sizeCellInit, sizeCell, fontBold,
				boldTrue, formulaTrue, formatDate, newRow);
	

		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteLogPort.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteLogPort.size(), "ROUND(SUM(" + strRef + "), 2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteUnitLogPort, sizeCellInit, sizeCell, fontBold,
				boldTrue, formulaTrue, formatDate, newRow);
	

		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
						CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteUnitLogPort.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteUnitLogPort.size(), "ROUND(SUM(" + strRef + "), 2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteCombPort, sizeCellInit, sizeCell, fontBold,
				boldTrue, formulaTrue, formatDate, newRow);
	

		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
				CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteCombPort.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteCombPort.size(), "ROUND(SUM(" + strRef + "), 2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listCosteUnitCombPort, sizeCellInit, sizeCell, fontBold,
				boldTrue, formulaTrue, formatDate, newRow);

		// save row of unit cost comb port for central table
		lFilaCosteUnitCombPort = sheetEx.getLastRowNum()+1;

		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteUnitCombPort.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), listCosteUnitCombPort.size(), "ROUND(SUM(" + strRef + "), 2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listEmpty, sizeCellInit, sizeCell, fontBold,
				false, false, formatDate, newRow);

				// create HEAD merged rows
		CenCmbExcelUtil.createRowsMerged(sheetEx, 1, listSupplyUnit.size(), (int)sheetEx.getLastRowNum()-6, 6, 3);
		
		return bookEx;
	}

	/**
	 * 
	 * @param conn
	 * @param bookEx
	 * @param sheetEx
	 * @param listSupplyUnit
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param fontBold
	 * @param idCompany
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws NestableException
	 */
	private HSSFWorkbook completeCostesCentral (Connection conn, HSSFWorkbook bookEx,
			List listSupplyUnit, HSSFSheet sheetEx, long sizeCellInit, long sizeCell, 
			HSSFFont fontBold, long idCompany, String formatDate)
			throws SQLException, BusinessRuleException, NestableException
	{
		List listHead = new ArrayList();
		List listRowCentral = new ArrayList();
		List lstRowCost = new ArrayList();
		Map hmConcepts = new HashMap();
		String strCentral = "";
		double quantityCentral = 0; 
		double totalCost = 0;
		long currentRowCentrales = 0;
		long numRowTextCentrales = 0;
		boolean haveConcept = true;
		long lNumRowCentral = 0;
		List lstNConceptosMarco = new ArrayList();
		String strRef = "";
		String strRefCost = "";
		List lstTotalCostesCentral = new ArrayList();
		List lstTotalCostesUnitCentral = new ArrayList();
		List lstCosteUnitarioCombPortCen = new ArrayList();
		List lstCosteUnitarioCombPortCentCen = new ArrayList();
		CencmbUnidadSumin cmbUnidadSumin = null;
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
		String strRefCosteUnitCentral = "";
		String strRefCosteUnitCombPort = "";
		String strRefPci = "";
		Date fechaHasta = new Date(new java.util.Date().getTime());
		String primerIf = "";
		String segundoIf = "";
		int newRow = 0;
		boolean formulaFalse = false;

		// The same central-to-store map that the transport block iterated, rebuilt here.
		Map mapCentrals = CenCmbReportUSTransitCommon.getCentralsSupplyUnit(conn, listSupplyUnit, cmbBdiElements);
		
		List listEmpty = new ArrayList();
		listEmpty.add("");
	
		// prepare head of table
		listHead.add("CENTRALES");
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			listHead.add("");
			listHead.add("");
			listHead.add("");
			listEmpty.add("");
			listEmpty.add("");
			listEmpty.add("");
		}
		listEmpty.add("");
		listHead.add("CENTRALES");

		// add head record
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
		// create HEAD merged rows
		CenCmbExcelUtil.insertMergedInRow(sheetEx, (int)sheetEx.getLastRowNum(), 0, (listSupplyUnit.size()*3));

		numRowTextCentrales = sheetEx.getLastRowNum()+1;
		// loop on all centrals
		for (Iterator iterCentral = mapCentrals.keySet().iterator(); iterCentral.hasNext();)
		{
			listRowCentral = new ArrayList();
			strCentral = (String)iterCentral.next();
			long codAlmacen = ((Long)mapCentrals.get(strCentral)).longValue();
			listRowCentral.add(strCentral.toUpperCase());
			lstTotalCostesCentral = new ArrayList();
			// add descripcion of central
			lstTotalCostesCentral.add("T(\"TOTAL COSTES CENTRAL\")");
			lstTotalCostesUnitCentral = new ArrayList();
			lstTotalCostesUnitCentral.add("T(\"COSTE UNITARIO Servicios (€/t)\")");
			lstCosteUnitarioCombPortCen = new ArrayList();
			lstCosteUnitarioCombPortCen.add("T(\"COSTE UNITARIO COMB + PUERTO + CENTRAL (€/t)\")");
			lstCosteUnitarioCombPortCentCen = new ArrayList();
			lstCosteUnitarioCombPortCentCen.add("T(\"COSTE UNITARIO COMB + PUERTO + CENTRAL (c€/te)\")");
			
			totalCost = 0;
			//get HashMap with key = concept and value = content of list with codMarco
			hmConcepts = CenCmbReportUSTransitCommon.getCentralConceptDesc(conn, listSupplyUnit, codAlmacen);
			Iterator iter = hmConcepts.keySet().iterator();
			if (hmConcepts.isEmpty())
				haveConcept = false;
			else
				haveConcept = true;

			for (int i = 0; i < listSupplyUnit.size(); i++)
			{
				listRowCentral.add("");
				listRowCentral.add("");
				listRowCentral.add("");
			}
			listRowCentral.add("");
			// add central name record
			CenCmbExcelUtil.addRowBoldBorderFirstColumn(bookEx, sheetEx, listRowCentral, sizeCellInit, sizeCell,
					fontBold, formulaFalse, formatDate, newRow);
			// The 1-based row of the central's name row. Concept rows follow at +1 to +k (k =
			// hmConcepts.size()), then total +k+1, unit services cost +k+2, fuel+port+central +k+3
			// and c€/te +k+4. Example: name row 40 with k = 2 gives concepts 41–42, then rows 43,
			// 44, 45, 46.
			currentRowCentrales = sheetEx.getLastRowNum()+1;

			// get list cost of concepts
			while (iter.hasNext())
			{
				lstRowCost = new ArrayList();
				String key = (String)iter.next();
				lstRowCost.add(key);
				if (hmConcepts.containsKey(key))
					lstNConceptosMarco = (List)hmConcepts.get(key);
				else
					lstNConceptosMarco = new ArrayList();
				
				for (int i = 0; i < listSupplyUnit.size(); i++)
				{
					cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
					fechaHasta = new Date(new java.util.Date().getTime());
					if (!cmbUnidadSumin.isNullFecCierreContable())
						fechaHasta = CenCmbDate.calculaFecha(cmbUnidadSumin.getFecCierreContable(), "MEN", 1);

					// Cost of the concept's frame list for this unit over its date range.
					quantityCentral =  CenCmbReportUSTransitCommon.getCentralCost(conn, lstNConceptosMarco, 
											cmbUnidadSumin.getFecCurso(), fechaHasta, cmbUnidadSumin.getNUnidadSumin());
					
					lstRowCost.add(new Double(quantityCentral));
					lstRowCost.add("");
					lstRowCost.add("");
					totalCost += quantityCentral;
				}
				CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstRowCost, sizeCellInit, sizeCell, fontBold,
					false, formulaFalse, formatDate, newRow);
				strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
					CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
				// Closing total for the concept row, covering columns 2 through 1+3n.
				CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstRowCost.size(), "ROUND(SUM(" + strRef + "), 2)",
						false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			}
			
			for (int i = 0; i < listSupplyUnit.size(); i++)
			{
				// Adds up this unit's concept rows. With no concepts the range would be empty, so
				// the text "0" is used instead.
				strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(currentRowCentrales+1) + ":" + 
					CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(currentRowCentrales+hmConcepts.size());
				if (haveConcept)
					lstTotalCostesCentral.add("ROUND(SUM(" + strRef + "), 2)");
				else	
					lstTotalCostesCentral.add("T(\"0\")");
					
				// The central's row in the transport table, which supplies the quantity delivered
				// to it for the divisor below.
				if (hmFilaCantTransCentral.containsKey(strCentral))
					lNumRowCentral = ((Integer)hmFilaCantTransCentral.get(strCentral)).intValue();
					
				strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(currentRowCentrales+1) + ":" + 
								CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(currentRowCentrales+hmConcepts.size());
				strRefCost = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lNumRowCentral);

				// Services unit cost = summed concept costs divided by the central's transport
				// quantity, and 0 when that quantity is 0. Example: 3000 over 600 t gives 5.
				if (haveConcept)
					lstTotalCostesUnitCentral.add("ROUND(If(" + strRefCost + " = 0,0,(SUM(" + strRef + ") / " + strRefCost + ")),2)");
				else
					lstTotalCostesUnitCentral.add("T(\"0\")");
					
						
				// Adds the services unit cost (row +k+2) to the fuel-plus-port unit cost at
				// lFilaCosteUnitCombPort. Either one counts as 0 when it is not numeric.
				strRefCosteUnitCentral = CenCmbExcelUtil.getColumnName(1+(i*3)+1) +
						String.valueOf(currentRowCentrales+hmConcepts.size()+2);
					
				// declare cell reference and ref for USD calc concepts services
				strRefCosteUnitCombPort = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCosteUnitCombPort);
				lstCosteUnitarioCombPortCen.add("If(isNumber(" + strRefCosteUnitCentral + ")," + strRefCosteUnitCentral + ",0) " +
						"+If(isNumber(" + strRefCosteUnitCombPort + ")," +	strRefCosteUnitCombPort + ",0)");
					
				// c€/te = the combined unit cost (row +k+3) divided by PCI and multiplied by 100.
				// PCI is read from the delivery column (3+3i) at lFilaPCI. Example: 60 with PCI 10
				// gives 600. A missing or zero PCI gives 0.
				strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(currentRowCentrales+hmConcepts.size()+3);
				strRefPci = CenCmbExcelUtil.getColumnName(1+(i*3)+2) + String.valueOf(lFilaPCI);
					
				segundoIf = "(If(" + strRefPci + " = 0,0,((" + strRef + " / " + strRefPci + ")*100)))";
				primerIf = "If(isNumber(" + strRefPci + ")," + segundoIf + ",0)";
					
				lstCosteUnitarioCombPortCentCen.add(primerIf);
					
				lstTotalCostesCentral.add("T(\"\")");
				lstTotalCostesCentral.add("T(\"\")");
				lstCosteUnitarioCombPortCen.add("T(\"\")");
				lstCosteUnitarioCombPortCen.add("T(\"\")");
				lstCosteUnitarioCombPortCentCen.add("T(\"\")");
				lstCosteUnitarioCombPortCentCen.add("T(\"\")");
				lstTotalCostesUnitCentral.add("T(\"\")");
				lstTotalCostesUnitCentral.add("T(\"\")");
				// Only the last unit appends the closing total. getColumnName(1+i*3+4) with i =
				// n-1 equals column 3n+2, the closing column of the concept rows, so this adds up
				// their per-concept totals.
				if (i == (listSupplyUnit.size()-1))
				{
					strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+4) + String.valueOf(currentRowCentrales+1) + ":" +
					CenCmbExcelUtil.getColumnName(1+(i*3)+4) + String.valueOf(currentRowCentrales+hmConcepts.size());
					if (haveConcept)
						lstTotalCostesCentral.add("ROUND(SUM(" + strRef + "), 2)");
					else	
						lstTotalCostesCentral.add("T(\"0\")");
				}
			}
			lstTotalCostesUnitCentral.add("T(\"\")");
			lstCosteUnitarioCombPortCen.add("T(\"\")");
			lstCosteUnitarioCombPortCentCen.add("T(\"\")");
			// The four summary rows are written bold and as formulas, in the order the row offsets
			// above assume.
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstTotalCostesCentral, sizeCellInit, sizeCell, fontBold,
					true, true, formatDate, newRow);
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstTotalCostesUnitCentral, sizeCellInit, sizeCell, fontBold,
					true, true, formatDate, newRow);
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstCosteUnitarioCombPortCen, sizeCellInit, sizeCell, fontBold,
					true, true, formatDate, newRow);
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstCosteUnitarioCombPortCentCen, sizeCellInit, sizeCell, fontBold,
					true, true, formatDate, newRow);
			// add empty record
			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, listEmpty, sizeCellInit, sizeCell, fontBold,
					false, false, formatDate, newRow);
			
			// Merges the unit groups over k+5 rows: the concept rows, four summary rows and the
			// empty row.
			CenCmbExcelUtil.createRowsMerged(sheetEx, 1, listSupplyUnit.size(), (int)sheetEx.getLastRowNum()-(hmConcepts.size()+5),
					hmConcepts.size()+5, 3);
			
		}
		
		listRowCentral.add(new Double(totalCost));
		
		return bookEx;
	}

	/**
	 * Maps central name to the 1-based row of its transport quantity row.
	 * completeQuantityTransport fills it, and the central cost and loss-by-central blocks read it.
	 */
	private Map hmFilaCantTransCentral = new HashMap();
	/**
	 * The 1-based row of the transport header. The central quantity rows start one row below it.
	 */
	private static long lInicioCantTrans;
	/**
	 * The 1-based row of the last central quantity row.
	 */
	private static long lFinCantTrans;
	/**
	 * The 1-based row of the quantity row. Origin quantities are in column 2+3i, delivery
	 * quantities in 3+3i, and the origin total in the closing column.
	 */
	private long lFilaCantidadPort;
	/**
	 * The 1-based row of the euro fuel cost (or combined euro total) that the port block adds to
	 * its logistics total.
	 */
	private long lFilaValorFuel;
	/**
	 * The 1-based row of the unit fuel-plus-port cost, which the central and loss blocks multiply
	 * or add.
	 */
	private static long lFilaCosteUnitCombPort;
	/**
	 * The 1-based row of the PCI quality parameter, whose delivery column is divided into in the
	 * c€/te row.
	 */
	private long lFilaPCI;
	/**
	 * The 1-based row of the loss value row. The row below it holds the total central quantities.
	 */
	private long lFilaValorTotalMermas;
	
	/**
	 * Add table of losses
	 * @param conn
	 * @param bookEx
	 * @param sheetEx
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param fontBold
	 * @param listSupplyUnit
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws NestableException
	 */
	private HSSFWorkbook completeMermas (Connection conn, HSSFWorkbook bookEx,
			HSSFSheet sheetEx, long sizeCellInit, long sizeCell, HSSFFont fontBold, List listSupplyUnit, String formatDate) 
				throws SQLException, BusinessRuleException, NestableException, UnsupportedEncodingException
	{
		List lstMermasTot = new ArrayList();
		List lstMermasLog = new ArrayList();
		List lstPorcentajeMerm = new ArrayList();
		List lstTotalMerm = new ArrayList();
		List lstTotalCantidadCent = new ArrayList();

		double quantityMerm = 0.0;
		CencmbUnidadSumin cmbUnidadSumin = null;
		Date fechaHasta = new Date(new java.util.Date().getTime());
		int newRow = 0;
		boolean formulaFalse = false;

		// add head record		
		List listHead = new ArrayList();
		// The header row carries different labels at the two ends.
		listHead.add("CÁLCULO MERMAS");
		for (int i  = 0; i < listSupplyUnit.size(); i++)
		{
			listHead.add("");
			listHead.add("");
			listHead.add("");
		}
		listHead.add("MERMAS");
		CenCmbExcelUtil.addRowBoldBorder(bookEx, sheetEx, listHead, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
		// create HEAD merged rows
		CenCmbExcelUtil.insertMergedInRow(sheetEx, (int)sheetEx.getLastRowNum(), 0, (listSupplyUnit.size()*3));

		lstMermasTot.add("Cantidad mermas totales (t)");
		
		lstMermasLog.add("T(\"Cantidad mermas logísticas (t)\")");
		lstPorcentajeMerm.add("T(\"Porcentaje mermas totales\")");
		lstTotalMerm.add("T(\"VALOR TOTAL MERMAS (€)\")");
		lstTotalCantidadCent.add("T(\"TOTAL CANTIDAD CENTRALES (t)\")");
		
		// loop on all the supply units
		for (int i = 0; i < listSupplyUnit.size(); i++)
		{
			cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
			fechaHasta = new Date(new java.util.Date().getTime());			
			if (!cmbUnidadSumin.isNullFecCierreContable())
				fechaHasta = CenCmbDate.calculaFecha(cmbUnidadSumin.getFecCierreContable(), "MEN", 1);

			// get value to know if exist a loss
			quantityMerm = CenCmbReportUSTransitCommon.getLoss(cmbUnidadSumin, conn, cmbUnidadSumin.getFecCurso(), fechaHasta);
			if (quantityMerm != 0)
			{
				// Records the unit id for completeMermasByCentral. Lookups there use Long
				// equality.
				lstUsWithLoss.add(new Long(cmbUnidadSumin.getNUnidadSumin()));
				// add quantity of total losses
				lstMermasTot.add(new Double(quantityMerm));
				lstMermasTot.add("");
				lstMermasTot.add("");

				// declare reference and ref for excel function for log losses
				String strCantPuntoEntrega = CenCmbExcelUtil.getColumnName(1+(i*3)+2) + String.valueOf(lFilaCantidadPort);
				String strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+6));
				lstMermasLog.add("ROUND(" + strCantPuntoEntrega + "-" + strRef + ",2)");
				lstMermasLog.add("T(\"\")");
				lstMermasLog.add("T(\"\")");
				
				// declare reference and ref for excel function to calc percentage
				strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCantidadPort);
				String strRefMerm = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(sheetEx.getLastRowNum()+2);
				lstPorcentajeMerm.add("ROUND(If(" + strRef + " = 0,0,( " + strRefMerm + "*100 / " + strRef + ")), 2)");
				lstPorcentajeMerm.add("T(\"\")");
				lstPorcentajeMerm.add("T(\"\")");
				
				// declare reference and ref for excel function to calc losses total price
				strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCosteUnitCombPort);
				strRefMerm = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(sheetEx.getLastRowNum()+2);
				lstTotalMerm.add("ROUND(" + strRef + "*" + strRefMerm + ", 2)");
				lstTotalMerm.add("T(\"\")");
				lstTotalMerm.add("T(\"\")");
				
				// The 1-based row of the loss value row (index last+4). The next row, +1, holds
				// the total central quantities, and completeMermasByCentral reads both.
				lFilaValorTotalMermas = sheetEx.getLastRowNum() + 5;
				
				// declare reference and ref for excel function to know value of losses for central table
				strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+6));
				// Adds up this unit's origin column over the transport rows from
				// lInicioCantTrans+1 to lFinCantTrans.
				strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lInicioCantTrans+1) + ":" +
					CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFinCantTrans);
				
				lstTotalCantidadCent.add("ROUND(SUM(" + strRef + "), 2)");
				lstTotalCantidadCent.add("T(\"\")");
				lstTotalCantidadCent.add("T(\"\")");
			}
			else
			{
				// The first row is written without the formula flag, so its blanks are plain empty
				// strings, while the formula rows use T("").
				lstMermasTot.add("");
				lstMermasTot.add("");
				lstMermasTot.add("");

				lstMermasLog.add("T(\"\")");
				lstMermasLog.add("T(\"\")");
				lstMermasLog.add("T(\"\")");
				
				lstTotalCantidadCent.add("T(\"\")");
				lstTotalCantidadCent.add("T(\"\")");
				lstTotalCantidadCent.add("T(\"\")");

				lstTotalMerm.add("T(\"\")");
				lstTotalMerm.add("T(\"\")");
				lstTotalMerm.add("T(\"\")");

				lstPorcentajeMerm.add("T(\"\")");
				lstPorcentajeMerm.add("T(\"\")");
				lstPorcentajeMerm.add("T(\"\")");
			}

		}
			
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstMermasTot, sizeCellInit, sizeCell, fontBold,
				false, false, formatDate, newRow);
		// declare reference to make SUM of losses total quantity
		String strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		
		// add toal quantity
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstMermasTot.size(), "T(\"\")",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstMermasTot.size(), "ROUND(SUM(" + strRef + "), 2)",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstMermasLog, sizeCellInit, sizeCell, fontBold,
				false, true, formatDate, newRow);
		// declare reference to make SUM of losses logistic quantity
		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstMermasLog.size(), "T(\"\")",
						false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstMermasLog.size(), "ROUND(SUM(" + strRef + "), 2)",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstPorcentajeMerm, sizeCellInit, sizeCell, fontBold,
				false, true, formatDate, newRow);
		// declare reference and ref to calc percentage of total quantity
		strRef = CenCmbExcelUtil.getColumnName((listSupplyUnit.size()*3)+2) + 
						String.valueOf(lFilaCantidadPort);
		String strRefMerm = CenCmbExcelUtil.getColumnName((listSupplyUnit.size()*3)+2) + 
						String.valueOf((sheetEx.getLastRowNum()-1));

		String ref = "ROUND(If(" + strRef + " = 0,0,( " + strRefMerm + "*100 / " + strRef + ")), 2)";
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstPorcentajeMerm.size(), ref, 
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstTotalMerm, sizeCellInit, sizeCell, fontBold,
				true, true, formatDate, newRow);
		// declare ref to make SUM of total prices
		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstTotalMerm.size(), "T(\"\")",
				false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		else
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstTotalMerm.size(), "ROUND(SUM(" + strRef + "), 2)",
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
		
		CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstTotalCantidadCent, sizeCellInit, sizeCell, fontBold,
				true, true, formatDate, newRow);
		// declare reference to make SUM of total quantity for centrals table
		strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
			CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
		if (listSupplyUnit.isEmpty())
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstTotalCantidadCent.size(), "T(\"\")",
					false, false, true, true, true, sizeCell, new Short((short) 2), fontBold);
		else
		CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstTotalCantidadCent.size(), "ROUND(SUM(" + strRef + "),2)",
				false, false, true, true, true, sizeCell, new Short((short) 2), fontBold);

		// Merges the unit groups over the five data rows.
		CenCmbExcelUtil.createRowsMerged(sheetEx, 1, listSupplyUnit.size(), (int)sheetEx.getLastRowNum()-5, 5, 3);
		
		return bookEx;
	}
	
	/**
	 * Add table of losses by central
	 * @param conn
	 * @param bookEx
	 * @param sheetEx
	 * @param listSupplyUnit
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param fontBold
	 * @param idCompany
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws NestableException
	 */
	private HSSFWorkbook completeMermasByCentral(Connection conn, HSSFWorkbook bookEx,
			HSSFSheet sheetEx, List listSupplyUnit, long sizeCellInit, long sizeCell, 
			HSSFFont fontBold, long idCompany, String formatDate)
			throws SQLException, BusinessRuleException, NestableException
	{
		List listRowCentral = new ArrayList();
		List lstCantCentral = new ArrayList();
		String strCentral = "";
		long codAlmacen = 0;
		double quantityMerm = 0;
		String strRef = "";
		String strRefMermTot = "";
		String strValMermTot = "";
		String strCantTotalCentrales = "";
		List lstPorcentajeCantidad = new ArrayList();
		List lstValorMermas = new ArrayList();
		int lNumRowCentral = 0;
		CencmbUnidadSumin cmbUnidadSumin = null;
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
		Date fechaHasta = new Date(new java.util.Date().getTime());
		int newRow = 0;
		boolean formulaTrue = true;

		// No header row is written; each central adds three rows directly under the loss block.
		Map mapCentrals = CenCmbReportUSTransitCommon.getCentralsSupplyUnit(conn, listSupplyUnit, cmbBdiElements);
		List listEmpty = new ArrayList();
		listEmpty.add("");
		// loop on an centrals
		for (Iterator iterCentral = mapCentrals.keySet().iterator(); iterCentral.hasNext();)
		{
			listRowCentral = new ArrayList();
			strCentral = (String)iterCentral.next();
			codAlmacen = ((Long)mapCentrals.get(strCentral)).longValue();
			listRowCentral.add(strCentral.toUpperCase());
			lstCantCentral = new ArrayList();
			lstCantCentral.add("T(\"Cantidad central " + strCentral.toUpperCase() + " (t)\")");
			lstPorcentajeCantidad = new ArrayList();
			lstPorcentajeCantidad.add("T(\"Porcentaje cantidad " + strCentral.toUpperCase() + "\")");
			lstValorMermas = new ArrayList();
			lstValorMermas.add("T(\"VALOR MERMAS " + strCentral.toUpperCase() + " (€)\")");
			
			for (int i=0; i< listSupplyUnit.size(); i++)
			{
				cmbUnidadSumin = (CencmbUnidadSumin)listSupplyUnit.get(i);
				fechaHasta = new Date(new java.util.Date().getTime());			
				if (!cmbUnidadSumin.isNullFecCierreContable())
					fechaHasta = CenCmbDate.calculaFecha(cmbUnidadSumin.getFecCierreContable(), "MEN", 1);

				// exist losses
				if (lstUsWithLoss.contains(new Long(cmbUnidadSumin.getNUnidadSumin())))
				{
					// Reads the unit's cell in this central's transport row. The SUM covers a
					// single cell.
					if (hmFilaCantTransCentral.containsKey(strCentral))
						lNumRowCentral = ((Integer)hmFilaCantTransCentral.get(strCentral)).intValue();
					
					strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lNumRowCentral) + ":" + 
						CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lNumRowCentral);
					lstCantCentral.add("ROUND(SUM(" + strRef + "), 2)");
					lstCantCentral.add("T(\"\")");
					lstCantCentral.add("T(\"\")");
					
					// Share percentage = the central's quantity (the first row this central
					// writes, sheet row last+2) × 100 divided by origin quantity. Example: 300 of
					// 1200 t gives 25.
					strRefMermTot = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaCantidadPort);
					strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+2));
					lstPorcentajeCantidad.add("ROUND(If(" + strRefMermTot + " = 0,0,( " + strRef + "*100 / " + strRefMermTot + ")), 2)");
					lstPorcentajeCantidad.add("T(\"\")");
					lstPorcentajeCantidad.add("T(\"\")");
					
					// Loss value for the central = total loss value × central quantity / total
					// central quantity, and 0 when that total is 0. Example: 630 × 300 / 900 =
					// 210.
					strRef = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf((sheetEx.getLastRowNum()+2));
					strValMermTot = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaValorTotalMermas);
					strCantTotalCentrales = CenCmbExcelUtil.getColumnName(1+(i*3)+1) + String.valueOf(lFilaValorTotalMermas+1);
					
					lstValorMermas.add("ROUND(If(" + strCantTotalCentrales + " = 0,0,( " + strValMermTot + "* " + strRef + " / " + strCantTotalCentrales + ")), 2)");
					lstValorMermas.add("T(\"\")");
					lstValorMermas.add("T(\"\")");
					listEmpty.add("");
					listEmpty.add("");
					listEmpty.add("");
				}
				else
				{
					lstCantCentral.add("T(\"\")");
					lstCantCentral.add("T(\"\")");
					lstCantCentral.add("T(\"\")");
					lstPorcentajeCantidad.add("T(\"\")");
					lstPorcentajeCantidad.add("T(\"\")");
					lstPorcentajeCantidad.add("T(\"\")");
					lstValorMermas.add("T(\"\")");
					lstValorMermas.add("T(\"\")");
					lstValorMermas.add("T(\"\")");
					listEmpty.add("");
					listEmpty.add("");
					listEmpty.add("");
				}
			}
			CenCmbExcelUtil.addRowNotBorderBottom(bookEx, sheetEx, lstCantCentral, sizeCellInit, sizeCell, fontBold,
					formulaTrue, formatDate, newRow);
			
			// declare reference to make SUM of quantity per central
			strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
						CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
			
			// add total quantity per central
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstCantCentral.size(), "ROUND(SUM(" + strRef + "),2)",
						false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);

			CenCmbExcelUtil.addRowNotBorderTopBottom(bookEx, sheetEx, lstPorcentajeCantidad, sizeCellInit, sizeCell, fontBold,
					false, true, formatDate, newRow);
			// declare reference and ref to calc quantity percentage per central
			strRef = CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)+1) + String.valueOf(sheetEx.getLastRowNum());
			String strRefCantPort = CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)+1) + String.valueOf(lFilaCantidadPort);
			String ref = "ROUND(If(" + strRefCantPort + " = 0,0,( " + strRef + "*100 / " + strRefCantPort + ")),2)";
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstPorcentajeCantidad.size(), ref,
					false, false, false, true, true, sizeCell, new Short((short) 2), fontBold);
			
			CenCmbExcelUtil.addRowNotBorderTop(bookEx, sheetEx, lstValorMermas, sizeCellInit, sizeCell, fontBold,
					true, formulaTrue, formatDate, newRow);
			
			// declare reference and ref to make SUM of losses value per central
			strRef = CenCmbExcelUtil.getColumnName(2) + String.valueOf(sheetEx.getLastRowNum()+1) + ":" +
						CenCmbExcelUtil.getColumnName(1+(listSupplyUnit.size()*3)) + String.valueOf(sheetEx.getLastRowNum()+1);
			
			// The last of the three rows gets a bottom border on its closing cell.
			CenCmbExcelUtil.setCellFormValue(bookEx, sheetEx, sheetEx.getLastRowNum(), lstValorMermas.size(), "ROUND(SUM(" + strRef + "),2)",
						false, false, true, true, true, sizeCell, new Short((short) 2), fontBold);
			
			// Merges the unit groups over the central's three rows.
			CenCmbExcelUtil.createRowsMerged(sheetEx, 1, listSupplyUnit.size(), (int)sheetEx.getLastRowNum()-2, 3, 3);
		}

		return bookEx;
	}
	
	/**
	 * Add head information
	 * @param conn
	 * @param workbook
	 * @param sheet
	 * @param puerto
	 * @param sizeCellInit
	 * @param sizeCell
	 * @param fontBold
	 * @param cmbBdiElements
	 * @param date
	 * @param cmbUnidadSumin
	 * @return
	 * @throws SQLException
	 * @throws NestableException 
	 */
	private HSSFWorkbook completeHead(Connection conn, HSSFWorkbook workbook, HSSFSheet sheet,
			long puerto, long sizeCellInit, long sizeCell, HSSFFont fontBold,
			CenCmbBdiElements cmbBdiElements, Date date, CencmbUnidadSumin cmbUnidadSumin, 
			String formatDate) throws SQLException, NestableException
	{
		boolean formulaFalse = false;
		List lstHead = new ArrayList();
		StringBuffer sbHead = new StringBuffer(100);
		// If no store is found for the port, the first heading row is written with no cells.
		CenCmbStores cmbStores = cmbBdiElements.getStore(puerto);
		int newRow = 0;

		if (cmbStores != null)
		{
			// Upper-cased store description, a dash, and the start date in the "MMMM yy" pattern.
			sbHead.append(cmbStores.getSDescripcion().toUpperCase()).append(" - ")
					.append(CenCmbDate.getDateString(date,"MMMM yy").toUpperCase());
			lstHead.add(sbHead.toString());
		}
		
		// declare index rows
		CenCmbExcelUtil.addRowBoldBorder(workbook, sheet, lstHead, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);
			
		lstHead = new ArrayList();
		// Fuel subtype description of the unit passed in, which generateReport takes from the
		// first unit.
		lstHead.add(CenCmbSapUtil.getSubtypeFuelDescription(conn, cmbUnidadSumin.getCodSubtipoCombustible()).toUpperCase());
		CenCmbExcelUtil.addRowBoldBorder(workbook, sheet, lstHead, sizeCellInit, sizeCell, fontBold,
						formulaFalse, formatDate, newRow);

			
		return workbook;
	}
	/**
	 * Ids (Long) of units with a non-zero loss. completeMermas fills it and
	 * completeMermasByCentral uses it to decide which units get formulas.
	 */
	private List lstUsWithLoss = new ArrayList();
}
