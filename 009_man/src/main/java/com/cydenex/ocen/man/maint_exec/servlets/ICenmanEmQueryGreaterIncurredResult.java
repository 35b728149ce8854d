/*
 * Builds the outgoing result message as a tree of exchange structures: a root holding one
 * DataGlobal, which holds a list of Data entries, each carrying ten scalar fields and two child
 * lists of Long ids. Each class registers its child definitions in its constructor and keeps the
 * base index that the append call returns. Every setter writes at that base plus a fixed offset
 * and then calls the matching update method, so the offsets must follow the order of the
 * definition arrays. The public no-argument constructors set the element name and install a
 * StructureArrangerNudeImpl. The protected constructors only register definitions.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract whose only operation puts a filled DataGlobal tree into the response, reporting
 * failure through InvalidResult.
 */
public interface ICenmanEmQueryGreaterIncurredResult extends Result,IValidable
{
	/**
	 * Updates the field {@code data_global}.
	 * @param data_global The field new value to write
	 * @throws InvalidResult  If the method returns with error
	*/
	public void setDataGlobal(DataGlobal data_global) throws InvalidResult ;
	
	/**
	 * Root element of the response; its single complex child slot is where setDataGlobal places
	 * the DataGlobal.
	 */
	public static class __CenmanEmQueryGreaterIncurred__ extends ExchangeStructure
	{
		/**
		 * Base position of this class's complex definitions, as returned by
		 * appendComplexDefinitions; the setter adds offset 0 to it.
		 */
		private int nInitialComplexDefinition;
		protected __CenmanEmQueryGreaterIncurred__(String strName,boolean bRepeatable, boolean bMandatory)
		{
			// The parameters reach the superclass in mandatory-then-repeatable order, the reverse
			// of this constructor's own parameter order.
			super(strName,bMandatory,bRepeatable);
			// This local array is used only for registration; the setters index the structure's
			// own complexDefinitions array through the saved base index.
			ExchangeStructure[] complexDefinitions = {new DataGlobal()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenmanEmQueryGreaterIncurred__()
		{
			this("Cenman_em_query_greater_incurred",false,false);
			// Only the public constructor installs an arranger, so a subclass built through the
			// protected constructor must install its own.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public void setDataGlobal(DataGlobal data_global)  throws InvalidResult 
		{
			// Uses writeOnlyInstance, for a single-instance child, rather than the addInstance
			// used for the repeatable Data list below.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(data_global);
			// Runs after the write so the structure is refreshed from the child that was just
			// stored.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}
	
	/**
	 * Container for the repeated Data rows; its only complex child is the Data definition at
	 * offset 0.
	 */
	public static class DataGlobal extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		protected DataGlobal(String strName,boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {new Data()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public DataGlobal()
		{
			this("data_global",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Each call adds one more Data instance to the same slot, so rows accumulate in call
		 * order.
		 */
		public void addData(Data data)  throws InvalidResult 
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(data);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		/**
		 * Removes the Data instance at the given position within that slot; positions follow the
		 * order of the addData calls.
		 */
		public void removeData(int index)  throws InvalidResult 
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		/**
		 * One row of the result; the ten scalar definitions take offsets 0 to 9 and the two id
		 * lists take complex offsets 0 and 1.
		 */
		public static class Data extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;
			protected Data(String strName,boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bMandatory,bRepeatable);
				// Array position fixes each setter's offset, for example central is element 9, so
				// setCentral writes at base+9; inserting an entry here shifts every later setter.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_secuencial_elementos","Id del elemento"),
					new ExchangeVariable_String("cod_funcional","C\u00f3digo del elemento",true),
					new ExchangeVariable_String("des_funcional","Descripci\u00f3n del elemento",true),
					new ExchangeVariable_Double("num_hours_no_prog","Numero horas no programado",true),
					new ExchangeVariable_Double("num_hours_prog","Horas mantenimiento programado",true),
					new ExchangeVariable_Double("cost_no_prog","Coste mantenimiento no prog",true),
					new ExchangeVariable_Double("cost_prog","Coste mantenimiento prog",true),
					new ExchangeVariable_Long("num_ots_no_prog","N\u00famero ots mantenimiento no prog",true),
					new ExchangeVariable_Long("num_ots_prog","N\u00famero ots mantenimiento no prog",true),
					new ExchangeVariable_String("central","Central asociada")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	
				// IdsOtsNoProg sits at complex offset 0 and IdsOtsProg at offset 1, matching
				// setIdsOtsNoProg and setIdsOtsProg.
				ExchangeStructure[] complexDefinitions = {new IdsOtsNoProg(),new IdsOtsProg()};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
	
			public Data()
			{
				// The third argument, true, reaches the bMandatory parameter, while bRepeatable is
				// false.
				this("data",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
	
			/**
			 * Both list setters store a single child instance, which the caller fills through
			 * addIdOt before or after this call.
			 */
			public void setIdsOtsNoProg(IdsOtsNoProg ids_ots_no_prog)  throws InvalidResult 
			{
				readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(ids_ots_no_prog);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}
			public void setIdsOtsProg(IdsOtsProg ids_ots_prog)  throws InvalidResult 
			{
				readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(ids_ots_prog);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
			}
	
	
			/**
			 * Each scalar setter writes the boxed value into its definition and then calls
			 * updateSimpleStructure on that same definition.
			 */
			public void setIdSecuencialElementos(Long id_secuencial_elementos)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_secuencial_elementos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
			public void setCodFuncional(String cod_funcional)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],cod_funcional);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}
			public void setDesFuncional(String des_funcional)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],des_funcional);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}
			public void setNumHoursNoProg(Double num_hours_no_prog)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],num_hours_no_prog);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}
			public void setNumHoursProg(Double num_hours_prog)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],num_hours_prog);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}
			public void setCostNoProg(Double cost_no_prog)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5],cost_no_prog);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
			}
			public void setCostProg(Double cost_prog)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6],cost_prog);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
			}
			public void setNumOtsNoProg(Long num_ots_no_prog)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7],num_ots_no_prog);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
			}
			public void setNumOtsProg(Long num_ots_prog)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8],num_ots_prog);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
			}
			public void setCentral(String central)  throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9],central);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
			}
	
	
			/**
			 * Holds a list of Long ids under one field definition; values are appended rather than
			 * overwritten.
			 */
			public static class IdsOtsNoProg extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;
				protected IdsOtsNoProg(String strName,boolean bRepeatable, boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot","Id de la ot del elemento")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
		
				public IdsOtsNoProg()
				{
					this("ids_ots_no_prog",false,false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
		
		
				/**
				 * Appends one id after any already stored, so repeated calls build the list in
				 * call order.
				 */
				public void addIdOt(Long id_ot)  throws InvalidResult 
				{
					appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_ot);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
		
				/**
				 * Removes the id at the given position in the list built by addIdOt.
				 */
				public void removeIdOt(int index)  throws InvalidResult 
				{
					removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],index);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
		
			}
		
			/**
			 * Same layout as IdsOtsNoProg; only the element name passed by the public constructor
			 * differs.
			 */
			public static class IdsOtsProg extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;
				protected IdsOtsProg(String strName,boolean bRepeatable, boolean bMandatory)
				{
					super(strName,bMandatory,bRepeatable);
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot","Id de la ot del elemento")
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
		
				public IdsOtsProg()
				{
					this("ids_ots_prog",false,false);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
		
		
				/**
				 * Appends one id to the end of this list.
				 */
				public void addIdOt(Long id_ot)  throws InvalidResult 
				{
					appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_ot);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
		
				/**
				 * Removes the id at the given list position.
				 */
				public void removeIdOt(int index)  throws InvalidResult 
				{
					removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],index);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}
		
			}
		
		}
	}
}
