/*
 * Declares a request as a tree of exchange structures. The root __SincronizacionDatos__ holds two
 * credential strings and one Global block. Global carries device fields, Long flags, a last-sync
 * date and the ListaRondas and ListaOts id lists. Each structure appends its field definitions in
 * its constructor and keeps the base index that is returned, and every getter reads at that base
 * plus a fixed offset. The root also stores a session in a thread-local slot, which Global reads
 * to convert the received date to server time, so that session must be written on the handling
 * thread before the date is read.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * The request contract exposes only root-level accessors; Global's fields and lists are reached
 * through getGlobal().
 */
public interface ISincronizacionDatosRequest extends Request, IValidable
{
	public static class __SincronizacionDatos__ extends ExchangeStructure3
	{
		/**
		 * These hold the base indices returned by the append calls in the constructor. Getters add
		 * offset 0 for userRacf, 1 for passwordRacf and 0 for Global, so reordering the arrays
		 * below means changing those offsets too.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		/**
		 * Global reads the user id from the session written on the current thread.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>();

		/**
		 * The slot is static so that Global, a separate class with no reference to the root, can
		 * reach the session. With no prior writeSession on the thread, ThreadLocal.get returns
		 * null here.
		 */
		private static Session currentSession()
		{
			return CURRENT_SESSION.get();
		}

		/**
		 * This builds the definitions without an arranger; only the public constructor installs
		 * StructureArrangerNudeImpl2, so a subclass calling this one directly gets none unless it
		 * sets its own.
		 */
		protected __SincronizacionDatos__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// This local array shadows the inherited simpleDefinitions field, which the getters
			// index from the returned base.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("userRacf", "Usuario que realiza la descarga de datos"),
				new ExchangeVariable_String("passwordRacf", "Contraseña del usuario que realiza la descarga de datos")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __SincronizacionDatos__()
		{
			this("SincronizacionDatos", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Records the session for the current thread.
		 */
		void writeSession(Session session)
		{
			// Because the slot is static, this affects every instance on this thread, including
			// Global's date getter. It must run before that getter, and the value stays on the
			// thread until it is replaced.
			CURRENT_SESSION.set(session);
		}

		Session readSession()
		{
			return currentSession();
		}

		public Global getGlobal() throws InvalidRequest
		{
			// Global is the only complex definition here, so it sits at offset 0, and only its
			// first instance is read.
			return ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public boolean existsGlobal()
		{
			try
			{
				// A read that throws InvalidRequest is reported as false, so callers cannot tell
				// an absent block from a failed read.
				return getGlobal() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public String getUserRacf() throws InvalidRequest
		{
			// Offset 0 is userRacf and offset 1 is passwordRacf, matching the order in which they
			// were appended.
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public boolean existsUserRacf()
		{
			try
			{
				return getUserRacf() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public String getPasswordRacf() throws InvalidRequest
		{
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}

		public boolean existsPasswordRacf()
		{
			try
			{
				return getPasswordRacf() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}
	}

	public static class Global extends ExchangeStructure3
	{
		/**
		 * Simple offsets 0 to 8 follow the nine definitions below in order; with a returned base
		 * of 0, FechaUltSincronizacionBdi is slot 4 and obtenerOts is slot 8. Complex offset 0 is
		 * ListaRondas and 1 is ListaOts.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("nombrePDA", "nombre usuario PDA"),
				new ExchangeVariable_String("codTablet", "Código de la tablet"),
				new ExchangeVariable_String("idTablet", "Identificador mac de tablet"),
				new ExchangeVariable_Long("devDatDesp", "devolver datos desplegables"),
				new ExchangeVariable_DateTime("FechaUltSincronizacionBdi", "Fecha de ultima sincronizacion del arbol de la bdi"),
				new ExchangeVariable_Long("obtenerListaRondas", "Devolver solo la lista de rondas del usuario"),
				new ExchangeVariable_Long("obtenerListaOts", "Devolver solo la lista de rondas del usuario"),
				new ExchangeVariable_Long("obtenerListaElemBdi",""),
				new ExchangeVariable_Long("obtenerOts", "Indica si se devuelven ots")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListaRondas(), new ListaOts()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public ListaRondas getListaRondas() throws InvalidRequest
		{
			// Only the first instance is read; the no-argument ListaRondas constructor marks the
			// structure as not repeatable.
			return ((ListaRondas) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public boolean existsListaRondas()
		{
			try
			{
				return getListaRondas() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public ListaOts getListaOts() throws InvalidRequest
		{
			return ((ListaOts) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
		}

		public boolean existsListaOts()
		{
			try
			{
				return getListaOts() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public String getNombrePDA() throws InvalidRequest
		{
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public boolean existsNombrePDA()
		{
			try
			{
				return getNombrePDA() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public String getCodTablet() throws InvalidRequest
		{
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}

		public boolean existsCodTablet()
		{
			try
			{
				return getCodTablet() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public String getIdTablet() throws InvalidRequest
		{
			return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
		}

		public boolean existsIdTablet()
		{
			try
			{
				return getIdTablet() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public Long getDevDatDesp() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
		}

		public boolean existsDevDatDesp()
		{
			try
			{
				return getDevDatDesp() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * The received date is converted to server time for the user of the current thread's session.
		 * That session must hold a user before this is called.
		 */
		public Date getFechaUltSincronizacionBdi() throws InvalidRequest
		{
			// The raw Date at offset 4 is read first, then it is passed with the session user's id
			// to the helper. A missing session or user throws NullPointerException before the
			// helper runs.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
				((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false)),
				__SincronizacionDatos__.currentSession().getUser().getId());
		}

		/**
		 * This goes through the date conversion, so it also depends on the session written on the current thread.
		 * Exceptions other than InvalidRequest propagate.
		 */
		public boolean existsFechaUltSincronizacionBdi()
		{
			try
			{
				return getFechaUltSincronizacionBdi() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public Long getObtenerListaRondas() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
		}

		public boolean existsObtenerListaRondas()
		{
			try
			{
				return getObtenerListaRondas() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public Long getObtenerListaOts() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
		}

		public boolean existsObtenerListaOts()
		{
			try
			{
				return getObtenerListaOts() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public Long getObtenerListaElemBdi() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
		}

		public boolean existsObtenerListaElemBdi()
		{
			try
			{
				return getObtenerListaElemBdi() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		public Long getObtenerOts() throws InvalidRequest
		{
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
		}

		public boolean existsObtenerOts()
		{
			try
			{
				return getObtenerOts() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}

		/**
		 * This holds a single repeated Long field, id_ronda, whose values are read by position
		 * rather than as one field value.
		 */
		public static class ListaRondas extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected ListaRondas(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("id_ronda", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ListaRondas()
			{
				this("ListaRondas", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getIdRondaCount() throws InvalidRequest
			{
				// This counts the id_ronda values received; existsIdRonda compares it with zero,
				// since a list field has no single value to null-check.
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}

			public Long getIdRonda(int n) throws InvalidRequest
			{
				// This returns the nth id_ronda value cast to Long; callers pair n with
				// getIdRondaCount.
				return ((Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n));
			}

			public boolean existsIdRonda()
			{
				try
				{
					return getIdRondaCount() > 0;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}
		}

		/**
		 * It has the same shape as ListaRondas, over the repeated Long field id_ot.
		 */
		public static class ListaOts extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected ListaOts(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("id_ot", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ListaOts()
			{
				this("ListaOts", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getIdOtCount() throws InvalidRequest
			{
				// existsIdOt is true only when this count is above zero.
				return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
			}

			public Long getIdOt(int n) throws InvalidRequest
			{
				return ((Long) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(n));
			}

			public boolean existsIdOt()
			{
				try
				{
					return getIdOtCount() > 0;
				}
				catch (InvalidRequest e)
				{
					return false;
				}
			}
		}
	}

	/**
	 * These mirror the root accessors of __SincronizacionDatos__.
	 */
	Global getGlobal() throws InvalidRequest;

	boolean existsGlobal();

	String getUserRacf() throws InvalidRequest;

	boolean existsUserRacf();

	String getPasswordRacf() throws InvalidRequest;

	boolean existsPasswordRacf();
}
