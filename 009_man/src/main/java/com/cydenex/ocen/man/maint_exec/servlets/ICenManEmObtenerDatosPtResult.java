/*
 * Builds a result that returns a list of DatosPt records as a tree of exchange structures. The
 * root __CenManEmObtenerDatosPt__ holds one ListaPts, and ListaPts holds any number of DatosPt
 * records with six fields each. A caller fills each DatosPt through its setters, adds it with
 * addDatosPt, and places the list on the root with setListaPts. Every write is followed by an
 * update call on the same definition. setFechaSolicitud is the one setter that reads shared state:
 * it takes the user from the session that the root's writeSession recorded, so writeSession has to
 * run first.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenManEmObtenerDatosPtResult
	extends
		Result, IValidable
{
	public static class ListaPts
		extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendComplexDefinitions; the DatosPt definition sits at this
		 * index plus 0, which is where addDatosPt and removeDatosPt reach it.
		 */
		private int nInitialComplexDefinition;

		protected ListaPts(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1]; 
			
			complexDefinitions[0] = (ExchangeStructure) new DatosPt();
			
			
			// Records where the DatosPt definition landed among this structure's complex
			// definitions, so later lookups do not have to assume it is at index 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}

		public ListaPts()
		{
			this("ListaPts", false, false);
			// Only the public constructor installs the arranger, and it does so after the
			// protected constructor it delegates to has appended the definitions.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addDatosPt(DatosPt myDatosPt)
			throws InvalidResult
		{
			// Appends the record to the DatosPt structure and then refreshes that definition; the
			// other writers in this file pair each change with an update in the same way.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myDatosPt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);		
		}
		public void removeDatosPt(int pos)
			throws InvalidResult
		{
			// pos is a position in the DatosPt list; the definition is refreshed after the removal
			// just as it is after an add.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(pos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);		
		}

		public static class DatosPt
			extends ExchangeStructure3
		{
			/**
			 * Base index for the six simple fields. Each setter writes at this base plus the
			 * field's position in the array below, so reordering that array changes which field
			 * each setter targets; for example, setEstado writes base + 3.
			 */
			private int nInitialSimpleDefinition;

			protected DatosPt(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[6]; 
				
				// codigo_pt through fecha_solicitud are built with a third argument of true, while
				// alcance at index 5 uses the two-argument form.
				simpleDefinitions[0] = (ExchangeVariable) new ExchangeVariable_String("codigo_pt", "", true);
				simpleDefinitions[1] = (ExchangeVariable) new ExchangeVariable_String("denominacion", "", true);
				simpleDefinitions[2] = (ExchangeVariable) new ExchangeVariable_String("elemento", "", true);
				simpleDefinitions[3] = (ExchangeVariable) new ExchangeVariable_String("estado", "", true);
				simpleDefinitions[4] = (ExchangeVariable) new ExchangeVariable_DateTime("fecha_solicitud", "", true);
				simpleDefinitions[5] = (ExchangeVariable) new ExchangeVariable_String("alcance", "");
				
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);		
			}

			public DatosPt()
			{
				// Passed as repeatable, unlike ListaPts, so that one list can carry many DatosPt
				// records.
				this("DatosPt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			public void setCodigoPt(String myCodigoPt)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodigoPt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setDenominacion(String myDenominacion)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDenominacion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setElemento(String myElemento)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myElemento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setEstado(String myEstado)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myEstado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setFechaSolicitud(Date myFechaSolicitud)
				throws InvalidResult
			{
				// The date is converted for the user of the session written on the current thread,
				// so that session must carry a user before this setter runs. The converted value is
				// stored, not the argument.
				myFechaSolicitud = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaSolicitud, __CenManEmObtenerDatosPt__.currentSession().getUser().getId());
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myFechaSolicitud);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setAlcance(String myAlcance)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myAlcance);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}
	
	}
	
	
	public void setListaPts(ListaPts myListaPts)
		throws InvalidResult;

	
	/**************************************************
	Estructuras generadas por la invocación
	 **************************************************/
	public static class __CenManEmObtenerDatosPt__
		extends isf.servlets.ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		/**
		 * One static SESSION serves every instance of this class; the DatosPt setters read the
		 * session written on the current thread.
		 */
		static Session SESSION =
			new Session() {
				@Override
				protected Session initialValue(){
					return new Session();
				}
			};		

		/**
		 * Holds the session that writeSession recorded for each thread; a thread that never called
		 * writeSession falls back to the static SESSION.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>();

		/**
		 * Prefers the thread's own session. Example: thread A calls writeSession(s1); then thread
		 * B, which never wrote one, runs setFechaSolicitud and reads SESSION, which writeSession
		 * also set to s1.
		 */
		private static Session currentSession(){
			Session session = CURRENT_SESSION.get();
			return session != null ? session : SESSION;
		}

		protected __CenManEmObtenerDatosPt__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[1];

			// The root's only complex definition is a fresh ListaPts, which setListaPts later
			// fills with the caller's list.
			complexDefinitions[0] = new ListaPts();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmObtenerDatosPt__()
		{
			this(
				"CenManEmObtenerDatosPt",
				false,
				false
			);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Replaces the static SESSION for all instances and records the session for the current
		 * thread, which setFechaSolicitud reads.
		 */
		void writeSession(Session session){
			SESSION=session;
			CURRENT_SESSION.set(session);
		}
		
		/**
		 * Uses the same lookup as currentSession and exposes it to package code: the thread's own
		 * session first, otherwise the static SESSION.
		 */
		Session readSession(){
			return currentSession();
		}

		public void setListaPts(ListaPts myListaPts)
			throws InvalidResult
		{
			// Writes the caller's list as the single instance of the ListaPts definition, then
			// refreshes that definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListaPts);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}
}
