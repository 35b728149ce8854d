/*
 * Defines the request to reset shared property value codes as a single String value rather than a
 * set of named fields. Its structure holds one inner field, which get reads.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmResetPropValCodesSharedRequest extends Request, IValidable {
  String get() throws InvalidRequest;

  public static class __CenBdmResetPropValCodesShared__ extends ExchangeStructure2 {
    protected __CenBdmResetPropValCodesShared__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The inner field takes the structure's own name; get reads it, so a caller that bypasses
      // this constructor leaves get nothing to read.
      innerField = new ExchangeVariable_String("CenBdmResetPropValCodesShared", "");
    }

    public __CenBdmResetPropValCodesShared__() {
      this("CenBdmResetPropValCodesShared", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public String get() throws InvalidRequest {
      return (String)readFieldValue(innerField, false);
    }




  }


}
