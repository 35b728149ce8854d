/*
 * Declares the typed result of regulCompPayBill with two Long fields, n_compr_pago at base+0 and
 * cod_version at base+1. Each setter writes its value with writeFieldValueObj and then calls
 * updateSimpleStructure on the same definition, so both calls must use the same index.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRegulCompPayBillResult extends Result, IValidable {
  public void setNComprPago(Long n_compr_pago) throws InvalidResult;
  public void setCodVersion(Long cod_version) throws InvalidResult;

  public static class __RegulCompPayBill__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected __RegulCompPayBill__(String strName, boolean bRepeatable,
        boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);

      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
           new ExchangeVariable_Long("n_compr_pago", "Nuevo codigo del compromiso de pago", true),
           new ExchangeVariable_Long("cod_version",  "Ultima version del compromiso de pago", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __RegulCompPayBill__() {
      this("regulCompPayBill", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    /**
     * Takes a boxed Long and passes it on as given, so a null argument reaches writeFieldValueObj
     * unchanged; the newRegPrizeComprBill result setter takes a primitive instead.
     */
    public void setNComprPago(Long n_compr_pago)
       throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0],n_compr_pago);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }

    /**
     * Offset 1 is cod_version, second in the definition array; changing that order means changing
     * both indexes here.
     */
    public void setCodVersion(Long cod_version)
       throws InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +1],cod_version);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  } // end of class __RegulCompPayBill__
} // end of interface IRegulCompPayBillResult

/*
<regulCompPayBill>
  <n_compr_pago>1</n_compr_pago>  (l, 1-1)
  <cod_version>1</cod_version>    (l, 1-1)
</regulCompPayBill>
*/
