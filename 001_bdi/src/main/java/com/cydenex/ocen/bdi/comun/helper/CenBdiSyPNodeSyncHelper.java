/*
 * Synchronises rows of the CENBDT_SYP_NODO table for a set of users by running named
 * GcqsQuerySystem methods that return result sets of node rows to delete and rows to insert or
 * reactivate. The public delete, update and insert entry points build argument vectors through the
 * getMethodResult* helpers, and callQS executes the named method on the ExecuteObject's connection
 * using the session's user, profile, language and country. The result set named by _DELETE_QUERY
 * is walked by deleteData, and the one named by _INSERT_QUERY by updateInsertData, which per row
 * does nothing, reactivates (updateData) or inserts (insertData). SQL, query-system, business-rule
 * and corrupted-register failures are logged and rethrown as CenBusinessRuleException with code
 * -100. getUserIdListByProfileNodeList separately resolves user IDs from configuration rows for a
 * list of profile nodes.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuSyp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypNodo;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Static-only helper: every member is static and the constructor is private, so no instance is
 * ever created.
 */
public class CenBdiSyPNodeSyncHelper
{

    /**
     * Query-system method run by the two-list update; that single execution is then read for both
     * the delete and the insert result sets.
     */
    private static final String _UPDATE_METHOD = "CENBDI_SYP_GET_SYP_NODO_METHOD";
    /**
     * Query-system method run by the list-based insert; its only argument block is built by
     * getMethodResultInsert.
     */
    private static final String _INSERT_METHOD = "CENBDI_SYP_GET_SYP_NODO_REGISTERS_METHOD";
    /**
     * Query-system method run by delete, with section panel, toolbar type and user array as its
     * argument block.
     */
    private static final String _DELETE_METHOD = "CENBDI_SYP_GET_SYP_NODO_DELETE_METHOD";
    /**
     * Result-set name holding rows to insert or reactivate; rows are read for USER_ID,
     * COD_FUNCIONAL, FLAG_EMPRESA, NOMBRE_PANEL, NOMBRE_ACCION and ACTIVO_EN_NODO.
     */
    private static final String _INSERT_QUERY = "CENBDI_SYP_GET_SYP_NODO_REGISTERS_QUERY";
    /**
     * Result-set name holding rows to delete; each row supplies the five key columns passed to
     * CenbdtSypNodo.read.
     */
    private static final String _DELETE_QUERY = "CENBDI_SYP_GET_SYP_NODO_DELETE_QUERY";
    
    /**
     * Written into ACTIVO on insert and reactivation, and compared with ACTIVO_EN_NODO so that
     * rows already active are skipped.
     */
    private static final String _ACTIVE_YES = "1";
    
    /**
     * Used both as the exception key and as the bundle key of the message template, which is then
     * filled with an action word and the table name.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    
    private static final String _TABLE_NAME = "CENBDT_SYP_NODO";
    
    /**
     * Business error code given to every exception converted in the catch blocks below.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    private CenBdiSyPNodeSyncHelper()
    {
    }
    
    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Delete all the users from the lst of users...
     * 
     * @param pObject
     * @param arrUsers
     * @throws CenBusinessRuleException
     */
    public static void delete(ExecuteObject pObject, String[] arrUsers) throws CenBusinessRuleException
    {
        GcqsQuerySystem qs = null;
        ResultSet rs = null;
        try {
            
            // The query decides which node rows to remove; this helper only supplies section
            // panel, toolbar type and the user array, in that order.
            qs = getMethodResultDelete(pObject, arrUsers);
          
            rs = qs.getResultSet(_DELETE_QUERY);
            // Each row of the delete result set is read back as a CenbdtSypNodo and deleted on the
            // same connection as the query.
            deleteData(pObject, rs);
            
            // Destroy resourses...
           try {
            // The nested try/finally makes sure the query-system statements are closed even if
            // closing the result set throws.
            if( rs != null) {
                rs.close();
                rs = null;
            }
           }
            finally {
                if( qs != null) {
                    qs.closeStatements();
                }
                
            }
            
        }
        catch(SQLException e)
        {
            // Every catch block in this method logs the failure and wraps the cause, including a
            // CenBusinessRuleException from the inner calls, into a new CenBusinessRuleException
            // with code -100 and the same key.
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            // The template comes from pObject's bundle, so its wording depends on the session's
            // resources; the two values fill its placeholders.
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
        
        }
        catch(GcqsQuerySystemException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
        }
        catch(CenBusinessRuleException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
            
        }
        catch(GcgcCorruptedRegisterException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
        }
    }
    
    /**
     * Update of users... 
     * 
     * @param pObject
     * @param idPerfil
     * @param arrUsers
     * @throws CenBusinessRuleException
     */
    public static void update(ExecuteObject pObject, Long idPerfil, String[] arrUsers) throws CenBusinessRuleException
    {
        // Wraps the single profile id in a one-element list and passes that same list as both the
        // delete and insert node lists.
        List vIdPerfilNode = new ArrayList(1); 
        vIdPerfilNode.add(idPerfil); 
        
        update(pObject, vIdPerfilNode, vIdPerfilNode, arrUsers);     
    }
    
    /**
     * Update of users: deletes the node records and then inserts or reactivates them.
     * 
     * @param pObject
     * @param vIdPerfilNodeDel
     * @param vIdPerfilNodeIns
     * @param arrUsers
     * @throws CenBusinessRuleException
     */
    public static void update(ExecuteObject pObject, List vIdPerfilNodeDel, List vIdPerfilNodeIns, String[] arrUsers) throws CenBusinessRuleException
    {
        GcqsQuerySystem qs = null;
        ResultSet rs = null;
        try {
          
            // One execution of _UPDATE_METHOD returns both result sets, so the delete and insert
            // passes below share one GcqsQuerySystem.
            qs = getMethodResultUpdate(pObject, vIdPerfilNodeDel, vIdPerfilNodeIns, arrUsers);
            // Deletions are applied before inserts and reactivations; if a row appeared in both
            // sets, running them in the other order would remove what the insert pass had just
            // written.
            rs = qs.getResultSet(_DELETE_QUERY);
            // A null result set means the method returned nothing under that name, and that pass
            // is skipped.
            if( rs != null) {
                deleteData(pObject, rs);
            }
            
            rs = qs.getResultSet(_INSERT_QUERY);
            if( rs != null) {
                // Per row, updateInsertData chooses between skipping, reactivating an existing
                // record and inserting a new one.
                updateInsertData(pObject, rs);
            }  
        }
        catch(SQLException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
        
        }
        catch(GcqsQuerySystemException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
        }
        catch(CenBusinessRuleException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
            
        }
        catch(GcgcCorruptedRegisterException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
        }
        finally
        {
            // Closing errors are only printed, not thrown, so an exception already raised in the
            // try block is the one the caller receives.
            if( rs != null)
            {
                try {
                    rs.close();
                    rs = null;
                }
                catch(SQLException e )
                {
                    e.printStackTrace();
                }
            }
            
            if(qs != null)
            {
                try {
                    qs.closeStatements();
                }
                catch(SQLException e )
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Isert the default panels to the user if there is no user information...
     * 
     * @param pObject
     * @param idPerfil
     * @param arrUsers
     * @param onlyByUser
     * @throws CenBusinessRuleException
     */
    public static void insert(ExecuteObject pObject, Long idPerfil, String[] arrUsers, boolean onlyByUser) throws CenBusinessRuleException
    {
        // Wraps the single profile id in a one-element list and delegates to the list-based
        // insert, which runs _INSERT_METHOD.
        List vIdPerfilNode = new ArrayList(1); 
        vIdPerfilNode.add(idPerfil); 
        
        insert(pObject, vIdPerfilNode, arrUsers);
    }
    
    /**
     * Insert the user element in the list... 
     * 
     * @param pObject
     * @param vIdPerfilNode
     * @param arrUsers
     * @throws CenBusinessRuleException
     */
    public static void insert(ExecuteObject pObject, List vIdPerfilNode, String[] arrUsers) throws CenBusinessRuleException
    {
        GcqsQuerySystem qs = null;
        ResultSet rs = null;
        try {
          
            
            // Arguments go in as users, profile nodes, section panel, toolbar type; an empty node
            // list becomes {"-1"} through list2StringVector.
            qs = getMethodResultInsert(pObject, vIdPerfilNode, arrUsers);
            rs = qs.getResultSet(_INSERT_QUERY);
            updateInsertData(pObject, rs);  
        }
        catch(SQLException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
        
        }
        catch(GcqsQuerySystemException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
        }
        catch(CenBusinessRuleException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
            
        }
        catch(GcgcCorruptedRegisterException e)
        {
            Log.getInstance().trace("Error updating "+_TABLE_NAME+" (insert)");
            Log.getInstance().error(e.getMessage());
            
            String KEY = _CANT_MAKE_ACTION_IN_TABLE; 
            
            String MESSAGE = String_helper.format(pObject.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),  // error Message
                                  "insert",
                                  _TABLE_NAME);
                                  
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY , MESSAGE);
            
        }
        finally {
            if( rs != null)
            {
                try {
                    rs.close();
                    rs = null;
                }
                catch(SQLException e )
                {
                    e.printStackTrace();
                }
            }
            
            if(qs != null)
            {
                try {
                    qs.closeStatements();
                }
                catch(SQLException e )
                {
                    Log.getInstance().trace("Error al ");
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static String[] getUserIdListByProfileNodeList(Connection pConnection, List vProfileNodes) throws SQLException
    {
        CenbdtConfigUsuSyp pCenbdtConfigUsuSyp = null;
        List vCenbdtConfigUsuSyp = null; 
        List vUserId = null;
        
        // Builds the filter from the node list; for example nodes [5, 7] give " ID_PERFIL_NODE IN
        // (5,7)", while a null or empty list gives " ID_PERFIL_NODE IN (-1)" so the IN list is
        // never empty.
        String WHERE = " ID_PERFIL_NODE IN (" + StringVector2CommaSeparated(list2StringVector(vProfileNodes)) +')';
        
        // Get all the regiters form this profies...
        vCenbdtConfigUsuSyp = CenbdtConfigUsuSyp.search(pConnection, WHERE, null);

        // Set ID values in a vector...
        if( vCenbdtConfigUsuSyp != null )
        {
            // Each configuration row contributes its user id as a string, in the order the search
            // returned them; duplicates are kept.
            vUserId = new ArrayList(vCenbdtConfigUsuSyp.size());
            
            Iterator iter = vCenbdtConfigUsuSyp.iterator();
            while( iter.hasNext() ) 
            {
                pCenbdtConfigUsuSyp = (CenbdtConfigUsuSyp) iter.next();
                vUserId.add(String.valueOf( pCenbdtConfigUsuSyp.getUserId())  );
            }
        }
        else
            Log.getInstance().trace("No user list found");
        
        // When the search returned null, or returned no rows, list2StringVector turns the missing
        // or empty list into {"-1"}, so callers never receive an empty array.
        return list2StringVector(vUserId);
    }
    
    
    /**
     * Joins the strings with commas and no trailing separator, for example {"5","7"} becomes
     * "5,7"; an empty array gives "".
     */
    private static String StringVector2CommaSeparated(String[] strings)
    {
        StringBuffer sb = null;
        int VECTOR_SIZE = strings.length;
        sb = new StringBuffer(VECTOR_SIZE);
        
        for (int i = 0; i < VECTOR_SIZE; i++) 
        {
            sb.append(strings[i]);
            if( i < (VECTOR_SIZE-1) )
                sb.append(',') ;
        }
        return sb.toString();
    }
    
    /**
     * Delete the data from out of the user list..
     * 
     * @param pObject
     * @param rs
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private static void deleteData(ExecuteObject pObject, ResultSet rs) throws SQLException,CenBusinessRuleException,  GcgcCorruptedRegisterException
    {          
        // Walks the delete result set to its end; each row is looked up by user id, functional
        // code, company flag, panel name and action name, and that record is then deleted.
        while(rs.next()) 
        {
            // Hay que hacer el .delete del registro...
            CenbdtSypNodo pCenbdtSypNodo = null;
            
            // 1.- Read registry by codeUser, EP, secction, tab and panelID

            pCenbdtSypNodo =
                    CenbdtSypNodo.read(pObject.getConnection(),
                                       rs.getLong("USER_ID"),
                                       rs.getString("COD_FUNCIONAL"),
                                       rs.getString("FLAG_EMPRESA"),
                                       rs.getString("NOMBRE_PANEL"),
                                       rs.getString("NOMBRE_ACCION"));
            // 2.- Apply the delete 
            pCenbdtSypNodo.delete(pObject.getConnection());
  
        }
    }

    /**
     * Caso del Insert....
     * 
     * @param pObject
     * @param rs
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private static void insertData(ExecuteObject pObject, ResultSet rs) throws SQLException,CenBusinessRuleException,  GcgcCorruptedRegisterException
    {
        // Builds a new node record from the row the cursor is currently on; it does not move the
        // cursor, so the caller's loop controls iteration.
        CenbdtSypNodo pCenbdtSypNodo = new CenbdtSypNodo();
        
        pCenbdtSypNodo.setActivo(_ACTIVE_YES);
        pCenbdtSypNodo.setUserId(rs.getLong("USER_ID"));
        pCenbdtSypNodo.setFlagEmpresa(rs.getString("FLAG_EMPRESA"));
        // COD_FUNCIONAL is read as a long and stored as its decimal string; under JDBC a SQL NULL
        // reads as 0, giving "0".
        pCenbdtSypNodo.setCodFuncional(String.valueOf(rs.getLong("COD_FUNCIONAL")));
        pCenbdtSypNodo.setNombreAccion(rs.getString("NOMBRE_ACCION"));
        pCenbdtSypNodo.setNombrePanel(rs.getString("NOMBRE_PANEL"));
        // Level is explicitly set to null, and the audit fields record the current date and the id
        // of the session user doing the change.
        pCenbdtSypNodo.setNullNivel();
        pCenbdtSypNodo.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
        pCenbdtSypNodo.setCodUsuarioAct(String.valueOf(pObject.getSession().getUser().getId()));
      
        pCenbdtSypNodo.insert(pObject.getConnection());
    }
    
    /**
     * Update or inser depending of the value in the field...
     * 
     * @param pObject
     * @param rs
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private static void updateInsertData(ExecuteObject pObject, ResultSet rs) throws SQLException,CenBusinessRuleException,  GcgcCorruptedRegisterException
    {          
        // Three cases on ACTIVO_EN_NODO per row: "1" is left as is; any other non-empty value,
        // such as "0", goes to updateData to reactivate the record; null or "" means no record
        // exists and insertData creates one.
        String activeInNode = null;
        
        while(rs.next()) 
        {
            activeInNode = rs.getString("ACTIVO_EN_NODO");
            
            // The order of tests matters: the "1" check must come first, or active rows would fall
            // into the non-empty branch and be updated again.
            if( activeInNode != null && activeInNode.equals(_ACTIVE_YES) )
            {
                // Ya activo en el nodo: no se hace nada
            }
            else if( (activeInNode != null && (!"".equals(activeInNode)))  )
            {
                // Exits...
                updateData(pObject, rs);
            }
            else{
                // No hay datos en ACTIVO_EN_NODO, se debe INSERTAR !
                insertData(pObject, rs);
            }
        }
    }

    /**
     * Reactivate the node record that already exists
     * 
     * @param pObject
     * @param rs
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private static void updateData(ExecuteObject pObject, ResultSet rs) throws SQLException,CenBusinessRuleException,  GcgcCorruptedRegisterException
    {
        // Looks up the existing record with the same five-key read used by deleteData; if it is
        // not found, nothing is written for that row.
        CenbdtSypNodo pCenbdtSypNodo = null;
             
        pCenbdtSypNodo =
                CenbdtSypNodo.read(pObject.getConnection(),
                                           rs.getLong("USER_ID"),
                                           rs.getString("COD_FUNCIONAL"),
                                           rs.getString("FLAG_EMPRESA"),
                                           rs.getString("NOMBRE_PANEL"),
                                           rs.getString("NOMBRE_ACCION"));
        if( pCenbdtSypNodo != null )
        {
            // Reactivation sets ACTIVO to "1" and refreshes the update date and the updating user
            // before writing the record back.
            pCenbdtSypNodo.setActivo(_ACTIVE_YES);
            
            pCenbdtSypNodo.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
            pCenbdtSypNodo.setCodUsuarioAct(String.valueOf(pObject.getSession().getUser().getId()));
            pCenbdtSypNodo.update(pObject.getConnection());
        }
    }
    
    /**
     * Call the method is in charge to get the info. The paramerter are in this order
     * 
     * arrUsers, vidPerfilNode, SECTION_PANEL, TYPE_ENTRADA_TOOLBAR
     * 
     * 
     * @param pObject
     * @param vidPerfilNode
     * @param arrUsers    
     * @return
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws CenBusinessRuleException
     */
    private static GcqsQuerySystem getMethodResultInsert(ExecuteObject pObject, List vidPerfilNode, String[] arrUsers) throws SQLException,GcqsQuerySystemException, CenBusinessRuleException
    {
        // The query method takes one argument block with users, node ids (as strings, {"-1"} when
        // empty), section panel and toolbar type, in that order; the block is wrapped in a
        // one-element outer vector.
        String TYPE_ENTRADA_TOOLBAR = CenBdiShared.getSyPTypeToolBar();
        String SECTION_PANEL = CenBdiShared.getSyPSectionPanels();
        List vArg_query = new Vector(4);
       
        vArg_query.add(arrUsers);
        vArg_query.add(list2StringVector(vidPerfilNode));
        vArg_query.add(SECTION_PANEL);
        vArg_query.add(TYPE_ENTRADA_TOOLBAR);
        
        
        List vArgs = new Vector(1);
        vArgs.add(vArg_query);
       
        return callQS(pObject, _INSERT_METHOD, vArgs);
    }
    
    /**
     * 
     * Este método porporciona una forma de llamar al GcqsSystem...
     * 
     * @param pObject
     * @param arrUsers
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws CenBusinessRuleException
     */
    private static GcqsQuerySystem getMethodResultDelete(ExecuteObject pObject,String[] arrUsers) throws SQLException,GcqsQuerySystemException, CenBusinessRuleException
    {
        // The delete block orders its values differently from the insert block: section panel,
        // toolbar type, then the user array.
        String TYPE_ENTRADA_TOOLBAR = CenBdiShared.getSyPTypeToolBar();
        String SECTION_PANEL = CenBdiShared.getSyPSectionPanels();
        List vArgs = new Vector(1);
        
        List vArg_query = new Vector(3);
        vArg_query.add(SECTION_PANEL);
        vArg_query.add(TYPE_ENTRADA_TOOLBAR);
        vArg_query.add(arrUsers);
        vArgs.add(vArg_query);
       
        return callQS(pObject, _DELETE_METHOD, vArgs);
    }
    
    /**
     * Builds a two-block argument vector whose positions match the two result sets of
     * _UPDATE_METHOD: block one feeds the delete query, block two the insert query.
     */
    private static GcqsQuerySystem getMethodResultUpdate(ExecuteObject pObject, List vidPerfilNodeDel, List vidPerfilNodeIns,String[] arrUsers)
                                                                                        throws SQLException,GcqsQuerySystemException, CenBusinessRuleException
    {
        String TYPE_ENTRADA_TOOLBAR = CenBdiShared.getSyPTypeToolBar();
        String SECTION_PANEL = CenBdiShared.getSyPSectionPanels();
        List vArgs = null;
        List vArg_query = null;
        
        // 1.- Primero los datos requeridos para hacer el delete...
        // ( SECTION_PANEL, TYPE_ENTRADA_TOOLBAR, strUserIdList)
        vArgs = new Vector(2);
        
        // First block has the same shape and order as the one getMethodResultDelete builds.
        vArg_query = new Vector(3);
        vArg_query.add(SECTION_PANEL);
        vArg_query.add(TYPE_ENTRADA_TOOLBAR);
        vArg_query.add(arrUsers);
        vArgs.add(vArg_query);
        
        // 2.- Segundo los datos requeridos para hacer el insert...
        vArg_query = new Vector(4);
        vArg_query.add(arrUsers);
        vArg_query.add(list2StringVector(vidPerfilNodeIns));
        vArg_query.add(SECTION_PANEL);
        vArg_query.add(TYPE_ENTRADA_TOOLBAR);
        vArgs.add(vArg_query);
        
        Log.getInstance().trace("Parameter fro QS...");
        // Logs the whole argument structure at trace level.
        Log.getInstance().trace(vArgs.toString());
        
        return callQS(pObject, _UPDATE_METHOD, vArgs);
    }
    
    /**
     * Converts each element with String.valueOf, so a null element becomes "null"; for example
     * [3L] gives {"3"}, while a null or empty list gives {"-1"}, keeping IN lists and query
     * arguments non-empty.
     */
    private static String[] list2StringVector( List list )
    {
        int VECTOR_SIZE = (list == null) ? 0 : list.size();
        String[] retval = new String[VECTOR_SIZE];
        
        for(int i=0; i<VECTOR_SIZE; i++)
        {
            retval[i] = String.valueOf(list.get(i));
        }
        
        if( retval == null || VECTOR_SIZE <= 0)
        {
            retval = new String[1];
            retval[0] = "-1";
        }
        return retval;
    }
    
    /**
     * 
     * Aquí se abre la conecion a GcqsQuerySystem. 
     * 
     * NOTA: Deberá cerrrarse siempre esta conexión.
     * 
     * @param pObject
     * @param strMethodName
     * @param lstArg
     * @return
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws CenBusinessRuleException
     */
    private static GcqsQuerySystem callQS(ExecuteObject pObject, String strMethodName, List lstArg) throws SQLException,GcqsQuerySystemException, CenBusinessRuleException
    {
        // Executes a named query-system method and hands back the live GcqsQuerySystem; its
        // statements stay open until the caller calls closeStatements.
        Log.getInstance().trace("Launch query. Be careful closing the result");
        
        GcqsQuerySystem querySystem = null ;
        Session session = pObject.getSession();
        // lstArg is cast to Vector, so a caller passing any other List type gets a
        // ClassCastException; every caller in this class passes a Vector.
        querySystem = new GcqsQuerySystem( strMethodName,
                                           (Vector)lstArg,
                                           session.getUser().getId(),
                                           session.getUser().getName(),
                                           session.getProfile().getId(),
                                           session.getLanguage().getLanguageCode(),
                                           session.getCountry().getCountryCode() );
        // The query runs on the ExecuteObject's connection, so its reads see the same connection
        // the CenbdtSypNodo reads and writes use.
        querySystem.setConnection(pObject.getConnection());
        querySystem.execute();
        
        return querySystem;
    }

}
