/*
 * Builds the result of a mensaje delete. The outer __CenBdiMensajeDelete__ holds one Mensaje
 * child, and that Mensaje declares a single Long value, id_mensaje. A handler fills a Mensaje
 * through setIdMensaje and then hands it to setMensaje on the outer structure. Each setter first
 * writes its value and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiMensajeDeleteResult extends Result, IValidable {
    void setMensaje(Mensaje Mensaje) throws InvalidResult;
    class __CenBdiMensajeDelete__ extends ExchangeStructure {
        private final int nInitialComplexDefinition ;
        protected __CenBdiMensajeDelete__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            final ExchangeStructure arrayComplex[] = {
                new Mensaje()
            };
            // The returned index is the base setMensaje adds offset 0 to, since the Mensaje is the
            // only complex entry.
            nInitialComplexDefinition = appendComplexDefinitions (arrayComplex);
        }
        public __CenBdiMensajeDelete__ () {
            this ("CenBdiMensajeDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setMensaje(Mensaje Mensaje) throws InvalidResult {
             // Stores the given Mensaje as the only written instance of the child at offset 0.
             // updateComplexStructure then runs on that same complex definition.
             readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance(Mensaje);
             updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0] );
        }
    } /* End-Of-Class */
    class Mensaje extends ExchangeStructure {
        private final int nInitialSimpleDefinition ;
        protected Mensaje (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            final ExchangeVariable arraySimple[] = {
                new ExchangeVariable_Long("id_mensaje","",true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions (arraySimple);
        }
        public Mensaje () {
            this ("mensaje", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public void setIdMensaje(Long id_mensaje) throws InvalidResult  {
            // Offset 0 is id_mensaje, the sole entry declared in this Mensaje's constructor.
            writeFieldValueObj( simpleDefinitions [nInitialSimpleDefinition  + 0], id_mensaje);
            updateSimpleStructure (simpleDefinitions [nInitialSimpleDefinition  + 0]);
        }
    } /* End-Of-Class */

} /* End-Of-Interface */
