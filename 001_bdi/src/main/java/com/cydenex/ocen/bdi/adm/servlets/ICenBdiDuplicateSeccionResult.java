/*
 * Builds the result of a section duplicate: a root structure named CenBdiDuplicateSeccion with one
 * optional Duplicate child, which holds a single Long field named id_seccion_new. A caller sets
 * the new id on a Duplicate through setIdSeccionNew, then attaches it to the root through
 * setDuplicate. Each setter writes its value before reporting the change to the base structure.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiDuplicateSeccionResult
	extends Result, IValidable
{
	/**
	 * Establece el elemento 'Duplicate' de la raíz del exchange. Variable compleja de cardinalidad [0..1]. Ruta al nodo a modificar, desde la raíz: <i>CenBdiDuplicateSeccion/Duplicate</i>
	 * @param duplicate Nuevo elemento.
	 * @throws InvalidResult
	 */
	void setDuplicate (Duplicate duplicate) throws InvalidResult;

	/**
	 * Estructura compleja de cardinalidad [0..1].
	 * <b>Full Path: CenBdiDuplicateSeccion</b>
	 */
	public static class __CenBdiDuplicateSeccion__
		extends ExchangeStructure3
	{
		/**
		 * Offset returned by appendComplexDefinitions. The Duplicate slot sits at this value plus
		 * 0, so a returned 2 maps setDuplicate to complexDefinitions[2].
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiDuplicateSeccion__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeStructure[] complexDefinitions = {
					new Duplicate(),
				};
				this.nInitialComplexDefinition = super.appendComplexDefinitions (complexDefinitions);
			}
		}

		public __CenBdiDuplicateSeccion__ ()
		{
			this ("CenBdiDuplicateSeccion", false, false);
			// Runs only after the delegated constructor has appended the Duplicate definition.
			// Subclasses that call the protected constructor get no arranger from it.
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public void setDuplicate (final Duplicate duplicate) throws InvalidResult
		{
			// Places the Duplicate as the single instance of its slot, then reports that same
			// definition as updated.
			super.readFinalStructureForWrite (this.nInitialComplexDefinition+0).writeOnlyInstance (duplicate);
			super.updateComplexStructure (super.complexDefinitions[this.nInitialComplexDefinition+0]);
		}
	}

	public static class Duplicate
		extends ExchangeStructure3
	{
		/**
		 * Base index of this structure's simple definitions. id_seccion_new is read and written at
		 * this value plus 0.
		 */
		private int nInitialSimpleDefinition;

		protected Duplicate (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long ("id_seccion_new", "", true),
				};
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions (simpleDefinitions);
			}
		}

		public Duplicate ()
		{
			this ("Duplicate", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public void setIdSeccionNew (final Long id_seccion_new) throws InvalidResult
		{
			// The Long is written as an object, so a null id is passed on to the base write
			// unchanged. The update call follows the write.
			super.writeFieldValueObj (super.simpleDefinitions[this.nInitialSimpleDefinition+0], id_seccion_new);
			super.updateSimpleStructure (super.simpleDefinitions[this.nInitialSimpleDefinition+0]);
		}
	}
}
