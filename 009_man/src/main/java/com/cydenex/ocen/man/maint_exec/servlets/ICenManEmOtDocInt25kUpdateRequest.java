package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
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
public interface ICenManEmOtDocInt25kUpdateRequest extends Request, IValidable{
	/**
	 * Estructura que define las variables del Servlet
	 */ 
	class __CenManEmOtDocInt25kUpdate__ extends ExchangeStructure3{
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
					// Every call builds a new Session. SESSION is static, so writeSession changes
					// it for all instances of this class.
					return new Session();
				} 
		}; 


		/**
		 * Crea un tipo complejo como petición.
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected __CenManEmOtDocInt25kUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
			// ModifyOtDoc25k is the only complex child, read at offset 0 of the returned index.
			super(strName, bRepeatable, bMandatory);
			/** Ahora los Objetos */
			ExchangeStructure[] modifyOtDoc25k = {new ModifyOtDoc25k()};
			/** Lee los objetos */
			nInitialComplexDefinition = appendComplexDefinitions(modifyOtDoc25k);
		}
		/**
		 * Crea un tipo complejo como petición.
		 */
		public __CenManEmOtDocInt25kUpdate__(){
			// Root element name, written without underscores, unlike the close-update request.
			this("CenManEmOtDocInt25kUpdate", false, false);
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
		public ModifyOtDoc25k getModifyOtDoc25k() throws InvalidRequest {
			// Single instance, read at position 0.
			return (ModifyOtDoc25k)(ModifyOtDoc25k)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsModifyOtDoc25k() {
			try {
				// An InvalidRequest is reported as absent rather than rethrown.
				return getModifyOtDoc25k() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/** Fin de los Definicion de los Objetos */ 

	}
	
	/**
	 * <b>Request</b> 
	 * Devuelve el objeto <b>ModifyOtDoc25k</b> con las variables de entrada del servlet.
	 * @return <b>ModifyOtDoc25k</b>
	 */
	ModifyOtDoc25k getModifyOtDoc25k() throws InvalidRequest;

	boolean existsModifyOtDoc25k();
	
	/** Inicio de los Definicion de los Objetos */
	public static class ModifyOtDoc25k extends ExchangeStructure3{
		/** Actual Complex Definition */
		private int nInitialComplexDefinition;
		/**
		 * Crea un tipo complejo como petición.
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected ModifyOtDoc25k(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			/** Ahora los Objetos */
			ExchangeStructure[] docTareas = {new DocTareas()};
			/** Lee los objetos */
			nInitialComplexDefinition = appendComplexDefinitions(docTareas);
		}
		/**
		 * Crea un tipo complejo como petición.
		 */
		public ModifyOtDoc25k(){
			this("ModifyOtDoc25k", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/** Inicio de los Definicion de los Objetos */ 
		public DocTareas getDocTareas() throws InvalidRequest {
			return (DocTareas)(DocTareas)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsDocTareas() {
			try {
				return getDocTareas() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/** Fin de los Definicion de los Objetos */ 
		
		
			public static class DocTareas extends ExchangeStructure3{
				/** Actual Complex Definition */
				private int nInitialComplexDefinition;
				/**
				 * Crea un tipo complejo como petición.
				 * @param strName
				 * @param bRepeatable
				 * @param bMandatory
				 */
				protected DocTareas(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName, bRepeatable, bMandatory);
					/** Ahora los Objetos */
					ExchangeStructure[] tarea = {new Tarea()};
					/** Lee los objetos */
					nInitialComplexDefinition = appendComplexDefinitions(tarea);
				}
				/**
				 * Crea un tipo complejo como petición.
				 */
				public DocTareas(){
					this("DocTareas", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}
				
				/** Inicio de los Definicion de los Objetos */ 
				public int getTareaCount() throws InvalidRequest {
					// Tarea is repeatable, and valid getTarea positions run from 0 to count - 1. A
					// count of zero makes existsTarea false.
					return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
				}
				public Tarea getTarea(int nPos) throws InvalidRequest {
					return (Tarea)(Tarea)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
				}
				public boolean existsTarea() {
					try {
						return getTareaCount() > 0;
					} catch (InvalidRequest e) {
						return false;
					}
				}
				/** Fin de los Definicion de los Objetos */ 
				
				
				public static class Tarea extends ExchangeStructure3{
					/** Actual Simple Definition */
					private int nInitialSimpleDefinition;
					/**
					 * Crea un tipo complejo como petición.
					 * @param strName
					 * @param bRepeatable
					 * @param bMandatory
					 */
					protected Tarea(String strName, boolean bRepeatable, boolean bMandatory){
						super(strName, bRepeatable, bMandatory);
						/** Ahora las Variables */
						ExchangeVariable[] tarea = {
								new ExchangeVariable_Long("id_documento_25k", "Id del documento 25k", true)
							,new ExchangeVariable_Long("flg_realizar", "", true)
							,new ExchangeVariable_String("motivo", "Motivo")
							,new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
						};
						// Offsets follow this array: id_documento_25k +0, flg_realizar +1, motivo
						// +2, optimist_lock +3. Reordering entries requires renumbering the
						// getters.
						this.nInitialSimpleDefinition = this.appendSimpleDefinitions(tarea);
					}
					/**
					 * Crea un tipo complejo como petición.
					 */
					public Tarea(){
						// Repeatable, so DocTareas may carry several tarea entries.
						this("tarea", true, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}
					
					/** Inicio de los Definicion de los Variables */ 
					public Long getIdDocumento25k() throws InvalidRequest {
						return (Long)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 0], false);
					}
					public boolean existsIdDocumento25k() {
						try {
							return getIdDocumento25k() != null;
						} catch (InvalidRequest e) {
							return false;
						}
					}
					/**
					 * flg_realizar is declared as a Long variable, so the flag arrives as a number
					 * rather than a Boolean, and it may be null.
					 */
					public Long getFlgRealizar() throws InvalidRequest {
						return (Long)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 1], false);
					}
					public boolean existsFlgRealizar() {
						try {
							return getFlgRealizar() != null;
						} catch (InvalidRequest e) {
							return false;
						}
					}
					public String getMotivo() throws InvalidRequest {
						return (String)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 2], false);
					}
					public boolean existsMotivo() {
						try {
							return getMotivo() != null;
						} catch (InvalidRequest e) {
							return false;
						}
					}
					public Long getOptimistLock() throws InvalidRequest {
						return (Long)this.readFieldValue(super.simpleDefinitions[nInitialSimpleDefinition + 3], false);
					}
					public boolean existsOptimistLock() {
						try {
							return getOptimistLock() != null;
						} catch (InvalidRequest e) {
							return false;
						}
					}
					/** Fin de los Definicion de los Variables */
				} 
				
			} 
					
		}

}
