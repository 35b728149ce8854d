package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Unlike the other results, resultado is a simple field directly on the root. The root therefore
 * uses appendSimpleDefinitions, and there is no nested element class.
 */
public interface ICenBdiInsertFilterAsocResult
	extends Result, IValidable
{
	/**
	 * Establece el elemento 'resultado' de la raíz del exchange. Variable simple de cardinalidad [0..1]. Ruta al nodo a modificar, desde la raíz: <i>CenBdiInsertFilterAsoc/resultado</i>
	 * @param textValue Nuevo valor del nodo a modificar.
	 * @throws InvalidResult
	 */
	void setResultado (String textValue) throws InvalidResult;

	/**
	 * Estructura compleja de cardinalidad [0..1].
	 * <b>Full Path: CenBdiInsertFilterAsoc</b>
	 */
	public static class __CenBdiInsertFilterAsoc__
		extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected __CenBdiInsertFilterAsoc__ (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super (strName, bRepeatable, bMandatory);
			{
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String ("resultado", "", true),
				};
				this.nInitialSimpleDefinition = super.appendSimpleDefinitions (simpleDefinitions);
			}
		}

		public __CenBdiInsertFilterAsoc__ ()
		{
			this ("CenBdiInsertFilterAsoc", false, false);
			super.writeArranger (new StructureArrangerNudeImpl2 (this));
		}

		public void setResultado (final String resultado) throws InvalidResult
		{
			// Writes into the definition at offset plus 0, then updates from that same definition.
			// Keep both indices equal.
			super.writeFieldValueObj (super.simpleDefinitions[this.nInitialSimpleDefinition+0], resultado);
			super.updateSimpleStructure (super.simpleDefinitions[this.nInitialSimpleDefinition+0]);
		}
	}
}
