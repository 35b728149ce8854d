/*
 * Declares the request contract for deleting a task analysis and the exchange structures that read
 * it. The root structure appends one nested CenLabTaskAnalysis definition and keeps its index;
 * getCenLabTaskAnalysis reads instance 0 of it. The nested structure appends two Long definitions,
 * the analysis id and an optimistic-lock value. Its getters read them at fixed offsets 0 and 1
 * from the base index returned when they were appended.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabTaskAnalysisDeleteRequest extends Request, IValidable
{

    public CenLabTaskAnalysis getCenLabTaskAnalysis()
    throws InvalidRequest;

    public static class __CenLabTaskAnalysisDelete__ extends ExchangeStructure
    {

        //indices a las definiciones compuestas dentro de su contenedor
        private int nInitialComplexDefinition;

        //constructor protegido, para nivel no raiz
        protected __CenLabTaskAnalysisDelete__(String strName, boolean bRepeatable,
                                          boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            //definiciones compuestas
            ExchangeStructure astructdef[] =
            {
                new CenLabTaskAnalysis()
            };
            //añadir las definiciones compuestas
            nInitialComplexDefinition = appendComplexDefinitions(astructdef);
        }

        //constructor publico, para nivel raiz
        public __CenLabTaskAnalysisDelete__()
        {
            // Root form named CenLabTaskAnalysisDelete with both flags false. Only this
            // constructor installs the arranger; the protected one just builds the definitions.
            this("CenLabTaskAnalysisDelete", false, false);
            writeArranger(new
                    StructureArrangerNudeImpl(this));
        }

        public CenLabTaskAnalysis getCenLabTaskAnalysis()
        throws InvalidRequest
        {
            // Only instance 0 is read, so one analysis is taken per request. The cast relies on
            // the definition at this index being the CenLabTaskAnalysis placed at position 0 of
            // astructdef.
            return (CenLabTaskAnalysis) readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    /**
     * Holds the two values needed to identify the record to delete. Both are declared with the
     * third true argument.
     */
    public static class CenLabTaskAnalysis extends ExchangeStructure
    {

        //indices a las definiciones simples dentro de su contenedor
        private int nInitialSimpleDefinition;

        //constructor protegido, para nivel no raiz
        protected CenLabTaskAnalysis(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            //definiciones simples
            ExchangeVariable asimpledef[] =
            {
                new ExchangeVariable_Long("id_task_analysis", "Identificador de la solicitud de análisis", true),
                new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
            };
            //añadir las definiciones simples
            nInitialSimpleDefinition = appendSimpleDefinitions(asimpledef);
        }

        //constructor publico, para nivel raiz
        public CenLabTaskAnalysis()
        {
            this("CenLabTaskAnalysis", false, false);
            writeArranger(new
                          StructureArrangerNudeImpl(this));
        }

        //get/set de atributos simples
        public Long getIdTaskAnalysis()
        throws InvalidRequest
        {
            // Offset 0 maps to id_task_analysis and offset 1 to optimist_lock, following the array
            // order in the constructor. Inserting an entry before them would shift both getters
            // onto the wrong field.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                        0], false);
        }

        public Long getOptimistLock()
        throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                        1], false);
        }

    }

}
