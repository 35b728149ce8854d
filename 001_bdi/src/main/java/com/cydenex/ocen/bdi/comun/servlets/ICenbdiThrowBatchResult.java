/*
 * Builds the result of a batch-launch call. __CenbdiThrowBatch__ declares a single Boolean
 * variable named ok, and setOk writes that variable and then updates the structure for it. The
 * session is an instance field that starts as a new Session, so each result object has its own
 * session.
 */
package com.cydenex.ocen.bdi.comun.servlets;

public interface ICenbdiThrowBatchResult extends isf.servlets.Result, isf.servlets.IValidable {

    void setOk(boolean myOk) throws isf.servlets.InvalidResult;
 
  static class __CenbdiThrowBatch__ extends isf.servlets.ExchangeStructure3 {
    private int nInitialSimpleDefinition;
    private isf.servlets.Session session = new isf.servlets.Session();
    protected __CenbdiThrowBatch__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
        new isf.servlets.ExchangeVariable_Boolean("ok", "", true)        
      };
      this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    public __CenbdiThrowBatch__() {
      this("CenbdiThrowBatch", false, false);
      writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
    }
    void writeSession(isf.servlets.Session session) {
      this.session = session;
    }
    isf.servlets.Session readSession() {
      return this.session;
    }
    
    public void setOk(boolean myOk) throws isf.servlets.InvalidResult {
    	// The boxed value is written first; updateSimpleStructure then runs on the same definition
    	// at offset 0.
    	writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], new Boolean(myOk));
    	updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
    	
    }


  }
}
