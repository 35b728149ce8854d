/*
 * Defines the reply to the parameter reload request: a Long result of the reload process and the
 * String value of the parameter looked up to test it. The structure appends its two definitions
 * and keeps the start index. Each setter writes the value at its offset and then calls
 * updateSimpleStructure for that same definition. Unlike IChangeStateElementResult, the update
 * goes through the structure itself rather than through readArranger().
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICmbParamFuncCombResult extends Result, IValidable
{
    public void setResultado (Long   resultado  ) throws InvalidResult;
    public void setValParameter (String val_parameter   ) throws InvalidResult;
	class __CmbParamFuncComb__ extends ExchangeStructure3
    {

        /**
         * Start index of the two result fields in the inherited simpleDefinitions array.
         */
        private int nInitialSimpleDefinition;

        protected __CmbParamFuncComb__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                 new ExchangeVariable_Long   ("resultado"                         , "Result of reload process.")
                ,new ExchangeVariable_String ("val_parameter"                                 , "Value of parameter searched, to test reload.")
            };

        	nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        
        public __CmbParamFuncComb__()
        {
            this("CmbParamFuncComb", false, false);
            // Attaches a StructureArrangerNudeImpl2 after the delegated constructor has appended
            // both fields.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * resultado at offset 0 and val_parameter at offset 1 follow the definition array order;
         * each value is passed to writeFieldValueObj as given before the update call.
         */
        public void setResultado       (Long   resultado  ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], resultado); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
        public void setValParameter                 (String val_parameter                 ) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], val_parameter             ); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); }
    }
}
