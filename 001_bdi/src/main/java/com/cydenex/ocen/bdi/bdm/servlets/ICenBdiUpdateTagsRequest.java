/*
 * Reads a tag update request as three nested exchange structures. The top-level structure holds
 * one Main_Update_Tag_Det, which holds one Update_Tag_Det, which carries thirteen simple variables
 * describing a tag, its location and its parameter. Callers walk the chain with
 * getMainUpdateTagDet().getUpdateTagDet() and then call the field getters. Each level registers
 * its single child when built and reads instance 0 of it. Each field getter reads its variable by
 * offset from the base index recorded at construction.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiUpdateTagsRequest extends Request, IValidable {

    MainUpdateTagDet getMainUpdateTagDet()
            throws InvalidRequest;

    static class __CenBdiUpdateTags__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenBdiUpdateTags__(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // The nested structure is registered here, before the public constructor writes the
            // arranger.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new MainUpdateTagDet()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiUpdateTags__() {
            this("CenBdiUpdateTags", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 of the one complex definition. No count or index parameter is offered,
         * so only the first instance is reachable from here.
         */
        public MainUpdateTagDet getMainUpdateTagDet()
                throws InvalidRequest {
            return (MainUpdateTagDet) (MainUpdateTagDet) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    /**
     * This intermediate level only holds the UpdateTagDet definition; it has no simple variables
     * of its own.
     */
    static class MainUpdateTagDet extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected MainUpdateTagDet(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new UpdateTagDet()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public MainUpdateTagDet() {
            this("Main_Update_Tag_Det", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Like the outer getter, this reads instance 0 only; a caller needs both getters in turn
         * to reach the tag fields.
         */
        public UpdateTagDet getUpdateTagDet()
                throws InvalidRequest {
            return (UpdateTagDet) (UpdateTagDet) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Declared as a static member class of MainUpdateTagDet, so outside code names it
         * MainUpdateTagDet.UpdateTagDet.
         */
        public static class UpdateTagDet extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected UpdateTagDet(String strName,
                    boolean bRepeatable,
                    boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                // The array order defines the getter offsets: Id_Tag 0, Optimist_Lock 1,
                // Code_Tag_Type 2, Des_Tag 3 and Valor_Tag 4. The location fields take 5 to 8,
                // Code_Param 9, and the three *_Rec fields 10 to 12. The first five entries pass a
                // third argument of true and the rest do not.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                        new ExchangeVariable_Long("Id_Tag", "Identificador del tag que se pretende modificar o insertar", true),
                        new ExchangeVariable_Long("Optimist_Lock", "Contiene el código de control de actualización del registro", true),
                        new ExchangeVariable_String("Code_Tag_Type", "Código del tipo de tag asociado", true),
                        new ExchangeVariable_String("Des_Tag", "Descripción del tag que se pretende modificar o insertar", true),
                        new ExchangeVariable_String("Valor_Tag", "Valor del tag que se pretende modificar o insertar", true),
                        new ExchangeVariable_Long("Id_Ubicacion", "Identificador de la ubicación asociada al tag"),
                        new ExchangeVariable_Long("Code_Type_Location", "Código del tipo de ubicación"),
                        new ExchangeVariable_String("Code_Location", "Código de ubicación"),
                        new ExchangeVariable_String("Des_Location", "Descripción de la ubicación"),
                        new ExchangeVariable_Long("Code_Param", "Código del parámetro asociado al tag"),
                        new ExchangeVariable_Long("Id_Tag_Rec", "Identificador del tag."),
                        new ExchangeVariable_Long("Id_Ubicacion_Rec", "Identificador de la ubicación asociada al tag"),
                        new ExchangeVariable_Long("Code_Param_Rec", "Código del parámetro asociado al tag")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * The public constructor names the element Update_Tag_Det, passes false for both
             * flags, and writes the arranger after the variables are registered.
             */
            public UpdateTagDet() {
                this("Update_Tag_Det", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Every getter in this class passes false to readFieldValue and returns the boxed
             * type, so Long fields come back as Long rather than long.
             */
            public Long getIdTag()
                    throws InvalidRequest {
                return (Long) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 0],
                        false);
            }

            public Long getOptimistLock()
                    throws InvalidRequest {
                return (Long) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 1],
                        false);
            }

            public String getCodeTagType()
                    throws InvalidRequest {
                return (String) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 2],
                        false);
            }

            public String getDesTag()
                    throws InvalidRequest {
                return (String) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 3],
                        false);
            }

            public String getValorTag()
                    throws InvalidRequest {
                return (String) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 4],
                        false);
            }

            public Long getIdUbicacion()
                    throws InvalidRequest {
                return (Long) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 5],
                        false);
            }

            /**
             * Code_Type_Location is declared as a Long variable, so it is read and cast as Long
             * even though the neighbouring Code_Location is a String.
             */
            public Long getCodeTypeLocation()
                    throws InvalidRequest {
                return (Long) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 6],
                        false);
            }

            public String getCodeLocation()
                    throws InvalidRequest {
                return (String) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 7],
                        false);
            }

            public String getDesLocation()
                    throws InvalidRequest {
                return (String) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 8],
                        false);
            }

            public Long getCodeParam()
                    throws InvalidRequest {
                return (Long) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 9],
                        false);
            }

            /**
             * Offsets 10 to 12 hold the *_Rec tag, location and parameter identifiers as separate
             * variables, read independently of offsets 0, 5 and 9.
             */
            public Long getIdTagRec()
                    throws InvalidRequest {
                return (Long) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 10],
                        false);
            }

            public Long getIdUbicacionRec()
                    throws InvalidRequest {
                return (Long) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 11],
                        false);
            }

            /**
             * This is the last offset, 12. When the array is edited, the cast in each getter must
             * stay aligned with the variable type at its offset.
             */
            public Long getCodeParamRec()
                    throws InvalidRequest {
                return (Long) readFieldValue(
                        simpleDefinitions[nInitialSimpleDefinition + 12],
                        false);
            }

        }

    }

}
