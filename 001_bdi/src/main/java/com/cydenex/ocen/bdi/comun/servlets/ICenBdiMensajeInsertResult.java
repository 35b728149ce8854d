/*
 * Builds the result of a mensaje insert. A handler fills a Mensaje with id_mensaje, opt_lock and
 * correct through its three setters and passes it to setMensaje on the outer
 * __CenBdiMensajeInsert__, which holds that Mensaje as its only child. Each setter writes its
 * value into the definition at base plus offset and then calls the update method on that same
 * definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiMensajeInsertResult extends Result, IValidable {
    void setMensaje(Mensaje Mensaje) throws InvalidResult;
    class __CenBdiMensajeInsert__ extends ExchangeStructure {
        private final int nInitialComplexDefinition ;
        protected __CenBdiMensajeInsert__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            final ExchangeStructure arrayComplex[] = {
                new Mensaje()
            };
            nInitialComplexDefinition = appendComplexDefinitions (arrayComplex);
        }
        public __CenBdiMensajeInsert__ () {
            this ("CenBdiMensajeInsert", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setMensaje(Mensaje Mensaje) throws InvalidResult {
             // The passed Mensaje becomes the only written instance of child 0, and
             // updateComplexStructure then runs on that same complex definition.
             readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance(Mensaje);
             updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0] );
        }
    } /* End-Of-Class */
    class Mensaje extends ExchangeStructure {
        private final int nInitialSimpleDefinition ;
        protected Mensaje (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            // The setter offsets 0, 1 and 2 follow this order. Only correct carries the third
            // argument true.
            final ExchangeVariable arraySimple[] = {
                new ExchangeVariable_Long("id_mensaje",""),
                new ExchangeVariable_Long("opt_lock",""),
                new ExchangeVariable_Long("correct","",true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions (arraySimple);
        }
        public Mensaje () {
            this ("mensaje", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setIdMensaje(Long id_mensaje) throws InvalidResult  {
            writeFieldValueObj( simpleDefinitions [nInitialSimpleDefinition  + 0], id_mensaje);
            updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition  + 0]);
        }
        public void setOptLock(Long opt_lock) throws InvalidResult  {
            // Offset 1 is opt_lock. Both the write and the update call must use the same offset.
            writeFieldValueObj( simpleDefinitions [nInitialSimpleDefinition  + 1], opt_lock);
            updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition  + 1]);
        }
        public void setCorrect(Long correct) throws InvalidResult  {
            // Offset 2 is correct, the last entry in arraySimple.
            writeFieldValueObj( simpleDefinitions [nInitialSimpleDefinition  + 2], correct);
            updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition  + 2]);
        }
    } /* End-Of-Class */

} /* End-Of-Interface */
