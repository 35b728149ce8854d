/*
 * Defines the result of the group create-or-modify call as one structure with a single Long
 * variable, Id_Group, written through setIdGroup at base offset plus 0. The public constructor
 * registers the variable and then installs the nude arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiNewModifyGroupUserResult extends Result, IValidable {

  public void setIdGroup(long Id_Group) throws InvalidResult;

  public static class __CenBdiNewModifyGroupUser__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __CenBdiNewModifyGroupUser__(
        String strName,
        boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions =
          {new ExchangeVariable_Long(
              "Id_Group", "Id del grupo de usuarios creado/modificado.")};

      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiNewModifyGroupUser__() {
      this("CenBdiNewModifyGroupUser", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdGroup(long Id_Group) throws InvalidResult {
      // Takes a primitive long and boxes it, so this setter never writes null, unlike the setters
      // with Long parameters elsewhere in this package.
      writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition + 0], new Long(Id_Group));
      updateSimpleStructure(
          simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  }
}
