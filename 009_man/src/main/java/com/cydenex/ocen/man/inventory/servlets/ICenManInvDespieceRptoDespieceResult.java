/*
 * Declares the response a servlet writes after processing the breakdown request. The response
 * returns only a header carrying id_rpto and optimist_lock. The root structure registers one
 * Header definition, and the setters store values at the registered base index plus a fixed
 * offset. Each setter writes its value and then calls an update method on the same definition.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvDespieceRptoDespieceResult extends Result, IValidable
{
	public void setHeader(Header header) throws InvalidResult;

	public class __CenManInvDespieceRptoDespiece__ extends ExchangeStructure
	{

		private int nInitialComplexDefinition;

		protected __CenManInvDespieceRptoDespiece__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Passes bMandatory before bRepeatable, the reverse of the parameter order of this
			// constructor; with both false from the public constructor the values are unaffected.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Header(),
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInvDespieceRptoDespiece__()
		{
			this("CenManInvDespieceRptoDespiece", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Places the given header as the only instance of the Header slot and then calls
		 * updateComplexStructure on that same definition.
		 */
		public void setHeader(Header Header) throws InvalidResult
		{
			// Fetches the slot through readFinalStructureForWrite before writing, unlike
			// ICenManInvEconomicosResult, which writes to complexDefinitions directly.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(Header);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}

	public class Header extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// id_rpto at offset 0 and optimist_lock at offset 1; the setters below rely on this
			// order.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long("id_rpto", "Id del repuesto asociado", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true),
			};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public Header()
		{
			this("Header", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdRpto(Long id_rpto) throws InvalidResult
		{
			// Writes the value first and then updates the structure for the same definition, and
			// setOptimistLock follows the same two steps at offset 1.
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_rpto);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
	}

}
