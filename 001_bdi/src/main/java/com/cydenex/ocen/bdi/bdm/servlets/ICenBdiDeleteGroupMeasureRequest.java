/*
 * Defines the request layout for deleting a measure group, with one Delete_Group structure whose
 * only field is the group code as a String. The root returns instance 0 of that structure.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteGroupMeasureRequest extends Request, IValidable {
  static class __CenBdiDeleteGroupMeasure__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    /**
     * The flags are passed to super in the swapped order. For example, DeleteGroup's true, false
     * arrives at super as false, true.
     */
    protected __CenBdiDeleteGroupMeasure__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = {new DeleteGroup()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiDeleteGroupMeasure__() {
      this("CenBdiDeleteGroupMeasure",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Reads instance 0 only, and an InvalidRequest from the read propagates.
     */
    public DeleteGroup getDeleteGroup() throws InvalidRequest {
      return (DeleteGroup) (DeleteGroup) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }

  }

  DeleteGroup getDeleteGroup() throws InvalidRequest;

  static class DeleteGroup extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected DeleteGroup(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("Cod_Group","C\u00f3digo del grupo de medidas que hay que eliminar",true)};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public DeleteGroup() {
      this("Delete_Group",true,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Read with false and returned as a String; the code is not parsed to a number.
     */
    public String getCodGroup() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
    }

  }

}
