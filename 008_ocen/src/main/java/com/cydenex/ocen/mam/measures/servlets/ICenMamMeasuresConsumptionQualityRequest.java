/*
 * Describes the shape of an incoming request and reads its values. A top structure named
 * CenMamMeasuresConsumptionQuality holds one non-repeatable Global structure, and Global holds
 * four simple fields: two strings, central and grupo, and two dates, fecha_desde and fecha_hasta.
 * Each constructor appends its child definitions to the ExchangeStructure3 base and keeps the
 * returned offset, and every getter reads at that offset plus a fixed position. The exists methods
 * wrap the getters so that a null value and an InvalidRequest both come out as false. Only reads
 * are offered here; no method writes a value.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamMeasuresConsumptionQualityRequest extends Request, IValidable {
    ICenMamMeasuresConsumptionQualityRequest.Global getGlobal() throws InvalidRequest;

    boolean existsGlobal();

    public static class __CenMamMeasuresConsumptionQuality__ extends ExchangeStructure3 {

        /**
         * Each instance of this nested class holds its own Session. Calling writeSession replaces
         * it for that instance only.
         */
        Session SESSION = new Session() {
            protected Session initialValue() {
                return (new Session());
            }
        };

        /**
         * Offset returned when the Global definition is appended; getGlobal adds 0 to it, so
         * Global must stay first in the array built by the constructor.
         */
        private int nInitialComplexDefinition;

        protected __CenMamMeasuresConsumptionQuality__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The order of this array fixes the positions used by the getters; a further child
            // appended after Global would sit at offset + 1.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{new ICenMamMeasuresConsumptionQualityRequest.Global()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamMeasuresConsumptionQuality__() {
            // Names the structure and builds it neither repeatable nor mandatory; the arranger is
            // installed only after the protected constructor has appended the definitions.
            this("CenMamMeasuresConsumptionQuality", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        public ICenMamMeasuresConsumptionQualityRequest.Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the Global definition, the first and, with Global built
            // non-repeatable, the single instance.
            return ((ICenMamMeasuresConsumptionQualityRequest.Global) ((ICenMamMeasuresConsumptionQualityRequest.Global) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0)));
        }

        public boolean existsGlobal() {
            try {
                // Both a thrown InvalidRequest and a null Global give false, so callers can test
                // presence without handling the exception.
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
            // Array positions are what the getters add to nInitialSimpleDefinition: central 0,
            // grupo 1, fecha_desde 2, fecha_hasta 3. Reordering the array without changing the
            // getters makes them read the wrong field; swapping the two strings would make
            // getGrupo return the central value.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{new ExchangeVariable_String("central", "Identificador de la central"), new ExchangeVariable_String("grupo", "Identificador del grupo"), new ExchangeVariable_Date("fecha_desde", "Fecha desde"), new ExchangeVariable_Date("fecha_hasta", "Fecha hasta")};
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public String getCentral() throws InvalidRequest {
            // Cast to String because position 0 is an ExchangeVariable_String.
            return ((String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
        }

        public boolean existsCentral() {
            try {
                return this.getCentral() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public String getGrupo() throws InvalidRequest {
            return ((String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false));
        }

        public boolean existsGrupo() {
            try {
                return this.getGrupo() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public Date getFechaDesde() throws InvalidRequest {
            // Position 2 is fecha_desde, an ExchangeVariable_Date, hence the Date cast; with a
            // base offset of 0 this reads simpleDefinitions[2].
            return ((Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false));
        }

        public boolean existsFechaDesde() {
            try {
                return this.getFechaDesde() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        public Date getFechaHasta() throws InvalidRequest {
            return ((Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false));
        }

        public boolean existsFechaHasta() {
            try {
                return this.getFechaHasta() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

    }

}
