/*
 * Builds the output of a date conversion as a tree of three levels. The top structure holds one
 * DateOperations block, which holds Elemento entries, and each entry carries two date-time fields,
 * fecha_original and fecha_convertida. Each constructor registers its child definitions with the
 * ExchangeStructure base and keeps the base index that comes back. Every setter then reaches its
 * child or field by that index plus a fixed offset. A caller fills each Elemento, adds it to a
 * DateOperations, and finally hands that DateOperations to setDateOperations.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiChangeDateToSrvDateOUTResult extends Result, IValidable {
	void setDateOperations(DateOperations DateOperations) throws InvalidResult;
	class __CenBdiChangeDateToSrvDateOUT__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenBdiChangeDateToSrvDateOUT__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The base constructor gets its arguments in the order name, mandatory, repeatable,
			// which is not the order of this constructor's own parameters.
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
				{new DateOperations()};
			// The returned value is the position of the first appended definition, and offset 0
			// from it is the DateOperations slot that setDateOperations writes.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiChangeDateToSrvDateOUT__() {
			this("CenBdiChangeDateToSrvDateOUT", false, false);
			// This runs after this(...) has registered the child definitions, so the arranger is
			// built over a structure that already has its definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setDateOperations(DateOperations DateOperations) throws InvalidResult {
			// The given block is stored as the slot's only instance, and then
			// updateComplexStructure is called for the same definition; both calls must use the
			// same offset.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(DateOperations);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	class DateOperations extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected DateOperations(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
				{new Elemento()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public DateOperations() {
			this("DateOperations", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void addElemento(Elemento elemento) throws InvalidResult {
			// addInstance adds one more Elemento to the same slot from which removeElemento takes
			// instances out by position n.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(elemento);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeElemento(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * As a static nested class, Elemento can be created on its own with new
		 * DateOperations.Elemento() before it is added to a DateOperations.
		 */
		public static class Elemento extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Elemento(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The order of this array fixes the offsets: fecha_original is at base+0 and
				// fecha_convertida at base+1, so reordering it would make each setter write the
				// other field.
				ExchangeVariable[] simpleDefinitions =
					{new ExchangeVariable_DateTime("fecha_original","Fecha original",true)
					,new ExchangeVariable_DateTime("fecha_convertida","Fecha a convertir",true)};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Elemento() {
				// The protected constructor is called with bRepeatable false and bMandatory true,
				// while both DateOperations and the top structure pass false for both.
				this("elemento", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public void setFechaOriginal(java.util.Date fecha_original) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], fecha_original);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setFechaConvertida(java.util.Date fecha_convertida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], fecha_convertida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
		}
	}
}
