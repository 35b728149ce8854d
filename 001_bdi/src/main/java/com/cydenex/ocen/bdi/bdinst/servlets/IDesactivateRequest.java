/*
 * Defines the request shape for a deactivation: a "desactivate" structure that holds one nested
 * "code" structure of six string fields. Each structure's constructor registers its children with
 * the ExchangeStructure base and keeps the starting index it gets back. The getters then read
 * children at that base index plus a fixed offset. Implementations of the interface expose the
 * parsed Code through getCode.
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
public interface IDesactivateRequest extends Request, IValidable {

  //EXCHANGE STRUCTURES
  static class __Desactivate__ extends ExchangeStructure {

    /**
     * Base index of this structure's nested definitions, as returned when they were appended;
     * getCode adds offsets to it.
     */
    private int nInitialComplexDefinition;

    protected __Desactivate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // Code is the only nested definition, so it sits at offset 0 from nInitialComplexDefinition.
      ExchangeStructure[] _exStr = {
        new Code()
      };
      nInitialComplexDefinition = appendComplexDefinitions(_exStr);
    }

    public __Desactivate__(){
      this("desactivate", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public Code getCode() throws InvalidRequest{
      // Reads the first instance of the nested Code definition, found at the base index plus 0.
      return (Code)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
  }

  static class Code extends ExchangeStructure {

    private int nInitialField;

    protected Code(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // The array order fixes the offsets the getters use: comment 0, id_funtional 1, id_inventory
      // 2, optimist_funtional 3, optimist_inventory 4, reason 5. Inserting or reordering entries
      // means changing those offsets too.
      ExchangeVariable[] _exStr = {
        new ExchangeVariable_String("comment", "comentario sobre la desactivacion"),
        new ExchangeVariable_String("id_funtional", "id secuencial del hueco"),
        new ExchangeVariable_String("id_inventory", "id secuencial del inventario"),
        new ExchangeVariable_String("optimist_funtional", "optimist lock del hueco"),
        new ExchangeVariable_String("optimist_inventory", "optimist lock del inventario"),
        new ExchangeVariable_String("reason", "causa o motivo de la desactivacion")
      };
      // Keeps the index of the first appended field, so fields[nInitialField + k] is the k-th
      // entry of the array above.
      nInitialField = appendFields(_exStr);
    }

    public Code() {
      this("code", false, false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }

    public String getComment() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 0], false);
    }

    public String getIdFuntional() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 1], false);
    }

    public String getIdInventory() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 2], false);
    }

    public String getOptimistFuntional() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 3], false);
    }

    public String getOptimistInventory() throws InvalidRequest {
      return (String) readFieldValue(fields[nInitialField + 4], false);
    }

    public String getReason() throws InvalidRequest {
      // Offset 5 is the last entry, "reason".
      return (String) readFieldValue(fields[nInitialField + 5], false);
    }
  }
  
  public Code getCode() throws InvalidRequest;
}
