/*
 * Builds the result tree for a UUOO configuration response out of isf.servlets exchange
 * structures. The root structure, named cenMan_cfg_uuoos, holds one uuoos container, which in turn
 * holds uuoo entries of seven scalar fields each. Each constructor registers its children with
 * appendComplexDefinitions or appendSimpleDefinitions and keeps the returned start index, and
 * every setter reaches its child by that index plus a fixed offset. Writes keep one order
 * throughout: fetch or write the child, then call the matching update method on the same
 * definition.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/*** @[interface]@ ***/

public interface ICenManCfgUuoosResult extends Result, IValidable {

    /*** @[method]@ ***/
    abstract public void setUuoos(Uuoos newUuoos) throws InvalidResult;

    /*** @[object-declaration]@ ***/
    static class __CenManCfgUuoos__ extends ExchangeStructure {

        /*** @[object-variable]@ ***/
        private int nInitialComplexDefinition;

        /*** @[object-constructor]@ ***/
        protected __CenManCfgUuoos__(String strName, boolean bRepeatable, boolean bMandatory) {

            super (strName, bMandatory, bRepeatable);
            // One complex child, a Uuoos, is registered here; its position in this array (0) is
            // the offset setUuoos adds to nInitialComplexDefinition, so putting another child
            // ahead of it would shift that offset.
            ExchangeStructure[] complexDefinitions = {
                new Uuoos(), 
            };

            /*** @[object-complex-definitions]@ ***/
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        /*** @[object-default-constructor]@ ***/
        public __CenManCfgUuoos__() {

            // Registers under the name cenMan_cfg_uuoos, neither repeatable nor mandatory; the
            // arranger below is written only after this() has registered the child definition.
            this("cenMan_cfg_uuoos", /* repeatable = */ false, /* mandatory = */ false);
            writeArranger(new StructureArrangerNudeImpl(this));

        }

        /*** @[method-write]@ ***/
        public void setUuoos(Uuoos newUuoos) throws InvalidResult {

            // Writes newUuoos into child slot 0 with writeOnlyInstance, whereas Uuoos.addUuoo uses
            // addInstance for its entries; the update on the next line must name the same index,
            // or the definition refreshed would not be the one just written.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(newUuoos);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

        }

    }

    /*** @[object-declaration]@ ***/
    static class Uuoos extends ExchangeStructure {

        /*** @[object-variable]@ ***/
        private int nInitialComplexDefinition;

        /*** @[object-constructor]@ ***/
        protected Uuoos(String strName, boolean bRepeatable, boolean bMandatory) {

            super (strName, bMandatory, bRepeatable);
            // The single registered child is a Uuoo, so addUuoo and removeUuoo both reach it at
            // offset 0.
            ExchangeStructure[] complexDefinitions = {
                new Uuoo(), 
            };

            /*** @[object-complex-definitions]@ ***/
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        /*** @[object-default-constructor]@ ***/
        public Uuoos() {

            // Registered under the name uuoos, neither repeatable nor mandatory.
            this("uuoos", /* repeatable = */ false, /* mandatory = */ false);
            writeArranger(new StructureArrangerNudeImpl(this));

        }

        /*** @[method-write]@ ***/
        public void addUuoo(Uuoo newUuoo) throws InvalidResult {

            // Adds newUuoo to child 0 and then refreshes that definition, the same read, change,
            // update order the other setters keep.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(newUuoo);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

        }

        /*** @[method-write]@ ***/
        public void removeUuoo(int any) throws InvalidResult {

            // The int argument is passed unchanged to removeInstance on child 0; no range check
            // happens before it, so the handling of an out-of-range index rests with
            // removeInstance.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(any);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

        }

        /*** @[object-declaration]@ ***/
        static public class Uuoo extends ExchangeStructure {

            /*** @[object-variable]@ ***/
            private int nInitialSimpleDefinition;

            /*** @[object-constructor]@ ***/
            protected Uuoo(String strName, boolean bRepeatable, boolean bMandatory) {

                super (strName, bMandatory, bRepeatable);
                // Seven scalar fields in fixed order; each setter below addresses one by position,
                // e.g. setIdNodoGestion uses nInitialSimpleDefinition + 3, the fourth entry
                // id_nodo_gestion, so reordering or inserting entries shifts every later setter.
                // des_uuoo and id_revision are the only ones not marked mandatory.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long  ("id_uuoo", "id_uuoo", /* mandatory = */ true), 
                    new ExchangeVariable_String("cod_uuoo", "cod_uuoo", /* mandatory = */ true), 
                    new ExchangeVariable_String("des_uuoo", "DES_PROYECTO"), 
                    new ExchangeVariable_Long  ("id_nodo_gestion", "ID_NODO_GESTION", /* mandatory = */ true), 
                    new ExchangeVariable_Long  ("id_revision", "ID_REVISION"), 
                    new ExchangeVariable_Long  ("flg_activa", "flg_activa", /* mandatory = */ true), 
                    new ExchangeVariable_Long  ("optimist_lock", "OPTIMIST_LOCK", /* mandatory = */ true), 
                };

                /*** @[object-simple-definitions]@ ***/
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }

            /*** @[object-default-constructor]@ ***/
            public Uuoo() {

                // Each entry registers under the name uuoo, mandatory and not repeatable.
                this("uuoo", /* repeatable = */ false, /* mandatory = */ true);
                writeArranger(new StructureArrangerNudeImpl(this));

            }

            /*** @[method-write]@ ***/
            public void setIdUuoo(Long newIdUuoo) throws InvalidResult {

                // Every setter takes the same two steps on one definition: writeFieldValueObj
                // stores the value, then updateSimpleStructure refreshes it; offset 0 is id_uuoo.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], newIdUuoo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);

            }

            /*** @[method-write]@ ***/
            public void setCodUuoo(String newCodUuoo) throws InvalidResult {

                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], newCodUuoo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);

            }

            /*** @[method-write]@ ***/
            public void setDesUuoo(String newDesUuoo) throws InvalidResult {

                // Offset 2 is des_uuoo, one of the two optional fields.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], newDesUuoo);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);

            }

            /*** @[method-write]@ ***/
            public void setIdNodoGestion(Long newIdNodoGestion) throws InvalidResult {

                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], newIdNodoGestion);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);

            }

            /*** @[method-write]@ ***/
            public void setIdRevision(Long newIdRevision) throws InvalidResult {

                // Offset 4 is id_revision, the other optional field.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], newIdRevision);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);

            }

            /*** @[method-write]@ ***/
            public void setFlgActiva(Long newFlgActiva) throws InvalidResult {

                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], newFlgActiva);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);

            }

            /*** @[method-write]@ ***/
            public void setOptimistLock(Long newOptimistLock) throws InvalidResult {

                // Offset 6, the last of the seven, is optimist_lock.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], newOptimistLock);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);

            }

        }

    }

}
