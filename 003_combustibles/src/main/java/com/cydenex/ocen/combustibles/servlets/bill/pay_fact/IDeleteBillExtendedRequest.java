/*
 * Declares a request carrying two Long values, n_facturas and optimist_lock, which can be both
 * read and written. The nested __DeleteBill__ structure registers both variables when it is built,
 * keeps the start index it gets back, and reaches each variable at that index plus its position.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteBillExtendedRequest extends Request, IValidable{

      Long getNFacturas()throws InvalidRequest;
      void setNFacturas(Long nFacturas)throws InvalidResult;
      Long getOptimistLock()throws InvalidRequest;
      void setOptimistLock(Long optimistLock)throws InvalidResult;
      Result toResult()throws InvalidResult;

  static class __DeleteBill__ extends ExchangeStructure {
    private int nInitialSimpleDefinition;
    protected __DeleteBill__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] simpleDefinitions= new ExchangeVariable[] {
          new ExchangeVariable_Long("n_facturas","Id of the table of FACTURAS",true),
          new ExchangeVariable_Long("optimist_lock","Optimist Lock of the table of FACTURAS",true)
      };
      // The getters and setters depend on this order: n_facturas is +0 and optimist_lock is +1.
      // Inserting a variable before either one shifts every accessor that follows it.
      nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
    }
    public __DeleteBill__()
    {
        this("deleteBill", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }


    

    public Long getNFacturas()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
    /**
     * The value is written first, then updateSimpleStructure is called for the same definition. A
     * new setter needs both calls, with its own offset.
     */
    public void setNFacturas(Long n_facturas)throws InvalidResult
    {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_facturas);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    public Long getOptimistLock()throws InvalidRequest
      { return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
    public void setOptimistLock(Long optimist_lock)throws InvalidResult
    {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
      }
    }
