/*
 * Describes the result written by the inventory alarms transaction: a root structure
 * cenMan_inv_alarms with one Alarms child that carries only the inventory sequence id and the
 * optimist_lock value. This Alarms is a separate type from the request's Alarms of the same name
 * and has two variables instead of nine. Callers fill an Alarms through its setters and hand it to
 * setAlarms on the root, which stores it as the only instance of its complex child.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface COMPONENTE_LOGICO para escribir el resultado de la transacción
 * 
 */
public interface ICenManInvAlarmsResult
		extends
			Result,
      IValidable {

	void setAlarms(Alarms alarms) throws InvalidResult;

	/**
	 * Class para la estructura "__CenManInvAlarms__".
	 * 
	 */
	public class __CenManInvAlarms__
			extends
				ExchangeStructure {

		private int							 nInitialComplexDefinition;

		protected __CenManInvAlarms__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {										 
						new Alarms()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInvAlarms__() {
			this("cenMan_inv_alarms", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setAlarms(Alarms alarms) throws InvalidResult {
			// writeOnlyInstance stores the given Alarms as the child's sole instance, and
			// updateComplexStructure is then called on the same definition; every setter in this
			// file pairs a write with an update in this order.
			complexDefinitions[nInitialComplexDefinition +0].writeOnlyInstance(alarms);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		}

	} // class __CenManInvAlarms__.

	/**
	 * Class para la estructura "Alarms".
	 * 
	 */
	public class Alarms
			extends
				ExchangeStructure {

		private int							 nInitialSimpleDefinition;

		protected Alarms(String strName, boolean bRepeatable, boolean bMandatory) {
		  super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
			    new ExchangeVariable_Long("id_secuencial_inventario", "ID_SECUENCIAL_INVENTARIO",
					  true),
			    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",
						  true)
			};
			// Base index for the two Long variables; the setters use offset 0 for the id and
			// offset 1 for optimist_lock.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Alarms() {
			this("alarms", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdSecuencialInventario(java.lang.Long idSecuencialInventario) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], idSecuencialInventario);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
		}

		public void setOptimistLock(java.lang.Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +1]);
		}

	} // class Alarms.

} // interface ICenManInvAlarmsResult
