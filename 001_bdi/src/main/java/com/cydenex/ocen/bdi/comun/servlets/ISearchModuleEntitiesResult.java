package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result side of the module search. Its nested classes share names with those in
 * ISearchModuleEntitiesRequest but are distinct types with different content.
 */
public interface ISearchModuleEntitiesResult extends Result, IValidable {
  // <com: setModuleList>
  /**
   * ISearchModuleEntitiesResult.setModuleList
   * 
   * <p>Change the content of the property ModuleList with the new content.
   * @param myModuleList new ModuleList content
   * @exception InvalidResult myModuleList is not a valid value
   */
  public void setModuleList(ModuleList myModuleList) 
    throws InvalidResult;
  // </com: setModuleList>
  
  // <com: setEntityTypeList>
  /**
   * ISearchModuleEntitiesResult.setEntityTypeList
   * 
   * <p>Change the content of the property EntityTypeList with the new content.
   * @param myEntityTypeList new EntityTypeList content
   * @exception InvalidResult myEntityTypeList is not a valid value
   */
  public void setEntityTypeList(EntityTypeList myEntityTypeList) 
    throws InvalidResult;
  // </com: setEntityTypeList>
  
  // <exs: __SearchModuleEntities__>
  static class __SearchModuleEntities__ extends ExchangeStructure3 {
    // <exa: definition storage methods>
    private int nInitialComplexDefinition;
    
    protected __SearchModuleEntities__(String strName, boolean bRepeatable,
                                   boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      // ModuleList, EntityTypeList
      
      ExchangeStructure moduleListComplexDefinitions[] = {
        new ModuleList(),
        new EntityTypeList(),
      };
      // ModuleList lands at offset +0 and EntityTypeList at +1. setModuleList and
      // setEntityTypeList depend on this order.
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
      // This static SESSION is separate from the field of the same name in the request interface.
      // Writing one leaves the other untouched.
      protected Session initialValue() {
        return new Session();
      }
    };
    
    void writeSession(Session mySession) {
      // Replaces the shared static session for every instance of this class.
      SESSION = mySession;
    }
    
    Session readSession() {
      return SESSION;
    }
    // </exa: object singleton methods>
    
    // ModuleList
    
    /**
     * __SearchModuleEntities__.setModuleList
     * 
     * <p>Change the content of the property ModuleList with the new content.
     * @param myModuleList new ModuleList content
     * @exception InvalidResult myModuleList is not a valid value
     */
    public void setModuleList(
      ModuleList myModuleList) throws InvalidResult {
      // Sets the single list instance. addModule, by contrast, appends Module entries inside that
      // list.
      readFinalStructureForWrite(nInitialComplexDefinition+0)
        .writeOnlyInstance(myModuleList);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    
    // EntityTypeList
    
    /**
     * __SearchModuleEntities__.setEntityTypeList
     * 
     * <p>Change the content of the property EntityTypeList with the new content.
     * @param myEntityTypeList new EntityTypeList content
     * @exception InvalidResult myEntityTypeList is not a valid value
     */
    public void setEntityTypeList(
      EntityTypeList myEntityTypeList) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+1)
        .writeOnlyInstance(myEntityTypeList);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
    }
    
  }
  // </exs: __SearchModuleEntities__>
  
  
  // <exs: ModuleList>
  static class ModuleList extends ExchangeStructure3 {
    // <exa: definition storage methods>
    private int nInitialComplexDefinition;
    
    protected ModuleList(String strName, boolean bRepeatable,
                                   boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      // Modules
      
      ExchangeStructure myComplexDefinitions[] = {
        new Module(),
      };
      nInitialComplexDefinition = appendComplexDefinitions(myComplexDefinitions);
    }
    // </exa: definition storage methods>
    
    public ModuleList() {
      this("moduleList", false, false);
      
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    // <exa: object sequence methods>
    /**
     * ModuleList.addModule
     * 
     * <p>Add a new Module value to the object.
     * @param myModule Module value to add
     * @exception InvalidResult Invalid instance of ModuleList.
     */
    public void addModule(Module myModule) 
      throws InvalidResult {
      // Every add and remove is followed by updateComplexStructure on the same definition. Keep
      // the two offsets equal.
      readFinalStructureForWrite(nInitialComplexDefinition+0)
        .addInstance(myModule);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    
    /**
     * ModuleList.removeModule
     * 
     * <p>Remove an existing Module value from the object.
     * @param nModuleIndex Index of the Module instance to remove.
     * @exception InvalidResult Invalid instance of Module.
     */
    public void removeModule(int nModuleIndex) 
      throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0)
        .removeInstance(nModuleIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    
    // </exa: object sequence methods>
    
    public static class Module extends ExchangeStructure3 {
      // <exa: definition storage methods>
      private int nInitialSimpleDefinition;
      
      protected Module(String strName, boolean bRepeatable,
                                     boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        
        // Specific variables
        
        ExchangeVariable my_exchange_variable[] = {
          new ExchangeVariable_Long("codModule", "WorkFlow Module Id"),
          new ExchangeVariable_String("nameType", ""),
        };
        // Offsets: codModule +0 as Long, nameType +1 as String.
        nInitialSimpleDefinition = appendSimpleDefinitions(my_exchange_variable);
      }
      // </exa: definition storage methods>
      
      public Module() {
        // Built repeatable and not mandatory, so a ModuleList may hold any number of Module
        // entries, including none.
        this("module", true, false);
        
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      // codModule
      
      /**
       * Module.setCodModule
       * 
       * <p>Assign a new value to the property codModule.
       * @param myCodModule codModule new value
       * @exception InvalidResult Not valid value
       */
      public void setCodModule(Long myCodModule) 
        throws InvalidResult {
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+0], myCodModule);
        
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }
      
      // nameType
      
      /**
       * Module.setNameType
       * 
       * <p>Assign a new value to the property nameType.
       * @param myNameTypes nameType new value
       * @exception InvalidResult Not valid value
       */
      public void setNameType(String myNameTypes) 
        throws InvalidResult {
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+1], myNameTypes);
        
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }
      
    }
  }
  // </exs: ModuleList>
  
  // <exs: EntityTypeList>
  static class EntityTypeList extends ExchangeStructure3 {
    // <exa: definition storage methods>
    private int nInitialComplexDefinition;
    
    protected EntityTypeList(String strName, boolean bRepeatable,
                                   boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      // EntityTypes
      
      ExchangeStructure myComplexDefinitions[] = {
        new EntityType(),
      };
      // EntityType is the only complex definition, so add and remove always use offset +0.
      nInitialComplexDefinition = appendComplexDefinitions(myComplexDefinitions);
    }
    // </exa: definition storage methods>
    
    public EntityTypeList() {
      this("entityTypeList", false, false);
      
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    // <exa: object sequence methods>
    /**
     * EntityTypeList.addEntityType
     * 
     * <p>Add a new EntityType value to the object.
     * @param myEntityType EntityType value to add
     * @exception InvalidResult Invalid instance of EntityTypeList.
     */
    public void addEntityType(EntityType myEntityType) 
      throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0)
        .addInstance(myEntityType);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    
    /**
     * EntityTypeList.removeEntityType
     * 
     * <p>Remove an existing EntityType value from the object.
     * @param nEntityTypeIndex Index of the EntityType instance to remove.
     * @exception InvalidResult Invalid instance of EntityType.
     */
    public void removeEntityType(int nEntityTypeIndex) 
      throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition+0)
        .removeInstance(nEntityTypeIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }
    
    // </exa: object sequence methods>
    
    public static class EntityType extends ExchangeStructure3 {
      // <exa: definition storage methods>
      private int nInitialSimpleDefinition;
      
      protected EntityType(String strName, boolean bRepeatable,
                                     boolean bMandatory) {
        super(strName, bRepeatable, bMandatory);
        
        // Specific variables
        
        ExchangeVariable my_exchange_variable[] = {
          new ExchangeVariable_Long("codModule", "WorkFlow Module Id"),
          new ExchangeVariable_Long("codEntity", "WorkFlow Entity Id"),
          new ExchangeVariable_String("nameType", ""),
        };
        // Offsets: codModule +0, codEntity +1, nameType +2. nameType is at +2 here but at +1 in
        // Module, so setters cannot be copied between the two.
        nInitialSimpleDefinition = appendSimpleDefinitions(my_exchange_variable);
      }
      // </exa: definition storage methods>
      
      public EntityType() {
        // Same flags as Module, so an EntityTypeList may hold any number of EntityType entries.
        this("entityType", true, false);
        
        writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      // codModule
      
      /**
       * EntityType.setCodModule
       * 
       * <p>Assign a new value to the property codModule.
       * @param myCodModule codModule new value
       * @exception InvalidResult Not valid value
       */
      public void setCodModule(Long myCodModule) 
        throws InvalidResult {
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+0], myCodModule);
        
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
      }
      
      // codEntity
      
      /**
       * EntityType.setCodEntity
       * 
       * <p>Assign a new value to the property codEntity.
       * @param myCodEntity codEntity new value
       * @exception InvalidResult Not valid value
       */
      public void setCodEntity(Long myCodEntity) 
        throws InvalidResult {
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+1], myCodEntity);
        
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
      }
      
      // nameType
      
      /**
       * EntityType.setNameType
       * 
       * <p>Assign a new value to the property nameType.
       * @param myNameType nameType new value
       * @exception InvalidResult Not valid value
       */
      public void setNameType(String myNameType) 
        throws InvalidResult {
        writeFieldValueObj(
          simpleDefinitions[nInitialSimpleDefinition+2], myNameType);
        
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
      }
      
    }
  }
  // </exs: EntityTypeList>
  
}
