/*
 * Renders measurement series as JFreeChart charts and writes them to a stream supplied by the
 * caller. createGraphComparative pairs the values of two series by position into one X-Y scatter
 * plot and writes it as JPEG. createGraph builds one time-series dataset per series and orders the
 * series by the chart options. It then applies the options' titles, axes, renderers and bounds
 * through configurarGraficoTimeSeries, and writes JPEG or PDF. Both entry points grow the
 * requested height by 20 pixels for each series beyond the first. createImageJPG builds the whole
 * image in memory before copying it to the stream, then flushes the stream and leaves it open.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItemSource;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.encoders.EncoderUtil;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.ImageTitle;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.title.Title;
import org.jfree.data.Range;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.VerticalAlignment;

 /** Representación gráfica de datos del sistema CEN a través de la librería JFreeChart.
  *  Se utilizan dos clases XYSeriesCollection y TimeSeriesCollection para
  *  representar series con relación X-Y o Y(t) respectivamente.
  * */
public class CenBdmMeasurementGraph implements ImageObserver {
    /**
     * Compared case-sensitively with the format taken from the options in createGraph. Any other
     * non-empty value writes nothing and is reported as a business error.
     */
    public static final String _PDF_FORMAT = "pdf";
    public static final String _JPG_FORMAT = "jpg";

    /**
     * Fallback palette for series whose options give no colour. Series i takes entry i modulo
     * nine, so the tenth series (i = 9) reuses black.
     */
    private static final Color[] colours = { new Color(0, 0, 0), new Color(0, 0, 255), new Color(255, 0, 0),
            new Color(0, 255, 0), new Color(0, 128, 128), new Color(128, 0, 0), new Color(128, 128, 128),
            new Color(0, 128, 0), new Color(0, 0, 128) };

    private final int MARGEN = 10;
    private static Log log = Log.getInstance();

    /**
     * Generación de un gráfico comparativo de tipo dispersion
     * 
     * @param seriesData Serie de datos. Deben ser dos series
     * @param out OutputStream donde se generará el gráfico
     * @param width anchura del gráfico
     * @param height altura del gráfico.
     * @throws Exception
     */
    public void createGraphComparative(CenBdmGraphSeriesData seriesData, OutputStream out, int width, int height)
            throws Exception {
        JFreeChart grafico = null;
        XYPlot xyplot = null;

        XYDataset xyDataset = null;
        Vector vValuesA = new Vector();
        Vector vValuesB = new Vector();

        // With a missing or empty series list, only the data error is reported and nothing reaches
        // the output stream.
        if (seriesData == null || seriesData.getSeries() == null || seriesData.getSeries().size() == 0) {
            CenBdiLogMonitor.dataError("No hay series de datos en el gráfico", true);
        } else {

            if (seriesData.getSeries().size() != 2) {
                CenBdiLogMonitor.dataError("El gráfico comparativo no tiene dos series de datos", true);
            } else {

                String strDescSerie = "";
                // Tratamos cada serie
                CenBdmGraphSeriesData.Serie serie = null;
                String strDomainAxisName = null;
                String strRangeAxisName = null;

                // The first series' description labels the X axis and the second's labels the Y
                // axis, matching how their values are split below.
                strDomainAxisName = ((CenBdmGraphSeriesData.Serie) seriesData.getSeries().get(0)).descripcion;
                strRangeAxisName = ((CenBdmGraphSeriesData.Serie) seriesData.getSeries().get(1)).descripcion;

                log.trace("Series:" + seriesData.getSeries().size());

                // Values of series 0 go to vValuesA (X) and values of every other series go to
                // vValuesB (Y). crearSerieXY pairs them purely by position, so both series must
                // list matching samples in the same order.
                for (int i = 0; i < seriesData.getSeries().size(); i++) {
                    serie = (CenBdmGraphSeriesData.Serie) seriesData.getSeries().get(i);
                    strDescSerie += serie.descripcion + " ";
                    CenBdmGraphSeriesData.Serie.SerieItem serieItem = null;
                    for (int j = 0; j < serie.getItems().size(); j++) {
                        serieItem = (CenBdmGraphSeriesData.Serie.SerieItem) serie.getItems().get(j);
                        if (i == 0) {
                            vValuesA.add(serieItem.valor);
                        } else {
                            vValuesB.add(serieItem.valor);
                        }
                    }
                }

                // The descriptions are concatenated, each followed by a space, into the name of
                // the single plotted series. For example, "Temp" and "Pres" give "Temp Pres ".
                xyDataset = crearSerieXY(vValuesA, vValuesB, strDescSerie);
                log.trace("Grafico:CMP");

                grafico = ChartFactory.createXYLineChart("", strDomainAxisName, strRangeAxisName, xyDataset,
                        PlotOrientation.VERTICAL, true, true, false);
                Log.getInstance().trace("JFreeChart graphic created from class CenBdmMeasurementGraph.");
                grafico.setBackgroundPaint(Color.LIGHT_GRAY);
                xyplot = (XYPlot) grafico.getPlot();

                xyplot.setBackgroundPaint(Color.WHITE);
                xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY);
                xyplot.setDomainGridlinePaint(Color.LIGHT_GRAY);
                xyplot.getDomainAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN, 10));
                xyplot.getRangeAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN, 10));

                // Series 0 is the only series in the dataset. Showing its shapes without lines
                // turns the line chart into a scatter plot, and the entity radius of 6 sets the
                // hit area used for tooltips.
                XYLineAndShapeRenderer xylineandshaperenderer = new XYLineAndShapeRenderer();
                xylineandshaperenderer.setSeriesLinesVisible(0, false);
                xylineandshaperenderer.setSeriesShapesVisible(0, true);
                xylineandshaperenderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
                xylineandshaperenderer.setDefaultEntityRadius(6);
                xyplot.setRenderer(xylineandshaperenderer);
            }
            log.trace("Grafico Creado");
            // Adds 20 pixels for each series after the first, the same rule createGraph uses. For
            // example, two series with height 300 give an image 320 high.
            height = height + (seriesData.getSeries().size() - 1) * 20;
            createImageJPG(out, grafico, width, height);
            log.trace("Imagen Generada");
        }

    }

    /**
     * Generación de un gráfico de tiempo
     * 
     * @param opcionesGrafico opciones sobre la configuración del gráfico generado
     * @param seriesData Serie de datos. Puede haber un número ilimitado
     * @param out OutputStream donde se generará el gráfico
     * @param width anchura del gráfico
     * @param height altura del gráfico.
     * @throws Exception
     */
    public void createGraph(CenBdmGraphOptionsData opcionesGrafico, CenBdmGraphSeriesData seriesData, OutputStream out,
            int width, int height) throws Exception {
        JFreeChart grafico = null;
        XYPlot xyplot = null;
        XYDataset xyDataset = null;
        String formato = null;

        if (seriesData == null || seriesData.getSeries() == null || seriesData.getSeries().size() == 0) {
            CenBdiLogMonitor.dataError("No hay series de datos en el gráfico", true);
        } else {
            // The chart starts with no dataset and no legend. Datasets are attached by index
            // below, and a legend is added only inside configurarGraficoTimeSeries, so a chart
            // drawn without options has none.
            grafico = ChartFactory.createTimeSeriesChart("", "", "", null, false, true, true);
            Log.getInstance().trace("JFreeChart graphic created from class CenBdmMeasurementGraph.");

            xyplot = (XYPlot) grafico.getPlot();
            xyplot.getDomainAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN, 10));
            xyplot.getRangeAxis().setTickLabelFont(new Font("SansSerif", Font.PLAIN, 10));

            // Sorting must happen before datasets are attached. Dataset i is built from series i
            // of the sorted list, and configurarGraficoTimeSeries later reads series i together
            // with dataset i to pick its options, colour and axis.
            odenarSeries(opcionesGrafico, seriesData);
            log.trace("Series:" + seriesData.getSeries().size());
            for (int i = 0; i < seriesData.getSeries().size(); i++) {
                xyDataset = crearSerie((CenBdmGraphSeriesData.Serie) seriesData.getSeries().get(i));
                xyplot.setDataset(i, xyDataset);
            }

            // Without options the chart keeps the factory defaults and is always written as JPEG.
            if (opcionesGrafico == null) {
                log.trace("No hay Configuracion");
                formato = _JPG_FORMAT;
            } else {
                log.trace("Grafico:" + opcionesGrafico.getTipoGrafico());
                configurarGraficoTimeSeries(opcionesGrafico, seriesData, grafico);
                formato = opcionesGrafico.getFormato();
                // A null or empty format from the options falls back to JPEG.
                if (formato == null || "".equals(formato)) {
                    formato = _JPG_FORMAT;
                }
            }

            log.trace("Grafico Creado");
            // For example, four series with a requested height of 400 produce an output 460 high,
            // in either format.
            height = height + (seriesData.getSeries().size() - 1) * 20;

            if (_JPG_FORMAT.equals(formato)) {
                createImageJPG(out, grafico, width, height);
                log.trace("Imagen JPG Generada");
            } else if (_PDF_FORMAT.equals(formato)) {
                createPDF(grafico, out, width, height);
                log.trace("PDF Generado");
            } else {
                CenBdiLogMonitor.businessError("Imagen No Generada. Formato no implementado: [" + formato + "]", true);
            }
        }
    }

    /**
     * Configuración del gráfico con XYPlot
     * 
     * @param opcionesGrafico opciones sobre la configuración del gráfico generado
     * @param seriesData series de datos a representar
     * @param grafico gráfico de referencia sobre lo que se hará la configuración
     * @throws ClassNotFoundException
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    private void configurarGraficoTimeSeries(CenBdmGraphOptionsData opcionesGrafico, CenBdmGraphSeriesData seriesData,
            JFreeChart grafico) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        /* Clases de constantes cuyos campos se resuelven por el nombre indicado en las opciones */
        Class cRectangleEdge = Class.forName("org.jfree.ui.RectangleEdge");
        // The time unit named in the options, e.g. "HOUR", is later read as a static field of
        // DateTickUnit and cast to Integer. A name that is not such a field raises
        // NoSuchFieldException out of this method.
        Class cDateTickUnit = Class.forName("org.jfree.chart.axis.DateTickUnit");
        Field field = null;
        boolean bTituloPrincipalAdded = false;

        // Tooltip generator shared by the plot's default renderer and every per-series renderer.
        // It is replaced below with a day-and-minute date format when the grid unit is HOUR.
        StandardXYToolTipGenerator xyToolTipGenerator = StandardXYToolTipGenerator.getTimeSeriesInstance();

        XYPlot xyplot = grafico.getXYPlot();

        /* Color del borde */
        xyplot.setOutlinePaint(null);
        /* Fondo de todo el gráfico */
        grafico.setBackgroundPaint(opcionesGrafico.getColorFondoGrafico());
        /* Fondo de la parte graficable */
        xyplot.setBackgroundPaint(opcionesGrafico.getColorFondoPlot());
        /* Mejorar aspecto del gráfico */
        grafico.setAntiAlias(opcionesGrafico.getAntialising());

        /* Estilo cuadrícula */
        xyplot.setDomainGridlinesVisible(opcionesGrafico.getCuadricula());
        xyplot.setRangeGridlinesVisible(opcionesGrafico.getCuadricula());
        /* Si el fondo del plot es blanco, ponemos la linea de cuadricula gris claro */
        if (xyplot.getBackgroundPaint().equals(Color.WHITE)) {
            xyplot.setDomainGridlinePaint(Color.LIGHT_GRAY);
            xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY);
        }

        // Collects the titles in display order. setSubtitles later replaces all existing subtitles
        // with this list, and the legend is appended after it.
        ArrayList titulosGrafico = new ArrayList();
        /* Definición titulo principal */
        TextTitle tituloPrincipal = new TextTitle();
        tituloPrincipal.setFont(grafico.getTitle().getFont());
        if (opcionesGrafico.getTitulo().szTexto != null) {
            tituloPrincipal.setText(opcionesGrafico.getTitulo().szTexto);
        }

        // The orientation string names a static RectangleEdge field, e.g. "BOTTOM" gives
        // RectangleEdge.BOTTOM. When it is null the TextTitle keeps its default position, TOP, so
        // the main title goes into the top composite row.
        if (opcionesGrafico.getTitulo().szOrientacion != null) {
            field = cRectangleEdge.getDeclaredField(opcionesGrafico.getTitulo().szOrientacion);
            tituloPrincipal.setPosition((RectangleEdge) field.get(null)); // posicion del titulo
        }

        /* Titulos superiores Izq, Centrado y Derecha */
        CenBdmGraphTitleData tituloSuperior = new CenBdmGraphTitleData();
        // A left title is created only for non-null, non-empty text. It takes the chart title's
        // font, like the main title and the right title.
        if (opcionesGrafico.tituloIzq != null && opcionesGrafico.tituloIzq.szTexto != null
                && !opcionesGrafico.tituloIzq.szTexto.equals("")) {
            TextTitle tituloIzq = new TextTitle();
            tituloIzq.setFont(grafico.getTitle().getFont());
            tituloIzq.setText(opcionesGrafico.tituloIzq.szTexto);
            tituloIzq.setTextAlignment(HorizontalAlignment.LEFT);
            tituloSuperior.setTitleLeft(tituloIzq);
        }

        // Si el titulo tiene como posicion Top, vamos al centro de los titulos Top
        if (tituloPrincipal.getPosition().equals(RectangleEdge.TOP)) {
            tituloSuperior.setTitleCenter(tituloPrincipal);
            bTituloPrincipalAdded = true;
        }

        if (opcionesGrafico.tituloDer != null && opcionesGrafico.tituloDer.szTexto != null
                && !opcionesGrafico.tituloDer.szTexto.equals("")) {
            TextTitle tituloDer = new TextTitle();
            tituloDer.setFont(grafico.getTitle().getFont());
            tituloDer.setText(opcionesGrafico.tituloDer.szTexto);
            tituloDer.setTextAlignment(HorizontalAlignment.RIGHT);
            tituloSuperior.setTitleRight(tituloDer);
        }

        // Añadimos el titulo compuesto superior al conjunto de titulos.
        // En caso para algún titulo de los indicados se añadirá.
        if (!tituloSuperior.isEmpty()) {
            titulosGrafico.add(tituloSuperior.getTopCompositeTitle());
        }

        /* Titulo Inferior Izq o Der */
        CenBdmGraphTitleData tituloInferior = new CenBdmGraphTitleData();
        Title tituloInfIzqDer = null;
        if (opcionesGrafico.subtituloDes != null && opcionesGrafico.subtituloDes.szTexto != null
                && !opcionesGrafico.subtituloDes.szTexto.equals("")) {
            // For an "IMG" subtitle the text is the location the image is loaded from. Orientation
            // "LEFT" places it bottom-left, and any other value, including null, places it
            // bottom-right. The text branch below follows the same left/right rule.
            if ("IMG".equals(opcionesGrafico.subtituloDes.szTipo)) {
                /* El texto del subtitulo indica la ubicación de la imagen; generamos su Title image */
                ImageIcon imageIcon = new ImageIcon(opcionesGrafico.subtituloDes.szTexto);
                Image logoTitle = imageIcon.getImage();
                // When no image is obtained, the failure is logged as a data error and no bottom
                // side title is added. The main title can still fill the bottom row.
                if (logoTitle != null) {
                    if ("LEFT".equals(opcionesGrafico.subtituloDes.szOrientacion)) {
                        tituloInfIzqDer = new ImageTitle(logoTitle, RectangleEdge.LEFT, HorizontalAlignment.LEFT,
                                VerticalAlignment.BOTTOM);
                        tituloInferior.setTitleLeft(tituloInfIzqDer);
                    } else {
                        tituloInfIzqDer = new ImageTitle(logoTitle, RectangleEdge.RIGHT, HorizontalAlignment.RIGHT,
                                VerticalAlignment.BOTTOM);
                        tituloInferior.setTitleRight(tituloInfIzqDer);
                    }
                } else {
                    CenBdiLogMonitor.dataError("Logo no recuperado: [" + opcionesGrafico.subtituloDes.szTexto + "]");
                }

            } else {
                tituloInfIzqDer = new TextTitle(opcionesGrafico.subtituloDes.szTexto);
                if ("LEFT".equals(opcionesGrafico.subtituloDes.szOrientacion)) {
                    ((TextTitle) tituloInfIzqDer).setTextAlignment(HorizontalAlignment.LEFT);
                    tituloInferior.setTitleLeft(tituloInfIzqDer);
                } else {
                    ((TextTitle) tituloInfIzqDer).setTextAlignment(HorizontalAlignment.RIGHT);
                    tituloInferior.setTitleRight(tituloInfIzqDer);
                }
            }
        }

        // A BOTTOM main title becomes the centre of the bottom row, beside the optional image or
        // text subtitle.
        if (tituloPrincipal.getPosition().equals(RectangleEdge.BOTTOM)) {
            tituloInferior.setTitleCenter(tituloPrincipal);
            bTituloPrincipalAdded = true;
        }

        // Añadimos el titulo compuesto inferior al conjunto de titulos.
        // En caso para algún titulo de los indicados se añadirá.
        if (!tituloInferior.isEmpty()) {
            titulosGrafico.add(tituloInferior.getBottomCompositeTitle());
        }

        // A main title positioned LEFT or RIGHT fits neither row and is added as a standalone
        // title after the composite rows.
        if (!bTituloPrincipalAdded) {
            titulosGrafico.add(tituloPrincipal);
        }
        TextTitle subTituloGrafico = null;
        CenBdmGraphOptionsData.Titulo subTituloOpciones = null;
        ArrayList subTitulosOpciones = opcionesGrafico.getSubtitulos();
        // Extra subtitles without text are skipped. Their orientation names go through the same
        // RectangleEdge field lookup as the main title's.
        for (int i = 0; i < subTitulosOpciones.size(); i++) {
            subTituloOpciones = (CenBdmGraphOptionsData.Titulo) subTitulosOpciones.get(i);
            if (subTituloOpciones.szTexto != null) {
                subTituloGrafico = new TextTitle(subTituloOpciones.szTexto);
                if (subTituloOpciones.szOrientacion != null) {
                    field = cRectangleEdge.getDeclaredField(subTituloOpciones.szOrientacion);
                    subTituloGrafico.setPosition((RectangleEdge) field.get(null)); // posicion del titulo
                }
                titulosGrafico.add(subTituloGrafico);
            }
        }

        grafico.setSubtitles(titulosGrafico);

        /* Eje de abcisas (horizontal) */
        ValueAxis domainAxisItem = xyplot.getDomainAxis();
        // When a colour is configured, it is applied uniformly to the label, tick labels, tick
        // marks and axis line.
        domainAxisItem.setLabel(opcionesGrafico.getEscalaDominio().szEtiqueta);
        if (opcionesGrafico.getEscalaDominio().color != null) {
            domainAxisItem.setLabelPaint(opcionesGrafico.getEscalaDominio().color);
            domainAxisItem.setTickLabelPaint(opcionesGrafico.getEscalaDominio().color);
            domainAxisItem.setTickMarkPaint(opcionesGrafico.getEscalaDominio().color);
            domainAxisItem.setAxisLinePaint(opcionesGrafico.getEscalaDominio().color);
        }

        TickUnits tickUnits = new TickUnits(); // Unidades para graduar la escala de tiempo
        // The interval is truncated to an int with a minimum of 1; e.g. 2.7 gives 2 and 0.5 gives
        // 1. It only takes effect when a grid unit is named.
        int intervalo = 1;
        if (opcionesGrafico.getEscalaDominio().unidadesIntervalo != null) {
            intervalo = (int) opcionesGrafico.getEscalaDominio().unidadesIntervalo.doubleValue();
            if (intervalo < 1) {
                intervalo = 1;
            }
        }
        if (opcionesGrafico.getEscalaDominio().unidadCuadricula != null) {
            // The tick-unit collection holds this single unit, so the axis can only choose it. For
            // example, "HOUR" with an interval of 6 yields ticks every six hours.
            field = cDateTickUnit.getDeclaredField(opcionesGrafico.getEscalaDominio().unidadCuadricula);
            tickUnits.add(new DateTickUnit(((Integer) field.get(null)).intValue(), intervalo));
            domainAxisItem.setStandardTickUnits(tickUnits);

            if ("HOUR".equals(opcionesGrafico.getEscalaDominio().unidadCuadricula)) {
                xyToolTipGenerator = new StandardXYToolTipGenerator(xyToolTipGenerator.getFormatString(),
                        new SimpleDateFormat("dd/MM/yy HH:mm"), xyToolTipGenerator.getYFormat());
            }
        }

        // Sets the default renderer's tooltips. The per-series renderers created below receive the
        // same generator.
        xyplot.getRenderer().setBaseToolTipGenerator(xyToolTipGenerator);
        xyplot.setDomainAxis(domainAxisItem);

        /* Eje de ordenadas (vertical) */
        /* Se generan tantas escalas como se hayan configurado */
        CenBdmGraphOptionsData.EscalaValores escalaValores = null;
        ArrayList escalasValores = opcionesGrafico.getEscalasValores();

        // One NumberAxis is created per configured scale and stored in slot id - 1. Scale ids are
        // therefore 1-based and must lie between 1 and the number of scales, or the array store
        // throws.
        int iSize = escalasValores.size();
        NumberAxis valueAxisItem = null;
        ValueAxis[] valueAxes = new ValueAxis[iSize];
        for (int i = 0; i < iSize; i++) {
            tickUnits = new TickUnits();
            escalaValores = (CenBdmGraphOptionsData.EscalaValores) escalasValores.get(i);
            valueAxisItem = new NumberAxis(escalaValores.szEtiqueta);
            if (escalaValores.color != null) {
                valueAxisItem.setLabelPaint(escalaValores.color);
                valueAxisItem.setTickLabelPaint(escalaValores.color);
                valueAxisItem.setTickMarkPaint(escalaValores.color);
                valueAxisItem.setAxisLinePaint(escalaValores.color);
            }

            // A grid unit of zero or below becomes 1.0; e.g. -5 yields ticks every 1. With no unit
            // configured, the axis keeps the library's standard tick units.
            double unidad = 1.0;
            if (escalaValores.unidadCuadricula != null) {
                unidad = escalaValores.unidadCuadricula.doubleValue();
                if (unidad <= 0) {
                    unidad = 1.0;
                }
                tickUnits.add(new NumberTickUnit(unidad));
                valueAxisItem.setStandardTickUnits(tickUnits);
            }

            valueAxes[((int) escalaValores.id - 1)] = valueAxisItem;
            xyplot.setRangeAxes(valueAxes);

            // "LEFT" puts the scale on the left and any other value puts it on the right. A null
            // orientation leaves the location the plot assigns.
            if (escalaValores.szOrientacion != null) {
                if (escalaValores.szOrientacion.equals("LEFT")) {
                    xyplot.setRangeAxisLocation((int) escalaValores.id - 1, AxisLocation.TOP_OR_LEFT);
                } else {
                    xyplot.setRangeAxisLocation((int) escalaValores.id - 1, AxisLocation.TOP_OR_RIGHT);
                }
            }

        }

        CenBdmGraphOptionsData.Serie serieOpciones = null;
        CenBdmGraphSeriesData.Serie serieData = null;

        iSize = seriesData.getSeries().size();
        XYItemRenderer xyitemrenderer = null;

        LegendItemSource[] legendItemSources = new LegendItemSource[iSize];
        // Renderers and the legend are configured only when every series has its own dataset.
        // createGraph ensures this by attaching one dataset per series.
        if (iSize == xyplot.getDatasetCount()) {
            for (int i = 0; i < iSize; i++) {

                xyitemrenderer = new XYLineAndShapeRenderer();
                serieData = (CenBdmGraphSeriesData.Serie) seriesData.getSeries().get(i);
                // A series identifier without an options entry keeps its label, takes the fallback
                // colour and is mapped to the first scale.
                serieOpciones = opcionesGrafico.getSerie(serieData.identificador);

                // Si en las opciones está especificada otra etiqueta, la cambiamos
                if (serieOpciones != null && serieOpciones.szEtiqueta != null
                        && !serieOpciones.szEtiqueta.equals(serieData.descripcion)) {
                    // A TimeSeries' name is fixed when it is constructed. Relabelling therefore
                    // rebuilds the series under the label from the options, copying its items and
                    // period class, and swaps it into the dataset. The legend then shows the new
                    // label.
                    TimeSeriesCollection timeSeriesCollection = (TimeSeriesCollection) xyplot.getDataset(i);
                    TimeSeries timeSeries = new TimeSeries(serieOpciones.szEtiqueta, timeSeriesCollection.getSeries(0)
                            .getTimePeriodClass());
                    for (int j = 0; j < timeSeriesCollection.getSeries(0).getItemCount(); j++) {
                        timeSeries.add((TimeSeriesDataItem) timeSeriesCollection.getSeries(0).getItems().get(j));
                    }
                    timeSeriesCollection.removeAllSeries();
                    timeSeriesCollection.addSeries(timeSeries);
                }

                // A series with no options entry, or with no colour in it, takes the palette
                // colour for its position after sorting.
                Color color = serieOpciones != null ? serieOpciones.color : null;
                if (color != null) {
                    xyitemrenderer.setSeriesPaint(0, color);
                } else {
                    xyitemrenderer.setSeriesPaint(0, colours[i % colours.length]);
                }

                xyitemrenderer.setBaseToolTipGenerator(xyToolTipGenerator);

                // Chart type "DIS" draws shapes only and "TSP" draws lines only. Any other type,
                // including null, draws both.
                if ("DIS".equals(opcionesGrafico.getTipoGrafico())) {
                    // Indicaciones para no mostrar las líneas
                    ((XYLineAndShapeRenderer) xyitemrenderer).setSeriesLinesVisible(0, false);
                    ((XYLineAndShapeRenderer) xyitemrenderer).setSeriesShapesVisible(0, true);
                } else if ("TSP".equals(opcionesGrafico.getTipoGrafico())) {
                    ((XYLineAndShapeRenderer) xyitemrenderer).setSeriesLinesVisible(0, true);
                    ((XYLineAndShapeRenderer) xyitemrenderer).setSeriesShapesVisible(0, false);
                } else {
                    ((XYLineAndShapeRenderer) xyitemrenderer).setSeriesLinesVisible(0, true);
                    ((XYLineAndShapeRenderer) xyitemrenderer).setSeriesShapesVisible(0, true);
                }

                xyplot.setRenderer(i, xyitemrenderer);

                // Dataset i is drawn against range axis lIdEscalaAsociada - 1; e.g. scale 2 maps
                // to axis index 1. A series without options uses the first axis.
                xyplot.mapDatasetToRangeAxis(i, serieOpciones != null ? (int) serieOpciones.lIdEscalaAsociada - 1 : 0);

                legendItemSources[i] = xyitemrenderer;
            }

            // The legend is built from the per-series renderers so its labels and colours match
            // the plotted lines. It is placed at the bottom, after all the titles already set.
            LegendTitle leyenda = new LegendTitle(legendItemSources[0]);
            leyenda.setSources(legendItemSources);
            leyenda.setPosition(RectangleEdge.BOTTOM);

            grafico.addSubtitle(leyenda);
        }

        /* Asignación de límites */
        iSize = escalasValores.size();
        // Bounds are applied only after datasets are mapped to axes. The variable modes below
        // therefore read each axis's range computed from the data drawn against it.
        for (int i = 0; i < iSize; i++) {
            escalaValores = (CenBdmGraphOptionsData.EscalaValores) escalasValores.get(i);
            valueAxisItem = (NumberAxis) xyplot.getRangeAxis((int) escalaValores.id - 1);

            String szTipoLimite = escalaValores.szTipoLimite;
            if (szTipoLimite != null) {
                // VAR_AJUST autoscales without forcing zero into the range, which is also what a
                // null type does. An unrecognised type leaves the axis as it is.
                if (szTipoLimite.equals("VAR_AJUST")) {
                    valueAxisItem.setAutoRangeIncludesZero(false);
                } else if (szTipoLimite.equals("FIJO")) {
                    valueAxisItem.setUpperBound(escalaValores.dLimSuperior);
                    valueAxisItem.setLowerBound(escalaValores.dLimInferior);
                } else if (szTipoLimite.equals("VAR_VAL_F")) {
                    valueAxisItem.setAutoRangeIncludesZero(false);
                    Range range = valueAxisItem.getRange();
                    valueAxisItem.setUpperBound(range.getUpperBound() + escalaValores.dLimSuperior);
                    valueAxisItem.setLowerBound(range.getLowerBound() - escalaValores.dLimInferior);
                } else if (szTipoLimite.equals("VAR_PRCNT")) {
                    valueAxisItem.setAutoRangeIncludesZero(false);
                    Range range = valueAxisItem.getRange();
                    valueAxisItem.setUpperBound(range.getUpperBound() + Math.abs(range.getUpperBound())
                            * (escalaValores.dLimSuperior / 100.0));
                    valueAxisItem.setLowerBound(range.getLowerBound() - Math.abs(range.getLowerBound())
                            * (escalaValores.dLimInferior / 100.0));
                }
            } else {
                valueAxisItem.setAutoRangeIncludesZero(false);
            }
        }
    }

    /**
     * Genera un conjunto de datos a partir de un par conformado por dos series de datos.
     * 
     * @param lValueA 1ª serie datos
     * @param lValueB 2ª serie datos
     * @param strMeasureName nombre de la serie generada
     * @return conjunto de datos X-Y con los pares en que ambos valores existen
     */
    private static XYDataset crearSerieXY(Vector lValueA, Vector lValueB, String strMeasureName) {
        // Pairs A[i] with B[i] and skips any pair holding a null. For example, A = [1, null, 3]
        // and B = [4, 5, 6] give the points (1,4) and (3,6). If either list is empty or their
        // lengths differ, the collection holds one empty series.
        Double dblAValue = null;
        Double dblBValue = null;

        XYSeries xyseries = new XYSeries(strMeasureName);

        if (lValueA.size() == 0 || lValueB.size() == 0 || lValueA.size() != lValueB.size()) {
            // no series data
        } else {
            for (int i = 0; i < lValueA.size(); i++) {
                if ((Double) lValueA.get(i) == null)
                    dblAValue = null;
                else
                    dblAValue = (Double) lValueA.get(i);

                if ((Double) lValueB.get(i) == null)
                    dblBValue = null;
                else
                    dblBValue = (Double) lValueB.get(i);

                if (dblAValue != null && dblBValue != null)
                    xyseries.add(dblAValue, dblBValue);
            }
        }

        XYSeriesCollection xyseriescollection = new XYSeriesCollection();
        xyseriescollection = new XYSeriesCollection();
        xyseriescollection.addSeries(xyseries);
        return xyseriescollection;
    }

    /**
     * Obtiene una <code>TimeSeriesCollection</code> para una serie de datos cuyo soporte de referencia es el tiempo
     * Y(t)
     * 
     * @param serie datos a tratar
     * @return TimeSeriesCollection <code>TimeSeriesCollection</code> de salida para la serie de datos recibida.
     */
    private TimeSeriesCollection crearSerie(CenBdmGraphSeriesData.Serie serie) {
        // Each item is keyed by its date truncated to the second in the default time zone. Because
        // of addOrUpdate, two items in the same second keep the value that comes later in the list
        // instead of failing as a duplicate.
        TimeSeriesCollection timeSeriesCollection = new TimeSeriesCollection();
        TimeSeries timeSeries = new TimeSeries(serie.descripcion, Second.class);
        CenBdmGraphSeriesData.Serie.SerieItem serieItem = null;

        for (int i = 0; i < serie.getItems().size(); i++) {
            serieItem = (CenBdmGraphSeriesData.Serie.SerieItem) serie.getItems().get(i);
            timeSeries.addOrUpdate(new Second(serieItem.fecha), serieItem.valor);
        }
        timeSeriesCollection.addSeries(timeSeries);

        return timeSeriesCollection;
    }

    /**
     * Método que ordena las series para ser representadas en el gráfico. A cada serie se le asigna el orden indicado
     * en las opciones del gráfico y después se ordena el conjunto (las series implementan Comparable).
     * 
     * @param opcionesGrafico opciones sobre la configuración del gráfico generado
     * @param seriesData series de datos a representar
     */
    private void odenarSeries(CenBdmGraphOptionsData opcionesGrafico, CenBdmGraphSeriesData seriesData) {
        CenBdmGraphSeriesData.Serie serieData = null;
        CenBdmGraphOptionsData.Serie serieOpciones = null;
        // Sorts, in place, the list owned by seriesData, so the caller sees the new order. Series
        // without an options entry keep the order value they already had. With null options the
        // original order is kept.
        if (opcionesGrafico != null) {
            for (int i = 0; i < seriesData.getSeries().size(); i++) {
                serieData = (CenBdmGraphSeriesData.Serie) seriesData.getSeries().get(i);
                serieOpciones = opcionesGrafico.getSerie(serieData.identificador);
                if (serieOpciones != null) {
                    serieData.setOrden(serieOpciones.getOrden());
                }
            }

            Collections.sort(seriesData.getSeries());
        }
    }

    private void createImage(BufferedImage image, OutputStream imageOut, JFreeChart grafico, int width, int height)
            throws Exception {

        // Encodes the chart as JPEG into memory and then copies it to imageOut. Unlike the other
        // writers, it does not flush the stream.
        byte[] byteResultado = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ChartUtilities.writeChartAsJPEG(out, grafico, width, height);
        byteResultado = out.toByteArray();

        // transfer to common stream
        for (int i = 0; i < byteResultado.length; i++) {
            imageOut.write(byteResultado[i]);
        }
    }

    private void createImagePNG(OutputStream imageOut, JFreeChart grafico, int width, int height) throws Exception {
        // Same buffering as createImageJPG but PNG-encoded. The stream is flushed and left open.
        byte[] byteResultado = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ChartUtilities.writeChartAsPNG(out, grafico, width, height);
        byteResultado = out.toByteArray();

        for (int i = 0; i < byteResultado.length; i++) {
            imageOut.write(byteResultado[i]);
        }
        imageOut.flush();
    }

    private void createImageGIF(BufferedImage image, OutputStream imageOut) throws Exception {
        // Encodes the supplied BufferedImage as GIF rather than rendering a chart, then copies the
        // bytes and flushes the stream.
        byte[] byteResultado = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        EncoderUtil.writeBufferedImage(image, "gif", out);
        byteResultado = out.toByteArray();

        // transfer to common stream
        for (int i = 0; i < byteResultado.length; i++) {
            imageOut.write(byteResultado[i]);
        }
        imageOut.flush();
    }

    private void createImageJPG(OutputStream imageOut, JFreeChart grafico, int width, int height) throws Exception {
        // The whole JPEG is built in memory before anything reaches imageOut, so an encoding
        // failure writes nothing. The stream is flushed but left open for the caller.
        byte[] byteResultado = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ChartUtilities.writeChartAsJPEG(out, grafico, width, height);

        byteResultado = out.toByteArray();

        // transfer to common stream
        for (int i = 0; i < byteResultado.length; i++) {
            imageOut.write(byteResultado[i]);
        }

        imageOut.flush();
    }

    /**
     * Writes the chart to a PDF document with iText: a template is created on the PDF content layer, the chart is
     * drawn on the template's Graphics2D and the template is then added to the content.
     * 
     * @param grafico chart to draw
     * @param out output stream for the PDF document
     * @param width Width
     * @param height Height
     */
    private void createPDF(JFreeChart grafico, OutputStream out, int width, int height) {
        try {

            // The page is exactly width by height points, and the template of the same size is
            // placed at the origin, so the chart fills the page.
            Document pdfDocument = new Document(new Rectangle(width, height));
            PdfWriter pdfWriter = PdfWriter.getInstance(pdfDocument, out);

            pdfDocument.open();
            PdfContentByte cb = pdfWriter.getDirectContent();

            PdfTemplate tp = cb.createTemplate(width, height);
            Graphics2D g2 = tp.createGraphics(width, height, new DefaultFontMapper());

            grafico.draw(g2, new java.awt.Rectangle(new Dimension(width, height)));

            // Disposing the Graphics2D completes its drawing into the template, so it must come
            // before the template is added to the page content.
            g2.dispose();
            cb.addTemplate(tp, 0.0F, 0.0F);

            pdfDocument.close();

        } catch (DocumentException e) {
            // Only DocumentException is handled here. It is reported through CenBdiLogMonitor and
            // its stack trace is logged.
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al crear el gráfico en formato PDF", e), true);
            log.error(Exception_helper.getStackTrace(e));
        }
    }

    @Override
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
        // Returns true while the image is still loading, that is, while neither ALLBITS nor ABORT
        // is set. It returns false once loading has finished or been aborted, which tells the
        // caller no more updates are needed.
        return ((infoflags & (ALLBITS | ABORT)) == 0);
    }

}
