/*
 * Declares the result of CenBdiSyPAssignModuleInGENUser as one user_mod_ingen structure holding
 * two Long fields, id_usuario and optimist_lock. A UserModIngen is filled through its setters and
 * passed to setUserModIngen on the root structure. On both levels each write is followed by an
 * update call on the same definition. Offsets into the definition arrays follow the order in which
 * the constructors append them.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiSyPAssignModuleInGENUserResult
    extends Result, IValidable {
  public void setUserModIngen(UserModIngen myUserModIngen)
      throws InvalidResult;
      
  public static class __CenBdiSyPAssignModuleInGENUser__
      extends ExchangeStructure3 {
    protected __CenBdiSyPAssignModuleInGENUser__(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      // UserModIngen is the only child, so the setter below uses offset 0.
      ExchangeStructure[] nestedStructuresArray = {new UserModIngen()};
      nInitialComplexDefinition = appendComplexDefinitions(nestedStructuresArray);
    }
    private int nInitialComplexDefinition;
    
    /**
     * Static, so writeSession replaces the Session for every instance of this class.
     */
    static Session SESSION = new Session() {
          protected Session initialValue() {
            return new Session();
          }
        };
    
    public __CenBdiSyPAssignModuleInGENUser__() {
      this("CenBdiSyPAssignModuleInGENUser",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
  
    void writeSession(Session mySession) {
      SESSION = mySession;
    }
  
    Session readSession() {
      return SESSION;
    }
   
    public void setUserModIngen(UserModIngen myUserModIngen)
        throws InvalidResult {
      // Writes the given structure as the sole instance of the child, then updates that same
      // complex definition; both steps use offset 0, so they touch the same slot.
      readFinalStructureForWrite(nInitialComplexDefinition + 0)
          .writeOnlyInstance(myUserModIngen);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }
  }
   
  public static class UserModIngen
      extends ExchangeStructure3 {
    protected UserModIngen(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      // id_usuario is offset 0 and optimist_lock is offset 1, as the two setters below assume.
      ExchangeVariable[] simpleFieldDefinitionsArray = {new ExchangeVariable_Long("id_usuario",""),new ExchangeVariable_Long("optimist_lock","")};
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleFieldDefinitionsArray);
    }
    private int nInitialSimpleDefinition;
    
    public UserModIngen() {
      this("user_mod_ingen",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
   
  
    public void setIdUsuario(Long myIdUsuario)
        throws InvalidResult {
      // Writes the value, then updates the same simple definition; changing one offset without the
      // other would split the two steps across different fields.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdUsuario);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  
    public void setOptimistLock(Long myOptimistLock)
        throws InvalidResult {
      // Offset 1 targets optimist_lock, the second entry of simpleFieldDefinitionsArray.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOptimistLock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
    }
  }
}
