/*
 * Describes the request for deleting a mensaje as a nested exchange structure. The outer
 * __CenBdiMensajeDelete__ holds a single complex child, a Mensaje, and that Mensaje declares two
 * Long values, id_mensaje and opt_lock. Callers reach the data in two steps: getMensaje on the
 * outer structure, then the field getters on the returned Mensaje. Each layer registers its
 * definitions in its constructor and keeps the returned start index, and every accessor addresses
 * its definition as that index plus a fixed offset.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiMensajeDeleteRequest extends Request, IValidable {
    Mensaje getMensaje() throws InvalidRequest;
    class __CenBdiMensajeDelete__ extends ExchangeStructure {
        private final int nInitialComplexDefinition ;
        protected __CenBdiMensajeDelete__ (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            final ExchangeStructure arrayComplex[] = {
                new Mensaje()
            };
            // The start index returned here is the base for getMensaje. The Mensaje sits at offset
            // 0 because it is the only entry in arrayComplex.
            nInitialComplexDefinition = appendComplexDefinitions (arrayComplex);
        }
        public __CenBdiMensajeDelete__ () {
            this ("CenBdiMensajeDelete", false, false);
            // The arranger is installed only here, after the delegated constructor has appended
            // the definitions. The protected constructor does not install one.
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Mensaje getMensaje() throws InvalidRequest  {
            // Reads instance 0, the first instance of the child at offset 0, and casts it to
            // Mensaje.
            return (Mensaje)readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance(0);
        }
    } /* End-Of-Class */
    class Mensaje extends ExchangeStructure {
        private final int nInitialSimpleDefinition ;
        protected Mensaje (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            final ExchangeVariable arraySimple[] = {
                new ExchangeVariable_Long("id_mensaje","",true),
                new ExchangeVariable_Long("opt_lock","",true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions (arraySimple);
        }
        public Mensaje () {
            this ("mensaje", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public Long getIdMensaje() throws InvalidRequest {
            // Offset 0 matches id_mensaje's position in arraySimple, and offset 1 below reads
            // opt_lock. Reordering the array changes which value each getter returns and can make
            // the Long casts fail at run time.
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 0],false);
        }
        public Long getOptLock() throws InvalidRequest {
            return (Long) readFieldValue ( simpleDefinitions [nInitialSimpleDefinition + 1],false);
        }
    } /* End-Of-Class */

} /* End-Of-Interface */
