/*
 * Defines the request for saving an incidence on an element revision as one flat structure named
 * CenMan_RP_SaveIncidenceElementRevision. Its seven simple fields hold the panel mode, the element
 * and incidence ids, an optimist_lock value, a description, a report flag and an incidence type.
 * Each getter reads its field at the start index plus a fixed offset; numeric fields come back as
 * primitive long and text fields as String.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPSaveIncidenceElementRevisionRequest
  extends Request, IValidable
{
  String getModo()
    throws InvalidRequest;
  
  long getIdElemento()
    throws InvalidRequest;
  
  long getIdIncidencia()
    throws InvalidRequest;
  
  long getOptimistLock()
    throws InvalidRequest;
  
  String getDesIncidencia()
    throws InvalidRequest;
  
  long getFlgInforme()
    throws InvalidRequest;
  
  String getTipoIncidencia()
    throws InvalidRequest;
  
  public static class __CenManRPSaveIncidenceElementRevision__
    extends ExchangeStructure
  {
    /**
     * Start index of the seven fields; the getters use offsets 0 to 6 in the order they are listed
     * in the constructor.
     */
    private int nInitialSimpleDefinition;
    
    protected __CenManRPSaveIncidenceElementRevision__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bMandatory, bRepeatable);
      // id_incidencia, optimist_lock and des_incidencia are built without the third argument that
      // the other four pass as true.
      ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("modo", "Way in which the panel opens itself", true), new ExchangeVariable_Long("id_elemento", "You go of the element revision that is going away to save", true), new ExchangeVariable_Long("id_incidencia", "You go of the incidence that is going away to save"), new ExchangeVariable_Long("optimist_lock", "You go of the optimist_lock of the incidence"), new ExchangeVariable_String("des_incidencia", "description of incidence"), new ExchangeVariable_Long("flg_informe", "flag informe rev", true), new ExchangeVariable_String("tipo_incidencia", "incidence type", true) };
      
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    public __CenManRPSaveIncidenceElementRevision__()
    {
      this("CenMan_RP_SaveIncidenceElementRevision", false, false);
      writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    public String getModo()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 0)], false);
    }
    
    public long getIdElemento()
      throws InvalidRequest
    {
      // The Long read here is unboxed, as in the other long getters, so a null value would raise a
      // NullPointerException rather than InvalidRequest.
      return ((Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 1)], true)).longValue();
    }
    
    public long getIdIncidencia()
      throws InvalidRequest
    {
      return ((Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 2)], true)).longValue();
    }
    
    public long getOptimistLock()
      throws InvalidRequest
    {
      return ((Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 3)], true)).longValue();
    }
    
    public String getDesIncidencia()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 4)], false);
    }
    
    public long getFlgInforme()
      throws InvalidRequest
    {
      return ((Long)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 5)], true)).longValue();
    }
    
    public String getTipoIncidencia()
      throws InvalidRequest
    {
      return (String)readFieldValue(this.simpleDefinitions[(this.nInitialSimpleDefinition + 6)], false);
    }
  }
}
