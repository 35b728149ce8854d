/*
 * Builds a result message for template routines as a tree of exchange structures: an outer
 * structure holding a list of Datos records, each with sixteen named fields. A caller fills a
 * Datos through its setters and passes it to addDatos on the outer structure. addDatos appends it
 * to the list and then calls updateComplexStructure; removeDatos takes an entry out by position.
 * Both nested classes find their parts by the offset returned when their definitions were appended
 * in the constructor, so the list methods and setters rely on that constructor having run.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Methods with these signatures are implemented by the nested __CenBdiTemplatesRoutines__
 * structure, which works on its Datos list.
 */
public interface ICenBdiTemplatesRoutinesResult extends Result,IValidable {
    
    //-------------------------
    // Methods
    //-------------------------
    /**
     * Adds an instance to the 2Datos2 substructure of the 2CenBdiTemplatesRoutines2 structure.     */
    public void addDatos(Datos datos) throws InvalidResult;
    /**
     * Removes the Datos entry at the given position from the same list that addDatos appends to.
     */
    public void removeDatos(int index) throws InvalidResult;


    

public static  class __CenBdiTemplatesRoutines__
    extends ExchangeStructure3
{   
    /**
     * Offset of the Datos definition within the inherited complexDefinitions; each list access
     * adds 0 because Datos is the only complex definition appended here.
     */
    private  int nInitialComplexDefinition;
     /**
      * Static, so one Session is shared by all instances of this class. The anonymous subclass
      * makes initialValue return a fresh Session, and writeSession replaces the shared reference
      * for every instance at once.
      */
     static Session SESSION = new Session() {
         protected Session initialValue() {
             return new Session();
         }
     };

    protected __CenBdiTemplatesRoutines__(String id, boolean repMax,boolean optional){
        super(id,repMax,optional);
         // This local array hides the inherited complexDefinitions only inside the constructor;
         // the methods below read the inherited field at the offset that appendComplexDefinitions
         // returns.
         ExchangeStructure complexDefinitions[] = {
             new Datos()
        };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiTemplatesRoutines__(){
        this("CenBdiTemplatesRoutines",false,false);
        // The arranger is installed after the definitions are appended, and only here; the
        // protected constructor does not call writeArranger itself.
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
     * Adds an instance to the 2Datos2 substructure of the 2CenBdiTemplatesRoutines2 structure.     */
    public void addDatos(Datos pIcenBdidatos) throws InvalidResult{
        // The add runs before updateComplexStructure is called with the same definition, so if
        // addInstance throws InvalidResult the update is skipped. For example, with an offset of
        // 0, both calls use definition 0.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(pIcenBdidatos);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0] );
    }	
	
    public void removeDatos(int index) throws InvalidResult{
        // The index goes straight to removeInstance without a range check here, so an out-of-range
        // position is left to that call to handle.
        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0] );
    }
}//end of class.

 
  


/*
 * Defines the structure of the CenBdiTemplatesRoutines.Datos.
 */
public  static  class Datos
    extends ExchangeStructure3
{   
    /**
     * Offset of the first of the sixteen field definitions in the inherited simpleDefinitions;
     * each setter adds its own fixed position to it.
     */
    private  int nInitialSimpleDefinition;

    /**
     * Each entry's position in the array below is the constant its setter adds. For example,
     * setCodPrioridad uses +14, the fifteenth entry, cod_prioridad, so inserting an entry earlier
     * would shift it.
     */
    protected Datos(String id, boolean repMax,boolean optional){
        super(id,repMax,optional);
    //definition has to be in the same order and number of the setXXXX(...)
         ExchangeVariable simpleDefinitions[] = {
             new ExchangeVariable_Long("id_accion_mto", "Id Accion Mto" ,true),
             new ExchangeVariable_String("cod_accion_mto","Cod Accion Mto",true),
             new ExchangeVariable_String("descripcion","Descripcion de la AM",true),
             new ExchangeVariable_String("optimist_lock","Optimist Lock",true),
             new ExchangeVariable_String("fec_vencimiento","Fecha vencimiento",true),
             new ExchangeVariable_String("fec_ent_vigor","Fecha entrada en vigor",true),
             new ExchangeVariable_String("hrs_duracion","horas duracion",true),
             new ExchangeVariable_String("fec_gen_ot","fecha generacion ot",true),
             new ExchangeVariable_String("dias_adelanto","dias adelanto",true),
             new ExchangeVariable_String("fec_limite_gen","fecha limite",true),
             new ExchangeVariable_String("fec_proxima_gen","fecha proxima generacion",true),
             new ExchangeVariable_String("hor_proxima_gen","hora proxima generacion",true),
             new ExchangeVariable_String("calendar_day_type","tipo dia calendario",true),
             new ExchangeVariable_String("cod_serv_ejec","codigo del servicio ejecutor",true),
             new ExchangeVariable_String("cod_prioridad","codigo prioridad",true),
             new ExchangeVariable_String("id_secuencial_elementos","id secuenal elementos",true)
        };
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Datos(){
        // Passes true for repMax, unlike the outer structure; optional stays false.
        this("Datos",true,false);
        writeArranger(new StructureArrangerNudeImpl2(this));
    }
    
	// setters
	//-------------
		
    public void setIdAccionMto(long variable) throws InvalidResult{
        // This is the only setter taking a primitive: the long is boxed to match the
        // ExchangeVariable_Long at offset 0, while offsets 1 to 15 are String variables.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new java.lang.Long(variable));
        // Every setter writes first and then calls updateSimpleStructure with the same definition;
        // if the write throws InvalidResult, the update is skipped.
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0] );
    }	
		
    public void setCodAccionMto(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1] );
    }	
		
    public void setDescripcion(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2] );
    }	
		
    public void setOptimistLock(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3] );
    }	
		
    public void setFecVencimiento(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4] );
    }	
		
    public void setFecEntVigor(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5] );
    }	
		
    public void setHrsDuracion(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6] );
    }	
		
    public void setFecGenOt(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7] );
    }	
		
    public void setDiasAdelanto(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8] );
    }	
		
    public void setFecLimiteGen(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9] );
    }	
		
    public void setFecProximaGen(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10] );
    }	
		
    public void setHorProximaGen(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11] );
    }	
		
    public void setCalendarDayType(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12] );
    }	
		
    public void setCodServEjec(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13] );
    }	
		
    public void setCodPrioridad(String variable) throws InvalidResult{
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14] );
    }	
		
    public void setIdSecuencialElementos(String variable) throws InvalidResult{
        // This is the last definition, at offset 15; a new field would need both a new array entry
        // and a setter using +16.
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], (java.lang.String) variable);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15] );
    }	


}
//class Datos
}//end of interface.
