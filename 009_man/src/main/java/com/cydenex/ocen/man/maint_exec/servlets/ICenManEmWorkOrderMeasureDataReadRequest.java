/*
 * Describes the incoming request for reading work-order measure data. The request is a top-level
 * structure holding a repeatable list of measures, and each measure carries a required long
 * cod_medida and a date-time fecha_medida_ts. A handler first reads the list size, then reads each
 * measure by index, then calls each measure's getters. Before any date is read, a Session with a
 * user must be stored on the current thread through writeSession, because getFechaMedidaTs
 * converts the raw date using that user's id through CenBdiTimeZoneHelper. The session holder is
 * static, so every instance on one thread shares the same session.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenManEmWorkOrderMeasureDataReadRequest extends Request, IValidable
{
    int getCenManMeasuresCount() throws InvalidRequest;
    CenManMeasures getCenManMeasures(int n) throws InvalidRequest;
    boolean existsCenManMeasures();

    @SuppressWarnings("all")
    public static class __CenManEmWorkOrderMeasureDataRead__ extends ExchangeStructure3
    {

        /**
         * Base index returned by appendComplexDefinitions. The measures list is the entry at
         * offset 0 from it, and both list accessors read through that offset.
         */
        private int nInitialComplexDefinition;
         /** getFechaMedidaTs in CenManMeasures reads the user id from the session of the current thread. */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

        protected __CenManEmWorkOrderMeasureDataRead__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bRepeatable,bMandatory);

            ExchangeStructure complexDefinitions[] = new ExchangeStructure[] {
                new CenManMeasures()};

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        public __CenManEmWorkOrderMeasureDataRead__()
        {
            this("CenManEmWorkOrderMeasureDataRead",false,false);
            // The arranger is installed only here, after the protected constructor has already
            // registered the child definition.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

         /**
          * This sets the session of the current thread. It must hold a user before any measure date is read.
          */
         void  writeSession(Session session){
            // The value belongs to the calling thread only and stays there until the next
            // writeSession on that thread. Nothing in this class removes it, so a reused thread
            // still holds whatever session was last written on it.
            THREAD_SESSION.set(session);
        }

        Session readSession(){
            // Returns null if writeSession has not been called on this thread.
            return THREAD_SESSION.get();
        }

        public int getCenManMeasuresCount() throws InvalidRequest
        {
            // Gives the size of the same list that getCenManMeasures indexes into.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public CenManMeasures getCenManMeasures(int n) throws InvalidRequest
        {
            // Reads instance n of the list whose size getCenManMeasuresCount reports, and casts it
            // to the measure type.
            CenManMeasures body = (CenManMeasures)((CenManMeasures)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
            return body;
        }

        public boolean existsCenManMeasures()
        {
            try
            {
                // A count of zero gives false, and so does any InvalidRequest thrown while
                // counting. Callers therefore cannot tell an empty list from one that could not be
                // read.
                return getCenManMeasuresCount() > 0;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
        
       
    }

    @SuppressWarnings("all")
    public static class CenManMeasures extends ExchangeStructure3
    {

        /**
         * Base index of this measure's simple fields: cod_medida sits at offset 0 and
         * fecha_medida_ts at offset 1. The getters below depend on that order.
         */
        private int nInitialSimpleDefinition;

        protected CenManMeasures(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bRepeatable,bMandatory);

            ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {

                // 0: COD MEDIDA
                new ExchangeVariable_Long("cod_medida","COD MEDIDA",true),

                // 1: Fecha de la medida
                new ExchangeVariable_DateTime("fecha_medida_ts","Fecha de la medida")
             };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public CenManMeasures()
        {
            // Passes true as the repeatable flag, so the parent list can hold several measures.
            this("CenMan_measures",true,false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public Long getCodMedida() throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
        }

        public boolean existsCodMedida()
        {
            try
            {
                return getCodMedida() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }

        public Date getFechaMedidaTs() throws InvalidRequest
        {
            // Reads the raw date at offset 1, then passes it together with the thread session's
            // user id to convertToServerDate. If no session was written on this thread, or the
            // session has no user, the call throws NullPointerException rather than
            // InvalidRequest.
            return CenBdiTimeZoneHelper.getInstance().convertToServerDate(((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false)),
                                                                   __CenManEmWorkOrderMeasureDataRead__.THREAD_SESSION.get().getUser().getId());
        }

        public boolean existsFechaMedidaTs()
        {
            try
            {
                // Only InvalidRequest is caught here. A NullPointerException caused by a missing
                // session still propagates out of this check.
                return getFechaMedidaTs() != null;
            }
            catch (InvalidRequest e)
            {
                return false;
            }
        }
    }
}
