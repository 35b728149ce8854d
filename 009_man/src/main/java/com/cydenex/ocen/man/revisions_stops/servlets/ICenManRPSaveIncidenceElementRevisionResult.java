/*
 * Builds the response of the incidence save as one structure named
 * CenMan_RP_SaveIncidenceElementRevision with three Long fields: num_incidencia, id_incidencia and
 * optimist_lock. Each setter writes its value at the start index plus a fixed offset and then
 * updates the structure for that same field.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPSaveIncidenceElementRevisionResult
  extends Result, IValidable
{
  void setNumIncidencia(Long numIncidencia)
    throws InvalidResult;
  
  void setIdIncidencia(Long idIncidencia)
    throws InvalidResult;
  
  void setOptimistLock(Long optimistLock)
    throws InvalidResult;
  
  public static class __CenManRPSaveIncidenceElementRevision__
    extends ExchangeStructure
  {
    /**
     * Start index of the three fields; offsets 0, 1 and 2 follow the order of the array in the
     * constructor.
     */
    private int nInitialSimpleDefinition;
    
    protected __CenManRPSaveIncidenceElementRevision__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // num_incidencia and id_incidencia share the same description text, but they are separate
      // fields at offsets 0 and 1.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("num_incidencia", "You go of the incidence that is going away to save", true), new ExchangeVariable_Long("id_incidencia", "You go of the incidence that is going away to save", true), new ExchangeVariable_Long("optimist_lock", "optimist lock of incidence saves", true) };
      
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public __CenManRPSaveIncidenceElementRevision__()
    {
      this("CenMan_RP_SaveIncidenceElementRevision", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public void setNumIncidencia(Long numIncidencia)
      throws InvalidResult
    {
      writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], numIncidencia);
      updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)]);
    }
    
    public void setIdIncidencia(Long idIncidencia)
      throws InvalidResult
    {
      // Offset 1 is id_incidencia, the second entry of the array, not num_incidencia.
      writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], idIncidencia);
      updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)]);
    }
    
    public void setOptimistLock(Long optimistLock)
      throws InvalidResult
    {
      // Per its field description, this is the optimist_lock of the incidence as saved.
      writeFieldValueObj(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], optimistLock);
      updateSimpleStructure(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)]);
    }
  }
}
