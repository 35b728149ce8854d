/*
 * Describes the nested request tree that a servlet reads for this operation, and gives typed
 * getters over it. The root "cenMan_em_rep_ot" holds one "data_global" node, which holds a record
 * count and one "global" node. "global" carries the filter and flag parameters and one "estados"
 * node listing repeated "estado" entries. Each public no-arg constructor first registers its
 * variable and child definitions through the protected constructor, then installs a
 * StructureArrangerNudeImpl. Because every node builds its children in its constructor,
 * constructing the root builds the whole tree. Each getter reads its value back by position, using
 * the index saved when its definitions were appended.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Combines Request and IValidable with two request-specific operations: taking a DOM document and
 * returning its "data_global" node.
 */
public interface ICenManEmRepOtRequest extends Request, IValidable {
	void setDocument(org.w3c.dom.Document document);

	/**
	 * Mirrors the getter of the same name in the root structure below, so callers can reach the
	 * data without handling that structure directly.
	 */
	public DataGlobal getDataGlobal() throws InvalidRequest;

	/**
	 * Root structure of the request; its only content is one complex child, DataGlobal.
	 */
	public static class __CenManEmRepOt__ extends ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions, to which each child getter adds its own
		 * fixed offset.
		 */
		private int nInitialComplexDefinition;


		/**
		 * The parameters are declared as name, repeatable, mandatory, but the super call receives
		 * them as name, mandatory, repeatable, so callers of this constructor must follow this
		 * constructor's order, not the superclass's.
		 */
		protected __CenManEmRepOt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new DataGlobal()
			};
			// The array order fixes the offsets: DataGlobal is entry 0, so its getter reads base +
			// 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Registers the definitions first through this(...), then attaches the arranger, which
		 * therefore runs only after the definitions exist; subclasses using the protected
		 * constructor get no arranger from here.
		 */
		public __CenManEmRepOt__() {
			this("cenMan_em_rep_ot", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		/**
		 * Takes instance 0 because the node is built as non-repeatable; a failed read surfaces as
		 * InvalidRequest.
		 */
		public DataGlobal getDataGlobal() throws InvalidRequest {
			return (DataGlobal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	/**
	 * Middle node holding a Long record count plus one Global child; simple and complex
	 * definitions are indexed separately, each from its own saved base.
	 */
	public static class DataGlobal extends ExchangeStructure {

		/**
		 * Base index for the simple variables returned by appendSimpleDefinitions; the getter for
		 * numero_registros adds offset 0 to it.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base index for complex children; Global sits at offset 0.
		 */
		private int nInitialComplexDefinition;


		protected DataGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("numero_registros", "NUMERO REGISTROS LEIDOS")
			};
			// Simple definitions are appended before complex ones, but each append returns its own
			// base, so the two offset sequences do not affect each other.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Same ordering as the root: definitions are registered through this(...), and only then
		 * is the arranger attached.
		 */
		public DataGlobal() {
			this("data_global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		/**
		 * Reads the single Global instance at position 0 of the complex child list.
		 */
		public Global getGlobal() throws InvalidRequest {
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * In the getters, simpleDefinitions names the inherited member; the local array of that
		 * name exists only inside the constructor.
		 */
		public Long getNumeroRegistros() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Holds the request parameters as 49 simple variables (offsets 0 to 48) plus one Estados
		 * child; each getter below is bound to one array position.
		 */
		public static class Global extends ExchangeStructure {

			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;


			protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The array order is what the getters depend on. Inserting an entry shifts every
				// later offset: adding one after p_cod_op (offset 12) would move p_filtrar_op from
				// base + 13 to base + 14, and every getter from there on would have to change.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("p_indic_uuoo", "P_INDIC_UUOO", true),
					new ExchangeVariable_String("p_indic_tto_alz", "P_INDIC_TTO_ALZ", true),
					new ExchangeVariable_String("p_indic_admin", "P_INDIC_ADMIN", true),
					new ExchangeVariable_Long("p_clave_central", "P_CLAVE_CENTRAL", true),
					new ExchangeVariable_String("p_doc_gamas", "P_DOC_GAMAS", true),
					new ExchangeVariable_String("p_cod_ajeno1", "P_COD_AJENO1", true),
					new ExchangeVariable_String("p_cod_propio1", "P_COD_PROPIO1", true),
					new ExchangeVariable_String("p_cod_propio2", "P_COD_PROPIO2", true),
					new ExchangeVariable_String("p_cod_ajeno2", "P_COD_AJENO2", true),
					new ExchangeVariable_String("p_cod_serv_ejec", "P_COD_SERV_EJEC", true),
					new ExchangeVariable_Long("p_filtrar_serv", "P_FILTRAR_SERV"),
					new ExchangeVariable_Long("p_filtrar_estado", "P_FILTRAR_ESTADO", true),
					new ExchangeVariable_String("p_cod_op", "P_COD_OP", true),
					new ExchangeVariable_Long("p_filtrar_op", "P_FILTRAR_OP", true),
					new ExchangeVariable_Long("p_id_project", "Id del proyecto en la ot", true),
					new ExchangeVariable_Long("p_filter_project", "Indica si aplica el filtro del proyecto", true),
					new ExchangeVariable_String("p_fecha_gen_ini", "P_FECHA_GEN_INI", true),
					new ExchangeVariable_String("p_fecha_gen_fin", "P_FECHA_GEN_FIN", true),
					new ExchangeVariable_Long("p_filtrar_fecha_gen", "P_FILTRAR_FECHA_GEN", true),
					new ExchangeVariable_String("p_estado_cerr", "P_ESTADO_CERR", true),
					new ExchangeVariable_String("p_fecha_cerr_ini", "P_FECHA_CERR_INI", true),
					new ExchangeVariable_String("p_fecha_cerr_fin", "P_FECHA_CERR_FIN", true),
					new ExchangeVariable_Long("p_filtrar_fecha_cierre", "P_FILTRAR_FECHA_CIERRE", true),
					new ExchangeVariable_String("p_estado_canc", "P_ESTADO_CANC", true),
					new ExchangeVariable_String("p_fecha_canc_ini", "P_FECHA_CANC_INI", true),
					new ExchangeVariable_String("p_fecha_canc_fin", "P_FECHA_CANC_FIN", true),
					new ExchangeVariable_Long("p_filtrar_fecha_canc", "P_FILTRAR_FECHA_CANC", true),
					new ExchangeVariable_String("p_fecha_trabajo_ini", "P_FECHA_TRABAJO_INI", true),
					new ExchangeVariable_String("p_fecha_trabajo_fin", "P_FECHA_TRABAJO_FIN", true),
					new ExchangeVariable_Long("p_filtrar_fecha_trabajo", "P_FILTRAR_FECHA_TRABAJO", true),
					new ExchangeVariable_String("p_cod_motivo", "P_COD_MOTIVO", true),
					new ExchangeVariable_Long("p_filtrar_motivo", "P_FILTRAR_MOTIVO", true),
					new ExchangeVariable_Long("p_id_elem", "P_ID_ELEM", true),
					new ExchangeVariable_Long("p_filtrar_no_dep", "P_FILTRAR_NO_DEP", true),
					new ExchangeVariable_Long("p_id_elem2", "P_ID_ELEM2", true),
					new ExchangeVariable_Long("p_flg_averia", "P_FLG_AVERIA", true),
					new ExchangeVariable_Long("p_filtrar_averia", "P_FLG_AVERIA", true),
					new ExchangeVariable_Long("p_flg_relevante", "P_FLG_AVERIA", true),
					new ExchangeVariable_Long("p_filtrar_relevante", "P_FLG_AVERIA", true),
					new ExchangeVariable_String("p_value_yes", ""),
					new ExchangeVariable_String("p_value_no", ""),
					new ExchangeVariable_String("fecha_peticion", "Fecha en la que se realiza la primera petición"),
					new ExchangeVariable_Boolean("nueva_peticion", "Indica si se trata de una nueva peticion", true),
					new ExchangeVariable_Long("p_tipo_trabajo", "P_TIPO_TRABAJO", true),
					new ExchangeVariable_Long("p_filtrar_tipo_trabajo", "P_FILTRAR_TIPO_TRABAJO", true),
					new ExchangeVariable_Long("p_id_revision", "P_ID_REVISION", true),
					new ExchangeVariable_Long("p_filtrar_revision", "P_FILTRAR_REVISION", true),
					new ExchangeVariable_Long("p_filtrar_contratista", "P_FILTRO_CONTRATISTA"),
					new ExchangeVariable_String("p_contratista", "P_CONTRATISTA")
				};
				// Records where these 49 variables start in the inherited definition list, so
				// every getter can address its variable as base plus position.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				ExchangeStructure[] complexDefinitions = {
					new Estados()
				};
				// Estados is the only complex child, so its offset is 0 on this separate complex
				// base.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Builds the Estados subtree through the protected constructor before the arranger is
			 * attached.
			 */
			public Global() {
				this("global", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}


			/**
			 * Estados is non-repeatable, so only instance 0 is read.
			 */
			public Estados getEstados() throws InvalidRequest {
				return (Estados) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			/**
			 * Each getter casts to the Java type of the ExchangeVariable at its position (String,
			 * Long or Boolean); reordering the array without updating the offsets makes these
			 * casts fail or return the wrong field.
			 */
			public String getPIndicUuoo() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public String getPIndicTtoAlz() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getPIndicAdmin() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public Long getPClaveCentral() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public String getPDocGamas() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public String getPCodAjeno1() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public String getPCodPropio1() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public String getPCodPropio2() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public String getPCodAjeno2() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public String getPCodServEjec() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			/**
			 * Offset 10 is the eleventh entry, p_filtrar_serv, a Long.
			 */
			public Long getPFiltrarServ() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public Long getPFiltrarEstado() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public String getPCodOp() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			/**
			 * Offset 13 is p_filtrar_op; the String p_cod_op just before it is offset 12.
			 */
			public Long getPFiltrarOp() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			public Long getPIdProject() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			public Long getPFilterProject() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}

			public String getPFechaGenIni() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}

			public String getPFechaGenFin() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}

			public Long getPFiltrarFechaGen() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}

			public String getPEstadoCerr() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}

			public String getPFechaCerrIni() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}

			public String getPFechaCerrFin() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}

			public Long getPFiltrarFechaCierre() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
			}

			public String getPEstadoCanc() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false);
			}

			public String getPFechaCancIni() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false);
			}

			public String getPFechaCancFin() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false);
			}

			public Long getPFiltrarFechaCanc() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false);
			}

			public String getPFechaTrabajoIni() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
			}

			public String getPFechaTrabajoFin() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
			}

			public Long getPFiltrarFechaTrabajo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
			}

			public String getPCodMotivo() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
			}

			public Long getPFiltrarMotivo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
			}

			public Long getPIdElem() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
			}

			public Long getPFiltrarNoDep() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
			}

			public Long getPIdElem2() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
			}

			public Long getPFlgAveria() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
			}

			/**
			 * Offsets 35 to 38 are the four Long flag and filter pairs; each getter is tied to its
			 * position, not to the description text.
			 */
			public Long getPFiltrarAveria() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false);
			}

			public Long getPFlgRelevante() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false);
			}

			public Long getPFiltrarRelevante() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 38], false);
			}

			public String getPValueYes() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 39], false);
			}

			public String getPValueNo() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 40], false);
			}

			public String getFechaPeticion() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 41], false);
			}

			/**
			 * This is the only getter that passes true as the second argument to readFieldValue
			 * and returns a primitive. The Boolean is unboxed, so a null from readFieldValue would
			 * throw NullPointerException here instead of reaching the caller.
			 */
			public boolean getNuevaPeticion() throws InvalidRequest {
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 42], true);
			}

			public Long getPTipoTrabajo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 43], false);
			}

			public Long getPFiltrarTipoTrabajo() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 44], false);
			}

			public Long getPIdRevision() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 45], false);
			}

			public Long getPFiltrarRevision() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 46], false);
			}

			public Long getPFiltrarContratista() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 47], false);
			}

			/**
			 * Offset 48 is the last entry in the array, so any new variable appended to the end
			 * would take offset 49.
			 */
			public String getPContratista() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 48], false);
			}

			/**
			 * Container with one complex definition, Estado, which is the repeated element;
			 * callers iterate it by count and index instead of always taking instance 0.
			 */
			public static class Estados extends ExchangeStructure {

				private int nInitialComplexDefinition;


				protected Estados(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeStructure[] complexDefinitions = {
						new Estado()
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public Estados() {
					this("estados", false, false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}


				/**
				 * Returns how many estado instances were read; valid indices for getEstado run
				 * from 0 to this count minus 1.
				 */
				public int getEstadoCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				/**
				 * Uses the caller's index instead of the fixed 0 used elsewhere, because Estado is
				 * the one node built as repeatable.
				 */
				public Estado getEstado(int index) throws InvalidRequest {
					return (Estado) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
				}

				/**
				 * One state entry carrying a single String, p_cod_estado, at simple offset 0.
				 */
				public static class Estado extends ExchangeStructure {

					private int nInitialSimpleDefinition;


					protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
						// Both flags are true in the no-arg constructor, so the swapped parameter
						// order in this call makes no difference for Estado.
						super(strName, bMandatory, bRepeatable);
						ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_String("p_cod_estado", "P_COD_ESTADO", true)
						};
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Estado() {
						// Unlike every other node in this tree, it is built as both repeatable and
						// mandatory.
						this("estado", true, true);
						writeArranger(new StructureArrangerNudeImpl(this));
					}


					/**
					 * Reads the code of this single entry; for the full list, combine it with
					 * Estados.getEstado(i) for each i below getEstadoCount().
					 */
					public String getPCodEstado() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

				}

			}

		}

	}

}
