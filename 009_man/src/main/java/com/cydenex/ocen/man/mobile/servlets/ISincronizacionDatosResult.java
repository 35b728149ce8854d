package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result of the data synchronisation. It carries 35 lists and one date, and any setter may reject
 * its value with InvalidResult.
 */
public interface ISincronizacionDatosResult extends Result,IValidable {

    // ------------------------------------------------------------------------
    public void setListaEquipos(final ListaEquipos myListaEquipos) throws InvalidResult;
    public void setListaCaractEquipos(final ListaCaractEquipos myListaCaractEquipos) throws InvalidResult;    
    public void setListaOts(final ListaOts myListaOts) throws InvalidResult;
    public void setListaOtsMovDet(final ListaOtsMovDet myListaOtsMovDet) throws InvalidResult;
    public void setListaAgrupaciones(final ListaAgrupaciones myListaAgrupaciones) throws InvalidResult;
    public void setListaAgrupElementos(final ListaAgrupElementos myListaAgrupElementos) throws InvalidResult;
    public void setListaOtDocInt(final ListaOtDocInt myListaOtDocInt) throws InvalidResult;
    public void setListaOtMovDocInt(final ListaOtMovDocInt myListaOtMovDocInt) throws InvalidResult;
    public void setListaRondaDocExt(final ListaRondaDocExt myListaRondaDocExt) throws InvalidResult;
    public void setListaOtDocIntTareas(final ListaOtDocIntTareas myListaOtDocIntTareas) throws InvalidResult;
    public void setListaOtDocExt(final ListaOtDocExt myListaOtDocExt) throws InvalidResult;
    public void setListaOtRecPrev(final ListaOtRecPrev myListaOtRecPrev) throws InvalidResult;
    public void setListaTipoConceptos(final ListaTipoConceptos myListaTipoConceptos) throws InvalidResult;
    public void setListaConceptos(final ListaConceptos myListaConceptos) throws InvalidResult; 
    public void setListaOtPermisosTrab(final ListaOtPermisosTrab myListaOtPermisosTrab) throws InvalidResult; 
    public void setListaDatosInspeccionesMtl(final ListaDatosInspeccionesMtl myListaDatosInspeccionesMtl) throws InvalidResult;  
    public void setListaOtMedidas(final ListaOtMedidas myListaOtMedidas) throws InvalidResult;
    public void setListaHistoricoMedidas(final ListaHistoricoMedidas myListaHistoricoMedidas) throws InvalidResult;
    public void setListaMedidasEnum(final ListaMedidasEnum myListaMedidasEnum) throws InvalidResult;
    public void setListaPrioridades(final ListaPrioridades myListaPrioridades) throws InvalidResult;
    public void setListaTipoTrabajo(final ListaTipoTrabajo myListaTipoTrabajo) throws InvalidResult;
    public void setListaCondOperacion(final ListaCondOperacion myListaCondOperacion) throws InvalidResult;
    public void setListaServEjecutor(final ListaServEjecutor myListaServEjecutor) throws InvalidResult;
    public void setListaMotivos(final ListaMotivos myListaMotivos) throws InvalidResult;
    public void setListaTipoFallo(final ListaTipoFallo myListaTipoFallo) throws InvalidResult;
    public void setListaSintomas(final ListaSintomas myListaSintomas) throws InvalidResult;
    public void setListaEfectos(final ListaEfectos myListaEfectos) throws InvalidResult;
    public void setListaCausas(final ListaCausas myListaCausas) throws InvalidResult;
    public void setListaAccionesCor(final ListaAccionesCor myListaAccionesCor) throws InvalidResult;
    public void setListaValAgrupCt(final ListaValAgrupCt myListaValAgrupCt) throws InvalidResult;
    public void setListaElemBdi(final ListaElemBdi myListaElemBdi) throws InvalidResult;
    public void setListaRondas(final ListaRondas myListaRondas) throws InvalidResult;
    public void setListaOtsMov(final ListaOtsMov myListaOtsMov) throws InvalidResult;
    public void setListaPartesOtMov(final ListaPartesOtMov myListaPartesOtMov) throws InvalidResult;
    public void setListaConstantes(final ListaConstantes myListaConstantes) throws InvalidResult;

    /**
     * The implementation stores this date after converting it to the client's time zone, not the
     * value as given.
     */
    public void setFechaUltSincronizacionBdi(final Date myFechaUltSincronizacionBdi) throws InvalidResult;

    // ------------------------------------------------------------------------
    public static class __SincronizacionDatos__ extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;   // Index of first simple variable defined in this class
        private int nInitialComplexDefinition;  // Index of first complex structure defined in this class

        // Obtenemos la sesi?n actual ...
        // .................................................................................................................    
        static Session SESSION=new Session(){
                                               // SESSION starts out as this anonymous Session,
                                               // whose initialValue() builds a plain Session. It
                                               // stays so until writeSession replaces it.
                                               protected Session initialValue(){
                                                                                  return new Session();
                                                                               }
                                           };

        // ------------------------------------------------------------------------
        protected __SincronizacionDatos__(final String strName,
                                               final boolean bRepeatable,
                                               final boolean bMandatory) {

            // The base structure is built first, so the definitions appended below get indices
            // after any it already holds.
            super(strName, bRepeatable, bMandatory);

            // Declaraci?n de las variables simples de ?sta estructura de datos ...
            // .................................................................................................................
            ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_DateTime("FechaUltSincronizacionBdi","")};

            // The returned start index is kept because the setters address
            // FechaUltSincronizacionBdi as start+0, not as an absolute slot.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

            // Declaraci?n de las estructuras complejas de ?sta estructura de datos ...
            // .................................................................................................................
            ExchangeStructure complexDefinitions[] = {new ListaEquipos(), new ListaCaractEquipos(),
                                                      new ListaOts(), new ListaOtsMovDet(),
                                                      new ListaAgrupaciones(), new ListaAgrupElementos(),
                                                      new ListaOtDocInt(), new ListaOtMovDocInt(),
                                                      new ListaRondaDocExt(), new ListaOtDocIntTareas(),
                                                      new ListaOtDocExt(), new ListaOtRecPrev(),
                                                      new ListaTipoConceptos(), new ListaConceptos(),
                                                      new ListaOtPermisosTrab(),new ListaDatosInspeccionesMtl(),
                                                      new ListaOtMedidas(), new ListaHistoricoMedidas(),
                                                      new ListaMedidasEnum(), new ListaPrioridades(),
                                                      new ListaTipoTrabajo(), new ListaCondOperacion(),
                                                      new ListaServEjecutor(), new ListaMotivos(),
                                                      new ListaTipoFallo(), new ListaSintomas(),
                                                      new ListaEfectos(), new ListaCausas(),
                                                      new ListaAccionesCor(), new ListaValAgrupCt(),
                                                      new ListaElemBdi(), new ListaRondas(),
                                                      new ListaOtsMov(), new ListaPartesOtMov(),
                                                      new ListaConstantes()};

            // This array's order fixes every setter's offset: ListaEquipos is +0 and
            // ListaConstantes is +34, 35 entries in all. Inserting, removing or reordering an
            // entry moves every later offset, and those setters then write the wrong slot.
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);                                           
        }

        // ------------------------------------------------------------------------
        public __SincronizacionDatos__() {

            // This name is not repeatable and not mandatory.
            this("SincronizacionDatos", false, false);

            // Como existen llamadas a writeFieldValue(. . .) en este "Result", definimos
            // un "arranger" para que se encargue de direccionar la llamada efectuada ...
            // .........................................................................
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        // ------------------------------------------------------------------------
        /** M?todo que sirve para establecer la sesi?n de la ruta. **/
        void writeSession(final Session session) {

            // SESSION is static, so this replaces the session for every instance of this class,
            // not only this one.
            SESSION=session;
        }   

        // ------------------------------------------------------------------------
        /** M?todo que devuelve la Sesi?n almacenada en la ruta **/
        Session readSession() {

            // This returns the shared static session, whichever instance last wrote it.
            return(SESSION);
        }

        // ------------------------------------------------------------------------
        public void setListaEquipos(final ListaEquipos myListaEquipos) throws InvalidResult {

            // Each list setter does the same two steps in this order: write the instance into the
            // slot at its offset, then call updateComplexStructure on the same slot. The offset
            // must equal the entry's position in the constructor array.
            this.<ListaEquipos>readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myListaEquipos);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        /**
         * Offset 1: the second entry, right after ListaEquipos.
         */
        public void setListaCaractEquipos(final ListaCaractEquipos myListaCaractEquipos) throws InvalidResult {

            this.<ListaCaractEquipos>readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(myListaCaractEquipos);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
        }

        public void setListaOts(final ListaOts myListaOts) throws InvalidResult {

            this.<ListaOts>readFinalStructureForWrite(nInitialComplexDefinition+2).writeOnlyInstance(myListaOts);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
        }

        public void setListaOtsMovDet(final ListaOtsMovDet myListaOtsMovDet) throws InvalidResult {

            // Offset 3: ListaOtsMovDet is declared right after ListaOts, so the two must move
            // together.
            this.<ListaOtsMovDet>readFinalStructureForWrite(nInitialComplexDefinition+3).writeOnlyInstance(myListaOtsMovDet);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+3]);
        }

        public void setListaAgrupaciones(final ListaAgrupaciones myListaAgrupaciones) throws InvalidResult {

            this.<ListaAgrupaciones>readFinalStructureForWrite(nInitialComplexDefinition+4).writeOnlyInstance(myListaAgrupaciones);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+4]);
        }

        public void setListaAgrupElementos(final ListaAgrupElementos myListaAgrupElementos) throws InvalidResult {

            this.<ListaAgrupElementos>readFinalStructureForWrite(nInitialComplexDefinition+5).writeOnlyInstance(myListaAgrupElementos);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+5]);
        }

        public void setListaOtDocInt(final ListaOtDocInt myListaOtDocInt) throws InvalidResult {

            this.<ListaOtDocInt>readFinalStructureForWrite(nInitialComplexDefinition+6).writeOnlyInstance(myListaOtDocInt);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+6]);
        }

        /**
         * Offset 7 and 8 follow the declaration order, not the interface order. ListaOtMovDocInt
         * comes before ListaRondaDocExt in both.
         */
        public void setListaOtMovDocInt(final ListaOtMovDocInt myListaOtMovDocInt) throws InvalidResult {

            this.<ListaOtMovDocInt>readFinalStructureForWrite(nInitialComplexDefinition+7).writeOnlyInstance(myListaOtMovDocInt);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+7]);
        }
        
        public void setListaRondaDocExt(final ListaRondaDocExt myListaRondaDocExt) throws InvalidResult {
            
            // Offset 8: ListaRondaDocExt sits between ListaOtMovDocInt and ListaOtDocIntTareas in
            // the constructor array.
            this.<ListaRondaDocExt>readFinalStructureForWrite(nInitialComplexDefinition+8).writeOnlyInstance(myListaRondaDocExt);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+8]);
        }
          
        public void setListaOtDocIntTareas(final ListaOtDocIntTareas myListaOtDocIntTareas) throws InvalidResult {
            
            this.<ListaOtDocIntTareas>readFinalStructureForWrite(nInitialComplexDefinition+9).writeOnlyInstance(myListaOtDocIntTareas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+9]);
        }

        public void setListaOtDocExt(final ListaOtDocExt myListaOtDocExt) throws InvalidResult {
            
            this.<ListaOtDocExt>readFinalStructureForWrite(nInitialComplexDefinition+10).writeOnlyInstance(myListaOtDocExt);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+10]);
        }

        public void setListaOtRecPrev(final ListaOtRecPrev myListaOtRecPrev) throws InvalidResult {
            
            this.<ListaOtRecPrev>readFinalStructureForWrite(nInitialComplexDefinition+11).writeOnlyInstance(myListaOtRecPrev);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+11]);
        }

        public void setListaTipoConceptos(final ListaTipoConceptos myListaTipoConceptos) throws InvalidResult {
            
            this.<ListaTipoConceptos>readFinalStructureForWrite(nInitialComplexDefinition+12).writeOnlyInstance(myListaTipoConceptos);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+12]);
        }

        public void setListaConceptos(final ListaConceptos myListaConceptos) throws InvalidResult {
            
            this.<ListaConceptos>readFinalStructureForWrite(nInitialComplexDefinition+13).writeOnlyInstance(myListaConceptos);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+13]);
        }
 
        public void setListaOtPermisosTrab(final ListaOtPermisosTrab myListaOtPermisosTrab) throws InvalidResult {
            
            // Offset 14: the array entry has no space after the comma, but it is still the
            // fifteenth element.
            this.<ListaOtPermisosTrab>readFinalStructureForWrite(nInitialComplexDefinition+14).writeOnlyInstance(myListaOtPermisosTrab);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+14]);
        }
        
        public void setListaDatosInspeccionesMtl(final ListaDatosInspeccionesMtl myListaDatosInspeccionesMtl) throws InvalidResult {
            
            this.<ListaDatosInspeccionesMtl>readFinalStructureForWrite(nInitialComplexDefinition+15).writeOnlyInstance(myListaDatosInspeccionesMtl);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+15]);
        }
        
        public void setListaOtMedidas(final ListaOtMedidas myListaOtMedidas) throws InvalidResult {
            
            this.<ListaOtMedidas>readFinalStructureForWrite(nInitialComplexDefinition+16).writeOnlyInstance(myListaOtMedidas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+16]);
        }
        
        public void setListaHistoricoMedidas(final ListaHistoricoMedidas myListaHistoricoMedidas) throws InvalidResult {
            
            this.<ListaHistoricoMedidas>readFinalStructureForWrite(nInitialComplexDefinition+17).writeOnlyInstance(myListaHistoricoMedidas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+17]);
        }
        
        public void setListaMedidasEnum(final ListaMedidasEnum myListaMedidasEnum) throws InvalidResult {
            
            this.<ListaMedidasEnum>readFinalStructureForWrite(nInitialComplexDefinition+18).writeOnlyInstance(myListaMedidasEnum);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+18]);
        }
        
        public void setListaPrioridades(final ListaPrioridades myListaPrioridades) throws InvalidResult {
            
            this.<ListaPrioridades>readFinalStructureForWrite(nInitialComplexDefinition+19).writeOnlyInstance(myListaPrioridades);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+19]);
        }
        
        public void setListaTipoTrabajo(final ListaTipoTrabajo myListaTipoTrabajo) throws InvalidResult {
            
            this.<ListaTipoTrabajo>readFinalStructureForWrite(nInitialComplexDefinition+20).writeOnlyInstance(myListaTipoTrabajo);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+20]);
        }
        
        public void setListaCondOperacion(final ListaCondOperacion myListaCondOperacion) throws InvalidResult {
            
            this.<ListaCondOperacion>readFinalStructureForWrite(nInitialComplexDefinition+21).writeOnlyInstance(myListaCondOperacion);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+21]);
        }
        
        public void setListaServEjecutor(final ListaServEjecutor myListaServEjecutor) throws InvalidResult {
            
            this.<ListaServEjecutor>readFinalStructureForWrite(nInitialComplexDefinition+22).writeOnlyInstance(myListaServEjecutor);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+22]);
        }
        
        public void setListaMotivos(final ListaMotivos myListaMotivos) throws InvalidResult {
            
            this.<ListaMotivos>readFinalStructureForWrite(nInitialComplexDefinition+23).writeOnlyInstance(myListaMotivos);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+23]);
        }
        
        public void setListaTipoFallo(final ListaTipoFallo myListaTipoFallo) throws InvalidResult {
            
            this.<ListaTipoFallo>readFinalStructureForWrite(nInitialComplexDefinition+24).writeOnlyInstance(myListaTipoFallo);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+24]);
        }
        
        public void setListaSintomas(final ListaSintomas myListaSintomas) throws InvalidResult {
            
            this.<ListaSintomas>readFinalStructureForWrite(nInitialComplexDefinition+25).writeOnlyInstance(myListaSintomas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+25]);
        }
        
        public void setListaEfectos(final ListaEfectos myListaEfectos) throws InvalidResult {
            
            this.<ListaEfectos>readFinalStructureForWrite(nInitialComplexDefinition+26).writeOnlyInstance(myListaEfectos);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+26]);
        }
        
        public void setListaCausas(final ListaCausas myListaCausas) throws InvalidResult {
            
            this.<ListaCausas>readFinalStructureForWrite(nInitialComplexDefinition+27).writeOnlyInstance(myListaCausas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+27]);
        }
        
        public void setListaAccionesCor(final ListaAccionesCor myListaAccionesCor) throws InvalidResult {
            
            this.<ListaAccionesCor>readFinalStructureForWrite(nInitialComplexDefinition+28).writeOnlyInstance(myListaAccionesCor);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+28]);
        }
        
        public void setListaValAgrupCt(final ListaValAgrupCt myListaValAgrupCt) throws InvalidResult {
            
            this.<ListaValAgrupCt>readFinalStructureForWrite(nInitialComplexDefinition+29).writeOnlyInstance(myListaValAgrupCt);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+29]);
        }
        
        public void setListaElemBdi(final ListaElemBdi myListaElemBdi) throws InvalidResult {
            
            // Offset 30: the thirty-first entry, paired with ListaValAgrupCt before it and
            // ListaRondas after it.
            this.<ListaElemBdi>readFinalStructureForWrite(nInitialComplexDefinition+30).writeOnlyInstance(myListaElemBdi);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+30]);
        }
        
        public void setListaRondas(final ListaRondas myListaRondas) throws InvalidResult {
            
            this.<ListaRondas>readFinalStructureForWrite(nInitialComplexDefinition+31).writeOnlyInstance(myListaRondas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+31]);
        }
        
        public void setListaOtsMov(final ListaOtsMov myListaOtsMov) throws InvalidResult {
            
            this.<ListaOtsMov>readFinalStructureForWrite(nInitialComplexDefinition+32).writeOnlyInstance(myListaOtsMov);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+32]);
        }

        public void setListaPartesOtMov(final ListaPartesOtMov myListaPartesOtMov) throws InvalidResult {
            
            // Offset 33: the second-to-last entry.
            this.<ListaPartesOtMov>readFinalStructureForWrite(nInitialComplexDefinition+33).writeOnlyInstance(myListaPartesOtMov);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+33]);
        }

        public void setListaConstantes(final ListaConstantes myListaConstantes) throws InvalidResult {
            
            // Offset 34 is the last entry in the constructor array. A new list appended there
            // would take offset 35.
            this.<ListaConstantes>readFinalStructureForWrite(nInitialComplexDefinition+34).writeOnlyInstance(myListaConstantes);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+34]);
        }
        
        public void setFechaUltSincronizacionBdi(final Date myFechaUltSincronizacionBdi) throws InvalidResult {
            // La fecha se convierte a la zona horaria del cliente
            Date locFechaUltSincronizacionBdi = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaUltSincronizacionBdi, SESSION.getUser().getId());
            // The converted date is what is stored. The conversion uses the user id of the static
            // SESSION, so it depends on the session last set through writeSession.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], locFechaUltSincronizacionBdi);

            // As with the lists, the field is written first and only then updated. Offset 0 is the
            // only simple definition this class declares.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }
    }
}
