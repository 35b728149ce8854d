/*
 * Describes a request holding a list of regularization lines. The root __RegularizationData__
 * holds one Regularizaciones block of repeated Regularization records with four fields. The layout
 * matches IRegulPresentDayDataRequest, with different root and record names and field list.
 * Getters read by the base index from registration plus a constant offset.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb.top;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Shares the Regularizaciones name with IRegulPresentDayDataRequest, but the two return types are
 * separate nested classes.
 */
public interface IRegularizationDataRequest extends Request, IValidable {

    public Regularizaciones getRegularizaciones() throws InvalidRequest;



    /**
     * Root registered as "regularizationData"; its getter reads instance 0 of the only child.
     */
    static class __RegularizationData__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __RegularizationData__(String strName, boolean fRepeatable, boolean fMandatory) {
            super(strName, fMandatory, fRepeatable);
            ExchangeStructure[] cds = {
                new Regularizaciones()
                };
            nInitialComplexDefinition = this.appendComplexDefinitions(cds);
        }

        public __RegularizationData__() {
            this("regularizationData", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Regularizaciones getRegularizaciones() throws InvalidRequest {
        	return (Regularizaciones)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    /**
     * Holds a single child definition of repeated Regularization records.
     */
    public class Regularizaciones extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected Regularizaciones(String strName, boolean fRepeatable, boolean fMandatory) {
            super(strName, fMandatory, fRepeatable);
            ExchangeStructure[] cds = {
                new Regularization()
                };
            nInitialComplexDefinition = this.appendComplexDefinitions(cds);
        }

        public Regularizaciones() {
            this("regularizaciones", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getRegularizationCount() throws InvalidRequest {
        	// Count of Regularization records, the exclusive bound for the index given to
        	// getRegularization.
        	return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Regularization getRegularization(int n) throws InvalidRequest {
        	// Reads record n from the child definition at offset 0.
        	return (Regularization)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * Four fields in registration order give offsets 0 to 3; for example, cantidad is the
         * third entry and is read at base + 2.
         */
        public static class Regularization extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Regularization(String strName, boolean fRepeatable, boolean fMandatory) {
                super(strName, fMandatory, fRepeatable);
                // valor alone is built without the trailing true that the other three carry.
                ExchangeVariable[] vds = {
                    new ExchangeVariable_Long("n_top_derechos_period", "", true),
                    new ExchangeVariable_String("cod_tipo_documento", "", true),
                    new ExchangeVariable_Double("cantidad", "", true),
                    new ExchangeVariable_Double("valor", "")
                };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(vds);		
            }

            public Regularization() {
                // Passes false then true, which arrive at the superclass as true then false.
                this("regularization", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNTopDerechosPeriod() throws InvalidRequest {
            	// Offset 0 is n_top_derechos_period, a Long variable, matching the cast.
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
            public String getCodTipoDocumento() throws InvalidRequest {
            	return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            
            public Double getCantidad() throws InvalidRequest {
            	return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            
            public Double getValor() throws InvalidRequest {
            	// Last offset, 3; the Double cast matches valor's ExchangeVariable_Double
            	// definition.
            	return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            
        }
    }
}
