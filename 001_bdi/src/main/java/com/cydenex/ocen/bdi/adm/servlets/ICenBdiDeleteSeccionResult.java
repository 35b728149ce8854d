/*
 * Builds the result of a section delete: a root structure named CenBdiDeleteSeccion with one
 * optional Delete child, which holds a single string field named resultado. A caller fills a
 * Delete through setResultado and attaches it to the root through setDelete. Each setter writes
 * the value first and then reports the change to the base structure.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiDeleteSeccionResult
	extends Result, IValidable
{
	/**
	 * Establece el elemento 'Delete' de la raíz del exchange. Variable compleja de cardinalidad [0..1]. Ruta al nodo a modificar, desde la raíz: <i>CenBdiDeleteSeccion/Delete</i>
	 * @param delete Nuevo elemento.
	 * @throws InvalidResult
	 */
	void setDelete (Delete delete) throws InvalidResult;

	/**
	 * Estructura compleja de cardinalidad [0..1].
	 * <b>Full Path: CenBdiDeleteSeccion</b>
	 */
	public static class __CenBdiDeleteSeccion__
		extends ExchangeStructure3
	{
		/**
		 * Base offset returned when the child definition was appended. setDelete adds 0 to it to
		 * reach the Delete slot; a returned 3, for example, makes it address
		 * complexDefinitions[3].
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiDeleteSeccion__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeStructure[] complexDefinitions = {
					new Delete(),
				};
				this.nInitialComplexDefinition = super.appendComplexDefinitions (complexDefinitions);
			}
		}

		public __CenBdiDeleteSeccion__ ()
		{
			this ("CenBdiDeleteSeccion", false, false);
			// The arranger is set only after the delegated constructor has registered the child.
			// Code that uses the protected constructor directly skips this step.
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public void setDelete (final Delete delete) throws InvalidResult
		{
			// Stores the given Delete as the slot's only instance, then reports that slot as
			// changed, so the update runs after the new value is in place.
			super.readFinalStructureForWrite (this.nInitialComplexDefinition+0).writeOnlyInstance (delete);
			super.updateComplexStructure (super.complexDefinitions[this.nInitialComplexDefinition+0]);
		}
	}

	public static class Delete
		extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected Delete (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String ("resultado", "", true),
				};
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions (simpleDefinitions);
			}
		}

		public Delete ()
		{
			this ("Delete", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public void setResultado (final String resultado) throws InvalidResult
		{
			// Same write-then-update order as setDelete, applied to the resultado field at the
			// simple-definition base offset.
			super.writeFieldValueObj (super.simpleDefinitions[this.nInitialSimpleDefinition+0], resultado);
			super.updateSimpleStructure (super.simpleDefinitions[this.nInitialSimpleDefinition+0]);
		}
	}
}
