/*
 * Reads the request for actual combined measurements as a tree of nested exchange structures. The
 * tree runs from a root wrapper through Global and a CenMam_measurements container down to
 * Measurements entries with six typed fields. Each level keeps the base index returned when it
 * registers its child definitions, and every getter reads at that base plus a fixed offset. A
 * caller moves down through getGlobal and getCenMamMeasurements, loops over getMeasurementsCount
 * with getMeasurements(index), and then calls the field getters. The single-child getters read
 * instance 0 only.
 */
package com.cydenex.ocen.mam.fuels.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenMamMeasurCombActualRequest extends Request, IValidable
{
	public Global getGlobal() throws InvalidRequest;
	
	public static class __CenMamMeasurCombActual__ extends ExchangeStructure
	{
		/**
		 * Base index from appendComplexDefinitions; Global is at offset 0 from it.
		 */
		private int nInitialComplexDefinition;
	
		protected __CenMamMeasurCombActual__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// Mandatory is passed before repeatable, the reverse of the parameter order received
			// here.
			super(strName, bMandatory, bRepeatable);
			// This local array shadows the inherited complexDefinitions field; getters reach the
			// child only through the stored base index.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenMamMeasurCombActual__()
		{
			this("CenMamMeasurCombActual", /*repeatable*/false, /*mandatory*/false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Global getGlobal() throws InvalidRequest
		{
			// Reads instance 0 of the Global definition and casts it; this getter never returns a
			// second instance.
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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
		
		public CenMamMeasurements getCenMamMeasurements() throws InvalidRequest
		{
			return (CenMamMeasurements) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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
			
			public int getMeasurementsCount() throws InvalidRequest
			{
				// Gives the number of Measurements instances. Valid arguments for getMeasurements
				// below run from 0 to this count minus 1.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public Measurements getMeasurements(int index) throws InvalidRequest
			{
				return (Measurements) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
			}
			
			public static class Measurements extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;
			
				protected Measurements(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);
					// The getters depend on this order. Offsets are 0 id_measurement_const, 1
					// id_measure, 2 value, 3 measurement_date, 4 modify and 5 optimist_lock.
					// Reordering the entries changes what each getter returns.
					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
					{ 
						new ExchangeVariable_Long("id_measurement_const" /*strName*/, "MEASUREMENT ID CONST" /*strDescription*/), 
						new ExchangeVariable_Long("id_measure" /*strName*/, "MEASURE ID" /*strDescription*/, true),
						new ExchangeVariable_Double("value" /*strName*/, "VALUE" /*strDescription*/), 
						new ExchangeVariable_Date("measurement_date" /*strName*/, "Measurement date for a constant" /*strDescription*/),
						new ExchangeVariable_Int("modify" /*strName*/, "Flag of modify measure" /*strDescription*/, true),
						new ExchangeVariable_Long("optimist_lock" /*strName*/, "OPTIMIST_LOCK" /*strDescription*/, true)
					};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}
			
				public Measurements()
				{
					this("Measurements", /*repeatable*/false, /*mandatory*/true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				
				public Long getIdMeasurementConst() throws InvalidRequest 
				{
					// The getters passing false return object types (Long, Date), so a null result
					// reaches the caller as null.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public long getIdMeasure() throws InvalidRequest 
				{
					// The Long is unboxed to a primitive long, so a null from readFieldValue would
					// throw NullPointerException here.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
				}

				public double getValue() throws InvalidRequest
				{
					// As with getIdMeasure, the Double is unboxed, so a null value throws
					// NullPointerException.
					return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
				}
				
				public Date getMeasurementDate() throws InvalidRequest
				{
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				
				public int getModify() throws InvalidRequest
				{
					// Offset 4 is the ExchangeVariable_Int modify field; its Integer is unboxed to
					// int.
					return (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true);
				}
				
				public Long getOptimistLock() throws InvalidRequest 
				{
					// Offset 5 is the last of the six definitions.
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
				}
			}
		}
	}
}
