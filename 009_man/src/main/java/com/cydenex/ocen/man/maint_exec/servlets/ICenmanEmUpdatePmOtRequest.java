/*
 * Defines the request read by the cenman_em_update_pm_ot exchange: a top structure holding one
 * Global block whose single Long field, id_simulation, is the only input. The top structure
 * registers a Global definition in its constructor, and getGlobal returns instance 0 of that
 * definition. Global's getter reads its field from the simple definitions that Global appends in
 * its own constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmUpdatePmOtRequest extends Request, IValidable
{
  public static class __CenmanEmUpdatePmOt__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected __CenmanEmUpdatePmOt__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {new Global()};
      this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    public __CenmanEmUpdatePmOt__()
    {              
      this("cenman_em_update_pm_ot",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public Global getGlobal() throws InvalidRequest
    {
      // Casts instance 0 of the Global definition registered at the stored base index to Global;
      // the +0 offset is Global's position in the array built in the constructor.
      return (Global)this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
    }
  }
  
  public static class Global extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    
    protected Global(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("id_simulation","")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public Global()
    {              
      this("Global",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public Long getIdSimulation() throws InvalidRequest
    {
      // Reads the variable at offset 0 from the base, which is the position id_simulation holds in
      // the constructor's array.
      return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
    }
  }
  
  public Global getGlobal() throws InvalidRequest;
}
