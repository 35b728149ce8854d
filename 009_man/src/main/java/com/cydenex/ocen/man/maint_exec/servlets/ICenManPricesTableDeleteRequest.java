/*
 * Reads a delete request for price tables: a top-level structure holding repeated
 * CenManPricesTable entries, each with Long fields id_cuadro and optimist_lock. Callers take the
 * count, read each entry by index, then read its two fields. Both field getters pass false to
 * readFieldValue and return the boxed Long without unboxing.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManPricesTableDeleteRequest extends Request, IValidable {

  public int getCenManPricesTableCount () throws InvalidRequest;
  public CenManPricesTable getCenManPricesTable (int n) throws InvalidRequest;

  public static class CenManPricesTable extends ExchangeStructure {

    private int nInitialSimpleDefinition;

    /**
     * Returns the Long as it comes, so unlike the long getters of the incidence request there is
     * no longValue call here.
     */
    public Long getIdCuadro () throws InvalidRequest {
      return (Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
    }

    public Long getOptimistLock () throws InvalidRequest {
      return (Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
    }

    protected CenManPricesTable (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      ExchangeVariable [] simpleDefinitions = {new ExchangeVariable_Long ("id_cuadro", "id_cuadro", true),new ExchangeVariable_Long ("optimist_lock", "optimist_lock", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
  
    public CenManPricesTable () {
      // Registered as CenMan_prices_table with bRepeatable false and bMandatory true, going by the
      // parameter names of the protected constructor.
      this ("CenMan_prices_table", false, true);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }

  class __CenManPricesTableDelete__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    public int getCenManPricesTableCount () throws InvalidRequest {
      // Uses readFinalStructureForRead, the read counterpart of the readFinalStructureForWrite
      // calls in the result structures.
      return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
    }

    public CenManPricesTable getCenManPricesTable (int n) throws InvalidRequest {
      // The cast relies on the child at offset +0 being the CenManPricesTable registered in the
      // constructor.
      return (CenManPricesTable) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
    }

    protected __CenManPricesTableDelete__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      ExchangeStructure [] complexDefinitions = {new CenManPricesTable()};
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
  
    public __CenManPricesTableDelete__ () {
      this ("CenManPricesTableDelete", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }
}
