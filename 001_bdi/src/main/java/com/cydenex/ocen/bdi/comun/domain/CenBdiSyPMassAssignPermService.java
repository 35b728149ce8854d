/*
 * Grants permissions in bulk from one request. executeBusinessImpl turns off auto-commit on the
 * request's connection, then runs up to three sections in fixed order. activateEntries inserts a
 * profile/entry row for every profile and entry pair, assignNodes inserts a node-profile row for
 * every node profile, entry and node triple, and assignMajorNode looks up one node per node
 * profile with a stored query and assigns every entry to it. All inserts share that connection and
 * are committed once at the end, and rows that already exist are logged and skipped.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPMassAssignPermResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPMassAssignPermRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPMassAssignPermResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNodeEnt;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Assigns profile and node permissions to entries massively
 */
public class CenBdiSyPMassAssignPermService extends CenBdiStandardService {

	// Keys to get the values of the translate table
    private static final String _CANT_MAKE_ACT_IN_TABLE     = "CantMakeTheActionInTable";
    /**
     * These keys are looked up in the message bundle through getBundleValue to build the text of
     * the business exception thrown for each failure kind.
     */
    private static final String _INVALID_XML_FORMAT  		= "InvalidXMLFormat";
    private static final String _KEY_QUERY_SYSTEM_ERROR     = "ErrorWhileOperatingQuerySystem";
    /**
     * Passed as the single format argument when the invalid XML message is built from its bundle
     * template.
     */
    private static final int _INPUT                			= 0;

    // Constant to detect if a record already exists
	private static final String ORA_UNIQUE_CONSTRAINT_VIOLATED ="ORA-00001";

    /**
     *runs the business logic of the service
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{

        // All work is done in the static implementation, so this override only forwards the
        // execute object.
        executeBusinessImpl(object);

    }

    /**
     *return the object in the result
     */
    private static ICenBdiSyPMassAssignPermResult obtainResult()
        throws InvalidResult {

        // The result carries no data from the request; only its successful creation is needed
        // before commit.
        ICenBdiSyPMassAssignPermResult result =
            new CenBdiSyPMassAssignPermResultDOMImpl();

        return result;

    }

    /**
     *code where it processes the request and if an error in sql it is handled
     */
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException{

    	// Filled from the execute object, so every section below writes through the same
    	// connection and transaction.
    	Connection conn = null;

        try {
            ICenBdiSyPMassAssignPermRequest request =
            (ICenBdiSyPMassAssignPermRequest) object.getRequest();

            conn = object.getConnection();
            // With auto-commit off, the inserts from all three sections stay pending until the
            // single commit below; if any section throws, that commit is never reached.
            conn.setAutoCommit(false);

            Session session = object.getSession();

            //The request contains a set of labels which activate different methods.
            //Each of these methods processes a part of the XML request
            
            if(request.existsActivar())
            	activateEntries (request, conn, session);
            
            // The sections run in a fixed order: activation, explicit node assignment, then
            // majority node assignment, and any of them may be absent from the request.
            if(request.existsAsignarNodos())
            	assignNodes (request, conn, session);
            
            // This is the only section that can raise GcqsQuerySystemException, which is why that
            // catch exists.
            if(request.existsAsignarNodoMayoritario())
            	assignMajorNode (request, conn, session);
            

            ICenBdiSyPMassAssignPermResult result = obtainResult();

            object.setBusinessObject(result);
            // Commit happens only after the result is stored, so a failure while building the
            // result also leaves every insert uncommitted.
            object.commit();

        } catch(SQLException e) {
            Log.getInstance().error(e.getMessage());
            // Every SQLException reaching here is one that was not a duplicate-row error, since
            // duplicates are swallowed inside the sections.
            String key = _CANT_MAKE_ACT_IN_TABLE;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(
                e, -100, key, message);
        } catch (InvalidRequest e) {
            Log.getInstance().error(e.getMessage());
            String key = _INVALID_XML_FORMAT;
            // The bundle template is formatted with _INPUT as its only argument; request parse
            // errors and result build errors share this message.
            String message = String_helper.format(object.getBundleValue(key), new Integer (_INPUT));

            throw Exception_helper.convertToCenBusinessRuleException(
                e, -100,key, message);
        } catch (InvalidResult e) {
            Log.getInstance().error(e.getMessage());
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), new Integer (_INPUT));

            throw Exception_helper.convertToCenBusinessRuleException(
                e,  -100,key, message);
        } catch (GcqsQuerySystemException e) {
            Log.getInstance().error(e.getMessage());
            // Raised only by the stored query in assignMajorNode.
            String key = _KEY_QUERY_SYSTEM_ERROR;
            String message = object.getBundleValue(key);

            throw Exception_helper.convertToCenBusinessRuleException(
               e, -100,key, message);
		}

    }

    /**
     *method to activate each entry for each profile of the activate element
     */
    private static void activateEntries (ICenBdiSyPMassAssignPermRequest request, Connection conn, Session session)
    throws InvalidRequest, SQLException {
    	
    	//Validate that the required labels exist
    	if (request.getActivar().existsListaEntradas() && request.getActivar().existsListaPerfiles()) {
    		// If either the entry list or the profile list is missing, nothing is inserted and no
    		// error is raised.
    		CenbdtSypPerfilEnt cenbdtSypPerfilEnt = null;
    		ICenBdiSyPMassAssignPermRequest.Activar.ListaPerfiles profilesList = request.getActivar().getListaPerfiles();
    		ICenBdiSyPMassAssignPermRequest.Activar.ListaEntradas entriesList = request.getActivar().getListaEntradas();

    		//Get data from each label and combine every profile with every entry
    		int profileCount = profilesList.getIdPerfilCount();
    		int entriesCount = entriesList.getIdEntradaCount();
    		// A full cross product: for example 2 profiles and 3 entries give 6 insert attempts,
    		// and an empty list gives none.
    		for (int i = 0; i < profileCount; i++)
    		{
    		for (int j = 0; j < entriesCount; j++)
    		{
    			// Ids are fetched on each pass of the inner loop, so the profile id is read again
    			// for every entry.
    			Long idPerfil = profilesList.getIdPerfil(i);
    			Long idEntrada = entriesList.getIdEntrada(j);
    			Log.getInstance().info("ID_PERFIL: ".concat(idPerfil.toString()));
    			Log.getInstance().info("ID_ENTRADA: ".concat(idEntrada.toString()));
    			

    			cenbdtSypPerfilEnt = new CenbdtSypPerfilEnt();
    			cenbdtSypPerfilEnt.setIdEntrada(idEntrada);
    			cenbdtSypPerfilEnt.setIdPerfil(idPerfil);
    			//The cod_usuario_act field you get from the session 
    			cenbdtSypPerfilEnt.setCodUsuario(String.valueOf(session.getUser().getId()));
    			// Each row takes the current time when it is built, so rows in one request can
    			// carry slightly different timestamps.
    			cenbdtSypPerfilEnt.setFecHorActExtended(new Date(System.currentTimeMillis()));
    			// A failed insert is handled per row, so one duplicate does not stop the remaining
    			// pairs.
    			try{
    				cenbdtSypPerfilEnt.insert(conn);
    			} catch (SQLException e){
    				// The test matches the Oracle unique constraint code in the exception text;
    				// only that error is logged and skipped, and any other SQL error aborts the
    				// whole request.
    				if (e.toString().indexOf(ORA_UNIQUE_CONSTRAINT_VIOLATED) == -1) {
    					throw e;
    				}
    				Log.getInstance().warning( e.toString());
    			}
    		}
    		}
    	}
    }

    /**
     *method to assign each entry to each node for each node profile of the assign element
     */
    private static void assignNodes (ICenBdiSyPMassAssignPermRequest request, Connection conn, Session session)
    throws InvalidRequest, SQLException {
    	//Validate that the required labels exist
    	if (request.getAsignarNodos().existsListaEntradas() && request.getAsignarNodos().existsListaPerfilesNodo() 
    			&& request.getAsignarNodos().existsListaNodos() ) {
    		// All three lists must be present; if any is missing this section does nothing.
    		CenbdtSypPerfilNodeEnt cenbdtSypPerfilNodeEnt = null;
    		ICenBdiSyPMassAssignPermRequest.AsignarNodos.ListaPerfilesNodo profilesNodesList = 
    				request.getAsignarNodos().getListaPerfilesNodo();
    		ICenBdiSyPMassAssignPermRequest.AsignarNodos.ListaEntradas entriesList = 
    				request.getAsignarNodos().getListaEntradas();
    		ICenBdiSyPMassAssignPermRequest.AsignarNodos.ListaNodos nodesList = 
    				request.getAsignarNodos().getListaNodos();
    		
    		//Get data from each label and combine every node profile, entry and node
    		int profileNodeCount = profilesNodesList.getIdPerfilNodoCount();
    		int entriesCount = entriesList.getIdEntradaCount();
    		int nodesCount = nodesList.getIdNodoCount();
    		// Three nested loops give a cross product: 2 node profiles, 3 entries and 4 nodes
    		// produce 24 insert attempts.
    		for (int i = 0; i < profileNodeCount; i++)
    		{
    		for (int j = 0; j < entriesCount; j++)
    		{
    		for (int k = 0; k < nodesCount; k++)
    		{
    			Long idPerfilNodo = profilesNodesList.getIdPerfilNodo(i);
    			Long idEntrada = entriesList.getIdEntrada(j);
    			Long idNodo = nodesList.getIdNodo(k);
    			Log.getInstance().info("ID_PERFIL_NODO: ".concat(idPerfilNodo.toString()));
    			Log.getInstance().info("ID_ENTRADA: ".concat(idEntrada.toString()));
    			Log.getInstance().info("ID_NODO: ".concat(idNodo.toString()));

    			cenbdtSypPerfilNodeEnt = new CenbdtSypPerfilNodeEnt();
    			cenbdtSypPerfilNodeEnt.setIdEntrada(idEntrada);
    			cenbdtSypPerfilNodeEnt.setIdPerfilNode(idPerfilNodo);
    			cenbdtSypPerfilNodeEnt.setIdNodo(idNodo);
    			//The cod_usuario_act field you get from the session 
    			cenbdtSypPerfilNodeEnt.setCodUsuario(String.valueOf(session.getUser().getId()));
    			cenbdtSypPerfilNodeEnt.setFecHorActExtended(new Date(System.currentTimeMillis()));

        		// As in activateEntries, a duplicate triple is logged as a warning and the loop
        		// continues, so repeating a request does not fail on rows it already created.
        		try{
        			cenbdtSypPerfilNodeEnt.insert(conn);
        		} catch (SQLException e){
        			if (e.toString().indexOf(ORA_UNIQUE_CONSTRAINT_VIOLATED) == -1) {
        				throw e;
        			}
        			Log.getInstance().warning( e.toString());
        		}  				
    		}
    		}
    		}

    	}

    }

    /**
     *method to assign each entry to the majority node of each node profile
     */
    private static void assignMajorNode (ICenBdiSyPMassAssignPermRequest request, Connection conn, Session session)
    throws InvalidRequest, SQLException, GcqsQuerySystemException {
    	//Validate that the required labels exist
    	if (request.getAsignarNodoMayoritario().existsListaEntradas() 
    			&& request.getAsignarNodoMayoritario().existsListaPerfilesNodo()) {
    		CenbdtSypPerfilNodeEnt cenbdtSypPerfilNodeEnt = null;
    		ICenBdiSyPMassAssignPermRequest.AsignarNodoMayoritario.ListaPerfilesNodo profilesNodesList = 
    				request.getAsignarNodoMayoritario().getListaPerfilesNodo();
    		ICenBdiSyPMassAssignPermRequest.AsignarNodoMayoritario.ListaEntradas entriesList = 
    				request.getAsignarNodoMayoritario().getListaEntradas();

    		int profileNodeCount = profilesNodesList.getIdPerfilNodoCount();
    		int entriesCount = entriesList.getIdEntradaCount();
    		
    		// These holders are reused and reassigned for each node profile in the loop below.
    		GcqsQuerySystem querySystem = null;
    		Vector vecArgumentsValues = null;
    		Vector vecArgumentsForQuery = null;	
    		ResultSet rset = null;
    		
    		// The outer loop runs once per node profile, so the stored query runs once per
    		// profile, not once per entry.
    		for (int i = 0; i < profileNodeCount; i++)
    		{
    			// Reset for each profile so a node found for one profile is never carried over to
    			// the next.
    			Long idMajorNode = null;
    			Long idPerfilNodo = profilesNodesList.getIdPerfilNodo(i);
    			
    			/*Query to obtain the majority node for each profile*/
    			
    			vecArgumentsForQuery = new Vector(1);
    			// The query takes one argument, the node profile id as text, wrapped in a vector
    			// of argument rows.
    			vecArgumentsForQuery.add(idPerfilNodo.toString());
    			vecArgumentsValues = new Vector(1);
    			vecArgumentsValues.add(vecArgumentsForQuery);
    			// The session's user id, user name, profile, language and country are passed to
    			// the query system with the query name.
    			querySystem = new GcqsQuerySystem("CENBDI_SYP_GET_MAJORITY_NODE", 
    					vecArgumentsValues, session.getUser().getId(), session.getUser().getName(), 
    					session.getProfile().getId(), session.getLanguage().getLanguageCode(), session.getCountry().getCountryCode());
    			querySystem.setConnection(conn);
    			querySystem.execute();
    			// The result set is fetched by the same query name that was executed.
    			rset = querySystem.getResultSet("CENBDI_SYP_GET_MAJORITY_NODE");
    			// When the query returns several rows the last one wins; with no rows idMajorNode
    			// stays null and no entry is assigned for this profile. A SQL NULL in ID_NODO is
    			// read by getLong as 0, not null.
    			while (rset.next()) {
    				idMajorNode = rset.getLong("ID_NODO");
    			}
    			
    			// Every entry of the request is paired with the one node found for the current
    			// profile, so 3 profiles and 5 entries give up to 15 inserts.
    			for (int j = 0; j < entriesCount; j++)
    			{

    				// The entry id is read even when no majority node was found; the null check
    				// below then skips the insert.
    				Long idEntrada = entriesList.getIdEntrada(j);
    				//If a majority node exists
    				if(idMajorNode != null){
    					Log.getInstance().info("ID_PERFIL_NODO: ".concat(idPerfilNodo.toString()));
    					Log.getInstance().info("ID_ENTRADA: ".concat(idEntrada.toString()));
    					Log.getInstance().info("ID_NODO: ".concat(idMajorNode.toString()));

    					// The row uses the same entity and the same fields as in assignNodes, with
    					// the queried node in place of a listed one.
    					cenbdtSypPerfilNodeEnt = new CenbdtSypPerfilNodeEnt();
    					cenbdtSypPerfilNodeEnt.setIdEntrada(idEntrada);
    					cenbdtSypPerfilNodeEnt.setIdPerfilNode(idPerfilNodo);
    					cenbdtSypPerfilNodeEnt.setIdNodo(idMajorNode);
    					//The cod_usuario_act field you get from the session 
    					cenbdtSypPerfilNodeEnt.setCodUsuario(String.valueOf(session.getUser().getId()));
    					cenbdtSypPerfilNodeEnt.setFecHorActExtended(new Date(System.currentTimeMillis()));

    					// Duplicates are tolerated here in the same way as in the other two
    					// sections.
    					try{
    						cenbdtSypPerfilNodeEnt.insert(conn);
    					} catch (SQLException e){
    						if (e.toString().indexOf(ORA_UNIQUE_CONSTRAINT_VIOLATED) == -1) {
    							throw e;
    						}
    						Log.getInstance().warning( e.toString());
    					}  	
	
    				}

    			}
    		}

    	}
    }
}
