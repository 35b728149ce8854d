package com.cydenex.ocen.man.maint_exec.servlets;

import java.util.Date;

/**
 * Interface che modella una richiesta di input<p>
 *
 */
public interface ICenManEmNewSimulationRequest extends isf.servlets.Request, isf.servlets.IValidable
{

  /**
   * Metodo per l'accesso alla struttura <em>Global</em><p>
   * 
   */
  public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmNewSimulationRequest.Global getGlobal() throws isf.servlets.InvalidRequest;
  
  /**
   * Struttura da soddisfare e che deve apparire nella richiesta per l'accesso a funzionalità di tipo complesso o semplice<p>
   * 
   */
  public static class __CenManEmNewSimulation__ extends isf.servlets.ExchangeStructure {
    /**
     * Costruttore di base<p>
     * 
     */
    protected __CenManEmNewSimulation__(String strName, boolean bRepeatable, boolean bMandatory) {
      // The parameters arrive as name, repeatable, mandatory but are passed on as name, mandatory,
      // repeatable. The public constructor passes false for both, so the two orders agree there. A
      // caller passing different values must check which position each flag lands in.
      super(strName, bMandatory, bRepeatable);
      // definizioni complesse
      isf.servlets.ExchangeStructure[] complexDefinitions = new isf.servlets.ExchangeStructure[]{
        new Global() };
      // appendComplexDefinitions returns the index at which Global was placed among the complex
      // definitions. getGlobal adds offset 0 to it, so Global must stay the first and only entry
      // of this array.
      nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
    }
    
    /**
     * Costruttore<p>
     * 
     */
    public __CenManEmNewSimulation__() {
        // Outer structure of the request, neither repeatable nor mandatory.
        this("cenMan_em_new_simulation", false, false);
        // Attached after the delegated constructor has appended Global, so the arranger receives a
        // structure whose definitions already exist. The protected constructor attaches no
        // arranger.
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /**
     * Set only by the protected constructor. It has no field initializer, so nothing overwrites
     * the value written in the constructor body.
     */
    private int nInitialComplexDefinition;

    /**
     * Metodo per l'accesso alla struttura <em>Global</em><p>
     * 
     */
    public Global getGlobal() throws isf.servlets.InvalidRequest {
      // Reads instance 0, the first one. The public constructor declares the structure
      // non-repeatable. The cast relies on the entry at offset 0 being the Global appended in the
      // constructor.
      return (Global)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
    }
    
  } // __CenManEmNewSimulation__

  /**
   * Struttura da soddisfare e che deve apparire nella richiesta per l'accesso a funzionalità di tipo complesso o semplice<p>
   * 
   */
  public static class Global extends isf.servlets.ExchangeStructure {
    /**
     * Costruttore di base<p>
     * 
     */
    protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
      // Same flag reordering as in the outer structure: the name comes first, then mandatory
      // before repeatable.
      super(strName, bMandatory, bRepeatable);
      // definizioni semplici
      isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[]{
        new isf.servlets.ExchangeVariable_Long("id_simulation", ""),
        new isf.servlets.ExchangeVariable_Long("id_node_simulation", "", true),
        new isf.servlets.ExchangeVariable_String("simulation_code", "", true),
        new isf.servlets.ExchangeVariable_String("description", "", true),
        new isf.servlets.ExchangeVariable_String("cod_state", "", true),
        new isf.servlets.ExchangeVariable_Long("id_node", ""),
        new isf.servlets.ExchangeVariable_Long("flg_dependent", ""),
        new isf.servlets.ExchangeVariable_Date("start_date", "", true),
        new isf.servlets.ExchangeVariable_Date("end_date", "", true),
        new isf.servlets.ExchangeVariable_Long("work_type1", ""),
        new isf.servlets.ExchangeVariable_Long("work_type2", ""),
        new isf.servlets.ExchangeVariable_Long("work_type3", ""),
        new isf.servlets.ExchangeVariable_Long("work_type4", ""),
        new isf.servlets.ExchangeVariable_Long("work_type5", ""),
        new isf.servlets.ExchangeVariable_String("maintenance_group1", ""),
        new isf.servlets.ExchangeVariable_String("maintenance_group2", ""),
        new isf.servlets.ExchangeVariable_String("maintenance_group3", ""),
        new isf.servlets.ExchangeVariable_String("maintenance_group4", ""),
        new isf.servlets.ExchangeVariable_String("maintenance_group5", ""),
        new isf.servlets.ExchangeVariable_String("cod_condit_op1", ""),
        new isf.servlets.ExchangeVariable_String("cod_condit_op2", ""),
        new isf.servlets.ExchangeVariable_String("cod_condit_op3", ""),
        new isf.servlets.ExchangeVariable_String("cod_condit_op4", ""),
        new isf.servlets.ExchangeVariable_String("cod_condit_op5", ""),
        new isf.servlets.ExchangeVariable_Long("pm_deactivated", ""),
        new isf.servlets.ExchangeVariable_Long("relation_group", ""),
        new isf.servlets.ExchangeVariable_String("labour_category1", ""),
        new isf.servlets.ExchangeVariable_String("labour_category2", ""),
        new isf.servlets.ExchangeVariable_String("labour_category3", ""),
        new isf.servlets.ExchangeVariable_String("pm_event1", ""),
        new isf.servlets.ExchangeVariable_String("pm_event2", ""),
        new isf.servlets.ExchangeVariable_String("pm_event3", ""),
        new isf.servlets.ExchangeVariable_Date("pm_event_date1", ""),
        new isf.servlets.ExchangeVariable_Date("pm_event_date2", ""),
        new isf.servlets.ExchangeVariable_Date("pm_event_date3", ""),
        new isf.servlets.ExchangeVariable_Long("flg_own_labour", ""),
        new isf.servlets.ExchangeVariable_Long("flg_external_labour", ""),
        new isf.servlets.ExchangeVariable_Long("external_labour1", ""),
        new isf.servlets.ExchangeVariable_Long("external_labour2", ""),
        new isf.servlets.ExchangeVariable_Long("external_labour3", ""),
        new isf.servlets.ExchangeVariable_Long("external_labour4", ""),
        new isf.servlets.ExchangeVariable_Long("external_labour5", ""),
        new isf.servlets.ExchangeVariable_Long("job_procedure", ""),
        new isf.servlets.ExchangeVariable_Long("flg_include_wo", ""),
        new isf.servlets.ExchangeVariable_Long("flg_include_pm", ""),
        new isf.servlets.ExchangeVariable_Long("flg_wo_requested", ""),
        new isf.servlets.ExchangeVariable_Long("flg_wo_planned", ""),
        new isf.servlets.ExchangeVariable_Long("flg_wo_on_hold", ""),
        new isf.servlets.ExchangeVariable_Long("flg_wo_in_progress", ""),
        new isf.servlets.ExchangeVariable_Long("flg_wo_completed", ""),
        new isf.servlets.ExchangeVariable_Long("flg_wo_closed", ""),
        new isf.servlets.ExchangeVariable_Long("optimist_lock", ""),
        new isf.servlets.ExchangeVariable_String("cod_inventario", ""),
        new isf.servlets.ExchangeVariable_String("cod_tipo_elemento1", ""),
        new isf.servlets.ExchangeVariable_String("cod_tipo_elemento2", ""),
        new isf.servlets.ExchangeVariable_String("cod_tipo_elemento3", ""),
        new isf.servlets.ExchangeVariable_String("cod_tipo_elemento4", ""),
        new isf.servlets.ExchangeVariable_String("cod_tipo_elemento5", "") };
      // The local array above shadows the inherited simpleDefinitions field that the getters read.
      // appendSimpleDefinitions returns the start index of these 58 entries in that field. Each
      // getter adds its entry's position in the list, from 0 for id_simulation to 57 for
      // cod_tipo_elemento5. Inserting, removing or reordering an entry shifts every later offset,
      // so each getter after it must be renumbered. Example: with a returned start of 0,
      // getOptimistLock reads slot 51, the 52nd entry.
      nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
    }
    
    /**
     * Costruttore<p>
     * 
     */
    public Global() {
        // Inner structure holding all the request fields, neither repeatable nor mandatory.
        this("Global", false, false);
        // Attached after the simple definitions have been appended by the delegated constructor.
        writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
    }

    /**
     * Start of this structure's entries within the inherited simpleDefinitions field.
     */
    private int nInitialSimpleDefinition;

    /**
     * Metodo per l'accesso alla variabile <em>id_simulation</em><p>
     * 
     */
    public Long getIdSimulation() throws isf.servlets.InvalidRequest {
      // Offset 0 is id_simulation, the first entry. The Long cast matches its
      // ExchangeVariable_Long type. A getter pointing at the wrong offset would read another
      // field's value, and the cast could fail with ClassCastException.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>id_node_simulation</em><p>
     * 
     */
    public Long getIdNodeSimulation() throws isf.servlets.InvalidRequest {
      // Offsets 1 to 4 and 7 to 8 are the entries built with a third argument of true. All other
      // entries use the two-argument form.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>simulation_code</em><p>
     * 
     */
    public String getSimulationCode() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>description</em><p>
     * 
     */
    public String getDescription() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_state</em><p>
     * 
     */
    public String getCodState() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>id_node</em><p>
     * 
     */
    public Long getIdNode() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_dependent</em><p>
     * 
     */
    public Long getFlgDependent() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>start_date</em><p>
     * 
     */
    public Date getStartDate() throws isf.servlets.InvalidRequest {
      // Offset 7 is start_date, declared as ExchangeVariable_Date, hence the Date cast. end_date
      // follows at offset 8.
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>end_date</em><p>
     * 
     */
    public Date getEndDate() throws isf.servlets.InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>work_type1</em><p>
     * 
     */
    public Long getWorkType1() throws isf.servlets.InvalidRequest {
      // work_type1 to work_type5 occupy consecutive offsets 9 to 13, so work_typeN is at 8 + N.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>work_type2</em><p>
     * 
     */
    public Long getWorkType2() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>work_type3</em><p>
     * 
     */
    public Long getWorkType3() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>work_type4</em><p>
     * 
     */
    public Long getWorkType4() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>work_type5</em><p>
     * 
     */
    public Long getWorkType5() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>maintenance_group1</em><p>
     * 
     */
    public String getMaintenanceGroup1() throws isf.servlets.InvalidRequest {
      // maintenance_groupN is at 13 + N, covering offsets 14 to 18, and is read as String.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>maintenance_group2</em><p>
     * 
     */
    public String getMaintenanceGroup2() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>maintenance_group3</em><p>
     * 
     */
    public String getMaintenanceGroup3() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>maintenance_group4</em><p>
     * 
     */
    public String getMaintenanceGroup4() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>maintenance_group5</em><p>
     * 
     */
    public String getMaintenanceGroup5() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+18], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_condit_op1</em><p>
     * 
     */
    public String getCodConditOp1() throws isf.servlets.InvalidRequest {
      // cod_condit_opN is at 18 + N, covering offsets 19 to 23.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+19], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_condit_op2</em><p>
     * 
     */
    public String getCodConditOp2() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+20], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_condit_op3</em><p>
     * 
     */
    public String getCodConditOp3() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+21], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_condit_op4</em><p>
     * 
     */
    public String getCodConditOp4() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+22], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_condit_op5</em><p>
     * 
     */
    public String getCodConditOp5() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+23], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>pm_deactivated</em><p>
     * 
     */
    public Long getPmDeactivated() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+24], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>relation_group</em><p>
     * 
     */
    public Long getRelationGroup() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+25], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>labour_category1</em><p>
     * 
     */
    public String getLabourCategory1() throws isf.servlets.InvalidRequest {
      // labour_categoryN is at 25 + N, covering offsets 26 to 28. Unlike the groups of five above,
      // there are only three.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+26], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>labour_category2</em><p>
     * 
     */
    public String getLabourCategory2() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+27], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>labour_category3</em><p>
     * 
     */
    public String getLabourCategory3() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+28], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>pm_event1</em><p>
     * 
     */
    public String getPmEvent1() throws isf.servlets.InvalidRequest {
      // pm_eventN is at 28 + N, covering offsets 29 to 31. Its matching date pm_event_dateN sits
      // three slots later.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+29], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>pm_event2</em><p>
     * 
     */
    public String getPmEvent2() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+30], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>pm_event3</em><p>
     * 
     */
    public String getPmEvent3() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+31], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>pm_event_date1</em><p>
     * 
     */
    public Date getPmEventDate1() throws isf.servlets.InvalidRequest {
      // pm_event_dateN is at 31 + N, covering offsets 32 to 34, and is cast to Date to match
      // ExchangeVariable_Date.
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+32], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>pm_event_date2</em><p>
     * 
     */
    public Date getPmEventDate2() throws isf.servlets.InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+33], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>pm_event_date3</em><p>
     * 
     */
    public Date getPmEventDate3() throws isf.servlets.InvalidRequest {
      return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+34], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_own_labour</em><p>
     * 
     */
    public Long getFlgOwnLabour() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+35], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_external_labour</em><p>
     * 
     */
    public Long getFlgExternalLabour() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+36], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>external_labour1</em><p>
     * 
     */
    public Long getExternalLabour1() throws isf.servlets.InvalidRequest {
      // external_labourN is at 36 + N, covering offsets 37 to 41. It comes right after
      // flg_own_labour (35) and flg_external_labour (36).
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+37], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>external_labour2</em><p>
     * 
     */
    public Long getExternalLabour2() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+38], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>external_labour3</em><p>
     * 
     */
    public Long getExternalLabour3() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+39], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>external_labour4</em><p>
     * 
     */
    public Long getExternalLabour4() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+40], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>external_labour5</em><p>
     * 
     */
    public Long getExternalLabour5() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+41], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>job_procedure</em><p>
     * 
     */
    public Long getJobProcedure() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+42], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_include_wo</em><p>
     * 
     */
    public Long getFlgIncludeWo() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+43], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_include_pm</em><p>
     * 
     */
    public Long getFlgIncludePm() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+44], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_wo_requested</em><p>
     * 
     */
    public Long getFlgWoRequested() throws isf.servlets.InvalidRequest {
      // The work-order state flags run from 45 to 50 in the order requested, planned, on hold, in
      // progress, completed, closed.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+45], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_wo_planned</em><p>
     * 
     */
    public Long getFlgWoPlanned() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+46], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_wo_on_hold</em><p>
     * 
     */
    public Long getFlgWoOnHold() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+47], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_wo_in_progress</em><p>
     * 
     */
    public Long getFlgWoInProgress() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+48], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_wo_completed</em><p>
     * 
     */
    public Long getFlgWoCompleted() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+49], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>flg_wo_closed</em><p>
     * 
     */
    public Long getFlgWoClosed() throws isf.servlets.InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+50], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>optimist_lock</em><p>
     * 
     */
    public Long getOptimistLock() throws isf.servlets.InvalidRequest {
      // Offset 51 is optimist_lock. The result's Global also carries an optimist_lock entry, at
      // offset 1 there.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+51], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_inventario</em><p>
     * 
     */
    public String getCodInventario() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+52], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_tipo_elemento1</em><p>
     * 
     */
    public String getCodTipoElemento1() throws isf.servlets.InvalidRequest {
      // cod_tipo_elementoN is at 52 + N, covering offsets 53 to 57.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+53], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_tipo_elemento2</em><p>
     * 
     */
    public String getCodTipoElemento2() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+54], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_tipo_elemento3</em><p>
     * 
     */
    public String getCodTipoElemento3() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+55], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_tipo_elemento4</em><p>
     * 
     */
    public String getCodTipoElemento4() throws isf.servlets.InvalidRequest {
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+56], false);
    }
    
    /**
     * Metodo per l'accesso alla variabile <em>cod_tipo_elemento5</em><p>
     * 
     */
    public String getCodTipoElemento5() throws isf.servlets.InvalidRequest {
      // Offset 57 is the last entry. A new entry appended at the end of the list would take offset
      // 58 and leave all existing offsets unchanged.
      return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+57], false);
    }
    
  } // Global

} // ICenManEmNewSimulationRequest
