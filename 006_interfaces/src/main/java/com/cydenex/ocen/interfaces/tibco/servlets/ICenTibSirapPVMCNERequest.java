/*
 * Describes a nested request message and gives typed read access to it: a root wrapper holds one
 * SirapPVMCNE, which has a FecHorAct date-time and a repeatable ListaElementos list of string,
 * date-time and string values. Constructors append their variable and structure definitions and
 * keep the returned base indices, and the getters read at fixed offsets from them. Every date
 * getter converts through CenBdiTimeZoneHelper with the user id of __CenTibSirapPVMCNE__.SESSION,
 * so the root's writeSession has to run on the reading thread first. Exists methods turn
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

public interface ICenTibSirapPVMCNERequest extends Request, IValidable {

	public SirapPVMCNE getSirapPVMCNE() throws InvalidRequest;
	public boolean existsSirapPVMCNE();

	public static class __CenTibSirapPVMCNE__ extends ExchangeStructure3 {

		/**
		 * Base index for the single complex child; getSirapPVMCNE reads it at offset 0.
		 */
		private int nInitialComplexDefinition;
		/**
		 * Per-thread session. Its user id drives the conversion of FecHorAct and of every Fecha in
		 * this request.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Appends one SirapPVMCNE definition, making offset 0 the only valid complex offset for
		 * the root.
		 */
		protected __CenTibSirapPVMCNE__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] exchangeStructureArray = new ExchangeStructure[1];
			exchangeStructureArray[0] = new SirapPVMCNE();
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructureArray);
		}

		/**
		 * Not repeatable and not mandatory; the arranger is attached after this() has appended the
		 * definitions.
		 */
		public __CenTibSirapPVMCNE__() {
			this("CenTibSirapPVMCNE", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Writes a static ThreadLocal, so the value is shared by every instance's date getters on
		 * the calling thread.
		 */
		void writeSession(Session s) {
			SESSION.set(s);
		}

		/**
		 * Returns a new default Session when nothing was set on this thread.
		 */
		Session readSession() {
			return SESSION.get();
		}

		/**
		 * Reads instance 0 only, because the root is non-repeatable.
		 */
		public SirapPVMCNE getSirapPVMCNE() throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (SirapPVMCNE)exchangeStructure.readInstance(0);
		}

		/**
		 * A missing instance and a thrown InvalidRequest both give false.
		 */
		public boolean existsSirapPVMCNE() {
			try {
				return getSirapPVMCNE() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Holds one simple variable, FecHorAct, and one complex child, ListaElementos, each with its
	 * own base index.
	 */
	public static class SirapPVMCNE extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected SirapPVMCNE(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeVariable[] exchangeVariableArray = new isf.servlets.ExchangeVariable[1];
			exchangeVariableArray[0] = new isf.servlets.ExchangeVariable_DateTime("FecHorAct","" , true);
			nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariableArray);
			ExchangeStructure [] exchangeStructureArray = new ExchangeStructure[1];
			exchangeStructureArray[0] = new SirapPVMCNE.ListaElementos();
			nInitialComplexDefinition = appendComplexDefinitions(exchangeStructureArray);
		}

		public SirapPVMCNE(){
			this("SirapPVMCNE" , false , false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Counts ListaElementos instances; use it as the upper bound for getListaElementos.
		 */
		public int getListaElementosCount() throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return exchangeStructure.readInstanceCount();
		}

		/**
		 * Zero-based index; with a count of 2, indices 0 and 1 are valid reads.
		 */
		public SirapPVMCNE.ListaElementos getListaElementos(int n) throws InvalidRequest {
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			return (SirapPVMCNE.ListaElementos)exchangeStructure.readInstance(n);
		}

		/**
		 * Tests the count, so an empty list gives false rather than an exception.
		 */
		public boolean existsListaElementos() {
			try {
				return getListaElementosCount() > 0;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public java.util.Date getFecHorAct() throws InvalidRequest {
			java.util.Date dateFech = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			// The date is converted with __CenTibSirapPVMCNE__.SESSION, so writeSession on the
			// root must run on this thread before this is read.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dateFech, __CenTibSirapPVMCNE__.SESSION.get().getUser().getId());
		}

		public boolean existsFecHorAct() {
			try {
				return getFecHorAct() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Repeatable and mandatory entry; CodElem, Fecha and DesExito sit at simple offsets 0, 1
		 * and 2 in the order appended here.
		 */
		public static class ListaElementos extends ExchangeStructure3{

			private int nInitialSimpleDefinition;

			protected ListaElementos(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				isf.servlets.ExchangeVariable[] exchangeVariableArray = new isf.servlets.ExchangeVariable[3];
				exchangeVariableArray[0] = new isf.servlets.ExchangeVariable_String("CodElem","Elemento Impianto" , true);
				exchangeVariableArray[1] = new isf.servlets.ExchangeVariable_DateTime("Fecha","" , true);
				exchangeVariableArray[2] = new isf.servlets.ExchangeVariable_String("DesExito","Stringa con descrizione esito OK/KO" , true);
				nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariableArray);
			}

			public ListaElementos(){
				this("ListaElementos" , true , true);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0, cast to String.
			 */
			public String getCodElem() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsCodElem() {
				try {
					return getCodElem() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Offset 1, converted with the same thread session as FecHorAct, so it needs
			 * writeSession to have run on this thread.
			 */
			public java.util.Date getFecha() throws InvalidRequest {
				java.util.Date dateFech = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate(dateFech, __CenTibSirapPVMCNE__.SESSION.get().getUser().getId());
			}

			/**
			 * Goes through the conversion, so it also depends on the thread's session.
			 */
			public boolean existsFecha() {
				try {
					return getFecha() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Offset 2, cast to String; the order of the appended array must match this offset.
			 */
			public String getDesExito() throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsDesExito() {
				try {
					return getDesExito() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

		}

	}
}
