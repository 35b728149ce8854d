/*
 * Declares the result of updating a related group of works, with an implementation that fills it.
 * Related's setters write its two Long fields by position from the base index stored in its
 * constructor. setRelated stores a filled Related as the only instance of the outer structure's
 * single complex definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
Result obtained after updating the related group of works.
*/
public interface ICenManRelatedUpdateResult extends Result,IValidable {

	void setRelated(ICenManRelatedUpdateResult.Related value)
	throws InvalidResult;

	class __CenManRelatedUpdate__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenManRelatedUpdate__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions= {
				new ICenManRelatedUpdateResult.Related()
			};
			nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
		}
		public __CenManRelatedUpdate__ () {
			this("CenManRelatedUpdate",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public void setRelated(ICenManRelatedUpdateResult.Related s)
		throws InvalidResult
		{
			// Writes s as the sole instance, then passes the same definition to
			// updateComplexStructure. Both steps index the inherited complexDefinitions array, not
			// the constructor's local one.
			complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(s);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

	class Related extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected Related (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions= {
				new ExchangeVariable_Long("id_accion_mto", "ID Recurso", true),
				new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
			};
			// Setter offsets follow this order: 0 id_accion_mto, 1 optimist_lock.
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
		}
		public Related () {
			this("related",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public void setIdAccionMto(Long value)
		throws InvalidResult
		{
			// Each setter pairs the write with updateSimpleStructure on the same definition, so
			// the offset must match in both calls.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		public void setOptimistLock(Long value)
		throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	}
}
