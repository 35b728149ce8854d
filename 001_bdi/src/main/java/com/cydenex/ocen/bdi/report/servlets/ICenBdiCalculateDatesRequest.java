/*
 * Describes the request for calculating dates from a list of formula codes. The root
 * CenBdiCalculateDates holds one Global, which holds one ListFor carrying cod_for, a Long
 * variable. Unlike dataPeriod in the insert-update request, the repeated values here live inside a
 * single variable, so callers loop over cod_for from 0 to getCodForCount minus one. No exists
 * methods are defined, so callers use the getters directly and handle InvalidRequest themselves.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;

@SuppressWarnings("all")
public interface ICenBdiCalculateDatesRequest
  extends isf.servlets.Request, isf.servlets.IValidable
{
  com.cydenex.ocen.bdi.report.servlets.ICenBdiCalculateDatesRequest.Global getGlobal()		// Global
    throws InvalidRequest;
  public static class __CenBdiCalculateDates__ extends isf.servlets.ExchangeStructure 
  {
    private int nInitialComplexDefinition;
    protected __CenBdiCalculateDates__(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, mandatory, repeatable);
       isf.servlets.ExchangeStructure aComplexVariables[] = new	isf.servlets.ExchangeStructure[] {	
             new com.cydenex.ocen.bdi.report.servlets.ICenBdiCalculateDatesRequest.Global(),
       };
      this.nInitialComplexDefinition =  appendComplexDefinitions(aComplexVariables);
    } 
    public __CenBdiCalculateDates__()
    {
      this("CenBdiCalculateDates", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl(this));
    } 
    public Global getGlobal()		// Global
      throws InvalidRequest 
    {
      // Reads only instance 0 of the single child definition.
      return (Global)(Global)readFinalStructureForRead(	this.nInitialComplexDefinition + 0).readInstance(0);
    }
  }
  public static class Global extends isf.servlets.ExchangeStructure 
  {
    /**
     * Start index of Global's one child, ListFor, at offset 0.
     */
    private int nInitialComplexDefinition;
    protected Global(String strFieldName, boolean repeatable, boolean mandatory)
    {
      super(strFieldName, mandatory, repeatable);
       isf.servlets.ExchangeStructure aComplexVariables[] = new	isf.servlets.ExchangeStructure[] {	
             new com.cydenex.ocen.bdi.report.servlets.ICenBdiCalculateDatesRequest.Global.ListFor(),
       };
      this.nInitialComplexDefinition =  appendComplexDefinitions(aComplexVariables);
    } 
    public Global()
    {
      this("global", false, false);
      super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl(this));
    } 
    public ListFor getListFor()		// listFor
      throws InvalidRequest 
    {
      return (ListFor)(ListFor)readFinalStructureForRead(	this.nInitialComplexDefinition + 0).readInstance(0);
    }
    public static class ListFor extends isf.servlets.ExchangeStructure 
    {
      /**
       * Start index of ListFor's variables; cod_for sits at offset 0.
       */
      private int nInitialSimpleDefinition;
      protected ListFor(String strFieldName, boolean repeatable, boolean mandatory)
      {
        super(strFieldName, mandatory, repeatable);
         isf.servlets.ExchangeVariable aSimpleVariables[] = new	isf.servlets.ExchangeVariable[] {	
               new isf.servlets.ExchangeVariable_Long("cod_for", "Identificador de la formula", true),
         };
        this.nInitialSimpleDefinition =  appendSimpleDefinitions(aSimpleVariables);
      } 
      public ListFor()
      {
        this("listFor", false, false);
        super.writeArranger(new 	isf.servlets.StructureArrangerNudeImpl(this));
      } 
      public int getCodForCount()	// cod_for
        throws InvalidRequest 
      {
        // Counts the values held by the cod_for variable itself, not structure instances, so three
        // codes in the request give 3.
        return this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueCount();
      }
      public Long getCodFor(int nValue)		// cod_for
        throws InvalidRequest 
      {
        // Returns value number nValue of cod_for; valid indexes run from 0 to getCodForCount minus
        // one.
        return (Long)this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueObj(nValue);
      }
    }
  }
}
