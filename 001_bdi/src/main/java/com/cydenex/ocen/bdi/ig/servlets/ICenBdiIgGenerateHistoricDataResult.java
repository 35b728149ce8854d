/*
 * Builds the result of the historic data generation. The root holds one Global, which holds
 * repeatable ManagementList entries. Each entry carries an id_info_management Long, initial and
 * end dates, and one MeasuresList of repeatable measure entries with a cod_measure Long.
 * Constructors register child definitions and keep the returned base index; setters write at that
 * base plus a fixed offset and then update the same definition, while add and remove methods
 * manage repeated slots. The type names repeat those of the request interface but are distinct
 * nested classes, so the enclosing interface decides which one a caller gets.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiIgGenerateHistoricDataResult extends isf.servlets.Result, isf.servlets.IValidable {

  public void setGlobal(Global Global) throws isf.servlets.InvalidResult;

  public static class __CenBdiIgGenerateHistoricData__ extends isf.servlets.ExchangeStructure3 {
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

    public void setGlobal(Global myGlobal) throws isf.servlets.InvalidResult {
      // Writes the single Global instance into slot 0 and then updates that definition.
      this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

  }

  public static class Global extends isf.servlets.ExchangeStructure3 {
    private int nInitialComplexDefinition;

    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] exchangeStructuresAux = {
          new ManagementList(

          )
      };
      nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
    }

    public Global() {
      this("Global", false, false);
      this.writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public void addManagementList(ManagementList myManagementList) throws isf.servlets.InvalidResult {
      // Each call appends another ManagementList through addInstance; removeManagementList drops
      // one by its position in that slot.
      this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myManagementList);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public void removeManagementList(int nInstanceNumber) throws isf.servlets.InvalidResult {
      this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceNumber);
      this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    public static class ManagementList extends isf.servlets.ExchangeStructure3 {
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;

      protected ManagementList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeVariable[] simpleDefinitionAux = {
            new ExchangeVariable_Long(

                "id_info_management",

                "Valor el campo id_info_management",

                true

                ),
            new ExchangeVariable_DateTime(

                "initial_date",

                "Valor de la fecha inicial para los rec\u00e1lculos",

                true

                ),
            new ExchangeVariable_DateTime(

                "end_date",

                "Valor de la fecha final para los rec\u00e1lculos",

                true

                )
        };
        // Offsets are 0 id_info_management, 1 initial_date and 2 end_date; setIdInfoManagement,
        // setInitialDate and setEndDate use them in that order.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionAux);
        ExchangeStructure[] exchangeStructuresAux = {
            new MeasuresList(

            )
        };
        nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
      }

      public ManagementList() {
        // Built as repeatable here, matching addManagementList on Global, whereas the request's
        // class of the same name is built with repeatable false.
        this("ManagementList", true, false);
        this.writeArranger(new StructureArrangerNudeImpl2(this));
      }

      public void setMeasuresList(MeasuresList myMeasuresList) throws isf.servlets.InvalidResult {
        // The MeasuresList goes in through writeOnlyInstance, unlike the addInstance used for the
        // repeated slots in this file.
        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myMeasuresList);
        this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }

      public void setIdInfoManagement(Long myIdInfoManagement) throws isf.servlets.InvalidResult {
        this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdInfoManagement);
        this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }

      public void setInitialDate(Date myInitialDate) throws isf.servlets.InvalidResult {
        this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myInitialDate);
        // Same write-then-update pair as the other setters; both calls must use the same offset or
        // the updated definition will not be the one written.
        this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }

      public void setEndDate(Date myEndDate) throws isf.servlets.InvalidResult {
        this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myEndDate);
        this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }

      public static class MeasuresList extends isf.servlets.ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected MeasuresList(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeStructure[] exchangeStructuresAux = {
              new Measure(

              )
          };
          nInitialComplexDefinition = appendComplexDefinitions(exchangeStructuresAux);
        }

        public MeasuresList() {
          this("MeasuresList", false, false);
          this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void addMeasure(Measure myMeasure) throws isf.servlets.InvalidResult {
          // Measures accumulate one per call; removeMeasure takes the position of the measure to
          // drop.
          this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMeasure);
          this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeMeasure(int nInstanceNumber) throws isf.servlets.InvalidResult {
          this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nInstanceNumber);
          this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public static class Measure extends isf.servlets.ExchangeStructure3 {
          private int nInitialSimpleDefinition;

          protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] simpleDefinitionAux = {
                new ExchangeVariable_Long(

                    "cod_measure",

                    "Valor el campo COD_MEDIDA de CENBDM_MEDIDAS_FOR",

                    true

                    )
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionAux);
          }

          public Measure() {
            // Repeatable and not mandatory, the same flags as the repeated structures in the other
            // files.
            this("measure", true, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
          }

          public void setCodMeasure(Long myCodMeasure) throws isf.servlets.InvalidResult {
            // cod_measure is the only variable of this structure, so it sits at offset 0.
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodMeasure);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
          }

        }

      }

    }

  }

}
