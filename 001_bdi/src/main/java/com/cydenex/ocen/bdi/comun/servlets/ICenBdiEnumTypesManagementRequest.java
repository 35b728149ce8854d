/*
 * Defines the request contract for managing an enumerated type and the exchange structures that
 * parse it. The root holds one EnumType. Its simple fields carry an operation code along with
 * id_enumerado, des_enumerado and optimist_lock. Its complex definition holds lista_valores
 * entries, each with its own operation, cod_enumerado, valor and optimist_lock. A handler reads
 * the EnumType from the root, then walks the values with getListaValoresCount and getListaValores
 * by index. The operation description lists 1 for insert, 2 for modify and 3 for delete.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
* Esta interface le permite a la aplicacion cliente pasar los Requerimientos que el servlet 
* recibe.
*/
public interface ICenBdiEnumTypesManagementRequest extends Request,IValidable
{
    /**
    * Le permite obtener del pedido del cliente el sub_elemento
    * <b>EnumType</b>.<br><br>
    * 
    * @return T[ : Contiene la informacion de un tipo de variable enumerado.].
    * @throws InvalidRequest
    */
    public EnumType getEnumType() throws InvalidRequest;
    static public class __CenBdiEnumTypesManagement__ extends isf.servlets.ExchangeStructure
    {
        private int nInitialComplexDefinition;
        protected __CenBdiEnumTypesManagement__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiEnumTypesManagementRequest.EnumType()};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiEnumTypesManagement__()
        {
        this("CenBdiEnumTypesManagement",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public EnumType getEnumType() throws InvalidRequest
        {
            // Reads occurrence 0 only; the cast holds because offset 0 from the base is the
            // EnumType appended in the constructor.
            return (EnumType)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    static public class EnumType extends isf.servlets.ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        protected EnumType(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // Only operation is built with a third argument of true and read with true. The other
            // three are read with false and returned boxed.
            isf.servlets.ExchangeVariable[] simpleDefinitions = {/*0*/new isf.servlets.ExchangeVariable_Int("operation","Insert 1, Modify 2, Delete 3",true),/*1*/new isf.servlets.ExchangeVariable_Long("id_enumerado",""),/*2*/new isf.servlets.ExchangeVariable_String("des_enumerado",""),/*3*/new isf.servlets.ExchangeVariable_Long("optimist_lock","")};
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Simple and complex definitions are appended separately, and each append returns its
            // own base index, so the two offsets live in separate fields and must not be mixed up.
            isf.servlets.ExchangeStructure[] complexDefinitions = {/*0*/new com.cydenex.ocen.bdi.comun.servlets.ICenBdiEnumTypesManagementRequest.EnumType.ListaValores()};
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public EnumType()
        {
        this("EnumType",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }

        public int getListaValoresCount() throws InvalidRequest
        {
            // Callers use this count as the bound when fetching entries with getListaValores.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public ListaValores getListaValores(int nindex) throws InvalidRequest
        {
            return (ListaValores)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nindex);
        }

        public int getOperation() throws InvalidRequest
        {
            // Unboxes the Integer read with true. The description maps 1 to insert, 2 to modify
            // and 3 to delete, but this getter does no range check.
            return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).intValue();
        }

        public Long getIdEnumerado() throws InvalidRequest
        {
            // Returned as a boxed Long read with false, so whatever readFieldValue yields, null
            // included, reaches the caller without unboxing; the next two getters behave the same
            // way.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
        }

        public String getDesEnumerado() throws InvalidRequest
        {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
        }

        public Long getOptimistLock() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
        }
        /**
         * Nested structure for one entry of the enumeration's value list, reached through
         * EnumType's indexed getter.
         */
        static public class ListaValores extends isf.servlets.ExchangeStructure
        {
            private int nInitialSimpleDefinition;
            protected ListaValores(String strName,boolean bRepeatable,boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);
                // Unlike EnumType's operation field, this one is built without a third argument,
                // yet getOperation below reads it with true and unboxes it.
                isf.servlets.ExchangeVariable[] simpleDefinitions = {/*0*/new isf.servlets.ExchangeVariable_Int("operation","Insert 1, Modify 2, Delete 3"),/*1*/new isf.servlets.ExchangeVariable_String("cod_enumerado",""),/*2*/new isf.servlets.ExchangeVariable_String("valor",""),/*3*/new isf.servlets.ExchangeVariable_Long("optimist_lock","")};
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public ListaValores()
            {
            // By this constructor's parameter names, it passes false as repeatable and true as
            // mandatory, and these reach the superclass in swapped order.
            this("lista_valores",false,true);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
            }

            public int getOperation() throws InvalidRequest
            {
                return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).intValue();
            }

            public String getCodEnumerado() throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
            }

            public String getValor() throws InvalidRequest
            {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
            }

            public Long getOptimistLock() throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
            }
        }
    }

}
