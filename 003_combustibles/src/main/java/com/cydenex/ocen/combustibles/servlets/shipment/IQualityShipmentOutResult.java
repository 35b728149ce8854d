/*
 * Describes the reply of a shipment quality query: one outRange value plus a list of quality rows.
 * Callers fill a ListShipmentQuality by adding Quality rows built with their setters, then attach
 * it with setListShipmentQuality. Every setter writes through the base class, then calls the
 * matching update method on the definition it changed. ListShipmentQuality and Quality here are
 * separate from the like-named request classes, and their value field is named valParameter, not
 * valueParam.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Resultado con la calidad de los shipment en una compra.
 */
public interface IQualityShipmentOutResult extends Result, IValidable {
  public void setOutRange(Long bOutRange) throws InvalidResult;
  public void setListShipmentQuality(ListShipmentQuality pShipment) throws InvalidResult;
  
  /**
   * @stereotype struct_
   */
  static class __QualityShipmentOut__ extends ExchangeStructure {
    /**
     * Simple and complex definitions are kept in separate lists, so each kind has its own starting
     * offset.
     */
    private int nInitialSimpleDefinition;
    private int nInitialComplexDefinition;
    
    protected __QualityShipmentOut__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("outRange", "Insica si la calidad del shipment está fuera del rango de la calidad del contrato")
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      // Registered after the simple field, but because the offsets are stored separately, outRange
      // and the list both sit at position 0 of their own lists.
      ExchangeStructure[] complexDefinitions = {
          new ListShipmentQuality()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __QualityShipmentOut__() {
      this("qualityShipmentOut", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setListShipmentQuality(ListShipmentQuality pShipment) throws InvalidResult {
      // writeOnlyInstance stores the given list as the single instance of this child, unlike
      // addQuality, which appends. The update call then refreshes that complex definition.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(pShipment);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    public void setOutRange(Long bOutRange) throws InvalidResult {
      // Takes a Long and writes it unchanged into outRange, then updates that definition.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], bOutRange);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  }
  
  /**
   * @stereotype struct_
   */
  public static class ListShipmentQuality extends ExchangeStructure {
    /**
     * Start of this list's child definitions; Quality is its only child, at offset + 0.
     */
    private int nInitialComplexDefinition;
    
    protected ListShipmentQuality(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions = {
          new Quality()
      };
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public ListShipmentQuality() {
      this("listShipmentQuality", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    /**
     * Appends one row per call, so rows keep the order in which they are added; this method does
     * not check whether the same object is added twice.
     */
    public void addQuality(Quality pQuality) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(pQuality);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    public void removeQuality(int nIndex) throws InvalidResult {
      // nIndex goes straight to removeInstance with no range check in this method; the child
      // definition is then updated, as in addQuality.
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    
    /**
     * @stereotype struct_
     */
    public static class Quality extends ExchangeStructure {
      private int nInitialSimpleDefinition;
      
      protected Quality(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_Long("nShipmentQuality", "primary key in table CENCMB_SHIPMENT_QUALITY"),
            new ExchangeVariable_Long("codParameter", "Parameter code"),
            new ExchangeVariable_Long("codUnit", "Unit Parameter code"),
            new ExchangeVariable_Double("valParameter", "Value Parameter"),
            new ExchangeVariable_Long("optimistLock", "Optimist lock")
        };
        this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
      
      public Quality() {
        // Passes true as the last argument, which reaches the base class as its second argument,
        // as the request's ShipmentQuality does.
        this("quality", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      /**
       * Each setter pairs writeFieldValueObj with updateSimpleStructure on slot offset + n;
       * setValParameter at slot 3 takes a Double, and the others take Longs.
       */
      public void setNShipmentQuality(Long pnShipmentQuality) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], pnShipmentQuality);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
      public void setCodParameter(Long pCodParameter) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], pCodParameter);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }
      public void setCodUnit(Long pCodUnit) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], pCodUnit);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }
      public void setValParameter(Double pValParameter) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], pValParameter);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }
      public void setOptimistLock(Long pOptimistLock) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], pOptimistLock);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }
    }
  }
}
