/*
 * Renders a time-series chart of alarm and measurement readings taken from a servlet request, and
 * writes it as a JPEG to the servlet output stream. createGraph reads the request's global block
 * and localises series labels through a resource bundle whose locale comes from a properties file.
 * It builds the datasets through crearSerieAlarm and crearSerieMeasurements. When present, the
 * alarm block fills the chart's first dataset with the alarm values and three constant reference
 * lines; each measure then gets its own dataset and renderer at increasing indices counted by
 * cont, except that the first measure reuses the first dataset when no alarm was read. Dates are
 * optionally shifted into the user's time zone before plotting, and createImage finally encodes
 * the chart and streams it out.
 */
package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.mam.common.servlets.ICenMamGraphListExtendedRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.sun.image.codec.jpeg.ImageFormatException;

import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class CenMamCreateGraph {
  /**
   * Palette indexed by the running dataset counter modulo its twelve entries, so the thirteenth
   * dataset (counter 12) wraps back to black; alarm reference lines use fixed colours instead.
   */
  private final Color[] colours = {
    new Color(0, 0, 0), new Color(0, 0, 255), new Color(0, 128, 128),
    new Color(128, 0, 0), new Color(128, 128, 0), new Color(0, 255, 255),
     new Color(128, 128, 128), new Color(0, 128, 0), new Color(0, 0, 128), 
     new Color(255, 0, 0), new Color(0, 255, 0), new Color(255, 255, 0)
  } ;

  /**
   * Builds the chart in one pass: alarms first, then measures, then the date axis, then the image.
   * width and height are pixel sizes for the JPEG, and strYAxisNameB labels the extra number axis
   * that measures may be mapped to. A non-empty sIdUser must parse as a long and switches every
   * plotted date to that user's client time.
   */
  public void createGraph (ICenMamGraphListExtendedRequest request,
                           ServletOutputStream out, 
                           int width, 
                           int height,
                           String strXAxisName, 
                           String strYAxisName,
                           String strYAxisNameB, 
                           boolean isPlotShapes,
                           String sIdUser) throws InvalidRequest, IOException, ImageFormatException, CenBusinessRuleException {
    Vector vXValues = null;
    JFreeChart grafico = null;
    Date dFecha = null;
    XYPlot xyplot = null;
    XYItemRenderer xyitemrenderer = null;
    NumberAxis numberaxis = null;
    StandardXYItemRenderer standardxyitemrenderer = null;
    // This collection is handed to the chart at creation and becomes dataset 0, so series added to
    // it later appear on the chart because the plot holds the same object. Reassigning the
    // variable further down for other datasets does not change dataset 0.
    TimeSeriesCollection timeseriescollection = new TimeSeriesCollection();
    boolean haylimiteAux = false;
    
    ICenMamGraphListExtendedRequest.Global        refGlobal = request.getGlobal();
    ICenMamGraphListExtendedRequest.Global.Al     refAl = null;
    ICenMamGraphListExtendedRequest.Global.Al.Alarm  refAlarm = null;

    Language language = null;
    Country country = null;
    Properties propiedades = null;

    // Language and country codes come from the properties file, not from the request, so every
    // chart uses the same bundle locale.
    propiedades = PropertiesLoader.getInstance()
        .getProperties(_SZFILEPROPERTIES);

    ResourceBundle errorBundle = null;
    errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
        new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),
                   propiedades.getProperty(_CTE_COUNTRY_CODE)));
  
    //Create graph
    grafico  = ChartFactory.createTimeSeriesChart("",strXAxisName, strYAxisName, timeseriescollection, true, true, true);
    Log.getInstance().trace("JFreeChart graphic created from class CenMamCreateGraph.");
    
    grafico.setBackgroundPaint(new Color(255,255,255));
    // Created once and shared: whichever branch below maps a measure dataset to it installs it
    // either as secondary axis 1 or as the replacement primary axis 0. Not forcing zero into its
    // range lets it fit the actual values.
    numberaxis = new NumberAxis(strYAxisNameB);
    numberaxis.setAutoRangeIncludesZero(false);
    xyplot = (XYPlot)grafico.getPlot();
    xyplot.setBackgroundPaint(Color.WHITE);
    xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY);
    xyplot.setDomainGridlinePaint(Color.LIGHT_GRAY);
    xyplot.getDomainAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN, 10));    
    xyplot.getRangeAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN, 10));    
    // Reference to the renderer the chart was created with; each dataset below is also given its
    // own StandardXYItemRenderer.
    xyitemrenderer = xyplot.getRenderer();
    
    //Check if the first series has auxiliar values (it is like ALL of them belong to all of the series)
    ICenMamGraphListExtendedRequest.Global.Ms refMeasureAux = null;
    
    // Only the first measure's auxiliary value is checked, and the resulting flag steers axis
    // mapping and aux-line styling for every measure.
    if (refGlobal.getMsCount() > 0) {
      refMeasureAux = refGlobal.getMs(0);
      // if auxiliar values, has than, put this variable on true (it is for knowing use the secondary axis
      if (refMeasureAux.getAux() != null) {
        haylimiteAux = true;
      }
    }
    
    // cont is the next free dataset and renderer index on the plot; it also picks the palette
    // colour and grows once for the alarm block and once per measure.
    int cont = 0;
    // ALARMS
    if (refGlobal.getAlCount() > 0) {
      Vector vYValuesA = null;
      Double dValorR0 = null;
      Double dValorR1 = null;  
      Double dValorM = null;  
      Double dValorAlarm = null;  
      String strDescAlarm = null;
      String strDescR0 = null;
      String strDescR1 = null;
      String strDescMax = null;
                
      strDescR0 = CenMamShared.getGraphicRang0();
      strDescR1 = CenMamShared.getGraphicRang1();
      strDescMax  = CenMamShared.getGraphicMax();
            
      strDescR0 = errorBundle.getString(strDescR0);
      strDescR1 = errorBundle.getString(strDescR1);
      strDescMax  = errorBundle.getString(strDescMax);        
            
            
      // Only the first alarm group is plotted, even when getAlCount is greater than one.
      refAl = refGlobal.getAl(0);
      dValorR0 = refAl.getVal0();
      dValorR1 = refAl.getVal1();  
      dValorM = refAl.getMax();  
      
      strDescAlarm = refAl.getDes();
      
      vXValues = new Vector();
      vYValuesA = new Vector();
      
      for (int i = 0; i < refAl.getAlarmCount(); i++) {
        refAlarm = refAl.getAlarm(i);
        dValorAlarm = refAlarm.getVal();
        // A non-numeric id makes the Long constructor throw NumberFormatException, which aborts
        // the chart.
        if((sIdUser != null) && (!sIdUser.equals(_BLANK))){
          long lIdUser = new Long(sIdUser).longValue();
          dFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(
              refAlarm.getDate(),lIdUser);
        }else{
          dFecha = refAlarm.getDate();        
        }
        // X and Y values are stored at the same index so the series builder can pair them by
        // position.
        vXValues.add(i, dFecha);
        vYValuesA.add(i, dValorAlarm);
      }
      
      // Falls back to the localised default alarm label when the group has no description.
      if (strDescAlarm == null) {
        strDescAlarm = CenMamShared.getGraphicAlarm();
        strDescAlarm = errorBundle.getString(strDescAlarm);
      }
      
      // Fills dataset 0 with four series in a fixed order: alarm values (0), lower range R0 (1),
      // upper range R1 (2) and maximum (3). The paints below rely on that order.
      crearSerieAlarm(vXValues, vYValuesA, 
                                dValorR0,
                                dValorR1,
                                dValorM, 
                                strDescAlarm, 
                                strDescR0,
                                strDescR1,
                                strDescMax, 
                                timeseriescollection);
      
      standardxyitemrenderer = new StandardXYItemRenderer();

      // Reference lines get fixed traffic-light colours: green for R0, yellow for R1 and red for
      // the maximum.
      standardxyitemrenderer.setSeriesPaint(1, new Color(0, 255, 0));
      standardxyitemrenderer.setSeriesPaint(2, new Color(255, 255, 0));
      standardxyitemrenderer.setSeriesPaint(3, new Color(255, 0, 0));

      standardxyitemrenderer.setSeriesPaint(0, colours[cont%colours.length]);
      
      if (isPlotShapes) {
        standardxyitemrenderer.setBaseShapesVisible(true);
        // A zero-size rectangle hides point markers on the three constant lines, while the alarm
        // series keeps its markers.
        standardxyitemrenderer.setSeriesShape(1, new java.awt.Rectangle(0,0), false);
        standardxyitemrenderer.setSeriesShape(2, new java.awt.Rectangle(0,0), false);
        standardxyitemrenderer.setSeriesShape(3, new java.awt.Rectangle(0,0), false);
      }
      
      xyitemrenderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance()); 
      // Replaces the chart's default renderer for dataset 0, since cont is 0 here.
      xyplot.setRenderer(cont, standardxyitemrenderer);
      cont++;
      
      vYValuesA = null;
      strDescAlarm = null;
      strDescR0 = null;
      strDescR1 = null;
      strDescMax = null;
    }

    // MEASUREMENTS
    if (refGlobal.getMsCount() > 0) {
      Vector vYValues = null;
      Double dValor = null;    
      Double dValorLimAux = null;   
    
    ICenMamGraphListExtendedRequest.Global.Ms refMeasure = null;
    ICenMamGraphListExtendedRequest.Global.Ms.Msm refMeasurement = null;
      
      String strDescMeasure = null;
      String strDescLimAux = null;
               
      strDescLimAux = CenMamShared.getGraphicAux();      
      strDescLimAux = errorBundle.getString(strDescLimAux);  
                
      // Each measure gets fresh X and Y vectors, so values from earlier measures or from the alarm
      // block do not carry over.
      for (int i = 0; i < refGlobal.getMsCount(); i++) {
        vXValues = new Vector();
        vYValues = new Vector();

        refMeasure = refGlobal.getMs(i);
        strDescMeasure = refMeasure.getDes();
        // A non-null aux value becomes a flat line at that level across the measure's dates.
        dValorLimAux = refMeasure.getAux();     
        
        for (int j = 0; j < refMeasure.getMsmCount(); j++) {
          refMeasurement = refMeasure.getMsm(j);
          if((sIdUser != null) && (!sIdUser.equals(_BLANK))){
            long lIdUsuario = new Long(sIdUser).longValue();
            dFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(
                refMeasurement.getDate(),lIdUsuario);
          }else{
            dFecha = refMeasurement.getDate();
          }
          dValor = refMeasurement.getVal();          
          vXValues.add(j, dFecha);
          vYValues.add(j, dValor);
          
        }

        // A missing description becomes the empty label, so the series key is never null.
        if (strDescMeasure == null) strDescMeasure = _BLANK;            
        
        // refAlarm is non-null only when at least one alarm entry was read. With no alarms, the
        // first measure goes into dataset 0 and keeps the chart's original range axis.
        if ((i == 0) && (refAlarm == null)) {
          crearSerieMeasurements(vXValues, 
                                 vYValues, 
                                 dValorLimAux, 
                                 strDescMeasure, 
                                 strDescLimAux, 
                                 timeseriescollection);
        }
        // alarms are drawn and the measures have an auxiliary limit: use the secondary axis
        else if ((refAlarm != null) && (haylimiteAux)) {
              // A new collection is needed because each dataset index holds its own collection;
              // reusing the previous one would add these series to an earlier dataset.
              timeseriescollection = new TimeSeriesCollection();
              crearSerieMeasurements(vXValues, 
                                     vYValues, 
                                     dValorLimAux, 
                                     strDescMeasure, 
                                     strDescLimAux, 
                                     timeseriescollection);
             // Secondary axis 1 keeps measures that have an auxiliary limit on their own scale,
             // beside the alarm values on axis 0.
             xyplot.setRangeAxis(1, numberaxis);
              
              xyplot.setDataset(cont, timeseriescollection);
              xyplot.mapDatasetToRangeAxis(cont, 1);
        }
        else {
          timeseriescollection = new TimeSeriesCollection();
          crearSerieMeasurements(vXValues, 
                                 vYValues, 
                                 dValorLimAux, 
                                 strDescMeasure, 
                                 strDescLimAux, 
                                 timeseriescollection);

          
          // Installs the shared number axis as the primary axis, replacing the one built with
          // strYAxisName, and maps this dataset to it.
          xyplot.setRangeAxis(0, numberaxis);
          xyplot.setDataset(cont, timeseriescollection);
          xyplot.mapDatasetToRangeAxis(cont, 0);
        }
        
        standardxyitemrenderer = new StandardXYItemRenderer();
        
        // Example: with an alarm block present, the first measure has cont 1 and is drawn blue;
        // without alarms it has cont 0 and is drawn black.
        standardxyitemrenderer.setSeriesPaint(0, colours[cont%colours.length]);
        if (isPlotShapes) {
          standardxyitemrenderer.setBaseShapesVisible(true);  
          
          if (haylimiteAux) {
            // Series 1 of a measure dataset is the auxiliary line, which gets an olive colour and
            // no markers; this styling is applied only when shapes are plotted.
            standardxyitemrenderer.setSeriesPaint(1, new Color(128, 128, 0));        
  
              standardxyitemrenderer.setSeriesShape(1, new java.awt.Rectangle(0,0), false);
           }            
        }
                
        xyitemrenderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());          
        xyplot.setRenderer(cont, standardxyitemrenderer);
        cont++;
      }
      
      vYValues = null;
      strDescMeasure = null;
      strDescLimAux = null;
      refMeasure = null;
      refMeasurement = null;
    }      
    
    // The cast holds because createTimeSeriesChart builds a date domain axis.
    DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();
    
    // Turns off automatic range fitting of the time axis; tick labels use day/month/year with hour
    // and minute.
    dateaxis.setAutoRange(false);
    dateaxis.setDateFormatOverride(new SimpleDateFormat("dd/MM/yyyy HH:mm"));        
    dateaxis.setVerticalTickLabels(false);
    dateaxis.setAxisLineVisible(false);
    
    // Adds one pixel per measure after the first: four measures on a 300-pixel request give 303,
    // while zero measures give 299.
    height = height + (refGlobal.getMsCount()-1) * 1;
    createImage(grafico, out, width, height);
 
    vXValues = null;
    refAl = null;
    refAlarm = null;   
    refGlobal = null;   
  }
  
  /**
   * Adds one measurement series to tsc, followed by an auxiliary constant series when dValueAux is
   * non-null, so the caller's renderer sees the measure at index 0 and the aux line at index 1.
   * The series are added even when the lists are empty or of different lengths; they then stay
   * empty.
   */
  private void crearSerieMeasurements(List lDate, 
                                      List lValue, 
                                      Double dValueAux, 
                                      String strMeasureName, 
                                      String strAuxName,
                                      TimeSeriesCollection tsc) {

    TimeSeries timeseries = new TimeSeries(strMeasureName, org.jfree.data.time.Second.class);
    TimeSeries timeseriesAux = null;
    if (dValueAux != null) {
      timeseriesAux = new TimeSeries(strAuxName, org.jfree.data.time.Second.class);
    }
    
    if ((lDate.size() != 0) && (lValue.size() != 0) &&  (lDate.size() == lValue.size())) {
      for (int i = 0; i< lDate.size(); i++) {
        // Dates keep second precision, so a later reading in the same second replaces the earlier value.
        timeseries.addOrUpdate(new org.jfree.data.time.Second( (java.util.Date)lDate.get(i)), (Double)lValue.get(i));   
        if (dValueAux != null) {
        	// The aux value is repeated at every measurement time, so the line spans exactly the
        	// measured interval.
        	timeseriesAux.addOrUpdate(new org.jfree.data.time.Second( (java.util.Date)lDate.get(i)), dValueAux);        	
        }
      }       
    }    
    
    tsc.addSeries(timeseries);
    
    if (dValueAux != null) {
      tsc.addSeries(timeseriesAux);        
    }
  }
  
  /**
   * Adds four series to tsc in a fixed order: alarm, R0, R1 and maximum. The three limits are
   * constants repeated at each alarm time, so each one draws a horizontal line across the alarm
   * period.
   */
  private void crearSerieAlarm(List lDate, 
                               List lValueA, 
                               Double dValueR0, 
                               Double dValueR1,
                               Double dValueMax,
                               String strAlarmName, 
                               String strR0Name, 
                               String strR1Name, 
                               String strMaxName,
                               TimeSeriesCollection tsc) {

    TimeSeries timeseriesA = new TimeSeries(strAlarmName, org.jfree.data.time.Second.class);
    TimeSeries timeseriesR0 = new TimeSeries(strR0Name, org.jfree.data.time.Second.class);
    TimeSeries timeseriesR1 = new TimeSeries(strR1Name, org.jfree.data.time.Second.class);
    TimeSeries timeseriesMax = new TimeSeries(strMaxName, org.jfree.data.time.Second.class);
    
    if ((lDate.size() != 0) && (lValueA.size() != 0) &&  (lDate.size() == lValueA.size())){
      for (int i = 0; i< lDate.size(); i++) {
        // Unlike addOrUpdate in the measurement builder, TimeSeries.add throws a SeriesException
        // when a period is already present, so two alarms falling in the same second stop the
        // chart.
        timeseriesA.add(new org.jfree.data.time.Second( (java.util.Date)lDate.get(i)), (Double)lValueA.get(i));                    
        timeseriesR0.add(new org.jfree.data.time.Second( (java.util.Date)lDate.get(i)), dValueR0);                    
        timeseriesR1.add(new org.jfree.data.time.Second( (java.util.Date)lDate.get(i)), dValueR1);
        timeseriesMax.add(new org.jfree.data.time.Second( (java.util.Date)lDate.get(i)), dValueMax);
      }       
    }
    
    tsc.addSeries(timeseriesA);
    tsc.addSeries(timeseriesR0);
    tsc.addSeries(timeseriesR1);
    tsc.addSeries(timeseriesMax);        
  }

  /**
   * Builds a single XY series that pairs lValueA[i] as x with lValueB[i] as y, replacing null
   * entries with 0. For example, A = [1.0, null] and B = [null, 5.0] give the points (1,0) and
   * (0,5). Mismatched or empty vectors yield an empty series.
   */
  private static XYDataset crearSerieXY(Vector lValueA, Vector lValueB, String strAlarmName) {    
    Double dblA;
    Double dblB;
    
    XYSeries XYs = new XYSeries(strAlarmName);
    
    if ((lValueA.size() != 0) && (lValueB.size() != 0) &&  (lValueA.size() == lValueB.size())){
      for (int i = 0; i< lValueA.size(); i++) {
        if ((Double)lValueA.get(i) == null)
          dblA = new Double(0);
        else
          dblA = (Double)lValueA.get(i); 
        if ((Double)lValueB.get(i) == null)
          dblB = new Double(0);
        else
          dblB = (Double)lValueB.get(i);
        XYs.add(dblA, dblB);
      } 
    } 
    
    XYSeriesCollection dataset = new XYSeriesCollection();    
    dataset = new XYSeriesCollection();    
    dataset.addSeries(XYs);        
    
    return dataset;
  }
  
  /**
   * Encodes the whole chart to JPEG in memory first, then copies the bytes to the servlet stream
   * and flushes it; the stream is left open for the caller.
   */
  private void createImage(JFreeChart grafico, ServletOutputStream imageOut, int width, int height) throws ImageFormatException, IOException{
    byte[] byte_resultado = null;
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    ChartUtilities.writeChartAsJPEG(out, grafico, width, height);
    byte_resultado = out.toByteArray();
    
    for (int i=0; i<byte_resultado.length ; i++) {
       imageOut.write(byte_resultado[i]);      
    }
    imageOut.flush();
  }

  /**
   * Base name of the resource bundle holding the localised series labels, loaded with the locale
   * from the properties file.
   */
  private final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenMamResourceBundle";
  /**
   * Properties file read through PropertiesLoader; it is expected to define the languageCode and
   * countryCode keys named below.
   */
  private static final String _SZFILEPROPERTIES = "ocen.medioambiente.CenMamGraph.properties";
  private static final String _CTE_LANGUAGE_CODE = "languageCode";
  private static final String _CTE_COUNTRY_CODE = "countryCode";
  /**
   * Empty-string marker: a user id equal to it is treated as no user, and it is also the fallback
   * label for measures without a description.
   */
  private static final String _BLANK = "";
}
