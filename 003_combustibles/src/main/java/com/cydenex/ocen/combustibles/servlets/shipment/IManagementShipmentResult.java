/*
 * Describes the reply to a shipment management request, which carries only the shipment key and
 * its optimistLock value. __ManagementShipment__ registers these two Long fields and keeps their
 * starting offset. Each setter writes its slot at that offset plus 0 or 1, then updates the same
 * definition.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Resultado al gestionar un shipment.
 */
public interface IManagementShipmentResult extends Result, IValidable {
  public void setNShipment(Long pnShipment) throws InvalidResult;
  public void setOptimistLock(Long pnOptimistLock) throws InvalidResult;
  
  /**
   * @stereotype struct_
   */
  static class __ManagementShipment__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    
    protected __ManagementShipment__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("nShipment", "primary key in table CENCMB_SHIPMENT"),
          new ExchangeVariable_Long("optimistLock", "optimist lock")
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public __ManagementShipment__() {
      this("ManagementShipment", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setNShipment(Long pnShipment) throws InvalidResult {
      // Writing the value and then calling updateSimpleStructure on the same definition go
      // together; both setters follow this pair, so any new field's setter should too.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], pnShipment);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    public void setOptimistLock(Long pnOptimistLock) throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], pnOptimistLock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  }
}
