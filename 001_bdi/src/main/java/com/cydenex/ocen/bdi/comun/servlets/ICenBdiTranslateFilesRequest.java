/*
 * Defines a translate-files request with one String field, text, read through getText. existsText
 * wraps that read so callers can check for the value without handling InvalidRequest.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 *  Defines the interface of the CenBdiTranslateFilesRequest.
 */
public interface ICenBdiTranslateFilesRequest extends Request,IValidable {
    
    //-------------------------
    // Methods
    //-------------------------
    /**
     * Returns the content of the <b>text</b> property.
     */
    public String getText() throws InvalidRequest;
    public boolean existsText();


    

public static  class __CenBdiTranslateFiles__
    extends ExchangeStructure3
{   
    private  int nInitialSimpleDefinition;
     /**
      * Static to this nested class, so all its instances share it, separately from the Session in
      * the result interface's class of the same name.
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
     * Returns the content of the <b>text</b> property.
     */
    public String getText() throws InvalidRequest{
        // Reads the single definition at offset 0 and casts the stored value to String.
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }	
	/**
	 * Returns true only when getText yields a non-null value; an InvalidRequest from the read is
	 * caught and reported as false, so this method never throws it.
	 */
	public boolean existsText(){
		try{
			return getText() != null;
		}catch(InvalidRequest e){
			return false;
		}
	}

}//end of class.

 
  


}//end of interface.
