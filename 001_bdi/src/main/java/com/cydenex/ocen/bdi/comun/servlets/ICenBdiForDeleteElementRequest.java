/*
 * Defines the request contract for deleting an element and the structures that parse it. The root
 * holds one ForElement sub-element, whose two Long fields carry Cod_Element and Optimist_Lock. A
 * handler calls getForElement, which reads the first instance, and then calls the two getters.
 * Each getter reads its field with true and unboxes it to a primitive long.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
* Esta interface le permite a la aplicacion cliente pasar los Requerimientos que el servlet 
* recibe.
*/
public interface ICenBdiForDeleteElementRequest extends Request,IValidable
{
    /**
    * Le permite obtener del pedido del cliente el sub_elemento
    * <b>ForElement</b>.<br><br>
    * 
    * @throws InvalidRequest
    */
    public ForElement getForElement() throws InvalidRequest;
    static public class __CenBdiForDeleteElement__ extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;
        protected __CenBdiForDeleteElement__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiForDeleteElementRequest.ForElement()};
            // The returned base index is what getForElement adds its position 0 to.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiForDeleteElement__()
        {
        this("CenBdiForDeleteElement",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public ForElement getForElement() throws InvalidRequest
        {
            // Reads occurrence 0; the cast relies on offset 0 holding the ForElement appended in
            // the constructor.
            return (ForElement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    static public class ForElement extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        protected ForElement(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // Position 0 is Cod_Element and position 1 is Optimist_Lock. The getters index them as
            // base plus 0 and base plus 1, so reordering this array would change which value each
            // getter returns.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {/*0*/new isf.servlets.ExchangeVariable_Long("Cod_Element","Contiene el C\u00f3digo de Modulo de Formulacion.",true),/*1*/new isf.servlets.ExchangeVariable_Long("Optimist_Lock","Contiene un numero de control de acturalizacion.",true)};
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public ForElement()
        {
        // By parameter names, it passes true as repeatable and false as mandatory, and these reach
        // the superclass in swapped order.
        this("ForElement",true,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public long getCodElement() throws InvalidRequest
        {
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue();
        }

        public long getOptimistLock() throws InvalidRequest
        {
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],true)).longValue();
        }

    }

}
