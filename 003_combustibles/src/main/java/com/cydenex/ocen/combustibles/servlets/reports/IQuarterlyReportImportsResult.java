/*
 * Defines the result of a quarterly imports report as a tree of ExchangeStructure2 nodes. A root
 * named quarterlyReportImports holds a GeneralData block, a DATA block and a PARAM_LIST block.
 * GeneralData carries six report-level strings. DATA and PARAM_LIST each carry a NUM_RETURNED_ROWS
 * string plus a repeatable Row child: DATA rows hold twenty-seven string columns, while PARAM_LIST
 * rows hold a code and a description. Each constructor registers its members in a fixed order and
 * keeps the base index the registry returns. Each setter addresses its member as that base plus a
 * constant offset, writes the value, then calls the matching update method.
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
 * Contract for the report result: beyond what Result and IValidable require, it declares one
 * setter per top-level block, each taking the nested class of the same name and able to throw
 * InvalidResult. The nested root class below has matching setters but does not declare that it
 * implements this interface.
 */
public interface IQuarterlyReportImportsResult extends Result, IValidable {

    // GeneralData
    public void setGeneralData(GeneralData GeneralData) throws InvalidResult;

    // DATA
    public void setDATA(DATA DATA) throws InvalidResult;

    // PARAM_LIST
    public void setPARAMLIST(PARAMLIST PARAM_LIST) throws InvalidResult;

    /**
     * Root node of the result tree; built through its public constructor it is neither repeatable
     * nor mandatory, and it registers one complex definition for each of the three blocks.
     */
    static class __QuarterlyReportImports__ extends ExchangeStructure2 {

        /**
         * Registers only the child definitions; the arranger is written by the public constructor,
         * so a caller of this protected form gets no arranger unless it writes one itself.
         */
        protected __QuarterlyReportImports__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The array order is the contract the setters rely on: GeneralData is offset 0, DATA
            // offset 1, PARAMLIST offset 2. Reordering these entries without changing the setter
            // offsets would send each value to another block's slot.
            ExchangeStructure[] complexDefinitions = {
                new GeneralData(),
                new DATA(),
                new PARAMLIST()
            };
            // Keeps the returned index as the base for these three slots; for example, with a base
            // of 0, DATA sits at slot 1 and PARAMLIST at slot 2. The setters add their offsets to
            // this base rather than using fixed positions.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __QuarterlyReportImports__() {
            this("quarterlyReportImports", false, false);
            // Runs after this() has registered all three children, because the delegating
            // constructor call must come first in Java.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Base index of the three child slots, assigned once in the constructor and read by every
         * setter of this class.
         */
        private int nInitialComplexDefinition;

        // GeneralData
        public void setGeneralData(GeneralData GeneralData) throws InvalidResult {
            // Looks up the slot at base + 0 and writes the given GeneralData through
            // writeOnlyInstance. The update call after it reads the inherited complexDefinitions
            // array, not the constructor's local array of the same name.
            readFinalStructureForWrite(
                nInitialComplexDefinition + 0
            ).writeOnlyInstance(GeneralData);
            // The offset here must match the one used for the write, so that both calls address
            // the GeneralData definition.
            updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
        }

        // DATA
        public void setDATA(DATA DATA) throws InvalidResult {
            // Same write-then-update pair at offset 1, the place DATA holds in the constructor's
            // array.
            readFinalStructureForWrite(
                nInitialComplexDefinition + 1
            ).writeOnlyInstance(DATA);
            updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
        }

        // PARAM_LIST
        public void setPARAMLIST(PARAMLIST PARAM_LIST) throws InvalidResult {
            // Offset 2 matches PARAMLIST's third place in the constructor's array; the parameter
            // is named after the node name PARAM_LIST rather than the class.
            readFinalStructureForWrite(
                nInitialComplexDefinition + 2
            ).writeOnlyInstance(PARAM_LIST);
            updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 2] );
        }
    }

    /**
     * Block of report-level descriptive strings, each registered with a name and a human-readable
     * description.
     */
    static class GeneralData extends ExchangeStructure2 {

        protected GeneralData(String strName, boolean bRepeatable ,boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            // Only titulo, texto1 and texto2 are built with the extra true argument; the unit and
            // currency descriptions use the two-argument form. These go into the simple-definition
            // list, separate from the fields list used by DATA and the Row classes, so the setters
            // here index simpleDefinitions and call updateSimpleStructure.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String( "titulo", "Titulo del informe" , true),
                new ExchangeVariable_String( "texto1", "Texto 1 del informe" , true),
                new ExchangeVariable_String( "texto2", "Texto 2 del informe" , true),
                new ExchangeVariable_String( "des_unidad", "descripci\u00f3n de la unidad de medida"),
                new ExchangeVariable_String( "des_moneda_sist", "Descripci\u00f3n de la moneda del sistema"),
                new ExchangeVariable_String( "des_moneda_inf", "Descripci\u00f3n de la moneda del informe")
            };
            // Base index into simpleDefinitions; setTitulo uses base + 0 and setDesMonedaInf uses
            // base + 5, following the array order above.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public GeneralData() {
            this("GeneralData", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        private int nInitialSimpleDefinition;

        /**
         * Writes the value into the titulo definition and then refreshes it with
         * updateSimpleStructure; every setter of this class repeats this pair, at offsets 0 to 5.
         */
        public void setTitulo(String titulo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], titulo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setTexto1(String texto1) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], texto1);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setTexto2(String texto2) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], texto2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

        public void setDesUnidad(String des_unidad) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], des_unidad);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
        }

        public void setDesMonedaSist(String des_moneda_sist) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], des_moneda_sist);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
        }

        public void setDesMonedaInf(String des_moneda_inf) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], des_moneda_inf);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
        }

    }

    /**
     * Block holding the report rows: a NUM_RETURNED_ROWS string field plus a repeatable Row child.
     * Nothing here links the count field to the number of rows added, so the caller sets both.
     */
    static class DATA extends ExchangeStructure2 {

        protected DATA(String strName, boolean bRepeatable ,boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            // Fields and complex definitions are registered in separate lists, each with its own
            // base index, which is why NUM_RETURNED_ROWS and Row can both use offset 0.
            ExchangeVariable[] fields = {
                new ExchangeVariable_String( "NUM_RETURNED_ROWS", "")
            };
            nInitialField = appendFields(fields);
            // The simple name Row resolves to DATA.Row, the class nested below, not to
            // PARAMLIST.Row.
            ExchangeStructure[] complexDefinitions = {
                new Row()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DATA() {
            this("DATA", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Base into the fields list, read only by setNUMRETURNEDROWS.
         */
        private int nInitialField;

        /**
         * Base into the complex-definition list, read by addRow and removeRow.
         */
        private int nInitialComplexDefinition;

        /**
         * Takes the count as a String, matching the ExchangeVariable_String it was registered as;
         * no numeric check is made here.
         */
        public void setNUMRETURNEDROWS(String NUM_RETURNED_ROWS) throws InvalidResult {
            writeFieldValueObj(fields[nInitialField + 0], NUM_RETURNED_ROWS);
            updateField(fields[nInitialField + 0]);
        }

        // Row
        public void addRow(Row row) throws InvalidResult {
            // Calls addInstance rather than writeOnlyInstance as the root setters do; this fits
            // Row being built repeatable in its public constructor.
            readFinalStructureForWrite(
                nInitialComplexDefinition + 0
            ).addInstance(row);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the instance at position n from the Row slot; how an out-of-range n is handled
         * is up to removeInstance.
         */
        public void removeRow(int n) throws InvalidResult {
            readFinalStructureForWrite(
                nInitialComplexDefinition + 0
            ).removeInstance(n);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * One report line of twenty-seven string columns: twelve named columns followed by PARAM1
         * to PARAM15.
         */
        public static class Row extends ExchangeStructure2 {

            protected Row(String strName, boolean bRepeatable ,boolean bMandatory){
                super(strName, bRepeatable, bMandatory);
                // Array position is the setter offset: EMPRESA is 0, TRIMESTRE 11, and PARAMk sits
                // at 11 + k, so PARAM15 is 26. Inserting a column anywhere but at the end shifts
                // every later setter onto the wrong column.
                ExchangeVariable[] fields = {
                    new ExchangeVariable_String( "EMPRESA", ""),
                    new ExchangeVariable_String( "TIPO", ""),
                    new ExchangeVariable_String( "NUMERO", ""),
                    new ExchangeVariable_String( "FECHA", ""),
                    new ExchangeVariable_String( "PUERTO", ""),
                    new ExchangeVariable_String( "BARCO", ""),
                    new ExchangeVariable_String( "ORIGEN", ""),
                    new ExchangeVariable_String( "CARBON", ""),
                    new ExchangeVariable_String( "CANTIDAD", ""),
                    new ExchangeVariable_String( "PRECIO_EURO", ""),
                    new ExchangeVariable_String( "PRECIO_MON", ""),
                    new ExchangeVariable_String( "TRIMESTRE", ""),
                    new ExchangeVariable_String( "PARAM1", ""),
                    new ExchangeVariable_String( "PARAM2", ""),
                    new ExchangeVariable_String( "PARAM3", ""),
                    new ExchangeVariable_String( "PARAM4", ""),
                    new ExchangeVariable_String( "PARAM5", ""),
                    new ExchangeVariable_String( "PARAM6", ""),
                    new ExchangeVariable_String( "PARAM7", ""),
                    new ExchangeVariable_String( "PARAM8", ""),
                    new ExchangeVariable_String( "PARAM9", ""),
                    new ExchangeVariable_String( "PARAM10", ""),
                    new ExchangeVariable_String( "PARAM11", ""),
                    new ExchangeVariable_String( "PARAM12", ""),
                    new ExchangeVariable_String( "PARAM13", ""),
                    new ExchangeVariable_String( "PARAM14", ""),
                    new ExchangeVariable_String( "PARAM15", "")
                };
                nInitialField = appendFields(fields);
            }

            public Row() {
                // Built repeatable and not mandatory, which lets DATA.addRow attach several Row
                // instances to the same slot.
                this("Row", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Base into the fields list; every column setter adds its fixed offset to it.
             */
            private int nInitialField;

            /**
             * Every column setter writes through writeFieldValueObj and then calls updateField on
             * the same definition. The value is always a String, including CANTIDAD, PRECIO_EURO
             * and PRECIO_MON.
             */
            public void setEMPRESA(String EMPRESA) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 0], EMPRESA);
                updateField(fields[nInitialField + 0]);
            }

            public void setTIPO(String TIPO) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 1], TIPO);
                updateField(fields[nInitialField + 1]);
            }

            public void setNUMERO(String NUMERO) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 2], NUMERO);
                updateField(fields[nInitialField + 2]);
            }

            public void setFECHA(String FECHA) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 3], FECHA);
                updateField(fields[nInitialField + 3]);
            }

            public void setPUERTO(String PUERTO) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 4], PUERTO);
                updateField(fields[nInitialField + 4]);
            }

            public void setBARCO(String BARCO) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 5], BARCO);
                updateField(fields[nInitialField + 5]);
            }

            public void setORIGEN(String ORIGEN) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 6], ORIGEN);
                updateField(fields[nInitialField + 6]);
            }

            public void setCARBON(String CARBON) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 7], CARBON);
                updateField(fields[nInitialField + 7]);
            }

            public void setCANTIDAD(String CANTIDAD) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 8], CANTIDAD);
                updateField(fields[nInitialField + 8]);
            }

            public void setPRECIOEURO(String PRECIO_EURO) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 9], PRECIO_EURO);
                updateField(fields[nInitialField + 9]);
            }

            public void setPRECIOMON(String PRECIO_MON) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 10], PRECIO_MON);
                updateField(fields[nInitialField + 10]);
            }

            public void setTRIMESTRE(String TRIMESTRE) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 11], TRIMESTRE);
                updateField(fields[nInitialField + 11]);
            }

            /**
             * PARAM1 is offset 12, the first index after the twelve named columns.
             */
            public void setPARAM1(String PARAM1) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 12], PARAM1);
                updateField(fields[nInitialField + 12]);
            }

            public void setPARAM2(String PARAM2) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 13], PARAM2);
                updateField(fields[nInitialField + 13]);
            }

            public void setPARAM3(String PARAM3) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 14], PARAM3);
                updateField(fields[nInitialField + 14]);
            }

            public void setPARAM4(String PARAM4) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 15], PARAM4);
                updateField(fields[nInitialField + 15]);
            }

            public void setPARAM5(String PARAM5) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 16], PARAM5);
                updateField(fields[nInitialField + 16]);
            }

            public void setPARAM6(String PARAM6) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 17], PARAM6);
                updateField(fields[nInitialField + 17]);
            }

            public void setPARAM7(String PARAM7) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 18], PARAM7);
                updateField(fields[nInitialField + 18]);
            }

            public void setPARAM8(String PARAM8) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 19], PARAM8);
                updateField(fields[nInitialField + 19]);
            }

            public void setPARAM9(String PARAM9) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 20], PARAM9);
                updateField(fields[nInitialField + 20]);
            }

            public void setPARAM10(String PARAM10) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 21], PARAM10);
                updateField(fields[nInitialField + 21]);
            }

            public void setPARAM11(String PARAM11) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 22], PARAM11);
                updateField(fields[nInitialField + 22]);
            }

            public void setPARAM12(String PARAM12) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 23], PARAM12);
                updateField(fields[nInitialField + 23]);
            }

            public void setPARAM13(String PARAM13) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 24], PARAM13);
                updateField(fields[nInitialField + 24]);
            }

            public void setPARAM14(String PARAM14) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 25], PARAM14);
                updateField(fields[nInitialField + 25]);
            }

            /**
             * Offset 26 is the highest used, so all twenty-seven entries of the constructor's
             * array must stay registered for this setter to reach its column.
             */
            public void setPARAM15(String PARAM15) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 26], PARAM15);
                updateField(fields[nInitialField + 26]);
            }

        }

    }

    /**
     * Parameter-list block with the same layout as DATA: a NUM_RETURNED_ROWS field and a
     * repeatable Row child, but its Row has only a code and a description.
     */
    static class PARAMLIST extends ExchangeStructure2 {

        protected PARAMLIST(String strName, boolean bRepeatable ,boolean bMandatory){
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[] fields = {
                new ExchangeVariable_String( "NUM_RETURNED_ROWS", "")
            };
            nInitialField = appendFields(fields);
            ExchangeStructure[] complexDefinitions = {
                new Row()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public PARAMLIST() {
            // The node is named PARAM_LIST, with an underscore, while the class and the root's
            // setter are spelled PARAMLIST.
            this("PARAM_LIST", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        private int nInitialField;

        private int nInitialComplexDefinition;

        /**
         * Count of parameter rows as a String; as in DATA, it is set independently of the rows
         * actually added.
         */
        public void setNUMRETURNEDROWS(String NUM_RETURNED_ROWS) throws InvalidResult {
            writeFieldValueObj(fields[nInitialField + 0], NUM_RETURNED_ROWS);
            updateField(fields[nInitialField + 0]);
        }

        // Row
        public void addRow(Row row) throws InvalidResult {
            // Row resolves to PARAMLIST.Row here, so a DATA.Row cannot be passed in; the slot is
            // offset 0 of this block's own complex definitions.
            readFinalStructureForWrite(
                nInitialComplexDefinition + 0
            ).addInstance(row);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the parameter row at position n in the same way as DATA.removeRow.
         */
        public void removeRow(int n) throws InvalidResult {
            readFinalStructureForWrite(
                nInitialComplexDefinition + 0
            ).removeInstance(n);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * One parameter entry: COD_PARAM at offset 0 and DES_PARAM at offset 1.
         */
        public static class Row extends ExchangeStructure2 {

            protected Row(String strName, boolean bRepeatable ,boolean bMandatory){
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] fields = {
                    new ExchangeVariable_String( "COD_PARAM", ""),
                    new ExchangeVariable_String( "DES_PARAM", "")
                };
                nInitialField = appendFields(fields);
            }

            public Row() {
                // Shares the node name Row and the repeatable flag with DATA.Row; only the
                // enclosing block differs.
                this("Row", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            private int nInitialField;

            /**
             * Writes the code and then refreshes its field; setDESPARAM does the same at offset 1.
             */
            public void setCODPARAM(String COD_PARAM) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 0], COD_PARAM);
                updateField(fields[nInitialField + 0]);
            }

            public void setDESPARAM(String DES_PARAM) throws InvalidResult {
                writeFieldValueObj(fields[nInitialField + 1], DES_PARAM);
                updateField(fields[nInitialField + 1]);
            }

        }

    }

}
