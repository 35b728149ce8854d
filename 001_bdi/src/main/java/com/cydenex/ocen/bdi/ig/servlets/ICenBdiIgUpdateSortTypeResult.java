/*
 * Defines the result of an update-sort-type call as one flat exchange structure with two fields,
 * result and errormessage. Each setter writes its field value and then calls updateSimpleStructure
 * on the same definition. A static Session is shared by all instances.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.IValidable;
import isf.servlets.Result;
import isf.servlets.Session;

public interface ICenBdiIgUpdateSortTypeResult
  extends Result, IValidable
{
  public void setResult(Long result)
    throws isf.servlets.InvalidResult;

  public void setErrormessage(String errormessage)
    throws isf.servlets.InvalidResult;

  
  public static class __CenBdiIgUpdateSortType__ extends isf.servlets.ExchangeStructure3
  {
    /**
     * Index that appendSimpleDefinitions returned for result; errormessage is at offset 1.
     */
    private int nInitialSimpleDefinition;
    
    protected __CenBdiIgUpdateSortType__(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      // The description text of result says 1 means OK and any other value means an error;
      // errormessage holds the error text.
      final isf.servlets.ExchangeVariable[] simple1 = {
        new isf.servlets.ExchangeVariable_Long("result", "1 Para OK, otro valor para error", true),
        new isf.servlets.ExchangeVariable_String("errormessage", "Texto en caso de error")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simple1);
    }
    
    public __CenBdiIgUpdateSortType__()
    {
      this("CenBdiIgUpdateSortType", false, false);
      
      final isf.servlets.StructureArrangerNudeImpl2 arranger =
        new isf.servlets.StructureArrangerNudeImpl2(this); 
      writeArranger(arranger);
    }
    
    void writeSession(Session session)
    {
      SESSION = session; 
    }
    
    Session readSession()
    {
      return SESSION; 
    }
    
    /**
     * Writes the value and then calls updateSimpleStructure on the same definition.
     */
    public void setResult(Long myResult)
      throws isf.servlets.InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResult);
      
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
    
    public void setErrormessage(String myErrormessage)
      throws isf.servlets.InvalidResult
    {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myErrormessage);
      
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
    
    /**
     * Static, so writeSession on one instance replaces the session for all of them.
     */
    static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };
 }    
}
