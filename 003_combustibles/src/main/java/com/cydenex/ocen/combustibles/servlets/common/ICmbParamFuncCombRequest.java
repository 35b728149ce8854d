/*
 * Describes a request for reloading function parameters as five scalar fields: a reload flag, a
 * parameter code, a search type, a company code and a node code. It is built on ExchangeStructure3
 * and StructureArrangerNudeImpl2. Each field has a getter that reads the value at a fixed offset
 * from the start index of the appended definitions, plus a matching exists method. The exists
 * methods turn both a null value and an InvalidRequest into false, so callers can probe a field
 * without handling the exception. Per the field descriptions, tipo_busqueda chooses between
 * searching by cod_company (1) and by cod_node (0).
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Each getter is paired with an exists method, which the implementing structure below builds from
 * that getter.
 */
public interface ICmbParamFuncCombRequest extends Request, IValidable
{
    public Long   getRecargar       ()                                          throws InvalidRequest;
    public boolean existsRecargar ();

    public String getCodParameter    ()                                          throws InvalidRequest;
    public boolean existsCodParameter ();
    public Long   getTipoBusqueda       ()                                          throws InvalidRequest;
    public boolean existsTipoBusqueda ();
    public Long   getCodCompany       ()                                          throws InvalidRequest;
    public boolean existsCodCompany ();
    public Long   getCodNode         ()                                          throws InvalidRequest;
    public boolean existsCodNode ();

	class __CmbParamFuncComb__ extends ExchangeStructure3
    {
        /**
         * Start index of the five fields in the inherited simpleDefinitions array.
         */
        private int nInitialSimpleDefinition;

        protected __CmbParamFuncComb__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            // Offsets: recargar 0, cod_parameter 1, tipo_busqueda 2, cod_company 3, cod_node 4.
            // Only recargar and tipo_busqueda carry the extra true argument.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
            {
                 new ExchangeVariable_Long   ("recargar"    , "1 to reload data.", true  )
                ,new ExchangeVariable_String ("cod_parameter"     , "Code of parameter to get, to test reload.")
                ,new ExchangeVariable_Long   ("tipo_busqueda"       , "1 by company, 0 by code of node.", true  )
                ,new ExchangeVariable_Long   ("cod_company"       , "Code of company.")
                ,new ExchangeVariable_Long   ("cod_node"         , "Code of node.")
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CmbParamFuncComb__()
        {
            // Fixes the name to CmbParamFuncComb and attaches the arranger after the five fields
            // have been appended.
            this("CmbParamFuncComb", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Every getter passes false and returns a boxed type, so its result may be null; that is
         * the case the exists methods test for.
         */
        public Long   getRecargar       () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
        /**
         * True only when the read succeeds and yields a non-null value. A null result, or a read
         * that throws InvalidRequest, gives false.
         */
        public boolean existsRecargar()
        {
            try { return getRecargar() != null; }
            catch(InvalidRequest ex) { return false; }
        }

        public String getCodParameter          () throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false ); }
        public boolean existsCodParameter()
        {
            try { return getCodParameter() != null; }
            catch(InvalidRequest ex) { return false; }
        }
        /**
         * Read this together with getCodCompany or getCodNode, since its value says which of the
         * two drives the search.
         */
        public Long   getTipoBusqueda             () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
        public boolean existsTipoBusqueda()
        {
            try { return getTipoBusqueda() != null; }
            catch(InvalidRequest ex) { return false; }
        }
        public Long   getCodCompany             () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
        public boolean existsCodCompany()
        {
            try { return getCodCompany() != null; }
            catch(InvalidRequest ex) { return false; }
        }
        public Long   getCodNode               () throws InvalidRequest { return (Long  )readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
        public boolean existsCodNode()
        {
            try { return getCodNode() != null; }
            catch(InvalidRequest ex) { return false; }
        }
    }
}
