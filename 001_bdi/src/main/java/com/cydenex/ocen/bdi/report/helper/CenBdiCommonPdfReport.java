package com.cydenex.ocen.bdi.report.helper;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportFieldsRequestDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportFieldsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.util.ResourceFileNotFound;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Clase auxiliar Generación PDF.
 * 
 */
public class CenBdiCommonPdfReport {
	
	private static final int _NO_BORDER = 0;
	// Nombre del metodo de error.
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	// Constantes propiedades generales.
	private static String tempPath = null;
	private static final String _SZFILEPROPERTIESGENERALPROP_BDI = "ocen.bdi.general";
	private static final String _CTE_TEMPORALPATH = "tempFilesPath";
	private static String strDecSep = null;
	private static String strGroupSep = null;
	private static final String _SZFILEPROPERTIESREPORTPROP_BDI = "ocen.bdi.report.format_decimal";
	private static final String _DECIMAL_SEPARATOR = "decimalSep";
	private static final String _GROUP_SEPARATOR = "groupSep";

	// Constantes para estilo de párrafo
	public static final String _TEXT = "TEXT";
	public static final String _SIZE_FONT = "SIZE_FONT";
	public static final String _BOLD = "BOLD";
	public static final String _BACKGROUNDCOLOR = "BACKGROUNDCOLOR";
	public static final String _COLOR_FONT = "COLOR_FONT";
	public static final String _ALING_H = "ALING_H";//alignment
	public static final String _ALING_V = "ALING_V";//vertical alignment
	public static final String _ROWSPAN = "ROWSPAN";
	public static final String _COLSPAN = "COLSPAN";
	public static final String _BORDER = "BORDER";//border
	public static final String _BORDER_TOP = "BORDER_TOP";//border top
	public static final String _BORDER_BOTTON = "BORDER_BOTTON";//border bottom
	public static final String _BORDER_LEFT = "BORDER_LEFT";//border left
	public static final String _BORDER_RIGHT = "BORDER_RIGHT";//border right
	public static final String _SPACING_BEFORE = "SPACING_BEFORE";
	public static final String _SPACING_AFTER = "SPACING_AFTER";
	public static final String _HEIGHT = "HEIGHT";//height

	
	// Inicialización datos globales
	static {
		// Lee del fichero de propiedades la ruta donde se almacenan temporalmente los ficheros convertidos a pdf.
		try {
			tempPath = Properties_helper.getPropertyFromNode(CenBdiCommonPdfReport._SZFILEPROPERTIESGENERALPROP_BDI, CenBdiCommonPdfReport._CTE_TEMPORALPATH);		
		}
		catch (ResourceFileNotFound res) {
			//Si no se encuentra path para almacenaje temporal no se hace nada.
			Log.getInstance().info("No path for conversions: ocen.bdi.general - tempFilesPath");
		}	
		// Lee del fichero de propiedades los separadores en números a imprimir.
		try {
			strDecSep = Properties_helper.getPropertyFromNode(CenBdiCommonPdfReport._SZFILEPROPERTIESREPORTPROP_BDI, CenBdiCommonPdfReport._DECIMAL_SEPARATOR);
		}
		catch (ResourceFileNotFound res) {
			//Si no se encuentra solo se registra en el log.
			Log.getInstance().info("No path for conversions: ocen.bdi.report.format_decimal - decimalSep");
		}
		
		try {
				strGroupSep = Properties_helper.getPropertyFromNode(CenBdiCommonPdfReport._SZFILEPROPERTIESREPORTPROP_BDI, CenBdiCommonPdfReport._GROUP_SEPARATOR);
		}
		catch (ResourceFileNotFound res) {
			//Si no se encuentra solo se registra en el log.
			Log.getInstance().info("No path for conversions: ocen.bdi.report.format_decimal - groupSep");
		}				
	}
	
	/**
	 *  Método de creación de un documento PDF de acuerdo a unos anchos de márgenes
	 *  @param: bVertical - indica si la orientación del documento es horizontal o vertical (TRUE es vertical)
	 *  @return Document del PDF
	 */
	public static Document createDocument(boolean bVertical){
		Document doc = null;
		
		// Se crea el documento en función del parámetro. Dependiendo de la orientación cambiará el formato de página;
		//si es horizontal (o sea no vertical) sus dimensiones serán 842 x 595 puntos, sinó serán 595 x 842 puntos.
		doc = createDocumentWithProperties(bVertical);
		
		return doc;
	}
	
	/**
	 *	Método de creación de un documento PDF.
	 *  @param: bVertical - indica si la orientación del documento es horizontal o vertical (TRUE es vertical)
	 */
	private static Document createDocumentWithProperties(boolean bVertical){
		Document doc = null;
		
		// Se crea el documento en función del parámetro. Dependiendo de la orientación cambiará el formato de página;
		//si es horizontal (o sea no vertical) sus dimensiones serán 842 x 595 puntos, sinó serán 595 x 842 puntos.
		if(bVertical) {
			doc = new Document(PageSize.A4, 20, 20, 20, 30);
		}else{
			doc = new Document(PageSize.A4.rotate(), 20, 20, 20, 30);
		}	
		
		doc.addAuthor("Report Generic Generator from OCEN");
		return doc;
	}	
	
	/**
	 * Recupera la cadena de entrada del servlet.
	 *
	 * @param request Petición efectuada por el usuario.
	 * @param errorBundle Bundle con los errores específicos del componente.
	 * @return La cadena recuperada.
	 * @throws CenBusinessRuleException
	 */
	private static String getDataXML(
			HttpServletRequest request, ResourceBundle errorBundle)
			throws CenBusinessRuleException {

		String strReq = "";

		try {

			if (request.getContentLength() > 0)
				strReq = readData(request);

		} catch (Exception nex) {

			nex.printStackTrace();
			throw new CenBusinessRuleException(
					-100, _ERRORWHILEEXECUTINGMETHOD,
					errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper
							.getStackTrace(nex));
		}

		return strReq;
	}
	
	/**
	 * Lee el contenido de una petición Http y lo pasa a una cadena.
	 *
	 * @param req HTTP servlet request desde donde recuperar la información.
	 * @return La cadena de entrada, en formato de cadena.
	 * @exception IOException Error en el flujo de entrada.
	 */
	private static String readData(HttpServletRequest req)
			throws IOException {

		byte[] bytes = req.getInputStream().readAllBytes();
		String enc = req.getCharacterEncoding();
		return enc != null ? new String(bytes, enc) : new String(bytes);
	}
	
	/**
	 * Método encargado de crear un objeto con los datos contenidos en un XML
	 * recibido en una petición.
	 * 
	 * @param request
	 *            Petición recibida.
	 * @param errorBundle
	 *            Bundle con los errores específicos del componente.
	 * @return Un objeto con todos los datos propios de la petición.
	 * @exception CenBusinessRuleException
	 *                Errores propios de la lógica de negocio.
	 */
	public static ICenBdiReportFieldsRequest buildRequest(HttpServletRequest request, ResourceBundle errorBundle)
			throws CenBusinessRuleException {

			// Gets parameters.
			String strReg = getDataXML(request, errorBundle);

			// Creates document from parameters.
			org.w3c.dom.Document document = DOMHelper.stringToDOM(strReg);

			// Creates list definition class.
			CenBdiReportFieldsRequestDOMImpl requestAux = new CenBdiReportFieldsRequestDOMImpl(document);
			ICenBdiReportFieldsRequest reqReturn = (ICenBdiReportFieldsRequest) requestAux;					

		return reqReturn;
	}	
	

	/**
	 * Borra ficheros temporales relativos a peticiones anteriores. 
	 * En función del numero de días antiguedad que se tengan configurados en el fichero de valores.
	 */
	public static void deleteFileTemp() {
		List listFiles = null;

		// Si la ruta no termina en separador se añade.
		if (tempPath != null && !tempPath.equals("")
				&& !tempPath.endsWith("\\") && !tempPath.endsWith("/")) {
			tempPath = tempPath + System.getProperty("file.separator");
		}

		try {
			// calcular la fecha para restar los dias con los que tenemos que
			// comparar.
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE,
					(int) -CenBdiShared.getPdfDaysOldFiles());

			// Recuperar los ficheros anteriores a la fecha
			listFiles = CenFilesManagementHelper.obtainFilesFromPathDate(
					tempPath, "*" + CenBdiShared.getBdiNamePdfTemp()
							+ ".pdf", new Date(cal.getTimeInMillis()), false,
					false);

			if (listFiles.isEmpty() == false) {
				Log.getInstance()
						.trace(
								"Se van a eliminar ficheros anteriores a la fecha "
										+ new Date(cal.getTimeInMillis())
										+ " en la ruta " + tempPath);
				for (int i = 0; i < listFiles.size(); i++) {
					File fich = null;

					fich = (File) listFiles.get(i);
					if (fich != null) {
						Log.getInstance().trace(
								"Se elimina el fichero " + fich.getName());
						fich.delete();
					}
				}
			}
		} catch (Exception e) {
			Log.getInstance().error(
					"Error al borrar ficheros antiguos: "
							+ Exception_helper.getStackTrace(e));
		}
	}
	

	/**
	 * Obtiene el nombre con el que se salvará un fichero.
	 * 
	 * @param strSecuencial Prefijo para el nombre.
	 * @param stExtension Extensión del fichero a salvar.
	 * @return Nombre propio del fichero que se está exportando.
	 */
	public static String nameToFile(String strSecuencial, String stExtension) {		
		return (strSecuencial + CenBdiShared.getBdiNamePdfTemp() + "."
				+ stExtension);
	}

	/**
	 *  Método de creación de una tabla PDF.
	 *  @param: intCols - número de columnas de la tabla.
	 *  @param: border - no se usa.
	 *  @param: padding - no se usa.
	 *  @param: spacing - espacio antes y después de la tabla.
	 *  @return PdfPTable del PDF
	 */
	public static PdfPTable createTable(int intCols, int border, int padding, int spacing) throws BadElementException{
		
		PdfPTable table = null;
		
		table = new PdfPTable(intCols);
		table.setSpacingAfter(spacing);
		table.setSpacingBefore(spacing);
		
		return table;
	}		

	/**
	 *  Método de creación de la celda del logo. Si no existe o no llega nada se crea una celda vacía
	 *  @param: bLogo - indica si se muestra el logo
	 *  @param: longIdDocum - Identificador del documento del logo.
	 *  @param: urlDownloadLogo - Parámetro de configuración que indica la ruta donde está el servlet de Descarga de archivos
	 * @return PdfCell montada con el logo o vacía  
	 * @throws IOException
	 * @throws DocumentException
	 */
	public static PdfPCell createLogoCell(boolean bLogo, Long longIdDocum, String urlDownloadLogo) throws DocumentException, IOException{
		PdfPCell logoCell = null;
		
		// Crea la celda con el logo si está establecido
		if(bLogo) {
			logoCell = createLogo(bLogo, longIdDocum, urlDownloadLogo);
		}
		else{
			logoCell = new PdfPCell(new Paragraph("   ") );		
		}
		Log.getInstance().trace("[Generación PDF ] createLogoCell");		

		return logoCell;
	}
	
	/**
	 *  Creación de la celda del logo si se indica y se conoce el documento
	 *  @param: bLogo - indica si se muestra el logo
	 *  @param: longIdDocum - Identificador del documento del logo.
	 *  @param: path - Parámetro de configuración que indica la ruta donde está el servlet de Descarga de archivos
	 * @return celda con el logo o vacía
	 * @throws IOException
	 * @throws DocumentException 
	 */	
	private static PdfPCell createLogo(boolean bLogo, Long longIdDocum, String path) throws IOException, DocumentException {
		
		Image iImage = null;
		
		if((bLogo) && (longIdDocum != null)) {
			URL url;
			
			try {
				// Se carga la imagen de la URL ("URL" + "?ID_DOCUM=" + idDocum)
				url = new URL(path + "?ID_DOCUM=" + longIdDocum);
				iImage = Image.getInstance(url);
								
			}catch(IOException ioe){
				iImage = null;
				Log.getInstance().warning("[Generación PDF ] createLogo: " + ioe.getMessage());		
			}
		}
		
		
		PdfPCell cell;
		// Si la imagen se ha recuperado correctamente se crea la celda para mostrarla.
		if(iImage != null) {
			cell = new PdfPCell();
			cell.setImage(iImage);
		}
		else {
			cell = new PdfPCell(new Paragraph("   ") );
		}
		
		cell.setBorder(_NO_BORDER);
		
		return cell;
	}
	
	/**
	 * Da formato al valor recibido.
	 * 
	 * @param ldValue El valor del que obtener el formato.
	 * @param strFormat Formato con el que se quiere mostrar.
	 * @return El valor resultante.
	 */
	public static String formatValue(Double ldValue, String strFormat, Locale locale) {

		String strValue = null;
		DecimalFormat formatter = null;
		String strFormatAux = strFormat;

		DecimalFormatSymbols dfSymbol = new DecimalFormatSymbols(locale);
		dfSymbol.setDecimalSeparator(CenBdiCommonPdfReport.strDecSep.charAt(0));
		dfSymbol.setGroupingSeparator(CenBdiCommonPdfReport.strGroupSep.charAt(0));
		
		if (ldValue != null ) {
			
			if (strFormatAux == null || strFormatAux.equals(""))
				strFormatAux = "###,###.##";
			
			formatter = new DecimalFormat(strFormatAux, dfSymbol);
			strValue = formatter.format(ldValue);
		}
		else {
			strValue = " ";
		}

		return strValue;
	}	
	
	/**
	 *  Método de creación de un párrafo.
	 *  @param: hStyle - HashMap de las características del texto:
	 *  <ul>
	 *  <li>TEXT - texto.</li>
	 *  <li>SIZE_FONT - tamaño de la letra</li>
	 *  <li>BOLD - Negrita.</li>
	 *  <li>COLOR_FONT - Color de la letra</li>
	 *  </ul>
	 *  @return Paragraph
	 */
	public static Paragraph createText(Map<String, Object> hStyle){
		
		// Procesa el string recibido.
		int intBold = Font.NORMAL;
		if (hStyle.containsKey(_BOLD)) {
			boolean value = ((Boolean)hStyle.get(_BOLD)).booleanValue();
			if (value)
				intBold = Font.BOLD;
		}	
		
		int size = 6;
		if (hStyle.containsKey(_SIZE_FONT)) {			
			size = ((Integer)hStyle.get(_SIZE_FONT)).intValue();
		}
		
		
		Color colorFont = Color.BLACK;
		if (hStyle.containsKey(_COLOR_FONT)) {			
			colorFont = (Color)hStyle.get(_COLOR_FONT);
		}		
		
		String strText = " ";
		if (hStyle.containsKey(_TEXT)) {			
			strText = (String)hStyle.get(_TEXT);
		}			
		
		// Crea un paragraph con el texto y el estilo correspondiente (SIZE_FONT,
		// BOLD y COLOR_FONT).
		Paragraph p = new Paragraph(strText, new Font(Font.HELVETICA, size, intBold, colorFont));	
		
		return p;
	}
	
	/**
	 *  Método para crear una celda con un estilo determinado.
	 *  @param: hStyle - HashMap de las características del texto:
	 *  <ul>
	 *  <li>TEXT - texto.</li>
	 *  <li>SIZE_FONT - tamaño de la letra</li>
	 *  <li>BOLD - Negrita.</li>
	 *  <li>COLOR_FONT - Color de la letra</li>
	 *  <li>ALING_H - Alineamiento horizontal.</li>
	 *  <li>ALING_V - Alineamiento vertical</li>
	 *  </ul>
	 *  @return PdfPCell
	 */
	public static PdfPCell createTextCell(Map<String, Object> hStyle) throws DocumentException {
		
		Paragraph p = createText(hStyle);
		
		// Params por defecto
		// Color segun el estilo
		Color backgroundColor = Color.WHITE;
		int alignH = Element.ALIGN_CENTER;
		int alignV = 1;
		int colSpan = 1;
		int rowSpan = 1;
		
		// Procesa el string recibido.
		if (hStyle.containsKey(_BACKGROUNDCOLOR)) {			
			backgroundColor = (Color)hStyle.get(_BACKGROUNDCOLOR);
		}		
		// alig horizontal
		if (hStyle.containsKey(_ALING_H)) {	
			alignH = ((Integer)hStyle.get(_ALING_H)).intValue();
		}	
		// alig vertical
		if (hStyle.containsKey(_ALING_V)) {	
			alignV = ((Integer)hStyle.get(_ALING_V)).intValue();
		}
		// colspan
		if (hStyle.containsKey(_COLSPAN)) {	
			colSpan = ((Integer)hStyle.get(_COLSPAN)).intValue();
		}
		// rowspan
		if (hStyle.containsKey(_ROWSPAN)) {	
			rowSpan = ((Integer)hStyle.get(_ROWSPAN)).intValue();
		}		
		
		PdfPCell cell = new PdfPCell(p);
		cell.setBackgroundColor(backgroundColor);
		cell.setHorizontalAlignment(alignH); 
		cell.setVerticalAlignment(alignV);
		cell.setColspan(colSpan);
		cell.setRowspan(rowSpan);
		if (hStyle.containsKey(_BORDER)) {
			cell.setBorderWidth(((Float)hStyle.get(_BORDER)).floatValue());
			if (((Float)hStyle.get(_BORDER)).floatValue() == 0)
				cell.setBorder(_NO_BORDER);
		}
		if (hStyle.containsKey(_BORDER_TOP)){
			cell.setBorderWidthTop(((Float)hStyle.get(_BORDER_TOP)).floatValue());
		}
		if (hStyle.containsKey(_BORDER_BOTTON)){
			cell.setBorderWidthBottom(((Float)hStyle.get(_BORDER_BOTTON)).floatValue());
		}
		if (hStyle.containsKey(_BORDER_LEFT)){
			cell.setBorderWidthLeft(((Float)hStyle.get(_BORDER_LEFT)).floatValue());
		}		
		if (hStyle.containsKey(_BORDER_RIGHT)){
			cell.setBorderWidthRight(((Float)hStyle.get(_BORDER_RIGHT)).floatValue());
		}
		if (hStyle.containsKey(_HEIGHT)) {
			cell.setFixedHeight(((Float)hStyle.get(_HEIGHT)).floatValue());
		}		
		
		cell.setUseDescender(true);
		cell.setUseAscender(true);
		
		return cell;
	}
	
	
	/**
	 * @return Devuelve path.
	 */
	public static String getTempPath() {
		return tempPath;
	}

	/**
	 * @param tempPath path a establecer.
	 */
	public static void setTempPath(String tempPath) {
		CenBdiCommonPdfReport.tempPath = tempPath;
	}
		
}
