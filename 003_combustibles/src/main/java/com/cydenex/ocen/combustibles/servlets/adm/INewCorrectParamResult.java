/*
 * Declares a result type that carries one Long value, IdCorrectParam, and requires implementers to
 * provide setIdCorrectParam. The nested __NewCorrectParam__ structure holds that single field
 * under the root name newCorrectParam. Its no-arg constructor registers the field definition
 * before installing a StructureArrangerNudeImpl. Its setter writes the value and then updates that
 * same definition.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface INewCorrectParamResult extends Result, IValidable{
	void setIdCorrectParam(Long IdCorrectParam) throws InvalidResult;
	
	public class __NewCorrectParam__ extends ExchangeStructure{
		/**
		 * Offset returned by appendSimpleDefinitions; the setter adds position 0 to it to reach
		 * IdCorrectParam.
		 */
		private int nInitialSimpleDefinition;
		protected __NewCorrectParam__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	    
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("IdCorrectParam", "Id del parametro de calidad de consumos", true)
			};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}
		public __NewCorrectParam__() {
			this("newCorrectParam", false, false);
	    	this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setIdCorrectParam(Long IdCorrectParam) throws InvalidResult{
		    this.writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], IdCorrectParam);
		    this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}


}
