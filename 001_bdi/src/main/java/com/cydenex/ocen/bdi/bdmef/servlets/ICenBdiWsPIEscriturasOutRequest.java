/*
 * Gives typed read access to an incoming request that reports the outcome of a write.
 * ResulEscrituras holds a ResulEscritura with the number of inserted values, and an Errores list
 * whose Error entries carry a description, a category and a measure code. Each structure registers
 * its child definitions in its constructor and keeps the base index returned. Each getter reads
 * the instance or field at that base plus a fixed position. These classes extend
 * ExchangeStructure, install StructureArrangerNudeImpl and hold no session.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiWsPIEscriturasOutRequest extends Request, IValidable 
{
    
    public ResulEscrituras getResulEscrituras()
        throws InvalidRequest;
    
    /**
     * Root structure of the request. Its only complex definition is ResulEscrituras.
     */
    static class __CenBdiWsPIEscriturasOut__ extends ExchangeStructure
    {
        
        /**
         * Index of the ResulEscrituras definition. getResulEscrituras adds 0 to it.
         */
        private int nInitialComplexDefinition;
    
        protected __CenBdiWsPIEscriturasOut__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            
            ExchangeStructure[] complexDefinitions = {new ResulEscrituras()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        /**
         * The root is named CenBdiWsPIEscriturasOut. The arranger is installed only after
         * this(...) has registered the child definition.
         */
        public __CenBdiWsPIEscriturasOut__()
        {
            this("CenBdiWsPIEscriturasOut", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
       
                     
        /**
         * Returns instance 0 of ResulEscrituras. Any InvalidRequest from the read propagates to
         * the caller.
         */
        public ResulEscrituras getResulEscrituras()
            throws InvalidRequest
        {
            return (ResulEscrituras) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }                
    
                
    }
    
    static class ResulEscrituras extends ExchangeStructure
    {
        /**
         * Base index for two complex definitions: base+0 is ResulEscritura and base+1 is Errores,
         * in constructor array order.
         */
        private int nInitialComplexDefinition;
    
        protected ResulEscrituras(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            
            ExchangeStructure[] complexDefinitions = {new ResulEscritura(), new Errores()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        public ResulEscrituras()
        {
            this("ResulEscrituras", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
       
                     
        public ResulEscritura getResulEscritura()
            throws InvalidRequest
        {
            return (ResulEscritura) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }                
                     
        /**
         * Returns instance 0 of Errores. The individual errors are reached through it with
         * getErrorCount and getError.
         */
        public Errores getErrores()
            throws InvalidRequest
        {
            return (Errores) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }                
    
                    static public class ResulEscritura extends ExchangeStructure
        {
            /**
             * Base index of the single ValoresInsertados definition.
             */
            private int nInitialSimpleDefinition;
        
            protected ResulEscritura(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                
                ExchangeVariable[] simpleDefinitions = 
                    {
                    new ExchangeVariable_Long("ValoresInsertados", "numero de valores insertados")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
        
            public ResulEscritura()
            {
                this("ResulEscritura", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
           
                         
            /**
             * The value read is cast to Long and unboxed to a primitive long.
             */
            public long getValoresInsertados()
                throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
            }                
        
        }
    
                    static public class Errores extends ExchangeStructure
        {
            /**
             * Index of the Error definition, used by both getErrorCount and getError.
             */
            private int nInitialComplexDefinition;
        
            protected Errores(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                
                ExchangeStructure[] complexDefinitions = {new Error()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
        
            public Errores()
            {
                this("Errores", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
           
                         
            /**
             * Returns the number of Error instances that readInstanceCount reports for this
             * structure. Pair it with getError to walk the list; for example, a count of 3 goes
             * with indexes 0 to 2.
             */
            public int getErrorCount()
                throws InvalidRequest
            {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }                
            /**
             * Reads the Error instance at nIndex. How an index beyond the count is handled is left
             * to readInstance.
             */
            public Error getError(int nIndex)
                throws InvalidRequest
            {
                return (Error) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
            }                
        
            /**
             * One error entry. Its three string fields are read with false as the second
             * readFieldValue argument, unlike getValoresInsertados, which passes true.
             */
            static public class Error extends ExchangeStructure
            {
                /**
                 * Base index for Desc (+0), Cat (+1) and CodMedida (+2).
                 */
                private int nInitialSimpleDefinition;
            
                protected Error(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bMandatory, bRepeatable);
                    
                    ExchangeVariable[] simpleDefinitions = 
                        {
                        new ExchangeVariable_String("Desc", "Descripcion del Error"),
                        new ExchangeVariable_String("Cat", "Categoria del Error"),
                        new ExchangeVariable_String("CodMedida", "Codigo de medida asociado al error")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
            
                public Error()
                {
                    this("Error", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
               
                             
                /**
                 * Returns whatever readFieldValue yields for Desc, cast to String. The same
                 * applies to Cat and CodMedida below.
                 */
                public String getDesc()
                    throws InvalidRequest
                {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }                
                             
                public String getCat()
                    throws InvalidRequest
                {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }                
                             
                public String getCodMedida()
                    throws InvalidRequest
                {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }                
            
            }
        
        }
        
    }
}
