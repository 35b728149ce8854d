/*
 * Builds the result of modifying an incidence as one flat structure of three Long fields:
 * num_incidencia at offset 0, id_incidencia at 1 and optimist_lock at 2. Each setter writes its
 * value at its offset and then calls updateSimpleStructure on that same definition, so the result
 * holds the incidence number, its id and its lock value.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Its inner class shares its name with the one in the request interface, but the two are distinct
 * types nested in different interfaces.
 */
public interface ICenManModifyRequestIncidenceResult extends Result, IValidable {

  public void setNumIncidencia (Long numIncidencia /*incidence number of incidence*/) throws InvalidResult;
  public void setIdIncidencia (Long idIncidencia /*incidence id of incidence*/) throws InvalidResult;
  public void setOptimistLock (Long optimistLock /*optimistlock*/) throws InvalidResult;

  class __CenManModifyRequestIncidence__ extends ExchangeStructure {

    private int nInitialSimpleDefinition;

    /**
     * Setter offsets follow the order of the definitions array in the constructor, so reordering
     * that array without changing these indexes writes to the wrong field.
     */
    public void setNumIncidencia (Long num_incidencia) throws InvalidResult {
      writeFieldValueObj (simpleDefinitions [nInitialSimpleDefinition + 0], num_incidencia);
      updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 0]);
    }

    public void setIdIncidencia (Long id_incidencia) throws InvalidResult {
      writeFieldValueObj (simpleDefinitions [nInitialSimpleDefinition + 1], id_incidencia);
      updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 1]);
    }

    public void setOptimistLock (Long optimist_lock) throws InvalidResult {
      writeFieldValueObj (simpleDefinitions [nInitialSimpleDefinition + 2], optimist_lock);
      updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition + 2]);
    }

    protected __CenManModifyRequestIncidence__ (String strName, boolean bRepeatable, boolean bMandatory) {
      // All three fields are built with the three-argument ExchangeVariable_Long constructor and
      // true, unlike some request fields.
      super (strName, bMandatory, bRepeatable);
      ExchangeVariable [] simpleDefinitions = {new ExchangeVariable_Long ("num_incidencia", "You go of the incidence that is going away to save", true),new ExchangeVariable_Long ("id_incidencia", "You go of the incidence that is going away to save", true),new ExchangeVariable_Long ("optimist_lock", "optimist lock of incidence saves", true)};
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
  
    /**
     * The protected constructor installs no arranger; this one does, with both flags false.
     */
    public __CenManModifyRequestIncidence__ () {
      this ("CenManModifyRequestIncidence", false, false);
      writeArranger (new StructureArrangerNudeImpl (this));
    }

  }
}
