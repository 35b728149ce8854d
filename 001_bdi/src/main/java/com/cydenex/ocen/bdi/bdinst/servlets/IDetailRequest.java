/*
 * Defines the request shape for a detail lookup: a "detail" structure that holds one nested "code"
 * structure with the two ids id_funtional and id_inventory. It builds structures the same way as
 * the deactivation request. Constructors append children and keep the returned base index, and
 * getters read at that base plus a fixed offset.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Esta clase representa el Request que informa sobre los codigos recibidos.
 */
public interface IDetailRequest extends Request, IValidable {

  //EXCHANGE STRUCTURES
  static class __Detail__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    protected __Detail__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] _exStr = {
        new Code()
      };
      // Kept as the base index; Code, the single nested definition, is at offset 0.
      nInitialComplexDefinition = appendComplexDefinitions(_exStr);
    }

    public __Detail__(){
      this("detail", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Code getCode() throws InvalidRequest{
      // Returns the first instance of Code, at the base index plus 0.
      return (Code)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  static class Code extends ExchangeStructure {

    private int nInitialField;

    protected Code(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Array order gives the getter offsets: id_funtional at 0 and id_inventory at 1. Reordering
      // it swaps the values the getters return.
      ExchangeVariable[] _exStr = {
        new ExchangeVariable_String("id_funtional", "id secuencial del hueco"),
        new ExchangeVariable_String("id_inventory", "id secuencial del inventario")
      };
      // The base for fields[nInitialField + k] in the getters below.
      nInitialField = appendFields(_exStr);
    }

    public Code() {
      this("code", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getIdFuntional() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 0], false);
    }

    public String getIdInventory() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 1], false);
    }
  }
  
  /**
   * Implementations return the nested Code that holds both ids.
   */
  public Code getCode() throws InvalidRequest;
}
