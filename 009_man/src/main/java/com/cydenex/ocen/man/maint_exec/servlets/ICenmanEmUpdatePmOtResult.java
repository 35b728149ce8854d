/*
 * Defines the result written by the cenman_em_update_pm_ot exchange: two Long fields, resultado
 * and optimist_lock, held directly on the top structure with no Global block. Each setter writes
 * its value into the variable at the base index plus its array position. It then calls
 * updateSimpleStructure for that same variable.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmUpdatePmOtResult extends Result, IValidable
{
  public static class __CenmanEmUpdatePmOt__ extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    
    protected __CenmanEmUpdatePmOt__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName,bMandatory,bRepeatable);
      // setResultado uses offset 0 and setOptimistLock uses offset 1, so reordering this array
      // would swap the fields the setters write.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {new ExchangeVariable_Long("resultado",""),new ExchangeVariable_Long("optimist_lock","")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public __CenmanEmUpdatePmOt__()
    {              
      this("cenman_em_update_pm_ot",false,false);
      this.writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setResultado(Long resultado) throws InvalidResult
    {
      // The write and the update that follows it must name the same offset, or the updated
      // variable would not be the one that was written.
      this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0],resultado);
      this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
    }
    
    public void setOptimistLock(Long optimist_lock) throws InvalidResult
    {
      this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1],optimist_lock);
      this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
    }
  }
  
  /**
   * Mirrors the nested structure's setter with the same name and signature.
   */
  public void setResultado(Long resultado) throws InvalidResult;
  
  public void setOptimistLock(Long optimist_lock) throws InvalidResult;
}
