/*
 * Describes a request whose root structure holds one GeodeModCanDatProdNE block, built as a tree
 * of exchange structures. The root registers that block as its single complex definition, and the
 * block registers three simple fields: a Long and two Strings. Each getter reads at the base
 * offset saved by its constructor plus the field's position, so the order of each definitions
 * array decides what every getter returns.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibGeodeModCanDatProdNERequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public GeodeModCanDatProdNE getGeodeModCanDatProdNE() throws isf.servlets.InvalidRequest;

	static class __CenTibGeodeModCanDatProdNE__ extends isf.servlets.ExchangeStructure
	{

		/**
		 * Base index returned by appendComplexDefinitions. The block sits at this index + 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenTibGeodeModCanDatProdNE__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = {new com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanDatProdNERequest.GeodeModCanDatProdNE()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenTibGeodeModCanDatProdNE__()
		{
			this("CenTibGeodeModCanDatProdNE", false, false);
			// The arranger is installed only by the public constructor, after the delegated
			// constructor has registered the definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public GeodeModCanDatProdNE getGeodeModCanDatProdNE() throws isf.servlets.InvalidRequest
		{
			// Reads instance 0, the single block this root carries.
			return (GeodeModCanDatProdNE)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	static class GeodeModCanDatProdNE extends isf.servlets.ExchangeStructure
	{

		private int nInitialSimpleDefinition;

		protected GeodeModCanDatProdNE(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The getters depend on these positions: Id1 is at +0, CodExito at +1 and IdMsg at +2.
			// The getters read the inherited simpleDefinitions array, not this local array of the
			// same name.
			isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_Long("Id1", "", true), new isf.servlets.ExchangeVariable_String("CodExito", "", true), new isf.servlets.ExchangeVariable_String("IdMsg", "")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public GeodeModCanDatProdNE()
		{
			this("GeodeModCanDatProdNE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public long getId1() throws isf.servlets.InvalidRequest
		{
			// The Long is unboxed into the primitive return type, so a null field value throws
			// NullPointerException instead of returning null.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}

		public String getCodExito() throws isf.servlets.InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getIdMsg() throws isf.servlets.InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

	}

}
