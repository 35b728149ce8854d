package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPMultiCptBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.CenCmbAnnulMulticonceptBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_fact.ICenCmbAnnulMulticonceptBillRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Anula las facturas pertenecientes al concepto m&uacute;ltiple.
 */
public class CenCmbAnnulMulticonceptBill implements Service
{
    
    /**
     * para obtener los datos del objeto
     * @return Los datos del objeto
     */
    public String toString ()
    {
        return ObjectAnalyzer.toString (this,false,true);
    }
    
    
    /**
     * Hace los procesos necesarios para anular una m&uacute;lticoncepto de facturas
     * @param rq Solicitud
     * @return Resultado con los datos m&iacute;nimos
     * @throws BusinessRuleException
     */
    public Result execute (Request rq) 
    throws BusinessRuleException,
	       InvalidResult,
		 InvalidRequest
    {

        // Returned empty. The caller learns only success, or failure through the thrown exception.
        Result rs = new ResultDOMImpl ();
        
        _log.trace ("BEGIN CenCmbAnnulMulticonceptBill");

        Pool dbPool = null;
        Connection conn = null;
        
        ICenCmbAnnulMulticonceptBillRequest request = null;
        // Only the DOM request type is accepted. Any other Request implementation fails here with
        // a ClassCastException.
        request = (CenCmbAnnulMulticonceptBillRequestDOMImpl)rq;
        // Runs outside the try, so an InvalidRequest raised while loading user, country or
        // language is not converted into a business rule exception.
        loadAttributes(request);
        
        try
        {
            // Tomar una conexi?n con la base de datos
            dbPool = Pool.getInstance ();
            conn = dbPool.getConnection ("dbcencom", this.getClass ().getName ());
            // Auto-commit is off so that the parent, child bills, prebills, history and SAP steps
            // below commit or roll back together.
            conn.setAutoCommit (false);
                        
            annulMulticonceptBill(conn,request);
            
            _log.trace ("commit");
            conn.commit ();
         }
        catch (MissingMandatoryFieldException mmfe) 
        {
            _log.error (mmfe.getMessage ());
            throw CenCmbExceptions.getBusinessRuleException (mmfe,_bundle);
        }
        catch (InvalidValueFormatException ivfe) 
        {
            _log.error (ivfe.getMessage ());
            throw CenCmbExceptions.getBusinessRuleException (ivfe,_bundle);
        }
        catch(InvalidRequest irq)
        {
            _log.error (irq.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(irq,_bundle);
        }
        catch (InvalidResult irs)
        {
            _log.error (irs.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(irs,_bundle);
        }
        catch (SQLException sqle)
        {
            _log.error (sqle.getMessage ());
            throw CenCmbExceptions.getBusinessRuleException (sqle,_bundle);
        }
        catch(GcgcCorruptedRegisterException cre)
        {
            _log.error(cre.getMessage());
            throw CenCmbExceptions.getBusinessRuleException(cre,_bundle);
        }
        finally
        {
            if (conn != null) 
            {
                // Rollback runs even after a successful commit, where it has nothing left to undo.
                // After any failure it discards every partial change, so all steps of the
                // annulment persist together or none do.
                rollback (conn);
                dbPool.freeConnection ("dbcencom", this.getClass ().getName (), conn);
                conn = null;
            }
        }
     
       _log.trace ("END CenCmbAnnulMulticonceptBill");
        return rs;
    }
    
    
    /**
     * Realiza rollback en la conexi?n
     * @param conn Conexi?n a la base de datos
     */
    private void rollback (Connection conn)
    {
        _log.trace ("rollback");
        
        try 
        {
            conn.rollback ();
        }
        catch (SQLException e) 
        { 
            // The rollback error is only logged, so the connection is still returned to the pool
            // in the finally block of execute.
            _log.error (e.getMessage ()); 
        }
    }// fin rollback


    /**
     * Actualiza los datos de la factura m&uacute;lticoncepto
     * @param conn La conexi&oacute;n a la base de datos
     * @param request Solicitud de la factura m&uacute;lticoncepto
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
    private void annulMulticonceptBill (Connection conn,ICenCmbAnnulMulticonceptBillRequest request)
           throws MissingMandatoryFieldException,
                  InvalidValueFormatException,
                  InvalidRequest,InvalidResult,
                  SQLException,
                  GcgcCorruptedRegisterException,
                  BusinessRuleException
    {
        _log.trace ("BEGIN annulMulticonceptBill");
        
        Date currentTime = null;
        // One timestamp is shared by the parent state, its history and the child bill annulments,
        // so they record the same moment.
        currentTime = new Date (new java.util.Date().getTime ());

        CencmbFacturas billTable = null;
        Vector bills = null;
        String observations = request.getObservations();
        boolean result = true;
        StringBuffer where = new StringBuffer();
        List lstBills = null;
        boolean lbSendToSAP = false;
        Long lgKeyToSAP = null;
        Long lgKeyToSAPOfParent = null;
        CenRqHeaderData rqHeader = new CenRqHeaderData();
        rqHeader.setCountry(request.getCountry());
        rqHeader.setLanguage(request.getLanguage());
        rqHeader.setProfile(request.getProfile());
        rqHeader.setUser(request.getUser());
        rqHeader.setErrBundle(_bundle);
        rqHeader.setConn(conn);
        
        try
        {
            // Validaci?n de los campos obligatorios y formatos en la solicitud
            request.validateMandatoryFields ();
            
            // Obtener la factura m?lticoncepto padre
            CencmbFactMulticoncPadre parentBill = CencmbFactMulticoncPadre.read(conn,request.getNFactMulticoncPadre());
			parentBill.setOptimistLock (request.getOptimistLock ());
            
            // For versions above 1, the previous version is restored to CON and, if it exists,
            // this version is later deleted. Version 1 is simply given the requested state.
            if (parentBill.getCodVersion() > 1L)
            {
                // Captured here because it decides later whether SAP movements are sent.
                lbSendToSAP = parentBill.getFlagEnvioSistEcon();
                lstBills = updateBeforeVersionOfParent(conn,request,currentTime,parentBill,observations);
            }
            else //El estado se cambia a anulada directamnete en la factura m?lticoncepto con versi?n 1
            {
                parentBill.setCodEstado(request.getCodEstado());
                parentBill.setFecHorActExtended(currentTime);
                parentBill.setNUsuario(_userId);
            }
			
			//Guardar el estado en el hist?rico
            result = CenCmbSaveHistoric.saveHistoricWithVersion(conn,request.getCodEntidad(),
                                                                      request.getCodEstado(),
                                                                      currentTime,
                                                                      observations,"",
                                                                      parentBill.getNFactMulticoncVersion(),
                                                                      _userId,
                                                                      parentBill.getCodVersion());

            if(!result)
            {
                throwBusinessRuleEx(_ERR_UPDATING,_ERR_HIST,_bundle);
            }
            
            //Cambio de estados a las facturas hijas
            getBillSql (parentBill,where);
            // For version 3 of multiconcept version 42 the filter reads " COD_VERSION=3 AND
            // N_FACT_HIJA_VERSION IN (SELECT ... H.COD_VERSION=3 AND P.N_FACT_MULTICONC_VERSION =
            // 42 )", so only bills of the current version of this multiconcept are annulled. The
            // buffer must start empty because getBillSql appends to it.
            bills = CencmbFacturas.search(conn,where.toString(),"");
            if (bills.size() > 0)
            {
                int BILL_COUNT = bills.size();
                for (int i = 0 ; i < BILL_COUNT; i++)
                {
                    billTable = (CencmbFacturas) bills.get(i);
                    if(billTable.getCodVersion() > 1L){
                        // Prebills are only touched for bills above version 1. A prebill that
                        // still has a deviation group makes this throw, which aborts the whole
                        // annulment.
                        changeStateNewPrebills(conn,_bundle,_userId,billTable,"ANU");
                    }
                    lgKeyToSAP = CenCmbAnnulBill.annulBill(billTable.getNFacturas(),
                                                   billTable.getOptimistLock(),
                                                   conn,
                                                   _bundle,
                                                   request,
                                                   _log,
                                                   observations,
                                                   currentTime);
                    // Only the first non-null SAP key among the child bills is kept and used for
                    // the parent's SAP movements.
                    if( (lgKeyToSAP != null) && (lgKeyToSAPOfParent == null) )
                    {
                        lgKeyToSAPOfParent = lgKeyToSAP;
                    }
                }
            }
			
						
            // A null list means version 1, and an empty list means no previous version row was
            // found. In both cases the current parent row is kept and updated instead of deleted.
            if (lstBills == null || lstBills.size() == 0){
                result = parentBill.update (conn);
                if(!result)
                {
                    throwBusinessRuleEx(_ERR_UPDATING,_ERR_BILLS,_bundle);
                }
            }
            else{
                // Runs before the parent row is deleted. It removes children of the current
                // version and clears the regularization date of those of the previous one.
                managementChilds(conn,parentBill);
                // Read before the delete below, because it is passed both to the SAP annulment and
                // to the auxiliary process after the parent row is removed.
                Date mesContab = parentBill.getMesContab();
                // SAP is contacted only when a child bill returned a key and the parent carried
                // the economic system send flag.
                if( (lgKeyToSAPOfParent != null) && lbSendToSAP)
                {
                    CenCmbSAPMultiCptBill.AnnulMovementSAP(new Long (parentBill.getNFactMulticoncPadre()),lgKeyToSAPOfParent,mesContab,rqHeader);
					sendParentBeforeVersion(rqHeader,parentBill,lgKeyToSAPOfParent);
                }
                result = parentBill.delete(conn);
                if(!result)
                {
                    throwBusinessRuleEx(_ERR_UPDATING,_ERR_BILLS,_bundle);
                }
                //Se expande la factura m?lticoncepto
                parentBill = (CencmbFactMulticoncPadre)lstBills.get(0);
                // From here parentBill is the restored previous version, so the auxiliary process
                // works on it while using the accounting month of the deleted version.
                CenCmbPreAssociationMultiBill.callsAuxiliaryProcess(conn,request,_bundle,parentBill,mesContab);
            }
        }
        catch(BusinessRuleException bre){
            bre.printStackTrace();
            // Business rule exceptions keep their own message. Every other exception below,
            // including failed validation or SQL errors, reaches the caller as the generic update
            // error.
            throw bre;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throwBusinessRuleEx(_ERR_UPDATING,_ERR_BILLS,_bundle);
        }
        finally
        {
            _log.trace ("END annulMulticonceptBill");
        }
    
    }
    
	
	/**
	 * Env?a la versi?n anterior del SAP
	 * @param rqHeader
	 * @param parentTable
	 * @param lgKeyToSAPOfParent
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	private static void sendParentBeforeVersion(CenRqHeaderData rqHeader,
                                                CencmbFactMulticoncPadre parentTable,
                                                Long lgKeyToSAPOfParent)
                                                throws BusinessRuleException,
                                                       SQLException{
	
		String factMultiEON = CenCmbParamFuncComb.getParamStringByUser (rqHeader.getConn (),
																		rqHeader.getUser().getId(),
																		"FACTURA_MULTICONCEPTO_EON",
																		rqHeader.getErrBundle());
		// A missing parameter counts as disabled too. Only with "S" is the previous version
		// re-sent to SAP.
		if ("S".equals(factMultiEON)){
				
				StringBuffer sbWhere = new StringBuffer(100);
				sbWhere.append("N_FACT_MULTICONC_VERSION = ").append(parentTable.getNFactMulticoncVersion())
				.append(" AND COD_VERSION = ").append(parentTable.getCodVersion() - 1);
				// Looks up the version immediately below the one being annulled. If none exists,
				// no movement is created.
				List lstBills = CencmbFactMulticoncPadre.search(rqHeader.getConn(),sbWhere.toString(),null);
				if(!lstBills.isEmpty()){
						CencmbFactMulticoncPadre parentBefore = (CencmbFactMulticoncPadre)lstBills.get(0);
						// Reuses the SAP key of the annulled version, but with the previous
						// version's own accounting month.
						CenCmbSAPMultiCptBill.createMovementSAP(new Long (parentBefore.getNFactMulticoncPadre()),
																lgKeyToSAPOfParent,
																parentBefore.getMesContab(),
																rqHeader);
				}		
		}	

	}
    
    
    /**
     * Lanza un excepci&oacute;n de regla de negocio
     * @param errDescription1 Descripci&oacute;n del error1
     * @param errDescription2 Descripci&oacute;n del error2
     * @param bundle Archivo de propiedades con el mensaje de error
     * @throws BusinessRuleException
     */
    private static void throwBusinessRuleEx(String errDescription1,String errDescription2,ResourceBundle bundle)
                                                                               throws BusinessRuleException
    {
        // Always throws, so callers never continue past it. 1 is passed as the exception code.
        throw new BusinessRuleException (CenCmbError.getString (bundle,errDescription1,errDescription2),1);
    }
    
    /**
     * Asigna la clausula where a la sql
     * @param parentTable Factura multicpncepto
     */
    private void getBillSql(CencmbFactMulticoncPadre parentTable,StringBuffer where)
    {
        where.append (" COD_VERSION=").append (parentTable.getCodVersion());
        where.append(" AND N_FACT_HIJA_VERSION IN ");
        where.append (" (SELECT H.N_FACT_HIJA_VERSION ");
        where.append("    FROM CENCMB_FACT_MULTICONC_HIJA H, ");
        where.append("         CENCMB_FACT_MULTICONC_PADRE P ");
        where.append("   WHERE H.N_FACT_MULTICONC_VERSION = ");
        where.append("         P.N_FACT_MULTICONC_VERSION AND ");
        where.append("         H.COD_VERSION=");
        where.append(parentTable.getCodVersion());
        where.append("         AND P.N_FACT_MULTICONC_VERSION = ");
        where.append (parentTable.getNFactMulticoncVersion());
        where.append (" )");
    }
    
    
    /**
     * Actualiza la anterior versi?n de la factura m?lticoncepto. Tambi?n se encarga de hacer el hist?rico de estados.
     * @param conn La conexi&oacute;n a la base de datos
     * @param request Solicitud de la factura m&uacute;lticoncepto
     * @param currentTime Fecha actual
     * @param parentTable Factura m&uacute;lticoncepto padre
     * @param observations Observaciones
     * @throws InvalidRequest
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     */
    private List updateBeforeVersionOfParent(Connection conn,
                                       ICenCmbAnnulMulticonceptBillRequest request,
                                       Date currentTime,
                                       CencmbFactMulticoncPadre parentTable,
                                       String observations)
                                       throws InvalidRequest, GcgcCorruptedRegisterException, SQLException
    {
        boolean result = true;
        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
        sbWhere.append("N_FACT_MULTICONC_VERSION=").append(parentTable.getNFactMulticoncVersion());
        // For version 3 this selects version 2 of the same multiconcept. Only the first matching
        // row is restored.
        sbWhere.append(" AND COD_VERSION=").append(parentTable.getCodVersion()-1);

        List lstBills = CencmbFactMulticoncPadre.search(conn,sbWhere.toString(),null);
        if(lstBills.size() > 0)
        {
            CencmbFactMulticoncPadre parentBefore = (CencmbFactMulticoncPadre)lstBills.get(0);
            // The previous version goes back to CON with its regularization date cleared.
            parentBefore.setCodEstado("CON");
            parentBefore.setNullFecRegul();
            parentBefore.setFecHorActExtended(currentTime);
            parentBefore.setNUsuario(_userId);
            if(!parentBefore.update(conn))
            {
                throw new SQLException("No se pudo actualizar la version anterior de la factura multiconcepto");
            }
            //Guardar el estado en el hist?rico
            result = CenCmbSaveHistoric.saveHistoricWithVersion(conn,request.getCodEntidad(),
                                                                      "CON",
                                                                      new Date(System.currentTimeMillis()),
                                                                      observations,"",
                                                                      parentBefore.getNFactMulticoncVersion(),
                                                                      _userId,
                                                                      parentBefore.getCodVersion());
        }
        // The caller relies on this list. Empty means the current parent is updated, and non-empty
        // means it is deleted and the first element replaces it.
        return lstBills;

    }
    
    /**
     * Gestiona las facturas hijas del multiconcepto.
     * @param conn Conexi?n a la BBDD
     * @param parentTable Factura multiconcepto padre
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     */
    private void managementChilds(Connection conn,CencmbFactMulticoncPadre parentTable)
                                  throws GcgcCorruptedRegisterException,SQLException
    {
        StringBuffer sbWhere = new StringBuffer("N_FACT_MULTICONC_VERSION=").append(parentTable.getNFactMulticoncVersion());
        List lstChilds = CencmbFactMulticoncHija.search(conn,sbWhere.toString(),null);
        CencmbFactMulticoncHija item = null;
        for(Iterator iter = lstChilds.iterator();iter.hasNext();)
        {
            item = (CencmbFactMulticoncHija)iter.next();
            // Children of the current version are deleted and those of the previous version get
            // FEC_REGUL cleared. Older versions are left untouched.
            if(item.getCodVersion() == parentTable.getCodVersion())
            {
                item.delete(conn);
            }
            else{
                if(item.getCodVersion() == parentTable.getCodVersion()-1){
                    item.setNullFecRegul();
                    item.update(conn);
                }
            }
        }
    }
   
    
    /**
     * Carga los atributos de la clase a partir de la solicitud.
     * @param rq Solicitud
     * @throws InvalidRequest
     */
    private void loadAttributes(ICenCmbAnnulMulticonceptBillRequest rq)
                                                               throws InvalidRequest
    {
        _log.trace ("BEGIN loadAttributes");
        
        // These fields hold per-request state on the instance and are read by the other methods,
        // so this must run before annulMulticonceptBill.
        _userId = rq.getUser().getId();
        _country = rq.getCountry ().getCountryCode ();
        _language = rq.getLanguage ().getLanguageCode ();
        // Error messages come from the bundle for the request's language and country.
        _bundle = ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                             new Locale (_language,_country));
                                                     
        _log.trace ("END loadAttributes");
    }
    
    /**
     * Cambia los estados a las prefacturas nuevas.
     * @param conn Conexi?n a la BBDD.
     * @param errBundle Archivo de propiedades con los mensaje de error
     * @param userId Identificador del usuario
     * @param bill Datos de la factura.
     * @param cod_estado C?digo del nuevo estado
     * @return El &uacute;ltimo objeto de la tabla CENCMB_PREFACTURAS con los cambios
     * @throws GcgcCorruptedRegisterException
     * @throws SQLException
     * @throws BusinessRuleException
     */
    public static CencmbPrefacturas changeStateNewPrebills(Connection conn,ResourceBundle errBundle, long userId, CencmbFacturas bill,String cod_estado)
                                          throws GcgcCorruptedRegisterException,
                                                 SQLException,
                                                 BusinessRuleException
    {
        CencmbGrupoDesvios cencmbDes = null;
        CencmbPrefacturas item = null;
        Date datCurrentTime = new Date(System.currentTimeMillis());
        StringBuffer sbWhere = new StringBuffer(_INI_SIZE);
	
        // Returns null when the bill has no deviation group or the group has no prebill version.
        cencmbDes = CencmbGrupoDesvios.read(conn,bill.getNGrupoDesvios());

        if(cencmbDes != null && !cencmbDes.isNullNPrefacVersion())
        {
            // Only prebills still open, with FEC_REGUL null, are changed.
            sbWhere.append("N_PREFAC_VERSION = ").append(cencmbDes.getNPrefacVersion()).append(" AND FEC_REGUL IS NULL");
            List vList = CencmbPrefacturas.search(conn, sbWhere.toString(), null);
            if (vList.size() > 0) {
                item = (CencmbPrefacturas) vList.get(0);
                //Modificacion de las prefacturas
                if(cod_estado != null && !cod_estado.equals("")){
                for (Iterator iter = vList.iterator (); iter.hasNext (); ) {
                    item = (CencmbPrefacturas) iter.next ();
                    // Annulment is refused as soon as one prebill has a deviation group. Earlier
                    // prebills in the loop are already updated at that point, and the caller's
                    // rollback is what undoes them.
                    if(!item.isNullNGrupoDesvios() && "ANU".equals(cod_estado)){
                        String MESSAGE = String_helper.format(errBundle.getString(_ERR_ANULL_PREBILL),item.getCodPrefac());
                        throw new BusinessRuleException (MESSAGE, 1);
                    }
                    item.setCodEstado(cod_estado);
                    item.update(conn);
                    CenCmbSaveHistoric.saveHistoricWithVersion(conn,"PRE",cod_estado,datCurrentTime,
                                   errBundle.getString(_CHANGE_STATE)," ",item.getNPrefacVersion(),
                                   userId,item.getCodVersion());
                }
                }
            }
        }
        // The last prebill processed, or null when none matched.
        return item;
    }
   
    /**
     * Sistema de trazas
     */
    private Log _log = Log.getInstance ();
    
    /**
     * Identificador del usuario
     */
    private long _userId = 0;
    
    /**
     * Identificador del pa?s
     */
    private String _country = null;
    
    /**
     * Identificador del idioma
     */
    private String _language = null;
    
    /**
     * Archivo de propiedades
     */
    private ResourceBundle _bundle = null;
    
    /**
     * El tama?o inicial de la sql
     */
    private static final int _INI_SIZE = 1000;
    
    /**
     * Error al actualizar datos
     */
    private static final String _ERR_UPDATING = "errUpdating";
    
    /**
     * Error al actualizar datos de las facturas
     */
    private static final String _ERR_BILLS = "billErrBills";
    
    /**
     * Error al guardar el hist?rico de estados
     */
    private static final String _ERR_HIST = "histErr";
    
    /**
     * Error por no poder anular una prefactura asociada
     */
    private static final String _ERR_ANULL_PREBILL = "preBillAssociatedNotNullable";
    
    /**
     * Observaci?n del cambio autom?tico de estado de las prefacturas
     */
    private static final String _CHANGE_STATE = "changeStateAutomatic";
    
}
