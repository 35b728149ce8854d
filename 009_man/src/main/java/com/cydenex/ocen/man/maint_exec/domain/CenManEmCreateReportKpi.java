/*
 * Builds a landscape A4 PDF of maintenance KPIs and streams it to a servlet response. createPdf
 * first fills the shared Hashtable htParams with configuration read from the report-statistics
 * table: executing services, nodes, reasons, priorities and work types. It then hands htParams to
 * CenManEmCreateReportKpiHelper and waits for the key FIN before rendering. Page 1 is a KPI table
 * with two columns per configured service plus a total, and when COMPLETE_MONTH is "1" it stores
 * the month's totals back as DATOS_MES_* rows. Pages 2 to 7, drawn only when SHOW_TOTAL is "1",
 * chart the history of such stored rows, so the loaders must run before the helper and page 1
 * before the charts.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.ImgWMF;
import com.lowagie.text.Jpeg;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.codec.BmpImage;
import com.lowagie.text.pdf.codec.GifImage;
import com.lowagie.text.pdf.codec.PngImage;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigReportStat;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

/**
 * Only createPdf needs an instance; every other method is static and shares data solely through
 * the htParams table and the connection passed in.
 */
public class CenManEmCreateReportKpi {

	/**
	 * Background colour for the KPI label, description and header cells of page 1; value cells use
	 * white instead.
	 */
	private static final Color _CABECERA = new Color(0x80, 0xFF, 0xFF);
	private static final Color _TITULO = new Color(0xFF, 0x80, 0x80);

	/**
	 * Used both as the key looked up in the error bundle and as the code string of the
	 * CenBusinessRuleException raised for PDF failures.
	 */
	private static final String _ERROR_PDF = "ErrorCreatingPdf";

	//ERRORES
	private static final int _INPUT = 0;

	/**
	 * Numeric code given to every CenBusinessRuleException this class builds.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	//NOMBRES TABLAS DE CONFIGURACION DE CUADRO DE MANDO
	private static final String _TIPO_TRABAJO = "TIPO_TRABAJO";
	/**
	 * Each of these values is matched against TIPO_ELEM to pick one kind of configuration row;
	 * each loader method reads one kind.
	 */
	private static final String _TIPO_PRIORIDAD = "PRIORIDAD";
	private static final String _TIPO_SERV_EJEC = "SERV_EJEC";
	private static final String _TIPO_NODO = "NODO";
	private static final String _TIPO_MOTIVO = "MOTIVO";

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Delegates the textual form to ObjectAnalyzer with the two flags as given.
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Runs the whole report on one pooled connection: config loading, indicator calculation by the
	 * helper, page rendering, then release of the connection in finally.
	 */
	public void createPdf(ServletOutputStream out,
			Hashtable htParams, ResourceBundle errorBundle, String strLanguage,
			String strCountry, String strLoginName,boolean booTodosServEjec)  throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException, GcgcCorruptedRegisterException{
		// Taken under this class name and given back under the same name in the finally block, so
		// both calls must keep using getClass().getName().
		Connection conn = Pool.getInstance().getConnection("dbcenman",this.getClass().getName());
		try {
		// May be null when no logo document is found or it cannot be read; the header still
		// receives it.
		Image imagen = getLogo("LOGO_INF_GENERICOS", conn);
		String strCodInforme = "";
		int p=0;
		// The first row of type COD_INFORME4 supplies the report code shown in the header; with no
		// such row the code stays an empty string.
		List vReportConfig = CenmanEmConfigReportStat.search( conn,"TIPO_ELEM='COD_INFORME4'","");
		if (vReportConfig.size()>0){
			CenmanEmConfigReportStat pConfig = (CenmanEmConfigReportStat)vReportConfig.get(0);
			strCodInforme = pConfig.getCodElem();
		}
		// These loaders write V_SERV_EJEC, NODOS, V_NODOS, MOTIVO, PRIORIDAD, TIPO_TRABAJO and
		// their companion lists into htParams, so they must finish before the helper and the page
		// builders read them.
		getServEjecutoresPorNodo( conn,htParams,strLanguage,strCountry,strLoginName,errorBundle);
		getNodes( conn,htParams);
		getMotivos( conn,htParams,strLanguage,strCountry,strLoginName,errorBundle);
		getPriority( conn,htParams);

		getWorkTypes(conn,htParams);

		// The page builders later read IND_1 to IND_4, COMPLETE_MONTH, SHOW_TOTAL and
		// NOMBRE_INFORME from htParams; none of these keys is set in this class.
		CenManEmCreateReportKpiHelper queriesLauncher = new CenManEmCreateReportKpiHelper(htParams);
		queriesLauncher.launchQueries(errorBundle,strLanguage,strCountry,strLoginName);

		//Espero a que se marque el fin del cálculo de la información del informe
		while(!htParams.containsKey("FIN")){
			p=0;
		}
		
		// The header object is registered as the page event below, so it draws on every page of
		// the document.
		CenManEmCreateReportHeader finPag = new CenManEmCreateReportHeader(strCodInforme, (String) htParams.get("NOMBRE_INFORME"), imagen, htParams,"7",false);
		// Landscape A4 with margins of 20 left, 20 right, 151 top and 30 bottom points.
		Document document = new Document(PageSize.A4.rotate(), 20, 20, 151,
				30);

			// The writer must be bound to the document before open(), otherwise nothing reaches
			// out.
			PdfWriter pdfWriter = PdfWriter.getInstance(document, out);
			document.open();
			pdfWriter.setLinearPageMode();
			document.setPageCount(1);
			pdfWriter.setPageCount(1);

			// Registered before createReport adds any content, so the pages it produces all pass
			// through this event.
			pdfWriter.setPageEvent(finPag);
			// Closing the document after this call finishes the PDF and writes the remaining bytes
			// to out.
			createReport(conn,htParams, document, errorBundle, strLanguage,
					strCountry, strLoginName, booTodosServEjec, pdfWriter);
			document.close();
			out.close();

			out.flush();

		} catch (DocumentException ex) {
			ex.printStackTrace();
			String MESSAGE = String_helper.format(errorBundle
					.getString(CenManEmCreateReportKpi._ERROR_PDF),
					new Integer(_INPUT));
			CenBusinessRuleException e = new CenBusinessRuleException(
					_ERROR_BUSSINES_CODE, CenManEmCreateReportKpi._ERROR_PDF,
					MESSAGE);
			throw e;
		} catch (IOException ex) {
			ex.printStackTrace();
			String MESSAGE = String_helper.format(errorBundle
					.getString(CenManEmCreateReportKpi._ERROR_PDF),
					new Integer(_INPUT));
			CenBusinessRuleException e = new CenBusinessRuleException(
					_ERROR_BUSSINES_CODE, CenManEmCreateReportKpi._ERROR_PDF,
					MESSAGE);
			throw e;
		} finally {
			Pool.getInstance().freeConnection("dbcenman",
					this.getClass().getName(), conn);
		}

	}

	/**
	 * Adds page 1 and commits, then adds the six chart pages only when SHOW_TOTAL is "1"; the
	 * commit makes any monthly values page 1 saved permanent before the chart queries run.
	 */
	private static void createReport(Connection conn,Hashtable htParams, Document document,
			ResourceBundle bundle, String strLanguage, String strCountry,
			String strLoginName,boolean booTodosServEjec, PdfWriter pdfWriter)
			throws DocumentException, SQLException,
			CenBusinessRuleException, GcgcCorruptedRegisterException

	{
		//Page 1
		createPage1(document, htParams, conn,strLoginName);
		conn.commit();
		String strShowTotal=(String)htParams.get("SHOW_TOTAL");
		// SHOW_TOTAL must be present in htParams; any value other than "1" yields a one-page
		// report.
		if(strShowTotal.equals("1")){
			createPage2(document, htParams,pdfWriter,conn);
			createPage3(document, htParams,pdfWriter,conn);
			createPage4(document,htParams,pdfWriter,conn);
			createPage5(document,htParams,pdfWriter,conn);
			createPage6(document,htParams,pdfWriter,conn);
			createPage7(document,htParams,pdfWriter,conn);
		}
	}

	/**
	 * Same as the full overload with a row span of 1.
	 */
	private static void addCellToTable(Table table, String strTexto,
			int iColSpan, boolean booHeader, Color color, int iAlineacion)
			throws BadElementException {
		addCellToTable(table, strTexto, iColSpan, 1, booHeader, color,
				iAlineacion);
	}

	/**
	 * Builds one fully bordered, vertically centred cell and appends it to the table; spans are
	 * only set when above 1. Header text is Times 9 bold and other text Times 8 normal; an
	 * alignment other than centre, left or right leaves the cell's default horizontal alignment
	 * but is still applied to the paragraph.
	 */
	private static void addCellToTable(Table table, String strTexto,
			int iColSpan, int iRowSpan, boolean booHeader, Color color,
			int iAlineacion) throws BadElementException {
		Cell celda = new Cell();
		Phrase frase = null;

		Paragraph p = new Paragraph();
		if (iColSpan > 1) {
			celda.setColspan(iColSpan);
		}
		if (iRowSpan > 1) {
			celda.setRowspan(iRowSpan);
		}

		celda.setBorder(Cell.TOP + Cell.BOTTOM + Cell.LEFT + Cell.RIGHT);
		if (iAlineacion == Element.ALIGN_CENTER) {
			celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		} else if (iAlineacion == Element.ALIGN_LEFT) {
			celda.setHorizontalAlignment(Cell.ALIGN_LEFT);
		} else if (iAlineacion == Element.ALIGN_RIGHT) {
			celda.setHorizontalAlignment(Cell.ALIGN_RIGHT);
		}
		celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		celda.setBackgroundColor(color);

		if (booHeader) {
			frase = new Phrase(strTexto, FontFactory.getFont("Times", 9f,
					Font.BOLD));

		} else {
			frase = new Phrase(strTexto, FontFactory.getFont("Times", 8f,
					Font.NORMAL));
		}
		p.add(frase);
		p.setAlignment(iAlineacion);
		celda.setLeading(9);

		celda.addElement(p);

		table.addCell(celda);
	}

	/**
	 * Builds the page-1 table: two header rows, then four KPI rows, each with a label and a
	 * description cell followed by the values. Rows 0 to 2 show a WOs and an MHRs value per
	 * service, padding and total; row 3 shows one value across all value columns.
	 */
	private static void createPage1(Document document, Hashtable htParams,
			Connection conn,String strLoginName) throws DocumentException,
			SQLException, GcgcCorruptedRegisterException {
		String strCodigo = null;
		String strValor = "";
		String strPerc = "";
		Hashtable htDatos = null;
		List vServEjec = null;
		List vDatos = null;
		BigDecimal bdVal1 = null;
		BigDecimal bdVal2 = null;
		
		String strYearCode = (String) htParams.get("YEAR");
		String strMonthCode = (String) htParams.get("MONTH");
		
		// Month codes are left-padded to two digits so saved keys sort as text in calendar order,
		// e.g. "7" becomes "07".
		if (strMonthCode.length() < 2) {
			strMonthCode = "0" + strMonthCode;
		}
		
		int lNumServEjec = Math.max(((List) htParams.get("V_SERV_EJEC")).size(), 5);
		
		Log.getInstance().info("Nº columnas="+(4 + lNumServEjec * 2));

		// One column each for KPI and description plus two per configured service, at least five
		// as the rows are padded to five; e.g. 3 services give 4 + 5*2 = 14 columns.
		Table tabla = new Table(4 + lNumServEjec * 2);
		// Fixed relative widths of 9 and 14 for the label and description columns; the rest get 77
		// / f.length with integer division, e.g. 14 columns give 5 each, so relative widths add to
		// 9 + 14 + 12*5 = 83.
		float[] f = new float[4 + lNumServEjec * 2];
		for (int m = 0; m < f.length; m++) {
			if (m == 0)
				f[m] = 9;
			else if (m == 1)
				f[m] = 14;
			else
				f[m] = 77 / f.length;
		}
		tabla.setWidths(f);
		// Table width is 98 percent of the available page width.
		tabla.setWidth(98);
		tabla.getDefaultCell().setVerticalAlignment(Cell.ALIGN_MIDDLE);
		tabla.setBorder(Cell.TOP + Cell.BOTTOM + Cell.LEFT + Cell.RIGHT);
		tabla.setPadding(3);
		
		//Creo la cabecera siempre
		createHeaderForPage1(tabla, htParams);

		// When this is "1", the totals computed for the month are saved for later charts; it must
		// be present in htParams.
		String strComplete = (String) htParams.get("COMPLETE_MONTH");

		for (int i = 0; i < 4; i++) {
			switch (i) {
			case 0: {
				
				addCellToTable(tabla, "PM Schedule compliance", 1, false,
						_CABECERA, Element.ALIGN_LEFT);
				addCellToTable(tabla,
						"Measure the compliance to the PM program", 1, false,
						_CABECERA, Element.ALIGN_LEFT);
				break;
			}
			case 1: {
				
				addCellToTable(tabla,
						"Maintenance strategy effectiveness compliance", 1,
						false, _CABECERA, Element.ALIGN_LEFT);
				addCellToTable(tabla,
						"The ratio of the preventive work to the corrective work",
						1, false, _CABECERA, Element.ALIGN_LEFT);
				break;
			}
			case 2: {
				
				addCellToTable(tabla, "Emergency maintenance rate", 1, false,
						_CABECERA, Element.ALIGN_LEFT);
				addCellToTable(tabla,
						"The percentage of Emergency WOs to the total number of WOs",
						1, false, _CABECERA, Element.ALIGN_LEFT);
				break;
			}
			case 3: {

				addCellToTable(tabla, "Backlog (CM)", 1, false, _CABECERA,
						Element.ALIGN_LEFT);
				addCellToTable(
						tabla,
						"Number of days needed with the average available personnel to complete the backlog CM work",
						1, false, _CABECERA, Element.ALIGN_LEFT);
				break;
			}
			}
			// Row 3 reads IND_4 as one BigDecimal, whereas rows 0 to 2 read IND_1 to IND_3 as
			// tables keyed by service code.
			if (i == 3) {
				strValor = CenManEmCreateReportKpi
						.formatIndicator((BigDecimal) htParams.get("IND_4"));
				// The backlog row has a single value spanning (n + 1) * 2 columns, e.g. 12 for n = 5,
				// which with the KPI and description cells makes 14.
				addCellToTable(tabla, strValor + "\n", (lNumServEjec + 1) * 2,
						false, Color.white, Element.ALIGN_CENTER);

				// Saved under DATOS_MES_ND_, the history that page 6 charts.
				if (strComplete.equals("1"))
					saveCalculatedData(conn, "DATOS_MES_ND_", strYearCode,
							strMonthCode, strLoginName,
							"CenManEmCreateReportKpi",
							CenManEmCreateReportKpi
									.formatIndicator((BigDecimal) htParams
											.get("IND_4")));
			} else {
				// Rows 0 and 2 are percentages; row 1 is a ratio shown without a suffix.
				if (i == 0 || i == 2)
					strPerc = "%";
				else
					strPerc = "";

				vServEjec = (Vector) htParams.get("V_SERV_EJEC");

				//Muestro 2 columnas por servicio ejecutor
				for (int j = 0; j < vServEjec.size(); j++) {
					strCodigo = (String) vServEjec.get(j);
					// IND_<row+1> maps each service code and TOTAL to a two-element Vector: the
					// WOs value at index 0 and the MHRs value at index 1, matching the header
					// column order.
					htDatos = (Hashtable) htParams.get("IND_" + (i + 1));
					vDatos = (Vector) htDatos.get(strCodigo);
					bdVal1 = (BigDecimal) vDatos.get(0);
					bdVal2 = (BigDecimal) vDatos.get(1);

					// A null value is printed as "0%" whatever the row.
					if (bdVal1 != null)
						addCellToTable(tabla, CenManEmCreateReportKpi
								.formatIndicator(bdVal1)
								+ strPerc + "\n", 1, false, Color.white,
								Element.ALIGN_CENTER);
					else
						addCellToTable(tabla, "0%" + "\n", 1, false,
								Color.white, Element.ALIGN_CENTER);
					if (bdVal2 != null)
						addCellToTable(tabla, CenManEmCreateReportKpi
								.formatIndicator(bdVal2)
								+ strPerc + "\n", 1, false, Color.white,
								Element.ALIGN_CENTER);
					else
						addCellToTable(tabla, "0%" + "\n", 1, false,
								Color.white, Element.ALIGN_CENTER);
				}
				// Add empty cells if there are less than 5 _SERV_EJEC
				for (int j = vServEjec.size(); j < 5; j++) {
					addCellToTable(tabla, "", 2, false, Color.white,
							Element.ALIGN_CENTER);
				}
				
				// After the per-service cells and padding comes the TOTAL pair, which fills the
				// last two columns under the bold Total header.
				vDatos = (Vector) htDatos.get("TOTAL");

				bdVal1 = (BigDecimal) vDatos.get(0);
				bdVal2 = (BigDecimal) vDatos.get(1);

				if (bdVal1 != null)
					addCellToTable(tabla, CenManEmCreateReportKpi
							.formatIndicator(bdVal1)
							+ strPerc + "\n", 1, false, Color.white,
							Element.ALIGN_CENTER);
				else
					addCellToTable(tabla, "0%" + "\n", 1, false, Color.white,
							Element.ALIGN_CENTER);
				if (bdVal2 != null)
					addCellToTable(tabla, CenManEmCreateReportKpi
							.formatIndicator(bdVal2)
							+ strPerc + "\n", 1, false, Color.white,
							Element.ALIGN_CENTER);
				else
					addCellToTable(tabla, "0%" + "\n", 1, false, Color.white,
							Element.ALIGN_CENTER);

				// Only the TOTAL WOs value is kept for history, with null stored as 0.00; rows 0,
				// 1 and 2 go to the PMS, MSE and EM keys that pages 2, 3 and 4 read.
				if (strComplete.equals("1")) {
					if (bdVal1 == null)
						bdVal1 = new BigDecimal(0);
					if (i == 0) {
						saveCalculatedData(conn, "DATOS_MES_PMS_", strYearCode,
								strMonthCode, strLoginName,
								"CenManEmCreateReportKpi",
								CenManEmCreateReportKpi
										.formatIndicator(bdVal1));
					} else if (i == 1) {
						saveCalculatedData(conn, "DATOS_MES_MSE_", strYearCode,
								strMonthCode, strLoginName,
								"CenManEmCreateReportKpi",
								CenManEmCreateReportKpi
										.formatIndicator(bdVal1));
					} else if (i == 2) {
						saveCalculatedData(conn, "DATOS_MES_EM_", strYearCode,
								strMonthCode, strLoginName,
								"CenManEmCreateReportKpi",
								CenManEmCreateReportKpi
										.formatIndicator(bdVal1));
					}
				}

				}
		}
		// The page break keeps the chart pages from starting on the table's page.
		document.add(tabla);
		document.newPage();
	}
	/**
	 * Emits the two header rows of page 1. Row one has KPI and DESCRIPTION spanning two rows, each
	 * service code spanning two columns, blanks up to five services and a bold Total. Row two has
	 * a #WOs and #MHRs pair under each of those.
	 */
	private static void createHeaderForPage1(Table tabla, Hashtable htParams)
			throws DocumentException {

		addCellToTable(tabla, "KPI", 1, 2, false, _CABECERA, Element.ALIGN_CENTER);
		addCellToTable(tabla, "DESCRIPTION", 1, 2, false, _CABECERA, Element.ALIGN_CENTER);

		// The loop order here sets the column order that createPage1 fills, so both must iterate
		// V_SERV_EJEC the same way.
		List vServEjec = (Vector) htParams.get("V_SERV_EJEC");

		//Metemos cabecera para los servicios ejecutores
		for (int i = 0; i < vServEjec.size(); i++) {
			String strCodigo = (String) vServEjec.get(i);
			addCellToTable(tabla, strCodigo, 2, false, _CABECERA, Element.ALIGN_CENTER);
		}
		for (int i = vServEjec.size(); i < 5; i++) {
			addCellToTable(tabla, "", 2, false, _CABECERA, Element.ALIGN_CENTER);
		}

		//Metemos cabecera para el total del servicio ejecutor
		addCellToTable(tabla, "Total", 2, true, _CABECERA, Element.ALIGN_CENTER);

		/* Keep the order of "#WOs" for each _SERV_EJEC and then the last for the "Total" _SERV_EJEC */

		//Metemos cabecera para las columnas de OTs de cada servicio ejecutor

		for (int i = 0; i < vServEjec.size(); i++) {
			addCellToTable(tabla, "#WOs", 1, false, _CABECERA, Element.ALIGN_CENTER);
			addCellToTable(tabla, "#MHRs", 1, false, _CABECERA, Element.ALIGN_CENTER);
		}
		// Add empty cells if there are less than 5 _SERV_EJEC
		for (int i = vServEjec.size(); i < 5; i++) {
			addCellToTable(tabla, "", 1, false, _CABECERA, Element.ALIGN_CENTER);
			addCellToTable(tabla, "", 1, false, _CABECERA, Element.ALIGN_CENTER);
		}

		//Metemos cabecera para las columnas de OTs del total de los servicios ejecutores
		addCellToTable(tabla, "#WOs", 1, true, _CABECERA, Element.ALIGN_CENTER);
		addCellToTable(tabla, "#MHRs", 1, true, _CABECERA, Element.ALIGN_CENTER);
	}

	/**
	 * Draws one line chart of PM schedule compliance inside a single-cell, full-width table, then
	 * starts a new page.
	 */
	private static void createPage2(Document document, Hashtable htParams,
			PdfWriter pdfWriter, Connection conn) throws DocumentException,
			CenBusinessRuleException, SQLException {
		Table tabla = new Table(1);
		tabla.setWidths(new float[] { 100 });
		tabla.setWidth(98);
		tabla.setPadding(1);
		Cell celda = new Cell();
		celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		
		String title = "PM Schedule Compliance";
		String V = "%Work Orders";
		String H = "Date";
		
		String strYearCode = (String) htParams.get("YEAR");
		String strMonthCode = (String) htParams.get("MONTH");
		
		if (strMonthCode.length() < 2) {
			strMonthCode = "0" + strMonthCode;
		}

		// Stored monthly values use keys ending in <year>_<two-digit month>, so text comparison
		// follows calendar order and '<' keeps only months before the report month, of which the
		// latest 19 are kept.
		String strWhere = "TIPO_ELEM LIKE '%DATOS_MES_PMS%' AND TIPO_ELEM < 'DATOS_MES_PMS_"
				+ escapeSqlLiteral(strYearCode) + "_" + escapeSqlLiteral(strMonthCode) + "'";

		List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere,
				"TIPO_ELEM");
		// Keeps the 19 most recent rows; the query sorts by TIPO_ELEM, so the latest months are at
		// the end.
		vDatosMostrar = lastRows(vDatosMostrar, 19);

		Hashtable htDatos = (Hashtable) htParams.get("IND_1");

		List vTotal = (List) htDatos.get("TOTAL");

		// The current month's TOTAL WOs value from IND_1 is passed to the chart builder along with
		// the month and year codes.
		BigDecimal bdTotalInd = (BigDecimal) vTotal.get(0);

		List vCenManGraph = CenManGraph.GenerateGraphReportKpiTipo1(V, vDatosMostrar, bdTotalInd, strMonthCode, strYearCode);
		Image im = CenManEmCreateReportGraph
				.generarGraficoLineasBitmap(title, V, H, vCenManGraph, false,
						true, 18,100);
		// The chart bitmap is scaled to half its size to fit the page.
		im.scalePercent(50);
		celda.addElement(im);

		tabla.addCell(celda);

		document.add(tabla);
		document.newPage();
	}

	/**
	 * Same layout as page 2, for the strategy-effectiveness history (MSE rows) and IND_2.
	 */
	private static void createPage3(Document document, Hashtable htParams,
			PdfWriter pdfWriter, Connection conn) throws DocumentException,
			CenBusinessRuleException, SQLException {

		Table tabla = new Table(1);
		tabla.setWidths(new float[] { 100 });
		tabla.setWidth(98);
		tabla.setPadding(1);
		Cell celda = new Cell();
		celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);

		String title = "Maintenance Strategy Effectiveness";
		String V = "PM/CM Ratio (Work Orders)";
		String H = "Date";

		String strYearCode = (String) htParams.get("YEAR");
		String strMonthCode = (String) htParams.get("MONTH");
		
		if (strMonthCode.length() < 2) {
			strMonthCode = "0" + strMonthCode;
		}

		String strWhere = "TIPO_ELEM LIKE '%DATOS_MES_MSE%' AND TIPO_ELEM < 'DATOS_MES_MSE_"
				+ escapeSqlLiteral(strYearCode) + "_" + escapeSqlLiteral(strMonthCode) + "'";

		List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere,
				"TIPO_ELEM");
		vDatosMostrar = lastRows(vDatosMostrar, 19);


		Hashtable htDatos = (Hashtable) htParams.get("IND_2");

		List vTotal = (List) htDatos.get("TOTAL");

		BigDecimal bdTotalInd = (BigDecimal) vTotal.get(0);
		
		List vCenManGraph = CenManGraph.GenerateGraphReportKpiTipo1(V, vDatosMostrar, bdTotalInd, strMonthCode, strYearCode);

		Image im = CenManEmCreateReportGraph
				.generarGraficoLineasBitmap(title, V, H, vCenManGraph, false,
						true, 18,0);
		im.scalePercent(50);
		celda.addElement(im);

		tabla.addCell(celda);

		document.add(tabla);
		document.newPage();
	}

	/**
	 * Same layout as page 2, for the emergency-rate history (EM rows) and IND_3, built with
	 * GenerateGraphReportKpiTipo2.
	 */
	private static void createPage4(Document document, Hashtable htParams,
			PdfWriter pdfWriter, Connection conn) throws DocumentException,
			CenBusinessRuleException, SQLException {
	
		Table tabla = new Table(1);
		tabla.setWidths(new float[] { 100 });
		tabla.setWidth(98);
		tabla.setPadding(1);
		Cell celda = new Cell();
		celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		
		String title = "Emergency maintenance Rate";
		String V = "P1/All%";
		String H = "Date";

		String strYearCode = (String) htParams.get("YEAR");
		String strMonthCode = (String) htParams.get("MONTH");
		
		if (strMonthCode.length() < 2) {
			strMonthCode = "0" + strMonthCode;
		}

		String strWhere = "TIPO_ELEM LIKE '%DATOS_MES_EM%' AND TIPO_ELEM < 'DATOS_MES_EM_"
				+ escapeSqlLiteral(strYearCode) + "_" + escapeSqlLiteral(strMonthCode) + "'";

		List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere,
				"TIPO_ELEM");
		vDatosMostrar = lastRows(vDatosMostrar, 19);
		Hashtable htDatos = (Hashtable) htParams.get("IND_3");

		List vTotal = (List) htDatos.get("TOTAL");

		BigDecimal bdTotalInd = (BigDecimal) vTotal.get(0);

		List vCenManGraph = CenManGraph.GenerateGraphReportKpiTipo2(V, vDatosMostrar, bdTotalInd, strMonthCode, strYearCode);
		
		Image im = CenManEmCreateReportGraph
				.generarGraficoLineasBitmap(title, V, H, vCenManGraph, false,
						true, 18,0);
		im.scalePercent(50);
		celda.addElement(im);

		tabla.addCell(celda);

		document.add(tabla);
		document.newPage();
	}

	/**
	 * Bar chart of the CM backlog history from DATOS_MES_CMB rows, which this class only reads.
	 */
	private static void createPage5(Document document, Hashtable htParams,
			PdfWriter pdfWriter, Connection conn) throws DocumentException,
			CenBusinessRuleException, SQLException {
	
		Table tabla = new Table(1);
		tabla.setWidths(new float[] { 100 });
		tabla.setWidth(98);
		tabla.setPadding(1);
		Cell celda = new Cell();
		celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);
		
		String title = "CM Backlog Evolution";
		String V = "Number of work orders";
		String H = "Date";

		String strYearCode = (String) htParams.get("YEAR");
		String strMonthCode = (String) htParams.get("MONTH");
		
		//Se incrementa el mes
		strMonthCode= ""+(Integer.parseInt(strMonthCode)+1);
		
		if (strMonthCode.length() < 2) {
			strMonthCode = "0" + strMonthCode;
		}

		String strWhere = "TIPO_ELEM LIKE '%DATOS_MES_CMB%' AND TIPO_ELEM < 'DATOS_MES_CMB_"
				+ escapeSqlLiteral(strYearCode) + "_" + escapeSqlLiteral(strMonthCode) + "'";

		// Unlike the other history charts, this one keeps every matching row rather than the last
		// 19.
		List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere,
				"TIPO_ELEM");
		
		// No current value or month is passed here, only the stored rows.
		List vCenManGraph = CenManGraph.GenerateGraphReportKpiTipo1(V, vDatosMostrar, new BigDecimal(-1), "", "");

		Image im = CenManEmCreateReportGraph
				.generarGraficoBarrasBitmap(title, V, H, vCenManGraph, false,
						false, 18);
		im.scalePercent(50);
		celda.addElement(im);

		tabla.addCell(celda);

		document.add(tabla);
		document.newPage();
	}

	/**
	 * Bar chart of the stored backlog-days history (ND rows) up to the month before, together with
	 * the current IND_4 value.
	 */
	private static void createPage6(Document document, Hashtable htParams,
			PdfWriter pdfWriter, Connection conn) throws DocumentException,
			CenBusinessRuleException, SQLException {


		Table tabla = new Table(1);
		tabla.setWidths(new float[] { 100 });
		tabla.setWidth(98);
		tabla.setPadding(1);
		Cell celda = new Cell();
		celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);

		String title = "Number of days required to complete CM Backlog";
		String V = "Number of days";
		String H = "Date";
		
		String strYearCode = (String) htParams.get("YEAR");
		String strMonthCode = (String) htParams.get("MONTH");
		
		if (strMonthCode.length() < 2) {
			strMonthCode = "0" + strMonthCode;
		}

		String strWhere = "TIPO_ELEM LIKE '%DATOS_MES_ND%' AND TIPO_ELEM < 'DATOS_MES_ND_"
				+ escapeSqlLiteral(strYearCode) + "_" + escapeSqlLiteral(strMonthCode) + "'";

		List vDatosMostrar = CenmanEmConfigReportStat.search(conn, strWhere,
				"TIPO_ELEM");
		vDatosMostrar = lastRows(vDatosMostrar, 19);
		List vCenManGraph = CenManGraph.GenerateGraphReportKpiTipo2(V, vDatosMostrar, (BigDecimal) htParams.get("IND_4"), strMonthCode, strYearCode);

		Image im = CenManEmCreateReportGraph
				.generarGraficoBarrasBitmap(title, V, H, vCenManGraph, false,
						true, 18);
		im.scalePercent(50);
		celda.addElement(im);

		tabla.addCell(celda);

		document.add(tabla);
		document.newPage();
	}

	/**
	 * Line chart of monthly man-hours with one series per configured node plus a total series.
	 */
	private static void createPage7(Document document, Hashtable htParams,
			PdfWriter pdfWriter, Connection conn) throws DocumentException,
			CenBusinessRuleException, SQLException {

		Table tabla = new Table(1);
		tabla.setWidths(new float[] { 100 });
		tabla.setWidth(98);
		tabla.setPadding(1);
		Cell celda = new Cell();
		celda.setVerticalAlignment(Cell.ALIGN_MIDDLE);
		celda.setHorizontalAlignment(Cell.ALIGN_CENTER);

		String title = "Monthly Manhours by Area";
		String V = "Man Hours";
		String H = "Date";
		String strYearCode = (String) htParams.get("YEAR");
		String strMonthCode = (String) htParams.get("MONTH");
		//Se incrementa el mes
		strMonthCode= ""+(Integer.parseInt(strMonthCode)+1);
		
		if (strMonthCode.length() < 2) {
			strMonthCode = "0" + strMonthCode;
		}

		String strWhere = "";
		String strCodigoNodo = "";

		List vNodes = (Vector) htParams.get("V_NODOS");
		Hashtable htNodes = (Hashtable) htParams.get("NODOS");
		List labels = new Vector();

		List vDatosMostrar = new Vector();

		// One query per node, in V_NODOS order; a label is added only when getNodes found a name
		// for that node.
		for (int i = 0; i < vNodes.size(); i++) {
			strCodigoNodo = (String) vNodes.get(i);
			strWhere = "TIPO_ELEM LIKE '%DATOS_MES_MM_" + escapeSqlLiteral(strCodigoNodo)+ "%' AND TIPO_ELEM < 'DATOS_MES_MM_"
					+ escapeSqlLiteral(strCodigoNodo) + "_" + escapeSqlLiteral(strYearCode) + "_" + escapeSqlLiteral(strMonthCode) + "'";

			vDatosMostrar.add(CenmanEmConfigReportStat.search(conn, strWhere, "TIPO_ELEM"));
			if ( htNodes.containsKey(strCodigoNodo) )
				labels.add(htNodes.get(strCodigoNodo));

		}

		List vCenManGraph = CenManGraph.GenerateGraphReportKpiMultiple(labels, vDatosMostrar);

		// The total series is computed from the node series built just above and appended as the
		// last series.
		vCenManGraph.add(CenManGraph.calcularTotal(vCenManGraph));

		Image im = CenManEmCreateReportGraph
				.generarGraficoLineasBitmap(title, V, H, vCenManGraph, true,
						false, 18,0);
		im.scalePercent(50);
		celda.addElement(im);

		tabla.addCell(celda);

		document.add(tabla);
		document.newPage();

	}

	/**
	 * Loads a stored document by code and turns its bytes into an iText image chosen by the
	 * file-name extension. The extension is taken from the first dot in the file name and defaults
	 * to .jpg, and matching is case-sensitive, so "logo.PNG" or "a.b.png" yield no image. Returns
	 * null when no document, no bytes or an unsupported extension is found; any failure ends in
	 * the outer catch, which returns imagen as it stands.
	 */
	private static Image getLogo(String strCodDocum, Connection conn)
			throws SQLException, CenBusinessRuleException {
		ResourceBundle errorBundle = null;
		byte[] bRes = null;
		Image imagen = null;
		try {
			try {
				Vector vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM='"
						+ strCodDocum + "'", null);

				if (vDocum.size() > 0) {
					CenbdtDocumentos docum = (CenbdtDocumentos) vDocum.get(0);
					String strPath = docum.getNombreFichero();
					String strExt = ".jpg";

					if (strPath != null && !strPath.equals("")
							&& strPath.indexOf(".") > 0) {
						strExt = strPath.substring(strPath.indexOf("."), strPath
								.length());
					} //if

					//Recupero el logo
					CampoBinarioOracle pCB = new CampoBinarioOracle();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					pCB.obtenerCampoBinario(out, conn, "CENBDT_DOCUMENTOS",
							"DOC_BYTES", "COD_DOCUM ='" + strCodDocum + "'");
					bRes = out.toByteArray();
					if (bRes.length > 0) {
						if (strExt.equals(".jpg") || strExt.equals(".bmp")
								|| strExt.equals(".gif")
								|| strExt.equals(".png")
								|| strExt.equals(".wmf")) {

							if (strExt.equals(".jpg")) {
								imagen = new Jpeg(bRes);
								imagen.setOriginalType(Image.ORIGINAL_JPEG);
							} else if (strExt.equals(".bmp")) {
								imagen = BmpImage.getImage(bRes);
								imagen.setOriginalType(Image.ORIGINAL_BMP);
							} else if (strExt.equals(".gif")) {
								GifImage gif = new GifImage(bRes);
								// Only frame 1 of a GIF is used.
								imagen = gif.getImage(1);
								imagen.setOriginalType(Image.ORIGINAL_GIF);
							} else if (strExt.equals(".png")) {
								imagen = PngImage.getImage(bRes);
								imagen.setOriginalType(Image.ORIGINAL_PNG);
							} else if (strExt.equals(".wmf")) {
								imagen = ImgWMF.getInstance(bRes);
								imagen.setOriginalType(Image.ORIGINAL_WMF);
							}
						}
					}
				}
				return imagen;
			} catch (Exception ex) {
				ex.printStackTrace();
				String MESSAGE = String_helper
						.format(errorBundle.getString(CenManEmCreateReportKpi._ERROR_PDF),
								new Integer(_INPUT));
				CenBusinessRuleException e = new CenBusinessRuleException(
						_ERROR_BUSSINES_CODE,
						CenManEmCreateReportKpi._ERROR_PDF, MESSAGE);
				throw e;
			}
		} catch (Throwable e) {
			return imagen;
		}

	}

	
	
	/* 
	 * Obtengo todos los servicio ejecutores y cargo en el hash con el número
	 * correlativo con el que aparecerán en el informe
	 */
	public static void getServEjecutoresPorNodo(Connection conn,
			Hashtable htParams, String strLanguage, String strCountry,
			String strLoginName, ResourceBundle errorBundle) throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException,
			SQLException {
		//Saco los servicios ejecutores seleccionados en la configuración
		List vReportServEjec = CenmanEmConfigReportStat.search(conn,
				"TIPO_ELEM='" + _TIPO_SERV_EJEC + "'", "COD_ELEM");
		List vServEjec = new Vector();
		CenmanEmConfigReportStat pConfig = null; 
		Hashtable htServConfig = new Hashtable();
		for(int i = 0; i < vReportServEjec.size(); i++) {
			pConfig = (CenmanEmConfigReportStat)vReportServEjec.get(i);
			htServConfig.put(pConfig.getCodElem(),pConfig.getCodElem());
			vServEjec.add(pConfig.getCodElem());
		}
		htParams.put("V_SERV_EJEC",vServEjec);
		
		//Saco todos los servicios ejecutores existentes
		Object[][]objQueryValue = new Object[1][1];
		// COD_FUNCIONAL from the request is the single parameter of the maintenance-group query.
		objQueryValue[0][0]=(String) htParams.get("COD_FUNCIONAL");
		List vecQs = CenManVerifications.callQuerySystem(
				objQueryValue,"CENMAN_BDI_GET_MAINT_GROUP",
				strLoginName,strLanguage,strCountry,1,1,errorBundle,
				conn);
	
		Object[] obj_row = null;
		List lConsulta = null;
		String strCodigo = null;
		String strDesc = null;
		
		long lContador = 0;
		

		if ((vecQs != null) && (vecQs.size() > 0)) {
			lConsulta = (Vector)vecQs.get(0);
			Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:"+lConsulta.size());
			for(int i=0; i<lConsulta.size(); i++) {
				// Each result row carries the code at index 0 and the description at index 1.
				obj_row=(Object[])((Object[])lConsulta.get(i));
				
				
				strCodigo = (String) obj_row[0];
				strDesc = (String) obj_row[1];
				Log.getInstance().info("Buscando código:"+strCodigo);
				//Me quedo con los servicios ejecutores que están en la configuración
				if ( htServConfig.containsKey(strCodigo)) {  
					lContador++;
					Log.getInstance().info("Añadiendo código:"+strCodigo+ " pos:"+lContador);
					htParams.put("V_SERV_EJEC_COD" + lContador,
							strCodigo);
					htParams.put("V_SERV_EJEC_DES" + lContador,
							strDesc);
				}
					
			}

		}
		// Stored as a Long; CenManEmCreateReportHeader casts it back to Long.
		htParams.put("V_SERV_EJEC_COUNT", new Long(lContador));

	}
	
	/**
	 * V_NODOS lists every configured node code in COD_ELEM order. NODOS maps a code to the
	 * functional name of the first matching element, so a node without an element is listed but
	 * has no name.
	 */
	private static void getNodes(Connection conn,Hashtable htParams) throws SQLException{
		CenmanEmConfigReportStat pConfig = null;
		CenbdeElementos pElem = null; 
		Hashtable htNodos = new Hashtable();
		List vNodos = new Vector();
		List vElems = null;
		List vListConfig = CenmanEmConfigReportStat.search( conn,"TIPO_ELEM='"+_TIPO_NODO+"'","COD_ELEM ASC");
		if (vListConfig != null ){
			for (int i=0; i<vListConfig.size();i++){
				pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
				vNodos.add(pConfig.getCodElem());
				vElems = CenbdeElementos.search(conn,"COD_FUNCIONAL='"+pConfig.getCodElem()+"'","");
				if (vElems != null && vElems.size()>0){
					pElem = (CenbdeElementos)vElems.get(0);
					htNodos.put(pConfig.getCodElem(),pElem.getNomFuncional() );
				}
			}
		}
		htParams.put("NODOS", htNodos);
		htParams.put("V_NODOS", vNodos);
	}



	/**
	 * Passes all configured reason codes as one array parameter to the query. The i-th result
	 * row's first column is then paired with the i-th configured code, so the mapping relies on
	 * the query returning rows in that same order.
	 */
	private static void getMotivos(Connection conn,Hashtable htParams,
			String strLanguage, String strCountry,String strLoginName,ResourceBundle errorBundle) throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException,
	SQLException{
		CenmanEmConfigReportStat pConfig = null; 
		Hashtable htMotivos = new Hashtable();
		List vMotivos = new Vector();
		List vElems = null;
		List vListConfig = CenmanEmConfigReportStat.search( conn,"TIPO_ELEM='"+_TIPO_MOTIVO+"'","COD_ELEM ASC");
		if (vListConfig != null ){
			Object[][]obQueryValue = new Object[1][1];
			String[] obQuery = new String[vListConfig.size()];
			for (int i=0; i<vListConfig.size();i++){
				pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
				vMotivos.add(pConfig.getCodElem());
				obQuery[i]  = (String)vMotivos.get(i);
			}
			obQueryValue[0][0] = obQuery;
			vElems = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_EM_GET_MOTIVO_OT", strLoginName, strLanguage, strCountry, 1, 1, errorBundle, conn);
			List request = (Vector) vElems.get(0);
			if (vElems != null && vElems.size()>0){
				for (int i = 0;i<request.size();i++){
					Object[] temp = (Object[])request.get(i);
					htMotivos.put((String)vMotivos.get(i) , (String)temp[0]);
				}
			}
		}
		htParams.put("MOTIVO", htMotivos);
		htParams.put("V_MOTIVO",vMotivos);
	}
	
	/**
	 * Both PRIORIDAD and V_PRIORIDAD carry the configured priority codes; the table maps each code
	 * to itself, for membership checks.
	 */
	private static void getPriority(Connection conn,Hashtable htParams) throws SQLException{
		CenmanEmConfigReportStat pConfig = null; 
		Hashtable htPrioridad = new Hashtable();
		List vPrioridad = new Vector();
		List vListConfig = CenmanEmConfigReportStat.search( conn,"TIPO_ELEM='"+_TIPO_PRIORIDAD+"'","COD_ELEM ASC");
		if (vListConfig != null ){
			Log.getInstance().info("ELEMENTS = "+ vListConfig.size());
			for (int i=0; i<vListConfig.size();i++){
				pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
				htPrioridad.put(pConfig.getCodElem(),pConfig.getCodElem() );
				vPrioridad.add(pConfig.getCodElem());
			}
		}
		htParams.put("PRIORIDAD", htPrioridad);
		htParams.put("V_PRIORIDAD",vPrioridad);
	}


	// Obtiene los tipos de trabajo de las configuraciones
	private static void getWorkTypes(Connection conn,Hashtable htParams) throws SQLException{
		CenmanEmTipoTbjo pTipoTbjo = null;
		CenmanEmConfigReportStat pConfig = null; 
		Hashtable htTipoTbjo = new Hashtable();
		List vTipoTbjo = new Vector();
		List vIdTipoTbjo = new Vector();
		List vListConfig = CenmanEmConfigReportStat.search( conn,"TIPO_ELEM='"+_TIPO_TRABAJO+"'","ID_CONFIG ASC");
		if (vListConfig != null ){
			Log.getInstance().info("ELEMENTS = "+ vListConfig.size());
			for (int i=0; i<vListConfig.size();i++){
				pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
				pTipoTbjo = CenmanEmTipoTbjo.read(conn, new Long(pConfig.getCodElem()));
				Log.getInstance().info("Codigo:"+pTipoTbjo.getCodTipoTbjo()+" Desc:"+pTipoTbjo.getDesTipoTbjo());
				htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(),pTipoTbjo.getDesTipoTbjo());
				vTipoTbjo.add(pTipoTbjo.getCodTipoTbjo());
				vIdTipoTbjo.add(new Long(pTipoTbjo.getIdTipoTbjo())); 
			}
		}
		htParams.put("TIPO_TRABAJO",htTipoTbjo);
		htParams.put("V_TIPO_TRABAJO",vTipoTbjo);
		htParams.put("V_ID_TIPO_TRABAJO",vIdTipoTbjo);
	}
	
	/**
	 * Duplica las comillas simples de un valor usado dentro de un literal SQL
	 */
	private static String escapeSqlLiteral(String strValue) {
		if (strValue == null) {
			return strValue;
		}
		return strValue.replaceAll("'", "''");
	}

	/**
	 * Devuelve como mucho las últimas iMax filas de una lista ya ordenada
	 */
	private static List lastRows(List vRows, int iMax) {
		// Copies the tail into a new Vector, e.g. 25 rows with iMax 19 return rows 6 to 24, while
		// 10 rows are returned whole.
		return new Vector(vRows.subList(Math.max(0, vRows.size() - iMax), vRows.size()));
	}

	/**
	 * Formateo el indicador a 2 decimales
	 */
	public static String formatIndicator(BigDecimal bdValue) {
		String strFormat = "";
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);
		strFormat = df.format(bdValue.doubleValue());
		return strFormat;
	}
	
	/**
	 * Guardo la información calculada
	 * 
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void saveCalculatedData(Connection conn, String strClave,
			String strYear, String strMonth, String strUserName,
			String strClassName, String strValor) throws SQLException,
			GcgcCorruptedRegisterException {
		// A one-digit month is padded, e.g. "7" gives a key ending "_07", matching the keys the
		// chart queries compare against; a non-numeric month throws NumberFormatException.
		if ((Integer.parseInt(strMonth) < 10) && (strMonth.length() == 1))
			strMonth = "0" + strMonth;

		CenmanEmConfigReportStat pConfig = null;
		String strClaveGuardar = strClave + strYear + "_" + strMonth;
		List vConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='"
				+ escapeSqlLiteral(strClaveGuardar) + "'", null);

		if (vConfig.size() > 0) {
			pConfig = (CenmanEmConfigReportStat) vConfig.get(0);
			pConfig.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pConfig.setUpdateProgram(strClassName);
			pConfig.setUpdateUser(strUserName);
			// The value lives in COD_ELEM as text, which the chart builders receive in the rows
			// found by TIPO_ELEM.
			pConfig.setCodElem(strValor);

			pConfig.update(conn);
		} else {
			pConfig = new CenmanEmConfigReportStat();
			pConfig.newId(conn);
			pConfig.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pConfig.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pConfig.setUpdateProgram(strClassName);
			pConfig.setUpdateUser(strUserName);
			pConfig.setTipoElem(strClaveGuardar);
			pConfig.setCodElem(strValor);

			pConfig.insert(conn);
		}
	}
}
