package com.cydenex.ocen.bdi.report.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiCommonPdfReport;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportImprMultiPdfBean;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenReportImprMultiPdfHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet que genera un unico pdf a partir de varios documentos (ruta, idDocum o URL)
 */
public class CenBdiGenReportImprMultiPdfServlet extends HttpServlet {

  /** serialVersionUID */
  private static final long serialVersionUID = -1355152670720305202L;

  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Method doPost.
   * 
   * @param request
   *          , Instancia del request de la llamada al servlet
   * @param response
   *          , Instancia del response de la llamada al servlet
   * @throws IOException
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {

    // variables
    Connection connBdi = null;
    ResourceBundle oBundle = null;
    String strDBProfileBDI = null;
    String strLanguageBDI = null;
    Locale locale = null;
    CenBdiGenReportTemplateServlet genReportHelper = new CenBdiGenReportTemplateServlet();

    // inicio del proceso
    Log.getInstance().trace("BDI - Inicio del proceso de generacion de informes pdf multiple....");

    try {

      PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
      Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROP_BDI);
      strDBProfileBDI = propiedades.getProperty(_CTE_DB_PROF_NAME);
      try {
        Properties propComun = propertiesLoader.getProperties(_SZ_FILE_PROP_COM);
        strLanguageBDI = propComun.getProperty(_CTE_LANG_NAME);
        locale = new Locale(strLanguageBDI);
      } catch (Exception e) {
        locale = new Locale("es");
      }

      // propiedades
      oBundle = ResourceBundle
          .getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);

      // Conexion con la base de datos BDI
      connBdi = Pool.getInstance().getConnection(strDBProfileBDI, getClass().getName());

      // GENERAR EL INFORME
      doExeContent(request, response, oBundle, genReportHelper, connBdi);

    } catch (SQLException ex) {
      // Condicion de error. Generar una pagina de error
      Log.getInstance().error(Exception_helper.getStackTrace(ex));
      genReportHelper.getPageError(response, oBundle.getString("noGenerateReport"),
                                   Exception_helper.getStackTrace(ex), null);
      return;
    } catch (Exception e) {
      // Condicion de error. Generar una pagina de error
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      genReportHelper.getPageError(response, oBundle.getString("noGenerateReport"),
                                   Exception_helper.getStackTrace(e), null);
      return;
    } catch (java.lang.OutOfMemoryError e) {
      // Condicion de error. Generar una pagina de error
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      genReportHelper.getPageError(response, oBundle.getString(errorSizeFile),
                                   Exception_helper.getStackTrace(e), null);
      return;
    } finally {
      try {
        if (connBdi != null && !connBdi.isClosed())
          Pool.getInstance().freeConnection(strDBProfileBDI, getClass().getName(), connBdi);
      } catch (SQLException e) {
        Log.getInstance().error("Exception: " + e.toString());
        genReportHelper.getPageError(response, oBundle.getString("noGenerateReport"), "Exception: "
                                                                                     + e.toString(),
                                     null);
      }
      // FIN del proceso
      Log.getInstance().trace("BDI - Fin del proceso de generacion de informes pdf multiple....");
    }

  }

  /**
   * Method doExeContent.
   * 
   * @param request
   * @param response
   * @param oBundleBdi
   * @param genReportHelper
   * @param connBdi
   * @throws IOException
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws InvalidRequest
   */
  private void doExeContent(HttpServletRequest request, HttpServletResponse response,
      ResourceBundle oBundleBdi, CenBdiGenReportTemplateServlet genReportHelper, Connection connBdi)
      throws IOException, SQLException, CenBusinessRuleException, InvalidRequest {

    // variables
    ICenBdiImprMultiplePdfRequest requestData = null;
    ICenBdiImprMultiplePdfRequest.Documentos documentsRequest = null;
    ICenBdiImprMultiplePdfRequest.Documentos.Documento documentRequest = null;
    CenBdiGenReportImprMultiPdfBean reportConfigBean = null;
    List lreportGenerate = new ArrayList();
    List lConfigDocument = new ArrayList();
    List lErrorFiles = new ArrayList();
    ByteArrayOutputStream baosPdfComplete = null;
    File file = null;

    requestData = CenBdiGenReportImprMultiPdfHelper.buildRequest(request, oBundleBdi);
    documentsRequest = requestData.getDocumentos();
    String reportHeadText = requestData.getOpciones().getCabecera();

    int docProcessNum = documentsRequest.getDocumentoCount();
    Log.getInstance().trace("BDI - Generacion de informes pdf multiple, nodos a procesar: "
                            + docProcessNum);

    if (docProcessNum > 0) {
      Log.getInstance().trace("BDI - Pdf multiple generate with <cabecera>: "+reportHeadText);
      try {
        // se borran los archivos temporales antiguos generados anteriormente no borrados por error
        deleteTempFilesByReflection(null, null);

        // recogida de variables a tratar
        for (int i = 0; i < docProcessNum; i++) {
          documentRequest = documentsRequest.getDocumento(i);
          String pathDocum = documentRequest.getRuta();
          Long idDocum = documentRequest.getIdDocum();

          String httpUrl;
          String httpExtension;

          // Obtenemos los datos de URL, si es que se han mandado
          if (documentRequest.existsHttp()) {
            httpUrl = documentRequest.getHttp().getUrl();
            httpExtension = documentRequest.getHttp().getExtension();
          } else {
            httpUrl = null;
            httpExtension = null;
          }

          // por defecto, no show head ni numero pag
          reportConfigBean = new CenBdiGenReportImprMultiPdfBean(false, false);

          // se configuran para cada documento la cabecera y numero paginas
          if (documentRequest.existsCabecera() && documentRequest.getCabecera() == 1) {
            reportConfigBean.setShowHead(true);
          }

          if (documentRequest.existsNumeroPagina() && documentRequest.getNumeroPagina() == 1) {
            reportConfigBean.setShowNumPag(true);
          }

          // se genera el informe a partir de una ruta que contiene un informe, un doc o un img
          if (pathDocum != null && !pathDocum.equalsIgnoreCase("")) {
            Log.getInstance().trace("BDI - Pdf multiple "+(i + 1)+" generate with <ruta>: "+pathDocum+
                " and with <cabecera>: "+reportConfigBean.isShowHead()+", <numero_pagina> "+reportConfigBean.isShowNumPag());
            file = getReportFromPath(pathDocum, oBundleBdi);
            if (file == null) {
              lErrorFiles.add(pathDocum);
            }  else {
              lreportGenerate.add(file);
              lConfigDocument.add(reportConfigBean);              
            }
          }
          // se genera el informe a partir de un idDocum
          if (idDocum != null) {
            Log.getInstance().trace("BDI - Pdf multiple "+(i + 1)+" generate with <id_docum>: "+idDocum+
                " and with <cabecera>: "+reportConfigBean.isShowHead()+", <numero_pagina> "+reportConfigBean.isShowNumPag());
            Object argList[] = { idDocum };
            Class paramList[] = { Class.forName(_JAVA_LANG_LONG) };
            file = generateReportByReflection(argList, paramList, _CLASS_METHOD_ID_DOCUM);
            if (file == null) {
              CenbdtDocumentos pCenbdtDocumentos = CenbdtDocumentos.read(connBdi, idDocum);
              if (pCenbdtDocumentos != null && pCenbdtDocumentos.getNombreFichero() != null) {
                lErrorFiles.add(pCenbdtDocumentos.getNombreFichero());
              }
            }  else {
              lreportGenerate.add(file);
              lConfigDocument.add(reportConfigBean);              
            }
          }
          // se genera el informe a partir de una URL
          if (httpUrl != null && !httpUrl.equalsIgnoreCase("")) {
            Log.getInstance().trace("BDI - Pdf multiple "+(i + 1)+" generate with <url>: "+httpUrl+
                " and <extension> "+httpExtension+" and with <cabecera>: "+reportConfigBean.isShowHead()+", <numero_pagina> "+reportConfigBean.isShowNumPag());
            if (!httpExtension.startsWith(_PUNTO, 0)) {
              httpExtension = _PUNTO+httpExtension;
            }
            Object argList[] = { httpUrl, httpExtension };
            Class paramList[] = { Class.forName(_JAVA_LANG_STRING), Class.forName(_JAVA_LANG_STRING) };
            file = generateReportByReflection(argList, paramList, _CLASS_METHOD_URL_EXT);
            if (file == null) {
              lErrorFiles.add(httpUrl);
            }  else {
              lreportGenerate.add(file);
              lConfigDocument.add(reportConfigBean);              
            }
          }
        }
        // se fusionan los pdf generados en uno único y se obtiene la salida de bits
        Object argList[] = { lreportGenerate, lConfigDocument, reportHeadText, lErrorFiles };
        Class paramList[] = { Class.forName(_JAVA_LANG_LIST), Class.forName(_JAVA_LANG_LIST),
            Class.forName(_JAVA_LANG_STRING), Class.forName(_JAVA_LANG_LIST) };
        baosPdfComplete = generateReportByReflection(argList, paramList);
      } catch (java.lang.reflect.InvocationTargetException e) {
        Log.getInstance().error(_SERRORGENERIC+Exception_helper.getStackTrace(e));
        throw new CenBusinessRuleException(-100, _SERRORGENERIC, _SERRORGENERIC+
            Exception_helper.getStackTrace(e));
      } catch (java.lang.SecurityException e) {
        Log.getInstance().error(_SERRORGENERIC+Exception_helper.getStackTrace(e));
        throw new CenBusinessRuleException(-100, _SERRORGENERIC, _SERRORGENERIC+
            Exception_helper.getStackTrace(e));
      } catch (java.lang.NoSuchMethodException e) {
        Log.getInstance().error(_SERRORGENERIC+Exception_helper.getStackTrace(e));
        throw new CenBusinessRuleException(-100, _SERRORGENERIC, _SERRORGENERIC+
            Exception_helper.getStackTrace(e));
      } catch (java.lang.ClassNotFoundException e) {
        Log.getInstance().error(_SERRORGENERIC+Exception_helper.getStackTrace(e));
        throw new CenBusinessRuleException(-100, _SERRORGENERIC, _SERRORGENERIC+
            Exception_helper.getStackTrace(e));
      } catch (java.lang.IllegalArgumentException e) {
        Log.getInstance().error(_SERRORGENERIC+Exception_helper.getStackTrace(e));
        throw new CenBusinessRuleException(-100, _SERRORGENERIC, _SERRORGENERIC+
            Exception_helper.getStackTrace(e));
      } catch (java.lang.IllegalAccessException e) {
        Log.getInstance().error(_SERRORGENERIC+Exception_helper.getStackTrace(e));
        throw new CenBusinessRuleException(-100, _SERRORGENERIC, _SERRORGENERIC+
            Exception_helper.getStackTrace(e));
      } catch (java.lang.InstantiationException e) {
        Log.getInstance().error(_SERRORGENERIC+Exception_helper.getStackTrace(e));
        throw new CenBusinessRuleException(-100, _SERRORGENERIC, _SERRORGENERIC+
            Exception_helper.getStackTrace(e));
      }
      // se devuelve la salida de bits como respuesta
      responseFlush(response, baosPdfComplete);
    } else {
      // informacion del servicio y respuesta de error
      Log.getInstance().trace(oBundleBdi.getString("noReceivedParam"));
      genReportHelper.getPageError(response, oBundleBdi.getString("noReceivedParam"),
                                   oBundleBdi.getString("noReceivedParam"), null);
    }
  }

  /**
   * Method responseFlush.
   * 
   * @param response
   *          , objeto HttpServletResponse
   * @param baosPdfComplete
   *          , objeto byte[] que almacena el pdf completo final generado
   * @throws IOException
   */
  private void responseFlush(HttpServletResponse response, ByteArrayOutputStream baosPdfComplete)
      throws IOException {
    // PDF con elementos en linea, mejor para incrustar en el navegador
    response.setHeader("Content-Disposition", "inline; filename=\""+_REPOR_FILE_NAME+"\"");

    response.setHeader("expires", "0");
    response.setContentType("application/pdf");
    // evitar guardado en cache
    response.setHeader("Pragma", "public");
    response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
    response.setHeader("pragma", "no-cache");
    response.setHeader("max-age", "0");
    response.setContentType("application/pdf");
    // tamaño de la respuesta igual al tamaño informe ygenerado
    response.setContentLength(baosPdfComplete.size());
    response.getOutputStream().write(baosPdfComplete.toByteArray());
    response.getOutputStream().flush();

  }

  /**
   * Method generateReportByReflection.
   * 
   * @param argList
   * @param paramList
   * @param classMethod
   * @return File
   * @throws ClassNotFoundException
   * @throws NoSuchMethodException
   * @throws InstantiationException
   * @throws IllegalAccessException
   * @throws InvocationTargetException
   */
  @SuppressWarnings("unchecked")
  private File generateReportByReflection(Object[] argList, Class[] paramList, String classMethod)
      throws ClassNotFoundException, NoSuchMethodException, InstantiationException,
      IllegalAccessException, InvocationTargetException {
    Class classGeneratePdf = null;
    Method generateReportPdf = null;
    Object createInstance = null;
    classGeneratePdf = Class.forName(_CLASS_NAME);
    generateReportPdf = classGeneratePdf.getDeclaredMethod(classMethod, paramList);
    createInstance = classGeneratePdf.newInstance();

    return (File)generateReportPdf.invoke(createInstance, argList);
  }

  /**
   * Method generateReportByReflection, fusiona los pdf generados.
   * 
   * @param argList
   * @param paramList
   * @return
   * @throws ClassNotFoundException
   * @throws NoSuchMethodException
   * @throws InstantiationException
   * @throws IllegalAccessException
   * @throws InvocationTargetException
   */
  @SuppressWarnings("unchecked")
  private ByteArrayOutputStream generateReportByReflection(Object[] argList, Class[] paramList)
      throws ClassNotFoundException, NoSuchMethodException, InstantiationException,
      IllegalAccessException, InvocationTargetException {
    Class classGeneratePdf = null;
    Method generateReportPdf = null;
    Object createInstance = null;
    classGeneratePdf = Class.forName(_CLASS_NAME);
    generateReportPdf = classGeneratePdf.getDeclaredMethod(_CLASS_METHOD_UNI, paramList);
    createInstance = classGeneratePdf.newInstance();

    return (ByteArrayOutputStream)generateReportPdf.invoke(createInstance, argList);
  }

  /**
   * Method deleteTempFilesByReflection.
   * 
   * @param argList
   * @param paramList
   * @return
   * @throws ClassNotFoundException
   * @throws NoSuchMethodException
   * @throws InstantiationException
   * @throws IllegalAccessException
   * @throws InvocationTargetException
   */
  @SuppressWarnings("unchecked")
  private boolean deleteTempFilesByReflection(Object[] argList, Class[] paramList)
      throws ClassNotFoundException, NoSuchMethodException, InstantiationException,
      IllegalAccessException, InvocationTargetException {
    Class classGeneratePdf = null;
    Method generateReportPdf = null;
    Object createInstance = null;
    classGeneratePdf = Class.forName(_CLASS_NAME);
    generateReportPdf = classGeneratePdf.getDeclaredMethod(_CLASS_METHOD_DEL_TEMP, paramList);
    createInstance = classGeneratePdf.newInstance();
    return ((Boolean)generateReportPdf.invoke(createInstance, argList)).booleanValue();
  }

  /**
   * Method getReportFromPath.
   * 
   * @param pathDocum,
   *          ruta de un informe, doc o img que se quiera convertir a pdf
   * @param errorBundleBdi
   * @return
   * @throws IOException
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws InvocationTargetException
   * @throws IllegalAccessException
   * @throws InstantiationException
   * @throws NoSuchMethodException
   * @throws ClassNotFoundException
   */
  private File getReportFromPath(String pathDocum, ResourceBundle errorBundleBdi)
      throws IOException, SQLException, CenBusinessRuleException, ClassNotFoundException,
      NoSuchMethodException, InstantiationException, IllegalAccessException,
      InvocationTargetException {

    // variables
    String extension = "";
    File oFile = null;

    // se analiza si el documento al que hace referencia la ruta existe y queda dentro de una carpeta de informes
    oFile = new File(pathDocum);
    if (oFile.exists() && oFile.isFile() && oFile.canRead()
        && (isInFolder(oFile, CenBdiShared.getExcelPathTempFiles()) || isInFolder(oFile, CenBdiCommonPdfReport.getTempPath()))) {
      // se comprueba si la extension del fichero es un pdf
      String sName = oFile.getName();
      if (sName != null && !sName.equals("")) {
        if (sName.contains(_PUNTO)) {
          extension = sName.substring(sName.lastIndexOf(_PUNTO) + 1, sName.length());
        }
      }

      // si la extension es distinta de pdf se genera el pdf
      if (!extension.equals(_OUTPUTEXTENSION)) {
        Object argList[] = { oFile, pathDocum };
        Class paramList[] = { Class.forName(_JAVA_FILE), Class.forName(_JAVA_LANG_STRING) };
        oFile = generateReportByReflection(argList, paramList, _CLASS_METHOD_BY_PATH);
      }

    } else {
      Log.getInstance().trace(_HEAD_LOG_TRACE+"ERROR getReportFromPath in "+pathDocum);
      oFile = null;
    }

    return oFile;
  }

  /**
   * Method isInFolder.
   * 
   * @param file
   *          fichero de la ruta recibida
   * @param path
   *          carpeta de informes (nula o vacía: el directorio de trabajo, donde escriben entonces los informes)
   * @return true si la ruta canónica del fichero queda dentro de la carpeta
   * @throws IOException
   */
  private static boolean isInFolder(File file, String path) throws IOException {
    String basePath = new File((path == null || path.equals("")) ? "." : path).getCanonicalPath();
    if (!basePath.endsWith(File.separator)) {
      basePath += File.separator;
    }
    return file.getCanonicalPath().startsWith(basePath);
  }

  // variables de la clase
  private static String errorSizeFile = "errorSizeFile";
  private static final String _REPOR_FILE_NAME = "Informe.pdf";
  private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.report.helper.CenBdiGenReportPDFConverter";
  private static final String _CLASS_METHOD_ID_DOCUM = "generarPDFIdDocum";
  private static final String _CLASS_METHOD_URL_EXT = "generarPDFURL";
  private static final String _CLASS_METHOD_BY_PATH = "generarPdfByPath";
  private static final String _CLASS_METHOD_DEL_TEMP = "deleteTempFiles";
  private static final String _CLASS_METHOD_UNI = "mergePDF";
  private static final String _SERRORGENERIC = "Error calling com.cydenex.ocen.bdi.report.helper.CenBdiGenReportPDFConverter";
  private static final String _JAVA_LANG_LONG = "java.lang.Long";
  private static final String _JAVA_LANG_STRING = "java.lang.String";
  private static final String _JAVA_LANG_LIST = "java.util.List";
  private static final String _JAVA_FILE = "java.io.File";
  private static final String _HEAD_LOG_TRACE = "BDI - Pdf multiple ";
  private static final String _PUNTO = ".";
  private static final String _OUTPUTEXTENSION = "pdf";
  private static final String _SZ_FILE_PROP_BDI ="ocen.bdi.general.properties";
  private static final String _SZ_FILE_PROP_COM ="ocen.bdi.comun.Shared.properties";
  private static final String _CTE_DB_PROF_NAME = "dbProfileName";
  private static final String _CTE_LANG_NAME = "languageCode";
}
