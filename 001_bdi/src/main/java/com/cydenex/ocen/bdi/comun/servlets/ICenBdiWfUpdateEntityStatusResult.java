/*
 * Defines the result for an entity status update. Its internal structure registers one Long field
 * named "return", described as "1 si OK.", and setReturn writes that value and then refreshes the
 * structure. The public constructor appends the definition first and installs the arranger
 * afterwards.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfUpdateEntityStatusResult extends Result, IValidable {
  void setReturn(Long myReturn) throws InvalidResult;

  public static class __CenBdiWfUpdateEntityStatus__ extends ExchangeStructure3 { // DO NOT USE - This is an internal class.
    /**
     * Offset of the single "return" definition. setReturn adds 0 to it.
     */
    private int nInitialSimpleDefinition;
    /**
     * Static, so it is shared by all instances of this result class, and writeSession replaces it
     * for every one of them.
     */
    static Session SESSION = new Session()
      {
        protected Session initialValue()
        {
          return new Session();
        }
      };
    // DO NOT USE THIS CONSTRUCTOR - This is an internal class.
    protected __CenBdiWfUpdateEntityStatus__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
        new ExchangeVariable_Long("return"
                          , "1 si OK."
                          , true
                          )
      } ;
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public __CenBdiWfUpdateEntityStatus__() {
      this("CenBdiWfUpdateEntityStatus", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }
    void writeSession(Session session) {
      SESSION = session;
    }
    Session readSession() {
      return SESSION;
    }
    public void  setReturn(Long myReturn) throws InvalidResult {
      // The write has to come before updateSimpleStructure, which is then called on that same
      // definition. Null is passed on as given.
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myReturn);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
    }
  }
}
