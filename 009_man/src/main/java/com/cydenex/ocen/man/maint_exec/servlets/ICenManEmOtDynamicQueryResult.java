/*
 * Describes the result returned by a dynamic query over "ot" records as nested exchange
 * structures: a root structure holding one Long "result" field and one "otList" structure, which
 * holds any number of repeating "ot" entries of 87 string fields each. Each constructor first
 * registers its child definitions with appendSimpleDefinitions or appendComplexDefinitions and
 * keeps the returned base index. Each setter then writes into the definitions array at that base
 * plus a fixed offset. After every write, setters and list mutators call updateSimpleStructure or
 * updateComplexStructure on the same slot they changed. The root structure also keeps a static
 * Session that is shared by every instance and can be replaced through writeSession.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for the query result: implementations accept the Long result and the list of ot
 * entries, and take on the Result and IValidable contracts from the library. Both setters declare
 * InvalidResult, so callers must handle a rejected value at each call.
 */
public interface ICenManEmOtDynamicQueryResult extends Result,IValidable {

   /**
    * Accepts the query's numeric result as a boxed Long; the nested root structure below stores it
    * in its single "result" variable.
    */
   void setResult(Long resultObj) throws InvalidResult;
   /**
    * Container structure named "otList" whose only child definition is the repeating Ot structure,
    * so ot entries are added to and removed from one child slot.
    */
   class OtList extends ExchangeStructure3 {

         /**
          * Base index returned when this container appended its complex definitions; the Ot child
          * sits at this base plus 0, which addOt and removeOt both rely on.
          */
         private int nInitialComplexDefinition;

         /**
          * Protected constructor that only defines the shape of the structure; it does not install
          * an arranger, which the public constructor adds afterwards.
          */
         protected OtList(String name, boolean repeat, boolean mandatory) {

            super(name, repeat, mandatory);

            // A single prototype Ot instance is the definition, so the container has exactly one
            // complex child slot, at offset 0.
            ExchangeStructure [] complexDefinitions4St = new ExchangeStructure [] {new Ot()};

            // The returned value becomes the base for every later lookup in complexDefinitions;
            // reading the slot without it would address definitions appended by the superclass, if
            // any.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions4St);
         }

         /**
          * Public constructor with the fixed name "otList", non-repeating and not mandatory; this
          * is the form the root structure uses when it builds its own definition.
          */
         public OtList() {
                                   this("otList",false,false);
                        // The arranger is attached only here, after the protected constructor has
                        // appended the child definitions, so code that uses the protected
                        // constructor directly gets no arranger.
                        writeArranger(new StructureArrangerNudeImpl2(this));
                     }

         /**
          * Appends one Ot entry to the container's single repeating child slot and then refreshes
          * that slot. Calls throw InvalidResult if the library rejects either step, and the update
          * is skipped when the add throws.
          */
         public void addOt(Ot myOt) throws InvalidResult
         {
            // readFinalStructureForWrite is given the same base plus 0 used at construction, and
            // addInstance adds the entry there; the Ot definition was created with repeat true,
            // which allows several entries in this slot.
            readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myOt);
            // The update must name the same complexDefinitions slot that was just changed; using a
            // different offset would leave this slot without its update.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
         }


         /**
          * Removes the Ot entry at position i from the child slot and refreshes the slot
          * afterwards; the index is passed straight to removeInstance with no range check here.
          */
         public void removeOt(int i) throws InvalidResult
         {
            // Uses the same base-plus-0 slot as addOt, so positions passed to i match the order in
            // which entries were added through addOt.
            readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
         }


         /**
          * One ot record: a repeating, optional structure made only of string variables, each set
          * through its own setter that writes one fixed slot.
          */
         static public class Ot extends ExchangeStructure3 {

               /**
                * Base index returned by appendSimpleDefinitions; every setter below reads
                * simpleDefinitions at this base plus its own offset from 0 to 86.
                */
               private int nInitialSimpleDefinition;

               /**
                * Protected constructor that defines the 87 string variables of an entry; the
                * public constructor adds the arranger on top of this.
                */
               protected Ot(String name, boolean repeat, boolean mandatory) {

                  super(name, repeat, mandatory);

                  // The position of each variable in this array is the offset its setter uses, so
                  // inserting, removing or reordering an entry shifts every later setter onto the
                  // wrong field unless the offsets are renumbered. For example, "planta" is first
                  // and uses offset 0, "num_ot" is third and uses offset 2, and "num_pts" is last
                  // and uses offset 86. Every variable is a string created with an empty second
                  // argument.
                  ExchangeVariable [] simpleDefinitions4St = new ExchangeVariable [] {
                     new ExchangeVariable_String("planta",""),
                     new ExchangeVariable_String("id_ot",""),
                     new ExchangeVariable_String("num_ot",""),
                     new ExchangeVariable_String("des_trabajo",""),
                     new ExchangeVariable_String("tipo_trabajo",""),
                     new ExchangeVariable_String("des_estado",""),
                     new ExchangeVariable_String("des_condic_op",""),
                     new ExchangeVariable_String("des_documento",""),
                     new ExchangeVariable_String("cod_accion_mto",""),
                     new ExchangeVariable_String("num_tarea",""),
                     new ExchangeVariable_String("des_serv_ejec",""),
                     new ExchangeVariable_String("aislamiento",""),
                     new ExchangeVariable_String("des_serv_solic",""),
                     new ExchangeVariable_String("nombre",""),
                     new ExchangeVariable_String("elemento",""),
                     new ExchangeVariable_String("cod_estado",""),
                     new ExchangeVariable_String("optimist_lock",""),
                     new ExchangeVariable_String("cod_serv_ejec",""),
                     new ExchangeVariable_String("id_revision",""),
                     new ExchangeVariable_String("id_padre_rev",""),
                     new ExchangeVariable_String("des_tipo_aislam",""),
                     new ExchangeVariable_String("des_prioridad",""),
                     new ExchangeVariable_String("des_motivo",""),
                     new ExchangeVariable_String("des_equip_tbjo",""),
                     new ExchangeVariable_String("nom_funcional",""),
                     new ExchangeVariable_String("des_solicitante",""),
                     new ExchangeVariable_String("cod_proyecto",""),
                     new ExchangeVariable_String("flg_impresa",""),
                     new ExchangeVariable_String("flg_relevante",""),
                     new ExchangeVariable_String("flg_averia",""),
                     new ExchangeVariable_String("fec_generacion_ts",""),
                     new ExchangeVariable_String("fec_cierre_ot",""),
                     new ExchangeVariable_String("fec_impresion_ts",""),
                     new ExchangeVariable_String("des_contratista",""),
                     new ExchangeVariable_String("cod_pedido",""),
                     new ExchangeVariable_String("fec_averia_ts",""),
                     new ExchangeVariable_String("tipo_averia",""),
                     new ExchangeVariable_String("cod_ac_correc",""),
                     new ExchangeVariable_String("cod_causa",""),
                     new ExchangeVariable_String("cod_efecto",""),
                     new ExchangeVariable_String("cod_sintoma",""),
                     new ExchangeVariable_String("des_revision",""),
                     new ExchangeVariable_String("horas_personal_propio",""),
                     new ExchangeVariable_String("horas_personal_externo",""),
                     new ExchangeVariable_String("coste_material_propio",""),
                     new ExchangeVariable_String("coste_material_externo",""),
                     new ExchangeVariable_String("coste_personal_propio",""),
                     new ExchangeVariable_String("coste_contrata",""),
                     new ExchangeVariable_String("coste_unidades_obra",""),
                     new ExchangeVariable_String("fec_real_inicio_ts",""),
                     new ExchangeVariable_String("fec_real_final_ts",""),
                     new ExchangeVariable_String("fec_prev_inicio_ts",""),
                     new ExchangeVariable_String("fec_prev_final_ts",""),
                     new ExchangeVariable_String("ele_padre",""),
                     new ExchangeVariable_String("observaciones",""),
                     new ExchangeVariable_String("periodo",""),
                     new ExchangeVariable_String("num_solicitud",""),
                     new ExchangeVariable_String("informe",""),
                     new ExchangeVariable_String("elemento_ope",""),
                     new ExchangeVariable_String("coste_otros_propio",""),
                     new ExchangeVariable_String("coste_otros_externo",""),
                     new ExchangeVariable_String("des_tipo_presup",""),
                     new ExchangeVariable_String("expediente",""),
                     new ExchangeVariable_String("hrs_parada",""),
                     new ExchangeVariable_String("flg_parada",""),
                     new ExchangeVariable_String("cod_docum",""),
                     new ExchangeVariable_String("cod_personal",""),
                     new ExchangeVariable_String("resultado",""),
                     new ExchangeVariable_String("financial_year_code",""),
                     new ExchangeVariable_String("alarm_ama",""),
                     new ExchangeVariable_String("alarm_roja",""),
                     new ExchangeVariable_String("prev_horas",""),
                     new ExchangeVariable_String("prev_coste_material",""),
                     new ExchangeVariable_String("prev_coste_propio",""),
                     new ExchangeVariable_String("flg_fuera_plazo",""),
                     new ExchangeVariable_String("cod_funcional_anterior",""),
                     new ExchangeVariable_String("des_atribuible",""),
                     new ExchangeVariable_String("fec_cancelacion",""),
                     new ExchangeVariable_String("num_ot_externo",""),
                     new ExchangeVariable_String("id_usuario_ingen_mobile",""),
                     new ExchangeVariable_String("nom_usuario_movilidad",""),
                     new ExchangeVariable_String("num_partes",""),
                     new ExchangeVariable_String("num_doc_ext",""),
                     new ExchangeVariable_String("num_doc_int",""),
                     new ExchangeVariable_String("pm_block_code",""),
                     new ExchangeVariable_String("desc_pm_block_code",""),
                     new ExchangeVariable_String("num_pts","")
                  };

                  // Stored once and never changed afterwards; if the call returned 5, setPlanta
                  // would write slot 5 and setNumPts slot 91.
                  nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions4St);
               }

               /**
                * Public constructor named "ot", repeating and not mandatory, which is what lets
                * OtList hold several of these entries.
                */
               public Ot() {
                                         this("ot",true,false);
                              // As in OtList, the arranger is installed only after all simple
                              // definitions exist, so it is set up on the complete entry.
                              writeArranger(new StructureArrangerNudeImpl2(this));
                           }

               /**
                * First setter, and the pattern the other 86 follow: the value is written into one
                * slot with writeFieldValueObj, then the same slot is passed to
                * updateSimpleStructure. Both calls can throw InvalidResult, and the update is not
                * reached when the write throws.
                */
               public void setPlanta(String myPlanta) throws InvalidResult
               {
                  // Offset 0 matches "planta", the first variable in the constructor's array.
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myPlanta);
                  // The update receives the identical definition object used by the write, so the
                  // two offsets in each setter must always match each other and the array
                  // position.
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
               }

               public void setIdOt(String myIdOt) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], myIdOt);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
               }

               /**
                * Offset 2 matches "num_ot", the third array entry; setIdOt, just above it, uses
                * offset 1 for "id_ot".
                */
               public void setNumOt(String myNumOt) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], myNumOt);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
               }

               public void setDesTrabajo(String myDesTrabajo) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], myDesTrabajo);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
               }

               public void setTipoTrabajo(String myTipoTrabajo) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], myTipoTrabajo);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
               }

               public void setDesEstado(String myDesEstado) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], myDesEstado);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
               }

               public void setDesCondicOp(String myDesCondicOp) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], myDesCondicOp);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
               }

               public void setDesDocumento(String myDesDocumento) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], myDesDocumento);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
               }

               public void setCodAccionMto(String myCodAccionMto) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], myCodAccionMto);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
               }

               public void setNumTarea(String myNumTarea) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], myNumTarea);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
               }

               public void setDesServEjec(String myDesServEjec) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], myDesServEjec);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
               }

               public void setAislamiento(String myAislamiento) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], myAislamiento);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
               }

               public void setDesServSolic(String myDesServSolic) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], myDesServSolic);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
               }

               public void setNombre(String myNombre) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], myNombre);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
               }

               public void setElemento(String myElemento) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], myElemento);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
               }

               public void setCodEstado(String myCodEstado) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15], myCodEstado);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
               }

               /**
                * Offset 16 matches "optimist_lock"; the value is stored as a plain string like
                * every other field, with nothing in this class comparing or checking it.
                */
               public void setOptimistLock(String myOptimistLock) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16], myOptimistLock);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
               }

               public void setCodServEjec(String myCodServEjec) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17], myCodServEjec);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
               }

               /**
                * Offsets 18 and 19 pair "id_revision" and "id_padre_rev" with this setter and the
                * next, in the same order as the array.
                */
               public void setIdRevision(String myIdRevision) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18], myIdRevision);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
               }

               public void setIdPadreRev(String myIdPadreRev) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19], myIdPadreRev);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
               }

               public void setDesTipoAislam(String myDesTipoAislam) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20], myDesTipoAislam);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
               }

               public void setDesPrioridad(String myDesPrioridad) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21], myDesPrioridad);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
               }

               public void setDesMotivo(String myDesMotivo) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22], myDesMotivo);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
               }

               public void setDesEquipTbjo(String myDesEquipTbjo) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+23], myDesEquipTbjo);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+23]);
               }

               public void setNomFuncional(String myNomFuncional) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+24], myNomFuncional);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+24]);
               }

               public void setDesSolicitante(String myDesSolicitante) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+25], myDesSolicitante);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+25]);
               }

               public void setCodProyecto(String myCodProyecto) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+26], myCodProyecto);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+26]);
               }

               public void setFlgImpresa(String myFlgImpresa) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+27], myFlgImpresa);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+27]);
               }

               public void setFlgRelevante(String myFlgRelevante) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+28], myFlgRelevante);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+28]);
               }

               public void setFlgAveria(String myFlgAveria) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+29], myFlgAveria);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+29]);
               }

               /**
                * Date and timestamp fields such as "fec_generacion_ts" are declared as string
                * variables, so this setter takes the value as text and nothing here parses or
                * formats it; offset 30 matches its array position.
                */
               public void setFecGeneracionTs(String myFecGeneracionTs) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+30], myFecGeneracionTs);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+30]);
               }

               public void setFecCierreOt(String myFecCierreOt) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+31], myFecCierreOt);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+31]);
               }

               public void setFecImpresionTs(String myFecImpresionTs) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+32], myFecImpresionTs);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+32]);
               }

               public void setDesContratista(String myDesContratista) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+33], myDesContratista);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+33]);
               }

               public void setCodPedido(String myCodPedido) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+34], myCodPedido);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+34]);
               }

               public void setFecAveriaTs(String myFecAveriaTs) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+35], myFecAveriaTs);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+35]);
               }

               public void setTipoAveria(String myTipoAveria) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+36], myTipoAveria);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+36]);
               }

               public void setCodAcCorrec(String myCodAcCorrec) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+37], myCodAcCorrec);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+37]);
               }

               public void setCodCausa(String myCodCausa) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+38], myCodCausa);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+38]);
               }

               public void setCodEfecto(String myCodEfecto) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+39], myCodEfecto);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+39]);
               }

               public void setCodSintoma(String myCodSintoma) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+40], myCodSintoma);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+40]);
               }

               public void setDesRevision(String myDesRevision) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+41], myDesRevision);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+41]);
               }

               /**
                * Hour and cost fields, from offset 42 through 48, are also strings, so any numeric
                * format is whatever the caller passes in; no conversion or range check happens in
                * these setters.
                */
               public void setHorasPersonalPropio(String myHorasPersonalPropio) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+42], myHorasPersonalPropio);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+42]);
               }

               public void setHorasPersonalExterno(String myHorasPersonalExterno) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+43], myHorasPersonalExterno);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+43]);
               }

               public void setCosteMaterialPropio(String myCosteMaterialPropio) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+44], myCosteMaterialPropio);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+44]);
               }

               public void setCosteMaterialExterno(String myCosteMaterialExterno) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+45], myCosteMaterialExterno);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+45]);
               }

               public void setCostePersonalPropio(String myCostePersonalPropio) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+46], myCostePersonalPropio);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+46]);
               }

               public void setCosteContrata(String myCosteContrata) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+47], myCosteContrata);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+47]);
               }

               public void setCosteUnidadesObra(String myCosteUnidadesObra) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+48], myCosteUnidadesObra);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+48]);
               }

               /**
                * The four real and planned start and end timestamps occupy offsets 49 to 52 in
                * array order: real start, real end, planned start, planned end.
                */
               public void setFecRealInicioTs(String myFecRealInicioTs) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+49], myFecRealInicioTs);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+49]);
               }

               public void setFecRealFinalTs(String myFecRealFinalTs) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+50], myFecRealFinalTs);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+50]);
               }

               public void setFecPrevInicioTs(String myFecPrevInicioTs) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+51], myFecPrevInicioTs);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+51]);
               }

               public void setFecPrevFinalTs(String myFecPrevFinalTs) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+52], myFecPrevFinalTs);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+52]);
               }

               public void setElePadre(String myElePadre) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+53], myElePadre);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+53]);
               }

               public void setObservaciones(String myObservaciones) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+54], myObservaciones);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+54]);
               }

               public void setPeriodo(String myPeriodo) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+55], myPeriodo);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+55]);
               }

               public void setNumSolicitud(String myNumSolicitud) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+56], myNumSolicitud);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+56]);
               }

               public void setInforme(String myInforme) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+57], myInforme);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+57]);
               }

               public void setElementoOpe(String myElementoOpe) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+58], myElementoOpe);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+58]);
               }

               public void setCosteOtrosPropio(String myCosteOtrosPropio) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+59], myCosteOtrosPropio);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+59]);
               }

               public void setCosteOtrosExterno(String myCosteOtrosExterno) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+60], myCosteOtrosExterno);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+60]);
               }

               public void setDesTipoPresup(String myDesTipoPresup) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+61], myDesTipoPresup);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+61]);
               }

               public void setExpediente(String myExpediente) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+62], myExpediente);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+62]);
               }

               public void setHrsParada(String myHrsParada) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+63], myHrsParada);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+63]);
               }

               public void setFlgParada(String myFlgParada) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+64], myFlgParada);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+64]);
               }

               public void setCodDocum(String myCodDocum) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+65], myCodDocum);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+65]);
               }

               public void setCodPersonal(String myCodPersonal) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+66], myCodPersonal);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+66]);
               }

               public void setResultado(String myResultado) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+67], myResultado);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+67]);
               }

               /**
                * Offset 68 matches "financial_year_code", one of the few English-named variables;
                * naming style has no effect, since only the array position decides the slot.
                */
               public void setFinancialYearCode(String myFinancialYearCode) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+68], myFinancialYearCode);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+68]);
               }

               public void setAlarmAma(String myAlarmAma) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+69], myAlarmAma);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+69]);
               }

               public void setAlarmRoja(String myAlarmRoja) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+70], myAlarmRoja);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+70]);
               }

               public void setPrevHoras(String myPrevHoras) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+71], myPrevHoras);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+71]);
               }

               public void setPrevCosteMaterial(String myPrevCosteMaterial) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+72], myPrevCosteMaterial);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+72]);
               }

               public void setPrevCostePropio(String myPrevCostePropio) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+73], myPrevCostePropio);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+73]);
               }

               public void setFlgFueraPlazo(String myFlgFueraPlazo) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+74], myFlgFueraPlazo);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+74]);
               }

               public void setCodFuncionalAnterior(String myCodFuncionalAnterior) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+75], myCodFuncionalAnterior);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+75]);
               }

               public void setDesAtribuible(String myDesAtribuible) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+76], myDesAtribuible);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+76]);
               }

               public void setFecCancelacion(String myFecCancelacion) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+77], myFecCancelacion);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+77]);
               }

               public void setNumOtExterno(String myNumOtExterno) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+78], myNumOtExterno);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+78]);
               }

               /**
                * Offsets 79 and 80 cover the two user fields for the mobile side, in the same
                * order they appear in the array.
                */
               public void setIdUsuarioIngenMobile(String myIdUsuarioIngenMobile) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+79], myIdUsuarioIngenMobile);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+79]);
               }

               public void setNomUsuarioMovilidad(String myNomUsuarioMovilidad) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+80], myNomUsuarioMovilidad);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+80]);
               }

               public void setNumPartes(String myNumPartes) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+81], myNumPartes);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+81]);
               }

               public void setNumDocExt(String myNumDocExt) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+82], myNumDocExt);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+82]);
               }

               public void setNumDocInt(String myNumDocInt) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+83], myNumDocInt);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+83]);
               }

               /**
                * Offsets 84 and 85 pair the block code with its description; keeping them adjacent
                * in the array is what keeps these two setters aligned.
                */
               public void setPmBlockCode(String myPmBlockCode) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+84], myPmBlockCode);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+84]);
               }

               public void setDescPmBlockCode(String myDescPmBlockCode) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+85], myDescPmBlockCode);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+85]);
               }

               /**
                * Last setter; offset 86 matches the final array entry "num_pts", so a variable
                * appended after it needs offset 87 in a new setter.
                */
               public void setNumPts(String myNumPts) throws InvalidResult
               {
                  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+86], myNumPts);
                  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+86]);
               }
            }
      }



   /**
    * Accepts the whole list structure at once, rather than adding entries one by one as
    * OtList.addOt does.
    */
   public void setOtList(OtList myOtList) throws InvalidResult;
   /**
    * Root structure named "CenManEmOtDynamicQuery" that combines the Long result and the OtList;
    * its public setOtList and setResult have the same signatures as the interface methods.
    */
   class __CenManEmOtDynamicQuery__ extends ExchangeStructure3 {

         /**
          * Base for the simple definitions; only the "result" variable is appended, so it lives at
          * this base plus 0.
          */
         private int nInitialSimpleDefinition;

         /**
          * Base for the complex definitions; only the OtList prototype is appended, so it lives at
          * this base plus 0.
          */
         private int nInitialComplexDefinition;

         /**
          * Static, so a single Session object is shared by every instance of this class and by any
          * code reading it through readSession.
          */
         static Session SESSION = new Session() {

                                 // This anonymous subclass overrides initialValue to return a
                                 // fresh Session whenever the library asks for an initial value.
                                 protected Session initialValue() {

                                    return new Session();
                                 }

                              };

         /**
          * Appends the simple definition before the complex one and keeps a separate base index
          * for each, since the two kinds are stored in different arrays.
          */
         protected __CenManEmOtDynamicQuery__(String name, boolean repeat, boolean mandatory) {
            super(name, repeat, mandatory);
            // The "result" variable is a Long type, matching the boxed Long accepted by setResult.
            ExchangeVariable [] simpleDefinitions4St = new ExchangeVariable [] {new ExchangeVariable_Long("result","")};

            // Stored so that setResult can address the "result" slot with this base plus 0.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions4St);

            // Built with OtList's public constructor, so the list definition already contains its
            // Ot prototype and has its arranger installed.
            ExchangeStructure [] complexDefinitions4St = new ExchangeStructure [] {new OtList()};

            // Stored so that setOtList can address the list slot with this base plus 0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions4St);
         }

         /**
          * Public constructor with the fixed root name, non-repeating and not mandatory, followed
          * by arranger installation as in the nested types.
          */
         public __CenManEmOtDynamicQuery__() {
                                   this("CenManEmOtDynamicQuery",false,false);
                        // Runs after both definitions are appended, so the arranger is created on
                        // a root that already holds "result" and "otList".
                        writeArranger(new StructureArrangerNudeImpl2(this));
                     }

         /**
          * Package-private; replaces the static Session, so the change is seen by every instance,
          * not only the one it is called on.
          */
         void writeSession(Session mySession) {

            // No null check is made, so a null argument is stored as is and later returned by
            // readSession.
            SESSION = mySession;

         }

         /**
          * Returns the current static Session: the anonymous instance created at class load, or
          * whatever writeSession last stored.
          */
         Session readSession() {

            return SESSION;
         }

         /**
          * Replaces the content of the list slot with the given OtList and then refreshes that
          * slot; InvalidResult from either call reaches the caller.
          */
         public void setOtList(OtList myOtList) throws InvalidResult
         {
            // Uses writeOnlyInstance, not the addInstance call used by OtList.addOt, in line with
            // otList being declared non-repeating while ot entries repeat.
            readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myOtList);
            // The update names the same base-plus-0 slot as the write, keeping the pair consistent
            // in the same way as the nested setters.
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
         }


         /**
          * Stores the query's numeric result in the single "result" variable, writing the value
          * first and then refreshing the same slot.
          */
         public void setResult(Long myResult) throws InvalidResult
         {
            // Offset 0 is the only valid offset here, because exactly one simple definition was
            // appended in the constructor.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], myResult);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
         }
      }
}
