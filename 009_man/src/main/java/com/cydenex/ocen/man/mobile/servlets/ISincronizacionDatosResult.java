/*
 * Builds a nested exchange result: a root structure with one date variable,
 * FechaUltSincronizacionBdi, and thirty-five list structures, each holding repeatable items of
 * typed Long, String, Double and DateTime fields. Each list registers one item structure and adds
 * or removes items by position. Each item registers an ordered array of variables, and its setters
 * write by fixed offset into that array. Callers fill items, add them to lists and pass each list
 * to the root setter for its slot. Date setters convert values with CenBdiTimeZoneHelper for the
 * user of a per-thread Session, so writeSession must run on the filling thread first.
 */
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
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.ExchangeVariable_Double;

/**
 * Contract for the result: one setter per list plus the date, each declared to throw
 * InvalidResult, on top of Result and IValidable. The nested classes below are members of an
 * interface, so Java makes them public and static, and they can be built without any enclosing
 * instance. __SincronizacionDatos__ has setters with these same signatures, but it extends
 * ExchangeStructure3 and does not itself declare this interface.
 */
public interface ISincronizacionDatosResult extends Result,IValidable {

    // ------------------------------------------------------------------------
    public void setListaEquipos(final ListaEquipos myListaEquipos) throws InvalidResult;
    /**
     * Each list setter takes a list object already filled through its add methods. In the root
     * implementation the list goes to a slot fixed by the constructor's array, not by the order of
     * declarations here.
     */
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
     * The root implementation stores the value returned by convertToClientDate for the current
     * thread's session user, so the stored date can differ from the one given.
     */
    public void setFechaUltSincronizacionBdi(final Date myFechaUltSincronizacionBdi) throws InvalidResult;

    // ------------------------------------------------------------------------
    public static class __SincronizacionDatos__ extends ExchangeStructure3 {

        /**
         * Only one simple variable is appended to the root, so the date setter is the only user of
         * this offset and adds 0 to it.
         */
        private int nInitialSimpleDefinition;   // Index of first simple variable defined in this class
        /**
         * Setters add 0 to 34 to this start, following the order of the array built in the
         * constructor. For example, with a start of 0, ListaOts is complex definition 2 and
         * ListaConstantes is definition 34.
         */
        private int nInitialComplexDefinition;  // Index of first complex structure defined in this class

        // Obtenemos la sesi?n actual ...
        // .................................................................................................................    
        // Session of the synchronisation running on the current thread; a plain Session until
        // writeSession is called there.
        private static final ThreadLocal<Session> THREAD_SESSION=new ThreadLocal<Session>(){
                                               // ThreadLocal calls this the first time a thread
                                               // reads THREAD_SESSION without having set it. Each
                                               // such thread therefore starts with its own new
                                               // Session rather than sharing one instance with
                                               // other threads.
                                               protected Session initialValue(){
                                                                                  return new Session();
                                                                               }
                                           };

        /**
         * This is private to __SincronizacionDatos__, yet every nested item class calls it; Java
         * allows this because private access covers the whole top-level interface. The value
         * belongs to the calling thread, so a thread that never called writeSession reads its own
         * fresh Session here.
         */
        private static Session currentSession() {
            return(THREAD_SESSION.get());
        }

        // ------------------------------------------------------------------------
        protected __SincronizacionDatos__(final String strName,
                                               final boolean bRepeatable,
                                               final boolean bMandatory) {

            // In Java the superclass call must come first. The definition arrays are appended only
            // after it returns.
            super(strName, bRepeatable, bMandatory);

            // Declaraci?n de las variables simples de ?sta estructura de datos ...
            // .................................................................................................................
            ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_DateTime("FechaUltSincronizacionBdi","")};

            // The local array shadows the inherited simpleDefinitions field inside this
            // constructor only. The date setter later reads the inherited field at the offset
            // returned here plus 0.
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

            // The order of this array fixes each list's slot, from ListaEquipos at offset 0 to
            // ListaConstantes at offset 34, and the setters below hard-code those numbers.
            // Inserting an entry shifts every later slot, so each affected setter's offset would
            // have to change with it. Building one root builds one instance of every list, and
            // each list constructor builds one item template.
            nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);                                           
        }

        // ------------------------------------------------------------------------
        public __SincronizacionDatos__() {

            // Uses the name SincronizacionDatos and passes false for both bRepeatable and
            // bMandatory. The protected constructor runs fully, definitions included, before the
            // arranger is installed.
            this("SincronizacionDatos", false, false);

            // Como existen llamadas a writeFieldValue(. . .) en este "Result", definimos
            // un "arranger" para que se encargue de direccionar la llamada efectuada ...
            // .........................................................................
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        // ------------------------------------------------------------------------
        /** M?todo que sirve para establecer la sesi?n de la ruta. **/
        void writeSession(final Session session) {

            // Kept per thread, so this replaces the session of the current thread only.
            THREAD_SESSION.set(session);
        }   

        // ------------------------------------------------------------------------
        /** M?todo que devuelve la Sesi?n almacenada en la ruta **/
        Session readSession() {

            // This returns the session written on the current thread.
            return(currentSession());
        }

        // ------------------------------------------------------------------------
        public void setListaEquipos(final ListaEquipos myListaEquipos) throws InvalidResult {

            // Slot 0 is ListaEquipos. The argument goes to writeOnlyInstance on the structure read
            // for that slot, and nothing in this method checks it for null.
            this.<ListaEquipos>readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myListaEquipos);

            // complexDefinitions here is the inherited field, not the constructor's local array.
            // It is indexed with the same offset as the write, so the stored list and the updated
            // definition are the same entry.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

        public void setListaCaractEquipos(final ListaCaractEquipos myListaCaractEquipos) throws InvalidResult {

            // Slot 1 is ListaCaractEquipos, the second entry in the constructor's array. With a
            // start index of 0, this writes complex definition 0 + 1 = 1.
            this.<ListaCaractEquipos>readFinalStructureForWrite(nInitialComplexDefinition+1).writeOnlyInstance(myListaCaractEquipos);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+1]);
        }

        public void setListaOts(final ListaOts myListaOts) throws InvalidResult {

            // Slot 2 is ListaOts. The update below addresses the same slot, so both statements
            // must change together if the order ever changes.
            this.<ListaOts>readFinalStructureForWrite(nInitialComplexDefinition+2).writeOnlyInstance(myListaOts);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+2]);
        }

        public void setListaOtsMovDet(final ListaOtsMovDet myListaOtsMovDet) throws InvalidResult {

            // Slot 3 is ListaOtsMovDet. Its items are DatosOtMov, not the DatosOt classes used by
            // ListaOts and ListaOtsMov.
            this.<ListaOtsMovDet>readFinalStructureForWrite(nInitialComplexDefinition+3).writeOnlyInstance(myListaOtsMovDet);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+3]);
        }

        public void setListaAgrupaciones(final ListaAgrupaciones myListaAgrupaciones) throws InvalidResult {

            // Slot 4 is ListaAgrupaciones. Its Agrupacion items are a different class from the
            // Agrupacion items of ListaValAgrupCt in slot 29.
            this.<ListaAgrupaciones>readFinalStructureForWrite(nInitialComplexDefinition+4).writeOnlyInstance(myListaAgrupaciones);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+4]);
        }

        public void setListaAgrupElementos(final ListaAgrupElementos myListaAgrupElementos) throws InvalidResult {

            // Slot 5 is ListaAgrupElementos. The argument is handed on unchanged, and any
            // InvalidResult from the two calls propagates to the caller.
            this.<ListaAgrupElementos>readFinalStructureForWrite(nInitialComplexDefinition+5).writeOnlyInstance(myListaAgrupElementos);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+5]);
        }

        public void setListaOtDocInt(final ListaOtDocInt myListaOtDocInt) throws InvalidResult {

            // Slot 6 is ListaOtDocInt. It is listed just before ListaOtMovDocInt, so those two
            // lists take slots 6 and 7.
            this.<ListaOtDocInt>readFinalStructureForWrite(nInitialComplexDefinition+6).writeOnlyInstance(myListaOtDocInt);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+6]);
        }

        public void setListaOtMovDocInt(final ListaOtMovDocInt myListaOtMovDocInt) throws InvalidResult {

            // Slot 7 is ListaOtMovDocInt. Its items have the four OtDocInt fields plus
            // cod_tipo_documento.
            this.<ListaOtMovDocInt>readFinalStructureForWrite(nInitialComplexDefinition+7).writeOnlyInstance(myListaOtMovDocInt);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+7]);
        }
        
        public void setListaRondaDocExt(final ListaRondaDocExt myListaRondaDocExt) throws InvalidResult {
            
            // Slot 8 is ListaRondaDocExt. Its items have the same six-field layout as OtDocExt,
            // except that id_ronda stands where OtDocExt has id_ot.
            this.<ListaRondaDocExt>readFinalStructureForWrite(nInitialComplexDefinition+8).writeOnlyInstance(myListaRondaDocExt);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+8]);
        }
          
        public void setListaOtDocIntTareas(final ListaOtDocIntTareas myListaOtDocIntTareas) throws InvalidResult {
            
            // Slot 9 is ListaOtDocIntTareas. It follows ListaRondaDocExt in the array, even though
            // its name groups it with slot 6.
            this.<ListaOtDocIntTareas>readFinalStructureForWrite(nInitialComplexDefinition+9).writeOnlyInstance(myListaOtDocIntTareas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+9]);
        }

        public void setListaOtDocExt(final ListaOtDocExt myListaOtDocExt) throws InvalidResult {
            
            // Slot 10 is ListaOtDocExt. Nothing here catches InvalidResult; it goes straight to
            // the caller.
            this.<ListaOtDocExt>readFinalStructureForWrite(nInitialComplexDefinition+10).writeOnlyInstance(myListaOtDocExt);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+10]);
        }

        public void setListaOtRecPrev(final ListaOtRecPrev myListaOtRecPrev) throws InvalidResult {
            
            // Slot 11 is ListaOtRecPrev. Its items carry Double values from unidades to imp_total.
            this.<ListaOtRecPrev>readFinalStructureForWrite(nInitialComplexDefinition+11).writeOnlyInstance(myListaOtRecPrev);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+11]);
        }

        public void setListaTipoConceptos(final ListaTipoConceptos myListaTipoConceptos) throws InvalidResult {
            
            // Slot 12 is ListaTipoConceptos, placed just before ListaConceptos in slot 13.
            this.<ListaTipoConceptos>readFinalStructureForWrite(nInitialComplexDefinition+12).writeOnlyInstance(myListaTipoConceptos);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+12]);
        }

        public void setListaConceptos(final ListaConceptos myListaConceptos) throws InvalidResult {
            
            // Slot 13 is ListaConceptos. Its Concepto items share the field name cod_tipo_con with
            // TipoConcepto items, but nothing here checks that their values match.
            this.<ListaConceptos>readFinalStructureForWrite(nInitialComplexDefinition+13).writeOnlyInstance(myListaConceptos);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+13]);
        }
 
        public void setListaOtPermisosTrab(final ListaOtPermisosTrab myListaOtPermisosTrab) throws InvalidResult {
            
            // Slot 14 is ListaOtPermisosTrab. Its two date setters depend on the thread session,
            // as the root's own date setter does.
            this.<ListaOtPermisosTrab>readFinalStructureForWrite(nInitialComplexDefinition+14).writeOnlyInstance(myListaOtPermisosTrab);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+14]);
        }
        
        public void setListaDatosInspeccionesMtl(final ListaDatosInspeccionesMtl myListaDatosInspeccionesMtl) throws InvalidResult {
            
            // Slot 15 is ListaDatosInspeccionesMtl. That class is declared static without public,
            // but as an interface member it is public anyway.
            this.<ListaDatosInspeccionesMtl>readFinalStructureForWrite(nInitialComplexDefinition+15).writeOnlyInstance(myListaDatosInspeccionesMtl);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+15]);
        }
        
        public void setListaOtMedidas(final ListaOtMedidas myListaOtMedidas) throws InvalidResult {
            
            // Slot 16 is ListaOtMedidas. Its Medida items have thirty-one fields at offsets 0 to
            // 30.
            this.<ListaOtMedidas>readFinalStructureForWrite(nInitialComplexDefinition+16).writeOnlyInstance(myListaOtMedidas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+16]);
        }
        
        public void setListaHistoricoMedidas(final ListaHistoricoMedidas myListaHistoricoMedidas) throws InvalidResult {
            
            // Slot 17 is ListaHistoricoMedidas. Its items are its own four-field Medida class, not
            // ListaOtMedidas.Medida.
            this.<ListaHistoricoMedidas>readFinalStructureForWrite(nInitialComplexDefinition+17).writeOnlyInstance(myListaHistoricoMedidas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+17]);
        }
        
        public void setListaMedidasEnum(final ListaMedidasEnum myListaMedidasEnum) throws InvalidResult {
            
            // Slot 18 is ListaMedidasEnum. Its items start with cod_tipo_enum, a field name that
            // ListaOtMedidas.Medida also uses, at offset 16.
            this.<ListaMedidasEnum>readFinalStructureForWrite(nInitialComplexDefinition+18).writeOnlyInstance(myListaMedidasEnum);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+18]);
        }
        
        public void setListaPrioridades(final ListaPrioridades myListaPrioridades) throws InvalidResult {
            
            // Slot 19 is ListaPrioridades. Slots 19, 21, 22 and 23 hold three-field items that end
            // in cod_idioma; the TipoTrabajo items in slot 20 do not.
            this.<ListaPrioridades>readFinalStructureForWrite(nInitialComplexDefinition+19).writeOnlyInstance(myListaPrioridades);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+19]);
        }
        
        public void setListaTipoTrabajo(final ListaTipoTrabajo myListaTipoTrabajo) throws InvalidResult {
            
            // Slot 20 is ListaTipoTrabajo. Its items begin with a Long id_tipo_trabajo and have no
            // cod_idioma field.
            this.<ListaTipoTrabajo>readFinalStructureForWrite(nInitialComplexDefinition+20).writeOnlyInstance(myListaTipoTrabajo);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+20]);
        }
        
        public void setListaCondOperacion(final ListaCondOperacion myListaCondOperacion) throws InvalidResult {
            
            // Slot 21 is ListaCondOperacion. Its items are built like Prioridad: a code carrying
            // the trailing true, then a description and cod_idioma.
            this.<ListaCondOperacion>readFinalStructureForWrite(nInitialComplexDefinition+21).writeOnlyInstance(myListaCondOperacion);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+21]);
        }
        
        public void setListaServEjecutor(final ListaServEjecutor myListaServEjecutor) throws InvalidResult {
            
            // Slot 22 is ListaServEjecutor, which has the same three-field item shape as slots 19
            // and 21.
            this.<ListaServEjecutor>readFinalStructureForWrite(nInitialComplexDefinition+22).writeOnlyInstance(myListaServEjecutor);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+22]);
        }
        
        public void setListaMotivos(final ListaMotivos myListaMotivos) throws InvalidResult {
            
            // Slot 23 is ListaMotivos. It is the last of the item shapes ending in cod_idioma.
            this.<ListaMotivos>readFinalStructureForWrite(nInitialComplexDefinition+23).writeOnlyInstance(myListaMotivos);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+23]);
        }
        
        public void setListaTipoFallo(final ListaTipoFallo myListaTipoFallo) throws InvalidResult {
            
            // Slot 24 is ListaTipoFallo, the first of five lists in slots 24 to 28 whose items
            // have codigo and descripcion; only Fallo adds a Long id_averia in front.
            this.<ListaTipoFallo>readFinalStructureForWrite(nInitialComplexDefinition+24).writeOnlyInstance(myListaTipoFallo);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+24]);
        }
        
        public void setListaSintomas(final ListaSintomas myListaSintomas) throws InvalidResult {
            
            // Slot 25 is ListaSintomas. Its items have just codigo and descripcion, and only
            // codigo carries the trailing true.
            this.<ListaSintomas>readFinalStructureForWrite(nInitialComplexDefinition+25).writeOnlyInstance(myListaSintomas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+25]);
        }
        
        public void setListaEfectos(final ListaEfectos myListaEfectos) throws InvalidResult {
            
            // Slot 26 is ListaEfectos, with the same two-field item layout as slot 25.
            this.<ListaEfectos>readFinalStructureForWrite(nInitialComplexDefinition+26).writeOnlyInstance(myListaEfectos);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+26]);
        }
        
        public void setListaCausas(final ListaCausas myListaCausas) throws InvalidResult {
            
            // Slot 27 is ListaCausas, with the same two-field item layout as slots 25 and 26.
            this.<ListaCausas>readFinalStructureForWrite(nInitialComplexDefinition+27).writeOnlyInstance(myListaCausas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+27]);
        }
        
        public void setListaAccionesCor(final ListaAccionesCor myListaAccionesCor) throws InvalidResult {
            
            // Slot 28 is ListaAccionesCor, the last of the codigo and descripcion lists.
            this.<ListaAccionesCor>readFinalStructureForWrite(nInitialComplexDefinition+28).writeOnlyInstance(myListaAccionesCor);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+28]);
        }
        
        public void setListaValAgrupCt(final ListaValAgrupCt myListaValAgrupCt) throws InvalidResult {
            
            // Slot 29 is ListaValAgrupCt. Its Agrupacion items hold two Strings and are unrelated
            // to the Agrupacion class of slot 4.
            this.<ListaValAgrupCt>readFinalStructureForWrite(nInitialComplexDefinition+29).writeOnlyInstance(myListaValAgrupCt);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+29]);
        }
        
        public void setListaElemBdi(final ListaElemBdi myListaElemBdi) throws InvalidResult {
            
            // Slot 30 is ListaElemBdi. Its items repeat several Equipo field names at different
            // offsets.
            this.<ListaElemBdi>readFinalStructureForWrite(nInitialComplexDefinition+30).writeOnlyInstance(myListaElemBdi);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+30]);
        }
        
        public void setListaRondas(final ListaRondas myListaRondas) throws InvalidResult {
            
            // Slot 31 is ListaRondas. Its DatosRonda date setters convert through the thread
            // session.
            this.<ListaRondas>readFinalStructureForWrite(nInitialComplexDefinition+31).writeOnlyInstance(myListaRondas);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+31]);
        }
        
        public void setListaOtsMov(final ListaOtsMov myListaOtsMov) throws InvalidResult {
            
            // Slot 32 is ListaOtsMov. Its items are the eight-field ListaOtsMov.DatosOt, not the
            // twenty-seven-field ListaOts.DatosOt.
            this.<ListaOtsMov>readFinalStructureForWrite(nInitialComplexDefinition+32).writeOnlyInstance(myListaOtsMov);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+32]);
        }

        public void setListaPartesOtMov(final ListaPartesOtMov myListaPartesOtMov) throws InvalidResult {
            
            // Slot 33 is ListaPartesOtMov. Its items carry Double quantities at offsets 10 and 11.
            this.<ListaPartesOtMov>readFinalStructureForWrite(nInitialComplexDefinition+33).writeOnlyInstance(myListaPartesOtMov);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+33]);
        }

        public void setListaConstantes(final ListaConstantes myListaConstantes) throws InvalidResult {
            
            // Slot 34 is ListaConstantes, the last slot. A further list would be appended to the
            // constructor's array and addressed at offset 35.
            this.<ListaConstantes>readFinalStructureForWrite(nInitialComplexDefinition+34).writeOnlyInstance(myListaConstantes);
            
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+34]);
        }
        
        /**
         * Offset 0 is the single DateTime definition that the constructor appended, so the root
         * has no other simple offset to address.
         */
        public void setFechaUltSincronizacionBdi(final Date myFechaUltSincronizacionBdi) throws InvalidResult {
            // La fecha se convierte a la zona horaria del cliente
            Date locFechaUltSincronizacionBdi = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaUltSincronizacionBdi, currentSession().getUser().getId());
            // The converted date is what is stored. The conversion uses the user id of the session
            // set through writeSession on the current thread.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], locFechaUltSincronizacionBdi);

            // Uses the same simple definition as the write above, so the update follows the
            // converted value rather than another field.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }
    }

  /*
   * Nested list and item structures for equipment, equipment characteristics and
   * work orders, with their constructors and setters.
   */
  public class ListaEquipos extends ExchangeStructure3 {
  
    /**
     * Start index of the single Equipo definition, as returned by appendComplexDefinitions. Both
     * the add and the remove methods address this index plus 0.
     */
    private int nInitialComplexDefinition;
    
    /**
     * Builds one Equipo and registers it as the item definition. Actual rows are supplied later
     * through addEquipo.
     */
    protected ListaEquipos(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      // The qualified name ListaEquipos.Equipo resolves to the same nested class that a bare
      // Equipo would.
      ExchangeStructure arrDefinitions[] = { new ListaEquipos.Equipo() };
      nInitialComplexDefinition = appendComplexDefinitions(arrDefinitions);
    }
  
    /**
     * Fixes the name ListaEquipos and passes false for both flags. Only this constructor installs
     * the arranger, so an instance built through the protected one gets none from this class.
     */
    public ListaEquipos() {
      this("ListaEquipos", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Adds one row to slot 0, then updates that slot. Nothing here stops the same Equipo object
     * from being added twice.
     */
    public void addEquipo(ListaEquipos.Equipo equipo) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(equipo);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Removes the row at position nIndex. The index goes to removeInstance with no range check in
     * this class.
     */
    public void removeEquipo(int nIndex) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Item with ten fields at offsets 0 to 9. Because it is static, a row can be built without any
     * ListaEquipos instance.
     */
    public static class Equipo extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      /**
       * Receives the name and flags from the public constructor, then appends the ten variable
       * definitions in a fixed order.
       */
      protected Equipo(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // The order is the contract with the setters: id_sec_elementos is entry 0, cod_externo
        // entry 8 and id_agrup_carac_tec entry 9. The first eight entries pass a trailing true;
        // the last two pass a non-empty second argument and no third.
        ExchangeVariable arrDefinitions[] =
        {
            new ExchangeVariable_Long("id_sec_elementos","", true)
          , new ExchangeVariable_Long("id_sec_inventario","", true)
          , new ExchangeVariable_String("cod_funcional", "", true)
          , new ExchangeVariable_String("nom_funcional", "", true)
          , new ExchangeVariable_String("cod_inventario", "", true)
          , new ExchangeVariable_String("nom_inventario", "", true)
          , new ExchangeVariable_String("item_f", "", true)
          , new ExchangeVariable_String("cod_barras", "", true)
          , new ExchangeVariable_String("cod_externo", "KKS")
          , new ExchangeVariable_Long("id_agrup_carac_tec", "Valor de la caracteristica técnica de agrupación asociada al equipo")
          
        };        
        // Start of these entries. With a start of 0, setItemF writes 0 + 6 = 6, which is the
        // seventh definition, item_f.
        nInitialSimpleDefinition = appendSimpleDefinitions(arrDefinitions);
      }
    
      /**
       * Uses the name Equipo with true for bRepeatable, whereas ListaEquipos passes false.
       */
      public Equipo() {
        this("Equipo", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      
      /**
       * Offset 0 holds a Long. A null Long is handed to writeFieldValueObj as given.
       */
      public void setIdSecElementos(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }       

      /**
       * Offset 1 is id_sec_inventario. As in every Equipo setter, the write and the update target
       * the same entry.
       */
      public void setIdSecInventario(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }       

      /**
       * Offset 2 is cod_funcional. The String is written as given, with no trimming or conversion.
       */
      public void setCodFuncional(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }       

      public void setNomFuncional(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }       

      /**
       * Offset 4 is cod_inventario; offset 5, right after it, holds nom_inventario.
       */
      public void setCodInventario(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }       
      
      public void setNomInventario(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }       

      /**
       * Offset 6 is item_f, a String field that ElemBdi also has, at its offset 9.
       */
      public void setItemF(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
      }       

      /**
       * Offset 7 is cod_barras. ListaOtMedidas.Medida has a field of the same name at offset 13.
       */
      public void setCodBarras(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
      }       
      
      /**
       * Offset 8 is declared without the trailing true that the first eight entries have.
       */
      public void setCodExterno(String value) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], value);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
      }       

      /**
       * Offset 9 is the last entry. It is a Long, like ElemBdi's field of the same name at offset
       * 10.
       */
      public void setIdAgrupCaracTec(Long value) throws InvalidResult {
          writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], value);
          updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
        }       
        
    }     
        
  }
  
  /**
   * List of CaractEquipo rows, built like ListaEquipos: one item definition at offset 0, with add
   * and remove by position.
   */
  public class ListaCaractEquipos extends ExchangeStructure3 {
    
    /**
     * Offset of the CaractEquipo definition, the only complex definition this list appends.
     */
    private int nInitialComplexDefinition;
    
    /**
     * Registers the item template. The public constructor passes the fixed name and false for both
     * flags.
     */
    protected ListaCaractEquipos(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      
      // A bare CaractEquipo resolves to this list's nested class, and one instance is built as the
      // item definition.
      ExchangeStructure arrDefinitions[] = { new CaractEquipo() };
      nInitialComplexDefinition = appendComplexDefinitions(arrDefinitions);
    }
  
    /**
     * Uses the name ListaCaractEquipos and passes false for both flags. The arranger is installed
     * here only.
     */
    public ListaCaractEquipos() {
      this("ListaCaractEquipos", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * Adds one row to slot 0, then updates that slot. There is no duplicate check.
     */
    public void addCaractEquipo(CaractEquipo caractEquipo) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(caractEquipo);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Removes the row at nIndex, with no range check in this class.
     */
    public void removeCaractEquipo(int nIndex) throws InvalidResult {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Item with four fields: Long id_equipo_caract, Long id_sec_elementos, String
     * des_caracteristica and String valor.
     */
    public static class CaractEquipo extends ExchangeStructure3
    {
      private int nInitialSimpleDefinition;
      
      protected CaractEquipo(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // The first three entries pass a trailing true; valor, at offset 3, does not.
        ExchangeVariable arrDefinitions[] =
        {
            new ExchangeVariable_Long("id_equipo_caract","", true)
          , new ExchangeVariable_Long("id_sec_elementos","", true)
          , new ExchangeVariable_String("des_caracteristica", "", true)
          , new ExchangeVariable_String("valor", "")
          
        };        
        // Offset returned for these four entries. The setters add 0 to 3 to it.
        nInitialSimpleDefinition = appendSimpleDefinitions(arrDefinitions);
      }
    
      /**
       * Uses the name CaractEquipo, with true for bRepeatable and false for bMandatory.
       */
      public CaractEquipo() {
        this("CaractEquipo", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      
      /**
       * Offset 0 is id_equipo_caract, written unchanged.
       */
      public void setIdEquipoCaract(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }       

      /**
       * Offset 1 is id_sec_elementos, the same field name Equipo has at offset 0. Nothing here
       * checks that a matching Equipo row exists.
       */
      public void setIdSecElementos(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }       

      /**
       * Offset 2 is des_caracteristica, written as given.
       */
      public void setDesCaracteristica(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }       

      /**
       * Offset 3 is valor, held as a String whatever the characteristic's content.
       */
      public void setValor(String value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }       
      
    }     
        
  }
    
 
  /**
   * List of ListaOts.DatosOt rows with twenty-seven fields. ListaOtsMov has its own eight-field
   * DatosOt with the same simple name.
   */
  public class ListaOts 
  extends ExchangeStructure3
  {
  
    private int nInitialComplexDefinition;
    
    /**
     * Registers one DatosOt as the item definition at the offset that appendComplexDefinitions
     * returns.
     */
    protected ListaOts(String strName, boolean bRepeatable, boolean bMandatory)
    {
      super(strName, bRepeatable, bMandatory);
      
      // A bare DatosOt resolves to ListaOts.DatosOt, this list's member class, not
      // ListaOtsMov.DatosOt.
      ExchangeStructure arrDefinitions[] = { new DatosOt() };
      nInitialComplexDefinition = appendComplexDefinitions(arrDefinitions);
    }
  

    /**
     * Uses the name ListaOts, passes false for both flags and installs the arranger.
     */
    public ListaOts()
    {
      this("ListaOts", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     * The parameter type accepts only ListaOts.DatosOt, so rows of the eight-field class cannot be
     * added here.
     */
    public void addDatosOt(DatosOt datosOt) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(datosOt);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Removes by position, with no range check in this class.
     */
    public void removeDatosOt(int nIndex) throws InvalidResult
    {
      readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
    }

    /**
     * Item with twenty-seven fields at offsets 0 to 26. Five of them are DateTime, and their
     * setters convert through the thread's session.
     */
    public static class DatosOt 
    extends ExchangeStructure3
    {

      private int nInitialSimpleDefinition;
      
      /**
       * Appends the twenty-seven definitions after the superclass call.
       */
      protected DatosOt(String strName, boolean bRepeatable, boolean bMandatory)
      {
        super(strName, bRepeatable, bMandatory);
        
        // Offsets follow this order: fechaPrevInicio to fechaRealFinal are 8 to 11, flg_medicion
        // 12, update_date 25 and flg_orden_medidas 26. DatosOtMov lacks flg_medicion, so its
        // offsets from informeFinal onward are one lower.
        ExchangeVariable arrDefinitions[] =
        {
            new ExchangeVariable_Long("id_ot", "", true)
          , new ExchangeVariable_Long("num_ot", "", true)
          , new ExchangeVariable_String("descripcion", "", true)
          , new ExchangeVariable_String("cod_serv_ejec", "", true)
          , new ExchangeVariable_String("des_serv_ejec", "", true)
          , new ExchangeVariable_Long("id_ac_mto", "")
          , new ExchangeVariable_String("cod_ac_mto", "")
          , new ExchangeVariable_Long("id_responsable", "")
          , new ExchangeVariable_DateTime("fechaPrevInicio", "")
          , new ExchangeVariable_DateTime("fechaPrevFinal", "")
          , new ExchangeVariable_DateTime("fechaRealInicio", "")
          , new ExchangeVariable_DateTime("fechaRealFinal", "")
          , new ExchangeVariable_Long("flg_medicion", "", true)            
          , new ExchangeVariable_String("informeFinal", "")            
          , new ExchangeVariable_Long("id_sec_elementos", "")            
          , new ExchangeVariable_Long("id_agrupacion", "")
          , new ExchangeVariable_Long("optimist_lock", "", true)
          , new ExchangeVariable_Long("id_pedido", "", true)
          , new ExchangeVariable_Long("perm_pers_ext", "", true)
          , new ExchangeVariable_Long("perm_uuoo", "", true)
          , new ExchangeVariable_Long("perm_ta", "", true)
          , new ExchangeVariable_String("cod_equip_tbjo", "")
          , new ExchangeVariable_String("des_equip_tbjo", "")
          , new ExchangeVariable_String("solicitante", "")
          , new ExchangeVariable_Long("flg_tipo_ronda", "")
          , new ExchangeVariable_DateTime("update_date", "", true)
          , new ExchangeVariable_Long("flg_orden_medidas", "", true)
        };        
        // Start of these entries. With a start of 0, setInformeFinal writes 13 and setUpdateDate
        // writes 25.
        nInitialSimpleDefinition = appendSimpleDefinitions(arrDefinitions);
      }
    
      /**
       * Uses the name DatosOt, with true for bRepeatable and false for bMandatory.
       */
      public DatosOt()
      {
        this("DatosOt", true, false);
        writeArranger(new StructureArrangerNudeImpl2(this));
      }

      /**
       * Offset 0 is id_ot, one of the entries built with the trailing true.
       */
      public void setIdOt(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }       
      
      /**
       * Offset 1 is num_ot, a Long written unchanged.
       */
      public void setNumOt(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
      }       

      /**
       * Offset 2 is descripcion, written as given.
       */
      public void setDescripcion(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
      }       

      public void setCodServEjec(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
      }       

      public void setDesServEjec(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
      }       

      /**
       * Offset 5 is id_ac_mto, a Long; offset 6 next to it holds the String cod_ac_mto.
       */
      public void setIdAcMto(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
      }       

      public void setCodAcMto(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
      }       

      /**
       * Offset 7 is id_responsable, a Long written as given.
       */
      public void setIdResponsable(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
      }
      
      /**
       * Offset 8 is fechaPrevInicio. Whatever convertToClientDate returns replaces the parameter
       * before the write.
       */
      public void setFechaPrevInicio(Date myFechaPrevInicio) throws InvalidResult {
      	// Reads the user from the session set through writeSession on this thread. It must be set
      	// before any date setter runs, or getUser().getId() cannot be evaluated.
      	myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevInicio, 
      								__SincronizacionDatos__.currentSession().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myFechaPrevInicio);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
      }       

      /**
       * Offset 9 is fechaPrevFinal, converted for the same session user as fechaPrevInicio.
       */
      public void setFechaPrevFinal(Date myFechaPrevFinal) throws InvalidResult {
      	myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevFinal, 
      								__SincronizacionDatos__.currentSession().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myFechaPrevFinal);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
      }       

      /**
       * Offset 10 is fechaRealInicio. Like each date setter here, it reads currentSession on every
       * call and caches no user.
       */
      public void setFechaRealInicio(Date myFechaRealInicio) throws InvalidResult {
      	myFechaRealInicio = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealInicio, 
      								__SincronizacionDatos__.currentSession().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], myFechaRealInicio);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
      }       

      /**
       * Offset 11 is fechaRealFinal, the last of the four dates before flg_medicion.
       */
      public void setFechaRealFinal(Date myFechaRealFinal) throws InvalidResult {
      	myFechaRealFinal = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealFinal, 
									__SincronizacionDatos__.currentSession().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], myFechaRealFinal);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
      }       

      /**
       * Offset 12 is flg_medicion, a Long with no conversion. DatosOtMov has no such entry.
       */
      public void setFlgMedicion(Long value) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
      }    
      
      /**
       * Offset 13 is informeFinal; DatosOtMov keeps the same field at offset 12.
       */
      public void setInformeFinal(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
      }
      
      /**
       * Offset 14 is id_sec_elementos, declared without the trailing true.
       */
      public void setIdSecElementos(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
      }
      
      /**
       * Offset 15 is id_agrupacion, the same field name used in ListaAgrupaciones.Agrupacion and
       * AgrupElemento.
       */
      public void setIdAgrupacion(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
      }
      /**
       * Offset 16 is optimist_lock, written exactly as passed.
       */
      public void setOptimistLock(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
      }
      

      /**
       * Offset 17 is id_pedido, a Long with the trailing true.
       */
      public void setIdPedido(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
      }

      /**
       * Offset 18 is perm_pers_ext. Offsets 19 and 20 hold perm_uuoo and perm_ta, all Long entries
       * with the trailing true.
       */
      public void setPermPersExt(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
      }

      public void setPermUuoo(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
      }

      public void setPermTa(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
      }

      /**
       * Offset 21 is cod_equip_tbjo, and des_equip_tbjo follows at 22.
       */
      public void setCodEquipTbjo(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
      }

      public void setDesEquipTbjo(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
      }
      
      /**
       * Offset 23 is solicitante, a String; DatosOtMov keeps it at 28.
       */
      public void setSolicitante(String value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
      }
      
      /**
       * Offset 24 is flg_tipo_ronda, a Long without the trailing true.
       */
      public void setFlgTipoRonda(Long value) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
      }
      
      /**
       * Offset 25 is update_date. It is converted like the other dates, even though its definition
       * carries the trailing true and theirs do not.
       */
      public void setUpdateDate(Date value) throws InvalidResult
      {
      	value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value, 
							__SincronizacionDatos__.currentSession().getUser().getId());
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], value);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
      }
      
      /**
       * Offset 26 is the last entry. A new field would be appended to the array and use offset 27.
       */
      public void setFlgOrdenMedidas(Long myFlgOrdenMedidas) throws InvalidResult {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], myFlgOrdenMedidas);
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
      }   
    }
  }

    /**
     * Declared without public, but as an interface member it is public and static anyway. It holds
     * DatosOtMov rows.
     */
    class ListaOtsMovDet extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        /**
         * Builds one DatosOtMov as the item definition.
         */
        protected ListaOtsMovDet(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The local array shadows the inherited complexDefinitions field inside this
            // constructor. The trailing comma in the initializer adds no element.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
                    new DatosOtMov(),};
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Uses the name ListaOtsMovDet and passes false for both flags.
         */
        public ListaOtsMovDet() {
            this("ListaOtsMovDet", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a DatosOtMov row to slot 0, then updates that slot through the inherited array.
         */
        public void addDatosOtMov(DatosOtMov myDatosOtMov) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0)
                    .addInstance(myDatosOtMov);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at i, with no range check in this class.
         */
        public void removeDatosOtMov(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0)
                    .removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Item with thirty-two fields at offsets 0 to 31. It shares names with ListaOts.DatosOt
         * but only offsets 0 to 11, and it adds tipo_tbjo, prioridad, condic_ope, supervisor and
         * central fields.
         */
        public static class DatosOtMov extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            /**
             * Appends the thirty-two definitions after the superclass call.
             */
            protected DatosOtMov(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // Offsets 0 to 11 match DatosOt; informeFinal is 12, update_date 30 and central
                // 31. The four fecha entries and update_date are DateTime, and their setters
                // convert them.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("id_ot", "", true),
                        new ExchangeVariable_Long("num_ot", "", true),
                        new ExchangeVariable_String("descripcion", "", true),
                        new ExchangeVariable_String("cod_serv_ejec", "", true),
                        new ExchangeVariable_String("des_serv_ejec", "", true),
                        new ExchangeVariable_Long("id_ac_mto", ""),
                        new ExchangeVariable_String("cod_ac_mto", ""),
                        new ExchangeVariable_Long("id_responsable", ""),
                        new ExchangeVariable_DateTime("fechaPrevInicio", ""),
                        new ExchangeVariable_DateTime("fechaPrevFinal", ""),
                        new ExchangeVariable_DateTime("fechaRealInicio", ""),
                        new ExchangeVariable_DateTime("fechaRealFinal", ""),
                        new ExchangeVariable_String("informeFinal", ""),
                        new ExchangeVariable_Long("id_sec_elementos", ""),
                        new ExchangeVariable_Long("id_agrupacion", ""),
                        new ExchangeVariable_Long("optimist_lock", "", true),
                        new ExchangeVariable_Long("id_pedido", "", true),
                        new ExchangeVariable_Long("perm_pers_ext", "", true),
                        new ExchangeVariable_Long("perm_uuoo", "", true),
                        new ExchangeVariable_Long("perm_ta", "", true),
                        new ExchangeVariable_String("cod_equip_tbjo", ""),
                        new ExchangeVariable_String("des_equip_tbjo", ""),
                        new ExchangeVariable_Long("id_tipo_tbjo", "", true),
                        new ExchangeVariable_String("des_tipo_tbjo", "", true),
                        new ExchangeVariable_String("cod_prioridad", "", true),
                        new ExchangeVariable_String("des_prioridad", "", true),
                        new ExchangeVariable_String("cod_condic_ope", "", true),
                        new ExchangeVariable_String("des_condic_ope", "", true),
                        new ExchangeVariable_String("solicitante", ""),
                        new ExchangeVariable_String("supervisor", ""),
                        new ExchangeVariable_DateTime("update_date", "", true),
                        new ExchangeVariable_String("central", ""),};
                // With a start of 0, setCentral writes index 31, the last definition.
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Uses the name DatosOtMov with true for bRepeatable.
             */
            public DatosOtMov() {
                this("DatosOtMov", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0 is id_ot, at the same position as in DatosOt.
             */
            public void setIdOt(Long myIdOt) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                        myIdOt);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setNumOt(Long myNumOt) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                        myNumOt);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
                        myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            public void setCodServEjec(String myCodServEjec) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
                        myCodServEjec);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }

            public void setDesServEjec(String myDesServEjec) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],
                        myDesServEjec);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
            }

            /**
             * Offset 5 is id_ac_mto, followed by cod_ac_mto at 6, as in DatosOt.
             */
            public void setIdAcMto(Long myIdAcMto) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],
                        myIdAcMto);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
            }

            public void setCodAcMto(String myCodAcMto) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],
                        myCodAcMto);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
            }

            public void setIdResponsable(Long myIdResponsable) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],
                        myIdResponsable);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
            }

            /**
             * Offset 8, the same position fechaPrevInicio has in DatosOt.
             */
            public void setFechaPrevInicio(Date myFechaPrevInicio) throws InvalidResult {

                // The date is converted for the user of the current session before it is written,
                // so the structure holds the client-side value rather than the one passed in. This
                // needs the session set through writeSession to have a user while the result is being
                // filled. The conversion happens once, here; passing an already converted date
                // would shift it again.
                myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myFechaPrevInicio, __SincronizacionDatos__.currentSession().getUser().getId());

                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8],
                        myFechaPrevInicio);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
            }

            /**
             * Offset 9 is fechaPrevFinal, converted for the thread session's user before the
             * write.
             */
            public void setFechaPrevFinal(Date myFechaPrevFinal) throws InvalidResult {
                myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myFechaPrevFinal, __SincronizacionDatos__.currentSession().getUser().getId());
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9],
                        myFechaPrevFinal);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
            }

            /**
             * Offset 10 is fechaRealInicio, converted in the same way.
             */
            public void setFechaRealInicio(Date myFechaRealInicio) throws InvalidResult {
                myFechaRealInicio = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myFechaRealInicio, __SincronizacionDatos__.currentSession().getUser().getId());
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10],
                        myFechaRealInicio);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
            }

            /**
             * Offset 11 is fechaRealFinal, the last offset DatosOtMov shares with DatosOt.
             */
            public void setFechaRealFinal(Date myFechaRealFinal) throws InvalidResult {
                myFechaRealFinal = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myFechaRealFinal, __SincronizacionDatos__.currentSession().getUser().getId());
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11],
                        myFechaRealFinal);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
            }

            /**
             * Offset 12 here, against 13 in DatosOt, because this layout has no flg_medicion.
             */
            public void setInformeFinal(String myInformeFinal) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12],
                        myInformeFinal);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
            }

            /**
             * Offset 13 is id_sec_elementos, one lower than in DatosOt.
             */
            public void setIdSecElementos(Long myIdSecElementos) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13],
                        myIdSecElementos);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
            }

            public void setIdAgrupacion(Long myIdAgrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14],
                        myIdAgrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
            }

            /**
             * Offset 15 is optimist_lock, written unchanged.
             */
            public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15],
                        myOptimistLock);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
            }

            public void setIdPedido(Long myIdPedido) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16],
                        myIdPedido);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
            }

            public void setPermPersExt(Long myPermPersExt) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17],
                        myPermPersExt);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
            }

            public void setPermUuoo(Long myPermUuoo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18],
                        myPermUuoo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
            }

            /**
             * Offset 19 is perm_ta, the last of the three perm_ entries at 17 to 19.
             */
            public void setPermTa(Long myPermTa) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19],
                        myPermTa);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
            }

            public void setCodEquipTbjo(String myCodEquipTbjo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20],
                        myCodEquipTbjo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
            }

            public void setDesEquipTbjo(String myDesEquipTbjo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21],
                        myDesEquipTbjo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
            }

            /**
             * Offset 22 is id_tipo_tbjo, the first of the fields DatosOt does not have.
             */
            public void setIdTipoTbjo(Long myIdTipoTbjo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22],
                        myIdTipoTbjo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
            }

            public void setDesTipoTbjo(String myDesTipoTbjo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23],
                        myDesTipoTbjo);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
            }

            /**
             * Offset 24 is cod_prioridad, paired with des_prioridad at 25.
             */
            public void setCodPrioridad(String myCodPrioridad) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24],
                        myCodPrioridad);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
            }

            public void setDesPrioridad(String myDesPrioridad) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25],
                        myDesPrioridad);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
            }

            /**
             * Offset 26 is cod_condic_ope, paired with des_condic_ope at 27.
             */
            public void setCodCondicOpe(String myCodCondicOpe) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26],
                        myCodCondicOpe);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
            }

            public void setDesCondicOpe(String myDesCondicOpe) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 27],
                        myDesCondicOpe);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 27]);
            }

            /**
             * Offset 28 is solicitante; DatosOt has it at 23.
             */
            public void setSolicitante(String mySolicitante) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 28],
                        mySolicitante);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 28]);
            }

            /**
             * Offset 29 is supervisor, a String without the trailing true.
             */
            public void setSupervisor(String mySupervisor) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 29],
                        mySupervisor);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 29]);
            }

            /**
             * Offset 30 is update_date, converted through the thread session before the write.
             */
            public void setUpdateDate(Date myUpdateDate) throws InvalidResult {

                myUpdateDate = CenBdiTimeZoneHelper.getInstance()
                        .convertToClientDate(myUpdateDate, __SincronizacionDatos__.currentSession().getUser().getId());

                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 30],
                        myUpdateDate);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 30]);
            }

            /**
             * Offset 31 is central, the last entry.
             */
            public void setCentral(String myCentral) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 31],
                        myCentral);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 31]);
            }
        }
    }

    /**
     * Holds ListaAgrupaciones.Agrupacion rows. ListaValAgrupCt has a different Agrupacion class
     * with two String fields.
     */
    class ListaAgrupaciones extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected ListaAgrupaciones(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The local array shadows the inherited field, and a bare Agrupacion resolves to this
            // list's nested class.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
                    {
                            new Agrupacion(),
                    };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Uses the name ListaAgrupaciones and passes false for both flags.
         */
        public ListaAgrupaciones() {
            this("ListaAgrupaciones", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a row to slot 0, then updates that slot.
         */
        public void addAgrupacion(Agrupacion myAgrupacion) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupacion);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at i, with no range check in this class.
         */
        public void removeAgrupacion(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Item with four fields, all built with the trailing true.
         */
        public static class Agrupacion extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // Offsets: id_agrupacion 0, cod_agrupacion 1, des_agrupacion 2,
                // id_sec_elementos_padre 3.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                        {
                                new ExchangeVariable_Long("id_agrupacion", "", true),
                                new ExchangeVariable_String("cod_agrupacion", "", true),
                                new ExchangeVariable_String("des_agrupacion", "", true),
                                new ExchangeVariable_Long("id_sec_elementos_padre", "", true)
                        };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            /**
             * Uses the name Agrupacion, the same structure name as ListaValAgrupCt.Agrupacion.
             */
            public Agrupacion() {
                this("Agrupacion", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0 is id_agrupacion; DatosOt's id_agrupacion at offset 15 carries the same
             * name.
             */
            public void setIdAgrupacion(Long id_agrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_agrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setCodAgrupacion(String cod_agrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_agrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            public void setDesAgrupacion(String des_agrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], des_agrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

            /**
             * Offset 3 is id_sec_elementos_padre, the last entry.
             */
            public void setIdSecElementosPadre(Long id_sec_elementos_padre) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], id_sec_elementos_padre);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
            }
        }
    }

    /**
     * Holds AgrupElemento rows of three Long fields.
     */
    class ListaAgrupElementos extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected ListaAgrupElementos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // A bare AgrupElemento resolves to this list's nested class.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
                    {
                            new AgrupElemento(),
                    };
            nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaAgrupElementos() {
            this("ListaAgrupElementos", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a row to slot 0 and updates that slot.
         */
        public void addAgrupElemento(AgrupElemento myAgrupElemento) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myAgrupElemento);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at i, with no range check in this class.
         */
        public void removeAgrupElemento(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Item with three Longs, each built with the trailing true.
         */
        public static class AgrupElemento extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected AgrupElemento(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);

                // Offsets: id_agrup_elementos 0, id_agrupacion 1, id_secuencial_elementos 2.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
                        {
                                new ExchangeVariable_Long("id_agrup_elementos", "", true),
                                new ExchangeVariable_Long("id_agrupacion", "", true),
                                new ExchangeVariable_Long("id_secuencial_elementos", "", true),
                        };
                nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public AgrupElemento() {
                this("AgrupElemento", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0 is id_agrup_elementos, written unchanged.
             */
            public void setIdAgrupElementos(Long id_agrup_elementos) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_agrup_elementos);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            /**
             * Offset 1 is id_agrupacion, the same name as offset 0 of
             * ListaAgrupaciones.Agrupacion. Nothing here checks one against the other.
             */
            public void setIdAgrupacion(Long id_agrupacion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], id_agrupacion);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }

            /**
             * Offset 2 is id_secuencial_elementos, spelled differently from the id_sec_elementos
             * used in most items.
             */
            public void setIdSecuencialElementos(Long id_secuencial_elementos) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], id_secuencial_elementos);
                this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
            }

        }
    }

	/**
	 * Holds OtMovDocInt rows. It is declared public static, the modifiers an interface member has
	 * anyway.
	 */
	public static class ListaOtMovDocInt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtMovDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The local array shadows the inherited complexDefinitions field in this constructor.
			ExchangeStructure[] complexDefinitions = {
					new OtMovDocInt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Uses the name ListaOtMovDocInt and passes false for both flags.
		 */
		public ListaOtMovDocInt() {
			this("ListaOtMovDocInt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds a row to slot 0, then updates that slot.
		 */
		public void addOtMovDocInt(OtMovDocInt myOtMovDocInt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtMovDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at index, with no range check in this class.
		 */
		public void removeOtMovDocInt(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Item with five fields: the four of OtDocInt plus cod_tipo_documento at offset 4.
		 */
		public static class OtMovDocInt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtMovDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets: id_documento_int 0, id_ot 1, cod_documento 2, des_documento 3,
				// cod_tipo_documento 4. All five carry the trailing true.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true),
						new ExchangeVariable_String("cod_tipo_documento", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Uses the name OtMovDocInt with true for bRepeatable.
			 */
			public OtMovDocInt() {
				this("OtMovDocInt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is id_documento_int, written unchanged.
			 */
			public void setIdDocumentoInt(Long idDocumentoInt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idDocumentoInt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Offset 1 is id_ot.
			 */
			public void setIdOt(Long idOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodDocumento(String codDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setDesDocumento(String desDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], desDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Offset 4 is the field that OtDocInt lacks.
			 */
			public void setCodTipoDocumento(String codTipoDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], codTipoDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

		}

	}

	/**
	 * Holds OtDocInt rows of four fields.
	 */
	public static class ListaOtDocInt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The local array shadows the inherited field, and a bare OtDocInt resolves to this
			// list's nested class.
			ExchangeStructure[] complexDefinitions = {
					new OtDocInt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtDocInt() {
			this("ListaOtDocInt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds a row to slot 0, then updates that slot.
		 */
		public void addOtDocInt(OtDocInt myOtDocInt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocInt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at index, with no range check in this class.
		 */
		public void removeOtDocInt(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Item with four fields, all built with the trailing true.
		 */
		public static class OtDocInt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets: id_documento_int 0, id_ot 1, cod_documento 2, des_documento 3, matching
				// the first four of OtMovDocInt.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Uses the name OtDocInt with true for bRepeatable.
			 */
			public OtDocInt() {
				this("OtDocInt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is id_documento_int; OtDocIntTarea carries the same name at offset 1.
			 */
			public void setIdDocumentoInt(Long idDocumentoInt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idDocumentoInt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Offset 1 is id_ot, written unchanged.
			 */
			public void setIdOt(Long idOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodDocumento(String codDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setDesDocumento(String desDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], desDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

		}

	}

	/**
	 * Holds OtDocIntTarea rows of six fields.
	 */
	public static class ListaOtDocIntTareas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtDocIntTareas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new OtDocIntTarea()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtDocIntTareas() {
			this("ListaOtDocIntTareas", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds a row to slot 0, then updates that slot.
		 */
		public void addOtDocIntTarea(OtDocIntTarea myOtDocIntTarea) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocIntTarea);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at index, with no range check in this class.
		 */
		public void removeOtDocIntTarea(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Item with six fields; the last two are declared without the trailing true.
		 */
		public static class OtDocIntTarea extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtDocIntTarea(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets: id_tarea 0, id_documento_int 1, cod_tarea 2, des_tarea 3, cod_medida 4,
				// orden 5.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_tarea", "", true),
						new ExchangeVariable_Long("id_documento_int", "", true),
						new ExchangeVariable_String("cod_tarea", "", true),
						new ExchangeVariable_String("des_tarea", "", true),
						new ExchangeVariable_String("cod_medida", ""),
						new ExchangeVariable_Long("orden", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OtDocIntTarea() {
				this("OtDocIntTarea", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdTarea(Long idTarea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Offset 1 is id_documento_int, the field name OtDocInt has at offset 0. Nothing here
			 * ties the two together.
			 */
			public void setIdDocumentoInt(Long idDocumentoInt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idDocumentoInt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCodTarea(String codTarea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], codTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setDesTarea(String desTarea) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], desTarea);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Offset 4 is cod_medida, declared without the trailing true.
			 */
			public void setCodMedida(String codMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], codMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Offset 5 is orden, a Long written as given.
			 */
			public void setOrden(Long orden) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], orden);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}

	}

	/**
	 * Holds RondaDocExt rows of six fields.
	 */
	public static class ListaRondaDocExt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaRondaDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new RondaDocExt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaRondaDocExt() {
			this("ListaRondaDocExt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds a row to slot 0, then updates that slot.
		 */
		public void addRondaDocExt(RondaDocExt myRondaDocExt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myRondaDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at index, with no range check in this class.
		 */
		public void removeRondaDocExt(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Item with six fields, all built with the trailing true.
		 */
		public static class RondaDocExt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected RondaDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets: id_entidades_docum 0, id_documento_ext 1, id_ronda 2, cod_documento 3,
				// des_documento 4, nombre_fichero 5.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_entidades_docum", "", true),
						new ExchangeVariable_Long("id_documento_ext", "", true),
						new ExchangeVariable_Long("id_ronda", "", true),
						new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true),
						new ExchangeVariable_String("nombre_fichero", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public RondaDocExt() {
				this("RondaDocExt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is id_entidades_docum; OtDocExt uses the same name at the same offset.
			 */
			public void setIdEntidadesDocum(Long idEntidadesDocum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idEntidadesDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Offset 1 is id_documento_ext.
			 */
			public void setIdDocumentoExt(Long idDocumentoExt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idDocumentoExt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is id_ronda, the one field where OtDocExt has id_ot instead.
			 */
			public void setIdRonda(Long idRonda) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], idRonda);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setCodDocumento(String codDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], codDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setDesDocumento(String desDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], desDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Offset 5 is nombre_fichero, the last entry.
			 */
			public void setNombreFichero(String nombreFichero) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], nombreFichero);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}

	}

	/**
	 * Holds OtDocExt rows of six fields.
	 */
	public static class ListaOtDocExt extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new OtDocExt()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaOtDocExt() {
			this("ListaOtDocExt", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds a row to slot 0, then updates that slot.
		 */
		public void addOtDocExt(OtDocExt myOtDocExt) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtDocExt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at index, with no range check in this class.
		 */
		public void removeOtDocExt(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Item whose layout matches RondaDocExt except that id_ot is at offset 2.
		 */
		public static class OtDocExt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected OtDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Offsets: id_entidades_docum 0, id_documento_ext 1, id_ot 2, cod_documento 3,
				// des_documento 4, nombre_fichero 5. All carry the trailing true.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_entidades_docum", "", true),
						new ExchangeVariable_Long("id_documento_ext", "", true),
						new ExchangeVariable_Long("id_ot", "", true),
						new ExchangeVariable_String("cod_documento", "", true),
						new ExchangeVariable_String("des_documento", "", true),
						new ExchangeVariable_String("nombre_fichero", "", true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public OtDocExt() {
				this("OtDocExt", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setIdEntidadesDocum(Long idEntidadesDocum) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], idEntidadesDocum);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setIdDocumentoExt(Long idDocumentoExt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], idDocumentoExt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is id_ot, where RondaDocExt has id_ronda.
			 */
			public void setIdOt(Long idOt) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], idOt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			public void setCodDocumento(String codDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], codDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setDesDocumento(String desDocumento) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], desDocumento);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			/**
			 * Offset 5 is nombre_fichero, the last entry.
			 */
			public void setNombreFichero(String nombreFichero) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], nombreFichero);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

		}

	}

	/*
	 * Nested result structures for the synchronisation data, each with a list
	 * wrapper, an item class and setters for the item's fields.
	 */
	public class ListaConceptos extends ExchangeStructure3
	{
	
		/**
		 * Offset of the single Concepto definition.
		 */
		private int nInitialComplexDefinition;
		
		//ListaConceptos
	
		protected ListaConceptos (String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The superclass call runs first; then the one Concepto template is appended.
			super(strName,bRepeatable,bMandatory);
			// The local array shadows the inherited field, and a bare Concepto resolves to this
			// list's nested class.
			ExchangeStructure[] complexDefinitions = { new Concepto() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		/**
		 * Uses the name ListaConceptos and passes false for both flags.
		 */
		public ListaConceptos()
		{
			this("ListaConceptos",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//ListaConceptos.Concepto
		
		public void addConcepto (final Concepto myConcepto) throws InvalidResult
		{
			// Adds the final Concepto parameter as a row in slot 0, then updates that slot.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance (myConcepto);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeConcepto (int nInstance) throws InvalidResult
		{
			// Removes the row at nInstance, with no range check in this class.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance (nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		//ListaConceptos.Concepto

		public static class Concepto extends ExchangeStructure3
		{
			/**
			 * Start of the ten Concepto definitions.
			 */
			private int nInitialSimpleDefinition;
			
			//Concepto
		
			protected Concepto (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Ten entries: Strings at 0 to 6, id_pedido as a Long at 7, importe_uuoo as a
				// Double at 8 and cod_idioma as a String at 9. Only cod_concepto, des_concepto and
				// cod_tipo_con carry the trailing true.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_concepto","",true), new ExchangeVariable_String("des_concepto","",true), new ExchangeVariable_String("cod_categoria",""), new ExchangeVariable_String("des_categoria",""), new ExchangeVariable_String("cod_tipo_hora",""), new ExchangeVariable_String("des_tipo_hora",""), new ExchangeVariable_String("cod_tipo_con","",true), new ExchangeVariable_Long("id_pedido",""), new ExchangeVariable_Double("importe_uuoo",""), new ExchangeVariable_String("cod_idioma","") };
				// With a start of 0, setImporteUuoo writes 8 and setCodIdioma writes 9.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public Concepto()
			{
				// Uses the name Concepto with true for bRepeatable.
				this("Concepto",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//ListaConceptos.Concepto.codConcepto
			
			public void setCodConcepto (String myCodConcepto) throws InvalidResult
			{
				// Offset 0 is cod_concepto, written as given.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myCodConcepto);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			
			//ListaConceptos.Concepto.desConcepto
			
			public void setDesConcepto (String myDesConcepto) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myDesConcepto);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			
			//ListaConceptos.Concepto.codCategoria
			
			public void setCodCategoria (String myCodCategoria) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2], myCodCategoria);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			
			//ListaConceptos.Concepto.desCategoria
			
			public void setDesCategoria (String myDesCategoria) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 3], myDesCategoria);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			
			//ListaConceptos.Concepto.codTipoHora
			
			public void setCodTipoHora (String myCodTipoHora) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 4], myCodTipoHora);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			
			//ListaConceptos.Concepto.desTipoHora
			
			public void setDesTipoHora (String myDesTipoHora) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 5], myDesTipoHora);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			
			//ListaConceptos.Concepto.codTipoCon
			
			public void setCodTipoCon (String myCodTipoCon) throws InvalidResult
			{
				// Offset 6 is cod_tipo_con, the same name as TipoConcepto's offset 0. The values
				// are not matched here.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 6], myCodTipoCon);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			
			//ListaConceptos.Concepto.idPedido
			
			public void setIdPedido (Long myIdPedido) throws InvalidResult
			{
				// Offset 7 holds the only Long in Concepto, written as given.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 7], myIdPedido);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			
			//ListaConceptos.Concepto.importeUuoo
			
			public void setImporteUuoo (Double myImporteUuoo) throws InvalidResult
			{
				// Offset 8 holds the only Double in Concepto.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 8], myImporteUuoo);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			
			//ListaConceptos.Concepto.codIdioma
			
			public void setCodIdioma (String myCodIdioma) throws InvalidResult
			{
				// Offset 9 is cod_idioma, the last entry.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 9], myCodIdioma);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
		} // ListaConceptos.Concepto
		
	}
 // ListaConceptos
	
	
	public class ListaOtPermisosTrab extends ExchangeStructure3
	{
	
		/**
		 * Offset of the single PermisoTrab definition.
		 */
		private int nInitialComplexDefinition;
		
		//ListaOtPermisosTrab
	
		protected ListaOtPermisosTrab (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			// The local array shadows the inherited field, and a bare PermisoTrab resolves to this
			// list's nested class.
			ExchangeStructure[] complexDefinitions = { new PermisoTrab() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		public ListaOtPermisosTrab()
		{
			this("ListaOtPermisosTrab",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//ListaOtPermisosTrab.PermisoTrab
		
		public void addPermisoTrab (final PermisoTrab myPermisoTrab) throws InvalidResult
		{
			// Adds the row to slot 0, then updates that slot.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance (myPermisoTrab);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removePermisoTrab (int nInstance) throws InvalidResult
		{
			// Removes the row at nInstance, with no range check in this class.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance (nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		//ListaOtPermisosTrab.PermisoTrab

		public static class PermisoTrab extends ExchangeStructure3
		{
			/**
			 * Start of the ten PermisoTrab definitions.
			 */
			private int nInitialSimpleDefinition;
			
			//PermisoTrab
		
			protected PermisoTrab (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Ten entries: Longs at 0, 1 and 4; Strings at 2, 3 and 7 to 9; and the DateTimes
				// fec_solic at 5 and fec_ejec at 6. The first six carry the trailing true.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_permiso_trab","",true), new ExchangeVariable_Long("id_ot","",true), new ExchangeVariable_String("cod_permiso","",true), new ExchangeVariable_String("estado","",true), new ExchangeVariable_Long("id_sec_elementos","",true), new ExchangeVariable_DateTime("fec_solic","",true), new ExchangeVariable_DateTime("fec_ejec",""), new ExchangeVariable_String("area_solic",""), new ExchangeVariable_String("ejecutor",""), new ExchangeVariable_String("supervisor","") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public PermisoTrab()
			{
				// Uses the name PermisoTrab with true for bRepeatable.
				this("PermisoTrab",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.idPermisoTrab
			
			public void setIdPermisoTrab (Long myIdPermisoTrab) throws InvalidResult
			{
				// Offset 0 is id_permiso_trab, written unchanged.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myIdPermisoTrab);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.idOt
			
			public void setIdOt (Long myIdOt) throws InvalidResult
			{
				// Offset 1 is id_ot.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.codPermiso
			
			public void setCodPermiso (String myCodPermiso) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2], myCodPermiso);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.estado
			
			public void setEstado (String myEstado) throws InvalidResult
			{
				// Offset 3 is estado, a String written as given.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 3], myEstado);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.idSecElementos
			
			public void setIdSecElementos (Long myIdSecElementos) throws InvalidResult
			{
				// Offset 4 is id_sec_elementos, built here with the trailing true.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 4], myIdSecElementos);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.fecSolic
			
			public void setFecSolic (Date myFecSolic) throws InvalidResult
			{
				// Offset 5. The parameter is replaced by the converted Date, and the conversion
				// needs the thread session to carry a user.
				myFecSolic = CenBdiTimeZoneHelper.getInstance ().convertToClientDate (myFecSolic, __SincronizacionDatos__.currentSession ().getUser ().getId ());
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 5], myFecSolic);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.fecEjec
			
			public void setFecEjec (Date myFecEjec) throws InvalidResult
			{
				// The same client-time conversion as fec_solic applies here, with the same
				// dependence on the session set through writeSession having a user. fec_ejec is built
				// without the extra true flag that fec_solic has.
				myFecEjec = CenBdiTimeZoneHelper.getInstance ().convertToClientDate (myFecEjec, __SincronizacionDatos__.currentSession ().getUser ().getId ());
				// Written at offset 6, one past fec_solic.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 6], myFecEjec);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.areaSolic
			
			public void setAreaSolic (String myAreaSolic) throws InvalidResult
			{
				// Offset 7 is area_solic; ejecutor and supervisor follow at 8 and 9.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 7], myAreaSolic);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.ejecutor
			
			public void setEjecutor (String myEjecutor) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 8], myEjecutor);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
			
			//ListaOtPermisosTrab.PermisoTrab.supervisor
			
			public void setSupervisor (String mySupervisor) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 9], mySupervisor);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			
		} // ListaOtPermisosTrab.PermisoTrab
		
	}
 // ListaOtPermisosTrab
	
	
	public class ListaTipoConceptos extends ExchangeStructure3
	{
	
		/**
		 * Offset of the single TipoConcepto definition.
		 */
		private int nInitialComplexDefinition;
		
		//ListaTipoConceptos
	
		protected ListaTipoConceptos (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			// The local array shadows the inherited field, and a bare TipoConcepto resolves to
			// this list's nested class.
			ExchangeStructure[] complexDefinitions = { new TipoConcepto() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		public ListaTipoConceptos()
		{
			this("ListaTipoConceptos",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//ListaTipoConceptos.TipoConcepto
		
		public void addTipoConcepto (final TipoConcepto myTipoConcepto) throws InvalidResult
		{
			// Adds the row to slot 0, then updates that slot.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance (myTipoConcepto);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeTipoConcepto (int nInstance) throws InvalidResult
		{
			// Removes the row at nInstance, with no range check in this class.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance (nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		//ListaTipoConceptos.TipoConcepto

		public static class TipoConcepto extends ExchangeStructure3
		{
			/**
			 * Start of the two TipoConcepto definitions.
			 */
			private int nInitialSimpleDefinition;
			
			//TipoConcepto
		
			protected TipoConcepto (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Two Strings, cod_tipo_con at 0 and des_tipo_con at 1, both with the trailing
				// true.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("cod_tipo_con","",true), new ExchangeVariable_String("des_tipo_con","",true) };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public TipoConcepto()
			{
				this("TipoConcepto",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//ListaTipoConceptos.TipoConcepto.codTipoCon
			
			public void setCodTipoCon (String myCodTipoCon) throws InvalidResult
			{
				// Offset 0 is cod_tipo_con, the name Concepto also uses at its offset 6.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myCodTipoCon);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			
			//ListaTipoConceptos.TipoConcepto.desTipoCon
			
			public void setDesTipoCon (String myDesTipoCon) throws InvalidResult
			{
				// Offset 1 is des_tipo_con, the last entry.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myDesTipoCon);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
		} // ListaTipoConceptos.TipoConcepto
		
	}
 // ListaTipoConceptos
	
	
	public class ListaOtRecPrev extends ExchangeStructure3
	{
	
		/**
		 * Offset of the single OtRecPrev definition.
		 */
		private int nInitialComplexDefinition;
		
		//ListaOtRecPrev
	
		protected ListaOtRecPrev (String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			// The local array shadows the inherited field, and a bare OtRecPrev resolves to this
			// list's nested class.
			ExchangeStructure[] complexDefinitions = { new OtRecPrev() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

		}
		
		public ListaOtRecPrev()
		{
			this("ListaOtRecPrev",false,false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		
		//ListaOtRecPrev.OtRecPrev
		
		public void addOtRecPrev (final OtRecPrev myOtRecPrev) throws InvalidResult
		{
			// Adds the row to slot 0, then updates that slot.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance (myOtRecPrev);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeOtRecPrev (int nInstance) throws InvalidResult
		{
			// Removes the row at nInstance, with no range check in this class.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance (nInstance);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		//ListaOtRecPrev.OtRecPrev

		public static class OtRecPrev extends ExchangeStructure3
		{
			/**
			 * Start of the nine OtRecPrev definitions.
			 */
			private int nInitialSimpleDefinition;
			
			//OtRecPrev
		
			protected OtRecPrev (String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Nine entries: Longs id_recursos_prev at 0 and id_ot at 1, Strings at 2 to 4, and
				// Doubles unidades 5, num_horas 6, imp_uni 7 and imp_total 8. Only the first four
				// carry the trailing true.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("id_recursos_prev","",true), new ExchangeVariable_Long("id_ot","",true), new ExchangeVariable_String("tipo_con","",true), new ExchangeVariable_String("concepto","",true), new ExchangeVariable_String("cod_concepto",""), new ExchangeVariable_Double("unidades",""), new ExchangeVariable_Double("num_horas",""), new ExchangeVariable_Double("imp_uni",""), new ExchangeVariable_Double("imp_total","") };
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			}
			
			public OtRecPrev()
			{
				this("OtRecPrev",true,false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			
			//ListaOtRecPrev.OtRecPrev.idRecursosPrev
			
			public void setIdRecursosPrev (Long myIdRecursosPrev) throws InvalidResult
			{
				// Offset 0 is id_recursos_prev, written unchanged.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], myIdRecursosPrev);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.idOt
			
			public void setIdOt (Long myIdOt) throws InvalidResult
			{
				// Offset 1 is id_ot.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1], myIdOt);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.tipoCon
			
			public void setTipoCon (String myTipoCon) throws InvalidResult
			{
				// Offset 2 is tipo_con, the name without the cod_ prefix that Concepto uses.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 2], myTipoCon);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.concepto
			
			public void setConcepto (String myConcepto) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 3], myConcepto);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.codConcepto
			
			public void setCodConcepto (String myCodConcepto) throws InvalidResult
			{
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 4], myCodConcepto);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.unidades
			
			public void setUnidades (Double myUnidades) throws InvalidResult
			{
				// Offset 5 is unidades, a Double written as given.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 5], myUnidades);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.numHoras
			
			public void setNumHoras (Double myNumHoras) throws InvalidResult
			{
				// Offset 6 is num_horas, another Double.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 6], myNumHoras);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.impUni
			
			public void setImpUni (Double myImpUni) throws InvalidResult
			{
				// Offset 7 is imp_uni.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 7], myImpUni);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			
			
			//ListaOtRecPrev.OtRecPrev.impTotal
			
			public void setImpTotal (Double myImpTotal) throws InvalidResult
			{
				// Offset 8 is imp_total, stored as passed. Nothing here derives it from unidades
				// or imp_uni.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 8], myImpTotal);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			
		} // ListaOtRecPrev.OtRecPrev
		
	}

/**
 * Declared static without public, but as an interface member it is public. It holds Inspeccion
 * rows.
 */
static class ListaDatosInspeccionesMtl extends ExchangeStructure3
{
	/**
	 * Offset of the single Inspeccion definition.
	 */
	private int nInitialComplexDefinition;

	/**
	 * Registers one Inspeccion template at the returned offset.
	 */
	protected ListaDatosInspeccionesMtl(String name, boolean bRepeatable, boolean bMandatory) {
		super(name, bRepeatable, bMandatory);

		//Array con las estructuras que contiene
		ExchangeStructure[] serviceComplexDefinitions = {
				new Inspeccion()
			 };
		// The array is named serviceComplexDefinitions, so it does not shadow the inherited field.
		nInitialComplexDefinition = appendComplexDefinitions (serviceComplexDefinitions);

	}

	/**
	 * Uses the name ListaDatosInspeccionesMtl and passes false for both flags.
	 */
	public ListaDatosInspeccionesMtl() {
		this("ListaDatosInspeccionesMtl", false, false);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));
	}

	/**
	 * Adds the row to slot 0, then updates that slot.
	 */
	public void addInspeccion(Inspeccion myInspeccion) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myInspeccion);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}
	/**
	 * Removes the row at i, with no range check in this class.
	 */
	public void removeInspeccion(int i) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}

	/**
	 * Item with eight fields at offsets 0 to 7.
	 */
	public static class Inspeccion extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		/**
		 * Eight entries: five Longs at 0 to 4, including cod_tipo_actuacion and cod_tipo_equipo,
		 * then the Strings nom_funcional at 5, kks at 6 and des_subtipo_equipo at 7.
		 */
		protected Inspeccion(String name, boolean bRepeatable, boolean bMandatory) {
			super(name, bRepeatable, bMandatory);

			//Array con las variables que contiene
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot", "", true),
			    new ExchangeVariable_Long("id_reglamento", "", true),
			    new ExchangeVariable_Long("cod_tipo_actuacion", "", true),
			    new ExchangeVariable_Long("cod_tipo_equipo", "", true),
			    new ExchangeVariable_Long("id_secuencial_elementos", "", true),
			    new ExchangeVariable_String("nom_funcional", "", true),
			    new ExchangeVariable_String("kks", ""),
			    new ExchangeVariable_String("des_subtipo_equipo", "")
			 };
			// With a start of 0, setKks writes 6 and setDesSubtipoEquipo writes 7.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

		}

		/**
		 * Uses the name Inspeccion with true for bRepeatable.
		 */
		public Inspeccion() {
			this("Inspeccion", true, false);
			this.writeArranger(new StructureArrangerNudeImpl2 (this));
		}

		/**
		 * Offset 0 is id_ot, written unchanged.
		 */
		public void setIdOt(Long idOt) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], idOt);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setIdReglamento(Long idReglamento) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], idReglamento);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

		/**
		 * Offset 2 is cod_tipo_actuacion, a Long even though most cod_ fields elsewhere are
		 * Strings.
		 */
		public void setCodTipoActuacion(Long codTipoActuacion) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], codTipoActuacion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}

		/**
		 * Offset 3 is cod_tipo_equipo, also a Long.
		 */
		public void setCodTipoEquipo(Long codTipoEquipo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], codTipoEquipo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}

		/**
		 * Offset 4 is id_secuencial_elementos, spelled as in AgrupElemento.
		 */
		public void setIdSecuencialElementos(Long idSecuencialElementos) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], idSecuencialElementos);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}

		public void setNomFuncional(String nomFuncional) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], nomFuncional);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}

		/**
		 * Offset 6 is kks, declared without the trailing true.
		 */
		public void setKks(String kks) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], kks);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}

		/**
		 * Offset 7 is des_subtipo_equipo, the last entry.
		 */
		public void setDesSubtipoEquipo(String desSubtipoEquipo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], desSubtipoEquipo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
		}
	}

}

/**
 * Holds ListaOtMedidas.Medida rows of thirty-one fields. ListaHistoricoMedidas has a separate
 * four-field Medida.
 */
static class ListaOtMedidas extends ExchangeStructure3
{
	private int nInitialComplexDefinition;

	protected ListaOtMedidas(String name, boolean bRepeatable, boolean bMandatory) {
		super(name, bRepeatable, bMandatory);

		//Array con las estructuras que contiene
		ExchangeStructure[] serviceComplexDefinitions = {
				new Medida()
			 };
		// Registers the single Medida template; a bare Medida resolves to this list's nested
		// class.
		nInitialComplexDefinition = appendComplexDefinitions (serviceComplexDefinitions);

	}

	public ListaOtMedidas() {
		this("ListaOtMedidas", false, false);
		this.writeArranger(new StructureArrangerNudeImpl2 (this));
	}

	/**
	 * Adds the row to slot 0, then updates that slot.
	 */
	public void addMedida(Medida myMedida) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myMedida);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}
	/**
	 * Removes the row at i, with no range check in this class.
	 */
	public void removeMedida(int i) throws InvalidResult {
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}

	/**
	 * Item with thirty-one fields at offsets 0 to 30. Only fecha, at 9, is a DateTime and is
	 * converted when set.
	 */
	public static class Medida extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		/**
		 * Appends thirty-one definitions. The first eight entries carry the trailing true; from
		 * valor_num at 8 onward, none do.
		 */
		protected Medida(String name, boolean bRepeatable, boolean bMandatory) {
			super(name, bRepeatable, bMandatory);

			//Array con las variables que contiene
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_ot_medida", "", true),
			    new ExchangeVariable_Long("orden", "", true),
			    new ExchangeVariable_String("cod_medida", "", true),
			    new ExchangeVariable_Long("id_ot", "", true),
			    new ExchangeVariable_String("des_medida", "", true),
			    new ExchangeVariable_Long("id_sec_elementos", "", true),
			    new ExchangeVariable_String("cod_unidad", "", true),
			    new ExchangeVariable_String("des_unidad", "", true),
			    new ExchangeVariable_Double("valor_num", ""),
			    new ExchangeVariable_DateTime("fecha", ""),
			    new ExchangeVariable_String("observaciones", ""),
			    new ExchangeVariable_Double("lim_sup", ""),
			    new ExchangeVariable_Double("lim_inf", ""),
			    new ExchangeVariable_String("cod_barras", ""),
			    new ExchangeVariable_String("cod_qr", ""),
			    new ExchangeVariable_String("cod_nfc", ""),
			    new ExchangeVariable_Long("cod_tipo_enum", ""),
			    new ExchangeVariable_Double("alarma1", ""),
			    new ExchangeVariable_Double("alarma2", ""),
			    new ExchangeVariable_Double("alarma3", ""),
			    new ExchangeVariable_Long("flg_marcha", ""),
			    new ExchangeVariable_Long("flg_parada", ""),
			    new ExchangeVariable_String("tipo_ubic", "FISC-FUNC"),
			    new ExchangeVariable_Long("flg_general", ""),
			    new ExchangeVariable_Long("flg_a1", "Indica si se generará aviso para alarma 1"),
			    new ExchangeVariable_Long("flg_a2", "Indica si se generará aviso para alarma 2"),
			    new ExchangeVariable_Long("flg_a3", "Indica si se generará aviso para alarma 3"),
			    new ExchangeVariable_Long("flg_ot_ntc_gen", "Desactivar generación aviso de mantenimiento si valor = 0"),
			    new ExchangeVariable_Long("flg_ot_ntc_mod", "Se ha cumplido la condición de generar aviso de mantenimiento si valor = 1"),
			    new ExchangeVariable_Long("flg_ot_ntc_act", ""),
			    new ExchangeVariable_Double("valor_defecto", "")
			 };
			// With a start of 0, setAlarma1 writes 17, setTipoUbic writes 22 and setValorDefecto
			// writes 30.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

		}

		/**
		 * Uses the name Medida with true for bRepeatable.
		 */
		public Medida() {
			this("Medida", true, false);
			this.writeArranger(new StructureArrangerNudeImpl2 (this));
		}

		/**
		 * Offset 0 is id_ot_medida, written unchanged.
		 */
		public void setIdOtMedida(Long idOtMedida) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], idOtMedida);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		/**
		 * Offset 1 is orden; OtDocIntTarea also has an orden, at its offset 5.
		 */
		public void setOrden(Long orden) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], orden);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

		/**
		 * Offset 2 is cod_medida; the historic Medida keeps it at offset 1.
		 */
		public void setCodMedida(String codMedida) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], codMedida);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}

		/**
		 * Offset 3 is id_ot, placed after cod_medida rather than first as in most items.
		 */
		public void setIdOt(Long idOt) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], idOt);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}

		public void setDesMedida(String desMedida) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], desMedida);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
		}

		public void setIdSecElementos(Long idSecElementos) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], idSecElementos);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
		}

		public void setCodUnidad(String codUnidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], codUnidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
		}

		public void setDesUnidad(String desUnidad) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], desUnidad);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
		}

		/**
		 * Offset 8 is valor_num, a Double written as given.
		 */
		public void setValorNum(Double valorNum) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], valorNum);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
		}

		/**
		 * Offset 9 holds the only DateTime in this item.
		 */
		public void setFecha(Date fecha) throws InvalidResult {
			// The date is converted to the client date of the current session's user before being
			// written. Because it reads the session set through writeSession on every call, a session
			// with a user must be in place whenever a Medida is filled.
			fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(fecha, __SincronizacionDatos__.currentSession().getUser().getId());
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], fecha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
		}

		public void setObservaciones(String observaciones) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], observaciones);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
		}

		/**
		 * Offset 11 is lim_sup, with lim_inf at 12. Nothing here checks one against the other.
		 */
		public void setLimSup(Double limSup) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], limSup);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
		}

		/**
		 * Offset 12 is lim_inf.
		 */
		public void setLimInf(Double limInf) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], limInf);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
		}

		public void setCodBarras(String codBarras) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], codBarras);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
		}

		/**
		 * Offset 14 is cod_qr, between cod_barras at 13 and cod_nfc at 15.
		 */
		public void setCodQr(String codQr) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], codQr);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
		}

		public void setCodNfc(String codNfc) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15], codNfc);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
		}

		/**
		 * Offset 16 is cod_tipo_enum, a Long with the same name as MedidaEnum's offset 0.
		 */
		public void setCodTipoEnum(Long codTipoEnum) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16], codTipoEnum);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
		}

		/**
		 * Offset 17 is alarma1; alarma2 and alarma3 follow at 18 and 19.
		 */
		public void setAlarma1(Double alarma1) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17], alarma1);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
		}

		public void setAlarma2(Double alarma2) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18], alarma2);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
		}

		public void setAlarma3(Double alarma3) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19], alarma3);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
		}

		/**
		 * Offset 20 is flg_marcha, with flg_parada at 21.
		 */
		public void setFlgMarcha(Long flgMarcha) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20], flgMarcha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
		}

		public void setFlgParada(Long flgParada) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21], flgParada);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
		}

		/**
		 * Offset 22 is tipo_ubic, whose definition has a non-empty second argument.
		 */
		public void setTipoUbic(String tipoUbic) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22], tipoUbic);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
		}

		/**
		 * Offset 23 is flg_general.
		 */
		public void setFlgGeneral(Long flgGeneral) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+23], flgGeneral);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+23]);
		}

		/**
		 * Offset 24 is flg_a1; flg_a2 and flg_a3 sit at 25 and 26, each with a non-empty second
		 * argument.
		 */
		public void setFlgA1(Long flgA1) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+24], flgA1);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+24]);
		}

		public void setFlgA2(Long flgA2) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+25], flgA2);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+25]);
		}

		public void setFlgA3(Long flgA3) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+26], flgA3);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+26]);
		}

		/**
		 * Offset 27 is flg_ot_ntc_gen.
		 */
		public void setFlgOtNtcGen(Long flgOtNtcGen) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+27], flgOtNtcGen);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+27]);
		}

		/**
		 * Offset 28 is flg_ot_ntc_mod.
		 */
		public void setFlgOtNtcMod(Long flgOtNtcMod) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+28], flgOtNtcMod);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+28]);
		}

		/**
		 * Offset 29 is flg_ot_ntc_act, declared with an empty second argument, unlike the two
		 * before it.
		 */
		public void setFlgOtNtcAct(Long flgOtNtcAct) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+29], flgOtNtcAct);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+29]);
		}

		/**
		 * Offset 30 is valor_defecto, the last entry.
		 */
		public void setValorDefecto(Double valorDefecto) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+30], valorDefecto);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+30]);
		}
	}

}

	/**
	 * Lista de historico de medidas
	 */
	public static class ListaHistoricoMedidas extends ExchangeStructure3 {

		/**
		 * Offset of the single ListaHistoricoMedidas.Medida definition.
		 */
		private int nInitialComplexDefinition;

		protected ListaHistoricoMedidas(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// A bare Medida resolves to this list's own four-field nested class, not to
			// ListaOtMedidas.Medida.
			ExchangeStructure[] complexDefinitions = {
				new Medida()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaHistoricoMedidas() {
			this("ListaHistoricoMedidas", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * The parameter type is this list's Medida, so the thirty-one-field Medida cannot be
		 * passed here.
		 */
		public void addMedida(Medida myMedida) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myMedida);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at nIdx, with no range check in this class.
		 */
		public void removeMedida(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Medida asociada a una plantilla
		 */
		public static class Medida extends ExchangeStructure3 {

			/**
			 * Start of four entries: id_plantilla Long 0, cod_medida String 1, fecha DateTime 2,
			 * valor_num Double 3.
			 */
			private int nInitialSimpleDefinition;

			protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Only id_plantilla and cod_medida carry the trailing true.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long(
						"id_plantilla",
						"",
						true),
					new ExchangeVariable_String(
						"cod_medida",
						"",
						true),
					new ExchangeVariable_DateTime(
						"fecha",
						""),
					new ExchangeVariable_Double(
						"valor_num",
						"")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Uses the name Medida, the same structure name ListaOtMedidas.Medida uses.
			 */
			public Medida() {
				this("Medida", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is id_plantilla, written unchanged.
			 */
			public void setIdPlantilla(Long myIdPlantilla) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdPlantilla);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Offset 1 is cod_medida, which sits at offset 2 in ListaOtMedidas.Medida.
			 */
			public void setCodMedida(String myCodMedida) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodMedida);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 here, whereas ListaOtMedidas.Medida keeps fecha at 9.
			 */
			public void setFecha(Date myFecha) throws InvalidResult {
				// The date is replaced by the value convertToClientDate returns for the current
				// session user's id before it is written, so the field never holds the argument as
				// passed. getId() is called directly on the result of getUser(), so this needs
				// the session set through writeSession to carry a user.
				myFecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFecha, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myFecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Offset 3 is valor_num, which sits at 8 in ListaOtMedidas.Medida.
			 */
			public void setValorNum(Double myValorNum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myValorNum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
		}
	}

	/**
	 * Lista de medidas de tipo enumerado
	 */
	public static class ListaMedidasEnum extends ExchangeStructure3 {

		/**
		 * Offset of the single MedidaEnum definition.
		 */
		private int nInitialComplexDefinition;

		protected ListaMedidasEnum(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The local array shadows the inherited field; a bare MedidaEnum resolves to this
			// list's nested class.
			ExchangeStructure[] complexDefinitions = {
				new MedidaEnum()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaMedidasEnum() {
			this("ListaMedidasEnum", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addMedidaEnum(MedidaEnum myMedidaEnum) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myMedidaEnum);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at nIdx, with no range check in this class.
		 */
		public void removeMedidaEnum(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Medida tipo enumerado
		 */
		public static class MedidaEnum extends ExchangeStructure3 {

			/**
			 * Start of four entries: cod_tipo_enum Long 0, id_enum Long 1, cod_enum String 2,
			 * des_enum String 3.
			 */
			private int nInitialSimpleDefinition;

			protected MedidaEnum(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// All four entries carry the trailing true.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long(
						"cod_tipo_enum",
						"",
						true),
					new ExchangeVariable_Long(
						"id_enum",
						"",
						true),
					new ExchangeVariable_String(
						"cod_enum",
						"",
						true),
					new ExchangeVariable_String(
						"des_enum",
						"",
						true)
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public MedidaEnum() {
				this("MedidaEnum", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is cod_tipo_enum, the name ListaOtMedidas.Medida uses at offset 16.
			 */
			public void setCodTipoEnum(Long myCodTipoEnum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodTipoEnum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			/**
			 * Offset 1 is id_enum, a Long written unchanged.
			 */
			public void setIdEnum(Long myIdEnum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdEnum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			public void setCodEnum(String myCodEnum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodEnum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}

			/**
			 * Offset 3 is des_enum, the last entry.
			 */
			public void setDesEnum(String myDesEnum) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], myDesEnum);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
			}
		}
	}

	/**
	 * Lista de prioridades
	 */
	public static class ListaPrioridades extends ExchangeStructure3 {

		/**
		 * Offset of the single Prioridad definition.
		 */
		private int nInitialComplexDefinition;

		protected ListaPrioridades(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// A bare Prioridad resolves to this list's nested class.
			ExchangeStructure[] complexDefinitions = {
				new Prioridad()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaPrioridades() {
			this("ListaPrioridades", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addPrioridad(Prioridad myPrioridad) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myPrioridad);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at nIdx, with no range check in this class.
		 */
		public void removePrioridad(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Prioridad
		 */
		public static class Prioridad extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Prioridad(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Three Strings: cod_prioridad 0 with the trailing true, then des_prioridad 1 and
				// cod_idioma 2 without it.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String(
						"cod_prioridad",
						"",
						true),
					new ExchangeVariable_String(
						"des_prioridad",
						""),
					new ExchangeVariable_String(
						"cod_idioma",
						"")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Prioridad() {
				this("Prioridad", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is cod_prioridad, a name DatosOtMov also uses at its offset 24.
			 */
			public void setCodPrioridad(String myCodPrioridad) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodPrioridad);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDesPrioridad(String myDesPrioridad) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesPrioridad);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is cod_idioma, the last entry.
			 */
			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Lista de tipos de trabajo
	 */
	public static class ListaTipoTrabajo extends ExchangeStructure3 {

		/**
		 * Offset of the single TipoTrabajo definition.
		 */
		private int nInitialComplexDefinition;

		protected ListaTipoTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new TipoTrabajo()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaTipoTrabajo() {
			this("ListaTipoTrabajo", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addTipoTrabajo(TipoTrabajo myTipoTrabajo) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myTipoTrabajo);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at nIdx, with no range check in this class.
		 */
		public void removeTipoTrabajo(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Tipo de trabajo
		 */
		public static class TipoTrabajo extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected TipoTrabajo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Entries: Long id_tipo_trabajo 0 and String cod_tipo_trabajo 1, both with the
				// trailing true, then des_tipo_trabajo 2 without it.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long(
						"id_tipo_trabajo",
						"",
						true),
					new ExchangeVariable_String(
						"cod_tipo_trabajo",
						"",
						true),
					new ExchangeVariable_String(
						"des_tipo_trabajo",
						"")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public TipoTrabajo() {
				this("TipoTrabajo", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 holds the only Long in this item.
			 */
			public void setIdTipoTrabajo(Long myIdTipoTrabajo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdTipoTrabajo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setCodTipoTrabajo(String myCodTipoTrabajo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodTipoTrabajo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is des_tipo_trabajo, the last entry.
			 */
			public void setDesTipoTrabajo(String myDesTipoTrabajo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myDesTipoTrabajo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Lista de condiciones de operacion
	 */
	public static class ListaCondOperacion extends ExchangeStructure3 {

		/**
		 * Offset of the single CondOperacion definition.
		 */
		private int nInitialComplexDefinition;

		protected ListaCondOperacion(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new CondOperacion()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaCondOperacion() {
			this("ListaCondOperacion", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addCondOperacion(CondOperacion myCondOperacion) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myCondOperacion);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at nIdx, with no range check in this class.
		 */
		public void removeCondOperacion(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Condicion de operacion
		 */
		public static class CondOperacion extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected CondOperacion(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Three Strings: cod_cond_operacion 0 with the trailing true, then
				// des_cond_operacion 1 and cod_idioma 2.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String(
						"cod_cond_operacion",
						"",
						true),
					new ExchangeVariable_String(
						"des_cond_operacion",
						""),
					new ExchangeVariable_String(
						"cod_idioma",
						"")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CondOperacion() {
				this("CondOperacion", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is cod_cond_operacion; DatosOtMov uses the differently spelled
			 * cod_condic_ope.
			 */
			public void setCodCondOperacion(String myCodCondOperacion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodCondOperacion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDesCondOperacion(String myDesCondOperacion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesCondOperacion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is cod_idioma, the last entry.
			 */
			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Lista de servicios ejecutores
	 */
	public static class ListaServEjecutor extends ExchangeStructure3 {

		/**
		 * Offset of the single ServEjecutor definition.
		 */
		private int nInitialComplexDefinition;

		protected ListaServEjecutor(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new ServEjecutor()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaServEjecutor() {
			this("ListaServEjecutor", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addServEjecutor(ServEjecutor myServEjecutor) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myServEjecutor);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at nIdx, with no range check in this class.
		 */
		public void removeServEjecutor(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Servicio ejecutor
		 */
		public static class ServEjecutor extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected ServEjecutor(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Three Strings: cod_serv_ejecutor 0 with the trailing true, then
				// des_serv_ejecutor 1 and cod_idioma 2.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String(
						"cod_serv_ejecutor",
						"",
						true),
					new ExchangeVariable_String(
						"des_serv_ejecutor",
						""),
					new ExchangeVariable_String(
						"cod_idioma",
						"")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ServEjecutor() {
				this("ServEjecutor", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is cod_serv_ejecutor; DatosOt uses the shorter cod_serv_ejec.
			 */
			public void setCodServEjecutor(String myCodServEjecutor) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodServEjecutor);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDesServEjecutor(String myDesServEjecutor) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDesServEjecutor);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is cod_idioma, the last entry.
			 */
			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

	/**
	 * Lista de motivos
	 */
	public static class ListaMotivos extends ExchangeStructure3 {

		/**
		 * Offset of the single Motivo definition.
		 */
		private int nInitialComplexDefinition;

		protected ListaMotivos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new Motivo()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaMotivos() {
			this("ListaMotivos", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addMotivo(Motivo myMotivo) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(myMotivo);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the row at nIdx, with no range check in this class.
		 */
		public void removeMotivo(int nIdx) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIdx);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * Motivo
		 */
		public static class Motivo extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected Motivo(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Three Strings: codigo 0 with the trailing true, then descripcion 1 and
				// cod_idioma 2.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String(
						"codigo",
						"",
						true),
					new ExchangeVariable_String(
						"descripcion",
						""),
					new ExchangeVariable_String(
						"cod_idioma",
						"")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Motivo() {
				this("Motivo", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is codigo, written as given.
			 */
			public void setCodigo(String myCodigo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
			}

			public void setDescripcion(String myDescripcion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
			}

			/**
			 * Offset 2 is cod_idioma, the last entry.
			 */
			public void setCodIdioma(String myCodIdioma) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], myCodIdioma);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
			}
		}
	}

    /*
     * Nested list and item structures for fault types, symptoms, effects, causes, corrective actions,
     * grouped characteristic values and equipment elements, with add, remove and setter methods.
     */
    /**
     * Definition of the structure ListaTipoFallo.
     */
    public static class ListaTipoFallo extends ExchangeStructure3 {
        /**
         * Offset of the single Fallo definition.
         */
        private int nInitialComplexDefinition;

        protected ListaTipoFallo(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The local array shadows the inherited field; the qualified ListaTipoFallo.Fallo is
            // the same class a bare Fallo would name.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaTipoFallo.Fallo()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaTipoFallo() {
            this("ListaTipoFallo", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a Fallo to the list.
         *
         * @param myFallo Fallo to add
         *
         */
        public void addFallo(ListaTipoFallo.Fallo myFallo) throws InvalidResult {
            // Reads the slot 0 structure into a local and adds the row to it; the update then goes
            // through the inherited complexDefinitions array at the same offset.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myFallo);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at posicion, with no range check in this class.
         */
        public void removeFallo(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Fallo.
         */
        public static class Fallo extends ExchangeStructure3 {
            /**
             * Start of three entries: id_averia Long 0, codigo String 1, descripcion String 2, all
             * with the trailing true.
             */
            private int nInitialSimpleDefinition;

            protected Fallo(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // The local array shadows the inherited simpleDefinitions field inside this
                // constructor only.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_averia", "", true),
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "", true)
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Fallo() {
                this("Fallo", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Id Averia.
             */
            public void setIdAveria(Long myIdAveria) throws InvalidResult {
                // Offset 0 holds the only Long among the five codigo and descripcion item classes.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdAveria);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
            }

        }

    }


    /**
     * Definition of the structure ListaSintomas.
     */
    public static class ListaSintomas extends ExchangeStructure3 {
        /**
         * Offset of the single Sintoma definition.
         */
        private int nInitialComplexDefinition;

        protected ListaSintomas(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The local array shadows the inherited field; ListaSintomas.Sintoma is this list's
            // nested class.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaSintomas.Sintoma()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaSintomas() {
            this("ListaSintomas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a Sintoma to the list.
         *
         * @param myLSintoma Sintoma to add
         *
         */
        public void addSintoma(ListaSintomas.Sintoma myLSintoma) throws InvalidResult {
            // Reads the slot 0 structure into a local, adds the row to it, then updates the same
            // slot.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myLSintoma);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at posicion, with no range check in this class.
         */
        public void removeSintoma(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Sintoma.
         */
        public static class Sintoma extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Sintoma(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Two Strings: codigo 0 with the trailing true and descripcion 1 without it.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "")
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Sintoma() {
                this("Sintoma", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                // Offset 0 is codigo; here it is the first entry, whereas Fallo has it at 1.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaEfectos.
     */
    public static class ListaEfectos extends ExchangeStructure3 {
        /**
         * Offset of the single Efecto definition.
         */
        private int nInitialComplexDefinition;

        protected ListaEfectos(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaEfectos.Efecto()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaEfectos() {
            this("ListaEfectos", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds an Efecto to the list.
         *
         * @param myEfecto Efecto to add
         *
         */
        public void addEfecto(ListaEfectos.Efecto myEfecto) throws InvalidResult {
            // Reads the slot 0 structure into a local, adds the row to it, then updates the same
            // slot.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myEfecto);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at posicion, with no range check in this class.
         */
        public void removeEfecto(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Efecto.
         */
        public static class Efecto extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Efecto(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Two Strings: codigo 0 with the trailing true and descripcion 1 without it, as in
                // Sintoma.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "")
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Efecto() {
                this("Efecto", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                // Offset 1 is descripcion, the last entry.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaCausas.
     */
    public static class ListaCausas extends ExchangeStructure3 {
        /**
         * Offset of the single Causa definition.
         */
        private int nInitialComplexDefinition;

        protected ListaCausas(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaCausas.Causa()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaCausas() {
            this("ListaCausas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds a Causa to the list.
         *
         * @param myCausa Causa to add
         *
         */
        public void addCausa(ListaCausas.Causa myCausa) throws InvalidResult {
            // Reads the slot 0 structure into a local, adds the row to it, then updates the same
            // slot.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myCausa);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at posicion, with no range check in this class.
         */
        public void removeCausa(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Causa.
         */
        public static class Causa extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected Causa(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Two Strings: codigo 0 with the trailing true and descripcion 1 without it.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "")
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Causa() {
                this("Causa", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                // Offset 0 is codigo, written as given.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaAccionesCor.
     */
    public static class ListaAccionesCor extends ExchangeStructure3 {
        /**
         * Offset of the single AccionCor definition.
         */
        private int nInitialComplexDefinition;

        protected ListaAccionesCor(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaAccionesCor.AccionCor()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaAccionesCor() {
            this("ListaAccionesCor", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds an AccionCor to the list.
         *
         * @param myAccionCor AccionCor to add
         *
         */
        public void addAccionCor(ListaAccionesCor.AccionCor myAccionCor) throws InvalidResult {
            // Reads the slot 0 structure into a local, adds the row to it, then updates the same
            // slot.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myAccionCor);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at posicion, with no range check in this class.
         */
        public void removeAccionCor(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure AccionCor.
         */
        public static class AccionCor extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected AccionCor(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Two Strings: codigo 0 with the trailing true and descripcion 1 without it.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("codigo", "", true),
                    new ExchangeVariable_String("descripcion", "")
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public AccionCor() {
                this("AccionCor", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Codigo.
             */
            public void setCodigo(String myCodigo) throws InvalidResult {
                // Offset 0 is codigo; descripcion follows at 1.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myCodigo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Descripcion.
             */
            public void setDescripcion(String myDescripcion) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myDescripcion);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaValAgrupCt.
     */
    public static class ListaValAgrupCt extends ExchangeStructure3 {
        /**
         * Offset of the single ListaValAgrupCt.Agrupacion definition.
         */
        private int nInitialComplexDefinition;

        protected ListaValAgrupCt(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The qualified name picks this list's two-field Agrupacion, not
            // ListaAgrupaciones.Agrupacion.
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaValAgrupCt.Agrupacion()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaValAgrupCt() {
            this("ListaValAgrupCt", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds an Agrupacion to the list.
         *
         * @param myAgrupacion Agrupacion to add
         *
         */
        public void addAgrupacion(ListaValAgrupCt.Agrupacion myAgrupacion) throws InvalidResult {
            // The parameter type accepts only ListaValAgrupCt.Agrupacion; the row goes into slot
            // 0, which is then updated.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myAgrupacion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at posicion, with no range check in this class.
         */
        public void removeAgrupacion(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure Agrupacion.
         */
        public static class Agrupacion extends ExchangeStructure3 {
            /**
             * Start of two entries: id_caracteristica 0 and valor_caracteristica 1.
             */
            private int nInitialSimpleDefinition;

            protected Agrupacion(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Both entries are Strings with the trailing true, so id_caracteristica is a
                // String here, unlike the Long ids of the other items.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("id_caracteristica", "", true),
                    new ExchangeVariable_String("valor_caracteristica", "", true)
                };
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public Agrupacion() {
                this("Agrupacion", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Id Caracteristica de agrupación.
             */
            public void setIdCaracteristica(String myIdCaracteristica) throws InvalidResult {
                // Offset 0 takes a String, matching its ExchangeVariable_String definition.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdCaracteristica);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Valor Caracteristica de la agrupación.
             */
            public void setValorCaracteristica(String myValorCaracteristica) throws InvalidResult {
                // Offset 1 is valor_caracteristica, the last entry.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myValorCaracteristica);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

        }

    }


    /**
     * Definition of the structure ListaElemBdi.
     */
    public static class ListaElemBdi extends ExchangeStructure3 {
        /**
         * Offset of the single ElemBdi definition.
         */
        private int nInitialComplexDefinition;

        protected ListaElemBdi(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
                new ListaElemBdi.ElemBdi()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
        }

        public ListaElemBdi() {
            this("ListaElemBdi", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Adds an ElemBdi to the list.
         *
         * @param myElemBdi ElemBdi to add
         *
         */
        public void addElemBdi(ListaElemBdi.ElemBdi myElemBdi) throws InvalidResult {
            // Reads the slot 0 structure into a local, adds the row to it, then updates the same
            // slot.
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.addInstance(myElemBdi);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Removes the row at posicion, with no range check in this class.
         */
        public void removeElemBdi(int posicion) throws InvalidResult {
            ExchangeStructure exchangestructureWrite = this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
            exchangestructureWrite.removeInstance(posicion);
            this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
        }

        /**
         * Definition of the structure ElemBdi.
         */
        public static class ElemBdi extends ExchangeStructure3 {
            /**
             * Start of the eleven ElemBdi definitions.
             */
            private int nInitialSimpleDefinition;

            protected ElemBdi(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                // Eleven entries: Longs at 0 to 5 and 10, Strings at 6 to 9. Only
                // id_sec_elementos, id_sec_inventario, cod_funcional, nom_funcional and item_f
                // carry the trailing true.
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_sec_elementos", "", true),
                    new ExchangeVariable_Long("id_sec_inventario", "", true),
                    new ExchangeVariable_Long("num_nivel", ""),
                    new ExchangeVariable_Long("cod_estado_activo", ""),
                    new ExchangeVariable_Long("cod_estado_borrado", ""),
                    new ExchangeVariable_Long("cod_estado_disponible", ""),
                    new ExchangeVariable_String("cod_tipo_elemento", ""),
                    new ExchangeVariable_String("cod_funcional", "", true),
                    new ExchangeVariable_String("nom_funcional", "", true),
                    new ExchangeVariable_String("item_f", "", true),
                    new ExchangeVariable_Long("id_agrup_carac_tec", "Valor de la caracteristica t\u00e9cnica de agrupaci\u00f3n asociada al equipo")
                };
                // With a start of 0, setItemF writes 9 here, whereas Equipo writes item_f at 6.
                this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }

            public ElemBdi() {
                this("ElemBdi", true, false);
                this.writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Id interno de Elemento en bdi.
             */
            public void setIdSecElementos(Long myIdSecElementos) throws InvalidResult {
                // Offset 0 is id_sec_elementos, the same name and position as in Equipo.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0], myIdSecElementos);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
            }

            /**
             * Id interno de inventario en bdi.
             */
            public void setIdSecInventario(Long myIdSecInventario) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1], myIdSecInventario);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
            }

            /**
             * Numero de nivel del equipo.
             */
            public void setNumNivel(Long myNumNivel) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 2], myNumNivel);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 2]);
            }

            /**
             * Codigo estado activo.
             */
            public void setCodEstadoActivo(Long myCodEstadoActivo) throws InvalidResult {
                // Offset 3 is cod_estado_activo, a Long; borrado and disponible follow at 4 and 5.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 3], myCodEstadoActivo);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 3]);
            }

            /**
             * Codigo estado borrado.
             */
            public void setCodEstadoBorrado(Long myCodEstadoBorrado) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 4], myCodEstadoBorrado);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 4]);
            }

            /**
             * Codigo estado disponible.
             */
            public void setCodEstadoDisponible(Long myCodEstadoDisponible) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 5], myCodEstadoDisponible);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 5]);
            }

            /**
             * Codigo Tipo Elemento.
             */
            public void setCodTipoElemento(String myCodTipoElemento) throws InvalidResult {
                // Offset 6 is cod_tipo_elemento, the first String, declared without the trailing
                // true.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 6], myCodTipoElemento);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 6]);
            }

            /**
             * Codigo Funcional.
             */
            public void setCodFuncional(String myCodFuncional) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 7], myCodFuncional);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 7]);
            }

            /**
             * Nombre Funcional.
             */
            public void setNomFuncional(String myNomFuncional) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 8], myNomFuncional);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 8]);
            }

            /**
             * Item F.
             */
            public void setItemF(String myItemF) throws InvalidResult {
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 9], myItemF);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 9]);
            }

            /**
             * Valor de la caracteristica técnica de agrupación asociada al equipo.
             */
            public void setIdAgrupCaracTec(Long myIdAgrupCaracTec) throws InvalidResult {
                // Offset 10 is the last entry. It is a Long, like Equipo's same-named field at
                // offset 9.
                this.writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 10], myIdAgrupCaracTec);
                this.updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 10]);
            }

        }

    }

	/**
	 * Holds DatosRonda rows. It is package-private in form but public and static as an interface
	 * member.
	 */
	static class ListaRondas extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * Parameters are final; the body only forwards them and registers the template.
		 */
		protected ListaRondas(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The final local array shadows the inherited field; a bare DatosRonda resolves to
			// this list's nested class.
			final ExchangeStructure[] complexDefinitions = {
					new DatosRonda()
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public ListaRondas() {
			this("ListaRondas", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addDatosRonda(final DatosRonda myCollection) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).addInstance(myCollection);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		/**
		 * Removes the row at iter, with no range check in this class.
		 */
		public void removeDatosRonda(final int iter) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).removeInstance(iter);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}

		/**
		 * Item with seven fields at offsets 0 to 6.
		 */
		static public class DatosRonda extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected DatosRonda(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Entries: Longs id_ronda 0 and num_ronda 1, String descripcion 2, then the four
				// DateTimes at 3 to 6. Only the first three carry the trailing true.
				final ExchangeVariable[] simpleDefinitions = {
//Idronda,numRonda,descripcion,fechaPrevInicio,fechaPrevFinal,fechaRealInicio,fechaRealFinal
						new ExchangeVariable_Long("id_ronda", "", true)
						, new ExchangeVariable_Long("num_ronda", "", true)
						, new ExchangeVariable_String("descripcion", "", true)
						, new ExchangeVariable_DateTime("fechaPrevInicio", "")
						, new ExchangeVariable_DateTime("fechaPrevFinal", "")
						, new ExchangeVariable_DateTime("fechaRealInicio", "")
						, new ExchangeVariable_DateTime("fechaRealFinal", "")
				};
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
			public DatosRonda() {
				this("DatosRonda", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is id_ronda; RondaDocExt uses the same name at its offset 2.
			 */
			public void setIdRonda(final Long myIdronda) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],myIdronda);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +0]);
			}

			public void setNumRonda(final Long myNumronda) throws InvalidResult {

				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],myNumronda);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +1]);
			}

			public void setDescripcion(final String myDescripcion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +2],myDescripcion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +2]);
			}

			/**
			 * Offset 3 here, whereas DatosOt and DatosOtMov keep fechaPrevInicio at 8.
			 */
			public void setFechaPrevInicio(final Date myFechaPrevInicio) throws InvalidResult {
				// The date is converted for the user of the session set through
				// __SincronizacionDatos__.writeSession on the current thread
				// before it is stored, so the field holds the client date rather than the
				// argument. This setter therefore needs that session and its user in place
				// whenever it is called, and the other date setters here and in DatosOt work the
				// same way.
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevInicio, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +3],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +3]);
			}

			/**
			 * Offset 4. The converted value goes into a final local before the write.
			 */
			public void setFechaPrevFinal(final Date myFechaPrevFinal) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevFinal, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +4],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +4]);
			}

			/**
			 * Offset 5 is fechaRealInicio, converted for the thread session's user.
			 */
			public void setFechaRealInicio(final Date myFechaRealInicio) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealInicio, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +5],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +5]);
			}

			/**
			 * Offset 6 is the last entry, converted like the other three dates.
			 */
			public void setFechaRealFinal(final Date myFechaRealFinal) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealFinal, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +6],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +6]);
			}
		}
	}
	/**
	 * Holds ListaOtsMov.DatosOt rows of eight fields. It shares only the simple name with the
	 * twenty-seven-field ListaOts.DatosOt.
	 */
	static class ListaOtsMov extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaOtsMov(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// A bare DatosOt resolves to ListaOtsMov.DatosOt, this list's member class.
			final ExchangeStructure[] complexDefinitions = {
					new DatosOt()
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public ListaOtsMov() {
			this("ListaOtsMov", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Accepts only ListaOtsMov.DatosOt rows, then updates slot 0.
		 */
		public void addDatosOt(final DatosOt myCollection) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).addInstance(myCollection);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		/**
		 * Removes the row at iter, with no range check in this class.
		 */
		public void removeDatosOt(final int iter) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).removeInstance(iter);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}

		/**
		 * Eight fields at offsets 0 to 7. Its dates sit at 3 to 6, not 8 to 11 as in
		 * ListaOts.DatosOt.
		 */
		static public class DatosOt extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected DatosOt(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// id_ot, num_ot and descripcion carry the trailing true; the four dates and
				// central do not.
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "", true)
						,new ExchangeVariable_Long("num_ot", "", true)
						,new ExchangeVariable_String("descripcion", "", true)
						,new ExchangeVariable_DateTime("fechaPrevInicio", "")
						,new ExchangeVariable_DateTime("fechaPrevFinal", "")
						,new ExchangeVariable_DateTime("fechaRealInicio", "")
						,new ExchangeVariable_DateTime("fechaRealFinal", "")
						,new ExchangeVariable_String("central", "")
				};
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
			/**
			 * Uses the name DatosOt, the same structure name ListaOts.DatosOt uses.
			 */
			public DatosOt() {
				this("DatosOt", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is id_ot, written unchanged.
			 */
			public void setIdOt(final Long myIdOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],myIdOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +0]);
			}

			/**
			 * Offset 1 is num_ot.
			 */
			public void setNumOt(final Long myNumlOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],myNumlOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +1]);
			}

			public void setDescripcion(final String myDescripcion) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +2],myDescripcion);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +2]);
			}



			/**
			 * Offset 3 is fechaPrevInicio, converted for the thread session's user before the
			 * write.
			 */
			public void setFechaPrevInicio(final Date myFechaPrevInicio) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevInicio, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +3],fecha);
				
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +3]);
			}

			/**
			 * Offset 4 is fechaPrevFinal, converted in the same way.
			 */
			public void setFechaPrevFinal(final Date myFechaPrevFinal) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevFinal, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +4],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +4]);
			}

			/**
			 * Offset 5 is fechaRealInicio.
			 */
			public void setFechaRealInicio(final Date myFechaRealInicio) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealInicio, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +5],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +5]);
			}

			/**
			 * Offset 6 is fechaRealFinal, the last date entry.
			 */
			public void setFechaRealFinal(final Date myFechaRealFinal) throws InvalidResult {
				final Date fecha = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealFinal, __SincronizacionDatos__.currentSession().getUser().getId());
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +6],fecha);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +6]);
			}
			/**
			 * Offset 7 is central; DatosOtMov keeps the same field at 31.
			 */
			public void setCentral(final String myCentral) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+7], myCentral);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+7]);
			}

		}
	}
	/**
	 * Holds DatosParteOtMov rows of thirteen fields.
	 */
	static class ListaPartesOtMov extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaPartesOtMov(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The final local array shadows the inherited field; a bare DatosParteOtMov resolves
			// to this list's nested class.
			final ExchangeStructure[] complexDefinitions = {
					new DatosParteOtMov()
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public ListaPartesOtMov() {
			this("ListaPartesOtMov", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addDatosParteOtMov(final DatosParteOtMov myCollection) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).addInstance(myCollection);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		/**
		 * Removes the row at iter, with no range check in this class.
		 */
		public void removeDatosParteOtMov(final int iter) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).removeInstance(iter);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		
		/**
		 * Item with thirteen fields at offsets 0 to 12.
		 */
		static public class DatosParteOtMov extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected DatosParteOtMov(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Thirteen entries, each with a non-empty second argument except id_ot. Only
				// id_ot, id_parte, id_rpto, cod_rpto and des_rpto carry the trailing true. The
				// Doubles can_real and can_consolidado sit at 10 and 11.
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_ot", "", true)
						, new ExchangeVariable_Long("id_parte", "Identificador del parte de trabajo", true)
						, new ExchangeVariable_Long("id_rpto", "Identificador del repuesto", true)
						, new ExchangeVariable_String("cod_rpto", "C\u00f3digo del repuesto", true)
						, new ExchangeVariable_String("des_rpto", "Descripci\u00f3n del repuesto", true)
						, new ExchangeVariable_String("cod_tipo_elemento", "C\u00f3digo tipo de elemento asociado")
						, new ExchangeVariable_String("des_tipo_elemento", "Descripci\u00f3n tipo de elemento asociado")
						, new ExchangeVariable_Long("id_secuencial_inventario", "Id secuencial_inventario")
						, new ExchangeVariable_String("cod_inventario", "C\u00f3digo del inventario del parte")
						, new ExchangeVariable_Long("optimist_lock", "Optimist lock")
						, new ExchangeVariable_Double("can_real", "Cantidad real imputada")
						, new ExchangeVariable_Double("can_consolidado", "Cantidad consolidada")
						, new ExchangeVariable_Long("flag_almacenes", "Flag almacenes")
						
				
				};
				// With a start of 0, setCanReal writes 10 and setFlagAlmacenes writes 12.
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
			public DatosParteOtMov() {
				this("DatosParteOtMov", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Offset 0 is id_ot, written unchanged.
			 */
			public void setIdOt(final Long myIdOt) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],myIdOt);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +0]);
			}
			/**
			 * Offset 1 is id_parte.
			 */
			public void setIdParte(final Long myIdParte) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],myIdParte);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +1]);
			}
			/**
			 * Offset 2 is id_rpto, with cod_rpto and des_rpto at 3 and 4.
			 */
			public void setIdRpto(final Long myIdRpto) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +2],myIdRpto);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +2]);
			}
			public void setCodRpto(final String myCodRpto) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +3],myCodRpto);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +3]);
			}
			public void setDesRpto(final String myDesRpto) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +4],myDesRpto);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +4]);
			}
			public void setCodTipoElemento(final String myCodTipoElemento) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +5],myCodTipoElemento);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +5]);
			}
			public void setDesTipoElemento(final String myDesTipoElemento) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +6],myDesTipoElemento);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +6]);
			}
			/**
			 * Offset 7 is id_secuencial_inventario, with cod_inventario at 8.
			 */
			public void setIdSecuencialInventario(final Long myIdSecuencialInventario) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +7],myIdSecuencialInventario);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +7]);
			}
			public void setCodInventario(final String myCodInventario) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +8],myCodInventario);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +8]);
			}
			/**
			 * Offset 9 is optimist_lock, declared here without the trailing true that DatosOt's
			 * has.
			 */
			public void setOptimistLock(final Long myOptimistLock) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +9],myOptimistLock);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +9]);
			}
			/**
			 * Offset 10 is can_real, a Double written as given.
			 */
			public void setCanReal(final Double myCanReal) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +10],myCanReal);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +10]);
			}
			/**
			 * Offset 11 is can_consolidado, stored independently of can_real; nothing here
			 * compares the two.
			 */
			public void setCanConsolidado(final Double myCanConsolidado) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +11],myCanConsolidado);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +11]);
			}
			/**
			 * Offset 12 is flag_almacenes, the last entry.
			 */
			public void setFlagAlmacenes(final Long myFlagAlmacenes) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +12],myFlagAlmacenes);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +12]);
			}
		}
	}
	/**
	 * Holds Constante rows of two String fields.
	 */
	static class ListaConstantes extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaConstantes(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The final local array shadows the inherited field; a bare Constante resolves to this
			// list's nested class.
			final ExchangeStructure[] complexDefinitions = {
					new Constante()
			};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}
		public ListaConstantes() {
			this("ListaConstantes", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Adds the row to slot 0, then updates that slot.
		 */
		public void addConstante(final Constante myCollection) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).addInstance(myCollection);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}
		/**
		 * Removes the row at iter, with no range check in this class.
		 */
		public void removeConstante(final int iter) throws InvalidResult {
			this.readFinalStructureForWrite(this.nInitialComplexDefinition +0).removeInstance(iter);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +0]);
		}

		/**
		 * Item with two fields, codigo and valor.
		 */
		static public class Constante extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected Constante(final String strName, final boolean bRepeatable, final boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// Two String entries, codigo at 0 and valor at 1, both with the trailing true.
				final ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo", "C\u00f3digo de la constante", true)
						, new ExchangeVariable_String("valor", "C\u00f3digo de la constante", true)
				};
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
			}
			public Constante() {
				this("Constante", true, false);
				this.writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/**
			 * Offset 0 is codigo. Nothing here rejects two rows with the same codigo.
			 */
			public void setCodigo(final String myCodigo) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +0],myCodigo);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +0]);
			}
			/**
			 * Offset 1 is valor, held as a String whatever it represents.
			 */
			public void setValor(final String myValor) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +1],myValor);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +1]);
			}

		}
	}
 // ListaOtRecPrev
	
	
}
