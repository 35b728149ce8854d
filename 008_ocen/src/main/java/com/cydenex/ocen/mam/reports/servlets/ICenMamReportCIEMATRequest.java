/*
 * Reads a request carrying one CenMamData structure with eight simple fields: an element id, a
 * report date, two lock values and four double amounts. The root returns the first instance of its
 * single complex child. CenMamData's getters read each field at the start index recorded when the
 * definitions were appended, plus a fixed offset. All getters except getReportDate unbox to
 * primitives, so they need the field to hold a value. getReportDate returns the Date object
 * exactly as read.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenMamReportCIEMATRequest extends Request, IValidable {

    public CenMamData getCenMamData() throws InvalidRequest;

    public static class __CenMamReportCIEMAT__ extends ExchangeStructure {
        /**
         * Index where the single CenMamData definition begins; getCenMamData reads offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenMamReportCIEMAT__(String strName, boolean bRepeatable, boolean bMandatory) {

            // Flags are passed mandatory first, the reverse of the parameter order.
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] arrDefs = {new CenMamData()};

            nInitialComplexDefinition = appendComplexDefinitions(arrDefs);
        }

        public __CenMamReportCIEMAT__() {
            this("CenMamReportCIEMAT", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public CenMamData getCenMamData() throws InvalidRequest {
            // readInstance(0) returns the first CenMamData; the cast relies on the definition
            // registered in the constructor.
            return (CenMamData)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }


    public static class CenMamData extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory) {

            super(strName, bMandatory, bRepeatable);

            // Offsets 0 to 7 follow this order. id_rep_element and report_date are built with an
            // extra true argument that the other six lack.
            ExchangeVariable[] arrDefs = {
                            new ExchangeVariable_Long("id_rep_element", "ID_SECUENCIAL_ELEMENTOS", true)
                            ,new ExchangeVariable_Date("report_date", "MONTH DATE", true)
                            ,new ExchangeVariable_Long("optimist_lock_fuel", "OPTIMIST_LOCK FOR TABLE CENMAM_REPORT_CIEMAT_FUELS")
                            ,new ExchangeVariable_Long("optimist_lock_energy", "OPTIMIST_LOCK FOR TABLE CENMAM_REPORT_CIEMAT_ENERGY")
                            ,new ExchangeVariable_Double("consumo_neto", "Valor Consumo neto")
                            ,new ExchangeVariable_Double("consumo_bruto", "Valor Consumo Bruto")
                            ,new ExchangeVariable_Double("energia_neta", "Valor Energía Neta")
                            ,new ExchangeVariable_Double("energia_bruta", "Valor Energía Bruta")
                        };

             nInitialSimpleDefinition = appendSimpleDefinitions(arrDefs);
        }

        public CenMamData() {
            this("CenMamData", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public long getIdRepElement() throws InvalidRequest {
            // Reads with true as the second argument and then unboxes; if the read yields null,
            // longValue throws NullPointerException.
            Long _value = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
            return _value.longValue();
        }

        public Date getReportDate() throws InvalidRequest {
            // The only getter here that reads with false and skips unboxing, so a null date
            // reaches the caller.
            Date _value = (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            return _value;
        }

        public long getOptimistLockFuel() throws InvalidRequest {
            Long _value = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
            return _value.longValue();
        }

        public long getOptimistLockEnergy() throws InvalidRequest {
            Long _value = (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
            return _value.longValue();
        }

        public double getConsumoNeto() throws InvalidRequest {
            // The double fields are unboxed the same way as the Long fields, with the same result
            // on a null value.
            Double _value = (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true);
            return _value.doubleValue();
        }

        public double getConsumoBruto() throws InvalidRequest {
            Double _value = (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true);
            return _value.doubleValue();
        }

        public double getEnergiaNeta() throws InvalidRequest {
            Double _value = (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true);
            return _value.doubleValue();
        }

        public double getEnergiaBruta() throws InvalidRequest {
            Double _value = (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true);
            return _value.doubleValue();
        }
    }
}
