/*
 * Defines the matching translate-files result, with the same single String field, text, filled
 * through setText on the nested structure.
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

public interface ICenBdiTranslateFilesResult extends Result,IValidable {
    
    //-------------------------
    // Methods
    //-------------------------
    /**
     *
     *         SET: sets the value of the content of the <b>text</b> property
     *
     */
    public void setText(String variable) throws InvalidResult;


    

public static  class __CenBdiTranslateFiles__
    extends ExchangeStructure3
{   
    /**
     * Offset of the text definition in the inherited simpleDefinitions, set in the protected
     * constructor and used by setText.
     */
    private  int nInitialSimpleDefinition;
     /**
      * Static to this nested class: writeSession replaces it for every instance, independently of
      * the request-side class with the same name.
      */
     static Session SESSION = new Session() {
         protected Session initialValue() {
             return new Session();
         }
     };

    protected __CenBdiTranslateFiles__(String id, boolean repMax,boolean optional){
        super(id,repMax,optional);
         ExchangeVariable simpleDefinitions[] = {
             new ExchangeVariable_String("text","")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public __CenBdiTranslateFiles__(){
        this("CenBdiTranslateFiles",false,false);
        // Only the no-argument constructor installs the arranger, after the text definition has
        // been appended.
        writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
    void writeSession(Session p){
        SESSION =p;
    }
    Session readSession(){
        return SESSION;
    }
    
    
    // Methods
    //---------
    /**
     *
     *         SET: sets the value of the content of the <b>text</b> property
     *
     */
    public void setText(String variable) throws InvalidResult{
        // The value is written first, then updateSimpleStructure is called with the same
        // definition; an InvalidResult from the write skips the update.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0] );
    }	

}//end of class.

 
  


}//end of interface.
