package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbUpdateExistencesResult extends Result, IValidable {

	/**
	 * Asigna elementos al campo nExistenciasFinales.<br>
	 */
	public void setNExistenciasFinales(Double nExistenciasFinales) throws InvalidResult;
	
	/**
	 * Result root with a single field, nExistenciasFinales, at offset 0 from
	 * nInitialSimpleDefinition.
	 */
	class __CenCmbUpdateExistences__ extends ExchangeStructure {
	
		protected __CenCmbUpdateExistences__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the super constructor as (mandatory, repeatable), the reverse of
			// this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Double("nExistenciasFinales","valor de existencias resultante")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenCmbUpdateExistences__() {
			this("CenCmbUpdateExistences",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		// Indice en el array de la primera definicion de campo simple
		// La definición del array simpleDefinitions[] y el valor de este indice 
		// debe estar coordinada, hay que coger el campo x posicion del iniciar + 
		// posicion en la definición i (nInitialSimpleDefinition + i)
		private int nInitialSimpleDefinition;
	
		public void setNExistenciasFinales(Double nExistenciasFinales) throws InvalidResult {
			// The value is written and then synced with updateSimpleStructure on the same
			// definition. Adding a field before it would shift this offset.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nExistenciasFinales);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
