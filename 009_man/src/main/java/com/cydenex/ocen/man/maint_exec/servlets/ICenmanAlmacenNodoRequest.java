/*
 * Describes a request carrying two lists: almacenes, whose almacen entries each hold
 * id_almacen_nodo, id_nodo, flg_almacen_defecto and optimist_lock, and deleteList, whose delete
 * entries hold id_almacen_nodo and optimist_lock. The outer class registers one Almacenes and one
 * DeleteList as its complex definitions and returns instance 0 of each. Each list wrapper has one
 * complex slot for its entry type and exposes a count and an indexed getter over it. A caller
 * takes a list, loops from 0 up to its count, and reads each entry's long fields at fixed offsets
 * from the entry's base index.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanAlmacenNodoRequest extends Request, IValidable
{
    public Almacenes getAlmacenes() throws InvalidRequest;


    public DeleteList getDeleteList() throws InvalidRequest;

    static class __CenmanAlmacenNodo__ extends ExchangeStructure
    {
        /**
         * Base index of the two complex definitions: Almacenes at base+0 and DeleteList at base+1.
         */
        private int nInitialComplexDefinition;

        protected __CenmanAlmacenNodo__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            // The array order sets the offsets used by getAlmacenes and getDeleteList; swapping
            // entries here without changing them would make each getter reach the other list's
            // slot and fail its cast.
            ExchangeStructure[] complexDefinitions ={ new Almacenes(), new DeleteList(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanAlmacenNodo__()
        {
            this("cenman_almacen_nodo", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Almacenes getAlmacenes() throws InvalidRequest
        {
            // Returns only the first instance of the almacenes slot; the individual almacen
            // entries are reached through it.
            return (Almacenes) (Almacenes) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }


        public DeleteList getDeleteList() throws InvalidRequest
        {
            // Same pattern at offset 1, for deleteList.
            return (DeleteList) (DeleteList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

    }

    static class Almacenes extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected Almacenes(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions ={ new Almacen(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Almacenes()
        {
            this("almacenes", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Counts the instances in this wrapper's only complex slot, the almacen entries; use it as
         * the bound when looping over getAlmacen.
         */
        public int getAlmacenCount() throws InvalidRequest
        {
            return (int) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Almacen getAlmacen(int n) throws InvalidRequest
        {
            // Reads instance n of the slot that getAlmacenCount counts; with a count of 3, a loop
            // over n = 0, 1, 2 reads the three entries.
            return (Almacen) (Almacen) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        public static class Almacen extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected Almacen(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Offsets are id_almacen_nodo 0, id_nodo 1, flg_almacen_defecto 2 and
                // optimist_lock 3, matching the four getters below; id_nodo is the one field
                // declared without the third constructor argument.
                ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Long("id_almacen_nodo", "", true), new ExchangeVariable_Long("id_nodo", ""), new ExchangeVariable_Long("flg_almacen_defecto", "", true), new ExchangeVariable_Long("optimist_lock", "", true), };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Almacen()
            {
                // Unlike the list wrappers, this passes true as the third argument, which the
                // protected constructor receives as bMandatory.
                this("almacen", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getIdAlmacenNodo() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }


            public Long getIdNodo() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }


            public Long getFlgAlmacenDefecto() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }


            public Long getOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

        }

    }

    static class DeleteList extends ExchangeStructure
    {
        private int nInitialComplexDefinition;

        protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions ={ new Delete(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public DeleteList()
        {
            this("deleteList", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Counts the delete entries in this wrapper's single slot; pair it with getDelete(n) the
         * same way as getAlmacenCount with getAlmacen.
         */
        public int getDeleteCount() throws InvalidRequest
        {
            return (int) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Delete getDelete(int n) throws InvalidRequest
        {
            return (Delete) (Delete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        public static class Delete extends ExchangeStructure
        {
            private int nInitialSimpleDefinition;

            protected Delete(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bMandatory, bRepeatable);
                // Delete carries only id_almacen_nodo (offset 0) and optimist_lock (offset 1), so
                // optimist_lock is read at offset 1 here but at offset 3 in Almacen.
                ExchangeVariable[] simpleDefinitions ={ new ExchangeVariable_Long("id_almacen_nodo", "", true), new ExchangeVariable_Long("optimist_lock", "", true), };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Delete()
            {
                this("delete", false, true);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public Long getIdAlmacenNodo() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }


            public Long getOptimistLock() throws InvalidRequest
            {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

        }

    }

}
