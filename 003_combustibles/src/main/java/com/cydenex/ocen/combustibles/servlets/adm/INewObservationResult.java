/*
 * Declares a result type that carries one Long value, n_obs_informes, and requires implementers to
 * provide setNObsInformes. The nested __NewObservation__ holds that field under the root name
 * newObservation. Its no-arg constructor registers the field before installing the arranger. Its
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

public interface INewObservationResult extends Result, IValidable{
	void setNObsInformes(Long nObsInformes) throws InvalidResult;
	
	public class __NewObservation__ extends ExchangeStructure{
		/**
		 * Offset returned by appendSimpleDefinitions; setNObsInformes reaches its field at this
		 * offset plus 0.
		 */
		private int nInitialSimpleDefinition;
		protected __NewObservation__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	    
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("n_obs_informes", "New observation", true)
			};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}
		public __NewObservation__() {
			this("newObservation", false, false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setNObsInformes(Long n_obs_informes) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], n_obs_informes);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}


}
