package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Declares the WorkFlow structure tree. Every node extends ExchangeStructure3 and declares its
 * child definitions in its constructor.
 */
public interface ISincronizacionDatosResult extends Result, IValidable{

	/*
	 * WorkFlow structure and its nested groups: transactions, conditions,
	 * notifications, authorizations and actions. Each group exposes add and remove operations
	 * and each item exposes setters for its fields.
	 */
	public static class WorkFlow extends ExchangeStructure3 {

		public static class Transacciones extends ExchangeStructure3 {

			/**
			 * Start of this class's child definitions among the inherited ones, as returned by
			 * appendComplexDefinitions. With one child, Transaccion is always at offset 0 from
			 * here.
			 */
			private int nInitialComplexDefinition;
			protected Transacciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The array length must equal the number of entries filled below. One more entry
				// without growing the length throws ArrayIndexOutOfBoundsException. This local
				// array shadows the inherited complexDefinitions field. Add and remove read the
				// inherited field, not this array, and the offset is what ties them together.
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1  ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Transaccion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Transacciones() {
				// The container is named "transacciones" and is neither repeatable nor mandatory.
				// The arranger is installed only here, after this(...) has appended the
				// definitions. Code that calls the protected constructor directly gets no arranger
				// from this class.
				this("transacciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addTransaccion(Transaccion myTransaccion) throws InvalidResult {
			
				// The instance goes into the final structure at the same offset as the definition
				// passed to updateComplexStructure next. The two offsets must stay in step.
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myTransaccion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			/**
			 * indexWantedInstance is passed through as is. This method does no range check of its
			 * own.
			 */
			public void removeTransaccion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Transaccion extends ExchangeStructure3 {

				/**
				 * Start of this class's fields among the inherited simple definitions, as returned
				 * by appendSimpleDefinitions. Setters add their own offset to it.
				 */
				private int nInitialSimpleDefinition;

				protected Transaccion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Order matters here. Each setter below writes at a fixed offset from
					// nInitialSimpleDefinition, so entry k is the field written by the setter that
					// uses +k. Inserting or reordering entries shifts every later offset, so add
					// new fields at the end and grow the length. For example, 15 entries give
					// offsets 0 to 14, and setOrden uses +14, the last entry, "orden".
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 15 ];
					int nIdx = 0;
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_step_model", "PK" );
					// Only the estado fields pass true as the third constructor argument. The
					// other strings use the two-argument form.
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_origen", "Estado origen", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_destino", "Estado destino", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "des_estado_origen", "Estado origen", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "des_estado_destino", "Estado destino", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_origen", "Motivo origen"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_destino", "Motivo destino"  );
					// The description allows 0 or 1. Nothing in this class checks the value given
					// to setEstadoInicial or setEstadoFinal.
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "estado_inicial", "valores 0 o 1" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "estado_final", "valores 0 o 1" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_rol_resp", "Rol responsable" );
					// The description allows 0, 1 or 2. setCambio does not check the value.
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "cambio", "Donde se realiza el cambio 0 servidor 1 tablet, 2 servidor/tablet" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_etiqueta", "Cod Etiqueta" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "des_etiqueta", "Cod Etiqueta" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "flg_marcha_atras", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "orden", "Orden de la transición" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Transaccion() {
					// Each Transaccion is repeatable and optional, so the container may hold zero
					// or more of them.
					this( "transaccion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
			
				/**
				 * Every setter writes the value and then calls updateSimpleStructure on the same
				 * definition. Both use one offset, which must match the position in the
				 * constructor.
				 */
				public void setIdStepModel(Long idStepModel) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], idStepModel );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}
				
				public void setCodEstadoOrigen(String codEstadoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], codEstadoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
				}
				
				public void setCodEstadoDestino(String codEstadoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], codEstadoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
				}
				
				public void setDesEstadoOrigen(String desEstadoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], desEstadoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 3 ]);
				}
				
				public void setDesEstadoDestino(String desEstadoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], desEstadoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 4 ]);
				}
				
				public void setCodMotivoOrigen(String codMotivoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], codMotivoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 5 ]);
				}
				
				public void setCodMotivoDestino(String codMotivoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], codMotivoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 6 ]);
				}
				
				public void setEstadoInicial(Long estadoInicial) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 7 ], estadoInicial );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 7 ]);
				}
				
				public void setEstadoFinal(Long estadoFinal) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 8 ], estadoFinal );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 8 ]);
				}
				
				public void setCodRolResp(String codRolResp) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 9 ], codRolResp );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 9 ]);
				}
				
				public void setCambio(Long cambio) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 10 ], cambio );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 10 ]);
				}
				
				public void setCodEtiqueta(String codEtiqueta) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 11 ], codEtiqueta );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 11 ]);
				}
				
				public void setDesEtiqueta(String desEtiqueta) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 12 ], desEtiqueta );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 12 ]);
				}
				
				public void setFlgMarchaAtras(Long flgMarchaAtras) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 13 ], flgMarchaAtras );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 13 ]);
				}
				
				public void setOrden(Long orden) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 14 ], orden );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 14 ]);
				}

			}
		}

		/**
		 * Same pattern as Transacciones, with Condicion as the single child at offset 0.
		 */
		public static class Condiciones extends ExchangeStructure3 {

			private int nInitialComplexDefinition;
			protected Condiciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1 ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Condicion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Condiciones() {
				this("condiciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addCondicion(Condicion myCondicion) throws InvalidResult {
			
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myCondicion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public void removeCondicion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Condicion extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Condicion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Eight string fields at offsets 0 to 7. setValor, at +7, must stay last
					// unless every offset is renumbered.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 8 ];
					int nIdx = 0;
					// These field names are the same as in Transaccion, but the offsets differ:
					// here cod_estado_origen is +0, while in Transaccion it is +1. Setters cannot
					// be copied between the classes without renumbering.
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_origen", "Estado origen", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_destino", "Estado destino", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_origen", "Motivo origen"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_destino", "Motivo destino"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "tabla", "Tabla al que aplicar la condicion" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "campo", "Campo al que aplicar la condicion" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "operacion", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "valor", "Valor para que se cumpla la condición" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Condicion() {
					this( "condicion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
			
				public void setCodEstadoOrigen(String codEstadoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], codEstadoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}
				
				public void setCodEstadoDestino(String codEstadoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], codEstadoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
				}
				
				public void setCodMotivoOrigen(String codMotivoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], codMotivoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
				}
				
				public void setCodMotivoDestino(String codMotivoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], codMotivoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 3 ]);
				}
				
				public void setTabla(String tabla) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], tabla );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 4 ]);
				}
				
				public void setCampo(String campo) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], campo );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 5 ]);
				}
				
				public void setOperacion(String operacion) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], operacion );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 6 ]);
				}
				
				public void setValor(String valor) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 7 ], valor );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 7 ]);
				}

			}
		}

		/**
		 * Same pattern as Transacciones, with Notificacion as the single child at offset 0.
		 */
		public static class Notificaciones extends ExchangeStructure3 {

			private int nInitialComplexDefinition;
			protected Notificaciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1  ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Notificacion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Notificaciones() {
				this("notificaciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addNotificacion(Notificacion myNotificacion) throws InvalidResult {
			
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myNotificacion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public void removeNotificacion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Notificacion extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Notificacion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Three Long fields at offsets 0 to 2. The setters take Long to match these
					// definitions.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 3 ];
					int nIdx = 0;
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_step_model", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_grupo_correo", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_usuario", "" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Notificacion() {
					this( "notificacion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				public void setIdStepModel(Long idStepModel) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], idStepModel );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}
				
				public void setIdGrupoCorreo(Long idGrupoCorreo) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], idGrupoCorreo );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
				}
				
				public void setIdUsuario(Long idUsuario) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], idUsuario );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
				}

			}
		}

		/**
		 * Same pattern as Transacciones, with Autorizacion as the single child at offset 0.
		 */
		public static class Autorizaciones extends ExchangeStructure3 {

			private int nInitialComplexDefinition;
			protected Autorizaciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1  ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Autorizacion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Autorizaciones() {
				this("autorizaciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addAutorizacion(Autorizacion myAutorizacion) throws InvalidResult {
			
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myAutorizacion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public void removeAutorizacion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Autorizacion extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Autorizacion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// A single field, so setDesAutorizacion is the only setter and uses offset 0.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 1  ];
					int nIdx = 0;
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "des_autorizacion", "" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Autorizacion() {
					this( "autorizacion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				
				public void setDesAutorizacion(String desAutorizacion) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], desAutorizacion );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}

			}
		}

		/**
		 * Same pattern as Transacciones, with Accion as the single child at offset 0.
		 */
		public static class Acciones extends ExchangeStructure3 {

			private int nInitialComplexDefinition;
			protected Acciones(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[ 1  ];
				int nIdx = 0;
				complexDefinitions[ nIdx++ ] = new Accion();
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}
			
			public Acciones() {
				this("acciones", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void addAccion(Accion myAccion) throws InvalidResult {
			
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance(myAccion);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public void removeAccion(int indexWantedInstance) throws InvalidResult {
				
				readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance(indexWantedInstance);
				updateComplexStructure(complexDefinitions[ nInitialComplexDefinition + 0 ]);
			}
			
			public static class Accion extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Accion(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Six entries: the four cod_* strings at 0 to 3, then id_action (Long) at +4
					// and cod_action (String) at +5. setIdAction takes a Long and setCodAction a
					// String to match these definition types.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[ 6 ];
					int nIdx = 0;
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_origen", "Estado origen", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_estado_destino", "Estado destino", true );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_origen", "Motivo origen"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_motivo_destino", "Motivo destino"  );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_Long( "id_action", "" );
					simpleDefinitions[ nIdx++ ] = new ExchangeVariable_String( "cod_action", "" );
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
				public Accion() {
					this( "accion", true /*bRepeatable*/, false /*bMandatory*/ );
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				public void setCodEstadoOrigen(String codEstadoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], codEstadoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
				}
				
				public void setCodEstadoDestino(String codEstadoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], codEstadoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
				}
				
				public void setCodMotivoOrigen(String codMotivoOrigen) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], codMotivoOrigen );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 2 ]);
				}
				
				public void setCodMotivoDestino(String codMotivoDestino) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], codMotivoDestino );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 3 ]);
				}
				
				public void setIdAction(Long idAction) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], idAction );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 4 ]);
				}
				
				public void setCodAction(String codAction) throws InvalidResult{
					writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], codAction );
					updateSimpleStructure(simpleDefinitions[ nInitialSimpleDefinition + 5 ]);
				}
			}
		}
	}

}
