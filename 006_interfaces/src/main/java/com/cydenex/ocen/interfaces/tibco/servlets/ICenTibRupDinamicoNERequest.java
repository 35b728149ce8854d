/*
 * Gives typed read access to a request that carries one RupDinamicoNE record. The record holds an
 * activity timestamp and a repeatable, mandatory list of ListaValores entries, each with a date,
 * an element code and a description. The root structure registers the record, and the record
 * registers its date field and the list. Getters read values back by their position in each
 * constructor array. Both date getters convert to server time using the user of the root's
 * per-thread session, so writeSession must be called on the thread first.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenTibRupDinamicoNERequest extends isf.servlets.Request, isf.servlets.IValidable {
	public RupDinamicoNE getRupDinamicoNE() throws isf.servlets.InvalidRequest;

	public boolean existsRupDinamicoNE();

	/**
	 * Root structure: it owns the single RupDinamicoNE child definition and the thread-local
	 * session used by the nested date getters.
	 */
	public static class __CenTibRupDinamicoNE__ extends isf.servlets.ExchangeStructure3 {

		private int nInitialComplexDefinition;

		// Per-thread session whose user determines the time zone used for date conversion
		private static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenTibRupDinamicoNE__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new RupDinamicoNE(),
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenTibRupDinamicoNE__() {
			this("CenTibRupDinamicoNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

        /**
         * Binds the session to the current thread; it stays there until replaced, so every later
         * date read on that thread uses this user.
         */
        void writeSession(Session session) {
			SESSION.set(session);
		}

        Session readSession() {
			return SESSION.get();
		}

		/**
		 * Reads instance 0 of the single non-repeatable child slot.
		 */
		public RupDinamicoNE getRupDinamicoNE() throws isf.servlets.InvalidRequest {
			return (RupDinamicoNE)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsRupDinamicoNE() {
			try {
				return getRupDinamicoNE() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Record holding one DateTime field and one repeatable child list.
	 */
	public static class RupDinamicoNE extends isf.servlets.ExchangeStructure3 {

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected RupDinamicoNE(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// FecHorAct must stay at offset 0, the offset its getter adds to the base index.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_DateTime("FecHorAct", "", true)
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListaValores(),
			};
			nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public RupDinamicoNE() {
			this("RupDinamicoNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Count of list entries; getListaValores(n) indexes them from 0.
		 */
		public int getListaValoresCount() throws isf.servlets.InvalidRequest {
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ListaValores getListaValores(int n) throws isf.servlets.InvalidRequest {
			return (ListaValores)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public boolean existsListaValores() {
			try {
				return getListaValoresCount() > 0;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Converts the raw timestamp with the user id from the root's thread-local session;
		 * without an earlier writeSession, the default Session's user is used.
		 */
		public java.util.Date getFecHorAct() throws isf.servlets.InvalidRequest {
			return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate(
                (java.util.Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false),
                ((Session)__CenTibRupDinamicoNE__.SESSION.get()).getUser().getId());
		}

		public boolean existsFecHorAct() {
			try {
				return getFecHorAct() != null;
			}
			catch (isf.servlets.InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * List entry, marked repeatable and mandatory by its public constructor.
		 */
		public static class ListaValores extends isf.servlets.ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected ListaValores(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Getter offsets follow this order: Fecha is at 0, CodElem at 1 and DesExito at 2.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_DateTime("Fecha", "", true),
					new ExchangeVariable_String("CodElem", "", true),
					new ExchangeVariable_String("DesExito", "", true)
				};
				nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}

			public ListaValores() {
				this("ListaValores", true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Uses the same root session as FecHorAct, so an entry read on another thread converts
			 * with that thread's session.
			 */
			public java.util.Date getFecha() throws isf.servlets.InvalidRequest {
				return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate(
	                (java.util.Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false),
	                ((Session)__CenTibRupDinamicoNE__.SESSION.get()).getUser().getId());
			}

			public boolean existsFecha() {
				try {
					return getFecha() != null;
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
			}

			public String getCodElem() throws isf.servlets.InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsCodElem() {
				try {
					return getCodElem() != null;
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
			}

			public String getDesExito() throws isf.servlets.InvalidRequest {
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			/**
			 * As for the other fields, a null value and an InvalidRequest both give false.
			 */
			public boolean existsDesExito() {
				try {
					return getDesExito() != null;
				}
				catch (isf.servlets.InvalidRequest ex) {
					return false;
				}
			}

		}

	}

}
