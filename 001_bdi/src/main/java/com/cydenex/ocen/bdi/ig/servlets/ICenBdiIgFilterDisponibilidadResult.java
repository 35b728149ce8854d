/*
 * Builds the availability filter result as a writable table. The root structure holds one
 * ColumnSet and one RowSet. A ColumnSet holds repeatable Column entries that each carry a name,
 * and a RowSet holds repeatable Row entries. Each Row holds repeatable ColumnValue entries that
 * carry a percent value and an absolute value as strings. Every setter and every add or remove
 * method first writes into the structure found at a fixed definition offset, then calls the
 * matching update method with that same offset.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Signature for ICenBdiIgFilterDisponibilidadResult interface.
 */
public interface ICenBdiIgFilterDisponibilidadResult extends Result, IValidable {
  /**
   * Only setters are declared, so a handler fills ColumnSet and RowSet objects first and then
   * passes them to the result.
   */
  public void setColumnSet(ColumnSet ColumnSet) throws InvalidResult;
  public void setRowSet(RowSet RowSet) throws InvalidResult;
  public static class __CenBdiIgFilterDisponibilidad__ extends ExchangeStructure2 {
    private int nInitialComplexDefinition;
    public __CenBdiIgFilterDisponibilidad__() {
      this("CenBdiIgFilterDisponibilidad", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    protected __CenBdiIgFilterDisponibilidad__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new ColumnSet(),
        new RowSet(),
      };
      // ColumnSet sits at offset 0 and RowSet at offset 1. setColumnSet and setRowSet hard-code
      // these offsets, so swapping the array entries would send each set to the wrong slot.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public void setColumnSet(ColumnSet ColumnSet) throws InvalidResult {
      // writeOnlyInstance puts the given set into the ColumnSet slot. updateComplexStructure is
      // then called on the same definition. Both calls use offset 0 and must change together if
      // the constructor's order changes.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(ColumnSet);      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);    }
    public void setRowSet(RowSet RowSet) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(RowSet);      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);    }
  }
  public static class ColumnSet extends ExchangeStructure2 {
    private int nInitialComplexDefinition;
    public ColumnSet() {
      // ColumnSet and RowSet are the only structures in this file built as non-repeatable with the
      // mandatory flag set to true.
      this("ColumnSet", false, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    protected ColumnSet(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new Column(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public void addColumn(Column Column) throws InvalidResult {
      // addInstance adds one Column to the repeatable slot, and removeColumn takes the position of
      // an already added column, for example 0 for the first. Each method then calls the update
      // step with the same offset.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Column);      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);    }
    public void removeColumn(int index) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);    }
    public static class Column extends ExchangeStructure2 {
      private int nInitialSimpleDefinition;
      public Column() {
        // Column is built repeatable, so a ColumnSet can hold one entry for each call to
        // addColumn.
        this("Column", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      protected Column(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
          new ExchangeVariable_String("name", "name of column", true),
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      public void setName(String name) throws InvalidResult {
        // The name is the only simple field of a column, at offset 0. It is written through
        // writeFieldValueObj, and then updateSimpleStructure is called for that same field.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], name);        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);      }
    }
  }
  public static class RowSet extends ExchangeStructure2 {
    private int nInitialComplexDefinition;
    public RowSet() {
      this("RowSet", false, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    protected RowSet(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
        new Row(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    public void addRow(Row Row) throws InvalidResult {
      // Rows are added and removed the same way as columns. Each change is followed by an update
      // on the Row definition at offset 0.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);    }
    public void removeRow(int index) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);    }
    public static class Row extends ExchangeStructure2 {
      private int nInitialComplexDefinition;
      public Row() {
        this("Row", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
          new ColumnValue(),
        };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      public void addColumnValue(ColumnValue ColumnValue) throws InvalidResult {
        // Each Row carries its own list of ColumnValue entries, which are added and removed by
        // index in the same way as rows in a RowSet.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(ColumnValue);      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);    }
      public void removeColumnValue(int index) throws InvalidResult {
        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);    }
      public static class ColumnValue extends ExchangeStructure2 {
        private int nInitialSimpleDefinition;
        public ColumnValue() {
          this("ColumnValue", true, false);
          writeArranger(new StructureArrangerNudeImpl2(this));
        }
        protected ColumnValue(String strName, boolean bRepeatable, boolean bMandatory) {
          super(strName, bRepeatable, bMandatory);
          ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
            new ExchangeVariable_String("percentValue", "Percent value for Column", true),
            new ExchangeVariable_String("absolutValue", "Absolut value for Column", true),
          };
          // The returned start index gives percentValue offset 0 and absolutValue offset 1, as
          // used by the two setters below. Both values are taken as strings, so the caller
          // supplies them already formatted.
          nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public void setPercentValue(String percentValue) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], percentValue);          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);        }
        public void setAbsolutValue(String absolutValue) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], absolutValue);          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);        }
      }
    }
  }
}
