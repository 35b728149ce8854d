/*
 * Describes the reply to a modify-detailed-failure-type request. The inner structure holds two
 * Long fields, id_averia and optimist_lock, written by setters. The filled structure is then
 * handed to the wrapper's setter, which stores it as the single instance of the wrapper's complex
 * slot. The inner structure is named Cenman_Ml_Modify_Detailed_Failure_Type, the same string as
 * the request's main structure, while the wrapper uses CenManMlModifyDetailedFailureType.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlModifyDetailedFailureTypeResult extends Result, IValidable{

	public void setCenmanMlModifyDetailedFailureType(ICenManMlModifyDetailedFailureTypeResult.CenmanMlModifyDetailedFailureType Cenman_Ml_Modify_Detailed_Failure_Type) throws InvalidResult;

	public static class __CenManMlModifyDetailedFailureType__ extends ExchangeStructure{
		
	   private int nInitialComplexDefinition;

		protected __CenManMlModifyDetailedFailureType__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeStructure []auDefinitions = {
				new CenmanMlModifyDetailedFailureType()
			};

			// The saved base index lets the setter address its slot as base plus 0.
			nInitialComplexDefinition = appendComplexDefinitions(auDefinitions);

		}
		public __CenManMlModifyDetailedFailureType__() {
			this("CenManMlModifyDetailedFailureType", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenmanMlModifyDetailedFailureType(ICenManMlModifyDetailedFailureTypeResult.CenmanMlModifyDetailedFailureType Cenman_Ml_Modify_Detailed_Failure_Type) throws InvalidResult {
			ExchangeStructure structTemp = readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// The given structure is written as the slot's only instance. The update call below
			// then uses the same base-plus-0 slot from complexDefinitions.
			structTemp.writeOnlyInstance(Cenman_Ml_Modify_Detailed_Failure_Type);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

		}
	}

	public static class CenmanMlModifyDetailedFailureType extends ExchangeStructure{
		
	   private int nInitialSimpleDefinition;

		protected CenmanMlModifyDetailedFailureType(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeVariable []avSimpleDefinitions = {
				new ExchangeVariable_Long("id_averia", "Id_averia", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};

			// The setters use offset 0 for id_averia and 1 for optimist_lock, so these entries
			// must stay in this order.
			nInitialSimpleDefinition = appendSimpleDefinitions(avSimpleDefinitions);

		}
		public CenmanMlModifyDetailedFailureType() {
			this("Cenman_Ml_Modify_Detailed_Failure_Type", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdAveria(Long id_averia) throws InvalidResult {
			// The value is written first, and then updateSimpleStructure runs on the same
			// definition. Both calls use one offset, so change them together.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_averia);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

		}
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);

		}
	}
	
}
