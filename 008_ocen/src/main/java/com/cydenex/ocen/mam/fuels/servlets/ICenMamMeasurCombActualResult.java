/*
 * Builds the result for actual combined measurements as a tree of nested exchange structures, the
 * write-side counterpart of the matching request. A root wrapper holds a Global, Global holds a
 * CenMam_measurements container, and the container holds a list of Measurements entries. Unlike
 * the request side, each entry has only three fields: id_measurement_const, value and
 * optimist_lock. Each level stores the base index returned by its append call, and its writers
 * target the child at base plus a fixed offset. After every write, the update method is called on
 * that same definition.
 */
package com.cydenex.ocen.mam.fuels.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamMeasurCombActualResult extends Result, IValidable
{
	public void setGlobal(Global global) throws InvalidResult;
	
	public static class __CenMamMeasurCombActual__ extends ExchangeStructure
	{
		/**
		 * Base index of the child definitions; Global is the only one, at offset 0.
		 */
		private int nInitialComplexDefinition;
	
		protected __CenMamMeasurCombActual__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited complexDefinitions field, which setGlobal
			// later reads.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenMamMeasurCombActual__()
		{
			this("CenMamMeasurCombActual", /*repeatable*/false, /*mandatory*/false);
			// An arranger is installed only on this path, not in the protected constructor.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setGlobal(Global global) throws InvalidResult
		{
			// Writes global into the definition at base + 0 first, then calls
			// updateComplexStructure on that same definition.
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
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new CenMamMeasurements() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public Global()
		{
			this("Global", /*repeatable*/false, /*mandatory*/false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setCenMamMeasurements(CenMamMeasurements cenMamMeasurements) throws InvalidResult
		{
			// This follows the same write-then-update sequence, for the CenMam_measurements child.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(cenMamMeasurements);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class CenMamMeasurements extends ExchangeStructure
		{
			private int nInitialComplexDefinition;
		
			protected CenMamMeasurements(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Measurements() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}
		
			public CenMamMeasurements()
			{
				this("CenMam_measurements", /*repeatable*/false, /*mandatory*/false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public void addMeasurements(Measurements measurements) throws InvalidResult
			{
				// addInstance adds one more Measurements entry to the list instead of replacing
				// one; removeMeasurements takes the position of an entry to remove.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(measurements);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			
			public void removeMeasurements(int index) throws InvalidResult
			{
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}
			
			public static class Measurements extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;
			
				protected Measurements(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
					{ 
						new ExchangeVariable_Long("id_measurement_const" /*strName*/, "MEASUREMENT ID CONST" /*strDescription*/), 
						new ExchangeVariable_Double("value" /*strName*/, "VALUE" /*strDescription*/), 
						new ExchangeVariable_Long("optimist_lock" /*strName*/, "OPTIMIST_LOCK" /*strDescription*/, true)
					};
					// Offsets follow this order: 0 id_measurement_const, 1 value, 2 optimist_lock.
					// The setters hard-code them, so inserting a field shifts each setter's
					// target.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
			
				public Measurements()
				{
					// Each entry is built as mandatory and not repeatable.
					this("Measurements", /*repeatable*/false, /*mandatory*/true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				
				public void setIdMeasurementConst(Long idMeasurementConst) throws InvalidResult 
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idMeasurementConst);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}
				
				public void setValue(double value) throws InvalidResult 
				{
					// The primitive double is boxed before writing, so unlike the Long setters
					// this one never passes null.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Double(value));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}
				
				public void setOptimistLock(Long optimistLock) throws InvalidResult 
				{
					// Offset 2 selects optimist_lock, the third definition. For example, with a
					// base of 7 it writes slot 9.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimistLock);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}
			}
		}
	}
}
