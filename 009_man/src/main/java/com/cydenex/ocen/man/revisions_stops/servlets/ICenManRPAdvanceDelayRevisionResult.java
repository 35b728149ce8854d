/*
 * Lays out the result under the same structure name, CenMan_RP_AdvanceDelayRevision, that the
 * request uses, and carries optimist_lock_revision, fec_prev_inic and fec_prev_fin. Its nested
 * class is a different type from the request's class of the same simple name. It appends the three
 * definitions once and keeps their base index. Each setter writes its value at base plus its
 * offset and then calls updateSimpleStructure on that definition.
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

public interface ICenManRPAdvanceDelayRevisionResult extends Result, IValidable {

	public void setOptimistLockRevision(Long optimist_lock_revision) throws InvalidResult;
	public void setFecPrevInic(Date fec_prev_inic) throws InvalidResult;
	public void setFecPrevFin(Date fec_prev_fin) throws InvalidResult;

	public static class __CenManRPAdvanceDelayRevision__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;
	
		protected __CenManRPAdvanceDelayRevision__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
	
			// The order fixes the offsets: 0 is optimist_lock_revision, 1 is fec_prev_inic, 2 is
			// fec_prev_fin.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long(	"optimist_lock_revision", "optimist lock of revision saves", true),
				new ExchangeVariable_Date(	"fec_prev_inic", "prev inic date", true),
				new ExchangeVariable_Date(	"fec_prev_fin", "prev fin date", true)
			};
	
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenManRPAdvanceDelayRevision__() { this("CenMan_RP_AdvanceDelayRevision", false, false); this.writeArranger(new StructureArrangerNudeImpl(this)); }
	
		/**
		 * The write comes before the update, and both calls use the same definition at offset 0.
		 * Changing one index without the other would separate the value from its update.
		 */
		public void setOptimistLockRevision(Long optimist_lock_revision) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], optimist_lock_revision);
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
