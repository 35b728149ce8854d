/*
 * Describes the billManagement request: six string fields plus a tipoFacturaList of tipoFactura
 * entries, each carrying one codigo. Unlike the sibling bill structures, these classes extend
 * ExchangeStructure, install StructureArrangerNudeImpl, and expose getters only. A reader takes
 * the list from the root, asks it for getTipoFacturaCount, and reads each entry with
 * getTipoFactura at indices below that count to get each codigo. Every getter reads at an offset
 * saved when its definitions were appended, plus a fixed position.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IBillManagementRequest extends Request, IValidable
{
	/**
	 * These are the same getters that __BillManagement__ provides, so an implementation can answer
	 * each from that structure.
	 */
	public abstract TipoFacturaList getTipoFacturaList() throws InvalidRequest;
	public abstract String getFunctionName() throws InvalidRequest;
	public abstract String getSepDecimal() throws InvalidRequest;
	public abstract String getFechaInicio() throws InvalidRequest;
	public abstract String getFechaFin() throws InvalidRequest;
	public abstract String getConversacion() throws InvalidRequest;
	public abstract String getCodEstado() throws InvalidRequest;

	// ------------------ tipoFacturaList ------------------

	public static class TipoFacturaList extends ExchangeStructure
	{
		/**
		 * tipoFactura is the only complex child, and both the count getter and the index getter
		 * reach it at offset + 0.
		 */
		protected TipoFacturaList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new TipoFactura() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public TipoFacturaList()
		{
			this("tipoFacturaList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
			Tipo de facturas.
		**/
		public int getTipoFacturaCount() throws InvalidRequest
		{ return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
		/**
			Tipo de facturas.
		**/
		public TipoFactura getTipoFactura(int index) throws InvalidRequest
		{ return(TipoFactura) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index); }
		private int nInitialComplexDefinition;

		// ------------------ tipoFactura ------------------

		public static class TipoFactura
			extends ExchangeStructure
		{
			/**
			 * Only one simple field, codigo, is defined, so getCodigo reads position 0.
			 */
			protected TipoFactura(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("codigo", "Tipo de facturas"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public TipoFactura()
			{
				this("tipoFactura", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public String getCodigo() throws InvalidRequest
			{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
			private int nInitialSimpleDefinition;
		}
	}

	// ------------------ BillManagement ------------------

	public static class __BillManagement__
		extends ExchangeStructure
	{
		/**
		 * Simple fields are appended before the complex child, and each kind keeps its own offset.
		 * Positions run functionName 0, sepDecimal 1, fechaInicio 2, fechaFin 3, conversacion 4
		 * and codEstado 5.
		 */
		protected __BillManagement__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("functionName", "Nombre de la función OpenLink"),
				new ExchangeVariable_String("sepDecimal", "Separador decimal"),
				new ExchangeVariable_String("fechaInicio", "Fecha de inicio"),
				new ExchangeVariable_String("fechaFin", "Fecha de fin"),
				new ExchangeVariable_String("conversacion", "Código de conversación"),
				new ExchangeVariable_String("codEstado", "Código de estado de facturas"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			// TipoFacturaList becomes complex child 0, counted from nInitialComplexDefinition.
			ExchangeStructure[] complexDefinitions = {
				new TipoFacturaList(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __BillManagement__()
		{
			this("billManagement", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
			tipoFacturaList.
		**/
		public TipoFacturaList getTipoFacturaList() throws InvalidRequest
		{ return(TipoFacturaList) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
		/**
			Nombre de la función OpenLink.
		**/
		public String getFunctionName() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
		/**
			Separador decimal.
		**/
		public String getSepDecimal() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
		/**
			Fecha de inicio.
		**/
		public String getFechaInicio() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
		/**
			Fecha de fin.
		**/
		public String getFechaFin() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
		/**
			Código de conversación.
		**/
		public String getConversacion() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
		/**
			Código de estado de facturas.
		**/
		public String getCodEstado() throws InvalidRequest
		{ return(String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
		/**
		 * Offset for the six string fields; getCodEstado reads
		 * simpleDefinitions[nInitialSimpleDefinition + 5], so with an offset of 4 it reads index
		 * 9.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Offset for the complex child; getTipoFacturaList reads instance 0 of the definition at
		 * this offset, so it returns only the first tipoFacturaList.
		 */
		private int nInitialComplexDefinition;
	}
}
