/*
 * Renders measurement histories as a time-series chart and streams it as a JPEG to a servlet
 * output stream. createGraph walks the request's measures. The first measure creates the chart,
 * the plot and the left value axis, and each later measure becomes its own dataset mapped to a
 * shared second value axis. Each series gets its own renderer colour and its own legend row at the
 * bottom. When the request carries an auxiliary limit, one more series draws that constant value
 * over the last measure's dates, and createImage encodes the chart and closes the stream.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.servlets.ICenMamAlarmsMeaGraphListRequest;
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

public class CenMamAlarmMeaCreateGraph
{
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    
    private static final int _INPUT = 0;
    /**
     * Nine colours picked by dataset index modulo the array length, so the colours repeat after
     * nine series; for example, dataset 10 gets index 1, blue.
     */
    private final Color[] colours = new Color[]{new Color(0x000000), new Color(0x0000FF), new Color(0xFF0000),
                                                new Color(0x00FF00), new Color(0x008080), new Color(0x800000),
                                                new Color(0x808080), new Color(0x008000), new Color(0x000080)};
    /**
     * Counts series that received at least one point; it is an instance field, so it keeps growing
     * if the same instance draws several graphs.
     */
    private int iMeasuresCount = 0;
    private static final long _MILLISECONDS_DAY = 24*60*60*1000;
    	
	public void createGraph
		(
            ICenMamAlarmsMeaGraphListRequest request, 
            ServletOutputStream out, 
            int width, 
            int height,
            String strXAxisName,
            String strYAxisName,
            String strYAxisNameB
		)throws Exception
	{
	    Vector vXValues = null;
	    Vector vYValues = null;
        Vector vYValuesR0 = null;
        Vector vYValuesR1 = null;
        Vector vYValuesAux = null;
        
        XYDataset serie = null;
        
	    JFreeChart grafico = null;
        
	    Date dFecha = null;
        Double dValorMedida = null;
        Double dValorAux = null;
        
        XYPlot xyPlot = null;
        XYItemRenderer renderer = null;
        NumberAxis numberAxis = null;
        StandardXYItemRenderer standardRenderer = null;
        LegendTitle legendTitle = null;
        BlockContainer blockContainer = null;
        CompositeTitle compositeTitle = null;
                
        TimeSeriesCollection timeSeriesCollection = new TimeSeriesCollection();
        
	    ICenMamAlarmsMeaGraphListRequest.Global.Measure refMeasure = null;
	    ICenMamAlarmsMeaGraphListRequest.Global.Measure.Measurement refMeasurement = null;
	    String strDescMeasure = null;
        String strDescAlarm = null;
        String strDescAux = null;

		ICenMamAlarmsMeaGraphListRequest.Global refGlobal = request.getGlobal();
		
		boolean isAuxNull = true;
		
		vXValues = new Vector();
		vYValues = new Vector();
		vYValuesAux = new Vector();

		// Legend label for the auxiliary limit series, which is drawn only when a limit value is
		// present.
		strDescAux = CenMamShared.getGraphicAux();
		dValorAux = refGlobal.getValueLimAux();
		if (dValorAux != null) {
			isAuxNull = false;
		} // if
		
		// Ends the loop equal to the measure count, which makes it the next free dataset index for
		// the auxiliary series.
		int aux = 0;
	    //For a Measures and Alarms		
		for (int i=0; i< refGlobal.getMeasureCount(); i++)
		{
			// Fresh vectors per measure; after the loop they still hold the last measure's data,
			// which the auxiliary series reuses for its dates.
			vXValues = new Vector();
			vYValues = new Vector();
			vYValuesAux = new Vector();

			refMeasure = refGlobal.getMeasure (i);
			strDescMeasure = refMeasure.getDesMeasure ();
            
			//For a Global Measurements
			for (int j=0; j<refMeasure.getMeasurementCount(); j++)
			{
				refMeasurement = refMeasure.getMeasurement(j);
				dFecha = refMeasurement.getMeasureDate ();
				dValorMedida = refMeasurement.getValue ();
                
				vXValues.add (j,dFecha);
				vYValues.add (j,dValorMedida);
				// Repeating the same limit for every date makes the auxiliary series a flat line
				// spanning the last measure's time range.
				vYValuesAux.add(j, dValorAux);
			} // for
            
            
            //If index = 0 , new graph else => graph unified                        
            if ( i == 0 ) {
                // Create serie.
                crearSerie(vXValues, vYValues, strDescMeasure, timeSeriesCollection);               
                //Create a Graphics
                grafico = ChartFactory.createTimeSeriesChart("",
                    strXAxisName,
                    strYAxisName,
                    timeSeriesCollection, false, true, true);
                // The chart is built once from the first measure's collection; later measures add
                // datasets to this plot instead of creating new charts.
                Log.getInstance().trace("JFreeChart graphic created from class CenMamAlarmMeaCreateGraph.");       
                // Unified      
                numberAxis = new NumberAxis(strYAxisNameB);
                // Lets the second axis fit the data range rather than stretching down to zero.
                numberAxis.setAutoRangeIncludesZero(false);
                xyPlot = (XYPlot) grafico.getPlot();
                xyPlot.setBackgroundPaint(Color.WHITE);
                xyPlot.setRangeGridlinePaint(Color.LIGHT_GRAY);
                xyPlot.setDomainGridlinePaint(Color.LIGHT_GRAY);
                
                //Font                
                xyPlot.getDomainAxis().setTickLabelFont(
                    new Font("SansSerif",java.awt.Font.PLAIN, 10 ));
                xyPlot.getRangeAxis().setTickLabelFont(
                    new Font("SansSerif",java.awt.Font.PLAIN, 10 ));

                // Keeps the chart's default renderer; the later iterations and the auxiliary block
                // refer to this same object.
                renderer = xyPlot.getRenderer();
                
            } else {
                // A new collection per measure gives each one its own dataset index, which is what
                // allows mapping it to axis 1 and giving it its own renderer.
                timeSeriesCollection = new TimeSeriesCollection();
                // Create serie.
                crearSerie(vXValues, vYValues, strDescMeasure, timeSeriesCollection);   
                
                xyPlot.setRangeAxis(1, numberAxis);
                xyPlot.setDataset (i, timeSeriesCollection);
                // Measures after the first are plotted against the second axis, named by
                // strYAxisNameB, while dataset 0 keeps the left axis.
                xyPlot.mapDatasetToRangeAxis(i, 1);
            }
            //Configure X axis
            DateAxis dateAxis = (DateAxis) xyPlot.getDomainAxis();
            dateAxis.setAutoRange(true);
            // Tick labels use the pattern day/month/year hours:minutes and are drawn vertically so
            // long labels do not overlap.
            dateAxis.setDateFormatOverride(new SimpleDateFormat("dd/MM/yyyy HH:mm"));
            dateAxis.setVerticalTickLabels(true);
            dateAxis.setAxisLineVisible(false);
            
            standardRenderer = new StandardXYItemRenderer();
            standardRenderer.setSeriesPaint(0, colours[i % colours.length]);
            renderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
            // Installs the coloured renderer at this dataset's index; at index 0 it replaces the
            // chart's default renderer.
            xyPlot.setRenderer(i,standardRenderer);
            blockContainer = new BlockContainer(new BorderArrangement());
            compositeTitle = new CompositeTitle(blockContainer);
            legendTitle = new LegendTitle(standardRenderer);
            blockContainer.add(legendTitle, RectangleEdge.LEFT);  
            // The wide empty block fills the rest of the row, so the legend item sits at the left;
            // each series adds its own bottom subtitle row.
            blockContainer.add(new EmptyBlock(2000.0, 0.0));
            compositeTitle.setPosition(RectangleEdge.BOTTOM);
            grafico.addSubtitle(compositeTitle); 
			aux++;
	    } // for   
		//if exists aux, one extra serie
		if (!isAuxNull) {
			timeSeriesCollection = new TimeSeriesCollection();
			// Create serie.
			crearSerie(vXValues, vYValuesAux, strDescAux, timeSeriesCollection);   

			xyPlot.setRangeAxis(1, numberAxis);
			// Uses the index right after the last measure, so this series never overwrites a
			// measure dataset.
			xyPlot.setDataset (aux, timeSeriesCollection);
			xyPlot.mapDatasetToRangeAxis(aux, 1);
			
			standardRenderer = new StandardXYItemRenderer();
			standardRenderer.setSeriesPaint(0, colours[aux % colours.length]);
			renderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
			xyPlot.setRenderer(aux,standardRenderer);
			blockContainer = new BlockContainer(new BorderArrangement());
			compositeTitle = new CompositeTitle(blockContainer);
			legendTitle = new LegendTitle(standardRenderer);
			blockContainer.add(legendTitle, RectangleEdge.LEFT);  
			blockContainer.add(new EmptyBlock(2000.0, 0.0));
			compositeTitle.setPosition(RectangleEdge.BOTTOM);
			grafico.addSubtitle(compositeTitle);
		}
		// enlarge the image for each extra series legend
		height += (refGlobal.getMeasureCount() - 1) * 20;		

        // The output stream is closed inside createImage, so nothing can be written to the
        // response after this call.
        createImage(grafico,out,width,height);

        vXValues = null;
        vYValues = null;
        refMeasure  = null;
        refMeasurement = null;
        strDescMeasure = null;
        refGlobal = null;
	}
    
    private void crearSerie (List lDate, List lValue, String strMeasureName, TimeSeriesCollection tsc )
    {
        // Each point's period is the second containing its date.
        TimeSeries timeseries = new TimeSeries(strMeasureName, Second.class);
        // Empty or mismatched lists leave the series without points, but it is still added below,
        // so the dataset index and legend entry are still used.
        if ((lDate.size() != 0) && (lValue.size() != 0) && (lDate.size() == lValue.size()) ) {
            for (int i=0; i<lDate.size(); i++) {
                // Periods are whole seconds, so a later measurement in the same second
                // replaces the earlier value for that period.
                timeseries.addOrUpdate(new Second((Date) lDate.get(i)), (Double) lValue.get(i));
            } // for
            iMeasuresCount ++;
        } // if
        tsc.addSeries(timeseries);
    } // crearSerie 
    
    /**
     * Pairs the two vectors position by position as x and y and substitutes 0 for null entries.
     * Empty or unequal-length inputs give a collection holding one empty series.
     */
    private static XYDataset crearSerieXY (Vector lValueA, Vector lValueB, String strAlarmName)
    {
        Double dblA;
        Double dblB;
        XYSeries xyseries = new XYSeries(strAlarmName);
        if ((lValueA.size() != 0) && (lValueB.size() != 0) && (lValueA.size() == lValueB.size()) ) {
            for (int i=0; i<lValueA.size(); i++) {
                dblA = (Double) lValueA.get(i);
                if (dblA == null) {
                    dblA = new Double(0);                            
                } else {
                    dblA = (Double) lValueA.get(i);
                } // if
                dblB = (Double) lValueB.get(i);                
                if (dblB == null) {
                    dblB = new Double(0);                            
                } else {
                    dblB= (Double) lValueB.get(i);
                } // if
                xyseries.add(dblA, dblB);
            } // for           
        } // if        
        XYSeriesCollection xyseriescollection = new XYSeriesCollection();
        xyseriescollection = new XYSeriesCollection();
        xyseriescollection.addSeries(xyseries);
        return xyseriescollection;
    } // crearSerieXY
    
	private void createImage (JFreeChart grafico, 
		ServletOutputStream imageOut, 
		int width, int height)throws Exception
	{
		byte[] byte_resultado=null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Renders the chart at the requested pixel size into memory first, so the full JPEG exists
		// before anything reaches the servlet stream.
		ChartUtilities.writeChartAsJPEG (out, grafico, width, height);
		byte_resultado = out.toByteArray();
		for (int i=0; i<byte_resultado.length; i++)
		{
			imageOut.write(byte_resultado[i]);
		}
		imageOut.flush();
		// Closing here ends the response body for the caller.
		imageOut.close();
		
	} // createImage
	
}
