package com.cydenex.ocen.bdi.report.helper;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;
import com.cydenex.ocen.bdi.comun.domain.CenBdiReportPdfNewPageEvent;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportFieldsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.servlets.InvalidRequest;
import isf.util.PropertiesLoader;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves one PDF report per request. The node name in the request picks two classes from the
 * property group "ocen.bdi.report.pdf_class.<node>". Key "read_data" names the class that loads
 * the data, and key "create_report" names the class that writes the document.
 */
public class CenBdiReportPdfServlet extends HttpServlet {

	private static final long serialVersionUID = -1L;
	// Constants
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _SZFILEPROPERTIESCOMUN_BDI					= "ocen.bdi.comun.Shared.properties";
	private static final String _SZFILEPROPERTIESREPORTPROP_BDI				= "ocen.bdi.report.pdf_class";
	private static final String _SZFILEPROPERTIESREPORTPROP_GET_DATA		= "read_data";
	private static final String _SZFILEPROPERTIESREPORTPROP_CREATEREPORT	= "create_report";

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Servlet#destroy()
	 */
	public void destroy() {}

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		// GET and POST take the same path.
		this.doPost(req, res);
	}

	/**
	 * Invocado tanto por post como por get
	 * 
	 * @param request - Petición.
	 * @param response - Salida.
	 * @throws IOException, ServletException.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		ResourceBundle oBundle = null;
		String strLanguageBDI = null;
		Locale locale = null;
		
		// Recuperación del bundle en base al idioma de las propiedades ocen
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		try {
			Properties propComun = propertiesLoader.getProperties(_SZFILEPROPERTIESCOMUN_BDI);
			strLanguageBDI = propComun.getProperty(_CTE_LANGUAGE_CODE);
			// A missing "languageCode" makes new Locale(null) throw NullPointerException, so that
			// case also falls back to Spanish.
			locale = new Locale(strLanguageBDI);
		} catch (Exception e) {
			locale = new Locale("es");
		}
		oBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);
		
		// Borramos los pdf temporales
		Log.getInstance().trace("Eliminando archivos temporales...");
		// This runs on every request, before the new file is saved.
		CenBdiCommonPdfReport.deleteFileTemp();
		
		Document document = null;
		Map<String,String> hError = new HashMap<String, String>();
		
		try {
			Log.getInstance().trace("Recuperando datos del XML...");
			ICenBdiReportFieldsRequest requestData = CenBdiCommonPdfReport.buildRequest(request, oBundle);
			
			Map<Object,Object> hDatas = new HashMap<Object, Object>();
			// Recuperación de los datos
			this.callGetData(hError, hDatas, requestData);
			// The data class reports controlled errors by filling hError. Any entry means no PDF
			// is built, and the messages are shown on an HTML page instead.
			if (hError.isEmpty()) {
				// Nombre del fichero
				Log.getInstance().trace("Generando el nombre para el nuevo informe...");
				String strArchivo = CenBdiCommonPdfReport.nameToFile(requestData.getGlobal().getIdSeq(), "pdf");
				Log.getInstance().trace("Nombre generado: " + strArchivo);
	
				// Parametros de respuesta
				response.setHeader("expires", "0");
				response.setContentType("application/pdf");
				response.setHeader("Pragma", "public");
				response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
				response.setHeader("pragma", "no-cache");
				response.setHeader("max-age", "0");
				// The browser sees the name with ".pdf" added, while the copy saved in the temp
				// path uses strArchivo without that suffix.
				response.setHeader("Content-Disposition", "inline; filename=\""+ strArchivo + ".pdf" + "\"");
				
				document = CenBdiCommonPdfReport.createDocument(true);
				// Both writers listen to the same Document, so every element the report class adds
				// goes to the browser and to the copy on disk. Both must be attached before the
				// document is opened.
				PdfWriter myWriter = PdfWriter.getInstance(document, response.getOutputStream());				
				// Para poner las cabecera y pie de página en el pdf cuando haya un salto de página
				myWriter.setPageEvent(new CenBdiReportPdfNewPageEvent());
				
				// Parte de código utilizado para guardar el pdf en disco
				String fileName = CenBdiCommonPdfReport.getTempPath() + strArchivo;
				PdfWriter myWriterSave = PdfWriter.getInstance(document, new FileOutputStream(fileName));
				// Para poner las cabecera y pie de página en el pdf cuando haya un salto de página
				myWriterSave.setPageEvent(new CenBdiReportPdfNewPageEvent());
				// Fin
				Log.getInstance().trace("Generando el informe mediante llamada de reflexión");
				this.callCreateDocument(hDatas, document, requestData);
			} else {
				this.createPageError(hError, response);
			}			
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (InvalidRequest e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (DocumentException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (SecurityException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} catch (InstantiationException e) {
			e.printStackTrace();
			this.createPageErrorGeneric(response);
		} finally {
			// This also runs after an exception, so a document created before a failure is still
			// closed. Closing finishes the PDF for both the response and the temp file.
			if (hError.isEmpty() && document != null) {
				document.close();
				document = null;
				Log.getInstance().trace("Documento cerrado");
			}
		}
	}
	
	/**
	 * Generación de salida en una página html con los errores controlados
	 * @param hError - mapa con los errores producidos.
	 * @param response - objeto response para generar la página
	 * @throws IOException
	 */
	private void createPageError(Map<String,String> hError, HttpServletResponse response) throws IOException {
        // Parámetros de respuesta
		response.setHeader("expires", "0");
		// The content type is set before getWriter so the writer uses it.
		response.setContentType("text/html");
		response.setHeader("Pragma", "public");
		response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
		response.setHeader("pragma", "no-cache");
		response.setHeader("max-age", "0");
		PrintWriter out = response.getWriter();

		out.println("<html>");
		out.println("<body>");
		out.println("ERROR: ");
		// HashMap order is not fixed, so messages can appear in any order. Values are written into
		// the HTML without escaping.
		Iterator<Map.Entry<String, String>> iError = hError.entrySet().iterator();
		Map.Entry<String,String> error = null;
		while (iError.hasNext()) {
			error = iError.next();
			out.println("<p>" + error.getValue() + "</p>");
		}
		out.println("</body>");
		out.println("</html>");
	}
	
	/**
	 * Devuelve un error genérico para cualquier error que se produzco
	 * @param response - la respuesta.
	 * @throws IOException - Si hay algún error de entrada salida.
	 */
	private void createPageErrorGeneric(HttpServletResponse response) throws IOException {
		response.setHeader("expires", "0");
		response.setContentType("text/html");
		response.setHeader("Pragma", "public");
		response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
		response.setHeader("pragma", "no-cache");
		response.setHeader("max-age", "0");
		PrintWriter out = response.getWriter();

		out.println("<html>");
		out.println("<body>");
		out.println("ERROR: Se ha producido un error al generar el informe, pongase en contacto con el Administrador");
		out.println("</body>");
		out.println("</html>");
	}
	
	/**
	 * Invoca via Reflection el método que recupera los datos necesarios para generar el informe
	 * @param hError - hashmap donde guardar los errores de la ejecución.
	 * @param hDatas - Object hashmap donde guardar los datos de salida
	 * @param requestData - objeto donde están todos los campos para generar el informe.
	 * @throws ClassNotFoundException
	 * @throws InvalidRequest
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws InstantiationException 
	 */
	private void callGetData(Map<String,String> hError, Map<Object,Object> hDatas, ICenBdiReportFieldsRequest requestData)
	throws ClassNotFoundException, InvalidRequest, IllegalAccessException, InvocationTargetException, NoSuchMethodException,
	InstantiationException {		
		Log.getInstance().trace("Nodo: " + requestData.getGlobal().getNameNode());
		String nameClass = null;
		try {
			// Nombre de la clase a ejecutar
			Log.getInstance().info(_SZFILEPROPERTIESREPORTPROP_BDI + "." + requestData.getGlobal().getNameNode());
			// nameClass is local to this call, so each request keeps its own class name.
			// Example: node "X" gives the group "ocen.bdi.report.pdf_class.X" and the key
			// "read_data".
			nameClass = Properties_helper.getPropertyFromNode(_SZFILEPROPERTIESREPORTPROP_BDI + "." + 
															  requestData.getGlobal().getNameNode(), 
															  _SZFILEPROPERTIESREPORTPROP_GET_DATA);
		} catch (ResourceFileNotFound res) {
			Log.getInstance().info("No path for conversions: " + _SZFILEPROPERTIESREPORTPROP_BDI + " - " + 
					requestData.getGlobal().getNameNode() + _SZFILEPROPERTIESREPORTPROP_GET_DATA);
			throw res;
		}
		Log.getInstance().trace("Class: " + nameClass);
		Class clase = Class.forName(nameClass);
		
		// Parametros de entrada del método
		Object[] argsValue = {hError, hDatas, requestData};
		// Tipos de datos de esos parametros
		Class[] argsClass = {Map.class, Map.class, ICenBdiReportFieldsRequest.class};

		// newInstance needs a public no-argument constructor. A fresh instance is built on every
		// call, so report classes carry no state between requests.
		Object objeto = clase.newInstance();

		Method m = null;
		Log.getInstance().trace("Recuperando el método");
		// getMethod matches only public methods with exactly these parameter types. getDataReport
		// must be declared as (Map, Map, ICenBdiReportFieldsRequest); a HashMap parameter would
		// raise NoSuchMethodException.
		m = clase.getMethod("getDataReport", argsClass);
		Log.getInstance().trace("Invocando el método");
		// Objeto invocado el método.
		m.invoke(objeto, argsValue);
		Log.getInstance().trace("Salida del método: getDataReport");
	}
	
	/**
	 * Invoca via Reflection el método que genera con iText el documento que contendrá el informe
	 * @param hDatas - Datos a generar en el pdf.
	 * @param document - Documento pdf donde introducir los datos.
	 * @param requestData - objeto donde están todos los campos para generar el informe.
	 * @throws ClassNotFoundException
	 * @throws InvalidRequest
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 * @throws NoSuchMethodException
	 * @throws InstantiationException
	 */
	private void callCreateDocument(Map<Object,Object> hDatas, Document document, ICenBdiReportFieldsRequest requestData)
	throws ClassNotFoundException, InvalidRequest, IllegalAccessException, InvocationTargetException, NoSuchMethodException,
	InstantiationException {		
		Log.getInstance().trace("Nodo: " + requestData.getGlobal().getNameNode());
		String nameClass = null;
		try {
			// Nombre de la clase a ejecutar
			nameClass = Properties_helper.getPropertyFromNode(_SZFILEPROPERTIESREPORTPROP_BDI + "." + 
															  requestData.getGlobal().getNameNode(), 
															  _SZFILEPROPERTIESREPORTPROP_CREATEREPORT);
		} catch (ResourceFileNotFound res) {
			Log.getInstance().info("No path for conversions: " + _SZFILEPROPERTIESREPORTPROP_BDI + " - " + 
					requestData.getGlobal().getNameNode() + _SZFILEPROPERTIESREPORTPROP_CREATEREPORT);
			throw res;
		}
		Log.getInstance().trace("Class: " + nameClass);
		Class clase = Class.forName(nameClass);
		
		// Parametros de entrada del método
		Object[] argsValue = {hDatas, document, requestData};
		// Tipos de datos de esos parametros
		Class[] argsClass = {Map.class, Document.class, ICenBdiReportFieldsRequest.class};

		Object objeto = clase.newInstance();
		
		Method m = null;
		Log.getInstance().trace("Recuperando el método");
		// Same rule here: createReport must be public and take exactly (Map, Document,
		// ICenBdiReportFieldsRequest).
		m = clase.getMethod("createReport", argsClass);
		Log.getInstance().trace("Invocando el método");
		// Objeto invocado el método.
		m.invoke(objeto, argsValue);
		Log.getInstance().trace("Salida del método: createReport");
	}
	
}
