/*
 * Declares the generate result's single output value and its structure: __GenerateProv__ registers
 * one Long variable, n_provision, under element generateProv, and setNProvision writes it.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prov;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IGenerateProvResult extends Result, IValidable
{
	void setNProvision(Long n_provision) throws InvalidResult;
	class __GenerateProv__ extends ExchangeStructure
	{

protected __GenerateProv__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions;
			simpleDefinitions = new ExchangeVariable[]{
new ExchangeVariable_Long("n_provision","Nueva provisión",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __GenerateProv__()
		{
			this("generateProv",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
			}
		public void setNProvision(Long n_provision) throws InvalidResult
		{
			// The value is written first and updateSimpleStructure is then called on the same
			// variable; both use position 0 from the offset appendSimpleDefinitions returned.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],n_provision);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
private int nInitialSimpleDefinition;
	}
	}
