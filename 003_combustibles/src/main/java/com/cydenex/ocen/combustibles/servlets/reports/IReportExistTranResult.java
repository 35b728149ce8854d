/*
 * Describes the output of the reportExistTran query as a root that holds one ListDatas structure,
 * which in turn holds a list of Row entries. A caller fills Row objects field by field through the
 * setters, adds each one to a ListDatas with addRow, and stores the list in the root with
 * setListDatas. Every write is two calls: one stores the value or instance, then
 * updateSimpleStructure or updateComplexStructure is called on the same definition. Row fields use
 * upper-case names such as COD_CENTRAL and FECHA.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IReportExistTranResult extends Result,IValidable
{
	
	/**
	 * Root structure with no scalar fields, only the ListDatas definition at complex offset +0.
	 */
	static public class __ReportExistTran__ extends ExchangeStructure
	{
	
		private int nInitialComplexDefinition;
	
		protected __ReportExistTran__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure []complexDefinitions=
			{
			
				new IReportExistTranResult.ListDatas()
			};
			this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
	
		public __ReportExistTran__()
		{
			this("reportExistTran",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Writes aValue as the instance of the ListDatas definition, then updates that definition.
		 * readFinalStructureForWrite and complexDefinitions must be indexed with the same offset.
		 */
		public void setListDatas(IReportExistTranResult.ListDatas aValue)
			throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(aValue);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}

	public void setListDatas(IReportExistTranResult.ListDatas aValue)
		throws InvalidResult;

	/**
	 * List wrapper whose only complex definition is Row, at offset +0. Unlike the request-side
	 * lists, it offers add and remove but no count or getter.
	 */
	static public class ListDatas extends ExchangeStructure
	{
	
		private int nInitialComplexDefinition;
	
		protected ListDatas(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			ExchangeStructure []complexDefinitions=
			{
			
				new IReportExistTranResult.ListDatas.Row()
			};
			this.nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
	
		public ListDatas()
		{
			this("listDatas",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public void addRow(IReportExistTranResult.ListDatas.Row Row)
			throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition+0).addInstance(Row);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the Row instance identified by nId, using the same definition as addRow. It then
		 * calls updateComplexStructure just as addRow does.
		 */
		public void removeRow(int nId)
			throws InvalidResult
		{
			readFinalStructureForWrite(this.nInitialComplexDefinition+0).removeInstance(nId);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Seven fields at offsets +0 to +6. COD_CENTRAL and FECHA are Strings, the two combustible
		 * codes are Longs, and VALOR_COMPRAS, CANTIDAD_DIF and AJUSTE_SAL are Doubles. The setter
		 * parameter types follow the same split.
		 */
		static public class Row extends ExchangeStructure
		{
		
			private int nInitialSimpleDefinition; 
		
			protected Row(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);

				// FECHA is declared as a String, not a date, and its description gives the
				// expected form as a year-month written YYYY-MM.
				ExchangeVariable []simpleDefinitions=
				{
				
					new ExchangeVariable_String			("COD_CENTRAL"							,"vacio"),

					new ExchangeVariable_String			("FECHA"							,"Mes del dato YYYY-MM",true),

					new ExchangeVariable_Long						("COD_TIPO_COMBUSTIBLE"							,"ID tipo combustible",true),

					new ExchangeVariable_Long						("COD_SUBTIPO_COMBUSTIBLE"							,"ID subtipo combustible",true),

					new ExchangeVariable_Double					("VALOR_COMPRAS"							,"Valor de Compras"),

					new ExchangeVariable_Double					("CANTIDAD_DIF"							,"Cantidad en las centrales menos las que ha llegado a puerto"),

					new ExchangeVariable_Double					("AJUSTE_SAL"							,"Ajuste de salidas, diferencia precio en central entre mes M y M-1")
				};
				this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
		
			}
		
			public Row()
			{
				this("Row",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/**
			 * Stores the value with writeFieldValueObj and then calls updateSimpleStructure on the
			 * same definition. A new field needs both calls with a matching offset.
			 */
			public void setCODCENTRAL(String aValue)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0],aValue);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}
		
			public void setFECHA(String aValue)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1],aValue);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}
		
			public void setCODTIPOCOMBUSTIBLE(Long aValue)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2],aValue);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		
			public void setCODSUBTIPOCOMBUSTIBLE(Long aValue)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3],aValue);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
		
			public void setVALORCOMPRAS(Double aValue)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4],aValue);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
			}
		
			public void setCANTIDADDIF(Double aValue)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 5],aValue);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 5]);
			}
		
			public void setAJUSTESAL(Double aValue)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 6],aValue);
				updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 6]);
			}
		}

	}

}
