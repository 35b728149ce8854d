/*
 * Describes the CenBdiUpdateAcqPoints request as nested ExchangeStructure definitions. The root
 * holds one MdUpdatePADet block, which holds an UpdatePADet record of nineteen scalar values and a
 * Destination list of long ids. Each protected constructor registers its children in an array and
 * keeps the start index returned by appendComplexDefinitions or appendSimpleDefinitions. Every
 * getter then reads that start index plus a fixed offset, so the array order and the offsets must
 * stay in step. The public no-argument constructors supply the structure name and false flags,
 * then attach a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * <p>Interface that wraps the request parameters of the
 * &quot;CenBdiUpdateAcqPoints&quot; structure.</p>
 *
 * @see Request
 */
public interface ICenBdiUpdateAcqPointsRequest extends Request, IValidable {
    /**
     * Gives the MdUpdatePADet block of the request; the nested root structure declares a getter
     * with this same signature, which reads it from its first complex definition.
     */
    public ICenBdiUpdateAcqPointsRequest.MdUpdatePADet getMdUpdatePADet() throws InvalidRequest;

    /**
     * Root structure named CenBdiUpdateAcqPoints, with no simple fields and a single complex
     * child, the MdUpdatePADet definition.
     */
    class __CenBdiUpdateAcqPoints__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenBdiUpdateAcqPoints__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The position of each child in this array is the offset its getter adds to
            // nInitialComplexDefinition; here there is only offset 0.
            ExchangeStructure aStructureDefs[] = {
                new ICenBdiUpdateAcqPointsRequest.MdUpdatePADet()
                };
            // appendComplexDefinitions returns the base index under which these children were
            // stored, and every getter of this class depends on it.
            this.nInitialComplexDefinition = appendComplexDefinitions(aStructureDefs);
        }

        public __CenBdiUpdateAcqPoints__ () {
            this("CenBdiUpdateAcqPoints", false, false);
            // Runs only after this(...) has finished building the definitions, so the arranger is
            // attached to a structure that already holds its child.
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public ICenBdiUpdateAcqPointsRequest.MdUpdatePADet getMdUpdatePADet() throws InvalidRequest {
            // Returns instance 0 of the definition at base plus 0; an InvalidRequest raised by
            // either read reaches the caller unchanged.
            return (ICenBdiUpdateAcqPointsRequest.MdUpdatePADet) (ICenBdiUpdateAcqPointsRequest.MdUpdatePADet) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }
    }

    /**
     * Middle level named Md_Update_P_A_Det, holding one UpdatePADet record and one Destination
     * list.
     */
    public static class MdUpdatePADet extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected MdUpdatePADet (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // UpdatePADet sits at offset 0 and Destination at offset 1; getUpdatePADet and
            // getDestination hard-code these offsets, so reordering the array swaps what they
            // return.
            ExchangeStructure aStructureDefs[] = {
                new ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.UpdatePADet(),
                new ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.Destination()
                };
            this.nInitialComplexDefinition = appendComplexDefinitions(aStructureDefs);
        }

        public MdUpdatePADet () {
            this("Md_Update_P_A_Det", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.UpdatePADet getUpdatePADet() throws InvalidRequest {
            return (ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.UpdatePADet) (ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.UpdatePADet) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        public ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.Destination getDestination() throws InvalidRequest {
            return (ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.Destination) (ICenBdiUpdateAcqPointsRequest.MdUpdatePADet.Destination) this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Record of nineteen scalar values for one acquisition point update: measurement and tag
         * codes, tag dates, interface and validation ids, factor, two S/N flags, lock value, date
         * settings and six offsets.
         */
        public static class UpdatePADet extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected UpdatePADet (String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Getter offsets follow this order: Measurement_Code is +0, Tag_Id +1, up to
                // offset_segs at +18. For example getDateFormat reads +11, the twelfth entry,
                // date_format. Inserting an entry shifts every later offset. A third argument of
                // true appears only on Measurement_Code, Tag_Id, Factor, Activate, Record and
                // Optimist_Lock.
                ExchangeVariable aSimpleDefs[] = {
                    new ExchangeVariable_Long("Measurement_Code", "Código de medida que se pretende modificar o insertar", true),
                    new ExchangeVariable_Long("Tag_Id", "Código del tag a insertar", true),
                    new ExchangeVariable_String("Tag_value", "Codigo del valor del tag"),
                    new ExchangeVariable_Date("Tag_Ini_Date", "Fecha en la que el tag se asocia al código de medida"),
                    new ExchangeVariable_Date("Tag_End_Date", "Fecha en la que el tag se desasocia del código de medida"),
                    new ExchangeVariable_String("Interface_Id", "Id de la interfase que se asocia al punto de adquisición"),
                    new ExchangeVariable_String("Validation_Code", "Id del código de validación asociado al punto de adquisición"),
                    new ExchangeVariable_String("Factor", "Factor de conversión del punto medida", true),
                    new ExchangeVariable_String("Activate", "Contiene 'S' si el punto de adquisición queda activo, 'N' en caso contrario", true),
                    new ExchangeVariable_String("Record", "Contiene 'S' si el punto de adquisición se graba en BD, 'N' en caso contrario", true),
                    new ExchangeVariable_Long("Optimist_Lock", "Contiene el código de control de actualización del registro", true),
                    new ExchangeVariable_String("date_format", "Formato que se aplica en el ajuste de las fechas. Los posibles valores estan en la vista: CENBDT_V_DATE_FORMAT"),
                    new ExchangeVariable_String("date_function", "Ajuste que se efectua sobre las fechas. Los posibles valores estan en la vista: CENBDT_V_DATE_FUNCTIONS"),
                    new ExchangeVariable_Long("offset_anios", "Desplazamiento anual sobre la fecha de la medición entrante."),
                    new ExchangeVariable_Long("offset_meses", "Desplazamiento mensual sobre la fecha de la medición entrante."),
                    new ExchangeVariable_Long("offset_dias", "Desplazamiento diario sobre la fecha de la medición entrante."),
                    new ExchangeVariable_Long("offset_horas", "Desplazamiento horario sobre la fecha de la medición entrante."),
                    new ExchangeVariable_Long("offset_mins", "Desplazamiento minutal sobre la fecha de la medición entrante."),
                    new ExchangeVariable_Long("offset_segs", "Desplazamiento segundal sobre la fecha de la medición entrante.")
                    };
                // The getters index simpleDefinitions at this base plus the entry's position, not
                // at the position alone.
                this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefs);
            }

            public UpdatePADet () {
                this("Update_P_A_Det", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }


            /**
             * Getters of long type read with flag true, cast the result to Long and unbox it; the
             * String and Date getters read with flag false and return the object as read.
             */
            public long getMeasurementCode() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true)).longValue();
            }

            public long getTagId() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], true)).longValue();
            }

            public String getTagValue() throws InvalidRequest {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
            }

            public Date getTagIniDate() throws InvalidRequest {
                return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
            }

            public Date getTagEndDate() throws InvalidRequest {
                return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
            }

            public String getInterfaceId() throws InvalidRequest {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
            }

            public String getValidationCode() throws InvalidRequest {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
            }

            public String getFactor() throws InvalidRequest {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
            }

            /**
             * Per its description, Activate holds 'S' when the acquisition point stays active and
             * 'N' otherwise; the value is returned as read, with no check here.
             */
            public String getActivate() throws InvalidRequest {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
            }

            /**
             * Record follows the same 'S'/'N' convention, described as whether the point is
             * written to the database.
             */
            public String getRecord() throws InvalidRequest {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
            }

            public long getOptimistLock() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], true)).longValue();
            }

            /**
             * date_format and date_function are described as taking values listed in the views
             * CENBDT_V_DATE_FORMAT and CENBDT_V_DATE_FUNCTIONS; no check against those views
             * happens here.
             */
            public String getDateFormat() throws InvalidRequest {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
            }

            public String getDateFunction() throws InvalidRequest {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
            }

            /**
             * The six offset getters, years through seconds at +13 to +18, are described as shifts
             * applied to the date of an incoming measurement.
             */
            public long getOffsetAnios() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], true)).longValue();
            }

            public long getOffsetMeses() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], true)).longValue();
            }

            public long getOffsetDias() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], true)).longValue();
            }

            public long getOffsetHoras() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], true)).longValue();
            }

            public long getOffsetMins() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 17], true)).longValue();
            }

            public long getOffsetSegs() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 18], true)).longValue();
            }
        }

        /**
         * List of long ids kept under the single simple variable Row, described as the destination
         * interface linked to the acquisition point.
         */
        public static class Destination extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Destination (String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable aSimpleDefs[] = {
                    new ExchangeVariable_Long("Row", "Id de la interfase de destino" +
                                                                             "que se asocia al punto de adquisición")
                    };
                this.nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefs);
            }

            public Destination () {
                this("Destination", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Counts the values held by the Row variable itself, because Destination keeps all its
             * ids in that one variable rather than in repeated structures.
             */
            public int getRowCount() throws InvalidRequest {
                return this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueCount();
            }

            /**
             * Reads value nIndex of that same variable; for a count of 3 the ids sit at indexes 0,
             * 1 and 2.
             */
            public long getRow(int nIndex) throws InvalidRequest {
                return ((Long) this.simpleDefinitions[this.nInitialSimpleDefinition + 0].getValueObj(nIndex)).longValue();
            }
        }
    }
}
