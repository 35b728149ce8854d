/*
 * Describes the request that creates a new load format. The top structure holds one LoadFormat
 * block, with a periodicity code and a format name, and one LoadFormatList of repeated
 * order/concept id entries. Structures declare their fields in their constructors, and getters
 * fetch them by array position. Nested blocks are reached by first reading the parent structure's
 * slot and then an instance of it.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface INewLoadFormatRequest extends Request, IValidable 
{
    public LoadFormat getLoadFormat() throws InvalidRequest;
    public LoadFormatList getLoadFormatList() throws InvalidRequest;


    /**
     * Top-level structure. Slot 0 of complexDefinitions is LoadFormat and slot 1 is
     * LoadFormatList, and the two getters below rely on exactly that order.
     */
    static class __NewLoadFormat__ extends ExchangeStructure
    {
        public __NewLoadFormat__()
        {
            super("NewLoadFormat", false, false);

            ExchangeStructure[] complexDefinitions = {new LoadFormat(), new LoadFormatList()}; 
            
            this.complexDefinitions = complexDefinitions;
        } 
        public LoadFormat getLoadFormat() throws InvalidRequest
        {
            // Returns the first LoadFormat occurrence; any further occurrences are not reachable
            // through this getter.
            return (LoadFormat)readFinalStructureForRead(0).readInstance(0);
        }
        public LoadFormatList getLoadFormatList() throws InvalidRequest
        {
            return (LoadFormatList)readFinalStructureForRead(1).readInstance(0);
        }                           
    }
    
    /**
     * Two string fields. getCodPeriodicidad reads slot 0 and getNomFormato reads slot 1, so the
     * definition order below fixes which value each getter returns.
     */
    static class LoadFormat extends ExchangeStructure
    {
          public LoadFormat()
        {
            super("LoadFormat", false, false);

            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("CodPeriodicidad", "Periodicidad del concepto", true), 
                new ExchangeVariable_String("NomFormato", "Nombre del formato de carga", true)
            };
            
            this.simpleDefinitions = simpleDefinitions;
        } 
          public String getCodPeriodicidad() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[0], false);
        }

        public String getNomFormato() throws InvalidRequest
        {
            return (String) readFieldValue(simpleDefinitions[1], false);
        }
    }
    
     /**
      * Container for repeated LoadFormatData entries. Its count and indexed getter both go through
      * complex slot 0.
      */
     static class LoadFormatList extends ExchangeStructure
    {
          public LoadFormatList()
        {
            super("LoadFormatList", false, true);

            ExchangeStructure[] complexDefinitions = {new LoadFormatData()}; 
            
            this.complexDefinitions = complexDefinitions;
        } 


        /**
         * This nested LoadFormatData is a separate class from
         * IModifyLoadFormatRequest.LoadFormatData. It holds Orden at slot 0 and IdConcepto at slot
         * 1.
         */
        public static class LoadFormatData extends ExchangeStructure
        {
        
            public LoadFormatData()
            {
                super("LoadFormatData", true, false);

                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("Orden", "Orden de los conceptos", true), 
                    new ExchangeVariable_Long("IdConcepto", "Id del concepto", true)
                };

                this.simpleDefinitions = simpleDefinitions;
            } 
            public Long getOrden() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[0], false);
            }

            public Long getIdConcepto() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[1], false);
            }


        }
        
        /**
         * Gives the number of entries, for iterating with getLoadFormatData(index) from 0 to the
         * count minus 1.
         */
        public int getLoadFormatDataCount() throws InvalidRequest
        {
            return readFinalStructureForRead(0).readInstanceCount();
        }
        
        public LoadFormatData getLoadFormatData(int index) throws InvalidRequest
        {
            // The index goes straight to readInstance, with no range check in this method.
            return (LoadFormatData) readFinalStructureForRead(0).readInstance(index);
        }
      
    }
    
}
