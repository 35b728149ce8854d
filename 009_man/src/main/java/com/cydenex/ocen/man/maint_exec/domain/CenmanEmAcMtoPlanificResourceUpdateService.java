/*
 * Replaces the resource planning of one maintenance action inside a single database transaction.
 * It reads a set of "T"/"F" section flags from the request. For each flagged section it deletes
 * the action's existing rows, then validates the request's entries for that section and inserts
 * them again. The returned result carries only the action id. All work runs on one pooled
 * connection with auto-commit off: commit happens only after every insert, and the finally block
 * rolls back and returns the connection, so a BusinessRuleException or SQLException thrown midway
 * leaves no part of the update committed. Block order matters: deletes run before inserts so that
 * duplicate-key counts see only rows from this request, and the tanto alzado and work-unit blocks
 * set a flag that the later external material and external other-cost blocks check.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.servlets.CenManPlanificationResourceResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManPlanificationResourceResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPlanificationResourceUpdateRequest;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  *
 * <P>
 * This class represents the update maintenance plan service.
 * </P>
 * Type: CenmanEmAcMtoPlanificResourceUpdateService<BR>
 */
public class CenmanEmAcMtoPlanificResourceUpdateService extends CenManTraceService {
  
  // DB profile
  private static final String DB_PROFILE = "dbcenman";
  /**
   * The bundle text for this key is passed through MessageFormat with one argument, a Spanish
   * phrase naming the field. The same key serves every negative-value check below, so the
   * placeholder must stay at index 0 in every locale's bundle.
   */
  private static final String _ERROR_MINUS_ZERO = "ErrorMinusZero";   // Error de imposiblidad de actualización de datos por valor menor que cero.
  
  /**
   *  *
   * <P>
   * This method executes the maintenance plan update business rules for resource.
   * </P>
   *      
   * @param  sReq  the fully populated maintenance plan request
   * @return Result returned for the maintenance plan update request.
   * @exception BusinessRuleException the update maintenance plan request has been rejected for business reasons
   * @exception SQLException object SQL. Some error occurs
   * @exception InvalidRequest object Invalid Request
   * @exception InvalidResult object Invalid Result
   * @exception GcgcCorruptedRegisterException object Corrupted register
   * @exception MissingMandatoryFieldException object MissingMandatoryField
   * @exception InvalidValueFormatException object Invalid value format
   * @exception GcqsQuerySystemException object GcqsQuerySystem
   */

  @Override
  public Result executeMaintenanceBusiness(Request sReq) throws BusinessRuleException,
		SQLException, InvalidRequest, InvalidResult,
		GcgcCorruptedRegisterException, MissingMandatoryFieldException,
		InvalidValueFormatException, GcqsQuerySystemException, DeviceException {

	// DB Connection
	
	Connection conn = null;
	
	// Plan interface results
	
    ICenManPlanificationResourceResult.CenManPlanificationResource rCenManPlanificationResource = null;
    
    // Plan interface request
    
    ICenmanPlanificationResourceUpdateRequest updateRequest = null;
    
    // Plan interface result (the XML we obtain)
    
    ICenManPlanificationResourceResult result = new CenManPlanificationResourceResultDOMImpl();
    	
    // Casting request
    
    updateRequest = (ICenmanPlanificationResourceUpdateRequest)sReq;
    
    // Validation of required fields
    
    updateRequest.validateMandatoryFields(); 	
    // Initialization of Resources
	ResourceBundle resourceBundle = null;
    // The locale is built from the request's language and country codes. This bundle supplies the
    // text of every BusinessRuleException thrown below and is also passed to each VerifyViews
    // call. The later casts to CenManResourceBundle assume getBundle returns that class for this
    // base name.
    resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                              new Locale(sReq.getLanguage().getLanguageCode(),
                                              sReq.getCountry().getCountryCode()));
	
/**
 *  *
 * <P>
 * BEANS AND AUXILIARY ATTRIBUTTES
 * </P>
 */
    
    // PR BEANS
    
    // Entity
    
    CenmanRepuesto pCenmanRepuesto = null;
    
    // Em
    
    CenmanEmAcMtoRrhhPropio pCenmanEmAcMtoRrhhPropio = null;
    // One bean reference per table is reused across loop iterations. Each insert creates a fresh
    // instance, so a reference only ever points at the row most recently read or inserted for its
    // table.
    CenmanEmAcMtoRrhhAdmin pCenmanEmAcMtoRrhhAdmin = null;
    CenmanEmAcMtoAdmin pCenmanEmAcMtoAdmin = null;
    CenmanEmAcMtoTantoAlzado pCenmanEmAcMtoTantoAlzado = null;
    CenmanEmAcMtoRepuestos pCenmanEmAcMtoRepuestos = null;
    CenmanEmAcMtoMaterial pCenmanEmAcMtoMaterial = null;
    CenmanEmAcMtoOtros pCenmanEmAcMtoOtros = null;
    CenmanEmAcMtoUnidadesObra pCenmanEmAcMtoUnidadesObra = null;
    CenmanEmAcMtoTotalUuoo pCenmanEmAcMtoTotalUuoo = null;

    // Beans
    
    Vector vecCenmanEmAcMtoRrhhAdmin = new Vector();
    // These vectors receive the search results of the delete phase. The empty instances created
    // here are replaced by each search call, and the null check after each search covers a search
    // that returns null.
    Vector vecCenmanEmAcMtoUnidadesObra = new Vector();
    Vector vecCenmanEmAcMtoRrhhPropio = new Vector();
    Vector vecCenmanEmAcMtoTantoAlzado = new Vector();
    Vector vecCenmanEmAcMtoRepuestos = new Vector();
    Vector vecCenmanEmAcMtoMatext = new Vector();
    Vector vecCenmanEmAcMtoMatpro = new Vector();
    Vector vecCenmanEmAcMtoOtrpro = new Vector();
    Vector vecCenmanEmAcMtoOtrext = new Vector();
    Vector vecCenmanEmAcMtoTotalUuoo = new Vector();
    Vector vecCenmanEmAcMtoAdmin = new Vector();
    
    // Auxiliary attributes
    
    boolean boIncPlanification = false;
    // Every delete criterion, every duplicate-key count and every inserted row uses this action
    // id. longValue() is called on it in the first delete, so a request whose section flag is set
    // must carry an id.
    Long loIdAccionMto = null;
    Object [] obInputArgs = null;   // Almacenamiento de argumentos de entrada para concatenación de mensajes de error.
    
    // Request attributes
    
    // User
    
    String strUserName = sReq.getUser().getName();
    // These request values are passed through unchanged to each CenManVerifications.VerifyViews
    // call, together with the bundle and the open connection.
    String strLanguage = sReq.getLanguage().getLanguageCode();
    String strCountry = sReq.getCountry().getCountryCode();
    long loUserId = sReq.getUser().getId();
    long loProfileId = sReq.getProfile().getId();
    
    // Category hours own scope
    
    String strCodCategoriaRrhhPropio = null;
    String strTipoHoraRrhhPropio = null;
    // Own-staff values come from one PropioSec entry at a time. They are overwritten on each loop
    // iteration before use.
    Long loNumPersonasRrhhPropio = null;
    Double doNumHorasRrhhPropio = null;
    Double doImpHoraRrhhPropio = null;
    
    // Category hours external scope
    
    String strCodCategoriaRrhhAdmin = null;
    String strTipoHoraRrhhAdmin = null;
    // External-staff values come from one ExternoAdmonNodo at a time. Non-null persons and hours
    // are also summed into the admin header totals.
    Long loNumPersonasRrhhAdmin = null;
    Double doNumHorasRrhhAdmin = null;
    Double doImpHoraRrhhAdmin = null;
    
    // Admin values
    
    Double doImpTotalAdmin = null;
    
    // Work for all mean tantoalzado values
    
    Double doNumHorasTantoAlzado = null;
    // Values for the single tanto alzado entry. Only the total amount is range-checked.
    Long loNumHombresTantoAlzado = null;
    Long loNumUuooTantoAlzado = null;
    Double doImpTotalTantoAlzado = null;
    
    // Spare part values
    
    Long loIdRptoRepuestos = null;
    // Spare-part values per RepuestoNodo. The warehouse code takes part in the duplicate check,
    // and the part id is checked for existence.
    Double doCanPrevistaRepuestos = null;
    Double doImpUnitarioRepuestos = null;
    String strCodAlmacen = null;
    String strCodCentro = null;
    
    // Material own scope values
    
    String strDesMaterialPropio = null;
    String strCodAmbitoPropio = null;
    Double doImpTotalPropio = null;
    
    // Material external scope values
    
    String strDesMaterialExterno = null;
    String strCodAmbitoExterno = null;
    Double doCanPrevistaExterno = null;
    Double doImpUnitarioExterno = null;
    
    // Other costs values
    
    String strCodAmbitoOtros = null;
    String strTipoOtros = null;
    Double doCanPrevistaOtros = null; 
    Double doImpUnitarioOtros = null;
    String strObservacionesOtros = null;
    String strCodConceptoOtros = null;
    
    // Work units values
    
    String strCodUnidadObra = null;
    // Held as a Double, so the negative check compares against 0.00 like the other amounts.
    Double loNumUuooUnidadesObra = null;
    Double doImpUnidad = null;
    
    // Total work units values
    
    Long loNumPersonasTotalUuoo = null;
    // Values for the single total-work-units entry. Only the total amount is range-checked.
    Double doNumHorasTotalUuoo = null;
    Double doImpTotalTotalUuoo = null;
    
	// Request value manipulator
    
	ICenmanPlanificationResourceUpdateRequest.UpdateGlobal cenmanPlanificationResourceUpdateGlobal = null;
	
    // Request sections
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.Propio cenManPropio = null;
    // Section and node accessors of the request. Sections are read once before the delete phase,
    // and nodes are fetched by index inside each insert loop.
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.Propio.PropioSec cenManPropioSec = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.ExternoAdmon cenManExternoAdmon = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.ExternoAdmon.ExternoAdmonSec cenManExternoAdmonSec = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.ExternoAdmon.ExternoAdmonSec.ExternoAdmonNodo cenManExternoAdmonNodo = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.TantoAlzado cenManTantoAlzado = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.RepuestoSec cenManRepuestoSec = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.RepuestoSec.RepuestoNodo cenManRepuestoNodo = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.MaterialPropio cenManMaterialPropio = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.MaterialExternoSec cenManMaterialExternoSec = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.MaterialExternoSec.MaterialExternoNodo cenManMaterialExternoNodo = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.OtrosSec cenManOtrosSec = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.OtrosSec.OtrosNodo cenManOtrosNodo = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.UnidadesObraSec cenManUnidadesObraSec = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.UnidadesObraSec.UnidadesObraNodo cenManUnidadesObraNodo = null;
    ICenmanPlanificationResourceUpdateRequest.UpdateGlobal.UnidadesObraTotal cenManUnidadesObraTotal = null;
    // Section flags and the raw flag value being read
    boolean booperown = false;
    boolean booperext = false;
    boolean booPerExtTa = false;
    boolean booperextuo = false;
    boolean booperextuoto = false;
    boolean boomatprop = false;
    boolean boomatext = false;
    boolean boomatrep = false;
    boolean boootrpro = false;
    boolean boootrext = false;
    boolean boootrtrans = false;
    // Scratch holder for each raw flag string, reused for all eleven flags.
    String lsBooValue = null;
	
	// Connection to database
	
	conn = Pool.getInstance().getConnection(
	   					DB_PROFILE, this.getClass().getName() );
    
    // The connection is obtained before the try, so the finally block can always release it.
    try {
        
    	// Auto-commit is turned off so that all deletes and inserts form one transaction. Without
    	// this, a validation failure halfway through would leave the old rows deleted and only
    	// some new rows inserted.
    	conn.setAutoCommit(false);
    	
    	/**
    	 * 
    	 * OBTENER REQUEST FIELDS
    	 * 
    	 */
    	
    	// Getting the main attributes
    	
        cenmanPlanificationResourceUpdateGlobal = updateRequest.getUpdateGlobal();
        // getExternoAdmonSec is called on the ExternoAdmon section here whatever the booperext
        // flag says, so the request must always contain that section.
        cenManPropio = cenmanPlanificationResourceUpdateGlobal.getPropio();
        cenManExternoAdmon = cenmanPlanificationResourceUpdateGlobal.getExternoAdmon();
        cenManExternoAdmonSec = cenManExternoAdmon.getExternoAdmonSec();
        cenManRepuestoSec = cenmanPlanificationResourceUpdateGlobal.getRepuestoSec();
        cenManMaterialExternoSec = cenmanPlanificationResourceUpdateGlobal.getMaterialExternoSec();
        cenManOtrosSec = cenmanPlanificationResourceUpdateGlobal.getOtrosSec();
        cenManUnidadesObraSec = cenmanPlanificationResourceUpdateGlobal.getUnidadesObraSec();
        
        // section flags
        
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooOwnPer();
        // A flag is true only for the exact string "T". For example, "T" gives true, while null,
        // "F", "t" and "" all give false.
        booperown = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooExtPer();
        booperext = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooExtPerTa();
        booPerExtTa = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooWorkUnits();
        booperextuo = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooWorkTotalUnits();
        booperextuoto = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooMatProp();
        boomatprop = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooMatExt();
        boomatext = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooMatRep();
        boomatrep = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooOthersPro();
        boootrpro = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooOthersExt();
        boootrext = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        lsBooValue = cenmanPlanificationResourceUpdateGlobal.getBooOthersTrans();
        boootrtrans = lsBooValue != null && "T".equals(lsBooValue) ? true : false;
        
        // Extract the id for maintenance action
        
        loIdAccionMto = cenmanPlanificationResourceUpdateGlobal.getIdAccionMto();
        
    /**
     * 
     * DELETE THE OLD DATA
     * 
     */

        // Borrado de PR de admin y rrhh admin
        if(booperext){
        // Delete phase for external staff. Criterion text is "id_accion_mto=" plus the id, so id
        // 42 gives "id_accion_mto=42". Both the admin header and its staff detail rows are
        // removed, because the insert phase rebuilds both from the request.
        vecCenmanEmAcMtoAdmin = CenmanEmAcMtoAdmin.search(conn,
        		"id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoAdmin!=null && !vecCenmanEmAcMtoAdmin.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoAdmin.size();ic++){
        		pCenmanEmAcMtoAdmin = (CenmanEmAcMtoAdmin)vecCenmanEmAcMtoAdmin.elementAt(ic);
        		pCenmanEmAcMtoAdmin.delete(conn);
        	}
        }
        // Staff detail rows of the external admin section, deleted one at a time on the same
        // connection as the header.
        vecCenmanEmAcMtoRrhhAdmin = CenmanEmAcMtoRrhhAdmin.search(conn, 
        		"id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoRrhhAdmin!=null && !vecCenmanEmAcMtoRrhhAdmin.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoRrhhAdmin.size();ic++){
        		pCenmanEmAcMtoRrhhAdmin = (CenmanEmAcMtoRrhhAdmin)vecCenmanEmAcMtoRrhhAdmin.elementAt(ic);
        		pCenmanEmAcMtoRrhhAdmin.delete(conn);
        	}
        }
        }
        
        // Work-unit rows are removed only when booperextuo is set. The total-work-units rows are
        // governed separately by booperextuoto.
        if(booperextuo){
        // Borrado de PR de unidades de obra
        
        vecCenmanEmAcMtoUnidadesObra = CenmanEmAcMtoUnidadesObra.search(conn, 
        		"id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoUnidadesObra!=null && !vecCenmanEmAcMtoUnidadesObra.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoUnidadesObra.size();ic++){
        		pCenmanEmAcMtoUnidadesObra = (CenmanEmAcMtoUnidadesObra)vecCenmanEmAcMtoUnidadesObra.elementAt(ic);
        		pCenmanEmAcMtoUnidadesObra.delete(conn);
        	}
        }
        }
        
        // Own-staff rows for the action are deleted before the PropioSec entries are inserted
        // again.
        if(booperown){
        vecCenmanEmAcMtoRrhhPropio = CenmanEmAcMtoRrhhPropio.search(conn, 
        		"id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoRrhhPropio!=null && !vecCenmanEmAcMtoRrhhPropio.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoRrhhPropio.size();ic++){
        		pCenmanEmAcMtoRrhhPropio = (CenmanEmAcMtoRrhhPropio)vecCenmanEmAcMtoRrhhPropio.elementAt(ic);
        		pCenmanEmAcMtoRrhhPropio.delete(conn);
        	}
        }
        }

        // Tanto alzado rows are deleted even if the request then carries zero or several entries.
        // In those cases the insert block writes nothing, so the action is left with no tanto
        // alzado row.
        if(booPerExtTa){
        vecCenmanEmAcMtoTantoAlzado = CenmanEmAcMtoTantoAlzado.search(conn,
        		"id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoTantoAlzado!=null && !vecCenmanEmAcMtoTantoAlzado.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoTantoAlzado.size();ic++){
        		pCenmanEmAcMtoTantoAlzado = (CenmanEmAcMtoTantoAlzado)vecCenmanEmAcMtoTantoAlzado.elementAt(ic);
        		pCenmanEmAcMtoTantoAlzado.delete(conn);
        	}
        }
        }
        
        // Spare-part rows are cleared first. This way the duplicate check in the insert loop
        // matches only parts repeated within this request.
        if(boomatrep){
        vecCenmanEmAcMtoRepuestos = CenmanEmAcMtoRepuestos.search(conn,
        		"id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoRepuestos!=null && !vecCenmanEmAcMtoRepuestos.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoRepuestos.size();ic++){
        		pCenmanEmAcMtoRepuestos = (CenmanEmAcMtoRepuestos)vecCenmanEmAcMtoRepuestos.elementAt(ic);
        		pCenmanEmAcMtoRepuestos.delete(conn);
        	}
        }
        }
        
        // Material rows are split by the literal scope value in cod_ambito. This delete removes
        // only EXTERNO rows, so updating external material keeps own material, and the reverse
        // holds for the PROPIO delete below.
        if(boomatext){
        vecCenmanEmAcMtoMatext = CenmanEmAcMtoMaterial.search(conn,
        		"cod_ambito='EXTERNO' AND id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoMatext!=null && !vecCenmanEmAcMtoMatext.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoMatext.size();ic++){
        		pCenmanEmAcMtoMaterial = (CenmanEmAcMtoMaterial)vecCenmanEmAcMtoMatext.elementAt(ic);
        		pCenmanEmAcMtoMaterial.delete(conn);
        	}
        }
        }

        // Own-material rows are selected by the PROPIO scope literal, mirroring the external
        // delete above.
        if(boomatprop){
        vecCenmanEmAcMtoMatpro = CenmanEmAcMtoMaterial.search(conn,
        		"cod_ambito='PROPIO' AND id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoMatpro!=null && !vecCenmanEmAcMtoMatpro.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoMatpro.size();ic++){
        		pCenmanEmAcMtoMaterial = (CenmanEmAcMtoMaterial)vecCenmanEmAcMtoMatpro.elementAt(ic);
        		pCenmanEmAcMtoMaterial.delete(conn);
        	}
        }
        }
        
        // Other-cost rows are partitioned by three flags. External scope with no concept falls
        // under boootrext, internal scope with no concept under boootrpro, and internal scope with
        // a concept under boootrtrans. Scope codes come from CenManShared.
        if(boootrext){
        vecCenmanEmAcMtoOtrext = CenmanEmAcMtoOtros.search(conn, 
        		"cod_ambito='"+CenManShared.getManExternalScopeOthers()+"' AND id_accion_mto="+loIdAccionMto.longValue()
				+" AND COD_CONCEPTO IS NULL", "");
        if(vecCenmanEmAcMtoOtrext!=null && !vecCenmanEmAcMtoOtrext.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoOtrext.size();ic++){
        		pCenmanEmAcMtoOtros = (CenmanEmAcMtoOtros)vecCenmanEmAcMtoOtrext.elementAt(ic);
        		pCenmanEmAcMtoOtros.delete(conn);
        	}
        }
        }

        // Same criterion shape as the external delete, but for the internal scope code with
        // COD_CONCEPTO IS NULL.
        if(boootrpro){
        vecCenmanEmAcMtoOtrpro = CenmanEmAcMtoOtros.search(conn, 
        		"cod_ambito='"+CenManShared.getManInternalScopeOthers()+"' AND id_accion_mto="+loIdAccionMto.longValue()
				+" AND COD_CONCEPTO IS NULL", "");
        if(vecCenmanEmAcMtoOtrpro!=null && !vecCenmanEmAcMtoOtrpro.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoOtrpro.size();ic++){
        		pCenmanEmAcMtoOtros = (CenmanEmAcMtoOtros)vecCenmanEmAcMtoOtrpro.elementAt(ic);
        		pCenmanEmAcMtoOtros.delete(conn);
        	}
        }
        }

        // Uses the same internal scope code but selects rows whose COD_CONCEPTO is set, so these
        // rows are disjoint from those removed under boootrpro.
        if(boootrtrans){
        vecCenmanEmAcMtoOtrpro = CenmanEmAcMtoOtros.search(conn, 
        		"cod_ambito='"+CenManShared.getManInternalScopeOthers()+"' AND id_accion_mto="+loIdAccionMto.longValue()
				+" AND COD_CONCEPTO IS NOT NULL", "");
        if(vecCenmanEmAcMtoOtrpro!=null && !vecCenmanEmAcMtoOtrpro.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoOtrpro.size();ic++){
        		pCenmanEmAcMtoOtros = (CenmanEmAcMtoOtros)vecCenmanEmAcMtoOtrpro.elementAt(ic);
        		pCenmanEmAcMtoOtros.delete(conn);
        	}
        }
        }

        // Total-work-units rows are deleted and then rebuilt from at most one request entry.
        if(booperextuoto){
        vecCenmanEmAcMtoTotalUuoo = CenmanEmAcMtoTotalUuoo.search(conn, 
        		"id_accion_mto="+loIdAccionMto.longValue(), "");
        if(vecCenmanEmAcMtoTotalUuoo!=null && !vecCenmanEmAcMtoTotalUuoo.isEmpty()){
        	for(int ic=0;ic<vecCenmanEmAcMtoTotalUuoo.size();ic++){
        		pCenmanEmAcMtoTotalUuoo = (CenmanEmAcMtoTotalUuoo)vecCenmanEmAcMtoTotalUuoo.elementAt(ic);
        		pCenmanEmAcMtoTotalUuoo.delete(conn);
        	}
        }
        }

    /**
     *  
     * METODOS DE INSERCIÓN DE DETALLES DE LA REQUEST DE PLANIFICACIÓN DE RECURSOS.
     * 
     */
        
        // Planificación recursos propios
        
        if(booperown){
        // One own-staff row is inserted per PropioSec entry. A count of zero inserts nothing after
        // the delete, which clears the section.
        int nElementSize = cenManPropio.getPropioSecCount();
        for (int nCount = 0; nCount < nElementSize; nCount++) {
            cenManPropioSec = cenManPropio.getPropioSec(nCount);
            loNumPersonasRrhhPropio = cenManPropioSec.getNumPersonas();
            strCodCategoriaRrhhPropio = cenManPropioSec.getCodCategoria();
            doImpHoraRrhhPropio = cenManPropioSec.getImpHoras();
            doNumHorasRrhhPropio = cenManPropioSec.getNumHoras();
            strTipoHoraRrhhPropio = cenManPropioSec.getTipoHora();
            
            /**
             * CÓDIGO POR LA VALIDACIÓN DE LAS VISTAS 
             */
            if (strTipoHoraRrhhPropio != null) {
            	// When present, the hour type is checked through VerifyViews with the named query,
            	// the user context and the same connection, before any bean is built.
            	CenManVerifications.VerifyViews(strTipoHoraRrhhPropio, "CENMAN_EM_BDI_Verify_AcMtoRrhh_tipo_hora_Query",
                        strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);
            }
            /*************************************************************************************************************/
            
            if (loNumPersonasRrhhPropio != null && loNumPersonasRrhhPropio > 0 &&
            		strCodCategoriaRrhhPropio != null    ) {
  					
            		// Hours are mandatory only when a category is given and the person count is
            		// above zero. For example, 2 persons with category set and null hours throws.
            		// 0 persons, null persons or a null category skips the check.
            		if (doNumHorasRrhhPropio == null) {
            			throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActNomCatNHor"), -100L);
            		}            					
            }
            	
            // Apuntar en el bean
            
            pCenmanEmAcMtoRrhhPropio = new CenmanEmAcMtoRrhhPropio();
            // newId(conn) assigns the row key on the same connection, before insert.
            pCenmanEmAcMtoRrhhPropio.newId(conn);
            pCenmanEmAcMtoRrhhPropio.setIdAccionMto(loIdAccionMto);
            // Create and update dates are both set to the current time as java.sql.Date. The
            // update user is the numeric user id as text, and the update program is this class
            // name.
            pCenmanEmAcMtoRrhhPropio.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoRrhhPropio.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoRrhhPropio.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoRrhhPropio.setUpdateProgram(this.getClass().getName());
            
        	// Each optional value is either set or explicitly marked null through its setNull
        	// method. The same pattern repeats for every column of every bean below.
        	if (null == loNumPersonasRrhhPropio)
        		pCenmanEmAcMtoRrhhPropio.setNullNumPersonas();
        	else
        		pCenmanEmAcMtoRrhhPropio.setNumPersonas(loNumPersonasRrhhPropio);

            if (null == strCodCategoriaRrhhPropio)
            	pCenmanEmAcMtoRrhhPropio.setNullCodCategoria();
            else
            	pCenmanEmAcMtoRrhhPropio.setCodCategoria(strCodCategoriaRrhhPropio);

            if (null == doImpHoraRrhhPropio)
            	pCenmanEmAcMtoRrhhPropio.setNullImpHora();
            else
            	pCenmanEmAcMtoRrhhPropio.setImpHora(doImpHoraRrhhPropio);

            if (null == doNumHorasRrhhPropio)
            	pCenmanEmAcMtoRrhhPropio.setNullNumHoras();
            else
            	pCenmanEmAcMtoRrhhPropio.setNumHoras(doNumHorasRrhhPropio);

            if (null == strTipoHoraRrhhPropio)
            	pCenmanEmAcMtoRrhhPropio.setNullTipoHora();
            else
            	pCenmanEmAcMtoRrhhPropio.setTipoHora(strTipoHoraRrhhPropio);
            
            // Insertar
            
            pCenmanEmAcMtoRrhhPropio.insert(conn);
            
            }
        }
        
        // Planificación recursos externos
        
        if(booperext){
        // External staff uses a header-and-detail layout. When at least one node exists, the
        // header is inserted first with zero totals; each node then inserts a detail row and adds
        // to the totals; finally the header is updated. With no nodes, neither the header nor any
        // detail row is written.
        int nElementSize = cenManExternoAdmonSec.getExternoAdmonNodoCount();
        if(nElementSize>0){
            // The header's total amount comes directly from the ExternoAdmon section and is not
            // computed from the nodes' hourly amounts.
            doImpTotalAdmin = cenManExternoAdmon.getImpTotal();
            // Apuntar en el bean admin 
        	pCenmanEmAcMtoAdmin = new CenmanEmAcMtoAdmin();
        	pCenmanEmAcMtoAdmin.setIdAccionMto(loIdAccionMto);
            pCenmanEmAcMtoAdmin.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoAdmin.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoAdmin.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoAdmin.setUpdateProgram(this.getClass().getName());
            // Zero placeholders are needed because the real totals are known only after the node
            // loop. They are overwritten by the update at the end of the block.
            pCenmanEmAcMtoAdmin.setNumHorasTotal((double)0);
            pCenmanEmAcMtoAdmin.setNumPersonasTotal((long)0);
        	if (null == doImpTotalAdmin)
        		pCenmanEmAcMtoAdmin.setNullImpTotal();
        	else
        		pCenmanEmAcMtoAdmin.setImpTotal(doImpTotalAdmin);
        	// The header is inserted before the detail rows, and the same bean instance is kept
        	// for the later update.
        	pCenmanEmAcMtoAdmin.insert(conn);
        }
        // The running totals start at zero for each request and are added to only from non-null
        // node values.
        if(nElementSize>0){
        	double doNumHorasTotal = 0;
        	long loNumPersonasTotal = 0;
            for (int nCount = 0; nCount < nElementSize; nCount++) {
                // Nodes are read in index order. Each node yields one detail row.
                cenManExternoAdmonNodo = cenManExternoAdmonSec.getExternoAdmonNodo(nCount);
                
                loNumPersonasRrhhAdmin = cenManExternoAdmonNodo.getNumPersonas();
                strCodCategoriaRrhhAdmin = cenManExternoAdmonNodo.getCodCategoria();
                doImpHoraRrhhAdmin = cenManExternoAdmonNodo.getImpHoras();
                doNumHorasRrhhAdmin = cenManExternoAdmonNodo.getNumHoras();
                strTipoHoraRrhhAdmin = cenManExternoAdmonNodo.getTipoHora();
                
                /**
                 * CÓDIGO POR LA VALIDACIÓN DE LAS VISTAS 
                 */
                if (strTipoHoraRrhhAdmin != null) {
                	// The hour type of each external node is checked through VerifyViews with the
                	// same query as for own staff.
                	CenManVerifications.VerifyViews(strTipoHoraRrhhAdmin, "CENMAN_EM_BDI_Verify_AcMtoRrhh_tipo_hora_Query",
                            strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);
                }
                /*************************************************************************************************************/
                
                // Apuntar en el bean rrhh admin 
                
                pCenmanEmAcMtoRrhhAdmin = new CenmanEmAcMtoRrhhAdmin();
                // Each detail row gets its own key through newId before its fields are set.
                pCenmanEmAcMtoRrhhAdmin.newId(conn);
                pCenmanEmAcMtoRrhhAdmin.setIdAccionMto(loIdAccionMto);
                pCenmanEmAcMtoRrhhAdmin.setCreateDate(new Date((new java.util.Date()).getTime()));
                pCenmanEmAcMtoRrhhAdmin.setUpdateDate(new Date((new java.util.Date()).getTime()));
                pCenmanEmAcMtoRrhhAdmin.setUpdateUser(String.valueOf(sReq.getUser().getId()));
                pCenmanEmAcMtoRrhhAdmin.setUpdateProgram(this.getClass().getName());
                
            	// A null person count is stored as null and skipped in the sum. For example, nodes
            	// with 2, null and 3 persons give a header total of 5.
            	if (null == loNumPersonasRrhhAdmin)
            		pCenmanEmAcMtoRrhhAdmin.setNullNumPersonas();
            	else{
            		// Auto-unboxing adds the node's count to the primitive running total.
            		loNumPersonasTotal = loNumPersonasTotal + loNumPersonasRrhhAdmin;
            		pCenmanEmAcMtoRrhhAdmin.setNumPersonas(loNumPersonasRrhhAdmin);
            	}
                
                if (null == strCodCategoriaRrhhAdmin)
                	pCenmanEmAcMtoRrhhAdmin.setNullCodCategoria();
                else
                	pCenmanEmAcMtoRrhhAdmin.setCodCategoria(strCodCategoriaRrhhAdmin);
                
                if (null == doImpHoraRrhhAdmin)
                	pCenmanEmAcMtoRrhhAdmin.setNullImpHora();
                else
                	pCenmanEmAcMtoRrhhAdmin.setImpHora(doImpHoraRrhhAdmin);
                
                // Hours follow the same rule as persons. For example, nodes with 8.0, null and 4.5
                // hours give a header total of 12.5.
                if (null == doNumHorasRrhhAdmin)
                	pCenmanEmAcMtoRrhhAdmin.setNullNumHoras();
                else{
                	doNumHorasTotal = doNumHorasTotal + doNumHorasRrhhAdmin;
                	pCenmanEmAcMtoRrhhAdmin.setNumHoras(doNumHorasRrhhAdmin);
                }
                
                if (null == strTipoHoraRrhhAdmin)
                	pCenmanEmAcMtoRrhhAdmin.setNullTipoHora();
                else
                	pCenmanEmAcMtoRrhhAdmin.setTipoHora(strTipoHoraRrhhAdmin);

                // Insertar
                
                pCenmanEmAcMtoRrhhAdmin.insert(conn);
            }
            // The totals are written back to the bean inserted earlier, and update(conn) persists
            // them. This relies on pCenmanEmAcMtoAdmin still being that header instance.
            pCenmanEmAcMtoAdmin.setNumHorasTotal(doNumHorasTotal);
            pCenmanEmAcMtoAdmin.setNumPersonasTotal(loNumPersonasTotal);
            pCenmanEmAcMtoAdmin.update(conn);
        }
        }
        // TANTO ALZADO
         
        if(booPerExtTa){
		// Any tanto alzado entry sets boIncPlanification, but a row is inserted only when exactly
		// one entry exists. Two or more entries set the flag yet insert nothing.
		int nElementSize = cenmanPlanificationResourceUpdateGlobal.getTantoAlzadoCount();
        // The flag set here makes the later external-material and external other-cost blocks
        // reject their entries. Those blocks must stay after this one for the check to see it.
        if(nElementSize>0)
        boIncPlanification=true;
        if (nElementSize == 1) {
            cenManTantoAlzado = cenmanPlanificationResourceUpdateGlobal.getTantoAlzado(0);
            loNumHombresTantoAlzado = cenManTantoAlzado.getNumHombres();
            loNumUuooTantoAlzado = cenManTantoAlzado.getNumUuoo();
            doNumHorasTantoAlzado = cenManTantoAlzado.getNumHoras();
            doImpTotalTantoAlzado = cenManTantoAlzado.getImpTotal();
            
            // A negative total is rejected with the ErrorMinusZero text naming the field. Zero and
            // null pass.
            if (doImpTotalTantoAlzado != null && doImpTotalTantoAlzado < 0){
    			obInputArgs = new Object [] { "El importe total de tanto alzado" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }
            
            // Apuntar en el bean
            
            pCenmanEmAcMtoTantoAlzado = new CenmanEmAcMtoTantoAlzado();
            // The single tanto alzado row gets a new key. Its counts, hours and total are copied
            // through the set-or-null pattern.
            pCenmanEmAcMtoTantoAlzado.newId(conn);
            pCenmanEmAcMtoTantoAlzado.setIdAccionMto(loIdAccionMto);
            pCenmanEmAcMtoTantoAlzado.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoTantoAlzado.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoTantoAlzado.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoTantoAlzado.setUpdateProgram(this.getClass().getName());
            
            if (null == loNumHombresTantoAlzado)
            	pCenmanEmAcMtoTantoAlzado.setNullNumHombres();
            else
            	pCenmanEmAcMtoTantoAlzado.setNumHombres(loNumHombresTantoAlzado);

            if (null == loNumUuooTantoAlzado)
            	pCenmanEmAcMtoTantoAlzado.setNullNumUuoo();
            else
            	pCenmanEmAcMtoTantoAlzado.setNumUuoo(loNumUuooTantoAlzado);
            
            if (null == doNumHorasTantoAlzado)
            	pCenmanEmAcMtoTantoAlzado.setNullNumHoras();
            else
            	pCenmanEmAcMtoTantoAlzado.setNumHoras(doNumHorasTantoAlzado);

            if (null == doImpTotalTantoAlzado)
            	pCenmanEmAcMtoTantoAlzado.setNullImpTotal();
            else
            	pCenmanEmAcMtoTantoAlzado.setImpTotal(doImpTotalTantoAlzado);
            
            // Insertar
            
            pCenmanEmAcMtoTantoAlzado.insert(conn);
        }
        }
        
        // REPUESTOS

        if(boomatrep){
		// Each spare-part node is validated and inserted in turn. An exception on a later node
		// discards the earlier inserts through rollback.
		int nElementSize = cenManRepuestoSec.getRepuestoNodoCount();
        for (int nCount = 0; nCount < nElementSize; nCount++) {
            cenManRepuestoNodo = cenManRepuestoSec.getRepuestoNodo(nCount);
            
            doImpUnitarioRepuestos = cenManRepuestoNodo.getImpUnitario();
            doCanPrevistaRepuestos = cenManRepuestoNodo.getCanPrevista();
            loIdRptoRepuestos = cenManRepuestoNodo.getIdRpto();
            strCodAlmacen = cenManRepuestoNodo.getCodAlmacen();
            // The centre code is read only when the node reports that it exists.
            if (cenManRepuestoNodo.existsCodCentro())
                strCodCentro = cenManRepuestoNodo.getCodCentro();
            
            // Quantity and unit amount are checked separately, each with its own field phrase in
            // the message. For example, a quantity of -1.0 throws, while 0.0 is accepted.
            if (doCanPrevistaRepuestos != null && doCanPrevistaRepuestos < 0.00){
    			obInputArgs = new Object [] { "La cantidad prevista para repuestos" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }
             if (doImpUnitarioRepuestos != null && doImpUnitarioRepuestos < 0.00){
   			obInputArgs = new Object [] { "El importe unitario de repuestos" };
  			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
             }
            // comprobat clave primaria
            if(strCodAlmacen != null){            
            	// The duplicate check runs only when a warehouse code is given. Because the delete
            	// phase has already cleared the action's parts, a match can only come from an
            	// earlier node of this request. For example, two nodes with part 7 and warehouse
            	// "A1" make the second node throw.
            	String  query = "ID_ACCION_MTO='" + loIdAccionMto + "' AND ID_RPTO='" +  loIdRptoRepuestos + "' AND COD_ALMACEN = '" + escapeSql(strCodAlmacen) + "' ";
                // countByCriteria receives the built criterion on the same connection, so it sees
                // rows inserted earlier in this transaction.
                long loEncontrado = CenmanEmAcMtoRepuestos.countByCriteria(conn, query);
            	if (loEncontrado > 0){
    				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActRptoExists"), -100L);            							
    		}
            }
            
            // Comprobar existencia de RPTO en la entidad ficticia
            if(loIdRptoRepuestos != null){
            // A non-null part id must exist in CenmanRepuesto, or ErrorRptoNotExists is thrown. A
            // null id skips this check and is stored as null.
            pCenmanRepuesto = CenmanRepuesto.read(conn, loIdRptoRepuestos);
            if (pCenmanRepuesto == null){
            			throw new BusinessRuleException(resourceBundle.getString("ErrorRptoNotExists"), -100L);            							
            }
            }

            // Apuntar en el bean
            
            pCenmanEmAcMtoRepuestos = new CenmanEmAcMtoRepuestos();
            // A new spare-part row is built per node with the shared audit fields.
            pCenmanEmAcMtoRepuestos.newId(conn);
            pCenmanEmAcMtoRepuestos.setIdAccionMto(loIdAccionMto);
            pCenmanEmAcMtoRepuestos.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoRepuestos.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoRepuestos.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoRepuestos.setUpdateProgram(this.getClass().getName());
            
            if (null == doImpUnitarioRepuestos)
            	pCenmanEmAcMtoRepuestos.setNullImpUnitario();
            else
            	pCenmanEmAcMtoRepuestos.setImpUnitario(doImpUnitarioRepuestos);
            
            if (null == doCanPrevistaRepuestos)
            	pCenmanEmAcMtoRepuestos.setNullCanPrevista();
            else
            	pCenmanEmAcMtoRepuestos.setCanPrevista(doCanPrevistaRepuestos);
            
            if (null == loIdRptoRepuestos)
            	pCenmanEmAcMtoRepuestos.setNullIdRpto();
            else
            	pCenmanEmAcMtoRepuestos.setIdRpto(loIdRptoRepuestos);
            
            if (null == strCodAlmacen)
            	pCenmanEmAcMtoRepuestos.setNullCodAlmacen();
            else
            	pCenmanEmAcMtoRepuestos.setCodAlmacen(strCodAlmacen);
            
            if (null == strCodCentro)
            	pCenmanEmAcMtoRepuestos.setNullCodCentro();
            else
            	pCenmanEmAcMtoRepuestos.setCodCentro(strCodCentro);
            
            // Insertar
            
            pCenmanEmAcMtoRepuestos.insert(conn);
        }
        }
        // UNIDADES DE OBRA
        if(booperextuo){
		// Any work-unit entry sets boIncPlanification, just as tanto alzado does, which later
		// blocks external material and external other costs.
		int nElementSize = cenManUnidadesObraSec.getUnidadesObraNodoCount();
        if(nElementSize>0)
        boIncPlanification=true;
        for (int nCount = 0; nCount < nElementSize; nCount++) {
            cenManUnidadesObraNodo = cenManUnidadesObraSec.getUnidadesObraNodo(nCount);
            
            strCodUnidadObra = cenManUnidadesObraNodo.getCodUnidadObra();
            loNumUuooUnidadesObra = cenManUnidadesObraNodo.getNumUuoo();
            doImpUnidad = cenManUnidadesObraNodo.getImpUnidad();
            
            // CODIGO POR LA VALIDACIÓN DE LAS VISTAS

            if(strCodUnidadObra != null){
            	// A non-null work-unit code is checked through VerifyViews with its own query
            	// before the range and duplicate checks.
            	CenManVerifications.VerifyViews(strCodUnidadObra, "CENMAN_EM_BDI_Verify_AcMto_Cod_Unidad_Obra_Query", 
            			strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);
            }
            // fin VISTAS
            if (loNumUuooUnidadesObra != null && loNumUuooUnidadesObra < 0.00){
    			// Negative unit counts are rejected, and zero is accepted.
    			obInputArgs = new Object [] { "El n\u00famero de unidades de obra" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }            
            // comprobat clave primaria
            
            String query = "ID_ACCION_MTO='" + loIdAccionMto + "' AND COD_UNIDAD_OBRA='" + escapeSql(strCodUnidadObra) + "'";
            // Duplicate work-unit codes within the request are rejected. The old rows were deleted
            // earlier, so the count finds only codes inserted by earlier nodes in this loop.
            long loEncontrado = CenmanEmAcMtoUnidadesObra.countByCriteria(conn, query);
            if (loEncontrado > 0){
    				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActCodUoExists"), -100L);            							
            }

            // Apuntar en el bean
            
            pCenmanEmAcMtoUnidadesObra = new CenmanEmAcMtoUnidadesObra();
            // Each work-unit row gets a new key and the shared audit fields before its code, count
            // and unit amount are set.
            pCenmanEmAcMtoUnidadesObra.newId(conn);
            pCenmanEmAcMtoUnidadesObra.setIdAccionMto(loIdAccionMto);
            pCenmanEmAcMtoUnidadesObra.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoUnidadesObra.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoUnidadesObra.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoUnidadesObra.setUpdateProgram(this.getClass().getName());
            
            if (null == strCodUnidadObra)
            	pCenmanEmAcMtoUnidadesObra.setNullCodUnidadObra();
            else
            	pCenmanEmAcMtoUnidadesObra.setCodUnidadObra(strCodUnidadObra);

            if (null == loNumUuooUnidadesObra)
            	pCenmanEmAcMtoUnidadesObra.setNullNumUuoo();
            else
            	pCenmanEmAcMtoUnidadesObra.setNumUuoo(loNumUuooUnidadesObra);

            if (null == doImpUnidad)
            	pCenmanEmAcMtoUnidadesObra.setNullImpUnidad();
            else
            	pCenmanEmAcMtoUnidadesObra.setImpUnidad(doImpUnidad);

            // Insertar
            
            pCenmanEmAcMtoUnidadesObra.insert(conn);
        }
        }
        // TOTAL UNIDADES OBRA
        if(booperextuoto){
		// As with tanto alzado, only a single entry is inserted. Zero or several entries leave the
		// section empty after its delete. This block does not set boIncPlanification.
		int nElementSize = cenmanPlanificationResourceUpdateGlobal.getUnidadesObraTotalCount();
        if (nElementSize == 1) {
            cenManUnidadesObraTotal = cenmanPlanificationResourceUpdateGlobal.getUnidadesObraTotal(0);
            loNumPersonasTotalUuoo = cenManUnidadesObraTotal.getNumPersonas();
            doNumHorasTotalUuoo = cenManUnidadesObraTotal.getNumHoras();
            doImpTotalTotalUuoo = cenManUnidadesObraTotal.getImpTotal();
            
            // Only the total amount is range-checked. Negative persons or hours are not rejected
            // here.
            if (doImpTotalTotalUuoo != null && doImpTotalTotalUuoo < 0.00){
    			obInputArgs = new Object [] { "El importe total por unidades de obra" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }
            
            // Apuntar en el bean
            
            pCenmanEmAcMtoTotalUuoo = new CenmanEmAcMtoTotalUuoo();
            pCenmanEmAcMtoTotalUuoo.newId(conn);
            pCenmanEmAcMtoTotalUuoo.setIdAccionMto(loIdAccionMto);
            pCenmanEmAcMtoTotalUuoo.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoTotalUuoo.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoTotalUuoo.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoTotalUuoo.setUpdateProgram(this.getClass().getName());
            
            if (null == loNumPersonasTotalUuoo)
            	pCenmanEmAcMtoTotalUuoo.setNullNumPersonas();
            else
            	pCenmanEmAcMtoTotalUuoo.setNumPersonas(loNumPersonasTotalUuoo);

            if (null == doNumHorasTotalUuoo)
            	pCenmanEmAcMtoTotalUuoo.setNullNumHoras();
            else
            	pCenmanEmAcMtoTotalUuoo.setNumHoras(doNumHorasTotalUuoo);

            if (null == doImpTotalTotalUuoo)
            	pCenmanEmAcMtoTotalUuoo.setNullImpTotal();
            else
            	pCenmanEmAcMtoTotalUuoo.setImpTotal(doImpTotalTotalUuoo);

            // Insertar
            
            pCenmanEmAcMtoTotalUuoo.insert(conn);
        }
        }
        // MATERIAL PROPIO
        if(boomatprop){
		// Own material is read as a single entry, and any other count inserts nothing.
		int nElementSize = cenmanPlanificationResourceUpdateGlobal.getMaterialPropioCount();
        if (nElementSize == 1) {
            cenManMaterialPropio = cenmanPlanificationResourceUpdateGlobal.getMaterialPropio(0);
            strDesMaterialPropio = cenManMaterialPropio.getDesMaterial();
            strCodAmbitoPropio = cenManMaterialPropio.getCodAmbito();
            doImpTotalPropio = cenManMaterialPropio.getImpTotal();
            
            // A negative total is rejected first, before the pairing check below.
            if (doImpTotalPropio != null && doImpTotalPropio < 0.00){
    			obInputArgs = new Object [] { "El importe total de material propio" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }
            
            // A description without a total amount is rejected. A total without a description is
            // accepted.
            if (strDesMaterialPropio != null && doImpTotalPropio == null)
    			throw new BusinessRuleException(resourceBundle.getString("ErrorDesImpMaterialPropio"), -100L);
            
            // Apuntar en el bean
            
            pCenmanEmAcMtoMaterial = new CenmanEmAcMtoMaterial();
            // The scope value stored here comes from the request entry, not from the PROPIO
            // literal used in the delete.
            pCenmanEmAcMtoMaterial.newId(conn);
            pCenmanEmAcMtoMaterial.setIdAccionMto(loIdAccionMto);
            pCenmanEmAcMtoMaterial.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoMaterial.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoMaterial.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoMaterial.setUpdateProgram(this.getClass().getName());
            
            if (null == strDesMaterialPropio)
            	pCenmanEmAcMtoMaterial.setNullDesMaterial();
            else
            	pCenmanEmAcMtoMaterial.setDesMaterial(strDesMaterialPropio);

            if (null == strCodAmbitoPropio)
            	pCenmanEmAcMtoMaterial.setNullCodAmbito();
            else
            	pCenmanEmAcMtoMaterial.setCodAmbito(strCodAmbitoPropio);

            if (null == doImpTotalPropio)
            	pCenmanEmAcMtoMaterial.setNullImpTotal();
            else
            	pCenmanEmAcMtoMaterial.setImpTotal(doImpTotalPropio);

            // Insertar
            
            pCenmanEmAcMtoMaterial.insert(conn);
        }
        }
        // MATERIAL EXTERNO
        if(boomatext){
        // External material is refused whenever boIncPlanification was set by tanto alzado or work
        // units earlier in this request. Moving this block above those blocks would bypass the
        // check.
        int nElementSize = cenManMaterialExternoSec.getMaterialExternoNodoCount();
        // The rejection happens only when at least one external material node is present, so an
        // empty external section is allowed alongside tanto alzado or work units.
        if (nElementSize!=0&&boIncPlanification)
			throw new BusinessRuleException(resourceBundle.getString("ErrorIncPlanification"), -100L);
        for (int nCount = 0; nCount < nElementSize; nCount++) {
            cenManMaterialExternoNodo = cenManMaterialExternoSec.getMaterialExternoNodo(nCount);
            
            // The scope value is taken from each node as given and is not forced to the EXTERNO
            // literal used in the delete.
            strDesMaterialExterno = cenManMaterialExternoNodo.getDesMaterial();
            doImpUnitarioExterno = cenManMaterialExternoNodo.getImpUnitario();
            doCanPrevistaExterno = cenManMaterialExternoNodo.getCanPrevista();
            strCodAmbitoExterno = cenManMaterialExternoNodo.getCodAmbito();
            
            // Quantity and unit amount are each rejected when negative, with a separate field
            // phrase in the message.
            if (doCanPrevistaExterno != null && doCanPrevistaExterno < 0.00){
    			obInputArgs = new Object [] { "La cantidad prevista del material externo" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }
            
            if (doImpUnitarioExterno != null && doImpUnitarioExterno < 0.00){
    			obInputArgs = new Object [] { "El importe unitario del material externo" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }
            
            // Apuntar en el bean
            
            pCenmanEmAcMtoMaterial = new CenmanEmAcMtoMaterial();
            // Each external material node becomes one material row with a new key.
            pCenmanEmAcMtoMaterial.newId(conn);
            pCenmanEmAcMtoMaterial.setIdAccionMto(loIdAccionMto);
            pCenmanEmAcMtoMaterial.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoMaterial.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoMaterial.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoMaterial.setUpdateProgram(this.getClass().getName());
            
            if (null == strDesMaterialExterno)
            	pCenmanEmAcMtoMaterial.setNullDesMaterial();
            else
            	pCenmanEmAcMtoMaterial.setDesMaterial(strDesMaterialExterno);
            
            if (null == doImpUnitarioExterno)
            	pCenmanEmAcMtoMaterial.setNullImpUnitario();
            else
            	pCenmanEmAcMtoMaterial.setImpUnitario(doImpUnitarioExterno);
            
            if (null == doCanPrevistaExterno)
            	pCenmanEmAcMtoMaterial.setNullCanPrevista();
            else
            	pCenmanEmAcMtoMaterial.setCanPrevista(doCanPrevistaExterno);
            
            if (null == strCodAmbitoExterno)
            	pCenmanEmAcMtoMaterial.setNullCodAmbito();
            else
            	pCenmanEmAcMtoMaterial.setCodAmbito(strCodAmbitoExterno);
            
            // Insertar
            
            pCenmanEmAcMtoMaterial.insert(conn);
        }
        }
        // OTRA INFORMACIÓN 
        if(boootrext||boootrpro||boootrtrans){
		// A single insert loop serves all three other-cost flags. Every node is inserted as long
		// as any of them is set, and each row's scope comes from the node itself.
		int nElementSize = cenManOtrosSec.getOtrosNodoCount();
        for (int nCount = 0; nCount < nElementSize; nCount++) {
            cenManOtrosNodo = cenManOtrosSec.getOtrosNodo(nCount);
            doImpUnitarioOtros = cenManOtrosNodo.getImpUnitario();
            strObservacionesOtros = cenManOtrosNodo.getObservaciones();
            strTipoOtros = cenManOtrosNodo.getTipoOtros();
            doCanPrevistaOtros = cenManOtrosNodo.getCanPrevista();
            strCodAmbitoOtros = cenManOtrosNodo.getCodAmbito();
            // The checks that follow call equals on the scope, so every node needs a non-null
            // scope. An external-scope node is refused when boIncPlanification is set. The type is
            // verified through VerifyViews unless the scope equals the getCodManAmbitoForTms code.
            strCodConceptoOtros = cenManOtrosNodo.getCodConcepto();
            
            // Controla si se ha intentado insertar un concepto externo a PLANIFICADO
            if(strCodAmbitoOtros.equals(CenManShared.getManExternalScopeOthers())&&boIncPlanification)
            	throw new BusinessRuleException(resourceBundle.getString("ErrorIncPlanification"), -100L);
            
            /**
             * CÓDIGO POR LA VALIDACIÓN DE LAS VISTAS 
             */
            if (strTipoOtros != null && !strCodAmbitoOtros.equals(CenManShared.getCodManAmbitoForTms()))
            	CenManVerifications.VerifyViews(strTipoOtros, "CENMAN_EM_BDI_Verify_AcMto_Otros_tipo_Query",
                        strUserName, strLanguage, strCountry, loUserId, loProfileId, resourceBundle, conn);
            /*************************************************************************************************************/
            
            if (doCanPrevistaOtros != null && doCanPrevistaOtros < 0.00){
    			// The quantity must not be negative. Zero and null pass.
    			obInputArgs = new Object [] { "La cantidad prevista de otros costes" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }            
            // The unit amount follows the same rule and is stored through setCteUnitario below.
            if (doImpUnitarioOtros != null && doImpUnitarioOtros < 0.00){
    			obInputArgs = new Object [] { "El importe unitario de otros costes" };
   			throw new BusinessRuleException(MessageFormat.format(((CenManResourceBundle)resourceBundle).getString(_ERROR_MINUS_ZERO ), obInputArgs), -100L);
            }
            // comprobat clave primaria
            String query = "ID_ACCION_MTO='" + loIdAccionMto + "' AND COD_AMBITO='" + escapeSql(strCodAmbitoOtros) +
                           "' AND TIPO_OTROS='" + escapeSql(strTipoOtros) + "' AND COD_CONCEPTO = '" +
                           (strCodConceptoOtros == null ? "" : escapeSql(strCodConceptoOtros)) + "'";
            // Duplicates are counted on action, scope, type and concept, with a null concept
            // compared as empty text. Rows inserted by earlier nodes are visible on this
            // connection, so a repeated node throws.
            long loEncontrado = CenmanEmAcMtoOtros.countByCriteria(conn, query);
            if (loEncontrado > 0){
    				throw new BusinessRuleException(resourceBundle.getString("ErrorMaintActCodTipExists"), -100L);            							
            }

            // Apuntar en el bean
            
            pCenmanEmAcMtoOtros = new CenmanEmAcMtoOtros();
            // Each other-cost node becomes one row with a new key and the shared audit fields.
            pCenmanEmAcMtoOtros.newId(conn);
            pCenmanEmAcMtoOtros.setIdAccionMto(loIdAccionMto);
            pCenmanEmAcMtoOtros.setCreateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoOtros.setUpdateDate(new Date((new java.util.Date()).getTime()));
            pCenmanEmAcMtoOtros.setUpdateUser(String.valueOf(sReq.getUser().getId()));
            pCenmanEmAcMtoOtros.setUpdateProgram(this.getClass().getName());
            
            if (null == doImpUnitarioOtros)
            	pCenmanEmAcMtoOtros.setNullCteUnitario();
            else
            	pCenmanEmAcMtoOtros.setCteUnitario(doImpUnitarioOtros);

            if (null == strObservacionesOtros)
            	pCenmanEmAcMtoOtros.setNullObservaciones();
            else
            	pCenmanEmAcMtoOtros.setObservaciones(strObservacionesOtros);

            if (null == strTipoOtros)
            	pCenmanEmAcMtoOtros.setNullTipoOtros();
            else
            	pCenmanEmAcMtoOtros.setTipoOtros(strTipoOtros);

            if (null == doCanPrevistaOtros)
            	pCenmanEmAcMtoOtros.setNullCanPrevista();
            else
            	pCenmanEmAcMtoOtros.setCanPrevista(doCanPrevistaOtros);

            // For a scope equal to the getCodManAmbitoForTms code, the internal scope code is
            // written as scope and that code is written as concept. Any other scope is stored as
            // given.
            if (null == strCodAmbitoOtros)
                pCenmanEmAcMtoOtros.setNullCodAmbito();
            else if (strCodAmbitoOtros.equals(CenManShared.getCodManAmbitoForTms())) {
                pCenmanEmAcMtoOtros.setCodAmbito(CenManShared.getManInternalScopeOthers());
                pCenmanEmAcMtoOtros.setCodConcepto(CenManShared.getCodManAmbitoForTms());
            } else
                pCenmanEmAcMtoOtros.setCodAmbito(strCodAmbitoOtros);

            if (null == strCodConceptoOtros)
                pCenmanEmAcMtoOtros.setNullCodConcepto();
            else
                pCenmanEmAcMtoOtros.setCodConcepto(strCodConceptoOtros);

            // Insertar
            
            pCenmanEmAcMtoOtros.insert(conn);
        }
        }
	    // Resultados

    	rCenManPlanificationResource = new ICenManPlanificationResourceResult.CenManPlanificationResource();
		// The result carries only the action id, copied into a new Long.
		rCenManPlanificationResource.setIdAccionMto(new Long(loIdAccionMto
				.longValue()));
		// The result is filled before commit, but it is returned only if commit and the finally
		// block complete.
		result.setCenManPlanificationResource(rCenManPlanificationResource);

    	// Commit is the last step of the try. Any exception thrown earlier skips it, leaving all
    	// deletes and inserts uncommitted.
    	conn.commit();
    }
    catch (SQLException sqle){
    	// An SQLException is logged, rolled back and rethrown unchanged to the caller. Other
    	// exceptions pass straight to the finally block.
    	Log.getInstance().error(sqle.toString());
    	conn.rollback();
    	throw sqle;
    }
    finally{
    	// This rollback runs on every path. After a successful commit there is nothing left to
    	// undo, and on failure it discards the pending work. The connection is then returned to
    	// the pool under the same profile and class name used to obtain it.
    	conn.rollback();
    	Pool.getInstance().freeConnection(DB_PROFILE,this.getClass().getName(), conn);
    }

    // The result is reached only when no exception escaped the try.
    return result;

  }

  // Doubles single quotes so a value can be placed inside a quoted SQL literal; null is kept as null
  private static String escapeSql(String value) {
	// Each single quote becomes two, so a value such as A'B turns into A''B and stays inside its
	// quoted SQL literal. A null input returns null.
	return value == null ? null : value.replace("'", "''");
  }
}
