/*
 * Defines the result that the waste entry-number calculation fills in: an outer structure carrying
 * one EntryNumber, which holds a separator string and a ComponentList of repeatable Component
 * entries, each with a value and a value type. Unlike the request, these structures expose only
 * setters. A caller builds Components, adds them to a ComponentList, sets that list and the
 * separator on an EntryNumber, and finally passes the EntryNumber to setEntryNumber. Each setter
 * writes its value first and then calls the matching update method for the same definition.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamWasteCalculateEntryNumberResult extends Result, IValidable{

  // writers methods
  public void setEntryNumber (EntryNumber result)
    throws InvalidResult;

  // internal structures and supports
  class __CenMamWasteCalculateEntryNumber__ extends ExchangeStructure {
      /**
       * Position returned when EntryNumber is appended as the only complex child; setEntryNumber
       * adds offset 0 to it.
       */
      private int nInitialComplexDefinition;

      protected __CenMamWasteCalculateEntryNumber__(String strName, boolean bRepeatable, boolean bMandatory){
        super (strName, bMandatory, bRepeatable);
        
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                                                    new EntryNumber()
                                                  }; 
        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }
      public __CenMamWasteCalculateEntryNumber__(){
        this ("CenMamWasteCalculateEntryNumber", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void setEntryNumber(EntryNumber result)
        throws InvalidResult {
        // writeOnlyInstance stores a single instance, which fits a non-repeatable child; the
        // update call that follows uses the same offset, so both lines must change together if
        // more children are added.
        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(result);
        updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }
      
      
    }


    static class EntryNumber extends ExchangeStructure {
      private int nInitialSimpleDefinition;
      /**
       * Kept apart from nInitialSimpleDefinition because simple and complex definitions are
       * appended to different lists; the separator sits at simple offset 0 and the component list
       * at complex offset 0.
       */
      private int nInitialComplexDefinition;
      
      protected EntryNumber(String strName, boolean bRepeatable, boolean bMandatory){
        super (strName, bMandatory, bRepeatable);
        
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                                         new ExchangeVariable_String ("separator", "", true)
                                       };
        nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                                                    new EntryNumber.ComponentList()
                                                  };
        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }
      
      public EntryNumber(){
        this ("EntryNumber", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void setComponentList(ComponentList result)
        throws InvalidResult {
        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(result);
        updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }
      
      public void setSeparator(String result)
        throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], result);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
      
  
    /**
     * Holds any number of Component entries through its single complex child; the list is built
     * with addComponent and trimmed with removeComponent.
     */
    public static class ComponentList extends ExchangeStructure {
      private int nInitialComplexDefinition;
      
      protected ComponentList(String strName, boolean bRepeatable, boolean bMandatory){
        super (strName, bMandatory, bRepeatable);
        
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                                                    new ComponentList.Component()
                                                  };
        nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }
      
      public ComponentList(){
        this ("ComponentList", false, false);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void addComponent(Component result)
        throws InvalidResult {
        // Uses addInstance rather than writeOnlyInstance, so each call adds another Component
        // instead of replacing the previous one; for example, three calls leave three entries.
        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(result);
        updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }
      
      
      public void removeComponent(int instanceToDiscard)
        throws InvalidResult {
        // Takes the position of an instance already added, not a Component object.
        this.readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(instanceToDiscard);
        updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
      }
      
      
    /**
     * One piece of the entry number: value holds its text, and value_type holds, according to its
     * field description, one of 'text', 'counter' or 'year'.
     */
    public static class Component extends ExchangeStructure {
      private int nInitialSimpleDefinition;
      
      protected Component(String strName, boolean bRepeatable, boolean bMandatory){
        super (strName, bMandatory, bRepeatable);
        
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                                         new ExchangeVariable_String ("value", "", true),
                                         new ExchangeVariable_String ("value_type", "There are three possible values: 'text', 'counter' and 'year'", true)
                                       };
        // Base position of value (offset 0) and value_type (offset 1); setValue and setValueType
        // rely on this order.
        nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
      }
      
      public Component(){
        this ("Component", false, true);
        writeArranger(new StructureArrangerNudeImpl(this));
      }
      
      public void setValue(String result)
        throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], result);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }
      
      
      public void setValueType(String result)
        throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], result);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }
      
  
    }
  
    }
  
    }
  
}
