/*
 * Describes the input of a shipment quality query, which carries only a shipment key.
 * __QualityShipmentIn__ registers one Long field under the name qualityShipmentIn, and
 * getNShipment reads it back at the stored offset plus 0.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Solicitud para dar quality de los shipment en un contrato.
 */
public interface IQualityShipmentInRequest extends Request, IValidable {
  public Long getNShipment() throws InvalidRequest;
  
  /**
   * @stereotype struct_
   */
  static class __QualityShipmentIn__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    
    protected __QualityShipmentIn__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions = {
          new ExchangeVariable_Long("nShipment", "primary key in table CENCMB_SHIPMENT")
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public __QualityShipmentIn__() {
      this("qualityShipmentIn", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    /**
     * Casts the read value to Long, matching its ExchangeVariable_Long definition.
     */
    public Long getNShipment() throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
  }
}
