package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request XML for CenManEmOTTasks: a single Tasks structure holding any number of "nodo" entries,
 * one per task.
 */
public interface ICenManEmOTTasksRequest extends Request, IValidable {

	/**
	 * Get "Tasks" field from this request XML
	 */
	public Tasks getTasks() throws InvalidRequest;

	/**
	 * This method verifies if "Tasks" field exists in this request XML
	 */
	public boolean existsTasks();

	/**
	 * Root of the request. Its only complex child is Tasks, at the offset stored in
	 * nInitialComplexDefinition.
	 */
	public static class __CenManEmOTTasks__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		/**
		 * Session written by the current thread, read by the Nodo date getters.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {

			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManEmOTTasks__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The position of each entry in cedef fixes its offset from nInitialComplexDefinition.
			// Tasks is entry 0, which getTasks reads.
			ExchangeStructure cedef[] = { new Tasks() };
			// appendComplexDefinitions returns the index where this block starts, so the getters
			// add their fixed offset to it.
			nInitialComplexDefinition = appendComplexDefinitions(cedef);
		}

		/** Constructor de la clase CenManEmOTTasks. */
		public __CenManEmOTTasks__() {
			this("CenManEmOTTasks", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			// Later date conversions on this thread use the user of the session written by this
			// thread.
			CURRENT_SESSION.set(session);
		}

		Session readSession() {
			return CURRENT_SESSION.get();
		}

		/**
		 * Get "Tasks" field from this request XML
		 */
		public Tasks getTasks() throws InvalidRequest {
			// Only instance 0 is read, because Tasks is built as non-repeatable.
			return (Tasks) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * This method verifies if "Tasks" field exists in this request XML
		 */
		public boolean existsTasks() {
			// Returns false both when Tasks is absent and when reading it throws InvalidRequest.
			// Callers cannot tell the two apart.
			try {
				return getTasks() != null;
			} catch (InvalidRequest valreq) {
				return false;
			}
		}
	}

	/**
	 * Holds the repeatable "nodo" entries. An empty Tasks gives a count of 0.
	 */
	public static class Tasks extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected Tasks(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure cedef[] = { new Nodo() };
			nInitialComplexDefinition = appendComplexDefinitions(cedef);
		}

		/** Constructor de la clase Tasks. */
		public Tasks() {
			this("Tasks", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * This method gets the instance count set in this request XML
		 */
		public int getNodoCount() throws InvalidRequest {
			// Number of "nodo" elements present. Valid indexes for getNodo run from 0 to this
			// value minus 1.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Get "Nodo" field from this request XML
		 */
		public Nodo getNodo(int idx) throws InvalidRequest {
			return (Nodo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(idx);
		}

		/**
		 * This method verifies if "Nodo" field exists in this request XML
		 */
		public boolean existsNodo() {
			try {
				// True only when at least one nodo is present. An InvalidRequest while counting
				// also gives false.
				return getNodoCount() > 0;
			} catch (InvalidRequest valreq) {
				return false;
			}
		}

		public static class Nodo extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The order of this array is the contract for the getters below. They read offsets
				// 0 to 14, so inserting or reordering a field shifts every later getter. id_ot,
				// id_tarea, modo and orden are the ones built with the extra true flag.
				ExchangeVariable sdef[] = { new ExchangeVariable_Long("id_ot", "", true), new ExchangeVariable_Long("id_tarea", "", true),
						new ExchangeVariable_String("modo", "", true), new ExchangeVariable_String("cod_tarea", ""),
						new ExchangeVariable_String("des_tarea", ""), new ExchangeVariable_Double("duracion", ""),
						new ExchangeVariable_DateTime("fec_ini_prev", ""), new ExchangeVariable_DateTime("fec_fin_prev", ""),
						new ExchangeVariable_DateTime("fec_ini_real", ""), new ExchangeVariable_DateTime("fec_fin_real", ""),
						new ExchangeVariable_Long("orden", "", true), new ExchangeVariable_String("cod_equipo", ""),
						new ExchangeVariable_Long("id_documento", ""), new ExchangeVariable_Long("cantidad", ""),
						new ExchangeVariable_Long("optimist_lock", "") };
				nInitialSimpleDefinition = appendSimpleDefinitions(sdef);
			}

			/** Constructor de la clase Nodo. */
			public Nodo() {
				// XML name is lowercase "nodo". It is built with repeatable true and mandatory
				// false.
				this("nodo", true, false);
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
					return getIdOt() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "id_tarea" field from this request XML
			 */
			public Long getIdTarea() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			/**
			 * This method verifies if "id_tarea" field exists in this request XML
			 */
			public boolean existsIdTarea() {
				try {
					return getIdTarea() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "modo" field from this request XML
			 */
			public String getModo() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			/**
			 * This method verifies if "modo" field exists in this request XML
			 */
			public boolean existsModo() {
				try {
					return getModo() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "cod_tarea" field from this request XML
			 */
			public String getCodTarea() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			/**
			 * This method verifies if "cod_tarea" field exists in this request XML
			 */
			public boolean existsCodTarea() {
				try {
					return getCodTarea() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "des_tarea" field from this request XML
			 */
			public String getDesTarea() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			/**
			 * This method verifies if "des_tarea" field exists in this request XML
			 */
			public boolean existsDesTarea() {
				try {
					return getDesTarea() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "duracion" field from this request XML
			 */
			public Double getDuracion() throws InvalidRequest {
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			/**
			 * This method verifies if "duracion" field exists in this request XML
			 */
			public boolean existsDuracion() {
				try {
					return getDuracion() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "fec_ini_prev" field from this request XML
			 */
			public Date getFecIniPrev() throws InvalidRequest {
				// The raw value is passed through convertToServerDate with the id of the user in
				// the session written by the current thread. The result depends on which session
				// this thread last wrote, and that session must have a user.
				return CenBdiTimeZoneHelper.getInstance()
						.convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false),
								__CenManEmOTTasks__.CURRENT_SESSION.get().getUser().getId());
			}

			/**
			 * This method verifies if "fec_ini_prev" field exists in this request XML
			 */
			public boolean existsFecIniPrev() {
				try {
					// Tests the converted date, not the raw field. existsFecIniPrev catches only
					// InvalidRequest, so any other exception from the conversion reaches its
					// caller.
					return getFecIniPrev() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "fec_fin_prev" field from this request XML
			 */
			public Date getFecFinPrev() throws InvalidRequest {
				// Same server-date conversion as getFecIniPrev, applied to offset 7.
				return CenBdiTimeZoneHelper.getInstance()
						.convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false),
								__CenManEmOTTasks__.CURRENT_SESSION.get().getUser().getId());
			}

			/**
			 * This method verifies if "fec_fin_prev" field exists in this request XML
			 */
			public boolean existsFecFinPrev() {
				try {
					return getFecFinPrev() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "fec_ini_real" field from this request XML
			 */
			public Date getFecIniReal() throws InvalidRequest {
				// Same server-date conversion, applied to offset 8.
				return CenBdiTimeZoneHelper.getInstance()
						.convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false),
								__CenManEmOTTasks__.CURRENT_SESSION.get().getUser().getId());
			}

			/**
			 * This method verifies if "fec_ini_real" field exists in this request XML
			 */
			public boolean existsFecIniReal() {
				try {
					return getFecIniReal() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "fec_fin_real" field from this request XML
			 */
			public Date getFecFinReal() throws InvalidRequest {
				// Same server-date conversion, applied to offset 9.
				return CenBdiTimeZoneHelper.getInstance()
						.convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false),
								__CenManEmOTTasks__.CURRENT_SESSION.get().getUser().getId());
			}

			/**
			 * This method verifies if "fec_fin_real" field exists in this request XML
			 */
			public boolean existsFecFinReal() {
				try {
					return getFecFinReal() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "orden" field from this request XML
			 */
			public Long getOrden() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			/**
			 * This method verifies if "orden" field exists in this request XML
			 */
			public boolean existsOrden() {
				try {
					return getOrden() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "cod_equipo" field from this request XML
			 */
			public String getCodEquipo() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			/**
			 * This method verifies if "cod_equipo" field exists in this request XML
			 */
			public boolean existsCodEquipo() {
				try {
					return getCodEquipo() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "id_documento" field from this request XML
			 */
			public Long getIdDocumento() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			/**
			 * This method verifies if "id_documento" field exists in this request XML
			 */
			public boolean existsIdDocumento() {
				try {
					return getIdDocumento() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "cantidad" field from this request XML
			 */
			public Long getCantidad() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			/**
			 * This method verifies if "cantidad" field exists in this request XML
			 */
			public boolean existsCantidad() {
				try {
					return getCantidad() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}

			/**
			 * Get "optimist_lock" field from this request XML
			 */
			public Long getOptimistLock() throws InvalidRequest {
				// Read like the other Long fields, with no time-zone handling. The value is
				// returned exactly as received.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			/**
			 * This method verifies if "optimist_lock" field exists in this request XML
			 */
			public boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest valreq) {
					return false;
				}
			}
		}
	}
}
