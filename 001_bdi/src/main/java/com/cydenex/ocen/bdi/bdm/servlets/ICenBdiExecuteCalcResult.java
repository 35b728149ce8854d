/*
 * Describes the result data of the CenBdiExecuteCalc exchange: a root structure holding one
 * Notifications block, which carries a single notif_null_calc string. Writing goes from the bottom
 * up. A caller fills a Notifications instance through setNotifNullCalc, then passes it to
 * setNotifications on the root. Each setter stores its value first and then calls the update
 * method for the definition it wrote.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiExecuteCalcResult extends Result, IValidable
{
  public void setNotifications (Notifications notifications) throws InvalidResult;
  
  
  static class __CenBdiExecuteCalc__ extends ExchangeStructure2
  {
    /**
     * Base index of the root's complex slots; Notifications sits at +0.
     */
    private int nInitialComplexDefinition;
    
    
    protected __CenBdiExecuteCalc__ (String strName, boolean bRepeatable, boolean bMandatory)
    {
      super (strName, bRepeatable, bMandatory);
      
      
      ExchangeStructure [] complexDefinitions =
        {
          new Notifications ()
        };
      nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
    }
    
    
    public __CenBdiExecuteCalc__ ()
    {
      this ("CenBdiExecuteCalc", false, false);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    
    /**
     * Stores the block as the slot's only instance, then calls updateComplexStructure on the same
     * definition; both steps must use the same index, nInitialComplexDefinition + 0.
     */
    public void setNotifications (Notifications notifications) throws InvalidResult { readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance (notifications); updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]); }
    
  }
  
  
  static class Notifications extends ExchangeStructure2
  {
    /**
     * Base index returned by appendSimpleDefinitions; notif_null_calc is the only field, at +0.
     */
    private int nInitialSimpleDefinition;
    
    
    protected Notifications (String strName, boolean bRepeatable, boolean bMandatory)
    {
      super (strName, bRepeatable, bMandatory);
      
      
      ExchangeVariable [] simpleDefinitions =
        {
          new ExchangeVariable_String("notif_null_calc","Notificacion con las medidas que han producido un calculo nulo en todo el intervalo.")
        };
      nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
    }
    
    
    public Notifications ()
    {
      this ("Notifications", false, false);
      writeArranger (new StructureArrangerNudeImpl2 (this));
    }
    
    /**
     * Writes the string at offset +0, then calls updateSimpleStructure for that same definition.
     */
    public void setNotifNullCalc (String notif_null_calc) throws InvalidResult { writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], notif_null_calc); updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]); }
    
  }
  
}
