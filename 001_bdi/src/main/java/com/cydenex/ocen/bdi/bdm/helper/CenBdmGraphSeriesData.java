/*
 * Holds chart data as a list of Serie objects, each an id, a description and an ordered list of
 * date/value points. Series are built from a measurements graph request, added from parallel date
 * and value lists, or set wholesale. Serie instances compare by their orden field, and log()
 * writes every series and point to the detail log.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeasurementsGraphListRequest;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CenBdmGraphSeriesData
{	
	/**
	 * Shared logger used by log().
	 */
	private Log			log 				= Log.getInstance();
	private ArrayList	series 				= null;


	public CenBdmGraphSeriesData()
	{
		series = new ArrayList();
	}

	public CenBdmGraphSeriesData(int numSeries)
	{
		series = new ArrayList(numSeries);
	}

	/**
	 * Builds one Serie per measure, in request order; when a measure repeats a date, the repeat is
	 * stored one second later, so two readings at 10:00:00 become 10:00:00 and 10:00:01.
	 */
	public CenBdmGraphSeriesData(ICenBdmMeasurementsGraphListRequest request)
						throws InvalidRequest
	{
		ICenBdmMeasurementsGraphListRequest.Global global = request.getGlobal();
		int numSeries = global.getMeasureCount();
		
		ICenBdmMeasurementsGraphListRequest.Global.Measure measure = null;
		
		series = new ArrayList(numSeries);
		List arrLstFechas = new ArrayList();
		Calendar cal = Calendar.getInstance();
		for (int i = 0; i < numSeries; i++)
		{
			measure = global.getMeasure(i);
			Serie serie = new Serie( measure.getCodMeasure().longValue(),
									measure.getDesMeasure()
								   );
			int numItems = measure.getMeasurementCount();
			
			ICenBdmMeasurementsGraphListRequest.Global.Measure.Measurement measurement = null;
			
			// Cleared per measure, so repeated dates are detected only within one measure and
			// never across series.
			arrLstFechas.clear();
			for (int j = 0; j < numItems; j++)
			{
				measurement = measure.getMeasurement(j);
				if ( !arrLstFechas.contains( measurement.getMeasurementDate() ) )
				{
					arrLstFechas.add( measurement.getMeasurementDate() );

					serie.add( measurement.getMeasurementDate(),
					           measurement.getValue() );
				}
				else
				{
					cal.setTime(measurement.getMeasurementDate());
					cal.add(Calendar.SECOND, 1);
										
					serie.add( cal.getTime(),
							   measurement.getValue() );
				}
			}

			series.add(i, serie);
		}
	}

	/**
	 * Copies into the existing list rather than replacing it, so a list obtained earlier from
	 * getSeries sees the new contents.
	 */
	public void setSeries(ArrayList series)
	{
		this.series.clear();
		this.series.addAll(series);
	}

	public ArrayList getSeries()
	{
		return series;
	}

	/**
	 * The date list sets the number of points; a missing value becomes null, so three dates with
	 * two values give a third point with a null value.
	 */
	public void add( long identificador, String nombreSerie, List fechas, List valores )
	{
		Serie serie = new Serie(identificador, nombreSerie);
		int numValores = fechas.size();
		
		for ( int i = 0; i < numValores; i++)
		{
			Double valor = null;
			try
			{
				valor = (Double)valores.get(i);
			}
			catch (IndexOutOfBoundsException e)
			{
			}
			serie.add((Date)fechas.get(i), valor);
		}
		series.add(serie);

	}

	/**
	 * Sorts by orden; ties, and any comparison with a non-Serie, return 0.
	 */
	public class Serie implements Comparable
	{ 
		long 	identificador 		= 0;
		String	descripcion			= null;
		ArrayList items				= null;
		long	orden				= 0;
		
		public Serie()
		{
			items = new ArrayList();
		}

		public Serie(String descripcion)
		{
			items = new ArrayList();
			this.descripcion = descripcion;
		}
		
		public Serie(long identificador, String descripcion)
		{
			items = new ArrayList();
			this.identificador = identificador;
			this.descripcion = descripcion;
		}

		public Serie(int numItems, long identificador, String descripcion)
		{
			items = new ArrayList(numItems);
			this.identificador = identificador;
			this.descripcion = descripcion;
		}

		public void setItems(ArrayList items)
		{
			this.items.clear();
			this.items.addAll(items);
		}

		public ArrayList getItems()
		{
			return items;
		}

		public long getOrden()
		{
			return orden;
		}

		public void setOrden(long orden)
		{
			this.orden = orden;
		}

		/**
		 * Same rule as the outer add: the dates set the count, and a missing value is stored as
		 * null.
		 */
		public void add( List fechas, List valores )
		{
			int numItems = fechas.size();
			for ( int i = 0; i < numItems; i++)
			{
				Double valor = null;
				try
				{
					valor = (Double)valores.get(i);
				}
				catch (IndexOutOfBoundsException e)
				{
				}
				items.add( new SerieItem((Date)fechas.get(i), valor) );
			}
		}

		public void add( Date fecha, Number valor )
		{
			items.add( new SerieItem(fecha, valor) );
		}

		 public int compareTo(Object o) 
		 {
			 if (o instanceof Serie)
			 {
				 if (getOrden() < ((Serie) o).getOrden()) 
				 {
					 return -1;
				 } 
				 else 
				 {
					 if (getOrden() > ((Serie) o).getOrden()) 
					 {
						 return 1;
					 } 
					 else 
					 {
						 return 0;
					 }
				 }
			 }
			 else
			 {
				 return 0;
			 }
		  }

		public class SerieItem
		{
			Date fecha		= null;
			Number valor	= null;

			public SerieItem(Date fecha, Number valor)
			{
				this.fecha = fecha;
				this.valor = valor;
			}
		}
	}

	/**
	 * Any exception while dumping, for example from an item whose value is null, is printed to
	 * stderr and ends the dump at that point.
	 */
	public void log()
	{
		try
		{
			if (series == null || series.size() == 0)
			{
				log.detail("Series:null");
			}
			else
			{
				Serie serie = null;
				for (int i = 0; i < series.size(); i++)
				{
					serie = (Serie)series.get(i);

					log.detail("Serie[" + i + "] - id:" + serie.identificador);
					log.detail("Serie[" + i + "] - descripcion:" + serie.descripcion);

					if (serie.items == null || serie.items.size() == 0)
					{
						log.detail("Items:null");
					}
					else
					{
						Serie.SerieItem item = null;
						for (int j = 0; j < serie.items.size(); j++ )
						{
							item = (Serie.SerieItem)serie.items.get(j);
							log.detail("Item[" + j + "] - fecha:" + item.fecha.toString());
							log.detail("Item[" + j + "] - valor:" + item.valor.doubleValue());
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
