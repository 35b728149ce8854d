/*
 * Defines the result layout for deleting acquisition points, with one modified structure that
 * holds a single boolean value. A handler builds a Modified, sets its value and then passes it to
 * setModified on the root. Each write is followed by an update call on the same definition.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteAcqPointsResult extends Result, IValidable {
  static class __CenBdiDeleteAcqPoints__ extends ExchangeStructure {
    private int nInitialComplexDefinition;

    /**
     * As in the request, the flags go to super in the swapped order.
     */
    protected __CenBdiDeleteAcqPoints__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeStructure[] complexDefinitions = {new Modified()};
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiDeleteAcqPoints__() {
      this("CenBdiDeleteAcqPoints",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Writes the given structure as the only instance, then calls updateComplexStructure on the
     * same slot.
     */
    public void setModified(Modified modified) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(modified);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }

  void setModified(Modified modified) throws InvalidResult;

  static class Modified extends ExchangeStructure {
    private int nInitialField;

    protected Modified(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      // Registered through appendFields rather than appendSimpleDefinitions, so setValue indexes
      // fields with nInitialField.
      ExchangeVariable[] fields = {new ExchangeVariable_Boolean("value","",true)};
      nInitialField = appendFields(fields);
    }

    public Modified() {
      this("modified",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Wraps the primitive in a Boolean, then calls updateField on the same definition.
     */
    public void setValue(boolean value) throws InvalidResult {
      writeFieldValueObj(fields[nInitialField+0],new Boolean(value));
      updateField(fields[nInitialField+0]);

    }
  }

}
