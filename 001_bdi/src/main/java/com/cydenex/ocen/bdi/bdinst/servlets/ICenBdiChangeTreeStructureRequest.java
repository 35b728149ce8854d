/*
 * Describes the request for a tree-structure change: a root structure named
 * CenBdiChangeTreeStructure holds one element block, which carries cod_funcional (declared with an
 * extra true flag), cod_funcional_padre and a Long optimist_lock. Each class registers its
 * definitions in its constructor and keeps the returned index. Getters read from that index plus a
 * fixed position, so the order of the definition arrays decides which getter returns which value.
 * Each exists method wraps its getter and turns both a null value and an InvalidRequest into
 * false.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiChangeTreeStructureRequest
extends Request, IValidable {
    /**
     * Opcional. CodFuncional, CodFuncionalPadre y OptimistLock son las propiedades que lo componen.
     */
    Element getElement ()
    throws InvalidRequest;

    /**
     * @see #getElement()
     */
    boolean existsElement ();

    public static class __CenBdiChangeTreeStructure__
    extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected __CenBdiChangeTreeStructure__(
            String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[]cds={
                // definicion inicial de estructuras complejas
                new Element()
            };
            // The returned index is the base for getElement; the element block sits at offset 0
            // because it is the only entry in cds.
            nInitialComplexDefinition=appendComplexDefinitions(cds);
        }
        public __CenBdiChangeTreeStructure__() {
            this("CenBdiChangeTreeStructure", false, false);
            // Only the public constructor installs the arranger; a subclass calling the protected
            // constructor gets none from this class.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Opcional. CodFuncional, CodFuncionalPadre y OptimistLock son las propiedades que lo componen.
         */
        public Element getElement ()
        throws InvalidRequest {
            // Reads instance 0 only, the first occurrence of the element block.
            return (Element) readFinalStructureForRead(
                    nInitialComplexDefinition+0).readInstance(0);
        }
        /**
         * @see #getElement()
         */
        public boolean existsElement() {
            // Any InvalidRequest from the getter is swallowed here, so a caller cannot tell a
            // missing block from an unreadable one.
            try {
                return getElement() != null;
            }
            catch(InvalidRequest runex) {
                return false;
            }
        }
    } // final de la estructura anidada __CenBdiChangeTreeStructure__

    public static class Element
    extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;

        protected Element(
            String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable[]fs={
                // definicion inicial de variables simples
                new ExchangeVariable_String("cod_funcional", 
                        "", true),
                new ExchangeVariable_String("cod_funcional_padre", 
                        ""),
                new ExchangeVariable_Long("optimist_lock", 
                        ""),
            };
            // Getters index simpleDefinitions from this base: +0 cod_funcional, +1
            // cod_funcional_padre, +2 optimist_lock, matching the order of fs.
            nInitialSimpleDefinition=appendSimpleDefinitions(fs);
        }

        public Element() {
            this("element", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * @return <code>String</code><br>
         * el valor del campo cod_funcional
         */
        public String getCodFuncional ()
        throws InvalidRequest {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        /**
         * @see #getCodFuncional()
         */
        public boolean existsCodFuncional() {
            try {
                return getCodFuncional() != null;
            }
            catch(InvalidRequest runex) {
                return false;
            }
        }

        /**
         * @return <code>String</code><br>
         * el valor del campo cod_funcional_padre
         */
        public String getCodFuncionalPadre ()
        throws InvalidRequest {
            return (String)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

        /**
         * @see #getCodFuncionalPadre()
         */
        public boolean existsCodFuncionalPadre() {
            try {
                return getCodFuncionalPadre() != null;
            }
            catch(InvalidRequest runex) {
                return false;
            }
        }

        /**
         * @return <code>Long</code><br>
         * el valor del campo optimist_lock
         */
        public Long getOptimistLock ()
        throws InvalidRequest {
            // The cast to Long matches the ExchangeVariable_Long declared at position 2; changing
            // that variable's type without changing this cast would fail at the cast.
            return (Long)readFieldValue(
                simpleDefinitions[nInitialSimpleDefinition+2], false);
        }

        /**
         * @see #getOptimistLock()
         */
        public boolean existsOptimistLock() {
            // Returns false both when optimist_lock is null and when reading it throws
            // InvalidRequest.
            try {
                return getOptimistLock() != null;
            }
            catch(InvalidRequest runex) {
                return false;
            }
        }

    } // final de la estructura anidada Element
}
