/*
 * Defines the request shape of an Ext15PV message and reads it back with typed getters: a root
 * __CenTibExt15PV__ holds one Ext15PV, which holds a list of ListaCentrales entries. Each entry
 * carries two code strings and a list of ListaFechaHora rows, and each row has a date-time, two
 * doubles and a plan type. Each constructor registers its child variables and structures and keeps
 * the start offsets returned, and every getter reads a fixed position from those offsets. Dates
 * are shifted to server time using the user of a per-thread session, so that session must be
 * written on the reading thread first.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request contract for this message; getExt15PV may throw InvalidRequest, while existsExt15PV
 * gives a boolean instead.
 */
public interface ICenTibExt15PVRequest extends Request, IValidable
{
	public Ext15PV getExt15PV() throws InvalidRequest;
	public boolean existsExt15PV();
  
	/* Estructura de definici?n (no modificar) */
	public static class __CenTibExt15PV__ extends ExchangeStructure3
	{
		/**
		 * Start index returned by appendComplexDefinitions; Ext15PV sits at offset 0 from it.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Per-thread session read by the nested date getters for the user id. writeSession sets it
		 * for the calling thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>()
		{
			// A thread that reads before calling writeSession gets its own new Session from the
			// no-argument constructor, not one shared with other threads.
			protected Session initialValue()
			{
				return new Session();
			}
		};
    
		protected __CenTibExt15PV__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// The getters read the definition at nInitialComplexDefinition+0, so Ext15PV must stay
			// first in this array.
			ExchangeStructure[] complexDefinitions = { new Ext15PV() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenTibExt15PV__()
		{
			this("CenTibExt15PV", false, false);
			// Only the public constructor installs the arranger; a subclass calling the protected
			// constructor must set its own.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
    
		/**
		 * SESSION is static, so a write through any instance changes the session seen on this
		 * thread by every structure in this file, including ListaFechaHora rows read later.
		 */
		void writeSession(Session session) { SESSION.set(session); }
		Session readSession() { return SESSION.get(); }
    
		public Ext15PV getExt15PV() throws InvalidRequest
		{
			// Only instance 0 is read, since Ext15PV is registered with bRepeatable false.
			return (Ext15PV) (Ext15PV) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
		public boolean existsExt15PV()
		{
			try
			{
				// Returns false both for a null body and for an InvalidRequest; any other
				// exception still propagates.
				return (getExt15PV() != null);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
	}
  
	/* Estructura de definici?n (no modificar) */
	public static class Ext15PV extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected Ext15PV(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// Both list getters read offset 0 from nInitialComplexDefinition, so ListaCentrales
			// must stay first.
			ExchangeStructure[] complexDefinitions = { new ListaCentrales() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public Ext15PV()
		{
			this("Ext15PV", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
    
    
		public int getListaCentralesCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
		public ListaCentrales getListaCentrales(int _index) throws InvalidRequest
		{
			// Reads the same definition that getListaCentralesCount counts, so indexes 0 to that
			// count minus one visit every entry.
			return (ListaCentrales) (ListaCentrales) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(_index);
		}
		public boolean existsListaCentrales()
		{
			try
			{
				// An empty list and a failed read both give false, so the two cases can't be told
				// apart here.
				return (getListaCentralesCount() > 0);
			}
			catch (InvalidRequest ex)
			{
				return false;
			}
		}
  
		public static class ListaCentrales extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected ListaCentrales(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// getCodigoCentral reads offset 0 and getTipoMercado offset 1 from
				// nInitialSimpleDefinition, so inserting a variable ahead of them shifts both
				// getters.
				ExchangeVariable[] simpleDefinitions = {
				                                        new ExchangeVariable_String("CodigoCentral", "", true),
				                                        new ExchangeVariable_String("TipoMercado", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = { new ListaFechaHora() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			public ListaCentrales()
			{
				this("ListaCentrales", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
      
      
			public int getListaFechaHoraCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
			}
			public ListaFechaHora getListaFechaHora(int _index) throws InvalidRequest
			{
				return (ListaFechaHora) (ListaFechaHora) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(_index);
			}
			public boolean existsListaFechaHora()
			{
				try
				{
					return (getListaFechaHoraCount() > 0);
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
      
      
			public String getCodigoCentral() throws InvalidRequest
			{
				// Indexes the inherited simpleDefinitions field, not the constructor's local
				// array; nInitialSimpleDefinition is what ties the two together.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
			}
			public boolean existsCodigoCentral()
			{
				try
				{
					return (getCodigoCentral() != null);
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
			public String getTipoMercado() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
			}
			public boolean existsTipoMercado()
			{
				try
				{
					return (getTipoMercado() != null);
				}
				catch (InvalidRequest ex)
				{
					return false;
				}
			}
      
      
      
      
			public static class ListaFechaHora extends ExchangeStructure3
			{
				private int nInitialSimpleDefinition;

				protected ListaFechaHora(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bRepeatable, bMandatory);
					// Positions 0 to 3 map to FechaHora, Potencia, Energia and TipoPlan in the
					// getters below; for example, getEnergia reads nInitialSimpleDefinition+2.
					ExchangeVariable[] simpleDefinitions = {
					                                        new ExchangeVariable_DateTime("FechaHora", "", true),
					                                        new ExchangeVariable_Double("Potencia", "", true),
					                                        new ExchangeVariable_Double("Energia", "", true),
					                                        new ExchangeVariable_String("TipoPlan", "", true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				public ListaFechaHora()
				{
					this("ListaFechaHora", true, true);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
        
        
				public Date getFechaHora() throws InvalidRequest
				{
					// The raw value is converted to server time for the user of the session
					// written on this thread, so a session with a user must be written before any
					// date is read.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate( (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false), ICenTibExt15PVRequest.__CenTibExt15PV__.SESSION.get().getUser().getId() );
				}
				public boolean existsFechaHora()
				{
					try
					{
						// Because getFechaHora looks up the session user, a failure there other
						// than InvalidRequest, such as a NullPointerException from a session
						// without a user, escapes this method instead of giving false.
						return (getFechaHora() != null);
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}
				/**
				 * Returns a boxed Double; unboxing it directly throws NullPointerException if the
				 * field reads as null.
				 */
				public Double getPotencia() throws InvalidRequest
				{
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
				}
				public boolean existsPotencia()
				{
					try
					{
						return (getPotencia() != null);
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}
				public Double getEnergia() throws InvalidRequest
				{
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
				}
				public boolean existsEnergia()
				{
					try
					{
						return (getEnergia() != null);
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}
				public String getTipoPlan() throws InvalidRequest
				{
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
				}
				public boolean existsTipoPlan()
				{
					try
					{
						return (getTipoPlan() != null);
					}
					catch (InvalidRequest ex)
					{
						return false;
					}
				}
			}
      
      
		}
	}
}
