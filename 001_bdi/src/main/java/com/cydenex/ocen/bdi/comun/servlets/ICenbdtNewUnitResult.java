/*
 * Builds the response for creating a unit. The wrapper cenbdt_new_unit holds one cenbdt_unit
 * child, whose two Long fields, cod_unidad and optimist_lock, are filled through setters before
 * the child is stored with setCenbdtUnit. These nested classes are separate from the same-named
 * ones in the request interface and extend ExchangeStructure with StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenbdtNewUnitResult extends Result, IValidable
{
	void setCenbdtUnit(CenbdtUnit cenbdt_unit) throws InvalidResult;


	class __CenbdtNewUnit__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenbdtNewUnit__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = {new CenbdtUnit()};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenbdtNewUnit__()
		{
			this("cenbdt_new_unit", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void setCenbdtUnit(CenbdtUnit cenbdt_unit) throws InvalidResult
		{
			// Slot 0 is the only child. writeOnlyInstance stores the unit as a single instance,
			// and the update that follows must name the same slot.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(cenbdt_unit);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

	}


	class CenbdtUnit extends ExchangeStructure{
		private int nInitialSimpleDefinition;

		protected CenbdtUnit(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);

			// cod_unidad is at position 0 and optimist_lock at position 1, the numbers the two
			// setters below use.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("cod_unidad", "Id de la unidad", true),
													new ExchangeVariable_Long("optimist_lock", "Optimist lock de la unidad", true)
			};

			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtUnit(){
			this("cenbdt_unit", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCodUnidad(Long cod_unidad) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], cod_unidad);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

	}

}
