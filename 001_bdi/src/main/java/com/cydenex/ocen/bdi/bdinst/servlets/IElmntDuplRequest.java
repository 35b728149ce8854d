/*
 * Reads the incoming ElmntDupl request: a root structure holding a Readings_List block whose
 * Reading entries each carry two long identifiers and five strings. Constructors register child
 * definitions and keep the offset the superclass returns, and getters read through
 * readFinalStructureForRead at that offset plus a fixed position. Callers go from the root to
 * getReadingsList, then use getReadingCount and getReading(i) for i from 0 to the count minus 1.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IElmntDuplRequest extends Request, IValidable
{
  public ReadingsList getReadingsList() throws InvalidRequest;

	public static class __ElmntDupl__ extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected __ElmntDupl__(String strName, boolean bRepeat, boolean bMandant){
			super(strName, bMandant, bRepeat);
			ExchangeStructure complexDefinitions[] = {	new ReadingsList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __ElmntDupl__(){
			this("ElmntDupl", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

          public ReadingsList getReadingsList() throws InvalidRequest
          {
            // Only instance 0 of the list slot is returned, and the cast relies on that slot
            // holding the ReadingsList registered in the constructor.
            return( (ReadingsList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0) );
          }
	}

	public static class ReadingsList extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected ReadingsList(String strName, boolean bRepeat, boolean bMandant){
			super(strName, bMandant, bRepeat);
			ExchangeStructure complexDefinitions[] = {	new Reading() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ReadingsList(){
			// The list is flagged repeating but not mandatory; the superclass receives these in
			// the order bMandant then bRepeat.
			this("Readings_List", true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

          public int getReadingCount() throws InvalidRequest
          {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
          }

          public Reading getReading(int instanceIndex) throws InvalidRequest
          {
            // instanceIndex is meant to range from 0 to getReadingCount() - 1; the cast relies on
            // slot 0 holding the Reading definition.
            return( (Reading) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(instanceIndex) );
          }

		public static class Reading extends ExchangeStructure{

			private int nInitialSimpleDefinition;

			protected Reading(String strName, boolean bRepeat, boolean bMandant){
				super(strName, bMandant, bRepeat);
				// Entries go through appendSimpleDefinitions and the simpleDefinitions array
				// rather than fields; position in this array is the offset each getter adds, from
				// Id_Funtional at 0 to Parent_Funtional_Code at 6.
				ExchangeVariable simpleDefinitions[] = {	new ExchangeVariable_Long("Id_Funtional", "", true),
					new ExchangeVariable_Long("Id_Inventory", "", true),
					new ExchangeVariable_String("New_Funtional_Code", "", true),
					new ExchangeVariable_String("New_Inventory_Code", "", true),
					new ExchangeVariable_String("Funtional_Name", "", true),
					new ExchangeVariable_String("Inventory_Name", "", true),
					new ExchangeVariable_String("Parent_Funtional_Code", "", true)};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Reading(){
				this("Reading", true, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

            public long getIdFuntional() throws InvalidRequest
            {
              // The long getters pass true to readFieldValue while the string getters pass false;
              // the Long result is unboxed, so a null value would throw NullPointerException
              // instead of yielding 0.
              return( ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue() );
            }

            public long getIdInventory() throws InvalidRequest
            {
              return( ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue() );
            }

            public String getNewFuntionalCode() throws InvalidRequest
            {
              return( (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false) );
            }

            public String getNewInventoryCode() throws InvalidRequest
            {
              return( (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false) );
            }

            public String getFuntionalName() throws InvalidRequest
            {
              return( (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false) );
            }

            public String getInventoryName() throws InvalidRequest
            {
              return( (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false) );
            }

            public String getParentFuntionalCode() throws InvalidRequest
            {
              return( (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false) );
            }
		}
	}
}
