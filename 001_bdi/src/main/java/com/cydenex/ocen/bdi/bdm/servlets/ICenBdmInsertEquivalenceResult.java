/*
 * Builds the result of an equivalence insert: a holder named CenBdmInsertEquivalence owns one
 * Equivalence child, which carries two Long values, id_mea_equivalence_codes and optimist_lock.
 * Callers fill an Equivalence through its setters and pass it to setEquivalence, which stores it
 * in the holder's single complex slot with writeOnlyInstance.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmInsertEquivalenceResult extends Result, IValidable
{
	void setEquivalence(Equivalence myEquivalence) throws isf.servlets.InvalidResult;

	static class Equivalence extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendSimpleDefinitions; each setter adds its position in the
		 * constructor's array, so for a return of 5 the identifier sits at index 5 and the lock at
		 * 6.
		 */
		private int nInitialSimpleDefinition;


		protected Equivalence(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			// Order matters: setIdMeaEquivalenceCodes reads position +0 and setOptimistLock +1, so
			// inserting or reordering entries here changes what each setter writes.
			ExchangeVariable[] simpleDefinitions = {
				new isf.servlets.ExchangeVariable_Long("id_mea_equivalence_codes", "", true),
				new isf.servlets.ExchangeVariable_Long("optimist_lock", "", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Equivalence()
		{
			this("Equivalence", false, false);
			// Only the public constructor installs the arranger; code that goes through the
			// protected constructor gets none from it.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setIdMeaEquivalenceCodes(Long myIdMeaEquivalenceCodes) throws isf.servlets.InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],myIdMeaEquivalenceCodes);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long myOptimistLock) throws isf.servlets.InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],myOptimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

	static class __CenBdmInsertEquivalence__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;


		protected __CenBdmInsertEquivalence__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = {
				new Equivalence()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdmInsertEquivalence__()
		{
			this("CenBdmInsertEquivalence", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setEquivalence(Equivalence myEquivalence) throws isf.servlets.InvalidResult
		{
			// Stores the caller's Equivalence in the slot declared by the constructor's
			// Equivalence prototype, then updates that complex definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myEquivalence);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
}
