/*
 * Builds the result message for a format reset period call as a tree of nested exchange
 * structures. The root holds one GlobalResult, which holds a Long result field and one ListValues,
 * which in turn holds repeatable data entries that each carry one date_change timestamp. Each
 * constructor registers its child definitions with the superclass and keeps the returned base
 * index. Every setter addresses its slot as that base plus the slot's position in the registration
 * array, then calls the matching update method on the same definition. A static Session is shared
 * by every root instance.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiIgFormatResetPeriodResult extends isf.servlets.Result, isf.servlets.IValidable {

  public void setGlobalResult(GlobalResult GlobalResult) throws isf.servlets.InvalidResult;

  public static class __CenBdiIgFormatResetPeriod__ extends isf.servlets.ExchangeStructure3 {
	
	/**
	 * Static, so one Session is shared by every instance of the root class, and writeSession
	 * replaces it for all of them at once rather than per object. The anonymous subclass overrides
	 * initialValue to return a new Session.
	 */
	static Session SESSION = new Session() {
		protected Session initialValue() {
			return new Session();
		}
	};
    /**
     * Base index returned by appendComplexDefinitions; offset 0 from it is the GlobalResult slot
     * registered in the constructor below.
     */
    private int nInitialComplexDefinition;

    protected __CenBdiIgFormatResetPeriod__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] exchangeStructuresAux = {
          new GlobalResult(

          )
      };
      nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
    }

    public __CenBdiIgFormatResetPeriod__() {
      // Fixes the element name and passes false for both repeatable and mandatory. The arranger is
      // given this object only after the protected constructor has appended the child definitions.
      this("CenBdiIgFormatResetPeriod", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

	void  writeSession(Session aSession) {
		SESSION = aSession;
	}
	
	Session readSession() {
		return SESSION;
	}


    public void setGlobalResult(GlobalResult myGlobalResult) throws isf.servlets.InvalidResult {
      // Stores the object as the single instance of slot 0, then updates the same definition. Both
      // calls use the same index, so putting another structure before GlobalResult in the
      // constructor array would shift which slot this writes.
      this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobalResult);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      
    }

  }

  public static class GlobalResult extends isf.servlets.ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected GlobalResult(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitionAux = {
          new ExchangeVariable_Long(

              "result",

              "cod return",

              true

              )
      };
      // Kept apart from the complex base because simple variables are indexed through
      // simpleDefinitions and child structures through complexDefinitions.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionAux);
      ExchangeStructure[] exchangeStructuresAux = {
          new ListValues(

          )
      };
      nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
    }

    public GlobalResult() {
      this("GlobalResult", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public void setListValues(ListValues myListValues) throws isf.servlets.InvalidResult {
      this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListValues);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void setResult(Long myResult) throws isf.servlets.InvalidResult {
      // Writes the Long into the result variable, then updates that simple definition; no null
      // check is made here, so a null is passed straight to writeFieldValueObj.
      this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResult);
      this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    public static class ListValues extends isf.servlets.ExchangeStructure3 {
      private int nInitialComplexDefinition;

      protected ListValues(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] exchangeStructuresAux = {
            new Data(

            )
        };
        nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
      }

      public ListValues() {
        this("ListValues", false, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public void addData(Data myData) throws isf.servlets.InvalidResult {
        // Uses addInstance rather than writeOnlyInstance, so each call adds another data entry;
        // removeData takes the position of an instance in that repeated slot.
        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myData);
        this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      public void removeData(int nInstanceNumber) throws isf.servlets.InvalidResult {
        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceNumber);
        this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      public static class Data extends isf.servlets.ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeVariable[] simpleDefinitionAux = {
              new ExchangeVariable_DateTime(

                  "date_change",

                  "",

                  true

                  )
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionAux);
        }

        public Data() {
          // Data is the only structure in this file built with repeatable true, which matches the
          // add and remove pair on ListValues instead of a single set method.
          this("data", true, false);
          this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setDateChange(Date myDateChange) throws isf.servlets.InvalidResult {
          // The Date goes into date_change, the only variable this structure registers, at offset
          // 0.
          this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myDateChange);
          this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

      }

    }

  }

}
