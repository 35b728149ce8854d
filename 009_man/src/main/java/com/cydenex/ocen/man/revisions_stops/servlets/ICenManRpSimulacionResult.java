/*
 * Describes the response of a simulation operation as a tree of exchange structures. A root holds
 * one header with two Long values and one global block that collects detail entries of three Long
 * values each. Each structure appends its children or variables to the superclass in a fixed order
 * and keeps the base index returned. Every setter writes at that base plus a constant offset, then
 * reports the change with an update call. The public constructors install a
 * StructureArrangerNudeImpl only after the definitions exist.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRpSimulacionResult extends Result, IValidable {

	//<methods>

	public void setHeader (Header oHeader) throws InvalidResult;
	public void setDataGlobal (DataGlobal oDataGlobal) throws InvalidResult;

	//</methods>

	public static class __CenManRpSimulacion__ extends ExchangeStructure {

		//<complex-definitions>

		private int nInitialComplexDefinition;

		//</complex-definitions>

		//<simple-definitions>



		//</simple-definitions>

		//<complex-methods>

		protected __CenManRpSimulacion__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass receives the mandatory flag before the repeatable flag, as the inline
			// labels mark, so the two parameters are passed in the opposite order from this
			// constructor's own list.
			super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

			// Position in this array fixes each child's offset: Header is base plus 0 and
			// DataGlobal is base plus 1, so reordering it would send each setter to the other
			// child.
			ExchangeStructure[] oComplexDefinitions = {
				new Header (),
				new DataGlobal ()
			};

			// Kept as the base index of these children in complexDefinitions; if the call returns
			// 3, setHeader works on slot 3 and setDataGlobal on slot 4.
			nInitialComplexDefinition = appendComplexDefinitions (oComplexDefinitions);
		}

		public __CenManRpSimulacion__() {
			this ("CenManRpSimulacion", /*bRepeatable=*/false, /*bMandatory=*/false);
			// Runs only after the delegated constructor has appended the child definitions, so the
			// arranger is created over a structure whose definitions are already in place.
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		public void setHeader (Header oHeader) throws InvalidResult {
			// Writes the header through writeOnlyInstance into the slot at offset 0, then calls
			// updateComplexStructure on the same definition; every setter in this file pairs these
			// two calls.
			readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance (oHeader);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void setDataGlobal (DataGlobal oDataGlobal) throws InvalidResult {
			readFinalStructureForWrite (nInitialComplexDefinition + 1).writeOnlyInstance (oDataGlobal);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 1]);
		}

		//</complex-methods>

	}			

	public static class Header extends ExchangeStructure {

		//<complex-definitions>



		//</complex-definitions>

		//<simple-definitions>

		private int nInitialSimpleDefinition;

		//</simple-definitions>

		//<complex-methods>

		protected Header(String strName, boolean bRepeatable, boolean bMandatory) {
			// No child structures here; the two Long variables are appended by the instance
			// initializer below, which Java runs right after this super call returns.
			super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

		}

		public Header() {
			this ("header", /*bRepeatable=*/false, /*bMandatory=*/false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		//</complex-methods>

		//<simple-methods>

		{
			// Order sets the setter offsets: id_rp_sim is base plus 0 and optimist_lock_sim is
			// base plus 1.
			ExchangeVariable[] oSimpleDefinitions = {
				new ExchangeVariable_Long ("id_rp_sim", "Id de la simulacion", true),
				new ExchangeVariable_Long ("optimist_lock_sim", "Optimist Lock de la tabla CenmanRpSimulacion", true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions (oSimpleDefinitions);
		}

		public void setIdRpSim (Long strValue) throws InvalidResult {
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], strValue);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setOptimistLockSim (Long strValue) throws InvalidResult {
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], strValue);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		//</simple-methods>

	}			

	public static class DataGlobal extends ExchangeStructure {

		//<complex-definitions>

		private int nInitialComplexDefinition;

		//</complex-definitions>

		//<simple-definitions>



		//</simple-definitions>

		//<complex-methods>

		protected DataGlobal(String strName, boolean bRepeatable,
				boolean bMandatory) {

			super(strName, /* bMandatory= */bMandatory, /*
														 * bRepeatable=
														 */bRepeatable);

			ExchangeStructure[] oComplexDefinitions = {
				new Data(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(oComplexDefinitions);
		}

		public DataGlobal() {
			this("DataGlobal", /* bRepeatable= */false, /* bMandatory= */false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Uses addInstance rather than the writeOnlyInstance of the root setters, so each call
		 * adds another Data entry to the one child slot.
		 */
		public void addData(Data oData) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(oData);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the entry at the given position in that slot, followed by the same update call
		 * as addData.
		 */
		public void removeData(int nDataIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nDataIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}		

		public static class Data extends ExchangeStructure {

			//<complex-definitions>



			//</complex-definitions>

			//<simple-definitions>

			private int nInitialSimpleDefinition;

			//</simple-definitions>

			//<complex-methods>

			protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
				super (strName, /*bMandatory=*/bMandatory, /*bRepeatable=*/bRepeatable);

			}

			public Data() {
				// Unlike the other blocks in this file, Data is created with the mandatory flag
				// set to true.
				this ("Data", /*bRepeatable=*/false, /*bMandatory=*/true);
				writeArranger (new StructureArrangerNudeImpl (this));
			}

			{
				// Three Long variables at offsets 0, 1 and 2, written by setIdRpSimDetail,
				// setIdRpSim and setOptimistLock in that order; inserting one in the middle would
				// shift the later setters.
				ExchangeVariable[] oSimpleDefinitions = {
					new ExchangeVariable_Long ("id_rp_sim_detail", "Id del detalle", true),
					new ExchangeVariable_Long ("id_rp_sim", "Simulacion a la que pertenece el detalle", true),
					new ExchangeVariable_Long ("optimist_lock", "Optimist Lock", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions (oSimpleDefinitions);
			}

			public void setIdRpSimDetail (Long strValue) throws InvalidResult {
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], strValue);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setIdRpSim (Long strValue) throws InvalidResult {
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], strValue);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			public void setOptimistLock (Long strValue) throws InvalidResult {
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2], strValue);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			//</simple-methods>

		}

	}



}
