/*
 * Describes a request named CenCmbDeleteConsumesAut that holds two Long values, n_consumos and
 * optimist_lock, and lets them be read and written. Besides getters, the interface declares
 * setters and a toResult conversion. The nested structure supplies the matching getters and
 * setters over two simple definitions at base+0 and base+1.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbDeleteConsumesAutExtendedRequest extends
		Request, IValidable {

	public java.lang.Long getNConsumos() throws InvalidRequest;

	public void setNConsumos (java.lang.Long n_consumos)
			throws InvalidResult;

	public java.lang.Long getOptimistLock() throws InvalidRequest;

	public void setOptimistLock (java.lang.Long optimist_lock)
			throws InvalidResult;

	public Result toResult () throws InvalidResult;

	public static class __CenCmbDeleteConsumesAut__ extends ExchangeStructure {

		/**
		 * Index at which the two variables were appended; every accessor adds 0 or 1 to it.
		 */
		private int nInitialSimpleDefinition;

		protected __CenCmbDeleteConsumesAut__ (java.lang.String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// n_consumos is base+0 and optimist_lock is base+1; getters and setters address them
			// only by these offsets.
			ExchangeVariable simpleDefinitions[] = {
					new ExchangeVariable_Long("n_consumos", "primary key CENCMB_CONSUMOS_AUT", true),
					new ExchangeVariable_Long("optimist_lock", "", true)
			};

			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

		}

		public __CenCmbDeleteConsumesAut__ () {

			this ("CenCmbDeleteConsumesAut", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));

		}

		public java.lang.Long getNConsumos() throws InvalidRequest {
			return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		public void setNConsumos (java.lang.Long n_consumos)
				throws InvalidResult {
			// The value is written first and updateSimpleStructure is then called on the same
			// definition, so both calls must use the same offset; setOptimistLock repeats this
			// with base+1.
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], n_consumos);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public java.lang.Long getOptimistLock() throws InvalidRequest {
			return (java.lang.Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public void setOptimistLock (java.lang.Long optimist_lock)
				throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

	}

}
