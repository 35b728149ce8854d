package com.cydenex.ocen.bdi.report.helper;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.JodConverterManager;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class CenBdiGenReportPDFConverter {
	
	/** Constante formato de salida pdf */
	private static final String _OUTPUTEXTENSION = "pdf";
	
	/** Constante de extensiones */
	private static final String _XLS = ".xls";
	private static final String _XLSX = ".xlsx";
	private static final String _UNKNOW = ".unknow";
	private static final String _PUNTO = ".";

	/** Constante del fichero de properties general de la aplicacion */
	private static final String _SZFILEPROPERTIESGENERALPROP_BDI = "ocen.bdi.general";
	/** Constante de la ruta donde se alojan los ficheros temporales */
    private static final String _CTE_TEMPORALPATH = "tempFilesMultiPdfPath";
    /** Ruta para almacenar los ficheros temporales en el disco */
    private static String _TEMP_PATH = null;
    /** Constante nombre */
    private static String _NAME_FILE = null;
	
    /** Constante nombre de la clase */
	private static final String CLASS_NAME = "com.cydenex.ocen.bdi.report.helper.CenBdiGenReportPDFConverter";
	
	private static final int _FONT_STYLE_BOLD = 1;
	
	private static final String _SEPARATOR_NUM_PAG = "%s / %s";
	
	private static final String _SEPARATOR = ";";
	private static final String S_EXT_OFFICE = ".ppt;.pptx;.doc;.docx;.xls;.xlsx;.txt";
	private static final String _REPORT_TITLE_ERROR = "ReportMultiPdfErrorPageTitle";
	
	private final static Object lock = new Object();
	
	// Leemos el path donde vamos a alojar los ficheros temporales
	static {
		// Obtenemos la ruta donde se alojan los ficheros temporales
		try {
			_TEMP_PATH = Properties_helper.getPropertyFromNode(_SZFILEPROPERTIESGENERALPROP_BDI, _CTE_TEMPORALPATH);
		} catch (ResourceFileNotFound res) {
			// Capturamos el error pero dejamos continuar
			Log.getInstance().info("No path for conversions: " + _SZFILEPROPERTIESGENERALPROP_BDI + " - " + _CTE_TEMPORALPATH);
		}
		_NAME_FILE = CenBdiShared.getPdfNameTempFiles();
	}
	
	/**
	 * Genera un pdf desde una URL de Excel. La hoja generada corresponde a la hoja activa.
	 * 
	 * @param String url
	 * @return File con pdf generado.
	 * @throws IOException
	 */
	public static File generarPDFExcel(String url) throws IOException {
		File fileOrig = null;
		File fileDest = null;
		// Url a File, descargado en _TEMP_PATH
		fileOrig = callUrlExcelToFile(url);
		// Conversion a PDF
		fileDest = createPDF(fileOrig);
		return fileDest;
	}
	
	/**
	 * Genera un pdf desde una URL
	 * 
	 * @param String url
	 * @param String extension
	 * @return File con pdf generado.
	 * @throws IOException
	 */
	public static File generarPDFURL(String url, String extension) throws IOException {
		File fileOrig = null;
		File fileDest = null;
		// Url a File, descargado en _TEMP_PATH
		fileOrig = callUrl(url, extension);
		// Conversion a PDF
		fileDest = createPDF(fileOrig);
		return fileDest;
	}
	
	/**
	 * Genera un pdf desde la tabla CENBDT_DOCUMENTOS.
	 * 
	 * @param Long idDocum
	 * @return File con pdf generado.
	 * @throws IOException
	 */
	public static File generarPDFIdDocum(Long idDocum) throws IOException, SQLException {
		File fileOrig = null;
		File fileDest = null;
		// Datos a File, descargado con el idDocum en _TEMP_PATH
		fileOrig = getDocum(idDocum);
		// Conversion a PDF
		fileDest = createPDF(fileOrig);
		return fileDest;
	}
	
	/**
	 * Genera un pdf desde un InputStream
	 * 
	 * @param InputStream stream
	 * @param String extension
	 * @return File con pdf generado.
	 * @throws IOException
	 */
	public static File generarPDFInputStream(InputStream stream, String extension) throws IOException {
		File fileOrig = null;
		File fileDest = null;
		// Stream a File, en _TEMP_PATH
		fileOrig = writeToFile(stream, extension, null);
		// Conversion a PDF
		fileDest = createPDF(fileOrig);
		return fileDest;
	}
		
	/**
	 * Metodo que convierte una imagen o un fichero de ofimatica en pdf
	 * 
	 * @param file Fichero a convertir
	 * @param path Ruta de la imagen
	 * @return File con el pdf generado, o null si se ha producido un error en la conversion.
	 *         
	 */
	public static File generarPdfByPath(File file, String path) throws IOException {
		File dest = null;
		try {
			
			String newName = null;
			String newExtension = null;
			String fileOrigName = null;
			String output = null;
			String oldExtension = "";
			boolean bIsImage = true;
			
			// Obtenemos la extensión del fichero
			if (file.getName() != null && !file.getName().equals("") && file.getName().contains(_PUNTO)) {
				oldExtension = file.getName().substring(file.getName().lastIndexOf(_PUNTO), file.getName().length());
			}
			
			if (String_helper.stringListContains(S_EXT_OFFICE, _SEPARATOR, oldExtension, true)) {
				// Una extension de tipo ".ppt" o ".doc", ".xls", ".txt" se considera no-imagen y le aplicamos...
				bIsImage = false;
			}

			// Invocamos al convertidor
			if (bIsImage) {
				/** Imagen a PDF */
				fileOrigName = path;

				newExtension = _OUTPUTEXTENSION;
				if (_OUTPUTEXTENSION != null && !_OUTPUTEXTENSION.equals("") && !_OUTPUTEXTENSION.startsWith(_PUNTO)) {
					newExtension = _PUNTO.concat(newExtension);
				}
				// Generamos el nombre de fichero con la nueva extension
				newName = FilenameUtils.removeExtension(file.getName()) + newExtension;
				// Ruta formada de la anterior y el nombre
				output = _TEMP_PATH + newName;
				
				dest = createPdfImage(output, fileOrigName);
				
			} else {
				/** MS-Office a PDF */
				dest = createPdfOffice(file);
			}
		} catch (Exception ex) {
			// Traza y dejamos continuar
			Log.getInstance().trace("Error: " + Exception_helper.getStackTrace(ex));
			return null;
		}
		
		return dest;
	}
	
	/**
	 * Encargado de juntar los PDF generados por las plantillas.Los une y genera un nuevo PDF que contiene todos juntos.
	 * @param lreportGenerate - lista de ficheros pdf a juntar
	 * @param lpageHeader - lista de parametros y valor para poder imprimir las cabecera y numeracion de pagina
	 * @param reportHeadText - texto obtenido del fichero bundle.
	 * @param lerrorList - lista de errores.
	 * @return ByteArrayOutputStream -  contiene el pdf final generado
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked"})
	public static ByteArrayOutputStream mergePDF(List lreportGenerate, List lpageHeader, String reportHeadText, List lerrorList) throws Exception {

		ByteArrayOutputStream output = new ByteArrayOutputStream();
		Document document = new Document();

		CenBdiGenReportImprMultiPdfBean reportConfigBean = new CenBdiGenReportImprMultiPdfBean(false, false);
		//Numero de pdf
		int cont = 0;
		//Numero de pagina
		int currentPageNumber = 0;
		int pageOfCurrentReaderPDF = 0;
		try {
			List<PdfReader> readers = new ArrayList<PdfReader>();
			int totalPages = 0;

			Iterator<File> iteratorPDFs = lreportGenerate.iterator();
			// recorremos el listado de pdf.
			while (iteratorPDFs.hasNext()) {
				File pdf = iteratorPDFs.next();
				InputStream pdfInSt = new FileInputStream(pdf);
				PdfReader pdfReader = null;
				try {
					pdfReader = new PdfReader(pdfInSt);
				} finally {
					IOUtils.closeQuietly(pdfInSt);
				}
				readers.add(pdfReader);
				// Sacamos los paginas del pdf
				totalPages += pdfReader.getNumberOfPages();
			}
			
			// Crear PDF de salida.
			PdfWriter writer = PdfWriter.getInstance(document, output);
			// Abrimos el pdf para juntar los pdf generados.
			document.open();
			// Obtenemos el contenido real del PDF abierto previamente
			PdfContentByte cb = writer.getDirectContent(); // direct content
															// just the current
															// page

			Iterator<PdfReader> iteratorPDFReader = readers.iterator();
			
			while (iteratorPDFReader.hasNext()) {
				PdfReader pdfReader = iteratorPDFReader.next();
				
				// Configuracion de cabecera y numeracion del pdf actual
				if (lpageHeader.size() > 0)
					reportConfigBean = (CenBdiGenReportImprMultiPdfBean) lpageHeader.get(cont);
				cont++;

				while (pageOfCurrentReaderPDF < pdfReader.getNumberOfPages()) {
					pageOfCurrentReaderPDF++;
					Rectangle rectangle = pdfReader.getPageSizeWithRotation(pageOfCurrentReaderPDF);
					document.setPageSize(rectangle);
					document.newPage();
					currentPageNumber++;
										
					PdfImportedPage page = writer.getImportedPage(pdfReader, pageOfCurrentReaderPDF);
					switch (rectangle.getRotation()) {
					case 0:
						cb.addTemplate(page, 1f, 0, 0, 1f, 0, 0);
						break;
					case 90:
						cb.addTemplate(page, 0, -1f, 1f, 0, 0, pdfReader.getPageSizeWithRotation(1).getWidth());
						break;
					case 180:
						cb.addTemplate(page, -1f, 0, 0, -1f, 0, 0);
						break;
					case 270:
						cb.addTemplate(page, 0, 1.0F, -1.0F, 0, pdfReader.getPageSizeWithRotation(1).getWidth(), 0);
						break;

					default:
						break;
					}
					cb.beginText(); // Inicio pie de pagina
					cb.getPdfDocument().getPageNumber();
					cb.endText();

					if (reportConfigBean.isShowHead()) { // Escritura de la head en cada pagina.(para que no una head cada pof o pdf).
						Phrase p = new Phrase(reportHeadText); // objeto que captura la letra
						float xPos = (document.right() - document.left()) / 2 + document.leftMargin(); // Capturam en la mitad de la hoja.
						float yPos = document.top() + 10; // Capturamos 10 puntos por encima del margen superior.
						float rotation = 0;

						ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, p, xPos, yPos, rotation); // Obtenemos contenido, el lugar y la posicion de texto.
					}
					
					// generar para cada pagina la numeracion.
					if (reportConfigBean.isShowNumPag()) {
						Phrase p = new Phrase(String.format(_SEPARATOR_NUM_PAG, currentPageNumber, totalPages)); //objeto que captura la letra
						float xPos = document.right();
						float yPos = document.top() + 10;
						float rotation = 0;
						ColumnText.showTextAligned(cb, Element.ALIGN_RIGHT, p, xPos, yPos, rotation);// Obtenemos contenido, lugar, posicion

					}

				}
				pageOfCurrentReaderPDF = 0;
			}

			CenBdiGenReportPDFConverter clase = null;
			String documentName = null;

			if (lerrorList.size() > 0) {
				document.newPage();
				Iterator<String> iteratorErrorList = lerrorList.iterator();
				documentName = "";

				Phrase p = new Phrase(reportHeadText); // objeto que captura la letra
				float xPos = (document.right() - document.left()) / 2 + document.leftMargin(); // Capturam en la mitad de la hoja.
				float yPos = document.top() + 10; // Capturamos 10 puntos por encima del margen superior.
				float rotation = 0;

				ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, p, xPos, yPos, rotation); // Obtenemos contenido, el lugar y la posicion de texto.

				clase = new CenBdiGenReportPDFConverter();
				ParagraphBorder border = clase.new ParagraphBorder();
				writer.setPageEvent(border);
				float size = 18.0f;
				Font font = new Font(_FONT_STYLE_BOLD, size, _FONT_STYLE_BOLD);
				border.setActive(true);
				
				Paragraph paragraph2 = new Paragraph(getBdiBundle().getString(_REPORT_TITLE_ERROR), font);
				paragraph2.setSpacingBefore(380f);
				paragraph2.setAlignment(Element.ALIGN_CENTER);
				document.add(paragraph2);
				border.setActive(false);
				document.add(new Paragraph(" "));

				while (iteratorErrorList.hasNext()) {
					documentName = iteratorErrorList.next();
					// Escribimos en el documento el fichero (nombre y tipo) que ha dado error al imprimir el pdf.
					document.add(new Paragraph(documentName));
				}
			}
			// Vaciar el buffer de salida.
			output.flush();
			// Cerrar el PDF generado
			document.close();
			for (PdfReader reader : readers) {
				reader.close();
			}
			output.close();
		} catch (Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			throw ex;
		} finally {
			if (document.isOpen()) {
				document.close();
			}
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return output;
	}
	
	/**
	 * Método encargado de borrar los ficheros antiguos
	 * @return boolean. true
	 */
	public static boolean deleteTempFiles(){
		
		List listFiles = null;
		
		try{
			Calendar cal = Calendar.getInstance();
			
			// los mas antiguos a la variable PDFMultiDaysOldFiles que se consulta de la BDT.
			cal.add(Calendar.DAY_OF_MONTH, (int) -CenBdiShared.getPdfMultiDaysOldFiles());
			// Leer la fecha de los ficheros
			listFiles = CenFilesManagementHelper.obtainFilesFromPathDate(_TEMP_PATH, _NAME_FILE + "*", new Date(cal.getTimeInMillis()), false, false);
			// comprobar que existen ficheros que eliminar
			if (!listFiles.isEmpty()) {
				// eliminamos los ficheros.
				Log.getInstance().trace("BDI - Generacion de informes pdf multiple, se van a almacenar ficheros anteriores a la fecha " + new Date(cal.getTimeInMillis()) + " en la ruta " + _TEMP_PATH);
				for (int i = 0; i < listFiles.size(); i++) {
					File fich = null;
					fich = (File) listFiles.get(i);
					Log.getInstance().trace("Se elimina el fichero " + fich.getName());
					fich.delete();
				}
			}
		} catch (Exception e) {
			// Si se ha producido algun error en el borrado se ignora y se continua
			Log.getInstance().error("Error al borrar ficheros antiguos: " + Exception_helper.getStackTrace(e));
		}

		return true;
	}
	
	/**
	 * Obtiene un File desde una url raw.
	 * 
	 * @param String url
	 * @return File
	 * @throws IOException
	 */
	private static File callUrlExcelToFile(String url) throws IOException {
		File fileOrig = null;
		// El nombre y extension asignado sera cualquiera
		fileOrig = callUrl(url, null);
		return fileOrig;
	}

	/**
	 * Escribe el fichero en disco desde el InpuStream.
	 * 
	 * @param InputStream in
	 * @param String extension
	 * @param String contentType
	 * @return File con el fichero generado
	 * @throws IOException
	 */
	private static File writeToFile(InputStream in, String extension, String contentType) throws IOException {
		File fOut = null;
		FileOutputStream output = null;
		try {
			fOut = newFileToStore(extension, contentType);
			output = FileUtils.openOutputStream(fOut);
			IOUtils.copy(in, output);
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(output);
		}
		return fOut;
	}
	
	/**
	 * Obtiene el contentType desde la InputStream.
	 * Archivos Excel necesitados por el convertidor Office, no ha reconocido la extension
	 * si ha sido asignada, por defecto los archivos
	 * descargados desde la URL GoogleDrive puede ser un .xls (con xmls dentro), en realidad esto no es cierto,
	 * por ejemplo:
	 * application/vnd.openxmlformats-officedocument.spreadsheetml.sheet
	 * 
	 * @param String url
	 * @return
	 */
	private static File callUrl(String url, String extension) {
		URL urlObj = null;
		URLConnection connection = null;
		String contentType = null;
		InputStream in = null;
		File fileOrig = null;
		try {
			urlObj = new URL(url);
			connection = urlObj.openConnection();
			in = connection.getInputStream();
			if (extension == null || extension.equals("")) {
				contentType = connection.getContentType();
			}
			fileOrig = writeToFile(in, extension, contentType);
			return fileOrig;
		} catch (MalformedURLException ex) {
			Log.getInstance().trace("Error: " + Exception_helper.getStackTrace(ex));
			return null;
		} catch (IOException ex) {
			Log.getInstance().trace("Error: " + Exception_helper.getStackTrace(ex));
			return null;
		} catch(Exception ex) {
			Log.getInstance().trace("Error: " + Exception_helper.getStackTrace(ex));
		}
		return null;
	}

	/**
	 * Metodo que convierte un fichero imagen o de ofimatica en pdf.
	 * @param orig Fichero de imagen o de ofimática
	 * @return El mismo fichero si ya es un pdf, el pdf generado o null si se ha producido un error en la conversión.
	 *         
	 */
	private static File createPDF(File orig) throws IOException {
		File dest = null;
		
		try {
			
			String newName = null;
			String newExtension = null;
			String fileOrigName = null;
			String output = null;
			String oldExtension = "";
			boolean bIsImage = true;
			
			// Obtenemos la extensión del fichero
			if (orig.getName() != null && !orig.getName().equals("") && orig.getName().contains(_PUNTO)) {
				oldExtension = orig.getName().substring(orig.getName().lastIndexOf(_PUNTO), orig.getName().length());
			}
			
			if(oldExtension.equals(".pdf")){
				return orig;
			}
			
			if (String_helper.stringListContains(S_EXT_OFFICE, _SEPARATOR, oldExtension, true)) {
				// Una extension de tipo ".ppt" o ".doc", ".xls", ".txt" se considera no-imagen y le aplicamos...
				bIsImage = false;
			}

			// Invocamos al convertidor
			if (bIsImage) {
				/** Imagen a PDF */
				fileOrigName = _TEMP_PATH + orig.getName();

				newExtension = _OUTPUTEXTENSION;
				if (_OUTPUTEXTENSION != null && !_OUTPUTEXTENSION.equals("") && !_OUTPUTEXTENSION.startsWith(_PUNTO)) {
					newExtension = _PUNTO.concat(newExtension);
				}
				// Generamos el nombre de fichero con la nueva extension
				newName = FilenameUtils.removeExtension(orig.getName()) + newExtension;
				// Ruta formada de la anterior y el nombre
				output = _TEMP_PATH + newName;
				
				dest = createPdfImage(output, fileOrigName);
				
			} else {
				/** MS-Office a PDF */
				dest = createPdfOffice(orig);
			}
		} catch (Exception ex) {
			// Traza y dejamos continuar
			Log.getInstance().trace("Error: " + Exception_helper.getStackTrace(ex));
			return null;
		}
		
		return dest;
	}
	
	/**
	 * Convierte una imagen en pdf.
	 * 		Si la imagen es mayor que el tamaño del folio, lo escalamos al tamaño del folio restando un margen.
	 * 
	 * @param String output
	 * @param String fileOrigName
	 * @return File con pdf generado.
	 * @throws IOException
	 */
	private static File createPdfImage(String output, String fileOrigName) throws IOException, DocumentException {
		File dest = null;
		
		Document document = new Document();
		FileOutputStream fos = new FileOutputStream(output);
		PdfWriter writer = PdfWriter.getInstance(document, fos);
		writer.open();
		document.open();
		
		Image image = Image.getInstance(fileOrigName);
		//Margen en puntos: 1 pulgada o 2,54 cm.
		float margin = 72f;
		//Si la hoja es menor que la imagen, escalamos la imagen.
		if(image.getPlainHeight() > document.getPageSize().getHeight() || image.getPlainWidth() > document.getPageSize().getWidth()){
			image.scaleToFit(document.getPageSize().getWidth() - margin, document.getPageSize().getHeight() -margin);
		}

		document.add(image);
		document.close();
		writer.close();
		
		// Creamos el File desde la ruta de conversion
		dest = new File(output);
		
		return dest;
	}
	
	/**
	 * Convierte un fichero de ofimática con la tecnología actual.
	 * 
	 * @param File orig
	 * @return File con pdf generado.
	 * @throws IOException
	 */
	private static File createPdfOffice(File orig) throws IOException {
		File dest = null;
		// Solo puede estar accediendo el convertidor de Ofimatica, uno a la vez, aunque se trate de diferentesArchivos
		synchronized (lock) {
			// Se genera destino
			dest = changeExtension(orig.getName(), _OUTPUTEXTENSION);
			// Forzamos la conversion, para capturar al entrada de ejecucion al convertidor
			Log.getInstance().trace("Convirtiendo a PDF: " + orig.getName());
			JodConverterManager.getConverter().convert(orig, dest);
			// Forzar cierre de ofimatica
			JodConverterManager.contextDestroyed();
			Log.getInstance().trace("Finalizado: " + dest.getName());
		}

		return dest;
	}
	
	/**
	 * Crea un File con la nueva extension.
	 * 
	 * @param name nombre del fichero
	 * @param extension nueva extension
	 * @return File con la nueva extension
	 */
	private static File changeExtension(String name, String extension) {
		File newFile = null;
		String newName = null;
		String newExtension = null;
		
		newExtension = extension;
		if (extension != null && !extension.equals("") && !extension.startsWith(_PUNTO)) {
			newExtension = _PUNTO.concat(newExtension);
		}
		// Generamos el nombre de fichero con la nueva extension
		newName = FilenameUtils.removeExtension(name) + newExtension;
		// Creamos el File desde la ruta de conversion
		newFile = new File(_TEMP_PATH, newName);
		
		return newFile;
	}
	
	/**
	 * Crea un File en la ruta de conversión totalmente vacío y listo para almacenar el contenido.
	 * 
	 * @param String extension: si tiene valor se fuerza dicha extension, si no se ha enviado la extension, se utiliza la information por el content.
	 * @param String contentType
	 * @return File vacío y listo para usarse.
	 * 
	 */
	private static File newFileToStore(String extension, String contentType) {
		File newFile = null;
		String nameFile = null;
		// Asignamos un nombre unico, ya que usaremos ficheros temporales
		Long secuencial = getDateSequence();
		String nameFileSequence = _NAME_FILE + secuencial;
		
		if (extension != null && !extension.equals("")) {
			nameFile = nameFileSequence + extension;
		} else if (contentType != null) {
			if (contentType.equals("application/vnd.ms-excel")) {
				// Excel 97-2003
				nameFile = nameFileSequence + _XLS;
			} else if (contentType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
				// Excel nuevo formato
				nameFile = nameFileSequence + _XLSX;
			} else {
				// No se reconoce
				nameFile = nameFileSequence + _UNKNOW;
			}
		}
		newFile = new File(_TEMP_PATH, nameFile);
		// File vacio se usara para almacenar
		return newFile;
	}
	
	private static long lastSequence = 0;

	/**
	 * Obtiene una secuencia de fecha para el nombre de fichero.
	 * 
	 * @return
	 */
	private static synchronized Long getDateSequence() {
		Date date = new Date();
		lastSequence = Math.max(date.getTime(), lastSequence + 1);
		return lastSequence;
	}
	
	/**
	 * Obtiene un File desde la BBDD con bytes desde CENBDT_DOCUMENTOS.
	 * Se almacena en disco.
	 * 
	 * @param Long idDocum
	 * @return File fichero en disco
	 * @throws SQLException, IOException
	 */
	private static File getDocum(Long idDocum) throws SQLException, IOException {
		File newFile = null;
		InputStream in = null;
		String extension = null;
		// Obtenemos la informacion basica del documento
		in = obtainInputStringTemplate(idDocum);
		// Obtiene la extension desde el nombre, sin bien se puede utilizar otro modo
		extension = obtainExtensionFromDocum(idDocum);
		// Cuando el contenido ya existe en BBDD, e importantel la extension antes de definir el nombre del nuevo fichero
		// una vez obtenido se baja a File.
		newFile = writeToFile(in, extension, null);
		// Devolver datos de plantilla.
		return newFile;
	}
	
	/**
	 * Obtiene el InputStream desde un idDocum de la tabla CENBDT_DOCUMENTOS.
	 * 
	 * @param Long idDocum
	 * @return InputStream
	 * @throws SQLException
	 */
	private static InputStream obtainInputStringTemplate(Long idDocum) throws SQLException {
		Statement sentencia = null;
		ResultSet resultado = null;
		InputStream blobInputStream = null;
		String strSentencia = null;
		Connection conn = null;
		try {
			conn = getConnection();
			sentencia = conn.createStatement();
			// En esta tabla tambien podrian existir mas campos que al futuro hubiera que declarar.
			strSentencia = "SELECT DOC_BYTES FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = " + idDocum;

			resultado = sentencia.executeQuery(strSentencia);
			if (resultado.next()) {
				// obtencion del tipo de dato blob en string(cadena) de documento a imprimir.
				// obtenemos el campo doc_bytes de cenbdt_documentos.
				Blob blob = resultado.getBlob("DOC_BYTES");
				if (blob != null) {
					// Convertimos el stream del blob en un InputStream
					blobInputStream = new ByteArrayInputStream(blob.getBytes(1, (int) blob.length()));
				}
				// binaryStream que contiene los bytes del blob
			}
		} catch (SQLException ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			throw ex;
		} finally {
			freeConnection(conn);
			if (sentencia != null) {
				sentencia.close();
			}
			if (resultado != null) {
				resultado.close();
			}
		}
		return blobInputStream;
	}
	
	/**
	 * Obtiene la extension de un idDocum en la tabla CENBDT_DOCUMENTOS.
	 * Excepcion indetectada mandar traza y dejar continuar el proceso.
	 * 
	 * @param Long idDocum
	 * @return String extension
	 */
	private static String obtainExtensionFromDocum(Long idDocum) {
		String extension = null;
		String name = "";
		CenbdtDocumentos pDocum = null;
		Connection conn = null;
		try {
			conn = getConnection();
			pDocum = CenbdtDocumentos.read(conn, idDocum);
			if(pDocum != null) {
				name = pDocum.getNombreFichero();
				extension = name;
				if (name != null && !name.equals("") && name.contains(_PUNTO)) {
					extension = name.substring(name.lastIndexOf(_PUNTO), name.length());
				}
			}
			freeConnection(conn);
		} catch (Exception ex) {
			Log.getInstance().error("Error : " + Exception_helper.getStackTrace(ex));
		}
		return extension;
	}
	
	/**
	 * Obtencion de una conexion.
	 */
	private static Connection getConnection() {
		Connection conn = null;
		conn = Pool.getInstance().getConnection("dbcenbdi", "com.cydenex.ocen.bdi.report.helper." + CenBdiGenReportPDFConverter.class.getSimpleName());
		return conn;
	}
	
	/**
	 * Liberar conexion.
	 */
	private static void freeConnection(Connection conn) {
		try{
			if (conn != null && !conn.isClosed()){
				Pool.getInstance().freeConnection("dbcenbdi", "com.cydenex.ocen.bdi.report.helper."  + CenBdiGenReportPDFConverter.class.getSimpleName(), conn);
			}
		}catch (SQLException e){
			Log.getInstance().error("Exception: " + e.toString());
		}
	}

	/**
	 * Obtiene el bundle para la obtención de textos para la cabecera de las páginas.
	 * 
	 * @return Bundle
	 */
	private static ResourceBundle getBdiBundle(){
		ResourceBundle oBundle = null;
		Locale locale = null;
		String strLanguageBDI = null;
		
		try{
			locale = new Locale(strLanguageBDI);
		}
		catch(Exception e){
			locale = new Locale("es");	
		}

		oBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);
			
		return oBundle;
	}
	
	class ParagraphBorder extends PdfPageEventHelper {
		// Atributos del border.
		public boolean active = false;

		/**
		 * Estableze el estado del border.
		 * 
		 * @param Boolean
		 */
		public void setActive(boolean active) {
			this.active = active;
		}

		// Atributos
		public float offset = 5;
		public float startPosition;

		/**
		 * Tomamos la posicion de inicio del parrafo.
		 * 
		 * @param PdfWriter
		 * @param Document
		 * @param float
		 */
		public void onParagraph(PdfWriter writer, Document document, float paragraphPosition) {
			startPosition = paragraphPosition;
		}

		/**
		 * Escribimos el border.
		 * 
		 * @param PdfWriter
		 * @param Document
		 * @param float
		 */
		public void onParagraphEnd(PdfWriter writer, Document document, float paragraphPosition) {
			if (active) {
				PdfContentByte cb = writer.getDirectContentUnder();
				cb.rectangle(document.left(), paragraphPosition - offset, document.right() - document.left(), startPosition - paragraphPosition);
				cb.stroke();
			}
		}
	}
}
