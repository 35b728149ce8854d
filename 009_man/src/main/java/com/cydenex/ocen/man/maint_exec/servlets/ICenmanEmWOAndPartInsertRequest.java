/*
 * Describes the nested layout of an insert request and gives typed read access to it: an
 * OrdenTrabajo record with its OTTareas, OTElementos, OTAverias, OTEstados and OTIncidence groups,
 * plus repeatable work_order_part entries with their cost sections. Each nested class is an
 * ExchangeStructure3 whose constructor registers its child structures and scalar variables in a
 * fixed array order. Its getters read those children back by adding a fixed offset to the base
 * index that registration returned. Reading goes from the root structure to NodeGlobal, then to
 * InsertGlobal or to the WorkOrderPart entries. Every DateTime getter converts its stored value
 * through CenBdiTimeZoneHelper, using the user of a per-thread session held by the root class, so
 * the calling thread should already hold the request's session, set through writeSession, before
 * any of them runs.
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
 * The interface adds only the two NodeGlobal accessors to the isf.servlets Request and IValidable
 * contracts. Methods with the same signatures appear in the nested root class
 * __CenmanEmWOAndPartInsert__, which reads the NodeGlobal child by index.
 */
public interface ICenmanEmWOAndPartInsertRequest extends Request, IValidable {
   /**
    * Declared to throw InvalidRequest, so callers that only need a yes or no answer use
    * existsNodeGlobal instead. In the root class that method turns the exception into false.
    */
   NodeGlobal getNodeGlobal() throws InvalidRequest;
   boolean existsNodeGlobal();
   
   /**
    * Root structure named "cenman_EmWOAndPartInsert". Besides wrapping the NodeGlobal child, it
    * owns the per-thread session. Every DateTime getter in the nested structures reads it through
    * this class's name, so those getters depend on it.
    */
   class __CenmanEmWOAndPartInsert__ extends ExchangeStructure3 {
      /**
       * Base index returned when the complex children were appended. NodeGlobal is read at offset
       * +0 from it, so any definition placed before NodeGlobal in the constructor array would
       * shift that offset and break the cast in getNodeGlobal.
       */
      private int nInitialComplexDefinition;
     

      /**
       * Sesión de la petición en curso, propia de cada hilo.
       */
      static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
      {
         // Runs on the first get() of a thread that has never called writeSession. Such a thread
         // receives a freshly constructed Session rather than null, so what getUser returns in the
         // date getters then depends on Session's own defaults, not on any request.
         protected Session initialValue () {
            return new Session ();
         }
      };
      
      /**
       * Registers the single NodeGlobal child. Only the public no-argument constructor attaches
       * the arranger, so code that calls this protected constructor directly gets a structure with
       * its definitions but no arranger from this class.
       */
      protected __CenmanEmWOAndPartInsert__ (String strName, boolean bRepeatable, boolean bMandatory) {
         super (strName, bRepeatable, bMandatory);

        // Array order fixes each child's offset from nInitialComplexDefinition. There is one entry
        // here, so NodeGlobal sits at +0, and a new child must go after it to keep getNodeGlobal
        // valid.
        ExchangeStructure[] complexDefinitions = 
         {
            new NodeGlobal()
         };
         
        // Every getter in this class depends on the value stored here, because it adds its own
        // fixed offset to this base instead of holding a reference to the child definition.
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public __CenmanEmWOAndPartInsert__ () {
         // Passes the root name with false for both bRepeatable and bMandatory, so the root is
         // read as a single instance.
         this ("cenman_EmWOAndPartInsert", false, false);
         // Runs after this(...) has already registered the NodeGlobal definition, so the arranger
         // is built over a structure that already holds its children.
         this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }


        /**
         * Establece la sesión usada por la petición del servicio.
        */
       void writeSession (Session session) {
          // The session is kept per thread, so each request's date getters pick the user for time
          // zone conversion from its own session.
          THREAD_SESSION.set(session);
       }

       /**
        * Obtiene la sesión usada por la petición del servicio.
       @return isf.servlets.Session
       */
       Session readSession () {
          // Returns the value bound to the calling thread only. A session written on another
          // thread is not visible here, and neither is one written after this call on the same
          // thread.
          return THREAD_SESSION.get();
       }



      public NodeGlobal getNodeGlobal() throws InvalidRequest {
         // readFinalStructureForRead picks the child definition at base +0, and readInstance(0)
         // takes its first instance because NodeGlobal is not repeatable. The cast succeeds only
         // while offset +0 still holds a NodeGlobal definition.
         return (NodeGlobal)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
      }
      
      public boolean existsNodeGlobal() {
         // A null instance and an InvalidRequest both give false, so this method cannot tell an
         // absent node from one that failed to read.
         try {
            return ( getNodeGlobal() != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }
           
  }

   /**
    * Intermediate node with one InsertGlobal and any number of WorkOrderPart entries. It is itself
    * registered non-repeatable, while WorkOrderPart passes true as bRepeatable in its own
    * constructor, which is why the two children are read differently below.
    */
   class NodeGlobal extends ExchangeStructure3 {
      /**
       * Base for the two complex children: InsertGlobal at +0 and WorkOrderPart at +1.
       */
      private int nInitialComplexDefinition;
      
      protected NodeGlobal (String strName, boolean bRepeatable, boolean bMandatory) {
         super (strName, bRepeatable, bMandatory);

        // Order matters. getInsertGlobal reads +0 and the three WorkOrderPart methods read +1, so
        // swapping these two entries would make every cast below fail.
        ExchangeStructure[] complexDefinitions = 
         {
            new InsertGlobal(),
            new WorkOrderPart()
         };
         
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public NodeGlobal () {
         // The name "NodeGlobal" goes to ExchangeStructure3 as strName, with false for both
         // bRepeatable and bMandatory.
         this ("NodeGlobal", false, false);
         this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }



      public InsertGlobal getInsertGlobal() throws InvalidRequest {
         // Takes the first and only instance of the non-repeatable InsertGlobal child at offset
         // +0.
         return (InsertGlobal)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
      }
      
      public boolean existsInsertGlobal() {
         try {
            return ( getInsertGlobal() != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }
      
      /**
       * Counts instances of the repeatable child at +1. Valid positions for getWorkOrderPart run
       * from zero up to this count minus one; for example, a count of 3 allows 0, 1 and 2.
       */
      public int getWorkOrderPartCount() throws InvalidRequest {
         return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
      }
      
      public WorkOrderPart getWorkOrderPart( int n ) throws InvalidRequest {
         // Passes n straight to readInstance without any range check in this class, so a caller
         // should bound n with getWorkOrderPartCount first.
         return (WorkOrderPart)readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( n );
      }
      
      /**
       * Tests the count instead of a null instance. A request whose count is zero therefore gives
       * false, the same result as one whose count cannot be read.
       */
      public boolean existsWorkOrderPart() {
         try {
            return ( getWorkOrderPartCount() > 0 );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }
           

	/**
	 * Groups the OrdenTrabajo record with five companion sections, each read as a single instance
	 * at readInstance(0). Four of them, OTTareas, OTElementos, OTAverias and OTEstados, hold a
	 * repeatable row child of their own. OTIncidence carries its scalar fields directly.
	 */
	public static class InsertGlobal extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected InsertGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Offsets +0 to +5 follow this order: OrdenTrabajo, OTTareas, OTElementos, OTAverias,
			// OTEstados, OTIncidence. A new section belongs at the end so that the six getters
			// below keep their offsets.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new OrdenTrabajo(),
					new OTTareas(),
					new OTElementos(),
					new OTAverias(),
					new OTEstados(),
					new OTIncidence()
					};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public InsertGlobal() {
			// Registered as "InsertGlobal", with false for both bRepeatable and bMandatory.
			this("InsertGlobal", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Reads offset +0. The returned OrdenTrabajo gives access to the 38 scalar fields of the
		 * record through its own getters.
		 */
		public OrdenTrabajo getOrdenTrabajo() throws InvalidRequest {
			return (OrdenTrabajo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsOrdenTrabajo() {
			try {
				return (getOrdenTrabajo() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * Offset +1. The OTTareas wrapper is a single instance, and its Tarea rows are counted and
		 * fetched through getTareaCount and getTarea.
		 */
		public OTTareas getOTTareas() throws InvalidRequest {
			return (OTTareas) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}

		public boolean existsOTTareas() {
			try {
				return (getOTTareas() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		/**
		 * Offset +2. The rows themselves are reached through getElementoCount and getElemento on
		 * the returned OTElementos.
		 */
		public OTElementos getOTElementos() throws InvalidRequest {
			return (OTElementos) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
		}

		public boolean existsOTElementos() {
			try {
				return (getOTElementos() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		
		/**
		 * Offset +3. The wrapper holds the repeatable Averia rows.
		 */
		public OTAverias getOTAverias() throws InvalidRequest {
			return (OTAverias) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
		}

		public boolean existsOTAverias() {
			try {
				return (getOTAverias() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		/**
		 * Offset +4. The wrapper holds the repeatable Estado rows.
		 */
		public OTEstados getOTEstados() throws InvalidRequest {
			return (OTEstados) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0);
		}

		public boolean existsOTEstados() {
			try {
				return (getOTEstados() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Offset +5, the last entry. Unlike its siblings, the returned OTIncidence has no row
		 * list, only three String fields.
		 */
		public OTIncidence getOTIncidence() throws InvalidRequest {
			return (OTIncidence) readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0);
		}

		public boolean existsOTIncidence() {
			try {
				return (getOTIncidence() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
// ----------------------------------------------------------------------------
		public static class OrdenTrabajo extends ExchangeStructure3 {
			/**
			 * Base for the 38 scalar definitions registered below. Each getter adds the number
			 * written in that definition's trailing index comment, so for example getCostCenter
			 * reads base +37.
			 */
			private int nInitialSimpleDefinition;
			

			/**
			 * Builds and registers the scalar definitions only. OrdenTrabajo has no complex
			 * children, so it keeps no complex base.
			 */
			protected OrdenTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// This local array shadows the inherited simpleDefinitions field only inside the
				// constructor. The getters index the inherited field, so they depend on
				// appendSimpleDefinitions having placed these entries there starting at the
				// returned base. The ExchangeVariable subclass of each entry also decides the cast
				// in its getter: Long, String, Boolean, or Date for the DateTime ones.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("num_ot", "Numero de la OT principal. Solo viene si la OT a insertar es auxiliar. Viene el de la OT principal"), // 0
						new ExchangeVariable_Long("id_nodo_conexion", "Nodo_conexion"),// 1
				        new ExchangeVariable_Long("id_nodo_gestion", "Nodo_gestion"),// 2
						new ExchangeVariable_Long("id_planta", "Planta", true),// 3
						new ExchangeVariable_String("des_trabajo", "Descripcion Trabajo", true),// 4
						new ExchangeVariable_String("des_trabajo_x", "Descripcion Trabajo Ext."),// 5
						new ExchangeVariable_String("cod_estado", "Codigo Estado", true),// 6
						new ExchangeVariable_Long("id_secuencial_elementos", "Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),//7
						new ExchangeVariable_Long("id_secuencial_inventario", "Solo viene si es un unico elemento. Si hay agrupacion no se ponen"),//8
						new ExchangeVariable_Long("id_agrupacion", "Solo viene cuando hay una agrupacion y los 2 anteriores no"),//9
						new ExchangeVariable_String("cod_motivo", "Motivo"),// 10
						new ExchangeVariable_String("cod_solicitante","Solicitante",true),//11
						new ExchangeVariable_Long("id_responsable", "Responsable"),//12
						new ExchangeVariable_String("cod_prioridad", "Prioridad", true),//13
				        new ExchangeVariable_Long("id_solicitud", "Solicitud"),//14
				        new ExchangeVariable_Long("id_revision", "Codigo de revision"),//15
				        new ExchangeVariable_Long("id_padre_rev", "Padre de la revision"),//16
				        new ExchangeVariable_String("cod_servicio_solic", "Servicio Solicitante"),//17
				        new ExchangeVariable_String("cod_servicio_ejec", "Servicio Ejecutor"),//18
				        new ExchangeVariable_String("cod_equip_tbjo", "Equipo de Trabajo"),//19
				        new ExchangeVariable_String("cod_cond_op", "Codicion de operacion"),//20
				        new ExchangeVariable_Long("id_tipo_tbjo", "Tipo Trabajo", true),//21
				        new ExchangeVariable_Long("flg_descargo", "Indicador de descargo"),//22
				        new ExchangeVariable_DateTime("fec_prev_inicio_ts", "Fecha/Hora inicio previsto"),//23
				        new ExchangeVariable_DateTime("fec_prev_final_ts", "Fecha/Hora previsto final"),//24
				        new ExchangeVariable_DateTime("fec_real_inicio_ts", "Fecha/Hora real inicio"),//25
				        new ExchangeVariable_DateTime("fec_real_final_ts", "Fecha/Hora real final"),//26
				        new ExchangeVariable_Long("cod_contratista", "Codigo Contratista"),//27
				        new ExchangeVariable_Long("id_pedido", "Codigo Pedido"),//28
				        new ExchangeVariable_String("tipo_aislam", "Tipo de aislamiento"),//29
				        new ExchangeVariable_Long("id_reglamento", "Id reglamento"),//30
				        new ExchangeVariable_String("tipo_actuacion", "Tipo actuacion"),//31
				        new ExchangeVariable_Boolean("sched_proc", "Indica si el panel desde el que se llamó al insert es el de la agenda de actuaciones, en otro caso se deja a nulo"),//32
				        new ExchangeVariable_Boolean("flg_averia", "Indicador de averia"),//33
						new ExchangeVariable_Boolean("flg_relevante", "Indicador de relevancia"),// 34
						new ExchangeVariable_Long("id_proyecto", "Proyecto asociado a la ot"),// 35
						new ExchangeVariable_Boolean("flg_instrucc_segur", "Indicador de instrucciones de seguridad"),// 36
						new ExchangeVariable_String("cost_center", "Centro de coste") // 37
						};

				// Called once per instance, after the array is complete. Inserting a definition in
				// the middle of the array would move every later entry up by one and leave the
				// hard-coded getter offsets pointing at the wrong field or type.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OrdenTrabajo() {
				// Registered as "OrdenTrabajo", with false for both bRepeatable and bMandatory, so
				// InsertGlobal reads it at readInstance(0).
				this("OrdenTrabajo", false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * The description attached to num_ot says it is filled only when the order being
			 * inserted is auxiliary, and then carries the main order's number. A null result is
			 * therefore a normal case, and unboxing it into a primitive long without checking
			 * existsNumOt would throw a NullPointerException.
			 */
			public Long getNumOt() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsNumOt() {
				try {
					return getNumOt() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/**
			 * Offsets +1 and +2 are both Long node identifiers and are read independently. Neither
			 * getter checks the other.
			 */
			public Long getIdNodoConexion() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsIdNodoConexion() {
				try {
					return getIdNodoConexion() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			   public Long getIdNodoGestion() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
			   }
			   
			   public boolean existsIdNodoGestion() {
			      try {
			         return ( getIdNodoGestion () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * id_planta is the first entry built with a trailing true argument, as are
			    * des_trabajo, cod_estado, cod_solicitante, cod_prioridad and id_tipo_tbjo. The
			    * getters read those entries exactly like the rest and enforce nothing themselves.
			    */
			   public Long getIdPlanta() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
			   }
			   
			   public boolean existsIdPlanta() {
			      try {
			         return ( getIdPlanta () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   
			   /**
			    * The String at +4. Its extended counterpart des_trabajo_x is a separate entry at
			    * +5.
			    */
			   public String getDesTrabajo() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
			   }
			   
			   public boolean existsDesTrabajo() {
			      try {
			         return ( getDesTrabajo () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public String getDesTrabajoX() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
			   }
			   
			   public boolean existsDesTrabajoX() {
			      try {
			         return ( getDesTrabajoX () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   
			   /**
			    * cod_estado here is the order's state code at +6. It is separate from the
			    * cod_estado fields of the Estado rows under OTEstados.
			    */
			   public String getCodEstado() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false );
			   }
			   
			   public boolean existsCodEstado() {
			      try {
			         return ( getCodEstado () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * The descriptions attached at registration say +7 and +8 are present only when the
			    * order covers a single element, and +9 only when there is a grouping and the other
			    * two are absent. These getters do not check that exclusivity, so a caller has to
			    * test the exists methods itself.
			    */
			   public Long getIdSecuencialElementos() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false );
			   }
			   
			   public boolean existsIdSecuencialElementos() {
			      try {
			         return ( getIdSecuencialElementos () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Long getIdSecuencialInventario() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8], false );
			   }
			   
			   public boolean existsIdSecuencialInventario() {
			      try {
			         return ( getIdSecuencialInventario () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * id_agrupacion at +9 is the alternative to the pair at +7 and +8, going by the
			    * registration descriptions.
			    */
			   public Long getIdAgrupacion() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9], false );
			   }
			   
			   public boolean existsIdAgrupacion() {
			      try {
			         return ( getIdAgrupacion () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public String getCodMotivo() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10], false );
			   }
			   
			   public boolean existsCodMotivo() {
			      try {
			         return ( getCodMotivo () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * A String at +11. Unlike the Long id_responsable at +12, this identifier is text,
			    * so the casts of the two neighbouring getters differ.
			    */
			   public String getCodSolicitante() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11], false );
			   }
			   
			   public boolean existsCodSolicitante() {
			      try {
			         return ( getCodSolicitante () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Long getIdResponsable() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 12], false );
			   }
			   
			   public boolean existsIdResponsable() {
			      try {
			         return ( getIdResponsable () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * cod_prioridad at +13 is a String, built with the trailing true argument.
			    */
			   public String getCodPrioridad() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 13], false );
			   }
			   
			   public boolean existsCodPrioridad() {
			      try {
			         return ( getCodPrioridad () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Long getIdSolicitud() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 14], false );
			   }
			   
			   public boolean existsIdSolicitud() {
			      try {
			         return ( getIdSolicitud () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Long getIdRevision() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 15], false );
			   }
			   
			   public boolean existsIdRevision() {
			      try {
			         return ( getIdRevision () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Long getIdPadreRev() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 16], false );
			   }
			   
			   public boolean existsIdPadreRev() {
			      try {
			         return ( getIdPadreRev () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public String getCodServicioSolic() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 17], false );
			   }
			   
			   public boolean existsCodServicioSolic() {
			      try {
			         return ( getCodServicioSolic () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public String getCodServicioEjec() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 18], false );
			   }
			   
			   public boolean existsCodServicioEjec() {
			      try {
			         return ( getCodServicioEjec () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public String getCodEquipTbjo() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 19], false );
			   }
			   
			   public boolean existsCodEquipTbjo() {
			      try {
			         return ( getCodEquipTbjo () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public String getCodCondOp() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 20], false );
			   }
			   
			   public boolean existsCodCondOp() {
			      try {
			         return ( getCodCondOp () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * id_tipo_tbjo at +21 is a Long and the last entry built with the trailing true
			    * argument in this record.
			    */
			   public Long getIdTipoTbjo() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 21], false );
			   }
			   
			   public boolean existsIdTipoTbjo() {
			      try {
			         return ( getIdTipoTbjo () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * flg_descargo is registered as ExchangeVariable_Long, so it comes back as a Long.
			    * The flags from +32 to +34 and +36 come back as Boolean.
			    */
			   public Long getFlgDescargo() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 22], false );
			   }
			   
			   public boolean existsFlgDescargo() {
			      try {
			         return ( getFlgDescargo () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * The raw value is passed through CenBdiTimeZoneHelper together with the id of the
			    * user held in the session written for the calling thread. That session must already carry a user when this
			    * getter runs, because the user is read before conversion. Any exception other than
			    * InvalidRequest, whether from getUser() or from the conversion, is not caught
			    * here.
			    */
			   public Date getFecPrevInicioTs() throws InvalidRequest {
			      // readFieldValue at base +23 yields the raw Date, THREAD_SESSION.get() gives
			      // this thread's Session, getUser().getId() supplies the id, and
			      // convertToServerDate combines the two. A missing raw value is still handed to
			      // the helper, so whether this getter returns null for an absent field is decided
			      // by CenBdiTimeZoneHelper.
			      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
			   }
			   
			   /**
			    * Calls the converting getter, so even this presence check needs the thread's
			    * session and its user and goes through the helper. It reports true only when the
			    * converted value is non-null.
			    */
			   public boolean existsFecPrevInicioTs() {
			      try {
			         return ( getFecPrevInicioTs () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Date getFecPrevFinalTs() throws InvalidRequest {
			      // Same conversion path as getFecPrevInicioTs, reading offset +24
			      // (fec_prev_final_ts).
			      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
			   }
			   
			   public boolean existsFecPrevFinalTs() {
			      try {
			         return ( getFecPrevFinalTs () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Date getFecRealInicioTs() throws InvalidRequest {
			      // Same conversion path, reading offset +25 (fec_real_inicio_ts).
			      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
			   }
			   
			   public boolean existsFecRealInicioTs() {
			      try {
			         return ( getFecRealInicioTs () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Date getFecRealFinalTs() throws InvalidRequest {
			      // Same conversion path, reading offset +26 (fec_real_final_ts), the last of the
			      // four DateTime entries in this record.
			      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
			   }
			   
			   public boolean existsFecRealFinalTs() {
			      try {
			         return ( getFecRealFinalTs () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * cod_contratista at +27 is registered as ExchangeVariable_Long, so its getter
			    * casts to Long even though most cod_ entries in this record are Strings.
			    */
			   public Long getCodContratista() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 27], false );
			   }
			   
			   public boolean existsCodContratista() {
			      try {
			         return ( getCodContratista () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public Long getIdPedido() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 28], false );
			   }
			   
			   public boolean existsIdPedido() {
			      try {
			         return ( getIdPedido () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public String getTipoAislam() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 29], false );
			   }
			   
			   public boolean existsTipoAislam() {
			      try {
			         return ( getTipoAislam () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * id_reglamento at +30 is a Long, and the entries around it, tipo_aislam at +29 and
			    * tipo_actuacion at +31, are Strings.
			    */
			   public Long getIdReglamento() throws InvalidRequest {
			      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 30], false );
			   }
			   
			   public boolean existsIdReglamento() {
			      try {
			         return ( getIdReglamento () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   public String getTipoActuacion() throws InvalidRequest {
			      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 31], false );
			   }
			   
			   public boolean existsTipoActuacion() {
			      try {
			         return ( getTipoActuacion () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * The description says this flag is set only when the insert came from the actions
			    * agenda panel and is left null otherwise. A null here is therefore the ordinary
			    * case, and existsSchedProc then returns false.
			    */
			   public Boolean getSchedProc() throws InvalidRequest {
			      return (Boolean)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 32], false );
			   }
			   
			   public boolean existsSchedProc() {
			      try {
			         return ( getSchedProc () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
			   /**
			    * A Boolean at +33, read without conversion and without any session.
			    */
			   public Boolean getFlgAveria() throws InvalidRequest {
			      return (Boolean)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 33], false );
			   }
			   
			   public boolean existsFlgAveria() {
			      try {
			         return ( getFlgAveria () != null );
			      }
			      catch (InvalidRequest e) {
			         return false;
			      }
			   }
				/**
				 * flg_relevante at +34 and flg_instrucc_segur at +36 are Boolean. id_proyecto
				 * between them at +35 is a Long.
				 */
				public Boolean getFlgRelevante() throws InvalidRequest {
				      return (Boolean)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 34], false );
				   }
				   
				   public boolean existsFlgRelevante() {
				      try {
				         return ( getFlgRelevante () != null );
				      }
				      catch (InvalidRequest e) {
				         return false;
				      }
				}
				
				public Long getIdProyecto() throws InvalidRequest {
				      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 35], false );
				   }
				   
				   public boolean existsIdProyecto() {
				      try {
				         return ( getIdProyecto () != null );
				      }
				      catch (InvalidRequest e) {
				         return false;
				      }
				}
				public Boolean getFlgInstruccSegur() throws InvalidRequest {
				      return (Boolean)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 36], false );
				   }
				   
				   public boolean existsFlgInstruccSegur() {
				      try {
				         return ( getFlgInstruccSegur () != null );
				      }
				      catch (InvalidRequest e) {
				         return false;
				      }
				}
				/**
				 * cost_center is the last entry, at +37. A field appended after it would be read
				 * at +38.
				 */
				public String getCostCenter() throws InvalidRequest {
				      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 37], false );
				   }
				   
				   public boolean existsCostCenter() {
				      try {
				         return ( getCostCenter () != null );
				      }
				      catch (InvalidRequest e) {
				         return false;
				      }
				}
			}
			
			
// ----------------------------------------------------------------------------

			public static class OTTareas extends ExchangeStructure3 {
				/**
				 * Base for the single Tarea definition, read at +0.
				 */
				private int nInitialComplexDefinition;

				protected OTTareas(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					// One child definition. The repeatable flag is set inside Tarea's own
					// constructor, not here.
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Tarea() };

					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public OTTareas() {
					this("OTTareas", false, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Counts Tarea rows. With zero rows existsTarea is false and no getTarea position
				 * is valid.
				 */
				public int getTareaCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				/**
				 * Passes n to readInstance without checking it against getTareaCount.
				 */
				public Tarea getTarea(int n) throws InvalidRequest {
					return (Tarea) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
				}

				public boolean existsTarea() {
					try {
						return getTareaCount() > 0;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * One task row. It is registered as "tarea" with true as bRepeatable, which lets
				 * OTTareas hold several of them.
				 */
				public static class Tarea extends ExchangeStructure3 {
					private int nInitialSimpleDefinition;

					protected Tarea(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);

						// Offsets: +0 num_tarea, +1 des_tarea (trailing true), +2 des_tarea_x, +3
						// to +6 the four DateTime values, and +7 flg_preferente as a Long.
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
								new ExchangeVariable_String("num_tarea", "Codigo Tarea"),//0
								new ExchangeVariable_String("des_tarea", "Nombre tarea", true),//1
						        new ExchangeVariable_String("des_tarea_x", "Descripción tarea"),//2
						        new ExchangeVariable_DateTime("fec_prev_inicio_ts", "Fecha de inicio prevista"),//3
						        new ExchangeVariable_DateTime("fec_prev_final_ts", "Fecha final prevista"),//4
						        new ExchangeVariable_DateTime("fec_real_inicio_ts", "Fecha inicio real"),//5
						        new ExchangeVariable_DateTime("fec_real_final_ts", "Fecha final real"),//6
						        new ExchangeVariable_Long("flg_preferente", "Indicativo de preferente") //7
						        };

						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Tarea() {
						// Passes true as bRepeatable and false as bMandatory, so the parent counts
						// its rows with readInstanceCount.
						this("tarea", true, false);
						this.writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/**
					 * num_tarea at +0 is a String, while the id_tarea of TasksList under
					 * WorkOrderPart is a Long. The two fields live in separate structures and are
					 * not linked here.
					 */
					public String getNumTarea() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}

					public boolean existsNumTarea() {
						try {
							return getNumTarea() != null;
						} catch (InvalidRequest e) {
							return false;
						}
					}
					public String getDesTarea() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}

					public boolean existsDesTarea() {
						try {
							return getDesTarea() != null;
						} catch (InvalidRequest e) {
							return false;
						}
					}
					public String getDesTareaX() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}

					public boolean existsDesTareaX() {
						try {
							return getDesTareaX() != null;
						} catch (InvalidRequest e) {
							return false;
						}
					}
					   public Date getFecPrevInicioTs() throws InvalidRequest {
						      // Same thread-session conversion as the OrdenTrabajo date getters.
						      // The field names repeat, but the offsets here are +3 to +6, not +23
						      // to +26, because they index this row's own definitions.
						      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
						   }
						   
						   /**
						    * Like the other date checks, it runs the conversion and therefore
						    * needs the thread's session user.
						    */
						   public boolean existsFecPrevInicioTs() {
						      try {
						         return ( getFecPrevInicioTs () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public Date getFecPrevFinalTs() throws InvalidRequest {
						      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
						   }
						   
						   public boolean existsFecPrevFinalTs() {
						      try {
						         return ( getFecPrevFinalTs () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public Date getFecRealInicioTs() throws InvalidRequest {
						      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
						   }
						   
						   public boolean existsFecRealInicioTs() {
						      try {
						         return ( getFecRealInicioTs () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public Date getFecRealFinalTs() throws InvalidRequest {
						      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
						   }
						   
						   public boolean existsFecRealFinalTs() {
						      try {
						         return ( getFecRealFinalTs () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   /**
						    * flg_preferente at +7 is registered as a Long and returned as one.
						    */
						   public Long getFlgPreferente() throws InvalidRequest {
						      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false );
						   }
						   
						   public boolean existsFlgPreferente() {
						      try {
						         return ( getFlgPreferente () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   
						}
					}

// ----------------------------------------------------------------------------

			public static class OTElementos extends ExchangeStructure3 {
				/**
				 * Base for the single Elemento definition at +0.
				 */
				private int nInitialComplexDefinition;

				protected OTElementos(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Elemento() };

					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public OTElementos() {
					this("OTElementos", false, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Counts Elemento rows under this single OTElementos wrapper.
				 */
				public int getElementoCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Elemento getElemento(int n) throws InvalidRequest {
					return (Elemento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
				}

				public boolean existsElemento() {
					try {
						return getElementoCount() > 0;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * One element row. It is registered as "elemento" with true as bRepeatable.
				 */
				public static class Elemento extends ExchangeStructure3 {
					private int nInitialSimpleDefinition;

					protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);

						// Offsets: +0 and +1 Long ids, +2 des_informe as a String, +3 id_parada,
						// +4 optimist_lock_parada, +5 flg_parada as a Boolean, +6 and +7 the stop
						// DateTimes. The first three descriptions say they hold values only for an
						// order over a grouping.
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
								new ExchangeVariable_Long("id_secuencial_elementos", "Solo contiene valor si es una OT sobre una agrupacion"), //0
						        new ExchangeVariable_Long("id_secuencial_inventario", "Solo contiene valor si es una OT sobre una agrupacion"), //1
						        new ExchangeVariable_String("des_informe", "Solo contiene valor si es una OT sobre una agrupacion"),  //2
						        new ExchangeVariable_Long("id_parada", "id_parada"), //3
						       
						        new ExchangeVariable_Long("optimist_lock_parada", "optimist_lock parada"), //4
						        new ExchangeVariable_Boolean("flg_parada", "Indicador de parada"), //5
						        new ExchangeVariable_DateTime("fec_parada_inicio_ts", "Fecha de parada de inicio"), //6
						        new ExchangeVariable_DateTime("fec_parada_fin_ts", "Fecha de parada de fin")//7
						        };

						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Elemento() {
						this("elemento", true, false);
						this.writeArranger(new StructureArrangerNudeImpl2(this));
					}

					   public Long getIdSecuencialElementos() throws InvalidRequest {
					      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
					   }
					   
					   public boolean existsIdSecuencialElementos() {
					      try {
					         return ( getIdSecuencialElementos () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }
					   public Long getIdSecuencialInventario() throws InvalidRequest {
					      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
					   }
					   
					   public boolean existsIdSecuencialInventario() {
					      try {
					         return ( getIdSecuencialInventario () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }

					   public String getDesInforme() throws InvalidRequest {
					      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
					   }
					   
					   public boolean existsDesInforme() {
					      try {
					         return ( getDesInforme () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }
					   /**
					    * A Long at +3. The stop values that follow it are read separately, and
					    * nothing here ties them together.
					    */
					   public Long getIdParada() throws InvalidRequest {
						      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
						   }
						   
						   public boolean existsIdParada() {
						      try {
						         return ( getIdParada() != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   /**
						    * A Long at +4. This structure only carries the value, and nothing in
						    * it compares the value with anything.
						    */
						   public Long getOptimistLockParada() throws InvalidRequest {
						      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
						   }
						   
						   public boolean existsOptimistLockParada() {
						      try {
						         return ( getOptimistLockParada() != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   /**
						    * A plain Boolean at +5. Unlike the two stop dates, it needs no session
						    * and no conversion.
						    */
						   public Boolean getFlgParada() throws InvalidRequest {
						      return (Boolean)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
						   }
						   
						   public boolean existsFlgParada() {
						      try {
						         return ( getFlgParada() != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public Date getFecParadaInicioTs() throws InvalidRequest {
						      // The stop dates at +6 and +7 use the same session-based conversion
						      // as every DateTime getter in this request.
						      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
						   }
						   
						   /**
						    * Needs the thread's session user because it goes through the
						    * converting getter.
						    */
						   public boolean existsFecParadaInicioTs() {
						      try {
						         return ( getFecParadaInicioTs () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public Date getFecParadaFinTs() throws InvalidRequest {
						      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
						   }
						   
						   public boolean existsFecParadaFinTs() {
						      try {
						         return ( getFecParadaFinTs () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						}
					}

// ----------------------------------------------------------------------------
			public static class OTAverias extends ExchangeStructure3 {
				/**
				 * Base for the single Averia definition at +0.
				 */
				private int nInitialComplexDefinition;

				protected OTAverias(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Averia() };

					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public OTAverias() {
					this("OTAverias", false, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Counts Averia rows. A zero count makes existsAveria false.
				 */
				public int getAveriaCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Averia getAveria(int n) throws InvalidRequest {
					return (Averia) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
				}

				public boolean existsAveria() {
					try {
						return getAveriaCount() > 0;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * One row registered as "averia" with true as bRepeatable.
				 */
				public static class Averia extends ExchangeStructure3 {
					private int nInitialSimpleDefinition;

					protected Averia(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);

						// Offsets: +0 id_secuencial_elementos, +1 id_secuencial_inventario, +2
						// parte_objeto, +3 id_averia (the one entry with a trailing true), +4
						// fec_averia_ts (the only DateTime), and +5 to +8 four String codes.
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
								new ExchangeVariable_Long("id_secuencial_elementos", "Codigo Fisico"), //0
						        new ExchangeVariable_Long("id_secuencial_inventario", "Codigo Funcional"), //1
						        new ExchangeVariable_String("parte_objeto", "parte objeto de la averia"), //2
						        new ExchangeVariable_Long("id_averia", "Id_averia",true), //3
						        new ExchangeVariable_DateTime("fec_averia_ts", "Fecha de la averia"),  //4
						        new ExchangeVariable_String("cod_sintoma", "Sintoma"), //5
						        new ExchangeVariable_String("cod_efecto", "Efecto"),//6
						        new ExchangeVariable_String("cod_causa", "Causa"), //7
						        new ExchangeVariable_String("cod_ac_correc", "Accion")};//8

						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Averia() {
						this("averia", true, false);
						this.writeArranger(new StructureArrangerNudeImpl2(this));
					}

					   /**
					    * Here elementos is at +0 and inventario at +1. In WorkOrderPart the same
					    * two names sit at +3 and +2, so offsets cannot be copied between the
					    * classes.
					    */
					   public Long getIdSecuencialElementos() throws InvalidRequest {
					      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
					   }
					   
					   public boolean existsIdSecuencialElementos() {
					      try {
					         return ( getIdSecuencialElementos () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }
					   public Long getIdSecuencialInventario() throws InvalidRequest {
					      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
					   }
					   
					   public boolean existsIdSecuencialInventario() {
					      try {
					         return ( getIdSecuencialInventario () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }
					   public String getParteObjeto() throws InvalidRequest {
					      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
					   }
					   
					   public boolean existsParteObjeto() {
					      try {
					         return ( getParteObjeto () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }
					   /**
					    * A Long at +3. The getter reads it like the others, whatever its trailing
					    * true argument means at registration.
					    */
					   public Long getIdAveria() throws InvalidRequest {
					      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
					   }
					   
					   public boolean existsIdAveria() {
					      try {
					         return ( getIdAveria () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }
					   public Date getFecAveriaTs() throws InvalidRequest {
						      // Converts the raw fault date at +4 using the current thread's
						      // session user.
						      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
						   }
						   
						   /**
						    * True only if the converted date is non-null, which depends on the
						    * helper's handling of an absent raw value.
						    */
						   public boolean existsFecAveriaTs() {
						      try {
						         return ( getFecAveriaTs () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public String getCodSintoma() throws InvalidRequest {
						      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
						   }
						   
						   public boolean existsCodSintoma() {
						      try {
						         return ( getCodSintoma () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public String getCodEfecto() throws InvalidRequest {
						      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false );
						   }
						   
						   public boolean existsCodEfecto() {
						      try {
						         return ( getCodEfecto () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public String getCodCausa() throws InvalidRequest {
						      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false );
						   }
						   
						   public boolean existsCodCausa() {
						      try {
						         return ( getCodCausa () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   public String getCodAcCorrec() throws InvalidRequest {
						      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8], false );
						   }
						   
						   public boolean existsCodAcCorrec() {
						      try {
						         return ( getCodAcCorrec () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						}
					}
// ----------------------------------------------------------------------------			
			public static class OTEstados extends ExchangeStructure3 {
				/**
				 * Base for the single Estado definition at +0.
				 */
				private int nInitialComplexDefinition;

				protected OTEstados(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Estado() };

					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public OTEstados() {
					this("OTEstados", false, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Counts Estado rows under this single OTEstados wrapper.
				 */
				public int getEstadoCount() throws InvalidRequest {
					return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}

				public Estado getEstado(int n) throws InvalidRequest {
					return (Estado) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
				}

				public boolean existsEstado() {
					try {
						return getEstadoCount() > 0;
					} catch (InvalidRequest e) {
						return false;
					}
				}

				/**
				 * One row registered as "estado" with true as bRepeatable.
				 */
				public static class Estado extends ExchangeStructure3 {
					private int nInitialSimpleDefinition;

					protected Estado(String strName, boolean bRepeatable, boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);

						// Offsets: +0 cod_estado, +1 cod_responsable, +2 fec_estado_ts as a
						// DateTime, and +3 cod_motivo. The three codes are Strings.
						ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
								new ExchangeVariable_String("cod_estado", "Estado"),//0
								new ExchangeVariable_String("cod_responsable", "Usuario del Sistema"),//1
						        new ExchangeVariable_DateTime("fec_estado_ts", "Fecha de generación"), //2
						        new ExchangeVariable_String("cod_motivo", "Motivo") //3
						        };

						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Estado() {
						this("estado", true, false);
						this.writeArranger(new StructureArrangerNudeImpl2(this));
					}

					   public String getCodEstado() throws InvalidRequest {
					      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
					   }
					   
					   public boolean existsCodEstado() {
					      try {
					         return ( getCodEstado () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }
					   /**
					    * cod_responsable at +1 is a String. In OrdenTrabajo the responsible party
					    * is id_responsable, a Long, so the two are not read the same way.
					    */
					   public String getCodResponsable() throws InvalidRequest {
					      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
					   }
					   
					   public boolean existsCodResponsable() {
					      try {
					         return ( getCodResponsable () != null );
					      }
					      catch (InvalidRequest e) {
					         return false;
					      }
					   }
					   public Date getFecEstadoTs() throws InvalidRequest {
						      // Converts the stored state timestamp at +2 with the current
						      // thread's session user.
						      return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenmanEmWOAndPartInsert__.THREAD_SESSION.get().getUser().getId());
						   }
						   
						   public boolean existsFecEstadoTs() {
						      try {
						         return ( getFecEstadoTs () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   /**
						    * cod_motivo at +3 is a String. Its namesake in OrdenTrabajo sits at
						    * +10.
						    */
						   public String getCodMotivo() throws InvalidRequest {
						      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
						   }
						   
						   public boolean existsCodMotivo() {
						      try {
						         return ( getCodMotivo () != null );
						      }
						      catch (InvalidRequest e) {
						         return false;
						      }
						   }
						   
						}
					}
// ----------------------------------------------------------------------------			
			public static class OTIncidence extends ExchangeStructure3 {
				/**
				 * Base for three String definitions. OTIncidence registers no complex children.
				 */
				private int nInitialSimpleDefinition;

				protected OTIncidence(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);

					// The description of flg_ims_active says any value means active and an empty
					// or missing label means inactive. existsFlgImsActive tests only for null, so
					// a caller must still treat an empty value as inactive itself.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
							new ExchangeVariable_String("incidence_number", "Incidence number/code"), //0
							new ExchangeVariable_String("incidence_description", "Description of the incidence."), //1
							new ExchangeVariable_String("flg_ims_active", "Flag to indicate that ims has to be called. Any value to indicate active, Empty or not label to indicate it is inactive.") //2
							        };

					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public OTIncidence() {
					// Registered as "OTIncidence", with false for both bRepeatable and bMandatory,
					// so InsertGlobal reads it at readInstance(0).
					this("OTIncidence", false, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}

				   /**
				    * incidence_number is a String at +0, so a numeric-looking code still arrives
				    * as text.
				    */
				   public String getIncidenceNumber() throws InvalidRequest {
				      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
				   }
				   
				   public boolean existsIncidenceNumber() {
				      try {
				         return ( getIncidenceNumber () != null );
				      }
				      catch (InvalidRequest e) {
				         return false;
				      }
				   }
				   public String getIncidenceDescription() throws InvalidRequest {
				      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
				   }
				   
				   public boolean existsIncidenceDescription() {
				      try {
				         return ( getIncidenceDescription () != null );
				      }
				      catch (InvalidRequest e) {
				         return false;
				      }
				   }
				   /**
				    * Returns the raw String at +2. Interpreting it as active or inactive is left
				    * to the caller.
				    */
				   public String getFlgImsActive() throws InvalidRequest {
				      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
				   }
				   
				   public boolean existsFlgImsActive() {
				      try {
				         return ( getFlgImsActive () != null );
				      }
				      catch (InvalidRequest e) {
				         return false;
				      }
				   }
				   }
	}

// ----------------------------------------------------------------------------

public static class WorkOrderPart extends ExchangeStructure3 {
	/**
	 * Base for the 18 scalar definitions at +0 to +17.
	 */
	private int nInitialSimpleDefinition;
	/**
	 * Base for the eight section structures at +0 to +7. It is independent of the scalar base, so
	 * the same offset number can mean different things in the two kinds of getter.
	 */
	private int nInitialComplexDefinition;
	
	/**
	 * Registers the scalar fields first and the sections second. Each append returns its own base,
	 * so reordering the two calls does not change any getter offset.
	 */
	protected WorkOrderPart(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bRepeatable, bMandatory);

		// Offsets: +0 id_ot, +1 des_parte, +2 id_secuencial_inventario, +3
		// id_secuencial_elementos, +4 avance as a Double, +5 fec_ejecucion as a Date, +6 to +8
		// Strings, +9 and +10 Booleans, +11 to +15 the Boo_ Strings, and the two entries without
		// index comments, Boo_Others at +16 and Boo_sparePart at +17.
		ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
				 new ExchangeVariable_Long("id_ot", ""), //0
		         new ExchangeVariable_String("des_parte", "DES_PARTE"),//1
		         new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO",true),//2
		         new ExchangeVariable_Long("id_secuencial_elementos", "ID_SECUENCIAL_ELEMENTOS",true),//3
		         new ExchangeVariable_Double("avance", "AVANCE"),//4
		         new ExchangeVariable_Date("fec_ejecucion", "FEC_EJECUCION"),//5
		         new ExchangeVariable_String("des_trabajos", "DES_TRABAJOS"),//6
		         new ExchangeVariable_String("des_avance", "DES_AVANCE"),//7
		         new ExchangeVariable_String("des_resumen", "DES_RESUMEN"),//8
		         new ExchangeVariable_Boolean("flg_regularizacion","FLG_REGULARIZACION",true),//9
		         new ExchangeVariable_Boolean("flg_change_to_state_to_realizate_ot", "Flg change to state",true),//10
		         new ExchangeVariable_String("Boo_Own_Per", "It indicates if the section own_personnel were modified"), //11
		         new ExchangeVariable_String("Boo_Ext_Per", "It indicates if the section external_personnel were modified"), //12
		         new ExchangeVariable_String("Boo_Ext_Per_Ta", "It indicates if the section cash_settlement were modified"), //13
		         new ExchangeVariable_String("Boo_Material", "It indicates if the section material were modified"), //14
		         new ExchangeVariable_String("Boo_Work_Units", "It indicates if the section work_units were modified"), //15
		         new ExchangeVariable_String("Boo_Others", "It indicates if the section others were modified"),
		         new ExchangeVariable_String("Boo_sparePart", "It indicates if the section others were modified")


		         };

		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

		// Section offsets: +0 OwnPersonnel, +1 ExternalPersonnel, +2 CashSettlement, +3 Material,
		// +4 WorkUnits, +5 Others, +6 Tasks, +7 SparePart.
		ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { 
				new OwnPersonnel(), 
				new ExternalPersonnel(), 
				new CashSettlement(), 
				new Material(),
				new WorkUnits(),
				new Others(),
				new Tasks(),
				new SparePart()
				};

		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}

	public WorkOrderPart() {
		// Registered as "work_order_part" with true as bRepeatable, which is why NodeGlobal
		// reaches the parts through a count and an index.
		this("work_order_part", true, false);
		this.writeArranger(new StructureArrangerNudeImpl2(this));
	}

    public OwnPersonnel getOwnPersonnel() throws InvalidRequest
    {
       // Reads the first instance of section +0. Each section is non-repeatable, and the rows
       // inside it are reached through its own list methods.
       return ( OwnPersonnel )readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
    }
    
    
    public boolean existsOwnPersonnel() 
    {
       try {
          return (getOwnPersonnel() != null);
       }
       catch (InvalidRequest e) 
       {
          return false;
       }
    }
    
    /**
     * Section +1. Its rows use the same six-field layout as OwnPersonnelList but belong to a
     * separate class.
     */
    public ExternalPersonnel getExternalPersonnel() throws InvalidRequest
    {
       return ( ExternalPersonnel )readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
    }
    
    
    public boolean existsExternalPersonnel() 
    {
       try {
          return (getExternalPersonnel() != null);
       }
       catch (InvalidRequest e) 
       {
          return false;
       }
    }
   
   /**
    * Section +2. Its rows carry hours, headcount and a total amount.
    */
   public CashSettlement getCashSettlement() throws InvalidRequest
   {
      return ( CashSettlement )readFinalStructureForRead( nInitialComplexDefinition + 2 ).readInstance( 0 );
   }
   
   
   public boolean existsCashSettlement() 
   {
      try {
         return (getCashSettlement() != null);
      }
      catch (InvalidRequest e) 
      {
         return false;
      }
   }
   
   /**
    * Section +3. Its rows are MaterialList entries.
    */
   public Material getMaterial() throws InvalidRequest
   {
      return ( Material )readFinalStructureForRead( nInitialComplexDefinition + 3 ).readInstance( 0 );
   }
   
   
   public boolean existsMaterial() 
   {
      try {
         return (getMaterial() != null);
      }
      catch (InvalidRequest e) 
      {
         return false;
      }
   }
   
   /**
    * Section +4. Its rows are WorkUnitsList entries.
    */
   public WorkUnits getWorkUnits() throws InvalidRequest
   {
      return ( WorkUnits )readFinalStructureForRead( nInitialComplexDefinition + 4 ).readInstance( 0 );
   }
   
   
   public boolean existsWorkUnits() 
   {
      try {
         return (getWorkUnits() != null);
      }
      catch (InvalidRequest e) 
      {
         return false;
      }
   }

   /**
    * Section +5. Its rows are OthersList entries.
    */
   public Others getOthers() throws InvalidRequest
   {
      return ( Others )readFinalStructureForRead( nInitialComplexDefinition + 5 ).readInstance( 0 );
   }
   
   
   public boolean existsOthers() 
   {
      try {
         return (getOthers() != null);
      }
      catch (InvalidRequest e) 
      {
         return false;
      }
   }
   
   /**
    * Section +6. Its rows link a task id to a progress value.
    */
   public Tasks getTasks() throws InvalidRequest
   {
      return ( Tasks )readFinalStructureForRead( nInitialComplexDefinition + 6 ).readInstance( 0 );
   }
   
   
   public boolean existsTasks() 
   {
      try {
         return (getTasks() != null);
      }
      catch (InvalidRequest e) 
      {
         return false;
      }
   }
   /**
    * Section +7, the last one. SparePart is the only section built with false as bMandatory.
    */
   public SparePart getSparePart() throws InvalidRequest
   {
      return ( SparePart )readFinalStructureForRead( nInitialComplexDefinition + 7 ).readInstance( 0 );
   }
   
   
   public boolean existsSparePart() 
   {
      try {
         return (getSparePart() != null);
      }
      catch (InvalidRequest e) 
      {
         return false;
      }
   }
   /**
    * id_ot at +0 is a Long. Nothing in this class ties it to the OrdenTrabajo record under
    * InsertGlobal.
    */
   public Long getIdOt() throws InvalidRequest {
      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
   }
   
   public boolean existsIdOt() {
      try {
         return ( getIdOt () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   /**
    * des_parte at +1 is a String.
    */
   public String getDesParte() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
   }
   
   public boolean existsDesParte() {
      try {
         return ( getDesParte () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   /**
    * Here inventario is at +2 and elementos at +3, the reverse of the Averia and Elemento rows,
    * where elementos comes first.
    */
   public Long getIdSecuencialInventario() throws InvalidRequest {
      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
   }
   
   
   public boolean existsIdSecuencialInventario() {
      try {
         return ( getIdSecuencialInventario () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   /**
    * A Long at +3. It and +2 are the two WorkOrderPart fields built with a trailing true apart
    * from the flags at +9 and +10.
    */
   public Long getIdSecuencialElementos() throws InvalidRequest {
      return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
   }
   
   
   public boolean existsIdSecuencialElementos() {
      try {
         return ( getIdSecuencialElementos () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   /**
    * avance at +4 is a Double, so fractional values such as 0.5 come back unchanged.
    */
   public Double getAvance() throws InvalidRequest {
      return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
   }
   
   
   public boolean existsAvance() {
      try {
         return ( getAvance () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   /**
    * fec_ejecucion is registered as ExchangeVariable_Date, not DateTime, so it is returned as
    * read. It gets no time zone conversion and needs no session, unlike every DateTime getter in
    * this request.
    */
   public Date getFecEjecucion() throws InvalidRequest {
      return (Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
   }
   
   
   /**
    * Because the getter does not convert, this check is a plain null test on the stored value.
    */
   public boolean existsFecEjecucion() {
      try {
         return ( getFecEjecucion () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }

   /**
    * Offsets +6, +7 and +8 are three separate String texts, read independently.
    */
   public String getDesTrabajos() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false );
   }
   
   public boolean existsDesTrabajos() {
      try {
         return ( getDesTrabajos () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   public String getDesAvance() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 7], false );
   }
   
   public boolean existsDesAvance() {
      try {
         return ( getDesAvance () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   public String getDesResumen() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 8], false );
   }
   
   public boolean existsDesResumen() {
      try {
         return ( getDesResumen () != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   /**
    * A Boolean at +9, built with a trailing true argument.
    */
   public Boolean getFlgRegularizacion() throws InvalidRequest {
      return (Boolean)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 9], false );
   }

   public boolean existsFlgRegularizacion() {
      try {
         return ( getFlgRegularizacion() != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   
   /**
    * A Boolean at +10, also built with a trailing true. It is read without conversion.
    */
   public Boolean getFlgChangeToStateToRealizateOt() throws InvalidRequest {
	      return (Boolean)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 10], false );
	   }

	   public boolean existsFlgChangeToStateToRealizateOt() {
	      try {
	         return ( getFlgChangeToStateToRealizateOt() != null );
	      }
	      catch (InvalidRequest e) {
	         return false;
	      }
	   }
	   
   /**
    * The Boo_ entries are registered as ExchangeVariable_String, so these section-modified markers
    * arrive as text, not as Booleans. Going by the descriptions, +11 pairs with own_personnel, +12
    * with external_personnel and +13 with cash_settlement.
    */
   public String getBooOwnPer() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 11], false );
   }
   
   
   public boolean existsBooOwnPer () {
      try {
         return ( getBooOwnPer() != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
    /**
     * Boo_Ext_Per at +12 is described as marking the external_personnel section, which is section
     * +1.
     */
    public String getBooExtPer() throws InvalidRequest {
       return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 12], false );
    }
    
    
    public boolean existsBooExtPer() {
       try {
          return ( getBooExtPer() != null );
       }
       catch (InvalidRequest e) {
          return false;
       }
    }
    /**
     * Boo_Ext_Per_Ta at +13 is described as marking the cash_settlement section, which is section
     * +2, not external_personnel.
     */
    public String getBooExtPerTa() throws InvalidRequest {
       return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 13], false );
    }
    
    
    public boolean existsBooExtPerTa() {
       try {
          return ( getBooExtPerTa() != null );
       }
       catch (InvalidRequest e) {
          return false;
       }
    }
    /**
     * Boo_Material at +14 is described as marking the material section, which is section +3.
     */
    public String getBooMaterial() throws InvalidRequest {
       return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 14], false );
    }
    
    
    public boolean existsBooMaterial() {
       try {
          return ( getBooMaterial() != null );
       }
       catch (InvalidRequest e) {
          return false;
       }
    }
    /**
     * Boo_Work_Units at +15 is described as marking the work_units section, which is section +4.
     */
    public String getBooWorkUnits() throws InvalidRequest {
       return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 15], false );
    }
    
    
    public boolean existsBooWorkUnits() {
       try {
          return ( getBooWorkUnits() != null );
       }
       catch (InvalidRequest e) {
          return false;
       }
    }
   /**
    * Boo_Others sits at +16, although its registration line carries no index comment.
    */
   public String getBooOthers() throws InvalidRequest {
      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 16], false );
   }
   
   
   public boolean existsBooOthers() {
      try {
         return ( getBooOthers() != null );
      }
      catch (InvalidRequest e) {
         return false;
      }
   }
   /**
    * Boo_sparePart sits at +17, the last scalar entry, so a new field appended after it would be
    * read at +18.
    */
   public String getBooSparePart() throws InvalidRequest {
	      return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 17], false );
	   }
	   
	   
	   public boolean existsBooSparePart() {
	      try {
	         return ( getBooSparePart() != null );
	      }
	      catch (InvalidRequest e) {
	         return false;
	      }
   }
   /**
    * Section wrapper whose rows are OwnPersonnelList entries at complex offset +0.
    */
   public static class OwnPersonnel extends ExchangeStructure3 {
      /**
       * Base for the single OwnPersonnelList definition.
       */
      private int nInitialComplexDefinition;
      
      protected OwnPersonnel (String strName, boolean bRepeatable, boolean bMandatory) {
         super (strName, bRepeatable, bMandatory);

        ExchangeStructure[] complexDefinitions = 
         {
            new OwnPersonnelList()
         };
         
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      public OwnPersonnel () {
         // Registered as "own_personnel" with false as bRepeatable and true as bMandatory, so
         // WorkOrderPart reads it at readInstance(0).
         this ("own_personnel", false, true);
         this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }



      /**
       * Counts OwnPersonnelList rows. A zero count makes existsOwnPersonnelList false.
       */
      public int getOwnPersonnelListCount() throws InvalidRequest {
         return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      
      /**
       * Passes n to readInstance without checking it against the count.
       */
      public OwnPersonnelList getOwnPersonnelList( int n ) throws InvalidRequest {
         return (OwnPersonnelList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
      }
      
      public boolean existsOwnPersonnelList() {
         try {
            return ( getOwnPersonnelListCount() > 0 );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }
           

   /**
    * One own-personnel row, registered as "own_personnel_list" with true as bRepeatable.
    */
   public static class OwnPersonnelList extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      
      protected OwnPersonnelList (String strName, boolean bRepeatable, boolean bMandatory) {
         super (strName, bRepeatable, bMandatory);

       
         // Offsets: +0 cod_categoria and +1 tipo_hora (both with a trailing true), +2 id_personal
         // and +3 num_personas as Longs, +4 num_horas as a Double, and +5 observaciones.
         ExchangeVariable[] simpleDefinitions =  new ExchangeVariable[]
         {
            new ExchangeVariable_String( "cod_categoria", "COD_CATEGORIA", true ), //0
            new ExchangeVariable_String( "tipo_hora", "TIPO_HORA", true ), //1
            new ExchangeVariable_Long( "id_personal", "ID_PERSONAL"), //2
            new ExchangeVariable_Long( "num_personas", "NUM_PERSONAS"), //3
            new ExchangeVariable_Double( "num_horas", "NUM_HORAS"), //4
            new ExchangeVariable_String( "observaciones", "OBSERVACIONES") //5

         };
         
         // Called once. The six getters below add offsets 0 to 5 to the stored base.
         nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public OwnPersonnelList () {
         this ("own_personnel_list", true, false);
         this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }
      
      
      
      public String getCodCategoria() throws InvalidRequest {
         return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
      }
      
      public boolean existsCodCategoria() {
         try {
            return ( getCodCategoria () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }
     public String getTipoHora() throws InvalidRequest {
       return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
    }
       
      public boolean existsTipoHora() {
         try {
            return ( getTipoHora () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }      
      
     /**
      * id_personal at +2 is a Long, read independently of num_personas at +3.
      */
     public  Long getIdPersonal() throws InvalidRequest {
       return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
    }
       
      public boolean existsIdPersonal() {
         try {
            return ( getIdPersonal () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }        
      
     public Long getNumPersonas() throws InvalidRequest {
       return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
    }
       
      public boolean existsNumPersonas() {
         try {
            return ( getNumPersonas () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }      
      
     /**
      * num_horas is a Double, so a value such as 7.5 hours is kept, whereas num_personas at +3 is
      * a whole-number Long.
      */
     public Double getNumHoras() throws InvalidRequest {
       return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
    }
       
      public boolean existsNumHoras() {
         try {
            return ( getNumHoras () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }      
      
     /**
      * observaciones at +5 is the last entry in this row.
      */
     public String getObservaciones() throws InvalidRequest {
       return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
    }
       
      public boolean existsObservaciones() {
         try {
            return ( getObservaciones () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }      
      
   }
}

// ----------------------------------------------------------------------------

public static class ExternalPersonnel extends ExchangeStructure3 {
	/**
	 * Base for the single ExternalPersonnelList definition.
	 */
	private int nInitialComplexDefinition;
	
	protected ExternalPersonnel (String strName, boolean bRepeatable, boolean bMandatory) {
		super (strName, bRepeatable, bMandatory);

		ExchangeStructure[] complexDefinitions = 
		{
			new ExternalPersonnelList()
		};
		 
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);	      
	}
	
	public ExternalPersonnel () {
		// Registered as "external_personnel" with false as bRepeatable and true as bMandatory,
		// read at readInstance(0).
		this ("external_personnel", false, true);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));      
	}
	
	
	/**
	 * Counts ExternalPersonnelList rows. A zero count makes the exists method false.
	 */
	public int getExternalPersonnelListCount() throws InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	
	public ExternalPersonnelList getExternalPersonnelList(int n) throws InvalidRequest {
		return (ExternalPersonnelList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
	}
	
	public boolean existsExternalPersonnelList() {
		try {
			return ( getExternalPersonnelListCount() > 0 );
		}
		catch (InvalidRequest e) {
			return false;
		}
	}
	
	
	/**
	 * One external-personnel row, registered as "external_personnel_list" with true as
	 * bRepeatable. Its field layout matches OwnPersonnelList but is declared separately, so
	 * editing one class leaves the other unchanged.
	 */
	public static class ExternalPersonnelList extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      
      protected ExternalPersonnelList (String strName, boolean bRepeatable, boolean bMandatory) {
      	super(strName, bRepeatable, bMandatory);
      	
      	
      	// The same six offsets as the own-personnel rows: +0 and +1 Strings with a trailing true,
      	// +2 and +3 Longs, +4 a Double, +5 a String.
      	ExchangeVariable[] simpleDefinitions =  new ExchangeVariable[]
	         {
	            new ExchangeVariable_String( "cod_categoria", "COD_CATEGORIA", true ), //0
	            new ExchangeVariable_String( "tipo_hora", "TIPO_HORA", true ), //1
	            new ExchangeVariable_Long( "id_personal", "ID_PERSONAL"), //2
	            new ExchangeVariable_Long( "num_personas", "NUM_PERSONAS"), //3
	            new ExchangeVariable_Double( "num_horas", "NUM_HORAS"), //4
	            new ExchangeVariable_String( "observaciones", "OBSERVACIONES") //5
	            
	         };
	         
      	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public ExternalPersonnelList () {
      	this ("external_personnel_list", true, false);
      	this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }
      
 
      
      public String getCodCategoria() throws InvalidRequest {
         return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
      }
      
      public boolean existsCodCategoria() {
         try {
            return ( getCodCategoria () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }
     public String getTipoHora() throws InvalidRequest {
       return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
    }
       
      public boolean existsTipoHora() {
         try {
            return ( getTipoHora () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }      
      
     public  Long getIdPersonal() throws InvalidRequest {
       return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
    }
       
      public boolean existsIdPersonal() {
         try {
            return ( getIdPersonal () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }        
      
     public Long getNumPersonas() throws InvalidRequest {
       return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
    }
       
      public boolean existsNumPersonas() {
         try {
            return ( getNumPersonas () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }      
      
     /**
      * A Double at +4, with the same cast as in OwnPersonnelList.
      */
     public Double getNumHoras() throws InvalidRequest {
       return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
    }
       
      public boolean existsNumHoras() {
         try {
            return ( getNumHoras () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }      
      
     public String getObservaciones() throws InvalidRequest {
       return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
    }
       
      public boolean existsObservaciones() {
         try {
            return ( getObservaciones () != null );
         }
         catch (InvalidRequest e) {
            return false;
         }
      }      
      
   }
}
// ----------------------------------------------------------------------------
public static class CashSettlement extends ExchangeStructure3 {
	/**
	 * Base for the single CashSettlementList definition.
	 */
	private int nInitialComplexDefinition;
	
	protected CashSettlement (String strName, boolean bRepeatable, boolean bMandatory) {
		super (strName, bRepeatable, bMandatory);

		ExchangeStructure[] complexDefinitions = 
		{
			new CashSettlementList()
		};
		 
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);	      
	}
	
	public CashSettlement () {
		// Registered as "cash_settlement" with true as bMandatory and false as bRepeatable.
		this ("cash_settlement", false, true);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));      
	}
	
	
	/**
	 * Counts CashSettlementList rows.
	 */
	public int getCashSettlementListCount() throws InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	
	public CashSettlementList getCashSettlementList(int n) throws InvalidRequest {
		return (CashSettlementList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
	}
	
	public boolean existsCashSettlementList() {
		try {
			return ( getCashSettlementListCount() > 0 );
		}
		catch (InvalidRequest e) {
			return false;
		}
	}
	
	
	/**
	 * One settlement row, registered as "cash_settlement_list" with true as bRepeatable.
	 */
	public static class CashSettlementList extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      
      protected CashSettlementList (String strName, boolean bRepeatable, boolean bMandatory) {
      	super(strName, bRepeatable, bMandatory);
      	
      	
      	// Offsets: +0 num_horas as a Double with a trailing true, +1 num_hombres as a Long, +2
      	// imp_total as a Double, and +3 observaciones. Here num_horas comes first, not at +4 as in
      	// the personnel rows.
      	ExchangeVariable[] simpleDefinitions =  new ExchangeVariable[]
	         {
      		new ExchangeVariable_Double( "num_horas", "NUM_HORAS" , true), //0
      		new ExchangeVariable_Long( "num_hombres", "NUM_HOMBRES"), //1
      		new ExchangeVariable_Double( "imp_total", "IMP_TOTAL"), //2
      		new ExchangeVariable_String( "observaciones", "OBSERVACIONES") //3
	         };
	         
      	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public CashSettlementList () {
      	this ("cash_settlement_list", true, false);
      	this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }
      
 

      /**
       * Reads +0. The same getter name in the personnel rows reads +4, so the offsets are specific
       * to each class.
       */
      public Double getNumHoras() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
     }
        
       public boolean existsNumHoras() {
          try {
             return ( getNumHoras () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public Long getNumHombres() throws InvalidRequest {
        return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
     }
        
       public boolean existsNumHombres() {
          try {
             return ( getNumHombres () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      /**
       * imp_total is a Double at +2. This class reads it as given and computes nothing from hours
       * or headcount.
       */
      public Double getImpTotal() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
     }
        
       public boolean existsImpTotal() {
          try {
             return ( getImpTotal () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public String getObservaciones() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
     }
        
       public boolean existsObservaciones() {
          try {
             return ( getObservaciones () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
   }
}

// ----------------------------------------------------------------------------
public static class Material extends ExchangeStructure3 {
	/**
	 * Base for the single MaterialList definition.
	 */
	private int nInitialComplexDefinition;
	
	protected Material (String strName, boolean bRepeatable, boolean bMandatory) {
		super (strName, bRepeatable, bMandatory);

		ExchangeStructure[] complexDefinitions = 
		{
			new MaterialList()
		};
		 
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);	      
	}
	
	public Material () {
		// Registered as "material" with true as bMandatory and false as bRepeatable.
		this ("material", false, true);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));      
	}
	
	
	/**
	 * Counts MaterialList rows.
	 */
	public int getMaterialListCount() throws InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	
	public MaterialList getMaterialList(int n) throws InvalidRequest {
		return (MaterialList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
	}
	
	public boolean existsMaterialList() {
		try {
			return ( getMaterialListCount() > 0 );
		}
		catch (InvalidRequest e) {
			return false;
		}
	}
	
	/**
	 * One material row, registered as "material_list" with true as bRepeatable.
	 */
	public static class MaterialList extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      
      protected MaterialList (String strName, boolean bRepeatable, boolean bMandatory) {
      	super(strName, bRepeatable, bMandatory);
      	
      	
      	// The comma after the last initializer is legal Java and adds no element, so the array
      	// still holds five entries: +0 des_material, +1 cod_ambito, +2 can_real, +3 imp_unitario
      	// and +4 observaciones.
      	ExchangeVariable[] simpleDefinitions =  new ExchangeVariable[]
	         {
      		new ExchangeVariable_String( "des_material", "DES_MATERIAL"), //0
      		new ExchangeVariable_String( "cod_ambito", "COD_AMBITO"), //1
      		new ExchangeVariable_Double( "can_real", "CAN_REAL"), //2
      		new ExchangeVariable_Double( "imp_unitario", "IMP_UNITARIO"), //3
      		new ExchangeVariable_String( "observaciones", "OBSERVACIONES"), //4
	         };
	         
      	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public MaterialList () {
      	this ("material_list", true, false);
      	this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }
      
 

      public String getDesMaterial() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
     }
        
       public boolean existsDesMaterial() {
          try {
             return ( getDesMaterial () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public String getCodAmbito() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
     }
        
       public boolean existsCodAmbito() {
          try {
             return ( getCodAmbito () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      /**
       * can_real and imp_unitario are separate Doubles. No total is derived from them here, so a
       * caller wanting quantity times unit price multiplies the two itself.
       */
      public Double getCanReal() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
     }
        
       public boolean existsCanReal() {
          try {
             return ( getCanReal () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public Double getImpUnitario() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
     }
        
       public boolean existsImpUnitario() {
          try {
             return ( getImpUnitario () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public String getObservaciones() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
     }
        
       public boolean existsObservaciones() {
          try {
             return ( getObservaciones () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
   }
}

// ----------------------------------------------------------------------------
public static class WorkUnits extends ExchangeStructure3 {
	/**
	 * Base for the single WorkUnitsList definition.
	 */
	private int nInitialComplexDefinition;
	
	protected WorkUnits (String strName, boolean bRepeatable, boolean bMandatory) {
		super (strName, bRepeatable, bMandatory);

		ExchangeStructure[] complexDefinitions = 
		{
			new WorkUnitsList()
		};
		 
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);	      
	}
	
	public WorkUnits () {
		// Registered as "work_units" with true as bMandatory and false as bRepeatable.
		this ("work_units", false, true);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));      
	}
	
	
	/**
	 * Counts WorkUnitsList rows.
	 */
	public int getWorkUnitsListCount() throws InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	
	public WorkUnitsList getWorkUnitsList(int n) throws InvalidRequest {
		return (WorkUnitsList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
	}
	
	public boolean existsWorkUnitsList() {
		try {
			return ( getWorkUnitsListCount() > 0 );
		}
		catch (InvalidRequest e) {
			return false;
		}
	}
	
	
	/**
	 * One work-unit row, registered as "work_units_list" with true as bRepeatable.
	 */
	public static class WorkUnitsList extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      
      protected WorkUnitsList (String strName, boolean bRepeatable, boolean bMandatory) {
      	super(strName, bRepeatable, bMandatory);
      	
      	
      	// Offsets: +0 cod_unidad_obra, +1 imp_unitario and +2 num_uuoo all carry a trailing true,
      	// followed by +3 num_personas as a Long, +4 num_horas as a Double and +5 observaciones.
      	ExchangeVariable[] simpleDefinitions =  new ExchangeVariable[]
	         {
      		new ExchangeVariable_String( "cod_unidad_obra", "COD_UNIDAD_OBRA", true), //0
      		new ExchangeVariable_Double( "imp_unitario", "IMP_UNITARIO", true), //1
      		new ExchangeVariable_Double( "num_uuoo", "NUM_UUOO", true), //2
      		
      		new ExchangeVariable_Long( "num_personas", "NUM_PERSONAS"), //3
      		new ExchangeVariable_Double( "num_horas", "NUM_HORAS"), //4
      		new ExchangeVariable_String( "observaciones", "OBSERVACIONES") //5
              };
	         
      	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public WorkUnitsList () {
      	this ("work_units_list", true, false);
      	this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }
      
 

      public String getCodUnidadObra() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
     }
        
       public boolean existsCodUnidadObra() {
          try {
             return ( getCodUnidadObra () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public Double getImpUnitario() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
     }
        
       public boolean existsImpUnitario() {
          try {
             return ( getImpUnitario () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      /**
       * num_uuoo is a Double at +2, so fractional unit counts are kept.
       */
      public Double getNumUuoo() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
     }
        
       public boolean existsNumUuoo() {
          try {
             return ( getNumUuoo () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       

      /**
       * A Long at +3. The blank line before it in the array does not change its position.
       */
      public Long getNumPersonas() throws InvalidRequest {
        return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
     }
        
       public boolean existsNumPersonas() {
          try {
             return ( getNumPersonas () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public Double getNumHoras() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
     }
        
       public boolean existsNumHoras() {
          try {
             return ( getNumHoras () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public String getObservaciones() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false );
     }
        
       public boolean existsObservaciones() {
          try {
             return ( getObservaciones () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
   }
}

// ----------------------------------------------------------------------------
public static class Others extends ExchangeStructure3 {
	/**
	 * Base for the single OthersList definition.
	 */
	private int nInitialComplexDefinition;
	
	protected Others (String strName, boolean bRepeatable, boolean bMandatory) {
		super (strName, bRepeatable, bMandatory);

		ExchangeStructure[] complexDefinitions = 
		{
			new OthersList()
		};
		 
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);	      
	}
	
	public Others () {
		// Registered as "others" with true as bMandatory and false as bRepeatable.
		this ("others", false, true);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));      
	}
	
	
	/**
	 * Counts OthersList rows.
	 */
	public int getOthersListCount() throws InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	
	public OthersList getOthersList(int n) throws InvalidRequest {
		return (OthersList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
	}
	
	public boolean existsOthersList() {
		try {
			return ( getOthersListCount() > 0 );
		}
		catch (InvalidRequest e) {
			return false;
		}
	}
	
	/**
	 * One row registered as "others_list" with true as bRepeatable.
	 */
	public static class OthersList extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      
      protected OthersList (String strName, boolean bRepeatable, boolean bMandatory) {
      	super(strName, bRepeatable, bMandatory);
      	
      	
      	// Offsets: +0 cod_ambito and +1 tipo_otros (both with a trailing true), +2 can_real and +3
      	// imp_unitario as Doubles, and +4 observaciones.
      	ExchangeVariable[] simpleDefinitions =  new ExchangeVariable[]
	         {
      		new ExchangeVariable_String( "cod_ambito", "COD_AMBITO", true), //0
      		new ExchangeVariable_String( "tipo_otros", "TIPO_OTROS", true), //1
      		new ExchangeVariable_Double( "can_real", "CAN_REAL"), //2
      		new ExchangeVariable_Double( "imp_unitario", "IMP_UNITARIO"), //3
      		new ExchangeVariable_String( "observaciones", "OBSERVACIONES") //4
              };
	         
      	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public OthersList () {
      	this ("others_list", true, false);
      	this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }
      
 

      public String getCodAmbito() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
     }
        
       public boolean existsCodAmbito() {
          try {
             return ( getCodAmbito () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      /**
       * tipo_otros at +1 is a String built with a trailing true.
       */
      public String getTipoOtros() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
     }
        
       public boolean existsTipoOtros() {
          try {
             return ( getTipoOtros () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public Double getCanReal() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
     }
        
       public boolean existsCanReal() {
          try {
             return ( getCanReal () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public Double getImpUnitario() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
     }
        
       public boolean existsImpUnitario() {
          try {
             return ( getImpUnitario () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      public String getObservaciones() throws InvalidRequest {
        return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
     }
        
       public boolean existsObservaciones() {
          try {
             return ( getObservaciones () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
   }
}

// ----------------------------------------------------------------------------
public static class Tasks extends ExchangeStructure3 {
	/**
	 * Base for the single TasksList definition.
	 */
	private int nInitialComplexDefinition;
	
	protected Tasks (String strName, boolean bRepeatable, boolean bMandatory) {
		super (strName, bRepeatable, bMandatory);

		ExchangeStructure[] complexDefinitions = 
		{
			new TasksList()
		};
		 
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);	      
	}
	
	public Tasks () {
		// Registered as "tasks" with true as bMandatory and false as bRepeatable.
		this ("tasks", false, true);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));      
	}
	
	
	/**
	 * Counts TasksList rows.
	 */
	public int getTasksListCount() throws InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	
	public TasksList getTasksList(int n) throws InvalidRequest {
		return (TasksList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
	}
	
	public boolean existsTasksList() {
		try {
			return ( getTasksListCount() > 0 );
		}
		catch (InvalidRequest e) {
			return false;
		}
	}
	
	/**
	 * One row registered as "tasks_list" with true as bRepeatable. It pairs a task id with a
	 * progress value.
	 */
	public static class TasksList extends ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      
      protected TasksList (String strName, boolean bRepeatable, boolean bMandatory) {
      	super(strName, bRepeatable, bMandatory);
      	
      	
      	// Two entries: +0 id_tarea as a Long with a trailing true, and +1 avance as a Double.
      	ExchangeVariable[] simpleDefinitions =  new ExchangeVariable[]
	         {
      		new ExchangeVariable_Long( "id_tarea", "", true), //0
      		new ExchangeVariable_Double( "avance", "AVANCE") //1
              };
	         
      	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public TasksList () {
      	this ("tasks_list", true, false);
      	this.writeArranger(new StructureArrangerNudeImpl2 (this));      
      }
      
 

      /**
       * Returns the Long at +0. This class does not look up any Tarea row with it.
       */
      public Long getIdTarea() throws InvalidRequest {
        return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
     }
        
       public boolean existsIdTarea() {
          try {
             return ( getIdTarea () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
      /**
       * A Double at +1, kept separate from the part-level avance of WorkOrderPart at its own +4.
       */
      public Double getAvance() throws InvalidRequest {
        return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
     }
        
       public boolean existsAvance() {
          try {
             return ( getAvance () != null );
          }
          catch (InvalidRequest e) {
             return false;
          }
       }        
       
   }
}

// ----------------------------------------------------------------------------
   public static class SparePart extends ExchangeStructure3 {
 	/**
 	 * Base for the single SparePartList definition.
 	 */
 	private int nInitialComplexDefinition;
 	
 	/**
 	 * Registers one child, whose offset is +0, in the same pattern as the other seven sections.
 	 */
 	protected SparePart (String strName, boolean bRepeatable, boolean bMandatory) {
 		super (strName, bRepeatable, bMandatory);

 		ExchangeStructure[] complexDefinitions = 
 		{
 			new SparePartList()
 		};
 		 
 		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);	      
 	}
 	
 	public SparePart () {
 		// Registered as "sparePart" with false for both bRepeatable and bMandatory. The other
 		// seven sections pass true as bMandatory.
 		this ("sparePart", false, false);
 		this.writeArranger(new StructureArrangerNudeImpl2 (this));      
 	}
 	
 	
 	/**
 	 * Counts SparePartList rows. With none present, existsSparePartList returns false.
 	 */
 	public int getSparePartListCount() throws InvalidRequest {
 		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
 	}
 	
 	/**
 	 * Passes n to readInstance without checking it against the count.
 	 */
 	public SparePartList getSparePartList(int n) throws InvalidRequest {
 		return (SparePartList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
 	}
 	
 	public boolean existsSparePartList() {
 		try {
 			return ( getSparePartListCount() > 0 );
 		}
 		catch (InvalidRequest e) {
 			return false;
 		}
 	}
 	
 	/**
 	 * One spare-part row, registered as "sparePart_list" with true as bRepeatable.
 	 */
 	public static class SparePartList extends ExchangeStructure3 {
       private int nInitialSimpleDefinition;
       
       protected SparePartList (String strName, boolean bRepeatable, boolean bMandatory) {
       	super(strName, bRepeatable, bMandatory);
       	
       	
       	// Offsets: +0 id_rpto as a Long, +1 can_real and +2 imp_unitario as Doubles, and +3
       	// observaciones.
       	ExchangeVariable[] simpleDefinitions =  new ExchangeVariable[]
 	         {
       		new ExchangeVariable_Long( "id_rpto", "Id_rpto"), //0
       		new ExchangeVariable_Double( "can_real", "CAN_REAL"), //1
       		new ExchangeVariable_Double( "imp_unitario", "IMP_UNITARIO"), //2
       		new ExchangeVariable_String( "observaciones", "OBSERVACIONES") //3
               };
 	         
       	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
       }
       
       public SparePartList () {
       	this ("sparePart_list", true, false);
       	this.writeArranger(new StructureArrangerNudeImpl2 (this));      
       }
       
  

       /**
        * A Long at +0, read as given.
        */
       public Long getIdRpto() throws InvalidRequest {
         return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
      }
         
        public boolean existsIdRpto() {
           try {
              return ( getIdRpto () != null );
           }
           catch (InvalidRequest e) {
              return false;
           }
        }        
        
       /**
        * can_real is a Double at +1, with the same cast as in MaterialList and OthersList.
        */
       public Double getCanReal() throws InvalidRequest {
         return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
      }
         
        public boolean existsCanReal() {
           try {
              return ( getCanReal () != null );
           }
           catch (InvalidRequest e) {
              return false;
           }
        }        
        
       public Double getImpUnitario() throws InvalidRequest {
         return (Double)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
      }
         
        public boolean existsImpUnitario() {
           try {
              return ( getImpUnitario () != null );
           }
           catch (InvalidRequest e) {
              return false;
           }
        }        
        
       /**
        * observaciones at +3 is the last entry in this row.
        */
       public String getObservaciones() throws InvalidRequest {
         return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
      }
         
        public boolean existsObservaciones() {
           try {
              return ( getObservaciones () != null );
           }
           catch (InvalidRequest e) {
              return false;
           }
        }        
        
    }
 }

// ----------------------------------------------------------------------------



   
}

}

}
