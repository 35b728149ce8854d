package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbQueryExistencesResult extends Result, IValidable {
	/**
	 * Asigna elementos al campo queryNormalExistences.<br> 
	 * 
	 * @see QueryNormalExistences#setFFecha(Date)
	 * @see QueryNormalExistences#setDValor(Double)
	 */
	public void setQueryNormalExistences(QueryNormalExistences queryNormalExistences) throws InvalidResult;

	/**
	 * Result root with one queryNormalExistences structure at complex definition 0.
	 */
	class __CenCmbQueryExistences__ extends ExchangeStructure {
		
		protected __CenCmbQueryExistences__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the super constructor as (mandatory, repeatable), the reverse of
			// this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new QueryNormalExistences()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenCmbQueryExistences__() {
			this("CenCmbQueryExistences",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));			
		}

		private  int nInitialComplexDefinition;

		/**
		 * Asigna elementos al campo queryNormalExistences.<br> 
		 */
		public void setQueryNormalExistences(QueryNormalExistences queryNormalExistences) throws InvalidResult {
			// Stored through writeOnlyInstance and then synced with updateComplexStructure on the
			// same definition. Keep the pair together.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(queryNormalExistences);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
	}
	
	/**
	 * Two fields: fFecha at offset 0 and dValor at offset 1. This differs from the request-side
	 * class of the same name, where fFecha is at offset 2.
	 */
	class QueryNormalExistences extends ExchangeStructure {
		
		protected QueryNormalExistences(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Date("fFecha","fecha del valor obtenido de existencias"),
				new ExchangeVariable_Double("dValor","valor de existencias reales obtenido")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public QueryNormalExistences() {
			this("queryNormalExistences",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		// Indice en el array de la primera definicion de campo simple
		// La definición del array simpleDefinitions[] y el valor de este indice 
		// debe estar coordinada, hay que coger el campo x posicion del iniciar + 
		// posicion en la definición i (nInitialSimpleDefinition + i)
		private int nInitialSimpleDefinition;
		
		/**
		 * Asigna elementos al campo fFecha.<br>
		 */
		public void setFFecha(Date fFecha) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], fFecha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		/**
		 * Asigna elementos al campo dValor.<br>
		 */
		public void setDValor(Double dValor) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], dValor);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
	}
}
