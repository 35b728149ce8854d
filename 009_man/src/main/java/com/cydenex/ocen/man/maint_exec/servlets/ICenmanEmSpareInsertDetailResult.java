/*
 * Models the result of a spare-part insert as nested exchange structures. Header holds two Long
 * fields, id_rpto and optimist_lock. MaintData holds two Long fields, id_rpto_nodo and
 * optimist_lock. The package-private __CenmanEmSpareInsertDetail__ holds one Header and one
 * MaintData as complex children. Each field setter writes its value into its variable definition
 * and then calls updateSimpleStructure on it. The composite's setters put the caller's child in
 * place and then call updateComplexStructure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmSpareInsertDetailResult
	extends	Result, IValidable
{
	public void setHeader(Header header) throws InvalidResult;

	public void setMaintData(MaintData maint_data) throws InvalidResult;

	public static class Header
		extends	ExchangeStructure
	{
		/**
		 * Base index returned by appendSimpleDefinitions; each setter adds its field's position in
		 * aSimpleDefinitions to it, so id_rpto is +0 and optimist_lock is +1.
		 */
		private int nInitialSimpleDefinition;

		protected Header(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// Array order fixes each field's offset, so reordering or inserting entries here
			// shifts what every setter below writes to.
			ExchangeVariable [] aSimpleDefinitions = {
				new ExchangeVariable_Long("id_rpto", "Id reparto"),
				new ExchangeVariable_Long("optimist_lock", "optimist_lock")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
		}

		public Header()
		{
			this("header", false, false);

			// The arranger is installed only after this(...) has appended the field definitions,
			// so it is built over the complete structure.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdRpto(Long id_rpto) throws InvalidResult
		{
			// The value is written first and updateSimpleStructure runs second, on the same
			// definition, so the update sees the new value.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_rpto);

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

	public static class MaintData
		extends	ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected MaintData(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable [] aSimpleDefinitions = {
				new ExchangeVariable_Long("id_rpto_nodo", "Id de rpto_nodo"),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock")
			};

			// Same scheme as Header: id_rpto_nodo at +0 and optimist_lock at +1 from this base.
			nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);
		}

		public MaintData()
		{
			this("maint_data", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdRptoNodo(Long id_rpto_nodo) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_rpto_nodo);

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

	static class __CenmanEmSpareInsertDetail__
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenmanEmSpareInsertDetail__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// Header becomes complex child +0 and MaintData +1; setHeader and setMaintData depend
			// on this order.
			ExchangeStructure [] aComplexDefinitions = {
				new Header(),
				new MaintData()
			};

			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);
		}

		public __CenmanEmSpareInsertDetail__()
		{
			this("CenmanEmSpareInsertDetail", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setHeader(Header header) throws InvalidResult
		{
			// Fetches the child slot at offset 0 for writing, puts the caller's header into it as
			// its instance, then signals the change with updateComplexStructure.
			ExchangeStructure _header = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			_header.writeOnlyInstance(header);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setMaintData(MaintData maint_data) throws InvalidResult
		{
			// Same steps as setHeader, for the MaintData slot at offset 1.
			ExchangeStructure _maint_data = readFinalStructureForWrite(nInitialComplexDefinition + 1);
			_maint_data.writeOnlyInstance(maint_data);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}
	}
}
