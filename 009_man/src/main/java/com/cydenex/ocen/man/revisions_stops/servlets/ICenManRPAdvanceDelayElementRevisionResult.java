/*
 * Describes a result that carries three values, optimist_lock, fec_prev_inic and fec_prev_fin, and
 * supplies the setters that fill them in. The nested structure appends its three simple
 * definitions when it is built and keeps the index where they begin. Each setter writes its value
 * at that base plus a fixed offset, then calls updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManRPAdvanceDelayElementRevisionResult extends Result, IValidable {

	public void setOptimistLock(Long optimist_lock) throws InvalidResult;
	public void setFecPrevInic(Date fec_prev_inic) throws InvalidResult;
	public void setFecPrevFin(Date fec_prev_fin) throws InvalidResult;

	public static class __CenManRPAdvanceDelayElementRevision__ extends ExchangeStructure {

		/**
		 * Base index returned by appendSimpleDefinitions. Offsets 0, 1 and 2 follow the array
		 * order below, so reordering the array changes which setter writes which field.
		 */
		private int nInitialSimpleDefinition;
	
		protected __CenManRPAdvanceDelayElementRevision__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long(	"optimist_lock", "optimist lock of element", true),
				new ExchangeVariable_Date(	"fec_prev_inic", "prev inic date", true),
				new ExchangeVariable_Date(	"fec_prev_fin", "prev fin date", true)
			};
	
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}
	
		/**
		 * Uses the name CenMan_RP_AdvanceDelayElementRevision with both flags false. The arranger
		 * is attached only after the protected constructor has appended the definitions.
		 */
		public __CenManRPAdvanceDelayElementRevision__() { this("CenMan_RP_AdvanceDelayElementRevision", false, false); this.writeArranger(new StructureArrangerNudeImpl(this)); }
	
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setFecPrevInic(Date fec_prev_inic) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], fec_prev_inic);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

		public void setFecPrevFin(Date fec_prev_fin) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], fec_prev_fin);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}
	}
	
}
