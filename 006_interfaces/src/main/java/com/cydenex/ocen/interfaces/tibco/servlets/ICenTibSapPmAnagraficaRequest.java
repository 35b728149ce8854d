/*
 * Defines how an inbound request is read: a root structure holds one SapPmAnagrafica, which
 * carries two strings and a repeated list of AnagraficaElem records. Each record has twenty scalar
 * values and eight repeated child lists, and each child holds a single CodNodoDestino string.
 * Every structure registers its definitions with the ExchangeStructure3 base in its constructor
 * and keeps the index that each append call returns. Each getter reads at that index plus the
 * entry's position in the array, so array order and getter offsets must stay in step, and the
 * exists methods turn a null value or an InvalidRequest into false. Only getFecHorValCodUB changes
 * what readFieldValue returns: it converts the date using the user id from a per-thread session
 * kept in the root structure, and a thread that never wrote one falls back to a default Session.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Contract for the request object: a Request that can also be validated, giving access to the
 * parsed SapPmAnagrafica through the two methods below. The nested classes build the structure
 * tree that the data is read from.
 */
public interface ICenTibSapPmAnagraficaRequest extends Request, IValidable {

    /**
     * Root structure that holds one SapPmAnagrafica and the per-thread session whose user id
     * getFecHorValCodUB uses to convert dates.
     */
    public class __CenTibSapPmAnagrafica__ extends ExchangeStructure3 {


        /**
         * Base index returned by appendComplexDefinitions for this structure's child block; the
         * single SapPmAnagrafica definition is read at this index plus 0.
         */
        private int nInitialComplexDefinition;

        /**
         * Per-thread; a writeSession call changes the user id seen by every later date
         * conversion in AnagraficaElem on the same thread.
         */
        static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
            // Supplies a new plain Session to a thread that has not written one.
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Registers the child definitions with the base under the given element name and flags but
         * sets no arranger; the public constructor adds one afterwards.
         */
        protected __CenTibSapPmAnagrafica__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // Array order sets the offset the getters use: SapPmAnagrafica is entry 0, so adding a
            // definition in front of it would shift that read.
            ExchangeStructure[] complexDefinitions = {
                new SapPmAnagrafica()
            };
            // Keep the returned index; the child getters add their offsets to it rather than
            // assuming the block starts at 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Top-level element named CenTibSapPmAnagrafica, passed to the base as neither repeatable
         * nor mandatory.
         */
        public __CenTibSapPmAnagrafica__() {
            this("CenTibSapPmAnagrafica", false, false);
            // The arranger is built from this object only after the protected constructor has
            // registered every definition, so it receives the finished structure.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }


        /**
         * Sets the session of the calling thread only.
         */
        void writeSession(Session session) {
            // SESSION is static, so this sets a value shared by every instance on the calling
            // thread, not one owned by this object. The value stays on the thread until the next
            // write, so a pooled thread reused for another request keeps the earlier session
            // unless it is written again.
            SESSION.set(session);
        }

        Session readSession() {
            // Returns the session last written on this thread, or the default Session from
            // initialValue if none was written; AnagraficaElem reads the same ThreadLocal directly
            // instead of going through this method.
            return SESSION.get();
        }

        /**
         * Reads instance 0 of the child block at offset 0. The definition is not repeatable, so
         * the first instance is the only one expected. An InvalidRequest from the base propagates
         * to the caller.
         */
        public SapPmAnagrafica getSapPmAnagrafica() throws InvalidRequest {
            return (SapPmAnagrafica) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }

        /**
         * Gives false both when the getter returns null and when it throws InvalidRequest, so
         * callers cannot tell an absent body from an invalid one through this method.
         */
        public boolean existsSapPmAnagrafica() {
            try {
                return getSapPmAnagrafica()!=null;
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }


    }



    /**
     * Gives the single SapPmAnagrafica of the request, or throws InvalidRequest when the
     * underlying read fails.
     */
    public SapPmAnagrafica getSapPmAnagrafica() throws InvalidRequest;


    /**
     * Presence test that turns InvalidRequest into false instead of throwing it.
     */
    public boolean existsSapPmAnagrafica();

    /**
     * Document body: the scalar strings SapSorgente and IdDocSap, followed by a repeated list of
     * AnagraficaElem records.
     */
    static class SapPmAnagrafica extends ExchangeStructure3 {


        /**
         * Base indexes for this structure's scalar and child blocks, each returned by the matching
         * append call in the constructor.
         */
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected SapPmAnagrafica(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // SapSorgente is offset 0 and IdDocSap is offset 1 in the getters; reordering these
            // entries without changing the offsets would swap the two values.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("SapSorgente","", true),
                new ExchangeVariable_String("IdDocSap","", true),
            };
            // If this returns s, getSapSorgente reads simpleDefinitions[s] and getIdDocSap reads
            // simpleDefinitions[s+1]. The getters read an inherited field; this local array with
            // the same name exists only inside the constructor.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            // AnagraficaElem is the only child, at offset 0.
            ExchangeStructure[] complexDefinitions = {
                new AnagraficaElem()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Element named SapPmAnagrafica, not repeatable and not mandatory; the arranger is set
         * only after every definition exists.
         */
        public SapPmAnagrafica() {
            this("SapPmAnagrafica", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Number of AnagraficaElem instances read for this body; valid indexes for
         * getAnagraficaElem run from 0 to this count minus 1.
         */
        public int getAnagraficaElemCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }

        /**
         * Reads the n-th AnagraficaElem from the child block at offset 0. A loop from 0 to
         * getAnagraficaElemCount()-1 visits every record; for example, a count of 3 gives indexes
         * 0, 1 and 2.
         */
        public AnagraficaElem getAnagraficaElem(int n) throws InvalidRequest {
            return (AnagraficaElem) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
        }

        /**
         * True only when at least one record is present; a count of 0 or an InvalidRequest both
         * give false.
         */
        public boolean existsAnagraficaElem() {
            try {
                return getAnagraficaElemCount()>0;
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Scalar offset 0. The String cast relies on entry 0 being an ExchangeVariable_String;
         * giving that definition another type would make this cast fail at run time.
         */
        public String getSapSorgente() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        public boolean existsSapSorgente() {
            try {
                return getSapSorgente()!=null;
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Scalar offset 1, the second and last entry of this structure's scalar array.
         */
        public String getIdDocSap() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

        public boolean existsIdDocSap() {
            try {
                return getIdDocSap()!=null;
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }


        /**
         * One repeated record of the body: twenty scalar values followed by eight repeated child
         * lists, each child carrying one CodNodoDestino string.
         */
        static public class AnagraficaElem extends ExchangeStructure3 {


            /**
             * Base indexes of the scalar and child blocks registered in the constructor; every
             * getter below adds a fixed offset to one of them.
             */
            private int nInitialSimpleDefinition;
            private int nInitialComplexDefinition;

            /**
             * Registers the scalar block first and the child block second, in the order the
             * getters expect; the no-arg constructor then sets the arranger.
             */
            protected AnagraficaElem(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // Positions in this array are the getter offsets: SapSystem is 0, CodPerfil 17,
                // CodUB 18 and FecHorValCodUB 19. The last two use the two-argument constructor,
                // unlike the first eighteen, and FecHorValCodUB is the only DateTime entry.
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("SapSystem","", true),
                    new ExchangeVariable_String("SapClient","", true),
                    new ExchangeVariable_String("CodTipoAnagrafica","", true),
                    new ExchangeVariable_String("FlagStato","", true),
                    new ExchangeVariable_String("CodSedeTecnica","", true),
                    new ExchangeVariable_String("CodStructura","", true),
                    new ExchangeVariable_String("CodFiliera","", true),
                    new ExchangeVariable_String("CodSedeTecnicaPadre","", true),
                    new ExchangeVariable_String("CodSedeTecnicaExt","", true),
                    new ExchangeVariable_String("CodCategoria","", true),
                    new ExchangeVariable_String("DesSedeTecnica","", true),
                    new ExchangeVariable_String("CodCentroTrabajo","", true),
                    new ExchangeVariable_String("CodMacroSistema","", true),
                    new ExchangeVariable_String("CodIndisponibilidad","", true),
                    new ExchangeVariable_String("CentroCoste","", true),
                    new ExchangeVariable_String("TipoElemento","", true),
                    new ExchangeVariable_String("TipoFuncion","", true),
                    new ExchangeVariable_String("CodPerfil","", true),
                    new ExchangeVariable_String("CodUB",""),
                    new ExchangeVariable_DateTime("FecHorValCodUB",""),
                };
                // If this returns s, getCodUB reads simpleDefinitions[s+18] and getFecHorValCodUB
                // reads simpleDefinitions[s+19]. Inserting a definition in the middle of the array
                // would shift every later field by one and make the getters read the wrong values.
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

                // Child offsets follow this order: RelaGD 0, RelaDG 1, RelaDDM 2, RelaDNM 3,
                // RelaDDV 4, RelaDNV 5, RelaNMDV 6 and RelaGG 7.
                ExchangeStructure[] complexDefinitions = {
                    new RelaGD(),
                    new RelaDG(),
                    new RelaDDM(),
                    new RelaDNM(),
                    new RelaDDV(),
                    new RelaDNV(),
                    new RelaNMDV(),
                    new RelaGG()
                };
                // The child getters use this base plus their offset; for example, getRelaGG reads
                // the block at base+7.
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            /**
             * Named AnagraficaElem and, unlike its parent, passed to the base as both repeatable
             * and mandatory.
             */
            public AnagraficaElem() {
                this("AnagraficaElem", true, true);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Count of RelaGD entries in this record, at child offset 0.
             */
            public int getRelaGDCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
            }

            /**
             * Returns the n-th RelaGD; the cast holds because offset 0 was registered with a
             * RelaGD definition.
             */
            public RelaGD getRelaGD(int n) throws InvalidRequest {
                return (RelaGD) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
            }

            /**
             * All eight child lists follow the same pattern: true only for a count above 0, and
             * false on InvalidRequest.
             */
            public boolean existsRelaGD() {
                try {
                    return getRelaGDCount()>0;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * RelaDG list, child offset 1.
             */
            public int getRelaDGCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount();
            }

            public RelaDG getRelaDG(int n) throws InvalidRequest {
                return (RelaDG) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(n);
            }

            public boolean existsRelaDG() {
                try {
                    return getRelaDGCount()>0;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * RelaDDM list, child offset 2.
             */
            public int getRelaDDMCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition+2).readInstanceCount();
            }

            public RelaDDM getRelaDDM(int n) throws InvalidRequest {
                return (RelaDDM) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(n);
            }

            public boolean existsRelaDDM() {
                try {
                    return getRelaDDMCount()>0;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * RelaDNM list, child offset 3.
             */
            public int getRelaDNMCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition+3).readInstanceCount();
            }

            public RelaDNM getRelaDNM(int n) throws InvalidRequest {
                return (RelaDNM) readFinalStructureForRead(nInitialComplexDefinition+3).readInstance(n);
            }

            public boolean existsRelaDNM() {
                try {
                    return getRelaDNMCount()>0;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * RelaDDV list, child offset 4.
             */
            public int getRelaDDVCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition+4).readInstanceCount();
            }

            public RelaDDV getRelaDDV(int n) throws InvalidRequest {
                return (RelaDDV) readFinalStructureForRead(nInitialComplexDefinition+4).readInstance(n);
            }

            public boolean existsRelaDDV() {
                try {
                    return getRelaDDVCount()>0;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * RelaDNV list, child offset 5.
             */
            public int getRelaDNVCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition+5).readInstanceCount();
            }

            public RelaDNV getRelaDNV(int n) throws InvalidRequest {
                return (RelaDNV) readFinalStructureForRead(nInitialComplexDefinition+5).readInstance(n);
            }

            public boolean existsRelaDNV() {
                try {
                    return getRelaDNVCount()>0;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * RelaNMDV list, child offset 6.
             */
            public int getRelaNMDVCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition+6).readInstanceCount();
            }

            public RelaNMDV getRelaNMDV(int n) throws InvalidRequest {
                return (RelaNMDV) readFinalStructureForRead(nInitialComplexDefinition+6).readInstance(n);
            }

            public boolean existsRelaNMDV() {
                try {
                    return getRelaNMDVCount()>0;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * RelaGG list, child offset 7, the last entry of the child array.
             */
            public int getRelaGGCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition+7).readInstanceCount();
            }

            public RelaGG getRelaGG(int n) throws InvalidRequest {
                return (RelaGG) readFinalStructureForRead(nInitialComplexDefinition+7).readInstance(n);
            }

            public boolean existsRelaGG() {
                try {
                    return getRelaGGCount()>0;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 0; each scalar getter below reads the next position of the array, in
             * constructor order.
             */
            public String getSapSystem() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
            }

            /**
             * As in every exists method here, only InvalidRequest is caught and turned into false.
             */
            public boolean existsSapSystem() {
                try {
                    return getSapSystem()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getSapClient() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
            }

            public boolean existsSapClient() {
                try {
                    return getSapClient()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 2.
             */
            public String getCodTipoAnagrafica() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
            }

            public boolean existsCodTipoAnagrafica() {
                try {
                    return getCodTipoAnagrafica()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getFlagStato() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
            }

            public boolean existsFlagStato() {
                try {
                    return getFlagStato()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 4.
             */
            public String getCodSedeTecnica() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
            }

            public boolean existsCodSedeTecnica() {
                try {
                    return getCodSedeTecnica()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getCodStructura() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
            }

            public boolean existsCodStructura() {
                try {
                    return getCodStructura()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getCodFiliera() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
            }

            public boolean existsCodFiliera() {
                try {
                    return getCodFiliera()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 7.
             */
            public String getCodSedeTecnicaPadre() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
            }

            public boolean existsCodSedeTecnicaPadre() {
                try {
                    return getCodSedeTecnicaPadre()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getCodSedeTecnicaExt() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
            }

            public boolean existsCodSedeTecnicaExt() {
                try {
                    return getCodSedeTecnicaExt()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getCodCategoria() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
            }

            public boolean existsCodCategoria() {
                try {
                    return getCodCategoria()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 10.
             */
            public String getDesSedeTecnica() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
            }

            public boolean existsDesSedeTecnica() {
                try {
                    return getDesSedeTecnica()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getCodCentroTrabajo() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
            }

            public boolean existsCodCentroTrabajo() {
                try {
                    return getCodCentroTrabajo()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getCodMacroSistema() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
            }

            public boolean existsCodMacroSistema() {
                try {
                    return getCodMacroSistema()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 13.
             */
            public String getCodIndisponibilidad() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
            }

            public boolean existsCodIndisponibilidad() {
                try {
                    return getCodIndisponibilidad()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getCentroCoste() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
            }

            public boolean existsCentroCoste() {
                try {
                    return getCentroCoste()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            public String getTipoElemento() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
            }

            public boolean existsTipoElemento() {
                try {
                    return getTipoElemento()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 16.
             */
            public String getTipoFuncion() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
            }

            public boolean existsTipoFuncion() {
                try {
                    return getTipoFuncion()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 17, the last of the eighteen entries built with the three-argument
             * constructor.
             */
            public String getCodPerfil() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
            }

            public boolean existsCodPerfil() {
                try {
                    return getCodPerfil()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Scalar offset 18; the value is returned as read, with no conversion, unlike the date
             * that follows it.
             */
            public String getCodUB() throws InvalidRequest {
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18], false);
            }

            public boolean existsCodUB() {
                try {
                    return getCodUB()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * The raw value is converted to server time for the user of this thread's session.
             */
            public Date getFecHorValCodUB() throws InvalidRequest {
                // Reads offset 19, casts it to Date and passes it, together with the id of the
                // current thread's session user, to CenBdiTimeZoneHelper. The user comes from
                // __CenTibSapPmAnagrafica__.SESSION rather than from this record, so the same
                // stored value can convert differently on threads holding different sessions.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19], false), __CenTibSapPmAnagrafica__.SESSION.get().getUser().getId() );
            }

            /**
             * Calls the converting getter, so the conversion and the session lookup run as part of
             * this check. Only InvalidRequest is caught; any other exception from them propagates
             * to the caller.
             */
            public boolean existsFecHorValCodUB() {
                try {
                    return getFecHorValCodUB()!=null;
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }


            /**
             * Child list entry with one field, CodNodoDestino; the element name passed to the base
             * is Rela_G_D, which differs from the class name.
             */
            static public class RelaGD extends ExchangeStructure3 {


                /**
                 * Base index of the one-entry scalar block.
                 */
                private int nInitialSimpleDefinition;

                /**
                 * Registers the CodNodoDestino definition; the public constructor supplies the
                 * name and flags.
                 */
                protected RelaGD(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodNodoDestino",""),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public RelaGD() {
                    // Passed as repeatable and not mandatory, the same flags used by all eight
                    // child classes.
                    this("Rela_G_D", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Offset 0, the only scalar in this structure.
                 */
                public String getCodNodoDestino() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }

                /**
                 * False for a null value or an InvalidRequest.
                 */
                public boolean existsCodNodoDestino() {
                    try {
                        return getCodNodoDestino()!=null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


            }


            /**
             * Same one-field layout as RelaGD, under the element name Rela_D_G.
             */
            static public class RelaDG extends ExchangeStructure3 {


                private int nInitialSimpleDefinition;

                protected RelaDG(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodNodoDestino",""),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public RelaDG() {
                    // Repeatable and not mandatory, like the other child lists.
                    this("Rela_D_G", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public String getCodNodoDestino() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }

                public boolean existsCodNodoDestino() {
                    try {
                        return getCodNodoDestino()!=null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


            }


            /**
             * Same one-field layout, under the element name Rela_D_DM.
             */
            static public class RelaDDM extends ExchangeStructure3 {


                private int nInitialSimpleDefinition;

                protected RelaDDM(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodNodoDestino",""),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public RelaDDM() {
                    this("Rela_D_DM", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public String getCodNodoDestino() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }

                public boolean existsCodNodoDestino() {
                    try {
                        return getCodNodoDestino()!=null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


            }


            /**
             * Same one-field layout, under the element name Rela_D_NM.
             */
            static public class RelaDNM extends ExchangeStructure3 {


                private int nInitialSimpleDefinition;

                protected RelaDNM(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodNodoDestino",""),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public RelaDNM() {
                    this("Rela_D_NM", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public String getCodNodoDestino() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }

                public boolean existsCodNodoDestino() {
                    try {
                        return getCodNodoDestino()!=null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


            }


            /**
             * Same one-field layout, under the element name Rela_D_DV.
             */
            static public class RelaDDV extends ExchangeStructure3 {


                private int nInitialSimpleDefinition;

                protected RelaDDV(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodNodoDestino",""),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public RelaDDV() {
                    this("Rela_D_DV", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public String getCodNodoDestino() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }

                public boolean existsCodNodoDestino() {
                    try {
                        return getCodNodoDestino()!=null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


            }


            /**
             * Same one-field layout, under the element name Rela_D_NV.
             */
            static public class RelaDNV extends ExchangeStructure3 {


                private int nInitialSimpleDefinition;

                protected RelaDNV(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodNodoDestino",""),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public RelaDNV() {
                    this("Rela_D_NV", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public String getCodNodoDestino() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }

                public boolean existsCodNodoDestino() {
                    try {
                        return getCodNodoDestino()!=null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


            }


            /**
             * Same one-field layout, under the element name Rela_NM_DV.
             */
            static public class RelaNMDV extends ExchangeStructure3 {


                private int nInitialSimpleDefinition;

                protected RelaNMDV(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodNodoDestino",""),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public RelaNMDV() {
                    this("Rela_NM_DV", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                public String getCodNodoDestino() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }

                public boolean existsCodNodoDestino() {
                    try {
                        return getCodNodoDestino()!=null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


            }


            /**
             * Same one-field layout, under the element name Rela_G_G; the last child of
             * AnagraficaElem, at offset 7.
             */
            static public class RelaGG extends ExchangeStructure3 {


                private int nInitialSimpleDefinition;

                protected RelaGG(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);

                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_String("CodNodoDestino",""),
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }

                public RelaGG() {
                    this("Rela_G_G", true, false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Offset 0 of the single-entry scalar block, as in the other seven child classes.
                 */
                public String getCodNodoDestino() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
                }

                /**
                 * Wraps the getter; gives false on a null value or an InvalidRequest.
                 */
                public boolean existsCodNodoDestino() {
                    try {
                        return getCodNodoDestino()!=null;
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


            }


        }


    }


}
