/*
 * Declares the request shape for cenbdt_delete_contrata_empresa: an outer structure whose only
 * complex definition is one cenbdt_contrata_empresa child, holding cod_contrata and optimist_lock
 * as Long values. getCenbdtContrataEmpresa on the outer structure returns the first instance of
 * that child. The child's two getters then read its variables by offset. Implementers of the
 * interface expose the same getter.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdtDeleteContrataEmpresaRequest extends Request, IValidable {

	// ___________________ Structure Accessors ______________________________

	public class __CenbdtDeleteContrataEmpresa__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenbdtDeleteContrataEmpresa__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Complex definitions
			ExchangeStructure[] complexDefinitions = { new CenbdtContrataEmpresa() };

			// The returned offset marks where the child sits among the complex definitions; the
			// getter reads slot offset + 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenbdtDeleteContrataEmpresa__() {
			this("cenbdt_delete_contrata_empresa", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest {
			// This getter reads only instance 0 of the child slot.
			return ((CenbdtContrataEmpresa) (CenbdtContrataEmpresa) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}
	}

	public class CenbdtContrataEmpresa extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected CenbdtContrataEmpresa(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Simple definitions
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("cod_contrata", "Contractor id", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock Cenbdt_Contrata_Empresa", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataEmpresa() {
			this("cenbdt_contrata_empresa", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// ________________________ Simple Accessors _______________________
		public Long getCodContrata() throws InvalidRequest {
			// Accessors index the inherited simpleDefinitions field, not the constructor's local
			// array of the same name. cod_contrata sits at base + 0 and optimist_lock at base + 1.
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public Long getOptimistLock() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}
	}

	// ___________________ Concrete ______________________________

	public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest;

}
