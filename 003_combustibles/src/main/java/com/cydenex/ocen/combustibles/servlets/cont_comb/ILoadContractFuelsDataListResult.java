/*
 * Describes the result of loading a list of fuel contracts as a tree of exchange structures: a
 * top-level structure named "loadContractFuelsDataList" holds one Filas, Filas collects Row
 * instances, and each Row carries sixteen typed contract fields. Each constructor registers its
 * child definitions with appendComplexDefinitions or appendSimpleDefinitions and stores the
 * returned starting index. Every setter or adder then finds its definition at that base plus a
 * fixed offset, writes the value, and passes the same definition to an update method.
 * Implementations of the interface receive the assembled Filas through setFilas.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ILoadContractFuelsDataListResult extends Result, IValidable {

    public static class __LoadContractFuelsDataList__ extends ExchangeStructure {

        /**
         * Index where this structure's complex child definitions begin, as returned by
         * appendComplexDefinitions; setFilas adds offset 0 to it.
         */
        private int nInitialComplexDefinition;

        protected __LoadContractFuelsDataList__(String strName,
                                                boolean bRepeatable,
                                                boolean bMandatory) {
            // The constructor takes repeatable before mandatory, but super receives them as
            // mandatory then repeatable, so callers must follow this constructor's own parameter
            // order.
            super(strName, bMandatory, bRepeatable);

            // Array order fixes the offsets the methods use: Filas is the only entry, at offset 0,
            // so inserting a definition ahead of it would require changing every +0 below.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new Filas()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __LoadContractFuelsDataList__() {
            this("loadContractFuelsDataList", false, false);
            // Java requires this(...) to be the first statement, so the arranger is attached only
            // after the child definitions are registered.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setFilas(Filas Filas) throws InvalidResult {
            // Writes the given Filas as the only instance of the definition at base+0, then passes
            // that same definition to updateComplexStructure; both steps must use the same offset.
            readFinalStructureForWrite(
                    nInitialComplexDefinition+0).writeOnlyInstance(
                    (Filas) Filas);
            updateComplexStructure(complexDefinitions[
                    nInitialComplexDefinition+0]);
        }
    }

    /**
     * Container named "Filas" whose single complex child definition is Row; rows are added with
     * addRow and dropped by position with removeRow.
     */
    public static class Filas extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected Filas(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new Row()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Filas() {
            this("Filas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void addRow(Row Row) throws InvalidResult {
            // Adds one more Row instance to the definition at base+0 and then updates that
            // definition, in the same order as setFilas.
            readFinalStructureForWrite(
                    nInitialComplexDefinition+0).addInstance(
                    (Row) Row);
            updateComplexStructure(complexDefinitions[
                    nInitialComplexDefinition+0]);
        }

        public void removeRow(int nIndex) throws InvalidResult {
            // nIndex is a position among the Row instances already added; failures are reported
            // through the declared InvalidResult.
            readFinalStructureForWrite(
                    nInitialComplexDefinition+0).removeInstance(nIndex);
            updateComplexStructure(complexDefinitions[
                    nInitialComplexDefinition+0]);
        }

        /**
         * One contract record whose sixteen simple fields are registered in the constructor and
         * filled through one setter per field.
         */
        public static class Row extends ExchangeStructure {

            /**
             * Index where this Row's simple definitions begin in simpleDefinitions, as returned by
             * appendSimpleDefinitions.
             */
            private int nInitialSimpleDefinition;

            protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                // Each definition's position is the offset its setter uses. For example,
                // COD_TIPO_COMB is fifth, so setCODTIPOCOMB uses +4, and OPTIMIST_LOCK is
                // eleventh, so it uses +10. Reordering entries breaks that pairing.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new isf.servlets.ExchangeVariable_Long("N_CONTRATO", "PK del contrato que cumple con las condiciones de busqueda o consulta", true),
                    new isf.servlets.ExchangeVariable_String("COD_CONTRATO", "Codigo del contrato que cumple con las condiciones de busqueda o consulta", true),
                    new isf.servlets.ExchangeVariable_String("COD_ESTADO", "Estado del contrato que cumple con las condiciones de busqueda o consulta", true),
                    new isf.servlets.ExchangeVariable_String("COD_TIPO_CONTRATO", "Tipo del contrato que cumple con las condiciones de busqueda o consulta", true),
                    new isf.servlets.ExchangeVariable_Long("COD_TIPO_COMB", "Tipo de combustible que cumple con las condiciones de busqueda o consulta", true),
                    new isf.servlets.ExchangeVariable_String("DESC_CONTRATO", "Descripcion del contrato que cumple con las condiciones de busqueda o consulta", true),
                    new isf.servlets.ExchangeVariable_Date("FEC_FIRMA", "Fecha de firma del contrato que cumple con las condiciones de busqueda o consulta"),
                    new isf.servlets.ExchangeVariable_Long("NUM_RENOV", "Numero de renovación que cumple con las condiciones de busqueda o consulta"),
                    new isf.servlets.ExchangeVariable_Date("FEC_VIGENCIA_DESDE", "Fecha de vigencia desde la cual está comprendida en el rango que cumple con las condiciones de busqueda o consulta"),
                    new isf.servlets.ExchangeVariable_Date("FEC_VIGENCIA_HASTA", "Fecha de vigencia hasta la cual está comprendida en el rango que cumple con las condiciones de busqueda o consulta"),
                    new isf.servlets.ExchangeVariable_Long("OPTIMIST_LOCK", "Valor de Optimist_lock de cada registro", true),
                    new isf.servlets.ExchangeVariable_Long("VAR_FIELDS", "entonces devuelve 1, en caso contrario devuelve 0", true),
                    new isf.servlets.ExchangeVariable_String("SUMINISTRADOR", "Codigo del suministrador del contrato"),
                    new isf.servlets.ExchangeVariable_String("COD_MEDIO_ENT", "Medio de Entrega"),
                    new isf.servlets.ExchangeVariable_String("COD_PRETIPO", "Código Pretipo del contrato"),
                    new isf.servlets.ExchangeVariable_String("DES_PRETIPO", "Descripción Pretipo del contrato")
                };

                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Row() {
                // Trace: repeatable is false and mandatory is true, so super receives ("Row",
                // true, false).
                this("Row", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public void setNCONTRATO(Long N_CONTRATO) throws InvalidResult {
                // Each setter follows the same two steps: write the value into the definition at
                // base+k, then call updateSimpleStructure on that same definition.
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+0],
                    (Long) N_CONTRATO);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+0]);
            }

            public void setCODCONTRATO(String COD_CONTRATO) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+1],
                    (String) COD_CONTRATO);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+1]);
            }

            public void setCODESTADO(String COD_ESTADO) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+2],
                    (String) COD_ESTADO);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+2]);
            }

            public void setCODTIPOCONTRATO(String COD_TIPO_CONTRATO) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+3],
                    (String) COD_TIPO_CONTRATO);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+3]);
            }

            public void setCODTIPOCOMB(Long COD_TIPO_COMB) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+4],
                    (Long) COD_TIPO_COMB);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+4]);
            }

            public void setDESCCONTRATO(String DESC_CONTRATO) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+5],
                    (String) DESC_CONTRATO);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+5]);
            }

            /**
             * FEC_FIRMA, FEC_VIGENCIA_DESDE and FEC_VIGENCIA_HASTA, at offsets 6, 8 and 9, take
             * java.util.Date values.
             */
            public void setFECFIRMA(Date FEC_FIRMA) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+6],
                    (Date) FEC_FIRMA);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+6]);
            }

            public void setNUMRENOV(Long NUM_RENOV) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+7],
                    (Long) NUM_RENOV);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+7]);
            }

            public void setFECVIGENCIADESDE(Date FEC_VIGENCIA_DESDE) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+8],
                    (Date) FEC_VIGENCIA_DESDE);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+8]);
            }

            public void setFECVIGENCIAHASTA(Date FEC_VIGENCIA_HASTA) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+9],
                    (Date) FEC_VIGENCIA_HASTA);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+9]);
            }

            /**
             * OPTIMIST_LOCK sits at offset 10, matching its eleventh place in the definition
             * array.
             */
            public void setOPTIMISTLOCK(Long OPTIMIST_LOCK) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+10],
                    (Long) OPTIMIST_LOCK);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+10]);
            }

            /**
             * Unlike the other Long setters, this one takes a primitive long and boxes it, so a
             * null value can never be written to VAR_FIELDS.
             */
            public void setVARFIELDS(long VAR_FIELDS) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+11],
                    new Long(VAR_FIELDS));
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+11]);
            }

            public void setSUMINISTRADOR(String SUMINISTRADOR) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+12],
                    (String) SUMINISTRADOR);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+12]);
            }

            public void setCODMEDIOENT(String COD_MEDIO_ENT) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+13],
                    (String) COD_MEDIO_ENT);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+13]);
            }

            public void setCODPRETIPO(String COD_PRETIPO) throws InvalidResult {
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+14],
                    (String) COD_PRETIPO);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+14]);
            }

            public void setDESPRETIPO(String DES_PRETIPO) throws InvalidResult {
                // Offset 15 is the last entry. A new field would be appended to the array and
                // given a setter at +16.
                writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition+15],
                    (String) DES_PRETIPO);
                updateSimpleStructure(
                    simpleDefinitions[nInitialSimpleDefinition+15]);
            }
        }
    }

    /**
     * Implementations accept the Filas tree built with the nested classes above.
     */
    public void setFilas(Filas Filas)
             throws InvalidResult;
}
