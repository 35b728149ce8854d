/*
 * Describes the reply for the Cenman_Em_Get_Ac_Mto_Code exchange. A wrapper with the same name as
 * the request wrapper holds one CenmanEmAccionMtoCode, whose only String field, cod_Accion_Mto, is
 * written by setCodAccionMto. The filled structure is then placed in the wrapper through
 * setCenmanEmAccionMtoCode, which writes the single instance and calls updateComplexStructure on
 * that slot.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmGetAcMtoCodeResult extends Result, IValidable {
	void setCenmanEmAccionMtoCode(CenmanEmAccionMtoCode value) throws InvalidResult;

	public static class __CenmanEmGetAcMtoCode__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenmanEmGetAcMtoCode__(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			ExchangeStructure[] complexDefinitions = {
				new CenmanEmAccionMtoCode()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmGetAcMtoCode__() {
			this("Cenman_Em_Get_Ac_Mto_Code", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenmanEmAccionMtoCode(CenmanEmAccionMtoCode value) throws InvalidResult {
			// Like the delete result, this writes through readFinalStructureForWrite but updates
			// using the raw complexDefinitions entry at the same index.
			readFinalStructureForWrite(nInitialComplexDefinition +0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		}
	}

	public static class CenmanEmAccionMtoCode extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected CenmanEmAccionMtoCode(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			// cod_Accion_Mto is the only field, so setCodAccionMto always targets offset 0 from
			// the stored base.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("cod_Accion_Mto","ACCION_MTO_CODE",true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenmanEmAccionMtoCode() {
			this("Cenman_EmAccionMtoCode", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCodAccionMto(String value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
		}
	}
}
