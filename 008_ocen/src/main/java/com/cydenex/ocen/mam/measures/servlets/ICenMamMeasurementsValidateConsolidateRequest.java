/*
 * Describes the input of a validate-or-consolidate call on measurements. The root holds one
 * Global, which carries an Int selector, validate_consolidate, and one CenMam_measurements block
 * of Data rows, each row holding three ids and a lock value. Constructors register child
 * definitions and keep the start index that comes back, and getters read at that index plus the
 * entry's position. No exists methods are offered here, so callers handle InvalidRequest from the
 * getters directly.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamMeasurementsValidateConsolidateRequest extends Request, IValidable {
    public Global getGlobal() throws InvalidRequest;
    static class __CenMamMeasurementsValidateConsolidate__ extends ExchangeStructure {
        private int nInitialComplexDefinition;
        protected __CenMamMeasurementsValidateConsolidate__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Passes bMandatory before bRepeatable to the base class, the reverse of this
            // constructor's parameter order. The same swap appears in every constructor in this
            // file.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure complexDefinitions[] = { (new Global()) };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public __CenMamMeasurementsValidateConsolidate__() {
            this("CenMamMeasurementsValidateConsolidate", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Global getGlobal() throws InvalidRequest {
		   // Reads the first instance of the single complex child, Global.
		   return (Global)((Global)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
        }
    }
    static class Global extends ExchangeStructure {
		private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable simpleDefinitions[] = { 
                    new ExchangeVariable_Int("validate_consolidate", "FUNCION VALIDAR O CONSOLIDAR", true)			
            };
            // Global registers one simple field and one complex child, each list with its own
            // start index.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure complexDefinitions[] = { (new CenMamMeasurements()) };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
		public CenMamMeasurements getCenMamMeasurements() throws InvalidRequest {
			return (CenMamMeasurements)((CenMamMeasurements)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
		}
		/**
		 * validate_consolidate is read with true and its Integer is unboxed to int. What each
		 * value selects is decided by the caller.
		 */
		public int getValidateConsolidate() throws InvalidRequest {
			return (Integer)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], true);
		}
        static public class CenMamMeasurements extends ExchangeStructure {
			private int nInitialComplexDefinition;
            protected CenMamMeasurements(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure complexDefinitions[] = { (new Data()) };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
			/**
			 * The registered name is CenMam_measurements, matching the one used in the update
			 * request.
			 */
			public CenMamMeasurements() {
                this("CenMam_measurements", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Number of Data rows read. Loop getData from 0 to this count minus 1.
			 */
			public int getDataCount() throws InvalidRequest {
				return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
			}
			public Data getData(int nIndex) throws InvalidRequest {
				return (Data)((Data)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndex));
			}
            static public class Data extends ExchangeStructure {
				/**
				 * Offsets: id_m 0, id_mform 1, id_mconst 2, o_lock 3. The form id comes before the
				 * const id here, the reverse of the order in the update request's Measurements.
				 */
				private int nInitialSimpleDefinition;
                protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeVariable simpleDefinitions[] = { 
		                    new ExchangeVariable_Long("id_m", "MEASUREMENT ID"),			
						    new ExchangeVariable_Long("id_mform", "MEASUREMENT FORM ID"),			
						    new ExchangeVariable_Long("id_mconst", "MEASUREMENT CONST ID"),	
						    new ExchangeVariable_Long("o_lock", "OPTIMIST_LOCK", true)		               
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
                public Data() {
                    // Passes false for bRepeatable and true for bMandatory. Because the protected
                    // constructor swaps them, super receives true then false.
                    this("Data", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
				public java.lang.Long getIdM() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
				}
				public java.lang.Long getIdMform() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
				}
				public java.lang.Long getIdMconst() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
				}
				/**
				 * Only o_lock is read with true and returned as a primitive long. The three ids
				 * come back as boxed Long.
				 */
				public long getOLock() throws InvalidRequest {
				  return (java.lang.Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], true);
				}
			}
        }
    }
}
