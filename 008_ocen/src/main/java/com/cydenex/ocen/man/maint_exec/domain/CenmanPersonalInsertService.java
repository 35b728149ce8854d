/*
 * Creates one maintenance-personnel record in a single database transaction, together with its
 * links to nodes and to substitute personnel. The request is cast and validated, and a pooled
 * connection with auto-commit off is used for all work. The person row is built from the request,
 * checked against an existing personnel code, and inserted. Each requested node link is then
 * checked for a duplicate and inserted, substitute links that do not already exist are added, and
 * the new id is returned. The commit is the last step, so a failure anywhere before it leaves
 * nothing written.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonalSust;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanPersonalResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanPersonalResult;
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
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The request is handled by executeMaintenanceBusiness, which calls insertarPersSustituto on the
 * same open connection so that the substitute rows share the person's transaction.
 */
public class CenmanPersonalInsertService extends CenManTraceService {
    /**
     * This pool profile name is used both to borrow and to free the connection, so the two calls
     * must keep naming the same profile.
     */
    private static final String DB_PROFILE = "dbcenman";

    /**
     * Returns a result that holds only the new personnel id. Duplicate personnel codes and
     * duplicate node links raise BusinessRuleException with code -100 and a localized message. SQL
     * errors are logged and rethrown.
     */
    @Override
    public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException, 
                                                                     SQLException, 
                                                                     InvalidRequest, 
                                                                     InvalidResult, 
                                                                     GcgcCorruptedRegisterException, 
                                                                     MissingMandatoryFieldException, 
                                                                     InvalidValueFormatException, 
                                                                     GcqsQuerySystemException, DeviceException {
        Connection conn = null;
        ICenmanPersonalResult.CenmanPersonal
        rCenmanPersonal = null;
        
        ICenmanPersonalInsertRequest insertRequest = null;
        ICenmanPersonalResult result = new CenmanPersonalResultDOMImpl();
        

        // A request of any other type fails here with ClassCastException, before any connection is
        // borrowed.
        insertRequest = (ICenmanPersonalInsertRequest)request;
        
        // Validation runs before the connection is taken, so a request with missing fields never
        // touches the database.
        insertRequest.validateMandatoryFields();

        ResourceBundle resourceBundle = null;
        // The bundle uses the request's language and country and is only used to look up the text
        // of the business-rule error messages.
        resourceBundle = ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale (request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode())) ;        
        
        CenmanPersonal pCenmanPersonal = null;
        CenmanPersNodo pCenmanPersNodo = null;
        String     strCodPersonal = null;
        String     strNombre = null;
        String     strDni = null;
        String     strCodEstado = null;
        String     strCodCategoria = null;
        String     strCodAmbPers = null;
        Long       loCodContratista = null;
        String strCodServicio = null;
        String     strCodEquipTbjo = null;
        String     strObservaciones = null;
        Long       loIdPersonal = null;
        Long       loIdSecuencialElementos = null;
        Long       loIdTipoTbjo = null;
        String strZona = null;
        Boolean    boFlgSoldador = null;
        Boolean    booFlgAdministrador = null;
        Boolean    booFlgPDA = null;
        Boolean    booFlg25K = null;
        Boolean    booFlgModOt = null;
        
        long loEncontrado = 0;
        String query = null;
        
        ICenmanPersonalInsertRequest.CenmanPersonal cenmanPersonal = null;
        ICenmanPersonalInsertRequest.CenmanPersonalNodos   cenmanPersonalNodos = null;
        ICenmanPersonalInsertRequest.CenmanPersonalNodos.Nodo nodo = null;

        int nElementSize = 0;
        int nCount = 0;

        // The connection is taken outside the try block. If getConnection fails, there is nothing
        // to roll back or free.
        conn = Pool.getInstance().getConnection(this.DB_PROFILE, this.getClass().getName());
        
        try {
            // With auto-commit off, the person row, node links and substitute links are committed
            // together or not at all.
            conn.setAutoCommit(false);

            cenmanPersonal          = insertRequest.getCenmanPersonal();
            strNombre = cenmanPersonal.getNombre();
            
            strCodPersonal          = cenmanPersonal.getCodPersonal();
            strCodEquipTbjo         = cenmanPersonal.getCodEquipTbjo();
            strCodCategoria = cenmanPersonal.getCodCategoria();
            strCodEstado = cenmanPersonal.getCodEstado();
            strObservaciones = cenmanPersonal.getObservaciones();
            loCodContratista = cenmanPersonal.getCodContratista();
            strCodAmbPers = cenmanPersonal.getCodAmbPers();
            strCodServicio = cenmanPersonal.getCodServicio();
            strDni = cenmanPersonal.getDni();
            loIdTipoTbjo = cenmanPersonal.getIdTipoTbjo();
            strZona = cenmanPersonal.getZona();
            boFlgSoldador = cenmanPersonal.getFlgSoldador();
            booFlgAdministrador = cenmanPersonal.getFlgAdministrador();
            booFlgPDA = cenmanPersonal.getFlgPda();
            booFlg25K = cenmanPersonal.getFlgGestDoc25k();
            booFlgModOt = cenmanPersonal.getFlgModOt();
     
            pCenmanPersonal         = new CenmanPersonal();
            // The id is set up on this connection before the fields are filled in. After insert,
            // getIdPersonal supplies the key that every child row uses.
            pCenmanPersonal.newId(conn);
            pCenmanPersonal.setCreateDate(new java.sql.Date( new java.util.Date().getTime()));
            pCenmanPersonal.setUpdateDate(new java.sql.Date( new java.util.Date().getTime()));
            pCenmanPersonal.setUpdateUser(String.valueOf(request.getUser().getId()));
            pCenmanPersonal.setUpdateProgram(this.getClass().getName());
            // Each optional field follows the same pattern. A null request value goes through the
            // matching setNull method so the column is written as an explicit null, and any other
            // value is copied as it is.
            if( null == strNombre)
            {
                pCenmanPersonal.setNullNombre();
            }else{
                pCenmanPersonal.setNombre( strNombre );
            }
            if( null == strCodPersonal)
            {
                pCenmanPersonal.setNullCodPersonal();
            }else{
                pCenmanPersonal.setCodPersonal( strCodPersonal );
            }
            if( null == strCodEquipTbjo)
            {
                pCenmanPersonal.setNullCodEquipTbjo();
            }else{
                pCenmanPersonal.setCodEquipTbjo( strCodEquipTbjo );
            }
            if( null == strCodCategoria)
            {
                pCenmanPersonal.setNullCodCategoria();
            }else{
                pCenmanPersonal.setCodCategoria( strCodCategoria );
            }
            if( null == strCodEstado)
            {
                pCenmanPersonal.setNullCodEstado();
            }else{
                pCenmanPersonal.setCodEstado( strCodEstado );
            }
            if( null == strObservaciones)
            {
                pCenmanPersonal.setNullObservaciones();
            }else{
                pCenmanPersonal.setObservaciones( strObservaciones );
            }
            if( null == loCodContratista )
            {
                pCenmanPersonal.setNullCodContratista();
            }else{
                pCenmanPersonal.setCodContratista( loCodContratista );
            }
            if( null == strCodAmbPers)
            {
                pCenmanPersonal.setNullCodAmbPers();
            }else{
                pCenmanPersonal.setCodAmbPers( strCodAmbPers );
            }
            if( null == strCodServicio)
            {
                pCenmanPersonal.setNullCodServicio();
            }else{
                pCenmanPersonal.setCodServicio( strCodServicio );
            }
            if( null == strDni)
            {
                pCenmanPersonal.setNullDni();
            }else{
                pCenmanPersonal.setDni( strDni );
            }
            if( null == loIdTipoTbjo)
            {
                pCenmanPersonal.setNullIdTipoTbjo();
            }else{
                pCenmanPersonal.setIdTipoTbjo( loIdTipoTbjo );
            }
            if( null == strZona)
            {
                pCenmanPersonal.setNullZona();
            }else{
                pCenmanPersonal.setZona( strZona );
            }
            if( null == boFlgSoldador)
            {
                pCenmanPersonal.setNullFlgSoldador();
            }else{
                pCenmanPersonal.setFlgSoldador( boFlgSoldador );
            }
            if( null == booFlgAdministrador)
            {
                pCenmanPersonal.setNullFlgAdministrador();
            }else{
                pCenmanPersonal.setFlgAdministrador( booFlgAdministrador );
            }
            if( null == booFlgPDA)
            {
                pCenmanPersonal.setNullFlgPda();
            }else{
                pCenmanPersonal.setFlgPda( booFlgPDA );
            }
            if( null == booFlg25K)
            {
                pCenmanPersonal.setNullFlgGestDoc25k();
            }else{
                pCenmanPersonal.setFlgGestDoc25k( booFlg25K );
            }
            if( null == booFlgModOt)
            {
                pCenmanPersonal.setNullFlgModOt();
            }else{
                pCenmanPersonal.setFlgModOt( booFlgModOt );
            }

            // Unlike the fields above, these five role flags are never left null. When the request
            // omits a flag, it is stored as false.
            if(cenmanPersonal.existsFlgSupervisor())
            {
                pCenmanPersonal.setFlgSupervisor(cenmanPersonal.getFlgSupervisor());
            }else{
                pCenmanPersonal.setFlgSupervisor(false);
            }
            if(cenmanPersonal.existsFlgJefeTaller())
            {
                pCenmanPersonal.setFlgJefeTaller(cenmanPersonal.getFlgJefeTaller());
            }else{
                pCenmanPersonal.setFlgJefeTaller(false);
            }
            if(cenmanPersonal.existsFlgJefeTrabResp())
            {
                pCenmanPersonal.setFlgJefeTrabResp(cenmanPersonal.getFlgJefeTrabResp());
            }else{
                pCenmanPersonal.setFlgJefeTrabResp(false);
            }
            if(cenmanPersonal.existsFlgEmpresaExt())
            {
                pCenmanPersonal.setFlgEmpresaExt(cenmanPersonal.getFlgEmpresaExt());
            }else{
                pCenmanPersonal.setFlgEmpresaExt(false);
            }  
            if(cenmanPersonal.existsFlgSupervisorPci())
            {
                pCenmanPersonal.setFlgSupervisorPci(cenmanPersonal.getFlgSupervisorPci());
            }else{
                pCenmanPersonal.setFlgSupervisorPci(false);
            }                        
                                        
            // Single quotes are doubled so the code cannot break out of the SQL literal
            query = "COD_PERSONAL='"+(strCodPersonal == null ? null : strCodPersonal.replace("'", "''"))+"'";
            // The count runs on the same connection before the insert. A result of 1 or more
            // rejects the request, so at most one personnel row per code is added by this service.
            loEncontrado = CenmanPersonal.countByCriteria(conn, query);

            if(loEncontrado > 0)
            {
                // BusinessRuleException is not an SQLException, so it bypasses the catch below.
                // The finally block still rolls back and frees the connection.
                throw new BusinessRuleException(resourceBundle.getString("ErrorCodePersonnelExists"), -100);
            }          
                  
            pCenmanPersonal.insert(conn);            

            // The id read back after the insert is used for the node links and for the substitute
            // links.
            loIdPersonal = new Long(pCenmanPersonal.getIdPersonal());
            cenmanPersonalNodos = insertRequest.getCenmanPersonalNodos();
            // With a node count of 0, the loop is skipped and the person is saved without node
            // links.
            nElementSize = cenmanPersonalNodos.getNodoCount();
            for(nCount = 0; nCount < nElementSize; nCount++)
            {
                nodo = cenmanPersonalNodos.getNodo(nCount);
                loIdSecuencialElementos = nodo.getIdSecuencialElementos();
               
                pCenmanPersNodo                     = new CenmanPersNodo();
                pCenmanPersNodo.newId(conn);
                pCenmanPersNodo.setCreateDate(new java.sql.Date( new java.util.Date().getTime()));
                pCenmanPersNodo.setUpdateDate(new java.sql.Date( new java.util.Date().getTime()));
                pCenmanPersNodo.setUpdateUser(String.valueOf(request.getUser().getId()));
                pCenmanPersNodo.setUpdateProgram(this.getClass().getName());
                
                // The numeric values are written inside quotes in the criteria. If
                // getIdSecuencialElementos returns null, longValue throws NullPointerException
                // here, and the finally block rolls back everything.
                query = "ID_PERSONAL='"+loIdPersonal+"' AND ID_SECUENCIAL_ELEMENTOS='"+loIdSecuencialElementos.longValue()+"'";
                loEncontrado = CenmanPersNodo.countByCriteria(conn, query);

                // The count sees rows inserted earlier in this same transaction. For example, two
                // request nodes both carrying element 7 insert the first link, then find 1 row for
                // the second and throw, which also undoes the person row.
                if(loEncontrado > 0)
                {
                    throw new BusinessRuleException(resourceBundle.getString("ErrorPersonnelFuncionalCode"), -100);
                }

                if( null == loIdPersonal)
                {
                    pCenmanPersNodo.setNullIdPersonal();
                }else{
                    pCenmanPersNodo.setIdPersonal( loIdPersonal );
                }
                pCenmanPersNodo.setIdSecuencialElementos( loIdSecuencialElementos );

                pCenmanPersNodo.insert(conn);
            }
          
            // Substitutes are added only after all node links succeed, and they use this
            // connection, so a failure there also rolls back the person and the nodes.
            insertarPersSustituto(insertRequest,conn,loIdPersonal);    
            // The result is built before the commit. If the commit throws, the result is discarded
            // and the exception propagates.
            rCenmanPersonal = new ICenmanPersonalResult.CenmanPersonal();
            rCenmanPersonal.setIdPersonal(new Long(pCenmanPersonal.getIdPersonal()));
            result.setCenmanPersonal(rCenmanPersonal);

            // The commit is the final database step. Every exception raised earlier reaches the
            // finally block with the work still uncommitted.
            conn.commit();
            
        } catch (SQLException sqle) {
            // Only SQLException is logged here. Business-rule and other exceptions pass through
            // without a log entry.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } finally {
            // On success this runs after the commit, so there is nothing left to undo. On any
            // exception it discards the partial inserts made on this connection.
            conn.rollback();
            // The connection is returned under the same profile and caller name used to obtain it,
            // whether the method succeeded or not.
            Pool.getInstance().freeConnection(this.DB_PROFILE, this.getClass().getName(), conn);
        }
        return result;
    }//executeMaintenanceBusiness()   

    /**
     * For each substitute in the request, inserts a link between the new person and that
     * substitute unless one already exists. Unlike node links, duplicates are skipped silently
     * instead of rejected.
     */
    private static void insertarPersSustituto(ICenmanPersonalInsertRequest request, Connection conn, Long loIdPersonal) throws InvalidRequest, SQLException {
        ICenmanPersonalInsertRequest.CenmanPersSustitutos cenmanPersSust = request.getCenmanPersSustitutos();
        ICenmanPersonalInsertRequest.CenmanPersSustitutos.PersSustituto nodoSust = null;
        List lstPersSust = null;
        int nElementSize = 0;
        int nCount = 0;
        // A count of 0 adds no substitute links.
        nElementSize = cenmanPersSust.getPersSustitutoCount();
        for(nCount = 0; nCount < nElementSize; nCount++){
            nodoSust = cenmanPersSust.getPersSustituto(nCount);
            // The search sees links inserted earlier in this transaction. For example, if a
            // request lists substitute 12 twice, the first entry inserts a link and the second
            // finds it and is skipped.
            lstPersSust = CenmanPersonalSust.search(conn, "ID_PERSONAL = "+loIdPersonal+" AND ID_PERSONAL_SUSTITUTO  = "+nodoSust.getIdPersonalSust(), null);
            if (lstPersSust.isEmpty()) {
                CenmanPersonalSust pPersSust = new CenmanPersonalSust();
                pPersSust.newId(conn);
                // The personnel id is that of the row just created by the caller, not the one in
                // each request entry.
                pPersSust.setIdPersonal(loIdPersonal);
                pPersSust.setIdPersonalSustituto(nodoSust.getIdPersonalSust());
                pPersSust.setCreateDate(new java.sql.Date( new java.util.Date().getTime()));
                pPersSust.setUpdateDate(new java.sql.Date( new java.util.Date().getTime()));
                // The user id is passed to setUpdateUser as it is returned by getId, without the
                // String.valueOf conversion used for the person and node rows.
                pPersSust.setUpdateUser(request.getUser().getId());
                // The class literal is used for the program name because this method is static and
                // has no this to call getClass on.
                pPersSust.setUpdateProgram(CenmanPersonalInsertService.class.getName());
                pPersSust.insert(conn);
            }
        }        
    } 
}
