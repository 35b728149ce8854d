/*
 * Defines the response sent back after an agrupacion is stored: a root holding a list of
 * CenManInvAgrupacion entries, each carrying id_agrupacion and optimist_lock. Unlike the request
 * structures, this side is written rather than read. Callers fill an entry through its setters and
 * pass it to addCenManInvAgrupacion on the root. Positions are found through base indexes saved in
 * the constructors, the same way as in the requests.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManInvAgrupacionResult extends Result, IValidable {
  public void addCenManInvAgrupacion(CenManInvAgrupacion CenMan_inv_agrupacion) throws InvalidResult;
  public static class __CenManInvAgrupacion__ extends ExchangeStructure {
    /**
     * Holds the base index of the single complex child, where added entries are stored.
     */
    private int nInitialComplexDefinition;
    protected __CenManInvAgrupacion__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] complexDefinitions= 
        {new CenManInvAgrupacion()};
      this.nInitialComplexDefinition= appendComplexDefinitions(complexDefinitions);
    }

    public __CenManInvAgrupacion__() {
      this("CenMan_inv_agrupacion", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void addCenManInvAgrupacion(CenManInvAgrupacion CenMan_inv_agrupacion) throws InvalidResult {
      // The entry is added to the child definition at base + 0. Keep this add before the update
      // call on the next line, which is passed the same definition.
      this.complexDefinitions[this.nInitialComplexDefinition + 0].addInstance(CenMan_inv_agrupacion);
      updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
    }

  }

  public static class CenManInvAgrupacion extends ExchangeStructure {
    private int nInitialSimpleDefinition;

    protected CenManInvAgrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bMandatory, bRepeatable);
      // id_agrupacion is at offset 0 and optimist_lock at offset 1. These two names are also the
      // first two fields of the update request's Agrupacion.
      ExchangeVariable[] simpleDefinitions= { 
        new ExchangeVariable_Long("id_agrupacion", "ID_AGRUPACION", true),
        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)};
      this.nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);

    }

    public CenManInvAgrupacion() {
      // This uses the same name string as the root wrapper, with bRepeatable set to false and
      // bMandatory set to true.
      this("CenMan_inv_agrupacion", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }

    public void setIdAgrupacion(Long id_agrupacion) throws InvalidResult {
      // The value is written first and the field definition is handed to updateSimpleStructure
      // afterwards. The other setter follows the same two steps.
      writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_agrupacion);
      updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    }

    public void setOptimistLock(Long optimist_lock) throws InvalidResult {
      writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
      updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
    }

  }

}
