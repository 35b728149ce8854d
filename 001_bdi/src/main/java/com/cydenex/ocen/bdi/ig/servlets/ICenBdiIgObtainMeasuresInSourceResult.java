/*
 * Describes the result of the same operation as a root structure holding one Data structure with a
 * single Long field named result. setData stores the given Data as the root's only instance, and
 * setResult stores the field. Each write is followed by an update call on the same definition.
 * Definitions are found by a base index saved when they are appended plus offset 0, since each
 * array here has one entry.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiIgObtainMeasuresInSourceResult extends Result, IValidable {
    public void setData(Data x) throws InvalidResult;
    
	public static class __CenBdiIgObtainMeasuresInSource__ extends ExchangeStructure2 {
		private int nInitialComplexDefinition ;
		
		protected __CenBdiIgObtainMeasuresInSource__(String strName, boolean bRepeatable, boolean bLengthKnown) {
			super(strName, bRepeatable, bLengthKnown);
			ExchangeStructure[] complexDefinitions = {
				new Data()
			};
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions) ;
		}
		
		public __CenBdiIgObtainMeasuresInSource__ () {
			this ("CenBdiIgObtainMeasuresInSource", false, false) ;
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * The parameter named Data is the instance being stored and shadows the type name inside
		 * this method.
		 */
		public  void setData (Data Data)
			throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(Data);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition+0]) ;
		} 
	}
	/* STRUCTURE */
	public static class Data extends ExchangeStructure2 {
			                   
		private int nInitialSimpleDefinition ;
		
		protected Data(String strName, boolean bRepeatable, boolean bLengthKnown) {
			super(strName, bRepeatable, bLengthKnown);
			ExchangeVariable [] simpleDefinitions = {
                new ExchangeVariable_Long("result", "Resultado de la operación", true)
			}; 
			// Base index of the result field; setResult writes at offset 0 from it.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions) ;
		}
		
		public Data () {
			this ("Data", false, false) ;
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public  void setResult (Long result)
			throws InvalidResult
		{
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition+0], result) ;
			// The update call follows the write on the same definition, matching the order used by
			// setData.
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition+0]) ;
		}

	}	
}
