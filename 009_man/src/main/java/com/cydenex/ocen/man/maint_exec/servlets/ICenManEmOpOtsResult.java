/*
 * Shapes the response for cenMan_em_op_ots. The root __CenManEmOpOts__ is a separate class from
 * the request's type of the same name; it holds one Global, and Global holds Data rows with seven
 * fields each. Code fills each Data through its setters, appends it to Global with addData, and
 * finally passes Global to setGlobal on the root. Every setter and every list change writes a
 * value or an instance and then calls an update method on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmOpOtsResult
	extends
		Result, IValidable
{
	public static class Global
		extends ExchangeStructure
	{
		/**
		 * Base index of the Data definition; addData and removeData both work at this index plus
		 * 0.
		 */
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1]; 
			
			complexDefinitions[0] = (ExchangeStructure) new Data();
			
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}

		public Global()
		{
			this("global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void addData(Data myData)
			throws InvalidResult
		{
			// Adds one row to the Data list, then refreshes that definition so that the structure
			// reflects the new instance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myData);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);		
		}
		public void removeData(int pos)
			throws InvalidResult
		{
			// Removes the row at position pos and refreshes the definition, the same pairing that
			// addData uses.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(pos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);		
		}

		public static class Data
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Data(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				// Seven slots. The setters below address them as nInitialSimpleDefinition plus 0
				// through 6, in exactly this order; for example, setCodElemento writes slot 5 and
				// setDesElemento writes slot 6.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[7]; 
				
				// Every field here uses the two-argument constructor, unlike the request's id
				// field, which passes a third argument of true.
				simpleDefinitions[0] = (ExchangeVariable) new ExchangeVariable_Long("id_ot", "ID_OT");
				simpleDefinitions[1] = (ExchangeVariable) new ExchangeVariable_Long("num_ot", "NUM_OT");
				simpleDefinitions[2] = (ExchangeVariable) new ExchangeVariable_String("des_trabajo", "DES_TRABAJO");
				simpleDefinitions[3] = (ExchangeVariable) new ExchangeVariable_String("cod_estado", "COD_ESTADO");
				simpleDefinitions[4] = (ExchangeVariable) new ExchangeVariable_String("des_estado", "DES_ESTADO");
				simpleDefinitions[5] = (ExchangeVariable) new ExchangeVariable_Long("cod_elemento", "COD_ELEMENTO");
				simpleDefinitions[6] = (ExchangeVariable) new ExchangeVariable_String("des_elemento", "DES_ELEMENTO");
				
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);		
			}

			public Data()
			{
				this("data", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public void setIdOt(Long myId_ot)
				throws InvalidResult
			{
				// Stores the value in slot 0, which is declared as ExchangeVariable_Long, and then
				// refreshes that slot.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myId_ot);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setNumOt(Long myNum_ot)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myNum_ot);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setDesTrabajo(String myDes_trabajo)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDes_trabajo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setCodEstado(String myCod_estado)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCod_estado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setDesEstado(String myDes_estado)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myDes_estado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * cod_elemento is a Long in slot 5, while des_elemento in slot 6 is a String.
			 */
			public void setCodElemento(Long myCod_elemento)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myCod_elemento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			public void setDesElemento(String myDes_elemento)
				throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myDes_elemento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

		}
	
	}
	
	
	public void setGlobal(Global myGlobal)
		throws InvalidResult;

	
	/**************************************************
	Estructuras generadas por la invocación
	 **************************************************/
	public static class __CenManEmOpOts__
		extends isf.servlets.ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenManEmOpOts__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[1];

			// The root's single complex definition is a fresh Global, which setGlobal later fills
			// with the caller's instance.
			complexDefinitions[0] = new Global();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmOpOts__()
		{
			this(
				"cenMan_em_op_ots",
				false,
				false
			);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public void setGlobal(Global myGlobal)
			throws InvalidResult
		{
			// Writes the caller's Global as the single instance of that definition and refreshes
			// it.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}
}
