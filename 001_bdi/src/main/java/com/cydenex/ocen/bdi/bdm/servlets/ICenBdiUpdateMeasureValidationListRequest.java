/*
 * Describes the CenBdiUpdateMeasureValidationList request as a root structure holding one
 * Validation block, which holds Row records of six fields read by index. Each constructor
 * registers its definitions and keeps the returned start index, and every getter reads that index
 * plus a fixed offset. Row's two date getters convert the read value to server time through
 * CenBdiTimeZoneHelper, using the user id of a Session kept in a static ThreadLocal of the root
 * class. writeSession must therefore run on the same thread before those getters are called. Each
 * exists method wraps a getter and turns an InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * <p>Interface that wraps the request parameters of the
 * &quot;CenBdiUpdateMeasureValidationList&quot; structure.</p>
 *
 * @see Request
 */
public interface ICenBdiUpdateMeasureValidationListRequest extends Request, IValidable {

    /**
     * Paired with existsValidation, whose root-class version answers false instead of throwing.
     */
    public ICenBdiUpdateMeasureValidationListRequest.Validation getValidation() throws InvalidRequest;

    /**
     * <p>Tells whether <code>getValidation</code> returns a value.</p>
     */
    public boolean existsValidation();

    /**
     * Root structure; besides reading the Validation block, it owns the per-thread Session that
     * Row's date getters read.
     */
    class __CenBdiUpdateMeasureValidationList__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        /**
         * Holds the session of the current thread, read by the date getters of Validation.Row.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
            // A thread that reads before any writeSession gets a new Session built here, once per
            // thread, rather than null; ThreadLocal keeps returning that object until a set
            // replaces it.
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenBdiUpdateMeasureValidationList__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure aStructureDefs[] = {
                new ICenBdiUpdateMeasureValidationListRequest.Validation()
                };
            this.nInitialComplexDefinition = appendComplexDefinitions(aStructureDefs);
        }

        public __CenBdiUpdateMeasureValidationList__ () {
            this("CenBdiUpdateMeasureValidationList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Assigns the session of the current thread, which the Row date conversions on this
         * thread use.
         */
        void writeSession(Session value) {
            // Because THREAD_SESSION is static, this replaces the session for every instance used
            // on the calling thread, not only for this object; other threads keep their own value.
            THREAD_SESSION.set(value);
        }

        Session readSession() {
            // Returns the same object that Row's date getters read directly through
            // THREAD_SESSION.
            return THREAD_SESSION.get();
        }

        public ICenBdiUpdateMeasureValidationListRequest.Validation getValidation() throws InvalidRequest {
            return (ICenBdiUpdateMeasureValidationListRequest.Validation) (ICenBdiUpdateMeasureValidationListRequest.Validation) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * <p>Tells whether <code>getValidation</code> returns a value.</p>
         */
        public boolean existsValidation() {
            try {
                // False when the read yields null or throws InvalidRequest; any other exception
                // still propagates.
                return this.getValidation() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }
    }

    /**
     * Middle level with one complex child, the Row definition, whose instances are addressed by
     * index.
     */
    public static class Validation extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected Validation (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure aStructureDefs[] = {
                new ICenBdiUpdateMeasureValidationListRequest.Validation.Row()
                };
            this.nInitialComplexDefinition = appendComplexDefinitions(aStructureDefs);
        }

        public Validation () {
            this("Validation", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getRowCount() throws InvalidRequest {
            // Reads the instance count of the Row definition; for a count of 2, the Rows sit at
            // indexes 0 and 1.
            return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
        }

        public ICenBdiUpdateMeasureValidationListRequest.Validation.Row getRow(int nIndex) throws InvalidRequest {
            return (ICenBdiUpdateMeasureValidationListRequest.Validation.Row) (ICenBdiUpdateMeasureValidationListRequest.Validation.Row) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex);
        }

        /**
         * <p>Provided for <code>getRow</code>.</p>
         */
        public boolean existsRow() {
            try {
                // True only for a count of at least one; an InvalidRequest while counting also
                // gives false.
                return this.getRowCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * One validation entry: measure code, validation code, end and start dates, lock value and
         * order.
         */
        public static class Row extends ExchangeStructure3 {
            private int nInitialField;

            protected Row (String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Offsets follow this order, so FINAL_DATE is +2 and INITIAL_DATE +3. The four
                // Long entries carry a third argument of true, and the two DateTime entries do
                // not.
                ExchangeVariable aFields[] = {
                    new ExchangeVariable_Long("COD_MEDIDA", "Measure code", true),
                    new ExchangeVariable_Long("COD_VALIDACION", "Validation Code", true),
                    new ExchangeVariable_DateTime("FINAL_DATE", "End Date"),
                    new ExchangeVariable_DateTime("INITIAL_DATE", "Init Date"),
                    new ExchangeVariable_Long("OPTIMIST_LOCK", "Optimist Lock", true),
                    new ExchangeVariable_Long("ORDEN", "Order", true)
                    };
                // Row registers through appendFields and reads this.fields, while the Validation
                // and root levels use complex definitions.
                this.nInitialField = appendFields(aFields);
            }

            public Row () {
                // Row is the only structure here created with true as the argument that the
                // protected constructor names bRepeatable, which matches Validation's indexed
                // access to several Rows.
                this("Row", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public long getCODMEDIDA() throws InvalidRequest {
                // The Long getters read with flag true and unbox; their exists methods ignore the
                // value and return true unless the read throws InvalidRequest.
                return ((Long) this.readFieldValue(this.fields[this.nInitialField + 0], true)).longValue();
            }

            /**
             * <p>Provided for <code>getCODMEDIDA</code>.</p>
             */
            public boolean existsCODMEDIDA() {
                try {
                    this.getCODMEDIDA();
                    return true;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public long getCODVALIDACION() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.fields[this.nInitialField + 1], true)).longValue();
            }

            /**
             * <p>Provided for <code>getCODVALIDACION</code>.</p>
             */
            public boolean existsCODVALIDACION() {
                try {
                    this.getCODVALIDACION();
                    return true;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            // Dates are converted to server time using the user of the current thread's session.
            public Date getFINALDATE() throws InvalidRequest {
                // The user id is fetched through THREAD_SESSION.get().getUser().getId() before
                // convertToServerDate runs, so it is looked up even when the date field is empty.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) this.readFieldValue(this.fields[this.nInitialField + 2], false), __CenBdiUpdateMeasureValidationList__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * <p>Provided for <code>getFINALDATE</code>.</p>
             */
            public boolean existsFINALDATE() {
                // Runs the full conversion, so the session must have a user. False covers both a
                // missing date and an InvalidRequest.
                try {
                    return this.getFINALDATE() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public Date getINITIALDATE() throws InvalidRequest {
                // Converted like FINAL_DATE, with the user id of the current thread's session read
                // on every call.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) this.readFieldValue(this.fields[this.nInitialField + 3], false), __CenBdiUpdateMeasureValidationList__.THREAD_SESSION.get().getUser().getId());
            }

            /**
             * <p>Provided for <code>getINITIALDATE</code>.</p>
             */
            public boolean existsINITIALDATE() {
                try {
                    return this.getINITIALDATE() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public long getOPTIMISTLOCK() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.fields[this.nInitialField + 4], true)).longValue();
            }

            /**
             * <p>Provided for <code>getOPTIMISTLOCK</code>.</p>
             */
            public boolean existsOPTIMISTLOCK() {
                try {
                    this.getOPTIMISTLOCK();
                    return true;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            /**
             * ORDEN is the last field, at offset 5; a new field appended to the array would take
             * offset 6.
             */
            public long getORDEN() throws InvalidRequest {
                return ((Long) this.readFieldValue(this.fields[this.nInitialField + 5], true)).longValue();
            }

            /**
             * <p>Provided for <code>getORDEN</code>.</p>
             */
            public boolean existsORDEN() {
                try {
                    this.getORDEN();
                    return true;
                } catch (InvalidRequest e) {
                    return false;
                }
            }
        }
    }
}
