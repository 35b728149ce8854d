/*
 * Declares the request shape for cenbdt_delete_magnitude. The outer structure registers one
 * cenbdt_magnitude child as its only complex definition. That child carries cod_magnitud and
 * optimist_lock as Long values. Callers get the first child instance through getCenbdtMagnitude
 * and then read the two values through the child's getters, each located by adding a fixed
 * position to the base offset saved in the child's constructor.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdtDeleteMagnitudeRequest extends Request, IValidable {

	// ___________________ Structure Accessors ______________________________

	public class __CenbdtDeleteMagnitude__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenbdtDeleteMagnitude__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Complex definitions
			ExchangeStructure[] complexDefinitions = { new CenbdtMagnitude() };

			// Kept as the base offset of the complex definitions; the single child is at base + 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenbdtDeleteMagnitude__() {
			this("cenbdt_delete_magnitude", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest {
			// Reads instance 0 of the child slot only; the outer structure has no count getter for
			// it.
			return ((CenbdtMagnitude) (CenbdtMagnitude) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}
	}

	public class CenbdtMagnitude extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected CenbdtMagnitude(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// ------ Simple definitions
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("cod_magnitud", "Id de la magnitud", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist lock de la magnitud", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtMagnitude() {
			this("cenbdt_magnitude", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// ________________________ Simple Accessors _______________________
		public Long getCodMagnitud() throws InvalidRequest {
			// simpleDefinitions here is the inherited field, not the constructor's local array.
			// Positions follow that array: cod_magnitud at base + 0, optimist_lock at base + 1.
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
		}

		public Long getOptimistLock() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
		}
	}

	// ___________________ Concrete ______________________________

	public CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest;

}
