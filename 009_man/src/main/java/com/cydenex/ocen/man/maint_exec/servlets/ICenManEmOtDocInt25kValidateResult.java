/*
 * Declares the result of the validate operation in the same shape as its request. The root holds
 * one ModifyOtDoc25k with the same three Long fields, but these are written through setters
 * instead of read. Each setter writes at the offset its constructor saved and then passes the same
 * definition to an update method. Unlike the other two root structures that have a session, this
 * root keeps its session in an instance field.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * This interface is the definition of the structure for the class CenManEmOtDocInt25kValidateResult
 */
public interface ICenManEmOtDocInt25kValidateResult extends Result, IValidable {

  void setModifyOtDoc25k(ModifyOtDoc25k myModifyOtDoc25k) throws InvalidResult;

  //****************************************************************
  //********** Root structure of ICenManEmOtDocInt25kValidateResult 
  //****************************************************************
  class __CenManEmOtDocInt25kValidate__ extends ExchangeStructure3 {
    
    /**
     * Registers ModifyOtDoc25k as the only complex child. The saved offset plus 0 is the index
     * that setModifyOtDoc25k uses.
     */
    protected __CenManEmOtDocInt25kValidate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure [] complexDefinitions = new ExchangeStructure []{
        new ModifyOtDoc25k()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    private int nInitialComplexDefinition;
    
    public __CenManEmOtDocInt25kValidate__() {
      this("CenManEmOtDocInt25kValidate", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * SESSION belongs to each instance, so writeSession changes the session of this instance
     * only.
     */
    Session SESSION = new Session(){
      protected Session initialValue(){
        return new Session();
      }
    };

    void writeSession(Session session){
      SESSION = session;
    }
    /**
     * Returns the anonymous Session created with the instance until writeSession supplies another.
     */
    Session readSession(){
      return SESSION;
    }

    public void setModifyOtDoc25k(ModifyOtDoc25k myModifyOtDoc25k) throws InvalidResult {
       // Stores the given ModifyOtDoc25k as the single instance and then updates that same
       // definition.
       readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myModifyOtDoc25k);
       updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }


  //******************
  //********** ModifyOtDoc25k
  //******************
  class ModifyOtDoc25k extends ExchangeStructure3 {
    
    protected ModifyOtDoc25k(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Order sets the indices: id_documento is 0, id_ot is 1 and optimist_lock is 2. The setters
      // below depend on this order.
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
        new ExchangeVariable_Long("id_documento", "Id del documento 25k", true),
        new ExchangeVariable_Long("id_ot", "Id ot", true),
        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK de la OT", true),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    private int nInitialSimpleDefinition;
    
    public ModifyOtDoc25k() {
      this("ModifyOtDoc25k", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Writes position 0 and then updates the same definition, so the write and the update refer to
     * one field.
     */
    public void setIdDocumento(Long myIdDocumento) throws InvalidResult {
       writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdDocumento);
       updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

    public void setIdOt(Long myIdOt) throws InvalidResult {
       writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdOt);
       updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }

    /**
     * Example: if the offset were 4, this would write and update simpleDefinitions[6], the
     * optimist_lock field.
     */
    public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
       writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myOptimistLock);
       updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
    }

  }  

}
