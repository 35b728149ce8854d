/*
 * Describes an inbound request whose outer CenManEmCheckWoAliveIn structure holds one optional
 * ListaOts, which in turn holds repeatable DatosOt entries, each with a single String, item_f.
 * Readers walk it from the top down: existsListaOts, then getListaOts, then getDatosOtCount with
 * getDatosOt(i) for each index, then getItemF. Each exists method returns false both for a missing
 * or empty value and when reading it throws InvalidRequest, so it can act as a guard without a try
 * block. The outer class also keeps a static Session that every instance shares.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmCheckWoAliveInRequest extends Request, IValidable {
	/**
	 * No siempre tiene datos (ListaOts)
	 */
	public ListaOts getListaOts() throws InvalidRequest;

	/**
	 * Devuelve true si existe ListaOts o false si no existe
	 */
	public boolean existsListaOts();

	/**
	 * Estructura <b>ListaOts</b> con tamaño de 1
	 * <p>
	 * En ListaOts puede llegar o no: <br>
	 * [N] DatosOt<br>
	 */
	public static class ListaOts extends ExchangeStructure3 {
		/**
		 * Offset of the only complex definition, the DatosOt slot.
		 */
		private int nInitialComplexDefinition;

		protected ListaOts(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new DatosOt(),

			};
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefinitions);
		}

		public ListaOts() {
			this("ListaOts", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Puede llegar n o (DatosOt)
		 */
		public int getDatosOtCount() throws InvalidRequest {
			// Number of DatosOt instances present; a count of 3, for example, means getDatosOt is
			// called with 0, 1 and 2.
			return this
					.readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstanceCount();
		}

		public DatosOt getDatosOt(int nIndex) throws InvalidRequest {
			return (DatosOt) ((DatosOt) this.readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(nIndex));
		}

		public boolean existsDatosOt() {
			try {
				// A count of 0 and a failed read both give false.
				return (this.getDatosOtCount() > 0);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public static class DatosOt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected DatosOt(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String(
						"item_f", "Item f de la ot", true),

				};
				nInitialSimpleDefinition = this
						.appendSimpleDefinitions(simpleDefinitions);
			}

			public DatosOt() {
				// Passes true as bRepeatable, the only structure in this file marked that way,
				// which matches the [N] shown for DatosOt in the list.
				this("DatosOt", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public String getItemF() throws InvalidRequest {
				return (String) this.readFieldValue(
						simpleDefinitions[this.nInitialSimpleDefinition + 0],
						false);
			}

			public boolean existsItemF() {
				try {
					// False when item_f is null or cannot be read.
					return (this.getItemF() != null);
				} catch (InvalidRequest e) {
					return false;
				}
			}

		}

	}

	public static class __CenManEmCheckWoAliveIn__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected __CenManEmCheckWoAliveIn__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new ListaOts(),

			};
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmCheckWoAliveIn__() {
			this("CenManEmCheckWoAliveIn", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * No siempre tiene datos (ListaOts)
		 */
		public ListaOts getListaOts() throws InvalidRequest {
			return (ListaOts) ((ListaOts) this.readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}

		public boolean existsListaOts() {
			try {
				// Swallows InvalidRequest, so callers cannot tell an unreadable ListaOts from an
				// absent one.
				return (this.getListaOts() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Static, so one Session is shared by every instance of this class, and writeSession
		 * replaces it for all of them; the anonymous subclass only overrides initialValue to
		 * return a new Session.
		 */
		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		void writeSession(Session oSession) {
			__CenManEmCheckWoAliveIn__.SESSION = oSession;
		}

		Session readSession() {
			return __CenManEmCheckWoAliveIn__.SESSION;
		}

	}

}
