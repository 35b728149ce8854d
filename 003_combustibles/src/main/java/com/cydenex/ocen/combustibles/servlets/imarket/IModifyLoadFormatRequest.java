/*
 * Describes the request that modifies a load format. The top structure holds one LoadFormatData
 * block, with an optimistic-lock value, a format id and a format name, and one ConceptList of
 * repeated order/concept id pairs. Each structure declares its fields in its constructor as arrays
 * of ExchangeVariable or nested ExchangeStructure, and its getters read values back by position in
 * those arrays. ModifyLoadFormatRequestDOMImpl builds __ModifyLoadFormat__, attaches an arranger
 * that fills it from the request, and forwards these getters to it.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IModifyLoadFormatRequest extends Request, IValidable 
{
    public LoadFormatData getLoadFormatData() throws InvalidRequest;
    public ConceptList getConceptList() throws InvalidRequest;

    /**
     * Top-level structure. Its getters only work after an arranger has been installed and filled,
     * because they read through readFinalStructureForRead.
     */
    static class __ModifyLoadFormat__ extends ExchangeStructure
    {
        public __ModifyLoadFormat__()
        {
            super("modifyLoadFormat", false, false);

            // Array position is the lookup key: getLoadFormatData reads slot 0 and getConceptList
            // reads slot 1. Reordering this array without changing those indexes makes the casts
            // fail.
            ExchangeStructure[] complexDefinitions = {new LoadFormatData(), new ConceptList()}; 
            
            this.complexDefinitions = complexDefinitions;
        } 
    
        public LoadFormatData getLoadFormatData() throws InvalidRequest
        {
            // readInstance(0) takes the first occurrence of the block, so only one LoadFormatData
            // per request is ever seen here.
            return (LoadFormatData) readFinalStructureForRead(0).readInstance(0);
        }
        public ConceptList getConceptList() throws InvalidRequest
        {
            return (ConceptList) readFinalStructureForRead(1).readInstance(0);
        }
      
    }
    
    /**
     * Flat block of three scalar fields, read with fixed indexes 0 to 2 that must match the
     * declaration order below.
     */
    static class LoadFormatData extends ExchangeStructure
    {
          public LoadFormatData()
        {
            super("LoadFormatData", false, false);

            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock de cada registro", true), 
                new ExchangeVariable_Long("idFormato", "Campo Formato de cada registro", true),
                new ExchangeVariable_String("nombreFormato", "Nombre del formato de carga", true),
            };
            
            this.simpleDefinitions = simpleDefinitions;
        } 
          public Long getIdOptimistLock() throws InvalidRequest
        {
            // The cast to Long depends on slot 0 being declared as an ExchangeVariable_Long.
            return (Long) readFieldValue(simpleDefinitions[0], false);
        }

        public Long getIdFormato() throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[1], false);
        }
        
        public String getNombreFormato() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[2], false);
        }
    }
    
     /**
      * Wrapper around repeated concept entries. Callers loop from 0 to
      * getLoadConceptFormatDataCount() minus 1 and fetch each entry with
      * getLoadConceptFormatData(index).
      */
     static class ConceptList extends ExchangeStructure
    {
          public ConceptList()
        {
            super("ConceptList", false, true);

            ExchangeStructure[] complexDefinitions = {new LoadConceptFormatData()}; 
            
            this.complexDefinitions = complexDefinitions;
        } 


        /**
         * One concept entry: the order value at slot 0 and the concept id at slot 1.
         */
        public static class LoadConceptFormatData extends ExchangeStructure
        {
        
            public LoadConceptFormatData()
            {
                super("loadConceptFormatData", true, false);

                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("idOrden", "Orden de los conceptos", true), 
                    new ExchangeVariable_Long("idConcepto", "Identificador del concepto", true)
                };

                this.simpleDefinitions = simpleDefinitions;
            } 
            public Long getIdOrden() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[0], false);
            }

            public Long getIdConcepto() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[1], false);
            }


        }
        
        /**
         * The count comes from the instances found for complex slot 0. It gives the upper bound
         * for the index passed to getLoadConceptFormatData.
         */
        public int getLoadConceptFormatDataCount() throws InvalidRequest
        {
            return readFinalStructureForRead(0).readInstanceCount();
        }
        
        /**
         * The index is not checked here; it is handed straight to readInstance on complex slot 0.
         */
        public LoadConceptFormatData getLoadConceptFormatData(int index) throws InvalidRequest
        {
            return (LoadConceptFormatData) readFinalStructureForRead(0).readInstance(index);
        }
      
    }
}
