/*
 * Describes the request read by the validation-rule management servlet as a tree of read-side
 * exchange structures. A root holds one Global, which holds one CenBdm_data, which holds an insert
 * block and a delete block, each with a repeatable list of Validation records. Every constructor
 * registers its children or fields and keeps the start index that the append call returns, and
 * each getter reads at that index plus a fixed offset, so offsets must follow the order of the
 * definition arrays. Insert records carry fifteen fields and delete records four. Insert's date
 * getters convert through CenBdiTimeZoneHelper with the session user's id, so writeSession must
 * run on the same thread before they are read.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Only the single Global child of the root is exposed at this level; every other value is reached
 * by walking down from it.
 */
public interface ICenBdiManagementValidationRulesRequest extends Request, IValidable{
	public Global getGlobal() throws InvalidRequest;
	public boolean existsGlobal();
		
	public static class __CenBdiManagementValidationRules__ extends ExchangeStructure3{
		/**
		 * Index of the first complex child this structure appended; getGlobal adds offset 0 to it.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Keeps the session written by the current thread. Insert.Validation.getFechaIni and
		 * getFechaFin read the user id from it, so the session must be written before those dates
		 * are read.
		 */
		private static final ThreadLocal<Session> SESSION_HOLDER = new ThreadLocal<Session>(){
			// Runs on a thread's first get() when nothing was set for it, so that thread receives
			// a Session of its own instead of null.
			protected Session initialValue(){
				return new Session();
			}
		};

		/**
		 * Appends the single Global definition and records where it starts; this constructor
		 * attaches no arranger, which the public one adds after the children exist.
		 */
		protected __CenBdiManagementValidationRules__(String strName, boolean isRepeatable, boolean isMandatory) {
			super(strName, isRepeatable, isMandatory);
			ExchangeStructure[] complexDefinitions = {new Global()};
			 this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}	
		
		/**
		 * Fixes the structure name and sets both flags to false before attaching the arranger.
		 */
		public __CenBdiManagementValidationRules__() {
			this("CenBdiManagementValidationRules",false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}	
	
		/**
		 * Stores the session only for the calling thread; other threads keep whatever value they
		 * set or their own initial Session.
		 */
		void writeSession(Session session){
			__CenBdiManagementValidationRules__.SESSION_HOLDER.set(session);
		}
	
		Session readSession(){
			return __CenBdiManagementValidationRules__.SESSION_HOLDER.get();
		}
		
		/**
		 * Reads instance 0 of the child at offset 0, because Global is registered once and as
		 * non-repeatable.
		 */
		public Global getGlobal() throws InvalidRequest {
			return (Global) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Returns false both when Global is absent and when reading it raises InvalidRequest, so
		 * the two cases cannot be told apart here.
		 */
		public boolean existsGlobal(){
			try{
				return (getGlobal() != null);
			}
			catch(InvalidRequest inel){
				return false;
			}
		}
	}	

	public static class Global extends ExchangeStructure3{
		/**
		 * Start index of Global's complex children; CenBdm_data sits at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean isRepeatable, boolean isMandatory) {
			super(strName, isRepeatable, isMandatory);
			ExchangeStructure[] complexDefinitions = {new  CenBdmData()};
			 this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}	
		
		public Global() {
			this("Global",false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}	
	
	
		public CenBdmData getCenBdmData() throws InvalidRequest {
			return (CenBdmData) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsCenBdmData(){
			try{
				return (getCenBdmData() != null);
			}
			catch(InvalidRequest inel){
				return false;
			}
		}
		
		public static class CenBdmData extends ExchangeStructure3{
			/**
			 * Start index of this block's children: Insert is at offset 0 and Delete at offset 1,
			 * matching their order in the appended array.
			 */
			private int nInitialComplexDefinition;

			protected CenBdmData(String strName, boolean isRepeatable, boolean isMandatory) {
				super(strName, isRepeatable, isMandatory);
				// The order of this array fixes the offsets used by getInsert (+0) and getDelete
				// (+1); swapping the entries without swapping the offsets would make each getter
				// read the other block.
				ExchangeStructure[] complexDefinitions = {new Insert(),new Delete()};
				 this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
			}	
			
			public CenBdmData() {
				this("CenBdm_data",false, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}	
		
		
			public Insert getInsert() throws InvalidRequest {
				return (Insert) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
			}

			public boolean existsInsert(){
				try{
					return (getInsert() != null);
				}
				catch(InvalidRequest inel){
					return false;
				}
			}
			public Delete getDelete() throws InvalidRequest {
				return (Delete) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
			}

			public boolean existsDelete(){
				try{
					return (getDelete() != null);
				}
				catch(InvalidRequest inel){
					return false;
				}
			}
			
			public static class Insert extends ExchangeStructure3{
				private int nInitialComplexDefinition;

				protected Insert(String strName, boolean isRepeatable, boolean isMandatory) {
					super(strName, isRepeatable, isMandatory);
					// Registers one repeatable Validation definition, whose instances are counted
					// and indexed through offset 0.
					ExchangeStructure[] complexDefinitions = {new  Validation()};
					 this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
				}	
				
				public Insert() {
					this("insert",false, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}	
			
			
				/**
				 * Callers walk the list by looping n from 0 up to, but not including, this count
				 * and calling getValidation(n).
				 */
				public int getValidationCount() throws InvalidRequest {
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}
				
				public Validation getValidation(int nChildnum) throws InvalidRequest {
					return (Validation) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nChildnum);
				}
				
				/**
				 * Tests the count rather than a null instance because Validation is a list; an
				 * empty list and a read error both give false.
				 */
				public boolean existsValidation(){
					try{
						return (getValidationCount() > 0);
					}
					catch(InvalidRequest inel){
						return false;
					}
				}				
				
				public static class Validation extends ExchangeStructure3{
					/**
					 * Start index of the fifteen Validation fields; each getter adds its field's
					 * position in the array below, for example fecha_ini at +4 and no_flag_for_mod
					 * at +14.
					 */
					private int nInitialSimpleDefinition;

					protected Validation(String strName, boolean isRepeatable, boolean isMandatory) {
						super(strName, isRepeatable, isMandatory);
						// Entry order here is the offset contract for every getter in this class:
						// inserting a field anywhere but the end shifts the offset of each field
						// after it.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("cod_medida","COD MEDIDA",true),
								new ExchangeVariable_Long("optimist_Lock","OPTIMIST LOCK OF CENBDM_VALIDACION TABLE"),
								new ExchangeVariable_Long("cod_validacion","COD VALIDACION"),
								new ExchangeVariable_Long("orden_ejecucion","ORDEN EJECUCION",true),
								new ExchangeVariable_DateTime("fecha_ini","FECHA INI"),
								new ExchangeVariable_DateTime("fecha_fin","FECHA FIN"),
								new ExchangeVariable_String("des_validacion","VALIDATION NAME"),
								new ExchangeVariable_Long("val_for","COD_FOR OF VALIDATION FORMULA"),
								new ExchangeVariable_Long("val_for_mod","COD_FOR_MOD OF VALIDATION FORMULA",true),
								new ExchangeVariable_Long("si_flag_archivado","FLAG ARCHIVED IF VALIDATE"),
								new ExchangeVariable_Long("si_flag_for","COD_FOR OF ARCHIVED FORMULA IF VALIDATE"),
								new ExchangeVariable_Long("si_flag_for_mod","COD_FOR_MOD OF ARCHIVED FORMULA IF VALIDATE"),
								new ExchangeVariable_Long("no_flag_archivado","FLAG ARCHIVED"),
								new ExchangeVariable_Long("no_flag_for","COD_FOR OF ARCHIVED FORMULA IF NOT VALIDATE"),
								new ExchangeVariable_Long("no_flag_for_mod","COD_FOR_MOD OF ARCHIVED FORMULA IF NOT VALIDATE")};							
						 this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
					}	
					
					public Validation() {
						// Passes true for isRepeatable, which lets the insert block hold several
						// Validation records.
						this("Validation",true, false);
						this.writeArranger(new StructureArrangerNudeImpl2(this));
					}	
				
				
					/**
					 * Returns a boxed Long, so an absent value can come back as null, which
					 * existsCodMedida tests for.
					 */
					public Long getCodMedida() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],false);
					}

					public boolean existsCodMedida(){
						try{
							return (getCodMedida() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getOptimistLock() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false);
					}

					public boolean existsOptimistLock(){
						try{
							return (getOptimistLock() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getCodValidacion() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2],false);
					}
	
					public boolean existsCodValidacion(){
						try{
							return (getCodValidacion() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getOrdenEjecucion() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3],false);
					}
	
					public boolean existsOrdenEjecucion(){
						try{
							return (getOrdenEjecucion() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					/**
					 * The stored date goes through CenBdiTimeZoneHelper.convertToServerDate with
					 * the id of the user in the session written by the current thread. A session
					 * with a user must therefore be set before this is called.
					 */
					public java.util.Date getFechaIni() throws InvalidRequest {
						// The stored date is read first and then passed with the user id to the
						// helper, so the caller receives the converted date rather than the stored
						// one.
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(( java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 4],false),__CenBdiManagementValidationRules__.SESSION_HOLDER.get().getUser().getId());
					}
					/**
					 * Only InvalidRequest is caught, so an exception raised by the session lookup
					 * or by the conversion reaches the caller instead of producing false.
					 */
					public boolean existsFechaIni(){
						try{
							return (getFechaIni() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					/**
					 * Same conversion as getFechaIni, applied to the field at +5, with the same
					 * need for a session holding a user on this thread.
					 */
					public java.util.Date getFechaFin() throws InvalidRequest {
						return CenBdiTimeZoneHelper.getInstance().convertToServerDate(( java.util.Date) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 5],false),__CenBdiManagementValidationRules__.SESSION_HOLDER.get().getUser().getId());
					}
					public boolean existsFechaFin(){
						try{
							return (getFechaFin() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public String getDesValidacion() throws InvalidRequest {
						return (String) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 6],false);
					}
	
					public boolean existsDesValidacion(){
						try{
							return (getDesValidacion() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					/**
					 * val_for and val_for_mod, at +7 and +8, are read independently; nothing here
					 * checks that both are given.
					 */
					public Long getValFor() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 7],false);
					}
	
					public boolean existsValFor(){
						try{
							return (getValFor() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getValForMod() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 8],false);
					}
	
					public boolean existsValForMod(){
						try{
							return (getValForMod() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					/**
					 * The si_ fields at +9 to +11 and the no_ fields at +12 to +14 form two
					 * parallel groups of three that are read the same way.
					 */
					public Long getSiFlagArchivado() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 9],false);
					}
	
					public boolean existsSiFlagArchivado(){
						try{
							return (getSiFlagArchivado() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getSiFlagFor() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 10],false);
					}
	
					public boolean existsSiFlagFor(){
						try{
							return (getSiFlagFor() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getSiFlagForMod() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 11],false);
					}
	
					public boolean existsSiFlagForMod(){
						try{
							return (getSiFlagForMod() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					
					public Long getNoFlagArchivado() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 12],false);
					}
	
					public boolean existsNoFlagArchivado(){
						try{
							return (getNoFlagArchivado() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getNoFlagFor() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 13],false);
					}
	
					public boolean existsNoFlagFor(){
						try{
							return (getNoFlagFor() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					
					/**
					 * Last field, at offset 14; a field appended to the array would take offset
					 * 15.
					 */
					public Long getNoFlagForMod() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 14],false);
					}
	
					public boolean existsNoFlagForMod(){
						try{
							return (getNoFlagForMod() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
				}
			}
			
			public static class Delete extends ExchangeStructure3{
				/**
				 * Start index for Delete's single repeatable Validation child, read at offset 0.
				 */
				private int nInitialComplexDefinition;

				protected Delete(String strName, boolean isRepeatable, boolean isMandatory) {
					super(strName, isRepeatable, isMandatory);
					// Inside Delete this name resolves to Delete.Validation, a class separate from
					// Insert.Validation, so delete records are built with only four fields.
					ExchangeStructure[] complexDefinitions = {new  Validation()};
					 this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
				}	
				
				public Delete() {
					this("delete",false, false);
					this.writeArranger(new StructureArrangerNudeImpl2(this));
				}	
			
			
				public int getValidationCount() throws InvalidRequest {
					return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
				}
				
				public Validation getValidation(int nChildnum) throws InvalidRequest {
					return (Validation) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nChildnum);
				}
				
				public boolean existsValidation(){
					try{
						return (getValidationCount() > 0);
					}
					catch(InvalidRequest inel){
						return false;
					}
				}				
				
				public static class Validation extends ExchangeStructure3{
					private int nInitialSimpleDefinition;

					protected Validation(String strName, boolean isRepeatable, boolean isMandatory) {
						super(strName, isRepeatable, isMandatory);
						// Keeps the first four insert fields in the same order, so offsets 0 to 3
						// name the same field in both classes; here all four pass true as the
						// third constructor argument.
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_Long("cod_medida","COD MEDIDA",true),
								new ExchangeVariable_Long("optimist_Lock","OPTIMIST LOCK OF CENBDM_VALIDACION TABLE",true),
								new ExchangeVariable_Long("cod_validacion","COD VALIDACION",true),
								new ExchangeVariable_Long("orden_ejecucion","ORDEN EJECUCION",true)};							
						this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
					}	
					
					public Validation() {
						this("Validation",true, false);
						this.writeArranger(new StructureArrangerNudeImpl2(this));
					}	
				
				
					public Long getCodMedida() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0],false);
					}
	
					public boolean existsCodMedida(){
						try{
							return (getCodMedida() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getOptimistLock() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1],false);
					}
	
					public boolean existsOptimistLock(){
						try{
							return (getOptimistLock() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					public Long getCodValidacion() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 2],false);
					}
	
					public boolean existsCodValidacion(){
						try{
							return (getCodValidacion() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
					/**
					 * Last of the four offsets; unlike the insert record, no getter in this class
					 * reads the thread's session.
					 */
					public Long getOrdenEjecucion() throws InvalidRequest {
						return (Long) readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 3],false);
					}
	
					public boolean existsOrdenEjecucion(){
						try{
							return (getOrdenEjecucion() != null);
						}
						catch(InvalidRequest inel){
							return false;
						}
					}
					
				}
			}			
		}
	}	


}
