/*
 * Describes a nested request message and gives typed read access to it: a root wrapper holds one
 * SirapPVMC, which holds repeatable ListaCentrales entries, each with a CodigoCentral string and
 * repeatable ListaFechaHora entries carrying a date-time and a double. Constructors append
 * variable and structure definitions and keep the returned base indices, and getters read at fixed
 * offsets from them. FechaHora values are converted through CenBdiTimeZoneHelper with the user id
 * of the root's thread-local SESSION, so writeSession must be called on the reading thread before
 * any date is read. Exists methods map InvalidRequest to false.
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

public interface ICenTibSirapPVMCRequest extends Request, IValidable {

	public SirapPVMC getSirapPVMC() throws InvalidRequest;
	public boolean existsSirapPVMC();

	public static class __CenTibSirapPVMC__ extends ExchangeStructure3 {

		/**
		 * Base index for the root's single complex child, read at offset 0.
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
		 * Registers only the SirapPVMC definition, so offset 0 is the one valid complex offset.
		 */
		protected __CenTibSirapPVMC__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] exchangeStructureArray = new ExchangeStructure[1];
			exchangeStructureArray[0] = new SirapPVMC();
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructureArray);
		}

		/**
		 * Non-repeatable, non-mandatory root; this() appends the definitions before the arranger
		 * is attached.
		 */
		public __CenTibSirapPVMC__() {
			this("CenTibSirapPVMC", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * The static ThreadLocal makes this session visible to every FechaHora getter running on
		 * the same thread, whichever instance set it.
		 */
		void writeSession(Session s) {
			SESSION.set(s);
		}

		/**
		 * Falls back to a new Session from initialValue when the thread never wrote one.
		 */
		Session readSession() {
			return SESSION.get();
		}

		/**
		 * Reads instance 0 only, matching the non-repeatable declaration.
		 */
		public SirapPVMC getSirapPVMC() throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (SirapPVMC)exchangeStructure.readInstance(0);
		}

		/**
		 * False when the instance is null or the lookup throws.
		 */
		public boolean existsSirapPVMC() {
			try {
				return getSirapPVMC() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Non-repeatable container whose only child is the repeatable ListaCentrales list.
	 */
	public static class SirapPVMC extends ExchangeStructure3{

		private int nInitialComplexDefinition;

		protected SirapPVMC(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure [] exchangeStructureArray = new ExchangeStructure[1];
			exchangeStructureArray[0] = new SirapPVMC.ListaCentrales();
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructureArray);
		}

		public SirapPVMC(){
			this("SirapPVMC" , false , false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Counts ListaCentrales instances; use it as the bound for getListaCentrales.
		 */
		public int getListaCentralesCount() throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return exchangeStructure.readInstanceCount();
		}

		/**
		 * Zero-based index passed to readInstance; with a count of 3, indices 0 to 2 are read.
		 */
		public SirapPVMC.ListaCentrales getListaCentrales(int n) throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (SirapPVMC.ListaCentrales)exchangeStructure.readInstance(n);
		}

		/**
		 * Checks count > 0, so an empty list and a failed lookup both report false.
		 */
		public boolean existsListaCentrales() {
			try {
				return getListaCentralesCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Repeatable and mandatory; keeps separate base indices for CodigoCentral and for its
		 * ListaFechaHora child.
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
				exchangeStructureArray[0] = new SirapPVMC.ListaCentrales.ListaFechaHora();
				nInitialComplexDefinition = appendComplexDefinitions(exchangeStructureArray);
			}

			public ListaCentrales(){
				this("ListaCentrales" , true , true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Counts ListaFechaHora instances under this entry only, not across all entries.
			 */
			public int getListaFechaHoraCount() throws InvalidRequest {
				ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return exchangeStructure.readInstanceCount();
			}

			public SirapPVMC.ListaCentrales.ListaFechaHora getListaFechaHora(int n) throws InvalidRequest {
				ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
				return (SirapPVMC.ListaCentrales.ListaFechaHora)exchangeStructure.readInstance(n);
			}

			public boolean existsListaFechaHora() {
				try {
					return getListaFechaHoraCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Reads simple offset 0 and casts it to String.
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
			 * Two variables appended in order, FechaHora at offset 0 and PotenciaPVMC at offset 1;
			 * the getters depend on this order.
			 */
			public static class ListaFechaHora extends ExchangeStructure3{

				private int nInitialSimpleDefinition;

				protected ListaFechaHora(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bRepeatable, bMandatory);
					isf.servlets.ExchangeVariable[] exchangeVariableArray = new isf.servlets.ExchangeVariable[2];
					exchangeVariableArray[0] = new isf.servlets.ExchangeVariable_DateTime("FechaHora","" , true);
					exchangeVariableArray[1] = new isf.servlets.ExchangeVariable_Double("PotenciaPVMC","" , true);
					nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariableArray);
				}

				public ListaFechaHora(){
					this("ListaFechaHora" , true , true);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Converted with the root's thread session user id; reading before writeSession on
				 * this thread uses the default Session.
				 */
				public java.util.Date getFechaHora() throws InvalidRequest {
					java.util.Date dateFech = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dateFech, __CenTibSirapPVMC__.SESSION.get().getUser().getId());
				}

				/**
				 * Runs the conversion, so it depends on the thread's session as well.
				 */
				public boolean existsFechaHora() {
					try {
						return getFechaHora() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Offset 1, returned as a boxed Double that is null when absent.
				 */
				public java.lang.Double getPotenciaPVMC() throws InvalidRequest {
					return (java.lang.Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public boolean existsPotenciaPVMC() {
					try {
						return getPotenciaPVMC() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

	}
}
