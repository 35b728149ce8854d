/*
 * Describes a request whose root structure holds one UpdateGlobal block, which holds an id_ot
 * block and a herramientas block that repeats ot_herramientas entries. Each constructor registers
 * its children with appendComplexDefinitions or appendSimpleDefinitions and keeps the returned
 * offset. Each getter reads the child at that offset plus the child's fixed position in the
 * definition array. The two DateTime getters convert the raw value to server time with the user id
 * of a session kept in a static ThreadLocal, so writeSession must run on the same thread before
 * either of them, or their exists methods, is called.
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

/**
 * Request contract: callers read the UpdateGlobal block, or check it first with
 * existsUpdateGlobal, which answers false instead of throwing.
 */
public interface ICenmanEmOtHerramientasUpdateRequest extends Request, IValidable
{
    UpdateGlobal getUpdateGlobal() throws InvalidRequest;
    boolean existsUpdateGlobal();

    public class __CenmanEmOtHerramientasUpdate__ extends ExchangeStructure3
    {
        /**
         * Offset returned by appendComplexDefinitions for this structure's first child;
         * getUpdateGlobal adds position 0 to it.
         */
        private int nInitialComplexDefinition;
		/**
		 * Session stored by writeSession for the current thread. The date getters of
		 * OtHerramientas read the user id from it.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();
        
        protected __CenmanEmOtHerramientasUpdate__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // The array order fixes the positions the getters use, so UpdateGlobal sits at offset
            // + 0.
            ExchangeStructure[] complexDefinitions = {new UpdateGlobal()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmOtHerramientasUpdate__()
        {
            this("cenman_em_ot_herramientasUpdate", false, false);
            // Only the public constructor installs an arranger; the protected constructor leaves
            // that to whoever calls it.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

		/**
		 * Stores the session for the current thread. It has to be called on that thread before
		 * getFechaInicio or getFechaFin, or those getters have no session to convert with.
		 */
		void writeSession(Session session)
	    {
	    	// The ThreadLocal is static, so every instance used on this thread sees the same
	    	// session, and a later call on the same thread replaces it.
	    	THREAD_SESSION.set(session);
	    }
	    
	    Session readSession()
	    {
	    	// Returns what writeSession last stored on this thread, or null if nothing was stored
	    	// there.
	    	return THREAD_SESSION.get();
	    }
	    
        public UpdateGlobal getUpdateGlobal() throws InvalidRequest
        {
            // Reads instance 0 only; the root declares UpdateGlobal as non-repeatable through its
            // no-arg constructor.
            return (UpdateGlobal)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsUpdateGlobal()
        {
            try
            {
                // Answers false both when the getter throws InvalidRequest and when it returns
                // null.
                return (getUpdateGlobal() != null);
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
    }

    class UpdateGlobal extends ExchangeStructure3
    {
        private int nInitialComplexDefinition;

        protected UpdateGlobal(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);
            // IdOtHerramientas lands at offset + 0 and Herramientas at offset + 1; swapping them
            // in this array would hand each getter the other structure.
            ExchangeStructure[] complexDefinitions = {new IdOtHerramientas(),
	            									   new Herramientas()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public UpdateGlobal()
        {
            this("UpdateGlobal", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public IdOtHerramientas getIdOtHerramientas() throws InvalidRequest
        {
            // Position 0 matches the first entry of the array built in the constructor.
            return (IdOtHerramientas)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsIdOtHerramientas()
        {
            try
            {
                return (getIdOtHerramientas() != null);
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        
        public Herramientas getHerramientas() throws InvalidRequest
        {
            // Position 1 matches Herramientas, the second entry of the array.
            return (Herramientas)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        public boolean existsHerramientas()
        {
            try
            {
                return (getHerramientas() != null);
            }
            catch(InvalidRequest ex)
            {
                return false;
            }
        }
        
        public static class IdOtHerramientas extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
            
            protected IdOtHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // The only simple variable, so getIdOt reads it at offset + 0.
                ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_ot", "ID_OT", true)};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }
            
            public IdOtHerramientas()
            {
                this("id_ot_herramientas", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }
            
            public Long getIdOt() throws InvalidRequest
            {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOt()
            {
                try
                {
                    return (getIdOt() != null);
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }

        }
        
        public static class Herramientas extends ExchangeStructure3
        {
            private int nInitialComplexDefinition;

            protected Herramientas(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                // OtHerramientas is the only child; its no-arg constructor marks it repeatable, so
                // this block holds a list read by index.
                ExchangeStructure[] complexDefinitions = {new OtHerramientas()};
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Herramientas()
            {
                this("herramientas", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public int getOtHerramientasCount() throws InvalidRequest
            {
                // Counts the ot_herramientas instances present in the request; it is the bound to
                // use when walking them with getOtHerramientas.
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
            }

            public OtHerramientas getOtHerramientas(int iIndex) throws InvalidRequest
            {
                // Pair with getOtHerramientasCount to walk the entries one index at a time.
                return (OtHerramientas)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(iIndex);
            }

            public boolean existsOtHerramientas()
            {
                try
                {
                    // Unlike the other exists methods this checks the count, so a block with no
                    // entries answers false.
                    return (getOtHerramientasCount() > 0);
                }
                catch(InvalidRequest ex)
                {
                    return false;
                }
            }
            
            public static class OtHerramientas extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected OtHerramientas(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    // The getters hard-code these positions: id_herramienta 0, num_unidades 1,
                    // fecha_inicio 2, fecha_fin 3; for example getFechaFin reads offset + 3, so
                    // inserting a variable earlier in the array shifts every later getter.
                    ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_herramienta", "COD_HERRAMIENTA", true),
                    										new ExchangeVariable_Long("num_unidades", "NUM_UNIDADES"),
                    										new ExchangeVariable_DateTime("fecha_inicio", "FECHA_INICIO_TS"),
                    										new ExchangeVariable_DateTime("fecha_fin", "FECHA_FIN_TS")};
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public OtHerramientas()
                {
                    // Passing true for bRepeatable is what lets the herramientas block hold
                    // several entries.
                    this("ot_herramientas", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public Long getIdHerramienta() throws InvalidRequest
                {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public boolean existsIdHerramienta()
                {
                    try
                    {
                        return (getIdHerramienta() != null);
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                public Long getNumUnidades() throws InvalidRequest
                {
                    // Returned as read, with no conversion, unlike the two date getters below.
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsNumUnidades()
                {
                    try
                    {
                        return (getNumUnidades() != null);
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }

                public Date getFechaInicio() throws InvalidRequest
                {
                    // The raw date is converted with the user id from the session stored for the
                    // current thread. The Long getters above return their values unconverted.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false), __CenmanEmOtHerramientasUpdate__.THREAD_SESSION.get().getUser().getId());
                }

                /**
                 * Calls the converting getter, so it needs the thread's session as well; only
                 * InvalidRequest is caught here.
                 */
                public boolean existsFechaInicio()
                {
                    try
                    {
                        return (getFechaInicio() != null);
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
                
                public Date getFechaFin() throws InvalidRequest
                {
                    // Applies the same server-time conversion as getFechaInicio to the value at
                    // position 3, with the same session requirement.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenmanEmOtHerramientasUpdate__.THREAD_SESSION.get().getUser().getId());
                }

                public boolean existsFechaFin()
                {
                    try
                    {
                        // Answers false when the getter throws InvalidRequest or the converted
                        // date is null.
                        return (getFechaFin() != null);
                    }
                    catch(InvalidRequest ex)
                    {
                        return false;
                    }
                }
            }

        }
    }
}
