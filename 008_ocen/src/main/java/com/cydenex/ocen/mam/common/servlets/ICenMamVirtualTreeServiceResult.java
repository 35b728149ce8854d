/*
 * Declares the result side of the virtual tree service and the structure that carries its single
 * output, a string field named arbol under CenMamVirtualTreeService. setArbol writes the value
 * into that field and then refreshes the structure through the base class.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamVirtualTreeServiceResult extends Result, IValidable {
	
	public void setArbol(String strArbol) throws InvalidResult;
	
	public static class __CenMamVirtualTreeService__ extends ExchangeStructure {
		
		/**
		 * Base index returned when arbol was registered; setArbol addresses the field at offset 0
		 * from it.
		 */
		private int nInitialSimpleDefinition;
		
		protected __CenMamVirtualTreeService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("arbol", "Con el árbol virtual")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenMamVirtualTreeService__() {
			this("CenMamVirtualTreeService", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes the value into the arbol definition, then calls updateSimpleStructure on that
		 * same definition, so each assignment is followed by a structure update.
		 */
		public void setArbol(String strArbol) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], strArbol);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
	}
		
}
