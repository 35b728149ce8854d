/*
 * Declares the request shape for cenbdt_delete_unit. It has the same two-level layout as the other
 * delete requests: an outer structure with one complex child, cenbdt_unit, which holds cod_unidad
 * and optimist_lock as Long values. getCenbdtUnit returns the first child instance. getCodUnidad
 * and getOptimistLock read base + 0 and base + 1 of the child's simple definitions.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdtDeleteUnitRequest extends Request, IValidable {

	// ___________________ Structure Accessors ______________________________

	public class __CenbdtDeleteUnit__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenbdtDeleteUnit__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Complex definitions
			ExchangeStructure[] complexDefinitions = { new CenbdtUnit() };

			// The single child is registered here, so getCenbdtUnit reads complex slot base + 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenbdtDeleteUnit__() {
			this("cenbdt_delete_unit", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenbdtUnit getCenbdtUnit() throws InvalidRequest {
			// Only instance 0 is returned.
			return ((CenbdtUnit) (CenbdtUnit) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}
	}

	public class CenbdtUnit extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected CenbdtUnit(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Simple definitions
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("cod_unidad", "Id de la magnitud", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock de la magnitud", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtUnit() {
			this("cenbdt_unit", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// ________________________ Simple Accessors _______________________
		public Long getCodUnidad() throws InvalidRequest {
			// Reads the inherited simpleDefinitions at base + 0, matching cod_unidad's position in
			// the constructor's array.
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public Long getOptimistLock() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}
	}

	// ___________________ Concrete ______________________________

	public CenbdtUnit getCenbdtUnit() throws InvalidRequest;

}
