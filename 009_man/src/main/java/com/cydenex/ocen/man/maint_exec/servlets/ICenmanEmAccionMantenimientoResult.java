/*
 * Builds a result as nested exchange structures: a root holding one CenmanEmAccionMantenimiento,
 * which carries a single Long field, id_actionmaintenance. Callers create the inner structure, set
 * its Long through setIdActionmaintenance, and then hand it to the root's
 * setCenmanEmAccionMantenimiento. Both setters write through a definition and then call an update
 * method on that same definition.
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
 * <p>Interface replicating the structure of the result object <code>cenman_EmAccionMantenimiento</code></p>
 * 
 */
public interface ICenmanEmAccionMantenimientoResult extends Result, IValidable
{
  /* ==== Setting inner structure <b>CenmanEmAccionMantenimiento</b> ==== */
  
  /**
   * Sets the structure <b>CenmanEmAccionMantenimiento</b>
   * @param inner <b>CenmanEmAccionMantenimiento</b> structure to be set
   * @throws InvalidResult if an error has happened
   */
  public void setCenmanEmAccionMantenimiento(CenmanEmAccionMantenimiento inner) 
    throws InvalidResult;
  
  /**
   * Root of the result tree; its only complex child is CenmanEmAccionMantenimiento.
   */
  public static class __CenmanEmAccionMantenimiento__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected __CenmanEmAccionMantenimiento__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] ltComplexDef =
      {
          new CenmanEmAccionMantenimiento()
      };            
      // Offset kept so that the setter can write to this position plus 0.
      nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
    }

    public __CenmanEmAccionMantenimiento__()
    {
      this("cenman_EmAccionMantenimiento", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setCenmanEmAccionMantenimiento(CenmanEmAccionMantenimiento inner)
      throws InvalidResult
    {
      // writeOnlyInstance stores the given structure as the single instance, rather than appending
      // it as addInstance does elsewhere.
      complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(inner);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
   
  }
    
  /**
   * <p>Reference class implementing the structure <b>CenmanEmAccionMantenimiento</b></p>
   * 
   */
  public static class CenmanEmAccionMantenimiento extends ExchangeStructure
  {
    private int nInitialSimpleDefinition;
    
    protected CenmanEmAccionMantenimiento(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeVariable[] ltSimpleDef =
      {
          new ExchangeVariable_Long("id_actionmaintenance", "ID_Action", true)
          
      };
      // One Long field at offset +0, which setIdActionmaintenance writes.
      nInitialSimpleDefinition = appendSimpleDefinitions(ltSimpleDef);
    }

    public CenmanEmAccionMantenimiento()
    {
      this("cenman_EmAccionMantenimiento", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
      
    public void setIdActionmaintenance(java.lang.Long inner) 
      throws InvalidResult
    {
      // Writes the Long through the only simple definition, then updates that same definition.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], inner);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    
  }

}
