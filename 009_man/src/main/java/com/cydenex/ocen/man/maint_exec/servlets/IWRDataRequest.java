/*
 * Reads an incoming request structure named "WRData" as nested ExchangeStructure3 types: a root
 * holding a repeatable list of "values" records, each with eight String fields. Both classes
 * register their definitions in the protected constructor, keep the base index that registration
 * returns, and install a StructureArrangerNudeImpl2 in the public constructor. Access is
 * read-only: callers ask the root for the count, fetch each Values by instanceID, then use the
 * getters or the exists methods, which turn a null value or an InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

//~--- interfaces ---------------------------------------------------------------------------------
//--- IWRDataRequest ---
public interface IWRDataRequest extends Request
  , IValidable {
  /**
   * Same signature as __WRData__.getValues, which passes instanceID to readInstance without a
   * range check against the count.
   */
  Values getValues(int instanceID) throws InvalidRequest;

  int getValuesCount() throws InvalidRequest;

  boolean existsValues();

  //~--- classes ------------------------------------------------------------------------------------

  //--- __WRData__ ---
  public static class __WRData__ extends ExchangeStructure3 {
    /**
     * Held by each __WRData__ instance. Writing it affects that instance only.
     */
    Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };

    // SESSION
    void writeSession(Session session) {
      SESSION = session;
    }

    Session readSession() {
      return SESSION;
    }

    /**
     * Base index for the single Values definition; all reads in this class use offset 0.
     */
    private int nInitialComplexDefinition;

    protected __WRData__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // - - - - - - - - - - - - - - - - - - - COMPLEX DEFINITIONS - -
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new Values()};

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __WRData__() {
      // Builds the root named "WRData", neither repeatable nor mandatory; the arranger is set only
      // after the definitions are appended.
      this("WRData", false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    // METHODS
    public int getValuesCount() throws InvalidRequest {
      // Opens slot base+0 for reading and returns the number of Values instances it holds.
      return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }

    public Values getValues(int instanceID) throws InvalidRequest {
      // Casts the stored instance to Values; whether an instanceID outside 0 to count-1 is
      // accepted depends on readInstance.
      return (Values) (Values) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(instanceID);
    }

    /**
     * Returns false both when the count is zero and when reading it throws InvalidRequest, so a
     * false result does not tell the two cases apart.
     */
    public boolean existsValues() {
      try {
        return getValuesCount() > 0;
      } catch (InvalidRequest ir) {
        return false;
      }
    }
  }

  //--- Values ---
  public static class Values extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected Values(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);

      // - - - - - - - - - - - - - - - - - - - SIMPLE DEFINITIONS - -
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
        new ExchangeVariable_String("awr", "AWR Number"), 
        new ExchangeVariable_String("description_wr", "Description of the work request"), 
        new ExchangeVariable_String("functional_code", "Functional element code"), 
        new ExchangeVariable_String("priority_code", "Priority level code of the work request"), 
        new ExchangeVariable_String("work_type_code", "Work type code"), 
        new ExchangeVariable_String("maintenance_group_code", "Maintenance group code"), 
        new ExchangeVariable_String("operation_condition_code", "Operation condition code"),
        new ExchangeVariable_String("com_date", "Communication date and hour, format: DD/MM/YYYY hh:mm:ss")
      };

      // Eight String variables with descriptions; their order gives the getter offsets 0 to 7, so
      // com_date, the last entry, is read at base+7.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Values() {
      // Passes true for bRepeatable, which fits the indexed access in __WRData__.
      this("values", true, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    // METHODS
    public String getAwr() throws InvalidRequest {
      // Reads variable base+0 and casts it to String; the false argument is passed unchanged to
      // readFieldValue.
      return (String) super.readFieldValue((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    /**
     * Returns false both for a null value and for an InvalidRequest from the read; every exists
     * method below follows this pattern.
     */
    public boolean existsAwr() {
      try {
        return getAwr() != null;
      } catch (InvalidRequest ir) {
        return false;
      }
    }

    public String getDescriptionWr() throws InvalidRequest {
      return (String) super.readFieldValue((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public boolean existsDescriptionWr() {
      try {
        return getDescriptionWr() != null;
      } catch (InvalidRequest ir) {
        return false;
      }
    }

    public String getFunctionalCode() throws InvalidRequest {
      return (String) super.readFieldValue((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public boolean existsFunctionalCode() {
      try {
        return getFunctionalCode() != null;
      } catch (InvalidRequest ir) {
        return false;
      }
    }

    /**
     * Offset 3, the fourth variable registered in the constructor.
     */
    public String getPriorityCode() throws InvalidRequest {
      return (String) super.readFieldValue((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }

    public boolean existsPriorityCode() {
      try {
        return getPriorityCode() != null;
      } catch (InvalidRequest ir) {
        return false;
      }
    }

    public String getWorkTypeCode() throws InvalidRequest {
      return (String) super.readFieldValue((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
    public boolean existsWorkTypeCode() {
      try {
        return getWorkTypeCode() != null;
      } catch (InvalidRequest ir) {
        return false;
      }
    }

    public String getMaintenanceGroupCode() throws InvalidRequest {
      return (String) super.readFieldValue((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }
    public boolean existsMaintenanceGroupCode() {
      try {
        return getMaintenanceGroupCode() != null;
      } catch (InvalidRequest ir) {
        return false;
      }
    }

    /**
     * Offset 6; the read and the cast follow the same pattern as the other getters.
     */
    public String getOperationConditionCode() throws InvalidRequest {
      return (String) super.readFieldValue((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }
    public boolean existsOperationConditionCode() {
      try {
        return getOperationConditionCode() != null;
      } catch (InvalidRequest ir) {
        return false;
      }
    }

    /**
     * Returns the stored text as is; the DD/MM/YYYY hh:mm:ss format given in the description is
     * neither checked nor parsed here.
     */
    public String getComDate() throws InvalidRequest {
      return (String) super.readFieldValue((ExchangeVariable) simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }
    /**
     * Any non-null value counts as present, even an empty one or one that is not in the described
     * date format.
     */
    public boolean existsComDate() {
      try {
        return getComDate() != null;
      } catch (InvalidRequest ir) {
        return false;
      }
    }    
  }
}
