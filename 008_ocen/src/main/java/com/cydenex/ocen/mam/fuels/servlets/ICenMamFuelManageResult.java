/*
 * Builds the fuel-management result as a tree of nested exchange structures. A root wrapper holds
 * a Global, Global holds a CenMam_Fuels container, and that container holds a list of Fuels
 * entries with two long fields each. Every constructor registers its child definitions through the
 * inherited append method and keeps the base index it returns. Each setter or add/remove method
 * works on the child at that base plus a fixed offset, then calls the matching update method on
 * the same definition. Child objects are built first and then attached to their parent through
 * these methods.
 */
package com.cydenex.ocen.mam.fuels.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamFuelManageResult extends Result, IValidable
{
	public void setGlobal(Global global) throws InvalidResult;
	
	public static class __CenMamFuelManage__ extends ExchangeStructure
	{
		/**
		 * Base index returned by appendComplexDefinitions. Child definitions sit at this index
		 * plus their position in the array passed at construction; here the only child is Global,
		 * at offset 0.
		 */
		private int nInitialComplexDefinition;
	
		protected __CenMamFuelManage__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Mandatory is passed before repeatable, the reverse of this constructor's own
			// parameter order.
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited complexDefinitions field. The setter below
			// reads the inherited field, using the stored base index to find Global.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenMamFuelManage__()
		{
			this("CenMamFuelManage", /*repeatable*/false, /*mandatory*/false);
			// Only the public constructor installs an arranger, so instances made through the
			// protected constructor get none from this class.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setGlobal(Global global) throws InvalidResult
		{
			// Writes global into the child definition at base + 0, then calls
			// updateComplexStructure on the definition at that same index, in that order.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	public static class Global extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new CenMamFuels() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public Global()
		{
			this("Global", /*repeatable*/false, /*mandatory*/false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setCenMamFuels(CenMamFuels cenMamFuels) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(cenMamFuels);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class CenMamFuels extends ExchangeStructure
		{
			private int nInitialComplexDefinition;
		
			protected CenMamFuels(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Fuels() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
		
			public CenMamFuels()
			{
				this("CenMam_Fuels", /*repeatable*/false, /*mandatory*/false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public void addFuels(Fuels fuels) throws InvalidResult
			{
				// Unlike the set methods of the outer levels, this calls addInstance, so repeated
				// calls add more Fuels entries; removeFuels takes a position among them.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(fuels);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			
			public void removeFuels(int index) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			
			public static class Fuels extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;
			
				protected Fuels(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
					{ 
						new ExchangeVariable_Long("id_fuel" /*strName*/, "ID_FUEL" /*strDescription*/), 
						new ExchangeVariable_Long("optimist_lock" /*strName*/, "OPTIMIST_LOCK" /*strDescription*/, true)
					};
					// The setters rely on this declaration order: id_fuel is offset 0 and
					// optimist_lock is offset 1. If appendSimpleDefinitions returned 4, the fields
					// would sit at slots 4 and 5, and inserting a field here would shift both.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
			
				public Fuels()
				{
					// Fuels entries are built as mandatory and not repeatable.
					this("Fuels", /*repeatable*/false, /*mandatory*/true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				
				public void setIdFuel(Long idFuel) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idFuel);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				
				public void setOptimistLock(Long optimistLock) throws InvalidResult 
				{
					// Offset 1 selects optimist_lock, the second definition, which was declared
					// with an extra true argument that id_fuel lacks.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
			}
		}
	}
}
