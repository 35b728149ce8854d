/*
 * Describes a request whose root structure holds one GeodeModCanDatProd block, which carries a
 * Long Id1 and a String IdMsg. The root registers the block as its only complex definition. The
 * block registers its two fields, and each getter reads at the saved base offset plus the field's
 * fixed position.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibGeodeModCanDatProdRequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public GeodeModCanDatProd getGeodeModCanDatProd() throws isf.servlets.InvalidRequest;

	static class __CenTibGeodeModCanDatProd__ extends isf.servlets.ExchangeStructure
	{

		/**
		 * Base index from appendComplexDefinitions. The single block is read at this index + 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenTibGeodeModCanDatProd__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			isf.servlets.ExchangeStructure[] complexDefinitions = {new com.cydenex.ocen.interfaces.tibco.servlets.ICenTibGeodeModCanDatProdRequest.GeodeModCanDatProd()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenTibGeodeModCanDatProd__()
		{
			this("CenTibGeodeModCanDatProd", false, false);
			// Only this public constructor sets the arranger, and it does so after the definitions
			// are in place. The protected constructor leaves it unset.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public GeodeModCanDatProd getGeodeModCanDatProd() throws isf.servlets.InvalidRequest
		{
			// Instance 0 is the one block under this root.
			return (GeodeModCanDatProd)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}

	static class GeodeModCanDatProd extends isf.servlets.ExchangeStructure
	{

		private int nInitialSimpleDefinition;

		protected GeodeModCanDatProd(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// Order fixes the getter offsets: Id1 is at +0 and IdMsg at +1. Changing it changes
			// which value each getter returns.
			isf.servlets.ExchangeVariable[] simpleDefinitions = {new isf.servlets.ExchangeVariable_Long("Id1", "", true), new isf.servlets.ExchangeVariable_String("IdMsg", "")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public GeodeModCanDatProd()
		{
			this("GeodeModCanDatProd", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public long getId1() throws isf.servlets.InvalidRequest
		{
			// Unboxing into long means a null field value throws NullPointerException rather than
			// yielding null.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}

		public String getIdMsg() throws isf.servlets.InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

	}

}
