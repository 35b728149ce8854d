/*
 * Describes a request as nested exchange structures: a root holding one
 * CenmanEmAccionMantenimiento, which carries two Long fields, id_accion_mto and optimist_lock.
 * Each class registers its definitions in its constructor and keeps the offset returned by the
 * append call. Reading goes top-down: getCenmanEmAccionMantenimiento on the root, then
 * getIdAccionMto and getOptimistLock on the returned structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Interface replicating the structure of the request object <code>cenman_EmAccionMantenimientoDelete</code></p>
 * 
 */
public interface ICenmanEmAccionMantenimientoDeleteRequest extends Request, IValidable
{
  /* ==== Obtaining inner structure <b>CenmanEmAccionMantenimiento</b> ==== */

  /**
   * Obtains the "CenmanEmAccionMantenimiento" structure
   * @return the requested "CenmanEmAccionMantenimiento" structure
   * @throws InvalidRequest if an error has happened
   */
  public CenmanEmAccionMantenimiento getCenmanEmAccionMantenimiento() 
    throws InvalidRequest;
  
  /**
   * Root of the request tree; its only complex child is read through
   * getCenmanEmAccionMantenimiento.
   */
  public static class __CenmanEmAccionMantenimientoDelete__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected __CenmanEmAccionMantenimientoDelete__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] ltComplexDef =
      {
          new CenmanEmAccionMantenimiento()
      };            
      // Offset kept so that the getter reads the child at this position plus 0.
      nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
    }

    public __CenmanEmAccionMantenimientoDelete__()
    {
      this("cenman_EmAccionMantenimientoDelete", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public CenmanEmAccionMantenimiento getCenmanEmAccionMantenimiento() 
      throws InvalidRequest
    {
      // Always reads instance 0, so only the first CenmanEmAccionMantenimiento is returned.
      return (CenmanEmAccionMantenimiento) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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
          new ExchangeVariable_Long("id_accion_mto", "ID_ACCION_MTO", true), 
          new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true)
      };
      // id_accion_mto is stored at offset +0 and optimist_lock at +1; swapping them in ltSimpleDef
      // would swap what the two getters return.
      nInitialSimpleDefinition = appendSimpleDefinitions(ltSimpleDef);
    }

    public CenmanEmAccionMantenimiento()
    {
      this("cenman_EmAccionMantenimiento", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
      
    public java.lang.Long getIdAccionMto() 
      throws InvalidRequest
    {
      // Reads the Long at position +0; the cast assumes an ExchangeVariable_Long sits there.
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    
    public java.lang.Long getOptimistLock() 
      throws InvalidRequest
    {
      // Reads the Long at position +1, defined alongside the identifier in the same structure.
      return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    
  }

}
