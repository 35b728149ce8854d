/*
 * Describes the nested layout of an alarm-update request and reads its values back out. The root
 * __CenmamUpdateAlarm__ holds one GlobalAlarm, which holds one CenMamAlarms record of sixteen
 * typed variables, one CenMamAlarmsDependences pair of alarm ids, and a MeasuresList of
 * CenMamAlaMeasureDep entries. Each constructor registers its children or variables with the base
 * class and keeps the start offset it gets back; each getter reads at that offset plus a fixed
 * position, so the order of every definition array is what ties a getter to its field. Only the
 * measure list is read by count and index; the other getters read the first instance.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;

public interface ICenmamUpdateAlarmRequest extends isf.servlets.Request, isf.servlets.IValidable
{
  public abstract GlobalAlarm getGlobalAlarm() throws isf.servlets.InvalidRequest;

  public static class __CenmamUpdateAlarm__ extends isf.servlets.ExchangeStructure
  {
    /**
     * Start index of this structure's child slots, as returned by appendComplexDefinitions;
     * getGlobalAlarm adds 0 because GlobalAlarm is the first and only entry.
     */
    private int nInitialComplexDefinition;

    /**
     * Registers the child definitions but sets no arranger; the public constructor calls this
     * first and only then writes the arranger, so the arranger is built over a structure whose
     * definitions are already in place.
     */
    protected __CenmamUpdateAlarm__(
                String strName,
                boolean bRepeatable,
                boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      // A fresh GlobalAlarm serves as the definition of the child slot; its position in this array
      // is the offset the getter adds.
      ExchangeStructure[] complexDefinitions =
        {
          new GlobalAlarm()
        };

      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    /**
     * Delegates to the protected constructor, then installs a StructureArrangerNudeImpl over the
     * finished structure; every structure in this file follows this same two-step pattern.
     */
    public __CenmamUpdateAlarm__()
    {
      this("CenmamUpdateAlarm", false, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public GlobalAlarm getGlobalAlarm() throws isf.servlets.InvalidRequest
    {
      // readInstance(0) returns only the first GlobalAlarm; the cast holds because slot offset+0
      // was registered with a GlobalAlarm.
      return (GlobalAlarm)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  /**
   * Middle level with three children registered in the order CenMamAlarms,
   * CenMamAlarmsDependences, MeasuresList, matching the +0, +1 and +2 used by its three getters.
   */
  public static class GlobalAlarm extends isf.servlets.ExchangeStructure
  {
    private int nInitialComplexDefinition;

    protected GlobalAlarm(
                String strName,
                boolean bRepeatable,
                boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);

      // Reordering these entries without changing the +0/+1/+2 in the getters below would make the
      // casts in those getters throw ClassCastException.
      ExchangeStructure[] complexDefinitions =
        {
          new CenMamAlarms(),
          new CenMamAlarmsDependences(), 
          new MeasuresList()
        };
        
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public GlobalAlarm()
    {
      this("GlobalAlarm", false, false);

      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    public CenMamAlarms getCenMamAlarms() throws isf.servlets.InvalidRequest
    {
      return (CenMamAlarms)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public CenMamAlarmsDependences getCenMamAlarmsDependences() throws isf.servlets.InvalidRequest
    {
      return (CenMamAlarmsDependences)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }

    public MeasuresList getMeasuresList() throws isf.servlets.InvalidRequest
    {
      return (MeasuresList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
    }

    /**
     * Flat record of sixteen typed variables; each variable's position in the constructor's array
     * is the number its getter adds to nInitialSimpleDefinition.
     */
    public static class CenMamAlarms extends isf.servlets.ExchangeStructure
    {
      /**
       * Start index of these variables in the inherited simpleDefinitions; if
       * appendSimpleDefinitions returned 0, getValueDep would read simpleDefinitions[15], the last
       * of the sixteen.
       */
      private int nInitialSimpleDefinition;

      protected CenMamAlarms(
                  String strName,
                  boolean bRepeatable,
                  boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);

        // This local array shadows the inherited simpleDefinitions field; the getters index that
        // field, not this array.
        ExchangeVariable[] simpleDefinitions =
          {
            new ExchangeVariable_Long("id_alarm", "ALARM ID", true),
            new ExchangeVariable_String("description", "DESCRIPTION", true),
            new ExchangeVariable_String("id_secuencial_elementos", "ELEMENTO", true),
            new ExchangeVariable_Long("id_alarm_type", "ALARM ID", true),
            new ExchangeVariable_Long("id_procedure", "PROCEDURE ID"),
            new ExchangeVariable_Long("periodicity", "PERIODICITY"),
            new ExchangeVariable_String("periodicity_unit", "PERIODICITY UNIT"),
            new ExchangeVariable_Int("active", "ACTIVE", true),
            new ExchangeVariable_Int("supervision_flag", "SUPERVISION FLAG", true),
            new ExchangeVariable_Int("instant_calc", "INSTANT_CALC", true),
            new ExchangeVariable_Int("instant_superv", "INSTANT_SUPERV", true),
            new ExchangeVariable_Long("num_periods", "NUM_PERIODS"),
            new ExchangeVariable_Int("optimist_lock", "OPTIMIST_LOCK", true),
            new ExchangeVariable_String("id_unit", "ID_UNIT"),
            new ExchangeVariable_Int("is_corrected_value", "id_corrected_value", true),
            new ExchangeVariable_Long("value_dep", "Mostrar valor dependiente")
          };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public CenMamAlarms()
      {
        this("CenMamAlarms", false, false);

        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      public Long getIdAlarm() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

      public String getDescription() throws isf.servlets.InvalidRequest
      {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }

      public String getIdSecuencialElementos() throws isf.servlets.InvalidRequest
      {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
      }

      public Long getIdAlarmType() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
      }

      public Long getIdProcedure() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
      }

      public Long getPeriodicity() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
      }

      public String getPeriodicityUnit() throws isf.servlets.InvalidRequest
      {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
      }

      /**
       * Passes true to readFieldValue and unboxes with intValue, whereas the Long and String
       * getters pass false and return the boxed value; if the read yields null, intValue throws
       * NullPointerException. The other int getters follow the same pattern.
       */
      public int getActive() throws isf.servlets.InvalidRequest
      {
        return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true)).intValue();
      }

      public int getSupervisionFlag() throws isf.servlets.InvalidRequest
      {
        return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], true)).intValue();
      }

      public int getInstantCalc() throws isf.servlets.InvalidRequest
      {
        return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], true)).intValue();
      }

      public int getInstantSuperv() throws isf.servlets.InvalidRequest
      {
        return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], true)).intValue();
      }

      public Long getNumPeriods() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
      }

      public int getOptimistLock() throws isf.servlets.InvalidRequest
      {
        return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], true)).intValue();
      }
      
     public String getIdUnit() throws isf.servlets.InvalidRequest
      {
        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
      }

      public int getIsCorrectedValue() throws isf.servlets.InvalidRequest
      {
        return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], true)).intValue();
      }
      public Long getValueDep() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
      }
      
      
    }

    /**
     * Holds an alarm id and the id of an alarm it depends on, at positions 0 and 1 of its
     * variables.
     */
    public static class CenMamAlarmsDependences extends isf.servlets.ExchangeStructure
    {
      private int nInitialSimpleDefinition;

      protected CenMamAlarmsDependences(
                String strName,
                boolean bRepeatable,
                boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);

        ExchangeVariable[] simpleDefinitions =
        {
          new ExchangeVariable_Long("id_alarm", "ALARM ID"),
          new ExchangeVariable_Long("id_alarm_dep", "ALARM ID")
        };

        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public CenMamAlarmsDependences()
      {
        this("CenMamAlarmsDependences", false, false);

        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }
      /**
       * The getters are declared out of order; the index, not the declaration order, decides which
       * variable each one reads, and +1 is id_alarm_dep.
       */
      public Long getIdAlarmDep() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
      }
      
     public Long getIdAlarm() throws isf.servlets.InvalidRequest
      {
        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
      }

    }
     /**
      * Wraps a single child slot of CenMamAlaMeasureDep entries, the only place in this request
      * that exposes an instance count instead of a fixed first instance.
      */
     public static class MeasuresList extends isf.servlets.ExchangeStructure
    {
      private int nInitialComplexDefinition;

      protected MeasuresList(
                  String strName,
                  boolean bRepeatable,
                  boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);

        ExchangeStructure[] complexDefinitions =
          {
            new CenMamAlaMeasureDep()
          };

        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public MeasuresList()
      {
        // Registered under the name Measures_list, which differs from the class name, while the
        // other structures in this file use their class names.
        this("Measures_list", false, false);

        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }

      /**
       * Number of measure entries present; walk them with getCenMamAlaMeasureDep from index 0 up
       * to this count minus one.
       */
      public int getCenMamAlaMeasureDepCount() throws isf.servlets.InvalidRequest
      {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public CenMamAlaMeasureDep getCenMamAlaMeasureDep(int nInstance) throws isf.servlets.InvalidRequest
      {
        return (CenMamAlaMeasureDep)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
      }

      /**
       * One measure link made of an alarm id, a measure id and a measure type code at positions 0,
       * 1 and 2.
       */
      public static class CenMamAlaMeasureDep extends isf.servlets.ExchangeStructure
      {
        private int nInitialSimpleDefinition;

        protected CenMamAlaMeasureDep(
                    String strName,
                    boolean bRepeatable,
                    boolean bMandatory)
        {
          super(strName, bMandatory, bRepeatable);

          ExchangeVariable[] simpleDefinitions =
          {
             new ExchangeVariable_Long("id_alarm", "ALARM ID"),
             new ExchangeVariable_Long("id_measure", "MEASURE ID"),
             new ExchangeVariable_String("cod_type_mea", "TYPE MEASURE")
          };

          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenMamAlaMeasureDep()
        {
          // Passes bRepeatable false and bMandatory true, which the protected constructor hands to
          // the base as (name, bMandatory, bRepeatable).
          this("CenMamAlaMeasureDep", false, true);

          writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public Long getIdAlarm() throws isf.servlets.InvalidRequest
        {
          return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getIdMeasure() throws isf.servlets.InvalidRequest
        {
          return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public String getCodTypeMea() throws isf.servlets.InvalidRequest
        {
          return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
      }
    }

  }


}
