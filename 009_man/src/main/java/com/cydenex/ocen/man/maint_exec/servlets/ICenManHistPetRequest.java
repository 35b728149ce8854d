/*
 * Reads a history request built in two levels: a top-level structure holding one PetGlobal, which
 * in turn holds a list of Pet entries. Each Pet carries an id_peticion and an optimist_lock value.
 * Callers take getPetGlobal, then loop getPet from 0 to getPetCount minus one. Each level
 * registers its child prototype in its constructor and reaches it through the base offset it
 * recorded.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManHistPetRequest extends Request, IValidable
{
  public PetGlobal getPetGlobal()throws InvalidRequest;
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
      nInitialComplexDefinition = appendComplexDefinitions(aexchangestructure);
    }
    public __CenManHistPet__()
    {
      this("cen_man_hist_Pet", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public PetGlobal getPetGlobal()throws InvalidRequest
    {
      // Reads instance 0 only, so one PetGlobal is taken per request.
      return (PetGlobal) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
  } //______________________ End __CenManHistPet__ class ______________________
  static class PetGlobal extends ExchangeStructure
  {
    /**
     * PetGlobal has no simple fields of its own here; its only definition is the Pet list at +0.
     */
    private int nInitialComplexDefinition;
    protected PetGlobal(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeStructure aexchangestructure[] = 
      {
        new Pet()
      };
      nInitialComplexDefinition = appendComplexDefinitions(aexchangestructure);
    }
    public PetGlobal()
    {
      this("pet_Global", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public int getPetCount()throws InvalidRequest
    {
      // A count of 0 means the list is empty and no position is valid for getPet.
      return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
    }
    public Pet getPet(int pos)throws InvalidRequest
    {
      return (Pet) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(pos);
    }
    /**
     * Nested inside PetGlobal and public, unlike its sibling classes.
     */
    public static class Pet extends ExchangeStructure
    {
    private int nInitialSimpleDefinition;
    protected Pet(String name, boolean readonly, boolean mandatory)
    {
      super (name, mandatory, readonly);
      ExchangeVariable aexchangevariable[] = 
      {
        new ExchangeVariable_Long("id_peticion", "ID_PETICION", true),
        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
      };
      // Positions are 0 for id_peticion and 1 for optimist_lock.
      nInitialSimpleDefinition = appendSimpleDefinitions(aexchangevariable);
    }
    public Pet()
    {
      // Built with readonly=false and mandatory=true.
      this("pet", false, true);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public java.lang.Long getIdPeticion()throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    public java.lang.Long getOptimistLock()throws InvalidRequest
    {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    } //______________________ End Pet class ______________________
  } //______________________ End PetGlobal class ______________________
}
