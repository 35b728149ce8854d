/*
 * Describes a request whose body is one "medida" block holding a code, a date, a double value and
 * three long fields, and gives typed reads over it. __CenBdiMeasureInfoAsString__ is the root: its
 * constructor registers a Medida definition, and getMedida fetches the parsed instance. Each
 * Medida getter reads one field by a base index plus that field's position in the definition
 * array. The date getter also converts the received time to server time for the user of a session
 * kept per thread, so writeSession must run on the reading thread before any date is read. Each
 * exists method turns InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiMeasureInfoAsStringRequest extends Request, IValidable 
{
    
    public Medida getMedida()
        throws InvalidRequest;
    public boolean existsMedida();
    
    /**
     * Root structure of the request. The Medida built in its constructor is its only complex
     * definition, and the index returned for it is kept so the structure can be found again when
     * reading.
     */
    static class __CenBdiMeasureInfoAsString__ extends ExchangeStructure3
    {
        /**
         * Session set by writeSession on the current thread. Medida.getFechaMedida reads the
         * user id from it.
         */
        private static final ThreadLocal<Session> LOCAL_SESSION = new ThreadLocal<Session>();
    
        
        /**
         * Index at which appendComplexDefinitions placed the Medida definition. getMedida adds 0
         * to it, which is Medida's position in the array passed there.
         */
        private int nInitialComplexDefinition;
    
        /**
         * Registers the child definition but installs no arranger. Only the public constructor
         * below does that, after this one has run.
         */
        protected __CenBdiMeasureInfoAsString__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeStructure[] complexDefinitions = {new Medida()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        /**
         * Uses a fixed root name and is neither repeatable nor mandatory. The arranger is
         * installed only after the definition list is complete, because this(...) runs first.
         */
        public __CenBdiMeasureInfoAsString__()
        {
            this("CenBdiMeasureInfoAsString", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
       
        /**
         * This sets the session for the current thread only. It must hold a user before any
         * date is read from Medida.
         */
        void writeSession(isf.servlets.Session session)
        {
           LOCAL_SESSION.set(session);
        }
        
        /**
         * Returns null on a thread where writeSession was never called, because LOCAL_SESSION has
         * no initial value.
         */
        isf.servlets.Session readSession()
        {
           return LOCAL_SESSION.get();
        }  
           
                     
        /**
         * Reads instance 0 of the Medida structure. Any InvalidRequest from
         * readFinalStructureForRead or readInstance propagates to the caller.
         */
        public Medida getMedida()
            throws InvalidRequest
        {
            return (Medida) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }                
         
        /**
         * Returns true only when getMedida returns a non-null instance. An InvalidRequest from
         * getMedida yields false instead of propagating.
         */
        public boolean existsMedida()
        {
            boolean bRet = true;
            
            try
            {
                bRet = getMedida() != null;
            }
            catch (InvalidRequest ex)
            {
                bRet = false;
            }
            return bRet;
        }       
              
    }
    
    static class Medida extends ExchangeStructure3
    {
        /**
         * Base index of this structure's six field definitions. Getter k reads simpleDefinitions
         * at base plus k, so the order of the array below fixes which field each getter returns;
         * for example, base+3 is desplazamiento_cal.
         */
        private int nInitialSimpleDefinition;
    
        protected Medida(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            // This local array has the same name as the inherited simpleDefinitions that the
            // getters use. The getters reach these entries only through the index returned by
            // appendSimpleDefinitions.
            ExchangeVariable[] simpleDefinitions = 
                {
                new ExchangeVariable_Long("cod_medida", "Codigo de la medida que hay que grabar", true),
                new ExchangeVariable_DateTime("fecha_medida", "Fecha de la medida que hay que grabar", true),
                new ExchangeVariable_Double("valor_medida", "Valor de la medida que hay que grabar", true),
                new ExchangeVariable_Long("desplazamiento_cal", "Desplazamiento del calendario"),
                new ExchangeVariable_Long("optimist_lock", "OptimistLock de la medida"),
                new ExchangeVariable_Long("flag_calidad", "Flag PI")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
    
        public Medida()
        {
            this("medida", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
       
                     
        /**
         * The value read is cast to Long and unboxed to a primitive long.
         */
        public long getCodMedida()
            throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
        }                
         
        /**
         * Calls the getter only for its exception. It returns true whenever no InvalidRequest is
         * thrown, whatever the value is.
         */
        public boolean existsCodMedida()
        {
            boolean bRet = true;
            
            try
            {
                getCodMedida();
            }
            catch (InvalidRequest ex)
            {
                bRet = false;
            }
            return bRet;
        }       
              
                     
        /**
         * The caller gets the date after conversion, never the raw value read from the request.
         */
        public java.util.Date getFechaMedida()
            throws InvalidRequest
        {
            java.util.Date d = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            
            // Shifts the received date to server time for the session user. It calls
            // getUser().getId() on the current thread's session, so that session must already carry
            // a user.
            d = CenBdiTimeZoneHelper.getInstance().convertToServerDate(
            		d, 
            		__CenBdiMeasureInfoAsString__.LOCAL_SESSION.get().getUser().getId());
                       
            return d;
        }                
         
        /**
         * Only InvalidRequest is caught. On a thread with no session set, the null from
         * LOCAL_SESSION makes getFechaMedida throw NullPointerException here rather than return
         * false.
         */
        public boolean existsFechaMedida()
        {
            boolean bRet = true;
            
            try
            {
                bRet = getFechaMedida() != null;
            }
            catch (InvalidRequest ex)
            {
                bRet = false;
            }
            return bRet;
        }       
    
                     
        /**
         * The Double read is unboxed through doubleValue().
         */
        public double getValorMedida()
            throws InvalidRequest
        {
            return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).doubleValue();
        }                
         
        /**
         * Follows the same pattern as existsCodMedida, as do the three exists methods below. The
         * value is discarded, and only a thrown InvalidRequest gives false.
         */
        public boolean existsValorMedida()
        {
            boolean bRet = true;
            
            try
            {
                getValorMedida();
            }
            catch (InvalidRequest ex)
            {
                bRet = false;
            }
            return bRet;
        }       
              
                     
        public long getDesplazamientoCal()
            throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
        }                
         
        public boolean existsDesplazamientoCal()
        {
            boolean bRet = true;
            
            try
            {
                getDesplazamientoCal();
            }
            catch (InvalidRequest ex)
            {
                bRet = false;
            }
            return bRet;
        }       
              
                     
        public long getOptimistLock()
            throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true);
        }                
         
        public boolean existsOptimistLock()
        {
            boolean bRet = true;
            
            try
            {
                getOptimistLock();
            }
            catch (InvalidRequest ex)
            {
                bRet = false;
            }
            return bRet;
        }       
              
                     
        public long getFlagCalidad()
            throws InvalidRequest
        {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], true);
        }                
         
        public boolean existsFlagCalidad()
        {
            boolean bRet = true;
            
            try
            {
                getFlagCalidad();
            }
            catch (InvalidRequest ex)
            {
                bRet = false;
            }
            return bRet;
        }       
                
    }
    
}
