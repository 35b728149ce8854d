package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one query and stores the result as [[query name, ResultSet]]. The arguments must form one
 * block of three numeric strings.
 */
public class CENMAN_EM_WarehouseEquipmentSparePartsGroup_Query implements IExecutorMethod
{
    //Execution attributes
    private String   strError            = null;
    private String   strMethodName       = null;
    private Vector   vArguments           = null;
    private Vector   vResultSet           = null;
    private boolean  bSetConnection       = false;
  
    /** Prepared Statements */
    private PreparedStatement ps0        = null;
   
    

    //Connections attributes
    private Pool refPool             = Pool.getInstance();
    private Connection conndbcenman  = null;
    /**
     * @see IExecutorMethod#init(String, Vector, long, String, long, String, String)
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;        
        this.vArguments = vArgumentValues;
    }

    /**
     * @see IExecutorMethod#setConnection(Connection)
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // A pooled connection held by this object goes back to the pool before the caller's
            // connection replaces it. After this, bSetConnection stays true, so closeConnections()
            // never closes the caller's connection and openConnections() never asks the pool. A
            // null connection is ignored.
            closeConnections();
            // The switch has only a default label, so the assignment always runs.
            switch (-1)
            {
                default:
                  if (1 == 1) { conndbcenman = conn; break; }
            }

            bSetConnection = true;
        } 
    }

    /**
     * @see IExecutorMethod#getMaxNumberOfRecords()
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * @see IExecutorMethod#getResultSet(String)
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Return result set
        if (strQueryName.equals("CENMAN_EM_EQUIPMENT_SPARE_PARTS_GROUPS_QUERY"))
            return (ResultSet)((((Vector)vResultSet.get(0)).get(1)));
        else
            throw new NameNotFoundException (13L, strQueryName);
    }
  
    /**
     * @see IExecutorMethod#execute()
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * @see IExecutorMethod#execute(int)
     */
    public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException
    {
        try
        {
            // Prepare statements and cursors
            prepare(nBrowseMode);

            //Executes all queries
            return executeQuerys();
       }
       catch (GcqsQuerySystemException ex)
       {
           // Pass the exception to the level above
           throw ex;
       }       
       catch (SQLException ex)
       {
           // Wrap the SQL error and return exception
           throw new GcqsQuerySystemException(-1,ex.toString());
       }
    }


    /**
     * @see IExecutorMethod#execute(String, Vector)
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * @see IExecutorMethod#execute(String, Vector, int)
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException
    {
        try
        {
            // Close prepared statements and cursors
            closeStatements();

            // Set method name and arguments
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Prepare statements and cursors
            prepare(nBrowseMode);

            //Executes all queries
            return executeQuerys();
       }
       catch (GcqsQuerySystemException ex)
       {
           // Pass the exception to the level above
           throw ex;
       }       
       catch (SQLException ex)
       {
           // Wrap the SQL error and return exception
           throw new GcqsQuerySystemException(-1,ex.toString());
       }
    }

    /**
     * @see IExecutorMethod#getResults()
     */
    public Vector getResults()
    {
        // This is null until the first successful execution, and getResultSet() indexes it without
        // a check.
        return vResultSet;
    }

    /**
     * @see IExecutorMethod#closeStatements()
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        /** Close all prepared statements */
        try
        {
             if (ps0 != null)
                 ps0.close();

        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() +
                                 ", Error code=" + sqlex.getErrorCode() +
                                 ", State=" + sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        // ps0 is dropped even when close failed, so the next prepare always builds a fresh
        // statement.
        ps0  = null; 

        // Close all connections
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    /**
     * Prepare all statements and cursors
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
         // Check for the correct number of argument blocks:
         // one block of arguments is expected per query.
         if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

         // If the connections are not established, raise an exception
         if (!openConnections()) throw new SQLException(strError);


        // ELEMENTOS is the union of two Oracle walks. The first starts at bind 1 and goes down to
        // children whose COD_FUNCIONAL_PADRE equals the prior COD_FUNCIONAL. The second starts at
        // bind 2 and goes up through parents. With equal binds the start element appears in both
        // halves of the UNION ALL, and the outer DISTINCT collapses the repeated rows. Bind 3
        // filters CENMAN_INV_GRUPO_RPTO by ID_TIPO_GRUPO_RPTO. The CENTRAL scalar subquery must
        // yield at most one row per outer row, or Oracle raises an error.
        ps0 = conndbcenman.prepareStatement("SELECT DISTINCT " +  
                    "  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO , " + 
                    "  CENBDE_V_INVENTARIO.COD_INVENTARIO , " + 
                    "  CENBDE_V_INVENTARIO.NOM_INVENTARIO , " + 
                    "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL, " + 
                    "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL,  " + 
                    "  ( SELECT E1.NOM_FUNCIONAL " + 
                    "   FROM CENBDE_V_ELEMENTOS E1 , CENMAN_INV_ELEMENTOS " + 
                    "   WHERE " + 
                    "   ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
                    "   AND CENMAN_INV_ELEMENTOS.ID_PLANTA = E1.ID_SECUENCIAL_ELEMENTOS ) AS CENTRAL " + 
                    "  FROM " + 
                    "  CENMAN_INV_GRUPO_RPTO , " + 
                    "  CENBDE_V_INVENTARIO , " + 
                    "  CENBDE_V_ELEMENTOS, " + 
                    "   ( SELECT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO " + 
                    "  \t\tFROM CENBDE_V_ELEMENTOS " +  
                    "  \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? " +  
                    "  \t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " + 
                    "   UNION ALL \t " + 
                    "   \t SELECT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO " + 
                    "   \t\tFROM CENBDE_V_ELEMENTOS " +
                    "   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? " + 
                    "   \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ELEMENTOS" + 
                    "\t   WHERE " + 
                    "  CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO = ? " + 
                    "  AND CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " + 
                    "  AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO " + 
                    "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
                    "  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
                    , nBrowseMode, ResultSet.CONCUR_READ_ONLY
                );
       
        // In JDBC, zero means no row limit. This matches the 0 from getMaxNumberOfRecords().
        ps0.setMaxRows(0);
    }

    /**
     * Open connection if the Manager didn't set it
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // Get a connection if the Manager didn't set it
        if (!bSetConnection)
        try
        {
            switch (-1)
            {
                default:
                    // Open connection first time
                  if (conndbcenman == null) {
                    // The pooled connection is kept and reused across executions until
                    // closeConnections() frees it. Pool exceptions turn into false, with their
                    // message in strError.
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WarehouseEquipmentSparePartsGroup_Query");
                  }
                  break;
            }
        }
        catch (Exception excp)
        {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        return bOk;
    }

    /**
     * Close connections and return them to the pool
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        // Close connections if the Executor Method created them
        if (!bSetConnection)
        {
            try
            {
                // return connection to the free connection pool
                switch (-1)
                {
                    default:
                      if (conndbcenman != null) 
                        refPool.freeConnection("dbcenman","CENMAN_EM_WarehouseEquipmentSparePartsGroup_Query",conndbcenman);
                      break;
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Set variables in null
            switch (-1)
            {
                default:
                  conndbcenman  = null;
                  break;
            }
        }
        return bOk;
    }

    /**
     * Execute all Querys
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // Local variables
        // ----------------
        //   vResultSetAux   (Array) : Vector containing the Datasets created in this execution.
        //                             Each vector contains (example):
        //                                  [QueryName,Dataset]
        try
        {
            Vector vResultSetAux  = new Vector(1);

            // get query dependent arguments
            Vector vQueryArgument  = null;

            // Execute Query 0
            //===================================================================
            if (true) {
                // get and check arguments for query 0
                vQueryArgument = (Vector)vArguments.get(0);
                // Exactly three arguments are expected, in bind order: downward start id, upward
                // start id, ID_TIPO_GRUPO_RPTO. A wrong count ends as code 1.
                if (vQueryArgument.size() != 3)
                   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    
                //set query arguments
                ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                // Each string is parsed as a double and truncated, so "7.0" binds 7 and "7.9" also
                // binds 7. A non-numeric, null or non-String entry ends as code -2.
                ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
                ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
    
                // Create structure [QueryName,ResultSet], add it to the result set and return it
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENMAN_EM_EQUIPMENT_SPARE_PARTS_GROUPS_QUERY");
                // The ResultSet stays open and belongs to ps0. closeStatements() closes ps0 and
                // this result with it, so callers must read the rows before that call or before
                // the next execute with arguments.
                vResultSetQuery.add(1,ps0.executeQuery());
                vResultSetAux.add(0,vResultSetQuery);
            }

            //Set the result vector
            vResultSet = vResultSetAux;

            return true;
        }
        catch   (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch   (Exception ex)
        {
            // Error codes used here are -1 for SQL errors, 1 for a wrong argument count, 6 for a
            // wrong block count (from prepare) and -2 for anything else.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
