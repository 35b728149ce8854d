/*
 * Builds a time-series line chart from the measures in a graph request and streams it to the
 * servlet output as a JPEG. createGraph walks each measure and its measurements, collecting dates
 * and values into parallel vectors, and crearSerie turns them into a series at one-second
 * resolution. The first measure is drawn against the primary range axis. Each later measure gets
 * its own dataset on a shared secondary axis, with its own renderer coloured from the palette.
 * After the date axis is formatted, the height grows with the number of measures and createImage
 * encodes the chart and closes the stream.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsGraphListRequest;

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


public class CenMamMeasurementCreateGraph {

    	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final int _INPUT = 0;
	/**
	 * Indexed by measure position modulo its length, so with nine colours the tenth measure (i =
	 * 9) wraps back to the first, black.
	 */
	private final Color[] colours = {
											new Color(0, 0, 0),
											new Color(0, 0, 255),
		                                    new Color(255, 0, 0),
		                                    new Color(0, 255, 0), 
		                                    new Color(0, 128, 128),	
		                                    new Color(128, 0, 0),	
		                                    new Color(128, 128, 128),	
		                                    new Color(0, 128, 0),	
		                                    new Color(0, 0, 128)	
		                                };
	
	private static final long _MILLISECONDS_DAY = 86400000;


	public void createGraph(ICenMamMeasurementsGraphListRequest request, ServletOutputStream out, int width, int height, String strXAxisName, String strYAxisName, String strYAxisNameB) throws Exception
	{		
		Vector xValues 					= null;		
		Vector yValues 					= null;
		
		XYDataset serie 				= null;
		JFreeChart grafico 				= null;		
		Date dFecha 					= null;
		Double dValor 					= null;
		
		XYPlot xyPlot 					= null;
		XYItemRenderer xyItemRenderer 	= null;					
		NumberAxis numberAxis 			= null;
		StandardXYItemRenderer standardXYItemRenderer 		= null;
		LegendTitle legendTitle 		= null;
		BlockContainer blockContainer 	= null;	
		CompositeTitle compositeTitle 	= null;
		// The chart is created bound to this collection as dataset 0, so the first measure added
		// to it lands on the primary axis; later measures replace the local reference with a new
		// collection instead of adding here.
		TimeSeriesCollection timeSeriesCollection = new TimeSeriesCollection();

		ICenMamMeasurementsGraphListRequest.Global.Ms refMeasure = null;
		ICenMamMeasurementsGraphListRequest.Global.Ms.Msm refMeasurement = null;
		String strDescMeasure = null;		
		Vector leyends = null;
		Vector colors = null;		
				
		ICenMamMeasurementsGraphListRequest.Global refGlobal = request.getGlobal();			
		
		leyends = new Vector();
		colors = new Vector();
		
		
				

		// The three flags turn on the legend, tooltips and URLs, and the title is left empty.
		grafico = ChartFactory.createTimeSeriesChart("", strXAxisName, strYAxisName, timeSeriesCollection, true, true, true);
		Log.getInstance().trace("JFreeChart graphic created from class CenMamMeasurementCreateGraph.");
		
		
		// One axis instance is shared by every measure after the first, and it may start above
		// zero so that it fits the data range.
		numberAxis = new NumberAxis(strYAxisNameB);
		numberAxis.setAutoRangeIncludesZero(false);
		
		xyPlot = (XYPlot) grafico.getPlot();		
		xyPlot.setBackgroundPaint(Color.WHITE);
		
		
		xyPlot.setRangeGridlinePaint(Color.LIGHT_GRAY);		
		xyPlot.setDomainGridlinePaint(Color.LIGHT_GRAY);  
		
		xyPlot.getDomainAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN, 10));
		xyPlot.getRangeAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN, 10));					
				
		xyItemRenderer = xyPlot.getRenderer();
				
		for(int i=0; i< refGlobal.getMsCount(); i++)
		{			
			xValues = new Vector();
			yValues = new Vector();		
						
			refMeasure = refGlobal.getMs(i);
			strDescMeasure = refMeasure.getDes();	
			
			for(int j=0; j < refMeasure.getMsmCount(); j++)
			{					
				refMeasurement = refMeasure.getMsm(j);
						 													
				dFecha = refMeasurement.getDate(); 
				dValor = refMeasurement.getVal(); 
				
				// Index j of both vectors holds the date and value of the same measurement, which
				// crearSerie relies on when pairing them.
				xValues.add(j, dFecha);		
				yValues.add(j, dValor);				
			}  	
			
			if (i == 0)
			{
				crearSerie(xValues, yValues, strDescMeasure, timeSeriesCollection);
			}			
			else
			{
				// Every measure after the first gets its own dataset on the secondary range axis
				timeSeriesCollection = new TimeSeriesCollection();				
								
				crearSerie(xValues, yValues, strDescMeasure, timeSeriesCollection);

				// Each later measure's dataset index i is mapped to range axis 1; with three
				// measures, datasets 1 and 2 both use this axis and the strYAxisNameB label.
				xyPlot.setRangeAxis(1, numberAxis);
				xyPlot.setDataset(i, timeSeriesCollection);							
				xyPlot.mapDatasetToRangeAxis(i, 1);
			}	
			
			standardXYItemRenderer = new StandardXYItemRenderer();			
			// Series 0 is used because each dataset built by crearSerie holds exactly one series.
			standardXYItemRenderer.setSeriesPaint(0, colours[i % colours.length]);
			standardXYItemRenderer.setBaseShapesVisible(true);
						
			xyItemRenderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
			
			// Renderer index equals dataset index, so measure i is drawn with colours[i %
			// colours.length] and visible point shapes.
			xyPlot.setRenderer(i, standardXYItemRenderer);							
		}			
		
		
		
      	DateAxis dateaxis = (DateAxis)xyPlot.getDomainAxis();		
		// Turning auto range off stops the axis from recalculating its range on its own; the lines
		// below set the tick label format, draw the labels vertically and hide the axis line.
		dateaxis.setAutoRange(false);
		dateaxis.setDateFormatOverride(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
		dateaxis.setVerticalTickLabels(true);
		dateaxis.setAxisLineVisible(false);		
				
		// Extra height for each additional legend entry
		height = height + ((refGlobal.getMsCount()-1) * 20);
		// For example, a requested height of 400 with three measures becomes 400 + 2 * 20 = 440;
		// with no measures, the expression subtracts 20.
		createImage(grafico, out, width, height);
				
		xValues = null;
		yValues = null;
		refMeasure = null;
		refMeasurement = null;
		strDescMeasure = null;
		refGlobal = null;
	}
	

	/**
	 * Converts each date to a Second, so two measurements within the same second collapse, and
	 * addOrUpdate keeps the later one. When the lists are empty or differ in size, an empty series
	 * is still added, which keeps one series per collection.
	 */
	private void crearSerie(List lDate, List lValue, String strMeasureName, TimeSeriesCollection tsc)
	{
		Second segundo;		
		TimeSeries timeseries = new TimeSeries(strMeasureName, Second.class);
						
		if(lDate.size() != 0 && lValue.size() != 0 && lDate.size() == lValue.size())
		{
			
			for (int i=0 ; i<lDate.size() ; i++)
			{				
				 segundo = new Second((java.util.Date)lDate.get(i));
				 timeseries.addOrUpdate(segundo, (Double)lValue.get(i));
			}						
		}
		tsc.addSeries(timeseries);					
	}

	
	private static XYDataset crearSerieXY(Vector lValueA, Vector lValueB, String strMeasureName)
	{
		XYSeries xyseries = new XYSeries(strMeasureName);	
		Double dblA;
		Double dblB;
														
		if(lValueA.size() != 0 && lValueB.size() != 0 && lValueA.size() == lValueB.size())
		{
			for (int i=0 ; i<lValueA.size() ; i++)
			{								
				if((Double)lValueA.get(i) == null)
				{
					dblA = new Double(0);
				}
				else
				{
					dblA = (Double)lValueA.get(i);
				}
																	
				if((Double)lValueB.get(i) == null)				
				{
					dblB = new Double(0);
				}
				else
				{
					dblB = (Double)lValueB.get(i);
				}
				xyseries.add(dblA, dblB);							
			}						
		}
				
		XYSeriesCollection xyseriescollection = new XYSeriesCollection();												
		xyseriescollection = new XYSeriesCollection();					
		xyseriescollection.addSeries(xyseries);   		
				
		return xyseriescollection;
	}

	

	
	/**
	 * The JPEG is fully encoded in memory before any byte reaches the servlet stream, and the
	 * stream is closed afterwards, so the caller cannot write more to it.
	 */
	private void createImage(JFreeChart grafico, ServletOutputStream imageOut,int width,int height) throws Exception
	{
		byte[] byte_resultado=null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();		
		
		ChartUtilities.writeChartAsJPEG(out, grafico,width,height);
		byte_resultado = out.toByteArray();
		
		for (int i=0;i<byte_resultado.length;i++)
        {
			  imageOut.write(byte_resultado[i]);			  	
        }
  		imageOut.flush();      
		imageOut.close();				
	}
	
}
