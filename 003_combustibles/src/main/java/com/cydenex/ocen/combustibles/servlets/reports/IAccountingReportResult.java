/*
 * Describes the shape of an accounting-report result as nested ExchangeStructure2 types: a root
 * structure holding one general-data block and two row lists, one for economic units and one for
 * physical units. Each structure's protected constructor registers its variables or child
 * structures and keeps the base index that the append call returns. The public no-argument
 * constructor then supplies the name and flags and attaches a StructureArrangerNudeImpl2. Every
 * setter addresses its slot as that base index plus a fixed offset, writes the value, then calls
 * the matching update method on the same slot. The offsets follow the order of the arrays built in
 * the constructors, so reordering an array without renumbering the setters sends values to the
 * wrong slot.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
* The inteface for the result
*/
public interface IAccountingReportResult
                extends Result, IValidable 
{

    /**
     * Accepts the general-data block for the result; a rejected value surfaces as InvalidResult.
     */
    void setGeneralData(GeneralData GeneralData) throws InvalidResult;


    /**
     * Accepts the economic-units list, which carries a row count and any number of rows.
     */
    void setECONOMICUNITSFUELSLIST(ECONOMICUNITSFUELSLIST ECONOMIC_UNITS_FUELSLIST) throws InvalidResult;


    /**
     * Accepts the physical-units list, whose layout matches the economic-units list field for
     * field.
     */
    void setPHYSICALUNITSFUELSLIST(PHYSICALUNITSFUELSLIST PHYSICAL_UNITS_FUELSLIST) throws InvalidResult;


    /**
     * Root structure of the result, with three single child structures at offsets 0, 1 and 2 from
     * nInitialComplexDefinition.
     */
    static class __AccountingReport__
                  extends ExchangeStructure2 
    {
        /**
         * Base index returned by appendComplexDefinitions; the setters add 0, 1 or 2 to it, and
         * the constructor sets it before any setter can run.
         */
        private int          nInitialComplexDefinition;


        protected __AccountingReport__(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bRepeatable, bMandatory);

            // Array order fixes the offsets: GeneralData is 0, ECONOMICUNITSFUELSLIST is 1 and
            // PHYSICALUNITSFUELSLIST is 2. A new child belongs at the end so the existing offsets
            // stay valid.
            ExchangeStructure aComplexDefinitions[]              = { new GeneralData(), new ECONOMICUNITSFUELSLIST(), new PHYSICALUNITSFUELSLIST()};
            // The returned value is used as the position of the first child in complexDefinitions,
            // and offsets are added to it rather than used as absolute indexes, so the setters
            // stay correct whatever it returns.
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);

        }

        public __AccountingReport__()
        {
            // Named "accountingReport", with bRepeatable and bMandatory both false.
            this("accountingReport", false, false);
            // The arranger is attached only after this(...) has finished, so it receives this with
            // all three children already registered.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setGeneralData(GeneralData GeneralData) throws InvalidResult
        {
            // This slot holds a single child, so the structure is written with writeOnlyInstance,
            // unlike the list rows, which use addInstance. The update call names the same
            // definition index as the write, so both act on one slot.
            this.readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(GeneralData);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }


        public void setECONOMICUNITSFUELSLIST(ECONOMICUNITSFUELSLIST ECONOMIC_UNITS_FUELSLIST) throws InvalidResult
        {
            // Offset 1 targets the economic-units list; the write and the update must use the same
            // offset or the update lands on another child.
            this.readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(ECONOMIC_UNITS_FUELSLIST);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
        }


        public void setPHYSICALUNITSFUELSLIST(PHYSICALUNITSFUELSLIST PHYSICAL_UNITS_FUELSLIST) throws InvalidResult
        {
            // Offset 2 targets the physical-units list, the last child in the constructor array.
            this.readFinalStructureForWrite(nInitialComplexDefinition+2).writeOnlyInstance(PHYSICAL_UNITS_FUELSLIST);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
        }


    }


    /**
     * Block of two string variables registered as simple definitions rather than fields, so its
     * setters index simpleDefinitions and call updateSimpleStructure.
     */
    static class GeneralData
                  extends ExchangeStructure2 
    {
        /**
         * Base index into simpleDefinitions, for titulo (offset 0) and titulo1 (offset 1).
         */
        private int          nInitialSimpleDefinition;


        protected GeneralData(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bRepeatable, bMandatory);

            // Both variables carry the same description and pass true as the third argument. The
            // offsets follow this order, so titulo is 0 and titulo1 is 1.
            ExchangeVariable aSimpleDefinitions[]             = {
                            new ExchangeVariable_String("titulo", "Titulo del informe", true), 
                            new ExchangeVariable_String("titulo1", "Titulo del informe", true)};
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinitions);

        }

        public GeneralData()
        {
            // Named "GeneralData", with bRepeatable and bMandatory false.
            this("GeneralData", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setTitulo(String titulo) throws InvalidResult
        {
            // The write and the update both go through simpleDefinitions; using fields here would
            // address a different array than the one the constructor filled.
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], titulo);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }


        public void setTitulo1(String titulo1) throws InvalidResult
        {
            // Offset 1 selects titulo1, the second entry in the constructor array.
            this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], titulo1);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
        }


    }


    /**
     * Economic-units list: one row-count field plus a repeatable Row child that receives the rows
     * passed to addRow.
     */
    static class ECONOMICUNITSFUELSLIST
                  extends ExchangeStructure2 
    {
        /**
         * Base index into fields for NUM_RETURNED_ROWS.
         */
        private int          nInitialField;
        /**
         * Base index into complexDefinitions for the Row child.
         */
        private int          nInitialComplexDefinition;


        protected ECONOMICUNITSFUELSLIST(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bRepeatable, bMandatory);

            // The row count is a plain string, and nothing in this class derives it from the rows
            // added, so it has to be set through setNUMRETURNEDROWS.
            ExchangeVariable aFields[]                  = { new ExchangeVariable_String("NUM_RETURNED_ROWS", "")};
            nInitialField = appendFields(aFields);

            // Only one Row is registered here, as the definition of the repeatable child; the rows
            // themselves are attached later through addRow.
            ExchangeStructure aComplexDefinitions[]              = { new Row()};
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);

        }

        public ECONOMICUNITSFUELSLIST()
        {
            // Named "ECONOMIC_UNITS_FUELSLIST" with underscores, while the class name drops them.
            this("ECONOMIC_UNITS_FUELSLIST", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setNUMRETURNEDROWS(String NUM_RETURNED_ROWS) throws InvalidResult
        {
            // Field-based variables go through fields and updateField, unlike the simple
            // definitions used by GeneralData.
            this.writeFieldValueObj(fields[nInitialField+0], NUM_RETURNED_ROWS);
            this.updateField(fields[nInitialField+0]);
        }

        public void addRow(Row Row) throws InvalidResult
        {
            // Uses addInstance on the Row slot, in contrast to writeOnlyInstance on the root's
            // single-child slots, and then refreshes that slot.
            this.readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(Row);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        public void removeRow(int  n) throws InvalidResult
        {
            // n is passed to removeInstance unchanged, so its meaning and any range check belong
            // to that call. The slot is then refreshed with updateComplexStructure, just as after
            // addRow.
            this.readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        /**
         * One report line of 21 string fields at offsets 0 to 20 from nInitialField.
         */
        static public class Row
                          extends ExchangeStructure2 
        {
            /**
             * Base index into fields for this row's 21 variables.
             */
            private int          nInitialField;


            protected Row(String strName, boolean bRepeatable, boolean bMandatory) 
            {
                super(strName, bRepeatable, bMandatory);

                // Offsets follow this order: COD_TIPO_COMBUSTIBLE is 0, MES is 3, COSTES_COMB is
                // 10 and NEW is 20. A field inserted mid-array shifts every later setter by one,
                // so new fields go at the end.
                ExchangeVariable aFields[]                  = {
                                new ExchangeVariable_String("COD_TIPO_COMBUSTIBLE", ""), 
                                new ExchangeVariable_String("COD_SUBTIPO_COMBUSTIBLE", ""), 
                                new ExchangeVariable_String("N_COMBUSTIBLE", ""), 
                                new ExchangeVariable_String("MES", ""), 
                                new ExchangeVariable_String("SECCION", ""), 
                                new ExchangeVariable_String("COD_UNIDAD", ""), 
                                new ExchangeVariable_String("COD_ALMACEN", ""), 
                                new ExchangeVariable_String("EXIST_INICIALES", ""), 
                                new ExchangeVariable_String("COSTES_COMB_INTER", ""), 
                                new ExchangeVariable_String("COSTES_EXTERNO_INTER", ""), 
                                new ExchangeVariable_String("COSTES_COMB", ""), 
                                new ExchangeVariable_String("COSTES_EXTERNO", ""), 
                                new ExchangeVariable_String("MERMAS", ""), 
                                new ExchangeVariable_String("SALIDAS_ENTRADAS", ""), 
                                new ExchangeVariable_String("CONSUMOS", ""), 
                                new ExchangeVariable_String("MOVI_EXISTENCIAS", ""), 
                                new ExchangeVariable_String("REGUL_EXIST", ""), 
                                new ExchangeVariable_String("EXIST_FIN_CAL", ""), 
                                new ExchangeVariable_String("EXIST_FIN_CIERRE", ""), 
                                new ExchangeVariable_String("DIFERENCIA", ""), 
                                new ExchangeVariable_String("NEW", "")};
                nInitialField = appendFields(aFields);

            }

            public Row()
            {
                // bRepeatable is true here, unlike the containing list and the root, which matches
                // its use through addRow.
                this("Row", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void setCODTIPOCOMBUSTIBLE(String COD_TIPO_COMBUSTIBLE) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+0], COD_TIPO_COMBUSTIBLE);
                this.updateField(fields[nInitialField+0]);
            }

            public void setCODSUBTIPOCOMBUSTIBLE(String COD_SUBTIPO_COMBUSTIBLE) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+1], COD_SUBTIPO_COMBUSTIBLE);
                this.updateField(fields[nInitialField+1]);
            }

            public void setNCOMBUSTIBLE(String N_COMBUSTIBLE) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+2], N_COMBUSTIBLE);
                this.updateField(fields[nInitialField+2]);
            }

            public void setMES(String MES) throws InvalidResult
            {
                // MES sits at offset 3, the fourth entry of the constructor array.
                this.writeFieldValueObj(fields[nInitialField+3], MES);
                this.updateField(fields[nInitialField+3]);
            }

            public void setSECCION(String SECCION) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+4], SECCION);
                this.updateField(fields[nInitialField+4]);
            }

            public void setCODUNIDAD(String COD_UNIDAD) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+5], COD_UNIDAD);
                this.updateField(fields[nInitialField+5]);
            }

            public void setCODALMACEN(String COD_ALMACEN) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+6], COD_ALMACEN);
                this.updateField(fields[nInitialField+6]);
            }

            public void setEXISTINICIALES(String EXIST_INICIALES) throws InvalidResult
            {
                // From offset 7 onward the values are still written as strings, because every
                // variable in this row is an ExchangeVariable_String.
                this.writeFieldValueObj(fields[nInitialField+7], EXIST_INICIALES);
                this.updateField(fields[nInitialField+7]);
            }

            public void setCOSTESCOMBINTER(String COSTES_COMB_INTER) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+8], COSTES_COMB_INTER);
                this.updateField(fields[nInitialField+8]);
            }

            public void setCOSTESEXTERNOINTER(String COSTES_EXTERNO_INTER) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+9], COSTES_EXTERNO_INTER);
                this.updateField(fields[nInitialField+9]);
            }

            public void setCOSTESCOMB(String COSTES_COMB) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+10], COSTES_COMB);
                this.updateField(fields[nInitialField+10]);
            }

            public void setCOSTESEXTERNO(String COSTES_EXTERNO) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+11], COSTES_EXTERNO);
                this.updateField(fields[nInitialField+11]);
            }

            public void setMERMAS(String MERMAS) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+12], MERMAS);
                this.updateField(fields[nInitialField+12]);
            }

            public void setSALIDASENTRADAS(String SALIDAS_ENTRADAS) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+13], SALIDAS_ENTRADAS);
                this.updateField(fields[nInitialField+13]);
            }

            public void setCONSUMOS(String CONSUMOS) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+14], CONSUMOS);
                this.updateField(fields[nInitialField+14]);
            }

            public void setMOVIEXISTENCIAS(String MOVI_EXISTENCIAS) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+15], MOVI_EXISTENCIAS);
                this.updateField(fields[nInitialField+15]);
            }

            public void setREGULEXIST(String REGUL_EXIST) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+16], REGUL_EXIST);
                this.updateField(fields[nInitialField+16]);
            }

            public void setEXISTFINCAL(String EXIST_FIN_CAL) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+17], EXIST_FIN_CAL);
                this.updateField(fields[nInitialField+17]);
            }

            public void setEXISTFINCIERRE(String EXIST_FIN_CIERRE) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+18], EXIST_FIN_CIERRE);
                this.updateField(fields[nInitialField+18]);
            }

            public void setDIFERENCIA(String DIFERENCIA) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+19], DIFERENCIA);
                this.updateField(fields[nInitialField+19]);
            }

            public void setNEW(String NEW) throws InvalidResult
            {
                // NEW is offset 20, the highest offset this row registers; the 21 entries run from
                // 0 to 20.
                this.writeFieldValueObj(fields[nInitialField+20], NEW);
                this.updateField(fields[nInitialField+20]);
            }

        }

    }


    /**
     * Physical-units list, built the same way as the economic-units list with its own Row class;
     * only the structure name differs.
     */
    static class PHYSICALUNITSFUELSLIST
                  extends ExchangeStructure2 
    {
        private int          nInitialField;
        private int          nInitialComplexDefinition;


        protected PHYSICALUNITSFUELSLIST(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bRepeatable, bMandatory);

            ExchangeVariable aFields[]                  = { new ExchangeVariable_String("NUM_RETURNED_ROWS", "")};
            // Base index into fields for this list's NUM_RETURNED_ROWS, which is set independently
            // of the rows added.
            nInitialField = appendFields(aFields);

            ExchangeStructure aComplexDefinitions[]              = { new Row()};
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinitions);

        }

        public PHYSICALUNITSFUELSLIST()
        {
            // Named "PHYSICAL_UNITS_FUELSLIST", with bRepeatable and bMandatory false.
            this("PHYSICAL_UNITS_FUELSLIST", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public void setNUMRETURNEDROWS(String NUM_RETURNED_ROWS) throws InvalidResult
        {
            this.writeFieldValueObj(fields[nInitialField+0], NUM_RETURNED_ROWS);
            this.updateField(fields[nInitialField+0]);
        }

        public void addRow(Row Row) throws InvalidResult
        {
            // The parameter type is PHYSICALUNITSFUELSLIST.Row, so an ECONOMICUNITSFUELSLIST.Row
            // is a different type and will not compile here.
            this.readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(Row);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        public void removeRow(int  n) throws InvalidResult
        {
            // The index is forwarded to removeInstance as is, and the same Row slot is then
            // refreshed.
            this.readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        /**
         * Same 21 fields and offsets as the economic-units Row, but a separate class, so a change
         * to one field list does not affect the other.
         */
        static public class Row
                          extends ExchangeStructure2 
        {
            private int          nInitialField;


            protected Row(String strName, boolean bRepeatable, boolean bMandatory) 
            {
                super(strName, bRepeatable, bMandatory);

                ExchangeVariable aFields[]                  = {
                                new ExchangeVariable_String("COD_TIPO_COMBUSTIBLE", ""), 
                                new ExchangeVariable_String("COD_SUBTIPO_COMBUSTIBLE", ""), 
                                new ExchangeVariable_String("N_COMBUSTIBLE", ""), 
                                new ExchangeVariable_String("MES", ""), 
                                new ExchangeVariable_String("SECCION", ""), 
                                new ExchangeVariable_String("COD_UNIDAD", ""), 
                                new ExchangeVariable_String("COD_ALMACEN", ""), 
                                new ExchangeVariable_String("EXIST_INICIALES", ""), 
                                new ExchangeVariable_String("COSTES_COMB_INTER", ""), 
                                new ExchangeVariable_String("COSTES_EXTERNO_INTER", ""), 
                                new ExchangeVariable_String("COSTES_COMB", ""), 
                                new ExchangeVariable_String("COSTES_EXTERNO", ""), 
                                new ExchangeVariable_String("MERMAS", ""), 
                                new ExchangeVariable_String("SALIDAS_ENTRADAS", ""), 
                                new ExchangeVariable_String("CONSUMOS", ""), 
                                new ExchangeVariable_String("MOVI_EXISTENCIAS", ""), 
                                new ExchangeVariable_String("REGUL_EXIST", ""), 
                                new ExchangeVariable_String("EXIST_FIN_CAL", ""), 
                                new ExchangeVariable_String("EXIST_FIN_CIERRE", ""), 
                                new ExchangeVariable_String("DIFERENCIA", ""), 
                                new ExchangeVariable_String("NEW", "")};
                // Base index returned for this row's fields; each setter below adds its fixed
                // offset to it.
                nInitialField = appendFields(aFields);

            }

            public Row()
            {
                // Repeatable, like the economic-units Row.
                this("Row", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void setCODTIPOCOMBUSTIBLE(String COD_TIPO_COMBUSTIBLE) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+0], COD_TIPO_COMBUSTIBLE);
                this.updateField(fields[nInitialField+0]);
            }

            public void setCODSUBTIPOCOMBUSTIBLE(String COD_SUBTIPO_COMBUSTIBLE) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+1], COD_SUBTIPO_COMBUSTIBLE);
                this.updateField(fields[nInitialField+1]);
            }

            public void setNCOMBUSTIBLE(String N_COMBUSTIBLE) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+2], N_COMBUSTIBLE);
                this.updateField(fields[nInitialField+2]);
            }

            public void setMES(String MES) throws InvalidResult
            {
                // MES is offset 3 here too, matching the other Row.
                this.writeFieldValueObj(fields[nInitialField+3], MES);
                this.updateField(fields[nInitialField+3]);
            }

            public void setSECCION(String SECCION) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+4], SECCION);
                this.updateField(fields[nInitialField+4]);
            }

            public void setCODUNIDAD(String COD_UNIDAD) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+5], COD_UNIDAD);
                this.updateField(fields[nInitialField+5]);
            }

            public void setCODALMACEN(String COD_ALMACEN) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+6], COD_ALMACEN);
                this.updateField(fields[nInitialField+6]);
            }

            public void setEXISTINICIALES(String EXIST_INICIALES) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+7], EXIST_INICIALES);
                this.updateField(fields[nInitialField+7]);
            }

            public void setCOSTESCOMBINTER(String COSTES_COMB_INTER) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+8], COSTES_COMB_INTER);
                this.updateField(fields[nInitialField+8]);
            }

            public void setCOSTESEXTERNOINTER(String COSTES_EXTERNO_INTER) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+9], COSTES_EXTERNO_INTER);
                this.updateField(fields[nInitialField+9]);
            }

            public void setCOSTESCOMB(String COSTES_COMB) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+10], COSTES_COMB);
                this.updateField(fields[nInitialField+10]);
            }

            public void setCOSTESEXTERNO(String COSTES_EXTERNO) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+11], COSTES_EXTERNO);
                this.updateField(fields[nInitialField+11]);
            }

            public void setMERMAS(String MERMAS) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+12], MERMAS);
                this.updateField(fields[nInitialField+12]);
            }

            public void setSALIDASENTRADAS(String SALIDAS_ENTRADAS) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+13], SALIDAS_ENTRADAS);
                this.updateField(fields[nInitialField+13]);
            }

            public void setCONSUMOS(String CONSUMOS) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+14], CONSUMOS);
                this.updateField(fields[nInitialField+14]);
            }

            public void setMOVIEXISTENCIAS(String MOVI_EXISTENCIAS) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+15], MOVI_EXISTENCIAS);
                this.updateField(fields[nInitialField+15]);
            }

            public void setREGULEXIST(String REGUL_EXIST) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+16], REGUL_EXIST);
                this.updateField(fields[nInitialField+16]);
            }

            public void setEXISTFINCAL(String EXIST_FIN_CAL) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+17], EXIST_FIN_CAL);
                this.updateField(fields[nInitialField+17]);
            }

            public void setEXISTFINCIERRE(String EXIST_FIN_CIERRE) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+18], EXIST_FIN_CIERRE);
                this.updateField(fields[nInitialField+18]);
            }

            public void setDIFERENCIA(String DIFERENCIA) throws InvalidResult
            {
                this.writeFieldValueObj(fields[nInitialField+19], DIFERENCIA);
                this.updateField(fields[nInitialField+19]);
            }

            public void setNEW(String NEW) throws InvalidResult
            {
                // Offset 20 is the last of the 21 fields registered in the constructor.
                this.writeFieldValueObj(fields[nInitialField+20], NEW);
                this.updateField(fields[nInitialField+20]);
            }

        }

    }

}
