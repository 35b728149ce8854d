/*
 * Describes the layout of a price-table insert result, which carries back only id_tarifa as a
 * Long.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

public interface ICenManRPWebInsertPriceTableResult extends isf.servlets.Result, isf.servlets.IValidable {
  void setIdTarifa(java.lang.Long id_tarifa) throws isf.servlets.InvalidResult;

  class __CenManRPWebInsertPriceTable__ extends isf.servlets.ExchangeStructure {
    /* data attributes */
    private int nInitialSimpleDefinition;

    protected __CenManRPWebInsertPriceTable__(java.lang.String strName,boolean bRepeatable,boolean bMandatory){
      super(strName,bMandatory,bRepeatable);
      isf.servlets.ExchangeVariable simpleDefinitions[] = new isf.servlets.ExchangeVariable[] {
	  new isf.servlets.ExchangeVariable_Long("id_tarifa", "", true)
      };
      // With one entry, the offset returned here is the exact slot setIdTarifa writes.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenManRPWebInsertPriceTable__(){
      this("CenMan_RP_Web_insertPriceTable",false,false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /* setData Functions */
    public void setIdTarifa(java.lang.Long id_tarifa) throws isf.servlets.InvalidResult{
      // Writes id_tarifa into simple slot +0, then calls updateSimpleStructure on the same slot;
      // the setter relies on id_tarifa staying first in the array above.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_tarifa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  }
}
