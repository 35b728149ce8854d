/*
 * Defines the request contract for deleting a module and the structures that parse it. The root
 * holds one ForModule sub-element, whose two Long fields carry Cod_Modulo and Optimist_Lock. A
 * handler calls getForModule, which reads the first instance, and then calls the two getters. Each
 * getter reads its field with true and unboxes it to a primitive long.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
* Esta interface le permite a la aplicacion cliente pasar los Requerimientos que el servlet 
* recibe.
*/
public interface ICenBdiForDeleteModuleRequest extends Request,IValidable
{
    /**
    * Le permite obtener del pedido del cliente el sub_elemento
    * <b>ForModule</b>.<br><br>
    * 
    * @throws InvalidRequest
    */
    public ForModule getForModule() throws InvalidRequest;
    static public class __CenBdiForDeleteModule__ extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;
        protected __CenBdiForDeleteModule__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiForDeleteModuleRequest.ForModule()};
            // The returned base index is what getForModule adds its position 0 to.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiForDeleteModule__()
        {
        this("CenBdiForDeleteModule",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public ForModule getForModule() throws InvalidRequest
        {
            // Reads occurrence 0; the cast relies on offset 0 holding the ForModule appended in
            // the constructor.
            return (ForModule)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    static public class ForModule extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        protected ForModule(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // Position 0 is Cod_Modulo and position 1 is Optimist_Lock. getCodModulo reads base
            // plus 0 and getOptimistLock reads base plus 1, so the array order fixes which value
            // each getter returns.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {/*0*/new isf.servlets.ExchangeVariable_Long("Cod_Modulo","Contiene el C\u00f3digo de Modulo de Formulacion.",true),/*1*/new isf.servlets.ExchangeVariable_Long("Optimist_Lock","Contiene un numero de control de acturalizacion.",true)};
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public ForModule()
        {
        // By parameter names, it passes true as repeatable and false as mandatory, and these reach
        // the superclass in swapped order.
        this("ForModule",true,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public long getCodModulo() throws InvalidRequest
        {
            // Unboxing happens directly on the value readFieldValue returns, so the result is a
            // primitive long, as in getOptimistLock below.
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue();
        }

        public long getOptimistLock() throws InvalidRequest
        {
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],true)).longValue();
        }

    }

}
