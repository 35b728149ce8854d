/*
 * Declares the request contract for the bill functionality-by-status call and the structure that
 * holds its data. The nested structure registers one string variable, functionName, and reads it
 * back by the index that registration returned. existsFunctionName treats a null value or an
 * InvalidRequest as absent.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IBillFunctionalityByStatusRequest extends Request, IValidable {
  public String
  getFunctionName() throws InvalidRequest;

  public boolean
  existsFunctionName();

  public static class __BillFunctionalityByStatus__ extends ExchangeStructure3 {
    private int nInitialSimpleDefinition;

    protected __BillFunctionalityByStatus__(String strName, boolean bRepeatable,
                                            boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable
          aExchangeConstants[] = {new ExchangeVariable_String("functionName",
                                                              "Nombre de la funci\u00f3n OpenLink")};
      // The returned base index locates this class's variables in simpleDefinitions; if it returns
      // 2, functionName is read from simpleDefinitions[2].
      nInitialSimpleDefinition = appendSimpleDefinitions(aExchangeConstants);
    }

    public __BillFunctionalityByStatus__() {
      this("billFunctionalityByStatus", false, false);
      // A default arranger that the DOM wrappers replace by calling writeArranger after
      // construction.
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public String
    getFunctionName() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }

    public boolean existsFunctionName() {
      boolean bRet = true;
      try {
        if (this.getFunctionName() == null)
          bRet = false;
      }
      catch (InvalidRequest ex) {
        bRet = false;
      }
      return bRet;
    }

  }
}
