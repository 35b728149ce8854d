/*
 * Builds a three-level exchange result: a root structure holding one data_global block, which
 * holds a record count plus any number of repeatable global rows of 56 typed fields. Each level
 * registers its field or child definitions in its constructor and keeps the base index that
 * registration returns, and every setter writes at that base plus a fixed offset. A caller fills
 * Global rows, adds them with addGlobal, sets the count and attaches the block with setDataGlobal.
 * The four DateTime setters in Global read a thread-bound Session kept by the root, so
 * writeSession must run on the filling thread, or on the thread that started it, before any of
 * them is called.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result contract whose only declared operation is attaching the single data_global block;
 * validation comes from IValidable and the field layout from the nested classes below.
 */
public interface ICenManEmRepOtResult extends Result, IValidable{
  
	
	/**
	 * Callers hand over a fully built DataGlobal; failures in the exchange framework surface as
	 * InvalidResult rather than unchecked exceptions.
	 */
	public void setDataGlobal(DataGlobal myDataGlobal)
		throws InvalidResult;
	
	
	/**
	 * Root of the tree, named cenMan_em_rep_ot, with no simple fields and one complex child,
	 * DataGlobal; it also owns the per-thread Session that the Global timestamp setters read.
	 */
	public static class __CenManEmRepOt__ extends ExchangeStructure3{
	
			
			/**
			 * Base index returned when the DataGlobal definition was appended; setDataGlobal adds
			 * offset 0 to it, so the child must stay first in the array built in the constructor.
			 */
			private int nInitialComplexDefinition;
			
			/**
			 * Read by this structure and its Global rows. Inheritable: CenManEmRepOtService fills
			 * the Global rows on a thread it starts after setUser, which must convert with the user
			 * of the request that started it.
			 */
			private static final ThreadLocal<Session> THREAD_SESSION = new InheritableThreadLocal<Session>(){
				// A thread that never called writeSession and inherited nothing gets a fresh
				// Session from here instead of null, so lookups on it never return null, but what
				// getUser() returns on such a Session is not set by this class.
				protected Session initialValue(){
					return new Session();
				}
			};
	
			/**
			 * Registers the child definitions but installs no arranger; only the public
			 * no-argument constructor adds one.
			 */
			protected __CenManEmRepOt__(String strName,boolean bRepeatable,boolean bMandatory){
				super(strName,bRepeatable,bMandatory);
				// The DataGlobal here is built with its public constructor, which in turn builds a
				// Global prototype, so creating a root always creates the whole three-level chain
				// of definitions.
				ExchangeStructure[] complexDefinitions = { new DataGlobal() };
				// Keeping the returned index instead of assuming 0 lets setDataGlobal address the
				// right slot even if the superclass already held definitions.
				this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
				
			}
			
			/**
			 * Public entry point used by callers: the root is neither repeatable nor mandatory,
			 * and it gets a StructureArrangerNudeImpl2 bound to this instance.
			 */
			public __CenManEmRepOt__(){
				this("cenMan_em_rep_ot",false,false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			/**
			 * The user read by the Global timestamp setters is the Session written last on the
			 * current thread (or on the thread that started it), so call this before any of those
			 * setters run.
			 */
			void writeSession(Session session){
				// The slot is static, so setting it through any instance changes the Session for
				// every root and every Global row filled on this thread; nothing in this class
				// clears it, so the value stays until the next call. A thread started afterwards
				// copies the value it sees at creation, while a thread already running keeps its
				// own copy.
				THREAD_SESSION.set(session);
			}
			
			Session readSession(){
				// Returns whatever writeSession last stored on this thread or inherited from its
				// parent, otherwise the Session from initialValue.
				return THREAD_SESSION.get();
			}
			
			
	
			/**
			 * Same signature as the interface method, so an instance of this class can serve as
			 * the implementation behind ICenManEmRepOtResult.
			 */
			public void setDataGlobal(DataGlobal myDataGlobal)
				throws InvalidResult{
					
    		// writeOnlyInstance keeps a single DataGlobal in the non-repeatable slot rather than
    		// appending, so a second call stands in place of the first instance instead of adding
    		// one.
    		this.readFinalStructureForWrite
    			(this.nInitialComplexDefinition + 0).writeOnlyInstance(myDataGlobal);
    		// The complex structure has to be refreshed after the write so the root's view of the
    		// child matches the instance just stored; the setter pairs every write with this
    		// update.
    		this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
						
						
			}
			
	
	}
	    
	
	/**
	 * Middle level, named data_global: one Long count at simple offset 0 and a repeatable Global
	 * child at complex offset 0; rows are added and removed through this class, not through the
	 * root.
	 */
	public static class DataGlobal extends ExchangeStructure3{
	
			
			/**
			 * Base index of numero_registros in simpleDefinitions; setNumeroRegistros reads it
			 * with offset 0.
			 */
			private int nInitialSimpleDefinition;
			
			/**
			 * Base index of the Global definition in complexDefinitions; addGlobal and
			 * removeGlobal both use offset 0 from it.
			 */
			private int nInitialComplexDefinition;
	
			/**
			 * Simple fields are registered before complex ones, each with its own index counter,
			 * so the two offset spaces are separate and both start at 0 for this class.
			 */
			protected DataGlobal(String strName,boolean bRepeatable,boolean bMandatory){
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable[] simpleDefinitions = { 
  new ExchangeVariable_Long("numero_registros","NUMERO REGISTROS LEIDOS")
  
				};
				// If another field were inserted before numero_registros, setNumeroRegistros would
				// need a new offset.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
				
				// The Global built here is only the definition template; actual rows are the
				// instances passed to addGlobal.
				ExchangeStructure[] complexDefinitions = { new Global() };
				this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
				
			}
			
			/**
			 * Like the root, data_global is neither repeatable nor mandatory and gets its arranger
			 * only through this constructor.
			 */
			public DataGlobal(){
				this("data_global",false,false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
	
			/**
			 * addInstance appends, so each call adds one more row; adding the same Global object
			 * twice goes to the framework without any check here.
			 */
			public void addGlobal(Global myGlobal)
				throws InvalidResult{
					
    		this.readFinalStructureForWrite
    			(this.nInitialComplexDefinition + 0).addInstance(myGlobal);
    		// Refreshes the Global definition after each append so later reads of the structure
    		// include the new row.
    		this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
						
						
			}
			
			/**
			 * index is handed straight to removeInstance with no range check in this class, so an
			 * index outside the current rows is handled, or rejected, by the framework.
			 */
			public void removeGlobal(int index)
				throws InvalidResult{
					
    		this.readFinalStructureForWrite
    			(this.nInitialComplexDefinition + 0).removeInstance(index);
    		this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
						
						
			}
			
			/**
			 * The count is whatever the caller passes; nothing here derives it from or checks it
			 * against the number of rows added with addGlobal, so for example adding 3 rows and
			 * setting 5 stores both as given.
			 */
			public void setNumeroRegistros(Long myNumeroRegistros)
				throws InvalidResult{
				
  		// Offset 0 is the single Long definition registered in the constructor.
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],myNumeroRegistros);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
					
			}
			
	
			/**
			 * One repeatable row, named global: 56 simple fields at offsets 0 to 55, in the exact
			 * order of the array in the constructor; every setter is hard-wired to one of those
			 * offsets.
			 */
			public static class Global extends ExchangeStructure3{
			
					
					/**
					 * Base index for all 56 setters; a setter's field is simpleDefinitions[base +
					 * offset], so offset 16 is fec_generacion and offset 48 is fec_real_inicio_ts.
					 */
					private int nInitialSimpleDefinition;
					
		
					/**
					 * Global has no complex children, so only a simple-definition base index is
					 * kept.
					 */
					protected Global(String strName,boolean bRepeatable,boolean bMandatory){
						super(strName,bRepeatable,bMandatory);
						// Array order is the contract with the setters below: inserting or
						// removing an entry shifts every later field, and each setter after that
						// point would then write into its neighbour unless its offset is changed
						// to match.
						ExchangeVariable[] simpleDefinitions = { 
  new ExchangeVariable_Long("num_ot","NUM_OT"),
  new ExchangeVariable_String("cod_funcional","COD_FUNCIONAL"),
  new ExchangeVariable_String("nom_funcional","NOM_FUNCIONAL"),
  new ExchangeVariable_String("planta","PLANTA"),
  new ExchangeVariable_String("cod_inventario","COD_INVENTARIO"),
  new ExchangeVariable_String("item","ITEM"),
  new ExchangeVariable_String("des_documento","DES_DOCUMENTO"),
  new ExchangeVariable_String("des_trabajo","DES_TRABAJO"),
  new ExchangeVariable_String("cod_agrupacion","COD_AGRUPACION"),
  new ExchangeVariable_String("des_agrupacion","DES_AGRUPACION"),
  new ExchangeVariable_String("servicio_ejecutor","SERVICIO_EJECUTOR"),
  new ExchangeVariable_String("servicio_solicitante","SERVICIO_SOLICITANTE"),
  new ExchangeVariable_String("responsable","RESPONSABLE"),
  new ExchangeVariable_String("accion_mto","ACCION_MTO"),
  new ExchangeVariable_String("cod_condic_op","COD_CONDIC_OP"),
  new ExchangeVariable_String("des_tipo_tbjo","DES_TIPO_TBJO"),
  new ExchangeVariable_Date("fec_generacion","FEC_GENERACION"),
  new ExchangeVariable_Date("fec_real_final","FEC_REAL_FINAL"),
  new ExchangeVariable_Date("fecha_estado","FECHA_ESTADO"),
  new ExchangeVariable_String("cod_revision","COD_REVISION"),
  new ExchangeVariable_String("cod_proyecto","COD_PROYECTO"),
  new ExchangeVariable_String("tipo_presup","TIPO_PRESUP"),
  new ExchangeVariable_String("accion_correctora","ACCION_CORRECTORA"),
  new ExchangeVariable_String("sintoma_averia","SINTOMA_AVERIA"),
  new ExchangeVariable_String("causa_averia","CAUSA_AVERIA"),
  new ExchangeVariable_String("efecto_averia","EFECTO_AVERIA"),
  new ExchangeVariable_String("tipo_averia","TIPO_AVERIA"),
  new ExchangeVariable_Double("coste_personal_contrata_tto_al","COSTE_PERSONAL_CONTRATA_TTO_AL"),
  new ExchangeVariable_Double("coste_material_propio","COSTE_MATERIAL_PROPIO"),
  new ExchangeVariable_Double("coste_personal_contrata_admini","COSTE_PERSONAL_CONTRATA_ADMINI"),
  new ExchangeVariable_Double("coste_personal_propio","COSTE_PERSONAL_PROPIO"),
  new ExchangeVariable_Double("coste_unidades_obra","COSTE_UNIDADES_OBRA"),
  new ExchangeVariable_Double("coste_material_externo","COSTE_MATERIAL_EXTERNO"),
  new ExchangeVariable_Double("coste_otros_externo","COSTE_OTROS_EXTERNO"),
  new ExchangeVariable_Double("coste_otros_propio","COSTE_OTROS_PROPIO"),
  new ExchangeVariable_String("estado_ot","ESTADO_OT"),
  new ExchangeVariable_Double("horas_personal_propio","HORAS_PERSONAL_PROPIO"),
  new ExchangeVariable_Double("horas_personal_externo","HORAS_PERSONAL_EXTERNO"),
  new ExchangeVariable_Double("coste_pr_material_propio","COSTE_PR_MATERIAL_PROPIO"),
  new ExchangeVariable_Double("coste_pr_personal_propio","COSTE_PR_PERSONAL_PROPIO"),
  new ExchangeVariable_Double("coste_pr_otros_propio","COSTE_PR_OTROS_PROPIO"),
  new ExchangeVariable_Double("coste_pr_tanto_alz","COSTE_PR_TANTO_ALZ"),
  new ExchangeVariable_Double("coste_pr_admin","COSTE_PR_ADMIN"),
  new ExchangeVariable_Double("coste_pr_uuoo","COSTE_PR_UUOO"),
  new ExchangeVariable_Double("coste_pr_material_externo","COSTE_PR_MATERIAL_EXTERNO"),
  new ExchangeVariable_Double("coste_pr_otros_externo","COSTE_PR_OTROS_EXTERNO"),
  new ExchangeVariable_String("indica_trabajo","INDICA_TRABAJO"),
  new ExchangeVariable_String("contratista","CONTRATISTA"),
  new ExchangeVariable_DateTime("fec_real_inicio_ts","FEC_REAL_INICIO_TS"),
  new ExchangeVariable_DateTime("fec_real_final_ts","FEC_REAL_FINAL_TS"),
  new ExchangeVariable_DateTime("fec_prev_inicio_ts","FEC_PREV_INICIO_TS"),
  new ExchangeVariable_DateTime("fec_prev_final_ts","FEC_PREV_FINAL_TS"),
  new ExchangeVariable_Double("horas_pr_personal_propio","HORAS_PR_PERSONAL_PROPIO"),
  new ExchangeVariable_Double("horas_pr_personal_ajeno","HORAS_PR_PERSONAL_AJENO"),
  new ExchangeVariable_String("flg_averia","FLG_AVERIA"),
  new ExchangeVariable_String("flg_relevante","FLG_RELEVANTE")
  
						};
						// The returned base is added to every setter offset, so rows stay correct
						// even if the superclass had definitions of its own.
						this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
						
					}
					
					public Global(){
						// The row is both repeatable and mandatory, unlike its two ancestors,
						// which is why rows go in through addInstance rather than
						// writeOnlyInstance.
						this("global",true,true);
						this.writeArranger(new StructureArrangerNudeImpl2(this));
					}
					
					
			
		
		
		/**
		 * Every setter follows the same two steps: write the value into the definition at base
		 * plus offset, then refresh that definition; the refresh must follow the write so the
		 * structure reflects the new value.
		 */
		public void setNumOt(Long myNumOt)
			throws InvalidResult{
				
  		// Offset 0 matches num_ot, the first entry of the definition array and the only Long in
  		// the row.
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],myNumOt);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
					
			}
			
			/**
			 * Offsets 1 to 15 are the String fields from cod_funcional to des_tipo_tbjo, each
			 * setter passing its argument through unchanged.
			 */
			public void setCodFuncional(String myCodFuncional)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],myCodFuncional);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
					
			}
			
			public void setNomFuncional(String myNomFuncional)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],myNomFuncional);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
					
			}
			
			public void setPlanta(String myPlanta)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],myPlanta);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
					
			}
			
			public void setCodInventario(String myCodInventario)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],myCodInventario);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
					
			}
			
			public void setItem(String myItem)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],myItem);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
					
			}
			
			public void setDesDocumento(String myDesDocumento)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],myDesDocumento);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
					
			}
			
			public void setDesTrabajo(String myDesTrabajo)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 7],myDesTrabajo);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
					
			}
			
			/**
			 * Offset 8 is cod_agrupacion and offset 9 des_agrupacion; the two must keep this order
			 * to stay aligned with the array.
			 */
			public void setCodAgrupacion(String myCodAgrupacion)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],myCodAgrupacion);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 8]);
					
			}
			
			public void setDesAgrupacion(String myDesAgrupacion)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 9],myDesAgrupacion);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 9]);
					
			}
			
			public void setServicioEjecutor(String myServicioEjecutor)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],myServicioEjecutor);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 10]);
					
			}
			
			public void setServicioSolicitante(String myServicioSolicitante)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 11],myServicioSolicitante);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 11]);
					
			}
			
			public void setResponsable(String myResponsable)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 12],myResponsable);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 12]);
					
			}
			
			public void setAccionMto(String myAccionMto)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 13],myAccionMto);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 13]);
					
			}
			
			public void setCodCondicOp(String myCodCondicOp)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 14],myCodCondicOp);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 14]);
					
			}
			
			public void setDesTipoTbjo(String myDesTipoTbjo)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 15],myDesTipoTbjo);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 15]);
					
			}
			
			/**
			 * Offset 16 is an ExchangeVariable_Date, not DateTime, so this setter, like those at
			 * offsets 17 and 18, calls no time zone helper.
			 */
			public void setFecGeneracion(Date myFecGeneracion)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 16],myFecGeneracion);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 16]);
					
			}
			
			public void setFecRealFinal(Date myFecRealFinal)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 17],myFecRealFinal);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 17]);
					
			}
			
			public void setFechaEstado(Date myFechaEstado)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 18],myFechaEstado);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 18]);
					
			}
			
			/**
			 * Offsets 19 to 26 are again Strings, from cod_revision to tipo_averia.
			 */
			public void setCodRevision(String myCodRevision)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 19],myCodRevision);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 19]);
					
			}
			
			public void setCodProyecto(String myCodProyecto)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 20],myCodProyecto);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 20]);
					
			}
			
			public void setTipoPresup(String myTipoPresup)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 21],myTipoPresup);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 21]);
					
			}
			
			public void setAccionCorrectora(String myAccionCorrectora)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 22],myAccionCorrectora);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 22]);
					
			}
			
			public void setSintomaAveria(String mySintomaAveria)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 23],mySintomaAveria);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 23]);
					
			}
			
			public void setCausaAveria(String myCausaAveria)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 24],myCausaAveria);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 24]);
					
			}
			
			public void setEfectoAveria(String myEfectoAveria)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 25],myEfectoAveria);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 25]);
					
			}
			
			public void setTipoAveria(String myTipoAveria)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 26],myTipoAveria);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 26]);
					
			}
			
			/**
			 * Offset 27 starts the run of Double cost fields, which continues to offset 34 and,
			 * after estado_ot at 35, resumes from 36 to 45.
			 */
			public void setCostePersonalContrataTtoAl(Double myCostePersonalContrataTtoAl)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 27],myCostePersonalContrataTtoAl);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 27]);
					
			}
			
			public void setCosteMaterialPropio(Double myCosteMaterialPropio)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 28],myCosteMaterialPropio);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 28]);
					
			}
			
			public void setCostePersonalContrataAdmini(Double myCostePersonalContrataAdmini)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 29],myCostePersonalContrataAdmini);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 29]);
					
			}
			
			public void setCostePersonalPropio(Double myCostePersonalPropio)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 30],myCostePersonalPropio);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 30]);
					
			}
			
			public void setCosteUnidadesObra(Double myCosteUnidadesObra)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 31],myCosteUnidadesObra);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 31]);
					
			}
			
			public void setCosteMaterialExterno(Double myCosteMaterialExterno)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 32],myCosteMaterialExterno);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 32]);
					
			}
			
			public void setCosteOtrosExterno(Double myCosteOtrosExterno)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 33],myCosteOtrosExterno);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 33]);
					
			}
			
			public void setCosteOtrosPropio(Double myCosteOtrosPropio)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 34],myCosteOtrosPropio);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 34]);
					
			}
			
			/**
			 * estado_ot at offset 35 is the only String between the two runs of Double fields.
			 */
			public void setEstadoOt(String myEstadoOt)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 35],myEstadoOt);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 35]);
					
			}
			
			/**
			 * Offsets 36 and 37 hold hours as Doubles, and the pr-prefixed cost fields follow from
			 * 38 to 45.
			 */
			public void setHorasPersonalPropio(Double myHorasPersonalPropio)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 36],myHorasPersonalPropio);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 36]);
					
			}
			
			public void setHorasPersonalExterno(Double myHorasPersonalExterno)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 37],myHorasPersonalExterno);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 37]);
					
			}
			
			public void setCostePrMaterialPropio(Double myCostePrMaterialPropio)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 38],myCostePrMaterialPropio);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 38]);
					
			}
			
			public void setCostePrPersonalPropio(Double myCostePrPersonalPropio)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 39],myCostePrPersonalPropio);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 39]);
					
			}
			
			public void setCostePrOtrosPropio(Double myCostePrOtrosPropio)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 40],myCostePrOtrosPropio);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 40]);
					
			}
			
			public void setCostePrTantoAlz(Double myCostePrTantoAlz)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 41],myCostePrTantoAlz);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 41]);
					
			}
			
			public void setCostePrAdmin(Double myCostePrAdmin)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 42],myCostePrAdmin);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 42]);
					
			}
			
			public void setCostePrUuoo(Double myCostePrUuoo)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 43],myCostePrUuoo);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 43]);
					
			}
			
			public void setCostePrMaterialExterno(Double myCostePrMaterialExterno)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 44],myCostePrMaterialExterno);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 44]);
					
			}
			
			public void setCostePrOtrosExterno(Double myCostePrOtrosExterno)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 45],myCostePrOtrosExterno);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 45]);
					
			}
			
			/**
			 * Offsets 46 and 47 are the last Strings before the four DateTime fields.
			 */
			public void setIndicaTrabajo(String myIndicaTrabajo)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 46],myIndicaTrabajo);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 46]);
					
			}
			
			public void setContratista(String myContratista)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 47],myContratista);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 47]);
					
			}
			
			/**
			 * The session is read at call time on the calling thread, so rows filled on a thread
			 * other than the one that called writeSession, and not started by it, see that
			 * thread's own Session.
			 */
			public void setFecRealInicioTs(Date myFecRealInicioTs)
				throws InvalidResult{
				
			// Converts the timestamp for the current user before it is stored. The user id comes
			// from the current thread's session in __CenManEmRepOt__, so getUser() must return a user here or
			// the call fails with a NullPointerException. Only the four *_ts DateTime fields are
			// converted. The plain Date fields at offsets 16 to 18 are stored as given.
			myFecRealInicioTs = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecRealInicioTs, __CenManEmRepOt__.THREAD_SESSION.get().getUser().getId());
  		// The converted value, not the argument as passed, is what gets stored at offset 48.
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 48],myFecRealInicioTs);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 48]);
					
			}
			
			public void setFecRealFinalTs(Date myFecRealFinalTs)
				throws InvalidResult{
				
			// Same conversion as fec_real_inicio_ts, applied before the value is stored at offset
			// 49, with the user id read from the same thread-bound Session.
			myFecRealFinalTs = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecRealFinalTs, __CenManEmRepOt__.THREAD_SESSION.get().getUser().getId());
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 49],myFecRealFinalTs);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 49]);
					
			}
			
			public void setFecPrevInicioTs(Date myFecPrevInicioTs)
				throws InvalidResult{
				
			// Offset 50, the first of the two planned timestamps; converted with the current
			// thread's user id like the real ones.
			myFecPrevInicioTs = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecPrevInicioTs, __CenManEmRepOt__.THREAD_SESSION.get().getUser().getId());
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 50],myFecPrevInicioTs);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 50]);
					
			}
			
			public void setFecPrevFinalTs(Date myFecPrevFinalTs)
				throws InvalidResult{
				
			// Offset 51 is the last DateTime field; after it the row goes back to plain values
			// that are stored without conversion.
			myFecPrevFinalTs = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecPrevFinalTs, __CenManEmRepOt__.THREAD_SESSION.get().getUser().getId());
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 51],myFecPrevFinalTs);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 51]);
					
			}
			
			/**
			 * Offsets 52 and 53 are planned hours as Doubles, stored unchanged.
			 */
			public void setHorasPrPersonalPropio(Double myHorasPrPersonalPropio)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 52],myHorasPrPersonalPropio);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 52]);
					
			}
			
			public void setHorasPrPersonalAjeno(Double myHorasPrPersonalAjeno)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 53],myHorasPrPersonalAjeno);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 53]);
					
			}
			
			/**
			 * Offsets 54 and 55 are the two String flags that end the row.
			 */
			public void setFlgAveria(String myFlgAveria)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 54],myFlgAveria);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 54]);
					
			}
			
			/**
			 * Offset 55 is the last entry in the definition array; a field appended after
			 * flg_averia and flg_relevante would take offset 56 and need its own setter following
			 * this same write-then-update pattern.
			 */
			public void setFlgRelevante(String myFlgRelevante)
				throws InvalidResult{
				
  		this.writeFieldValueObj
  			(this.simpleDefinitions[this.nInitialSimpleDefinition + 55],myFlgRelevante);

  		this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 55]);
					
			}
			
			}
			
	}
			
 

}
