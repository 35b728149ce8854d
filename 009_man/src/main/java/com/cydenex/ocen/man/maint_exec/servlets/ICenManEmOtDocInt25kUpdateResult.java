/*
 * Declares the result of an update operation and the nested structures that hold its data. The
 * root holds one ModifyOtDoc25k, which holds one DocTareas, which holds a list of Tarea entries
 * with two Long fields each. Values enter at the leaves: Tarea setters fill fields, addTarea adds
 * Tareas to DocTareas, setDocTareas stores that on ModifyOtDoc25k, and setModifyOtDoc25k stores
 * that on the root. Each constructor registers its child definitions and keeps the offset the
 * append call returns. Every setter writes through that offset and then passes the same definition
 * to an update method.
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
 * This interface is the definition of the structure for the class CenManEmOtDocInt25kUpdateResult
 */
public interface ICenManEmOtDocInt25kUpdateResult extends Result, IValidable {

  /**
   * Takes the single ModifyOtDoc25k child; the root structure below has a public method with the
   * same signature.
   */
  void setModifyOtDoc25k(ModifyOtDoc25k myModifyOtDoc25k) throws InvalidResult;

  //****************************************************************
  //********** Root structure of ICenManEmOtDocInt25kUpdateResult 
  //****************************************************************
  class __CenManEmOtDocInt25kUpdate__ extends ExchangeStructure3 {
    
    /**
     * Registers ModifyOtDoc25k as the only complex child. appendComplexDefinitions returns the
     * position where this array begins, and each setter adds the child's place in the array to it.
     */
    protected __CenManEmOtDocInt25kUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // This local array shadows the inherited complexDefinitions field only inside the
      // constructor; the setters read the inherited field.
      ExchangeStructure [] complexDefinitions = new ExchangeStructure []{
        new ModifyOtDoc25k()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    private int nInitialComplexDefinition;
    
    /**
     * Runs the protected constructor first, so the definitions exist before the arranger is
     * attached.
     */
    public __CenManEmOtDocInt25kUpdate__() {
      this("CenManEmOtDocInt25kUpdate", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Static, so every instance of this root shares one Session, and writeSession replaces it for
     * all of them.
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

    /**
     * Offset plus 0 selects ModifyOtDoc25k, the only complex entry. writeOnlyInstance stores it as
     * the single instance, and then the same definition goes to updateComplexStructure.
     */
    public void setModifyOtDoc25k(ModifyOtDoc25k myModifyOtDoc25k) throws InvalidResult {
       readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myModifyOtDoc25k);
       updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  }


  //******************
  //********** ModifyOtDoc25k
  //******************
  class ModifyOtDoc25k extends ExchangeStructure3 {
    
    /**
     * Registers DocTareas as the only complex child. Its offset is stored the same way as in the
     * root.
     */
    protected ModifyOtDoc25k(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure [] complexDefinitions = new ExchangeStructure []{
        new DocTareas()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    private int nInitialComplexDefinition;
    
    public ModifyOtDoc25k() {
      this("ModifyOtDoc25k", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Replaces the single DocTareas instance, in the same way as the root's setter.
     */
    public void setDocTareas(DocTareas myDocTareas) throws InvalidResult {
       readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myDocTareas);
       updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  //******************
  //********** DocTareas
  //******************
  static public class DocTareas extends ExchangeStructure3 {
    
    /**
     * DocTareas is a static nested class. Its one complex child, Tarea, sits at offset plus 0.
     */
    protected DocTareas(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure [] complexDefinitions = new ExchangeStructure []{
        new Tarea()
      };
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    private int nInitialComplexDefinition;
    
    public DocTareas() {
      this("DocTareas", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Each call adds another Tarea instead of replacing one, unlike the writeOnlyInstance setters
     * above.
     */
    public void addTarea(Tarea myTarea) throws InvalidResult {
       readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myTarea);
       updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

    /**
     * The index selects which added Tarea is removed; any handling of an index that is out of
     * range rests with removeInstance.
     */
    public void removeTarea(int index) throws InvalidResult {
       readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
       updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
    }

  //******************
  //********** Tarea
  //******************
  static public class Tarea extends ExchangeStructure3 {
    
    /**
     * Field positions fix the setter indices: id_documento_25k is 0 and optimist_lock is 1.
     * Reordering this array means changing both setters.
     */
    protected Tarea(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
        new ExchangeVariable_Long("id_documento_25k", "Id del documento 25k", true),
        new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
      };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    private int nInitialSimpleDefinition;
    
    public Tarea() {
      // Passes true for bRepeatable and false for bMandatory, unlike the enclosing structures,
      // which pass false for both.
      this("tarea", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    public void setIdDocumento25k(Long myIdDocumento25k) throws InvalidResult {
       writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdDocumento25k);
       updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    }

    /**
     * Example: if appendSimpleDefinitions returned 0, this writes simpleDefinitions[1], the
     * optimist_lock field.
     */
    public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
       writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myOptimistLock);
       updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    }

  }
  }  

  }

}
