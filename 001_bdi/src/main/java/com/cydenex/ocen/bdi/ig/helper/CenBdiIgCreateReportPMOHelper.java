/*
 * Builds a PDF report with OpenPDF/iText from a map holding a list of plant records and three
 * period dates. createReport reads the map, resolves two locales from two properties files, loads
 * the label bundle and calls createReportPMO, which opens the document and adds a header table
 * followed by a body. The body emits, for each plant, a three-column table (data grid, spacer,
 * comment column) and, when present, an intervention table. Every cell builder shares the mutable
 * hStyle map: it is cleared and refilled before each createTextCell call, and keys left in it
 * carry over into later cells until the next clear. The instance fields (bundle, locales, dates)
 * are filled by createReport, so createReportPMO depends on createReport having run first on the
 * same instance.
 */
package com.cydenex.ocen.bdi.ig.helper;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiCommonPdfReport;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportFieldsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.awt.Color;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Helper para la creacion del reporte PMO en pdf.
 *
 */
public class CenBdiIgCreateReportPMOHelper {

	/**
	 * Label bundle loaded by createReport for the resolved locale; every label read by the table
	 * builders comes from it.
	 */
	private ResourceBundle oBundle = null;
	/**
	 * Start and end of the period, shown as the range text built by generateStringPeriod.
	 */
	private Date dateInitPeriod = null; 
	private Date dateEndPeriod = null;
	/**
	 * Reference date whose month and year are printed in the header's month cell.
	 */
	private Date dateFilter = null;
	/**
	 * Locale used to load the bundle and to format numeric values in the data grid.
	 */
	private Locale locale = null;
	/**
	 * Locale used only for the month-and-year text of dateFilter.
	 */
	private Locale localeSdf = null;

	/**
	 * Objeto de apoyo para los estilos. 
	 */
	private final Map<String, Object> hStyle = new HashMap<String, Object>();
	/**
	 * Patron que se desea aplicar a las fechas
	 */
	private static final String sPatron = "dd/MM/yyyy";
	
	/**
	 * Método: createReport <br>
	 * Descripción: generar reporte PMO<br>
	 */
	@SuppressWarnings("unchecked")
	public void createReport(final Map<Object,Object> hDatas, Document document,
			ICenBdiReportFieldsRequest requestData)
			throws IOException, SQLException, DocumentException, ParseException, InvalidRequest, CenBusinessRuleException {
		
		Log.getInstance().trace("INICIO GENERACION INFORME PDF - PMO");
		Log.getInstance().trace("===================================");
		
		// The "data" entry must hold a non-null list of plant records, because createBody calls
		// size() on it without a null check.
		List<CenBdiIgUsinaReportPMOData> listData = (List<CenBdiIgUsinaReportPMOData>)hDatas.get("data");
		
		// A date that is missing from the map leaves its field null; the casts require Date values
		// under these keys.
		this.dateInitPeriod = (Date)hDatas.get("dateInitPeriod");
		this.dateEndPeriod = (Date)hDatas.get("dateEndPeriod");
		this.dateFilter = (Date)hDatas.get("dateFilter");
		Log.getInstance().trace("Recuperar fechas de periodo");
		Log.getInstance().trace("dateInitPeriod: " + this.dateInitPeriod);
		Log.getInstance().trace("dateEndPeriod: " + this.dateEndPeriod);
		
		String strLanguageBDI = null;
		String strCountryBDI = null;

		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propComun = propertiesLoader.getProperties(_SZFILEPROPERTIESCOMUN_BDI);
		try {
			strLanguageBDI = propComun.getProperty(_CTE_LANGUAGE_CODE);
			strCountryBDI = propComun.getProperty(_CTE_COUNTRY_CODE);
			// A missing or empty language falls back to "en". A missing country code makes the
			// two-argument Locale constructor throw, which lands in the catch and leaves localeSdf
			// null.
			if (strLanguageBDI == null || strLanguageBDI.equals(_STRING)) {
				strLanguageBDI = "en";
			}
			this.localeSdf = new Locale(strLanguageBDI, strCountryBDI);

			// The same local variable is reused, so from here on strLanguageBDI holds the second
			// file's language, which may be null.
			propComun = propertiesLoader.getProperties(_SZFILEPROPERTIESCOMUN);
			strLanguageBDI = propComun.getProperty(_CTE_LANGUAGE_CODE);
			this.locale = new Locale(strLanguageBDI);

		} catch (Exception e) {
			// Any failure inside the block, including a null language from the second file, falls
			// back to Spanish. Example: if the first file yields "pt" and "BR" and the second file
			// has no languageCode, localeSdf is pt_BR and locale is es.
			this.locale = new Locale("es");
		}

		// ResourceBundle.getBundle throws MissingResourceException when no bundle matches this
		// base name, and that exception is not caught here.
		this.oBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);

		// The logo URL comes from the request's global data and is passed through to
		// createLogoCell.
		this.createReportPMO(listData, document, requestData.getGlobal().getUrlDownloadLogo());
		Log.getInstance().trace("FIN GENERACION INFORME PDF - PMO");
		Log.getInstance().trace("================================");
	}

	/**
	 * Creación de Reporte.
	 * 
	 * @param listData:  data de las usinas.
	 * @param document:  PDF del reporte.
	 * @throws IOException
	 * @throws SQLException
	 */
	public void createReportPMO(List<CenBdiIgUsinaReportPMOData>listData,
								 Document document, String urlDownloadLogo)
			throws IOException, SQLException, DocumentException,CenBusinessRuleException , ParseException, InvalidRequest {

		// The document must be open before any add() call, and the header is added before the body
		// so that it appears first.
		document.open();
		
		Log.getInstance().trace("Crear Cabecera");
		// The header is one three-column table: logo, nested title table and an empty filler cell.
		document.add(this.createTitleLogoReport(urlDownloadLogo));
		Log.getInstance().trace("Cabecera, generada correctamente");
		
		Log.getInstance().trace("Crear Cuerpo");
		// The body appends one block per plant directly to the document.
		this.createBody(listData, document);
	}

	/**
	 * Agregar Celda Logo en Docuemnto PDF.
	 * 
	 * @param table : Tabla destino.
	 * @throws DocumentException
	 * @throws IOException
	 */
	private void addCellLogo(PdfPTable table, String urlDownloadLogo) throws DocumentException, IOException {

		// The id of the logo document comes from shared configuration, and createLogoCell uses it
		// together with the download URL to build the cell.
		Long idDocumLogo = CenBdiShared.getBdiLogoReportPMO();

		// The logo cell fills the first column of the header table.
		PdfPCell cellLogo = CenBdiCommonPdfReport.createLogoCell(true, idDocumLogo, urlDownloadLogo);
		table.addCell(cellLogo);

		// reset Style
		this.hStyle.clear();
		// This leaves hStyle holding only a zero border, but addTableTitle clears the map before
		// using it.
		this.hStyle.put("BORDER", _SIZE_NOT_BORDER);  // Ninguna borde.

	}

	/**
	 * Crear Tabla Titulo del Documento PDF.
	 * 
	 * @return PdfPTable - Retorna tabla Titulo Reporte.
	 * @throws DocumentException
	 */

	private PdfPTable addTableTitle() throws DocumentException {

		// Crear Tabla y asignarle un tamaño a cada celda.
		PdfPTable tableAux = CenBdiCommonPdfReport.createTable(2, 1, 50, 5);
		// Two equal columns across the full width of the header's middle cell.
		int[] tamCeldas = { 50, 50 };
		tableAux.setWidthPercentage(100f);
		tableAux.setWidths(tamCeldas);

		// reset Of Style
		this.hStyle.clear();
		
		hStyle.put("ALING_H", 1);
		hStyle.put("ALING_V", 5);
		hStyle.put("SPACING_AFTER", 50f);
		hStyle.put("SPACING_BEFORE", 50f);
		// Title wrapped in newlines, bold, with a thick border, spanning both columns.
		hStyle.put("TEXT", _NEW_LINE + this.oBundle.getString("PMO_Title") + _NEW_LINE);
		hStyle.put("SIZE_FONT", intSizeTitle);
		hStyle.put("BOLD", Boolean.TRUE);
		hStyle.put("BORDER", _SIZE_BORDER_THICK);
		hStyle.put("COLSPAN", 2);
		hStyle.put("HEIGHT",  25f);
		
		tableAux.addCell(CenBdiCommonPdfReport.createTextCell(hStyle));  // Titulo

		// separador
		hStyle.clear();
		// Empty borderless row spanning both columns; it separates the title from the month and
		// period rows.
		hStyle.put("COLSPAN", 2);
		hStyle.put("HEIGHT",  10f);
		hStyle.put("BORDER", _SIZE_NOT_BORDER);
		tableAux.addCell(CenBdiCommonPdfReport.createTextCell(hStyle));  //new line
		
		// subtitle Period
		hStyle.clear();
		hStyle.put("ALING_H", 1);
		hStyle.put("ALING_V", 5);
		hStyle.put("BORDER", _SIZE_NOT_BORDER);
		
		// fila de titulos
		this.hStyle.clear();
	
		// The next four cells share this style, because hStyle is not cleared between them. Each
		// cell keeps bold, the thick border, the font size and the alignment, and changes only
		// TEXT, HEIGHT and spacing. The result is two rows: month label | month-year, then period
		// label | range.
		hStyle.put("ALING_H", 1);
		hStyle.put("ALING_V", 5);
		hStyle.put("SIZE_FONT", intSizeTitle);
		hStyle.put("BOLD", Boolean.TRUE);
		hStyle.put("BORDER", _SIZE_BORDER_THICK);
		hStyle.put("HEIGHT",  15f);

		hStyle.put("TEXT", this.oBundle.getString(PMO_Month));
		tableAux.addCell(CenBdiCommonPdfReport.createTextCell(hStyle));
		
		// Mes de Filtro
		hStyle.put("TEXT", CenBdiDateFunctionsHelper.getMonthAndYear(this.dateFilter, this.localeSdf));
		hStyle.put("HEIGHT",  15f);
		hStyle.put("ALING_V", 5);
		tableAux.addCell(CenBdiCommonPdfReport.createTextCell(hStyle));
		
		// fila de titulos
		hStyle.put("TEXT", this.oBundle.getString(PMO_Period));
		hStyle.put("HEIGHT",  10f);
		tableAux.addCell(CenBdiCommonPdfReport.createTextCell(hStyle));
		
		// Periodo
		hStyle.put("HEIGHT",  10f);
		hStyle.put("ALING_V", 5);
		hStyle.put("TEXT", generateStringPeriod());
		// Spacing is set only here, so it applies to the range cell alone among the four.
		hStyle.put("SPACING_AFTER", 3f);
		hStyle.put("SPACING_BEFORE", 3f);
		hStyle.put("BORDER", _SIZE_BORDER_THICK);
		tableAux.addCell(CenBdiCommonPdfReport.createTextCell(hStyle));
		
		return tableAux;
	}

	/**
	 * Metodo Para crear fila de Título Logo.
	 * 
	 * @param urlDownloadLogo
	 * 
	 * @throws DocumentException
	 * 
	 */
	protected PdfPTable createTitleLogoReport(String urlDownloadLogo) throws DocumentException, IOException {
		
		// Crear Tabla
		PdfPTable tableLogo = CenBdiCommonPdfReport.createTable(3, 0, 2, 0);
		// Relative widths 50/100/50 give the title table half the page width and each side column
		// a quarter.
		int[] tamLog = { 50, 100, 50 };
		
		tableLogo.setWidthPercentage(100f);
		tableLogo.setWidths(tamLog);

		// Celda Logo
		this.addCellLogo(tableLogo, urlDownloadLogo);
		Log.getInstance().trace(" -- Logo Creado");

		// Celda Titulo
		PdfPCell aux1 = new PdfPCell(this.addTableTitle());
		// Removes the border of the wrapping cell so that only the title table's own borders show.
		aux1.setBorder(0);
		tableLogo.addCell(aux1);
		Log.getInstance().trace(" -- Tabla de Titulo Creada");

		// Celda vacia
		this.hStyle.clear();
		// Borderless filler for the third column; it completes the header row.
		hStyle.put("BORDER", _SIZE_NOT_BORDER);
		tableLogo.addCell(CenBdiCommonPdfReport.createTextCell(hStyle));

		return tableLogo;
	}

	/**
	 * Generación de periodo.
	 * 
	 * @return String - Retorna cadena con su formato fecha.
	 */
	private String generateStringPeriod() {

		// The range reads as the start date in dd/MM/yyyy, a space, the PMO_a label, a space, then
		// the end date in the same pattern.
		StringBuffer sRangePeriod = new StringBuffer();
		sRangePeriod.append(CenBdiDateFunctionsHelper.convertDateToString(this.dateInitPeriod, CenBdiIgCreateReportPMOHelper.sPatron));
		sRangePeriod.append(' ');
		sRangePeriod.append(this.oBundle.getString(PMO_a));
		sRangePeriod.append(' ');
		sRangePeriod.append(CenBdiDateFunctionsHelper.convertDateToString(this.dateEndPeriod, CenBdiIgCreateReportPMOHelper.sPatron));
		Log.getInstance().trace("[generateStringPeriod] Periodo Generado: " + sRangePeriod.toString());

		return sRangePeriod.toString();
	}

	/**
	 * Metodo para crear el cuerpo del reporte.
	 * 
	 * @throws DocumentException
	 *  
	 */
	private void createBody(List<CenBdiIgUsinaReportPMOData> listData,
			Document document)
			throws DocumentException {

		CenBdiIgUsinaReportPMOData objUsina = null;
		// Holds every submarket name already printed. The heading is emitted only for the first
		// plant of each submarket in list order: for submarkets A, A, B, A it appears on plants 1
		// and 3 only, because contains() scans the whole list, not just the previous plant.
		List<String> lisSubmercados = new ArrayList<String>();
		boolean lbAddSubMercado = false;
		
		// Spacer paragraph with leading 20 before the first plant block.
		document.add(new Paragraph(20f, "   "));
		// generación de las tablas por cada una de las usinas, parcelas, semanas.
		for (int contUsina = 0; contUsina < listData.size(); contUsina++) {
			PdfPCell cellAux;
			PdfPTable tableUte;

			objUsina = listData.get(contUsina);
			Log.getInstance().trace(" -- UTE: " + objUsina.getNameElement());

			//Tabla principal
			tableUte = CenBdiCommonPdfReport.createTable(3, 0, 1, 0);
			// Relative widths 73/2/25: data grid, a thin spacer column, and the comment column.
			int[] tamCeldasUte = { 73, 2, 25 };
			tableUte.setWidthPercentage(100f);
			tableUte.setWidths(tamCeldasUte);

			// The same flag drives createTableData and createTableComment, so both tables get the
			// same number of leading rows.
			if(!lisSubmercados.contains(objUsina.getNameSubmarket()))
			{
				lisSubmercados.add(objUsina.getNameSubmarket());
				lbAddSubMercado = true;
			}
			else
			{
				lbAddSubMercado = false;
			}
			// The data grid is nested in a borderless cell, so only its own cell borders are
			// drawn.
			cellAux = new PdfPCell(this.createTableData(objUsina, lbAddSubMercado));
			cellAux.setBorder(0);
			tableUte.addCell(cellAux);// genera y adiciona la tabla data
			Log.getInstance().trace(" ---- Tabla de Datos Creada");

			//  separador 1 columna
			this.hStyle.clear();
			this.hStyle.put("SPACING_AFTER", 1f);
			this.hStyle.put("SPACING_BEFORE", 1f);
			this.hStyle.put("BORDER", _SIZE_NOT_BORDER);
			tableUte.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

			// Comment column: 3 blank rows, or 5 when a submarket heading was added, then a label
			// row, which matches the 4 or 6 heading rows of the data grid. The comment cell below
			// it spans as many rows as the grid has week and month rows.
			PdfPCell celdaComentarioFija = new PdfPCell(this.createTableComment(objUsina, lbAddSubMercado));
			celdaComentarioFija.setBorder(0);
			tableUte.addCell(celdaComentarioFija);
			Log.getInstance().trace(" ---- Tabla de Comentarios Creada");

			document.add(tableUte);

			// adicion de las intervenciones.
			if (objUsina.getListDataInterv() != null && !objUsina.getListDataInterv().isEmpty()) {
				// The intervention table is added only when the plant has a non-null, non-empty
				// intervention list, with a spacer paragraph before it.
				document.add(new Paragraph(20f, "   "));
				document.add(this.createTableInter(objUsina));
				Log.getInstance().trace(" ---- Tabla de Intervenciones Creada");
			}
			
			// Spacer after every plant block, whether or not it had interventions.
			document.add(new Paragraph(20f, "   "));
		}
	}
	
	/**
	 * Metodo para la creación de la tabla de intervenciones.
	 * 
	 * @throws DocumentException
	 *  
	 */
	private PdfPTable createTableInter(CenBdiIgUsinaReportPMOData objUsina)
			throws DocumentException {
		
		// Creación de Tabla
		PdfPTable tableInter = CenBdiCommonPdfReport.createTable(5, 0, 1, 0);
		// Five columns (unit, restriction, start, end, description); the description takes about
		// two thirds of the width.
		int[] tamCellIntert = { 5, 7, 12, 12, 65 };
		tableInter.setWidthPercentage(100f);
		tableInter.setWidths(tamCellIntert);
		BigDecimal valueRestr;
		
		CenBdiIgIntervReportPMOData objInter = null;
		String dateInit;
		String dateEnd;
		// Interventions carry start and end as text in "yyyy-MM-dd HH:mm:ss"; they are re-rendered
		// as "dd/MM/yyyy HH:mm", which drops the seconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat dateFormatDestination = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		
		// reset Of Style
		this.hStyle.clear();
		// First row: a bold borderless heading spanning all five columns.
		this.hStyle.put("SIZE_FONT", intSizeData);
		this.hStyle.put("BOLD",Boolean.TRUE);
		this.hStyle.put("COLSPAN", 5);
		this.hStyle.put("SPACING_AFTER", 1f);
		this.hStyle.put("SPACING_BEFORE", 1f);
		this.hStyle.put("BORDER", _SIZE_NOT_BORDER);
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Maintenance));
		tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		// Header row: the colspan drops back to 1 and the bold, font size and zero border carry
		// over from the heading cell.
		this.hStyle.put("COLSPAN", 1);
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Unit_2));
		this.hStyle.put("BACKGROUNDCOLOR", colorTitleInter);
		tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Restric));
		tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Date_I));
		tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Date_E));
		tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Description));
		tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		// Data rows switch to a white background and regular weight. The other keys still carry
		// over from the header.
		this.hStyle.put("BACKGROUNDCOLOR", Color.WHITE);
		this.hStyle.put("BOLD",Boolean.FALSE);
		// One row of five cells per intervention. ALING_H is 1 for the unit cell, the two date
		// cells inherit 1 from the restriction cell, and the description cell sets 0; the next row
		// sets 1 again.
		for (int contInter = 0; contInter < objUsina.getListDataInterv().size(); contInter++) {
			
			// Datos Header.
			objInter = (CenBdiIgIntervReportPMOData) objUsina.getListDataInterv().get(contInter);
			// The list elements are cast to CenBdiIgIntervReportPMOData, so the list must hold
			// only that type.
			this.hStyle.put("TEXT", objInter.getGeneratingUnit());
			this.hStyle.put("ALING_H", 1);
			tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
			
			valueRestr = objInter.getValueRestr();
			
			// Rounded half-up to one decimal before printing: 12.35 becomes "12.4" and 7 becomes
			// "7.0". getValueRestr must not return null here.
			this.hStyle.put("TEXT", valueRestr.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
			this.hStyle.put("ALING_H", 1);
			tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
			
			dateInit = objInter.getDateInit();
			dateEnd = objInter.getDateEnd();
			// Both dates are converted inside a single try block.
			try {
				Date date = dateFormat.parse(dateInit);
				dateInit = dateFormatDestination.format(date);
				date = dateFormat.parse(dateEnd);
				dateEnd = dateFormatDestination.format(date);
			}catch (ParseException e) {
				e.printStackTrace();
				dateInit = objInter.getDateInit();
				dateEnd = objInter.getDateEnd();
			}
			
			this.hStyle.put("TEXT", dateInit);
			tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
			
			this.hStyle.put("TEXT", dateEnd);
			tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
			
			this.hStyle.put("TEXT", objInter.getDescription());
			this.hStyle.put("ALING_H", 0);
			tableInter.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		}
		return tableInter;
	}
	
	/**
	 * Metodo para la creación de tabla Comentario
	 * 
	 * @throws DocumentException
	 *  
	 */
	private PdfPTable createTableComment(CenBdiIgUsinaReportPMOData objUsina, boolean lbAddSubMercado)
			throws DocumentException {

		PdfPTable tableComment;
		// With a single column, the relative width covers the whole comment table.
		int[] tamCellComment = { 25 };
		// Number of blank leading rows. 3 matches the plant-name and header rows of the data grid;
		// 5 also covers the two submarket rows.
		int nCont = 3;
		
		// Creación de Tabla
		tableComment = CenBdiCommonPdfReport.createTable(1, 0, 0, 0);
		tableComment.setWidthPercentage(100f);
		tableComment.setWidths(tamCellComment);

		// generar bordes
		this.hStyle.clear();
		
		// The extra two blank rows offset the two rows added by addDataSubmercado.
		if(lbAddSubMercado)
		{
			nCont = 5;
		}
		// Each pass adds one full row, because the table has one column.
		for(int i = 0; i < nCont; i++)
		{
			this.hStyle.put("BORDER", _SIZE_NOT_BORDER);
			tableComment.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		}
		
		// label Comment
		this.hStyle.clear();
		// Label cell with a fine border and a gray background, aligned with the column-heading row
		// of the data grid.
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Comment));
		this.hStyle.put("BORDER", _SIZE_BORDER_FINE);
		this.hStyle.put("SIZE_FONT", intSizeData);
		this.hStyle.put("BACKGROUNDCOLOR", colorGray);
		tableComment.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// comentario
		this.hStyle.clear();
		this.hStyle.put("TEXT", objUsina.getComment());
		this.hStyle.put("BORDER", _SIZE_BORDER_FINE);
		this.hStyle.put("SIZE_FONT", intSizeData);
		this.hStyle.put("ALING_H", 0);
		// The span equals the data grid's week and month row count (see ofGetRowsPan), so the
		// comment runs beside every parcel row.
		this.hStyle.put("ROWSPAN", ofGetRowsPan(objUsina, lbAddSubMercado));
		tableComment.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		return tableComment;
	}

	/**
	 * Metodo para crear la tabla de datos de acuerdo a la usina escogida.
	 * @throws DocumentException
	 */
	private PdfPTable createTableData(CenBdiIgUsinaReportPMOData objUsina, boolean lbAddSubMercado)
			throws DocumentException {
		PdfPTable tableData;
		CenBdiIgParcelaReportPMOData dataParcela;
		// Nine columns: parcel, week, CVU, availability heavy/medium/slight, inflexibility
		// heavy/medium/slight.
		int[] tamCeldasData = { 10, 5, 8, 5, 5, 5, 5, 5, 5 };
		
		// Crear Tabla
		tableData = CenBdiCommonPdfReport.createTable(9, 0, 1, 0);
		// Relative widths summing to 53, scaled to the full cell width.
		tableData.setWidthPercentage(100f);
		tableData.setWidths(tamCeldasData);
		
		// generar Nombre del submercado
		if(lbAddSubMercado) {
			// Adds two rows: a label/name row and a blank full-width row.
			this.addDataSubmercado(tableData, objUsina);
			Log.getInstance().trace(" ------ Submercado");
		}
		
		// generar Nombre del Usina
		this.addDataUTe(tableData, objUsina);
		// Always adds the same two-row layout, with the plant name.
		Log.getInstance().trace(" ------ Nombre UTE");
		
		// generar Cabecera
		this.addHeaderTable(tableData);
		// Adds two rows: group headings, then the nine column headings.
		Log.getInstance().trace(" ------ Cabecera");
		
		// generar filas por cada parcela se pregunta si pertene al total.
		for(int conParcelas = 0; conParcelas < objUsina.getListSubNodes().size(); conParcelas++) {
			
			// Elements of getListSubNodes must be CenBdiIgParcelaReportPMOData.
			dataParcela = (CenBdiIgParcelaReportPMOData) objUsina.getListSubNodes().get(conParcelas);
			
			this.hStyle.clear();
			// The two leading newlines push the parcel name down inside its spanned cell.
			this.hStyle.put("TEXT", "\n\n" + dataParcela.getNameSubnode());
			this.hStyle.put("BORDER", _SIZE_BORDER_THICK);
			this.hStyle.put("SIZE_FONT", intSizeData);
			this.hStyle.put("BACKGROUNDCOLOR", colorGray);
			// The parcel cell spans every entry of the week list: with 5 entries it covers 4 week
			// rows plus 1 month row. Each week list must be non-empty, since get(size - 1) below
			// reads its last element.
			this.hStyle.put("ROWSPAN", dataParcela.getListDataWeek().size());
			tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

			//añadir información de las semanas
			for(int conWeek = 0; conWeek < dataParcela.getListDataWeek().size() - 1; conWeek++) {
				// The loop stops before the last entry, which is reserved for the month row.
				CenBdiIgWeekReportPMOData dataWeek = (CenBdiIgWeekReportPMOData) dataParcela.getListDataWeek().get(conWeek);
				this.addRowWeek(tableData, dataWeek, dataParcela.isTotal());
				Log.getInstance().trace(" ------ Semana - " + (conWeek + 1));
			}

			// additional information about the Month.
			CenBdiIgWeekReportPMOData dataNextMonth = (CenBdiIgWeekReportPMOData) dataParcela.getListDataWeek()
					.get(dataParcela.getListDataWeek().size() - 1);
			// The last entry of the week list is always rendered as the month row.
			this.addRowMonth(tableData, dataNextMonth, dataParcela.isTotal());
			Log.getInstance().trace(" ------ Mes");
			
		}

		return tableData;
	}

	/**
	 * método para agregar la información de la usina.
	 * @param tableData
	 * @param objUsina
	 * @throws DocumentException
	 */
	private void addDataUTe(PdfPTable tableData, CenBdiIgUsinaReportPMOData objUsina) throws DocumentException {
		
		// titulo para la usina
		this.hStyle.clear();
		// Label cell with a 0.7 top border and fine borders on the other sides.
		this.hStyle.put("SIZE_FONT", intSizeUsina);
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Usina));
		this.hStyle.put("BORDER_TOP", 0.7f);
		this.hStyle.put("BORDER_BOTTON", _SIZE_BORDER_FINE);
		this.hStyle.put("BORDER_LEFT", _SIZE_BORDER_FINE);
		this.hStyle.put("BORDER_RIGHT", _SIZE_BORDER_FINE);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// se agrega el nombre de la usina del lado derecho.
		this.hStyle.put("TEXT", objUsina.getNameElement());
		// The plant name spans 4 columns and keeps the other borders but drops its left border, so
		// it joins the label cell.
		this.hStyle.put("COLSPAN", 4);
		this.hStyle.put("BORDER_LEFT", _SIZE_NOT_BORDER);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// dos lineas en blanco.
		this.hStyle.clear();

		// 1 + 4 + 4 columns complete the first row of the nine-column grid.
		this.hStyle.put("COLSPAN", 4);
		this.hStyle.put("BORDER",  _SIZE_NOT_BORDER);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		this.hStyle.clear();
		// Blank full-width row below the name.
		this.hStyle.put("COLSPAN", 9);
		this.hStyle.put("BORDER", _SIZE_NOT_BORDER);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
	}

	/**
	 * Método para agrega el encabezado de la tabla.
	 * 
	 * @param tableData
	 * @throws DocumentException
	 */
	private void addHeaderTable(PdfPTable tableData) throws DocumentException {
		
		// generar encabezados.
		this.hStyle.clear();
		// Borderless blank over the parcel column.
		this.hStyle.put("BORDER", _SIZE_NOT_BORDER);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// Two empty dark-red cells over the week and CVU columns, then the availability and
		// inflexibility headings spanning 3 columns each: 1+1+1+3+3 = 9.
		this.hStyle.put("BACKGROUNDCOLOR", colorTitleData);
		this.hStyle.put("BORDER", _SIZE_BORDER_THICK);
		this.hStyle.put("COLOR_FONT",Color.WHITE);
		this.hStyle.put("BOLD", Boolean.TRUE);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// The white bold font and the thick border carry over from the cells above.
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Dispon));
		this.hStyle.put("COLSPAN", 3);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Inflex));
		this.hStyle.put("COLSPAN", 3);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// Generar cabecera
		this.hStyle.clear();
		// Second header row: nine light-gray cells with fine borders. The heavy/medium/slight
		// labels repeat under each group.
		this.hStyle.put("BORDER", _SIZE_BORDER_FINE);
		this.hStyle.put("BACKGROUNDCOLOR", colorLightGray);
		this.hStyle.put("SIZE_FONT", intSizeData);
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Parcelas));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// The Week label comes from the key "Week", which has no PMO_ prefix.
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Week));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_CVU));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Heavy));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Medium));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Slight));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// Second triple for the inflexibility group.
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Heavy));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Medium));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Slight));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));				
		
	}
	
	/**
	 * Agrega la fila de una semana.
	 * @param tableData
	 * @param dataWeek
	 * @param isTotal
	 * @throws DocumentException
	 */
	private void addRowWeek(PdfPTable tableData, CenBdiIgWeekReportPMOData dataWeek, boolean isTotal) throws DocumentException {
		
		// Builds eight cells; the parcel column of this row is already covered by the parcel
		// cell's rowspan.
		this.hStyle.clear();
		this.hStyle.put("SIZE_FONT", intSizeData);
		// The week number is always printed, on gray, whether or not the week is calculated.
		this.hStyle.put("TEXT", dataWeek.getNumWeek() + "");
		this.hStyle.put("BACKGROUNDCOLOR", colorGray);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// llenando valores de CVU
		this.hStyle.put("TEXT",
				this.getStringValueDosDecimal(dataWeek.getValCVU(), dataWeek.isCalculateWeek()));
		// CVU is white only for calculated weeks of non-total parcels. Total parcels always get
		// gray here, while their other six values still follow the calculation flag.
		this.hStyle.put("BACKGROUNDCOLOR", this.getColor(dataWeek.isCalculateWeek() && !isTotal));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		// llenando valores Availability
		this.hStyle.put("TEXT",
				this.getStringValue(dataWeek.getValAvailabilityHeavy(), dataWeek.isCalculateWeek()));
		// Uncalculated weeks print empty text on gray.
		this.hStyle.put("BACKGROUNDCOLOR", this.getColor(dataWeek.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT",
				this.getStringValue(dataWeek.getValAvailabilityMedium(), dataWeek.isCalculateWeek()));
		this.hStyle.put("BACKGROUNDCOLOR", this.getColor(dataWeek.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT",
				this.getStringValue(dataWeek.getValAvailabilitySlight(), dataWeek.isCalculateWeek()));
		this.hStyle.put("BACKGROUNDCOLOR", this.getColor(dataWeek.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// llenando valores de Inflexibility
		this.hStyle.put("TEXT",
				this.getStringValue(dataWeek.getValInflexibilityHeavy(), dataWeek.isCalculateWeek()));
		this.hStyle.put("BACKGROUNDCOLOR", this.getColor(dataWeek.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT",
				this.getStringValue(dataWeek.getValInflexibilityMedium(), dataWeek.isCalculateWeek()));
		this.hStyle.put("BACKGROUNDCOLOR", this.getColor(dataWeek.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT",
				this.getStringValue(dataWeek.getValInflexibilitySlight(), dataWeek.isCalculateWeek()));
		this.hStyle.put("BACKGROUNDCOLOR", this.getColor(dataWeek.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

	}

	/**
	 * Formatea el valor con un decimal si la semana esta calculada.
	 * @param value
	 * @param calculateWeek
	 * @return
	 */
	private String getStringValue(BigDecimal value, boolean calculateWeek) {
		// Returns the empty string when the week is not calculated or the value is null.
		String sReturn = _STRING;
		if (calculateWeek && value != null) {
			// Pattern with grouping and one fraction digit, formatted with locale.
			sReturn = CenBdiCommonPdfReport.formatValue(value.doubleValue(),"###,###,##0.0", this.locale) + "";
		}
		return sReturn;
	}

	/**
	 * Método para la añadir las celdas del mes.
	 */
	private void addRowMonth(PdfPTable tableData, CenBdiIgWeekReportPMOData dataNextMonth, boolean isTotal)
			throws DocumentException {

		// Same eight-cell layout as addRowWeek, but the label comes from the bundle instead of a
		// week number.
		this.hStyle.clear();
		this.hStyle.put("SIZE_FONT", intSizeData);
		// generar titulo para el mes
		this.hStyle.put("BACKGROUNDCOLOR", Color.WHITE);
		// hStyle is not cleared after this, so the thick border also applies to the seven value
		// cells, unlike the week rows.
		this.hStyle.put("BORDER", _SIZE_BORDER_THICK);
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Month2));
		this.hStyle.put("BACKGROUNDCOLOR", colorGray);
		this.hStyle.put("ROWSPAN", 1);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// llenando valores de CVU
		this.hStyle.put("TEXT",
				this.getStringValueDosDecimal(dataNextMonth.getValCVU(), dataNextMonth.isCalculateWeek()));
		// The same result as getColor(isCalculateWeek && !isTotal) in addRowWeek: gray for totals,
		// otherwise white when calculated.
		if (isTotal) {
			this.hStyle.put("BACKGROUNDCOLOR", colorGray);
		} else if (dataNextMonth.isCalculateWeek()) {
			this.hStyle.put("BACKGROUNDCOLOR", Color.WHITE);
		} else {
			this.hStyle.put("BACKGROUNDCOLOR", colorGray);
		}

		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		// The remaining six cells follow the calculation flag only, as in the week rows.
		if (dataNextMonth.isCalculateWeek()) {
			this.hStyle.put("BACKGROUNDCOLOR", Color.WHITE);
		} else {
			this.hStyle.put("BACKGROUNDCOLOR", colorGray);
		}
		// llenando valores de Availability
		this.hStyle.put("TEXT",
				this.getStringValue(dataNextMonth.getValAvailabilityHeavy(), dataNextMonth.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT",
				this.getStringValue(dataNextMonth.getValAvailabilityMedium(), dataNextMonth.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT",
				this.getStringValue(dataNextMonth.getValAvailabilitySlight(), dataNextMonth.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		// llenando valores de Inflexibility
		this.hStyle.put("TEXT",
				this.getStringValue(dataNextMonth.getValInflexibilityHeavy(), dataNextMonth.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT",
				this.getStringValue(dataNextMonth.getValInflexibilityMedium(), dataNextMonth.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));

		this.hStyle.put("TEXT",
				this.getStringValue(dataNextMonth.getValInflexibilitySlight(), dataNextMonth.isCalculateWeek()));
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
	}

	/**
	 * Método que regoresa el color bajo la condicion del cálculo.
	 * @param calculateWeek
	 * @return
	 */
	private Color getColor(boolean calculateWeek) {

		// White marks calculated values; gray marks cells left blank.
		Color lColor = colorGray;
		if (calculateWeek) {
			lColor = Color.WHITE;
		}

		return lColor;
	}
	

	/**
	 * método para agregar la información de submercados
	 * @throws DocumentException
	 */
	private void addDataSubmercado(PdfPTable tableData, CenBdiIgUsinaReportPMOData objUsina) throws DocumentException {
		
		// titulo para el submercado
		this.hStyle.clear();
		// Same two-row layout as addDataUTe, labelled as a submarket and sized by
		// intSizeSubmercado.
		this.hStyle.put("SIZE_FONT", intSizeSubmercado);
		this.hStyle.put("TEXT", this.oBundle.getString(CenBdiIgCreateReportPMOHelper.PMO_Submercado));
		this.hStyle.put("BORDER_TOP", 0.7f);
		this.hStyle.put("BORDER_BOTTON", _SIZE_BORDER_FINE);
		this.hStyle.put("BORDER_LEFT", _SIZE_BORDER_FINE);
		this.hStyle.put("BORDER_RIGHT", _SIZE_BORDER_FINE);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		//se agrega el nombre del submercado del lado derecho.
		this.hStyle.put("TEXT", objUsina.getNameSubmarket());
		// Besides removing the left border, BORDER is also set to zero here, unlike the plant-name
		// cell.
		this.hStyle.put("COLSPAN", 4);
		this.hStyle.put("BORDER_LEFT", _SIZE_NOT_BORDER);
		this.hStyle.put("BORDER", _SIZE_NOT_BORDER);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		// dos lineas en blanco.
		this.hStyle.clear();
		// Completes the nine-column row: 1 + 4 + 4.
		this.hStyle.put("COLSPAN", 4);
		this.hStyle.put("BORDER", _SIZE_NOT_BORDER);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
		
		this.hStyle.clear();
		// Blank full-width row below the submarket name.
		this.hStyle.put("COLSPAN", 9);
		this.hStyle.put("BORDER", _SIZE_NOT_BORDER);
		tableData.addCell(CenBdiCommonPdfReport.createTextCell(this.hStyle));
	}
	
	
	/**
	 * Formatea el valor con dos decimales si la semana esta calculada.
	 * @param value
	 * @param calculateWeek
	 * @return
	 */
	private String getStringValueDosDecimal(BigDecimal value, boolean calculateWeek) {
		// Returns the empty string when the week is not calculated or the value is null; this
		// variant is used for CVU.
		String sReturn = _STRING;
		if (calculateWeek && value != null) {
			// Same as getStringValue, but the pattern asks for two fraction digits.
			sReturn = CenBdiCommonPdfReport.formatValue(value.doubleValue(),"###,###,##0.00", this.locale) + "";
		}
		return sReturn;
	}

	/**
	 * Devuelve la sumatoria de todos las filas de parcelas para el comentario.
	 * @param objUsina
	 * @param lbAddSubMercado
	 * @return
	 */
	private int ofGetRowsPan(CenBdiIgUsinaReportPMOData objUsina, boolean lbAddSubMercado)
	{
		// Counts the week and month rows of every parcel. Parcels with 5 and 3 entries give 8,
		// which equals the 8 rows that createTableData adds for them.
		int rowSpan = 0;
		CenBdiIgParcelaReportPMOData dataParcela;
		
		// getListSubNodes must be non-null; an empty list leaves the sum at zero.
		for(int conParcelas = 0; conParcelas < objUsina.getListSubNodes().size(); conParcelas++) 
		{
			dataParcela = (CenBdiIgParcelaReportPMOData) objUsina.getListSubNodes().get(conParcelas);
			rowSpan += dataParcela.getListDataWeek().size();
		}
		
		// With no rows at all, the span falls back to the blank-row count used in
		// createTableComment: 5 with a submarket heading, 3 without.
		if(rowSpan == 0 && lbAddSubMercado)
		{
			rowSpan = 5;
		}
		else if(rowSpan == 0 && !lbAddSubMercado) 
		{
			rowSpan = 3;
		}
		return rowSpan;
	}

	/**
	 * tamaño de letra para el valor de la Usina
	 */
	private static final Integer intSizeUsina = 6; 	
	/**
	 * All font sizes are 6 points.
	 */
	private static final Integer intSizeSubmercado = 6;
	private static final Integer intSizeTitle = 6;
	private static final Integer intSizeData = 6;

	/**
	 * Thick and fine borders share the width 1; 0 means no border.
	 */
	private static final Float _SIZE_BORDER_THICK = 1f;
	private static final Float _SIZE_BORDER_FINE = 1f;
	private static final Float _SIZE_NOT_BORDER = 0f;
	/**
	 * Empty text, used for uncalculated values and as the empty-language check.
	 */
	private static final String _STRING = ""; 	
	private static final String _NEW_LINE = "\n";
	
	/**
	 * Colores para las celdas dentro del PDF
	 */
	private static final Color colorTitleData = new Color(192, 0, 0);
	/**
	 * RGB colors: salmon for the intervention headers, gray for uncalculated cells and labels,
	 * light gray for column headings.
	 */
	private static final Color colorTitleInter = new Color(250,192, 144);
	private static final Color colorGray = new Color(192,192,192);
	private static final Color colorLightGray = new Color(242, 242, 242);
	
	/**
	 * Key que corresponde al codigo del lenguage BDI
	 */
	private static final String _CTE_LANGUAGE_CODE 	= "languageCode";
	
	/**
	 * Key que corresponde al codigo del pais BDI
	 */
	private static final String _CTE_COUNTRY_CODE 	= "countryCode";
	
	/**
	 * Ruta del archivo que contiene los valores comunes
	 */
	private static final String _SZFILEPROPERTIESCOMUN_BDI = "ocen.bdi.report.format_date.properties";
	
	/**
	 * Ruta del archivo que contiene los valores comunes
	 */
	private static final String _SZFILEPROPERTIESCOMUN = "ocen.bdi.general.properties";

	
	/**
	 * Claves de las etiquetas en el resource bundle.
	 */
	private static final String PMO_Month = "PMO_Month";
	/**
	 * Bundle keys; each value equals its constant name except PMO_Week.
	 */
	private static final String PMO_Period = "PMO_Period";
	private static final String PMO_a = "PMO_a";
	private static final String PMO_Usina = "PMO_Usina";
	private static final String PMO_Maintenance = "PMO_Maintenance";
	private static final String PMO_Unit_2 = "PMO_Unit_2";
	private static final String PMO_Restric = "PMO_Restric";
	private static final String PMO_Date_I = "PMO_Date_I";
	private static final String PMO_Date_E = "PMO_Date_E";
	private static final String PMO_Description = "PMO_Description";
	private static final String PMO_Dispon = "PMO_Dispon";
	private static final String PMO_Inflex = "PMO_Inflex";
	private static final String PMO_Parcelas = "PMO_Parcelas";
	private static final String PMO_Comment = "PMO_Comment";
	private static final String PMO_Month2 = "PMO_Month2";
	/**
	 * This key has no PMO_ prefix, so the bundle must define "Week".
	 */
	private static final String PMO_Week = "Week";
	private static final String PMO_CVU = "PMO_CVU";
	private static final String PMO_Heavy = "PMO_Heavy";
	private static final String PMO_Medium = "PMO_Medium";
	private static final String PMO_Slight = "PMO_Slight";
	private static final String PMO_Submercado = "PMO_Submercado";
	
}
