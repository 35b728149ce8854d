/*
 * Defines the typed exchange contract for a request that updates stock amounts over a date range,
 * grouped into four sections: normal, not-real, spend and regul updates. The top-level
 * __CenCmbUpdateExistences__ structure registers one instance of each section class as a complex
 * definition, and each section class registers its typed variables as simple definitions. Both
 * keep the start index the framework hands back and reach every entry as that start plus a fixed
 * offset. Getters read through the inherited exchange machinery and can raise InvalidRequest;
 * setters write, then tell the structure which definition changed, and can raise InvalidResult.
 * The offsets in every accessor must match the order of the definition arrays built in the
 * constructors.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Contract for request objects of this operation: one getter and setter pair per section plus
 * toResult. Extending Request and IValidable adds their members to this contract as well.
 */
public interface ICenCmbUpdateExistencesExtendedRequest extends Request, IValidable {

    /**
     * Getters declare InvalidRequest and setters InvalidResult, the same as the nested
     * __CenCmbUpdateExistences__ accessors, so an implementation can forward calls to that
     * structure without translating exceptions.
     */
    public UpdateNormalExistences getUpdateNormalExistences() throws InvalidRequest;
    public void setUpdateNormalExistences(UpdateNormalExistences updateNormalExistences) throws InvalidResult;
    public UpdateNotRealExistences getUpdateNotRealExistences() throws InvalidRequest;
    public void setUpdateNotRealExistences(UpdateNotRealExistences updateNotRealExistences) throws InvalidResult;
    public UpdateSpendExistences getUpdateSpendExistences() throws InvalidRequest;
    public void setUpdateSpendExistences(UpdateSpendExistences updateSpendExistences) throws InvalidResult;
    public UpdateRegulExistences getUpdateRegulExistences() throws InvalidRequest;
    public void setUpdateRegulExistences(UpdateRegulExistences updateRegulExistences) throws InvalidResult;
    /**
     * Converts the request into a Result and may throw InvalidResult, the same checked exception
     * the setters use.
     */
    public Result toResult() throws InvalidResult;



    /**
     * Root exchange structure named CenCmbUpdateExistences that holds the four sections as complex
     * definitions. Each getter casts the stored section back to its concrete class, so the slot
     * order and the class in each slot must stay paired.
     */
    public static class __CenCmbUpdateExistences__ extends ExchangeStructure {

        /**
         * Index in the inherited complexDefinitions array where this structure's four sections
         * start; every accessor adds an offset from 0 to 3 to it.
         */
        private int nInitialComplexDefinition;

        /**
         * Builds the section list but attaches no arranger; in the code shown, only the public
         * constructor attaches one. The section order built here fixes the offsets used by every
         * accessor below.
         */
        protected __CenCmbUpdateExistences__(String strName,
                boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Order matters: normal is offset 0, not-real 1, spend 2 and regul 3. Inserting a
            // section in the middle shifts every later offset, so new sections belong at the end,
            // with matching accessors.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                    new UpdateNormalExistences(), new UpdateNotRealExistences(),
                    new UpdateSpendExistences(), new UpdateRegulExistences()
            };
            // appendComplexDefinitions returns the first slot of the appended batch. For example,
            // if it returns 5, getUpdateRegulExistences reads slot 5 + 3 = 8.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Public constructor: the name is fixed to CenCmbUpdateExistences and both flags are
         * false.
         */
        public __CenCmbUpdateExistences__() {
            this("CenCmbUpdateExistences", false, false);
            // Runs only after the delegated constructor has appended all four sections, so the
            // arranger is created when the full definition list is already in place.
            writeArranger(new StructureArrangerNudeImpl(this));
        }



        /**
         * Returns instance 0 of the normal section slot, the only instance the setter writes. The
         * cast expects that slot to hold an UpdateNormalExistences.
         */
        public UpdateNormalExistences getUpdateNormalExistences() throws InvalidRequest {
            return (UpdateNormalExistences) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }

        /**
         * writeOnlyInstance makes the given section the single instance of the slot.
         */
        public void setUpdateNormalExistences(UpdateNormalExistences updateNormalExistences) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(updateNormalExistences);
            // updateComplexStructure is then passed the complex definition at the same offset as
            // the write. A copied setter must change both offsets together, or it writes one
            // section and reports another.
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+0]);
        }


        /**
         * Same pattern at offset 1, for the not-real section.
         */
        public UpdateNotRealExistences getUpdateNotRealExistences() throws InvalidRequest {
            return (UpdateNotRealExistences) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
        }

        public void setUpdateNotRealExistences(UpdateNotRealExistences updateNotRealExistences) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(updateNotRealExistences);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+1]);
        }


        /**
         * Offset 2, the spend section.
         */
        public UpdateSpendExistences getUpdateSpendExistences() throws InvalidRequest {
            return (UpdateSpendExistences) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
        }

        public void setUpdateSpendExistences(UpdateSpendExistences updateSpendExistences) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+2).writeOnlyInstance(updateSpendExistences);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+2]);
        }


        /**
         * Offset 3, the regul section. It is the last slot, so a section appended to the array
         * would take offset 4.
         */
        public UpdateRegulExistences getUpdateRegulExistences() throws InvalidRequest {
            return (UpdateRegulExistences) readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(0);
        }

        /**
         * Writes and reports slot 3; like the other setters, it keeps one offset for both calls.
         */
        public void setUpdateRegulExistences(UpdateRegulExistences updateRegulExistences) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition+3).writeOnlyInstance(updateRegulExistences);
            updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition+3]);
        }


    }

    /**
     * Normal stock update section with ten variables. According to their descriptions they are a
     * storage pair, a date range from fFechaDesde to fFechaHasta, stock amounts and expedition
     * amounts to subtract and to add, and the unit and energy term that the amounts refer to.
     */
    public static class UpdateNormalExistences extends ExchangeStructure {

        /**
         * Start index of this section's variables in the inherited simpleDefinitions array;
         * offsets 0 to 9 are added to it.
         */
        private int nInitialSimpleDefinition;

        /**
         * In each variable, the first string is the variable name the structure registers and the
         * second is a description. Both strings are independent of the Java accessor names, which
         * locate fields only by offset.
         */
        protected UpdateNormalExistences(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Array order fixes the offsets: nCodAlmacen 0, nCodElemAlmacen 1, fFechaDesde 2,
            // fFechaHasta 3, dValorResta 4, dValorSuma 5, dValorRestaExp 6, dValorSumaExp 7,
            // nCodUnidad 8, sCodTermEn 9.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nCodAlmacen", "identificador del almacen"),
                    new ExchangeVariable_Long("nCodElemAlmacen", "identificador del elemento de almacenamiento"),
                    new ExchangeVariable_Date("fFechaDesde", "fecha inicial para actualizar existencias"),
                    new ExchangeVariable_Date("fFechaHasta", "fecha final para actualizar existencias"),
                    new ExchangeVariable_Double("dValorResta", "valor de existencias a restar"),
                    new ExchangeVariable_Double("dValorSuma", "valor de existencias a sumar"),
                    new ExchangeVariable_Double("dValorRestaExp", "valor de expediciones a restar"),
                    new ExchangeVariable_Double("dValorSumaExp", "valor de expediciones a sumar"),
                    new ExchangeVariable_Long("nCodUnidad", "código de la unidad de referencia de existencias"),
                    new ExchangeVariable_String("sCodTermEn", "código del término de energía utilizado para la "
                            + "unidad de referencia de existencias")};
            // Stores where this batch begins. For example, a return of 0 means getSCodTermEn reads
            // simpleDefinitions[9] and getDValorSuma reads simpleDefinitions[5].
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Public constructor used by the root structure: name updateNormalExistences, both flags
         * false, and then the arranger is attached once all ten variables are registered.
         */
        public UpdateNormalExistences() {
            this("updateNormalExistences", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Every getter reads its slot through readFieldValue and casts the result to the type of
         * the ExchangeVariable created at that offset. If the offset points at a variable of
         * another type, a non-null value fails the cast at run time with ClassCastException.
         */
        public Long getNCodAlmacen() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        /**
         * Every setter writes the value and then passes the same definition to
         * updateSimpleStructure. A copied setter whose two offsets differ would write one field
         * and report another.
         */
        public void setNCodAlmacen(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+0]);
        }

        public Long getNCodElemAlmacen() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

        public void setNCodElemAlmacen(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+1], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+1]);
        }

        public Date getFFechaDesde() throws InvalidRequest {
            return (Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+2], false);
        }

        public void setFFechaDesde(Date value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+2], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+2]);
        }

        public Date getFFechaHasta() throws InvalidRequest {
            return (Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+3], false);
        }

        public void setFFechaHasta(Date value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+3], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+3]);
        }

        /**
         * Offsets 4 and 5 hold the stock amounts to subtract and to add as two separate Double
         * fields rather than one signed difference.
         */
        public Double getDValorResta() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+4], false);
        }

        public void setDValorResta(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+4], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+4]);
        }

        public Double getDValorSuma() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+5], false);
        }

        public void setDValorSuma(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+5], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+5]);
        }

        /**
         * Offsets 6 and 7 hold the expedition amounts to subtract and to add, in the same
         * subtract-then-add order as the pair above.
         */
        public Double getDValorRestaExp() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+6], false);
        }

        public void setDValorRestaExp(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+6], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+6]);
        }

        public Double getDValorSumaExp() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+7], false);
        }

        public void setDValorSumaExp(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+7], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+7]);
        }

        /**
         * Offset 8 holds the unit code for the amounts and is paired with the energy term at
         * offset 9.
         */
        public Long getNCodUnidad() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+8], false);
        }

        public void setNCodUnidad(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+8], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+8]);
        }

        /**
         * Offset 9 is the last slot and holds the section's only String field.
         */
        public String getSCodTermEn() throws InvalidRequest {
            return (String) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+9], false);
        }

        public void setSCodTermEn(String value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+9], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+9]);
        }

    }

    /**
     * Not-real update section with fourteen variables. It is keyed by nUdSuministro and nCodMarco
     * instead of the storage pair, and it carries four subtract/add pairs (Virt, Tras, Rech, Merm)
     * over the same date range, plus the unit and energy term.
     */
    public static class UpdateNotRealExistences extends ExchangeStructure {

        /**
         * Start index of this section's variables; offsets 0 to 13 are added to it.
         */
        private int nInitialSimpleDefinition;

        protected UpdateNotRealExistences(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Offsets: nUdSuministro 0, nCodMarco 1, fFechaDesde 2, fFechaHasta 3, RestaVirt 4 and
            // SumaVirt 5, RestaTras 6 and SumaTras 7, RestaRech 8 and SumaRech 9, RestaMerm 10 and
            // SumaMerm 11, nCodUnidad 12, sCodTermEn 13.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nUdSuministro", "identificador de la Ud. Suministro"),
                    new ExchangeVariable_Long("nCodMarco", "identificador del Marco de Entrega"),
                    new ExchangeVariable_Date("fFechaDesde", "fecha inicial para actualizar existencias"),
                    new ExchangeVariable_Date("fFechaHasta", "fecha final para actualizar existencias"),
                    new ExchangeVariable_Double("dValorRestaVirt", "valor de existencias virtuales a restar"),
                    new ExchangeVariable_Double("dValorSumaVirt", "valor de existencias virtuales a sumar"),
                    new ExchangeVariable_Double("dValorRestaTras", "valor de existencias virtuales a restar"),
                    new ExchangeVariable_Double("dValorSumaTras", "valor de existencias virtuales a sumar"),
                    new ExchangeVariable_Double("dValorRestaRech", "valor de existencias virtuales a restar"),
                    new ExchangeVariable_Double("dValorSumaRech", "valor de existencias virtuales a sumar"),
                    new ExchangeVariable_Double("dValorRestaMerm", "valor de existencias virtuales a restar"),
                    new ExchangeVariable_Double("dValorSumaMerm", "valor de existencias virtuales a sumar"),
                    new ExchangeVariable_Long("nCodUnidad", "código de la unidad de referencia de existencias"),
                    new ExchangeVariable_String("sCodTermEn", "código del término de energía utilizado para la "
                            + "unidad de referencia de existencias")};
            // With a returned start of 0, getDValorSumaMerm reads simpleDefinitions[11] and
            // getSCodTermEn reads [13]. The normal section's getSCodTermEn uses offset 9, so
            // fields with the same name do not share offsets across sections.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Fixed name updateNotRealExistences with both flags false; the arranger is attached after
         * all fourteen variables are registered.
         */
        public UpdateNotRealExistences() {
            this("updateNotRealExistences", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Offset 0 here is nUdSuministro, while the other three sections put nCodAlmacen at offset
         * 0.
         */
        public Long getNUdSuministro() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        public void setNUdSuministro(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+0]);
        }

        public Long getNCodMarco() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

        public void setNCodMarco(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+1], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+1]);
        }

        public Date getFFechaDesde() throws InvalidRequest {
            return (Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+2], false);
        }

        public void setFFechaDesde(Date value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+2], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+2]);
        }

        public Date getFFechaHasta() throws InvalidRequest {
            return (Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+3], false);
        }

        public void setFFechaHasta(Date value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+3], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+3]);
        }

        /**
         * First of the four subtract/add pairs. Each Resta field sits at an even offset, and its
         * Suma partner sits directly after it.
         */
        public Double getDValorRestaVirt() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+4], false);
        }

        public void setDValorRestaVirt(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+4], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+4]);
        }

        public Double getDValorSumaVirt() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+5], false);
        }

        public void setDValorSumaVirt(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+5], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+5]);
        }

        /**
         * Tras pair at offsets 6 and 7.
         */
        public Double getDValorRestaTras() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+6], false);
        }

        public void setDValorRestaTras(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+6], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+6]);
        }

        public Double getDValorSumaTras() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+7], false);
        }

        public void setDValorSumaTras(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+7], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+7]);
        }

        /**
         * Rech pair at offsets 8 and 9.
         */
        public Double getDValorRestaRech() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+8], false);
        }

        public void setDValorRestaRech(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+8], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+8]);
        }

        public Double getDValorSumaRech() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+9], false);
        }

        public void setDValorSumaRech(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+9], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+9]);
        }

        /**
         * Merm pair at offsets 10 and 11, the last of the amount pairs.
         */
        public Double getDValorRestaMerm() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+10], false);
        }

        public void setDValorRestaMerm(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+10], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+10]);
        }

        public Double getDValorSumaMerm() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+11], false);
        }

        public void setDValorSumaMerm(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+11], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+11]);
        }

        /**
         * The extra pairs push the unit and energy term to offsets 12 and 13.
         */
        public Long getNCodUnidad() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+12], false);
        }

        public void setNCodUnidad(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+12], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+12]);
        }

        public String getSCodTermEn() throws InvalidRequest {
            return (String) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+13], false);
        }

        public void setSCodTermEn(String value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+13], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+13]);
        }

    }

    /**
     * Spend section, the smallest one, with eight variables. It has the same storage, date, unit
     * and term fields as the normal section but only one subtract/add pair, which the descriptions
     * give as consumption stock.
     */
    public static class UpdateSpendExistences extends ExchangeStructure {

        /**
         * Start index of this section's variables; offsets 0 to 7 are added to it.
         */
        private int nInitialSimpleDefinition;

        protected UpdateSpendExistences(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Offsets: nCodAlmacen 0, nCodElemAlmacen 1, fFechaDesde 2, fFechaHasta 3, dValorResta
            // 4, dValorSuma 5, nCodUnidad 6, sCodTermEn 7.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nCodAlmacen", "identificador del almacen"),
                    new ExchangeVariable_Long("nCodElemAlmacen", "identificador del elemento de almacenamiento"),
                    new ExchangeVariable_Date("fFechaDesde", "fecha inicial para actualizar existencias"),
                    new ExchangeVariable_Date("fFechaHasta", "fecha final para actualizar existencias"),
                    new ExchangeVariable_Double("dValorResta", "valor de existencias de consumo a restar"),
                    new ExchangeVariable_Double("dValorSuma", "valor de existencias de consumo a sumar"),
                    new ExchangeVariable_Long("nCodUnidad", "código de la unidad de referencia de existencias"),
                    new ExchangeVariable_String("sCodTermEn", "código del término de energía utilizado para la unidad"
                            + " de referencia de existencias")};
            // Offsets match the normal section up to 5 and then diverge: nCodUnidad is 6 here but
            // 8 in the normal section.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public UpdateSpendExistences() {
            this("updateSpendExistences", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getNCodAlmacen() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        public void setNCodAlmacen(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+0]);
        }

        public Long getNCodElemAlmacen() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

        public void setNCodElemAlmacen(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+1], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+1]);
        }

        public Date getFFechaDesde() throws InvalidRequest {
            return (Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+2], false);
        }

        public void setFFechaDesde(Date value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+2], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+2]);
        }

        public Date getFFechaHasta() throws InvalidRequest {
            return (Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+3], false);
        }

        public void setFFechaHasta(Date value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+3], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+3]);
        }

        /**
         * Single amount pair at offsets 4 and 5, subtract first and add second.
         */
        public Double getDValorResta() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+4], false);
        }

        public void setDValorResta(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+4], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+4]);
        }

        public Double getDValorSuma() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+5], false);
        }

        public void setDValorSuma(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+5], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+5]);
        }

        /**
         * Without an expedition pair, the unit moves up to offset 6 and the energy term to offset
         * 7.
         */
        public Long getNCodUnidad() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+6], false);
        }

        public void setNCodUnidad(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+6], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+6]);
        }

        public String getSCodTermEn() throws InvalidRequest {
            return (String) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+7], false);
        }

        public void setSCodTermEn(String value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+7], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+7]);
        }

    }

    /**
     * Regul section with nine variables: the spend layout plus lTipoRegul, placed between the
     * amounts and the unit, which moves the unit and term one slot later.
     */
    public static class UpdateRegulExistences extends ExchangeStructure {

        /**
         * Start index of this section's variables; offsets 0 to 8 are added to it.
         */
        private int nInitialSimpleDefinition;

        protected UpdateRegulExistences(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Offsets: storage pair 0 and 1, date range 2 and 3, dValorResta 4, dValorSuma 5,
            // lTipoRegul 6, nCodUnidad 7, sCodTermEn 8. lTipoRegul is registered with an empty
            // description string.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("nCodAlmacen", "identificador del almacen"),
                    new ExchangeVariable_Long("nCodElemAlmacen", "identificador del elemento de almacenamiento"),
                    new ExchangeVariable_Date("fFechaDesde", "fecha inicial para actualizar existencias"),
                    new ExchangeVariable_Date("fFechaHasta", "fecha final para actualizar existencias"),
                    new ExchangeVariable_Double("dValorResta", "valor de regularizacion a restar"),
                    new ExchangeVariable_Double("dValorSuma", "valor de regularización a sumar"),
                    new ExchangeVariable_Long("lTipoRegul", ""),
                    new ExchangeVariable_Long("nCodUnidad", "código de la unidad de referencia de existencias"),
                    new ExchangeVariable_String("sCodTermEn", "código del término de energía utilizado para la "
                            + "unidad de referencia de existencias")};
            // For example, with a start of 0, getNCodUnidad reads simpleDefinitions[7], whereas
            // the spend section reads its unit at [6].
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public UpdateRegulExistences() {
            this("updateRegulExistences", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getNCodAlmacen() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        public void setNCodAlmacen(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+0], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+0]);
        }

        public Long getNCodElemAlmacen() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

        public void setNCodElemAlmacen(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+1], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+1]);
        }

        public Date getFFechaDesde() throws InvalidRequest {
            return (Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+2], false);
        }

        public void setFFechaDesde(Date value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+2], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+2]);
        }

        public Date getFFechaHasta() throws InvalidRequest {
            return (Date) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+3], false);
        }

        public void setFFechaHasta(Date value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+3], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+3]);
        }

        public Double getDValorResta() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+4], false);
        }

        public void setDValorResta(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+4], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+4]);
        }

        public Double getDValorSuma() throws InvalidRequest {
            return (Double) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+5], false);
        }

        public void setDValorSuma(Double value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+5], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+5]);
        }

        /**
         * Offset 6 is the only field unique to this section. It is a Long like the identifiers and
         * is read and written the same way.
         */
        public Long getLTipoRegul() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+6], false);
        }

        public void setLTipoRegul(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+6], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+6]);
        }

        public Long getNCodUnidad() throws InvalidRequest {
            return (Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+7], false);
        }

        public void setNCodUnidad(Long value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+7], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+7]);
        }

        /**
         * Last slot, offset 8. A field appended after it would take offset 9 and needs its own
         * accessor pair that uses that offset in both setter calls.
         */
        public String getSCodTermEn() throws InvalidRequest {
            return (String) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition+8], false);
        }

        public void setSCodTermEn(String value) throws InvalidResult {
            writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition+8], value);
            updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition+8]);
        }

    }


}
