/*
 * Writes the history result as a top-level structure with one PetGlobal slot. Here PetGlobal holds
 * a single id_peticion field instead of a list of structures. setPetGlobal fills the slot and
 * addIdPeticion adds an id per call, and each then updates the definition it changed.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManHistPetResult extends Result, IValidable
{
  public void setPetGlobal(PetGlobal PetGlobal)throws InvalidResult;
  static class __CenManHistPet__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    protected __CenManHistPet__(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeStructure aexchangestructure[] = 
      {
        new PetGlobal()
      };
      // One prototype is registered, so the slot sits at +0.
      nInitialComplexDefinition = appendComplexDefinitions(aexchangestructure);
    }
    public __CenManHistPet__()
    {
      this("cen_man_hist_Pet", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setPetGlobal(PetGlobal pet_Global)throws InvalidResult
    {
      complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(pet_Global);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  } //______________________ End __CenManHistPet__ class ______________________
  static class PetGlobal extends ExchangeStructure
  {
    /**
     * Unlike the request's PetGlobal, this one holds a simple field, not a list of Pet structures.
     */
    private int nInitialSimpleDefinition;
    protected PetGlobal(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeVariable aexchangevariable[] = 
      {
        new ExchangeVariable_Long("id_peticion", "ID_PETICION", true)
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(aexchangevariable);
    }
    public PetGlobal()
    {
      this("pet_Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void addIdPeticion(java.lang.Long _value)throws InvalidResult
    {
      // Calls appendFieldValueObj where other setters call writeFieldValueObj, so each id goes
      // through the append path; the update that follows still targets the same definition.
      appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], _value);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  } //______________________ End PetGlobal class ______________________
}
