/*
 * Defines the result written back after a delete-detail operation, with the same block shape as
 * the request but filled by setters. The wrapper class registers a single Global complex
 * definition, and Global registers one Long field, id_rpto. A caller fills a Global through
 * setIdRpto and hands it to setGlobal. setGlobal passes it to writeOnlyInstance on that slot.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public  interface ICenmanEmSpareDeleteDetailResult extends isf.servlets.Result,isf.servlets.IValidable{

		
	
		public void setGlobal(Global global) throws isf.servlets.InvalidResult;
		
		
		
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
					
					isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
					
							new isf.servlets.ExchangeVariable_Long("id_rpto","Id reparto")
					};					
					// setIdRpto relies on this offset: id_rpto is entry 0, so it is written at
					// nInitialSimpleDefinition+0.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				/**
				 * constructor 
				 */
					public Global(){
					this("Global",false,false);
					writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
				}
					public void setIdRpto(java.lang.Long id_rpto) throws isf.servlets.InvalidResult{
						// The value is written first, and updateSimpleStructure is then called on
						// the same definition entry at +0, the only field this block registers.
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_rpto);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
					}
				
		
		}
		/**
		 * Base class for implementing a result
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
			
			public void setGlobal(Global global) throws isf.servlets.InvalidResult{
				// The write and the update both target nInitialComplexDefinition+0, the slot
				// filled by new Global() in the constructor; adding a definition ahead of it would
				// move that index.
				readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(global);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}
			
		}
}
