/*
 * Describes the result for the same measurement-attribute operation: a root holding one Global,
 * whose Medida entries carry only a cod_medida code. Results are built upward: create a Medida,
 * call setCodMedida, add it with addMedida, then hand the Global to setGlobal. Every write fetches
 * its child through readFinalStructureForWrite and then calls updateComplexStructure or
 * updateSimpleStructure on the same definition, so the framework's record of that child matches
 * the written data.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmSetMeasurementAttrMedListResult extends Result, IValidable {

		public abstract void setGlobal(Global global) throws InvalidResult;
		
		class __CenBdmSetMeasurementAttrMedList__ extends ExchangeStructure{

			private int nInitialComplexDefinition;

			protected __CenBdmSetMeasurementAttrMedList__(String strName, boolean bRepeatable, boolean bMandatory)
			{
				// Passes bMandatory before bRepeatable to the ExchangeStructure constructor. The
				// Global and Medida constructors below use the same order.
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new Global()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public __CenBdmSetMeasurementAttrMedList__()
			{
				this("CenBdmSetMeasurementAttrMedList", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Replaces the single Global slot instead of appending, so a second call leaves only
			 * the last Global.
			 */
			public void setGlobal(Global global)
			throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

		}
		class Global extends ExchangeStructure{

			private int nInitialComplexDefinition;

			protected Global(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = { new Medida()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Global()
			{
				this("Global", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Appends one Medida to the repeatable list, then updates the list's definition.
			 */
			public void addMedida(Medida medida)
			throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(medida);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Removes the Medida at index n and then updates the definition, as addMedida does.
			 */
			public void removeMedida(int n)
			throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

		public static class Medida extends ExchangeStructure{

			private int nInitialSimpleDefinition;

			protected Medida(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("cod_medida", "Codigo de la medida.", true)};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Medida()
			{
				this("Medida", true, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setCodMedida(long codMedida)
			throws InvalidResult
			{
				// The long is boxed because writeFieldValueObj takes an object. The update call
				// that follows refreshes the framework's view of cod_medida.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(codMedida));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
		}
	}
}
