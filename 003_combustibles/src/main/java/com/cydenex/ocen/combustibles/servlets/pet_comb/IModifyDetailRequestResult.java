/*
 * Describes the result side of the same exchange as an interface of six setters and a nested
 * structure, __ModifyDetailRequest__, whose setters store outgoing values. The structure registers
 * six typed fields when it is constructed and keeps the offset returned by
 * appendSimpleDefinitions. Each setter writes its value into the definition at that offset plus a
 * fixed position, then calls updateSimpleStructure on the same definition. Each setter's parameter
 * type has to match the ExchangeVariable subtype at its position, and the array order must stay
 * aligned with the setters' constants.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Write-only view of the result; every setter declares InvalidResult so callers must handle a
 * rejected write.
 */
public interface IModifyDetailRequestResult extends Result,IValidable {
	public  void	setNPeticionesComb(Long  nPeticionesComb)
		throws InvalidResult;

	public  void	setOptimistLock(Long  optimistLock)
		throws InvalidResult;

	public  void	setNPeticContrato(Long  nPeticContrato)
		throws InvalidResult;

	public  void	setNUnidadSumin(Long  nUnidadSumin)
		throws InvalidResult;

	public  void	setCodPeticionOrigen(String  codPeticionOrigen)
		throws InvalidResult;

	public  void	setNUnidadSuminAgrup(Long  nUnidadSuminAgrup)
		throws InvalidResult;

	public static class __ModifyDetailRequest__  extends ExchangeStructure {
		/**
		 * Base index of the six result fields; the setters add 0 to 5 to it.
		 */
		private int nInitialSimpleDefinition;

		protected __ModifyDetailRequest__(String  strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			// Positions 0 to 3 and 5 are Long fields and position 4 is a String, which the setter
			// signatures mirror.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("nPeticionesComb","codigo de la peticion"),
				new ExchangeVariable_Long("optimistLock","optimist lock"),
				new ExchangeVariable_Long("nPeticContrato","codigo de la solicitud asociada a la peticion"),
				new ExchangeVariable_Long("nUnidadSumin","codigo de la unidad de suministro asociada a la peticion"),
				new ExchangeVariable_String("codPeticionOrigen","codigo de la peticion enlazada"),
				new ExchangeVariable_Long("nUnidadSuminAgrup","codigo de la agrupacion de US")
			}; // end - simpleDefinitions

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __ModifyDetailRequest__() {
			// Fixes the wire name modifyDetailRequest and attaches the arranger after the fields
			// are registered.
			this("modifyDetailRequest",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Pattern for every setter: write the value, then call updateSimpleStructure with the same
		 * definition, so each call touches only its own position, here 0.
		 */
		public  void	setNPeticionesComb(Long  nPeticionesComb)
			throws InvalidResult {
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+0],
				nPeticionesComb
			); // end - writeFieldValueObj

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public  void	setOptimistLock(Long  optimistLock)
			throws InvalidResult {
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+1],
				optimistLock
			); // end - writeFieldValueObj

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

		public  void	setNPeticContrato(Long  nPeticContrato)
			throws InvalidResult {
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+2],
				nPeticContrato
			); // end - writeFieldValueObj

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}

		public  void	setNUnidadSumin(Long  nUnidadSumin)
			throws InvalidResult {
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+3],
				nUnidadSumin
			); // end - writeFieldValueObj

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}

		/**
		 * Position 4 is the only ExchangeVariable_String, which is why this setter takes a String.
		 */
		public  void	setCodPeticionOrigen(String  codPeticionOrigen)
			throws InvalidResult {
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+4],
				codPeticionOrigen
			); // end - writeFieldValueObj

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}

		/**
		 * Position 5, the last of the six entries.
		 */
		public  void	setNUnidadSuminAgrup(Long  nUnidadSuminAgrup)
			throws InvalidResult {
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+5],
				nUnidadSuminAgrup
			); // end - writeFieldValueObj

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}
	}
}
