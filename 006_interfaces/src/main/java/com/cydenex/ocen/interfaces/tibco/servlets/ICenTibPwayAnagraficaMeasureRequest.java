/*
 * Lays out an incoming request as nested exchange structures and gives typed read access to it.
 * The root __CenTibPwayAnagraficaMeasure__ registers one PwayAnagraficaMeasure record. That record
 * registers seven string fields and a repeatable ListMeaCont child, and each ListMeaCont entry
 * holds fourteen long, double and string fields. Each constructor appends its definitions and
 * keeps the base index that the append call returns. Each getter reads the definition at that base
 * plus a fixed position, so the getters stay correct only while the definition arrays keep their
 * order. A caller goes from the root to the record, then walks the list by count and index.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The one method declared here hands back the record, and the nested static classes define the
 * layout it is read from.
 */
public interface ICenTibPwayAnagraficaMeasureRequest extends Request, IValidable {

    public PwayAnagraficaMeasure getPwayAnagraficaMeasure() throws InvalidRequest;

    static class __CenTibPwayAnagraficaMeasure__ extends ExchangeStructure {

        /**
         * Base index in the inherited complex-definition list where this root's single child was
         * appended; getPwayAnagraficaMeasure reads offset 0 from it.
         */
        private int nInitialComplexDefinition;

        /**
         * The superclass receives the two flags as mandatory then repeatable, the reverse of this
         * constructor's parameter order.
         */
        protected __CenTibPwayAnagraficaMeasure__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {new PwayAnagraficaMeasure()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * The delegated constructor has already appended the child when the
         * StructureArrangerNudeImpl is installed over this instance.
         */
        public __CenTibPwayAnagraficaMeasure__() {
            this("CenTibPwayAnagraficaMeasure", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Only instance 0 of the child is ever returned, so any further instances cannot be
         * reached through this method.
         */
        public PwayAnagraficaMeasure getPwayAnagraficaMeasure() throws InvalidRequest {
            return (PwayAnagraficaMeasure) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }

    static class PwayAnagraficaMeasure extends ExchangeStructure {

        /**
         * Base indices returned when the seven scalar fields and the one list child were appended;
         * getters add 0 through 6 to the first and 0 to the second.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        /**
         * One entry of the repeatable list, built as repeatable and mandatory by its default
         * constructor, with each getter reading one of its fourteen fields by position.
         */
        public static class ListMeaCont extends ExchangeStructure {

            private int nInitialSimpleDefinition;

            protected ListMeaCont(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Position in this array is the contract with the getters below: with a base of 0,
                // getValAscen reads slot 6, which is ValAscen, and inserting an entry earlier
                // would move every later getter onto another field. The getters index the
                // inherited simpleDefinitions field, not this local array of the same name.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("CodMeasure", "", true),
                    new ExchangeVariable_String("DesMeasure", "", true),
                    new ExchangeVariable_String("CodUnit", "", true),
                    new ExchangeVariable_Double("ValMinAlarm", ""),
                    new ExchangeVariable_Double("ValMaxAlarm", ""),
                    new ExchangeVariable_Double("ValDescent", ""),
                    new ExchangeVariable_Double("ValAscen", ""),
                    new ExchangeVariable_Double("ValMinTool", ""),
                    new ExchangeVariable_Double("ValMaxTool", ""),
                    new ExchangeVariable_String("TypeMeasure", "", true),
                    new ExchangeVariable_Long("NumInt", ""),
                    new ExchangeVariable_Long("NumDec", ""),
                    new ExchangeVariable_String("Periodicity", ""),
                    new ExchangeVariable_String("CodBars", "")};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public ListMeaCont() {
                this("ListMeaCont", true, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Numeric getters pass true as the second readFieldValue argument and unbox the
             * wrapper, so they return a primitive; a null result would throw NullPointerException
             * at the unboxing call instead of InvalidRequest.
             */
            public long getCodMeasure() throws InvalidRequest {
                return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
            }

            /**
             * String getters pass false and return the cast object directly, with no unboxing
             * step.
             */
            public String getDesMeasure() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public String getCodUnit() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public double getValMinAlarm() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).doubleValue();
            }

            public double getValMaxAlarm() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true)).doubleValue();
            }

            public double getValDescent() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true)).doubleValue();
            }

            public double getValAscen() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], true)).doubleValue();
            }

            public double getValMinTool() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], true)).doubleValue();
            }

            public double getValMaxTool() throws InvalidRequest {
                return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], true)).doubleValue();
            }

            public String getTypeMeasure() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            /**
             * NumInt and NumDec sit at positions 10 and 11, right after TypeMeasure at 9, and are
             * unboxed to long the same way as getCodMeasure.
             */
            public long getNumInt() throws InvalidRequest {
                return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], true)).longValue();
            }

            public long getNumDec() throws InvalidRequest {
                return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], true)).longValue();
            }

            public String getPeriodicity() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }

            public String getCodBars() throws InvalidRequest {
                // CodBars is the last entry at position 13, so this structure's fields span base
                // through base plus 13.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
            }
        }

        /**
         * The scalar definitions are appended first and the list child second, and each append's
         * base is kept in its own field.
         */
        protected PwayAnagraficaMeasure(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("CodInventoryFather", "", true),
                new ExchangeVariable_String("CodInventory", "", true),
                new ExchangeVariable_String("DesInventory", "", true),
                new ExchangeVariable_String("FlgState", "", true),
                new ExchangeVariable_String("SapSystem", "", true),
                new ExchangeVariable_String("SapClient", "", true),
                new ExchangeVariable_String("IdMsg", "")};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Creating this ListMeaCont runs its constructor, which has already appended its
            // fourteen fields before it is registered as the list child.
            ExchangeStructure[] complexDefinitions = {new ListMeaCont()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public PwayAnagraficaMeasure() {
            this("PwayAnagraficaMeasure", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Number of list entries present; pair it with getListMeaCont in a loop such as for i from
         * 0 while i < count, calling getListMeaCont(i).
         */
        public int getListMeaContCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        /**
         * The index goes straight to readInstance, and this method does no range check of its own.
         */
        public ListMeaCont getListMeaCont(int index) throws InvalidRequest {
            return (ListMeaCont) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
        }

        /**
         * Scalar string getters map to positions 0 through 6 in declaration order, from
         * CodInventoryFather at 0 to IdMsg at 6.
         */
        public String getCodInventoryFather() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public String getCodInventory() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }

        public String getDesInventory() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }

        public String getFlgState() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

        public String getSapSystem() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
        }

        public String getSapClient() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
        }

        public String getIdMsg() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
        }
    }
}
