/*
 * Describes the request read when a period association is deleted. The root
 * CenBdiAssocPeriodsDelete structure holds one Global child, which carries id_associate and
 * optimist_lock as Long variables. A handler reads the root's Global and then its fields through
 * getters, each of which looks up its variable at the registered start index plus a fixed offset.
 * Each existsX method wraps its getter and reports false both when the value is null and when
 * reading throws InvalidRequest, instead of propagating that exception.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;

@SuppressWarnings("all")
public interface ICenBdiAssocPeriodsDeleteRequest
  extends isf.servlets.Request, isf.servlets.IValidable
{
  com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsDeleteRequest.Global getGlobal()		// Global
    throws InvalidRequest;
  boolean existsGlobal();
  public static class __CenBdiAssocPeriodsDelete__ extends isf.servlets.ExchangeStructure3 
  {
    private int nInitialComplexDefinition;
    protected __CenBdiAssocPeriodsDelete__(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, repeatable, mandatory);
       isf.servlets.ExchangeStructure aComplexVariables[] = new	isf.servlets.ExchangeStructure[] {	
             new com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsDeleteRequest.Global(),
       };
      this.nInitialComplexDefinition =  appendComplexDefinitions(aComplexVariables);
    } 
    public __CenBdiAssocPeriodsDelete__()
    {
      this("CenBdiAssocPeriodsDelete", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
    } 
    public Global getGlobal()		// Global
      throws InvalidRequest 
    {
      // Reads instance 0 of the single registered child, so only the first Global is returned.
      return (Global)(Global)readFinalStructureForRead(	this.nInitialComplexDefinition + 0).readInstance(0);
    }
    public boolean existsGlobal()
    {
      try
      {
        return getGlobal() != null;
      }
      catch (InvalidRequest e)
      {
        return false;
      }
    }
  }
  public static class Global extends isf.servlets.ExchangeStructure3 
  {
    /**
     * Index where id_associate (offset 0) and optimist_lock (offset 1) begin in simpleDefinitions;
     * the getters depend on this order.
     */
    private int nInitialSimpleDefinition;
    protected Global(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, repeatable, mandatory);
       isf.servlets.ExchangeVariable aSimpleVariables[] = new	isf.servlets.ExchangeVariable[] {	
             new isf.servlets.ExchangeVariable_Long("id_associate", "Identificador de la asociación.", true),
           	new	isf.servlets.ExchangeVariable_Long("optimist_lock","OPTIMIST LOCK")
       };
      this.nInitialSimpleDefinition =  appendSimpleDefinitions(aSimpleVariables);
    } 
    public Global()
    {
      this("global", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl2(this));
    } 
    public Long getIdAssociate()		// id_associate
      throws InvalidRequest 
    {
      return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
    }
    public boolean existsIdAssociate()
    {
      try
      {
        return getIdAssociate() != null;
      }
      catch (InvalidRequest e)
      {
        return false;
      }
    }
    public Long getOptimistLock()		// OPTIMIST LOCK
      throws InvalidRequest 
    {
      // Offset 1 selects optimist_lock, the second entry of the array built in the constructor.
      return (Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
    }
    public boolean existsOptimistLock()
    {
      try
      {
        return getOptimistLock() != null;
      }
      catch (InvalidRequest e)
      {
        return false;
      }
    }
  }
}
