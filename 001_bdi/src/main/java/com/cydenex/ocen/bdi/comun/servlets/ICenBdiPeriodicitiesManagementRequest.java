/*
 * Describes the request for inserting, modifying or deleting a periodicity: an outer structure
 * with one Periodicity slot, which getPeriodicity reads as instance 0. Periodicity holds a
 * mandatory int operation, whose description lists 1 insert, 2 modify and 3 delete, followed by
 * ten optional fields. These are codes, a description, two groups of date, string and float
 * values, and optimist_lock. Each getter reads the inherited definitions at
 * nInitialSimpleDefinition plus a fixed offset and casts the value to that field's Java type.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Float;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiPeriodicitiesManagementRequest extends Request,
        IValidable {

    public Periodicity getPeriodicity() throws InvalidRequest;

    public class __CenBdiPeriodicitiesManagement__ extends ExchangeStructure {

        /**
         * Index of the only complex slot, the Periodicity; getPeriodicity adds 0 to it.
         */
        private int nInitialComplexDefinition;

        protected __CenBdiPeriodicitiesManagement__(String strName,
                boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Periodicity(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiPeriodicitiesManagement__() {
            this("CenBdiPeriodicitiesManagement", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Periodicity getPeriodicity() throws InvalidRequest {
            // Always asks for instance 0, so callers of this method see only the first Periodicity
            // in the slot.
            return (Periodicity) (Periodicity) readFinalStructureForRead(
                    nInitialComplexDefinition + 0).readInstance(
                    0);
        }
    }

    public class Periodicity extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Periodicity(String strName, boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Each entry's position is its getter's offset. For example, with
            // nInitialSimpleDefinition at 0, getEqvRefSsN reads index 0 + 9, the tenth entry,
            // eqv_ref_ss_n. Inserting a field mid-list shifts every later offset, so the getters
            // must change with it.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Int("operation",
                            "Insert 1, Modify 2, Delete 3", true),
                    new ExchangeVariable_Long("cod_periodo", ""),
                    new ExchangeVariable_String("des_periodo", ""),
                    new ExchangeVariable_Long("cod_tipo_periodo", ""),
                    new ExchangeVariable_DateTime("eqv_ref_bd_d", ""),
                    new ExchangeVariable_String("eqv_ref_bd_f", ""),
                    new ExchangeVariable_Float("eqv_ref_bd_n", ""),
                    new ExchangeVariable_DateTime("eqv_ref_ss_d", ""),
                    new ExchangeVariable_String("eqv_ref_ss_f", ""),
                    new ExchangeVariable_Float("eqv_ref_ss_n", ""),
                    new ExchangeVariable_Long("optimist_lock", ""), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Periodicity() {
            this("Periodicity", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getOperation() throws InvalidRequest {
            // Only operation is read with the flag true, matching the single definition declared
            // with true. Its Integer is unboxed into an int.
            return (Integer) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 0],
                            true);
        }

        public java.lang.Long getCodPeriodo() throws InvalidRequest {
            // Optional fields are read with the flag false and returned as their boxed type,
            // without unboxing.
            return (java.lang.Long) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 1],
                            false);
        }

        public java.lang.String getDesPeriodo() throws InvalidRequest {
            return (java.lang.String) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 2],
                            false);
        }

        public java.lang.Long getCodTipoPeriodo() throws InvalidRequest {
            return (java.lang.Long) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 3],
                            false);
        }

        public java.util.Date getEqvRefBdD() throws InvalidRequest {
            // Date and float fields are cast from the stored objects, so a definition whose type
            // differs from its getter's cast throws ClassCastException here.
            return (java.util.Date) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 4],
                            false);
        }

        public java.lang.String getEqvRefBdF() throws InvalidRequest {
            return (java.lang.String) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 5],
                            false);
        }

        public java.lang.Float getEqvRefBdN() throws InvalidRequest {
            return (java.lang.Float) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 6],
                            false);
        }

        public java.util.Date getEqvRefSsD() throws InvalidRequest {
            return (java.util.Date) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 7],
                            false);
        }

        public java.lang.String getEqvRefSsF() throws InvalidRequest {
            return (java.lang.String) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 8],
                            false);
        }

        public java.lang.Float getEqvRefSsN() throws InvalidRequest {
            return (java.lang.Float) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 9],
                            false);
        }

        public java.lang.Long getOptimistLock() throws InvalidRequest {
            // Offset 10 is the last of the eleven definitions. optimist_lock is also returned in
            // the result's Periodicity, where it sits at offset 2.
            return (java.lang.Long) readFieldValue(
                            simpleDefinitions[nInitialSimpleDefinition + 10],
                            false);
        }
    }
}
