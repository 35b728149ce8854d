/*
 * Describes the exchange layout of a request that lists alarms and measurements for a graph, and
 * reads it back as typed values. The root holds one Global with four numeric range and limit
 * fields, repeated Alarm entries with a date and a value, and repeated Measure series, each with a
 * description and repeated Measurement points. Each constructor appends its simple and complex
 * definitions and keeps the start index returned for each kind. Getters add a fixed offset to that
 * index, so the order in each definitions array fixes which getter reads which field. Exists
 * methods turn an InvalidRequest into false, and list presence means a count above zero.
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
 * Contract exposing the Global block; __CenMamAlarmsMeasurementsGraphList__ has getGlobal and
 * existsGlobal methods with the same signatures.
 */
public interface ICenMamAlarmsMeasurementsGraphListRequest extends Request, IValidable {

    Global getGlobal() throws InvalidRequest;

    boolean existsGlobal();

    static class __CenMamAlarmsMeasurementsGraphList__ extends ExchangeStructure3 {

        /**
         * Start index of the complex definitions; the only one, Global, sits at offset 0.
         */
        private int nInitialComplexDefinition;

        /**
         * Builds the definitions; the public constructor then installs the arranger over them.
         */
        protected __CenMamAlarmsMeasurementsGraphList__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] exchangeStructure = new ExchangeStructure[] {
                new Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(exchangeStructure);
        }

        /**
         * Root named CenMamAlarmsMeasurementsGraphList, with false for both the repeatable and
         * mandatory flags.
         */
        public __CenMamAlarmsMeasurementsGraphList__() {
            this("CenMamAlarmsMeasurementsGraphList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Reads instance 0 of the Global definition, which is built non-repeatable.
         */
        public Global getGlobal() throws InvalidRequest {
            return (Global) ((Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
        }

        /**
         * Returns false on a read failure as well as when no Global was read.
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

        /**
         * Start indexes returned by the two append calls; every getter below offsets from one of
         * them.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * Simple offsets follow the array order: value_rango0 is 0, value_rango1 is 1, value_max
         * is 2 and value_lim_aux is 3. Complex offsets are Alarm at 0 and Measure at 1.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] exchangeVariable = new ExchangeVariable[] {
                new ExchangeVariable_Double("value_rango0", "Valor del rango0."),
                new ExchangeVariable_Double("value_rango1", "Valor del rango1."),
                new ExchangeVariable_Double("value_max", "Valor del limite maximo."),
                new ExchangeVariable_Double("value_lim_aux", "Valor del limite auxiliar.")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(exchangeVariable);
            ExchangeStructure[] exchangeStructure = new ExchangeStructure[] {
            	new Alarm(),
                new Measure()
            };
            nInitialComplexDefinition = appendComplexDefinitions(exchangeStructure);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Counts the Alarm instances at complex offset 0.
         */
        public int getAlarmCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        /**
         * nRepeatableComponent picks one Alarm; walk them with getAlarmCount.
         */
        public Alarm getAlarm(int nRepeatableComponent) throws InvalidRequest {
            return (Alarm) ((Alarm) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nRepeatableComponent));
        }

        public boolean existsAlarm() {
            try {
                return getAlarmCount() > 0;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }

        /**
         * Measure sits at complex offset 1 because it follows Alarm in the constructor array;
         * swapping those two entries would swap what these getters read.
         */
        public int getMeasureCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
        }
        
        public Measure getMeasure(int nRepeatableComponent) throws InvalidRequest {
            return (Measure) ((Measure) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(nRepeatableComponent));
        }

        /**
         * True only when at least one Measure instance was read.
         */
        public boolean existsMeasure() {
            try {
                return getMeasureCount() > 0;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }

        /**
         * Simple offset 0; with a returned start index of 4, this reads simpleDefinitions[4].
         */
        public Double getValueRango0() throws InvalidRequest {
            return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        public boolean existsValueRango0() {
            try {
                return getValueRango0() != null;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }

        /**
         * Offset 1, the second of the two range values.
         */
        public Double getValueRango1() throws InvalidRequest {
            return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public boolean existsValueRango1() {
            try {
                return getValueRango1() != null;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }

        /**
         * Offset 2 is value_max; with a start index of 4, this reads simpleDefinitions[6].
         */
        public Double getValueMax() throws InvalidRequest {
            return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public boolean existsValueMax() {
            try {
                return getValueMax() != null;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }

        /**
         * Offset 3, the last of the four Global fields.
         */
        public Double getValueLimAux() throws InvalidRequest {
            return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
        }

        public boolean existsValueLimAux() {
            try {
                return getValueLimAux() != null;
            } catch (InvalidRequest ignore) {
                return false;
            }
        }
        
        /**
         * Repeated alarm point with alarm_date at offset 0, read as Date, and value_alarm at
         * offset 1, read as Double.
         */
        public static class Alarm extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            /**
             * Appends its two simple definitions; it has no child structures, so it keeps no
             * complex index.
             */
            protected Alarm(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] exchangevariable = new ExchangeVariable[] {
		            new ExchangeVariable_DateTime("alarm_date", "Fecha de la medici\u00f3n.", true),
                    new ExchangeVariable_Double("value_alarm", "Valor de la alarma."),
                };
		        nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);
            }

            /**
             * True for both the repeatable and mandatory flags, so Global can carry several Alarm
             * entries.
             */
            public Alarm() {
                this("Alarm", true, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Date getAlarmDate() throws InvalidRequest {
                return (Date) ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
            }

            public boolean existsAlarmDate() {
                try {
                    return getAlarmDate() != null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }

            /**
             * Offset 1, right after alarm_date in the constructor array.
             */
            public Double getValueAlarm() throws InvalidRequest {
                return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
            }

            public boolean existsValueAlarm() {
                try {
                    return getValueAlarm() != null;
                } catch (InvalidRequest ignore) {
                    return false;
                }
            }	    	
        }

        /**
         * Repeated series: des_measure at simple offset 0 and its Measurement points at complex
         * offset 0.
         */
        public static class Measure extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] exchangevariable = new ExchangeVariable[] {
		            new ExchangeVariable_String("des_measure", "Descripción de la medida.", true)
		        };
		        nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);
                ExchangeStructure[] exchangeStructure = new ExchangeStructure[] {
                    new Measurement()
                };
                nInitialComplexDefinition = appendComplexDefinitions(exchangeStructure);
            }

            public Measure() {
                this("Measure", true, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public int getMeasurementCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }
            
            /**
             * Reads one Measurement of this Measure by its index among the repeated instances.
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
        	 * Data point of a series: measurement_date at offset 0 and value_measure at offset 1.
        	 * These exchange names differ from the Measurement in the measure graph list request.
        	 */
        	public static class Measurement extends ExchangeStructure3 {

            	private int nInitialSimpleDefinition;

	            protected Measurement(String strName, boolean bRepeatable, boolean bMandatory) {
    	        	super(strName, bRepeatable, bMandatory);
        	    	ExchangeVariable[] exchangevariable = new ExchangeVariable[] {
		            	new ExchangeVariable_DateTime("measurement_date", "Fecha de la medición.", true),
	                    new ExchangeVariable_Double("value_measure", "Valor de la medición.")
    	    	    };
        	    	nInitialSimpleDefinition = appendSimpleDefinitions(exchangevariable);
	            }

    	        public Measurement() {
        	        this("Measurement", true, true);
            	    writeArranger(new StructureArrangerNudeImpl2(this));
	            }

    	        public Date getMeasurementDate() throws InvalidRequest {
        	        return (Date) ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
            	}

		        public boolean existsMeasurementDate() {
       		     	try {
        	    	    return getMeasurementDate() != null;
            		} catch (InvalidRequest ignore) {
                		return false;
                	}
	    	    }

	            /**
	             * Offset 1 follows measurement_date in the definitions array.
	             */
	            public Double getValueMeasure() throws InvalidRequest {
	                return (Double) ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
	            }

		        /**
		         * False both when the value is absent and when reading it fails.
		         */
		        public boolean existsValueMeasure() {
	                try {
	                    return getValueMeasure() != null;
	            	} catch (InvalidRequest ignore) {
	                    return false;
    	            }
	            }

	    	}
        	
        }
    }
}
