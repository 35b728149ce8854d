/*
 * Handles a save request for maintenance action group relations. It first deletes every group in
 * the request's delete list, refusing any group still referenced by maintenance action records. It
 * then walks the request's groups, inserting those whose id is 0 and updating the rest, and
 * returns each stored record in the result. executeBusiness hands off to executeBusinessImpl,
 * which stores the result on the ExecuteObject and commits; getResult later reads that result back
 * from the same ExecuteObject. All reads and writes use the one connection taken from the
 * ExecuteObject, and commit is reached only if every delete, insert and update before it returns
 * normally. SQL, corrupted-register and XML format failures are rethrown as
 * CenBusinessRuleException with code -100 and a message from the resource bundle.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManCfgGroupsRelatResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCfgGroupsRelatRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCfgGroupsRelatResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGrupoRelac;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenManCfgGroupRelatService extends CenManStandardService
{
    //CONSTANTES
    private static final int _INPUT = 0;
    /**
     * Code attached to every CenBusinessRuleException this class raises, whether built directly or
     * converted from another exception.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _INSERT = "insert";
    private static final String _DELETE = "delete";
    private static final String _UPDATE = "update";
    private static final String _OPT_LOCK_NULL = "optLockNull";
    private static final String _CANT_DELETE_GROUP_RELAT = "CantDeleteRelationGroup";
    /**
     * Table name placed into the CantMakeTheActionInTable message for insert, update and delete
     * failures.
     */
    private static final String _TABLE_TIPO_TBJO = "cenman_em_tipo_group";
    /**
     * Joined with _EQUAL and a group id to form the criteria text for verifyDelete; id 42 gives
     * "ID_GRUPO_RELAC=42".
     */
    private static final String _ID_GRUPO_RELAC = "ID_GRUPO_RELAC";
    private static final String _EQUAL = "=";
    /**
     * Default constructor
     */
    public CenManCfgGroupRelatService()
    {
        super();
    }

    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Realiza el insert o el modify de los registros
     * para la clase CenmanEmAcMtoGrupoRelac
     * @param groups (groups de la request con los registros de los grupos)
     * @param object (trae la conexión)
     * @param strClassName (nombre de la clase, usado como programa de actualización)
     * @return el return groups con el nuevo registro (“ID_GRUPO_RELAC” generado por la insert)
     */
    static ICenManCfgGroupsRelatResult.Groups insertModify(
            ICenManCfgGroupsRelatRequest.Groups groups,  
            ExecuteObject object, 
            String strClassName)
            throws CenBusinessRuleException, InvalidRequest, InvalidResult
    {
        // The initial Group and entity objects are replaced on each pass of the loop; only the
        // rGroups accumulator carries state across passes.
        ICenManCfgGroupsRelatRequest.Groups.Group group = new ICenManCfgGroupsRelatRequest.Groups.Group();
        ICenManCfgGroupsRelatResult.Groups rGroups = new ICenManCfgGroupsRelatResult.Groups();
        CenmanEmAcMtoGrupoRelac pCenmanEmAcMtoGrupoRelac = new CenmanEmAcMtoGrupoRelac();
        // With no groups in the request the loop does not run and an empty result Groups is
        // returned.
        int NELEMENTSIZE = groups.getGroupCount();
        Long loIdGrupoRelac = null;
        for (int i = 0; i < NELEMENTSIZE; i++)
        {
            group = groups.getGroup(i);
            loIdGrupoRelac = group.getIdGrupoRelac();
            // An id of 0 marks a new group. The id must not be null, because longValue is called
            // on it directly.
            if(loIdGrupoRelac.longValue() == 0)
            {
            	pCenmanEmAcMtoGrupoRelac = insertGroupsRelat(group, object, strClassName);
            	loIdGrupoRelac = new Long(pCenmanEmAcMtoGrupoRelac.getIdGrupoRelac());
            }
            else
            {
            	pCenmanEmAcMtoGrupoRelac = modifyGroupsRelat(group, object, strClassName);
            }
			// Each pass appends to the same rGroups, so the result holds one entry per request
			// group, in request order.
			rGroups = constructResult(rGroups, pCenmanEmAcMtoGrupoRelac);
        }
        return rGroups;
    }

    /**
     * Realiza un insert en la clase CenmanEmAcMtoGrupoRelac
     * @param group (trae la información para realizar la operación)
     * @param object (trae la conexión)
     * @param strClassName (nombre de la clase, usado como programa de actualización)
     * @return pCenmanEmAcMtoGrupoRelac (el clase de la entidad con el registro creado)
     */
    static CenmanEmAcMtoGrupoRelac insertGroupsRelat(
            ICenManCfgGroupsRelatRequest.Groups.Group group, 
            ExecuteObject object, 
            String strClassName)
            throws CenBusinessRuleException, InvalidRequest
    {
        Connection conn = object.getConnection();
        // The user id is turned into text for the update-user column.
        String strUserId = "" + object.getRequest().getUser().getId();
        CenmanEmAcMtoGrupoRelac pCenmanEmAcMtoGrupoRelac =
                new CenmanEmAcMtoGrupoRelac();
		String strDesGrupoRelac = group.getDesGrupoRelac();
        try
        {
            // newId gives the record its new id through the connection before any field is set;
            // constructResult later reads this id back for the caller.
            pCenmanEmAcMtoGrupoRelac.newId(conn);
            // Creation and update dates both take the current time as java.sql.Date values.
            pCenmanEmAcMtoGrupoRelac.setCreateDate(new Date(new java.util.Date().getTime()));
            pCenmanEmAcMtoGrupoRelac.setUpdateDate(new Date(new java.util.Date().getTime()));
            pCenmanEmAcMtoGrupoRelac.setUpdateUser(strUserId);
            pCenmanEmAcMtoGrupoRelac.setUpdateProgram(strClassName);
            pCenmanEmAcMtoGrupoRelac.setCodGrupoRelac(group.getCodGrupoRelac());
            pCenmanEmAcMtoGrupoRelac.setIdNodoGestion(group.getIdNodoGestion());
			// A missing description is stored through setNullDesGrupoRel rather than by passing
			// null to the setter.
			if(strDesGrupoRelac == null) {
				pCenmanEmAcMtoGrupoRelac.setNullDesGrupoRel();	
			}else{
				pCenmanEmAcMtoGrupoRelac.setDesGrupoRel(strDesGrupoRelac);
			}           
            pCenmanEmAcMtoGrupoRelac.insert(conn);
        }
        catch (SQLException e)
        {
            // An SQL failure produces a message formatted with the action "insert" and the table
            // name.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.
                    format(object.getBundleValue(KEY), _INSERT, _TABLE_TIPO_TBJO);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        return pCenmanEmAcMtoGrupoRelac;
    }


    /**
     * Realiza un modify en la clase CenmanEmAcMtoGrupoRelac
     * @param group (trae la información para realizar la operación)
     * @param object (trae la conexión)
     * @param strClassName (nombre de la clase, usado como programa de actualización)
     * @return pCenmanEmAcMtoGrupoRelac (el clase de la entidad con el registro modificado)
     */
    static CenmanEmAcMtoGrupoRelac modifyGroupsRelat(
            ICenManCfgGroupsRelatRequest.Groups.Group group,  
            ExecuteObject object, 
            String strClassName)
            throws CenBusinessRuleException, InvalidRequest
    {
        Connection conn = object.getConnection();
        String strUserId = "" + object.getRequest().getUser().getId();
        CenmanEmAcMtoGrupoRelac pCenmanEmAcMtoGrupoRelac =
                new CenmanEmAcMtoGrupoRelac();
		String strDesGrupoRelac = group.getDesGrupoRelac();
        try
        {
            // A modify request must carry an optimistic lock value; without one, the method fails
            // before reading the row.
            if(group.getOptimistLock() == null)
            {
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                            object.getBundleValue(_OPT_LOCK_NULL), 
                            object.getBundleValue(_OPT_LOCK_NULL));
            }
            else
            {
                // Loads the current row by the request's id. verifyReadTable then checks it before
                // any field is changed.
                pCenmanEmAcMtoGrupoRelac = CenmanEmAcMtoGrupoRelac.read(conn, group.getIdGrupoRelac());
                CenManVerifications.verifyReadTable(pCenmanEmAcMtoGrupoRelac, object);
                pCenmanEmAcMtoGrupoRelac.setUpdateDate(new Date(new java.util.Date().getTime()));
                pCenmanEmAcMtoGrupoRelac.setUpdateUser(strUserId);
                pCenmanEmAcMtoGrupoRelac.setUpdateProgram(strClassName);
                // The lock value set here comes from the request, replacing the one just read with
                // the row.
                pCenmanEmAcMtoGrupoRelac.setOptimistLock(group.getOptimistLock());
                pCenmanEmAcMtoGrupoRelac.setCodGrupoRelac(group.getCodGrupoRelac());
                pCenmanEmAcMtoGrupoRelac.setIdNodoGestion(group.getIdNodoGestion());
				// A null description is cleared with setNullDesGrupoRel, so an update can also
				// erase an existing description.
				if(strDesGrupoRelac == null) {
					pCenmanEmAcMtoGrupoRelac.setNullDesGrupoRel();	
				}else{
					pCenmanEmAcMtoGrupoRelac.setDesGrupoRel(strDesGrupoRelac);
				}           
				pCenmanEmAcMtoGrupoRelac.update(conn);
            }
        }
        catch (SQLException e)
        {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.
                    format(object.getBundleValue(KEY), _UPDATE, _TABLE_TIPO_TBJO);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            // A GcgcCorruptedRegisterException raised by the read or the update maps to the
            // CorruptedRegister message with no extra arguments.
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        return pCenmanEmAcMtoGrupoRelac;
    }

    protected void executeBusiness(ExecuteObject object)
            throws CenBusinessRuleException
    {
        // Framework entry point; all the work is done in executeBusinessImpl.
        executeBusinessImpl(object);
    }

    /**
     * Realiza la ejecucion de la clase de negocio
     * @param object (trae la conexión)
     */
    private void executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException
    { final ICenManCfgGroupsRelatRequest REQUEST =
                (ICenManCfgGroupsRelatRequest)
                (ICenManCfgGroupsRelatRequest) object.getRequest();
        ICenManCfgGroupsRelatRequest.Groups groups =
                new ICenManCfgGroupsRelatRequest.Groups();
        ICenManCfgGroupsRelatRequest.DeleteList deleteList =
            new ICenManCfgGroupsRelatRequest.DeleteList();
        ICenManCfgGroupsRelatResult result = null;
        ICenManCfgGroupsRelatResult.Groups rGroups = null;
        final String strClassName = getClass().getName();
        try
        {
            result = new CenManCfgGroupsRelatResultDOMImpl();
            rGroups = new ICenManCfgGroupsRelatResult.Groups();
            groups = REQUEST.getGroups();
            deleteList = REQUEST.getDeleteList();
            // Deletes run before inserts and updates, so a delete that fails stops the request
            // before any group is written.
            delete(deleteList, object);
            rGroups = insertModify(groups, object, strClassName);
            result.setGroups(rGroups);
            // The result is kept on the ExecuteObject so that getResult can return it after this
            // call.
            object.setBusinessObject(result);
            // Commit is reached only after both delete and insertModify finish. Any exception from
            // either one skips it, so earlier writes in this request are left uncommitted here.
            object.commit();
        }
        catch (InvalidRequest e)
        {
            final String KEY = _INVALID_XML_FORMAT;
            // An InvalidRequest means the request could not be read, and its message is formatted
            // with _INPUT (0).
            final String MESSAGE = String_helper.
                    format(object.getBundleValue(KEY), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (InvalidResult e)
        {
            // An InvalidResult comes from filling the result object, and its message takes no
            // format arguments.
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }
    //executeBusinessImpl

    /**
     * Realiza la eliminación de todos los registros (IdGrupoRelac)
     *  que vienen en la request.deleteList
     * @param deleteList (lista de los registros a eliminar)
     * @param object (trae la conexión)
     */
    private static void delete(ICenManCfgGroupsRelatRequest.DeleteList deleteList,ExecuteObject object)

            throws CenBusinessRuleException, InvalidRequest
    {
        CenmanEmAcMtoGrupoRelac pCenmanEmAcMtoGrupoRelac = null;
        try
        {
            Connection conn = object.getConnection();
            ICenManCfgGroupsRelatRequest.DeleteList.Delete delete = new ICenManCfgGroupsRelatRequest.DeleteList.Delete();
            // An empty delete list means nothing is read or deleted.
            int NELEMENTSIZE = deleteList.getDeleteCount();
            Long loIdGrupoRelac = null;
            for (int i = 0; i < NELEMENTSIZE; i++)
            {
                delete = deleteList.getDelete(i);
                loIdGrupoRelac = delete.getIdGrupoRelac();
                // The reference check runs before the read. A group still in use throws, and that
                // ends the whole loop, so later entries are not deleted.
                verifyDelete(loIdGrupoRelac, object);

                pCenmanEmAcMtoGrupoRelac = CenmanEmAcMtoGrupoRelac.read(conn, loIdGrupoRelac);
                // The request's lock value is set on the read record before delete, as in
                // modifyGroupsRelat.
                pCenmanEmAcMtoGrupoRelac.setOptimistLock(delete.getOptimistLock());
                pCenmanEmAcMtoGrupoRelac.delete(conn);

            }
        }
        catch (SQLException e)
        {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // An SQL failure from the check, the read or the delete is reported with the action
            // "delete".
            final String MESSAGE = String_helper.
                    format(object.getBundleValue(KEY), _DELETE, _TABLE_TIPO_TBJO);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
    }

    /**
     * Verifica si en la tabla CENMAN_EM_ACCION_MANTENIMIENTO existe al menos un registro relacionado
     * con el idGrupoRelac de la clase CenmanEmAcMtoGrupoRelac
     * Si lo encuentra no deja eliminar, de lo contrario permitira eliminar el registro.
     * @param loIdGrupoRelac idGrupoRelac de CenmanEmAcMtoGrupoRelac
     * @param object (trae la conexión)
     */
    private static void verifyDelete(Long loIdGrupoRelac,ExecuteObject object)
            throws CenBusinessRuleException, SQLException
    {
        Connection conn = object.getConnection();
       
        // Counts maintenance action rows whose group column equals this id, using criteria such as
        // "ID_GRUPO_RELAC=42".
        long loNumberOfFields = CenmanEmAccionMantenimiento.countByCriteria(conn,
                _ID_GRUPO_RELAC + _EQUAL + loIdGrupoRelac.longValue());
        // Any count above zero blocks deletion with the CantDeleteRelationGroup message.
        if(loNumberOfFields > 0){
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                 object.getBundleValue(_CANT_DELETE_GROUP_RELAT),
                 object.getBundleValue(_CANT_DELETE_GROUP_RELAT));
        }
    }
    
    /**
     * Devuelve el return groups
     * @param rGroups (return groups al que se añade el registro)
     * @param pCenmanEmAcMtoGrupoRelac (los datos modificados o insertados)
     * @return el return groups con el nuevo registro (“ID_GRUPO_RELAC” generado por la insert)
     */
    private static ICenManCfgGroupsRelatResult.Groups  constructResult(
    		ICenManCfgGroupsRelatResult.Groups rGroups, 
    		CenmanEmAcMtoGrupoRelac pCenmanEmAcMtoGrupoRelac)
    		throws CenBusinessRuleException, InvalidResult
    {
    	// Fills a result entry from the stored entity rather than from the request, so the caller
    	// gets the generated id and the lock value as they stand after the write.
    	ICenManCfgGroupsRelatResult.Groups.Group rGroup = new ICenManCfgGroupsRelatResult.Groups.Group();

		rGroup.setIdGrupoRelac(new Long(pCenmanEmAcMtoGrupoRelac.getIdGrupoRelac()));
		rGroup.setCodGrupoRelac(pCenmanEmAcMtoGrupoRelac.getCodGrupoRelac());
		rGroup.setDesGrupoRelac(pCenmanEmAcMtoGrupoRelac.getDesGrupoRel());
		rGroup.setIdNodoGestion(new Long(pCenmanEmAcMtoGrupoRelac.getIdNodoGestion()));
		// The lock value is read from the entity after insert or update, and the caller must send
		// it back with any later modify or delete.
		rGroup.setOptimistLock(new Long(pCenmanEmAcMtoGrupoRelac.getOptimistLock()));
		// The entry is added to the Groups object passed in, which is also the one returned, so
		// insertModify keeps one growing list.
		rGroups.addGroup(rGroup);
    	
    	return rGroups;
    }

    protected Result getResult(ExecuteObject object)
            throws CenBusinessRuleException
    {
        // Returns the object stored by executeBusinessImpl, cast back to the result interface.
        ICenManCfgGroupsRelatResult result =
                (ICenManCfgGroupsRelatResult) object.getBusinessObject();
        return result;
    }

}
//class CenManCfgGroupRelatService
