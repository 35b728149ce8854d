/*
 * Reads a request whose root holds one IppPianoGiornalieroNE block with a FecHorAct date-time and
 * a repeated DatosGenerales group. Each DatosGenerales entry carries CodCentral, TipoComunicacion,
 * FechaPlan and DesExito. Structures register their definitions in their constructors, and getters
 * read at the saved base offset plus a fixed position. Both date getters convert through
 * CenBdiTimeZoneHelper with the user id of the root's thread-local SESSION, so writeSession must
 * run on the reading thread before them. Exists methods turn InvalidRequest into false, and they
 * test count > 0 for the repeated group and non-null for single values.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenTibIppPianoGiornalieroNERequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public IppPianoGiornalieroNE getIppPianoGiornalieroNE() throws isf.servlets.InvalidRequest;

	public boolean existsIppPianoGiornalieroNE();

	static class __CenTibIppPianoGiornalieroNE__ extends isf.servlets.ExchangeStructure3
	{
	
		private int nInitialComplexDefinition;
		/**
		 * Per-thread. writeSession sets it for every date getter in this file run on the calling
		 * thread, including those on DatosGenerales.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){ protected Session initialValue() { return new Session(); }};

		protected __CenTibIppPianoGiornalieroNE__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = {new com.cydenex.ocen.interfaces.tibco.servlets.ICenTibIppPianoGiornalieroNERequest.IppPianoGiornalieroNE()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		/**
		 * Static ThreadLocal, so the session is shared by every structure read on this thread. It
		 * is kept there until it is overwritten.
		 */
		void writeSession(Session session) { SESSION.set(session); }
		/**
		 * Yields the default new Session when nothing was written on this thread.
		 */
		Session readSession() { return SESSION.get(); }

		public __CenTibIppPianoGiornalieroNE__()
		{
			this("CenTibIppPianoGiornalieroNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public IppPianoGiornalieroNE getIppPianoGiornalieroNE() throws isf.servlets.InvalidRequest
		{
			// Reads instance 0, the only IppPianoGiornalieroNE block under the root.
			return (IppPianoGiornalieroNE)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsIppPianoGiornalieroNE()
		{
			try
			{
				return getIppPianoGiornalieroNE() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

	}

	static class IppPianoGiornalieroNE extends isf.servlets.ExchangeStructure3
	{

		/**
		 * The simple and complex lists are indexed separately. FecHorAct uses the simple base, and
		 * DatosGenerales uses the complex base + 0.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected IppPianoGiornalieroNE(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// FecHorAct is the only simple field, at +0.
			isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_DateTime("FecHorAct", "", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// Appended after the simple field, as the block's sole complex definition.
			isf.servlets.ExchangeStructure[] complexDefinitions = {new com.cydenex.ocen.interfaces.tibco.servlets.ICenTibIppPianoGiornalieroNERequest.IppPianoGiornalieroNE.DatosGenerales()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public IppPianoGiornalieroNE()
		{
			this("IppPianoGiornalieroNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getDatosGeneralesCount() throws isf.servlets.InvalidRequest
		{
			// Count of DatosGenerales entries. Read each one with getDatosGenerales(n), starting
			// at 0.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public DatosGenerales getDatosGenerales(int n) throws isf.servlets.InvalidRequest
		{
			// For example, with three entries present, getDatosGenerales(2) reads the third.
			return (DatosGenerales)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsDatosGenerales()
		{
			try
			{
				// A count test rather than a null test, because the group repeats. With zero
				// entries this returns false.
				return getDatosGeneralesCount() > 0;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public java.util.Date getFecHorAct() throws isf.servlets.InvalidRequest
		{
			// Converts with the user id from the outer class's SESSION of this thread, not from
			// any state of this instance.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false), __CenTibIppPianoGiornalieroNE__.SESSION.get().getUser().getId());
		}

		public boolean existsFecHorAct()
		{
			try
			{
				// Performs the conversion, so a runtime exception from the helper or from the
				// session lookup escapes. Only InvalidRequest gives false.
				return getFecHorAct() != null;
			}
			catch (isf.servlets.InvalidRequest ex)
			{
				return false;
			}
		}

		public static class DatosGenerales extends isf.servlets.ExchangeStructure3
		{

			private int nInitialSimpleDefinition;

			protected DatosGenerales(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// Getter offsets follow this order: CodCentral is at +0, TipoComunicacion at +1,
				// FechaPlan at +2 and DesExito at +3.
				isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_String("CodCentral", "", true), new isf.servlets.ExchangeVariable_String("TipoComunicacion", "", true), new isf.servlets.ExchangeVariable_DateTime("FechaPlan", "", true), new isf.servlets.ExchangeVariable_String("DesExito", "", true)};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosGenerales()
			{
				// True for both repeatable and mandatory. The parent reads entries by count and
				// index.
				this("DatosGenerales", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getCodCentral() throws isf.servlets.InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsCodCentral()
			{
				try
				{
					return getCodCentral() != null;
				}
				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

			public String getTipoComunicacion() throws isf.servlets.InvalidRequest
			{
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsTipoComunicacion()
			{
				try
				{
					return getTipoComunicacion() != null;
				}
				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

			public java.util.Date getFechaPlan() throws isf.servlets.InvalidRequest
			{
				// Even though this class is nested two levels deep, the conversion uses the
				// outermost class's SESSION user of this thread.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenTibIppPianoGiornalieroNE__.SESSION.get().getUser().getId());
			}

			public boolean existsFechaPlan()
			{
				try
				{
					// Runs the full session-based conversion, so the session must be usable on
					// this thread for a true or false answer. Only InvalidRequest is caught.
					return getFechaPlan() != null;
				}
				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

			public String getDesExito() throws isf.servlets.InvalidRequest
			{
				// DesExito is read at +3, the last field of each entry.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsDesExito()
			{
				try
				{
					return getDesExito() != null;
				}
				catch (isf.servlets.InvalidRequest ex)
				{
					return false;
				}
			}

		}

	}

}
