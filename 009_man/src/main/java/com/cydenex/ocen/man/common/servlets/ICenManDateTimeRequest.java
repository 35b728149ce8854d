/*
 * Reads one optional date-time parameter, FechaEntrada, from a request structure named
 * CenManDateTime and returns it converted to server time. The value sits at position 0 of the
 * inherited simpleDefinitions; getFechaEntrada reads it and passes it, with the user id from
 * readSession(), to CenBdiTimeZoneHelper.convertToServerDate. existsFechaEntrada reports false on
 * InvalidRequest or a null result.
 */
package com.cydenex.ocen.man.common.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/*** @[interface]@ ***/

public interface ICenManDateTimeRequest extends Request, IValidable {

    /*** @[method]@ ***/
    abstract public Date getFechaEntrada() throws InvalidRequest;
    abstract public boolean existsFechaEntrada();

    /*** @[object-declaration]@ ***/
    static class __CenManDateTime__ extends ExchangeStructure3 {

        /*** @[object-variable]@ ***/
        private int nInitialSimpleDefinition;

        /*** @[object-session]@ ***/
        Session SESSION = new Session() {
            // SESSION starts as an anonymous Session whose initialValue() returns a new Session,
            // and keeps it until writeSession assigns another.
            protected Session initialValue() { return new Session(); }
        };

        /*** @[object-constructor]@ ***/
        protected __CenManDateTime__(String strName, boolean bRepeatable, boolean bMandatory) {

            super (strName, bRepeatable, bMandatory);
            // A single DateTime definition, not marked mandatory; its position 0 is the offset
            // getFechaEntrada uses.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_DateTime("FechaEntrada", ""), 
            };

            /*** @[object-simple-definitions]@ ***/
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        }

        /*** @[object-default-constructor]@ ***/
        public __CenManDateTime__() {

            // Neither repeatable nor mandatory; the arranger is written after the definition has
            // been registered.
            this("CenManDateTime", /* repeatable = */ false, /* mandatory = */ false);
            writeArranger(new StructureArrangerNudeImpl2(this));

        }

        /*** @[method-write-session]@ ***/
        void writeSession(Session session) {
    		// Assigns the session of this __CenManDateTime__ instance only.
    		SESSION = session;
    	}

        /*** @[method-read-session]@ ***/
    	Session readSession() {
    		return SESSION;
    	}

        /*** @[method-read]@ ***/
        public Date getFechaEntrada() throws InvalidRequest {

            // FechaEntrada is converted to server time for the session user's id. The lookup uses
            // the session written to this instance.
            return
 CenBdiTimeZoneHelper.getInstance().convertToServerDate
 ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], /* do evaluate = */ false), readSession().getUser().getId());


        }

        public boolean existsFechaEntrada() {

            try {
                // Only InvalidRequest is caught; an exception from the session lookup or the
                // conversion propagates to the caller.
                return (getFechaEntrada() != null);
            } catch (InvalidRequest ex) {
                return false;
            }

        }

    }

}
