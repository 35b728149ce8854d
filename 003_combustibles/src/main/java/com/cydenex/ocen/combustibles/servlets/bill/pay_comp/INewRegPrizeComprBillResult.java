/*
 * Declares the typed result of newRegPrizeComprBill: one Long field, n_comprpago_regul, set
 * through setNComprpagoRegul. The nested structure appends that single definition, and the DOM
 * result implementation forwards the setter to it.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface INewRegPrizeComprBillResult extends Result, IValidable {
  public void setNComprpagoRegul(long n_comprpago_regul) throws InvalidResult;

  public static class __NewRegPrizeComprBill__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __NewRegPrizeComprBill__(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
           new ExchangeVariable_Long("n_comprpago_regul",
               "Id del compromiso de pago", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __NewRegPrizeComprBill__() {
      this("newRegPrizeComprBill", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }


    /**
     * The primitive long is boxed before writing, so this setter can never hand null to
     * writeFieldValueObj.
     */
    public void setNComprpagoRegul(long n_comprpago_regul)
       throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
          new Long(n_comprpago_regul));
      // Uses the same definition index as the write above it; any change to one offset must be
      // made to both.
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }


  } // end of class __NewRegPrizeComprBill__
} // end of interface INewRegPrizeComprBillResult

/*
<newRegPrizeComprBill>
  <n_comprpago_regul>1</n_comprpago_regul> (l, 1-1)
</newRegPrizeComprBill>

*/
