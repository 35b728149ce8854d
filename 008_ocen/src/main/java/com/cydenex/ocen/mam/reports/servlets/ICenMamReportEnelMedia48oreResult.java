/*
 * Builds the result tree for the 48ore report as write-only exchange structures. The root holds
 * one GlobalReport, which holds one CenMamReport, which holds one RowList of Row entries. Each Row
 * carries a group id, a parameter name, an average and an hour count. Every setter writes into the
 * definition at the stored start index plus a fixed offset and then calls the matching update
 * method on that same definition, so any new setter should keep that write-then-update pair.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Implementations receive the finished GlobalReport through setGlobalReport; none of these types
 * offers a getter to read values back.
 */
public interface ICenMamReportEnelMedia48oreResult extends Result, IValidable {
   public abstract void setGlobalReport(GlobalReport globalReport) throws InvalidResult;

   public static class __CenMamReportEnelMedia48ore__ extends ExchangeStructure {
      /**
       * Index returned when GlobalReport was appended; setGlobalReport writes and updates at this
       * index plus 0.
       */
      private int nInitialComplexDefinition;

      protected __CenMamReportEnelMedia48ore__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);

         // //////// /// Struttura 'GlobalReport'
         ExchangeStructure[] complexDefinitions = {
            new GlobalReport()
         };
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public __CenMamReportEnelMedia48ore__() {
         this("CenMamReportEnelMedia48ore", false, false);

         writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * writeOnlyInstance stores globalReport as the single instance of this definition, and
       * updateComplexStructure then runs on the same definition.
       */
      public void setGlobalReport(GlobalReport globalReport) throws InvalidResult {
         readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(globalReport);
         updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
      }
   }

   public static class GlobalReport extends ExchangeStructure {
      private int nInitialComplexDefinition;

      protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);

         // //////// /// Struttura 'CenMamReport'
         ExchangeStructure[] complexDefinitions = {
            new CenMamReport()
         };
         this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }

      public GlobalReport() {
         this("GlobalReport", false, false);

         writeArranger(new StructureArrangerNudeImpl(this));
      }

      /**
       * Same write-then-update pattern as setGlobalReport, one level further down.
       */
      public void setCenMamReport(CenMamReport cenMamReport) throws InvalidResult {
         readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(cenMamReport);
         updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
      }

      public static class CenMamReport extends ExchangeStructure {
         private int nInitialComplexDefinition;

         protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // //////// /// Struttura 'RowList'
            ExchangeStructure[] complexDefinitions = {
               new RowList()
            };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
         }

         public CenMamReport() {
            this("CenMam_Report", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
         }

         public void setRowList(RowList rowList) throws InvalidResult {
            readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(rowList);
            updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
         }

         /**
          * The only list in the result: rows are added one at a time instead of being written as a
          * single instance.
          */
         public static class RowList extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected RowList(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bMandatory, bRepeatable);

               // //////// /// Struttura 'Row'
               ExchangeStructure[] complexDefinitions = {
                  new Row()
               };
               this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public RowList() {
               this("row_list", false, false);

               writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Uses addInstance instead of writeOnlyInstance, so each call adds another Row under
             * the same definition, and the definition is updated right after.
             */
            public void addRow(Row row) throws InvalidResult {
               this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(row);
               updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }

            /**
             * Takes the row position nIdx and, like addRow, updates the definition straight after
             * the change.
             */
            public void removeRow(int nIdx) throws InvalidResult {
               this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
               updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
            }

            public static class Row extends ExchangeStructure {
               /**
                * Start index of the four simple variables. The setters use offsets 0 to 3 in the
                * order id_group, name_param, average_param, useful_hour, which must match the
                * constructor array.
                */
               private int nInitialSimpleDefinition;

               protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
                  super(strName, bMandatory, bRepeatable);

                  // /// Variabile simple
                  ExchangeVariable[] simpleDefinitions = {
                     new ExchangeVariable_String("id_group", "Valor caracteristica tecnica CODICE GROUP"),
                     new ExchangeVariable_String("name_param", "Name parameter", true),
                     new ExchangeVariable_Double("average_param", "media de las 48 PAI"),
                     new ExchangeVariable_Long("useful_hour", "número de horas utiles") };
                  this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
               }

               public Row() {
                  this("row", false, true);

                  writeArranger(new StructureArrangerNudeImpl(this));
               }

               public void setIdGroup(String id_group) throws InvalidResult {
                  writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_group);
                  updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
               }

               public void setNameParam(String name_param) throws InvalidResult {
                  writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], name_param);
                  updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
               }

               /**
                * The primitive is boxed into a Double because writeFieldValueObj takes an object
                * value; setUsefulHour does the same with Long.
                */
               public void setAverageParam(double average_param) throws InvalidResult {
                  writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
                     new Double(average_param));
                  updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
               }

               public void setUsefulHour(long useful_hour) throws InvalidResult {
                  writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
                     new Long(useful_hour));
                  updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
               }
            }
         }
      }
   }
}
