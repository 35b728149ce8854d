package com.cydenex.ocen.bdi.bdinst.servlets;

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

/**
 * Describes the request to delete a historic register: a root CenBdiDeleteHistoricRegister
 * structure contains one deleteHistoricRegister block with two Long ids, a DateTime change
 * timestamp, a characteristic value string and a user string. Each class registers its definitions
 * in its constructor and remembers the returned base index. Every getter reads the definition at
 * base plus a fixed position and casts it to the Java type of the declared variable. Unlike the
 * tree-structure request, these classes extend ExchangeStructure, use StructureArrangerNudeImpl
 * and offer no exists methods.
 */
public interface ICenBdiDeleteHistoricRegisterRequest
extends Request, IValidable {
    DeleteHistoricRegister getDeleteHistoricRegister ()
    throws InvalidRequest;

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
            // The single DeleteHistoricRegister block is at offset 0 from this base, which
            // getDeleteHistoricRegister relies on.
            nInitialComplexDefinition=appendComplexDefinitions(cds);
        }
        public __CenBdiDeleteHistoricRegister__() {
            this("CenBdiDeleteHistoricRegister", false, false);
            // The arranger is installed only after the protected constructor has registered the
            // block.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public DeleteHistoricRegister getDeleteHistoricRegister ()
        throws InvalidRequest {
            // Returns instance 0, the first occurrence of the block, cast back to
            // DeleteHistoricRegister since that is the type registered in cds.
            return (DeleteHistoricRegister) readFinalStructureForRead(
                    nInitialComplexDefinition+0).readInstance(0);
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
            // Base for the getters: +0 id_secuencial_inventario, +1 id_tipo_resto, +2
            // fec_hor_cambio, +3 valor_caracteristica, +4 usuario, matching fs order.
            nInitialSimpleDefinition=appendSimpleDefinitions(fs);
        }

        public DeleteHistoricRegister() {
            this("deleteHistoricRegister", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * @return <code>Long</code><br>
         * el valor del campo id_secuencial_inventario
         */
        public Long getIdSecuencialInventario ()
        throws InvalidRequest {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition+0], false);
        }
        /**
         * @return <code>Long</code><br>
         * el valor del campo id_tipo_resto
         */
        public Long getIdTipoResto ()
        throws InvalidRequest {
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition+1], false);
        }
        /**
         * @return <code>Date</code><br>
         * el valor del campo fec_hor_cambio
         */
        public Date getFecHorCambio ()
        throws InvalidRequest {
            // fec_hor_cambio is declared as ExchangeVariable_DateTime and its value is read back
            // as java.util.Date.
            return (Date)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition+2], false);
        }
        /**
         * @return <code>String</code><br>
         * el valor del campo valor_caracteristica
         */
        public String getValorCaracteristica ()
        throws InvalidRequest {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition+3], false);
        }
        /**
         * @return <code>String</code><br>
         * el valor del campo usuario
         */
        public String getUsuario ()
        throws InvalidRequest {
            // usuario is read from position 4, the last entry of fs; adding a field before it
            // would shift this index.
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition+4], false);
        }
    } // final de la estructura anidada DeleteHistoricRegister

}
