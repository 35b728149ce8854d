package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 *   Interface of CenManEmMassiveChangeOtRequest<BR>
 *   It is used to read a CenManEmMassiveChangeOt request.
 *
 *   <BR><BR>
 *   Request structure:<BR>
 *   <pre>
 *   +--CenManEmMassiveChangeOt
 *   |  |
 *   |  +-ListOts
 *   |  |  +-Ot
 *   |  |  |  +--------(*)id_ot to modify
 *   |  |  |  +--------(*)optimist_lock
 *   |  |  |  +-------&lt;0&gt;cod_servicio_ejecutor
 *   |  |  |  +-----&lt;0&gt;id_responsable
 *   |  |  |  +----------&lt;0&gt;cod_prioridad
 *   |  |  |  +--------&lt;0&gt;tipo de trabajo
 *   |  |  |  +------&lt;0&gt;equipo de trabajo
 *   |  |  |  +---&lt;0&gt;cod contratista
 *   |  |  |  +------&lt;0&gt;id pedido = cod contrato
 *   |  |  |  +-&lt;0&gt;Planificación automática de fechas
 *   |  |  |  +-&lt;0&gt;Usuario tablet
 *   |  |  |  +-&lt;0&gt;Id cuadro precios de la ot
 *   |  |  |  +---&lt;0&gt;
 *   |  |  |  +&lt;0&gt;
 *   |  |  |  +-&lt;0&gt;
 *   |  |  |  +-&lt;0&gt;
 *   |  |  |  +----&lt;0&gt;Valor de fin diaria automática
 *   |  |  |
 *   |  +-ListRrhh
 *   |  |  +-Rrhh
 *   |  |  |  +--------(*)id_ot to modify
 *   |  |  |  +-------&lt;0&gt;Id recurso
 *   |  |  |  +--------&lt;0&gt;Optimist Lock
 *   |  |  |  +-----&lt;0&gt;categoria
 *   |  |  |  +------&lt;0&gt;tipo_hora
 *   |  |  |  +--------&lt;0&gt;num personas
 *   |  |  |  +----------&lt;0&gt;num horas
 *   |  |  |  +--------&lt;0&gt;imp horas
 *   </pre>
 *
 *   <BR>Description of fields:<BR>
 *   <pre>
 *   F       | Type | Description
 *   --------+------+----------------------------------------------------------
 *   id_ot to modify  |  Long | id_ot to modify. Mandatory
 *   optimist_lock  |  Long | id_ot to modify. Mandatory
 *   cod_servicio_ejecutor  |  String | cod_servicio_ejecutor
 *   id_responsable  |  Long | id_responsable
 *   cod_prioridad  |  String | cod_prioridad
 *   tipo de trabajo  |  Long | tipo de trabajo
 *   equipo de trabajo  |  String | equipo de trabajo
 *   cod contratista  |  Long | cod contratista
 *   id pedido = cod contrato  |  Long | id pedido = cod contrato
 *   Planificación automática de fechas  |  Long | Planificación automática de fechas
 *   Usuario tablet  |  Long | Usuario tablet
 *   Id cuadro precios de la ot  |  Long | Id cuadro precios de la ot
 *   |  Boolean |
 *    |  String |
 *   |  String |
 *    |  Long |
 *    |  Long |
 *   Valor de fin diaria automática  |  String | Valor de fin diaria automática
 *   ----------------------+------+----------------------------------------------------------
 *   id_ot to modify  |  Long | id_ot to modify. Mandatory
 *   ----------------------+------+----------------------------------------------------------
 *   Id recurso  |  Long | Id recurso
 *   Optimist Lock  |  Long | Optimist Lock
 *   categoria  |  String | categoria
 *   tipo_hora  |  String | tipo_hora
 *   num personas  |  Long | num personas
 *   num horas  |  Double | num horas
 *   imp horas  |  Double | imp horas
 *   </pre>
 */
public interface ICenManEmMassiveChangeOtRequest extends Request, IValidable
{
    /**
     *  Extracts ListOts field from data structure.<BR>
     *  @return  ListOts
     *
     * @throws InvalidRequest if request is malformed
     */
    public ListOts getListOts() throws InvalidRequest;

    /**
     * Returns false both when ListOts is absent and when it is malformed.
     */
    boolean existsListOts();

    /**
     *  Extracts ListRrhh field from data structure.<BR>
     *  @return  ListRrhh
     *
     * @throws InvalidRequest if request is malformed
     */
    public ListRrhh getListRrhh() throws InvalidRequest;

    /**
     * Returns false both when ListRrhh is absent and when it is malformed.
     */
    boolean existsListRrhh();

  /**
   * Root structure of the request. Its two lists are separate siblings, so an Rrhh entry is tied
   * to an Ot only by the id_ot value both of them carry.
   */
  static class __CenManEmMassiveChangeOt__ extends ExchangeStructure3 {

    private int nInitialComplexDefinition = 0;

    /**
     * This field is static, so one Session is shared by every instance of this structure.
     */
    static Session SESSION = new Session() {

      @Override
      protected Session initialValue() {
        return new Session();
      }
    }
    ;
    
    protected __CenManEmMassiveChangeOt__(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // The order of this array fixes the positions the getters read. ListOts is at offset 0 and
      // ListRrhh at offset 1. Swapping them makes each getter cast the wrong structure.
      ExchangeStructure complexDefinitions [] = {
        new ListOts(),
        new ListRrhh()
      };
      // The returned value is kept as the base that getListOts and getListRrhh add their fixed
      // offsets to.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      
    }

    public __CenManEmMassiveChangeOt__() {
      this("CenManEmMassiveChangeOt", false, false);
      // Only the public no-arg constructor installs an arranger. A subclass calling the protected
      // constructor must install its own.
      writeArranger(new StructureArrangerNudeImpl2(this));
      
    }

    /*
     *  Allows an external session data
     **/
    void writeSession(Session session) {
      // Because SESSION is static, this replaces the session seen by every instance, not just the
      // one it is called on.
      SESSION = session;
    }
  
    /*
     * Reads session data
     **/
    Session readSession() {
      return SESSION;
    }

    /**
     *  Extracts ListOts field from data structure.<BR>
     *  @return  ListOts
     *
     * @throws InvalidRequest if request is malformed
     */
    public ListOts getListOts() throws InvalidRequest
    {
      // ListOts is defined as non-repeatable, so only instance 0 is ever read.
      return (ListOts) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(0);
    
    }
  
    /**
     * Returns false both when the list is absent and when reading it throws InvalidRequest. Call
     * getListOts to tell the two apart.
     */
    public boolean existsListOts() {
      try {
        return getListOts() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    /**
     *  Extracts ListRrhh field from data structure.<BR>
     *  @return  ListRrhh
     *
     * @throws InvalidRequest if request is malformed
     */
    public ListRrhh getListRrhh() throws InvalidRequest
    {
      // Offset 1 matches the second entry of the complexDefinitions array in the constructor.
      return (ListRrhh) readFinalStructureForRead(nInitialComplexDefinition+ 1).readInstance(0);
    
    }
  
    public boolean existsListRrhh() {
      try {
        return getListRrhh() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
  }
  
  /**
   *  Specialization of ExchangeStructure3 in order to define
   *  structure ListOts.<BR>
   *
   */
  public static class ListOts extends ExchangeStructure3
  {
    private int nInitialComplexDefinition = 0;
    
    protected ListOts(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure complexDefinitions [] = {
        new Ot()
      };
      // The single Ot definition sits at this base offset. Both getOtCount and getOt read it with
      // offset 0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      
    }

    /**
     * The element name "ListOts" is passed as non-repeatable and non-mandatory, so a request may
     * leave the whole list out.
     */
    public ListOts() {
      this("ListOts", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
      
    }

    /**
     *  Counts how many Ot instances exist in data structure
     *  @return  int
     *
     * @throws InvalidRequest if request is malformed
     */
    public int getOtCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
    }
    
    /**
     *  Returns the Ot instance found at position nInstance in the data structure.<BR>
     *  First position is 0.<BR>
     *  @return  Ot
     *
     * @throws InvalidRequest if request is malformed
     */
    public Ot getOt(int nInstance) throws InvalidRequest {
      // nInstance counts from 0. Valid positions run from 0 to getOtCount() - 1; for example, a
      // count of 3 allows 0, 1 and 2.
      return (Ot) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(nInstance);
    }
  
    public boolean existsOt() {
      try {
        // An empty ListOts counts as "no Ot" here, even though existsListOts is true for it.
        return getOtCount() > 0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
  /**
   *  Specialization of ExchangeStructure3 in order to define
   *  structure Ot.<BR>
   *
   */
  public static  class Ot extends ExchangeStructure3
  {
    /**
     * Base index for the field getters. Each getter reads the entry at this base plus its fixed
     * position in the constructor's array.
     */
    private int nInitialSimpleDefinition = 0;

    protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // This local array only feeds appendSimpleDefinitions. The getters read the inherited
      // simpleDefinitions field, which has the same name. The order here fixes every getter's
      // position, 0 to 17. Inserting or moving an entry shifts all later getters, and a type
      // mismatch then shows up as a ClassCastException in the cast.
      ExchangeVariable simpleDefinitions[] = {
        new ExchangeVariable_Long("id_ot", "id_ot to modify", true),
        new ExchangeVariable_Long("optimist_lock", "id_ot to modify", true),
        new ExchangeVariable_String("servicio_ejecutor", "cod_servicio_ejecutor"),
        new ExchangeVariable_Long("responsable", "id_responsable"),
        new ExchangeVariable_String("prioridad", "cod_prioridad"),
        new ExchangeVariable_Long("tipo_trabajo", "tipo de trabajo"),
        new ExchangeVariable_String("equipo_trabajo", "equipo de trabajo"),
        new ExchangeVariable_Long("cod_contratista", "cod contratista"),
        new ExchangeVariable_Long("id_pedido", "id pedido = cod contrato"),
        new ExchangeVariable_Long("planif_automatica", "Planificación automática de fechas"),
        new ExchangeVariable_Long("id_usuario_ingen_mobile", "Usuario tablet"),
        new ExchangeVariable_Long("id_cuadro", "Id cuadro precios de la ot"),
        new ExchangeVariable_Boolean("flg_requiere_pci", ""),
        new ExchangeVariable_String("cod_unidad", ""),
        new ExchangeVariable_String("cod_empresa", ""),
        new ExchangeVariable_Long("id_usuario_solicitante", ""),
        new ExchangeVariable_Long("id_usuario_supervisor", ""),
        new ExchangeVariable_String("cod_exento_autom", "Valor de fin diaria automática")
     };
      // For example, with a base of 0, getIdCuadro reads entry 11 (id_cuadro) and
      // getCodExentoAutom reads entry 17, the last of the 18 entries.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Ot() {
      // Lowercase "ot" is the element name. It is repeatable, so a request may carry many Ot
      // entries under one ListOts.
      this("ot", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     *  Extracts IdOt field from data structure.<BR>
     * @return  IdOt
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getIdOt() throws InvalidRequest {
      // Position 0 is id_ot, one of the only two Ot fields built with true as the third argument.
      // Those are the fields the header marks Mandatory.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
  
    /**
     * Like every exists method in this class, this turns an InvalidRequest into false, so a
     * malformed value looks the same as an absent one.
     */
    public boolean existsIdOt() {
      try {
        return getIdOt() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts OptimistLock field from data structure.<BR>
     * @return  OptimistLock
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getOptimistLock() throws InvalidRequest {
      // Position 1 is optimist_lock, the second field built with true as the third argument.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
  
    public boolean existsOptimistLock() {
      try {
        return getOptimistLock() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts ServicioEjecutor field from data structure.<BR>
     * @return  ServicioEjecutor
     *
     * @throws InvalidRequest if request is malformed
     */
    public String getServicioEjecutor() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
  
    public boolean existsServicioEjecutor() {
      try {
        return getServicioEjecutor() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts Responsable field from data structure.<BR>
     * @return  Responsable
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getResponsable() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
  
    public boolean existsResponsable() {
      try {
        return getResponsable() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts Prioridad field from data structure.<BR>
     * @return  Prioridad
     *
     * @throws InvalidRequest if request is malformed
     */
    public String getPrioridad() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
  
    public boolean existsPrioridad() {
      try {
        return getPrioridad() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts TipoTrabajo field from data structure.<BR>
     * @return  TipoTrabajo
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getTipoTrabajo() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }
  
    public boolean existsTipoTrabajo() {
      try {
        return getTipoTrabajo() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts EquipoTrabajo field from data structure.<BR>
     * @return  EquipoTrabajo
     *
     * @throws InvalidRequest if request is malformed
     */
    public String getEquipoTrabajo() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }
  
    public boolean existsEquipoTrabajo() {
      try {
        return getEquipoTrabajo() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts CodContratista field from data structure.<BR>
     * @return  CodContratista
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getCodContratista() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }
  
    public boolean existsCodContratista() {
      try {
        return getCodContratista() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts IdPedido field from data structure.<BR>
     * @return  IdPedido
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getIdPedido() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }
  
    public boolean existsIdPedido() {
      try {
        return getIdPedido() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts PlanifAutomatica field from data structure.<BR>
     * @return  PlanifAutomatica
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getPlanifAutomatica() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
    }
  
    public boolean existsPlanifAutomatica() {
      try {
        return getPlanifAutomatica() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts IdUsuarioIngenMobile field from data structure.<BR>
     * @return  IdUsuarioIngenMobile
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getIdUsuarioIngenMobile() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
    }
  
    public boolean existsIdUsuarioIngenMobile() {
      try {
        return getIdUsuarioIngenMobile() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts IdCuadro field from data structure.<BR>
     * @return  IdCuadro
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getIdCuadro() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
    }
  
    public boolean existsIdCuadro() {
      try {
        return getIdCuadro() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts FlgRequierePci field from data structure.<BR>
     * @return  FlgRequierePci
     *
     * @throws InvalidRequest if request is malformed
     */
    public Boolean getFlgRequierePci() throws InvalidRequest {
      // This is the only Boolean field in Ot. The cast must stay in step with the
      // ExchangeVariable_Boolean at position 12.
      return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
    }
  
    public boolean existsFlgRequierePci() {
      try {
        return getFlgRequierePci() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts CodUnidad field from data structure.<BR>
     * @return  CodUnidad
     *
     * @throws InvalidRequest if request is malformed
     */
    public String getCodUnidad() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
    }
  
    public boolean existsCodUnidad() {
      try {
        return getCodUnidad() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts CodEmpresa field from data structure.<BR>
     * @return  CodEmpresa
     *
     * @throws InvalidRequest if request is malformed
     */
    public String getCodEmpresa() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
    }
  
    public boolean existsCodEmpresa() {
      try {
        return getCodEmpresa() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts IdUsuarioSolicitante field from data structure.<BR>
     * @return  IdUsuarioSolicitante
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getIdUsuarioSolicitante() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
    }
  
    public boolean existsIdUsuarioSolicitante() {
      try {
        return getIdUsuarioSolicitante() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts IdUsuarioSupervisor field from data structure.<BR>
     * @return  IdUsuarioSupervisor
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getIdUsuarioSupervisor() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
    }
  
    public boolean existsIdUsuarioSupervisor() {
      try {
        return getIdUsuarioSupervisor() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts CodExentoAutom field from data structure.<BR>
     * @return  CodExentoAutom
     *
     * @throws InvalidRequest if request is malformed
     */
    public String getCodExentoAutom() throws InvalidRequest {
      // Position 17 is the last entry in the definition array. Any field added later gets position
      // 18 or higher.
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
    }
  
    public boolean existsCodExentoAutom() {
      try {
        return getCodExentoAutom() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
  }


  }
  
  /**
   *  Specialization of ExchangeStructure3 in order to define
   *  structure ListRrhh.<BR>
   *
   */
  public static class ListRrhh extends ExchangeStructure3
  {
    private int nInitialComplexDefinition = 0;
    
    protected ListRrhh(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      ExchangeStructure complexDefinitions [] = {
        new Rrhh()
      };
      // The single Rrhh definition sits at this base offset. Both getRrhhCount and getRrhh read it
      // with offset 0.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      
    }

    public ListRrhh() {
      // "ListRrhh" is non-repeatable and non-mandatory, so a request may carry only Ot changes.
      this("ListRrhh", false, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
      
    }

    /**
     *  Counts how many Rrhh instances exist in data structure
     *  @return  int
     *
     * @throws InvalidRequest if request is malformed
     */
    public int getRrhhCount() throws InvalidRequest {
      return readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstanceCount();
    }
    
    /**
     *  Returns the Rrhh instance found at position nInstance in the data structure.<BR>
     *  First position is 0.<BR>
     *  @return  Rrhh
     *
     * @throws InvalidRequest if request is malformed
     */
    public Rrhh getRrhh(int nInstance) throws InvalidRequest {
      // nInstance counts from 0. Keep it below getRrhhCount().
      return (Rrhh) readFinalStructureForRead(nInitialComplexDefinition+ 0).readInstance(nInstance);
    }
  
    public boolean existsRrhh() {
      try {
        // An empty ListRrhh counts as "no Rrhh" here.
        return getRrhhCount() > 0;
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
  /**
   *  Specialization of ExchangeStructure3 in order to define
   *  structure Rrhh.<BR>
   *
   */
  public static  class Rrhh extends ExchangeStructure3
  {
    /**
     * Base index for the Rrhh getters. Positions 0 to 7 follow the order of the constructor's
     * array.
     */
    private int nInitialSimpleDefinition = 0;

    protected Rrhh(String strName, boolean bRepeatable, boolean bMandatory) {
      super(strName, bRepeatable, bMandatory);
      // Only id_ot gets true as the third argument here. Unlike in Ot, optimist_lock is optional
      // for Rrhh. The getters read the inherited simpleDefinitions, so the order here fixes their
      // positions.
      ExchangeVariable simpleDefinitions[] = {
        new ExchangeVariable_Long("id_ot", "id_ot to modify", true),
        new ExchangeVariable_Long("id_recurso", "Id recurso"),
        new ExchangeVariable_Long("optimist_lock", "Optimist Lock"),
        new ExchangeVariable_String("categoria", "categoria"),
        new ExchangeVariable_String("tipo_hora", "tipo_hora"),
        new ExchangeVariable_Long("num_personas", "num personas"),
        new ExchangeVariable_Double("num_horas", "num horas"),
        new ExchangeVariable_Double("imp_hora", "imp horas")
     };
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }

    public Rrhh() {
      // Lowercase "rrhh" is the element name. It is repeatable, so many resource lines can be sent
      // in one request.
      this("rrhh", true, false);
      writeArranger(new StructureArrangerNudeImpl2(this));
    }

    /**
     *  Extracts IdOt field from data structure.<BR>
     * @return  IdOt
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getIdOt() throws InvalidRequest {
      // Position 0 is id_ot. It is the only link from this entry back to an Ot in ListOts.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
  
    public boolean existsIdOt() {
      try {
        return getIdOt() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts IdRecurso field from data structure.<BR>
     * @return  IdRecurso
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getIdRecurso() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
  
    public boolean existsIdRecurso() {
      try {
        return getIdRecurso() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts OptimistLock field from data structure.<BR>
     * @return  OptimistLock
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getOptimistLock() throws InvalidRequest {
      // Position 2 is this entry's own optimist_lock. It is separate from the optimist_lock of the
      // Ot with the same id_ot.
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
  
    public boolean existsOptimistLock() {
      try {
        return getOptimistLock() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts Categoria field from data structure.<BR>
     * @return  Categoria
     *
     * @throws InvalidRequest if request is malformed
     */
    public String getCategoria() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
  
    public boolean existsCategoria() {
      try {
        return getCategoria() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts TipoHora field from data structure.<BR>
     * @return  TipoHora
     *
     * @throws InvalidRequest if request is malformed
     */
    public String getTipoHora() throws InvalidRequest {
      return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
  
    public boolean existsTipoHora() {
      try {
        return getTipoHora() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts NumPersonas field from data structure.<BR>
     * @return  NumPersonas
     *
     * @throws InvalidRequest if request is malformed
     */
    public Long getNumPersonas() throws InvalidRequest {
      return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }
  
    public boolean existsNumPersonas() {
      try {
        return getNumPersonas() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts NumHoras field from data structure.<BR>
     * @return  NumHoras
     *
     * @throws InvalidRequest if request is malformed
     */
    public Double getNumHoras() throws InvalidRequest {
      // num_horas and imp_hora are the only Double fields. Their casts must stay Double to match
      // ExchangeVariable_Double at positions 6 and 7.
      return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }
  
    public boolean existsNumHoras() {
      try {
        return getNumHoras() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
    /**
     *  Extracts ImpHora field from data structure.<BR>
     * @return  ImpHora
     *
     * @throws InvalidRequest if request is malformed
     */
    public Double getImpHora() throws InvalidRequest {
      return (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }
  
    public boolean existsImpHora() {
      try {
        return getImpHora() != null;
      
      } catch (InvalidRequest ex) {
        return false;
      }
    }
    
    
  }


  }

}
