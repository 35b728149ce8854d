/*
 * Defines the result of the parameter delete: a deleteParamFuncComb structure with one Long field,
 * retorno, whose description gives 1 for a failed delete and 0 for a completed one. The
 * constructor appends that field and keeps its offset. setRetorno writes the value and then passes
 * the same definition to updateSimpleStructure.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteParamFuncCombResult extends Result, IValidable
{
    public abstract void setRetorno(final Long retorno)
        throws InvalidResult;

    public static class __DeleteParamFuncComb__ extends ExchangeStructure
    {
        //Attributes
        private int nInitialSimpleDefinition;
        
        //Constructors
        protected __DeleteParamFuncComb__(String strName,
                boolean bRepeatable, 
                boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);

            final ExchangeVariable[] simpleDefinitions;
            {
                final ExchangeVariable retorno =
                        new ExchangeVariable_Long("retorno", 
                        		"1 Error al borrar, 0 borrado.");

                simpleDefinitions = new ExchangeVariable[] 
                                                         {
                        retorno
                };
            }

            // Stores the offset of retorno within the inherited simpleDefinitions list; the setter
            // addresses base + 0.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public __DeleteParamFuncComb__() 
        {
            this("deleteParamFuncComb", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
                
        //Setters
        public void setRetorno(final Long retorno)
                throws InvalidResult
        {
            // The value is written first and the definition is then handed to
            // updateSimpleStructure; both steps address the same slot, base + 0.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], retorno);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }        
    }
}
