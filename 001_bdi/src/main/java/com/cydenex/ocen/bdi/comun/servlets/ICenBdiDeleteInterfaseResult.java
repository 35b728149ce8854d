/*
 * Defines the result contract for a delete operation and the exchange structures that build its
 * reply. The root structure holds one modified sub-element, and that sub-element holds a single
 * Boolean value field. A caller fills a Modified with setValue and hands it to the root's
 * setModified, which writes it into the root's only complex definition and then refreshes that
 * definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
* Esta interfase le permite a la aplicacion cliente visualizar los Resultados que el servlet 
* le envia.<br>
*/
public interface ICenBdiDeleteInterfaseResult extends Result,IValidable
{
    /**
    * Este metodo le permite setear en la estructura de salida el sub_elemento
    * <b>modified</b>.<br><br>
    * 
    * @param modified : Contiene un flag que indican si la BD fue o no 
    * modificada.
    * @throws InvalidResult
    */
    public void setModified(Modified modified) throws InvalidResult;
    static public class __CenBdiDeleteInterfase__ extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;
        protected __CenBdiDeleteInterfase__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            // Forwards the flags as name, mandatory, repeatable, which is the reverse of this
            // constructor's own parameter order.
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiDeleteInterfaseResult.Modified()};
            // The returned base index is kept because setModified addresses the sub-element as
            // this base plus its position in the array, here 0.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiDeleteInterfase__()
        {
        this("CenBdiDeleteInterfase",false,false);
        // Runs after this() has appended the definitions, because this() must be the first
        // statement; the protected constructor attaches no arranger.
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public void setModified(Modified modified) throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(modified);
            // Here complexDefinitions is the inherited member, not the constructor's local array.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

    static public class Modified extends isf.servlets.ExchangeStructure
    {
        private int nInitialField;
        protected Modified(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeVariable[] fields = {/*0*/new isf.servlets.ExchangeVariable_Boolean("value","",true)};
            this.nInitialField = appendFields(fields);
        }

        public Modified()
        {
        this("modified",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public void setValue(boolean value) throws InvalidResult
        {
            // The primitive is boxed because writeFieldValueObj takes an object; the field is then
            // refreshed with updateField.
            writeFieldValueObj(fields[nInitialField + 0],new Boolean(value));
            updateField(fields[nInitialField + 0]);
        }

    }

}
