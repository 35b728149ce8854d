/*
 * Declares the result contract returned after saving a task analysis and a nested exchange
 * structure that holds its values. It carries the analysis id and two optimistic-lock values. The
 * constructor appends three Long definitions and stores the returned base index. Each setter
 * writes its value at a fixed offset from that base and then calls updateSimpleStructure on the
 * same definition.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabTaskAnalysisResult extends Result, IValidable
{

    public void setIdTaskAnalysis(Long id_task_analysis)
    throws InvalidResult;

    public void setOptimistLock(Long optimist_lock)
    throws InvalidResult;

    public void setOptimistLockObs(Long optimist_lock_obs)
    throws InvalidResult;

    public static class __CenLabTaskAnalysis__ extends ExchangeStructure
    {

        //indices a las definiciones simples dentro de su contenedor
        private int nInitialSimpleDefinition;

        //constructor protegido, para nivel no raiz
        protected __CenLabTaskAnalysis__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Only id_task_analysis is declared with the third true argument; both lock values
            // omit it.
            super(strName, bMandatory, bRepeatable);
            //definiciones simples
            ExchangeVariable asimpledef[] =
            {
                new ExchangeVariable_Long("id_task_analysis", "Identificador de la solicitud de análisis", true),
                new ExchangeVariable_Long("optimist_lock", "Optimist Lock"),
                new ExchangeVariable_Long("optimist_lock_obs", "Optimist Lock")
            };
            //añadir las definiciones simples
            nInitialSimpleDefinition = appendSimpleDefinitions(asimpledef);
        }

        //constructor publico, para nivel raiz
        public __CenLabTaskAnalysis__()
        {
            // Root form named CenLabTaskAnalysis with both flags false; only this constructor
            // attaches the arranger.
            this("CenLabTaskAnalysis", false, false);
            writeArranger(new
                          StructureArrangerNudeImpl(this));
        }

        //get/set de atributos simples
        public void setIdTaskAnalysis(Long value)
        throws InvalidResult
        {
            // Offset 0 is id_task_analysis, 1 is optimist_lock and 2 is optimist_lock_obs,
            // following asimpledef order. In every setter the write comes before
            // updateSimpleStructure on the same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                               value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(Long value)
        throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                               value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        /**
         * Writes the second lock value at offset 2. Moving entries in the constructor array would
         * send it to another field.
         */
        public void setOptimistLockObs(Long value)
        throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
                               value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

    }

}
