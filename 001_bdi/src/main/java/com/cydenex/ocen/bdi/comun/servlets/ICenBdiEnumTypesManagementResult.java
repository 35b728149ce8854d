/*
 * Defines the result contract for managing an enumerated type and the structures that build the
 * reply. It mirrors the request's nesting, but its methods write values instead of reading them.
 * The root holds one EnumType carrying id_enumerado and optimist_lock plus lista_valores entries.
 * Each entry holds one valor with cod_enumerado and an optimist_lock that is typed as String at
 * that level. A handler fills a Valor, sets it on a ListaValores, adds that entry to the EnumType,
 * and finally passes the EnumType to setEnumType on the root. Each mutating method changes its
 * definition and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
* Esta interfase le permite a la aplicacion cliente visualizar los Resultados que el servlet 
* le envia.<br>
*/
public interface ICenBdiEnumTypesManagementResult extends Result,IValidable
{
    /**
    * Este metodo le permite setear en la estructura de salida el sub_elemento
    * <b>EnumType</b>.<br><br>
    * 
    * @param enum_type : Contiene la informacion de un tipo de variable enumerado.
    * @throws InvalidResult
    */
    public void setEnumType(EnumType enum_type) throws InvalidResult;
    static public class __CenBdiEnumTypesManagement__ extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;
        protected __CenBdiEnumTypesManagement__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiEnumTypesManagementResult.EnumType()};
            // The base index returned here is what setEnumType adds its position 0 to for both its
            // write and its update.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiEnumTypesManagement__()
        {
        this("CenBdiEnumTypesManagement",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public void setEnumType(EnumType EnumType) throws InvalidResult
        {
            // The parameter is named like its type, so inside this method EnumType refers to the
            // argument.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(EnumType);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

    static public class EnumType extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        protected EnumType(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // The result EnumType has no operation or description field, and its two setters take
            // a boxed Long rather than a primitive.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {/*0*/new isf.servlets.ExchangeVariable_Long("id_enumerado",""),/*1*/new isf.servlets.ExchangeVariable_Long("optimist_lock","")};
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiEnumTypesManagementResult.EnumType.ListaValores()};
            // Kept apart from nInitialSimpleDefinition because the list methods index
            // complexDefinitions while the setters index simpleDefinitions.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public EnumType()
        {
        this("EnumType",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public void addListaValores(ListaValores listaValores) throws InvalidResult
        {
            // addInstance appends another occurrence to the list, whereas the single sub-elements
            // in this file use writeOnlyInstance.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(listaValores);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void removeListaValores(int index) throws InvalidResult
        {
            // Removes by occurrence index and then refreshes the definition in the same way as
            // addListaValores.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void setIdEnumerado(Long id_enumerado) throws InvalidResult
        {
            // Simple fields are refreshed with updateSimpleStructure and complex ones with
            // updateComplexStructure; each setter pairs its write with the update of the same
            // kind.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_enumerado);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(Long optimist_lock) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
        static public class ListaValores extends isf.servlets.ExchangeStructure
        {
            private int nInitialComplexDefinition;
            protected ListaValores(String strName,boolean bRepeatable,boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);
                isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiEnumTypesManagementResult.EnumType.ListaValores.Valor()};
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public ListaValores()
            {
            // By parameter names, it is not repeatable but mandatory, and the two flags reach the
            // superclass in swapped order.
            this("lista_valores",false,true);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            public void setValor(Valor valor) throws InvalidResult
            {
                // Each lista_valores entry holds its single valor through writeOnlyInstance,
                // unlike the parent's list, which grows through addInstance.
                readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(valor);
                updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
            }

            static public class Valor extends isf.servlets.ExchangeStructure
            {
                private int nInitialSimpleDefinition;
                protected Valor(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);
                    // Both fields are strings, including optimist_lock, which the EnumType level
                    // writes as a Long.
                    isf.servlets.ExchangeVariable[] simpleDefinitions = {/*0*/new isf.servlets.ExchangeVariable_String("cod_enumerado",""),/*1*/new isf.servlets.ExchangeVariable_String("optimist_lock","")};
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Valor()
                {
                this("valor",false,false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
                }

                public void setCodEnumerado(String cod_enumerado) throws InvalidResult
                {
                    // The string is passed to writeFieldValueObj without conversion and then
                    // refreshed with updateSimpleStructure.
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],cod_enumerado);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
                }

                public void setOptimistLock(String optimist_lock) throws InvalidResult
                {
                    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],optimist_lock);
                    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
                }

            }

        }

    }

}
