package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * This interface is the Request XML for CenManEmObtenerDatosPt
 */
public interface ICenManEmObtenerDatosPtRequest extends Request, IValidable {

	/**
	 * Get "ListaOts" field from this request XML
	 */
	public ListaOts getListaOts() throws InvalidRequest;

	/**
	 * This method verifies if "ListaOts" field exists in this request XML
	 */
	public boolean existsListaOts();

	/**
	 * Request XML root for CenManEmObtenerDatosPt, holding one ListaOts with any number of DatosOt
	 * entries.
	 */
	public static class __CenManEmObtenerDatosPt__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		/**
		 * Static, so a single Session is shared by all instances of this class. writeSession
		 * replaces it for every instance.
		 */
		static Session SESSION = new Session() {

			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManEmObtenerDatosPt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// ListaOts is entry 0, so getListaOts reads nInitialComplexDefinition + 0. Adding
			// entries before it would shift that offset.
			ExchangeStructure cedef[] = { new ListaOts() };
			nInitialComplexDefinition = appendComplexDefinitions(cedef);
		}

		/** Constructor de la clase CenManEmObtenerDatosPt. */
		public __CenManEmObtenerDatosPt__() {
			this("CenManEmObtenerDatosPt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Get "ListaOts" field from this request XML
		 */
		public ListaOts getListaOts() throws InvalidRequest {
			// Only instance 0 is read, because ListaOts is built as non-repeatable.
			return (ListaOts) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * This method verifies if "ListaOts" field exists in this request XML
		 */
		public boolean existsListaOts() {
			try {
				// False both when ListaOts is absent and when reading it throws InvalidRequest.
				return getListaOts() != null;
			} catch (InvalidRequest valreq) {
				return false;
			}
		}
	}

	/**
	 * List of work orders requested. It may contain zero DatosOt entries, and existsDatosOt
	 * reports that case.
	 */
	public static class ListaOts extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected ListaOts(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure cedef[] = { new DatosOt() };
			nInitialComplexDefinition = appendComplexDefinitions(cedef);
		}

		/** Constructor de la clase ListaOts. */
		public ListaOts() {
			this("ListaOts", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * This method gets the instance count set in this request XML
		 */
		public int getDatosOtCount() throws InvalidRequest {
			// Count of DatosOt entries. getDatosOt accepts indexes from 0 to this count minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Get "DatosOt" field from this request XML
		 */
		public DatosOt getDatosOt(int idx) throws InvalidRequest {
			return (DatosOt) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(idx);
		}

		/**
		 * This method verifies if "DatosOt" field exists in this request XML
		 */
		public boolean existsDatosOt() {
			try {
				// True only for at least one entry. A failure while counting also yields false.
				return getDatosOtCount() > 0;
			} catch (InvalidRequest valreq) {
				return false;
			}
		}

		/**
		 * One repeatable entry per requested order, carrying only id_ot.
		 */
		public static class DatosOt extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected DatosOt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// id_ot is the single field, flagged true, and read at offset 0.
				ExchangeVariable sdef[] = { new ExchangeVariable_Long("id_ot", "Id de la ot asociada al pt", true) };
				nInitialSimpleDefinition = appendSimpleDefinitions(sdef);
			}

			/** Constructor de la clase DatosOt. */
			public DatosOt() {
				// Built as repeatable and not mandatory, so the list may be empty.
				this("DatosOt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Get "id_ot" field from this request XML
			 */
			public Long getIdOt() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			/**
			 * This method verifies if "id_ot" field exists in this request XML
			 */
			public boolean existsIdOt() {
				try {
					// False when id_ot is absent or when reading it throws InvalidRequest.
					return getIdOt() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}
		}
	}
}
