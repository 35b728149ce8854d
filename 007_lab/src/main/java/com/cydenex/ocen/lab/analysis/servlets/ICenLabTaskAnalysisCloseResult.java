/*
 * Declares the result contract for closing a task analysis, whose only value is a Long named
 * result, and a nested exchange structure that holds it. The structure's constructor appends one
 * Long definition and keeps the index the container returns. setResult writes through that index
 * and then calls updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabTaskAnalysisCloseResult extends Result, IValidable
{

    public void setResult(Long result)
    throws InvalidResult;

    public static class __CenLabTaskAnalysisClose__ extends ExchangeStructure
    {

        //indices a las definiciones simples dentro de su contenedor
        private int nInitialSimpleDefinition;

        //constructor protegido, para nivel no raiz
        protected __CenLabTaskAnalysisClose__(String strName, boolean bRepeatable,
                                              boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            //definiciones simples
            ExchangeVariable asimpledef[] =
            {
                new ExchangeVariable_Long("result",
                                          "resultado de la inserción. 0 valor incorreto, " +
                                          "1 valor correcto." )
            };
            //añadir las definiciones simples
            nInitialSimpleDefinition = appendSimpleDefinitions(asimpledef);
        }

        //constructor publico, para nivel raiz
        public __CenLabTaskAnalysisClose__()
        {
            // Root form with the fixed name CenLabTaskAnalysisClose and both flags false. The
            // arranger is attached only here, so an instance built through the protected
            // constructor gets none.
            this("CenLabTaskAnalysisClose", false, false);
            writeArranger(new
                          StructureArrangerNudeImpl(this));
        }

        //get/set de atributos simples
        public void setResult(Long value)
        throws InvalidResult
        {
            // Offset 0 from the stored base is the result definition, the only entry the
            // constructor appends. The value is written first, and updateSimpleStructure then runs
            // on that same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                               value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

}
