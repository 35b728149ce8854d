/*
 * Describes the request for updating an information-management record. A root holds
 * id_info_management and two complex children: IgColumns, with repeated Column entries
 * (id_manage_criteria, visible), and IgRows, with repeated Row entries (id_manage_criteria,
 * id_manage_criteria_col, id_measure, visible, optimist_lock). Each constructor registers its
 * simple and complex definitions with the ExchangeStructure3 base and keeps the returned base
 * indexes, and every getter reads at base plus a fixed offset and casts to Long or to the child
 * class. Single values and blocks are tested with exists methods that map null or InvalidRequest
 * to false, while lists count their instances and index into them. The root also holds a static
 * Session shared by every instance.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contrato de la clase de negocio CenBdiIgUpdateInfoManagement
 */
public interface ICenBdiIgUpdateInfoManagementRequest extends Request, IValidable {

    /**
     * IgColumns and IgRows are the root's complex children at offsets +0 and +1; the interface
     * exposes them directly, alongside the root's id.
     */
    public IgColumns getIgColumns() throws InvalidRequest;
    public boolean existsIgColumns();

    public IgRows getIgRows() throws InvalidRequest;
    public boolean existsIgRows();

    public java.lang.Long getIdInfoManagement() throws InvalidRequest;
    public boolean existsIdInfoManagement();

    public class __CenBdiIgUpdateInfoManagement__ extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;
        /**
         * Static, so one Session is shared by every instance of the root class; the anonymous
         * subclass overrides initialValue to return a new plain Session.
         */
        static Session SESSION = new Session(){
            protected Session initialValue() {
                    return new Session();
            }
        };

        protected __CenBdiIgUpdateInfoManagement__(String strName, boolean _bR, boolean _bO) {
            super(strName, _bR, _bO);

            ExchangeVariable simpleDefinitions[] = {  
                new ExchangeVariable_Long("id_info_management", "id de la tabla CENBDT_INFO_MANAGEMENT", true)
            };
            // id_info_management is the only simple field, at offset +0.
            nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

            ExchangeStructure complexDefinitions[] = {  
                new IgColumns(), 
                new IgRows()
            };
            // IgColumns is at +0 and IgRows at +1; the casts in getIgColumns and getIgRows depend
            // on this order.
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiIgUpdateInfoManagement__() {
            this("CenBdiIgUpdateInfoManagement", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Package-private; because it assigns the static field, replacing the Session affects
         * every instance, including ones created earlier.
         */
        void writeSession(Session _session) { SESSION=_session; }
        Session readSession() { return SESSION; }

        public IgColumns getIgColumns() throws InvalidRequest {
            return (IgColumns) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsIgColumns() {
            try {
                return getIgColumns() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        public IgRows getIgRows() throws InvalidRequest {
            return (IgRows) readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance(0);
        }

        public boolean existsIgRows() {
            try {
                return getIgRows() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }        	

        public java.lang.Long getIdInfoManagement() throws InvalidRequest {
            // Read from offset +0 of the simple definitions, independent of the complex base
            // index.
            return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        public boolean existsIdInfoManagement() {
            try {
                return getIdInfoManagement() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }        
    }

    /**
     * Container of Column entries; getColumn accepts indexes from 0 to getColumnCount() - 1.
     */
    public class IgColumns extends ExchangeStructure3 {
        private int nInitialComplexDefinition;


        protected IgColumns(String strName, boolean _bR, boolean _bO) {

            super(strName, _bR, _bO);

            ExchangeStructure complexDefinitions[] = {  
                new Column()
            };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public IgColumns() {
            this("IgColumns", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
	}

        public int getColumnCount() throws InvalidRequest {
            return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Column getColumn(int _n) throws InvalidRequest {
            return (Column) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(_n);
        }

        /**
         * Presence means at least one Column; an empty list and a read failure both give false.
         */
        public boolean existsColumn() {
            try {
                return getColumnCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Two Long fields, id_manage_criteria at +0 and visible at +1, both passing the extra true
         * argument; the entry uses the exchange name "Column" and the flags true, false.
         */
        public static class Column extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;


            protected Column(String strName, boolean _bR, boolean _bO) {
                super(strName, _bR, _bO);

                ExchangeVariable simpleDefinitions[] = {  
                    new ExchangeVariable_Long("id_manage_criteria", "", true),
                    new ExchangeVariable_Long("visible", "", true)
                };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Column() {
                this("Column", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }        

            public java.lang.Long getIdManageCriteria() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdManageCriteria() {
                try {
                    return getIdManageCriteria() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }        

            /**
             * visible is declared by ExchangeVariable_Long, so it comes back as a Long rather than
             * a Boolean.
             */
            public java.lang.Long getVisible() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsVisible() {
                try {
                    return getVisible() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }        
        }
    }    

    /**
     * Same list pattern as IgColumns, applied to Row entries.
     */
    public class IgRows extends ExchangeStructure3 {
        private int nInitialComplexDefinition;


        protected IgRows(String strName, boolean _bR, boolean _bO) {
            super(strName, _bR, _bO);

            ExchangeStructure complexDefinitions[] = {  
                new Row()
            };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public IgRows() {
            this("IgRows", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getRowCount() throws InvalidRequest {
            return readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Row getRow(int _n) throws InvalidRequest {
            return (Row) readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(_n);
        }

        public boolean existsRow() {
            try {
                return getRowCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        /**
         * Five Long fields at offsets +0 to +4, read by index from IgRows.
         */
        public static class Row extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;


            protected Row(String strName, boolean _bR, boolean _bO) {
                super(strName, _bR, _bO);

                ExchangeVariable simpleDefinitions[] = {  
                    new ExchangeVariable_Long("id_manage_criteria", "", true),
                    new ExchangeVariable_Long("id_manage_criteria_col", "", true),
                    new ExchangeVariable_Long("id_measure", ""),
                    new ExchangeVariable_Long("visible", "", true), 
                    new ExchangeVariable_Long("optimist_lock", "", true)
                };
                // Only id_measure, at +2, is registered without the extra true argument; the
                // getter offsets must follow this array's order, for example getVisible reads +3
                // and getOptimistLock reads +4.
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Row() {
                this("Row", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }        

            public java.lang.Long getIdManageCriteria() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdManageCriteria() {
                try {
                    return getIdManageCriteria() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }        

            public java.lang.Long getIdManageCriteriaCol() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdManageCriteriaCol() {
                try {
                    return getIdManageCriteriaCol() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }        

            public java.lang.Long getIdMeasure() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdMeasure() {
                try {
                    return getIdMeasure() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }        

            public java.lang.Long getVisible() throws InvalidRequest {
                return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public boolean existsVisible() {
                try {
                    return getVisible() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }        

            public java.lang.Long getOptimistLock() throws InvalidRequest {
                // optimist_lock is returned as read, as a Long; this structure does not compare it
                // with anything.
                return (java.lang.Long) readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public boolean existsOptimistLock() {
                try {
                    return getOptimistLock() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }        
        }
    }    
}
