/*
 * Assigns a composite profile to a user from a request that lists profile nodes to add and remove.
 * executeBusiness drives the flow through assignUserProfileNode. That method backs up the user's
 * rows and deletes and inserts CENBDT_CONFIG_USU_SYP rows. It then reuses or creates a composite
 * profile matching the requested profile ids and stores that profile's code as the user's current
 * profile in CENBDT_CONFIG_USU, keeping the GCSS functional group in step. The resulting
 * optimistic lock goes into the result that getResult returns, and the connection is committed
 * only after every step succeeds. Static fields hold the node lists and the name of the last table
 * touched, and they keep their values between calls.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPPerfilHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPAssignPerfilNodoUserResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignPerfilNodoUserRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPAssignPerfilNodoUserResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilCompEnt;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.gcss.GcssProfileAuxiliaryInsertResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**.<BR><B>Purpose:</B>
 * Asigna el perfil a un usuario. Si en la peticion se indica que se debe
 * insertar alguna entidad, esta se inserta. Si se indica que se debe
 * eliminar alguna, esta se elimina.
 *
 */
public class CenBdiSyPAssignProfileNodeUserService extends CenBdiStandardService {

    public String toString(){
        return ObjectAnalyzer.toString(this,
                                       false,
                                       true);
    }

    /**
     * The cast holds when executeBusiness has run to the end, because obtainResult always builds a
     * CenBdiSyPAssignPerfilNodoUserResultDOMImpl and executeBusinessImpl stores it as the business
     * object.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
      final CenBdiSyPAssignPerfilNodoUserResultDOMImpl result = (CenBdiSyPAssignPerfilNodoUserResultDOMImpl)object.getBusinessObject();
      return result;
    }

    /**
     * Delegates to the static implementation, so the work shares the class's static fields rather
     * than any per-instance state.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        CenBdiSyPAssignProfileNodeUserService.executeBusinessImpl(object);
    }

    /**
     * Packs the user id taken from the request and the optimistic lock returned by the assignment
     * into a new result node; no other part of the result is filled.
     */
    private static ICenBdiSyPAssignPerfilNodoUserResult obtainResult(final long lIdUser,
                                                                     final long lIdOptimistLock)
                                                                              throws InvalidResult {
        final ICenBdiSyPAssignPerfilNodoUserResult result = new CenBdiSyPAssignPerfilNodoUserResultDOMImpl();
        final ICenBdiSyPAssignPerfilNodoUserResult.UserPerfilNode rsUserPerfilNode = new ICenBdiSyPAssignPerfilNodoUserResult.UserPerfilNode();

        rsUserPerfilNode.setIdUsuario(lIdUser);
        rsUserPerfilNode.setOptimistLock(lIdOptimistLock);
        result.setUserPerfilNode(rsUserPerfilNode);
        return result;
    }

    private static void executeBusinessImpl(final ExecuteObject object)
                                                               throws CenBusinessRuleException {
        try {
            ICenBdiSyPAssignPerfilNodoUserResult result = new CenBdiSyPAssignPerfilNodoUserResultDOMImpl();
            final ICenBdiSyPAssignPerfilNodoUserRequest REQUEST = (ICenBdiSyPAssignPerfilNodoUserRequest)object.getRequest();
            // All database work happens in this call; if it throws, the result is not stored and
            // the commit below is not reached.
            final long lOptimistLock = CenBdiSyPAssignProfileNodeUserService.assignUserProfileNode(object);

            result = CenBdiSyPAssignProfileNodeUserService.obtainResult(REQUEST.getUserPerfilNode().getUserId(), lOptimistLock);
            object.setBusinessObject(result);
            // Commits the transaction that assignUserProfileNode opened by turning auto-commit
            // off, so the node, profile and link writes made through this connection become
            // permanent together.
            object.commit();
        }
        catch(InvalidRequest ex) {
            Log.getInstance().error(ex.getMessage());
            // A malformed request or result gives the same invalid-XML message, formatted with
            // _INPUT (0) as its single argument, and business code -100.
            final String KEY     = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(CenBdiSyPAssignProfileNodeUserService._INVALID_XML_FORMAT), new Integer(CenBdiSyPAssignProfileNodeUserService._INPUT));

            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     CenBdiSyPAssignProfileNodeUserService._ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
        }
        catch(InvalidResult ex) {
            Log.getInstance().error(ex.getMessage());
            final String KEY     = _INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(CenBdiSyPAssignProfileNodeUserService._INVALID_XML_FORMAT), new Integer(CenBdiSyPAssignProfileNodeUserService._INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                                                                     CenBdiSyPAssignProfileNodeUserService._ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
        }
        catch(SQLException e) {
            Log.getInstance().error(e.getMessage());
            // The message names the assign action and _table_name, which each database step sets
            // before it works. For example, a failing link insert reports Cenbdt_Perfil_Comp_Ent.
            // CenBusinessRuleException thrown inside the flow is not caught here and leaves
            // unchanged.
            final String KEY     = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object.getBundleValue(CenBdiSyPAssignProfileNodeUserService._CANT_MAKE_ACTION_IN_TABLE), object.getBundleValue(CenBdiSyPAssignProfileNodeUserService._ASSIGN), CenBdiSyPAssignProfileNodeUserService._table_name);

            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     CenBdiSyPAssignProfileNodeUserService._ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
        }
        catch(GcgcCorruptedRegisterException e) {
            Log.getInstance().error(e.getMessage());
            // Raised by persistence reads or writes. It is reported with the plain bundle text and
            // no format arguments.
            final String KEY     = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue(CenBdiSyPAssignProfileNodeUserService._CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     CenBdiSyPAssignProfileNodeUserService._ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);

        }
        catch(GcqsQuerySystemException e) {
            Log.getInstance().error(e.getMessage());
            // Failures of the Query System call made by getPerfilCompByIdPerfil arrive here with
            // the query-system bundle message.
            final String KEY     = _CEN_ERR_OPERATING_QUERY_SYSTEM;
            final String MESSAGE = object.getBundleValue(CenBdiSyPAssignProfileNodeUserService._CEN_ERR_OPERATING_QUERY_SYSTEM);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     CenBdiSyPAssignProfileNodeUserService._ERROR_BUSSINES_CODE,
                                                                     KEY,
                                                                     MESSAGE);
        }
    }

/**
 * Actualiza el Perfil Actual de un Usuario
 *
 * @param object El background object.
 */

    private static long updatePerfilActual(ExecuteObject object, Long user_id, Long perfil_actual) throws CenBusinessRuleException,
                                                                                                         InvalidRequest,
                                                                                                         SQLException,
                                                                                                         InvalidResult,
                                                                                                         GcgcCorruptedRegisterException {
        CenbdtConfigUsu pConfigUsu  = null;
        long            perfil_actual_old = 0;
        //Actualizar el campo perfil_actual en la tabla cenbdt_config_usu:
        _table_name = "Cenbdt_Config_Usu";
        // _table_name was set just above, so an SQLException from this read or from the update
        // below is reported against Cenbdt_Config_Usu.
        pConfigUsu = CenbdtConfigUsu.read(object.getConnection(), user_id);
        // A missing config row for the user is treated as a corrupted register. It aborts the
        // whole assignment before anything in GCSS is touched.
        if(pConfigUsu == null) {
            Log.getInstance().error("User_Id not found at CENBDT_CONFIG_USU.");
            final String KEY     = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue(CenBdiSyPAssignProfileNodeUserService._CORRUPTED_REGISTER);
            throw new CenBusinessRuleException(CenBdiSyPAssignProfileNodeUserService._ERROR_BUSSINES_CODE,
                                               KEY,
                                               MESSAGE);
        }
        perfil_actual_old = pConfigUsu.getPerfilActual();
        // Nothing is written when the requested profile equals the stored one. The GCSS group is
        // then left as is, and the method still returns the row's current lock.
        if(perfil_actual.longValue() != perfil_actual_old) {
            pConfigUsu.setPerfilActual(perfil_actual);
            pConfigUsu.update(object.getConnection());
            // The GCSS functional group follows the transition. From old 7 to new 0, the group for
            // 7 is deleted. From old 0 to new 12, a group for 12 is inserted. From old 7 to new
            // 12, it is updated to 12. Zero is the value assignUserProfileNode passes when the
            // user has no config nodes left.
            if(perfil_actual.longValue() == 0) {
                CenBdiSyPPerfilHelper.deleteGcssFunctionalGroup(object,
                                                                user_id,
                                                                Long.valueOf(String.valueOf(perfil_actual_old)));
            } else if(perfil_actual_old == 0) CenBdiSyPPerfilHelper.insertGcssFunctionalGroup(object,
                                                                                              user_id,
                                                                                              perfil_actual);
            else CenBdiSyPPerfilHelper.updateGcssFunctionalGroup(object,
                                                                 user_id,
                                                                 perfil_actual);
        }
        // Returns the lock held by the row object after any update; this value becomes the
        // optimistic lock in the result.
        return pConfigUsu.getOptimistLock();
    }

/**
 * Permite insertar un nuevo perfil.
 *
 * @param object El background object.
 */

    private static long insertPerfilComp(ExecuteObject object, Long company_id, List vIdPerfil) throws CenBusinessRuleException,
                                                                                                       SQLException,
                                                                                                       InvalidRequest,
                                                                                                       InvalidResult,
                                                                                                       GcgcCorruptedRegisterException {
        long                               codPerfilComp = 0;
        String                             profileName = null;
        CenbdtSypPerfilComp                pPerfilComp = null;
        GcssProfileAuxiliaryInsertResultDOMImpl result = null;
        // _table_name is set here, but the link inserts switch it to Cenbdt_Perfil_Comp_Ent, so a
        // later failure names that table instead.
        _table_name = "Cenbdt_Perfil_Comp";

        pPerfilComp = new CenbdtSypPerfilComp();
        // The local id is drawn first because the generated profile name is built from it together
        // with the requested profile ids.
        pPerfilComp.newId(object.getConnection());
        profileName = CenBdiSyPPerfilHelper.getNewProfileCompName(String.valueOf(pPerfilComp.getIdPerfilComp()),
                                                                  vIdPerfil);
        // The composite is created in GCSS before the local row, so its GCSS code can be stored in
        // COD_PERFIL_COMP. The generated name serves as both name and description.
        result = (GcssProfileAuxiliaryInsertResultDOMImpl)CenBdiSyPPerfilHelper.insertGcssPerfilComp(object,
                                                                                                     company_id,
                                                                                                     profileName,
                                                                                                     profileName);
        try {
            // The GCSS id read from the insert result is what this method returns and what
            // setPerfilActual stores as the user's current profile, not the local id.
            codPerfilComp = CenBdiSyPPerfilHelper.getIdProfileFromResult(result);
            pPerfilComp.setCodPerfilComp(codPerfilComp);
            pPerfilComp.setEstado(CenBdiShared.getSyPModifyStatePerfil());
            pPerfilComp.setDesPerfilComp(profileName);
            // CodUsuario records the session user who makes the change, not the user whose profile
            // is being assigned.
            pPerfilComp.setCodUsuario(String.valueOf(object.getSession().getUser().getId()));
            pPerfilComp.insert(object.getConnection());
            //Insercion a la tabla Cenbdt_Perfil_Comp_Ent:
            Long item = null;

            // Each element of vIdPerfil gets its own link row, so a repeated id leads to a second
            // insert for the same pair. An empty list creates a composite with no link rows.
            for(Iterator iter = vIdPerfil.iterator(); iter.hasNext();) {
                item = (Long)iter.next();
                insertPerfilCompEnt(object, item, pPerfilComp.getIdPerfilComp());
            }
        }catch (SQLException e) {
            // An SQLException from reading the GCSS id or from the local inserts triggers removal
            // of the GCSS profile just created, then the same exception is rethrown for
            // executeBusinessImpl to report. Exceptions of other types pass through without this
            // cleanup.
            Log log = Log.getInstance();
            log.trace("Problems inserting the profile into GCSS. I'll try to undo the changes.");
            try {
                // A failure of this cleanup is only logged, so the original SQLException is always
                // the one rethrown.
                CenBdiSyPPerfilHelper.deleteGcssPerfilComp(object,codPerfilComp);
            }catch(Exception ex){
                Log.getInstance().trace("The profile with the id " + codPerfilComp + " could not be deleted.");
            }
            log.trace("Profile deleted correctly.");
            throw e;
        }
        return codPerfilComp;
    }


/**
 * Permite insertar la nueva entidad perfil.
 *
 * @param object El background object.
 */

    private static void insertPerfilCompEnt(ExecuteObject object, long idPerfil, long idPerfilComp) throws CenBusinessRuleException,
                                                                                                           SQLException,
                                                                                                           InvalidRequest,
                                                                                                           InvalidResult,
                                                                                                           GcgcCorruptedRegisterException {
        CenbdtSypPerfilCompEnt pPerfilCompEnt = null;
        // Switching _table_name here means an SQLException during a link insert is reported
        // against Cenbdt_Perfil_Comp_Ent.
        _table_name = "Cenbdt_Perfil_Comp_Ent";

        pPerfilCompEnt = new CenbdtSypPerfilCompEnt();
        pPerfilCompEnt.setIdPerfil(idPerfil);
        pPerfilCompEnt.setIdPerfilComp(idPerfilComp);
        pPerfilCompEnt.setCodUsuario(String.valueOf(object.getSession().getUser().getId()));
        // New link rows start with optimistic lock 0 and the current time as their update stamp.
        pPerfilCompEnt.setOptimistLock(0L);
        pPerfilCompEnt.setFecHorAct(new Date(System.currentTimeMillis()));

        pPerfilCompEnt.insert(object.getConnection());

        // After each link row is inserted, the helper increments the combined count of that base
        // profile, so every link adds one to it.
        CenBdiSyPPerfilHelper.incNumCombinados(object, idPerfil);
    }


/**
 * Permite hacer un undo en el caso que el Perfil sea modificado y ocurran errores
 * en la insercion del nuevo perfil.
 *
 * @param object El background object.
 */
    private static void undoSetPerfilActual(ExecuteObject object, long id_perfil){
      Log log = Log.getInstance();
      log.trace("Something has happend while inserting a new PerfilComp. I'll try to undo the changes GCSS.");
        if(id_perfil != -1) {
            // Errors from the GCSS delete are logged and swallowed, because the caller rethrows
            // its own exception right after this returns.
            try{
              CenBdiSyPPerfilHelper.deleteGcssPerfilComp(object,id_perfil);
            }catch(Exception ex){
              log.trace("The profile with the id " + id_perfil + " could not be deleted.");
            }
            log.trace("Profile deleted correctly.");
        }
    }

/**
 * Establece el Perfil Actual y hace su respectiva actualizacion en la respectiva tabla.
 * Si ocurren errores al actualizar a la tabla cenbdt_config_usu, se hace un undo y se
 * sale con excepcion.
 *
 * @param object El background object.
 */

    private static long setPerfilActual(ExecuteObject object,
                                        Long user_id,
                                        Long company_id,
                                        List vIdPerfil) throws InvalidRequest,
                                                               InvalidResult,
                                                               CenBusinessRuleException,
                                                               SQLException,
                                                               GcgcCorruptedRegisterException,
                                                               GcqsQuerySystemException {
        HashMap hmQueryResult = null;
        Long    perfil_actual = null;
        long lOptimistLock = -1;
        long lNewPerfil = -1;

        // The map comes back empty when vIdPerfil is empty or when no stored composite matches the
        // requested ids. In both cases a new composite is created below.
        hmQueryResult = getPerfilCompByIdPerfil(object,vIdPerfil);

        if ((hmQueryResult != null) && (hmQueryResult.size() != 0)){
            // Example: ids [3, 5] matching a composite with ID_PERFIL_COMP 40 and COD_PERFIL_COMP
            // 900 make 900 the user's current profile and mark composite 40 as modified. Both
            // values arrive as text and are parsed into Long.
            String str_perfil_actual = (String)hmQueryResult.get("COD_PERFIL_COMP");
            perfil_actual = new Long(str_perfil_actual);
            CenBdiSyPPerfilHelper.setModifiedPerfilCompById(object,new Long((String)hmQueryResult.get("ID_PERFIL_COMP")));
        }else{
          // insertPerfilComp also returns a GCSS code, so both branches hand updatePerfilActual
          // the same kind of value.
          perfil_actual = new Long(insertPerfilComp(object,company_id,vIdPerfil));
          lNewPerfil = perfil_actual.longValue();
        }

        // If updating the user's current profile fails, the GCSS composite profile with that code
        // is deleted and the original exception is rethrown. A reused profile is not deleted,
        // since -1 is passed for it.
        try{
            lOptimistLock = updatePerfilActual(object,user_id,perfil_actual);
        }catch(InvalidRequest | InvalidResult | CenBusinessRuleException | SQLException
                | GcgcCorruptedRegisterException e){
            // lNewPerfil is -1 unless the profile was created here.
            undoSetPerfilActual(object, lNewPerfil);
            throw e;
        }
        return lOptimistLock;
    }


/**
 * Permite asignar perfiles a usuarios.
 *
 * @param object El background object.
 */

    private static long assignUserProfileNode(ExecuteObject object) throws InvalidResult,
                                                                        GcgcCorruptedRegisterException,
                                                                        CenBusinessRuleException,
                                                                        InvalidRequest,
                                                                        SQLException,
                                                                        GcqsQuerySystemException {
        Long user_id   = null;
        long lOptimistLock = -1;
        List vIdPerfil = null;
        ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode upn = null;
        ICenBdiSyPAssignPerfilNodoUserRequest REQUEST = (ICenBdiSyPAssignPerfilNodoUserRequest)object.getRequest();
        Connection conn = null;

        conn = object.getConnection();
        // Auto-commit is turned off before any write, so changes made through this connection stay
        // pending until executeBusinessImpl calls commit.
        conn.setAutoCommit(false);
        upn = REQUEST.getUserPerfilNode();
        user_id = upn.getUserId();

        final  String[] aTablesToBackup = {"GCSS_USER_FUNCTIONAL_GROUP","CENBDT_CONFIG_USU_SYP"};
        // The user's GCSS functional group rows and config node rows are backed up under the tag
        // AssignProfileNodeUser before anything is changed.
        CenBdiSyPDeleteUserService.backupUserData(object,"AssignProfileNodeUser",user_id,aTablesToBackup);

        // Deletions run before insertions, so a node that is both removed and re-added in one
        // request ends up present with a new row id.
        manageConfigUsuSypLists(object,user_id,upn.getConfigUsu());

        // The profile ids for the composite lookup are taken from the request through the helper,
        // not from the config rows just written.
        vIdPerfil = CenBdiSyPPerfilHelper.perfilList2list(upn);

        // The existence check runs after the node changes, so it sees their outcome. A user left
        // with no nodes gets current profile 0, which removes any GCSS functional group previously
        // set for them.
        if (existsConfigUsuSyp(object,user_id)){
            lOptimistLock = setPerfilActual(object,user_id,upn.getCompanyId(),vIdPerfil);
        }else{
            lOptimistLock = updatePerfilActual(object,user_id,Long.valueOf("0"));
        }

        return lOptimistLock;
    }

    /**
     * Reports whether any CENBDT_CONFIG_USU_SYP row still references the user, by searching with a
     * USER_ID filter; it returns true as soon as one row is found.
     */
    private static boolean existsConfigUsuSyp(ExecuteObject object,Long user_id ) throws CenBusinessRuleException, SQLException{
        List vVector      = null;
        String  WHERE = "USER_ID = " + user_id;
        _table_name = "Cenbdt_Config_Usu_Syp";
        vVector = CenbdtConfigUsuSyp.search(object.getConnection(),WHERE,null);
        return (vVector.size() != 0);
    }


/**
 * Permite comunicarse con el Motor de Query.
 *
 * @param object El background object.
 */


    private static GcqsQuerySystem callQS(ExecuteObject object,
                                          String strMethodName,
                                          List lstArg) throws SQLException,
                                                              GcqsQuerySystemException,
                                                              CenBusinessRuleException {
        // The caller owns the returned query object and must close its result sets and statements,
        // as getPerfilCompByIdPerfil does.
        Log.getInstance().trace("Launch query. Be careful closing the result");
        GcqsQuerySystem querySystem;
        final Session   session = object.getSession();
        // lstArg is cast to Vector, so callers must pass a Vector. The session supplies the user
        // id, user name, profile id, language code and country code passed alongside it.
        querySystem = new GcqsQuerySystem(strMethodName,
                                          (Vector)lstArg,
                                          session.getUser().getId(),
                                          session.getUser().getName(),
                                          session.getProfile().getId(),
                                          session.getLanguage().getLanguageCode(),
                                          session.getCountry().getCountryCode());
        querySystem.setConnection(object.getConnection());
        // The query is executed on the service's own connection before the object is returned, so
        // results are ready when the caller reads them.
        querySystem.execute();
        return querySystem;
    }

/**
 * Retorna los que perfiles con los ID,s especificados en vIdPerfil, ya estan asociados a perfiles existentes en CENBDT_PERFIL_COMP.
 *
 * @param object El background object.
 */

    private static HashMap getPerfilCompByIdPerfil(ExecuteObject object,
                                                   List vIdPerfil) throws InvalidRequest,
                                                                          SQLException,
                                                                          GcqsQuerySystemException,
                                                                          CenBusinessRuleException {

      // Starts empty, so callers test for size zero to detect that no matching composite exists.
      HashMap hmRetval = new HashMap(CenBdiSyPAssignProfileNodeUserService._INITIAL_SIZE);

      // An empty id list skips the Query System call entirely and returns the empty map.
      if(vIdPerfil.size() != 0){
        String[] obQueryValue = CenBdiSyPPerfilHelper.list2StringArray(vIdPerfil);
        Log.getInstance().trace("Query System call");
        // Arguments are nested: one outer entry holds the id count as text and the ids as a String
        // array. For ids 3 and 5, the outer entry is ["2", {"3","5"}].
        List vArgs = new Vector(1);
        List vArg_query = new Vector(2);
        vArg_query.add(String.valueOf(vIdPerfil.size()));
        vArg_query.add(obQueryValue);
        vArgs.add(vArg_query);

        GcqsQuerySystem qs = CenBdiSyPAssignProfileNodeUserService.callQS(object,
                                               CenBdiSyPAssignProfileNodeUserService._QS_METHOD_GET_NEW_PROFILE,
                                               vArgs);

        List vQSResult = qs.getResults();
        if(vQSResult != null) {
            // The first result entry is a list whose element at index 1 is the ResultSet to read.
            List vQueryResult = (List)vQSResult.get(0);
            ResultSet rs = (ResultSet)vQueryResult.get(1);
            // Each row overwrites the same two keys, so when several rows match, the last one read
            // is returned.
            while(rs.next()) {
                hmRetval.put("ID_PERFIL_COMP",rs.getString("ID_PERFIL_COMP"));
                hmRetval.put("COD_PERFIL_COMP",rs.getString("COD_PERFIL_COMP"));
            }
            // The ResultSet is closed before the Query System statements, and both are closed only
            // when the query had results to read.
            rs.close();
        }
        qs.closeStatements();
        Log.getInstance().trace("GcqsQuerySystem closed.");
      }
      return hmRetval;
    }

    private static void manageConfigUsuSypLists(ExecuteObject object,
                                                Long user_id,
                                                ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode.ConfigUsu configUsu ) throws CenBusinessRuleException,
                                                                                             InvalidRequest,
                                                                                             SQLException,
                                                                                             GcgcCorruptedRegisterException {

        // Both static node lists are replaced on every call, so after it they hold only the nodes
        // of the current request.
        _vDelNodes = new ArrayList(_INITIAL_SIZE);
        _vNewNodes = new ArrayList(_INITIAL_SIZE);

        String[] arrUsers = new String[1];
        arrUsers[0] = user_id.toString();
        // Deletions are applied before insertions; both helpers write through the same connection
        // and report through the same _table_name.
        CenBdiSyPAssignProfileNodeUserService.deleteConfigUsuSyp(object, user_id,configUsu.getDelConfigUsu(), _vDelNodes);
        CenBdiSyPAssignProfileNodeUserService.insertConfigUsuSyp(object, user_id,configUsu.getNewConfigUsu(), _vNewNodes);
    }


/**
 * Permite eliminar la relacion usuario_perfil en CENBDT_CONFIG_USU_SYP.
 *
 * @param object El background object.
 */

    private static void deleteConfigUsuSyp(ExecuteObject object, Long user_id, ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode.ConfigUsu.DelConfigUsu delConfigUsu, List vDelNodes) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        CenbdtConfigUsuSyp pConfigUsuSyp = null;
        ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode.ConfigUsu.DelConfigUsu.DelItem item = null;
        final int LIST_SIZE = delConfigUsu.getDelItemCount();
        _table_name = "Cenbdt_Config_Usu_Syp";
        for(int i = 0; i < LIST_SIZE; i++) {
            item = delConfigUsu.getDelItem(i);
            // Rows are looked up by user and node. A node not assigned to the user aborts with a
            // corrupted-register error after its id has already been added to vDelNodes.
            pConfigUsuSyp = CenbdtConfigUsuSyp.read(object.getConnection(), user_id, item.getIdPerfilNode());
            vDelNodes.add(item.getIdPerfilNode().toString());
            if(pConfigUsuSyp == null) {
                Log.getInstance().trace("user_id " + user_id + " not fount at CenbdtConfigUsuSyp to delete");
                final String KEY     = _CORRUPTED_REGISTER;
                final String MESSAGE = object.getBundleValue(CenBdiSyPAssignProfileNodeUserService._CORRUPTED_REGISTER);
                throw new CenBusinessRuleException(CenBdiSyPAssignProfileNodeUserService._ERROR_BUSSINES_CODE,
                                                   KEY,
                                                   MESSAGE);
            }
            // Each deleted node therefore adds two entries to the list: its id as a String, then
            // as a Long.
            vDelNodes.add(Long.valueOf(String.valueOf(pConfigUsuSyp.getIdPerfilNode())));

            // The lock sent by the client replaces the one just read, so the delete is done with
            // the version the client last saw rather than the current one.
            pConfigUsuSyp.setOptimistLock(item.getOptimistLock());

            pConfigUsuSyp.delete(object.getConnection());
        }
    }


/**
 * Permite insertar la relacion usuario_perfil en CENBDT_CONFIG_USU_SYP.
 *
 * @param object El background object.
 */

    private static void insertConfigUsuSyp(ExecuteObject object,Long user_id,ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode.ConfigUsu.NewConfigUsu newConfigUsu,List vNewNodes) throws CenBusinessRuleException,SQLException,InvalidRequest {
        CenbdtConfigUsuSyp pConfigUsuSyp = null;
        ICenBdiSyPAssignPerfilNodoUserRequest.UserPerfilNode.ConfigUsu.NewConfigUsu.NewItem item = null;
        _table_name = "Cenbdt_Config_Usu_Syp";
        final int LIST_SIZE = newConfigUsu.getNewItemCount();

        for(int i = 0; i < LIST_SIZE; i++) {
            item = newConfigUsu.getNewItem(i);

            pConfigUsuSyp = new CenbdtConfigUsuSyp();
            // newId draws the row's key from the connection before any field is set, which is why
            // a re-added node gets a fresh id.
            pConfigUsuSyp.newId(object.getConnection());
            // CodUsuario records the session user making the change, while UserId below is the
            // user being configured.
            pConfigUsuSyp.setCodUsuario(String.valueOf(object.getSession().getUser().getId()));
            pConfigUsuSyp.setIdPerfilNode(item.getIdPerfilNode());
            // As with deletions, each inserted node adds two entries to vNewNodes: its id as a
            // String, then as a Long.
            vNewNodes.add(item.getIdPerfilNode().toString());
            pConfigUsuSyp.setUserId(user_id);
            // The update stamp is the current time; the optimistic lock is not set here and keeps
            // the value the new row object starts with.
            pConfigUsuSyp.setFecHorAct(new Date(System.currentTimeMillis()));
            pConfigUsuSyp.insert(object.getConnection());
            vNewNodes.add(Long.valueOf(String.valueOf(pConfigUsuSyp.getIdPerfilNode())));
        }
    }

/**.
 * Nodos del perfil a eliminar.
 */
    static private List _vDelNodes = null;

/**.
 * Nodos del perfil a insertar.
 */
    static private List _vNewNodes = null;

/**.
 * Vector Input.
 */
    static private final int _INPUT = 0;

/**.
 *  Invalid XML format.
 */
    static private final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

/**.
 *  Cant make the action in the table.
 */
    static private final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

/**.
 * Corrupted Register.
 */
    static private final String _CORRUPTED_REGISTER = "CorruptedRegister";

/**
 * Error de negocio del action.
 */

    static private final int _ERROR_BUSSINES_CODE  = -100;

/**
 * Define el tamanho inicial de los ArrayLists declarados en este componente.
 */

    static private final int _INITIAL_SIZE = 100;

/**
 * Metodo del Query System que obtiene el perfil compuesto de los perfiles indicados.
 */
    static private final String _QS_METHOD_GET_NEW_PROFILE = "CENBDI_SYP_USER_GET_PERFIL_COMP_METHOD";

/**
 * Defines the 'Operating Query System'.
 */
    static private final String _CEN_ERR_OPERATING_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";

/**.
 * assign.
 */
    static private final String _ASSIGN = "assign";

/**.
 * Tabla referenciada actualmente.
 */
    static private String _table_name = "unknown";



}
