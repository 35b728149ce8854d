/*
 * Defines the request structure for modifying a delivery frame together with its supply unit, as
 * nested ExchangeStructure3 types. Each constructor registers an ordered list of named, typed
 * field definitions and child structures with the base class, which returns the base offset of the
 * new entries. Each typed getter reads one entry at that base plus a fixed position, so the
 * position in a getter must match the order of the definition array. The root structure
 * __ModifyDeliveryFrameSupplyUnit__ holds one DeliveryFrame and one SupplyUnit. DeliveryFrame in
 * turn holds a MedioentregaList of repeatable MedioEntrega entries. The root can also carry its
 * own Session or fall back to a shared static one.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request contract for this operation: callers read the two child structures through these
 * accessors, and validation comes from IValidable. The nested classes below define the data those
 * accessors return.
 */
public interface IModifyDeliveryFrameSupplyUnitRequest extends Request, IValidable {

	/**
	 * Throws InvalidRequest when the delivery frame part can't be read. Callers that only need to
	 * know whether it is there should use existsDeliveryFrame instead.
	 */
	DeliveryFrame getDeliveryFrame() throws InvalidRequest;

	/**
	 * Lets callers test for the delivery frame without handling InvalidRequest. In the root
	 * structure below, a read failure and a null value both give false.
	 */
	boolean existsDeliveryFrame();

	SupplyUnit getSupplyUnit() throws InvalidRequest;

	boolean existsSupplyUnit();


	/**
	 * Single, non-repeatable block of delivery-frame columns plus one nested list of delivery
	 * means. Its 38 simple definitions take positions 0 to 37, and each getter depends on that
	 * position.
	 */
	public static class DeliveryFrame extends ExchangeStructure3 {


		/**
		 * Registers definitions only and does not attach an arranger. Only the public no-arg
		 * constructor gives the structure its StructureArrangerNudeImpl2.
		 */
		protected DeliveryFrame(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bRepeatable, bMandatory );
			// This local array shadows the inherited simpleDefinitions field that the getters
			// index. The order of its entries is the contract: inserting or moving an entry shifts
			// every later getter onto the wrong field, and the casts in those getters would then
			// fail at run time.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long( "n_marcos_entrega", "Clave primaria de CENCMB_MARCOS_ENTREGA" ),
				new ExchangeVariable_Long( "n_unidad_sumin", "Clave primaria de CENCMB_UNIDAD_SUMIN" ),
				new ExchangeVariable_Long( "cod_almacen_entregas", "Codigo del almacen de entrega" ),
				new ExchangeVariable_Long( "optimist_lock", "" ),
				new ExchangeVariable_String( "nom_marco", "Nombre del marco de entrega", true ),
				new ExchangeVariable_String( "cod_tipo_marco", "Codigo del tipo marco", true ),
				new ExchangeVariable_Long( "num_nivel", "Nivel dentro del arbol" ),
				new ExchangeVariable_Long( "num_nodo", "Posicionamiento" ),
				new ExchangeVariable_String( "cod_lugar_muestreo", "Codigo del lugar del muestreo" ),
				new ExchangeVariable_String( "tipo_analisis", "Tipo de analisis" ),
				new ExchangeVariable_String( "tipo_muestra", "Tipo de muestra" ),
				new ExchangeVariable_Long( "n_marco_ant", "Marco de entrega padre" ),
				new ExchangeVariable_Long( "n_cod_test_exp", "Codigo del test de expedicion" ),
				new ExchangeVariable_Long( "cod_almacen_exped", "Codigo del almacen de expedicion" ),
				new ExchangeVariable_String( "cod_medio_exped", "Codigo del medio de expedicion" ),
				new ExchangeVariable_String( "cod_modo_exped", "Codigo del modo de expedicion" ),
				new ExchangeVariable_Long( "n_cod_test_ent", "Codigo del test de entrega" ),
				new ExchangeVariable_Long( "cod_elem_almac_ent", "Codigo del elemento de almacenamiento de entregas" ),
				new ExchangeVariable_Long( "cod_elem_almac_exp", "Codigo del elemento de almacenamiento de expediciones" ),
				new ExchangeVariable_String( "crit_contab", "Criterio contabilizacion" ),
				new ExchangeVariable_Long( "und_sumin_defect", "Unidad de suministro por defecto" ),
				new ExchangeVariable_Double( "cant_entregas", "Cantidades entregadas que van a una central" ),
				new ExchangeVariable_Long( "n_cont_serv_buques", "Clave primaria de CENCMB_CONT_SERV_BUQUES"),
				new ExchangeVariable_Long( "unid_nomin_buque", "Unidad de la cantidad cargada" ),
				new ExchangeVariable_Double( "cant_nomin_buque", "Valor de la cantidad nominada segun su unidad" ),
				new ExchangeVariable_Long( "n_puertos", "Identificador del puerto" ),
				new ExchangeVariable_Double( "num_demora", "Número de días / horas de demora" ),
				new ExchangeVariable_String( "unid_demora", "" ),
				new ExchangeVariable_Double( "num_demora_arm", "Número de días / horas de demora del armador" ),
				new ExchangeVariable_String( "unid_demora_arm", "del armador" ),
				new ExchangeVariable_Long( "n_unidad_sumin_exped", "Unidad de Suministro en opción Origen Salida por U. Suministro" ),
				new ExchangeVariable_String( "origen_salida", "Origen de salida del combustible en el marco" ),
				new ExchangeVariable_Boolean( "analisis_lab", "Permiso para realizar los analisis de calidad autimáticamente" ),
				new ExchangeVariable_Boolean( "ks_check", "Indica si se deben comprobar que se han insertado los parámetros de corrección de calidad" ),
				new ExchangeVariable_String( "destino_entrada", "Destino en la entrada de combustible en el marco" ),
				new ExchangeVariable_Long( "n_unidad_sumin_destino", "US destino en US Entre Almacenes" ),
				new ExchangeVariable_Long( "n_marcos_entrega_dest", "Marco destino en US Entre Almacenes" ),
				new ExchangeVariable_Long( "n_sumin", "Identificador del Suministrador" )
			};
			// Keeps the offset that the base class returns for the first of these 38 entries.
			// Getters add their fixed position to it. For example, with a returned base b,
			// getNomMarco reads entry b+4, which is "nom_marco", the fifth element above.
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			// The only complex child is the delivery-means list. getMedioentregaList reads it at
			// complex offset +0.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new MedioentregaList()
			};
			// Complex definitions have their own offset, separate from the simple one, so child
			// structures and simple fields are counted independently.
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}


		/**
		 * Default name "deliveryFrame", not repeatable and not mandatory. This is also the
		 * instance that the root structure registers as its complex definition 0.
		 */
		public DeliveryFrame() {
			this( "deliveryFrame", false, false );
			// The arranger is attached only after this(...) has registered every simple and
			// complex definition, so it is built over a structure whose slots are already in
			// place.
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}


		/**
		 * Reads instance 0 of the list slot, because the list is declared non-repeatable and so
		 * has at most one instance. The cast relies on slot +0 holding the MedioentregaList
		 * registered in the constructor.
		 */
		public MedioentregaList getMedioentregaList() throws InvalidRequest {
			return (MedioentregaList)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}

		/**
		 * Same pattern as every exists method here: false both when reading throws InvalidRequest
		 * and when the value is null, so callers can't tell those two cases apart.
		 */
		public boolean existsMedioentregaList() {
			try {
				return getMedioentregaList() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		/**
		 * Position 0 is "n_marcos_entrega". The second argument false is passed for every nullable
		 * Long, Double and String getter in this file, and only the two boolean getters pass true.
		 */
		public Long getNMarcosEntrega() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
		}

		public boolean existsNMarcosEntrega() {
			try {
				return getNMarcosEntrega() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
		}

		public boolean existsNUnidadSumin() {
			try {
				return getNUnidadSumin() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getCodAlmacenEntregas() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
		}

		public boolean existsCodAlmacenEntregas() {
			try {
				return getCodAlmacenEntregas() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
		}

		public boolean existsOptimistLock() {
			try {
				return getOptimistLock() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		/**
		 * Position 4, "nom_marco", is one of the two DeliveryFrame definitions built with a third
		 * constructor argument of true. The other is "cod_tipo_marco" at position 5.
		 */
		public String getNomMarco() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
		}

		public boolean existsNomMarco() {
			try {
				return getNomMarco() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getCodTipoMarco() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
		}

		public boolean existsCodTipoMarco() {
			try {
				return getCodTipoMarco() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNumNivel() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 6 ], false );
		}

		public boolean existsNumNivel() {
			try {
				return getNumNivel() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNumNodo() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 7 ], false );
		}

		public boolean existsNumNodo() {
			try {
				return getNumNodo() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getCodLugarMuestreo() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 8 ], false );
		}

		public boolean existsCodLugarMuestreo() {
			try {
				return getCodLugarMuestreo() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getTipoAnalisis() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 9 ], false );
		}

		public boolean existsTipoAnalisis() {
			try {
				return getTipoAnalisis() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getTipoMuestra() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 10 ], false );
		}

		public boolean existsTipoMuestra() {
			try {
				return getTipoMuestra() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNMarcoAnt() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 11 ], false );
		}

		public boolean existsNMarcoAnt() {
			try {
				return getNMarcoAnt() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNCodTestExp() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 12 ], false );
		}

		public boolean existsNCodTestExp() {
			try {
				return getNCodTestExp() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getCodAlmacenExped() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 13 ], false );
		}

		public boolean existsCodAlmacenExped() {
			try {
				return getCodAlmacenExped() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getCodMedioExped() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 14 ], false );
		}

		public boolean existsCodMedioExped() {
			try {
				return getCodMedioExped() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getCodModoExped() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 15 ], false );
		}

		public boolean existsCodModoExped() {
			try {
				return getCodModoExped() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNCodTestEnt() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 16 ], false );
		}

		public boolean existsNCodTestEnt() {
			try {
				return getNCodTestEnt() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getCodElemAlmacEnt() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 17 ], false );
		}

		public boolean existsCodElemAlmacEnt() {
			try {
				return getCodElemAlmacEnt() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getCodElemAlmacExp() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 18 ], false );
		}

		public boolean existsCodElemAlmacExp() {
			try {
				return getCodElemAlmacExp() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getCritContab() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 19 ], false );
		}

		public boolean existsCritContab() {
			try {
				return getCritContab() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getUndSuminDefect() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 20 ], false );
		}

		public boolean existsUndSuminDefect() {
			try {
				return getUndSuminDefect() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		/**
		 * "cant_entregas" is declared as ExchangeVariable_Double, so the cast is to Double. A
		 * mismatch between this cast and the declared variable type would raise ClassCastException
		 * instead of InvalidRequest.
		 */
		public Double getCantEntregas() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 21 ], false );
		}

		public boolean existsCantEntregas() {
			try {
				return getCantEntregas() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNContServBuques() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 22 ], false );
		}

		public boolean existsNContServBuques() {
			try {
				return getNContServBuques() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getUnidNominBuque() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 23 ], false );
		}

		public boolean existsUnidNominBuque() {
			try {
				return getUnidNominBuque() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Double getCantNominBuque() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 24 ], false );
		}

		public boolean existsCantNominBuque() {
			try {
				return getCantNominBuque() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNPuertos() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 25 ], false );
		}

		public boolean existsNPuertos() {
			try {
				return getNPuertos() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		/**
		 * Position 26 pairs with the unit string at position 27, "unid_demora". The owner's
		 * figures use positions 28 and 29 in the same layout.
		 */
		public Double getNumDemora() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 26 ], false );
		}

		public boolean existsNumDemora() {
			try {
				return getNumDemora() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getUnidDemora() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 27 ], false );
		}

		public boolean existsUnidDemora() {
			try {
				return getUnidDemora() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Double getNumDemoraArm() throws InvalidRequest {
			return (Double)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 28 ], false );
		}

		public boolean existsNumDemoraArm() {
			try {
				return getNumDemoraArm() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public String getUnidDemoraArm() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 29 ], false );
		}

		public boolean existsUnidDemoraArm() {
			try {
				return getUnidDemoraArm() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		public Long getNUnidadSuminExped() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 30 ], false );
		}

        public boolean existsNUnidadSuminExped() {
			try {
				return getNUnidadSuminExped() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}


        public String getOrigenSalida() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 31 ], false );
		}

		public boolean existsOrigenSalida() {
			try {
				return getOrigenSalida() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        /**
         * Unlike the other getters, this one passes true as the second argument and returns a
         * primitive boolean. The Boolean from readFieldValue is unboxed on return.
         */
        public boolean getAnalisisLab() throws InvalidRequest {
			return (Boolean)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 32 ], true );
		}

		/**
		 * Returns true whenever the read does not throw InvalidRequest; there is no null test like
		 * the one in the other exists methods. Only an InvalidRequest is caught, so any other
		 * exception from the read or the unboxing propagates to the caller.
		 */
		public boolean existsAnalisisLab() {
			try {
				getAnalisisLab();
                return true;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        /**
         * Same read pattern as getAnalisisLab: second argument true, Boolean unboxed to boolean,
         * at position 33 ("ks_check").
         */
        public boolean getKsCheck() throws InvalidRequest {
			return (Boolean)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 33 ], true );
		}

		/**
		 * Follows existsAnalisisLab: true when the read completes, false only on InvalidRequest.
		 */
		public boolean existsKsCheck() {
			try {
				getKsCheck();
                return true;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public String getDestinoEntrada() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 34 ], false );
		}

		public boolean existsDestinoEntrada() {
			try {
				return getDestinoEntrada() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public Long getNUnidadSuminDestino() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 35 ], false );
		}

		public boolean existsNUnidadSuminDestino() {
			try {
				return getNUnidadSuminDestino() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

         /**
          * Position 36, "n_marcos_entrega_dest". Together with position 35 this is the destination
          * pair, whereas position 0 is the frame's own key.
          */
         public Long getNMarcosEntregaDest() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 36 ], false );
		}

		public boolean existsNMarcosEntregaDest() {
			try {
				return getNMarcosEntregaDest() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        /**
         * Last position, 37, matching the 38th and final entry of the definition array. A new
         * field appended to the array would take position 38.
         */
        public Long getNSumin() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 37 ], false );
		}

		public boolean existsNSumin() {
			try {
				return getNSumin() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}


		/**
		 * Non-repeatable wrapper whose only content is the repeatable MedioEntrega child. It
		 * declares no simple fields.
		 */
		public static class MedioentregaList extends ExchangeStructure3 {


			protected MedioentregaList(String strName, boolean bRepeatable, boolean bMandatory) {
				super( strName, bRepeatable, bMandatory );
				// The single repeatable child is registered at complex offset +0. Both
				// getMedioEntregaCount and getMedioEntrega read that slot.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					new MedioEntrega()
				};
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}


			/**
			 * Default name "medioentregaList". The same instance type is the one DeliveryFrame
			 * registers as its complex child.
			 */
			public MedioentregaList() {
				this( "medioentregaList", false, false );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}


			/**
			 * Gives the number of MedioEntrega instances present, which is the upper bound for the
			 * index passed to getMedioEntrega.
			 */
			public int getMedioEntregaCount() throws InvalidRequest {
				return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
			}

			/**
			 * n selects one repeated instance and should stay between 0 and getMedioEntregaCount()
			 * - 1. For example, with a count of 3, the valid indexes are 0, 1 and 2.
			 */
			public MedioEntrega getMedioEntrega( int n ) throws InvalidRequest {
				return (MedioEntrega)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( n );
			}

			/**
			 * Tests the count, not a value. An empty list or a read failure both give false, and
			 * one or more entries give true.
			 */
			public boolean existsMedioEntrega() {
				try {
					return getMedioEntregaCount() > 0;
				} catch( InvalidRequest ex ) {
					return false;
				}
			}

			/**
			 * Its own complex offset, kept separately from DeliveryFrame's private field of the
			 * same name, because each structure registers its definitions in its own base-class
			 * tables.
			 */
			private int nInitialComplexDefinition;

			/**
			 * One delivery-means row with four fields. Position 0 is "codMedio", 1 is "activo", 2
			 * is "optimist_lock" and 3 is "n_marcos_medio".
			 */
			public static class MedioEntrega extends ExchangeStructure3 {


				protected MedioEntrega(String strName, boolean bRepeatable, boolean bMandatory) {
					super( strName, bRepeatable, bMandatory );
					// "codMedio" and "activo" are the only entries here built with a third
					// constructor argument of true.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_String( "codMedio", "Codigo del medio de entrega", true ),
						new ExchangeVariable_Long( "activo", "Si el codigo es para ingresar o borrar", true ),
						new ExchangeVariable_Long( "optimist_lock", "" ),
						new ExchangeVariable_Long( "n_marcos_medio", "" )
					};
					// Base offset for the four entries above. The getters add 0 to 3 to it, in
					// array order.
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}


				public MedioEntrega() {
					// The only default constructor in this file that passes bRepeatable as true,
					// which is what lets the list hold several of these rows.
					this( "medioEntrega", true, false);
					writeArranger( new StructureArrangerNudeImpl2( this ) );
				}


				public String getCodMedio() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
				}

				public boolean existsCodMedio() {
					try {
						return getCodMedio() != null;
					} catch( InvalidRequest ex ) {
						return false;
					}
				}

				/**
				 * "activo" is declared as ExchangeVariable_Long, so the getter returns a Long, not
				 * a boolean.
				 */
				public Long getActivo() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
				}

				public boolean existsActivo() {
					try {
						return getActivo() != null;
					} catch( InvalidRequest ex ) {
						return false;
					}
				}

				/**
				 * Same field name as DeliveryFrame's position 3, but it is read from this row's
				 * own definitions, so each row carries its own value.
				 */
				public Long getOptimistLock() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
				}

				public boolean existsOptimistLock() {
					try {
						return getOptimistLock() != null;
					} catch( InvalidRequest ex ) {
						return false;
					}
				}

				public Long getNMarcosMedio() throws InvalidRequest {
					return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
				}

				public boolean existsNMarcosMedio() {
					try {
						return getNMarcosMedio() != null;
					} catch( InvalidRequest ex ) {
						return false;
					}
				}

				
				/**
				 * Per-row base offset set in the constructor. Every getter in MedioEntrega indexes
				 * from it.
				 */
				private int nInitialSimpleDefinition;

			}

		}

		/**
		 * Base for the 38 simple entries, set once in the constructor and read by every simple
		 * getter.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Base for the single complex child. getMedioentregaList adds 0 to it.
		 */
		private int nInitialComplexDefinition;

	}

	/**
	 * Non-repeatable block of 15 supply-unit fields with no child structures. The root registers
	 * it at complex offset +1.
	 */
	public static class SupplyUnit extends ExchangeStructure3 {


		protected SupplyUnit(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bRepeatable, bMandatory );
			// Order fixes getter positions 0 to 14: "cod_tipo_ud_sumin" is 0 and
			// "tipo_us_transitos" is 14. None of these entries pass the third constructor
			// argument.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String( "cod_tipo_ud_sumin", "Codigo del tipo de la unidad" ),
				new ExchangeVariable_String( "cod_estado", "Codigo de estado" ),
				new ExchangeVariable_Long( "cod_empresa", "Codigo de empresa" ),
				new ExchangeVariable_String( "nom_ud_sumin", "Nombre de Unidad de Suministro" ),
				new ExchangeVariable_Long( "cod_tipo_combustible", "Codigo del tipo de combustible" ),
				new ExchangeVariable_String( "cod_subtipo_combustible", "Codigo del subtipo de combustible" ),
				new ExchangeVariable_String( "cod_subtipo_combustible_desc", "Descripcion corta del subtipo de combustible" ),
				new ExchangeVariable_Long( "n_combustible", "Combustible" ),
				new ExchangeVariable_String( "observaciones", "" ),
				new ExchangeVariable_Long( "cod_navio", "codigo del navio" ),
				new ExchangeVariable_Long( "cod_puerto_carga", "codigo del puerto de carga" ),
				new ExchangeVariable_Long( "cod_mina", "código de la mina" ),
				new ExchangeVariable_String( "tipo_salida", "Tipo de salida" ),
				new ExchangeVariable_String( "tipo_entrada", "Tipo de Entrada" ),
				new ExchangeVariable_Long( "tipo_us_transitos", "¿Se gestionara como transitos a la hora de generar apuntes para SAP?" )
			};
			// Only simple definitions are appended. This class has no complex offset field because
			// it declares no child structures.
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
        }


		/**
		 * Default name "supplyUnit", not repeatable and not mandatory. As in the other classes,
		 * the arranger is attached after the definitions exist.
		 */
		public SupplyUnit() {
			this( "supplyUnit", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}
        
        
        /**
         * Position 0. Like the other SupplyUnit getters, it passes false and casts to the type
         * declared at that position.
         */
        public String getCodTipoUdSumin() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
		}

		public boolean existsCodTipoUdSumin() {
			try {
				return getCodTipoUdSumin() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public String getCodEstado() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
		}

		public boolean existsCodEstado() {
			try {
				return getCodEstado() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public Long getCodEmpresa() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
		}

		public boolean existsCodEmpresa() {
			try {
				return getCodEmpresa() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public String getNomUdSumin() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 3 ], false );
		}

		public boolean existsNomUdSumin() {
			try {
				return getNomUdSumin() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public Long getCodTipoCombustible() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 4 ], false );
		}

		public boolean existsCodTipoCombustible() {
			try {
				return getCodTipoCombustible() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public String getCodSubtipoCombustible() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 5 ], false );
		}

		public boolean existsCodSubtipoCombustible() {
			try {
				return getCodSubtipoCombustible() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        /**
         * Position 6 holds the short description for the subtype code at position 5.
         */
        public String getCodSubtipoCombustibleDesc() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 6 ], false );
		}

		public boolean existsCodSubtipoCombustibleDesc() {
			try {
				return getCodSubtipoCombustibleDesc() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public Long getNCombustible() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 7 ], false );
		}

		public boolean existsNCombustible() {
			try {
				return getNCombustible() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public String getObservaciones() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 8 ], false );
		}

		public boolean existsObservaciones() {
			try {
				return getObservaciones() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public Long getCodNavio() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 9 ], false );
		}

		public boolean existsCodNavio() {
			try {
				return getCodNavio() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public Long getCodPuertoCarga() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 10 ], false );
		}

		public boolean existsCodPuertoCarga() {
			try {
				return getCodPuertoCarga() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}
        
        public Long getCodMina() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 11 ], false );
		}

		public boolean existsCodMina() {
			try {
				return getCodMina() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public String getTipoSalida() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 12 ], false );
		}

		public boolean existsTipoSalida() {
			try {
				return getTipoSalida() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        public String getTipoEntrada() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 13 ], false );
		}

		public boolean existsTipoEntrada() {
			try {
				return getTipoEntrada() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

        /**
         * Position 14, the last entry of the 15-element array. The value is a Long, not a boolean
         * flag.
         */
        public Long getTipoUsTransitos() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[ nInitialSimpleDefinition + 14 ], false );
		}

		public boolean existsTipoUsTransitos() {
			try {
				return getTipoUsTransitos() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}

		/**
		 * Base for the 15 simple entries, set once in the constructor.
		 */
		private int nInitialSimpleDefinition;
	}


	/**
	 * Top-level structure of the request. It has no simple fields and two single children, read
	 * through getDeliveryFrame and getSupplyUnit. Its accessors match the shapes declared in the
	 * interface, and it also carries a Session.
	 */
	public static class __ModifyDeliveryFrameSupplyUnit__ extends ExchangeStructure3 {


		protected __ModifyDeliveryFrameSupplyUnit__(String strName, boolean bRepeatable, boolean bMandatory) {
			super( strName, bRepeatable, bMandatory );
			// Order sets the offsets: DeliveryFrame is complex slot +0 and SupplyUnit is slot +1.
			// Swapping them would make each getter's cast fail.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new DeliveryFrame(),
                new SupplyUnit()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}


		public __ModifyDeliveryFrameSupplyUnit__() {
			// Default name "modifyDeliveryFrameSupplyUnit". The arranger is attached after both
			// children are registered.
			this( "modifyDeliveryFrameSupplyUnit", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}


		/**
		 * Replaces the session of this instance only.
		 */
		void writeSession(Session session) {
			// Only this object's reference changes, and the shared static SESSION is left as it
			// is. Passing null returns the instance to reading the shared default.
			instanceSession = session;
		}

		/**
		 * Prefers the instance session and uses the static SESSION only while instanceSession is
		 * null. Before any writeSession call, every instance therefore reads the same shared
		 * object.
		 */
		Session readSession() {
			return instanceSession != null ? instanceSession : SESSION;
		}

		/**
		 * Null until writeSession is called, and null means "use SESSION".
		 */
		private Session instanceSession;

		/**
		 * This field is static: the default Session that an instance reads until writeSession
		 * gives it its own.
		 */
		static Session SESSION = new Session() {
			// Overrides the Session initialValue hook so that it returns a newly constructed
			// Session on each call.
			protected Session initialValue() {
				return new Session();
			}
		};


		/**
		 * Reads instance 0 of complex slot +0, which is the DeliveryFrame registered first in the
		 * constructor.
		 */
		public DeliveryFrame getDeliveryFrame() throws InvalidRequest {
			return (DeliveryFrame)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}

		/**
		 * False on InvalidRequest or a null result, the same two-case pattern as the nested exists
		 * methods.
		 */
		public boolean existsDeliveryFrame() {
			try {
				return getDeliveryFrame() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}
        
        /**
         * Reads instance 0 of complex slot +1, the SupplyUnit registered second. The offset must
         * track the order of the constructor's array.
         */
        public SupplyUnit getSupplyUnit() throws InvalidRequest {
			return (SupplyUnit)readFinalStructureForRead( nInitialComplexDefinition + 1 ).readInstance( 0 );
		}

		/**
		 * Gives false rather than throwing when the supply unit part is absent or unreadable.
		 */
		public boolean existsSupplyUnit() {
			try {
				return getSupplyUnit() != null;
			} catch( InvalidRequest ex ) {
				return false;
			}
		}
        
		/**
		 * Base offset for the two children. DeliveryFrame is at +0 and SupplyUnit at +1.
		 */
		private int nInitialComplexDefinition;

	}

}
