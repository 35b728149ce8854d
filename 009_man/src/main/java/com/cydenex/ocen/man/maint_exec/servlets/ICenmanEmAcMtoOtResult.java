/*
 * Builds a result as nested exchange structures: a root holding one Total, which collects IdAcMto
 * entries and NoGeneradas entries, each carrying a single Long. Writing goes bottom-up. Callers
 * create leaf structures and set their Long values, add them to Total, and then set Total on the
 * root. Every setter and adder here first writes through a definition and then calls an update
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
 * <p>Interface replicating the structure of the result object <code>cenman_em_ac_mto_ot</code></p>
 * 
 */
public interface ICenmanEmAcMtoOtResult extends Result, IValidable
{
  /* ==== Setting inner structure <b>Total</b> ==== */
  
  /**
   * Sets the structure <b>Total</b>
   * @param inner <b>Total</b> structure to be set
   * @throws InvalidResult if an error has happened
   */
  public void setTotal(Total inner) 
    throws InvalidResult;
  
  /**
   * Root of the result tree; its only complex child is Total.
   */
  public static class __CenmanEmAcMtoOt__ extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected __CenmanEmAcMtoOt__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] ltComplexDef =
      {
          new Total()
      };            
      // Stores the offset of the Total definition; setTotal writes to that offset plus 0.
      nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
    }

    public __CenmanEmAcMtoOt__()
    {
      this("cenman_em_ac_mto_ot", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setTotal(Total inner)
      throws InvalidResult
    {
      // writeOnlyInstance stores Total as the single instance of this definition, unlike the
      // addInstance calls in Total that append.
      complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(inner);
      // Each write here is followed by updateComplexStructure on the same definition, a pairing
      // that every setter in this file keeps.
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
   
  }
    
  /**
   * <p>Reference class implementing the structure <b>Total</b></p>
   * 
   */
  public static class Total extends ExchangeStructure
  {
    private int nInitialComplexDefinition;
    
    protected Total(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      ExchangeStructure[] ltComplexDef =
      {
          new IdAcMto(), new NoGeneradas()
      };            
      // IdAcMto lands at offset +0 and NoGeneradas at +1; addIdAcMto and addNoGeneradas rely on
      // this order.
      nInitialComplexDefinition = appendComplexDefinitions(ltComplexDef);
    }

    public Total()
    {
      this("total", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void addIdAcMto(IdAcMto inner)
      throws InvalidResult
    {
      // addInstance appends, so calling this once per identifier builds the list; for example,
      // three calls leave three IdAcMto instances under Total.
      complexDefinitions[nInitialComplexDefinition + 0].addInstance(inner);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
    
    public void addNoGeneradas(NoGeneradas inner)
      throws InvalidResult
    {
      // Same append-then-update sequence as addIdAcMto, but on the second definition at +1.
      complexDefinitions[nInitialComplexDefinition + 1].addInstance(inner);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
    }
   
    /**
     * <p>Reference class implementing the structure <b>IdAcMto</b></p>
     * 
     */
    public static class IdAcMto extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      
      protected IdAcMto(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] ltSimpleDef =
        {
            new ExchangeVariable_Long("id_accion_mto", "ID_ACCION_MTO", true)
            
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(ltSimpleDef);
      }

      public IdAcMto()
      {
        // Passes true as the last argument of the delegating call, as NoGeneradas does.
        this("id_ac_mto", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdAccionMto(java.lang.Long inner)
        throws InvalidResult
      {
        // Writes the Long through the only simple definition, then updates that same definition.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], inner);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
     
    }

    /**
     * <p>Reference class implementing the structure <b>NoGeneradas</b></p>
     * 
     */
    public static class NoGeneradas extends ExchangeStructure
    {
      private int nInitialSimpleDefinition;
      
      protected NoGeneradas(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bMandatory, bRepeatable);
        ExchangeVariable[] ltSimpleDef =
        {
            new ExchangeVariable_Long("id_ac_mto_ng", "ID_ACCION_MTO", true)
            
        };
        // One Long field named id_ac_mto_ng; setIdAcMtoNg writes it at offset +0.
        nInitialSimpleDefinition = appendSimpleDefinitions(ltSimpleDef);
      }

      public NoGeneradas()
      {
        this("no_generadas", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }

      public void setIdAcMtoNg(java.lang.Long inner)
        throws InvalidResult
      {
        // Same write-then-update pair as IdAcMto.setIdAccionMto.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], inner);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
     
    }

  }
}
