/*
 * Describes the result of the profile-management call: a root structure holding one perfil that
 * returns id_perfil and optimist_lock. Each setter writes a value into its definition and then
 * calls the update method for that same definition. Offsets come from the base index saved when
 * the definitions are appended, as on the request side.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPManagementPerfilResult extends Result,IValidable
{
  //complex definitions for this structure
  public static class __CenBdiSyPManagementPerfil__ extends ExchangeStructure 
  {
    private int nInitialComplexDefinition;
    protected __CenBdiSyPManagementPerfil__(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      ExchangeStructure[] pExchangeStructures={
            (ExchangeStructure)new Perfil()};
      nInitialComplexDefinition = appendComplexDefinitions(pExchangeStructures);
    }
    public __CenBdiSyPManagementPerfil__()
    {
      this("CenBdiSyPManagementPerfil",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    /**
     * Writes perfil as the only instance of the child at offset 0, then updates that same child
     * definition.
     */
    public void setPerfil(Perfil perfil)
        throws InvalidResult
    {
      readFinalStructureForWrite(this.nInitialComplexDefinition+0).writeOnlyInstance(perfil);
      updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+0]);
    }
  }

  public static class Perfil extends ExchangeStructure 
  {
    private int nInitialSimpleDefinition;
    protected Perfil(String strName,boolean bRepeatable,boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      // id_perfil is at offset 0 and optimist_lock at offset 1; the setters below rely on this
      // order.
      ExchangeVariable[] pExchangeVariables=
          {
            (ExchangeVariable)new ExchangeVariable_Long("id_perfil","id_perfil field of CENBDI_SYP_PERFIL table",true),
            (ExchangeVariable)new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL table",true)
          };
      nInitialSimpleDefinition = appendSimpleDefinitions(pExchangeVariables);
    }
    public Perfil()
    {
      this("perfil",false,false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    public void setIdPerfil(Long id_perfil)
        throws InvalidResult
    {
      // The value is written first and then that definition is updated; both calls use offset 0.
      writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0],id_perfil);
      updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+0]);
    }
    public void setOptimistLock(Long optimist_lock)
        throws InvalidResult
    {
      // Same write-then-update pair, at offset 1, for optimist_lock.
      writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+1],optimist_lock);
      updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+1]);
    }
  }
  
  //complex setter
  public void setPerfil(Perfil perfil)
      throws InvalidResult;
}
