/*
 * Defines the request for deleting one parameter record: a top-level deleteParamFuncComb structure
 * wraps a single constante structure, which carries two Long fields, nParamFuncComb (described as
 * the primary key of the row to delete) and optimistLock. Each protected constructor builds its
 * child definitions, appends them to inherited definition lists and keeps the starting offset that
 * the append call returns. Each public constructor then installs a StructureArrangerNudeImpl over
 * the finished structure. Getters resolve values as that offset plus a fixed position, so the
 * order inside each definitions array is what the getters depend on.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteParamFuncCombRequest extends Request, IValidable
{
    /**
     * Matches __DeleteParamFuncComb__.getConstante, which returns instance 0 of the root's only
     * complex definition.
     */
    public abstract Constante getConstante() throws InvalidRequest;

    public static class __DeleteParamFuncComb__ extends ExchangeStructure
    {
        //Attributes
        private int nInitialComplexDefinition;
        
        //Constructors
        protected __DeleteParamFuncComb__(String strName,
                boolean bRepeatable, 
                boolean bMandatory) 
        {
            // The superclass receives the mandatory flag before the repeatable flag, the reverse
            // of this constructor's own parameter order.
            super(strName, bMandatory, bRepeatable);

            final ExchangeStructure[] complexDefinitions;
            {
                final ExchangeStructure constante = 
                    new Constante();
                
                complexDefinitions = new ExchangeStructure[] 
                                                           {
                    constante
                };
            }
            // appendComplexDefinitions returns the position where constante lands in the inherited
            // complexDefinitions list, and getConstante adds 0 to it.
            nInitialComplexDefinition = 
                appendComplexDefinitions(complexDefinitions);
        }
        
        public __DeleteParamFuncComb__() 
        {
            this("deleteParamFuncComb", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
//        Getters
		public Constante getConstante()
                throws InvalidRequest 
        {
            return (Constante)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }
    
    public static class Constante extends ExchangeStructure
    {
        //Attributes
        private int nInitialSimpleDefinition;
        
        //Constructors
        protected Constante(String strName,
                boolean bRepeatable, 
                boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);

            final ExchangeVariable[] simpleDefinitions;
            {
                final ExchangeVariable nParamFuncComb =
                    new ExchangeVariable_Long("nParamFuncComb", 
                    		"Clave primaria de CEMCMB_PARAM_FUNC_COMB a borrar", 
                    		true);
                final ExchangeVariable optimistLock =
                    new ExchangeVariable_Long("optimistLock", 
                    		"Bloqueo optimista", 
                    		true);

                simpleDefinitions = new ExchangeVariable[] 
                                                         {
                		nParamFuncComb,
                		optimistLock
                };
            }
            
            // Base offset for the getters: nParamFuncComb is read at base + 0 and optimistLock at
            // base + 1, so if this call returns 2 they sit at slots 2 and 3; reordering the array
            // above would swap what the two getters return.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Constante() 
        {
            this("constante", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
                
        //Getters
        public Long getNParamFuncComb() 
                throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        
        public Long getOptimistLock() 
                throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
    }
}
