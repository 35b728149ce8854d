/*
 * Describes the request read when a formula is deleted: a root __CenLabFormulaDelete__ whose
 * single child CenLabFormula holds two Long fields, id_formula and optimist_lock, both declared
 * with true as the third argument. Every member here reads; nothing writes. Each getter pulls a
 * parsed value from a slot registered in a constructor, addressed as the start position that
 * append call returned plus a fixed offset. A handler calls getCenLabFormula on the root, then
 * getIdFormula and getOptimistLock on the child it gets back.
 */
package com.cydenex.ocen.lab.mnto.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabFormulaDeleteRequest
extends Request,
        IValidable
{
	// --
	// -- begin specific methods
	// --
	/**
	 *
	 * <p>Table CenLabFormula, Parameters For deleting a Formula:</p>
	 *
	 */
	public CenLabFormula getCenLabFormula()
		throws InvalidRequest;

	// --
	// -- end specific methods
	// --

	public static class __CenLabFormulaDelete__
	extends ExchangeStructure
	{
		/**
		 * Start position of the CenLabFormula child definition, kept so that getCenLabFormula can
		 * find it again.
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
	public CenLabFormula getCenLabFormula()
		throws InvalidRequest
	{
		// Only instance 0 of the CenLabFormula slot is read and cast, so any later instances in
		// the request are not returned by this getter.
		return (CenLabFormula) ((CenLabFormula)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
	} //getCenLabFormula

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
				new ExchangeVariable_Long(
					"optimist_lock",
					"OPTIMIST_LOCK",
					true)
				,
			};
			// Array order fixes the offsets: id_formula is start + 0 and optimist_lock is start +
			// 1; the two getters hard-code them, so inserting a field ahead of either one changes
			// what they read.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} //CenLabFormula

		public CenLabFormula()
		{
			// CenLab_formula is the element name handed to ExchangeStructure and differs from the
			// Java class name, so lookups by name must use this spelling.
			this("CenLab_formula", false, false);
			writeArranger(new StructureArrangerNudeImpl( this)); //inject default arranger
		} //CenLabFormula


	// specific methods
		/**
	 * <p>FORMULA ID</p>
		 */
	public Long getIdFormula()
		throws InvalidRequest
	{
		// The result is cast to Long to match the ExchangeVariable_Long declared at offset 0; both
		// getters pass false as the second argument.
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 0] , false);
	} //getIdFormula
		/**
	 * <p>OPTIMIST_LOCK</p>
		 */
	public Long getOptimistLock()
		throws InvalidRequest
	{
		return (Long) this.readFieldValue(simpleDefinitions[this.nInitialSimpleDefinition + 1] , false);
	} //getOptimistLock

	}       //CenLabFormula


}
