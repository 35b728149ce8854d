/*
 * Describes an incoming request whose top structure, __CenMamMeasuresInterfaceCmbErm__, holds one
 * non-repeatable Global, and Global holds a single string field, id_secuencial_elementos.
 * Constructors append their child definitions to the ExchangeStructure3 base and keep the returned
 * offset, and getters read at that offset. The exists methods turn a null value or an
 * InvalidRequest into false. Each instance keeps its own session field, which starts out as the
 * shared static default.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenMamMeasuresInterfaceCmbErmRequest extends Request, IValidable {
    ICenMamMeasuresInterfaceCmbErmRequest.Global getGlobal() throws InvalidRequest;

    boolean existsGlobal();

    public static class __CenMamMeasuresInterfaceCmbErm__ extends ExchangeStructure3 {

        /**
         * This field is static, so one Session is shared by every instance of this nested class.
         * It is only the default; writeSession sets the session of one instance.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return (new Session());
            }
        };

        /**
         * Offset of the single Global definition; getGlobal reads at offset + 0.
         */
        private int nInitialComplexDefinition;

        /**
         * Set from the static SESSION at construction, so until writeSession is called,
         * readSession returns the shared default.
         */
        private Session session = SESSION;

        protected __CenMamMeasuresInterfaceCmbErm__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ICenMamMeasuresInterfaceCmbErmRequest.Global()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamMeasuresInterfaceCmbErm__() {
            this("CenMamMeasuresInterfaceCmbErm", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            this.session = session;
        }

        Session readSession() {
            return this.session;
        }

        public ICenMamMeasuresInterfaceCmbErmRequest.Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the Global definition and casts it to this file's Global type.
            return ((ICenMamMeasuresInterfaceCmbErmRequest.Global) ((ICenMamMeasuresInterfaceCmbErmRequest.Global) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0)));
        }

        public boolean existsGlobal() {
            try {
                // A thrown InvalidRequest and a null Global both yield false.
                return this.getGlobal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

    }

    public static class Global extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected Global (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // A single definition at position 0, the one getIdSecuencialElementos reads.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_String("id_secuencial_elementos", "")};
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public String getIdSecuencialElementos() throws InvalidRequest {
            return ((String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
        }

        public boolean existsIdSecuencialElementos() {
            try {
                // False either when the value is null or when reading it throws InvalidRequest.
                return this.getIdSecuencialElementos() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

    }

}
