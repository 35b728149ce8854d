/*
 * Declares the result of creating a concept, whose only typed member sets a Long IdConcepto. A
 * nested __NewConcept__ structure holds that single entry at offset 0. It shares its class name
 * and the structure name newConcept with the request's nested type, but it is a separate class and
 * has no getter.
 */
package com.cydenex.ocen.combustibles.servlets.adm;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface INewConceptResult extends Result, IValidable
{
	
//------------------------------------------------------------------------------------------------------
	public void setIdConcepto(java.lang.Long par_IdConcepto) throws InvalidResult;
	
//------------------------------------------------------------------------------------------------------
	public static class __NewConcept__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected __NewConcept__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions =
			{ new ExchangeVariable_Long("IdConcepto", "Id del concepto", true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __NewConcept__()
		{
			this("newConcept", false , false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

//------------------------------------------------------------------------------------------------------
		public void setIdConcepto(java.lang.Long par_IdConcepto) throws InvalidResult
		{
			// Writes IdConcepto and then refreshes the same definition. With only one entry, the
			// offset in both calls is 0.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], par_IdConcepto);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
//------------------------------------------------------------------------------------------------------
	};
	
}
