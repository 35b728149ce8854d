/*
 * Describes the unitConvRatios request as exchange structures and exposes typed getters for its
 * values. The root __UnitConvRatios__ registers four simple fields (tipo_ratios, fechaDesde,
 * fechaHasta and grupo) and one ListCentral child. That child holds repeated central entries, each
 * carrying a Long codCentral. Each constructor appends its definitions and keeps the returned base
 * index, and each getter reads at base plus a fixed offset. Reordering a definitions array
 * therefore changes what each getter returns.
 */
package com.cydenex.ocen.combustibles.servlets.common;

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
 * 
 * This receives the parameters of a UnitConvRatios request
 * 
 */
public interface IUnitConvRatiosRequest extends Request, IValidable {
    
    /*
     * 
     * <listCentral>
     *   <central>
     *     <codCentral></codCentral>
     *   </central>
     * </listCentral>
     * 
     */
    public ListCentral getListCentral() throws InvalidRequest;

    /* <tipo_ratios> <tipo_ratios> */
    public java.lang.String getTipoRatios() throws InvalidRequest;

    /* <fechaDesde> <fechaDesde>  */
    public java.util.Date getFechaDesde() throws InvalidRequest;

    /* <fechaHasta> <fechaHasta> */
    public java.util.Date getFechaHasta() throws InvalidRequest;

    /* <grupo> <grupo> */
    public java.lang.String getGrupo() throws InvalidRequest;

    
    public static class __UnitConvRatios__ extends ExchangeStructure {
        /**
         * Base indexes for this level. The getters add 0 to 3 to the simple base, in array order,
         * and 0 to the complex base.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        
        /* Use only if necessary to create a request to send */
        protected __UnitConvRatios__(java.lang.String strName, boolean bRepeatable,
                                     boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Array order sets the offsets: tipo_ratios is 0, fechaDesde is 1, fechaHasta is 2 and
            // grupo is 3. Adding a field anywhere but the end shifts the later getters.
            ExchangeVariable[] simpleDefinitions =
            {new ExchangeVariable_String("tipo_ratios", "tipo del ratio", true),
             new ExchangeVariable_Date("fechaDesde", "fecha inicio", true),
             new ExchangeVariable_Date("fechaHasta", "fecha fin", true),
             new ExchangeVariable_String("grupo", "Id del grupo", true),
            };
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions =
            {new ListCentral(), };
            // ListCentral is the only complex definition, so it is always at base + 0.
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

        }

        public __UnitConvRatios__() {
            this("unitConvRatios", false, false);
            // The arranger is set after the delegated constructor has appended every definition;
            // code built through the protected constructor gets no arranger from this class.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        
        /*
         * 
         * <listCentral>
         *   <central>
         *     <codCentral></codCentral>
         *   </central>
         * </listCentral>
         * 
         */
        public ListCentral getListCentral() throws InvalidRequest {
            // Reads the single listCentral instance at index 0. The cast relies on ListCentral
            // being the definition appended at base + 0.
            return (ListCentral) this.readFinalStructureForRead(nInitialComplexDefinition +
                                                                0).readInstance(0);
        }

        /* <tipo_ratios> <tipo_ratios> */
        public java.lang.String getTipoRatios() throws InvalidRequest {
            // Inherited simpleDefinitions at base + 0 is tipo_ratios; the cast to String matches
            // its ExchangeVariable_String definition.
            return (java.lang.String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                                            0], false);
        }

        /* <fechaDesde> <fechaDesde>  */
        public java.util.Date getFechaDesde() throws InvalidRequest {
            // Offset 1 selects fechaDesde. For example, if the append had returned 4, this reads
            // simpleDefinitions[5].
            return (java.util.Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                                          1], false);
        }

        /* <fechaHasta> <fechaHasta> */
        public java.util.Date getFechaHasta() throws InvalidRequest {
            // Offset 2 selects fechaHasta, the third entry of the constructor's array, read as a
            // Date like fechaDesde.
            return (java.util.Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                                          2], false);
        }

        /* <grupo> <grupo> */
        public java.lang.String getGrupo() throws InvalidRequest {
            // Offset 3 selects grupo, the last simple field; it is defined as a String variable,
            // so the getter returns a String.
            return (java.lang.String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                                            3], false);
        }

    }
   
    public static class ListCentral extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected ListCentral(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
            // Flag order passed to super is name, mandatory, repeatable, the reverse of this
            // constructor's parameters.
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions =
            {new Central(), };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

        }

        public ListCentral() {
            this("listCentral", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /*
         *    <central>
         *     <codCentral></codCentral>
         *   </central>
         * 
         */
        public int getCentralCount() throws InvalidRequest {
            // Counts the central entries; pair it with getCentral, so two entries give the indexes
            // 0 and 1.
            return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();                                                                    
        }

        public static class Central extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Central(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions =
                {new ExchangeVariable_Long("codCentral", "Id de la central", true), };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

            }

            public Central() {
                // Passes false for repeatable and true for mandatory, whereas ListCentral's public
                // constructor passes false for both.
                this("central", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /* <codCentral></codCentral> */
            public java.lang.Long getCodCentral() throws InvalidRequest {
                // Offset 0 is codCentral, the only field of a central entry, read as a Long.
                return (java.lang.Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition +
                                                                              0], false);
            }

        }

        public Central getCentral(int nIndex) throws InvalidRequest {
            // Reads the central entry at nIndex from the single complex definition at base + 0.
            return (Central) this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
        }
    }
}
