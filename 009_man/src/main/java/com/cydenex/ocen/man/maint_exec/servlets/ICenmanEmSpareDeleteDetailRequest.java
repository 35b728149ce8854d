/*
 * Defines the request read by a delete-detail operation, built as an exchange structure with one
 * Global block. __CenmanEmSpareDeleteDetail__ registers a single Global as its only complex
 * definition. Global in turn registers two simple fields: cod_rpto as a String and id_rpto as a
 * Long. Each getter reads back through the start offset that its append call returned, plus a
 * fixed position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public  interface ICenmanEmSpareDeleteDetailRequest extends isf.servlets.Request,isf.servlets.IValidable{

		
	
		public Global getGlobal() throws isf.servlets.InvalidRequest ;
		
		
		
		public class Global extends isf.servlets.ExchangeStructure{
				
				private int nInitialSimpleDefinition;
				/**
				 * protected constructor for initializing
				 * @param strName
				 * @param bRepeatable
				 * @param bMandatory
				 */
				protected Global(String strName, boolean bRepeatable, boolean bMandatory){
					super(strName,bMandatory,bRepeatable);
					
					// Getters index from nInitialSimpleDefinition in this array's order, cod_rpto
					// at +0 and id_rpto at +1, so inserting or reordering entries here shifts
					// every getter.
					isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
					
							new isf.servlets.ExchangeVariable_String("cod_rpto","cod_rpto"),
							new isf.servlets.ExchangeVariable_Long("id_rpto","Id reparto")
					};					
					// The returned start offset is kept rather than assumed to be zero, so lookups
					// hold wherever the append places these two entries.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				/**
				 * constructor 
				 */
					public Global(){
					this("Global",false,false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
					public java.lang.String getCodRpto() throws isf.servlets.InvalidRequest{
					 return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
				}
					public java.lang.Long getIdRpto() throws isf.servlets.InvalidRequest{
					 return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
				}
				
		
		}
		/**
		 * Base class for implementing a request
		 */
		static class __CenmanEmSpareDeleteDetail__
				extends isf.servlets.ExchangeStructure{
			
			private int nInitialComplexDefinition;
			/**
			 * protected constructor for initializing
			 * @param strName
			 * @param bRepeatable
			 * @param bMandatory
			 */
			protected __CenmanEmSpareDeleteDetail__(String strName, boolean bRepeatable, boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
						new Global()
					};
				
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			 
			public __CenmanEmSpareDeleteDetail__(){
				this("CenmanEmSpareDeleteDetail",false,false);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			
			public Global getGlobal() throws isf.servlets.InvalidRequest{
				// readInstance(0) takes the first instance in the slot at +0 and casts it to
				// Global; the cast matches only while that slot is the one built from new Global()
				// in the constructor.
				return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
			}
			
		}
}
