package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request that carries a single ConfigUsu substructure, read through getConfigUsu.
 */
public interface ICenBdiUpdateDefaultGraphRequest extends Request,IValidable {
    
    //-------------------------
    // Methods
    //-------------------------
    /**
     * Returns the 2ConfigUsu2 substructure of the 2CenBdiUpdateDefaultGraph2 structure.     */
    public ConfigUsu getConfigUsu() throws InvalidRequest;


    

public static  class __CenBdiUpdateDefaultGraph__
    extends ExchangeStructure
{   
    private  int nInitialComplexDefinition;

    /**
     * Parameters arrive as (id, rep, req) but are handed to super as (id, req, rep). Callers must
     * follow this constructor's own order.
     */
    protected __CenBdiUpdateDefaultGraph__(String id, boolean rep,boolean req){
        super(id,req,rep);
         ExchangeStructure complexDefinitions[] = {
             new ConfigUsu()
        };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiUpdateDefaultGraph__(){
        this("CenBdiUpdateDefaultGraph",false,false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
    // Methods
    //---------
    /**
     * Returns the 2ConfigUsu2 substructure of the 2CenBdiUpdateDefaultGraph2 structure.     */
    public ConfigUsu getConfigUsu() throws InvalidRequest{
        // Reads only instance 0. Any further ConfigUsu instances are not reached by this getter.
        return (ConfigUsu)  readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }	

}//end of class.

 
  




/*
 * Defines the structure of the CenBdiUpdateDefaultGraph.ConfigUsu.
 */
public  static  class ConfigUsu
    extends ExchangeStructure
{   
    private  int nInitialSimpleDefinition;

    /**
     * UserId is at index 0 and DefaultGraph at index 1, and the getters below depend on that
     * order.
     */
    protected ConfigUsu(String id, boolean rep,boolean req){
        super(id,req,rep);
    //definition has to be in the same order and number of the setXXXX(...)
         ExchangeVariable simpleDefinitions[] = {
             new ExchangeVariable_Long("UserId","Código del usuario."),
             new ExchangeVariable_Long("DefaultGraph","Gráfico por defecto asociado al usuario.")
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public ConfigUsu(){
        this("ConfigUsu",false,false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
	// Methods
	//---------
    /**
     * Returns the content of the <b>UserId</b> property.
     */
    public java.lang.Long getUserId() throws InvalidRequest{
        // Read with false and returned as a boxed Long, unlike the Row getters that pass true and
        // unbox to long.
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }	

    /**
     * Returns the content of the <b>DefaultGraph</b> property.
     */
    public java.lang.Long getDefaultGraph() throws InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }	


}//end of class ConfigUsu

}//end of interface.
