package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Request side of the module search. Its ModuleList is a different type from the one in
 * ISearchModuleEntitiesResult, despite the shared name.
 */
public interface ISearchModuleEntitiesRequest extends Request, IValidable {
  // <com: getModuleList>
  /**
   * ISearchModuleEntitiesRequest.getModuleList
   * 
   * <p>Retrieve the content of the property ModuleList.
   * @return ModuleList content
   * @exception InvalidRequest Not defined or invalid ModuleList value
   */
  public ModuleList getModuleList() throws InvalidRequest;
  
  /**
   * ISearchModuleEntitiesRequest.existsModuleList
   * 
   * <p>Indicate whether the property ModuleList exists with a valid value or not.
   * @return ModuleList exists flag
   */
  public boolean existsModuleList();
  // </com: getModuleList>
  
  // <exs: __SearchModuleEntities__>
  static class __SearchModuleEntities__ extends ExchangeStructure3 {
    // <exa: definition storage methods>
    private int nInitialComplexDefinition;
    
    protected __SearchModuleEntities__(String strName, boolean bRepeatable,
                                   boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      // ModuleList
      
      ExchangeStructure moduleListComplexDefinitions[] = {
        new ModuleList(),
      };
      nInitialComplexDefinition = 
        appendComplexDefinitions(moduleListComplexDefinitions);
    }
    // </exa: definition storage methods>
    
    public __SearchModuleEntities__() {
      this("searchModuleEntities", false, false);
      
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    // <exa: object singleton methods>
    static Session SESSION = new Session() {
      // SESSION is static, so one value is shared by every instance of this class. This override
      // makes initialValue return a new plain Session.
      protected Session initialValue() {
        return new Session();
      }
    };
    
    void writeSession(Session mySession) {
      // Replaces the shared static session for all instances, not only for this one.
      SESSION = mySession;
    }
    
    Session readSession() {
      return SESSION;
    }
    // </exa: object singleton methods>
    // <exa: Optional property retrieve methods>
    
    // ModuleList
    
    /**
     * __SearchModuleEntities__.getModuleList
     * 
     * <p>Retrieve the content of the property ModuleList.
     * @return ModuleList content
     */
    public ModuleList getModuleList() 
      throws InvalidRequest {
      return (ModuleList) readFinalStructureForRead(
        nInitialComplexDefinition+0).readInstance(0);
    }
    
    // </exa: Optional property retrieve methods>
    // <exa: Optional checking methods>
    /**
     * __SearchModuleEntities__.existsModuleList
     * 
     * <p>Indicate whether the property ModuleList exists with a
     * valid value or not.
     * @return ModuleList exists flag
     */
    public boolean existsModuleList() {
      // Returns false both when the list is absent and when reading it throws InvalidRequest.
      // Callers cannot tell the two cases apart.
      try { return getModuleList() != null; }
      catch(InvalidRequest except) { return false; }
    }
    // </exa: Optional checking methods>
    
  }
  // </exs: __SearchModuleEntities__>
  
  
  // <exs: ModuleList>
  static class ModuleList extends ExchangeStructure3 {
    // <exa: definition storage methods>
    private int nInitialSimpleDefinition;
    
    protected ModuleList(String strName, boolean bRepeatable,
                                   boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      // Specific variables
      
      ExchangeVariable my_exchange_variable[] = {
        new ExchangeVariable_String("codModule", ""),
      };
      // codModule is one simple definition that holds several values. Its entries are reached by
      // value index, not through separate definitions.
      nInitialSimpleDefinition = appendSimpleDefinitions(my_exchange_variable);
    }
    // </exa: definition storage methods>
    
    public ModuleList() {
      this("moduleList", false, false);
      
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    // <exa: Optional property retrieve methods>
    
    // codModule
    
    /**
     * ModuleList.getCodModuleCount
     * 
     * <p>Retrieve the number of values stored in the property CodModule.
     * @return Number of property CodModule values.
     */
    public int getCodModuleCount() throws InvalidRequest {
      return simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
    }
    
    /**
     * ModuleList.getCodModule
     * 
     * <p>Retrieve the content of the property CodModule.
     * @param nValueIndex CodModule index
     * @return CodModule content
     * @exception InvalidRequest Not defined or invalid CodModule value
     */
    public String getCodModule(int nValueIndex) 
      throws InvalidRequest {
      // Values arrive as String here, while the result's Module declares codModule as Long.
      // nValueIndex runs from 0 to getCodModuleCount() minus one.
      return (String) simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(
                                                           nValueIndex );
    }
    
    // </exa: Optional property retrieve methods>
    // <exa: Optional checking methods>
    /**
     * ModuleList.existsCodModule
     * 
     * <p>Indicate whether the property CodModule exists with a
     * valid value or not.
     * @return CodModule exists flag
     */
    public boolean existsCodModule() {
      // An empty list counts as absent, just like a read that throws.
      try { return getCodModuleCount() > 0; }
      catch(InvalidRequest except) { return false; }
    }
    // </exa: Optional checking methods>
    
  }
  // </exs: ModuleList>
  
}
