/*
 * Builds a landscape A4 PDF backlog report and streams it to a servlet response. createPdf takes
 * one pooled connection and loads the configured service codes, motivos, nodes, priorities and
 * work types into the shared htParams table. It then starts the query helper and waits for the FIN
 * key before drawing anything. Each table has one row per service code and one column per motivo,
 * read from htParams entries keyed by a table number, the code and "_MOTIVO", with running column
 * totals kept in a list. The loading calls must run first, because the drawing methods read the
 * V_SERV_EJEC and V_MOTIVO lists they store.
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
import com.lowagie.text.Rectangle;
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
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

public class CenManEmCreateReportBacklogStat
{
	public String toString()
	{

		return (ObjectAnalyzer.toString(this, false, true));
	}

	/**
	 * When iText or the stream fails, this throws CenBusinessRuleException with code -100 and the
	 * ErrorCreatingPdf message. The connection goes back to the dbcenman pool in every case,
	 * including those errors.
	 */
	public void createPdf(ServletOutputStream out, Hashtable htParams, ResourceBundle errorBundle,
			String strLanguage, String strCountry, String strLoginName, boolean booTodosServEjec)
			throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException
	{

		Connection conn = Pool.getInstance().getConnection("dbcenman", this.getClass().getName());
		try
		{
		// getLogo gives null on any failure, and that null is passed on as the header image.
		Image imagen = getLogo("LOGO_INF_GENERICOS", conn);

		String strCodInforme = "";
		int p = 0;

		// Only the first config row of type COD_INFORME3 supplies the report code; with no such
		// row the header gets an empty string.
		List vReportConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='COD_INFORME3'", "");

		if (vReportConfig.size() > 0)
		{
			CenmanEmConfigReportStat pConfig = (CenmanEmConfigReportStat) vReportConfig.get(0);
			strCodInforme = pConfig.getCodElem();
		}

		// Obtengo todos los servicios ejecutores para saber las columnas que hay q rellenar
		getServEjecutoresPorNodo(conn, htParams, strLanguage, strCountry, strLoginName, errorBundle);
		// Obtengo todos los motivos para saber las columnas que hay q rellenar
		getMotivos(conn, htParams, strLanguage, strCountry, strLoginName, errorBundle);
		// Obtengo los nodos
		getNodes(conn, htParams);
		// Obtengo las prioridades
		getPriority(conn, htParams);
		// Obtengo los tipos de trabajo
		getWorkTypes(conn, htParams);

		
		// Lanzo las querysystem necesarias
		CenManEmCreateReportBacklogStatHelper queriesLauncher = new CenManEmCreateReportBacklogStatHelper(
				htParams);
		// The helper gets the same htParams table the loading calls have just filled, so it has to
		// be started after them.
		queriesLauncher.launchQueries(errorBundle, strLanguage, strCountry, strLoginName);

		// Espero a que terminen de procesarse todas las consultas
		while (!htParams.containsKey("FIN"))
		{
			// Nothing in this method adds FIN, so the loop spins until other code puts that key
			// into htParams; if that never happens, the request never returns.
			p = 0;
		}
		
		// Built before the document so it can be registered as the writer's page event; it
		// receives the report code, the NOMBRE_INFORME title and the logo.
		CenManEmCreateReportHeader finPag = new CenManEmCreateReportHeader(strCodInforme, (String) htParams
				.get("NOMBRE_INFORME"), imagen, htParams, "2", false);

		Document document = new Document(PageSize.A4.rotate(), 20f, 20f, 151f, 30f);

			PdfWriter pdfWriter = PdfWriter.getInstance(document, out);

			document.open();
			pdfWriter.setLinearPageMode();
			// The page count is set to 1 on both the document and the writer after open, so
			// numbering starts at one.
			document.setPageCount(1);
			pdfWriter.setPageCount(1);
			pdfWriter.setPageEvent(finPag);

			createReport(conn, htParams, document, errorBundle, strLanguage, strCountry, strLoginName,
					booTodosServEjec, pdfWriter);
			document.close();
			out.close();
			out.flush();

		}
		catch (DocumentException ex)
		{
			ex.printStackTrace();
			String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
			CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
					MESSAGE);
			throw e;
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
			CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
					MESSAGE);
			throw e;
		}
		finally
		{
			Pool.getInstance().freeConnection("dbcenman", this.getClass().getName(), conn);
		}

	}

	/**
	 * Draws the first page's two tables and then the second page's table; each page method ends
	 * with newPage.
	 */
	private static void createReport(Connection conn, Hashtable htParams, Document document,
			ResourceBundle bundle, String strLanguage, String strCountry, String strLoginName,
			boolean booTodosServEjec, PdfWriter pdfWriter) throws DocumentException, SQLException,
			CenBusinessRuleException
	{
		createPage1(document,htParams);
		createPage2(document,htParams);

	}

	/**
	 * Both tables use one 10-column layout: service code, up to 8 motivo columns, row total. The
	 * CM section reads entries keyed 1_<code> and the PM section reads 2_<code>.
	 */
	private static void createPage1(Document document,Hashtable htParams) throws DocumentException{
		
		String strCodigo = null;
		// Column totals by motivo index; addDataRows adds into slots 0–7 and sets -1 where a
		// column has no motivo.
		List vTotales = new Vector(20);
		long lSumaTotal = 0;
		
		for (int i = 0; i < 8; i++)
		{
			vTotales.add(i, new Double(0));
		}
		
		Table tabla = new Table(10);

		tabla.setWidths(new float[]
		{ 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 });
		tabla.setWidth(98f);
		tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
		tabla.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.TOP);
		tabla.setPadding(3);
		
		createHeader("CM BACKLOG",tabla, htParams);
		
		// Must already be stored by getServEjecutoresPorNodo; if the list is absent, size() fails
		// on null.
		List vServEjec = (Vector) htParams.get("V_SERV_EJEC");

		for (int i = 0; i < vServEjec.size(); i++)
		{
			strCodigo = (String) vServEjec.get(i);
			addCellToTable(tabla, strCodigo, 1, false, CenManEmCreateReportBacklogStat._CABECERA);
			// Each row's total is added into lSumaTotal, so the grand total is the sum of the row
			// totals, e.g. rows of 5 and 7 give 12.
			lSumaTotal += addDataRows(tabla, htParams, "1_" +strCodigo, vTotales);
		}
		
		addCellToTable(tabla, "Total", 1, true, CenManEmCreateReportBacklogStat._CABECERA);

		for (int j = 0; j < 8; j++)
		{
			// A -1 marks a column with no motivo and prints blank instead of -1. With 3 motivos,
			// columns 4 to 8 of the Total row are blank.
			if ((((Double)vTotales.get(j)).intValue()) >= 0)
			{
				addCellToTable(tabla, "" + ((Double)vTotales.get(j)).intValue(), 1, true, Color.white);
			}
			else
			{
				addCellToTable(tabla, "", 1, true, Color.white);
			}
		}
		addCellToTable(tabla, ""+lSumaTotal, 1, true, Color.white);
		// Reset so the PM grand total does not include the CM rows.
		lSumaTotal=0;

		
		// add inserts rather than replaces, so the list grows to 28 entries. The old totals move
		// past index 19, and indices 0–7 start again at zero.
		for (int i = 0; i < 20; i++)
		{
			vTotales.add(i, new Double(0));
		}
		
		// The PM section is added as more rows of the same Table, so both sections share one set
		// of column widths.
		createHeader("PM BACKLOG",tabla, htParams);
		
		for (int i = 0; i < vServEjec.size(); i++)
		{
			strCodigo = (String) vServEjec.get(i);
			addCellToTable(tabla, strCodigo, 1, false, CenManEmCreateReportBacklogStat._CABECERA);
			lSumaTotal += addDataRows(tabla, htParams, "2_" +strCodigo, vTotales);
		}
		
		addCellToTable(tabla, "Total", 1, true, CenManEmCreateReportBacklogStat._CABECERA);

		for (int j = 0; j < 8; j++)
		{
			if ((((Double)vTotales.get(j)).intValue()) >= 0)
			{
				addCellToTable(tabla, "" + ((Double)vTotales.get(j)).intValue(), 1, true, Color.white);
			}
			else
			{
				addCellToTable(tabla, "", 1, true, Color.white);
			}
		}
		addCellToTable(tabla, ""+lSumaTotal, 1, true, Color.white);
		// The table is added to the document only once both sections are in it, and a page break
		// follows.
		document.add(tabla);
		
		document.newPage();
		
	}
	
	/**
	 * Same layout as the first page, for entries keyed 3_<code>, with its own fresh totals list.
	 */
	private static void createPage2(Document document,Hashtable htParams) throws DocumentException, CenBusinessRuleException{
		
		String strCodigo = null;
		List vTotales = new Vector(20);
		long lSumaTotal = 0;
		
		for (int i = 0; i < 8; i++)
		{
			vTotales.add(i, new Double(0));
		}
		
		Table tabla = new Table(10);

		tabla.setWidths(new float[]
		{ 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 });
		tabla.setWidth(98f);
		tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
		tabla.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.TOP);
		tabla.setPadding(3);
		
		createHeader("OTHER WORK TYPES BACKLOG",tabla, htParams);
		
		List vServEjec = (Vector) htParams.get("V_SERV_EJEC");

		for (int i = 0; i < vServEjec.size(); i++)
		{
			strCodigo = (String) vServEjec.get(i);
			addCellToTable(tabla, strCodigo, 1, false, CenManEmCreateReportBacklogStat._CABECERA);
			lSumaTotal += addDataRows(tabla, htParams, "3_" +strCodigo, vTotales);
		}
		
		addCellToTable(tabla, "Total", 1, true, CenManEmCreateReportBacklogStat._CABECERA);

		for (int j = 0; j < 8; j++)
		{
			if ((((Double)vTotales.get(j)).intValue()) >= 0)
			{
				addCellToTable(tabla, "" + ((Double)vTotales.get(j)).intValue(), 1, true, Color.white);
			}
			else
			{
				addCellToTable(tabla, "", 1, true, Color.white);
			}
		}
		addCellToTable(tabla, ""+lSumaTotal, 1, true, Color.white);
		
		document.add(tabla);
		
		document.newPage();
		
	}

	/**
	 * Writes the 9 cells that follow a row's code cell: one per motivo, blanks up to 8, and the
	 * row total. It returns that total for the grand total.
	 */
	public static long addDataRows(Table tabla, Hashtable htParams, String strClaveInforme, List vTotales)
			throws DocumentException
	{
		// The code "1_SE01" looks up "1_SE01_MOTIVO"; if that table is missing, every motivo cell
		// shows "0" and nothing is added to the totals.
		Hashtable htDatos = (Hashtable) htParams.get(strClaveInforme + "_MOTIVO");
		String strCodCol = null;
		String strValor = null;
		List vMotivo = (Vector) htParams.get("V_MOTIVO");
		int lonCount = 0;
		
		double ldTotalRow = 0;

		lonCount = 0;
		for (int m = 0; m < vMotivo.size(); m++)
		{
			strCodCol = (String) vMotivo.get(m);

			if ((htDatos != null) && (htDatos.containsKey(strCodCol)))
			{
				// The cell and the column total use the truncated long value, while the row total
				// adds the full decimal. A value of 2.6 shows 2 and adds 2 to its column, but 2.6
				// to the row.
				strValor = String.valueOf(((BigDecimal) htDatos.get(strCodCol)).longValue());
				double dblValor = ((BigDecimal) htDatos.get(strCodCol)).longValue();
				double dblValExist = (((Double)vTotales.get(m)).doubleValue())+dblValor;
				vTotales.set(m,new Double(dblValExist));
				ldTotalRow += ((BigDecimal) htDatos.get(strCodCol)).doubleValue();
				addCellToTable(tabla, strValor, 1, false, Color.white);
			}
			else
				addCellToTable(tabla, "0", 1, false, Color.white);
			// Ends equal to the number of motivos, where the blank filler starts.
			lonCount++;
		}
		
		// Las columnas sin motivo se marcan con -1 para que el total quede en blanco
		for (int m = lonCount; m < 8; m++)
		{
			// Set again on every row, so a column with no motivo stays at -1. With 8 or more
			// motivos this loop does not run.
			vTotales.set(m,new Double(-1));
			addCellToTable(tabla, "", 1, false, Color.white);			
		}
		
		// longValue truncates toward zero: a row sum of 10.9 prints and returns 10.
		addCellToTable(tabla, "" + new Double(ldTotalRow).longValue(), 1, true, Color.white);

		return new Double(ldTotalRow).longValue();

	}

	/**
	 * Single-row shortcut for the full overload.
	 */
	private static void addCellToTable(Table table, String strTexto, int iColSpan, boolean booHeader,
			Color color) throws BadElementException
	{
		addCellToTable(table, strTexto, iColSpan, 1, booHeader, color);
	}

	/**
	 * Spans are set only when above 1, so 0 or a negative value leaves the cell's default. Header
	 * cells use bold Times 10 and other cells normal Times 9, all with the fixed leading of 9.
	 */
	private static void addCellToTable(Table table, String strTexto, int iColSpan, int iRowSpan,
			boolean booHeader, Color color) throws BadElementException
	{
		Cell celda = new Cell();
		Phrase frase = null;
		Paragraph p = new Paragraph();
		if (iColSpan > 1)
			celda.setColspan(iColSpan);

		if (iRowSpan > 1)
			celda.setRowspan(iRowSpan);

		celda.setBorder(Rectangle.LEFT | Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.TOP);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setBackgroundColor(color);
		if (booHeader)
			frase = new Phrase(strTexto, FontFactory.getFont("Times", 10, Font.BOLD));
		else
			frase = new Phrase(strTexto, FontFactory.getFont("Times", 9, Font.NORMAL));
		celda.setLeading(CenManEmCreateReportBacklogStat._LEADING);
		p.add(frase);
		p.setAlignment(Paragraph.ALIGN_CENTER);
		celda.addElement(p);
		table.addCell(celda);
	}

	/**
	 * Loads a stored document's bytes and turns them into an iText image chosen by the file name's
	 * extension. It returns null when no row matches, the bytes are empty, the extension is not
	 * one of the five handled, or any error occurs.
	 */
	private static Image getLogo(String strCodDocum, Connection conn) throws SQLException,
			CenBusinessRuleException
	{
		ResourceBundle errorBundle = null;
		byte[] bRes = null;
		Image imagen = null;

		try
		{
			try
			{
				Vector vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM='" + strCodDocum + "'", null);
				if (vDocum.size() > 0)
				{
					CenbdtDocumentos docum = (CenbdtDocumentos) vDocum.get(0);

					String strPath = docum.getNombreFichero();
					String strExt = ".jpg";

					// The extension runs from the first dot to the end and is compared
					// case-sensitively. logo.png gives .png, a.b.png gives .b.png and matches
					// nothing, and a name with no dot, or one starting with a dot, keeps .jpg.
					if (strPath != null && !strPath.equals("") && strPath.indexOf(".") > 0)
					{
						strExt = strPath.substring(strPath.indexOf("."), strPath.length());
					}

					CampoBinarioOracle pCB = new CampoBinarioOracle();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Reads the DOC_BYTES column of the same document row into memory.
					pCB.obtenerCampoBinario(out, conn, "CENBDT_DOCUMENTOS", "DOC_BYTES",
							"COD_DOCUM ='" + strCodDocum + "'");
					bRes = out.toByteArray();
					if (bRes.length > 0
							&& (strExt.equals(".jpg") || strExt.equals(".bmp") || strExt.equals(".gif")
									|| strExt.equals(".png") || strExt.equals(".wmf")))
					{
						if (strExt.equals(".jpg"))
						{
							imagen = new Jpeg(bRes);
							imagen.setOriginalType(Image.ORIGINAL_JPEG);

						}
						else if (strExt.equals(".bmp"))
						{
							imagen = BmpImage.getImage(bRes);
							imagen.setOriginalType(Image.ORIGINAL_BMP);

						}
						else if (strExt.equals(".gif"))
						{
							GifImage gif = new GifImage(bRes);
							// iText numbers GIF frames from 1, so this takes the first frame.
							imagen = gif.getImage(1);
							imagen.setOriginalType(Image.ORIGINAL_GIF);
						}
						else if (strExt.equals(".png"))
						{
							imagen = PngImage.getImage(bRes);
							imagen.setOriginalType(Image.ORIGINAL_PNG);
						}
						else if (strExt.equals(".wmf"))
						{
							imagen = ImgWMF.getInstance(bRes);
							imagen.setOriginalType(Image.ORIGINAL_WMF);
						}
					}

				}
			}
			catch (Exception ex)
			{
				// The outer catch below swallows every Throwable, including this rethrown
				// exception, so the caller gets null rather than an error.
				ex.printStackTrace();
				String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(
						_INPUT));
				CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
						MESSAGE);
				throw e;
			}
		}
		catch (Throwable e)
		{
		}

		return imagen;

	}

	/**
	 * Writes a title row spanning all 10 columns, then a blank cell above the service codes, one
	 * description cell per motivo (blank when MOTIVO has none), "\n" filler up to 8 columns and
	 * "Total".
	 */
	private static void createHeader(String strTitle, Table tabla, Hashtable htParams)
			throws DocumentException
	{
		String strCodigo;
		// A colspan of 10 makes the title fill a whole row; it uses the non-bold font on the title
		// colour.
		addCellToTable(tabla, strTitle, 10, false, CenManEmCreateReportBacklogStat._TITULO);
		// Blank corner cell above the service-code column.
		addCellToTable(tabla, "", 1, false, Color.white);
		
		List vMotivos = (Vector) htParams.get("V_MOTIVO");
		Hashtable htMotivos = (Hashtable) htParams.get("MOTIVO");

		for (int i = 0; i < vMotivos.size(); i++)
		{
			strCodigo = (String) vMotivos.get(i);

			if (htMotivos.containsKey(strCodigo))
				addCellToTable(tabla, (String) htMotivos.get(strCodigo), 1, false, CenManEmCreateReportBacklogStat._CABECERA);
			else
				addCellToTable(tabla, "", 1, false, CenManEmCreateReportBacklogStat._CABECERA);
		}
		
		// Filler keeps the header row at 10 cells when there are fewer than 8 motivos.
		for (int j = vMotivos.size(); j < 8; j++)
			addCellToTable(tabla, "\n", 1, false, CenManEmCreateReportBacklogStat._CABECERA);
		
		addCellToTable(tabla, "Total", 1, true, CenManEmCreateReportBacklogStat._CABECERA);
		
	}

	/**
	 * Stores the config codes of type NODO in V_NODOS, in COD_ELEM order. NODOS maps each code to
	 * the functional name of the first element whose COD_FUNCIONAL matches; a code with no element
	 * stays in the list but has no map entry.
	 */
	private static void getNodes(Connection conn, Hashtable htParams) throws SQLException
	{

		CenmanEmConfigReportStat pConfig = null;
		CenbdeElementos pElem = null;
		
		Hashtable htNodos = new Hashtable();
		List vNodos = new Vector();
		List vElems = null;

		List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + CenManEmCreateReportBacklogStat._TIPO_NODO
				+ "'", "COD_ELEM ASC");

		if (vListConfig != null)
		{
			for (int i = 0; i < vListConfig.size(); i++)
			{
				pConfig = (CenmanEmConfigReportStat) vListConfig.get(i);

				vNodos.add(pConfig.getCodElem());
				vElems = CenbdeElementos.search(conn, "COD_FUNCIONAL='" + pConfig.getCodElem() + "'", "");
				if (vElems != null && vElems.size() > 0)
				{
					pElem = (CenbdeElementos) vElems.get(0);
					htNodos.put(pConfig.getCodElem(), pElem.getNomFuncional());
				}
				
			}
		}

		htParams.put("NODOS", htNodos);
		htParams.put("V_NODOS", vNodos);

	}

	/**
	 * Devuelve la lista de servicios ejecutores configurados para el informe
	 * 
	 * @param conn
	 * @param htParams
	 * @param strLanguage
	 * @param strCountry
	 * @param strLoginName
	 * @param errorBundle
	 */
	public static void getServEjecutoresPorNodo(Connection conn, Hashtable htParams, String strLanguage,
			String strCountry, String strLoginName, ResourceBundle errorBundle) throws CenBusinessRuleException,
			InvalidRequest, GcqsQuerySystemException, SQLException
	{

		// V_SERV_EJEC holds every configured code in COD_ELEM order, whether or not the query
		// below returns it, and it decides which rows the report tables get.
		List vReportServEjec = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='"
				+ CenManEmCreateReportBacklogStat._TIPO_SERV_EJEC + "'", "COD_ELEM");

		List vServEjec = new Vector();
		CenmanEmConfigReportStat pConfig = null;
		// Used as a set: each key maps to itself.
		Hashtable htServConfig = new Hashtable();

		for (int i = 0; i < vReportServEjec.size(); i++)
		{
			pConfig = (CenmanEmConfigReportStat) vReportServEjec.get(i);
			htServConfig.put(pConfig.getCodElem(), pConfig.getCodElem());
			vServEjec.add(pConfig.getCodElem());
		}

		htParams.put("V_SERV_EJEC", vServEjec);

		Object[][] objQueryValue = new Object[1][1];
		// The query's single parameter is the COD_FUNCIONAL value already in htParams.
		objQueryValue[0][0] = (String) htParams.get("COD_FUNCIONAL");
		List vecQs = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_BDI_GET_MAINT_GROUP",
				strLoginName, strLanguage, strCountry, 1, 1, errorBundle, conn);

		Object[] obj_row = null;
		List lConsulta = null;
		String strCodigo = null;
		String strDesc = null;
		long lContador = 0;

		if (vecQs != null && vecQs.size() > 0)
		{
			lConsulta = (Vector) vecQs.get(0);
			Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:"+lConsulta.size());

			for (int i = 0; i < lConsulta.size(); i++)
			{
				obj_row = (Object[]) (Object[]) lConsulta.get(i);
				strCodigo = (String) obj_row[0];
				strDesc = (String) obj_row[1];
				Log.getInstance().info("Buscando c\u00f3digo:"+strCodigo);
				// Only query rows whose code is configured get numbered, in query order from 1.
				// With A and B configured and the query returning C, B, A, the result is COD1=B,
				// COD2=A and a count of 2.
				if (htServConfig.containsKey(strCodigo))
				{
					lContador++;
					Log.getInstance().info("A\u00f1adiendo c\u00f3digo:"+strCodigo+" pos:"+lContador);
					htParams.put("V_SERV_EJEC_COD" + lContador, strCodigo);
					htParams.put("V_SERV_EJEC_DES" + lContador, strDesc);
				}
			}

		}
		// The count is stored even when the query returns nothing, in which case it is 0.
		htParams.put("V_SERV_EJEC_COUNT", new Long(lContador));

	}

	/**
	 * Lists the configured MOTIVO codes in COD_ELEM order in V_MOTIVO. One query, given the whole
	 * code array as its single parameter, fetches their descriptions into MOTIVO.
	 */
	private static void getMotivos(Connection conn, Hashtable htParams, String strLanguage,
			String strCountry, String strLoginName, ResourceBundle errorBundle) throws CenBusinessRuleException,
			InvalidRequest, GcqsQuerySystemException, SQLException
	{
		CenmanEmConfigReportStat pConfig = null;
		
		Hashtable htMotivos = new Hashtable();
		List vMotivos = new Vector();
		List vElems = null;

		List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + CenManEmCreateReportBacklogStat._TIPO_MOTIVO
				+ "'", "COD_ELEM ASC");

		if (vListConfig != null)
		{
			Object[][] obQueryValue = new Object[1][1];
			String [] obQuery = new String[vListConfig.size()];
			
			for (int i = 0; i < vListConfig.size(); i++)
			{
				pConfig = (CenmanEmConfigReportStat) vListConfig.get(i);

				vMotivos.add(pConfig.getCodElem());
				obQuery[i] = (String) vMotivos.get(i);
			}

			obQueryValue[0][0] = obQuery;
			
			vElems = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_EM_GET_MOTIVO_OT",strLoginName,strLanguage,strCountry,1,1,errorBundle,conn);
			
			if (vElems != null && vElems.size() > 0)
			{
				List request = (Vector)vElems.get(0);
				// Rows are matched to codes by position only, so row i must describe code i; more
				// rows than codes would fail on vMotivos.get.
				for(int i=0; i<request.size(); i++)
				{
					Object[] temp= (Object[])request.get(i);
					htMotivos.put(((String)vMotivos.get(i)),((String)temp[0]));
				}
				
			}
		}

		htParams.put("MOTIVO", htMotivos);
		htParams.put("V_MOTIVO", vMotivos);

	}

	/**
	 * Stores the configured PRIORIDAD codes in COD_ELEM order in V_PRIORIDAD, and as a
	 * code-to-itself map in PRIORIDAD.
	 */
	private static void getPriority(Connection conn, Hashtable htParams) throws SQLException
	{
		CenmanEmConfigReportStat pConfig = null;
		
		Hashtable htPrioridad= new Hashtable();		
		List vPrioridad = new Vector();

		List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + CenManEmCreateReportBacklogStat._TIPO_PRIORIDAD
				+ "'", "COD_ELEM ASC");

		if (vListConfig != null)
		{
			Log.getInstance().info("ELEMENTS = "+vListConfig.size());
			for (int i = 0; i < vListConfig.size(); i++)
			{
				pConfig = (CenmanEmConfigReportStat) vListConfig.get(i);
			
				htPrioridad.put(pConfig.getCodElem(),pConfig.getCodElem());
				vPrioridad.add(pConfig.getCodElem());
				
			}
		}

		htParams.put("PRIORIDAD", htPrioridad);
		htParams.put("V_PRIORIDAD", vPrioridad);		
		
	}

	/**
	 * Follows ID_CONFIG order rather than COD_ELEM. Each COD_ELEM is read as a work-type id, so a
	 * non-numeric value throws NumberFormatException from new Long.
	 */
	private static void getWorkTypes(Connection conn, Hashtable htParams) throws SQLException
	{
		CenmanEmTipoTbjo pTipoTbjo = null;
		CenmanEmConfigReportStat pConfig = null;
		
		Hashtable htTipoTbjo= new Hashtable();		
		List vTipoTbjo = new Vector();
		List vIdTipoTbjo = new Vector();
		
		List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + CenManEmCreateReportBacklogStat._TIPO_TRABAJO
				+ "'", "ID_CONFIG ASC");

		if (vListConfig != null)
		{
			Log.getInstance().info("ELEMENTS = "+vListConfig.size());
			for (int i = 0; i < vListConfig.size(); i++)
			{
				pConfig = (CenmanEmConfigReportStat) vListConfig.get(i);
			
				pTipoTbjo = CenmanEmTipoTbjo.read(conn,new Long(pConfig.getCodElem()));
				Log.getInstance().info("Codigo:"+pTipoTbjo.getCodTipoTbjo()+" Desc:"+pTipoTbjo.getDesTipoTbjo());
				htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(),pTipoTbjo.getDesTipoTbjo());
				vTipoTbjo.add(pTipoTbjo.getCodTipoTbjo());
				vIdTipoTbjo.add(new Long(pTipoTbjo.getIdTipoTbjo()));
				
			}
		}
		// TIPO_TRABAJO maps code to description; V_TIPO_TRABAJO and V_ID_TIPO_TRABAJO list codes
		// and ids at matching positions.
		htParams.put("TIPO_TRABAJO", htTipoTbjo);
		htParams.put("V_TIPO_TRABAJO", vTipoTbjo);
		htParams.put("V_ID_TIPO_TRABAJO", vIdTipoTbjo);
		
	}
	
	
	/**
	 * Light cyan background for header and service-code cells; _TITULO is the light red behind
	 * table titles.
	 */
	private static final Color _CABECERA = new Color(128, 255, 255);
	private static final Color _TITULO = new Color(255, 128, 128);

	private static final String _TIPO_NODO = "NODO";
	private static final String _TIPO_PRIORIDAD = "PRIORIDAD";
	private static final String _TIPO_TRABAJO = "TIPO_TRABAJO";
	
	/**
	 * Leading for every cell, matching the 9-point body font.
	 */
	private static final int _LEADING = 9;
	/**
	 * Key looked up in the error bundle; its text is formatted with _INPUT and thrown with code
	 * -100 as a CenBusinessRuleException.
	 */
	private static final String _ERROR_PDF = "ErrorCreatingPdf";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * TIPO_ELEM values that select config rows in the loading methods.
	 */
	private static final String _TIPO_SERV_EJEC = "SERV_EJEC";
	private static final String _TIPO_MOTIVO = "MOTIVO";

}
