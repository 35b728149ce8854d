/*
 * Reads a list of entries to insert, nested in four levels. The root holds one Apuntes block, and
 * Apuntes holds repeatable Descriptor blocks that each name a cod_apunte. Each Descriptor holds
 * repeatable Apunte records with a user id, a date, a value and a separately defined optimist_lock
 * number. A caller walks getApuntes, then getDescriptor(i) for i below getDescriptorCount, then
 * getApunte(j) for j below getApunteCount. Every level stores the base index returned when its
 * definitions are registered and reads fields or sub-blocks at fixed offsets from it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiInsertApuntesListRequest extends Request, IValidable
{

    public Apuntes getApuntes() throws InvalidRequest;

    public boolean existsApuntes();

    static class __CenBdiInsertApuntesList__ extends ExchangeStructure3
    {
        private int nInitialComplexDefinition;

        /**
         * Held for each thread. Apunte.getFecha reads this field, so it must hold the current
         * request's session before any date is read.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>()
        {
            // A thread that reads before it writes gets its own new Session from here, so no
            // thread sees a session written by another.
            protected Session initialValue()
            {
                return new Session();
            }
        };

        protected __CenBdiInsertApuntesList__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure complexDefinitions[]
                    =
                    {
                        new Apuntes(),
                    };
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiInsertApuntesList__()
        {
            this("CenBdiInsertApuntesList", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session)
        {
            // Unlike the static SESSION fields of the other request classes here, this sets the
            // value only for the calling thread.
            THREAD_SESSION.set(session);
        }

        Session readSession()
        {
            return THREAD_SESSION.get();
        }

        public Apuntes getApuntes() throws InvalidRequest
        {
            // Only instance 0 is read, because Apuntes is registered non-repeatable by its default
            // constructor.
            return (Apuntes) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsApuntes()
        {
            try
            {
                // A read that throws InvalidRequest is reported as false rather than passed on.
                return this.getApuntes() != null;
            } catch (InvalidRequest ex)
            {
                return false;
            }
        }
    }

    static class Apuntes extends ExchangeStructure3
    {
        private int nInitialComplexDefinition;

        protected Apuntes(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure complexDefinitions[]
                    =
                    {
                        new Descriptor(),
                    };
            // Descriptor is the only complex definition here, so getDescriptorCount and
            // getDescriptor both use offset 0 from this base.
            this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Apuntes()
        {
            this("Apuntes", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getDescriptorCount() throws InvalidRequest
        {
            int nCount = this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
            return nCount;
        }

        public Descriptor getDescriptor(int n) throws InvalidRequest
        {
            return (Descriptor) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
        }

        public boolean existsDescriptor()
        {
            try
            {
                // This gives false both when there are zero descriptors and when the count read
                // throws.
                return this.getDescriptorCount() > 0;
            } catch (InvalidRequest ex)
            {
                return false;
            }
        }

        static public class Descriptor extends ExchangeStructure3
        {
            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            protected Descriptor(String strName, boolean bRepeatable, boolean bMandatory)
            {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable simpleDefinitions[]
                        =
                        {
                            new ExchangeVariable_String("cod_apunte", "Codigo del tipo de apunte.", true),
                };
                // Simple and complex definitions are kept in separate lists, each with its own
                // base index. That lets cod_apunte and the Apunte list both sit at offset 0
                // without clashing.
                this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                ExchangeStructure complexDefinitions[]
                        =
                        {
                            new Apunte()
                };
                this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public Descriptor()
            {
                // Passes bRepeatable true and bMandatory true, so one Apuntes block can hold
                // several Descriptor blocks.
                this("Descriptor", true, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public int getApunteCount() throws InvalidRequest
            {
                // The count comes from the Apunte list registered in this Descriptor, so each
                // descriptor reports only its own records.
                int nCount = this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                return nCount;
            }

            public Apunte getApunte(int n) throws InvalidRequest
            {
                return (Apunte) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(n);
            }

            public boolean existsApunte()
            {
                try
                {
                    return this.getApunteCount() > 0;
                } catch (InvalidRequest ex)
                {
                    return false;
                }
            }

            public String getCodApunte() throws InvalidRequest
            {
                return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
            }

            public boolean existsCodApunte()
            {
                try
                {
                    return this.getCodApunte() != null;
                } catch (InvalidRequest ex)
                {
                    return false;
                }
            }

            static public class Apunte extends ExchangeStructure3
            {
                private int nInitialSimpleDefinition;

                protected Apunte(String strName, boolean bRepeatable, boolean bMandatory)
                {
                    super(strName, bRepeatable, bMandatory);
                    ExchangeVariable simpleDefinitions[]
                            =
                            {
                                new ExchangeVariable_Long("id_usuario", "Usuario que inserta el apunte.", true),
                        new ExchangeVariable_DateTime("fecha", "Fecha del apunte.", true),
                        new ExchangeVariable_String("valor", "Valor del apunte.", true),
                        new ExchangeVariable_Long("optimist_lock", ""),};
                    // The getters use these offsets: id_usuario 0, fecha 1, valor 2, optimist_lock
                    // 3. Each getter's cast matches the variable type at its offset: Long, Date,
                    // String, Long.
                    this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public Apunte()
                {
                    this("Apunte", true, true);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public Long getIdUsuario() throws InvalidRequest
                {
                    return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                }

                public boolean existsIdUsuario()
                {
                    try
                    {
                        return this.getIdUsuario() != null;
                    } catch (InvalidRequest ex)
                    {
                        return false;
                    }
                }

                public Date getFecha() throws InvalidRequest
                {
                    // The raw date is converted using the user id from the outer request's
                    // session for this thread, not from this structure. Reading a date before the
                    // session is written on this thread uses a fresh Session with no user.
                    return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false), __CenBdiInsertApuntesList__.THREAD_SESSION.get().getUser().getId());
                }

                public boolean existsFecha()
                {
                    try
                    {
                        // This check also runs the time zone conversion, so it needs the same
                        // thread session as getFecha. Only InvalidRequest becomes false; any other
                        // exception from the conversion still propagates.
                        return this.getFecha() != null;
                    } catch (InvalidRequest ex)
                    {
                        return false;
                    }
                }

                public String getValor() throws InvalidRequest
                {
                    return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                }

                public boolean existsValor()
                {
                    try
                    {
                        return this.getValor() != null;
                    } catch (InvalidRequest ex)
                    {
                        return false;
                    }
                }

                public Long getOptimistLock() throws InvalidRequest
                {
                    // optimist_lock is defined with two arguments, unlike the other three Apunte
                    // fields. Its value is returned as a boxed Long, and existsOptimistLock treats
                    // null as absent.
                    return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                }

                public boolean existsOptimistLock()
                {
                    try
                    {
                        return this.getOptimistLock() != null;
                    } catch (InvalidRequest ex)
                    {
                        return false;
                    }
                }
            }
        }
    }
    // end of class definition
}
