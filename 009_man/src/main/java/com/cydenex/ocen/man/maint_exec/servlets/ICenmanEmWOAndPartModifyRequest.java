/*
 * Exposes a nested request message that carries one work-order modification and any number of
 * work-order parts, in nested ExchangeStructure3 classes rooted at __CenmanEmWOAndPartModify__.
 * Each protected constructor registers its child structures or scalar fields in a fixed array
 * order and keeps the start index that the append call returns. Every getter then reads that index
 * plus a hard-coded offset, so array order and offsets must change together. Single children are
 * read as instance 0 and repeatable ones through a count and an index, while exists methods map
 * null or InvalidRequest to false. DateTime getters convert values with the user of a per-thread
 * Session kept in the root.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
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
 * Petition returned by 'EmWOAndPartModify'.
 */
public interface ICenmanEmWOAndPartModifyRequest extends Request, IValidable {

	/**
	 * Entry point for reading the request from the top. The root class below declares a method
	 * with this same signature that returns instance 0 of its only complex definition, and every
	 * other value in the message is reached by descending from that NodeGlobal. It throws
	 * InvalidRequest, so code that only needs to know whether the node is there should call
	 * existsNodeGlobal instead of catching the exception itself.
	 */
	public NodeGlobal getNodeGlobal() throws InvalidRequest;

	/**
	 * Presence check paired with getNodeGlobal. In the root class's version a false result covers
	 * two cases, a null node and an InvalidRequest thrown while reading it, and the caller cannot
	 * tell them apart. Call getNodeGlobal directly when the reason matters.
	 */
	public boolean existsNodeGlobal();

	/**
	 * Petition returned by 'EmWOAndPartModify'.
	 */
	static public class __CenmanEmWOAndPartModify__ extends ExchangeStructure3 {

		/**
		 * Written once in the constructor from the value appendComplexDefinitions returns, and
		 * read by getNodeGlobal with offset 0 added. Because the returned start index is kept
		 * rather than assuming position 0, the lookup stays correct even if the list already held
		 * definitions before NodeGlobal was appended.
		 */
		private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

		/**
		 * One Session per thread, shared by every instance of this request type on that thread.
		 * Every DateTime getter in the nested structures reads it through
		 * __CenmanEmWOAndPartModify__.THREAD_SESSION. The override supplies a fresh Session from
		 * initialValue().
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {

			// Runs the first time a thread calls get() without having called set(). That includes
			// the get() inside every DateTime getter and inside readSession. A thread that never
			// went through writeSession therefore converts dates with the user of this default
			// Session, and the object created here stays bound to that thread for later calls.
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Registers NodeGlobal as the only complex child and records the index it was given.
		 * Evaluating the array calls new NodeGlobal(), whose constructor builds ModifyGlobal and
		 * WorkOrderPart, which build their own children in turn. One root construction therefore
		 * creates a definition object for every structure declared in this interface.
		 */
		protected __CenmanEmWOAndPartModify__(String __strName, boolean __bRepeatable, boolean __bMandatory) {
			// The name and the repeatable and mandatory flags reach ExchangeStructure3 before any
			// definition is appended, since Java requires the super call first. The definitions
			// below are then added to an already initialised base.
			super(__strName, __bRepeatable, __bMandatory);
			/* ***************************************************** */
			/* ********* Complex structure definition ************** */
			/* ***************************************************** */
			ExchangeStructure[] complexes =
			{
				/* A */	new NodeGlobal()
			};
			/* ***************************************************** */
			/* ***************************************************** */
			nInitialComplexDefinition = appendComplexDefinitions(complexes);
		}

		/**
		 * Default construction: name cenman_EmWOAndPartModify, not repeatable, not mandatory. The
		 * arranger is installed only after this(...) has returned, so StructureArrangerNudeImpl2
		 * is given a structure whose NodeGlobal definition is already registered. Each nested
		 * class below repeats this two-step pattern with its own name and flags.
		 */
		public __CenmanEmWOAndPartModify__() {
			this("cenman_EmWOAndPartModify", false, false);
			/* ***************************************************** */
			/*  Default init of Structures Arrangers                 */
			/* ***************************************************** */
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces the session of the current thread only. Every converted date read after this
		 * call on that thread uses the user of the new session.
		 */
		void writeSession(Session __session) {
			// The ThreadLocal is static, so the value set here is seen by every request instance
			// and every nested structure read on the calling thread, not only by this object. The
			// class never calls remove, so on a reused thread the session stays in place until the
			// next writeSession on that thread.
			THREAD_SESSION.set(__session);
		}

		/**
		 * Returns the current thread's session, whichever instance wrote it last on that thread.
		 */
		Session readSession() {
			// Goes through get(). On a thread with no earlier writeSession this triggers
			// initialValue and leaves that new Session stored for later reads on the same thread.
			return THREAD_SESSION.get();
		}

		/*
		 * Structure to handle and control nodeGlobal element
		 */
		public  NodeGlobal getNodeGlobal() throws InvalidRequest {
			// Fetches the definition at the recorded base plus offset 0, takes its first instance
			// and casts it to NodeGlobal. Index 0 is used because NodeGlobal is built with
			// repeatable false. Any InvalidRequest from the lookup propagates unchanged to the
			// caller.
			return (NodeGlobal)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public  boolean existsNodeGlobal() {
			try {
				// A non-null node is the only path to true.
				return getNodeGlobal() != null;
			} catch (InvalidRequest ignore) {
				// The InvalidRequest is dropped here, so an unreadable node and an absent node
				// both come back as false.
				return false;
			}
		}

	}

	/*
	 * Structure to handle and control NodeGlobal container
	 */
	static public class NodeGlobal extends ExchangeStructure3 {

		/**
		 * Base for two offsets. Offset 0 selects ModifyGlobal and offset 1 selects the repeatable
		 * work_order_part definition, matching the order of the complexes array in the constructor
		 * below.
		 */
		private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

		/**
		 * Registers ModifyGlobal first and WorkOrderPart second. The getters hard-code offsets 0
		 * and 1, so swapping these entries would hand each getter the other class, and its cast
		 * would throw ClassCastException at run time.
		 */
		protected NodeGlobal(String __strName, boolean __bRepeatable, boolean __bMandatory) {
			super(__strName, __bRepeatable, __bMandatory);
			/* ***************************************************** */
			/* ********* Complex structure definition ************** */
			/* ***************************************************** */
			ExchangeStructure[] complexes =
			{
				/* A */	new ModifyGlobal(),
				/* B */	new WorkOrderPart()
			};
			/* ***************************************************** */
			/* ***************************************************** */
			nInitialComplexDefinition = appendComplexDefinitions(complexes);
		}

		/**
		 * Default construction with name NodeGlobal, single and optional like the root. Building
		 * it also builds a ModifyGlobal definition and a WorkOrderPart definition, together with
		 * all of their descendants.
		 */
		public NodeGlobal() {
			this("NodeGlobal", false, false);
			/* ***************************************************** */
			/*  Default init of Structures Arrangers                 */
			/* ***************************************************** */
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/*
		 * Structure to handle and control modifyGlobal element
		 */
		public  ModifyGlobal getModifyGlobal() throws InvalidRequest {
			// Offset 0 from the base. Instance 0 is read because ModifyGlobal is built with
			// repeatable false.
			return (ModifyGlobal)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public  boolean existsModifyGlobal() {
			try {
				// Unlike the row arrays, presence of this single child is judged by a null check
				// on instance 0 rather than by a count.
				return getModifyGlobal() != null;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}
		/*
		 * Structure to handle and control workOrderPart array
		 */
		public  int getWorkOrderPartCount() throws InvalidRequest {
			// Offset 1 is the repeatable work_order_part definition. The count returned here
			// bounds the indexes accepted by getWorkOrderPart. For example, a request carrying
			// three parts gives 3, and the valid indexes are 0, 1 and 2.
			return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
		}

		public  WorkOrderPart getWorkOrderPart(int nIndex) throws InvalidRequest {
			// Reads the same definition as the count, but the instance index comes from the caller
			// instead of being fixed at 0. Behaviour for an index outside 0 to count minus 1 is
			// left to readInstance, so loop on getWorkOrderPartCount to stay in range.
			return (WorkOrderPart)(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(nIndex));
		}

		public  boolean existsWorkOrderPart() {
			try {
				// Presence of an array is judged by its row count. Zero rows gives false even
				// though the definition itself exists, and an InvalidRequest raised while counting
				// also gives false.
				return getWorkOrderPartCount() > 0;
			} catch (InvalidRequest ignore) {
				return false;
			}
		}

		/*
		 * Structure to handle and control ModifyGlobal container
		 */
		static public class ModifyGlobal extends ExchangeStructure3 {

			/**
			 * Start of six consecutive complex definitions. Offsets 0 to 5 map in order to
			 * OrdenTrabajo, OTTareas, OTElementos, OTAverias, OTEstados and OTIncidence.
			 */
			private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

			/**
			 * The array order A to F fixes the offsets used by the six getters below. A child
			 * appended after F would take offset 6 and leave the others intact. One inserted
			 * earlier shifts every later offset, and each getter after the insertion point must be
			 * renumbered with it.
			 */
			protected ModifyGlobal(String __strName, boolean __bRepeatable, boolean __bMandatory) {
				super(__strName, __bRepeatable, __bMandatory);
				/* ***************************************************** */
				/* ********* Complex structure definition ************** */
				/* ***************************************************** */
				ExchangeStructure[] complexes =
				{
					/* A */	new OrdenTrabajo(),
					/* B */	new OTTareas(),
					/* C */	new OTElementos(),
					/* D */	new OTAverias(),
					/* E */	new OTEstados(),
					/* F */	new OTIncidence()
				};
				/* ***************************************************** */
				/* ***************************************************** */
				nInitialComplexDefinition = appendComplexDefinitions(complexes);
			}

			/**
			 * Default construction with name ModifyGlobal, single and optional. None of its six
			 * children is repeatable itself; repetition lives one level lower, in the Tarea,
			 * Elemento, Averia and Estado rows inside their wrappers.
			 */
			public ModifyGlobal() {
				this("ModifyGlobal", false, false);
				/* ***************************************************** */
				/*  Default init of Structures Arrangers                 */
				/* ***************************************************** */
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/*
			 * Structure to handle and control ordenTrabajo element
			 */
			public  OrdenTrabajo getOrdenTrabajo() throws InvalidRequest {
				// Offset 0 returns the OrdenTrabajo block of scalar fields, read as instance 0.
				return (OrdenTrabajo)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
			}

			public  boolean existsOrdenTrabajo() {
				try {
					return getOrdenTrabajo() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control oTTareas element
			 */
			public  OTTareas getOTTareas() throws InvalidRequest {
				// Offset 1 returns the OTTareas wrapper, not the task rows. Call getTareaCount and
				// getTarea on the result to reach them.
				return (OTTareas)(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
			}

			public  boolean existsOTTareas() {
				try {
					// True here says only that the wrapper is present. It may still contain zero
					// Tarea rows, which existsTarea on the wrapper reports separately.
					return getOTTareas() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control oTElementos element
			 */
			public  OTElementos getOTElementos() throws InvalidRequest {
				// Offset 2 returns the OTElementos wrapper. Its Elemento rows are read through
				// getElementoCount and getElemento.
				return (OTElementos)(readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
			}

			public  boolean existsOTElementos() {
				try {
					return getOTElementos() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control oTAverias element
			 */
			public  OTAverias getOTAverias() throws InvalidRequest {
				// Offset 3 returns the OTAverias wrapper. Its Averia rows are read through
				// getAveriaCount and getAveria.
				return (OTAverias)(readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
			}

			public  boolean existsOTAverias() {
				try {
					return getOTAverias() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control oTEstados element
			 */
			public  OTEstados getOTEstados() throws InvalidRequest {
				// Offset 4 returns the OTEstados wrapper. Its Estado rows are read through
				// getEstadoCount and getEstado.
				return (OTEstados)(readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
			}

			public  boolean existsOTEstados() {
				try {
					return getOTEstados() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control oTIncidence element
			 */
			public  OTIncidence getOTIncidence() throws InvalidRequest {
				// Offset 5, the last of the six. OTIncidence holds only String fields and no rows,
				// so its values are read directly from the returned object.
				return (OTIncidence)(readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0));
			}

			public  boolean existsOTIncidence() {
				try {
					return getOTIncidence() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control OrdenTrabajo container
			 */
			static public class OrdenTrabajo extends ExchangeStructure3 {

				/**
				 * Start of the 38 scalar fields registered below. Offsets 0 to 25 match entries A
				 * to Z, and 26 to 37 match the double-letter entries aa to ll. For example, entry
				 * ee sits at offset 26 plus 4, which is 30.
				 */
				private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

				/**
				 * Registers all scalar fields in one batch. The ExchangeVariable subclass chosen
				 * for each entry fixes the Java type its getter casts to: flg_descargo is a Long
				 * while flg_averia is a Boolean. The four DateTime entries, X to aa, are the only
				 * ones converted through the session. Changing an entry's class means changing its
				 * getter's return type and cast as well.
				 */
				protected OrdenTrabajo(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Simple variables definition *************** */
					/* ***************************************************** */
					ExchangeVariable[] simples =
					{
						/* A */	new ExchangeVariable_Long("id_ot_original", "Id de la OT principal"),
						/* B */	new ExchangeVariable_Long("optimist_lock", "", true),
						/* C */	new ExchangeVariable_Long("id_nodo_conexion", "Nodo_conexion"),
						/* D */	new ExchangeVariable_Long("id_nodo_gestion", "Nodo_gestion"),
						/* E */	new ExchangeVariable_Long("id_planta", "Planta", true),
						/* F */	new ExchangeVariable_String("des_trabajo", "Descripcion Trabajo", true),
						/* G */	new ExchangeVariable_String("des_trabajo_x", "Descripcion Trabajo Ext."),
						/* H */	new ExchangeVariable_Long("id_secuencial_elementos", "Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),
						/* I */	new ExchangeVariable_Long("id_secuencial_inventario", "Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),
						/* J */	new ExchangeVariable_Long("id_agrupacion", "Solo viene cuando hay una agrupacion y los 2 anteriores no"),
						/* K */	new ExchangeVariable_String("cod_motivo", "Motivo"),
						/* L */	new ExchangeVariable_String("cod_solicitante", "Solicitante"),
						/* M */	new ExchangeVariable_Long("id_responsable", "Responsable"),
						/* N */	new ExchangeVariable_String("cod_prioridad", "Prioridad", true),
						/* O */	new ExchangeVariable_Long("id_solicitud", "Solicitud"),
						/* P */	new ExchangeVariable_Long("id_revision", "Codigo de revision"),
						/* Q */	new ExchangeVariable_Long("id_padre_rev", "Padre de la revision"),
						/* R */	new ExchangeVariable_String("cod_servicio_solic", "Servicio Solicitante"),
						/* S */	new ExchangeVariable_String("cod_servicio_ejec", "Servicio Ejecutor"),
						/* T */	new ExchangeVariable_String("cod_equip_tbjo", "Equipo de Trabajo"),
						/* U */	new ExchangeVariable_String("cod_cond_op", "Codicion de operacion"),
						/* V */	new ExchangeVariable_Long("id_tipo_tbjo", "Tipo Trabajo", true),
						/* W */	new ExchangeVariable_Long("flg_descargo", "Indicador de descargo"),
						/* X */	new ExchangeVariable_DateTime("fec_prev_inicio_ts", "Fecha/Hora inicio previsto"),
						/* Y */	new ExchangeVariable_DateTime("fec_prev_final_ts", "Fecha/Hora previsto final"),
						/* Z */	new ExchangeVariable_DateTime("fec_real_inicio_ts", "Fecha/Hora real inicio"),
						/* aa */new ExchangeVariable_DateTime("fec_real_final_ts", "Fecha/Hora real final"),
						/* bb */new ExchangeVariable_Long("cod_contratista", "Codigo Contratista"),
						/* cc */new ExchangeVariable_Long("id_pedido", "Codigo Pedido"),
						/* dd */new ExchangeVariable_String("tipo_aislam", "Tipo de aislamiento"),
						/* ee */new ExchangeVariable_Long("id_reglamento", "Id reglamento"),
						/* ff */new ExchangeVariable_String("tipo_actuacion", "Tipo actuacion"),
						/* gg */new ExchangeVariable_Boolean("flg_averia", "Indicador de averia"),
						/* hh */new ExchangeVariable_Boolean("flg_relevante", "Indicador de relevancia"),
						/* ii */new ExchangeVariable_Long("id_proyecto", "Proyecto asociado a la ot"),
						/* jj */new ExchangeVariable_Boolean("flg_modificacion", ""),
						/* kk */new ExchangeVariable_Boolean("flg_instrucc_segur", "Indicador de instrucciones de seguridad"),
						/* ll */new ExchangeVariable_String("cost_center", "Centro de coste")
					};
					/* ***************************************************** */
					/* ***************************************************** */

					nInitialSimpleDefinition = appendSimpleDefinitions(simples);
				}

				/**
				 * Default construction with name OrdenTrabajo, single and optional. It has no
				 * complex children, so only nInitialSimpleDefinition is needed to locate its
				 * values.
				 */
				public OrdenTrabajo() {
					this("OrdenTrabajo", false, false);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control idOtOriginal element
				 */
				public  Long getIdOtOriginal() throws InvalidRequest {
					// Offset 0, entry A. Lookup depends on the position in simpleDefinitions, not
					// on the field name string. Renaming id_ot_original in the constructor leaves
					// this getter on the same entry, but reordering the array does not.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public  boolean existsIdOtOriginal() {
					try {
						return getIdOtOriginal() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control optimistLock element
				 */
				public  Long getOptimistLock() throws InvalidRequest {
					// Offset 1, entry B. The Long is returned exactly as parsed; this class reads
					// it but compares it with nothing.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public  boolean existsOptimistLock() {
					try {
						return getOptimistLock() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idNodoConexion element
				 */
				public  Long getIdNodoConexion() throws InvalidRequest {
					// Offset 2, entry C, returned as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public  boolean existsIdNodoConexion() {
					try {
						return getIdNodoConexion() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idNodoGestion element
				 */
				public  Long getIdNodoGestion() throws InvalidRequest {
					// Offset 3, entry D, a Long like entry C before it. The two are read
					// independently, and either may be absent without affecting the other.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public  boolean existsIdNodoGestion() {
					try {
						return getIdNodoGestion() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idPlanta element
				 */
				public  Long getIdPlanta() throws InvalidRequest {
					// Offset 4, entry E. Its definition is built with a trailing true, as are F, N
					// and V. This getter still adds no check of its own; presence is tested only
					// by the null check in the exists method.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public  boolean existsIdPlanta() {
					try {
						return getIdPlanta() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control desTrabajo element
				 */
				public  String getDesTrabajo() throws InvalidRequest {
					// Offset 5, entry F, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}

				public  boolean existsDesTrabajo() {
					try {
						return getDesTrabajo() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control desTrabajoX element
				 */
				public  String getDesTrabajoX() throws InvalidRequest {
					// Offset 6, entry G. It is read separately from entry F at offset 5, and
					// nothing here joins the two strings.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}

				public  boolean existsDesTrabajoX() {
					try {
						return getDesTrabajoX() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idSecuencialElementos element
				 */
				public  Long getIdSecuencialElementos() throws InvalidRequest {
					// Offset 7, entry H. This getter and the next two, at offsets 8 and 9, read
					// their entries independently. Nothing in this class checks which combination
					// of the three is filled, so callers decide how to treat them together.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}

				public  boolean existsIdSecuencialElementos() {
					try {
						return getIdSecuencialElementos() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idSecuencialInventario element
				 */
				public  Long getIdSecuencialInventario() throws InvalidRequest {
					// Offset 8, entry I, a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}

				public  boolean existsIdSecuencialInventario() {
					try {
						return getIdSecuencialInventario() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idAgrupacion element
				 */
				public  Long getIdAgrupacion() throws InvalidRequest {
					// Offset 9, entry J, a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
				}

				public  boolean existsIdAgrupacion() {
					try {
						return getIdAgrupacion() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control codMotivo element
				 */
				public  String getCodMotivo() throws InvalidRequest {
					// Offset 10, entry K. Estado also reads a field named cod_motivo, but at
					// offset 3 in that class, because each class has its own definitions and base.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
				}

				public  boolean existsCodMotivo() {
					try {
						return getCodMotivo() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control codSolicitante element
				 */
				public  String getCodSolicitante() throws InvalidRequest {
					// Offset 11, entry L, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
				}

				public  boolean existsCodSolicitante() {
					try {
						return getCodSolicitante() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idResponsable element
				 */
				public  Long getIdResponsable() throws InvalidRequest {
					// Offset 12, entry M, returned as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
				}

				public  boolean existsIdResponsable() {
					try {
						return getIdResponsable() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control codPrioridad element
				 */
				public  String getCodPrioridad() throws InvalidRequest {
					// Offset 13, entry N, one of the entries built with a trailing true, returned
					// as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
				}

				public  boolean existsCodPrioridad() {
					try {
						return getCodPrioridad() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idSolicitud element
				 */
				public  Long getIdSolicitud() throws InvalidRequest {
					// Offset 14, entry O, returned as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
				}

				public  boolean existsIdSolicitud() {
					try {
						return getIdSolicitud() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idRevision element
				 */
				public  Long getIdRevision() throws InvalidRequest {
					// Offset 15, entry P. The next getter reads offset 16, entry Q, and the two
					// values are returned independently.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
				}

				public  boolean existsIdRevision() {
					try {
						return getIdRevision() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idPadreRev element
				 */
				public  Long getIdPadreRev() throws InvalidRequest {
					// Offset 16, entry Q, returned as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
				}

				public  boolean existsIdPadreRev() {
					try {
						return getIdPadreRev() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control codServicioSolic element
				 */
				public  String getCodServicioSolic() throws InvalidRequest {
					// Offset 17, entry R. The following getter reads entry S at offset 18, a
					// separate String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
				}

				public  boolean existsCodServicioSolic() {
					try {
						return getCodServicioSolic() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control codServicioEjec element
				 */
				public  String getCodServicioEjec() throws InvalidRequest {
					// Offset 18, entry S, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
				}

				public  boolean existsCodServicioEjec() {
					try {
						return getCodServicioEjec() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control codEquipTbjo element
				 */
				public  String getCodEquipTbjo() throws InvalidRequest {
					// Offset 19, entry T, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
				}

				public  boolean existsCodEquipTbjo() {
					try {
						return getCodEquipTbjo() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control codCondOp element
				 */
				public  String getCodCondOp() throws InvalidRequest {
					// Offset 20, entry U, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
				}

				public  boolean existsCodCondOp() {
					try {
						return getCodCondOp() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idTipoTbjo element
				 */
				public  Long getIdTipoTbjo() throws InvalidRequest {
					// Offset 21, entry V, a Long, built with a trailing true like entries E, F and
					// N.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
				}

				public  boolean existsIdTipoTbjo() {
					try {
						return getIdTipoTbjo() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control flgDescargo element
				 */
				public  Long getFlgDescargo() throws InvalidRequest {
					// Offset 22, entry W. The entry is an ExchangeVariable_Long, so this flag
					// comes back as a Long, unlike the Boolean flags gg, hh, jj and kk later in
					// the array.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
				}

				public  boolean existsFlgDescargo() {
					try {
						return getFlgDescargo() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control fecPrevInicioTs element
				 */
				public  Date getFecPrevInicioTs() throws InvalidRequest {
					// Offset 23, entry X. The raw DateTime is passed through convertToServerDate
					// with the id of the user in the thread's session. If getUser() returns
					// null, the chained getId() throws NullPointerException, and the exists check
					// below does not catch that.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							(Date)readFieldValue(
									simpleDefinitions[nInitialSimpleDefinition + 23],
									false),
							__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
				}

				public  boolean existsFecPrevInicioTs() {
					try {
						// Presence is judged on the converted value, so it depends on the session
						// and on what convertToServerDate returns for an absent input.
						return getFecPrevInicioTs() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control fecPrevFinalTs element
				 */
				public  Date getFecPrevFinalTs() throws InvalidRequest {
					// Offset 24, entry Y. The conversion and session dependency are the same as at
					// offset 23.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							(Date)readFieldValue(
									simpleDefinitions[nInitialSimpleDefinition + 24],
									false),
							__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
				}

				public  boolean existsFecPrevFinalTs() {
					try {
						return getFecPrevFinalTs() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control fecRealInicioTs element
				 */
				public  Date getFecRealInicioTs() throws InvalidRequest {
					// Offset 25, entry Z, the last single-letter entry. It is converted with the
					// session user in the same way as offsets 23 and 24.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							(Date)readFieldValue(
									simpleDefinitions[nInitialSimpleDefinition + 25],
									false),
							__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
				}

				public  boolean existsFecRealInicioTs() {
					try {
						return getFecRealInicioTs() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control fecRealFinalTs element
				 */
				public  Date getFecRealFinalTs() throws InvalidRequest {
					// Offset 26, entry aa, the first double-letter entry and the last DateTime in
					// this block. The raw Date is converted with the session user like the other
					// three DateTime fields.
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
							(Date)readFieldValue(
									simpleDefinitions[nInitialSimpleDefinition + 26],
									false),
							__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
				}

				public  boolean existsFecRealFinalTs() {
					try {
						return getFecRealFinalTs() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control codContratista element
				 */
				public  Long getCodContratista() throws InvalidRequest {
					// Offset 27, entry bb. It is declared as ExchangeVariable_Long, so the value
					// is a Long even though the getter name begins with Cod.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
				}

				public  boolean existsCodContratista() {
					try {
						return getCodContratista() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idPedido element
				 */
				public  Long getIdPedido() throws InvalidRequest {
					// Offset 28, entry cc, returned as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
				}

				public  boolean existsIdPedido() {
					try {
						return getIdPedido() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control tipoAislam element
				 */
				public  String getTipoAislam() throws InvalidRequest {
					// Offset 29, entry dd, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
				}

				public  boolean existsTipoAislam() {
					try {
						return getTipoAislam() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idReglamento element
				 */
				public  Long getIdReglamento() throws InvalidRequest {
					// Offset 30, entry ee, returned as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
				}

				public  boolean existsIdReglamento() {
					try {
						return getIdReglamento() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control tipoActuacion element
				 */
				public  String getTipoActuacion() throws InvalidRequest {
					// Offset 31, entry ff, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
				}

				public  boolean existsTipoActuacion() {
					try {
						return getTipoActuacion() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control flgAveria element
				 */
				public  Boolean getFlgAveria() throws InvalidRequest {
					// Offset 32, entry gg, the first Boolean entry. The cast relies on the entry
					// at this offset being an ExchangeVariable_Boolean.
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
				}

				public  boolean existsFlgAveria() {
					try {
						return getFlgAveria() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control flgRelevante element
				 */
				public  Boolean getFlgRelevante() throws InvalidRequest {
					// Offset 33, entry hh, returned as a Boolean.
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
				}

				public  boolean existsFlgRelevante() {
					try {
						return getFlgRelevante() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control idProyecto element
				 */
				public  Long getIdProyecto() throws InvalidRequest {
					// Offset 34, entry ii, returned as a Long.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
				}

				public  boolean existsIdProyecto() {
					try {
						return getIdProyecto() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control flgModificacion element
				 */
				public  Boolean getFlgModificacion() throws InvalidRequest {
					// Offset 35, entry jj, a Boolean whose definition carries an empty second
					// argument.
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
				}

				public  boolean existsFlgModificacion() {
					try {
						return getFlgModificacion() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control flgInstruccSegur element
				 */
				public  Boolean getFlgInstruccSegur() throws InvalidRequest {
					// Offset 36, entry kk, returned as a Boolean.
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false);
				}

				public  boolean existsFlgInstruccSegur() {
					try {
						return getFlgInstruccSegur() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control costCenter element
				 */
				public  String getCostCenter() throws InvalidRequest {
					// Offset 37, entry ll, the last of the 38 entries. A field appended after it
					// would take offset 38 and need a getter using that offset.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false);
				}

				public  boolean existsCostCenter() {
					try {
						return getCostCenter() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

			}

			/*
			 * Structure to handle and control OTTareas container
			 */
			static public class OTTareas extends ExchangeStructure3 {

				/**
				 * Base for the single Tarea definition. getTareaCount and getTarea both read
				 * offset 0 from it.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers Tarea as the only complex child. The wrapper holds no scalar fields;
				 * its only role is to group the repeatable rows.
				 */
				protected OTTareas(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new Tarea()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				/**
				 * Default construction with name OTTareas, single and optional. The rows inside it
				 * come from Tarea, which is built with repeatable true.
				 */
				public OTTareas() {
					this("OTTareas", false, false);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control tarea array
				 */
				public  int getTareaCount() throws InvalidRequest {
					// Number of Tarea rows under this wrapper. Valid indexes for getTarea run from
					// 0 to this value minus 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  Tarea getTarea(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index, from the same definition the count
					// reads.
					return (Tarea)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsTarea() {
					try {
						// Zero rows gives false, as does an InvalidRequest while counting.
						return getTareaCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control Tarea container
				 */
				static public class Tarea extends ExchangeStructure3 {

					/**
					 * Start of the nine Tarea fields. Offsets 0 to 8 match entries A to I.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * Four of the nine entries, E to H at offsets 4 to 7, are DateTime, and only
					 * their getters convert through the thread's session. The rest return the
					 * parsed value directly. Only entry C is built with a trailing true.
					 */
					protected Tarea(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_Long("id_tarea", "Id de la tarea si esta ya existia. Si es tarea nueva, viene vacio"),
							/* B */	new ExchangeVariable_String("num_tarea", "Codigo Tarea"),
							/* C */	new ExchangeVariable_String("des_tarea", "Nombre tarea", true),
							/* D */	new ExchangeVariable_String("des_tarea_x", "Descripci\u00f3n tarea"),
							/* E */	new ExchangeVariable_DateTime("fec_prev_inicio_ts", "Fecha de inicio prevista"),
							/* F */	new ExchangeVariable_DateTime("fec_prev_final_ts", "Fecha final prevista"),
							/* G */	new ExchangeVariable_DateTime("fec_real_inicio_ts", "Fecha inicio real"),
							/* H */	new ExchangeVariable_DateTime("fec_real_final_ts", "Fecha final real"),
							/* I */	new ExchangeVariable_Long("flg_preferente", "Indicativo de preferente")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					/**
					 * Default construction with name tarea, repeatable true and mandatory false,
					 * so getTareaCount on the wrapper can report several rows.
					 */
					public Tarea() {
						this("tarea", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control idTarea element
					 */
					public  Long getIdTarea() throws InvalidRequest {
						// Offset 0, entry A. A null result here is reported as false by
						// existsIdTarea. The class draws no further distinction for rows without
						// an id.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsIdTarea() {
						try {
							return getIdTarea() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numTarea element
					 */
					public  String getNumTarea() throws InvalidRequest {
						// Offset 1, entry B, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsNumTarea() {
						try {
							return getNumTarea() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control desTarea element
					 */
					public  String getDesTarea() throws InvalidRequest {
						// Offset 2, entry C, the entry built with a trailing true, returned as a
						// String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsDesTarea() {
						try {
							return getDesTarea() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control desTareaX element
					 */
					public  String getDesTareaX() throws InvalidRequest {
						// Offset 3, entry D, read independently of entry C.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsDesTareaX() {
						try {
							return getDesTareaX() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control fecPrevInicioTs element
					 */
					public  Date getFecPrevInicioTs() throws InvalidRequest {
						// Offset 4, entry E. Tarea has no session of its own; it converts with the
						// user of the thread's session on the root class.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
								(Date)readFieldValue(
										simpleDefinitions[nInitialSimpleDefinition + 4],
										false),
								__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
					}

					public  boolean existsFecPrevInicioTs() {
						try {
							return getFecPrevInicioTs() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control fecPrevFinalTs element
					 */
					public  Date getFecPrevFinalTs() throws InvalidRequest {
						// Offset 5, entry F, converted with the session user like offset 4.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
								(Date)readFieldValue(
										simpleDefinitions[nInitialSimpleDefinition + 5],
										false),
								__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
					}

					public  boolean existsFecPrevFinalTs() {
						try {
							return getFecPrevFinalTs() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control fecRealInicioTs element
					 */
					public  Date getFecRealInicioTs() throws InvalidRequest {
						// Offset 6, entry G, with the same conversion and session dependency.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
								(Date)readFieldValue(
										simpleDefinitions[nInitialSimpleDefinition + 6],
										false),
								__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
					}

					public  boolean existsFecRealInicioTs() {
						try {
							return getFecRealInicioTs() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control fecRealFinalTs element
					 */
					public  Date getFecRealFinalTs() throws InvalidRequest {
						// Offset 7, entry H, the last DateTime in the row.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
								(Date)readFieldValue(
										simpleDefinitions[nInitialSimpleDefinition + 7],
										false),
								__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
					}

					public  boolean existsFecRealFinalTs() {
						try {
							return getFecRealFinalTs() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control flgPreferente element
					 */
					public  Long getFlgPreferente() throws InvalidRequest {
						// Offset 8, entry I. It is declared as a Long, so the flag comes back as a
						// Long rather than a Boolean.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
					}

					public  boolean existsFlgPreferente() {
						try {
							return getFlgPreferente() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control OTElementos container
			 */
			static public class OTElementos extends ExchangeStructure3 {

				/**
				 * Base for the single Elemento definition. The count and the indexed getter both
				 * read offset 0 from it.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers Elemento as the only complex child. Like OTTareas, the wrapper has no
				 * scalar fields of its own.
				 */
				protected OTElementos(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new Elemento()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				/**
				 * Default construction with name OTElementos, single and optional. Repetition
				 * comes from Elemento, built with repeatable true.
				 */
				public OTElementos() {
					this("OTElementos", false, false);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control elemento array
				 */
				public  int getElementoCount() throws InvalidRequest {
					// Number of Elemento rows. getElemento accepts indexes 0 to this value minus
					// 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  Elemento getElemento(int nIndex) throws InvalidRequest {
					// Returns the Elemento row at the caller's index from the same definition the
					// count reads.
					return (Elemento)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsElemento() {
					try {
						// An empty list, or an InvalidRequest while counting, gives false.
						return getElementoCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control Elemento container
				 */
				static public class Elemento extends ExchangeStructure3 {

					/**
					 * Start of the eight Elemento fields. Offsets 0 to 7 match entries A to H.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * Entries G and H, at offsets 6 and 7, are the only DateTime fields here and
					 * the only ones converted through the session. flg_parada at F is a Boolean,
					 * and entries D and E are Longs returned without conversion.
					 */
					protected Elemento(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_Long("id_secuencial_elementos", "Solo contiene valor si no es una OT sobre una agrupacion"),
							/* B */	new ExchangeVariable_Long("id_secuencial_inventario", "Solo contiene valor si no es una OT sobre una agrupacion"),
							/* C */	new ExchangeVariable_String("des_informe", "Solo contiene valor si no es una OT sobre una agrupacion"),
							/* D */	new ExchangeVariable_Long("id_parada", "id_parada"),
							/* E */	new ExchangeVariable_Long("optimist_lock_parada", "optimist_lock parada"),
							/* F */	new ExchangeVariable_Boolean("flg_parada", "Indicador de parada"),
							/* G */	new ExchangeVariable_DateTime("fec_parada_inicio_ts", "Fecha de parada de inicio"),
							/* H */	new ExchangeVariable_DateTime("fec_parada_fin_ts", "Fecha de parada de fin")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public Elemento() {
						// Default construction with name elemento, repeatable true and mandatory
						// false.
						this("elemento", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control idSecuencialElementos element
					 */
					public  Long getIdSecuencialElementos() throws InvalidRequest {
						// Offset 0, entry A. Elemento, Averia, OrdenTrabajo and WorkOrderPart each
						// define a field named id_secuencial_elementos, at offsets 0, 0, 7 and 4
						// respectively. They are separate definitions in separate classes.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsIdSecuencialElementos() {
						try {
							return getIdSecuencialElementos() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control idSecuencialInventario element
					 */
					public  Long getIdSecuencialInventario() throws InvalidRequest {
						// Offset 1, entry B, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsIdSecuencialInventario() {
						try {
							return getIdSecuencialInventario() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control desInforme element
					 */
					public  String getDesInforme() throws InvalidRequest {
						// Offset 2, entry C, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsDesInforme() {
						try {
							return getDesInforme() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control idParada element
					 */
					public  Long getIdParada() throws InvalidRequest {
						// Offset 3, entry D, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsIdParada() {
						try {
							return getIdParada() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLockParada element
					 */
					public  Long getOptimistLockParada() throws InvalidRequest {
						// Offset 4, entry E, a Long held in this row, separate from the
						// optimist_lock field of OrdenTrabajo.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public  boolean existsOptimistLockParada() {
						try {
							return getOptimistLockParada() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control flgParada element
					 */
					public  Boolean getFlgParada() throws InvalidRequest {
						// Offset 5, entry F. It is declared as ExchangeVariable_Boolean, so it
						// comes back as a Boolean, unlike the Long flags of OrdenTrabajo and
						// Tarea.
						return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public  boolean existsFlgParada() {
						try {
							return getFlgParada() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control fecParadaInicioTs element
					 */
					public  Date getFecParadaInicioTs() throws InvalidRequest {
						// Offset 6, converted with the session user like the other DateTime
						// fields.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
								(Date)readFieldValue(
										simpleDefinitions[nInitialSimpleDefinition + 6],
										false),
								__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
					}

					public  boolean existsFecParadaInicioTs() {
						try {
							return getFecParadaInicioTs() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control fecParadaFinTs element
					 */
					public  Date getFecParadaFinTs() throws InvalidRequest {
						// Offset 7, entry H, the second DateTime of the row. It is converted with
						// the session user like offset 6.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
								(Date)readFieldValue(
										simpleDefinitions[nInitialSimpleDefinition + 7],
										false),
								__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
					}

					public  boolean existsFecParadaFinTs() {
						try {
							return getFecParadaFinTs() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control OTAverias container
			 */
			static public class OTAverias extends ExchangeStructure3 {

				/**
				 * Base for the single Averia definition. Both the count and the indexed getter add
				 * offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers Averia as the only complex child. The wrapper carries no scalar
				 * fields.
				 */
				protected OTAverias(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new Averia()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				/**
				 * Default construction with name OTAverias, single and optional. The rows come
				 * from Averia, built with repeatable true.
				 */
				public OTAverias() {
					this("OTAverias", false, false);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control averia array
				 */
				public  int getAveriaCount() throws InvalidRequest {
					// Number of Averia rows. Valid indexes for getAveria run from 0 to this value
					// minus 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  Averia getAveria(int nIndex) throws InvalidRequest {
					// Returns the Averia row at the caller's index.
					return (Averia)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsAveria() {
					try {
						// False for zero rows or for an InvalidRequest while counting.
						return getAveriaCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control Averia container
				 */
				static public class Averia extends ExchangeStructure3 {

					/**
					 * Start of the nine Averia fields, at offsets 0 to 8. Only entry E, at offset
					 * 4, is a DateTime.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * The entries mix Longs at A, B and D, Strings at C and F to I, and one
					 * DateTime at E. Each getter casts to the type fixed by its entry here.
					 */
					protected Averia(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_Long("id_secuencial_elementos", "Codigo Fisico"),
							/* B */	new ExchangeVariable_Long("id_secuencial_inventario", "Codigo Funcional"),
							/* C */	new ExchangeVariable_String("parte_objeto", "parte objeto de la averia"),
							/* D */	new ExchangeVariable_Long("id_averia", "Tipo Fallo"),
							/* E */	new ExchangeVariable_DateTime("fec_averia_ts", "Fecha de la averia"),
							/* F */	new ExchangeVariable_String("cod_sintoma", "Sintoma"),
							/* G */	new ExchangeVariable_String("cod_efecto", "Efecto"),
							/* H */	new ExchangeVariable_String("cod_causa", "Causa"),
							/* I */	new ExchangeVariable_String("cod_ac_correc", "Accion")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					/**
					 * Default construction with name averia, repeatable true and mandatory false.
					 */
					public Averia() {
						this("averia", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control idSecuencialElementos element
					 */
					public  Long getIdSecuencialElementos() throws InvalidRequest {
						// Offset 0, entry A, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsIdSecuencialElementos() {
						try {
							return getIdSecuencialElementos() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control idSecuencialInventario element
					 */
					public  Long getIdSecuencialInventario() throws InvalidRequest {
						// Offset 1, entry B, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsIdSecuencialInventario() {
						try {
							return getIdSecuencialInventario() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control parteObjeto element
					 */
					public  String getParteObjeto() throws InvalidRequest {
						// Offset 2, entry C, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsParteObjeto() {
						try {
							return getParteObjeto() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control idAveria element
					 */
					public  Long getIdAveria() throws InvalidRequest {
						// Offset 3, entry D. It is a Long, although the getter name matches the
						// class name Averia.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsIdAveria() {
						try {
							return getIdAveria() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control fecAveriaTs element
					 */
					public  Date getFecAveriaTs() throws InvalidRequest {
						// Offset 4, the only DateTime in this row. It is converted with the
						// thread's session user.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
								(Date)readFieldValue(
										simpleDefinitions[nInitialSimpleDefinition + 4],
										false),
								__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
					}

					public  boolean existsFecAveriaTs() {
						try {
							return getFecAveriaTs() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control codSintoma element
					 */
					public  String getCodSintoma() throws InvalidRequest {
						// Offset 5, entry F, the first of four String codes that follow the
						// DateTime.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public  boolean existsCodSintoma() {
						try {
							return getCodSintoma() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control codEfecto element
					 */
					public  String getCodEfecto() throws InvalidRequest {
						// Offset 6, entry G, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					public  boolean existsCodEfecto() {
						try {
							return getCodEfecto() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control codCausa element
					 */
					public  String getCodCausa() throws InvalidRequest {
						// Offset 7, entry H, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
					}

					public  boolean existsCodCausa() {
						try {
							return getCodCausa() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control codAcCorrec element
					 */
					public  String getCodAcCorrec() throws InvalidRequest {
						// Offset 8, entry I, the last field of the row.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
					}

					public  boolean existsCodAcCorrec() {
						try {
							return getCodAcCorrec() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control OTEstados container
			 */
			static public class OTEstados extends ExchangeStructure3 {

				/**
				 * Base for the single Estado definition, read with offset 0 by the count and the
				 * indexed getter.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers Estado as the only complex child; the wrapper has no scalar fields.
				 */
				protected OTEstados(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new Estado()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				/**
				 * Default construction with name OTEstados, single and optional. Repetition comes
				 * from Estado, built with repeatable true.
				 */
				public OTEstados() {
					this("OTEstados", false, false);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control estado array
				 */
				public  int getEstadoCount() throws InvalidRequest {
					// Number of Estado rows. Valid indexes for getEstado run from 0 to this value
					// minus 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  Estado getEstado(int nIndex) throws InvalidRequest {
					// Returns the Estado row at the caller's index.
					return (Estado)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsEstado() {
					try {
						// Zero rows or an InvalidRequest while counting give false.
						return getEstadoCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control Estado container
				 */
				static public class Estado extends ExchangeStructure3 {

					/**
					 * Start of the four Estado fields at offsets 0 to 3. Only entry C, at offset
					 * 2, is a DateTime.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * Three Strings and one DateTime. Only getFecEstadoTs depends on the thread
					 * session; the other getters return the parsed String.
					 */
					protected Estado(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_String("cod_estado", "Estado"),
							/* B */	new ExchangeVariable_String("cod_responsable", "Usuario del Sistema"),
							/* C */	new ExchangeVariable_DateTime("fec_estado_ts", "Fecha de generaci\u00f3n"),
							/* D */	new ExchangeVariable_String("cod_motivo", "Motivo")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					/**
					 * Default construction with name estado, repeatable true and mandatory false.
					 */
					public Estado() {
						this("estado", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control codEstado element
					 */
					public  String getCodEstado() throws InvalidRequest {
						// Offset 0, entry A, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsCodEstado() {
						try {
							return getCodEstado() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control codResponsable element
					 */
					public  String getCodResponsable() throws InvalidRequest {
						// Offset 1, entry B. It is a String code, unlike the Long id_responsable
						// of OrdenTrabajo.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsCodResponsable() {
						try {
							return getCodResponsable() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control fecEstadoTs element
					 */
					public  Date getFecEstadoTs() throws InvalidRequest {
						// Offset 2, converted with the thread's session user.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(
								(Date)readFieldValue(
										simpleDefinitions[nInitialSimpleDefinition + 2],
										false),
								__CenmanEmWOAndPartModify__.THREAD_SESSION.get().getUser().getId());
					}

					public  boolean existsFecEstadoTs() {
						try {
							return getFecEstadoTs() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control codMotivo element
					 */
					public  String getCodMotivo() throws InvalidRequest {
						// Offset 3, entry D, the last field. It shares its name with
						// OrdenTrabajo's offset 10 but is read from this class's own definitions.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsCodMotivo() {
						try {
							return getCodMotivo() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control OTIncidence container
			 */
			static public class OTIncidence extends ExchangeStructure3 {

				/**
				 * Start of five String fields at offsets 0 to 4. None is a DateTime, so no getter
				 * in this class touches the thread session.
				 */
				private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

				/**
				 * Registers five ExchangeVariable_String entries. Entries A and B are distinct
				 * fields at offsets 0 and 1 and are returned separately.
				 */
				protected OTIncidence(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Simple variables definition *************** */
					/* ***************************************************** */
					ExchangeVariable[] simples =
					{
						/* A */	new ExchangeVariable_String("id_incidence", "Incidence number/code"),
						/* B */	new ExchangeVariable_String("incidence_number", "Incidence number/code"),
						/* C */	new ExchangeVariable_String("status", "Status flag. 'O': WO Created. 'M': Incidence number modified in WO. 'C': WO closed."),
						/* D */	new ExchangeVariable_String("incidence_description", "Description of the incidence."),
						/* E */	new ExchangeVariable_String("flg_ims_active", "Flag to indicate that ims has to be called. Any value to indicate active, Empty or not label to indicate it is inactive.")
					};
					/* ***************************************************** */
					/* ***************************************************** */

					nInitialSimpleDefinition = appendSimpleDefinitions(simples);
				}

				/**
				 * Default construction with name OTIncidence, single and optional, with no complex
				 * children.
				 */
				public OTIncidence() {
					this("OTIncidence", false, false);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control idIncidence element
				 */
				public  String getIdIncidence() throws InvalidRequest {
					// Offset 0, entry A. It is declared as a String, so the id is returned as
					// text, not as a Long.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public  boolean existsIdIncidence() {
					try {
						return getIdIncidence() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control incidenceNumber element
				 */
				public  String getIncidenceNumber() throws InvalidRequest {
					// Offset 1, entry B, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

				public  boolean existsIncidenceNumber() {
					try {
						return getIncidenceNumber() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control status element
				 */
				public  String getStatus() throws InvalidRequest {
					// Offset 2, entry C. The String is returned as parsed; no set of allowed
					// values is checked here.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}

				public  boolean existsStatus() {
					try {
						return getStatus() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control incidenceDescription element
				 */
				public  String getIncidenceDescription() throws InvalidRequest {
					// Offset 3, entry D, returned as a String.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

				public  boolean existsIncidenceDescription() {
					try {
						return getIncidenceDescription() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control flgImsActive element
				 */
				public  String getFlgImsActive() throws InvalidRequest {
					// Offset 4, entry E. The value is returned as a String and its content is not
					// interpreted here. existsFlgImsActive tests only for null, so an empty
					// string, if readFieldValue yields one, counts as present.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

				public  boolean existsFlgImsActive() {
					try {
						return getFlgImsActive() != null;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

			}

		}

		/*
		 * Structure to handle and control WorkOrderPart container
		 */
		static public class WorkOrderPart extends ExchangeStructure3 {

			/**
			 * Base for the twenty scalar fields, at offsets 0 to 19 for entries A to T.
			 */
			private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition
			/**
			 * Base for the eight complex children, at offsets 0 to 7 for entries A to H. The two
			 * bases index different lists, so a scalar offset and a complex offset with the same
			 * number refer to unrelated entries.
			 */
			private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

			/**
			 * Appends the scalar fields first and the complex children second, each with its own
			 * append call and stored base. Adding a scalar field moves no complex offset, and
			 * adding a child moves no scalar offset.
			 */
			protected WorkOrderPart(String __strName, boolean __bRepeatable, boolean __bMandatory) {
				super(__strName, __bRepeatable, __bMandatory);
				/* ***************************************************** */
				/* ********* Simple variables definition *************** */
				/* ***************************************************** */
				ExchangeVariable[] simples =
				{
					/* A */	new ExchangeVariable_Long("id_parte", "ID_PARTE"),
					/* B */	new ExchangeVariable_Long("id_ot", "ID_OT"),
					/* C */	new ExchangeVariable_String("des_parte", "DES_PARTE"),
					/* D */	new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO", true),
					/* E */	new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS", true),
					/* F */	new ExchangeVariable_Double("avance", "AVANCE"),
					/* G */	new ExchangeVariable_Date("fec_ejecucion", "FEC_EJECUCION"),
					/* H */	new ExchangeVariable_String("des_trabajos", "DES_TRABAJOS"),
					/* I */	new ExchangeVariable_String("des_avance", "DES_AVANCE"),
					/* J */	new ExchangeVariable_String("des_resumen", "DES_RESUMEN"),
					/* K */	new ExchangeVariable_Boolean("flg_regularizacion", "FLG_REGULARIZACION", true),
					/* L */	new ExchangeVariable_Boolean("flg_change_to_state_to_realizate_ot", "Flg change to state", true),
					/* M */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK"),
					/* N */	new ExchangeVariable_String("Boo_Own_Per", "It indicates if the section own_personnel were modified"),
					/* O */	new ExchangeVariable_String("Boo_Ext_Per", "It indicates if the section external_personnel were modified"),
					/* P */	new ExchangeVariable_String("Boo_Ext_Per_Ta", "It indicates if the section cash_settlement were modified"),
					/* Q */	new ExchangeVariable_String("Boo_Material", "It indicates if the section material were modified"),
					/* R */	new ExchangeVariable_String("Boo_Work_Units", "It indicates if the section work_units were modified"),
					/* S */	new ExchangeVariable_String("Boo_Others", "It indicates if the section others were modified"),
					/* T */	new ExchangeVariable_String("Boo_sparePart", "It indicates if the section others were modified")
				};
				/* ***************************************************** */
				/* ***************************************************** */
				nInitialSimpleDefinition = appendSimpleDefinitions(simples);
				/* ***************************************************** */
				/* ********* Complex structure definition ************** */
				/* ***************************************************** */
				ExchangeStructure[] complexes =
				{
					/* A */	new OwnPersonnel(),
					/* B */	new ExternalPersonnel(),
					/* C */	new CashSettlement(),
					/* D */	new Material(),
					/* E */	new WorkUnits(),
					/* F */	new Others(),
					/* G */	new Tasks(),
					/* H */	new SparePart()
				};
				/* ***************************************************** */
				/* ***************************************************** */
				nInitialComplexDefinition = appendComplexDefinitions(complexes);
			}

			/**
			 * Default construction with name work_order_part, repeatable true and mandatory false.
			 * NodeGlobal reads these rows by index through getWorkOrderPart.
			 */
			public WorkOrderPart() {
				this("work_order_part", true, false);
				/* ***************************************************** */
				/*  Default init of Structures Arrangers                 */
				/* ***************************************************** */
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/*
			 * Structure to handle and control ownPersonnel element
			 */
			public  OwnPersonnel getOwnPersonnel() throws InvalidRequest {
				// Complex offset 0, read as instance 0. This wrapper and the next six are built
				// with mandatory true.
				return (OwnPersonnel)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
			}

			public  boolean existsOwnPersonnel() {
				try {
					return getOwnPersonnel() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control externalPersonnel element
			 */
			public  ExternalPersonnel getExternalPersonnel() throws InvalidRequest {
				// Complex offset 1, the external_personnel wrapper.
				return (ExternalPersonnel)(readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
			}

			public  boolean existsExternalPersonnel() {
				try {
					return getExternalPersonnel() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control cashSettlement element
			 */
			public  CashSettlement getCashSettlement() throws InvalidRequest {
				// Complex offset 2, the cash_settlement wrapper.
				return (CashSettlement)(readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
			}

			public  boolean existsCashSettlement() {
				try {
					return getCashSettlement() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control material element
			 */
			public  Material getMaterial() throws InvalidRequest {
				// Complex offset 3, the material wrapper.
				return (Material)(readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
			}

			public  boolean existsMaterial() {
				try {
					return getMaterial() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control workUnits element
			 */
			public  WorkUnits getWorkUnits() throws InvalidRequest {
				// Complex offset 4, the work_units wrapper.
				return (WorkUnits)(readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
			}

			public  boolean existsWorkUnits() {
				try {
					return getWorkUnits() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control others element
			 */
			public  Others getOthers() throws InvalidRequest {
				// Complex offset 5, the others wrapper.
				return (Others)(readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0));
			}

			public  boolean existsOthers() {
				try {
					return getOthers() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control tasks element
			 */
			public  Tasks getTasks() throws InvalidRequest {
				// Complex offset 6. Tasks carries TasksList rows with their own id_tarea field, a
				// definition separate from the Tarea rows under ModifyGlobal.
				return (Tasks)(readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0));
			}

			public  boolean existsTasks() {
				try {
					return getTasks() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}
			/*
			 * Structure to handle and control sparePart element
			 */
			public  SparePart getSparePart() throws InvalidRequest {
				// Complex offset 7, the last. SparePart is the only wrapper in this row built with
				// mandatory false.
				return (SparePart)(readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0));
			}

			public  boolean existsSparePart() {
				try {
					return getSparePart() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control idParte element
			 */
			public  Long getIdParte() throws InvalidRequest {
				// Scalar offset 0, entry A. It is read from simpleDefinitions with
				// nInitialSimpleDefinition, not with the complex base.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public  boolean existsIdParte() {
				try {
					return getIdParte() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control idOt element
			 */
			public  Long getIdOt() throws InvalidRequest {
				// Scalar offset 1, entry B, returned as a Long.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public  boolean existsIdOt() {
				try {
					return getIdOt() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control desParte element
			 */
			public  String getDesParte() throws InvalidRequest {
				// Scalar offset 2, entry C, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public  boolean existsDesParte() {
				try {
					return getDesParte() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control idSecuencialInventario element
			 */
			public  Long getIdSecuencialInventario() throws InvalidRequest {
				// Scalar offset 3, entry D. Here id_secuencial_inventario comes before
				// id_secuencial_elementos, the reverse of their order in OrdenTrabajo and
				// Elemento, so offsets cannot be copied between these classes.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public  boolean existsIdSecuencialInventario() {
				try {
					return getIdSecuencialInventario() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control idSecuencialElementos element
			 */
			public  Long getIdSecuencialElementos() throws InvalidRequest {
				// Scalar offset 4, entry E, the second of the two entries built with a trailing
				// true.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public  boolean existsIdSecuencialElementos() {
				try {
					return getIdSecuencialElementos() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control avance element
			 */
			public  Double getAvance() throws InvalidRequest {
				// Scalar offset 5, entry F, a Double, so fractional values are kept. TasksList has
				// a field with the same name at its offset 1.
				return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public  boolean existsAvance() {
				try {
					return getAvance() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control fecEjecucion element
			 */
			public  Date getFecEjecucion() throws InvalidRequest {
				// Entry G is an ExchangeVariable_Date, not a DateTime. This getter returns the
				// parsed Date without the time zone conversion the DateTime getters apply and
				// without reading the thread session.
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public  boolean existsFecEjecucion() {
				try {
					return getFecEjecucion() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control desTrabajos element
			 */
			public  String getDesTrabajos() throws InvalidRequest {
				// Scalar offset 7, entry H, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public  boolean existsDesTrabajos() {
				try {
					return getDesTrabajos() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control desAvance element
			 */
			public  String getDesAvance() throws InvalidRequest {
				// Scalar offset 8, entry I, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public  boolean existsDesAvance() {
				try {
					return getDesAvance() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control desResumen element
			 */
			public  String getDesResumen() throws InvalidRequest {
				// Scalar offset 9, entry J, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public  boolean existsDesResumen() {
				try {
					return getDesResumen() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control flgRegularizacion element
			 */
			public  Boolean getFlgRegularizacion() throws InvalidRequest {
				// Scalar offset 10, entry K, a Boolean built with a trailing true.
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public  boolean existsFlgRegularizacion() {
				try {
					return getFlgRegularizacion() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control flgChangeToStateToRealizateOt element
			 */
			public  Boolean getFlgChangeToStateToRealizateOt() throws InvalidRequest {
				// Scalar offset 11, entry L, also a Boolean built with a trailing true.
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public  boolean existsFlgChangeToStateToRealizateOt() {
				try {
					return getFlgChangeToStateToRealizateOt() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control optimistLock element
			 */
			public  Long getOptimistLock() throws InvalidRequest {
				// Scalar offset 12, entry M. It is a Long, separate from the optimist_lock fields
				// inside the list rows below.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

			public  boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control booOwnPer element
			 */
			public  String getBooOwnPer() throws InvalidRequest {
				// Scalar offset 13, entry N. Entries N to T are all Strings, so each of these
				// seven getters returns text rather than a Boolean, and callers compare the text
				// themselves.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}

			public  boolean existsBooOwnPer() {
				try {
					return getBooOwnPer() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control booExtPer element
			 */
			public  String getBooExtPer() throws InvalidRequest {
				// Scalar offset 14, entry O, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}

			public  boolean existsBooExtPer() {
				try {
					return getBooExtPer() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control booExtPerTa element
			 */
			public  String getBooExtPerTa() throws InvalidRequest {
				// Scalar offset 15, entry P, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}

			public  boolean existsBooExtPerTa() {
				try {
					return getBooExtPerTa() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control booMaterial element
			 */
			public  String getBooMaterial() throws InvalidRequest {
				// Scalar offset 16, entry Q, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}

			public  boolean existsBooMaterial() {
				try {
					return getBooMaterial() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control booWorkUnits element
			 */
			public  String getBooWorkUnits() throws InvalidRequest {
				// Scalar offset 17, entry R, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}

			public  boolean existsBooWorkUnits() {
				try {
					return getBooWorkUnits() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control booOthers element
			 */
			public  String getBooOthers() throws InvalidRequest {
				// Scalar offset 18, entry S, returned as a String.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}

			public  boolean existsBooOthers() {
				try {
					return getBooOthers() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control booSparePart element
			 */
			public  String getBooSparePart() throws InvalidRequest {
				// Scalar offset 19, entry T, the last scalar field. The getter reads by position,
				// so the spelling of the definition name does not affect it.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}

			public  boolean existsBooSparePart() {
				try {
					return getBooSparePart() != null;
				} catch (InvalidRequest ignore) {
					return false;
				}
			}

			/*
			 * Structure to handle and control OwnPersonnel container
			 */
			static public class OwnPersonnel extends ExchangeStructure3 {

				/**
				 * Base for the single OwnPersonnelList definition, read with offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers OwnPersonnelList as the only complex child. The wrapper has no scalar
				 * fields.
				 */
				protected OwnPersonnel(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new OwnPersonnelList()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				public OwnPersonnel() {
					// Default construction with name own_personnel, not repeatable but built with
					// mandatory true, unlike the structures above WorkOrderPart.
					this("own_personnel", false, true);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control ownPersonnelList array
				 */
				public  int getOwnPersonnelListCount() throws InvalidRequest {
					// Number of own_personnel_list rows. Valid indexes for getOwnPersonnelList run
					// from 0 to this value minus 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  OwnPersonnelList getOwnPersonnelList(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index from the same definition the count
					// reads.
					return (OwnPersonnelList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsOwnPersonnelList() {
					try {
						// Zero rows or an InvalidRequest while counting give false.
						return getOwnPersonnelListCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control OwnPersonnelList container
				 */
				static public class OwnPersonnelList extends ExchangeStructure3 {

					/**
					 * Start of seven fields at offsets 0 to 6 for entries A to G.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * ExternalPersonnelList registers the same seven entries in the same order, so
					 * their offsets line up. Each class still has its own array, however, and
					 * changing one layout leaves the other unchanged.
					 */
					protected OwnPersonnelList(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA"),
							/* B */	new ExchangeVariable_String("tipo_hora", "TIPO_HORA"),
							/* C */	new ExchangeVariable_Long("id_personal", "ID_PERSONAL"),
							/* D */	new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
							/* E */	new ExchangeVariable_Double("num_horas", "NUM_HORAS"),
							/* F */	new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
							/* G */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public OwnPersonnelList() {
						// Default construction with name own_personnel_list, repeatable true and
						// mandatory false.
						this("own_personnel_list", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control codCategoria element
					 */
					public  String getCodCategoria() throws InvalidRequest {
						// Offset 0, entry A, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsCodCategoria() {
						try {
							return getCodCategoria() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control tipoHora element
					 */
					public  String getTipoHora() throws InvalidRequest {
						// Offset 1, entry B, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsTipoHora() {
						try {
							return getTipoHora() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control idPersonal element
					 */
					public  Long getIdPersonal() throws InvalidRequest {
						// Offset 2, entry C, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsIdPersonal() {
						try {
							return getIdPersonal() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numPersonas element
					 */
					public  Long getNumPersonas() throws InvalidRequest {
						// Offset 3, entry D, a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsNumPersonas() {
						try {
							return getNumPersonas() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numHoras element
					 */
					public  Double getNumHoras() throws InvalidRequest {
						// Offset 4, entry E. It is a Double, while num_personas at offset 3 is a
						// Long; nothing here multiplies or checks the two together.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public  boolean existsNumHoras() {
						try {
							return getNumHoras() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control observaciones element
					 */
					public  String getObservaciones() throws InvalidRequest {
						// Offset 5, entry F, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public  boolean existsObservaciones() {
						try {
							return getObservaciones() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLock element
					 */
					public  Long getOptimistLock() throws InvalidRequest {
						// Offset 6, entry G, the last field of the row.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					public  boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control ExternalPersonnel container
			 */
			static public class ExternalPersonnel extends ExchangeStructure3 {

				/**
				 * Base for the single ExternalPersonnelList definition, read with offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers ExternalPersonnelList as the only complex child, mirroring
				 * OwnPersonnel.
				 */
				protected ExternalPersonnel(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new ExternalPersonnelList()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				public ExternalPersonnel() {
					// Default construction with name external_personnel, built with mandatory true
					// like own_personnel.
					this("external_personnel", false, true);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control externalPersonnelList array
				 */
				public  int getExternalPersonnelListCount() throws InvalidRequest {
					// Number of external_personnel_list rows, which bounds the index passed to
					// getExternalPersonnelList.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  ExternalPersonnelList getExternalPersonnelList(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index.
					return (ExternalPersonnelList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsExternalPersonnelList() {
					try {
						// False for an empty list or an InvalidRequest while counting.
						return getExternalPersonnelListCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control ExternalPersonnelList container
				 */
				static public class ExternalPersonnelList extends ExchangeStructure3 {

					/**
					 * Start of seven fields, laid out exactly as in OwnPersonnelList.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					protected ExternalPersonnelList(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA"),
							/* B */	new ExchangeVariable_String("tipo_hora", "TIPO_HORA"),
							/* C */	new ExchangeVariable_Long("id_personal", "ID_PERSONAL"),
							/* D */	new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
							/* E */	new ExchangeVariable_Double("num_horas", "NUM_HORAS"),
							/* F */	new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
							/* G */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public ExternalPersonnelList() {
						// Default construction with name external_personnel_list, repeatable true
						// and mandatory false.
						this("external_personnel_list", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control codCategoria element
					 */
					public  String getCodCategoria() throws InvalidRequest {
						// Offset 0, entry A, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsCodCategoria() {
						try {
							return getCodCategoria() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control tipoHora element
					 */
					public  String getTipoHora() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsTipoHora() {
						try {
							return getTipoHora() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control idPersonal element
					 */
					public  Long getIdPersonal() throws InvalidRequest {
						// Offset 2, entry C, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsIdPersonal() {
						try {
							return getIdPersonal() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numPersonas element
					 */
					public  Long getNumPersonas() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsNumPersonas() {
						try {
							return getNumPersonas() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numHoras element
					 */
					public  Double getNumHoras() throws InvalidRequest {
						// Offset 4, entry E, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public  boolean existsNumHoras() {
						try {
							return getNumHoras() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control observaciones element
					 */
					public  String getObservaciones() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public  boolean existsObservaciones() {
						try {
							return getObservaciones() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLock element
					 */
					public  Long getOptimistLock() throws InvalidRequest {
						// Offset 6, entry G, the last field of the row.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					public  boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control CashSettlement container
			 */
			static public class CashSettlement extends ExchangeStructure3 {

				/**
				 * Base for the single CashSettlementList definition, read with offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers CashSettlementList as the only complex child; the wrapper has no
				 * scalar fields.
				 */
				protected CashSettlement(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new CashSettlementList()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				public CashSettlement() {
					// Default construction with name cash_settlement, built with mandatory true.
					this("cash_settlement", false, true);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control cashSettlementList array
				 */
				public  int getCashSettlementListCount() throws InvalidRequest {
					// Number of cash_settlement_list rows. Valid indexes run from 0 to this value
					// minus 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  CashSettlementList getCashSettlementList(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index.
					return (CashSettlementList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsCashSettlementList() {
					try {
						// False for zero rows or an InvalidRequest while counting.
						return getCashSettlementListCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control CashSettlementList container
				 */
				static public class CashSettlementList extends ExchangeStructure3 {

					/**
					 * Start of five fields at offsets 0 to 4.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * In this class num_horas sits at offset 0, not at 4 as in the personnel
					 * lists, so getters cannot be copied across classes without changing their
					 * offsets.
					 */
					protected CashSettlementList(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_Double("num_horas", "NUM_HORAS"),
							/* B */	new ExchangeVariable_Long("num_hombres", "NUM_HOMBRES"),
							/* C */	new ExchangeVariable_Double("imp_total", "IMP_TOTAL"),
							/* D */	new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
							/* E */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public CashSettlementList() {
						// Default construction with name cash_settlement_list, repeatable true and
						// mandatory false.
						this("cash_settlement_list", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control numHoras element
					 */
					public  Double getNumHoras() throws InvalidRequest {
						// Offset 0, entry A, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsNumHoras() {
						try {
							return getNumHoras() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numHombres element
					 */
					public  Long getNumHombres() throws InvalidRequest {
						// Offset 1, entry B, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsNumHombres() {
						try {
							return getNumHombres() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control impTotal element
					 */
					public  Double getImpTotal() throws InvalidRequest {
						// Offset 2, entry C, a Double returned as given. It is not derived from
						// num_horas or num_hombres anywhere in this class.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsImpTotal() {
						try {
							return getImpTotal() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control observaciones element
					 */
					public  String getObservaciones() throws InvalidRequest {
						// Offset 3, entry D, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsObservaciones() {
						try {
							return getObservaciones() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLock element
					 */
					public  Long getOptimistLock() throws InvalidRequest {
						// Offset 4, entry E, the last field.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public  boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control Material container
			 */
			static public class Material extends ExchangeStructure3 {

				/**
				 * Base for the single MaterialList definition, read with offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers MaterialList as the only complex child.
				 */
				protected Material(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new MaterialList()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				public Material() {
					// Default construction with name material, built with mandatory true.
					this("material", false, true);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control materialList array
				 */
				public  int getMaterialListCount() throws InvalidRequest {
					// Number of material_list rows, which bounds the index passed to
					// getMaterialList.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  MaterialList getMaterialList(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index.
					return (MaterialList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsMaterialList() {
					try {
						// False for an empty list or an InvalidRequest while counting.
						return getMaterialListCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control MaterialList container
				 */
				static public class MaterialList extends ExchangeStructure3 {

					/**
					 * Start of six fields at offsets 0 to 5.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * Here cod_ambito is entry B at offset 1, while OthersList places it at offset
					 * 0.
					 */
					protected MaterialList(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_String("des_material", "DES_MATERIAL"),
							/* B */	new ExchangeVariable_String("cod_ambito", "COD_AMBITO"),
							/* C */	new ExchangeVariable_Double("can_real", "CAN_REAL"),
							/* D */	new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
							/* E */	new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
							/* F */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public MaterialList() {
						// Default construction with name material_list, repeatable true and
						// mandatory false.
						this("material_list", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control desMaterial element
					 */
					public  String getDesMaterial() throws InvalidRequest {
						// Offset 0, entry A, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsDesMaterial() {
						try {
							return getDesMaterial() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control codAmbito element
					 */
					public  String getCodAmbito() throws InvalidRequest {
						// Offset 1, entry B, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsCodAmbito() {
						try {
							return getCodAmbito() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control canReal element
					 */
					public  Double getCanReal() throws InvalidRequest {
						// Offset 2, entry C, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsCanReal() {
						try {
							return getCanReal() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control impUnitario element
					 */
					public  Double getImpUnitario() throws InvalidRequest {
						// Offset 3, entry D. It and can_real at offset 2 are returned separately,
						// and nothing here multiplies them.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsImpUnitario() {
						try {
							return getImpUnitario() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control observaciones element
					 */
					public  String getObservaciones() throws InvalidRequest {
						// Offset 4, entry E, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public  boolean existsObservaciones() {
						try {
							return getObservaciones() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLock element
					 */
					public  Long getOptimistLock() throws InvalidRequest {
						// Offset 5, entry F, the last field.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public  boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control WorkUnits container
			 */
			static public class WorkUnits extends ExchangeStructure3 {

				/**
				 * Base for the single WorkUnitsList definition, read with offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers WorkUnitsList as the only complex child.
				 */
				protected WorkUnits(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new WorkUnitsList()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				public WorkUnits() {
					// Default construction with name work_units, built with mandatory true.
					this("work_units", false, true);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control workUnitsList array
				 */
				public  int getWorkUnitsListCount() throws InvalidRequest {
					// Number of work_units_list rows. Valid indexes run from 0 to this value minus
					// 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  WorkUnitsList getWorkUnitsList(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index.
					return (WorkUnitsList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsWorkUnitsList() {
					try {
						// False for zero rows or an InvalidRequest while counting.
						return getWorkUnitsListCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control WorkUnitsList container
				 */
				static public class WorkUnitsList extends ExchangeStructure3 {

					/**
					 * Start of seven fields at offsets 0 to 6.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * This row also has seven entries, but its layout differs from the personnel
					 * lists: imp_unitario and num_uuoo take offsets 1 and 2, and num_personas and
					 * num_horas follow at 3 and 4.
					 */
					protected WorkUnitsList(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_String("cod_unidad_obra", "COD_UNIDAD_OBRA"),
							/* B */	new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
							/* C */	new ExchangeVariable_Double("num_uuoo", "NUM_UUOO"),
							/* D */	new ExchangeVariable_Long("num_personas", "NUM_PERSONAS"),
							/* E */	new ExchangeVariable_Double("num_horas", "NUM_HORAS"),
							/* F */	new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
							/* G */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public WorkUnitsList() {
						// Default construction with name work_units_list, repeatable true and
						// mandatory false.
						this("work_units_list", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control codUnidadObra element
					 */
					public  String getCodUnidadObra() throws InvalidRequest {
						// Offset 0, entry A, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsCodUnidadObra() {
						try {
							return getCodUnidadObra() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control impUnitario element
					 */
					public  Double getImpUnitario() throws InvalidRequest {
						// Offset 1, entry B, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsImpUnitario() {
						try {
							return getImpUnitario() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numUuoo element
					 */
					public  Double getNumUuoo() throws InvalidRequest {
						// Offset 2, entry C. It is a Double, so fractional quantities are kept.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsNumUuoo() {
						try {
							return getNumUuoo() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numPersonas element
					 */
					public  Long getNumPersonas() throws InvalidRequest {
						// Offset 3, entry D, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsNumPersonas() {
						try {
							return getNumPersonas() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control numHoras element
					 */
					public  Double getNumHoras() throws InvalidRequest {
						// Offset 4, entry E, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public  boolean existsNumHoras() {
						try {
							return getNumHoras() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control observaciones element
					 */
					public  String getObservaciones() throws InvalidRequest {
						// Offset 5, entry F, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public  boolean existsObservaciones() {
						try {
							return getObservaciones() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLock element
					 */
					public  Long getOptimistLock() throws InvalidRequest {
						// Offset 6, entry G, the last field.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
					}

					public  boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control Others container
			 */
			static public class Others extends ExchangeStructure3 {

				/**
				 * Base for the single OthersList definition, read with offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers OthersList as the only complex child.
				 */
				protected Others(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new OthersList()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				public Others() {
					// Default construction with name others, built with mandatory true.
					this("others", false, true);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control othersList array
				 */
				public  int getOthersListCount() throws InvalidRequest {
					// Number of others_list rows, which bounds the index passed to getOthersList.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  OthersList getOthersList(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index.
					return (OthersList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsOthersList() {
					try {
						// False for an empty list or an InvalidRequest while counting.
						return getOthersListCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control OthersList container
				 */
				static public class OthersList extends ExchangeStructure3 {

					/**
					 * Start of six fields at offsets 0 to 5.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * Entries C to F match MaterialList, but A is cod_ambito and B is tipo_otros,
					 * so offsets 0 and 1 hold different fields from MaterialList's.
					 */
					protected OthersList(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_String("cod_ambito", "COD_AMBITO"),
							/* B */	new ExchangeVariable_String("tipo_otros", "TIPO_OTROS"),
							/* C */	new ExchangeVariable_Double("can_real", "CAN_REAL"),
							/* D */	new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
							/* E */	new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
							/* F */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public OthersList() {
						// Default construction with name others_list, repeatable true and
						// mandatory false.
						this("others_list", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control codAmbito element
					 */
					public  String getCodAmbito() throws InvalidRequest {
						// Offset 0, entry A, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsCodAmbito() {
						try {
							return getCodAmbito() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control tipoOtros element
					 */
					public  String getTipoOtros() throws InvalidRequest {
						// Offset 1, entry B, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsTipoOtros() {
						try {
							return getTipoOtros() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control canReal element
					 */
					public  Double getCanReal() throws InvalidRequest {
						// Offset 2, entry C, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsCanReal() {
						try {
							return getCanReal() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control impUnitario element
					 */
					public  Double getImpUnitario() throws InvalidRequest {
						// Offset 3, entry D, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsImpUnitario() {
						try {
							return getImpUnitario() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control observaciones element
					 */
					public  String getObservaciones() throws InvalidRequest {
						// Offset 4, entry E, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public  boolean existsObservaciones() {
						try {
							return getObservaciones() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLock element
					 */
					public  Long getOptimistLock() throws InvalidRequest {
						// Offset 5, entry F, the last field.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
					}

					public  boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control Tasks container
			 */
			static public class Tasks extends ExchangeStructure3 {

				/**
				 * Base for the single TasksList definition, read with offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers TasksList as the only complex child.
				 */
				protected Tasks(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new TasksList()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				public Tasks() {
					// Default construction with name tasks, built with mandatory true.
					this("tasks", false, true);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control tasksList array
				 */
				public  int getTasksListCount() throws InvalidRequest {
					// Number of tasks_list rows. Valid indexes run from 0 to this value minus 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  TasksList getTasksList(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index.
					return (TasksList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsTasksList() {
					try {
						// False for zero rows or an InvalidRequest while counting.
						return getTasksListCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control TasksList container
				 */
				static public class TasksList extends ExchangeStructure3 {

					/**
					 * Start of three fields at offsets 0 to 2.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * Entry A, id_tarea, is the only one built with a trailing true, and its
					 * second argument is empty.
					 */
					protected TasksList(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_Long("id_tarea", "", true),
							/* B */	new ExchangeVariable_Double("avance", "AVANCE"),
							/* C */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public TasksList() {
						// Default construction with name tasks_list, repeatable true and mandatory
						// false.
						this("tasks_list", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control idTarea element
					 */
					public  Long getIdTarea() throws InvalidRequest {
						// Offset 0, entry A. It is a Long read from this row's own definitions,
						// independent of Tarea's id_tarea.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsIdTarea() {
						try {
							return getIdTarea() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control avance element
					 */
					public  Double getAvance() throws InvalidRequest {
						// Offset 1, entry B, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsAvance() {
						try {
							return getAvance() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLock element
					 */
					public  Long getOptimistLock() throws InvalidRequest {
						// Offset 2, entry C, the last field.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

			/*
			 * Structure to handle and control SparePart container
			 */
			static public class SparePart extends ExchangeStructure3 {

				/**
				 * Base for the single SparePartList definition, read with offset 0.
				 */
				private int	nInitialComplexDefinition;				// Index of the first ComplexDefinition

				/**
				 * Registers SparePartList as the only complex child.
				 */
				protected SparePart(String __strName, boolean __bRepeatable, boolean __bMandatory) {
					super(__strName, __bRepeatable, __bMandatory);
					/* ***************************************************** */
					/* ********* Complex structure definition ************** */
					/* ***************************************************** */
					ExchangeStructure[] complexes =
					{
						/* A */	new SparePartList()
					};
					/* ***************************************************** */
					/* ***************************************************** */
					nInitialComplexDefinition = appendComplexDefinitions(complexes);
				}

				public SparePart() {
					// Default construction with name sparePart, built with mandatory false, unlike
					// its six sibling wrappers.
					this("sparePart", false, false);
					/* ***************************************************** */
					/*  Default init of Structures Arrangers                 */
					/* ***************************************************** */
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Structure to handle and control sparePartList array
				 */
				public  int getSparePartListCount() throws InvalidRequest {
					// Number of sparePart_list rows. Valid indexes for getSparePartList run from 0
					// to this value minus 1.
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public  SparePartList getSparePartList(int nIndex) throws InvalidRequest {
					// Returns the row at the caller's index.
					return (SparePartList)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
				}

				public  boolean existsSparePartList() {
					try {
						// False for an empty list or an InvalidRequest while counting.
						return getSparePartListCount() > 0;
					} catch (InvalidRequest ignore) {
						return false;
					}
				}

				/*
				 * Structure to handle and control SparePartList container
				 */
				static public class SparePartList extends ExchangeStructure3 {

					/**
					 * Start of five fields at offsets 0 to 4.
					 */
					private int	nInitialSimpleDefinition;				// Index of the first SimpleDefinition

					/**
					 * The layout is a Long id at A, two Doubles at B and C, a String at D and a
					 * Long at E. The getters cast in that same order.
					 */
					protected SparePartList(String __strName, boolean __bRepeatable, boolean __bMandatory) {
						super(__strName, __bRepeatable, __bMandatory);
						/* ***************************************************** */
						/* ********* Simple variables definition *************** */
						/* ***************************************************** */
						ExchangeVariable[] simples =
						{
							/* A */	new ExchangeVariable_Long("id_rpto", "id_rpto"),
							/* B */	new ExchangeVariable_Double("can_real", "CAN_REAL"),
							/* C */	new ExchangeVariable_Double("imp_unitario", "IMP_UNITARIO"),
							/* D */	new ExchangeVariable_String("observaciones", "OBSERVACIONES"),
							/* E */	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK")
						};
						/* ***************************************************** */
						/* ***************************************************** */

						nInitialSimpleDefinition = appendSimpleDefinitions(simples);
					}

					public SparePartList() {
						// Default construction with name sparePart_list, repeatable true and
						// mandatory false.
						this("sparePart_list", true, false);
						/* ***************************************************** */
						/*  Default init of Structures Arrangers                 */
						/* ***************************************************** */
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * Structure to handle and control idRpto element
					 */
					public  Long getIdRpto() throws InvalidRequest {
						// Offset 0, entry A, returned as a Long.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public  boolean existsIdRpto() {
						try {
							return getIdRpto() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control canReal element
					 */
					public  Double getCanReal() throws InvalidRequest {
						// Offset 1, entry B, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public  boolean existsCanReal() {
						try {
							return getCanReal() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control impUnitario element
					 */
					public  Double getImpUnitario() throws InvalidRequest {
						// Offset 2, entry C, returned as a Double.
						return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public  boolean existsImpUnitario() {
						try {
							return getImpUnitario() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control observaciones element
					 */
					public  String getObservaciones() throws InvalidRequest {
						// Offset 3, entry D, returned as a String.
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}

					public  boolean existsObservaciones() {
						try {
							return getObservaciones() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

					/*
					 * Structure to handle and control optimistLock element
					 */
					public  Long getOptimistLock() throws InvalidRequest {
						// Offset 4, entry E, the last field of the deepest row type in this
						// interface.
						return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
					}

					public  boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest ignore) {
							return false;
						}
					}

				}

			}

		}

	}

}
