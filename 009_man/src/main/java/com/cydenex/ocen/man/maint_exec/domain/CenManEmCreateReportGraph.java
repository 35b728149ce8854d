/*
 * Builds JFreeChart bar or line charts from a list of CenManGraph objects and returns them as
 * iText images, either as a vector ImgTemplate drawn on a PdfWriter's direct content or as a JPEG
 * bitmap. Each public method builds a dataset, creates the chart, applies the shared styling and
 * then the bar or line styling, optionally adds a mean line, and converts the result. The static
 * multiple flag is state shared between these steps: createDataset sets it from the graph count,
 * and the styling and mean-line steps read it afterwards, so the dataset must always be built
 * first.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.lowagie.text.BadElementException;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.ImgTemplate;
import com.lowagie.text.Jpeg;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import isf.util.log.Log;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Vector;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.VerticalAlignment;

public class CenManEmCreateReportGraph {
	
	/**
	 * True when the last dataset was built from more than one graph; while true, the series
	 * colours are left to JFreeChart's defaults so that the series stay distinguishable.
	 */
	private static boolean multiple = false;

	public static boolean isMultiple() {
		return multiple;
	}
	
	public static void setMultiple(boolean multiple) {
		CenManEmCreateReportGraph.multiple = multiple;
	}

	// Configuración de las gráficas
	private static final int _ANCHO = 750;
	/**
	 * Together with _ANCHO, this sets the 750 by 400 point area of the vector template; the bitmap
	 * path uses its own 1500 by 800 pixels, which is exactly double and keeps the same 1.875
	 * aspect ratio.
	 */
	private static final int _ALTO = 400;
	private static final Color _LIGHGRAY = new Color(235,235,235);
	private static final Color _LIGHBLUE = new Color(220,250,250);
	private static final Color _BLUE = new Color(50,150,250);
	private static final Color _DARKBLUE = new Color(10,5,200);
	private static final String _ERROR_IMAGEN = "ErrorCreatingImage";
	/**
	 * Index of the graph whose values feed the mean line; the mean line is only drawn when the
	 * list holds a single graph.
	 */
	private static final int _INPUT = 0;

	// Generar una imagen PDFTemplate
	private static ImgTemplate convertChartImgTemplate(JFreeChart chart, PdfWriter writer) throws BadElementException{
		// Draws the chart through a Graphics2D that writes into a PdfTemplate, so the chart stays
		// vector; dispose must run before the template is wrapped, so that the drawn content is
		// completed.
		PdfContentByte cb = writer.getDirectContent();
		PdfTemplate template = cb.createTemplate(_ANCHO, _ALTO);
		Graphics2D g2 = template.createGraphics(_ANCHO, _ALTO, new DefaultFontMapper());
		Rectangle2D r2D = new Rectangle2D.Double(0, 0, _ANCHO, _ALTO);
		chart.draw(g2, r2D);
		g2.dispose();
		return new ImgTemplate(template);
	}


	// Generar un bitmap
	private static com.lowagie.text.Image convertChartBitmap(JFreeChart chart){
		// Returns null when rendering or JPEG wrapping fails, because the exception is only
		// printed; callers receive null instead of an exception.
		com.lowagie.text.Image imagen = null;
		try {
			byte[] byte_resultado = null;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ChartUtilities.writeChartAsJPEG(out, chart, 1500, 800);
			byte_resultado = out.toByteArray();
			imagen = new Jpeg(byte_resultado);
			imagen.setOriginalType(com.lowagie.text.Image.ORIGINAL_JPEG);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return imagen;
	}

	// Generar un dataset con una lista de objetos CenManGraph
	private static CategoryDataset createDataset(List vCenManGraph) {
		// Create a simple dataset
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		String strValor = "";
		// Each graph becomes one series keyed by its label, with getListV giving the values and
		// getListH the categories; pairing stops at the shorter list, so 5 values and 4 categories
		// yield 4 points.
		for(int i=0;i<vCenManGraph.size();i++) {
			CenManGraph objGraph = (CenManGraph) vCenManGraph.get(i);
			List vV = objGraph.getListV();
			List vH = objGraph.getListH();
			for(int j=0;j<vV.size() && j<vH.size();j++) {
				strValor = (String) vV.get(j);
				// Accepts decimal commas, so "12,5" parses as 12.5; any other unparsable text
				// throws NumberFormatException out of the chart builders.
				strValor = strValor.replace(',','.');
				dataset.addValue(Double.parseDouble(strValor), objGraph.getLabel(), (String) vH.get(j));
			}
		}
		// Set after the loop; an empty list gives an empty dataset and multiple false.
		if(vCenManGraph.size() > 1) {
			setMultiple(true);
		} else {
			setMultiple(false);
		}
		return dataset;
	}

	// Generar un dataset con un objeto CenManGraph
	private static CategoryDataset createDataset(CenManGraph g) {
		// Wraps a single graph so that it goes through the same path, which also resets multiple
		// to false.
		List vCenManGraph = new Vector();
		vCenManGraph.add(g);
		return createDataset(vCenManGraph);
	}

	// Personalizar la cabecera y colores generales del gráfico
	private static CategoryPlot customizarChart(JFreeChart chart, Color bk, boolean legend, int iSizeFont, int iMax) {
		// Personalizar el diseño
		// Fondo
		chart.setBackgroundPaint(Color.white);

		// Leyenda
		LegendTitle ltitle = null;
		// The legend exists only if the chart was created with legend true, and the chart builders
		// pass the same flag to both calls.
		if (legend) {
			ltitle = chart.getLegend();
			ltitle.setPosition(RectangleEdge.BOTTOM);
			ltitle.setHorizontalAlignment(HorizontalAlignment.CENTER);
			ltitle.setVerticalAlignment(VerticalAlignment.CENTER);
			ltitle.setMargin(6,6,6,6);
			ltitle.setBackgroundPaint(bk);
			ltitle.setItemFont(new Font("Arial", Font.PLAIN, iSizeFont));
		}


		// Plot
		CategoryPlot plot = (CategoryPlot) chart.getPlot();

		// Título
		TextTitle title = chart.getTitle();
		// The title font is two points larger than the axis fonts, so a size of 10 gives a
		// 12-point title.
		title.setFont(new Font("Arial", Font.PLAIN, iSizeFont+2));

		// Plot
		plot.setBackgroundPaint(bk);
		plot.setRangeGridlinePaint(Color.black);
		plot.setRangeGridlinesVisible(true);
		plot.setDomainGridlinePaint(Color.white);
		plot.setDomainGridlinesVisible(true);

		// Domain Axis
		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setTickLabelFont(new Font("Arial", Font.PLAIN, iSizeFont));
		domainAxis.setLabelFont(new Font("Arial", Font.PLAIN, iSizeFont));
		// A rotation of PI/2 turns the category labels vertical, so long labels do not overlap.
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI/2d));

		// Range Axis
		ValueAxis rangeAxis = plot.getRangeAxis();
		rangeAxis.setLabelFont(new Font("Arial", Font.PLAIN, iSizeFont));
		rangeAxis.setTickLabelFont(new Font("Arial", Font.PLAIN, iSizeFont));
		// With auto range off, the lower bound is pinned at 0; the upper bound is fixed only when
		// iMax is positive, so the bar charts, which pass 0, leave it as it was.
		rangeAxis.setAutoRange(false);
		rangeAxis.setLowerBound(0d);
		if(iMax>0) rangeAxis.setUpperBound((double) iMax);

		return plot;
	}

	// Personalizar el diseño de las barras
	private static void customizarBarras(CategoryPlot plot, Color bar1) {
		// A null second colour selects a solid fill instead of a gradient.
		customizarBarras(plot, bar1, null);
	}

	// Personalizar el diseño de las barras y colores
	private static void customizarBarras(CategoryPlot plot, Color bar1, Color bar2) {
		// The cast requires the renderer created by createBarChart; the item labels print each
		// bar's value in an 18-point font.
		BarRenderer renderer = (BarRenderer) plot.getRenderer();
		renderer.setBaseItemLabelsVisible(true);
		renderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setBaseItemLabelFont(new Font("SansSerif", Font.PLAIN, 18));
		renderer.setSeriesItemLabelFont(0, new Font("SansSerif", Font.PLAIN, 18));
		renderer.setShadowVisible(false);

		renderer.setBarPainter(new StandardBarPainter());

		// Colours are forced only for a single series; with several series, painting them all in
		// bar1 would make them indistinguishable.
		if (!isMultiple()) {
			if (bar2 == null) {
				renderer.setBasePaint(bar1);
				renderer.setSeriesPaint(0, bar1);
			} else {
				// Series 0 receives a GradientPaint built from the two colours.
				GradientPaint gp0 = new GradientPaint(0.0f, 0.0f, bar1,0.0f, 0.0f, bar2);
				renderer.setSeriesPaint(0, gp0);
			}
		}

	}

	// Personalizar el diseño del gráfico de líneas
	private static void customizarLineas(CategoryPlot plot, Color line) {
		// Get the renderer
		LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot
				.getRenderer();

		// Draw shapes and lines for every series
		int icount = 15;
		// The base settings cover any series, and the loop below repeats them per series for the
		// first 15 series.
		renderer.setBaseShapesVisible(true);
		renderer.setBaseLinesVisible(true);
		renderer.setUseFillPaint(true);
		renderer.setBaseFillPaint(Color.white);
		renderer.setBaseStroke(new BasicStroke(3));

		// As with the bars, a single series is forced to one colour, and several series keep their
		// distinct defaults.
		if (!isMultiple()) renderer.setBasePaint(line);
		renderer.setDrawOutlines(true);

		for(int i=0; i<icount; i++ ) {
			renderer.setSeriesShapesVisible(i, true);
			renderer.setSeriesLinesVisible(i, true);
			renderer.setSeriesFillPaint(i, Color.white);
			renderer.setSeriesStroke(i, new BasicStroke(3));
			if (!isMultiple()) renderer.setSeriesPaint(i, line);
		}
	}

	// Generar un gráfico de barras
	private static JFreeChart generarGraficoBarras(String title, String labelV, String labelH, List vCenManGraph, boolean legend, boolean lmedia, int iSizeFont) throws DocumentException {
		// Built first because it sets multiple, which the styling below reads; labelH becomes the
		// domain axis label and labelV the range axis label.
		CategoryDataset dataset = createDataset(vCenManGraph);
		// Create the chart object
		JFreeChart chart = ChartFactory.createBarChart(
				title, // chart title
				labelH, // domain axis label
				labelV, // range axis label
				dataset, // data
				PlotOrientation.VERTICAL, // the plot orientation
				legend, // legend
				false, // tooltips
				false); // urls
		// Styling runs before the optional mean line, so the styled bar renderer is the one that
		// generarDatasetLineaMedia moves to slot 1; the bars use a light grey background and no
		// fixed maximum.
		Log.getInstance().trace("JFreeChart graphic created from class CenManEmCreateReportGraph.");

		// Personalizar las barras
		customizarBarras(customizarChart(chart, _LIGHGRAY, legend, iSizeFont, 0), _BLUE, _LIGHBLUE);

		// Generar la línea media
		if(lmedia && !isMultiple()) generarDatasetLineaMedia(chart, (CenManGraph) vCenManGraph.get(_INPUT));

		return chart;
	}

	/**
	 * The writer must be the one whose document will hold the image, because the template is
	 * created on its direct content.
	 */
	public static ImgTemplate generarGraficoBarrasImgTemplate(String title, String labelV, String labelH, List vCenManGraph, boolean legend, boolean lmedia, PdfWriter writer, int iSizeFont) throws DocumentException{
		JFreeChart chart = generarGraficoBarras(title, labelV, labelH, vCenManGraph, legend, lmedia, iSizeFont);
		return convertChartImgTemplate(chart, writer);
	}

	/**
	 * Can return null if the JPEG conversion fails.
	 */
	public static com.lowagie.text.Image generarGraficoBarrasBitmap(String title, String labelV, String labelH, List vCenManGraph, boolean legend, boolean lmedia, int iSizeFont)throws DocumentException{
		JFreeChart chart = generarGraficoBarras(title, labelV, labelH, vCenManGraph, legend, lmedia, iSizeFont);
		return convertChartBitmap(chart);
	}

	// Generar un gráfico de líneas
	private static JFreeChart generarGraficoLineas(String title, String labelV, String labelH, List vCenManGraph, boolean legend, boolean lmedia, int iSizeFont, int iMax) throws DocumentException {
		// Same flow as the bar chart, except that the background is light blue and iMax can fix
		// the upper bound of the value axis.
		CategoryDataset dataset = createDataset(vCenManGraph);
		// Create the chart object
		JFreeChart chart = ChartFactory.createLineChart(
				title, // chart title
				labelH, // domain axis label
				labelV, // range axis label
				dataset, // data
				PlotOrientation.VERTICAL, // the plot orientation
				legend, // legend
				false, // tooltips
				false); // urls
		// The line styling below casts the renderer to LineAndShapeRenderer, which matches the
		// renderer that createLineChart creates.
		Log.getInstance().trace("JFreeChart graphic created from class CenManEmCreateReportGraph.");

		// Personalizar las líneas
		customizarLineas(customizarChart(chart, _LIGHBLUE, legend, iSizeFont, iMax), _DARKBLUE);

		// Generar la línea media
		if(lmedia && !isMultiple()) generarDatasetLineaMedia(chart, (CenManGraph) vCenManGraph.get(_INPUT));

		return chart;
	}

	/**
	 * The template is sized 750 by 400 regardless of iMax or the font size.
	 */
	public static ImgTemplate generarGraficoLineasImgTemplate(String title, String labelV, String labelH, List vCenManGraph, boolean legend, boolean lmedia, PdfWriter writer, int iSizeFont, int iMax) throws DocumentException{
		JFreeChart chart = generarGraficoLineas(title, labelV, labelH, vCenManGraph,  legend, lmedia, iSizeFont, iMax);
		return convertChartImgTemplate(chart, writer);
	}

	/**
	 * Like the bar bitmap, this can return null when the JPEG conversion fails.
	 */
	public static com.lowagie.text.Image generarGraficoLineasBitmap(String title, String labelV, String labelH, List vCenManGraph, boolean legend, boolean lmedia, int iSizeFont, int iMax)throws DocumentException{
		JFreeChart chart = generarGraficoLineas(title, labelV, labelH, vCenManGraph, legend, lmedia, iSizeFont, iMax);
		return convertChartBitmap(chart);
	}

	// Generar el dataset de la línea media
	private static void generarDatasetLineaMedia(JFreeChart chart, CenManGraph g) {

		CategoryPlot plot = (CategoryPlot) chart.getPlot();

		// The mean values come from CenManGraph.calcularLineaMedia and go through createDataset,
		// which sets multiple to false; it was already false, because this method is only called
		// for a single graph.
		CenManGraph lmedia = CenManGraph.calcularLineaMedia(g);
		CategoryDataset dinicial = plot.getDataset(0);
		CategoryDataset dataset = createDataset(lmedia);

		// Mover el dataset y el renderer iniciales a la posición 1
		plot.setDataset(1, dinicial);
		// The renderer at index 0 is read before index 0 is replaced below; reversing these steps
		// would move the new red renderer instead of the styled original.
		plot.setRenderer(1, plot.getRenderer(0));

		// Configurar el renderer de la posición 0 (Línea Media)
		LineAndShapeRenderer renderer = new LineAndShapeRenderer();
		renderer.setBaseShapesVisible(false);
		renderer.setBaseLinesVisible(true);
		renderer.setBasePaint(Color.red);
		renderer.setBaseStroke(new BasicStroke(1.5f));
		// Configure a fixed number of series
		int iCont = 15;
		// Every mean-line series up to index 14 is drawn as a thin red line without shapes, so it
		// cannot be confused with the styled data.
		for(int i=0;i<iCont;i++) {
			renderer.setSeriesShapesVisible(i, false);
			renderer.setSeriesLinesVisible(i, true);
			renderer.setSeriesPaint(i, Color.red);
			renderer.setSeriesStroke(i, new BasicStroke(1.5f));
		}

		// Asignar los Datasets
		plot.setDataset(0, dataset);
		plot.setRenderer(0, renderer);
	}

}
