/*
 * Declares a flat request with two Long fields, a parent multi-concept bill number and an
 * optimistic-lock value. The root __CenCmbDeleteMulticonceptBill__ reads both fields by offset.
 * They use the same names and descriptions as the Bill entry of the block request, but here they
 * are not nested and have no exists checks or Session.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbDeleteMulticonceptBillRequest extends Request,IValidable
{
  public Long getNFactMulticoncPadre() throws InvalidRequest;
  public Long getOptimistLock() throws InvalidRequest;
  
  
  public static class __CenCmbDeleteMulticonceptBill__ extends ExchangeStructure
  {
    protected __CenCmbDeleteMulticonceptBill__(String name, boolean mandatory, boolean cardinality)
    {
      super(name, cardinality, mandatory);

      ExchangeVariable[] aSimpleDefinition_Definition = { // simples
	new ExchangeVariable_Long("nFactMulticoncPadre", "N_NFACT_MULTICONC_PADRE", true),
	new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
	};
      // Getters add 0 for nFactMulticoncPadre and 1 for optimist_lock to this offset; both read
      // with false and cast to Long.
      _nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition_Definition);
    }
    
    public __CenCmbDeleteMulticonceptBill__() { this("CenCmbDeleteMulticonceptBill", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }
    
    public Long getNFactMulticoncPadre() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 0], false);
    }   

    public Long getOptimistLock() throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[_nInitialSimpleDefinition + 1], false);
    }   
    
    private int _nInitialSimpleDefinition;
  }

}
