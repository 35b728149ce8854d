/*
 * Gives typed, read-only access to a request shaped as a tree of nested exchange structures: a
 * root holding one InsertGlobal block, which holds an AccionMantenimiento block, repeatable
 * Periodica, Medida, Contador and Caso entries, an Email block and four lista blocks of child
 * rows. Each structure's protected constructor appends its child structures or field definitions
 * and keeps the index that appending returns as a base. Its public no-argument constructor
 * supplies the name and the repeatable and mandatory flags, then installs a
 * StructureArrangerNudeImpl2. Getters read at that base plus a fixed offset, so every offset must
 * match the position in its constructor's array. Single blocks are read as instance 0 and
 * repeatable ones through a count and an index, while each exists method turns an InvalidRequest
 * into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Request and IValidable supply the request contract; this interface adds access to the
 * InsertGlobal block. getInsertGlobal may throw InvalidRequest, while existsInsertGlobal is the
 * check that never throws. The nested classes below define the structure tree that sits behind
 * these two methods.
 */
public interface ICenmanEmAccionMantenimientoInsertRequest extends Request, IValidable {
   InsertGlobal getInsertGlobal() throws InvalidRequest;
   boolean existsInsertGlobal();
   /**
    * Root structure named cenman_EmAccionMantenimientoInsert. It has a single complex child,
    * InsertGlobal, and no simple fields of its own. It declares getInsertGlobal and
    * existsInsertGlobal with the same signatures as the enclosing interface, but it extends only
    * ExchangeStructure3.
    */
   public static class __CenmanEmAccionMantenimientoInsert__ extends ExchangeStructure3 {
      /**
       * Base index that appendComplexDefinitions returned for this structure's children. It is
       * assigned once in the protected constructor and only read afterwards, and getters add 0 to
       * it to reach InsertGlobal.
       */
      private int nInitialComplexDefinition;
      /**
       * Static, so every instance of this class shares one Session reference. writeSession
       * replaces it for all of them, and readSession returns whatever was stored last. The initial
       * object is an anonymous Session whose initialValue override returns a new plain Session.
       * When that override runs is decided by Session itself.
       */
      static Session SESSION = new Session(){
         protected Session initialValue() {
            return new Session();
         }
      };
      /**
       * Appends the child list for this level and records where it starts. Array order fixes the
       * offset each getter uses, so InsertGlobal sits at base+0. Name and flags come from the
       * caller, which is the public constructor for this class.
       */
      protected __CenmanEmAccionMantenimientoInsert__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // A one-element array: InsertGlobal is the only child, so no other offset is valid at
         // this level.
         ExchangeStructure complexDefinitions[] = {
            new InsertGlobal()};
         this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }
      /**
       * Uses the fixed name with both repeatable and mandatory false. The arranger is built with
       * this only after the chained constructor has appended the children, so the definitions
       * already exist when it is created.
       */
      public __CenmanEmAccionMantenimientoInsert__() {
         this("cenman_EmAccionMantenimientoInsert", false, false);
         this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Package-private. The argument is stored in the static field, so the change reaches every
       * instance of this class, not only the receiver.
       */
      void writeSession(Session session) {
         SESSION = session;
      }
      /**
       * Returns the shared static Session, whichever instance is asked.
       */
      Session readSession() {
         return SESSION;
      }
      /**
       * Reads instance 0 of the complex definition at base+0. A non-repeatable child is always
       * read at index 0, and an InvalidRequest raised by the lookup propagates to the caller.
       */
      public InsertGlobal getInsertGlobal() throws InvalidRequest {
         return (InsertGlobal) (InsertGlobal) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
      }
      /**
       * Presence means a non-null InsertGlobal. An InvalidRequest is caught and reported as false,
       * so this method cannot tell a read error from a missing block.
       */
      public boolean existsInsertGlobal(){
         try{
            return (this.getInsertGlobal() != null);
         }catch(InvalidRequest ex){
            return false;
         }
      }
   }
   /**
    * Middle level holding ten complex children and no simple fields. Periodica, Medida, Contador
    * and Caso are built as repeatable and exposed through a count and an indexed getter.
    * AccionMantenimiento, Email and the four lista blocks are non-repeatable and read as instance
    * 0.
    */
   public static class InsertGlobal extends ExchangeStructure3 {
      /**
       * Base index of the ten children. Offsets 0 to 9 follow the array order in the protected
       * constructor.
       */
      private int nInitialComplexDefinition;
      protected InsertGlobal(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         // Offset map for the getters below: AccionMantenimiento 0, Periodica 1, Medida 2,
         // Contador 3, Caso 4, Email 5, ListaMedidas 6, ListaTareasRut 7, ListaDocInt 8,
         // ListaDocExt 9. Inserting or reordering an entry shifts every later getter, and each of
         // them would then need its offset changed to match.
         ExchangeStructure complexDefinitions[] = {
            new AccionMantenimiento(),
            new Periodica(),
            new Medida(),
            new Contador(),
            new Caso(),
            new Email(),
            new ListaMedidas(),
            new ListaTareasRut(),
            new ListaDocInt(),
            new ListaDocExt()};
         // The returned base is kept, rather than assuming 0, because every getter reads relative
         // to it.
         this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
      }
      /**
       * Named InsertGlobal, with repeatable and mandatory false, the same flags the root uses for
       * its single child. The arranger is installed after the children are appended.
       */
      public InsertGlobal() {
         this("InsertGlobal", false, false);
         this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      /**
       * Offset 0 is the single AccionMantenimiento block, read at instance 0. The cast matches the
       * class placed first in the constructor's array.
       */
      public AccionMantenimiento getAccionMantenimiento() throws InvalidRequest {
         return (AccionMantenimiento) (AccionMantenimiento) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
      }
      /**
       * Non-null means present; an InvalidRequest counts as absent.
       */
      public boolean existsAccionMantenimiento(){
         try{
            return (this.getAccionMantenimiento() != null);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Counts the Periodica instances at base+1. Zero is a valid result, and it is the value
       * existsPeriodica treats as absent.
       */
      public int getPeriodicaCount() throws InvalidRequest {
         return this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstanceCount();
      }
      /**
       * n is a zero-based instance position. With a count of 3, the valid values are 0, 1 and 2.
       * What happens outside that range is decided by readInstance.
       */
      public Periodica getPeriodica(int n) throws InvalidRequest {
         return (Periodica) (Periodica) this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(n);
      }
      /**
       * Presence is tested through the count, not a null check, because this child is repeatable.
       * Any positive count gives true, and an InvalidRequest gives false.
       */
      public boolean existsPeriodica(){
         try{
            return (this.getPeriodicaCount() > 0);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Counts the Medida instances at base+2. Each instance is a separate Medida with its own
       * four fields.
       */
      public int getMedidaCount() throws InvalidRequest {
         return this.readFinalStructureForRead(this.nInitialComplexDefinition+2).readInstanceCount();
      }
      /**
       * Same indexing rule as getPeriodica: valid n runs from 0 to getMedidaCount() minus 1.
       */
      public Medida getMedida(int n) throws InvalidRequest {
         return (Medida) (Medida) this.readFinalStructureForRead(this.nInitialComplexDefinition+2).readInstance(n);
      }
      /**
       * True only when at least one Medida instance exists.
       */
      public boolean existsMedida(){
         try{
            return (this.getMedidaCount() > 0);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Counts the Contador instances at base+3.
       */
      public int getContadorCount() throws InvalidRequest {
         return this.readFinalStructureForRead(this.nInitialComplexDefinition+3).readInstanceCount();
      }
      /**
       * Returns the n-th Contador, with n zero-based and below getContadorCount().
       */
      public Contador getContador(int n) throws InvalidRequest {
         return (Contador) (Contador) this.readFinalStructureForRead(this.nInitialComplexDefinition+3).readInstance(n);
      }
      /**
       * True only when the count is above zero; an InvalidRequest from the count gives false.
       */
      public boolean existsContador(){
         try{
            return (this.getContadorCount() > 0);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Counts the Caso instances at base+4, the last of the four repeatable children.
       */
      public int getCasoCount() throws InvalidRequest {
         return this.readFinalStructureForRead(this.nInitialComplexDefinition+4).readInstanceCount();
      }
      /**
       * Returns the n-th Caso, with n zero-based and below getCasoCount().
       */
      public Caso getCaso(int n) throws InvalidRequest {
         return (Caso) (Caso) this.readFinalStructureForRead(this.nInitialComplexDefinition+4).readInstance(n);
      }
      /**
       * True only when at least one Caso instance exists.
       */
      public boolean existsCaso(){
         try{
            return (this.getCasoCount() > 0);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Offset 5 is the Email block. It is non-repeatable here, although its own Nodo children are
       * repeatable.
       */
      public Email getEmail() throws InvalidRequest {
         return (Email) (Email) this.readFinalStructureForRead(this.nInitialComplexDefinition+5).readInstance(0);
      }
      /**
       * A null Email or an InvalidRequest both give false.
       */
      public boolean existsEmail(){
         try{
            return (this.getEmail() != null);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Offset 6 holds the single ListaMedidas wrapper. Its AmMedida rows are counted inside it,
       * not here.
       */
      public ListaMedidas getListaMedidas() throws InvalidRequest {
         return (ListaMedidas) (ListaMedidas) this.readFinalStructureForRead(this.nInitialComplexDefinition+6).readInstance(0);
      }
      /**
       * True when the wrapper exists, even if it holds no AmMedida rows. Use
       * ListaMedidas.existsAmMedida to check for rows.
       */
      public boolean existsListaMedidas(){
         try{
            return (this.getListaMedidas() != null);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Offset 7 holds the single ListaTareasRut wrapper around the repeatable TareasRut rows.
       */
      public ListaTareasRut getListaTareasRut() throws InvalidRequest {
         return (ListaTareasRut) (ListaTareasRut) this.readFinalStructureForRead(this.nInitialComplexDefinition+7).readInstance(0);
      }
      /**
       * Presence of the wrapper only; the number of rows is a separate count.
       */
      public boolean existsListaTareasRut(){
         try{
            return (this.getListaTareasRut() != null);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Offset 8 holds the single ListaDocInt wrapper around the repeatable DocInt rows.
       */
      public ListaDocInt getListaDocInt() throws InvalidRequest {
         return (ListaDocInt) (ListaDocInt) this.readFinalStructureForRead(this.nInitialComplexDefinition+8).readInstance(0);
      }
      /**
       * Wrapper presence only, as with the other lista blocks.
       */
      public boolean existsListaDocInt(){
         try{
            return (this.getListaDocInt() != null);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Offset 9 is the last child. It holds the ListaDocExt wrapper around the repeatable DocExt
       * rows.
       */
      public ListaDocExt getListaDocExt() throws InvalidRequest {
         return (ListaDocExt) (ListaDocExt) this.readFinalStructureForRead(this.nInitialComplexDefinition+9).readInstance(0);
      }
      /**
       * Wrapper presence only; existsDocExt on the wrapper tells whether any rows exist.
       */
      public boolean existsListaDocExt(){
         try{
            return (this.getListaDocExt() != null);
         }catch(InvalidRequest ex){
            return false;
         }
      }
      /**
       * Leaf structure with 72 simple fields and no children. Each getter reads one field at base
       * plus that field's array position, then casts the value to the Java type that matches the
       * ExchangeVariable_ subclass placed there.
       */
      public static class AccionMantenimiento extends ExchangeStructure3 {
         /**
          * Base index that appendSimpleDefinitions returned. It is added to every offset from 0 to
          * 71 when indexing the inherited simpleDefinitions array.
          */
         private int nInitialSimpleDefinition;
         protected AccionMantenimiento(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // The position in this array is the getter's offset: cod_accion_mto is 0,
            // fec_ent_vigor is 22 and usuario_ecc is 71, the last of 72 entries. Getters never
            // look fields up by their strings. Reordering or inserting an entry therefore changes
            // which value every later getter returns, and each cast must keep matching the
            // subclass at its position.
            ExchangeVariable simpleDefinitions[] = {
               new ExchangeVariable_String("cod_accion_mto", "COD_Accion", true),
               new ExchangeVariable_Long("id_nodo_conexion", "nodo_conexion", true),
               new ExchangeVariable_Long("id_planta", "id_planta", true),
               new ExchangeVariable_Long("id_nodo_gestion", "", true),
               new ExchangeVariable_Long("num_tarea", "tarea", true),
               new ExchangeVariable_String("des_trabajo", "Desc_Trabajo", true),
               new ExchangeVariable_String("des_trabajo_x", "Desc_Trabajo_Largo"),
               new ExchangeVariable_Long("id_secuencial_inventario", "cod_fisico"),
               new ExchangeVariable_Long("id_secuencial_elementos", "cod_funcional"),
               new ExchangeVariable_Long("flg_fisico_func", "tipo_accion_mto", true),
               new ExchangeVariable_Long("id_agrupacion", "Agrupacion"),
               new ExchangeVariable_String("cod_condic_op", "Condicion_Operacion", true),
               new ExchangeVariable_Long("id_condic_gen", "Condicion_Generacion", true),
               new ExchangeVariable_Long("id_tipo_tbjo", "Id_Tipo_Tbjo"),
               new ExchangeVariable_String("cod_serv_ejec", "Servicio_Ejecutor"),
               new ExchangeVariable_Long("id_responsable", "Responsable"),
               new ExchangeVariable_String("cod_equipo_tbjo", "Equipo Trabajo"),
               new ExchangeVariable_String("cod_grupo_tec", "Grupo_Tecnico"),
               new ExchangeVariable_String("cod_prioridad", "Prioridad"),
               new ExchangeVariable_Long("flg_descargo", "Descargo", true),
               new ExchangeVariable_String("tipo_aislam", "Aislamiento"),
               new ExchangeVariable_Double("hrs_duracion", "Duracion"),
               new ExchangeVariable_Date("fec_ent_vigor", "Fecha_Ent_Vigor", true),
               new ExchangeVariable_Date("fec_vencimiento", "Fecha_Venc", true),
               new ExchangeVariable_String("tipo_actualiz", "Tipo_actual", true),
               new ExchangeVariable_Long("dias_adelanto", "Adelanto"),
               new ExchangeVariable_Date("fec_limite_gen", "Fecha_Limite"),
               new ExchangeVariable_Date("fec_proxima_gen", "Fecha_Prox_Generacion"),
               new ExchangeVariable_Long("cod_contratista", "Contratista"),
               new ExchangeVariable_Long("id_pedido", "Pedido"),
               new ExchangeVariable_Long("dias_retr_ama", "Alarma_Amarilla"),
               new ExchangeVariable_Long("dias_retr_roj", "Alarma_Roja"),
               new ExchangeVariable_String("observaciones", "Observaciones"),
               new ExchangeVariable_Long("id_reglamento", "Id_Reglamento"),
               new ExchangeVariable_String("tipo_actuacion", "Tipo_Actuacion"),
               new ExchangeVariable_Long("flg_tec_legal", "FLG_Reglamentacion"),
               new ExchangeVariable_Long("flg_gen_period", "Periodica"),
               new ExchangeVariable_Long("flg_gen_medida", "Medida"),
               new ExchangeVariable_Long("flg_gen_contad", "Contador"),
               new ExchangeVariable_Long("flg_gen_caso", "Caso"),
               new ExchangeVariable_String("flg_carencia", "Carencia"),
               new ExchangeVariable_String("cod_serv_solic", "Servicio Solicitante"),
               new ExchangeVariable_Long("id_solicitante", "Solicitante"),
               new ExchangeVariable_Long("dias_max_inicio", "Dias maximo de inicio"),
               new ExchangeVariable_Long("dias_max_final", "Dias maximo final"),
               new ExchangeVariable_Date("fec_gen_ot", "Fecha generacion de Ot"),
               new ExchangeVariable_Long("id_grupo_relac", ""),
               new ExchangeVariable_Long("id_secuencial_empresa", "Codigo de la empresa", true),
               new ExchangeVariable_Boolean("flg_ot_plan", "Indica si se genera una Ot a partir de una AM en estado planificada"),
               new ExchangeVariable_Boolean("flg_instrucc_segur", "Indicador de instrucciones de seguridad"),
               new ExchangeVariable_Long("flg_calendar", "Indica si utilizar el calendario laboral"),
               new ExchangeVariable_Long("calendar_day_type", "Indica que dia generar la OT si parada o funcionamiento"),
               new ExchangeVariable_Long("num_version", "Indica la version de la AM"),
               new ExchangeVariable_Long("id_AM_versionar", "Indica el codigo de mantenimiento de la AM anterior"),
               new ExchangeVariable_Long("optimist_lock", "Indica el Optimis Lock"),
               new ExchangeVariable_Long("flg_notificacion", "Indica si se envía correo de cambio de estado de la ot"),
               new ExchangeVariable_Long("flg_cal_entidad", "Indica si a la am se le aplica el calendario de entidades"),
               new ExchangeVariable_String("cod_atribuible", ""),
               new ExchangeVariable_Boolean("flg_gama_autom", "Indica si a la am se le aplica la asociación automática de gamas"),
               new ExchangeVariable_Boolean("flg_orden_medidas", "Indica si se ha de seguir el orden a la hora de rellenar las medidas"),
               new ExchangeVariable_Boolean("flg_sync", "Indica si la ot generada se envia directamente a la PDA"),
               new ExchangeVariable_Boolean("flg_cerrar_ronda", "Indica si la ronda se ha de cerrar una vez recibida en OCEN"),
               new ExchangeVariable_String("hor_proxima_gen", "Hora de próxima generación para plantillas"),
               new ExchangeVariable_Long("flg_maint_ntc_mod", "Aviso de mantenimiento modificable"),
               new ExchangeVariable_Long("flg_maint_ntc_gen", "Aviso de mantenimiento modificable"),
               new ExchangeVariable_Boolean("flg_lgb", "Indicador de si aparece en logbook"),
               new ExchangeVariable_String("cod_tipo_rutina", "Tipo de rutina"),
               new ExchangeVariable_String("cod_turno", "Tipo de turno"),
               new ExchangeVariable_Long("flg_gestionar_mobile", "Indica si se gestiona en movilidad"),
               new ExchangeVariable_Long("id_usuario_ingen_mobile", "Id usuario gestión movilidad"),
               new ExchangeVariable_Long("flg_ecc", "Flag ECC"),
               new ExchangeVariable_Long("usuario_ecc", "Id Usuario ECC")};
            // Indexing this.simpleDefinitions from the returned base keeps the getters correct
            // even if the inherited array already held earlier entries.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
         /**
          * Named AccionMantenimiento, with repeatable and mandatory false. That is why
          * InsertGlobal reads it only as instance 0.
          */
         public AccionMantenimiento() {
            this("AccionMantenimiento", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Reads offset 0 with false as the second argument, as every getter in this class does
          * except getIdAMVersionar. The String cast matches the ExchangeVariable_String at that
          * position.
          */
         public String getCodAccionMto() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
         }
         /**
          * Both a null value and an InvalidRequest give false. The same pattern repeats for each
          * field below.
          */
         public boolean existsCodAccionMto(){
            try{
               return (this.getCodAccionMto() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 1 is an ExchangeVariable_Long, so the result is cast to Long and may be null.
          */
         public Long getIdNodoConexion() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
         }
         public boolean existsIdNodoConexion(){
            try{
               return (this.getIdNodoConexion() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 2, a Long field.
          */
         public Long getIdPlanta() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
         }
         public boolean existsIdPlanta(){
            try{
               return (this.getIdPlanta() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 3, a Long field whose definition carries an empty second string. Reading it
          * depends only on its position.
          */
         public Long getIdNodoGestion() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
         }
         public boolean existsIdNodoGestion(){
            try{
               return (this.getIdNodoGestion() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 4, a Long field.
          */
         public Long getNumTarea() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
         }
         public boolean existsNumTarea(){
            try{
               return (this.getNumTarea() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 5, a String field.
          */
         public String getDesTrabajo() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false);
         }
         public boolean existsDesTrabajo(){
            try{
               return (this.getDesTrabajo() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 6 is the String field defined right after des_trabajo. The two are adjacent, so
          * swapping their definitions would swap what these two getters return.
          */
         public String getDesTrabajoX() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false);
         }
         public boolean existsDesTrabajoX(){
            try{
               return (this.getDesTrabajoX() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 7, a Long field.
          */
         public Long getIdSecuencialInventario() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7],false);
         }
         public boolean existsIdSecuencialInventario(){
            try{
               return (this.getIdSecuencialInventario() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 8, a Long field.
          */
         public Long getIdSecuencialElementos() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8],false);
         }
         public boolean existsIdSecuencialElementos(){
            try{
               return (this.getIdSecuencialElementos() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 9 is declared as a Long, so despite the flg prefix this getter returns a Long
          * and not a Boolean.
          */
         public Long getFlgFisicoFunc() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9],false);
         }
         public boolean existsFlgFisicoFunc(){
            try{
               return (this.getFlgFisicoFunc() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 10, a Long field.
          */
         public Long getIdAgrupacion() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+10],false);
         }
         public boolean existsIdAgrupacion(){
            try{
               return (this.getIdAgrupacion() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 11, a String field.
          */
         public String getCodCondicOp() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+11],false);
         }
         public boolean existsCodCondicOp(){
            try{
               return (this.getCodCondicOp() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 12, a Long field.
          */
         public Long getIdCondicGen() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+12],false);
         }
         public boolean existsIdCondicGen(){
            try{
               return (this.getIdCondicGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Long getIdTipoTbjo() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+13],false);
         }
         public boolean existsIdTipoTbjo(){
            try{
               return (this.getIdTipoTbjo() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 14 is a String. Worked trace: base+13 is id_tipo_tbjo (Long), base+14 is
          * cod_serv_ejec (String) and base+15 is id_responsable (Long).
          */
         public String getCodServEjec() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+14],false);
         }
         public boolean existsCodServEjec(){
            try{
               return (this.getCodServEjec() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Long getIdResponsable() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+15],false);
         }
         public boolean existsIdResponsable(){
            try{
               return (this.getIdResponsable() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 16, 17 and 18 are three consecutive String fields, read by this getter and the
          * next two.
          */
         public String getCodEquipoTbjo() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+16],false);
         }
         public boolean existsCodEquipoTbjo(){
            try{
               return (this.getCodEquipoTbjo() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public String getCodGrupoTec() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+17],false);
         }
         public boolean existsCodGrupoTec(){
            try{
               return (this.getCodGrupoTec() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public String getCodPrioridad() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+18],false);
         }
         public boolean existsCodPrioridad(){
            try{
               return (this.getCodPrioridad() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 19 is another flg field declared as Long, so the cast is Long.
          */
         public Long getFlgDescargo() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+19],false);
         }
         public boolean existsFlgDescargo(){
            try{
               return (this.getFlgDescargo() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 20, a String field.
          */
         public String getTipoAislam() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+20],false);
         }
         public boolean existsTipoAislam(){
            try{
               return (this.getTipoAislam() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 21 holds the only ExchangeVariable_Double in this block, so this is the only
          * getter here that casts to Double.
          */
         public Double getHrsDuracion() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+21],false);
         }
         public boolean existsHrsDuracion(){
            try{
               return (this.getHrsDuracion() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 22 is the first Date field. Counting from cod_accion_mto at 0, fec_ent_vigor
          * lands at 22 and fec_vencimiento at 23.
          */
         public Date getFecEntVigor() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+22],false);
         }
         public boolean existsFecEntVigor(){
            try{
               return (this.getFecEntVigor() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 23, a Date field.
          */
         public Date getFecVencimiento() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+23],false);
         }
         public boolean existsFecVencimiento(){
            try{
               return (this.getFecVencimiento() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 24, a String field.
          */
         public String getTipoActualiz() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+24],false);
         }
         public boolean existsTipoActualiz(){
            try{
               return (this.getTipoActualiz() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 25, a Long field.
          */
         public Long getDiasAdelanto() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+25],false);
         }
         public boolean existsDiasAdelanto(){
            try{
               return (this.getDiasAdelanto() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 26 and 27 are the next two Date fields, read by this getter and
          * getFecProximaGen.
          */
         public Date getFecLimiteGen() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+26],false);
         }
         public boolean existsFecLimiteGen(){
            try{
               return (this.getFecLimiteGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Date getFecProximaGen() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+27],false);
         }
         public boolean existsFecProximaGen(){
            try{
               return (this.getFecProximaGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 28 is declared as a Long even though the name starts with cod, so the cast is
          * Long.
          */
         public Long getCodContratista() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+28],false);
         }
         public boolean existsCodContratista(){
            try{
               return (this.getCodContratista() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 29, a Long field.
          */
         public Long getIdPedido() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+29],false);
         }
         public boolean existsIdPedido(){
            try{
               return (this.getIdPedido() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 30 and 31 are a pair of Long fields, read here and in getDiasRetrRoj.
          */
         public Long getDiasRetrAma() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+30],false);
         }
         public boolean existsDiasRetrAma(){
            try{
               return (this.getDiasRetrAma() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Long getDiasRetrRoj() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+31],false);
         }
         public boolean existsDiasRetrRoj(){
            try{
               return (this.getDiasRetrRoj() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 32, a String field.
          */
         public String getObservaciones() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+32],false);
         }
         public boolean existsObservaciones(){
            try{
               return (this.getObservaciones() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 33, a Long field.
          */
         public Long getIdReglamento() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+33],false);
         }
         public boolean existsIdReglamento(){
            try{
               return (this.getIdReglamento() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 34, a String field.
          */
         public String getTipoActuacion() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+34],false);
         }
         public boolean existsTipoActuacion(){
            try{
               return (this.getTipoActuacion() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 35, a Long field.
          */
         public Long getFlgTecLegal() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+35],false);
         }
         public boolean existsFlgTecLegal(){
            try{
               return (this.getFlgTecLegal() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 36 to 39 are four consecutive Long flag fields, read here and in the next three
          * getters.
          */
         public Long getFlgGenPeriod() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+36],false);
         }
         public boolean existsFlgGenPeriod(){
            try{
               return (this.getFlgGenPeriod() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Long getFlgGenMedida() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+37],false);
         }
         public boolean existsFlgGenMedida(){
            try{
               return (this.getFlgGenMedida() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Long getFlgGenContad() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+38],false);
         }
         public boolean existsFlgGenContad(){
            try{
               return (this.getFlgGenContad() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Long getFlgGenCaso() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+39],false);
         }
         public boolean existsFlgGenCaso(){
            try{
               return (this.getFlgGenCaso() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 40 is declared as a String, unlike the Long flag fields just before it, so the
          * cast is String.
          */
         public String getFlgCarencia() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+40],false);
         }
         public boolean existsFlgCarencia(){
            try{
               return (this.getFlgCarencia() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 41, a String field.
          */
         public String getCodServSolic() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+41],false);
         }
         public boolean existsCodServSolic(){
            try{
               return (this.getCodServSolic() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 42, a Long field.
          */
         public Long getIdSolicitante() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+42],false);
         }
         public boolean existsIdSolicitante(){
            try{
               return (this.getIdSolicitante() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 43 and 44 are two consecutive Long fields.
          */
         public Long getDiasMaxInicio() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+43],false);
         }
         public boolean existsDiasMaxInicio(){
            try{
               return (this.getDiasMaxInicio() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Long getDiasMaxFinal() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+44],false);
         }
         public boolean existsDiasMaxFinal(){
            try{
               return (this.getDiasMaxFinal() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 45, a Date field.
          */
         public Date getFecGenOt() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+45],false);
         }
         public boolean existsFecGenOt(){
            try{
               return (this.getFecGenOt() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 46, a Long field whose definition has an empty second string.
          */
         public Long getIdGrupoRelac() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+46],false);
         }
         public boolean existsIdGrupoRelac(){
            try{
               return (this.getIdGrupoRelac() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 47, a Long field.
          */
         public Long getIdSecuencialEmpresa() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+47],false);
         }
         public boolean existsIdSecuencialEmpresa(){
            try{
               return (this.getIdSecuencialEmpresa() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 48 is the first ExchangeVariable_Boolean in this block, so the result is a
          * Boolean that may be null.
          */
         public Boolean getFlgOtPlan() throws InvalidRequest {
            return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+48],false);
         }
         public boolean existsFlgOtPlan(){
            try{
               return (this.getFlgOtPlan() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 49, also a Boolean.
          */
         public Boolean getFlgInstruccSegur() throws InvalidRequest {
            return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+49],false);
         }
         public boolean existsFlgInstruccSegur(){
            try{
               return (this.getFlgInstruccSegur() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 50 is a flag declared as Long, so it returns a Long rather than a Boolean.
          */
         public Long getFlgCalendar() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+50],false);
         }
         public boolean existsFlgCalendar(){
            try{
               return (this.getFlgCalendar() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 51, a Long field.
          */
         public Long getCalendarDayType() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+51],false);
         }
         public boolean existsCalendarDayType(){
            try{
               return (this.getCalendarDayType() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 52, a Long field.
          */
         public Long getNumVersion() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+52],false);
         }
         public boolean existsNumVersion(){
            try{
               return (this.getNumVersion() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Unlike every other getter in this class, this one passes true as the second argument to
          * readFieldValue and returns a primitive long. The boxed result is unboxed on return, so
          * the method can give no null. Unboxing a null would raise NullPointerException, which is
          * not an InvalidRequest.
          */
         public long getIdAMVersionar() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+53],true);
         }
         /**
          * Presence here means the read completed without InvalidRequest; the returned value is
          * ignored. Only InvalidRequest is caught, so any other exception from the read passes
          * through.
          */
         public boolean existsIdAMVersionar(){
            try{
               this.getIdAMVersionar();
               return true;
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 54 is back to the usual pattern: false as the second argument and a nullable
          * Long.
          */
         public Long getOptimistLock() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+54],false);
         }
         public boolean existsOptimistLock(){
            try{
               return (this.getOptimistLock() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 55, a Long field.
          */
         public Long getFlgNotificacion() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+55],false);
         }
         public boolean existsFlgNotificacion(){
            try{
               return (this.getFlgNotificacion() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 56, a Long field.
          */
         public Long getFlgCalEntidad() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+56],false);
         }
         public boolean existsFlgCalEntidad(){
            try{
               return (this.getFlgCalEntidad() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 57, a String field whose definition has an empty second string.
          */
         public String getCodAtribuible() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+57],false);
         }
         public boolean existsCodAtribuible(){
            try{
               return (this.getCodAtribuible() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 58 to 61 are four consecutive Boolean fields, read here and in the next three
          * getters.
          */
         public Boolean getFlgGamaAutom() throws InvalidRequest {
            return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+58],false);
         }
         public boolean existsFlgGamaAutom(){
            try{
               return (this.getFlgGamaAutom() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Boolean getFlgOrdenMedidas() throws InvalidRequest {
            return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+59],false);
         }
         public boolean existsFlgOrdenMedidas(){
            try{
               return (this.getFlgOrdenMedidas() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Boolean getFlgSync() throws InvalidRequest {
            return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+60],false);
         }
         public boolean existsFlgSync(){
            try{
               return (this.getFlgSync() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Boolean getFlgCerrarRonda() throws InvalidRequest {
            return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+61],false);
         }
         public boolean existsFlgCerrarRonda(){
            try{
               return (this.getFlgCerrarRonda() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 62 is a String field, not a Date or a time type.
          */
         public String getHorProximaGen() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+62],false);
         }
         public boolean existsHorProximaGen(){
            try{
               return (this.getHorProximaGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 63 and 64 are two Long fields.
          */
         public Long getFlgMaintNtcMod() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+63],false);
         }
         public boolean existsFlgMaintNtcMod(){
            try{
               return (this.getFlgMaintNtcMod() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Long getFlgMaintNtcGen() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+64],false);
         }
         public boolean existsFlgMaintNtcGen(){
            try{
               return (this.getFlgMaintNtcGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 65, a Boolean field.
          */
         public Boolean getFlgLgb() throws InvalidRequest {
            return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+65],false);
         }
         public boolean existsFlgLgb(){
            try{
               return (this.getFlgLgb() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 66 and 67 are two consecutive String fields.
          */
         public String getCodTipoRutina() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+66],false);
         }
         public boolean existsCodTipoRutina(){
            try{
               return (this.getCodTipoRutina() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public String getCodTurno() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+67],false);
         }
         public boolean existsCodTurno(){
            try{
               return (this.getCodTurno() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 68, a Long field.
          */
         public Long getFlgGestionarMobile() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+68],false);
         }
         public boolean existsFlgGestionarMobile(){
            try{
               return (this.getFlgGestionarMobile() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 69, a Long field.
          */
         public Long getIdUsuarioIngenMobile() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+69],false);
         }
         public boolean existsIdUsuarioIngenMobile(){
            try{
               return (this.getIdUsuarioIngenMobile() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 70, a Long field.
          */
         public Long getFlgEcc() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+70],false);
         }
         public boolean existsFlgEcc(){
            try{
               return (this.getFlgEcc() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 71 is the last of the 72 definitions. A field appended to the array would take
          * offset 72 and need a new getter.
          */
         public Long getUsuarioEcc() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+71],false);
         }
         public boolean existsUsuarioEcc(){
            try{
               return (this.getUsuarioEcc() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
      }
      /**
       * Repeatable leaf with seven simple fields. The public constructor passes repeatable true,
       * which matches the count and indexed getters InsertGlobal exposes at its offset 1. Each
       * instance has its own values.
       */
      public static class Periodica extends ExchangeStructure3 {
         /**
          * Base index of this structure's own definitions. It is separate from the bases of other
          * structures, so equal field names elsewhere do not collide.
          */
         private int nInitialSimpleDefinition;
         protected Periodica(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Offsets: fec_referencia 0, can_periodo 1, und_periodo 2, fec_prox_gen 3,
            // val_int_inhi 4, per_dia 5, per_hora 6. The last two have empty second strings and
            // are read by position like the rest.
            ExchangeVariable simpleDefinitions[] = {
               new ExchangeVariable_Date("fec_referencia", "Fecha_Referencia", true),
               new ExchangeVariable_Long("can_periodo", "Periodo", true),
               new ExchangeVariable_String("und_periodo", "unidad_periodo", true),
               new ExchangeVariable_Date("fec_prox_gen", "fecha_prox_generacion"),
               new ExchangeVariable_Long("val_int_inhi", "Intervalo_Inhibicion"),
               new ExchangeVariable_String("per_dia", ""),
               new ExchangeVariable_String("per_hora", "")};
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
         /**
          * Named periodica, with repeatable true and mandatory false. This makes it the first
          * repeatable child of InsertGlobal.
          */
         public Periodica() {
            this("periodica", true, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Offset 0, a Date field.
          */
         public Date getFecReferencia() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
         }
         public boolean existsFecReferencia(){
            try{
               return (this.getFecReferencia() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 1, a Long field.
          */
         public Long getCanPeriodo() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
         }
         public boolean existsCanPeriodo(){
            try{
               return (this.getCanPeriodo() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 2, a String field.
          */
         public String getUndPeriodo() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
         }
         public boolean existsUndPeriodo(){
            try{
               return (this.getUndPeriodo() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 3 here, whereas Medida reads its own fec_prox_gen at offset 2. Each class counts
          * from its own base.
          */
         public Date getFecProxGen() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
         }
         public boolean existsFecProxGen(){
            try{
               return (this.getFecProxGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 4, a Long field.
          */
         public Long getValIntInhi() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
         }
         public boolean existsValIntInhi(){
            try{
               return (this.getValIntInhi() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 5 and 6 are String fields, read here and in getPerHora.
          */
         public String getPerDia() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false);
         }
         public boolean existsPerDia(){
            try{
               return (this.getPerDia() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public String getPerHora() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false);
         }
         public boolean existsPerHora(){
            try{
               return (this.getPerHora() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
      }
      /**
       * Repeatable leaf with four simple fields, built with repeatable true to match the
       * count-based access in InsertGlobal.
       */
      public static class Medida extends ExchangeStructure3 {
         private int nInitialSimpleDefinition;
         protected Medida(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Offsets: cod_medida 0 (Long), operador 1 (String), fec_prox_gen 2 (Date),
            // val_referencia 3 (Double).
            ExchangeVariable simpleDefinitions[] = {
               new ExchangeVariable_Long("cod_medida", "Cod_medida", true),
               new ExchangeVariable_String("operador", "Oper_Compara", true),
               new ExchangeVariable_Date("fec_prox_gen", "Fecha proxima generacion"),
               new ExchangeVariable_Double("val_referencia", "Valor de referencia", true)};
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
         /**
          * Named medida, with repeatable true and mandatory false.
          */
         public Medida() {
            this("medida", true, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Offset 0, a Long field.
          */
         public Long getCodMedida() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
         }
         public boolean existsCodMedida(){
            try{
               return (this.getCodMedida() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 1, a String field.
          */
         public String getOperador() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
         }
         public boolean existsOperador(){
            try{
               return (this.getOperador() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 2, a Date field.
          */
         public Date getFecProxGen() throws InvalidRequest {
            return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
         }
         public boolean existsFecProxGen(){
            try{
               return (this.getFecProxGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 3 is the last field and the only Double in Medida.
          */
         public Double getValReferencia() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
         }
         public boolean existsValReferencia(){
            try{
               return (this.getValReferencia() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
      }
      /**
       * Repeatable leaf with seven simple fields, mostly Double values. It is built with
       * repeatable true, as InsertGlobal's count getter at offset 3 expects.
       */
      public static class Contador extends ExchangeStructure3 {
         private int nInitialSimpleDefinition;
         protected Contador(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Offsets: cod_contador 0 (Long), val_ult_gen 1, val_intervalo 2, val_prox_gen 3
            // (Doubles), val_int_inhi 4 (Long), val_referencia 5, daily_meter_increase 6
            // (Doubles).
            ExchangeVariable simpleDefinitions[] = {
               new ExchangeVariable_Long("cod_contador", "contador", true),
               new ExchangeVariable_Double("val_ult_gen", "valor_ult_genera"),
               new ExchangeVariable_Double("val_intervalo", "Intervalo"),
               new ExchangeVariable_Double("val_prox_gen", "Valor_prox_genera"),
               new ExchangeVariable_Long("val_int_inhi", "Intervalo_Inhibicion"),
               new ExchangeVariable_Double("val_referencia", "Valor de referencia", true),
               new ExchangeVariable_Double("daily_meter_increase", "daily meter increase")};
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
         /**
          * Named contador, with repeatable true and mandatory false.
          */
         public Contador() {
            this("contador", true, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Offset 0, a Long field.
          */
         public Long getCodContador() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
         }
         public boolean existsCodContador(){
            try{
               return (this.getCodContador() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offsets 1 to 3 are three consecutive Double fields, read here and in the next two
          * getters.
          */
         public Double getValUltGen() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
         }
         public boolean existsValUltGen(){
            try{
               return (this.getValUltGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Double getValIntervalo() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
         }
         public boolean existsValIntervalo(){
            try{
               return (this.getValIntervalo() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         public Double getValProxGen() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
         }
         public boolean existsValProxGen(){
            try{
               return (this.getValProxGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 4 is a Long between Double fields, so its cast differs from both of its
          * neighbours.
          */
         public Long getValIntInhi() throws InvalidRequest {
            return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
         }
         public boolean existsValIntInhi(){
            try{
               return (this.getValIntInhi() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 5, a Double field.
          */
         public Double getValReferencia() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false);
         }
         public boolean existsValReferencia(){
            try{
               return (this.getValReferencia() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 6 is the last field and is read as a Double.
          */
         public Double getDailyMeterIncrease() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false);
         }
         public boolean existsDailyMeterIncrease(){
            try{
               return (this.getDailyMeterIncrease() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
      }
      /**
       * Repeatable leaf with three simple fields, built with repeatable true for InsertGlobal's
       * count getter at offset 4.
       */
      public static class Caso extends ExchangeStructure3 {
         private int nInitialSimpleDefinition;
         protected Caso(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            // Offsets: cod_caso 0 (String), val_actual 1 (Double), val_gen 2 (Double).
            ExchangeVariable simpleDefinitions[] = {
               new ExchangeVariable_String("cod_caso", "Caso", true),
               new ExchangeVariable_Double("val_actual", "Valor_Actual"),
               new ExchangeVariable_Double("val_gen", "Valor_genera", true)};
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
         }
         /**
          * Named caso, with repeatable true and mandatory false.
          */
         public Caso() {
            this("caso", true, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Offset 0, a String field.
          */
         public String getCodCaso() throws InvalidRequest {
            return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
         }
         public boolean existsCodCaso(){
            try{
               return (this.getCodCaso() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 1, a Double field.
          */
         public Double getValActual() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
         }
         public boolean existsValActual(){
            try{
               return (this.getValActual() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Offset 2, a Double field.
          */
         public Double getValGen() throws InvalidRequest {
            return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
         }
         public boolean existsValGen(){
            try{
               return (this.getValGen() != null);
            }catch(InvalidRequest ex){
               return false;
            }
         }
      }
      /**
       * Non-repeatable container with no simple fields and one repeatable child, Nodo, at base+0.
       * InsertGlobal reads it as instance 0, and its rows are reached through getNodoCount and
       * getNodo.
       */
      public static class Email extends ExchangeStructure3 {
         /**
          * Base index for the single Nodo child definition.
          */
         private int nInitialComplexDefinition;
         protected Email(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {
               new Nodo()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
         }
         /**
          * Named email, with repeatable and mandatory false.
          */
         public Email() {
            this("email", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Number of Nodo instances under this Email block; zero when none were supplied.
          */
         public int getNodoCount() throws InvalidRequest {
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
         }
         /**
          * Returns the n-th Nodo, with n zero-based and below getNodoCount().
          */
         public Nodo getNodo(int n) throws InvalidRequest {
            return (Nodo) (Nodo) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
         }
         /**
          * True only when at least one Nodo exists.
          */
         public boolean existsNodo(){
            try{
               return (this.getNodoCount() > 0);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Repeatable leaf inside Email with two Long fields, both built without the trailing true
          * argument.
          */
         public static class Nodo extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected Nodo(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bRepeatable, bMandatory);
               // Offsets: id_correo_electronico 0 and id_correo_grupo 1.
               ExchangeVariable simpleDefinitions[] = {
                  new ExchangeVariable_Long("id_correo_electronico", "Id Correo electrónico"),
                  new ExchangeVariable_Long("id_correo_grupo", "Id Correo Grupo")};
               this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }
            /**
             * Named nodo, with repeatable true and mandatory false.
             */
            public Nodo() {
               this("nodo", true, false);
               this.writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Offset 0, a Long field.
             */
            public Long getIdCorreoElectronico() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }
            public boolean existsIdCorreoElectronico(){
               try{
                  return (this.getIdCorreoElectronico() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offset 1, a Long field.
             */
            public Long getIdCorreoGrupo() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }
            public boolean existsIdCorreoGrupo(){
               try{
                  return (this.getIdCorreoGrupo() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
         }
      }
      /**
       * Non-repeatable wrapper whose only child is the repeatable AmMedida row at base+0.
       */
      public static class ListaMedidas extends ExchangeStructure3 {
         private int nInitialComplexDefinition;
         protected ListaMedidas(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {
               new AmMedida()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
         }
         /**
          * Named listaMedidas, with repeatable and mandatory false.
          */
         public ListaMedidas() {
            this("listaMedidas", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Counts the AmMedida rows in this wrapper. This is the count to check before indexing
          * with getAmMedida.
          */
         public int getAmMedidaCount() throws InvalidRequest {
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
         }
         /**
          * n is zero-based. With two rows, getAmMedida(0) and getAmMedida(1) are the valid calls.
          */
         public AmMedida getAmMedida(int n) throws InvalidRequest {
            return (AmMedida) (AmMedida) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
         }
         /**
          * True only when the wrapper holds at least one AmMedida row.
          */
         public boolean existsAmMedida(){
            try{
               return (this.getAmMedidaCount() > 0);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Repeatable row with twelve simple fields mixing Long, Boolean and Double types. Getters
          * must cast to the type at each position.
          */
         public static class AmMedida extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected AmMedida(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bRepeatable, bMandatory);
               // Offsets: cod_medida 0 (Long), flg_manual 1 (Boolean), alarma_sup 2, alarma_inf 3,
               // alarma_3 4 (Doubles), flg_marcha 5, flg_parada 6, flg_general 7 (Booleans), orden
               // 8 (Long), and flg_a1 9, flg_a2 10, flg_a3 11 (Longs).
               ExchangeVariable simpleDefinitions[] = {
                  new ExchangeVariable_Long("cod_medida", "Código de la medida", true),
                  new ExchangeVariable_Boolean("flg_manual", "Medida manual si-no", true),
                  new ExchangeVariable_Double("alarma_sup", "Alarma superior"),
                  new ExchangeVariable_Double("alarma_inf", "Alarma inferior"),
                  new ExchangeVariable_Double("alarma_3", "Alarma alfanuméricos"),
                  new ExchangeVariable_Boolean("flg_marcha", "flag marcha"),
                  new ExchangeVariable_Boolean("flg_parada", "flag marcha"),
                  new ExchangeVariable_Boolean("flg_general", "flag indica si la medida es general o no"),
                  new ExchangeVariable_Long("orden", "Orden de la medida para rellenar", true),
                  new ExchangeVariable_Long("flg_a1", "Indicador de activación de incidencia para alarma 1"),
                  new ExchangeVariable_Long("flg_a2", "Indicador de activación de incidencia para alarma 2"),
                  new ExchangeVariable_Long("flg_a3", "Indicador de activación de incidencia para alarma 3")};
               this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }
            /**
             * Named AmMedida, with repeatable true and mandatory false.
             */
            public AmMedida() {
               this("AmMedida", true, false);
               this.writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Offset 0, a Long field.
             */
            public Long getCodMedida() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }
            public boolean existsCodMedida(){
               try{
                  return (this.getCodMedida() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offset 1, a Boolean field.
             */
            public Boolean getFlgManual() throws InvalidRequest {
               return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }
            public boolean existsFlgManual(){
               try{
                  return (this.getFlgManual() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offsets 2 to 4 are Double fields, read here and in the next two getters.
             */
            public Double getAlarmaSup() throws InvalidRequest {
               return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
            }
            public boolean existsAlarmaSup(){
               try{
                  return (this.getAlarmaSup() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public Double getAlarmaInf() throws InvalidRequest {
               return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
            }
            public boolean existsAlarmaInf(){
               try{
                  return (this.getAlarmaInf() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public Double getAlarma3() throws InvalidRequest {
               return (Double) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
            }
            public boolean existsAlarma3(){
               try{
                  return (this.getAlarma3() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offsets 5 to 7 are Boolean fields.
             */
            public Boolean getFlgMarcha() throws InvalidRequest {
               return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false);
            }
            public boolean existsFlgMarcha(){
               try{
                  return (this.getFlgMarcha() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public Boolean getFlgParada() throws InvalidRequest {
               return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false);
            }
            public boolean existsFlgParada(){
               try{
                  return (this.getFlgParada() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public Boolean getFlgGeneral() throws InvalidRequest {
               return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7],false);
            }
            public boolean existsFlgGeneral(){
               try{
                  return (this.getFlgGeneral() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offset 8 is a Long. It sits between the Boolean block and the three Long flags that
             * follow.
             */
            public Long getOrden() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8],false);
            }
            public boolean existsOrden(){
               try{
                  return (this.getOrden() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offsets 9 to 11 are flags declared as Long, so these getters return Long and not
             * Boolean.
             */
            public Long getFlgA1() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9],false);
            }
            public boolean existsFlgA1(){
               try{
                  return (this.getFlgA1() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public Long getFlgA2() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+10],false);
            }
            public boolean existsFlgA2(){
               try{
                  return (this.getFlgA2() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public Long getFlgA3() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+11],false);
            }
            public boolean existsFlgA3(){
               try{
                  return (this.getFlgA3() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
         }
      }
      /**
       * Non-repeatable wrapper whose only child is the repeatable TareasRut row at base+0.
       */
      public static class ListaTareasRut extends ExchangeStructure3 {
         private int nInitialComplexDefinition;
         protected ListaTareasRut(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {
               new TareasRut()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
         }
         /**
          * Named listaTareasRut, with repeatable and mandatory false.
          */
         public ListaTareasRut() {
            this("listaTareasRut", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Counts the TareasRut rows; zero when the wrapper is present but empty.
          */
         public int getTareasRutCount() throws InvalidRequest {
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
         }
         /**
          * Returns the n-th TareasRut, with n zero-based and below getTareasRutCount().
          */
         public TareasRut getTareasRut(int n) throws InvalidRequest {
            return (TareasRut) (TareasRut) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
         }
         /**
          * True only when at least one TareasRut row exists.
          */
         public boolean existsTareasRut(){
            try{
               return (this.getTareasRutCount() > 0);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Repeatable row with eight simple fields: four Long and four String.
          */
         public static class TareasRut extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected TareasRut(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bRepeatable, bMandatory);
               // Offsets: orden 0, id_documento 1, id_tarea 2 (Longs), codigo 3, descripcion 4,
               // cod_tipo 5, comentarios 6 (Strings), cod_unidad 7 (Long).
               ExchangeVariable simpleDefinitions[] = {
                  new ExchangeVariable_Long("orden", "Órden de la tarea", true),
                  new ExchangeVariable_Long("id_documento", "Id del documento al que pertenece"),
                  new ExchangeVariable_Long("id_tarea", "Id de la tarea predefinida a la que pertenece"),
                  new ExchangeVariable_String("codigo", "Código de la tarea", true),
                  new ExchangeVariable_String("descripcion", "Descripción de la tarea", true),
                  new ExchangeVariable_String("cod_tipo", "Tipo de la tarea", true),
                  new ExchangeVariable_String("comentarios", ""),
                  new ExchangeVariable_Long("cod_unidad", "Código de la unidad")};
               this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }
            /**
             * Named tareasRut, with repeatable true and mandatory false.
             */
            public TareasRut() {
               this("tareasRut", true, false);
               this.writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Offset 0, a Long field.
             */
            public Long getOrden() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }
            public boolean existsOrden(){
               try{
                  return (this.getOrden() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offsets 1 and 2 are Long fields.
             */
            public Long getIdDocumento() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }
            public boolean existsIdDocumento(){
               try{
                  return (this.getIdDocumento() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public Long getIdTarea() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
            }
            public boolean existsIdTarea(){
               try{
                  return (this.getIdTarea() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offsets 3 to 6 are String fields, read here and in the next three getters.
             */
            public String getCodigo() throws InvalidRequest {
               return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false);
            }
            public boolean existsCodigo(){
               try{
                  return (this.getCodigo() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public String getDescripcion() throws InvalidRequest {
               return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false);
            }
            public boolean existsDescripcion(){
               try{
                  return (this.getDescripcion() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public String getCodTipo() throws InvalidRequest {
               return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false);
            }
            public boolean existsCodTipo(){
               try{
                  return (this.getCodTipo() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            public String getComentarios() throws InvalidRequest {
               return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false);
            }
            public boolean existsComentarios(){
               try{
                  return (this.getComentarios() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offset 7 is the last field and is a Long.
             */
            public Long getCodUnidad() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7],false);
            }
            public boolean existsCodUnidad(){
               try{
                  return (this.getCodUnidad() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
         }
      }
      /**
       * Non-repeatable wrapper whose only child is the repeatable DocInt row at base+0.
       */
      public static class ListaDocInt extends ExchangeStructure3 {
         private int nInitialComplexDefinition;
         protected ListaDocInt(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {
               new DocInt()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
         }
         /**
          * Named listaDocInt, with repeatable and mandatory false.
          */
         public ListaDocInt() {
            this("listaDocInt", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Counts the DocInt rows in this wrapper.
          */
         public int getDocIntCount() throws InvalidRequest {
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
         }
         /**
          * Returns the n-th DocInt, with n zero-based and below getDocIntCount().
          */
         public DocInt getDocInt(int n) throws InvalidRequest {
            return (DocInt) (DocInt) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
         }
         /**
          * True only when at least one DocInt row exists.
          */
         public boolean existsDocInt(){
            try{
               return (this.getDocIntCount() > 0);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Repeatable row with two fields. Its layout matches the first two fields of DocExt, but
          * it is a separate class with its own definitions.
          */
         public static class DocInt extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected DocInt(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bRepeatable, bMandatory);
               // Offsets: id_documento 0 (Long) and flg_enviar_mobile 1 (Boolean).
               ExchangeVariable simpleDefinitions[] = {
                  new ExchangeVariable_Long("id_documento", "Id documento INTERNO", true),
                  new ExchangeVariable_Boolean("flg_enviar_mobile", "Indica si se envia a la tablet", true)};
               this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }
            /**
             * Named doc_int, with repeatable true and mandatory false.
             */
            public DocInt() {
               this("doc_int", true, false);
               this.writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Offset 0, a Long field.
             */
            public Long getIdDocumento() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }
            public boolean existsIdDocumento(){
               try{
                  return (this.getIdDocumento() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offset 1 is a Boolean, so the value may be true, false or null.
             */
            public Boolean getFlgEnviarMobile() throws InvalidRequest {
               return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }
            public boolean existsFlgEnviarMobile(){
               try{
                  return (this.getFlgEnviarMobile() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
         }
      }
      /**
       * Non-repeatable wrapper whose only child is the repeatable DocExt row at base+0.
       */
      public static class ListaDocExt extends ExchangeStructure3 {
         private int nInitialComplexDefinition;
         protected ListaDocExt(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure complexDefinitions[] = {
               new DocExt()};
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
         }
         /**
          * Named listaDocExt, with repeatable and mandatory false.
          */
         public ListaDocExt() {
            this("listaDocExt", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));
         }
         /**
          * Counts the DocExt rows in this wrapper.
          */
         public int getDocExtCount() throws InvalidRequest {
            return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
         }
         /**
          * Returns the n-th DocExt, with n zero-based and below getDocExtCount().
          */
         public DocExt getDocExt(int n) throws InvalidRequest {
            return (DocExt) (DocExt) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
         }
         /**
          * True only when at least one DocExt row exists.
          */
         public boolean existsDocExt(){
            try{
               return (this.getDocExtCount() > 0);
            }catch(InvalidRequest ex){
               return false;
            }
         }
         /**
          * Repeatable row with three fields. It shares DocInt's first two positions and adds a
          * third Boolean.
          */
         public static class DocExt extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;
            protected DocExt(String strName, boolean bRepeatable, boolean bMandatory) {
               super(strName, bRepeatable, bMandatory);
               // Offsets: id_documento 0 (Long), flg_enviar_mobile 1 (Boolean), flg_doc_equipo 2
               // (Boolean).
               ExchangeVariable simpleDefinitions[] = {
                  new ExchangeVariable_Long("id_documento", "Id documento externo", true),
                  new ExchangeVariable_Boolean("flg_enviar_mobile", "Indica si se envia a la tablet", true),
                  new ExchangeVariable_Boolean("flg_doc_equipo", "Indica si es de un equipo", true)};
               this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
            }
            /**
             * Named doc_ext, with repeatable true and mandatory false.
             */
            public DocExt() {
               this("doc_ext", true, false);
               this.writeArranger(new StructureArrangerNudeImpl2(this));
            }
            /**
             * Offset 0, a Long field.
             */
            public Long getIdDocumento() throws InvalidRequest {
               return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
            }
            public boolean existsIdDocumento(){
               try{
                  return (this.getIdDocumento() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offset 1, a Boolean field.
             */
            public Boolean getFlgEnviarMobile() throws InvalidRequest {
               return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false);
            }
            public boolean existsFlgEnviarMobile(){
               try{
                  return (this.getFlgEnviarMobile() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
            /**
             * Offset 2 is the last field of the last structure, read as a Boolean.
             */
            public Boolean getFlgDocEquipo() throws InvalidRequest {
               return (Boolean) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false);
            }
            public boolean existsFlgDocEquipo(){
               try{
                  return (this.getFlgDocEquipo() != null);
               }catch(InvalidRequest ex){
                  return false;
               }
            }
         }
      }
   }
}
