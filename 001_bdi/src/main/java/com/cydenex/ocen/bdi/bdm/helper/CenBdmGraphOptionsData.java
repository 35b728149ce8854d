/*
 * Holds the options for drawing a chart and copies them out of one of several request or data
 * objects into plain fields and nested holder objects (titles, a download subtitle, a domain
 * scale, value scales and series). Two constructors map a graph-options request in the same way:
 * chart type, colours, flags, format, title, subtitles, scales and series. The other two set only
 * the left and right titles and the download subtitle, so every other field keeps its default.
 * Each colour string goes through getColorByConstantOrRGB, which yields null for anything it
 * cannot read. Callers read the result through getters, find a series with getSerie, and can dump
 * the whole state with log().
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmGraphDownloadMeasurementsRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmGraphOptionsRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeasurementsGraphListRequest;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class  CenBdmGraphOptionsData 
{
	/**
	 * Shared logger instance; only log() writes to it.
	 */
	private Log log = Log.getInstance();
	
	/**
	 * Chart type codes. szTipoGrafico defaults to TRADICIONAL, and any code from a request is
	 * stored as received without being checked against these.
	 */
	public static final String TRADICIONAL = "LIN";
	public static final String DISPERSION = "DIS";
	public static final String COMPARATIVO = "CMP";
	public static final String TRAD_SIN_PUNTOS = "TSP";
    
	/**
	 * Position codes. TOP is the default for Titulo.szOrientacion, and LEFT is the default for
	 * SubtituloDes and EscalaValores.
	 */
	public static final String TOP = "TOP";
	public static final String BOTTOM = "BOTTOM";
	public static final String LEFT = "LEFT";
	public static final String RIGHT = "RIGHT";

	/**
	 * Subtitle kind codes; SubtituloDes.szTipo starts as TXT.
	 */
	public static final String TXT = "TXT";
	public static final String IMG = "IMG";
    
//Datos del Request.
	protected String szTipoGrafico = TRADICIONAL;
	/**
	 * Stays null when the request sends no colour or a string that getColorByConstantOrRGB cannot
	 * turn into a Color.
	 */
	protected Color colorFondoGrafico = null;
	protected Color colorFondoPlot = null;
	/**
	 * These two defaults remain when the request sends null for the flag: no antialiasing, grid
	 * shown.
	 */
	protected boolean bAntialising = false;
	protected boolean bCuadricula = true;
	protected String szFormato = "";
	protected Titulo titulo = null;
	/**
	 * Raw list of Titulo, so callers must cast each element; it stays null unless a graph-options
	 * constructor or setSubtitulos fills it.
	 */
	protected ArrayList lstSubtitulos = null;
	/**
	 * Only the download constructors set tituloIzq, tituloDer and subtituloDes; the graph-options
	 * constructors leave them null.
	 */
	protected Titulo tituloIzq = null;
	protected Titulo tituloDer = null;
	protected SubtituloDes subtituloDes = null;
	protected EscalaDominio escalaDominio = null;
	/**
	 * Raw list of EscalaValores in request order.
	 */
	protected ArrayList lstEscalasValores = null;
	/**
	 * Raw list of Serie in request order; getSerie searches it.
	 */
	protected ArrayList lstSeries = null;
	
	/**
	 * Leaves every field at its declared default, with all lists and holders null until the
	 * setters fill them.
	 */
	public CenBdmGraphOptionsData() 
	{
	}

	/**
	 * The request's title, subtitle list, domain scale, value-scale list and series list are each
	 * dereferenced without a null check, so the request must carry all of them.
	 */
	public CenBdmGraphOptionsData(ICenBdmMeasurementsGraphListRequest request) throws ClassNotFoundException, InvalidRequest
	{
		String color = null;
		ICenBdmMeasurementsGraphListRequest.GraphOptions graphOptions = request.getGraphOptions();
		szTipoGrafico = graphOptions.getTipoGrafico();
		color = graphOptions.getColorFondoGrafico();
		colorFondoGrafico = getColorByConstantOrRGB(color);
		color = graphOptions.getColorFondoPlot();
		colorFondoPlot = getColorByConstantOrRGB(color);
		// Any nonzero number means true, so 1 or 5 turn antialiasing on and 0 turns it off.
		if (graphOptions.getAntialising() != null)
			bAntialising = (graphOptions.getAntialising().longValue() != 0);
		if (graphOptions.getCuadricula() != null)
			bCuadricula = (graphOptions.getCuadricula().longValue() != 0);
		szFormato = graphOptions.getFormato();

		ICenBdmMeasurementsGraphListRequest.GraphOptions.Titulo titulo = graphOptions.getTitulo();
		this.titulo = new Titulo();
		this.titulo.szTexto = titulo.getTexto();
		this.titulo.szOrientacion = titulo.getOrientacion();
		
		ICenBdmMeasurementsGraphListRequest.GraphOptions.Subtitulos.Subtitulo subtitulo = null;
		lstSubtitulos = new ArrayList();
		// Subtitles keep the request's order; iOrden is copied only when present and otherwise
		// stays 0.
		for (int i = 0; i < graphOptions.getSubtitulos().getSubtituloCount(); i++)
		{
			subtitulo = graphOptions.getSubtitulos().getSubtitulo(i);
			Titulo tAux = new Titulo();
			tAux.szTexto = subtitulo.getTexto();
			tAux.szOrientacion = subtitulo.getOrientacion();
			if (subtitulo.getOrden() != null)
				tAux.iOrden = subtitulo.getOrden().intValue();
			lstSubtitulos.add(tAux);
		}
		ICenBdmMeasurementsGraphListRequest.GraphOptions.EscalaDominio escalaD = graphOptions.getEscalaDominio();
		escalaDominio = new EscalaDominio();
		escalaDominio.szEtiqueta = escalaD.getEtiqueta();
		color = escalaD.getColor();
		escalaDominio.color = getColorByConstantOrRGB(color);
		// The domain grid unit is kept as the raw string, unlike the value-scale grid unit, which
		// is parsed to a Double.
		escalaDominio.unidadCuadricula = escalaD.getUnidadCuadricula();
		if (escalaD.getUnidadesIntervalo() != null)
		{
			// new Double(String) parses the text and throws NumberFormatException for non-numeric
			// input. A value of zero is turned into null, so "0" means "not set", while "2.5" is
			// kept as 2.5.
			escalaDominio.unidadesIntervalo = new Double(escalaD.getUnidadesIntervalo());
			if (escalaDominio.unidadesIntervalo.doubleValue() == 0.0)
				escalaDominio.unidadesIntervalo = null;
		}
		ICenBdmMeasurementsGraphListRequest.GraphOptions.EscalasValores.EscalaValores escalaV = null;
		lstEscalasValores = new ArrayList();
		for (int i = 0; i < graphOptions.getEscalasValores().getEscalaValoresCount(); i++)
		{
			escalaV = graphOptions.getEscalasValores().getEscalaValores(i);
			EscalaValores eAux = new EscalaValores();
			eAux.id = escalaV.getId();
			eAux.szEtiqueta = escalaV.getEtiqueta();
			eAux.szTipoEscala = escalaV.getTipoEscala();
			color = escalaV.getColor();
			eAux.color = getColorByConstantOrRGB(color);
			eAux.szOrientacion = escalaV.getOrientacion();
			if (escalaV.getUnidadCuadricula() != null)
			{
				// Same zero rule as the domain interval: "0" leaves unidadCuadricula null and "10"
				// stores 10.0.
				eAux.unidadCuadricula= new Double(escalaV.getUnidadCuadricula());
				if (eAux.unidadCuadricula.doubleValue() == 0.0)
					eAux.unidadCuadricula = null;
			}
			eAux.szTipoLimite = escalaV.getTipoLimite();
			// A missing limit leaves 0.0 in place, so a missing limit cannot be told apart from an
			// explicit zero afterwards.
			if (escalaV.getLimiteInferior() != null)
				eAux.dLimInferior = escalaV.getLimiteInferior().doubleValue();
			if (escalaV.getLimiteSuperior() != null)
				eAux.dLimSuperior = escalaV.getLimiteSuperior().doubleValue();
			lstEscalasValores.add(eAux);
		}
		ICenBdmMeasurementsGraphListRequest.GraphOptions.Series.Serie serie = null;
		lstSeries = new ArrayList();
		for (int i = 0; i < graphOptions.getSeries().getSerieCount(); i++)
		{
			serie = graphOptions.getSeries().getSerie(i);
			Serie sAux = new Serie();
			sAux.id = serie.getId();
			sAux.szEtiqueta = serie.getEtiqueta();
			color = serie.getColor();
			sAux.color = getColorByConstantOrRGB(color);
			// Links the series to an EscalaValores by id. Nothing here checks that such a scale
			// exists, and a missing value leaves 0.
			if (serie.getIdEscalaAsociada() != null)
				sAux.lIdEscalaAsociada = serie.getIdEscalaAsociada();
			if (serie.getOrden() != null)
				sAux.lOrden = serie.getOrden().longValue();
			lstSeries.add(sAux);
		}
	}


	/**
	 * Mirror of the constructor above for ICenBdmGraphOptionsRequest, with the same mapping and
	 * the same rules for null, zero and missing parts.
	 */
	public CenBdmGraphOptionsData(ICenBdmGraphOptionsRequest request) throws ClassNotFoundException, InvalidRequest
	{
		String color = null;
		ICenBdmGraphOptionsRequest.GraphOptions graphOptions = request.getGraphOptions();
		szTipoGrafico = graphOptions.getTipoGrafico();
		color = graphOptions.getColorFondoGrafico();
		colorFondoGrafico = getColorByConstantOrRGB(color);
		color = graphOptions.getColorFondoPlot();
		colorFondoPlot = getColorByConstantOrRGB(color);
		if (graphOptions.getAntialising() != null)
			bAntialising = (graphOptions.getAntialising().longValue() != 0);
		if (graphOptions.getCuadricula() != null)
			bCuadricula = (graphOptions.getCuadricula().longValue() != 0);
		szFormato = graphOptions.getFormato();

		ICenBdmGraphOptionsRequest.GraphOptions.Titulo titulo = graphOptions.getTitulo();
		this.titulo = new Titulo();
		this.titulo.szTexto = titulo.getTexto();
		this.titulo.szOrientacion = titulo.getOrientacion();
		
		ICenBdmGraphOptionsRequest.GraphOptions.Subtitulos.Subtitulo subtitulo = null;
		lstSubtitulos = new ArrayList();
		for (int i = 0; i < graphOptions.getSubtitulos().getSubtituloCount(); i++)
		{
			subtitulo = graphOptions.getSubtitulos().getSubtitulo(i);
			Titulo tAux = new Titulo();
			tAux.szTexto = subtitulo.getTexto();
			tAux.szOrientacion = subtitulo.getOrientacion();
			if (subtitulo.getOrden() != null)
				tAux.iOrden = subtitulo.getOrden().intValue();
			lstSubtitulos.add(tAux);
		}
		ICenBdmGraphOptionsRequest.GraphOptions.EscalaDominio escalaD = graphOptions.getEscalaDominio();
		escalaDominio = new EscalaDominio();
		escalaDominio.szEtiqueta = escalaD.getEtiqueta();
		color = escalaD.getColor();
		escalaDominio.color = getColorByConstantOrRGB(color);
		escalaDominio.unidadCuadricula = escalaD.getUnidadCuadricula();
		if (escalaD.getUnidadesIntervalo() != null)
		{
			escalaDominio.unidadesIntervalo = new Double(escalaD.getUnidadesIntervalo());
			if (escalaDominio.unidadesIntervalo.doubleValue() == 0.0)
				escalaDominio.unidadesIntervalo = null;
		}
		ICenBdmGraphOptionsRequest.GraphOptions.EscalasValores.EscalaValores escalaV = null;
		lstEscalasValores = new ArrayList();
		for (int i = 0; i < graphOptions.getEscalasValores().getEscalaValoresCount(); i++)
		{
			escalaV = graphOptions.getEscalasValores().getEscalaValores(i);
			EscalaValores eAux = new EscalaValores();
			eAux.id = escalaV.getId();
			eAux.szEtiqueta = escalaV.getEtiqueta();
			eAux.szTipoEscala = escalaV.getTipoEscala();
			color = escalaV.getColor();
			eAux.color = getColorByConstantOrRGB(color);
			eAux.szOrientacion = escalaV.getOrientacion();
			if (escalaV.getUnidadCuadricula() != null)
			{
				eAux.unidadCuadricula= new Double(escalaV.getUnidadCuadricula());
				if (eAux.unidadCuadricula.doubleValue() == 0.0)
					eAux.unidadCuadricula = null;
			}
			eAux.szTipoLimite = escalaV.getTipoLimite();
			if (escalaV.getLimiteInferior() != null)
				eAux.dLimInferior = escalaV.getLimiteInferior().doubleValue();
			if (escalaV.getLimiteSuperior() != null)
				eAux.dLimSuperior = escalaV.getLimiteSuperior().doubleValue();
			lstEscalasValores.add(eAux);
		}
		ICenBdmGraphOptionsRequest.GraphOptions.Series.Serie serie = null;
		lstSeries = new ArrayList();
		for (int i = 0; i < graphOptions.getSeries().getSerieCount(); i++)
		{
			serie = graphOptions.getSeries().getSerie(i);
			Serie sAux = new Serie();
			sAux.id = serie.getId();
			sAux.szEtiqueta = serie.getEtiqueta();
			color = serie.getColor();
			sAux.color = getColorByConstantOrRGB(color);
			if (serie.getIdEscalaAsociada() != null)
				sAux.lIdEscalaAsociada = serie.getIdEscalaAsociada();
			if (serie.getOrden() != null)
				sAux.lOrden = serie.getOrden().longValue();
			lstSeries.add(sAux);
		}
	}
	
	/**
	 * Sets only the side titles and the download subtitle. The side titles keep orientation TOP
	 * and order 0, and the chart type, flags and lists keep their defaults, so the lists stay
	 * null.
	 */
	public CenBdmGraphOptionsData(ICenBdmGraphDownloadMeasurementsRequest request) throws ClassNotFoundException, InvalidRequest
	{
		ICenBdmGraphDownloadMeasurementsRequest.DescargaGrafica descargaGrafica = request.getDescargaGrafica();

		tituloIzq = new Titulo();
		tituloIzq.szTexto = descargaGrafica.getTituloIzq();
		tituloDer = new Titulo();
		tituloDer.szTexto = descargaGrafica.getTituloDer();
		subtituloDes = new SubtituloDes();
		subtituloDes.szTipo = descargaGrafica.getTipoSubtitulo();
		subtituloDes.szTexto = descargaGrafica.getSubtitulo();
		subtituloDes.szOrientacion = descargaGrafica.getPosSubtitulo();
	}

	/**
	 * Same mapping as the constructor above, taken from a CenBdmDownloadMeaServletData object
	 * instead of a request.
	 */
	public CenBdmGraphOptionsData(CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData) throws ClassNotFoundException, InvalidRequest
	{
		tituloIzq = new Titulo();
		tituloIzq.szTexto = cenBdmDownloadMeaServletData.getTituloIzq();
		tituloDer = new Titulo();
		tituloDer.szTexto = cenBdmDownloadMeaServletData.getTituloDer();
		subtituloDes = new SubtituloDes();
		subtituloDes.szTipo = cenBdmDownloadMeaServletData.getTipoSubtitulo();
		subtituloDes.szTexto = cenBdmDownloadMeaServletData.getSubtitulo();
		subtituloDes.szOrientacion = cenBdmDownloadMeaServletData.getPosSubtitulo();
		
	}
	
	public void setTipoGrafico(String szTipoGrafico)
	{
		this.szTipoGrafico = szTipoGrafico;
	}
	public String getTipoGrafico()
	{
		return szTipoGrafico;
	}

	public void setColorFondoGrafico(Color colorFondoGrafico)
	{
		this.colorFondoGrafico = colorFondoGrafico;
	}
	public Color getColorFondoGrafico()
	{
		return colorFondoGrafico;
	}

	public void setColorFondoPlot(Color colorFondoPlot)
	{
		this.colorFondoPlot = colorFondoPlot;
	}
	public Color getColorFondoPlot()
	{
		return colorFondoPlot;
	}

	public void setAntialising(boolean bAntialising)
	{
		this.bAntialising = bAntialising;
	}
	public boolean getAntialising()
	{
		return bAntialising;
	}

	public void setCuadricula(boolean bCuadricula)
	{
		this.bCuadricula = bCuadricula;
	}
	public boolean getCuadricula()
	{
		return bCuadricula;
	}

	public void setFormato(String formato)
	{
		this.szFormato = formato;
	}
	public String getFormato()
	{
		return szFormato;
	}

	public void setTitulo(Titulo titulo)
	{
		this.titulo = titulo;
	}
	public Titulo getTitulo()
	{
		return titulo;
	}

	public void setSubtitulos(ArrayList lstSubtitulos)
	{
		this.lstSubtitulos = lstSubtitulos;
	}
	public ArrayList getSubtitulos()
	{
		return lstSubtitulos;
	}

	public void setEscalaDominio(EscalaDominio escalaDominio)
	{
		this.escalaDominio = escalaDominio;
	}
	public EscalaDominio getEscalaDominio()
	{
		return escalaDominio;
	}

	public void setEscalasValores(ArrayList lstEscalasValores)
	{
		this.lstEscalasValores = lstEscalasValores;
	}
	public ArrayList getEscalasValores()
	{
		return lstEscalasValores;
	}

	public void setSeries(ArrayList lstSeries)
	{
		this.lstSeries = lstSeries;
	}
	public ArrayList getSeries()
	{
		return lstSeries;
	}
	
	/**
	 * Linear search by id that returns the first match in list order, so with duplicate ids only
	 * the first is found; it returns null when none match. lstSeries must be non-null, which holds
	 * after a graph-options constructor or setSeries.
	 */
	public Serie getSerie(long identificador)
	{
		for (int i=0; i < lstSeries.size(); i++)
		{
			Serie serie = (Serie)lstSeries.get(i);
			if (serie.id == identificador)
				return serie;
		}
		return null;
	}
	
	public void setTituloIzq(Titulo titulo)
	{
		this.tituloIzq = titulo;
	}
	public Titulo getTituloIzq()
	{
		return tituloIzq;
	}

	public void setTituloDer(Titulo titulo)
	{
		this.tituloDer = titulo;
	}
	public Titulo getTituloDer()
	{
		return tituloDer;
	}

	public void setSubtituloDes(SubtituloDes subtitulo)
	{
		this.subtituloDes = subtitulo;
	}
	public SubtituloDes getSubtituloDes()
	{
		return subtituloDes;
	}


	
	/**
	 * Used for the main title, for each subtitle (where iOrden carries the order) and for the side
	 * titles (where only szTexto is set). As a non-static inner class it needs an enclosing
	 * CenBdmGraphOptionsData, so code outside this class creates one with outer.new Titulo().
	 */
	public class Titulo
	{
		protected String szTexto = null;
		protected String szOrientacion = TOP;
		protected int iOrden = 0;

		public void setTexto(String texto)
		{
			this.szTexto = texto;
		}
		public String getTexto()
		{
			return szTexto;
		}

		public void setOrientacion(String orientacion)
		{
			this.szOrientacion = orientacion;
		}
		public String getOrientacion()
		{
			return szOrientacion;
		}

		public void setOrden(int orden)
		{
			this.iOrden = orden;
		}
		public int  getOrden()
		{
			return iOrden;
		}
	}


	/**
	 * Download subtitle: kind (TXT or IMG), text and position. Its defaults apply only to fields
	 * that the download constructors do not overwrite, and they overwrite all three, even with
	 * null.
	 */
	public class SubtituloDes
	{
		protected String szTipo = TXT;
		protected String szTexto = null;
		protected String szOrientacion = LEFT;

		public void setTipo(String tipo)
		{
			this.szTipo = tipo;
		}
		public String getTipo()
		{
			return szTipo;
		}

		public void setTexto(String texto)
		{
			this.szTexto = texto;
		}
		public String getTexto()
		{
			return szTexto;
		}

		public void setOrientacion(String orientacion)
		{
			this.szOrientacion = orientacion;
		}
		public String getOrientacion()
		{
			return szOrientacion;
		}
	}

	/**
	 * One plotted series. lIdEscalaAsociada and lOrden are 0 when the request omits them, and id
	 * is what getSerie matches.
	 */
	public class Serie
	{
		protected long id;
		protected String szEtiqueta = null;
		protected Color color = null;
		protected long lIdEscalaAsociada;
		protected long lOrden;

		public void setId(long id)
		{
			this.id = id;
		}
		public long getId()
		{
			return id;
		}

		public void setEtiqueta(String etiqueta)
		{
			this.szEtiqueta = etiqueta;
		}
		public String getEtiqueta()
		{
			return szEtiqueta;
		}

		public void setColor(Color color)
		{
			this.color = color;
		}
		public Color getColor()
		{
			return color;
		}

		public void setIdEscalaAsociada(long IdEscala)
		{
			this.lIdEscalaAsociada = IdEscala;
		}
		public long getIdEscalaAsociada()
		{
			return lIdEscalaAsociada;
		}
		public void setOrden(long Orden)
		{
			this.lOrden = Orden;
		}
		public long getOrden()
		{
			return lOrden;
		}
	}

	/**
	 * One value axis. szTipoEscala takes PRI or SEC, and szTipoLimite takes one of the four limit
	 * codes, defaulting to AUTOAJUSTABLE. The lower and upper limits are plain doubles that
	 * default to 0.0.
	 */
	public class EscalaValores
	{
		public static final String PRI = "PRI";
		public static final String SEC = "SEC";

		/**
		 * Limit type codes as sent in requests; this class only stores them and does not apply
		 * them.
		 */
		public static final String AUTOAJUSTABLE = "VAR_AJUST";
		public static final String FIJO = "FIJO";
		public static final String VARIABLE_CANTIDAD = "VAR_VAL_F";
		public static final String VARIABLE_PORCENTAJE = "VAR_PRCNT";
		
		protected long id;
		protected String szEtiqueta = null;
		protected String szTipoEscala = PRI;
		protected Color color = null;
		protected String szOrientacion = LEFT;
		protected Double unidadCuadricula = null;
		protected String szTipoLimite = AUTOAJUSTABLE;
		protected double dLimInferior = 0.0;
		protected double dLimSuperior = 0.0;

		public void setId(long id)
		{
			this.id = id;
		}
		public long getId()
		{
			return id;
		}
		public void setEtiqueta(String etiqueta)
		{
			this.szEtiqueta = etiqueta;
		}
		public String getEtiqueta()
		{
			return szEtiqueta;
		}
		public void setTipoEscala(String tipoEscala)
		{
			this.szTipoEscala = tipoEscala;
		}
		public String getTipoEscala()
		{
			return szTipoEscala;
		}
		public void setColor(Color color)
		{
			this.color = color;
		}
		public Color getColor()
		{
			return color;
		}
		public void setOrientacion(String orientacion)
		{
			this.szOrientacion = orientacion;
		}
		public String getOrientacion()
		{
			return szOrientacion;
		}
		public void setUnidadCuadricula(Double unidadCuadricula)
		{
			this.unidadCuadricula = unidadCuadricula;
		}
		public Double getUnidadCuadricula()
		{
			return unidadCuadricula;
		}
		public void setTipoLimite(String tipoLimite)
		{
			this.szTipoLimite = tipoLimite;
		}
		public String getTipoLimite()
		{
			return szTipoLimite;
		}
		public void setLimInferior(double limInferior)
		{
			this.dLimInferior = limInferior;
		}
		public double geLimInferior()
		{
			return dLimInferior;
		}

		public void setLimSuperior(double limSuperior)
		{
			this.dLimSuperior = limSuperior;
		}
		public double geLimSuperior()
		{
			return dLimSuperior;
		}
	}
	
	/**
	 * Horizontal axis settings. unidadesIntervalo is null for a missing or zero interval, and
	 * unidadCuadricula keeps the request text unparsed.
	 */
	public class EscalaDominio
	{
		protected String szEtiqueta = null;
		protected Color color = null;
		protected String unidadCuadricula = null;
		protected Double unidadesIntervalo = null;

		public void setEtiqueta(String etiqueta)
		{
			this.szEtiqueta =etiqueta;
		}
		public String getEtiqueta()
		{
			return szEtiqueta;
		}
		public void setColor(Color color)
		{
			this.color = color;
		}
		public Color getColor()
		{
			return color;
		}
		public void setUnidadCuadricula(String unidadCuadricula)
		{
			this.unidadCuadricula = unidadCuadricula;
		}
		public String getUnidadCuadricula()
		{
			return unidadCuadricula;
		}
		public void setUnidadesIntervalo(Double unidadesIntervalo)
		{
			this.unidadesIntervalo = unidadesIntervalo;
		}
		public Double getUnidadesIntervalo()
		{
			return unidadesIntervalo;
		}
	}
	
	//Color a partir de un RGB de 9 digitos (RRRGGGBBB) o del nombre de una constante de java.awt.Color.
	public static Color getColorByConstantOrRGB(String strColor)
	{
		Color color = null;
		// Long.parseLong only checks that the whole string is numeric before it is cut into
		// three-digit parts. For example, "255128000" gives (255, 128, 0). A numeric string
		// shorter than nine characters fails in substring, and a part above 255 makes the Color
		// constructor throw. Both land in the last catch and return null, and digits after the
		// ninth are ignored.
		try //Intenta convertir en RGB.
		{
			Long.parseLong(strColor);
			color = new Color(
								(new Integer(strColor.substring(0, 3))).intValue(),
								(new Integer(strColor.substring(3, 6))).intValue(),
								(new Integer(strColor.substring(6, 9))).intValue()
							  );
		}
		catch (NumberFormatException e)
		{
			// Reached for any non-numeric text, and also for null, since parseLong(null) throws
			// NumberFormatException. A name such as "red" resolves to the static Color.red field.
			// An unknown name, a null name, or a field that is not an accessible static Color
			// throws inside this try and leaves the result null.
			try //Luego por constantes de color.
			{
				Class cColor = Class.forName("java.awt.Color");
				Field field = cColor.getDeclaredField(strColor);
				color = (Color)field.get(null);
			}
			catch (Exception e1)
			{ 
			}
		}
		catch (Exception e)
		{
		}
		
		return color;
	}

	/**
	 * Writes every top-level option and each list element at detail level. Any exception is
	 * printed to standard error and never reaches the caller.
	 */
	public void log()
	{
		try
		{
			log.detail("Tipo Grafico:"+szTipoGrafico);
			log.detail("Color Fondo Grafico:"+colorFondoGrafico);
			log.detail("Color Fondo Plot:"+colorFondoPlot);
			log.detail("Antialiasing:"+bAntialising);
			log.detail("Cuadricula:"+bCuadricula);
			log.detail("Formato:"+szFormato);
			
			if (titulo == null)
				log.detail("Titulo:null");
			else
			{
				log.detail("Titulo - etiqueta:"+titulo.szTexto);
				log.detail("Titulo - orientacion:"+titulo.szOrientacion);
			}
			// An empty list is logged exactly like a null one, as "null".
			if ((lstSubtitulos == null)||(lstSubtitulos.size() == 0))
				log.detail("SubTitulos:null");
			else
			{
				Titulo subtitulo = null;
				for (int i=0; i<lstSubtitulos.size(); i++)
				{
					subtitulo = (Titulo)lstSubtitulos.get(i);
					log.detail("SubTitulo["+i+"] - etiqueta:"+subtitulo.szTexto);
					log.detail("SubTitulo["+i+"] - orientacion:"+subtitulo.szOrientacion);
					log.detail("SubTitulo["+i+"] - orden:"+subtitulo.iOrden);
				}
			}
			if (escalaDominio == null)
				log.detail("Escala Dominio:null");
			else
			{
				log.detail("Escala Dominio - etiqueta:"+escalaDominio.szEtiqueta);
				log.detail("Escala Dominio - unidad cuadricula:"+escalaDominio.unidadCuadricula);
				log.detail("Escala Dominio - unidades intervalo:"+escalaDominio.unidadesIntervalo);
			}
			if ((lstEscalasValores == null)||(lstEscalasValores.size() == 0))
				log.detail("Escalas Valores:null");
			else
			{
				EscalaValores escala = null;
				for (int i=0; i<lstEscalasValores.size(); i++)
				{
					escala = (EscalaValores)lstEscalasValores.get(i);
					log.detail("Escala Valores["+i+"] - id:"+escala.id);
					log.detail("Escala Valores["+i+"] - etiqueta:"+escala.szEtiqueta);
					log.detail("Escala Valores["+i+"] - orientacion:"+escala.szOrientacion);
					log.detail("Escala Valores["+i+"] - tipo escala:"+escala.szTipoEscala);
					log.detail("Escala Valores["+i+"] - tipo limite:"+escala.szTipoLimite);
					log.detail("Escala Valores["+i+"] - lim. inferior:"+escala.dLimInferior);
					log.detail("Escala Valores["+i+"] - lim. superior:"+escala.dLimSuperior);
				}
			}
			if ((lstSeries == null)||(lstSeries.size() == 0))
				log.detail("Series:null");
			else
			{
				Serie serie = null;
				for (int i=0; i<lstSeries.size(); i++)
				{
					serie = (Serie)lstSeries.get(i);
					log.detail("Serie["+i+"] - id:"+serie.id);
					log.detail("Serie["+i+"] - etiqueta:"+serie.szEtiqueta);
					log.detail("Serie["+i+"] - escala asociada:"+serie.lIdEscalaAsociada);
					
				}
			}
			
			// The side titles and download subtitle are logged last, and for an object built by a
			// graph-options constructor they show as null.
			if (tituloIzq == null)
				log.detail("Titulo Izquierdo:null");
			else
			{
				log.detail("Titulo Izquierdo - etiqueta:"+tituloIzq.szTexto);

			}
			if (tituloDer == null)
				log.detail("Titulo Derecho:null");
			else
			{
				log.detail("Titulo Derecho - etiqueta:"+tituloDer.szTexto);
			}

			if (subtituloDes == null)
				log.detail("Subtitulo Des:null");
			else
			{
				log.detail("Subtitulo Des - etiqueta:"+subtituloDes.szTexto);
				log.detail("Subtitulo Des - orientacion:"+subtituloDes.szOrientacion);

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
