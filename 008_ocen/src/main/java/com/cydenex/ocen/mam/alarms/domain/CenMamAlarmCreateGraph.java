package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.servlets.ICenMamAlarmsGraphListRequest;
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

public class CenMamAlarmCreateGraph{
	//Este objecto se encarga de crear la imagen.
	
	// Constants
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	private final Color colours[] = {
		new Color(0,0,0),
		new Color(0,0,255),
		new Color(255,0,0),
		new Color(0,255,0),
		new Color(0,128,128),
		new Color(128,0,0),
		new Color(128,128,128),
		new Color(0,128,0),
	    new Color(0,0,128)
				   };
				   
	private int iMeasuresCount = 0; //se utiliza para controlar el nÃºmero de valores que se pintan en el grÃ¡fico.
		
	private static final long _MILLISECONDS_DAY = 24 * 60 * 60 * 1000;
	/**
	 * Constructor for createGraph.
	 */
	public CenMamAlarmCreateGraph() {
		super();
	}
	public void createGraph(ICenMamAlarmsGraphListRequest request,
			 				ServletOutputStream out,
			 				int width,
			 				int height,
			 				String strXAxisName,
			 				String strYAxisName,
			 				String strYAxisNameB) throws Exception {
				 	
		//Declaramos todo tipo de variables		 	
		Vector vXValues = null;//donde recuperamos las fechas de la llamada al dao
		Vector vYValuesA = null;//donde recuperamos los valores de la alarma desde BBDD
		Vector vYValuesR0 = null;//donde recuperamos los valores para el rango 0
		Vector vYValuesR1 = null;//donde recuperamos los valores para el rango 1
		Vector vYValuesM = null;//donde recuperamos los valores para el mÃ¡ximo lÃ­mite
		XYDataset serie = null; //Serie de valores
		JFreeChart grafico = null;//Objeto grÃ¡fico 
		Date dFecha = null;  //un valor de la serie
		Double dValorAlarma = null; //un valor de la serie
		Double dValorRango0 = null; //un valor de la serie
		Double dValorRango1 = null; //un valor de la serie
		Double dValorMax = null; //un valor de la serie
		XYPlot xyplot = null;//Objeto para configurar el grÃ¡fico
		XYItemRenderer xyitemrenderer = null;//objeto utilizado en el edge pincipal del grÃ¡fico.
		NumberAxis numberaxis = null;//Objeto utilizado para la escala de la derecha.
		StandardXYItemRenderer standardxyitemrenderer = null;
		LegendTitle legendtitle1 = null;//LeyendTitle
		BlockContainer blockcontainer; //Introducimos la leyend
		CompositeTitle compositetitle; //y los titulos.
		TimeSeriesCollection timeseriescollection = new TimeSeriesCollection();
		ICenMamAlarmsGraphListRequest.Global.Measure refMeasure = null;//reference measurement
		ICenMamAlarmsGraphListRequest.Global.Measure.Alarm refMeasurement = null;//reference alarm
		String strDescMeasure = null; // description of the Measure
        String strDescAlarm = null; // description of the Alarm
		String strDescRang0 = null; // description of the Range 0
		String strDescRang1 = null; // description of the Range 1
		String strDescMax = null; // description of the Max
		ICenMamAlarmsGraphListRequest.Global refGlobal = request.getGlobal();
		Vector mFinca = new Vector();
		Vector mAlarm = new Vector();
						
		for(int i = 0; i < refGlobal.getMeasureCount(); i++){ //loop for each measurement
			vXValues = new Vector();//patrÃ³n de fechas
			vYValuesA = new Vector();//Patrón del valor de alarma.
			vYValuesR0 = new Vector();//Patrón del valor de Rango 0.
			vYValuesR1 = new Vector();//Patrón del valor de Rango 1.
			vYValuesM = new Vector();//Patrón del valor Máximo.
			refMeasure = refGlobal.getMeasure(i);
			strDescAlarm = CenMamShared.getGraphicAlarm();
			strDescRang0 = CenMamShared.getGraphicRang0();
			strDescRang1 = CenMamShared.getGraphicRang1();
			strDescMax = CenMamShared.getGraphicMax();
			// loop to retrieve information for each measurement
			for(int j = 0; j < refMeasure.getAlarmCount(); j++){//loop for each alarm
				refMeasurement = refMeasure.getAlarm(j);
	        	dFecha = refMeasurement.getAlarmDate();
				dValorAlarma = refMeasurement.getValue();
	        	// Range and max values belong to the measure. They are repeated at every alarm
	        	// date, so they draw as flat lines next to the alarm series.
	        	dValorRango0 = refMeasure.getValueRango0();
				dValorRango1 = refMeasure.getValueRango1();
				dValorMax = refMeasure.getValueLimitemax();
	        	// Index j keeps the five vectors aligned, and crearSerie reads them by the same
	        	// index.
	        	vXValues.add(j,dFecha);
	        	vYValuesA.add(j,dValorAlarma);
				vYValuesR0.add(j,dValorRango0);
				vYValuesR1.add(j,dValorRango1);
				vYValuesM.add(j,dValorMax);
	        	
	        }//for (for(int j = 0; j < refMeasure.getAlarmCount(); j ++)) //for each measurement 
			if(i == 0){  //si es la primera iteracción creamos serie y gráfico.
				crearSerie(vXValues,vYValuesA,vYValuesR0,vYValuesR1,vYValuesM,strDescAlarm,strDescRang0,strDescRang1,strDescMax,timeseriescollection);
				// The built-in legend is off because a composite legend is added at the bottom
				// further down. Tooltips and URLs are on.
				grafico = ChartFactory.createTimeSeriesChart("", strXAxisName, strYAxisName, timeseriescollection, false, true, true);
				Log.getInstance().trace("JFreeChart graphic created from class CenMamAlarmCreateGraph.");
				numberaxis = new NumberAxis(strYAxisNameB);//segunda escala de la derecha del grÃ¡fico.
		        // The right axis scales to the data instead of stretching down to zero.
		        numberaxis.setAutoRangeIncludesZero(false);//por defecto AutoRange es .T. si ranges incluye zero.
		        xyplot = (XYPlot)grafico.getPlot();//obtenemos el Plot del grÃ¡fico
			    xyplot.setBackgroundPaint(Color.white);//fijamos el color del fondo 
				xyplot.setRangeGridlinePaint(Color.lightGray);
				xyplot.setDomainGridlinePaint(Color.lightGray);//fijamos el color de la rejilla
				xyplot.getDomainAxis().setTickLabelFont(new Font("SansSerif",Font.PLAIN,10));//fijamos el tipo de fuente de la info del eje.
				xyplot.getRangeAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN,10));
				xyitemrenderer = xyitemrenderer = xyplot.getRenderer();//obtenemos el renderer
		   }//if (i == 0)
		else{
			// Later measures get their own dataset, mapped to the second range axis on the right.
			timeseriescollection = new TimeSeriesCollection();
			crearSerie(vXValues,vYValuesA,vYValuesR0,vYValuesR1,vYValuesM,strDescAlarm,strDescRang0,strDescRang1,strDescMax,timeseriescollection);
			xyplot.setRangeAxis(1,numberaxis);//Ponemos esta escala en plot.
			xyplot.setDataset(i,timeseriescollection);//ponemos las series
			xyplot.mapDatasetToRangeAxis(i,1); //Una al mapa.
		}
		
		        // formateamos dominio y rango.
				DateAxis dateaxis = (DateAxis)xyplot.getDomainAxis();//Creamos el eje de la llamada del Range
				dateaxis.setAutoRange(true);//indicamos que el auto-ajuste, es segun caso.
		        // The axis shows minute precision although points are kept per second.
		        dateaxis.setDateFormatOverride(new SimpleDateFormat("dd/MM/yyyy HH:mm"));//damos formato a la salida de la fecha.
				dateaxis.setVerticalTickLabels(true);//fijamos como la fecha aparece en el eje, en vertical.
				dateaxis.setAxisLineVisible(false);
					
				standardxyitemrenderer = new StandardXYItemRenderer();
		        // The modulo wraps the colour list, so more datasets than colours reuse them from
		        // the start.
		        standardxyitemrenderer.setSeriesPaint(0,colours[i % colours.length]);//escojemos un color de la lista.
		        xyitemrenderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
				xyplot.setRenderer(i,standardxyitemrenderer);
			    //Creamos la leyend del grÃ¡fico
				blockcontainer = new BlockContainer(new BorderArrangement()); 
		        compositetitle = new CompositeTitle(blockcontainer);
		        legendtitle1 = new LegendTitle(standardxyitemrenderer);
		        blockcontainer.add(legendtitle1, RectangleEdge.LEFT);//posicion
		        // The wide empty block fills the rest of the row, so the legend stays at the left
		        // edge.
		        blockcontainer.add(new EmptyBlock(2000D, 0.0D)); 
				compositetitle.setPosition(RectangleEdge.BOTTOM);//posicion
		        grafico.addSubtitle(compositetitle);
		    
		        
		 }//for use to run all the measurements
		    // Height grows 20 px per measure beyond the first, e.g. 3 measures and height 300 give
		    // 340. With 0 measures it shrinks by 20.
		    height = height + ((refGlobal.getMeasureCount() - 1) * 20);
		    createImage(grafico, out,width,height);
			//Posteriores Liberaciones.
			vXValues = null;
			vYValuesA = null;
			refMeasure = null;
			refMeasurement = null;
			strDescMeasure = null;
			refGlobal = null;
	
 	}//FinalMÃ©todos createGraph.
	private void crearSerie(List lDate, List lValueA, List lValueR0, List lValueR1, List lValueM, 
							String strAlarmName, String strRang0Name, String strRang1Name, String strMaxName,
							TimeSeriesCollection tsc) {
	
		TimeSeries timeseriesA = new TimeSeries(strAlarmName,Second.class);//Serie de Valores de Alarma
		TimeSeries timeseriesR0 = new TimeSeries(strRang0Name,Second.class);//Serie de Valores de Rango 0
		TimeSeries timeseriesR1 = new TimeSeries(strRang1Name,Second.class);//Serie de Valores de Rango 1
		TimeSeries timeseriesM = new TimeSeries(strMaxName,Second.class);
		// Only the sizes of lDate and lValueA are checked, so the range and max lists must be at
		// least as long. If the check fails, the four series are still added, empty.
		if (lDate.size() != 0 && lValueA.size() != 0 && lDate.size() == lValueA.size()) {
			for (int i = 0; i<lDate.size();i++){
				// Points are truncated to the second. Two alarm dates in the same second make
				// TimeSeries.add throw SeriesException.
				timeseriesA.add(new Second((Date)lDate.get(i)),(Double)lValueA.get(i));
				timeseriesR0.add(new Second((Date)lDate.get(i)),(Double)lValueR0.get(i));
				timeseriesR1.add(new Second((Date)lDate.get(i)),(Double)lValueR1.get(i));
				timeseriesM.add(new Second((Date)lDate.get(i)),(Double)lValueM.get(i));
			}
  
		   // Counts only measures whose series actually received points.
		   iMeasuresCount++;
		}
	   // Series order in the collection is alarm, range 0, range 1, max. The renderer colour set
	   // below addresses series 0 only.
	   tsc.addSeries(timeseriesA);
	   tsc.addSeries(timeseriesR0);	
	   tsc.addSeries(timeseriesR1);
	   tsc.addSeries(timeseriesM);
			
	}
	private static XYDataset crearSerieXY(Vector lValueA, Vector lValueB, String strAlarmName) {
	  	XYSeries xyseries = new XYSeries(strAlarmName);
		if (lValueA.size() != 0 && lValueB.size() != 0 && lValueA.size() == lValueB.size()) {
			for(int i = 0; i < lValueA.size(); i ++){
				Double dblA;
				Double dblB;
				// Null values are plotted as 0. Pairs are built only when both lists have the same
				// non-zero size; otherwise the series stays empty.
				if((Double)lValueA.get(i) == null)dblA = new Double(0);
				else dblA = (Double)lValueA.get(i);
				if((Double)lValueB.get(i) == null)dblB = new Double(0);
				else dblB = (Double)lValueB.get(i);
				xyseries.add(dblA, dblB);
			}
		}
	   XYSeriesCollection xyseriescollection = new XYSeriesCollection();
	   xyseriescollection = new XYSeriesCollection();
	   xyseriescollection.addSeries(xyseries);
	   return xyseriescollection;
			
	}
 
	/**
	 * The JPEG is rendered fully into memory before anything is written, so a rendering error
	 * leaves the response stream untouched.
	 */
	private void createImage(JFreeChart grafico, ServletOutputStream imageOut, int width, int height) throws Exception{
	 	byte[] byte_resultado  = null;
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    		
		//Writing the graphics to the out
	    org.jfree.chart.ChartUtilities.writeChartAsJPEG(out, grafico, width, height);
	    byte_resultado = out.toByteArray();
	    
	    //Our final output
	    for (int i=0; i< byte_resultado.length; i++){
	    	imageOut.write(byte_resultado[i]);
	    }
	    imageOut.flush();
	    // This closes the servlet stream; nothing more can be written to the response after this
	    // call.
	    imageOut.close();
	}//endof createImage 
}//Endof class CenMamAlarmCreateGraph
