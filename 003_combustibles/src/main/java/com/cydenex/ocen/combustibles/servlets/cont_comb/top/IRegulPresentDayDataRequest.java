/*
 * Describes a request carrying a list of regularization records. The root __RegulPresentDayData__
 * holds one Regularizaciones block, which holds repeated Regularizacion records of nine fields.
 * Getters read fields back by the base index from registration plus a fixed offset, so the field
 * array and the offsets must stay aligned. As elsewhere, the three-argument constructors pass
 * their flags to ExchangeStructure in swapped order.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb.top;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * One getter, matched by the root structure's getRegularizaciones.
 */
public interface IRegulPresentDayDataRequest extends Request, IValidable {

    public Regularizaciones getRegularizaciones() throws InvalidRequest;



    /**
     * Root structure with a single complex child; implicitly public as an interface member despite
     * the missing modifier.
     */
    static class __RegulPresentDayData__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __RegulPresentDayData__(String strName, boolean fRepeatable, boolean fMandatory) {
            super(strName, fMandatory, fRepeatable);
            ExchangeStructure[] cds = {
                new Regularizaciones()
                };
            // The saved base index is the only child's position, so the getter below reads base +
            // 0.
            nInitialComplexDefinition = this.appendComplexDefinitions(cds);
        }

        public __RegulPresentDayData__() {
            // Both flags false, so their order does not matter for the superclass call.
            this("regulPresentDayData", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Regularizaciones getRegularizaciones() throws InvalidRequest {
        	// Returns the first Regularizaciones instance only.
        	return (Regularizaciones)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    /**
     * Shares its simple name with a type in IRegularizationDataRequest; the enclosing interface
     * tells them apart.
     */
    public class Regularizaciones extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected Regularizaciones(String strName, boolean fRepeatable, boolean fMandatory) {
            super(strName, fMandatory, fRepeatable);
            // One child definition, so count and item lookups both use offset 0.
            ExchangeStructure[] cds = {
                new Regularizacion()
                };
            nInitialComplexDefinition = this.appendComplexDefinitions(cds);
        }

        public Regularizaciones() {
            this("regularizaciones", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getRegularizacionCount() throws InvalidRequest {
        	// Number of Regularizacion records read, the exclusive upper bound for n in
        	// getRegularizacion.
        	return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Regularizacion getRegularizacion(int n) throws InvalidRequest {
        	// Index n is passed straight to readInstance; the range is not checked here.
        	return (Regularizacion)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * Nine fields, offsets 0 to 8, in the order of the array below.
         */
        public static class Regularizacion extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Regularizacion(String strName, boolean fRepeatable, boolean fMandatory) {
                super(strName, fMandatory, fRepeatable);
                // Three Double quantities follow two dates: cantidad_inicial at offset 4,
                // cantidad_reg at 5 and cantidad_final at 6. Most entries take a trailing true;
                // motivo and the last two Long fields do not.
                ExchangeVariable[] vds = {
                    new ExchangeVariable_Long("n_usuario_regul", "", true),
                    new ExchangeVariable_String("motivo", ""),
                    new ExchangeVariable_Date("fec_alta", "", true),
                    new ExchangeVariable_Date("fec_regul", "", true),
                    new ExchangeVariable_Double("cantidad_inicial", "", true),
                    new ExchangeVariable_Double("cantidad_reg", "", true),
                    new ExchangeVariable_Double("cantidad_final", "", true),
                    new ExchangeVariable_Long("n_contcant_limites", ""),
                    new ExchangeVariable_Long("n_clausula_top_us", "")
                };
                // Stores where this record's simple definitions start inside simpleDefinitions,
                // which every getter adds its offset to.
                nInitialSimpleDefinition = this.appendSimpleDefinitions(vds);		
            }

            public Regularizacion() {
                // Flags false then true, reaching the superclass swapped as true then false.
                this("regularizacion", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNUsuarioRegul() throws InvalidRequest {
            	// Offset 0 is n_usuario_regul, a Long variable, matching the cast.
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
            public String getMotivo() throws InvalidRequest {
            	return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            
            public Date getFecAlta() throws InvalidRequest {
            	return (Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            
            public Date getFecRegul() throws InvalidRequest {
            	// Offset 3 is the second date, fec_regul; fec_alta sits just before it at offset
            	// 2.
            	return (Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            
            public Double getCantidadInicial() throws InvalidRequest {
            	// The three quantities are stored as separate fields; nothing here computes one
            	// from the others.
            	return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            
            public Double getCantidadReg() throws InvalidRequest {
            	return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            
            public Double getCantidadFinal() throws InvalidRequest {
            	return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            
            public Long getNContcantLimites() throws InvalidRequest {
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            
            public Long getNClausulaTopUs() throws InvalidRequest {
            	// Last offset, 8, for n_clausula_top_us.
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }
            
        }
    }
}
