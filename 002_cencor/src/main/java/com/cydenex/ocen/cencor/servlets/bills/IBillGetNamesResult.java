/*
 * Defines the billGetNames reply: a root billGetNames structure that holds one billList, which
 * holds repeatable bill entries of eight string fields. Callers fill Bill objects through the
 * setters, add them with addBill, and place the list on the root with setBillList, which the
 * interface also declares. Each class stores the offset returned when its definitions are appended
 * and addresses its members as that offset plus a fixed position. The public constructors install
 * a StructureArrangerNudeImpl2 only after the definitions exist.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IBillGetNamesResult extends Result, IValidable
{
	// ------------------ billList ------------------

	public static class BillList extends ExchangeStructure3
	{
		/**
		 * Bill is the only complex child, so addBill and removeBill both address it at offset + 0.
		 */
		protected BillList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Bill() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public BillList()
		{
			this("billList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Appends the given bill as a new instance, then updates the Bill definition; removeBill
		 * does the same with a position instead of an object.
		 */
		public void addBill(Bill bill) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(bill);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * The instance argument is a position in the list of bills already added, not a bill code.
		 */
		public void removeBill(int instance) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(instance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		private int nInitialComplexDefinition;

		// ------------------ bill ------------------

		public static class Bill
			extends ExchangeStructure3
		{
			/**
			 * The setters depend on this order: codFactura 0, numFactura 1, fecVencito 2,
			 * fecEmision 3, codUsuario 4, fechaHora 5, RNC 6 and NCF 7. This local array shadows
			 * the inherited simpleDefinitions that the setters index.
			 */
			protected Bill(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("codFactura", "Código de Factura"),
					new ExchangeVariable_String("numFactura", "Número de Factura"),
					new ExchangeVariable_String("fecVencito", "Fecha de Vencimiento"),
					new ExchangeVariable_String("fecEmision", "Fecha de Emisión"),
					new ExchangeVariable_String("codUsuario", "Código de Usuario"),
					new ExchangeVariable_String("fechaHora", "Fecha-Hora"),
					new ExchangeVariable_String("RNC", "RNC"),
					new ExchangeVariable_String("NCF", "NCF"),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			/**
			 * Passes repeatable true and mandatory false, while BillList and the root pass false
			 * for both.
			 */
			public Bill()
			{
				this("bill", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Each setter writes and then updates the definition at the offset plus its position;
			 * with an offset of 0, setNCF touches simpleDefinitions[7].
			 */
			public void setCodFactura(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
			public void setNumFactura(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); }
			public void setFecVencito(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); }
			public void setFecEmision(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]); }
			public void setCodUsuario(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]); }
			public void setFechaHora(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]); }
			public void setRNC(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]); }
			public void setNCF(String value) throws InvalidResult
			{ this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]); }
			/**
			 * Offset of codFactura, the first of the eight string definitions.
			 */
			private int nInitialSimpleDefinition;
		}
	}

	// ------------------ BillGetNames ------------------

	public static class __BillGetNames__
		extends ExchangeStructure3
	{
		/**
		 * The root creates its own BillList as its only complex child.
		 */
		protected __BillGetNames__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new BillList(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __BillGetNames__()
		{
			this("billGetNames", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Writes the list through writeOnlyInstance rather than addInstance, then updates the
		 * BillList definition.
		 */
		public void setBillList(BillList value) throws InvalidResult
		{ this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value); updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]); }
		private int nInitialComplexDefinition;
	}

	// ------------------ function ------------------

	public void setBillList(BillList billList) throws InvalidResult;
}
