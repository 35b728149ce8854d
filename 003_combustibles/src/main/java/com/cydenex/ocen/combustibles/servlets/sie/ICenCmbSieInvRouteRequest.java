/*
 * Describes the request structure for the CenCmbSieInvRoute exchange. The constructor registers
 * four variables (id_factura, factura, empresa, nodo) in a fixed order and records where they
 * start. Each getter reads one of them back at that start index plus a fixed offset, and casts the
 * untyped value to the declared type. The public constructor supplies the default name and a nude
 * arranger.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request
 */
public interface ICenCmbSieInvRouteRequest extends Request, IValidable {



    /**
     * Getter for IdFactura
     * 
     * @return IdFactura
     */
    public long getIdFactura() throws InvalidRequest;


    /**
     * Getter for Factura
     * 
     * @return Factura
     */
    public String getFactura() throws InvalidRequest;

    /**
     * Getter for Empresa
     * 
     * @return Empresa
     */
    public String getEmpresa() throws InvalidRequest;

    /**
     * Getter for Nodo
     * 
     * @return Nodo
     */
    public long getNodo() throws InvalidRequest;


    /**
     * Set of definitions
     */
    class __CenCmbSieInvRoute__ extends ExchangeStructure {

        /**
         * Initial index
         */
        private int nInitialSimpleDefinition;

        /**
         * Protected constructor
         */
        protected __CenCmbSieInvRoute__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // The array order fixes the offsets the getters use: id_factura is 0, factura 1,
            // empresa 2 and nodo 3. Inserting or reordering entries here means changing every
            // offset below.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("id_factura","N_FACTURAS",true),
                new ExchangeVariable_String("factura","COD_FACTURA",true),
                new ExchangeVariable_String("empresa","COD_EMPRESA_SIE"),
                new ExchangeVariable_Long("nodo","Node"),
            
            };

            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Public constructor with default name and nude arranger
         */
        public __CenCmbSieInvRoute__() {
            this("CenCmbSieInvRoute", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Getter for IdFactura
         * 
         * @return IdFactura
         */
        public long getIdFactura() throws InvalidRequest {
            // readFieldValue returns an Object that is cast to Long and then unboxed to long, so a
            // null value here ends in a NullPointerException rather than a zero.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true);
        }

        
        /**
         * Getter for Factura
         * 
         * @return Factura
         */
        public String getFactura() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
        }

        /**
         * Getter for Empresa
         * 
         * @return Empresa
         */
        public String getEmpresa() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
        }

        /**
         * Getter for Nodo
         * 
         * @return Nodo
         */
        public long getNodo() throws InvalidRequest {
            // Follows the same pattern as getIdFactura, at offset 3: a null Long from
            // readFieldValue throws NullPointerException on unboxing.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],true);
        }


    }
        
}
