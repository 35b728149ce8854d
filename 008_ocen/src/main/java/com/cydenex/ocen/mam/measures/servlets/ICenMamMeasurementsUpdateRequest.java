/*
 * Describes the input of a measurements update as a tree of exchange structures. The root holds
 * one Global, which holds one CenMam_measurements block with two Long flags and a repeatable list
 * of Measurements rows. Each constructor registers its child definitions with the base class and
 * keeps the start index that registration returns. Every getter reads at that index plus a fixed
 * offset equal to the definition's position in its array. Getters throw InvalidRequest when a read
 * is rejected, and each paired exists method turns that into false. The root also keeps a static
 * Session that all of its instances share.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * getGlobal and existsGlobal mirror the methods of the same name on the nested root structure
 * below.
 */
public interface ICenMamMeasurementsUpdateRequest extends Request, IValidable {
    public Global getGlobal() throws InvalidRequest;
    public boolean existsGlobal();
    static class __CenMamMeasurementsUpdate__ extends ExchangeStructure3 {
        /**
         * Start index returned by appendComplexDefinitions. getGlobal reads at this index plus 0,
         * which is where Global sits in the array the constructor registers.
         */
        private int nInitialComplexDefinition;
        /**
         * Static, so a single value is shared by every instance. The default is an anonymous
         * Session whose initialValue override returns a fresh Session.
         */
        static Session SESSION = new Session() { @Override protected Session initialValue() { return new Session(); } };
        protected __CenMamMeasurementsUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Registration order fixes the offsets. Global is entry 0, so adding a definition
            // ahead of it would change what getGlobal reads.
            ExchangeStructure complexDefinitions[] = { (new Global()) };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        /**
         * Names the node CenMamMeasurementsUpdate with both flags false, then attaches the
         * arranger. The protected constructor does not set an arranger, so a subclass that calls
         * it directly gets none from here.
         */
        public __CenMamMeasurementsUpdate__() {
            this("CenMamMeasurementsUpdate", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Assigns the static field, so the new session is seen by every instance, not only this
         * one.
         */
        void writeSession(Session session) {
            SESSION = session;
        }
        Session readSession() {
            return SESSION;
        }
        public Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the first complex definition. Global is built with its
            // repeatable flag false, so the first instance is the one taken.
            return (Global)((Global)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
        }
        /**
         * Returns false both when the getter yields null and when it throws InvalidRequest, so
         * callers cannot tell the two cases apart.
         */
        public boolean existsGlobal() {
            try {
                return this.getGlobal() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }
    }
    static class Global extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // CenMamMeasurements is the only complex child, so it is read at offset 0.
            ExchangeStructure complexDefinitions[] = { (new CenMamMeasurements()) };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Same pattern as the root: take the first instance of the single registered child.
         */
        public CenMamMeasurements getCenMamMeasurements() throws InvalidRequest {
            return (CenMamMeasurements)((CenMamMeasurements)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
        }
        public boolean existsCenMamMeasurements() {
            try {
                return this.getCenMamMeasurements() != null;
            } catch (InvalidRequest e) {
            }
            return false;
        }
        static public class CenMamMeasurements extends ExchangeStructure3 {
			/**
			 * Base index for the two Long flags: offset 0 is recalc_delay and offset 1 is
			 * flg_manual.
			 */
			private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;
            protected CenMamMeasurements(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[] = { 
                		new ExchangeVariable_Long("recalc_delay", "indica si se va a insertar en la cenmam_measures_recalc_delay"),			
					    new ExchangeVariable_Long("flg_manual", "indica si es manual")
					    };
					// Simple and complex definitions are appended separately and each gets its own
					// start index, so offsets in one list do not depend on the other.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                ExchangeStructure complexDefinitions[] = { new Measurements() };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
            public CenMamMeasurements() {
                // The registered name is CenMam_measurements, which differs from the class name.
                // The getters locate children by registration index, not by this name.
                this("CenMam_measurements", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Number of Measurements rows read. Pair it with getMeasurements, looping the index
             * from 0 to this count minus 1.
             */
            public int getMeasurementsCount() throws InvalidRequest {
                return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            }
            public Measurements getMeasurements(int nIndex) throws InvalidRequest {
                return (Measurements)((Measurements)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex));
            }
            /**
             * A list that reads with zero rows gives false, the same answer as a failed read.
             */
            public boolean existsMeasurements() {
                try {
                    return this.getMeasurementsCount() > 0;
                } catch (InvalidRequest e) {
                }
                return false;
            }
			/**
			 * Offset 0 selects recalc_delay, the first entry of the simple array.
			 */
			public java.lang.Long getRecalcDelay() throws InvalidRequest {
				return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
			}
			public boolean existsRecalcDelay() {
                try {
                	return this.getRecalcDelay() != null;
                } catch (InvalidRequest e) {
                }
                return false;
            }
            /**
             * Offset 1 selects flg_manual. Swapping the two entries in the array would swap what
             * these two getters return.
             */
            public java.lang.Long getFlgManual() throws InvalidRequest {
				return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
			}
			public boolean existsFlgManual() {
                try {
                	return this.getFlgManual() != null;
                } catch (InvalidRequest e) {
                }
                return false;
            }
            /**
             * A single row of the update. The public constructor marks it repeatable, which is why
             * the parent exposes a count and an indexed getter rather than a single accessor.
             */
            static public class Measurements extends ExchangeStructure3 {
                /**
                 * Start index of the 17 simple fields. Each getter adds the field's position, for
                 * example getSamples adds 8 to reach samples, the ninth entry.
                 */
                private int nInitialSimpleDefinition;
                protected Measurements(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    // The order here is the contract with the getters: inserting or removing an
                    // entry shifts every later offset. The Long, Double, DateTime and String
                    // variable kinds decide which boxed type each getter casts to.
                    ExchangeVariable simpleDefinitions[] = { 
		                    new ExchangeVariable_Long("id_measurement", "MEASUREMENT ID"),			
						    new ExchangeVariable_Long("id_measurement_const", "MEASUREMENT ID CONST"),			
						    new ExchangeVariable_Long("id_measurement_form", "MEASUREMENT ID form"),			
						    new ExchangeVariable_Long("id_measure", "MEASURE ID", true),			
						    new ExchangeVariable_Double("value", "VALUE"),			
						    new ExchangeVariable_DateTime("measurement_date", "Measurement date for a constant"),			
						    new ExchangeVariable_Double("maximun_value", "MAXIMUN_VALUE"),			
						    new ExchangeVariable_Double("minimun_value", "MINIMUN_VALUE"),			
						    new ExchangeVariable_Long("samples", "SAMPLES NUM"),			
						    new ExchangeVariable_String("validation_code", "VALIDATION CODE"),			
						    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),			
						    new ExchangeVariable_String("comment", "COMMENTS"),			
						    new ExchangeVariable_Long("consolidated", "", true),			
						    new ExchangeVariable_String("source_value", "SOURCE_VALUE"),			
						    new ExchangeVariable_Long("flg_delete", "Flag if measurement must to be deleted"),			
						    new ExchangeVariable_Long("field_updated", "Field to identify the column that must be updated"),			
						    new ExchangeVariable_Long("flg_interfaces", "Flag if interfase is linked to the measurement")			
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public Measurements() {
                    // The second argument, true, makes rows repeatable. Mandatory is false.
                    this("Measurements", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }
				public java.lang.Long getIdMeasurement() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
				}
				public boolean existsIdMeasurement() {
	                try {
	                	return this.getIdMeasurement() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.Long getIdMeasurementConst() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
				}
				public boolean existsIdMeasurementConst() {
	                try {
	                	return this.getIdMeasurementConst() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.Long getIdMeasurementForm() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
				}
				public boolean existsIdMeasurementForm() {
	                try {
	                	return this.getIdMeasurementForm() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				/**
				 * Offset 3 is id_measure. The Long that is read is unboxed to a primitive long,
				 * and true is passed to readFieldValue, as it also is for consolidated and
				 * flg_delete.
				 */
				public long getIdMeasure() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], true);
				}
				/**
				 * There is no null check because the getter returns a primitive. Any return
				 * without InvalidRequest counts as present.
				 */
				public boolean existsIdMeasure() {
	                try {
	                	this.getIdMeasure();
	                	return true;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.Double getValue() throws InvalidRequest {
				  return (java.lang.Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
				}
				public boolean existsValue() {
	                try {
	                	return this.getValue() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				/**
				 * Offset 5 is measurement_date. Its DateTime definition is read back as
				 * java.util.Date.
				 */
				public java.util.Date getMeasurementDate() throws InvalidRequest {
				  return (java.util.Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
				}
				public boolean existsMeasurementDate() {
	                try {
	                	return this.getMeasurementDate() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.Double getMaximunValue() throws InvalidRequest {
				  return (java.lang.Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
				}
				public boolean existsMaximunValue() {
	                try {
	                	return this.getMaximunValue() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.Double getMinimunValue() throws InvalidRequest {
				  return (java.lang.Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
				}
				public boolean existsMinimunValue() {
	                try {
	                	return this.getMinimunValue() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.Long getSamples() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
				}
				public boolean existsSamples() {
	                try {
	                	return this.getSamples() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.String getValidationCode() throws InvalidRequest {
				  return (java.lang.String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
				}
				public boolean existsValidationCode() {
	                try {
	                	return this.getValidationCode() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				/**
				 * Offset 10 is optimist_lock, returned boxed and read with false.
				 */
				public java.lang.Long getOptimistLock() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
				}
				public boolean existsOptimistLock() {
	                try {
	                	return this.getOptimistLock() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.String getComment() throws InvalidRequest {
				  return (java.lang.String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
				}
				public boolean existsComment() {
	                try {
	                	return this.getComment() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				/**
				 * Offset 12 is consolidated, unboxed to long in the same way as getIdMeasure.
				 */
				public long getConsolidated() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], true);
				}
				public boolean existsConsolidated() {
	                try {
	                	this.getConsolidated();
	                	return true;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				public java.lang.String getSourceValue() throws InvalidRequest {
				  return (java.lang.String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
				}
				public boolean existsSourceValue() {
	                try {
	                	return this.getSourceValue() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				/**
				 * Offset 14 is flg_delete, which is also returned as a primitive and read with
				 * true.
				 */
				public long getFlgDelete() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 14], true);
				}
				public boolean existsFlgDelete() {
	                try {
	                	this.getFlgDelete();
	                	return true;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				/**
				 * Offset 15 is field_updated.
				 */
				public java.lang.Long getFieldUpdated() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
				}
				public boolean existsFieldUpdated() {
	                try {
	                	return this.getFieldUpdated() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
				/**
				 * Offset 16 is flg_interfaces, the last entry, so a new field appended to the
				 * array would take offset 17.
				 */
				public java.lang.Long getFlgInterfaces() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 16], false);
				}
				public boolean existsFlgInterfaces() {
	                try {
	                	return this.getFlgInterfaces() != null;
	                } catch (InvalidRequest e) {
	                }
	                return false;
				}
            }
        }
    }
}
