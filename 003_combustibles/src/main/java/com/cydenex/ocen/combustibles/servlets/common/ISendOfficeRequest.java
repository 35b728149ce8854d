/*
 * Describes the sendOffice request as a tree of exchange structures and reads its values back
 * through typed getters. The __SendOffice__ root registers one Long field, n_ratios_consumo, and
 * two child lists, ApuntesList and ApuntesDesviosList. Each list holds repeated apuntes entries,
 * and each entry has one Long id. Every constructor appends its definitions and keeps the base
 * index that the append returns. Each getter later reads at that base plus a fixed offset, so the
 * getters depend on the order of the arrays built in the constructors.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * 
 * This interface receives the information to send. Can be Apuntes or ApuntesDesvios or both
 * 
 */
public interface ISendOfficeRequest extends Request, IValidable {
    /*
     * 
     * <apuntesList> <apuntes> <n_info_despacho> </n_info_despacho> </apuntes>
     * </apuntesList>
     */

    public ApuntesList getApuntesList() throws InvalidRequest;

    /*
     * 
     * <apuntesDesviosList> <apuntes> <n_info_despacho_desvios>
     * </n_info_despacho_desvios> </apuntes> </apuntesDesviosList>
     */
    public ApuntesDesviosList getApuntesDesviosList() throws InvalidRequest;

    /* <n_ratios_consumo> <n_ratios_consumo> */
    public Long getNRatiosConsumo() throws InvalidRequest;

    public static class __SendOffice__ extends ExchangeStructure {
        /**
         * Base indexes kept from the append calls below. The getters add 0 to the simple base for
         * the ratio field, 0 to the complex base for ApuntesList and 1 to the complex base for
         * ApuntesDesviosList.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /* Use only if necessary to create a request to send */
        protected __SendOffice__(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
            // The arguments reach super in the order name, mandatory, repeatable, which is the
            // reverse of this constructor's own flag order; every constructor in this file passes
            // them the same way.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("n_ratios_consumo",
                    "ID del ratio que envía los datos", true), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Array order sets the offsets the getters use: ApuntesList sits at base + 0 and
            // ApuntesDesviosList at base + 1, so inserting a structure ahead of either shifts both
            // getters.
            ExchangeStructure[] complexDefinitions = { new ApuntesList(), new ApuntesDesviosList(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        public __SendOffice__() {
            this("sendOffice", false, false);
            // The arranger is attached only after the delegated constructor has appended every
            // definition, and only on this path; the protected constructor leaves that step to its
            // caller.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /*
         * 
         * <apuntesList> <apuntes> <n_info_despacho> </n_info_despacho> </apuntes>
         * </apuntesList>
         */
        public ApuntesList getApuntesList() throws InvalidRequest {
            // Reads instance 0 of the child, which is the single apuntesList element. The cast
            // holds because the definition at base + 0 is the ApuntesList built in the
            // constructor.
            return (ApuntesList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /*
         * 
         * <apuntesDesviosList> <apuntes> <n_info_despacho_desvios>
         * </n_info_despacho_desvios> </apuntes> </apuntesDesviosList>
         */
        public ApuntesDesviosList getApuntesDesviosList() throws InvalidRequest {
            return (ApuntesDesviosList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /* <n_ratios_consumo> <n_ratios_consumo> */
        public Long getNRatiosConsumo() throws InvalidRequest {
            // simpleDefinitions here is the inherited field, not the constructor's local array.
            // Base + 0 picks n_ratios_consumo, the only simple definition on this level.
            return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

    }

    public static class ApuntesList extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected ApuntesList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = { new Apuntes(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ApuntesList() {
            this("apuntesList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /*
         * 
         * <apuntes> <n_info_despacho> </n_info_despacho> </apuntes>
         * 
         */
        public int getApuntesCount() throws InvalidRequest {
            // Pair this count with getApuntes: three entries give the indexes 0, 1 and 2.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public static class Apuntes extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Apuntes(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("n_info_despacho",
                        "Id de la tabla de apuntes", true), };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Apuntes() {
                // Passes false for repeatable and true for mandatory, whereas the list
                // constructors pass false for both.
                this("apuntes", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /* <n_info_despacho> </n_info_despacho> */
            public java.lang.Long getNInfoDespacho() throws InvalidRequest {
                // Offset 0 from the inherited simple definitions is n_info_despacho, this entry's
                // only field.
                return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

        }

        public Apuntes getApuntes(int nIndex) throws InvalidRequest {
            // Reads entry nIndex of the apuntes child, whereas the root's list getters always read
            // instance 0.
            return (Apuntes) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
    }

    public static class ApuntesDesviosList extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected ApuntesDesviosList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Inside this class the name Apuntes resolves to ApuntesDesviosList.Apuntes, so these
            // entries carry n_info_despacho_desvios rather than n_info_despacho. The two nested
            // classes share a name but not a field.
            ExchangeStructure[] complexDefinitions = { new Apuntes(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public ApuntesDesviosList() {
            this("apuntesDesviosList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /*
         * 
         * <apuntes> <n_info_despacho_desvios> </n_info_despacho_desvios>
         * </apuntes>
         * 
         */
        public int getApuntesCount() throws InvalidRequest {
            // Counts deviation entries; the indexes for getApuntes run from 0 to this count minus
            // one.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public static class Apuntes extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Apuntes(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("n_info_despacho_desvios",
                        "Id de la tabla de desvios", true), };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Apuntes() {
                this("apuntes", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /* <n_info_despacho_desvios> </n_info_despacho_desvios> */
            public java.lang.Long getNInfoDespachoDesvios() throws InvalidRequest {
                // Offset 0 is n_info_despacho_desvios, the only simple definition of a deviation
                // entry.
                return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

        }

        public Apuntes getApuntes(int nIndex) throws InvalidRequest {
            // Casts to this class's own Apuntes, the type appended in its constructor, not to
            // ApuntesList.Apuntes.
            return (Apuntes) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
    }
}
