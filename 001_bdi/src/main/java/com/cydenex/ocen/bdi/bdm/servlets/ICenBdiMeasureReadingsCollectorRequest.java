/*
 * Describes the input of a readings-collector request. A root carries an Interface_Code string and
 * one Readings_List, which holds repeatable Reading entries of six values each. These structures
 * extend ExchangeStructure and use StructureArrangerNudeImpl. Each getter reads the slot at the
 * offset returned by the append call plus its position. No exists helpers are defined, so callers
 * reach values only through getters that may throw InvalidRequest.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

//Interfaz que se usa para el parseo de la entrada
public interface ICenBdiMeasureReadingsCollectorRequest extends Request, IValidable {
	//Accessors
	public ReadingsList getReadingsList() throws InvalidRequest;
	public String getInterfaceCode() throws InvalidRequest;
	
	class __CenBdiMeasureReadingsCollector__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected __CenBdiMeasureReadingsCollector__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags go to super with bMandatory before bRepeatable, the reverse of this
			// constructor's own parameter order. ReadingsList and Reading do the same, so a new
			// constructor must follow ExchangeStructure's order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("Interface_Code", "", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = {new ReadingsList()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiMeasureReadingsCollector__() {
			this("CenBdiMeasureReadingsCollector",  false, false);
			writeArranger(new StructureArrangerNudeImpl(this));				
		}
		//Accessors
		public ReadingsList getReadingsList() throws InvalidRequest {return (ReadingsList)((ReadingsList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));}
		public String getInterfaceCode() throws InvalidRequest {return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);}
	} //End of the class __CenBdiMeasureReadingsCollector__
	class ReadingsList extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected ReadingsList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {new Reading()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public ReadingsList() {
				this("Readings_List",  true, false);
				writeArranger(new StructureArrangerNudeImpl(this));				
		}
		//Accessors	
		public int getReadingCount() throws InvalidRequest {return (readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());}
		/**
		 * Index 0 is the first reading, matching how getReadingsList reads instance 0.
		 */
		public Reading getReading(int nIndex) throws InvalidRequest {return (Reading)((Reading)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex));}
		
		public static class Reading extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Reading(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// Offsets follow this order: Measurement_Code is +0 and Accuracy_Flag is +5.
				// Measure_Date is a DateTime variable read back as a Date, while Measurement_Value
				// stays a String.
				ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("Measurement_Code", ""), 
					new ExchangeVariable_String("Tagname", "", true), 
					new ExchangeVariable_DateTime("Measure_Date", "", true),
					new ExchangeVariable_Long("Calendar_Despl", ""), 
					new ExchangeVariable_String("Measurement_Value", "", true), 
					new ExchangeVariable_Long("Accuracy_Flag", "")};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Reading() {
					this("Reading",  true, true);
					writeArranger(new StructureArrangerNudeImpl(this));				
			}
			//Accessors	
			public long getMeasurementCode() throws InvalidRequest {return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true);}
			public String getTagname() throws InvalidRequest {return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);}
			public Date getMeasureDate() throws InvalidRequest {return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);}
			public long getCalendarDespl() throws InvalidRequest {return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], true);}
			public String getMeasurementValue() throws InvalidRequest {return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);}
			/**
			 * Accuracy_Flag keeps the boxed Long, so it can return null where the two primitive
			 * getters cannot.
			 */
			public Long getAccuracyFlag() throws InvalidRequest {return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);}
		} //End of the class Reading
	} //End of the class ReadingsList
}
