/*
 * Declares the result of CenBdiSyPAssignMassive as one String value: set stores the given string
 * in a single field named CenBdiSyPAssignMassive, held by the nested structure, which also keeps a
 * Session shared by its instances.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiSyPAssignMassiveResult
    extends Result, IValidable {
  public void set(String myCenBdiSyPAssignMassive)
      throws InvalidResult;
      
  public static class __CenBdiSyPAssignMassive__
      extends ExchangeStructure3 {
    protected __CenBdiSyPAssignMassive__(String strName, boolean bIsRepeatable, boolean bIsMandatory) {
      super(strName, bIsRepeatable, bIsMandatory);
      // The single field is kept in innerField instead of being appended to a definitions array,
      // so set needs no offset.
      ExchangeVariable simpleFieldDefinition = new ExchangeVariable_String("CenBdiSyPAssignMassive","");
      innerField = simpleFieldDefinition;
    }
    
    /**
     * Static, so writeSession replaces the Session for every instance of this class.
     */
    static Session SESSION = new Session() {
          protected Session initialValue() {
            return new Session();
          }
        };
    
    public __CenBdiSyPAssignMassive__() {
      this("CenBdiSyPAssignMassive",false, false);
      super.writeArranger(new StructureArrangerNudeImpl2(this));
    }
  
    void writeSession(Session mySession) {
      SESSION = mySession;
    }
  
    Session readSession() {
      return SESSION;
    }
   
    public void set(String myCenBdiSyPAssignMassive)
        throws InvalidResult {
      writeFieldValueObj(innerField, ((String) myCenBdiSyPAssignMassive));
    }
  }
}
