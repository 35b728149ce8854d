/*
 * Writes a generic report into an iText Document. generate opens the document if needed, loads
 * every style into the static hStyles, builds the element tree around the reference node and
 * derives the central, module and group codes. It then writes an optional header (logo plus first
 * title), the observations and a spacer, and hands the body to
 * CenBdiReportGenericHelperContents.printTableContents. The static hStyles and hCodes are shared
 * by all calls and instances, so the style helpers (createTextCell, getTamano, getFont,
 * getAlignment) and getCodsCentralModuloGrupo only see data loaded by an earlier generate or
 * buildTree. replaceValueInternalFunction fills the placeholders in configured texts.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeConfiguracion;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeContenido;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeEstilos;
import com.cydenex.ocen.bdi.report.helper.CenBdiCommonPdfReport;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.awt.Color;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Generación del informe genérico en PDF: documento, tablas, textos con estilo y
 * sustitución de las funciones internas en los textos configurados.
 */
public class CenBdiReportGenericHelper {

	/** Valor devuelto cuando una función interna no puede evaluarse. */
	public static final String _STR_ERROR = "ERROR";

	/**
	 * Day/month/four-digit-year pattern used by replaceValueInternalFunction when a content has no
	 * mask of its own.
	 */
	private static final String _DEFAULT_DATE_MASK = "dd/MM/yyyy";
	/**
	 * Point size returned by getTamano when a style is missing or has no size, and used for the
	 * observations paragraph.
	 */
	private static final float _DEFAULT_FONT_SIZE = 8f;

	/**
	 * Children of one parent code limited to one element type: readChildren uses it for the
	 * modules of a central and for the groups of a module.
	 */
	private static final String _SQL_CHILDREN =
		"SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL_PADRE = ? AND COD_TIPO_ELEMENTO = ?";
	/**
	 * Lookup by functional code; readId takes column 1 (the id) and readParentCode column 2 (the
	 * parent code).
	 */
	private static final String _SQL_BY_CODE =
		"SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL_PADRE FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = ?";
	/**
	 * Ordered by ORDEN so that readFirstTitle can take only the first row.
	 */
	private static final String _SQL_FIRST_TITLE =
		"SELECT ID_INFORME_CONTENIDO FROM CENBDT_INFORME_CONTENIDO WHERE ID_INFORME_CONF = ? AND ID_TIPO_CONTENIDO = ? AND ACTIVO = 1 ORDER BY ORDEN ASC";
	/**
	 * readElement returns these three columns in this order as node[0] code, node[1] parent code,
	 * node[2] element type.
	 */
	private static final String _SQL_BY_ID =
		"SELECT COD_FUNCIONAL, COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ?";

	/** Estilos del informe por identificador, leídos de CENBDT_INFORME_ESTILOS. */
	private static final Hashtable hStyles = new Hashtable();

	/** Código funcional de cada elemento del árbol del informe, por identificador. */
	private static final Hashtable hCodes = new Hashtable();

	/**
	 * Held only so the instance initPDF can forward them to generate; idNodoRef, codFunGru,
	 * idGraFam and desGraFam may be null.
	 */
	private Date fechaInicio;
	private Date fechaFin;
	private String strObservaciones;
	private String strUrlServletReadDocum;
	private Long idNodoRef;
	private String codFunGru;
	private Long idGraFam;
	private String desGraFam;

	/**
	 * Stores the arguments unchanged; fechaInicio and fechaFin must be non-null by the time
	 * initPDF runs, because generate calls getTime on both.
	 */
	public CenBdiReportGenericHelper(Date fechaInicio, Date fechaFin, String strObservaciones,
			String strUrlServletReadDocum, Long idNodoRef, String codFunGru, Long idGraFam, String desGraFam) {
		this.fechaInicio = fechaInicio;
		this.fechaFin = fechaFin;
		this.strObservaciones = strObservaciones;
		this.strUrlServletReadDocum = strUrlServletReadDocum;
		this.idNodoRef = idNodoRef;
		this.codFunGru = codFunGru;
		this.idGraFam = idGraFam;
		this.desGraFam = desGraFam;
	}

	/**
	 * Genera el PDF con los datos recibidos en el constructor.
	 */
	public void initPDF(Document document, Connection conn, CenbdtInformeConfiguracion pInfConf)
			throws DocumentException, SQLException, CenBusinessRuleException, IOException {
		generate(document, conn, pInfConf, fechaInicio, fechaFin, strObservaciones, strUrlServletReadDocum,
				idNodoRef, codFunGru, idGraFam, desGraFam);
	}

	/**
	 * Genera el PDF del informe sobre el nodo de la configuración, sin grupo funcional ni familia.
	 */
	public static void initPDF(Document document, Connection conn, CenbdtInformeConfiguracion pInfConf,
			Date fechaInicio, Date fechaFin, String strObservaciones, String strUrlServletReadDocum)
			throws DocumentException, SQLException, CenBusinessRuleException, IOException {
		// With a null reference node generate falls back to the configuration's node, and a null
		// family id reaches the contents printer as 0.
		generate(document, conn, pInfConf, fechaInicio, fechaFin, strObservaciones, strUrlServletReadDocum,
				null, null, null, null);
	}

	private static void generate(Document document, Connection conn, CenbdtInformeConfiguracion pInfConf,
			Date fechaInicio, Date fechaFin, String strObservaciones, String strUrlServletReadDocum,
			Long idNodoRef, String codFunGru, Long idGraFam, String desGraFam)
			throws DocumentException, SQLException, CenBusinessRuleException, IOException {
		// Opening only when closed lets a caller pass a document it has already opened.
		if (!document.isOpen()) {
			document.open();
		}
		// Must run before any getFont or getAlignment call below; without it every lookup falls
		// back to 8 pt, not bold, left aligned.
		loadStyles(conn);

		// Sin nodo de referencia se usa el nodo de la configuración.
		long lNodo = (idNodoRef != null) ? idNodoRef.longValue() : pInfConf.getIdSecuencialElementos();
		Hashtable htTreeContents = buildTree(conn, lNodo);
		// getCodsCentralModuloGrupo always returns three entries, possibly empty strings, so the
		// get(0..2) calls below cannot run past the end.
		Vector vCodigos = getCodsCentralModuloGrupo(lNodo, htTreeContents);
		String sCodCentral = (String) vCodigos.get(0);
		String sCodModulo = (String) vCodigos.get(1);
		String sCodGrupo = (String) vCodigos.get(2);
		// Both dates are required: getTime on a null date throws.
		java.sql.Date dInicio = new java.sql.Date(fechaInicio.getTime());
		java.sql.Date dFin = new java.sql.Date(fechaFin.getTime());
		java.sql.Date dActual = new java.sql.Date(System.currentTimeMillis());

		// Cabecera: logo y primer contenido de título, que ya no se repite en el cuerpo.
		ArrayList aIdInformeContTitle = new ArrayList();
		if (pInfConf.getLogo()) {
			PdfPTable header = new PdfPTable(2);
			header.setWidthPercentage(100f);
			// Logo column takes a quarter of the width and the title three quarters.
			header.setWidths(new float[] { 25f, 75f });
			header.addCell(CenBdiCommonPdfReport.createLogoCell(true, Long.valueOf(pInfConf.getIdDocumLogo()),
					strUrlServletReadDocum));
			long lIdTitle = readFirstTitle(conn, pInfConf.getIdInformeConf());
			PdfPCell titleCell;
			// With no active title content an empty cell is added so the two-column row is still
			// complete.
			if (lIdTitle <= 0) {
				titleCell = new PdfPCell(new Phrase(""));
			} else {
				CenbdtInformeContenido pTitle = CenbdtInformeContenido.read(conn, lIdTitle);
				// This list goes to printTableContents; it stays empty when there is no logo or no
				// title.
				aIdInformeContTitle.add(Long.valueOf(pTitle.getIdInformeContenido()));
				String strText = replaceValueInternalFunction(conn, pTitle.getDescripcion(), pTitle.getMascara(),
						dInicio, dFin, dActual, codFunGru, sCodCentral, sCodModulo, sCodGrupo, desGraFam);
				titleCell = new PdfPCell(new Phrase(strText, getFont(pTitle.getIdEstilo())));
				titleCell.setHorizontalAlignment(getAlignment(pTitle.getIdEstilo()));
			}
			titleCell.setBorder(0);
			header.addCell(titleCell);
			document.add(header);
		}
		if (strObservaciones != null && strObservaciones.length() > 0) {
			document.add(new Paragraph(strObservaciones, FontFactory.getFont(FontFactory.HELVETICA, _DEFAULT_FONT_SIZE)));
		}
		// Blank paragraph as spacing between the header and the body.
		document.add(new Paragraph("  "));

		// A null family id is passed as 0L.
		CenBdiReportGenericHelperContents.printTableContents(conn, pInfConf.getIdInformeConf(), document,
				aIdInformeContTitle, dInicio, dFin, lNodo, codFunGru, htTreeContents, sCodCentral, sCodModulo,
				sCodGrupo, (idGraFam != null) ? idGraFam.longValue() : 0L, desGraFam);
		Log.getInstance().trace("[Generación PDF ] initPDF");
	}

	/**
	 * Crea el documento con la orientación de la configuración (A4 vertical u horizontal).
	 */
	public static Document createDocument(boolean bVertical) {
		return CenBdiCommonPdfReport.createDocument(bVertical);
	}

	/**
	 * Builds an iText Table (not a PdfPTable) with the given border width, cell padding and cell
	 * spacing.
	 */
	public static Table createTable(int intCols, int border, int padding, int spacing) throws BadElementException {
		Table table = new Table(intCols);
		table.setBorderWidth(border);
		table.setPadding(padding);
		table.setSpacing(spacing);
		return table;
	}

	/**
	 * A null text yields an empty paragraph instead of failing.
	 */
	public static Paragraph createText(String strText, float fSize, boolean bBold) {
		Font font = FontFactory.getFont(FontFactory.HELVETICA, fSize, bBold ? Font.BOLD : Font.NORMAL);
		return new Paragraph(strText == null ? "" : strText, font);
	}

	/**
	 * The style sets font size, bold and alignment, and its background flag paints the cell light
	 * gray; an unknown style id gives 8 pt normal, left aligned, with no background.
	 */
	public static Cell createTextCell(String strText, int iColspan, long idEstilo) throws BadElementException {
		Cell cell = new Cell(new Phrase(strText == null ? "" : strText, getFont(idEstilo)));
		cell.setColspan(iColspan);
		cell.setHorizontalAlignment(getAlignment(idEstilo));
		CenbdtInformeEstilos style = (CenbdtInformeEstilos) hStyles.get(Long.valueOf(idEstilo));
		if (style != null && style.getBackground()) {
			cell.setBackgroundColor(Color.lightGray);
		}
		return cell;
	}

	/**
	 * Tamaño de letra del estilo; el tamaño por defecto si el estilo no existe.
	 */
	public static float getTamano(long idEstilo) {
		CenbdtInformeEstilos style = (CenbdtInformeEstilos) hStyles.get(Long.valueOf(idEstilo));
		if (style == null || style.isNullTamano()) {
			return _DEFAULT_FONT_SIZE;
		}
		return style.getTamano();
	}

	private static Font getFont(long idEstilo) {
		CenbdtInformeEstilos style = (CenbdtInformeEstilos) hStyles.get(Long.valueOf(idEstilo));
		boolean bBold = (style != null) && style.getNegrita();
		return FontFactory.getFont(FontFactory.HELVETICA, getTamano(idEstilo), bBold ? Font.BOLD : Font.NORMAL);
	}

	/**
	 * The stored ALINEACION is used directly as an iText Element alignment constant, so it must
	 * hold one of those values, e.g. 0 left, 1 center, 2 right.
	 */
	private static int getAlignment(long idEstilo) {
		CenbdtInformeEstilos style = (CenbdtInformeEstilos) hStyles.get(Long.valueOf(idEstilo));
		if (style == null || style.isNullAlineacion()) {
			return com.lowagie.text.Element.ALIGN_LEFT;
		}
		return (int) style.getAlineacion();
	}

	/**
	 * Reads every style with no filter and stores it by id; an id already present is overwritten
	 * with the current row, so edited styles take effect on the next generate.
	 */
	private static void loadStyles(Connection conn) throws SQLException {
		List lStyles = CenbdtInformeEstilos.search(conn, null, null);
		for (int i = 0; i < lStyles.size(); i++) {
			CenbdtInformeEstilos style = (CenbdtInformeEstilos) lStyles.get(i);
			hStyles.put(Long.valueOf(style.getIdEstilo()), style);
		}
	}

	/**
	 * Sustituye en el texto las funciones internas del informe (fechas, códigos de central,
	 * módulo y grupo, grupo funcional y familia). Las fechas se escriben con la máscara dada.
	 */
	public static String replaceValueInternalFunction(Connection conn, String strText, String strMascara,
			Date fechaInicio, Date fechaFin, Date actualDate, String codFunGru, String sCodCentral,
			String sCodModulo, String sCodGrupo, String desGraFam) throws CenBusinessRuleException {
		// A null text returns an empty string before the mask is parsed.
		if (strText == null) {
			return "";
		}
		// An invalid mask makes SimpleDateFormat throw IllegalArgumentException here.
		SimpleDateFormat sdf = new SimpleDateFormat(
				(strMascara == null || strMascara.trim().length() == 0) ? _DEFAULT_DATE_MASK : strMascara);
		String strResult = strText;
		// Each placeholder is replaced wherever it occurs; a null value becomes an empty string,
		// and the three dates share the same mask.
		strResult = replace(strResult, CenBdiShared.getReportFunIniDate(), fechaInicio == null ? "" : sdf.format(fechaInicio));
		strResult = replace(strResult, CenBdiShared.getReportFunEndDate(), fechaFin == null ? "" : sdf.format(fechaFin));
		strResult = replace(strResult, CenBdiShared.getReportFunActualDate(), actualDate == null ? "" : sdf.format(actualDate));
		strResult = replace(strResult, CenBdiShared.getReportFunCodCen(), sCodCentral);
		strResult = replace(strResult, CenBdiShared.getReportFunCodMod(), sCodModulo);
		strResult = replace(strResult, CenBdiShared.getReportFunCodGru(), sCodGrupo);
		strResult = replace(strResult, CenBdiShared.getReportFunAssetoGru(), codFunGru);
		strResult = replace(strResult, CenBdiShared.getReportFunFamilia(), desGraFam);
		return strResult;
	}

	/**
	 * A null or empty placeholder is skipped because String.replace with an empty target would
	 * insert the value between every character, e.g. "ab" would become "xaxbx".
	 */
	private static String replace(String strText, String strFunction, String strValue) {
		if (strFunction == null || strFunction.length() == 0) {
			return strText;
		}
		return strText.replace(strFunction, strValue == null ? "" : strValue);
	}

	/**
	 * Árbol del nodo de referencia: central -> (id módulo -> (id grupo -> código grupo)).
	 * La clave de la central es su código funcional.
	 */
	private static Hashtable buildTree(Connection conn, long lNodo) throws SQLException, CenBusinessRuleException {
		// Example: for a group node {G1, M1, level 3} the module id is looked up from M1, the
		// central is M1's parent code, and the tree becomes {central -> {id of M1 -> {lNodo ->
		// G1}}}.
		Hashtable htTree = new Hashtable();
		String[] node = readElement(conn, lNodo);
		if (node == null) {
			return htTree;
		}
		Hashtable htModulos = new Hashtable();
		String strNivel2 = CenBdiShared.getCodTipoElementoNivel2();
		String strNivel3 = CenBdiShared.getCodTipoElementoNivel3();
		String strCentral;
		// node[2] is the element type: level 3 is treated as a group, level 2 as a module, and any
		// other type as a central.
		if (strNivel3.equals(node[2])) {
			long lModulo = readId(conn, node[1]);
			strCentral = readParentCode(conn, node[1]);
			Hashtable htGrupos = new Hashtable();
			htGrupos.put(Long.valueOf(lNodo), node[0]);
			htModulos.put(Long.valueOf(lModulo), htGrupos);
			// Records the module and group codes for getCodsCentralModuloGrupo; in the other
			// branches readChildren records them.
			hCodes.put(Long.valueOf(lModulo), node[1]);
			hCodes.put(Long.valueOf(lNodo), node[0]);
		} else if (strNivel2.equals(node[2])) {
			// For a module node the parent code is the central.
			strCentral = node[1];
			htModulos.put(Long.valueOf(lNodo), readChildren(conn, node[0], strNivel3));
			hCodes.put(Long.valueOf(lNodo), node[0]);
		} else {
			strCentral = node[0];
			// For a central the modules are read first and then the groups of each module, one
			// query per module.
			Hashtable htMods = readChildren(conn, node[0], strNivel2);
			Enumeration e = htMods.keys();
			while (e.hasMoreElements()) {
				Long idModulo = (Long) e.nextElement();
				htModulos.put(idModulo, readChildren(conn, (String) htMods.get(idModulo), strNivel3));
			}
		}
		// A null central code is stored under an empty string because Hashtable rejects null keys.
		htTree.put(strCentral == null ? "" : strCentral, htModulos);
		return htTree;
	}

	/** Primer contenido de título activo del informe (por ORDEN); 0 si no hay. */
	private static long readFirstTitle(Connection conn, long lIdInformeConf) throws SQLException, CenBusinessRuleException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(_SQL_FIRST_TITLE);
			ps.setLong(1, lIdInformeConf);
			ps.setString(2, CenBdiShared.getTipoContenidoTitulo());
			rs = ps.executeQuery();
			// Returns 0 when there is no active title; generate then writes an empty title cell.
			return rs.next() ? rs.getLong(1) : 0L;
		} finally {
			if (rs != null) rs.close();
			if (ps != null) ps.close();
		}
	}

	private static String[] readElement(Connection conn, long lId) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(_SQL_BY_ID);
			ps.setLong(1, lId);
			rs = ps.executeQuery();
			if (rs.next()) {
				return new String[] { rs.getString(1), rs.getString(2), rs.getString(3) };
			}
			// An unknown id gives null, so buildTree returns an empty tree and all three codes
			// come back empty.
			return null;
		} finally {
			if (rs != null) rs.close();
			if (ps != null) ps.close();
		}
	}

	private static long readId(Connection conn, String strCode) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(_SQL_BY_CODE);
			ps.setString(1, strCode);
			rs = ps.executeQuery();
			// Returns 0 when the code is not found, so the group is then filed under module id 0.
			return rs.next() ? rs.getLong(1) : 0L;
		} finally {
			if (rs != null) rs.close();
			if (ps != null) ps.close();
		}
	}

	private static String readParentCode(Connection conn, String strCode) throws SQLException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(_SQL_BY_CODE);
			ps.setString(1, strCode);
			rs = ps.executeQuery();
			// Returns null when the code is not found; buildTree then keys the central as an empty
			// string.
			return rs.next() ? rs.getString(2) : null;
		} finally {
			if (rs != null) rs.close();
			if (ps != null) ps.close();
		}
	}

	/** Hijos de un tipo dado: id -> código funcional. */
	private static Hashtable readChildren(Connection conn, String strParent, String strTipo) throws SQLException {
		Hashtable ht = new Hashtable();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(_SQL_CHILDREN);
			ps.setString(1, strParent);
			ps.setString(2, strTipo);
			rs = ps.executeQuery();
			while (rs.next()) {
				Long id = Long.valueOf(rs.getLong(1));
				String strCode = rs.getString(2);
				// A null code is stored as an empty string because Hashtable rejects null values.
				ht.put(id, strCode == null ? "" : strCode);
				// Also recorded in the shared hCodes so that getCodsCentralModuloGrupo can turn a
				// module id into its code.
				hCodes.put(id, strCode == null ? "" : strCode);
			}
		} finally {
			if (rs != null) rs.close();
			if (ps != null) ps.close();
		}
		return ht;
	}

	/**
	 * Códigos de central, módulo y grupo del nodo de referencia dentro del árbol; vacío el
	 * nivel que el nodo no alcanza (un módulo no tiene grupo, una central ni módulo ni grupo).
	 */
	public static Vector getCodsCentralModuloGrupo(long idNodoRef, Hashtable htTreeContents) {
		// Walks each central and then each module: if the reference id is the module itself only
		// the module code is set, and if it is a group of that module both module and group codes
		// are set. Example: reference 42 in {C1 -> {7 -> {42 -> G1}}} gives [C1, hCodes code of 7,
		// G1].
		String sCentral = "";
		String sModulo = "";
		String sGrupo = "";
		Long id = Long.valueOf(idNodoRef);
		Enumeration eCentral = htTreeContents.keys();
		while (eCentral.hasMoreElements()) {
			Object oCentral = eCentral.nextElement();
			// sCentral ends up as the last key enumerated; a tree from buildTree has one central,
			// so this is its code even when the reference node is the central itself.
			sCentral = String.valueOf(oCentral);
			Hashtable htModulos = (Hashtable) htTreeContents.get(oCentral);
			Enumeration eModulos = htModulos.keys();
			while (eModulos.hasMoreElements()) {
				Object idModulo = eModulos.nextElement();
				Hashtable htGrupos = (Hashtable) htModulos.get(idModulo);
				if (idModulo.equals(id)) {
					// hCodes can return null for an id it never recorded; the null is turned into
					// an empty string when the result is built.
					sModulo = (String) hCodes.get(idModulo);
				} else if (htGrupos.containsKey(id)) {
					sModulo = (String) hCodes.get(idModulo);
					sGrupo = (String) htGrupos.get(id);
				}
			}
		}
		Vector v = new Vector(3);
		v.add(sCentral);
		v.add(sModulo == null ? "" : sModulo);
		v.add(sGrupo == null ? "" : sGrupo);
		return v;
	}
}
