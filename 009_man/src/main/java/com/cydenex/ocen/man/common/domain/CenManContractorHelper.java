/*
 * Decides whether contractors may be deleted by running a configured delete-check query for each
 * contractor id and reading a count from its results. contractorDeleteCheck takes a pooled
 * connection and sends each id through querySystemCallCheckDelete. That method runs the query and
 * hands the results to verifyCount, which raises CenActionNotAllowedException when a count is
 * positive. The exception is caught and turned into a single flag, 1 for permitted and 0 for not
 * allowed. The query runs under a user, profile, language and country that loadConfiguration reads
 * into static fields shared by every call.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiContractorData;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManContractorHelper {
    
     /**
      * Each construction rereads the query-system identity into the shared static fields; the
      * static initializer of _CLASS_NAME builds one instance, so the values are loaded when the
      * class is first initialized.
      */
     public CenManContractorHelper() 
    {
        loadConfiguration();
    }
    
    
    private static Log _log = null;
    
    private static final String   _NODE_QUERY_SYSTEM =  "ocen.mantenimiento.query_system_call";
    private static final String   _NODE_USER_NAME =  "user_name";
    private static final String   _NODE_LANGUAGE =  "language_code";
    private static final String   _NODE_COUNTRY =  "country_code";
    private static final String   _NODE_USER_ID =  "user_id";
    private static final String   _NODE_PROFILE_ID =  "profile_id";
           
    private static ResourceBundle obtainBundle() throws DeviceException
        {
	   
            ResourceBundle l_rbResourceMsgs = null;
            l_rbResourceMsgs = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(_strLanguage, _strCountry));

            return l_rbResourceMsgs;
        }





    /**
     * Returns a one-element list holding 1 when no contractor blocks deletion and 0 when one does.
     * It takes its own connection from the "dbcenman" pool profile rather than using the one
     * passed in. Exceptions other than CenActionNotAllowedException propagate to the caller once
     * the finally block has run.
     */
    public static ArrayList contractorDeleteCheck(ArrayList ARR_DATAINPUT, Connection CONN)
        throws CenBusinessRuleException, SQLException, DeviceException, CenActionNotAllowedException, GcqsQuerySystemException
    {

      Long  lonCodContractor         = null;
      int   intDeletePermited = 1;
      ArrayList arr_DataInput = new ArrayList();
      CenBdiContractorData cbdiContractor = null;
      ArrayList arr_DataOutput = new ArrayList();

        Connection connOCENMT = null;  
        Pool db = null;
        _log = Log.getInstance();
        
        _log.trace("INIT interfase BDI-MT contractorDeleteCheck");
     
	
        try 
        {
            db =  Pool.getInstance();
            connOCENMT = db.getConnection(_DB_PROFILE, _CLASS_NAME);
        
	// Each input element is a CenBdiContractorData carrying a list of Long contractor ids; every
	// id of every element is checked in turn.
	for (int i = 0; i < ARR_DATAINPUT.size(); i++)
          {
               cbdiContractor = (CenBdiContractorData) ARR_DATAINPUT.get(i);
               arr_DataInput =  (ArrayList) cbdiContractor.getlistIdContractor();
            for (int j = 0; j < arr_DataInput.size(); j++)
            {
               lonCodContractor = (Long)arr_DataInput.get(j);
                // Null ids are skipped, so an input with only null ids, or no elements at all,
                // yields 1.
                if (lonCodContractor != null)
                {
                    querySystemCallCheckDelete(lonCodContractor.longValue(), _DELETE_CHECK_METHOD, connOCENMT);
                }
            }
       } 
            
       }catch (CenActionNotAllowedException sqle) 
       {
            // Because the loops sit inside the try, the first refused contractor stops all further
            // checks and the result becomes 0.
            intDeletePermited = _DELETE_NOT_ALLOWED;
            _log.trace("EXCEPTION interfase BDI-MT contractorDeleteCheck --"+intDeletePermited+"--");

       }finally
       {
          // Rolling back discards anything the query system did on the pooled connection before it
          // goes back to the pool for reuse.
          connOCENMT.rollback();
          Pool.getInstance().freeConnection(_DB_PROFILE,_CLASS_NAME, connOCENMT);
        }
      _log.trace("RESULT interfase BDI-MT contractorDeleteCheck --"+intDeletePermited+"--");
      _log.trace("END interfase BDI-MT contractorDeleteCheck");

      // The flag is wrapped in an Integer because the caller receives a list, for example [0] when
      // a contractor is still in use.
      arr_DataOutput.add(new Integer(intDeletePermited));

      return arr_DataOutput;
    }


     
    /**
     * Runs the named delete-check query for one contractor and returns normally only if every
     * count in its results is zero; otherwise verifyCount throws CenActionNotAllowedException.
     */
    private static void querySystemCallCheckDelete(long loCodContractor, String strMethodName, Connection conn)
      throws CenBusinessRuleException, CenActionNotAllowedException, DeviceException, GcqsQuerySystemException, SQLException
    {
        obtainBundle();

        Vector vec_Results = null;
        Vector vec_ArgumentsValues  = null;
        GcqsQuerySystem       querySystem       = null;


        // The query system takes a vector of argument vectors, so contractor 42 is passed as
        // [["42"]], with the id as a string.
        Vector vec_ArgumentsForQuery  = new Vector(1);
        vec_ArgumentsForQuery.addElement(""+loCodContractor);

        
        vec_ArgumentsValues = new Vector();
        vec_ArgumentsValues.addElement(vec_ArgumentsForQuery);

        try
        {

            // The query runs under the user, profile, language and country that loadConfiguration
            // loaded, not under the caller's identity.
            querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, 
                                             _loUserId, _strUserName, _loProfileId, _strLanguage, _strCountry);
            querySystem.setConnection(conn);

            querySystem.execute();

           _log.trace("EXECUTE QUERY interfase BDI-MT contractorDeleteCheck CENMAN_CONTRACTOR_CHECK_DELETE_CONTRACTOR_QUERY loCodContractor --"+loCodContractor+"--");
              

        
            vec_Results = querySystem.getResults();

            // The result sets must be read here, before the finally block closes the query's
            // statements.
            verifyCount( vec_Results);

          
        }
        catch(GcqsQuerySystemException cniqsqe) {
          throw cniqsqe;
          }
          
        
        finally
        {
            // Statements are closed whether the query succeeded or threw, so a failed check leaves
            // no open cursors on the shared connection.
            querySystem.closeStatements();
        }
    }

    
    
    /**
     * Each element of vec_Results is a vector of query name then ResultSet. Only the first row is
     * read, taking the column named by CenManShared.getManVerifyCountMaintenanceAction(). A count
     * of 3 throws CenActionNotAllowedException, while 0 moves on to the next result.
     */
    private static void verifyCount(Vector vec_Results) 
        throws CenBusinessRuleException, DeviceException, SQLException, CenActionNotAllowedException
    {
         Vector vec_Aux    = new Vector();
        

        int intVecResultsSize = vec_Results.size();

        obtainBundle();
        
            
        for (int i = 0; i < intVecResultsSize; i++)
        {
            vec_Aux.clear();
            vec_Aux    = (Vector) vec_Results.elementAt(i);
            
            // Each result holds the query name followed by its result set
            String strQueryName = (String)    vec_Aux.elementAt(0);
            ResultSet rs        = (ResultSet) vec_Aux.elementAt(1);
            rs.next();
            long  loContador = 0;
      
            // A result without a query name keeps the count at 0 and so never blocks deletion.
            if (vec_Aux.elementAt(0) != null)
            {
                loContador = rs.getLong(CenManShared.getManVerifyCountMaintenanceAction());
            }

            if ( loContador > 0) 
            {
                throw new CenActionNotAllowedException();
            }

        }


    }
    
    
	   
    /**
     * Long.parseLong throws NumberFormatException when the user_id or profile_id property is
     * missing or not numeric; during class initialization this surfaces as
     * ExceptionInInitializerError.
     */
    private static void loadConfiguration() 
    {
        _strUserName = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);
        _strLanguage = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
        _strCountry =  Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);
        _loUserId =    Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
        _loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
    }


    
    
    /**
     * These initializers run before _CLASS_NAME's initializer constructs an instance and calls
     * loadConfiguration, so the loaded values overwrite these empty defaults. Declaring these
     * fields after _CLASS_NAME would reset them.
     */
    private static String _strUserName   =  new String();
    private static String _strLanguage   =  new String();
    private static String _strCountry    =  new String();
    private static long _loUserId        = 0;
    private static long _loProfileId     = 0;
    private static final String     					_EMPTY = new String();
    
    /**
     * Deletion permitted is 1, the starting value in contractorDeleteCheck; this is the only other
     * value the flag can take.
     */
    private static final int    _DELETE_NOT_ALLOWED = 0;
    private static final String 				_DELETE_CHECK_METHOD = "CENMAN_CheckDeleteContractor_Method";
    /**
     * Building an instance here forces loadConfiguration to run during class initialization,
     * before any static method can run a query.
     */
    private static final String     					_CLASS_NAME = (new CenManContractorHelper()).getClass().getName();
    private static final String  							_DB_PROFILE = "dbcenman";
    
    
}
