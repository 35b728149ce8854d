/*
 * Describes the result for cenCmb_reset_shared: the top-level structure holds one nested Salida
 * definition, and Salida holds one string field, mensaje. A caller builds a Salida, fills it with
 * setMensaje, then passes it to setSalida, which writes it as the sole instance of the nested slot
 * and updates the parent structure.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *
 * Interfaz de CenCmbResetShared
 * 
 */
public interface ICenCmbResetSharedResult extends Result, IValidable
{
	public void setSalida(Salida valor) throws InvalidResult;


	public static class __CenCmbResetShared__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenCmbResetShared__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			//@BEAN
			ExchangeStructure[] complexDefinitions = {
				new Salida()
			};
			// Stores the offset returned when appending, so setSalida can address the Salida slot
			// as that offset plus zero.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenCmbResetShared__()
		{
			this("cenCmb_reset_shared", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setSalida(Salida valor) throws InvalidResult
		{
			// Writes the instance first and only then calls updateComplexStructure on the same
			// slot; setMensaje follows the same write-then-update order for its field.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(valor);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class Salida extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Salida(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				//@BEAN
				new ExchangeVariable_String("mensaje", "message", true),
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Salida()
		{
			this("salida", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setMensaje(String valor) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], valor);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
