/*
 * Builds the response that returns one measure: a code, a date and its value as text. The root
 * __CenBdiMeasureInfoAsString__ registers a Medida definition, and setMedida stores a filled
 * Medida as its instance. Each Medida setter writes its field by a base index plus the field's
 * array position, then calls updateSimpleStructure for that definition. setFechaMedida converts
 * the date to client time for the user of the session held per thread, so writeSession must be
 * called on the writing thread first.
 */
package com.cydenex.ocen.bdi.bdmef.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiMeasureInfoAsStringResult extends Result, IValidable 
{
    
    public void setMedida(Medida myMedida)
        throws InvalidResult;
    
    static class __CenBdiMeasureInfoAsString__ extends ExchangeStructure3
    {
        /**
         * Session set by writeSession on the current thread. setFechaMedida reads the user id from
         * it.
         */
        private static final ThreadLocal<Session> LOCAL_SESSION = new ThreadLocal<Session>()
        {
            @Override
            protected Session initialValue()
            {
                return new Session(); 
            }
        };
    
        
        /**
         * Index of the Medida definition. setMedida adds 0 to it, which is Medida's position in
         * the array appended in the constructor.
         */
        private int nInitialComplexDefinition;
    
        protected __CenBdiMeasureInfoAsString__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeStructure[] complexDefinitions = {new Medida()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        /**
         * Uses a fixed root name and is neither repeatable nor mandatory. The arranger is
         * installed only after this(...) has appended the child definition.
         */
        public __CenBdiMeasureInfoAsString__()
        {
            this("CenBdiMeasureInfoAsString", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
       
        /**
         * Replaces the session for the current thread only. It must be set before setFechaMedida is
         * called.
         */
        void writeSession(isf.servlets.Session session)
        {
           LOCAL_SESSION.set(session);
        }
        
        isf.servlets.Session readSession()
        {
           return LOCAL_SESSION.get();
        }  
           
                     
        /**
         * Writes the given Medida as the structure's instance through writeOnlyInstance, then
         * passes the complex definition at the same index to updateComplexStructure.
         */
        public void setMedida(Medida myMedida)
            throws InvalidResult
        {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myMedida);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    
              
    }
    
    static class Medida extends ExchangeStructure3
    {
        /**
         * Base index for the three field definitions: base+0 is cod_medida, base+1 is fecha_medida
         * and base+2 is valor. The setter offsets depend on this order.
         */
        private int nInitialSimpleDefinition;
    
        protected Medida(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            
            ExchangeVariable[] simpleDefinitions = 
                {
                new ExchangeVariable_Long("cod_medida", "Codigo de la medida que hay que grabar", true),
                new ExchangeVariable_DateTime("fecha_medida", "Fecha de la medida que hay que grabar", true),
                new ExchangeVariable_String("valor", "Valor de la medida", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
    
        public Medida()
        {
            this("medida", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }
       
                     
        /**
         * The primitive is boxed to a Long before it is written.
         */
        public void setCodMedida(long myCodMedida)
            throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],new Long(myCodMedida));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
                  
                     
        /**
         * The converted date, not the argument as passed, is what gets written to the field.
         */
        public void setFechaMedida(java.util.Date myFechaMedida)
            throws InvalidResult
        {
            // Converts to client time for the session user before writing, the counterpart of the
            // request's convertToServerDate. Calling it with no user in the thread's session fails
            // at getUser().getId().
            myFechaMedida = CenBdiTimeZoneHelper.getInstance().convertToClientDate(
            		myFechaMedida, 
            		__CenBdiMeasureInfoAsString__.LOCAL_SESSION.get().getUser().getId());
            
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myFechaMedida);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
                  
                     
        /**
         * valor is declared as a String field, so the text is written exactly as given, with no
         * numeric formatting here.
         */
        public void setValor(String myValor)
            throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myValor);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }
                  
    }
}
