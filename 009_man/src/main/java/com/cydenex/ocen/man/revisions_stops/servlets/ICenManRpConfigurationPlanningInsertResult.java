/*
 * Defines the result layout returned after a planning configuration insert, with the same root
 * name as the request and a "header" carrying optimist_lock and id_rp_configuracion. Callers build
 * a Header, fill it through its setters, then pass it to the root's setHeader. Each setter writes
 * a value and then reports the changed definition through an update call on the same slot.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRpConfigurationPlanningInsertResult	extends Result,IValidable
{
    /**
     * Implementations store the header that the caller has already filled.
     */
    public abstract void	setHeader	(Header dygtnSetMe)throws InvalidResult;

    public static class __CenManRpConfigurationPlanningInsert__ extends ExchangeStructure
    {
        private int	nInitialComplexDefinition;

        protected __CenManRpConfigurationPlanningInsert__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {	// complex structures or fields

                new Header()
            };

            nInitialComplexDefinition	= appendComplexDefinitions(complexDefinitions);
        }

        public __CenManRpConfigurationPlanningInsert__()
        {
            this("CenMan_rp_configuration_planning_insert",false,false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Writes the given header as the only instance of slot base plus 0, then passes the
         * matching complexDefinitions entry to updateComplexStructure; both steps use the same
         * index so they touch one slot.
         */
        public void setHeader(Header dyntnSetMe)throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(dyntnSetMe);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }
    }

    public static class Header extends ExchangeStructure
    {
        private int	nInitialSimpleDefinition;

        protected Header(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            // Only two entries, so optimist_lock is at +0 here, not at +11 as in the request's
            // Header.
            ExchangeVariable[] simpleDefinitions = {	// simple types (fields)

                new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK",true),
                new ExchangeVariable_Long("id_rp_configuracion","ID_RP_CONFIGURACION")

            };

            nInitialSimpleDefinition	= appendSimpleDefinitions(simpleDefinitions);
        }

        public Header()
        {
            this("header",false,false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setOptimistLock(Long Optimist_Lock)throws InvalidResult
        {
            // The value is written first and the same definition is then passed to
            // updateSimpleStructure.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],Optimist_Lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }
        public void setIdRpConfiguracion(Long Id_Rp_Configuracion)throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],Id_Rp_Configuracion);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
        }
    }
}
