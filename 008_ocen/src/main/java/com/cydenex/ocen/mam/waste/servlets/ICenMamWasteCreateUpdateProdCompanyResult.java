/*
 * Defines the reply for the CenMamWasteCreateUpdateProdCompany exchange: a Result with two Long
 * variables, id_company and optimist_lock, wrapped as the only slot of
 * __CenMamWasteCreateUpdateProdCompany__. Each setter writes its value at the base offset plus a
 * fixed position and then calls updateSimpleStructure on the same definition. setResult on the
 * wrapper places one Result with writeOnlyInstance and then calls updateComplexStructure.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamWasteCreateUpdateProdCompanyResult
		extends isf.servlets.Result, IValidable {
	public void setResult(Result result) throws InvalidResult;

	public static class Result extends ExchangeStructure {
		/**
		 * Base offset from appendSimpleDefinitions; id_company is at +0 and optimist_lock at +1,
		 * so reordering the simples array would swap what the two setters write.
		 */
		private int nInitialSimpleDefinition;

		public Result() {
			this("Result", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected Result(String sName, boolean isArray, boolean isFinal) {
			super(sName, isFinal, isArray);
			ExchangeVariable[] simples = new ExchangeVariable[] {
					new ExchangeVariable_Long("id_company", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true) };
			this.nInitialSimpleDefinition = this
					.appendSimpleDefinitions(simples);
		}

		public void setIdCompany(Long id_company)
				throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)],
					id_company);
			this
					.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
		}

		public void setOptimistLock(Long optimist_lock)
				throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)],
					optimist_lock);
			this
					.updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
		}
	}

	public static class __CenMamWasteCreateUpdateProdCompany__
			extends ExchangeStructure {
		private int nInitialComplexDefinition;

		public __CenMamWasteCreateUpdateProdCompany__() {
			this("CenMamWasteCreateUpdateProdCompany", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __CenMamWasteCreateUpdateProdCompany__(String sName,
				boolean isArray, boolean isFinal) {
			super(sName, isFinal, isArray);
			ExchangeStructure[] complexs = new ExchangeStructure[] { new Result() };
			this.nInitialComplexDefinition = this
					.appendComplexDefinitions(complexs);
		}

		/**
		 * Goes through readFinalStructureForWrite, whereas the request side reads through
		 * readFinalStructureForRead; this result structure exposes setters only.
		 */
		public void setResult(Result result) throws InvalidResult {
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 0)
					.writeOnlyInstance(result);
			this
					.updateComplexStructure(this.complexDefinitions[(this.nInitialComplexDefinition + 0)]);
		}
	}
}
