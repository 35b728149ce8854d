/*
 * Declares a result type that carries one Long value, n_param_correc_calidad, described as the new
 * ID, and requires implementers to provide setNParamCorrecCalidad. The nested
 * __NewCorrectParameterDelivery__ holds that field under the same root name that the request
 * wrapper uses. Its no-arg constructor registers the field before installing the arranger. Its
 * setter writes the value and then updates the definition.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface INewCorrectParameterDeliveryResult extends Result, IValidable{
	void setNParamCorrecCalidad(Long nParamCorrecCalidad) throws InvalidResult;
	
	public class __NewCorrectParameterDelivery__ extends ExchangeStructure{
		/**
		 * Offset returned by appendSimpleDefinitions; setNParamCorrecCalidad reaches its field at
		 * this offset plus 0.
		 */
		private int nInitialSimpleDefinition;
		protected __NewCorrectParameterDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	    
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("n_param_correc_calidad", "Nuevo ID", true)
			};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}
		public __NewCorrectParameterDelivery__() {
			this("newCorrectParameterDelivery", false, false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setNParamCorrecCalidad(Long n_param_correc_calidad) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], n_param_correc_calidad);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}


}
