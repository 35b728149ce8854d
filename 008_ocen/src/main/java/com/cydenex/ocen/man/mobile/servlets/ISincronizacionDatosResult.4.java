package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import java.util.Date;

/**
 * Result of the data synchronization. Holds the nested list of work-order movement details
 * and the detail record with the fields of each work order, with setters that write them.
 */
public interface ISincronizacionDatosResult
   extends isf.servlets.Result
   ,isf.servlets.IValidable {

   /**
    * Wrapper for the repeatable DatosOtMov records; it holds no simple fields of its own, only the
    * one complex definition registered below.
    */
   public static class ListaOtsMovDet extends isf.servlets.ExchangeStructure3 {
     /**
      * This constructor does not install a structure arranger; only the public no-argument
      * constructor does, so a subclass that calls this one directly must install its own.
      */
     protected ListaOtsMovDet(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         // This local array shadows the inherited complexDefinitions field, which add and remove
         // read later; the name here is visible only inside this constructor.
         isf.servlets.ExchangeStructure complexDefinitions[] = {
									new DatosOtMov(),
         };
         // The returned value is the base offset of this class's definitions; add and remove reach
         // DatosOtMov at base plus 0. The field keeps its default 0 until this line has run.
         nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
     }
     /**
      * Builds the list under the name ListaOtsMovDet, neither repeatable nor mandatory, then
      * installs the arranger once construction is done.
      */
     public ListaOtsMovDet() {
        this("ListaOtsMovDet",false,false);
        writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
     }
     /**
      * Appends one work-order record to the list, then refreshes the complex structure at the same
      * slot. Any InvalidResult raised on the way is passed to the caller.
      */
     public void addDatosOtMov(DatosOtMov myDatosOtMov) throws isf.servlets.InvalidResult {
     readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myDatosOtMov);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
     }
     /**
      * Removes the record at position n. The position is passed straight to removeInstance without
      * any check in this method.
      */
     public void removeDatosOtMov(int n) throws isf.servlets.InvalidResult {
     readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
      updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
     }
     private int nInitialComplexDefinition;
     /**
      * One work-order record. Its public constructor marks it repeatable, so the enclosing list
      * can hold many of them.
      */
     public static class DatosOtMov extends isf.servlets.ExchangeStructure3 {
       protected DatosOtMov(String strName,boolean bRepeatable,boolean bMandatory) {
           super(strName,bRepeatable,bMandatory);
           // Order matters: each setter below reaches its field as base offset plus its position
           // in this array (id_ot is 0, cod_etiqueta is 45, 46 fields in all). Inserting, removing
           // or reordering an entry silently shifts every later setter onto the wrong field, and
           // it still compiles because the index is a plain int.
           isf.servlets.ExchangeVariable simpleDefinitions[] = {
									new isf.servlets.ExchangeVariable_Long("id_ot",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("num_ot",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("descripcion",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("cod_serv_ejec",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("des_serv_ejec",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("id_ac_mto",""
									),
									new isf.servlets.ExchangeVariable_String("cod_ac_mto",""
									),
									new isf.servlets.ExchangeVariable_Long("id_responsable",""
									),
									new isf.servlets.ExchangeVariable_DateTime("fechaPrevInicio",""
									),
									new isf.servlets.ExchangeVariable_DateTime("fechaPrevFinal",""
									),
									new isf.servlets.ExchangeVariable_DateTime("fechaRealInicio",""
									),
									new isf.servlets.ExchangeVariable_DateTime("fechaRealFinal",""
									),
									new isf.servlets.ExchangeVariable_String("informeFinal",""
									),
									new isf.servlets.ExchangeVariable_Long("id_sec_elementos",""
									),
									new isf.servlets.ExchangeVariable_Long("id_agrupacion",""
									),
									new isf.servlets.ExchangeVariable_Long("optimist_lock",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("id_pedido",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("perm_pers_ext",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("perm_uuoo",""
									,true
									),
									new isf.servlets.ExchangeVariable_Long("perm_ta",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("cod_equip_tbjo",""
									),
									new isf.servlets.ExchangeVariable_String("des_equip_tbjo",""
									),
									new isf.servlets.ExchangeVariable_Long("id_tipo_tbjo",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("des_tipo_tbjo",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("cod_prioridad",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("des_prioridad",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("cod_condic_ope",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("des_condic_ope",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("solicitante",""
									),
									new isf.servlets.ExchangeVariable_String("supervisor",""
									),
									new isf.servlets.ExchangeVariable_String("cod_supervisor",""
									),
									new isf.servlets.ExchangeVariable_DateTime("update_date",""
									,true
									),
									new isf.servlets.ExchangeVariable_String("central",""
									),
									new isf.servlets.ExchangeVariable_String("cod_motivo",""
									),
									new isf.servlets.ExchangeVariable_Long("estado_autor_ot",""
									),
									new isf.servlets.ExchangeVariable_Long("estado_ejec_ot",""
									),
									new isf.servlets.ExchangeVariable_Long("estado_cumplim_ot",""
									),
									new isf.servlets.ExchangeVariable_Long("recurso_preventivo",""
									),
									new isf.servlets.ExchangeVariable_Long("reposicion_diaria",""
									),
									new isf.servlets.ExchangeVariable_Long("flg_descargo",""
									),
									new isf.servlets.ExchangeVariable_Long("flg_ejec_mobile",""
									),
									new isf.servlets.ExchangeVariable_Long("id_planta",""
									),
									new isf.servlets.ExchangeVariable_Long("com",""
									),
									new isf.servlets.ExchangeVariable_String("cod_empresa",""
									),
									new isf.servlets.ExchangeVariable_String("des_empresa",""
									),
									new isf.servlets.ExchangeVariable_String("cod_etiqueta",""
									),
           };
           // Stored as the base offset for all setters. For example, if this returned 3,
           // setFechaPrevInicio (position 8) would write slot 11 and setCodEtiqueta (position 45)
           // slot 48.
           nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
       }
       /**
        * Named DatosOtMov, repeatable and not mandatory; the arranger is installed after the
        * fields are registered.
        */
       public DatosOtMov() {
          this("DatosOtMov",true,false);
          writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
       }
     /**
      * Every setter follows the same two steps on one slot: write the value, then refresh the
      * simple structure for that definition. The slot must be the same in both lines.
      */
     public void setIdOt(Long myIdOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myIdOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
     }
     public void setNumOt(Long myNumOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myNumOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
     }
     public void setDescripcion(String myDescripcion) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myDescripcion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
     }
     public void setCodServEjec(String myCodServEjec) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],myCodServEjec);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
     }
     public void setDesServEjec(String myDesServEjec) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],myDesServEjec);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
     }
     public void setIdAcMto(Long myIdAcMto) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5],myIdAcMto);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
     }
     public void setCodAcMto(String myCodAcMto) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6],myCodAcMto);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
     }
     public void setIdResponsable(Long myIdResponsable) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7],myIdResponsable);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
     }
     /**
      * The four planned and actual date setters and setUpdateDate are the only ones that change
      * their value before writing. They convert it to the client's time with the helper, keyed by
      * the user id of the static __SincronizacionDatos__ session.
      */
     public void setFechaPrevInicio(Date myFechaPrevInicio) throws isf.servlets.InvalidResult {
      // Because the conversion reads the session's user, these setters depend on that session and
      // its user being set when they run. The parameter is reassigned, so the converted value, not
      // the argument as given, is what gets written.
      myFechaPrevInicio = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevInicio, __SincronizacionDatos__.SESSION.getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8],myFechaPrevInicio);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
     }
     public void setFechaPrevFinal(Date myFechaPrevFinal) throws isf.servlets.InvalidResult {
      myFechaPrevFinal = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaPrevFinal, __SincronizacionDatos__.SESSION.getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9],myFechaPrevFinal);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
     }
     public void setFechaRealInicio(Date myFechaRealInicio) throws isf.servlets.InvalidResult {
      myFechaRealInicio = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealInicio, __SincronizacionDatos__.SESSION.getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10],myFechaRealInicio);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
     }
     public void setFechaRealFinal(Date myFechaRealFinal) throws isf.servlets.InvalidResult {
      myFechaRealFinal = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myFechaRealFinal, __SincronizacionDatos__.SESSION.getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11],myFechaRealFinal);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
     }
     /**
      * From here the index resumes plain writes. Position 12 must stay informeFinal in the array
      * above.
      */
     public void setInformeFinal(String myInformeFinal) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12],myInformeFinal);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
     }
     public void setIdSecElementos(Long myIdSecElementos) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13],myIdSecElementos);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
     }
     public void setIdAgrupacion(Long myIdAgrupacion) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14],myIdAgrupacion);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
     }
     public void setOptimistLock(Long myOptimistLock) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15],myOptimistLock);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
     }
     public void setIdPedido(Long myIdPedido) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16],myIdPedido);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
     }
     public void setPermPersExt(Long myPermPersExt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17],myPermPersExt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
     }
     public void setPermUuoo(Long myPermUuoo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18],myPermUuoo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
     }
     public void setPermTa(Long myPermTa) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19],myPermTa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
     }
     public void setCodEquipTbjo(String myCodEquipTbjo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20],myCodEquipTbjo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
     }
     public void setDesEquipTbjo(String myDesEquipTbjo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21],myDesEquipTbjo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
     }
     public void setIdTipoTbjo(Long myIdTipoTbjo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22],myIdTipoTbjo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
     }
     public void setDesTipoTbjo(String myDesTipoTbjo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+23],myDesTipoTbjo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+23]);
     }
     public void setCodPrioridad(String myCodPrioridad) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+24],myCodPrioridad);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+24]);
     }
     public void setDesPrioridad(String myDesPrioridad) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+25],myDesPrioridad);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+25]);
     }
     public void setCodCondicOpe(String myCodCondicOpe) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+26],myCodCondicOpe);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+26]);
     }
     public void setDesCondicOpe(String myDesCondicOpe) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+27],myDesCondicOpe);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+27]);
     }
     public void setSolicitante(String mySolicitante) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+28],mySolicitante);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+28]);
     }
     public void setSupervisor(String mySupervisor) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+29],mySupervisor);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+29]);
     }
     public void setCodSupervisor(String myCodSupervisor) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+30],myCodSupervisor);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+30]);
     }
     /**
      * Same conversion as the other date setters, at position 31 (update_date). Keep the
      * conversion before the write, or the value would be stored without being changed to the
      * client's time.
      */
     public void setUpdateDate(Date myUpdateDate) throws isf.servlets.InvalidResult {
      myUpdateDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myUpdateDate, __SincronizacionDatos__.SESSION.getUser().getId());
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+31],myUpdateDate);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+31]);
     }
     public void setCentral(String myCentral) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+32],myCentral);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+32]);
     }
     public void setCodMotivo(String myCodMotivo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+33],myCodMotivo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+33]);
     }
     public void setEstadoAutorOt(Long myEstadoAutorOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+34],myEstadoAutorOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+34]);
     }
     public void setEstadoEjecOt(Long myEstadoEjecOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+35],myEstadoEjecOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+35]);
     }
     public void setEstadoCumplimOt(Long myEstadoCumplimOt) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+36],myEstadoCumplimOt);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+36]);
     }
     public void setRecursoPreventivo(Long myRecursoPreventivo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+37],myRecursoPreventivo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+37]);
     }
     public void setReposicionDiaria(Long myReposicionDiaria) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+38],myReposicionDiaria);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+38]);
     }
     public void setFlgDescargo(Long myFlgDescargo) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+39],myFlgDescargo);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+39]);
     }
     public void setFlgEjecMobile(Long myFlgEjecMobile) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+40],myFlgEjecMobile);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+40]);
     }
     public void setIdPlanta(Long myIdPlanta) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+41],myIdPlanta);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+41]);
     }
     public void setCom(Long myCom) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+42],myCom);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+42]);
     }
     public void setCodEmpresa(String myCodEmpresa) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+43],myCodEmpresa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+43]);
     }
     public void setDesEmpresa(String myDesEmpresa) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+44],myDesEmpresa);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+44]);
     }
     /**
      * Last field, position 45. A new field appended to the end of the array takes position 46 and
      * needs its own setter using that offset.
      */
     public void setCodEtiqueta(String myCodEtiqueta) throws isf.servlets.InvalidResult {
      writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+45],myCodEtiqueta);
      updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+45]);
     }
     /**
      * Set once in the constructor and only read afterwards; all 46 setters add their position to
      * it.
      */
     private int nInitialSimpleDefinition;
     }
   }

}
