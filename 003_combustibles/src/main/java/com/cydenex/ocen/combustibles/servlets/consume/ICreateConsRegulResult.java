/*
 * Builds the createConsRegul result: one consumosList carrying a single Long nConsumos. The caller
 * fills a ConsumosList with setNConsumos and then hands it to setConsumosList on the top
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICreateConsRegulResult extends Result, IValidable {

	public void setConsumosList(ConsumosList consumos_list) throws InvalidResult;
	
	static class __CreateConsRegul__ extends ExchangeStructure {
	
		protected __CreateConsRegul__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {
				new ConsumosList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
	
		public __CreateConsRegul__() {
			this("createConsRegul", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public void setConsumosList( ConsumosList consumos_list ) throws InvalidResult {
			// Writes the given list through writeOnlyInstance on complex position 0, then calls
			// updateComplexStructure for that same definition; both steps must use the same index.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(consumos_list);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);		}
	
		private int nInitialComplexDefinition;
	}
	
	static class ConsumosList extends ExchangeStructure {

		protected ConsumosList (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_Long("nConsumos", "Nuevo N_Consumos creado", true)
			};
			// nConsumos sits at position 0 from this offset, the slot setNConsumos writes.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public ConsumosList() {
			this("consumosList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public void setNConsumos(Long nConsumos) throws InvalidResult {

			// Writes into the inherited simpleDefinitions array rather than the constructor's
			// local array of the same name, then updates that same slot.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], (Long)nConsumos);

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	
		private int nInitialSimpleDefinition;
	}

}
