/*
 * Builds a landscape PDF backlog report of maintenance work orders and streams it to a servlet
 * output stream. createPdf first loads report configuration into the shared htParams table: the
 * logo, report code, maintenance groups, work types, priorities and nodes. It then frees that
 * connection, hands htParams to a helper that launches the statistic queries, and waits for a FIN
 * key before writing. createReport then writes three pages of 20-column tables with one row per
 * configured node, through addDataRows, which reads per-node hashtables from htParams by composed
 * key and accumulates column totals in a vTotales list. htParams is the only channel between the
 * loaders, the helper and the page builders, so the loaders must run before the helper and the
 * pages.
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
import com.cydenex.ocen.man.common.domain.CenManShared;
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
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

/**
 * Holds no instance state beyond what toString inspects; every report step is static and works
 * only through htParams, the Table and the Document passed to it.
 */
public class CenManEmCreateReportBacklog 
{
	/**
	 * Bundle key for the message of every PDF failure; it is also passed as the error name of the
	 * thrown CenBusinessRuleException.
	 */
	private final static String _ERROR_PDF = "ErrorCreatingPdf";
	
	/**
	 * Single argument formatted into the ErrorCreatingPdf message.
	 */
	private final static int _INPUT = 0;
	
	/**
	 * Error code carried by every CenBusinessRuleException that createPdf raises for a PDF
	 * failure.
	 */
	private final static int _ERROR_BUSSINES_CODE = -100;
	
	/**
	 * Used both as the TIPO_ELEM value for work types in the report configuration table and as the
	 * htParams key under which getWorkTypes stores its code-to-description table.
	 */
	private final static String _TIPO_TRABAJO = "TIPO_TRABAJO";
	
	/**
	 * Same double use as _TIPO_TRABAJO, for priorities: TIPO_ELEM filter in getPriority and
	 * htParams key of the priority table.
	 */
	private final static String _TIPO_PRIORIDAD = "PRIORIDAD";
	
	/**
	 * TIPO_ELEM value selecting the configured maintenance groups in getServEjecutoresPorNodo.
	 */
	private final static String _TIPO_SERV_EJEC = "SERV_EJEC";
	
	/**
	 * TIPO_ELEM value selecting the configured nodes in getNodes; each node becomes one row of
	 * every table.
	 */
	private final static String _TIPO_NODO = "NODO";
	
	private final static String _SEPARATOR = ",";
	
	public CenManEmCreateReportBacklog ()
    {
    }
	
	public String toString()
	{
		return(ObjectAnalyzer.toString(this, false, true));
	}
	
	/**
	 * htParams must already hold COD_FUNCIONAL, NOMBRE_INFORME, YEAR, MONTH and COMPLETE_MONTH;
	 * createPage2 calls equals on COMPLETE_MONTH, so a missing value ends in a
	 * NullPointerException. Two pool connections are used one after the other, so no connection is
	 * held while the method waits for the statistic queries.
	 */
	public void createPdf(ServletOutputStream out, Hashtable htParams, ResourceBundle errorBundle, String strLanguage,
							String strCountry, String strLoginName, boolean booTodosServEjec) throws CenBusinessRuleException,
																				InvalidRequest,
																				GcqsQuerySystemException,
																				SQLException, GcgcCorruptedRegisterException
	{
		// This first connection serves only the configuration reads below. The finally block
		// returns it to the pool before the wait, even when a loader throws.
		Connection conn = Pool.getInstance().getConnection("dbcenman", this.getClass().getName());
		Image imagen = null;
		String strCodInforme = "";
		
		int p = 0;
		
		try
		{
		conn.setAutoCommit(false);
		
		imagen = getLogo("LOGO_INF_GENERICOS", conn);
		
		// Only the first COD_INFORME2 row is read because p is still 0 here. With no such row the
		// report code stays "" and is passed to the page header as an empty string.
		List vReportConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='COD_INFORME2'", "");
		if (vReportConfig.size() > 0)
		{
			CenmanEmConfigReportStat pConfig = (CenmanEmConfigReportStat)vReportConfig.get(p);
			strCodInforme = pConfig.getCodElem();
		}
		
		//Obtener los maintenance groups del nodo seleccionado
		getServEjecutoresPorNodo(conn, htParams, strLanguage, strCountry, strLoginName, errorBundle);
		
		//Obtener los tipos de trabajo, prioridades y nodos configurados
		getWorkTypes(conn, htParams);
		// Priorities and nodes are loaded after the work types. All four loaders must finish
		// before the helper is built, because the page builders read V_PRIORIDAD, V_SERV_EJEC,
		// V_TIPO_TRABAJO, V_NODOS and NODOS from htParams.
		getPriority(conn, htParams);
		getNodes(conn, htParams);
		}
		finally
		{
		//Cerramos la conexion que habiamos comprobado
		try
		{
			Pool.getInstance().freeConnection("dbcenman", this.getClass().getName(), conn);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		}

		//Necesitamos lanzar las consultas para obtener los datos para que lleguen algun dia
		CenManEmCreateReportBacklogHelper queriesLauncher = new CenManEmCreateReportBacklogHelper(htParams);
		// The helper receives the same htParams instance that the loaders filled, so the query
		// results land in the table the page builders read later.
		queriesLauncher.launchQueries(errorBundle, strLanguage, strCountry, strLoginName, booTodosServEjec);
		
		//Estamos esperando a que se acaben los threads por eso se queda cogido aqui
		while(!htParams.containsKey("FIN"))
		{
			p = 0;
		}
		
		//Creacion del pagefooter llamado a las paginas
		CenManEmCreateReportHeader finPag = new CenManEmCreateReportHeader(strCodInforme, (String)htParams.get("NOMBRE_INFORME"), 
																							imagen, htParams, "3", true);
		
	 	//Step 1: Creacion del report pdf
	 	Document document = new Document(PageSize.A4.rotate(), 20, 20, 151, 30);
	 	try 
				{
	        		// iText requires the writer to be attached to the document before open(), so
	        		// that everything added later is encoded into out.
	        		PdfWriter pdfWriter = PdfWriter.getInstance(document, out);
	 	        	document.open();
	 	        	pdfWriter.setLinearPageMode();
	 	        	document.setPageCount(1);
	 	        	pdfWriter.setPageCount(1);
	 	        	// Registered after open(); iText calls this object's page callbacks for the
	 	        	// pages written from here on.
	 	        	pdfWriter.setPageEvent(finPag);
	 	        	
	 	        	//Step 3: vamos a suministrar los datos
	 	        	//obtenemos una nueva conexion
					conn = Pool.getInstance().getConnection("dbcenman", this.getClass().getName());
					conn.setAutoCommit(false);
					
					createReport(conn, htParams, document, errorBundle, strLanguage, strCountry, strLoginName, booTodosServEjec, pdfWriter);
					// Reached only when all three pages were built, so the month total that
					// createPage2 may save through saveCalculatedData is committed together with a
					// complete report.
					conn.commit();
					
	 	        	// Closing the document writes the remaining PDF content and trailer into out.
	 	        	document.close();
	 	        	out.close(); 
	 	        	out.flush();
				}catch (DocumentException ex)
				{
					ex.printStackTrace();
					// DocumentException and IOException are turned into the same business
					// exception, code -100 with the ErrorCreatingPdf message, after the stack
					// trace is printed.
					String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
					CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);
					throw e;
				}catch(IOException ex)
				{
					ex.printStackTrace();
					String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
					CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);
					throw e;
				}finally
				{
					Pool.getInstance().freeConnection("dbcenman", this.getClass().getName(), conn);
				}
	}
	
	/**
	 * Resolves the numeric ids of the corrective and preventive work types, then writes pages 1, 2
	 * and 3 in that order. Each page ends with newPage, so each table starts on a fresh page.
	 */
	private static void createReport(Connection conn, Hashtable htParams, Document document, ResourceBundle bundle, 
										String strLanguage, String strCountry, String strLoginName, boolean booTodosServEjec, 
										PdfWriter pdfWriter)throws DocumentException, SQLException, CenBusinessRuleException, 
								GcgcCorruptedRegisterException
	{
		//Obtener el identificador del tipo de trabajo de Correctivo
    	long lonIdTipoTbjoCorr = -1;
    	// -1 marks a work type code with no row. The id is later appended to a key, so a node "N1"
    	// would then be read as BACKLOG_CURRENT_N1-1.
    	long lonIdTipoTbjoPrev = -1;
		
    	CenmanEmTipoTbjo pTipoTrab = null;
    	long lTotalMostrar = 0;
    	
    	String strShowTotal = (String)htParams.get("SHOW_TOTAL");
    	
    	//Obtener el List que almacena los tipos de trabajo para obtener el id
	    List vTipoTrab = CenmanEmTipoTbjo.search(conn, "COD_TIPO_TBJO='" + CenManShared.getManWorkTypeCorrective() + "'", ""); 
	    if (vTipoTrab.size() > 0)
	    {
	    	pTipoTrab = (CenmanEmTipoTbjo)vTipoTrab.get(0);
	    	lonIdTipoTbjoCorr = pTipoTrab.getIdTipoTbjo();
	    }
	    
	    //Obtener el List que almacena los tipos de trabajo para obtener el id
	    vTipoTrab = CenmanEmTipoTbjo.search(conn, "COD_TIPO_TBJO='" + CenManShared.getManWorkTypePreventive() + "'", ""); 
	    if (vTipoTrab.size() > 0)
	    {
	    	pTipoTrab = (CenmanEmTipoTbjo)vTipoTrab.get(0);
	    	lonIdTipoTbjoPrev = pTipoTrab.getIdTipoTbjo();
	    }

		createPage1(document, htParams);
	 	createPage2(document, htParams, lonIdTipoTbjoCorr, lonIdTipoTbjoPrev, conn, strLoginName);
	 	createPage3(document, htParams);
	 	
	}

	/**
	 * Writes completed work orders from the backlog in one table: a count section and a man-hours
	 * section, each with one row per node and a totals row, read from the BACKLOG_STAT_<node>
	 * keys.
	 */
	private static void createPage1(Document document, Hashtable htParams) throws DocumentException
	{
		String strCodigo = null;
		
		Table tabla = new Table(20);
	 	// Twenty columns: the node name column takes 15 units and each of the 19 data columns
	 	// takes 5, out of 110. At a table width of 98%, the name column covers about 13.4% of the
	 	// page width.
	 	tabla.setWidths(new float[]{15, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5});
	 	tabla.setWidth(98);
	 	tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
	 	tabla.setBorder(Rectangle.BOX | Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
	 	tabla.setPadding(3);
	 	
	 	String strCodCol = null;
	 	String strValor = null;
	 	
	 	List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
		List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
	 	List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
		
		// Slots 0-4 collect priority totals, 5-10 maintenance group totals and 11-17 work type
		// totals; addDataRows never writes slots 18 and 19. A slot holding -1 marks a column with
		// no code and prints as a blank cell.
		List vTotales = new Vector(20);
		long lSumaTotal = 0;
		
		for (int i=0; i<20; i++)
		{
			vTotales.add(i, new Double(0));
		}
		
		//////////////////////////////////////////////////////////////////////////////////////////////////
		//Esto es la primera parte con los trabajos completados
		
	 	//Creamos la cabecera de la tabla por primera vez con los datos basicos para luego darles valores
		createHeaderForPage1("WORK ORDERS COMPLETED FROM BACKLOG", tabla, htParams, true);
		
		//Tenemos que cargar todos los nodos que hemos seleccionado y encontrar los datos sin sumar todo
		List vNodes = (Vector)htParams.get("V_NODOS");
		Hashtable htNodes = (Hashtable)htParams.get("NODOS");
		// One row per node, in the order of V_NODOS, which getNodes sorted by COD_ELEM. With no
		// nodes the totals row prints 0 in every used column.
		for (int i=0; i<vNodes.size(); i++)
		{
			strCodigo = (String)vNodes.get(i);
			
			//Cargamos el Nombre del nodo
			if (htNodes.containsKey(strCodigo))
			{
				// A code in V_NODOS without a name in NODOS is labelled with the code itself, so
				// the row's data cells stay in their columns.
				addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
			}
			else
			{
				addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
			}
			
			// Builds the node key; for node "N1" addDataRows reads BACKLOG_STAT_N1_P_COUNT,
			// BACKLOG_STAT_N1_S_COUNT and BACKLOG_STAT_N1_W_COUNT. The returned row total feeds
			// the grand sum.
			lSumaTotal += addDataRows(tabla, htParams, "BACKLOG_STAT_" + strCodigo, 
																									vTotales, "COUNT", true);
		}
		
		//Se mete el total de trabajos completados por nodos
		addCellToTable(tabla, "Total", 1, true, _CABECERA);
	 	// The label, 18 data cells and the grand sum make exactly 20 cells, one full table row.
	 	// Slots left at -1 by addDataRows print empty.
	 	for (int j=0; j<18; j++)
	 	{
	 		if (((Double)vTotales.get(j)).intValue() >= 0)	addCellToTable(tabla, ""+((Double)vTotales.get(j)).intValue(), 1, true, Color.white);
	 		else addCellToTable(tabla, "", 1, true, Color.white);
	 	}
	 	
		//Metemos la suma de todos para todos los nodos
		addCellToTable(tabla, lSumaTotal+"", 1, true, Color.white);
		
		 //////////////////////////////////////////////////////////////////////////////////////////////////
		 //Esto es la segunda parte de horas completadas
		
		//Hace falta un salto de linea
		addCellToTable(tabla, "\n", 20, false, Color.white);
		
		// After this loop, indexes 0 to 19 read zero again, before the hours section accumulates.
		lSumaTotal = 0;
		for (int i=0; i<20; i++)
		{
			vTotales.add(i, new Double(0));
		}
		
		//Creamos la cabecera
	 	createHeaderForPage1("MANHOURS FOR COMPLETED WORK ORDERS FROM BACKLOG", tabla, htParams, true);

	 	for (int i=0; i<vNodes.size(); i++)
		{
			strCodigo = (String)vNodes.get(i);
			
			//Cargamos el Nombre del nodo
			if (htNodes.containsKey(strCodigo))
			{
				addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
			}
			else
			{
				addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
			}
			
			lSumaTotal += addDataRows(tabla, htParams, "BACKLOG_STAT_" + strCodigo, 
																										vTotales, "HOURS", true);
		}
		
		//Se mete el total de trabajos completados por nodos
		addCellToTable(tabla, "Total", 1, true, _CABECERA);
	 	for (int j=0; j<18; j++)
	 	{
	 		if (((Double)vTotales.get(j)).intValue() >= 0)	addCellToTable(tabla, ""+((Double)vTotales.get(j)).intValue(), 1, true, Color.white);
	 		else addCellToTable(tabla, "", 1, true, Color.white);
	 	}
		
		//Metemos la suma de todos para todos los nodos
		addCellToTable(tabla, lSumaTotal + "", 1, true, Color.white);
		
		// Both sections go into one Table, so they are added to the document together and then
		// followed by a page break.
		document.add(tabla);
		document.newPage();
	}
	 
	/**
	 * Writes the current corrective and preventive backlog counts per node, without work type
	 * columns, and may store the corrective total for the month.
	 */
	private static void createPage2(Document document, Hashtable htParams, long lonIdTipoTbjoCorr, 
										long lonIdTipoTbjoPrev, Connection conn, String strLoginName) throws DocumentException,
																						SQLException, GcgcCorruptedRegisterException
	{
		
		String strCodigo = null;
		
		Hashtable htPrioridad = null;
		Hashtable htServEjec = null;
		Hashtable htTipoTrab = null;
		
		String strYearCode = (String)htParams.get("YEAR");
		String strMonthCode = (String)htParams.get("MONTH");
		
		Table tabla = new Table(20);
	 	tabla.setWidths(new float[]{15, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5});
	 	tabla.setWidth(98);
	 	tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
	 	tabla.setBorder(Rectangle.BOX | Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
	 	tabla.setPadding(3);
	 	
	 	String strCodCol = null;
	 	String strValor = null;
	 	
	 	List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
		List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
	 	List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
		
		List vTotales = new Vector(20);
		long lSumaTotal = 0;
		
		for (int i=0; i<20; i++)
		{
			vTotales.add(i, new Double(0));
		}
		
	 	//Creamos la cabecera
		createHeaderForPage1("CURRENT CM BACKLOG ", tabla, htParams, false);
		
		List vNodes = (Vector)htParams.get("V_NODOS");
		Hashtable htNodes = (Hashtable)htParams.get("NODOS");
		for (int i=0; i<vNodes.size(); i++)
		{
			strCodigo = (String)vNodes.get(i);
			
			//Cargamos el Nombre del nodo
			if (htNodes.containsKey(strCodigo))
			{
				addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
			}
			else
			{
				addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
			}
			
			// The work type id is appended straight after the node code. Node "N1" with corrective
			// id 7 gives BACKLOG_CURRENT_N17, and addDataRows then adds _P_COUNT, _S_COUNT or
			// _W_COUNT.
			lSumaTotal += addDataRows(tabla, htParams, "BACKLOG_CURRENT_" + strCodigo +
															lonIdTipoTbjoCorr, vTotales, "COUNT", false);
		}
								
		// COMPLETE_MONTH must be present in htParams; only the value "1" triggers the save below.
		String strComplete = (String)htParams.get("COMPLETE_MONTH");
		if (strComplete.equals("1"))
		{
				//Guardamos este dato en BBDD
			Log.getInstance().info("Guardando datos para DATOS_MES_CMB_"+strYearCode+"_"+strMonthCode); 
			// Stores the corrective backlog sum of all nodes under the DATOS_MES_CMB_ prefix for
			// YEAR and MONTH, on the connection from createPdf, which commits it after all pages
			// are written.
			CenManEmCreateReportKpi.saveCalculatedData(conn, "DATOS_MES_CMB_", strYearCode, strMonthCode,
													strLoginName, "CenManEmCreateReportStat", lSumaTotal+"");
		}
		
		//Se mete el total de todos los nodos
		addCellToTable(tabla, "Total", 1, true, _CABECERA);
	 	// Only the priority and maintenance group slots 0-10 are printed. The seven work type
	 	// columns are blanked, matching the empty work type header written with booShowWorkType
	 	// false.
	 	for (int j=0; j<11; j++)
	 	{
	 		if (((Double)vTotales.get(j)).intValue() >= 0)	addCellToTable(tabla, ""+((Double)vTotales.get(j)).intValue(), 1, true, Color.white);
	 		else addCellToTable(tabla, "", 1, true, Color.white);
	 	}
		for (int j=11; j<18; j++)
	 	{
	 		addCellToTable(tabla, "", 1, true, Color.white);
	 	}
		
		//Metemos la suma de todos para todos los nodos
		addCellToTable(tabla, lSumaTotal + "", 1, true, Color.white);
		
		//Hace falta un salto de linea
		addCellToTable(tabla, "\n", 20, false, Color.white);
										
	 	//////////////////////////////////////////////////////////////////////////////////////////////////
		//Esto es la segunda parte con el backlog preventivo
		lSumaTotal = 0;
		
		// set replaces values in place, so the list keeps its 20 slots for the preventive section.
		for (int i=0; i<20; i++)
		{
			vTotales.set(i, new Double(0));
		}

	 	//Creamos la cabecera
	 	createHeaderForPage1("CURRENT PM BACKLOG", tabla, htParams, false);
		
		for (int i=0; i<vNodes.size(); i++)
		{
			strCodigo = (String)vNodes.get(i);
			
			//Cargamos el Nombre del nodo
			if (htNodes.containsKey(strCodigo))
			{
				addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
			}
			else
			{
				addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
			}
			
			// Same key scheme as the corrective section but with the preventive work type id, so
			// the same node reads a different set of statistics.
			lSumaTotal += addDataRows(tabla, htParams, "BACKLOG_CURRENT_" + strCodigo +
																			lonIdTipoTbjoPrev, vTotales, "COUNT", false);
		}
					
		//Se mete el total de todos los nodos
		addCellToTable(tabla, "Total", 1, true, _CABECERA);
	 	for (int j=0; j<11; j++)
	 	{
	 		if (((Double)vTotales.get(j)).intValue() >= 0)	addCellToTable(tabla, ""+((Double)vTotales.get(j)).intValue(), 1, true, Color.white);
	 		else addCellToTable(tabla, "", 1, true, Color.white);
	 	}
		for (int j=11; j<18; j++)
	 	{
	 		addCellToTable(tabla, "", 1, true, Color.white);
	 	}
		
		//Metemos la suma de todos para todos los nodos
		addCellToTable(tabla, lSumaTotal + "", 1, true, Color.white);
		
		document.add(tabla);
		document.newPage();
	}
	 
	/**
	 * Writes estimated man-hours to complete the current backlog per node, with work type columns
	 * shown, in a single section.
	 */
	private static void createPage3(Document document, Hashtable htParams) throws DocumentException
	{
		String strCodigo = null;
		
		Hashtable htPrioridad = null;
		Hashtable htServEjec = null;
		Hashtable htTipoTrab = null;
		
		//////////////////////////////////////
		//3 pagina
		Table tabla = new Table(20);
	 	tabla.setWidths(new float[]{15, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5});
	 	tabla.setWidth(98);
	 	tabla.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
	 	tabla.setBorder(Rectangle.BOX | Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
	 	tabla.setPadding(3);
	 	
	 	String strCodCol = null;
	 	String strValor = null;
	 	
	 	List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
		List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
	 	List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
		
		List vTotales = new Vector(20);
		long lSumaTotal = 0;
		
		for (int i=0; i<20; i++)
		{
			vTotales.add(i, new Double(0));
		}
	 	//Creamos la cabecera
	 	createHeaderForPage1("ESTIMATED EXTERNAL MANHOURS TO COMPLETE BACKLOG", tabla, htParams, true);
		
		List vNodes = (Vector)htParams.get("V_NODOS");
		Hashtable htNodes = (Hashtable)htParams.get("NODOS");
		for (int i=0; i<vNodes.size(); i++)
		{
			strCodigo = (String)vNodes.get(i);
			
			//Cargamos el Nombre del nodo
			if (htNodes.containsKey(strCodigo))
			{
				addCellToTable(tabla, (String)htNodes.get(strCodigo), 1, false, _CABECERA);
			}
			else
			{
				addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
			}
			
			// No work type id is appended here, so node "N1" reads BACKLOG_CURRENT_N1_P_HOURS and
			// the related _S_ and _W_ keys.
			lSumaTotal += addDataRows(tabla, htParams, "BACKLOG_CURRENT_" + strCodigo, 
																									vTotales, "HOURS", true);
		}
		
		//Se mete el total de todos los nodos
		addCellToTable(tabla, "Total", 1, true, _CABECERA);
	 	for (int j=0; j<18; j++)
	 	{
	 		if (((Double)vTotales.get(j)).intValue() >= 0)	addCellToTable(tabla, ""+((Double)vTotales.get(j)).intValue(), 1, true, Color.white);
	 		else addCellToTable(tabla, "", 1, true, Color.white);
	 	}
		
		//Metemos la suma de todos para todos los nodos
		addCellToTable(tabla, lSumaTotal + "", 1, true, Color.white);
		
		//Reiniciamos los totales
		lSumaTotal = 0;
		for (int i=0; i<20; i++)
		{
			vTotales.set(i, new Double(0));
		}
			
		document.add(tabla);
		document.newPage();
	}
	
	/**
	 * Adds three table rows: the title across all 20 columns, a group row with the section labels,
	 * and a row of column codes that ends with "Total".
	 */
	private static void createHeaderForPage1(String strTitle, Table tabla, Hashtable htParams, boolean booShowWorkType) 
																														throws DocumentException
	{
		int lonCount = 0;
		
		int iAnchoTabla = 20;
		 	
		String strCodigo = null;
	
	 	// A colspan of 20 fills one whole row, so the next cell starts a new row.
	 	addCellToTable(tabla, strTitle, iAnchoTabla, false, _TITULO);
	 	addCellToTable(tabla, "", 1, false, Color.white);
	 	
	 	addCellToTable(tabla, "By priority", 5, false, _CABECERA);
	 	addCellToTable(tabla, "By maintenance group", 6, false, _CABECERA);
	 	if (booShowWorkType) addCellToTable(tabla, "By work type", 7, false, _CABECERA);
	 	else addCellToTable(tabla, "", 7, false, _CABECERA);
	 	addCellToTable(tabla, "", 1, false, Color.white);
	 	addCellToTable(tabla, "", 1, false, Color.white);
	 	
	 	List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
	 	// Priority codes fill the five priority columns and blanks pad the rest. More than five
	 	// codes would push every later cell into the following columns; the same limit applies to
	 	// six groups and seven work types.
	 	for (int i=0; i<vPrioridad.size(); i++)
	 	{
	 		strCodigo = (String)vPrioridad.get(i);
	 		addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
	 		lonCount ++;
	 	}
	 	for (int i=lonCount; i<5; i++)
	 	{
	 		addCellToTable(tabla, "", 1, false, _CABECERA);
	 	}
	 	
	 	lonCount = 0;
	 	
	 	// The group codes come from V_SERV_EJEC, the full configured list, not only the groups
	 	// that getServEjecutoresPorNodo matched for the node.
	 	List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
	 	for (int i=0; i<vServEjec.size(); i++)
	 	{
	 		strCodigo = (String)vServEjec.get(i);
	 		addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
	 		lonCount ++;
	 	}
	 	for (int i=lonCount; i<6; i++)
	 	{
	 		addCellToTable(tabla, "", 1, false, _CABECERA);
	 	}
	 	
	 	if (booShowWorkType)
	 	{
	 		lonCount = 0;
	 		
		 	List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
		 	for (int i=0; i<vTipoTrab.size(); i++)
		 	{
		 		strCodigo = (String)vTipoTrab.get(i);
		 		addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
		 		lonCount ++;
		 	}
		 	for (int i=lonCount; i<7; i++)
		 	{
		 		addCellToTable(tabla, "", 1, false, _CABECERA);
		 	}
	 	}
	 	else 
	 	{
	 		for (int i=0; i<7; i++)
		 	{
		 		addCellToTable(tabla, "", 1, false, _CABECERA);
		 	}
	 	}
	 	// The code row is 1 + 5 + 6 + 7 cells, so this Total cell closes it at column 20.
	 	addCellToTable(tabla, "Total", 1, true, Color.white);
	 	
	}
	
	//obtener el mes capitalizado a 3 letras y la año últimas 2 cifras 
	private static String getLabelGraphic(String strMonth, String strYear)
	{
		 String strReturn = "";
		 // A non-numeric month makes parseInt throw NumberFormatException.
		 int iMonth = Integer.parseInt(strMonth);
		 
		 // Months 1 to 12 map to three capital letters; any other number adds no letters, leaving
		 // only the space and the year.
		 switch(iMonth)
		 {
			 case 1: strReturn += "JAN";   		break;
			 case 2: strReturn += "FEB";    	break;
			 case 3: strReturn += "MAR";   		break;
			 case 4: strReturn += "APR";   		break;
			 case 5: strReturn += "MAY";  		break;
			 case 6: strReturn += "JUN";   		break;
			 case 7: strReturn += "JUL";    	break; 
			 case 8: strReturn += "AUG";  		break;
			 case 9: strReturn += "SEP";    	break;
			 case 10: strReturn += "OCT";   	break;
			 case 11: strReturn += "NOV";   	break;
			 case 12: strReturn += "DEC";   	break;
		 }
		 
		 // Keeps the year from its third character on, so a four-digit year keeps its last two
		 // digits. A year shorter than two characters makes substring throw.
		 strReturn += " " + strYear.substring(2, strYear.length());
		 
		 return(strReturn);
	}

	//Esta añade las filas de los datos y devuelve el total de la fila
	public static long addDataRows(Table tabla, Hashtable htParams, String strClaveInforme, List vTotales,
																				String strField, boolean booShowWorkType) 
																														throws DocumentException
	{
		 // Each key is the row key plus a section letter and the field name. A table that is
		 // absent leaves every cell of its section at "0" without touching the totals.
		 Hashtable htPrioridad = (Hashtable)htParams.get(strClaveInforme + "_P_" + strField);
		 Hashtable htServEjec = (Hashtable)htParams.get(strClaveInforme + "_S_" + strField);
		 Hashtable htTipoTrab = (Hashtable)htParams.get(strClaveInforme + "_W_" +strField);
		 
		 String strCodCol = null;
		 String strValor = null;
		 
		 List vPrioridad = (Vector)htParams.get("V_PRIORIDAD");
		 List vServEjec = (Vector)htParams.get("V_SERV_EJEC");
		 List vTipoTrab = (Vector)htParams.get("V_TIPO_TRABAJO");
		 
		 int lonCount = 0;
		 
		 double ldTotalRow = 0;
		
		 lonCount = 0;
			 	// A priority column shows the value truncated by longValue and adds that same
			 	// truncated value to vTotales, while the row total adds the full double. Two
			 	// values of 1.6 therefore show "1" and "1", raise the column totals by 1 each, and
			 	// give a row total of 3 after truncating 3.2.
			 	for(int m=0; m<vPrioridad.size(); m++)
			 	{
			 		strCodCol = (String)vPrioridad.get(m);
			 		if (	(htPrioridad != null) &&
			 				(htPrioridad.containsKey(strCodCol)) 	)
			 		{
			 				strValor = String.valueOf(((BigDecimal)htPrioridad.get(strCodCol)).longValue());
							double dblValor = ((BigDecimal)htPrioridad.get(strCodCol)).longValue();
				 			double dblValExist = (Double)vTotales.get(m) + dblValor;
				 			vTotales.set(m, new Double(dblValExist));
				 			
				 			// Only priority values feed the row total; group and work type values
				 			// are shown and added to vTotales but never to ldTotalRow.
				 			ldTotalRow += (((BigDecimal)htPrioridad.get(strCodCol)).doubleValue());
				 			
			 				addCellToTable(tabla, strValor, 1, false, Color.white);
			 		}
			 		else addCellToTable(tabla, "0", 1, false, Color.white);
			 		
			 		lonCount ++;
			 	}
			 	// Unused priority columns get a blank cell and a -1 slot, so the totals row leaves
			 	// them empty. Each node row writes -1 again, so these slots stay at -1 across
			 	// nodes.
			 	for(int m=lonCount; m<5; m++)
			 	{
			 		vTotales.set(m, new Double(-1));
			 		addCellToTable(tabla, "", 1, false, Color.white);
			 	}
			 	
			 	lonCount = 0;
			 	for(int m=0; m<vServEjec.size(); m++)
			 	{
			 		strCodCol = (String)vServEjec.get(m);
			 		if (	(htServEjec != null) &&
			 				(htServEjec.containsKey(strCodCol)) 	)
			 		{
			 			strValor = String.valueOf(((BigDecimal)htServEjec.get(strCodCol)).longValue());
			 			double dblValor = ((BigDecimal)htServEjec.get(strCodCol)).longValue();
		 				// Maintenance group m maps to slot m+5, after the five priority slots.
		 				double dblValExist = (Double)vTotales.get(m+5) + dblValor;
		 				vTotales.set(m+5, new Double(dblValExist));
		 				
			 			addCellToTable(tabla, strValor, 1, false, Color.white);
			 		}
			 		else addCellToTable(tabla, "0", 1, false, Color.white);
			 		
			 		lonCount ++;
			 	}
			 	for(int m=lonCount; m<6; m++)
			 	{
			 		vTotales.set(m+5, new Double(-1));
			 		addCellToTable(tabla, "", 1, false, Color.white);
			 	}
			 	
			 	if (booShowWorkType)
			 	{
				 	lonCount = 0;
				 	for(int m=0; m<vTipoTrab.size(); m++)
				 	{
				 		strCodCol = (String)vTipoTrab.get(m);
				 		if (	(htTipoTrab != null) &&
				 				(htTipoTrab.containsKey(strCodCol)) 	)
				 		{
				 			strValor = String.valueOf(((BigDecimal)htTipoTrab.get(strCodCol)).longValue());
				 			double dblValor = ((BigDecimal)htTipoTrab.get(strCodCol)).longValue();
			 				// Work type m maps to slot m+11, after the priority and group slots.
			 				double dblValExist = (Double)vTotales.get(m+5+6) + dblValor;
			 				vTotales.set(m+5+6, new Double(dblValExist));
			 				
				 			addCellToTable(tabla, strValor, 1, false, Color.white);
				 		}
				 		else addCellToTable(tabla, "0", 1, false, Color.white);
				 		
				 		lonCount ++;
				 	}
				 	for(int m=lonCount; m<7; m++)
				 	{
				 		vTotales.set(m+5+6, new Double(-1));
				 		addCellToTable(tabla, "", 1, false, Color.white);
				 	}
			 	}
			 	else
			 	{
			 		// Without work types all seven columns are blank and their slots hold -1, so
			 		// the caller's totals for 11-17 would also print blank.
			 		for(int m=0; m<7; m++)
			 		{
				 		vTotales.set(m+5+6, new Double(-1));
				 		addCellToTable(tabla, "", 1, false, Color.white);
				 	}
			 	}
			 	
			 	//El total de la row
			 	addCellToTable(tabla, (new Double(ldTotalRow)).longValue()+"", 1, true, Color.white);
			 	
			 	// The row total is truncated toward zero to a long; the caller adds it to the
			 	// grand sum of the section.
			 	return((new Double(ldTotalRow)).longValue());
	}
	
	//Esta añade la fila de costes del codigo y acumula los totales
	public static void addDataRowsCost(Table tabla, Hashtable htParams, String strClaveInforme, 
										List vTotales, String strCodigo) 
															throws DocumentException
	{
		// The hashtable under strClaveInforme must exist, since containsKey is called on it. Each
		// code maps to a Vector that must hold at least six BigDecimal values.
		Hashtable htCostes = (Hashtable)htParams.get(strClaveInforme);
		List vCostes = null;
		long lContador = 0;
		
		double dblValExist = 0;
		
		addCellToTable(tabla, strCodigo, 1, false, _CABECERA);
		
		if (htCostes.containsKey(strCodigo))
		{
			vCostes = (Vector)htCostes.get(strCodigo);
			if (vCostes != null)
			{
					// Six cost columns; value i is shown with formatHours, added as a truncated
					// long to the row sum, and added as a full double to vTotales[i].
					for (int i=0; i<6; i++)
					{
						// For example, a value of 12345 is shown as "12,345".
						addCellToTable(tabla, ""+formatHours(((BigDecimal)vCostes.get(i)).longValue()), 1, false, Color.white);
						lContador += ((BigDecimal)vCostes.get(i)).longValue();
						
						dblValExist = (Double)vTotales.get(i) + ((BigDecimal)vCostes.get(i)).doubleValue();
			 			vTotales.set(i, new Double(dblValExist));
			 					
					}
			}
			else
			{
				// A code without values, or with a null Vector, still writes six "0" cells, so the
				// row stays seven cells wide before its sum cell; the sum then prints "0".
				for (int i=0; i<6; i++)
				{
					addCellToTable(tabla, "0", 1, false, Color.white);
				}
			}
		}
		else
		{
			for (int i=0; i<6; i++)
			{
				addCellToTable(tabla, "0", 1, false, Color.white);
			}
		}
		
		//Metemos la suma de la fila
		addCellToTable(tabla, formatHours(lContador)+"", 1, false, Color.white);
	}
	
	/**
	 * Every cell is boxed, centred both ways and filled with the given color; header cells use
	 * bold 10-point Times and others use normal 9-point Times.
	 */
	private static void addCellToTable (Table table, String strTexto, int iColSpan, boolean booHeader, Color color)
																				throws BadElementException
	{
		Cell celda = new Cell();
		Phrase frase = null;
		Paragraph p = new Paragraph();
		
		// A span of 1 is the Cell default, so only wider spans are set.
		if(iColSpan > 1) celda.setColspan(iColSpan);
		celda.setBorder(Rectangle.BOX | Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setBackgroundColor (color);
		// A leading of 9 matches the 9-point body font, which keeps the rows compact.
		celda.setLeading(_LEADING);
		
		if (booHeader) frase = new Phrase(strTexto, FontFactory.getFont("Times", 10, Font.BOLD));
		else frase = new Phrase(strTexto, FontFactory.getFont("Times", 9, Font.NORMAL));
		
		p.add(frase);
		p.setAlignment(Element.ALIGN_CENTER);
		celda.addElement(p);
		
		// The Table places cells left to right and starts a new row only when 20 columns are
		// covered, so every builder above counts its cells to make each row exactly 20 wide.
		table.addCell(celda);
	}
	
	/**
	 * Variant with a caller-chosen font size, weight and border and no background color; without a
	 * border the cell gets NO_BORDER.
	 */
	private static void addCellToTable (Table table, String strTexto, int iColSpan, boolean booHeader, long lonFontSize, boolean booBold, boolean border)
																				throws BadElementException
	{
		Cell celda = new Cell();
		Phrase frase = null;
		Paragraph p = new Paragraph();
		
		if(iColSpan > 1) celda.setColspan(iColSpan);
		
		if (border) celda.setBorder(Rectangle.BOX | Rectangle.TOP | Rectangle.BOTTOM | Rectangle.LEFT | Rectangle.RIGHT);
		else celda.setBorder(Rectangle.NO_BORDER);
		
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		
		if (booBold) frase = new Phrase(strTexto, FontFactory.getFont("Times", lonFontSize, Font.BOLD));
		else frase = new Phrase(strTexto, FontFactory.getFont("Times", lonFontSize, Font.NORMAL));
		
		celda.setLeading(_LEADING);
		
		p.add(frase);
		p.setAlignment(Element.ALIGN_CENTER);
		celda.addElement(p);
		
		table.addCell(celda);
	}
	
	/**
	 * Reads a document by code from CENBDT_DOCUMENTOS and turns its bytes into an iText image
	 * according to its file extension; it returns null when there is no row, the bytes are empty
	 * or the extension is not handled.
	 */
	private static Image getLogo(String strCodDocum, Connection conn) throws SQLException, CenBusinessRuleException
	{
		ResourceBundle errorBundle = null;
		
		byte[] bRes = null;
		Image imagen = null;
					
		try 
			{
			try
					{
						//Recuperación de un documento
						Vector vDocum = CenbdtDocumentos.search(conn, "COD_DOCUM='" + strCodDocum + "'", null); 
						if (vDocum.size() > 0)
						{
							CenbdtDocumentos docum = (CenbdtDocumentos)vDocum.get(0);
							
							String strPath = docum.getNombreFichero();
							// The extension runs from the first dot to the end of the name.
							// "logo.png" gives ".png", while "my.logo.png" gives ".logo.png",
							// which matches no branch and leaves the image null. A name with no
							// dot, or with a dot only at position 0, keeps ".jpg".
							String strExt = ".jpg";
							if (	(strPath != null) && 
									(!strPath.equals("")) &&
									(strPath.indexOf(".") > 0)	)
							{
								strExt = strPath.substring(strPath.indexOf("."),strPath.length());
							}
							
							//Obtenemos el campo Binario
							CampoBinarioOracle pCB = new CampoBinarioOracle();
							ByteArrayOutputStream out = new ByteArrayOutputStream();
									
							// The bytes are read from the DOC_BYTES column of the same row into
							// the in-memory stream.
							pCB.obtenerCampoBinario(out, conn, 
								"CENBDT_DOCUMENTOS", "DOC_BYTES", "COD_DOCUM ='" + strCodDocum + "'");
							
							//Cogemos el array de bytes
							bRes = out.toByteArray();
							
							// The comparison is case-sensitive, so ".PNG" or ".JPG" produce no
							// image.
							if 	(	(bRes.length >0) &&
									(	(strExt.equals(".jpg")) ||
				    					(strExt.equals(".bmp")) ||
				    					(strExt.equals(".gif")) ||
				    					(strExt.equals(".png")) ||
				    					(strExt.equals(".wmf"))	)	)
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
										// GifImage numbers its frames from 1, so this takes the
										// first frame of the GIF.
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
					ex.printStackTrace();
					String MESSAGE = String_helper.format(errorBundle.getString(_ERROR_PDF), new Integer(_INPUT));
					CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, MESSAGE);
					throw e;
				}
			
			}catch (Throwable e)
			{
			  // Any Throwable raised above, including the business exception built in the inner
			  // catch, is caught here, so the caller gets the image built so far, usually null,
			  // instead of an error.
			  return(imagen);
			}
			
			return(imagen);
	
	}
	
	/**
	 * Publishes the configured maintenance groups as V_SERV_EJEC, then asks the query system for
	 * the groups of the node in COD_FUNCIONAL. The configured groups among the results are stored
	 * as numbered code and description pairs.
	 */
	public static void getServEjecutoresPorNodo(Connection conn, Hashtable htParams,
				String strLanguage, String strCountry, String strLoginName, ResourceBundle errorBundle) 
																throws CenBusinessRuleException, 
				InvalidRequest,
				GcqsQuerySystemException,
				SQLException
	{
		//Obtenemos los maintenance groups configurados para el informe
		List vReportServEjec = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + 
				_TIPO_SERV_EJEC + "'", "COD_ELEM");
		
		List vServEjec = new Vector();
		CenmanEmConfigReportStat pConfig = null;
		// Used as a set: each configured code is both key and value, so duplicate codes collapse
		// in the lookup but stay repeated in vServEjec.
		Hashtable htServConfig = new Hashtable();
		
		//Cargamos los maintenance group que tenemos como configurados de antes para poder mostrarlos
		for (int i=0; i<vReportServEjec.size(); i++)
		{
			pConfig = (CenmanEmConfigReportStat)vReportServEjec.get(i);
			htServConfig.put(pConfig.getCodElem(), pConfig.getCodElem());
			vServEjec.add(pConfig.getCodElem());
		}
		
		htParams.put("V_SERV_EJEC", vServEjec);
		
		//Obtenemos los maintenance group del nodo
		Object[][] objQueryValue= new Object[1][1];
		// The single query parameter is the node code from htParams.
		objQueryValue[0][0] = (String)htParams.get("COD_FUNCIONAL");
						
		List vecQs = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_BDI_GET_MAINT_GROUP", 
						strLoginName, strLanguage, strCountry, 1, 1, errorBundle, conn);	
										
		Object[] obj_row = null;
		List lConsulta = null;
		
		String strCodigo = null;
		String strDesc = null;
		
		long lContador = 0;
		
		if ( (vecQs != null) && (vecQs.size()>0) )
		{
			// Only the first result list is read; each row holds the group code at index 0 and its
			// description at index 1.
			lConsulta = (Vector)vecQs.get(0);
			Log.getInstance().info("Consulta: CENMAN_BDI_GET_MAINT_GROUP - Resultado:" + lConsulta.size());
			
			for (int i = 0; i<lConsulta.size(); i++)
			{
				obj_row = (Object[])(Object[])lConsulta.get(i);
				strCodigo = (String)obj_row[0];
			    strDesc = (String)obj_row[1];
			    
			    Log.getInstance().info("Buscando código:" + strCodigo);
			    
			    //Se guarda la información que nos hemos quedado 
				if (htServConfig.containsKey(strCodigo))
				{
					// Numbering starts at 1 and follows the query order. With configured groups A
					// and B and query rows A, C, B, the keys become COD1=A, COD2=B and the count
					// is 2.
					lContador += 1;
					Log.getInstance().info("Añadiendo código:" + strCodigo + " pos:" + lContador + " Desc=" + strDesc);
					htParams.put("V_SERV_EJEC_COD" + (String.valueOf(lContador)), strCodigo);
					htParams.put("V_SERV_EJEC_DES" + (String.valueOf(lContador)), strDesc);
				}	
			}
		}
		
		// Stored as a Long; it is 0 when the query returns nothing or no returned group is
		// configured.
		htParams.put("V_SERV_EJEC_COUNT", new Long(lContador));
	}
	
	/**
	 * For each configured work type, in ID_CONFIG order, reads the work type row and publishes a
	 * code-to-description table, an ordered code list and an ordered id list.
	 */
	private static void getWorkTypes(Connection conn, Hashtable htParams) throws SQLException
	{
		CenmanEmTipoTbjo pTipoTbjo = null;
		CenmanEmConfigReportStat pConfig = null;
		
		Hashtable htTipoTbjo = new Hashtable();
		List vTipoTbjo = new Vector();
		List vIdTipoTbjo = new Vector();
		
		List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + _TIPO_TRABAJO + "'",
																		"ID_CONFIG ASC");
		
		if (vListConfig != null)
		{
			Log.getInstance().info("ELEMENTS = " + vListConfig.size());
			for (int i=0; i<vListConfig.size(); i++)
			{
				pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
				// COD_ELEM must hold a numeric work type id; a non-numeric value makes the Long
				// constructor throw NumberFormatException.
				pTipoTbjo = CenmanEmTipoTbjo.read(conn, new Long(pConfig.getCodElem()));
				Log.getInstance().info("Codigo:" + pTipoTbjo.getCodTipoTbjo() + " Desc:" + pTipoTbjo.getDesTipoTbjo());
				
				htTipoTbjo.put(pTipoTbjo.getCodTipoTbjo(), pTipoTbjo.getDesTipoTbjo());
				vTipoTbjo.add(pTipoTbjo.getCodTipoTbjo());
				vIdTipoTbjo.add(new Long(pTipoTbjo.getIdTipoTbjo()));
			}
		}
		
		htParams.put(_TIPO_TRABAJO, htTipoTbjo);
		htParams.put("V_TIPO_TRABAJO", vTipoTbjo);
		htParams.put("V_ID_TIPO_TRABAJO", vIdTipoTbjo);
	}
	
	/**
	 * Priorities are configured by code only, so each code is both key and value, and V_PRIORIDAD
	 * holds them in ascending COD_ELEM order.
	 */
	private static void getPriority(Connection conn, Hashtable htParams) throws SQLException
	{
		CenmanEmConfigReportStat pConfig = null;
		
		Hashtable htPrioridad = new Hashtable();
		List vPrioridad = new Vector();
		
		List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + _TIPO_PRIORIDAD + "'",
																		"COD_ELEM ASC");
		
		if (vListConfig != null)
		{
			Log.getInstance().info("ELEMENTS = " + vListConfig.size());
			for (int i=0; i<vListConfig.size(); i++)
			{
				pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
				
				htPrioridad.put(pConfig.getCodElem(), pConfig.getCodElem());
				vPrioridad.add(pConfig.getCodElem());
			}
		}
		
		htParams.put(_TIPO_PRIORIDAD, htPrioridad);
		htParams.put("V_PRIORIDAD", vPrioridad);
	}
	
	/**
	 * Publishes V_NODOS, the configured node codes in ascending order, and NODOS, mapping each
	 * code to the functional name of the first element with that COD_FUNCIONAL.
	 */
	private static void getNodes(Connection conn, Hashtable htParams) throws SQLException
	{
		CenmanEmConfigReportStat pConfig = null;
		CenbdeElementos pElem = null;
		
		Hashtable htNodos = new Hashtable();
		List vNodos = new Vector();
		
		List vElems = null;
		
		List vListConfig = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + _TIPO_NODO + "'",
																		"COD_ELEM ASC");
		
		if (vListConfig != null)
		{
			for (int i=0; i<vListConfig.size(); i++)
			{
				pConfig = (CenmanEmConfigReportStat)vListConfig.get(i);
				vNodos.add(pConfig.getCodElem());
				
				vElems = CenbdeElementos.search(conn, "COD_FUNCIONAL='"+pConfig.getCodElem()+"'", "");
				// A node with no matching element is still listed in V_NODOS but has no name in
				// NODOS; the page builders then print the code itself.
				if ( (vElems != null) && (vElems.size() > 0) )
				{
					pElem = (CenbdeElementos)vElems.get(0);
					htNodos.put(pConfig.getCodElem(), pElem.getNomFuncional());
				}
			}
		}
		
		htParams.put("NODOS", htNodos);
		htParams.put("V_NODOS", vNodos);
	}
	
	/**
	 * Inserts or updates one configuration row whose TIPO_ELEM is DATOS_MES_<year>_<month> and
	 * whose COD_ELEM holds the total, then commits on the given connection.
	 */
	private static void guardarResultado(Connection conn, long lTotalMostrar, Hashtable htParams, String strUser)
														throws SQLException, GcgcCorruptedRegisterException
	{
		String strMonthCode = (String)htParams.get("MONTH");
		// Pads single-digit months, so "3" becomes "03" and the key reads DATOS_MES_<year>_03.
		if (strMonthCode.length() < 2) strMonthCode = "0" + strMonthCode;
		
		String strYearCode = (String)htParams.get("YEAR");
		
		String strClave = "DATOS_MES_"+strYearCode+"_"+strMonthCode;
		CenmanEmConfigReportStat pConfig = null;
		
		conn.setAutoCommit(false);
		
		//Buscamos si ya existe el dato guardado para ese mes
		List vRes = CenmanEmConfigReportStat.search(conn, "TIPO_ELEM='" + 
				strClave + "'", "");
		// An existing row for the month is overwritten; otherwise a new row gets a fresh id from
		// newId.
		if (vRes.size() > 0)
		{
			pConfig = (CenmanEmConfigReportStat)vRes.get(0);
		}
		else
		{
			pConfig = new CenmanEmConfigReportStat();
			pConfig.newId(conn);
		}
		
		pConfig.setTipoElem(strClave);
		pConfig.setCodElem(String.valueOf(lTotalMostrar));
		pConfig.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pConfig.setUpdateUser(strUser);
		// The update program recorded is the class name of CenManEmCreateReportStat, not this
		// class.
		pConfig.setUpdateProgram(new CenManEmCreateReportStat().getClass().getName());
		
		if (vRes.size() > 0)
		{
			pConfig.update(conn);
		}
		else
		{
			pConfig.setCreateDateExtended(new Date(System.currentTimeMillis()));
			// New rows start with optimistic lock 1 and a creation date; updates keep the existing
			// row's values for both.
			pConfig.setOptimistLock(1);
			pConfig.insert(conn);
		}
		
		// The commit covers all pending work on this connection, and auto-commit is switched back
		// on afterwards.
		conn.commit();
		conn.setAutoCommit(true);
	}
	
	/**
	 * Inserts comma thousands separators into a whole number; negative values and values up to 999
	 * come back unchanged.
	 */
	private static String formatHours(long lHours)
	{
		String strFormat = "";
		
		String strHours = String.valueOf(lHours);
		
		int iOffset = 0;
		
		// One separator before the last three digits, so 12345 becomes "12,345".
		if (lHours > 999 && lHours < 999999)
		{
			strFormat = strHours.substring(0, strHours.length()-3) + "," + strHours.substring(strHours.length()-3, strHours.length());
		}
		else if (lHours > 999999)
		{
			// Separators go only before the last six and last three digits. 1234567 gives offset 1
			// and "1,234,567", while 1234567890 gives offset 4 and "1234,567,890".
			iOffset = strHours.length()-6;
			
			strFormat = strHours.substring(0, iOffset) + "," + strHours.substring(iOffset, iOffset+3) + "," +
						strHours.substring(iOffset+3, strHours.length());
		}
		else strFormat = strHours;
		
		return(strFormat);
	}
	
	/**
	 * Light cyan background of the section labels, column codes, node names and Total labels.
	 */
	private final static Color _CABECERA = new Color(128,255,255);
	
	/**
	 * Light red background of the table title rows.
	 */
	private final static Color _TITULO = new Color(255,128,128);
	
	/**
	 * Line leading, in points, of every cell built by both addCellToTable variants.
	 */
	private final static int _LEADING = 9;
}
