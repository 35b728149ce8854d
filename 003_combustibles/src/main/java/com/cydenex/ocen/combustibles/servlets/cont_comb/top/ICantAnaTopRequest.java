/*
 * Describes the quantity request as a tree of exchange structures. The root __CantAnaTop__ holds
 * three blocks: Nuevas, Modificadas and Eliminadas. Each block holds a list of records of its own
 * Cantidad type. Constructors register child definitions in a fixed order, and each getter reads
 * back by the base index saved at registration plus a constant offset, so array order and getter
 * offsets must change together. Every constructor chains to a three-argument one that hands its
 * two boolean flags to ExchangeStructure in swapped order: name, then the second flag, then the
 * first.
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
 * The getters mirror those of __CantAnaTop__, which CantAnaTopRequestDOMImpl delegates to one for
 * one.
 */
public interface ICantAnaTopRequest extends Request, IValidable {

    public Nuevas getNuevas() throws InvalidRequest;

    public Modificadas getModificadas() throws InvalidRequest;

    public Eliminadas getEliminadas() throws InvalidRequest;



    /**
     * Nested types in an interface are implicitly public and static, so this class and the blocks
     * below can be created without an enclosing instance, as this constructor does.
     */
    static class __CantAnaTop__ extends ExchangeStructure {

        /**
         * Base index returned by appendComplexDefinitions for the first of the three blocks;
         * Nuevas sits at +0, Modificadas at +1 and Eliminadas at +2.
         */
        private int nInitialComplexDefinition;

        protected __CantAnaTop__(String strName, boolean fRepeatable, boolean fMandatory) {
            super(strName, fMandatory, fRepeatable);
            // Registration order fixes the offsets used by the three getters below; inserting a
            // block in the middle would shift the later ones.
            ExchangeStructure[] cds = {
                new Nuevas(),
                new Modificadas(),
                new Eliminadas()
                };
            nInitialComplexDefinition = this.appendComplexDefinitions(cds);
        }

        public __CantAnaTop__() {
            // Both flags are false here, so the superclass receives false for both whatever their
            // order.
            this("cantAnaTop", false, false);
            // Installs a nude arranger by default; CantAnaTopRequestDOMImpl swaps it for a DOM
            // arranger before filling from XML.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Nuevas getNuevas() throws InvalidRequest {
        	// Reads instance 0 only, so any later occurrences of the block are never returned
        	// through this getter.
        	return (Nuevas)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public Modificadas getModificadas() throws InvalidRequest {
        	return (Modificadas)this.readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public Eliminadas getEliminadas() throws InvalidRequest {
        	return (Eliminadas)this.readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

    }

    /**
     * Block of records registered as "nuevas". Its Cantidad records carry no n_cant_top, unlike
     * those of the other two blocks.
     */
    public class Nuevas extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected Nuevas(String strName, boolean fRepeatable, boolean fMandatory) {
            super(strName, fMandatory, fRepeatable);
            ExchangeStructure[] cds = {
                new Cantidad()
                };
            nInitialComplexDefinition = this.appendComplexDefinitions(cds);
        }

        public Nuevas() {
            this("nuevas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Gives the upper bound for getCantidad: valid indexes run from 0 to this count minus one.
         */
        public int getCantidadCount() throws InvalidRequest {
        	return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Cantidad getCantidad(int n) throws InvalidRequest {
        	// Reads the n-th record of the single child definition at offset 0.
        	return (Cantidad)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * Same name as the record types in Modificadas and Eliminadas, yet a separate class with
         * its own field list and offsets.
         */
        public static class Cantidad extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Cantidad(String strName, boolean fRepeatable, boolean fMandatory) {
                super(strName, fMandatory, fRepeatable);
                // Six fields in this order give getter offsets 0 to 5; for example,
                // n_contratos_comb is the fifth entry, so getNContratosComb reads base + 4. Some
                // variables take a third true argument that the rest omit.
                ExchangeVariable[] vds = {
                    new ExchangeVariable_Long("n_usuario", "", true),
                    new ExchangeVariable_String("observaciones", ""),
                    new ExchangeVariable_Date("fec_alta", "", true),
                    new ExchangeVariable_Double("cantidad_ana", "", true),
                    new ExchangeVariable_Long("n_contratos_comb", ""),
                    new ExchangeVariable_Long("n_unidad_sumin", "")
                };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(vds);		
            }

            public Cantidad() {
                // Calls the three-argument constructor with false then true, which reach the
                // superclass as true then false.
                this("cantidad", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNUsuario() throws InvalidRequest {
            	// The cast to Long must match the variable type registered at this offset, or it
            	// fails at run time.
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
            public String getObservaciones() throws InvalidRequest {
            	return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            
            public Date getFecAlta() throws InvalidRequest {
            	// Offset 2 is fec_alta, registered as an ExchangeVariable_Date, which the Date
            	// cast depends on.
            	return (Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            
            public Double getCantidadAna() throws InvalidRequest {
            	return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            
            public Long getNContratosComb() throws InvalidRequest {
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            
            public Long getNUnidadSumin() throws InvalidRequest {
            	// Last offset, 5, for the sixth entry, n_unidad_sumin.
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            
        }
    }

    /**
     * Block registered as "modificadas", built the same way as Nuevas but with a wider record.
     */
    public class Modificadas extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected Modificadas(String strName, boolean fRepeatable, boolean fMandatory) {
            super(strName, fMandatory, fRepeatable);
            ExchangeStructure[] cds = {
                new Cantidad()
                };
            nInitialComplexDefinition = this.appendComplexDefinitions(cds);
        }

        public Modificadas() {
            this("modificadas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getCantidadCount() throws InvalidRequest {
        	return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Cantidad getCantidad(int n) throws InvalidRequest {
        	return (Cantidad)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * n_cant_top comes first and optimist_lock last, so every field shared with
         * Nuevas.Cantidad sits one offset later: n_usuario is +1 here but +0 there.
         */
        public static class Cantidad extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Cantidad(String strName, boolean fRepeatable, boolean fMandatory) {
                super(strName, fMandatory, fRepeatable);
                // Eight entries, offsets 0 to 7; the getter below for optimist_lock reads base +
                // 7.
                ExchangeVariable[] vds = {
                    new ExchangeVariable_Long("n_cant_top", "", true),
                    new ExchangeVariable_Long("n_usuario", "", true),
                    new ExchangeVariable_String("observaciones", ""),
                    new ExchangeVariable_Date("fec_alta", "", true),
                    new ExchangeVariable_Double("cantidad_ana", "", true),
                    new ExchangeVariable_Long("n_contratos_comb", ""),
                    new ExchangeVariable_Long("n_unidad_sumin", ""),
                    new ExchangeVariable_Long("optimist_lock", "")
                };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(vds);		
            }

            public Cantidad() {
                this("cantidad", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNCantTop() throws InvalidRequest {
            	// Offset 0 here is n_cant_top, not n_usuario as in Nuevas.Cantidad.
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
            public Long getNUsuario() throws InvalidRequest {
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            
            public String getObservaciones() throws InvalidRequest {
            	return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
            
            public Date getFecAlta() throws InvalidRequest {
            	return (Date)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            
            public Double getCantidadAna() throws InvalidRequest {
            	return (Double)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }
            
            public Long getNContratosComb() throws InvalidRequest {
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
            
            public Long getNUnidadSumin() throws InvalidRequest {
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }
            
            public Long getOptimistLock() throws InvalidRequest {
            	// Highest offset in this record, 7; appending a field after optimist_lock would
            	// need a new getter at base + 8.
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }
            
        }
    }

    /**
     * Block registered as "eliminadas"; its records hold only an identifier.
     */
    public class Eliminadas extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected Eliminadas(String strName, boolean fRepeatable, boolean fMandatory) {
            super(strName, fMandatory, fRepeatable);
            ExchangeStructure[] cds = {
                new Cantidad()
                };
            nInitialComplexDefinition = this.appendComplexDefinitions(cds);
        }

        public Eliminadas() {
            this("eliminadas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getCantidadCount() throws InvalidRequest {
        	return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Cantidad getCantidad(int n) throws InvalidRequest {
        	return (Cantidad)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        /**
         * A single-field record, so its one getter uses offset 0.
         */
        public static class Cantidad extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected Cantidad(String strName, boolean fRepeatable, boolean fMandatory) {
                super(strName, fMandatory, fRepeatable);
                ExchangeVariable[] vds = {
                    new ExchangeVariable_Long("n_cant_top", "", true)
                };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(vds);		
            }

            public Cantidad() {
                this("cantidad", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getNCantTop() throws InvalidRequest {
            	// Reads n_cant_top, the only registered variable, cast to Long to match its
            	// ExchangeVariable_Long definition.
            	return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
            
        }
    }
}
