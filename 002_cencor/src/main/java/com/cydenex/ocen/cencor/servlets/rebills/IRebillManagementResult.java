/*
 * Defines the result for rebill management. A root rebillManagement structure holds one
 * rebillList, which holds repeatable rebill entries of ten string fields each. Unlike the
 * calculation result, the root has no error-description field, only the list. A handler creates
 * Rebill objects and fills them through setters; each setter writes one slot at the saved start
 * index plus a fixed offset, then calls updateSimpleStructure on that slot. The entries are then
 * added with addRebill, and the list is set on the root with setRebillList.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IRebillManagementResult extends Result, IValidable 
{
	void setRebillList(RebillList rebillList) throws InvalidResult;

	public static class __RebillManagement__ extends ExchangeStructure3
	{
		protected __RebillManagement__(
			String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);			
			ExchangeStructure[] complexDefinitions =
				{
					new RebillList()
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __RebillManagement__()
		{
			this("rebillManagement", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void setRebillList(RebillList rebillList) throws InvalidResult
		{
			// writeOnlyInstance stores the list as the single instance of the non-repeatable slot;
			// the update that follows must use the same offset, 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(rebillList);		
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);			
		}
		
		private int nInitialComplexDefinition;
	}

	public static class RebillList extends ExchangeStructure3
	{
		protected RebillList(
			String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);			
			ExchangeStructure[] complexDefinitions =
				{
					new Rebill()
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}
		
		public RebillList()
		{
			this("rebillList", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addRebill(Rebill rebill) throws InvalidResult
		{			
			// Each call appends one rebill to the repeatable slot, then updates that slot's
			// definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(rebill);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeRebill(int nIndex) throws InvalidResult
		{			
			// Removes the instance at nIndex from the slot addRebill writes to, then updates that
			// definition just as adding does.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class Rebill extends ExchangeStructure3
		{
			protected Rebill(
				String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				// The setters' offsets follow this order, from 0 for codRefactura through 9 for
				// moneda2. The valor1/moneda1 pair at 6 and 7 and the valor2/moneda2 pair at 8 and
				// 9 share descriptions, so only the offset tells them apart.
				ExchangeVariable[] simpleDefinitions =
					{							
						new ExchangeVariable_String("codRefactura", "Código de Refactura"),
						new ExchangeVariable_String("tipoFactura", "Tipo de Factura"),
						new ExchangeVariable_String("codEstado", "Estado de Factura"),
						new ExchangeVariable_String("fechaIni", "Fecha Inicio"),
						new ExchangeVariable_String("fechaFin", "Fecha Fin"),
						new ExchangeVariable_String("iva", "Valor del IVA"),
						new ExchangeVariable_String("valor1", "Valor Total de la Refactura"),
						new ExchangeVariable_String("moneda1", "Código de Moneda"),
						new ExchangeVariable_String("valor2", "Valor Total de la Refactura"),
						new ExchangeVariable_String("moneda2", "Código de Moneda")
					};
				// Saves the start index of the ten fields, so every setter's offset is relative to
				// it.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}										
						
			public Rebill()
			{
				// Repeatable, so addRebill can put any number of these into one list.
				this("rebill", true, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setCodRefactura(String codRefactura) throws InvalidResult
			{			
				// Each setter writes and then updates the definition at the same offset; if the
				// two offsets differed, one field would be written and another updated.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], codRefactura);			
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setTipoFactura(String tipoFactura) throws InvalidResult
			{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], tipoFactura);			
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}	
			
			public void setCodEstado(String codEstado) throws InvalidResult
			{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codEstado);			
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}	
			
			public void setFechaIni(String fechaIni) throws InvalidResult
			{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], fechaIni);			
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}										

			public void setFechaFin(String fechaFin) throws InvalidResult
			{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], fechaFin);			
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}									

				public void setIva(String iva) throws InvalidResult
			{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], iva);			
				// Offset 5, iva, stored as the given string with no numeric check.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}									

			public void setValor1(String valor1) throws InvalidResult
			{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], valor1);			
				// Offset 6, paired with moneda1 at offset 7.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}									
			
			public void setMoneda1(String moneda1) throws InvalidResult
			{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], moneda1);			
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}									
			
					public void setValor2(String valor2) throws InvalidResult
			{			
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], valor2);			
				// Offset 8; with a start index of 0 this writes slot 8, while setValor1 writes
				// slot 6.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}									
	

			public void setMoneda2(String moneda2) throws InvalidResult
			{			
				// Offset 9, the last definition appended in the constructor.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], moneda2);			
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}									
			
				private int nInitialSimpleDefinition;
		}
		private int nInitialComplexDefinition;
	}	
}
