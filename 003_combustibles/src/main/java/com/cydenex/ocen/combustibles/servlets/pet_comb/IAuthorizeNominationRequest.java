/*
 * Defines the AuthorizeNomination request as five scalar values with no child structures. It is
 * built on ExchangeStructure2 and StructureArrangerNudeImpl2 rather than the classes the other
 * request definitions use. The nested class registers the variables once in its constructor, and
 * its getters read them back by the returned start index plus a fixed offset, so the interface
 * methods map one for one onto that class.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * A environment interface definition for authorize nomination service
 */
public interface IAuthorizeNominationRequest extends Request, IValidable
{
    /**
     * Gets the 'n_peticiones_comb' request parameter (field code).
     */
    public Long getNPeticionesComb()
        throws InvalidRequest;

    /**
     * Gets the 'optimist_lock' request parameter (field code).
     */
    public Long getOptimistLock()
        throws InvalidRequest;

    /**
     * Gets the 'cod_estado' request parameter (field code).
     */
    public String getCodEstado()
        throws InvalidRequest;

    /**
     * Gets the 'fec_cambio' request parameter (field code).
     */
    public Date getFecCambio()
        throws InvalidRequest;

    /**
     * Gets the 'observaciones' request parameter (field code).
     */
    public String getObservaciones()
        throws InvalidRequest;

    /**
     * Holds only scalar definitions, so it keeps a single start index and has no
     * complex-definition lookups.
     */
    static class __AuthorizeNomination__ extends ExchangeStructure2
    {
        private                     int nInitialSimpleDefinition;
        protected __AuthorizeNomination__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            // Positions 0 to 4 follow this order: n_peticiones_comb, optimist_lock, cod_estado,
            // fec_cambio, observaciones. Only the first two are built with the extra true
            // argument.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                new ExchangeVariable_Long("n_peticiones_comb", "campo de igual nombre en la tabla CENCMB_PETICIONES_COMB", true),
                new ExchangeVariable_Long("optimist_lock", "campo de igual nombre en la tabla CENCMB_PETICIONES_COMB", true),
                new ExchangeVariable_String("cod_estado", "campo de igual nombre en la tabla CENCMB_PETICIONES_COMB"),
                new ExchangeVariable_Date("fec_cambio", "campo de igual nombre en la tabla CENCMB_HISTORICOS"),
                new ExchangeVariable_String("observaciones", "campo de igual nombre en la tabla CENCMB_HISTORICOS")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __AuthorizeNomination__()
        {
            this("AuthorizeNomination", false, false);
            // The arranger comes from the same *2 family as ExchangeStructure2, and the element
            // name is AuthorizeNomination with a capital A.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
        /**
         * Example: getFecCambio reads simpleDefinitions[nInitialSimpleDefinition + 3], the
         * fec_cambio Date variable. Reordering the array above would make these getters read other
         * fields, and a type mismatch would throw ClassCastException.
         */
        public Long getNPeticionesComb() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}
        public Long getOptimistLock() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}
        public String getCodEstado() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}
        public Date getFecCambio() throws InvalidRequest{return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}
        public String getObservaciones() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);}
    }
}
