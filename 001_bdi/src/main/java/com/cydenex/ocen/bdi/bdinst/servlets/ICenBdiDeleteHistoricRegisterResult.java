/*
 * Builds the result of a delete-historic-register call, with the same five field names and types
 * as the request in a deleteHistoricRegister block inside a root CenBdiDeleteHistoricRegister
 * structure. A caller fills a DeleteHistoricRegister through its setters, each of which writes the
 * value at base plus a fixed position and then calls updateSimpleStructure on that field. The
 * filled block is then handed to setDeleteHistoricRegister, which writes it into the complex
 * definition and calls updateComplexStructure.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiDeleteHistoricRegisterResult
extends Result, IValidable {
    void setDeleteHistoricRegister (DeleteHistoricRegister newParam)
    throws InvalidResult;

    public static class __CenBdiDeleteHistoricRegister__
    extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenBdiDeleteHistoricRegister__(
            String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[]cds={
                    // definicion inicial de estructuras complejas
                    new DeleteHistoricRegister()
            };
            // Base index for the nested block; setDeleteHistoricRegister uses offset 0 for both
            // readFinalStructureForWrite and complexDefinitions.
            nInitialComplexDefinition=appendComplexDefinitions(cds);
        }
        public __CenBdiDeleteHistoricRegister__() {
            this("CenBdiDeleteHistoricRegister", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setDeleteHistoricRegister (DeleteHistoricRegister newParam)
        throws InvalidResult {
            // Writes the passed block through writeOnlyInstance on the write-side structure at
            // offset 0, then calls updateComplexStructure on complexDefinitions at that same
            // offset; both must use the same offset or the update targets a different block.
            readFinalStructureForWrite(
                    nInitialComplexDefinition+0).writeOnlyInstance(
                            newParam);
            updateComplexStructure(
                    complexDefinitions[nInitialComplexDefinition+0]);
        }
    } // final de la estructura anidada __CenBdiDeleteHistoricRegister__

    public static class DeleteHistoricRegister
    extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected DeleteHistoricRegister(
            String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[]fs={
                    // definicion inicial de variables simples
                    new ExchangeVariable_Long("id_secuencial_inventario", 
                            ""),
                    new ExchangeVariable_Long("id_tipo_resto", 
                            ""),
                    new ExchangeVariable_DateTime("fec_hor_cambio", 
                            ""),
                    new ExchangeVariable_String("valor_caracteristica", 
                            ""),
                    new ExchangeVariable_String("usuario", 
                            ""),
            };
            // Setters write to base +0 id_secuencial_inventario, +1 id_tipo_resto, +2
            // fec_hor_cambio, +3 valor_caracteristica, +4 usuario, in fs order.
            nInitialSimpleDefinition=appendSimpleDefinitions(fs);
        }

        public DeleteHistoricRegister() {
            this("deleteHistoricRegister", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Id del inventario 
         */
        public void setIdSecuencialInventario (Long newParam)
        throws InvalidResult {
            // Each setter writes the value first and then calls updateSimpleStructure for the same
            // definition, so both calls must name the same index.
            writeFieldValueObj(
                simpleDefinitions[nInitialSimpleDefinition+0], newParam);
            updateSimpleStructure(
                simpleDefinitions[nInitialSimpleDefinition+0]);
        }
        public void setIdTipoResto (Long newParam)
        throws InvalidResult {
            writeFieldValueObj(
                simpleDefinitions[nInitialSimpleDefinition+1], newParam);
            updateSimpleStructure(
                simpleDefinitions[nInitialSimpleDefinition+1]);
        }
        public void setFecHorCambio (Date newParam)
        throws InvalidResult {
            // The Date goes into the field declared as ExchangeVariable_DateTime at position 2.
            writeFieldValueObj(
                simpleDefinitions[nInitialSimpleDefinition+2], newParam);
            updateSimpleStructure(
                simpleDefinitions[nInitialSimpleDefinition+2]);
        }
        /**
         * Valor de la caracteristica 
         */
        public void setValorCaracteristica (String newParam)
        throws InvalidResult {
            writeFieldValueObj(
                simpleDefinitions[nInitialSimpleDefinition+3], newParam);
            updateSimpleStructure(
                simpleDefinitions[nInitialSimpleDefinition+3]);
        }
        public void setUsuario (String newParam)
        throws InvalidResult {
            // usuario is the last entry of fs, so its offset 4 changes if fields are inserted
            // before it.
            writeFieldValueObj(
                simpleDefinitions[nInitialSimpleDefinition+4], newParam);
            updateSimpleStructure(
                simpleDefinitions[nInitialSimpleDefinition+4]);
        }
    } // final de la estructura anidada DeleteHistoricRegister

}
