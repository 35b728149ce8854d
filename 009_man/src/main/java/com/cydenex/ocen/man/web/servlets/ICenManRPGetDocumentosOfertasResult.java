/*
 * Describes the result tree of the get-documentos-ofertas exchange as nested ExchangeStructure
 * types. The top-level __CenManRPGetDocumentosOfertas__ holds one Oferta slot, Oferta holds two
 * Long fields and a Documento slot, and Documento holds four fields. Each constructor appends its
 * field and child definitions and keeps the offset that the append returns. Every setter writes at
 * that offset plus a fixed position and then calls the matching update method for the same
 * definition. Values only go in through setters and add/remove calls; no getters are defined here.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPGetDocumentosOfertasResult extends Result, IValidable {

	public void setOferta(Oferta value) throws InvalidResult;
	
	public static class Oferta extends ExchangeStructure{
		
		/**
		 * Offset returned by appendSimpleDefinitions. setIdOferta adds 0 and setOptimistLockOferta
		 * adds 1, so the field must be assigned before any setter runs.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected Oferta(String strName,
				boolean bRepeatable,
				boolean bMandatory){
			// The flags go to super as mandatory then repeatable, the reverse of this
			// constructor's own parameter order. Oferta() passes (false, false), so both end up
			// false either way.
			super(strName, bMandatory, bRepeatable);
			{
				// This local array shadows the inherited simpleDefinitions field inside the block,
				// so its entries reach the structure only through appendSimpleDefinitions.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
				simpleDefinitions[0] = new ExchangeVariable_Long("id_oferta", "", true);
				simpleDefinitions[1] = new ExchangeVariable_Long("optimist_lock_oferta", "", true);
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			{
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
				complexDefinitions[0] = new Documento();
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
			
		}
		
		public Oferta(){
			this("oferta", false, false);
			// The arranger is attached only after the protected constructor has appended every
			// definition. A subclass that calls the protected constructor directly gets no
			// arranger unless it writes one itself.
			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
			writeArranger(this_arranger);
		}
		
		public void addDocumento(Documento value) throws InvalidResult{
			// Fetches the Documento slot for writing, adds the given instance and then refreshes
			// that slot. removeDocumento follows the same steps with an index into the same
			// instance list.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeDocumento(int index) throws InvalidResult{
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
		public void setIdOferta(Long value) throws InvalidResult{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setOptimistLockOferta(Long value) throws InvalidResult{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public static class Documento extends ExchangeStructure{
			
			private int nInitialSimpleDefinition;
			
			protected Documento(String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				{
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
					simpleDefinitions[0] = new ExchangeVariable_Long("id_docum", "");
					simpleDefinitions[1] = new ExchangeVariable_String("cod_docum", "");
					simpleDefinitions[2] = new ExchangeVariable_String("titulo_docum", "");
					simpleDefinitions[3] = new ExchangeVariable_Long("optimist_lock_documento", "");
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
				
			}
			
			public Documento(){
				// Passes repeatable false and mandatory true, which reach super as ("documento",
				// true, false).
				this("documento", false, true);
				StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
				writeArranger(this_arranger);
			}
			
		
			public void setIdDocum(Long value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			public void setCodDocum(String value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			public void setTituloDocum(String value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			public void setOptimistLockDocumento(Long value) throws InvalidResult{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
		}

	}
	
	public static class __CenManRPGetDocumentosOfertas__ extends ExchangeStructure{
			
			private int nInitialComplexDefinition;
			
			protected __CenManRPGetDocumentosOfertas__(String strName,
					boolean bRepeatable,
					boolean bMandatory){
				super(strName, bMandatory, bRepeatable);
				{
					ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
					complexDefinitions[0] = new Oferta();
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}
				
			}
	 		
	 		public __CenManRPGetDocumentosOfertas__(){
	 			this("cenMan_RP_Get_Documentos_Ofertas", false, false);
	 			StructureArrangerNudeImpl this_arranger = new StructureArrangerNudeImpl(this);
	 			writeArranger(this_arranger);
	 		}
			
		
			public void setOferta(Oferta value) throws InvalidResult{
				// Stores the given Oferta as the slot's only instance, where addDocumento appends,
				// and then refreshes the slot.
				this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
		
	}
	
}
