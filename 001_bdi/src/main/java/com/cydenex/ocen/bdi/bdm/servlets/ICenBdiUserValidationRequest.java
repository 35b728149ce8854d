/*
 * Describes an incoming user-validation request as a list of atributo entries, each carrying two
 * long codes, two date-times and a string value. The handler gets the count from getAtributoCount
 * and reads each entry by index with getAtributo. It then pulls the fields through the Atributo
 * getters, which all find their field by a stored offset plus a fixed position.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiUserValidationRequest extends Request, IValidable {

    int getAtributoCount() throws InvalidRequest;

    Atributo getAtributo(int index) throws InvalidRequest;

    // CenBdiUserValidation -----------------------------------------------------------------------------------------------

    public static class __CenBdiUserValidation__ extends ExchangeStructure {

        protected __CenBdiUserValidation__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Atributo() };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiUserValidation__() {
            this("CenBdiUserValidation",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Counts the instances read into the single atributo slot; valid indexes for getAtributo
         * run from 0 to this count minus 1, so an empty list gives 0 and leaves nothing to read.
         */
        public int getAtributoCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Atributo getAtributo(int index) throws InvalidRequest {
            return (Atributo)(Atributo)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        private int nInitialComplexDefinition;
    }

    public static class Atributo extends ExchangeStructure {

        protected Atributo(String strName,boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The order of this array fixes the positions the getters use: cod_atributo 0,
            // cod_medida 1, fecha_desde 2, fecha_hasta 3, valor_atributo 4. Inserting an entry
            // shifts the position of every later getter.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long("cod_atributo", "Codigo del atributo", true), new ExchangeVariable_Long("cod_medida", "Codigo de la medida", true), new ExchangeVariable_DateTime("fecha_desde", "Fecha desde"), new ExchangeVariable_DateTime("fecha_hasta", "Fecha hasta"), new ExchangeVariable_String("valor_atributo", "Valor del atributo") };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Atributo() {
            this("atributo",false,true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * The two code fields are read with the flag true and unboxed from Long to a primitive
         * long; the date and text getters pass false and return the framework's object as is.
         */
        public long getCodAtributo() throws InvalidRequest {
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue();
        }

        public long getCodMedida() throws InvalidRequest {
            return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],true)).longValue();
        }

        public Date getFechaDesde() throws InvalidRequest {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
        }

        /**
         * Example: with nInitialSimpleDefinition at 0, this reads entry 3, the fecha_hasta
         * definition.
         */
        public Date getFechaHasta() throws InvalidRequest {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
        }

        public String getValorAtributo() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
        }

        private int nInitialSimpleDefinition;
    }

}
