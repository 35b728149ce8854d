/*
 * Reads a delete request for general price tables, shaped like the price-table delete request. A
 * top-level structure holds repeated CenManPricesTableGen entries, each with Long fields
 * id_cuadro_gen and optimist_lock. The caller gets the count, reads each entry by index, and then
 * reads its fields. Both getters return the boxed Long from readFieldValue called with false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManPricesTableGenDeleteRequest extends Request, IValidable {

  public int getCenManPricesTableGenCount () throws InvalidRequest;
  public CenManPricesTableGen getCenManPricesTableGen (int n) throws InvalidRequest;

  /**
   * Getter offsets follow the constructor's array: id_cuadro_gen at +0 and optimist_lock at +1.
   */
  public static class CenManPricesTableGen extends ExchangeStructure {

    private int nInitialSimpleDefinition;

    public Long getIdCuadroGen () throws InvalidRequest {
      return (Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 0], false);
    }

    public Long getOptimistLock () throws InvalidRequest {
      return (Long) readFieldValue (simpleDefinitions [nInitialSimpleDefinition + 1], false);
    }

    protected CenManPricesTableGen (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      ExchangeVariable [] simpleDefinitions = {new ExchangeVariable_Long ("id_cuadro_gen", "id_cuadro", true),new ExchangeVariable_Long ("optimist_lock", "OPTIMIST_LOCK", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
  
    public CenManPricesTableGen () {
      // Registered as CenMan_prices_table_gen with bRepeatable false and bMandatory true, going by
      // the protected constructor's parameter names.
      this ("CenMan_prices_table_gen", false, true);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }

  class __CenManPricesTableGenDelete__ extends ExchangeStructure {

    private int nInitialComplexDefinition;

    public int getCenManPricesTableGenCount () throws InvalidRequest {
      // Counts the instances of the only complex child, at offset +0, through
      // readFinalStructureForRead.
      return readFinalStructureForRead (nInitialComplexDefinition + 0).readInstanceCount ();
    }

    public CenManPricesTableGen getCenManPricesTableGen (int n) throws InvalidRequest {
      // The cast relies on that child being the CenManPricesTableGen registered in the
      // constructor.
      return (CenManPricesTableGen) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (n);
    }

    protected __CenManPricesTableGenDelete__ (String strName, boolean bRepeatable, boolean bMandatory) {
      super (strName, bMandatory, bRepeatable);
      ExchangeStructure [] complexDefinitions = {new CenManPricesTableGen()};
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
  
    public __CenManPricesTableGenDelete__ () {
      this ("CenManPricesTableGenDelete", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }
}
