/*
 * Describes a nested request message and gives typed read access to it: a root wrapper holds one
 * SirapMeetering, which holds repeatable ListaCentrales entries, each with a CodigoCentral string
 * and repeatable ListaFechaHora entries of date-time, double and int values. Each constructor
 * registers its child variables and structures with appendSimpleDefinitions or
 * appendComplexDefinitions and keeps the returned value as a base index. The getters add fixed
 * offsets to that base. Date getters convert the raw value through CenBdiTimeZoneHelper, using the
 * user id from the root's thread-local SESSION. Each exists method wraps its getter and turns
 * InvalidRequest into false.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenTibSirapMeeteringRequest extends Request, IValidable {

	public SirapMeetering getSirapMeetering() throws InvalidRequest;
	public boolean existsSirapMeetering();

	/**
	 * Root wrapper. Its per-thread SESSION supplies the user id used to convert every FechaHora
	 * in this request, so it must be written before any date is read.
	 */
	public static class __CenTibSirapMeetering__ extends ExchangeStructure3 {

		/**
		 * Base index returned by appendComplexDefinitions; offset 0 is the only complex child
		 * registered, the SirapMeetering definition.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Per-thread session. Calling writeSession sets it for the readers on the calling thread.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Registers a single SirapMeetering definition, so getSirapMeetering can only ever use
		 * offset 0 from the stored base.
		 */
		protected __CenTibSirapMeetering__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] exchangeStructureArray = new ExchangeStructure[1];
			exchangeStructureArray[0] = new SirapMeetering();
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructureArray);
		}

		/**
		 * The this() call appends the definitions before the arranger is attached, so the arranger
		 * is built over a complete structure.
		 */
		public __CenTibSirapMeetering__() {
			this("CenTibSirapMeetering", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * SESSION is static, so a call through any root instance changes the session seen by every
		 * date getter on this thread, including those in nested instances.
		 */
		void writeSession(Session s) {
			SESSION.set(s);
		}

		/**
		 * If writeSession was never called on this thread, initialValue supplies a fresh Session
		 * instead of null.
		 */
		Session readSession() {
			return SESSION.get();
		}

		/**
		 * The root is declared non-repeatable, so only instance 0 is read; a failed structure
		 * lookup propagates as InvalidRequest.
		 */
		public SirapMeetering getSirapMeetering() throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (SirapMeetering)exchangeStructure.readInstance(0);
		}

		/**
		 * Returns false both when no instance is present and when the lookup throws.
		 */
		public boolean existsSirapMeetering() {
			try {
				return getSirapMeetering() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Non-repeatable, non-mandatory container whose only content is the repeatable ListaCentrales
	 * list.
	 */
	public static class SirapMeetering extends ExchangeStructure3{

		private int nInitialComplexDefinition;

		protected SirapMeetering(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure [] exchangeStructureArray = new ExchangeStructure[1];
			exchangeStructureArray[0] = new SirapMeetering.ListaCentrales();
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructureArray);
		}

		public SirapMeetering(){
			this("SirapMeetering" , false , false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Counts the ListaCentrales instances read for this message; use it as the bound when
		 * calling getListaCentrales.
		 */
		public int getListaCentralesCount() throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return exchangeStructure.readInstanceCount();
		}

		/**
		 * Index n is passed straight to readInstance, zero-based as in the root's readInstance(0);
		 * with a count of 3, indices 0, 1 and 2 are read.
		 */
		public SirapMeetering.ListaCentrales getListaCentrales(int n) throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (SirapMeetering.ListaCentrales)exchangeStructure.readInstance(n);
		}

		/**
		 * Tests the count rather than null, so an empty list and a failed lookup both give false.
		 */
		public boolean existsListaCentrales() {
			try {
				return getListaCentralesCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Repeatable and mandatory entry; it keeps separate base indices for its one simple
		 * variable and its one complex child.
		 */
		public static class ListaCentrales extends ExchangeStructure3{

			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected ListaCentrales(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				isf.servlets.ExchangeVariable[] exchangeVariableArray = new isf.servlets.ExchangeVariable[1];
				exchangeVariableArray[0] = new isf.servlets.ExchangeVariable_String("CodigoCentral","" , true);
				nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariableArray);
				ExchangeStructure [] exchangeStructureArray = new ExchangeStructure[1];
				exchangeStructureArray[0] = new SirapMeetering.ListaCentrales.ListaFechaHora();
				nInitialComplexDefinition = appendComplexDefinitions(exchangeStructureArray);
			}

			public ListaCentrales(){
				this("ListaCentrales" , true , true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public int getListaFechaHoraCount() throws InvalidRequest {
				ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return exchangeStructure.readInstanceCount();
			}

			public SirapMeetering.ListaCentrales.ListaFechaHora getListaFechaHora(int n) throws InvalidRequest {
				ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return (SirapMeetering.ListaCentrales.ListaFechaHora)exchangeStructure.readInstance(n);
			}

			public boolean existsListaFechaHora() {
				try {
					return getListaFechaHoraCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads the CodigoCentral variable at simple offset 0 and casts it to String.
			 */
			public String getCodigoCentral() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsCodigoCentral() {
				try {
					return getCodigoCentral() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * The three variables are appended in a fixed order, so the getters' offsets 0, 1 and
			 * 2 depend on it; reordering the array would make getters read the wrong field or fail
			 * the cast.
			 */
			public static class ListaFechaHora extends ExchangeStructure3{

				private int nInitialSimpleDefinition;

				protected ListaFechaHora(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bRepeatable, bMandatory);
					isf.servlets.ExchangeVariable[] exchangeVariableArray = new isf.servlets.ExchangeVariable[3];
					exchangeVariableArray[0] = new isf.servlets.ExchangeVariable_DateTime("FechaHora","" , true);
					exchangeVariableArray[1] = new isf.servlets.ExchangeVariable_Double("EnergiaNeta","" , true);
					exchangeVariableArray[2] = new isf.servlets.ExchangeVariable_Int("Status","" , true);
					nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariableArray);
				}

				public ListaFechaHora(){
					this("ListaFechaHora" , true , true);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * The date is converted with the root's SESSION user id, so writeSession must run
				 * on this thread before reading; otherwise the default Session from initialValue
				 * is used.
				 */
				public java.util.Date getFechaHora() throws InvalidRequest {
					java.util.Date dateFech = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dateFech, __CenTibSirapMeetering__.SESSION.get().getUser().getId());
				}

				/**
				 * Runs the full conversion, so its result also depends on the thread's session.
				 */
				public boolean existsFechaHora() {
					try {
						return getFechaHora() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Offset 1 holds the double variable, returned boxed and possibly null.
				 */
				public java.lang.Double getEnergiaNeta() throws InvalidRequest {
					return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsEnergiaNeta() {
					try {
						return getEnergiaNeta() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Offset 2 holds the int variable, returned as Integer so an absent value can be
				 * null.
				 */
				public java.lang.Integer getStatus() throws InvalidRequest {
					return (java.lang.Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public boolean existsStatus() {
					try {
						return getStatus() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

	}
}
