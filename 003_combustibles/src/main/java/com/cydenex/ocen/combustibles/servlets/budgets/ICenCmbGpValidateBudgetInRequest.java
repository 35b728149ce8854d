/*
 * Declares the request contract for budget validation, wrapping a nested Data block that carries
 * budgetary_id and optimist_lock as Long values. The outer structure appends one Data as a complex
 * definition and fetches instance 0 of it. Data appends its two variables as simple definitions
 * and reads each by base index plus slot. Each exists method returns false when its getter throws
 * InvalidRequest or returns null.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenCmbGpValidateBudgetInRequest extends Request, IValidable{

	public Data getData() throws InvalidRequest;
	public boolean existsData();

	public static class __CenCmbGpValidateBudgetIn__ extends ExchangeStructure3{
		/**
		 * Base index of the complex definitions; the Data block is at offset 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenCmbGpValidateBudgetIn__(final String strName, final boolean bRepeatable, final boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			final ExchangeStructure[] complexDefinitions={ new Data() };
			this.nInitialComplexDefinition=this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenCmbGpValidateBudgetIn__(){
			this("CenCmbGpValidateBudgetIn", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Data getData() throws InvalidRequest{
			// Fetches instance 0 of the Data definition and casts it; the cast relies on offset 0
			// holding a Data.
			return (Data) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
		}
		public boolean existsData(){
			try{
				return this.getData()!=null;
			}
			catch(final InvalidRequest ex){
				// A failing read is reported as absent, indistinguishable from a missing block.
				return false;
			}
		}

	}

	public static class Data extends ExchangeStructure3{
		/**
		 * Base index for budgetary_id (+0) and optimist_lock (+1), in the order of the array
		 * below.
		 */
		private int nInitialSimpleDefinition;

		protected Data(final String strName, final boolean bRepeatable, final boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			final ExchangeVariable[] simpleDefinitions={ new ExchangeVariable_Long("budgetary_id", "", true), new ExchangeVariable_Long("optimist_lock", "", true) };
			this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
		}

		public Data(){
			this("Data", false, false);
			// Only this constructor installs the arranger.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getBudgetaryId() throws InvalidRequest{
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false);
		}
		public boolean existsBudgetaryId(){
			try{
				return this.getBudgetaryId()!=null;
			}
			catch(final InvalidRequest ex){
				return false;
			}
		}
		public Long getOptimistLock() throws InvalidRequest{
			// Cast to Long matches the ExchangeVariable_Long registered at slot 1.
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false);
		}
		public boolean existsOptimistLock(){
			try{
				return this.getOptimistLock()!=null;
			}
			catch(final InvalidRequest ex){
				// Returns false when the read throws, the same as when the value is null.
				return false;
			}
		}

	}

}
