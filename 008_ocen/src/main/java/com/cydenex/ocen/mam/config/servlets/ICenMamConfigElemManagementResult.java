/*
 * Declares the result contract for the configuration-element management call as a single string.
 * The nested structure, named CenMamConfigElemManagement, registers no child definitions, only an
 * inherited innerField, and set writes the given string into that field.
 */
package com.cydenex.ocen.mam.config.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamConfigElemManagementResult extends Result, IValidable
{
    public void set(String CenMamConfigElemManagement) throws InvalidResult;

    public static class __CenMamConfigElemManagement__ extends ExchangeStructure
    {
        protected __CenMamConfigElemManagement__(String strName,
                                                 boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // The field takes the structure's own name and an empty description. Both constructors
            // pass through this one, so innerField is assigned before set can run.
            innerField = new ExchangeVariable_String("CenMamConfigElemManagement", "");
        }

        public __CenMamConfigElemManagement__()
        {
            this("CenMamConfigElemManagement", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void set(String CenMamConfigElemManagement) throws InvalidResult
        {
            this.writeFieldValueObj(this.innerField, CenMamConfigElemManagement);
        }

    }

}
