/*
 * Describes the trace-data filter request as nested exchange structures. The root holds one Global
 * block. Global holds six simple fields (two identifiers, a begin and an end timestamp, a
 * historical-data id and a load flag) plus one MeasuresList. MeasuresList holds repeatable measure
 * entries, each carrying a measure code. All accessors are readers, and each fetches its value by
 * an offset from the index its constructor recorded, so the order of the definitions fixes which
 * getter returns which field.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Signature for ICenBdiIgFilterTraceDataRequest interface.
 * No methods for change are available.
 */
public interface ICenBdiIgFilterTraceDataRequest extends Request, IValidable {
  /**
   * Only the Global block is exposed at the top level; the measures and the filter fields are
   * reached through it.
   */
  public Global getGlobal() throws InvalidRequest;
  public static class __CenBdiIgFilterTraceData__ extends ExchangeStructure2 {
    private int nInitialComplexDefinition;
    public __CenBdiIgFilterTraceData__() {
      this("CenBdiIgFilterTraceData", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    protected __CenBdiIgFilterTraceData__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new Global(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public Global getGlobal() throws InvalidRequest {
      // Reads instance 0 of the Global slot, the single non-repeatable block under the root.
      return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);    }
  }
  public static class Global extends ExchangeStructure2 {
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    public Global() {
      this("Global", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // This order sets the getter offsets 0 to 5: id_info_management, id_filter_period,
      // date_begin_ts, date_end_ts, id_hist_data, charge_hist. The last four are created without
      // the trailing true argument that the first two pass.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("id_info_management", "Valor el campo id_info_management", true),
        new ExchangeVariable_Long("id_filter_period", "Valor del campo id_filter_period", true),
        new ExchangeVariable_DateTime("date_begin_ts", "Fecha de inicio para el filtrado de datos"),
        new ExchangeVariable_DateTime("date_end_ts", "Fecha de fin para el filtrado de datos"),
        new ExchangeVariable_Long("id_hist_data", "Valor del campo id_hist_data en cenbdt_historical_data"),
        new ExchangeVariable_Long("charge_hist", "Booleano que indica si se carga 1 o no 0 la parte de trazabilidad e histórico"),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new MeasuresList(),
      };
      // Complex definitions get their own start index, separate from the simple ones, so
      // MeasuresList stays at complex offset 0 whatever the number of simple fields.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public MeasuresList getMeasuresList() throws InvalidRequest {
      return (MeasuresList) (MeasuresList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);    }
    public Long getIdInfoManagement() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);    }
    public Long getIdFilterPeriod() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);    }
    public java.util.Date getDateBeginTs() throws InvalidRequest {
      return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);    }
    public java.util.Date getDateEndTs() throws InvalidRequest {
      return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);    }
    public Long getIdHistData() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);    }
    public Long getChargeHist() throws InvalidRequest {
      // charge_hist is read as a Long, not a boolean. Its description gives 1 for loading the
      // traceability and history part and 0 for skipping it.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);    }
    public static class MeasuresList extends ExchangeStructure2 {
      private int nInitialComplexDefinition;
      public MeasuresList() {
        // MeasuresList passes true for the mandatory flag, while Global and the root pass false.
        this("MeasuresList", false, true);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      protected MeasuresList(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
          new Measure(),
        };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      /**
       * Returns the number of measure entries read. Loop getMeasure from 0 to this count minus
       * one; a count of 3 gives indexes 0, 1 and 2.
       */
      public int getMeasureCount() throws InvalidRequest {
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
      }
      public Measure getMeasure(int index) throws InvalidRequest {
        return (Measure) (Measure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
      }
      public static class Measure extends ExchangeStructure2 {
        private int nInitialSimpleDefinition;
        public Measure() {
          // measure is created repeatable, which is what lets MeasuresList hold several of them.
          this("measure", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
            new ExchangeVariable_Long("cod_measure", "Valor el campo id_measure", true),
          };
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public Long getCodMeasure() throws InvalidRequest {
          // cod_measure is the only simple field, so its offset is 0.
          return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);        }
      }
    }
  }
}
