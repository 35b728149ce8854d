/*
 * Describes the result for the CenMan_em_am_generar_ot operation: an outer structure wrapping one
 * nested CenManEmAmGenerarOt block with three Long fields, id_ot, optimist_lock and processResult.
 * The handler fills the nested block through its setters and passes it to setCenManEmAmGenerarOt.
 * Both levels are registered under the name CenMan_em_am_generar_ot. The nested class shares its
 * simple name with the request-side class but is a separate type nested in this interface.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;

public interface ICenManEmAmGenerarOtResult extends isf.servlets.Result, isf.servlets.IValidable {
	public void setCenManEmAmGenerarOt(CenManEmAmGenerarOt cenManEmAmGenerarOt) throws InvalidResult;

	public static class __CenManEmAmGenerarOt__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManEmAmGenerarOt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] structures =  { new CenManEmAmGenerarOt() };

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenManEmAmGenerarOt__() {
			this("CenMan_em_am_generar_ot", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes the instance straight into the entry held in complexDefinitions, rather than
		 * through readFinalStructureForWrite as the Global setters in the other result types do.
		 * It then calls updateComplexStructure on that same entry.
		 */
		public void setCenManEmAmGenerarOt(CenManEmAmGenerarOt cenManEmAmGenerarOt) throws InvalidResult {
			complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(cenManEmAmGenerarOt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class CenManEmAmGenerarOt extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected CenManEmAmGenerarOt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeVariable[] definitions =  {
				new isf.servlets.ExchangeVariable_Long("id_ot", "ID_OT", true),
				new isf.servlets.ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
				new isf.servlets.ExchangeVariable_Long("processResult", "PROCESS_RESULT", true)

			};

			// Offsets follow the array order: id_ot is base + 0, optimist_lock is base + 1 and
			// processResult is base + 2. Reordering the definitions would make each setter write a
			// different field.
			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public CenManEmAmGenerarOt() {
			this("CenMan_em_am_generar_ot", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public void setIdOt(Long id_ot) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_ot);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setProcessResult(Long processResult) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], processResult);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	}
}
