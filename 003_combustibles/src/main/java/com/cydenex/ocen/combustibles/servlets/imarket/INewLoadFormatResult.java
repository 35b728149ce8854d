/*
 * Describes the result of creating a load format: a single IdFormato value set by the handler
 * after the new format is stored. The setter writes the value into the structure and then tells
 * the arranger to update the matching output field.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface INewLoadFormatResult extends Result, IValidable 
{
    public void setIdFormato(Long IdFormato) throws InvalidResult;

    static class __NewLoadFormat__ extends ExchangeStructure
    {
        public __NewLoadFormat__()
        {
            super("newLoadFormat", false, false);

            // Only slot 0 exists, and setIdFormato writes to it.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("IdFormato", "Identificador del formato que se ha creado en la BBDD", true)}; 
            
            this.simpleDefinitions = simpleDefinitions;
        } 
        
         public void setIdFormato(Long IdFormato) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[0], IdFormato);
            // The write alone only changes the structure's value. This call pushes that field to
            // the arranger, so an arranger must already be installed with writeArranger before the
            // setter is used.
            readArranger().updateSimpleStructure(simpleDefinitions[0]);
        }                    
    }
}
