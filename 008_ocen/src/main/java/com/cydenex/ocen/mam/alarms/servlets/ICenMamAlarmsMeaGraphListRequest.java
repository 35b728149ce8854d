/*
 * Describes the exchange layout of a measurement graph list request and reads its values back as
 * typed objects. The root holds one Global, which holds an auxiliary limit and repeated Measure
 * blocks; each Measure holds a description and repeated Measurement points with a date and a
 * value. Each constructor appends its field and child definitions and keeps the start index
 * returned for each kind. Every getter adds a fixed offset to that index, so the order of entries
 * in each definitions array decides which getter reads which field. Every exists method turns an
 * InvalidRequest from its getter into false.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Contract exposing the single Global block; the nested __CenMamAlarmsMeaGraphList__ class has
 * getGlobal and existsGlobal methods with the same signatures.
 */
public interface ICenMamAlarmsMeaGraphListRequest extends Request, IValidable {

    Global getGlobal() throws InvalidRequest;

    boolean existsGlobal();

    static class __CenMamAlarmsMeaGraphList__ extends ExchangeStructure3 {

        /**
         * Index returned by appendComplexDefinitions for the Global definition; getGlobal reads at
         * this index plus 0.
         */
        private int nInitialComplexDefinition;

        /**
         * Appends the single Global definition; the public constructor runs this first and only
         * then installs the arranger over the finished definitions.
         */
        protected __CenMamAlarmsMeaGraphList__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] exchangeStructure = new ExchangeStructure[] {
                new Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(exchangeStructure);
        }

        /**
         * Root named CenMamAlarmsMeaGraphList, built with false for both the repeatable and
         * mandatory flags.
         */
        public __CenMamAlarmsMeaGraphList__() {
            this("CenMamAlarmsMeaGraphList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Reads instance 0 of the Global definition; Global is built with the repeatable flag
         * false, so no other index is read.
         */
        public Global getGlobal() throws InvalidRequest {
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /**
         * Maps a read failure to false, so callers can test presence without handling
         * InvalidRequest.
         */
        public boolean existsGlobal() {
            try {
                return getGlobal() != null;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }
    }

    static class Global extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * Appends one simple definition, value_lim_aux at offset 0, and one complex definition,
         * Measure at offset 0; a new field needs a getter with the next offset.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] exchangevariable = new ExchangeVariable[] {
            		new ExchangeVariable_Double("value_lim_aux", "Valor del limite auxiliar.")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);
            ExchangeStructure[] exchangeStructure = new ExchangeStructure[] {
                new Measure()
            };
            nInitialComplexDefinition = appendComplexDefinitions(exchangeStructure);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of Measure instances read; pair it with getMeasure to walk them by index.
         */
        public int getMeasureCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        public Measure getMeasure(int nRepeatableComponent) throws InvalidRequest {
            return (Measure) ((Measure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nRepeatableComponent));
        }

        /**
         * Presence here means at least one instance, unlike the null test in existsGlobal.
         */
        public boolean existsMeasure() {
            try {
                return getMeasureCount() > 0;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }

        /**
         * Reads simpleDefinitions at the stored start index plus 0; if appendSimpleDefinitions
         * returned 3, this reads simpleDefinitions[3], the value_lim_aux entry.
         */
        public Double getValueLimAux() throws InvalidRequest {
            return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        public boolean existsValueLimAux() {
            try {
                return getValueLimAux() != null;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }
        
        /**
         * Repeated block for one series: a description at simple offset 0 and its Measurement
         * points at complex offset 0.
         */
        public static class Measure extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] exchangevariable = new ExchangeVariable[] {
		            new ExchangeVariable_String("des_measure", "Descripci\u00f3n de la medida.", true)
		        };
		        nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);
                ExchangeStructure[] exchangeStructure = new ExchangeStructure[] {
                    new Measurement()
                };
                nInitialComplexDefinition = appendComplexDefinitions(exchangeStructure);
            }

            /**
             * Passes true for both the repeatable and mandatory flags, unlike Global.
             */
            public Measure() {
                this("Measure", true, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public int getMeasurementCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
            
            /**
             * nRepeatableComponent selects which Measurement instance of this Measure is read;
             * getMeasurementCount gives how many there are.
             */
            public Measurement getMeasurement(int nRepeatableComponent) throws InvalidRequest {
                return (Measurement) ((Measurement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nRepeatableComponent));
            }

            public boolean existsMeasurement() {
                try {
                    return getMeasurementCount() > 0;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }

            public String getDesMeasure() throws InvalidRequest {
                return (String) ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
            }

            public boolean existsDesMeasure() {
                try {
                    return getDesMeasure() != null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
	    	}
        	/**
        	 * One data point whose exchange names are measure_date at offset 0, read as Date, and
        	 * value at offset 1, read as Double.
        	 */
        	public static class Measurement extends ExchangeStructure3 {

            	private int nInitialSimpleDefinition;

	            protected Measurement(String strName, boolean bRepeatable, boolean bMandatory) {
    	        	super(strName, bRepeatable, bMandatory);
        	    	ExchangeVariable[] exchangevariable = new ExchangeVariable[] {
		            	new ExchangeVariable_DateTime("measure_date", "Fecha de la medici\u00f3n.", true),
	                    new ExchangeVariable_Double("value", "Valor de la medicion.")
    	    	    };
        	    	nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);
	            }

    	        public Measurement() {
        	        this("Measurement", true, true);
            	    writeArranger(new StructureArrangerNudeImpl2(this));
	            }

    	        public Date getMeasureDate() throws InvalidRequest {
        	        return (Date) ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
            	}

		        public boolean existsMeasureDate() {
       		     	try {
        	    	    return getMeasureDate() != null;
            		} catch (InvalidRequest ignore) {
                		return false;
                	}
	    	    }

	            /**
	             * Offset 1 follows measure_date in the definitions array; reordering that array
	             * changes which field this returns.
	             */
	            public Double getValue() throws InvalidRequest {
	                return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
	            }

		        public boolean existsValue() {
	                try {
	                    return getValue() != null;
	            	} catch (InvalidRequest ignore) {
	                    return false;
    	            }
	            }

	    	}
        	
        }
    }
}
