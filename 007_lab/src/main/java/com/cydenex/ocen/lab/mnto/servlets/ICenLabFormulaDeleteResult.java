/*
 * Describes the result sent back after a formula is deleted: a root __CenLabFormulaDelete__ whose
 * single CenLabFormula child carries one Long field, id_formula. The child's constructor registers
 * that field and keeps the start position it gets back. setIdFormula writes at that start + 0, and
 * the root's setCenLabFormula stores the filled child as its only instance. The caller fills the
 * child before or after attaching it. In both cases the child's update call marks only the child's
 * own slot.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabFormulaDeleteResult
extends Result,
        IValidable
{
	// --
	// -- begin specific methods
	// --
	/**
	 *
	 * <p>CenLabFormula</p>
	 *
	 */
	public void setCenLabFormula(CenLabFormula CenLab_formula)
		throws InvalidResult;

	// --
	// -- end specific methods
	// --

	public static class __CenLabFormulaDelete__
	extends ExchangeStructure
	{
		/**
		 * Start position of the CenLabFormula child; setCenLabFormula writes at offset 0 from it.
		 */
		private int nInitialComplexDefinition;  //First complex xs position

		protected __CenLabFormulaDelete__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new CenLabFormula() };
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} //__CenLabFormulaDelete__

		public __CenLabFormulaDelete__()
		{
			this("CenLabFormulaDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //__CenLabFormulaDelete__


	// specific methods
	public void setCenLabFormula(CenLabFormula CenLab_formula)
		throws InvalidResult
	{
		// Stores the child as the single instance of its slot, then marks the complex definition
		// updated; the complexDefinitions used here is a member, not the constructor's local
		// array.
		this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0) .writeOnlyInstance(CenLab_formula);
		updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
	} //setCenLabFormula

	}       //__CenLabFormulaDelete__


	/**
	 *
	 * <p>CenLabFormula</p>
	 */
	public static class CenLabFormula
	extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;  //First simple/array xs position

		protected CenLabFormula(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions =
			{
				new ExchangeVariable_Long(
					"id_formula",
					"FORMULA ID",
					true)
				,
			};
			// Only id_formula is registered, so setIdFormula's offset 0 is the only valid one in
			// this child.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} //CenLabFormula

		public CenLabFormula()
		{
			// Uses the element name CenLab_formula, the same name the delete request's child uses.
			this("CenLab_formula", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //CenLabFormula


	// specific methods
		/**
	 * <p>FORMULA ID</p>
		 */
	public void setIdFormula(Long id_formula)
		throws InvalidResult
	{
		// Writes the value, then marks that simple definition updated so the base class records
		// the change.
		writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0] , id_formula);
		updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
	} //setIdFormula

	}       //CenLabFormula


}
