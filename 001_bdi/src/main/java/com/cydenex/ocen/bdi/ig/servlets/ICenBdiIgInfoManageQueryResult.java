/*
 * Defines the result of the info-management query and the exchange structures used to build it. A
 * result is built by creating item objects, setting their fields and adding them to DateSet,
 * RowSet or MeasureSet. Each set and an optional error text are then passed to the result's
 * setters. __CenBdiIgInfoManageQuery__ stores the three sets in complex positions 0 to 2 and the
 * error text in simple position 0, and also carries a Session. Every setter writes a value and
 * then calls the matching update method on the same definition, and each field's position follows
 * the order of its constructor's definition array.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Exposes only setters, so values written through this interface cannot be read back through it.
 */
public interface ICenBdiIgInfoManageQueryResult extends Result, IValidable {

  /**
   * 
   * <p/>
   * 
   * @param dateSet DateSet
   * @exception InvalidResult
   * @rpc.element
   */
  public void setDateSet(DateSet dateSet) throws InvalidResult;
  /**
   * 
   * <p/>
   * 
   * @param rowSet RowSet
   * @exception InvalidResult
   * @rpc.element
   */
  public void setRowSet(RowSet rowSet) throws InvalidResult;
  /**
   * 
   * <p/>
   * 
   * @param measureSet MeasureSet
   * @exception InvalidResult
   * @rpc.element
   */
  public void setMeasureSet(MeasureSet measureSet) throws InvalidResult;
  /**
   * 
   * <p/>
   * 
   * @param errorDescription String
   * @exception InvalidResult
   * @rpc.element
   */
  public void setErrorDescription(String errorDescription) throws InvalidResult;

  /**
   * Collects DateItem entries in its single complex slot; unlike the request lists, it offers add
   * and remove instead of getters.
   */
  class DateSet extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    protected DateSet(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = { new DateItem() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public DateSet() {
      this("dateSet", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Appends the item, then refreshes the slot's definition through updateComplexStructure; both
     * the add path and the remove path make this update after changing the instances.
     */
    public void addDateItem(DateItem dateItem) throws InvalidResult {
      readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(dateItem);
      updateComplexStructure((ExchangeStructure) this.complexDefinitions[0 + nInitialComplexDefinition]);
    }
    /**
     * nInstance goes straight to removeInstance; this method does no range check of its own.
     */
    public void removeDateItem(int nInstance) throws InvalidResult {
      readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(nInstance);
      updateComplexStructure((ExchangeStructure) this.complexDefinitions[0 + nInitialComplexDefinition]);
    }

    //DateItem class
    public static class DateItem extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected DateItem(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // dateInfo is the only field, at simple position 0 past the base.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_DateTime("dateInfo",
            "Set of different dates from BDM measurements", true) };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public DateItem() {
        this("dateItem", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

  
      /**
       * 
       *
       * <p/>
       * 
       * @param dateInfo java.util.Date
       * @exception InvalidResult
       * @rpc.element
       */
      public void setDateInfo(java.util.Date dateInfo) throws InvalidResult {
  
        // Stores the date, then calls updateSimpleStructure on the same definition; new setters
        // should keep this write-then-update pair.
        writeFieldValueObj(this.simpleDefinitions[0 + this.nInitialSimpleDefinition], dateInfo);
        updateSimpleStructure(this.simpleDefinitions[0 + this.nInitialSimpleDefinition]);
      }
    }
  }

  /**
   * Same add and remove shape as DateSet, holding RowItem entries in complex slot 0.
   */
  class RowSet extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    protected RowSet(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = { new RowItem() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public RowSet() {
      this("rowSet", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public void addRowItem(RowItem rowItem) throws InvalidResult {
      readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(rowItem);
      updateComplexStructure((ExchangeStructure) this.complexDefinitions[0 + nInitialComplexDefinition]);
    }
    public void removeRowItem(int nInstance) throws InvalidResult {
      readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(nInstance);
      updateComplexStructure((ExchangeStructure) this.complexDefinitions[0 + nInitialComplexDefinition]);
    }

    //RowItem class
    public static class RowItem extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected RowItem(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // rowCode is position 0 and rowDesc is position 1; setRowCode and setRowDesc depend on
        // this order.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("rowCode", "Row Code", true),
            new ExchangeVariable_String("rowDesc", "Row Description", true) };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public RowItem() {
        this("rowItem", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

  
      /**
       * 
       *
       * <p/>
       * 
       * @param rowCode java.lang.Long
       * @exception InvalidResult
       * @rpc.element
       */
      public void setRowCode(java.lang.Long rowCode) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[0 + this.nInitialSimpleDefinition], rowCode);
        updateSimpleStructure(this.simpleDefinitions[0 + this.nInitialSimpleDefinition]);
      }
      /**
       * 
       *
       * <p/>
       * 
       * @param rowDesc java.lang.String
       * @exception InvalidResult
       * @rpc.element
       */
      public void setRowDesc(java.lang.String rowDesc) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[1 + this.nInitialSimpleDefinition], rowDesc);
        updateSimpleStructure(this.simpleDefinitions[1 + this.nInitialSimpleDefinition]);
      }
    }
  }

  /**
   * Holds Row entries in its single complex slot, using the same add and remove pattern as the
   * other sets.
   */
  class MeasureSet extends ExchangeStructure3 {

    private int nInitialComplexDefinition;

    protected MeasureSet(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure[] complexDefinitions = { new Row() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public MeasureSet() {
      // Unlike dateSet and rowSet, measureSet is created with the mandatory flag set.
      this("measureSet", false, true);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public void addRow(Row row) throws InvalidResult {
      readFinalStructureForWrite(0 + nInitialComplexDefinition).addInstance(row);
      updateComplexStructure((ExchangeStructure) this.complexDefinitions[0 + nInitialComplexDefinition]);
    }
    public void removeRow(int nInstance) throws InvalidResult {
      readFinalStructureForWrite(0 + nInitialComplexDefinition).removeInstance(nInstance);
      updateComplexStructure((ExchangeStructure) this.complexDefinitions[0 + nInitialComplexDefinition]);
    }

    //Row class
    public static class Row extends ExchangeStructure3 {

      private int nInitialSimpleDefinition;

      protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        // Eleven variables in fixed order, positions 0 to 10: rowId, colId, value, measureCode,
        // updatable, piFlag, date, optLock, calenDespl, valueStr and valueDate. Each setter below
        // writes its own position.
        ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("rowId", "", true),
            new ExchangeVariable_Long("colId", "", true), new ExchangeVariable_Double("value", "Obtained measurement value"),
            new ExchangeVariable_Long("measureCode", "Measure Code", true), new ExchangeVariable_Int("updatable", "", true),
            new ExchangeVariable_String("piFlag", "PI flag indicator", true),
            new ExchangeVariable_DateTime("date", "Date and time for this measurement", true),
            new ExchangeVariable_Long("optLock", "Optimist Lock value", true),
            new ExchangeVariable_Long("calenDespl", "Optimist Lock value", true),
            new ExchangeVariable_String("valueStr", "Measure string value"),
            new ExchangeVariable_DateTime("valueDate", "Measure date value") };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }

      public Row() {
        // Row entries are created both repeatable and mandatory.
        this("row", true, true);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

  
      /**
       * 
       *
       * <p/>
       * 
       * @param rowId java.lang.Long
       * @exception InvalidResult
       * @rpc.element
       */
      public void setRowId(java.lang.Long rowId) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[0 + this.nInitialSimpleDefinition], rowId);
        updateSimpleStructure(this.simpleDefinitions[0 + this.nInitialSimpleDefinition]);
      }
      /**
       * 
       *
       * <p/>
       * 
       * @param colId java.lang.Long
       * @exception InvalidResult
       * @rpc.element
       */
      public void setColId(java.lang.Long colId) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[1 + this.nInitialSimpleDefinition], colId);
        updateSimpleStructure(this.simpleDefinitions[1 + this.nInitialSimpleDefinition]);
      }
      /**
       * Obtained measurement value
       *
       * <p/>
       * 
       * @param value java.lang.Double
       * @exception InvalidResult
       * @rpc.element
       */
      public void setValue(java.lang.Double value) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[2 + this.nInitialSimpleDefinition], value);
        updateSimpleStructure(this.simpleDefinitions[2 + this.nInitialSimpleDefinition]);
      }
      /**
       * Measure Code
       *
       * <p/>
       * 
       * @param measureCode java.lang.Long
       * @exception InvalidResult
       * @rpc.element
       */
      public void setMeasureCode(java.lang.Long measureCode) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[3 + this.nInitialSimpleDefinition], measureCode);
        updateSimpleStructure(this.simpleDefinitions[3 + this.nInitialSimpleDefinition]);
      }
      /**
       * 
       *
       * <p/>
       * 
       * @param updatable int
       * @exception InvalidResult
       * @rpc.element
       */
      public void setUpdatable(int updatable) throws InvalidResult {
  
        // The int is boxed into an Integer before writing, matching the Int variable at position
        // 4; the other setters pass their object argument directly.
        writeFieldValueObj(this.simpleDefinitions[4 + this.nInitialSimpleDefinition], new java.lang.Integer(updatable));
        updateSimpleStructure(this.simpleDefinitions[4 + this.nInitialSimpleDefinition]);
      }
      /**
       * PI flag indicator
       *
       * <p/>
       * 
       * @param piFlag java.lang.String
       * @exception InvalidResult
       * @rpc.element
       */
      public void setPiFlag(java.lang.String piFlag) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[5 + this.nInitialSimpleDefinition], piFlag);
        updateSimpleStructure(this.simpleDefinitions[5 + this.nInitialSimpleDefinition]);
      }
      /**
       * Date and time for this measurement
       *
       * <p/>
       * 
       * @param date java.util.Date
       * @exception InvalidResult
       * @rpc.element
       */
      public void setDate(java.util.Date date) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[6 + this.nInitialSimpleDefinition], date);
        updateSimpleStructure(this.simpleDefinitions[6 + this.nInitialSimpleDefinition]);
      }
      /**
       * Optimist Lock value
       *
       * <p/>
       * 
       * @param optLock java.lang.Long
       * @exception InvalidResult
       * @rpc.element
       */
      public void setOptLock(java.lang.Long optLock) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[7 + this.nInitialSimpleDefinition], optLock);
        updateSimpleStructure(this.simpleDefinitions[7 + this.nInitialSimpleDefinition]);
      }
      /**
       * Optimist Lock value
       *
       * <p/>
       * 
       * @param calenDespl java.lang.Long
       * @exception InvalidResult
       * @rpc.element
       */
      public void setCalenDespl(java.lang.Long calenDespl) throws InvalidResult {
  
        // Worked example: with a base of 0, calenDespl is written to position 8, directly after
        // optLock at 7.
        writeFieldValueObj(this.simpleDefinitions[8 + this.nInitialSimpleDefinition], calenDespl);
        updateSimpleStructure(this.simpleDefinitions[8 + this.nInitialSimpleDefinition]);
      }
      /**
       * Measure string value
       *
       * <p/>
       * 
       * @param valueStr java.lang.String
       * @exception InvalidResult
       * @rpc.element
       */
      public void setValueStr(java.lang.String valueStr) throws InvalidResult {
  
        writeFieldValueObj(this.simpleDefinitions[9 + this.nInitialSimpleDefinition], valueStr);
        updateSimpleStructure(this.simpleDefinitions[9 + this.nInitialSimpleDefinition]);
      }
      /**
       * Measure date value
       *
       * <p/>
       * 
       * @param valueDate java.util.Date
       * @exception InvalidResult
       * @rpc.element
       */
      public void setValueDate(java.util.Date valueDate) throws InvalidResult {
  
        // Last position, 10; setValue, setValueStr and setValueDate write three separate
        // positions, so one row can carry a numeric, a text and a date value side by side.
        writeFieldValueObj(this.simpleDefinitions[10 + this.nInitialSimpleDefinition], valueDate);
        updateSimpleStructure(this.simpleDefinitions[10 + this.nInitialSimpleDefinition]);
      }
    }
  }

  /**
   * Result body: three complex sets are appended first, then one simple error variable, and each
   * group keeps its own base offset.
   */
  class __CenBdiIgInfoManageQuery__ extends ExchangeStructure3 {

    private int nInitialComplexDefinition;
    private int nInitialSimpleDefinition;

    /**
     * Starts as a new Session, so readSession returns a non-null object until writeSession stores
     * another one; writeSession(null) would make readSession return null.
     */
    private Session session = new Session();

    protected __CenBdiIgInfoManageQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The order here fixes the setters' slots: DateSet 0, RowSet 1, MeasureSet 2.
      ExchangeStructure[] complexDefinitions = { new DateSet(), new RowSet(), new MeasureSet() };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("errorDescription", "") };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiIgInfoManageQuery__() {
      this("CenBdiIgInfoManageQuery", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Package-private, so only code in this package can replace the session.
     */
    void writeSession(Session session) {
      // Stores the session on this instance only, so other instances of this class are not
      // affected.
      this.session = session;
    }

    Session readSession() {
      return session;
    }

  
    /**
     * 
     *
     * <p/>
     * 
     * @param myDateSet DateSet
     * @exception InvalidResult
     * @rpc.element
     */
    public void setDateSet(DateSet myDateSet) throws InvalidResult {
      // Hands the set to writeOnlyInstance of complex slot 0, rather than addInstance as the sets'
      // own add methods do, then refreshes that slot.
      readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(myDateSet);
      updateComplexStructure((ExchangeStructure)complexDefinitions[0 + nInitialComplexDefinition]);
    }
    /**
     * 
     *
     * <p/>
     * 
     * @param myRowSet RowSet
     * @exception InvalidResult
     * @rpc.element
     */
    public void setRowSet(RowSet myRowSet) throws InvalidResult {
      readFinalStructureForWrite(1 + nInitialComplexDefinition).writeOnlyInstance(myRowSet);
      updateComplexStructure((ExchangeStructure)complexDefinitions[1 + nInitialComplexDefinition]);
    }
    /**
     * 
     *
     * <p/>
     * 
     * @param myMeasureSet MeasureSet
     * @exception InvalidResult
     * @rpc.element
     */
    public void setMeasureSet(MeasureSet myMeasureSet) throws InvalidResult {
      // Slot 2, the last complex position; changing the order of the constructor's array would
      // route each set to the wrong slot.
      readFinalStructureForWrite(2 + nInitialComplexDefinition).writeOnlyInstance(myMeasureSet);
      updateComplexStructure((ExchangeStructure)complexDefinitions[2 + nInitialComplexDefinition]);
    }

    public void setErrorDescription(String myErrorDescription) throws InvalidResult {
      // errorDescription is the only simple variable, so it sits at simple position 0 past the
      // base appended after the three sets.
      writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], myErrorDescription);
      updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
    }
  }

}
