package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request with two substructures: Formula, a single header record, and FormulaDetalle, which holds
 * a list of Row entries.
 */
public interface ICenBdiUpdateForRequest extends Request,IValidable {
    
    //-------------------------
    // Methods
    //-------------------------
    /**
     * Returns the 2Formula2 substructure of the 2CenBdiUpdateFor2 structure.     */
    public Formula getFormula() throws InvalidRequest;
    /**
     * Returns the 2FormulaDetalle2 substructure of the 2CenBdiUpdateFor2 structure.     */
    public FormulaDetalle getFormulaDetalle() throws InvalidRequest;


    

public static  class __CenBdiUpdateFor__
    extends ExchangeStructure
{   
    private  int nInitialComplexDefinition;

    protected __CenBdiUpdateFor__(String id, boolean rep,boolean req){
        super(id,req,rep);
         // Array order fixes the offsets: Formula is 0 and FormulaDetalle is 1, matching
         // getFormula and getFormulaDetalle.
         ExchangeStructure complexDefinitions[] = {
             new Formula(),
             new FormulaDetalle()
        };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public __CenBdiUpdateFor__(){
        this("CenBdiUpdateFor",false,false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
    // Methods
    //---------
    /**
     * Returns the 2Formula2 substructure of the 2CenBdiUpdateFor2 structure.     */
    public Formula getFormula() throws InvalidRequest{
        // Reads only instance 0. getFormulaDetalle does the same.
        return (Formula)  readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
    }	
    /**
     * Returns the 2FormulaDetalle2 substructure of the 2CenBdiUpdateFor2 structure.     */
    public FormulaDetalle getFormulaDetalle() throws InvalidRequest{
        return (FormulaDetalle)  readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
    }	

}//end of class.

 
  




/*
 * Defines the structure of the CenBdiUpdateFor.Formula.
 */
public  static  class Formula
    extends ExchangeStructure
{   
    private  int nInitialSimpleDefinition;

    protected Formula(String id, boolean rep,boolean req){
        // Parameters are passed to super as (id, req, rep), the reverse of this constructor's own
        // order for the two flags.
        super(id,req,rep);
    //definition has to be in the same order and number of the setXXXX(...)
         ExchangeVariable simpleDefinitions[] = {
             new ExchangeVariable_Long("CodFormula",""),
             new ExchangeVariable_Long("OptimistLock",""),
             new ExchangeVariable_String("DesFormula",""),
             new ExchangeVariable_Long("CodModulo",""),
             new ExchangeVariable_String("Finalizada",""),
             new ExchangeVariable_String("Validada",""),
             new ExchangeVariable_String("Comprobada",""),
             new ExchangeVariable_String("DescripcionSql",""),
             new ExchangeVariable_String("DescripcionStr",""),
             new ExchangeVariable_String("Comentario",""),
             new ExchangeVariable_String("DesTecnica",""),
             new ExchangeVariable_Long("IgnoraNulos","")
        };
        // Twelve variables, at indices 0 to 11. CodFormula, OptimistLock, CodModulo and
        // IgnoraNulos are Longs and the rest are Strings. Each getter's cast must match the type
        // at its index.
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Formula(){
        this("Formula",false,false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
	// Methods
	//---------
    /**
     * Returns the content of the <b>CodFormula</b> property.
     */
    public java.lang.Long getCodFormula() throws InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }	

    /**
     * Returns the content of the <b>OptimistLock</b> property.
     */
    public java.lang.Long getOptimistLock() throws InvalidRequest{
        // OptimistLock is a Long here, whereas the Datos result carries optimist_lock as a String.
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }	

    /**
     * Returns the content of the <b>DesFormula</b> property.
     */
    public String getDesFormula() throws InvalidRequest{
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }	

    /**
     * Returns the content of the <b>CodModulo</b> property.
     */
    public java.lang.Long getCodModulo() throws InvalidRequest{
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }	

    /**
     * Returns the content of the <b>Finalizada</b> property.
     */
    public String getFinalizada() throws InvalidRequest{
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }	

    /**
     * Returns the content of the <b>Validada</b> property.
     */
    public String getValidada() throws InvalidRequest{
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }	

    /**
     * Returns the content of the <b>Comprobada</b> property.
     */
    public String getComprobada() throws InvalidRequest{
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }	

    /**
     * Returns the content of the <b>DescripcionSql</b> property.
     */
    public String getDescripcionSql() throws InvalidRequest{
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }	

    /**
     * Returns the content of the <b>DescripcionStr</b> property.
     */
    public String getDescripcionStr() throws InvalidRequest{
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }	

    /**
     * Returns the content of the <b>Comentario</b> property.
     */
    public String getComentario() throws InvalidRequest{
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
    }	

    /**
     * Returns the content of the <b>DesTecnica</b> property.
     */
    public String getDesTecnica() throws InvalidRequest{
        return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
    }	

    /**
     * Returns the content of the <b>IgnoraNulos</b> property.
     */
    public java.lang.Long getIgnoraNulos() throws InvalidRequest{
        // IgnoraNulos is the last variable, at index 11. A variable appended to the array would
        // take index 12.
        return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
    }	


}//end of class Formula

/*
 * Defines the structure of the CenBdiUpdateFor.FormulaDetalle.
 */
public  static  class FormulaDetalle
    extends ExchangeStructure
{   
    /**
     * Holds the Row list at complex offset 0, which getRowCount and getRow both read.
     */
    private  int nInitialComplexDefinition;

    protected FormulaDetalle(String id, boolean rep,boolean req){
        super(id,req,rep);
         ExchangeStructure complexDefinitions[] = {
             new Row()
        };
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }

    public FormulaDetalle(){
        this("FormulaDetalle",false,false);
        writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
	// Methods
	//---------
    /**
     * This method returns the amount of elements inside the 2FormulaDetalle2 structure.
     * This is equal to the number of 2Row2 structures within this 2FormulaDetalle2. THIS DOES NOT INCLUDE RECURSIVE ELEMENTS.
     */
    public int getRowCount() throws InvalidRequest{
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();		
    }	
    /**
     * This method returns the 2Row2 substructure at position n (counting from 0).
     */
    public Row getRow(int n)
        throws InvalidRequest
    {
        // n counts from 0 and should stay below getRowCount(). What happens with an out-of-range n
        // is left to readInstance.
        return (Row) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
    }	


/**
 * Row registers its variables through appendFields into fields rather than simpleDefinitions, so
 * its getters index fields[nInitialField + k].
 */
public    static  class Row
    extends ExchangeStructure
{   
    private  int nInitialField;

    protected Row(String id, boolean rep,boolean req){
        // Eleven fields, at indices 0 to 10. ORDEN, NIVEL, LL_ID_SUB_ELEM_FOR and COD_SUB_ELEM
        // (indices 1 to 4) take a third argument of true, are read with true, and are returned as
        // primitive long. COD_FOR (index 0) lacks that argument, is read with false, and is
        // returned as a boxed Long.
        super(id,req,rep);
    //definition has to be in the same order and number of the setXXXX(...)
         ExchangeVariable fields[] = {
             new ExchangeVariable_Long("COD_FOR",""),
             new ExchangeVariable_Long("ORDEN","",true),
             new ExchangeVariable_Long("NIVEL","",true),
             new ExchangeVariable_Long("LL_ID_SUB_ELEM_FOR","",true),
             new ExchangeVariable_Long("COD_SUB_ELEM","",true),
             new ExchangeVariable_String("LL_ID_SUB_ELEM_PADRE_FOR",""),
             new ExchangeVariable_String("COD_SUB_ELEM_PADRE",""),
             new ExchangeVariable_String("NEW_COD_SUB_ELEM",""),
             new ExchangeVariable_String("NEW_DES_SUB_ELEM",""),
             new ExchangeVariable_String("DES_IDI_SQL",""),
             new ExchangeVariable_String("DES_IDI_STR","")
        };
        // The parent identifiers LL_ID_SUB_ELEM_PADRE_FOR and COD_SUB_ELEM_PADRE are Strings,
        // while their counterparts LL_ID_SUB_ELEM_FOR and COD_SUB_ELEM are Longs.
        nInitialField = appendFields(fields);
    }

    public Row(){
        // Called with rep false and req true, so super receives (id, true, false). Formula and
        // FormulaDetalle pass false for both.
        this("Row",false,true);
        writeArranger(new StructureArrangerNudeImpl(this));
    }
    
    
	// Methods
	//---------
    /**
     * Returns the content of the <b>COD_FOR</b> property.
     */
    public java.lang.Long getCODFOR() throws InvalidRequest{
        return (java.lang.Long) readFieldValue(fields[nInitialField + 0], false);
    }	

    /**
     * Returns the content of the <b>ORDEN</b> property.
     */
    public long getORDEN() throws InvalidRequest{
        // The value at index 1 is cast to Long and unboxed with longValue(). The field's
        // ExchangeVariable_Long type, the true flag and the long return type must change together.
        return ((java.lang.Long) readFieldValue(fields[nInitialField + 1], true)).longValue();
    }	

    /**
     * Returns the content of the <b>NIVEL</b> property.
     */
    public long getNIVEL() throws InvalidRequest{
        return ((java.lang.Long) readFieldValue(fields[nInitialField + 2], true)).longValue();
    }	

    /**
     * Returns the content of the <b>LL_ID_SUB_ELEM_FOR</b> property.
     */
    public long getLLIDSUBELEMFOR() throws InvalidRequest{
        return ((java.lang.Long) readFieldValue(fields[nInitialField + 3], true)).longValue();
    }	

    /**
     * Returns the content of the <b>COD_SUB_ELEM</b> property.
     */
    public long getCODSUBELEM() throws InvalidRequest{
        return ((java.lang.Long) readFieldValue(fields[nInitialField + 4], true)).longValue();
    }	

    /**
     * Returns the content of the <b>LL_ID_SUB_ELEM_PADRE_FOR</b> property.
     */
    public String getLLIDSUBELEMPADREFOR() throws InvalidRequest{
        return (java.lang.String) readFieldValue(fields[nInitialField + 5], false);
    }	

    /**
     * Returns the content of the <b>COD_SUB_ELEM_PADRE</b> property.
     */
    public String getCODSUBELEMPADRE() throws InvalidRequest{
        return (java.lang.String) readFieldValue(fields[nInitialField + 6], false);
    }	

    /**
     * Returns the content of the <b>NEW_COD_SUB_ELEM</b> property.
     */
    public String getNEWCODSUBELEM() throws InvalidRequest{
        return (java.lang.String) readFieldValue(fields[nInitialField + 7], false);
    }	

    /**
     * Returns the content of the <b>NEW_DES_SUB_ELEM</b> property.
     */
    public String getNEWDESSUBELEM() throws InvalidRequest{
        return (java.lang.String) readFieldValue(fields[nInitialField + 8], false);
    }	

    /**
     * Returns the content of the <b>DES_IDI_SQL</b> property.
     */
    public String getDESIDISQL() throws InvalidRequest{
        return (java.lang.String) readFieldValue(fields[nInitialField + 9], false);
    }	

    /**
     * Returns the content of the <b>DES_IDI_STR</b> property.
     */
    public String getDESIDISTR() throws InvalidRequest{
        return (java.lang.String) readFieldValue(fields[nInitialField + 10], false);
    }	

}//end of class Row

}//end of class FormulaDetalle

}//end of interface.
