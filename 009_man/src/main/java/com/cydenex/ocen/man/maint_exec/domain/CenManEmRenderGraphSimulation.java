package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTick;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

/**
 * Genera el gráfico para la simulacion grafica de carga de trabajo. 
 * 
 */
public class CenManEmRenderGraphSimulation 
  {
    /**
     * Eje de fechas que solo muestra marcas en las fechas con valor positivo.
     */
    private static class CustomDateAxis extends DateAxis
      {
        private Date base;
        private List vFechas;
        private List vValores;

        public CustomDateAxis (String label, Date base, List vDates, List vValues)
          {
            super (label);
            this.base = base;
            vFechas = vDates;
            vValores = vValues;
          }

        /**
         * Ticks are built from the stored lists rather than from dataArea, so their number does
         * not adapt to the chart width.
         */
        public List refreshTicks (Graphics2D g2, AxisState state, Rectangle2D dataArea, RectangleEdge edge)
          {
            List result = new ArrayList ();
            // vValores must hold at least as many entries as vFechas; null or non-positive values
            // produce no tick.
            long LTAM = vFechas.size();
            Date datFecha = null;
            Double dblValue = null;
            String strLabel = null;
            DateFormat format = new SimpleDateFormat ("dd/MM/yyyy");

            for (int i = 0; i < LTAM; i++)
              {
                datFecha = (Date)vFechas.get(i);
                dblValue = (Double)vValores.get(i);
                strLabel = format.format(datFecha);

                // Etiqueta vertical solo para los periodos con carga de trabajo
                if ((dblValue != null) && (dblValue.doubleValue() > 0.0))
                    result.add(new DateTick(datFecha, strLabel, TextAnchor.CENTER_RIGHT, TextAnchor.CENTER_RIGHT,
                            -Math.PI / 2.0));
              }

            return result;
          }
      }

    /**
     * Redefinicion del toString para la clase.
     * @return Cadena que representa a la clase.
     */    
    public String toString ()
      {
        return ObjectAnalyzer.toString (this,false,true);
      }

    // Constantes visuales y de control
    private final int _HEIGHT = 460;
    /**
     * Time unit codes 0 to 3 map to 1, 7, 30 and 365 days in getUnitPeriod.
     */
    private static final long _UNIT_DAY = 0l;
    private static final long _UNIT_WEEK = 1l;
    private static final long _UNIT_MONTH = 2l;
    private static final long _UNIT_YEAR = 3l;
    private static final long _MILLISECONDS_DAY = 86400000l; // 24 * 60 * 60 * 1000
    /**
     * Written by createGraph just before rendering and read by renderGraphic and its helpers.
     */
    private static int WIDTH = 0;
    private static int HEIGHT = 0; 
    private static long MANPOWER = 0; 
    private static String TITLE = ""; 
    private static Hashtable TEXTOS;
  
    /**
     * Genera el grafico de la simulacion y lo escribe como imagen JPEG en la salida.
     */
    public void createGraph (ServletOutputStream imageOut, long lonSimulationId, long lonTimeUnit, java.util.Date dFchIni,
                             java.util.Date dFchFin, long lonManPower, int iWidth, ResourceBundle labels, String sLng, 
                             String sCtry, String sUserName, Hashtable hashTextos)
    throws CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, SQLException
      {
        List vRefOut             = null;        
        List lstDates            = new Vector ();
        List lstValues           = new Vector ();
        List lstDatesFinal       = new Vector ();
        List lstValuesFinal      = new Vector ();
        Object[][] obArgsQuery   = null;
        int intUnitPeriod        = 0;
        long lonNumPeriods       = 0; 
        java.util.Date datFinDate  = null;
        Double dRefLongFinal     = null;
        double dHoras            = 0;
        Connection conn         = Pool.getInstance().getConnection ("dbcenman",this.getClass().getName());
        try
          {
        
        CenmanEmAcMtoSimulation refSimulation;
        
	    refSimulation = CenmanEmAcMtoSimulation.read(conn, lonSimulationId);
        
        /**
         * Se recupera el Vector de Ocurrencias a Imprimir
         * 
         * Invocar query para recuperar los datos para el gráfico y obtener a que grupo pertenecen.
         */
        obArgsQuery = this.prepareArgsQuery(lonSimulationId,dFchIni,dFchFin,hashTextos);       
        // Only the first element of the result is used, as the Vector of rows.
        vRefOut = CenManVerifications.callQuerySystem(obArgsQuery,"CENMAN_EM_AC_MTO_GET_GRAPHIC_DETAIL_DATA",sUserName,sLng,sCtry,1,1L,labels,conn);
                    
        // With no rows, the final lists stay empty and an image with an empty series is still
        // written.
        if ((vRefOut != null)&&(vRefOut.size() > 0))
          {
            // Fills lstDates and lstValues in parallel, in the order dates are first met. Dates
            // keep the time of day they had in the rows.
            this.calculateWorkload((Vector)vRefOut.get(0),lstDates,lstValues); // return: lstDates, lstValues
            
            // Agrupacion de la carga de trabajo por Unidad de tiempo (dia, semana, mes o año)
            intUnitPeriod = this.getUnitPeriod(lonTimeUnit);                            
            lonNumPeriods = this.getNumPeriods(dFchIni,dFchFin,intUnitPeriod);
            
            java.util.Date datStartDate = dFchIni;
                        
            for(int n = 0; n < lonNumPeriods; n++)
                {
                dHoras = 0.00d;
                // Each period starts at midnight, so entries earlier on the same day as dFchIni
                // still fall into the first period.
                datStartDate = this.getStartDate(n,intUnitPeriod,dFchIni);               
                datFinDate = this.getEndDate(n,lonNumPeriods,dFchFin,datStartDate,intUnitPeriod);                
                dHoras = this.getTotalWorkload(datStartDate,datFinDate,lstDates,lstValues,lstDates.size());
                
                // The period's total is plotted at its start date, so a weekly sum appears on the
                // week's first day.
                lstDatesFinal.add(datStartDate);
                dRefLongFinal = new Double(dHoras);
                lstValuesFinal.add(dRefLongFinal);
                }               
         }
                    
        // renderGraphic reads these static fields instead of parameters, so they must be assigned
        // before it is called.
        synchronized (CenManEmRenderGraphSimulation.class)
          {
        HEIGHT = this._HEIGHT;
        WIDTH = iWidth;   
        MANPOWER = lonManPower;
        // The chart title is the description of the simulation read at the start.
        TITLE = refSimulation.getDescription();
        TEXTOS = hashTextos;
        CenManEmRenderGraphSimulation.renderGraphic (imageOut, lstDatesFinal, lstValuesFinal, dFchIni, dFchFin);
          }
          }
        finally
          {
        Pool.getInstance().freeConnection ("dbcenman",this.getClass().getName(),conn);
          }
    }
  
    /***
     * Generacion del grafico de carga de trabajo.
     * 
     * Se muestran Horas vs Fechas
     * Linea Horizontal Roja ManPower Disponible 
     */

    private static void renderGraphic (ServletOutputStream imageOut, List lstDates, List lstValues, 
            java.util.Date dFchIni, java.util.Date dFchFin)
      {        
        // Crear objeto JFreeChartGraphic
        long LTAM = lstDates.size();
        TimeSeriesCollection tscoll = new TimeSeriesCollection(); 
        // Points are keyed by Second. TimeSeries rejects a second value for a period it already
        // holds, and the period start dates never repeat because each one is n units after
        // dFchIni.
        TimeSeries ts = new TimeSeries((String)TEXTOS.get("WORKLOAD_LEG"),org.jfree.data.time.Second.class); 

        // Points are only added when both lists are non-empty and of equal length; otherwise the
        // series is drawn empty.
        if ((lstDates.size() != 0)&&(lstValues.size() != 0)&&(lstDates.size() == lstValues.size()))
            for(int i = 0; i < LTAM; i++)
                ts.add(new Second((java.util.Date)lstDates.get(i)),(Double)lstValues.get(i));

        tscoll.addSeries(ts);
        
        JFreeChart grafico  = ChartFactory.createTimeSeriesChart(
                TITLE,        
                (String)TEXTOS.get("TIME"),
                (String)TEXTOS.get("WORKLOAD"),
                tscoll, 
                true,           // legende 
                true,           // tooltips 
                true);          // urls
             
        Log.getInstance ().trace ("JFreeChart graphic created from class CenManEmRenderGraphSimulation.");
              
        // set JFreeChart y XYPlot
        setXYPlotValues (grafico);

        // Set JFreeChart Renderer
        setXYItemRenderer (grafico.getXYPlot().getRenderer(), grafico.getXYPlot());
        
        // Set JFreeChart Axis 
        DateAxis UEDateAxis = new CustomDateAxis((String)TEXTOS.get("TIME"), new java.util.Date (System.currentTimeMillis()), // ANY DATE
                   lstDates, lstValues); 
        grafico.getXYPlot().setDomainAxis(UEDateAxis);
                
        DateAxis dateaxis = (DateAxis)grafico.getXYPlot().getDomainAxis();

        // Runs after setDomainAxis so the range and format apply to the axis that is installed.
        setDateAxis(dateaxis,dFchIni,dFchFin);
        
        // Value Markers ManPower
        if (MANPOWER > 0)
            setValueMarker(grafico.getXYPlot(),MANPOWER,TEXTOS);
                
        // Legende personalizada        
        setLegendTitle (grafico);
        
        // Creacion de la imagen 
        CenManEmRenderGraphSimulation.createImage (grafico, imageOut, WIDTH, HEIGHT);        
    }
        
    // "setXYPlotValues" 
    private static void setXYPlotValues (JFreeChart grafico) 
      {           
         // Width 1, square caps, round joins, dashed 2 on and 2 off. A miter limit of 0 is
         // accepted only because the join is not a miter join.
         Stroke pattern = new java.awt.BasicStroke(1,2,1,0,new float[] {2,2},0);
         XYPlot xyplot = grafico.getXYPlot();
         
         grafico.setBackgroundPaint (java.awt.Color.white);
         grafico.setAntiAlias(true);
         
         xyplot.setAxisOffset(new RectangleInsets(5,5,5,5));
         xyplot.setRangeGridlinePaint(java.awt.Color.black);
         xyplot.setDomainGridlinePaint(java.awt.Color.black);
         xyplot.setRangeCrosshairPaint(java.awt.Color.black);
         xyplot.setDomainCrosshairPaint (java.awt.Color.black);
         xyplot.setDomainCrosshairStroke (pattern);
         xyplot.setRangeGridlineStroke (pattern);
         xyplot.setRangeCrosshairStroke (pattern);
         xyplot.setDomainGridlineStroke (pattern);
         xyplot.setBackgroundPaint (java.awt.Color.white);
         xyplot.setDomainCrosshairVisible (false);
         xyplot.setDomainGridlinesVisible (false);
         xyplot.setRangeCrosshairVisible (true);
         xyplot.setRangeGridlinesVisible (true);
         xyplot.setDatasetRenderingOrder (DatasetRenderingOrder.FORWARD);
      } 
    
    // "setXYItemRenderer"
    private static void setXYItemRenderer (XYItemRenderer xyitemrenderer, XYPlot xyplot) 
      {          
    
         xyitemrenderer.setSeriesPaint (0,java.awt.Color.black);
         xyitemrenderer.setSeriesStroke (0,new java.awt.BasicStroke(1.5F));
    
        // ToolTips
         StandardXYToolTipGenerator standardxytooltipgenerator = new StandardXYToolTipGenerator("{1} = {2}", new SimpleDateFormat ("yy"), new DecimalFormat ("0"));
         xyitemrenderer.setBaseToolTipGenerator (standardxytooltipgenerator);
    
         // Set Fonts 
         xyitemrenderer.setBaseItemLabelFont (new Font("Arial",0,10));
         xyitemrenderer.setSeriesItemLabelFont (0,new Font("Arial",0,10));            
          
         // Puntos visibles sin contorno
         XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer)xyplot.getRenderer();
         xylineandshaperenderer.setBaseShapesVisible(true);
         xylineandshaperenderer.setDrawOutlines(false);
    
         // Se agrega relleno a los puntos que definen la linea
         xylineandshaperenderer.setSeriesFillPaint (0, java.awt.Color.red);
         xylineandshaperenderer.setUseFillPaint(true);        
    
         // Se define el tipo de punto como cuadrado con un color predeterminado.
         Rectangle recShape = new Rectangle(-3,-3,6,6);
         xylineandshaperenderer.setBaseShape(recShape);
         xylineandshaperenderer.setBaseShapesFilled(true);
         xylineandshaperenderer.setSeriesShape(0, recShape);
         xylineandshaperenderer.setSeriesShapesFilled(0, true);                  
      }
    
    // "setDateAxis"
    private static void setDateAxis (DateAxis dataxis, java.util.Date dFchIni, java.util.Date dFchFin) 
      {                         
         // Date Range & Format
         dataxis.setAutoRange(false);
         // The range starts one day before dFchIni so the first point is not drawn on the left
         // edge.
         dataxis.setRange (dFchIni.getTime() - _MILLISECONDS_DAY,dFchFin.getTime());                
         dataxis.setDateFormatOverride (new SimpleDateFormat ("dd/MM/yyyy")); 
         dataxis.setVerticalTickLabels (true);
         dataxis.setMinimumDate (new java.util.Date(dFchIni.getTime() - _MILLISECONDS_DAY)); // Añadir un dia de margen al inicio
         dataxis.setMaximumDate (dFchFin);
         dataxis.setAxisLineVisible (false);
      }
    
    // "setValueMarker"
    private static void setValueMarker (XYPlot xyplot, long MANPOWER, Hashtable hashTextos) 
      {
             ValueMarker valuemarker = new ValueMarker(MANPOWER);
             valuemarker.setPaint (java.awt.Color.red);
             valuemarker.setStroke (new java.awt.BasicStroke(2.0F));                                
             valuemarker.setAlpha (1.0F);
             valuemarker.setOutlineStroke (new java.awt.BasicStroke (2.0F));             
             valuemarker.setLabel ((String)hashTextos.get("MANPOWER"));
             valuemarker.setLabelAnchor (RectangleAnchor.TOP);            
             valuemarker.setLabelOffset (RectangleInsets.ZERO_INSETS);         
             valuemarker.setLabelTextAnchor (TextAnchor.TOP_CENTER);
             xyplot.addRangeMarker (valuemarker); 
      }
    
    
    // "setLegendTitle" Formacion de la Leyenda del Grafico Personalizado
    private static void setLegendTitle (JFreeChart grafico) 
      {
        // Subtitle 0 is the legend because the chart was created with a legend and no other
        // subtitle is added first.
        LegendTitle ugl = (LegendTitle)grafico.getSubtitle (0);
        ugl.setPosition (RectangleEdge.BOTTOM);
        ugl.setHorizontalAlignment (HorizontalAlignment.LEFT);      
        ugl.setFrame (BlockBorder.NONE);
        Font font = new Font("Arial",0,10);            
        ugl.setItemFont (font);      
      }
       
    /**
     * Renders the JPEG into memory, then copies it to the servlet stream and closes that stream.
     * Exceptions are only printed and never reach the caller.
     */
    private static void createImage (JFreeChart grafico, ServletOutputStream imageOut, int WIDTH, int HEIGHT)
      {                            
        try {   
              byte[] byte_resultado = null;
              ByteArrayOutputStream out = new ByteArrayOutputStream (); 
                     
              // Convert JPEG To ByteArray
              ChartUtilities.writeChartAsJPEG (out, grafico, WIDTH, HEIGHT);
              byte_resultado = out.toByteArray ();        
              
              for (int i = 0; i < byte_resultado.length; i++)
                {
                    imageOut.write (byte_resultado [i]);
                }
                        
              imageOut.flush ();
              imageOut.close ();
          }
        catch(Exception ex) 
          {
            ex.printStackTrace ();
          } 
      }
        
    // Preparando InputParameters del Query    
    private static Object[][] prepareArgsQuery(long lonSimulationId, java.util.Date dFchIni, java.util.Date dFchFin, Hashtable hashTextos)
    throws InvalidRequest                                     
      {        
        Object[][] obArgsQuery = null;
        String strInterval1 = null;
        String strInterval2 = null;
        String strInterval3 = null;
        String strInterval4 = null;
        String strInterval5 = null;
        
        // Interval's Values
        strInterval1 = getInterval(1,hashTextos);
        strInterval2 = getInterval(2,hashTextos);
        strInterval3 = getInterval(3,hashTextos);
        strInterval4 = getInterval(4,hashTextos);
        strInterval5 = getInterval(5,hashTextos);
        
        obArgsQuery = initObjQuery(lonSimulationId,dFchIni,dFchFin);
        
        // Completar el Array Parameters si hay algun Intervalo diferente de NULL
        if ((strInterval1 != null)||(strInterval2 != null)||(strInterval3 != null)||(strInterval4 != null)||(strInterval5 != null))
        {
            // Calcular para cada Inteval su respectivo valor
            if (strInterval1 != null)
            {
                // Each interval fills a pair of slots, a number followed by a string: 3/4, 5/6,
                // 7/8, 9/10 and 11/12. Their positions must match the parameters of the query.
                obArgsQuery[0][3] = new Long(CenManEmGetGanttDetail.getNumInterval(strInterval1)); // Numerical Interval Value Set by method        
                obArgsQuery[0][4] = CenManEmGetGanttDetail.getStrInterval(strInterval1);             // String Interval Value Set by method
            }   
           
            if (strInterval2 != null)
            {
                obArgsQuery[0][5] = new Long(CenManEmGetGanttDetail.getNumInterval(strInterval2));
                obArgsQuery[0][6] = CenManEmGetGanttDetail.getStrInterval(strInterval2);
            }   
            
            if (strInterval3 != null)
            {    
                obArgsQuery[0][7] = new Long(CenManEmGetGanttDetail.getNumInterval(strInterval3));
                obArgsQuery[0][8] = CenManEmGetGanttDetail.getStrInterval(strInterval3);
            }    
            
            if (strInterval4 != null)
            {
                obArgsQuery[0][9] = new Long(CenManEmGetGanttDetail.getNumInterval(strInterval4));
                obArgsQuery[0][10] = CenManEmGetGanttDetail.getStrInterval(strInterval4);
            }   
            
            if (strInterval5 != null)
            {
               obArgsQuery[0][11] = new Long(CenManEmGetGanttDetail.getNumInterval(strInterval5));
               obArgsQuery[0][12] = CenManEmGetGanttDetail.getStrInterval(strInterval5);
            }
            
            // Slot 13 becomes 1 when at least one interval is given and otherwise keeps 0 from
            // initObjQuery.
            obArgsQuery[0][13] = new Long(1L);
        }
        
        return obArgsQuery; 
      }
        
    /**
     * Preparando InputParameters del Query con sus valores por defecto.
     */
    private static Object [][] initObjQuery(long lonSimulationId,java.util.Date dFchIni, java.util.Date dFchFin) 
      {
        // Builds 14 parameters. Interval slots default to 0 and "" so the query always receives a
        // value in each position.
        Object[][] obArgsQuery = new Object[1][14];
        
        obArgsQuery[0][0] = new Long(lonSimulationId);
        obArgsQuery[0][1] = new java.sql.Date(dFchIni.getTime()); 
        obArgsQuery[0][2] = new java.sql.Date(dFchFin.getTime());
 
        obArgsQuery[0][4] = "";  // String tipo usado por la invocacion al Query siguiente
        obArgsQuery[0][3] = new Long(0);   // Numerical Interval
        obArgsQuery[0][6] = "";  // String tipo usado por la invocacion al Query siguiente
        obArgsQuery[0][5] = new Long(0);   // Numerical Interval
        obArgsQuery[0][8] = "";  // String tipo usado por la invocacion al Query siguiente
        obArgsQuery[0][7] = new Long(0);   // Numerical Interval
        obArgsQuery[0][10] = ""; // String tipo usado por la invocacion al Query siguiente
        obArgsQuery[0][9] = new Long(0);   // Numerical Interval
        obArgsQuery[0][12] = ""; // String tipo usado por la invocacion al Query siguiente
        obArgsQuery[0][11] = new Long(0);   // Numerical Interval
        obArgsQuery[0][13] = new Long(0);
        
        return obArgsQuery;
      }   

    /**
     * Obtiene el intervalo indicado de los textos recibidos; una cadena vacia se trata como null.
     */    
    private static String getInterval(int iNum, Hashtable hashTextos) 
      {
        String strInterval = null;
        strInterval = (String)hashTextos.get("INTERVAL"+iNum);
        
        // Each key INTERVAL1 to INTERVAL5 is expected in hashTextos. An empty text becomes null,
        // so that interval keeps its default slots.
        if (strInterval.equals(""))
            strInterval = null;        
        
        return strInterval;
      }
    
    /**
     * En base al tipo de invocacion se obtiene el tipo de Unidad de Tiempo 
     * para obtener los datos derivados. 
     * @param lonTimeUnit Unidad de tiempo (dia, semana, mes o año)
     * @return Numero de dias del periodo
     */    
    private static int getUnitPeriod(long lonTimeUnit)
      {
        // An unrecognised time unit leaves 0 days per period.
        int intUnitPeriod = 0; 
        
        if (lonTimeUnit == CenManEmRenderGraphSimulation._UNIT_WEEK) 
            intUnitPeriod = 7;  
        else if (lonTimeUnit == CenManEmRenderGraphSimulation._UNIT_MONTH)
            intUnitPeriod = 30; 
        else if (lonTimeUnit == CenManEmRenderGraphSimulation._UNIT_YEAR)
            intUnitPeriod = 365;    
        else if (lonTimeUnit == CenManEmRenderGraphSimulation._UNIT_DAY)
            intUnitPeriod = 1; 
        return intUnitPeriod; 
      }
    
    /**
     * Obtiene la fecha de inicio (a las 00:00:00.000) del periodo n.
     * @param n Numero de periodo
     * @param intUnitPeriod Numero de dias del periodo
     * @param dFchIni Fecha inicial
     * @return Fecha de inicio del periodo
     */
    public static java.util.Date getStartDate(int n, int intUnitPeriod, java.util.Date dFchIni)
      {
        java.util.Date datStartDate = null;
        Calendar c = Calendar.getInstance();

         // Control StartDate de for
        c.setTime (dFchIni);
        // Calendar.add handles month and year rollover. A month is a fixed 30 days and a year 365,
        // so period 2 of a monthly chart starts 60 days after dFchIni.
        c.add(Calendar.DATE,(n*intUnitPeriod));
        
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
                        
        datStartDate = c.getTime();
        
        return datStartDate;
      }
                    
    /***
     * Obtiene la fecha de fin del periodo n; para el ultimo periodo es la fecha final.
     */
    public static java.util.Date getEndDate (long n, long lonNumPeriods, java.util.Date dFchFin, java.util.Date datStartDate, int intUnitPeriod)
      {
        java.util.Date datFinDate = null;
        java.util.Date RefAux = null;
        Calendar c2 = Calendar.getInstance();
                    
        // The last period ends exactly at dFchFin, including its time of day, so it can be shorter
        // than a full unit.
        if (n == lonNumPeriods - 1)
            datFinDate = dFchFin;
        else
          {
              c2.setTime(datStartDate);
              // Ends on the last day of the unit at 23:59:59.999. For example, a 7-day period
              // starting 1 Jan 00:00 ends 7 Jan 23:59:59.999, and a 1-day unit ends the same day.
              c2.add(Calendar.DATE,intUnitPeriod-1);

              c2.set(Calendar.HOUR_OF_DAY, 23);
              c2.set(Calendar.MINUTE, 59);
              c2.set(Calendar.SECOND, 59);
              c2.set(Calendar.MILLISECOND, 999);
              
              RefAux = c2.getTime();
              datFinDate = RefAux;

          }
        
        return datFinDate;
      }

    /***
     * Suma la carga de trabajo de las fechas comprendidas entre el inicio y el fin del periodo.
     */
    private static double getTotalWorkload (java.util.Date datStartDate,java.util.Date datFinDate,
            List lstDates,List lstValues,long TAM_DATES)
      {
        java.util.Date datRefDate = null;
        Double dRefLong = null;
        double dTotalHoras = 0d;
        
            // Calcular las horas del intervalo
            for(int m=0; m < TAM_DATES; m++)
                {
                  datRefDate = (java.util.Date)lstDates.get(m);
                  // Both bounds are inclusive, so an entry at exactly 00:00:00.000 or at the end
                  // instant is counted in this period.
                  if ((datRefDate.after(datStartDate) || datRefDate.equals(datStartDate)) && // Si el DatRef es posterior o igual a la fecha StartDate 
                     (datRefDate.before(datFinDate)   || datRefDate.equals(datFinDate)))       // Si el DatRef es anterior o igual a la fecha EndDate
                      {
                        dRefLong = (Double)lstValues.get(m);
                        dTotalHoras += dRefLong.doubleValue(); 
                      }
               }             
        
        return dTotalHoras;
      }
 
    /***
     * Calcula el numero de periodos entre las fechas; un periodo incompleto cuenta como uno mas.
     */
    private static long getNumPeriods (java.util.Date dFchIni, java.util.Date dFchFin, int intUnitPeriod)
      {
        long lonTotalDays = 0;
        long lonNumPeriods = 0;
        double dblNumPeriods = 0;
        Double dblNumPeriodsD = null;

        // Counts days inclusively. For example, from 1 Jan to 10 Jan at the same time of day gives
        // 9 + 1 = 10. The integer division drops any partial day caused by differing times.
        lonTotalDays = (dFchFin.getTime() - dFchIni.getTime()) / (CenManEmRenderGraphSimulation._MILLISECONDS_DAY) + 1;  // El Total de Días incluye el Último           
                  
        dblNumPeriods = (new Double(lonTotalDays)).doubleValue() / intUnitPeriod;
        dblNumPeriodsD = new Double(dblNumPeriods);                
        
        
        // Rounds up so a partial last period still counts. For example, 10 days with a 7-day unit
        // gives 1.43, which becomes 2 periods.
        if ((dblNumPeriodsD.doubleValue() - dblNumPeriodsD.longValue()) > 0)
            lonNumPeriods = (long)(dblNumPeriodsD.longValue()+1); 
        else
            lonNumPeriods = dblNumPeriodsD.longValue();
        
        return lonNumPeriods;
      }
 

    /**
     * Reparte la carga de trabajo de cada registro entre los dias en los que se trabaja.
     * Las columnas numericas nulas se tratan como cero.
     * @param vecElems Vector Plano de registros
     * @param vecDates Coleccion de fechas donde cada registro trabaja
     * @param vecValues Coleccion de valores de la cantidad de trabajo para cada Date
     */    
    private static void calculateWorkload (List vecElems, List vecDates, List vecValues)
    throws CenBusinessRuleException
      {
        Object[] obj_row = null;
        String strType = null;
        java.util.Date datGenerationDate = null;
        double dblWorkloadS = 0;
        long lonWorkingDays = 1;
        double dblOwnWorkload = 0;
        double dblExtWorkload = 0;
        long lonHrs = 0;
        int intPos = 0;
        Double dblWorkload = null;
        Double dblValAnt = null;
        double dblWorkloadN = 0;

        String _TYPE_PM = CenManShared.getManSimulationTypePm();
        String _TYPE_WO = CenManShared.getManSimulationTypeWo();
        long WORKING_HOURS_A_DAY =
               CenManEmCalcSimAuxFunctHelper.checkParametrizationWorkingHours();
        long TAM = vecElems.size();

        Log.getInstance().trace("Procesando " + TAM + " registros.");

        for (int i=0; i < TAM; i++) {
                    // vecElems must be a Vector of Object[] rows. Columns are 1 type, 2 WO value,
                    // 3 PM hours, 4 generation date, 5 own workload and 6 external workload.
                    obj_row = (Object[])((Vector)vecElems).elementAt(i);
                    strType = (String)obj_row[1];
                    if (obj_row[5] != null)
                        dblOwnWorkload = ((BigDecimal)obj_row[5]).doubleValue();
                    else
                        dblOwnWorkload = 0;
                    if (obj_row[6] != null)
                        dblExtWorkload = ((BigDecimal)obj_row[6]).doubleValue();
                    else
                        dblExtWorkload = 0;

                    dblWorkloadS = dblOwnWorkload + dblExtWorkload;
                    
                    if (strType.equals(_TYPE_PM))
                      {
                        if (obj_row[3] != null)
                            lonHrs = ((BigDecimal)obj_row[3]).longValue();
                        else
                            lonHrs = 0;
                      }
                    else if (strType.equals(_TYPE_WO))
                      {
                        if (obj_row[2] != null)
                            lonHrs = ((BigDecimal)obj_row[2]).longValue();
                        else
                            lonHrs = 0;
                      }
                    // A working-hours setting of zero or less makes every row last exactly one
                    // day.
                    if (WORKING_HOURS_A_DAY > 0)
                              {
                                // Calcular numero de dias de trabajo
                                if (strType.equals(_TYPE_PM))
                                    dblWorkload = new Double((double)lonHrs / WORKING_HOURS_A_DAY);
                                else if (strType.equals(_TYPE_WO))
                                    dblWorkload = new Double(lonHrs);

                                // A fractional day count is rounded up, and 673 raises zero to one
                                // day, so every row contributes to at least its generation date.
                                if ((dblWorkload.doubleValue() - dblWorkload.longValue()) > 0)
                                    lonWorkingDays = (long)(dblWorkload.longValue()+1);
                                else
                                    lonWorkingDays = dblWorkload.longValue();

                                if (lonWorkingDays == 0)
                                    lonWorkingDays = 1;
                              }
                            else
                                lonWorkingDays = 1;

                            // Generar el vector con las fechas en las que se trabajo en esta operacion.
                            datGenerationDate = (java.util.Date)obj_row[4];
                            Calendar cVecDates = Calendar.getInstance();
                            // Spreads the row's total (own plus external) evenly over its days.
                            // For example, 30 over 3 days adds 10 to the generation date and to
                            // each of the next two days.
                            dblWorkloadN = dblWorkloadS / lonWorkingDays;
                            cVecDates.setTime(datGenerationDate);

                            for (int j=0; j<lonWorkingDays; j++) {
                                    datGenerationDate = cVecDates.getTime();
                                    // indexOf relies on Date.equals, which compares milliseconds.
                                    // Two rows only accumulate on the same entry when their dates
                                    // match to the millisecond.
                                    intPos = vecDates.indexOf(datGenerationDate);

                                    if (intPos > -1)
                                      {
                                        dblValAnt = (Double)vecValues.get(intPos);
                                        vecValues.set(intPos, new Double(dblValAnt.doubleValue() + dblWorkloadN));
                                      }
                                    else
                                      {
                                        vecDates.add(datGenerationDate);
                                        vecValues.add(new Double(dblWorkloadN));
                                      }

                                    // Moves to the next calendar day with no check for the kind of
                                    // day, so a run of days may include any day of the week.
                                    cVecDates.add(Calendar.DATE, 1);
                               }
          }
      }
}
