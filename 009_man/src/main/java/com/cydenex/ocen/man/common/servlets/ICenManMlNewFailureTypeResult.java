/*
 * Describes the reply to a new-failure-type request. Its inner structure holds two Long fields,
 * id_averia and optimist_lock, set by its setters. The filled structure is then passed to the
 * wrapper's setter, which writes it as the single instance of the wrapper's one complex slot. The
 * request and this result use the same name strings for both wrapper and inner structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlNewFailureTypeResult extends Result, IValidable{

	public void setCenManMlNewFailureType(ICenManMlNewFailureTypeResult.CenManMlNewFailureType CenMan_Ml_New_Failure_Type) throws InvalidResult;

	public static class __CenManMlNewFailureType__ extends ExchangeStructure{
		
	   private int nInitialComplexDefinition;

		protected __CenManMlNewFailureType__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeStructure []auDefinitions = {
				new CenManMlNewFailureType()
			};

			// The returned base index is kept for the setter's base-plus-0 slot access.
			nInitialComplexDefinition = appendComplexDefinitions(auDefinitions);

		}
		public __CenManMlNewFailureType__() {
			this("CenManMlNewFailureType", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenManMlNewFailureType(ICenManMlNewFailureTypeResult.CenManMlNewFailureType CenMan_Ml_New_Failure_Type) throws InvalidResult {
			ExchangeStructure structTemp = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// The structure is written as the slot's only instance, and the update below then uses
			// the same slot index.
			structTemp.writeOnlyInstance(CenMan_Ml_New_Failure_Type);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

		}
	}

	public static class CenManMlNewFailureType extends ExchangeStructure{
		
	   private int nInitialSimpleDefinition;

		protected CenManMlNewFailureType(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeVariable []avSimpleDefinitions = {
				new ExchangeVariable_Long("id_averia", "Id_averia", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};

			// The setters use offset 0 for id_averia and 1 for optimist_lock, so reordering the
			// array means changing both.
			nInitialSimpleDefinition = appendSimpleDefinitions(avSimpleDefinitions);

		}
		public CenManMlNewFailureType() {
			this("CenMan_Ml_New_Failure_Type", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdAveria(Long id_averia) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_averia);
			// The update runs on the same definition just written, at the same offset.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

		}
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);

		}
	}
	
}
