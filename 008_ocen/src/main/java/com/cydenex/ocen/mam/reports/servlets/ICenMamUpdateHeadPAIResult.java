/*
 * Describes the result of the PAI head update as a root structure named CenMamUpdateHeadPAI with a
 * single Long field "result", which callers fill through setResult. The setter writes the value at
 * the start index recorded by the constructor, then calls updateSimpleStructure on that same
 * field.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamUpdateHeadPAIResult extends Result, IValidable {


    public void setResult(Long param) throws InvalidResult;

    public static class __CenMamUpdateHeadPAI__ extends ExchangeStructure {

        

        /**
         * Start index of the simple definitions; the result field is at offset 0.
         */
        private int nInitialSimpleDefinition;
        

        protected __CenMamUpdateHeadPAI__ (
                String strName, 
                boolean booRepeatable,
                boolean booMandatory) {
            super(strName,
                  booMandatory,
                  booRepeatable);
            ExchangeVariable[] definitions =
            {
                  new ExchangeVariable_Long(
                    "result",
                    "Number of register updates",
                    true) 
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(
                    definitions
                    );  
        }
        

        public __CenMamUpdateHeadPAI__ () {
            this("CenMamUpdateHeadPAI",
                 false,
                 false);
            this.writeArranger(new StructureArrangerNudeImpl(this));            
        }
        
        /**
         * Takes a boxed Long, unlike the long parameter in the report result's setter, and hands
         * it to writeFieldValueObj unchanged before updating the field.
         */
        public void setResult(
                Long param
                ) throws InvalidResult {

            writeFieldValueObj(
                    this.simpleDefinitions[
                                           this.nInitialSimpleDefinition+0
                                           ],
                              param
                              );        
            updateSimpleStructure(
                    this.simpleDefinitions[
                                           this.nInitialSimpleDefinition+0
                                           ]
                    );
        }
    }//__CenMamUpdateHeadPAI__


}
