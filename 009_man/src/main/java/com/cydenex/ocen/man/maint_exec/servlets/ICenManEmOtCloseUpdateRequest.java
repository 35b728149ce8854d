package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interfaz que permite gestionar la lectura del servlet web.
 */
public interface ICenManEmOtCloseUpdateRequest extends Request, IValidable{
	/**
	 * Estructura que define las variables del Servlet
	 */ 
	class __CenManEmOtCloseUpdate__ extends ExchangeStructure3{
		/** Actual Complex Definition */
		private int nInitialComplexDefinition;
		
		/**
		 * SESSION del servlet.
		 */

		static Session SESSION = new Session(){
				/**
				 * Devuelve una nueva sesión.
				 * @return <b>Session</b>
				 */
				@Override
				protected Session initialValue(){ 
					// Every call builds a new Session, so no Session object is shared as a
					// starting value. SESSION itself is static, so writeSession replaces it for
					// every instance of this class, not only the one it is called on.
					return new Session();
				} 
		}; 


		/**
		 * Crea un tipo complejo como petición.
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected __CenManEmOtCloseUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
			// Global is the only complex child. The returned index is the offset that getGlobal
			// adds 0 to, so adding a child before it would shift what getGlobal reads.
			super(strName, bRepeatable, bMandatory);
			/** Ahora los Objetos */
			ExchangeStructure[] global = {new Global()};
			/** Lee los objetos */
			nInitialComplexDefinition = appendComplexDefinitions(global);
		}
		/**
		 * Crea un tipo complejo como petición.
		 */
		public __CenManEmOtCloseUpdate__(){
			// Root element name of the request, neither repeatable nor mandatory. The arranger is
			// set only on this path, so code using the protected constructor must call
			// writeArranger itself.
			this("CenMan_Em_Ot_Close_Update", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		//--------------Session methods
		/**
		 * Actualiza la sesión usada para los datos de entrada de la página.
		 * @param session
		 */
		void writeSession(Session session){ SESSION = session; }
		/**
		 * Devuelve la sesión usada para los datos de entrada de la página.
		 */
		Session readSession(){ return SESSION; }
		
		/** Inicio de los Definicion de los Objetos */ 
		public Global getGlobal() throws InvalidRequest {
			// Global is single, so only instance 0 is read.
			return (Global)(Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsGlobal() {
			// Any InvalidRequest counts as absent, so callers cannot tell a missing Global from
			// one that failed to read.
			try {
				return getGlobal() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/** Fin de los Definicion de los Objetos */ 

	}
	
	/**
	 * <b>Request</b> 
	 * Devuelve el objeto <b>Global</b> con las variables de entrada del servlet.
	 * @return <b>Global</b>
	 */
	Global getGlobal() throws InvalidRequest;

	boolean existsGlobal();
	
	/** Inicio de los Definicion de los Objetos */
	public static class Global extends ExchangeStructure3{
		/** Actual Complex Definition */
		private int nInitialComplexDefinition;
		/**
		 * Crea un tipo complejo como petición.
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			/** Ahora los Objetos */
			ExchangeStructure[] idOtClose = {new IdOtClose()};
			/** Lee los objetos */
			nInitialComplexDefinition = appendComplexDefinitions(idOtClose);
		}
		/**
		 * Crea un tipo complejo como petición.
		 */
		public Global(){
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/** Inicio de los Definicion de los Objetos */ 
		public int getIdOtCloseCount() throws InvalidRequest {
			// IdOtClose is repeatable, and this count bounds getIdOtClose: valid positions run
			// from 0 to count - 1.
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public IdOtClose getIdOtClose(int nPos) throws InvalidRequest {
			return (IdOtClose)(IdOtClose)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
		}
		public boolean existsIdOtClose() {
			try {
				// Zero instances and a read error both give false.
				return getIdOtCloseCount() > 0;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/** Fin de los Definicion de los Objetos */ 
		
		public static class IdOtClose extends ExchangeStructure3{
			/** Actual Simple Definition */
			private int nInitialSimpleDefinition;
			/** Actual Complex Definition */
			private int nInitialComplexDefinition;
			/**
			 * Crea un tipo complejo como petición.
			 * @param strName
			 * @param bRepeatable
			 * @param bMandatory
			 */
			protected IdOtClose(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bRepeatable, bMandatory);
				/** Ahora las Variables */
				ExchangeVariable[] idOtClose = {
					new ExchangeVariable_Long("id_ot", "Id de la OT", true)
					,new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
					,new ExchangeVariable_Boolean("replanificar_costs", "Flag para replanificar costes", true) 
					,new ExchangeVariable_Boolean("call_sga", "Flag para indicar si llamar a sga", true) 
					,new ExchangeVariable_Boolean("call_iof", "Flag para indicar si llamar a iof", true)
					,new ExchangeVariable_Long("id_connection_node", "Nodo de conexion del usuario", true) 
					,new ExchangeVariable_String("cost_center", "Centro coste SAP/SEGAS")
					,new ExchangeVariable_String("observaciones", "Comentarios")
				};
				// Positions in this array are the offsets the getters add. id_ot is +0,
				// optimist_lock +1, the three flags +2 to +4, id_connection_node +5, cost_center
				// +6 and observaciones +7. Inserting or reordering an entry here means renumbering
				// every getter.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(idOtClose);
				ExchangeStructure[] docsAsociar = {new DocsAsociar()};
				// Simple and complex definitions keep separate offsets, and DocsAsociar sits at
				// complex offset 0.
				this.nInitialComplexDefinition = this.appendComplexDefinitions(docsAsociar);
			}
			/**
			 * Crea un tipo complejo como petición.
			 */
			public IdOtClose(){
				// Repeatable, so one request may carry several OTs to close.
				this("IdOtClose", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			/** Inicio de los Definicion de los Objetos */ 
			public DocsAsociar getDocsAsociar() throws InvalidRequest {
				return (DocsAsociar)(DocsAsociar)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}
			public boolean existsDocsAsociar() {
				try {
					return getDocsAsociar() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/** Fin de los Definicion de los Objetos */
			/** Inicio de los Definicion de los Variables */ 
			public Long getIdOt() throws InvalidRequest {
				return (Long)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			public boolean existsIdOt() {
				try {
					return getIdOt() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getOptimistLock() throws InvalidRequest {
				return (Long)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public boolean existsOptimistLock() {
				try {
					return getOptimistLock() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/**
			 * The result is unboxed to a primitive, so a null from readFieldValue would raise
			 * NullPointerException here. Unlike the Long and String getters, this passes true as
			 * the second argument.
			 */
			public boolean getReplanificarCosts() throws InvalidRequest {
				return (Boolean)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 2], true);
			}
			public boolean existsReplanificarCosts() {
				try {
					// Only a thrown InvalidRequest makes this false; a stored false still reports
					// the field as present.
					getReplanificarCosts();
					return true;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public boolean getCallSga() throws InvalidRequest {
				return (Boolean)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 3], true);
			}
			public boolean existsCallSga() {
				try {
					getCallSga();
					return true;
				} catch (InvalidRequest e) {
					return false;
				}
			} 
			public boolean getCallIof() throws InvalidRequest {
				return (Boolean)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 4], true);
			}
			public boolean existsCallIof() {
				try {
					getCallIof();
					return true;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public Long getIdConnectionNode() throws InvalidRequest {
				return (Long)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
			public boolean existsIdConnectionNode() {
				try {
					return getIdConnectionNode() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getCostCenter() throws InvalidRequest {
				return (String)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
			public boolean existsCostCenter() {
				try {
					return getCostCenter() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			public String getObservaciones() throws InvalidRequest {
				return (String)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}
			public boolean existsObservaciones() {
				try {
					return getObservaciones() != null;
				} catch (InvalidRequest e) {
					return false;
				}
			}
			/** Fin de los Definicion de los Variables */
				
				public static class DocsAsociar extends ExchangeStructure3{
					/** Actual Complex Definition */
					private int nInitialComplexDefinition;
					/**
					 * Crea un tipo complejo como petición.
					 * @param strName
					 * @param bRepeatable
					 * @param bMandatory
					 */
					protected DocsAsociar(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bRepeatable, bMandatory);
						/** Ahora los Objetos */
						ExchangeStructure[] documentos = {new Documento()};
						/** Lee los objetos */
						nInitialComplexDefinition = appendComplexDefinitions(documentos);
					}
					/**
					 * Crea un tipo complejo como petición.
					 */
					public DocsAsociar(){
						// The wire name is "docs_asociar", not the class name. It holds a single
						// instance, which getDocsAsociar reads at position 0.
						this("docs_asociar", false, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}
					
					/** Inicio de los Definicion de los Objetos */ 
					public int getDocumentoCount() throws InvalidRequest {
						return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
					}
					public Documento getDocumento(int nPos) throws InvalidRequest {
						return (Documento)(Documento)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
					}
					public boolean existsDocumento() {
						try {
							return getDocumentoCount() > 0;
						} catch (InvalidRequest e) {
							return false;
						}
					}
					/** Fin de los Definicion de los Objetos */ 
						
						public static class Documento extends ExchangeStructure3{
							/** Actual Simple Definition */
							private int nInitialSimpleDefinition;
							/**
							 * Crea un tipo complejo como petición.
							 * @param strName
							 * @param bRepeatable
							 * @param bMandatory
							 */
							protected Documento(String strName, boolean bRepeatable, boolean bMandatory){
								super(strName, bRepeatable, bMandatory);
								/** Ahora las Variables */
								ExchangeVariable[] documento = {
									new ExchangeVariable_Long("id_docum", "Id documento a asociar")
								};
								this.nInitialSimpleDefinition = this.appendSimpleDefinitions(documento);
							}
							/**
							 * Crea un tipo complejo como petición.
							 */
							public Documento(){
								// Repeatable, so docs_asociar may list any number of documento
								// entries, each carrying one id_docum.
								this("documento", true, false);
								writeArranger(new StructureArrangerNudeImpl2(this));
							}
							
							/** Inicio de los Definicion de los Variables */ 
							public Long getIdDocum() throws InvalidRequest {
								return (Long)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 0], false);
							}
							public boolean existsIdDocum() {
								try {
									return getIdDocum() != null;
								} catch (InvalidRequest e) {
									return false;
								}
							}
							/** Fin de los Definicion de los Variables */
							} 

				} 

		}
			
		}
	
		
	}
