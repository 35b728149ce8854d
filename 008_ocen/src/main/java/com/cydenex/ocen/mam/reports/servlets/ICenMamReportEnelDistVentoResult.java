/*
 * Defines a nested exchange-structure tree for a wind report result. A root structure holds one
 * GlobalReport, which holds a DistVelVento section and a DistPasquill section, and each section
 * has three string totals and a list of per-direction rows. Every constructor registers its
 * children in one append call and keeps the returned base index. Each typed setter writes at that
 * base plus the child's position in the registration array, then calls the matching update method
 * on the same definition. A report is assembled bottom-up: rows are added to a section, sections
 * are set on GlobalReport, and GlobalReport goes to setGlobalReport.
 */
package com.cydenex.ocen.mam.reports.servlets;

/**
 * Result contract whose only own method is the top-level GlobalReport setter; everything else
 * comes from the two extended isf.servlets interfaces.
 */
public interface ICenMamReportEnelDistVentoResult extends isf.servlets.Result, isf.servlets.IValidable {
   /**
    * Declared to throw InvalidResult, so callers must handle a rejected write when handing over
    * the finished report.
    */
   public void setGlobalReport(GlobalReport GlobalReport) throws isf.servlets.InvalidResult;
   /**
    * Root exchange structure named CenMamReportEnelDistVento; it has no simple fields, one complex
    * child of type GlobalReport, and a setGlobalReport with the same signature as the interface
    * method.
    */
   public static class __CenMamReportEnelDistVento__ extends isf.servlets.ExchangeStructure {
      /**
       * Index returned by appendComplexDefinitions and used as the base for every complex-child
       * lookup in this class; the GlobalReport child sits at base + 0.
       */
      private int nInitialComplexDefinition;
      /**
       * Used by the public constructor and open to subclasses; it registers the child definitions
       * but attaches no arranger.
       */
      protected __CenMamReportEnelDistVento__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         // The GlobalReport instance is passed as the definition for the child slot, and its
         // position in this array (0) is the offset setGlobalReport adds to the base.
         isf.servlets.ExchangeStructure[] complexDefinitions= new isf.servlets.ExchangeStructure[]{
            new GlobalReport()};
         // The setters use the returned base rather than assuming 0, so their indices stay correct
         // even if the superclass already holds definitions before this call.
         nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      }
      /**
       * Fixes the element name and passes false for both flags.
       */
      public __CenMamReportEnelDistVento__() {
         this("CenMamReportEnelDistVento", false, false);
         // Runs only after this(...) returns, so the arranger is attached to a structure whose
         // child definitions are already registered.
         writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }
      /**
       * Fills the single GlobalReport slot at base + 0; any InvalidResult from the write or the
       * update propagates to the caller, and the update is skipped if the write throws.
       */
      public void setGlobalReport(GlobalReport GlobalReport) throws isf.servlets.InvalidResult {
         // Goes through writeOnlyInstance, while the row lists further down use addInstance.
         readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(GlobalReport);
         // Runs after the write on the same slot (base + 0), so both indices must change together
         // if the slot order ever changes.
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
   }
   /**
    * Groups the two distribution sections: DistVelVento is complex child 0 and DistPasquill is
    * complex child 1, and each is set as a single instance.
    */
   public static class GlobalReport extends isf.servlets.ExchangeStructure {
      private int nInitialComplexDefinition;
      protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bMandatory, bRepeatable);
         // Array order defines the offsets: DistVelVento at base + 0, DistPasquill at base + 1.
         // Reordering these entries without renumbering the setters would route each section into
         // the other's slot.
         isf.servlets.ExchangeStructure[] complexDefinitions= new isf.servlets.ExchangeStructure[]{
            new DistVelVento(),
            new DistPasquill()};
         // One base index covers both children because they are appended together in a single
         // call.
         nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
      }
      /**
       * Same pattern as the root: the element name is fixed, both flags are false, and the
       * arranger is attached after registration.
       */
      public GlobalReport() {
         this("GlobalReport", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
      }
      public void setDistVelVento(DistVelVento DistVelVento) throws isf.servlets.InvalidResult {
         readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(DistVelVento);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      /**
       * Uses offset 1 because DistPasquill is the second array entry; with a base of 2, for
       * example, it writes slot 3.
       */
      public void setDistPasquill(DistPasquill DistPasquill) throws isf.servlets.InvalidResult {
         readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(DistPasquill);
         updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
      }
      /**
       * Wind speed distribution section: three string totals as simple fields and a list of
       * CenMamDistVelVentoReportList rows as its only complex child.
       */
      public static class DistVelVento extends isf.servlets.ExchangeStructure {
         /**
          * Base of the simple fields; TOTAL_CLASES, TOTAL_HORAS and TOTAL_DATOS_UTIL sit at base +
          * 0, + 1 and + 2.
          */
         private int nInitialSimpleDefinition;
         /**
          * Base of the row list definition, the only complex child.
          */
         private int nInitialComplexDefinition;
         protected DistVelVento(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Each total gets a third true argument, as ID_DIR and PORC_DIR do in the row types,
            // while the CLASE columns use the two-argument constructor.
            isf.servlets.ExchangeVariable[] simpleDefinitions= new isf.servlets.ExchangeVariable[]{
               new isf.servlets.ExchangeVariable_String("TOTAL_CLASES", "TOTAL DE COLUMNAS DE LAS CLASES",true),
               new isf.servlets.ExchangeVariable_String("TOTAL_HORAS", "PERIODO EXPRESADO EN HORAS",true),
               new isf.servlets.ExchangeVariable_String("TOTAL_DATOS_UTIL", "TOTAL DE DATOS UTILES",true)};
            // Simple fields are appended before the complex child. The two bases are kept apart
            // because simple and complex children are indexed through different arrays.
            nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
            isf.servlets.ExchangeStructure[] complexDefinitions= new isf.servlets.ExchangeStructure[]{
               new CenMamDistVelVentoReportList()};
            nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
         }
         /**
          * Public entry point with a fixed name and both flags false; only this path attaches the
          * arranger.
          */
         public DistVelVento() {
            this("DistVelVento", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
         }
         /**
          * Adds a row through addInstance into list slot base + 0, unlike the section setters,
          * which use writeOnlyInstance.
          */
         public void addCenMamDistVelVentoReportList(CenMamDistVelVentoReportList CenMam_DistVelVento_Report_List) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(CenMam_DistVelVento_Report_List);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
         }
         /**
          * Removes the row at index through removeInstance, which decides the valid range; if that
          * call throws, the update after it does not run.
          */
         public void removeCenMamDistVelVentoReportList(int index) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
         }
         /**
          * The total setters store raw strings. No parsing or range check happens here, even
          * though the descriptions speak of counts and hours.
          */
         public void setTOTALCLASES(String TOTAL_CLASES) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], TOTAL_CLASES);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
         }
         public void setTOTALHORAS(String TOTAL_HORAS) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], TOTAL_HORAS);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
         }
         public void setTOTALDATOSUTIL(String TOTAL_DATOS_UTIL) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], TOTAL_DATOS_UTIL);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
         }
         /**
          * One per-direction row of the wind speed distribution: ID_DIR, eleven class columns
          * CLASE_01 to CLASE_11, and PORC_DIR, making 13 simple fields and no complex children.
          */
         public static class CenMamDistVelVentoReportList extends isf.servlets.ExchangeStructure {
            private int nInitialSimpleDefinition;
            /**
             * Registers only simple definitions, so this class keeps a single base index.
             */
            protected CenMamDistVelVentoReportList(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bMandatory, bRepeatable);
               // Position in this array is the setter offset: ID_DIR is 0, each CLASE_nn is nn
               // (CLASE_05 at 5, CLASE_11 at 11), and PORC_DIR is 12. Inserting a column here
               // shifts every later offset, and the setters below must be renumbered to match.
               isf.servlets.ExchangeVariable[] simpleDefinitions= new isf.servlets.ExchangeVariable[]{
                  new isf.servlets.ExchangeVariable_String("ID_DIR", "IDENTIFICADOR DE DIRECCION DEL VIENTO",true),
                  new isf.servlets.ExchangeVariable_String("CLASE_01", "% VELOCIDAD DEL VIENTO EN LA CLASE_01"),
                  new isf.servlets.ExchangeVariable_String("CLASE_02", "% VELOCIDAD DEL VIENTO EN LA CLASE_02"),
                  new isf.servlets.ExchangeVariable_String("CLASE_03", "% VELOCIDAD DEL VIENTO EN LA CLASE_03"),
                  new isf.servlets.ExchangeVariable_String("CLASE_04", "% VELOCIDAD DEL VIENTO EN LA CLASE_04"),
                  new isf.servlets.ExchangeVariable_String("CLASE_05", "% VELOCIDAD DEL VIENTO EN LA CLASE_05"),
                  new isf.servlets.ExchangeVariable_String("CLASE_06", "% VELOCIDAD DEL VIENTO EN LA CLASE_06"),
                  new isf.servlets.ExchangeVariable_String("CLASE_07", "% VELOCIDAD DEL VIENTO EN LA CLASE_07"),
                  new isf.servlets.ExchangeVariable_String("CLASE_08", "% VELOCIDAD DEL VIENTO EN LA CLASE_08"),
                  new isf.servlets.ExchangeVariable_String("CLASE_09", "% VELOCIDAD DEL VIENTO EN LA CLASE_09"),
                  new isf.servlets.ExchangeVariable_String("CLASE_10", "% VELOCIDAD DEL VIENTO EN LA CLASE_10"),
                  new isf.servlets.ExchangeVariable_String("CLASE_11", "% VELOCIDAD DEL VIENTO EN LA CLASE_11"),
                  new isf.servlets.ExchangeVariable_String("PORC_DIR", "PORCENTAJE DE DATOS PARA ESA DIRECCION",true)};
               // All 13 fields are appended in one call, so they occupy consecutive slots from the
               // returned base.
               nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
            }
            public CenMamDistVelVentoReportList() {
               // Unlike the section constructors, this passes true as its last argument, which the
               // protected constructor receives as bMandatory.
               this("CenMam_DistVelVento_Report_List", false, true);
               writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
            /**
             * Offset 0, the first entry. With a base of 5, for example, ID_DIR goes to
             * simpleDefinitions[5] and PORC_DIR to simpleDefinitions[17].
             */
            public void setIDDIR(String ID_DIR) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], ID_DIR);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            /**
             * CLASE_01 through CLASE_11 repeat the same write-then-update pair, each at base plus
             * its two-digit class number.
             */
            public void setCLASE01(String CLASE_01) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], CLASE_01);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            public void setCLASE02(String CLASE_02) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], CLASE_02);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            public void setCLASE03(String CLASE_03) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], CLASE_03);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
            public void setCLASE04(String CLASE_04) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], CLASE_04);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }
            public void setCLASE05(String CLASE_05) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], CLASE_05);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }
            public void setCLASE06(String CLASE_06) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], CLASE_06);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }
            public void setCLASE07(String CLASE_07) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], CLASE_07);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }
            public void setCLASE08(String CLASE_08) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], CLASE_08);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }
            public void setCLASE09(String CLASE_09) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], CLASE_09);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }
            public void setCLASE10(String CLASE_10) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], CLASE_10);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }
            public void setCLASE11(String CLASE_11) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], CLASE_11);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
            }
            /**
             * Last field at offset 12, one past CLASE_11.
             */
            public void setPORCDIR(String PORC_DIR) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], PORC_DIR);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
            }
         }
      }
      /**
       * Pasquill distribution section with the same shape as DistVelVento: the same three string
       * totals at simple offsets 0 to 2 and one list of CenMamDistPasquillReportList rows at
       * complex offset 0.
       */
      public static class DistPasquill extends isf.servlets.ExchangeStructure {
         private int nInitialSimpleDefinition;
         private int nInitialComplexDefinition;
         protected DistPasquill(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Same totals in the same order as DistVelVento, so the total setters use identical
            // offsets in both classes.
            isf.servlets.ExchangeVariable[] simpleDefinitions= new isf.servlets.ExchangeVariable[]{
               new isf.servlets.ExchangeVariable_String("TOTAL_CLASES", "TOTAL DE COLUMNAS DE LAS CLASES",true),
               new isf.servlets.ExchangeVariable_String("TOTAL_HORAS", "PERIODO EXPRESADO EN HORAS",true),
               new isf.servlets.ExchangeVariable_String("TOTAL_DATOS_UTIL", "TOTAL DE DATOS UTILES",true)};
            nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
            isf.servlets.ExchangeStructure[] complexDefinitions= new isf.servlets.ExchangeStructure[]{
               new CenMamDistPasquillReportList()};
            nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
         }
         public DistPasquill() {
            this("DistPasquill", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
         }
         /**
          * Adds a row through addInstance into the single list slot at base + 0.
          */
         public void addCenMamDistPasquillReportList(CenMamDistPasquillReportList CenMam_DistPasquill_Report_List) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(CenMam_DistPasquill_Report_List);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
         }
         /**
          * Same behaviour as the wind speed list removal: removeInstance enforces the index
          * bounds, and an exception from it skips the update.
          */
         public void removeCenMamDistPasquillReportList(int index) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
         }
         public void setTOTALCLASES(String TOTAL_CLASES) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], TOTAL_CLASES);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
         }
         public void setTOTALHORAS(String TOTAL_HORAS) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], TOTAL_HORAS);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
         }
         /**
          * Offset 2, the last simple field of this section, matching DistVelVento's setter of the
          * same name.
          */
         public void setTOTALDATOSUTIL(String TOTAL_DATOS_UTIL) throws isf.servlets.InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], TOTAL_DATOS_UTIL);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
         }
         /**
          * One per-direction row of the Pasquill distribution: ID_DIR, class columns CLASE_A to
          * CLASE_E, a combined CLASE_FG, and PORC_DIR, making 8 simple fields.
          */
         public static class CenMamDistPasquillReportList extends isf.servlets.ExchangeStructure {
            private int nInitialSimpleDefinition;
            protected CenMamDistPasquillReportList(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bMandatory, bRepeatable);
               // Offsets follow this order: ID_DIR 0, CLASE_A to CLASE_E 1 to 5, CLASE_FG 6,
               // PORC_DIR 7. PORC_DIR is at 7 here but at 12 in the wind speed row, so the two row
               // types cannot share offsets.
               isf.servlets.ExchangeVariable[] simpleDefinitions= new isf.servlets.ExchangeVariable[]{
                  new isf.servlets.ExchangeVariable_String("ID_DIR", "IDENTIFICADOR DE DIRECCION DEL VIENTO",true),
                  new isf.servlets.ExchangeVariable_String("CLASE_A", "% VALORES DEL VIENTO EN LA CLASE A"),
                  new isf.servlets.ExchangeVariable_String("CLASE_B", "% VALORES DEL VIENTO EN LA CLASE B"),
                  new isf.servlets.ExchangeVariable_String("CLASE_C", "% VALORES DEL VIENTO EN LA CLASE C"),
                  new isf.servlets.ExchangeVariable_String("CLASE_D", "% VALORES DEL VIENTO EN LA CLASE D"),
                  new isf.servlets.ExchangeVariable_String("CLASE_E", "% VALORES DEL VIENTO EN LA CLASE E"),
                  new isf.servlets.ExchangeVariable_String("CLASE_FG", "% VALORES DEL VIENTO EN LA CLASE F o G"),
                  new isf.servlets.ExchangeVariable_String("PORC_DIR", "PORCENTAJE DE DATOS PARA ESA DIRECCION",true)};
               // All eight fields get consecutive slots from the returned base.
               nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
            }
            /**
             * Passes the same flags as the wind speed row constructor, false then true.
             */
            public CenMamDistPasquillReportList() {
               this("CenMam_DistPasquill_Report_List", false, true);
               writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }
            public void setIDDIR(String ID_DIR) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], ID_DIR);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
            public void setCLASEA(String CLASE_A) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], CLASE_A);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
            public void setCLASEB(String CLASE_B) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], CLASE_B);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }
            public void setCLASEC(String CLASE_C) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], CLASE_C);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
            public void setCLASED(String CLASE_D) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], CLASE_D);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }
            public void setCLASEE(String CLASE_E) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], CLASE_E);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }
            /**
             * CLASE_FG takes offset 6 as one slot that covers both F and G, as its description
             * states, so there is no separate setter for each.
             */
            public void setCLASEFG(String CLASE_FG) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], CLASE_FG);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }
            /**
             * Final offset 7; adding a class column before PORC_DIR would move it to 8.
             */
            public void setPORCDIR(String PORC_DIR) throws isf.servlets.InvalidResult {
               writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], PORC_DIR);
               updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }
         }
      }
   }
}
