/*
 * Renders a JPEG time-series chart of alarm values and measurement series and writes it to a
 * servlet output stream. createGraph reads the request's Global block and builds dataset 0 from
 * the alarm series plus three constant reference lines (range 0, range 1, max) on the chart's own
 * value axis. It then adds one dataset per measure, and an optional auxiliary limit line, on a
 * second range axis, each with its own renderer colour and its own legend row at the bottom. The
 * crearSerie overloads turn parallel date/value lists into per-second TimeSeries, and createImage
 * encodes the chart and closes the stream, so the stream cannot be written to after createGraph
 * returns.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.servlets.ICenMamAlarmsMeasurementsGraphListRequest;
import com.cydenex.ocen.mam.common.domain.CenMamShared;

import isf.util.log.Log;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockContainer;
import org.jfree.chart.block.BorderArrangement;
import org.jfree.chart.block.EmptyBlock;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.title.CompositeTitle;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.RectangleEdge;

public class CenMamAlarmMeasurementCreateGraph {	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	
	/**
	 * Palette indexed by dataset number modulo its 9 entries: dataset 0 (alarms) is black, the
	 * first measure blue, and dataset 9 would wrap back to black.
	 */
	private final Color colours[] = {new Color(0,0,0),new Color(0,0,255),new Color(255,0,0),
			new Color(0,255,0),new Color(0,128,128),new Color(128,0,0),new Color(128,128,128),
			new Color(0,128,0),new Color(0,0,128)};
	/**
	 * Incremented by each crearSerie call whose lists were non-empty and of equal size; as an
	 * instance field it keeps accumulating across createGraph calls on the same object.
	 */
	private int iMeasuresCount = 0;
	
		
	/**
	 * 1000*60*60*24 = 86,400,000 milliseconds, which still fits in int before widening to long.
	 */
	private static final long _MILLISECONDS_DAY = 1000*60*60*24; 
	
	public CenMamAlarmMeasurementCreateGraph() {
	}
	
    /**
     * The final image height is iHeight plus 20 pixels per measure beyond the first, to make room
     * for the extra legend rows; strYAxisNameB labels the secondary axis shared by the measures
     * and the auxiliary limit.
     */
    public void createGraph(ICenMamAlarmsMeasurementsGraphListRequest request, ServletOutputStream out, int iWidth, int iHeight,String strXAxisName,String strYAxisName,String strYAxisNameB)
    	throws Exception{	           
        Vector vXValues = null;
        Vector vYValuesA = null;
        Vector vYValuesM = null;
        
        Vector vYValuesR0 = null;
        Vector vYValuesR1 = null;
        Vector vYValuesMax = null;
        Vector vYValuesLimAux = null;
        XYDataset serie = null;
        
        JFreeChart grafico = null;
        String strTitle = "";

        Date dFecha = null;
        Double dValorAlarm = null;
        Double dValorMeasure = null;
        Double dValorR0 = null;
        Double dValorR1 = null;
        Double dValorM = null;
        Double dValorLimAux = null;
        
        XYPlot xyPlot = null;
        XYItemRenderer xyItemRenderer = null;
        DateAxis dateAxis = null;
        NumberAxis numberAxis = null;    
    	StandardXYItemRenderer standardXYItemRenderer = null;
		LegendTitle lcLegend = null;
		BlockContainer baCenter = null;
		CompositeTitle ctNewTitle = null;
        
//      Para pintar gráficos de series temporales
		TimeSeriesCollection timeSeriesCollection = new TimeSeriesCollection();
		
		//Mediciones
        ICenMamAlarmsMeasurementsGraphListRequest.Global.Alarm refAlarm = null;
        ICenMamAlarmsMeasurementsGraphListRequest.Global.Measure refMeasure = null;
        ICenMamAlarmsMeasurementsGraphListRequest.Global.Measure.Measurement refMeasurement = null; 
        String strDescMeasure = null;
        //Textos
        String strDescAlarm = null; 
        String strDescR0 = null; 
        String strDescR1 = null; 
        String strDescMax = null; 
        String strDescLimAux = null; 
        
        ICenMamAlarmsMeasurementsGraphListRequest.Global refGlobal = request.getGlobal();
        
        vXValues = new Vector();
        vYValuesA = new Vector();
        vYValuesR0 = new Vector();
        strDescR0 = CenMamShared.getGraphicRang0();
        dValorR0 = refGlobal.getValueRango0();
        
        strDescR1 = CenMamShared.getGraphicRang1();
        dValorR1 = refGlobal.getValueRango1();
        
        strDescMax = CenMamShared.getGraphicMax();
        dValorM  = refGlobal.getValueMax();
        
        strDescAlarm = CenMamShared.getGraphicAlarm();
        
        vXValues = new Vector();
        vYValuesA = new Vector();
        vYValuesR0 = new Vector();
        vYValuesR1 = new Vector();
        vYValuesMax = new Vector();
        
        int cont = 0;
       	// Each alarm contributes its date and value, and the same range 0, range 1 and max values
       	// are repeated at that date, so those three series draw as flat lines spanning the alarm
       	// dates.
       	for(int i=0;i<refGlobal.getAlarmCount();i++){
           refAlarm = refGlobal.getAlarm(i);    
           dValorAlarm = refAlarm.getValueAlarm();
           dFecha = refAlarm.getAlarmDate();
 	
           vXValues.add(i,dFecha);
           vYValuesA.add(i, dValorAlarm);
       	   vYValuesR0.add(i, dValorR0);
       	   vYValuesR1.add(i, dValorR1);
           vYValuesMax.add(i, dValorM);
		}
       	// Fills four series into the collection that becomes dataset 0 of the chart built next.
       	crearSerie(vXValues,vYValuesA,vYValuesR0,vYValuesR1,vYValuesMax,strDescAlarm,strDescR0,strDescR1,strDescMax,timeSeriesCollection);
		
         // The built-in legend is off; each dataset instead gets its own legend row added as a
         // bottom subtitle. The last two flags enable tooltips and URLs.
         grafico = ChartFactory.createTimeSeriesChart( 
                strTitle, 
                strXAxisName, 
                strYAxisName, 
                timeSeriesCollection, 
                false,            // Mostrar Leyendas
                true, 
                true);
         Log.getInstance().trace("JFreeChart graphic created from class CenMamAlarmMeasurementCreateGraph.");
         // Secondary axis that every measure and the auxiliary line are mapped to, so their scale
         // is independent of the alarm values; its auto range always includes zero.
         numberAxis = new NumberAxis(strYAxisNameB);
    	 numberAxis.setAutoRangeIncludesZero(true);
             
    	 xyPlot = grafico.getXYPlot();	         	         
    	 xyPlot.setBackgroundPaint(Color.white);
    	 xyPlot.setRangeGridlinePaint(Color.LIGHT_GRAY);
    	 xyPlot.setDomainGridlinePaint(Color.LIGHT_GRAY);
         xyPlot.getDomainAxis().setTickLabelFont(new Font("SansSerif",Font.PLAIN,10));
    	 xyPlot.getRangeAxis().setTickLabelFont(new Font("SansSerif",Font.PLAIN,10));        
         
         xyItemRenderer = xyPlot.getRenderer();
         // createTimeSeriesChart builds a DateAxis for the domain, so this cast matches the
         // factory's chart.
         dateAxis = (DateAxis)xyPlot.getDomainAxis();
         
    	 dateAxis.setAutoRange(true);	         
   	     // Tick labels show day/month/year and hours:minutes and are drawn vertically so that
   	     // closely spaced timestamps do not overlap.
   	     dateAxis.setDateFormatOverride(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
   	     dateAxis.setVerticalTickLabels(true);     	     
   	     dateAxis.setAxisLineVisible(false);

         // Only series 0 (the alarms) gets an explicit colour here; the range 0, range 1 and max
         // series of this dataset take the renderer's default paints.
         standardXYItemRenderer = new StandardXYItemRenderer();
    	 standardXYItemRenderer.setSeriesPaint(0, colours[cont % colours.length]);
    	 xyItemRenderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
         xyPlot.setRenderer(cont,standardXYItemRenderer);
         
         // A border-arranged container with the legend on the left and a 2000-wide empty block
         // pushes the legend to the left edge; one such subtitle is stacked at the bottom per
         // dataset.
         baCenter = new BlockContainer(new BorderArrangement());
         ctNewTitle = new CompositeTitle(baCenter);
         lcLegend = new LegendTitle(standardXYItemRenderer);
         baCenter.add(lcLegend, RectangleEdge.LEFT);
         baCenter.add(new EmptyBlock(2000, 0));
         ctNewTitle.setPosition(RectangleEdge.BOTTOM);
         grafico.addSubtitle(ctNewTitle);
         // cont is the dataset and renderer index; after the alarm dataset it is 1, so the first
         // measure becomes dataset 1.
         cont++;	
         
         // Each measure gets fresh vectors and a fresh collection so it becomes a separate dataset
         // with its own renderer, colour and legend row.
         for(int i=0;i<refGlobal.getMeasureCount();i++){
             vXValues = new Vector();
             vYValuesM = new Vector();
             refMeasure = refGlobal.getMeasure(i);    
             strDescMeasure = refMeasure.getDesMeasure();
             for(int j=0;j<refMeasure.getMeasurementCount();j++){
                 refMeasurement = refMeasure.getMeasurement(j);    
             	 dFecha = refMeasurement.getMeasurementDate();
             	 dValorMeasure = refMeasurement.getValueMeasure();
       	
             	 vXValues.add(j,dFecha);
             	 vYValuesM.add(j, dValorMeasure);
       		} 
           	timeSeriesCollection = new TimeSeriesCollection();
         	crearSerie(vXValues,vYValuesM,strDescMeasure,timeSeriesCollection);

         	// Setting axis 1 again on each pass reinstalls the same shared axis; the mapping sends
         	// this dataset to it instead of the primary axis.
         	xyPlot.setRangeAxis(1, numberAxis);
    	    xyPlot.setDataset(cont,timeSeriesCollection);
    	    xyPlot.mapDatasetToRangeAxis(cont, 1);    
    	        	     
    	    standardXYItemRenderer = new StandardXYItemRenderer();
    	    standardXYItemRenderer.setSeriesPaint(0, colours[cont % colours.length]);
    	    xyItemRenderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
    	    xyPlot.setRenderer(cont,standardXYItemRenderer);
    	    
    	    baCenter = new BlockContainer(new BorderArrangement());
    	    ctNewTitle = new CompositeTitle(baCenter);
    	    lcLegend = new LegendTitle(standardXYItemRenderer);
    	    baCenter.add(lcLegend, RectangleEdge.LEFT);
    	    baCenter.add(new EmptyBlock(2000, 0));
    	    ctNewTitle.setPosition(RectangleEdge.BOTTOM);
    	    grafico.addSubtitle(ctNewTitle);
    	    cont++;
        }  
        
	    //dibujo el aux
	  	dValorLimAux = refGlobal.getValueLimAux();
	      
	  	// An auxiliary limit of exactly -1 means no auxiliary line is drawn; a null value would
	  	// throw NullPointerException at doubleValue().
	  	if(Double.compare(dValorLimAux.doubleValue(),-1)!=0){
	  		vXValues = new Vector();
	  		vYValuesLimAux = new Vector();
	  		strDescLimAux = CenMamShared.getGraphicAux();
	  		// The auxiliary line reuses the alarm dates with a constant value, so it spans the
	  		// same time range as the reference lines.
	  		for(int i=0;i<refGlobal.getAlarmCount();i++){
	  			refAlarm = refGlobal.getAlarm(i);    
	  			dFecha = refAlarm.getAlarmDate();
          		vXValues.add(i,dFecha);
          		vYValuesLimAux.add(i, dValorLimAux);
	  		}
	  		timeSeriesCollection = new TimeSeriesCollection();
	  		crearSerie(vXValues,vYValuesLimAux,strDescLimAux,timeSeriesCollection);
	  		
	  		xyPlot.setRangeAxis(1, numberAxis);
	  		xyPlot.setDataset(cont,timeSeriesCollection);
	  		xyPlot.mapDatasetToRangeAxis(cont, 1);  
	  		
	  		standardXYItemRenderer = new StandardXYItemRenderer();
	  		standardXYItemRenderer.setSeriesPaint(0, colours[cont % colours.length]);
	  		xyItemRenderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
	  		xyPlot.setRenderer(cont,standardXYItemRenderer);
	  		
	  		baCenter = new BlockContainer(new BorderArrangement());
	  		ctNewTitle = new CompositeTitle(baCenter);
	  		lcLegend = new LegendTitle(standardXYItemRenderer);
	  		baCenter.add(lcLegend, RectangleEdge.LEFT);
	  		baCenter.add(new EmptyBlock(2000, 0));
	  		ctNewTitle.setPosition(RectangleEdge.BOTTOM);
	  		grafico.addSubtitle(ctNewTitle);
	  		cont++;
	  	}
	  	  
  	  // Example: iHeight 400 with 3 measures gives 440; with no measures it shrinks to 380.
  	  iHeight = iHeight+(refGlobal.getMeasureCount()-1)*20;
      createImage(grafico, out, iWidth, iHeight);
    
      vXValues = null;
      vYValuesA = null;
      vYValuesM = null;
      vYValuesR0 = null;
      vYValuesR1 = null;
      vYValuesMax = null;
      refAlarm = null; 
      refMeasure = null;
      refMeasurement = null; 
      strDescMeasure = null;
      refGlobal = null; 
      
    }	 
    
    /*
     * Crea una serie temporal
     */
    private void crearSerie(List lDate,List lValue,String strName,TimeSeriesCollection tsc){
    	// Second periods mean timestamps are truncated to whole seconds.
    	TimeSeries timeSeries = new TimeSeries(strName,Second.class);
    	
    	//0.- Comprobar que no está vacía
    	if(lDate.size()==0 || lValue.size()==0 || lDate.size()!=lValue.size()) {
    		//No hago nada
    	}else{	    	
	    	//1.- Añadir Valores
	   	  	for(int i=0;i<lDate.size();i++){
	   		  // With Second periods, a later date in the same second replaces the earlier value.
	   		  timeSeries.addOrUpdate(new Second((Date)lDate.get(i)),(Double)lValue.get(i));	  
	   	  	}
	   	  	// The series is added to the collection even when empty or mismatched, so dataset
	   	  	// indices and legend rows stay aligned with cont.
	   	  	iMeasuresCount+=1;
    	}
    	//2.- Añadir Serie
    	tsc.addSeries(timeSeries);
     }

    /*
     * Crea la serie de alarmas y las de rangos y máximo
     */
    private void crearSerie(List lDate,List lValueA,List lValueR0,List lValueR1,List lValueMax,String strAlarmName,String strR0Name,String strR1Name,String strMaxName,TimeSeriesCollection tsc){
    	// Only the alarm list is size-checked against the dates; the range and max lists must be
    	// at least as long as the date list or get() throws.
    	TimeSeries timeSeriesAlarm = new TimeSeries(strAlarmName,Second.class);
    	TimeSeries timeSeriesR0 = new TimeSeries(strR0Name,Second.class);
    	TimeSeries timeSeriesR1 = new TimeSeries(strR1Name,Second.class);
    	TimeSeries timeSeriesMax = new TimeSeries(strMaxName,Second.class);
    	
    	//0.- Comprobar que no está vacía
    	if(lDate.size()==0 || lValueA.size()==0 || lDate.size()!=lValueA.size()) {
    		//No hago nada
    	}else{	    	
	    	//1.- Añadir Valores
	   	  	for(int i=0;i<lDate.size();i++){
	   	  		// Unlike the single-series overload this uses add, which throws SeriesException
	   	  		// when two alarms fall in the same second.
	   	  		timeSeriesAlarm.add(new Second((Date)lDate.get(i)),(Double)lValueA.get(i));	  
	   	  		timeSeriesR0.add(new Second((Date)lDate.get(i)),(Double)lValueR0.get(i));	  
	   		  	timeSeriesR1.add(new Second((Date)lDate.get(i)),(Double)lValueR1.get(i));	  
	   		  	timeSeriesMax.add(new Second((Date)lDate.get(i)),(Double)lValueMax.get(i));	  
	   	  	}
	   	  	iMeasuresCount+=1;
    	}
    	//2.- Añadir Serie
    	tsc.addSeries(timeSeriesAlarm);
    	// Series order fixes their indices within dataset 0: alarm 0, range 0 is 1, range 1 is 2,
    	// max is 3.
    	tsc.addSeries(timeSeriesR0);
    	tsc.addSeries(timeSeriesR1);
    	tsc.addSeries(timeSeriesMax);
     }
     /**
      * Crea serie XY a partir de dos listas de valores
      */
    private static XYDataset crearSerieXY(Vector lValueA,Vector lValueB,String strAlarmName){
    	// Pairs the two vectors element by element into an XY series, replacing a null on either
    	// side with 0; for example (null, 5.0) is added as (0.0, 5.0). Empty or unequal vectors
    	// yield an empty series.
    	XYSeries xySeries = new XYSeries(strAlarmName);  	
    	//0.- Comprobar que no están vacías
    	if(lValueA.size()==0 || lValueB.size()==0 || lValueA.size()!=lValueB.size()) {
    		//No hago nada
    	}else{	    	
	    	//1.- Añadir Valores
	   	  	for(int i=0;i<lValueA.size();i++){
	   	  		Double dblA;
	   	  		if((Double)lValueA.get(i)==null){
	   	  			dblA = new Double(0);
	   	  		}else{
	   	  			dblA = (Double)lValueA.get(i);
	   	  		}
	   	  		Double dblB;
	   	  		if((Double)lValueB.get(i)==null){
	   	  			dblB = new Double(0);
	   	  		}else{
	   	  			dblB = (Double)lValueB.get(i);
	   	  		}
	   	  		xySeries.add(dblA,dblB);
	   	  	}
    	}
    	//2.- Añadir Serie
    	XYSeriesCollection xySeriesCollection = new XYSeriesCollection();

    	xySeriesCollection = new XYSeriesCollection(); 
    	xySeriesCollection.addSeries(xySeries);
    	return xySeriesCollection;
     }
     /**
      * Crea la imagen según parametros de entrada
      */
     private void createImage(JFreeChart grafico, ServletOutputStream imageOut, int iWidth, int iHeight)throws Exception{ 
      byte byte_resultado[] = null; 
   	  ByteArrayOutputStream out = new ByteArrayOutputStream(); 
   	  // The whole JPEG is rendered into memory at the requested size before any byte reaches the
   	  // servlet stream.
   	  ChartUtilities.writeChartAsJPEG(out,grafico , iWidth, iHeight);
   	  byte_resultado = out.toByteArray();
   	  int t;
   	  for(t=0; t<byte_resultado.length; t++){
   		 imageOut.write(byte_resultado[t]);
   	  }
   	  // Flushing and then closing ends the response body; nothing more can be written to imageOut
   	  // afterwards.
   	  imageOut.flush();
   	  imageOut.close();
     }  //createImage()
}
