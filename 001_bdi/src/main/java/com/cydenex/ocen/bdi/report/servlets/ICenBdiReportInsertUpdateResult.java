/*
 * Shapes the result of a CenBdiReportInsertUpdate call as a root structure with one Global child,
 * which carries two Long fields, id_informe_plantilla and optimist_lock. Constructors register
 * children and keep the start index that registration returns. Setters reach a child at that start
 * plus a fixed offset, so the order of the definition arrays decides which setter writes which
 * field. A caller fills a Global and hands it to setGlobal on the root.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReportInsertUpdateResult extends Result, IValidable{

	public void setGlobal(Global Global) throws InvalidResult;

	static class __CenBdiReportInsertUpdate__ extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected __CenBdiReportInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiReportInsertUpdate__(){
			this("CenBdiReportInsertUpdate", false, false);
			// Only the public constructor installs an arranger; the protected one registers the
			// children but leaves that step to its caller.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setGlobal(Global Global) throws InvalidResult{
			// The write and the update use the same slot index, so both must change together if
			// Global ever moves within the array.
			readFinalStructureForWrite(nInitialComplexDefinition + 0 ).writeOnlyInstance((Global) Global);
			updateComplexStructure((ExchangeStructure) complexDefinitions[nInitialComplexDefinition + 0 ]);
		}
	}

	static class Global extends ExchangeStructure{

		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_informe_plantilla", "", true),
				new ExchangeVariable_Long("optimist_lock", "", true)
			};
			// With a start index of 2, setIdInformePlantilla would write simpleDefinitions[2] and
			// setOptimistLock would write simpleDefinitions[3].
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global(){
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdInformePlantilla(Long id_informe_plantilla) throws InvalidResult{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_informe_plantilla);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
