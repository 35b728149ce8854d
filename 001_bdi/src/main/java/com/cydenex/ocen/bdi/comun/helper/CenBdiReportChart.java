package com.cydenex.ocen.bdi.comun.helper;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import isf.util.log.Log;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * Esta clase se utilizara para la creacion de un grafico dinamico mediante 
 * la API de JFreeChart.
 *
 */
public class CenBdiReportChart {
	// Propiedades de la clase ReportChart
	private TimeSeriesCollection _XYCollection = null;
	/**
	 * Stays null until addSerieHour or addSerieMinute adds a series. getImageChart and
	 * convertChartToString need it set first.
	 */
	private JFreeChart _chart = null;
	
	private String _sGraphName = "";
	private String _sAxisXName = "";
	private String _sAxisYName = "";
	private XYDataset _dataGraph = null;
	
	/**
	 * Legend, tooltips and URLs are on unless the six-argument constructor turns them off.
	 */
	private boolean _bLegend = true;
	private boolean _bTooltips = true;
	private boolean _bUrls = true;
	
	private int _iWidthImage;
	private int _iHeightImage;
	
	// Constructor de la clase inicializando los parametros necesarios
	public CenBdiReportChart(String sGraphName,String sAxisXName,String sAxisYName){
		
		// Asignamos valores a las propiedades
		setGraphName(sGraphName); 
		setAxisXName(sAxisXName); 
		setAxisYName(sAxisYName); 
		_XYCollection = new TimeSeriesCollection();
		// Default image size is 500 x 400 pixels, used when getImageChart renders.
		setWidthImage(500); // valor por defecto
		setHeightImage(400); // valor por defecto
	}
	
	// Constructor de la clase inicializando todos los parametros
	public CenBdiReportChart(String sGraphName
							,String sAxisXName
							,String sAxisYName
							,boolean bLegend
							,boolean bTooltips
							,boolean bUrls
							){
		
		// Asignamos valores a las propiedades
		setGraphName(sGraphName); 
		setAxisXName(sAxisXName); 
		setAxisYName(sAxisYName); 
		_XYCollection = new TimeSeriesCollection();
		setWidthImage(500); // valor por defecto
		setHeightImage(400); // valor por defecto
		
		_bLegend = bLegend;
		_bTooltips = bTooltips;
		_bUrls = bUrls;
	}
	
	/**
	 * Metodo donde se asigna por medio del @param XYCollection el tipo de XYDataset a utilizar.
	 * 
	 * @return void
	 */
	private void setDataGraph(TimeSeriesCollection XYCollection){
		this._dataGraph = XYCollection;
	}
	
	/**
	 * Metodo donde se asigna por medio del @param iWidthImage el tamaño en pixels de ancho de la imagen
	 * 
	 * @return void
	 */
	public void setWidthImage(int iWidthImage){
		this._iWidthImage = iWidthImage;
	}
	
	/**
	 * Metodo donde se devuelve el valor de la propiedad que contiene el tamaño de ancho de la imagen en pixels.
	 * 
	 * @return int
	 */
	public int getWidthImage(){
		return _iWidthImage;
	}
	
	/**
	 * Metodo donde se asigna por medio del @param iHeightImage el tamaño en pixels de altura de la imagen
	 * 
	 * @return void
	 */
	public void setHeightImage(int iHeightImage){
		this._iHeightImage = iHeightImage;
	}

	/**
	 * Metodo donde se devuelve el valor de la propiedad que contiene el tamaño de altura de la imagen en pixels.
	 * 
	 * @return int
	 */
	public int getHeightImage(){
		return _iHeightImage;
	}
	
	/**
	 * Metodo donde se asigna por medio del @param dataGraph
	 * el tipo de XYDataset a utilizar.
	 * 
	 * @return void
	 */
	private void setDataGraph(XYDataset dataGraph){
		this._dataGraph = dataGraph;
	}
	
	/**
	 * Metodo donde se devuelve la instancia del objeto XYCollection.
	 * 
	 * @return TimeSeriesCollection
	 */
	public TimeSeriesCollection getXYCollection(){
		return _XYCollection;
	}
	
	/**
	 * Metodo donde se devuelve la instancia del objeto JFreeChart utilizado.
	 * 
	 * @return JFreeChart
	 */
	public JFreeChart getChart(){
		return _chart;
	}
	
	/**
	 * Metodo donde se asigna el nombre del grafico mediante el @param sGraphName
	 * 
	 * @return void
	 */
	public void setGraphName(String sGraphName){
		this._sGraphName = sGraphName;
	}

	/**
	 * Metodo donde se devuelve el nombre del Grafico que contiene la propiedad _sGraphName.
	 * 
	 * @return String
	 */
	public String getGraphName(){
		return _sGraphName;
	}
	
	/**
	 * Metodo donde se asigna el nombre del eje X mediante el @param sAxisX
	 * 
	 * @return void
	 */
	public void setAxisXName(String sAxisX){
		this._sAxisXName = sAxisX;
	}

	/**
	 * Metodo donde se devuelve el nombre del Eje X que contiene la propiedad _sAxisXName.
	 * 
	 * @return String
	 */
	public String getAxisXName(){
		return _sAxisXName;
	}
	
	/**
	 * Metodo donde se asigna el nombre del eje Y mediante el @param sAxisY
	 * 
	 * @return void
	 */
	public void setAxisYName(String sAxisY){
		this._sAxisYName = sAxisY;
	}

	/**
	 * Metodo donde se devuelve el nombre del Eje Y que contiene la propiedad _sAxisYName.
	 * 
	 * @return String
	 */
	public String getAxisYName(){
		return _sAxisYName;
	}
	
	/**
	 * Metodo donde a traves de las listas vXValues y vYValues se crean los jeus 
	 * de datos para ser mostrados en el eje X e Y respectivamente.
	 * 
	 * @return void
	 */
	public void addSerieHour(String sSerieName,List vXValues,List vYValues){
		
		int iSizeX = 0;
		int iSizeY = 0;
		double dValue = 0;
		Date date = null;
		
		// Each point falls into a one-hour period. JFreeChart's TimeSeries.add throws
		// SeriesException when two dates land in the same hour.
		TimeSeries serie = new TimeSeries(sSerieName,Hour.class);
		
		iSizeX = vXValues.size();
		iSizeY = vYValues.size();
		
		// Empty lists, or lists of different length, are ignored without error. No series is added
		// and the chart stays as it was.
		if(iSizeX != 0 && iSizeY != 0 && iSizeX == iSizeY){
			
			for(int i=0; i<iSizeX; i++){
				Double douAux = (Double) vYValues.get(i);
				
				// At each index vYValues must hold a Double and vXValues a Date, otherwise a
				// ClassCastException is thrown.
				dValue = ((Double) vYValues.get(i)).doubleValue();
				
				date = (Date) vXValues.get(i);
				serie.add(new Hour(date),dValue);
			}
			
			// Series accumulate in one shared collection, so each call rebuilds the chart with
			// every series added so far.
			_XYCollection.addSeries(serie);
			setDataGraph(getXYCollection());
			
			// A new chart object is created on every call. A chart taken earlier from getChart
			// does not show later series, and colours set by addSerieMinute are not carried over.
			_chart = ChartFactory.createTimeSeriesChart(_sGraphName,_sAxisXName,_sAxisYName,_dataGraph,_bLegend,_bTooltips,_bUrls);	
				
			Log.getInstance().trace("JFreeChart graphic created from class CenBdiReportChart.");
		}
	}
	
	/**
	 * Metodo donde a traves de las listas vXValues y vYValues se crean los jeus 
	 * de datos para ser mostrados en el eje X e Y respectivamente.
	 * 
	 * @return void
	 */
	public void addSerieMinute(String sSerieName,List vXValues,List vYValues){
		
		int iSizeX = 0;
		int iSizeY = 0;
		double dValue = 0;
		Date date = null;
		
		// Same rules as addSerieHour but with one-minute periods, so two dates in the same minute
		// throw SeriesException.
		TimeSeries serie = new TimeSeries(sSerieName,Minute.class);
		
		iSizeX = vXValues.size();
		iSizeY = vYValues.size();
		
		if(iSizeX != 0 && iSizeY != 0 && iSizeX == iSizeY){
			
			for(int i=0; i<iSizeX; i++){
				Double douAux = (Double) vYValues.get(i);
				
				dValue = ((Double) vYValues.get(i)).doubleValue();
				
				date = (Date) vXValues.get(i);
				serie.add(new Minute(date),dValue);
			}
			
			_XYCollection.addSeries(serie);
			setDataGraph(getXYCollection());
			
			_chart = ChartFactory.createTimeSeriesChart(_sGraphName,_sAxisXName,_sAxisYName,_dataGraph,_bLegend,_bTooltips,_bUrls);	
					
			// Se crea el objeto para colorear el fondo (resaltar las lineas sobre el gráfico)
			XYPlot xyplot;
			
			xyplot = _chart.getXYPlot();
			// Light grey outer background and gridlines over a white plot area. Only
			// addSerieMinute applies this.
			_chart.setBackgroundPaint(Color.LIGHT_GRAY);

			xyplot.setRangeGridlinePaint(Color.LIGHT_GRAY);
			xyplot.setDomainGridlinePaint(Color.LIGHT_GRAY);
			xyplot.setBackgroundPaint(Color.WHITE);
			
			Log.getInstance().trace("JFreeChart graphic created from class CenBdiReportChart.");
		}
	}
	
	/**
	 * Metodo donde se genera la imagen del grafico en formato String, para poder ser mostrada por pantalla.
	 * 
	 * @return String
	 */
	public String convertChartToString() throws IOException{
		
		BufferedImage image = null;
		String sGraphString = "";
		
		image = getImageChart();
			
		// The result has two lowercase hex digits per JPEG byte, so its length is twice the JPEG
		// size.
		sGraphString = getEncodeHexJPEGGraph(image);
		
		return sGraphString;
	}
	
	/**
	 * Metodo donde se genera la imagen del grafico en formato BufferedImage
	 * 
	 * @return BufferedImage
	 */
	public BufferedImage getImageChart(){
		// Renders at the current width and height, so size changes made after adding series still
		// apply.
		return (_chart.createBufferedImage(getWidthImage(),getHeightImage()));
	}
	
	/* Método para obtener una codificación Hexadecimal de la
	 * imagen a mostrar.
	 * Entrada --> imagen (variable tipo BufferedImage)
	 * Salida --> Str_resultadoFinal (variable tipo String)
	 */
	private String getEncodeHexJPEGGraph(BufferedImage image)throws IOException{
			
			// Declaración de las variables necesarias para el método
			String Str_resultadoFinal = "";
			String Str_auxiliar = "";
			byte[] byte_resultado = null;
			
			// Variable para obtener el ByteStream 
			ByteArrayOutputStream out = new ByteArrayOutputStream();
		 
			try {

				JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
				encoder.encode(image);
				
				byte_resultado = out.toByteArray();
				
			}
			catch (Exception exGen) {

				exGen.printStackTrace();
				byte_resultado = null;
			} 
			// Obtención de la codificación en Hexadecimal
			for (int i=0; i<byte_resultado.length; i++){

					Byte b = new Byte (byte_resultado[i]);
					// Integer.toHexString sign-extends negative bytes to eight digits: -1 gives
					// "ffffffff", and substring(6, 8) keeps "ff". Bytes 0 to 15 give one digit and
					// are padded: 10 gives "a", written as "0a".
					Str_auxiliar = Integer.toHexString (b.intValue ());
					
					if (Str_auxiliar.length()==1){						
						Str_resultadoFinal += "0" + Str_auxiliar;
					}
					else if (Str_auxiliar.length()==2){
						Str_resultadoFinal += Str_auxiliar;
					}
					else {
						// Byte negativo: se toman los dos ultimos digitos hexadecimales
						Str_resultadoFinal += Str_auxiliar.substring (6, 8);
					}
			 } 
		 
			// Se cierra el ByteStream abierto anteriormente
			out.close();	
			
			// Se devuelve el el dato transformado
			return Str_resultadoFinal;
	 }  
}
