/*
 * Declares the nested layout of a request, a root structure holding one InsertGlobal block with
 * twelve child blocks, and typed read accessors over the values parsed into it. Each structure
 * registers its child structures or its simple variables in a constructor array. It reads them
 * back by adding a fixed offset to the start index that the append call returned, so array order
 * and getter offsets must move together. Single blocks are read as instance 0, while list blocks
 * expose a count and an indexed getter over repeatable entries. Exists methods turn a null value,
 * an empty list or an InvalidRequest into false, and date-time getters convert through the time
 * zone helper using the user of a Session kept per thread in the root structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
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
 * Definicion de estructura de peticion.
 * Definicion de los datos necesarios para generar a partir de una OT, otras
 * relacionadas.
 */
public interface ICenmanEmOrdenTrabajoDuplicadaInsertRequest extends Request, IValidable {

	/**
	 * Returns the InsertGlobal block of the parsed request and declares InvalidRequest for a
	 * failed read. The root structure at the end of this interface has a method with the same
	 * signature, which reads instance 0 of its only child.
	 */
	InsertGlobal getInsertGlobal() throws InvalidRequest;
	/**
	 * Lets a caller test for the block without handling InvalidRequest. The root structure's
	 * matching method reports false both when the block reads as null and when the read throws
	 * InvalidRequest.
	 */
	boolean existsInsertGlobal();

	/**
	 * Top-level block of the request body. It has no simple variables of its own, only the twelve
	 * child blocks registered in its constructor, each reached through a getter and an exists
	 * check. The nested types are static, so a child holds no implicit reference to an
	 * InsertGlobal instance. They reach the per-thread Session through the root class, which Java
	 * allows because every one of them sits inside the same top-level interface, even though
	 * THREAD_SESSION is private.
	 */
	public static class InsertGlobal extends ExchangeStructure3 {

		/**
		 * Only this constructor registers the children. A subclass that calls it directly gets the
		 * definitions but no arranger, because the arranger is added by the public no-argument
		 * constructor after this one returns. The three arguments go straight to
		 * ExchangeStructure3.
		 */
		protected InsertGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Position in this array is the offset each getter below adds to
			// nInitialComplexDefinition: OrdenTrabajo is 0, Email is 8 and ListaDocExt is 11, so
			// getEmail reads nInitialComplexDefinition + 8. Inserting or reordering an entry
			// shifts every later position, and each affected getter's offset and cast must change
			// with it; otherwise the getter reads a different block and its cast throws
			// ClassCastException. Appending a new block at position 12 leaves the existing offsets
			// valid.
			ExchangeStructure[] complexDefinitions = {
				new OrdenTrabajo(),
				new OTTareas(),
				new OTElementos(),
				new OTParadas(),
				new OTAverias(),
				new OTEstados(),
				new OTIncidence(),
				new SolicitudesAsociadas(),
				new Email(),
                new ListaDocInt(),
                new ListaDocInt25k(),
                new ListaDocExt()
			};
			// Keeps the index returned by appendComplexDefinitions for this array. The getters
			// treat it as the position of OrdenTrabajo and rely on the other eleven entries
			// following it in array order.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Passes the name InsertGlobal with false for the parameters named bRepeatable and
		 * bMandatory. writeArranger runs only after this(...) returns, so the arranger is given a
		 * structure whose children are already registered. Every structure in this file uses the
		 * same two-step pattern in its no-argument constructor.
		 */
		public InsertGlobal() {
			this("InsertGlobal", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Set once in the constructor body and read by every getter of this block. The field has
		 * no initializer, so nothing runs after the constructor to overwrite the value, and the
		 * getters see the index written there.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Reads instance 0 because OrdenTrabajo is registered as non-repeatable. The cast holds
		 * only while position 0 of the constructor array is an OrdenTrabajo.
		 */
		public OrdenTrabajo getOrdenTrabajo() throws InvalidRequest {
			return (OrdenTrabajo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * This is the pattern shared by every exists method for a single value in this file: false
		 * when the getter returns null or throws InvalidRequest, true otherwise. Any other
		 * exception, such as a ClassCastException from an offset that no longer matches the array,
		 * is not caught and reaches the caller.
		 */
		public boolean existsOrdenTrabajo() {
			try {
				return getOrdenTrabajo() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * The list wrappers from here to index 5 (OTTareas, OTElementos, OTParadas, OTAverias,
		 * OTEstados) are each read as one wrapper instance. Their entries are then reached through
		 * the wrapper's own count and indexed getter.
		 */
		public OTTareas getOTTareas() throws InvalidRequest {
			return (OTTareas) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
		public boolean existsOTTareas() {
			try {
				return getOTTareas() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public OTElementos getOTElementos() throws InvalidRequest {
			return (OTElementos) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}
		public boolean existsOTElementos() {
			try {
				return getOTElementos() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public OTParadas getOTParadas() throws InvalidRequest {
			return (OTParadas) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}
		public boolean existsOTParadas() {
			try {
				return getOTParadas() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public OTAverias getOTAverias() throws InvalidRequest {
			return (OTAverias) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
		}
		public boolean existsOTAverias() {
			try {
				return getOTAverias() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public OTEstados getOTEstados() throws InvalidRequest {
			return (OTEstados) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
		}
		public boolean existsOTEstados() {
			try {
				return getOTEstados() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
        /**
         * Index 6. Unlike the list wrappers around it, OTIncidence holds its four values directly,
         * so a caller reads them from the returned object without counting entries.
         */
        public OTIncidence getOTIncidence() throws InvalidRequest {
            return (OTIncidence) readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0);
        }

        public boolean existsOTIncidence() {
            try {
                return getOTIncidence() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
		/**
		 * Index 7. The two checks are independent: existsSolicitudesAsociadas tests only the
		 * wrapper for null, while SolicitudesAsociadas.existsListaSolicitudes tests that the
		 * wrapper holds at least one entry. A caller that needs entries has to check the second
		 * one too.
		 */
		public SolicitudesAsociadas getSolicitudesAsociadas() throws InvalidRequest {
			return (SolicitudesAsociadas) readFinalStructureForRead(nInitialComplexDefinition + 7).readInstance(0);
		}
		public boolean existsSolicitudesAsociadas() {
			try {
				return getSolicitudesAsociadas() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * Index 8. The returned wrapper gives access to nodo entries, each carrying two Long ids.
		 */
		public Email getEmail() throws InvalidRequest {
			return (Email) readFinalStructureForRead(nInitialComplexDefinition + 8).readInstance(0);
		}
		public boolean existsEmail() {
			try {
				return getEmail() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
        /**
         * Index 9. ListaDocInt and ListaDocInt25k at index 10 declare identical entries, but each
         * has its own nested DocInt class. An entry from one list cannot be cast to the other
         * list's DocInt type, so code handling both has to read each list through its own type.
         */
        public ListaDocInt getListaDocInt() throws InvalidRequest {
            return (ListaDocInt) readFinalStructureForRead(nInitialComplexDefinition + 9).readInstance(0);
        }
        
        public boolean existsListaDocInt() {
            try {
                return getListaDocInt() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        
        public ListaDocInt25k getListaDocInt25k() throws InvalidRequest {
            return (ListaDocInt25k) readFinalStructureForRead(nInitialComplexDefinition + 10).readInstance(0);
        }
        
        public boolean existsListaDocInt25k() {
            try {
                return getListaDocInt25k() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
        
        /**
         * Index 11, the last child. A block appended to the constructor array would take index 12.
         */
        public ListaDocExt getListaDocExt() throws InvalidRequest {
            return (ListaDocExt) readFinalStructureForRead(nInitialComplexDefinition + 11).readInstance(0);
        }
        
        public boolean existsListaDocExt() {
            try {
                return getListaDocExt() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

		/**
		 * Header block of the request: forty-two typed values read by position, with no child
		 * structures. Ids, codes and flags are returned as the boxed Long, String or Boolean of
		 * their variable class. The four date-time values are shifted to server time when read.
		 */
		public static class OrdenTrabajo extends ExchangeStructure3 {

			protected OrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Array position equals getter offset, from id_ot_original at 0 to
				// flg_gestionar_mobile at 41. Each getter's cast repeats the variable class, so a
				// type change here needs the matching cast and return type changed too. Six
				// entries pass a third argument true (id_planta, des_trabajo, cod_estado,
				// cod_solicitante, cod_prioridad, id_tipo_tbjo), and the getters read those
				// exactly like the others. The second argument is a descriptive string.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot_original","Id de la OT principal"),
					new ExchangeVariable_Long("id_nodo_conexion","Nodo_conexion"),
					new ExchangeVariable_Long("id_nodo_gestion","Nodo_gestion"),
					new ExchangeVariable_Long("id_planta","Planta", true),
					new ExchangeVariable_String("des_trabajo","Descripcion Trabajo", true),
					new ExchangeVariable_String("des_trabajo_x","Descripcion Trabajo Ext."),
					new ExchangeVariable_String("cod_estado","Codigo Estado", true),
					new ExchangeVariable_Long("id_secuencial_elementos","Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),
					new ExchangeVariable_Long("id_secuencial_inventario","Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),
					new ExchangeVariable_Long("id_agrupacion","Solo viene cuando hay una agrupacion y los 2 anteriores no"),
					new ExchangeVariable_String("cod_motivo","Motivo"),
					new ExchangeVariable_String("cod_solicitante","Solicitante", true),
					new ExchangeVariable_Long("id_responsable","Responsable"),
					new ExchangeVariable_String("cod_prioridad","Prioridad", true),
					new ExchangeVariable_Long("id_solicitud","Solicitud"),
					new ExchangeVariable_Long("id_revision","Codigo de revision"),
					new ExchangeVariable_Long("id_padre_rev","Padre de la revision"),
					new ExchangeVariable_String("cod_servicio_solic","Servicio Solicitante"),
					new ExchangeVariable_String("cod_servicio_ejec","Servicio Ejecutor"),
					new ExchangeVariable_String("cod_equip_tbjo","Equipo de Trabajo"),
					new ExchangeVariable_String("cod_cond_op","Codicion de operacion"),
					new ExchangeVariable_Long("id_tipo_tbjo","Tipo Trabajo", true),
					new ExchangeVariable_Long("flg_descargo","Indicador de descargo"),
					new ExchangeVariable_DateTime("fec_prev_inicio_ts","Fecha/Hora inicio previsto"),
					new ExchangeVariable_DateTime("fec_prev_final_ts","Fecha/Hora previsto final"),
					new ExchangeVariable_DateTime("fec_real_inicio_ts","Fecha/Hora real inicio"),
					new ExchangeVariable_DateTime("fec_real_final_ts","Fecha/Hora real final"),
					new ExchangeVariable_Long("cod_contratista","Codigo Contratista"),
					new ExchangeVariable_Long("id_pedido","Codigo Pedido"),
					new ExchangeVariable_Long("id_cuadro","Id Cuadro Precios"),
					new ExchangeVariable_String("tipo_aislam","Tipo de aislamiento"),
					new ExchangeVariable_Long("id_reglamento","Id reglamento"),
					new ExchangeVariable_String("tipo_actuacion","Tipo actuacion"),
					new ExchangeVariable_Boolean("flg_averia","Inidcador de averia"),
					new ExchangeVariable_Boolean("flg_relevante","Indicador de relevancia"),
					new ExchangeVariable_Long("id_proyecto","Proyecto asociado a la ot"),
					new ExchangeVariable_Boolean("flg_instrucc_segur","Indicador de instrucciones de seguridad"),
					new ExchangeVariable_Boolean("flg_soldadura","Indicador de Ot de soldadura"),
					new ExchangeVariable_String("cost_center","Centro de coste"),
					new ExchangeVariable_Long("flg_notificacion","Indica si se envía o no correo en el cambio de estado"),
                    new ExchangeVariable_Long("id_usuario_mobile",""),
                    new ExchangeVariable_Long("flg_gestionar_mobile","")
				};
				// Index of id_ot_original within the inherited simpleDefinitions array. Inside
				// this constructor that name is shadowed by the local array, but the getters use
				// the inherited field, where the appended variables start at this index.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Registers the header as OrdenTrabajo, single and not mandatory, then attaches the
			 * arranger once the forty-two variables are in place.
			 */
			public OrdenTrabajo() {
				this("OrdenTrabajo", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialSimpleDefinition;

			/**
			 * Every getter in this class reads the variable at nInitialSimpleDefinition plus its
			 * array position, here 0, and casts the result. The matching exists method turns a
			 * null result into false.
			 */
			public Long getIdOtOriginal () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public boolean existsIdOtOriginal() {
				try {
					return getIdOtOriginal() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdNodoConexion () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public boolean existsIdNodoConexion() {
				try {
					return getIdNodoConexion() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdNodoGestion () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public boolean existsIdNodoGestion() {
				try {
					return getIdNodoGestion() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/**
			 * Index 3, one of the six variables declared with the extra true argument. This getter
			 * adds no check of its own for them, so it reads the same way as an optional value.
			 */
			public Long getIdPlanta () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			public boolean existsIdPlanta() {
				try {
					return getIdPlanta() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getDesTrabajo () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
			public boolean existsDesTrabajo() {
				try {
					return getDesTrabajo() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getDesTrabajoX () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			public boolean existsDesTrabajoX() {
				try {
					return getDesTrabajoX() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCodEstado () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			public boolean existsCodEstado() {
				try {
					return getCodEstado() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/**
			 * Indices 7 and 8 (element and inventory ids) and 9 (id_agrupacion) are read
			 * independently. Their descriptions tie the first two to a single element and the
			 * third to a grouping, but these getters return each value as read. Choosing the case
			 * is left to the caller, for example by testing existsIdAgrupacion first.
			 */
			public Long getIdSecuencialElementos () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			public boolean existsIdSecuencialElementos() {
				try {
					return getIdSecuencialElementos() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdSecuencialInventario () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}
			public boolean existsIdSecuencialInventario() {
				try {
					return getIdSecuencialInventario() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdAgrupacion () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}
			public boolean existsIdAgrupacion() {
				try {
					return getIdAgrupacion() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCodMotivo () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}
			public boolean existsCodMotivo() {
				try {
					return getCodMotivo() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCodSolicitante () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}
			public boolean existsCodSolicitante() {
				try {
					return getCodSolicitante() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdResponsable () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}
			public boolean existsIdResponsable() {
				try {
					return getIdResponsable() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCodPrioridad () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
			}
			public boolean existsCodPrioridad() {
				try {
					return getCodPrioridad() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdSolicitud () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
			}
			public boolean existsIdSolicitud() {
				try {
					return getIdSolicitud() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdRevision () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
			}
			public boolean existsIdRevision() {
				try {
					return getIdRevision() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdPadreRev () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
			}
			public boolean existsIdPadreRev() {
				try {
					return getIdPadreRev() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCodServicioSolic () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
			}
			public boolean existsCodServicioSolic() {
				try {
					return getCodServicioSolic() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCodServicioEjec () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
			}
			public boolean existsCodServicioEjec() {
				try {
					return getCodServicioEjec() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCodEquipTbjo () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
			}
			public boolean existsCodEquipTbjo() {
				try {
					return getCodEquipTbjo() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCodCondOp () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
			}
			public boolean existsCodCondOp() {
				try {
					return getCodCondOp() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdTipoTbjo () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false);
			}
			public boolean existsIdTipoTbjo() {
				try {
					return getIdTipoTbjo() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/**
			 * Index 22. This flag, like flg_notificacion at 39 and flg_gestionar_mobile at 41, is
			 * a Long variable, while flg_averia, flg_relevante, flg_instrucc_segur and
			 * flg_soldadura are Boolean. The caller compares a number here rather than testing
			 * true or false.
			 */
			public Long getFlgDescargo () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false);
			}
			public boolean existsFlgDescargo() {
				try {
					return getFlgDescargo() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Date getFecPrevInicioTs () throws InvalidRequest {
				// Converts the parsed value to server time for the user of the thread's Session. The
				// same applies to every DateTime getter in this file. If the Session's user is not
				// set, the failure comes from getUser() and not from readFieldValue, so callers
				// can get more than InvalidRequest.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
			}
			/**
			 * Goes through the converting getter, so this check also needs the thread's Session to
			 * be set. It catches only InvalidRequest; any other exception from the conversion
			 * propagates to the caller.
			 */
			public boolean existsFecPrevInicioTs() {
				try {
					return getFecPrevInicioTs() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/**
			 * Index 24. The value from readFieldValue is handed to convertToServerDate even when
			 * it is null. Whether existsFecPrevFinalTs reports false for an absent date therefore
			 * depends on what the converter returns for null.
			 */
			public Date getFecPrevFinalTs () throws InvalidRequest {
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
			}
			public boolean existsFecPrevFinalTs() {
				try {
					return getFecPrevFinalTs() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Date getFecRealInicioTs () throws InvalidRequest {
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
			}
			public boolean existsFecRealInicioTs() {
				try {
					return getFecRealInicioTs() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Date getFecRealFinalTs () throws InvalidRequest {
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
			}
			public boolean existsFecRealFinalTs() {
				try {
					return getFecRealFinalTs() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/**
			 * Index 27. Despite the cod prefix this is a Long, unlike the String cod_ values such
			 * as cod_estado at 6 or cod_motivo at 10.
			 */
			public Long getCodContratista () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false);
			}
			public boolean existsCodContratista() {
				try {
					return getCodContratista() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdPedido () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false);
			}
			public boolean existsIdPedido() {
				try {
					return getIdPedido() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdCuadro () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false);
			}
			public boolean existsIdCuadro() {
				try {
					return getIdCuadro() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getTipoAislam () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 30], false);
			}
			public boolean existsTipoAislam() {
				try {
					return getTipoAislam() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdReglamento () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 31], false);
			}
			public boolean existsIdReglamento() {
				try {
					return getIdReglamento() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getTipoActuacion () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 32], false);
			}
			public boolean existsTipoActuacion() {
				try {
					return getTipoActuacion() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/**
			 * Index 33. A Boolean getter can return TRUE, FALSE or null. existsFlgAveria only
			 * separates null from a value, so a true result means the flag is present, not that it
			 * is set.
			 */
			public Boolean getFlgAveria () throws InvalidRequest {
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 33], false);
			}
			public boolean existsFlgAveria() {
				try {
					return getFlgAveria() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Boolean getFlgRelevante () throws InvalidRequest {
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 34], false);
			}
			public boolean existsFlgRelevante() {
				try {
					return getFlgRelevante() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdProyecto () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 35], false);
			}
			public boolean existsIdProyecto() {
				try {
					return getIdProyecto() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Boolean getFlgInstruccSegur () throws InvalidRequest {
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 36], false);
			}
			public boolean existsFlgInstruccSegur() {
				try {
					return getFlgInstruccSegur() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Boolean getFlgSoldadura () throws InvalidRequest {
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 37], false);
			}
			public boolean existsFlgSoldadura() {
				try {
					return getFlgSoldadura() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCostCenter () throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 38], false);
			}
			public boolean existsCostCenter() {
				try {
					return getCostCenter() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getFlgNotificacion () throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 39], false);
			}
			public boolean existsFlgNotificacion() {
				try {
					return getFlgNotificacion() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
            /**
             * Indices 40 and 41 are the last in the array. A variable appended after
             * flg_gestionar_mobile would take offset 42.
             */
            public Long getIdUsuarioMobile () throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 40], false);
            }
            public boolean existsIdUsuarioMobile() {
                try {
                    return getIdUsuarioMobile() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            public Long getFlgGestionarMobile () throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 41], false);
            }
            public boolean existsFlgGestionarMobile() {
				try {
                    return getFlgGestionarMobile() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
			}
		}
		/**
		 * Wrapper for the list of task entries. It holds one repeatable Tarea definition and
		 * exposes the entry count and each entry by index. OTElementos, OTParadas, OTAverias,
		 * OTEstados, SolicitudesAsociadas, Email and the three document lists follow the same
		 * shape, each with its own entry type.
		 */
		public static class OTTareas extends ExchangeStructure3 {

			protected OTTareas(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Tarea()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTTareas() {
				this("OTTareas", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialComplexDefinition;

			/**
			 * Number of tarea entries read for this wrapper. Valid indexes for getTarea run from 0
			 * to this count minus 1, so a count of 0 leaves no valid index.
			 */
			public int getTareaCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			/**
			 * Reads one entry by position, so a caller loops from 0 to getTareaCount() - 1. This
			 * class keeps no copy of the entries; each call goes back through
			 * readFinalStructureForRead.
			 */
			public Tarea getTarea(int nInstance) throws InvalidRequest {
				return (Tarea) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			/**
			 * True only when at least one tarea entry was read. An OTTareas wrapper with no
			 * entries gives false here, while InsertGlobal.existsOTTareas looks only at the
			 * wrapper itself.
			 */
			public boolean existsTarea() {
				try {
					return getTareaCount() > 0;
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * One task entry, registered as repeatable under the name tarea so that the wrapper
			 * can hold several. Each instance carries eight values, four of them date-times
			 * converted when read.
			 */
			public static class Tarea extends ExchangeStructure3 {

				protected Tarea(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Offsets 0 to 7 follow this order. Only des_tarea passes the extra true
					// argument; the other seven are declared with a name and a description alone.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("num_tarea","Codigo Tarea"),
						new ExchangeVariable_String("des_tarea","Nombre tarea", true),
						new ExchangeVariable_String("des_tarea_x","Descripción tarea"),
						new ExchangeVariable_DateTime("fec_prev_inicio_ts","Fecha de inicio prevista"),
						new ExchangeVariable_DateTime("fec_prev_final_ts","Fecha final prevista"),
						new ExchangeVariable_DateTime("fec_real_inicio_ts","Fecha inicio real"),
						new ExchangeVariable_DateTime("fec_real_final_ts","Fecha final real"),
						new ExchangeVariable_Long("flg_preferente","Indicativo de preferente")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Tarea() {
					this("tarea", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				private int nInitialSimpleDefinition;

				public String getNumTarea () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsNumTarea() {
					try {
						return getNumTarea() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getDesTarea () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsDesTarea() {
					try {
						return getDesTarea() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getDesTareaX () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public boolean existsDesTareaX() {
					try {
						return getDesTareaX() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				/**
				 * Offsets 3 to 6 hold the planned and real start and end of the task. Each is
				 * converted separately, so reading all four calls the helper four times with the
				 * same user id from the thread's Session.
				 */
				public Date getFecPrevInicioTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecPrevInicioTs() {
					try {
						return getFecPrevInicioTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Date getFecPrevFinalTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecPrevFinalTs() {
					try {
						return getFecPrevFinalTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Date getFecRealInicioTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecRealInicioTs() {
					try {
						return getFecRealInicioTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Date getFecRealFinalTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecRealFinalTs() {
					try {
						return getFecRealFinalTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				/**
				 * Offset 7. This is a Long variable, so the value is a number rather than a
				 * Boolean even though the name starts with flg.
				 */
				public Long getFlgPreferente () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				public boolean existsFlgPreferente() {
					try {
						return getFlgPreferente() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper for element entries, with the same shape as OTTareas and Elemento as the
		 * repeatable entry.
		 */
		public static class OTElementos extends ExchangeStructure3 {

			protected OTElementos(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Elemento()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTElementos() {
				this("OTElementos", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialComplexDefinition;

			/**
			 * Number of elemento entries. getElemento accepts indexes from 0 to this count minus
			 * 1.
			 */
			public int getElementoCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Elemento getElemento(int nInstance) throws InvalidRequest {
				return (Elemento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			public boolean existsElemento() {
				try {
					return getElementoCount() > 0;
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * One element entry. Its first two values use the same variable names as
			 * OrdenTrabajo's indices 7 and 8 but are read per entry. It also carries stop data
			 * (id_parada, its lock value, a flag and two dates) under the same variable names that
			 * Parada uses.
			 */
			public static class Elemento extends ExchangeStructure3 {

				protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Offsets 0 to 7 follow this order. Positions 3 to 7 hold the same five
					// variables as Parada's positions 1 to 5, so the same getter names map to
					// offsets two apart in the two classes.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_secuencial_elementos","Solo contiene valor si no es una OT sobre una agrupacion"),
						new ExchangeVariable_Long("id_secuencial_inventario","Solo contiene valor si no es una OT sobre una agrupacion"),
						new ExchangeVariable_String("des_informe","Solo contiene valor si no es una OT sobre una agrupacion"),
						new ExchangeVariable_Long("id_parada","id_parada"),
						new ExchangeVariable_Long("optimist_lock_parada","optimist_lock parada"),
						new ExchangeVariable_Boolean("flg_parada","Indicador de parada"),
						new ExchangeVariable_DateTime("fec_parada_inicio_ts","Fecha de parada de inicio"),
						new ExchangeVariable_DateTime("fec_parada_fin_ts","Fecha de parada de fin")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Elemento() {
					this("elemento", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				private int nInitialSimpleDefinition;

				public Long getIdSecuencialElementos () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsIdSecuencialElementos() {
					try {
						return getIdSecuencialElementos() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getIdSecuencialInventario () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsIdSecuencialInventario() {
					try {
						return getIdSecuencialInventario() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getDesInforme () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public boolean existsDesInforme() {
					try {
						return getDesInforme() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getIdParada () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public boolean existsIdParada() {
					try {
						return getIdParada() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getOptimistLockParada () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				public boolean existsOptimistLockParada() {
					try {
						return getOptimistLockParada() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Boolean getFlgParada () throws InvalidRequest {
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				public boolean existsFlgParada() {
					try {
						return getFlgParada() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				/**
				 * Offset 6 here, while the getter of the same name in Parada uses offset 4. Each
				 * class indexes its own inherited definitions, so the two never share an index.
				 */
				public Date getFecParadaInicioTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecParadaInicioTs() {
					try {
						return getFecParadaInicioTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Date getFecParadaFinTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecParadaFinTs() {
					try {
						return getFecParadaFinTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper for stop entries, with the same shape as OTTareas and Parada as the repeatable
		 * entry.
		 */
		public static class OTParadas extends ExchangeStructure3 {

			protected OTParadas(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Parada()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTParadas() {
				this("OTParadas", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialComplexDefinition;

			/**
			 * Number of parada entries; getParada accepts indexes from 0 to this count minus 1.
			 */
			public int getParadaCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Parada getParada(int nInstance) throws InvalidRequest {
				return (Parada) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			public boolean existsParada() {
				try {
					return getParadaCount() > 0;
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * One stop entry. Unlike Elemento it has no inventory id or report text: only the
			 * element id, the stop id and lock value, the flag and the two dates. The description
			 * of its id_secuencial_elementos says it is filled when the OT covers a grouping, the
			 * reverse of the description in Elemento.
			 */
			public static class Parada extends ExchangeStructure3 {

				protected Parada(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_secuencial_elementos","Solo contiene valor si es una OT sobre una agrupacion"),
						new ExchangeVariable_Long("id_parada","id_parada"),
						new ExchangeVariable_Long("optimist_lock_parada","optimist_lock parada"),
						new ExchangeVariable_Boolean("flg_parada","Indicador de parada"),
						new ExchangeVariable_DateTime("fec_parada_inicio_ts","Fecha de parada de inicio"),
						new ExchangeVariable_DateTime("fec_parada_fin_ts","Fecha de parada de fin")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Parada() {
					this("parada", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				private int nInitialSimpleDefinition;

				public Long getIdSecuencialElementos () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsIdSecuencialElementos() {
					try {
						return getIdSecuencialElementos() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getIdParada () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsIdParada() {
					try {
						return getIdParada() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getOptimistLockParada () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public boolean existsOptimistLockParada() {
					try {
						return getOptimistLockParada() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Boolean getFlgParada () throws InvalidRequest {
					return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public boolean existsFlgParada() {
					try {
						return getFlgParada() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Date getFecParadaInicioTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecParadaInicioTs() {
					try {
						return getFecParadaInicioTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Date getFecParadaFinTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecParadaFinTs() {
					try {
						return getFecParadaFinTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper for Averia entries, with the same shape as OTTareas.
		 */
		public static class OTAverias extends ExchangeStructure3 {

			protected OTAverias(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Averia()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTAverias() {
				this("OTAverias", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialComplexDefinition;

			/**
			 * Number of averia entries; getAveria accepts indexes from 0 to this count minus 1.
			 */
			public int getAveriaCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Averia getAveria(int nInstance) throws InvalidRequest {
				return (Averia) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			public boolean existsAveria() {
				try {
					return getAveriaCount() > 0;
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * One Averia entry with nine values. It is the only entry type in this file whose date
			 * uses ExchangeVariable_Date rather than ExchangeVariable_DateTime, and its getter
			 * returns that date without the server-time conversion.
			 */
			public static class Averia extends ExchangeStructure3 {

				protected Averia(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Offsets 0 to 8 follow this order: two Long ids, the parte_objeto String,
					// id_averia, the date at 4, then four String codes at 5 to 8. None of them
					// passes the extra true argument.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_secuencial_elementos","Codigo Fisico"),
						new ExchangeVariable_Long("id_secuencial_inventario","Codigo Funcional"),
						new ExchangeVariable_String("parte_objeto","parte objeto de la averia"),
						new ExchangeVariable_Long("id_averia","Tipo Fallo"),
						new ExchangeVariable_Date("fec_averia_ts","Fecha de la averia"),
						new ExchangeVariable_String("cod_sintoma","Sintoma"),
						new ExchangeVariable_String("cod_efecto","Efecto"),
						new ExchangeVariable_String("cod_causa","Causa"),
						new ExchangeVariable_String("cod_ac_correc","Accion")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Averia() {
					this("averia", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				private int nInitialSimpleDefinition;

				public Long getIdSecuencialElementos () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsIdSecuencialElementos() {
					try {
						return getIdSecuencialElementos() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getIdSecuencialInventario () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsIdSecuencialInventario() {
					try {
						return getIdSecuencialInventario() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getParteObjeto () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public boolean existsParteObjeto() {
					try {
						return getParteObjeto() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getIdAveria () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public boolean existsIdAveria() {
					try {
						return getIdAveria() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				/**
				 * Offset 4, returned as read. No time zone helper and no Session are involved, so
				 * this date is not shifted like the DateTime values, and it can be read on a
				 * thread where no Session was written.
				 */
				public Date getFecAveriaTs () throws InvalidRequest {
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}
				/**
				 * Because the getter makes no Session call, this check depends only on
				 * readFieldValue: null or InvalidRequest gives false, and nothing else is thrown
				 * from the conversion.
				 */
				public boolean existsFecAveriaTs() {
					try {
						return getFecAveriaTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getCodSintoma () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
				public boolean existsCodSintoma() {
					try {
						return getCodSintoma() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getCodEfecto () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
				}
				public boolean existsCodEfecto() {
					try {
						return getCodEfecto() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getCodCausa () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
				}
				public boolean existsCodCausa() {
					try {
						return getCodCausa() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getCodAcCorrec () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
				}
				public boolean existsCodAcCorrec() {
					try {
						return getCodAcCorrec() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper for Estado entries, with the same shape as OTTareas.
		 */
		public static class OTEstados extends ExchangeStructure3 {

			protected OTEstados(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Estado()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public OTEstados() {
				this("OTEstados", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialComplexDefinition;

			/**
			 * Number of estado entries; getEstado accepts indexes from 0 to this count minus 1.
			 */
			public int getEstadoCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Estado getEstado(int nInstance) throws InvalidRequest {
				return (Estado) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			public boolean existsEstado() {
				try {
					return getEstadoCount() > 0;
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * One Estado entry: a state code, a responsible user code, a date-time converted when
			 * read, and a reason code, at offsets 0 to 3.
			 */
			public static class Estado extends ExchangeStructure3 {

				protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("cod_estado","Estado"),
						new ExchangeVariable_String("cod_responsable","Usuario del Sistema"),
						new ExchangeVariable_DateTime("fec_estado_ts","Fecha de generación"),
						new ExchangeVariable_String("cod_motivo","Motivo")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Estado() {
					this("estado", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				private int nInitialSimpleDefinition;

				public String getCodEstado () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsCodEstado() {
					try {
						return getCodEstado() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getCodResponsable () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsCodResponsable() {
					try {
						return getCodResponsable() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				/**
				 * Offset 2, the only converted value in Estado, so it is the only getter here that
				 * needs the thread's Session.
				 */
				public Date getFecEstadoTs () throws InvalidRequest {
					return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenmanEmOrdenTrabajoDuplicadaInsert__.THREAD_SESSION.get().getUser().getId());
				}
				public boolean existsFecEstadoTs() {
					try {
						return getFecEstadoTs() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public String getCodMotivo () throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public boolean existsCodMotivo() {
					try {
						return getCodMotivo() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}
		}
        /**
         * Block of four String values at offsets 0 to 3, with no child structures. All four are
         * declared with a name and a description only.
         */
        public static class OTIncidence extends ExchangeStructure3 {

            protected OTIncidence(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("incidence_number", "Incidence number/code"),
                    new ExchangeVariable_String("incidence_description", "Description of the incidence."),
                    new ExchangeVariable_String("flg_ims_active", "Flag to indicate that ims has to be called. Any value to indicate active, Empty or not label to indicate it is inactive."),
                    new ExchangeVariable_String("incidence_type", "Incidence type")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public OTIncidence() {
                this("OTIncidence", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialSimpleDefinition;

            public String getIncidenceNumber() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIncidenceNumber() {
                try {
                    return getIncidenceNumber() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public String getIncidenceDescription() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIncidenceDescription() {
                try {
                    return getIncidenceDescription() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * Offset 2. The value comes back as a String, not a Boolean, and existsFlgImsActive
             * only tests it for null. Turning the text into on or off, as the description of the
             * variable puts it, is left to the caller.
             */
            public String getFlgImsActive() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsFlgImsActive() {
                try {
                    return getFlgImsActive() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public String getIncidenceType() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsIncidenceType() {
                try {
                    return getIncidenceType() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
        }
		/**
		 * Wrapper for ListaSolicitudes entries, with the same shape as OTTareas: the wrapper is
		 * single and the entries are repeatable.
		 */
		public static class SolicitudesAsociadas extends ExchangeStructure3 {

			protected SolicitudesAsociadas(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new ListaSolicitudes()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public SolicitudesAsociadas() {
				this("SolicitudesAsociadas", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialComplexDefinition;

			/**
			 * Number of ListaSolicitudes entries; getListaSolicitudes accepts indexes from 0 to
			 * this count minus 1.
			 */
			public int getListaSolicitudesCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public ListaSolicitudes getListaSolicitudes(int nInstance) throws InvalidRequest {
				return (ListaSolicitudes) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			public boolean existsListaSolicitudes() {
				try {
					return getListaSolicitudesCount() > 0;
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * One link entry with three Long ids at offsets 0 to 2, each read and checked on its
			 * own. Its id_solicitud belongs to this entry and is separate from OrdenTrabajo's own
			 * id_solicitud at index 14.
			 */
			public static class ListaSolicitudes extends ExchangeStructure3 {

				protected ListaSolicitudes(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_sol_incidencia",""),
						new ExchangeVariable_Long("id_solicitud",""),
						new ExchangeVariable_Long("id_ot","")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public ListaSolicitudes() {
					this("ListaSolicitudes", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				private int nInitialSimpleDefinition;

				public Long getIdSolIncidencia () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsIdSolIncidencia() {
					try {
						return getIdSolIncidencia() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getIdSolicitud () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsIdSolicitud() {
					try {
						return getIdSolicitud() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getIdOt () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public boolean existsIdOt() {
					try {
						return getIdOt() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}
		}
		/**
		 * Wrapper for nodo entries, with the same shape as OTTareas, registered under the name
		 * email.
		 */
		public static class Email extends ExchangeStructure3 {

			protected Email(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Nodo()
				};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Email() {
				this("email", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			private int nInitialComplexDefinition;

			/**
			 * Number of nodo entries; getNodo accepts indexes from 0 to this count minus 1.
			 */
			public int getNodoCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Nodo getNodo(int nInstance) throws InvalidRequest {
				return (Nodo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
			}
			public boolean existsNodo() {
				try {
					return getNodoCount() > 0;
				} catch (InvalidRequest e) {
					return false;
				}
			}

			/**
			 * One nodo entry with two Long ids at offsets 0 and 1, each read and checked on its
			 * own.
			 */
			public static class Nodo extends ExchangeStructure3 {

				protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_correo_electronico","Id Correo electrónico"),
						new ExchangeVariable_Long("id_correo_grupo","Id Correo Grupo")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Nodo() {
					this("nodo", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				private int nInitialSimpleDefinition;

				public Long getIdCorreoElectronico () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public boolean existsIdCorreoElectronico() {
					try {
						return getIdCorreoElectronico() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				public Long getIdCorreoGrupo () throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public boolean existsIdCorreoGrupo() {
					try {
						return getIdCorreoGrupo() != null;
					} catch (InvalidRequest e) {
						return false;
					}
				}
			}
		}
        /**
         * Wrapper registered as listaDocInt, with the same shape as OTTareas and its own nested
         * DocInt entry type.
         */
        public static class ListaDocInt extends ExchangeStructure3 {
            protected ListaDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeStructure[] complexDefinitions = {
                    new DocInt()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            
            public ListaDocInt() {
                this("listaDocInt", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;
            
            public int getDocIntCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
            
            /**
             * Casts to ListaDocInt.DocInt, the entry type nested in this list, and not to
             * ListaDocInt25k.DocInt.
             */
            public DocInt getDocInt(int nInstance) throws InvalidRequest {
                return (DocInt) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
            }
            
            public boolean existsDocInt() {
                try {
                    return getDocIntCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            /**
             * Entry registered as doc_int, repeatable. Both of its variables pass the extra true
             * argument, yet getIdDocumento and getFlgEnviarMobile read them like any other value.
             */
            public static class DocInt extends ExchangeStructure3 {
                protected DocInt(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_documento","Id documento INTERNO", true),
                        new ExchangeVariable_Boolean("flg_enviar_mobile","Indica si se envia a la tablet", true)
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                
                public DocInt() {
                    this("doc_int", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                public Long getIdDocumento () throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                
                public boolean existsIdDocumento() {
                    try {
                        return getIdDocumento() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
                
                public Boolean getFlgEnviarMobile () throws InvalidRequest {
                    return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                
                public boolean existsFlgEnviarMobile() {
                    try {
                        return getFlgEnviarMobile() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
            }
        }
        
        /**
         * Same structure as ListaDocInt, registered as listaDocInt25k. Its nested DocInt is a
         * separate class with the same doc_int name and variables, so a change to one DocInt
         * layout has to be repeated in the other if the two are to stay alike.
         */
        public static class ListaDocInt25k extends ExchangeStructure3 {
            protected ListaDocInt25k(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeStructure[] complexDefinitions = {
                    new DocInt()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            
            public ListaDocInt25k() {
                this("listaDocInt25k", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;
            
            public int getDocIntCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
            
            /**
             * Casts to this list's own DocInt class; an entry read here cannot be passed where a
             * ListaDocInt.DocInt is expected.
             */
            public DocInt getDocInt(int nInstance) throws InvalidRequest {
                return (DocInt) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
            }
            
            public boolean existsDocInt() {
                try {
                    return getDocIntCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            
            /**
             * Same layout as ListaDocInt.DocInt: offset 0 holds id_documento and offset 1 holds
             * flg_enviar_mobile.
             */
            public static class DocInt extends ExchangeStructure3 {
                protected DocInt(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_documento","Id documento INTERNO", true),
                        new ExchangeVariable_Boolean("flg_enviar_mobile","Indica si se envia a la tablet", true)
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                
                public DocInt() {
                    this("doc_int", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                public Long getIdDocumento () throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                
                public boolean existsIdDocumento() {
                    try {
                        return getIdDocumento() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
                
                public Boolean getFlgEnviarMobile () throws InvalidRequest {
                    return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                
                public boolean existsFlgEnviarMobile() {
                    try {
                        return getFlgEnviarMobile() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
            }
        }
        
        /**
         * Wrapper registered as listaDocExt, with the same shape as OTTareas and DocExt as the
         * repeatable entry.
         */
        public static class ListaDocExt extends ExchangeStructure3 {
            protected ListaDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeStructure[] complexDefinitions = {
                    new DocExt()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            
            public ListaDocExt() {
                this("listaDocExt", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialComplexDefinition;
            
            public int getDocExtCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
            
            /**
             * Reads one doc_ext entry; valid indexes run from 0 to getDocExtCount() minus 1.
             */
            public DocExt getDocExt(int nInstance) throws InvalidRequest {
                return (DocExt) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
            }
            
            public boolean existsDocExt() {
                try {
                    return getDocExtCount() > 0;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
            
            /**
             * Entry registered as doc_ext, repeatable. It has the two variables of DocInt at the
             * same offsets, plus flg_doc_equipo at offset 2, which unlike the first two is
             * declared without the extra true argument.
             */
            public static class DocExt extends ExchangeStructure3 {
                protected DocExt(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_documento","Id documento externo", true),
                        new ExchangeVariable_Boolean("flg_enviar_mobile","Indica si se envia a la tablet", true),
                        new ExchangeVariable_Boolean("flg_doc_equipo","Indica si el documento pertenece a un equipo")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                
                public DocExt() {
                    this("doc_ext", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                private int nInitialSimpleDefinition;

                public Long getIdDocumento () throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }
                
                public boolean existsIdDocumento() {
                    try {
                        return getIdDocumento() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
                
                public Boolean getFlgEnviarMobile () throws InvalidRequest {
                    return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }
                
                public boolean existsFlgEnviarMobile() {
                    try {
                        return getFlgEnviarMobile() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
                /**
                 * Offset 2, a Boolean. existsFlgDocEquipo separates null from a value, not false
                 * from true.
                 */
                public Boolean getFlgDocEquipo () throws InvalidRequest {
                    return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }
                
                public boolean existsFlgDocEquipo() {
                    try {
                        return getFlgDocEquipo() != null;
                    } catch (InvalidRequest e) {
                        return false;
                    }
                }
            }
        }
	}

	/**
	 * Root structure of the request. Its only child is InsertGlobal, and it holds the per-thread
	 * Session that the nested date getters use.
	 */
	public static class __CenmanEmOrdenTrabajoDuplicadaInsert__ extends ExchangeStructure3 {
		/**
		 * Registers InsertGlobal as the one child of the root. The trailing comma in the
		 * initializer is valid Java and adds no element, so the array has length 1.
		 */
		protected __CenmanEmOrdenTrabajoDuplicadaInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new InsertGlobal(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Names the root cenman_EmOrdenTrabajoDuplicadaInsert, single and not mandatory. The
		 * arranger is attached after InsertGlobal and its whole nested tree have been built by the
		 * chain of no-argument constructors.
		 */
		public __CenmanEmOrdenTrabajoDuplicadaInsert__() {
			this("cenman_EmOrdenTrabajoDuplicadaInsert", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Position of InsertGlobal in the root's complex definitions; getInsertGlobal adds offset
		 * 0 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * One Session per thread, used by every nested structure in this file. Each date getter
		 * reads the user id from the Session written on the current thread, so the request handler
		 * must write the current Session before any date getter, or any exists method for a date,
		 * is called.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			// ThreadLocal calls this the first time get() runs on a thread with no stored value,
			// so a thread that never called writeSession gets a new Session built with its
			// no-argument constructor instead of null. If writeSession(null) has been called,
			// get() returns that null instead of calling this method, and the date getters then
			// fail with NullPointerException.
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Stores the Session for the calling thread. The date conversion in every nested getter
		 * follows the user of the last Session written on that thread.
		 */
		void writeSession(Session pSession) {
			// Package-private, so only code in this servlets package can set the Session.
			// THREAD_SESSION is static, so a call on any root instance changes the Session for
			// every structure read on this thread. Nothing in this file removes the value, so on a
			// reused thread the Session written for an earlier request stays in place until the
			// next call.
			THREAD_SESSION.set(pSession);
		}

		/**
		 * Returns the Session of the calling thread, which is the same object the nested date getters use.
		 */
		Session readSession() {
			// On a thread with no stored value this triggers initialValue, which also stores the
			// new Session for later calls on the same thread.
			return THREAD_SESSION.get();
		}

		/**
		 * Reads instance 0 of the only child. The date getters reached from the result use
		 * THREAD_SESSION rather than anything held by this object, so the values have to be read
		 * on the thread where writeSession was called.
		 */
		public InsertGlobal getInsertGlobal() throws InvalidRequest {
			return (InsertGlobal) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * Follows the same pattern as the nested exists methods: null or InvalidRequest gives
		 * false, and any other exception reaches the caller.
		 */
		public boolean existsInsertGlobal() {
			try {
				return getInsertGlobal() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
}
