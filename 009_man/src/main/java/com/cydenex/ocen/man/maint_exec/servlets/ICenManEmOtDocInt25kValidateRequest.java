/*
 * Declares the request of a validate operation and the structures that read it. The root holds one
 * ModifyOtDoc25k with three Long fields: id_documento, id_ot and optimist_lock. Getters read
 * through readFinalStructureForRead or readFieldValue at the offset each constructor saved. Each
 * getter has an exists companion that returns false when the value is null or when reading throws
 * InvalidRequest. The root keeps one static Session that all its instances share.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * This interface is the definition of the structure for the class CenManEmOtDocInt25kValidateRequest
 */
public interface ICenManEmOtDocInt25kValidateRequest extends Request, IValidable {

  ModifyOtDoc25k getModifyOtDoc25k()  throws InvalidRequest;
  /**
   * True only when getModifyOtDoc25k returns a non-null value without throwing.
   */
  boolean existsModifyOtDoc25k();

  //****************************************************************
  //********** Root structure of ICenManEmOtDocInt25kValidateRequest
  //****************************************************************
  class __CenManEmOtDocInt25kValidate__ extends ExchangeStructure3 {
    
    /**
     * Registers ModifyOtDoc25k as the single complex child and saves its starting offset for
     * getModifyOtDoc25k.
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
     * Static, so writeSession on any instance changes the session that every instance of this root
     * reads.
     */
    static Session SESSION = new Session(){
      protected Session initialValue(){
        return new Session();
      }
    };

    void writeSession(Session session){
      SESSION = session;
    }
    Session readSession(){
      return SESSION;
    }

    public ModifyOtDoc25k getModifyOtDoc25k()  throws InvalidRequest {
       // Reads instance 0, the first instance of the only complex definition.
       return (ModifyOtDoc25k)(ModifyOtDoc25k) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }
    
    public boolean existsModifyOtDoc25k() {
      // Catches InvalidRequest, so callers can test for presence without their own try block.
      try{
        return getModifyOtDoc25k()!=null;

      }catch(InvalidRequest ex){
        return false;
      }
    }

  }


  //******************
  //********** ModifyOtDoc25k
  //******************
  class ModifyOtDoc25k extends ExchangeStructure3 {
    
    protected ModifyOtDoc25k(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Positions fix the getter indices: id_documento is 0, id_ot is 1 and optimist_lock is 2.
      // Inserting a field shifts every later index.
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

    public Long getIdDocumento()  throws InvalidRequest {
       return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
    
    public boolean existsIdDocumento() {
      try{
        return getIdDocumento()!=null;

      }catch(InvalidRequest ex){
        return false;
      }
    }

    /**
     * Example: with an offset of 0, this reads simpleDefinitions[1], the id_ot field.
     */
    public Long getIdOt()  throws InvalidRequest {
       return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    
    public boolean existsIdOt() {
      try{
        return getIdOt()!=null;

      }catch(InvalidRequest ex){
        return false;
      }
    }

    /**
     * Reads position 2, the last of the three Long fields.
     */
    public Long getOptimistLock()  throws InvalidRequest {
       return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    
    /**
     * Returns false both when optimist_lock is absent and when reading it throws.
     */
    public boolean existsOptimistLock() {
      try{
        return getOptimistLock()!=null;

      }catch(InvalidRequest ex){
        return false;
      }
    }

  }  

}
