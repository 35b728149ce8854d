/*
 * Describes a result record of 37 named values (numbers, text and date-times) and a nested
 * exchange structure that registers one typed exchange variable per value and stores each setter
 * argument in its variable. The structure's constructor appends the 37 definitions in a fixed
 * order and keeps the value appendSimpleDefinitions returns. Every setter then addresses its
 * variable as that value plus the entry's position in the list. Each setter writes the value and
 * then calls updateSimpleStructure with the same definition. The four date setters first pass the
 * date through the time zone helper with the id of the user on the instance's session, so that
 * session must hold a user before they run.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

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

import java.util.Date;

/**
 * Declares one setter per value, each able to throw InvalidResult, 37 in all; the nested structure
 * has a method of the same name and parameter type for each, tied to the variable whose name is
 * the setter's name in underscore form, e.g. setTelefonoSupervisor and telefono_supervisor.
 */
public interface ICenManEmEnvioPetPciCicResult extends Result, IValidable {

    public void setAccion(Long value) throws InvalidResult;

    public void setCodigo(String value) throws InvalidResult;

    public void setTipoPci(Long value) throws InvalidResult;
    
    public void setNumeroDemanda(Long value) throws InvalidResult;

    public void setEmpresa(String value) throws InvalidResult;

    public void setUnidad(String value) throws InvalidResult;

    public void setSolicitante(String value) throws InvalidResult;
    
    public void setSupervisor(String value) throws InvalidResult;

    public void setTelefono(String value) throws InvalidResult;

    public void setTelefonoSupervisor(String value) throws InvalidResult;

    public void setLocalizacion(String value) throws InvalidResult;
    
    /**
     * In the nested structure, this setter and the other three Date setters convert the value for
     * the session user before storing it, so a caller's Date is not stored as given.
     */
    public void setFechaInicioPrev(Date value) throws InvalidResult;

    public void setFechaFinPrev(Date value) throws InvalidResult;

    public void setMateriales(String value) throws InvalidResult;

    public void setObservaciones(String value) throws InvalidResult;

    public void setFirmaSolicitante(String value) throws InvalidResult;

    public void setFechaFirmaSolicitante(Date value) throws InvalidResult;

    public void setFormacionProteccion(String value) throws InvalidResult;

    public void setMpl(String value) throws InvalidResult;

    public void setEdificio(String value) throws InvalidResult;

    public void setCubiculo(String value) throws InvalidResult;
    
    public void setElevacion(String value) throws InvalidResult;

    /**
     * Cortar, soldar and the four generacion values are Long here and are backed by Long exchange
     * variables at positions 22 to 27.
     */
    public void setCortar(Long value) throws InvalidResult;

    public void setSoldar(Long value) throws InvalidResult;

    public void setGeneracionLlama(Long value) throws InvalidResult;

    public void setGeneracionPolvo(Long value) throws InvalidResult;

    public void setGeneracionGases(Long value) throws InvalidResult;
    
    public void setGeneracionVapores(Long value) throws InvalidResult;
    
    public void setGas(String value) throws InvalidResult;

    public void setTipoBarrera(String value) throws InvalidResult;

    public void setMplBarrera(String value) throws InvalidResult;

    public void setFirmaResponsable(String value) throws InvalidResult;

    public void setFechaFirmaResponsable(Date value) throws InvalidResult;

    public void setEquipoPci(String value) throws InvalidResult;

    public void setDescripcion(String value) throws InvalidResult;

    public void setMro(String value) throws InvalidResult;

    public void setTarjeta(String value) throws InvalidResult;

    /**
     * Exchange structure named CenManEmEnvioPetPciCic that backs the result: it holds the variable
     * definitions, a session whose user drives the date setters, and one setter per declared
     * value.
     */
    static class __CenManEmEnvioPetPciCic__ extends ExchangeStructure3 {

        /**
         * Holds the value returned by appendSimpleDefinitions in the constructor; the setters add
         * it to a fixed position, so entry k of the constructor's list is reached as
         * simpleDefinitions[k + nInitialSimpleDefinition].
         */
        private int nInitialSimpleDefinition;

        /**
         * Held per instance, so a writeSession call changes which user the date setters convert
         * for in this instance only.
         */
        Session SESSION = new Session() {
            // The field starts as this anonymous Session subclass itself; initialValue, which
            // returns a plain new Session, is only an override on it and is not what the field is
            // set to.
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Appends the 37 definitions but sets no arranger; only the public constructor installs
         * one, so code that goes through this constructor with its own name and flags gets no
         * arranger from it.
         */
        protected __CenManEmEnvioPetPciCic__(String strName, boolean bCacheable, boolean bReadAlways) {
            super(strName, bCacheable, bReadAlways);

            // Order here is binding, because each setter uses a hard-coded position in this list,
            // e.g. fecha_fin_prev is the 13th entry, index 12, which setFechaFinPrev writes.
            // Inserting or removing an entry shifts every later setter onto the wrong variable.
            ExchangeVariable[] simpleDefinitions = 
            {
                new ExchangeVariable_Long("accion", ""),
                new ExchangeVariable_String("codigo", ""),
                new ExchangeVariable_Long("tipo_pci", ""),
                new ExchangeVariable_Long("numero_demanda", ""),
                new ExchangeVariable_String("empresa", ""),
                new ExchangeVariable_String("unidad", ""),
                new ExchangeVariable_String("solicitante", ""),
                new ExchangeVariable_String("supervisor", ""),
                new ExchangeVariable_String("telefono", ""),
                new ExchangeVariable_String("telefono_supervisor", ""),
                new ExchangeVariable_String("localizacion", ""),
                new ExchangeVariable_DateTime("fecha_inicio_prev", ""),
                new ExchangeVariable_DateTime("fecha_fin_prev", ""),
                new ExchangeVariable_String("materiales", ""),
                new ExchangeVariable_String("observaciones", ""),
                new ExchangeVariable_String("firma_solicitante", ""),
                new ExchangeVariable_DateTime("fecha_firma_solicitante", ""),
                new ExchangeVariable_String("formacion_proteccion", ""),
                new ExchangeVariable_String("mpl", ""),
                new ExchangeVariable_String("edificio", ""),
                new ExchangeVariable_String("cubiculo", ""),
                new ExchangeVariable_String("elevacion", ""),
                new ExchangeVariable_Long("cortar", ""),
                new ExchangeVariable_Long("soldar", ""),
                new ExchangeVariable_Long("generacion_llama", ""),
                new ExchangeVariable_Long("generacion_polvo", ""),
                new ExchangeVariable_Long("generacion_gases", ""),
                new ExchangeVariable_Long("generacion_vapores", ""),
                new ExchangeVariable_String("gas", ""),
                new ExchangeVariable_String("tipo_barrera", ""),
                new ExchangeVariable_String("mpl_barrera", ""),
                new ExchangeVariable_String("firma_responsable", ""),
                new ExchangeVariable_DateTime("fecha_firma_responsable", ""),
                new ExchangeVariable_String("equipo_pci", ""),
                new ExchangeVariable_String("descripcion", ""),
                new ExchangeVariable_String("mro", ""),
                new ExchangeVariable_String("tarjeta", "")
            };

            // Stores the base the setters add their positions to; the setters read the inherited
            // simpleDefinitions field, not this local array of the same name.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Uses the fixed name CenManEmEnvioPetPciCic with both flags false, then binds a
         * StructureArrangerNudeImpl2 to this instance; because this() runs first, the arranger is
         * set only after all definitions are appended.
         */
        public __CenManEmEnvioPetPciCic__() {
            this("CenManEmEnvioPetPciCic", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Replaces the session of this instance only.
         */
        void writeSession(Session aSession) {
            // Only later date setter calls use the new session's user; dates already stored are
            // not converted again.
            SESSION = aSession;
        }

        /**
         * Returns the session the date setters read: the initial anonymous one, or the last one
         * passed to writeSession.
         */
        Session readSession() {
            return SESSION;
        }

        /**
         * Writes the Long at position 0 and then calls updateSimpleStructure with the same
         * definition; every setter below keeps this write-then-update order on one definition.
         */
        public void setAccion(Long myAccion) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], myAccion);
            updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
        }

        /**
         * Position 1, codigo; the String goes to writeFieldValueObj as given, with no conversion
         * in this class.
         */
        public void setCodigo(String myCodigo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], myCodigo);
            updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
        }

        public void setTipoPci(Long myTipoPci) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[2 + nInitialSimpleDefinition], myTipoPci);
            updateSimpleStructure(simpleDefinitions[2 + nInitialSimpleDefinition]);
        }

        /**
         * Position 3, numero_demanda, the fourth entry and a Long.
         */
        public void setNumeroDemanda(Long myNumeroDemanda) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[3 + nInitialSimpleDefinition], myNumeroDemanda);
            updateSimpleStructure(simpleDefinitions[3 + nInitialSimpleDefinition]);
        }

        public void setEmpresa(String myEmpresa) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[4 + nInitialSimpleDefinition], myEmpresa);
            updateSimpleStructure(simpleDefinitions[4 + nInitialSimpleDefinition]);
        }

        public void setUnidad(String myUnidad) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[5 + nInitialSimpleDefinition], myUnidad);
            updateSimpleStructure(simpleDefinitions[5 + nInitialSimpleDefinition]);
        }

        public void setSolicitante(String mySolicitante) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[6 + nInitialSimpleDefinition], mySolicitante);
            updateSimpleStructure(simpleDefinitions[6 + nInitialSimpleDefinition]);
        }

        public void setSupervisor(String mySupervisor) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[7 + nInitialSimpleDefinition], mySupervisor);
            updateSimpleStructure(simpleDefinitions[7 + nInitialSimpleDefinition]);
        }

        public void setTelefono(String myTelefono) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[8 + nInitialSimpleDefinition], myTelefono);
            updateSimpleStructure(simpleDefinitions[8 + nInitialSimpleDefinition]);
        }

        public void setTelefonoSupervisor(String myTelefonoSupervisor) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[9 + nInitialSimpleDefinition], myTelefonoSupervisor);
            updateSimpleStructure(simpleDefinitions[9 + nInitialSimpleDefinition]);
        }

        public void setLocalizacion(String myLocalizacion) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[10 + nInitialSimpleDefinition], myLocalizacion);
            updateSimpleStructure(simpleDefinitions[10 + nInitialSimpleDefinition]);
        }

        public void setFechaInicioPrev(Date myFechaInicioPrev) throws InvalidResult {
           	// Replaces the argument with the helper's conversion for the session user's id before
           	// storing, so the variable holds the converted date rather than the caller's;
           	// getUser() must return a user, or the call fails before anything is written.
           	myFechaInicioPrev = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaInicioPrev,SESSION.getUser().getId());
            writeFieldValueObj(simpleDefinitions[11 + nInitialSimpleDefinition], myFechaInicioPrev );
            updateSimpleStructure(simpleDefinitions[11 + nInitialSimpleDefinition]);
        }

        public void setFechaFinPrev(Date myFechaFinPrev) throws InvalidResult {
           	// Same conversion as the start date, driven by the same session user.
           	myFechaFinPrev = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaFinPrev,SESSION.getUser().getId());
            // Position 12 is fecha_fin_prev, the 13th definition.
            writeFieldValueObj(simpleDefinitions[12 + nInitialSimpleDefinition], myFechaFinPrev );
            updateSimpleStructure(simpleDefinitions[12 + nInitialSimpleDefinition]);
        }

        public void setMateriales(String myMateriales) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[13 + nInitialSimpleDefinition], myMateriales);
            updateSimpleStructure(simpleDefinitions[13 + nInitialSimpleDefinition]);
        }

        public void setObservaciones(String myObservaciones) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[14 + nInitialSimpleDefinition], myObservaciones);
            updateSimpleStructure(simpleDefinitions[14 + nInitialSimpleDefinition]);
        }

        public void setFirmaSolicitante(String myFirmaSolicitante) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[15 + nInitialSimpleDefinition], myFirmaSolicitante);
            updateSimpleStructure(simpleDefinitions[15 + nInitialSimpleDefinition]);
        }

        public void setFechaFirmaSolicitante(Date myFechaFirmaSolicitante) throws InvalidResult {
           	// Position 16, fecha_firma_solicitante, converted first in the same way as the other
           	// date setters.
           	myFechaFirmaSolicitante = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaFirmaSolicitante,SESSION.getUser().getId());
            writeFieldValueObj(simpleDefinitions[16 + nInitialSimpleDefinition], myFechaFirmaSolicitante );
            updateSimpleStructure(simpleDefinitions[16 + nInitialSimpleDefinition]);
        }

        public void setFormacionProteccion(String myFormacionProteccion) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[17 + nInitialSimpleDefinition], myFormacionProteccion);
            updateSimpleStructure(simpleDefinitions[17 + nInitialSimpleDefinition]);
        }

        public void setMpl(String myMpl) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[18 + nInitialSimpleDefinition], myMpl);
            updateSimpleStructure(simpleDefinitions[18 + nInitialSimpleDefinition]);
        }

        public void setEdificio(String myEdificio) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[19 + nInitialSimpleDefinition], myEdificio);
            updateSimpleStructure(simpleDefinitions[19 + nInitialSimpleDefinition]);
        }

        public void setCubiculo(String myCubiculo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[20 + nInitialSimpleDefinition], myCubiculo);
            updateSimpleStructure(simpleDefinitions[20 + nInitialSimpleDefinition]);
        }

        public void setElevacion(String myElevacion) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[21 + nInitialSimpleDefinition], myElevacion);
            updateSimpleStructure(simpleDefinitions[21 + nInitialSimpleDefinition]);
        }

        /**
         * Position 22; cortar through generacion_vapores take positions 22 to 27, all Long.
         */
        public void setCortar(Long myCortar) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[22 + nInitialSimpleDefinition], myCortar);
            updateSimpleStructure(simpleDefinitions[22 + nInitialSimpleDefinition]);
        }

        public void setSoldar(Long mySoldar) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[23 + nInitialSimpleDefinition], mySoldar);
            updateSimpleStructure(simpleDefinitions[23 + nInitialSimpleDefinition]);
        }

        public void setGeneracionLlama(Long myGeneracionLlama) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[24 + nInitialSimpleDefinition], myGeneracionLlama);
            updateSimpleStructure(simpleDefinitions[24 + nInitialSimpleDefinition]);
        }

        public void setGeneracionPolvo(Long myGeneracionPolvo) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[25 + nInitialSimpleDefinition], myGeneracionPolvo);
            updateSimpleStructure(simpleDefinitions[25 + nInitialSimpleDefinition]);
        }

        public void setGeneracionGases(Long myGeneracionGases) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[26 + nInitialSimpleDefinition], myGeneracionGases);
            updateSimpleStructure(simpleDefinitions[26 + nInitialSimpleDefinition]);
        }
        
        public void setGeneracionVapores(Long myGeneracionVapores) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[27 + nInitialSimpleDefinition], myGeneracionVapores);
            updateSimpleStructure(simpleDefinitions[27 + nInitialSimpleDefinition]);
        }
        
        public void setGas(String myGas) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[28 + nInitialSimpleDefinition], myGas);
            updateSimpleStructure(simpleDefinitions[28 + nInitialSimpleDefinition]);
        }

        public void setTipoBarrera(String myTipoBarrera) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[29 + nInitialSimpleDefinition], myTipoBarrera);
            updateSimpleStructure(simpleDefinitions[29 + nInitialSimpleDefinition]);
        }

        public void setMplBarrera(String myMplBarrera) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[30 + nInitialSimpleDefinition], myMplBarrera);
            updateSimpleStructure(simpleDefinitions[30 + nInitialSimpleDefinition]);
        }

        public void setFirmaResponsable(String myFirmaResponsable) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[31 + nInitialSimpleDefinition], myFirmaResponsable);
            updateSimpleStructure(simpleDefinitions[31 + nInitialSimpleDefinition]);
        }

        public void setFechaFirmaResponsable(Date myFechaFirmaResponsable) throws InvalidResult {
        	// Converts with the same session user before writing position 32,
        	// fecha_firma_responsable, the last of the four date-time variables.
        	myFechaFirmaResponsable = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaFirmaResponsable,SESSION.getUser().getId());
            writeFieldValueObj(simpleDefinitions[32 + nInitialSimpleDefinition], myFechaFirmaResponsable );
            updateSimpleStructure(simpleDefinitions[32 + nInitialSimpleDefinition]);
        }

        public void setEquipoPci(String myEquipoPci) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[33 + nInitialSimpleDefinition], myEquipoPci);
            updateSimpleStructure(simpleDefinitions[33 + nInitialSimpleDefinition]);
        }

        public void setDescripcion(String myDescripcion) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[34 + nInitialSimpleDefinition], myDescripcion);
            updateSimpleStructure(simpleDefinitions[34 + nInitialSimpleDefinition]);
        }

        public void setMro(String myMro) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[35 + nInitialSimpleDefinition], myMro);
            updateSimpleStructure(simpleDefinitions[35 + nInitialSimpleDefinition]);
        }

        /**
         * Position 36 is tarjeta, the last of the 37 definitions; a variable appended to the list
         * would take position 37.
         */
        public void setTarjeta(String myTarjeta) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[36 + nInitialSimpleDefinition], myTarjeta);
            updateSimpleStructure(simpleDefinitions[36 + nInitialSimpleDefinition]);
        }
    }

}
