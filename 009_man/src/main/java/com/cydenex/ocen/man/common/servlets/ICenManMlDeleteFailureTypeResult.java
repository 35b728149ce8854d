/*
 * Describes the reply for deleting a failure type as two nested exchange structures. The outer
 * wrapper's only complex slot holds one CenManMlDeleteFailureType, which carries two Long fields,
 * id_averia and optimist_lock. A caller builds the inner structure, fills it through its setters,
 * and then passes it to the wrapper's setter, which writes it as the slot's single instance.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlDeleteFailureTypeResult extends Result, IValidable{

	/**
	 * The wrapper class below has a method with this exact signature.
	 */
	public void setCenManMlDeleteFailureType(ICenManMlDeleteFailureTypeResult.CenManMlDeleteFailureType CenMan_Ml_Delete_Failure_Type) throws InvalidResult;

	public static class __CenManMlDeleteFailureType__ extends ExchangeStructure{
		
	   private int nInitialComplexDefinition;

		protected __CenManMlDeleteFailureType__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeStructure []auDefinitions = {
				new CenManMlDeleteFailureType()
			};

			// The returned base index is stored so the setter can find its slot at base plus 0
			// instead of at a fixed position.
			nInitialComplexDefinition = appendComplexDefinitions(auDefinitions);

		}
		public __CenManMlDeleteFailureType__() {
			this("CenManMlDeleteFailureType", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenManMlDeleteFailureType(ICenManMlDeleteFailureTypeResult.CenManMlDeleteFailureType CenMan_Ml_Delete_Failure_Type) throws InvalidResult {
			ExchangeStructure structTemp = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			structTemp.writeOnlyInstance(CenMan_Ml_Delete_Failure_Type);
			// This update uses the same base-plus-0 slot that was just written through
			// readFinalStructureForWrite.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

		}
	}

	public static class CenManMlDeleteFailureType extends ExchangeStructure{
		
	   private int nInitialSimpleDefinition;

		protected CenManMlDeleteFailureType(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeVariable []avSimpleDefinitions = {
				new ExchangeVariable_Long("id_averia", "Id_averia", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};

			// The setters index simpleDefinitions at this base plus the field's array position: 0
			// for id_averia and 1 for optimist_lock. Reordering the array means changing both
			// offsets.
			nInitialSimpleDefinition = appendSimpleDefinitions(avSimpleDefinitions);

		}
		public CenManMlDeleteFailureType() {
			this("CenMan_Ml_Delete_Failure_Type", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdAveria(Long id_averia) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_averia);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

		}
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);

		}
	}
	
}
