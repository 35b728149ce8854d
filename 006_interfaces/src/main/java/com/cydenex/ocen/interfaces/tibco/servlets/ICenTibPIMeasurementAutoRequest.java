/*
 * Describes a request whose single PIMeasurementAuto block holds an IdMsg string and a repeatable
 * ListMeaAuto list of measurement entries, and reads them. The outer structure appends the block
 * definition and returns its instance 0. The block appends its IdMsg field and the list
 * definition, and keeps a separate base index for each. Callers size the list with
 * getListMeaAutoCount and fetch entries by index. All getters read by base index plus a fixed
 * offset and pass InvalidRequest on to the caller.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenTibPIMeasurementAutoRequest extends Request, IValidable
{
	public PIMeasurementAuto getPIMeasurementAuto() throws InvalidRequest;
	
	public static class __CenTibPIMeasurementAuto__ extends ExchangeStructure
	{
		/**
		 * Base index of the PIMeasurementAuto definition, read at offset 0.
		 */
		private int
			nInitialComplexDefinition;
		
		protected __CenTibPIMeasurementAuto__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions =
			{
				new PIMeasurementAuto()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		
		public __CenTibPIMeasurementAuto__()
		{
			this("CenTibPIMeasurementAuto", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public PIMeasurementAuto getPIMeasurementAuto() throws InvalidRequest
		{
			// The block is built with bRepeatable false, so only instance 0 is read.
			return (PIMeasurementAuto) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	
	public static class PIMeasurementAuto extends ExchangeStructure
	{
		private int
			nInitialSimpleDefinition,
			nInitialComplexDefinition;
		
		protected PIMeasurementAuto(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions =
			{
		    	new ExchangeVariable_String("IdMsg", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
			
			ExchangeStructure[] complexDefinitions =
			{
				new ListMeaAuto()
			};
			// Recorded apart from nInitialSimpleDefinition: the list accessors add offset 0 to
			// this value, while getIdMsg adds it to the other index.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);			
		}
		
		public PIMeasurementAuto()
		{
			this("PIMeasurementAuto", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public int getListMeaAutoCount() throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ListMeaAuto getListMeaAuto(int nIndex) throws InvalidRequest
		{
			// nIndex should lie below getListMeaAutoCount; for a count of 2, that means 0 or 1.
			return (ListMeaAuto) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public String getIdMsg() throws InvalidRequest
		{
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public static class ListMeaAuto extends ExchangeStructure
		{
			private int
				nInitialSimpleDefinition;
			
			protected ListMeaAuto(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions =
				{
			    	new ExchangeVariable_String("TagPI", ""),
			    	new ExchangeVariable_Date("DateMeasurement", ""),
			    	new ExchangeVariable_String("ValueType", ""),
			    	new ExchangeVariable_String("ValueMeasurement", ""),
			    	new ExchangeVariable_String("Flag", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
			}
			
			public ListMeaAuto()
			{
				this("ListMeaAuto", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public String getTagPI() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}
			
			public Date getDateMeasurement() throws InvalidRequest
			{
				// Plain Date read at offset 1 and returned without conversion.
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			
			public String getValueType() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			
			public String getValueMeasurement() throws InvalidRequest
			{
				// ValueMeasurement is declared as a string field, so the measured value comes back
				// as text, not as a number.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			
			public String getFlag() throws InvalidRequest
			{
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}
		}
	}
}
