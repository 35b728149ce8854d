/*
 * Serves a line chart of measurement series as an HTML page built from a template. The posted XML
 * body becomes a graph request, and that request is loaded twice: once for the series values and
 * once for the axis and series display options. The values are merged into one row per distinct
 * timestamp, and the axis and series settings are turned into JavaScript object text. All the
 * strings are placed in a Hashtable under VAR_* keys, which Od_Text_Analisis substitutes into the
 * template it writes to the response. If any step throws, a localized error page is rendered from
 * a separate template instead.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmMeasurementsGraphListRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeasurementsGraphListRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.awt.Color;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.MultiHashMap;
import org.apache.commons.collections.MultiMap;
import org.w3c.dom.Document;

/**
 * All request work runs in static methods on local variables, so the only state shared between
 * concurrent requests is the constants and the two fallback tables at the end of the class.
 */
public class CenBdiReadGraphicHtml5 extends HttpServlet {
  private static final long serialVersionUID = 1L;
  private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
  private static final String _CTE_LANGUAGE_CODE = "languageCode";
  private static final String _CTE_COUNTRY_CODE = "countryCode";
  private static final String _SZBUNDLECLASSNAME =
      "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String _SZFILEPROPERTIES =
      "ocen.bdi.bdm.graph.CenBdiGraph.properties";
  private static final String _REPORT_ERROR = "GetBlobWithError.htm";
  private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
  private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
  private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";
  private static final String _PARAM_LANGUAGE = "language";
  private static final String _HTML5 = "BDI_TEMPLATE_AMCHART";
  /**
   * The VAR_* values name placeholders in the chart template. returnHtml sets VAR_HTML and
   * VAR_LANGUAGE, and returnSeries sets the rest.
   */
  private static final String _PARAM_HTML5 = "VAR_HTML";
  private static final String _PARAM_ESCALA = "VAR_ESCALA";
  private static final String _PARAM_LATERAL = "VAR_LATERAL";
  private static final String _PARAM_LANGUAGE1 = "VAR_LANGUAGE";
  private static final String _PARAM_TITULO = "VAR_TITULO";
  private static final String _PARAM_PATH = "VAR_PATH";
  private static final String _PARAM_COLORDOMINIO = "VAR_COLOR";
  private static final String BDI_PATH_AMCHART = "BDI_PATH_AMCHART";



  /**
   * GET is delegated to doPost, so both verbs are handled the same way, including reading the
   * request body.
   */
  public void doGet(
      final HttpServletRequest req,
      final HttpServletResponse res) throws IOException {
    this.doPost(req, res);
  }

  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Renders the chart. Any exception from loading the configuration or from building the chart is
   * caught, and the error page is written in its place after the catch block.
   */
  public void doPost(
      final HttpServletRequest req,
      final HttpServletResponse res) throws IOException {

  
    String stNameFile = "";
    Properties propiedades = null;
    ResourceBundle errorBundle = null;
    boolean booGotError = false;
    String strMessage = " ";
    String strExtendedMessage = " ";
    final Log log = Log.getInstance();
    try {
      log.trace("CenBdiReadGraphic - Servicio de Generacion de Graficos de Mediciones - Inicio");
      // The language and country codes for the error messages come from this properties file, so
      // the language of the error text is fixed by configuration and does not depend on the
      // request.
      propiedades = PropertiesLoader.getInstance().getProperties(
          _SZFILEPROPERTIES);
      errorBundle = ResourceBundle.getBundle(
          _SZBUNDLECLASSNAME,
          new Locale(
              propiedades.getProperty(_CTE_LANGUAGE_CODE),
              propiedades.getProperty(_CTE_COUNTRY_CODE)));

      CenBdiReadGraphicHtml5.returnHtml(res, req);
      log.trace("CenBdiReadGraphic - Servicio de Generacion de Graficos de Mediciones - Fin");
    } catch (final Exception ex) {
      ex.printStackTrace();
      booGotError = true;
      // The full stack trace is kept as the extended message, so the error page shows both the
      // short localized text and the technical detail.
      strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
      strExtendedMessage = Exception_helper.getStackTrace(ex);
    }
    if (booGotError) {
      CenBdiReadGraphicHtml5.returnMessage(res, strMessage, strExtendedMessage, stNameFile);
    }

  }

  /**
   * Fills the error template with the short message, the file name and the one-line stack trace,
   * then writes it as HTML. A malformed template URL is logged and nothing more is written.
   */
  private static void returnMessage(
      final HttpServletResponse res,
      final String strMessage,
      final String strExtendedMessage,
      final String strNameFile) throws IOException {
    PrintWriter out = null;
    String strReportOut = null;
    final Hashtable<String, String> datos = new Hashtable<String, String>(10);
    final Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();


    String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    String strExtendedMessageOneLine = null;  
    

    datos.put(_PARAM_REPORT_NAME_FILE, strNameFile);
    Log.getInstance().trace(strMessage + "||" + strExtendedMessage);
    strReportOut = "GetBlobWithError.htm";

    datos.put(_PARAM_REPORT_MESSAGE, strMessage);
    // Platform line separators are replaced with spaces so the multi-line stack trace becomes a
    // single value for the template placeholder.
    strExtendedMessageOneLine = (String_helper.replace(strExtendedMessage,
        System.getProperty("line.separator"), " "));
    datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, strExtendedMessageOneLine);
    res.setContentType("text/html");
    try {
      out = new PrintWriter(res.getOutputStream(), true);

      myOdTextAnalisis.setPathHtml(strPath);
      myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);

    } catch (final MalformedURLException mex) {

      Log.getInstance().error(Exception_helper.getStackTrace(mex));

      return;
    } finally {
      out.close();
    }
  }

  /**
   * Builds the chart data and page. It reads the XML request, merges every series' items into one
   * row per timestamp, lets returnSeries add the axis and graph settings, and renders the template
   * named by the BDI_TEMPLATE_AMCHART constant.
   */
  private static void returnHtml(
      final HttpServletResponse res,final HttpServletRequest req) throws Exception {
    CenBdmGraphSeriesData.Serie serie = null;
    PrintWriter out = null;
    String strReq ="";
    ArrayList arrayListValue =new ArrayList();
    ArrayList<Date>  arrayListDate=new ArrayList();
    ArrayList <Long> listCodMeasure=new ArrayList();
    StringBuffer sbuffer= new StringBuffer();
    String strDatos="";
    boolean comprobar=false;
    final Log log = Log.getInstance();
    String strReportOut = null;
    CenBdmGraphSeriesData seriesData=null;
    final Hashtable<String, String> datos = new Hashtable<String, String>(10);
    String language="";
    int contador=0;
    String languageAux="";
    MultiMap map = new MultiHashMap();
    final Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
    String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();

    try {
      // getContentLength returns -1 when the length is unknown, for example with a chunked body.
      // In that case, and when the body is empty, strReq stays "" and the language stays "".
      if (req.getContentLength() > 0) {
        strReq = CenBdiReadGraphicHtml5.readData(req);
        languageAux=req.getParameter("language");
        if((languageAux!=null)&&(!languageAux.equals(""))){
          // The language value is wrapped as a JavaScript string literal, so input fr becomes "fr"
          // with its quotes. Backslashes are doubled first, so the escapes added afterwards are
          // not doubled again.
          language="\"" + languageAux.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\u003c") + "\"";
        }else{
          language="\"ES\"";
        }
        datos.put(_PARAM_LANGUAGE1,language);
      }
    } catch (final Exception nex) {
      throw nex;
    }
    
    final ICenBdmMeasurementsGraphListRequest request =
        CenBdiReadGraphicHtml5.buildRequest(strReq);
    log.trace("Request: "+request.toString());
    strReportOut = CenBdiShared.getCteValueWithOutException("BDI_TEMPLATE_AMCHART");
    
    
    seriesData= new CenBdmGraphSeriesData(request);
    for (int i=0;i<seriesData.getSeries().size();i++){
      serie = (CenBdmGraphSeriesData.Serie)seriesData.getSeries().get(i);
      CenBdmGraphSeriesData.Serie.SerieItem serieItem = null;
      // Position i in listCodMeasure matches series index i. The data rows and returnSeries both
      // rely on this to name each series' value key as "m" plus the identifier.
      listCodMeasure.add(Long.valueOf(serie.identificador));
      for(int j=0;j<serie.getItems().size();j++){
        serieItem= (CenBdmGraphSeriesData.Serie.SerieItem) serie.getItems().get(j);
        
        // each value is stored as "<value> <series index>" under its date
        map.put(serieItem.fecha,String.valueOf(serieItem.valor+" "+i));
        
         // Each timestamp is added to arrayListDate only once, with duplicates detected by
         // Date.equals.
         for(int z=0;(z<arrayListDate.size())&&(!comprobar);z++){
           if(serieItem.fecha.equals(arrayListDate.get(z))){
             comprobar=true;
           }
           
         }if(!comprobar){
           arrayListDate.add(serieItem.fecha);
         }
         comprobar=false;
      }
      
    }
    // Sorting makes the rows come out in chronological order, whatever order the series returned
    // their items in.
    Collections.sort(arrayListDate);
  
    
    // MultiHashMap.size counts distinct keys, not stored values, so this loop runs once for each
    // entry of the sorted arrayListDate.
    for(int i=0;i<map.size();i++){
      DateFormat fecha = new SimpleDateFormat("yyyy-MM-dd");
      DateFormat hora = new SimpleDateFormat("HH:mm:ss");
      String convertidoFecha = fecha.format(arrayListDate.get(i));
      String convertidoHora=hora.format(arrayListDate.get(i));
      arrayListValue=(ArrayList)map.get(arrayListDate.get(i));
      int aux=0;
        contador=listCodMeasure.size();
      String[] finalArray = new String[contador];
      // This walks the date's entries in step with the series indexes. It works because the
      // entries were stored in ascending series order. With 3 series and ["5.0 0", "7.0 2"], j=0
      // takes 5.0, j=1 finds index 2 and gives "null", and j=2 takes 7.0.
      for (int j=0;j<contador;j++){
        String numeroArray [] = null;
        if(arrayListValue.size()>aux){
          numeroArray= arrayListValue.get(aux).toString().split(" ");
          if(numeroArray[1].equals(String.valueOf(j))){
            finalArray[j]=numeroArray[0];
            aux++;
          }else{
            finalArray[j]="null";
          }
        }else{
          finalArray[j]="null";
        }
      }
      // Every row except the last gets a trailing comma, so the rows join into a comma-separated
      // list with no enclosing brackets. Series marked "null" are left out of the row, not written
      // as null.
      if(i<map.size()-1){
        sbuffer.append("{\"date\": "+"\""+convertidoFecha + ", "+convertidoHora+"\"");
         if(!finalArray[0].equals("null")){
           sbuffer.append(",\"m"+listCodMeasure.get(0)+"\": "+finalArray[0]);
         }
        for(int z=0;z<contador-1;z++){
          if(!finalArray[z+1].equals("null")){
            sbuffer.append(",\"m"+listCodMeasure.get(z+1)+"\": "+finalArray[z+1]);
          }
        }sbuffer.append("},");
      }else{
        sbuffer.append("{\"date\": "+"\""+convertidoFecha + ", "+convertidoHora+"\"");
        if(!finalArray[0].equals("null")){
          sbuffer.append(",\"m"+listCodMeasure.get(0)+"\": "+finalArray[0]);
        }
       for(int z=0;z<contador-1;z++){
         if(!finalArray[z+1].equals("null")){
           sbuffer.append(",\"m"+listCodMeasure.get(z+1)+"\": "+finalArray[z+1]);
         }
       }
       sbuffer.append("}");
      }
    }
       strDatos=sbuffer.toString();
       datos.put(CenBdiReadGraphicHtml5._PARAM_HTML5, strDatos);
       datos.put(_PARAM_LANGUAGE1,language);
       // The VAR_LANGUAGE entry is written again here. When no body was read, its value at this
       // point is "".
       CenBdiReadGraphicHtml5.returnSeries(request,listCodMeasure,datos);
    
    res.setContentType("text/html");
    try {
      out = new PrintWriter(res.getOutputStream(), true);
      myOdTextAnalisis.setPathHtml(strPath);
      myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);

    } catch (final MalformedURLException mex) {

      Log.getInstance().error(Exception_helper.getStackTrace(mex));

      return;
    } finally {
      out.close();
    }
  }

  /**
   * Adds the title, the value axes, the per-series graph objects, the domain colour and the chart
   * library path to datos, all as JavaScript-ready text.
   */
  private static void returnSeries(ICenBdmMeasurementsGraphListRequest request,
                                   ArrayList <Long> listCodMeasure,
                                   Hashtable<String, String> datos)throws Exception{
    CenBdmGraphSeriesData.Serie serieData = null;
    CenBdmGraphSeriesData seriesData=null;
    CenBdmGraphOptionsData.Serie serieOpciones = null;
    CenBdmGraphOptionsData opcionesGrafico=null;
    boolean comprobarR=false;
    boolean comprobarL=false;
    int auxCountL=50;
    int auxCountR=50;
    StringBuffer strReturn= new StringBuffer();
    StringBuffer strLateral= new StringBuffer();
    String strEspacio = "";   
    try{
      // This is a second series load from the same request. Series i here must be the series whose
      // identifier is at position i in listCodMeasure, or the valueField keys will not match the
      // data rows.
      seriesData= new CenBdmGraphSeriesData(request);
      opcionesGrafico= new CenBdmGraphOptionsData(request);
      CenBdmGraphOptionsData.EscalaValores escalaValores=null;
      CenBdmGraphOptionsData.Titulo titulo = opcionesGrafico.getTitulo();
      CenBdmGraphOptionsData.EscalaDominio colorDominio= opcionesGrafico.getEscalaDominio();
      String textoTitulo;
      if(titulo.getTexto()!=null){
        textoTitulo="\"" +escaparJs(titulo.getTexto())+"\"";
      }else{
        textoTitulo="\"\"";
      }
      ArrayList <?> escalasValores= opcionesGrafico.getEscalasValores();
      int iSize =(int)seriesData.getSeries().size();
      // Offsets are counted separately for each side. The first right axis gets none, the second
      // gets 50 and the third gets 100, and left axes follow the same pattern.
      for (int i = 0;i<escalasValores.size();i++){
        escalaValores=(CenBdmGraphOptionsData.EscalaValores)escalasValores.get(i);
        String maximo = String.valueOf(escalaValores.dLimSuperior);
        String minimo =String.valueOf(escalaValores.dLimInferior); 
        if(escalaValores.szOrientacion.equalsIgnoreCase("right")){
          if(!comprobarR){
            strEspacio="";
            comprobarR=true;
          }else{
            strEspacio="\"offset\": " + auxCountR +",";
            
            auxCountR = auxCountR + 50;
          }
        }else if(escalaValores.szOrientacion.equalsIgnoreCase("left")){
          if(!comprobarL){
            strEspacio="";
            comprobarL=true;
          }else{
            strEspacio="\"offset\": " + auxCountL +",";
            auxCountL = auxCountL + 50;
           
          }
        }

        if(i==escalasValores.size()-1){
          strLateral.append("{\"id\":\"v"+ escalaValores.id+"\",\"axisColor\": \"");
          strLateral.append(pasarColor(escalaValores.color,i)+"\",");
          // Axis limits equal to 0.0 count as unset; see minMax.
          strLateral.append(minMax(maximo,minimo));
          strLateral.append(" \"axisThickness\": 2,\"gridAlpha\": 0,"+strEspacio);
          strLateral.append("\"axisAlpha\": 1,\"position\": \"");
          strLateral.append(escaparJs(escalaValores.szOrientacion.toLowerCase())+"\"}");
        }else{
          strLateral.append("{\"id\":\"v"+ escalaValores.id+"\",\"axisColor\": \"");
          strLateral.append(pasarColor(escalaValores.color,i)+"\","); 
          strLateral.append(minMax(maximo,minimo));
          strLateral.append("\"axisThickness\": 2,\"gridAlpha\": 0,");
          strLateral.append(strEspacio+"\"axisAlpha\": 1,\"position\": \"");
          strLateral.append(escaparJs(escalaValores.szOrientacion.toLowerCase())+"\"},");
        }
        // The offset is cleared after each axis, so an axis whose orientation is neither left nor
        // right never carries over the previous axis's offset.
        strEspacio = "";                
      }
      // Each graph links to its axis through "v" plus the associated scale id, which matches the
      // "v" plus id given to the axes above.
      for(int i=0;i<iSize;i++){
        serieData= (CenBdmGraphSeriesData.Serie)seriesData.getSeries().get(i);
        serieOpciones= opcionesGrafico.getSerie(serieData.identificador);
        if(i==iSize-1){
          strReturn.append("{\"id\":\"g"+i+"\",\"valueAxis\": \"v");
          strReturn.append(serieOpciones.lIdEscalaAsociada+"\",\"lineColor\": \"");
          strReturn.append(pasarColor(serieOpciones.color,i)+"\",\"bullet\": \"");
          // The bullet shapes cycle through the five entries of formas. For example, series 7 uses
          // 7 % 5 = 2, which is triangleRight.
          strReturn.append(formas[i%formas.length]);
          // Some keys are written in single quotes, so this text is valid as a JavaScript object
          // literal but not as strict JSON.
          strReturn.append("\",'bulletBorderAlpha': 1,\"hideBulletsCount\": 50,");
          strReturn.append("'bulletColor': '#FFFFFF',\"title\":\"");
          strReturn.append(escaparJs(serieOpciones.szEtiqueta)+"\",\"valueField\": \"m");
          strReturn.append(listCodMeasure.get(i));
          strReturn.append("\",\"fillAlphas\": 0,'useLineColorForBulletBorder': true}");
        }else{
          strReturn.append("{\"id\":\"g"+i+"\",\"valueAxis\": \"v");
          strReturn.append(serieOpciones.lIdEscalaAsociada+"\",\"lineColor\": \"");
          strReturn.append(pasarColor(serieOpciones.color,i)+"\",\"bullet\": \"");
          strReturn.append(formas[i%formas.length]);
          strReturn.append("\",'bulletBorderAlpha': 1,\"hideBulletsCount\": 50,");
          strReturn.append("'bulletColor': '#FFFFFF',\"title\": \"");
          strReturn.append(escaparJs(serieOpciones.szEtiqueta)+"\",\"valueField\":\"m");
          strReturn.append(listCodMeasure.get(i));
          strReturn.append("\",\"fillAlphas\": 0,\"useLineColorForBulletBorder\": true},");
        }
      }
      // Index 1 is passed, so when the domain has no colour the fallback is colours[1], which is
      // blue.
      datos.put(_PARAM_COLORDOMINIO,"\""+pasarColor(colorDominio.color,1)+"\"");
      datos.put(_PARAM_ESCALA,strReturn.toString());
      datos.put(_PARAM_TITULO,textoTitulo);
      datos.put(_PARAM_LATERAL,strLateral.toString());
      datos.put(_PARAM_PATH,CenBdiShared.getCteValueWithOutException(BDI_PATH_AMCHART));
      
     
    }catch(final Exception nex){
      throw nex;
    }
  }
  
  
  /**
   * Parses the posted XML text into a DOM and wraps it in the request object that both data
   * classes read.
   */
  private static ICenBdmMeasurementsGraphListRequest buildRequest(String strReq) {
    
    final Document document = DOMHelper.stringToDOM(strReq);
    final CenBdmMeasurementsGraphListRequestDOMImpl request =
      new CenBdmMeasurementsGraphListRequestDOMImpl(document);
    final ICenBdmMeasurementsGraphListRequest reqReturn = request;
    return (reqReturn);
  }

  /**
   * Formats a colour as "#rrggbb", dropping alpha with the 0xffffff mask. When color is null it
   * uses colours[i % 12] instead. For example, blue has masked RGB 0xff, which becomes "ff", is
   * left-padded to "0000ff", and gives "#0000ff".
   */
  private static String pasarColor(Color color,
      final int i){
String hex = "";
    
    if(color != null){
      
      hex = Integer.toHexString(color.getRGB()& 0xffffff);
      for(int j = hex.length();j<=6;j++){
        if(hex.length()<6){
          hex = "0"+hex;
        }
      }
     hex = "#" + hex;
    }else{
  
      hex = Integer.toHexString(colours[i % colours.length].getRGB()& 0xffffff);
      for(int j = hex.length();j<=6;j++){
        if(hex.length()<6){
          hex = "0"+hex;
        }
      }
      hex = "#" + hex;
    }
    return (hex);
  }
  private static String escaparJs(final String texto){
    return String.valueOf(texto).replace("\\", "\\\\").replace("\"", "\\\"")
        .replace("'", "\\'").replace("<", "\\u003c").replace(">", "\\u003e")
        .replace("\r", "\\r").replace("\n", "\\n")
        .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
  }
  /**
   * Builds the optional "maximum"/"minimum" fragment, with a trailing comma, from the
   * String.valueOf forms of the limits. A limit that prints as "0.0" is omitted. For example, max
   * 100.0 with min 0.0 gives only "maximum" : "100.0",.
   */
  private static String minMax(String maximo,String minimo){
    String resultado = "";
    if(!maximo.equals("0.0") && !minimo.equals("0.0")){
      resultado = "\"maximum\" : \""+maximo+"\", \"minimum\" : \"" 
                + minimo + "\","; 
    }else if(maximo.equals("0.0") && minimo.equals("0.0")){
      resultado ="";
    }else if(!maximo.equals("0.0") && minimo.equals("0.0")){
      resultado = "\"maximum\" : \""+maximo+"\",";
    }else{
      resultado = "\"minimum\" : \""+minimo+"\",";
    }
    return resultado;
  }
  /**
   * Reads the whole body and decodes it with the platform default charset.
   */
  private static String readData(HttpServletRequest req) throws java.io.IOException {
    return new String(req.getInputStream().readAllBytes());
  }
  
  /**
   * Twelve fallback colours, indexed modulo their count by pasarColor whenever an axis, series or
   * domain has no colour of its own.
   */
  private static final Color colours[] = new Color[] {
      new Color(0, 0, 0),
      new Color(0, 0, 255),
      new Color(255, 0, 0),
      new Color(0, 255, 0),
      new Color(0, 128, 128),
      new Color(128, 0, 0),
      new Color(128, 128, 128),
      new Color(0, 128, 0),
      new Color(0, 0, 128),
      new Color(0, 255, 255),
      new Color(255, 255, 0),
      new Color(255, 0, 255)
  };


  /**
   * Bullet shapes for the chart series, assigned by series index modulo five.
   */
  private static final String formas[] = new String[] {"round", "square", "triangleRight", "diamond", "triangleUp"};

}
