/*
 * Describes the output of the warehouse delete service: a root structure holding one Global block
 * with id_almacen and optimist_lock, both longs. A caller builds a Global, fills it through its
 * setters and passes it to the root's setGlobal. Each setter writes the value at the definition
 * chosen by base index plus offset, then calls an update method for that same definition. This
 * Global is separate from the request's Global of the same name; it has no cod_almacen, so
 * optimist_lock sits at offset 1 here rather than 2.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManAlmacenDeleteResult extends Result, IValidable {

	public void setGlobal(Global value) throws InvalidResult;


/*
 *	Definition of structure 'CenManAlmacenDelete'
 */

	public static class __CenManAlmacenDelete__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManAlmacenDelete__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new Global(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManAlmacenDelete__() {
			this("CenManAlmacenDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void setGlobal(Global value) throws InvalidResult {
			// Hands the value to writeOnlyInstance on the definition at base+0, then passes that
			// same definition, taken from complexDefinitions, to updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

/*
 *	Definition of structure 'Global'
 */

	public static class Global extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_almacen", "id almacen generado", true),
				new ExchangeVariable_Long("optimist_lock", "optimist_lock", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdAlmacen(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long value) throws InvalidResult {
			// Offset 1 here because this Global lists only two fields, id_almacen and then
			// optimist_lock.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
