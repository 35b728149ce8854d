/*
 * Defines the request for changing a service contract's general data as a tree of exchange
 * structures: a top-level structure with four simple fields and eleven nested structures. The
 * nested structures are one general-data block plus a list and a matching delete list for each of
 * concepts, stores, ships, ports and delivery details. Each structure class builds an array of
 * field or child definitions in its constructor, appends it to the ExchangeStructure base and
 * keeps the returned index as a base offset. Its getters read the entry at that base plus the
 * entry's fixed position in the array. Building the top-level object with its no-argument
 * constructor builds the whole tree, because every child is built through its own no-argument
 * constructor, which also installs a StructureArrangerNudeImpl. Callers read top-down: take a
 * nested structure from the top level, then, for list types, ask for the instance count and fetch
 * instances by position from 0 up to that count minus one.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * The request contract extends both Request and IValidable, and every accessor may throw
 * InvalidRequest. Each getter declared here has a counterpart with the same name and return type
 * on the nested class __ModifyGeneralDataContractServ__, which declares the matching fields. That
 * nested class itself extends only ExchangeStructure.
 */
public interface IModifyGeneralDataContractServRequest extends Request, IValidable {
    /**
     * The nested implementation resolves this as complex definition 0 and returns its first
     * instance only.
     */
    public GeneralData getGeneralData() throws InvalidRequest;
    /**
     * List accessors come in pairs, a list and a delete list for each kind of child. The delete
     * variants expose only key fields, as their nested item classes below show.
     */
    public ConceptList getConceptList() throws InvalidRequest;
    public ConceptListDelete getConceptListDelete() throws InvalidRequest;
    public StoreList getStoreList() throws InvalidRequest;
    public StoreListDelete getStoreListDelete() throws InvalidRequest;
    public ShipsList getShipsList() throws InvalidRequest;
    public ShipsListDelete getShipsListDelete() throws InvalidRequest;
    public PortsList getPortsList() throws InvalidRequest;
    public PortsListDelete getPortsListDelete() throws InvalidRequest;
    /**
     * Delivery details use the widest item type, Detail, with thirteen fields. Its delete
     * counterpart, DetailDelete, carries two fields, a key and an optimist_lock value.
     */
    public DetailList getDetailList() throws InvalidRequest;
    public DetailListDelete getDetailListDelete() throws InvalidRequest;
    /**
     * The four scalar accessors map to the top-level simple definitions in declaration order:
     * actionGeneralData, n_cont_servicios, url_sc_pdf and allStores.
     */
    public String getActionGeneralData() throws InvalidRequest;
    /**
     * This value is separate from GeneralData.getNContServicios. Both definitions use the name
     * n_cont_servicios, but one sits on the top-level structure and the other inside the
     * generalData block.
     */
    public Long getNContServicios() throws InvalidRequest;
    public String getUrlScPdf() throws InvalidRequest;
    public String getAllStores() throws InvalidRequest;

    // Definicion del objeto Request.
    public static class __ModifyGeneralDataContractServ__ extends ExchangeStructure {
        // Indice inicial de definiciones simples de la estructura.
        private int nInitialSimpleDefinition;
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;
        /**
         * Builds the definition tables: simple fields first, then the eleven child structures. The
         * second and third parameters reach super as (name, bMandatory, bRepeatable), the reverse
         * of their order in this signature. The public constructor passes false for both, so the
         * order has no effect there, but a caller passing different flags must keep this mapping
         * in mind.
         */
        protected __ModifyGeneralDataContractServ__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Positions in this array are the offsets the getters use: actionGeneralData is at 0,
            // n_cont_servicios at 1, url_sc_pdf at 2 and allStores at 3. Inserting or reordering
            // entries moves every later getter onto a different field. A resulting type mismatch
            // shows up as a ClassCastException in the getter's cast.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                    new ExchangeVariable_String("actionGeneralData", ""),
                    new ExchangeVariable_Long("n_cont_servicios", "Clave primaria de CEMCMB_CONT_SERVICIOS"),
                    new ExchangeVariable_String("url_sc_pdf", "ruta del contrato en pdf"),
                    new ExchangeVariable_String("allStores", "", true),
            };
            // The returned value becomes the base offset for this structure's simple fields. Each
            // getter adds its fixed position to it; for example, if this returned 5, getUrlScPdf
            // would read simpleDefinitions[7].
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{
                    new GeneralData(), new ConceptList(), new ConceptListDelete(), new StoreList(),
                    new StoreListDelete(), new ShipsList(), new ShipsListDelete(), new PortsList(),
                    new PortsListDelete(), new DetailList(), new DetailListDelete()
            };
            // Child structures follow the same scheme: base plus 0 is GeneralData and base plus 10
            // is DetailListDelete, following the order of the array above. Each element is built
            // by its own no-argument constructor, so this step creates the whole nested definition
            // tree.
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }
        /**
         * This is the public way in. It passes the name "ModifyGeneralDataContractServ" with both
         * flags false through the protected constructor and then installs the arranger. The
         * protected constructor installs no arranger by itself.
         */
        public __ModifyGeneralDataContractServ__() {
            this("ModifyGeneralDataContractServ", false,false);
            // Runs only after the protected constructor has appended every simple and complex
            // definition, so the arranger is created over a structure whose tables are already
            // complete.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Looks up complex definition 0 and returns its instance 0. This getter never reads any
         * other instance of generalData.
         */
        public GeneralData getGeneralData() throws InvalidRequest {
            // readFinalStructureForRead takes an absolute index, so the base offset is always
            // added. The "+ 0" keeps the pattern uniform with the other getters.
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (GeneralData) structure.readInstance(0);
        }

        /**
         * Base plus 1 matches ConceptList's slot in the constructor array. The cast to ConceptList
         * holds only while that slot order is kept.
         */
        public ConceptList getConceptList() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 1);
            return (ConceptList) structure.readInstance(0);
        }

        /**
         * Base plus 2 is ConceptListDelete, whose items carry only the nContServConceptos key.
         */
        public ConceptListDelete getConceptListDelete() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 2);
            return (ConceptListDelete) structure.readInstance(0);
        }

        /**
         * Base plus 3 is StoreList. Like every list getter here, it returns instance 0 of the list
         * structure; the individual stores are then reached through getStoreCount and getStore.
         */
        public StoreList getStoreList() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 3);
            return (StoreList) structure.readInstance(0);
        }

        /**
         * Base plus 4 is StoreListDelete, whose items carry only nContCombAlmac.
         */
        public StoreListDelete getStoreListDelete() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 4);
            return (StoreListDelete) structure.readInstance(0);
        }

        /**
         * Base plus 5 is ShipsList. Its items carry ship data plus an action and an optimistLock
         * value.
         */
        public ShipsList getShipsList() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 5);
            return (ShipsList) structure.readInstance(0);
        }

        /**
         * Base plus 6 is ShipsListDelete, whose items carry only nContServBuques.
         */
        public ShipsListDelete getShipsListDelete() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 6);
            return (ShipsListDelete) structure.readInstance(0);
        }

        /**
         * Base plus 7 is PortsList, with port reference, key, optimistLock and action per item.
         */
        public PortsList getPortsList() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 7);
            return (PortsList) structure.readInstance(0);
        }

        /**
         * Base plus 8 is PortsListDelete, whose items carry only nContServPuertos.
         */
        public PortsListDelete getPortsListDelete() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 8);
            return (PortsListDelete) structure.readInstance(0);
        }

        /**
         * Base plus 9 is DetailList, the delivery-detail entries.
         */
        public DetailList getDetailList() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 9);
            return (DetailList) structure.readInstance(0);
        }

        /**
         * Base plus 10 is DetailListDelete, the last slot; a new child appended to the constructor
         * array would take base plus 11.
         */
        public DetailListDelete getDetailListDelete() throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 10);
            return (DetailListDelete) structure.readInstance(0);
        }

        //SimpleVariables

        public String getActionGeneralData() throws InvalidRequest {
            // All four top-level fields pass false as readFieldValue's second argument. Only
            // GeneralData's six change flags pass true. The value is returned boxed, so a null
            // field value reaches the caller as null.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
        /**
         * Reads position 1, the top-level n_cont_servicios, not the field of the same name at
         * position 7 inside generalData.
         */
        public Long getNContServicios() throws InvalidRequest {
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
        }
        /**
         * Position 2, url_sc_pdf, returned as a String.
         */
        public String getUrlScPdf() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
        }
        /**
         * Position 3, allStores. It is returned as a String even though the name suggests a flag;
         * any parsing is left to the caller.
         */
        public String getAllStores() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
        }

    }
    // ----------------------------------------------------------------------------------

    // INTERFAZ "GeneralData" PARA DATOS GENERAL DEL CONTRATO ----------------------------------------
    public static class GeneralData extends ExchangeStructure {
        // Indice inicial de definiciones simples de la estructura.
        private int nInitialSimpleDefinition;
        /**
         * Declares 33 simple fields and no child structures, so this class keeps only a
         * simple-definition base. Its flag parameters reach super in the same reversed order as in
         * the top-level constructor.
         */
        protected GeneralData(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones simples (una definicion por cada una de los
            // elementos simples requeridos por este tipo de estructura)...
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                    // ---------------------------------------------------------------------
                    // GENERALES

                    new ExchangeVariable_Boolean("change_Almac_Incluidos", "Indica si ha habido cambio en los almacenes incluidos"),
                    new ExchangeVariable_Boolean("change_Cond_Contrato", "Indica si ha habido cambio en la condicion de contrato"),
                    new ExchangeVariable_Boolean("change_Cond_Pagos", "Indica si ha habido cambio en la condicion de facturación"),
                    new ExchangeVariable_Boolean("change_Vigency_Dates", "Indica si ha habido cambio en las fechas de vigencia"),
                    new ExchangeVariable_Boolean("change_ships", "Indica si ha habido cambio de buques"),
                    new ExchangeVariable_Boolean("change_ports", "Indica si ha habido cambio de puertos"),

                    new ExchangeVariable_String("cod_contrato", "Código alfanumerico del contrato"),
                    new ExchangeVariable_Long("n_cont_servicios", "Clave primaria de CEMCMB_CONT_SERVICIOS"),
                    new ExchangeVariable_String("cod_tipo_servicio", "Código del tipo de Servicio", true),
                    new ExchangeVariable_String("cod_estado", "Código del estado de Contrato", true),
                    new ExchangeVariable_String("des_cont_serv", "Descripción del contrato", true),
                    new ExchangeVariable_Date("fec_firma", "Fecha de firma"),
                    new ExchangeVariable_Date("fecha_de_adjudicacion", "Fecha de adjudicación del contrato"),
                    new ExchangeVariable_Long("optimist_lock", "Campo OptimistLock del Contrato"),
                    new ExchangeVariable_String("cod_cond_contrato", "Código de la condicion de definicion de precios", true),
                    new ExchangeVariable_String("cod_cond_pagos", "Código de la condicion de definicion de facturacion", true),

                    //ELEMENTOS DE DATOS GENERALES

                    new ExchangeVariable_Long("cod_Contractor", "Código del Contratista", true),
                    new ExchangeVariable_Date("date_Validity_From", "Fecha de Inicio de Vigencia", true),
                    new ExchangeVariable_Date("date_Validity_To", "Fecha de Fin de Vigencia", true),
                    new ExchangeVariable_Long("automatic_Renovation", "Renovación automática", true),
                    new ExchangeVariable_Long("num_Validity", "Número de Vigencia"),
                    new ExchangeVariable_Date("date_Validity_Init", "Fecha de Primera Vigencia"),
                    new ExchangeVariable_String("observations", "Observaciones del contrato"),
                    new ExchangeVariable_Long("cod_Empresa", "", true),
                    new ExchangeVariable_String("tipo_cmb", "Tipo de combustible"),
                    new ExchangeVariable_String("subtipo_cmb", "Subtipo de combustible"),
                    new ExchangeVariable_String("combustible", "Combustible"),
                    new ExchangeVariable_String("cod_tipo_contrato", "COD_TIPO_CONTRATO en el cado del Flete"),
                    new ExchangeVariable_Long("n_sumin_broker", "Broker"),
                    new ExchangeVariable_Boolean("pago_broker", "Pago bloker"),
                    new ExchangeVariable_Long("num_viajes_firm", "Nº viajes firmes"),
                    new ExchangeVariable_Long("num_viajes_opc", "Nº viajes opcionales"),
                    new ExchangeVariable_Boolean("acceso_terceros_red", "Accesos de terceros a la red")
            };
            // This is the only index this class keeps. Every getter below adds a fixed position
            // from 0 to 32 to it.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
      }
        /**
         * Registered under the element name "generalData", with both flags false, and then given
         * its arranger. The top-level constructor builds it through this constructor.
         */
        public GeneralData() {
            this("generalData", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }



        //GETTERS

        public boolean getChangeAlmacIncluidos() throws InvalidRequest{
            // The six change-flag getters differ from the rest in two ways: they pass true as
            // readFieldValue's second argument, and they cast to primitive boolean. If the value
            // came back null, the unboxing cast would throw NullPointerException instead of
            // returning.
            return (boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true);
        }

        public boolean getChangeCondContrato() throws InvalidRequest{
            // Position 1, change_Cond_Contrato, with the same true argument and unboxing cast as
            // the getter above.
            return (boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
        }

        public boolean getChangeCondPagos() throws InvalidRequest{
            // Position 2, change_Cond_Pagos.
            return (boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], true);
        }

        public boolean getChangeVigencyDates() throws InvalidRequest{
            // Position 3, change_Vigency_Dates.
            return (boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], true);
        }

        public boolean getChangeShips() throws InvalidRequest{
            // Position 4, change_ships.
            return (boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],true);
        }

        public boolean getChangePorts() throws InvalidRequest{
            // Position 5, change_ports, the last of the flags that pass true.
            return (boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],true);
        }

        public String getCodContrato()throws InvalidRequest{
            // From this getter on, every call passes false and returns a boxed type. Position 6 is
            // cod_contrato.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false);
        }

        public Long getNContServicios()throws InvalidRequest{
            // Position 7: generalData's own n_cont_servicios, separate from the top-level field of
            // the same name.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false);
        }

        public String getCodTipoServicio()throws InvalidRequest{
            // Position 8, cod_tipo_servicio.
            return (String)  readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false);
        }

        public String getCodEstado()throws InvalidRequest{
            // Position 9, cod_estado.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false);
        }

        public String getDesContServ()throws InvalidRequest{
            // Position 10, des_cont_serv.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false);
        }

        public Date getFecFirma()throws InvalidRequest{
            // Position 11, fec_firma, declared as ExchangeVariable_Date and cast to
            // java.util.Date.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false);
        }

        public Date getFechaDeAdjudicacion()throws InvalidRequest{
            // Position 12, fecha_de_adjudicacion.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false);
        }

        public Long getOptimistLock()throws InvalidRequest{
            // Position 13, the contract's optimist_lock, returned as a Long.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false);
        }

        public String getCodCondContrato()throws InvalidRequest{
            // Position 14, cod_cond_contrato.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false);
        }

        public String getCodCondPagos()throws InvalidRequest{
            // Position 15, cod_cond_pagos.
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15],false);
        }

        public Long getCodContractor()throws InvalidRequest{
            // Position 16, cod_Contractor. It is declared with ExchangeVariable_Long, so the
            // contractor code arrives as a Long, not a String.
            return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16],false);
        }

        public Date getDateValidityFrom()throws InvalidRequest{
            // Positions 17 and 18 hold the validity range; no ordering between the two dates is
            // checked here.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17],false);
        }

        public Date getDateValidityTo()throws InvalidRequest{
            // Position 18, date_Validity_To.
            return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18],false);
        }

        public Long getAutomaticRenovation()throws InvalidRequest{
            // Position 19, automatic_Renovation. It is declared as ExchangeVariable_Long, so the
            // getter returns a Long rather than a Boolean.
            return  (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19],false);
        }

        public Long getNumValidity()throws InvalidRequest{
            // Position 20, num_Validity.
            return  (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20],false);
        }

        public Date getDateValidityInit()throws InvalidRequest{
            // Position 21, date_Validity_Init.
            return  (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21],false);
        }

        public String getObservations()throws InvalidRequest{
            // Position 22, observations.
            return  (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22],false);
        }

        public Long getCodEmpresa()throws InvalidRequest{
            // Position 23, cod_Empresa, a Long.
            return  (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23],false);
        }

        public String getTipoCmb()throws InvalidRequest{
            // Position 24, tipo_cmb.
            return  (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24],false);
        }

        public String getSubtipoCmb()throws InvalidRequest{
            // Position 25, subtipo_cmb.
            return  (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25],false);
        }

        public String getCombustible()throws InvalidRequest{
            // Position 26, combustible.
            return  (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26],false);
        }

        public String getCodTipoContrato()throws InvalidRequest{
            // Position 27, cod_tipo_contrato.
            return  (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27],false);
        }

        public Long getNSuminBroker()throws InvalidRequest{
            // Position 28, n_sumin_broker.
            return  (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+28],false);
        }

        public Boolean getPagoBroker()throws InvalidRequest{
            // Position 29, pago_broker. It is a Boolean field like the change flags, but it passes
            // false and returns the boxed type, so an absent value comes back as null instead of
            // failing on unboxing.
            return  (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+29],false);
        }

        public Long getNumViajesFirm()throws InvalidRequest{
            // Position 30, num_viajes_firm.
            return  (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+30],false);
        }

        public Long getNumViajesOpc()throws InvalidRequest{
            // Position 31, num_viajes_opc.
            return  (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+31],false);
        }

        public Boolean getAccesoTercerosRed()throws InvalidRequest{
            // Position 32, the last entry of a 33-entry array; a field appended to the end of the
            // array would take position 33.
            return  (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+32],false);
        }

    }
  //------------------------------------------------------------------------------------------------------

    // INTERFAZ "ConceptList" PARA LISTA DE CONCEPTOS --------------------------------------------------------------
    public static class ConceptList extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        /**
         * Declares no simple fields and a single child definition, Concept, so the list holds
         * nothing but repeated concept entries. It keeps only the complex-definition base.
         */
        protected ConceptList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Concept()};
            // One child definition, so base plus 0 is the only index the accessors use.
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        /**
         * Registered as "conceptList" with both flags false, then given its arranger.
         */
        public ConceptList() {
            this("conceptList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getConceptCount() throws InvalidRequest {
            // Counts the concept instances. A caller loops n from 0 to this count minus one and
            // fetches each entry with getConcept(n).
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Concept getConcept(int n) throws InvalidRequest {
            // Resolves the same child definition as the count and returns instance n, cast to this
            // list's own nested Concept type.
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Concept) structure.readInstance(n);
        }

        /**
         * One entry of the concept list. Its no-argument constructor passes ("concept", false,
         * true); by the parameter names that is bRepeatable false and bMandatory true, and these
         * reach super as (name, true, false).
         */
        public static class Concept extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Concept(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_String("code", "Código del Concepto", true),
                        new ExchangeVariable_Long("nContServConceptos", "Clave primaria de CEMCMB_CONTSERV_CONCEPTOS"),
                        new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock del Concepto para el Contrato"),
                        new ExchangeVariable_String("action", "", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Concept() {
                this("concept", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public String getCode() throws InvalidRequest {
                // Position 0, the concept code as a String.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getNContServConceptos() throws InvalidRequest {
                // Position 1, the row key, which can be null if the field is absent because the
                // value is returned boxed.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getIdOptimistLock() throws InvalidRequest {
                // Position 2, idOptimistLock.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public String getAction() throws InvalidRequest {
                // Position 3, action. This class only returns the string; acting on its value is
                // left to the caller.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
        }
    }


    /**
     * Same shape as ConceptList, but its nested Concept is a separate class with one field. Both
     * nested classes use the element name "concept", so only the enclosing names, "conceptList"
     * and "conceptListDelete", tell them apart.
     */
    public static class ConceptListDelete extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        protected ConceptListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Concept()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public ConceptListDelete() {
            this("conceptListDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getConceptCount() throws InvalidRequest {
            // Count of delete entries, used with getConcept(n) in the same way as in ConceptList.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Concept getConcept(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            // Cast to ConceptListDelete.Concept, which exposes only the key.
            return (Concept) structure.readInstance(n);
        }

        /**
         * A delete entry holding a single Long, nContServConceptos, at offset 0.
         */
        public static class Concept extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Concept(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("nContServConceptos", "Clave primaria de CEMCMB_CONTSERV_CONCEPTOS")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Concept() {
                this("concept", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public Long getNContServConceptos() throws InvalidRequest {
                // The only field, so the offset is base plus 0.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        }
    }

    // INTERFAZ "StoreList" PARA LISTA DE ALMACENES --------------------------------------------------------------
    public static class StoreList extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        /**
         * Wraps the repeated store element; the single child definition sits at base plus 0.
         */
        protected StoreList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Store()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public StoreList() {
            this("storeList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getStoreCount() throws InvalidRequest {
            // Number of store entries; fetch each one with getStore(n) for n from 0 to this count
            // minus one.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Store getStore(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Store) structure.readInstance(n);
        }

        /**
         * One store entry with four fields: nAlmacen at 0, nContCombAlmac at 1, idOptimistLock at
         * 2 and action at 3. Only action passes the third constructor argument.
         */
        public static class Store extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Store(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("nAlmacen", "Código del Almacen"),
                        new ExchangeVariable_Long("nContCombAlmac", "Clave primaria de CEMCMB_CONT_SERV_ALMAC"),
                        new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock del Concepto para el Contrato"),
                        new ExchangeVariable_String("action", "", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Store() {
                this("store", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public Long getNAlmacen() throws InvalidRequest {
                // Position 0, nAlmacen, returned as a Long.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getNContCombAlmac() throws InvalidRequest {
                // Position 1, nContCombAlmac.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getIdOptimistLock() throws InvalidRequest {
                // Position 2, idOptimistLock.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public String getAction() throws InvalidRequest {
                // Position 3, action.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
        }
    }

    /**
     * The delete list for stores. Its item type has the same element name, "store", as StoreList's
     * item type but only one field.
     */
    public static class StoreListDelete extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        protected StoreListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Store()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public StoreListDelete() {
            this("storeListDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getStoreCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Store getStore(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Store) structure.readInstance(n);
        }

        /**
         * A delete entry with one Long, nContCombAlmac, at offset 0.
         */
        public static class Store extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Store(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("nContCombAlmac", "Clave primaria de CEMCMB_CONT_SERV_ALMAC")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Store() {
                this("store", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public Long getNContCombAlmac() throws InvalidRequest {
                // The only field, at base plus 0.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        }
    }

    // INTERFAZ "ShipsList" PARA LISTA DE BUQUES --------------------------------------------------------------
    public static class ShipsList extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        /**
         * Wraps the repeated ship element, registered as "shipsList".
         */
        protected ShipsList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Ship()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public ShipsList() {
            this("shipsList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getShipCount() throws InvalidRequest {
            // Number of ship entries; pair it with getShip(n).
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Ship getShip(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Ship) structure.readInstance(n);
        }

        /**
         * One ship entry. Its six fields give offsets tipo 0, nombre 1, pais 2, nContServBuques 3,
         * optimistLock 4 and action 5.
         */
        public static class Ship extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Ship(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_String("tipo", "Tipo de buque"),
                        new ExchangeVariable_String("nombre", "Nombre del Buque"),
                        new ExchangeVariable_String("pais", "Pais del Buque"),
                        new ExchangeVariable_Long("nContServBuques", "id CENCMB_CONT_SERV_BUQUES"),
                        new ExchangeVariable_Long("optimistLock", ""),
                        new ExchangeVariable_String("action", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Ship() {
                this("ship", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public String getTipo() throws InvalidRequest {
                // Position 0, tipo.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public String getNombre() throws InvalidRequest {
                // Position 1, nombre.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public String getPais() throws InvalidRequest {
                // Position 2, pais.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Long getNContServBuques() throws InvalidRequest {
                // Position 3, nContServBuques.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                // Position 4, optimistLock.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public String getAction() throws InvalidRequest {
                // Position 5, action, the last entry.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }
        }
    }

    /**
     * The delete list for ships; its item type carries only nContServBuques.
     */
    public static class ShipsListDelete extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        protected ShipsListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Ship()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public ShipsListDelete() {
            this("shipsListDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getShipCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Ship getShip(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Ship) structure.readInstance(n);
        }

        /**
         * A delete entry registered under the same "ship" name as ShipsList's item type, with one
         * field at offset 0.
         */
        public static class Ship extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Ship(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("nContServBuques", "Clave primaria de CENCMB_CONT_SERV_BUQUES")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Ship() {
                this("ship", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public Long getNContServBuques() throws InvalidRequest {
                // The only field, at base plus 0.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        }
    }

    // INTERFAZ "PortsList" PARA LISTA DE PUERTOS --------------------------------------------------------------
    public static class PortsList extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        /**
         * Wraps the repeated port element, registered as "portsList".
         */
        protected PortsList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Port()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public PortsList() {
            this("portsList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getPortCount() throws InvalidRequest {
            // Number of port entries; pair it with getPort(n).
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Port getPort(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Port) structure.readInstance(n);
        }

        /**
         * One port entry. Its offsets are nPuertos 0, nContServPuertos 1, optimistLock 2 and
         * action 3, and none of its fields passes the third constructor argument.
         */
        public static class Port extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Port(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("nPuertos", "ID CENCMB_PUERTOS"),
                        new ExchangeVariable_Long("nContServPuertos", "Clave primaria de CENCMB_CONT_SERV_PUERTOS"),
                        new ExchangeVariable_Long("optimistLock", ""),
                        new ExchangeVariable_String("action", "")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Port() {
                this("port", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public Long getNPuertos() throws InvalidRequest {
                // Position 0, nPuertos.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getNContServPuertos() throws InvalidRequest {
                // Position 1, nContServPuertos.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                // Position 2, optimistLock.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public String getAction() throws InvalidRequest {
                // Position 3, action.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
        }
    }

    /**
     * The delete list for ports; its item type carries only nContServPuertos.
     */
    public static class PortsListDelete extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        protected PortsListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Port()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public PortsListDelete() {
            this("portsListDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getPortCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Port getPort(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Port) structure.readInstance(n);
        }

        /**
         * A delete entry registered as "port", with a single field at offset 0.
         */
        public static class Port extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Port(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("nContServPuertos", "Clave primaria de CENCMB_CONT_SERV_PUERTOS")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Port() {
                this("port", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public Long getNContServPuertos() throws InvalidRequest {
                // The only field, at base plus 0.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }
        }
    }

    // INTERFAZ "DetailList" PARA LISTA DE DETALLES DE ENTREGAS A CONTRATOS --------------------------------------------------------------
    public static class DetailList extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        /**
         * Wraps the repeated delivery-detail element, registered as "detailList".
         */
        protected DetailList(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new Detail()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public DetailList() {
            this("detailList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getDetailCount() throws InvalidRequest {
            // Number of detail entries; pair it with getDetail(n).
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Detail getDetail(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (Detail) structure.readInstance(n);
        }

        /**
         * One delivery detail with thirteen fields at offsets 0 to 12, each read by one getter in
         * array order.
         */
        public static class Detail extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected Detail(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("n_contserv_ent_det", "Clave primaria de CEMCMB_CONTSERV_ENT_DET"),
                        new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock del detalle de entrega"),
                        new ExchangeVariable_Long("n_contserv_entregas", "Clave primaria de CENCMB_CONTSERV_ENTREGAS"),
                        new ExchangeVariable_Long("n_cont_serv_almac", "Clave primaria de CENCMB_CONT_SERV_ALMAC"),
                        new ExchangeVariable_Double("cantidad_minima", "Cantidad minima del detalle de entrega"),
                        new ExchangeVariable_Double("cantidad_maxima", "Cantidad maxima del detalle de entrega"),
                        new ExchangeVariable_String("tipo_periodo", "Tipo periodo del detalle de entrega"),
                        new ExchangeVariable_Date("fecha_desde", "Fecha de inicio del periodo", true),
                        new ExchangeVariable_Date("fecha_hasta", "Fecha de fin del periodo", true),
                        new ExchangeVariable_String("action", "", true),
                        new ExchangeVariable_Long("n_contserv_conceptos", "Clave primaria de CENCMB_CONTSERV_CONCEPTOS"),
                        new ExchangeVariable_Long("secuencial_entrega", "Asocia la entrega con el detalle"),
                        new ExchangeVariable_Double("tolerancia", "Tolerancia")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public Detail() {
                this("detail", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public Long getNContservEntDet() throws InvalidRequest {
                // Position 0, n_contserv_ent_det.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getIdOptimistLock() throws InvalidRequest {
                // Position 1, idOptimistLock.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public Long getNContservEntregas() throws InvalidRequest {
                // Position 2, n_contserv_entregas.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public Long getNContServAlmac() throws InvalidRequest {
                // Position 3, n_cont_serv_almac.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            }
            public Double getCantidadMinima() throws InvalidRequest {
                // Positions 4 and 5 are the minimum and maximum quantities. This class makes no
                // check between them and returns each value boxed.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
            }

            public Double getCantidadMaxima() throws InvalidRequest {
                // Position 5, cantidad_maxima.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
            }

            public String getTipoPeriodo() throws InvalidRequest {
                // Position 6, tipo_periodo.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
            }

            public Date getFechaDesde() throws InvalidRequest {
                // Positions 7 and 8 bound the period; like the contract validity dates, they are
                // returned unchecked.
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
            }

            public Date getFechaHasta() throws InvalidRequest {
                // Position 8, fecha_hasta.
                return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
            }

            public String getAction() throws InvalidRequest {
                // Position 9, action.
                return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
            }

            public Long getNContservConceptos() throws InvalidRequest {
                // Position 10, n_contserv_conceptos.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
            }

            public Long getSecuencialEntrega() throws InvalidRequest {
                // Position 11, secuencial_entrega.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
            }

            public Double getTolerancia() throws InvalidRequest {
                // Position 12, tolerancia, the last entry.
                return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
            }
        }
    }

    /**
     * The delete list for details. Unlike the other delete lists, its item is a distinctly named
     * class, DetailDelete, registered as "detail_delete".
     */
    public static class DetailListDelete extends ExchangeStructure {
        // Indice inicial de definiciones complejas de la estructura.
        private int nInitialComplexDefinition;

        protected DetailListDelete(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Definiciones complejas de la estructura...
            ExchangeStructure[] structures = new ExchangeStructure[]{new DetailDelete()};
            nInitialComplexDefinition = appendComplexDefinitions(structures);
        }

        public DetailListDelete() {
            this("detailListDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public int getDetailDeleteCount() throws InvalidRequest {
            // Number of detail_delete entries; pair it with getDetailDelete(n).
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public DetailDelete getDetailDelete(int n) throws InvalidRequest {
            ExchangeStructure structure = readFinalStructureForRead(nInitialComplexDefinition + 0);
            return (DetailDelete) structure.readInstance(n);
        }

        /**
         * A delete entry with two fields, the key at 0 and optimist_lock at 1. Both pass the third
         * constructor argument true.
         */
        public static class DetailDelete extends ExchangeStructure {
            private int nInitialSimpleDefinition;

            protected DetailDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Definiciones simples (una definicion por cada una de los
                // elementos simples requeridos por este tipo de estructura)...
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
                        new ExchangeVariable_Long("n_contserv_ent_det", "Clave primaria de CEMCMB_CONTSERV_ENT_DET", true),
                        new ExchangeVariable_Long("optimist_lock", "Campo optimist_lock de la entrega", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DetailDelete() {
                this("detail_delete", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            //GETTERS
            public Long getNContservEntDet() throws InvalidRequest {
                // Position 0, n_contserv_ent_det.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public Long getOptimistLock() throws InvalidRequest {
                // Position 1, optimist_lock, the last entry of the last structure.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
        }
    }

}
