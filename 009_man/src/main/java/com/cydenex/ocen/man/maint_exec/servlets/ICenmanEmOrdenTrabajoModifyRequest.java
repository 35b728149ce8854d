package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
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
 * Esquema que define la estructura XML del mensaje para el servicio cenManEmordenTrabajoModify =========================================================================
 *
 * 
 */

public interface ICenmanEmOrdenTrabajoModifyRequest extends Request, IValidable {

	/**
	 * Obtiene la estructura ModifyGlobal
	 * 
	 * @return ModifyGlobal - estructura solicitada La exception InvalidRequest es lanzada si
	 *         accede a un valor que no es válido
	 */
	ModifyGlobal getModifyGlobal() throws InvalidRequest;

	/**
	 * Indica si el nodo ModifyGlobal existe.
	 * 
	 */
	boolean existsModifyGlobal();

	/**
	 * Clase CenmanEmordenTrabajoModify =================================================
	 */

	/**
	 * Desencriptador solicitud cenmanEmordenTrabajoModify
	 * 
	 */

	public static class __CenmanEmOrdenTrabajoModify__ extends ExchangeStructure3 {

		/**
		 * Assigned once in the constructor and never changed. Every getter of this class depends
		 * on it matching the start of this class's own block.
		 */
		private int nInitialComplexDefinition; // Index at complex definitions
												// container
		// Session stored by the current thread. It is read by readSession and TareasRut.getFecha.
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session(); // Guarantee not null sessions.
			}
		};

		protected __CenmanEmOrdenTrabajoModify__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// ModifyGlobal is the single complex child of the root. Its getter reads offset 0 of
			// this array, so any entry added ahead of it shifts that offset.
			ExchangeStructure[] complexDefinitions = { new ModifyGlobal() };
			// Keeps the start index returned for this block, because the root's getter adds its
			// offset to this value rather than assuming slot 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmOrdenTrabajoModify__() {
			// The root element name is cenman_EmOrdenTrabajoModify, and it is neither repeatable
			// nor mandatory. Renaming it changes the message contract that this reader accepts.
			this("cenman_EmOrdenTrabajoModify", false, false);
			// As in every class here, the arranger is set after the protected constructor has
			// appended the definitions, so it is created over a structure whose children already
			// exist.
			writeArranger(new StructureArrangerNudeImpl2(this)); // establish the
																	// desencriptador
																	// specific
																	// writting
																	// "arranger"
		}

		/**
		 * Stores the session for the current thread only. TareasRut.getFecha reads its user id from
		 * the current thread's session, so the session has to be stored here before any fecha
		 * value is read on that thread.
		 */
		void writeSession(Session session) {
			THREAD_SESSION.set(session);
		}

		/**
		 * Returns the session stored by the current thread, not a value owned by this instance.
		 */
		Session readSession() {
			return THREAD_SESSION.get();
		}

		/**
		 * Obtiene la estructura ModifyGlobal
		 * 
		 * @return ModifyGlobal - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public ModifyGlobal getModifyGlobal() throws InvalidRequest {
			// ModifyGlobal is declared non-repeatable, so instance 0 is the only one to read. The
			// cast relies on complex slot start + 0 holding the ModifyGlobal built in the
			// constructor.
			return (ModifyGlobal) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstance(0);
		}

		public boolean existsModifyGlobal() {
			try {
				// Reports false both when the node is absent and when reading it raises
				// InvalidRequest, so the two cases cannot be told apart here. Call getModifyGlobal
				// directly to get the error.
				return getModifyGlobal() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	/**
	 * Class ModifyGlobal =================================================
	 */

	/**
	 * Desencriptador MODIFICAR una orden de trabajo
	 * 
	 */

	public static class ModifyGlobal extends ExchangeStructure3 {

		private int nInitialComplexDefinition; // Index at complex definitions
												// container

		protected ModifyGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The position of each entry in this array is the offset its getter adds to
			// nInitialComplexDefinition. The offsets are OrdenTrabajo 0, OTTareas 1, OTElementos
			// 2, OTParadas 3, OTAverias 4, OTEstados 5, OTIncidence 6, SolicitudesAsociadas 7,
			// OTSoldadura 8, Email 9, ListaTareasRut 10, ListaDocInt 11, ListaDocInt25k 12 and
			// ListaDocExt 13. Inserting or reordering an entry without renumbering the getters
			// makes each cast meet a different structure type.
			ExchangeStructure[] complexDefinitions = { new OrdenTrabajo(), new OTTareas(),
					new OTElementos(), new OTParadas(), new OTAverias(), new OTEstados(),
					new OTIncidence(), new SolicitudesAsociadas(), new OTSoldadura(), new Email(),
					new ListaTareasRut(), new ListaDocInt(), new ListaDocInt25k(), new ListaDocExt() };
			// The value stored is the start index of this block in the inherited complex
			// definitions container. Every getter adds its array position to it. For example, with
			// a start of 3, getOTEstados reads slot 3 + 5 = 8.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ModifyGlobal() {
			// The element name is ModifyGlobal, and it is neither repeatable nor mandatory. Every
			// list below hangs under it as an optional single container.
			this("ModifyGlobal", false, false);
			// The arranger is installed only by the public no-argument constructor. The protected
			// constructor builds the definitions but leaves the arranger unset, so a subclass that
			// chains to it must call writeArranger itself. The same split applies to every
			// structure below.
			writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																	// the
																	// desencriptador
																	// specific
																	// writting
																	// "arranger"
		}

		/**
		 * Obtiene la estructura OrdenTrabajo
		 * 
		 * @return OrdenTrabajo - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public OrdenTrabajo getOrdenTrabajo() throws InvalidRequest {
			// Reads offset 0. OrdenTrabajo is non-repeatable, so readInstance(0) is the only
			// instance.
			return (OrdenTrabajo) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstance(0);
		}

		/**
		 * This is the pattern of every exists method that wraps a single value. It is false when
		 * the getter returns null and also false when the getter throws InvalidRequest, so invalid
		 * content is treated exactly like a missing node.
		 */
		public boolean existsOrdenTrabajo() {
			try {
				return getOrdenTrabajo() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura OTTareas
		 * 
		 * @return OTTareas - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public OTTareas getOTTareas() throws InvalidRequest {
			// Reads offset 1. The OTTareas container itself is single. The repeated tarea items
			// are read through getTarea.
			return (OTTareas) super.readFinalStructureForRead(nInitialComplexDefinition + 1)
					.readInstance(0);
		}

		public boolean existsOTTareas() {
			try {
				return getOTTareas() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura OTElementos
		 * 
		 * @return OTElementos - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public OTElementos getOTElementos() throws InvalidRequest {
			// Reads offset 2, the single OTElementos container.
			return (OTElementos) super.readFinalStructureForRead(nInitialComplexDefinition + 2)
					.readInstance(0);
		}

		public boolean existsOTElementos() {
			try {
				return getOTElementos() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura OTParadas
		 * 
		 * @return OTParadas - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public OTParadas getOTParadas() throws InvalidRequest {
			// Reads offset 3, the single OTParadas container.
			return (OTParadas) super.readFinalStructureForRead(nInitialComplexDefinition + 3)
					.readInstance(0);
		}

		public boolean existsOTParadas() {
			try {
				return getOTParadas() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura OTAverias
		 * 
		 * @return OTAverias - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public OTAverias getOTAverias() throws InvalidRequest {
			// Reads offset 4, the single OTAverias container.
			return (OTAverias) super.readFinalStructureForRead(nInitialComplexDefinition + 4)
					.readInstance(0);
		}

		public boolean existsOTAverias() {
			try {
				return getOTAverias() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura OTEstados
		 * 
		 * @return OTEstados - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public OTEstados getOTEstados() throws InvalidRequest {
			// Reads offset 5, the single OTEstados container.
			return (OTEstados) super.readFinalStructureForRead(nInitialComplexDefinition + 5)
					.readInstance(0);
		}

		public boolean existsOTEstados() {
			try {
				return getOTEstados() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura OTIncidence
		 * 
		 * @return OTIncidence - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public OTIncidence getOTIncidence() throws InvalidRequest {
			// Reads offset 6. Unlike its siblings, OTIncidence holds plain fields directly rather
			// than a repeated list.
			return (OTIncidence) super.readFinalStructureForRead(nInitialComplexDefinition + 6)
					.readInstance(0);
		}

		public boolean existsOTIncidence() {
			try {
				return getOTIncidence() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura SolicitudesAsociadas
		 * 
		 * @return SolicitudesAsociadas - estructura solicitada La exception InvalidRequest es
		 *         lanzada si accede a un valor que no es válido
		 */
		public SolicitudesAsociadas getSolicitudesAsociadas() throws InvalidRequest {
			// Reads offset 7, the single SolicitudesAsociadas container.
			return (SolicitudesAsociadas) super
					.readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0);
		}

		public boolean existsSolicitudesAsociadas() {
			try {
				return getSolicitudesAsociadas() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura OTSoldadura
		 * 
		 * @return OTSoldadura - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public OTSoldadura getOTSoldadura() throws InvalidRequest {
			// Reads offset 8, the single OTSoldadura container.
			return (OTSoldadura) super.readFinalStructureForRead(nInitialComplexDefinition + 8)
					.readInstance(0);
		}

		public boolean existsOTSoldadura() {
			try {
				return getOTSoldadura() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura Email
		 * 
		 * @return Email - estructura solicitada La exception InvalidRequest es lanzada si accede a
		 *         un valor que no es válido
		 */
		public Email getEmail() throws InvalidRequest {
			// Reads offset 9. The element behind it is named email in lower case.
			return (Email) super.readFinalStructureForRead(nInitialComplexDefinition + 9)
					.readInstance(0);
		}

		public boolean existsEmail() {
			try {
				return getEmail() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura ListaTareasRut
		 * 
		 * @return ListaTareasRut - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public ListaTareasRut getListaTareasRut() throws InvalidRequest {
			// Reads offset 10. The element behind it is named listaTareasRut.
			return (ListaTareasRut) super.readFinalStructureForRead(nInitialComplexDefinition + 10)
					.readInstance(0);
		}

		public boolean existsListaTareasRut() {
			try {
				return getListaTareasRut() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura ListaDocInt
		 * 
		 * @return ListaDocInt - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public ListaDocInt getListaDocInt() throws InvalidRequest {
			// Reads offset 11. The element behind it is named listaDocInt.
			return (ListaDocInt) super.readFinalStructureForRead(nInitialComplexDefinition + 11)
					.readInstance(0);
		}

		public boolean existsListaDocInt() {
			try {
				return getListaDocInt() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura ListaDocInt25k
		 * 
		 * @return ListaDocInt25k - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public ListaDocInt25k getListaDocInt25k() throws InvalidRequest {
			// Reads offset 12, the listaDocInt25k container. Its items are ListaDocInt25k.DocInt,
			// not ListaDocInt.DocInt.
			return (ListaDocInt25k) super.readFinalStructureForRead(nInitialComplexDefinition + 12)
					.readInstance(0);
		}

		public boolean existsListaDocInt25k() {
			try {
				return getListaDocInt25k() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Obtiene la estructura ListaDocExt
		 * 
		 * @return ListaDocExt - estructura solicitada La exception InvalidRequest es lanzada si
		 *         accede a un valor que no es válido
		 */
		public ListaDocExt getListaDocExt() throws InvalidRequest {
			// Reads offset 13, the last entry in the array. A new child appended after ListaDocExt
			// would take offset 14.
			return (ListaDocExt) super.readFinalStructureForRead(nInitialComplexDefinition + 13)
					.readInstance(0);
		}

		public boolean existsListaDocExt() {
			try {
				return getListaDocExt() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Class OrdenTrabajo ===============================================================
		 * 
		 */

		/**
		 * CAMPOS NECESARIOS PARA CREAR UNA ORDEN DE TRABAJO
		 * 
		 */

		public static class OrdenTrabajo extends ExchangeStructure3 {

			/**
			 * This is the start of this class's block in the inherited simpleDefinitions
			 * container. The getters index that inherited array, not the local array built in the
			 * constructor, which only shares its name.
			 */
			private int nInitialSimpleDefinition; // Index at simple definitions
													// container

			protected OrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// There are 47 fields, at positions 0 to 46, and each getter below hard-codes its
				// position. The extra true argument is passed only for optimist_lock, id_planta,
				// des_trabajo, cod_prioridad and id_tipo_tbjo. flg_descargo, flg_notificacion and
				// flg_gestionar_mobile are Long, whereas the other flg_ fields are Boolean. The
				// descriptions of id_secuencial_elementos, id_secuencial_inventario and
				// id_agrupacion say they are exclusive of each other, but nothing here checks
				// that.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot_original", "Id de la OT principal"),
						new ExchangeVariable_Long("optimist_lock", "", true),
						new ExchangeVariable_Long("id_nodo_conexion", "Nodo_conexion"),
						new ExchangeVariable_Long("id_nodo_gestion", "Nodo_gestion"),
						new ExchangeVariable_Long("id_planta", "Planta", true),
						new ExchangeVariable_String("des_trabajo", "Descripcion Trabajo", true),
						new ExchangeVariable_String("des_trabajo_x", "Descripcion Trabajo Ext."),
						new ExchangeVariable_Long("id_secuencial_elementos",
								"Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),
						new ExchangeVariable_Long("id_secuencial_inventario",
								"Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),
						new ExchangeVariable_Long("id_agrupacion",
								"Solo viene cuando hay una agrupacion y los 2 anteriores no"),
						new ExchangeVariable_String("cod_motivo", "Motivo"),
						new ExchangeVariable_String("cod_solicitante", "Solicitante"),
						new ExchangeVariable_Long("id_responsable", "Responsable"),
						new ExchangeVariable_String("cod_prioridad", "Prioridad", true),
						new ExchangeVariable_Long("id_solicitud", "Solicitud"),
						new ExchangeVariable_Long("id_revision", "Codigo de revision"),
						new ExchangeVariable_Long("id_padre_rev", "Padre de la revision"),
						new ExchangeVariable_String("cod_servicio_solic", "Servicio Solicitante"),
						new ExchangeVariable_String("cod_servicio_ejec", "Servicio Ejecutor"),
						new ExchangeVariable_String("cod_equip_tbjo", "Equipo de Trabajo"),
						new ExchangeVariable_String("cod_cond_op", "Codicion de operacion"),
						new ExchangeVariable_Long("id_tipo_tbjo", "Tipo Trabajo", true),
						new ExchangeVariable_Long("flg_descargo", "Indicador de descargo"),
						new ExchangeVariable_String("fec_prev_inicio_ts",
								"Fecha/Hora inicio previsto"),
						new ExchangeVariable_String("fec_prev_final_ts",
								"Fecha/Hora previsto final"),
						new ExchangeVariable_String("fec_real_inicio_ts",
								"Fecha/Hora real inicio"),
						new ExchangeVariable_String("fec_real_final_ts", "Fecha/Hora real final"),
						new ExchangeVariable_Long("cod_contratista", "Codigo Contratista"),
						new ExchangeVariable_Long("id_pedido", "Codigo Pedido"),
						new ExchangeVariable_Long("id_cuadro", "Id Cuadro Precios"),
						new ExchangeVariable_String("tipo_aislam", "Tipo de aislamiento"),
						new ExchangeVariable_Long("id_reglamento", "Id reglamento"),
						new ExchangeVariable_String("tipo_actuacion", "Tipo actuacion"),
						new ExchangeVariable_Boolean("flg_averia", "Inidcador de averia"),
						new ExchangeVariable_Boolean("flg_relevante", "Indicador de relevancia"),
						new ExchangeVariable_Long("id_proyecto", "Proyecto asociado a la ot"),
						new ExchangeVariable_Boolean("flg_modificacion", ""),
						new ExchangeVariable_Boolean("flg_instrucc_segur",
								"Indicador de instrucciones de seguridad"),
						new ExchangeVariable_Boolean("flg_soldadura", "Indicador de Ot de soldadura"),
						new ExchangeVariable_String("cost_center", "Centro de coste"),
						new ExchangeVariable_Long("flg_notificacion",
								"Indica si se envía o no correo en el cambio de estado"),
						new ExchangeVariable_String("cod_atribuible", "Codigo atribuible"),
						new ExchangeVariable_Boolean("gama_automat", "Indicador de gama automática"),
						new ExchangeVariable_String("cod_tipo_rutina", "Tipo de rutina"),
						new ExchangeVariable_String("cod_turno", "Tipo de turno"),
						new ExchangeVariable_Long("id_usuario_mobile", ""),
						new ExchangeVariable_Long("flg_gestionar_mobile", "") };
				// appendSimpleDefinitions returns the index where these 47 entries begin. For
				// example, with a start of 10, cod_prioridad at position 13 sits in slot 23.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OrdenTrabajo() {
				// The element name is OrdenTrabajo, and it is neither repeatable nor mandatory.
				this("OrdenTrabajo", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Recupera el valor del campo 'Id de la OT principal'
			 * 
			 * @return Long - id_ot_original La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdOtOriginal() throws InvalidRequest {
				// Slot start + 0, id_ot_original, read as a Long. The cast to ExchangeVariable is
				// needed because the inherited container is indexed generically.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdOtOriginal() {
				try {
					return getIdOtOriginal() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo ''
			 * 
			 * @return Long - optimist_lock La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getOptimistLock() throws InvalidRequest {
				// Slot start + 1, optimist_lock, a Long. It is one of the five fields given the
				// extra true argument.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Nodo_conexion'
			 * 
			 * @return Long - id_nodo_conexion La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdNodoConexion() throws InvalidRequest {
				// Slot start + 2, id_nodo_conexion, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsIdNodoConexion() {
				try {
					return getIdNodoConexion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Nodo_gestion'
			 * 
			 * @return Long - id_nodo_gestion La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdNodoGestion() throws InvalidRequest {
				// Slot start + 3, id_nodo_gestion, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsIdNodoGestion() {
				try {
					return getIdNodoGestion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Planta'
			 * 
			 * @return Long - id_planta La exception InvalidRequest es lanzada si accede a un valor
			 *         que no es válido
			 */
			public Long getIdPlanta() throws InvalidRequest {
				// Slot start + 4, id_planta, a Long that carries the extra true argument.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public boolean existsIdPlanta() {
				try {
					return getIdPlanta() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Descripcion Trabajo'
			 * 
			 * @return String - des_trabajo La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getDesTrabajo() throws InvalidRequest {
				// Slot start + 5, des_trabajo, a String that carries the extra true argument.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsDesTrabajo() {
				try {
					return getDesTrabajo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Descripcion Trabajo Ext.'
			 * 
			 * @return String - des_trabajo_x La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getDesTrabajoX() throws InvalidRequest {
				// Slot start + 6, des_trabajo_x, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public boolean existsDesTrabajoX() {
				try {
					return getDesTrabajoX() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Solo viene si es un unico elemento. Si hay agrupacion
			 * no se ponen'
			 * 
			 * @return Long - id_secuencial_elementos La exception InvalidRequest es lanzada si
			 *         accede a un valor que no es válido
			 */
			public Long getIdSecuencialElementos() throws InvalidRequest {
				// Slot start + 7, id_secuencial_elementos, a Long. It is read independently of
				// id_agrupacion, so both can come back non-null.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public boolean existsIdSecuencialElementos() {
				try {
					return getIdSecuencialElementos() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Solo viene si es un unico elemento. Si hay agrupacion
			 * no se ponen'
			 * 
			 * @return Long - id_secuencial_inventario La exception InvalidRequest es lanzada si
			 *         accede a un valor que no es válido
			 */
			public Long getIdSecuencialInventario() throws InvalidRequest {
				// Slot start + 8, id_secuencial_inventario, a Long, read the same way as slot 7.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public boolean existsIdSecuencialInventario() {
				try {
					return getIdSecuencialInventario() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Solo viene cuando hay una agrupacion y los 2 anteriores
			 * no'
			 * 
			 * @return Long - id_agrupacion La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdAgrupacion() throws InvalidRequest {
				// Slot start + 9, id_agrupacion, a Long. Its exclusivity with slots 7 and 8 exists
				// only in the field description.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public boolean existsIdAgrupacion() {
				try {
					return getIdAgrupacion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Motivo'
			 * 
			 * @return String - cod_motivo La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getCodMotivo() throws InvalidRequest {
				// Slot start + 10, cod_motivo, a String. Estado has its own cod_motivo at a
				// different slot.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public boolean existsCodMotivo() {
				try {
					return getCodMotivo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Solicitante'
			 * 
			 * @return String - cod_solicitante La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public String getCodSolicitante() throws InvalidRequest {
				// Slot start + 11, cod_solicitante, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public boolean existsCodSolicitante() {
				try {
					return getCodSolicitante() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Responsable'
			 * 
			 * @return Long - id_responsable La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdResponsable() throws InvalidRequest {
				// Slot start + 12, id_responsable, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public boolean existsIdResponsable() {
				try {
					return getIdResponsable() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Prioridad'
			 * 
			 * @return String - cod_prioridad La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getCodPrioridad() throws InvalidRequest {
				// Slot start + 13, cod_prioridad, a String that carries the extra true argument.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			public boolean existsCodPrioridad() {
				try {
					return getCodPrioridad() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Solicitud'
			 * 
			 * @return Long - id_solicitud La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdSolicitud() throws InvalidRequest {
				// Slot start + 14, id_solicitud, a Long. ListaSolicitudes has a separate
				// id_solicitud per item.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			public boolean existsIdSolicitud() {
				try {
					return getIdSolicitud() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Codigo de revision'
			 * 
			 * @return Long - id_revision La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdRevision() throws InvalidRequest {
				// Slot start + 15, id_revision, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}

			public boolean existsIdRevision() {
				try {
					return getIdRevision() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Padre de la revision'
			 * 
			 * @return Long - id_padre_rev La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdPadreRev() throws InvalidRequest {
				// Slot start + 16, id_padre_rev, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}

			public boolean existsIdPadreRev() {
				try {
					return getIdPadreRev() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Servicio Solicitante'
			 * 
			 * @return String - cod_servicio_solic La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public String getCodServicioSolic() throws InvalidRequest {
				// Slot start + 17, cod_servicio_solic, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}

			public boolean existsCodServicioSolic() {
				try {
					return getCodServicioSolic() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Servicio Ejecutor'
			 * 
			 * @return String - cod_servicio_ejec La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public String getCodServicioEjec() throws InvalidRequest {
				// Slot start + 18, cod_servicio_ejec, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}

			public boolean existsCodServicioEjec() {
				try {
					return getCodServicioEjec() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Equipo de Trabajo'
			 * 
			 * @return String - cod_equip_tbjo La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getCodEquipTbjo() throws InvalidRequest {
				// Slot start + 19, cod_equip_tbjo, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}

			public boolean existsCodEquipTbjo() {
				try {
					return getCodEquipTbjo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Codicion de operacion'
			 * 
			 * @return String - cod_cond_op La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getCodCondOp() throws InvalidRequest {
				// Slot start + 20, cod_cond_op, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}

			public boolean existsCodCondOp() {
				try {
					return getCodCondOp() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Tipo Trabajo'
			 * 
			 * @return Long - id_tipo_tbjo La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdTipoTbjo() throws InvalidRequest {
				// Slot start + 21, id_tipo_tbjo, a Long that carries the extra true argument.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}

			public boolean existsIdTipoTbjo() {
				try {
					return getIdTipoTbjo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Indicador de descargo'
			 * 
			 * @return Long - flg_descargo La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getFlgDescargo() throws InvalidRequest {
				// Slot start + 22, flg_descargo. It is declared ExchangeVariable_Long, so the
				// result is a Long, not a Boolean.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 22], false);
			}

			public boolean existsFlgDescargo() {
				try {
					return getFlgDescargo() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Fecha/Hora inicio previsto'
			 * 
			 * @return String - fec_prev_inicio_ts La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public String getFecPrevInicioTs() throws InvalidRequest {
				// Slot start + 23, fec_prev_inicio_ts. It is returned as the raw String with no
				// date parsing or time-zone conversion.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 23], false);
			}

			public boolean existsFecPrevInicioTs() {
				try {
					return getFecPrevInicioTs() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Fecha/Hora previsto final'
			 * 
			 * @return String - fec_prev_final_ts La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public String getFecPrevFinalTs() throws InvalidRequest {
				// Slot start + 24, fec_prev_final_ts, a raw String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 24], false);
			}

			public boolean existsFecPrevFinalTs() {
				try {
					return getFecPrevFinalTs() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Fecha/Hora real inicio'
			 * 
			 * @return String - fec_real_inicio_ts La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public String getFecRealInicioTs() throws InvalidRequest {
				// Slot start + 25, fec_real_inicio_ts, a raw String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 25], false);
			}

			public boolean existsFecRealInicioTs() {
				try {
					return getFecRealInicioTs() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Fecha/Hora real final'
			 * 
			 * @return String - fec_real_final_ts La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public String getFecRealFinalTs() throws InvalidRequest {
				// Slot start + 26, fec_real_final_ts, a raw String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 26], false);
			}

			public boolean existsFecRealFinalTs() {
				try {
					return getFecRealFinalTs() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Codigo Contratista'
			 * 
			 * @return Long - cod_contratista La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getCodContratista() throws InvalidRequest {
				// Slot start + 27, cod_contratista. Despite the cod_ prefix it is declared as a
				// Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 27], false);
			}

			public boolean existsCodContratista() {
				try {
					return getCodContratista() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Codigo Pedido'
			 * 
			 * @return Long - id_pedido La exception InvalidRequest es lanzada si accede a un valor
			 *         que no es válido
			 */
			public Long getIdPedido() throws InvalidRequest {
				// Slot start + 28, id_pedido, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 28], false);
			}

			public boolean existsIdPedido() {
				try {
					return getIdPedido() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Id Cuadro Precios'
			 * 
			 * @return Long - id_cuadro La exception InvalidRequest es lanzada si accede a un valor
			 *         que no es válido
			 */
			public Long getIdCuadro() throws InvalidRequest {
				// Slot start + 29, id_cuadro, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 29], false);
			}

			public boolean existsIdCuadro() {
				try {
					return getIdCuadro() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Tipo de aislamiento'
			 * 
			 * @return String - tipo_aislam La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getTipoAislam() throws InvalidRequest {
				// Slot start + 30, tipo_aislam, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 30], false);
			}

			public boolean existsTipoAislam() {
				try {
					return getTipoAislam() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Id reglamento'
			 * 
			 * @return Long - id_reglamento La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdReglamento() throws InvalidRequest {
				// Slot start + 31, id_reglamento, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 31], false);
			}

			public boolean existsIdReglamento() {
				try {
					return getIdReglamento() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Tipo actuacion'
			 * 
			 * @return String - tipo_actuacion La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getTipoActuacion() throws InvalidRequest {
				// Slot start + 32, tipo_actuacion, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 32], false);
			}

			public boolean existsTipoActuacion() {
				try {
					return getTipoActuacion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Inidcador de averia'
			 * 
			 * @return Boolean - flg_averia La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Boolean getFlgAveria() throws InvalidRequest {
				// Slot start + 33, flg_averia, a Boolean.
				return (Boolean) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 33], false);
			}

			public boolean existsFlgAveria() {
				try {
					return getFlgAveria() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Indicador de relevancia'
			 * 
			 * @return Boolean - flg_relevante La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Boolean getFlgRelevante() throws InvalidRequest {
				// Slot start + 34, flg_relevante, a Boolean.
				return (Boolean) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 34], false);
			}

			public boolean existsFlgRelevante() {
				try {
					return getFlgRelevante() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Proyecto asociado a la ot'
			 * 
			 * @return Long - id_proyecto La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getIdProyecto() throws InvalidRequest {
				// Slot start + 35, id_proyecto, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 35], false);
			}

			public boolean existsIdProyecto() {
				try {
					return getIdProyecto() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo ''
			 * 
			 * @return Boolean - flg_modificacion La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public Boolean getFlgModificacion() throws InvalidRequest {
				// Slot start + 36, flg_modificacion, a Boolean.
				return (Boolean) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 36], false);
			}

			public boolean existsFlgModificacion() {
				try {
					return getFlgModificacion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Indicador de instrucciones de seguridad'
			 * 
			 * @return Boolean - flg_instrucc_segur La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public Boolean getFlgInstruccSegur() throws InvalidRequest {
				// Slot start + 37, flg_instrucc_segur, a Boolean.
				return (Boolean) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 37], false);
			}

			public boolean existsFlgInstruccSegur() {
				try {
					return getFlgInstruccSegur() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Indicador de Ot de soldadura'
			 * 
			 * @return Boolean - flg_soldadura La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Boolean getFlgSoldadura() throws InvalidRequest {
				// Slot start + 38, flg_soldadura, a Boolean.
				return (Boolean) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 38], false);
			}

			public boolean existsFlgSoldadura() {
				try {
					return getFlgSoldadura() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Centro de coste'
			 * 
			 * @return String - cost_center La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getCostCenter() throws InvalidRequest {
				// Slot start + 39, cost_center, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 39], false);
			}

			public boolean existsCostCenter() {
				try {
					return getCostCenter() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Indica si se envía o no correo en el cambio de estado'
			 * 
			 * @return Long - flg_notificacion La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Long getFlgNotificacion() throws InvalidRequest {
				// Slot start + 40, flg_notificacion. It is declared as a Long, so callers compare
				// numbers rather than test a Boolean.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 40], false);
			}

			public boolean existsFlgNotificacion() {
				try {
					return getFlgNotificacion() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Codigo atribuible'
			 * 
			 * @return String - cod_atribuible La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getCodAtribuible() throws InvalidRequest {
				// Slot start + 41, cod_atribuible, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 41], false);
			}

			public boolean existsCodAtribuible() {
				try {
					return getCodAtribuible() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Indicador de gama automática'
			 * 
			 * @return Boolean - gama_automat La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public Boolean getGamaAutomat() throws InvalidRequest {
				// Slot start + 42, gama_automat, a Boolean.
				return (Boolean) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 42], false);
			}

			public boolean existsGamaAutomat() {
				try {
					return getGamaAutomat() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Tipo de rutina'
			 * 
			 * @return String - cod_tipo_rutina La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public String getCodTipoRutina() throws InvalidRequest {
				// Slot start + 43, cod_tipo_rutina, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 43], false);
			}

			public boolean existsCodTipoRutina() {
				try {
					return getCodTipoRutina() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Tipo de turno'
			 * 
			 * @return String - cod_turno La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getCodTurno() throws InvalidRequest {
				// Slot start + 44, cod_turno, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 44], false);
			}

			public boolean existsCodTurno() {
				try {
					return getCodTurno() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo ''
			 * 
			 * @return Long - id_usuario_mobile La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public Long getIdUsuarioMobile() throws InvalidRequest {
				// Slot start + 45, id_usuario_mobile, a Long.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 45], false);
			}

			public boolean existsIdUsuarioMobile() {
				try {
					return getIdUsuarioMobile() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo ''
			 * 
			 * @return Long - flg_gestionar_mobile La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public Long getFlgGestionarMobile() throws InvalidRequest {
				// Slot start + 46, flg_gestionar_mobile, the last of the 47 fields and a Long. A
				// new field appended to the list would take position 47.
				return (Long) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 46], false);
			}

			public boolean existsFlgGestionarMobile() {
				try {
					return getFlgGestionarMobile() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

		}

		/**
		 * Class OTTareas =================================================
		 * 
		 */

		/**
		 * LISTA DE LAS TAREAS QUE TENDRA LA OT
		 * 
		 */

		public static class OTTareas extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected OTTareas(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Tarea is the only child, so every list getter in this class uses offset 0.
				ExchangeStructure[] complexDefinitions = { new Tarea() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTTareas() {
				// The container element OTTareas is single and optional. The repetition lives in
				// its tarea child.
				this("OTTareas", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras Tarea
			 * 
			 * @return Integer N&uacute;mero de estructuras Tarea La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getTareaCount() throws InvalidRequest {
				// Number of tarea instances read. It is 0 when the list element is present but
				// empty.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura Tarea
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return Tarea estructura solicitada La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public Tarea getTarea(int n) throws InvalidRequest {
				// n selects one repeated tarea. Callers iterate from 0 up to getTareaCount() - 1.
				return (Tarea) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsTarea() {
				try {
					// For lists, exists means at least one item is present. It is false for an
					// empty list, a missing list or an InvalidRequest.
					return getTareaCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class Tarea =============================================
			 * 
			 */

			/**
			 * DATOS NECESARIOS PARA CREAR UNA TAREA DENTRO DE LA ORDEN DE TRABAJO
			 * 
			 */

			public static class Tarea extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected Tarea(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are nine fields, at positions 0 to 8. Only des_tarea carries the extra
					// true argument. Per its description, id_tarea stays empty for a new task.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_tarea",
									"Id de la tarea si esta ya existia. Si es tarea nueva, viene vacio"),
							new ExchangeVariable_String("num_tarea", "Codigo Tarea"),
							new ExchangeVariable_String("des_tarea", "Nombre tarea", true),
							new ExchangeVariable_String("des_tarea_x", "Descripción tarea"),
							new ExchangeVariable_String("fec_prev_inicio_ts",
									"Fecha de inicio prevista"),
							new ExchangeVariable_String("fec_prev_final_ts", "Fecha final prevista"),
							new ExchangeVariable_String("fec_real_inicio_ts", "Fecha inicio real"),
							new ExchangeVariable_String("fec_real_final_ts", "Fecha final real"),
							new ExchangeVariable_Long("flg_preferente", "Indicativo de preferente") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Tarea() {
					// The element name is tarea, repeatable and not mandatory. That is why
					// OTTareas exposes a count and an indexed getter rather than a single getter.
					this("tarea", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Id de la tarea si esta ya existia. Si es tarea
				 * nueva, viene vacio'
				 * 
				 * @return Long - id_tarea La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdTarea() throws InvalidRequest {
					// Slot start + 0, id_tarea, a Long. A null result, per the field description,
					// means a new task.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdTarea() {
					try {
						return getIdTarea() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Codigo Tarea'
				 * 
				 * @return String - num_tarea La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public String getNumTarea() throws InvalidRequest {
					// Slot start + 1, num_tarea. Despite the num_ prefix it is a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsNumTarea() {
					try {
						return getNumTarea() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Nombre tarea'
				 * 
				 * @return String - des_tarea La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public String getDesTarea() throws InvalidRequest {
					// Slot start + 2, des_tarea, a String that carries the extra true argument.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsDesTarea() {
					try {
						return getDesTarea() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Descripción tarea'
				 * 
				 * @return String - des_tarea_x La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public String getDesTareaX() throws InvalidRequest {
					// Slot start + 3, des_tarea_x, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsDesTareaX() {
					try {
						return getDesTareaX() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha de inicio prevista'
				 * 
				 * @return String - fec_prev_inicio_ts La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public String getFecPrevInicioTs() throws InvalidRequest {
					// Slot start + 4, fec_prev_inicio_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4],
							false);
				}

				public boolean existsFecPrevInicioTs() {
					try {
						return getFecPrevInicioTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha final prevista'
				 * 
				 * @return String - fec_prev_final_ts La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public String getFecPrevFinalTs() throws InvalidRequest {
					// Slot start + 5, fec_prev_final_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5],
							false);
				}

				public boolean existsFecPrevFinalTs() {
					try {
						return getFecPrevFinalTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha inicio real'
				 * 
				 * @return String - fec_real_inicio_ts La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public String getFecRealInicioTs() throws InvalidRequest {
					// Slot start + 6, fec_real_inicio_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 6],
							false);
				}

				public boolean existsFecRealInicioTs() {
					try {
						return getFecRealInicioTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha final real'
				 * 
				 * @return String - fec_real_final_ts La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public String getFecRealFinalTs() throws InvalidRequest {
					// Slot start + 7, fec_real_final_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 7],
							false);
				}

				public boolean existsFecRealFinalTs() {
					try {
						return getFecRealFinalTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Indicativo de preferente'
				 * 
				 * @return Long - flg_preferente La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public Long getFlgPreferente() throws InvalidRequest {
					// Slot start + 8, flg_preferente, declared as a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 8],
							false);
				}

				public boolean existsFlgPreferente() {
					try {
						return getFlgPreferente() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class OTElementos ==================================================
		 * 
		 */

		/**
		 * LISTA DE LOS ELEMENTOS DE LA ORDEN DE TRABAJO
		 * 
		 */

		public static class OTElementos extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected OTElementos(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Elemento is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new Elemento() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTElementos() {
				this("OTElementos", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras Elemento
			 * 
			 * @return Integer N&uacute;mero de estructuras Elemento La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getElementoCount() throws InvalidRequest {
				// Number of elemento instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura Elemento
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return Elemento estructura solicitada La exception InvalidRequest es lanzada si
			 *         accede a un valor que no es válido
			 */
			public Elemento getElemento(int n) throws InvalidRequest {
				// n selects one repeated elemento, from 0 to getElementoCount() - 1.
				return (Elemento) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsElemento() {
				try {
					// True only when at least one elemento is present.
					return getElementoCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class Elemento =======================================
			 * 
			 */

			/**
			 * LISTA DE ELEMENTOS DE LA AGRUPACION CUANDO EXISTA
			 * 
			 */

			public static class Elemento extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are eight fields, at positions 0 to 7. The description of the first
					// three says they hold values only when the OT is not over an agrupacion, but
					// the reader does not check this. flg_parada is a Boolean, and both parada
					// dates are raw Strings.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_secuencial_elementos",
									"Solo contiene valor si no es una OT sobre una agrupacion"),
							new ExchangeVariable_Long("id_secuencial_inventario",
									"Solo contiene valor si no es una OT sobre una agrupacion"),
							new ExchangeVariable_String("des_informe",
									"Solo contiene valor si no es una OT sobre una agrupacion"),
							new ExchangeVariable_Long("id_parada", "id_parada"),
							new ExchangeVariable_Long("optimist_lock_parada",
									"optimist_lock parada"),
							new ExchangeVariable_Boolean("flg_parada", "Indicador de parada"),
							new ExchangeVariable_String("fec_parada_inicio_ts",
									"Fecha de parada de inicio"),
							new ExchangeVariable_String("fec_parada_fin_ts",
									"Fecha de parada de fin") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Elemento() {
					// The element name is elemento, repeatable and not mandatory.
					this("elemento", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Solo contiene valor si no es una OT sobre una
				 * agrupacion'
				 * 
				 * @return Long - id_secuencial_elementos La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getIdSecuencialElementos() throws InvalidRequest {
					// Slot start + 0, id_secuencial_elementos, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdSecuencialElementos() {
					try {
						return getIdSecuencialElementos() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Solo contiene valor si no es una OT sobre una
				 * agrupacion'
				 * 
				 * @return Long - id_secuencial_inventario La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getIdSecuencialInventario() throws InvalidRequest {
					// Slot start + 1, id_secuencial_inventario, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsIdSecuencialInventario() {
					try {
						return getIdSecuencialInventario() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Solo contiene valor si no es una OT sobre una
				 * agrupacion'
				 * 
				 * @return String - des_informe La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public String getDesInforme() throws InvalidRequest {
					// Slot start + 2, des_informe, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsDesInforme() {
					try {
						return getDesInforme() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'id_parada'
				 * 
				 * @return Long - id_parada La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdParada() throws InvalidRequest {
					// Slot start + 3, id_parada, a Long. Parada has its own id_parada, at position
					// 1.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsIdParada() {
					try {
						return getIdParada() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'optimist_lock parada'
				 * 
				 * @return Long - optimist_lock_parada La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getOptimistLockParada() throws InvalidRequest {
					// Slot start + 4, optimist_lock_parada, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4],
							false);
				}

				public boolean existsOptimistLockParada() {
					try {
						return getOptimistLockParada() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Indicador de parada'
				 * 
				 * @return Boolean - flg_parada La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public Boolean getFlgParada() throws InvalidRequest {
					// Slot start + 5, flg_parada, a Boolean.
					return (Boolean) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5],
							false);
				}

				public boolean existsFlgParada() {
					try {
						return getFlgParada() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha de parada de inicio'
				 * 
				 * @return String - fec_parada_inicio_ts La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public String getFecParadaInicioTs() throws InvalidRequest {
					// Slot start + 6, fec_parada_inicio_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 6],
							false);
				}

				public boolean existsFecParadaInicioTs() {
					try {
						return getFecParadaInicioTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha de parada de fin'
				 * 
				 * @return String - fec_parada_fin_ts La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public String getFecParadaFinTs() throws InvalidRequest {
					// Slot start + 7, fec_parada_fin_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 7],
							false);
				}

				public boolean existsFecParadaFinTs() {
					try {
						return getFecParadaFinTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class OTParadas ================================================
		 * 
		 */

		/**
		 * LISTA DE LAS PARADAS QUE TENDRAN LAS OT QUE SON SOBRE UNA GAMA
		 * 
		 */

		public static class OTParadas extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected OTParadas(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Parada is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new Parada() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTParadas() {
				this("OTParadas", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras Parada
			 * 
			 * @return Integer N&uacute;mero de estructuras Parada La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getParadaCount() throws InvalidRequest {
				// Number of parada instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura Parada
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return Parada estructura solicitada La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public Parada getParada(int n) throws InvalidRequest {
				// n selects one repeated parada, from 0 to getParadaCount() - 1.
				return (Parada) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsParada() {
				try {
					return getParadaCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class Parada =====================================
			 * 
			 */

			/**
			 * LISTA DE PARADAS DE LA OT
			 * 
			 */

			public static class Parada extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected Parada(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are six fields, at positions 0 to 5. They are the same names as
					// Elemento minus id_secuencial_inventario and des_informe, so every position
					// after 0 is lower by two than in Elemento. For example, flg_parada is at 3
					// here and at 5 there.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_secuencial_elementos",
									"Solo contiene valor si es una OT sobre una agrupacion"),
							new ExchangeVariable_Long("id_parada", "id_parada"),
							new ExchangeVariable_Long("optimist_lock_parada",
									"optimist_lock parada"),
							new ExchangeVariable_Boolean("flg_parada", "Indicador de parada"),
							new ExchangeVariable_String("fec_parada_inicio_ts",
									"Fecha de parada de inicio"),
							new ExchangeVariable_String("fec_parada_fin_ts",
									"Fecha de parada de fin") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Parada() {
					// The element name is parada, repeatable and not mandatory.
					this("parada", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Solo contiene valor si es una OT sobre una
				 * agrupacion'
				 * 
				 * @return Long - id_secuencial_elementos La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getIdSecuencialElementos() throws InvalidRequest {
					// Slot start + 0, id_secuencial_elementos, a Long. Its description is the
					// opposite of Elemento's: values come only for an OT over an agrupacion.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdSecuencialElementos() {
					try {
						return getIdSecuencialElementos() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'id_parada'
				 * 
				 * @return Long - id_parada La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdParada() throws InvalidRequest {
					// Slot start + 1, id_parada, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsIdParada() {
					try {
						return getIdParada() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'optimist_lock parada'
				 * 
				 * @return Long - optimist_lock_parada La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getOptimistLockParada() throws InvalidRequest {
					// Slot start + 2, optimist_lock_parada, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsOptimistLockParada() {
					try {
						return getOptimistLockParada() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Indicador de parada'
				 * 
				 * @return Boolean - flg_parada La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public Boolean getFlgParada() throws InvalidRequest {
					// Slot start + 3, flg_parada, a Boolean.
					return (Boolean) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsFlgParada() {
					try {
						return getFlgParada() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha de parada de inicio'
				 * 
				 * @return String - fec_parada_inicio_ts La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public String getFecParadaInicioTs() throws InvalidRequest {
					// Slot start + 4, fec_parada_inicio_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4],
							false);
				}

				public boolean existsFecParadaInicioTs() {
					try {
						return getFecParadaInicioTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha de parada de fin'
				 * 
				 * @return String - fec_parada_fin_ts La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public String getFecParadaFinTs() throws InvalidRequest {
					// Slot start + 5, fec_parada_fin_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5],
							false);
				}

				public boolean existsFecParadaFinTs() {
					try {
						return getFecParadaFinTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class OTAverias ================================================
		 * 
		 */

		/**
		 * LISTADO DE LAS AVERIAS QUE TENDRA LA OT
		 * 
		 */

		public static class OTAverias extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected OTAverias(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Averia is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new Averia() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTAverias() {
				this("OTAverias", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras Averia
			 * 
			 * @return Integer N&uacute;mero de estructuras Averia La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getAveriaCount() throws InvalidRequest {
				// Number of averia instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura Averia
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return Averia estructura solicitada La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public Averia getAveria(int n) throws InvalidRequest {
				// n selects one repeated averia, from 0 to getAveriaCount() - 1.
				return (Averia) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsAveria() {
				try {
					return getAveriaCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class Averia ===============================================
			 * 
			 */

			/**
			 * DATOS NECESARIOS PARA CREAR UNA AVERIA DENTRO DE LA ORDEN DE TRABAJO
			 * 
			 */

			public static class Averia extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected Averia(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are nine fields, at positions 0 to 8. id_averia is a Long described as
					// the failure type. fec_averia_ts is a raw String. The four cod_ fields are
					// Strings.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_secuencial_elementos", "Codigo Fisico"),
							new ExchangeVariable_Long("id_secuencial_inventario",
									"Codigo Funcional"),
							new ExchangeVariable_String("parte_objeto",
									"parte objeto de la averia"),
							new ExchangeVariable_Long("id_averia", "Tipo Fallo"),
							new ExchangeVariable_String("fec_averia_ts", "Fecha de la averia"),
							new ExchangeVariable_String("cod_sintoma", "Sintoma"),
							new ExchangeVariable_String("cod_efecto", "Efecto"),
							new ExchangeVariable_String("cod_causa", "Causa"),
							new ExchangeVariable_String("cod_ac_correc", "Accion") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Averia() {
					// The element name is averia, repeatable and not mandatory.
					this("averia", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Codigo Fisico'
				 * 
				 * @return Long - id_secuencial_elementos La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getIdSecuencialElementos() throws InvalidRequest {
					// Slot start + 0, id_secuencial_elementos, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdSecuencialElementos() {
					try {
						return getIdSecuencialElementos() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Codigo Funcional'
				 * 
				 * @return Long - id_secuencial_inventario La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getIdSecuencialInventario() throws InvalidRequest {
					// Slot start + 1, id_secuencial_inventario, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsIdSecuencialInventario() {
					try {
						return getIdSecuencialInventario() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'parte objeto de la averia'
				 * 
				 * @return String - parte_objeto La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public String getParteObjeto() throws InvalidRequest {
					// Slot start + 2, parte_objeto, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsParteObjeto() {
					try {
						return getParteObjeto() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Tipo Fallo'
				 * 
				 * @return Long - id_averia La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdAveria() throws InvalidRequest {
					// Slot start + 3, id_averia, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsIdAveria() {
					try {
						return getIdAveria() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha de la averia'
				 * 
				 * @return String - fec_averia_ts La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public String getFecAveriaTs() throws InvalidRequest {
					// Slot start + 4, fec_averia_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4],
							false);
				}

				public boolean existsFecAveriaTs() {
					try {
						return getFecAveriaTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Sintoma'
				 * 
				 * @return String - cod_sintoma La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public String getCodSintoma() throws InvalidRequest {
					// Slot start + 5, cod_sintoma, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5],
							false);
				}

				public boolean existsCodSintoma() {
					try {
						return getCodSintoma() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Efecto'
				 * 
				 * @return String - cod_efecto La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public String getCodEfecto() throws InvalidRequest {
					// Slot start + 6, cod_efecto, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 6],
							false);
				}

				public boolean existsCodEfecto() {
					try {
						return getCodEfecto() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Causa'
				 * 
				 * @return String - cod_causa La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public String getCodCausa() throws InvalidRequest {
					// Slot start + 7, cod_causa, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 7],
							false);
				}

				public boolean existsCodCausa() {
					try {
						return getCodCausa() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Accion'
				 * 
				 * @return String - cod_ac_correc La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public String getCodAcCorrec() throws InvalidRequest {
					// Slot start + 8, cod_ac_correc, a String and the last Averia field.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 8],
							false);
				}

				public boolean existsCodAcCorrec() {
					try {
						return getCodAcCorrec() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class OTEstados =================================================
		 * 
		 */

		/**
		 * LISTADO DEL HISTORIA DE ESTADOS DE LA OT
		 * 
		 */

		public static class OTEstados extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected OTEstados(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Estado is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new Estado() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTEstados() {
				this("OTEstados", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras Estado
			 * 
			 * @return Integer N&uacute;mero de estructuras Estado La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getEstadoCount() throws InvalidRequest {
				// Number of estado instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura Estado
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return Estado estructura solicitada La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public Estado getEstado(int n) throws InvalidRequest {
				// n selects one repeated estado, from 0 to getEstadoCount() - 1. The reader keeps
				// the order in which the instances are indexed and does not sort them.
				return (Estado) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsEstado() {
				try {
					return getEstadoCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Clase Estado =========================================
			 * 
			 */

			/**
			 * DATOS NECESARIOS PARA GENERAR UNA NUEVA LINEA EN EL HISTORICO DE ESTADOS DE LA OT
			 * 
			 */

			public static class Estado extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are four String fields, at positions 0 to 3. fec_estado_ts stays text.
					// cod_motivo here is independent of the OrdenTrabajo field with the same name.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_String("cod_estado", "Estado"),
							new ExchangeVariable_String("cod_responsable", "Usuario del Sistema"),
							new ExchangeVariable_String("fec_estado_ts", "Fecha de generación"),
							new ExchangeVariable_String("cod_motivo", "Motivo") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Estado() {
					// The element name is estado, repeatable and not mandatory.
					this("estado", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Estado'
				 * 
				 * @return String - cod_estado La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public String getCodEstado() throws InvalidRequest {
					// Slot start + 0, cod_estado, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsCodEstado() {
					try {
						return getCodEstado() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Usuario del Sistema'
				 * 
				 * @return String - cod_responsable La exception InvalidRequest es lanzada si accede
				 *         a un valor que no es válido
				 */
				public String getCodResponsable() throws InvalidRequest {
					// Slot start + 1, cod_responsable, a String. OrdenTrabajo instead carries
					// id_responsable as a Long.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsCodResponsable() {
					try {
						return getCodResponsable() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha de generación'
				 * 
				 * @return String - fec_estado_ts La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public String getFecEstadoTs() throws InvalidRequest {
					// Slot start + 2, fec_estado_ts, a raw String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsFecEstadoTs() {
					try {
						return getFecEstadoTs() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Motivo'
				 * 
				 * @return String - cod_motivo La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public String getCodMotivo() throws InvalidRequest {
					// Slot start + 3, cod_motivo, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsCodMotivo() {
					try {
						return getCodMotivo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class OTIncidence =================================================
		 * 
		 */

		/**
		 * Estructura para asociar una incidencia a una OT.
		 * 
		 */

		public static class OTIncidence extends ExchangeStructure3 {

			private int nInitialSimpleDefinition; // Index at simple definitions
													// container

			protected OTIncidence(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// There are six String fields, at positions 0 to 5, held directly with no repeated
				// child. id_incidence is a String even though other id_ fields are Longs. The
				// status description lists 'O', 'M' and 'C', and flg_ims_active treats any
				// non-empty value as active, but both are returned raw and not checked here.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("id_incidence", "Incidence number/code"),
						new ExchangeVariable_String("incidence_number", "Incidence number/code"),
						new ExchangeVariable_String("status",
								"Status flag. 'O': WO Created. 'M': Incidence number modified in WO. 'C': WO closed."),
						new ExchangeVariable_String("incidence_description",
								"Description of the incidence."),
						new ExchangeVariable_String("flg_ims_active",
								"Flag to indicate that ims has to be called. Any value to indicate active, Empty or not label to indicate it is inactive."),
						new ExchangeVariable_String("incidence_type", "Incidence type") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OTIncidence() {
				// The element name is OTIncidence, single and not mandatory.
				this("OTIncidence", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Recupera el valor del campo 'Incidence number/code'
			 * 
			 * @return String - id_incidence La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getIdIncidence() throws InvalidRequest {
				// Slot start + 0, id_incidence, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdIncidence() {
				try {
					return getIdIncidence() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Incidence number/code'
			 * 
			 * @return String - incidence_number La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public String getIncidenceNumber() throws InvalidRequest {
				// Slot start + 1, incidence_number, a String. It has the same description as slot
				// 0 but is a separate field.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsIncidenceNumber() {
				try {
					return getIncidenceNumber() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Status flag. 'O': WO Created. 'M': Incidence number
			 * modified in WO. 'C': WO closed.'
			 * 
			 * @return String - status La exception InvalidRequest es lanzada si accede a un valor
			 *         que no es válido
			 */
			public String getStatus() throws InvalidRequest {
				// Slot start + 2, status, returned exactly as sent.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsStatus() {
				try {
					return getStatus() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Description of the incidence.'
			 * 
			 * @return String - incidence_description La exception InvalidRequest es lanzada si
			 *         accede a un valor que no es válido
			 */
			public String getIncidenceDescription() throws InvalidRequest {
				// Slot start + 3, incidence_description, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsIncidenceDescription() {
				try {
					return getIncidenceDescription() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Flag to indicate that ims has to be called. Any value
			 * to indicate active, Empty or not label to indicate it is inactive.'
			 * 
			 * @return String - flg_ims_active La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getFlgImsActive() throws InvalidRequest {
				// Slot start + 4, flg_ims_active. An empty string still counts as present for
				// existsFlgImsActive, which tests only for non-null.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public boolean existsFlgImsActive() {
				try {
					return getFlgImsActive() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Recupera el valor del campo 'Incidence type'
			 * 
			 * @return String - incidence_type La exception InvalidRequest es lanzada si accede a un
			 *         valor que no es válido
			 */
			public String getIncidenceType() throws InvalidRequest {
				// Slot start + 5, incidence_type, a String.
				return (String) super.readFieldValue(
						(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsIncidenceType() {
				try {
					return getIncidenceType() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

		}

		/**
		 * Class SolicitudesAsociadas =============================================
		 * 
		 */

		/**
		 * Solicitudes y rollos que asociaremos a la OT
		 * 
		 */

		public static class SolicitudesAsociadas extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected SolicitudesAsociadas(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// ListaSolicitudes is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new ListaSolicitudes() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public SolicitudesAsociadas() {
				this("SolicitudesAsociadas", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras ListaSolicitudes
			 * 
			 * @return Integer N&uacute;mero de estructuras ListaSolicitudes La exception
			 *         InvalidRequest es lanzada si accede a un valor que no es válido
			 */
			public int getListaSolicitudesCount() throws InvalidRequest {
				// Number of ListaSolicitudes instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura ListaSolicitudes
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return ListaSolicitudes estructura solicitada La exception InvalidRequest es lanzada
			 *         si accede a un valor que no es válido
			 */
			public ListaSolicitudes getListaSolicitudes(int n) throws InvalidRequest {
				// n selects one repeated ListaSolicitudes, from 0 to getListaSolicitudesCount() -
				// 1.
				return (ListaSolicitudes) super.readFinalStructureForRead(
						nInitialComplexDefinition + 0).readInstance(n);
			}

			public boolean existsListaSolicitudes() {
				try {
					return getListaSolicitudesCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class ListaSolicitudes =======================================
			 * 
			 */

			/**
			 * Solicitudes y rollos que asociaremos a la OT
			 * 
			 */

			public static class ListaSolicitudes extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected ListaSolicitudes(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are three Long fields, at positions 0 to 2, all with empty
					// descriptions.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_sol_incidencia", ""),
							new ExchangeVariable_Long("id_solicitud", ""),
							new ExchangeVariable_Long("id_ot", "") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ListaSolicitudes() {
					// The repeated element name is ListaSolicitudes, the same as the class, and it
					// is repeatable and not mandatory.
					this("ListaSolicitudes", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo ''
				 * 
				 * @return Long - id_sol_incidencia La exception InvalidRequest es lanzada si accede
				 *         a un valor que no es válido
				 */
				public Long getIdSolIncidencia() throws InvalidRequest {
					// Slot start + 0, id_sol_incidencia, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdSolIncidencia() {
					try {
						return getIdSolIncidencia() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo ''
				 * 
				 * @return Long - id_solicitud La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdSolicitud() throws InvalidRequest {
					// Slot start + 1, id_solicitud, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsIdSolicitud() {
					try {
						return getIdSolicitud() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo ''
				 * 
				 * @return Long - id_ot La exception InvalidRequest es lanzada si accede a un valor
				 *         que no es válido
				 */
				public Long getIdOt() throws InvalidRequest {
					// Slot start + 2, id_ot, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsIdOt() {
					try {
						return getIdOt() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class OTSoldadura =================================================
		 * 
		 */

		/**
		 * Listado de las soldaduras asoaciadas a la OT de soldadura
		 * 
		 */

		public static class OTSoldadura extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected OTSoldadura(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Soldadura is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new Soldadura() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTSoldadura() {
				this("OTSoldadura", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras Soldadura
			 * 
			 * @return Integer N&uacute;mero de estructuras Soldadura La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getSoldaduraCount() throws InvalidRequest {
				// Number of soldadura instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura Soldadura
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return Soldadura estructura solicitada La exception InvalidRequest es lanzada si
			 *         accede a un valor que no es válido
			 */
			public Soldadura getSoldadura(int n) throws InvalidRequest {
				// n selects one repeated soldadura, from 0 to getSoldaduraCount() - 1.
				return (Soldadura) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsSoldadura() {
				try {
					return getSoldaduraCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class Soldadura =================================================
			 * 
			 */

			/**
			 * DATOS PARA CREAR LA SOLDADURAS ASOCIADAS A LA OT
			 * 
			 */

			public static class Soldadura extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected Soldadura(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are four fields, at positions 0 to 3: two Long ids followed by two
					// Strings.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_docum", "Id de la documento"),
							new ExchangeVariable_Long("id_personal", "Id del soldador"),
							new ExchangeVariable_String("resultado",
									"Resultado del trabajo de soldadura"),
							new ExchangeVariable_String("comentario",
									"Comentario del trabajo de soldadura") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Soldadura() {
					// The element name is soldadura, repeatable and not mandatory.
					this("soldadura", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Id de la documento'
				 * 
				 * @return Long - id_docum La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdDocum() throws InvalidRequest {
					// Slot start + 0, id_docum, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdDocum() {
					try {
						return getIdDocum() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Id del soldador'
				 * 
				 * @return Long - id_personal La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdPersonal() throws InvalidRequest {
					// Slot start + 1, id_personal, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsIdPersonal() {
					try {
						return getIdPersonal() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Resultado del trabajo de soldadura'
				 * 
				 * @return String - resultado La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public String getResultado() throws InvalidRequest {
					// Slot start + 2, resultado, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsResultado() {
					try {
						return getResultado() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Comentario del trabajo de soldadura'
				 * 
				 * @return String - comentario La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public String getComentario() throws InvalidRequest {
					// Slot start + 3, comentario, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsComentario() {
					try {
						return getComentario() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class Email =======================================================
		 * 
		 */

		/**
		 * LISTA DE CORREOS ELECTRONICOS RELACIONADOS CON EL REGISTRO DE LA NOTIFICACI&Oacute;N
		 * 
		 */

		public static class Email extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected Email(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Nodo is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new Nodo() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Email() {
				// The element name is email in lower case, while the getter in ModifyGlobal is
				// getEmail.
				this("email", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras Nodo
			 * 
			 * @return Integer N&uacute;mero de estructuras Nodo La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getNodoCount() throws InvalidRequest {
				// Number of nodo instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura Nodo
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return Nodo estructura solicitada La exception InvalidRequest es lanzada si accede a
			 *         un valor que no es válido
			 */
			public Nodo getNodo(int n) throws InvalidRequest {
				// n selects one repeated nodo, from 0 to getNodoCount() - 1.
				return (Nodo) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsNodo() {
				try {
					return getNodoCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Clase Nodo ===================================
			 * 
			 */

			/**
			 * Int&eacute;rprete de los valores
			 * 
			 */

			public static class Nodo extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are two Long fields, at positions 0 and 1.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_correo_electronico",
									"Id Correo electrónico"),
							new ExchangeVariable_Long("id_correo_grupo", "Id Correo Grupo") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Nodo() {
					// The element name is nodo, repeatable and not mandatory.
					this("nodo", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Id Correo electrónico'
				 * 
				 * @return Long - id_correo_electronico La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getIdCorreoElectronico() throws InvalidRequest {
					// Slot start + 0, id_correo_electronico, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdCorreoElectronico() {
					try {
						return getIdCorreoElectronico() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Id Correo Grupo'
				 * 
				 * @return Long - id_correo_grupo La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public Long getIdCorreoGrupo() throws InvalidRequest {
					// Slot start + 1, id_correo_grupo, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsIdCorreoGrupo() {
					try {
						return getIdCorreoGrupo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class ListaTareasRut =================================================
		 * 
		 */

		/**
		 * Estructura ListaTareasRut
		 * 
		 */

		public static class ListaTareasRut extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected ListaTareasRut(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// TareasRut is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new TareasRut() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListaTareasRut() {
				this("listaTareasRut", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras TareasRut
			 * 
			 * @return Integer N&uacute;mero de estructuras TareasRut La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getTareasRutCount() throws InvalidRequest {
				// Number of tareasRut instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura TareasRut
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return TareasRut estructura solicitada La exception InvalidRequest es lanzada si
			 *         accede a un valor que no es válido
			 */
			public TareasRut getTareasRut(int n) throws InvalidRequest {
				// n selects one repeated tareasRut, from 0 to getTareasRutCount() - 1.
				return (TareasRut) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsTareasRut() {
				try {
					return getTareasRutCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class TareasRut ==============================================
			 * 
			 */

			/**
			 * Estructura TareasRut
			 * 
			 */

			public static class TareasRut extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected TareasRut(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are five fields, at positions 0 to 4. id_ot_tareas_rutinas and
					// optimist_lock carry the extra true argument. fecha is the one DateTime
					// field, and it is converted on read.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_ot_tareas_rutinas", "Pk tabla", true),
							new ExchangeVariable_DateTime("fecha",
									"Fecha de introducción del valor"),
							new ExchangeVariable_String("valor", "Valor de la tarea"),
							new ExchangeVariable_String("comentarios", "Comentarios de la tarea"),
							new ExchangeVariable_Long("optimist_lock", "Optimist lock", true) };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public TareasRut() {
					// The element name is tareasRut, repeatable and not mandatory.
					this("tareasRut", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Pk tabla'
				 * 
				 * @return Long - id_ot_tareas_rutinas La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Long getIdOtTareasRutinas() throws InvalidRequest {
					// Slot start + 0, id_ot_tareas_rutinas, a Long that carries the extra true
					// argument.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdOtTareasRutinas() {
					try {
						return getIdOtTareasRutinas() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Fecha de introducción del valor', convertido a la
				 * zona horaria del servidor según el usuario de la sesión
				 * 
				 * @return Date - fecha La exception InvalidRequest es lanzada si accede a un valor
				 *         que no es válido
				 */
				public Date getFecha() throws InvalidRequest {
					// This is the only field in the message typed as ExchangeVariable_DateTime and
					// returned as a Date. The raw value goes through
					// CenBdiTimeZoneHelper.convertToServerDate together with the id of the user in
					// the session stored by the current thread. The result therefore depends on
					// which session this thread stored through writeSession, not on this
					// instance. Every other date in the message is a *_ts String and is returned
					// as text with no conversion.
					return CenBdiTimeZoneHelper.getInstance()
							.convertToServerDate(
									(Date) super.readFieldValue(
											(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
											false),
									__CenmanEmOrdenTrabajoModify__.THREAD_SESSION.get().getUser().getId());
				}

				/**
				 * Goes through getFecha, so this check also reads the session user and runs the
				 * time-zone conversion. Only InvalidRequest becomes false. Any other exception
				 * thrown while resolving the user or converting the date reaches the caller.
				 */
				public boolean existsFecha() {
					try {
						return getFecha() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Valor de la tarea'
				 * 
				 * @return String - valor La exception InvalidRequest es lanzada si accede a un valor
				 *         que no es válido
				 */
				public String getValor() throws InvalidRequest {
					// Slot start + 2, valor, a String. Slot 1 is fecha, read through the time-zone
					// conversion.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsValor() {
					try {
						return getValor() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Comentarios de la tarea'
				 * 
				 * @return String - comentarios La exception InvalidRequest es lanzada si accede a
				 *         un valor que no es válido
				 */
				public String getComentarios() throws InvalidRequest {
					// Slot start + 3, comentarios, a String.
					return (String) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}

				public boolean existsComentarios() {
					try {
						return getComentarios() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Optimist lock'
				 * 
				 * @return Long - optimist_lock La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getOptimistLock() throws InvalidRequest {
					// Slot start + 4, optimist_lock, a Long. It is independent of the OrdenTrabajo
					// optimist_lock.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4],
							false);
				}

				public boolean existsOptimistLock() {
					try {
						return getOptimistLock() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class ListaDocInt ===========================================
		 * 
		 */

		/**
		 * Estructura ListaDocInt
		 * 
		 */

		public static class ListaDocInt extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected ListaDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// This is ListaDocInt.DocInt. ListaDocInt25k declares its own DocInt with the same
				// fields, and the two types cannot be cast to each other.
				ExchangeStructure[] complexDefinitions = { new DocInt() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListaDocInt() {
				this("listaDocInt", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras DocInt
			 * 
			 * @return Integer N&uacute;mero de estructuras DocInt La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getDocIntCount() throws InvalidRequest {
				// Number of doc_int instances in listaDocInt. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura DocInt
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return DocInt estructura solicitada La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public DocInt getDocInt(int n) throws InvalidRequest {
				// n selects one repeated doc_int, from 0 to getDocIntCount() - 1.
				return (DocInt) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsDocInt() {
				try {
					return getDocIntCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class DocInt =============================================
			 * 
			 */

			/**
			 * Estructura DocInt
			 * 
			 */

			public static class DocInt extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected DocInt(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are two fields, at positions 0 and 1, and both carry the extra true
					// argument.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_documento", "Id documento INTERNO", true),
							new ExchangeVariable_Boolean("flg_enviar_mobile",
									"Indica si se envia a la tablet", true) };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public DocInt() {
					// The element name is doc_int, repeatable and not mandatory. ListaDocInt25k
					// uses the same element name.
					this("doc_int", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Id documento INTERNO'
				 * 
				 * @return Long - id_documento La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdDocumento() throws InvalidRequest {
					// Slot start + 0, id_documento, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdDocumento() {
					try {
						return getIdDocumento() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Indica si se envia a la tablet'
				 * 
				 * @return Boolean - flg_enviar_mobile La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Boolean getFlgEnviarMobile() throws InvalidRequest {
					// Slot start + 1, flg_enviar_mobile, a Boolean.
					return (Boolean) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsFlgEnviarMobile() {
					try {
						return getFlgEnviarMobile() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class ListaDocInt25k =============================================
		 * 
		 */

		/**
		 * Estructura ListaDocInt
		 * 
		 */

		public static class ListaDocInt25k extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected ListaDocInt25k(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// This resolves to ListaDocInt25k.DocInt, the nested class below, not
				// ListaDocInt.DocInt.
				ExchangeStructure[] complexDefinitions = { new DocInt() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListaDocInt25k() {
				this("listaDocInt25k", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras DocInt
			 * 
			 * @return Integer N&uacute;mero de estructuras DocInt La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getDocIntCount() throws InvalidRequest {
				// Number of doc_int instances in listaDocInt25k. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura DocInt
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return DocInt estructura solicitada La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public DocInt getDocInt(int n) throws InvalidRequest {
				// The cast is to ListaDocInt25k.DocInt. Callers that already hold a
				// ListaDocInt.DocInt need a separate code path.
				return (DocInt) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsDocInt() {
				try {
					return getDocIntCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class DocInt =========================================
			 * 
			 */

			/**
			 * Estructura DocInt
			 * 
			 */

			public static class DocInt extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected DocInt(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are two fields, at positions 0 and 1, with the same definitions as
					// ListaDocInt.DocInt. A change to one list does not reach the other.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_documento", "Id documento INTERNO", true),
							new ExchangeVariable_Boolean("flg_enviar_mobile",
									"Indica si se envia a la tablet", true) };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public DocInt() {
					// The element name is doc_int, repeatable and not mandatory.
					this("doc_int", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Id documento INTERNO'
				 * 
				 * @return Long - id_documento La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdDocumento() throws InvalidRequest {
					// Slot start + 0, id_documento, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdDocumento() {
					try {
						return getIdDocumento() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Indica si se envia a la tablet'
				 * 
				 * @return Boolean - flg_enviar_mobile La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Boolean getFlgEnviarMobile() throws InvalidRequest {
					// Slot start + 1, flg_enviar_mobile, a Boolean.
					return (Boolean) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsFlgEnviarMobile() {
					try {
						return getFlgEnviarMobile() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

		/**
		 * Class ListaDocExt =============================================
		 * 
		 */

		/**
		 * Estructura ListaDocExt
		 * 
		 */

		public static class ListaDocExt extends ExchangeStructure3 {

			private int nInitialComplexDefinition; // Index at complex
													// definitions container

			protected ListaDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// DocExt is the only child, at offset 0.
				ExchangeStructure[] complexDefinitions = { new DocExt() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public ListaDocExt() {
				this("listaDocExt", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																		// the
																		// desencriptador
																		// specific
																		// writting
																		// "arranger"
			}

			/**
			 * Obtiene el n&uacute;mero de estructuras DocExt
			 * 
			 * @return Integer N&uacute;mero de estructuras DocExt La exception InvalidRequest es
			 *         lanzada si accede a un valor que no es válido
			 */
			public int getDocExtCount() throws InvalidRequest {
				// Number of doc_ext instances. It is 0 for an empty list.
				return super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Obtiene una estructura DocExt
			 * 
			 * @param n
			 *            Índice de la estructura dentro de una estructura repetible
			 * @return DocExt estructura solicitada La exception InvalidRequest es lanzada si accede
			 *         a un valor que no es válido
			 */
			public DocExt getDocExt(int n) throws InvalidRequest {
				// n selects one repeated doc_ext, from 0 to getDocExtCount() - 1.
				return (DocExt) super.readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstance(n);
			}

			public boolean existsDocExt() {
				try {
					return getDocExtCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * Class DocExt =========================================
			 * 
			 */

			/**
			 * Estructura DocExt
			 * 
			 */

			public static class DocExt extends ExchangeStructure3 {

				private int nInitialSimpleDefinition; // Index at simple
														// definitions
														// container

				protected DocExt(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// There are three fields, at positions 0 to 2. Only the first two carry the
					// extra true argument. flg_doc_equipo is the one addition over DocInt.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_documento", "Id documento externo", true),
							new ExchangeVariable_Boolean("flg_enviar_mobile",
									"Indica si se envia a la tablet", true),
							new ExchangeVariable_Boolean("flg_doc_equipo",
									"Indica si el documento pertenece a un equipo") };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public DocExt() {
					// The element name is doc_ext, repeatable and not mandatory.
					this("doc_ext", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this)); // establish
																			// the
																			// desencriptador
																			// specific
																			// writting
																			// "arranger"
				}

				/**
				 * Recupera el valor del campo 'Id documento externo'
				 * 
				 * @return Long - id_documento La exception InvalidRequest es lanzada si accede a un
				 *         valor que no es válido
				 */
				public Long getIdDocumento() throws InvalidRequest {
					// Slot start + 0, id_documento, a Long.
					return (Long) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				public boolean existsIdDocumento() {
					try {
						return getIdDocumento() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Indica si se envia a la tablet'
				 * 
				 * @return Boolean - flg_enviar_mobile La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Boolean getFlgEnviarMobile() throws InvalidRequest {
					// Slot start + 1, flg_enviar_mobile, a Boolean.
					return (Boolean) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1],
							false);
				}

				public boolean existsFlgEnviarMobile() {
					try {
						return getFlgEnviarMobile() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

				/**
				 * Recupera el valor del campo 'Indica si el documento pertenece a un equipo'
				 * 
				 * @return Boolean - flg_doc_equipo La exception InvalidRequest es lanzada si
				 *         accede a un valor que no es válido
				 */
				public Boolean getFlgDocEquipo() throws InvalidRequest {
					// Slot start + 2, flg_doc_equipo, a Boolean.
					return (Boolean) super.readFieldValue(
							(ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2],
							false);
				}

				public boolean existsFlgDocEquipo() {
					try {
						return getFlgDocEquipo() != null;
					} catch (InvalidRequest ex) {
						return false;
					}
				}

			}

		}

	}

}
