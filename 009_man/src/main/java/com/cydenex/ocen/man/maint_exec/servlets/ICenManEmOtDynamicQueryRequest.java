/*
 * Declares and implements the typed read side of a dynamic query request whose parameters arrive
 * as named exchange variables of String, Long or Double type. The nested structure class builds
 * one ordered array of 170 variable definitions in its constructor, registers it through
 * appendSimpleDefinitions, and keeps the returned base position. Every getter reads the definition
 * at that base plus a fixed position and casts the value to its declared type, and every exists
 * method calls its getter and reports only whether the result is non-null. The array position is
 * the only link between a definition and its getter, so the two must change together. One static
 * Session is shared by all instances and is replaced through writeSession.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.Session;

/**
 * Contract for reading the query parameters: each parameter has a getter that may throw
 * InvalidRequest and an exists check that declares no checked exception, so callers that only need
 * presence can test it without a try block. Everything else a request must provide comes from the
 * inherited isf.servlets.Request and IValidable types.
 */
public interface ICenManEmOtDynamicQueryRequest
extends isf.servlets.Request, isf.servlets.IValidable {

    /**
     * A null result is what existsDoc treats as not present. In the nested class this parameter is
     * position 0, and together with grouping_text it is one of only two definitions built with a
     * non-empty second constructor argument.
     */
    String getDoc() throws isf.servlets.InvalidRequest;


    /**
     * True only when getDoc yields a non-null value; the nested class also turns an InvalidRequest
     * into false, so false covers both a missing and an unreadable value.
     */
    boolean existsDoc();


    /**
     * Read from position 1, directly after doc; the value is returned as text, with no parsing
     * done in the nested class.
     */
    String getGroupingText() throws isf.servlets.InvalidRequest;


    boolean existsGroupingText();


    /**
     * Long parameters whose names start with Filtrar or Filt sit next to the value parameters they
     * are named after, as this one sits before getDesTrabajo. Nothing declared here ties a flag to
     * its value, so the caller decides how a set flag and a value combine.
     */
    Long getFiltrarDesTrabajo() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarDesTrabajo();


    String getDesTrabajo() throws isf.servlets.InvalidRequest;


    boolean existsDesTrabajo();


    /**
     * The numbered getters for cod_condic_op, cod_serv_ejec and tipo_trabajo are five separate
     * slots each, read from consecutive positions 4 to 8, 10 to 14 and 16 to 20. No list form is
     * offered, so a caller that wants every chosen code must read all five slots and skip the null
     * ones.
     */
    String getCodCondicOp1() throws isf.servlets.InvalidRequest;


    boolean existsCodCondicOp1();


    String getCodCondicOp2() throws isf.servlets.InvalidRequest;


    boolean existsCodCondicOp2();


    String getCodCondicOp3() throws isf.servlets.InvalidRequest;


    boolean existsCodCondicOp3();


    String getCodCondicOp4() throws isf.servlets.InvalidRequest;


    boolean existsCodCondicOp4();


    String getCodCondicOp5() throws isf.servlets.InvalidRequest;


    boolean existsCodCondicOp5();


    /**
     * Declared after the five condition slots and read from position 9, the position right after
     * slot 5, so it comes back as a Long while the slots themselves are Strings.
     */
    Long getFiltrarCodCondicOp() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCodCondicOp();


    /**
     * Same five-slot layout as the condition codes, again returned as Strings, so numeric-looking
     * codes keep any leading zeros exactly as sent.
     */
    String getCodServEjec1() throws isf.servlets.InvalidRequest;


    boolean existsCodServEjec1();


    String getCodServEjec2() throws isf.servlets.InvalidRequest;


    boolean existsCodServEjec2();


    String getCodServEjec3() throws isf.servlets.InvalidRequest;


    boolean existsCodServEjec3();


    String getCodServEjec4() throws isf.servlets.InvalidRequest;


    boolean existsCodServEjec4();


    String getCodServEjec5() throws isf.servlets.InvalidRequest;


    boolean existsCodServEjec5();


    /**
     * The getter name follows the definition name filtrar_cod_serv_eject letter for letter, so
     * renaming either side without the other breaks the link a reader would expect.
     */
    Long getFiltrarCodServEject() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCodServEject();


    /**
     * Unlike the two String slot sets before it, the tipo_trabajo slots are Long, so a non-numeric
     * value is handled by the Long exchange variable rather than being returned as text.
     */
    Long getTipoTrabajo1() throws isf.servlets.InvalidRequest;


    boolean existsTipoTrabajo1();


    Long getTipoTrabajo2() throws isf.servlets.InvalidRequest;


    boolean existsTipoTrabajo2();


    Long getTipoTrabajo3() throws isf.servlets.InvalidRequest;


    boolean existsTipoTrabajo3();


    Long getTipoTrabajo4() throws isf.servlets.InvalidRequest;


    boolean existsTipoTrabajo4();


    Long getTipoTrabajo5() throws isf.servlets.InvalidRequest;


    boolean existsTipoTrabajo5();


    Long getFiltrarTipoTrabajo() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarTipoTrabajo();


    /**
     * A Long flag read from position 22 that has no value parameter of its own next to it, unlike
     * most Filtrar entries.
     */
    Long getFiltrarDependientes() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarDependientes();


    Long getFiltrarCodInventario() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCodInventario();


    /**
     * Both inventory getters, this one and getCodInventarioElem, follow the single flag
     * getFiltrarCodInventario, so one flag sits before two String values at positions 24 and 25.
     */
    String getCodInventario() throws isf.servlets.InvalidRequest;


    boolean existsCodInventario();


    String getCodInventarioElem() throws isf.servlets.InvalidRequest;


    boolean existsCodInventarioElem();


    /**
     * The seven state getters from getSolicitada to getCancelada are separate Strings at positions
     * 26 to 32, so any mix of them may be present at once; getFiltrarCodEstado at position 33
     * follows them.
     */
    String getSolicitada() throws isf.servlets.InvalidRequest;


    boolean existsSolicitada();


    String getPlanificada() throws isf.servlets.InvalidRequest;


    boolean existsPlanificada();


    String getEnEjecucion() throws isf.servlets.InvalidRequest;


    boolean existsEnEjecucion();


    String getEnEspera() throws isf.servlets.InvalidRequest;


    boolean existsEnEspera();


    String getRealizada() throws isf.servlets.InvalidRequest;


    boolean existsRealizada();


    String getCerrada() throws isf.servlets.InvalidRequest;


    boolean existsCerrada();


    String getCancelada() throws isf.servlets.InvalidRequest;


    boolean existsCancelada();


    Long getFiltrarCodEstado() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCodEstado();


    /**
     * Read as a Long from position 34 and not grouped with any Filtrar flag.
     */
    Long getNodoConexion() throws isf.servlets.InvalidRequest;


    boolean existsNodoConexion();


    /**
     * getFiltrarImprimir and getFiltrarNoImprimir are independent Longs at positions 35 and 36;
     * nothing here stops both from being present in the same request.
     */
    Long getFiltrarImprimir() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarImprimir();


    Long getFiltrarNoImprimir() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarNoImprimir();


    /**
     * Dates such as this one and getFecFinGen are returned as raw Strings, so no format check and
     * no check that the start comes before the end happens at this level.
     */
    String getFecIniGen() throws isf.servlets.InvalidRequest;


    boolean existsFecIniGen();


    String getFecFinGen() throws isf.servlets.InvalidRequest;


    boolean existsFecFinGen();


    Long getFiltrarAveria() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarAveria();


    /**
     * Read as a Long from position 40, right after its Filtrar flag at 39; null here means the
     * request carried no usable value.
     */
    Long getFlagAveria() throws isf.servlets.InvalidRequest;


    boolean existsFlagAveria();


    Long getFiltrarRelevante() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarRelevante();


    Long getFlagRelevante() throws isf.servlets.InvalidRequest;


    boolean existsFlagRelevante();


    Long getFiltrarRevision() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarRevision();


    /**
     * A Long at position 44, read separately from getCodRevision at position 108 even though both
     * names refer to a revision.
     */
    Long getIdRevision() throws isf.servlets.InvalidRequest;


    boolean existsIdRevision();


    Long getFiltrarItem() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarItem();


    String getItem() throws isf.servlets.InvalidRequest;


    boolean existsItem();


    /**
     * The flag is a Long at position 47 while the year it goes with is a String at position 48, so
     * a year arrives as text and is not checked as a number here.
     */
    Long getFlagYearFinanciero() throws isf.servlets.InvalidRequest;


    boolean existsFlagYearFinanciero();


    String getYearFinanciero() throws isf.servlets.InvalidRequest;


    boolean existsYearFinanciero();


    Long getFiltrarMotivo() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarMotivo();


    String getCodMotivo() throws isf.servlets.InvalidRequest;


    boolean existsCodMotivo();


    Long getFiltrarEquipTbjo() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarEquipTbjo();


    String getCodEquipTbjo() throws isf.servlets.InvalidRequest;


    boolean existsCodEquipTbjo();


    Long getFiltrarPrioridad() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarPrioridad();


    String getCodPrioridad() throws isf.servlets.InvalidRequest;


    boolean existsCodPrioridad();


    Long getFiltrarResponsable() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarResponsable();


    Long getIdResponsable() throws isf.servlets.InvalidRequest;


    boolean existsIdResponsable();


    Long getFiltrarProyecto() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarProyecto();


    /**
     * Returned as a Long from position 58 while most other codes in this contract are Strings, so
     * callers comparing it with a String code must convert it.
     */
    Long getCodProyecto() throws isf.servlets.InvalidRequest;


    boolean existsCodProyecto();


    Long getFiltrarAgrupacion() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarAgrupacion();


    Long getIdAgrupacion() throws isf.servlets.InvalidRequest;


    boolean existsIdAgrupacion();


    Long getFiltrarCodAm() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCodAm();


    String getCodAm() throws isf.servlets.InvalidRequest;


    boolean existsCodAm();


    Long getFiltrarNumTarea() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarNumTarea();


    Long getNumTarea() throws isf.servlets.InvalidRequest;


    boolean existsNumTarea();


    Long getFiltrarServSolic() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarServSolic();


    String getCodServSolic() throws isf.servlets.InvalidRequest;


    boolean existsCodServSolic();


    Long getFiltrarSolicitante() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarSolicitante();


    Long getCodSolicitante() throws isf.servlets.InvalidRequest;


    boolean existsCodSolicitante();


    Long getFiltrarFecImpresion() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecImpresion();


    /**
     * Date ranges are split into a desde and a hasta String, each with its own getter and exists
     * check, so a request may carry only one end of a range and each end must be tested on its
     * own.
     */
    String getFecImpresionDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecImpresionDesde();


    String getFecImpresionHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecImpresionHasta();


    Long getFiltrarFecCierre() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecCierre();


    String getFecCierreDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecCierreDesde();


    String getFecCierreHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecCierreHasta();


    Long getFiltrarFecPrevIni() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecPrevIni();


    String getFecPrevIniDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecPrevIniDesde();


    String getFecPrevIniHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecPrevIniHasta();


    Long getFiltrarFecPrevFin() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecPrevFin();


    String getFecPrevFinDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecPrevFinDesde();


    String getFecPrevFinHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecPrevFinHasta();


    Long getFiltrarFecFinReal() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecFinReal();


    String getFecFinRealDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecFinRealDesde();


    String getFecFinRealHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecFinRealHasta();


    Long getFiltrarTipoDocumento() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarTipoDocumento();


    String getCodTipoDocumento() throws isf.servlets.InvalidRequest;


    boolean existsCodTipoDocumento();


    Long getFiltrarCodDocumento() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCodDocumento();


    String getCodDocumento() throws isf.servlets.InvalidRequest;


    boolean existsCodDocumento();


    Long getFiltrarIdContratista() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarIdContratista();


    /**
     * Returned as a String from position 89, whereas getIdContrato at position 91 is a Long; the
     * types follow the ExchangeVariable subclass chosen in the constructor, which must change
     * together with the return type.
     */
    String getIdContratista() throws isf.servlets.InvalidRequest;


    boolean existsIdContratista();


    Long getFiltrarIdContrato() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarIdContrato();


    Long getIdContrato() throws isf.servlets.InvalidRequest;


    boolean existsIdContrato();


    Long getFiltrarFecAveria() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecAveria();


    String getFecAveriaDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecAveriaDesde();


    String getFecAveriaHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecAveriaHasta();


    Long getFiltrarTipoAveria() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarTipoAveria();


    /**
     * A Long at position 96, while the neighbouring symptom, action, effect and cause values at 98
     * to 104 are Strings.
     */
    Long getTipoAveria() throws isf.servlets.InvalidRequest;


    boolean existsTipoAveria();


    Long getFiltrarSintoma() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarSintoma();


    String getSintoma() throws isf.servlets.InvalidRequest;


    boolean existsSintoma();


    Long getFiltrarAccion() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarAccion();


    String getAccion() throws isf.servlets.InvalidRequest;


    boolean existsAccion();


    Long getFiltrarEfecto() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarEfecto();


    String getEfecto() throws isf.servlets.InvalidRequest;


    boolean existsEfecto();


    Long getFiltrarCausa() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCausa();


    String getCausa() throws isf.servlets.InvalidRequest;


    boolean existsCausa();


    /**
     * getFiltrarEnRevision and getFiltrarSinRevision are two independent Long flags at positions
     * 105 and 106, with nothing here making them exclusive.
     */
    Long getFiltrarEnRevision() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarEnRevision();


    Long getFiltrarSinRevision() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarSinRevision();


    Long getFiltrarCodRevision() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCodRevision();


    Long getCodRevision() throws isf.servlets.InvalidRequest;


    boolean existsCodRevision();


    Long getFiltrarCosteTotal() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCosteTotal();


    /**
     * One of only two Double parameters, the other being getHorasTotal; both come from
     * ExchangeVariable_Double definitions at positions 110 and 112.
     */
    Double getCosteTotal() throws isf.servlets.InvalidRequest;


    boolean existsCosteTotal();


    Long getFiltrarHorasTotal() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarHorasTotal();


    Double getHorasTotal() throws isf.servlets.InvalidRequest;


    boolean existsHorasTotal();


    Long getFiltrarCentroGestion() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCentroGestion();


    String getCentroGestion() throws isf.servlets.InvalidRequest;


    boolean existsCentroGestion();


    Long getFiltrarGarantia() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarGarantia();


    Long getGarantia() throws isf.servlets.InvalidRequest;


    boolean existsGarantia();


    Long getFiltrarTipoPresup() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarTipoPresup();


    String getTipoPresup() throws isf.servlets.InvalidRequest;


    boolean existsTipoPresup();


    Long getFiltrarFecIniReal() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecIniReal();


    String getFecIniRealDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecIniRealDesde();


    String getFecIniRealHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecIniRealHasta();


    Long getFiltrarNumIncidencia() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarNumIncidencia();


    Long getNumIncidencia() throws isf.servlets.InvalidRequest;


    boolean existsNumIncidencia();


    Long getFiltrarGrupoRelacion() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarGrupoRelacion();


    String getGrupoRelacion() throws isf.servlets.InvalidRequest;


    boolean existsGrupoRelacion();


    /**
     * getFlagOtParada and getFlagSoldadura are lone Long flags at positions 126 and 127 with no
     * value parameter beside them.
     */
    Long getFlagOtParada() throws isf.servlets.InvalidRequest;


    boolean existsFlagOtParada();


    Long getFlagSoldadura() throws isf.servlets.InvalidRequest;


    boolean existsFlagSoldadura();


    Long getFiltrarIdSoldador() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarIdSoldador();


    Long getIdSoldador() throws isf.servlets.InvalidRequest;


    boolean existsIdSoldador();


    Long getFiltrarIdDocumSold() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarIdDocumSold();


    Long getIdDocumSold() throws isf.servlets.InvalidRequest;


    boolean existsIdDocumSold();


    /**
     * getFlgProg and getFlgNoProg are separate Longs at positions 132 and 133, so both, either or
     * neither may be present.
     */
    Long getFlgProg() throws isf.servlets.InvalidRequest;


    boolean existsFlgProg();


    Long getFlgNoProg() throws isf.servlets.InvalidRequest;


    boolean existsFlgNoProg();


    Long getFiltrarFlgFueraPlazo() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFlgFueraPlazo();


    /**
     * Despite the Flg prefix this value is a String at position 135, unlike the Long Flg getters
     * elsewhere in the contract.
     */
    String getFlgFueraPlazo() throws isf.servlets.InvalidRequest;


    boolean existsFlgFueraPlazo();


    /**
     * The cancellation range gives each end its own flag, positions 136 and 138, instead of one
     * flag shared by a desde and hasta pair as in the other date ranges.
     */
    Long getFiltrarFechaCancDesde() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFechaCancDesde();


    String getFechaCancDesde() throws isf.servlets.InvalidRequest;


    boolean existsFechaCancDesde();


    Long getFiltrarFechaCancHasta() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFechaCancHasta();


    String getFechaCancHasta() throws isf.servlets.InvalidRequest;


    boolean existsFechaCancHasta();


    /**
     * Three Long flags at positions 140 to 142, the general one and two colour-specific ones, each
     * read and tested independently.
     */
    Long getFlgAlarmas() throws isf.servlets.InvalidRequest;


    boolean existsFlgAlarmas();


    Long getFlgAlarmaAmarilla() throws isf.servlets.InvalidRequest;


    boolean existsFlgAlarmaAmarilla();


    Long getFlgAlarmaRoja() throws isf.servlets.InvalidRequest;


    boolean existsFlgAlarmaRoja();


    Long getFiltrarFecParadaIni() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecParadaIni();


    String getFecParadaIniDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecParadaIniDesde();


    String getFecParadaIniHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecParadaIniHasta();


    Long getFiltrarFecParadaFin() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFecParadaFin();


    String getFecParadaFinDesde() throws isf.servlets.InvalidRequest;


    boolean existsFecParadaFinDesde();


    String getFecParadaFinHasta() throws isf.servlets.InvalidRequest;


    boolean existsFecParadaFinHasta();


    Long getFiltrarCodAtribuible() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarCodAtribuible();


    String getCodAtribuible() throws isf.servlets.InvalidRequest;


    boolean existsCodAtribuible();


    Long getFiltrarFallo() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarFallo();


    String getFallo() throws isf.servlets.InvalidRequest;


    boolean existsFallo();


    Long getFiltrarNumOtExterno() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarNumOtExterno();


    String getNumOtExterno() throws isf.servlets.InvalidRequest;


    boolean existsNumOtExterno();


    Long getFiltrarTecnologia() throws isf.servlets.InvalidRequest;


    boolean existsFiltrarTecnologia();


    String getTecnologia() throws isf.servlets.InvalidRequest;


    boolean existsTecnologia();


    /**
     * These four Longs, from getFlgMostrarAnterior to getExecuteOffline at positions 157 to 160,
     * have no Filtrar partner and no value beside them.
     */
    Long getFlgMostrarAnterior() throws isf.servlets.InvalidRequest;


    boolean existsFlgMostrarAnterior();


    Long getIbCargaPlantAvan() throws isf.servlets.InvalidRequest;


    boolean existsIbCargaPlantAvan();


    Long getIbEnableActGamaAGama() throws isf.servlets.InvalidRequest;


    boolean existsIbEnableActGamaAGama();


    Long getExecuteOffline() throws isf.servlets.InvalidRequest;


    boolean existsExecuteOffline();


    /**
     * The mobile-related filters use the shorter Filt prefix; the getter names copy the definition
     * names filt_num_ot_movilidad and filt_id_usuario_movilidad exactly.
     */
    Long getFiltNumOtMovilidad() throws isf.servlets.InvalidRequest;


    boolean existsFiltNumOtMovilidad();


    String getNumOtMovilidad() throws isf.servlets.InvalidRequest;


    boolean existsNumOtMovilidad();


    Long getFiltIdUsuarioMovilidad() throws isf.servlets.InvalidRequest;


    boolean existsFiltIdUsuarioMovilidad();


    String getIdUsuarioMovilidad() throws isf.servlets.InvalidRequest;


    boolean existsIdUsuarioMovilidad();


    /**
     * A String at position 165 with no flag before it, unlike the block-code values that follow.
     */
    String getCodigoPt() throws isf.servlets.InvalidRequest;


    boolean existsCodigoPt();


    Long getFiltDescPmBlockCode() throws isf.servlets.InvalidRequest;


    boolean existsFiltDescPmBlockCode();


    String getDescPmBlockCode() throws isf.servlets.InvalidRequest;


    boolean existsDescPmBlockCode();


    Long getFiltPmBlockCode() throws isf.servlets.InvalidRequest;


    boolean existsFiltPmBlockCode();


    /**
     * The last parameter, read from position 169; a new parameter added after it in the
     * constructor would take position 170.
     */
    String getPmBlockCode() throws isf.servlets.InvalidRequest;


    boolean existsPmBlockCode();


    /**
     * Implementation holder built on ExchangeStructure3. As a member type of an interface it is
     * implicitly public and static, so the explicit static keyword changes nothing. Its public
     * getters and exists checks match the interface's signatures by name and return type, and they
     * all read from the definitions this class appends in its protected constructor.
     */
    static class __CenManEmOtDynamicQuery__
    extends isf.servlets.ExchangeStructure3 {

        /**
         * Base position returned by appendSimpleDefinitions; each getter adds its fixed offset to
         * it. For example, with a base of 12, getCosteTotal reads simpleDefinitions[12 + 110] =
         * simpleDefinitions[122].
         */
        private int nInitialSimpleDefinition;

        /**
         * Static and non-final, so one Session is shared by every instance, and writeSession on
         * any instance changes what readSession returns on all of them. The initial object is an
         * anonymous Session subclass that overrides initialValue.
         */
        static Session SESSION = new Session() {
            // Overridden hook that hands out a fresh plain Session; when and how often it is
            // called is decided inside Session itself.
            protected Session initialValue() {return new Session();}
        };

        /**
         * Passes the structure name and the repeatable and mandatory flags to the superclass
         * before any definition exists, then builds and appends the definitions, so a subclass can
         * choose other flags and still get the same 170 variables.
         */
        protected __CenManEmOtDynamicQuery__(String strName, boolean bRepeatable,
        boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // The order of this array is the whole mapping from variable to getter: getter N reads
            // position N. Inserting an entry at position 50, for example, would move coste_total
            // from 110 to 111, leaving getCosteTotal reading the Long filtrar_coste_total, and the
            // Double cast would throw ClassCastException whenever that value is a Long.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
            //0
                new ExchangeVariable_String("doc", "P1")
            //1
                , new ExchangeVariable_String("grouping_text", "P2")
            //2
                , new ExchangeVariable_Long("filtrar_des_trabajo", "")
            //3
                , new ExchangeVariable_String("des_trabajo", "")
            //4
                , new ExchangeVariable_String("cod_condic_op1", "")
            //5
                , new ExchangeVariable_String("cod_condic_op2", "")
            //6
                , new ExchangeVariable_String("cod_condic_op3", "")
            //7
                , new ExchangeVariable_String("cod_condic_op4", "")
            //8
                , new ExchangeVariable_String("cod_condic_op5", "")
            //9
                , new ExchangeVariable_Long("filtrar_cod_condic_op", "")
            //10
                , new ExchangeVariable_String("cod_serv_ejec1", "")
            //11
                , new ExchangeVariable_String("cod_serv_ejec2", "")
            //12
                , new ExchangeVariable_String("cod_serv_ejec3", "")
            //13
                , new ExchangeVariable_String("cod_serv_ejec4", "")
            //14
                , new ExchangeVariable_String("cod_serv_ejec5", "")
            //15
                , new ExchangeVariable_Long("filtrar_cod_serv_eject", "")
            //16
                , new ExchangeVariable_Long("tipo_trabajo1", "")
            //17
                , new ExchangeVariable_Long("tipo_trabajo2", "")
            //18
                , new ExchangeVariable_Long("tipo_trabajo3", "")
            //19
                , new ExchangeVariable_Long("tipo_trabajo4", "")
            //20
                , new ExchangeVariable_Long("tipo_trabajo5", "")
            //21
                , new ExchangeVariable_Long("filtrar_tipo_trabajo", "")
            //22
                , new ExchangeVariable_Long("filtrar_dependientes", "")
            //23
                , new ExchangeVariable_Long("filtrar_cod_inventario", "")
            //24
                , new ExchangeVariable_String("cod_inventario", "")
            //25
                , new ExchangeVariable_String("cod_inventario_elem", "")
            //26
                , new ExchangeVariable_String("solicitada", "")
            //27
                , new ExchangeVariable_String("planificada", "")
            //28
                , new ExchangeVariable_String("en_ejecucion", "")
            //29
                , new ExchangeVariable_String("en_espera", "")
            //30
                , new ExchangeVariable_String("realizada", "")
            //31
                , new ExchangeVariable_String("cerrada", "")
            //32
                , new ExchangeVariable_String("cancelada", "")
            //33
                , new ExchangeVariable_Long("filtrar_cod_estado", "")
            //34
                , new ExchangeVariable_Long("nodo_conexion", "")
            //35
                , new ExchangeVariable_Long("filtrar_imprimir", "")
            //36
                , new ExchangeVariable_Long("filtrar_no_imprimir", "")
            //37
                , new ExchangeVariable_String("fec_ini_gen", "")
            //38
                , new ExchangeVariable_String("fec_fin_gen", "")
            //39
                , new ExchangeVariable_Long("filtrar_averia", "")
            //40
                , new ExchangeVariable_Long("flag_averia", "")
            //41
                , new ExchangeVariable_Long("filtrar_relevante", "")
            //42
                , new ExchangeVariable_Long("flag_relevante", "")
            //43
                , new ExchangeVariable_Long("filtrar_revision", "")
            //44
                , new ExchangeVariable_Long("id_revision", "")
            //45
                , new ExchangeVariable_Long("filtrar_item", "")
            //46
                , new ExchangeVariable_String("item", "")
            //47
                , new ExchangeVariable_Long("flag_year_financiero", "")
            //48
                , new ExchangeVariable_String("year_financiero", "")
            //49
                , new ExchangeVariable_Long("filtrar_motivo", "")
            //50
                , new ExchangeVariable_String("cod_motivo", "")
            //51
                , new ExchangeVariable_Long("filtrar_equip_tbjo", "")
            //52
                , new ExchangeVariable_String("cod_equip_tbjo", "")
            //53
                , new ExchangeVariable_Long("filtrar_prioridad", "")
            //54
                , new ExchangeVariable_String("cod_prioridad", "")
            //55
                , new ExchangeVariable_Long("filtrar_responsable", "")
            //56
                , new ExchangeVariable_Long("id_responsable", "")
            //57
                , new ExchangeVariable_Long("filtrar_proyecto", "")
            //58
                , new ExchangeVariable_Long("cod_proyecto", "")
            //59
                , new ExchangeVariable_Long("filtrar_agrupacion", "")
            //60
                , new ExchangeVariable_Long("id_agrupacion", "")
            //61
                , new ExchangeVariable_Long("filtrar_cod_am", "")
            //62
                , new ExchangeVariable_String("cod_am", "")
            //63
                , new ExchangeVariable_Long("filtrar_num_tarea", "")
            //64
                , new ExchangeVariable_Long("num_tarea", "")
            //65
                , new ExchangeVariable_Long("filtrar_serv_solic", "")
            //66
                , new ExchangeVariable_String("cod_serv_solic", "")
            //67
                , new ExchangeVariable_Long("filtrar_solicitante", "")
            //68
                , new ExchangeVariable_Long("cod_solicitante", "")
            //69
                , new ExchangeVariable_Long("filtrar_fec_impresion", "")
            //70
                , new ExchangeVariable_String("fec_impresion_desde", "")
            //71
                , new ExchangeVariable_String("fec_impresion_hasta", "")
            //72
                , new ExchangeVariable_Long("filtrar_fec_cierre", "")
            //73
                , new ExchangeVariable_String("fec_cierre_desde", "")
            //74
                , new ExchangeVariable_String("fec_cierre_hasta", "")
            //75
                , new ExchangeVariable_Long("filtrar_fec_prev_ini", "")
            //76
                , new ExchangeVariable_String("fec_prev_ini_desde", "")
            //77
                , new ExchangeVariable_String("fec_prev_ini_hasta", "")
            //78
                , new ExchangeVariable_Long("filtrar_fec_prev_fin", "")
            //79
                , new ExchangeVariable_String("fec_prev_fin_desde", "")
            //80
                , new ExchangeVariable_String("fec_prev_fin_hasta", "")
            //81
                , new ExchangeVariable_Long("filtrar_fec_fin_real", "")
            //82
                , new ExchangeVariable_String("fec_fin_real_desde", "")
            //83
                , new ExchangeVariable_String("fec_fin_real_hasta", "")
            //84
                , new ExchangeVariable_Long("filtrar_tipo_documento", "")
            //85
                , new ExchangeVariable_String("cod_tipo_documento", "")
            //86
                , new ExchangeVariable_Long("filtrar_cod_documento", "")
            //87
                , new ExchangeVariable_String("cod_documento", "")
            //88
                , new ExchangeVariable_Long("filtrar_id_contratista", "")
            //89
                , new ExchangeVariable_String("id_contratista", "")
            //90
                , new ExchangeVariable_Long("filtrar_id_contrato", "")
            //91
                , new ExchangeVariable_Long("id_contrato", "")
            //92
                , new ExchangeVariable_Long("filtrar_fec_averia", "")
            //93
                , new ExchangeVariable_String("fec_averia_desde", "")
            //94
                , new ExchangeVariable_String("fec_averia_hasta", "")
            //95
                , new ExchangeVariable_Long("filtrar_tipo_averia", "")
            //96
                , new ExchangeVariable_Long("tipo_averia", "")
            //97
                , new ExchangeVariable_Long("filtrar_sintoma", "")
            //98
                , new ExchangeVariable_String("sintoma", "")
            //99
                , new ExchangeVariable_Long("filtrar_accion", "")
            //100
                , new ExchangeVariable_String("accion", "")
            //101
                , new ExchangeVariable_Long("filtrar_efecto", "")
            //102
                , new ExchangeVariable_String("efecto", "")
            //103
                , new ExchangeVariable_Long("filtrar_causa", "")
            //104
                , new ExchangeVariable_String("causa", "")
            //105
                , new ExchangeVariable_Long("filtrar_en_revision", "")
            //106
                , new ExchangeVariable_Long("filtrar_sin_revision", "")
            //107
                , new ExchangeVariable_Long("filtrar_cod_revision", "")
            //108
                , new ExchangeVariable_Long("cod_revision", "")
            //109
                , new ExchangeVariable_Long("filtrar_coste_total", "")
            //110
                , new ExchangeVariable_Double("coste_total", "")
            //111
                , new ExchangeVariable_Long("filtrar_horas_total", "")
            //112
                , new ExchangeVariable_Double("horas_total", "")
            //113
                , new ExchangeVariable_Long("filtrar_centro_gestion", "")
            //114
                , new ExchangeVariable_String("centro_gestion", "")
            //115
                , new ExchangeVariable_Long("filtrar_garantia", "")
            //116
                , new ExchangeVariable_Long("garantia", "")
            //117
                , new ExchangeVariable_Long("filtrar_tipo_presup", "")
            //118
                , new ExchangeVariable_String("tipo_presup", "")
            //119
                , new ExchangeVariable_Long("filtrar_fec_ini_real", "")
            //120
                , new ExchangeVariable_String("fec_ini_real_desde", "")
            //121
                , new ExchangeVariable_String("fec_ini_real_hasta", "")
            //122
                , new ExchangeVariable_Long("filtrar_num_incidencia", "")
            //123
                , new ExchangeVariable_Long("num_incidencia", "")
            //124
                , new ExchangeVariable_Long("filtrar_grupo_relacion", "")
            //125
                , new ExchangeVariable_String("grupo_relacion", "")
            //126
                , new ExchangeVariable_Long("flag_ot_parada", "")
            //127
                , new ExchangeVariable_Long("flag_soldadura", "")
            //128
                , new ExchangeVariable_Long("filtrar_id_soldador", "")
            //129
                , new ExchangeVariable_Long("id_soldador", "")
            //130
                , new ExchangeVariable_Long("filtrar_id_docum_sold", "")
            //131
                , new ExchangeVariable_Long("id_docum_sold", "")
            //132
                , new ExchangeVariable_Long("flg_prog", "")
            //133
                , new ExchangeVariable_Long("flg_no_prog", "")
            //134
                , new ExchangeVariable_Long("filtrar_flg_fuera_plazo", "")
            //135
                , new ExchangeVariable_String("flg_fuera_plazo", "")
            //136
                , new ExchangeVariable_Long("filtrar_fecha_canc_desde", "")
            //137
                , new ExchangeVariable_String("fecha_canc_desde", "")
            //138
                , new ExchangeVariable_Long("filtrar_fecha_canc_hasta", "")
            //139
                , new ExchangeVariable_String("fecha_canc_hasta", "")
            //140
                , new ExchangeVariable_Long("flg_alarmas", "")
            //141
                , new ExchangeVariable_Long("flg_alarma_amarilla", "")
            //142
                , new ExchangeVariable_Long("flg_alarma_roja", "")
            //143
                , new ExchangeVariable_Long("filtrar_fec_parada_ini", "")
            //144
                , new ExchangeVariable_String("fec_parada_ini_desde", "")
            //145
                , new ExchangeVariable_String("fec_parada_ini_hasta", "")
            //146
                , new ExchangeVariable_Long("filtrar_fec_parada_fin", "")
            //147
                , new ExchangeVariable_String("fec_parada_fin_desde", "")
            //148
                , new ExchangeVariable_String("fec_parada_fin_hasta", "")
            //149
                , new ExchangeVariable_Long("filtrar_cod_atribuible", "")
            //150
                , new ExchangeVariable_String("cod_atribuible", "")
            //151
                , new ExchangeVariable_Long("filtrar_fallo", "")
            //152
                , new ExchangeVariable_String("fallo", "")
            //153
                , new ExchangeVariable_Long("filtrar_num_ot_externo", "")
            //154
                , new ExchangeVariable_String("num_ot_externo", "")
            //155
                , new ExchangeVariable_Long("filtrar_tecnologia", "")
            //156
                , new ExchangeVariable_String("tecnologia", "")
            //157
                , new ExchangeVariable_Long("flg_mostrar_anterior", "")
            //158
                , new ExchangeVariable_Long("ib_carga_plant_avan", "")
            //159
                , new ExchangeVariable_Long("ib_enable_act_gama_a_gama", "")
            //160
                , new ExchangeVariable_Long("execute_offline", "")
            //161
                , new ExchangeVariable_Long("filt_num_ot_movilidad", "")
            //162
                , new ExchangeVariable_String("num_ot_movilidad", "")
            //163
                , new ExchangeVariable_Long("filt_id_usuario_movilidad", "")
            //164
                , new ExchangeVariable_String("id_usuario_movilidad", "")
            //165
                , new ExchangeVariable_String("codigo_pt", "")
            //166
                , new ExchangeVariable_Long("filt_desc_pm_block_code", "")
            //167
                , new ExchangeVariable_String("desc_pm_block_code", "")
            //168
                , new ExchangeVariable_Long("filt_pm_block_code", "")
            //169
                , new ExchangeVariable_String("pm_block_code", "")
            };
            // Must finish before any getter runs, since every getter depends on this base. The
            // array is appended as one block, so offsets 0 to 169 stay contiguous from the
            // returned base.
            this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        /**
         * Public entry point that fixes the structure name and marks the structure as neither
         * repeatable nor mandatory. It installs the default arranger only after this(...) has
         * finished, so the arranger is created when all definitions are already appended.
         */
        public __CenManEmOtDynamicQuery__() {
            // Java requires this delegation to be the first statement, which also guarantees the
            // definition array exists before writeArranger is called below.
            this("CenManEmOtDynamicQuery",
                 false,
                 false);
            // Set the default arranger
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        /**
         * Package-private setter for the shared static Session; a call from any instance replaces
         * the object seen by all instances, including ones created earlier.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        /**
         * Returns the shared static Session, either the initial anonymous subclass or whatever the
         * last writeSession call stored.
         */
        Session readSession() {
            return SESSION;
        }

        /**
         * Reads the first definition of the block, the String doc at position 0, so a base of 3
         * gives simpleDefinitions[3]. The cast is unchecked at compile time and holds only while
         * position 0 stays an ExchangeVariable_String in the constructor.
         */
        public String  getDoc() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }


        /**
         * Presence test built on the getter instead of on the variable, so it sees exactly what
         * getDoc would return: a non-null String gives true and null gives false.
         */
        public boolean existsDoc() {
            try {
                return (this.getDoc() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                // An InvalidRequest from the read is absorbed here and reported as absent, so a
                // caller using existsDoc cannot tell a malformed doc from a missing one; call
                // getDoc directly when that difference matters.
                return false;
            }
        }


        /**
         * Position 1 holds grouping_text, so with a base of 3 the lookup is simpleDefinitions[4].
         * It is one of the two entries built with a non-empty second argument.
         */
        public String  getGroupingText() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
        }


        public boolean existsGroupingText() {
            try {
                return (this.getGroupingText() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * First Long getter: it returns a boxed Long that may be null, so a caller unboxing it to
         * long without checking existsFiltrarDesTrabajo gets a NullPointerException when the
         * parameter is missing.
         */
        public Long  getFiltrarDesTrabajo() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
        }


        /**
         * A Long of 0 is still non-null, so this returns true for a flag sent as 0; presence and
         * the flag's value must be checked separately.
         */
        public boolean existsFiltrarDesTrabajo() {
            try {
                return (this.getFiltrarDesTrabajo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 3, directly after its flag at 2; with a base of 0 this is simpleDefinitions[3].
         */
        public String  getDesTrabajo() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
        }


        public boolean existsDesTrabajo() {
            try {
                return (this.getDesTrabajo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * First of five consecutive condition slots at positions 4 to 8; with a base of 10 they
         * occupy simpleDefinitions[14] to [18].
         */
        public String  getCodCondicOp1() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
        }


        /**
         * Each slot has its own exists check, so a request that fills only slot 1 and slot 3 shows
         * true here and for slot 3 but false for slots 2, 4 and 5.
         */
        public boolean existsCodCondicOp1() {
            try {
                return (this.getCodCondicOp1() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodCondicOp2() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
        }


        public boolean existsCodCondicOp2() {
            try {
                return (this.getCodCondicOp2() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodCondicOp3() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
        }


        public boolean existsCodCondicOp3() {
            try {
                return (this.getCodCondicOp3() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodCondicOp4() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
        }


        public boolean existsCodCondicOp4() {
            try {
                return (this.getCodCondicOp4() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Last condition slot at position 8; the next position, 9, is the Long flag for the group,
         * so an extra slot could not be added here without shifting every later getter.
         */
        public String  getCodCondicOp5() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
        }


        public boolean existsCodCondicOp5() {
            try {
                return (this.getCodCondicOp5() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 9 is a Long, while positions 4 to 8 before it are Strings; the cast type
         * changes exactly at this boundary.
         */
        public Long  getFiltrarCodCondicOp() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
        }


        public boolean existsFiltrarCodCondicOp() {
            try {
                return (this.getFiltrarCodCondicOp() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * First executing-service slot, position 10; the five slots run to 14 and, like the
         * condition slots, are Strings read one by one.
         */
        public String  getCodServEjec1() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
        }


        public boolean existsCodServEjec1() {
            try {
                return (this.getCodServEjec1() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodServEjec2() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
        }


        public boolean existsCodServEjec2() {
            try {
                return (this.getCodServEjec2() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodServEjec3() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
        }


        public boolean existsCodServEjec3() {
            try {
                return (this.getCodServEjec3() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodServEjec4() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
        }


        public boolean existsCodServEjec4() {
            try {
                return (this.getCodServEjec4() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Fifth executing-service slot at position 14, the last String before the Long flag at 15.
         */
        public String  getCodServEjec5() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 14], false);
        }


        public boolean existsCodServEjec5() {
            try {
                return (this.getCodServEjec5() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Reads the Long at position 15, named filtrar_cod_serv_eject in the constructor; with a
         * base of 2 that is simpleDefinitions[17].
         */
        public Long  getFiltrarCodServEject() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 15], false);
        }


        public boolean existsFiltrarCodServEject() {
            try {
                return (this.getFiltrarCodServEject() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * First work-type slot at position 16, a Long; a caller comparing it with a String code
         * must convert it first.
         */
        public Long  getTipoTrabajo1() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 16], false);
        }


        public boolean existsTipoTrabajo1() {
            try {
                return (this.getTipoTrabajo1() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getTipoTrabajo2() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 17], false);
        }


        public boolean existsTipoTrabajo2() {
            try {
                return (this.getTipoTrabajo2() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getTipoTrabajo3() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 18], false);
        }


        public boolean existsTipoTrabajo3() {
            try {
                return (this.getTipoTrabajo3() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getTipoTrabajo4() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 19], false);
        }


        public boolean existsTipoTrabajo4() {
            try {
                return (this.getTipoTrabajo4() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Fifth work-type slot at position 20, directly before the group's flag at 21.
         */
        public Long  getTipoTrabajo5() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 20], false);
        }


        public boolean existsTipoTrabajo5() {
            try {
                return (this.getTipoTrabajo5() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * The work-type flag at position 21; with a base of 0 it is simpleDefinitions[21], right
         * after tipo_trabajo5.
         */
        public Long  getFiltrarTipoTrabajo() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 21], false);
        }


        public boolean existsFiltrarTipoTrabajo() {
            try {
                return (this.getFiltrarTipoTrabajo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A lone Long at position 22 with no value definition of its own next to it.
         */
        public Long  getFiltrarDependientes() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 22], false);
        }


        public boolean existsFiltrarDependientes() {
            try {
                return (this.getFiltrarDependientes() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * The Long flag at position 23 comes before two Strings, cod_inventario at 24 and
         * cod_inventario_elem at 25.
         */
        public Long  getFiltrarCodInventario() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 23], false);
        }


        public boolean existsFiltrarCodInventario() {
            try {
                return (this.getFiltrarCodInventario() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodInventario() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 24], false);
        }


        public boolean existsCodInventario() {
            try {
                return (this.getCodInventario() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Second inventory value at position 25, read independently of getCodInventario, so either
         * may be present without the other.
         */
        public String  getCodInventarioElem() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 25], false);
        }


        public boolean existsCodInventarioElem() {
            try {
                return (this.getCodInventarioElem() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * First of seven state Strings at positions 26 to 32; each is read and tested alone, so
         * any combination may appear in one request.
         */
        public String  getSolicitada() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 26], false);
        }


        public boolean existsSolicitada() {
            try {
                return (this.getSolicitada() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getPlanificada() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 27], false);
        }


        public boolean existsPlanificada() {
            try {
                return (this.getPlanificada() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getEnEjecucion() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 28], false);
        }


        public boolean existsEnEjecucion() {
            try {
                return (this.getEnEjecucion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getEnEspera() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 29], false);
        }


        public boolean existsEnEspera() {
            try {
                return (this.getEnEspera() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getRealizada() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 30], false);
        }


        public boolean existsRealizada() {
            try {
                return (this.getRealizada() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCerrada() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 31], false);
        }


        public boolean existsCerrada() {
            try {
                return (this.getCerrada() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Last state String at position 32; the Long flag for the state group follows at 33.
         */
        public String  getCancelada() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 32], false);
        }


        public boolean existsCancelada() {
            try {
                return (this.getCancelada() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Reads the Long at position 33; with a base of 5 this is simpleDefinitions[38].
         */
        public Long  getFiltrarCodEstado() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 33], false);
        }


        public boolean existsFiltrarCodEstado() {
            try {
                return (this.getFiltrarCodEstado() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 34 with no flag or value partner next to it in the array.
         */
        public Long  getNodoConexion() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 34], false);
        }


        public boolean existsNodoConexion() {
            try {
                return (this.getNodoConexion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 35; this and getFiltrarNoImprimir at 36 are independent, so this class returns
         * both when both are sent.
         */
        public Long  getFiltrarImprimir() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 35], false);
        }


        public boolean existsFiltrarImprimir() {
            try {
                return (this.getFiltrarImprimir() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarNoImprimir() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 36], false);
        }


        public boolean existsFiltrarNoImprimir() {
            try {
                return (this.getFiltrarNoImprimir() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Date kept as a raw String from position 37; no parsing happens here, so an unparseable
         * date only fails later, wherever the value is used.
         */
        public String  getFecIniGen() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 37], false);
        }


        public boolean existsFecIniGen() {
            try {
                return (this.getFecIniGen() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 38; no check here compares it with getFecIniGen, so an end before a start
         * passes through unchanged.
         */
        public String  getFecFinGen() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 38], false);
        }


        public boolean existsFecFinGen() {
            try {
                return (this.getFecFinGen() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarAveria() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 39], false);
        }


        public boolean existsFiltrarAveria() {
            try {
                return (this.getFiltrarAveria() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 40 read after its flag at 39; a value of 0 is returned as a non-null
         * Long and counts as present in existsFlagAveria.
         */
        public Long  getFlagAveria() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 40], false);
        }


        public boolean existsFlagAveria() {
            try {
                return (this.getFlagAveria() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarRelevante() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 41], false);
        }


        public boolean existsFiltrarRelevante() {
            try {
                return (this.getFiltrarRelevante() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Mirrors the averia pair: flag at 41, value at 42, both Longs; with a base of 7 this
         * reads simpleDefinitions[49].
         */
        public Long  getFlagRelevante() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 42], false);
        }


        public boolean existsFlagRelevante() {
            try {
                return (this.getFlagRelevante() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarRevision() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 43], false);
        }


        public boolean existsFiltrarRevision() {
            try {
                return (this.getFiltrarRevision() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 44, separate from getCodRevision at 108; the two are read from
         * different definitions and never combined here.
         */
        public Long  getIdRevision() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 44], false);
        }


        public boolean existsIdRevision() {
            try {
                return (this.getIdRevision() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarItem() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 45], false);
        }


        public boolean existsFiltrarItem() {
            try {
                return (this.getFiltrarItem() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at position 46 after its Long flag at 45.
         */
        public String  getItem() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 46], false);
        }


        public boolean existsItem() {
            try {
                return (this.getItem() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Long flag at position 47 for the String year at 48.
         */
        public Long  getFlagYearFinanciero() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 47], false);
        }


        public boolean existsFlagYearFinanciero() {
            try {
                return (this.getFlagYearFinanciero() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * The year comes back as a String from position 48, so a value such as a four-digit year
         * is not range-checked at this level.
         */
        public String  getYearFinanciero() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 48], false);
        }


        /**
         * Reports on the String at position 48 only; whether getFlagYearFinanciero at 47 is set is
         * a separate check.
         */
        public boolean existsYearFinanciero() {
            try {
                return (this.getYearFinanciero() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarMotivo() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 49], false);
        }


        public boolean existsFiltrarMotivo() {
            try {
                return (this.getFiltrarMotivo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * String code at position 50 after its flag at 49; the motive, team and priority groups at
         * 49 to 54 all use this flag-then-String layout.
         */
        public String  getCodMotivo() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 50], false);
        }


        public boolean existsCodMotivo() {
            try {
                return (this.getCodMotivo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarEquipTbjo() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 51], false);
        }


        public boolean existsFiltrarEquipTbjo() {
            try {
                return (this.getFiltrarEquipTbjo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodEquipTbjo() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 52], false);
        }


        public boolean existsCodEquipTbjo() {
            try {
                return (this.getCodEquipTbjo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarPrioridad() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 53], false);
        }


        public boolean existsFiltrarPrioridad() {
            try {
                return (this.getFiltrarPrioridad() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodPrioridad() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 54], false);
        }


        public boolean existsCodPrioridad() {
            try {
                return (this.getCodPrioridad() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarResponsable() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 55], false);
        }


        public boolean existsFiltrarResponsable() {
            try {
                return (this.getFiltrarResponsable() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long identifier at position 56, unlike the String codes around it; with a base of 1
         * this reads simpleDefinitions[57].
         */
        public Long  getIdResponsable() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 56], false);
        }


        public boolean existsIdResponsable() {
            try {
                return (this.getIdResponsable() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarProyecto() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 57], false);
        }


        public boolean existsFiltrarProyecto() {
            try {
                return (this.getFiltrarProyecto() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Read as a Long from position 58 even though its name calls it a code, because the
         * definition is an ExchangeVariable_Long.
         */
        public Long  getCodProyecto() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 58], false);
        }


        public boolean existsCodProyecto() {
            try {
                return (this.getCodProyecto() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarAgrupacion() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 59], false);
        }


        public boolean existsFiltrarAgrupacion() {
            try {
                return (this.getFiltrarAgrupacion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 60 after its flag at 59.
         */
        public Long  getIdAgrupacion() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 60], false);
        }


        public boolean existsIdAgrupacion() {
            try {
                return (this.getIdAgrupacion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarCodAm() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 61], false);
        }


        public boolean existsFiltrarCodAm() {
            try {
                return (this.getFiltrarCodAm() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at position 62 after its Long flag at 61.
         */
        public String  getCodAm() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 62], false);
        }


        public boolean existsCodAm() {
            try {
                return (this.getCodAm() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarNumTarea() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 63], false);
        }


        public boolean existsFiltrarNumTarea() {
            try {
                return (this.getFiltrarNumTarea() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 64; numeric input is handled by the Long exchange variable, not
         * converted here.
         */
        public Long  getNumTarea() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 64], false);
        }


        public boolean existsNumTarea() {
            try {
                return (this.getNumTarea() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarServSolic() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 65], false);
        }


        public boolean existsFiltrarServSolic() {
            try {
                return (this.getFiltrarServSolic() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at position 66 after its flag at 65.
         */
        public String  getCodServSolic() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 66], false);
        }


        public boolean existsCodServSolic() {
            try {
                return (this.getCodServSolic() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarSolicitante() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 67], false);
        }


        public boolean existsFiltrarSolicitante() {
            try {
                return (this.getFiltrarSolicitante() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Read as a Long from position 68 despite the Cod prefix, because the definition at that
         * position is an ExchangeVariable_Long.
         */
        public Long  getCodSolicitante() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 68], false);
        }


        public boolean existsCodSolicitante() {
            try {
                return (this.getCodSolicitante() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * One Long flag at position 69 covers the two Strings that follow, desde at 70 and hasta
         * at 71.
         */
        public Long  getFiltrarFecImpresion() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 69], false);
        }


        public boolean existsFiltrarFecImpresion() {
            try {
                return (this.getFiltrarFecImpresion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Lower end of the range at position 70; the two ends are read independently, so an
         * open-ended range is possible.
         */
        public String  getFecImpresionDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 70], false);
        }


        public boolean existsFecImpresionDesde() {
            try {
                return (this.getFecImpresionDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Upper end at position 71; no ordering check against the desde value is made here.
         */
        public String  getFecImpresionHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 71], false);
        }


        public boolean existsFecImpresionHasta() {
            try {
                return (this.getFecImpresionHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at position 72 for the closing-date range at 73 and 74, following the same
         * three-entry layout as the printing range.
         */
        public Long  getFiltrarFecCierre() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 72], false);
        }


        public boolean existsFiltrarFecCierre() {
            try {
                return (this.getFiltrarFecCierre() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 73, a raw String; with a base of 4 the lookup is simpleDefinitions[77].
         */
        public String  getFecCierreDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 73], false);
        }


        public boolean existsFecCierreDesde() {
            try {
                return (this.getFecCierreDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecCierreHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 74], false);
        }


        public boolean existsFecCierreHasta() {
            try {
                return (this.getFecCierreHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 75 for the planned-start range 76 to 77; each date range uses three consecutive
         * positions.
         */
        public Long  getFiltrarFecPrevIni() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 75], false);
        }


        public boolean existsFiltrarFecPrevIni() {
            try {
                return (this.getFiltrarFecPrevIni() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecPrevIniDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 76], false);
        }


        public boolean existsFecPrevIniDesde() {
            try {
                return (this.getFecPrevIniDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecPrevIniHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 77], false);
        }


        public boolean existsFecPrevIniHasta() {
            try {
                return (this.getFecPrevIniHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 78 for the planned-end range at 79 and 80.
         */
        public Long  getFiltrarFecPrevFin() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 78], false);
        }


        public boolean existsFiltrarFecPrevFin() {
            try {
                return (this.getFiltrarFecPrevFin() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecPrevFinDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 79], false);
        }


        public boolean existsFecPrevFinDesde() {
            try {
                return (this.getFecPrevFinDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecPrevFinHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 80], false);
        }


        public boolean existsFecPrevFinHasta() {
            try {
                return (this.getFecPrevFinHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 81 for the actual-end range at 82 and 83; the next range of this kind, actual
         * start, appears much later at 119.
         */
        public Long  getFiltrarFecFinReal() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 81], false);
        }


        public boolean existsFiltrarFecFinReal() {
            try {
                return (this.getFiltrarFecFinReal() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecFinRealDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 82], false);
        }


        public boolean existsFecFinRealDesde() {
            try {
                return (this.getFecFinRealDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecFinRealHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 83], false);
        }


        public boolean existsFecFinRealHasta() {
            try {
                return (this.getFecFinRealHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Long flag at 84 for the String document type at 85.
         */
        public Long  getFiltrarTipoDocumento() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 84], false);
        }


        public boolean existsFiltrarTipoDocumento() {
            try {
                return (this.getFiltrarTipoDocumento() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodTipoDocumento() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 85], false);
        }


        public boolean existsCodTipoDocumento() {
            try {
                return (this.getCodTipoDocumento() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarCodDocumento() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 86], false);
        }


        public boolean existsFiltrarCodDocumento() {
            try {
                return (this.getFiltrarCodDocumento() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCodDocumento() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 87], false);
        }


        public boolean existsCodDocumento() {
            try {
                return (this.getCodDocumento() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarIdContratista() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 88], false);
        }


        public boolean existsFiltrarIdContratista() {
            try {
                return (this.getFiltrarIdContratista() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Returned as a String from position 89, unlike getIdContrato at 91, which is a Long.
         */
        public String  getIdContratista() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 89], false);
        }


        public boolean existsIdContratista() {
            try {
                return (this.getIdContratista() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarIdContrato() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 90], false);
        }


        public boolean existsFiltrarIdContrato() {
            try {
                return (this.getFiltrarIdContrato() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Long at position 91; with a base of 9 this reads simpleDefinitions[100].
         */
        public Long  getIdContrato() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 91], false);
        }


        public boolean existsIdContrato() {
            try {
                return (this.getIdContrato() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 92 for the breakdown-date range at 93 and 94.
         */
        public Long  getFiltrarFecAveria() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 92], false);
        }


        public boolean existsFiltrarFecAveria() {
            try {
                return (this.getFiltrarFecAveria() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecAveriaDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 93], false);
        }


        public boolean existsFecAveriaDesde() {
            try {
                return (this.getFecAveriaDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecAveriaHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 94], false);
        }


        public boolean existsFecAveriaHasta() {
            try {
                return (this.getFecAveriaHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarTipoAveria() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 95], false);
        }


        public boolean existsFiltrarTipoAveria() {
            try {
                return (this.getFiltrarTipoAveria() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 96, while the neighbouring symptom, action, effect and cause values
         * at 98, 100, 102 and 104 are Strings.
         */
        public Long  getTipoAveria() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 96], false);
        }


        public boolean existsTipoAveria() {
            try {
                return (this.getTipoAveria() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarSintoma() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 97], false);
        }


        public boolean existsFiltrarSintoma() {
            try {
                return (this.getFiltrarSintoma() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * String at 98 after its flag at 97; the next three groups repeat this flag-then-String
         * pattern up to position 104.
         */
        public String  getSintoma() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 98], false);
        }


        public boolean existsSintoma() {
            try {
                return (this.getSintoma() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarAccion() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 99], false);
        }


        public boolean existsFiltrarAccion() {
            try {
                return (this.getFiltrarAccion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getAccion() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 100], false);
        }


        public boolean existsAccion() {
            try {
                return (this.getAccion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarEfecto() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 101], false);
        }


        public boolean existsFiltrarEfecto() {
            try {
                return (this.getFiltrarEfecto() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getEfecto() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 102], false);
        }


        public boolean existsEfecto() {
            try {
                return (this.getEfecto() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarCausa() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 103], false);
        }


        public boolean existsFiltrarCausa() {
            try {
                return (this.getFiltrarCausa() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getCausa() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 104], false);
        }


        public boolean existsCausa() {
            try {
                return (this.getCausa() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Long flag at 105, independent of getFiltrarSinRevision at 106.
         */
        public Long  getFiltrarEnRevision() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 105], false);
        }


        public boolean existsFiltrarEnRevision() {
            try {
                return (this.getFiltrarEnRevision() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 106; this class does not prevent both revision flags from being present at
         * once.
         */
        public Long  getFiltrarSinRevision() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 106], false);
        }


        public boolean existsFiltrarSinRevision() {
            try {
                return (this.getFiltrarSinRevision() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarCodRevision() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 107], false);
        }


        public boolean existsFiltrarCodRevision() {
            try {
                return (this.getFiltrarCodRevision() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 108, after its flag at 107.
         */
        public Long  getCodRevision() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 108], false);
        }


        public boolean existsCodRevision() {
            try {
                return (this.getCodRevision() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long flag at position 109 for the Double amount at 110, so the flag and the amount use
         * different numeric types.
         */
        public Long  getFiltrarCosteTotal() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 109], false);
        }


        public boolean existsFiltrarCosteTotal() {
            try {
                return (this.getFiltrarCosteTotal() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Cast to Double from position 110; with a base of 0 that is simpleDefinitions[110].
         * Changing the definition to ExchangeVariable_Long without changing this cast would throw
         * ClassCastException at run time.
         */
        public Double  getCosteTotal() throws isf.servlets.InvalidRequest {
            return (Double)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 110], false);
        }


        /**
         * A Double of 0.0 is non-null and counts as present here, so a zero amount cannot be told
         * apart from a set one by this check alone.
         */
        public boolean existsCosteTotal() {
            try {
                return (this.getCosteTotal() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarHorasTotal() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 111], false);
        }


        public boolean existsFiltrarHorasTotal() {
            try {
                return (this.getFiltrarHorasTotal() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * The second Double in the block, at position 112; the same cast rule holds as for
         * getCosteTotal.
         */
        public Double  getHorasTotal() throws isf.servlets.InvalidRequest {
            return (Double)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 112], false);
        }


        public boolean existsHorasTotal() {
            try {
                return (this.getHorasTotal() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarCentroGestion() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 113], false);
        }


        public boolean existsFiltrarCentroGestion() {
            try {
                return (this.getFiltrarCentroGestion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at position 114 after its flag at 113.
         */
        public String  getCentroGestion() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 114], false);
        }


        public boolean existsCentroGestion() {
            try {
                return (this.getCentroGestion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarGarantia() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 115], false);
        }


        public boolean existsFiltrarGarantia() {
            try {
                return (this.getFiltrarGarantia() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 116; a caller unboxing it without a presence check risks a
         * NullPointerException when it is absent.
         */
        public Long  getGarantia() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 116], false);
        }


        public boolean existsGarantia() {
            try {
                return (this.getGarantia() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarTipoPresup() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 117], false);
        }


        public boolean existsFiltrarTipoPresup() {
            try {
                return (this.getFiltrarTipoPresup() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at position 118, even though its flag at 117 is a Long.
         */
        public String  getTipoPresup() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 118], false);
        }


        public boolean existsTipoPresup() {
            try {
                return (this.getTipoPresup() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 119 for the actual-start range at 120 and 121.
         */
        public Long  getFiltrarFecIniReal() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 119], false);
        }


        public boolean existsFiltrarFecIniReal() {
            try {
                return (this.getFiltrarFecIniReal() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecIniRealDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 120], false);
        }


        public boolean existsFecIniRealDesde() {
            try {
                return (this.getFecIniRealDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecIniRealHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 121], false);
        }


        public boolean existsFecIniRealHasta() {
            try {
                return (this.getFecIniRealHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarNumIncidencia() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 122], false);
        }


        public boolean existsFiltrarNumIncidencia() {
            try {
                return (this.getFiltrarNumIncidencia() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at position 123; with a base of 2 this reads simpleDefinitions[125].
         */
        public Long  getNumIncidencia() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 123], false);
        }


        public boolean existsNumIncidencia() {
            try {
                return (this.getNumIncidencia() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarGrupoRelacion() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 124], false);
        }


        public boolean existsFiltrarGrupoRelacion() {
            try {
                return (this.getFiltrarGrupoRelacion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at position 125, after its flag at 124.
         */
        public String  getGrupoRelacion() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 125], false);
        }


        public boolean existsGrupoRelacion() {
            try {
                return (this.getGrupoRelacion() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A lone Long flag at position 126, with no value beside it.
         */
        public Long  getFlagOtParada() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 126], false);
        }


        public boolean existsFlagOtParada() {
            try {
                return (this.getFlagOtParada() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A lone Long flag at position 127; the welder and document filters follow at 128 to 131.
         */
        public Long  getFlagSoldadura() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 127], false);
        }


        public boolean existsFlagSoldadura() {
            try {
                return (this.getFlagSoldadura() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarIdSoldador() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 128], false);
        }


        public boolean existsFiltrarIdSoldador() {
            try {
                return (this.getFiltrarIdSoldador() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long identifier at 129 after its flag at 128.
         */
        public Long  getIdSoldador() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 129], false);
        }


        public boolean existsIdSoldador() {
            try {
                return (this.getIdSoldador() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarIdDocumSold() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 130], false);
        }


        public boolean existsFiltrarIdDocumSold() {
            try {
                return (this.getFiltrarIdDocumSold() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A Long at 131 after its flag at 130.
         */
        public Long  getIdDocumSold() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 131], false);
        }


        public boolean existsIdDocumSold() {
            try {
                return (this.getIdDocumSold() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 132, independent of getFlgNoProg at 133; both may be read as non-null together.
         */
        public Long  getFlgProg() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 132], false);
        }


        public boolean existsFlgProg() {
            try {
                return (this.getFlgProg() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFlgNoProg() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 133], false);
        }


        public boolean existsFlgNoProg() {
            try {
                return (this.getFlgNoProg() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarFlgFueraPlazo() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 134], false);
        }


        public boolean existsFiltrarFlgFueraPlazo() {
            try {
                return (this.getFiltrarFlgFueraPlazo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at position 135 despite the Flg prefix; its Long flag is at 134.
         */
        public String  getFlgFueraPlazo() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 135], false);
        }


        public boolean existsFlgFueraPlazo() {
            try {
                return (this.getFlgFueraPlazo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Unlike the other date ranges, each end of the cancellation range has its own flag, this
         * one at 136 for the String at 137.
         */
        public Long  getFiltrarFechaCancDesde() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 136], false);
        }


        public boolean existsFiltrarFechaCancDesde() {
            try {
                return (this.getFiltrarFechaCancDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFechaCancDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 137], false);
        }


        public boolean existsFechaCancDesde() {
            try {
                return (this.getFechaCancDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Second cancellation flag at 138, for the String at 139.
         */
        public Long  getFiltrarFechaCancHasta() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 138], false);
        }


        public boolean existsFiltrarFechaCancHasta() {
            try {
                return (this.getFiltrarFechaCancHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFechaCancHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 139], false);
        }


        public boolean existsFechaCancHasta() {
            try {
                return (this.getFechaCancHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * The first of three alarm Longs at positions 140 to 142, each read separately.
         */
        public Long  getFlgAlarmas() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 140], false);
        }


        public boolean existsFlgAlarmas() {
            try {
                return (this.getFlgAlarmas() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFlgAlarmaAmarilla() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 141], false);
        }


        public boolean existsFlgAlarmaAmarilla() {
            try {
                return (this.getFlgAlarmaAmarilla() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 142, the last alarm flag, before the stop-date ranges that start at 143.
         */
        public Long  getFlgAlarmaRoja() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 142], false);
        }


        public boolean existsFlgAlarmaRoja() {
            try {
                return (this.getFlgAlarmaRoja() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 143 for the stop-start range at 144 and 145.
         */
        public Long  getFiltrarFecParadaIni() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 143], false);
        }


        public boolean existsFiltrarFecParadaIni() {
            try {
                return (this.getFiltrarFecParadaIni() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecParadaIniDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 144], false);
        }


        public boolean existsFecParadaIniDesde() {
            try {
                return (this.getFecParadaIniDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecParadaIniHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 145], false);
        }


        public boolean existsFecParadaIniHasta() {
            try {
                return (this.getFecParadaIniHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 146 for the stop-end range at 147 and 148.
         */
        public Long  getFiltrarFecParadaFin() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 146], false);
        }


        public boolean existsFiltrarFecParadaFin() {
            try {
                return (this.getFiltrarFecParadaFin() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecParadaFinDesde() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 147], false);
        }


        public boolean existsFecParadaFinDesde() {
            try {
                return (this.getFecParadaFinDesde() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getFecParadaFinHasta() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 148], false);
        }


        public boolean existsFecParadaFinHasta() {
            try {
                return (this.getFecParadaFinHasta() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarCodAtribuible() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 149], false);
        }


        public boolean existsFiltrarCodAtribuible() {
            try {
                return (this.getFiltrarCodAtribuible() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at 150 after its flag at 149.
         */
        public String  getCodAtribuible() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 150], false);
        }


        public boolean existsCodAtribuible() {
            try {
                return (this.getCodAtribuible() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarFallo() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 151], false);
        }


        public boolean existsFiltrarFallo() {
            try {
                return (this.getFiltrarFallo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at 152 after its flag at 151.
         */
        public String  getFallo() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 152], false);
        }


        public boolean existsFallo() {
            try {
                return (this.getFallo() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarNumOtExterno() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 153], false);
        }


        public boolean existsFiltrarNumOtExterno() {
            try {
                return (this.getFiltrarNumOtExterno() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at 154 even though its name contains Num; its flag is at 153.
         */
        public String  getNumOtExterno() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 154], false);
        }


        public boolean existsNumOtExterno() {
            try {
                return (this.getNumOtExterno() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getFiltrarTecnologia() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 155], false);
        }


        public boolean existsFiltrarTecnologia() {
            try {
                return (this.getFiltrarTecnologia() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at 156 after its flag at 155.
         */
        public String  getTecnologia() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 156], false);
        }


        public boolean existsTecnologia() {
            try {
                return (this.getTecnologia() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Start of four lone Longs at positions 157 to 160 with no flag and value pairing.
         */
        public Long  getFlgMostrarAnterior() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 157], false);
        }


        public boolean existsFlgMostrarAnterior() {
            try {
                return (this.getFlgMostrarAnterior() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getIbCargaPlantAvan() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 158], false);
        }


        public boolean existsIbCargaPlantAvan() {
            try {
                return (this.getIbCargaPlantAvan() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public Long  getIbEnableActGamaAGama() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 159], false);
        }


        public boolean existsIbEnableActGamaAGama() {
            try {
                return (this.getIbEnableActGamaAGama() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Position 160, the last of the lone Longs; with a base of 10 this is
         * simpleDefinitions[170].
         */
        public Long  getExecuteOffline() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 160], false);
        }


        public boolean existsExecuteOffline() {
            try {
                return (this.getExecuteOffline() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Filt-prefixed flag at 161 for the String at 162.
         */
        public Long  getFiltNumOtMovilidad() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 161], false);
        }


        public boolean existsFiltNumOtMovilidad() {
            try {
                return (this.getFiltNumOtMovilidad() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getNumOtMovilidad() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 162], false);
        }


        public boolean existsNumOtMovilidad() {
            try {
                return (this.getNumOtMovilidad() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Filt-prefixed flag at 163 for the String at 164.
         */
        public Long  getFiltIdUsuarioMovilidad() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 163], false);
        }


        public boolean existsFiltIdUsuarioMovilidad() {
            try {
                return (this.getFiltIdUsuarioMovilidad() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getIdUsuarioMovilidad() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 164], false);
        }


        public boolean existsIdUsuarioMovilidad() {
            try {
                return (this.getIdUsuarioMovilidad() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * A String at 165 with no flag before it.
         */
        public String  getCodigoPt() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 165], false);
        }


        public boolean existsCodigoPt() {
            try {
                return (this.getCodigoPt() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 166 for the String description at 167.
         */
        public Long  getFiltDescPmBlockCode() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 166], false);
        }


        public boolean existsFiltDescPmBlockCode() {
            try {
                return (this.getFiltDescPmBlockCode() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        public String  getDescPmBlockCode() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 167], false);
        }


        public boolean existsDescPmBlockCode() {
            try {
                return (this.getDescPmBlockCode() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Flag at 168 for the final String at 169.
         */
        public Long  getFiltPmBlockCode() throws isf.servlets.InvalidRequest {
            return (Long)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 168], false);
        }


        public boolean existsFiltPmBlockCode() {
            try {
                return (this.getFiltPmBlockCode() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


        /**
         * Highest offset used, 169; with a base of 0 this is the last element of the appended
         * block, so a new definition appended at the end takes offset 170 and needs its own
         * getter.
         */
        public String  getPmBlockCode() throws isf.servlets.InvalidRequest {
            return (String)
                this.readFieldValue(
                    this.simpleDefinitions[this.nInitialSimpleDefinition + 169], false);
        }


        /**
         * Follows the same rule as every other exists check: a non-null getter result gives true,
         * and both a null and an InvalidRequest give false.
         */
        public boolean existsPmBlockCode() {
            try {
                return (this.getPmBlockCode() != null);
            } catch (isf.servlets.InvalidRequest ex) {
                return false;
            }
        }


    }

}
