/*
 * Describes the request for generating historic data and gives typed read access to it. The root
 * holds one Global, which carries a reference timestamp, an end timestamp and an observations
 * string. Global also holds one ManagementList of management_info entries, each with three Long
 * ids, and one PropertyList of property_info entries, each with an id and a value in string,
 * number, date or Long form. Every getter reads a slot at the base index its constructor stored
 * plus the slot's fixed position, then casts the result to the Java type of the variable
 * registered there. Callers go from the root's getGlobal to a list getter, then to the count and
 * indexed item getters.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiIgGenerateHistoricDataRequest extends isf.servlets.Request, isf.servlets.IValidable {

  public Global getGlobal() throws isf.servlets.InvalidRequest;

  public static class __CenBdiIgGenerateHistoricData__ extends isf.servlets.ExchangeStructure2 {
    /**
     * Base index of the Global slot appended in the constructor below.
     */
    private int nInitialComplexDefinition;

    protected __CenBdiIgGenerateHistoricData__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] exchangeStructuresAux = {
          new Global(

          )
      };
      nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
    }

    public __CenBdiIgGenerateHistoricData__() {
      this("CenBdiIgGenerateHistoricData", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public Global getGlobal() throws isf.servlets.InvalidRequest {
      // Reads instance 0 of the Global slot; the cast holds because Global is the only structure
      // registered at that offset.
      return (Global) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

  }

  public static class Global extends isf.servlets.ExchangeStructure2 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitionAux = {
          new ExchangeVariable_DateTime(

              "date_reference_ts",

              "Fecha de referencia para la generaci\u00f3n del hist\u00f3rico",

              true

              ),
          new ExchangeVariable_DateTime(

              "date_end_reference_ts",

              "Fecha de fin para la generaci\u00f3n del hist\u00f3rico"

              ),
          new ExchangeVariable_String(

              "observations",

              "Campo comentarios"

              )
      };
      // The three variables are appended in order, so the getters below use offsets 0, 1 and 2 for
      // date_reference_ts, date_end_reference_ts and observations.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionAux);
      ExchangeStructure[] exchangeStructuresAux = {
          new ManagementList(

          ),
          new PropertyList(

          )
      };
      // ManagementList lands at offset 0 and PropertyList at offset 1; swapping them in this array
      // would make each getter cast the other type and fail.
      nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
    }

    public Global() {
      this("Global", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public ManagementList getManagementList() throws isf.servlets.InvalidRequest {
      return (ManagementList) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }

    public PropertyList getPropertyList() throws isf.servlets.InvalidRequest {
      return (PropertyList) this.readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }

    public Date getDateReferenceTs() throws isf.servlets.InvalidRequest {
      // Cast to Date because offset 0 holds an ExchangeVariable_DateTime. Every getter in this
      // file passes false as the second readFieldValue argument.
      return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public Date getDateEndReferenceTs() throws isf.servlets.InvalidRequest {
      return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }

    public String getObservations() throws isf.servlets.InvalidRequest {
      return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }

    public static class ManagementList extends isf.servlets.ExchangeStructure2 {
      private int nInitialComplexDefinition;

      protected ManagementList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] exchangeStructuresAux = {
            new ManagementInfo(

            )
        };
        nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
      }

      public ManagementList() {
        this("ManagementList", false, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Count and indexed getter work as a pair: loop i from 0 to getManagementInfoCount() minus 1
       * and call getManagementInfo(i) for each entry.
       */
      public int getManagementInfoCount() throws isf.servlets.InvalidRequest {
        return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public ManagementInfo getManagementInfo(int i) throws isf.servlets.InvalidRequest {
        return (ManagementInfo) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
      }

      public static class ManagementInfo extends isf.servlets.ExchangeStructure2 {
        private int nInitialSimpleDefinition;

        protected ManagementInfo(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeVariable[] simpleDefinitionAux = {
              new ExchangeVariable_Long(

                  "id_info_management",

                  "Valor el campo id_info_management",

                  true

                  ),
              new ExchangeVariable_Long(

                  "id_filter_period",

                  "Valor del campo id_filter_period",

                  true

                  ),
              new ExchangeVariable_Long(

                  "id_group_info",

                  "",

                  true

                  )
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionAux);
        }

        public ManagementInfo() {
          // Built with both repeatable and mandatory set to true; it is the only structure in this
          // request built with mandatory true.
          this("management_info", true, true);
          this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Long getIdInfoManagement() throws isf.servlets.InvalidRequest {
          // The three ids sit at offsets 0, 1 and 2 in the order they were appended, and all are
          // Long variables, so every cast here is to Long.
          return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public Long getIdFilterPeriod() throws isf.servlets.InvalidRequest {
          return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public Long getIdGroupInfo() throws isf.servlets.InvalidRequest {
          return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

      }

    }

    public static class PropertyList extends isf.servlets.ExchangeStructure2 {
      private int nInitialComplexDefinition;

      protected PropertyList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] exchangeStructuresAux = {
            new PropertyInfo(

            )
        };
        nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
      }

      public PropertyList() {
        this("PropertyList", false, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public int getPropertyInfoCount() throws isf.servlets.InvalidRequest {
        return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }

      public PropertyInfo getPropertyInfo(int i) throws isf.servlets.InvalidRequest {
        // Valid values of i run from 0 up to getPropertyInfoCount() minus 1, as with the
        // management list.
        return (PropertyInfo) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
      }

      public static class PropertyInfo extends isf.servlets.ExchangeStructure2 {
        private int nInitialSimpleDefinition;

        protected PropertyInfo(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeVariable[] simpleDefinitionAux = {
              new ExchangeVariable_Long(

                  "id_property",

                  "Identificador de propiedad id_property",

                  true

                  ),
              new ExchangeVariable_String(

                  "value_str",

                  "Valor texto para la propiedad"

                  ),
              new ExchangeVariable_Double(

                  "value_number",

                  "Valor num\u00e9rico para la propiedad"

                  ),
              new ExchangeVariable_DateTime(

                  "value_date",

                  "Valor fecha para la propiedad"

                  ),
              new ExchangeVariable_Long(

                  "value_boolean",

                  "Valor 0/1 para la propiedad"

                  )
          };
          // Five variables are appended: offset 0 id_property, 1 value_str, 2 value_number, 3
          // value_date, 4 value_boolean. Each getter's cast must match the variable type at its
          // offset; for example, offset 2 is an ExchangeVariable_Double, so getValueNumber casts
          // to Double.
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionAux);
        }

        public PropertyInfo() {
          // Repeatable but not mandatory, unlike ManagementInfo, which is both.
          this("property_info", true, false);
          this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Long getIdProperty() throws isf.servlets.InvalidRequest {
          return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public String getValueStr() throws isf.servlets.InvalidRequest {
          return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public Double getValueNumber() throws isf.servlets.InvalidRequest {
          return (Double) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public Date getValueDate() throws isf.servlets.InvalidRequest {
          return (Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public Long getValueBoolean() throws isf.servlets.InvalidRequest {
          // value_boolean is registered as an ExchangeVariable_Long, so it comes back as a Long,
          // not a Boolean.
          return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

      }

    }

  }

}
