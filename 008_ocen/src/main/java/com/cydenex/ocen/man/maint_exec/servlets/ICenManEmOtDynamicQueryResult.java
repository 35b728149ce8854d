/*
 * Defines the result contract of a dynamic query and the exchange structures that carry it, as a
 * three-level tree. The root structure holds a Long result and one otList, the otList holds any
 * number of repeatable ot entries, and each ot holds 106 typed simple variables. Every setter
 * reaches its slot by adding a fixed offset to a base index that the constructor records, writes
 * the value there, and then calls an update on that same definition. The five Date setters of Ot
 * convert their value for the user of the calling thread's session, so the root's writeSession
 * must run on that thread before they are called.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Contract for a result that is also validable. It declares only the two setters below, and both
 * may reject their argument by throwing InvalidResult. The nested root class has methods with the
 * same names and parameter types.
 */
public interface ICenManEmOtDynamicQueryResult
    extends Result, IValidable
{

    /**
     * Receives the list part of the result, which is the container of all ot entries.
     */
    public abstract void setOtList(OtList otList)
        throws InvalidResult;

    /**
     * Receives the Long result value that is carried beside the list.
     */
    public abstract void setResult(Long result)
        throws InvalidResult;

    /**
     * Root structure named "CenManEmOtDynamicQuery". It holds one Long simple field and one OtList
     * complex field. It also owns the per-thread session whose user drives the time-zone conversion
     * in Ot's Date setters, so writeSession should run before any of those setters is called.
     */
    public static class __CenManEmOtDynamicQuery__ extends ExchangeStructure3
    {

        /**
         * Package-private. It sets the session for the calling thread, so the new session applies
         * to every Ot whose Date setters run on this thread from then on.
         */
        void writeSession(Session ssn)
        {
            // ThreadLocal.set changes only the calling thread's value, and other threads keep
            // their own value or the static default. The value stays in place until the next
            // writeSession on this thread. Passing null sends currentSession back to SESSION.
            THREAD_SESSION.set(ssn);
        }

        /**
         * Returns the calling thread's session. Until writeSession sets it, this is the default
         * session installed in the static block.
         */
        Session readSession()
        {
            // Delegates to the static lookup, so an instance call and the Ot date setters always
            // resolve the same session for a given thread.
            return currentSession();
        }

        /**
         * Static so that Ot's date setters can reach it without holding a root instance. Although
         * it is private, sibling nested classes can still call it because they share the same
         * top-level type.
         */
        private static Session currentSession()
        {
            // Reads only the calling thread's slot. A session written by one request thread is
            // never seen by another thread.
            Session ssn = THREAD_SESSION.get();
            // Falls back when nothing is set. For example, a thread that never called
            // writeSession, or that passed null, gets SESSION, and a date written on it is
            // converted for SESSION's user.
            return ssn != null ? ssn : SESSION;
        }

        /**
         * Stores the given list in the root's only complex slot. It uses writeOnlyInstance,
         * whereas OtList.addOt uses addInstance to append.
         */
        public void setOtList(OtList myOtList)
            throws InvalidResult
        {
            // Offset 0 from nInitialComplexDefinition is the OtList template appended in the
            // constructor, because it is the first and only entry of the complexes array.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myOtList);
            // Runs after the write and on the same definition entry that the slot was read from,
            // so the update sees the new instance.
            updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Writes the value into the single simple variable of the root.
         */
        public void setResult(Long myResult)
            throws InvalidResult
        {
            // Offset 0 from nInitialSimpleDefinition is the "result" Long variable, which is the
            // only entry of simplevars in the constructor.
            writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], myResult);
            // Always paired with the write above on the same index. Changing one offset without
            // the other would update a different slot than the one written.
            updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        /**
         * Builds the definitions under a caller-chosen name and caller-chosen flags. The public
         * constructor passes "CenManEmOtDynamicQuery" with repeatable and mandatory both false. A
         * subclass that calls this constructor directly gets no arranger from this class.
         */
        protected __CenManEmOtDynamicQuery__(String strName, boolean boolRepeatable, boolean boolMandatory)
        {
            // Must come first so the base structure exists before any definitions are appended to
            // it.
            super(strName, boolRepeatable, boolMandatory);
            // Position in this array fixes the offset that setResult uses, and "result" sits at
            // position 0.
            ExchangeVariable simplevars[] = {
                new ExchangeVariable_Long("result", "")
            };
            // The returned base index is kept so that each setter can address the k-th appended
            // variable as base + k, whatever definitions the base class already holds.
            nInitialSimpleDefinition = appendSimpleDefinitions(simplevars);
            // Constructing the root therefore also builds one OtList, which in turn builds one Ot
            // with its 106 variables.
            ExchangeStructure complexes[] = {
                new OtList()
            };
            // Keeps the base of the complex definitions apart from the simple base, because the
            // two are appended through separate calls and are indexed independently.
            nInitialComplexDefinition = appendComplexDefinitions(complexes);
        }

        /**
         * The usual entry point. It fixes the structure name and flags and adds the arranger once
         * the definitions exist.
         */
        public __CenManEmOtDynamicQuery__()
        {
            // Non-repeatable and non-mandatory, so exactly one root is described, and it need not
            // be present.
            this("CenManEmOtDynamicQuery", false, false);
            // Installed after this(...) has appended every definition, so the arranger is created
            // over a fully built structure.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Set once in the constructor. Every simple setter in this class adds its offset to this
         * value.
         */
        private int  nInitialSimpleDefinition;
        /**
         * Set once in the constructor. Only setOtList reads it, and always with offset 0.
         */
        private int  nInitialComplexDefinition;
        // Default session used by a thread that has not called writeSession
        static Session SESSION;
        // Session whose user determines the time zone of the dates written by Ot on each thread
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();


        /**
         * Runs once, when the class initializes, and before any currentSession call can fall back
         * to SESSION. SESSION is package-visible and not final, so assigning it elsewhere in the
         * package changes the default for every thread without its own session.
         */
        static 
        {
            // The default is an anonymous Session subclass rather than a plain Session, which lets
            // it override the protected initialValue method.
            SESSION = new Session() {

                // Overrides the protected hook of Session so that each call returns a newly built
                // Session.
                protected Session initialValue()
                {
                    // Creates a plain Session each time the hook runs. No instance is cached here.
                    return new Session();
                }

            };
        }
    }


    /**
     * Container structure named "otList" with no simple variables and a single complex definition,
     * the ot template. The template is marked repeatable, so the list carries any number of Ot
     * instances, managed through addOt and removeOt.
     */
    public static class OtList extends ExchangeStructure3
    {

        /**
         * Appends one more Ot instance to the repeatable slot. Earlier instances are kept, so
         * calling it twice with different objects gives two entries.
         */
        public void addOt(Ot myOt)
            throws InvalidResult
        {
            // Offset 0 from nInitialComplexDefinition is the Ot template appended in the
            // constructor, because it is the only complex entry.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOt);
            // Follows the add on the same definition entry, so the update reflects the new
            // instance count.
            updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the instance at position n of the repeatable slot. This method does no range
         * check on n itself, and a failure can surface as InvalidResult.
         */
        public void removeOt(int n)
            throws InvalidResult
        {
            // Uses the same slot as addOt, so n counts the instances in the order they were added,
            // apart from any removed earlier.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
            // Runs after the removal, on the same definition entry as addOt's update.
            updateComplexStructure(super.complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Appends the ot template as the only complex definition. This constructor adds no simple
         * variables, so OtList keeps no simple base index.
         */
        protected OtList(String strName, boolean boolRepeatable, boolean boolMandatory)
        {
            // Must run before appendComplexDefinitions so the base structure can accept the
            // template.
            super(strName, boolRepeatable, boolMandatory);
            // The Ot built here comes from Ot's public constructor, so it is already marked
            // repeatable and has its own arranger.
            ExchangeStructure complexes[] = {
                new Ot()
            };
            // The recorded base lets addOt and removeOt address the template as base + 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexes);
        }

        /**
         * Fixes the name "otList", not repeatable and not mandatory, and then installs the
         * arranger.
         */
        public OtList()
        {
            // Gives one list per root. Repetition happens at the ot level, not at the list level.
            this("otList", false, false);
            // Created only after all definitions are appended, matching the pattern of the root
            // and Ot constructors.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Set once in the constructor. addOt and removeOt add offset 0 to it.
         */
        private int  nInitialComplexDefinition;

        /**
         * One repeatable entry of the list, holding 106 simple variables and no complex ones.
         * Offsets 0 to 87 are String, 88 is DateTime, 89 to 94 are Long, 95 is String, 96 to 99
         * are DateTime, 100 is Double, 101 is String and 102 to 105 are Long. Every setter writes
         * one variable at a fixed offset and then updates it. The DateTime setters also convert
         * their value for the current thread session's user.
         */
        public static class Ot extends ExchangeStructure3
        {

            /**
             * Offset 0 is planta, the first entry of simplevars in the constructor.
             */
            public void setPlanta(String myPlanta)
                throws InvalidResult
            {
                // The offset here must equal the variable's position in the constructor's array.
                // Reordering that array without renumbering these setters would write values into
                // the wrong named variables.
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 0], myPlanta);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            /**
             * Offset 1 is id_ot. The value is kept as a String, because the variable at this
             * position is a String variable.
             */
            public void setIdOt(String myIdOt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 1], myIdOt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            /**
             * Offset 2 is num_ot. It is unrelated to num_ot_externo at 78 and num_ot_relac at 87.
             */
            public void setNumOt(String myNumOt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 2], myNumOt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setDesTrabajo(String myDesTrabajo)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 3], myDesTrabajo);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public void setTipoTrabajo(String myTipoTrabajo)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 4], myTipoTrabajo);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            public void setDesEstado(String myDesEstado)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 5], myDesEstado);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public void setDesCondicOp(String myDesCondicOp)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 6], myDesCondicOp);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            public void setDesDocumento(String myDesDocumento)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 7], myDesDocumento);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            public void setCodAccionMto(String myCodAccionMto)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 8], myCodAccionMto);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 8]);
            }

            /**
             * Offset 9 is num_tarea, a String variable. setNumTareaTarea writes a separate Long
             * variable at offset 94, so both can hold different values.
             */
            public void setNumTarea(String myNumTarea)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 9], myNumTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 9]);
            }

            public void setDesServEjec(String myDesServEjec)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 10], myDesServEjec);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 10]);
            }

            public void setAislamiento(String myAislamiento)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 11], myAislamiento);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 11]);
            }

            public void setDesServSolic(String myDesServSolic)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 12], myDesServSolic);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 12]);
            }

            /**
             * Offset 13 is nombre. Offsets 10 to 19 make up the second row of ten in the
             * constructor's array.
             */
            public void setNombre(String myNombre)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 13], myNombre);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 13]);
            }

            public void setElemento(String myElemento)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 14], myElemento);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 14]);
            }

            /**
             * Offset 15 is cod_estado. setCodEstadoTarea writes a separate String variable at
             * offset 101.
             */
            public void setCodEstado(String myCodEstado)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 15], myCodEstado);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 15]);
            }

            /**
             * Offset 16 is optimist_lock. The setter stores the text as given, like every String
             * setter in this class.
             */
            public void setOptimistLock(String myOptimistLock)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 16], myOptimistLock);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 16]);
            }

            public void setCodServEjec(String myCodServEjec)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 17], myCodServEjec);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 17]);
            }

            public void setIdRevision(String myIdRevision)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 18], myIdRevision);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 18]);
            }

            public void setIdPadreRev(String myIdPadreRev)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 19], myIdPadreRev);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 19]);
            }

            public void setDesTipoAislam(String myDesTipoAislam)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 20], myDesTipoAislam);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 20]);
            }

            public void setDesPrioridad(String myDesPrioridad)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 21], myDesPrioridad);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 21]);
            }

            public void setDesMotivo(String myDesMotivo)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 22], myDesMotivo);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 22]);
            }

            public void setDesEquipTbjo(String myDesEquipTbjo)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 23], myDesEquipTbjo);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 23]);
            }

            public void setNomFuncional(String myNomFuncional)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 24], myNomFuncional);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 24]);
            }

            /**
             * Offset 25 is des_solicitante. Offsets 20 to 29 make up the third row of the
             * constructor's array.
             */
            public void setDesSolicitante(String myDesSolicitante)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 25], myDesSolicitante);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 25]);
            }

            public void setCodProyecto(String myCodProyecto)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 26], myCodProyecto);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 26]);
            }

            public void setFlgImpresa(String myFlgImpresa)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 27], myFlgImpresa);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 27]);
            }

            public void setFlgRelevante(String myFlgRelevante)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 28], myFlgRelevante);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 28]);
            }

            public void setFlgAveria(String myFlgAveria)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 29], myFlgAveria);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 29]);
            }

            /**
             * Offset 30 is fec_generacion_ts, declared as a String variable. This setter therefore
             * stores the text unchanged and performs no time-zone conversion, unlike the five Date
             * setters.
             */
            public void setFecGeneracionTs(String myFecGeneracionTs)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 30], myFecGeneracionTs);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 30]);
            }

            /**
             * Offset 31 is fec_cierre_ot, also a String variable with no conversion step.
             */
            public void setFecCierreOt(String myFecCierreOt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 31], myFecCierreOt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 31]);
            }

            public void setFecImpresionTs(String myFecImpresionTs)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 32], myFecImpresionTs);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 32]);
            }

            public void setDesContratista(String myDesContratista)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 33], myDesContratista);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 33]);
            }

            public void setCodPedido(String myCodPedido)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 34], myCodPedido);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 34]);
            }

            public void setFecAveriaTs(String myFecAveriaTs)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 35], myFecAveriaTs);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 35]);
            }

            public void setTipoAveria(String myTipoAveria)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 36], myTipoAveria);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 36]);
            }

            public void setCodAcCorrec(String myCodAcCorrec)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 37], myCodAcCorrec);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 37]);
            }

            public void setCodCausa(String myCodCausa)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 38], myCodCausa);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 38]);
            }

            public void setCodEfecto(String myCodEfecto)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 39], myCodEfecto);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 39]);
            }

            public void setCodSintoma(String myCodSintoma)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 40], myCodSintoma);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 40]);
            }

            public void setDesRevision(String myDesRevision)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 41], myDesRevision);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 41]);
            }

            /**
             * Offset 42 is horas_personal_propio. Like the coste_ fields at 44 to 48, it is a
             * String variable, so any numeric formatting is whatever text the caller passes in.
             */
            public void setHorasPersonalPropio(String myHorasPersonalPropio)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 42], myHorasPersonalPropio);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 42]);
            }

            public void setHorasPersonalExterno(String myHorasPersonalExterno)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 43], myHorasPersonalExterno);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 43]);
            }

            public void setCosteMaterialPropio(String myCosteMaterialPropio)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 44], myCosteMaterialPropio);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 44]);
            }

            public void setCosteMaterialExterno(String myCosteMaterialExterno)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 45], myCosteMaterialExterno);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 45]);
            }

            public void setCostePersonalPropio(String myCostePersonalPropio)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 46], myCostePersonalPropio);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 46]);
            }

            public void setCosteContrata(String myCosteContrata)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 47], myCosteContrata);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 47]);
            }

            public void setCosteUnidadesObra(String myCosteUnidadesObra)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 48], myCosteUnidadesObra);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 48]);
            }

            /**
             * Offset 49 is fec_real_inicio_ts, a String variable stored as given.
             * setFecRealInicioTsTarea at offset 96 is a separate Date variable that is converted.
             */
            public void setFecRealInicioTs(String myFecRealInicioTs)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 49], myFecRealInicioTs);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 49]);
            }

            public void setFecRealFinalTs(String myFecRealFinalTs)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 50], myFecRealFinalTs);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 50]);
            }

            public void setFecPrevInicioTs(String myFecPrevInicioTs)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 51], myFecPrevInicioTs);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 51]);
            }

            /**
             * Offset 52 is fec_prev_final_ts, the last of the four String task-date variables at
             * 49 to 52. Their Date counterparts sit at 96 to 99.
             */
            public void setFecPrevFinalTs(String myFecPrevFinalTs)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 52], myFecPrevFinalTs);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 52]);
            }

            public void setElePadre(String myElePadre)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 53], myElePadre);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 53]);
            }

            public void setObservaciones(String myObservaciones)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 54], myObservaciones);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 54]);
            }

            /**
             * Offset 55 is periodo. Offsets 50 to 59 make up the sixth row of the constructor's
             * array.
             */
            public void setPeriodo(String myPeriodo)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 55], myPeriodo);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 55]);
            }

            public void setNumSolicitud(String myNumSolicitud)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 56], myNumSolicitud);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 56]);
            }

            public void setInforme(String myInforme)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 57], myInforme);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 57]);
            }

            public void setElementoOpe(String myElementoOpe)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 58], myElementoOpe);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 58]);
            }

            public void setCosteOtrosPropio(String myCosteOtrosPropio)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 59], myCosteOtrosPropio);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 59]);
            }

            public void setCosteOtrosExterno(String myCosteOtrosExterno)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 60], myCosteOtrosExterno);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 60]);
            }

            public void setDesTipoPresup(String myDesTipoPresup)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 61], myDesTipoPresup);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 61]);
            }

            public void setExpediente(String myExpediente)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 62], myExpediente);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 62]);
            }

            public void setHrsParada(String myHrsParada)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 63], myHrsParada);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 63]);
            }

            public void setFlgParada(String myFlgParada)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 64], myFlgParada);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 64]);
            }

            /**
             * Offset 65 is cod_docum. It is distinct from des_documento at offset 7.
             */
            public void setCodDocum(String myCodDocum)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 65], myCodDocum);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 65]);
            }

            public void setCodPersonal(String myCodPersonal)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 66], myCodPersonal);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 66]);
            }

            public void setResultado(String myResultado)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 67], myResultado);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 67]);
            }

            public void setFinancialYearCode(String myFinancialYearCode)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 68], myFinancialYearCode);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 68]);
            }

            public void setAlarmAma(String myAlarmAma)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 69], myAlarmAma);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 69]);
            }

            public void setAlarmRoja(String myAlarmRoja)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 70], myAlarmRoja);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 70]);
            }

            /**
             * Offset 71 is prev_horas, the first of three String prev_ variables at 71 to 73.
             */
            public void setPrevHoras(String myPrevHoras)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 71], myPrevHoras);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 71]);
            }

            public void setPrevCosteMaterial(String myPrevCosteMaterial)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 72], myPrevCosteMaterial);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 72]);
            }

            public void setPrevCostePropio(String myPrevCostePropio)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 73], myPrevCostePropio);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 73]);
            }

            public void setFlgFueraPlazo(String myFlgFueraPlazo)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 74], myFlgFueraPlazo);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 74]);
            }

            public void setCodFuncionalAnterior(String myCodFuncionalAnterior)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 75], myCodFuncionalAnterior);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 75]);
            }

            public void setDesAtribuible(String myDesAtribuible)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 76], myDesAtribuible);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 76]);
            }

            /**
             * Offset 77 is fec_cancelacion, a String variable, so the value is stored without any
             * session-based conversion.
             */
            public void setFecCancelacion(String myFecCancelacion)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 77], myFecCancelacion);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 77]);
            }

            public void setNumOtExterno(String myNumOtExterno)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 78], myNumOtExterno);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 78]);
            }

            public void setIdUsuarioIngenMobile(String myIdUsuarioIngenMobile)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 79], myIdUsuarioIngenMobile);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 79]);
            }

            public void setNomUsuarioMovilidad(String myNomUsuarioMovilidad)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 80], myNomUsuarioMovilidad);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 80]);
            }

            public void setNumPartes(String myNumPartes)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 81], myNumPartes);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 81]);
            }

            public void setNumDocExt(String myNumDocExt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 82], myNumDocExt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 82]);
            }

            public void setNumDocInt(String myNumDocInt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 83], myNumDocInt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 83]);
            }

            /**
             * Offset 84 is pm_block_code. desc_pm_block_code follows directly at 85.
             */
            public void setPmBlockCode(String myPmBlockCode)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 84], myPmBlockCode);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 84]);
            }

            public void setDescPmBlockCode(String myDescPmBlockCode)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 85], myDescPmBlockCode);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 85]);
            }

            public void setNumPts(String myNumPts)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 86], myNumPts);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 86]);
            }

            /**
             * Offset 87 is num_ot_relac, the last String variable of the first block. From offset
             * 88 the types change.
             */
            public void setNumOtRelac(String myNumOtRelac)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 87], myNumOtRelac);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 87]);
            }

            /**
             * The first non-String variable, a DateTime at offset 88. It needs a user to be
             * reachable through currentSession().getUser().getId() on the calling thread.
             */
            public void setFechaEnvioSap(Date myFechaEnvioSap)
                throws InvalidResult
            {
                // The date is converted for the user of the calling thread's session before it is
                // stored. The stored value therefore depends on the session writeSession
                // installed on this thread. The same step appears in the four task date setters at
                // offsets 96 to 99.
                myFechaEnvioSap = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaEnvioSap, __CenManEmOtDynamicQuery__.currentSession().getUser().getId());
                // The value written is the converted Date held in the reassigned parameter, not
                // the caller's original argument.
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 88], myFechaEnvioSap);
                // The update takes the same index as the write. After this call, offset 88
                // reflects the converted date.
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 88]);
            }

            /**
             * Offset 89 is estado_autoriz_ot, the first Long variable. It is followed by
             * estado_ejec_ot at 90 and estado_cumplim_ot at 91.
             */
            public void setEstadoAutorizOt(Long myEstadoAutorizOt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 89], myEstadoAutorizOt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 89]);
            }

            public void setEstadoEjecOt(Long myEstadoEjecOt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 90], myEstadoEjecOt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 90]);
            }

            public void setEstadoCumplimOt(Long myEstadoCumplimOt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 91], myEstadoCumplimOt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 91]);
            }

            /**
             * Offset 92 is avance_ot, a Long variable. setAvance at offset 100 writes a separate
             * Double variable, so the two progress values have different types and slots.
             */
            public void setAvanceOt(Long myAvanceOt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 92], myAvanceOt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 92]);
            }

            /**
             * Offset 93 is id_tarea, a Long variable. Unlike id_ot at offset 1, it is not kept as
             * text.
             */
            public void setIdTarea(Long myIdTarea)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 93], myIdTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 93]);
            }

            /**
             * Offset 94 is num_tarea_tarea, a Long variable that is separate from the String
             * num_tarea at offset 9.
             */
            public void setNumTareaTarea(Long myNumTareaTarea)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 94], myNumTareaTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 94]);
            }

            /**
             * Offset 95 is des_tarea, the only String variable placed between the Long block and
             * the DateTime block.
             */
            public void setDesTarea(String myDesTarea)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 95], myDesTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 95]);
            }

            public void setFecRealInicioTsTarea(Date myFecRealInicioTsTarea)
                throws InvalidResult
            {
                // Each call resolves the session again at write time. If this thread later calls
                // writeSession with another user, dates already stored keep their earlier
                // conversion.
                myFecRealInicioTsTarea = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecRealInicioTsTarea, __CenManEmOtDynamicQuery__.currentSession().getUser().getId());
                // Offset 96 is fec_real_inicio_ts_tarea, the first of four DateTime variables at
                // 96 to 99.
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 96], myFecRealInicioTsTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 96]);
            }

            public void setFecRealFinalTsTarea(Date myFecRealFinalTsTarea)
                throws InvalidResult
            {
                // The conversion matches the one in setFecRealInicioTsTarea and uses the same
                // session lookup, so all four task dates on one thread are converted for the same
                // user.
                myFecRealFinalTsTarea = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecRealFinalTsTarea, __CenManEmOtDynamicQuery__.currentSession().getUser().getId());
                // Offset 97 is fec_real_final_ts_tarea.
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 97], myFecRealFinalTsTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 97]);
            }

            public void setFecPrevInicioTsTarea(Date myFecPrevInicioTsTarea)
                throws InvalidResult
            {
                // The result is converted before the write, so offset 98 never holds the
                // unconverted argument.
                myFecPrevInicioTsTarea = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecPrevInicioTsTarea, __CenManEmOtDynamicQuery__.currentSession().getUser().getId());
                // Offset 98 is fec_prev_inicio_ts_tarea.
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 98], myFecPrevInicioTsTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 98]);
            }

            public void setFecPrevFinalTsTarea(Date myFecPrevFinalTsTarea)
                throws InvalidResult
            {
                // The last date conversion in this class. Only offsets 88 and 96 to 99 go through
                // the helper.
                myFecPrevFinalTsTarea = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecPrevFinalTsTarea, __CenManEmOtDynamicQuery__.currentSession().getUser().getId());
                // Offset 99 is fec_prev_final_ts_tarea, which closes the DateTime block.
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 99], myFecPrevFinalTsTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 99]);
            }

            /**
             * Offset 100 is avance, the only Double variable, which starts the last row of the
             * constructor's array.
             */
            public void setAvance(Double myAvance)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 100], myAvance);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 100]);
            }

            /**
             * Offset 101 is cod_estado_tarea, a String variable separate from cod_estado at offset
             * 15.
             */
            public void setCodEstadoTarea(String myCodEstadoTarea)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 101], myCodEstadoTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 101]);
            }

            /**
             * Offset 102 is tiene_ajuntos_ot, a Long variable. The name is used exactly as the
             * variable is declared.
             */
            public void setTieneAjuntosOt(Long myTieneAjuntosOt)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 102], myTieneAjuntosOt);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 102]);
            }

            /**
             * Offset 103 is tiene_ajuntos_tarea, the task-level counterpart stored in its own Long
             * slot.
             */
            public void setTieneAjuntosTarea(Long myTieneAjuntosTarea)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 103], myTieneAjuntosTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 103]);
            }

            /**
             * Offset 104 is nivel, a Long variable.
             */
            public void setNivel(Long myNivel)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 104], myNivel);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 104]);
            }

            /**
             * Offset 105 is nivel_tarea, the last of the 106 variables. Any variable appended to
             * the array would start at offset 106.
             */
            public void setNivelTarea(Long myNivelTarea)
                throws InvalidResult
            {
                writeFieldValueObj(super.simpleDefinitions[nInitialSimpleDefinition + 105], myNivelTarea);
                updateSimpleStructure(super.simpleDefinitions[nInitialSimpleDefinition + 105]);
            }

            /**
             * Appends all 106 simple variables in a single call, so they share one base index. No
             * complex definitions are added, so Ot keeps no complex base.
             */
            protected Ot(String strName, boolean boolRepeatable, boolean boolMandatory)
            {
                // Must run before the variables are appended to this structure.
                super(strName, boolRepeatable, boolMandatory);
                // Array order is the contract with the setters: position k here is the variable
                // written at nInitialSimpleDefinition + k. Each row holds ten entries, so the row
                // and column give the offset. For example, fecha_envio_sap is the ninth entry of
                // the ninth row, which is offset 88.
                ExchangeVariable simplevars[] = {
                    new ExchangeVariable_String("planta", ""), new ExchangeVariable_String("id_ot", ""), new ExchangeVariable_String("num_ot", ""), new ExchangeVariable_String("des_trabajo", ""), new ExchangeVariable_String("tipo_trabajo", ""), new ExchangeVariable_String("des_estado", ""), new ExchangeVariable_String("des_condic_op", ""), new ExchangeVariable_String("des_documento", ""), new ExchangeVariable_String("cod_accion_mto", ""), new ExchangeVariable_String("num_tarea", ""), 
                    new ExchangeVariable_String("des_serv_ejec", ""), new ExchangeVariable_String("aislamiento", ""), new ExchangeVariable_String("des_serv_solic", ""), new ExchangeVariable_String("nombre", ""), new ExchangeVariable_String("elemento", ""), new ExchangeVariable_String("cod_estado", ""), new ExchangeVariable_String("optimist_lock", ""), new ExchangeVariable_String("cod_serv_ejec", ""), new ExchangeVariable_String("id_revision", ""), new ExchangeVariable_String("id_padre_rev", ""), 
                    new ExchangeVariable_String("des_tipo_aislam", ""), new ExchangeVariable_String("des_prioridad", ""), new ExchangeVariable_String("des_motivo", ""), new ExchangeVariable_String("des_equip_tbjo", ""), new ExchangeVariable_String("nom_funcional", ""), new ExchangeVariable_String("des_solicitante", ""), new ExchangeVariable_String("cod_proyecto", ""), new ExchangeVariable_String("flg_impresa", ""), new ExchangeVariable_String("flg_relevante", ""), new ExchangeVariable_String("flg_averia", ""), 
                    new ExchangeVariable_String("fec_generacion_ts", ""), new ExchangeVariable_String("fec_cierre_ot", ""), new ExchangeVariable_String("fec_impresion_ts", ""), new ExchangeVariable_String("des_contratista", ""), new ExchangeVariable_String("cod_pedido", ""), new ExchangeVariable_String("fec_averia_ts", ""), new ExchangeVariable_String("tipo_averia", ""), new ExchangeVariable_String("cod_ac_correc", ""), new ExchangeVariable_String("cod_causa", ""), new ExchangeVariable_String("cod_efecto", ""), 
                    new ExchangeVariable_String("cod_sintoma", ""), new ExchangeVariable_String("des_revision", ""), new ExchangeVariable_String("horas_personal_propio", ""), new ExchangeVariable_String("horas_personal_externo", ""), new ExchangeVariable_String("coste_material_propio", ""), new ExchangeVariable_String("coste_material_externo", ""), new ExchangeVariable_String("coste_personal_propio", ""), new ExchangeVariable_String("coste_contrata", ""), new ExchangeVariable_String("coste_unidades_obra", ""), new ExchangeVariable_String("fec_real_inicio_ts", ""), 
                    new ExchangeVariable_String("fec_real_final_ts", ""), new ExchangeVariable_String("fec_prev_inicio_ts", ""), new ExchangeVariable_String("fec_prev_final_ts", ""), new ExchangeVariable_String("ele_padre", ""), new ExchangeVariable_String("observaciones", ""), new ExchangeVariable_String("periodo", ""), new ExchangeVariable_String("num_solicitud", ""), new ExchangeVariable_String("informe", ""), new ExchangeVariable_String("elemento_ope", ""), new ExchangeVariable_String("coste_otros_propio", ""), 
                    new ExchangeVariable_String("coste_otros_externo", ""), new ExchangeVariable_String("des_tipo_presup", ""), new ExchangeVariable_String("expediente", ""), new ExchangeVariable_String("hrs_parada", ""), new ExchangeVariable_String("flg_parada", ""), new ExchangeVariable_String("cod_docum", ""), new ExchangeVariable_String("cod_personal", ""), new ExchangeVariable_String("resultado", ""), new ExchangeVariable_String("financial_year_code", ""), new ExchangeVariable_String("alarm_ama", ""), 
                    new ExchangeVariable_String("alarm_roja", ""), new ExchangeVariable_String("prev_horas", ""), new ExchangeVariable_String("prev_coste_material", ""), new ExchangeVariable_String("prev_coste_propio", ""), new ExchangeVariable_String("flg_fuera_plazo", ""), new ExchangeVariable_String("cod_funcional_anterior", ""), new ExchangeVariable_String("des_atribuible", ""), new ExchangeVariable_String("fec_cancelacion", ""), new ExchangeVariable_String("num_ot_externo", ""), new ExchangeVariable_String("id_usuario_ingen_mobile", ""), 
                    new ExchangeVariable_String("nom_usuario_movilidad", ""), new ExchangeVariable_String("num_partes", ""), new ExchangeVariable_String("num_doc_ext", ""), new ExchangeVariable_String("num_doc_int", ""), new ExchangeVariable_String("pm_block_code", ""), new ExchangeVariable_String("desc_pm_block_code", ""), new ExchangeVariable_String("num_pts", ""), new ExchangeVariable_String("num_ot_relac", ""), new ExchangeVariable_DateTime("fecha_envio_sap", ""), new ExchangeVariable_Long("estado_autoriz_ot", ""), 
                    new ExchangeVariable_Long("estado_ejec_ot", ""), new ExchangeVariable_Long("estado_cumplim_ot", ""), new ExchangeVariable_Long("avance_ot", ""), new ExchangeVariable_Long("id_tarea", ""), new ExchangeVariable_Long("num_tarea_tarea", ""), new ExchangeVariable_String("des_tarea", ""), new ExchangeVariable_DateTime("fec_real_inicio_ts_tarea", ""), new ExchangeVariable_DateTime("fec_real_final_ts_tarea", ""), new ExchangeVariable_DateTime("fec_prev_inicio_ts_tarea", ""), new ExchangeVariable_DateTime("fec_prev_final_ts_tarea", ""), 
                    new ExchangeVariable_Double("avance", ""), new ExchangeVariable_String("cod_estado_tarea", ""), new ExchangeVariable_Long("tiene_ajuntos_ot", ""), new ExchangeVariable_Long("tiene_ajuntos_tarea", ""), new ExchangeVariable_Long("nivel", ""), new ExchangeVariable_Long("nivel_tarea", "")
                };
                // Keeps the index where planta landed, so planta is at base + 0 and nivel_tarea is
                // at base + 105.
                nInitialSimpleDefinition = appendSimpleDefinitions(simplevars);
            }

            /**
             * Builds the template used by OtList. It is also used for each entry a caller creates
             * and passes to addOt.
             */
            public Ot()
            {
                // Repeatable is true, which is what allows OtList to hold several ot instances,
                // and mandatory is false.
                this("ot", true, false);
                // Installed after every variable exists, as in the other two public constructors.
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Set once in the constructor and read by every setter in Ot as the base for its fixed
             * offset.
             */
            private int  nInitialSimpleDefinition;
        }


    }

}
