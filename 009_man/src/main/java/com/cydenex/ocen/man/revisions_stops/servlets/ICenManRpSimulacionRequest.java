/*
 * Describes the shape of a simulation request as nested exchange structures and gives typed read
 * access to it. The root __CenManRpSimulacion__ holds one Header and one DataGlobal, and
 * DataGlobal holds any number of repeatable Data rows. Each structure registers its definitions in
 * a fixed array order, and each getter reads a value by adding a constant offset to the start
 * index recorded when that array was appended. The exists methods call the matching getter and
 * turn an InvalidRequest into false. The Header date getters also read the session stored for the
 * current thread by writeSession, so that session must be set before they run.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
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
 * Combines the Request and IValidable contracts with the four root accessors below, which have the
 * same signatures as the methods on __CenManRpSimulacion__.
 */
public interface ICenManRpSimulacionRequest extends Request, IValidable {

	/**
	 * Root structure of the request; its two complex children are built in the constructor and
	 * fetched back by position.
	 */
	public static class __CenManRpSimulacion__ extends ExchangeStructure3 {
		/**
		 * Start index returned by appendComplexDefinitions; getHeader adds 0 and getDataGlobal
		 * adds 1, matching the order of the array built in the constructor.
		 */
		private int nInitialComplexDefinition;
		/** Session of the request being handled on each thread; Header's date getters read it. */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session();
			};
		};

		/**
		 * Builds the child definitions only; the arranger is installed by the public constructor,
		 * not here.
		 */
		protected __CenManRpSimulacion__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The order of this array fixes the offsets used by the getters, so inserting or
			// reordering entries requires changing the "+ 0" and "+ 1" in getHeader and
			// getDataGlobal to match.
			ExchangeStructure apComplexDefinitions[] = { new Header(),
					new DataGlobal() };
			nInitialComplexDefinition = appendComplexDefinitions(apComplexDefinitions);
		}

		/**
		 * Uses the fixed name "CenManRpSimulacion", not repeatable and not mandatory, then
		 * installs the arranger once the definitions exist.
		 */
		public __CenManRpSimulacion__() {
			this("CenManRpSimulacion", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Stores the session of the current thread, the one used for date conversion in Header
		 * objects read on this thread.
		 */
		void writeSession(Session session) {
			THREAD_SESSION.set(session);
		}

		/**
		 * Returns the session last stored on this thread; if writeSession was never called on it,
		 * ThreadLocal falls back to initialValue and returns a new Session.
		 */
		Session readSession() {
			return THREAD_SESSION.get();
		}

		/**
		 * Header is declared non-repeatable, so its single instance is read at index 0.
		 */
		public Header getHeader() throws InvalidRequest {
			return (Header) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Gives false both when the Header is missing and when reading it raises InvalidRequest,
		 * so callers cannot tell the two cases apart.
		 */
		public boolean existsHeader() {
			try {
				return getHeader() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * DataGlobal is the second complex definition, hence offset 1; like Header it is read as
		 * instance 0.
		 */
		public DataGlobal getDataGlobal() throws InvalidRequest {
			return (DataGlobal) readFinalStructureForRead(
					nInitialComplexDefinition + 1).readInstance(0);
		}

		public boolean existsDataGlobal() {
			try {
				return getDataGlobal() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}
	}

	/**
	 * Root accessors that callers use through the interface type; the exists variants report
	 * presence without throwing.
	 */
	ICenManRpSimulacionRequest.Header getHeader() throws InvalidRequest;

	boolean existsHeader();

	ICenManRpSimulacionRequest.DataGlobal getDataGlobal()
			throws InvalidRequest;

	boolean existsDataGlobal();

	/**
	 * First child of the root: the simulation's identifying and filter values, all simple typed
	 * fields.
	 */
	public static class Header extends ExchangeStructure3 {
		/**
		 * Start index from appendSimpleDefinitions; every getter below adds the position of its
		 * entry in the constructor array.
		 */
		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offsets follow this list from 0 to 14; for example, cod_contratista is the ninth
			// entry, so getCodContratista reads nInitialSimpleDefinition + 8. Each getter's cast
			// must match the ExchangeVariable type declared at its position.
			ExchangeVariable apSimpleDefinitions[] = {
					new ExchangeVariable_Long("id_rp_sim",
							"Id de la simulacion", true),
					new ExchangeVariable_Long("id_revision",
							"Id de la revision", true),

					new ExchangeVariable_String("cod_revision",
							"Codigo de la revision", true),
					new ExchangeVariable_String("cod_sim",
							"Codigo de la simulacion"),
					new ExchangeVariable_String("des_sim",
							"Descripcion de la simulacion"),
					new ExchangeVariable_Long("optimist_lock_sim",
							"Optimist Lock de la tabla CenmanRpSimulacion",
							true),

					new ExchangeVariable_DateTime("fec_sim",
							"Fecha de la simulacion"),
					new ExchangeVariable_DateTime("fec_sim_update",
							"Fecha de la actualizacion"),
					new ExchangeVariable_Long("cod_contratista",
							"Codigo del contratista"),
					new ExchangeVariable_String("cod_funcional",
							"Elemento sobre el que se realiza la consulta"),
					new ExchangeVariable_Boolean("dependientes",
							"Indica si se ha filtrado por y dependientes"),
					new ExchangeVariable_Boolean("ruptura",
							"Por si aparece romper el contrato"),
					new ExchangeVariable_String("tipo_contrato",
							"Contrato de gasto o inversion"),
					new ExchangeVariable_String("cod_usuario",
							"Usuario que realiza la actualizacion", true),
					new ExchangeVariable_String("cod_elemento_rev",
							"Elemento de la revision sobre el que se realiza el filtrado") };
			nInitialSimpleDefinition = appendSimpleDefinitions(apSimpleDefinitions);
		}

		/**
		 * Fixed name "Header", not repeatable and not mandatory, with the arranger installed after
		 * the definitions are appended.
		 */
		public Header() {
			this("Header", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Each getter reads one definition through readFieldValue with false as the second
		 * argument and casts the result to the type declared for that entry.
		 */
		public Long getIdRpSim() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * The exists methods return false when the value is null or when the getter raises
		 * InvalidRequest.
		 */
		public boolean existsIdRpSim() {
			try {
				return getIdRpSim() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		public Long getIdRevision() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsIdRevision() {
			try {
				return getIdRevision() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		public String getCodRevision() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsCodRevision() {
			try {
				return getCodRevision() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		public String getCodSim() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsCodSim() {
			try {
				return getCodSim() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		public String getDesSim() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsDesSim() {
			try {
				return getDesSim() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		public Long getOptimistLockSim() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsOptimistLockSim() {
			try {
				return getOptimistLockSim() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * The stored value is not returned as is. It goes through
		 * CenBdiTimeZoneHelper.convertToServerDate with the id of the current thread's session
		 * user. This requires that session to hold a user when the getter is called.
		 */
		public Date getFecSim() throws InvalidRequest {
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
					(Date) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 6],
							false),
					__CenManRpSimulacion__.THREAD_SESSION.get().getUser().getId());
		}

		/**
		 * The presence check also runs the time-zone conversion, so it depends on the current
		 * thread's session as well.
		 */
		public boolean existsFecSim() {
			try {
				return getFecSim() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * Same conversion as getFecSim, applied to the entry at offset 7, and it needs the same
		 * thread session.
		 */
		public Date getFecSimUpdate() throws InvalidRequest {
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
					(Date) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 7],
							false),
					__CenManRpSimulacion__.THREAD_SESSION.get().getUser().getId());
		}

		/**
		 * Like existsFecSim, this runs the conversion, so its result depends on the session stored
		 * for the current thread.
		 */
		public boolean existsFecSimUpdate() {
			try {
				return getFecSimUpdate() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * In Header, cod_contratista is declared as a Long at offset 8; Data declares a field with
		 * the same name at offset 4.
		 */
		public Long getCodContratista() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public boolean existsCodContratista() {
			try {
				return getCodContratista() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		public String getCodFuncional() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public boolean existsCodFuncional() {
			try {
				return getCodFuncional() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * Unlike the other getters, this one passes true to readFieldValue and unboxes the result
		 * into a primitive boolean.
		 */
		public boolean getDependientes() throws InvalidRequest {
			return (Boolean) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 10], true);
		}

		/**
		 * The getter returns a primitive and cannot yield null, so any call that does not raise
		 * InvalidRequest counts as present, whatever the value is.
		 */
		public boolean existsDependientes() {
			try {
				getDependientes();
				return true;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		public boolean getRuptura() throws InvalidRequest {
			return (Boolean) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 11], true);
		}

		/**
		 * Same rule as existsDependientes: presence is judged only by the absence of
		 * InvalidRequest from getRuptura.
		 */
		public boolean existsRuptura() {
			try {
				getRuptura();
				return true;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		public String getTipoContrato() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public boolean existsTipoContrato() {
			try {
				return getTipoContrato() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * cod_usuario is at offset 13, just after tipo_contrato at offset 12.
		 */
		public String getCodUsuario() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public boolean existsCodUsuario() {
			try {
				return getCodUsuario() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * Offset 14 is the last of the fifteen Header entries; a new field appended to the array
		 * would take offset 15.
		 */
		public String getCodElementoRev() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		public boolean existsCodElementoRev() {
			try {
				return getCodElementoRev() != null;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

	}

	/**
	 * Second child of the root; its only purpose is to hold the repeated Data rows.
	 */
	public static class DataGlobal extends ExchangeStructure3 {
		/**
		 * Start index of DataGlobal's complex definitions; Data is the only one, at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected DataGlobal(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// A single complex definition, so every accessor below uses offset 0.
			ExchangeStructure apComplexDefinitions[] = { new Data() };
			nInitialComplexDefinition = appendComplexDefinitions(apComplexDefinitions);
		}

		public DataGlobal() {
			this("DataGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Number of Data instances currently present; callers iterate getData(i) with i taken from
		 * this count.
		 */
		public int getDataCount() throws InvalidRequest {
			return readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Reads the i-th Data row; with a count of 3, the rows are requested as getData(0),
		 * getData(1) and getData(2).
		 */
		public DataGlobal.Data getData(int i) throws InvalidRequest {
			return (DataGlobal.Data) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(i);
		}

		/**
		 * True only when at least one row exists; an InvalidRequest while counting also yields
		 * false.
		 */
		public boolean existsData() {
			try {
				return getDataCount() > 0;
			} catch (InvalidRequest ir) {
				return false;
			}
		}

		/**
		 * One detail row of the simulation, holding its identifiers, contract values and paired
		 * planned and real amounts.
		 */
		public static class Data extends ExchangeStructure3 {
			/**
			 * Start index for Data's simple definitions, used as the base for the offsets 0 to 21
			 * below.
			 */
			private int nInitialSimpleDefinition;

			protected Data(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The order of this array sets the offsets: for example, cod_serv_ejec is the
				// eleventh entry, so getCodServEjec reads nInitialSimpleDefinition + 10. Keep the
				// offsets in the getters in step with any change here.
				ExchangeVariable apSimpleDefinitions[] = {
						new ExchangeVariable_Long("id_rp_sim_detail",
								"Id del detalle", true),
						new ExchangeVariable_Long("id_rp_sim",
								"Simulacion a la que pertenece el detalle",
								true),
						new ExchangeVariable_Long("optimist_lock",
								"Optimist Lock", true),
						new ExchangeVariable_String("cod_contrato",
								"Código del contrato", true),

						new ExchangeVariable_Long("cod_contratista",
								"Codigo del contratista", true),
						new ExchangeVariable_String("tipo_contrato",
								"Contrato de gasto o inversion", true),

						new ExchangeVariable_Long("id_ot", "Id de la ot"),
						new ExchangeVariable_Long("num_ot", "Numero de ot"),
						new ExchangeVariable_String("des_ot",
								"Descripcion de la ot", true),

						new ExchangeVariable_String("cod_funcional",
								"Código funcional sobre el que aplica la ot"),
						new ExchangeVariable_String("cod_serv_ejec",
								"Código del servicio ejecutor"),
						new ExchangeVariable_Double("imp_personal_prev",
								"Importe personal externo prevista"),
						new ExchangeVariable_Double("imp_personal_real",
								"Importe personal externo real"),
						new ExchangeVariable_Double("imp_material_ext_prev",
								"Importe material externo"),
						new ExchangeVariable_Double("imp_material_ext_real",
								"Importe material externo"),
						new ExchangeVariable_Double("imp_material_no_alm_prev",
								"Importe material compra directa"),
						new ExchangeVariable_Double("imp_material_no_alm_real",
								"Importe material compra directa"),
						new ExchangeVariable_Double("imp_material_alm_prev",
								"Importe repuestos"),
						new ExchangeVariable_Double("imp_material_alm_real",
								"Importe repuestos"),
						new ExchangeVariable_Double("imp_otros_prev",
								"Importe otros externo"),
						new ExchangeVariable_Double("imp_otros_real",
								"Importe otros externo"),
						new ExchangeVariable_String("observacion",
								"Observacion sobre la OT") };

				nInitialSimpleDefinition = appendSimpleDefinitions(apSimpleDefinitions);
			}

			public Data() {
				// Passes true for repeatable, which lets DataGlobal hold several Data instances
				// counted by getDataCount.
				this("Data", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Each getter in Data reads its definition with readFieldValue(…, false) and casts the
			 * result to the declared type; this class has no boolean or date fields.
			 */
			public Long getIdRpSimDetail() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdRpSimDetail() {
				try {
					return getIdRpSimDetail() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Long getIdRpSim() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsIdRpSim() {
				try {
					return getIdRpSim() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public String getCodContrato() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsCodContrato() {
				try {
					return getCodContrato() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Long getCodContratista() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public boolean existsCodContratista() {
				try {
					return getCodContratista() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public String getTipoContrato() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsTipoContrato() {
				try {
					return getTipoContrato() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Long getIdOt() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsIdOt() {
				try {
					return getIdOt() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Long getNumOt() throws InvalidRequest {
				return (Long) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsNumOt() {
				try {
					return getNumOt() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public String getDesOt() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsDesOt() {
				try {
					return getDesOt() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public String getCodFuncional() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public boolean existsCodFuncional() {
				try {
					return getCodFuncional() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public String getCodServEjec() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public boolean existsCodServEjec() {
				try {
					return getCodServEjec() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			/**
			 * The amount fields are Doubles in _prev/_real pairs at offsets 11 to 20; each _prev
			 * entry sits at the even offset and its _real partner at the next odd one.
			 */
			public Double getImpPersonalPrev() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public boolean existsImpPersonalPrev() {
				try {
					return getImpPersonalPrev() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Double getImpPersonalReal() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public boolean existsImpPersonalReal() {
				try {
					return getImpPersonalReal() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Double getImpMaterialExtPrev() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			public boolean existsImpMaterialExtPrev() {
				try {
					return getImpMaterialExtPrev() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Double getImpMaterialExtReal() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			public boolean existsImpMaterialExtReal() {
				try {
					return getImpMaterialExtReal() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Double getImpMaterialNoAlmPrev() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}

			public boolean existsImpMaterialNoAlmPrev() {
				try {
					return getImpMaterialNoAlmPrev() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Double getImpMaterialNoAlmReal() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}

			public boolean existsImpMaterialNoAlmReal() {
				try {
					return getImpMaterialNoAlmReal() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Double getImpMaterialAlmPrev() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}

			public boolean existsImpMaterialAlmPrev() {
				try {
					return getImpMaterialAlmPrev() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Double getImpMaterialAlmReal() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}

			public boolean existsImpMaterialAlmReal() {
				try {
					return getImpMaterialAlmReal() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			public Double getImpOtrosPrev() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}

			public boolean existsImpOtrosPrev() {
				try {
					return getImpOtrosPrev() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			/**
			 * imp_otros_real at offset 20 closes the run of amount pairs.
			 */
			public Double getImpOtrosReal() throws InvalidRequest {
				return (Double) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}

			public boolean existsImpOtrosReal() {
				try {
					return getImpOtrosReal() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

			/**
			 * Offset 21 is the last of the twenty-two Data entries.
			 */
			public String getObservacion() throws InvalidRequest {
				return (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}

			/**
			 * As with every other exists method, a null observation and an InvalidRequest both
			 * give false.
			 */
			public boolean existsObservacion() {
				try {
					return getObservacion() != null;
				} catch (InvalidRequest ir) {
					return false;
				}
			}

		}

	}
}
