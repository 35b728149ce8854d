/*
 * Describes the request for the Cenman_Em_Get_Ac_Mto_Code exchange. A wrapper holds one CodigoAM
 * whose single String field, codigo, is read through getCodigoAM and then getCodigo. The
 * constructor stores the base index returned by appendSimpleDefinitions, and getCodigo reads
 * offset 0 from it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmGetAcMtoCodeRequest extends Request, IValidable {
	CodigoAM getCodigoAM() throws InvalidRequest;

	public static class __CenmanEmGetAcMtoCode__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenmanEmGetAcMtoCode__(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			ExchangeStructure[] complexDefinitions = {
				new CodigoAM()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmGetAcMtoCode__() {
			this("Cenman_Em_Get_Ac_Mto_Code", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CodigoAM getCodigoAM() throws InvalidRequest {
			// Only the first CodigoAM instance is read; the wrapper's name string matches the one
			// in the corresponding result type.
			return (CodigoAM)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}
	}

	public static class CodigoAM extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected CodigoAM(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("codigo","")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CodigoAM() {
			this("CodigoAM", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getCodigo() throws InvalidRequest {
			// Passes false to readFieldValue, as the non-boolean getters in these types do, and
			// casts the result to String.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0],false);
		}
	}
}
